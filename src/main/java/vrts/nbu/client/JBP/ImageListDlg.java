/*
 * Modal dialog that lists backup images in a read-only table and lets the user narrow a date range
 * by selecting rows. Callers set the start and end dates, then call setData, which preselects the
 * contiguous block of rows whose backup date falls within those dates. On OK the earliest and
 * latest backup dates among the selected rows replace the start and end dates and getReturn
 * becomes OK; Cancel or closing the window just hides the dialog. The OK button is enabled only
 * while at least one row is selected.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.DefaultVTableDateTimeRenderer;
import vrts.common.utilities.CommonDialog;
import vrts.nbu.admin.icache.bar.dto.BackupImage;

public class ImageListDlg extends CommonDialog implements LocalizedConstants, ListSelectionListener
{
    public static final int OK = 0;
    public static final int CANCEL = 1;
	private static final int NBR_INCRS = 10;   

	/**
	 * Set to true if this dialog is limited to single selections
	 * only.
	 */
	private boolean singleSelection = false;

	/**
	 * Only the OK button sets this; it is never set back to CANCEL, so a dialog reused after OK
	 * keeps reporting OK.
	 */
	private int iReturn = CANCEL;
	JVButton okBTN;
	JVButton cancelBTN;
	boolean m_archive = false;
	boolean m_tir = false;
	String m_keyword = null;
	Date m_startDate;
	Date m_endDate;

	private JVTable table_;
	private JVTablePane tablePane_;
	private ImageTableModel imageTableModel_;

	/**
	 * Constructor
	 *@param parent
	 */
	public ImageListDlg( Frame parent ) {
		super( parent, true );

		setLayout(new BorderLayout(10,10));
		// Goes through the overridden setVisible; with false the centering step is skipped.
		setVisible(false);    

		// Base size; addNotify later grows it by the window insets.
		setSize( 800, 460 );

		//create table model for restore imagelist
		imageTableModel_ = new ImageTableModel();
		// create table pane to show imagelist in Table Model .
		tablePane_ = new JVTablePane( imageTableModel_, false );
		tablePane_.setTableTitleText( LAB_IMAGE_TABLE_TITLE ) ;
		table_ = tablePane_.getTable();
		// Interval mode lets the whole block from setInitialRowSelections stay selected as one
		// range.
		table_.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

		// Custom renderers...
		table_.setColumnCellRenderer( 1, new MyDateRenderer() );
		table_.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		table_.getColumnModel().getColumn(0).setMinWidth(120);

		add("Center", tablePane_);

		JPanel controlPanel = new JPanel();
		controlPanel.setLayout(new GridBagLayout());
		add("South", controlPanel);
		okBTN = new JVButton(BT_OK);
		GridBagConstraints gbc;
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.anchor = GridBagConstraints.SOUTHEAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(20,10,10,10);
		((GridBagLayout)controlPanel.getLayout()).setConstraints(okBTN, gbc);
		controlPanel.add(okBTN);
		setDefaultButton( okBTN );
		cancelBTN = new JVButton(BT_Cancel);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.anchor = GridBagConstraints.SOUTHEAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(20,10,10,10);
		((GridBagLayout)controlPanel.getLayout()).setConstraints(cancelBTN, gbc);
		controlPanel.add(cancelBTN);
		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);
		SymAction SymAct = new SymAction();
		okBTN.addActionListener(SymAct);
		cancelBTN.addActionListener(SymAct);

		// Selection changes drive the OK button's enabled state through valueChanged.
		table_.addListSelectionListener( this );


	}

	@Override
	public void addNotify() 
	{
		// Size is read before the peer exists, so the insets added below enlarge the requested
		// size instead of eating into it.
		Dimension size = getSize();

		super.addNotify();
		// Guards against shifting the components twice when addNotify runs again.
		if (fComponentsAdjusted)
			return;
		// Adjust components according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	boolean fComponentsAdjusted = false;

	public void setValues( boolean archive, boolean tir, String keyword )
	{
		m_archive = archive;
		m_tir = tir;
		m_keyword = keyword;
	}

	public void setVisible(boolean b)
	{
		if(b)
		{
			// Centers over the parent, which must not be null; a parent at (100,100) sized
			// 1000x800 puts an 800x460 dialog at (200,270).
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();
			setLocation(bounds.x + (bounds.width - abounds.width) / 2,
			bounds.y + (bounds.height - abounds.height) / 2);
		}
		super.setVisible(b);
	}

	class SymWindow extends java.awt.event.WindowAdapter
	{
		public void windowClosing(java.awt.event.WindowEvent event)
		{
			Object object = event.getSource();
			if (object == ImageListDlg.this)
				ImageListDlg_WindowClosing(event);
		}
	}

	void ImageListDlg_WindowClosing(java.awt.event.WindowEvent event)
	{

		setVisible(false);

	}

	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();

			if( object == okBTN )
			{
				// The dates are updated before the return code and before the dialog hides, so
				// callers woken by the hide see the final range.
				processSelections();
				iReturn = OK;
				setVisible(false);
				return;
			}

			if( object == cancelBTN )
			{
				setVisible(false);
			}
		}
	}


	public int getReturn()
	{
		return(iReturn);
	}

	public void setStartDate(Date firstDate )
	{
		m_startDate = firstDate;
	}

	public void setEndDate( Date lastDate )
	{
		m_endDate = lastDate;
	}

	public Date getStartDate()
	{
		return m_startDate;
	}

	public Date getEndDate()
	{
		return m_endDate;
	}

	public void setData( BackupImage[] images )
	{
		imageTableModel_.setData(images);

		setInitialRowSelections();
	}

	/**
	 * Selects from the first to the last row whose backup date lies in the start and end dates,
	 * both bounds inclusive, and disables OK if none match. Both dates must be set, or compareTo
	 * throws NullPointerException. Example: with matches on rows 1 and 3 of five, rows 1 to 3 are
	 * selected, including non-matching row 2.
	 */
	private void setInitialRowSelections()
	{
		Date oDate1 = getStartDate();
		Date oDate2 = getEndDate();
		int nRows = table_.getRowCount();
		int r1 = -1; int r2=-1;
		
	    for( int k=0; k<table_.getRowCount(); k++ ) {
	        Date oDate = (Date)(table_.getModel().getValueAt( k, 0 ));
	        // Inclusive at both ends: dates equal to the start or end date count as matches.
	        if( oDate1.compareTo(oDate) <= 0 && oDate.compareTo(oDate2) <= 0 ) {
	        	if( r1 == -1 )
	        		r1 = k;
	        	r2 = k;
	        }
	    }
	    if( r1 != -1 ) {
	    	table_.setRowSelectionInterval( r1, r2 );
	        okBTN.setEnabled( true );
	    } else {
	    	okBTN.setEnabled( false );
	    }
		
	}

	private void processSelections()
	{
		Date oDate;
		int [] anRows = table_.getSelectedRows();
		if( anRows.length > 0 ) {
			// Sentinel dates at the extremes of the long range make the first selected row replace
			// both bounds.
			Date oStartDate = new Date(Long.MAX_VALUE);
			Date oEndDate = new Date(Long.MIN_VALUE);
        	// Example: selected dates of the 3rd, 1st and 5th give start 1st and end 5th.
        	for( int k=0; k<anRows.length; k++ ) {
				oDate = (Date)(table_.getModel().getValueAt( anRows[k], 0 ));
				if( oDate.after(oEndDate) ) oEndDate=oDate;
				if( oDate.before(oStartDate)) oStartDate=oDate;
        	}
        	// With no selection, the earlier start and end dates are kept unchanged.
        	setStartDate( oStartDate );
        	setEndDate( oEndDate );
		}
	}

	// ListSelectionListener interface method		
	public void valueChanged(ListSelectionEvent e) 
	{
		// Acts only on the final event of a drag, so OK is not toggled at every intermediate step.
		if (!e.getValueIsAdjusting() ) {
			okBTN.setEnabled( table_.getSelectedRowCount() > 0);
		}
	}

	/**
	 * Read-only model over a BackupImage array, one row per image and one column per COL_
	 * constant.
	 */
	class ImageTableModel extends AbstractTableModel
	{
		/**
		 * Starts empty so the table has zero rows before setData; setData must not be given null,
		 * since getRowCount reads the array's length.
		 */
		private BackupImage[] images_ = new BackupImage[0];

		private String[] columnHeaders = {
			LAB_BDATE_C,
			CH_Expires,
			vrts.nbu.LocalizedConstants.CH_Files,
			CH_Size_KB,
			CH_Compressed,
			CH_Schedule_Type,
			vrts.nbu.LocalizedConstants.CH_Class,
			vrts.nbu.LocalizedConstants.CH_Keyword_Phrase };

		protected static final int COL_DATE = 0;
		protected static final int COL_EXPIRES = 1;
		protected static final int COL_FILES = 2;
		protected static final int COL_SIZE = 3;
		protected static final int COL_COMPRESSED = 4;
		protected static final int COL_SCHEDULE = 5;
		protected static final int COL_POLICY = 6;
		protected static final int COL_KEYWORD = 7;

		protected static final int NUM_COLS = 8;

		/**
		 * Column classes let the table pick date, number and text rendering for each column.
		 */
		private Class[] columnClasses = new Class[ NUM_COLS ];


		public ImageTableModel()  {
			columnClasses[COL_DATE] = java.util.Date.class;
			columnClasses[COL_EXPIRES] = java.util.Date.class;
			columnClasses[COL_FILES] = Long.class;
			columnClasses[COL_SIZE] = Long.class;
			columnClasses[COL_COMPRESSED] = String.class;
			columnClasses[COL_SCHEDULE] = String.class;
			columnClasses[COL_POLICY] = String.class;
			columnClasses[COL_KEYWORD] = String.class;
		}

		public int getColumnCount() { return NUM_COLS; }
		public int getRowCount() { return images_.length; }   


		public String getColumnName(int column)
		{
			return(columnHeaders[column]);
		}
		public Object getValueAt(int row, int col)  {
			switch( col ) {
				case COL_DATE:
					return images_[row].getBackupDate();
				case COL_EXPIRES:
					return images_[row].getExpireDate();
				case COL_FILES:
					return images_[row].getNumberOfFiles();
				case COL_SIZE:
					return images_[row].getSizeInKB();
				case COL_COMPRESSED:
					return images_[row].getCompressedString();
				case COL_SCHEDULE:
					return images_[row].getScheduleType();
				case COL_POLICY:
					return images_[row].getPolicyName();			
				case COL_KEYWORD:
					return images_[row].getKeyword();
				default:
					return "";
			}
		}            

		/**
		 * Only notifies listeners that the cell changed; the image array is left untouched.
		 */
		public void setValueAt( Object oValue, int nModelRow, int nColumn ) {

			// Fire event back to the table...
			fireTableCellUpdated(nModelRow, nColumn);
		}
		
		public void setData( BackupImage[] images )
		{
			images_ = images;
			fireTableDataChanged();
		}

		public void setIconAt( Icon icon, int row ) {
		}

		public Icon getIcon( int row ) {
			return null;
		}

		public Class getColumnClass( int columnIndex ) {
			return columnClasses[ columnIndex ];
		}

		/**
		 *@param nRow
		 *@param nCol
		 *@return boolean
		 */
		public boolean isCellEditable( int nRow, int nCol ) {
			return false;
		}

		public BackupImage getRowObject(int row)
		{
			return images_[row];
		}
	}


	/**
	 * Renders dates using an <code>AdjustingDateFormat</code>.
	 */
	class MyDateRenderer extends DefaultVTableDateTimeRenderer 
	{
		private AdjustingDateFormat formatter;

		public MyDateRenderer() {
			super();
			formatter = new AdjustingDateFormat();
		}

		/**
		 * Shows the formatted date, or an empty string if there is none.
		 */
		protected void setValue( final Object oValue ) {
			// A null value shows as an empty cell rather than the text "null".
			if( oValue!= null && formatter != null ) {
				Date date = (Date)oValue;
				setText(formatter.format( date ));
			} else {
				setText( "" );
			}
		}
	}


	/**
	 * @return Returns the singleSelection.
	 */
	public boolean isSingleSelection() {
		return singleSelection;
	}
	/**
	 * @param singleSelection Whether only a single row may be selected.
	 */
	public void setSingleSelection(boolean singleSelection) {
		this.singleSelection = singleSelection;

		// Reruns the initial selection under the new mode; in single-selection mode the row
		// selection model keeps only the second index of an interval, so only the last matching
		// row stays selected.
		if( singleSelection ) {
			table_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			setInitialRowSelections();
		} else {
			table_.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		}
	}
}
