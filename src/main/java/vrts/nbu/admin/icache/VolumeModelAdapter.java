package vrts.nbu.admin.icache;

/**
 * Adapter class.  Extend this class and implement overriding methods.
 */

public abstract class VolumeModelAdapter implements VolumeModelListener {

    /**
     * Volumes were successfully fetched from
     * NetBackup.  Not an error.
     */
    public void volumeInfoUpdate(VolumeModelEvent ev) {}

    /**
     * All volume pools were successfully fetched from
     * NetBackup.  Not an error.
     */
    public void volumePoolInfoUpdate(VolumeModelEvent ev) {}

    /**
     * All volume groups were successfully fetched from
     * NetBackup.  Not an error.
     */
    public void volumeGroupInfoUpdate(VolumeModelEvent ev) {}

    /**
     * Media was successfully fetched from
     * NetBackup.  Not an error.
     */
    public void mediaInfoFetch(VolumeModelEvent ev) {}

}
