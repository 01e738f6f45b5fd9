package vrts.nbu.admin.icache;

/**
 * Hears the volumes, volume pools, volume groups and media information a volume portal fetched.
 */
public interface VolumeModelListener extends PortalExceptionListener {

    public void volumeInfoUpdate(VolumeModelEvent event);

    public void volumePoolInfoUpdate(VolumeModelEvent event);

    public void volumeGroupInfoUpdate(VolumeModelEvent event);

    public void mediaInfoFetch(VolumeModelEvent event);
}
