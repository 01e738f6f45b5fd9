package vrts.nbu.admin.bmr;

import java.awt.Insets;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.DiscoverOptions;
import vrts.nbu.admin.bmr.db.DiscoverTask;
import vrts.nbu.admin.bmr.db.DiscoverTaskLog;
import vrts.nbu.admin.bmr.db.RestoreOptions;
import vrts.nbu.admin.bmr.db.RestoreTask;
import vrts.nbu.admin.bmr.db.RestoreTaskLog;
import vrts.nbu.admin.icache.BMRPortal;

/**
 * Restore tasks panel that appends Prepare to Restore and Prepare to Discover to the toolbar and
 * menus built by the base class.
 */
public class BMRRestoreTasksPanel extends BaseRestoreTasksPanel {
    private SelectPtRAction m_prepToRestoreAction = null;
    private PtDAction m_prepDiscoverAction;

    /**
     * Constructor
     */
    public BMRRestoreTasksPanel(UIArgumentSupplier argumentSupplier,
                                UIObject    uiObject) {
        super(argumentSupplier, uiObject);
        debugHeader_ = "bmr.BMRRestoreTasksPanel-> ";
    }


    /**
     * create the table(s) and its model(s)
     */
    protected void initTables() {
        // The base class only sees this model if it is assigned before super.initTables() runs.
        m_restoreTasksTableModel = new RestoreTasksTableModel();
        super.initTables();
    } // End initTables

    /**
     * create the toolbar
     * @return JToolBar
     */
    protected JToolBar createToolBar(){
        // The base builds toolbar_, and the buttons below are appended to it, so the returned
        // value is not needed.
        super.createToolBar();

        //Prepare To Rescue
        if(m_prepToRestoreAction == null)
            m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);
        ActionImageButton btn1
            = BaseMgmt.createImageButton (URL_GF_PrepareToRestore,
                                          m_prepToRestoreAction, TT_PrepareToRestore);
        toolbar_.add(btn1);
        btn1.setMargin (new Insets(0,0,0,0));

        // Prepare to Discover
        if(m_prepDiscoverAction == null)
            m_prepDiscoverAction = new PtDAction(argumentSupplier_);
        ActionImageButton btn2
            = BaseMgmt.createImageButton (URL_GF_PrepareToDiscover,
                                          m_prepDiscoverAction, TT_PrepareToDiscover);
        toolbar_.add(btn2);
        btn2.setMargin (new Insets(0,0,0,0));
        return (toolbar_);

    }


    /**
     * create the menus
     */
    protected JMenuBar createMenuBar() {
        // The base builds menubar_ and m_menuAction; the two actions go after a separator.
        super.createMenuBar();

        //Prepare To Rescue
        m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_);

        //Prepare to Discover
        m_prepDiscoverAction = new PtDAction(argumentSupplier_);

        // m_menuAction must have been created by super.createMenuBar() above.
        m_menuAction.addSeparator();
        m_menuAction.add(m_prepToRestoreAction);
        m_menuAction.add(m_prepDiscoverAction);
        return (menubar_);
    }

    /**
     * update the model
     * @param bmr Bmr object holding the tasks
     */
    protected void updateModel(Bmr bmr){
        ((RestoreTasksTableModel)m_restoreTasksTableModel).updateModel(bmr);
    } // End updateModel


    /**
     * set the title of the tasks table
     */
    protected void setTableTitleString() {
        Utilities.setTableTitleString (m_mvpRestoreTasks, TA_BMRTasks);
    }


    /**
     * show the properties dialog for current selection
     * @param task RestoreOptions or DiscoverOptions
     */
    protected void showTaskPropertiesDlg(Object task) {
        if (task instanceof RestoreOptions) {
            showRestoreTaskPropDlg ((RestoreOptions)task);
        } else if(task instanceof DiscoverOptions) {
            showDiscoverTaskPropDlg((DiscoverOptions)task);
        }
    }
    /**
     * show the discover task properties dialog
     */
    private void showDiscoverTaskPropDlg(DiscoverOptions discover) {
        String dItem = null;
        if(discover instanceof DiscoverTask) {
            // The key joins the server name, a table name and either the client name (for live
            // tasks) or the id (for logs), giving one dialog per task per server. For any other
            // subtype the key stays null.
            dItem =  argumentSupplier_.getServerName() +
                    "BmrDba.BMR_DiscoverTask" + discover.getClientName();
        }
        else if (discover instanceof DiscoverTaskLog) {
            dItem = argumentSupplier_.getServerName() +
                    "BmrDba.BMR_DiscoverTaskLog" + discover.getId();
        }

        //check if this dialog is already been brought up
        DTPropertiesDialog dtDialog = DTPropertiesDialogManager.getDTPropertiesDialog(dItem);

        // An open dialog for the same key is brought forward instead of opening a second one.
        if(dtDialog != null){
            dtDialog.hide();
            dtDialog.show();
            return;
        }

        // create and show the dialog
        getFrame().setCursor (waitCursor_);
        dtDialog = new DTPropertiesDialog(
                            argumentSupplier_, false, discover );
        dtDialog.setTitle(Util.format(DG_DTProperties,
                                      discover.getClientName()));
        dtDialog.setLocationRelativeTo(getFrame());
        dtDialog.setVisible(true);
        dtDialog.toFront();

        //add the item to the map after the properties dialog is brought up
        // so that the window decor is retained
        DTPropertiesDialogManager.addDTPropertiesDialog(dItem,dtDialog);
        getFrame().setCursor (defaultCursor_);
    }

    /**
     * show the restore task properties dialog
     * @param restore RestoreOptions selected task
     */
    private void showRestoreTaskPropDlg (RestoreOptions restore) {
        String rItem = null;
        if(restore instanceof RestoreTask) {
            // Keyed the same way as discover dialogs, so the same task on the same server reuses
            // its open dialog.
            rItem =  argumentSupplier_.getServerName() +
                    "BmrDba.BMR_RestoreTask" + restore.getClientName();
        }
        else if (restore instanceof RestoreTaskLog) {
            rItem = argumentSupplier_.getServerName() +
                    "BmrDba.BMR_RestoreTaskLog" + restore.getId();
        }
        //check if this dialog is already been brought up
        RTPropertiesDialog rtDialog = RTPropertiesDialogManager.getRTPropertiesDialog(rItem);

        if(rtDialog != null){
            rtDialog.hide();
            rtDialog.show();
            return;
        }

        // create and show the dialog
        getFrame().setCursor (waitCursor_);
        rtDialog = new RTPropertiesDialog(
                           argumentSupplier_, false, restore );
        rtDialog.setTitle(Util.format(DG_RTProperties,
                                      restore.getClientName()));
        rtDialog.setLocationRelativeTo(getFrame());
        rtDialog.setVisible(true);
        rtDialog.toFront();

        //add the item to the map after the properties dialog is brought up
        // so that the window decor is retained
        RTPropertiesDialogManager.addRTPropertiesDialog(rItem,rtDialog);
        getFrame().setCursor (defaultCursor_);
    }


    protected void cancelTasks(Object objects[]) {
        m_bmrPortal.cancelTasks(objects,
                                m_RestoreTaskModelAdapter,false);
    }

    protected void deleteTaskLogs(Object objects[]) {
        m_bmrPortal.deleteTaskLogs(objects,
                                   m_RestoreTaskModelAdapter,false);
    }

    protected void refreshTasks(){
        m_bmrPortal.refreshTasks(BMRPortal.REFRESH_ALL_TASKS, m_RestoreTaskModelAdapter, false);
    }
} // End class BMRRestoreTasksPanel
