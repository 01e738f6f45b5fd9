package vrts.nbu.admin;

import javax.security.auth.Subject;

import vrts.nbu.NBUConstants;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.VolumePoolInfo;
import vrts.nbu.admin.icache.intf.IVolumePortal;

/**
 * VolumePoolListFactory class will generate a list of volume pools
 * based on the parameters passed in.  This factory relys on the
 * VolumePoolFilter interface to weed out pools which are not desirable
 * for the caller.
 *
 */
public class VolumePoolListFactory implements NBUConstants
{
	/**
	 * Created lazily on the first getInstance call and then shared by every caller.
	 */
	private static VolumePoolListFactory instance = null;

	private VolumePoolListFactory()
	{
	}

	/**
	 * This method returns the default instance for this factory.
	 * In this implementation this class only admits to being a singleton.
	 * @return - VolumePoolListFactory singleton instance
	 */
	public static VolumePoolListFactory getInstance()
	{
		if (instance == null)
		{
			instance = new VolumePoolListFactory();
		}
		return instance;
	}

	/**
	 * This method will create the names of all the volume pools and return
	 * a string array of the names that matched based on the parameters passed in.
	 *
	 * @param subject - JAAS subject
	 * @param serverName - storage unit hosting server name
	 * @param aFilter - VolumePoolFilter instance to be applied
	 * @return - names of the matching volume pools, empty if none
	 */
	public String[] createVolumePoolList(Subject subject, String serverName, VolumePoolFilter aFilter)
	{
		// Uses the media manager data without asking for a refresh.
		return createVolumePoolList(subject, serverName, aFilter, false);
	}

	/**
	 * This method will create the names of all the volume pools and return
	 * a string array of the names that matched based on the parameters passed in.
	 *
	 * @param subject - JAAS subject
	 * @param serverName - storage unit hosting server name
	 * @param aFilter - VolumePoolFilter instance to be applied
	 * @param forceRefresh - refresh flag passed on to getMediaManagerInfo
	 * @return - names of the matching volume pools, empty if none
	 */
	public String[] createVolumePoolList(Subject subject, String serverName, VolumePoolFilter aFilter, boolean forceRefresh)
	{
		// Starts empty, so a null pool list, an empty filter result or a PortalException all
		// return an empty array, never null.
		String[] volumePoolNameList = new String[0];
		// This lookup is outside the try, so the catch below covers only fetching the pools and
		// filtering them.
		IVolumePortal volumePortalRef = PortalControl.getServerPortal(subject, serverName).getVolumePortal();

		try
		{
			VolumePoolInfo[] sourceList = null;
			// aFilter is only used when pools come back, but it must be non-null then.
			sourceList = volumePortalRef.getMediaManagerInfo(forceRefresh).getVolumePools();

			if (sourceList != null)
			{
				//Now weed out the results using the filter implementation specific to this type of backup
				VolumePoolInfo[] insertPoolInfo = aFilter.select(sourceList);

				//All done just return back the array
				if (insertPoolInfo.length > 0)
				{
					// Names keep the order the filter returned.
					volumePoolNameList = new String[insertPoolInfo.length];
					for (int i = 0; i < insertPoolInfo.length; i++)
					{
						volumePoolNameList[i] = insertPoolInfo[i].getVolumePoolName();
					}
				}
			}
		}
		catch (PortalException pe)
		{
			// The error is printed and dropped, so callers can't tell a failure from having no
			// pools.
			pe.printStackTrace();
		}

		return volumePoolNameList;
	}
}
