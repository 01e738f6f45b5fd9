/*
 * Keeps one static registry of change dialogs keyed by VMServerHostInfo. VMServerHostAction uses
 * it to reopen the dialog a host already has and to check every dialog before a console state
 * change. The table is created on the first add, so until then every lookup returns null.
 */
package vrts.nbu.admin.devicemgmt.credentials.vmware;

import java.util.Collection;
import java.util.Hashtable;

import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;

public class VMServerDialogManager 
{
	private static Hashtable dialogList = null;
	
	public static AddChgVMServerHostDialog getChangeDialog(VMServerHostInfo hostInfo)
	{
		if(dialogList != null)
		{
			if(dialogList.get(hostInfo) != null)
			{
				return (AddChgVMServerHostDialog)dialogList.get(hostInfo);
			}
			else
				return null;
		}
		return null;
	}
	
	public static void addChangeDialog( VMServerHostInfo hostInfo, AddChgVMServerHostDialog dialog)
	{
		if(dialogList == null)
		{
			dialogList = new Hashtable();
		}
		dialogList.put(hostInfo,dialog);
	}
	
	public static void removeChangeDialog(VMServerHostInfo hostInfo)
	{
		if(dialogList != null)
		{		
			dialogList.remove(hostInfo);
		}
	}
	
	public static Collection getAllChangeDialogs()
	{
		if(dialogList != null)
		{
			// This is the table's live value view, not a copy.
			return dialogList.values();
		}
		else
			return null;
	}

}
