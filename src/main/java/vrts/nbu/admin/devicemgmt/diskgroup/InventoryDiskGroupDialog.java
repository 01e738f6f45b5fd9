/*
 * Swing dialog for disk pool inventory, holding a pool combo box, a Start Inventory button, a
 * results table with a status line, and Update Configuration and Clear Results buttons. It has no
 * logic of its own; a presenter drives it through setters, enable toggles and listener hooks. The
 * constructor only creates the widgets in initialize, and layout waits for packAndShow, so the
 * presenter can register listeners and load the combo box before the window is built.
 * setDialogBusy blocks input and shows a wait cursor while a backend request runs.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;

public class InventoryDiskGroupDialog extends BaseDialog implements LocalizedConstants {

	private MultilineLabel		m_lblInstruction = new MultilineLabel(LB_InventoryDGInstruction);
	private CommonLabel			m_lblSANDiskGroup = new CommonLabel(LB_DiskGroupColon);
	private LightComboBox		m_cmbDiskGroups;
	private DefaultArrayComboBoxModel m_diskGroupsModel;
	private CommonImageButton	m_cmdStartInventory;
	private InventoryDGResultTableModel m_inventoryResultTableModel;
	private JVTable  m_inventoryResultPane;

	private JVScrollPane		m_scrollResult;
	private CommonLabel			m_lblConfigUpdateStatus;
	private CommonImageButton	m_cmdUpdateConfig;
	private CommonImageButton	m_cmdClearResults;
	
	/**
	 * One Insets object is shared by every GridBag cell in all three panels: 5 pixels top, left
	 * and right, and 1 pixel bottom.
	 */
	final Insets insets = new Insets(5, 5, 1, 5);
	
	public InventoryDiskGroupDialog (Frame parent) {
		super(parent, DG_Inventory_Disk_Group , false, null);
		initialize ();  	
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	}
	
	
	/**
	 * Each call to addComponents builds new panels around the same widgets, so the layout is set
	 * up here, once, right before the window is packed and shown.
	 */
	public void packAndShow (){
		addComponents();
		pack();
		setVisible (true);
	}
	

	/**
	 * Input is blocked before the wait cursor appears and allowed again before it clears. The
	 * presenter turns this on before its capacity requests and off in their result and error
	 * callbacks.
	 */
	public void setDialogBusy(boolean busy) {
		if(busy) {
			blockInput(true);
		} 
		else {
			allowInput();
		}
		setWaitCursor(busy);
	}

	private void initialize  () {
		m_diskGroupsModel = new DefaultArrayComboBoxModel();
		m_cmbDiskGroups = new LightComboBox(m_diskGroupsModel);
		// Binding the label to the combo box lets the label's mnemonic move focus to the combo
		// box.
		m_lblSANDiskGroup.setLabelFor(m_cmbDiskGroups);
		
		m_cmdStartInventory = new CommonImageButton(BT_Start_Inventory);
		m_cmdStartInventory.setAlignment(SwingConstants.LEFT);
		
		m_inventoryResultTableModel = new InventoryDGResultTableModel();
		m_inventoryResultPane = new JVTable(m_inventoryResultTableModel);
		m_inventoryResultPane.autoAdjustColumnsToViewportSize();
		m_scrollResult = new JVScrollPane(m_inventoryResultPane);
		
		// Starts empty. The presenter fills it after a configuration update and resets it to "" on
		// Clear Results or reinit.
		m_lblConfigUpdateStatus = new CommonLabel("");
		
		m_cmdUpdateConfig = new CommonImageButton(BT_Update_Configuration);
		
		m_cmdClearResults = new CommonImageButton(BT_Clear_Results);
	}
	
	public void setDiskGroupsList(NBDiskGroupInfo[] diskGroups) {
		// The model takes the array as it comes, and the presenter sorts it before calling.
		m_diskGroupsModel.changeModel(diskGroups);
	}
	
	public NBDiskGroupInfo getSelectedDiskGroup(){
		// The cast holds because the combo model is filled only with NBDiskGroupInfo objects. The
		// result is null when nothing is selected, and the Start Inventory handler checks for
		// that.
		return (NBDiskGroupInfo)m_cmbDiskGroups.getSelectedItem();
	}
	
	public void setSelectedDiskGroup(NBDiskGroupInfo diskGroup){
		m_cmbDiskGroups.setSelectedItem(diskGroup);
	}
	
	/**
	 * removeAllRows fires a rows-deleted event, while passing null to
	 * updateInventoryResultsTableModel fires a full data-changed event; either way the table ends
	 * up empty.
	 */
	public void clearInventoryResultPane(){
		m_inventoryResultTableModel.removeAllRows();
	}
	
	public void updateInventoryResultsTableModel(InventoryDGResultRowObject[] listData){
		m_inventoryResultTableModel.setData(listData);
	}
	
	public void setConfigUpdateStatus(String updateStatus){
		m_lblConfigUpdateStatus.setText(updateStatus);
	}
	public String getConfigUpdateStatus(){
		return m_lblConfigUpdateStatus.getText();
	}
	public void enableStartInventoryButton(boolean bln){
		m_cmdStartInventory.setEnabled(bln);
	}
	
	public void enableClearResultsButton(boolean bln){
		m_cmdClearResults.setEnabled(bln);
	}
	public void enableUpdateConfigButton(boolean bln){
		m_cmdUpdateConfig.setEnabled(bln);
	}
	
	public void addStartInventoryButtonListener(ActionListener l){
		m_cmdStartInventory.addActionListener(l);
	}
	public void addClearResultsButtonListener(ActionListener l){
		m_cmdClearResults.addActionListener(l);
	}
	public void addUpdateConfigButtonListener(ActionListener l){
		m_cmdUpdateConfig.addActionListener(l);
	}
	
	private void addComponents() {
		Container cp = getContentPane ();
		cp.setLayout (new GridBagLayout ());

		// Row 0 holds the selection panel and grows only sideways (weighty 0). Row 1, the results
		// panel, takes all extra height. Row 2 holds the standard button bar.
		int yPos = 0;
		GUIHelper.addTo(cp, createDGInventoryPanel(), 0, yPos++, 1, 1, 1.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, insets, 0, 0);
		
		GUIHelper.addTo(cp, createResultsPanel(), 0, yPos++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0, 0);
		
		GUIHelper.addTo(cp, createButtonPanel("CLOSE", "help", "none", "none", "none"), 0, yPos++, 1, 1, 1.0, 0.0, GridBagConstraints.LAST_LINE_END, GridBagConstraints.HORIZONTAL, insets, 0, 0);
	}		
	
	private JPanel createDGInventoryPanel(){

		JPanel dgInvPanel = new JPanel(new GridBagLayout());
		int yPos = 0;
		// The instruction spans both grid columns. The label and combo box share the next row,
		// with only the combo box widening. The start button spans both columns below them.
		GUIHelper.addTo(dgInvPanel, m_lblInstruction, 0, yPos++, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0);
		GUIHelper.addTo(dgInvPanel, m_lblSANDiskGroup, 0, yPos, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0);
		GUIHelper.addTo(dgInvPanel, m_cmbDiskGroups, 1, yPos++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0);
		GUIHelper.addTo(dgInvPanel, m_cmdStartInventory, 0, yPos++, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0);
		
		return dgInvPanel;
	}
	
	private JPanel createResultsPanel(){
		JPanel resltsPanel = new JPanel(new GridBagLayout());
		int yPos = 0;
		GUIHelper.addTo(resltsPanel, m_scrollResult, 0, yPos++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0, 0);
		
		GUIHelper.addTo(resltsPanel, m_lblConfigUpdateStatus, 0, yPos++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0, 0);
		
		//Buttons should be right aligned
		JPanel rightAlignedButtons = new JPanel(new GridBagLayout());
		GUIHelper.addTo(rightAlignedButtons, m_cmdUpdateConfig, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0);
		GUIHelper.addTo(rightAlignedButtons, m_cmdClearResults, 1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0);
		
		// The inner button panel is anchored EAST with no fill, so it keeps its preferred width at
		// the right edge of the results panel.
		GUIHelper.addTo(resltsPanel, rightAlignedButtons, 0, yPos++, 1, 1, 1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, insets, 0, 0);
		resltsPanel.setBorder(BorderFactory.createTitledBorder(LB_Results));
		return resltsPanel;
	}
	
	public void helpButton_clicked(){
		// Opens this dialog's help topic, parented to the window that contains the dialog.
		Util.showHelpTopic("Main", "HSIDD_INVENTORY_DISK_GROUP", Util.getWindow(this));
	}
}
