package vrts.nbu.admin.policymgmt.common.node.model;

import java.net.InetAddress;

import vrts.nbu.admin.icache.ClientInfo;

/** {@link vrts.nbu.admin.icache.ClientInfo ClientInfo}-based implementation
 *  of the {@link vrts.nbu.admin.policymgmt.common.node.model.ClientNodeModel
 *  ClientNodeModel} interface.
 */
public class ClientNodeInfoModel implements ClientNodeModel, Cloneable {
    /** Client info object **/
    private ClientInfo info_;

    /** Creates a model with a default ClientInfo object. **/
    public ClientNodeInfoModel() {
        // Null routes to the one-argument constructor, which supplies a default ClientInfo.
        this(null);
    }

    /** Creates a model which will delegate operations to the specified
     *  ClientInfo object.  If a null value is specified, the constructor
     *  will use a default ClientInfo object instead.
     *  @param info object to which method calls will be delegated.
     */
    public ClientNodeInfoModel(ClientInfo info) {
        // A null argument is replaced, never stored, so info_ is non-null from construction on and
        // every delegate below can call it without a check.
        if(info == null) {
            this.info_ = new ClientInfo("");
        } else {
            this.info_ = info;
        }
    }

    /** Returns the underlying ClientInfo object.
     */
    public ClientInfo getInfo() {
        // Returns the live object, not a copy; changes made through it show up in this model.
        return this.info_;
    }

    /** Sets the underlying ClientInfo object.
     *  @exception NullPointerException If the indicated
     *   ClientInfo object is null.
     */
    public void setInfo(ClientInfo info) {
        // Rejecting null here keeps the non-null invariant set up by the constructor.
        if (info == null){
            throw new NullPointerException("ClientInfo cannot be null for " + 
                                           " the model");
        }
        this.info_ = info;
    }
 
    /**
     *  {@inheritDoc}
     **/
    public String getClientName(){
        return(this.info_.getClientName());
    }

    /**
     *  {@inheritDoc}
     **/
    public void setClientName(String clientName){
        this.info_.setClientName(clientName);
    }

    /**
     *  {@inheritDoc}
     **/
    public boolean isIndexing(){
        return(this.info_.isIndexing());
    }

    /**
     *  {@inheritDoc}
     **/
    public void setIndexing(boolean isIndexing){
        this.info_.setIndexing(isIndexing);
    }

    /**
     *  {@inheritDoc}
     **/
    public String getHardware(){
        return(this.info_.getHardware());
    }

    /**
     *  {@inheritDoc}
     **/
    public void setHardware(String hardware){
        this.info_.setHardware(hardware);
    }


    /**
     *  {@inheritDoc}
     **/
    public String getOS(){
        return(this.info_.getOS());
    }


    /**
     *  {@inheritDoc}
     **/
    public void setOS(String os){
        this.info_.setOS(os);
    }

    /**
     *  {@inheritDoc}
     **/
    public InetAddress getClientInetAddress(){
        return(this.info_.getClientInetAddress());
    }

    /** Returns a shallow clone of this ClientNodeInfoModel, with a clone
     *  of the underlying ClientInfo object.
     **/
    public Object clone(){
        ClientNodeInfoModel model;

	try {
            model = (ClientNodeInfoModel)super.clone();
	} catch(CloneNotSupportedException e) {
	    // Should never happen.
	    model = new ClientNodeInfoModel();
	}

        // super.clone() copies only the reference, so the info is cloned and swapped in; without
        // this the copy and the original would share one ClientInfo.
        ClientInfo info = (ClientInfo)this.info_.clone();
        model.setInfo(info);
        return(model);
    }
    
    /*
     *@inheritDoc
     */
    @Override
    public int getResiliency() {
    	return info_.getResiliency();
    }

    /*
     *@inheritDoc
     */
    @Override
    public void setResiliency(int resiliency) {
    	info_.setResiliency(resiliency);
    	
    }

}
