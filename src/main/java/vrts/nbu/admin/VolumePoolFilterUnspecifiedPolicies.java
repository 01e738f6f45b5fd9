package vrts.nbu.admin;

import java.util.ArrayList;
import java.util.List;

import vrts.nbu.VMConstants;
import vrts.nbu.admin.icache.VolumePoolInfo;

/**
 * VolumePoolFilterUnspecifiedPolicies is a specific implemenation of the VolumePoolFilter interface.
 * When filtering the list of VolumePool objects, this implementation will remove the VolumePool of name 'None' as well as any volume pool
 * marked as the scratch pool.
 *
 */

public class VolumePoolFilterUnspecifiedPolicies implements VolumePoolFilter, VMConstants
{
	/**
	 * Process the supplied list of VolumePool objects and return the array back up minus any item which
	 * should not be selectable.
	 *
	 */
	public VolumePoolInfo[] select(VolumePoolInfo[] poolInfos)
	{
		// Returns an empty array, never null, when no pool passes.
		VolumePoolInfo[] insertPoolInfo = new VolumePoolInfo[0];
		List infoList = new ArrayList();

		for (int i = 0; i < poolInfos.length; i++)
		{
			// Matching on "None" is exact and case-sensitive. Pool names must not be null, or
			// equals throws NullPointerException.
			if (!poolInfos[i].getVolumePoolName().equals("None") && !poolInfos[i].isScratchPool())
			{
				infoList.add(poolInfos[i]);
			}
		}

		// Kept pools stay in their input order.
		if (infoList.size() > 0)
		{
			insertPoolInfo = new VolumePoolInfo[infoList.size()];
			infoList.toArray(insertPoolInfo);
		}

		return insertPoolInfo;
	}
}
