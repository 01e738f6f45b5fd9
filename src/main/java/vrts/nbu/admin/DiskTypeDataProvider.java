/*
 * Builds and caches the list of disk types the console may offer, using license flags read from
 * the master server's global attributes. getDiskTypeProvider hands out one shared instance per
 * argument supplier, and its constructor opens a server portal. getApplicableDiskTypes fills the
 * list on its first call, querying licenses only when asked to, and later calls and getDiskTypes
 * return copies of that same list.
 */
package vrts.nbu.admin;

import java.util.Vector;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.GlobalAttrInfo;
import vrts.nbu.admin.icache.GlobalAttrPortal;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;

/*
 * Supplies the disk types that can be used, depending on the licenses
 * present on the master server.
 */
public class DiskTypeDataProvider implements LocalizedConstants {

    /**
     * Shared instance; it is replaced whenever a different supplier object is passed in.
     */
    private static DiskTypeDataProvider m_provider = null;
    private static UIArgumentSupplier m_uArg;
    protected ServerPortal serverPortal_;
    private GlobalAttrPortal globalAttrPortal_;
    protected boolean hasAdvanceDiskLicense = false;
    protected boolean hasOpenStorageLicense = false;

    private String m_MasterServer;
    
    private Vector diskTypes;

    public static DiskTypeDataProvider getDiskTypeProvider(UIArgumentSupplier argSupplier) 
    {
        if (argSupplier == null)
            throw new IllegalArgumentException("null argSupplier not allowed");
        
        // Suppliers are compared by identity, so an equal but distinct supplier builds a new
        // provider and portal with an empty cache.
        if(m_provider == null || argSupplier != m_uArg)
        {
            m_uArg = argSupplier;
            m_provider = new DiskTypeDataProvider(m_uArg);
        }
        return m_provider;
    }

    private DiskTypeDataProvider(UIArgumentSupplier uArg)
    {
        m_uArg = uArg;
        serverPortal_ = PortalControl.getServerPortal(m_uArg.getSubject(),
                m_uArg.getServerName());
    }

    private void initializedLicenses() throws PortalException{
          globalAttrPortal_ = serverPortal_.getGlobalAttrPortal();
        //get the master server name
        m_MasterServer = serverPortal_.getServerName();

        GlobalAttrInfo gAttrInfo;
        gAttrInfo = globalAttrPortal_.getGlobalAttributes(m_MasterServer);
        hasAdvanceDiskLicense = gAttrInfo.isAdvancedDiskAllowed();
        hasOpenStorageLicense = gAttrInfo.isOpenStorageSTUAllowed();
    
    }

    /**
     * The list is built only once, and after that checkAdvDiskLicense is ignored: a first call
     * with false adds OpenStorage for this instance's whole life without any license query.
     */
    public Vector getApplicableDiskTypes(boolean checkAdvDiskLicense) throws PortalException{
            if(diskTypes == null){
                diskTypes = new Vector();
                diskTypes.addElement( new DeviceType(LB_Basic_disk_type, 1) );
                if(checkAdvDiskLicense) {
                    initializedLicenses();
                    // Either license is enough to offer OpenStorage.
                    if (hasOpenStorageLicense || hasAdvanceDiskLicense){
                        diskTypes.addElement( new DeviceType(LB_OpenStorage, 6) );                    
                    }
                }
                else {
                    diskTypes.addElement( new DeviceType(LB_OpenStorage, 6) );                    
                }                
            }
            // Vector.clone is a shallow copy, so callers may add or remove entries but share the
            // DeviceType objects.
            return (Vector)diskTypes.clone();
    }

    /**
     * diskTypes is only created by getApplicableDiskTypes, so call that first.
     */
    public Vector getDiskTypes() { return (Vector)diskTypes.clone(); }

} // end class
