/*
 * One validation step: execute returns a result or throws PortalException, and the executer then
 * passes that result to onSuccess or onFail.
 */
package vrts.nbu.admin.common;

import vrts.nbu.admin.icache.PortalException;

public abstract class AbstractValidator {
  public abstract AdvanceValidationResult execute() throws PortalException;
  public abstract void onSuccess(AdvanceValidationResult rs);
  public abstract void onFail(AdvanceValidationResult rs);
}
