package vrts.nbu.admin.policymgmt.common.node.model;

/**
 *  Interface which represents values associated with an Oracle policy.
 */
public interface OracleInstanceGroupNodeModel {

    /**
     * Public so callers holding only this interface type can clone.
     */
    public Object clone();

    public String getGroupName();

    public void setGroupName(String name);

    public int getId();

    public void setId(int id);
}
