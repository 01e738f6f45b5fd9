/*
 * Finishes an open schedule edit: commit with a result callback, or cancel.
 */
package vrts.nbu.admin.policymgmt.shared;

public interface DSSUScheduleEditSession
{
    public void commitEdit(DSSUScheduleCommitCallback callback);

    public void cancelEdit();
}
