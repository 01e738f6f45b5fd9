/*
 * Builds and caches the list of storage server types a UI session can choose from: BasicDisk with
 * device type 1 first, then one device type 6 entry for each OpenStorage type the server reports.
 * One shared instance is kept per UIArgumentSupplier. getApplicableStorageServerTypes must fill
 * the cache before the index and device-type lookups run, because they read it directly. reset
 * clears the caches, including the static OpenStorage array, so the next call fetches again.
 */
package vrts.nbu.admin;

import java.util.Vector;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.GlobalAttrInfo;
import vrts.nbu.admin.icache.GlobalAttrPortal;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.DGPortalClientHelper;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;

public class  StorageServerTypeProvider implements LocalizedConstants {

    /**
     * Single shared instance, replaced whenever a different supplier object is passed in.
     */
    private static StorageServerTypeProvider m_provider = null;
    private static UIArgumentSupplier m_uArg = null;
    private String m_MasterServer;

    protected ServerPortal serverPortal_;
    private GlobalAttrPortal globalAttrPortal_;
    protected boolean hasAdvanceDiskLicense = false;
    protected boolean hasOpenStorageLicense = false;

    private IDiskGroupDelegate m_DiskGrpDelegate = null;
    private Vector diskTypes =  null;

    // Cached storage server types that are available without a license check.
    private Vector m_importableDiskTypes;
    private String pe_message = null;


    /**
     * Static, so it is shared across instances; the licensed list fills it and the unlicensed list
     * reuses it to avoid a second fetch.
     */
    private static String[] m_OpenStsTypes = null;


    public static StorageServerTypeProvider getStorageServerTypeProvider(UIArgumentSupplier m_uArg) {
        if ( m_uArg == null ) {
            throw new IllegalArgumentException("null argSupplier not allowed");
        }
        // Compared by reference: an equal but distinct supplier still builds a new provider
        // against that supplier's subject and server.
        if (m_provider == null || m_uArg != StorageServerTypeProvider.m_uArg) {
            StorageServerTypeProvider.m_uArg = m_uArg;
            m_provider = new StorageServerTypeProvider(StorageServerTypeProvider.m_uArg);
        }
        return m_provider;
    }

    private StorageServerTypeProvider(UIArgumentSupplier m_uArg) {
        StorageServerTypeProvider.m_uArg = m_uArg;
        serverPortal_ = PortalControl.getServerPortal(StorageServerTypeProvider.m_uArg.getSubject(), StorageServerTypeProvider.m_uArg.getServerName());
        m_DiskGrpDelegate = serverPortal_.getDiskGroupDelegate();
    }

    /**
     * Checks the license status from the master server.
     *
     */
    private void initializedLicenses() throws PortalException {
        // Reads both license flags from the global attributes of the server this portal is
        // connected to.
        globalAttrPortal_ = serverPortal_.getGlobalAttrPortal();
        m_MasterServer    = serverPortal_.getServerName();
        GlobalAttrInfo gai = globalAttrPortal_.getGlobalAttributes(m_MasterServer);
        hasAdvanceDiskLicense = gai.isAdvancedDiskAllowed();
        hasOpenStorageLicense = gai.isOpenStorageSTUAllowed();
    }

    public void reset()  {
        diskTypes =  null;
        m_OpenStsTypes = null;
        m_importableDiskTypes = null;
    }

    public Vector getApplicableStorageServerTypes() throws PortalException {
        if (diskTypes == null) {
            diskTypes =  new Vector();
            diskTypes.addElement(new StorageServerType(LB_Basic_disk_type, 1, "BasicDisk"));

            initializedLicenses();

            // Passes device type 6 to narrow the reported OpenStorage server list to type strings,
            // which are kept in the static array for reuse.
            m_OpenStsTypes = DGPortalClientHelper.listStorageSTSTypesOfType(m_DiskGrpDelegate.fetchOpenStorageServerList(), 6);
            for (int i=0; i<m_OpenStsTypes.length; i++) {
                diskTypes.addElement(new StorageServerType(LB_OpenStorage, 6, m_OpenStsTypes[i]));
            }
        }
        // Returns a shallow copy so callers can add or remove entries without changing the cache.
        return (Vector) diskTypes.clone();
    }

    public Vector getStorageServerTypesWithoutLicense() {

        if (m_importableDiskTypes == null) { // Loaded only once
            m_importableDiskTypes =  new Vector();
            m_importableDiskTypes.addElement(new StorageServerType(LB_Basic_disk_type, 1, "BasicDisk"));

            // Reuses the types already fetched by getApplicableStorageServerTypes when present,
            // and otherwise fetches them here; on a PortalException only BasicDisk is kept and the
            // message is saved for getPortalException.
            if (m_OpenStsTypes == null) {

                try {
                    String[] sts = DGPortalClientHelper.listStorageSTSTypesOfType(m_DiskGrpDelegate.fetchOpenStorageServerList(), 6);
                    for (int i=0; i<sts.length; i++) {
                        m_importableDiskTypes.addElement(new StorageServerType(LB_OpenStorage, 6, sts[i]));
                    }
                } catch (PortalException pe) {
                    pe_message = pe.getLocalizedMessage();
                }
            } else {
                for (int i=0; i<m_OpenStsTypes.length; i++) {
                    m_importableDiskTypes.addElement(new StorageServerType(LB_OpenStorage, 6, m_OpenStsTypes[i]));
                }
            }
        }
        // Returns the cached vector itself, so changes made by the caller persist until reset.
        return m_importableDiskTypes;
    }

    public String[] getOpenStorageTypes() {
        return m_OpenStsTypes;
    }

    public Vector getDiskTypes() {
        // Throws NullPointerException if called before getApplicableStorageServerTypes or after
        // reset.
        return (Vector) diskTypes.clone();
    }

    public Vector getBasicDiskTypes() {
        Vector dt =  new Vector();
        dt.addElement(new StorageServerType(LB_Basic_disk_type, 1, "BasicDisk"));
        return dt;
    }

    public String getStorageServerType(int index) {
        return  ((StorageServerType) diskTypes.elementAt(index)).storageServerType;
    }

    public boolean isValid(int deviceType) {
        return getSUIndex(deviceType) != -1;
    }

    public int getSTSTypeIndex(String stsType) {
        int sts_index = -1;
        for (int i = 0; i < diskTypes.size(); ++i) {
            // Compares against the getter's output, so a cloud-prefixed entry matches its stripped
            // name; returns the first match, or -1.
            if (stsType.equals(((StorageServerType) diskTypes.elementAt(i)).getStorageServerType())) {
                sts_index = i;
                break;
            }
        }

        return sts_index;
    }

    public String getSTSTypeForDevice(int deviceType) {
        int index = getSUIndex(deviceType);
        // Falls back to BasicDisk when no entry has the device type, for example 6 when no
        // OpenStorage types were reported; device type 1 finds index 0 and also yields BasicDisk.
        if (index >= 0){
            return getStorageServerType(index);
        }
        return "BasicDisk";
    }

    private int getSUIndex(int deviceType) {

        int su_index = -1;
        // Linear scan that returns the first index whose device type matches, so with several type
        // 6 entries only the first is found.
        for (int i = 0; i < diskTypes.size(); ++i) {
            if (deviceType == ((StorageServerType) diskTypes.elementAt(i)).deviceType) {
                    su_index = i;
                    break;
            }
        }

        return su_index;
    }
    
    //Getter for the pe_message
    public String getPortalException() {
    	return pe_message;
    }
    
    //Resetter for the pe_message
    public void resetPortalException() {
    	pe_message = null;
    }

}
