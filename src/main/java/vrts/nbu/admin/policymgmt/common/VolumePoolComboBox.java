/*
 * Volume pool combo box that supplies its own pool names to the base combo box by registering
 * itself as that box's provider. Names come from bpVolumePoolProvider on the first request and are
 * then cached. Setting a filter drops the cache, so the next request fetches the filtered set.
 */
package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.admin.StorageUnitSelectionProvider;
import vrts.nbu.admin.VolumePoolFilter;
import vrts.nbu.admin.policymgmt.util.AttributeChange;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

public class VolumePoolComboBox extends vrts.nbu.admin.VolumePoolComboBox implements AttributeChange, vrts.nbu.admin.VolumePoolListProvider
{

  /**
   * Source of the pool names; on each uncached fetch it receives the storage unit provider, the
   * view and the current filter.
   */
  VolumePoolListProvider bpVolumePoolProvider;
  BackupPoliciesView view;
  VolumePoolFilter volumePoolFilter;
  private String[] volumePoolList = null;
  
  public VolumePoolComboBox(VolumePoolListProvider bpVolumePoolProvider, StorageUnitSelectionProvider storageUnitProvider, BackupPoliciesView view)
  {
    super(storageUnitProvider);
    this.bpVolumePoolProvider = bpVolumePoolProvider;
    this.view = view;
    // Registering this object makes the base class call getVolumePoolList below.
    setVolumePoolProvider(this);
  }

  public void addAttributeChangeListener(AttributeChangeListener listener)
  {
    // Attribute listeners are registered as ordinary action listeners on the combo box.
    addActionListener(listener);
  }

  public String[] getVolumePoolList(StorageUnitSelectionProvider storageUnitProvider)
  {
    // A null result is not cached, so the next call asks the provider again; on a cached call, the
    // storage unit provider argument is ignored.
    if(volumePoolList == null) 
    	volumePoolList = bpVolumePoolProvider.getVolumePoolList(storageUnitProvider, view,volumePoolFilter);
    return volumePoolList;
  }

  public void setVolumePoolFilter(VolumePoolFilter volumePoolFilter)
  {
 	// Reset the pool names if filter is set, the next call
	// will pick the filtered set of pool names
	this.volumePoolFilter = volumePoolFilter;
	this.volumePoolList = null;
  }

  public VolumePoolFilter getVolumePoolFilter()
  	{
	return this.volumePoolFilter;
	}

 
}
