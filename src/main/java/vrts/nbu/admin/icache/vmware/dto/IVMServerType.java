/*
 * Declares the four VM server type ids, their localized labels and one shared VMServerType per id.
 * VMServerType.from_VMServerType maps an id parsed from command output back to these constants,
 * returning VIRTUAL_CENTER for unknown ids, and the command builder writes getId() as the -vm_type
 * value.
 */
package vrts.nbu.admin.icache.vmware.dto;

import vrts.nbu.admin.icache.IName;
import vrts.nbu.admin.icache.LocalizedConstants;

public interface IVMServerType extends IName {

    /**
     * VMServerHostInfo.getKey appends this id to the host name, so one host with two types gives
     * two keys.
     */
    public static final int VIRTUALCENTER_ID = 1;
    public static final int ESXSERVER_ID = 2;
    public static final int VMWARE_RESTORE_ESX_SERVER_ID = 3;
    public static final int VMWARE_VCLOUD_DIRECTOR_ID = 4;

    // the text of VM Server Type
    public static final String VIRTUALCENTER_LABEL = LocalizedConstants.LB_VM_CENTER;
    public static final String ESXSERVER_LABEL = LocalizedConstants.LB_VM_ESX;
    public static final String VMWARE_RESTORE_ESX_SERVER_LABEL = LocalizedConstants.LB_VM_RESTORE_ESX;
    public static final String VMWARE_VCLOUD_DIRECTOR_LABEL = LocalizedConstants.LB_VM_VCLOUD_DIRECTOR;

    /**
     * from_VMServerType returns these same instances.
     */
    public static final IVMServerType VIRTUAL_CENTER = new VMServerType(VIRTUALCENTER_ID, VIRTUALCENTER_LABEL);
    public static final IVMServerType VIRTUAL_ESX = new VMServerType(ESXSERVER_ID, ESXSERVER_LABEL);
    public static final IVMServerType VMWARE_RESTORE_ESX_SERVER = new VMServerType(VMWARE_RESTORE_ESX_SERVER_ID, VMWARE_RESTORE_ESX_SERVER_LABEL);
    public static final IVMServerType VMWARE_VCLOUD_DIRECTOR = new VMServerType(VMWARE_VCLOUD_DIRECTOR_ID, VMWARE_VCLOUD_DIRECTOR_LABEL);
}
