/*
 * Receives the editor's outcome: a session to commit or cancel, a cancellation, or an editor
 * exception.
 */
package vrts.nbu.admin.policymgmt.shared;

/**
* Callback interface for DSSUScheduleEditor
*/
public interface DSSUScheduleEditorCallback
{
    public void editSelected(DSSUScheduleEditSession session);

    public void editCanceled();

    public void editException(DSSUScheduleEditorException edexc);
}
