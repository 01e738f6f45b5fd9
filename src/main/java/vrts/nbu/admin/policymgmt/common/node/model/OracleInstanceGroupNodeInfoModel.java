package vrts.nbu.admin.policymgmt.common.node.model;

import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;

/** {@link vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo OracleInstanceGroupsInfo}-based
 *  implementation of the {@link
 *  vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeModel
 *  OracleInstanceGroupNodeModel} interface.
 */
public class OracleInstanceGroupNodeInfoModel implements OracleInstanceGroupNodeModel, Cloneable {
    /** OracleInstanceGroupsInfo object **/
    private OracleInstanceGroupsInfo info_;

    /** Creates a model with a default OracleInstanceGroupsInfo object. **/
    public OracleInstanceGroupNodeInfoModel() {
        // Null routes to the constructor that builds a default OracleInstanceGroupsInfo.
        this(null);
    }

    /** Creates a model which will delegate operations to the specified
     *  OracleInstanceGroupsInfo object.  If a null value is specified, the constructor
     *  will use a default OracleInstanceGroupsInfo object instead.
     *  @param info object to which method calls will be delegated.
     */
    public OracleInstanceGroupNodeInfoModel(OracleInstanceGroupsInfo info) {
        // Null is swapped for a default object so info_ is never null for the delegates.
        if(info == null) {
            this.info_ = new OracleInstanceGroupsInfo();
        } else {
            this.info_ = info;
        }
    }

    /** Returns the underlying OracleInstanceGroupsInfo object.
     */
    public OracleInstanceGroupsInfo getInfo() {
        // Returns the live object; edits made through it affect this model.
        return this.info_;
    }

    /** Sets the underlying OracleInstanceGroupsInfo object.
     *  @exception NullPointerException If the indicated
     *   OracleInstanceGroupsInfo object is null.
     */
    public void setInfo(OracleInstanceGroupsInfo info) {
        // Refusing null keeps that invariant after construction.
        if (info == null){
            throw new NullPointerException("OracleInstanceGroupsInfo cannot be null for " +
                                           " the model");
        }
        this.info_ = info;
    }
    
    /**
     *  {@inheritDoc}
     **/
    public Object clone(){
        OracleInstanceGroupNodeInfoModel model;

	try {
            model = (OracleInstanceGroupNodeInfoModel)super.clone();
	} catch(CloneNotSupportedException e) {
	    // Should never happen.
	    model = new OracleInstanceGroupNodeInfoModel();
	}

        // super.clone() shares the info reference; cloning it here lets the copy's group name and
        // id change without touching the original.
        OracleInstanceGroupsInfo info = (OracleInstanceGroupsInfo)this.info_.clone();
        model.setInfo(info);
        return(model);
    }

	@Override
	public String getGroupName() {
		return this.info_.getGroupName();
	}

	@Override
	public void setGroupName(String name) {
		this.info_.setGroupName(name);
	}

	@Override
	public int getId() {
		// The id is passed straight through; no range check is made here.
		return this.info_.getId();
	}

	@Override
	public void setId(int id) {
		this.info_.setId(id);
	}

}
