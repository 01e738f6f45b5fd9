/*
 * Supplies the display strings of the storage server credential views as interface constants. Any
 * class that implements this interface can use these constants, and the credentials-level ones it
 * inherits, without a qualifier. Each string is looked up by key in the default bundle, with an
 * English text passed as the second argument. One image is instead given as a fixed path and
 * turned into a URL without any translation.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Text constants of the storage server credentials view. Each value is looked up once, when the
 * interface is first initialised.
 */
public interface LocalizedConstants extends vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants {
    public static final String CH_Disk_Type = ResourceTranslator.translateDefaultBundle("JnBossCH0002", "Disk Type");
    public static final String CH_SServer = ResourceTranslator.translateDefaultBundle("JnBossCH0004", "Storage Server");
    /**
     * Two numbered placeholders: going by the English text, {0} takes the total count and {1} the
     * number selected. Whoever formats the string must supply both.
     */
    public static final String FMT_numberArg_OpenStorage_MediaServers_Selected = ResourceTranslator.translateDefaultBundle("JnBossFMT0001", "{0} Media Servers ({1} selected)");
    /**
     * Same pattern as the media server count above: {0} is the total count and {1} the number
     * selected.
     */
    public static final String FMT_numberArg_OpenStorage_Servers_numberArg_Selected = ResourceTranslator.translateDefaultBundle("JnBossFMT0002", "{0} Storage Servers ({1} selected)");
    /**
     * An image path, yet it is looked up through the bundle like the text, so a translation can
     * point to another image. The update icon below is a fixed path resolved through Util.getURL
     * instead.
     */
    public static final String GFs_OpenStorage_Servers = ResourceTranslator.translateDefaultBundle("JnBossGF0001", "vrts/nbu/admin/devicemgmt/credentials/openstorage/images/openstorage-servers.gif");
    public static final String LB_SS_Delete = ResourceTranslator.translateDefaultBundle("JnBossLB0001", "Delete Storage Servers");
    public static final String MNe_Add_Cloud_Storage_Server = ResourceTranslator.translateDefaultBundle("JnBossMNE0001", "New Cloud Storage Server...");
    public static final String MNe_Add_Storage_Server = ResourceTranslator.translateDefaultBundle("JnBossMNE0002", "New Storage Server...");
    public static final String MNe_Delete_Storage_Server = ResourceTranslator.translateDefaultBundle("JnBossMNE0003", "Delete");
    public static final String MNe_Update_Storage_Server = ResourceTranslator.translateDefaultBundle("JnBossMNE0004", "Change...");
    /**
     * Two texts for the same delete: this one states that the listed servers will be deleted, and
     * the next one asks the user to confirm first.
     */
    public static final String ST_Deleting_storageservers = ResourceTranslator.translateDefaultBundle("JnBossST0001", "The following storage servers will be deleted.");
    public static final String ST_sure_to_delete_storageservers = ResourceTranslator.translateDefaultBundle("JnBossST0002", "Are you sure you want to delete the following storage servers?");
    /**
     * Not translated; the URL comes straight from the fixed path.
     */
    public static final URL URL_Gs_SSUpdate = Util.getURL("vrts/nbu/admin/devicemgmt/credentials/openstorage/images/ssupdate.gif");
    public static final String ERR_Credentials_Not_Needed = ResourceTranslator.translateDefaultBundle("JnBossERR0001", "This storage server needs no credentials.");
}
