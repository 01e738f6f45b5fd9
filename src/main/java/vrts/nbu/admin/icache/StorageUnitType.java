package vrts.nbu.admin.icache;

/**
 * The storage unit types of the storage unit list: 0 disk, 2 media manager, 3 NDMP.
 */
public final class StorageUnitType {

    public static final int DISK = 0;
    public static final int MEDIA_MANAGER = 2;
    public static final int NDMP = 3;

    private StorageUnitType() {
    }

    /**
     * The type of the list's type field, given as its number or its name ("Disk",
     * "Media_Manager", "NDMP"); -1 for an unknown type.
     */
    public static int getSUType_int(String type) {
        if (type == null) {
            return -1;
        }
        String t = type.trim();
        if (t.equalsIgnoreCase("Disk")) {
            return DISK;
        }
        if (t.equalsIgnoreCase("Media_Manager") || t.equalsIgnoreCase("Media Manager")) {
            return MEDIA_MANAGER;
        }
        if (t.equalsIgnoreCase("NDMP")) {
            return NDMP;
        }
        try {
            int n = Integer.parseInt(t);
            return (n == DISK || n == MEDIA_MANAGER || n == NDMP) ? n : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
