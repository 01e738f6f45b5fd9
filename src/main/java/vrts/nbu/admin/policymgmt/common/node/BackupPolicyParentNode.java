package vrts.nbu.admin.policymgmt.common.node;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.MultiHash;
import vrts.nbu.admin.policymgmt.util.ViewTreeNode;

/**
 * This abstract class is the parent node of all the NBU nodes.
 */
public abstract class BackupPolicyParentNode extends BackupPolicyNode implements ViewTreeNode {

	/** the handle to an Vector type instance */
	private Vector childVector = null;

	/**
	 * This data structure is intended for optimisation of search
	 * operations by name.
	 * There might be childs with identical names but different type .
	 * This is the reason for using MultiHash instead of HashMap
	 * @see vrts.common.utilities.MultiHash
	 */
	private MultiHash nameHash = null;

	// Constructors
	/**
	 *
	 * This is the default constructor.
	 */
	public BackupPolicyParentNode() {
		super();
		dataModelSetup();
	}

	/**
	 *
	 * This is the constructor with object name
	 *
	 * @param name The name of the object.
	 */
	public BackupPolicyParentNode(String name) {
		super(name);
		dataModelSetup();
	}

	/**
	 *
	 * This method creates the empty children data structures.
	 *
	 */
	void dataModelSetup() {
		// Runs from the constructor, so predictChildCount() overrides run before subclass fields
		// are set; an override must return a value that needs no instance state.
		int count = predictChildCount();
		// The prediction only sets the Vector's starting capacity. The Vector still grows past it.
		this.childVector = new Vector(count);
		nameHash = new MultiHash(); // default sizing
	}

	/**
	 *
	 * This method depends on the group of the node.
	 * The goal of it is to avoid re-allocations of children data structures.
	 * If you have an estimation for a decent value for your own data type which is far
	 * away of the default 10 you should substitute it in order to get the best performance.
	 * To be strictly correct the returned value is an approximation and not the prediction
	 * - we deal with one collection and predict the size of all of its children.
	 *
	 * @return 10, the default initial capacity of the children Vector.
	 */
	int predictChildCount() {
		return 10;
	}

	/**
	 *
	 * Returns the class type for the child should be defined in derived class.
	 *
	 * @return class
	 */
	public Class getChildType() {
		// getDisplayNodes() filters with this type, so every child that is a BackupPolicyNode is
		// displayed unless a subclass narrows it.
		return BackupPolicyNode.class;
	}

	/**
	 *
	 * returns the first child of the type passed as parameter
	 *
	 * @param   type    the class type of the node.
	 *
	 * @return  The first child object.
	 */
	public BackupPolicyNode getFirstChildOfType(Class type) {

		// Stays null when the vector is empty or no child is an instance of type, including
		// subclasses of it.
		BackupPolicyNode returnedNode = null;
		int size = this.childVector.size();

		for (int i = 0; i < size; i++) {
			Object childObject = this.childVector.elementAt(i);

			if (type.isInstance(childObject)) {
				returnedNode = (BackupPolicyNode)childObject;
				break;
			}
		}

		return returnedNode;
	}

	/**
	 *
	 * Returns an Enumeration that returns all child objects of the specified type.
	 * The behavior of this enumerator parallels that of children() except that it
	 * filters out all objects that are not an instance of the specified type.
	 *
	 * @param type is the class type for the child should be defined in derived class.
	 *
	 * @return an Enumeration that returns all child objects
	 *         An empty Enumeration is returned if no matching children are found
	 */
	public synchronized Enumeration children(final Class type) {
		// The first child is read when the enumeration is created. findNextMatch() then skips
		// children that are not instances of type, so both methods see only matching nodes.
		return new Enumeration() {
			Enumeration children = children();
			Object nextElement = (children.hasMoreElements() ? children.nextElement() : null);

			public boolean hasMoreElements() {
				findNextMatch();
				return (nextElement != null);
			}

			public Object nextElement() throws NoSuchElementException {
				findNextMatch();
				Object element = nextElement;

				if (children.hasMoreElements())
					nextElement = children.nextElement();
				else
					nextElement = null;

				return element;
			}

			private void findNextMatch() {
				while ((nextElement != null)
					   && !(type.isInstance(nextElement))) {
					if (children.hasMoreElements())
						nextElement = children.nextElement();
					else
						nextElement = null;
				}
			}
		};

	}

	/**
	 *
	 * @return The String array of the names of all the children.
	 */
	public synchronized String[] getNamesOfChildren() {
		final BackupPolicyNode[] children = getChildren();
		// Stays a zero-length array, never null, when there are no children.
		String[] names = new String[0];
		Vector nodeNames = new Vector();

		for (int i = 0; i < children.length; i++)
			nodeNames.addElement(children[i].toString());

		if (nodeNames.size() > 0) {
			names = new String[nodeNames.size()];
			nodeNames.copyInto(names);
		}

		return names;
	}

	/**
	 *
	 * Calculates the names based on BackupPolicyNode.toString().
	 *
	 * @param childClass
	 * @return The String array of the names of all the children of given type.
	 */
	String[] getNamesOfChildrenOfType(Class childClass) {

		final ArrayList arrayList = new ArrayList();

		int size = this.childVector.size();

		for (int i = 0; i < size; i++) {
			Object obj = this.childVector.elementAt(i);

			if (childClass.isInstance(obj)) {
				arrayList.add(obj.toString());
			}
		}

		String[] names = new String[arrayList.size()];

		arrayList.toArray(names);

		return names;
	}

	/**
	 *
	 * @return the displayable nodes on the details panel.
	 */
	public Enumeration getDisplayNodes() {
		// Only children of getChildType() are shown on the details panel; other children, such as
		// a leading composite node, are filtered out.
		return children(getChildType());
	}

	/**
	 *
	 * Adds child into the Vector
	 *
	 * @param obj
	 */
	void add(BackupPolicyNode obj) {
		// nameHash is keyed by toString() at the time of adding. A later rename must go through
		// childNameChanged(), or the name lookups go stale.
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "add(): adding " + obj);

		/*
		 * Tree nodes may be accessed by different threads, so the changes
		 * are synchronized. The order of such synchronization should be in
		 * all the places always the same.
		 */
		synchronized (this.childVector) {
			// Lock order is always childVector, then nameHash. Another path taking them in the
			// other order could deadlock against this one.
			synchronized (this.nameHash) {
				this.childVector.addElement(obj);
				this.nameHash.put(obj.toString(), obj);
			}
		}
	}

	/**
	 *
	 * @param obj
	 * @param existingChild
	 */
	void insertBefore(BackupPolicyNode obj, BackupPolicyNode existingChild) {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "insertBefore(): inserting " + obj
						 + " before " + existingChild);
		}

		synchronized (this.childVector) {
			synchronized (this.nameHash) {
				// existingChild must already be a child. Otherwise indexOf() gives -1 and
				// insertElementAt throws.
				this.childVector.insertElementAt(obj, this.childVector.indexOf(existingChild));
				this.nameHash.put(obj.toString(), obj);
			}
		}
	}

	/**
	 *
	 * @param obj
	 */
	void remove(BackupPolicyNode obj) {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "remove(): deleting " + obj);
		}

		synchronized (this.childVector) {
			synchronized (this.nameHash) {
				this.childVector.removeElement(obj);
				// Removes only this node under its current name. Other children sharing that name
				// stay in the hash.
				this.nameHash.remove(obj.toString(), obj);
			}
		}
	}

	/**
	 *
	 * returns a clone of the child vector
	 *
	 * @return Clone of the child Vector.
	 *
	 */
	public Vector getChildVector() {
		// Vector.clone() is shallow: callers may reorder the copy, but the nodes themselves are
		// shared.
		return (Vector)childVector.clone();
	}

	/**
	 *
	 * returns a reference of the child vector that is visible in this package and which can be modified
	 *
	 * @return Reference to the child Vector.
	 *
	 */
	Vector getChildVectorRef() {
		// Changes made through this reference bypass nameHash and the locks, so name lookups will
		// not see them.
		return childVector;
	}

	/**
	 *
	 * remove all children from this object
	 *
	 */
	public void removeAllChildren() {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrintln(DEBUG_LEVEL, "removeAllChildren(): deleting all children");

		/*
		 * These nodes' structure should get a synchronized access here.
		 */
		synchronized (this.childVector) {
			synchronized (this.nameHash) {
				// The loop ends only because removeFromParent() takes the child out of this
				// vector. Each child's own subtree is cleared first.
				while (this.childVector.size() > 0) {
					BackupPolicyNode child = (BackupPolicyNode)this.childVector.elementAt(0);

					if (child instanceof BackupPolicyParentNode)
						((BackupPolicyParentNode)child).removeAllChildren();

					if (Debug.doDebug(DEBUG_LEVEL)) {
						debugPrintln(DEBUG_LEVEL, "removing " + child + " from " + this);
					}

					child.removeFromParent();
				}
			}
		}
	}

	/**
	 *
	 * @return The first child node.
	 *
	 */
	public BackupPolicyNode getFirstChild() {

		BackupPolicyNode firstChild = null;

		if (hasChildren())
			firstChild = (BackupPolicyNode)this.childVector.elementAt(0);

		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "getFirstChild(): returning " + firstChild);
		}

		return firstChild;
	}

	/**
	 *
	 * Updates the name lookup after a child has been renamed.
	 *
	 *	@param child     Node whose name changed.
	 *	@param oldName   The original name of th children.
	 *	@param newName   The modified name for the child.
	 */
	public void childNameChanged(BackupPolicyNode child, String oldName, String newName) {
		if (Debug.doDebug(DEBUG_LEVEL)) {
			debugPrintln(DEBUG_LEVEL, "childNameChanged(" + child + ", " + oldName + ", " + newName + ")");
		}

		// Going to rename it, have to remove it first with the old name and
		// add it again with the new name.
		if (nameHash.remove(oldName, child) != null) {
			nameHash.put(newName, child);
		} else {
			errorPrintln("childNameChanged(): child with old name " + oldName + " was not found");
		}
	}

	/**
	 *
	 * Checks for the childvector size
	 *
	 * @return true if the children is present; false otherwise.
	 */
	public boolean hasChildren() {
		return (this.childVector.size() > 0);
	}

	/**
	 *
	 * Returns an Enumeration that returns all child objects of this node.
	 * The Enumeration begins with the child at index 0.
	 *
	 * @return An Enumeration that returns all child objects of this node.
	 *         An empty Enumeration is returned if no children exist.
	 */
	public synchronized Enumeration children() {
		return this.childVector.elements();
	}

	/**
	 *
	 * @return The Array of BackupPolicyNode obtained from the corresponding Vector.
	 */
	public synchronized BackupPolicyNode[] getChildren() {
		BackupPolicyNode childNodes[] = new BackupPolicyNode[this.childVector.size()];

		if (this.childVector.size() > 0)
			this.childVector.copyInto(childNodes);

		return childNodes;
	}

	/**
	 *
	 * Searches child for the given node and returns its index in the children vector
	 *
	 * @param child  for which the index need to returned.
	 *
	 * @return The index of the child.
	 */
	public int getIndexOfChild(BackupPolicyNode child) {
		if (this.childVector != null)
			return this.childVector.indexOf(child);

		return -1;
	}

	/**
	 *
	 * @return Returns the number of children.
	 */
	public int getChildCount() {
		if (this.childVector != null)
			return this.childVector.size();

		return 0;
	}

	/**
	 *
	 * @param childIndex
	 *
	 * @return The child at the given index
	 */
	public BackupPolicyNode getChild(int childIndex) {
		if (this.childVector != null)
			return (BackupPolicyNode)this.childVector.elementAt(childIndex);

		return null;
	}

	/**
	 * Return all of the children with the given name. This
	 * searches the children vector and returns all children
	 * whose name matches the input argument exactly.
	 *
	 * @param childName Name of the child object.
	 */
	public Enumeration findChildrenWithName(String childName) {
		// Exact, case-sensitive match on the names stored in nameHash.
		return findChildrenWithName(childName, true);
	}

	/**
	 * Return all of the children with the given name. This
	 * searches the children vector and returns all children
	 * whose name matches the input argument exactly (if
	 * "caseSensitive" == true) or, otherwise, the children of the
	 * first name that matches ignoring case.
	 *
	 * @param childName Name of the child object.
	 */
	public Enumeration findChildrenWithName(String childName, boolean caseSensitive) {
		Vector foundChildren = new Vector();

		if (!caseSensitive) {
			// Look for the first key matching the name ignoring case
			String nonCaseSensitiveMatch = null;
			Enumeration e = this.nameHash.keys();
			Object val = null;

			while (e.hasMoreElements()) {
				String key = (String)e.nextElement();

				// Only the children under the first key found this way are returned. Keys that
				// differ from it only in case are not merged in.
				if (key.equalsIgnoreCase(childName)) {
					nonCaseSensitiveMatch = key;
					break;
				}
			}

			if (nonCaseSensitiveMatch != null)
				foundChildren = this.nameHash.get(nonCaseSensitiveMatch);
		} else {
			foundChildren = this.nameHash.get(childName);
		}

		return foundChildren.elements();
	}

	/**
	 *
	 * returns the first child found with the given name in the nameHash or null if its is not found
	 *
	 *	@param   name The child which is searched.
	 *
	 *	@return  The child object if match is found. Otherwise null
	 */
	public BackupPolicyNode findFirstChildWithName(String name) {
		Vector childrenWithSameName = this.nameHash.get(name);

		if (childrenWithSameName.size() >= 1)
			return (BackupPolicyNode)(childrenWithSameName.elementAt(0));

		return null;
	}

} // end of class
