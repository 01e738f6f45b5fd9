/*
 * Shows a check-box table of storage servers and passes the checked ones on to the
 * volume-selection step of the disk group wizard. The wizard calls initialize with a server array,
 * which is filtered by the chosen storage server type and loaded into the table model. A
 * CheckBoxTableMap wraps that model, and the checks it holds are the shared state read by
 * setNextButtonState and getSelectedServerObjs. Changes in table selection re-evaluate the Next
 * button, and getNextArgument records the checked servers on the wizard info before the next panel
 * opens.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/**
 * Select Storage Servers Panel in define Disk Group Wizard 
 */
public class SelectStorageServersPanel extends NBDGWizardPanel implements NBDGWizardConstants {

   
    private JVTable            m_table;
    private StorageServerInfo[] m_StorageServers;
    private StorageServersTableModel m_model;    
    /**
     * Field initializers run after the superclass constructor returns, so this reads
     * m_NBDGWizardInfo as that constructor left it.
     */
    private NBDGWizard m_wizard = (NBDGWizard)m_NBDGWizardInfo.getWizard();
    private CheckBoxTableMap m_checkBoxMap ;
    private JVTablePane tablePane;
    
    /** 
     * Constructor
     */
    public SelectStorageServersPanel(NBDGWizardInfo NBDGWizardInfo) {
        super(PANEL_STORAGESERVERSADV, NBDGWizardInfo, LB_NBDG_wizard_SelectStsType_SH, LB_NBDG_wizard_SelectStorageServers);
        setFooterText(LB_To_continue_click_Next);
    }
    
    public void initialize(Object argument){
        // Only servers of the storage server type picked earlier in the wizard are kept, so the
        // table never lists other types.
        m_StorageServers = DGPortalClientHelper.filterStorageServersBySTSType((StorageServerInfo[])argument, m_NBDGWizardInfo.getSelectedSTSType());
        if(firstTimeShown) {
            //uncheck selection 
            resetCheckBoxMap();
        }
        //reset the flag
        setFirstTimeShown(false);
        m_model.setData(m_StorageServers);
        // This must follow setData so the button reflects the checks over the newly loaded rows.
        setNextButtonState();
    }

    protected Component createMainPanel() {
    	
        JVLabel StorageServerLabel = new JVLabel(LBc_StorageServers);
        MultilineLabel noteMultiLineLabel = new MultilineLabel(LB_NBDG_Wizard_Server_Selection_Panel_Note , 3 , 40);
        // This must run first, because it creates tablePane, which the next lines size and add.
        setTableProperties();
        
        Dimension dim = new Dimension(400,250);
         
        // This 400x250 size replaces the 400x200 set in setTableProperties.
        tablePane.setPreferredSize(dim);
        tablePane.setMaximumSize(dim);
        
        JPanel panel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(panel, StorageServerLabel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(40, 0, 0, 20), 0.0, 0.0, 1, 1);
        // The table is the only row that stretches horizontally, and it takes the largest share
        // (0.5) of spare vertical space.
        GUIHelper.addTo(panel, tablePane, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 40), 1.0, 0.5, 1, 1);
        GUIHelper.addTo(panel, noteMultiLineLabel, 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 20, 40), 1.0, 0.25, 1, 1);
        return panel;
    }
    
    public int getNextPanel() {
        return PANEL_SELECTVOLUMES;
    } 
    
    public int getPreviousPanel() {
        return PANEL_SELECTION;
    }
     
    /** 
     * Called before the Next panel is shown
     */ 
    public Object getNextArgument() { 
        StorageServerInfo [] storageServers = getSelectedServerObjs();
        // The selection is saved on the shared wizard info as well as returned, so later steps can
        // read it without this panel.
        m_NBDGWizardInfo.setStorageServers(storageServers);
        return storageServers;          
    }
    
    public HelpTopicInfo getHelpTopicInfo() {
        if ( m_helpTopicInfo == null ) {
            m_helpTopicInfo = new HelpTopicInfo("Wizard", "HSIDD_NBDG_SELECT_OPENSTORAGE_SERVER");
        }
        return m_helpTopicInfo;
    }
    
    /**
     * reset the selection for checkboxmap
     */
    private void resetCheckBoxMap(){
        for(int i=0; i<m_model.getRowCount(); i++){
            m_checkBoxMap.setSelected(false, i);
        }
    }
    
    /**
     * Set properties for table containing list of servers
     */
    private void setTableProperties() {
        m_model = new StorageServersTableModel();
        // The check states live in this map, not in the model, and both the table and the
        // selection helpers read them by row index.
        m_checkBoxMap = new CheckBoxTableMap(m_model);
        tablePane = new JVTablePane(m_checkBoxMap);
        m_table = tablePane.getTable();
        // With single selection, each click changes the selection and fires the listener below,
        // which re-checks the Next button.
        m_table.setMultipleSelectionAllowed(false);
        m_table.addListSelectionListener(new StorageListSelectionListener());
        m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        Dimension dim = new Dimension(400,200);
        tablePane.setPreferredSize(dim);
        tablePane.setMaximumSize(dim);
        //For editing the checkbox we need to set the editor.
        CheckBoxCellEditToolkit editorToolkit = new CheckBoxCellEditToolkit();
        // Column 0 gets the check-box editor, so only that column lets the user toggle a row.
        editorToolkit.install(m_table, 0);        
    }
    
    /**
     * If a server is selected enable the next button
     * else disable the next button
     */
    private void setNextButtonState() {
        for(int i=0; i< m_checkBoxMap.getRowCount(); i++){
            // The scan stops at the first checked row; for example, with three rows and only row 1
            // checked, Next is enabled after two checks.
            if(m_checkBoxMap.isSelected(i)){
                nextButton.setEnabled(true);
                return;
            }
        }
        nextButton.setEnabled(false);
        // This is reached only when no row is checked, including when the table is empty.
        m_wizard.setDefaultButton();
    }
    
    /**
     * Returns the selected storage servers
     */
    private StorageServerInfo [] getSelectedServerObjs() {
        ArrayList selectedServerNames = new ArrayList();
        for(int i=0; i< m_checkBoxMap.getRowCount(); i++){
            if(m_checkBoxMap.isSelected(i)){
                // Rows are added in table order, so the result keeps the order in which the
                // servers are shown.
                selectedServerNames.add(m_model.getRowObject(i));
            }
        }
        // Passing a typed empty array makes toArray return a StorageServerInfo array; with nothing
        // checked it has length zero.
        return (StorageServerInfo [])selectedServerNames.toArray((new StorageServerInfo[0]));
    }
    
    /**
     * List selection listener on table containing list of servers
     */ 
    class StorageListSelectionListener implements ListSelectionListener{
        public StorageListSelectionListener() {
        }
        /**
         *- invoke the setNextButtonState to change the state of the next button.
         */
        public void valueChanged(ListSelectionEvent list){
            // This fires for every selection event, including while a selection is still
            // adjusting.
            setNextButtonState();
        }    
    }  
 
}
