/*
 * Image URLs of the policy dialog's tabs, each resolved once through Util.getURL when the class is
 * first initialized.
 */
package vrts.nbu.admin.utils;

import java.net.URL;

import vrts.common.utilities.Util;

/**
 * Images of the policy dialog's tabs.
 */
public class LocalizedStrings {

    /**
     * Built from a classpath-style resource path.
     */
    public static final URL URL_catBackupAction = Util.getURL("vrts/nbu/admin/images/catalog-backup-small.gif");
    public static final URL URL_VMWare = Util.getURL("vrts/nbu/admin/images/vmware-small.gif");
    public static final URL URL_Applications_Oracle_Node = Util.getURL("vrts/nbu/admin/images/oracle-small.gif");
}
