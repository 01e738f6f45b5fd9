package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.TableMap;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.swing.table.VTableIconModel;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CollatableString;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.TimerThread;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.ProgressEntry;

/**
 * <b>Description:</b> A panel which handles the appliation tasks display.
 */
public class ProgressPanel extends BaseJBPPanel implements
		ItemListener, ClientConstants
{


	int dividerLocation;

	// The directory holding the application job files
	String userJobsDirectory;

	// The directory to display the application logs
	String userLogsDirectory;

	// The progress entries in an array
	ProgressEntry[] peArray;

	// The progress entry objects in a vector
	Vector peVector;

	// The progress entries in a Hashtable with proper key
	Hashtable peHash = new Hashtable( 20 );

	// An array of selected file names
	String[] selectedFileList = null;

	// Whether the client runs on a PC
	private boolean m_bOnPC = false;

	// Used in auto update mode
	RefreshTimerThread refreshTimer = null;

	private boolean hasBeenVisible = false;
	private boolean isDeletingTasks_ = false;

	//******************************************************
	// Variables associated with the task table
	//******************************************************

	// The status icons for the task table

	private static ImageIcon[] jobStatusIcons;
	/**
	 * Icon slots 0 to 3 are indexed by TaskTableModel.getIcon. If loading throws, the remaining
	 * slots stay null and the task table shows no icon for those rows.
	 */
	static
	{
		jobStatusIcons = new ImageIcon[4];
		try
		{
			jobStatusIcons[0] = new ImageIcon(URL_TR_WAIT);
			jobStatusIcons[1] = new ImageIcon(URL_TR_GO);
			jobStatusIcons[2] = new ImageIcon(URL_TR_GOSTOP);
			jobStatusIcons[3] = new ImageIcon(URL_TR_STOP);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	// Job key
	public static final String[] jobTypeText = 
	{
		LAB_BACKUP,
		LAB_ARCHIVE,
		LAB_RESTORE
	};

	public static final String defaultText = LAB_UNKNOWN;

	/**
	 * Indexed by job status plus one, so a status of -1 maps to slot 0.
	 */
	public static final String[] jobStatusText =
	{
		LAB_INPROG,				// 0
		LAB_SUCCESS,			// 1
		LAB_PARTIAL,			// 2
		LAB_FAILED,				// 3
		LAB_SUSPENDED,			// 4
		LAB_INCOMPLETE			// 5
	};

	// Column identifiers
	protected static final int COL_TASK		= 0;
	protected static final int COL_DATE		= 1;
	protected static final int COL_STATUS = 2;

	/**
	 * Must equal the number of COL_ constants and the length of columnClasses and columnHeaders,
	 * which are all indexed by column number.
	 */
	protected static final int NUM_COLS		= 3;

	// The column classes of the table
	private static Class[] columnClasses = new Class[NUM_COLS];
	/**
	 * The date column is declared as Date rather than a string so the table sorts it
	 * chronologically.
	 */
	static
	{
		columnClasses[COL_TASK]			= CollatableString.class;
		columnClasses[COL_DATE]			= Date.class;
		columnClasses[COL_STATUS]		= CollatableString.class;
	}

	// 
  // new implementation for the task pane
	//  
	private JVTable taskTable_;
  private JVMultiViewPane taskTablePane_;
	private TaskTableModel taskTableModel_;
  private DeleteAction deleteAction_ = null;
  private UpdateAction updateAction_ = null;
  
  // 
  // reference to the bar delegate.
  // 
  private BARDelegate barDelegate;
  
	public ProgressPanel( JBPConfig config )
	{
		super( config );

		m_bOnPC = config.getPC();

		// Create a border layout for this panel.
		this.setLayout( new BorderLayout( 5, 5 ) );

		// Create a panel for the top part of this control and add it at north.
		topPanel = new JPanel();

		topPanel.setBorder( new EtchedBorder() );

		// Create a grid bag layout for this panel.
		GridBagLayout gbLay = new GridBagLayout();
		topPanel.setLayout( gbLay );

		this.add( topPanel, "North" );

		// Create a panel for the results and add it at Center.
		bottomPanel = new JPanel();

		bottomPanel.setBorder(
      new TitledBorder(LAB_RESULTS)
		);

		bottomPanel.setLayout( new BorderLayout() );
		this.add( bottomPanel, "Center" );

		//**********************************************
		// Create the task performed panel in the top.
		//**********************************************
		taskTableModel_ = new TaskTableModel();
    taskTablePane_ = new JVMultiViewPane(taskTableModel_);
    taskTablePane_.setTableTitleText(LAB_TASKPERF);
    taskTablePane_.setPreferredSize(new Dimension(150, 250));
    taskTable_ = taskTablePane_.getTable();
    // wider minimum width for the job date column
    taskTable_.getColumnModel().getColumn(1).setMinWidth(150);

		// Ignores intermediate events while a drag selection is still changing, so the log is
		// fetched only once per settled selection.
		taskTable_.getSelectionModel().
      addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e)
      {
        if (e.getValueIsAdjusting())
          return;
        processSelectionChange();
      }
    });

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets( 5, 5, 5, 5 );
		((GridBagLayout) topPanel.getLayout()).setConstraints( taskTablePane_, gbc );
		topPanel.add( taskTablePane_ );


		//******************************
		// Create the anchor panel
		//******************************
		JPanel anchorPane = new JPanel();

		anchorPane.setLayout( new GridLayout( 2, 1, 0, 5 ) );

		// button panel constraints
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 5, 0, 5, 5 );
		((GridBagLayout) topPanel.getLayout()).setConstraints( anchorPane, gbc );
		topPanel.add( anchorPane );

    //******************************
		// Update button
		//******************************
    updateAction_ = new UpdateAction();
		// Delete starts disabled because nothing is selected yet. It is enabled later only when
		// the selection holds a finished task.
		updateButton = new JVButton( updateAction_ );

    //******************************
		// Delete button
		//******************************
    deleteAction_ = new DeleteAction();
		deleteButton = new JVButton( deleteAction_ );
    deleteAction_.setEnabled(false);

    anchorPane.add(updateButton);
		anchorPane.add( deleteButton);

		//******************************
		// Create a panel for the auto refresh parameter controles.
		//******************************
		panel1 = new JPanel();
		gbLay = new GridBagLayout();
		panel1.setLayout( gbLay );

		//**********************************************
		// Create an animation button in bottom panel top
		//**********************************************
		animationBTN = new CommonAnimateImageButton( GF_NOTE_A, "",
				35, 38, 3, 2 );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 5, 0, 5 );
		( ( GridBagLayout ) panel1.getLayout() ).
    setConstraints( animationBTN, gbc );
		panel1.add( animationBTN );

		autoFreshCB = new JCheckBox( LAB_AUTO );
		autoFreshCB.setEnabled( false ); // until a file selected
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 0, 0 );
		( ( GridBagLayout ) panel1.getLayout() ).setConstraints( autoFreshCB, gbc );
		panel1.add( autoFreshCB );

		lbRate = new CommonLabel( LAB_RATE );

		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 5, 0, 0 );
		( ( GridBagLayout ) panel1.getLayout() ).setConstraints( lbRate, gbc );
		panel1.add( lbRate );
		lbRate.setEnabled( false );

		// now a number spinner
		refreshRateNS = new AutoNumberSpinner( 3, 10,
				5, 360 );

		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 0, 0 );
		( ( GridBagLayout ) panel1.getLayout() ).
    setConstraints( refreshRateNS, gbc );
		panel1.add( refreshRateNS );
		refreshRateNS.setEnabled( false );

		fullContentsCB = new JCheckBox( LAB_FULL );
		fullContentsCB.setEnabled( false ); // until file selected
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 0, 0, 0 );
		( ( GridBagLayout ) panel1.getLayout() ).setConstraints( fullContentsCB, gbc );
		panel1.add( fullContentsCB );
		bottomPanel.add( panel1, "North" );

		//***********************************
		// Create the Result panel in bottom.
		//***********************************
		resultsTA = new JTextArea();
		// Bold, keeping the current face and size.
		Font fnt = new Font( getFont().getFontName(), Font.BOLD, getFont().getSize() );
		resultsTA.setFont( fnt );
		resultsTA.setBackground( Color.white );

		textScrollPane = new JVScrollPane( resultsTA );
		bottomPanel.add( textScrollPane, "Center" );

		//*****************************
		// Get the log info directories
		//*****************************
		userJobsDirectory = config.getLogDirectory( 0 );
		userLogsDirectory = config.getLogDirectory( 1 );

		// set the action and item listener
		autoFreshCB.addItemListener( this );
		fullContentsCB.addItemListener( this );
	}


  /** all the actions are enabled except the delete button.
   * this works along with the list selection listener to
   * enable the delete button if at least one of the selected
   * tasks are deletable. */
  public void enableActions(boolean bEnabled)
  {
    // notice that if we're enabling, we want to enable all the actions
    // except delete
    updateAction_.setEnabled(bEnabled);
    // When enabling, delete still follows the selection rule, so a selection with no finished task
    // keeps it disabled.
    if (bEnabled)
      deleteAction_.setEnabled(isDeleteEnabled());
    else
      deleteAction_.setEnabled(bEnabled);
  }

  /**
   * A row counts as deletable when its status is 0, 1 or 2, the finished states. Status -1 and
   * statuses of 3 or more are jobs that are still live.
   */
  private boolean isDeleteEnabled()
  {
    int[] selectedTableViewIndices = taskTable_.getSelectedRows();
    int row;
    boolean selectionContainsDeletableRows = false;
    for (int idx = selectedTableViewIndices.length - 1; idx >= 0; --idx)
    {
      // Selected rows are view indices, so they are converted before reading the model, because
      // the sorter can reorder rows.
      row = taskTable_.convertRowIndexToTableModel(selectedTableViewIndices[idx]);
      ProgressEntry entry = (ProgressEntry)taskTableModel_.getRowObject(row);
      int status = entry.getJobStatus();
      if (status != -1 && status < 3)
      {
        selectionContainsDeletableRows = true;
        break;
      }
    }
    return selectionContainsDeletableRows;
  }

  public JVMultiViewPane getTablePane()
  {
    return taskTablePane_;
  }
  
	/**
	 *	Add Notify
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();

		// The size is captured before super.addNotify because the insets are only known
		// afterwards. The size then grows by the insets.
		super.addNotify();

		// The inset adjustment runs only once, even if the panel is removed and added again.
		if ( fComponentsAdjusted )
			return;

		// Adjust components according to the insets
		Insets insets = getInsets();
		setSize( insets.left + insets.right + d.width, insets.top + insets.bottom + d.height );
		Component[] components = getComponents();
		for(int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate( insets.left, insets.top );
			components[i].setLocation( p );
		}

		fComponentsAdjusted = true;
	}


	//-------------------------  public methods ---------
	
	
	/**
	 * Stop animation.
	 */
	public	void stopAnimation()
	{
		// Clearing the check box fires DESELECTED, and itemStateChanged then stops the animation
		// and the timer. The timer thread is kept, so the next SELECTED reuses it.
		if ( autoFreshCB.isSelected())
		{
			autoFreshCB.setSelected(false);
		}
	}

	/**
	 * The OK and Cancel buttons are not used along with this panel class.
	 */
	public	void	okButtonAction()
	{}


	/**
	 * This method will be called each time this window is selected.
	 */
	public void refresh()
	{
	}

	/**
	 * Clear the panel.
	 */
	public	void clearAllSelections()
	{    
	}

	/**
	 * Mark as displayed.
	 */
	public void markDisplayed(boolean bDisplayed)
	{
	}

	/**
	 * Action that reloads the task list.
	 */
	class UpdateAction extends AbstractVAction
  {
    public UpdateAction()
    {
      super(LocalizedConstants.UPDATE_TL);
    }
    
    public void actionPerformed(ActionEvent e)
    {
      updateAction(false);
    }
  }

  class DeleteAction extends AbstractVAction
  {
    public DeleteAction()
    {
      super(vrts.LocalizedConstants.BT_Delete);
      putValue(SHORT_DESCRIPTION, LocalizedConstants.TT_Delete);
    }
    
    public void actionPerformed(ActionEvent e)
    {
      deleteAction();
    }
  }

  /**
   * Reloads the task list off the event thread. The busy cursor and disabled actions are cleared
   * in finished() whether or not the load succeeded.
   */
  void updateAction(final boolean selectMostRecent)
	{
    class UpdateWorker extends SwingWorker
    {
      boolean loadInterrupted = false;
      boolean successful = false;
      boolean selectMostRecent_;
      
      public UpdateWorker(boolean selectMostRecent)
      {
        selectMostRecent_ = selectMostRecent;
      }
      
      public Object construct()
      {
        Vector pData = null;
        try
        {
          // The delegate is fetched lazily on first use and then shared by every worker and by
          // parseJobFile.
          if (barDelegate == null)
            barDelegate = PortalControl.
              getServerPortal(jbpConfig_.getUIArgumentSupplier()).
              getBARDelegate();
          pData = barDelegate.fetchProgressEntryList(userJobsDirectory);
          // A null list or a PortalException leaves successful false, so finished() keeps the old
          // table contents.
          if (pData != null)
            successful = true;
        }
        catch (PortalException pe)
        {
          pe.printStackTrace();
        }
        
        return pData;
      }

      public void finished()
      {
				if (!loadInterrupted)
        {
          if (successful)
          {
            // setData fires a full data change that clears the selection, so the selected rows are
            // recorded by object first and reselected afterwards.
            HashMap map = taskTable_.getSelectedRowObjectHash();
            taskTableModel_.setData((Vector)get());
            taskTable_.setSelectedRowsFromHash(map);
          }
          setWaitCursor(false);
          if (selectMostRecent_)
          {
            selectMostRecent();
          }
          enableActions(true);
        }
      }
    }
    UpdateWorker worker = new UpdateWorker(selectMostRecent);
    setWaitCursor(true);
    enableActions(false);
    worker.start();
  }

  private void deleteAction()
  {
    // Entries and model indices are captured now, on the event thread, because the sorter and
    // selection may change while the delete runs.
    int[] selectedTableViewIndices = taskTable_.getSelectedRows();
    if (selectedTableViewIndices.length > 0)
    {
      int row;
      int[] modelIndices = new int[selectedTableViewIndices.length];
      ProgressEntry[] entries = new ProgressEntry[selectedTableViewIndices.length];
      
      for (int idx = selectedTableViewIndices.length - 1; idx >= 0; --idx)
      {
        row = taskTable_.convertRowIndexToTableModel(selectedTableViewIndices[idx]);
        ProgressEntry entry = (ProgressEntry)taskTableModel_.getRowObject(row);
        modelIndices[idx] = row;
        entries[idx] = entry;
      }
      class DeleteWorker extends SwingWorker
      {
        private int[] modelIndices;
        private ProgressEntry[] entries;
        private String userJobsDirectory;
        private String userLogsDirectory;
        public DeleteWorker(ProgressEntry[] pes,
          int[] indices,
          String jobsDirectory,
          String logsDirectory)
        {
          entries = pes;
          modelIndices = indices;
          userJobsDirectory = jobsDirectory;
          userLogsDirectory = logsDirectory;
        }        
        
        public Object construct()
        {
          if (barDelegate == null)
            barDelegate = PortalControl.
              getServerPortal(jbpConfig_.getUIArgumentSupplier()).
              getBARDelegate();
          return barDelegate.deleteProgressEntry(entries,
            modelIndices,
            userJobsDirectory,
            userLogsDirectory);
        }
        
        public void finished()
        {
          // The delegate returns the model indices actually deleted, which may be fewer than were
          // requested.
          Vector vIndicesDeleted = (Vector)get();
          // Rows are removed from the highest index down, so each removal leaves the lower indices
          // unchanged. For [2, 5], removing 5 first keeps 2 valid. Removing 2 first would shift 5
          // to 4.
          Collections.sort(vIndicesDeleted);
          Integer[] iArray = new Integer[vIndicesDeleted.size()];
          vIndicesDeleted.toArray(iArray);
          // Every removal fires selection events. While this flag is set, processSelectionChange
          // skips fetching a log for the temporary selection. The final selection is then shown by
          // the updateSelected call below.
          isDeletingTasks_ = true;
          for (int i = iArray.length - 1; i >= 0; --i)
          {
            int indexOfRowDeleted = iArray[i].intValue();
            taskTableModel_.removeRow(indexOfRowDeleted);
          }
          isDeletingTasks_ = false;
          updateSelected(true);
          setWaitCursor(false);
          enableActions(true);
        }
      }
      DeleteWorker worker =
        new DeleteWorker(entries, modelIndices, userJobsDirectory, userLogsDirectory);
      setWaitCursor(true);
      enableActions(false);
      worker.start();
    }
  }

  /**
	 * Parse the job file into progress entry and render status.
	 *
	 * @param  pe Progess entry ref.
	 * @return boolean The result of the delegate, or true if reading failed
	 */
	private synchronized boolean parseJobFile( ProgressEntry pe )
	{
		// Synchronized because it is called from update workers as well as from setData. The
		// delegate may update pe's status in place.
		if (barDelegate == null)
      barDelegate = PortalControl.
        getServerPortal(this.jbpConfig_.getUIArgumentSupplier()).
        getBARDelegate();

    try
    {
      return barDelegate.parseJobFile(pe, userJobsDirectory);
    }
    catch (PortalException pe1)
    {
      showReadLogError(userJobsDirectory + pe.getFileName(), pe1.getStatusCode(), pe1.getLocalizedMessage());
      // turn off the auto update
			autoFreshCB.setSelected( false );
			animationBTN.stop();
			if ( refreshTimer != null )
			{
				refreshTimer.stopUpdate();
			}
			// Returns true on a read failure, so callers cannot tell a failed read from a
			// successful one by this value alone.
			return true;
    }
	}


	/**
	 * Show read log error
	 *
	 * @param jobStatus Status return code
	 */
	private void showReadLogError( String fileName, int jobStatus, String errorDetail )
	{
		Object[] params = new Object[]  { fileName };
		String msg1, msg2;

		msg1 = Util.format( PROGRESS_READ_ERROR, params );
		msg2 = getErrorMessage( jobStatus, errorDetail );
    
		showError( Util.format( READ_AND_SERVER_ERROR, new Object[] { msg1, msg2 } ) );
	}

	/**
	 * Select the most recent entry in the task table when refresh is pressed.
	 */
	void selectMostRecent()
	{
		int taskCount = taskTableModel_.getRowCount();
    // make sure there is at least one entry in the model
    if (taskCount > 0)
    {
      // assumes taskTable sorter is sorting in ascending order
      int modelIndex = taskCount - 1;
      int row = taskTable_.convertRowIndexToTableView(modelIndex);
		
      // Select the last entry, if one is found
      if (row >= 0)
      {
        taskTable_.setRowSelectionInterval(row, row);
		
        // Since we're watching the most recent job, 
        // we might as well turn auto-refresh on for the newly chosen task
        autoFreshCB.setSelected(true);
      }
    }
	}

	/**
	 * Called based on either auto refresh timers or whenever the list
	 * selection listener notices that the task selection has changed.
	 *
	 * @param newSelection True if we really did display a new item or
	 *                    is an forced update of the same item.
	 */
	public void updateSelected( final boolean newSelection )
	{
		// Only a single selection is refreshed. With zero or several rows selected, nothing
		// happens here.
		int row = taskTable_.getSelectedRow();
    if (taskTable_.getSelectedRowCount() == 1)
    {
      // convert the row back into a model index
      // so that we can reach it via the model directly.
      row = taskTable_.convertRowIndexToTableModel(row);
      final ProgressEntry pe = (ProgressEntry)taskTableModel_.getRowObject(row);
      class UpdateSelectedWorker extends SwingWorker
      {
        ProgressEntry pe_ = null;
        int currentStatus_;
        int modelRow_;
        String filename_ = null;
        boolean newSelection_;
        public UpdateSelectedWorker(ProgressEntry pe, int modelRow, boolean newSelection)
        {
          pe_ = pe;
          modelRow_ = modelRow;
          currentStatus_ = pe_.getJobStatus();
          // The log file keeps the job file's name without its last two characters and lives in
          // the logs directory.
          filename_ = userLogsDirectory +
            (pe.getFileName().substring(0, pe.getFileName().length() - 2));
          newSelection_ = newSelection;
        }
        
        public Object construct()
        {
          parseJobFile(pe_);
          return pe_;
        }
        
        public void finished()
        {
          int status = pe_.getJobStatus();
          // The row is repainted only when parsing changed the status. The selection is saved and
          // restored around the update event.
          if (status != currentStatus_)
          {
            HashMap map = taskTable_.getSelectedRowObjectHash();
            taskTableModel_.fireTableRowsUpdated(modelRow_, modelRow_);
            taskTable_.setSelectedRowsFromHash(map);
          }
          
          // This updates the text area contents.
          updateTextArea( filename_, newSelection_ );
          
          // Disable auto update if there is no file or the selected
          // task is completed
          if ( filename_ == null ||
              status != -1 && status <3)
          {
            if (autoFreshCB.isSelected())
            {
              autoFreshCB.setSelected(false);
              animationBTN.stop();
              refreshTimer.stopUpdate();
            }
            autoFreshCB.setEnabled( false );
          }
          setWaitCursor(false);
        } 
      }
      UpdateSelectedWorker worker =
        new UpdateSelectedWorker(pe, row, newSelection);
      setWaitCursor(true);
      worker.start();
    }
	}
	// Dummy version of the results
	String dummyStr = "";

	//**************************************************************************
	// reset the panel data
	//**************************************************************************

	public void resetPanel()
	{
		resultsTA.setText( dummyStr );
		fullContentsCB.setSelected( false );
		peHash.clear();
	}

	int vertScrollPos = -1;
	int oldMaxValue = -1;
	int oldExtent = -1;

	/**
	 * Update the text area.
	 *
	 * @param fileName Name of file to display
	 */
	private void updateTextArea(String fileName, final boolean newSelected)
	{  
		if ( fileName == null )
		{
			resultsTA.setText( dummyStr );
			return;
		}

		// -1 marks a new selection. The scroll task below then moves the view to the top.
		vertScrollPos = -1;
		oldMaxValue = -1;
		oldExtent = -1;

		Util.setFrameWaitCursor( resultsTA );

		// No need to record these values for a new selection
		if ( newSelected == false )
		{
			try
			{
				vertScrollPos = textScrollPane.getVerticalScrollBar().getValue();
				oldMaxValue = textScrollPane.getVerticalScrollBar().getMaximum();
				oldExtent = textScrollPane.getVerticalScrollBar().getModel().getExtent();
			}
			catch( Exception e )
			{
				e.printStackTrace();
			}
		}

		try
		{
			resultsTA.setText( dummyStr );
			if (barDelegate == null)
        barDelegate = PortalControl.
          getServerPortal(this.jbpConfig_.getUIArgumentSupplier()).
          getBARDelegate();
      String[] progressLogDetails =
        barDelegate.fetchProgressLogDetails(fileName,
          this.fullContentsCB.isSelected());
      for (int i = 0; i < progressLogDetails.length; ++i)
      {
        resultsTA.append(progressLogDetails[i]);  
        resultsTA.append("\n");
      }
    }
    catch (PortalException pe)
    {
      pe.printStackTrace();
      resultsTA.setText( Util.format( READ_AND_SERVER_ERROR, new Object[] {
        Util.format( PROGRESS_READ_ERROR, new Object[] { fileName } ),
        getErrorMessage( pe.getStatusCode(), pe.getLocalizedMessage() ) } ) );
    }
		
	  // The scroll position is applied after the appended text has been laid out, so the scroll
	  // bar already has its new maximum.
	  CommonUtil.invokeLater(
      new Runnable()
			{
				public void run() 
        {
          Util.setFrameCursor(
            Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ),
            resultsTA );
        
          try
          {
            // A view scrolled to the very bottom keeps following the end of the log. With value
            // 400, extent 100 and old maximum 500, a new maximum of 800 gives value 700. A view at
            // the top (value 0) is left where it is.
            if ( vertScrollPos + oldExtent == oldMaxValue && vertScrollPos != 0 )
            {
              vertScrollPos = textScrollPane.getVerticalScrollBar().getMaximum() -
                textScrollPane.getVerticalScrollBar().getModel().getExtent();
            }
          }
          catch( Exception e )
          {
            e.printStackTrace();
          }

          if ( vertScrollPos > 0 )
          {
            textScrollPane.getVerticalScrollBar().setValue( vertScrollPos );
          }
          else if ( vertScrollPos == -1 )
          {
            textScrollPane.getVerticalScrollBar().setValue( 0 );
          }
        
        }
      }
    );
	}

	/**
	 * Check the number of tasks selected.
	 * Update the perform tab accrodingely.
	 * If only one task is, update the task perfomed table and associated
	 * check boxes, if more than one task is selected, indicate that the
	 * data is not avaiable.
	 */
	void processSelectionChange()
	{
		// Auto refresh is offered only for a single task that is still live, while full contents
		// only needs a single selection. Any other selection empties the text area.
		int[] selectedRows = taskTable_.getSelectedRows();
		boolean selectionContainsDeletableRows = isDeleteEnabled();
    // the delete button is enabled only if the selection
    // contains deletable rows
    deleteAction_.setEnabled(selectionContainsDeletableRows);
		autoFreshCB.setEnabled( !selectionContainsDeletableRows && 
      selectedRows.length == 1 );

		fullContentsCB.setEnabled( selectedRows.length == 1 );

		// if the delete is going on, we block update 
		//of the text area.
		if( selectedRows.length == 1 && isDeletingTasks_ == false)
		{
			updateSelected( true );
		}
		else
		{
			updateTextArea( null, true );
		}
	}

	/**
	 *	Set default button and return the flag.
	 */
	public	boolean	setDefaultButton()
	{
		jbpConfig_.setDefaultButton( updateButton );
		return false;
	}

	/**
	 * This was needed to support animation setting/removal.
	 */
	public void itemStateChanged( ItemEvent ie )
	{
		Object obj = ie.getItem();

		if ( obj == fullContentsCB )
		{
			// Switching between full and partial contents refetches the log from the top.
			updateSelected( true );
		}
		else if ( obj == autoFreshCB ) 
		{
			int state = ie.getStateChange();
			if ( state == ItemEvent.SELECTED )
			{
				animationBTN.start();
				// Get the current value
				// Start the timer
				int currVal = refreshRateNS.getCurrentValue();
				if( refreshTimer == null )
				{
					refreshTimer = new RefreshTimerThread();                
				}
				refreshTimer.setDelay( currVal * 1000 );
				refreshTimer.startUpdate();
				// A thread can be started only once, so a timer that is already running is
				// interrupted instead of being started again.
				if ( refreshTimer.isRunning() )
				{
					refreshTimer.interrupt();
				}
				else
				{
					refreshTimer.start();
				}
			}
			else if ( state == ItemEvent.DESELECTED )
			{
				animationBTN.stop();
				if( refreshTimer != null )
				{
					refreshTimer.stopUpdate();
				}
			}
			lbRate.setEnabled( state == ItemEvent.SELECTED );
			refreshRateNS.setEnabled( state == ItemEvent.SELECTED );
		}
	}

	/**
	 *	Returns proper size for this control.
	 */
	public Dimension getPreferredSize()
	{
		return super.getPreferredSize();
	}


	boolean fComponentsAdjusted = false;
	JPanel topPanel;
	JPanel bottomPanel;

	JVButton updateButton;
	JVButton deleteButton;

	// Components for auto fresh in bottom panel.

	JPanel panel1; 
	CommonLabel taskResultsLB;
	JCheckBox autoFreshCB;
	CommonLabel lbRate;
	AutoNumberSpinner refreshRateNS;
	JCheckBox fullContentsCB;
	JTextArea resultsTA;
	CommonAnimateImageButton animationBTN;

	JVScrollPane textScrollPane;

	public void setDividerLocation( int i )
	{
		// The getter returns one more than the value passed here. This call also creates the
		// refresh timer if there is none.
		dividerLocation = i+1;  
		if ( refreshTimer == null )
			refreshTimer = new RefreshTimerThread();  
	}

	public int getDividerLocation()
	{
		// This getter also turns off auto refresh, clears the task selection and ends the timer.
		autoFreshCB.setSelected( false );
		taskTable_.getSelectionModel().clearSelection();
		if ( refreshTimer != null )
			refreshTimer.stopTimer();
		refreshTimer = null;
		return dividerLocation;
	}

	public void deactivateRefresh()
	{
		// This will explicitly turn off the refresh if enabled
		autoFreshCB.setSelected( false );
		taskTable_.getSelectionModel().clearSelection();
	}

	/**
	 *  Timer thread driving the auto refresh of the selected task
	 */

	private class RefreshTimerThread extends TimerThread
	{
		boolean doUpdate = false;
		
		public RefreshTimerThread()
		{
			// refresh interval must not be greater than the max
			// of 360 secs
			super( 360000 );

		}

		public void runMethod()
			throws InterruptedException
		{
			// The thread keeps ticking after stopUpdate, but a tick only does work while doUpdate
			// is set.
			if ( doUpdate == true )
			{
				// do whatever the timerTask needs to do
									CommonUtil.invokeLater(
      	  		new Runnable()
							{
								public void run() 
          			{
										// Posted to the event thread because updateSelected reads
										// the table selection and changes Swing controls. false
										// keeps the current scroll position.
										updateSelected( false );
								}
							}
						);
						// The spinner is reread on every tick, so a new rate takes effect from the
						// next interval.
						int currVal = refreshRateNS.getCurrentValue();
						setDelay( currVal * 1000 );
			}
		}

		public void stopUpdate()
		{
			doUpdate = false;
		}

		public void startUpdate()
		{
			doUpdate = true;
		}
	}
	// end of class RefreshTimerThread

	/*
	 * This class is used to manage the underlying model of the task performance table.
	 * It is updated by the monitoring tasks at regular intervals so that the user
	 * can observe the status.
	 */
	class TaskTableModel extends TableMap 
      implements VTableIconModel, VTableEnhancedModel
	{
    
		/**
		 * The rows live in tasksVector. Every row index here is a model index, not a view index.
		 */
		ProgressEntry tasks[] = new ProgressEntry[0];
    Vector tasksVector = new Vector();
		Hashtable taskHash = new Hashtable( 20 );
    private String[] columnHeaders = {
      LocalizedConstants.LAB_TASK_C,
      LocalizedConstants.LAB_DATE_C,
      LocalizedConstants.LAB_STAT_C
    };

		public TaskTableModel()
		{
			super();
		}

		//****************************************************************
		// Methods implementing the TableModel interface
		//****************************************************************

		/**
		 * Get the number of columns in the model
		 *
		 * @return The number of columns in the model
		 */
		public	int	getColumnCount()
		{
			return NUM_COLS;
		}

		/**
		 * Get the number of rows present in the model
		 *
		 * @return The number of rows in the model
		 */
		public	int	getRowCount() 
    {
      return this.tasksVector.size();
    }

		/**
		 * Get a specified column name
		 *
		 * @param column Column number
		 * @return The name of the requested column
		 */
		public String getColumnName( int column ) 
    {
      return columnHeaders[column];
    }


		//**********************************************************************
		// Get data for a cell.
		//**********************************************************************

		public Object getValueAt( int nRow, int nCol )
		{
			ProgressEntry pe = (ProgressEntry)this.tasksVector.elementAt(nRow);

			switch( nCol )
			{
      case COL_TASK 	:
        return ProgressStrings.getProgressTypeCollatableString( pe.getJobType());
      case COL_DATE		:
        return pe.getRawDate();
      case COL_STATUS	:
        // Shifted by one so a status of -1 maps to the first status string.
        return ProgressStrings.getProgressStatusCollatableString( pe.getJobStatus() + 1 );
      default					:
        return "";
			}
		}

		/**
		 * Cells are never editable. This only fires a change event and stores nothing.
		 */
		public void setValueAt( Object value, int row, int col )
		{
			fireTableCellUpdated( row, col );
		}

    /**
		 * Insert a vector into the model to track updates.  Initialize 
     * the model (this) to contain the values of the pData vector.
		 *
		 * @param vProgData The data vector to implement
		 */

		public void setData( Vector vProgData )
		{
			boolean isNewRow;
			// Entries missing from the new list are dropped. Matching uses ProgressEntry.equals,
			// through retainAll and indexOf.
			tasksVector.retainAll(vProgData);
			// Deal with any new entries in the vProgData object.
			for( Enumeration e = vProgData.elements(); e.hasMoreElements(); )
			{
				isNewRow = false;
				ProgressEntry pe = (ProgressEntry)e.nextElement();
				int rowIndex = tasksVector.indexOf(pe);
				// this is a new row, so add it to vector and set 
        // its flag so we know it's a new row
				if (rowIndex < 0)
				{
					isNewRow = true;
				}
        // we have already parsed job status
				else
				{
					// The existing object is kept, so a finished status parsed earlier is reused
					// instead of being read from the job file again.
					pe = (ProgressEntry)this.tasksVector.elementAt(rowIndex);
				}

				// If the status of the job is not one of the 
        // DONE status, parse file anyway to update status
        // There are many cases like inprogess, failed
				if (pe.getJobStatus() < 0 || pe.getJobStatus() > 2)
				{
					parseJobFile(pe);
				}
        if (isNewRow)
				{
					this.tasksVector.addElement(pe);
				}
			}
			fireTableDataChanged();
		}

		/**
		 * Return an icon for the specified row
		 *
		 * @param row The row to interpret
		 * @return The icon for the specified row
		 */
		public Icon getSmallIcon(int row)
    {
      return getIcon(row);
    }

    public Icon getLargeIcon(int row)
    {
      return getIcon(row);
    }

		public Icon getIcon(int row)
		{
			ProgressEntry pe = (ProgressEntry)tasksVector.elementAt(row);      
			ImageIcon result = null;
			// Statuses -1, 3 and 4 share the waiting icon. Any status outside -1 to 4 gets no
			// icon.
			int status = pe.getJobStatus() + 1;

			switch ( status )
			{
      case 0:
      case 4:
      case 5:
        result = jobStatusIcons[0];
        break;
      case 1:
        result = jobStatusIcons[1];
        break;
      case 2:
        result = jobStatusIcons[2];
        break;
      case 3:
        result = jobStatusIcons[3];
        break;
				default:
            break;
			}

			return result;
		}

		public Class getColumnClass( int col )
		{
			return columnClasses[col];
		}

		/**
		 * Determine if the specified cell is editable
		 *
		 * @param row The row of the specified cell
		 * @param column The column of the specified cell
		 * @returns True if the cell can be edited, False otherwise
		 */
		public boolean isCellEditable( int row, int column )
		{
			return false;
		}

		/* 
		 * Remove the row specified.
		 */
		protected void removeRow( int row )
		{
			// Takes a model index. The deleted event lets the sorter and the view drop the row.
			tasksVector.removeElementAt(row);
			fireTableRowsDeleted(row, row);
		}

    /**
     * delegates to the class name of this table model.
     */
    public String getModelIdentifier() 
    {
			return TaskTableModel.class.getName();
		}

    public String getColumnIdentifier( int column )
    {
      return columnHeaders[column];
    }

    /**
     * returns the progress entry key
     */
    public Object getRowKey(int row) 
    {
      ProgressEntry pe = (ProgressEntry)tasksVector.elementAt(row); 
      return pe.getKey();
    }

    public Object getRowObject(int row)
    {
      return tasksVector.elementAt(row);
    }
	}
}
