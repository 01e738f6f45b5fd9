package vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter;

import java.util.Collection;
import java.util.EventObject;

import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeInfoIterator;

/**
 * FTPipeModelEvent is the event to be transmitted when the list of pipes is
 * refreshed.
 */
public class FTPipeModelEvent extends EventObject {
    /**
     * Hostname for which the FTPipe list is propogated
     */
    private String m_strHostName;

    /**
     * Iterator over the FTPipeInfo objects
     */
    private FTPipeInfoIterator m_FTPipesIterator;

    /**
     * Creates a new instance of FTPipeModelEvent
     * 
     * @param source
     *            object where the event originated
     * @param strHostname
     *            Hostname for which the FTPipe list is propogated
     * @param iter
     *            Iterator over the FTPipeInfo objects
     */
    public FTPipeModelEvent( Object source, String strHostname,
            FTPipeInfoIterator iter) {
                // Both values are stored as given. The host name tells receivers which client or
                // server the pipes belong to.
                super( source );
                m_strHostName = strHostname;
                m_FTPipesIterator = iter;
            }

    /**
     * returns the Hostname of the host for which the FTPipeInfo objects are
     * transmitted
     * 
     * @return java.lang.String - the name of the host
     */
    public String getHostName() {
        return m_strHostName;
    }

    /**
     * returns the iterator over the FTPipeInfo objects
     * 
     * @return FTPipeInfoIterator - over the FTPipeInfo objects
     */
    public FTPipeInfoIterator getSANClientsModelIterator() {
        // Returns the same iterator passed to the constructor, shared by every receiver of this
        // event.
        return m_FTPipesIterator;
    }

    /**
     * returns the FTPipeInfo objects
     * 
     * @return java.util.Collection - containing FTPipeInfo objects
     */
    public Collection getFTPipesModel() {
        // Requires that the event was built with a non-null iterator. Otherwise this call throws
        // NullPointerException.
        return m_FTPipesIterator.getContainer();
    }
}
