/*
 * Wraps a transport type code as a sortable table cell; its display text and sort key come from a
 * localized string computed once at construction.
 */
package vrts.nbu.admin.amtr2;

import vrts.common.utilities.CollatableString;

/**
 * This class provides a TransportType cell value
 *
 */
public class TransportTypeCell implements Comparable, ActivityMonitorConstants{
    private int         m_iTransportType = -1;
    private CollatableString    collatableString = null;
    
    public TransportTypeCell(int iValue) {
        m_iTransportType = iValue;
        // toString localizes only while collatableString is still null, turning null text into an
        // empty string, so this call builds the cache.
        collatableString = new CollatableString(toString());
    }

    public CollatableString getCollatableString() {
        return collatableString;
    }
    
    public boolean isFibreTransport() {
        // Any positive code counts as fibre; zero and the default -1 do not.
        return (m_iTransportType > 0) ? true : false;
    }
    
    /**
    * Override default toString method
    */
    public String toString() {
        String    msgString = null;
        if (collatableString == null) {
            msgString = StringLocalizer.localizeTransportTypeText(m_iTransportType);
            return (msgString == null) ? "" : msgString;
        } else {
            return collatableString.toString();
        }
    }        
    
    public int compareTo(TransportTypeCell tt)
    {
        // Ordering uses the cached localized text, so it follows the current locale's wording
        // rather than the numeric code.
        return collatableString.compareTo(tt.getCollatableString());
    }
    
    public int compareTo(Object tt)
    {
        return compareTo((TransportTypeCell)tt);
    }   
}
