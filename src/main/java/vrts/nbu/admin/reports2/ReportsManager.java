/*
 * Coordinates the reports view: it builds the shared actions, toolbars and menu bars, keeps
 * per-report time settings backed by preferences, and owns a ReportsDataManager that is created
 * last with this object as its owner. Tree nodes (UIObject) are linked to report panes and report
 * list objects through two Hashtables that each hold both directions of every pair, so a lookup
 * works from either side. Selection is a single field set by the pane side and read by every
 * action, which resolves it back to a pane through those maps. Troubleshooter windows are tracked
 * per status code so they can be reused and then deleted in closeDown. Static helpers turn numeric
 * codes from report data into display strings.
 */
package vrts.nbu.admin.reports2;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.security.auth.Subject;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.swing.ColumnLayoutDelegatingAction;
import vrts.common.swing.FilterDelegatingAction;
import vrts.common.swing.FindDelegatingAction;
import vrts.common.swing.SortDelegatingAction;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.BooleanFormatException;
import vrts.common.utilities.CollatableString;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.AbstractAppPreferences;
import vrts.nbu.admin.DensityTypeProvider;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.adapter.HostGenderPortal;

public class ReportsManager implements LocalizedConstants, ReportsConstants
{
  /**
   * Plain toolbar, returned by getToolBar for any report ID outside 1, 2, 3, 4 and 6.
   */
  private JToolBar                toolbar;
  /**
   * Separate toolbar instance for the time-based report IDs; the refresh action is shared, so both
   * bars' buttons stay in step.
   */
  private JToolBar                toolbarWithTime;
  private JMenuBar                menubar;
  private JMenuBar                menubarWithTime;
  /**
   * Source of the frame, status line, UI context, subject and server request used throughout.
   */
  private UIArgumentSupplier      uiArgSup;
  /**
   * Top node of the reports tree; selectReport temporarily swaps it and restores it before
   * returning.
   */
  private UIParentNode            reportsNode;
  private ReportsDataManager      rdm;

  private EditTimeSettingsAction  settingsAction;
  private RefreshAction           refreshAction;
  private TroubleshooterAction    troubleshooterAction;
  private SortDelegatingAction    sortDelegatingAction;
  private ColumnLayoutDelegatingAction    columnLayoutDelegatingAction;
  private FindDelegatingAction        findDelegatingAction;
  private FilterDelegatingAction      filterDelegatingAction;

  private TimeSettingsDialog      timeSettingsDialog;
  /**
   * Indexed directly by report ID and sized 19 so IDs up to 18 fit; only IDs 1, 2, 3, 4, 6, 9, 12
   * and 16 are filled, the rest stay null. Allocated on the first addCrossRef call, so
   * getTimeSettings and setTimeSettings need that call to have happened.
   */
  private TimeSettings []         reportTimeSettings;

  /**
   * Makes addCrossRef load the stored time settings once, on its first call.
   */
  private boolean                 bFirstTime = true;
  /**
   * Holds both UIObject to pane and pane to UIObject entries in the same table.
   */
  private Hashtable               crossRefHash;
  /**
   * Same two-way layout as crossRefHash, pairing UIObjects with report list objects.
   */
  private Hashtable               reportObjHash;
  // Status code -> troubleshooter instance.
  private Hashtable               tsInstanceHash;
  
  /**
   * Shared display values returned by getType; the same instances are handed out on every call.
   */
  private static final CollatableString strTypeGeneral     = new CollatableString(LB_GENERAL);
  private static final CollatableString strTypeBackup      = new CollatableString(vrts.nbu.admin.LocalizedConstants.ST_Backup);
  private static final CollatableString strTypeBackStat    = new CollatableString(LB_BACKSTAT);

  /**
   * Shared display values returned by getSeverity.
   */
  private static final CollatableString strSevInfo         = new CollatableString(LB_INFO);
  private static final CollatableString strSevWarning      = new CollatableString(vrts.nbu.admin.LocalizedConstants.DG_Warning);
  private static final CollatableString strSevError        = new CollatableString(LB_ERROR);
  private static final CollatableString strSevCritical     = new CollatableString(LB_CRITICAL);

  /**
   * Fallback returned by getType and getSeverity for codes they do not map.
   */
  private static final CollatableString strCollatableEmpty = new CollatableString("");

  /**
   * Current selection; set only through setSelectedObject and read by the actions, isActive and
   * the getSelected methods.
   */
  private UIObject        selectedUIObject;
  /**
   * -1 means the release number has not been fetched yet, or the last fetch failed.
   */
  private int             releaseNumber         = -1;
  /**
   * Prefix for debugPrint output.
   */
  private static final String   who   = "rpt2.ReportsManager-> ";
  private AbstractAppPreferences appPref;

  public ReportsManager( UIParentNode reportsNode, UIArgumentSupplier uiArgSup )
  {
    this.uiArgSup = uiArgSup;
    this.reportsNode = reportsNode;

    // Status is shown before initialize runs and cleared near its end.
    this.uiArgSup.showStatus(LB_InitializingReports);

    // Preferences are keyed under the app ID "Reports"; loadPersistenceSettingsFor and
    // savePersistenceSettingsFor read and write through this object.
    appPref = new AbstractAppPreferences()
    {
        public String getAppID()
        {
            return "Reports";
        }
    };

    initialize();
  }

  /**
   * Actions are created before createToolBar and createMenuBar because both bars reference these
   * same action objects.
   */
  private void initialize()
  {
    crossRefHash = new Hashtable();
    reportObjHash = new Hashtable();

    settingsAction = new EditTimeSettingsAction();
    
    refreshAction = new RefreshAction();
    
    troubleshooterAction = new TroubleshooterAction();
    
    sortDelegatingAction = new SortDelegatingAction();
    
    columnLayoutDelegatingAction = new ColumnLayoutDelegatingAction();
    
    findDelegatingAction = new FindDelegatingAction();
    
    filterDelegatingAction = new FilterDelegatingAction();

    uiArgSup.showStatus(LB_Empty);

    createToolBar();
    createMenuBar();
    // Created last, after the bars exist, and given this manager.
    rdm = new ReportsDataManager( uiArgSup, this );
  }

  /**
   * Records a tree node and its pane in both directions; the first call also loads the stored time
   * settings into reportTimeSettings.
   */
  public void addCrossRef( UIObject state, ReportPaneTemplate gui )
  {
    if (bFirstTime)
    {
      loadPersistenceSettings();
      bFirstTime = false;
    }

    // Both puts go into one table, so getSelectedReport (node to pane) and
    // setSelectedObjectFromReport (pane to node) can share it.
    crossRefHash.put(state, gui);
    crossRefHash.put(gui, state);
  }

  /**
   * Two-way pairing like addCrossRef, but for report list objects; it does not trigger the
   * settings load.
   */
  public void setReportNodeObject( UIObject state, ReportListTemplate object )
  {
    reportObjHash.put(state, object);
    reportObjHash.put(object, state);
  }


  /**
   * Fills the eight time-based report slots from preferences; the save paths and the apply-to-all
   * branch write the same eight IDs.
   */
  private void loadPersistenceSettings()
  {
    reportTimeSettings = new TimeSettings[19];

    reportTimeSettings[1] = loadPersistenceSettingsFor(1);
    reportTimeSettings[2] = loadPersistenceSettingsFor(2);
    reportTimeSettings[3] = loadPersistenceSettingsFor(3);
    reportTimeSettings[4] = loadPersistenceSettingsFor(4);
    reportTimeSettings[6] = loadPersistenceSettingsFor(6);
    reportTimeSettings[9] = loadPersistenceSettingsFor(9);
    reportTimeSettings[16] = loadPersistenceSettingsFor(16);
    reportTimeSettings[12] = loadPersistenceSettingsFor(12);
  }

  /**
   * Builds a default TimeSettings and overrides each field from preferences under keys such as
   * "9.value" and "9.unit", keeping the default wherever a key is absent.
   */
  private TimeSettings loadPersistenceSettingsFor( int reportID )
  {
    String key = Integer.toString(reportID);
    // Get the persistence from Preference.
    TimeSettings ts = new TimeSettings();
    ts.bEarliestAvailable = appPref.getBoolean(key + ".bEarliestAvailable" , ts.bEarliestAvailable);
    ts.value = appPref.getInt(key + ".value" , ts.value);
    ts.unit = appPref.getInt(key + ".unit" , ts.unit);
    ts.bCurrentTime = appPref.getBoolean(key + ".bCurrentTime" , ts.bCurrentTime);

    // -1 marks a time-of-day part that was not stored.
    int hh = -1, mm = -1, ss = -1;
    hh = appPref.getInt(key + ".timeOfDayHH" , hh);
    mm = appPref.getInt(key + ".timeOfDayMM" , mm);
    ss = appPref.getInt(key + ".timeOfDaySS" , ss);

    // Time of day is replaced only when hour, minute and second were all stored; if any one is
    // missing, ts.timeOfDay keeps its default.
    if (hh != -1 && mm != -1 && ss != -1)
    {
      // The calendar starts at the current moment, so the stored time is applied to today's date
      // with today's milliseconds left in place.
      Calendar cal = Calendar.getInstance();

      cal.set(Calendar.HOUR_OF_DAY, hh);
      cal.set(Calendar.MINUTE, mm);
      cal.set(Calendar.SECOND, ss);

      ts.timeOfDay = cal.getTime();
    }
    return ts;
  }

  /**
   * -1 saves all eight time-based report IDs; any other value saves just that slot, which must be
   * one of the filled ones.
   */
  private void savePersistenceSettings( int reportID )
  {
    if (reportID == -1)
    {
      savePersistenceSettingsFor(1, reportTimeSettings[1]);
      savePersistenceSettingsFor(2, reportTimeSettings[2]);
      savePersistenceSettingsFor(3, reportTimeSettings[3]);
      savePersistenceSettingsFor(4, reportTimeSettings[4]);
      savePersistenceSettingsFor(6, reportTimeSettings[6]);
      savePersistenceSettingsFor(9, reportTimeSettings[9]);
      savePersistenceSettingsFor(16, reportTimeSettings[16]);
      savePersistenceSettingsFor(12, reportTimeSettings[12]);
    }
    else
      savePersistenceSettingsFor(reportID, reportTimeSettings[reportID]);
  }

  /**
   * Writes the same keys that loadPersistenceSettingsFor reads, splitting timeOfDay into hour,
   * minute and second so it reloads onto the current date.
   */
  private void savePersistenceSettingsFor( int reportID, TimeSettings ts )
  {
    String key = Integer.toString(reportID);
    // Store the persistence in Preference.

    appPref.putBoolean(key + ".bEarliestAvailable" , ts.bEarliestAvailable);
    appPref.putInt(key + ".value" , ts.value);
    appPref.putInt(key + ".unit" , ts.unit);
    appPref.putBoolean(key + ".bCurrentTime" , ts.bCurrentTime);
    Calendar cal = Calendar.getInstance();

    cal.setTime( ts.timeOfDay );

    appPref.putInt(key + ".timeOfDayHH" , cal.get( Calendar.HOUR_OF_DAY) );
    appPref.putInt(key + ".timeOfDayMM" , cal.get( Calendar.MINUTE) );
    appPref.putInt(key + ".timeOfDaySS" , cal.get( Calendar.SECOND) );
  }

  /**
   * Returns the stored object itself, not a copy, and null for report IDs that have no slot.
   */
  public TimeSettings getTimeSettings( int reportID )
  {
    return reportTimeSettings[reportID];
  }
  /**
   * Copies into the existing slot object, so the slot for reportID must already be filled.
   */
  public void setTimeSettings( int reportID, TimeSettings ts )
  {
      reportTimeSettings[reportID].copyUsing(ts);
  }

  /**
   * Reference comparison against the pane mapped to the current selection; false when nothing is
   * selected.
   */
  public boolean isActive( ReportPaneTemplate pane )
  {
    return getSelectedReport() == pane;
  }

  /**
   * Builds two menu bars with the same layout; a Swing component can have only one parent, so each
   * bar gets its own menus while sharing the action objects.
   */
  private void createMenuBar()
  {
    menubar = new JMenuBar();
    menubar.setRequestFocusEnabled(false);

    // The Actions menu is added empty here.
    CommonMenu actionsMenu = new CommonMenu( vrts.LocalizedConstants.MN_Actions);
    menubar.add(actionsMenu);

    CommonMenu   m = new CommonMenu( vrts.LocalizedConstants.MN_Edit);

    m.add(findDelegatingAction);
    menubar.add(m);

    m = new CommonMenu( vrts.LocalizedConstants.MN_View);
    m.add(refreshAction);
    m.addSeparator();
    m.add(columnLayoutDelegatingAction);
    m.add(sortDelegatingAction);
    m.addSeparator();
    m.add(filterDelegatingAction);
    menubar.add(m);


    //  Create the second menu bar, used by the time based reports.
    menubarWithTime = new JMenuBar();
    menubarWithTime.setRequestFocusEnabled(false);

    CommonMenu actionsMenuWithTime = new CommonMenu( vrts.LocalizedConstants.MN_Actions);
    menubarWithTime.add(actionsMenuWithTime);

    CommonMenu  m1 = new CommonMenu( vrts.LocalizedConstants.MN_Edit);

    m1.add(findDelegatingAction);
    menubarWithTime.add(m1);

    m1 = new CommonMenu( vrts.LocalizedConstants.MN_View);
    m1.add(refreshAction);
    m1.addSeparator();
    m1.add(columnLayoutDelegatingAction);
    m1.add(sortDelegatingAction);
    m1.addSeparator();
    m1.add(filterDelegatingAction);
    menubarWithTime.add(m1);
  }

  /**
   * Each toolbar gets its own refresh button because a button cannot be added to two toolbars,
   * while both buttons drive the shared refreshAction.
   */
  private void createToolBar()
  {
    Insets      defaultMargin = new Insets( 0, 0, 0, 0 );
    CommonImageButton   b;

    toolbar = new JToolBar();
    toolbar.setFloatable( false );

    b = createToolButton( URL_GF_Refresh, refreshAction, vrts.LocalizedConstants.TT_Refresh);
    b.setMargin( defaultMargin );

    toolbar.add( b );
    toolbar.addSeparator();

    toolbarWithTime = new JToolBar();
    toolbarWithTime.setFloatable( false );

    b = createToolButton( URL_GF_Refresh, refreshAction, vrts.LocalizedConstants.TT_Refresh);
    b.setMargin( defaultMargin );

    toolbarWithTime.add( b );
    toolbarWithTime.addSeparator();

  }

  /**
   * setAction takes the button's enabled state, name and icon from the action, and the explicit
   * tooltip is then set on top.
   */
  private CommonImageButton createToolButton( URL imageURL, Action action, String toolTip)
  {
    CommonImageButton button = new CommonImageButton( imageURL);

    button.setAction(action);
    button.setToolTipText(toolTip);
    button.setDefaultToolBarButtonLAF();

    return button;
  }

  /**
   * IDs 1, 2, 3, 4 and 6 get the time-based toolbar; everything else, including 9, 12 and 16, gets
   * the plain one.
   */
  public JToolBar getToolBar( int reportID )
  {
    switch( reportID )
    {
      case 1:
      case 2:
      case 3:
      case 4:
      case 6:
        return toolbarWithTime;
    }
    return toolbar;
  }

  /**
   * Same ID split as getToolBar.
   */
  public JMenuBar getMenuBar( int reportID)
  {
    switch( reportID )
    {
      case 1:
      case 2:
      case 3:
      case 4:
      case 6:
        return menubarWithTime;
    }
    return menubar;
  }

  /**
   * Created on first use with the console frame as owner and reused afterwards.
   */
  public TimeSettingsDialog getTimeDialog()
  {
    if (timeSettingsDialog == null)
      timeSettingsDialog = new TimeSettingsDialog( uiArgSup.getFrame() );

    return timeSettingsDialog;
  }

  /**
   * Common base for the actions declared below.
   */
  abstract class ReportsAbstractAction extends CommonAbstractAction
  {
    public ReportsAbstractAction(String name, Icon icon)
    {
      super(name, icon );
    }
    public ReportsAbstractAction( String name)
    {
      super(name);
    }
    public ReportsAbstractAction()
    {
    }
  }

  /**
   * Edits the time settings of the selected report. It casts the selection to
   * TimeBasedReportTemplate, so it only works while a time-based report is selected.
   */
  class EditTimeSettingsAction extends ReportsAbstractAction
  {
    public EditTimeSettingsAction()
    {
      super();
      setToolTipText(TT_EditTimeSettings);
    }

    public void actionPerformed( ActionEvent evt )
    {
      TimeBasedReportTemplate   selReport = (TimeBasedReportTemplate) getSelectedReport();
      // ts is the live stored object for the report, and it is what the dialog is shown with.
      TimeSettings              ts = getTimeSettings(selReport.getReportID());

      TimeSettingsDialog tsd = getTimeDialog();

      //  Show dialog
      tsd.showUsing( ts );
      if (tsd.wasCancelled())    // User cancelled the edit.
        return;

      //  Save user input
      if (ts.bApplyToAll == true)
      {
        // Each report ID gets its own copy, so later per-report edits do not leak into the others.
        reportTimeSettings[1]  = new TimeSettings(ts);
        reportTimeSettings[2]  = new TimeSettings(ts);
        reportTimeSettings[3]  = new TimeSettings(ts);
        reportTimeSettings[4]  = new TimeSettings(ts);
        reportTimeSettings[6]  = new TimeSettings(ts);
        reportTimeSettings[9]  = new TimeSettings(ts);
        reportTimeSettings[16] = new TimeSettings(ts);
        reportTimeSettings[12] = new TimeSettings(ts);
        
        // -1 persists all eight IDs written above.
        savePersistenceSettings( -1 );
      }
      else
      {
        // Replaces the slot with a fresh copy before saving only this report's keys.
        reportTimeSettings[selReport.getReportID()] = new TimeSettings(ts);
        savePersistenceSettings( selReport.getReportID());
      }

      //  Update Report pane
      selReport.refreshTimeSettings();
    }
  }

  /**
   * Reloads report data in the background and then asks the selected tree object to act.
   */
  private class RefreshAction extends ReportsAbstractAction
  {
    public RefreshAction()
    {
      super( vrts.LocalizedConstants.MN_Refresh, new ImageIcon( URL_GF_Refresh ) );
      setToolTipText( vrts.LocalizedConstants.TT_Refresh);
    }

    public void actionPerformed( ActionEvent evt )
    {
      // refreshAll runs on a new thread so the caller is not blocked during the reload.
      new Thread( new Runnable()
                    {
                      public void run()
                      {
                        getRDM().refreshAll();
                      }
                    }
                ).start();

      // This runs right after start() and does not wait for refreshAll to finish.
      UIObject selected = (UIObject) getSelectedObject();

      if (selected != null)
        selected.doAction( 501 );
    }
  }

  /**
   * Menu action that opens the troubleshooter through showTroubleshooter.
   */
  class TroubleshooterAction extends ReportsAbstractAction
  {
    public TroubleshooterAction()
    {

      super( vrts.LocalizedConstants.MNe_Troubleshooter, new ImageIcon(vrts.LocalizedConstants.URL_Gs_TroubleshooterMenuIcon) );
    }

    public void actionPerformed( ActionEvent evt )
    {
      showTroubleshooter();
    }
  }

  public EditTimeSettingsAction getEditTimeSettingsAction()
  {
    return settingsAction;
  }
  
  public TroubleshooterAction getTroubleshooterAction()
  {
    return troubleshooterAction;
  }
  
  public SortDelegatingAction getSortAction()
  {
    return sortDelegatingAction;
  }

  public ColumnLayoutDelegatingAction getColumnLayoutAction()
  {
    return columnLayoutDelegatingAction;
  }
  
  public FindDelegatingAction getFindAction()
  {
    return findDelegatingAction;
  }

  public FilterDelegatingAction getFilterAction()
  {
    return filterDelegatingAction;
  }

  /**
   * Opens one troubleshooter window per status code selected in the active pane, reusing an open
   * window for a code when possible. If the selection does not support context help, has no pane,
   * or has no selected codes, it opens the general lookup instead.
   */
  public void showTroubleshooter()
  {
    UIObject selectedObject = (UIObject) getSelectedObject();
    
    if (selectedObject instanceof Troubleshooter.ContextSensitiveSupported) 
    {
      ReportPaneTemplate template = (ReportPaneTemplate) crossRefHash.get( selectedObject );
      
      if (template != null)
      {
        Integer[]   intArray = template.getSelectedStatusCodes();
        ReportsDataManager.debugPrintArray(intArray);
        
        if (intArray != null)
        {
          // Created on first need; closeTroubleshooters sets it back to null.
          if (tsInstanceHash == null)  // Create instance hash.
            tsInstanceHash = new Hashtable();

          Integer   instance;
          // Counts only the windows newly created in this call, so reused windows do not use up a
          // layout position.
          int       windowCounter = 0;
          
          for( int i = 0; i < intArray.length; ++i)
          {
            instance = (Integer) tsInstanceHash.get( intArray[i] );
            
            if (instance != null)  // Try for an existing window.
            {
              // If the stored window can no longer be brought to front, it is treated as gone and
              // a new one is created.
              if (Troubleshooter.toFront( instance ) == true)
                continue;
              else
                instance = null;  // Window has been destroyed, so lets create it.
            }
  
            if (instance == null)
            {
                // The location comes from how many windows were created so far out of the total
                // number of codes; the returned handle replaces the stale one in the map.
                instance = Troubleshooter.showLookup( null, intArray[i].intValue(), null, calculateDialogLocation( windowCounter++, intArray.length ));
              
              tsInstanceHash.put( intArray[i], instance );
            }
          }
        }
        else
        {
          // There wasn't a selection, so lets just show the top level.
          Troubleshooter.showLookup( null );
        }
      }
      else
      {
        // There wasn't a report pane template, so lets just show the top level.
        Troubleshooter.showLookup( null );
      }
    }
    else
    {
      // This isn't a troubleshooter supported window, so just bring up the lookup window.
      Troubleshooter.showLookup( null );
    }
  }
  
  /**
   * Troubleshooter windows are closed before the data manager shuts down.
   */
  public void closeDown()
  {
    closeTroubleshooters();
    
    rdm.closeDown();
  }
  
  /**
   * Deletes every tracked troubleshooter window and drops the map, so the next showTroubleshooter
   * call starts empty.
   */
  public void closeTroubleshooters()
  {
    if ((tsInstanceHash != null) && (tsInstanceHash.size() > 0))
    {
      Enumeration enumeration = tsInstanceHash.elements();
          
      while( enumeration.hasMoreElements() )
        Troubleshooter.deleteInstance( (Integer) enumeration.nextElement() );
    }
    
    tsInstanceHash = null;
  }
  
  /**
   * With several windows, the first 16 indexes are placed diagonally from the screen origin, for
   * example index 3 gives (50, 110). Index 16 and later, or a single window, go 50 pixels right of
   * and below the frame, so a frame at (100, 200) gives (150, 250).
   */
  private Point calculateDialogLocation( int index, int max )
  {
    Point   tsWindowLocation;
    Point   parentLocation = uiArgSup.getFrame().getLocationOnScreen();
    Point   tsWindowSpacer = null;
    
    if (max > 1)
    {
      if (index < 16)
      {
        // Spread the windows diagonally across the desktop
        tsWindowSpacer = new Point( 10 * index + 20, 30 * index + 20);
      }
      else
      {
        // There are more than 16 windows to open.
        // Place them at an offset from the parent's location.
        tsWindowSpacer = new Point( parentLocation.x + 50, parentLocation.y + 50);
      }
    }
    else  // There is only one window to open.  Cascade it.
    {
      tsWindowSpacer = new Point( parentLocation.x + 50, parentLocation.y + 50);
    }
    
    tsWindowLocation = tsWindowSpacer;
    // Clamping can only change the frame-relative case, since the diagonal offsets are always at
    // least 20.
    if (tsWindowLocation.x < 0) // too far to the left
      tsWindowLocation.x = 0;
    
    if (tsWindowLocation.y < 0) // too far to the top
      tsWindowLocation.y = 0;
    
    return tsWindowLocation;
  }
  
  /**
   * The focus request on the UI context is queued through CommonUtil.invokeLater rather than made
   * directly.
   */
  public void setDefaultUIFocus()
  {
    CommonUtil.invokeLater(
          new Runnable()
          {
            public void run()
            {
              uiArgSup.getUIContext().requestFocus();  
            }
          }
        );    
  }
  
  /**
   * Maps a report ID to a tree position: 1 to 6 are direct children (ID minus 1); 8 to 13 sit
   * under child 6 (ID minus 8); 15 to 18 sit under child 7 (ID minus 15); 20 to 26 sit under the
   * last child (ID minus 20). For example, ID 10 selects child 2 of child 6. Any other ID selects
   * nothing.
   */
  public void selectReport(int reportID)
  {
    debugPrint("Selecting reportID #"+reportID);
    if (reportID >= 1 && reportID <= 6)  //  Reports
    {
      UIContext context = uiArgSup.getUIContext();

      context.expand(reportsNode);
      UIParentNode node = (UIParentNode) reportsNode.getChild(reportID-1);
      context.select(node);
    }
    else if (reportID >= 8 && reportID <= 13 )  //  Tape Logs Sub Node
    {
      UIContext context = uiArgSup.getUIContext();
      // reportsNode is reassigned to the subnode and restored afterwards, so later calls still
      // start from the top node.
      UIParentNode savedNode = reportsNode;
      reportsNode = (UIParentNode) reportsNode.getChild(6);
      context.expand(reportsNode);
      UIParentNode node = (UIParentNode) reportsNode.getChild(reportID - 8);

      context.select(node);
      reportsNode = savedNode;
    }
    else if (reportID >= 15 && reportID <= 18 )      //  Media Logs Sub Node
    {
      UIContext context = uiArgSup.getUIContext();
      UIParentNode savedNode = reportsNode;
      reportsNode = (UIParentNode) reportsNode.getChild(7);
      // A report the tree does not show (Disk Pool Status on a master without its licence)
      // selects nothing.
      if (reportID - 15 < reportsNode.getChildCount())
      {
        context.expand(reportsNode);
        UIParentNode node = (UIParentNode) reportsNode.getChild(reportID - 15);
        context.select(node);
      }
      reportsNode = savedNode;
    }
    else if (reportID >= 20 && reportID <= 26)   //  Last sub node
    {
      UIContext context = uiArgSup.getUIContext();
      // Uses the last child whatever the number of children, without changing reportsNode.
      UIParentNode subNode = (UIParentNode) reportsNode.getChild(reportsNode.getChildCount() - 1 );

      context.expand( subNode );
      UIParentNode node = (UIParentNode) subNode.getChild(reportID - 20);

      context.select( node );
    }
  }  

  public ReportsDataManager getRDM()
  {
    return rdm;
  }
  

  /**
   * Looks up the tree node paired with the pane; a pane not registered with addCrossRef clears the
   * selection to null.
   */
  public void setSelectedObjectFromReport( ReportPaneTemplate pane )
  {
    setSelectedObject( (UIObject) crossRefHash.get(pane) );
  }

  /**
   * Same as setSelectedObjectFromReport but uses the report list table.
   */
  public void setSelectedObjectforReportNode( ReportListTemplate template) 
  {
    setSelectedObject( (UIObject) reportObjHash.get(template) );
  }

  public void 
  setSelectedObject(UIObject object)
  { 
    selectedUIObject = object;
  }

  public Object getSelectedObject()
   { return selectedUIObject; }

  /**
   * Returns null when nothing is selected or the selected node has no pane paired with it.
   */
  public ReportPaneTemplate getSelectedReport()
  {
    Object selObject = getSelectedObject();

    if (selObject != null)
      return (ReportPaneTemplate) crossRefHash.get(selObject);
    else return null;
  }

  /**
   * Same lookup as getSelectedReport through the report list table.
   */
  public ReportListTemplate getSelectedReportNode()
  {
    Object selObject = getSelectedObject();

    if (selObject != null)
      return (ReportListTemplate) reportObjHash.get(selObject);
    else
      return null;
  }

  public Frame getFrame()
  { return uiArgSup.getFrame(); }

  public String getServerName()
  { 
    return uiArgSup.getServerName(); 
  }

  // Return ServerRequest's admin command path.
  public String getAdminCmdPath()
  {
    return uiArgSup.getServerRequest().getNBAdmincmdPath();
  }
  
  // Return ServerRequest's PC flag.
  public boolean isPC()
  {
    return uiArgSup.getServerRequest().getPC();
  }
  
  
  /**
   * Fetched from the server once and cached; on a PortalException the error goes to debug output,
   * -1 is returned, and the next call tries again.
   */
  public int getNBUReleaseNumber()
  {
    if (releaseNumber == -1)
    {
      HostGenderPortal getSetClientInfoObj = PortalControl.getServerPortal(uiArgSup.getSubject(), uiArgSup.getServerName() ).getHostGenderPortal();

      try { releaseNumber = getSetClientInfoObj.getHostGenderInfo(
			false
		).getReleaseNumber(); }
      catch( PortalException pe ) { debugPrint(pe.getLocalizedMessage()); }
    }

    return releaseNumber;
  }

  public Subject getSubject()
  {
      return uiArgSup.getSubject();
  }
  
  /**
   * A null status is shown as an empty string.
   */
  public void showStatus( String status )
  {
    if (status == null)
      uiArgSup.showStatus("");
    else
      uiArgSup.showStatus(status);
  }

  /**
   * A type of 0 passes 0 to the dialog and any other type passes 1; the dialog title is the
   * frame's title.
   */
  public void showMessage( int type, String message )
  {
    Frame frame = uiArgSup.getFrame();
    
    AttentionDialog.showMessageDialog( frame, message, frame.getTitle(),
                                      type == 0 ? 0 : 1 );
  }

  /**
   * Parses the code as a decimal integer, so text that is not a number throws
   * NumberFormatException. It maps 2, 4 and 68 to their labels and anything else to the empty
   * value.
   */
  public static CollatableString getType( String type )
  {
    CollatableString cString = strCollatableEmpty;    //  Default

    int t = Integer.parseInt(type);

    if (t == 2)
      cString = strTypeGeneral;
    else if (t == 4)
      cString = strTypeBackup;
    else if (t == 68)
      cString = strTypeBackStat;

    return cString;
  }

  /**
   * Disk type 1 and 6 have labels; any other value gives an empty string.
   */
  public static String getTableDisplayValue( int disk_type )
  {
    String result = "";

    switch( disk_type )
    {
      case 1 : result = LB_Basic_disk_type; break;
      case 6 : result = LB_OpenStorage; break;
    }

    return result;
  }


  /**
   * Out-of-range codes, such as -1, fall back to the last entry of collImageTypes.
   */
  public static CollatableString getImageType( String type )
  {
    int t = Integer.parseInt(type);

    if (t >= 0 && t < collImageTypes.length)
        return collImageTypes[t];
    else
        return collImageTypes[collImageTypes.length - 1];
  }

  /**
   * Builds each density label lazily and caches it in the static array, so later calls return the
   * same instance. Codes outside the array give EMPTY_COLLATABLE_STRING.
   */
  public static CollatableString getDensity( String type )
  {
    int t = Integer.parseInt(type);

    if (t >= 0 && t < collDensityTypes.length)
    {
        if (collDensityTypes[t] == null)
        {
            collDensityTypes[t] = new CollatableString(DensityTypeProvider.
                getFullDisplayName(t));
        }
        return collDensityTypes[t];
    }
    else
        return EMPTY_COLLATABLE_STRING;
  }

  /**
   * Only the exact values 4, 8, 16 and 32 are mapped; any other value, including a sum such as 12,
   * gives the empty value.
   */
  public static CollatableString getSeverity( String  sev )
  {
    CollatableString cString = strCollatableEmpty;

    int s = Integer.parseInt(sev);

    if (s == 4)
      cString = strSevInfo;
    else if (s == 8)
      cString = strSevWarning;
    else if (s == 16)
      cString = strSevError;
    else if (s == 32)
      cString = strSevCritical;

    return cString;
  }

  /**
   * 0, 2 and 4 have specific labels; any other number falls back to COLL_STR_YES_UNKNOWN.
   */
  public static CollatableString getTIRInfo( String info )
  {
    CollatableString cString = COLL_STR_YES_UNKNOWN;

    int i = Integer.parseInt( info );

    switch( i )
    {
      case 0 : cString = COLL_STR_NO; break;
      case 2 : cString = COLL_STR_YES_ON_DISK; break;
      case 4 : cString = COLL_STR_YES_NOT_ON_DISK; break;
    }

    return cString;
  }

  /**
   * Types 2 and 3 share a label; any type other than 0, 2 or 3 gives the empty value.
   */
  public static CollatableString getMediaType( int type )
  {
    CollatableString temp = EMPTY_COLLATABLE_STRING;

    switch( type )
    {
      case 0  :   temp = COLL_STR_MTYPE_DISK; break;
      case 2  :   temp = COLL_STR_MTYPE_RMED; break;
      case 3  :   temp = COLL_STR_MTYPE_RMED; break;
    }

    return temp;
  }

  /**
   * Returns the quoted String found in s, without its quotes.
   * 
   * @param s			String to search for leading quotes
   * @param st			tokenizer supplying the rest of the quoted String
   * 
   * @return String
   */
  public static String removeQuotes(String s, StringTokenizer st)
  {
    // s plus each extra token are joined with single spaces, then the outer quotes are cut off.
    // For example, s "\"my" with next token "file\"" gives "my file".
    StringBuffer    sb = new StringBuffer();
    String  result = null;
    String  tok = null;

    // Look for leading quote.
    if (s.startsWith("\"")) 
    {
      sb.append(s);

      // If the leading quote doesn't have an ending quote as well, grab the rest of the tokens until we find one.
      if (!s.endsWith("\"")) 
      {
        do 
        {
          sb.append(" ");
          // If the closing quote never comes, the tokenizer runs out and nextToken throws
          // NoSuchElementException.
          tok = st.nextToken();
          sb.append(tok);
        }
        while (!tok.endsWith("\""));
      }

      result = sb.toString();
      result = result.substring(1, result.length() - 1);
    }
    else
      result = s;

    return result;
  }

  /**
   * Reads the value as seconds since the epoch, multiplies by 1000 for Date, and formats it in the
   * default time zone. For example, "60" is one minute after the epoch; a value that is not a
   * number gives "Bad date".
   */
  public static String formatDate( String nbuData )
  {
    try
    {
      SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

      Date date = new Date( Long.parseLong(nbuData) * 1000 );

      return sdf.format( date );
    }
    catch( NumberFormatException nfe )
    {
      return "Bad date";
    }
  }

  /**
   * Writes at debug level 8 with the class prefix.
   */
  private static final void debugPrint( String msg )
  { Debug.println(8, who + msg, true); }
  
  /**
   * Accepts only "0" and "1"; any other value, including null, throws BooleanFormatException.
   */
  public static boolean parseBoolean( String value )
  {
    boolean result = false;
    
    if ("0".equals(value))
      result = false;
    else if ("1".equals(value))
      result = true;
    else
      throw new BooleanFormatException(value);

    return result;
  }
  
} /* class ReportsManager */
