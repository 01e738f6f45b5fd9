/*
 * Declares the schedule editor's operations: add, change and copy open an edit under a parent
 * window and report through an editor callback, while copying without editing and deleting report
 * straight to a commit callback.
 */
package vrts.nbu.admin.policymgmt.shared;

import java.awt.Window;

import vrts.common.server.ServerException;
import vrts.common.utilities.Interruptible;

public interface DSSUScheduleEditor
{
    public void addSchedule(Window parent,
        DSSUScheduleEditorCallback editor_callback) throws DSSUScheduleEditorException;

    public void changeSchedule(Window parent,
        DSSUScheduleEditorCallback editor_callback) throws DSSUScheduleEditorException;

    public void copySchedule(String new_name, Window parent,
        DSSUScheduleEditorCallback editor_callback) throws DSSUScheduleEditorException;

    public void copyScheduleNoEdit(String new_name, DSSUScheduleCommitCallback commit_callback)
        throws DSSUScheduleEditorException, ServerException;

    /**
     * Returns an Interruptible for the delete.
     */
    public Interruptible deleteSchedule(DSSUScheduleCommitCallback callback)
                                            throws DSSUScheduleEditorException, ServerException;
}
