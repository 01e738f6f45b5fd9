/*
 * Shows estimated log sizes and free space per host from a HostLogSizeList, lets the user pick one
 * host and open ChangeLogLocationDialog for it, and writes the chosen locations back into the
 * shared CollectLogSummaryInfo. updateHostLogLocation replaces the selected table row and records
 * the edited entry in changedList. OK turns changedList into HostLogLocation entries on the
 * summary, but only if an update was made; Cancel clears the summary's location list and its
 * changed flag. The Change Log Location button is enabled only while a row is selected, driven by
 * a selection listener on the table.
 */
package vrts.nbu.admin.support.collectWizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.support.adapter.SupportValetDelegate;
import vrts.nbu.admin.icache.support.dto.CollectLogSummaryInfo;
import vrts.nbu.admin.icache.support.dto.HostLogLocation;
import vrts.nbu.admin.icache.support.dto.HostLogSize;
import vrts.nbu.admin.icache.support.dto.HostLogSizeList;

public class CalculateDialog extends CommonBaseDialog implements
		LocalizedConstants {

	MultilineLabel totalSize;
	MultilineLabel diskSpace;
	JVTable m_table;
	HostLogSizeList hostLogSizeList;
	private CalculateTableModel m_model;
	private JVTablePane tablePane;
	private CommonImageButton btnChangeLogLocation;
	CollectLogSummaryInfo collectLogSummaryInfo;
	private boolean dataChanged = false;
	private final ArrayList<HostLogSize> changedList;
	private HostLogLocation[] hostLogLocationArr;
	private final CollectLogWizard collectLogWizard;

	public CalculateDialog(CollectLogWizard collectLogWizard,
			CollectLogSummaryInfo collectLogSummaryInfo,
			HostLogSizeList hostLogSizeList) {
		super(collectLogWizard, DG_Calculate_Disk_Space, true, null);
		this.collectLogWizard = collectLogWizard;
		this.hostLogSizeList = hostLogSizeList;
		this.collectLogSummaryInfo = collectLogSummaryInfo;
		// createGUI builds the table, button and listeners before changedList exists; the list is
		// only used later, from user actions.
		createGUI();
		dataChanged = false;
		changedList = new ArrayList<HostLogSize>();
	}

	public SupportValetDelegate getSupportValetDelegate() {
		return collectLogWizard.getSupportValetDelegate();
	}

	private void initComponents() {
		diskSpace = new MultilineLabel(LB_Estimated_Disk_Space_Info);
		btnChangeLogLocation = new CommonImageButton(BT_Change_Log_Location);
		// Starts disabled because no row is selected yet; setChangeLogLocationButtonState toggles
		// it as the selection changes.
		btnChangeLogLocation.setEnabled(false);
		btnChangeLogLocation.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				changeLogLocation();
			}
		});

		// With no size list the label is formatted with an empty total.
		String sTotalSize = "";
		if (hostLogSizeList != null) {
			sTotalSize = hostLogSizeList.getTotalSize();
		}
		totalSize = new MultilineLabel(Util.format(
				LBc_Total_Estimated_Log_Size, sTotalSize));
		setTableProperties();

	}

	private void setTableProperties() {
		m_model = new CalculateTableModel();
		// With a null size list the model keeps no list and reports zero rows.
		if (hostLogSizeList != null) {
			m_model.setData(hostLogSizeList.getHostLogSizeList());
		}
		tablePane = new JVTablePane(m_model);
		m_table = tablePane.getTable();
		// Single selection keeps getSelectedHostLog and updateHostLogLocation acting on exactly
		// one row.
		m_table.setMultipleSelectionAllowed(false);
		Dimension d = new Dimension(700, 300);
		tablePane.setPreferredSize(d);
		m_table.addListSelectionListener(new ListSelectionChangeListener());
	}

	private void changeLogLocation() {
		// Guards against a click with no selection; this dialog is passed as the parent of the
		// change dialog.
		if (m_table.getSelectedRowCount() > 0) {
			HostLogSize selectedHostLog = getSelectedHostLog();
			new ChangeLogLocationDialog(this, collectLogSummaryInfo,
					selectedHostLog).setVisible(true);
		}
	}

	/**
	 * Marks the data as changed even when no row is selected, but replaces a row and records the
	 * entry only when one is; each call appends, so editing the same host twice adds both entries.
	 */
	public void updateHostLogLocation(HostLogSize data) {
		dataChanged = true;
		int selectedRow = m_table.getSelectedRow();
		if (m_table.getSelectedRowCount() > 0) {
			m_model.setRowObject(data, selectedRow);
			changedList.add(data);
		}
	}

	private HostLogSize getSelectedHostLog() {
		// Takes the first selected row object, which with single selection is the only one;
		// returns null when nothing is selected.
		Object[] selectionRange = m_table.getSelectedRowObjects();
		if (selectionRange != null && selectionRange.length > 0) {
			return (HostLogSize) selectionRange[0];
		}
		return null;
	}

	private void createGUI() {
		setLayout(new BorderLayout(0, 0));
		JPanel panel = new JPanel(new BorderLayout(0, 8));
		panel.setBorder(new EmptyBorder(8, 8, 8, 8));
		panel.add(getContentPanel(), BorderLayout.CENTER);
		panel.add(createButtonPanel(), BorderLayout.SOUTH);
		setContentPane(panel);
		// Adds the insets to 600x350 so the area inside the window borders, not the outer frame,
		// gets that size.
		setSize(getInsets().left + getInsets().right + 600, getInsets().top
				+ getInsets().bottom + 350);
	}

	@Override
	protected JPanel createButtonPanel() {
		return (createButtonPanel("OK", "CANCEL", "none", "none", "none"));
	}

	private JPanel getContentPanel() {
		JPanel contentPanel = new JPanel(new GridBagLayout());
		// Must run before the addTo calls, because it creates the labels, the button and the table
		// pane placed below.
		initComponents();
		GUIHelper.addTo(contentPanel, diskSpace, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
		GUIHelper.addTo(contentPanel, btnChangeLogLocation, 0, 1,
				GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5,
						5, 5, 5), 0.0, 0.0, 1, 1);
		GUIHelper.addTo(contentPanel, tablePane, 0, 2,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
						5, 5, 5, 5), 1.0, 1.0, 1, 1);
		// Grid row 3 holds nothing, and an empty GridBagLayout row takes no space, so the total
		// sits directly under the table.
		GUIHelper.addTo(contentPanel, totalSize, 0, 4,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 1.0, 0.0, 1, 1);
		return contentPanel;
	}

	@Override
	protected void okButton_clicked() {
		// Without any update the summary's location list is left as it was.
		if (dataChanged) {
			collectLogSummaryInfo.setLogLocationList(getChangedData());
		}
		this.setVisible(false);
	}

	@Override
	protected void cancelButton_clicked() {
		dataChanged = false;
		// Resets the summary's flag and clears its list, so edits already shown in the table rows
		// are not forwarded.
		collectLogSummaryInfo.setLogLocationChanged(false);
		collectLogSummaryInfo.setLogLocationList(null);
		this.setVisible(false);
	}

	private HostLogLocation[] getChangedData() {

		// Builds a fresh array on each call with one HostLogLocation per changedList entry in edit
		// order; two edits give an array of length 2.
		hostLogLocationArr = new HostLogLocation[changedList.size()];
		for (int i = 0; i < changedList.size(); i++) {
			HostLogLocation hostLocation = new HostLogLocation();
			hostLocation.setHost(changedList.get(i).getHostName());
			hostLocation.setLogLocation(changedList.get(i).getLogLocation());
			hostLogLocationArr[i] = hostLocation;
		}
		return hostLogLocationArr;
	}

	private void setChangeLogLocationButtonState() {
		if (m_table.getSelectedRowCount() > 0) {
			btnChangeLogLocation.setEnabled(true);
		} else {
			btnChangeLogLocation.setEnabled(false);
		}
	}

	/**
	 * Re-evaluates the button state on every selection event, including when the selection is
	 * cleared.
	 */
	class ListSelectionChangeListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			setChangeLogLocationButtonState();
		}
	}
}
