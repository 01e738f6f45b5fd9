package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyEndNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode;
import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.CompositeNode;
import vrts.nbu.admin.policymgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.policymgmt.util.operation.Operation;
import vrts.nbu.admin.policymgmt.util.operation.OperationContext;
import vrts.nbu.admin.policymgmt.util.operation.OperationKey;
import vrts.nbu.admin.policymgmt.util.operation.OperationSet;

/**
 * This class encapsulates information about the current state of the tree
 * and provides methods to determine if specific operations should be
 * enabled/disabled.
 */
public class DefaultOperationContext implements OperationContext {

    private BackupPolicyNode [] selectedNodes_ = null;
    private BackupPolicyNode selectedTreeNode_ = null;

    /**
     * Constructor
     * @param selectedNode the currently selected node
     * @param selectedTreeNode the currently selected tree node
     */
    public DefaultOperationContext(BackupPolicyNode selectedNode,
                                   BackupPolicyNode selectedTreeNode) {
        // A null node leaves selectedNodes_ null, so every selection test below returns false.
        if (selectedNode != null) {
            selectedNodes_ = new BackupPolicyNode [] {selectedNode};
        }
        selectedTreeNode_ = selectedTreeNode;
    }
    
    public DefaultOperationContext(BackupPolicyNode [] selectedNodes,
                                   BackupPolicyNode selectedTreeNode) {
        // The array is kept as given and may be null or empty.
        selectedNodes_ = selectedNodes;
        selectedTreeNode_ = selectedTreeNode;
    }

 
    /**
     * Return the parent operation corresponding to the given key
     * for the class of the currently selected TreeNode.
     */
    public Operation getParentOperation(OperationKey key) {
        Operation op = null;
        if (selectedTreeNode_ != null) {
            // Operation sets are looked up by the exact class of the tree node, so a subclass
            // without its own entry yields null.
            OperationSet opSet =
                OperationFactory.getSharedOperationSetMap().get(selectedTreeNode_.getClass());
            if (opSet != null) {
                op = opSet.getOperation(key);
            }
        }

        return op;
    }
    

    /**
     * Return whether or not there is no current selection.
     */
    public boolean isNoSelection() {
        // "No selection" here means the only selected node is a parent node, not that the
        // selection is empty.
        return (selectedNodes_ != null 
                && selectedNodes_.length == 1
                && selectedNodes_[0] instanceof BackupPolicyParentNode);
    }


    /**
     * Returns whether or not there is a single item selected.
     */
    public boolean isSingleSelection() {
        // Only attributes, class and end nodes count as a single selection. One selected parent
        // node counts as no selection instead.
        return (selectedNodes_ != null 
                && selectedNodes_.length == 1
                && (selectedNodes_[0] instanceof AttributesNode 
                    || selectedNodes_[0] instanceof ClassNode
                    || selectedNodes_[0] instanceof BackupPolicyEndNode));
    }



    /**
     * Return whether there is a multiple selection.
     * @return whether or not there is a multiple selection.
     */
    public boolean isMultipleSelection() {
        return (selectedNodes_ != null && selectedNodes_.length > 1);
    }



    /**
     * Return whether or not the policy resources are loaded.
     */
    public boolean isDataLoaded() {
        boolean isDataLoaded = false;

        // Only the first selected node is consulted, and only when it is a class collection or
        // class node. Otherwise the data counts as not loaded.
        if (selectedNodes_ != null 
            && selectedNodes_.length > 0
            && (selectedNodes_[0] instanceof ClassCollection
                || selectedNodes_[0] instanceof ClassNode)) {
            DefaultPolicyResources resources = (DefaultPolicyResources) 
                selectedNodes_[0].getPolicyResources();
            if (resources != null) {
                isDataLoaded = resources.isModelLoaded(); 
            }
        }
        
        return isDataLoaded;
    }



    /**
     * Return whether or not the data load for the ClassCollection failed.
     */
    public boolean isDataLoadFailure() {
        boolean isDataLoadFailure = false;

        // Load failure is reported only when the first selected node is the class collection
        // itself.
        if (selectedNodes_ != null 
            && selectedNodes_.length > 0
            && selectedNodes_[0] instanceof ClassCollection) {
            DefaultPolicyResources resources = (DefaultPolicyResources) 
                selectedNodes_[0].getPolicyResources();
            if (resources != null) {
                isDataLoadFailure = resources.isModelLoadFailure(); 
            }
        }
        
        return isDataLoadFailure;
    }



    /**
     * Return whether or not software install is supported on the master server.
     */
    public boolean isSoftwareInstallSupportedOnServer() {
        boolean isSoftwareInstallSupported = false;
        
        if (selectedNodes_ != null && selectedNodes_.length > 0) {
            ClassCollection classCollection = 
                selectedNodes_[0].getClassCollection();
            if (classCollection != null) {
                /* For virtual policies, the "client is not supported for software installs" */ 
                if ( (selectedNodes_[0].getAttributes() != null && 
                        (selectedNodes_[0].getAttributes().isUseVirtualMachine() || selectedNodes_[0].getAttributes().isUseHyperVMachine()))) {
                	return false;
                }	
                DefaultPolicyResources resources = (DefaultPolicyResources) 
                    classCollection.getPolicyResources();
                if (resources != null) {
                    isSoftwareInstallSupported = 
                        resources.isSoftwareInstallSupportedOnServer();
                }
            }
        }

        return isSoftwareInstallSupported;
    }



    /**
     * Return whether or not client addition is allowed. Addition is 
     * allowed only if clients are allowed and the client list type is 0.
     */
    public boolean isClientAdditionAllowed() {
        boolean clientAdditionAllowed = false;        
        
        if (selectedNodes_ != null && selectedNodes_.length > 0) {
            AttributesNode attributesNode = 
                selectedNodes_[0].getAttributes();
            if (attributesNode != null) {
                // Addition needs clients to be allowed and a client list type of 0. Missing
                // attributes leave it disallowed.
                clientAdditionAllowed = 
                    (attributesNode.areClientsAllowed()
                     && (attributesNode.getClientListType() 
                         == 0));
            }
        }
        
        return clientAdditionAllowed;
    }

    /**
     * Return if frozen image (advanced client) is enabled for the policy
     */
    public boolean isAdvancedClientEnabled()  {
    	boolean isAvailable = false;
    	
    	if (selectedNodes_ != null && selectedNodes_.length > 0) {
            AttributesNode attributesNode = selectedNodes_[0].getAttributes();
            if (attributesNode != null) {
            	if (attributesNode.getFrozenImage()) {
                	isAvailable = true;
                }
            }
        }
    	
    	return isAvailable;
    }
    

    /**
     * Returns true if automatic client discovery is enabled for the selected polocy.
     */
    public boolean isAutomaticDiscoverySelected() {    	
    	boolean isAutoDiscoveryOn = false;
    	
	   	if (selectedNodes_ != null && selectedNodes_.length > 0 ) {
	   		// Only the first selected node's policy is checked. Its model must be a
	   		// ClassNodeInfoModel.
	   		PolicyInfo info = ((ClassNodeInfoModel)(selectedNodes_[0].
	    	        getClassNode().getModel())).getInfo();
	   		
	   		if ( info != null ) {
	   			isAutoDiscoveryOn = info.getAttributes().isDiscoverySupported();
	   		}
	   	}
	    	
	   	return isAutoDiscoveryOn;
    }
    


    /**
     * Returns if the selected node is a summary node.
     */
    public boolean isSummaryNodeSelected() {
        boolean isSummaryNodeSelected = false;
        
        // A selected tree node decides alone, even if it is not composite. The parent of the first
        // selected node is used only when there is no tree node.
        if (selectedTreeNode_ != null) {
            isSummaryNodeSelected = selectedTreeNode_ instanceof CompositeNode;
        } else if (selectedNodes_ != null && selectedNodes_.length > 0) {
            BackupPolicyParentNode parentNode = selectedNodes_[0].getParent();
            if (parentNode != null) {
                isSummaryNodeSelected = parentNode instanceof CompositeNode;
            }
        }
        
        return isSummaryNodeSelected;
    }






    /**
     * This method returns true if the selection contains
     * an active policy.
     */
    public boolean selectionContainsActivePolicy() {
        boolean containsActivePolicy = false;
        
        if (selectedNodes_ != null && selectedNodes_.length > 0) {
            // The loop stops at the first active policy. A node without attributes leaves the
            // result unchanged.
            for (int i = 0; !containsActivePolicy && i < selectedNodes_.length; 
                 ++i) {
                AttributesNode attributesNode = 
                    selectedNodes_[i].getAttributes();
                if (attributesNode != null) {
                    containsActivePolicy = attributesNode.getActive();
                }
            }
        }
        
        return containsActivePolicy;
    }







    /**
     * This method returns true if the selection contains
     * an inactive policy.
     */
    public boolean selectionContainsInactivePolicy() {
        boolean containsInactivePolicy = false;
        
        if (selectedNodes_ != null && selectedNodes_.length > 0) {
            // Same scan as above but for an inactive policy. Both methods can be true for a mixed
            // selection.
            for (int i = 0; 
                 !containsInactivePolicy && i < selectedNodes_.length; ++i) {
                AttributesNode attributesNode = 
                    selectedNodes_[i].getAttributes();
                if (attributesNode != null) {
                    containsInactivePolicy = !attributesNode.getActive();
                }
            }
        }
        
        return containsInactivePolicy;
    }
    




    /**
     * This method returns true if the selection contains
     * a client that supports software installs.
     */
    public boolean selectionContainsClientSupportingSoftwareInstall() {
        boolean containsClientSupportingSoftwareInstall = false;
        
        // Only the first node's type is checked, but every node is cast to ClientNode, so the
        // selection must hold clients only.
        if (selectedNodes_ != null && selectedNodes_.length > 0
            && selectedNodes_[0] instanceof ClientNode) {
            for (int i = 0; !containsClientSupportingSoftwareInstall 
                     && i < selectedNodes_.length; ++i) {
                containsClientSupportingSoftwareInstall =
                    ((ClientNode) selectedNodes_[i]).
                    isSoftwareInstallSupported();
            }
        }
        
        return containsClientSupportingSoftwareInstall;
    }




    

    /**
     * Returns whether or not backup selections are permitted.
     * Backup selections will be disallowed only in the case of
     * a VM policy
     */
    public boolean isBackupSelectionAllowed() {
    	boolean backupSelectionAllowed = false;	
    	// An empty selection gives false. Otherwise only VM and Hyper-V policies disallow backup
    	// selections.
    	if (selectedNodes_ != null && selectedNodes_.length > 0) {
    		AttributesNode attrNode = selectedNodes_[0].getAttributes();
    		if(attrNode != null && (attrNode.isUseVirtualMachine() || attrNode.isUseHyperVMachine())) {
    			backupSelectionAllowed = false;
    		} else {
    			backupSelectionAllowed = true;
    		}
    	}
    	return backupSelectionAllowed;
    }

    /**
     * Returns false if the selected policy is of class type 4 and its
     * backup selection list type is 4 or 1; true otherwise.
     */
    public boolean selectionContainsUnchangeableBackupSelection() {
    	// Starts true, so an empty selection returns true. Only a first node of class type 4 with
    	// list type 4 or 1 makes it false.
    	boolean containsUnchangeableBackupSelection = true;
    	if (selectedNodes_ != null && selectedNodes_.length > 0) {
    		AttributesNode attrNode = selectedNodes_[0].getAttributes();
    		if (attrNode != null) {
    			int backupSelectionType = attrNode.getBackupSelectionListType();
    			if (attrNode.getClassType() == 4 
    				&& (backupSelectionType == 4 || backupSelectionType == 1)) {
    				containsUnchangeableBackupSelection = false;
    			}
    		}
    	}
    	return containsUnchangeableBackupSelection;
    }
}
