/*
 * Resolves the small icon shown for a storage entry, choosing it by the entry's type ID and
 * snapshot flag and, for storage services, by whether the service is suspended. getSmallImageIcon
 * is the main entry point: it routes the special negative IDs to the storage service, unit group
 * or placeholder lookups, and every other ID to the plain storage unit lookup. Each Image and its
 * wrapping ImageIcon sit in static fields that start null, are loaded through Util.getImage on
 * first request and are then returned to every later caller. The icon lookups build their icons
 * from the matching image lookups, which fill the image cache as a side effect.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Image;

import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.icache.intf.IStorageUnitData;

/**
 * This is a utility that offers image code in one place.
 *
 */
public class StorageIconUtility implements NBUConstants, vrts.nbu.admin.icache.LocalizedConstants {

    /**
     * Icon cache for plain storage units, filled on first use from the Image of the same kind and
     * then shared by every caller.
     */
    private static ImageIcon SMALL_DISK_ICON = null;
    private static ImageIcon SMALL_MM_ICON = null;
    private static ImageIcon SMALL_NDMP_ICON = null;
    private static ImageIcon INVALID_SU_ICON = null;
    private static ImageIcon SNAPSHOT_ENABLED_STU_ICON = null;

    /**
     * Image cache behind the icons above; an icon lookup that misses its own cache goes through
     * these, so each picture is loaded once and used by both.
     */
    private static Image SMALL_DISK_IMAGE = null;
    private static Image SMALL_MM_IMAGE = null;
    private static Image SMALL_NDMP_IMAGE = null;
    private static Image INVALID_SU_IMAGE = null;
    private static Image SNAPSHOT_ENABLED_STU_IMAGE = null;

    /**
     * Storage service picture and its icon, used for services that are not suspended.
     */
    private static Image STORAGE_SERVICE_DATA_IMAGE = null;
    private static ImageIcon STORAGE_SERVICE_DATA_IMAGE_ICON = null;

    /**
     * Pair used for suspended storage services.
     */
    private static Image STORAGE_SERVICE_DATA_DISABLE_IMAGE = null;
    private static ImageIcon STORAGE_SERVICE_DATA_DISABLE_IMAGE_ICON = null;

    /**
     * Unit group pictures come in two pairs, one normal and one for snapshot-enabled groups, and
     * each pair is cached on its own.
     */
    private static Image STORAGE_UNIT_GROUP_IMAGE = null;
    private static ImageIcon STORAGE_UNIT_GROUP_IMAGE_ICON = null;

    private static Image STORAGE_UNIT_GROUP_SNAPSHOT_IMAGE = null;
    private static ImageIcon STORAGE_UNIT_GROUP_SNAPSHOT_IMAGE_ICON = null;

    // get image given a UI context, which can identify what image is desired.
    // used internally, public interface should use StorageUnitData to keep
    //  ui context decoupled from SU data.
    private static Image getStorageUnitSmallImage(int suDataTypeID, boolean isSnapshotEnabled) {
        // A negative ID such as -1 skips the type switch and gets the warnings picture, cached in
        // INVALID_SU_IMAGE.
        if (suDataTypeID >= 0) { // allow any error codes to become invalid images
            return getStorageUnitSmallImageHelper(suDataTypeID, isSnapshotEnabled);
        } else {
            if (INVALID_SU_IMAGE == null) {
                INVALID_SU_IMAGE = Util.getImage(vrts.LocalizedConstants.URL_GF_warnings);
            }
            return INVALID_SU_IMAGE;
        }
    }


    // get image icon given a UI context, which can identify what image is desired.
    // used internally, public interface should use StorageUnitData to keep
    //  ui context decoupled from SU data.
    public static ImageIcon getStorageUnitSmallImageIcon(int suDataTypeID, boolean isSnapshotEnabled) {
        if (suDataTypeID >= 0) { // allow any error codes to become invalid images
            return getStorageUnitSmallImageIconHelper(suDataTypeID, isSnapshotEnabled);
        } else {
            if (INVALID_SU_ICON == null) {
                // Calling getStorageUnitSmallImage with the same negative ID lands in its else
                // branch, so this icon wraps the cached warnings picture rather than a
                // type-specific one.
                INVALID_SU_ICON = new ImageIcon(getStorageUnitSmallImage(suDataTypeID, isSnapshotEnabled));
            }
            return INVALID_SU_ICON;
        }
    }


    private static Image getStorageUnitSmallImageHelper(int suDataTypeID, boolean isSnapshotEnabled) {
        // IDs 0 and 6 share one branch, and only there does the snapshot flag matter, choosing the
        // snapshot-enabled picture over the disk picture; IDs 2 and 3 ignore the flag.
        switch (suDataTypeID) {
            case 0:
            case 6:
                if (isSnapshotEnabled) {
                    if (SNAPSHOT_ENABLED_STU_IMAGE == null) {
                        SNAPSHOT_ENABLED_STU_IMAGE = Util.getImage(URL_Gs_Snapshotshot_Enabled_Stunit);
                    }
                    return SNAPSHOT_ENABLED_STU_IMAGE;
                }
                if (SMALL_DISK_IMAGE == null) {
                    SMALL_DISK_IMAGE = Util.getImage(URL_Gs_disk_stunit);
                }
                return SMALL_DISK_IMAGE;
            case 2:
                if (SMALL_MM_IMAGE == null) {
                    SMALL_MM_IMAGE = Util.getImage(URL_Gs_MM_stunit);
                }
                return SMALL_MM_IMAGE;
            case 3:
                if (SMALL_NDMP_IMAGE == null) {
                    SMALL_NDMP_IMAGE = Util.getImage(URL_Gs_NDMP_stunit);
                }
                return SMALL_NDMP_IMAGE;
        }
        // Reached by a non-negative ID with no case above, for example 5, so the caller gets null
        // instead of a picture.
        return null;
    }

    private static ImageIcon getStorageUnitSmallImageIconHelper(int suDataTypeID, boolean isSnapshotEnabled) {
        // Mirrors the image helper case by case, so each icon wraps the picture cached for the
        // same type ID.
        switch (suDataTypeID) {
            case 0:
            case 6:
                if (isSnapshotEnabled) {
                    if (SNAPSHOT_ENABLED_STU_ICON == null) {
                        SNAPSHOT_ENABLED_STU_ICON = new ImageIcon(getStorageUnitSmallImageHelper(suDataTypeID,
                                isSnapshotEnabled));
                    }
                    return SNAPSHOT_ENABLED_STU_ICON;
                } else {
                    if (SMALL_DISK_ICON == null) {
                        // Passing false sends the helper down its disk branch, matching this else.
                        SMALL_DISK_ICON = new ImageIcon(getStorageUnitSmallImageHelper(suDataTypeID, false));
                    }
                    return SMALL_DISK_ICON;
                }
            case 2:
                if (SMALL_MM_ICON == null) {
                    // The flag is passed as false because the image branches for 2 and 3 never
                    // read it.
                    SMALL_MM_ICON = new ImageIcon(getStorageUnitSmallImageHelper(suDataTypeID, false));
                }
                return SMALL_MM_ICON;
            case 3:
                if (SMALL_NDMP_ICON == null) {
                    SMALL_NDMP_ICON = new ImageIcon(getStorageUnitSmallImageHelper(suDataTypeID, false));
                }
                return SMALL_NDMP_ICON;
        }
        return null;
    }

    /**
     * Gives no icon, so an entry of type -3 gets null from getSmallImageIcon.
     */
    private static ImageIcon getAnyAvailableStorageUnitDataSmallImageImageIcon() {
        //no place holder icon yet
        return null;
    }

    public static ImageIcon getStorageServiceDataSmallImageIcon() {
        // The icon cache is checked first and the image cache only on a miss, so after the first
        // call neither Util.getImage nor the ImageIcon constructor runs again.
        if (STORAGE_SERVICE_DATA_IMAGE_ICON == null) {
            if (STORAGE_SERVICE_DATA_IMAGE == null) {
                STORAGE_SERVICE_DATA_IMAGE = Util.getImage(URL_Gs_Storage_Service);
            }
            STORAGE_SERVICE_DATA_IMAGE_ICON = new ImageIcon(STORAGE_SERVICE_DATA_IMAGE);
        }
        return STORAGE_SERVICE_DATA_IMAGE_ICON;
    }

    public static ImageIcon getStorageServiceDataSmallDisableImageIcon() {
        if (STORAGE_SERVICE_DATA_DISABLE_IMAGE_ICON == null) {
            if (STORAGE_SERVICE_DATA_DISABLE_IMAGE == null) {
                // use the disabled slp image for a suspended storage service
                STORAGE_SERVICE_DATA_DISABLE_IMAGE = Util.getImage(URL_Gs_Disabled_SLP); 
            }
            STORAGE_SERVICE_DATA_DISABLE_IMAGE_ICON = new ImageIcon(STORAGE_SERVICE_DATA_DISABLE_IMAGE);
        }
        return STORAGE_SERVICE_DATA_DISABLE_IMAGE_ICON;
    }

    public static ImageIcon getStorageUnitGroupSmallImageIcon(boolean isSnapshotEnabled) {

        // The flag selects one of two separate caches, so the normal and snapshot-enabled group
        // icons are each built on their own first request.
        if (!isSnapshotEnabled) {
            if (STORAGE_UNIT_GROUP_IMAGE_ICON == null) {
                Image image = getStorageUnitGroupSmallImage(false);
                STORAGE_UNIT_GROUP_IMAGE_ICON = new ImageIcon(image);
            }
            return STORAGE_UNIT_GROUP_IMAGE_ICON;
        } else {
            if (STORAGE_UNIT_GROUP_SNAPSHOT_IMAGE_ICON == null) {
                Image snapShotImage = getStorageUnitGroupSmallImage(true);
                STORAGE_UNIT_GROUP_SNAPSHOT_IMAGE_ICON = new ImageIcon(snapShotImage);
            }
            return STORAGE_UNIT_GROUP_SNAPSHOT_IMAGE_ICON;
        }
    }

    private static Image getStorageUnitGroupSmallImage(boolean isSnapshotEnabled) {

        // Same lazy pattern as the icons: the flag picks the cache, and a null field triggers the
        // load.
        if (isSnapshotEnabled) {
            if (STORAGE_UNIT_GROUP_SNAPSHOT_IMAGE == null) {
                STORAGE_UNIT_GROUP_SNAPSHOT_IMAGE = Util.getImage(URL_Gs_Stunit_Group_Snapshot_Enabled);
            }
            return STORAGE_UNIT_GROUP_SNAPSHOT_IMAGE;
        } else {
            if (STORAGE_UNIT_GROUP_IMAGE == null) {
                STORAGE_UNIT_GROUP_IMAGE = Util.getImage(URL_Gs_Stunit_Group);
            }
            return STORAGE_UNIT_GROUP_IMAGE;
        }
    }

    // get image icon given a IStorageUnitData instance.
    public static ImageIcon getSmallImageIcon(IStorageUnitData suData) {
        // Both values are read before branching; the snapshot flag only changes the result for
        // unit groups and for type IDs 0 and 6.
        int suDataTypeId = suData.getSUDataTypeID();
        boolean isSnapshotEnabled = suData.isSnapshotEnabled();
        if (suDataTypeId == -3) { // any available storage unit
            return getAnyAvailableStorageUnitDataSmallImageImageIcon();
        } else if (suDataTypeId == -4) { // storage service
            // An entry reporting -4 must be a StorageServiceData, since it is cast to reach
            // isSuspended; a suspended service gets the disabled picture.
            if (((StorageServiceData) suData).isSuspended()) {
                return getStorageServiceDataSmallDisableImageIcon();
            }
            else {
                return getStorageServiceDataSmallImageIcon();
            }
        } else if (suDataTypeId == -2) { // storage unit group
            return getStorageUnitGroupSmallImageIcon(isSnapshotEnabled);
        } else if (suDataTypeId >= 0) { // allow any error codes to become invalid images
            return getStorageUnitSmallImageIcon(suDataTypeId, isSnapshotEnabled);
        } else
            return getStorageUnitSmallImageIcon(suDataTypeId, isSnapshotEnabled);
    }
}
