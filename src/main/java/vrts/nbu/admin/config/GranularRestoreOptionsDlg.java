/*
 * Modal dialog that edits three granular-restore duplication settings kept in the parent's
 * property manager: whether duplicates are made, which storage unit receives them, and at what
 * retention level. Showing it blocks input, loads retention levels synchronously and requests
 * storage units asynchronously. The listener's refresh callback fills the unit list, copies stored
 * or cached values into the widgets and then unblocks input. OK only caches the widget state in
 * three index fields; saveGranularRestoreOptions later writes those through setPropertyForAllHosts
 * and clears them, while a blank combo entry or the middle checkbox state stands for hosts whose
 * values differ.
 */
package vrts.nbu.admin.config;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ListDataEvent;

import vrts.common.server.ServerException;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.Util;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.RetentionLevelListItem;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.StorageUnitListFilter;
import vrts.nbu.admin.icache.StorageUnitModelAdapter;
import vrts.nbu.admin.icache.StorageUnitModelEvent;
import vrts.nbu.admin.icache.storageunit.adapter.StorageUnitPortal;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

class GranularRestoreOptionsDlg extends CommonDialog implements ActionListener, LocalizedConstants, HPConstants {
	private JVButton cibOk, cibCancel, cibHelp, cibDefault;
	private DuplicationSettingsPanel m_settingsPanel;
	private TriStateCheckBox m_dupChkBox;
	private LightComboBox m_retComboBox, m_dupComboBox;
	/**
	 * Sentinel for the three cached fields below, meaning "nothing cached, read the properties on
	 * the next refresh".
	 */
	private static int UNINTIALIZED = -1;
	private HPD m_hpd;
	private PropertyManager m_propManager;
	/**
	 * Replaced by every storage unit event and read by getSTUNameList, so a callback must store it
	 * before building the name list.
	 */
	private StorageUnitInfo[] m_stuInfoArray;
	private ServerPortal m_serverPortal;
	private StorageUnitPortal m_stuAdapter;
	private StorageUnitDataListener m_StorageUnitListener;
	private Hashtable m_dsuInfoHash;
	private HashMap m_diskTypes;
	private int debugLevel = 3;
	/**
	 * Cached widget state: the checkbox field holds 0, 1 or 2 and the combo fields hold list
	 * positions. onOK and refresh set them, and saveGranularRestoreOptions resets them.
	 */
	private int m_currentChkBoxValue = UNINTIALIZED;
	private int m_currentRetComboValue = UNINTIALIZED;
	private int m_currentSTUComboValue = UNINTIALIZED;

	public GranularRestoreOptionsDlg(Dialog parent) {
		super(parent,true);
		// The parent must be an HPD; any other Dialog makes this cast throw ClassCastException.
		m_hpd = (HPD)parent;
		m_propManager = m_hpd.getPropertyManager();
		m_serverPortal = PortalControl.getServerPortal(m_hpd.getUIArgumentSupplier());
		m_stuAdapter = m_serverPortal.getStorageUnitAdapter();
		m_StorageUnitListener = new StorageUnitDataListener();
		// Registered for the dialog's lifetime, so list rebuilds happen even while the dialog is
		// hidden; cleanUp removes it.
		m_stuAdapter.addStorageUnitModelListener(m_StorageUnitListener);
			
		m_settingsPanel = new DuplicationSettingsPanel();
		//Duplication button panel
		JPanel dupDissmisbtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		cibDefault = new JVButton(BT_Defaults);
		cibDefault.addActionListener(this);
		m_dupChkBox=m_settingsPanel.getEnableDuplicatesCheckBox();
		m_retComboBox=m_settingsPanel.getRetentionComboBox();
		m_dupComboBox=m_settingsPanel.getDuplicateSTUComboBox();
		
		// Keeps LB_None in the list until the first storage unit event rebuilds it.
		m_dupComboBox.addItem(LB_None);
		// Creates OK, Cancel and Help, which cleanUp later dereferences, so this must run in the
		// constructor.
		dupDissmisbtnPanel.add(createButtonsPanelForDialog());
		this.setLayout(new GridBagLayout());
		GUIHelper.addTo(this,cibDefault,0,0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10,10,10,10),0.0,0.0);
		GUIHelper.addTo(this,m_settingsPanel,0,1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10,10,10,10),0.5,0.5);
		GUIHelper.addTo(this,dupDissmisbtnPanel,0,2, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10,10,10,10),0.0,0.0);
		
		setTitle(LB_Granular_Restore);
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		setSize((int)getPreferredSize().getWidth()+30,(int)getPreferredSize().getHeight()+30); //30 is extra space
		setLocationRelativeTo(parent);
	}
	
	public void setVisible(boolean b){
		if(b){
			// Input stays blocked until storageUnitRefreshed calls showNotBusy after the storage
			// unit list arrives.
			showBusy();
			loadData();
			super.setVisible(true);
		}else{
			super.setVisible(false);
		}
	}
	
	private void showBusy()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		blockInput(true);
	}

	private void showNotBusy()
	{
		setCursor(Cursor.getDefaultCursor());
		// Widgets are filled before input is allowed, so the user never edits stale values.
		refreshGranularRestoreOptions();
		allowInput();
	}
	 
	public void cleanUp(){
		m_stuAdapter.removeStorageUnitModelListener(m_StorageUnitListener);
		cibCancel.removeActionListener(this);
		cibDefault.removeActionListener(this);
		cibOk.removeActionListener(this);
		cibHelp.removeActionListener(this);
	}

	public void actionPerformed(ActionEvent ae) {

		if(ae.getSource() == cibOk){
			onOK();	
		}else if(ae.getSource() == cibHelp){
			Util.showHelpTopic("Main", "HEIDD_GRANULAR_RESTORE", Util.getWindow(this));
		}else if(ae.getSource() == cibCancel){
			// Cancel caches nothing; the next show reapplies the values cached at the last OK, or
			// the stored ones, so edits made before cancelling are dropped.
			setVisible(false);
		}else if(ae.getSource() == cibDefault){
			// Defaults only changes the widgets; nothing is cached until OK is pressed.
			m_dupChkBox.setSelected(HPDManager.getDefaultProperty("NBUFS_DUP_TSU_TO_DSU").equalsIgnoreCase("yes")?true:false);
			// No break, so the last case-insensitive match wins; with no match the current
			// selection is kept.
			for( int i=0; i<m_dupComboBox.getItemCount(); i++ ){
				if(((String)m_dupComboBox.getItemAt(i)).equalsIgnoreCase(HPDManager.getDefaultProperty("NBUFS_DESTINATION_DSU"))){
					m_dupComboBox.setSelectedIndex(i);
				}
			}
			// The default value is parsed and used directly as a list position; a non-numeric
			// value throws NumberFormatException.
			m_retComboBox.setSelectedIndex(Integer.parseInt(HPDManager.getDefaultProperty("NBUFS_RETENTION_LEVEL")));
		}
	}
	
	private JPanel createButtonsPanelForDialog() {
		cibHelp = new JVButton(BT_Help);
		cibCancel = new JVButton(BT_Cancel);
		cibOk = new JVButton(BT_OK);
		cibOk.addActionListener(this);
		cibCancel.addActionListener(this);
		cibHelp.addActionListener(this);
		this.getRootPane().setDefaultButton(cibOk);
		cibCancel.setDefaultCapable(false);
		cibHelp.setDefaultCapable(false);
		JPanel buttonsPanelForDialog = new JPanel(new GridLayout(1,3));
		buttonsPanelForDialog.add(cibOk);
		buttonsPanelForDialog.add(cibCancel);
		buttonsPanelForDialog.add(cibHelp);
		return buttonsPanelForDialog;
	}
	
	private void onOK(){
		// Only caches; nothing reaches the property manager until saveGranularRestoreOptions runs.
		m_currentChkBoxValue = m_dupChkBox.getState();
		m_currentRetComboValue = m_retComboBox.getSelectedIndex();
		m_currentSTUComboValue = m_dupComboBox.getSelectedIndex();
		setVisible(false);
	}

	public void refreshGranularRestoreOptions(){
		String master = m_propManager.getFirstHostName();
		// Stored values are read under "<first host>.<name>", so host "m1" gives the key
		// "m1.NBUFS_DESTINATION_DSU".
		String def = master + ".";
		// A value cached by OK takes priority over the stored properties; they are read only when
		// nothing is cached.
		if(m_currentSTUComboValue == UNINTIALIZED){
			if(m_propManager.isPropertySame("NBUFS_DESTINATION_DSU")){
				// Drops a blank mixed-value entry left by an earlier refresh, so it is not offered
				// once the values agree.
				m_dupComboBox.removeItem("");
				for( int i=0; i<m_dupComboBox.getItemCount(); i++ ){
					if(((String)m_dupComboBox.getItemAt(i)).equalsIgnoreCase(m_propManager.getProperty(def+"NBUFS_DESTINATION_DSU"))){
						m_dupComboBox.setSelectedIndex(i);
					}
				}
				m_currentSTUComboValue = m_dupComboBox.getSelectedIndex();
			}else{
				// The blank entry stands for differing values and is what save later skips.
				m_dupComboBox.addItem("");
				m_dupComboBox.setSelectedItem("");
				m_currentSTUComboValue = m_dupComboBox.getSelectedIndex();
			}
		}
		if(m_currentRetComboValue == UNINTIALIZED){
			if(m_propManager.isPropertySame("NBUFS_RETENTION_LEVEL")){
				m_retComboBox.removeItem("");
				// The position is cached only when a level's retLevel, as a string, equals the
				// stored value; with no match the field stays -1 and the final
				// setSelectedIndex(-1) clears the selection.
				for( int i=0; i<m_retComboBox.getItemCount(); i++ ){
					if(Integer.toString((((RetentionLevelListItem)m_retComboBox.getItemAt(i))).retLevel).equals((m_propManager.getProperty(def+"NBUFS_RETENTION_LEVEL")))){
						m_retComboBox.setSelectedIndex(i);
						m_currentRetComboValue = i;
					}
				}
			}else{
				m_retComboBox.addItem("");
				m_retComboBox.setSelectedItem("");
				m_currentRetComboValue = m_retComboBox.getSelectedIndex();
			}
		}
		// check box states: 0 = unchecked, 1 = indeterminate, 2 = selected
		if(m_currentChkBoxValue == UNINTIALIZED){
			if(m_propManager.isPropertySame("NBUFS_DUP_TSU_TO_DSU")){
				// Plain two-state behaviour when the value agrees; otherwise the third,
				// indeterminate state 1 marks differing values.
				m_dupChkBox.setTriStateBehavior(false);
				m_dupChkBox.setSelected(m_propManager.getProperty(def+"NBUFS_DUP_TSU_TO_DSU").equalsIgnoreCase("yes")?true:false);
				if(m_dupChkBox.isSelected())
					m_currentChkBoxValue = 2;
				else
					m_currentChkBoxValue = 0;
			}else{
				m_dupChkBox.setTriStateBehavior(true);
				m_dupChkBox.setState(1);
				m_currentChkBoxValue = 1;
			}
		}

		// Reapplied on every refresh, so choices cached by OK survive a rebuild of the combo
		// lists.
		// A rebuilt list no longer holds the blank mixed-value entry, so it is appended again.
		if(m_currentSTUComboValue >= m_dupComboBox.getItemCount()){
			m_dupComboBox.addItem("");
			m_currentSTUComboValue = m_dupComboBox.getItemCount()-1;
		}
		// Example: seven levels plus the blank at position 7; a rebuild leaves seven items, 7 >=
		// 7, so a blank is appended and the cached position is set to 7 again.
		if(m_currentRetComboValue >= m_retComboBox.getItemCount()){
			m_retComboBox.addItem("");
			m_currentRetComboValue = m_retComboBox.getItemCount()-1;
		}
		// Pushes the cached or freshly read values into the widgets on every refresh.
		m_dupChkBox.setState(m_currentChkBoxValue);
		m_dupComboBox.setSelectedIndex(m_currentSTUComboValue);
		m_retComboBox.setSelectedIndex(m_currentRetComboValue);
	}

	public void saveGranularRestoreOptions(){
		
		// State 1 writes nothing, so each host keeps its own value; 2 stores "YES" and 0 stores
		// "NO".
		if(m_currentChkBoxValue != 1){
			m_propManager.setPropertyForAllHosts("NBUFS_DUP_TSU_TO_DSU", ((m_currentChkBoxValue == 2)?"YES":"NO"));
		}
		// The blank entry is skipped here, so the cast below only ever meets a real retention
		// item.
		if(m_currentRetComboValue != UNINTIALIZED && m_retComboBox.getItemAt(m_currentRetComboValue).toString() != ""){
			m_propManager.setPropertyForAllHosts("NBUFS_RETENTION_LEVEL", Integer.toString((((RetentionLevelListItem)m_retComboBox.getItemAt(m_currentRetComboValue)).retLevel)) );
		}
		
		if(m_currentSTUComboValue != UNINTIALIZED && m_dupComboBox.getItemAt(m_currentSTUComboValue).toString() != ""){
			String selectedSTU = m_dupComboBox.getItemAt(m_currentSTUComboValue).toString();
			// The localized LB_None label is stored as the literal "NONE"; any other label is
			// stored as shown.
			if(selectedSTU != null && selectedSTU.equalsIgnoreCase(LB_None)) {
				m_propManager.setPropertyForAllHosts("NBUFS_DESTINATION_DSU", "NONE"); 
			}
			else{
				m_propManager.setPropertyForAllHosts("NBUFS_DESTINATION_DSU", selectedSTU);
			}
		}
		
		// Clearing the cache makes the following refresh reread the values just saved.
		m_currentChkBoxValue = UNINTIALIZED;
		m_currentRetComboValue = UNINTIALIZED;
		m_currentSTUComboValue = UNINTIALIZED;

		refreshGranularRestoreOptions();
	}
	
	/**
	 * Replaces the levels in the retention combo. A null list, which means the fetch failed,
	 * changes nothing.
	 */
	private void changeRetentionLevelList(RetentionLevelList levelList) {
		int colSize = 0;
		if( levelList != null ){
			// Also removes the blank mixed-value entry; refreshGranularRestoreOptions appends it
			// again when the cached position points past the end.
			m_retComboBox.removeAllItems();
			for (Enumeration e = levelList.listRetentionLevelItems(); e.hasMoreElements(); ) {
				RetentionLevelListItem o = (RetentionLevelListItem)e.nextElement();
				colSize++;
				m_retComboBox.addItem(o);
			}
		}
		// Announces the changed range 0..colSize-1, for example 0..6 for seven levels; an empty or
		// null list gives 0..0.
		m_retComboBox.contentsChanged(new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, 0, (colSize > 0 ? colSize-1 : 0)));
    }
	
	public Enumeration getSTUNameList(){
		Debug.println( this, debugLevel, "Entered getSTUNameList method");
 		StorageUnitListFilter filter = new StorageUnitListFilter();
 		// Takes the subset that getDiskSUList returns from the array of the latest storage unit
 		// event.
 		StorageUnitInfo[] storageUnitList = filter.getDiskSUList(m_stuInfoArray);
 		if(storageUnitList != null){
			Vector savedAttribs=new Vector();
			for( int i=0; i< storageUnitList.length; i++ ){
				savedAttribs.add(storageUnitList[i].getLabel());
			}
			Debug.println( this, debugLevel, "Exiting getSTUNameList method" );
			return savedAttribs.elements();
		}
		// Null when the filter returns null; the listener then leaves only LB_None in the combo.
		return null;
	}
	
	private void loadData(){
		// A failed fetch yields null, which leaves the previously loaded levels in place.
		changeRetentionLevelList(getRetentionLevelList());
 		// Returns without waiting; the result arrives through the listener callbacks, and
 		// storageUnitRefreshed ends the busy state.
 		m_stuAdapter.getStorageUnitInfo(m_StorageUnitListener);
	}
	
	private RetentionLevelList getRetentionLevelList(){
		RetentionLevelList levelList = null;
		try{
			// Either exception is printed and swallowed, so callers see only a null list.
			levelList =  RetentionLevelList.getInstance(m_hpd.getUIArgumentSupplier().getSubject(),m_hpd.getUIArgumentSupplier().getServerName());
		}
		catch(ServerException e){
			e.printStackTrace();
		}
		catch(NBUCommandExecutionException e){
			e.printStackTrace();
		}
		return levelList;
	}
	
	/**
	 * Each storage unit callback rebuilds the destination combo from the event's array, with
	 * LB_None first and the labels from getSTUNameList after it.
	 */
	private class StorageUnitDataListener extends StorageUnitModelAdapter {
		/**
		 * Called when the storage unit adapter adds a storage unit
		 * to the storage unit model.
		 * @param stuModelEvent - the event
		 * used to inform the storage unit manager
		 * that a storage unit has been added.
		 */
		public void storageUnitAdded(StorageUnitModelEvent stuModelEvent)
		{	
			Debug.println( this, debugLevel, "Entered storageUnitAdded method" );
			m_stuInfoArray = stuModelEvent.getStorageUnitInfo();
			Enumeration stunames = getSTUNameList();
			// Rebuilding discards the blank entry and the selection; the cached position is
			// reapplied on the next refresh.
			m_dupComboBox.removeAllItems();
			m_dupComboBox.addItem(vrts.LocalizedConstants.LB_None);
			while(stunames != null && stunames.hasMoreElements()){
				m_dupComboBox.addItem(stunames.nextElement());
			}
			Debug.println( this, debugLevel, "Exiting the storageUnitAdded Method." );
		}
		
		/**
		 * Called when the storage unit adapter deletes a storage unit
		 * from the storage unit model.
		 * @param stuModelEvent - the event
		 * used to inform the storage unit manager
		 * that a storage unit has been deleted.
		 */
		public void storageUnitDeleted(StorageUnitModelEvent stuModelEvent)
		{
			Debug.println( this, debugLevel, "Entered storageUnitDeleted method");
			m_stuInfoArray = stuModelEvent.getStorageUnitInfo();
			Enumeration stunames = getSTUNameList();
			m_dupComboBox.removeAllItems();
			m_dupComboBox.addItem(vrts.LocalizedConstants.LB_None);
			while(stunames != null && stunames.hasMoreElements()){
				m_dupComboBox.addItem(stunames.nextElement());
			}
			Debug.println( this, debugLevel, "Exiting the storageUnitDeleted Method." );
		}
		
		/**
		 * Called when the storage unit adapter refreshes
		 * the storage unit model.
		 * @param stuModelEvent - the event
		 * used to inform the storage unit manager
		 * that the storage units have been refreshed.
		 */
		public void storageUnitRefreshed(StorageUnitModelEvent stuModelEvent)
		{
			Debug.println( this, debugLevel, "Entered storageUnitRefereshed method" );
			m_stuInfoArray = stuModelEvent.getStorageUnitInfo();
			Enumeration stunames = getSTUNameList();
			m_dupComboBox.removeAllItems();
			m_dupComboBox.addItem(vrts.LocalizedConstants.LB_None);
			while(stunames != null && stunames.hasMoreElements()){
				m_dupComboBox.addItem(stunames.nextElement());
			}
			Debug.println( this, debugLevel, "Exiting the storageUnitRefereshed Method." );
			// Only this callback ends the busy state that setVisible(true) starts.
			showNotBusy();
		}
		
		public void portalException(PortalExceptionEvent portalExceptionEvent)
		{
			// Reports the portal failure in an error dialog over the parent window, titled with
			// the granular-restore label.
			AttentionDialog.showMessageDialog(getParent(), portalExceptionEvent.getPortalException().getMessage(), vrts.nbu.LocalizedConstants.LB_Granular_Restore, javax.swing.JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Holds the three editing widgets; the dialog gets them through the getters and reads and
	 * writes them directly.
	 */
	private class DuplicationSettingsPanel extends JPanel implements LocalizedConstants{
		private LightComboBox duplicateSTUComboBox;
		private JVLabel duplicateSTULabel;
		private TriStateCheckBox enableDuplicatesCheckBox;
		private JPanel grSettingPanel;
		private LightComboBox retentionComboBox;
		private JVLabel retentionLabel;
	
		public DuplicationSettingsPanel(){
			initComponents();
		}
		
		private void initComponents() {
        	grSettingPanel = new JPanel();
        	enableDuplicatesCheckBox = new TriStateCheckBox();
        	duplicateSTULabel = new JVLabel();
        	duplicateSTUComboBox = new LightComboBox();
        	retentionLabel = new JVLabel();
        	retentionComboBox = new LightComboBox();
	
	        grSettingPanel.setLayout(new GridBagLayout());
	
	        enableDuplicatesCheckBox.setText(LB_ENABLE_DUPLICATE_IMAGES_FOR_GRANULAR_RESTORE);
	        enableDuplicatesCheckBox.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
	        enableDuplicatesCheckBox.setMargin(new Insets(0,0,0,0));
	        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
	        gridBagConstraints2.gridx = 0;
	        gridBagConstraints2.gridy = 0;
	        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints2.weightx = 1.0;
	        gridBagConstraints2.gridwidth = 4;
	        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
	        gridBagConstraints2.insets = new Insets(2, 2, 10, 2);
	        // The checkbox spans four columns across the top row with extra bottom spacing before
	        // the indented rows.
	        grSettingPanel.add(enableDuplicatesCheckBox, gridBagConstraints2);
	        enableDuplicatesCheckBox.addItemListener(new ItemListener() {
	            public void itemStateChanged(ItemEvent evt) {
	                enableDuplication(evt);
	            }
	        });
	
	        duplicateSTULabel.setText(LB_DUPLICATION_STORAGE_UNIT);
	        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
	        gridBagConstraints3.gridx = 0;
	        gridBagConstraints3.gridy = 1;
	        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
	        // The left inset of 20 indents the label and combo rows under the checkbox.
	        gridBagConstraints3.insets = new Insets(2, 20, 2, 2);
	        grSettingPanel.add(duplicateSTULabel, gridBagConstraints3);
	
	        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
	        gridBagConstraints4.gridx = 0;
	        gridBagConstraints4.gridy = 2;
	        gridBagConstraints4.gridwidth = 4;
	        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints4.weightx = 1.0;
	        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
	        gridBagConstraints4.insets = new Insets(2, 20, 2, 2);
	        grSettingPanel.add(duplicateSTUComboBox, gridBagConstraints4);
	        // Both combos start disabled and change only through enableDuplication on checkbox
	        // item events.
	        duplicateSTUComboBox.setEnabled(false);
	        duplicateSTULabel.setLabelFor(duplicateSTUComboBox);
	
	        retentionLabel.setText(LB_RETENTION_SHARE);
	        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
	        gridBagConstraints5.gridx = 0;
	        gridBagConstraints5.gridy = 3;
	        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints5.anchor = GridBagConstraints.NORTHWEST;
	        gridBagConstraints5.insets = new Insets(2, 20, 2, 2);
	        grSettingPanel.add(retentionLabel, gridBagConstraints5);
	
	        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
	        gridBagConstraints6.gridx = 0;
	        gridBagConstraints6.gridy = 4;
	        gridBagConstraints6.gridwidth = 4;
	        gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints6.weightx = 1.0;
	        gridBagConstraints6.anchor = GridBagConstraints.NORTHWEST;
	        gridBagConstraints6.insets = new Insets(2, 20, 2, 2);
	        grSettingPanel.add(retentionComboBox, gridBagConstraints6);
	        retentionComboBox.setEnabled(false);
	        retentionLabel.setLabelFor(retentionComboBox);
	                
	        grSettingPanel.updateUI();
	
	        setLayout(new GridBagLayout());
	
	        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
	        gridBagConstraints1.gridx = 0;
	        gridBagConstraints1.gridy = 0;
	        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	        gridBagConstraints1.weightx = 1.0;
	        gridBagConstraints1.weighty = 0.5;
	        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	        gridBagConstraints1.insets = new Insets(0, 0, 0, 0);
	        // The inner panel fills one stretched cell of the outer layout, anchored to the top
	        // left.
	        add(grSettingPanel, gridBagConstraints1);
	        
		}
		
		private void enableDuplication(java.awt.event.ItemEvent evt) {
	        if (evt.getStateChange() != 0) {
	            duplicateSTUComboBox.setEnabled(true);
	            retentionComboBox.setEnabled(true);
	        }
	        else {
	            duplicateSTUComboBox.setEnabled(false);
	            retentionComboBox.setEnabled(false);
	        }
    	}
    	
    	public LightComboBox getDuplicateSTUComboBox() {
    		return duplicateSTUComboBox;
    	}
		
		public TriStateCheckBox getEnableDuplicatesCheckBox() {
    		return enableDuplicatesCheckBox;
    	}
    	
    	public LightComboBox getRetentionComboBox() {
    		return retentionComboBox;
    	}
		
	}
}
