/*
 * Signals a device-ID refresh to deviceIdsRefreshed listeners; it carries nothing but its source.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;

public class BMRDeviceIDRefreshedEvent extends EventObject
{

  public BMRDeviceIDRefreshedEvent(Object source) {
    super(source);
  }

}
