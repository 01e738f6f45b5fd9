/*
 * Holds one node of a virtual-server tree: a server's name, type, flag bits, cache time and error
 * text, plus arrays of its guest machines (VmMachineInfo) and child servers. The constructor
 * taking a VMVirtualServerInfo converts a whole subtree at once, recursing through childSeq and
 * wrapping each vmGuests entry, so building the root builds every descendant. The flag bit with
 * value 8 drives both isInaccessible and the editable state passed to setEditable. isInaccessible
 * in turn picks between normal and inaccessible icons in getIcon and lets toString fall back to
 * the error text. Getters and setters synchronize on the instance; toString and getIcon do not,
 * but they read through synchronized getters.
 */
package vrts.nbu.admin.policymgmt;

import Symantec.NetBackup.SL.VMServerMgmt.NBU_7_5_0.VMVirtualMachineInfo;
import Symantec.NetBackup.SL.VMServerMgmt.VMVirtualServerInfo;

import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;

public class VMVirtualMachineServerInfo extends BaseVMInfo implements LocalizedConstants
{

	private String vServerName = null;
	private VMServerType type = null;
	/**
	 * With the default -1 every bit is set, so an instance from the no-argument constructor
	 * reports isInaccessible true until flags are assigned.
	 */
	private long flags = -1;
	private VmMachineInfo[] virtualMachineInfos = null;
	private VMVirtualMachineServerInfo[] virtualServerInfos = null;
	private long cacheTime = -1;
	private boolean Inaccessible = false;
	private String errorString = null;

	/**
	 * Constructor
	 *
	 * @param vServerName                name of the virtual server
	 * @param type                       type of the virtual server
	 * @param flags                      flags of the virtual server
	 * @param vmMachineInfo              virtual machines of the virtual server
	 * @param vMVirtualMachineServerInfo child servers of the virtual server
	 */
	public VMVirtualMachineServerInfo(String vServerName, VMServerType type, long flags, VmMachineInfo[] vmMachineInfo, VMVirtualMachineServerInfo[] vMVirtualMachineServerInfo)
	{
		// The arrays are stored as given, and editable state is left untouched because setFlags is
		// not called here.
		this.vServerName = vServerName;
		this.type = type;
		this.flags = flags;

		this.virtualMachineInfos = vmMachineInfo;
		this.virtualServerInfos = vMVirtualMachineServerInfo;

	}

	public VMVirtualMachineServerInfo()
	{
		super();

	}

	/**
	 * flags is assigned before the isInaccessible check below, which reads it. Each vmGuests
	 * element is cast through Object to VMVirtualMachineInfo, so an element of another class
	 * throws ClassCastException. A null vmGuests or childSeq throws NullPointerException at
	 * .length.
	 */
	public VMVirtualMachineServerInfo(VMVirtualServerInfo vit)
	{
		this.type = new VMServerType(String.valueOf(vit.type));
		this.flags = vit.flags;
		this.vServerName = vit.vServerName;

		cacheTime = vit.cacheTime;
		errorString = vit.errorString;

		// Same rule as setFlags: flags 0x8 makes the node editable, while flags 0x3 (0x3 & 8 = 0)
		// makes it not editable.
		if (isInaccessible())
		{
			this.setEditable(true);
		}
		else
		{
			this.setEditable(false);
		}
		virtualMachineInfos = new VmMachineInfo[vit.vmGuests.length];
		for (int i = 0; i < vit.vmGuests.length; i++)
		{
			virtualMachineInfos[i] = new VmMachineInfo((VMVirtualMachineInfo) (Object) vit.vmGuests[i]);
		}
		virtualServerInfos = new VMVirtualMachineServerInfo[vit.childSeq.length];
		for (int i = 0; i < vit.childSeq.length; i++)
		{
			virtualServerInfos[i] = new VMVirtualMachineServerInfo(vit.childSeq[i]);
		}
	}

	/**
	 * Shares the source's guest array reference rather than building new VmMachineInfo objects;
	 * child servers stay null and editable state is not set.
	 */
	public VMVirtualMachineServerInfo(VMVirtualMachineServerInfo svimi)
	{
		this.type = new VMServerType(String.valueOf(svimi.type));
		this.flags = svimi.flags;
		this.vServerName = svimi.vServerName;
		cacheTime = svimi.cacheTime;
		errorString = svimi.errorString;
		this.setVirtualMachineInfos(svimi.getVirtualMachineInfos());

	}

	public VMVirtualMachineServerInfo(VMVirtualMachineServerInfo[] svimi)
	{
		for (int i = 0; i < svimi.length; i++)
		{
			this.type = new VMServerType(String.valueOf(svimi[i].type));
			this.flags = svimi[i].flags;
			this.vServerName = svimi[i].vServerName;
			cacheTime = svimi[i].cacheTime;
			errorString = svimi[i].errorString;
			this.setVirtualMachineInfos(svimi[i].getVirtualMachineInfos());

		}
	}

	synchronized public String getVServerName()
	{
		return vServerName;
	}

	synchronized public void setVServerName(String virtualServerName)
	{
		this.vServerName = virtualServerName;
	}

	synchronized public VMServerType getType()
	{
		return type;
	}

	synchronized public void setType(VMServerType type)
	{
		this.type = type;
	}

	synchronized public long getFlags()
	{
		return flags;
	}

	/**
	 * Keeps editable in step with the inaccessible bit whenever flags change through this setter.
	 * Example: setFlags(12) gives 12 & 8 = 8, so editable is true; setFlags(4) gives 0, so it is
	 * false.
	 */
	synchronized public void setFlags(long flags)
	{
		this.flags = flags;
		// 8 marks the server as inaccessible
		if ((flags & 8L) != 0)
		{
			this.setEditable(true);
		}
		else
		{
			this.setEditable(false);
		}

	}

	synchronized public VmMachineInfo[] getVirtualMachineInfos()
	{
		return virtualMachineInfos;
	}

	synchronized public void setVirtualMachineInfos(VmMachineInfo[] virtualMachineInfos)
	{
		this.virtualMachineInfos = virtualMachineInfos;
	}

	synchronized public VMVirtualMachineServerInfo[] getVirtualServerInfos()
	{
		return virtualServerInfos;
	}

	synchronized public void setVirtualServerInfos(VMVirtualMachineServerInfo[] virtualServerInfos)
	{
		this.virtualServerInfos = virtualServerInfos;
	}

	/**
	 * The name wins when present. With no name, an inaccessible node shows its error text, which
	 * may itself be null; any other node shows an empty string.
	 */
	public String toString()
	{
		if (this.getVServerName() != null)
			return this.getVServerName();
		else if (isInaccessible())
		{
			return this.getErrorString();
		}
		else
			return "";
	}

	synchronized public long getCacheTime()
	{
		return cacheTime;
	}

	synchronized public void setCacheTime(long cacheTime)
	{
		this.cacheTime = cacheTime;
	}

	/**
	 * The parameter shadows the type field. Data centers, virtual center servers, ESX and Hyper-V
	 * servers switch to an inaccessible variant when isInaccessible is true, while folder, root,
	 * vApp and Hyper-V cluster icons ignore accessibility. An unmatched type keeps the data-center
	 * icon built first, and a null type throws NullPointerException at equals.
	 */
	public ImageIcon getIcon(String type)
	{
		ImageIcon imageIcon;
		imageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_DATA_CENTER)));
		System.out.println("**>> " + type);
		if (type.equals("DATACENTER"))
		{
			if (!isInaccessible())
				imageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_DATA_CENTER)));
			else
				imageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_DATA_CENTER_INACCESSIBLE)));
		}
		else if (type.equals("VIRTUAL_CENTER_SERVER"))
		{
			if (!isInaccessible())
				imageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VIRTUALCENTER)));
			else
				imageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VIRTUALCENTER_INACCESSIBLE)));
		}
		else if (type.equals("ESX_SERVER"))
		{
			if (!isInaccessible())
				imageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_EXS_SERVER)));
			else
				imageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_EXS_SERVER_INACCESSIBLE)));
		}
		else if (type.equals("HYPERV_SERVER"))
		{
			if (!isInaccessible())
				imageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VIRTUAL_MACHINE)));
			else
				imageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VIRTUAL_MACHINE_INACCESSIBLE)));
		}
		else if (type.equals("VMWARE_FOLDER"))
		{
			imageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VM_FOLDER)));
		}
		else if (type.equals("ROOT"))
		{
			imageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_ROOT_HOST)));
		}
		else if (type.equals("VMWARE_VAPP"))
		{
			imageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.VM_VAPPS)));

		}
		else if (type.equals("HYPERV_CLUSTER"))
		{
			imageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_HOST_CLUSTUR)));
		}
		else if (type.equals("VMWARE_CLUSTER"))
		{
			if (!isInaccessible())
				imageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VMWARE_CLUSTUR)));
			else
				imageIcon = new ImageIcon(Util.getImage(Util.getURL(vrts.nbu.admin.devicemgmt.credentials.vmware.LocalizedConstants.GF_VMWARE_CLUSTUR)));
		}
		return imageIcon;

	}

	/**
	 * Derived only from flags with mask 8L: flags 9 gives 9 & 8 = 8, so true; flags 7 gives 0, so
	 * false.
	 */
	synchronized public boolean isInaccessible()
	{
		if ((getFlags() & 8L) != 0)
			return true;
		else
			return false;
	}

	synchronized public void setInaccessible(boolean b)
	{
		Inaccessible = b;
	}

	/**
	 * @return Returns the errorString.
	 */
	synchronized public String getErrorString()
	{
		return errorString;
	}

	/**
	 * @param errorString The errorString to set.
	 */
	synchronized public void setErrorString(String errorString)
	{
		this.errorString = errorString;
	}

}
