/*
 * Fetches a hierarchy of virtual servers and their virtual machines from the server portal in the
 * background and shows the servers as a check box tree; selecting a tree node fills the parent
 * dialog's machine table. performBrowse clears the tree and starts the fetch, and the
 * VirtualMachinesProvider callback stores the result in m_virtualMachines and has refreshUI build
 * the nodes. populateChild builds those nodes, restores earlier choices from savedList, and rolls
 * partial and full selection state up from leaf servers to their ancestors. The tree selection
 * listener passes the chosen server's machines (or, for a cluster, the machines of the servers
 * beneath it) to BrowseDialog.resetTable, and setTreeNodeSelection pushes a machine's check state
 * back into the tree. Saved identifiers only affect nodes built after setSavedClients runs, and
 * getSelectedVM walks the fetched data, not the tree, to collect checked machines.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVTree;
import vrts.common.swing.JVTreePane;
import vrts.common.swing.tree.CheckBoxTreeMap;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.HostSessionPortal;
import vrts.nbu.admin.icache.IVirtualMachineListener;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.VirtualMachineEvent;
import vrts.nbu.admin.policymgmt.BaseVMInfo;
import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;
import vrts.nbu.admin.policymgmt.VmMachineInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class VMTreePane extends JPanel
{
    /**
     * Supplies the subject and server name used to look up the server portal when fetching.
     */
    private UIArgumentSupplier m_argSupplier = null;
    private BusyAnimation busyAnimation = null;
    /**
     * Identifiers of previously chosen machines, compared by equals against host name, VM name,
     * BIOS UUID, instance UUID and, in populateVm, DNS name. A match only ever sets a machine to
     * selected; nothing here clears a selection. Null until setSavedClients(String[]) runs.
     */
    private ArrayList savedList = null;
    public JVTree tree_;
    private JVTreePane treePane_ = null;
    public DefaultTreeModel treeModel_ = null;
    /**
     * Wraps treeModel_. Every CheckboxTreeNode built here is given it, and setTreeNodeSelection
     * reports check changes through it.
     */
    private CheckBoxTreeMap checkBoxTreeMap_;
    private VirtualMachinesProvider vmMachinesProvider = null;
    private String m_vmProxyServer;
    /**
     * Holds the single hidden root built by refreshUI. Its user object is an empty string, not
     * server info.
     */
    public DefaultMutableTreeNode rootNodes_[];
    private boolean m_useHyperV = false;
    /**
     * Scratch results that CheckPartialSelectionInChilds and CheckFullSelectionInChilds write and
     * populateChild reads right after. They are shared across calls, so each leaf overwrites them.
     */
    private boolean partialSelection = false;
    private boolean fullSelected = false;
    /**
     * Top server from the last completed fetch. performBrowse sets it to null, so getSelectedVM
     * returns an empty list until new data arrives.
     */
    private VMVirtualMachineServerInfo m_virtualMachines = null;
    private HostSessionPortal _hostSessionPortal = null;
    private ServerPortal serverPortal = null;
    /**
     * Cast to BrowseDialog throughout, so it must be a BrowseDialog or those casts throw
     * ClassCastException.
     */
    private JDialog m_parent = null;



    /** Creates the tree pane and builds its contents */
    public VMTreePane(
        UIArgumentSupplier argSupplier,
        String vmProxyServer,
        boolean useHyperV ,JDialog parent)
    {
        // init only builds an empty tree. These values are read later by fetchDataInBackground,
        // once performBrowse is called.
        m_argSupplier = argSupplier;
        m_vmProxyServer = vmProxyServer;
        m_useHyperV = useHyperV;
        m_parent = parent;

        init();
    }

    /**
     * Flattens the machines of each given child server into one list. For each server it advances
     * parentNode one step in preorder and ties that server's machines to the node it lands on.
     * This relies on the next preorder node being the node of the matching server.
     */
    private ArrayList findChildNodesForCluster(VMVirtualMachineServerInfo[] vmChildServers,
                                                CheckboxTreeNode parentNode) {

        ArrayList list = new ArrayList();

            for(int i=0; i<vmChildServers.length; i++){

                parentNode = (CheckboxTreeNode)parentNode.getNextNode();

                VmMachineInfo[] machines = vmChildServers[i].getVirtualMachineInfos();

                if(machines.length > 0)

                for (int j = 0; j < machines.length; j++) {
                                        // A machine is marked selected if any saved entry equals
                                        // its host name, its VM name, or its trimmed BIOS or
                                        // instance UUID.
                                        if (this.savedList != null)
                                            for (int k = 0; k < this.savedList.size(); k++) {
                                                if (machines[j].getHostName().equals(savedList.get(k))) {
                                                    machines[j].setSelected(true);

                                                } else if (machines[j].getVirtualMachineName().equals(savedList.get(k))) {
                                                    machines[j].setSelected(true);

                                                } else if ((machines[j].getVmBIOSUUID().trim()).equals(savedList.get(k))) {

                                                    machines[j].setSelected(true);

                                                } else if ((machines[j].getVmInstanceUUID().trim()).equals(savedList.get(k))) {

                                                    machines[j].setSelected(true);
                                                }

                                            }
                                        // The tree node is recorded so setTreeNodeSelection can
                                        // find the node to update when the machine's check box
                                        // changes.
                                        machines[j].setTreeNode(parentNode);
                                        list.add(machines[j]);

                                        parentNode.children();

                                    }


                               }
                  return list;
         }

    /**
     * Collects the machines found by populateVm. It is never cleared here, so repeated calls keep
     * appending.
     */
    ArrayList child = new ArrayList();
    /**
     * Walks the server hierarchy depth first and appends the machines of every leaf server to the
     * child field. A leaf is a server with a non-empty machine array and an empty sub-server
     * array. Before each sub-server is visited, parentNode moves one node forward in preorder.
     */
    private void populateVm(CheckboxTreeNode parentNode,
                            VMVirtualMachineServerInfo vmServerInfo) {
        if (vmServerInfo.getVirtualMachineInfos() != null) {
            if (vmServerInfo.getVirtualMachineInfos().length > 0) {

                // Only leaf servers contribute machines. A server that has both machines and
                // sub-servers falls through to the recursive loop below, so its own machines are
                // not added.
                if (vmServerInfo.getVirtualServerInfos().length == 0)
                {

                    VmMachineInfo[] machines = vmServerInfo.getVirtualMachineInfos();

                    if(machines.length > 0)

                    for (int j = 0; j < machines.length; j++) {
                                            if (this.savedList != null)
                                                for (int k = 0; k < this.savedList.size(); k++) {
                                                    if (machines[j].getHostName().equals(savedList.get(k))) {
                                                        machines[j].setSelected(true);

                                                    } else if (machines[j].getVirtualMachineName().equals(savedList.get(k))) {
                                                        machines[j].setSelected(true);

                                                    } else if ((machines[j].getVmBIOSUUID().trim()).equals(savedList.get(k))) {

                                                        machines[j].setSelected(true);

                                                    } else if ((machines[j].getVmInstanceUUID().trim()).equals(savedList.get(k))) {

                                                        machines[j].setSelected(true);
                                                    } else
                                                        if ((machines[j].getDnsName().trim()).equals(savedList.get(k))) {

                                                            machines[j].setSelected(true);
                                                        }

                                                }
                            System.out.println("**** >>> " + machines[j].getDnsName());

                                            System.out.println("**** >>> " + parentNode);

                                            machines[j].setTreeNode(parentNode);
                                            child.add(machines[j]);


                                        }
                    return;
                }

            }
        }


            // Each iteration moves parentNode forward before recursing, so the node passed down
            // tracks the preorder position of the sub-server being visited.
            for (int i = 0; i < vmServerInfo.getVirtualServerInfos().length; i++) {

                parentNode = (CheckboxTreeNode)parentNode.getNextNode();

                System.out.println("JJJ*** " + parentNode);

                if((vmServerInfo.getVirtualServerInfos()[i].getVServerName() != null) &&
                   (vmServerInfo.getVirtualServerInfos()[i].getType().getType() != null)){


                    populateVm(parentNode,vmServerInfo.getVirtualServerInfos()[i]);



                }else {
                    populateVm(parentNode,vmServerInfo.getVirtualServerInfos()[i]);
                }

            }
    }



    /**
     * Breadth-first collection of machines below a cluster, using itemslist as a FIFO queue. For
     * example, a cluster with hosts H1 (machines a, b) and H2 (machine c) seeds the queue [H1, H2]
     * and returns [a, b, c]. The cluster's own direct machines are not queued.
     */
    private ArrayList populateVmR(CheckboxTreeNode parentNode,VMVirtualMachineServerInfo virtualServer)
    {
       ArrayList itemslist = new ArrayList();
       ArrayList<VmMachineInfo> machines  = new ArrayList();


       // Seeds the queue with the direct sub-servers only.
       getVSInfo(virtualServer,itemslist,parentNode );

       while(itemslist.size() > 0 )
       {System.out.println("*&&& >>" + parentNode.getNextNode());
          // Removing from index 0 while appending at the end makes the walk breadth first.
          Object o = itemslist.remove(0);

         if(o instanceof VMVirtualMachineServerInfo){
            System.out.println("*&&&%$$ >>" + parentNode.getNextNode());


             VMVirtualMachineServerInfo  obj =  (VMVirtualMachineServerInfo)o;

             // A server's sub-servers go to the back of the queue and its machines follow them, so
             // all entries at one depth are handled before deeper ones.
             if(obj.getVirtualServerInfos() != null)
             {
                 parentNode = (CheckboxTreeNode)parentNode.getNextNode();

                 getVSInfo(obj,itemslist,parentNode );



             } if(obj.getVirtualMachineInfos() != null)
                getVMInfo(obj,itemslist );

         }else {

             // Anything that is not server info is a machine that getVMInfo queued; its tree node
             // already points at its server's node.
             machines.add((VmMachineInfo) o);

         }



       }

      return  machines;
   }


   /**
    * Appends every direct sub-server of obj to infoARray, in array order.
    */
   public void getVSInfo(VMVirtualMachineServerInfo obj,
                         ArrayList infoARray,
                         CheckboxTreeNode parentNode
                        )
   {
        VMVirtualMachineServerInfo[]  vMVirtualMachineServerInfo = obj.getVirtualServerInfos();

        for(int j = 0; j < vMVirtualMachineServerInfo.length; j++)
        {

             infoARray.add(vMVirtualMachineServerInfo[j]);


        }

   }

   /**
    * Appends every machine of obj to infoARray, after pointing each machine at obj's tree node so
    * check changes find the server's node.
    */
   public void getVMInfo(VMVirtualMachineServerInfo obj,ArrayList infoARray)
   {
      VmMachineInfo[] virtualMachineInfo  =obj.getVirtualMachineInfos();

      for(int k = 0; k < virtualMachineInfo.length; k++) {

           virtualMachineInfo[k].setTreeNode(obj.getTreeNode());
           infoARray.add(virtualMachineInfo[k]);
    }
   }

    /**
     * Builds the check box tree, its selection listener and the panel holding it.
     */
    public void init()
    {
            setLayout(new GridBagLayout());

            // Create the model and tree pane
            treeModel_ = new DefaultTreeModel(new DefaultMutableTreeNode(""));
            // CheckBoxTreeMap wraps the model and is what JVTreePane renders, so check state flows
            // through it rather than through treeModel_ directly.
            checkBoxTreeMap_ = new CheckBoxTreeMap(treeModel_);
            treePane_ = new JVTreePane(checkBoxTreeMap_);
            tree_ = treePane_.getTree();

            // The root holds no server data: it is an empty-string node here and the placeholder
            // from refreshUI later. Hiding it makes the top server appear as the first visible
            // row.
            tree_.setRootVisible(false);

            tree_.setBackground(Color.white);

            // Selecting a node rebuilds the dialog's machine table from that node's server info.
            tree_.addTreeSelectionListener(new TreeSelectionListener() {

                   @Override


                public void valueChanged(TreeSelectionEvent evt) {

                    // Every selectable node must be a CheckboxTreeNode; the hidden root cannot be
                    // selected.
                    CheckboxTreeNode  selectedNode =  ( CheckboxTreeNode )tree_.getLastSelectedPathComponent() ;

                             if (selectedNode != null) {
                                 CheckboxTreeNode node = selectedNode;
                                 // The map and dialog are set again on every selection, so nodes
                                 // created elsewhere still report to this pane.
                                 node.setCheckBoxTreeMap_(checkBoxTreeMap_);
                                 node.setM_parent((vrts.nbu.admin.policymgmt.common.BrowseDialog)m_parent);
                                 // Each child's user object is pointed back at its tree node, so a
                                 // later setTreeNodeSelection on that object reaches the right
                                 // node. The cast requires every child's user object to be a
                                 // BaseVMInfo.
                                 final Enumeration e = node.children();
                                 ArrayList list = new ArrayList();

                                 while(e.hasMoreElements()) {
                                      final DefaultMutableTreeNode curNode=(DefaultMutableTreeNode)e.nextElement() ;
                                     ((vrts.nbu.admin.policymgmt.BaseVMInfo)((CheckboxTreeNode)curNode).getUserObject()).setTreeNode(curNode);
                                 }

                                    if (node.getUserObject() instanceof VMVirtualMachineServerInfo)
                                    {
                                        VMVirtualMachineServerInfo infoObj = (VMVirtualMachineServerInfo) node.getUserObject();
                                        infoObj.setTreeNode(node);

                                        // An unreachable server gets a placeholder row named with
                                        // its error string, with flags set to 8 and the server's
                                        // type copied. It is added before any machines so it
                                        // appears first in the table.
                                        if (infoObj.isInaccessible()) {
                                            VMVirtualMachineServerInfo inaccessibleNode = new VMVirtualMachineServerInfo();
                                            inaccessibleNode.setVServerName(infoObj.getErrorString());
                                            inaccessibleNode.setFlags(8L);
                                            inaccessibleNode.setType(infoObj.getType());
                                            list.add(inaccessibleNode);
                                        }

                                    // Machines are listed with the saved selection applied; the
                                    // matching rules are the same as in findChildNodesForCluster.
                                    VmMachineInfo[] machines = ((VMVirtualMachineServerInfo) node.getUserObject()).getVirtualMachineInfos();

                                    if(machines != null){
                                    if(machines.length > 0)

                                    for (int j = 0; j < machines.length; j++) {
                                                            if (savedList != null)
                                                                for (int k = 0; k < savedList.size(); k++) {
                                                                    if (machines[j].getHostName().equals(savedList.get(k))) {
                                                                        machines[j].setSelected(true);

                                                                    } else if (machines[j].getVirtualMachineName().equals(savedList.get(k))) {
                                                                        machines[j].setSelected(true);

                                                                    } else if ((machines[j].getVmBIOSUUID().trim()).equals(savedList.get(k))) {

                                                                        machines[j].setSelected(true);

                                                                    } else if ((machines[j].getVmInstanceUUID().trim()).equals(savedList.get(k))) {

                                                                        machines[j].setSelected(true);
                                                                    }

                                                                }
                                                            // Machines are tied to the selected server node so
                                                            // their check boxes update that node.
                                                            machines[j].setTreeNode(node);
                                                            list.add(machines[j]);

                                                        }
                                   }

                                    // For a cluster the list built above is discarded. The table
                                    // shows instead the machines from populateVmR, which come from
                                    // the cluster's descendant servers and have no saved selection
                                    // applied here.
                                    if (infoObj.getType().getType().equals("VMWARE_CLUSTER")) {

                                   list  =  populateVmR(node,infoObj);

                                  }

                                    ((BrowseDialog)m_parent).resetTable(list);
                           }


                                // The dialog table is refreshed before the selected node is set
                                // again on the tree.
                                tree_.setSelectedNode(node);
                            }

                    }
                 });

            // Installs the editor that lets users toggle the check boxes in the tree cells.
            CheckBoxCellEditToolkit checkboxSupport = new CheckBoxCellEditToolkit();
             checkboxSupport.install(tree_);

             // Panel holding the tree pane
            JPanel treePanePanel = new JPanel(new GridBagLayout());
            // The tree pane fills its wrapper panel, and the wrapper fills this pane; both use
            // weights of 1.0 and fill BOTH so the tree grows with the dialog.
            GUIHelper.addTo(treePanePanel, treePane_, 0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);

             GUIHelper.addTo(this,treePanePanel,0,3,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH,new Insets(0,0,0,0),0,0);


    }

    /**
     * Removes every saved entry that matches the machine's host name, VM name, BIOS UUID or
     * instance UUID. The UUIDs are compared untrimmed here. savedList must already exist, meaning
     * setSavedClients was called; otherwise this throws NullPointerException.
     */
    public void removeFromSavedList(VmMachineInfo vminfoObject){

        // Walking from the end keeps the indices still to visit valid after a removal. For
        // example, ["a","x","a"] with host "a" removes index 2 and then index 0, leaving ["x"].
        for(int i = savedList.size() - 1; i >= 0; i--)
        {
            if (vminfoObject.getHostName().equals(savedList.get(i))) {
                savedList.remove(i);

            } else if (vminfoObject.getVirtualMachineName().equals(savedList.get(i))) {
                savedList.remove(i);

            } else if ((vminfoObject.getVmBIOSUUID()).equals(savedList.get(i))) {

                savedList.remove(i);

            } else if ((vminfoObject.getVmInstanceUUID()).equals(savedList.get(i))) {

                savedList.remove(i);
            }

        }


    }


    /**
     * Pushes a machine or server's checked state onto its tree node. Editable objects and objects
     * that are not BaseVMInfo are ignored. Nothing happens if no tree node has been recorded for
     * the object.
     */
    public void setTreeNodeSelection(Object o){

               if(o instanceof BaseVMInfo)
               {
                  if (((BaseVMInfo) o).isEditable())
                  {
                      return;
                  } else
                  {
                      // The object's own state is copied onto the node's user object before the
                      // map is told of the change.
                      boolean state = ((BaseVMInfo) o).isSelected();
                      CheckboxTreeNode cb = ((CheckboxTreeNode) ((BaseVMInfo) o).getTreeNode());

                    if(cb!=null){
                      if (cb.getUserObject() instanceof BaseVMInfo)
                      {
                          ((BaseVMInfo) cb.getUserObject()).setSelected(state);
                      }
                    // A node with children is reported to the map with the value 1, while a
                    // childless node passes the object itself.
                    if((cb.children()!=null) && (cb.children().hasMoreElements()))
                    checkBoxTreeMap_.valueForPathChanged(new TreePath(cb), new Boolean(state), 1);
                    else
                      checkBoxTreeMap_.valueForPathChanged(new TreePath(cb), new Boolean(state),o);
                    }
                  }

              }


            }

    /**
     * Performs the browse operation. Clears the tree and fetches the data in the background;
     * the tree is populated once the data arrives.
     */

    public void performBrowse(int otmFlag)
    {
        // The old tree and data are cleared first, so nothing stale is shown or returned by
        // getSelectedVM while the new fetch runs.
        rootNodes_ = null;

        treeModel_.setRoot(null);
        m_virtualMachines = null;
        fetchDataInBackground(otmFlag);

    }


    /**
     * Leaves are servers that have machines and an empty sub-server array. Each leaf overwrites
     * partialSelection, so the last leaf visited decides the result.
     */
    private void CheckPartialSelectionInChilds(VMVirtualMachineServerInfo parentNode)
    {
        if((parentNode.getVirtualMachineInfos() != null) && (parentNode.getVirtualMachineInfos().length > 0) && (parentNode.getVirtualServerInfos().length == 0)){

            partialSelection = checkForPartialSelection(parentNode.getVirtualMachineInfos());

            return;
        }
        // A non-leaf server only recurses. populateChild calls this on a leaf, so there the walk
        // ends at once.
        for(int i = 0; i < parentNode.getVirtualServerInfos().length; i++)
        {

            CheckPartialSelectionInChilds (parentNode.getVirtualServerInfos()[i]);

        }

    }

    /**
     * Returns true only when the array holds at least one selected machine and at least one
     * unselected one. For example, [selected, unselected] gives true, while [selected, selected],
     * an empty array or null gives false.
     */
    private boolean checkForPartialSelection(VmMachineInfo[] vmInfoArray){
            int foundTrue = 0;
            // Despite its name, this flag turns false as soon as an unselected machine is seen.
            boolean foundFalse = true;
        if(vmInfoArray!=null){
            for (int i = 0; i < vmInfoArray.length; i++) {
            if (vmInfoArray[i].isSelected()) {
                foundTrue = 1;
            } else {
                foundFalse = false;
            }

          }
        }
                    if (foundTrue != 0 && foundFalse == false) {
                        return true;
                    } else  {
                        return false;
                    }


        }


    /**
     * Recursively builds child nodes under parentNode for each sub-server that has both a name and
     * a type. Sub-servers missing either get no node of their own; their children are attached to
     * parentNode instead. Leaf servers get no child nodes, because their machines only appear in
     * the table.
     */
    private void populateChild(CheckboxTreeNode parentNode,
                               VMVirtualMachineServerInfo vmServerInfo) {

        if (vmServerInfo.getVirtualMachineInfos() != null) {
            if (vmServerInfo.getVirtualMachineInfos().length > 0) {

                // A leaf server has machines and an empty sub-server array. It restores the saved
                // selection and takes partial and full state from the Check...InChilds walks of
                // its own machines.
                if (vmServerInfo.getVirtualServerInfos().length == 0)
                {
                    // Saved identifiers are applied before the partial and full checks, so the
                    // restored choices decide the leaf's state.
                    setSavedClients(vmServerInfo.getVirtualMachineInfos());
                    CheckPartialSelectionInChilds(vmServerInfo);
                    CheckFullSelectionInChilds(vmServerInfo);
                    // Both flags only ever turn the server's state on; a leaf with no selected
                    // machines keeps whatever state it already had.
                    if (partialSelection) {
                        vmServerInfo.setPartialSelection(true);
                        vmServerInfo.setSelected(true);

                    }
                    if (fullSelected) {
                        vmServerInfo.setFullySelected(true);
                        vmServerInfo.setSelected(true);
                    }

                    return;
                }

            }
        }

            for (int i = 0; i < vmServerInfo.getVirtualServerInfos().length; i++) {

                if((vmServerInfo.getVirtualServerInfos()[i].getVServerName() != null) &&
                   (vmServerInfo.getVirtualServerInfos()[i].getType().getType() != null))
                {
                    // The child node is created and given its parent dialog before recursion, so
                    // its own descendants attach to it.
                    CheckboxTreeNode tempNode = new CheckboxTreeNode( vmServerInfo.getVirtualServerInfos()[i],checkBoxTreeMap_);
                    parentNode.setM_parent((vrts.nbu.admin.policymgmt.common.BrowseDialog)m_parent);
                    tempNode.setM_parent((vrts.nbu.admin.policymgmt.common.BrowseDialog)m_parent);
                    parentNode.add(tempNode);
                    populateChild(tempNode,vmServerInfo.getVirtualServerInfos()[i]);
                }else {

                    // The unnamed or untyped sub-server is flattened into parentNode.
                    populateChild(parentNode, vmServerInfo.getVirtualServerInfos()[i]);
                }

        }
             // Reached only by non-leaf servers, after all children are built, so the recompute up
             // the ancestors sees finished child states. Leaf servers return before this point.
             setSelectionState(parentNode);

    }

    /**
     * Marks each client selected if any saved entry equals its host name, its VM name, or its
     * untrimmed BIOS or instance UUID. Without savedList nothing changes.
     */
    private void setSavedClients(VmMachineInfo[] clients){

                   for(int i = 0; i < clients.length; i++){

                    if(savedList != null){
                        for(int j = 0; j < savedList.size(); j++){
                            if(clients[i].getHostName().equals(savedList.get(j))){
                            clients[i].setSelected(true);

                        }else if(clients[i].getVirtualMachineName().equals(savedList.get(j)))
                        {
                            clients[i].setSelected(true);

                        }else if((clients[i].getVmBIOSUUID()).equals(savedList.get(j))){

                            clients[i].setSelected(true);

                        }else if((clients[i].getVmInstanceUUID()).equals(savedList.get(j))){

                            clients[i].setSelected(true);
                        }
                      }
                 }

               }
            }


    /**
     * Recomputes partial and full state from the sub-server array, starting at node and moving up
     * through its parents. It stops when there is no parent, or when the parent's type is "ROOT",
     * so a ROOT node is only recomputed when it is the start node. Because refreshUI attaches the
     * top node to the hidden root only after populateChild returns, the walk ends at that top
     * node.
     */
    private void setSelectionState(CheckboxTreeNode node ){

          boolean flag = false;

          if(node != null){
              do{
           boolean isPartialSelection = checkForPartialSelectionInVMVirtualMachineServerInfo(((VMVirtualMachineServerInfo)node.getUserObject()).
                                                                       getVirtualServerInfos());
            ((VMVirtualMachineServerInfo)node.getUserObject()).setPartialSelection(isPartialSelection);
            // A server counts as selected exactly when it is fully selected, so a partially
            // selected server is shown unchecked with the partial flag set.
            boolean fullySelected = checkForFullSelectionInVMVirtualMachineServerInfo(((VMVirtualMachineServerInfo)node.getUserObject()).
                                                                           getVirtualServerInfos());

           ((VMVirtualMachineServerInfo)node.getUserObject()).setFullySelected(fullySelected);
           ((VMVirtualMachineServerInfo)node.getUserObject()).setSelected(fullySelected);

            node = (CheckboxTreeNode)node.getParent();

            if(node != null)
            {
              // Reading the type requires every ancestor reached to hold server info.
              if(((VMVirtualMachineServerInfo)node.getUserObject()).getType().getType().equals("ROOT"))  flag = true;
            }else
                flag = true;

          }while(flag == false);
        }
    }



    /**
     * Returns true only when the array is non-empty and every element that is a BaseVMInfo is
     * selected and not partial. For example, {selected, partial} makes the result false, and an
     * empty array also gives false.
     */
    private boolean   checkForFullSelectionInVMVirtualMachineServerInfo(VMVirtualMachineServerInfo[] nodesArray){

           boolean fullySelected = true;

            if(nodesArray.length > 0) {
                for (int i = 0; i < nodesArray.length; i++) {


                    VMVirtualMachineServerInfo vs = nodesArray[i] ;

                    if (vs instanceof BaseVMInfo) {



                        if ((vs.isSelected() == true) || (vs.isFullySelected() == true))
                        {

                            // Together with the outer test this means "selected and not partial";
                            // being fully selected alone is not enough.
                            if ((vs.isSelected() == false) || (vs.isPartialSelection() == true))
                            fullySelected = false;
                        } else {

                            fullySelected = false;
                        }
                    }

                }
             }else {
                fullySelected = false;

        }

     return fullySelected;

    }

    /**
     * Same walk as CheckPartialSelectionInChilds, writing fullSelected for the last leaf it
     * reaches.
     */
    private void CheckFullSelectionInChilds(VMVirtualMachineServerInfo parentNode)
    {
        if((parentNode.getVirtualMachineInfos() != null) && (parentNode.getVirtualMachineInfos().length > 0) && (parentNode.getVirtualServerInfos().length == 0))
        {
            fullSelected = checkForFullSelection(parentNode.getVirtualMachineInfos());

            return;
        }
        for(int i = 0; i < parentNode.getVirtualServerInfos().length; i++)
        {
            CheckFullSelectionInChilds (parentNode.getVirtualServerInfos()[i]);
        }


    }

    /**
     * True when no machine is unselected. A null or empty array therefore gives true, but
     * populateChild only calls this on a leaf with at least one machine.
     */
    private boolean checkForFullSelection(VmMachineInfo[] vmInfoArray){

        boolean fullSelect = true;
        if(vmInfoArray!=null){
        for(int i = 0; i < vmInfoArray.length; i++)
         {
           if(vmInfoArray[i].isSelected() == false)
             {
                fullSelect = false;
             }

         }
        }
        return fullSelect;
    }

    public void scanTreeNode(CheckboxTreeNode parentNode){



    }

    /**
     * Builds the tree for freshly fetched data. With null data it does nothing, and the tree stays
     * cleared.
     */
    private void refreshUI(VMVirtualMachineServerInfo parentNode) {
        VMVirtualMachineServerInfo  node = parentNode;

        if (node != null) {
            rootNodes_ = new CheckboxTreeNode[1];
            // A fresh hidden root node with empty-string user data; refreshUI gives the top server
            // node this parent once it is built.
            rootNodes_[0] = new CheckboxTreeNode("", checkBoxTreeMap_);
            CheckboxTreeNode temp = new CheckboxTreeNode(node,
                                                         checkBoxTreeMap_);

            // The top node is filled before it is attached to the root, so the upward state walks
            // in setSelectionState stop at this node.
            populateChild(temp, node);
            rootNodes_[0].add(temp);

            treeModel_.setRoot(rootNodes_[0]);
            // Expands the top server's row so its direct child servers show.
            expandAllNodes((DefaultMutableTreeNode) rootNodes_[0].getFirstChild());
            // Selecting the top node triggers the selection listener, which fills the dialog's
            // table with that server's machines.
            tree_.setSelectedNode(temp);
            populateUpdateTime(parentNode);





        }
    }

   /**
    * Returns true when any element is partial, or when at least one element is fully selected and
    * at least one is neither fully selected nor partial. For example, [full, none] gives true,
    * [full, full] gives false, [partial] gives true, and an empty array gives false.
    */
   private boolean checkForPartialSelectionInVMVirtualMachineServerInfo(VMVirtualMachineServerInfo[] nodesArray){

       VMVirtualMachineServerInfo baseNodeInfo = null;
       int foundTrue = 0;
       int foundPartial = 0;
       boolean foundFalse = true;

       for(int i = 0; i < nodesArray.length; i++)
       {

       if(nodesArray[i] instanceof  VMVirtualMachineServerInfo)
           baseNodeInfo = nodesArray[i] ;

           if(baseNodeInfo instanceof BaseVMInfo){


           // An element counts as fully selected only when both its selected and its
           // fully-selected flags are set.
           if((baseNodeInfo.isSelected() == true) && (baseNodeInfo.isFullySelected() == true))
           {
               foundTrue = 1;

           }
           else if(baseNodeInfo.isPartialSelection())
           {
               foundPartial = 1;

           }
           else
                foundFalse = false;
        }else {

               if(baseNodeInfo.isSelected())
               foundTrue = 1;
           else
                   foundFalse = false;

           }
       }
       // An unselected element among partial ones still yields true through the foundPartial
       // branch.
       if ((foundTrue != 0) && foundFalse == false) 
       {
            return true;
       }else if (foundPartial != 0) {
           return true;
       } else {
           return false;         
       }
   }

   /**
    * Shows the newest cache time among the direct sub-servers as the dialog's last-updated text.
    * For example, cache times [5, 9, 7] give 9. With no sub-servers the value stays 0 and is still
    * converted and shown.
    */
   private void populateUpdateTime(VMVirtualMachineServerInfo parentNode) {

        long latestVmServerCacheTime = 0;
        long curVmServerCacheTime = 0;
        VMVirtualMachineServerInfo[] vmChildServers = parentNode.getVirtualServerInfos();

        for(int i = 0; i < vmChildServers.length ; i++){

            // A zero running value is replaced by the current one, so leading zero cache times are
            // skipped rather than kept as the maximum.
            if(latestVmServerCacheTime == 0){

                latestVmServerCacheTime = vmChildServers[i].getCacheTime();
            }else {
                   curVmServerCacheTime = vmChildServers[i].getCacheTime();
                if(curVmServerCacheTime > latestVmServerCacheTime) {
                    latestVmServerCacheTime = curVmServerCacheTime;
                }
                  }





       }
        ((BrowseDialog)m_parent).setLastUpdatedText(ResourceTranslator.formatDateTime(new Date(Util.getMilliSecsFromCORBATime(latestVmServerCacheTime))));


   }

     /**
      * Expands startNode and each sibling that follows it. Deeper descendants are not expanded.
      */
     void expandAllNodes(DefaultMutableTreeNode startNode)
    {
        DefaultMutableTreeNode node = startNode;
        while(node != null)    // loop thru all the siblings
            {
               expandNode(node);// expand a sibling node
            node = node.getNextSibling();
            }
    }
    void expandNode(DefaultMutableTreeNode node) {
        if(node == null) return;
        TreePath selectedTP = new TreePath(node.getPath());
        tree_.expandPath(selectedTP);
        // After expanding, the expansion event for the same path is also fired through the tree.
        tree_.fireTreeExpanded(selectedTP);
    }

    // fetches all the necessary data in background
    private void fetchDataInBackground(int otmFlag)
    {
        // The provider is created once and reused, so every fetch reports back through the same
        // listener.
        if (vmMachinesProvider ==null) {
            vmMachinesProvider = new VirtualMachinesProvider();
        }
        // In Hyper-V mode the proxy name is used as given, so it must be non-null because the
        // Hyper-V fetch trims it.
        if(m_useHyperV){
        vmMachinesProvider.fetchHyperVMachine(m_vmProxyServer,otmFlag);
        } else {
                serverPortal = PortalControl.getServerPortal(
                        m_argSupplier.getSubject(),
                                m_argSupplier.getServerName());
                _hostSessionPortal = serverPortal.getHostSessionPortal();

                // A null proxy or the value "MEDIA_SERVER" is replaced by the host session's
                // server name. The field itself is overwritten, so later browses reuse the
                // resolved name.
                if (m_vmProxyServer != null) {
                    if (m_vmProxyServer.equals("MEDIA_SERVER")) {
                        m_vmProxyServer = _hostSessionPortal.getServerName();
                    }
                } else {
                        m_vmProxyServer=_hostSessionPortal.getServerName();

                }
                vmMachinesProvider.fetchVirtualMachines(m_vmProxyServer, otmFlag);
        }
    }

    /**
     * Running count and list of selected machines, filled by getSelectedItems and reset by
     * getSelectedVM.
     */
    int counter = 0;
    ArrayList selected = new ArrayList();


    /**
     * Depth-first walk that appends every selected machine to the selected field. A server's own
     * machines are added before those of its sub-servers. The list is never cleared here, so
     * callers go through getSelectedVM.
     */
    public void getSelectedItems(VMVirtualMachineServerInfo node){


        if(node != null){
            if((node.getVirtualMachineInfos() != null) && (node.getVirtualMachineInfos().length > 0)){

                VmMachineInfo[] virtualMachines = node.getVirtualMachineInfos();

                for(int i = 0; i < virtualMachines.length; i++){

                     if(virtualMachines[i].isSelected()){
                      selected.add(virtualMachines[i]);
                       counter = counter + 1;

                     }

                }
                // A server with both machines and sub-servers is handled here, so its sub-servers
                // are still visited before the early return.
                if(node.getVirtualServerInfos().length > 0)
                {
                    for(int j = 0; j < node.getVirtualServerInfos().length; j++)

                        getSelectedItems(node.getVirtualServerInfos()[j]);

                }
                    return;
            }
            // Servers with no machines only pass the walk down to their sub-servers.
            for(int i = 0; i < node.getVirtualServerInfos().length; i++){

                 getSelectedItems(node.getVirtualServerInfos()[i]);


            }

        }

    }

    public void setEnabledState(boolean flag){
    tree_.setEnabled(flag);



    }

    /**
     * Starts portal fetches and receives their results through the IVirtualMachineListener
     * callbacks, switching the busy indicator on at the start and off in either callback.
     */
    private class VirtualMachinesProvider
            implements IVirtualMachineListener
    {
        public VirtualMachinesProvider()
        {

        }

        /**
         * Passes otmFlag through unchanged; the result arrives later in modelUpdated or
         * portalException.
         */
        public void fetchVirtualMachines(String vmProxyServer,int otmFlag)
        {
            showBusy(true);

            PortalControl.getServerPortal(m_argSupplier).getPolicyPortal()
                    .getAllVMsList(vmProxyServer, this,otmFlag);

        }

        /**
         * Because the Hyper-V bit is ORed in, other bits are kept. For example, an otmFlag of 1 is
         * sent as 5.
         */
        public void fetchHyperVMachine(String vmProxyServer,int otmFlag)
        {
            showBusy(true);

            // flag 4 requests Hyper-V machines
            PortalControl.getServerPortal(m_argSupplier).getPolicyPortal()
                    .getAllVMsList(vmProxyServer.trim(), this,otmFlag | 4);

        }

        public void modelUpdated(VirtualMachineEvent evt) {

            m_virtualMachines = evt.getVMServerList();

            // The busy indicator is hidden before the tree is rebuilt.
            showBusy(false);

            refreshUI(m_virtualMachines);

            // showBusy(false) leaves the cursor unset, so the default cursor is set explicitly
            // here.
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        }

        /**
         * Implement the portalException callback on the IVirtualMachineListener interface
         */
        public void portalException(PortalExceptionEvent evt)
        {
            showBusy(false);

            // The error message is shown in a dialog owned by this pane; the tree stays empty
            // because performBrowse cleared it.
            AttentionDialog.showMessageDialog(VMTreePane.this, evt.getPortalException().getMessage(),
                LocalizedString.VM_BROWSE_DIALOG_TITLE,
                JOptionPane.ERROR_MESSAGE);

            // As in modelUpdated, the cursor is reset after showBusy(false) leaves it unset.
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Shows or hides the wait cursor and the busy animation. A second busy call keeps the existing
     * animation rather than adding another.
     */
    private void showBusy(boolean fBusy)
    {
        Cursor prc = null;

        if (fBusy)
        {
            // This saved cursor lives only in this call, so the false branch below always passes
            // null to setCursor.
            prc = this.getCursor();
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            if(busyAnimation==null)
            {
                busyAnimation = new BusyAnimation();
                busyAnimation.showPane(this);
            }
        }
        else
        {
            // Setting a null cursor lets the component use its parent's cursor. The callbacks then
            // set the default cursor explicitly.
            setCursor(prc);

            if (busyAnimation != null)
            {
                busyAnimation.hidePane();
                busyAnimation = null;
            }
        }
    }

    /**
     * Rebuilds the list of selected machines from the fetched data. The list returned is the
     * shared field itself, so the next call clears it.
     */
    public ArrayList getSelectedVM(){

        counter = 0;
        selected.clear();

        // Before any data arrives, m_virtualMachines is null, and the walk adds nothing.
        getSelectedItems(m_virtualMachines);

        return selected;

    }

    /**
     * Replaces the saved identifiers with a new list. A null array leaves an empty, non-null list,
     * so the matching loops run but match nothing, and removeFromSavedList can be called safely
     * afterwards.
     */
    public void setSavedClients(String[] clients){

          savedList = new ArrayList();
          if(clients != null)
          savedList.addAll(Arrays.asList(clients));

     }



}
