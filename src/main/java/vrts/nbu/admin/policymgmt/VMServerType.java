package vrts.nbu.admin.policymgmt;

/**
 * The kind of a node of the virtual server tree, as the server names it: ROOT, DATACENTER,
 * VIRTUAL_CENTER_SERVER, ESX_SERVER, HYPERV_SERVER, VMWARE_FOLDER, VMWARE_VAPP, HYPERV_CLUSTER or
 * VMWARE_CLUSTER.
 */
public class VMServerType
{
	private final String type;

	public VMServerType(String type)
	{
		this.type = type;
	}

	public String getType()
	{
		return type;
	}

	/**
	 * The type name, so that String.valueOf copies a type.
	 */
	public String toString()
	{
		return type;
	}
}
