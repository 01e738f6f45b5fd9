/*
 * Drives a ServerGroupDialog that creates or changes one server group. The constructor builds the
 * dialog and registers listeners. init loads the group into the dialog and requests every server
 * object from the server portal; the reply fills the list of servers outside the group and only
 * then shows the dialog. The Add and Remove buttons move servers between two lists and into the
 * shared ServerGroupInfo. Save copies the dialog fields into that info, validates it, and sends it
 * to the group portal, whose listener closes the dialog on success or reports the error.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.common.IServerObjectPortal;
import vrts.nbu.admin.icache.common.ServerObjectInfo;
import vrts.nbu.admin.icache.common.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.ServerObjectModelEvent;
import vrts.nbu.admin.icache.common.ServerObjectModelListener;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.IServerGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.servergroups.adapter.ServerGroupModelEvent;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.IServerGroupServerType;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerType;

public class ServerGroupPresenter implements LocalizedConstants {

    private boolean m_IsNew = false;
    private ServerGroupInfo m_Info = null;
    /**
     * The dialog reports the selected type and state as indexes into these arrays, so their order
     * matters; index 1 (TYPE_NOM) is the type that hides NDMP servers in serversNotInGroup.
     */
    String[] m_ServerGroupTypes = {TYPE_MEDIASHARING, TYPE_NOM, TYPE_AltServerRestore, TYPE_HAAPPLIANCE};
    String[] m_State = {STATE_ACTIVE, STATE_INACTIVE};
    /**
     * Holds the same servers as m_Info's list; the Add and Remove handlers update both together.
     */
    private ArrayList m_ServersInGroup = new ArrayList();
    /**
     * Replaced wholesale by setServerNotInGroup when the server list arrives; empty until then.
     */
    private ArrayList m_ServersNotInGroup = new ArrayList();
    /**
     * Subset of m_ServersNotInGroup whose server type name matches NDMP, rebuilt by
     * setServerNotInGroup.
     */
    private ArrayList m_NDMPServers = new ArrayList();
    private ServerGroupDialog m_View;
    private ServerGroupListener m_ServerGroupListener;
    private IServerGroupDelegate m_ServerGroupPortal;
    private DeviceMgmtInf m_DeviceMgmtInf = null;
    private IServerObjectPortal m_ServerObjectPortal;
    private ServerObjectModelListener m_ServerObjectModelListener;
    

    /**
     * The server object portal is looked up for the same subject and server name as the group
     * portal. The group listener registered here is removed only in finishThread, after a
     * successful add or change. deviceMgmtInf must be a DeviceMgmt, because the server object
     * callbacks cast it.
     */
    public ServerGroupPresenter(DeviceMgmtInf deviceMgmtInf, IServerGroupDelegate serverGroupPortal) {
	m_DeviceMgmtInf = deviceMgmtInf;
        m_View = new ServerGroupDialog(m_DeviceMgmtInf.getFrame());
        m_ServerGroupPortal = serverGroupPortal;
    	    m_ServerObjectPortal = PortalControl.getServerPortal(m_ServerGroupPortal.getSubject(),
	        m_ServerGroupPortal.getServerName()).getServerObjectPortal();
        m_ServerGroupListener = new ServerGroupListener();
        m_ServerGroupPortal.addServerGroupModelListener(m_ServerGroupListener);
    	    m_ServerObjectModelListener = createServerObjectModelListener();
        m_View.addActionListener(new SaveUpdate());
    }

    /**
     * info must be set before initView, because refreshListData reads its name and description.
     * Type and state are preselected only when changing an existing group. The dialog is shown by
     * serverObjectRefreshed once the server list arrives, not here.
     */
    public void init(boolean create, ServerGroupInfo info){
        this.setNew(create);
        this.setServerGroupInfo(info);
        this.initView();

        if(false == create){
            m_View.setSelectedServerType(ServerGroupHelper.getGroupType(m_Info.getServerGroupType()));
            m_View.setSelectedState(ServerGroupHelper.getStateTypeStr(m_Info.getState()));
        }
		  m_ServerObjectPortal.getServerObjects(m_ServerObjectModelListener);
    }

    /**
     * The server name can be edited only for a new group; an existing group gets the change title.
     */
    public void setNew(boolean isNew){
        m_IsNew = isNew;
        m_View.enableServerName(isNew);
        if (!m_IsNew)
            m_View.setTitle(FMT_Change_Server_Group);
    }

    public boolean isNew(){
        return m_IsNew;
    }

    private void initView(){
        addAddButtonListener();
        addRemoveButtonListener();
        addServerInGroupListener();
        addServerNotInGroupListener();
        addServerGroupListener();
        refreshListData();
    }

    /**
     * Clears both list selections with index -1 and disables both buttons, so nothing can be moved
     * until the user picks a server.
     */
    private void refreshListData() {
        m_View.setServerType(this.serverType());
        m_View.setState(this.states());
        m_View.setServerInGroup(this.serversInGroup());
        m_View.setServerNotInGroup(this.serversNotInGroup());
        m_View.setServerName(this.serverGroupName());
        m_View.setDescription(this.serverGroupDescription());
        m_View.setAddButtonEnable(false);
        m_View.setRemoveButtonEnable(false);
        m_View.setSelectedServerInGroup(new int[]{-1});
        m_View.setSelectedServerNotInGroup(new int[]{-1});
    }

    private void addAddButtonListener(){
        m_View.addAddButtonListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e){
                        // Uses the not-in-group list's current selection; an empty selection skips
                        // the loop and only refreshes the lists.
                        Object[] serversToAddToGroup  = m_View.getSelectedServerNotInGroupObject();
                        ServerGroupServerInfo servernotInGroupInfo;
                        for(int i = serversToAddToGroup.length - 1 ; i >= 0; i --){
                            servernotInGroupInfo = (ServerGroupServerInfo)serversToAddToGroup[i];
                            // A server moves only if remove finds it by equals, so a server that
                            // is not in the list is never added to the group a second time.
                            if(m_ServersNotInGroup.remove(serversToAddToGroup[i])){
                                m_ServersInGroup.add(servernotInGroupInfo);
                                m_Info.addServer(servernotInGroupInfo);
                            }
                        }
                        updateServerList();
                    }
                }
        );
    }

    private void addRemoveButtonListener(){
        m_View.addRemoveButtonListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e){
                        Object[] servernotInGroupList = m_View.getSelectedServerInGroupObject();
                        ServerGroupServerInfo serverNotInGroupInfo;
                        for(int i = servernotInGroupList.length - 1 ; i >= 0; i --){
                            serverNotInGroupInfo = (ServerGroupServerInfo)servernotInGroupList[i];
                            // Mirror of the Add handler: only servers found in the group list are
                            // moved out and dropped from m_Info.
                            if(m_ServersInGroup.remove(serverNotInGroupInfo)){
                                m_ServersNotInGroup.add(serverNotInGroupInfo);
		                    	m_Info.removeServer(serverNotInGroupInfo);
                            }
                        }
                        updateServerList();
                    }
                }
        );
    }

    /**
     * Selecting in one list clears the other list's selection and enables only the matching
     * button, so Add and Remove are never enabled together.
     */
    private void addServerInGroupListener(){
        m_View.addServerInGroupListener(
                new ListSelectionListener(){
                    public void valueChanged(ListSelectionEvent e){
                        m_View.setAddButtonEnable(false);
                        m_View.setRemoveButtonEnable(true);
                        m_View.setSelectedServerNotInGroup(new int[]{-1});
                    }
                }

        );    
    }

    private void addServerNotInGroupListener(){
        m_View.addServerNotInGroupListener(
                new ListSelectionListener(){
                    public void valueChanged(ListSelectionEvent e){
                        m_View.setAddButtonEnable(true);
                        m_View.setRemoveButtonEnable(false);
                        m_View.setSelectedServerInGroup(new int[]{-1});
                    }
                }

        );
    }

    /**
     * Rebuilds the outside list when the type changes, because the NOM type hides NDMP servers.
     */
    private void addServerGroupListener(){
        m_View.addServerGroupListener(
                new ActionListener(){
                    public void actionPerformed(ActionEvent e){
                        m_View.setServerNotInGroup(serversNotInGroup());

                    }
                }

        );    
    }
    
    /**
     * Both buttons are disabled after a move, because the lists were rebuilt and the old selection
     * no longer applies.
     */
    private void updateServerList(){
        m_View.setServerInGroup(this.serversInGroup());
        m_View.setServerNotInGroup(this.serversNotInGroup());
        m_View.setAddButtonEnable(false);
        m_View.setRemoveButtonEnable(false);
    }    
    
    private Object[] serverType(){
        return m_ServerGroupTypes;
    }
    
    private Object[] states(){
        return m_State;
    }
    
    /**
     * Sorts the stored list in place, so elements must be mutually Comparable or Collections.sort
     * throws ClassCastException.
     */
    private ServerGroupServerInfo[] serversInGroup(){
        Collections.sort(m_ServersInGroup);
        return (ServerGroupServerInfo[])m_ServersInGroup.toArray(new ServerGroupServerInfo[]{});
    }

    private String serverGroupName(){
        return m_Info.getServerGroupName();    
    }

    private String serverGroupDescription(){
        return m_Info.getDescription();
    }
    
    /**
     * When the NOM type is selected, NDMP servers are removed from a copy only, so they remain in
     * m_ServersNotInGroup and reappear when another type is chosen.
     */
    private ServerGroupServerInfo[] serversNotInGroup(){
        Collections.sort(m_ServersNotInGroup);
        if(m_ServerGroupTypes[m_View.getSelectedServerType()] == m_ServerGroupTypes[1]){
            ArrayList list = new ArrayList(m_ServersNotInGroup);
            list.removeAll(m_NDMPServers);
            return (ServerGroupServerInfo[])list.toArray(new ServerGroupServerInfo[]{});
        }else{
            return (ServerGroupServerInfo[])m_ServersNotInGroup.toArray(new ServerGroupServerInfo[]{});
        }
    }

    /**
     * Writes the dialog fields into m_Info and returns that same object. Display text is turned
     * back into keys, e.g. the localized NOM text becomes TYPE_NOM and any state other than active
     * text becomes INACTIVE.
     */
    public ServerGroupInfo getServerGroupInfo(){
        m_Info.setServerGroupName(m_View.getServerName());
        m_Info.setDescription(m_View.getDescription());
        m_Info.setServerGroupType(ServerGroupHelper.getServerGroupType(m_ServerGroupTypes[m_View.getSelectedServerType()]));
        m_Info.setState(ServerGroupHelper.getState(m_State[m_View.getSelectedState()]));
        return m_Info;
    }

    /**
     * Loads the group's servers into the in-group list and drops each one from the outside list.
     */
    private void setServerGroupInfo(ServerGroupInfo info){
        m_Info = info;
        m_ServersInGroup.clear();
        List l = info.getServers();
        ServerGroupServerInfo sgsi;
        for(int i = 0; i < l.size(); i++){
            sgsi = (ServerGroupServerInfo)l.get(i);
            m_ServersInGroup.add(sgsi);
            m_ServersNotInGroup.remove(sgsi);
        }
    }

    /**
     * Takes the given list as the outside list and rebuilds the NDMP subset, comparing type names
     * without regard to case.
     */
    private void setServerNotInGroup(ArrayList list){
        m_ServersNotInGroup = list;
        m_NDMPServers.clear();
        ServerGroupServerInfo sgsi;
        for(int i = 0; i < m_ServersNotInGroup.size(); i++){
            sgsi = ((ServerGroupServerInfo)m_ServersNotInGroup.get(i));
            if ( IServerGroupServerType.NDMP_SRVTYPE.equalsIgnoreCase(sgsi.getServerType().getName()) )
                m_NDMPServers.add(sgsi);
        }
    }
    
    public ServerGroupDialog getView(){
        return m_View;
    }

    /**
     * Collects every failure before showing a single error dialog, so the user sees all problems
     * at once. Name and description must not be blank, and at least one server must be chosen.
     */
    private boolean isValidInput(ServerGroupInfo info){
        ArrayList errorMessageList = new ArrayList();
        boolean isSuccess = true;
        final String[] emptyStringArray = {};
        if (Util.isBlank(info.getServerGroupName())){
            errorMessageList.add(ERROR_Invalid_Server_Group_name);
            isSuccess = false;
        }
        if (Util.isBlank(info.getDescription())){
            errorMessageList.add(ERROR_Invalid_Server_Group_desc);
            isSuccess = false;
        }
        if (info.getServers().size() == 0){
            errorMessageList.add(ERROR_Servers_Not_Selected_Server_Group_name);
            isSuccess = false;
        }

        // NOM and HAAppliance groups must not contain NDMP servers; the offending names are joined
        // into the message.
        if (info.getServerGroupType().equals(TYPE_NOM) || "HAAppliance".equals(info.getServerGroupType()))
        {
            String[] messageFormatArgs = new String[2];
            messageFormatArgs[0] = info.getServerGroupType();
            String ndmpServers = getSelectedNDMPServers((info.getServers()));
            if(ndmpServers.length() > 0){
                messageFormatArgs[1] = ndmpServers;
                errorMessageList.add(Util.format(ERROR_Invalid_Servers_Selected,messageFormatArgs));
                isSuccess = false;
            }
        }
        final String[] errorMessageArray = ((String[])errorMessageList.toArray(emptyStringArray));
        if(! isSuccess)
            CommonBaseDialog.displayNBUErrorMessage(m_View, m_View.getTitle(),
                                                0, errorMessageArray);

        return isSuccess;    
    }

    /**
     * Each matching name is prefixed with a newline, e.g. NDMP servers a and b give "\na\nb". No
     * match gives an empty string, which the caller treats as no conflict.
     */
    private String getSelectedNDMPServers(List serversList){
	StringBuffer message = new StringBuffer();
	ServerGroupServerInfo[] servers
	    = (ServerGroupServerInfo[])serversList.toArray(new ServerGroupServerInfo[]{});
	for (int j = 0; j < servers.length; j++){
	    if (IServerGroupServerType.NDMP_SRVTYPE.equalsIgnoreCase(servers[j].getServerType().getName())){
		message.append("\n");
		message.append(servers[j].getServerName());
	    }
	}    
	return message.toString();
    }
    
    /**
     * The refresh handler wraps each server object as a group server entry, removes those already
     * in the group by equals, stores the rest as the outside list, then shows the dialog and
     * clears the DeviceMgmt wait cursor.
     */
    private ServerObjectModelListener createServerObjectModelListener() {
		return new ServerObjectModelAdapter() {

			public void serverObjectRefreshed(ServerObjectModelEvent ev) {
				
				Debug.println("Inside  serverObjectRefreshed event " + ev);
				ServerObjectInfo[] serverObjectInfos = ev.getCompleteServerObjectInfo();
				Debug.println("Inside  serverObjectRefreshed serverObjectInfos " + serverObjectInfos);
				ArrayList list = new ArrayList();
				ServerGroupServerInfo sgsInfo;
				for (int i = 0; i < serverObjectInfos.length; i++) {
					sgsInfo = m_ServerGroupPortal.createEmptyServerGroupServer();
					sgsInfo.setServerName(serverObjectInfos[i].getServerName());
					sgsInfo.setServerType(ServerGroupServerType.from_ServerGroupType(serverObjectInfos[i].getServerTypeAsInt()));
					list.add(sgsInfo);
				}
				
				ServerGroupServerInfo[] serverGroupServerInfos = new ServerGroupServerInfo[] {};
				serverGroupServerInfos = (ServerGroupServerInfo[]) list.toArray(serverGroupServerInfos);
				ArrayList serverNotInGroup = new ArrayList();
				for (int i = 0; i < serverGroupServerInfos.length; i++) {
					serverNotInGroup.add(serverGroupServerInfos[i]);
				}
				// getServerGroupInfo also copies the current dialog fields into m_Info at this
				// point.
				serverNotInGroup.removeAll(getServerGroupInfo().getServers());
	    		setServerNotInGroup(serverNotInGroup);
	    		m_View.setServerNotInGroup(serversNotInGroup());
				m_View.packAndShow();
				DeviceMgmt dm  = (DeviceMgmt)m_DeviceMgmtInf;
				dm.setWaitCursor(false);
			}


            // On failure only the wait cursor is cleared; packAndShow is not called, so the dialog
            // is not shown.
            public void portalException(final PortalExceptionEvent ev)
			{
				Debug.println( "Error " + ev.getPortalException() );
				DeviceMgmt dm  = (DeviceMgmt)m_DeviceMgmtInf;
				dm.setWaitCursor(false);
            }

		};
    }
    
    /**
     * Validation checks the info built from the dialog, and saveUpdate rebuilds the same m_Info
     * before sending it. The wait cursor set here is cleared by ServerGroupListener.
     */
    class SaveUpdate implements ActionListener{
        public void actionPerformed(ActionEvent e){
            ServerGroupInfo info = getServerGroupInfo();
            if( isValidInput(info))
                saveUpdate();
        }

        private void saveUpdate(){
            ServerGroupInfo info = getServerGroupInfo();
            m_View.setWaitCursor(true);    
            if(isNew())
                m_ServerGroupPortal.addServerGroup(info, m_ServerGroupListener);
            else
                m_ServerGroupPortal.changeServerGroup(info, m_ServerGroupListener);
        }
    }

    /**
     * On success the dialog is closed and the listener removes itself. On failure the dialog stays
     * open with the portal's status code and messages, and the listener stays registered so a
     * retry still reports back.
     */
    class ServerGroupListener extends ServerGroupModelAdapter {
        public void serverGroupAdded(ServerGroupModelEvent event){
            finishThread();
        }

        public void serverGroupChanged(ServerGroupModelEvent event){
            finishThread();
        }

        public void portalException(PortalExceptionEvent event){
            m_View.setWaitCursor(false);
            CommonBaseDialog.displayNBUErrorMessage( m_View,
                                                 m_View.getTitle(),                                                  
                                                 event.getPortalException().getStatusCode(),
                                                 event.getPortalException().getMessages()
            );
        }

        private void finishThread(){
            ServerGroupPresenter.this.getView().setVisible(false);
            ServerGroupPresenter.this.getView().dispose();
            m_ServerGroupPortal.removeServerGroupModelListener(m_ServerGroupListener);
            m_View.setWaitCursor(false);    
        }
    }
}
