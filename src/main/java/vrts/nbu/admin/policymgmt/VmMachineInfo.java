/*
 * Carries the attributes of one guest virtual machine, filled from a service-layer
 * VMVirtualMachineInfo, from another VmMachineInfo, or through setters. Several getters derive
 * their answer from bits of flag rather than from the stored field alone, writing the derived
 * label back into the field before returning it. The data center, virtual center and ESX server
 * getters instead walk up the CheckboxTreeNode ancestors of this machine's tree node to the
 * nearest VMVirtualMachineServerInfo of the matching type. Those three therefore return names only
 * after the object has been attached to a tree node. Most accessors synchronize on the instance;
 * the DNS name, resource pool and template accessors do not.
 */
package vrts.nbu.admin.policymgmt;

import Symantec.NetBackup.SL.VMServerMgmt.NBU_7_5_0.VMVirtualMachineInfo;

import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.policymgmt.common.CheckboxTreeNode;

public class VmMachineInfo extends BaseVMInfo implements LocalizedConstants
{
	private String virtualMachineName;
	private String ipAddress;
	private String vmBIOSUUID;
	private String vmInstanceUUID;
	private String vmHardware;
	private String vmOS;
	private String moreF;
	/**
	 * Stays -1 until copied from a source object or set.
	 */
	private long discoveredTime = -1;
	private String hostName = null;
	/**
	 * Default label returned while flag bit 4 is clear and no setter has changed it.
	 */
	private String highlyAvailable = LB_highlyAvailable_NO;
	/**
	 * Bit field read by the getters: 1 for power state, 8 for RDM, 4 for high availability, 0x04,
	 * 0x10 and 0x20 for change tracking, and 0x200 for template.
	 */
	private int flag;
	private String rdmStatus = LB_rdmStatus_NO;
	private String changeStatusTrack = vrts.nbu.admin.FrozenImageLocalizedStrings.LB_changeStatusTrack_NotEnabled;
	private String changeTrackingSupport = "";
	private String dataCenter = "";
	private String virtualCenter = "";
	private String eSxServer = "";
	/**
	 * Returned as is while flag bit 1 is clear.
	 */
	private String powerState = "OFF";
	private String dataStore = null;
	private String dnsName = "";
	private String resourcePool = "";
	private String tempalate = "NO";

	public VmMachineInfo()
	{
	}

	public VmMachineInfo(String virtualMachineName, String ipAddress,
			String vmBIOSUUID, String vmHardware, String vmOS, String moreF,
			int flag) {
		this.virtualMachineName = virtualMachineName;
		this.ipAddress = ipAddress;
		this.vmBIOSUUID = vmBIOSUUID;
		this.vmHardware = vmHardware;
		this.vmOS = vmOS;
		this.moreF = moreF;
		this.flag = flag;
	}
	
	/**
	 * Maps the service-layer fields one to one, and moreF is always set to "". Labels such as
	 * power state and RDM status are not stored here; their getters compute them from flag.
	 */
	public VmMachineInfo(VMVirtualMachineInfo vminfo)
	{
		this.hostName 			= vminfo.vmHostName;
		this.dataStore			= vminfo.vmDataStore;
		this.discoveredTime 	= vminfo.discoverdTime;
		this.virtualMachineName = vminfo.vmDisplayName;
		this.ipAddress 			= vminfo.vmipaddr;
		this.vmBIOSUUID 		= vminfo.vmuuid;
		this.vmInstanceUUID 	= vminfo.vmInstanceUUID;
		this.vmHardware 		= vminfo.vmHardware;
		this.vmOS 				= vminfo.vmOS;
		this.moreF 				= "";
		this.flag 				= vminfo.flags;
		this.dnsName 			= vminfo.vmDNSName;
		this.resourcePool 		= vminfo.vmResourcePool;
	}
	
	/**
	 * Reads the source through its synchronized getters, except vmHardware, which is read
	 * directly. moreF is set to "" rather than copied.
	 */
	public VmMachineInfo(VmMachineInfo vminfo)
	{
		this.hostName 			= vminfo.getHostName();		
		this.dataStore		 	= vminfo.getDataStore();
		this.discoveredTime 	= vminfo.getDiscoveredTime();
		this.virtualMachineName =  vminfo.getVirtualMachineName();
		this.ipAddress 			= vminfo.getIpAddress();
		this.vmBIOSUUID 		= vminfo.getVmBIOSUUID();
		this.vmInstanceUUID 	= vminfo.getVmInstanceUUID();
		this.vmHardware 		= vminfo.vmHardware;
		this.vmOS 				= vminfo.getVmOS();
		this.moreF 				= "";
		this.flag 				= vminfo.getFlag();
	}

	synchronized public String getVirtualMachineName()
	{
		return virtualMachineName;
	}

	synchronized public void setVirtualMachineName(String virtualMachineName)
	{
		this.virtualMachineName = virtualMachineName;
	}

	synchronized public String getIpAddress()
	{
		return ipAddress;
	}

	synchronized public void setIpAddress(String ipAddress)
	{
		this.ipAddress = ipAddress;
	}

	synchronized public String getVmBIOSUUID()
	{
		return vmBIOSUUID;
	}

	synchronized public void setVmBIOSUUID(String vmBIOSUUID)
	{
		this.vmBIOSUUID = vmBIOSUUID;
	}

	synchronized public String getVmInstanceUUID()
	{
		return vmInstanceUUID;
	}
	
	synchronized public void setVmInstanceUUID(String vmInstanceUUID)
	{
		this.vmInstanceUUID = vmInstanceUUID;
	}
	
	synchronized public String getVmHardware()
	{
		return vmHardware;
	}

	synchronized public void setVmHardware(String vmHardware)
	{
		this.vmHardware = vmHardware;
	}

	synchronized public String getVmOS()
	{
		return vmOS;
	}

	synchronized public void setVmOS(String vmOS)
	{
		this.vmOS = vmOS;
	}

	synchronized public String getMoreF()
	{
		return moreF;
	}

	synchronized public void setMoreF(String moreF)
	{
		this.moreF = moreF;
	}

	/**
	 * Bit 1 of flag forces "ON" and stores it. Example: flag 3 gives 3 & 1 = 1, so "ON". With the
	 * bit clear, the stored value is returned: the default "OFF" or whatever setPowerState gave.
	 */
	synchronized public String getPowerState() {
		if ((flag & 1) != 0)	
			powerState = "ON";
		return powerState;
	}

	synchronized public void setPowerState(String powerState) {
		this.powerState = powerState;
	}

	public String toString()
	{

		return this.getVirtualMachineName();
	}

	synchronized public long getDiscoveredTime()
	{
		return discoveredTime;
	}

	synchronized public void setDiscoveredTime(long discoveredTime)
	{
		this.discoveredTime = discoveredTime;
	}

	synchronized public String getHostName()
	{
		return hostName;
	}

	synchronized public void setHostName(String hostName)
	{
		this.hostName = hostName;
	}
	
	synchronized public String getDataStore()
	{
		return dataStore;
	}

	synchronized public void setDataStore(String dataStore)
	{
		this.dataStore = dataStore;
	}
	
	synchronized public int getFlag()
	{
		return flag;
	}

	synchronized public void setFlag(int flag)
	{
		this.flag = flag;
	}

	synchronized public String getRdmStatus()
	{
		// Bit 8 yields LB_rdmStatus_YES; otherwise the stored value is returned, LB_rdmStatus_NO
		// by default.
		if ((this.flag & 8) != 0)
		{
			rdmStatus = LB_rdmStatus_YES;
		}
		return rdmStatus;
	}

	synchronized public void setRdmStatus(String rdmStatus)
	{
		this.rdmStatus = rdmStatus;
	}

	synchronized public String getChangeStatusTrack()
	{
		// Mask 0x14 tests bits 0x10 and 0x04 together, so either one gives Enabled. Example: flag
		// 0x10 gives Enabled, while flag 0x20 gives 0x20 & 0x14 = 0, so the stored value
		// (NotEnabled by default) is returned.
		if ((this.flag & 0x14) != 0)
		{
			changeStatusTrack = vrts.nbu.admin.FrozenImageLocalizedStrings.LB_changeStatusTrack_Enabled;
		}
		
		return changeStatusTrack;
	}

	synchronized public void setChangeStatusTrack(String changeStatusTrack)
	{
		this.changeStatusTrack = changeStatusTrack;
	}

	/**
	 * Without bit 0x10 the answer is NotApplicable; with it, bit 0x20 picks Enabled or NotEnabled.
	 * Example: 0x30 gives Enabled, 0x10 gives NotEnabled and 0x20 gives NotApplicable. The field
	 * is overwritten on every call, so a value passed to setChangeTrackingSupport is never what
	 * this returns.
	 */
	synchronized public String getChangeTrackingSupport()
	{
		if ((this.flag  & 0x10) != 0)
		{
			if ((this.flag  & 0x20) != 0)
				changeTrackingSupport = vrts.nbu.admin.FrozenImageLocalizedStrings.LB_changeStatusTrack_Enabled;
			else
				changeTrackingSupport = vrts.nbu.admin.FrozenImageLocalizedStrings.LB_changeStatusTrack_NotEnabled;
		}
		else
		{
			changeTrackingSupport = LB_changeTrackingSupport_NotApplicable;
		}
		
		return changeTrackingSupport;
	}

	synchronized public void setChangeTrackingSupport(String changeTrackingSupport)
	{
		this.changeTrackingSupport = changeTrackingSupport;
	}

	/**
	 * The value is recomputed from the tree on every call, so the field only mirrors the last
	 * lookup. The type string must equal VMServerType.getType() exactly.
	 */
	synchronized public String getDataCenter()
	{
		dataCenter = this.getEsxVirtualCenterDataCenterValues("DATACENTER");
		return dataCenter;
	}

	synchronized public String getVirtualCenter()
	{
		virtualCenter = this.getEsxVirtualCenterDataCenterValues("VIRTUAL_CENTER_SERVER");
		return virtualCenter;
	}
	synchronized public String getESxServer()
	{
		eSxServer = this.getEsxVirtualCenterDataCenterValues("ESX_SERVER");
		return eSxServer;
	}

	/**
	 * Walks up the tree from this machine's node and returns the name of the
	 * first server of the given type, or an empty string if there is none.
	 */
	private String getEsxVirtualCenterDataCenterValues(String type)
	{
		CheckboxTreeNode chkbtnode = null;
		VMVirtualMachineServerInfo temp = null;
		// A machine not yet attached to a tree returns "" without searching.
		if (this.getTreeNode() != null)
		{
			// The casts assume every node on the path up is a CheckboxTreeNode; any other node
			// type throws ClassCastException.
			chkbtnode = (CheckboxTreeNode) this.getTreeNode();
			while (true)
			{
				// The starting node is tested first, then each parent in turn; nodes holding other
				// user objects are skipped.
				if (chkbtnode.getUserObject() instanceof VMVirtualMachineServerInfo)
				{
					temp = (VMVirtualMachineServerInfo) chkbtnode.getUserObject();
					final String typeStr = temp.getType().getType();
					if (typeStr.equals(type))
					{
						return temp.getVServerName();
					}
				}
				// Stopping at the root ends the walk when no ancestor matches, so the nearest
				// match wins. Example: for a machine under an ESX host under a data center,
				// "DATACENTER" skips the ESX node and returns the data center's name.
				if (chkbtnode.isRoot())
				{
					break;
				}
				chkbtnode = (CheckboxTreeNode) chkbtnode.getParent();
			}
		}
		return "";
	}

	synchronized public String getHighlyAvailable()
	{
		if ((this.flag & 4) != 0)
		{
			highlyAvailable = VmMachineInfo.LB_highlyAvailable_YES;
		}
		
		return highlyAvailable;
	}

	synchronized public void setHighlyAvailable(String highlyAvailable)
	{
		// Bit 4 overrides the argument: while it is set, the field becomes YES whatever value is
		// passed.
		if ((this.flag & 4) != 0)
		{
			this.highlyAvailable = VmMachineInfo.LB_highlyAvailable_YES;
		}
		else
		{
			this.highlyAvailable = highlyAvailable;
		}
	}

	/**
	 * @return Returns the dnsName.
	 */
	public String getDnsName()
	{
		return dnsName;
	}

	/**
	 * @param dnsName
	 *            The dnsName to set.
	 */
	public void setDnsName(String dnsName)
	{
		this.dnsName = dnsName;
	}

	/**
	 * @return Returns the resourcePool.
	 */
	public String getResourcePool()
	{
		return resourcePool;
	}

	/**
	 * @param resourcePool
	 *            The resourcePool to set.
	 */
	public void setResourcePool(String resourcePool)
	{
		this.resourcePool = resourcePool;
	}
	
	/**
	 * @return Returns the template status.
	 */
	public String getTempelate()
	{
		// Bit 0x200 reuses the LB_highlyAvailable_YES label. Otherwise the stored value is
		// returned: "NO" by default or whatever setTempelate gave.
		if ((this.flag & 0x200) != 0)
		{
			tempalate = VmMachineInfo.LB_highlyAvailable_YES;
		}
		return tempalate;
	}

	/**
	 * @param tempalate
	 *            The template status to set.
	 */
	public void setTempelate(String tempalate)
	{
		this.tempalate = tempalate;
	}
}
