/*
 * Package-private subclass of InstanceProperties that adds no members of its own.
 */
package vrts.nbu.admin.icache.applications.oracle.dto;

import Symantec.NetBackup.SL.ApplicationsMgmt.InstanceProperties;

class InstancePropertiesImpl extends InstanceProperties {
}
