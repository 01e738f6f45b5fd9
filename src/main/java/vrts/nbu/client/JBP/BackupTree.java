/*
 * Builds and drives the backup browsing tree and its paired BackupTable. initTree lays out the
 * starting roots and directory path, then appends optional roots whose installation checks pass.
 * Selection events from the tree load the chosen node into the table and refresh the backup
 * button, while m_disableTableLoad and m_bIgnoreLoad mute that handling during building and
 * clearing. A backup walks the top-level siblings and groups consecutive selected roots of one
 * node class into a single request each, then reports what was started in a dialog.
 */
package vrts.nbu.client.JBP;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeSupport;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JApplet;

import vrts.common.swing.JVButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTreeItemEvent;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.MultiLineAttentionDlg;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.Util;
import vrts.dbext.BROracleRootNode;
import vrts.dbext.db2.DB2RootNode;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.dbext.db2.adapter.DB2Delegate;
import vrts.nbu.admin.icache.dbext.oracle.OraclePortal;

/**
 * Every walk over selections here visits only top-level siblings starting at tree.getRoot(), so
 * their selection state must already reflect their descendants.
 */
public class BackupTree extends BaseTree implements ItemListener
{
    // Backup Buttons
    private JVButton backupButton = null;

    // Roots

    private BRTreeNode root;

    // Current node
    private BRTreeNode currentNode = null;
    /**
     * Holds the node that was current before the last non-user selection change;
     * setFocusToPreviousSelection goes back to it.
     */
    private BRTreeNode previousNode = null;

    private BRTreeNode nodeInTable = null;

    //Disable Table Loading
    private boolean m_disableTableLoad = false;


    /**
     * Path that makeTree splits into nodes; on a PC it is replaced by the first fixed drive, e.g.
     * "c:\".
     */
    private String m_currentDirectory;
    /**
     * Its length, off a PC, is the offset where makeTree starts scanning m_currentDirectory, and
     * it also labels the top root.
     */
    private String m_rootDirectory;

    /**
     * Kept so listeners and dialogs can find the parent frame via Util.getFrame.
     */
    private BackupTree myself;
    /**
     * Set only for the duration of clearTree, so that item events fired by removals are dropped.
     */
    private boolean m_bIgnoreLoad = false;
    /**
     * Serves both as the drive type code for fixed drives and as the offset past a drive prefix
     * such as "c:\".
     */
    private static final int FIXED_DRIVE = 3;
    /**
     * When set, receives a "showTask" event if the user answers Yes in the operation-started
     * dialog.
     */
    PropertyChangeSupport propChgSupt = null;

    private BackupTable backupTable = null;

    private boolean mouseSelectionMade = false;

    private boolean m_bLoading = false;

    /**
     * Fetched from the server portal on first use in addOtherRoots and reused afterwards.
     */
    private BARDelegate barDelegate;

     //--------------------------------------------------

    // Constructor
    public BackupTree(JBPConfig config)
    {
        super(config);

        m_currentDirectory = config.getCurrentDirectory();
        m_rootDirectory = config.getRootDirectory("");

        myself = this;

        try
        {
            // A failure here is printed and construction still completes, just without the mouse
            // listener.
            tree.addRawMouseListener(new MyMouseAdapter());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public BaseTable getTable()
    {
	// Returns null until setTable has been called.
	return backupTable;
    }

    public void initTree()
    {

        boolean pc=jbpConfig_.getPC();
        BackupPCRootNode firstDriveNode = null;
        // Off a PC this skips the root directory prefix, so makeTree begins at the first name
        // below it.
        int len = m_rootDirectory.length();
        boolean makeRootFromDrive = false;

        m_disableTableLoad = true; // disable table load while we are populating the tree

        if (pc)
        {
            len = FIXED_DRIVE; // length of "c:\" is 3

            // The string is read as whitespace-separated drive and type pairs, e.g. "c 3 d 5"
            // gives two drives, c fixed and d not; a lone trailing token is dropped by the
            // division.
            StringTokenizer drives = new StringTokenizer(jbpConfig_.getUserHome());
            int numDrives = drives.countTokens()/2;
            Vector f = new Vector(numDrives);

            BackupPCRootNode node;
            for (int i = 0; i < numDrives; i++)
            {
                try
                {
                    String drive = drives.nextToken();
                    int type = -1;

                    try
                    {
			// A non-numeric type becomes 0, so the drive still gets a node but is not treated as
			// fixed.
			type = Integer.parseInt(drives.nextToken());
                    }
                    catch (Exception e)
                    {
                        type = 0;
                    }

                    node = new BackupPCRootNode(drive, type, -1, this);

                    // The first fixed drive becomes makeTree's parent and the starting directory,
                    // so the tree opens on that drive without making extra directory nodes.
                    if (FIXED_DRIVE == type)
                    {
                        f.addElement(drive);
                        if (firstDriveNode == null)
                        {
                            firstDriveNode = node;
                            m_currentDirectory = drive + ":" + "\\";
                            makeRootFromDrive = true;
                        }
                    }

                    tree.add(node);
                    node.registerChildNodeLoader(this, tree, false);
                }
                catch (Exception e)
                {
                    // Any failure ends initialization here, leaving table loads disabled and the
                    // item listener unregistered.
                    return;
                }
            }

	    // Copies the fixed drive letters, in token order, into fixedDrives.
	    f.trimToSize();
	    fixedDrives = new String[f.size()];
	    f.copyInto(fixedDrives);
        }

        makeTree(m_currentDirectory, firstDriveNode, len, makeRootFromDrive);

        // currentNode is still null only if makeTree failed before setting it; an empty-labelled
        // root then stands in.
        if (currentNode == null)
        {
            // at this point we know we do not have a root
            // so lets create one
            if (root == null)
            {
                try
                {
                    root = new BRTreeNode("", -1, this);
                    tree.add(root);
                }
                catch (Exception e)
                {
                    return;
                }
            }

            currentNode = root;
        }

        //add other node roots
        addOtherRoots();

        // The item listener is added last, so this selection and the explicit load do not pass
        // through itemStateChanged.
        tree.selectNode(currentNode);

        currentNode.loadNode();

        m_disableTableLoad = false;

        tree.addItemListener(this);
    }

    public void setTable(BackupTable BT)
    {
         backupTable = BT;
    }

    public void setBackupButton(JVButton button)
    {
         backupButton = button;
    }

    public void itemStateChanged(ItemEvent event)
    {
        boolean userAction = false;
        int stateChange = 0;

        BRTreeNode node = (BRTreeNode)event.getItem();

        // Events are ignored while the tree is being cleared or while the node is filling in its
        // own children.
        if ( m_bIgnoreLoad || node.isBeingLoaded() ) return;

        // we need to find out if this was a ItemEvent generated by the user clicking the node graphic
        // with the mouse or if this was an internal ItemEvent for updating pupose as in
        // node.expand, node.collapse or CTree.selectNode...

        if ((event instanceof CommonTreeItemEvent) && (event.getID() == 703))
        {
            // stateChange is 1 only for a user SELECTED event with id 703; every other event
            // leaves it 0.
            userAction = true;
            stateChange = (event.getStateChange() == ItemEvent.SELECTED ? 1 : 0);
        }

        if (event.getStateChange() == ItemEvent.SELECTED)
        {
            // if the table load is disabled then return
            if (m_disableTableLoad) return;

            // Only internal selections move currentNode and take the old node out of the table;
            // user clicks on the node graphic keep the current node.
            if (stateChange == 0)
            {
                previousNode = currentNode;
		currentNode.setInTable(false);
                currentNode = node;
            }

            if (!node.isLoaded())    // if the node hasn't been loaded yet then load it
            {
                try
                {
                    node.setExpansionLoad(userAction);

                    // A node with no child array gets a full load; one that already has an array
                    // is shown again only if doUpdate reports a change.
                    if (node.getNodeSTOArray() == null)
                    {
                        node.loadNode();
                    }
                    else if (node.doUpdate())
                    {
                        node.loadInTable();
                        updateButtons();
                    }
                }
                catch (Exception e)
                {
                    // Load errors are shown in a dialog and the button state is refreshed so it
                    // matches what remains selected.
                    e.printStackTrace();
                    String[] buttons = {BT_OK};
                    AttentionDialog dlg = new AttentionDialog(Util.getFrame(myself), e.toString(),
                            INFO_IMAGE, buttons, 425, 125, false);
                    dlg.setVisible(true);
                    updateButtons();
                }
            }
            else
            {
                // An already loaded node is redisplayed for internal selections only; user clicks
                // on the graphic do not reload the table.
                if (!userAction)
                {
                    node.loadInTable();
                    updateButtons();
                }
            }
        }
        else if (event.getStateChange() == ItemEvent.DESELECTED)
        {
            // Deselection only refreshes the button, since anySelected may have changed.
            updateButtons();
        }
    }

    public void addTreeListener(TreeListener listener)
    {
	treeListener = listener;
    }

    public void setPropertyChangeSupport(PropertyChangeSupport support)
    {
        propChgSupt = support;
    }

    public void doUpdate()
    {
        // Oops currentNode can be null;
        if (currentNode != null && currentNode.doUpdate())
        {
            currentNode.updateNode();
            currentNode.loadInTable();
            updateButtons();
        }
    }

    // Used to clear the tree of all nodes
    public void clearTree()
    {
        // Together with removing the listener, this keeps removal events from starting loads on
        // nodes being discarded.
        m_bIgnoreLoad = true;

        tree.removeItemListener(this);

        CommonTreeNode node = tree.getRoot();

        while (node != null)
        {
            CommonTreeNode freeNode = node;

            // The next sibling is read before freeNode is removed so the walk can continue.
            node = node.getNextSibling();

            removeAllChildren(freeNode);
            tree.remove(freeNode);
        }

        // Reset so that a later initTree starts from an empty tree.
        root = null;
        currentNode = null;

        m_bIgnoreLoad = false;
    }

    /**
     * Depth-first: each child is cleaned up, its own subtree emptied, and only then removed from
     * the tree.
     */
    private void removeAllChildren(CommonTreeNode node)
    {

        if (node == null) return;

        for (BRTreeNode child = (BRTreeNode)node.getFirstChild(); child != null;)
        {
            BRTreeNode freeChild = child;
            child = (BRTreeNode)child.getNextSibling();

            freeChild.cleanup();
            removeAllChildren(freeChild);
            tree.remove(freeChild);
        }
    }

    private void addOtherRoots()
    {
        if (barDelegate == null) {
            barDelegate =
		    PortalControl.getServerPortal(
			    jbpConfig_.getUIArgumentSupplier()).
				    getBARDelegate();
	}
        BRTreeNode lotus;

        String nbvm_Dir_Pre = jbpConfig_.getNBVM_Dir_Pre();

        boolean lotusInstalled = false;
        try {
            // A portal failure is treated the same as not installed.
            lotusInstalled = barDelegate.isLotusInstalled(nbvm_Dir_Pre);
        }
        catch (PortalException pe) {
            // Just catch the exception and don't do anything.
        }

        if (lotusInstalled ) {
            try
            {
                // A failure to create this root is ignored so the remaining optional roots are
                // still added.
                lotus = new BackupLotusRootNode(LAB_LOTUS_NOTES, -1, this);
                tree.add(lotus);
                lotus.registerChildNodeLoader(this, tree, false);
            }
            catch (Exception e) {}
        }

        // The order of these roots matters to doBackup, which splits requests wherever consecutive
        // selected roots differ in class.
        if (OraclePortal.isInstalled())
        {
            BROracleRootNode oracle = new BROracleRootNode(LAB_ORACLE, -1, this);
            tree.add(oracle);
            oracle.registerChildNodeLoader(this, tree, false);
        }

        if (DB2Delegate.isInstalled())
        {
            DB2RootNode db2 = new DB2RootNode(LAB_DB2, -1, this);
            tree.add(db2);
            db2.registerChildNodeLoader(this, tree, false);
        }
    }


    /**
     * Recursively adds one node per path segment, advancing root to the newest node. E.g. with
     * separator "/", root directory "/" and dir "/home/u/": a "/" root gets child "home", then
     * "home" gets "u", and currentNode ends at "u".
     */
    private void makeTree(String dir, BRTreeNode parent, int count, boolean makeRoot)
    {

        BRTreeNode node = null;
        String nodeName = "";
        String parentDir = "";
        int len = 1;

        // len stays 1 while another separator remains after count, and 0 ends the recursion.
        int index = dir.indexOf(m_fileSeparator, count);

        if (index == -1) len = 0;
        else
        {
            nodeName = dir.substring(count, index);
            parentDir = dir.substring(0, count);
        }

        if (parent == null) // Make first directory into a root
        {
            try // Turn root node of directory into root node of tree
            {
                String s;

                // Drops the trailing character from the root label, e.g. "/usr/" becomes "/usr",
                // but a single "/" is kept.
                if (m_rootDirectory.length() > 1)
                    s = m_rootDirectory.substring(0, m_rootDirectory.length() - 1);
                else
                    s = m_rootDirectory;

                root = new BackupTreeNode(s, -1, this);
                tree.add(root);
                root.registerChildNodeLoader(this, tree, false);

                if (len != 0) // end recursion if at end of path
                {
                     // create sto and set in root and the node
                         BackupFileObject[] array = new BackupFileObject[1];

                         // The parent gets a one-element array holding a directory object linked
                         // to the new child, so its list entry and the tree node refer to each
                         // other.
                         BackupDirectoryObject dirObject = new BackupDirectoryObject(s, nodeName);
                         array[0] = dirObject;

                         node = new BRTreeNode(nodeName, -1, this);
                         dirObject.m_treeNode = node;

                     root.setNodeSTOArray(array);
                     node.setSTO(array[0]);

                     tree.add(root, node);

                     // From here on root means the deepest directory node made, not the top of the
                     // tree.
                     root = node;
                }
            }
            catch (Exception e) {return;}
        }
        else if (!makeRoot && len != 0)  // Don't make first directory a root
        {

             // create sto and set in root and the node
                 BackupFileObject[] array = new BackupFileObject[1];

                  // parentDir is the path up to and including the previous separator, e.g.
                  // "/home/" for segment "u".
                  BackupDirectoryObject dirObject = new BackupDirectoryObject(parentDir, nodeName);
                   array[0] = dirObject;

                   node = new BRTreeNode(nodeName, -1, this);
                    dirObject.setTreeNode(node);

                   root.setNodeSTOArray(array);
                   node.setSTO(array[0]);

                   tree.add(root, node);
                   root = node;
        }
        else node = parent;  // Don't make anything at end of path

        // After the last level this is the deepest node made, or the supplied parent when no
        // segment remained.
        currentNode = node;

        if (len != 0) makeTree(dir, node, index + 1, false);
    }

   JApplet jApplet = null;

    private void enableBackupButton(boolean enable)
    {
        // Enabling also makes the button the default one; disabling leaves the default button
        // unchanged.
        backupButton.getAction().setEnabled(enable);

        // change the default button if we are about to enable something
        if (enable)
            jbpConfig_.setDefaultButton(backupButton);
    }

    public void updateButtons()
    {
        enableBackupButton(anySelected());
    }

    /**
     * Unselects each top-level root through currentNode, refreshes the table's images and disables
     * the backup button.
     */
    public void clearAllSelections()
    {
        BRTreeNode node = (BRTreeNode)tree.getRoot();

        while (node != null)
        {
            currentNode.setNodeSelection(node, SelectableTableObject.UNSELECTED);
            node = (BRTreeNode)node.getNextSibling();
        }

        backupTable.updateImages();

        backupButton.setEnabled(false);
    }

    /**
     * Any exception during the walk yields false.
     */
    public boolean anySelected()
    {
        boolean result = false;

        try
        {
            BRTreeNode node = (BRTreeNode)tree.getRoot();

            while (node != null)
            {
                if (node.getSelectionState() != SelectableTableObject.UNSELECTED) return true;
                node = (BRTreeNode)node.getNextSibling();
            }
        }
        catch (Exception e){}

        return result;
    }

    public void selectNode(BRTreeNode node)
    {
        selectNode(node, false);
    }

    /**
     * When setCurrent is true only the tree selection moves and currentNode keeps its value.
     */
    public void selectNode(BRTreeNode node, boolean setCurrent)
    {
        if (null == node || currentNode == node) return;

        if (!setCurrent) currentNode = node;
        tree.selectNode(node);
    }

    /**
     * Each selected root is compared with the sibling just before it, selected or not, once an
     * earlier root has been selected; a class difference means several requests are needed.
     */
    public boolean multipleTypesSelected()
    {
        int nodesSelected = 0;

        BRTreeNode node = (BRTreeNode)tree.getRoot();
        BRTreeNode lastNode = null;

        // check if multiple types of selected
        // for a backup request is not allowed
        while (node != null)
        {
            if (lastNode != null && nodesSelected > 0)
            {
                if (node.getSelectionState() != SelectableTableObject.UNSELECTED)
                {
                    if (!node.getClass().equals(lastNode.getClass())) 
                    {
                        return true;
                    }
                 }
            }

            if (node.getSelectionState() != SelectableTableObject.UNSELECTED)
                nodesSelected++;

            lastNode = node;
            try
            {
                node = (BRTreeNode)node.getNextSibling();
            }
            catch (Exception e){}
        }

        return false;
    }

    /**
     * Gives one entry per selected root, so two selected drives give the same type twice; each
     * selected root must implement BackupActions.
     */
    public String[] getTypesSelected()
    {
         BRTreeNode node = (BRTreeNode)tree.getRoot();

         Vector v = new Vector();
         while (node != null)
         {
            if (node.getSelectionState() != SelectableTableObject.UNSELECTED)
            {
                v.addElement(((BackupActions)node).getBackupType());
             }
         node = (BRTreeNode) node.getNextSibling();
     }

     // trim ensures filled capacity will = vector size
     v.trimToSize();

     String[] backupReqTypes = new String[v.size()];
     v.copyInto(backupReqTypes);

     return backupReqTypes;
    }

    /**
     * Collects objects from selected roots until the first selected root whose class differs from
     * the first one selected, then returns what it has so far.
     */
    public Vector getSelectedObjects()
    {
        BRTreeNode node = (BRTreeNode)tree.getRoot();
        BRTreeNode lastNode = null;

        Vector v = new Vector();
        while (node != null)
        {
            if (node.getSelectionState() != SelectableTableObject.UNSELECTED)
            {
                if (lastNode != null)
                {
                    if (!node.getClass().equals(lastNode.getClass())) return v;
                }
                else
                    lastNode = node;

                node.getSelectedObjects(v);
            }

            node = (BRTreeNode)node.getNextSibling();
        }

        return v;
    } // end getSelectedObjects()

    public void setFocusToPreviousSelection()
    {
        if (previousNode != null)
            selectNode(previousNode);
    }

    public void doBackup()
    {
        // use this flag to determine if a warning dialog need be displayed
        boolean hasMultipleReqs = multipleTypesSelected();

        // number of backup requests
        int  numB = 1;

        if (hasMultipleReqs)
        {
            String options[] = { BT_OK, BT_Cancel };

            String[] types = getTypesSelected(); 

            // Three slots beyond the types hold the header line, a blank line and the closing
            // question.
            String[] helpStr = new String[types.length + 3];

            int index =0;
            helpStr[index++] = BackupTree.WRN_MULTIPLE_BACKUP_REQUESTS_REQ;
            String[] strs = new String[2];
            for (int i = 0; i < types.length; i++)
            {
                strs[0] = String.valueOf((i + 1));
                strs[1] = types[i];

                helpStr[i+1]= Util.format(WRN_MULT_REQUEST_FMT, strs);
                index++;
            }
            // set the number of backup requests
            numB = types.length;

            // add end of the warning dialog text
            helpStr[index++] = " ";
            helpStr[index++] = BackupTree.WRN_CONTINUE_QUESTION;

            // create the Multi Line Attn Dialog
            MultiLineAttentionDlg dlg = new MultiLineAttentionDlg(Util.getFrame(myself),
                                                 helpStr,
                                                 options,
                                                 BackupTree.
                                                 Multiple_Requests_Required_Title);
            // show the dialog
            dlg.setVisible(true);

            // Any answer other than the first button, OK, cancels the whole backup.
            if (dlg.getSelectedButtonIndex() != 0) return;
        }

        BRTreeNode node = (BRTreeNode)tree.getRoot();
        BRTreeNode startNode = null;
        Vector v = new Vector();
        
	// If only one backup request we want this to be -1
	int numBT = 0;

	// A single request gets title index 0 after the increment below; multiple requests are
	// numbered 1, 2 and so on.
	if (numB == 1) numBT--;

        String[] archives = new String[numB];
        int opCnt = 0;
        BackupActions backup;
        String retval = null;

        // Selected roots add their objects to v; when a selected root's class differs from the
        // previous selected one, the group so far is backed up through that previous root and v is
        // emptied. E.g. drives C and D then another root class: C and D go in one request through
        // D.
        while (node != null)
        {
            if (node.getSelectionState() != SelectableTableObject.UNSELECTED)
            {
                // a change of node type ends the current backup request
                if (startNode != null)
                {
                    if (!node.getClass().equals(startNode.getClass()))
                    {
                         backup = (BackupActions)startNode;

			 numBT++;

                         retval = backup.doBackup(v, numBT);

                     if (retval != null) archives[opCnt++] = retval;

                         v.removeAllElements();
                    } // if nodes classes !=
                } // if startNode != null

                startNode = node;

                node.getSelectedObjects(v);
            }

            node = (BRTreeNode)node.getNextSibling();
        } // while


        // The final group is backed up here, since the loop only flushes on a class change.
        BRTreeNode lastStartNode = startNode;
        if (lastStartNode.getSelectionState() != SelectableTableObject.UNSELECTED)
        {
            backup = (BackupActions)lastStartNode;

            numBT++;

            retval = backup.doBackup(v, numBT);

            // archives gathers the lowercase results of operations that were started.
            if (retval != null) archives[opCnt++] = retval;

            v.removeAllElements();
        } // end if selectionState

        // Handle Operations Backgrounded Dialog

        // do we need to bring up the notification dialog?
        // we need to make the notifier show up only once for all backups, not one per
        String spawnOp =  OPERATION_INITIATED;
        String objs = null;

        // at this point we know whether we've gotten 0 backups
        // returned, 1, or many, so lets adjust strings accordingly
        if (opCnt > 0)
        {
            if (opCnt != 1)
            {
                // Look at the array returned from the backups
                // that we initiated in case some of them are backups
                // rather than archives, which changes our message
                objs = LAB_ARCHIVES;
                spawnOp = OPERATIONS_INITIATED;
                for (int spl = 0; spl < opCnt; spl++)
                {
                    if (archives[spl].equalsIgnoreCase(LAB_BACKUP))
                    {
                        objs = LAB_BACKUPS;
                        break;
                    }
                }
            }
            else
                objs = archives[0];
        }

        if (objs != null)
        {
            showOpInitDlg(spawnOp, objs);
        }
    }

    private void showOpInitDlg(String dlgFmtStr, String objInserter)
    {
        AttentionDialog dlg = null;

        // The format string's placeholder receives the object word, e.g. the archive or backup
        // label.
        String msg = Util.format(dlgFmtStr, objInserter);

        if (dlg == null)
        {
            String[] buttons = {BT_Yes, BT_No};
            dlg = new AttentionDialog(Util.getFrame(myself),msg, 
		    INFO_IMAGE, buttons, 425, 125, false);
        }
        else
        {
            dlg.setText(msg);
        }
    
        dlg.setTitle(LAB_VIEW_PROGRESS);

        dlg.setVisible(true);

        //the Yes button is always first
        if (dlg.getSelectedButtonIndex() == 0)
        {
            if (propChgSupt != null)
                propChgSupt.firePropertyChange("showTask", null, null);
        }
    }

    // Clear the node's selection, then select its parent and trigger the
    // parent's doUpdate so that it gets a fresh list of children.
    	
    public void updateNodeGoneAwol(BRTreeNode oldNode)
    {
		// Unselecting and propagating upward keeps ancestor states, and so anySelected and the
		// button, consistent after the node vanished.
		oldNode.setSelectionState( SelectableTableObject.UNSELECTED );
		oldNode.propagateSelectionsUpward();

		BRTreeNode parent = (BRTreeNode)oldNode.getParent();

		if ( null != parent )
		{
	        selectNode(parent);
	              	        
	        parent.doUpdate();
	    }
    	
	    updateButtons();
    }

}
