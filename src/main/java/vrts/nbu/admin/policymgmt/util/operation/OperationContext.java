/*
 * Exposes the selection and server state that Operation implementations query. It also supplies
 * getParentOperation, which OperationSet calls to find the operation whose enabled state gates
 * certain keys; a null return there disables the key.
 */
package vrts.nbu.admin.policymgmt.util.operation;

public interface OperationContext {
    
    public Operation getParentOperation(OperationKey operationKey);
    
    public boolean isNoSelection();
    public boolean isSingleSelection();
    public boolean isMultipleSelection();
    public boolean isDataLoaded();
    public boolean isDataLoadFailure();
    public boolean isSoftwareInstallSupportedOnServer();
    public boolean isClientAdditionAllowed();
    public boolean isAdvancedClientEnabled();
    public boolean isSummaryNodeSelected();
    public boolean selectionContainsActivePolicy();
    public boolean selectionContainsInactivePolicy();
    public boolean selectionContainsClientSupportingSoftwareInstall();
    public boolean isAutomaticDiscoverySelected();
    public boolean isBackupSelectionAllowed();
    public boolean selectionContainsUnchangeableBackupSelection();
}
