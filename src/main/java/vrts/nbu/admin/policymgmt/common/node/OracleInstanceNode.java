package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.text.CollationKey;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import vrts.common.utilities.CollatableString;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeModel;
import vrts.nbu.admin.policymgmt.common.table.DefaultOracleInstanceListColumnModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesUtil;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.TransferObject;
import vrts.nbu.admin.policymgmt.util.TransferableNode;
import vrts.nbu.admin.policymgmt.util.table.LazyTableValue;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;

/**
 * GUI tree leaf node for a BackupPolicy OracleInstance.
 */
public class OracleInstanceNode extends BackupPolicyEndNode
	implements TransferableNode, LazyTableValue, PolicyTableRow
{
  /**
   * holds the underlying data
   */
  private OracleInstanceNodeModel model_;

  /**
   * One image and icon pair is shared by every instance node. It is loaded once, when the class is
   * loaded.
   */
  private static Image smallImage, largeImage;
  private static Icon smallIcon, largeIcon;

  static {
    // The small and large images come from the same URL, so both sizes show the same picture.
    smallImage = Util.getImage(URL_Oracle_Instance);
    largeImage = Util.getImage(URL_Oracle_Instance);
    smallIcon = new ImageIcon(smallImage);
    largeIcon = new ImageIcon(largeImage);
  }

  /**
   * This flavor's representation class is TransferObject[]. The MIME-like name marks data that
   * came from Oracle instance nodes.
   */
  static DataFlavor instanceDataFlavor =
    new DataFlavor(TransferObject[].class,
      "application/vrts-bpmgmt-oracleInstanceNode");

  /**
   * getValidString returns this in place of null, so the collatable column values are never built
   * from null.
   */
  public static final String BLANK_STRING = "";

  /**************************************************
   *
   *   Constructors
   *
   **************************************************/

  /**
   * Constructs a new <code>OracleInstanceNode</code> with the given name
   * and default underlying data.
   *
   * @param instanceName  the name of the new object.
   */
  public OracleInstanceNode(String instanceName) {
    // The model comes from an overridable factory, so subclasses can supply their own model type.
    // setInstanceName writes the name to the model and also makes it the node's display string.
    super();
    model_ = createOracleInstanceNodeModel();
    setInstanceName(instanceName);
  }

  /**
   * Constructs a new <code>OracleInstanceNode</code> with the given underlying
   * data, or default data if it is null.
   *
   * @param model       the underlying data for the new object.
   */
  public OracleInstanceNode(OracleInstanceNodeModel model) {
    super();
    // A null model is replaced with a default one, so model_ is never null once construction
    // finishes.
    if (model == null) {
      model_ = createOracleInstanceNodeModel();
    }
    else {
      model_ = model;
    }
    // Copies the model's name into the node string so the tree label matches the model.
    setInstanceName(model_.getInstanceName());
  }

  /**
   * Constructs a new <code>OracleInstanceNode</code> from the given
   * <code>OracleInstanceInfo</code> object.
   *
   * @param oracleInstanceInfo         the <code>OracleInstanceInfo</code> object
   * that has the data with which to construct the node.
   */
  public OracleInstanceNode(OracleInstanceInfo oracleInstanceInfo) {
    super();
    model_ = new OracleInstanceNodeInfoModel(oracleInstanceInfo);
    setInstanceName(model_.getInstanceName());
  }

  /**
   * Returns a <code>OracleInstanceNodeModel</code> object that holds the
   * underlying data.
   *
   * @return a <code>OracleInstanceNodeModel</code> object that holds the
   *  underlying data.
   */
  protected OracleInstanceNodeModel createOracleInstanceNodeModel() {
    // Default model for the name-only and null-model constructors. Subclasses may override this to
    // return another OracleInstanceNodeModel.
    return new OracleInstanceNodeInfoModel();
  }

  /**
   * Returns the <code>OracleInstanceNodeModel</code> object that
   * manages the data for this node.
   *
   * @return The model object.
   */
  public OracleInstanceNodeModel getModel() {
    return model_;
  }

  /**
   * Sets the data model for this node.
   *
   * @param model The data model object.
   */
  public void setModel(OracleInstanceNodeModel model) {
    // Rejecting null keeps the rule that model_ is never null. The node string is not changed
    // here, so call setInstanceName to bring the label in line with a new model.
    if(model== null) {
      throw new NullPointerException("OracleInstanceNodeModel cannot be null.");
    }
    model_ = model;
  }

  /**************************************************
   *
   *   Image accessors
   *
   **************************************************/

  /**
   * Returns the small image for this node.
   *
   * @return  The small image for this node.
   */
  public Image getSmallImage() {
    return smallImage;
  }

  /**
   * Returns the large image for this node.
   *
   * @return  The large image for this node.
   */
  public Image getLargeImage() {
    return largeImage;
  }

  /**
   * Returns the small icon for this node.
   *
   * @return  The small icon for this node.
   */
  public Icon getSmallIcon() {
    return smallIcon;
  }

  /**
   * Returns the large icon for this node.
   *
   * @return  The large icon for this node.
   */
  public Icon getLargeIcon() {
    return largeIcon;
  }

  /**************************************************
   *
   *
   *   Instance data accessors
   *
   *
   *
   **************************************************/

  /**
   * Returns the instanceName for this node.
   *
   * @return  The instanceName for this node.
   */
  public String getInstanceName() {
    return model_.getInstanceName();
  }

  /**
   * Sets the instance name for this node.
   *
   * @param instanceName The instance name for this node.
   */
  public void setInstanceName(String instanceName) {
    // The model and the node string must be set together, or the label and the stored name drift
    // apart.
    model_.setInstanceName(instanceName);
    super.setNodeString(instanceName);
  }

  /**
   * Returns the State in the underlying data of this node.
   *
   * @return the State from the underlying data.
   */
  public String getState() {
    return model_.getState();
  }

  /**
   * Sets the State in the underlying data of this node.
   *
   * @param state the State to be used by this node.
   */
  public void setState(int state) {
    model_.setState(state);
  }

  /**
   * Returns the Host in the underlying data of this node.
   *
   * @return the Host from the underlying data.
   */
  public String getHost() {
    return model_.getHost();
  }

  /**
   * Sets the Host in the underlying data of this node.
   *
   * @param client the Host to be used by this node.
   */
  public void setHost(String client) {
    model_.setHost(client);
  }

  /**
   * Returns the OsType in the underlying data of this node.
   *
   * @return the OsType from the underlying data.
   */
  public String getOsType() {
    return model_.getOsType();
  }

  /**
   * Sets the OsType in the underlying data of this node.
   *
   * @param osType the OsType to be used by this node.
   */
  public void setOsType(int osType) {
    model_.setOsType(osType);
  }

  /**
   * Returns the OracleHome in the underlying data of this node.
   *
   * @return the OracleHome from the underlying data.
   */
  public String getOracleHome() {
    return model_.getOracleHome();
  }
  /**
   * Sets the OracleHome in the underlying data of this node.
   *
   * @param oracleHome the OracleHome to be used by this node.
   */
  public void setOracleHome(String oracleHome) {
    model_.setOracleHome(oracleHome);
  }

  /**
   * Returns the InstanceGroup in the underlying data of this node.
   *
   * @return the InstanceGroup from the underlying data.
   */
  public String getInstanceGroup() {
    return model_.getInstanceGroup();
  }

  /**
   * Sets the InstanceGroup in the underlying data of this node.
   *
   * @param instanceGroup  the InstanceGroup to be used by this node.
   */
  public void setInstanceGroup(String instanceGroup) {
    model_.setInstanceGroup(instanceGroup);
  }

  /**
   * Returns the Registered in the underlying data of this node.
   *
   * @return the Registered from the underlying data.
   */
  public long getRegistered() {
    return model_.getRegistered();
  }

  /**
   * Sets the Registered in the underlying data of this node.
   *
   * @param registered the Registered to be used by this node.
   */
  public void setRegistered(long registered) {
    model_.setRegistered(registered);
  }

  /**
   * Adds this node to the end of the parent node's child list, making it a
   * child of that node. If the parent has a server instances collection,
   * sets that collection's stale data flag to true, forcing it to be
   * refreshed the next time it is populated.
   *
   * @param parent    the parent node
   */
  public void addToParent(BackupPolicyParentNode parent) {
    // Every structural change marks the parent's server instances collection stale, so it is
    // rebuilt the next time it is populated. With no such collection, only the add happens.
    ServerOracleInstanceCollection collection = parent.getServerInstancesCollection();
    if (collection != null) {
      collection.setStaleData(true);
    }

    super.addToParent(parent);
  }

  /**
   * Inserts this node into the parent node's child list before the given
   * sibling, making it a child of that node. If the parent has a server
   * instances collection, sets that collection's stale data flag to true,
   * forcing it to be refreshed the next time it is populated.
   *
   * @param parent    the parent node that the new node is to be a child of.
   * @param sibling   the existing sibling before which this node is to be inserted.
   */
  public void addToParentBefore(BackupPolicyParentNode parent, BackupPolicyNode sibling) {
    ServerOracleInstanceCollection collection = parent.getServerInstancesCollection();
    if (collection != null) {
      collection.setStaleData(true);
    }

    super.addToParentBefore(parent, sibling);
  }

  /**
   * Removes this node from its parent child list, parent will no longer be
   * set. If there is a server instances collection, sets its stale data
   * flag to true, forcing it to be refreshed the next time it is populated.
   */
  public void removeFromParent() {
    // The stale flag is set before super.removeFromParent(), which clears this node's parent.
    ServerOracleInstanceCollection collection = getServerInstancesCollection();
    if (collection != null) {
      collection.setStaleData(true);
    }
    super.removeFromParent();
  }

  /**************************************************
   *
   *
   *   PolicyTableRow methods
   *
   *
   *
   **************************************************/

  /**
   * Returns the data that belongs in the given table column.
   *
   * @param columnIndex       the column index of the table value needed.
   * @return the given table column's data
   */
  public Object getDisplayValueAt(int columnIndex) {
    Object retVal;

    // Column order must match DefaultOracleInstanceListColumnModel. Any index outside 0..6 returns
    // the node itself.
    switch (columnIndex) {
    case 0: // name
      // Encoded spaces are shown as real spaces, so "ORCL%20TEST" is displayed as "ORCL TEST".
      retVal = getCollatableNodeString().toString().replaceAll("%20", " ");
      break;
    case 1: // state
      retVal = getCollatableState();
      break;
    case 2: // host
      retVal = getCollatableHost();
      break;
    case 3: // OS type
      retVal = getCollatableOS();
      break;
    case 4: // oracle home
      retVal = getCollatableOracleHome();
      break;
    case 5: // instance group
      retVal = getCollatableInstanceGroup();
      break;
    case 6: // registered
      long registered = getRegistered();
      // A registration time of zero or less gives null, so the cell stays blank instead of showing
      // the 1970 epoch. Positive values are milliseconds for java.util.Date.
      if (registered <= 0) {
        retVal = null;
      } else {
        retVal = new Date(registered);
      }
      break;
    default:
      retVal = this;
    }
    return retVal;
  }

  /**
   * Returns the given string, or an empty string if it is null.
   * @param sourceString
   * @return result string, never null
   */
  private String getValidString(String sourceString) {
    String result = BLANK_STRING;
    // Null becomes BLANK_STRING; any non-null string is returned unchanged.
    if (null != sourceString && sourceString.length() >= 0) {
      result = sourceString;
    }
    return result;
  }

  /**
   * Returns the value to be used for comparison for the State column
   */
  public CollatableString getCollatableState() {
    return new CollatableString(getValidString(getState()));
  }

  /**
   * Returns the value to be used for comparison for the Host column
   */
  public CollatableString getCollatableHost() {
    return new CollatableString(getValidString(getHost()));
  }

  /**
   * Returns the value to be used for comparison for the OsType column
   */
  public CollatableString getCollatableOS() {
    // A null OS type becomes blank, so such rows show and sort as blank.
    return new CollatableString(getValidString(getOsType()));
  }

  /**
   * Returns the value to be used for comparison for the OracleHome column
   */
  public CollatableString getCollatableOracleHome() {
    return new CollatableString(getValidString(getOracleHome()));
  }

  /**
   * Returns the value to be used for comparison for the InstanceGroup column
   */
  public CollatableString getCollatableInstanceGroup() {
    return new CollatableString(getValidString(getInstanceGroup()));
  }

  /**
   * Returns a negative integer, zero, or a positive integer as this object
   * is less than, equal to, or greater than the specified object.
   *
   * @param table             the table object.
   * @param o                 the Object to be compared.
   * @param columnIndex       the column index of the table being used for the sort.
   * @return a negative integer, zero, or a positive integer as this object
   * is less than, equal to, or greater than the specified object.
   */
  public int compareTo(JTable table, Object o, int columnIndex) {
    // The column's renderer does the ordering, so columnIndex must be a valid index into
    // renderers.
    return BackupPoliciesUtil.compareTableRowObjects(
        table,
        renderers[columnIndex],
        this,
        o);
  }

  /**
   * Returns a String that should appear at the far-left column for the row.
   *
   * @return  The row label
   */
  public String getRowLabel() {
    return toString();
  }

  /**
   * Holds one slot per column of the instance list. Only slot 0 is filled in this class; the other
   * slots stay null.
   */
  private final static TableCellRenderer[] renderers = new TableCellRenderer[ DefaultOracleInstanceListColumnModel.
      NUMBER_OF_COLUMNS];

  static {
    renderers[0] = new PolicyTableCellRenderer() {
      public String getStringValue(Object value) {
        return ( (OracleInstanceNode) value).getInstanceName();
      }

      public int compare(Object o1, Object o2) {
        // Rows sort by the class name collation key, not by the instance name that is displayed.
        CollationKey lValue =
            ( (BackupPolicyNode) o1).getClassNameCollationKey();
        CollationKey rValue =
            ( (BackupPolicyNode) o2).getClassNameCollationKey();
        int res = 0;
        // If either key is null, the NullPointerException is caught and the pair compares as equal
        // (0).
        try {
          res = lValue.compareTo(rValue);
        }
        catch (NullPointerException ex) {
        }

        return res;
      }
    };
  }

  /**
   * Returns the <code>javax.swing.table.TableCellRenderer</code> instance
   * to be used to paint the object at the specified row and column.
   *
   * @param table       the table being painted.
   * @param isSelected  <code>true</code> if the cell is to be rendered with
   * highlighting.
   * @param hasFocus    if <code>true</code> then render cell appropriately.
   * @param row         the row index containing the cell.
   * @param column      the column index containing the cell.
   * @return the renderer for the given column.
   */
  public TableCellRenderer getTableCellRenderer(JTable table, boolean isSelected,
      boolean hasFocus, int row,
      int column) {
    return renderers[column];
  }

  /**************************************************
   *
   *
   *   Methods for implementing TransferableNode
   *
   *
   *
   **************************************************/

  /**
   * Adds a new child node to this node's parent collection.
   * The <code>addNewChildNode</code> method of the given delegate will be
   * called with the parent collection as the parent and the viewer as the
   * viewer.
   *
   * @param delegate          The delegate for this operation.
   * @param viewer            The viewer for this operation.
   */
  public void addNewChild(OperationDelegate delegate, BackupPoliciesView viewer) {
    try {
      // The parent must be an OracleInstanceCollection. Otherwise the error is logged and the
      // delegate is never called. A null parent passes the cast and reaches the delegate as null.
      delegate.addNewChildNode( (OracleInstanceCollection) getParent(), viewer);
    }
    catch (ClassCastException e) {
      errorPrintln(
          "addNewChild(): exception casting parent of InstanceNode to InstanceCollection, this node = " +
          this);
    }
  }

  /**
   * Changes the instance selected by this node. The <code>changeNode</code>
   * method of the given delegate will be called with this node and viewer.
   *
   * @param delegate          The delegate for this operation.
   * @param viewer            The viewer for this operation.
   */
  public void change(OperationDelegate delegate, BackupPoliciesView viewer) {
    delegate.changeNode(this, viewer);
  }

  /**
   * Deletes the given nodes. The <code>deleteNode</code> method of the
   * given delegate will be called once with the nodes and viewer.
   *
   * @param delegate          The delegate for this operation.
   * @param incoming          The list of nodes.
   * @param viewer            The viewer for this operation.
   *
   */
  public void delete(OperationDelegate delegate, BackupPolicyNode[] incoming,
      BackupPoliciesView viewer) {
    delegate.deleteNode(castNodeArray(incoming), viewer);
  }

  /**
   * Brings up the properties for the selected instance.
   *
   * @param delegate          The delegate for this operation.
   * @param viewer            The viewer for this operation.
   */
  public void changeProperties(OperationDelegate delegate,
      BackupPoliciesView viewer) {
    delegate.changeNodeProperties(this, viewer);
  }

  /**
   * Casts an array of <code>BackupPolicyNode</code> objects to an array
   * of <code>OracleInstanceNode</code> objects.
   *
   * @param   nodeArray  the array to be cast.
   * @return              the new <code>OracleInstanceNode</code> array.
   */
  public static OracleInstanceNode[] castNodeArray(BackupPolicyNode[] nodeArray) {
    // Every element must be an OracleInstanceNode, or arraycopy throws ArrayStoreException. A null
    // array throws NullPointerException, and an empty array gives an empty result.
    OracleInstanceNode[] classNodeArray = new OracleInstanceNode[nodeArray.length];
    System.arraycopy(nodeArray, 0, classNodeArray, 0, nodeArray.length);
    return classNodeArray;
  }

  /**
   * Returns an array of DataFlavors for the TransferableNode interface.
   *
   * @return    The array of DataFlavor objects.
   */
  public DataFlavor[] getDataFlavors() {
    // A fresh array is built on each call, so callers cannot change what other callers get.
    DataFlavor[] incomingDataFlavors = new DataFlavor[] {
      instanceDataFlavor};
    return incomingDataFlavors;
  }

  /**
   * Constructs and returns the internal transfer object for this node.
   * The transfer object exported is specific to the current node.
   *
   * @return                                  The transferable object.
   */
  public TransferObject getTransferObject() {
    // Takes a snapshot of the node's current values. Later edits to the node do not change an
    // exported object.
    InstanceNodeTransferObject instanceTransferObject = new InstanceNodeTransferObject();
    instanceTransferObject.m_instanceName = getNodeString();

    instanceTransferObject.m_state = getState();

    instanceTransferObject.m_host = getHost();
    instanceTransferObject.m_osType = getOsType();

    instanceTransferObject.m_oracleHome = getOracleHome();
    instanceTransferObject.m_instanceGroup = getInstanceGroup();
    instanceTransferObject.m_registered = getRegistered();


    return instanceTransferObject;
  }

  /**
   * Plain field holder for cut/copy/paste. toString gives the text form of the transferred
   * instance.
   */
  static class InstanceNodeTransferObject
      implements TransferObject {
    String m_instanceName;
    String m_state;
    String m_host;
    String m_osType;
    String m_oracleHome;
    String m_instanceGroup;
    long m_registered;



    public String toString() {
      StringBuffer strBuf = new StringBuffer();

      strBuf.append(m_instanceName);
      strBuf.append(": ");

      strBuf.append(m_state);
      strBuf.append("  ");

      strBuf.append(m_host);
      strBuf.append(m_osType);
      strBuf.append("  ");
      strBuf.append(m_oracleHome);
      strBuf.append(m_instanceGroup);
      strBuf.append("  ");
      strBuf.append(m_registered);

      return strBuf.toString();
    }
  }

  /**
   * Creates and returns a copy of this object.
   *
   * @return  The cloned object.
   */
  protected Object clone() {
    // The clone gets its own copy of the model, so editing the clone leaves this node's data
    // unchanged.
    OracleInstanceNodeModel clonedModel = (OracleInstanceNodeModel) model_.clone();
    OracleInstanceNode clone = new OracleInstanceNode(clonedModel);
    clone.setModel(clonedModel);

    return clone;
  }
}
