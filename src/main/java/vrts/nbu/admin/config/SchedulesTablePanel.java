/*
 * Shows the indexing schedules of one index server in a table and lets the user add, change and
 * delete them. Schedules are fetched through IndexingConfigManager when the display component is
 * built, wrapped in IndexScheduleCollection and shown through ScheduleTableModel. The inner action
 * class routes all three buttons to the add, delete or change flows. Add and change open an
 * IndexScheduleDialog whose result codes (0 OK, 2 add another, 3 Help, anything else cancel)
 * decide which manager call runs. The shared schedulesChanged flag records a successful save so
 * that setVisibility reloads the table once when the dialog hides.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.config.common.table.IndexDialogScheduleListColumnModel;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.Icons;
import vrts.nbu.admin.policymgmt.util.widget.ButtonAdapter;

/**
 * The table, model, scroller and buttons stay null until getMyDisplayComponent runs, which is why
 * processTableSelectionEvent checks indexTable before using it.
 */
class SchedulesTablePanel extends ConfigObject implements FocusListener, LocalizedConstants, LocalizedStrings {
    private JPanel     innerbuttonPanel;
    private JPanel mainPanel;
    private JVButton newButton;
    private JVButton deleteButton;
    private JVButton changeButton;
    private String                  title  = SS_Schedules;
    private ScheduleTableModel tableModel;
    private JVTable                 indexTable;
    private JVScrollPane scroller;
    private JVTablePane tablePane;
    private IndexDialogScheduleListColumnModel columnModel = new IndexDialogScheduleListColumnModel();
    /**
     * Assigned only once, from the first fetch, and handed to every dialog; later reloads go
     * through tableModel.updateTable and do not replace this collection.
     */
    private IndexScheduleCollection indexingschedules;
    /**
     * One listener is shared by the New, Delete and Change buttons and tells them apart by event
     * source; the change dialog also takes its parent frame from it.
     */
    private IndexScheduleDialogAction                    m_scheduleDialogAction;
    public UIArgumentSupplier m_uiArg;
    private static Cursor      WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    private String indexServerName = "";
    private IndexingConfigManager configManager = new IndexingConfigManager();
    /**
     * Set after a successful add or change and cleared by setVisibility after it refreshes on
     * hide, so several saves in one open dialog cause a single reload when it closes.
     */
    boolean schedulesChanged = false;
    
    public SchedulesTablePanel(HPD hpdi) {

        super(hpdi);
        this.m_uiArg = hpdi.getUIArgumentSupplier();
        this.indexServerName = hpdi.getIndexServerName();
        // Created here so that it exists before getMyDisplayComponent attaches it to the buttons.
        m_scheduleDialogAction = new IndexScheduleDialogAction();    
    }
    
    /**
	 * Disables the defaults button for this panel.
	 */
    protected void setBtnsState() {
	btn_defaults.setEnabled(false); // not supported
    }
    
    /**
	 * Returns the displayable name of this panel.
	 */
    String getDisplayName() {

	return title;
    }

    /**
	 * Returns the image icon for this panel, if one exists.
	 */
    ImageIcon getImageIcon() {

	return new ImageIcon(URL_Gs_Schedules);
    }
    
    /**
	 * getMyDisplayComponent
	 * 
	 * Returns the component for this panel.
	 */
    protected JPanel getMyDisplayComponent() {
    	    	
        // Starts as an empty array so that a failed fetch still yields an empty collection and
        // table rather than a null one.
        ScheduleInfo[] schedules = new ScheduleInfo[0];

    	final JPanel  displayPanel = new JPanel(new BorderLayout());  

        mainPanel        = new JPanel();        
        innerbuttonPanel = new JPanel();               
        
        // INIT COMPONENTS
        newButton = new JVButton(BT_New, Icons.NEWS_ICON);
        newButton.addActionListener(m_scheduleDialogAction);
    	
        deleteButton = new JVButton(BT_Delete, Icons.DELETES_ICON);
        deleteButton.setEnabled(false);
        deleteButton.addActionListener(m_scheduleDialogAction);
        
        changeButton = new JVButton(BT_includeChange, Icons.CHANGES_ICON);
        changeButton.setEnabled(false);
        changeButton.addActionListener(m_scheduleDialogAction); 
        
        innerbuttonPanel.add(newButton);
        innerbuttonPanel.add(deleteButton);
        innerbuttonPanel.add(changeButton);
        
        // A fetch error is shown to the user, but the panel is still built, with whatever
        // schedules holds at that point.
        try {
        	schedules = configManager.getSchedulesForIndexingServer(indexServerName);
            
        } catch (PortalException pe) {
            ErrorDisplayUtil.showExceptionMessage(pe,
    				  m_uiArg.getFrame(),
    				  CONFIGURE_INDEX_SERVER);
        } 
        
        indexingschedules = new IndexScheduleCollection(schedules);
        
        tableModel = new ScheduleTableModel(indexingschedules, columnModel);

        tablePane = new JVTablePane(tableModel);
        indexTable = tablePane.getTable();
        columnModel.initializeTableCellRenderers(indexTable);
        indexTable.autoAdjustColumnsToViewportSize();        
        indexTable.setMultipleSelectionAllowed(false);
        scroller = new JVScrollPane(indexTable);

        
	// Add a focus line border to the table so that it gets highlighted
        FocusedLineBorder focusLineBorder = 
		new FocusedLineBorder(scroller.getBackground(), indexTable, scroller);

	scroller.setBorder(new CompoundBorder(focusLineBorder, scroller.getBorder()));
        indexTable.setDragEnabled(true);
        indexTable.setStretchToViewportHeight(true);
        // Multiple selection is enabled here, which lets Delete act on several rows at once.
        indexTable.setMultipleSelectionAllowed(true);
        indexTable.addListSelectionListener(new  ListSelectionListener(){
        public void valueChanged(ListSelectionEvent e) {
            processTableSelectionEvent(e);
        }
        });

        // A table action event opens the change dialog for the first selected row and then reloads
        // the model from the server.
        indexTable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                processDoubleClick();
                tableModelRefreshed();
            }
        });
        
             
        BorderLayout border = new BorderLayout();
        border.setHgap(10);
        JPanel tablePanel = new JPanel(border);
        tablePanel.add(scroller, BorderLayout.CENTER);        
        
        mainPanel.add(tablePanel, BorderLayout.CENTER);

        displayPanel.add(innerbuttonPanel, BorderLayout.SOUTH);
        displayPanel.add(mainPanel, BorderLayout.CENTER);
        
        return displayPanel;
        
    }
    
    /**
     * The event is ignored; state comes from the table: one row enables Delete and Change, several
     * rows enable Delete only, and none disables both.
     */
    public void processTableSelectionEvent(ListSelectionEvent e) {
        if (indexTable != null) {
            if (indexTable.getSelectedRowCount() == 1){
                deleteButton.setEnabled(true);
                changeButton.setEnabled(true);
            }else if (indexTable.getSelectedRowCount() > 1){
                deleteButton.setEnabled(true);
                changeButton.setEnabled(false);
            }else {
                deleteButton.setEnabled(false);
                changeButton.setEnabled(false);
            }
        }
    }   
    
    public void processDoubleClick(){

        final ScheduleInfo info;
        // Only the first selected row is used; column 0 of the model holds the schedule name,
        // which is the key matched against a fresh list from the server.
        int indexOfTableSelection = indexTable.getSelectedDataModelRows()[0];        
        ScheduleInfo[] schedules;
        String scheduleName = (String) tableModel.getValueAt(indexOfTableSelection,0);
        try{
            // The list is fetched again so the dialog is filled from the server's current data
            // rather than from the table model.
            schedules = configManager.getSchedulesForIndexingServer(indexServerName);
        } catch (PortalException pe) {
            pe.printStackTrace();
            ErrorDisplayUtil.showExceptionMessage(pe, m_uiArg.getFrame(), CONFIGURE_INDEX_SERVER);
            return;
        }  
        // Linear search by exact name; if no schedule matches, the loop ends with i equal to the
        // length (for example 3 of 3), and the method returns without opening a dialog.
        int i = 0;
        for (i = 0; i < schedules.length; i++) {
            if (schedules[i].getScheduleName().equals(scheduleName)) {
                break;
            }
        }
        if (i == schedules.length) {
            return;
        }
        // Passes true where the New path passes false, and shares the same schedule collection.
        final IndexScheduleDialog isd = new IndexScheduleDialog(m_scheduleDialogAction.getFrame(), indexingschedules, indexServerName, hpd, true);
    	isd.setTitle(DG_Change_Schedule);
	Window  frame = isd.m_uiArgSup_.getFrame();
        Cursor  prev  = frame.getCursor();
        frame.setCursor(WAIT_CURSOR);
        frame.setCursor(prev);    	        
        // The matched schedule fills the dialog, and info keeps it for the listener so that OK
        // applies the edits to that schedule.
        configManager.initializeIndexScheduleDialog(isd, schedules[i]);
        info = schedules[i];
        isd.addActionListener(new ButtonAdapter() {
        public void buttonClicked(ActionEvent e) {
            // On OK a successful save sets the flag and hides the dialog, which refreshes the
            // table; on failure the error is shown and the dialog stays open. The table is
            // reloaded in both cases.
            if (isd.getResult()==0) { // OK
                try{
                    configManager.processChangeIndexScheduleResults(isd, info, indexServerName);    
                    schedulesChanged = true;
                    setVisibility(isd,false);
                } catch (PortalException pe) {
                    pe.printStackTrace();
                    ErrorDisplayUtil.showExceptionMessage(pe,
                                              m_uiArg.getFrame(),
                                              LocalizedStrings.CONFIGURE_INDEX_SERVER);

                }

                tableModelRefreshed();
            } else if (isd.getResult()==3) { // Help
                Util.showHelpTopic ("Main", isd.getHelpID(), isd);
            } else {
                setVisibility(isd,false);                
            }           
        }
        });    
        
        isd.addWindowListener(new WindowAdapter(){
            
            public void windowActivated(WindowEvent e) {
                // The schedule name field is given focus each time the dialog window is activated.
                isd.requestScheduleNameFocus(true);
            }
            
            public void windowClosing(WindowEvent e) {
                // Closing from the window frame also goes through setVisibility, so a pending
                // change still triggers the reload.
                if (e.getSource() == isd) {
                    setVisibility(isd,false);
                }
            }
        });
        isd.setVisible(true);        
    }
    /**
     * Reloads the model for the current server name; errors are shown to the user rather than
     * thrown.
     */
    public void tableModelRefreshed() {
        try {
            tableModel.updateTable(indexServerName);
        } catch (PortalException pe) {
            ErrorDisplayUtil.showExceptionMessage(pe,
                                      m_uiArg.getFrame(),
                                      CONFIGURE_INDEX_SERVER);
        }
    }
  
    /**
     * Shows or hides only when the state differs. The reload runs only on hide with the flag set,
     * and then the flag is cleared; for example, two "add another" saves followed by Cancel give
     * one reload.
     */
    public void setVisibility(IndexScheduleDialog isd, boolean isVisible) {
        if (isd.isVisible() != isVisible) {
            isd.setVisible(isVisible);
        }
        if (isVisible == false && schedulesChanged == true) {
            tableModelRefreshed();        
            schedulesChanged = false;
        }
    }
    

    // IndexScheduleDialogAction
    class IndexScheduleDialogAction extends UIArgumentSupplierAdapter implements ActionListener {
                 
           public void actionPerformed(ActionEvent e) {

            final IndexScheduleDialog isd;
            int[] selectedRows;
            Object obj = e.getSource();
            if (obj == newButton) {

                isd = new IndexScheduleDialog(this.getFrame(), indexingschedules, indexServerName, hpd, false);
                isd.setTitle(DG_Add_New_Schedule);
                isd.addActionListener(new ButtonAdapter() {
                public void buttonClicked(ActionEvent e) {
                    // Results 0 and 2 both save through addNewSchedule. For 2 the editor is reset
                    // and setVisibility(isd, true) leaves the dialog shown without reloading; for
                    // 0 the dialog hides and reloads. On an exception the dialog is neither reset
                    // nor hidden, so the entered values remain.
                    if (isd.getResult()==0 || isd.getResult()==2) {
                        try{
                            configManager.addNewSchedule(isd, indexServerName);    
                            schedulesChanged = true;

                            if (isd.getResult()==2){ // add another: keep the dialog open with a reset editor
                                configManager.resetScheduleEditor(isd);  
                            }
                            setVisibility(isd, isd.getResult()==2);
                        } catch (PortalException pe) {
                            pe.printStackTrace();
                            ErrorDisplayUtil.showExceptionMessage(pe,
                                                      m_uiArg.getFrame(),
                                                      LocalizedStrings.CONFIGURE_INDEX_SERVER);
                        }                                                

                    } else if (isd.getResult()==3) { // Help
                        Util.showHelpTopic ("Main", isd.getHelpID(), isd);                
                    } else {
                        setVisibility(isd,false);                
                    }           
                    
                }
                });         
                
                isd.addWindowListener(new WindowAdapter(){
                    
                    public void windowActivated(WindowEvent e) {
                        isd.requestScheduleNameFocus(true);
                    }
                    
                    public void windowClosing(WindowEvent e) {
                        if (e.getSource() == isd) {
                            setVisibility(isd,false);
                        }
                    }
                });
                isd.setVisible(true);
                
            } else if (obj == deleteButton) {
                // Collects the name in column 0 of each selected model row. All names go to one
                // confirmation, and deletion runs only if the user confirms.
                selectedRows = indexTable.getSelectedDataModelRows();
                String[] names = new String[selectedRows.length];
                int k = 1;
                for (k=0; k< selectedRows.length; k++){
                    names[k] = (String) tableModel.getValueAt(selectedRows[k],0);
                }                
                try{
                    if (configManager.deleteConfirmed(m_uiArg.getFrame(), names)) {
                        configManager.execDeleteSchedules(names, indexServerName);  
                    }
                } catch (PortalException pe) {
                    pe.printStackTrace();
                    ErrorDisplayUtil.showExceptionMessage(pe,
                                          m_uiArg.getFrame(),
                                          LocalizedStrings.CONFIGURE_INDEX_SERVER);
                }               
                // Runs whether the delete was confirmed, cancelled or failed.
                tableModelRefreshed();
            } else if (obj == changeButton){
                // The Change button reuses the same path as a table action on the selected row.
                processDoubleClick();
            } else {
                // Any other event source only reloads the table.
                tableModelRefreshed();
            }
        }
    }
    
    protected int getNodeID() {

	return 60;
    }

	/**
	 * Handles focus gained on a component.
	 */

    public void focusGained(FocusEvent e) {

	super.focusGained(e);

	// update the status line if it hasn't been disabled
	if (hpd.getShowStatusText()) {
	    // Only radio button sources touch the status line; the text is empty unless
	    // pm.isPropertySame reports a difference for that key, in which case LB_DIFFERENT is
	    // shown.
	    Object c = e.getSource();

	    if (c instanceof CommonRadioButton) {
		String status = "";

		// different values?
		if (!pm.isPropertySame("SERVER_SENDS_MAIL")) {
		    status = LB_DIFFERENT;
		}

		hpd.setStatusText(status);
	    }
	}
    }
	
	/**
	 * This panel has no properties to update.
	 *
	 * @return always null.
	 */
	
    String updateChangedProperties() {

	return null;
    }

	/**
	* Nothing to refresh on this panel.
	*/
    protected void refreshPanel(boolean checkForRefresh) {
	return;
    }

    /**
     * Changing the name affects only later fetches, saves and deletes; the table is not reloaded
     * until the next refresh.
     */
    public void    setIndexServerName(String name) { indexServerName = name; }
    public String getIndexServerName()             { return indexServerName; }

}
