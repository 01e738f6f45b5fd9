/*
 * Controller for the inventory dialog. It asks the backend for the disk pool list and fills the
 * combo box from the reply, runs an inventory on the chosen pool, and shows the stored and newly
 * inventoried values side by side. It can then push the new capacity to the configuration. Every
 * backend call goes through IDiskGroupDelegate with a callback: DiskGroupListener gets the pool
 * list and capacity-update replies, InventoryListener the inventory result, and both show failures
 * in an error box. init must run before reinit, because only init registers the button listeners
 * and builds the window.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Comparator;

import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGInventoryEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGInventoryListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelAdapter;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.NBDGModelEvent;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;

public class InventoryDiskGroupPresenter implements vrts.nbu.admin.devicemgmt.LocalizedConstants{

	private InventoryDiskGroupDialog m_View;
	private DiskGroupListener m_diskGroupListener;
	private InventoryListener m_inventoryListener;
	private IDiskGroupDelegate m_diskGroupPortal;
	/**
	 * The pool to select when the list arrives; if null, the first pool after sorting is selected.
	 */
	private NBDiskGroupInfo m_defaultSelectedDiskGroup = null;
	/**
	 * Set when Start Inventory is clicked and read later by showInventoryResults and Update
	 * Configuration. The Update button is enabled only once results are shown, so by then this
	 * field has been set.
	 */
	private NBDiskGroupInfo m_selectedDGForInventory = null;
	/**
	 * The latest inventory result, written by showInventoryResults and read only there.
	 */
	private NBDiskGroupInfo m_diskGroupFromInventory = null;
	
	public InventoryDiskGroupPresenter(DeviceMgmtInf deviceMgmtInf, IDiskGroupDelegate diskGroupPortal){
		
		m_View = new InventoryDiskGroupDialog(deviceMgmtInf.getFrame());
	    m_diskGroupPortal = diskGroupPortal;
	    m_diskGroupListener = new DiskGroupListener();
	    m_inventoryListener = new InventoryListener();
	}
	
	public void init(NBDiskGroupInfo defaultSelectedDiskGroup){
		setDefaultSelectedDiskGroup(defaultSelectedDiskGroup);
		initView();
		// The window is shown last, so the listeners are already attached and the list request
		// already sent.
		m_View.packAndShow();
	}
	
	/**
	 * Initialize the InventoryDiskGroupDialog
	 */
	private void initView(){
		
		/*
		 * Add Listeners to Start Inventory, Clear Results and Update Configuration Buttons 
		 */
		addStartInventoryButtonListener();
		addClearResultsButtonListener();
		addUpdateConfigurationButtonListener();
		
		// Both buttons stay disabled until showInventoryResults enables them.
		m_View.enableClearResultsButton(false);
		m_View.enableUpdateConfigButton(false);
		getDiskGroups();
	}
	
	/*
	 * Reloads the disk pool list and resets the view
	 */
	public void reinit(NBDiskGroupInfo defaultSelectedDiskGroup){
		setDefaultSelectedDiskGroup(defaultSelectedDiskGroup);
		getDiskGroups(); //Inventory Disk Pool needs a fresh list of all the disk pools
		
		//Reset all view properties 
		m_View.setConfigUpdateStatus("");
		m_View.enableStartInventoryButton(true);
		m_View.enableClearResultsButton(false);
		m_View.enableUpdateConfigButton(false);
		m_View.clearInventoryResultPane();
	}
	private void getDiskGroups(){
		m_diskGroupPortal.fetchNBDGList(m_diskGroupListener);
	}
	
	private void addStartInventoryButtonListener(){
		
		m_View.addStartInventoryButtonListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
				
				//Get the Selected Disk Group and start inventory on it
				NBDiskGroupInfo selectedDiskGroup = m_View.getSelectedDiskGroup();
				if (selectedDiskGroup == null) {
					return;
				}
				m_selectedDGForInventory = selectedDiskGroup;
				// Start stays disabled while an inventory runs, and after a successful result too.
				// Only Clear Results, reinit or an inventory error enables it again.
				m_View.enableStartInventoryButton(false);
				startInventory(m_selectedDGForInventory);
			}
		});		
	}
	
	private void addClearResultsButtonListener(){
		m_View.addClearResultsButtonListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
				m_View.updateInventoryResultsTableModel(null);
				m_View.enableStartInventoryButton(true);
				m_View.enableClearResultsButton(false);
				m_View.enableUpdateConfigButton(false);
				m_View.setConfigUpdateStatus("");
			}
		});		
	}
	
	private void addUpdateConfigurationButtonListener(){
		m_View.addUpdateConfigButtonListener(new ActionListener(){
			public void actionPerformed(ActionEvent event){
				
				m_View.setDialogBusy(true);
				// The update targets the pool captured when inventory started, not the current
				// combo selection, so changing the combo afterwards does not change which pool is
				// updated.
				m_diskGroupPortal.updateNBDGCapacity(m_selectedDGForInventory.getName(), m_diskGroupListener);
			}
		});		
	}
	
	private void startInventory(NBDiskGroupInfo selectedDiskGroup)
	{
		m_View.setDialogBusy(true);
		// The reply arrives through m_inventoryListener, whose result and error handlers both end
		// the busy state.
		m_diskGroupPortal.fetchUpdatedNBDGCapacity(selectedDiskGroup.getName(), m_inventoryListener);
	}

	private void setDefaultSelectedDiskGroup(NBDiskGroupInfo defaultSelectedDiskGroup){
		m_defaultSelectedDiskGroup = defaultSelectedDiskGroup;
	}
	
	class DiskGroupListener extends NBDGModelAdapter {
		public void diskGroupModelUpdated( NBDGModelEvent event ) {
			updateDiskGroupsCombo(event.getNBDGModel());
		}
		
		public void diskGroupCapacityUpdated( NBDGModelEvent event ) {
			// Update stays disabled after success until a new inventory result enables it again;
			// Clear Results stays enabled.
			m_View.setConfigUpdateStatus(vrts.nbu.admin.LocalizedConstants.ST_Config_Updated_Successfully);
			m_View.enableUpdateConfigButton(false);
			m_View.setDialogBusy(false);
		}
		
		public void portalException(PortalExceptionEvent e){
			
			m_View.setDialogBusy(false);
 			// The error box shows the portal status code and messages under the dialog title. The
 			// Update button is left as it was, so the request can be repeated.
 			CommonBaseDialog.displayNBUErrorMessage( m_View, m_View.getTitle(), e.getPortalException().getStatusCode(), e.getPortalException().getMessages());
		}
	}
	
	private void updateDiskGroupsCombo(NBDiskGroupInfo[] diskGroups){
		
		// Sorts the caller's array in place by toString, using String.compareTo, so the order is
		// case-sensitive: "B" comes before "a".
		Arrays.sort(diskGroups, new Comparator(){
			public int compare(Object obj1, Object obj2) {
				String s1 = obj1.toString();
				String s2 = obj2.toString();
				return (s1.compareTo(s2));
			}
	    });
		m_View.setDiskGroupsList(diskGroups);
		
		// A non-null default takes precedence over the first entry. With an empty list and no
		// default, no selection is made.
		if(m_defaultSelectedDiskGroup != null){
			m_View.setSelectedDiskGroup(m_defaultSelectedDiskGroup);
		}
		else if (diskGroups.length > 0) {
			m_View.setSelectedDiskGroup(diskGroups[0]);
		}
	}
	
	class InventoryListener implements NBDGInventoryListener {
		
		public void NBDGInventoryUpdate(NBDGInventoryEvent event){
			showInventoryResults(event.getDiskGroup());
			m_View.setDialogBusy(false);
		}
		
		public void portalException(PortalExceptionEvent e){
			
			m_View.setDialogBusy(false);
			//Handle the Errors
			CommonBaseDialog.displayNBUErrorMessage( m_View, m_View.getTitle(), e.getPortalException().getStatusCode(), e.getPortalException().getMessages());
			// Enabling Start again lets the user retry after a failed inventory; the table keeps
			// whatever it already showed.
			m_View.enableStartInventoryButton(true);
		}
	}
	
	private void showInventoryResults(NBDiskGroupInfo diskGroupFromInventory){
		//Show Inventory Results
		m_diskGroupFromInventory = diskGroupFromInventory;
		// There are three fixed rows (usable size, raw size and volume count), each with the
		// stored value as old and the inventoried value as new.
		InventoryDGResultRowObject rowObjects[] = new InventoryDGResultRowObject[3];
		int i=0;
		// For a primary pool a size of 0 is shown as "---". A non-primary pool with size 0 still
		// goes through Util.sizeToString.
		String currentUsableSize = (m_selectedDGForInventory.isPrimary() && (0 == m_selectedDGForInventory.getUsableSize())) ? "---":
			Util.sizeToString(m_selectedDGForInventory.getUsableSize());
		String usableSize = (m_diskGroupFromInventory.isPrimary() && (0 == m_diskGroupFromInventory.getUsableSize())) ? "---":
			Util.sizeToString(m_diskGroupFromInventory.getUsableSize());
		rowObjects[i++] = new InventoryDGResultRowObject(LBc_Usable_Size, currentUsableSize, usableSize);
		
		String currentRawSize = (m_selectedDGForInventory.isPrimary() && (0 == m_selectedDGForInventory.getRawSize())) ? "---":
			Util.sizeToString(m_selectedDGForInventory.getRawSize());
		String rawSize = (m_diskGroupFromInventory.isPrimary() && (0 == m_diskGroupFromInventory.getRawSize())) ? "---":
			Util.sizeToString(m_diskGroupFromInventory.getRawSize());
		rowObjects[i++] = new InventoryDGResultRowObject(LBc_Raw_Size, currentRawSize, rawSize);
		// Volume counts are boxed as Integer and shown unformatted, with no "---" case.
		rowObjects[i++] = new InventoryDGResultRowObject(LBc_Number_Of_Volumes, new Integer(m_selectedDGForInventory.getNumberOfVolumes()), new Integer(m_diskGroupFromInventory.getNumberOfVolumes()));

		m_View.updateInventoryResultsTableModel(rowObjects);
		m_View.enableClearResultsButton(true);
		m_View.enableUpdateConfigButton(true);
	}
	
	public InventoryDiskGroupDialog getView() {
		return m_View;
	}
}
