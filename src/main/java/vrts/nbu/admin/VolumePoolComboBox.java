package vrts.nbu.admin;

import vrts.common.utilities.LightComboBox;

/**
 * A combo box of the volume pools that suit the chosen storage unit. The pool names come from a
 * VolumePoolListProvider, asked with the StorageUnitSelectionProvider that tells the unit.
 */
public class VolumePoolComboBox extends LightComboBox {

    private VolumePoolListProvider poolProvider_ = null;
    private final StorageUnitSelectionProvider unitProvider_;

    public VolumePoolComboBox(StorageUnitSelectionProvider unitProvider) {
        this(null, unitProvider);
    }

    public VolumePoolComboBox(VolumePoolListProvider poolProvider, StorageUnitSelectionProvider unitProvider) {
        super();
        poolProvider_ = poolProvider;
        unitProvider_ = unitProvider;
    }

    public void setVolumePoolProvider(VolumePoolListProvider poolProvider) {
        poolProvider_ = poolProvider;
    }

    /**
     * Asks the pool provider for the pools of the chosen unit and shows them, keeping the
     * selected pool.
     */
    public void initializeVolumePoolList() {
        String[] pools = (poolProvider_ == null) ? null : poolProvider_.getVolumePoolList(unitProvider_);
        setVolumePoolList(pools, (String) getSelectedItem());
    }

    /**
     * Shows pools and selects the pool named selected (nothing when it is not among them).
     */
    public void setVolumePoolList(String[] pools, String selected) {
        removeAllItems();
        for (int i = 0; pools != null && i < pools.length; i++) {
            addItem(pools[i]);
        }
        setSelectedItem(selected);
        if (selected != null && !selected.equals(getSelectedItem())) {
            setSelectedIndex(-1);
        }
    }
}
