/*
 * Abstract panel that lists restore, discover and P2V restore tasks and their logs in a multi-view
 * table, and offers actions to show properties, clean up tasks, delete logs, refresh and export.
 * The constructor registers RestoreTasksModelAdapter on the BMR portal, so every task or log
 * refresh from the server comes back through it. The adapter stores the result in m_bmr, passes it
 * to the subclass's updateModel, and recomputes which actions are enabled through shouldEnable and
 * setMenuState. A subclass must assign m_restoreTasksTableModel and call initTables before
 * createUIComp or createMenuBar, because both use m_mvpRestoreTasks. createToolBar must run before
 * setMenuState, which enables the buttons it creates.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.BitSet;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIComponent;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.DiscoverTask;
import vrts.nbu.admin.bmr.db.DiscoverTaskLog;
import vrts.nbu.admin.bmr.db.P2VRestoreTask;
import vrts.nbu.admin.bmr.db.P2VRestoreTaskLog;
import vrts.nbu.admin.bmr.db.RestoreTask;
import vrts.nbu.admin.bmr.db.RestoreTaskLog;
import vrts.nbu.admin.icache.BMRPortal;
import vrts.nbu.admin.icache.BMRRestoreTaskModelEvent;
import vrts.nbu.admin.icache.BMRRestoreTaskModelListener;
import vrts.nbu.admin.icache.PortalExceptionEvent;

public abstract class BaseRestoreTasksPanel
        extends BMRBasePanel
{
    /**
     * Null until initTables runs; createUIComp, configurePopupMenus, getCurrentPane and
     * reflectTasks all dereference it.
     */
    protected JVMultiViewPane m_mvpRestoreTasks;
    protected BMRBaseTableModel m_restoreTasksTableModel;
    /**
     * Replaced whole by tasksRefreshed, while logsRefreshed only swaps the log vectors and VMware
     * profile options, so task vectors from the last full refresh stay.
     */
    protected Bmr m_bmr = new Bmr();
    protected BMRPortal m_bmrPortal;
    protected RestoreTasksModelAdapter m_RestoreTaskModelAdapter = null;
    private ShowPropertyAction m_showPropertyAction;
    private DeleteTaskLogAction m_delTaskLogAction;
    private CancelTaskAction m_cancelTaskAction;
    private ExportAction m_exportAction;
    /**
     * Both buttons stay null until createToolBar runs, and setMenuState dereferences them.
     */
    private ActionImageButton m_btnDelete = null;
    private ActionImageButton m_btnCleanup = null;
    
    public BaseRestoreTasksPanel(UIArgumentSupplier uias, UIObject uio)
    {
        super(uias, uio);
        m_bmrPortal = m_serverPortal.getBMRPortal();
        m_RestoreTaskModelAdapter = new RestoreTasksModelAdapter();
        // Registered at construction, so refresh results and portal errors reach the adapter for
        // the panel's lifetime.
        m_bmrPortal.addRestoreTasksModelListener(m_RestoreTaskModelAdapter);
        m_refreshAction = new RefreshAction();
        m_cancelTaskAction = new CancelTaskAction();
        m_delTaskLogAction = new DeleteTaskLogAction();
        m_exportAction = new ExportAction(this, getFrame());
        m_showPropertyAction = new ShowPropertyAction();
    }
    
    protected UIComponent createUIComp()
    {
        JPanel jp = new JPanel(new BorderLayout());			
        jp.add(m_mvpRestoreTasks, BorderLayout.CENTER);
        m_uicComp = new UIComponent();
        m_uicComp.setContent(jp);
        return m_uicComp;
    }
    
    protected void initTables()
    {
        ActionListener ml =  new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                processDoubleClick(e);
            }
        };
        
        ListSelectionListener lm = new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                // Skips the intermediate events of a drag selection, so enablement and the title
                // are recomputed once per settled selection.
                if (! e.getValueIsAdjusting())
                {
                    processSelectionChanged(e);
                    setTableTitleString();
                }
            }
        };
        
        m_mvpRestoreTasks = new JVMultiViewPane(m_restoreTasksTableModel);
        JVTable jvt = m_mvpRestoreTasks.getTable();
        jvt.setMultipleSelectionAllowed(true);
        jvt.addActionListener(ml);
        jvt.getSelectionModel().addListSelectionListener(lm);
        jvt.setRowSelectionAllowed(true);
        jvt.setColumnSelectionAllowed(false);
        jvt.setShowGrid(false);
        
    }
    
    public void processDoubleClick(ActionEvent e) 
    {
        // Calls the action directly with a null event; the action ignores the event and opens
        // properties for whatever getSelectedObject returns.
        m_showPropertyAction.actionPerformed(null);
    } 
    
    public JPanel getDisplayPane()
    {
        JPanel panel = new JPanel();
        // The content component is built once and reused, but the menu bar and toolbar are rebuilt
        // on every call.
        if (m_uicComp == null)
        {
            m_uicComp = createUIComp();
        }
        panel = m_uicComp;
        createMenuBar();
        createToolBar();       
        // Runs before any server data arrives, so the flags reflect whatever rows the table holds
        // at this moment.
        setMenuState(shouldEnable());
        fireGetResourcesFromServer(true, false);
        return panel;
    }
    
    protected void getResourcesFromServer(boolean arg)
    {
        // The busy animation shown here is hidden only by the adapter's reflectTasks or
        // portalException, once the portal answers.
        m_uicComp.showBusyAnimation();
        refreshTasks();
    }
    
    protected JVMultiViewPane getCurrentPane()
    {
        return m_mvpRestoreTasks;
    }
    
    protected JToolBar createToolBar()
    {
        toolbar_ = new JToolBar();
        
        // Zero insets keep the image buttons compact; the same instance is shared by all three
        // buttons.
        Insets ins = new Insets( 0, 0, 0, 0);
        
        toolbar_.setFloatable( false );
        BaseMgmt.addToolBarSpacer(toolbar_);
        m_btnCleanup = BaseMgmt.createImageButton(URL_GF_CleanupRT, m_cancelTaskAction, TT_Cleanup);
        toolbar_.add(m_btnCleanup);
        m_btnCleanup.setMargin( ins );
        
        m_btnDelete = BaseMgmt.createImageButton(URL_Gs_Delete, m_delTaskLogAction, TT_Delete);
        toolbar_.add( m_btnDelete );
        m_btnDelete.setMargin( ins ); 
        
        if (m_refreshAction == null)
        {
            m_refreshAction = new RefreshAction();
        }
        ActionImageButton btnRefresh = BaseMgmt.createImageButton(URL_Gs_Refresh, m_refreshAction, TT_Refresh);
        toolbar_.add(btnRefresh);
        btnRefresh.setMargin( ins );
                  
        return toolbar_;  
    }
    protected JMenuBar createMenuBar()
    {        
        // Must run after initTables, because configurePopupMenus writes into m_mvpRestoreTasks.
        configurePopupMenus();
        m_menuAction = new CommonMenu(MN_Actions);
        m_menuView   = new CommonMenu(MN_View );
        m_menuEdit = new CommonMenu(MN_Edit );
        m_menuEdit.add(m_delTaskLogAction);
        m_menuAction.add(m_showPropertyAction);
        m_menuAction.add(m_cancelTaskAction);
           
        m_menuView.add( m_refreshAction );
        menubar_ = new JMenuBar();
        menubar_.add(m_menuEdit);
        menubar_.add( m_menuAction );        
        menubar_.add( m_menuView );      
        
        return menubar_;
    }
     
    protected void configurePopupMenus()
    {
        // Sized for exactly the five entries below, so adding a popup item means enlarging the
        // array.
        Object popupStuff[] = new Object[5];
        int i = 0;
        popupStuff[i++] = m_showPropertyAction;
        popupStuff[i++] = m_cancelTaskAction;
        popupStuff[i++] = m_delTaskLogAction;
        popupStuff[i++] = new JPopupMenu.Separator();
        popupStuff[i++] = m_exportAction;
        m_mvpRestoreTasks.setCustomPopupMenuObjects(popupStuff);       
    }
    
    /**
     * Bit layout shared with shouldEnable: 0 is properties, 1 is refresh, 5 is export, 12 is
     * delete logs and 13 is cleanup of tasks.
     */
    protected void setMenuState(BitSet enableFlags)
    {
        m_showPropertyAction.setEnabled( enableFlags.get( 0 ) );
        
        m_delTaskLogAction.setEnabled( enableFlags.get( 12 ) );
        m_btnDelete.setEnabled( enableFlags.get( 12 ) );
        
        m_cancelTaskAction.setEnabled( enableFlags.get( 13 ) );
        m_btnCleanup.setEnabled( enableFlags.get( 13 ) );
        
        m_refreshAction.setEnabled(enableFlags.get(1));
        m_exportAction.setEnabled(enableFlags.get(5));
    }
    
    protected BitSet shouldEnable()
    {     
        // The size is only an initial hint; the BitSet grows to hold bit 13.
        BitSet enableFlags = new BitSet(4);
        JVMultiViewPane mvp1 = getCurrentPane();
        JVTable jvt = mvp1.getTable();
        
        if (jvt.getRowCount() > 0)
        {
            enableFlags.set(5);
        }
        
        if (jvt.getSelectedRowCount() > 0)
        {
            // Properties need exactly one selected row. For example, selecting one RestoreTask and
            // one RestoreTaskLog gives a count of 2, so bit 0 stays clear while bits 12 and 13 are
            // both set.
            if (jvt.getSelectedRowCount() == 1)
                enableFlags.set(0);
            
            Object[] tasks = getSelectedObjects();
            boolean hasTask = false, hasLog = false;
            if (tasks != null)
            {
                for (int i=0; i<tasks.length; i++)
                {
                    // Objects of any other type set neither flag, so a selection made only of them
                    // leaves cleanup and delete disabled.
                    if ((tasks[i] instanceof RestoreTask)
                          || (tasks[i] instanceof DiscoverTask))
                       hasTask = true;
                    else if ((tasks[i] instanceof RestoreTaskLog)
                          || (tasks[i] instanceof DiscoverTaskLog))
                       hasLog = true;
                    else  if (tasks[i] instanceof P2VRestoreTask)
                        hasTask = true;
                    else if (tasks[i] instanceof P2VRestoreTaskLog)
                        hasLog = true;
                }
            }
            
            // These three branches come to setting bit 13 whenever hasTask is true and bit 12
            // whenever hasLog is true.
            if (hasTask && hasLog)
            {
                enableFlags.set(13);
                enableFlags.set(12);
            }
            else if (hasTask && !hasLog)
            {
                enableFlags.set(13);
            }
            else if (hasLog && !hasTask)
            {
                enableFlags.set(12);
            }
   
        }
        // Refresh is enabled regardless of selection or row count.
        enableFlags.set(1);
         
        return enableFlags;
    } 
    
    protected abstract void showTaskPropertiesDlg(Object obj);
    protected abstract void updateModel(Bmr bmr);
    protected abstract void cancelTasks(Object[] tasksToCancel);
    protected abstract void deleteTaskLogs(Object[] taskLogsToDel);
    protected abstract void refreshTasks();
    protected abstract void setTableTitleString();
    
    //------------------------------------------------
    // 				Actions
    //------------------------------------------------
    class ShowPropertyAction  extends  BMRBasePanelAction
    {  
        public ShowPropertyAction()
        {
            super(MNe_Properties, new ImageIcon(URL_GF_Properties));  
            // Stays disabled until the first setMenuState call enables it.
            setEnabled(false);
        } 
        
        public void actionPerformed(ActionEvent ae)
        {   
            showTaskPropertiesDlg(getSelectedObject());
        }    
    }
    
    class CancelTaskAction extends BMRBasePanelAction
    {        
        public CancelTaskAction()
        {
            super(MN_Cleanup, new ImageIcon(URL_GF_CleanupRT));
            setEnabled(false);
        }
        
        public void actionPerformed(ActionEvent ae)
        {
            // The selection is captured before the dialog opens, so the confirmation applies to
            // the rows selected at click time.
            Object[] tasksToCancel = getSelectedObjects();
            // Unless the dialog returns true, the method returns without changing the cursor or
            // calling the subclass.
            if (!AttentionDialog.showYesNoDialog(getFrame(),
                    FMTq_CleanupTasks,
                    DG_BMRMgt,
                    JOptionPane.ERROR_MESSAGE,
                    JOptionPane.NO_OPTION ))
                return;
            
            // Within this class, only the adapter's reflectTasks and portalException set
            // defaultCursor_ back.
            getFrame().setCursor(waitCursor_);
            cancelTasks(tasksToCancel);         
        }
    }
    
    class DeleteTaskLogAction extends BMRBasePanelAction
    {        
        public DeleteTaskLogAction()
        {
            super(vrts.LocalizedConstants.MN_Delete, new ImageIcon(vrts.nbu.LocalizedConstants.URL_Gs_Delete));
            setEnabled(false);
        }
        
        public void actionPerformed(ActionEvent ae)
        {
            // As with cleanup, the selection is taken before confirmation and passed unfiltered to
            // the subclass's deleteTaskLogs.
            Object[] taskLogsToDel = getSelectedObjects();
            if (!AttentionDialog.showYesNoDialog(getFrame(),
                    FMTq_DeleteTaskLogs,
                    DG_BMRMgt,
                    JOptionPane.ERROR_MESSAGE,
                    JOptionPane.NO_OPTION ))
                return;
            
            getFrame().setCursor(waitCursor_);
            deleteTaskLogs(taskLogsToDel);         
        }
    }
        
    class RestoreTasksModelAdapter implements  BMRRestoreTaskModelListener
    {
        
        public void tasksRefreshed( BMRRestoreTaskModelEvent e)
        {
            // A full refresh discards everything in the previous m_bmr, including logs.
            m_bmr = e.getCompleteTasksInfo();
            reflectTasks(e);
        }
        
        public void logsRefreshed( BMRRestoreTaskModelEvent e) 
        {
            // The log and profile vectors are taken from the event's info object and stored into
            // the existing m_bmr.
            m_bmr.m_vRestoreTaskLog = e.getCompleteTasksInfo().m_vRestoreTaskLog;
            m_bmr.m_vDiscoverTaskLog = e.getCompleteTasksInfo().m_vDiscoverTaskLog;
            m_bmr.m_vP2VRestoreTaskLog = e.getCompleteTasksInfo().m_vP2VRestoreTaskLog;
            m_bmr.m_vVmwareProfileOptions = e.getCompleteTasksInfo().m_vVmwareProfileOptions;
            reflectTasks(e);
        }
        
        protected void reflectTasks(BMRRestoreTaskModelEvent e)
        {
            // Clearing the selection before updateModel prevents old row indices from pointing at
            // replaced rows, so shouldEnable then sees no selection and leaves only refresh and,
            // if rows exist, export enabled.
            m_mvpRestoreTasks.getTable().setSelectedDataModelRows(null);
            updateModel(m_bmr);
            setMenuState(shouldEnable());
            setTableTitleString();
            m_uicComp.hideBusyAnimation();
            getFrame().setCursor(defaultCursor_); 
        }
        
        public void portalException( PortalExceptionEvent e)
        {
            // On failure the model and m_bmr stay as they were; only the cursor and busy animation
            // are reset.
            Utilities.handlePortalException(e, m_uicComp);
            getFrame().setCursor(defaultCursor_); 
            m_uicComp.hideBusyAnimation();
        }
    }
 }
