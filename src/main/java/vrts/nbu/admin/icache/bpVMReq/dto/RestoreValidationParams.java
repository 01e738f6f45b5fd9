/*
 * Holds the settings of one virtual machine restore as a mutable bag of fields: destination proxy,
 * target server, data centre, folder, datastore, resource pool, identity and overwrite options,
 * per-disk datastore rows, selected networks, and a second group of vCloud targets with their own
 * flags. Every field is read and written only through a matching getter and setter that stores or
 * returns the value as given, with no checks. Callers may fill it in any order, and nothing here
 * keeps the vCloud fields in step with vCloudRestore.
 */
package vrts.nbu.admin.icache.bpVMReq.dto;

import java.util.ArrayList;
import java.util.HashMap;

import vrts.nbu.common.vsphereRestoreWizard.VmdkTableRowData;

public class RestoreValidationParams {
    /**
     * Reference fields start as null and stay null until their setter runs, so readers must handle
     * null for any value the caller did not supply.
     */
    private String destinationPoxyServer;
    private String virtualMachine;
    private String vcorEsxServer;
    private String dataCentre;
    private String folder;
    private String dataStore;
    private String resourcePoolorvApp;
    private boolean overWriteVM;
    private boolean performIdentityRestore;
    private String uuid;
    /**
     * Kept separately from vcorEsxServer; setting either one leaves the other unchanged.
     */
    private String esxServer;
    /**
     * Raw map with no declared key or value types, so whatever the caller stores comes back
     * unchanged from getDsRequirement and its entries must be cast on read.
     */
    private HashMap dsRequirement;
    private String transferTypeValue;
    private ArrayList<VmdkTableRowData> fileDataStoreArray;
    /**
     * Raw list with no element type; elements come back as plain objects and the reader must cast
     * them.
     */
    private ArrayList selectedNetworkList;

    private String vCloudServer;
    private String vCloudOrganization;
    private String vCloudOrgvDC;
    private String vCloudvApp;
    private String vCloudVM;
    private String vCloudCatalog;
    
    /**
     * These flags read false until their setters are called, so an object whose vCloud setters
     * were never used reports no vCloud restore, no existing vApp target and no vApp overwrite.
     */
    private boolean vCloudRestore;
    private boolean restoreToExistingvApp;
    private boolean vCloudOverWritevApp;
    /**
     * Stored apart from dataStore; setting this flag does not clear or change the named datastore,
     * so both can be set at once.
     */
    private boolean largestAvailableSpaceDataStore;
    
    
    public String getDestinationPoxyServer() {
        return destinationPoxyServer;
    }
    public void setDestinationPoxyServer(String destinationPoxyServer) {
        this.destinationPoxyServer = destinationPoxyServer;
    }
    public String getVirtualMachine() {
        return virtualMachine;
    }
    public void setVirtualMachine(String virtualMachine) {
        this.virtualMachine = virtualMachine;
    }
    public String getVcorEsxServer() {
        return vcorEsxServer;
    }
    public void setVcorEsxServer(String vcorEsxServer) {
        this.vcorEsxServer = vcorEsxServer;
    }
    public String getDataCentre() {
        return dataCentre;
    }
    public void setDataCentre(String dataCentre) {
        this.dataCentre = dataCentre;
    }
    public String getFolder() {
        return folder;
    }
    public void setFolder(String folder) {
        this.folder = folder;
    }
    public String getDataStore() {
        return dataStore;
    }
    public void setDataStore(String dataStore) {
        this.dataStore = dataStore;
    }
    public String getResourcePoolorvApp() {
        return resourcePoolorvApp;
    }
    public void setResourcePoolorvApp(String resourcePoolorvApp) {
        this.resourcePoolorvApp = resourcePoolorvApp;
    }
    public boolean isOverWriteVM() {
        return overWriteVM;
    }
    public void setOverWriteVM(boolean overWriteVM) {
        this.overWriteVM = overWriteVM;
    }
    public boolean isPerformIdentityRestore() {
        return performIdentityRestore;
    }
    public void setPerformIdentityRestore(boolean performIdentityRestore) {
        this.performIdentityRestore = performIdentityRestore;
    }
    public String getUuid() {
        return uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    public String getTransferTypeValue() {
        return transferTypeValue;
    }
    public void setTransferTypeValue(String transferTypeValue) {
        this.transferTypeValue = transferTypeValue;
    }
    public String getEsxServer() {
        return esxServer;
    }
    public void setEsxServer(String esxServer) {
        this.esxServer = esxServer;
    }
    /**
     * Returns the stored map itself, not a copy, so changes made through the result are seen by
     * every holder of this object.
     */
    public HashMap getDsRequirement() {
        return dsRequirement;
    }
    public void setDsRequirement(HashMap dsRequirement) {
        this.dsRequirement = dsRequirement;
    }
    public ArrayList<VmdkTableRowData> getFileDataStoreArray() {
        return fileDataStoreArray;
    }
    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getFileDataStoreArray.
     */
    public void setFileDataStoreArray(
            ArrayList<VmdkTableRowData> fileDataStoreArray) {
        this.fileDataStoreArray = fileDataStoreArray;
    }
    /**
     * @return the vCloudServer
     */
    public String getVCloudServer() {
        return vCloudServer;
    }
    /**
     * @param cloudServer the vCloudServer to set
     */
    public void setVCloudServer(String cloudServer) {
        vCloudServer = cloudServer;
    }
    /**
     * @return the vCloudOrganization
     */
    public String getVCloudOrganization() {
        return vCloudOrganization;
    }
    /**
     * @param cloudOrganization the vCloudOrganization to set
     */
    public void setVCloudOrganization(String cloudOrganization) {
        vCloudOrganization = cloudOrganization;
    }
    /**
     * @return the vCloudOrgvDC
     */
    public String getVCloudOrgvDC() {
        return vCloudOrgvDC;
    }
    /**
     * @param cloudOrgvDC the vCloudOrgvDC to set
     */
    public void setVCloudOrgvDC(String cloudOrgvDC) {
        vCloudOrgvDC = cloudOrgvDC;
    }
    /**
     * @return the vCloudvApp
     */
    public String getVCloudvApp() {
        return vCloudvApp;
    }
    /**
     * @param cloudvApp the vCloudvApp to set
     */
    public void setVCloudvApp(String cloudvApp) {
        vCloudvApp = cloudvApp;
    }
    /**
     * @return the restoreToExistingvApp
     */
    public boolean isRestoreToExistingvApp() {
        return restoreToExistingvApp;
    }
    /**
     * @param restoreToExistingvApp the restoreToExistingvApp to set
     */
    public void setRestoreToExistingvApp(boolean restoreToExistingvApp) {
        this.restoreToExistingvApp = restoreToExistingvApp;
    }
    /**
     * @return the vCloudVM
     */
    public String getVCloudVM() {
        return vCloudVM;
    }
    /**
     * @param cloudVM the vCloudVM to set
     */
    public void setVCloudVM(String cloudVM) {
        vCloudVM = cloudVM;
    }
    /**
     * @return the vCloudRestore
     */
    public boolean isVCloudRestore() {
        return vCloudRestore;
    }
    /**
     * @param cloudRestore the vCloudRestore to set
     */
    public void setVCloudRestore(boolean cloudRestore) {
        // Only records the flag; the vCloud server, organization, vApp and VM fields are not
        // checked or cleared when it changes, so a false value can sit beside leftover vCloud
        // names.
        vCloudRestore = cloudRestore;
    }
    
    /**
     * @return the vCloudOverWritevApp
     */
    public boolean isVCloudOverWritevApp() {
        return vCloudOverWritevApp;
    }
    /**
     * @param overWritevApp the vCloudOverWritevApp to set
     */
    public void setVCloudOverWritevApp(boolean overWritevApp) {
        vCloudOverWritevApp = overWritevApp;
    }
    /**
     * @return the selectedNetworkList
     */
    public ArrayList getSelectedNetworkList() {
        // Returns the same list object passed to setSelectedNetworkList, or null if it was never
        // set.
        return selectedNetworkList;
    }
    /**
     * @param selectedNetworkList the selectedNetworkList to set
     */
    public void setSelectedNetworkList(ArrayList selectedNetworkList) {
        this.selectedNetworkList = selectedNetworkList;
    }
    public boolean isLargestAvailableSpaceDataStore() {
        return largestAvailableSpaceDataStore;
    }
    public void setLargestAvailableSpaceDataStore(
            boolean largestAvailableSpaceDataStore) {
        this.largestAvailableSpaceDataStore = largestAvailableSpaceDataStore;
    }
    /**
     * @return the vCloudCatalog
     */
    public String getVCloudCatalog() {
        return vCloudCatalog;
    }
    /**
     * @param cloudCatalog the vCloudCatalog to set
     */
    public void setVCloudCatalog(String cloudCatalog) {
        vCloudCatalog = cloudCatalog;
    }
    
}
