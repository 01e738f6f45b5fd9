/*
 * Fills four text rows and tooltips for a disk-view box standing for a ZFS-backed Solaris slice:
 * name, pool name, used and available size, and pool reservation. A slice with a name is described
 * from itself and the pool that holds it. A slice with a null name is resolved to its owning disk,
 * which replaces m_vol and is described from disk-level used space. solarisDisk is set only on
 * that second path, and it selects the name format used for the first row.
 */
package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SolarisSlice;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;

public class DiskViewInnerBoxZfsSlice extends DiskViewInnerBox {
    private SolarisDisk solarisDisk;

    public DiskViewInnerBoxZfsSlice(EditConfigurationDialog dialog, SolarisSlice slice, int pane) {
        super(dialog, slice, pane);
    }

    @Override
    protected void initialize(Object slice) {
        Bmr bmr = this.getBmrObjectInContext();
        if (bmr == null) {
            return;
        }

        // Four rows; any value whose lookup fails keeps the "..." placeholder.
        this.m_tooltipText = new String[4];
        this.m_vol = null;
        this.m_text = new String[4];
        String poolName = LocalizedConstants.ST_3Dots;
        String name = LocalizedConstants.ST_3Dots;
        String reservation = LocalizedConstants.ST_3Dots;
        String usedSize = LocalizedConstants.ST_3Dots;
        String availableSize = LocalizedConstants.ST_3Dots;
        int index = 0;
        this.m_vol = slice;
        Object unused = null;
        // A non-null name marks an ordinary slice. A null name means the slice stands for a whole
        // disk, handled in the else branch.
        if (((SolarisSlice)slice).getName() != null) {
            ZfsStoragePool pool = VolFind.findStoragePoolBySolarisSliceId(bmr, (SolarisSlice)slice);
            if (pool != null) {
                poolName = pool.getName();
                reservation = Utilities.sizeToString(pool.getReservation());
            }

            name = ((SolarisSlice)slice).getName();
            // Used space is the slice length minus its free space, and available is that free
            // space.
            usedSize = Utilities.sizeToString(((SolarisSlice)slice).getLength() - VolCalculations.getFreeSpaceInVolume(bmr, (SolarisSlice)slice));
            availableSize = Utilities.sizeToString(VolCalculations.getFreeSpaceInVolume(bmr, (SolarisSlice)slice));
            // Mapped state comes from matching the slice id against the edited configuration's
            // Solaris slices.
            this.determineIfMapped(((SolarisSlice)this.m_vol).getId(), (this.m_editConf.getBmrObject()).m_vSolarisSlice);
        } else {
            Vector slices = new Vector();
            slices.add(slice);
            // The lookup takes a vector, so the single slice is wrapped, and only the first disk
            // returned is used.
            Vector disks = VolFind.findSolarisDisks(bmr, slices);
            if (disks != null && disks.size() > 0) {
                this.solarisDisk = (SolarisDisk)disks.get(0);
            }

            if (this.solarisDisk != null) {
                // From here on the box refers to the disk rather than the slice.
                this.m_vol = this.solarisDisk;
                ZfsStoragePool pool = VolFind.findStoragePoolBySolarisDiskId(bmr, this.solarisDisk);
                if (pool != null) {
                    poolName = pool.getName();
                    reservation = Utilities.sizeToString(pool.getReservation());
                }

                name = this.solarisDisk.getName();
                // strip the whole-disk slice suffix
                if (name.endsWith("s2")) {
                    // For example "c1t0d0s2" becomes "c1t0d0"; names without that suffix are left
                    // unchanged.
                    name = name.substring(0, name.length() - 2);
                }

                long usedSpace = VolCalculations.getSolarisDiskUsedSpace(bmr, this.solarisDisk.getId());
                // A negative used figure is clamped to 0, so available never exceeds the disk
                // length.
                if (usedSpace < 0L) {
                    usedSpace = 0L;
                }

                usedSize = Utilities.sizeToString(usedSpace);
                availableSize = Utilities.sizeToString(this.solarisDisk.getLength() - usedSpace);
                if (VolFind.isZfsDisk(this.m_editConf.getBmrObject(), this.solarisDisk)) {
                    // Only ever set to true here; a disk that is not in a pool keeps whatever
                    // state the base class holds.
                    this.m_flagMapped = true;
                }
            }
        }

        this.m_topBandColor = BMRConstants.getZfsPoolColor();
        if (this.solarisDisk != null) {
            // Disks use the name-only format, while slices pair the name with the slice label.
            this.m_text[index] = Util.format(LocalizedConstants.FMT_SolNameLayout, new String[]{name});
        } else {
            this.m_text[index] = Util.format(LocalizedConstants.FMT_VolNameLayout, new String[]{name, LocalizedConstants.LB_Slice});
        }

        this.m_tooltipText[index] = this.m_text[index];
        ++index;
        this.m_text[index] = poolName;
        this.m_tooltipText[index] = Util.format(LocalizedConstants.TT_PoolName, poolName);
        ++index;
        this.m_text[index] = Util.format(LocalizedConstants.FMT_SubDiskSizeVolSize, new String[]{usedSize, availableSize});
        this.m_tooltipText[index] = Util.format(LocalizedConstants.TT_UsedAVSpace, new String[]{usedSize, availableSize});
        ++index;
        this.m_text[index] = reservation;
        this.m_tooltipText[index] = Util.format(LocalizedConstants.TT_PoolName, reservation);
    }
}
