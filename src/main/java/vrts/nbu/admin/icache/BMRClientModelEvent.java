/*
 * Carries a client-model notification: the clients that changed, the full client list, and
 * optional messages. All three are set once in a constructor and read back through getters.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;

import vrts.nbu.admin.bmr.Client;

public class BMRClientModelEvent extends EventObject
{
  /**
   * No setter exists, and the constructor stores the caller's arrays by reference, so changes made
   * to them later show through this event.
   */
  Client[] clientInfoForEvent_ = null;
  Client[] completeClientInfo_ = null;
  /**
   * The three-argument constructor leaves this null, so getMessages returns null unless the
   * four-argument constructor was used.
   */
  String[] messages = null;

  public BMRClientModelEvent(Object source, Client[] clientInfo, Client[] completeClientInfo) {
    super(source);
    clientInfoForEvent_ = clientInfo;
    completeClientInfo_ = completeClientInfo;
  }

  public BMRClientModelEvent(Object source, Client[] clientInfo, Client[] completeClientInfo,
    String[] messages) {
    super(source);
    this.clientInfoForEvent_ = clientInfo;
    this.completeClientInfo_ = completeClientInfo;
    this.messages = messages;
  }

  public Client[] getChangedClientInfo() {
    return clientInfoForEvent_;
  }

  public Client[] getCompleteClientInfo() {
    return completeClientInfo_;
  }

  public String[] getMessages() {
    return messages;
  }
}
