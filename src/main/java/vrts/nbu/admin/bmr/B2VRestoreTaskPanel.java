/*
 * Lists B2V restore tasks and their logs in a BaseRestoreTasksPanel, backed by
 * B2VRestoreTaskTableModel. Both the toolbar and the menu gain a prepare-to-restore action. The
 * properties command opens one dialog per task or log; repeat requests for the same item bring
 * back the dialog already kept in P2VPropertiesDialogManager. Cancel, delete and refresh all go to
 * m_bmrPortal along with m_RestoreTaskModelAdapter.
 */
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
import vrts.nbu.admin.bmr.db.P2VRestoreTask;
import vrts.nbu.admin.bmr.db.P2VRestoreTaskLog;
import vrts.nbu.admin.bmr.db.VmwareProfileOptions;
import vrts.nbu.admin.icache.BMRPortal;

public class B2VRestoreTaskPanel extends BaseRestoreTasksPanel {

  private SelectPtRAction m_prepToRestoreAction  = null;

  
	/**
	 * ctor
	 * 
	 * @param ie
	 *            argument supplier
	 * @param obj
	 */

	public B2VRestoreTaskPanel(UIArgumentSupplier ie, UIObject obj) {

		super(ie, obj);
		
		debugHeader_ = "bmr.B2VRestoreTasksPanel-> ";

	}

  /**
   * init tables
   */
  protected void initTables()
  {
    // The model must be assigned before the base initTables runs, so the base class builds its
    // tables on this B2V model and not on a null or default one.
    m_restoreTasksTableModel = new B2VRestoreTaskTableModel();
    super.initTables();
  }
  
	/**
     * create tool bar
     * 
     * @return JToolBar
     */
    protected JToolBar createToolBar() 
    {
    	super.createToolBar();
        
    	// The toolbar reuses an action the menu bar has already created, but createMenuBar always
    	// assigns a fresh one.
    	if( m_prepToRestoreAction == null )
        {
    		m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_ );
        }
        
        ActionImageButton btnPrepareToRestore = BaseMgmt.createImageButton(
                                    URL_GF_PrepareToRestore, m_prepToRestoreAction, TT_PrepareToRestore );
        toolbar_.add( btnPrepareToRestore );
        btnPrepareToRestore.setMargin(new Insets(0, 0, 0, 0));
        
        return toolbar_;
    }
    
	/**
     * create menu bar
     * 
     * @return JMenuBar
     */
    protected JMenuBar createMenuBar() 
    {
    	super.createMenuBar();
       
        m_prepToRestoreAction = new SelectPtRAction(argumentSupplier_ );
        m_menuAction.addSeparator();
        m_menuAction.add(m_prepToRestoreAction);     
        
        return menubar_;
    }

      /**
   * show task properties dialog
   *
   * @param obj
   */
  protected void showTaskPropertiesDlg(Object obj) {
    // The key joins the server name, a type tag, and the client name for a task or the log id for
    // a log. Any other object type leaves the key null.
    String dialogIdentifier = null;

    if (obj instanceof P2VRestoreTask)
      dialogIdentifier = argumentSupplier_.getServerName() + "BmrDba.BMR_P2VRestoreTask" +
          ((P2VRestoreTask) obj).getClientName();
    else if (obj instanceof P2VRestoreTaskLog)
      dialogIdentifier = argumentSupplier_.getServerName() + "BmrDba.BMR_P2VRestoreTaskLog" +
          ((P2VRestoreTaskLog) obj).getId();

    // When a dialog is already registered under this key, hiding and reshowing it brings it to the
    // user. The method then returns without building a second dialog.
    P2VTaskPropertiesDialog p2vTaskPropertiesDialog =
        P2VPropertiesDialogManager.getP2VPropertiesDialog(dialogIdentifier);
    if (p2vTaskPropertiesDialog != null) {
      p2vTaskPropertiesDialog.hide();
      p2vTaskPropertiesDialog.show();
      return;
    }

    // The wait cursor covers the profile scan and dialog construction, and is reset only at the
    // end of this method.
    getFrame().setCursor(waitCursor_);

    VmwareProfileOptions profileOption = new VmwareProfileOptions();
    // Looks for the VMware profile whose name matches the item's. An option whose check throws is
    // skipped and the scan goes on. With no match the dialog shows an empty profile.
    for( int i = 0; i < m_bmr.m_vVmwareProfileOptions.size(); i++ )
    {
      VmwareProfileOptions option = (VmwareProfileOptions)( m_bmr.m_vVmwareProfileOptions.get( i ));
      try
      {
        String profileName = null;
        if (obj instanceof P2VRestoreTask)
        { 
          profileName = ((P2VRestoreTask)obj).getProfileName();
        }
        else if (obj instanceof P2VRestoreTaskLog)
        { 
          profileName = ((P2VRestoreTaskLog)obj).getProfileName();
        } 
        
        option.getProfileName();
        if( option.getProfileName().equals(profileName))
        {
          profileOption = option;
          break;
        }
      }
      catch( Exception e )
      {
      }
    }
    p2vTaskPropertiesDialog =
        new P2VTaskPropertiesDialog(argumentSupplier_, false, obj, profileOption);

    // The title puts the item's client name into the DG_RTProperties pattern.
    if (obj instanceof P2VRestoreTask)
      p2vTaskPropertiesDialog.setTitle( Util.format(DG_RTProperties, ((P2VRestoreTask)obj).getClientName()));
    else if (obj instanceof P2VRestoreTaskLog)
      p2vTaskPropertiesDialog.setTitle( Util.format(DG_RTProperties, ((P2VRestoreTaskLog)obj).getClientName()));

    p2vTaskPropertiesDialog.setLocationRelativeTo( getFrame() );
	p2vTaskPropertiesDialog.setVisible( true );
	p2vTaskPropertiesDialog.toFront();

    // The dialog is registered only after it is shown, so later calls with the same key take the
    // reuse path above.
    P2VPropertiesDialogManager.addP2VPropertiesDialog(dialogIdentifier,
        p2vTaskPropertiesDialog);

    getFrame().setCursor(defaultCursor_);
  }

	/**
     * @param bmr
     */
    protected void updateModel(Bmr bmr) {
      ((B2VRestoreTaskTableModel)m_restoreTasksTableModel).updateModel(bmr);
    }

    protected void setTableTitleString()
  {
    // Puts the TA_B2VTasks text on the restore tasks view as its title.
    Utilities.setTableTitleString( m_mvpRestoreTasks, TA_B2VTasks );
  }

   /**
    * cancel the given tasks
    * @param tasks
    */
  protected void cancelTasks(Object tasks[]) {
    // The selected tasks and the adapter go to the portal, and the portal carries out the cancel.
    m_bmrPortal.cancelTasks(tasks,
                            m_RestoreTaskModelAdapter, true);
  }

  /**
   * delete the given task logs
   * @param tasks
   */
  protected void deleteTaskLogs(Object tasks[]) {
    m_bmrPortal.deleteTaskLogs(tasks,
                               m_RestoreTaskModelAdapter, true);
  }

  /**
   * refresh tasks
   */
  protected void refreshTasks() {
    // REFRESH_ALL_TASKS reloads every task kind, not just the B2V ones shown here.
    m_bmrPortal.refreshTasks(BMRPortal.REFRESH_ALL_TASKS, m_RestoreTaskModelAdapter, true);
  }

}
