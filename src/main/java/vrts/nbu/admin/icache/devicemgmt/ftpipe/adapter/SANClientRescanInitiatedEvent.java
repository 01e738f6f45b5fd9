package vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter;

import java.util.EventObject;

/**
 * This class represents the event that is generated when a rescan 
 * is initiated on a SAN client.
 */
public class SANClientRescanInitiatedEvent extends EventObject {
	
	/**
	 * Name of the SAN client being rescanned. 
	 */
	private String m_strSANClientName;
	
	/**
	 * Constructs a SANClientRescanInitiatedEvent.
	 * 
	 * @param source
	 *            The object on which the event initially occurred.
	 * @param logicalName
	 *            Name of the SAN client being rescanned.
	 */
	public SANClientRescanInitiatedEvent(Object source, String logicalName) {
		// EventObject rejects a null source. The client name, however, is not checked and may be
		// null.
		super(source);
		m_strSANClientName = logicalName;
	}
	
	/**
	 * Returns the SAN client name being rescanned.
	 * 
	 * @return the SAN client name being rescanned.
	 */
	public String getSANClientName() {
		// This returns the name exactly as passed to the constructor, which may be null.
		return m_strSANClientName;
	}
}
