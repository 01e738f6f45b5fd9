/*
 * Event that hands a string array of server names to listeners together with its source.
 */
package vrts.nbu.admin.icache.common;

import java.util.EventObject;

public class DedupEnabledMediaServerListFetchedEvent extends EventObject
{
  private String[] m_DedupEnabledMediaServerList ;

  public DedupEnabledMediaServerListFetchedEvent(Object source, String[] DedupEnabledMediaServerList)
  {
    super(source);
    // Stores the caller's array reference without copying it, so later changes to that array show
    // through the getter.
    this.m_DedupEnabledMediaServerList = DedupEnabledMediaServerList;
  }

  public String[] getDedupEnabledMediaServerList()
  {
    return m_DedupEnabledMediaServerList;
  }

}
