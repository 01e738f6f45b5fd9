package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.dto.PermissionSet;

/**
 * Agent side interface for the permission services. Defines the services
 * registered by the permission agent.
 */

public interface IPermissionAgent {

  /**
   * This is the method used get the Permission information from the 
   * PermissionPortal. 
   * @return PermissionSet[] Permission object.
   */

  public PermissionSet[] fetchPermissionSet() throws PortalException;

  /**
   * Unlike fetchPermissionSet, this declares no checked exception, so callers need no
   * PortalException handling here.
   */
  public boolean isVxssSecAdmin ();

}
