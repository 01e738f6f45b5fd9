/*
 * Hosts a check-box table of virtual machines inside a multi-view pane, backed by either a
 * HyperVTableModel or a VMTableModel chosen once at construction. resetTable is the main entry
 * point: it picks the column layout from the type of the first list element, clears the old check
 * marks, installs the new rows and re-checks those whose BaseVMInfo is marked selected.
 * getSelectedObject reads the check marks back as row objects. The model calls
 * setTreeNodeSelection and removeFromSavedList, which pass check-box edits on to the owning
 * BrowseDialog.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.policymgmt.BaseVMInfo;
import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;
import vrts.nbu.admin.policymgmt.VmMachineInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

@SuppressWarnings("serial")
public class VMTablePane extends JPanel {

	private JVTable m_table = null;
	private JVMultiViewPane m_tablePane = null;
	private CheckBoxTableMap m_checkBoxMap = null;
	/**
	 * Only the model matching m_isUseHyperV is created and the other stays null, which is why each
	 * method branches on that flag.
	 */
	public HyperVTableModel hv_tableModel;
	public VMTableModel vm_tableModel;
	private BrowseDialog parent = null;
	private boolean m_isUseHyperV = false;
	private JVLabel lblTableHeading;
	private static final int COL_CONNECTION_STATUS = 0; // Column holding the
														// selection check box

	public VMTablePane(BrowseDialog parent, boolean isUsingHyperV) {
		this.m_isUseHyperV = isUsingHyperV;
		this.parent = parent;
		createMainPanel();
	}

	
	/**
	 * Wraps the chosen model in a CheckBoxTableMap, whose setSelected and isSelected carry the
	 * check marks used throughout this class, and binds a check-box renderer, editor and toolkit
	 * to column 0.
	 */
	private void initializeTable() {
		if (m_isUseHyperV) {
			hv_tableModel = new HyperVTableModel(this);
			m_checkBoxMap = new CheckBoxTableMap(hv_tableModel);
		} 
		else{
			vm_tableModel = new VMTableModel(this);
			m_checkBoxMap = new CheckBoxTableMap(vm_tableModel);
		}
		m_tablePane = new JVMultiViewPane(m_checkBoxMap);
		m_tablePane.setTableTitleText(" ", false);
		m_table = m_tablePane.getTable();
		m_table.setMultipleSelectionAllowed(true);
		// With reordering off, view column 0 stays model column 0, where the check-box toolkit is
		// installed.
		m_table.getTableHeader().setReorderingAllowed(false);
		final CheckBoxCellEditToolkit cbEdit = new CheckBoxCellEditToolkit(
				COL_CONNECTION_STATUS);
		m_table.setColumnCellRenderer(COL_CONNECTION_STATUS, cbEdit
				.createTableCellRenderer());

		// The editor is registered by column class, so it applies to every column of that class,
		// not only column 0.
		m_table.setDefaultEditor(m_table.getColumnClass(COL_CONNECTION_STATUS), cbEdit.createTableCellEditor());

		cbEdit.install(m_table, COL_CONNECTION_STATUS);
	}

	public void setTreeNodeSelection(Object obj) {
		parent.setTreeSelection(obj);
	}

	public void removeFromSavedList(VmMachineInfo vmFromModel) {
		parent.removeFromSavedList(vmFromModel);
	}

	/**
	 * Create the main panel, holding the table of virtual machines.
	 */
	protected void createMainPanel() {
		setLayout(new GridBagLayout());

		lblTableHeading = new JVLabel("Virtual machines ");

		initializeTable();
		GUIHelper.addTo(this, m_tablePane, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 1.0, 1.0, 0, 1);
	}

	/**
	 * Show the given objects in the table
	 * 
	 * @param jobInfoList
	 */
	public void resetTable(ArrayList jobInfoList) {

		if (m_isUseHyperV) {
			if (jobInfoList != null && jobInfoList.size() > 0) {
				// A server entry as the first element switches to a single heading with a
				// 400-pixel first column; any other element type restores the default headings.
				if (jobInfoList.get(0) instanceof VMVirtualMachineServerInfo) {
					String colNames[] = { LocalizedString.VM_HOST_NAME_DEFAULT };
					
					HyperVTableModel.setColumnNames(colNames);
					final TableColumn firstColumn = m_table.getColumnModel().getColumn(0);
					firstColumn.setPreferredWidth(400);
					// A structure change rebuilds the table columns, so the check-box toolkit is
					// installed again on column 0 after it.
					hv_tableModel.fireTableStructureChanged();

					final CheckBoxCellEditToolkit cbEdit = new CheckBoxCellEditToolkit(0);
					cbEdit.install(m_table, 0);
				}
				else{
					hv_tableModel.setDefaultCoulumnName();
					hv_tableModel.fireTableStructureChanged();
					final CheckBoxCellEditToolkit cbEdit = new CheckBoxCellEditToolkit(0);
					cbEdit.install(m_table, 0);
				}
			}
	
			/*
			 * Clear the previous selections if any
			 */
			for (int i = 0; i < hv_tableModel.getRowCount(); i++) {
				// Runs over the previous rows, because the new list is not installed yet, so old
				// check marks do not carry over to new rows at the same index.
				m_checkBoxMap.setSelected(false, i);
			}
	
			// A null list keeps the previous rows in the Hyper-V table.
			if (jobInfoList != null) {
				hv_tableModel.setVmMachineInfo(jobInfoList);
			}
			hv_tableModel.fireTableDataChanged();
		}else {
			Object obj = null;
			
			// This branch calls size() directly, so the list must be non-null here; an empty list
			// falls through to the default headings.
			if (jobInfoList.size()>0){
				obj= jobInfoList.get(0);
			}
			if( obj != null && obj instanceof VMVirtualMachineServerInfo ) {
				String colNames[] = { LocalizedString.VM_HOST_NAME_DEFAULT };
				
				VMTableModel.setColumnNames(colNames);
				final TableColumn firstColumn = m_table.getColumnModel().getColumn(0);
				firstColumn.setPreferredWidth(400);
				vm_tableModel.fireTableStructureChanged();

				final CheckBoxCellEditToolkit cbEdit = new CheckBoxCellEditToolkit(0);
				cbEdit.install(m_table, 0);
			}else{
				vm_tableModel.setDefaultColums();
				vm_tableModel.fireTableStructureChanged();
				final CheckBoxCellEditToolkit cbEdit = new CheckBoxCellEditToolkit(0);
				cbEdit.install(m_table, 0);
			}
	
			/*
			 * Clear the previous selections if any
			 */
			for (int i = 0; i < vm_tableModel.getRowCount(); i++) {
				m_checkBoxMap.setSelected(false, i);
			}
	
			
				// Unlike the Hyper-V branch, the list is installed as given, without a null check.
				vm_tableModel.setVmMachineInfo(jobInfoList);
			
			vm_tableModel.fireTableDataChanged();
		}
		// Check marks are restored from each BaseVMInfo selected flag. List index equals row index
		// because the models return list elements in order.
		if (jobInfoList == null) {
			return;
		}
		for (int i = 0; i < jobInfoList.size(); i++) {
			Object obj = jobInfoList.get(i);
			if ((obj instanceof BaseVMInfo) && ((BaseVMInfo) obj).isSelected()) {

				m_checkBoxMap.setSelected(true, i);
			}
		}
	}

	/**
	 * If the table already has selections, clear them all
	 */
	public void clearSelections() {
		if (m_isUseHyperV) {
			for (int i = 0; i < hv_tableModel.getRowCount(); i++) {
				m_checkBoxMap.setSelected(false, i);
			}
		}else{
			for (int i = 0; i < vm_tableModel.getRowCount(); i++) {
				m_checkBoxMap.setSelected(false, i);
			}
		}
	}

	/**
	 * Same as clearSelections, plus a data-changed event so the view repaints the cleared boxes.
	 */
	public void uncheckTableModel() {
		if (m_isUseHyperV) {
			for (int i = 0; i < hv_tableModel.getRowCount(); i++) {
				m_checkBoxMap.setSelected(false, i);
			}
			hv_tableModel.fireTableDataChanged();
		} else {
			for (int i = 0; i < vm_tableModel.getRowCount(); i++) {
				m_checkBoxMap.setSelected(false, i);
			}
			vm_tableModel.fireTableDataChanged();
		}
	}

	/**
	 * Applies the flag to the multi-view pane holding the table.
	 */
	public void setEnabledState(boolean initViaGrid) {
		m_tablePane.setEnabled(initViaGrid);
	}

	/**
	 * Collects the objects of checked rows in row order; returns an empty list when nothing is
	 * checked.
	 */
	public ArrayList getSelectedObject() {
		ArrayList selectedObj = new ArrayList();
		if (m_isUseHyperV) {
			for (int i = 0; i < hv_tableModel.getRowCount(); i++) {
				boolean isChecked = m_checkBoxMap.isSelected(i);
				if (isChecked) {
					selectedObj.add(hv_tableModel.getRowObject(i));
				}
			}
		}else{
			for (int i = 0; i < vm_tableModel.getRowCount(); i++) {
				boolean isChecked = m_checkBoxMap.isSelected(i);
				if (isChecked) {
					selectedObj.add(vm_tableModel.getRowObject(i));
				}
			}	
		}
		return selectedObj;
	}

}
