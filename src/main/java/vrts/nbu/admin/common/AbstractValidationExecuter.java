/*
 * Runs the added validators in order on a SwingWorker background thread, stopping at the first one
 * that returns a failed result or throws PortalException, and stores each result under its
 * validator. done() then calls onFail on the validator that stopped the run, or, if every result
 * succeeded, calls onSuccess on each validator and then the subclass's OnSuccess hook.
 * executeAndWait runs both phases on the calling thread.
 */
package vrts.nbu.admin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.SwingWorker;

import vrts.nbu.admin.icache.PortalException;

public abstract class AbstractValidationExecuter extends SwingWorker {
  private List<AbstractValidator> validators = new ArrayList<AbstractValidator>();
  /**
   * Holds the validator run most recently; done() relies on it being the one that stopped the
   * loop, or the last one if all passed.
   */
  private AbstractValidator m_validator = null;
  private Map<AbstractValidator, AdvanceValidationResult> resultMap = new HashMap<AbstractValidator, AdvanceValidationResult>();

  public void addValidator(AbstractValidator validator) {
    validators.add(validator);
  }

  @Override
  protected Object doInBackground() throws Exception {

    Iterator itr = validators.iterator();
    while(itr.hasNext()) {
      m_validator = (AbstractValidator) itr.next();
      AdvanceValidationResult rs = null;
      try {
        rs = m_validator.execute();
        resultMap.put(m_validator, rs);

        // A failed result ends the loop, so later validators never execute and get no entry in
        // resultMap.
        if(!rs.isSuccess()) {
          break;
        }
      } catch ( PortalException e) {
        // The exception is wrapped in a failed result so done() reports it through onFail like any
        // other failure.
        rs = new AdvanceValidationResult();
        rs.setPortalException(e);
        rs.setSuccess(false);
        resultMap.put(m_validator, rs);
        break;
      }
    }
    return null;
  }

  @Override
  protected void done() {
    AdvanceValidationResult rs = resultMap.get(m_validator);
    // Example: with validators A, B, C where B fails, m_validator is B, so only B.onFail runs and
    // no onSuccess is called.
    if(!rs.isSuccess()) {
      m_validator.onFail(rs);
    } else {
      Iterator<AbstractValidator> itr = validators.iterator();
      while(itr.hasNext()) {
        AbstractValidator validator = itr.next();
        validator.onSuccess(resultMap.get(validator));
      }
      OnSuccess();
    }
  }

  protected abstract void OnSuccess();
  public void executeAndWait() throws Exception {
    // Both phases run synchronously on the caller's thread, so the onFail and onSuccess callbacks
    // also run there.
    doInBackground();
    done();
  }
}
