package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;

/**
 * Interface for the Permission Portal. Defines the services
 * provided by the portal.
 */

public interface IPermissionPortal {

  /**
   * Unlike fetchPermissionSet below, this declares no checked exception, so callers need no
   * PortalException handling.
   */
  public boolean isVxssSecAdmin ();

  /**
   * This is the method used get the Permission information from the 
   * PermissionPortal. 
   * @return PermissionSet[] Permission object.
   */

  public PermissionSet[] fetchPermissionSet() throws PortalException;

}
