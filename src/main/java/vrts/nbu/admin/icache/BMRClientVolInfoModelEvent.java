/*
 * Wraps a VolumeInfo for clientVolInfoRetrieved notifications; the value is fixed in the
 * constructor and returned unchanged.
 */
package vrts.nbu.admin.icache;

import java.util.EventObject;

public class BMRClientVolInfoModelEvent extends EventObject
{
  vrts.nbu.admin.bmr.db.VolumeInfo m_volumeInfo = null;

  public BMRClientVolInfoModelEvent(Object source, vrts.nbu.admin.bmr.db.VolumeInfo volumeInfo) {
    super(source);
    m_volumeInfo = volumeInfo;
  }

  public vrts.nbu.admin.bmr.db.VolumeInfo getVolumeInfo() {
    return m_volumeInfo;
  }
}
