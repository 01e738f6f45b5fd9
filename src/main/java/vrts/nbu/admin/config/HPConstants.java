package vrts.nbu.admin.config;

import java.net.URL;

import vrts.common.utilities.Util;

/**
 * Shared names of the host properties.
 */
public interface HPConstants
{
    URL URL_GF_ActiveDirectory = Util.getURL("vrts/nbu/admin/config/images/active-directory.gif");
}
