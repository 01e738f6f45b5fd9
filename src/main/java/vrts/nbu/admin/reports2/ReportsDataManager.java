package vrts.nbu.admin.reports2;

import java.awt.Frame;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

import vrts.common.server.ServerException;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.DiskTypeDataProvider;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.reports.ReportsPortal;
import vrts.nbu.admin.icache.reports.ReportsPortalImpl;

/**
 * The data the reports share: the reports portal, the disk pool and disk storage unit data
 * generators, the disk types, the disk storage unit names and the retention levels. Lists are
 * loaded on first use and kept; refreshAll drops them. The user interest flags (by data ID: 5 disk
 * types, 8 disk storage units) tell whether a drop-down has shown the data since it last changed.
 */
public class ReportsDataManager implements LocalizedConstants
{
  private static final String who = "rpt2.ReportsDataManager-> ";

  private final UIArgumentSupplier uiArgSup;

  private ReportsPortal                reportsPortal;
  private DGStatusReportDataGenerator  dgDataGen;
  private DsuStatusReportDataGenerator dsuDataGen;
  private int[][]                      retentionLevels;
  private boolean                      storageUnitsLoaded = false;
  private final Hashtable              userInterest = new Hashtable();

  public ReportsDataManager( UIArgumentSupplier uiArgSup, ReportsManager reportsManager )
  {
    this.uiArgSup = uiArgSup;
  }

  public synchronized ReportsPortal getReportsPortal()
  {
    if (reportsPortal == null)
      reportsPortal = new ReportsPortalImpl(uiArgSup.getSubject(), uiArgSup.getServerName());
    return reportsPortal;
  }

  public synchronized DGStatusReportDataGenerator getDGDataGen()
  {
    if (dgDataGen == null)
      dgDataGen = new DGStatusReportDataGenerator(uiArgSup);
    return dgDataGen;
  }

  public synchronized DsuStatusReportDataGenerator getDsuDataGen()
  {
    if (dsuDataGen == null)
      dsuDataGen = new DsuStatusReportDataGenerator(uiArgSup);
    return dsuDataGen;
  }

  /**
   * The disk types the master's licences allow (DeviceType items). When the licences cannot be
   * read, the types known without them.
   */
  public Object[] getDiskTypes( boolean refresh )
  {
    DiskTypeDataProvider provider = DiskTypeDataProvider.getDiskTypeProvider(uiArgSup);
    try
    {
      return provider.getApplicableDiskTypes(true).toArray();
    }
    catch (PortalException pe)
    {
      debugPrint("disk types: " + pe.getMessage());
      return provider.getDiskTypes().toArray();
    }
  }

  /**
   * The disk storage unit names of a disk type (0 for all), after the "all" entry. The units are
   * fetched on first use and on refresh, blocking until they arrive.
   */
  public String[] getStorageUnits( boolean refresh, int diskType )
  {
    if (refresh || !storageUnitsLoaded)
    {
      storageUnitsLoaded = true;
      return getDsuDataGen().fetchDiskStorageUnits(diskType);
    }
    return getDsuDataGen().getSTUNameList(diskType);
  }

  /**
   * The retention levels of the master: row n is {level n, period value, period unit}.
   */
  public synchronized int[][] getRetenionLevels( boolean refresh )
  {
    if (retentionLevels == null || refresh)
    {
      Hashtable levels = new Hashtable();
      try
      {
        PortalControl.getServerPortal(uiArgSup).getHostPropertiesDelegate()
          .fetchRetentionLevelDetails(uiArgSup.getServerName(), levels);
      }
      catch (PortalException pe)
      {
        debugPrint("retention levels: " + pe.getMessage());
        return retentionLevels != null ? retentionLevels : new int[0][3];
      }
      catch (ServerException se)
      {
        debugPrint("retention levels: " + se.getErrorMsg());
        return retentionLevels != null ? retentionLevels : new int[0][3];
      }
      int count = 0;
      while (levels.containsKey("CLI_RL_RL" + count))
        count++;
      int[][] table = new int[count][3];
      for (int i = 0; i < count; i++)
      {
        StringTokenizer st = new StringTokenizer((String) levels.get("CLI_RL_RL" + i), "\t");
        for (int j = 0; j < 3; j++)
          table[i][j] = Integer.parseInt(st.nextToken());
      }
      retentionLevels = table;
    }
    return retentionLevels;
  }

  /** OpenStorage disk types report per disk pool. */
  public boolean isOpenStorageType( String diskTypeString )
  {
    return "6".equals(diskTypeString == null ? null : diskTypeString.trim());
  }

  public void setUserInterestFlag( int dataID, boolean interested )
  {
    userInterest.put(new Integer(dataID), Boolean.valueOf(interested));
  }

  public boolean getUserInterestFlag( int dataID )
  {
    return Boolean.TRUE.equals(userInterest.get(new Integer(dataID)));
  }

  /**
   * Drops the lists loaded so far: each is fetched again on its next use; the drop-downs load
   * theirs again when next opened.
   */
  public void refreshAll()
  {
    synchronized (this)
    {
      retentionLevels = null;
      storageUnitsLoaded = false;
      userInterest.clear();
    }
    getRetenionLevels(false);
  }

  public void closeDown()
  {
    if (dgDataGen != null)
      dgDataGen.removeChangeListeners();
    if (dsuDataGen != null)
      dsuDataGen.removeChangeListeners();
  }

  /**
   * Shows the messages of the exception in an error box; title null takes the frame's.
   */
  public static void showNBUErrorMessage( Frame frame, String title, PortalException pe )
  {
    String[] messages = pe.getMessages();
    StringBuffer text = new StringBuffer();
    for (int i = 0; messages != null && i < messages.length; i++)
    {
      if (messages[i] != null)
        text.append(text.length() > 0 ? "\n" : "").append(messages[i]);
    }
    if (text.length() == 0)
      text.append(pe.getMessage());
    AttentionDialog.showMessageDialog(frame, text.toString(),
                                      title != null ? title : (frame != null ? frame.getTitle() : ""),
                                      JOptionPane.ERROR_MESSAGE);
  }

  public static void debugPrintArray( Integer[] values )
  {
    StringBuffer text = new StringBuffer("status codes:");
    for (int i = 0; values != null && i < values.length; i++)
      text.append(' ').append(values[i]);
    Debug.println(8, who + text, true);
  }

  private static void debugPrint( String msg )
  {
    Debug.println(8, who + msg, true);
  }
}
