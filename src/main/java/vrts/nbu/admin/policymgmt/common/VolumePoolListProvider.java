/*
 * Supplies volume pool names for a storage unit provider and view, given the current filter, which
 * VolumePoolComboBox passes as null until one is set.
 */
package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

public interface VolumePoolListProvider
{

  String[] getVolumePoolList(StorageUnitSelectionProvider storageUnitProvider, BackupPoliciesView view, VolumePoolFilter VolumePoolFilter);
}
