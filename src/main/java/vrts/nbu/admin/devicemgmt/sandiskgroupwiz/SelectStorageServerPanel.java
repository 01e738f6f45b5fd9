package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * In this panel, the user selects the storage server that they would
 * like to use for storing data.
 */
public class SelectStorageServerPanel extends NBDGWizardPanel implements
	LocalizedConstants, NBDGWizardConstants, ListSelectionListener {

	private JVTable m_table;
	private StorageServerInfo m_StorageServers[];
	private StorageServersTableModel m_model;
	/**
	 * This initializer runs after the superclass constructor returns and before this constructor's
	 * body.
	 */
	private NBDGWizard m_wizard = (NBDGWizard) m_NBDGWizardInfo.getWizard();

	/**
	 * Constructor - this panel sets the title to
	 * LB_NBDG_wizard_SelectStsType_SH
	 * 
	 * @param info
	 *            Shared informaton amongst the wizard panels
	 */
	public SelectStorageServerPanel(NBDGWizardInfo info) {
		// This panel is number 2 and always goes back to panel 1.
		super(PANEL_STORAGESERVERS, info,
			LB_NBDG_wizard_SelectStsType_SH,
			LB_NBDG_wizard_SelectStorageServer);
		setFooterText(LB_To_continue_click_Next);
	}

	/**
	 * Initialize the panel with the storage servers of the selected type.
	 * 
	 * @param argument
	 *            Object
	 * @see NBDGWizardPanel#initialize(Object)
	 */
	public void initialize(Object argument) {
		// The result may be null. Both the model and the single-row check below receive it as it
		// is.
		m_StorageServers = DGPortalClientHelper
			.filterStorageServersBySTSType(
				(StorageServerInfo[]) argument,
				m_NBDGWizardInfo.getSelectedSTSType());
		m_model.setData(m_StorageServers);
		// When exactly one server matches it is preselected, so the user can press Next straight
		// away.
		if (m_StorageServers != null && m_StorageServers.length == 1) {
			m_table.setSelectedDataModelRows(new int[] { 0 });
		}
		// The Next button state is refreshed here because the data and selection may have changed
		// without a selection event.
		setNextButtonState();

	}

	/**
	 * Create the main panel for this wizard panel.
	 * 
	 * @return Component
	 */
	protected Component createMainPanel() {
		JPanel panel;
		JVTablePane m_tablePane;
		JVLabel m_serverTypeLabel = new JVLabel(LBc_StorageServer);
		m_tablePane = new JVTablePane();

		MultilineLabel m_note = new MultilineLabel(
			LB_NBDG_Wizard_Server_Selection_Panel_Note, 3, 40);

		m_table = m_tablePane.getTable();
		setTableProperties();
		Dimension dim = new Dimension(400, 250);
		m_tablePane.setPreferredSize(dim);
		m_tablePane.setMaximumSize(dim);

		panel = new JPanel(new GridBagLayout());

		GUIHelper.addTo(panel, m_serverTypeLabel, 0, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
				40, 0, 0, 20), 0.0, 0.0, 1, 1);

		GUIHelper.addTo(panel, m_tablePane, 0, 1, GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 40), 1.0, 0.25, 1,
			1);
		
		GUIHelper.addTo(panel, m_note, 0, 2, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, new Insets(0, 0, 20, 40), 1.0, 0.25, 1,
				1);

		return panel;
	}

	/**
	 * Set the model, single selection, the selection listener and the resize
	 * mode of the table.
	 */
	private void setTableProperties() {
		m_model = new StorageServersTableModel();
		m_table.setModel(m_model);
		// Single selection is what lets the other methods treat element 0 of the selected row
		// objects as the chosen server.
		m_table.setMultipleSelectionAllowed(false);
		m_table.addListSelectionListener(this);
		m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

	}

	/**
	 * Updates the Next button state when the selection changes.
	 * 
	 * @param lse
	 *            ListSelectionEvent
	 * @see ListSelectionListener#valueChanged(ListSelectionEvent)
	 */
	public void valueChanged(ListSelectionEvent lse) {
		// Only events from this table change the Next button.
		if (lse.getSource() == m_table) {
			// this happens when some row is selected or unselected
			setNextButtonState();
		}
	}

	/**
	 * Called when the Next button is clicked.
	 * 
	 * 
	 * @return int
	 */
	public int getNextPanel() {
		// The default next panel is 3. PureDisk, or a selected cloud-enabled server, leads to
		// panel 9 instead. This PureDisk test is case-sensitive, while STUCreationPanel uses
		// equalsIgnoreCase.
		int nextPanel = 3;

		// PureDisk and cloud enabled storage servers need additional
		// configuration
		if (m_NBDGWizardInfo.getSelectedSTSType().equals("PureDisk")
			|| (m_table.getSelectedRowCount() > 0
				&&((StorageServerInfo) 
					m_table.getSelectedRowObjects()[0]).isCloudEnabled())) {
			nextPanel =  9;
		}

		return nextPanel;
	}

	/**
	 * Returns the previous panel.
	 * 
	 * @return 1
	 */
	public int getPreviousPanel() {

		return PANEL_SELECTION;

	}

	/**
	 * @return The selected server that the user has selected for farthering
	 *         storage unit creation, setting up cloud configuration etc.
	 */
	public Object getNextArgument() {
		// This indexes element 0 without a check, so it relies on a row being selected. Next is
		// enabled only while a row is selected. The chosen server is also stored in the shared
		// wizard info.
		m_NBDGWizardInfo.setSelectedOpenStorageServer(
			(StorageServerInfo) m_table.getSelectedRowObjects()[0]);
		return m_NBDGWizardInfo.getSelectedOpenStorageServer();

	}

	/**
	 * Declares "Wizard" as the appropriate help category, and the
	 * default help topic ID HSIDD_NBDG_SELECT_OPENSTORAGE_SERVER
	 * 
	 * @return HelpTopicInfo
	 * @see NBDGWizardPanel#getHelpTopicInfo()
	 * 
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		if (m_helpTopicInfo == null) {
			m_helpTopicInfo = new HelpTopicInfo("Wizard",
				"HSIDD_NBDG_SELECT_OPENSTORAGE_SERVER");
		}
		return m_helpTopicInfo;
	}

	/**
	 * Enables the Next button only while a row is selected.
	 */
	private void setNextButtonState() {

		if (m_table.getSelectedRow() != -1) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
		// The default button is reset after every state change.
		m_wizard.setDefaultButton();
	}

	/**
	 * Validates that the selected storage server has media servers
	 * 
	 * @return boolean
	 */
	protected boolean validatePage() {
		boolean nextStep = false;
		// With no selection this returns false without showing a message.
		if (m_table.getSelectedRowCount() != 0) {
			StorageServerInfo selectedStorageServer = (StorageServerInfo) m_table
				.getSelectedRowObjects()[0];
			// A null media server list is treated like an empty one. Either shows
			// ERROR_No_Data_Movers and blocks Next.
			if (selectedStorageServer.getMediaServerList() == null
				|| selectedStorageServer.getMediaServerList().length == 0) {
				AttentionDialog.showMessageDialog(this,
					ERROR_No_Data_Movers, DG_NBDG_wizard,
					JOptionPane.ERROR_MESSAGE);
				nextStep = false;
			} else {
				nextStep = true;
			}

		}
		return nextStep;

	}
}
