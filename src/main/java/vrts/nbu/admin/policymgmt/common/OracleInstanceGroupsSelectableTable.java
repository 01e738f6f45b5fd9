/*
 * Shows Oracle instance groups as checkable rows under a header whose check state summarizes all
 * rows, and reports how the user's choice differs from a given baseline. setSelectedObjects
 * records the baseline by group name. initTable then asks the server portal's Oracle adapter for
 * all groups, passing this table as the listener, and oracleInstanceGroupsRefreshed builds the
 * rows, checking those named in the baseline. After the user edits, getSelectedObjects returns
 * checked groups absent from the baseline and getDeletedObjects returns baseline groups now
 * unchecked. The baseline must be set before results arrive for rows to start checked, and
 * isTableLoaded tells callers whether a fetch has completed.
 */
package vrts.nbu.admin.policymgmt.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.SelectableTableObject;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.applications.oracle.delegate.IOracleInstanceListener;
import vrts.nbu.admin.icache.applications.oracle.delegate.OracleAppEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

public class OracleInstanceGroupsSelectableTable extends RowsHeaderSelectableTable implements
		IOracleInstanceListener {

	/**
	 * Supplies the UI arguments used to locate the server portal in loadData.
	 */
	private BackupPoliciesView activeView_;
	/**
	 * Becomes true only once oracleInstanceGroupsRefreshed has filled the rows; initTable resets
	 * it to false, and portalException leaves it false after a failed fetch.
	 */
	private boolean isTableLoaded = false;
	/**
	 * Baseline selection keyed by group name, so a later entry with the same name replaces an
	 * earlier one; refresh, getSelectedObjects and getDeletedObjects all compare rows against it
	 * by name.
	 */
	private HashMap<String, OracleInstanceGroupsInfo> selectedInstGroups = new HashMap<String, OracleInstanceGroupsInfo>();
	/**
	 * Dialog whose wait cursor this table drives and which parents the error message.
	 */
	private CommonBaseDialog parentDialog = null;
	/**
	 * One icon shared by every row and by the header object.
	 */
	private static final ImageIcon imgGrpIcon = new ImageIcon(LocalizedConstants.URL_Oracle_Group);

	
	public OracleInstanceGroupsSelectableTable(BackupPoliciesView pActiveView,
											   CommonBaseDialog parent){
		// The header text also names the only column; each table gets its own new model.
		super(LocalizedConstants.CH_Instance_Group,
			  new OracleInstanceGroupSelectableTableModel());
		activeView_ = pActiveView;
		parentDialog = parent;
	}
	
	public boolean isTableLoaded() {
		return isTableLoaded;
	}

	/**
	 * Installs an unselected header object before fetching, so the header exists when the refresh
	 * callback later updates its state.
	 */
	public void initTable() {
		parentDialog.setWaitCursor(true);
		setTableLoaded(false);
		setHeaderSelectableObj(createGroupTableObject(createDummyGroupInfoObject(0),
		SelectableTableObject.UNSELECTED));
		setTableModel();
		loadData(true);
	}
	
	/**
	 * Returns nothing: the groups come back through this table's IOracleInstanceListener methods,
	 * which is why this is passed as the listener.
	 */
	private void loadData(boolean background) {
        PortalControl.getServerPortal(activeView_.getUIArgumentSupplier()).getOracleAppAdapter()
                .fetchAllInstanceGroups(this, background); // fire off event
	}
	
	/**
	 * Builds a placeholder info for the header row, named with the column header text.
	 */
	private OracleInstanceGroupsInfo createDummyGroupInfoObject(int thisPartSelected){

		OracleInstanceGroupsInfo groupInfo = new OracleInstanceGroupsInfo();
		groupInfo.setGroupName(LocalizedConstants.CH_Instance_Group);
		return groupInfo;
	}
	
	/**
	 * Ignores which row changed and recomputes the header state from every row, so a single click
	 * and a full reload give the same header.
	 */
	@Override
	protected void propogateChanges(SelectableTableObject row) {

		int state = getCumulativeState();
		// Set the new state value .
		SelectableTableObject header = (SelectableTableObject) getSelectableTableColumn(
				getTable()).getHeaderValue();
		header.setSelectionState(state);
		updateImages();
	}
	
	// Selection states: 0 = none, 1 = partial, 2 = all selected
	private int getCumulativeState() {
		// Both flags start true and each row can only clear them; the loop stops once both are
		// false, because the answer is then PARTIALLY_SELECTED. Example: rows SELECTED then
		// UNSELECTED clear isDeselected and then isSelected, giving PARTIALLY_SELECTED. With no
		// rows both flags stay true and the result is SELECTED.
		int ret = SelectableTableObject.UNSELECTED;
		SelectableTableObject[] rows = getTableModel().getData();
		boolean isSelected = true;
		boolean isDeselected = true;

		for (int i = 0; i < rows.length; i++) {

			switch (rows[i].getSelectionState()) {
			case SelectableTableObject.SELECTED:
				isDeselected = false;
				break;
			case SelectableTableObject.UNSELECTED:
				isSelected = false;
				break;
			case SelectableTableObject.PARTIALLY_SELECTED:
				isSelected = false;
				isDeselected = false;
				break;
			}

			if (!isSelected && !isDeselected)
				break;
		}

		if (isSelected)
			ret = SelectableTableObject.SELECTED;
		else if (isDeselected)
			ret = SelectableTableObject.UNSELECTED;
		else
			ret = SelectableTableObject.PARTIALLY_SELECTED;

		return ret;
	}
	
	public void setTableLoaded(boolean isTableLoaded) {
		this.isTableLoaded = isTableLoaded;
	}
	
//	implementation of IOracleInstanceListener - Begin
	@Override
	public void portalException(PortalExceptionEvent exception) {
		// Clears the wait cursor set by initTable and shows the portal error as a warning; the
		// rows and the loaded flag stay as they were.
		parentDialog.setWaitCursor(false);
		AttentionDialog.showMessageDialog(parentDialog, exception.getPortalException().getLocalizedMessage(),
												LocalizedConstants.CH_Instance_Group,
												JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Instance-level and other Oracle events are not used by this table, so these callbacks are
	 * empty.
	 */
	@Override
	public void oracleInstanceCreated(OracleAppEvent evt) {
	}

	@Override
	public void oracleInstanceDeleted(OracleAppEvent evt) {
	}

	@Override
	public void oracleInstanceModified(OracleAppEvent evt) {
	}

	@Override
	public void oracleInstancesRefreshed(OracleAppEvent evt) {
	}
	
	private OracleInstanceGroupSelectableTableObject createGroupTableObject(
			OracleInstanceGroupsInfo info, int cumState) {
		OracleInstanceGroupSelectableTableObject groupObject = new OracleInstanceGroupSelectableTableObject(
				info, cumState);
		groupObject.setImage(imgGrpIcon);
		return groupObject;
	}

	@Override
	public void oracleInstanceGroupsRefreshed(OracleAppEvent evt) {
		// Builds one row per returned group in the order received; a row starts checked only when
		// its group name is a key in the baseline map, so matching is by name rather than by
		// object.
		parentDialog.setWaitCursor(true);
		ArrayList<OracleInstanceGroupsInfo> groups = evt.getInstanceGroupsInfo();
		OracleInstanceGroupSelectableTableObject[] groupsObjects = new OracleInstanceGroupSelectableTableObject[groups
				.size()];
		OracleInstanceGroupSelectableTableObject groupObject = null;
		OracleInstanceGroupsInfo group= null;
		int selectedState = SelectableTableObject.UNSELECTED;
		int idx = 0;
		for (Iterator iterator = groups.iterator(); iterator.hasNext();) {
			group = (OracleInstanceGroupsInfo) iterator.next();			
			if (selectedInstGroups.get(group.getGroupName()) == null)   
				selectedState = SelectableTableObject.UNSELECTED;  
			else selectedState = SelectableTableObject.SELECTED;  
			 
			groupObject = createGroupTableObject(group, selectedState);
			
			groupsObjects[idx++] = groupObject;
		}
		// Replacing the model data may fire no selection event, hence the explicit header update
		// below; an empty result keeps whatever header state was set before.
		getTableModel().setData(groupsObjects);
		if (groupsObjects.length > 0) {
			propogateChanges(groupsObjects[groupsObjects.length - 1]); // as there
																	// may be no
																	// change, no
																	// event at
																	// all
		}
		setTableLoaded(true);
		parentDialog.setWaitCursor(false);
	}

	@Override
	public void oracleCredentialsValidated(OracleAppEvent evt) {
	}	
	
	@Override
	public void oracleInstanceGroupsDeleted(OracleAppEvent evt) {		
	}

	@Override
	public void oracleCredentialsFetched(OracleAppEvent evt) {
		//Not needed
		
	}

	@Override
	public void oracleInstanceGroupCreated(OracleAppEvent evt) {
		
	}
	
	/**
	 * Replaces the baseline rather than merging into it; call it before the refresh callback for
	 * rows to start checked, and before reading getSelectedObjects or getDeletedObjects.
	 */
	public void setSelectedObjects(ArrayList<OracleInstanceGroupsInfo> objects) {
		selectedInstGroups = new HashMap<String, OracleInstanceGroupsInfo> ();
		for (Iterator iterator = objects.iterator(); iterator.hasNext();) {
			OracleInstanceGroupsInfo groupsInfo = (OracleInstanceGroupsInfo) iterator
					.next();
			selectedInstGroups.put(groupsInfo.getGroupName(), groupsInfo);
			
		}
	}
	
	public OracleInstanceGroupsInfo[] getSelectedObjects() {
		OracleInstanceGroupsInfo groupsInfo = null;
		// Keeps checked rows whose names are not in the baseline, that is, newly added groups.
		// Example: baseline {A} with rows A and B checked gives [B].
		ArrayList<OracleInstanceGroupsInfo> selectedInfoObjects = getSelectedInfoObjects();
		ArrayList<OracleInstanceGroupsInfo> added = new ArrayList<OracleInstanceGroupsInfo>();
		for (Iterator iterator = selectedInfoObjects
				.iterator(); iterator.hasNext();) {
			groupsInfo = (OracleInstanceGroupsInfo) iterator
					.next();
			if (!selectedInstGroups.containsKey(groupsInfo.getGroupName()))
				added.add(groupsInfo);
		}
		added.trimToSize();
		return added
				.toArray(new OracleInstanceGroupsInfo[added.size()]);
	}
	
	@SuppressWarnings("rawtypes")
	private ArrayList<OracleInstanceGroupsInfo> getSelectedInfoObjects() {
		ArrayList<OracleInstanceGroupsInfo> selectedObjects = new ArrayList<OracleInstanceGroupsInfo>();
		SelectableTableObject object = null;
		OracleInstanceGroupsInfo Info = null;
		OracleInstanceGroupSelectableTableObject infobject = null;
		// Counts rows through the JTable but reads objects from the model by the same index; each
		// row must be an OracleInstanceGroupSelectableTableObject or the cast fails. Partially
		// selected rows land in neither this list nor the unselected one.
		for (int i = 0; i < getTable().getRowCount(); i++) {
			object = (SelectableTableObject) getTableModel()
					.getRowObject(i);
			infobject = (OracleInstanceGroupSelectableTableObject)object;
			Info = infobject.getInfo_();
			int selectedState = object.getSelectionState();
			if (selectedState == SelectableTableObject.SELECTED)
				selectedObjects.add(Info);
		}
		return selectedObjects;
	}
	
	@SuppressWarnings("rawtypes")
	private ArrayList<OracleInstanceGroupsInfo> getUnSelectedInfoObjects() {
		ArrayList<OracleInstanceGroupsInfo> unSelectedObjects = new ArrayList<OracleInstanceGroupsInfo>();
		SelectableTableObject object = null;
		OracleInstanceGroupsInfo Info = null;
		OracleInstanceGroupSelectableTableObject infobject = null;
		for (int i = 0; i < getTable().getRowCount(); i++) {
			object = (SelectableTableObject) getTableModel()
					.getRowObject(i);
			infobject = (OracleInstanceGroupSelectableTableObject)object;
			Info = infobject.getInfo_();
			int selectedState = object.getSelectionState();
			if (selectedState == SelectableTableObject.UNSELECTED)
				unSelectedObjects.add(Info);
		}
		return unSelectedObjects;
	}

	protected OracleInstanceGroupsInfo[] getDeletedObjects() {
		// Keeps baseline groups whose name matches a row that is now unchecked. Example: baseline
		// {A, B} with A unchecked and B checked gives [A]; a baseline group missing from the table
		// is not reported. The nested loops cost baseline size times unchecked-row count.
		ArrayList<OracleInstanceGroupsInfo> unSelected = getUnSelectedInfoObjects();
		boolean present;
		OracleInstanceGroupsInfo grp1;
		OracleInstanceGroupsInfo grp2;
		ArrayList<OracleInstanceGroupsInfo> removed = new ArrayList<OracleInstanceGroupsInfo>();
		for (Iterator iterator = selectedInstGroups.keySet().iterator(); iterator
				.hasNext();) {
			present = false;
			grp1 = selectedInstGroups.get(iterator.next());
			for (Iterator iterator2 = unSelected.iterator(); iterator2
					.hasNext();) {
				grp2 = (OracleInstanceGroupsInfo) iterator2.next();
				if (grp1.getGroupName().equals(grp2.getGroupName())){
					present = true;
					break;
				}
			}			
			if (present)
				removed.add(grp1);							
		}
		removed.trimToSize();		
		return removed
				.toArray(new OracleInstanceGroupsInfo[removed.size()]);
	}

	@Override
	public void oracleInstanceTablespaceRefreshed(OracleAppEvent evt) {
	}

	@Override
	public void oracleInstanceDatafilesRefreshed(OracleAppEvent evt) {
	}
//	implementation of IOracleInstanceListener - End
}
