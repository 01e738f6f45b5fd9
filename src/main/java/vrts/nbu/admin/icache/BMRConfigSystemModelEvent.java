/*
 * Reports system info for one client as an array of BMRConfigSystemInfo entries, each pairing a
 * Config with its System, plus the client name.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;

public class BMRConfigSystemModelEvent extends EventObject
{
  String clientName_ = null;
  /**
   * Holds the array passed in by reference rather than a copy.
   */
  BMRConfigSystemInfo[] clientConfigSystemInfo = null;

  public BMRConfigSystemModelEvent(Object source, String clientName,
    BMRConfigSystemInfo[] clientConfigSystemInfo) {
    super(source);
    clientName_ = clientName;
    this.clientConfigSystemInfo = clientConfigSystemInfo;
  }

  public String getClientName() {
    return clientName_;
  }

  public BMRConfigSystemInfo[] getConfigSystemInfo() {
    return clientConfigSystemInfo;
  }
}
