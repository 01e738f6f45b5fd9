package vrts.nbu.admin;

/**
 * Implementations pick the pool names that suit the storage units chosen through ssp.
 */
public interface VolumePoolListProvider
{
	/**
	 * Returns the list of volume pool names appropriate for the current storage units.
	 */
	String[] getVolumePoolList(StorageUnitSelectionProvider ssp);
}
