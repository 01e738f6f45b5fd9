/*
 * Shows the details of one server in a dialog: its name, its type's display string, and a table
 * with one row per server group it belongs to. The constructor builds the dialog, fills it from
 * the given info and only then calls packAndShow, so every value is set before the dialog appears.
 * The table rows come from splitting the server's comma-joined group names and group types into
 * two lists that are paired by position.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;

public class ServerDetailPresenter implements LocalizedConstants {

	/**
	 * Source record for every value shown; its server name is also copied into each table row.
	 */
	ServerGroupServerInfo m_ServerGroupServerInfo = null;
	private ServerDetailDialog view;

	public ServerDetailPresenter(Frame parent, ServerGroupServerInfo serverGroupServerInfo) {
		view = new ServerDetailDialog(parent);
		this.m_ServerGroupServerInfo = serverGroupServerInfo;
		initView();
		view.packAndShow();
	}

	private void initView() {
		refreshListData();
	}

	private void refreshListData() {
		view.setServerDetails(serverDetails());
		view.setServerName(m_ServerGroupServerInfo.getServerName());
		view.setServerType(m_ServerGroupServerInfo.getServerType().getServerGroupDisplayString());
	}

	private ServerGroupServerInfo[] serverDetails() {

		return createInfo();
	}

	// builds one entry per comma separated group, paired with the type at the same position
	private ServerGroupServerInfo[] createInfo() {
		String serverGp = m_ServerGroupServerInfo.getServerGroup();
		String serverGpTyp = m_ServerGroupServerInfo.getServerGroupType();
		// StringTokenizer skips empty tokens, so a group string such as "g1,,g2" gives two groups,
		// not three.
		StringTokenizer st = new StringTokenizer(serverGp, ","); //$NON-NLS-1$
		List serverGroups = new ArrayList();
		while (st.hasMoreElements()) {
			serverGroups.add(st.nextElement());
		}
		st = new StringTokenizer(serverGpTyp, ","); //$NON-NLS-1$
		List serverGroupTypes = new ArrayList();
		while (st.hasMoreElements()) {
			serverGroupTypes.add(st.nextElement());
		}
		// The array is sized by the group count only. The type list must have at least as many
		// entries, or get(i) throws IndexOutOfBoundsException; extra types are ignored. Example:
		// groups "g1,g2" with types "T1,T2" give the rows (g1,T1) and (g2,T2).
		ServerGroupServerInfo[] srvGrpSrvInfo = new ServerGroupServerInfo[serverGroups.size()];
		for (int i = 0; i < srvGrpSrvInfo.length; i++) {
			srvGrpSrvInfo[i] = ServerGroupServerInfo.createEmpty();
			srvGrpSrvInfo[i].setServerName(m_ServerGroupServerInfo.getServerName());
			srvGrpSrvInfo[i].setServerGroup((String) serverGroups.get(i));
			srvGrpSrvInfo[i].setServerGroupType((String) serverGroupTypes.get(i));
		}
		return srvGrpSrvInfo;
	}
}
