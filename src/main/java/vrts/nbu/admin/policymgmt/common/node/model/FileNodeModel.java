package vrts.nbu.admin.policymgmt.common.node.model;

/**  Interface which represents values associated with a backup selection
 *   in a policy/schedule or backup selection.
 */
public interface FileNodeModel {

    /** Returns the selection name.
     */
    public String getSelectionName();

    /** Sets the selection name.
     */
    public void setSelectionName(String selectionName);

    /** Returns a clone of this model.
     */
    public Object clone();
}
