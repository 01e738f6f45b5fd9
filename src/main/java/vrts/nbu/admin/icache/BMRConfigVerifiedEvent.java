package vrts.nbu.admin.icache;

import java.util.EventObject;

/**
 * Carries an untyped trigger and auxData. Listeners must cast them, and either may be null since
 * nothing checks.
 */
public class BMRConfigVerifiedEvent extends EventObject
{
  /** trigger / requester */
  Object trigger_ = null;

  /** data / any attribute etc */
  Object auxData_ = null;

  /**
   * Constructs a <code>BMRConfigVerifiedEvent</code> object.
   * @param source source of the event.
   * @param trigger trigger of the event.
   * @param auxData auxiliary data to be sent
   */
  public BMRConfigVerifiedEvent(Object source, Object trigger, Object auxData) {
    super(source);
    trigger_ = trigger;
    auxData_ = auxData;
  }

  public Object getTrigger() {
    return trigger_;
  }

  public Object getAuxData() {
    return auxData_;
  }
}
