/*
 * Mutable holder for one validator's outcome: a success flag, an optional PortalException and any
 * return object.
 */
package vrts.nbu.admin.common;

import vrts.nbu.admin.icache.PortalException;

public class AdvanceValidationResult {
  private PortalException portalException;
  /**
   * Defaults to false, so a result whose flag is never set counts as a failure in
   * AbstractValidationExecuter.
   */
  private boolean success;
  private Object returnObject;

  public PortalException getPortalException() {
    return portalException;
  }
  public boolean isSuccess() {
    return success;
  }
  public Object getReturnObject() {
    return returnObject;
  }
  public void setPortalException(PortalException portalException) {
    this.portalException = portalException;
  }
  public void setSuccess(boolean rInRange) {
    this.success = rInRange;
  }
  public void setReturnObject(Object returnObject) {
    this.returnObject = returnObject;
  }
}
