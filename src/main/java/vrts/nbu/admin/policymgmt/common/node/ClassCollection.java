package vrts.nbu.admin.policymgmt.common.node;

import java.awt.Image;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.ListModel;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.PolicyResources;
import vrts.nbu.admin.policymgmt.util.URLs;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.table.DetailPanelTableSelector;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableKey;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRow;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableRowCollection;

/**
 * <B>ClassCollection Object (a class collection node)</B>
 *
 * The collection node of a master server. Its first child may be a
 * ServerCompositeCollection, the other children are the class nodes.
 *
 */
public class ClassCollection extends BackupPolicyParentNode implements DetailPanelTableSelector, PolicyTableRowCollection {

	// Master Server Collection Node images/icons
	private static Image UNCONNECTED_IMAGE = (Util.getImage(URLs.MASTER_SERVER_UNCONNECTED_GIF));
	/**
	 * Loaded once, when the class is loaded, and shared by all collections.
	 */
	private static Image CONNECTED_IMAGE = (Util.getImage(URLs.MASTER_SERVER_CONNECTED_GIF));
	private static Image CONNECTION_FAILED_IMAGE = (Util.getImage(URLs.MASTER_SERVER_CONNECTION_FAILED_GIF));
	private Image smallImage = UNCONNECTED_IMAGE;
	private Image largeImage = UNCONNECTED_IMAGE;
	private Icon icon = new ImageIcon(smallImage);
	private Icon largeIcon = new ImageIcon(largeImage);

	private PolicyResources policyResources_;

	/**
	 * Used to determine when to supress certain column elements while we are
	 * adjusting the column width.
	 */
	private boolean adjusting_ = false;

	/**
	 * This is the constructor with name of the object.
	 * @param   name    The name of the object.
	 */
	public ClassCollection(String name) {
		// The stored name is the formatted master-server label, not the raw name passed in.
		// findChildrenWithName on the parent must use the formatted label.
		super(Util.format(MASTER_SERVER_NAME_FMT, name));
	}

	/**
	 * Overridden method
	 * @See vrts::nbu::admin::policymgmt::common::node::BackupPolicyParentNode
	 */
	public int predictChildCount() {
		// A master server's collection usually holds many class nodes, so it starts with a larger
		// vector than the default 10.
		return 30;
	}

	/**
	 * This method gets the BackupPolicyTree image.
	 * @return Image of the master tree.
	 */
	public Image getSmallImage() {
		return smallImage;
	}

	/**
	 * This method gets the large image.
	 * @return Large size Image of the object.
	 */
	public Image getLargeImage() {
		return largeImage;
	}

	/**
	 * This method gets the icon of the tree.
	 * @return Icon of the small tree.
	 */
	public Icon getSmallIcon() {
		return icon;
	}

	/**
	 * This method gets the large icon.
	 * @return Large icon.
	 */
	public Icon getLargeIcon() {
		return largeIcon;
	}

	private void changeImage(Image newSmallImage, Image newLargeImage) {
		smallImage = newSmallImage;
		largeImage = newLargeImage;

		// An ImageIcon keeps the image it was built with, so both icons are rebuilt whenever the
		// images change.
		icon = new ImageIcon(smallImage);
		largeIcon = new ImageIcon(largeImage);
	}

	/**
	 * Number of rows in the table.
	 *
	 * @return int
	 */
	public int getSize() {
		int count = 0;
		// While adjusting, the table sees no rows.
		if (!adjusting_) {
			Vector rows = getChildVectorRef();

			if (null != rows) {
				count = rows.size();
				if (count > 0 && rows.elementAt(0) instanceof ServerCompositeCollection) {
					// A leading ServerCompositeCollection is not a table row, so rows are then
					// counted from child 1. For example, 31 such children give 30 rows.
					count--;
				}
			}
		}
		return count;
	}

	/**
	 *
	 *
	 * @param index int
	 * @return PolicyTableRow
	 */
	public PolicyTableRow getRow(int index) {

		PolicyTableRow row = null;
		Vector rows = getChildVectorRef();
		if (null != rows) {
			// Row index i maps to child i + 1 when a ServerCompositeCollection leads, otherwise
			// to child i, matching getSize(). An out-of-range index makes elementAt throw.
			row = (PolicyTableRow)rows.elementAt(index + (rows.elementAt(0) instanceof ServerCompositeCollection ? 1 : 0));
		}
		return row;
	}

	/**
	 * determins if a node is contained in this collection
	 */
	public boolean contains(PolicyTableRow node) {
		boolean contains = false;

		Vector rows = getChildVectorRef();
		if (null != rows) {
			contains = rows.contains(node);
		}
		return contains;
	}

	/**
	 * Gets the title of the container node
	 */
	public String getTableTitle(int shown, int total) {
		Object[] args = {new Integer(shown), new Integer(total)};
		return format(CLASSES_TABLE_TITLE, args);
	}

	/**
	 * This property is set to true so that the table will allow multiple selection.
	 */
	public boolean isMultipleSelectionAllowed() {
		return true;
	}

	/**
	 *
	 * @return the PolicyResources owner of the collection that is being displayed or managed.
	 */
	public PolicyResources getPolicyResources() {
		return policyResources_;
	}

	/**
	 * Set the PolicyResourcs that "own" this collection.
	 */
	public void setPolicyResources(PolicyResources policyResources) {
		policyResources_ = policyResources;
	}

	/**
	 * Sets the adjusting state.  When adjusting, the number of rows becomes 0.
	 *
	 * @param adjusting <code>true</code> if we are in need to supress displaying of some elements.
	 */
	public void setAdjusting(boolean adjusting) {
		adjusting_ = adjusting;
	}

	/**
	 * Sets the connection status image of the collection: connected if loaded,
	 * otherwise connection failed.
	 */
	public void setLoaded(boolean loaded) {
		Image newImage = null;
		if (loaded) {
			newImage = CONNECTED_IMAGE;
		} else {
			newImage = CONNECTION_FAILED_IMAGE;
		}

		// The same image is used for both the small and the large size.
		changeImage(newImage, newImage);
	}

	/**
	 * Returns the first child of the type passed in as an argument.  A
	 * ServerCompositeCollection is only looked for as the first child.
	 *
	 * @param type Class object of the type we are looking for.
	 */
	public BackupPolicyNode getFirstChildOfType(Class type) {
		BackupPolicyNode node = null;

		// A ServerCompositeCollection is checked for only at index 0. One placed elsewhere is not
		// found.
		if (type == ServerCompositeCollection.class) {

			// Return the first child.  It should only be one object in the collection
			//
			node = getFirstChild();

			if (node instanceof ServerCompositeCollection) {
				return node;
			} else {
				return null;
			}
		} else {
			return super.getFirstChildOfType(type);
		}
	}

	/**
	 * Removes all children of this collection.
	 */
	public void removeAllChildren() {
		// Nested children are cleared first, under the same lock order as in the parent class.
		super.removeAllChildren();
	}

	/**
	 * Over-ridden to return the number of children in this collection.  If the
	 * table is in an adjusting stage we should return 0.
	 *
	 * @return int
	 */
	public int getChildCount() {
		// Matches getSize(): while adjusting, the collection reports no children.
		if (adjusting_) {
			return 0;
		} else {
			return super.getChildCount();
		}
	}

	/**
	 * Returns the class nodes contained in the collection.
	 * @return Enumeration
	 *
	 */
	public Enumeration classNodes() {
		return children(getChildType());
	}

	/**
	 * Returns the attributes nodes of the class nodes in this collection.
	 */
	public Enumeration attributeNodes() {
		return new Enumeration() {
			Enumeration classNodes = classNodes();

			public boolean hasMoreElements() {
				return classNodes.hasMoreElements();
			}

			public Object nextElement() throws NoSuchElementException {
				// Every element of classNodes() must be a ClassNode, or this cast throws.
				return ((ClassNode)classNodes.nextElement()).getAttributes();
			}
		};
	}

	/**
	 * Returns, for every class node, the children of its first child of the
	 * given type.  For example, from here, we would want to return all
	 * schedules or clients that fall under here (from the classes perspective).
	 */
	protected synchronized Enumeration greatGrandchildren(final Class parentType) {
		return new Enumeration() {
			// Field initializers run in order, so localClasses must exist before grandchildren is
			// computed from it.
			Enumeration localClasses = children(ClassNode.class);
			Enumeration grandchildren = getGrandchildrenForNextClass();

			// Class nodes that have no child of parentType are skipped. That child must be a
			// BackupPolicyParentNode, or the cast throws.
			private Enumeration getGrandchildrenForNextClass() {
				Enumeration en = null;
				while (localClasses.hasMoreElements()) {
					// If the grandchild type of parent is of the type passed in then
					//
					BackupPolicyParentNode grandchild = (BackupPolicyParentNode)((ClassNode)localClasses.nextElement()).getFirstChildOfType(parentType);
					if (null != grandchild) {
						return grandchild.children(grandchild.getChildType());
					}
				}

				return null;
			}

			public boolean hasMoreElements() {
				if (null != grandchildren) {
					boolean nextElementExists = grandchildren.hasMoreElements();
					// Steps past classes whose group is empty, so a true result always means
					// nextElement() has an element ready.
					while (!nextElementExists && localClasses.hasMoreElements()) {
						grandchildren = getGrandchildrenForNextClass();
						if (null != grandchildren) {
							nextElementExists = grandchildren.hasMoreElements();
						}
					}
					return nextElementExists;
				} else {
					return false;
				}
			}

			public Object nextElement() throws NoSuchElementException {
				Object nextObject = null;

				if (null != grandchildren) {
					while ((null == grandchildren || !grandchildren.hasMoreElements()) && localClasses.hasMoreElements()) {
						grandchildren = getGrandchildrenForNextClass();
					}

					if (null != grandchildren) {
						nextObject = grandchildren.nextElement();
					}
				}

				// Unlike children(Class), this enumeration throws NoSuchElementException once it
				// is exhausted.
				if (null == nextObject) {
					throw new NoSuchElementException();
				} else {
					return nextObject;
				}
			}
		};
	}

	/**
	 * Find the class with name "name".  If not found, return null
	 * @param name Logical name of the class
	 */
	public ClassNode findClass(String name) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "findClass(): " + name);

		ClassNode returnObj = null;

		for (Enumeration children = children(ClassNode.class); children.hasMoreElements();) {
			ClassNode child = (ClassNode)children.nextElement();

			// Compares against toString(), the display name, and is case-sensitive.
			if (name.equals(child.toString())) {
				returnObj = child;

				break;
			}
		}

		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "findClass() returning " + returnObj);

		return returnObj;
	}

	/**
	 * Returns all of the unique clients that are associated with this collection.
	 *
	 * @return Collection of all unique ClientNodes, or an empty list
	 */
	public Collection getUniqueClientList() {
		ServerClientCollection clientCollection = getServerClientCollection();

		if (null != clientCollection) {
			return clientCollection.getUniqueClientList(true);
		} else {
			return Collections.EMPTY_LIST;
		}
	}

	/**
	 * Returns a list of the unique client names referenced in this collection.
	 *
	 * @return String[]
	 */
	public String[] getUniqueClientNames() {

		ServerClientCollection clientCollection = getServerClientCollection();

		if (null != clientCollection) {
			return clientCollection.getUniqueClientNames(true);
		} else {
			return new String[0];
		}
	}

	/**
	 * Returns a list of distinct VM proxy server names
	 *
	 * @return String[]
	 */

	public String[] getUniqueVMProxyServerNames() {
		TreeSet tmNames = new TreeSet();
		AttributesNode na = null;

		// Loop through all the attributes nodes within class collection
		//
		for (Enumeration attrNodes = attributeNodes(); attrNodes.hasMoreElements();) {
			na = (AttributesNode)attrNodes.nextElement();

			// check to see if we are using virtual machine node and add proxy name to the set

			if (na.isUseVirtualMachine() && na.getVMProxyServerName() != null) {
				tmNames.add(na.getVMProxyServerName());
			}
		}

		String largeArray[] = new String[tmNames.size()];
		tmNames.toArray(largeArray);
		return largeArray;
	}

	/**
	 * Get the names of all classes contained in this collection.
	 */
	public String[] getClassNames() {
		return getNamesOfChildrenOfType(ClassNode.class);
	}

	/**
	 * Return the number of classes in the collection
	 */
	int getClassCount() {
		// Same count as getSize(): 0 while adjusting, and leaves out a leading ServerCompositeCollection.
		return getSize();
	}

	/**
	 * Similar to GetClientList, but this just sends back a list of unique schedules used
	 * within this collection.
	 *
	 *
	 * @return Collection
	 */
	public Collection getScheduleList() {
		ServerScheduleCollection scheduleCollection = this.getServerScheduleCollection();
		if (null != scheduleCollection) {
			return scheduleCollection.getScheduleList();
		}

		return Collections.EMPTY_LIST;
	}

	/**
	 * Returns an empty array, never null, when there is no schedule collection.
	 */
	public ScheduleNode[] findSchedulesWithRetention(int retentionLevel) {
		ScheduleNode[] schedules;

		ServerScheduleCollection schedCollection = this.getServerScheduleCollection();
		if (null != schedCollection) {
			schedules = schedCollection.findSchedulesWithRetention(retentionLevel);
		} else {
			schedules = new ScheduleNode[0];
		}
		return schedules;
	}

	/**
	 *
	 * @param   operDelegate    the delegate that performs the required operation.
	 * @param   policyView      current instance of the BackupPoliciesView which handles delegates.
	 */
	public void manualBackup(final OperationDelegate operDelegate, final BackupPoliciesView policyView) {
		operDelegate.manualBackupNode(this, policyView);
	}

	/**
	 *
	 * @param   operDelegate    the delegate that performs the required operation.
	 * @param   policyView      current instance of the BackupPoliciesView which handles delegates.
	 */
	public void addNewChild(final OperationDelegate operDelegate, final BackupPoliciesView policyView) {
		operDelegate.addNewChildNode(this, policyView);
	}

	/**
	 * Returns the OperationKey for the operation that should be run when the user
	 * double clicks on the given node in the list.
	 *
	 * @return operation key or null if no operation should be run on double click
	 */
	public OperationKey getDoubleClickOperation() {
		return null;
	}

	/**
	 * Calls the delegate's operation method to refresh this node.
	 *
	 * @param operDelegate    the delegate that performs the required operation.
	 * @param policyView      current instance of the BackupPoliciesView which handles delegates.
	 */
	public void refresh(final OperationDelegate operDelegate, final BackupPoliciesView policyView) {
		operDelegate.refreshNode(this, policyView);
	}

	/**
	 * Install software to selected hosts
	 *
	 * @param   operDelegate    the delegate that performs the required operation.
	 * @param   policyView      current instance of the BackupPoliciesView which handles delegates.
	 */
	public void installSoftware(final OperationDelegate operDelegate, final BackupPoliciesView policyView) {
		operDelegate.installNodeSoftware(this, policyView);
	}

	/**
	 * Returns the type of the class nodes held by this collection.
	 *
	 * @returns Class for the child.
	 */
	public Class getChildType() {
		return ClassNode.class;
	}

	/**
	 * Returns a new list model over the ClassNode children of this collection.
	 */
	public ListModel getClassNodeListModel() {
		ClassNodeListModel classNodeModel = new ClassNodeListModel();

		// The size is calculated lazily in the getSize routine
		//
		classNodeModel.recalculateSize = true;

		return classNodeModel;
	}

	class ClassNodeListModel extends AbstractListModel {
		boolean recalculateSize = false;
		private int size = 0;
		private int indexAdjustment = 0;		// number of leading children that are not ClassNodes

		public int getSize() {
			if (recalculateSize) {
				Vector childVector = getChildVectorRef();
				size = childVector.size();

				// Skip the leading children that are not ClassNode elements.
				//
				for (int i = 0; i < size; i++) {
					// Only leading non-ClassNode children are skipped. For example, [composite, A,
					// B] gives size 2 and an adjustment of 1, so element 0 is A.
					if (false == (childVector.elementAt(i) instanceof ClassNode)) {
						indexAdjustment++;
						size--;
					} else {
						break;
					}
				}

				recalculateSize = false;
			}

			return size;
		}

		public Object getElementAt(int i) {
			try {
				if (recalculateSize) {
					getSize();
				}

				// Any failure, such as an index past the end, yields null instead of an exception.
				return getChildVectorRef().elementAt(i + indexAdjustment);
			} catch (Exception e) {
				return null;
			}
		}
	}		// end of ClassNodeListModel

	/**
	 * Returns the default table to be shown in the content panel corresponding to the node.
	 *
	 * @return Default table key value
	 * @see PolicyTableKey
	 */
	public PolicyTableKey getPolicyTableToShow() {
		return PolicyTableKey.ATTRIBUTES_TABLE;
	}

} // end of ClassCollection
