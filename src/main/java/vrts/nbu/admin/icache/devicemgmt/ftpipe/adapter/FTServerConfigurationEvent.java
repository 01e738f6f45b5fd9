package vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationIterator;

/**
 * FTServerConfigurationEvent is the event transmitted with the server
 * configuration information or the result of a server configuration update.
 */
public class FTServerConfigurationEvent extends EventObject {

    /** Set of configuration information for hosts **/
    private FTServerConfigurationIterator m_ServerConfIterator;

    /** Flag that indicates whether server update was succesful */
    private boolean m_UpdatedState;

    /**
     * FTServerConfigurationEvent : creates a new instance of the
     * FTServerConfigurationEvent
     * 
     * @param src
     *            source object where the event originated
     * @param serverConfInfoItr
     *            Iterator containing the configuration information for the host
     */
    public FTServerConfigurationEvent(Object src,
    FTServerConfigurationIterator serverConfInfoItr) {
        // This form carries only configuration data. getUpdatedState() on it returns false.
        super(src);
        m_ServerConfIterator = serverConfInfoItr;
    }

    /**
     * FTServerConfigurationEvent : creates a new instance of the
     * FTServerConfigurationEvent
     * 
     * @param src
     *            source object where the event originated
     * @param updatedState
     *            Boolean flag that indicates whether the server update was
     *            succesful
     */
    public FTServerConfigurationEvent(Object src, boolean updatedState) {
        // This form carries only the update result. getServerConfInfoItr() on it returns null.
        super(src);
        m_UpdatedState = updatedState;
    }

    /**
     * getServerConfInfoItr : returns FTServerConfigurationIterator containing
     * host's configuration information
     * 
     * @return FTServerConfigurationIterator containing host's configuration
     *         information
     */
    public FTServerConfigurationIterator getServerConfInfoItr() {
        // Null for events built with the boolean constructor.
        return m_ServerConfIterator;
    }

    /**
     * getUpdatedState : returns whether the update of server configuration
     * was succesful
     * 
     * @return boolean indicating whether the update of server configuration
     *         was succesful
     */

    public boolean getUpdatedState() {
        // Also false for events built with the iterator constructor, so false alone does not prove
        // that an update failed.
        return m_UpdatedState;
    }
}
