/*
 * Shows the multihosted drives configured on one host in a selectable table and passes the
 * selected drive to the next wizard page. initialize() takes a host name and clears the table. It
 * looks up the host through deviceMgmtInf_ and asks for complete host info when the cached info is
 * partial. For each drive, it checks the global drive record: a drive whose paths are all
 * configured becomes a row, otherwise an error message is shown for each unconfigured path.
 * Selecting a row enables control 8102 through valueChanged(), and getNextArgument() returns the
 * selected row's object. The nested MyTableModel holds the rows in an array that grows by one
 * entry on each addRow().
 */
package vrts.nbu.admin.devicemgmt.mhdrives;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.VTableIconModel;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.DriveSharingHostInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MultihostedDriveInfo;

/**
    PanelH:  Main panel containing the list of configured drive paths.
 */
public class PanelH extends MHDWizardPanel
                    implements ListSelectionListener
{
    private JVTable table_;
    private JVTablePane tablePane_;
    private MyTableModel myTableModel_;
	private MultilineLabel label0;
	/**
	 * Holds the host's drive array from the last initialize(), including drives left out of the
	 * table; it is reset to null at the start of each call.
	 */
	private MultihostedDriveInfo[] drives;
	protected HelpTopicInfo helpTopicInfo_ = null;	// null until first requested
	/**
	 * Loaded once when the class is initialized and shared by every row the model draws.
	 */
	private static Icon ICON_GFs_mhdrive =
		new ImageIcon(imageLoader.getImage(MMLocalizedConstants.GFs_mhdrive, new JLabel()));

	/**
	 * These indexes follow the same column order as the cases in MyTableModel.getValueAt().
	 */
	private final int COL_DRIVE_NAME = 0;
	private final int COL_DRIVE_TYPE = 1;
	private final int COL_RESIDENCE  = 2;
	private final int COL_DRIVE_PATH = 3;
	
    public PanelH (
        DefaultWizardPanelArgSupplier argSupplier,
        DeviceMgmtInf devMgmtInf_fromDeviceMgmtMainPanel)
    {
		super(7,
			  argSupplier, 
			  LocalizedConstants.LB_PanelH_header,
			  LocalizedConstants.LB_PanelH_subheader,
			  true, // layout this page on init
			  devMgmtInf_fromDeviceMgmtMainPanel);
		
		debugHeader = "MM.mhdrives.PanelH";

		drives = null;
    }

    protected Component createMainPanel()
    {
		JPanel mainPanel = new JPanel();

		String text;
		String [] argList = {""};

		text = Util.format(LocalizedConstants.FMT_PanelH_0, argList);
		label0 = new MultilineLabel(text);
		label0.setSize (WIDE_TEXT_WIDTH, 1);

		// Table
		myTableModel_ = new MyTableModel(this);
		tablePane_ = new JVTablePane(myTableModel_);
		table_ = tablePane_.getTable();
        // Registering the panel as the selection listener lets valueChanged() update the enabled
        // state on every row click.
        table_.addListSelectionListener(this);
        table_.setShowGrid(true);
		// The 600x50 size is only the preferred baseline; the BOTH fill and weighty 1.0 below let
		// the table take the remaining space.
		tablePane_.setPreferredSize(new Dimension(600,50));

		// Gridbaglayout:
		mainPanel.setLayout(new GridBagLayout());
		int anchor = GridBagConstraints.NORTHWEST;
		int fill1 = GridBagConstraints.HORIZONTAL;
		Insets in0 = new Insets(0, 0, 0, 0);
		Insets in1 = new Insets(8, 0, 0, 0);
		Insets in2 = new Insets(8, 0, 0, 0);
		double weightx0 = 0.80;
		double weightx1 = 1.00;
		double weightx2 = 0.00;
		double weighty0 = 0.00;
		double weighty2 = 1.00;

		JPanel blankPanel = new JPanel();

		// The label fills one cell of the first row at weightx 0.8, a blank panel closes that row,
		// and the table takes the next row to the end of both axes.
		constrain(label0, mainPanel, anchor, fill1, in0, weightx0, weighty0,
				  1, 1);
		constrain(blankPanel, mainPanel, anchor, fill1, in1, weightx2, weighty0,
				  GridBagConstraints.REMAINDER, 1);
		constrain(tablePane_, mainPanel, anchor, GridBagConstraints.BOTH, in2, weightx1, weighty2,
				  GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER);

		return mainPanel;
    }

    public void initialize (Object argObj)
    {
		String hostname = "";

		debugPrint("initialize(hostname="+argObj+")");

		// Any argument that is not a String leaves hostname empty, which leads to the blank-host
		// branch and an empty table.
		if (argObj != null && argObj instanceof String)
			hostname = (String) argObj;

		drives = null;
		// Clearing happens before the lookup, so a failed or empty lookup shows no rows left from
		// an earlier host.
		myTableModel_.removeRows();

		// String replacement:
		String [] argList = {hostname};
		String text;

		text = Util.format(LocalizedConstants.FMT_PanelH_0, argList);
		label0.setText(text);

		if (Util.isBlank(hostname))
		{
			// ERROR - no client host selected
		}
		else
		{
			// Given client hostname, display all configured drives
			HostInfo hi = deviceMgmtInf_.getHostInfo(hostname, false);

			if (hi == null)
			{
				displayErrorMessage(
					Util.format(LocalizedConstants.ERRORMSG_HOST_NOT_PART_OF_GLOBAL_DATABASE, argList));
				// This return skips the enable update at the end of the method.
				return;
			}
			else if (!hi.isInfoComplete()) {
				deviceMgmtInf_.setCompleteHostInfo(hostname, false);
			}
			
			drives = hi.getMultihostedDriveInfo();
			// drive may be null if no configured drives on the host
			// This may be normal.
			int count =  (drives==null) ? 0 : drives.length;
			
			GlobalInfo globalInfo = deviceMgmtInf_.getGlobalInfo( false);

			int i, j;
			for (i=0; i<count; i++)
			{
				MultihostedDriveInfo mhdi=null;
				if (drives[i] != null)
				{
					// Store a reference to each row by its object.  Later on when
					// some event action then allows us to lookup which row number
					// was operated upon, we can get the associated object reference.
					mhdi = drives[i];
					// The global record is found by the drive's device name; its configured state
					// decides below whether the drive gets a row.
					DriveInfo di = globalInfo.getDriveInfo(mhdi.getDeviceName());

					// A drive gets a row only when all its paths are configured. Otherwise one
					// message is shown if the record itself is unconfigured, plus one for each
					// unconfigured entry in its list. For example, a configured record with three
					// list entries, one of them unconfigured, yields one message and no row.
					if( !di.isAllDrivesConfigured() )
					{
						if( !di.isConfigured() )
						{
							String tempTxt = Util.format(
								LocalizedConstants.ERRORMSG_PARTIAL_CONFIG_SHARED_DRIVE,
								new String []{di.getDeviceName(), di.getDeviceHostname()});
							displayErrorMessage( tempTxt );
						}
						DriveInfo[] driveInfoList = di.getDriveInfoList(); 
						for (j = 0; j < driveInfoList.length; j++) 
						{
							if( !driveInfoList[j].isConfigured() )
							{
								String conFigString = Util.format(
									LocalizedConstants.ERRORMSG_PARTIAL_CONFIG_SHARED_DRIVE,
									new String []{
										driveInfoList[j].getDeviceName(),
										driveInfoList[j].getDeviceHostname()});
								displayErrorMessage( conFigString );
							}
						}
					}
					else 
					{
						myTableModel_.addRow(mhdi);
					}
				}
			}
		}

		// The enabled state is recomputed after the rows are rebuilt, because selection-change
		// events alone would not reflect a table that was just reloaded.
		setWaitCursor(true);
		setEnabled(8102, table_.getSelectedRow() != -1);
		setWaitCursor(false);
    }

    public MultihostedDriveInfo getSelectedDrive ()
    {
		int row = table_.getSelectedRow();

		// -1 means no row is selected, which makes getNextArgument() return null.
		if (row == -1)
			return null;
		try	{
			// The table's row index is used directly as the index into the model's array; an index
			// past its end is caught below and yields null.
			return myTableModel_.getRowObject(row);
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			e.printStackTrace(Debug.out);
			debugPrint("getSelectedDrive(): ERROR - select row ("+row+") does not have associated MultihostedDriveInfo object in array.");
		}
		return null;
    }

    public Object getNextArgument()
    {
		MultihostedDriveInfo do_obj = getSelectedDrive();

		if (do_obj != null)
			debugPrint("getNextArgument(): Returning selected drive " + do_obj.toString(true));
		else
			debugPrint("getNextArgument(): Returning NULL (no drive selected)");

        return do_obj;
    }
    
    public boolean helpPageAvailableHere()
    {
		return true;
    }
    
    public HelpTopicInfo getHelpTopicInfo()
    {
		String book ="Wizard";
		if( helpTopicInfo_ == null )
		   helpTopicInfo_ = new HelpTopicInfo(book, "MMSSOWizReConfig" );
		return helpTopicInfo_;
    }

    public int getNextPanel()
    {
	    // Always moves on to the page whose constructor passes 6 to the superclass, the value
	    // PanelG uses.
	    return 6;
    }

    public int getPreviousPanel ()
    {
		return 0;
    }

	/**
	 * Adds one placeholder row so main() can show a populated table without a host or
	 * DeviceMgmtInf.
	 */
	void setTestData ()
	{
		MultihostedDriveInfo a = new MultihostedDriveInfo();
		a.setDriveName ("Dummy Drive");
		myTableModel_.addRow (a);
	}
	
	public void valueChanged(ListSelectionEvent e)
	{
		// Enable the next button once one of the table items has been selected.
		debugPrint("Row Click Event: "+e);
		setEnabled(8102, table_.getSelectedRow() != -1);
	}

    /**
       Local class for the data model.
    */
    static class MyTableModel extends AbstractTableModel implements VTableIconModel
    {
		/**
		 * Never null: it starts empty and each change replaces the whole array.
		 */
		private MultihostedDriveInfo [] drives_;
		private String[] columnHeaders;
		private final PanelH owner;
		
		public MyTableModel(PanelH owner)
		{
			this.owner = owner;
			drives_  = new MultihostedDriveInfo[0];
	
			columnHeaders = new String[]
			{
				vrts.nbu.LocalizedConstants.CH_Name, vrts.nbu.LocalizedConstants.CH_Type,
				MMLocalizedConstants.CH_Residence,  LocalizedConstants.CH_Drive_Path
			};
		}
	
		/** Number of columns in the JTable data model*/
		public int getColumnCount()
		{
			return columnHeaders.length;
		}
	
		/** Number of rows in the JTable data model*/
		public int getRowCount()
		{
			return drives_.length;
		}
	
		/**
		   Return the column name that can be used for column headings.
		*/
		public String getColumnName(int c)
		{
			return columnHeaders[c];
		}
	
		/////////////////////////////////////////////////////////////////////////
		// VTableModel methods
		/////////////////////////////////////////////////////////////////////////
        /**
           Return the value of the data model
	   @param rowIndex   Zero based index of the row
	   @param columnIndex  Zero based index of the column
	   @returns Returns the value of the cell's data model
        */
		public Object getValueAt (int rowIndex, int columnIndex) {
			Object result = null;
			
			switch(columnIndex) {
			case 0: // drive name
				result = drives_[rowIndex].getDriveName();
				break;
			case 1: // drive type
				result = drives_[rowIndex].getDriveTypeIdentifier();
				break;
			case 2: // residence
				result = drives_[rowIndex].getResidence();
				break;
			case 3: // drive path
				// The drive path comes from the drive's configuring host; a drive without one
				// shows an empty cell.
				DriveSharingHostInfo dshi = drives_[rowIndex].getConfigHost();
				
				if( dshi == null ) result = "";
				else result = dshi.getDrivePath();
				break;
			default:
				result = " ";
			}
			return result;
		}

		public Icon getIcon( int row )
		{	
		    // Every row shows the same drive icon, whatever its index.
		    return PanelH.ICON_GFs_mhdrive;
		}
	
		/** Remove all the rows from the JTable data model*/
		public void removeRows()
		{
			// Replacing the array, then firing a data-changed event, makes the table reread its
			// row count and all cells.
			drives_ = new MultihostedDriveInfo[0];
			fireTableDataChanged();
		}

		/** Add only one row to the JTable data model */
		public void addRow(MultihostedDriveInfo newDrive)
		{
			int i;
			MultihostedDriveInfo[] buffer;

			// Each add copies the existing rows into an array one larger and places the new drive
			// last; with 2 rows, the new drive lands at index 2 of a 3-slot buffer. Duplicates are
			// not checked.
			buffer = new MultihostedDriveInfo[drives_.length + 1];

			for (i=0; i<drives_.length; i++)
				buffer[i] = drives_[i];

			buffer[drives_.length] = newDrive;

			drives_ = buffer;

			fireTableDataChanged();
		}
	
		/**
		   Is the given cell editable?
		*/
		public boolean isCellEditable(int r,int c)
		{
			// no column is editable; rows are only selected here
			return false;
	    }

		/**
		 * Every column is declared as String, whatever the value getValueAt() returns for it.
		 */
		public Class getColumnClass(int column)
		{
			return String.class;
		}
		
		public MultihostedDriveInfo getRowObject (int rowIndex)
		{
			// An out-of-range index throws ArrayIndexOutOfBoundsException, which
			// getSelectedDrive() catches.
			return drives_[rowIndex];
		}
    }

    /**
     * Standalone harness: it shows one placeholder row and never calls initialize(), which would
     * dereference the null DeviceMgmtInf for a non-blank host.
     */
    public static void main (String[] args)
    {
		CommonUIFactory.setUIDefaults();
		Debug.debugLevel = 9;

		PanelH test = new PanelH (
			new DefaultWizardPanelArgSupplier ()
			{   
				public JDialog getParentDialog() { return null; }
				public int getPreferredPanelWidth() { return 200; }
				public void clickCancelButton() {}
				public boolean isWizardUsingCommonImage() { return false; }
			},
			null);

		test.setTestData ();

		Frame mill = new Frame ("Testing PanelH");
		mill.setSize (MultihostedDriveWizard.WIZARD_WIDTH, MultihostedDriveWizard.WIZARD_HEIGHT);
		mill.setLayout (new BorderLayout());
		mill.add (test, BorderLayout.CENTER);
		mill.setLocation (200, 200);
		mill.setVisible(true);
    }
}
