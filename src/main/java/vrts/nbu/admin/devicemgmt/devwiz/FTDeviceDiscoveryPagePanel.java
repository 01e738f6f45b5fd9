/*
 * Shows the SAN client discovery page: explanatory text, a Preferences and Add button row, a
 * single-selection SAN client table, and a target devices table listing the selected client's FT
 * target devices. The owning SANClientDiscoveryPage pushes client lists in through setData and
 * changeUsagePreferences, and receives user actions back through fireFatUsageChanged and
 * addNewSANClient. Preferences, or an action on the client table, opens an
 * FTUsagePreferencesDialog whose ChangeEventHandler forwards only real usage changes.
 * setParentDialog and setControlPoint must be called before the user acts, because the button and
 * dialog handlers use the parent dialog and the control point.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.devicemgmt.FTTargetDeviceTableModel;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.devicemgmt.ftpipe.FTUsagePreferencesDialog;
import vrts.nbu.admin.devicemgmt.ftpipe.NewSANClientDialog;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;

public class FTDeviceDiscoveryPagePanel extends javax.swing.JPanel implements LocalizedConstants

{
    /**
     * Backs the SAN client table; its rows are FTClientInfo objects, cast back in the handlers.
     */
    private SANClientDiscoveryTableModel m_sanClientsTableModel = new SANClientDiscoveryTableModel();
    private JVTablePane m_sanClientTablePane;
    private JVTable m_sanClientTable;

    /**
     * Holds the target devices of whichever client is selected, and no data when none is.
     */
    private FTTargetDeviceTableModel m_targetDevicesTableModel = new FTTargetDeviceTableModel();
    private JVTablePane m_targetDevicesTablePane;
    private JVTable m_targetDevicesTable;

    /**
     * Enabled only while a SAN client row is selected.
     */
    private JVButton m_preferencesButton = null;
    
    /**
     * Owner for the dialogs this panel opens; set by setParentDialog.
     */
    private Dialog parent;
    /**
     * Receives usage changes and new client names; set by setControlPoint.
     */
    private SANClientDiscoveryPage discoveryPage;
 

    /** Creates new FTDeviceDiscoveryPagePanel */
    public FTDeviceDiscoveryPagePanel() {
   
        initComponents();
    }

    private void initComponents()
    {
		// Each section sets its own gridy (0 message, 1 buttons, 2 and 3 tables), so the rows do
		// not depend on the order of the calls below.
		setLayout(new GridBagLayout());
        createMessagePanel();
        createPrefButtonPanel();
        createTablePanel();
    }

    private void createTablePanel()
    {
        m_sanClientTablePane = new JVTablePane();
        m_sanClientTable = m_sanClientTablePane.getTable();
        m_sanClientTable.setModel(m_sanClientsTableModel);
		
        m_sanClientTablePane.setPreferredSize(new Dimension(300, 150));
		setSANClientTableSettings();

        m_targetDevicesTablePane = new JVTablePane();
        m_targetDevicesTable = m_targetDevicesTablePane.getTable();
		m_targetDevicesTable.setModel(m_targetDevicesTableModel);


        m_targetDevicesTablePane.setPreferredSize(new Dimension(300, 150));
        setTargetDevicesTableSettings();

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.fill = GridBagConstraints.BOTH;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.weightx = 1.0;
        // Both tables get weighty 1.0, so extra height is split evenly between them while the
        // message and button rows keep their preferred height.
        gridBagConstraints4.weighty = 1.0;
        gridBagConstraints4.insets = new Insets(5, 5, 0, 5);
        add(m_sanClientTablePane, gridBagConstraints4);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.weighty = 1.0;
        gridBagConstraints2.insets = new Insets(10, 5, 0, 5);
        add(m_targetDevicesTablePane, gridBagConstraints2);

        // Only the client table gets a title here; the target table's title is set when a client
        // is selected and cleared when none is.
        m_sanClientTablePane.setTableTitleText(LB_SAN_Clients_Title, true);
    }


    private void createPrefButtonPanel()
    {
   
        JPanel panel = new JPanel();
        m_preferencesButton = new JVButton();
        JVButton jVButton1 = new JVButton();
        m_preferencesButton.setText(BT_Preferences);
        m_preferencesButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    preferencesButtonActionPerformed();
                }
            });
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(5,10,5,10);
        panel.add(m_preferencesButton,c);
        jVButton1.setText(BTe_Add);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 0;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        c.weightx = 0.5;
        c.weighty = 0.0;
        c.insets = new Insets(5,10,5,10);
        panel.add(jVButton1, c);
        jVButton1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event) 
            {
                addButtonActionPerformed(event);               
            }
        });
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.EAST;
        c.insets = new Insets(0,0,0,0);
        c.weightx = 1.0;
        // Anchored east in row 1 with weightx 1.0, so the button row sits at the right edge of the
        // page.
        add(panel, c);
        
        // Starts disabled because no client is selected yet; the client table's selection listener
        // turns it on and off.
        m_preferencesButton.setEnabled(false);
        
    }




    private void createMessagePanel()
    {
        JPanel messagePanel = new JPanel(new GridBagLayout());

        MultilineLabel msgLabel1 = new MultilineLabel(LB_SAN_Client_MSG);            
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 1;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 5, 5);
        messagePanel.add(msgLabel1, gridBagConstraints1);

        MultilineLabel msgLabel2 = new MultilineLabel(LB_SAN_Client_Note_MSG);             
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 1;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(5, 5, 5, 5);
        messagePanel.add(msgLabel2, gridBagConstraints2);        

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 0;        
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.weighty = 0.0;
        gridBagConstraints3.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;        
        // Row 0 with weighty 0, so the text never takes extra vertical space from the tables.
        add(messagePanel, gridBagConstraints3);        
    }



    private void preferencesButtonActionPerformed()
    {
    	
	int[] seleRows = m_sanClientTable.getSelectedDataModelRows();
	
	// The client table allows single selection, so this is empty or one row; with none selected
	// nothing happens.
	if (seleRows.length == 1) {
       
		 FTClientInfo ftClientInfo = (FTClientInfo) m_sanClientsTableModel.getRowObject (seleRows[0]);
		 // The dialog is given the client's host name; the listener and state are attached before
		 // setVisible so it opens showing the current usage and its actions reach
		 // ChangeEventHandler.
		 FTUsagePreferencesDialog ftUsagePreferencesDialog = new FTUsagePreferencesDialog(parent, true, ftClientInfo.getHostName()) ;
            //UI listens to the dialog for change users usage preferences.
            ftUsagePreferencesDialog.addActionListener(new ChangeEventHandler(ftUsagePreferencesDialog, ftClientInfo));
	        //set the current state of the dialog's ui
	        ftUsagePreferencesDialog.setState(ftClientInfo);
                ftUsagePreferencesDialog.setVisible(true);
      
        } 
        else {
            return; 
        }                
    }

     
    //Event handler class for the actions of the FTUsagePreferencesDialog
    private class ChangeEventHandler implements java.awt.event.ActionListener 
    {
        private FTUsagePreferencesDialog dialog_ = null;
        private FTClientInfo ftClientInfo_ = null;
        
        /**
         * Binds one dialog to the client whose preferences it edits; a new handler is made for
         * each dialog opened.
         */
        public  ChangeEventHandler(FTUsagePreferencesDialog dialog, FTClientInfo ftClientInfo) 
        {
            dialog_ = dialog;
            ftClientInfo_ = ftClientInfo;
        }
        
        /**
         * Forwards a change when the new usage is null, when the client-usage flag differs, or
         * when both are client usage and the values differ. Example: original true and new true
         * with equal values gives no call; original false and new false gives no call even if
         * other fields differ. The dialog is disposed in every case. Precondition: the client has
         * usage info whenever the dialog returns a non-null usage.
         */
        public void actionPerformed(java.awt.event.ActionEvent evt) 
        {   
            // Get new fat usage and compare it with the orig one.
            FTUsageInfo newFTUsage = dialog_.getCurrentFTUsage();
            FTUsageInfo origFTUsage = ftClientInfo_.getFTUsageInfo();
            
            // Compare the orig and new values. Call fireFatUsageChanged only if there is a change
            // in the value.
            if ( (newFTUsage == null) ||
            		(newFTUsage.isClientUsageInfo() != origFTUsage.isClientUsageInfo()) ||
            		( (newFTUsage.isClientUsageInfo() == true) && 
            		   (newFTUsage.equals(origFTUsage) == false)     )
               )
           {    
               discoveryPage.fireFatUsageChanged(ftClientInfo_, newFTUsage);
           }
        
           dialog_.dispose();           
        }
    }
 
 
 
    /**
     * Opens NewSANClientDialog and, once setVisible returns, passes the entered name to the
     * control point only when the result is "OK"; any other result leaves the client list
     * unchanged.
     */
    private void addButtonActionPerformed (java.awt.event.ActionEvent evt)
    {    
        NewSANClientDialog newSANClientDlg = new NewSANClientDialog(parent, true);
        newSANClientDlg.setVisible(true);
        
        if (newSANClientDlg.getResult() == "OK" )
        {
         discoveryPage.addNewSANClient(newSANClientDlg.getSanClientName()) ;  
        }
    }
                
    
	/**
	 * Define settings for the target devices table (selection,
	 * sorting, border).
	 */
	private void setTargetDevicesTableSettings() 
	{
		m_targetDevicesTable.setMultipleSelectionAllowed(true);
		
        m_targetDevicesTablePane.setSortable(true);

        m_targetDevicesTable.autoAdjustColumnsToViewportSize();
        FocusedLineBorder focusBorder = new FocusedLineBorder(getBackground(), m_targetDevicesTable, m_targetDevicesTablePane);
        // The focus border wraps the pane's existing border rather than replacing it.
        m_targetDevicesTablePane.setBorder(new CompoundBorder(focusBorder, m_targetDevicesTablePane.getBorder()));

	}



    /**
     * Define settings for the SAN Client table (selection,
     * sorting, border, listeners).
     */
    private void setSANClientTableSettings() 
    {
        //set single selection
        m_sanClientTable.setMultipleSelectionAllowed(false);

        //set sorting                                           
        m_sanClientTablePane.setSortable(true);

        m_sanClientTable.autoAdjustColumnsToViewportSize();
        
        FocusedLineBorder focusBorder = new FocusedLineBorder(getBackground(), m_sanClientTable, m_sanClientTablePane);
        m_sanClientTablePane.setBorder(new CompoundBorder(focusBorder, m_sanClientTablePane.getBorder()));

        
        // An action event from the client table opens the same preferences dialog as the
        // Preferences button.
        m_sanClientTable.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    preferencesButtonActionPerformed();
                }
            });
                      
                      
        m_sanClientTable.addListSelectionListener (new ListSelectionListener() {
            public void valueChanged (ListSelectionEvent evt) 
            {            
                // Skips intermediate events while the selection is still changing, so the target
                // table is rebuilt once per settled selection.
                if (evt.getValueIsAdjusting() == false)
                {
	              int[] seleRows = m_sanClientTable.getSelectedDataModelRows();
                    
                  if (seleRows.length > 0)
                  {
                      // Only the first selected row is used; single selection makes it the only
                      // one.
                      handleSANClientTableSelection(seleRows[0]);
                  }
                  else
                  {
                      // With no selection, Preferences is disabled and the target table and its
                      // title are cleared.
                      m_preferencesButton.setEnabled(false);
                      m_targetDevicesTableModel.setData(null);
                      m_targetDevicesTablePane.setTableTitleText("", false);
                  }                    
                }            
            }
        });
	}



    // SAN Client selection has been changed. Update the Target device table.
    private void handleSANClientTableSelection(int selectedRow)
    {
    	// Precondition: the client's getFTTargetDeviceInfo result is an ArrayList, as the cast
    	// requires; the title is built with Util.format from LB_FT_Devices_Title and the host
    	// name.
    	m_preferencesButton.setEnabled(true);
    
    	FTClientInfo ftClientInfo = (FTClientInfo) m_sanClientsTableModel.getRowObject (selectedRow);	     
        m_targetDevicesTableModel.setData((ArrayList)ftClientInfo.getFTTargetDeviceInfo());
        m_targetDevicesTablePane.setTableTitleText(Util.format(LB_FT_Devices_Title, ftClientInfo.getHostName() ), true) ;
        
    }


    public void setParentDialog(Dialog parent)
    {
        this.parent = parent;    
    }

    public void setControlPoint(SANClientDiscoveryPage discoveryPage) 
    {
        this.discoveryPage = discoveryPage;
    }


    /**
     * A null collection is ignored and leaves the table as it was. The selection is captured as
     * row objects before the data is replaced, then reapplied so that a client still present stays
     * selected. Precondition: clients is an ArrayList.
     */
    public void setData(Collection clients) 
    {
        if (clients != null)
        {   
            HashMap seleSanClients = m_sanClientTable.getSelectedRowObjectHash();

            m_sanClientsTableModel.setData((ArrayList)clients);
            
            //update san clients selection, if old selection still exists 
            if ((seleSanClients != null) && (clients != null))
            {
	            m_sanClientTable.setSelectedRowsFromHash(seleSanClients);
            }
        }
    }
    
    
    /**
     * Only the first element is used, as the changed client handed to the table model; clients
     * must be a non-empty ArrayList. The selection is saved and restored around the update the
     * same way as in setData.
     */
    public void changeUsagePreferences(Collection clients) 
    {    
        HashMap seleSanClients = m_sanClientTable.getSelectedRowObjectHash();

        m_sanClientsTableModel.setChangedSANClient(((ArrayList)clients).get(0));
            
        //update san clients selection, if old selection still exists 
        if ((seleSanClients != null) && (clients != null))
        {
	            m_sanClientTable.setSelectedRowsFromHash(seleSanClients);
        }
    }
}
