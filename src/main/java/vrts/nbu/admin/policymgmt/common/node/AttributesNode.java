package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.text.CollationKey;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.common.utilities.CollatableString;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.BackupCopyTypeStrings;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.admin.common.ClassAttributeRule;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.AttributesNodeModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultClassAttributesColumnModel;
import vrts.nbu.admin.policymgmt.dialogs.attributes.IExchangeBackupSourceType;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowTransferable;

/**
 * A table row for a policy's attributes that is also a one-row collection of itself. All attribute
 * values live in the model, which this node delegates to. Editability for display comes from the
 * rule that matches the current policy type.
 */
public class AttributesNode extends BackupPolicyTabPanelNode
    implements PolicyTableRow, LazyTableValue, DetailPanelTableSelector, PolicyTableRowCollection, StorageUnitRenderableObject, VolumePoolRenderableObject, ClassAttributeRule.PolicyAttributes {

    /**
     * Data source rules.
     */
    private ClassAttributeRules rules_ = null;

    /**
     * Model for node.
     */
    private AttributesNodeModel model_;

    /**
     * This is built lazily by getTransferable and then reused.
     */
    private Transferable transferable_;

    /**
     * For export.
     */
    private static DefaultClassAttributesColumnModel transferableColumnModel =
        new DefaultClassAttributesColumnModel();
    
    /**
     * The level used for the debug message in getRowLabel.
     */
    private static int DEBUG_LEVEL = 8;

    private static final String NODE_NAME = TREE_HEADER_ATTRIBUTES;
    /**
     * This value is shown for the snapshot method when snapshot backup is on and no method is set.
     */
    private static final CollatableString COLLATABLE_ANY = new CollatableString( ANY_AVAILABLE_TABLE_COL_STRING );
    
    public static Image smallImage = Util.getImage( URL_Gs_Attr );
    private static Image largeImage = Util.getImage( URL_Gl_Attr );
    static Icon icon = new ImageIcon( smallImage );
    private static Icon disabledIcon = null;
    static Icon largeIcon = new ImageIcon( largeImage );
    
    /**
     * The command value that selects Hyper-V in setUseVirtualMachine(String).
     */
    private String HYPERV_OPTON = "2";
    
    /**
     * JTable cell renderers for each column, indexed by column number.
     */
    private static final TableCellRenderer renderers[] = new TableCellRenderer[35];

    static {
        // if an entry here, its a particular cell renderer for that column.
        renderers[10] =
               new AttributesEffectiveDateRenderer();
        // Columns 3, 4, 7, 10 and 26 have their own renderers, and getDisplayValueAt returns the
        // node itself for them. Each of these renderers therefore reads the value straight from
        // the node, using the storage unit, volume pool and other accessors. Every other slot is
        // null, which means the table's default rendering applies.
        renderers[3] = new StorageUnitTableCellRenderer();
        renderers[4] = new VolumePoolTableCellRenderer();
        renderers[7] =
            new AttributesMaxPolicyJobsRenderer();                        
        renderers[26] = new AttributesDataMoverTypeRenderer();
        // all the rest should get a simple default and be considered
        // strings (CollatableStrings to be exact).
    }

    /**
     * Default constructor.
     */
    public AttributesNode() {
        super( NODE_NAME );
        // This calls an overridable method from the constructor. A subclass override therefore
        // runs before that subclass's own field initializers, so it must not depend on them.
        model_ = createAttributesNodeModel();
    }

    /**
     * Constructor using a model.
     */
    public AttributesNode( AttributesNodeModel model ) {
        super( NODE_NAME );
        // A null model is replaced with the default model, so model_ is never null after
        // construction.
        if ( model == null ) {
            model_ = createAttributesNodeModel();
        } else {
            model_ = model;
        }
    }

    /**
     * Constructor using business data transfer object.
     */
    public AttributesNode( PolicyAttrInfo info ) {
        super( NODE_NAME );
        // The transfer object is wrapped in a new info model, and every getter and setter below
        // delegates to that model.
        model_ = new AttributesNodeInfoModel( info );
    }

    /**
     * Create the model used. Return the default model.
     * Subclasses should override this method to return a different
     * model for their nodes.
     *
     * @return the model to be used for the node.
     */
    protected AttributesNodeModel createAttributesNodeModel() {
        // Subclasses override this to supply another model. It is called from every constructor
        // that does not receive a usable model.
        return new AttributesNodeInfoModel();
    }

    /**
     * Retrieves the model used in the node.
     *
     * @return the model.
    */
    public AttributesNodeModel getModel() {
        return model_;
    }

    /**
     * This attribute holds all the "model" information for the
     * attribute node. A new model can be set to replace the old.
     *
     * The model allows the Node code to work with any data contained,
     * be it from a business object, a class attribute node document,
     * or new model object created by the node code.
     * This set method can be used in making new nodes, or to replace
     * old models with new ones.
     *
     * @param model Must be non-null. NullPointerException thrown if null.
     */
    public void setModel( AttributesNodeModel model ) {
        if ( model == null ) {
            throw new NullPointerException( "AttributesNodeModel cannot be  null." );
        }

        model_ = model;
    }

    public AttributesNode getAttributes() {
        return this;
    }
    
    /**
     * Get the BackupPolicyNode to display in I18N table.
     *
     * @return this node
     */
    public BackupPolicyNode getDisplayProxyNode( OperationKey unused ) {
        return this;
    }

    /**
     * Returns 16x16 icon image for the node.
     *
     * @return attributes image icon
     */
    public Image getSmallImage() {
        return smallImage;
    }

    /**
     * Returns 32x32 icon image for the node.
     *
     * @return attributes large image icon.
     */
    public Image getLargeImage() {
        return largeImage;
    }

    public boolean isExportable() {
        return true;
    }
    
    public Transferable getTransferable() {
        // The transferable is built on first use and reused afterwards. It shares one static
        // column model with all attributes nodes.
        if ( transferable_ == null ) {
            transferable_ =
                new PolicyTableRowTransferable( this,
                    LocalizedString.TABLE_TITLE_FMT,
                    transferableColumnModel,
                    HEADER_CLASS );
        }
        return transferable_;
    }

    void dataModelSetup() {
        // do nothing.
    }

    public Vector getChildVector() {
        return null;
    }

    public void removeAllChildren() {
        // empty
    }

    public BackupPolicyNode getFirstChild() {
        return null;
    }

    public void childNameChanged( BackupPolicyNode nodeChanged,
        String oldName, String newName ) {
        // empty
    }

    public boolean hasChildren() {
        return false;
    }

    public Enumeration children() {
        // A fresh empty enumeration is returned on each call because this node is a leaf.
        Vector v = new Vector( 0 );

        return v.elements();
    }
    
    public BackupPolicyNode[] getChildren()  {
	return new BackupPolicyNode[0]; 
    }


    /**
     * Get a list of display nodes to be put in a table; then
     * returns them in a Enumeration. It always returns an Enumeration
     * containing only this node.
     */
    public Enumeration getDisplayNodes() {
        // This always holds exactly this node.
        Vector v = new Vector( 1 );

        v.addElement(this );

        return v.elements();
    }


    /**
     * This node has no children, so the result is always empty.
     */
    public Enumeration findChildrenWithName( String name ) {
        // The name is ignored, because a leaf has no children to match.
        return children();
    }


    /**
     * Return the disabled image icon for the attributes node.
     *
     * @return disabled attributes image icon.
     */
    static Icon getDisabledIcon() {
        // The disabled icon is created from the small image on first request and then kept for all
        // nodes.
        if ( disabledIcon == null )
            disabledIcon = createDisabledIcon( smallImage );
        return disabledIcon;
    }

    
    /**
     * Compares this row with another object in the JTable.
     *
     * @param table a JTable containing the two objects being compared.
     * @param other the object to be compared against this row.
     * @param columnIndex column containing the objects being compared.
     * @return 0 if they are the same, >0 if this is greater, <0 if this is smaller
     */
    public int compareTo(JTable table, Object other,
            int columnIndex) {
        // The column's renderer is passed along so that sorting follows what that column shows.
        // For columns without a renderer the entry is null. A column index of 35 or more throws
        // ArrayIndexOutOfBoundsException, because the renderer array holds 35 slots.
        return BackupPoliciesUtil.compareTableRowObjects(table,
            renderers[columnIndex], this, other);

    }


    /**
     * Get the appropriate cell renderer.
     *
     * @param column the column in the table to be displayed.
     * @return the appropriate cell renderer.
     */
    public TableCellRenderer getTableCellRenderer( JTable table,
            boolean isSelected, boolean hasFocus, int row, int column )   {

        // This returns null for columns without a dedicated renderer. The table then falls back to
        // its default renderer for that column.
        return renderers[column];
    }


    /**
     * Get the value of this AttributesNode at specified column.
     *
     * @param column the cell of the AttributesNode.
     * @return the value of the rule attribute info.
     */
    public Object getDisplayValueAt( int column ) {
        Object retObj;

        switch ( column ) {
            case 0:
                retObj = getPolicyNameCollatableString();
                break;

            case 1:
                retObj = ClassTypeStrings.getClassTypeCollatableString(getClassType());
                break;

            case 2:
                retObj = getDataClassificationCollatableString();
                break;

            case 5:
                retObj = getShareGroupDisplayString();
                break;

            case 6:
                // This cell may be null when the rule marks checkpoint restart as not editable.
                retObj = getCheckpointRestartIntervalDisplayValue();

                break;

            case 8:
                // The priority is boxed as an Integer so the column holds a number rather than a
                // string.
                retObj = new Integer(getPriority());
                break;

            case 9:
                retObj = getActiveCollatableString();
                break;

            case 11:
                retObj = getCompressionCollatableString();
                break;

            case 12:
                retObj = getEncryptionCollatableString();
                break;

            case 13:
                retObj = getBlockLevelIncrCollatableString();
                break;

            case 14:
                retObj = getConcurrentDataStreamsCollatableString();
                break;

            case 15:
                retObj = getFollowNFSMountsCollatableString();
                break;

            case 16:
                retObj = getCrossMountPointsCollatableString();
                break;

            case 17:
                retObj = getIfrfrCollatableString();
                break;

            case 18:
                retObj = getTrueImageRecoveryCollatableString();
                break;
                
            case 19:
                retObj = getTIRMoveDetectionCollatableString();
                break;

            case 20:
                retObj = getBareMetalRestoreCollatableString();
                break;
            case 21:
                retObj = getIgnoreClientDirectCollatableString();
                break;

            case 22:
                retObj = getGranularRestoreCollatableString();
                break;

            case 23:
                retObj = getFrozenImageCollatableString();
                break;
                
            case 24:
                retObj = getRetainSnapshotsCollatableString();
                break;

            case 25:
                retObj = getAlternateClientNameCollatableString();
                break;
                
            case 27:
                retObj = getVirtualMachineProxyCollatableString();
                break;

            case 28:
                retObj = getSnapshotMethodCollatableString();
                break;

            case 29:
                retObj = getKeywordPhraseCollatableString();
                break;

            case 30:
                retObj = getExchangeSourceCollatableString();
                break;

            case 31:
                retObj = getPreferredServersCollatableString();
                break;
                
            case 32:
                retObj = getIndexingStatusCollatableString();
                break;

            case 33:
                retObj = getUseFastBackupCollatableString();
                break;
                
            case 34:
                retObj = getOptimizedBackupCollatableString();
                break;
                
            // This branch covers the renderer-backed columns 3, 4, 7, 10 and 26, as well as any
            // column index not listed above. A cell that gets the node itself relies on its column
            // renderer to pick the value.
            default:
                // Use node for everything else
                retObj = this;
                break;
        }

        return retObj;
    }
    
    /**
     * Get the icon to display with the typical default icon size.
     *
     * @return the icon for displaying
     */
    public Icon getSmallIcon() {
        return icon;
    }
    
    /**
     * Get the icon to display with the large icon size.
     *
     * @return the icon for displaying
     */
    public Icon getLargeIcon() {
        return largeIcon;
    }
    
    /**
     * Get the label for a row in the table. This is used for verbose
     * logging information about a row.
     *
     * <blockquote>
     *  The label for the Attribute Node is the Policy name.
     * </blockquote>
     *
     * <p>
     * The format will be: [policy].
     * </p>
     *
     * @return the label
     */
    public String getRowLabel() {
        // The node's own string is the fallback for two cases: a null parent and a parent that is
        // not a PolicyTableRow.
        String nodeLabel = toString();  // in case getParent() fails
        try {
            PolicyTableRow row = (PolicyTableRow)getParent();
            if ( row != null ) {
                // The label is the parent's label, so every attributes row is labelled by its
                // policy.
                nodeLabel = row.getRowLabel();
            }
        } catch (ClassCastException e) {
            // A parent of the wrong type is logged at DEBUG_LEVEL and does not stop labelling.
            Debug.println(this, DEBUG_LEVEL, "getRowLabel(): exception casting parent to PolicyTableRow");
        }
        return nodeLabel;
    }
    
    public int getSize() {
        // This node is a one-row collection made up of itself.
        return 1;
    }
    
    public PolicyTableRow getRow( int index ) {
        // The index is ignored, and every position returns this node.
        return this;
    }
    
    public boolean contains( PolicyTableRow row ) {
        // Membership is tested by identity, so an equal but distinct row is not contained.
        return (row == this);
    }
    
    public String getTableTitle( int row, int col ) {
        // The title arguments are the owning class node's name and this node's name. The row and
        // column arguments are not used.
        String args[] = { getClassNode().toString(), toString() };
        return format(TABLE_TITLE_FMT, args);
    }

    public boolean isMultipleSelectionAllowed() {
        return true;
    }
    
    public PolicyTableKey getPolicyTableToShow() {
        return PolicyTableKey.ATTRIBUTES_TABLE;
    }
    
    public void refresh( OperationDelegate impl, BackupPoliciesView view ) {
        impl.refreshNode( this, view );
    }
    
    public void activate( OperationDelegate impl, BackupPoliciesView view ) {
        impl.activateNode( this, view );
    }
    
    public void deactivate( OperationDelegate impl, BackupPoliciesView view ) {
        impl.deactivateNode( this, view );
    }
    
    public void change( OperationDelegate impl, BackupPolicyNode nodes[],
        BackupPoliciesView view, boolean classLevel ) {
        // A class-level change goes to changeClass. Otherwise only this node is changed. The nodes
        // array is not used.
        if( classLevel ) {
            impl.changeClass( this, view );
        } else {
            impl.changeNode( this, view );
        }
    }

    /**
     * Return the policy type.
     *
     * @see PolicyAttributes
     */
    public int getClassType() {
        // The policy type also selects the rule used for display and validation.
        return model_.getPolicyType();
    }

    /**
     * Set the policy type.
     *
     * @see PolicyAttributes
     */
    public void setClassType( int policyType ) {
        model_.setPolicyType( policyType );
    }
    
    /**
     * Set the classType from a String which is a toString() form of 
     * an int.
     * @param classTypeStr String which is an integer's toString form;
     * e.g. "2" or "42".
     * @throws NumberFormatException if string does not specify a valid int.
     */
    public void setClassTypeFromIntString( String classTypeStr ) 
        throws NumberFormatException {
        
        // Integer.parseInt also throws NumberFormatException for a null argument.
        setClassType( Integer.parseInt( classTypeStr ) );
    }

    /**
     * Get storage units.
     *
     * @see PolicyAttributes
     */
    public String[] getStorageUnits() {
        return  model_.getStorageUnits();
    }

    /**
     * Set storage units
     *
     * @see PolicyAttributes
     */
    public void setStorageUnits( String storageUnits[] ) {
        model_.setStorageUnits( storageUnits );
    }

    /**
     * Get volume pools.
     *
     * @see PolicyAttributes
     */
    public String[] getVolumePools() {
        return  model_.getVolumePools();
    }

    /**
     * Set volume pools.
     *
     * @see PolicyAttributes
     */
    public void setVolumePools( String volumePools[] ) {
        model_.setVolumePools( volumePools );
    }
    
    /**
     * Get data classification.
     *
     * @see PolicyAttributes
     */
    public String getDataClassification() {
        return  model_.getDataClassification();
    }
    
    /**
     * Set data classification.
     *
     * @see PolicyAttributes
     */
    public void setDataClassification( String dataClassification ) {
        model_.setDataClassification( dataClassification );
    }
    
    /**
     * Get residence storage service.
     *
     * @see PolicyAttributes
     */
    public boolean isResidenceSS() {
        return  model_.isResidenceSS();
    }

    /**
     * Set residence is Storage Service.
     *
     * @see PolicyAttributes
     */
    public void setResidenceIsSS( boolean residenceIsSS ) {
        model_.setResidenceIsSS( residenceIsSS );
    }

    /**
     * Get granular restore.
     *
     * @see PolicyAttributes
     */
    public boolean isGranularRestore() {
        return model_.isGranularRestore();
    }

    /**
     * Set granular restore.
     *
     * @see PolicyAttributes
     */
    public void setGranularRestore( boolean granularRestore ) {
        model_.setGranularRestore(granularRestore );
    }
    
    public void setGranularRestore( String granularRestore )
            throws CommandOutputException {
        // The string setters below convert command output to a boolean. The second argument is a
        // text label for the field being converted.
        setGranularRestore(
            convertCommandStringToBoolean( granularRestore, 
                "Granular Share Point Restore" ) );
    }
    
    /**
     * Get enable accelerator.
     *
     * @see PolicyAttributes
     */
    public boolean isEnableAccelerator() {
        return model_.isEnableAccelerator();
    }

    /**
     * Set enable accelerator.
     *
     * @see PolicyAttributes
     */
    public void setEnableAccelerator( boolean enableAccelerator ) {
        model_.setEnableAccelerator( enableAccelerator );
    }
    
    /**
     * Get optimized backup.
     *
     * @see PolicyAttributes
     */
    public boolean isOptimizedBackup() {
        return model_.isOptimizedBackup();
    }

    /**
     * Set optimized backup.
     *
     * @see PolicyAttributes
     */
    public void setOptimizedBackup( boolean optimizedBackup) {
        model_.setOptimizedBackup(optimizedBackup);
    }

    public void setOptimizedBackup( String value )
            throws CommandOutputException {
        setOptimizedBackup(
            convertCommandStringToBoolean( value,
                "Set Optimized Backup" ) );
    }
    
    public void setEnableAccelerator( String value )
            throws CommandOutputException {
        setEnableAccelerator(
            convertCommandStringToBoolean( value,
                "Enable Accelerator" ) );
    }
    
    public boolean isAutoDiscoveryEnabled() {
        return model_.isAutoDiscoveryEnabled();
    }
    
    public void setAutoDiscoveryEnabled( boolean autodisc ) {
        model_.setAutoDiscoveryEnabled( autodisc );
    }
    
    public void setAutoDiscoveryEnabled( String value )
            throws CommandOutputException {
        setAutoDiscoveryEnabled(
            convertCommandStringToBoolean( value,
                "Auto discovery" ) );
    }

    public long getDiscoveryInterval() {
        return model_.getDiscoveryInterval();
    }
    
    public void setDiscoveryInterval( long interval ) {
        model_.setDiscoveryInterval( interval );
    }
    
    public int getGeneration() {
        return model_.getGeneration();
    }
    
    public void setGeneration( int generation ) {
        model_.setGeneration( generation );
    }
    
    public void setUseVirtualMachine( String value )
            throws CommandOutputException {
        // The value "2" takes a separate path. It sets the Hyper-V flag and leaves the virtual
        // machine flag unchanged. Every other value is read as a boolean for the virtual machine
        // flag.
        if( HYPERV_OPTON.equals( value ) )
            model_.setUseHyperVMachine( true ); 
        else
        setUseVirtualMachine(
            convertCommandStringToBoolean( value,
                "Use Virtual Machine" ) );
    }
    
    public boolean isUseVirtualMachine() {
        return model_.isUseVirtualMachine();
    }
    
    public void setUseVirtualMachine( boolean useVM ) {
        model_.setUseVirtualMachine( useVM );
    }
    
    public String getVMProxyServerName() {
        return model_.getVMProxyServerName();
    }
    
    public void setVMProxyServerName( String server ) {
        model_.setVMProxyServerName( server );
    }
    
    public String[] getApplicationProtectionAttrs() {
	return model_.getApplicationProtectionAttrs();
    }
    
    public void setApplicationProtectionAttrs( String attrs[] ) {
	model_.setApplicationProtectionAttrs( attrs );
    }
    
    public void setResidenceIsSS( String residenceIsSS )
            throws CommandOutputException {
        setResidenceIsSS(
            convertCommandStringToBoolean( residenceIsSS,
                "Residence is Storage service" ) );
    }

    /**
     * Get share groups
     *
     * @see PolicyAttributes
     */
    public String[] getShareGroups() {
        return model_.getShareGroups();
    }

    /**
     * Set share groups
     *
     * @see PolicyAttributes
     */
    public void setShareGroups( String shareGroups[] ) {
        model_.setShareGroups( shareGroups );
    }

    /**
     * Get follow NFS mounts
     *
     * @see PolicyAttributes
     */
    public boolean getFollowNFSMounts() {
        return model_.isFollowNFSEnabled();
    }
    
    /**
     * Set follow NFS mounts
     *
     * @see PolicyAttributes
     */
    public void setFollowNFSMounts( boolean followNFSMounts ) {
        model_.setFollowNFSEnabled( followNFSMounts );
    }
    
    public void setFollowNFSMounts( String followNFSMounts )
            throws CommandOutputException {
        setFollowNFSMounts(
            convertCommandStringToBoolean( followNFSMounts,
                "follow NFS mounts" ) );
    }
    
    /**
     * Get compression.
     *
     * @see PolicyAttributes
     */
    public boolean getCompression() {
        return model_.isCompressionEnabled();
    }
    
    /**
     * Set compression.
     *
     * @see PolicyAttributes
     */
    public void setCompression( boolean compression ) {
        model_.setCompressionEnabled( compression );
    }
    
    public void setCompression( String compression )
            throws CommandOutputException {
        setCompression(
            convertCommandStringToBoolean( compression,
                "compression" ) );
    }
    
    /**
     * Get Exchange DB backup source.
     *
     * @see PolicyAttributes
     */
    public int getExchangeDbBackupSrc() {
        return model_.getExchangeDBBackupSource();
    }
    
    /**
     * Set Exchange DB backup source.
     *
     * @see PolicyAttributes
     */
    public void setExchangeDbBackupSrc( int exchangeDBBackupSrc ) {
        model_.setExchangeDBBackupSource( exchangeDBBackupSrc );
    }
    
    
    /**
     * Get preferred exchange server for indexing.
     *
     * @see PolicyAttributes
     */
    public Vector getPreferredExchangeServers() {
        return model_.getPreferredExchangeServers();
    }
    
    /**
     * Set preferred exchange server for indexing.
     *
     * @see PolicyAttributes
     */
    public void setPreferredExchangeServers( Vector preferredSrvrs ) {
        model_.setPreferredExchangeServers( preferredSrvrs );
    }

    /**
     * Get priority.
     *
     * @see PolicyAttributes
     */
    public int getPriority() {
        return model_.getPriority();
    }

    /**
     * Set priority.
     *
     * @see PolicyAttributes
     */
    public void setPriority( int priority ) {
        model_.setPriority( priority );
    }
    
    /**
     * Set priority from a String in int.toString() form.
     * @param priorityStr String which is an integer's toString form;
     * e.g. "2" or "42".
     * @throws NumberFormatException if string does not specify a valid int.
     */
    public void setPriorityFromIntString(String priorityStr)
                    throws NumberFormatException {
        setPriority( Integer.parseInt( priorityStr ) );
    }

    /**
     * Get keyword-phrase.
     *
     * @see PolicyAttributes
     */
    public String getKeywordPhrase() {
        return model_.getKeywordPhrase();
    }

    /**
     * Set keyword-phrase.
     *
     * @see PolicyAttributes
     */
    public void setKeywordPhrase( String keywordPhrase ) {
        model_.setKeywordPhrase( keywordPhrase );
    }
    
    /**
     * Get encryption.
     *
     * @see PolicyAttributes
     */
    public int getEncryption() {
        return model_.getEncryption();
    }
    
    /**
     * Set encryption.
     *
     * @see PolicyAttributes
     */
    public void setEncryption( int encryption ) {
        model_.setEncryption( encryption );
    }

    public void setEncryption( String encryption )
            throws CommandOutputException {
        try {
            // Only values above 2 are rejected here. A non-numeric string and an out-of-range
            // number both surface as the same CommandOutputException, which carries the original
            // text.
            int encryType = Integer.parseInt( encryption );
            if( encryType > 2 )
                throw new NumberFormatException();
            setEncryption( encryType );
        } catch( NumberFormatException nfe ) {
            throw new CommandOutputException(
                "encryption = " + encryption );
        }
    }

    /**
     * Get maximum policy jobs.
     *
     * @see PolicyAttributes
     */
    public int getMaxJobsPerClass() {
        return model_.getMaxPolicyJobs();
    }

    /**
     * Set maximum policy jobs.
     *
     * @see PolicyAttributes
     */
    public void setMaxJobsPerClass( int maxPolicyJobs ) {
        model_.setMaxPolicyJobs( maxPolicyJobs );
    }
    
    /**
     * Set maxPolicyJobs from String which is the toString() form of an int.
     * @param maxPolicyJobsStr a String in the form of the toString()
     * form of an int.
     * @throws NumberFormatException if String does not specify a valid int.
     */
    public void setMaxJobsPerClassFromIntString( String maxPolicyJobsStr)
                throws NumberFormatException {
                            
        setMaxJobsPerClass( Integer.parseInt( maxPolicyJobsStr ) );
    }

    /**
     * Get checkpoint restart.
     *
     * @see PolicyAttributes
     */
    public boolean getCheckpointRestart() {
        return model_.isCheckpointEnabled();
    }

    /**
     * Set checkpoint restart.
     *
     * @see PolicyAttributes
     */
    public void setCheckpointRestart( boolean checkpointRestart ) {
        model_.setCheckpointEnabled( checkpointRestart );
    }
    
    public void setCheckpointRestart( String checkpointRestart )
            throws CommandOutputException {
        setCheckpointRestart(
            convertCommandStringToBoolean( checkpointRestart,
                "checkpoint restart" ) );
    }

    /**
     * Get checkpoint restart interval.
     *
     * @see PolicyAttributes
     */
    public int getCheckpointRestartInterval() {
        return model_.getCheckpointInterval();
    }

    /**
     * Set checkpoint restart interval.
     *
     * @see PolicyAttributes
     */
    public void setCheckpointRestartInterval( int checkpointRestartInterval ) {
        model_.setCheckpointInterval( checkpointRestartInterval );
    }
    
    /**
     * Set checkpointRestartInterval from a String form of an int.
     *
     * @param checkpointRestartIntervalStr toString() version of an int used to set
     * the checkpointRestartInterval value.
     * @throws NumberFormatException if checkpointRestartIntervalStr
     * is not a valid int.
     */
    public void setCheckpointRestartIntervalFromIntString( 
                    String checkpointRestartIntervalStr )
                    throws NumberFormatException {    
        
        // Integer.valueOf throws NumberFormatException for the same inputs as parseInt, and its
        // result is unboxed to an int for the setter.
        setCheckpointRestartInterval( 
            Integer.valueOf( checkpointRestartIntervalStr ) );
    }

    /**
     * Get cross mount points.
     *
     * @see PolicyAttributes
     */
    public boolean getCrossMountPoints() {
        return model_.isCrossMountPointsEnabled();
    }

    /**
     * Set cross mount points.
     *
     * @see PolicyAttributes
     */
    public void setCrossMountPoints( boolean crossMountPoints ) {
        model_.setCrossMountPointsEnabled( crossMountPoints );
    }

    public void setCrossMountPoints( String crossMntPts )
            throws CommandOutputException {
        setCrossMountPoints( convertCommandStringToBoolean( crossMntPts,
            "cross mount points" ) );
    }

    /**
     * Get active.
     *
     * @see PolicyAttributes
     */
    public boolean getActive() {
        return model_.isActive();
    }

    /**
     * Set active.
     *
     * @see PolicyAttributes
     */
    public void setActive( boolean active ) {
        model_.setActive( active );
    }

    public void setActive( String inactive )
            throws CommandOutputException {
        // The command string reports the inactive state, so its boolean is negated before it is
        // stored. An inactive value of true stores active as false.
        setActive( ! convertCommandStringToBoolean( inactive,
            "active" ) );
    }

    /**
     * Get effective date.
     *
     * @see PolicyAttributes
     */
    public Date getEffectiveDate() {
        return model_.getEffectiveDate();
    }

    /**
     * Set effective date.
     *
     * @see PolicyAttributes
     */
    public void setEffectiveDate( Date effectiveDate ) {
        model_.setEffectiveDate( effectiveDate );
    }
    
    public void setEffectiveDate( String effectiveDate ) {
        // The string holds a Unix time value and is converted to a Date before it is stored.
        model_.setEffectiveDate(
            getDateFromUnixTimeString( effectiveDate ) );
    }
    
    public boolean getTrueImageRecovery() {
        return model_.isTrueImageRecoveryEnabled();
    }
    
    public void setTrueImageRecovery( boolean trueImageRecovery ) {
        model_.setTrueImageRecoveryEnabled( trueImageRecovery );
    }
    
    public void setTrueImageRecovery( String trueImageRecovery )
            throws CommandOutputException {
        try {
            // The command string is a number from 0 to 2 that sets two flags at once. 0 turns both
            // true image recovery and move detection off, 1 turns on recovery only, and 2 turns on
            // both. Anything above 2, or any text that is not a number, raises a
            // CommandOutputException carrying the raw string.
            int tir = Integer.parseInt( trueImageRecovery );
            if( tir > 2 )
                throw new NumberFormatException();
            // Any value above zero enables true image recovery. For example, 1 and 2 both give
            // true, and 0 gives false.
            setTrueImageRecovery( tir > 0 ? true : false ); 
            // Move detection is on only for exactly 2, so a value of 1 clears a flag that may have
            // been set earlier.
            setTIRMoveDetection( tir == 2 ? true : false );  
        } catch( NumberFormatException nfe ) {
            throw new CommandOutputException(
                "true image recovery = " + trueImageRecovery );
        }
    }
    
    public boolean getTIRMoveDetection() {
        return model_.isTIRMoveDetectionEnabled();
    }
    
    public void setTIRMoveDetection( boolean tirMoveDetection ) {
        model_.setTIRMoveDetectionEnabled( tirMoveDetection );
    }
    
    public boolean getBlockLevelIncr() {
        return model_.isBlockLevelIncrementalsEnabled();
    }
    
    public void setBlockLevelIncr( boolean bli ) {
        model_.setBlockLevelIncrementalsEnabled( bli );
    }
    
    public void setBlockLevelIncr( String bli )
            throws CommandOutputException {
        setBlockLevelIncr( convertCommandStringToBoolean( bli,
            "block level incr." ) );
    }

    public boolean getIfrfr() {
        return model_.isIndividualFileRestoreFromRawEnabled();
    }
    
    public void setIfrfr( boolean ifrfr ) {
        model_.setIndividualFileRestoreFromRawEnabled( ifrfr );
    }
    
    public void setIfrfr( String str )
            throws CommandOutputException {
        setIfrfr( convertCommandStringToBoolean( str,
            "ifrfr" ) );
    }
        
    public boolean getConcurrentDataStreams() {
        return model_.isMultipleDataStreamsEnabled();
    }

    public void setConcurrentDataStreams( boolean concurrentDataStreams ) {
        model_.setMultipleDataStreamsEnabled( concurrentDataStreams );
    }
    
    public void setConcurrentDataStreams( String str )
            throws CommandOutputException {
        setConcurrentDataStreams(
            convertCommandStringToBoolean( str,     
                "concurrent data streams" ) );
    }
        
    public boolean getBareMetalRestore() {
        return model_.isBareMetalRestoreEnabled();
    }
        
    public void setBareMetalRestore( boolean bareMetalRestore ) {
        model_.setBareMetalRestoreEnabled( bareMetalRestore );
    }
    
    public void setBareMetalRestore( String str )
            throws CommandOutputException {
        setBareMetalRestore( convertCommandStringToBoolean( str, 
            "bare metal restore" ) );
    }
            
    public boolean getFrozenImage() {
        return model_.isSnapshotBackupEnabled();
    }
            
    public void setFrozenImage( boolean frozenImage ) {
        model_.setSnapshotBackupEnabled( frozenImage);
    }
    
    public void setFrozenImage( String str )
            throws CommandOutputException {
        setFrozenImage( convertCommandStringToBoolean( str, 
            "frozen image" ) );
    }
           
    public boolean getRetainSnapshots() {
        return model_.isRetainSnapshotsEnabled();
    }
            
    public void setRetainSnapshots( boolean retainSnapshots ) {
        model_.setRetainSnapshotsEnabled( retainSnapshots );
    }
    
    public void setRetainSnapshots( String str )
            throws CommandOutputException {
        setRetainSnapshots( convertCommandStringToBoolean( str, 
            "retain snapshots" ) );
    }
    
    public boolean getOffhostBackup() {
        return model_.isOffhostBackupEnabled();
    }

    public void setOffhostBackup( boolean offhostBackup ) {
        model_.setOffhostBackupEnabled( offhostBackup );
    }
    
    public void setOffhostBackup( String str )
            throws CommandOutputException {
        setOffhostBackup( convertCommandStringToBoolean( str, 
            "perform off-host backup" ) );
    }

    public boolean getUseAlternateClient() {
        return model_.isUseAlternateClientEnabled();
    }

    public void setUseAlternateClient( boolean useAlternateClient ) {
        model_.setUseAlternateClientEnabled( useAlternateClient );
    }
    
    public void setUseAlternateClient( String str )
            throws CommandOutputException {
        setUseAlternateClient( convertCommandStringToBoolean( str, 
            "use alternate client" ) );
    }
    
    public boolean getUseDataMover() {
        return model_.isUseDataMoverEnabled();
    }

    public void setUseDataMover( boolean useDataMover ) {
        model_.setUseDataMoverEnabled( useDataMover );
    }
    
    public void setUseDataMover( String str )
            throws CommandOutputException {
        setUseDataMover( convertCommandStringToBoolean( str, 
            "use data mover" ) );
    }
    public int getDataMoverType() {
        return model_.getDataMoverType();
    }

    public void setDataMoverType( int type ) {
        model_.setDataMoverType( type );
    }
    
    public void setDataMoverTypeFromIntString(String typeStr)
                        throws NumberFormatException {
        setDataMoverType( Integer.parseInt( typeStr ) );
    }
   
    public String getAlternateClientName() {
        return model_.getAlternateClientName();
    }

    public void setAlternateClientName( String name ) {
        model_.setAlternateClientName( name );
    }

    public String getSnapshotMethod() {
        return model_.getSnapshotMethod();
    }
    
    public void setSnapshotMethod( String method ) {
        model_.setSnapshotMethod( method );
    }

    public int getSnapshotMethodArgCount() {
        return model_.getSnapshotMethodArgCount();
    }

    void setSnapshotMethodArgCount( int count ) {
        model_.setSnapshotMethodArgCount( count );
    }
    
    /**
     * Set snapshotMethodArgCount from String in int.toString() form.
     * @param snapshotMethodArgCountStr String which is an int's 
     * <code>toString()</code> form.
     * @throws NumberFormatException if parameter is not a number.
     */
    public void setSnapshotMethodArgCountFromIntString( 
                        String snapshotMethodArgCountStr )
                        throws NumberFormatException {
                            
        // This public entry point parses the string and forwards to the package-private setter.
        setSnapshotMethodArgCount( Integer.parseInt( snapshotMethodArgCountStr ) );
    }
                                        
    public Properties getSnapshotMethodArgs() {
        return model_.getSnapshotMethodArgs();
    }

    public void setSnapshotMethodArgs( Properties args ) {
        model_.setSnapshotMethodArgs( args );
    }
    
    public List<SecondarySnapshotMethod> getSecondarySnapshotMethods() {
        return model_.getSecondarySnapshotMethods();
    }
   public void setSecondarySnapshotMethods( List args )
                            throws NumberFormatException {
        model_.setSecondarySnapshotMethods( args );
    }

    public int getApplicationConsistent() {
        return model_.getApplicationConsistent();
    }

    public void setApplicationConsistent( int consistent ) {
        model_.setApplicationConsistent( consistent );
    }

    public int getClientListType() {
        return model_.getClientListType();
    }

    public void setClientListType( int type ) {
        model_.setClientListType( type );
    }

    public int getBackupSelectionListType() {
        return model_.getBackupSelectionListType();
    }

    public void setBackupSelectionListType( int type ) {
        model_.setBackupSelectionListType( type );
    }

    public String getOraBkupDataFileNameFmt() {
        return model_.getOraBkupDataFileNameFmt();
    }
 
    public void setOraBkupDataFileNameFmt( String fmt ) {
        model_.setOraBkupDataFileNameFmt( fmt );
    }

    public String getOraBkupArchFileNameFmt() {
        return model_.getOraBkupArchFileNameFmt();
    }

    public void setOraBkupArchFileNameFmt( String fmt ) {
        model_.setOraBkupArchFileNameFmt( fmt );
    }

    public String getOraBkupCtrlFileNameFmt() {
        return model_.getOraBkupCtrlFileNameFmt();
    }

    public void setOraBkupCtrlFileNameFmt( String fmt ) {
        model_.setOraBkupCtrlFileNameFmt( fmt );
    }
    public String getOraBkupFraFileNameFmt() {
        return model_.getOraBkupFraFileNameFmt();
    }

    public void setOraBkupFraFileNameFmt( String fmt ) {
        model_.setOraBkupFraFileNameFmt( fmt );
    }

    public String getOraBkupSetId() {
        return model_.getOraBkupSetId();
    }

    public void setOraBkupSetId( String setId ) {
        model_.setOraBkupSetId( setId );
    }

    public Properties getOraBkupDataFileArgs() {
        return model_.getOraBkupDataFileArgs();
    }
 
    public void setOraBkupDataFileArgs( Properties args ) {
        model_.setOraBkupDataFileArgs( args );
    }
    public Properties getOraBkupArchLogArgs() {
        return model_.getOraBkupArchLogArgs();
    }

    public void setOraBkupArchLogArgs( Properties args ) {
        model_.setOraBkupArchLogArgs( args );
    }
    
    //-------------------------------------------------------------------
    // PolicyAttributes
    //-------------------------------------------------------------------
    
    public boolean getBlockLevelIncrSelection() {
        // The Selection methods in this section satisfy ClassAttributeRule.PolicyAttributes by
        // forwarding to the plain getters of this node.
        return getBlockLevelIncr();
    }
    
    public boolean getMultipleDataStreamsSelection() {
        return getConcurrentDataStreams();
    }
    
    public boolean getSnapshotBackupSelection() {
        return getFrozenImage();
    }

    public boolean getUseDataMoverSelection() {
        return getUseDataMover();
    }

    public boolean getOffhostBackupSelection() {
        return getOffhostBackup();
    }

    public boolean getRetainSnapshotsSelection() {
        return getRetainSnapshots();
    }
    
    public boolean getCheckpointRestartSelection() {
        return getCheckpointRestart();
    }
    
    public boolean getBareMetalRestoreSelection() {
        return getBareMetalRestore();
    }
    
    public boolean getEncryptionSelection() {
        // The stored encryption value is an int, and this converts it to the boolean that
        // PolicyAttributes expects.
        return ClassAttributeRule.encryptionIntToBoolean( getEncryption() );
    }
    
    public boolean getGranularRestoreSelection() {
        return isGranularRestore();                
    }
    
    public boolean getEnableAcceleratorSelection() {
        return isEnableAccelerator();
    }
       
    //-------------------------------------------------------------------
    // Validation support
    //-------------------------------------------------------------------
    
    public boolean areClientsAllowed() {
        // With no rule for the current policy type, clients default to allowed.
        boolean areClientsAllowed = true;   // default to allowing clients
        ClassAttributeRule rule = getRule();
        if (rule != null) {
            areClientsAllowed = rule.areClientsAllowed();
        }
        return areClientsAllowed;
    }
    
    public boolean areClientsRequiredForManualBackup() {
        // With no rule for the current policy type, clients default to required for a manual
        // backup.
        boolean areClientsRequired = true;   // default to requiring clients
        ClassAttributeRule rule = getRule();
        if (rule != null) {
            areClientsRequired = rule.areClientsRequiredForManualBackup();
        }
        return areClientsRequired;
    }
    
    /**
     * Initialize and return the rules.
     *
     * @return a collection of rules, one per each class type.
     */
    public ClassAttributeRules getRules() {
        // The rule collection is looked up once and then kept. When there is no class collection
        // yet, this returns null and a later call tries again.
        if ( rules_ == null ) {
            ClassCollection collection = getClassCollection();
            if ( collection != null ) {
                // The rules hold entries for every policy type. This lets getRule pick the current
                // type on each call, so a later setClassType takes effect without clearing this
                // cache.
                rules_ =
                    (ClassAttributeRules)collection.getPolicyResources().get(
                        "server.policy.attributes" );
            }
        }
        return rules_;
    }
    
    public ClassAttributeRule getRule() {
        ClassAttributeRule rule = null;
        
        ClassAttributeRules rules = getRules();
        if (rules != null) {
            // This returns null when no rules are available. Each display helper below then treats
            // its field as editable.
            rule = rules.getRule( getClassType() );
        }
        
        return rule;
    }

    public int getTabType() {
        // The attributes tab is type 0.
        return 0;
    }
    
    //-------------------------------------------------------------------
    // Internal Methods
    //-------------------------------------------------------------------
    public CollatableString getPolicyNameCollatableString() {
        ClassNode node = getClassNode();
        // When the node has no owning class node, its own node string is used as the policy name.
        return node != null
            ? node.getCollatableNodeString()
            : super.getCollatableNodeString();
    }
    
    public String getStorageUnitDisplayString() {
        String displayString;
        String units[] = getStorageUnits();
        // A null storage unit list shows as an empty string. A non-null list falls back to the
        // any-available string inside getListDisplayString.
        if ( units == null ) {
            displayString = "";
        } else {
            displayString = BackupPoliciesUtil.getListDisplayString(
                        units, ANY_AVAILABLE_TABLE_COL_STRING );
        }
        return displayString;
    }
    
    public CollationKey getStorageUnitCollationKey() {
        // The collation key is built from the same string that is displayed, so sorting matches
        // what the user sees.
        return BackupPoliciesUtil.getCollator().getCollationKey(
                    getStorageUnitDisplayString() );
    }

    public String getVolumePoolDisplayString() {
        String displayString;
        String pools[] = getVolumePools();
        if ( pools == null ) {
            // A null pool list shows the default pool name, and the same name is the fallback
            // passed for a non-null list.
            displayString = "NetBackup";
        } else {
            displayString =
                BackupPoliciesUtil.getListDisplayString( pools, "NetBackup" );
        }
        return displayString;        
    }
    
    public CollationKey getVolumePoolCollationKey() {
        return BackupPoliciesUtil.getCollator().getCollationKey(
            getVolumePoolDisplayString() );
    }

    /**
     * Return the follow NFS mounts display value.
     * @return CollatableString containing the follow NFS mounts display value.
     */
    private CollatableString getFollowNFSMountsCollatableString() {
        // get rule.
        ClassAttributeRule rule = getRule();

        // lookup the value in the rule.
        return getCollatableString( getFollowNFSMounts(),
            (rule != null ? rule.followNFSEditable : true) );
    }

    /**
     * Return the compression display value.
     * @return CollatableString containing the compression display value.
     */
    private CollatableString getCompressionCollatableString() {
        // get rule.
        ClassAttributeRule rule = getRule();

        // lookup the value in the rule.
        return getCollatableString( getCompression(),
            (rule != null ? rule.compressionEditable : true) );
    }

    private CollatableString getKeywordPhraseCollatableString() {
        // get rule.
        ClassAttributeRule rule = getRule();

        // lookup the value in the rule.
        String keywordPhrase = getKeywordPhrase();
        // A null phrase is passed on as null rather than as an empty collatable string.
        CollatableString lookupValue = keywordPhrase == null ? null :
            new CollatableString( keywordPhrase );

        // With no rule, the keyword phrase is treated as editable.
        return getDisplayCollatableString( lookupValue,
            (rule != null ? rule.keywordEditable : true) );
    }

    private CollatableString getEncryptionCollatableString() {
        // get rule.
        ClassAttributeRule rule = getRule();

        // lookup the value in the rule.
        return getCollatableString(
            ClassAttributeRule.encryptionIntToBoolean( getEncryption() ),
            (rule != null ? rule.encryptionEditable : true) );
    }

    /**
     * Return the Maximum Jobs per Class display value.
     * @return String containing the Maximum Jobs per Class display value.
     */
    String getMaxJobsPerClassDisplayString() {
        // get the max jobs per class value
        int retValue = getMaxJobsPerClass();
        // Integer.MAX_VALUE marks an unlimited job count, which is shown as dashes whatever the
        // rule says. Any other value, such as 4, goes through the rule's editable check.
        boolean emptyIsUnlimited = (retValue == Integer.MAX_VALUE);

        // get rule.
        ClassAttributeRule rule = getRule();

        // lookup the max jobs per class value in the rule.
        return emptyIsUnlimited ? LABEL_DASHES : getDisplayString(
            retValue, (rule != null ? rule.maxJobsPerClassEditable : true) );
    }

    /**
     * Return the checkpoint restart interval display value.
     * @return Integer containing the interval, or null if not editable.
     */
    private Integer getCheckpointRestartIntervalDisplayValue() {
        Integer result;
        // get rule.
        ClassAttributeRule rule = getRule();

        // With a rule that marks checkpoint restart as not editable, the cell value is null.
        // Without any rule, the interval is always shown.
        if (rule != null) {
            if( rule.isCheckpointRestartEditable() ) {
                // we know the result should be an Integer now
                result = new Integer(getCheckpointRestartInterval());
            } else {
                result = null;
            }
        } else {
            // we know the result should be an Integer now
            result = new Integer(getCheckpointRestartInterval());
        }
        return result;
    }

    /**
     * Return the cross mount points display value.
     * @return CollatableString containing the cross mount points display value.
     */
    private CollatableString getCrossMountPointsCollatableString() {
        // get rule.
        ClassAttributeRule rule = getRule();


        // lookup the value in the rule.
        return getCollatableString( getCrossMountPoints(),
            (rule != null ? rule.crossMountPtEditable : true) );
    }

    /**
     * Return the active display value.
     * @return CollatableString containing the active display value.
     */
    private CollatableString getActiveCollatableString() {
        // get rule.
        ClassAttributeRule rule = getRule();


        // lookup the value in the rule.
        return getCollatableString( getActive(),
            (rule != null ? rule.activeEditable : true) );
    }

    /**
     * Return true image recovery option display value.
     * @return CollatableString containing the display value.
     */
    private CollatableString getTrueImageRecoveryCollatableString() {
        // get rule.
        ClassAttributeRule rule = getRule();

        // lookup the value in the rule.
        return getCollatableString( getTrueImageRecovery(),
            (rule != null ? rule.tirEditable : true) );
    }
    
    /**
     * Return True Image Recovery Move Detection option display value.
     * @return CollatableString containing the display value.
     */
    private CollatableString getTIRMoveDetectionCollatableString() {
        // get rule.
        ClassAttributeRule rule = getRule();

        // lookup the value in the rule.
        return getCollatableString( getTIRMoveDetection(),
            (rule != null ? rule.tirMoveDetectionEditable : true) );
    }

    /**
     * Return block level increments display value.
     * @return CollatableString containing the display value.
     */
    private CollatableString getBlockLevelIncrCollatableString() {
        // get rule.
        ClassAttributeRule rule = getRule();

        // lookup the value in the rule.
        return getCollatableString( getBlockLevelIncr(),
            (rule != null ? rule.bliEditable : true) );
    }

    /**
     * Return IFRFR display value.
     * @return CollatableString containing the display value.
     */
    private CollatableString getIfrfrCollatableString() {
        // get rule.
        ClassAttributeRule rule = getRule();

        // lookup the value in the rule.
        return getCollatableString( getIfrfr(),
            (rule != null ? rule.ifrfrEditable : true) );
    }

    /**
     * Return concurrent data streams display value.
     * @return CollatableString containing the display value.
     */
    private CollatableString getConcurrentDataStreamsCollatableString() {
        // get rule.
        ClassAttributeRule rule = getRule();

        // lookup the value in the rule.
        return getCollatableString( getConcurrentDataStreams(),
            (rule != null ? rule.concurrentDSEditable : true) );

    }

    /**
     * Return bare metal restore display value.
     * @return CollatableString containing the display value.
     */
    private CollatableString getBareMetalRestoreCollatableString() {
        // get rule.
        ClassAttributeRule rule = getRule();

        // get the value from this node.
        return getCollatableString( getBareMetalRestore(),
            (rule != null ? rule.bareMetalRestoreEditable : true) );
    }

    /**
     * Return ignore client direct display value.
     * @return CollatableString containing the display value.
     */
    private CollatableString getIgnoreClientDirectCollatableString() {
        // get rule.
        ClassAttributeRule rule = getRule();

        // get the value from this node.
        return getCollatableString( getIgnoreClientDirect(),
            (rule != null ? rule.ignoreClientDirectEditable : true) );
    }

    /**
     * Return granular restore option display value.
     * @return CollatableString containing the display value.
     */
    private CollatableString getGranularRestoreCollatableString() {
        // get rule.
        ClassAttributeRule rule = getRule();

        // get the value from this node.
        return getCollatableString( isGranularRestore(),
            (rule != null ? rule.granularRestoreEditable : true) );
    }
    
    /**
     * Return use fast backup/accelerator display value.
     * @return CollatableString containing the display value.
     */
    private CollatableString getUseFastBackupCollatableString() {
        // get rule.
        ClassAttributeRule rule = getRule();

        // get the value from this node.
        return getCollatableString( isEnableAccelerator(),
            (rule != null ? rule.enableAcceleratorEditable : true) );
    }
    
    /**
     * Return frozen image display value.
     * @return CollatableString containing the display value.
     */
    private CollatableString getFrozenImageCollatableString() {
        // get rule.
        ClassAttributeRule rule = getRule();

        // get the value from this node.
        return getCollatableString( getFrozenImage(),
            (rule != null ? rule.frozenImageEditable : true) );
    }
    
    /**
     * Return Enable Optimized Backup display value.
     * @return CollatableString containing the display value.
     */
    private CollatableString getOptimizedBackupCollatableString() {
        // get rule.
        ClassAttributeRule rule = getRule();

        // get the value from this node.
        return getCollatableString( isOptimizedBackup(),
            (rule != null ? rule.enableOptimizedBackup : true) );
    }
    
    /**
     * Return retain snapshots display value.
     * @return CollatableString containing the display value.
     */
    private CollatableString getRetainSnapshotsCollatableString() {
        // get rule.
        ClassAttributeRule rule = getRule();

        // get the value from this node.
        return getCollatableString( getRetainSnapshots(),
            (rule != null ? rule.retainSnapshotsEditable : true) );
    }
    
    /**
     * Return data mover type display value.
     * @return String containing data mover type display value.
     */
    String getDataMoverTypeDisplayString() {
        // get rule.
        ClassAttributeRule rule = getRule();
        
        String dataMoverType = null;
        // The type is looked up only when the data mover is in use. Otherwise a null value goes to
        // the display helper.
        if (getUseDataMover()) {
            dataMoverType =
                BackupCopyTypeStrings.getBackupCopyTypeString(
                    getDataMoverType() );
        }

        return getDisplayString( dataMoverType,
            ( rule != null ? rule.dataMoverTypeEditable : true ) );
    }
    
    /**
     * Return the alternate client name display value.
     * @return CollatableString containing the display value.
     */
    private CollatableString getAlternateClientNameCollatableString() {
        ClassAttributeRule rule = getRule();
        String result = getAlternateClientName();

        // Dashes are shown unless alternate client is enabled and a name is set. A stored name is
        // hidden while the flag is off.
        return ( getUseAlternateClient() && result != null
            ? new CollatableString( result )
            : COLLATABLE_DASHES );
    }
    
    /**
     * Return the virtual machine proxy server display value.
     * @return CollatableString containing the display value.
     */
    private CollatableString getVirtualMachineProxyCollatableString() {
        ClassAttributeRule rule = getRule();
        String result = getVMProxyServerName();

        // Dashes are shown unless virtual machine backup is enabled and a proxy server name is
        // set.
        return ( isUseVirtualMachine() && result != null
            ? new CollatableString( result )
            : COLLATABLE_DASHES );
    }

    /**
     * Return the snapshot method display value.
     * @return CollatableString containing the display value.
     */
    private CollatableString getSnapshotMethodCollatableString() {
        String snapshotMethod = getSnapshotMethod();
        CollatableString snapMethCStr = null;

        // A missing method shows as the any-available string only when snapshot backup is enabled.
        // Otherwise the value stays null. This column is always treated as editable.
        if ( snapshotMethod == null ) {
            if ( getFrozenImage() )
                snapMethCStr = COLLATABLE_ANY;
        } else {
            snapMethCStr = new CollatableString( snapshotMethod );
        }

        return getDisplayCollatableString( snapMethCStr, true );
    }

    /**
     * Return the preferred servers display value.
     * @return CollatableString containing the display value.
     */
    private CollatableString getPreferredServersCollatableString() {
        ClassAttributeRule rule = getRule();
        CollatableString pSrvLookupStr = null;
        // preferred servers apply only to Exchange policies
        if( rule != null && rule.getClassType() == 16 ) {
            // A null list and an empty list both show dashes.
            Vector pSrvList = getPreferredExchangeServers();
            if ( pSrvList == null ) {
	        pSrvLookupStr = COLLATABLE_DASHES ;
            } else {
                if ( pSrvList.size() == 0 ) {
	            pSrvLookupStr = COLLATABLE_DASHES ;
                } else {
                    StringBuffer pSrvString = new StringBuffer();
                    int pingSrvListSize = pSrvList.size();
                    // The names are joined with commas and no spaces. For example, a list of two
                    // servers, a and b, becomes "a,b".
                    for (int i=0; i< pingSrvListSize; i++) {
                        pSrvString.append(pSrvList.get(i));
                        if (  i != (pingSrvListSize -1) ) {
                            pSrvString.append(",");
                        }
                    }
                    pSrvLookupStr = new CollatableString(pSrvString.toString());
                }
            }
        } else {
            // For every other policy type this column shows dashes.
            pSrvLookupStr = COLLATABLE_DASHES ;
        }

        // Preferred servers share the Exchange backup source editable flag in the rule.
        return getDisplayCollatableString( pSrvLookupStr,
            ( rule != null ? rule.exchangeBackupSrcEditable : true ) );
        
    }

    /**
     * Return the collatable-string representing the indexing status
     * of the policy. A CollatableString is returned instead of a String
     * so that the table column is sorted correctly.
     * @return a collatable string for the indexing status.
     */ 
    private CollatableString getIndexingStatusCollatableString() {
        ClassAttributeRule rule = getRule();
        // The indexing editable state comes straight from the rule for the current policy type.
        return getCollatableStringForIndexing( isIndexing(),
            ( rule != null ? rule.isIndexingEditable() : true ) );
    }
	
    /**
     * Return the exchange source display value.
     * @return CollatableString containing the display value.
     */
    private CollatableString getExchangeSourceCollatableString() {
        // get rule.
        ClassAttributeRule rule = getRule();

        int optionID = getExchangeDbBackupSrc();

        CollatableString exchgSrcLookupStr;

        // Only options 0 through 3 have display strings. Any value outside that range, such as 5
        // or -1, shows dashes.
        if (optionID > 3 || optionID < 0)
        {
            exchgSrcLookupStr = COLLATABLE_DASHES;
        }
        else
        {
            exchgSrcLookupStr = new CollatableString(
                IExchangeBackupSourceType.getDbSourceStringFromOption(optionID) );
        }

        return getDisplayCollatableString( exchgSrcLookupStr,
            ( rule != null ? rule.exchangeBackupSrcEditable : true ) );
    }

    /**
     * Get the shareGroups value.
     * @return CollatableString containing the shareGroups value.
     */
    public CollatableString getShareGroupDisplayString() {
        CollatableString collatableString;

        String shareGroups[] = getShareGroups();
        // A null share group array shows as the any string, not as dashes.
        if ( shareGroups == null ) {
            collatableString = COLLATABLE_ANY_STRING;
        } else {
            collatableString = new CollatableString(
                BackupPoliciesUtil.getSharegroupListDisplayString(
                    shareGroups ) );
        }

        return collatableString;
    }

    /**
     * Get the dataClassification value.
     * @return CollatableString containing the dataClassification value or
     * COLLATABLE_DASHES if dataClassification is null.
     */
    private CollatableString getDataClassificationCollatableString() {
        CollatableString collatableString;

        String dataClassification = getDataClassification();

        if ( dataClassification == null ) {

            collatableString = COLLATABLE_DASHES;
        } else {
            collatableString = new CollatableString( dataClassification );
        }

        return collatableString;
    }

    public boolean isUseHyperVMachine() {
        return model_.isHyperVEnabled();
    }
        
    public void setUseHyperVMachine( boolean useHyperVMachine ) {
        model_.setUseHyperVMachine( useHyperVMachine );
    }

    public String getHyperVMachineName() {
        return model_.getHyperVMahineName();
    }
    
    public void setHyperVMachineName( String hyperVName ) {
        model_.setHyperVMachineName( hyperVName );
    }
   
    public boolean getIgnoreClientDirect() {
        return model_.isIgnoreClientDirectEnabled();
    }
    
    public void setIgnoreClientDirect( boolean ignoreClientDirect ) {
        model_.setIgnoreClientDirectEnabled( ignoreClientDirect );
    }
    
    public void setIgnoreClientDirect( String str )
             throws CommandOutputException {
        setIgnoreClientDirect( convertCommandStringToBoolean( str, 
            "ignore client direct" ) );
    } 

    public void setClassID(String value) {
        model_.setClassId(value);
    }
    
    public String getClassID() {
        return model_.getClassId();
    }    
    /*
     * Return whether indexing is enabled for this policy.
     * @return boolean flag whether Indexing enabled
     */
    public boolean isIndexing() {
        return model_.isIndexing();
    }
    
    /*
     * Set whether indexing is enabled for this policy.
     * @param boolean flag whether Indexing enabled
     */    
    public void setIndexing(boolean value) {
        model_.setIndexing(value);
    }
    
    
    /*
     * Returns the name of the server for Indexing.
     * @return the indexing server name
     */    
    public String getIndexingServer() {
        return model_.getIndexingServer();
    }

    /*
     * Sets the name of the server for Indexing.
     * @param server the indexing server name
     */    
    public void setIndexingServer(String server) {
        model_.setIndexingServer(server);
    }
    
    // BackupPolicyTabPanelNode Methods
    /**
     * The attributes node is never an SLP SnapDupe type.
     */
    public boolean isSLPSnapDupeType() {
        return false;
    }


}
