/*
 * Provides a dialog where the user names new cloud volumes, stages them in a checkbox table and
 * then creates them all at once on a storage server through the portal's disk group delegate. The
 * constructor builds the layout, and initialize() must be called before each showing to set the
 * title label and empty the table. Name entry drives the Add button, and table and checkbox
 * changes drive the Create and Remove buttons through processTableModelChange(). Create disables
 * the dialog and sends every staged row to the delegate, and the inner listener either reports an
 * error or hands control back to the parent wizard.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.common.NonModalDialog;
import vrts.nbu.admin.devicemgmt.CloudVolumesTableModel;
import vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard.LocalizedConstants;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.OpenStorageFetchListener;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public class AttCreateVolumeDialog extends NonModalDialog implements LocalizedConstants
{ 
   private UIComponent animationPanel_ = null;
   private JVLabel lblStoragePoolName, lblCloudVolumeName, lblCapacity, lblMsg1, lblMsg2, lblMsg3, lblInfo, lblSpace;
   private CommonTextField txtVolumeName, txtCapacity;
   private CommonImageButton addButton, removeButton;
   private CloudVolumesTableModel m_tableModel;
   private CheckBoxTableMap m_checkBoxMap;
   private JVTable m_table;
   private JVTablePane	m_tablePane;
   private DiskVolumeInfo[] existingVolumeList;
   private StorageServerInfo storageServerInfo;
   private DiskVolumePropertyListener propertiesListener;
   private IDiskGroupDelegate m_diskGroupDelegate;
   private JDialog parent_;

   /**
    * Characters allowed in a volume name are ASCII letters, digits and a few punctuation marks; a
    * space is not in the set.
    */
   private static final String VALID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789`#$_-',";
	
   /**
    * Builds every component up front and wraps the main panel in a UIComponent, so that later
    * steps can overlay a busy animation on the whole content pane.
    */
   public AttCreateVolumeDialog(ServerPortal portal, JDialog parent, DiskVolumeInfo[] existingVolumeList,
            StorageServerInfo storageServerInfo) 
   {
      super(portal, parent, LB_CreateCloudStorageVolume, true);
      m_diskGroupDelegate = portal.getDiskGroupDelegate();	
      propertiesListener = new DiskVolumePropertyListener();	
      this.existingVolumeList = existingVolumeList;
      this.storageServerInfo = storageServerInfo;
      this.parent_ = parent;
      JPanel mainPanel = createMainPanel();    
      animationPanel_ = new UIComponent();
      animationPanel_.setContent(mainPanel);
      setContentPane(animationPanel_);      
   }
   
   /**
    * Replaces the names that isExistingVolume() checks against, so a reused dialog can be given a
    * fresh list before initialize() is called again.
    */
   public void setExistingVolumeList(DiskVolumeInfo[] existingVolumeList) {
      this.existingVolumeList = existingVolumeList;	
   }
      
   /**
    * Resets the dialog for another showing: the table is emptied and, with zero rows left,
    * resetCheckBoxMap() loops no times. The busy state set here is cleared at once by
    * finishInitialize(), because no fetch runs in between.
    */
   public void initialize() {  
      animationPanel_.showBusyAnimation();
      setEnabled(false);	      
      lblStoragePoolName.setText(LB_ConfigureCloudVolumesFor + storageServerInfo.getCloudProviderName());
      pack();
      setResizable(false);
      m_tableModel.setData(new ArrayList<DiskVolumeInfo>());	 
      resetCheckBoxMap();	
      finishInitialize();   
   }   
   
   public void finishInitialize() {
      animationPanel_.hideBusyAnimation();
      setEnabled(true);
   }
   
   /**
    * Table listeners call processTableModelChange(), which uses okButton_ and removeButton, so the
    * table must not change until this method has built both buttons.
    */
   private JPanel createMainPanel(){
      JPanel dlgPanel = new JPanel(new GridBagLayout());
      dlgPanel.setBounds(0, 0, 400, 400);

      lblStoragePoolName = new JVLabel(LB_DefaultConfigureCloudVolumesFor);	
      initializeTable();
      Insets insets = new	Insets(10, 10, 0, 0);
      // Information Panel
      GUIHelper.addTo(dlgPanel, lblStoragePoolName, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0, 1, 1);
      JPanel infoPanel = new JPanel(new GridBagLayout());
      infoPanel.setBorder(BorderFactory.createLineBorder(Color.gray));      
      // The info icon spans two grid rows in column 0, and the two rule messages sit beside it in
      // rows 0 and 1.
      lblInfo = new JVLabel("", new ImageIcon(vrts.common.utilities.Util.getImage(LocalizedConstants.URL_GF_infobubble)), SwingConstants.LEFT);
      lblSpace = new JVLabel("");
      lblMsg1 = new JVLabel(LB_CTS_Wizard_AttRule1);
      Font font = lblMsg1.getFont();
      lblMsg1.setFont(font.deriveFont(Font.PLAIN));
      lblMsg2 = new JVLabel(LB_CTS_Wizard_AttRule2);
      lblMsg2.setFont(font.deriveFont(Font.PLAIN));
      GUIHelper.addTo(infoPanel, lblInfo, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, 
				new Insets(5, 5, 5, 5), 0, 0, 1, 2);
      GUIHelper.addTo(infoPanel, lblMsg2, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
				new Insets(0, 0, 0, 5), 0, 0, 1, 1);

      GUIHelper.addTo(infoPanel, lblMsg1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
				new Insets(5, 0, 0, 0), 0, 0, 1, 1);
      
      infoPanel.revalidate();
	    
      GUIHelper.addTo(dlgPanel, infoPanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, 
				new Insets(10, 10, 0, 10), 0, 0, 1, 2);
      
      // Cloud Volume Name panel
      JPanel volumePanel = new JPanel(new GridBagLayout());
      lblCloudVolumeName = new JVLabel(LB_CTS_Wizard_CloudVolumeName);
      lblCapacity = new JVLabel(LB_CTS_Wizard_Capacity);
      GUIHelper.addTo(volumePanel, lblCloudVolumeName, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
         new Insets(0, 0, 0, 0), 0, 0, 1, 1);
      GUIHelper.addTo(volumePanel, lblCapacity, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
         new Insets(0, 10, 0, 0), 0, 0, 1, 1);		
      txtVolumeName = new CommonTextField();
      lblCloudVolumeName.setLabelFor(txtVolumeName);
      // Caps the name at 50 characters and filters typed characters against VALID_CHARS.
      txtVolumeName.setMaximumLength(50);
      txtVolumeName.addValidator(new CharValidator(VALID_CHARS, VALID_CHARS));
      txtVolumeName.getDocument().addDocumentListener(new DocumentListener(){
	 public void insertUpdate(DocumentEvent evt) {
	    updateLog(evt);
	 }
	 public void removeUpdate(DocumentEvent evt) {
	    updateLog(evt);
	 }
	 public void changedUpdate(DocumentEvent evt) {         
	 }   
	 // Add is enabled whenever the document has any text at all, even spaces only; the Add handler
	 // trims the name and rejects a blank one.
	 public void updateLog(DocumentEvent evt) {
	    if(evt.getDocument().getLength() > 0){
	       addButton.setEnabled(true);
	    } else {
	       addButton.setEnabled(false);	    
	    }
	 }
      });
      Dimension size = new Dimension(txtVolumeName.getPreferredSize());
      size.width = 250;
      txtVolumeName.setPreferredSize(size);
      GUIHelper.addTo(volumePanel, txtVolumeName, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
         new Insets(5, 0, 0, 0), 0, 0, 1, 1);
      txtCapacity = new CommonTextField();
      lblCapacity.setLabelFor(txtCapacity);
      txtCapacity.setText(LB_CTS_Wizard_Unlimited);
      // The capacity field is read-only and always holds the unlimited label, so the user cannot
      // change it in this dialog.
      txtCapacity.setEditable(false);
      size = new Dimension(txtCapacity.getPreferredSize());
      size.width = 75;
      txtCapacity.setPreferredSize(size);
      GUIHelper.addTo(volumePanel, txtCapacity, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
         new Insets(5, 10, 0, 0), 0, 0, 1, 1);
      addButton = new CommonImageButton(Btn_Add);
      addButton.addActionListener(new ActionListener(){
	 public void actionPerformed(ActionEvent e) {
	    // Checks run in order and only the first failure is shown. A name of "  " fails the first
	    // test after trimming. A capacity such as "100" fails the numeric-size test, so only the
	    // unlimited label (matched ignoring case) passes through to the name test. The name test
	    // rejects a name the table model refuses or one already on the server.
	    boolean valid = true;
	    if(txtVolumeName.getText().trim().length() == 0) {
	       valid = false;
	       showErrorMessage(LocalizedConstants.ERR_ProvideCloudVolumename);
	    } else if(txtCapacity.getText().trim().length() == 0) {
	       valid = false;
	       showErrorMessage(LocalizedConstants.ERR_ProvideCapacity);
	    } else if(!txtCapacity.getText().trim().equalsIgnoreCase(LocalizedConstants.LB_CTS_Wizard_Unlimited) && !isNumeric(txtCapacity.getText().trim())) {
	       valid = false; 
	       showErrorMessage(LocalizedConstants.ERR_ProvideNumericCapacity);
	    } else if(!txtCapacity.getText().trim().equalsIgnoreCase(LocalizedConstants.LB_CTS_Wizard_Unlimited) && isNumeric(txtCapacity.getText().trim())) { 
	       valid = false; 
	       showErrorMessage(LocalizedConstants.ERR_SelectCapacitySize);
	    } else if(!m_tableModel.isValidName(txtVolumeName.getText().trim()) || isExistingVolume(txtVolumeName.getText().trim())){ 
	       valid = false;
	       showErrorMessage(LocalizedConstants.ERR_ProvideUniqueVolumeName);
	    }
	    if(valid) {
	       // After a valid add, the fields go back to an empty name with unlimited capacity, and
	       // Add is disabled until the user types again.
	       m_tableModel.addRow(txtVolumeName.getText().trim(), txtCapacity.getText().trim(), "");
	       txtVolumeName.setText("");
	       txtCapacity.setText(LocalizedConstants.LB_CTS_Wizard_Unlimited);
	       addButton.setEnabled(false);
	    }
	 }
      });
      addButton.setEnabled(false);
      GUIHelper.addTo(volumePanel, addButton, 3, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
         new Insets(0, 10, 0, 0), 0, 0, 1, 1);	    
      GUIHelper.addTo(dlgPanel, volumePanel, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, 
				new Insets(10, 10, 0, 10), 0, 0, 1, 2);
      
      GUIHelper.addTo(dlgPanel, m_tablePane, 0, 6, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
				new Insets(10, 10, 0, 10), 1.0, 0, 1, 1);
                
      removeButton = new CommonImageButton(Btn_Remove);
      removeButton.addActionListener(new ActionListener(){
	 public void actionPerformed(ActionEvent event) {		
	    // Collects the checked rows as DiskVolumeInfo objects before any removal, so that the row
	    // indices stay valid while the loop runs.
	    ArrayList selectedVolumes = new ArrayList();
	    for(int i = 0; i < m_checkBoxMap.getRowCount(); i++) {
	       if(m_checkBoxMap.isSelected(i)) {
	          selectedVolumes.add((DiskVolumeInfo) m_tableModel.getRowObject(i));
	       }
	    }
	    if(selectedVolumes.size() > 0) {
	       // Clears every check by row index before the rows are removed, so no check stays on an
	       // index that later holds a different volume.
	       resetCheckBoxMap();	      
	       m_tableModel.removeRows(selectedVolumes);	       
	    }
	 }		 
      });

      GUIHelper.addTo(dlgPanel, removeButton, 0, 7, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(10, 10, 0, 0), 0, 0, 1, 1);
      
      GUIHelper.addTo(dlgPanel, new JSeparator(SwingConstants.HORIZONTAL), 0, 8, GridBagConstraints.NORTHWEST, 
				GridBagConstraints.HORIZONTAL, new Insets(20, 10, 10, 10), 1.0, 0, 1, 1);
      
      GUIHelper.addTo(dlgPanel, createButtonPanel(new OkAction(), null, new CancelAction(), new HelpAction()), 0, 9, GridBagConstraints.EAST, 
				GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0, 0, 1, 1);		
      // Create starts disabled because the table is empty; processTableModelChange() enables it
      // once a row exists.
      okButton_.setEnabled(false);
            
      return dlgPanel;
   }
   
   private void showErrorMessage(String message){
      AttentionDialog.showMessageDialog(this, message, LocalizedConstants.DG_CloudStorageServer_wizard, 
					JOptionPane.ERROR_MESSAGE);   
   }
   
   //Create button panel which has Create, Apply, Cancel, and Help buttons
  protected JPanel createButtonPanel (ActionListener okListener, ActionListener applyListener,
		ActionListener cancelListener, ActionListener helpListener)
  {
    // Only the buttons whose listener is not null are created, in the fixed order Create, Apply,
    // Cancel, Help; this dialog passes no apply listener, so three buttons appear.
    Vector organizer = new Vector();

    if (okListener != null)
    {
      okButton_ = new CommonImageButton(Btn_Create);
      okButton_.addActionListener(okListener);
      organizer.addElement(okButton_);
    }
        
    if (applyListener != null)
    {
      applyButton_ = new CommonImageButton(BT_Apply);
      applyButton_.addActionListener(applyListener);
      organizer.addElement(applyButton_);
    }
        
    if (cancelListener != null)
    {
      cancelButton_ = new CommonImageButton(BT_Cancel);
      cancelButton_.addActionListener(cancelListener);
      organizer.addElement(cancelButton_);
    }
        
    if (helpListener != null)
    {
      helpButton_ = new CommonImageButton(BT_Help);
      helpButton_.addActionListener(helpListener);
      organizer.addElement(helpButton_);
    }
        
    int subPanelSize = organizer.size();
    JPanel subpanel = new JPanel();

    // One row with any number of equal-width columns and 10-pixel gaps; the panel sits at the EAST
    // side of a BorderLayout so the buttons are right-aligned.
    subpanel.setLayout(new GridLayout(1, 0, 10, 0));

    for (int i = 0; i < subPanelSize; i++)
    {
      subpanel.add((CommonImageButton)organizer.elementAt(i));
    }

    JPanel buttonPanel = new JPanel(new BorderLayout());   
    buttonPanel.add(subpanel, BorderLayout.EAST);

    return buttonPanel;
  }
   
   /**
    * Sends every row in the table, not only the checked ones, and stamps each with the storage
    * server's name and type first. The dialog stays disabled under the busy animation until
    * propertiesListener reports success or an exception.
    */
   private class OkAction implements ActionListener  {
      public void actionPerformed(ActionEvent e) {
	 animationPanel_.showBusyAnimation();
	 setEnabled(false);
	 int numOfRows = m_tableModel.getRowCount();
	 DiskVolumeInfo[] volumes = new DiskVolumeInfo[numOfRows];
	 for(int i = 0; i < numOfRows; i++) {
	    volumes[i]  = (DiskVolumeInfo) m_tableModel.getRowObject(i);
	    volumes[i].setStorageServerName(storageServerInfo.getName());
	    volumes[i].setStorageServerType(storageServerInfo.getStsType());
	 }
	 m_diskGroupDelegate.createDiskVolume(volumes, "", propertiesListener);	 
      }
   }  

   private class CancelAction implements ActionListener  {
      public void actionPerformed(ActionEvent e) {
         // Hides the dialog rather than disposing it, so the same instance can be shown again
         // after initialize(), and brings the parent dialog back to the front.
         setVisible(false);
	 parent_.toFront();         
      }
   }  

   private class HelpAction implements ActionListener
   {
      public void actionPerformed(ActionEvent e)
      {
	 vrts.common.utilities.Util.showHelpTopic("Cloud", "HZHIDD_ATT_CREATE_VOLUME", getOwner());
      }
   }  
		
   private void resetCheckBoxMap(){
      for (int i = 0; i < m_tableModel.getRowCount(); i++) {
         m_checkBoxMap.setSelected(false, i);
      }
   }
	
	 
   /**
    * The table shows the checkbox map, which wraps the table model, so both row changes and check
    * toggles reach processTableModelChange() through the two listeners below.
    */
   private void initializeTable()
   {
      // Create the table model and add listeners.
      m_tableModel = new CloudVolumesTableModel();
      m_tableModel.addTableModelListener(
        new TableModelListener()
      {
        public void tableChanged(TableModelEvent event)
        {
          processTableModelChange();
        }
      } );

      // Create the checkbox table map and add listeners.
      m_checkBoxMap = new CheckBoxTableMap(m_tableModel);      
      m_checkBoxMap.addTableModelListener(
        new TableModelListener()
      {
        public void tableChanged(TableModelEvent event)
        {
          processTableModelChange();
        }
      } );

      m_tablePane = new JVTablePane(m_checkBoxMap);
      m_table = m_tablePane.getTable();
      // Row selection is limited to a single row; choosing several volumes at once is done with
      // the checkboxes in column 0.
      m_table.setMultipleSelectionAllowed(false);
      m_table.setAutoResizeMode(JVTable.AUTO_RESIZE_ALL_COLUMNS);

      Dimension size = new Dimension(400, 150);
      m_tablePane.setPreferredSize(size);
      m_tablePane.setMaximumSize(size);

      // Install the checkbox editor on the first column.
      CheckBoxCellEditToolkit toolkit = new CheckBoxCellEditToolkit();

      toolkit.install(m_table, 0);
   }


   /**
    *  Process updates to the table model.
    */

   void processTableModelChange()
   {
      // Create is enabled exactly when at least one row is staged, whether or not any row is
      // checked.
      int rowCount = m_tableModel.getRowCount();
      
      if (rowCount > 0) {
         okButton_.setEnabled(true);
      } else {
         okButton_.setEnabled(false);
      }
            
      boolean anySelection = false;

      // Stops at the first checked row. For example, with three rows and only row 1 checked, the
      // loop ends at row 1 and Remove is enabled.
      for (int row = 0; row < rowCount; row++)
      {
         if (m_checkBoxMap.isSelected(row))
         {
            anySelection = true;
            break;
         }
      }

      // Enable the buttons.
      if (anySelection) 
      {
         removeButton.setEnabled(true);
      } 
      else
      {
         removeButton.setEnabled(false);
      }
   }
      
   
  private DiskVolumeInfo[] getSelectedVolumes() {
     DiskVolumeInfo[] volumes = null;
     ArrayList arrList = new ArrayList();
     for(int i = 0; i < m_checkBoxMap.getRowCount(); i++) {
        if(m_checkBoxMap.isSelected(i)) {
           arrList.add(m_tableModel.getRowObject(i));
        }
     }
     volumes = new DiskVolumeInfo[arrList.size()];
     arrList.toArray(volumes);
     return volumes;
  }

   /**
    * Returns true only when every character is a digit: "100" gives true and "12a" gives false at
    * 'a'. An empty string gives true because the loop never runs. Character.isDigit also accepts
    * digits from scripts other than Latin.
    */
   public boolean isNumeric(String stringValue){
      for(char c : stringValue.toCharArray()){
         if(!Character.isDigit(c)){
            return false;
	 }
      }
      return true;   
   }
	
   /**
    * Uses exact, case-sensitive matching, so "Vol1" does not match an existing "vol1". A null list
    * means there is nothing to clash with.
    */
   public boolean isExistingVolume(String volumeName){	
      if(existingVolumeList != null){		
	 for(int i = 0; i < existingVolumeList.length; i++) {
	    DiskVolumeInfo volume = existingVolumeList[i];
	    if(volume.getName().equals(volumeName)) {				    
	       return true;
	    }			
	 }
      }
      return false;
   }
	
   /**
    * Receives the result of the asynchronous createDiskVolume call started by OkAction.
    */
   class DiskVolumePropertyListener implements OpenStorageFetchListener
   {
      public void openStorageServerListFetched(StorageServerInfo[] storageServers) {
      }

      /**
       * Success clears the busy state, asks the owning wizard to show its panel 9, hides this
       * dialog and raises the parent. The cast requires that this dialog's parent be an
       * NBDGWizard.
       */
      public void openStorageServerVolumesFetched(DiskVolumeInfo[] vols) {
         animationPanel_.hideBusyAnimation();
         setEnabled(true);
	 NBDGWizard parent = (NBDGWizard) AttCreateVolumeDialog.this.getParent();	
	 parent.showWizardPanel(9, null);
         AttCreateVolumeDialog.this.setVisible(false);
	 parent_.toFront();	
      }

      /**
       * On failure the dialog is re-enabled with its staged rows untouched, so the user can
       * correct them and press Create again, and the portal exception's message is shown in an
       * error dialog.
       */
      public void portalException(PortalExceptionEvent e) {
	 animationPanel_.hideBusyAnimation();
         setEnabled(true);
	 showErrorMessage(e.getPortalException().getMessage());		 
      }
   }			
}
