/*
 * A combo box of density types fetched from a master server. init must run before the selection
 * methods, because it fills densityTypes_ and adds one wrapper per type as an item; each wrapper's
 * toString shows the full display name. Callers read the selected density as name, command
 * identifier or ordinal, and can select one by ordinal.
 */
package vrts.nbu.admin.policymgmt.util.widget;

import javax.security.auth.Subject;

import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DensityType;

public class DensityTypeComboBox extends LightComboBox {
    private DensityTypeWrapper[] densityTypes_;

    public DensityTypeComboBox() {
        super();
    }

    /**
     * A PortalException and a null result both leave the list empty instead of failing; calling
     * init again appends new items after those already present.
     */
    public void init(Subject subject, String masterServer) {
        HostAttrPortal hostAttPortal = PortalControl.getServerPortal(subject, masterServer).getHostAttrPortal();
        DensityType[] densityTypes = null;

        try {
            densityTypes = hostAttPortal.getValidDensityTypes(masterServer);
        } catch (PortalException e) {
            //Assume if we couldn't contact master, then don't add any density types
        }

        if (densityTypes == null) {
            densityTypes = new DensityType[0];
        }

        densityTypes_ = new DensityTypeWrapper[densityTypes.length];

        for (int i = 0; i < densityTypes_.length; i++) {
            densityTypes_[i] = new DensityTypeWrapper(densityTypes[i]);
            addItem(densityTypes_[i]);
        }
    }

    /**
     * Each getter casts the selection to the wrapper and returns null, or -1 for the ordinal, when
     * nothing is selected.
     */
    public String getSelectedItemFullDisplayName() {
        Object selectedItem = getSelectedItem();

        return (selectedItem != null ? ((DensityTypeWrapper) selectedItem).getFullDisplayName() : null);
    }

    public String getSelectedItemCommandIdentifier() {
        Object selectedItem = getSelectedItem();

        return (selectedItem != null ? ((DensityTypeWrapper) selectedItem).getCommandIdentifier() : null);
    }

    public int getSelectedItemOrdinal() {
        Object selectedItem = getSelectedItem();

        return (selectedItem != null ? ((DensityTypeWrapper) selectedItem).getOrdinal() : -1);
    }

    /** Set the selection to the DensityType matching specified ordinal */
    public void setSelectedItemByOrdinal(int ordinal) {
        // The loop stops at the first density whose ordinal matches; when none matches, including
        // when init loaded no densities, the selection is set to null.
        boolean found = false;

        for (int i = 0; i < densityTypes_.length && !found; i++) {
            if (densityTypes_[i].getOrdinal() == ordinal) {
                setSelectedItem(densityTypes_[i]);
                found = true;
            }
        }

        // if there was no matching density, and this is in an editable combo,
        // empty the display
        if (!found) {
            setSelectedItem(null);
        }
    }

    /**
     * Wraps a DensityType so the combo box shows its full display name through toString.
     */
    private static class DensityTypeWrapper {
        private DensityType densityType_;

        public DensityTypeWrapper(DensityType densityType) {
            super();
            densityType_ = densityType;
        }

        public String getFullDisplayName() {
            return densityType_.getFullDisplayName();
        }

        public String getCommandIdentifier() {
            return densityType_.getCommandIdentifier();
        }

        public int getOrdinal() {
            return densityType_.getOrdinal();
        }

        public String toString() {
            return getFullDisplayName();
        }
    }
}
