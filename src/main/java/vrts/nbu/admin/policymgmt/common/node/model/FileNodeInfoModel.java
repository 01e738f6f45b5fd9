package vrts.nbu.admin.policymgmt.common.node.model;

import vrts.nbu.admin.icache.BackupSelectionInfo;

/** {@link vrts.nbu.admin.icache.BackupSelectionInfo BackupSelectionInfo}-based
 *  implementation of the {@link
 *  vrts.nbu.admin.policymgmt.common.node.model.FileNodeModel FileNodeModel}
 *  interface.
 */
public class FileNodeInfoModel implements FileNodeModel {
    /** Backup selection object **/
    private BackupSelectionInfo info_;

    /** Creates a model with a default BackupSelectionInfo object. **/
    public FileNodeInfoModel() {
        // Null routes to the one-argument constructor, which builds a BackupSelectionInfo with an
        // empty name.
        this(null);
    }

    /** Creates a model which will delegate operations to the specified
     *  BackupSelectionInfo object.  If a null value is specified, the
     *  constructor will use a default BackupSelectionInfo object instead.
     *  @param info object to which method calls will be delegated.
     */
    public FileNodeInfoModel(BackupSelectionInfo info) {
        // Null is replaced rather than stored, so info_ is never null and the delegating getters
        // and setters need no check.
        if(info == null) {
            this.info_ = new BackupSelectionInfo("");
        } else {
            this.info_ = info;
        }
    }

    /** Returns the underlying BackupSelectionInfo object.
     */
    public BackupSelectionInfo getInfo() {
        return(this.info_);
    }

    /** Sets the underlying BackupSelectionInfo object.
     *  @exception NullPointerException If the indicated  BackupselectionInfo
     *   object is null.
     */
    public void setInfo(BackupSelectionInfo info) {
        // Keeps the non-null invariant from the constructor.
        if (info == null){
            throw new NullPointerException("BackupSelectionInfo cannot be " +
					   "null for the model");
        }
        this.info_ = info;
    }


    /** Returns the selection name.
     */
    public String getSelectionName(){
        return(this.info_.getSelectionName());
    }

    /** Sets the selection name.
     */
    public void setSelectionName(String selectionName){
        this.info_.setSelectionName(selectionName);
    }

    /** Returns a shallow clone of this FileNodeInfoModel, with a clone
     *  of the underlying BackupSelectionInfo object.
     */
    public Object clone(){
        FileNodeInfoModel model;

	try {
            model = (FileNodeInfoModel)super.clone();
	} catch(CloneNotSupportedException e) {
	    // This fresh model's default info is overwritten by setInfo below, so either path ends
	    // with a cloned selection.
	    model = new FileNodeInfoModel();
	}

        // Gives the copy its own info object.
        BackupSelectionInfo info = (BackupSelectionInfo)this.info_.clone();
        model.setInfo(info);
        return(model);
    }
}
