/*
 * Finishes startup of the standalone administration client once the user has logged in. The main
 * method prepares the environment and opens the login dialog, and the login dialog calls
 * loginComplete with the authenticated Subject. loginComplete starts the troubleshooter and works
 * out whether the user is an administrator. It then builds the main frame, may record a DC flag on
 * the connection principal, and finally swaps the login dialog for the frame. MyUIArgumentSupplier
 * gives the security, permission and host agents the subject, server request and server name taken
 * from that Subject.
 */
package vrts.nbe;

import javax.security.auth.Subject;

import vrts.common.server.ConnectionPrincipal;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPrincipal;
import vrts.common.server.VMangle;
import vrts.common.utilities.AuthenticationUtil;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.AppsPermission;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.icache.GlobalAttrPortal;
import vrts.nbu.admin.icache.HostGenderAgent;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.RoleBasedSecurityAgent;
import vrts.nbu.admin.icache.ServerPacket;

/** Main program entry point for standalone (Application) version
  of NetBackup Administration Client
  */

public class AdminConsole extends JavaPresentationLayer
							implements LoginFrame.LoginClient
{
	public static final String  PERSISTENCE_NAME                   = "vrts.nbe.AdminConsole";

	public AdminConsole()
	{
		super(PERSISTENCE_NAME);
	}
	
	/**
	 * VMangle.init runs before the console is built; any Throwable during setup or login start
	 * prints its trace and ends the process with status 1.
	 */
	public static void main(String[] args)
	{
		try {
			VMangle.init();
			AdminConsole main = new AdminConsole();
			main.standaloneInit();
			main.initiateLogin();		 	
		} catch (Throwable t) {
			t.printStackTrace();
			System.exit(1);
		}

	}

	public void loginComplete(Subject s) {
		super.loginComplete(s);
		ConnectionPrincipal cp = AuthenticationUtil.getConnectionPrincipal(s);
		String currentMsgBase = LocalizedConstants.LB_Reading_Host_Information;
		showLoginStatus(currentMsgBase);
	
		//launch troubleshooter
		atConnectionToServer(s);

		// Stays false when the security packet is null or reports a nonzero status, so a failed
		// query yields a non-admin console.
		boolean isUserAdmin = false;
		// Get UIArgumentSupplier..
		MyUIArgumentSupplier args = new MyUIArgumentSupplier(this, s);
		// Create agent and get vxss
		RoleBasedSecurityAgent securityAgent = new RoleBasedSecurityAgent(args);
		// get vxss informatiom
		ServerPacket getVxssPacket = securityAgent.getVxssInfo();
		if (getVxssPacket != null &&
		    getVxssPacket.getStatusCode () == 0) {
			// A configured NBAC grants admin status without any further check; otherwise enhanced
			// authentication decides, and failing both, AppsPermission does.
			if (securityAgent.isNbacConfigured (getVxssPacket)) {
				isUserAdmin = true;
			} else if (securityAgent.isEnhAuthConfigured(getVxssPacket)) {
				isUserAdmin =
					securityAgent.hasEnhAuthAdminPrivileges(getVxssPacket);
			} else {
				AppsPermission perm = new AppsPermission(args);
				isUserAdmin = perm.hasAdminPrivileges();
			}
		}
	
		// The status text grows as steps finish: one dot here, two more for admins, then two more
		// before the frame shows.
		currentMsgBase = currentMsgBase + ".";
		showLoginStatus(currentMsgBase);

		if (isUserAdmin) {
			currentMsgBase = currentMsgBase +  "..";
			showLoginStatus(currentMsgBase);
		}
		NBEFrame nbeFrame = new NBEFrame(
							s,
							null,
							cp.getLoginHostName(),
							isUserAdmin);
		
		HostGenderAgent hostGenderAgent = new HostGenderAgent(args);
		HostGenderInfo info = null;
		String serverName = args.getServerName();
		ServerPacket packet = hostGenderAgent.getHostGenderInfo(serverName, false);
		// On a nonzero status info stays null.
		if (packet.getStatusCode() == 0) {
			info = (HostGenderInfo) packet.getObjects()[0];
		}

		// With no host information the type falls back to 2, so the global attribute lookup is
		// skipped.
		int hostType = (info != null) ? info.getHostType() : 2;
		if (hostType == 0) {

			GlobalAttrPortal portal =
				PortalControl.getServerPortal(
						nbeFrame.nbeMain
				).getGlobalAttrPortal();

			if (isUserAdmin) {

				try {
					// A PortalException is only logged, and login continues with the DC flag left
					// as it was.
					cp.setDC(portal.getGlobalAttributes(cp.getLoginHostName()).isDC);

				} catch (PortalException e) {		
					System.out.println(
							"AdminConsole:" +
							"Could not properly initialize - " + 
							e.getMessage()
					);
				}

			}
		}
		currentMsgBase += "..";
		showLoginStatus(currentMsgBase);

		// The frame is shown before the login dialog is disposed, and focus is requested only
		// afterwards.
		nbeFrame.setVisible(true);
		disposeLogin();
		nbeFrame.requestFocus();
		nbeFrame.nbeMain.setDefaultFocus();
	}
	
	/*
	 * LoginFrame.LoginClient methods
	 */
	 
	String getLoginAppID() { return "AdminConsole"; }
	String getLoginTitle() { return vrts.nbu.LocalizedConstants.ST_NetBackup_Administration; }
	String getLoginHelpSet() { return "Main"; }
	String getLoginIconPath() { return vrts.LocalizedConstants.GF_IconAdministration; }	
	String getLoginText() { return vrts.nbu.admin.LocalizedConstants.LB_AdminLogin_text; }	
	
	/**
	 * This method launches the Troubleshooter.
	 */
	
	public void atConnectionToServer(Subject connectedSubject) {
		// A ServerException from the troubleshooter is printed, and loginComplete still goes on.
		try {
			Troubleshooter.initTroubleshooter(connectedSubject);
		} catch (ServerException se) {
			se.printStackTrace();
		}
	}
	
	/**
	 * Resolves the server request and connection principal from the Subject once, at construction;
	 * getServerName reads the login host name.
	 */
	static class MyUIArgumentSupplier extends UIArgumentSupplierAdapter {
		private ServerRequest sr;
		private Subject subject;
		private ConnectionPrincipal connectionPrincipal;
		private final AdminConsole console;
	  
		public MyUIArgumentSupplier(AdminConsole console, Subject subject) {
			this.console = console;
			this.sr = null;
			this.subject = subject;
			sr = ServerRequestPrincipal.getServerRequestFromSubject(subject);
			connectionPrincipal = AuthenticationUtil.getConnectionPrincipal(subject);
		}
	  
		public Subject getSubject() { return subject; }
	  
		public ServerRequest getServerRequest() { return sr; }
	  
		public String getServerName() { return connectionPrincipal.getLoginHostName(); }
	}
}
