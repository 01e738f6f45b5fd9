package vrts.nbe;

import java.awt.Frame;

import javax.security.auth.Subject;

import vrts.common.launch.ContextConstants;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPrincipal;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.AppsPermission;
import vrts.nbu.AppsPermissionConstants;
import vrts.nbu.admin.icache.HostGenderAgent;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.RoleBasedSecurityAgent;
import vrts.nbu.admin.icache.ServerPacket;

/**
 *	Checks in one place whether a user is authorized to use a context
 *	on the connected server.
 */
public class ConnectionValidator implements ContextConstants, AppsPermissionConstants,
											vrts.nbu.LocalizedConstants {
	/**
	 * This is the lowest server version that this client supports.
	 */
	private int COMPATIBLE_VERSION = 450000;
	/**
	 * errMsg holds the message from whichever check failed, and userAuthorized shows it in a
	 * dialog.
	 */
	UIArgSup uiArgSup = null;
	String errMsg = null;
	
	public ConnectionValidator(Subject subject, String serverName, Frame mainFrame) {
		uiArgSup = new UIArgSup(this, subject, serverName, mainFrame);
	}

	/**
	 *	Returns true if the user is authorized to be the calling context.
	 *	@param context	The context int value to check against
	 *	@return			True or false if authorized
	 */
	public boolean userAuthorized(int context) {
		
		// Privileges are checked only after the server check passes, so errMsg describes the first
		// failure.
		boolean authorized = false;
		authorized = isMasterServer();
		if(authorized) {
			authorized = hasAdminPrivileges(context);
		}

		if(!authorized) {
			AttentionDialog dLog = new AttentionDialog(uiArgSup.getFrame(), errMsg, vrts.nbu.LocalizedConstants.ST_NetBackup_Administration);

			dLog.setSize(425, 125);

			dLog.resizeDialog(dLog);
			dLog.setVisible(true);
			dLog.dispose();
			dLog = null;
		}

		return authorized;
	}
	
	/**
	 * Check to see if this client connecting to a master server
	 * @return authorized indication whether
	 * user authorized to run component or not
	 */
	private boolean isMasterServer() {
		boolean isMaster = false;
		
		HostGenderAgent agent = new HostGenderAgent(uiArgSup);
		ServerPacket packet =
			agent.getHostGenderInfo(false);
		
		if (packet.getStatusCode() == 0) {
			HostGenderInfo hgi = (HostGenderInfo) packet.getObjects()[0];
			int version = hgi.getReleaseNumber();	
	
			// The accepted range is COMPATIBLE_VERSION through 510000 inclusive. For example,
			// 500000 passes, while 510001 gets the unsupported-version message built from "5.1",
			// the server name and the server's release string.
			if ((version >= COMPATIBLE_VERSION) && (version <= 510000) ) {
				isMaster = true;
			}
			else {
				String[] arr = new String[] {"5.1", uiArgSup.getServerName(), hgi.getReleaseString()};
				errMsg = Util.format(LocalizedConstants.FMT_Unsupported_Version_Error_Msg ,
										 arr);
			}
		}
		else {
			// On a nonzero status the message is built from the server name, the first server
			// message and the status code.
			String[] messages = packet.getMessages();
			
			// Guarantees that messages[0] exists; it is empty when the server sent no messages.
			if ((messages == null) || (messages.length == 0)) {
				messages = new String[1];
				messages[0] = "";
			}				

			String arr[] = new String[3];
			arr[0] = uiArgSup.getServerName();
			arr[1] = messages[0];
			arr[2] = String.valueOf(packet.getStatusCode());
			errMsg = Util.format(LocalizedConstants.FMT_Connection_Error, arr);	
			
		} 
		
		return isMaster;
	}

	/**
	 * Determine whether this user has admin privileges for the context.
	 * @param context the context int value to check against
	 * @return a boolean whether the user has admin privileges
	 */
	private boolean hasAdminPrivileges(int context) {
		boolean authorized = false;

		RoleBasedSecurityAgent agent = new RoleBasedSecurityAgent(uiArgSup);
		ServerPacket packet = agent.getVxssInfo();
		
		if (packet != null) {
			if (packet.getStatusCode() == 0) {
				// Assumes at least seven Boolean objects. If index 6 is true, access is granted.
				// Otherwise, if index 4 is true, index 2 decides. Failing both, per-context
				// permissions decide.
				Object[] objs = packet.getObjects();
				
				if (((Boolean) objs[6]).equals(Boolean.TRUE)) { 
					authorized = true;
				}
				else if (((Boolean) objs[4]).equals(Boolean.TRUE)) {	
					if (((Boolean) objs[2]).equals(Boolean.FALSE)) { // not logged in as admin
						String[] arr = new String[] {uiArgSup.getServerName()};
						errMsg =  Util.format(LocalizedConstants.FMT_Not_Admin_Error_Msg, arr);
					}
					else {
						authorized = true;
					}
				}
				else {
					authorized = hasContextPrivileges(context);
				}
			}
			else {
				String arr[] = new String[2];
				arr[0] = String.valueOf(packet.getStatusCode());
				String[] messages = packet.getMessages();
				arr[1] = ((messages == null) || (messages.length == 0)) ? "" : messages[0];
				
				errMsg = Util.format(vrts.common.launch.LocalizedConstants.FMT_Role_Based_Security_Error_Msg, arr);
			}
		}
		else {
			// A null packet gets the role-based security message with the unknown and null-packet
			// texts.
			String arr[] = new String[2];
			arr[0] = vrts.common.launch.LocalizedConstants.Unknown_Msg;
			arr[1] = vrts.common.launch.LocalizedConstants.Null_Packet_Returned_Msg;
			errMsg = Util.format(vrts.common.launch.LocalizedConstants.FMT_Role_Based_Security_Error_Msg, arr);
		}
		
		return authorized;
	}

	/**
	 * Determine whether this user has privileges for a certain context.
	 * @param context the int value of the context to check against
	 * @return whether the user has permission
	 */
	private boolean hasContextPrivileges(int context) {
		boolean hasPerms = false;
		
		String contextName = null;
		AppsPermission perm = new AppsPermission(uiArgSup);

		// Contexts 1 and 2, and the pair 3 and 4, each need one application permission. Any other
		// context passes if any listed permission is held.
		if (context == 1) {
			hasPerms = perm.isAppAuthorized(APP_DEVICE_MONITOR);
			contextName = LocalizedConstants.TR_Device_Monitor;
		}
		else if (context == 2) {
			hasPerms = perm.isAppAuthorized(APP_MEDIA_DEVICE_MGMT);
			contextName = LocalizedConstants.TR_Media_and_Device_Management;
		}
		else if (context == 3 || context == 4) {
			hasPerms = perm.isAppAuthorized(APP_ACTIVITY_MONITOR);
			contextName = LocalizedConstants.TR_Activity_Monitor;
		}
		else {
			// Check for any suite permission to authorize application.
			hasPerms = perm.isAppAuthorized(APP_MEDIA_DEVICE_MGMT) ||
					   perm.isAppAuthorized(APP_STORAGE_UNIT_MGMT) ||
					   perm.isAppAuthorized(APP_POLICY_MGMT) ||
					   perm.isAppAuthorized(APP_REPORTS) ||
					   perm.isAppAuthorized(APP_ACTIVITY_MONITOR) ||
					   perm.isAppAuthorized(APP_DEVICE_MONITOR) ||
					   perm.isAppAuthorized(APP_CATALOG) ||
					   perm.isAppAuthorized(APP_HOST_PROPERTIES);
		}
		
		if (!hasPerms) {
			// Context 0 gets the no-admin-privileges message, while other contexts name both the
			// context and the host.
			if (context == 0) {
					String host = uiArgSup.getServerName();
					errMsg = Util.format(vrts.common.launch.LocalizedConstants.FMT_No_Admin_Privileges_Msg, host);
				}
			else {
				String host = uiArgSup.getServerName();
				String arr[] = new String[] {contextName, host};
				errMsg = Util.format(vrts.common.launch.LocalizedConstants.FMT_Cant_Admin_Context_Msg, arr);
			}
		}
		
		return hasPerms;
	}

	/**
	 * Unlike the console's supplier, this takes the server name from the caller rather than from
	 * the subject. The frame becomes the owner of the error dialog.
	 */
	private static class UIArgSup extends UIArgumentSupplierAdapter {
			ServerRequest sr = null;
			Subject subject;
			String serverName = null;
			Frame frame = null;
			private final ConnectionValidator validator;
			
			public UIArgSup(ConnectionValidator validator, Subject subject, String server, Frame frame) {
				this.validator = validator;
				this.subject = subject;
				sr = ServerRequestPrincipal.getServerRequestFromSubject(subject);
				serverName = server;
				this.frame = frame;
			}
			
			public Frame getFrame() {
				return frame;
			}
			
			public Subject getSubject() {
				return subject;
			}
			
			public ServerRequest getServerRequest() {
				return sr;
			}
			
			public String getServerName() {
				return serverName;
			}
		}
}
