/*
 * Shows live P2VRestoreTask rows and finished P2VRestoreTaskLog rows side by side in one table.
 * updateModel keeps the Bmr and passes the combined list to the base model. getValueAt checks each
 * row's type to choose the getter. The virtual server and image convert host columns are filled
 * only for VE type 1, by finding the VMware profile whose name matches the row's. Times are stored
 * in seconds and returned as Date. Row icons follow task state or log status.
 */
package vrts.nbu.admin.bmr;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.P2VRestoreTask;
import vrts.nbu.admin.bmr.db.P2VRestoreTaskLog;
import vrts.nbu.admin.bmr.db.VE_TYPE;
import vrts.nbu.admin.bmr.db.VmwareProfileOptions;

public class B2VRestoreTaskTableModel extends BMRBaseTableModel
{
  /**
   * Header order must match the COL_ indices below, since getColumnName indexes this array
   * directly.
   */
  private static final String[] s_columnNames =
  {
      CH_Client,
      CH_Configuration,
      CH_VirtualServer,
      CH_VirtualServerType,
      Vsphere_proxyServerNLabel,
      CH_State,
      CH_VM_NAME,
      CH_Operation,
      CH_Status,
      CH_StartTime,
      CH_EndTime
  };

  public static final int COL_CLIENT = 0;
  public static final int COL_CONFIG = 1;
  public static final int COL_VIRTAUL_SERVER = 2;
  public static final int COL_VIRTAUL_SERVER_TYPE = 3;
  public static final int COL_IMAGE_CONVERT_HOST = 4;
  private static final int COL_STATE = 5;
  private static final int COL_VM_NAME = 6;
  private static final int COL_OPER = 7;
  private static final int COL_STATUS = 8;
  private static final int COL_START_TIME = 9;
  private static final int COL_END_TIME = 10;

  private static final String COL_IDF_CLIENT = "B2VRT_ClientName";
  private static final String COL_IDF_CONFIG = "B2VRT_ConfigName";
  private static final String COL_IDF_VIRTAUL_SERVER = "B2VRT_VirtualServer";
  private static final String COL_IDF_VIRTAUL_SERVER_TYPE = "B2VRT_VirtualServerType";
  private static final String COL_IDF_IMAGE_CONVERT_HOST = "B2VRT_ImageConvertHost";
  private static final String COL_IDF_STATE = "B2VRT_State";
  private static final String COL_IDF_VM_NAME = "B2VRT_VMName";
  private static final String COL_IDF_OPER = "B2VRT_Operation";
  private static final String COL_IDF_STATUS = "B2VRT_Status";
  private static final String COL_IDF_START_TIME = "B2VRT_StartTime";
  private static final String COL_IDF_END_TIME = "B2VRT_EndTime";

  private static final String B2V_RESTORE_TASKS_TABLE_MODEL_IDENTIFIER =
      "B2VRestoreTasksTable";

  private ImageIcon m_icoQueued = new ImageIcon(URL_Gs_Job_State_Queued);
  private ImageIcon m_icoActive = new ImageIcon(URL_Gs_Job_State_Active);
  private ImageIcon m_icoSuccess = new ImageIcon(URL_Gs_Job_State_Success);
  private ImageIcon m_icoFailed = new ImageIcon(URL_Gs_Job_State_Failed);
  private ImageIcon m_icoWaiting = new ImageIcon(URL_GF_Job_State_Waiting);
  private ImageIcon m_icoEditing = new ImageIcon(URL_GF_Job_State_Editing);
  /**
   * Set by updateModel. getValueAt reads its m_vVmwareProfileOptions to resolve the virtual server
   * and image convert host columns.
   */
  private Bmr m_bmr = null;

  public void updateModel(Bmr bmr) {
    m_bmr = bmr;
    // Tasks go first and logs after. With 2 tasks and 3 logs, rows 0 and 1 are tasks and rows 2 to
    // 4 are logs.
    Vector taskTemp = new Vector();
    taskTemp.addAll(bmr.m_vP2VRestoreTask);
    taskTemp.addAll(bmr.m_vP2VRestoreTaskLog);
    super.updateModel(taskTemp);
  }

  public Object getValueAt(int row, int col) {
    Object obj = m_label.elementAt(row);
    switch (col) {
      case COL_CLIENT:
        // Declared inside the client case, but the time cases below reuse it, since the whole
        // switch shares one scope.
        Date date = null;
        if (obj instanceof P2VRestoreTask) {
          return ((P2VRestoreTask) obj).getClientName();
        }
        else if (obj instanceof P2VRestoreTaskLog) {
          return ( (P2VRestoreTaskLog) obj).getClientName();
        }
        else {
          return null;
        }
      case COL_CONFIG:
        if (obj instanceof P2VRestoreTask) {
          return ( (P2VRestoreTask) obj).getConfigName();
        }
        else if (obj instanceof P2VRestoreTaskLog) {
          return ( (P2VRestoreTaskLog) obj).getConfigName();
        }
        else {
          return null;
        }
      case COL_VIRTAUL_SERVER:
        if (obj instanceof P2VRestoreTask) 
        { 
          // Only VE type 1 rows are looked up. Other types, rows with no matching profile, and
          // rows of neither class fall through to the empty string.
          if( ((P2VRestoreTask)obj).getVeType() == 1 )
          {
            Object vmwareProfileOptions = getObjectByProfileName(m_bmr.m_vVmwareProfileOptions,
                                                                 ((P2VRestoreTask)obj).getProfileName());
            if( vmwareProfileOptions != null )
              return ((VmwareProfileOptions)vmwareProfileOptions).getEsxServer(); 
          }          
        }
        else if (obj instanceof P2VRestoreTaskLog)
        { 
          if( ((P2VRestoreTaskLog)obj).getVeType() == 1 )
          {
            Object vmwareProfileOptions = getObjectByProfileName(m_bmr.m_vVmwareProfileOptions,
                                                                 ((P2VRestoreTaskLog)obj).getProfileName());
            if( vmwareProfileOptions != null )
              return ((VmwareProfileOptions)vmwareProfileOptions).getEsxServer(); 
          }          
        }  
        return "";
      case COL_VIRTAUL_SERVER_TYPE:
        if (obj instanceof P2VRestoreTask) 
        { 
          // VE_TYPE turns the numeric type into its display text for both tasks and logs.
          return  VE_TYPE.getStringVal(((P2VRestoreTask)obj).getVeType());
        }
        else if (obj instanceof P2VRestoreTaskLog)
        { 
          return  VE_TYPE.getStringVal(((P2VRestoreTaskLog)obj).getVeType());
        }
        return ""; 
      case COL_IMAGE_CONVERT_HOST:
        if (obj instanceof P2VRestoreTask) 
        { 
          if( ((P2VRestoreTask)obj).getVeType() == 1 )
          {
            Object vmwareProfileOptions = getObjectByProfileName(m_bmr.m_vVmwareProfileOptions,
                                                                 ((P2VRestoreTask)obj).getProfileName());
            if( vmwareProfileOptions != null )
              return ((VmwareProfileOptions)vmwareProfileOptions).getVICName(); 
          }
        }
        else if (obj instanceof P2VRestoreTaskLog)
        { 
          if( ((P2VRestoreTaskLog)obj).getVeType() == 1 )
          {
            Object vmwareProfileOptions = getObjectByProfileName(m_bmr.m_vVmwareProfileOptions,
                                                                 ((P2VRestoreTaskLog)obj).getProfileName());
            if( vmwareProfileOptions != null )
              return ((VmwareProfileOptions)vmwareProfileOptions).getVICName(); 
          }
        } 
        return "";              
      case COL_STATE:
        if (obj instanceof P2VRestoreTask) {
          return BMRConstants.getTaskStateString(((P2VRestoreTask) obj).getState());
        }
        else if (obj instanceof P2VRestoreTaskLog) {
          return BMRConstants.getTaskStateString(((P2VRestoreTaskLog) obj).getState());
        }
        else {
          return null;
        }
      case COL_VM_NAME:
        if (obj instanceof P2VRestoreTask) {
          return ( (P2VRestoreTask) obj).getVmName();
        }
        else if (obj instanceof P2VRestoreTaskLog) {
          return ( (P2VRestoreTaskLog) obj).getVmName();
        }
        else {
          return null;
        }
      // Only live tasks have an operation, so log rows show null here.
      case COL_OPER:
        if (obj instanceof P2VRestoreTask) {
          return BMRConstants.getOperationalStateString(((P2VRestoreTask) obj).getOperation());
        }
        else {
          return null;
        }
      case COL_STATUS:
        // Only logs carry an exit status, and it is boxed as an Integer. Live tasks show null.
        if (obj instanceof P2VRestoreTaskLog) {
          return new Integer(((P2VRestoreTaskLog) obj).getStatus());
        }
        else {
          return null;
        }

      case COL_START_TIME:
        date = null;
        if (obj instanceof P2VRestoreTask) {
          // Seconds are turned into milliseconds for Date. The L suffix keeps the multiply in long
          // arithmetic, so 1,700,000,000 seconds becomes 1,700,000,000,000 ms with no int
          // overflow.
          date = new Date(((P2VRestoreTask) obj).getCreateTime() * 1000L);
        }
        else if (obj instanceof P2VRestoreTaskLog) {
          date = new Date(((P2VRestoreTaskLog) obj).getCreateTime() * 1000L);
        }
        return date;
      case COL_END_TIME:
        date = null;
        // Only logs have an end time, so live tasks leave this column null.
        if (obj instanceof P2VRestoreTaskLog) {
          date = new Date( ( (P2VRestoreTaskLog) obj).getEndTime() * 1000L);
        }
        return date;

    }
    return null;
  }
  
  /**
   * Calls getProfileName by reflection, so it works on any element type that has a public
   * no-argument getProfileName. The first match wins. Elements without the method, or with a null
   * name, throw inside the try and are skipped. It returns null when none match, and also when
   * profileName is null, since equals(null) is false.
   */
  private Object getObjectByProfileName( Vector objects, String profileName )
  {
    for( int i = 0; i < objects.size(); i++ )
    {
      Object object = objects.get( i );  
      try
      {
        Method method = object.getClass().getMethod( "getProfileName", (Class[]) null );
        String tempProfileName = (String)(method.invoke( object, (Object[]) null ));
        if( tempProfileName.equals( profileName ))
          return object;
      }
      catch( Exception e )
      {
      }
    }
    return null;
  }

  public int getColumnCount() {
    return s_columnNames.length;
  }

  public String getColumnName(int column) {
    return s_columnNames[column];
  }

  /**
   * Live tasks map state 1, 2, 4 and 5 to the queued, active, waiting and editing icons. For state
   * 3, only operation 14 gets the failed icon. Logs show success for status 0 and failed for
   * anything else, so a log with status 5 shows failed.
   */
  public Icon getSmallIcon(int row) {
    Object obj = getRowObject(row);
    if (obj instanceof P2VRestoreTask) {
      if ( ( (P2VRestoreTask) obj).getState() == 1) { // 1 = Queued
        return m_icoQueued;
      }
      else if ( ( (P2VRestoreTask) obj).getState() == 2) { // 2 = Active
        return m_icoActive;
      }
      else if ( ( (P2VRestoreTask) obj).getState() == 4) { // 4 = Waiting For Input
        return m_icoWaiting;
      }
      else if ( ( (P2VRestoreTask) obj).getState() == 5) { // 5 = Editing
        return m_icoEditing;
      }
      else if ( ( (P2VRestoreTask) obj).getState() == 3) { // 3 = Done
        // A done task with any other operation, such as 13, gets no state icon and falls through
        // to the generic one.
        if ( ( (P2VRestoreTask) obj).getOperation() == 14) {
          return m_icoFailed;
        }
      }
    }
    else if (obj instanceof P2VRestoreTaskLog) {
      if ( ( (P2VRestoreTaskLog) obj).getStatus() == 0) { // 0 = success
        return m_icoSuccess;
      }
      else {
        return m_icoFailed;
      }
    }
    // Any other state, and rows of neither type, get the generic B2V icon, built anew on each
    // call.
    return new ImageIcon(GF_B2VRestoreTasks);
  }

  public String getColumnIdentifier(int col) {
    switch (col) {
      case COL_CLIENT:
        return COL_IDF_CLIENT;
      case COL_CONFIG:
        return COL_IDF_CONFIG;
      case COL_VIRTAUL_SERVER:
        return COL_IDF_VIRTAUL_SERVER;
      case COL_VIRTAUL_SERVER_TYPE:
        return COL_IDF_VIRTAUL_SERVER_TYPE;
      case COL_IMAGE_CONVERT_HOST:
        return COL_IDF_IMAGE_CONVERT_HOST; 
      case COL_STATE:
        return COL_IDF_STATE;
      case COL_VM_NAME:
        return COL_IDF_VM_NAME;
      case COL_OPER:
        return COL_IDF_OPER;
      case COL_STATUS:
        return COL_IDF_STATUS;
      case COL_START_TIME:
        return COL_IDF_START_TIME;
      case COL_END_TIME:
        return COL_IDF_END_TIME;
    }

    // Any column outside 0 to 10 gets a null identifier.
    return null;
  }

  public String getModelIdentifier() {
    return B2V_RESTORE_TASKS_TABLE_MODEL_IDENTIFIER;
  }

  public Class getColumnClass( int col )
  {
    // Reporting Date.class for the two time columns lets a JTable pick its date renderer for them.
    if ((col == COL_START_TIME) ||
        (col == COL_END_TIME))
    {
      return Date.class;
    }
    return super.getColumnClass( col );
  }
}
