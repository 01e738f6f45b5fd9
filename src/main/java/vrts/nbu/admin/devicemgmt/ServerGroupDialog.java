/*
 * Builds the Swing dialog for creating or editing a server group. Name, type, state and
 * description fields sit above two server tables, one for servers in the group and one for servers
 * not in it, with Add and Remove buttons between them. Widgets are created in the constructor but
 * laid out only in packAndShow, so a caller can attach listeners and fill data before the dialog
 * appears. Apart from dropping the HA appliance type from both combo boxes, the dialog keeps no
 * rules of its own: events go to listeners passed in, and its setters and getters copy values to
 * and from the widgets.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.icache.devicemgmt.servergroups.dto.ServerGroupServerInfo;

public class ServerGroupDialog extends BaseDialog
									implements LocalizedConstants {
	//components - server group details panel
	private CommonLabel lblServerGroupName 	= new CommonLabel(LBc_Server_Group_Name);
	private CommonLabel lblServerGroupType 	= new CommonLabel(LBc_Server_Group_Type);
	private CommonLabel lblState 			= new CommonLabel(LBc_State);
	private CommonLabel lblDescription 		= new CommonLabel(LBc_Description_D);
	private CommonTextField txtServerGroupName;
	private LightComboBox cmbServerGroupType;
	private LightComboBox cmbState;
	private CommonTextField txtDescription;
	
	//components - servers panel
	private ServerTableModel m_ServerTableModelServerInGroup 		= null;
	private JVTable m_ServerTableServerInGroup 						= null;
	private JVTablePane m_ServerPaneServerInGroup 					= null;
	private JVScrollPane m_InScroller 								= null;
	
	private ServerTableModel m_ServerTableModelServerNotInGroup		= null;
	private JVTable m_ServerTableServerNotInGroup 					= null;
	private JVTablePane m_ServerPaneServerNotInGroup 				= null;
	private JVScrollPane m_NotInScroller 							= null;
	
	private CommonImageButton btnAdd;
	private CommonImageButton btnRemove;



	private CommonLabel lblServersInGroup = new CommonLabel(LBc_Server_In_Group);
	private CommonLabel lblServersNotGroup = new CommonLabel(LBc_Server_Not_In_Group);
	
	/**
	 * Labels use insets, which leave a 1-pixel gap below; fields use inset, which leaves a 1-pixel
	 * gap above. Together they keep each label close to the field under it and leave 5 pixels
	 * between pairs.
	 */
	final Insets insets = new Insets(5,5,1,5);
	final Insets inset = new Insets(1,5,5,5);

	public ServerGroupDialog(Frame parent) {
		// The dialog always starts with the new-group title.
		super(parent, FMT_New_Server_Group, false, null);
		initilize();	
	}
	
	public void packAndShow(){
		// Components are placed only at this point. After pack, the size is fixed at 425 by 575
		// pixels plus the window's border insets, which overrides the packed size.
		addComponents();		
		pack();
		setSize(getInsets().left+getInsets().right+425, getInsets().top+getInsets().bottom+575);
		setVisible(true);
	}
	
	private void initilize(){
		//-------server group details panel
		txtServerGroupName 		= new CommonTextField();
		// The group name is capped at 128 characters and checked by the label validator as it is
		// typed.
		txtServerGroupName.addValidator(new DefaultLabelValidator());
		txtServerGroupName.setMaximumLength(128);		
		lblServerGroupName.setLabelFor(txtServerGroupName);
		
		cmbServerGroupType 		= new LightComboBox();
		lblServerGroupType.setLabelFor(cmbServerGroupType);
		
		cmbState 				= new LightComboBox();
		lblState.setLabelFor(cmbState);
		
		txtDescription = new CommonTextField();
		lblDescription.setLabelFor(txtDescription);
		
		//--- servers panel
		
		//---
		m_ServerTableModelServerInGroup = new ServerTableModel();
		m_ServerPaneServerInGroup = new JVTablePane(m_ServerTableModelServerInGroup);
		m_ServerTableServerInGroup = m_ServerPaneServerInGroup.getTable();
		lblServersInGroup.setLabelFor(m_ServerPaneServerInGroup);
		
		m_ServerTableServerInGroup.autoAdjustColumnsToViewportSize();
		
		m_InScroller = new JVScrollPane(m_ServerTableServerInGroup);
		FocusedLineBorder m_inFocusedLineBorder = new FocusedLineBorder(getBackground(), m_ServerTableServerInGroup,
				m_InScroller);
		// The focus border is placed outside the scroller's existing border, so both are drawn.
		m_InScroller.setBorder(new javax.swing.border.CompoundBorder(m_inFocusedLineBorder, m_InScroller.getBorder()));
		
		//---
		m_ServerTableModelServerNotInGroup = new ServerTableModel();
		m_ServerPaneServerNotInGroup = new JVTablePane(m_ServerTableModelServerNotInGroup);
		m_ServerTableServerNotInGroup = m_ServerPaneServerNotInGroup.getTable();
		lblServersNotGroup.setLabelFor(m_ServerPaneServerNotInGroup);
		m_NotInScroller = new JVScrollPane(m_ServerTableServerNotInGroup);
		m_ServerTableServerNotInGroup.autoAdjustColumnsToViewportSize();
		
		FocusedLineBorder m_notInFocusedLineBorder = new FocusedLineBorder(getBackground(),
				m_ServerTableServerNotInGroup, m_NotInScroller);
		m_NotInScroller
				.setBorder(new javax.swing.border.CompoundBorder(m_notInFocusedLineBorder, m_NotInScroller.getBorder()));
		
		//---- remove the columns from both the servers list
		TableColumn serverGpNameColumn = m_ServerTableServerInGroup.getColumn("CH_Server_Group_Name");
		m_ServerTableServerInGroup.removeColumn(serverGpNameColumn);
		
		TableColumn serverGpTypeColumn = m_ServerTableServerInGroup.getColumn("CH_Server_Group_Type");
		m_ServerTableServerInGroup.removeColumn(serverGpTypeColumn);
		
		serverGpNameColumn = m_ServerTableServerNotInGroup.getColumn("CH_Server_Group_Name");
		m_ServerTableServerNotInGroup.removeColumn(serverGpNameColumn);
		
		serverGpTypeColumn = m_ServerTableServerNotInGroup.getColumn("CH_Server_Group_Type");
		m_ServerTableServerNotInGroup.removeColumn(serverGpTypeColumn);
		
		//--- buttons
		btnAdd = new CommonImageButton(URL_GF_upArrow, BT_Add);
		btnRemove = new CommonImageButton(URL_GF_downArrow, BT_Remove);
		
		btnAdd.setAlignment(2);
		btnRemove.setAlignment(2);
		
		// set default button
		setDefaultButton(getButton("OK"));
	}
		
	//listener
	public void addAddButtonListener(ActionListener l) {
		btnAdd.addActionListener(l);
	}

	public void addRemoveButtonListener(ActionListener l) {
		btnRemove.addActionListener(l);
	}
	
	public void addServerInGroupListener(ListSelectionListener l){
		m_ServerTableServerInGroup.addListSelectionListener(l);
	}
	
	public void addServerNotInGroupListener(ListSelectionListener l){
		m_ServerTableServerNotInGroup.addListSelectionListener(l);
			
	}
	
	public void addServerGroupListener(ActionListener l) {
		cmbServerGroupType.addActionListener(l);
	}
	
	public void setServerName(String name) {
		txtServerGroupName.setText(name);
	}

	public String getServerName() {
		return txtServerGroupName.getText();
	}
	
	public void enableServerName(boolean enable){
		txtServerGroupName.setEditable(enable);
	}
		
	/**
	 * The items must really be a String array, because createComboBoxModel casts them; any other
	 * array type throws ClassCastException.
	 */
	public void setServerType(Object[] items) {
		cmbServerGroupType.setModel(createComboBoxModel(items));
	}
	
	/**
	 * The index is into the filtered list. Example: for items {A, HA type, B}, the combo holds {A,
	 * B}, so selecting B returns 1, not the 2 it has in the array passed to setServerType.
	 */
	public int getSelectedServerType() {
		return cmbServerGroupType.getSelectedIndex();
	}
	/**
	 * Takes an index in the same filtered list, not in the array passed to setServerType.
	 */
	public void setSelectedServerType(int sel) {
		cmbServerGroupType.setSelectedIndex(sel);
	}
	
	public void setSelectedServerType(Object selObj) {
		cmbServerGroupType.setSelectedItem(selObj);
	}
	
	
	/**
	 * Goes through the same filter as the type combo, so an HA appliance entry is dropped here too
	 * and indexes shift in the same way.
	 */
	public void setState(Object[] items) {
		cmbState.setModel(createComboBoxModel(items));
	}
	
	public int getSelectedState() {
		return cmbState.getSelectedIndex();
	}
	public void setSelectedState(int sel) {
		cmbState.setSelectedIndex(sel);
	}
	
	
	public void setSelectedState(Object selObj) {
		cmbState.setSelectedItem(selObj);
	}
	
		
	public void setDescription(String description) {	
		txtDescription.setText(description);	
	}
	
	public String getDescription(){
		return txtDescription.getText();
	}
	
	//servers in group
	public void setServerInGroup(ServerGroupServerInfo[] serverGroupServerInfo) {
		m_ServerTableModelServerInGroup.setData(serverGroupServerInfo);
	}
	
	public int[] getSelectedServerInGroup() {
		return m_ServerTableServerInGroup.getSelectedDataModelRows();
	}
	
	public Object[] getSelectedServerInGroupObject() {
		return m_ServerTableServerInGroup.getSelectedRowObjects();
	}
	
	public void setSelectedServerInGroup(int[] rows){
	
	}
	
	//servers not in the group
	
	public void setServerNotInGroup(ServerGroupServerInfo[] serverGroupServerInfo) {
		m_ServerTableModelServerNotInGroup.setData(serverGroupServerInfo);
	}
	
	public int[] getSelectedServerNotInGroup() {
		return m_ServerTableServerNotInGroup.getSelectedDataModelRows();
	}
	
	public Object[] getSelectedServerNotInGroupObject() {
		return m_ServerTableServerNotInGroup.getSelectedRowObjects();
	}
	
	public void setSelectedServerNotInGroup(int[] rows){
		
	}
	
	//button states
	public void setAddButtonEnable(boolean enable){
		btnAdd.setEnabled(enable);
	}
	
	public void setRemoveButtonEnable(boolean enable){
		btnRemove.setEnabled(enable);
	}
	
	
	/**
	 * The content pane has three rows: group details at gridy 0, the server tables at gridy 10,
	 * which are the only part weighted to take extra space, and the button panel at gridy 20,
	 * anchored bottom right.
	 */
	private void addComponents(){
		Container dialogPane = getContentPane();
		dialogPane.setLayout(new GridBagLayout());
		GUIHelper.addTo(dialogPane,createServerGroupPanel(), 0, 0, 40, 5, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, insets, 0, 0);
		GUIHelper.addTo(dialogPane,createServersPanel(), 0, 10, 40, 5, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0, 0);
		GUIHelper.addTo(dialogPane,createButtonPanel(false, false), 0, 20, 40, 1, 0.0, 0.0, GridBagConstraints.LAST_LINE_END, GridBagConstraints.HORIZONTAL, insets, 0, 0);
			
	}
	
	/**
	 * Labels sit on even rows and their fields on the odd row below them. Only the name field
	 * stretches across, and the description spans four rows and takes extra space in both
	 * directions.
	 */
	private JPanel createServerGroupPanel(){
		JPanel parent = new JPanel(new GridBagLayout());
		GUIHelper.addTo(parent, lblServerGroupName, 0, 0, 25, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, insets, 0, 0);
		GUIHelper.addTo(parent, txtServerGroupName, 0, 1, 35, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, inset, 0, 0);
		
		GUIHelper.addTo(parent, lblServerGroupType, 0, 2, 25, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0, 0);
		GUIHelper.addTo(parent, cmbServerGroupType, 0, 3, 30, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, inset, 0, 0);
		
		GUIHelper.addTo(parent, lblState, 0, 4, 25, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0, 0);
		GUIHelper.addTo(parent, cmbState, 0, 5, 30, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, inset, 0, 0);
		
		GUIHelper.addTo(parent, lblDescription, 0, 6, 25, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0, 0);
		GUIHelper.addTo(parent, txtDescription, 0, 7, 40, 4, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, inset, 0, 0);
		
		return parent;
	}
	
	/**
	 * The in-group table fills rows 1 to 4, the right-aligned Add and Remove panel row 5, and the
	 * not-in-group label and table rows 6 to 10. Both tables have weight 1.0, so they share extra
	 * height equally.
	 */
	private JPanel createServersPanel(){
		JPanel parent = new JPanel(new GridBagLayout());
		GUIHelper.addTo(parent, lblServersInGroup, 0, 0, 5, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0, 0);
		GUIHelper.addTo(parent, m_InScroller, 0, 1, 8, 4, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, inset, 0, 0);
		
		//panel for the buttons
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panel.add(btnAdd);
		panel.add(btnRemove);
		GUIHelper.addTo(parent, panel, 0, 5, 8, 1, 0.0,0.0, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, insets, 0, 0);
		
		GUIHelper.addTo(parent, lblServersNotGroup, 0, 6, 8, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0);
		GUIHelper.addTo(parent, m_NotInScroller, 0, 7, 8, 4, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, inset, 0, 0);
		return parent;
	}

	// the HA appliance type is left out of the selectable items
	private DefaultComboBoxModel createComboBoxModel(Object[] items){
		List l = new ArrayList();
		for(String s:(String[])items){
			if(!TYPE_HAAPPLIANCE.equals(s)){
				l.add(s);
			}
		}
		String[] variantItems= (String[]) l.toArray(new String[0]);
		
		return new DefaultComboBoxModel(variantItems);
	}
	
	/**
	 * Clicking OK only fires an "OK" action command; any listener attached to the dialog decides
	 * what happens next.
	 */
	protected void okButton_clicked() {
		fireActionPerformed("OK");
	}	
}
