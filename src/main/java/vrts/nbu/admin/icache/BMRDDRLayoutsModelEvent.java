package vrts.nbu.admin.icache;

import java.util.EventObject;

/**
 * Fields are private and have no setters, so layouts and trigger are fixed at construction. The
 * layouts array is shared, not copied, so its elements can still be changed.
 */
public class BMRDDRLayoutsModelEvent extends EventObject
{
  /**
   * Viable layouts for the custom selection.
   */
  private String[] layoutsForEvent_ = null;

  /**
   * Trigger of the event.
   */
  private Object trigger_ = null;

  /**
   * Constructs DDR Layouts Model Event object.
   *
   * @param source source - the source of the event
   * @param layouts list of viable layouts
   * @param trigger trigger of the event
   */
  public BMRDDRLayoutsModelEvent(Object source, String[] layouts, Object trigger) {
    super(source);
    layoutsForEvent_ = layouts;
    trigger_ = trigger;
  }

  /**
   * Get the most recently updated viable layouts.
   *
   * @return the most recently updated viable layouts.
   */
  public String[] getViableLayouts() {
    return layoutsForEvent_;
  }

  public Object getTrigger() {
    return trigger_;
  }
}
