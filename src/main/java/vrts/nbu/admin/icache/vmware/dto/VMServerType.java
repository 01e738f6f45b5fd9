package vrts.nbu.admin.icache.vmware.dto;

import vrts.nbu.admin.icache.NameObject;

/**
 * This class serve as a DTO that is used to store VM Server Type information.
 */
public class VMServerType extends NameObject implements IVMServerType {
    /**
     * The constructor.
     * 
     * @param id type id
     * @param name type label
     */
    public VMServerType(int id, String name) {
        super(id, name);
    }

    public VMServerType() {
        super();
    }

    /**
     * Returns one of the shared constants, never a new object.
     */
    public static IVMServerType from_VMServerType(int id) {
        switch (id) {
        case IVMServerType.VIRTUALCENTER_ID:
            return IVMServerType.VIRTUAL_CENTER;
        case IVMServerType.ESXSERVER_ID:
            return IVMServerType.VIRTUAL_ESX;
        case IVMServerType.VMWARE_RESTORE_ESX_SERVER_ID:
            return IVMServerType.VMWARE_RESTORE_ESX_SERVER;
        case IVMServerType.VMWARE_VCLOUD_DIRECTOR_ID:
            return IVMServerType.VMWARE_VCLOUD_DIRECTOR;
        // Any unknown id, including 0, becomes VIRTUAL_CENTER instead of failing.
        default:
            return IVMServerType.VIRTUAL_CENTER;
        }
    }
}
