/*
 * Shows a dialog that lists storage server host names not already in a caller-supplied list. The
 * constructor builds the view, resolves a server object portal from the delegate's subject and
 * server name, and hooks the view's actions. init stores the disk group, marks the dialog busy,
 * starts a background thread that asks the portal for storage server names, then shows the dialog.
 * The portal answers through the inner listener, which either fills the filtered list or reports
 * the error, clearing the busy state in both cases.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.common.ArrayDiskStorageServerInfo;
import vrts.nbu.admin.icache.common.IServerObjectPortal;
import vrts.nbu.admin.icache.common.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.StorageServerListFetchedEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;

public class AddMediaServerPresenter implements LocalizedConstants
{
    private NBDiskGroupInfo     m_diskGroup;
    private ArrayList           m_mediaServers = null;
    /**
     * Names to leave out of the list; contains is called on it for every fetched name, so it must
     * be non-null.
     */
    private ArrayList           m_serversAlreadyInList = null;
    private AddMediaServerDialog m_View;
    private IServerObjectPortal m_serverObjectPortal;
    private ServerObjectModelListener m_serverObjectListener;
   

    public AddMediaServerPresenter( Dialog owner,ArrayList serversAlreadyInList,IDiskGroupDelegate iDiskgroupDelegate)
    {
        m_View = new AddMediaServerDialog (owner);
        m_serversAlreadyInList = serversAlreadyInList;
        // The portal is resolved once here and reused for the fetch started in initView.
        m_serverObjectPortal = PortalControl.getServerPortal(iDiskgroupDelegate.getSubject(), iDiskgroupDelegate.getServerName()).getServerObjectPortal();
		m_serverObjectListener = new ServerObjectModelListener ();
        m_View.addActionListener ( new SaveUpdate() );
        
    }
     
    public void init ( NBDiskGroupInfo disk)
    {
        m_diskGroup = disk;
        initView();
        m_View.packAndShow();
    }
    
    private void initView()
    {
        // Busy is cleared only by the listener's success or error callback.
        m_View.setDialogBusy(true);
        // Fetch the storage server names in the background; the listener fills the list.
    	new Thread () {
    	        public void run () {
    	            m_serverObjectPortal.getStorageServerNames ( m_serverObjectListener );
    	        }
    	        }.start ();   	
    	
    }
    
    public AddMediaServerDialog getView()
    {
        return m_View;
    }

	/**
	 * Keeps names not found by equals in m_serversAlreadyInList, so fetched {a,b,c} against {b}
	 * gives {a,c}. If nothing remains, the error is shown and the view still receives an empty
	 * array.
	 */
	private void updateMediaServersList(String[] mediaServers) {


        ArrayList newlist = new ArrayList();
       
        for(int i=0;i<mediaServers.length;i++)
        {
            if(!m_serversAlreadyInList.contains (mediaServers[i]))
                newlist.add (mediaServers[i]);     
        }
        if(newlist.size ()==0)
        {
            CommonBaseDialog.displaySimpleErrorMessage ( m_View, ERROR_NoAdditionalMediaServers,m_View.getTitle ());
                
        }
        String[] temp = new String[newlist.size ()];
        temp = (String[])newlist.toArray (temp);
        m_View.setMediaServersNameList(temp);
    }
    
    class SaveUpdate implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Any action from the view just closes the dialog.
            getView().dispose();
        }
    }
    
    class ServerObjectModelListener extends ServerObjectModelAdapter
    {

        public void storageServerListFetched(StorageServerListFetchedEvent event)
        {
            // Each server entry maps to its host name in the same order.
            ArrayDiskStorageServerInfo[] temp =event.getStorageServerList();
            String[] names = new String[temp.length];
            for(int i=0 ; i< temp.length;i++)
                names[i] = temp[i].getHostName();
            updateMediaServersList(names);
            m_View.setDialogBusy(false);
        }


        public void portalException(PortalExceptionEvent event)
        {
            m_View.setDialogBusy(false);
            CommonBaseDialog.displayNBUErrorMessage ( m_View, m_View.getTitle(),
					event.getPortalException().getStatusCode(), event.getPortalException().getMessages());
        }
    }
}
