package vrts.nbu.admin.policymgmt.common.node.model;

import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;

/** {@link vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo OracleInstanceInfo}-based
 *  implementation of the {@link
 *  vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel
 *  OracleInstanceNodeModel} interface.
 */
public class OracleInstanceNodeInfoModel implements OracleInstanceNodeModel, Cloneable {
    /** OracleInstanceInfo object **/
    private OracleInstanceInfo info_;

    /** Creates a model with a default OracleInstanceInfo object. **/
    public OracleInstanceNodeInfoModel() {
        this(null);
    }

    /** Creates a model which will delegate operations to the specified
     *  OracleInstanceInfo object.  If a null value is specified, the constructor
     *  will use a default OracleInstanceInfo object instead.
     *  @param info object to which method calls will be delegated.
     */
    public OracleInstanceNodeInfoModel(OracleInstanceInfo info) {
        // Null is replaced by a default OracleInstanceInfo so info_ is never null for the
        // delegates below.
        if(info == null) {
            this.info_ = new OracleInstanceInfo();
        } else {
            this.info_ = info;
        }
    }
    

    /** Returns the underlying OracleInstanceInfo object.
     */
    public OracleInstanceInfo getInfo() {
        return this.info_;
    }

    /** Sets the underlying OracleInstanceInfo object.
     *  @exception NullPointerException If the indicated
     *   OracleInstanceInfo object is null.
     */
    public void setInfo(OracleInstanceInfo info) {
        // Refusing null keeps that invariant after construction.
        if (info == null){
            throw new NullPointerException("OracleInstanceInfo cannot be null for " +
                                           " the model");
        }
        this.info_ = info;
    }

    @Override
	public String getInstanceName() {
		return info_.getInstanceName();
	}

	@Override
	public void setInstanceName(String name) {
		info_.setInstanceName(name);
		
	}

	@Override
	public String getState() {
		// Reads the String form of the state while setState takes an int, so a value read here
		// cannot be passed back to setState.
		return info_.getStateValue();
	}

	@Override
	public void setState(int state) {
		info_.setState(state);
	}

	@Override
	public String getHost() {
		return info_.getHost();
	}

	@Override
	public void setHost(String host) {
		info_.setHost(host);
	}

	@Override
	public String getOsType() {
		// Same split as the state: a String comes out, an int goes in.
		return info_.getOSTypeValue();
	}

	@Override
	public void setOsType(int osType) {
		info_.setOSType(osType);
	}

	@Override
	public String getOracleHome() {
		return info_.getOracleHome();
	}

	@Override
	public void setOracleHome(String oracleHome) {
		info_.setOracleHome(oracleHome);
	}

	@Override
	public String getInstanceGroup() {
		return info_.getInstanceGroup();
	}

	@Override
	public void setInstanceGroup(String instanceGroup) {
		info_.setInstanceGroup(instanceGroup);
	}

	@Override
	public long getRegistered() {
		return info_.getRegistered();
	}

	@Override
	public void setRegistered(long registered) {
		info_.setRegistered(registered);
	}

	@Override
	public int getId() {
		return info_.getID();
	}

	@Override
	public void setId(int id) {
		info_.setID(id);
	}
	
	@Override
	public long getVerifier() {
		// The verifier is held as a String; parseLong throws NumberFormatException if it is null
		// or not a decimal long.
		return Long.parseLong(info_.getVerifier());
	}

	
	@Override
	public void setVerifier(long verifier) {
		// Stored as decimal text, so 42 becomes "42" and getVerifier parses it back to 42.
		info_.setVerifier(String.valueOf(verifier));
	}

    /**
     *  {@inheritDoc}
     **/
    public Object clone(){
        OracleInstanceNodeInfoModel model;

	try {
            model = (OracleInstanceNodeInfoModel)super.clone();
	} catch(CloneNotSupportedException e) {
	    // Should never happen.
	    model = new OracleInstanceNodeInfoModel();
	}

        // Cloning the info keeps the copy from sharing the instance with the original.
        OracleInstanceInfo info = (OracleInstanceInfo)this.info_.clone();
        model.setInfo(info);
        return(model);
    }
}
