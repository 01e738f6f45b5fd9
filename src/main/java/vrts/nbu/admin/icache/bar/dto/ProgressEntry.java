/*
 * Holds one row of a progress list: a file name, a date, a job type and a job status. Natural
 * ordering sorts by date. The two-argument compareTo sorts a table column by the display text that
 * ProgressPanel's lookup arrays give for the type or status. Equality, hashCode and getKey all use
 * the file name, so entries with the same name count as the same row.
 */
package vrts.nbu.admin.icache.bar.dto;

import java.util.Date;

import vrts.common.utilities.ComparableRowObject;
import vrts.nbu.client.JBP.ProgressPanel;

public class ProgressEntry implements ComparableRowObject, Comparable {
    
  private String m_fileName;
  private Date m_rawDate;
  private int m_jobType;
  private int m_jobStatus;
  
  
  public ProgressEntry(Date theRawDate, String theFileName, int theJobType, int theJobStatus) {

    // A null date or file name is skipped, which leaves that field null.
    if (theRawDate != null) {
      setRawDate(theRawDate);
    }
    if (theFileName != null) {
      setFileName(theFileName);
    }
    setJobType(theJobType);
    setJobStatus(theJobStatus);
  }
  
  /**
   * toString method for progress entry
   */
    public String toString() {
        return (getFileName());
    }
    
    /**
     * Compares by job type text for column 0 and job status text for column 2
     */
    public int compareTo(Object o, int column) {
        ProgressEntry handler = (ProgressEntry) o;
        // These are the fallbacks when the column is neither 0 nor 2, or when an array lookup
        // throws. If only the second lookup fails, this entry's text is compared against
        // LAB_UNKNOWN.
        String mine = ProgressPanel.LAB_UNKNOWN;
        String his = ProgressPanel.LAB_UNKNOWN;
        if (column == 0) {
          try {
            mine = (ProgressPanel.jobTypeText[getJobType()]);
            his = (ProgressPanel.jobTypeText[handler.getJobType()]);
          } catch (Exception e) {}
        }
        else if (column == 2) {
          try {
            // The status is shifted by one before the lookup: status -1 reads index 0, and status
            // 0 reads index 1.
            mine = (ProgressPanel.jobStatusText[getJobStatus()+1]);
            his = (ProgressPanel.jobStatusText[handler.getJobStatus()+1]);
          } catch (Exception e) {}  
        }
        return (mine.compareTo(his));
    }
    
    /**
     * Compares two ProgressEntry Objects
     */
    public int compareTo(Object o) {
      // Both entries must have a non-null date. Earlier dates sort first.
      return (getRawDate().compareTo(((ProgressEntry)o).getRawDate()));
    }
    
    /**
     * isEqual method for progress entries
     */
    public boolean equals(Object obj) {
      // The comparison is case-sensitive, so "A.log" and "a.log" are different entries.
      return (getFileName().compareTo(((ProgressEntry)obj).getFileName())==0);
    }
    
    /**
     * Hash code by file name, consistent with equals
     */
    public int hashCode() {
      // Uses the same file name as equals, so equal entries hash alike. A null name hashes to 0.
      return (getFileName() == null ? 0 : getFileName().hashCode());
    }
    
    public String getKey() {
        return(getFileName());
    }
    
    public void setFileName(String m_fileName) {
      this.m_fileName = m_fileName;
    }
    public String getFileName() {
      return m_fileName;
    }

    public void setJobStatus(int m_jobStatus) {
      this.m_jobStatus = m_jobStatus;
    }

    public int getJobStatus() {
      return m_jobStatus;
    }

    public void setJobType(int m_jobType) {
      this.m_jobType = m_jobType;
    }
    public int getJobType() {
      return m_jobType;
    }

    public void setRawDate(Date m_rawDate) {
      this.m_rawDate = m_rawDate;
    }
    public Date getRawDate() {
      return m_rawDate;
    }
}
