/*
 * Drives a wizard page that lists the disk volumes of the chosen storage server(s) and lets the
 * user check the ones to use. Each time the page is shown, initialize clears the table, asks the
 * disk-group portal for volumes with this panel as listener, and configures the add-volume button
 * and the Region column for the server type. The portal answers through
 * openStorageServerVolumesFetched or portalException, and these refill the table and toggle busy
 * state. Check-box changes drive the size totals and the Next button. Before moving on,
 * validatePage checks the selection and may run key creation, and getNextArgument stores the
 * selection in the shared wizard info.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.devicemgmt.DiskVolumesTableModel;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudConnectConfigFile;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public class SelectVolumesPanel extends NBDGWizardPanel implements vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants, 
																   NBDGWizardConstants, 
																	ListSelectionListener,
																	OpenStorageFetchListener
{
	JVLabel m_lblStorageServerType, lblNoVolumesFound, tableLabel;
	private DiskVolumesTableModel  m_tableModel;
	private CheckBoxTableMap m_checkBoxMap;
	private JVTable m_table;
	private JVTablePane m_tablePane;
	private NBDGWizard m_wizard;
	private JVLabel m_lblTotalRawSize, m_lblTotalUsableSize, storageServer,addNewLabel;
	private CommonImageButton createCloudStorageVolumeButton;
	private CreateVolumeAction createVolumeAction_ = null;
	private AddNewVolumeDialog addNewVolumeDialog = null;
	private JPanel totalSizePanel;
	private MultilineLabel footerNote;
	/**
	 * Volumes from the most recent fetch; the same array is handed to the table model.
	 */
	private DiskVolumeInfo[] m_diskVolumes;
   /**
    * Holds the Region column while it is hidden from the view, and is null while it is shown;
    * showRegion uses this to avoid removing or adding it twice.
    */
   private TableColumn regionTableColumn;
	
	/**
	 * The wizard is cast from the shared wizard info here, so the later calls to its progress and
	 * default-button methods rely on that cast succeeding.
	 */
	public SelectVolumesPanel(NBDGWizardInfo wizInfo) {
		super(PANEL_SELECTVOLUMES, wizInfo, LB_NBDG_wizard_SelectVolumes_MH, 
		      LB_NBDG_wizard_SelectVolumes);
		m_wizard = (NBDGWizard)m_NBDGWizardInfo.getWizard();
		setFooterText(LB_To_continue_click_Next);
	}
	
	/**
	 * @see vrts.nbu.admin.devicemgmt.sandiskgroupwiz.NBDGWizardPanel#initialize(java.lang.Object)
	 */	
	public void initialize(Object arg){
		// The table is emptied before the fetch starts, so rows from another storage server never
		// stay visible while the new list loads.
		m_lblStorageServerType.setText(m_NBDGWizardInfo.getSelectedSTSType());
		resetTable();
		fetchVolumeList();
		setNextButtonState();
		updateTotalSizeLabels();
		// Clears the check marks only on the first showing; openStorageServerVolumesFetched clears
		// them again once data arrives.
		if(firstTimeShown) //reset the checkbox map
			resetCheckBoxMap();
		setFirstTimeShown(false);
		// There are three cases: a cloud-enabled server that is neither AdvancedDisk nor PureDisk
		// gets the reflective cloud volume action, AdvancedDisk gets the local add-volume dialog,
		// and every other type hides the add controls and the Region column.
		if(!m_NBDGWizardInfo.getSelectedSTSType().equals("AdvancedDisk") 
					&& !m_NBDGWizardInfo.getSelectedSTSType().equals("PureDisk")
					&& m_NBDGWizardInfo.getSelectedOpenStorageServer().isCloudEnabled())
		{
         //The Region
         showRegion(m_NBDGWizardInfo.getSelectedOpenStorageServer().isRegionSupported());

		   // The action is built only once and then reused on later showings; it picks its
		   // provider dialog from the server selected at click time.
		   if(createVolumeAction_ == null)
			{
			   createVolumeAction_ = new CreateVolumeAction(this.getNBDGWizardInfo().getServerPortal(),(JDialog)this.getNBDGWizardInfo().getDialog(this),m_tableModel.getData(),m_NBDGWizardInfo.getSelectedOpenStorageServer());
			}			
			// initialize can run many times, so the old listeners are removed first; without this,
			// each showing would add one more handler and one click would open the dialog several
			// times.
			removeButtonActionListeners();
			createCloudStorageVolumeButton.addActionListener(createVolumeAction_);
			
			createCloudStorageVolumeButton.setVisible(true);
			addNewLabel.setVisible(true);
		}
		else if (m_NBDGWizardInfo.getSelectedSTSType().equals("AdvancedDisk"))
		{
         //Do not show Region Column
         showRegion(false);
			addNewLabel.setVisible(true);
			createCloudStorageVolumeButton.setVisible(true);
			addNewLabel.setText(LB_NBDG_Select_Volumes_mesg);
			removeButtonActionListeners();
			createCloudStorageVolumeButton.addActionListener( new ActionListener() {
			   public void actionPerformed(ActionEvent ae)
			   {
			      // The dialog is created lazily on the first click and reused afterwards, so it
			      // keeps the wizard dialog and volume data it was built with.
			      if(addNewVolumeDialog == null)
			     		addNewVolumeDialog = new AddNewVolumeDialog((CommonDialog)getNBDGWizardInfo().getDialog(m_wizard),getNBDGWizardInfo(),m_tableModel.getData());
			     		
			     	addNewVolumeDialog.showDialog(true);
			   }				
			});
		}
		else
		{
		   //Do not show Cloud Button and Region Column
         showRegion(false);
		   addNewLabel.setVisible(false);
		   createCloudStorageVolumeButton.setVisible(false);
		   tableLabel.setText(LB_NBDG_Select_Volumes_mesg);
		}
		
	}
	
	/**
	 * Unchecks every row now in the model; it must run after the model data changes so that check
	 * marks are not carried over to different volumes by row index.
	 */
	private void resetCheckBoxMap(){
		for(int i =0; i < m_tableModel.getRowCount(); i++){
			m_checkBoxMap.setSelected(false, i);
		}
	}

	/**
	 * Components are stacked one per grid row, with panelRow advancing after each row: type label
	 * and value, table caption, table, add-volume row, totals, no-volumes message, footer note.
	 * initializeTable must run before m_tablePane is placed.
	 */
	protected Component createMainPanel() {		
		JPanel mainPanel = new JPanel(new GridBagLayout());
		JPanel buttonPanel = new JPanel(new GridBagLayout());
		storageServer	= new JVLabel(LBc_StorageServer);
		JVLabel stsType = new JVLabel(LBc_StorageServerType);
		tableLabel = new JVLabel(LB_NBDG_Select_Volumes_mesg);
		addNewLabel     = new JVLabel(LB_Add_New_Volume);
		m_lblStorageServerType  = new JVLabel("");
		createCloudStorageVolumeButton = new CommonImageButton(LB_AddNewVolumeBtn);
		footerNote = new MultilineLabel(LB_NBDG_Wizard_Volume_Selection_Panel_Note, 3, 45);
		initializeTable();
		int panelRow = 0;
		GUIHelper.addTo(mainPanel, stsType , 0, panelRow, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 10, 10), 0d, 0d, 1, 1);
		GUIHelper.addTo(mainPanel, m_lblStorageServerType, 1, panelRow++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 10, 10), 1.0d, 0d, 1, 1);
		GUIHelper.addTo(mainPanel, tableLabel, 0, panelRow++, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 5, 10), 0d, 0d, GridBagConstraints.REMAINDER, 1);		
		GUIHelper.addTo(mainPanel, m_tablePane, 0, panelRow++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 0, 10, 40), 1.0d, 0d, GridBagConstraints.REMAINDER, 1);
		GUIHelper.addTo(buttonPanel, addNewLabel , 0,0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
			    new Insets(0,0,0,0), 1.0,0d,1,1);
		GUIHelper.addTo(buttonPanel, createCloudStorageVolumeButton, 1,0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
				new Insets(0,0,0,0), 1.0,0d,1,1);
		GUIHelper.addTo(mainPanel, buttonPanel, 0, panelRow++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5,0,10,40),1d,0d,GridBagConstraints.REMAINDER,1);	
		// Also creates the two value labels that updateTotalSizeLabels writes into.
		totalSizePanel = getTotalSizePanel();
		GUIHelper.addTo(mainPanel, totalSizePanel , 0, panelRow++, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
		      new Insets(0, 0, 10, 40), 0d, 0d, GridBagConstraints.REMAINDER, 1);
		lblNoVolumesFound = new JVLabel(LB_Novolumefound_Mesg);
		GUIHelper.addTo(mainPanel, lblNoVolumesFound , 0, panelRow++, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			    new Insets(0, 0, 10, 0), 0d, 0d, GridBagConstraints.REMAINDER, 1);
		GUIHelper.addTo(mainPanel, footerNote , 0, panelRow++, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(10, 0, 10, 10), 0d, 0d, GridBagConstraints.REMAINDER, 1);

		return mainPanel;		
	}		

   /**
    * The model starts with region support on, so its Region column exists at index 4 and
    * showRegion can later remove it from the view.
    */
   private void initializeTable()
   {
      m_tableModel = new DiskVolumesTableModel();
      m_tableModel.setRegionSupported(true);
		m_checkBoxMap = new CheckBoxTableMap(m_tableModel);	
		m_tablePane = new JVTablePane(m_checkBoxMap);
		m_table = m_tablePane.getTable();
		// Row highlighting is single-select; choosing several volumes is done through the check
		// boxes in column 0, not through row selection.
		m_table.setMultipleSelectionAllowed(false);
		m_table.addListSelectionListener(this);
		m_table.setAutoResizeMode(JVTable.AUTO_RESIZE_ALL_COLUMNS);
		Dimension d = new Dimension(400,150);
		m_tablePane.setPreferredSize(d);
		m_tablePane.setMaximumSize(d);
		(new CheckBoxCellEditToolkit()).install(m_table,0);  // installs the checkbox editor/renderer for column index 0
   }

   /**
    * Hides or restores the Region column. Hiding updates the model flag and removes view column 4
    * once, keeping it in regionTableColumn. Showing puts the stored column back and clears the
    * field, so repeated calls with the same flag change nothing.
    */
   private void showRegion(boolean bShow)
   {
      if(!bShow)
      {
         m_tableModel.setRegionSupported(false);
         if (regionTableColumn == null)
         {
            regionTableColumn = m_table.getColumnModel().getColumn(4);
            m_table.removeColumn(regionTableColumn);
         }
      }
      else
      {
         m_tableModel.setRegionSupported(true);
         if (regionTableColumn != null)
         {
            m_table.addColumn(regionTableColumn);
            regionTableColumn = null;
         }
      }
   }
	/**
	 * @see vrts.nbu.admin.devicemgmt.sandiskgroupwiz.NBDGWizardPanel#getNextArgument()
	 */
	public Object getNextArgument()	{
		// Copies the checked rows into the wizard info, so the next panel reads the same array
		// this method returns.
		m_NBDGWizardInfo.setSelectedDiskVolumeList(getSelectedVolumes());;
		return m_NBDGWizardInfo.getSelectedDiskVolumeList();
	}

	/**
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	public void valueChanged(ListSelectionEvent e) {
		updateTotalSizeLabels();
		setNextButtonState();		
	}	

	/**
	 * Sums the raw and usable sizes of the checked rows. A negative total is shown with the
	 * unlimited text, not a number. Raw size is shown in the unit picked for the usable total, so
	 * both labels use one unit; for example, with 2 GB usable the raw figure is also written in
	 * GB.
	 */
	private void updateTotalSizeLabels(){
		long totalRawSize = 0;
		long totalUsableSize = 0;
		for(int i = 0; i < m_checkBoxMap.getRowCount(); i++){
			if(m_checkBoxMap.isSelected(i)){
				DiskVolumeInfo volInfo = (DiskVolumeInfo) m_tableModel.getRowObject(i);
				totalUsableSize+= volInfo.getUsableSize();
				totalRawSize+=volInfo.getRawSize();
			}
		}
		if(totalUsableSize<0)
			m_lblTotalUsableSize.setText(LB_CTS_Wizard_Unlimited);
		else
			m_lblTotalUsableSize.setText(vrts.common.utilities.Util.sizeToString(totalUsableSize));
			
		if(totalRawSize<0)
			m_lblTotalRawSize.setText(LB_CTS_Wizard_Unlimited);
		else
			m_lblTotalRawSize.setText(Util.sizeToStringInReqUnit(totalRawSize, Util.getSizeUnit(totalUsableSize)));
	}
	
	/**
	 * Does nothing when the table is already empty; otherwise it sets an empty array, not null,
	 * and clears the check marks.
	 */
	private void resetTable(){
		if(m_tableModel.getData()!=null && m_tableModel.getData().length > 0){
			m_tableModel.setData(new DiskVolumeInfo[0]);
			resetCheckBoxMap();
		}	
	}
	
	/**
	 * Enables Next as soon as any row is checked and returns. With nothing checked, it disables
	 * Next and asks the wizard to set its default button again.
	 */
	private void setNextButtonState(){
		
		for(int i = 0; i < m_checkBoxMap.getRowCount(); i++){
			if(m_checkBoxMap.isSelected(i)){
				nextButton.setEnabled(true);
				return;				
			}
		}
		nextButton.setEnabled(false);
		m_wizard.setDefaultButton();
	}

	/**
	 * @see vrts.nbu.admin.devicemgmt.sandiskgroupwiz.NBDGWizardPanel#getNextPanel()
	 */
	public int getNextPanel() {
		return PANEL_DISKPOOLPROPERTIES;
	}
	
	/**
	 * Routine to get the previous flow
	 */
	public int getPreviousPanel(){
		// Goes back to the single or the multiple storage-server panel, depending on the wizard
		// info; when the wizard was not launched on its own, it returns -1 rather than a panel id.
		if(m_wizard.isLaunchedIndependent()){
			if(m_NBDGWizardInfo.isMultipleStorageServersAllowed())
				return PANEL_STORAGESERVERSADV;
			else 	
				return PANEL_STORAGESERVERS;
		}else
			return -1;
	}
	
	/**
	 * Disables the controls before the request and passes this panel as the listener; the wizard
	 * stays busy until one of the two callbacks calls showNotBusy.
	 */
	private void fetchVolumeList() {
		showBusy();
		// With multiple servers allowed, volumes are fetched for the whole server list; otherwise
		// they are fetched for the single selected open-storage server.
		if(m_NBDGWizardInfo.isMultipleStorageServersAllowed())
			m_NBDGWizardInfo.getDiskGroupPortal().fetchDiskVolumesForStorageServers(m_NBDGWizardInfo.getStorageServers() , this);
		else
			m_NBDGWizardInfo.getDiskGroupPortal().fetchOpenStorageServerVolumeList(m_NBDGWizardInfo.getSelectedOpenStorageServer() , this);
	}
	
	public void openStorageServerListFetched(StorageServerInfo[] sstsList) {
	}

	/**
	 * Handles both the null and the empty result: the totals panel is hidden and the no-volumes
	 * message is shown. In every case the check marks are cleared, busy state ends, and Next is
	 * recomputed, so Next is disabled right after any fetch.
	 */
	public void openStorageServerVolumesFetched(DiskVolumeInfo[] hpdInfo) {
		m_diskVolumes = hpdInfo;
		m_tableModel.setData(m_diskVolumes);
		if(m_diskVolumes== null || m_diskVolumes.length <= 0) {
			totalSizePanel.setVisible(false);
			lblNoVolumesFound.setVisible(true);
		} else {
			totalSizePanel.setVisible(true);
			lblNoVolumesFound.setVisible(false);
		}
		resetCheckBoxMap();
		showNotBusy();
		setNextButtonState();
	}	
	
	/**
	 * On failure it shows the portal's message, empties the model with null, and shows the
	 * no-volumes state. showNotBusy recomputes Next, which stays disabled because nothing can be
	 * checked.
	 */
	public void portalException(PortalExceptionEvent event) {
		AttentionDialog.showMessageDialog(this.getParent(), event.getPortalException().getMessage(), LB_NBDG_Wizard_MediaServers);
		m_tableModel.setData(null);
		totalSizePanel.setVisible(false);
		lblNoVolumesFound.setVisible(true);
		showNotBusy();		
	}

	/**
	 * Starts the wizard's progress status and disables three wizard controls by id until
	 * showNotBusy runs.
	 */
	private void showBusy() {
		m_wizard.startProgressStatus(LB_NBDG_Wizard_FetchingDiskVolumeList);
		setEnabled(8102, false);
		setEnabled(8101, false);
		setEnabled(8103, false);
	}
	
	/**
	 * Re-enables only two of the three controls, and the one with id 8103 only when the wizard was
	 * launched on its own.
	 */
	private void showNotBusy() {
		m_wizard.stopProgressStatus();
		if(m_wizard.isLaunchedIndependent())
			setEnabled(8103, true);
		else 
			setEnabled(8103, false);
		setEnabled(8101, true);
		setNextButtonState();
	}
	
	/**
	 * Returns the checked volumes in table row order. The array is empty, never null, when nothing
	 * is checked.
	 */
	private DiskVolumeInfo[] getSelectedVolumes(){
		DiskVolumeInfo[] list = null;
		DiskVolumeInfo hpdInfo;
		ArrayList<DiskVolumeInfo> selectedList = new ArrayList<DiskVolumeInfo>();
		for(int i = 0; i < m_checkBoxMap.getRowCount(); i++){
			if(m_checkBoxMap.isSelected(i)){
				hpdInfo = (DiskVolumeInfo) m_tableModel.getRowObject(i);
				selectedList.add(hpdInfo);				
			}
		}
		list = new DiskVolumeInfo[selectedList.size()];
		selectedList.toArray(list);
		return list;
	}
	
	/**
	 * Builds a two-column grid: captions in the top row, values below them, raw size on the left
	 * and usable size on the right. The value labels use a plain font so they stand apart from
	 * their captions.
	 */
	private JPanel getTotalSizePanel(){
		JPanel panel = new JPanel(new GridBagLayout());
		JVLabel lblTotalRawSize = new JVLabel(LBc_TotalRawSize);
		JVLabel lblTotalUsableSize = new JVLabel(LBc_Total_Available_Space);		
		m_lblTotalRawSize = new JVLabel();
		m_lblTotalUsableSize = new JVLabel();
		Font f = m_lblTotalRawSize.getFont();
		m_lblTotalRawSize.setFont(f.deriveFont(Font.PLAIN));
		m_lblTotalUsableSize.setFont(f.deriveFont(Font.PLAIN));
		
		int row = 0;
		GUIHelper.addTo(panel, lblTotalRawSize, 0, row, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(10, 0, 5, 20), 0d, 0d, 1, 1);
		GUIHelper.addTo(panel, m_lblTotalRawSize, 0, row+1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 10, 20), 1.0, 0d, 1, 1);		
		
		GUIHelper.addTo(panel, lblTotalUsableSize, 1, row, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(10, 10, 5, 20), 0d, 0d, 1, 1);
		GUIHelper.addTo(panel, m_lblTotalUsableSize, 1, row+1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 10, 20), 1.0, 0d, 1, 1);	
		
		return panel;		
	}
	public HelpTopicInfo getHelpTopicInfo() {
		// The help topic is created on first request and cached in the inherited field.
		if(m_helpTopicInfo == null)
			m_helpTopicInfo = new HelpTopicInfo("Wizard", "HSIDD_NBDG_SELECT_OPENSTORAGE_VOLUMES");
		return m_helpTopicInfo;
	}
	public boolean validatePage()
	{
      // AdvancedDisk and PureDisk accept any number of checked volumes and clear the wizard's
      // volume. Every other type needs exactly one checked volume; for example, checking two shows
      // the error and keeps the user on this page.
      if (m_NBDGWizardInfo.getSelectedSTSType().equals("AdvancedDisk") ||
          m_NBDGWizardInfo.getSelectedSTSType().equals("PureDisk"))
         m_NBDGWizardInfo.setVolume(null);
      else
      {
         //Ensure that only one volume is selected
         if(getSelectedVolumes().length != 1 )
         {
            AttentionDialog.showMessageDialog(this, ERR_SelectOneVolume, DG_NBDG_wizard, JOptionPane.ERROR_MESSAGE);
            return false;
         }   
         else if (m_NBDGWizardInfo.getSelectedOpenStorageServer().isCryptType() || m_NBDGWizardInfo.getSelectedOpenStorageServer().isDedupType())
         {
            if (getNBDGWizardInfo().getServerPortal().getKMSPortal().getKMSServiceInfo()[1] != null)
            {
               KeyCreationDialog keyCreationDialog = new KeyCreationDialog((JDialog)m_NBDGWizardInfo.getDialog(this), m_NBDGWizardInfo, getSelectedVolumes());
               keyCreationDialog.setLocationRelativeTo(this);
               keyCreationDialog.setVisible(true);
               if(keyCreationDialog.getResult() == 0) 
                  return true;   //Key creation and assignment successful
            }
            else 
               AttentionDialog.showMessageDialog(this.getParent(),vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_KMS,LB_NBDG_wizard_SelectVolumes_MH);

            return false;  //Return to the panel if user clicks cancel on key creation dialog or KMS service is down
         }
         else
            m_NBDGWizardInfo.setVolume(null); //No encryption
      }   
      return true;	 
	}
	/**
	 * Removes every action listener from the add-volume button, so that the caller can attach
	 * exactly one handler for the current server type.
	 */
	public void removeButtonActionListeners()
	{
		ActionListener[] listeners = createCloudStorageVolumeButton.getActionListeners();
		if(listeners != null)
		{
			for(int i = 0;i<listeners.length;i++)
			{
				createCloudStorageVolumeButton.removeActionListener(listeners[i]);
			}
		}
	}
	/**
	 * Opens the cloud provider's own volume-creation dialog. The dialog class is named in a config
	 * file and the dialog is driven wholly through reflection, so the class must have these public
	 * methods: isVisible, initialize, setExistingVolumeList(DiskVolumeInfo[]) and
	 * setVisible(boolean).
	 */
	private class CreateVolumeAction implements ActionListener
	{
		  private ServerPortal serverPortal_ = null;
		  private JDialog parent_ = null;
		  /**
		   * Held as Object because its class is only known at run time; it is reused across clicks
		   * while the provider class and server stay the same.
		   */
		  private Object createVolumeDialog_ = null;
		  private CloudConnectConfigFile cfile;
		  /**
		   * Server the current dialog was built for; it is compared by name and type to decide
		   * whether the dialog must be rebuilt.
		   */
		  private StorageServerInfo storageServerInfo = null;
		  
	    public CreateVolumeAction(ServerPortal serverPortal, JDialog parent) 
	    {
	        serverPortal_ = serverPortal;
	        parent_ = parent;
	        // If the config file cannot be loaded, cfile stays null and actionPerformed then
	        // searches an empty section list.
	        try{
	        	cfile = new vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudConnectConfigFile("cloudstorejava.conf");
	        }catch(Exception e)
	        {
	          AttentionDialog.showMessageDialog(SelectVolumesPanel.this.getParent(),vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_LoadingCloudFile,LB_NBDG_wizard_SelectVolumes_MH);
	        }
	    }
		
	    public CreateVolumeAction(ServerPortal serverPortal, JDialog parent,DiskVolumeInfo[] existingVolumeList,StorageServerInfo m_storageServersInfo) 
	    {
	    	 serverPortal_ = serverPortal;
		     parent_ = parent;
		     try{
		        	cfile = new vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.CloudConnectConfigFile("cloudstorejava.conf");
		     }catch(Exception e)
		     {
		          AttentionDialog.showMessageDialog(SelectVolumesPanel.this.getParent(),vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_LoadingCloudFile,LB_NBDG_wizard_SelectVolumes_MH);
		     }
	    }
	    
	    public void actionPerformed(ActionEvent event)
	    {
	    	String addVolSchemeClass=""; 
    	 // Finds the first config section whose provider name matches the selected server's
    	 // provider, ignoring case, and takes its dialog class name.
    	 ArrayList<String> sections = cfile != null ? (ArrayList<String>)cfile.getSections() : new ArrayList<String>();
    		 for(int i=0;i<sections.size();i++)
    		 {
    			 String sectionName=sections.get(i);
    			 if(cfile!=null && SelectVolumesPanel.this.m_NBDGWizardInfo.getSelectedOpenStorageServer()!=null &&
    			    cfile.get(sectionName, "CLOUD_PROVIDER_NAME").equalsIgnoreCase(SelectVolumesPanel.this.m_NBDGWizardInfo.getSelectedOpenStorageServer().getCloudProviderName())){
    				 addVolSchemeClass = cfile.get(sectionName, "VOLUME_PANEL_CLASS");
    				 break;
    			 }
    		  
    		 }
    	  
    	  try
    	  {
	    	    // Any exception from loading the class or from the reflective calls lands in the
	    	    // catch below and is shown as the cloud-file loading error.
	    	    Class createVolDialogClass=Class.forName(addVolSchemeClass); 
	    	  
	    	    Constructor[]  createVolDialogfConstructor = createVolDialogClass.getDeclaredConstructors();
	    	   
	    	    // Rebuilds the dialog when there is none, when its class no longer matches the
	    	    // provider, or when the server name or type changed. The null check comes first,
	    	    // so storageServerInfo is never read before it has been set.
	    	    if(createVolumeDialog_ == null ||
	    			   (!createVolDialogClass.isInstance(createVolumeDialog_)) ||
	    			    !(storageServerInfo.getName().equals(SelectVolumesPanel.this.m_NBDGWizardInfo.getSelectedOpenStorageServer().getName())) 
	    			     ||
	    			 !(storageServerInfo.getStsType().equals(SelectVolumesPanel.this.m_NBDGWizardInfo.getSelectedOpenStorageServer().getStsType())))
	    	  {
	    		  //creates the provider's volume creation dialog configured for the selected cloud provider
	    		  createVolumeDialog_ = createVolDialogfConstructor[0].newInstance(serverPortal_, parent_,SelectVolumesPanel.this.m_tableModel.getData(),SelectVolumesPanel.this.m_NBDGWizardInfo.getSelectedOpenStorageServer());
	    		  storageServerInfo = SelectVolumesPanel.this.m_NBDGWizardInfo.getSelectedOpenStorageServer();
	    	  } 
	    	  //if the volume creation dialog is already displayed, then by-pass this block
	    	  boolean isVolDialogDisplayedAlready = ( (Boolean)createVolDialogClass.getMethod("isVisible",null).invoke(createVolumeDialog_,null)).booleanValue();
	    	  // A dialog that is already open is left alone, so a second click does not initialize
	    	  // it again while it is showing.
	    	  if (!isVolDialogDisplayedAlready)
	    	  {
	    	      //Initializes the volume creation dialog
	    	      createVolDialogClass.getMethod("initialize",null).invoke(createVolumeDialog_,null);  
	    	  
	    		  //Sets all the existing volume names
	    	   	  Method setExistingVolListMethod = createVolDialogClass.getMethod("setExistingVolumeList",new Class[] {DiskVolumeInfo[].class});
			      // Passes the table's current volumes on every opening, so the dialog sees
			      // volumes added since it was built.
			      setExistingVolListMethod.invoke(createVolumeDialog_,new Object[] {SelectVolumesPanel.this.m_tableModel.getData()});
			  
	    	      //Shows the Create Disk Volume panel
	    	  	  Method setVisbleMethod = createVolDialogClass.getMethod("setVisible",new Class[] {boolean.class}); 
	    	  	  setVisbleMethod.invoke(createVolumeDialog_,new Object[] {Boolean.valueOf(true)});
	    	  }
    	    }
    	    catch(Exception e)
      	  {
    	      AttentionDialog.showMessageDialog(SelectVolumesPanel.this.getParent(),vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants.ERR_LoadingCloudFile,LB_NBDG_wizard_SelectVolumes_MH);
    	  	}	  
	    }
	}		
}
