package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.metal.MetalBorders;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.VMultiViewModel;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIComponent;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Srt;
import vrts.nbu.admin.icache.PortalExceptionEvent;

public class Utilities {
  public static final long KB_MULTI = 1024L;
  /**
   * Binary multiples: each unit is 1024 times the one before.
   */
  public static final long MB_MULTI = 1024L * 1024L;	//1048576L;
  public static final long GB_MULTI = 1024L * 1024L * 1024L; //1073741824L;
  public static final long TB_MULTI = 1024L * 1024L * 1024L * 1024L; //1099511627776L;
  /**
   * The UNIT_ codes order units from smallest to largest and select the multiplier in the
   * conversions below.
   */
  public static final int UNIT_KB = 0;
  public static final int UNIT_MB = 1;
  public static final int UNIT_GB = 2;
  public static final int UNIT_TB = 3;
  public static final int ROUNDOFF_DEC_PLACES = 4;
 
  /**
   * Constrain() allows us to specify various GridBagLayout constraints for a
   * container element and adds the element to the container. These include
   * the x,y grid positions, the number of cells needed, and whether the
   * component grows horizontally or vertically to fill additional space.
   * <BR>
   * e.g.: 
   * Container pane = getContentPane();
   * JPanel panel = new JPanel();
   * JButton button1 = new JButton("Test 1");
   * JButton button2 = new JButton("Test 2");
   * Utilities.constrain(button1, panel, 0, 0, GridBagConstraints.NORTHWEST,
   *   GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 1, 1, 1, 1);
   * Utilities.constrain(button2, panel, 0, 1, GridBagConstraints.NORTHWEST,
   *   GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 0, 0, 1, 1);
   * <DL>
   * This will place <B>button1</B> at row 0 and column 0 and give it 1 by 1
   * cells spread, and the same for <B>button2</B> at row 1 and column 0.
   * <DT><B>x, y</B>
   * <DD>grid coordinates of upper left corner of the component display area.
   * x is a column number, y is a row number.
   * <DT><B>anchor</B>
   * <DD>in case the component is smaller than the allotted area, constrain
   * where the component should be placed within the display area. One of:
   * <BR>GridBagConstraints.NORTHWEST, .NORTH, .NORTHEAST, .WEST, .CENTER,
   * .EAST, .SOUTHWEST, .SOUTH and .SOUTHEAST.
   * <DT><B>fill</B>
   * <DD>if component smaller than display area, specify how to expand. One of:
   * <BR>GridBagConstraints.NONE, .VERTICAL, .HORIZONTAL or .BOTH.
   * <DT><B>inst</B>
   * <DD>space to leave around the component, in pixels.
   * <DT><B>wx, wy</B>
   * <DD>if horizontalgrowing or vertical growing is set you can set the weight
   * to indicate where extra space should go. This is done relative to other
   * cells. Thus, if all cells were set to 1, then any leftover space would be
   * distributed evenly to each cell.
   * <DT><B>width, height</B>
   * <DD>Tells how many cells wide and high the component's display space is.
   * </DL>
   */
  public static void constrain(
    Component comp, 		// Reference to the component
    Container container,	// Reference to the container
    int x, int y,	 // Specify the locus of the element
    int anchor, int fill,	 // The anchor to direct justification
    Insets inst,		 // Space around the component
    double wx, double wy,	 // Flags define optional growth
    int width, int height 	// Flags define grid width and height
  ) { 
    // The container's layout must be a GridBagLayout or the cast below fails. Constraints are
    // registered before the component is added so the layout sees them on add.
    GridBagConstraints con = new GridBagConstraints();

    // Assign the various parameters to the appropriate container
    // elements.
    con.gridx = x;
    con.gridy = y;
    con.anchor = anchor;
    con.fill = fill;
    con.insets = inst;
    con.weightx = wx;
    con.weighty = wy;
    con.gridwidth = width;
    con.gridheight = height;

    // Assign GridBag constraints
    GridBagLayout gbl = (GridBagLayout)container.getLayout();
    gbl.setConstraints(comp, con);

    // Add the item to the container
    container.add(comp);
  }   

  /**
   * To make implementation easy, this function always assumes that you
   * use this method to compare upper and lower levels. By calling this
   * function, "upper" and "lower" levels can be determined. If "level1"
   * is upper than or equal to "level2", return true. Otherwise return false.
   * Example:
   * compareLevels(2, "1.0.2.0", 3, "1.0.2.0") ==> 2 is not 3
   *   return false.
   *
   * @param level1 first level selected by user
   * @param level1String first level string
   * @param level2 second level selected by user
   * @param level2String second level string
   * @return if level1 is upper than or equal to level2, return true,
   *   otherwise, return false
   */
  public static boolean compareLevels(int level1, String level1String,
	int level2, String level2String) {
    // Different levels are never comparable and give false before any string is read.
    if (level1 != level2) {
      return false;
    }
    // At level 1 the strings must match exactly; no numeric ordering is applied.
    if (level1 == 1) {
      if (level1String.equals(level2String)) {
	return true;
      } else {
	return false;
      }
    }
    
    // Up to four dot-separated numeric parts are read and missing parts count as 0. A fifth part
    // overflows the array, and a non-numeric part throws NumberFormatException.
    int [] level1Array = {0, 0, 0, 0};
    int [] level2Array = {0, 0, 0, 0};

    StringTokenizer st1 = new StringTokenizer(level1String, ".");
    StringTokenizer st2 = new StringTokenizer(level2String, ".");
    int num = 0;
    while(st1.hasMoreTokens()) {
      level1Array[num++] = new Integer(st1.nextToken()).intValue();
    }
    num = 0;
    while(st2.hasMoreTokens()) {
      level2Array[num++] = new Integer(st2.nextToken()).intValue();
    }
    for (int x = 0; x < 4; x++) {
      if (level2Array[x] > level1Array[x]) {
	return false;
      }
      if (level2Array[x] < level1Array[x]) {
	return true;
      }
    }
    return true;
  }

  /**
   * Check whether the clientSRT can be used to backup client based on
   * the os platform and the architecture
   * @param clientOs client OS
   * @param clientKernalVersion client Kernal version
   * @param clientArchitecture client architecture
   * @param clientSRTOs OS platform of the SRT
   * @param clientSRTVersion Kernal version of the SRT
   * @param clientSRTArchitecture architecture of the SRT
   * @param clientSRTMachineType machine type of the SRT
   * @return true if it can be used; false, otherwise
   */
  public static boolean canUseSRTForClient(
    int clientOs, String clientKernalVersion, String clientArchitecture,
    int clientSRTOs, String clientSRTVersion, String clientSRTArchitecture,
    int clientSRTMachineType) {
    // OS codes must match first; only OS code 5 additionally requires equal architecture strings.
    if (clientOs != clientSRTOs)  {
      return false;
    }

    if (clientOs == 5)  {
      if (!(clientArchitecture.equals(clientSRTArchitecture)))  {
        return false;
      }
    }

    return true;
  }

  /**
   * Check whether the clientSRT has compatible kernel version with client
   * @param clientKernalVersion client Kernal version
   * @param sRTKernalVersion Kernal version of the SRT
   * @return true if it can be used; false, otherwise
   */
  public static boolean isSolarisKernelVersionCompatible(
    String clientKernalVersion, String sRTKernalVersion) {
    // Versions that cannot be parsed keep 0 for major and minor, so two unparsable versions
    // compare as equal and compatible.
    int clientKernalMajorVersion = 0;
    int clientKernalMinorVersion = 0;
    int SRTKernalMajorVersion = 0;
    int SRTKernalMinorVersion = 0;
    // return false if only clientKernalVersion is blank/null
    if ( (clientKernalVersion==null || clientKernalVersion=="") && 
         (sRTKernalVersion!=null && sRTKernalVersion!="") )  {
        return false;
    }
    // return true if both of them are blank/null
    if ( (clientKernalVersion==null || clientKernalVersion=="") && 
         (sRTKernalVersion==null || sRTKernalVersion=="") )  {
        return true;
    }
    // return false if sRTKernalVersion is blank/null
    if ( sRTKernalVersion==null || sRTKernalVersion=="")  {
        return false;
    }
    try {
      // The version is split on '_' and '-'. The first token is skipped, the second is the major
      // number and the third the minor. For example, "X_12-3" gives 12 and 3. With fewer than
      // three tokens both stay 0.
      StringTokenizer st1 = new StringTokenizer(clientKernalVersion, "_-");
      if (st1.countTokens() >= 3) {
        st1.nextToken();
        clientKernalMajorVersion = Integer.parseInt(st1.nextToken());
        clientKernalMinorVersion = Integer.parseInt(st1.nextToken());
      }
      StringTokenizer st2 = new StringTokenizer(sRTKernalVersion, "_-");
      if (st2.countTokens() >= 3) {
        st2.nextToken();
        SRTKernalMajorVersion = Integer.parseInt(st2.nextToken());
        SRTKernalMinorVersion = Integer.parseInt(st2.nextToken());
      }
    } catch (Exception ex) {
        Debug.println("Utilities: compareSolarisKernelVersion(): " +
                      "Caught exception " + ex.getMessage() + ".");
        Debug.println("kVers1: " + clientKernalVersion + ", kVers2: " + 
                      sRTKernalVersion);
    }
    // return true if clientKernalVersion is not older than sRTKernalVersion
    if ( ( clientKernalMajorVersion > SRTKernalMajorVersion) ||
         ( (clientKernalMajorVersion == SRTKernalMajorVersion) &&
           ( clientKernalMinorVersion >= SRTKernalMinorVersion) ) 
       )  {
        return true;
    }
    return false;
  }

  /**
   * Check the given srt is a WinPE SRT or not.
   * @param sRT SRT object to be checked
   */
  public static boolean isWinPESrt(Srt sRT) {
    return isWinPESrt(sRT.getOs(), sRT.getType());
  }

  /**
   * Check if SRT (specified by sRTOs, sRTType) is a WinPE SRT or not.
   *
   * @param sRTOs OS type of SRT
   * @param sRTType Type of SRT
   */
  public static boolean isWinPESrt(
                                       int sRTOs, int sRTType) {
    // Only OS code 1 combined with type 3 or 4 counts.
    if ((sRTOs == 1) && 
        ( (sRTType == 3) || (sRTType == 4) ) ) {
      return true;
    }
    return false;
  }

  /**
   * Embed different list in the table columns
   */
  public static void embedListInTableColumns (TableColumn[] column) {
      for (int i=0; i<column.length; i++)  {
          Utilities.embedListInTableColumn(column[i]);
      }
  }

  /**
   * Embed different list in the source and destination table columns
   */
  public static void embedListInTableColumn (TableColumn column)  {
    // -- JList renderer.
    column.setCellRenderer( new MyJListRenderer() );
    // -- JList editor.
    MyJListEditor jle;
    // The editor reference is kept so the column width can follow its preferred IP cell width.
    column.setCellEditor(jle = new MyJListEditor());
    // -- IP Address Table Column width should be sufficient for an IP address
    column.setPreferredWidth(jle.getPrefIPCellWidth()); 
  }

  /**
   * Just insert an entry into DefaultListModel in sorted order
   * @param sortedModel model to be sorted
   * @param item item to be added in sorted order into model
   * @return the index where item is finally inserted in model
   **/
  public static int insertSortedInListModel(DefaultListModel sortedModel,
                                            Object item ) {
     int index = 0;
     // Assumes the model is already sorted by toString. The item goes before the first entry that
     // is equal or greater, so duplicates land ahead of existing equal entries. An empty model or
     // a largest item appends at the end.
     for (index = 0; index < sortedModel.size(); index++) {
       if ((sortedModel.getElementAt(index).toString()).
                           compareTo(item.toString()) >= 0) {
          sortedModel.insertElementAt(item,index);
          return index;
       }
     }
     sortedModel.insertElementAt(item,index);
     return index;
  }

  /**
   * Builds a panel containing buttons customized for use with Add, Change,
   * Remove operations.
   */
  public static JPanel getAddChangeRemoveVerticalButtonPanel(
    ActionListener al) {
    JPanel p=new JPanel(new GridLayout(3, 1, 3, 3));
    JPanel panel = new JPanel(new BorderLayout(3,3));
    panel.setBorder(new EmptyBorder(3, 2, 3, 5));
    
    CommonImageButton b = null;
    // Each action command equals its label constant, so the listener can tell the three buttons
    // apart by command.
    b = new CommonImageButton(vrts.LocalizedConstants.BTe_Add);
    b.setActionCommand(vrts.LocalizedConstants.BTe_Add);
    b.addActionListener(al);
    p.add(b);

    b = new CommonImageButton(vrts.LocalizedConstants.BTe_Change);
    b.setActionCommand(vrts.LocalizedConstants.BTe_Change);
    b.addActionListener(al);
    p.add(b);

    b = new CommonImageButton(vrts.LocalizedConstants.BT_Remove);
    b.setActionCommand(vrts.LocalizedConstants.BT_Remove);
    b.addActionListener(al);
    p.add(b);
    
    // Fill the panel
    panel.add(p, BorderLayout.CENTER);
    return panel;
  }

  //Added to check whether the given IP address is valid or not.
  public static boolean isValidIPAddress(String ipAddress) {
    /* Do some checking to create an integers or IP address.  Barf if the 
       string is not a really an IP address    */
    boolean isValid = true;
    try {
        IPToArray(ipAddress);
    } catch (NumberFormatException nfe) {
      isValid = false;
    }
    return isValid;
  }

  //Added to check whether the given IP address is valid or not.
  public static boolean isValidNetmask(String netmask) {
    // A netmask is accepted under exactly the same dotted-quad rules as an address.
    return isValidIPAddress(netmask);
  }

  /** 
      Check for IP address validity and return an integer array corresponding
      to the IP address octets.
      @param  addrStr   String containing the IP Address to verify, dotted 
                        format
      @return  int[]    Array of four integers indexed to the IP address octets 
                        with [0] the a.
          
      @exception NumberFormatException  Thrown if the IP Address is not in the 
                        proper dotted notations.
  */
  public static int[] IPToArray(String addrStr) 
      throws NumberFormatException {
      int[] 				newAddr = new int[4];	// return obj
	String 				intermediate;
	int 				index = 0;
	StringTokenizer 	st;

    // Null is rejected with NumberFormatException, so isValidIPAddress returns false for null.
    if (addrStr == null) {
      throw new NumberFormatException(
      LocalizedConstants.ERROR_null_IP_address_is_not_valid);
    }
	st = new StringTokenizer(addrStr, ".");

    // Exactly four dot-separated tokens are required. Each must parse as an int in 0..255, and
    // every failure is reported with the same localized format message.
    if (st.countTokens() != 4) {
      // bad argument count
      throw new NumberFormatException(
      LocalizedConstants.ERROR_InvalidIPAddressformat);
    } 

	while (st.hasMoreTokens()) {
		try {
        intermediate = st.nextToken();

        newAddr[index] = Integer.parseInt(intermediate);
      } catch (NumberFormatException e) {
        throw new NumberFormatException(
        LocalizedConstants.ERROR_InvalidIPAddressformat);
      }
      if ((newAddr[index] < 0) || (newAddr[index] > 255)) {
        // out of bounds
        throw new NumberFormatException(
        LocalizedConstants.ERROR_InvalidIPAddressformat);
      }
	  index++;
	}
	return newAddr;
  }

  /**
   * Returns the object of the first selected row in the table, or null if
   * no row is selected.
   */
  public static Object getSelectedObject(JVTablePane table) {
    JVTable tbl = table.getTable();
    VMultiViewModel model = (VMultiViewModel)tbl.getDataModel();
    // The first selected row in the returned order wins; null when nothing is selected.
    int rows[] = tbl.getSelectedDataModelRows();
    Object[] objects = null;
    if (rows.length > 0) {
      objects = new Object[rows.length];
      for (int i=0; i<rows.length; i++) {
        objects[i] = model.getRowObject(rows[i]);
      }
    }
    if (objects != null && objects.length > 0) {
      return objects[0];
    } else 
      return null;
  }

  /**
   * Handle the PortalExceptionEvent and display a message to the user
   */
  public static void handlePortalException(
    PortalExceptionEvent caughtEvent, CommonDialog dlg) {
    String[] messages = caughtEvent.getPortalException().getMessages();
    StringBuffer sb = new StringBuffer();
    // Falls back to the single exception message when no message list exists; otherwise each
    // message ends with a newline.
    if (messages == null) {
      sb.append(caughtEvent.getPortalException().getMessage());
    }
    else {
      for (int i=0; i<messages.length; i++) {
        sb.append(messages[i]);
        sb.append("\n");
      }
    }
    //Report the Exception messages in the activity log.
    Debug.println(4, sb.toString(), true);

    // The same text is logged at level 4 and then shown with the exception's status code.
    AttentionDialog.showMessageDialog(dlg, 
      Util.format(LocalizedConstants.FMT_ErrStat, new Object[] {
      sb.toString(), 
      new Integer(caughtEvent.getPortalException().getStatusCode())}),
      LocalizedConstants.DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
  }

	/**
	 * Handle the PortalExceptionEvent and display a message to the user
	 */
	public static void handlePortalException(
		PortalExceptionEvent caughtEvent, UIComponent dlg) {
		String[] messages = caughtEvent.getPortalException().getMessages();
		StringBuffer sb = new StringBuffer();
		if (messages == null) {
			sb.append(caughtEvent.getPortalException().getMessage());
		}
		else {
			for (int i=0; i<messages.length; i++) {
				sb.append(messages[i]);
				sb.append("\n");
			}
		}
		//Report the Exception messages in the activity log.
		Debug.println(4, sb.toString(), true);

		// Same message text as the CommonDialog overload, shown through the component's message
		// displayer.
		dlg.getMessageDisplayer().showMessage(
			Util.format(LocalizedConstants.FMT_ErrStat, new Object[] {
			sb.toString(),
				new Integer(caughtEvent.getPortalException().getStatusCode())}),
			LocalizedConstants.DG_BMRMgt, 0);
	}

  /**
   * Get the Rollover border
   */
  public static Border getRolloverBorder() {
    Border border = null;

    // Only a look and feel named exactly "Basic" gets the Basic rollover border built from
    // UIManager colors; every other look and feel gets the Metal one.
    if (UIManager.getLookAndFeel().getName().equals("Basic")) {
      border = new BasicBorders.RolloverButtonBorder(
                        UIManager.getDefaults().getColor("controlShadow"),
                        UIManager.getDefaults().getColor("controlDkShadow"),
                        UIManager.getDefaults().getColor("controlHighlight"),
                        UIManager.getDefaults().getColor("controlLtHighlight")
                   );
    }
    else {
      border = new MetalBorders.RolloverButtonBorder();
    }
    return border;
  }

  /**
   * Helper to get a float validator
   */
  public static FloatValidator getFloatValidator() {
    return new FloatValidator();
  }

  /**
   * Search through the data object Vector list to find the object with the
   * appropriate id value. The list is all alike i.e. they all have the same
   * Java data class and they all have the same id method (e.g. getId()).
   *
   * @param paramDList  the list of all objects to search through
   * @param paramId   the id to look for
   */
  public static Object getObjectById(
    Vector paramDList, long paramId) {
    return Bmr.getObjectById(paramDList, paramId);
  }

  /**
   * Search through the data object Vector list to find the object with the
   * appropriate name value. The list is all alike i.e. they all have the same
   * Java data class and they all have the same name method (e.g. getName()).
   *
   * @param paramDList  the list of all objects to search through
   * @param paramName   the name to look for
   */
  public static Object getObjectByName(
    Vector paramDList, String paramName) {
    return Bmr.getObjectByName(paramDList, paramName);
  }

  /**
   * Search through the data object Vector list to find the object with the
   * appropriate mappedFromId value. The list is all alike i.e. they all have 
   * the same Java data class and they all have the same mappedFromId method 
   * (e.g. getMappedFromId()).
   *
   * @param paramDList  the list of all objects to search through
   * @param paramMappedFromId the mappedFromId to look for
   */
  public static Object getObjectByMappedFromId(
    Vector paramDList, long paramMappedFromId) {

    Object retval = null;
    // Reflection lets any element type with a no-argument getMappedFromId returning Long match.
    // Elements without the method, or whose call fails, are silently skipped. The first match
    // wins; null if none.
    for (int i=0; i < paramDList.size(); i++) {
      Object obj = paramDList.get(i);
      try {
        Method getIdMethod =
            obj.getClass().getMethod("getMappedFromId", (Class [])null);
        Object result = getIdMethod.invoke(obj, (Object [])null);
        if (((Long)result).longValue() == paramMappedFromId)
        {
          retval = obj;
          break;
        }
      } catch (Exception e) {
      }
    }
    return retval;
  }

  /**
   * Search through the data object array to find the object with the
   * appropriate id value. The list is all alike i.e. they all have the same
   * Java data class and they all have the same id method (e.g. getId()).
   *
   * @param paramDList  the list of all objects to search through
   * @param paramId   the id to look for
   */
  public static Object getObjectById(
    Object[] paramDList, long paramId) {

    Object retval = null;
    // Same reflective lookup on getId, but over an array; the first match wins and null is
    // returned if none match.
    for (int i=0; i < paramDList.length; i++) {
      Object obj = paramDList[i];
      try {
        Method getIdMethod =
           obj.getClass().getMethod("getId", (Class [])null);
        Object result = getIdMethod.invoke(obj, (Object [])null);

        if (((Long)result).longValue() == paramId) {
          retval = obj;
          break;
        }
      } catch (Exception e) {
      }
    }
    return retval;
  }

  /**
   * Search through the data object Vector list to find the object(s) with the
   * appropriate vxvmvolumeid value. The list is all alike i.e. they all have the same
   * Java data class and they all have the same getVxvmVolumeId() method (e.g. getVxvmVolumeId()).
   *
   * @param paramDList  the list of all objects to search through
   * @param vxvmvolumeid   the vxvmvolumeid to look for
   */
   public static Vector findByVxvmVolumeId(Vector paramDList, long vxvmvolumeid){

    Vector v = null;
    Object retVal = null;
    Object value = null;
    // Collects every match rather than the first; returns null, not an empty Vector, when nothing
    // matches.
    for (int i=0; i < paramDList.size(); i++) {
      Object obj = paramDList.get(i);
      try {
        Method m = obj.getClass().getMethod("getVxvmVolumeId", (Class [])null);
        value = m.invoke(obj, (Object [])null);
        if (((Long)value).longValue() == vxvmvolumeid) {
          // Looks like it matches; save it.
          if (v == null) {
            v = new Vector();
          }
          v.add(obj);
        }
      } catch (Exception e) {
        // the specified search may not be supported, just ignore error.
      }
    }
    return v;
   }

  /**
   * Search through the data object Vector list to find the object with the
   * appropriate configId value. The list is all alike i.e. they all have 
   * the same Java data class and they all have the same getConfigId method 
   * (e.g. getConfigId()).
   *
   * @param paramDList  the list of all objects to search through
   * @param paramConfigId the configId to look for
   */
  public static Object getObjectByConfigId(Vector paramDList, long paramConfigId){

    Object retval = null;
    // The first element whose getConfigId equals the argument is returned; elements without the
    // method are skipped.
    for (int i=0; i < paramDList.size(); i++) {
      Object obj = paramDList.get(i);
      try {
        Method getIdMethod =
              obj.getClass().getMethod("getConfigId", (Class [])null);
        Object result = getIdMethod.invoke(obj, (Object [])null);
        if (((Long)result).longValue() == paramConfigId)
        {
          retval = obj;
          break;
        }
      } catch (Exception e) {
      }
    }
    return retval;
  }

	public static String getIPString(long paramLongIPAddress) {
		/*This is for Any IP*/
		if(new Long("4294967295").longValue() == paramLongIPAddress)
			return null;

		StringBuffer myIPAddress = new StringBuffer(15);

		for(int i = 24; i > 0; i-=8){
			myIPAddress.append(Long.toString((paramLongIPAddress >>> i) & 0xFF));
			myIPAddress.append('.');
		}
		myIPAddress.append(Long.toString(paramLongIPAddress & 0xFF));

		return(myIPAddress.toString());
	}
	
	public static long getIPLong(String paramStringIPAddress){

		long res = 0;
		
		// Null or blank input returns 0 rather than throwing.
		if ((paramStringIPAddress == null) || 
			(paramStringIPAddress.trim().length() <= 0)	) 
			return res;

		StringBuffer stringBuffer = new StringBuffer();
		String octet;
		
		StringTokenizer stringTokenizer = 
			new StringTokenizer(paramStringIPAddress, ".");
				
		while (stringTokenizer.hasMoreTokens()) {
			octet = stringTokenizer.nextToken();
			StringBuffer buffer= 
				new StringBuffer(Integer.toHexString(new Integer(octet).intValue()));
			if (buffer.length() == 1)
				buffer.insert(0, "0");
			stringBuffer.append(buffer);
		}
                
		res = Long.parseLong(stringBuffer.toString(),16);
		return res;
	}
	
	/**
	 * Returns true if value is one of the value in values[], else false.
	 * 
	 * @param values values[] array will be teated as if its already sorted in
	 * ascending order.
	 */
	public static boolean contains(int [] values, int value) {
	
		if (values == null || values.length == 0)
			return false;

		// Arrays.binarySearch needs values sorted ascending; on an unsorted array the result is
		// unreliable.
		int i = Arrays.binarySearch(values, value);

		if (i < 0  || values[i] != value)
			return false;
			
		return true;
	}
	
	/**
	 * Parse the xml file saved in memory 
	 */
    public static Bmr parseCommandOutput(String[] outputString) throws Exception{
        Bmr objectReturned = null;
        StringBuffer sb = new StringBuffer();

        objectReturned = new Bmr ();
        for (int i = 0; i < outputString.length; i++) {
            sb.append(outputString[i]);
        }
      // Lines are joined with no separator, and the bytes use the platform default charset.
      objectReturned.readXml(sb.toString().getBytes(), sb.toString().getBytes().length);
      return objectReturned;
    }
    
	/**
	 * Parse the xml file saved in memory 
	 */
    public static Bmr parseCommandOutput(String outputString) throws Exception{
        Bmr objectReturned = null;

        objectReturned = new Bmr ();
        // Bytes are taken with the platform default charset.
        objectReturned.readXml(outputString.getBytes(), outputString.getBytes().length);
        return objectReturned;
    }

	/**
	 * Parse the xml file saved in memory 
	 */
    public static Bmr parseCommandOutput(byte[] outputString) throws Exception{
        Bmr objectReturned = null;

        objectReturned = new Bmr ();
        objectReturned.readXml(outputString, outputString.length);
        return objectReturned;
    }
    
	/* Common methods */
	public static void setTableTitleString(JVMultiViewPane mvp, String tableTitle) {
		// Argument 0 is the total row count and argument 1 the selected row count.
		mvp.setTableTitleText(Util.format(tableTitle,
			new Object[] { new Integer(mvp.getTable().getRowCount()), new Integer(mvp.getTable().getSelectedRowCount())}));
	}

	/**
	 * getSizeUnit()
	 * get the appropriate unit(based on size) for given size in bytes
	 * @param bytes 
	 * @return LocalizedConstants.LB_KB, LB_MB, LB_GB or LB_TB
	 */
	public static String getSizeUnit(long bytes) {
		// The thresholds are in binary units: below 1048576 bytes is KB, below 1024 MB is MB,
		// below 1024 GB is GB, otherwise TB. For example, 1048576 gives MB. Zero and negative
		// sizes give KB. getUnit must keep the same thresholds.
		double size = (double) bytes;
		double kilo = 1024.0;
		double kilo2 = kilo * kilo;
		double kilo3 = kilo2 * kilo;
		double kilo4 = kilo3 * kilo;
		double bytes_f = size / kilo;
		if (bytes_f >= kilo) {
			bytes_f = size / kilo2;
			if (bytes_f >= kilo) {
				bytes_f = size / kilo3;
				if (bytes_f >= kilo) {
					bytes_f = size / kilo4;
					return(LocalizedConstants.LB_TB);
				} else {
					return(LocalizedConstants.LB_GB);
				}
			} else {
				return(LocalizedConstants.LB_MB);
			}
		} else {
			return(LocalizedConstants.LB_KB);
		}
	}

	/**
	 * Same thresholds as getSizeUnit, but returns the UNIT_ code instead of a label.
	 */
	public static int getUnit(long bytes) {
		double size = (double) bytes;
		double kilo = 1024.0;
		double kilo2 = kilo * kilo;
		double kilo3 = kilo2 * kilo;
		double kilo4 = kilo3 * kilo;
		double bytes_f = size / kilo;
		if (bytes_f >= kilo) {
			bytes_f = size / kilo2;
			if (bytes_f >= kilo) {
				bytes_f = size / kilo3;
				if (bytes_f >= kilo) {
					bytes_f = size / kilo4;
					return(UNIT_TB);
				} else {
					return(UNIT_GB);
				}
			} else {
				return(UNIT_MB);
			}
		} else {
			return(UNIT_KB);
		}
	}

	/**
	 * sizeToString()
	 * converts bytes to KB, MB, GB or TB with proper unit string
 	 * @param bytes 
	 * @returns String with KB, MB, GB or TB with proper unit string
	 */
	public static String sizeToString(long bytes) {	
		return Util.sizeToString(bytes, ROUNDOFF_DEC_PLACES);
	}

	public static String unitToString(int unit) {
		if (unit == UNIT_MB)
			return(LocalizedConstants.LB_MB);
		else if (unit == UNIT_GB)
			return(LocalizedConstants.LB_GB);
		else if (unit == UNIT_TB)
			return(LocalizedConstants.LB_TB);
		else 
			return(LocalizedConstants.LB_KB);
	}
	
	public static String sizeToString(long bytes, int unit) {
		double size = (double) bytes;

		// Any unit other than MB, GB or TB is treated as KB. For example, 1572864 bytes with
		// UNIT_MB gives "1.5000" in a locale using '.'.
		if (unit == UNIT_MB) {
			return twoDigit(size/(double)MB_MULTI);
		} else if (unit == UNIT_GB) {
			return twoDigit(size/(double)GB_MULTI);
		} else if (unit == UNIT_TB) {
			return twoDigit(size/(double)TB_MULTI);
		} 
		// else return KBs
		return twoDigit(size/(double)KB_MULTI);
	}

	/**
	 * Without roundoff, Double.toString is used, so the number always uses '.' and may appear in E
	 * notation, unlike the locale-formatted rounded form.
	 */
	public static String sizeToString(long bytes, int unit, boolean roundoff) {
		double size = (double) bytes;

		if (unit == UNIT_MB) {
			return Util.format(LocalizedConstants.FMT_Size, new String[] {
				// return MBs
				roundoff? twoDigit(size/(double)MB_MULTI):
					(new Double(size/(double)MB_MULTI)).toString(),
				LocalizedConstants.LB_MB});
		} else if (unit == UNIT_GB) {
			return Util.format(LocalizedConstants.FMT_Size, new String[] {
				// return GBs
				roundoff? twoDigit(size/(double)GB_MULTI):
					(new Double(size/(double)GB_MULTI)).toString(),
				LocalizedConstants.LB_GB});
		} else if (unit == UNIT_TB) {
			return Util.format(LocalizedConstants.FMT_Size, new String[] {
				// return TBs
				roundoff? twoDigit(size/(double)TB_MULTI):
					(new Double(size/(double)TB_MULTI)).toString(),
				LocalizedConstants.LB_TB});
		} 
		return Util.format(LocalizedConstants.FMT_Size, new String[] {
			// else return KBs
			roundoff? twoDigit(size/(double)KB_MULTI):
				(new Double(size/(double)KB_MULTI)).toString(),
			LocalizedConstants.LB_KB});
	}

	/**
	 * Convert size to bytes based on the unit
	 * @param size to convert to Bytes
	 * @param unit LocalizedConstants.LB_KB, LB_MB, LB_GB, LB_TB; with any other
	 * string the size is returned unconverted
	 * @return the size in bytes  
	 */
	public static long convertSizeToBytes(long size, String unit) {
		// Goes through a decimal string to a double, so sizes above 2^53 lose precision before
		// conversion.
		double d_size = new Double(new Long(size).toString()).doubleValue();
		return convertSizeToBytes(d_size, unit);
	}	
		
	/**
	 * Convert size to bytes based on the unit
	 * @param size to convert to Bytes
	 * @param unit LocalizedConstants.LB_KB, LB_MB, LB_GB, LB_TB; with any other
	 * string the size is returned unconverted
	 * @return the size in bytes  
	 */
	public static long convertSizeToBytes(double size, String unit) {
		// The unit must be non-null and is compared with the localized labels. The product is
		// truncated toward zero; for example, 1.5 with LB_MB gives 1572864. Doubles beyond the
		// long range clamp to Long.MAX_VALUE or Long.MIN_VALUE.
		long bytes = 0L;

		if (unit.equals(LocalizedConstants.LB_KB)) {
			bytes = (new Double(size * (double)KB_MULTI)).longValue();
		} else if (unit.equals(LocalizedConstants.LB_MB)) {
			bytes = (new Double(size * (double)MB_MULTI)).longValue();
		} else if (unit.equals(LocalizedConstants.LB_GB)) {
			bytes = (new Double(size * (double)GB_MULTI)).longValue();
		} else if (unit.equals(LocalizedConstants.LB_TB)) {
			bytes = (new Double(size * (double)TB_MULTI)).longValue();
		} else {
			bytes = (new Double(size)).longValue();
		}
		return bytes;
	}

	/**
	 * Convert size to bytes based on the unit
	 * @param size to convert to Bytes
	 * @param unit UNIT_KB, UNIT_MB, UNIT_GB, UNIT_TB; with any other number the
	 * size is returned unconverted.
	 * @return the size in bytes  
	 */
	public static long convertSizeToBytes(double size, int unit) {
		// Same truncating conversion as the label version, keyed on the UNIT_ codes instead.
		long bytes = 0L;

		if (unit == UNIT_KB) {
			bytes = (new Double(size * (double)KB_MULTI)).longValue();
		} else if (unit == UNIT_MB) {
			bytes = (new Double(size * (double)MB_MULTI)).longValue();
		} else if (unit == UNIT_GB) {
			bytes = (new Double(size * (double)GB_MULTI)).longValue();
		} else if (unit == UNIT_TB) {
			bytes = (new Double(size * (double)TB_MULTI)).longValue();
		} else {
			bytes = (new Double(size)).longValue();
		}
		return bytes;
	}

	/**
	 * Convert size in bytes to given unit
	 * @param bytes size in bytes
	 * @param unit UNIT_KB, UNIT_MB, UNIT_GB, UNIT_TB; with any other number the
	 * bytes are returned unconverted.
	 * @return the size in the given unit  
	 */
	public static long convertBytesToUnits(long bytes, int unit) {
		long size = 0L;

		// Integer division truncates; for example, 1572864 bytes in UNIT_MB gives 1.
		if (unit == UNIT_KB) {
			size = bytes / KB_MULTI;
		} else if (unit == UNIT_MB) {
			size = bytes / MB_MULTI;
		} else if (unit == UNIT_GB) {
			size = bytes / GB_MULTI;
		} else if (unit == UNIT_TB) {
			size = bytes / TB_MULTI;
		} else {
			size = bytes;
		}
		return size;
	}
	
	/**
	 * @param s this trims unnecessary ending zeros after '.' character
	 */
	public static String trimTrailZerosAfterDecPt(String s) {
		DecimalFormatSymbols formatSymbol = new DecimalFormatSymbols();
		char separator = formatSymbol.getDecimalSeparator();
		// Trimming only happens when the locale's decimal separator appears after the first
		// character, so "100" keeps its zeros. For example, "10.5000" gives "10.5" and "10.000"
		// gives "10".
		boolean doNotTrim = (s.lastIndexOf(separator) > 0)? true:false;

		if (doNotTrim) {
			// Stops at the first non-zero character, which may be the separator itself; zeros
			// before the separator are never reached.
			while (doNotTrim) {
				int index = s.lastIndexOf("0");
				if (index == (s.length() - 1)) {
					s = s.substring(0, s.length() - 1);
				} else {
					doNotTrim = false;
				}
			}
		
			// check one more time if separator is in the last position
			if (s.lastIndexOf(separator) == (s.length() - 1)) {
				s = s.substring(0, s.length() - 1);
			}
		}
		return s;
	}

  	/**
	 * twoDigit()
	 * converts KB, MB, GB to same unit with no more than 4 decimal places and returns 
	 * the final resulting number as String.
 	 * @param bytes 
	 * @returns String with double precision
	 */
	private static String twoDigit(double bytes) {
		NumberFormat f = NumberFormat.getInstance();
		f.setGroupingUsed(false);
		f.setMaximumFractionDigits(ROUNDOFF_DEC_PLACES);
		f.setMinimumFractionDigits(ROUNDOFF_DEC_PLACES);
		// Zero skips the nudge so it prints as plain zero with four decimals.
		if (bytes == 0.0d) {
			return(f.format(new Double(bytes)));
		}

		// Adding 1.0000001 after subtracting 1 nudges the value up by 1e-7, so Double.toString
		// always has at least four digits after the point and the substring below cannot run past
		// the end. For example, 1.5 becomes "1.5000001" and is cut to "1.5000". Values of 1e7 or
		// more print in E notation and are handled separately.
		String str_bytes = new Double((bytes-1)+1.0000001).toString();
		String trimmed = "";
		int decInd = str_bytes.indexOf('.');

		boolean isScientific = (str_bytes.indexOf('E') != -1)? true:false;
		if (isScientific) {
			// truncating the exponent form would lose the magnitude
			trimmed = new Long(((long) bytes)).toString();
		} else {
			// Keeps four decimals by truncating rather than rounding. The NumberFormat then prints
			// exactly four fraction digits with the locale's separator.
			trimmed = str_bytes.substring(0, decInd + 5);
		}
		return(f.format(new Double(trimmed)));
  	}

	/**
	 * findFirstinVector()
	 * 
	 * finds the first object in the given Vector
	 *
	 * @param v1 Vector from which the first object is to be found out
	 * @return Object
	 */
	public static Object findFirstinVector(Vector v1)  {
		if  ((v1 != null) && (v1.size() > 0)) {
			return(v1.get(0));
		}
		return(null);
	}
  
	public static String getAixMajorVersion(String version)
	{
		int firstindex= version.indexOf(".");
		if(firstindex==-1)
			return version;
		int secondindex= version.indexOf(".",firstindex+1);
		if(secondindex==-1)
			return version;
		else 
			return version.substring(0,secondindex);
			
	}
	
	/**
	 * @return returns DefaultVTableCellRenderer with right alignment set
	 */
	public static DefaultVTableCellRenderer getRightAlignTableCellRenderer() {
		DefaultVTableCellRenderer rightCR =  new DefaultVTableCellRenderer();
		rightCR.setHorizontalAlignment(SwingConstants.RIGHT);
		return rightCR;
	}

	/**
	 * set Column Renderer to right align
	 * @param table JVTablePane
	 * @param model BMRBaseTableModel
	 */
	public static void setColumnRendererRightAlign(JVTablePane table, BMRBaseTableModel model) {
		if (model == null || table == null)
			return;
			
		Integer[] columnsToRightAlign = model.getColumnIndexesForRightAlignment();
		
		if (columnsToRightAlign != null) {
			// A fresh right-aligned renderer is created for each listed column.
			for(int i=0; i < columnsToRightAlign.length; i++) {
				table.getTable().setColumnCellRenderer(
					columnsToRightAlign[i].intValue(),
					getRightAlignTableCellRenderer());
			}
		}
	}

	/**
	 * Returns rows of objects that are selected by the user on the given BMRBAseTableModel
	 * @param model model for which rows are to be selected
	 * @param table table which are selected by user on a JVTablePane
	 * @return BMRBAseTableModel objects selected by the user
	 */
	public static Object[] getSelectedRowsObject(BMRBaseTableModel model,
		JVTable table) {
		// Returns null, not an empty array, when no row is selected.
		int rows[] = table.getSelectedDataModelRows();
		Object[] objects = null;
		if (rows.length > 0) {
			objects = new Object[rows.length];
			for (int i=rows.length - 1; i>=0; i--) {
				objects[i] = model.getRowObject(rows[i]);
			}
		}
		return objects;
	}

  /**
   * Removes the selected object and returns them in an Object array.  Also, 
   * handles the synchronization between the table's multi view model and the 
   * view model.
   * <BR>The view is given as a parameter so this assumes all table items are
   * in view (i.e. no filtering on the table).
   */
  public static Object[] extractSelectedObjects(JVTablePane table) {

    JVTable tbl = table.getTable();
    BMRBaseTableModel model = (BMRBaseTableModel)tbl.getDataModel();

    int rows[] = tbl.getSelectedDataModelRows();
    // must sort the rows in ascending order to remove the selected properly
    Arrays.sort(rows);

    int totalRows = model.getRowCount();
    Object[] retval = null;
    // Returns null, not an empty array, when the model is empty or nothing is selected.
    if (totalRows > 0) {
      // When every row is selected, the whole model is emptied in one call instead of row by row.
      if (rows.length == totalRows) {
        retval = extractAllRows(model);
      }
      else if (rows.length > 0) {
        // store the object from each row into the result array
        retval = new Object[rows.length];
        // node where first item is first in the array. This means that we
        // should start from the bottom and work to the top.
        for (int i=rows.length - 1; i>=0; i--) {
          retval[i] = model.getRowObject(rows[i]);
          // delete the row from the view
          model.removeRow(rows[i]);
        }
      } 
    }
    return retval;
  }

  /**
   * Removes all objects and returns them in an Object array.  
   * @param model Table model from which all rows to be extracted
   * @return Object contains all the rows extracted from the model
   */
  public static Object[] extractAllRows(BMRBaseTableModel model) {
    Object[] retval = null;
    if (model.getRowCount() > 0) {
      // store the object from each row into the result array
      retval = new Object[model.getRowCount()];

      // Every row object is copied out before removeAllRows, which would otherwise leave nothing
      // to read.
      for (int i=0; i<model.getRowCount(); i++) {
        retval[i] = model.getRowObject(i);
      }
      model.removeAllRows();
    }
    return retval;
  }
  
  /**
   * Add all elements of the given Object[] into Vector
   * @param Object[] list list from which object will be added into Vector
   * @return Vector created from the object[] array
   */
  public static Vector copyArrayToVector(Object [] oArray) {
  	Vector vec = new Vector();
  	for (int i=0; i < oArray.length; i++) {
  		vec.add(oArray[i]);
	}
  	return vec;
  }

  /**
   * Return bytes equivalent of megabytes
   * @param megabytes long
   * @return bytes long
   */
  public static long megabytesToBytes(long megabytes) {
	// Inputs above 8796093022207 wrap around in long arithmetic.
	return (megabytes * MB_MULTI);
  }

  /**
   * Determine whether the specified System is Solaris (x64) platform
   * @return True, if it is
   *         False, otherwise
   */
  public static boolean isSolx64(vrts.nbu.admin.bmr.db.System system) {
	// A null system gives false; OS code 2 must be paired with architecture "i86pc".
	if (system != null && system.getOs() == 2) {
		if (system.getArchitecture().equals("i86pc")) {
			return true;
		}
	}
	return false;
  }

  /**
   * Determine whether the specified System is HPUX (64-bit, Itanium) platform
   * @return True, if it is
   *         False, otherwise
   */
  public static boolean isHPUXia64(vrts.nbu.admin.bmr.db.System system) {
	// A null system gives false; OS code 3 must be paired with architecture "ia64".
	if (system != null && system.getOs() == 3) {
		if (system.getArchitecture().equals("ia64")) {
			return true;
		}
	}
	return false;
  }
}
