/*
 * Shows a two-list dialog for choosing which storage servers a disk pool uses. The constructor
 * asks the disk group delegate to fetch potential servers, and the answer arrives later through
 * OSTFetchListener. That listener builds the pool side from a selection the caller passed in, or
 * else from the disk group. It sets the available side from BaseInfo.diffArray of the pool and
 * fetched arrays, then calls refreshUI to build both list models. The Add and Remove buttons move
 * selected entries between those two models, which the user then edits. OK copies the pool model
 * into a new list, stores it and notifies the caller's listener; Cancel stores null instead.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * AddChgDGStorageServersDialog displays a dialog with two list boxes: the
 * available storage servers and the storage servers of the disk pool.
 * Servers can be moved between the two lists to change the disk pool's
 * storage server selection.
 */
public class AddChgDGStorageServersDialog extends BaseDialog  {
	
	/**
	 * Used once, from the constructor, to start the server fetch.
	 */
	private IDiskGroupDelegate m_dgPortal;
	/**
	 * When no earlier selection is passed in, its current server list seeds the pool side.
	 */
	private NBDiskGroupInfo diskGroupInfo = null;
	private JVList diskPoolServersList = new JVList();
	private JVList availableServersList = new JVList();
	/**
	 * Both models are created only in refreshUI, after the fetch returns; until then they are
	 * null, and the add/remove listener and okButton_clicked read and change them.
	 */
	private DefaultListModel availableServersListModel =	null;
	private DefaultListModel diskPoolServersListModel =	null;
	/**
	 * Set from the fetch result, then replaced by the diffArray result before the lists are built.
	 */
	private StorageServerInfo availableStorageServersArr[] = null;
	private StorageServerInfo diskPoolStorageServersArr[] = null;
	/**
	 * Called from okButton_clicked after the new list has been stored, so it can read it through
	 * getUpdatedStorageServersList.
	 */
	private ActionListener m_changeAction;
	private CommonImageButton addBtn;
	private CommonImageButton removeBtn;
	private OSTFetchListener fetchListener = null;
	/**
	 * On input, a selection the caller passed back, used in place of the disk group's list; it is
	 * replaced on OK and set to null on Cancel.
	 */
	private ArrayList updatedStorageServersList = null;

	public AddChgDGStorageServersDialog(Frame parent,String title,
			NBDiskGroupInfo diskGroupInfo,	IDiskGroupDelegate m_dgPortal,
			ArrayList updatedStorageServersList, ActionListener changeAction,
			boolean modal) {
		super(parent, LocalizedConstants.DG_Change_StorageServer_Selection, modal,
				null);
		this.diskGroupInfo = diskGroupInfo;
		this.m_dgPortal = m_dgPortal;
		this.updatedStorageServersList = updatedStorageServersList;
		this.m_changeAction = changeAction;
		this.fetchListener = new OSTFetchListener();
		// The result comes through fetchListener, which fills both arrays and calls refreshUI; the
		// lists stay empty until that callback runs.
		this.m_dgPortal.fetchPotentialStorageServerListForDG(
			this.diskGroupInfo,this.fetchListener);
		initialize();
	}
	
	/**
	 * Builds a GridBag grid: available list in column 0, the Add/Remove column in column 1, the
	 * pool list in column 2, and the OK/Cancel panel in row 5.
	 */
	private void initialize(){
		setLayout(new BorderLayout());
		JPanel diskGroupServersPanel = new JPanel();
		diskGroupServersPanel.setLayout(new GridBagLayout());
		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setLayout(new GridBagLayout());
		
		JVScrollPane availableServersScrollPane = new JVScrollPane(availableServersList);
		JVScrollPane diskPoolServersScrollPane = new JVScrollPane(diskPoolServersList);
		FocusedLineBorder listBoxBorder = 
 				new FocusedLineBorder(getBackground(), availableServersList, availableServersScrollPane);
		availableServersScrollPane.setBorder(
		 		new CompoundBorder( listBoxBorder, availableServersScrollPane.getBorder()));
		
		FocusedLineBorder newListBorder = 
 				new FocusedLineBorder(getBackground(), diskPoolServersList,diskPoolServersScrollPane);
		diskPoolServersScrollPane.setBorder(
		 		new CompoundBorder( newListBorder, diskPoolServersScrollPane.getBorder()));
		
		addBtn = new CommonImageButton(LocalizedConstants.BT_Add);
		removeBtn = new CommonImageButton(LocalizedConstants.BT_Remove);
		// One listener serves both buttons and tells them apart by event source.
		AddRemoveServersListener	addRemoveListener = new AddRemoveServersListener();

		addBtn.addActionListener(addRemoveListener);
		removeBtn.addActionListener(addRemoveListener);
		
		// Populate the panels
		GUIHelper.addTo(diskGroupServersPanel, new JVLabel(
				LocalizedConstants.LB_AvailableStorageServers),
				0,0,GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, 
                new Insets(10,10,0,10),
                1.0, 
                0.0,
                1, 1);
		
		// Both lists get the same 120x200 preferred size.
		availableServersScrollPane.setPreferredSize(new Dimension(120,200));
		GUIHelper.addTo(diskGroupServersPanel, availableServersScrollPane,
				0, 1,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
                new Insets(0, 10, 0, 10), 1.0, 1.0, 1, 1);
		
		GUIHelper.addTo(diskGroupServersPanel, new JVLabel(	
				LocalizedConstants.LB_DiskPoolStorageServers),
				2, 0,GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, 
                new Insets(10,10,0,10),
                1.0, 
                0.0,
                1, 1);
		diskPoolServersScrollPane.setPreferredSize(new Dimension(120,200));
		GUIHelper.addTo(diskGroupServersPanel, diskPoolServersScrollPane, 
                2, 1,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
                new Insets(0, 10, 0, 10), 1.0, 1.0, 1, 1);
	
		GUIHelper.addTo(buttonsPanel,addBtn, 0, 0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
                new Insets(40, 10, 0, 10), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(buttonsPanel,removeBtn, 0, 2,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
                new Insets(10, 10, 0, 10), 0.0, 0.0, 1, 1);
		// put extra panel here to make the buttons be at top
		JPanel dummy_lp = new JPanel();
		GUIHelper.addTo(buttonsPanel, dummy_lp, 0, 4, GridBagConstraints.NORTHWEST, 
				GridBagConstraints.VERTICAL, new Insets(20, 10, 0, 10), 0.0, 0.0, 1, 1);
		
		GUIHelper.addTo(diskGroupServersPanel,buttonsPanel,
                1, 1,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5,5,5,5),
                0.0,
                0.0,
                1, 1); 
		
		GUIHelper.addTo(diskGroupServersPanel,
				createButtonPanel(false,false),
                0, 5,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(0, 10, 0, 10), 0.0, 0.0,
                0,
                0);
		add(diskGroupServersPanel,BorderLayout.CENTER);
		pack();
	}
	
	/**
	 * Rebuilds both models from the arrays and selects the first available server; both arrays
	 * must be non-null, because ServerListModel reads their length.
	 */
	protected void refreshUI() 
	{
		this.availableServersListModel = 
		 		new ServerListModel(this.availableStorageServersArr);
		this.availableServersList.setModel(this.availableServersListModel);
		
		this.diskPoolServersListModel = 
			new ServerListModel(this.diskPoolStorageServersArr);
		this.diskPoolServersList.setModel(this.diskPoolServersListModel );
		availableServersList.setSelectedIndex(0);
	}

	private class ServerListModel extends DefaultListModel {
		/**
		 * Adds the array's elements in array order.
		 */
		ServerListModel(StorageServerInfo[] data) {
			for (int i = 0; i < data.length; i++)
				addElement(data[i]);
		}
    }
	/**
	 * This class implements the addRemove operation for 
	 * availableServersList and diskPoolServersList
	 */
	private class AddRemoveServersListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e) 
        { 
            int[] indices = {};
            if (e.getSource() == addBtn) 
            {
                indices = null;
                Object[] serversSelected = 
                    	availableServersList.getSelectedValues();
                
                // Each selected server is appended to the end of the pool model and removed from
                // the available model, in the order getSelectedValues gives them.
                for (int i=0; i<serversSelected.length; i++) 
                {
                	Object server = serversSelected[i];
                	diskPoolServersListModel.addElement(server);
                	availableServersListModel.removeElement(server);
                }

                // select after the max index
                int maxIndex =  availableServersList.getMaxSelectionIndex();
                // maxIndex is read after the removals, so setter is one past whatever selection
                // remains; with no selection left, maxIndex is -1, so setter is 0 and the first
                // remaining server gets selected. If 3 items remain and setter is 3, the check
                // below leaves the selection unchanged.
                int setter = maxIndex + 1;
                if(setter < availableServersListModel.getSize()) 
                	availableServersList.setSelectedIndex(setter);

            } 
            else if (e.getSource() == removeBtn) 
            {
                indices = null;
                Object[] serversSelected = 
                		diskPoolServersList.getSelectedValues();
                
                // Mirrors the add branch with the lists swapped; a removed server goes to the end
                // of the available list, not back to its old position.
                for (int i=0; i<serversSelected.length; i++) 
                {
                	Object server = serversSelected[i];
                	availableServersListModel.addElement(server);
                	diskPoolServersListModel.removeElement(server);
                }

                // select after the max index
                int maxIndex = 
                	diskPoolServersList.getMaxSelectionIndex();
                // Same selection rule as the add branch, applied to the pool list.
                int setter = maxIndex + 1;
                if(setter < diskPoolServersListModel.getSize()) 
                diskPoolServersList.setSelectedIndex(setter);
            }
            
   }

 }

	/**
	 * Activated okButton. Stores the disk pool storage servers and
	 * notifies the change listener.
	 */
	public void okButton_clicked() {
		ArrayList storageServerList = null;
		Object existsAlready = null;
		int noOfSupportedStorageServers = 
			diskPoolServersList.getModel().getSize();
		// An empty pool is refused with a message and the dialog stays open, so the stored list
		// keeps its previous value.
		if (noOfSupportedStorageServers == 0){
		    AttentionDialog.showMessageDialog(this.getParent(),
		            LocalizedConstants.ERROR_AtLeast_One_StorageServer,
		            LocalizedConstants.DG_Change_StorageServer_Selection);
		}else{
			// create a new storage server list
			storageServerList = new ArrayList(); 
			// Copies the pool model into a fresh list in display order; the cast requires every
			// pool entry to be a StorageServerInfo.
			for (int i =0; i< noOfSupportedStorageServers; i++)
			{
				existsAlready = 
					diskPoolServersListModel.elementAt(i);
				storageServerList.add(i,(StorageServerInfo)existsAlready);
			}
		    this.updatedStorageServersList = storageServerList;
		    // The new list is stored before this call, so the listener sees the user's choice,
		    // built from okButton_.
		    m_changeAction.actionPerformed(new ActionEvent(okButton_, 
		            ActionEvent.ACTION_PERFORMED, okButton_.getActionCommand()));
			// The dialog closes only after the listener has run.
			setVisible(false);
			dispose();
		}
	}

	/**
	 * Activated cancelButton. Clears the updated storage server list.
	 */
	public void cancelButton_clicked() {
		// After Cancel, getUpdatedStorageServersList returns null, even if an earlier selection
		// was passed into the constructor.
		this.updatedStorageServersList = null;
		setVisible(false);
		dispose();
	}
	
	/**
	 * Returns the storage servers selected by the user
	 * for the disk pool.
	 * @return updatedStorageServersList
	 */
	public ArrayList  getUpdatedStorageServersList() {
		// Returns the constructor's list until OK replaces it or Cancel nulls it.
		return updatedStorageServersList;
	}
	
	/**
	 * 
	 * ListBox Listener which listens to the data fetching events from the
	 * portal and updates its listbox accordingly.   
	 */
	private class OSTFetchListener implements OpenStorageFetchListener{

		/* 
		 * This method updates the UI on the List box
		 * with the storage server fetched from the portal 
		 */
		public void openStorageServerListFetched(StorageServerInfo[] result) {
			// update the underlying Data Model and draw the UI accordingly
			availableStorageServersArr = result;
			
			/*If user navigates from next page to the previous, We pass the 
			 * previously selected storage server list to this dialog
			*/	
			if(updatedStorageServersList != null){
				// An array of the exact size lets toArray fill it and return a
				// StorageServerInfo[]; any element that is not a StorageServerInfo makes toArray
				// throw ArrayStoreException.
				diskPoolStorageServersArr = 
					new StorageServerInfo[updatedStorageServersList.size()];
				diskPoolStorageServersArr =
					(StorageServerInfo[])updatedStorageServersList.toArray(
			    			diskPoolStorageServersArr);
			}else{
				// Otherwise the pool starts with the disk group's current servers.
				diskPoolStorageServersArr =			
					diskGroupInfo.getStorageServerList();
			}
			// do the diff
			Vector diffServers = BaseInfo.diffArray(diskPoolStorageServersArr,
			            availableStorageServersArr);
			// The array is sized from the vector, because copyInto needs room for every element.
			StorageServerInfo[] finalServerList =	new StorageServerInfo[diffServers.size()];
			diffServers.copyInto(finalServerList);
			availableStorageServersArr = finalServerList;
			// Both arrays have been set by this point, so refreshUI can build both models.
			refreshUI();
		}

		public void openStorageServerVolumesFetched(DiskVolumeInfo[] result) {
			/*
			 * This class does not fetch Open Storage Volumes
			 */
		}

		/*
		 * This method is called when a Portal Exception occurs while 
		 * fetching Data from the portal
		 */
		public void portalException(PortalExceptionEvent pee) {
			// A fetch failure shows the message and closes the dialog without calling the change
			// listener, so the stored list stays as the caller passed it.
			AttentionDialog.showMessageDialog(getParent(), pee
					.getPortalException().getMessage(),
					LocalizedConstants.DG_Change_StorageServer_Selection);
			setVisible(false);
			dispose();
		}
	}
    
}
