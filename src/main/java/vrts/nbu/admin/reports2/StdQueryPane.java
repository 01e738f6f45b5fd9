/*
 * Builds the query fields of a standard report from its report ID, or hands every step to a disk
 * storage unit (17) or disk pool (18) status pane. The constructor lays out the fields, then fills
 * the media server and disk pool lists, which refreshModels refills later, keeping the current
 * choices. Before a run, validateInputs checks the fields and saveRunParameters copies them into
 * the run values that the getters return. Time-based reports take their start and end from the
 * ReportsManager's time settings, computed from the current time.
 */
package vrts.nbu.admin.reports2;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.DeviceType;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.common.ServerObjectModelAdapter;
import vrts.nbu.admin.icache.common.ServerObjectModelEvent;
import vrts.nbu.admin.icache.common.ServerObjectUtilities;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;

/**
 * The query pane of the standard reports. The report ID decides the fields shown: media server,
 * client, media ID, media owner, volume pool and verbose for the tape reports; disk type, disk
 * pool, volume and path for the disk reports; the time range for the time-based reports (9, 12
 * and 16); the disk storage unit status (17) and disk pool status (18) reports bring panes of
 * their own. The getRun* values are those the last run used: empty fields and "all" choices give
 * null.
 */
public class StdQueryPane extends QueryPaneTemplate implements LocalizedConstants
{
  /**
   * Fixed for the life of the pane; it picks both the fields created in createInnerQueryPane and
   * the checks made in validateInputs.
   */
  private final int reportID;

  /**
   * Each field is created only for the reports that show it and stays null otherwise, so every
   * later use checks for null first.
   */
  private LightComboBox   mediaServerCombo;
  private CommonTextField clientField;
  private CommonTextField mediaIDField;
  private CommonTextField mediaOwnerField;
  private CommonTextField volumePoolField;
  private JVCheckBox      verboseBox;
  private LightComboBox   diskTypeCombo;
  private LightComboBox   diskPoolCombo;
  private CommonTextField diskVolumeField;
  private CommonTextField pathField;
  private DateTimeSpinner startSpinner;
  private DateTimeSpinner endSpinner;

  /**
   * At most one of these is set, and only for reports 17 and 18; when one is set, each query step
   * is passed to it and the fields above stay null.
   */
  private DsuStatusReportQueryPanel dsuQueryPane;
  private DGStatusReportQueryPanel  dgQueryPane;

  /**
   * Filled by saveRunParameters from the fields; empty text and the "all media servers" choice
   * give null.
   */
  private String  runMediaServer;
  private String  runClient;
  private String  runMediaID;
  private String  runMediaOwner;
  private String  runVolumePool;
  private boolean runVerbose;
  /**
   * 0 when the disk type list shows no DeviceType or the report has no disk type field.
   */
  private int     runDiskType;
  private String  runDiskGroup;
  private String  runDiskVolume;
  private String  runPathVol;
  /**
   * Seconds, not milliseconds: saveRunParameters divides the spinner times by 1000.
   */
  private long    runStartTime;
  private long    runEndTime;

  public StdQueryPane( RunnableReport report, ReportsManager rManager, int reportID )
  {
    super(report, rManager);
    this.reportID = reportID;
    debugHeader = "rpt2.StdQueryPane(" + reportID + ") -> ";
    // Set before layoutQueryPane runs, because createInnerQueryPane checks these fields and
    // returns the status pane's own fields when one is set.
    if (reportID == 17)
      dsuQueryPane = new DsuStatusReportQueryPanel(report, rManager);
    else if (reportID == 18)
      dgQueryPane = new DGStatusReportQueryPanel(report, rManager);
    layoutQueryPane();
    // The status panes load their lists when their drop-downs open or the report runs.
    if (dsuQueryPane == null && dgQueryPane == null)
      refreshModels();
  }

  private boolean isTimeBased()
  {
    return reportID == 9 || reportID == 12 || reportID == 16;
  }

  protected JPanel createInnerQueryPane()
  {
    if (dsuQueryPane != null)
      return dsuQueryPane.createInnerQueryPane();
    if (dgQueryPane != null)
      return dgQueryPane.createInnerQueryPane();

    // The fields stand in lines, one under the other, so that the pane fits the console's
    // default window.
    JPanel lines = new JPanel(new GridBagLayout());
    // Each line is its own grid, and the column counter starts again at 0 for each new line.
    JPanel panel = addLine(lines);
    int column = 0;
    // Report 15, for example, gives two lines: client and disk type on the first, then disk pool,
    // volume and path on the second.
    switch (reportID)
    {
      case 8:
        clientField = new CommonTextField(12);
        column = addField(panel, column, LB_ClientColon, clientField);
        mediaIDField = new CommonTextField(8);
        column = addField(panel, column, LB_MediaIDColon, mediaIDField);
        break;
      case 10:
        mediaIDField = new CommonTextField(8);
        column = addField(panel, column, LB_MediaIDColon, mediaIDField);
        mediaOwnerField = new CommonTextField(12);
        column = addField(panel, column, LB_MediaOwnerColon, mediaOwnerField);
        break;
      case 11:
        mediaOwnerField = new CommonTextField(12);
        column = addField(panel, column, LB_MediaOwnerColon, mediaOwnerField);
        volumePoolField = new CommonTextField(12);
        column = addField(panel, column, LB_VolumePoolColon, volumePoolField);
        verboseBox = new JVCheckBox(LB_Verbose);
        column = addField(panel, column, " ", verboseBox);
        break;
      case 13:
        mediaIDField = new CommonTextField(8);
        column = addField(panel, column, LB_MediaIDColon, mediaIDField);
        break;
      case 15:
        clientField = new CommonTextField(12);
        column = addField(panel, column, LB_ClientColon, clientField);
        // createDiskTypeCombo also stores the combo in diskTypeCombo, which refreshModels and
        // saveRunParameters read.
        column = addField(panel, column, vrts.nbu.admin.LocalizedConstants.LBc_Disk_Type, createDiskTypeCombo());
        panel = addLine(lines);
        column = 0;
        // Editable, so a pool name not in the loaded list can be typed. Report 16 has a disk type
        // but no pool, which is why the disk type listener checks this combo for null.
        diskPoolCombo = new LightComboBox();
        diskPoolCombo.setEditable(true);
        column = addField(panel, column, LB_DiskPoolColon, diskPoolCombo);
        diskVolumeField = new CommonTextField(10);
        column = addField(panel, column, LB_DiskVolumeColon, diskVolumeField);
        pathField = new CommonTextField(12);
        column = addField(panel, column, LB_PathColon, pathField);
        break;
      // Report 16 is time-based too, so the media server field and the settings button follow the
      // disk type on the same first line.
      case 16:
        column = addField(panel, column, vrts.nbu.admin.LocalizedConstants.LBc_Disk_Type, createDiskTypeCombo());
        break;
    }

    if (isTimeBased())
    {
      // Index 0 is the "all media servers" entry. saveRunParameters turns it into null, and
      // MediaServerLoader never removes it.
      mediaServerCombo = new LightComboBox(new Object[] { LB_AllMediaServers });
      mediaServerCombo.setEditable(true);
      column = addField(panel, column, LB_MediaServerColon, mediaServerCombo);
      JVButton settingsButton = new JVButton(BT_EditTimeSettings);
      settingsButton.addActionListener(reportsManager.getEditTimeSettingsAction());
      column = addField(panel, column, " ", settingsButton);
      panel = addLine(lines);
      column = 0;
      // Both spinners start at the current time until time settings, if any, replace them below.
      startSpinner = new DateTimeSpinner(new Date(), true);
      column = addField(panel, column, LB_StartDateColon, startSpinner);
      endSpinner = new DateTimeSpinner(new Date(), true);
      column = addField(panel, column, LB_EndDateColon, endSpinner);

      TimeSettings ts = reportsManager.getTimeSettings(reportID);
      if (ts != null)
        applyTimeSettings(ts);
    }
    return lines;
  }

  /** A new line of fields under those before. */
  private static JPanel addLine( JPanel lines )
  {
    JPanel line = new JPanel(new GridBagLayout());
    // The row index is the number of lines already added, so each new line goes under the last.
    GUIHelper.addTo(lines, line, 0, lines.getComponentCount(), GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(0, 0, 3, 0), 0.0, 0.0, 1, 1);
    return line;
  }

  private LightComboBox createDiskTypeCombo()
  {
    diskTypeCombo = new LightComboBox(reportsManager.getRDM().getDiskTypes(false));
    diskTypeCombo.addActionListener(new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        // The pool applies only to OpenStorage disk types, so picking any other type disables the
        // pool field and its value is then left out of the run.
        if (diskPoolCombo != null)
          diskPoolCombo.setEnabled(reportsManager.getRDM().isOpenStorageType(getSelectedDiskTypeString()));
      }
    });
    return diskTypeCombo;
  }

  /** Puts the label above the field in the next column and returns the column after it. */
  private int addField( JPanel panel, int column, String label, Component field )
  {
    JVLabel jl = new JVLabel(label);
    jl.setLabelFor(field);
    // The label goes in row 0 and the field in row 1 of the same column; the right inset of 10
    // keeps the columns apart.
    GUIHelper.addTo(panel, jl, column, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(0, 0, 2, 10), 0.0, 0.0, 1, 1);
    GUIHelper.addTo(panel, field, column, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 10), 0.0, 0.0, 1, 1);
    return column + 1;
  }

  /** Shows the time range of the settings, computed from now. */
  public void applyTimeSettings( TimeSettings ts )
  {
    // The end is computed first because the start is derived from it. For example, with the
    // current time, value 1 and unit days, the end is now and the start is one day earlier.
    long end = ts.getEndTime(System.currentTimeMillis());
    endSpinner.setDate(new Date(end));
    startSpinner.setDate(new Date(ts.getStartTime(end)));
  }

  public boolean validateInputs()
  {
    if (dsuQueryPane != null)
      return dsuQueryPane.validateInputs();
    if (dgQueryPane != null)
      return dgQueryPane.validateInputs();

    String error = null;
    // Only an end strictly before the start is an error, so equal times pass. Report 10 cannot run
    // without a media ID.
    if (isTimeBased() && endSpinner.getDate().before(startSpinner.getDate()))
      error = ERROR_EndTimeBeforeStartTime;
    else if (reportID == 10 && textOrNull(mediaIDField) == null)
      error = ERROR_MediaIDRequired;

    if (error != null)
    {
      AttentionDialog.showMessageDialog(SwingUtilities.getWindowAncestor(this), error,
                                        DG_InvalidQuery, JOptionPane.ERROR_MESSAGE);
      // Returns true when the inputs were rejected and the dialog was shown, and false when they
      // can be used.
      return true;
    }
    return false;
  }

  protected void saveRunParameters()
  {
    if (dsuQueryPane != null)
    {
      dsuQueryPane.saveRunParameters();
      return;
    }
    if (dgQueryPane != null)
    {
      dgQueryPane.saveRunParameters();
      return;
    }
    // textOrNull gives null both for a field this report lacks and for blank text.
    runClient = textOrNull(clientField);
    runMediaID = textOrNull(mediaIDField);
    runMediaOwner = textOrNull(mediaOwnerField);
    runVolumePool = textOrNull(volumePoolField);
    runVerbose = verboseBox != null && verboseBox.isSelected();
    runDiskVolume = textOrNull(diskVolumeField);
    runPathVol = textOrNull(pathField);
    runMediaServer = null;
    // Text typed into the editable combo does not sit at index 0, so it is taken, trimmed, as the
    // server name.
    if (mediaServerCombo != null && mediaServerCombo.getSelectedIndex() != 0)
      runMediaServer = emptyToNull(mediaServerCombo.getSelectedItem());
    runDiskType = (diskTypeCombo != null && diskTypeCombo.getSelectedItem() instanceof DeviceType)
                  ? ((DeviceType) diskTypeCombo.getSelectedItem()).getDeviceType() : 0;
    // A disabled pool combo gives null even if it still shows a name.
    runDiskGroup = (diskPoolCombo != null && diskPoolCombo.isEnabled())
                   ? emptyToNull(diskPoolCombo.getSelectedItem()) : null;
    if (isTimeBased())
    {
      // Converted to seconds here. getRunStartTime and getRunEndTime return these values.
      runStartTime = startSpinner.getDate().getTime() / 1000;
      runEndTime = endSpinner.getDate().getTime() / 1000;
    }
  }

  public void refreshModels()
  {
    if (dsuQueryPane != null)
    {
      dsuQueryPane.refreshModels();
      return;
    }
    if (dgQueryPane != null)
    {
      dgQueryPane.refreshModels();
      return;
    }
    if (mediaServerCombo != null)
    {
      // The media server names arrive through MediaServerLoader, which fills the combo.
      PortalControl.getServerPortal(reportsManager.getSubject(), reportsManager.getServerName())
        .getServerObjectPortal().getServerObjects(new MediaServerLoader());
      // The settings are applied again so that a range relative to now moves forward with each
      // refresh.
      TimeSettings ts = reportsManager.getTimeSettings(reportID);
      if (ts != null)
        applyTimeSettings(ts);
    }
    if (diskPoolCombo != null)
    {
      diskPoolCombo.setEnabled(reportsManager.getRDM().isOpenStorageType(getSelectedDiskTypeString()));
      NBDiskGroupInfo[] pools = reportsManager.getRDM().getDGDataGen().getDiskGroups();
      // The choice is saved before removeAllItems and set again after the list is refilled.
      Object selected = diskPoolCombo.getSelectedItem();
      diskPoolCombo.removeAllItems();
      for (int i = 0; pools != null && i < pools.length; i++)
        diskPoolCombo.addItem(pools[i].getName());
      diskPoolCombo.setSelectedItem(selected);
    }
  }

  private String getSelectedDiskTypeString()
  {
    Object item = diskTypeCombo.getSelectedItem();
    // Returns "" when nothing or no DeviceType is selected, and isOpenStorageType treats that as
    // not OpenStorage.
    return item instanceof DeviceType ? String.valueOf(((DeviceType) item).getDeviceType()) : "";
  }

  private static String textOrNull( CommonTextField field )
  {
    return field == null ? null : emptyToNull(field.getText());
  }

  private static String emptyToNull( Object value )
  {
    // Blank or whitespace-only values become null, and others are trimmed, so " host1 " gives
    // "host1".
    if (value == null || value.toString().trim().length() == 0)
      return null;
    return value.toString().trim();
  }

  public String getRunMediaServer()  { return runMediaServer; }
  public String getRunClient()       { return runClient; }
  public String getRunMediaID()      { return runMediaID; }
  public String getRunMediaOwner()   { return runMediaOwner; }
  public String getRunVolumePool()   { return runVolumePool; }
  public boolean getRunVerbose()     { return runVerbose; }
  public long getRunStartTime()      { return runStartTime; }
  public long getRunEndTime()        { return runEndTime; }
  public int getDiskType()           { return runDiskType; }
  /**
   * Returns "0" when no disk type was chosen in the last run.
   */
  public String getDiskTypeString()  { return String.valueOf(runDiskType); }
  public String getDiskGroup()       { return runDiskGroup; }
  public String getDiskVolume()      { return runDiskVolume; }
  public String getPathVol()         { return runPathVol; }

  public DsuStatusReportQueryPanel getDsuQueryPane()
  {
    return dsuQueryPane;
  }

  public DGStatusReportQueryPanel getDGQueryPane()
  {
    return dgQueryPane;
  }

  /**
   * Fills the media server list, keeping the first entry (all media servers) and the choice.
   */
  private class MediaServerLoader extends ServerObjectModelAdapter
  {
    public void serverObjectRefreshed( ServerObjectModelEvent event )
    {
      String[] names = ServerObjectUtilities.getMediaServerNames(event.getCompleteServerObjectInfo());
      Object selected = mediaServerCombo.getSelectedItem();
      // Removes the entries from index 1 on, leaving the "all" entry at index 0.
      while (mediaServerCombo.getItemCount() > 1)
        mediaServerCombo.removeItemAt(1);
      for (int i = 0; names != null && i < names.length; i++)
        mediaServerCombo.addItem(names[i]);
      mediaServerCombo.setSelectedItem(selected);
    }

    public void portalException( PortalExceptionEvent event )
    {
      // On failure the list keeps its previous entries.
      debugPrint("media servers not loaded: " + event.getPortalException().getMessage());
    }
  }
}
