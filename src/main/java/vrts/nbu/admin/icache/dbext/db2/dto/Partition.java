/*
 * Holds one DB2 partition's number and six state values, kept as Strings exactly as parsed and
 * never turned into booleans; Bpubsdb2CommandParser.parsePartition builds it from a nine-field
 * line. Every field can be replaced through its setter after construction, so the object is
 * mutable and nothing is validated.
 */
package vrts.nbu.admin.icache.dbext.db2.dto;

public class Partition {
    
    /**
     * Boxed, so it can be null; parsePartition passes a value parsed from a decimal token.
     */
    private Integer number = null;
    private String consistent = null;
    private String backupPending = null;
    private String restorePending = null;
    private String rollforwardPending = null;
    private String archiveLogging = null;
    private String incrementalEnabled = null;

    /**
     * Arguments follow the order in which the partition line's fields are read after its two
     * skipped tokens; swapping two String arguments still compiles but mislabels a state, since
     * all six share one type.
     */
    public Partition(Integer number, String consistent, String backupPending,
                     String restorePending, String rollforwardPending, String archiveLogging,
                     String incrementalEnabled) {
        this.number = number;
        this.consistent = consistent;
        this.backupPending = backupPending;
        this.restorePending = restorePending;
        this.rollforwardPending = rollforwardPending;
        this.archiveLogging = archiveLogging;
        this.incrementalEnabled = incrementalEnabled;
    }
    
    public Integer getNumber() {
        return this.number; 
    }

    public void setNumber(Integer number) {
        this.number = number; 
    }
    
    public String getConsistent() {
        return this.consistent; 
    }

    public void setConsistent(String consistent) {
        this.consistent = consistent; 
    }
    
    public String getBackupPending() {
        return this.backupPending; 
    }

    public void setBackupPending(String backupPending) {
        this.backupPending = backupPending; 
    }

    public String getRestorePending() {
        return this.restorePending; 
    }

    public void setRestorePending(String restorePending) {
        this.restorePending = restorePending; 
    }

    public String getRollforwardPending() {
        return this.rollforwardPending; 
    }

    public void setRollforwardPending(String rollforwardPending) {
        this.rollforwardPending = rollforwardPending; 
    }

    public String getArchiveLogging() {
        return this.archiveLogging; 
    }

    public void setArchiveLogging(String archiveLogging) {
        this.archiveLogging = archiveLogging; 
    }

    public String getIncrementalEnabled() {
        return this.incrementalEnabled; 
    }

    public void setIncrementalEnabled(String incrementalEnabled) {
        this.incrementalEnabled = incrementalEnabled; 
    }
}
