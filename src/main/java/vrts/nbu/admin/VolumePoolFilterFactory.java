package vrts.nbu.admin;

import java.util.HashMap;

import vrts.nbu.NBUConstants;

/**
 * This class is a factory that returns VolumePoolFilter objects.
 * The decision for which implementation of VolumePool filter to use
 * is based upon the backupPolicyType passed in.
 *
 */

public class VolumePoolFilterFactory implements NBUConstants
{

	/**
	 * Created lazily on the first getInstance call and then shared, so every caller gets the same
	 * filter objects.
	 */
	private static VolumePoolFilterFactory instance = null;
	private HashMap filters = null;

	private VolumePoolFilterFactory()
	{
		filters = new HashMap();
		// HashMap accepts a null key, which holds the fallback filter used for every unlisted
		// policy type.
		filters.put(new Integer(-1), new VolumePoolFilterUnspecifiedPolicies());
		filters.put(new Integer(35), new VolumePoolFilterCatalogPolicies());
		//All policy types that have no filter of their own use the non specific filter.
		//. For that reason the 'default' is implied
	    filters.put(null, new VolumePoolFilterCommonPolicies());
	}

	/**
	 * Singleton implementation
	 */
	public static VolumePoolFilterFactory getInstance()
	{
		if (instance == null)
		{
			instance = new VolumePoolFilterFactory();
		}

		return instance;
	}

	/**
	 * Type 35 gets the catalog filter, -1 the unspecified one, and any other type, e.g. 0, the
	 * common filter.
	 */
	public static VolumePoolFilter createVolumePoolFilter(int backupPolicyType)
	{
		VolumePoolFilter filter = null;
		Integer iBackupPolicyType = new Integer(backupPolicyType);
		VolumePoolFilterFactory factory = VolumePoolFilterFactory.getInstance();

		// containsKey tells an unlisted type apart from a listed one, so unlisted types fall
		// through to the null-key filter.
		if (factory.filters.containsKey(iBackupPolicyType))
		{
			filter = (VolumePoolFilter) factory.filters.get(iBackupPolicyType);
		}
		else
		{
		    filter = (VolumePoolFilter) factory.filters.get(null);
		}

		return filter;
	}

}
