package vrts.nbu.client.JBP;

import java.awt.Frame;
import java.text.Collator;
import java.util.List;
import java.util.Vector;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.ExpandVetoException;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.AuthenticationUtil;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.Debug;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BpRestoreEVCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreADCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreV2SharepointParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreVMCommandParams;
import vrts.nbu.admin.icache.bar.dto.HyperVRestoreCommandParams;
import vrts.nbu.admin.icache.bar.dto.SharepointRestoreFileInfo;
import vrts.nbu.admin.icache.bar.exception.BARPortalException;
import vrts.nbu.common.vsphereRestoreWizard.VsphereRestoreWizard;
import vrts.nbu.common.vsphereRestoreWizard.VsphereRestoreWizardInfo;

/**
 * A directory of the restore tree. Its entries (stoArray) are the catalog entries of the backups
 * in the browsed date range: element 0 is the chain of directory date objects, one per backup
 * time that holds this directory, and every other element is the newest version of an entry with
 * its older versions chained behind it. A table row marks one version (the newest version of a
 * directory's row marks that whole directory); the node's own state sums up its entries (0 none,
 * 1 partial, 2 all). The root node issues the restore of the marked entries.
 */
public class RestoreTreeNode extends BRTreeNode implements RestoreActions, LocalizedConstants, ClientConstants
{
    /** Kinds of entries findRIO looks for: directory, directory date, file. */
    private static final int DIRECTORY_OBJECT = 0;
    private static final int DIRECTORY_DATE_OBJECT = 1;
    private static final int FILE_OBJECT = 2;

    private static final String CHANGE = "change ";
    private static final String TO = " to ";

    private static final Collator m_collator = Collator.getInstance();

    protected RestoreTreeNodeArgSupplier argSupplier = null;

    /** The listing of this directory; set by the tree for a new root, else fetched. */
    protected ServerRequestPacket filesSRP = null;
    private boolean m_bPresetListing = false;

    private boolean m_bV2Type = false;
    private boolean m_bExpandable = true;
    private boolean m_bCollapsible = true;
    private TreeWillExpandListener m_expansionGuard = null;

    private long m_startDate = Long.MAX_VALUE;
    private long m_endDate = 0;

    private final RFOFactory m_rfoFactory = new RFOFactory();
    private BARDelegate m_barDelegate = null;

    public RestoreTreeNode(String nodeName, int nodeType, RestoreTreeNodeArgSupplier argSupplier)
    {
        super(nodeName, nodeType, argSupplier);
        this.argSupplier = argSupplier;
    }

    // ------------------------------------------------------------------ loading

    /**
     * The listing the tree already fetched for this node; the next load uses it instead of
     * asking the server again.
     */
    public void setSRP(ServerRequestPacket srp)
    {
        filesSRP = srp;
        m_bPresetListing = (srp != null);
    }

    /**
     * Lists this directory in the panel's date range, keyword and restore type. A refused listing
     * comes back as a packet with the server's status and message.
     */
    protected ServerRequestPacket loadData(String path, Object arguments)
    {
        if (m_bPresetListing)
        {
            m_bPresetListing = false;
            return filesSRP;
        }
        JBPConfig jbpConfig = argSupplier.getJBPConfig();
        RestorePanel panel = (RestorePanel) argSupplier.getPanel();
        try
        {
            filesSRP = getBARDelegate().fetchRestoreListSRP(jbpConfig.getRestoreListCommandParams(getPath(), 1,
                panel.getStartDate(), panel.getEndDate(), 0, panel.getBackupType() == RESTORE_ARCHIVE, false,
                panel.getKeyword(), panel.getBackupType()));
        }
        catch (BARPortalException e)
        {
            filesSRP = new ServerRequestPacket();
            filesSRP.statusCode = e.getStatusCode();
            filesSRP.errorMessage = e.getLocalizedMessage();
        }
        catch (PortalException e)
        {
            e.printStackTrace();
            argSupplier.getTreePanel().showErrorDlg(e.getLocalizedMessage());
            filesSRP = null;
        }
        return filesSRP;
    }

    /**
     * Turns the listing into entries: the directory date objects first, then the entries sorted
     * by name, each with its older versions.
     */
    protected int createNodeSTOArray(Object[] dataFromServer)
    {
        if (dataFromServer instanceof String[])
        {
            JBPConfig jbpConfig = argSupplier.getJBPConfig();
            boolean onPC = jbpConfig.getPC() && getParent() == null;
            stoArray = m_rfoFactory.processFileList((String[]) dataFromServer.clone(), getPath(),
                jbpConfig.getTypeOfClient(), jbpConfig.getBackupType(), onPC, -1, false, m_bV2Type,
                HostGenderInfoProvider.isClientReleaseVersionCompatible("6.5.4"));
            for (int i = 0; i < stoArray.length; i++)
            {
                if (stoArray[i].isContainer() && !(stoArray[i] instanceof DirectoryDateObject))
                {
                    ((RestoreInfoObject) stoArray[i]).setKey(m_collator.getCollationKey(stoArray[i].getDisplayName()));
                }
            }
        }
        return stoArray == null ? 0 : stoArray.length;
    }

    protected SelectableTreeNode createChildNode(SelectableTableObject sto)
    {
        return createChildNode(sto.getDisplayName());
    }

    /**
     * The node of the subdirectory of that name: the agents' own nodes for the archiving agent's
     * resources, the mail server's availability groups and the system state and directory
     * service directories, a plain directory node otherwise.
     */
    protected SelectableTreeNode createChildNode(String name)
    {
        RestoreInfoObject rio = findEntry(name);
        int clientType = argSupplier.getJBPConfig().getTypeOfClient();
        RestoreTreeNode node = null;
        if (clientType == 39 && rio != null)
        {
            node = EVRestoreTreeNodeFactory.getEVRestoreTreeNode(rio, argSupplier);
        }
        else if (clientType == 16)
        {
            node = ExchangeTreeNodeFactory.getRestoreTreeNode(name, getPath(), argSupplier);
        }
        else if (rio instanceof SystemStateDirectoryObject)
        {
            RestoreSystemStateDirectoryNode systemState = new RestoreSystemStateDirectoryNode(name, argSupplier);
            systemState.setPaths(rio.m_path, rio.getFullPath());
            systemState.setRIO(rio);
            node = systemState;
        }
        else if (rio instanceof AdamDirectoryObject)
        {
            RestoreAdamDirectoryNode adam = new RestoreAdamDirectoryNode(name, argSupplier);
            adam.setPaths(rio.m_path, rio.getFullPath());
            adam.setRIO(rio);
            node = adam;
        }
        return node != null ? node : new RestoreTreeNode(name, -1, argSupplier);
    }

    /**
     * The newest version of the directory entry shown under that name; null when there is none.
     */
    private RestoreInfoObject findEntry(String name)
    {
        for (int i = 0; stoArray != null && i < stoArray.length; i++)
        {
            if (stoArray[i] instanceof RestoreDirectoryObject && name.equals(stoArray[i].getDisplayName()))
            {
                return (RestoreInfoObject) stoArray[i];
            }
        }
        return null;
    }

    /**
     * A child made from a catalog entry found by a search.
     */
    public SelectableTreeNode createChildNode(RestoreInfoObject rio)
    {
        return createChildNode((SelectableTableObject) rio);
    }

    /**
     * A node whose listing the tree handed over is loaded before the table shows it; a node
     * loaded before merges that listing into its entries and children.
     */
    public void loadInTable()
    {
        if (m_bPresetListing && stoArray == null)
        {
            setExpansionLoad(false);
            loadNode();
        }
        else
        {
            if (m_bPresetListing)
            {
                doUpdate();
            }
            super.loadInTable();
        }
    }

    /**
     * The path of the directory that holds this node, as the catalog entries give it.
     */
    public String getRIOPath()
    {
        BRTreeNode parent = (BRTreeNode) getParent();
        return parent == null ? "" : parent.getPath();
    }

    public void setV2Type(boolean v2Type)
    {
        m_bV2Type = v2Type;
    }

    public boolean isV2Type()
    {
        return m_bV2Type;
    }

    public boolean isExchangeMailboxCategoryNode()
    {
        return false;
    }

    /**
     * Lets the selected child nodes record what kind of data they hold.
     */
    public void extraSelectionProcessing()
    {
        for (CommonTreeNode child = getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child instanceof RestoreTreeNode && ((RestoreTreeNode) child).getSelectionState() != SelectableTableObject.UNSELECTED)
            {
                ((RestoreTreeNode) child).extraSelectionProcessing();
            }
        }
    }

    public void setExpandable(boolean expandable)
    {
        m_bExpandable = expandable;
        guardExpansion();
    }

    public void setCollapsible(boolean collapsible)
    {
        m_bCollapsible = collapsible;
        guardExpansion();
    }

    /**
     * Vetoes the expansion or collapse of this node that its flags forbid.
     */
    private void guardExpansion()
    {
        if (m_expansionGuard != null || argSupplier.getTree() == null)
        {
            return;
        }
        m_expansionGuard = new TreeWillExpandListener() {
            public void treeWillExpand(TreeExpansionEvent e) throws ExpandVetoException
            {
                if (!m_bExpandable && e.getPath().getLastPathComponent() == RestoreTreeNode.this)
                {
                    throw new ExpandVetoException(e);
                }
            }

            public void treeWillCollapse(TreeExpansionEvent e) throws ExpandVetoException
            {
                if (!m_bCollapsible && e.getPath().getLastPathComponent() == RestoreTreeNode.this)
                {
                    throw new ExpandVetoException(e);
                }
            }
        };
        argSupplier.getTree().getRealTree().addTreeWillExpandListener(m_expansionGuard);
    }

    // ------------------------------------------------------------------ entries

    /**
     * The newest version of the entry of that name and kind (0 directory, 1 directory date,
     * 2 file); null when there is none.
     */
    public RestoreInfoObject findRIO(String name, int kind)
    {
        int i = findRIOIndex((RestoreInfoObject[]) stoArray, name, kind);
        return i < 0 ? null : (RestoreInfoObject) stoArray[i];
    }

    public int findRIOIndex(RestoreInfoObject[] entries, String name, int kind)
    {
        if (entries == null)
        {
            return -1;
        }
        for (int i = 0; i < entries.length; i++)
        {
            RestoreInfoObject rio = entries[i];
            if (rio != null && name.equals(rio.getFileName()) && kindOf(rio) == kind)
            {
                return i;
            }
        }
        return -1;
    }

    private static int kindOf(RestoreInfoObject rio)
    {
        if (rio instanceof RestoreDirectoryObject)
        {
            return DIRECTORY_OBJECT;
        }
        return (rio instanceof DirectoryDateObject) ? DIRECTORY_DATE_OBJECT : FILE_OBJECT;
    }

    /**
     * Adds an entry in name order behind the directory date objects. A node not listed yet gets
     * a directory date object to hold the backup times of the entries added to it.
     */
    public void addRIOItem(RestoreInfoObject rio)
    {
        Vector entries = new Vector();
        if (stoArray == null || stoArray.length == 0)
        {
            DirectoryDateObject ddo = new DirectoryDateObject(".");
            ddo.setDDOKey(m_collator.getCollationKey(""));
            ddo.m_path = getPath();
            entries.addElement(ddo);
        }
        else
        {
            for (int i = 0; i < stoArray.length; i++)
            {
                entries.addElement(stoArray[i]);
            }
        }
        if (rio.getKey() == null)
        {
            rio.setKey(m_collator.getCollationKey(rio.getFileName()));
        }
        int at = entries.size();
        for (int i = 1; i < entries.size(); i++)
        {
            if (rio.getKey().compareTo(((RestoreInfoObject) entries.elementAt(i)).getKey()) < 0)
            {
                at = i;
                break;
            }
        }
        entries.insertElementAt(rio, at);
        RestoreInfoObject[] array = new RestoreInfoObject[entries.size()];
        entries.copyInto(array);
        stoArray = array;
    }

    /**
     * Links the entry to this directory's date object of that backup time, making one when the
     * directory has none for it yet.
     */
    public void associateDDO(RestoreInfoObject rio, Long backupTime)
    {
        if (stoArray == null || stoArray.length == 0 || !(stoArray[0] instanceof DirectoryDateObject))
        {
            addRIOItem(rio);
        }
        DirectoryDateObject ddo = findDDO(backupTime);
        if (ddo == null)
        {
            DirectoryDateObject head = (DirectoryDateObject) stoArray[0];
            if (head.m_rawBackedUp.equals(RestoreInfoObject.notInit))
            {
                ddo = head;
                ddo.m_rawBackedUp = backupTime;
                ddo.m_startDate = backupTime.longValue();
                ddo.m_endDate = backupTime.longValue();
            }
            else
            {
                ddo = new DirectoryDateObject(".");
                ddo.m_path = head.m_path;
                ddo.m_rawBackedUp = backupTime;
                ddo.m_startDate = backupTime.longValue();
                ddo.m_endDate = backupTime.longValue();
                stoArray[0] = ddo.addVersion((RestoreInfoObject) head.getFirst());
            }
        }
        rio.m_DDO = ddo;
        ddo.addElement(rio);
    }

    /**
     * This directory's date object of that backup time; null when it has none.
     */
    DirectoryDateObject findDDO(Long backupTime)
    {
        if (stoArray == null || stoArray.length == 0 || !(stoArray[0] instanceof DirectoryDateObject))
        {
            return null;
        }
        for (SelectableTableObject d = stoArray[0].getFirst(); d != null; d = d.getNext())
        {
            if (((RestoreInfoObject) d).m_rawBackedUp.equals(backupTime))
            {
                return (DirectoryDateObject) d;
            }
        }
        return null;
    }

    /**
     * The version of an entry with that backup time; null when the entry has none.
     */
    private static RestoreInfoObject versionOf(SelectableTableObject entry, Long backupTime)
    {
        if (!(entry instanceof RestoreInfoObject))
        {
            return null;
        }
        for (SelectableTableObject v = entry.getFirst(); v != null; v = v.getNext())
        {
            if (((RestoreInfoObject) v).m_rawBackedUp.equals(backupTime))
            {
                return (RestoreInfoObject) v;
            }
        }
        return null;
    }

    /**
     * An entry without a backup time: made on the way to a browsed directory, not listed.
     */
    private static boolean isPlaceholder(SelectableTableObject sto)
    {
        return sto instanceof RestoreInfoObject && RestoreInfoObject.notInit.equals(((RestoreInfoObject) sto).m_rawBackedUp);
    }

    private static boolean isEntry(SelectableTableObject sto)
    {
        return sto instanceof RestoreInfoObject && !(sto instanceof DirectoryDateObject);
    }

    // ------------------------------------------------------------------ selection

    /**
     * 2 when the newest version of every entry is marked, 0 when no version is, 1 otherwise; a
     * node without entries keeps its own state. A node not loaded yet (made on the way to a
     * browsed directory) is at most partly marked, as BRTreeNode.updateNode counts it.
     */
    public int getCumulativeState()
    {
        if (stoArray == null)
        {
            return getSelectionState();
        }
        boolean any = false;
        boolean all = true;
        boolean entries = false;
        for (int i = 0; i < stoArray.length; i++)
        {
            if (!isEntry(stoArray[i]))
            {
                any |= stoArray[i].getSelectionState() == SelectableTableObject.SELECTED;
                continue;
            }
            entries = true;
            all &= stoArray[i].getSelectionState() == SelectableTableObject.SELECTED;
            for (SelectableTableObject v = stoArray[i]; v != null; v = v.getNext())
            {
                any |= v.getSelectionState() != SelectableTableObject.UNSELECTED;
            }
        }
        if (!entries)
        {
            return any ? SelectableTableObject.SELECTED : getSelectionState();
        }
        return all && loaded ? SelectableTableObject.SELECTED : (any ? SelectableTableObject.PARTIALLY_SELECTED : SelectableTableObject.UNSELECTED);
    }

    /**
     * The state of this directory's entries of one backup time: 2 all marked, 0 none, 1 some.
     */
    int getTimeState(Long backupTime)
    {
        boolean any = false;
        boolean all = true;
        boolean found = false;
        for (int i = 0; stoArray != null && i < stoArray.length; i++)
        {
            RestoreInfoObject v = isEntry(stoArray[i]) ? versionOf(stoArray[i], backupTime) : null;
            if (v != null)
            {
                found = true;
                any |= v.m_selectionState != SelectableTableObject.UNSELECTED;
                all &= v.m_selectionState == SelectableTableObject.SELECTED;
            }
        }
        return !found ? -1 : (all ? SelectableTableObject.SELECTED : (any ? SelectableTableObject.PARTIALLY_SELECTED : SelectableTableObject.UNSELECTED));
    }

    /**
     * Sets the node's own state, and that of its entry of that backup time in the parent.
     */
    public void setNodeImage(int newState, Long backupTime)
    {
        setSelectionState(newState);
        RestoreInfoObject version = versionOf(sto, backupTime);
        if (version != null)
        {
            version.setSelectionState(newState);
        }
        else if (sto != null)
        {
            sto.setSelectionState(newState);
        }
        argSupplier.getTree().notifyNodeChanged(this);
    }

    /**
     * A row of this node's table changed: the node shows the state of its entries again.
     */
    public void setNodeImage(Object changedRow, Long backupTime)
    {
        setSelectionState(getCumulativeState());
        argSupplier.getTree().notifyNodeChanged(this);
    }

    /**
     * Brings each version of this node's entry in the parent in line with the entries of its
     * backup time; state stands in for that backup time when this node holds none of it. A
     * version is fully marked only while the node is, and the newest one (the row the parent
     * lists, which it counts as this whole directory) is whenever the node is.
     */
    public void processSTO(int state, Long backupTime)
    {
        RestoreInfoObject version = versionOf(sto, backupTime);
        if (version == null)
        {
            // The entry made on the way to a browsed directory stands for all its backup times,
            // and so does one listed before a backup of this directory that a Refresh lists.
            if (sto != null)
            {
                sto.setSelectionState(getCumulativeState());
            }
            return;
        }
        for (SelectableTableObject v = sto.getFirst(); v != null; v = v.getNext())
        {
            version = (RestoreInfoObject) v;
            int timeState = getTimeState(version.m_rawBackedUp);
            if (v == sto.getFirst() && getSelectionState() == SelectableTableObject.SELECTED)
            {
                version.setSelectionState(SelectableTableObject.SELECTED);
            }
            else if (timeState >= 0 || version.m_rawBackedUp.equals(backupTime))
            {
                version.setSelectionState(timeState < 0 ? state : Math.min(timeState, getSelectionState()));
            }
            if (version.m_DDO != null)
            {
                version.m_DDO.updateState();
            }
        }
    }

    /**
     * The parents recount their states after this node's entry of that backup time changed.
     */
    public void propagateSelectionsUpward(int state, Long backupTime)
    {
        if (!(getParent() instanceof RestoreTreeNode))
        {
            return;
        }
        RestoreTreeNode parent = (RestoreTreeNode) getParent();
        int parentState = parent.getCumulativeState();
        parent.setSelectionState(parentState);
        argSupplier.getTree().notifyNodeChanged(parent);
        parent.processSTO(parentState, backupTime);
        parent.propagateSelectionsUpward(parentState, backupTime);
    }

    /**
     * Marks (2) or unmarks (0) every entry of that backup time below this node; a partial state
     * is not passed down. The newest version of the node's entry (the row the parent's list
     * shows) stands for the whole directory: it marks the node as its tree box does.
     */
    public void propagateSelectionsDownward(int state, Long backupTime)
    {
        if (state != SelectableTableObject.PARTIALLY_SELECTED && sto != null && versionOf(sto, backupTime) == sto.getFirst())
        {
            setNodeImage(state);
            propagateSelectionsDownward();
            return;
        }
        if (state == SelectableTableObject.PARTIALLY_SELECTED || stoArray == null)
        {
            return;
        }
        for (int i = 0; i < stoArray.length; i++)
        {
            RestoreInfoObject version = versionOf(stoArray[i], backupTime);
            if (version == null || (state == SelectableTableObject.SELECTED && !version.isSelectable()))
            {
                continue;
            }
            version.setSelectionState(state);
            if (version instanceof RestoreDirectoryObject)
            {
                SelectableTreeNode child = ((RestoreInfoObject) version.getFirst()).getTreeNode();
                if (child instanceof RestoreTreeNode)
                {
                    ((RestoreTreeNode) child).setSelectionState(state);
                    ((RestoreTreeNode) child).propagateSelectionsDownward(state, backupTime);
                    argSupplier.getTree().notifyNodeChanged(child);
                }
            }
        }
        DirectoryDateObject ddo = findDDO(backupTime);
        if (ddo != null)
        {
            ddo.updateState();
        }
    }

    /**
     * Marking the node marks the newest version of each entry and drops any older one marked
     * before; unmarking clears every version.
     */
    public void propagateSelectionsDownward()
    {
        for (int i = 0; stoArray != null && i < stoArray.length; i++)
        {
            if (selectionState == SelectableTableObject.PARTIALLY_SELECTED)
            {
                break;
            }
            for (SelectableTableObject v = stoArray[i].getNext(); v != null; v = v.getNext())
            {
                v.setSelectionState(SelectableTableObject.UNSELECTED);
            }
        }
        super.propagateSelectionsDownward();
        for (int i = 0; stoArray != null && i < stoArray.length; i++)
        {
            if (stoArray[i] instanceof RestoreInfoObject && ((RestoreInfoObject) stoArray[i]).m_DDO != null)
            {
                ((RestoreInfoObject) stoArray[i]).m_DDO.updateState();
            }
        }
    }

    /**
     * After rows of this node's table changed: the node and its parents count again.
     */
    public void updateNode(int state, Long backupTime)
    {
        int nodeState = getCumulativeState();
        setSelectionState(nodeState);
        argSupplier.getTree().notifyNodeChanged(this);
        processSTO(state, backupTime);
        propagateSelectionsUpward(nodeState, backupTime);
        if (inTable)
        {
            argSupplier.getTable().updateImages();
        }
    }

    /**
     * Sets the whole node, and every version below it, from the tree even when the node already
     * shows that state.
     */
    public void setNodeSelectionFromTree(int state)
    {
        m_selectedFromTree = true;
        setNodeImage(state);
        propagateSelectionsDownward();
        propagateSelectionsUpward();
        m_selectedFromTree = false;
    }

    // ------------------------------------------------------------------ selected objects

    /**
     * The marked catalog entries below this node. A fully marked node is one entry for the whole
     * directory over the panel's date range (named by its listing or, not listed, by its entry in
     * the parent); a partly marked node gives its marked versions, a marked backup time of itself
     * (its directory date object) as that time's whole directory, and what is marked below its
     * partly marked subdirectories.
     */
    public void getSelectedObjects(Vector selectedObjects)
    {
        if (selectionState == SelectableTableObject.UNSELECTED)
        {
            return;
        }
        if (selectionState == SelectableTableObject.SELECTED && (isListed() || sto instanceof RestoreInfoObject))
        {
            RestoreDirectoryObject whole = isListed() ? wholeDirectory((DirectoryDateObject) stoArray[0])
                : RestoreDirectoryObject.makeRestoreObject((RestoreInfoObject) sto);
            whole.m_fileNumField = "0";
            whole.m_blkNumField = "0";
            whole.m_inImageField = "0";
            RestorePanel panel = (RestorePanel) argSupplier.getPanel();
            whole.m_startDate = panel.getStartDate().getTime() / 1000;
            whole.m_endDate = panel.getEndDate().getTime() / 1000;
            selectedObjects.addElement(whole);
            return;
        }
        if (stoArray == null)
        {
            // A node built on the way to a browsed directory holds no listing.
            getSelectedObjectsBelow(selectedObjects);
            return;
        }
        for (int i = 0; i < stoArray.length; i++)
        {
            if (stoArray[i] instanceof DirectoryDateObject)
            {
                for (SelectableTableObject d = stoArray[i].getFirst(); d != null; d = d.getNext())
                {
                    DirectoryDateObject ddo = (DirectoryDateObject) d;
                    if (ddo.m_selectionState == SelectableTableObject.SELECTED && !ddo.m_rawBackedUp.equals(RestoreInfoObject.notInit))
                    {
                        selectedObjects.addElement(wholeDirectory(ddo));
                    }
                }
                continue;
            }
            SelectableTreeNode child = stoArray[i] instanceof RestoreDirectoryObject
                ? stoArray[i].getFirst().getTreeNode() : null;
            if (child instanceof RestoreTreeNode && (((RestoreTreeNode) child).getSelectionState() == SelectableTableObject.PARTIALLY_SELECTED
                || (((RestoreTreeNode) child).getSelectionState() == SelectableTableObject.SELECTED
                    && (((RestoreTreeNode) child).isListed() || stoArray[i].getSelectionState() == SelectableTableObject.SELECTED))))
            {
                // A subdirectory with its own listing, or marked whole by its newest version,
                // gives its own marked entries, once.
                ((RestoreTreeNode) child).getSelectedObjects(selectedObjects);
                continue;
            }
            for (SelectableTableObject v = stoArray[i].getFirst(); v != null; v = v.getNext())
            {
                if (v.getSelectionState() == SelectableTableObject.SELECTED)
                {
                    selectedObjects.addElement(v);
                }
            }
        }
    }

    /**
     * The whole directory of a directory date object, named by its path with the trailing
     * separator (the restore list gives the path's length before the path).
     */
    private static RestoreDirectoryObject wholeDirectory(DirectoryDateObject ddo)
    {
        RestoreDirectoryObject whole = RestoreDirectoryObject.makeRestoreObject(ddo);
        whole.m_displayFileSize = new FileSize("0", "0", "0");
        whole.m_fileName = "";
        if (!whole.m_path.endsWith("/"))
        {
            whole.m_path += "/";
        }
        whole.m_pathLength = String.valueOf(whole.m_path.length());
        return whole;
    }

    /**
     * The marked entries of a node not listed: those of the nodes below it.
     */
    private void getSelectedObjectsBelow(Vector selectedObjects)
    {
        for (CommonTreeNode c = getFirstChild(); c != null; c = c.getNextSibling())
        {
            if (c instanceof RestoreTreeNode)
            {
                ((RestoreTreeNode) c).getSelectedObjects(selectedObjects);
            }
        }
    }

    private boolean isListed()
    {
        return stoArray != null && stoArray.length > 0 && stoArray[0] instanceof DirectoryDateObject;
    }

    /**
     * The marked entries of one backup time of this directory; partly marked subdirectories
     * give their own marked entries of that time, and one marked whole is the whole directory
     * over the date range. The date object of a node not listed (made on the way to a browsed
     * directory) holds no entries: its nodes below give theirs.
     */
    public void getSelectedObjects(Vector selectedObjects, DirectoryDateObject ddo)
    {
        if (ddo == null)
        {
            return;
        }
        if (ddo.m_rawBackedUp.equals(RestoreInfoObject.notInit))
        {
            getSelectedObjectsBelow(selectedObjects);
            return;
        }
        if (ddo.m_selectionState == SelectableTableObject.SELECTED)
        {
            selectedObjects.addElement(wholeDirectory(ddo));
            return;
        }
        Vector entries = ddo.getFDBUVector();
        for (int i = 0; i < entries.size(); i++)
        {
            RestoreInfoObject rio = (RestoreInfoObject) entries.elementAt(i);
            SelectableTreeNode child = rio instanceof RestoreDirectoryObject
                ? ((RestoreInfoObject) rio.getFirst()).getTreeNode() : null;
            if (child instanceof RestoreTreeNode && ((RestoreTreeNode) child).getSelectionState() == SelectableTableObject.SELECTED
                && !II_GRANULAR_RESTORE_REQUIRED.equals(rio.m_inImageField) && !II_GRR_HAS_DEPENDENCY.equals(rio.m_inImageField))
            {
                // A subdirectory marked whole gives itself over the date range, once; a granular
                // container stays the object it is, for the granular restore.
                if (rio == rio.getFirst())
                {
                    ((RestoreTreeNode) child).getSelectedObjects(selectedObjects);
                }
            }
            else if (rio.m_selectionState == SelectableTableObject.SELECTED)
            {
                selectedObjects.addElement(rio);
            }
            else if (rio.m_selectionState == SelectableTableObject.PARTIALLY_SELECTED && child instanceof RestoreTreeNode)
            {
                RestoreTreeNode node = (RestoreTreeNode) child;
                node.getSelectedObjects(selectedObjects, node.findDDO(ddo.m_rawBackedUp));
            }
        }
    }

    /**
     * The backup times (seconds) that hold something marked below this node; a fully marked node
     * gives those of its listing or, not listed, those of its entry in the parent.
     */
    public void getSelectedDates(Vector dates)
    {
        if (selectionState == SelectableTableObject.UNSELECTED)
        {
            return;
        }
        if (selectionState == SelectableTableObject.SELECTED && (stoArray == null ? sto != null
            : stoArray.length > 0 && !isPlaceholder(stoArray[0])))
        {
            SelectableTableObject times = stoArray == null ? sto : stoArray[0];
            for (SelectableTableObject d = times.getFirst(); d != null; d = d.getNext())
            {
                addTime(dates, ((RestoreInfoObject) d).m_rawBackedUp);
            }
            return;
        }
        for (int i = 0; stoArray != null && i < stoArray.length; i++)
        {
            if (!isEntry(stoArray[i]))
            {
                continue;
            }
            boolean below = false;
            for (SelectableTableObject v = stoArray[i]; v != null; v = v.getNext())
            {
                if (v.getSelectionState() == SelectableTableObject.SELECTED)
                {
                    addTime(dates, ((RestoreInfoObject) v).m_rawBackedUp);
                }
                // A partly marked version, a marked placeholder or the marked newest version (the
                // whole directory) leaves the times to the directory's node.
                below |= v.getSelectionState() == SelectableTableObject.PARTIALLY_SELECTED
                    || (v.getSelectionState() == SelectableTableObject.SELECTED && (isPlaceholder(v) || v == stoArray[i]));
            }
            SelectableTreeNode child = stoArray[i].getTreeNode();
            if (below && child instanceof RestoreTreeNode)
            {
                ((RestoreTreeNode) child).getSelectedDates(dates);
            }
        }
    }

    private static void addTime(Vector dates, Long time)
    {
        if (time != null && !time.equals(RestoreInfoObject.notInit) && !dates.contains(time))
        {
            dates.addElement(time);
        }
    }

    /**
     * The backup times the media preview must cover.
     */
    public void walkTheNodeToFindPreviewRange(Vector range)
    {
        getSelectedDates(range);
    }

    /**
     * The earliest and latest backup time holding something marked below this node.
     */
    public void calculateStartAndEndDates()
    {
        Vector dates = new Vector();
        getSelectedDates(dates);
        m_startDate = Long.MAX_VALUE;
        m_endDate = 0;
        for (int i = 0; i < dates.size(); i++)
        {
            long t = ((Long) dates.elementAt(i)).longValue();
            m_startDate = Math.min(m_startDate, t);
            m_endDate = Math.max(m_endDate, t);
        }
    }

    public long getStartDate()
    {
        return m_startDate;
    }

    public long getEndDate()
    {
        return m_endDate;
    }

    // ------------------------------------------------------------------ restore

    /**
     * Restores the marked entries: the restore dialog takes the options, then the request goes
     * to the server. Virtual machines of either hypervisor type, the archiving agent's resources,
     * granular directory objects and the newer portal server agent's resources go through their
     * own restores; granular objects are not restored together with other entries. Returns the
     * operation's name when a restore was started, null otherwise.
     */
    public String doRestore(Vector selections)
    {
        Debug.println(this, 3, "doRestore: " + (selections == null ? 0 : selections.size()) + " marked entries");
        if (selections == null || selections.isEmpty())
        {
            return null;
        }
        JBPConfig jbpConfig = argSupplier.getJBPConfig();
        RestorePanel panel = (RestorePanel) argSupplier.getPanel();
        Frame frame = Util.getFrame(argSupplier.getTreePanel());
        boolean doingVM = panel.getBackupType() == RESTORE_VM_BACKUP;
        int clientType = jbpConfig.getTypeOfClient();
        if (clientType == 41)
        {
            return doHyperVRestore(frame, selections);
        }
        if (clientType == 39)
        {
            return doEVRestore(frame, selections);
        }
        int granular = clientType == 13 ? countGranular(selections) : 0;
        if (granular > 0 && granular < selections.size())
        {
            new AttentionDialog(frame, LAB_AD_INVALID_NODESELECTION, LAB_AD_INVALID_NODE_SELECTION_TITLE)
                .setVisible(true);
            return null;
        }
        if (granular > 0)
        {
            return doADRestore(frame, selections);
        }

        RestoreDialog dlg = new RestoreDialog(frame, true, jbpConfig.getPC(), panel.isRollback(), argSupplier,
            isV2Type(), doingVM, jbpConfig.getUIArgumentSupplier().getSubject(), jbpConfig.getServerName());
        dlg.setConfig(jbpConfig);
        dlg.setRios(selections);
        if (doingVM)
        {
            return doVMRestore(dlg, selections);
        }
        dlg.setClientAndBackupType(jbpConfig, panel.getBackupType());
        dlg.restoreGeneralPanel.setFileSeparator(JBPConfig.getFileSeparator());
        dlg.restoreGeneralPanel.setDoingTIR(panel.isTIR());
        dlg.restoreGeneralPanel.loadTable(selections);
        dlg.restoreGeneralPanel.setMediaServerList(getMediaServers(jbpConfig, getDateRange(selections)));
        dlg.enableExchangeOptions(selections, isRSGApplicable());
        dlg.setJobPriorityVisibility();
        dlg.setVisible(true);
        if (dlg.getResult() != RestoreDialog.STARTRESTORE)
        {
            return null;
        }

        RestoreGeneralPanel general = dlg.restoreGeneralPanel;
        if (clientType == 8 && isV2Type())
        {
            return doV2SharepointRestore(dlg, selections);
        }
        VhdPropertiesDialog vhd = dlg.getVhdPropertiesDialog();
        Long[] range = getDateRange(selections);
        BprestoreCommandParams params = new BprestoreCommandParams(range[0], range[1], null,
            panel.getBackupType() == RESTORE_ARCHIVE, dlg.getOverwriteState(), panel.getBackupType(),
            general.getHardLinkState(), general.getSoftLinkState(), general.getDontCrossMntsState(),
            general.getAccessControlState(), general.getSnapshotRoolbackState(), panel.getKeyword(),
            dlg.getExtraOptions(), dlg.getJobPriority(), jbpConfig.getClient(), jbpConfig.getServerName(),
            jbpConfig.getTypeOfClient(), jbpConfig.isRootUser(), jbpConfig.getRestoreTo(),
            general.isDefaultLogUsed(), general.getRedirectLogFileName(),
            getFileList(selections, !jbpConfig.getPC()),
            withOptions(getRenameList(general.getAltPaths()), dlg.getExchange2007Options(), dlg.getLotusNotesOptions()),
            dlg.isVHDSelected(), dlg.getVHDPath(),
            vhd == null ? "0" : String.valueOf(vhd.getDiskSize()),
            vhd == null ? "2" : String.valueOf(vhd.getvhdType()),
            vhd == null ? "0" : String.valueOf(vhd.getDeleteonFailure()), general.isEVMigratorData());
        params.setMediaServer(general.getSelectedMediaServer());
        return startRestore(params) ? LAB_RESTORE.toLowerCase() : null;
    }

    /**
     * A backup taken through the snapshot interface is restored with the restore wizard; any
     * other virtual machine backup with the options of the restore dialog.
     */
    private String doVMRestore(RestoreDialog dlg, Vector selections)
    {
        JBPConfig jbpConfig = argSupplier.getJBPConfig();
        dlg.handleVMWareRestore();
        if (dlg.isVsphereTypeBackup() && dlg.getVsphereRestoreWizardInfo() != null)
        {
            VsphereRestoreWizardInfo info = dlg.getVsphereRestoreWizardInfo();
            info.setJbpConfig(jbpConfig);
            info.setUIArgs(jbpConfig.getUIArgumentSupplier());
            info.setRios(selections);
            info.setFileRios(getVMFiles(selections));
            info.setMadiaServerList(getMediaServers(jbpConfig, getDateRange(selections)));
            info.setRestoreFiredSuccessfully(false);
            VsphereRestoreWizard wizard = new VsphereRestoreWizard(info);
            wizard.startChildOperation();
            return info.isRestoreFiredSuccessfully() ? LAB_RESTORE.toLowerCase() : null;
        }
        dlg.setVisible(true);
        if (dlg.getResult() != RestoreDialog.STARTRESTORE)
        {
            return null;
        }
        BprestoreVMCommandParams params = new BprestoreVMCommandParams(
            getFileList(selections, !jbpConfig.getPC()), null, dlg.getSelectedVMServer(),
            dlg.getSelectedProxyServer(), dlg.isRestoreFullVMSelected(), dlg.isreplaceVMSelected(),
            ((RestorePanel) argSupplier.getPanel()).getKeyword(), dlg.getJobPriority(),
            dlg.isUniversalUniqueIdentifierSelected(), dlg.isNetworkInterfaceSelected(),
            dlg.isBackingDeviceSelected(), jbpConfig.getClient(), jbpConfig.getServerName(),
            jbpConfig.getTypeOfClient(), "", false, false);
        try
        {
            return getBARDelegate().doVMRestore(params) ? LAB_RESTORE.toLowerCase() : null;
        }
        catch (PortalException e)
        {
            showRestoreProblem(e);
            return null;
        }
    }

    /**
     * A virtual machine of the second hypervisor type (client type 41) goes back to its server, to
     * another server or as files to a staging folder, as that type's restore dialog chooses; the
     * backup's facts fill the dialog, and a backup without them is not restored this way.
     */
    private String doHyperVRestore(Frame frame, Vector selections)
    {
        JBPConfig jbpConfig = argSupplier.getJBPConfig();
        RestorePanel panel = (RestorePanel) argSupplier.getPanel();
        RestoreDialog dlg = new RestoreDialog(frame, true, jbpConfig.getPC(), panel.isRollback(), argSupplier, false,
            selections, true);
        dlg.setConfig(jbpConfig);
        dlg.getHyperVData();
        if (!dlg.getIsHyperV())
        {
            return null;
        }
        dlg.displayHyperVDialog(true);
        if (dlg.getResult() != RestoreDialog.STARTRESTORE)
        {
            return null;
        }
        String server = dlg.getServerName();
        HyperVRestoreCommandParams params = new HyperVRestoreCommandParams(server, server,
            dlg.getHyperVSelectedIndices() == null, dlg.getHyperVSelectedRestoreOption(), panel.getKeyword(),
            dlg.getJobPrioritySpinnerValue(), dlg.isHyperVKeepFlagSelected(), jbpConfig.getClient(),
            jbpConfig.getServerName(), jbpConfig.getTypeOfClient(), getFileList(selections, !jbpConfig.getPC()),
            getRenameList(dlg.getHyperVAltPaths()), "");
        try
        {
            return getBARDelegate().doHyperVRestore(params) ? LAB_RESTORE.toLowerCase() : null;
        }
        catch (PortalException e)
        {
            showRestoreProblem(e);
            return null;
        }
    }

    /**
     * The archiving agent's resources are restored with the options of its restore dialog.
     */
    private String doEVRestore(Frame frame, Vector selections)
    {
        JBPConfig jbpConfig = argSupplier.getJBPConfig();
        RestorePanel panel = (RestorePanel) argSupplier.getPanel();
        RestoreDialog dlg = new RestoreDialog(frame, true, jbpConfig.getPC(), panel.isRollback(), argSupplier, false,
            selections, true, true);
        dlg.setConfig(jbpConfig);
        dlg.setVisible(true);
        if (dlg.getResult() != RestoreDialog.STARTRESTORE)
        {
            return null;
        }
        RestoreEVAgentGeneralPanel general = dlg.getEVAgentGeneralPanelReference();
        BpRestoreEVCommandParams params = new BpRestoreEVCommandParams(general.isOverWriteExistingFilesRadioSelected(),
            panel.getKeyword(), general.getJobPriority(), jbpConfig.getClient(), jbpConfig.getTypeOfClient(),
            jbpConfig.getServerName(), jbpConfig.isRootUser(), jbpConfig.getRestoreTo(),
            general.getRedirectLogFileName(), general.vhdDiskPath.getText(), "0", "2", "0",
            general.vhdOptions.isSelected());
        try
        {
            return getBARDelegate().doEVRestore(getFileList(selections, !jbpConfig.getPC()),
                getRenameList(general.getAltPaths()), params) ? LAB_RESTORE.toLowerCase() : null;
        }
        catch (PortalException e)
        {
            showRestoreProblem(e);
            return null;
        }
    }

    /**
     * Granular directory objects go back to their place with the options of the directory
     * restore dialog; its tombstone choice is a line of the rename file.
     */
    private String doADRestore(Frame frame, Vector selections)
    {
        JBPConfig jbpConfig = argSupplier.getJBPConfig();
        ActiveDirectoryRestoreDialog dlg = new ActiveDirectoryRestoreDialog(frame, argSupplier, selections);
        dlg.setVisible(true);
        if (dlg.getResult() != ActiveDirectoryRestoreDialog.STARTRESTORE)
        {
            return null;
        }
        RestoreActiveDirectoryGeneralPanel general = dlg.getRestoreADGeneralPanel();
        BprestoreADCommandParams params = new BprestoreADCommandParams(
            ((RestorePanel) argSupplier.getPanel()).getKeyword(), general.getJobPriority(),
            general.getOverwriteCB().isSelected(), jbpConfig.getClient(), jbpConfig.getTypeOfClient(),
            jbpConfig.getServerName(), general.isDefaultLogUsed(), general.getRedirectLogFileName(),
            jbpConfig.isRootUser(), jbpConfig.getRestoreTo(),
            AuthenticationUtil.getLoginHostName(jbpConfig.getUIArgumentSupplier().getSubject()));
        String[] tombstone = { RECOVER_FROM_DELETED_OBJECTS_CONTAINER + "="
            + (dlg.getRestoreActiveDirectoryPanel().getTombStone() ? "1" : "0") };
        try
        {
            return getBARDelegate().doADRestore(getFileList(selections, !jbpConfig.getPC()),
                withOptions(getRenameList(general.getAltPaths()), tombstone, null), params)
                ? LAB_RESTORE.toLowerCase() : null;
        }
        catch (PortalException e)
        {
            showRestoreProblem(e);
            return null;
        }
    }

    /**
     * Resources of the newer portal server agent are restored through its recovery assistant,
     * with the portal options of the restore dialog (redirect options: 0 to a site, 1 to a path).
     */
    private String doV2SharepointRestore(RestoreDialog dlg, Vector selections)
    {
        JBPConfig jbpConfig = argSupplier.getJBPConfig();
        RestoreGeneralPanel general = dlg.restoreGeneralPanel;
        RestoreSharepointDlgPanel sharePoint = dlg.getSharePointPanel_();
        SharepointRestoreFileInfo[] items = new SharepointRestoreFileInfo[selections.size()];
        for (int i = 0; i < items.length; i++)
        {
            RestoreInfoObject rio = (RestoreInfoObject) selections.elementAt(i);
            items[i] = new SharepointRestoreFileInfo(rio.getFullPath(), rio.m_startDate, rio.m_endDate);
        }
        boolean redirect = sharePoint.isRedirectChecked();
        BprestoreV2SharepointParams params = new BprestoreV2SharepointParams(items, general.isDefaultLogUsed(),
            general.getRedirectLogFileName(), jbpConfig.getClient(), jbpConfig.getRestoreTo(),
            jbpConfig.getServerName(), sharePoint.isRestoredDBOnlineCheckbox(), redirect,
            redirect ? sharePoint.getRestorePortal() : null, redirect ? sharePoint.getWebServer() : null,
            dlg.getOverwriteState(), getFileList(selections, !jbpConfig.getPC()),
            getRenameList(general.getAltPaths()), sharePoint.isReleaseLockChecked(), false, false, false, 0,
            sharePoint.isRedirectToPathButtonChecked() ? 1 : 0);
        try
        {
            return getBARDelegate().doV2SharepointRestore(params) ? LAB_RESTORE.toLowerCase() : null;
        }
        catch (PortalException e)
        {
            showRestoreProblem(e);
            return null;
        }
    }

    /**
     * How many of the entries are granular objects (directory objects restored one by one).
     */
    static int countGranular(Vector selections)
    {
        int granular = 0;
        for (int i = 0; i < selections.size(); i++)
        {
            String inImage = ((RestoreInfoObject) selections.elementAt(i)).m_inImageField;
            if (II_GRANULAR_RESTORE_REQUIRED.equals(inImage) || II_GRR_HAS_DEPENDENCY.equals(inImage))
            {
                granular++;
            }
        }
        return granular;
    }

    /**
     * The rename lines followed by the agent's option lines; null when there are none.
     */
    static String[] withOptions(String[] renames, String[] options, String[] moreOptions)
    {
        Vector lines = new Vector();
        String[][] parts = { renames, options, moreOptions };
        for (int p = 0; p < parts.length; p++)
        {
            for (int i = 0; parts[p] != null && i < parts[p].length; i++)
            {
                lines.addElement(parts[p][i]);
            }
        }
        if (lines.isEmpty())
        {
            return null;
        }
        String[] all = new String[lines.size()];
        lines.copyInto(all);
        return all;
    }

    /**
     * The media servers that can read the images of the date range, for the restore's choice of
     * media server; null when none is found.
     */
    private List<String> getMediaServers(JBPConfig jbpConfig, Long[] range)
    {
        try
        {
            return getBARDelegate().fetchMediaServerList(jbpConfig.getServerName(), jbpConfig.getClient(),
                range[0].longValue(), range[1].longValue());
        }
        catch (PortalException e)
        {
            return null;
        }
    }

    private boolean startRestore(BprestoreCommandParams params)
    {
        try
        {
            return getBARDelegate().doRestore(params);
        }
        catch (PortalException e)
        {
            showRestoreProblem(e);
            return false;
        }
    }

    private void showRestoreProblem(PortalException e)
    {
        new AttentionDialog(Util.getFrame(argSupplier.getTreePanel()), e.getLocalizedMessage(),
            RESTORE_PROBLEM_TITLE).setVisible(true);
    }

    /**
     * The earliest start and latest end date of the entries (seconds).
     */
    static Long[] getDateRange(Vector selections)
    {
        long start = Long.MAX_VALUE;
        long end = Long.MIN_VALUE;
        for (int i = 0; i < selections.size(); i++)
        {
            RestoreInfoObject rio = (RestoreInfoObject) selections.elementAt(i);
            start = Math.min(start, rio.m_startDate);
            end = Math.max(end, rio.m_endDate);
        }
        return new Long[] { Long.valueOf(start), Long.valueOf(end) };
    }

    /**
     * One line of the restore list per entry; a directory is named with its trailing separator.
     */
    static String[] getFileList(Vector selections, boolean unixClient)
    {
        String[] list = new String[selections.size()];
        for (int i = 0; i < list.length; i++)
        {
            RestoreInfoObject rio = (RestoreInfoObject) selections.elementAt(i);
            String path = rio.getFullPath();
            if (rio instanceof DirectoryDateObject)
            {
                path = rio.m_path;
            }
            else if (rio instanceof RestoreDirectoryObject && !path.endsWith("/"))
            {
                path += "/";
            }
            list[i] = rio.getRestoreInfo(path, unixClient);
        }
        return list;
    }

    /**
     * The rename list of a restore to other places: "change <from> to <to>" a line; null when
     * everything goes back where it was.
     */
    static String[] getRenameList(AltPaths[] altPaths)
    {
        if (altPaths == null || altPaths.length == 0)
        {
            return null;
        }
        String[] renames = new String[altPaths.length];
        for (int i = 0; i < altPaths.length; i++)
        {
            renames[i] = CHANGE + altPaths[i].m_restoreFrom + TO + altPaths[i].m_restoreTo;
        }
        return renames;
    }

    /**
     * The files of the marked virtual machine backups, for the disk and datastore choices.
     */
    private Vector getVMFiles(Vector selections)
    {
        Vector times = new Vector();
        for (int i = 0; i < selections.size(); i++)
        {
            addTime(times, ((RestoreInfoObject) selections.elementAt(i)).m_rawBackedUp);
        }
        Vector files = new Vector();
        for (int i = 0; stoArray != null && i < stoArray.length; i++)
        {
            for (SelectableTableObject v = stoArray[i]; v != null; v = v.getNext())
            {
                if (v instanceof RestoreFileObject && times.contains(((RestoreInfoObject) v).m_rawBackedUp))
                {
                    files.addElement(v);
                }
            }
        }
        return files;
    }

    private BARDelegate getBARDelegate()
    {
        if (m_barDelegate == null)
        {
            m_barDelegate = PortalControl.getServerPortal(argSupplier.getJBPConfig().getUIArgumentSupplier())
                .getBARDelegate();
        }
        return m_barDelegate;
    }
}
