/*
 * Holds the image locations as constants, resolved through Util.getURL when the interface is first
 * initialized. Some paths are inherited LocalizedString constants and the rest are written inline.
 * Any class that implements this interface gets both the URLs and the localized strings.
 */
package vrts.nbu.admin.policymgmt.util;

import java.net.URL;

import vrts.common.utilities.Util;

/**
 * Locations of the images used by the backup policies UI.
 */
public interface URLs extends LocalizedString {

    /**
     * The path is a LocalizedString constant, taken from the parent interface without
     * qualification.
     */
    URL BPM_WIZARD_GIF = Util.getURL(GIF_PATH_BPM_WIZARD);

    /**
     * This image and the three master server icons with inline paths sit in the shared image
     * folder, not the policy management one.
     */
    URL INFOBUBBLE_GIF = Util.getURL("vrts/nbu/images/infobubble.gif");

    URL MASTER_SERVER_GIF = Util.getURL("vrts/nbu/images/srv-master.gif");

    URL MASTER_SERVER_UNCONNECTED_GIF = Util.getURL(GIF_PATH_BPM_UNCONNECTED);

    URL MASTER_SERVER_CONNECTED_GIF = Util.getURL("vrts/nbu/images/srv-connecteds.gif");

    URL MASTER_SERVER_CONNECTION_FAILED_GIF = Util.getURL("vrts/nbu/images/srv-failedconnects.gif");

    /**
     * The five query builder images, like the wizard and unconnected server images, take their
     * paths from LocalizedString constants.
     */
    URL URL_POLICY_QUERY_BUILDER_ADD = Util.getURL(GIF_POLICY_QUERY_BUILDER_ADD);

    URL URL_POLICY_QUERY_BUILDER_SAVE = Util.getURL(GIF_POLICY_QUERY_BUILDER_SAVE);

    URL URL_POLICY_QUERY_BUILDER_CLEAR = Util.getURL(GIF_POLICY_QUERY_BUILDER_CLEAR);

    URL URL_POLICY_QUERY_BUILDER_CANCEL = Util.getURL(GIF_POLICY_QUERY_BUILDER_CANCEL);

    URL URL_POLICY_QUERY_BUILDER_LIST = Util.getURL(GIF_POLICY_QUERY_BUILDER_LIST);

    /**
     * From here to the end, every path is written inline under the policy management images
     * folder.
     */
    URL NEWS_GIF = Util.getURL("vrts/nbu/admin/policymgmt/images/news.gif");

    URL NEW_POLICYS_GIF = Util.getURL("vrts/nbu/admin/policymgmt/images/new-policys.gif");

    URL NEW_SCHEDULES_GIF = Util.getURL("vrts/nbu/admin/policymgmt/images/new-schedules.gif");

    URL NEW_CLIENTS_GIF = Util.getURL("vrts/nbu/admin/policymgmt/images/new-clients.gif");

    URL NEW_BACKUP_SELECTIONS_GIF = Util.getURL("vrts/nbu/admin/policymgmt/images/new-selections.gif");

    URL INSERTS_GIF = Util.getURL("vrts/nbu/admin/policymgmt/images/inserts.gif");

    URL DELETES_GIF = Util.getURL("vrts/nbu/admin/policymgmt/images/deletes.gif");

    URL CHANGES_GIF = Util.getURL("vrts/nbu/admin/policymgmt/images/changes.gif");

    URL SCHED_ATTR_GIF = Util.getURL("vrts/nbu/admin/policymgmt/images/sched-attributes.gif");

    URL SCHED_START_WINDOW_GIF = Util.getURL("vrts/nbu/admin/policymgmt/images/sched-window.gif");

    URL SCHED_EXCLUDE_DATES_GIF = Util.getURL("vrts/nbu/admin/policymgmt/images/sched-exclude.gif");

    URL SCHED_CALENDAR_GIF = Util.getURL("vrts/nbu/admin/policymgmt/images/sched-calendar.gif");
}
