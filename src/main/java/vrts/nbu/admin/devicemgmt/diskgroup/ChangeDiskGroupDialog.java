/*
 * Builds and runs a non-modal window for editing one disk group. The name, sizes and volume count
 * are shown read-only, while the media server check list, comments and the high and low water mark
 * spinners can be edited. Callers fill it through the setters, register listeners for the Add
 * button and the OK action, then call packAndShow, which lays out the panels and hides the water
 * mark panel when the snapshot flag is set. The OK button only raises an "OK" action event, so
 * saving is left to the listener. dispose unregisters the window from ChangeDGDialogManager by
 * disk group name.
 */
package vrts.nbu.admin.devicemgmt.diskgroup;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.common.MediaServersCheckBoxList;

/******************************************************************************* 
 * This dialog is used to change diskgroup attributes. 
 */

public class ChangeDiskGroupDialog extends BaseDialog
implements LocalizedConstants {
  private CommonLabel m_lblDiskGroupName = new CommonLabel( LBc_Name );
  /**
   * Read-only, and its text is also what dispose passes to ChangeDGDialogManager, so it must hold
   * the disk group name before the window closes.
   */
  private CommonTextField m_txtDiskGroupName;

  /**
   * Holds the media servers as check box rows; the presenter reads both the checked rows and all
   * rows from it.
   */
  private MediaServersCheckBoxList m_mediaServerList;
  private CommonLabel m_lblUsableSize = new CommonLabel( LBc_Usable_Size );
  private CommonTextField m_txtUsableSize;
  private CommonLabel m_lblRawSize = new CommonLabel( LBc_Raw_Size );
  private CommonTextField m_txtRawSize;
  private CommonLabel m_lblNumberOfVols = new CommonLabel( LBc_Number_Of_Volumes );
  private CommonTextField m_txtNumberOfVols;
  private CommonLabel m_lblComments = new CommonLabel( LBc_Comments );
  private JTextArea m_txtComments;
  private JScrollPane commentsScrollPane;
  private CommonLabel m_lblLowWaterMark = new CommonLabel( LBc_Low_Water_Mark );
  private JVNumberSpinner m_spnLowWaterMark;
  private CommonLabel m_lblHighWaterMark = new CommonLabel( LBc_High_Water_Mark );
  private JVNumberSpinner m_spnHighWaterMark;
  /**
   * Has no action of its own here; its listeners come only from addAddButtonListener.
   */
  private CommonImageButton btnAdd;
  /**
   * Shared by every GUIHelper.addTo call in this class: 5 pixels on top, left and right, and 1 at
   * the bottom.
   */
  final java.awt.Insets insets = new java.awt.Insets( 5, 5, 1, 5 );
  /**
   * Set through setSnapshotEnabled and read by showHideObjects, so it must be set before
   * packAndShow to affect the layout.
   */
  private boolean isSnapShotEnabled;

  private static final int STEPSIZE = 1;
  private static final int FIELD_WIDTH = 5;
  /**
   * Used only by the water mark panel; the low mark column adds 10 to MARGIN_INSET, giving a 20
   * pixel left gap between the two spinner pairs.
   */
  private static final int MARGIN_INSET = 10;
  private static final int LABEL_TOP_INSET = 15;
  private static final int TOP_INSET = 5;

  /* Panel that contains components related to water mark properties */
  private JPanel waterMarksPanel;

  /*********************************************************************  
   * Creates new ChangeDiskGroupDialog.  
   */ 
  public ChangeDiskGroupDialog( Frame f ) {
    super( f, DG_Change_Disk_Group, false, null);
    // Components are created here but not placed; placement waits for packAndShow, so the setters
    // can be called before the window is built.
    initialize();
    // Closing the window calls dispose, which runs the overridden dispose below and its manager
    // cleanup.
    setDefaultCloseOperation( DISPOSE_ON_CLOSE );
  }
  
  /**
   * Adds necessary components list to this dialog box and
   * displays it.
   */
  public void packAndShow() {
    // Order matters: addComponents creates waterMarksPanel, which showHideObjects uses, and pack
    // runs before any hiding, so the window size still allows for the water mark panel.
    addComponents();
    pack();
    showHideObjects();
    setVisible( true );
  }

  private void showHideObjects() {
    // When snapshots are enabled the water mark settings are hidden, but the spinners keep their
    // values and the getters still return them.
    if ( isSnapShotEnabled ) {
      waterMarksPanel.setVisible( false );
    }else{
      waterMarksPanel.setVisible( true );
    }
  }

  private void initialize() {
    m_txtDiskGroupName = new CommonTextField();
    m_txtDiskGroupName.setEditable( false );

    m_mediaServerList = new MediaServersCheckBoxList();
    btnAdd = new CommonImageButton(BTe_Add);
    btnAdd.setAlignment( 2 );
    setDefaultButton( getButton("OK") );

    m_txtUsableSize = new CommonTextField();
    m_txtUsableSize.setEditable( false );
    m_txtRawSize = new CommonTextField();
    m_txtRawSize.setEditable( false );
    m_txtNumberOfVols = new CommonTextField();
    m_txtNumberOfVols.setEditable( false );
    m_txtComments = new JTextArea();
    m_txtComments.setColumns( 20 );
    m_txtComments.setRows( 5 );
    commentsScrollPane = new JScrollPane();
    commentsScrollPane.setViewportView( m_txtComments );
    // Both spinners take whole percentages from 0 to 100 in steps of 1; the defaults of 80 for low
    // and 98 for high satisfy the presenter's rule that low must be below high.
    m_spnLowWaterMark = new JVNumberSpinner( 80, 0, 100, STEPSIZE );
    m_spnLowWaterMark.setFieldWidth( FIELD_WIDTH );
    m_spnLowWaterMark.setAllowblank( false );
    m_spnHighWaterMark = new JVNumberSpinner( 98, 0, 100, STEPSIZE );
    m_spnHighWaterMark.setFieldWidth( FIELD_WIDTH );
    m_spnHighWaterMark.setAllowblank( false );
  }

  /**
   * The presenter sets this true just before sending an update and false when the update succeeds
   * or fails; the flag switches between blockInput and allowInput and sets the wait cursor to
   * match.
   */
  public void setDialogBusy( boolean busy ) {
    if ( busy )
      blockInput( true );
    else
      allowInput();
    setWaitCursor( busy );
  }

  public void addAddButtonListener( ActionListener al ) {
    btnAdd.addActionListener( al );
  }

  public void setMediaServersNameList( String[] mediaServerNames ) {
    // Adds names to the check list table; the presenter calls it both for the disk group's initial
    // servers and for those picked in the Add dialog.
    m_mediaServerList.addToTable( mediaServerNames );
  }

  public ArrayList getSelectedMediaServers() {
    // Returns only the checked rows; the presenter compares them with the disk group's original
    // list and turns them into a String array when saving.
    return m_mediaServerList.getSelectedServers();
  }

  public ArrayList getAllMediaServers() {
    // Returns every row, checked or not; the presenter hands this list to the Add dialog.
    return m_mediaServerList.getAllMediaServerRows();
  }

  public void setDiskGroupName( String diskGrpName ) {
    m_txtDiskGroupName.setText( diskGrpName );
  }

  public String getDiskGroupName() {
    return m_txtDiskGroupName.getText();
  }

  public void setUsableSizeValue( String usableSize ) {
    m_txtUsableSize.setText( usableSize );
  }

  public void setRawSizeValue( String rawSize ) {
    m_txtRawSize.setText( rawSize  );
  }

  public void setNumberOfVolsValue( int number ) {
    // Converts the count to decimal text, for example 3 becomes "3".
    m_txtNumberOfVols.setText( new Integer( number ).toString()  );
  }

  public void setCommentsValue( String comments ) {
    m_txtComments.setText( comments );
  }

  public String getCommentsVal() {
    return m_txtComments.getText();
  }

  public void setLowWaterMarkValue( int value ) {
    m_spnLowWaterMark.setValue( new Integer( value )  );
  }

  public int getLowWaterMarkVal() {
    // Assumes the spinner holds an Integer, which is what the constructor and the setters here
    // supply; any other value type would fail the cast.
    return ((Integer)m_spnLowWaterMark.getValue()).intValue();
  }

  public void setHighWaterMarkValue( int value ) {
    m_spnHighWaterMark.setValue( new Integer( value )  );
  }

  public int getHighWaterMarkVal() {
    return ((Integer)m_spnHighWaterMark.getValue()).intValue();
  }

  public void enableAddButton( boolean enable ) {
    btnAdd.setEnabled( enable );
  }

  /*****************************************************************************
   * put` all components together.
   *   
   */ 
  private void addComponents() {
    Container contentPane = this.getContentPane();
    contentPane.setLayout( new GridBagLayout() );
    
    JPanel mainPanel = new JPanel( new GridBagLayout() );
    // One counter numbers the rows of both mainPanel and the content pane: mainPanel takes rows 0
    // to 2 for name, servers and attributes, then the content pane continues at row 3 for
    // mainPanel and row 4 for the buttons. The empty rows 0 to 2 in the content pane have no
    // components, so GridBagLayout gives them no space.
    int gridy = 0;
    
    //Disk Group Name Panel
    GUIHelper.addTo( mainPanel, createDiskGroupNamePanel(), 0, gridy++, 
		     1, 1, 0, 1, GridBagConstraints.FIRST_LINE_START, 
		     GridBagConstraints.HORIZONTAL, insets, 0, 0 );
    
    //MediaServerPanel
    GUIHelper.addTo( mainPanel, createMediaServersListPanel(), 0, gridy++,
		     1, 1, 1, 1, GridBagConstraints.NORTHWEST, 
		     GridBagConstraints.BOTH, insets, 0, 0 );
    
    //DiskGroup Attributes
    GUIHelper.addTo( mainPanel, createDGAttribsPanel(), 0, gridy++, 
		     1, 1, 1, 1, GridBagConstraints.NORTHWEST, 
		     GridBagConstraints.BOTH, insets, 0, 0 );
    mainPanel.setBorder(BorderFactory.createTitledBorder(LB_Properties));

    GUIHelper.addTo( contentPane, mainPanel, 0, gridy++, 
		     1, 1, 1, 1, GridBagConstraints.LAST_LINE_END, 
		     GridBagConstraints.BOTH, insets, 0, 0 );

    //Button Panel
    GUIHelper.addTo( contentPane, createButtonPanel(), 0, gridy++, 
		     1, 1, 1, 1, GridBagConstraints.LAST_LINE_END, 
		     GridBagConstraints.HORIZONTAL, insets, 0, 0 );
  }

  /*****************************************************************************
   * Creates Disk Group Name Panel.
   * 
   * @return      Panel with Disk Group Name.
   */
  private JPanel createDiskGroupNamePanel() {
    JPanel panel = new JPanel( new GridBagLayout() );
    // The label keeps its natural size while the name field beside it in column 1 stretches
    // horizontally.
    GUIHelper.addTo( panel, m_lblDiskGroupName, 0, 0, 
		     1, 1, 0, 1, GridBagConstraints.NORTHWEST,
		     GridBagConstraints.NONE, insets, 0, 0 );
    GUIHelper.addTo( panel, m_txtDiskGroupName, 1, 0, 
		     1, 1, 1, 1, GridBagConstraints.NORTHWEST, 
		     GridBagConstraints.HORIZONTAL, insets, 0, 0 );

    return panel;
  }

  /*****************************************************************************
   * Creates Media Servers Panel.
   * 
   * @return      Panel with Media Servers CB list panel.
   */
  private JPanel createMediaServersListPanel() {
    JPanel panel = new JPanel( new GridBagLayout() );
    GUIHelper.addTo( panel, m_mediaServerList, 0, 0, 
		     1, 1, 1, 1, GridBagConstraints.NORTHWEST,
		     GridBagConstraints.BOTH, insets, 0, 0 );

    // The Add button sits in a right-aligned flow panel below the list, so it stays at the right
    // edge as the list widens.
    JPanel bpanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
    bpanel.add( btnAdd );

    GUIHelper.addTo( panel, bpanel, 0, 1, 
		     1, 1, 0, 1, GridBagConstraints.EAST, 
		     GridBagConstraints.HORIZONTAL, insets, 0, 0 );
    panel.setBorder(BorderFactory.createTitledBorder(LB_Media_Servers));
    return panel;
  }

  /*****************************************************************************
   * Creates Panel to hold DiskGroup Attributes.
   * 
   * @return      Panel with DiskGroup Attributes.
   */
  private JPanel createDGAttribsPanel() {
    JPanel panel = new JPanel( new GridBagLayout() );
    // Rows are 0 usable size, 1 raw size, 2 volume count, 3 comments label, 4 comments area and 5
    // the water mark panel. Read-only fields span columns 1 and 2 beside their labels, while the
    // comments label and area span all three columns on rows of their own.
    int gridY = 0;

    GUIHelper.addTo( panel, m_lblUsableSize, 0, gridY, 
		     1, 1, 0, 1, GridBagConstraints.NORTHWEST, 
		     GridBagConstraints.NONE, insets, 0, 0 );
    GUIHelper.addTo( panel, m_txtUsableSize, 1, gridY++, 
		     2, 1, 1, 1, GridBagConstraints.NORTHWEST, 
		     GridBagConstraints.HORIZONTAL, insets, 0, 0 );
    
    GUIHelper.addTo( panel, m_lblRawSize, 0, gridY, 
		     1, 1, 0, 1, GridBagConstraints.NORTHWEST, 
		     GridBagConstraints.NONE, insets, 0, 0 );
    GUIHelper.addTo( panel, m_txtRawSize, 1, gridY++, 
		     2, 1, 1, 1, GridBagConstraints.NORTHWEST, 
		     GridBagConstraints.HORIZONTAL, insets, 0, 0 );
    
    GUIHelper.addTo( panel, m_lblNumberOfVols, 0, gridY, 
		     1, 1, 0, 1, GridBagConstraints.NORTHWEST, 
		     GridBagConstraints.NONE, insets, 0, 0 );
    GUIHelper.addTo( panel, m_txtNumberOfVols, 1, gridY++, 
		     2, 1, 1, 1, GridBagConstraints.NORTHWEST, 
		     GridBagConstraints.HORIZONTAL, insets, 0, 0 );
    
    GUIHelper.addTo( panel, m_lblComments, 0, gridY++, 
		     3, 1, 0, 1, GridBagConstraints.NORTHWEST, 
		     GridBagConstraints.NONE, insets, 0, 0 );
    GUIHelper.addTo( panel, commentsScrollPane, 0, gridY++, 
		     3, 1, 1, 1, GridBagConstraints.NORTHWEST, 
		     GridBagConstraints.HORIZONTAL, insets, 0, 0 );

    // gridY is not incremented because nothing follows. Creating the panel here also sets the
    // waterMarksPanel field that showHideObjects needs.
    GUIHelper.addTo( panel, createWaterMarksPanel(), 0, gridY, 
		     1, 1, 0, 1, GridBagConstraints.NORTHWEST, 
		     GridBagConstraints.NONE, insets, 0, 0 );

    return panel;
  }
  
  private JPanel createWaterMarksPanel() {
    // Assigns the field rather than a local, so each call replaces the panel that showHideObjects
    // toggles.
    waterMarksPanel = new JPanel( new GridBagLayout() );
	waterMarksPanel.setBorder(BorderFactory.createTitledBorder(LB_Disk_Volume_Settings));

	JVLabel labelHW = new JVLabel( LB_HWMark );
    JVLabel labelLW = new JVLabel( LB_LWMark );
    labelHW.setLabelFor( m_spnHighWaterMark );
    labelLW.setLabelFor( m_spnLowWaterMark );
       
    // Four columns: the high mark spinner and its percent sign in columns 0 and 1, the low mark
    // spinner and its sign in columns 2 and 3. Each label spans its pair's two columns in row 0,
    // with the high mark first.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 2;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(LABEL_TOP_INSET, MARGIN_INSET, 0, MARGIN_INSET);
    waterMarksPanel.add(labelHW, gbc);

    gbc = new GridBagConstraints();
    gbc.gridx = 2;
    gbc.gridy = 0;
    gbc.gridwidth = 2;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(LABEL_TOP_INSET, MARGIN_INSET + 10, 0, MARGIN_INSET);
    waterMarksPanel.add(labelLW, gbc);
        
    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(TOP_INSET, MARGIN_INSET, TOP_INSET, TOP_INSET);
    waterMarksPanel.add( m_spnHighWaterMark, gbc );
   
    gbc = new GridBagConstraints();
    gbc.gridx = 2;
    gbc.gridy = 1;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.insets = new Insets(TOP_INSET, MARGIN_INSET + 10, TOP_INSET, TOP_INSET);
    waterMarksPanel.add( m_spnLowWaterMark, gbc );
    
    // The percent signs have no side insets, so each sits right against its spinner.
    gbc = new GridBagConstraints();
    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(TOP_INSET, 0, 0, 0);
    JVLabel labelHWPer = new JVLabel(LB_Percent_sign);
    waterMarksPanel.add(labelHWPer, gbc);
    
    gbc = new GridBagConstraints();
    gbc.gridx = 3;
    gbc.gridy = 1;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.insets = new Insets(TOP_INSET, 0, 0, 0);
    JVLabel labelLWPer = new JVLabel(LB_Percent_sign);
    waterMarksPanel.add(labelLWPer, gbc);

    return waterMarksPanel;
  }

  public void dispose() {
    // Unregisters before disposing, passing the name field's text; that field is read-only, so the
    // value is the one last given to setDiskGroupName.
    ChangeDGDialogManager.removeChangeDGPresenter( m_txtDiskGroupName.getText() );
    super.dispose();
  }

  /*****************************************************************************
   * Invoked when the user presses "OK" button. This method delegates the
   * implementation to the enclosed controller to handle this action.
   */
  protected void okButton_clicked() {
    // Does not close the window itself; the presenter registers SaveUpdate through
    // addActionListener to act on this event.
    fireActionPerformed( "OK" );
  }

  /**
   * Display context sensitive help when help button is clicked.
   */
  public void helpButton_clicked() {
    // Opens this dialog's help topic, with this window as its parent.
    Util.showHelpTopic( "Main", "HSIDD_CHANGE_DISK_GROUP", Util.getWindow( this ) );
  }

  public void requestFocusonLWM() {
    // Called by the presenter after it rejects the water marks, so the user lands on the low mark
    // spinner.
    m_spnLowWaterMark.requestFocus();
  }

   public void setSnapshotEnabled(boolean snapshotEnabled) {
    // Does not call showHideObjects, so a change made after packAndShow leaves the water mark
    // panel's visibility as it was.
    isSnapShotEnabled = snapshotEnabled;
  }
  public boolean isSnapshotEnabled() {
    return isSnapShotEnabled;
  }
}// ChangeDiskGroupDialog class
