package vrts.nbu.admin.policymgmt.util;

import java.util.Map;

/**
 * class PolicyResources contains resources which are to be used in all of the
 * policy dialogs.
 */
public interface PolicyResources extends Map 
{
}
