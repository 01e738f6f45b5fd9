package vrts.nbu.admin.configure;

import java.awt.Image;

import vrts.common.utilities.Util;

/**
 * Values shared by the pages of the catalog backup wizard: the media types of a destination and
 * the information image.
 */
public interface NBCatalogConfigConstants {

    /** Media types of a destination: none chosen, disk, removable media. */
    public static final int MEDIA_TYPE_NONE = 0;
    public static final int MEDIA_TYPE_DISK = 1;
    public static final int MEDIA_TYPE_REMOVABLE = 2;

    public static final Image INFO_IMAGE = Util.getImage(vrts.LocalizedConstants.URL_GF_info);
}
