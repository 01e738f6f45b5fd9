package vrts.nbu.admin.policymgmt;

import java.awt.Window;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.utilities.Interruptible;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleCommitCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditor;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorCallback;
import vrts.nbu.admin.policymgmt.shared.DSSUScheduleEditorException;

/**
 * Used to add, edit, copy and delete DSSU schedules.
 */
class DSSUScheduleEditorImpl
    implements DSSUScheduleEditor
{
    /**
     * Constructor
     * @param scheduleName used to identify the schedule to add/change/copy
     * @param model model to which the schedule should be added/copied/changed
     * @param subject used to create a new policy model if necessary
     * @param argumentSupplier used to supply various UI parameters as needed
     */
    DSSUScheduleEditorImpl(
        String scheduleName, DSSUScheduleModel model, 
        Subject subject, UIArgumentSupplier argumentSupplier)
    {
        // Wraps the single name in a one-element array so the single-schedule operations pass
        // their length check.
        this(new String[] { scheduleName }, model, subject, argumentSupplier);
    }

    /**
     * Constructor
     * @param scheduleNames used to identify the schedules to delete
     * @param model model to which the schedule should be added/copied/changed
     * @param subject used to create a new policy model if necessary
     * @param argumentSupplier used to supply various UI parameters as needed
     */
    DSSUScheduleEditorImpl(
        String[] scheduleNames, DSSUScheduleModel model, 
        Subject subject, UIArgumentSupplier argumentSupplier)
    {
        this.scheduleNames = scheduleNames;
        this.model = model;
        this.subject = subject;
        this.argumentSupplier = argumentSupplier;
        manager = BackupPoliciesManager.sharedInstance();
        
        // Nodes are looked up once, here. A name not in the model leaves a null entry, and
        // deleteSchedule later uses these nodes rather than a fresh lookup.
        scheduleNodes = new ScheduleNode[scheduleNames.length];
        for (int i = 0; i < scheduleNames.length; i++)
        {
            scheduleNodes[i] = model.findDSSUSchedule(scheduleNames[i]);
        }
    }
    
    /**
     * Adds the schedule provided in the constructor. The user is notified 
     * of errors during the operation through the <code>parent</code> parameter.
     * Any errors are automatically logged.
     * @param parent used for modal dialogs if user errors occur during
     * the operation. Not used if a warning occurs and the warning
     * is completed with a single button activation
     * @param callback on String may contain a warning message describing
     * how the schedule was modified.
     * @throws DSSUScheduleEditorException if there is a DSSU specific error
     * @throws IllegalArgumentException if multiple schedule names were provided
     * @throws IllegalStateException if change operation or copy operations
     * have been invoked on this instances.
     */
    public void addSchedule(
        Window parent, DSSUScheduleEditorCallback callback)
        throws DSSUScheduleEditorException
    {
        // The first of add, change or copy fixes the operation for this instance. Repeating the
        // same operation is allowed; switching to another throws. The -1 test keeps OPERATIONS
        // from being indexed with ANY.
        if ((operation != -1) && (operation != NEW))
            throw new IllegalStateException(
                "DSSUScheduleEditor.addSchedule called while the "+
                "editor is being used for a "+
                OPERATIONS[operation]+" operation.");
                
        // The operation is recorded before the name count is checked. A call that then fails with
        // IllegalArgumentException still leaves the instance fixed to NEW.
        operation = NEW;
        
        if (scheduleNames.length != 1)
            throw new IllegalArgumentException(
                "DSSUScheduleEditor.addSchedule does not support "+
                "adding multiple schedules");

        ScheduleNode modifiedSchedule = this.modifiedSchedule;
        
        // Passes this editor and the currently recorded modifiedSchedule, which is null until
        // setModifiedSchedule has been called.
        manager.addNewDSSUSchedule(
            scheduleNames[0], parent,
            model, subject,
            argumentSupplier,
            callback, this,
            this.modifiedSchedule);
    }
    
    /**
     * Changes the schedule provided in the constructor. The user is notified 
     * of errors during the operation through the <code>parent</code> parameter.
     * Any errors are automatically logged.
     * @param parent used for modal dialogs if user errors occur during
     * the operation. Not used if a warning occurs and the warning
     * is completed with a single button activation
     * @param callback on String may contain a warning message describing
     * how the schedule was modified.
     * @throws DSSUScheduleEditorException if there is a DSSU specific error
     * @throws IllegalArgumentException if multiple schedule names were provided
     * @throws IllegalStateException if add or copy operations
     * have been invoked on this instances.
     */
    public void changeSchedule(
        Window parent, DSSUScheduleEditorCallback callback)
        throws DSSUScheduleEditorException
    {
        // Same locking rule as addSchedule, with CHANGE as the only allowed operation once one is
        // set.
        if ((operation != -1) && (operation != CHANGE))
            throw new IllegalStateException(
                "DSSUScheduleEditor.changeSchedule called while the "+
                "editor is being used for a "+
                OPERATIONS[operation]+" operation.");
                
        operation = CHANGE;
        
        if (scheduleNames.length != 1)
            throw new IllegalArgumentException(
                "DSSUScheduleEditor.changeSchedule does not support "+
                "changing multiple schedules");
                
        manager.changeDSSUSchedule(
            scheduleNames[0], parent,
            model, subject,
            argumentSupplier,
            callback, this,
            modifiedSchedule);
    }
    
    /**
     * Copies the schedule provided in the constructor. The user is notified 
     * of errors during the operation through the <code>parent</code> parameter.
     * Any errors are automatically logged.
     * @param newName name of the copy
     * @param parent used for modal dialogs if user errors occur during
     * the operation. Not used if a warning occurs and the warning
     * is completed with a single button activation
     * @param callback on String may contain a warning message describing
     * how the schedule was modified.
     * @throws DSSUScheduleEditorException if there is a DSSU specific error
     * @throws IllegalArgumentException if multiple schedule names were provided
     * @throws IllegalStateException if add or change operations
     * have been invoked on this instances.
     */
    public void copySchedule(
        String newName, 
        Window parent, DSSUScheduleEditorCallback callback)
        throws DSSUScheduleEditorException
    {
        if ((operation != -1) && (operation != COPY))
            throw new IllegalStateException(
                "DSSUScheduleEditor.copySchedule called while the "+
                "editor is being used for a "+
                OPERATIONS[operation]+" operation.");
                
        operation = COPY;
        
        if (scheduleNames.length != 1)
            throw new IllegalArgumentException(
                "DSSUScheduleEditor.copySchedule does not support "+
                "copying multiple schedules");
        
         manager.copyDSSUSchedule(
            scheduleNames[0], 
            newName, parent, 
            model, subject, 
            argumentSupplier, 
            callback, this,
            modifiedSchedule);
    }
    
    /**
     * Copies the schedule provided in the constructor without editing it.
     * Any errors are automatically logged.
     * @param newScheduleName name of the copy
     * @param callback notified when the copy has been committed or has failed
     * @throws DSSUScheduleEditorException if there is a DSSU specific error
     * @throws ServerException if a serious server error was encountered
     * @throws IllegalArgumentException if more than one schedule
     * name was provided in the constructor.
     */
    public void copyScheduleNoEdit(
        String newScheduleName, 
        DSSUScheduleCommitCallback callback)
        throws DSSUScheduleEditorException, ServerException
    {
        // Unlike copySchedule, this neither checks nor sets operation, so it runs whatever
        // operation the instance is fixed to.
        if (scheduleNames.length != 1)
            throw new IllegalArgumentException(
                "DSSUScheduleEditor.copyScheduleNoEdit does not support "+
                "copying multiple schedules");
        
         manager.copyDSSUSchedule(
            scheduleNames[0],
            newScheduleName,
            model, 
            subject, 
            argumentSupplier, 
            callback);
    }
    
    /**
     * Deletes the schedule or schedules provided in the constructor.
     * Any errors are automatically logged.
     * @param callback notified when the deletion has been committed or has failed
     * @throws ServerException if a serious server error was encountered
     * @return Interruptible handle that allows the caller to interrupt
     * the deletion
     */
    public Interruptible deleteSchedule(DSSUScheduleCommitCallback callback)
        throws ServerException
    {
        // Handles any number of names, including none. Nodes and names go in as parallel arrays of
        // equal length, and a node may be null.
        return manager.deleteDSSUSchedules(
            scheduleNodes,
            scheduleNames, 
            model, subject, callback);
    }
    
    void setModifiedSchedule(ScheduleNode node)
    {
        this.modifiedSchedule = node;
    }
    
    private String[]                  scheduleNames;
    private ScheduleNode[]            scheduleNodes;
    private ScheduleNode              modifiedSchedule;
    private DSSUScheduleModel         model;
    private Subject                   subject;
    private UIArgumentSupplier        argumentSupplier;
    private BackupPoliciesManager     manager;
    
    /**
     * ANY means no operation chosen yet. NEW, CHANGE and COPY double as indexes into OPERATIONS,
     * so the two must stay in the same order.
     */
    private static final int ANY    = -1;
    private static final int NEW    = 0;
    private static final int CHANGE = 1;
    private static final int COPY   = 2;
    private int operation = ANY;
    private static final String[] OPERATIONS =
    {
        "NEW", "CHANGE", "COPY"
    };
}
