/*
 * Shows vault report settings as a sixteen-row table in which five non-editable header rows (0, 5,
 * 8, 12, 14) separate eleven report rows. Each report row holds a generate checkbox, a title, and
 * email, printer and file destinations; row 13 also holds start/end days. initialize fills the
 * table from eleven ReportInfo objects and attaches the event handler. getReports reads the rows
 * back by mapping row indices to report indices, and isReportsDataValid checks that every checked
 * report has a destination. A double-click opens a ReportDestinationDialog, and its OK action
 * writes back into the row remembered in selectedRow_.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.vault.dto.ReportInfo;

class ReportTablePanel extends JPanel implements LocalizedConstants, VaultConstants
{
    /**
     * Fixed row positions matter here: every row check in this class compares against the index
     * constants below, so rows must be added in exactly the order initialize uses.
     */
    JVTable reportsTable_ = null;
    ReportsTableModel tableModel_ = null;
    EventHandler eventHandler_ = null;
    VaultBaseMgmt vaultBaseMgmt_ = null;
    ReportDestinationDialog destinationDialog_ = null;
    boolean bDataValid_ = true;
    /**
     * Set by each mouse click and read later by actionPerformed, so the dialog's OK result lands
     * on the row that was double-clicked.
     */
    int selectedRow_ = -1;
    CommonBaseDialog parentDialog_ = null;
	JCheckBox checkbox_;
	
    /**
     * These constants are table row indices, not report indices; row 13 holds reportsInfo[9].
     */
    private final int RECOVERY_REPORT  = 13; // Recover Catalog Backup report index in vault report
    private final int NUM_REPORTS  = 11; // # of reports in vault report
	private final int OUTGOING_REPORTS = 0; // OFFSITE REPORT HEADER . . SHOW NO chkbox
    private final int INCOMING_REPORTS = 5; // ONSITE REPORT HEADER . . SHOW NO chkbox
    private final int INV_REPORTS = 8; // INVENTORY REPORT HEADER . . SHOW NO chkbox
    private final int BLANK_TITLE = 12;
    private final int EXCEPTION_REPORT  = 14; // Exception Report header row in vault report
    /**
     * Five header rows plus eleven report rows give these sixteen rows.
     */
    private final int NUM_ROWS = 16;


	ReportTablePanel(VaultBaseMgmt vaultBaseMgmt)
	{
        vaultBaseMgmt_ = vaultBaseMgmt;
        addComponents();
	}

	/**
	 * parentDialog_ is assigned before addComponents because addComponents checks it to decide
	 * whether to add the description labels; the one-argument constructor leaves it null, so no
	 * labels appear there.
	 */
	ReportTablePanel(CommonBaseDialog parentDialog, VaultBaseMgmt vaultBaseMgmt)
	{
        vaultBaseMgmt_ = vaultBaseMgmt;
        parentDialog_ = parentDialog;
        addComponents();
        setPreferredSize(new java.awt.Dimension(599, 508));
	}

	void addComponents()
	{
        checkbox_ = new JCheckBox();
		String[] cols = new String[6];
        cols[0] = CH_Generate_Report;
        cols[1] = CH_Vault_Report;
        cols[2] = CH_Report_Email;
        cols[3] = CH_Report_Print;
        cols[4] = CH_Report_File;
        cols[5] = CH_Other_Properties;
        tableModel_ = new ReportsTableModel(cols, 0);
        reportsTable_ = new JVTable(tableModel_); //this is a VTable Object
		reportsTable_.setMultipleSelectionAllowed(false);
		reportsTable_.getTableHeader().setReorderingAllowed(false);
		reportsTable_.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		TableColumn column = reportsTable_.getColumnModel().getColumn(0);
		// Column 0 gets one shared checkbox renderer, and columns 1 to 5 each get their own text
		// renderer.
		column.setCellRenderer(new ReportCBCellRenderer());
		column.setMinWidth(3);
        column.setPreferredWidth(10);
		for(int i = 1; i < reportsTable_.getColumnModel().getColumnCount(); i++)
		    reportsTable_.getColumnModel().getColumn(i).setCellRenderer(new ReportTableCellRenderer());
        JVScrollPane tableScrollPane = new JVScrollPane(reportsTable_, JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // The focus-aware line border is wrapped around the scroll pane's existing border, not
        // swapped in for it.
        Border border = new FocusedLineBorder(getBackground(), reportsTable_, tableScrollPane);
        tableScrollPane.setBorder(new CompoundBorder(border, tableScrollPane.getBorder()));

        tableScrollPane.setPreferredSize(new  java.awt.Dimension(100, 320));
		setLayout(new BorderLayout());


		// Description labels, shown only in the vault properties dialog
		if(parentDialog_ instanceof VaultPropertiesDialog)
		{
			setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			MultilineLabel newLabel1 = new MultilineLabel(LB_REPORTS_MSG1);
			MultilineLabel newLabel2 = new MultilineLabel(LB_REPORTS_MSG2);
			JPanel msgPanel = new JPanel(new StackLayout(1));
			msgPanel.add(newLabel1, "Top Wide");
			msgPanel.add(newLabel2, "Top Wide");
			add(msgPanel, BorderLayout.NORTH);
		}

		add(tableScrollPane, BorderLayout.CENTER);
    }

    /**
     * Rows are appended, not replaced, so the model must be empty for the fixed row indices to
     * hold, and reportsInfo needs at least eleven entries. The handler is registered here, so it
     * is active only after the rows exist.
     */
    void initialize(ReportInfo[] reportsInfo)
    {
        //Populates all rows from the info objects
        Object[] newRow = new Object[2];

		//First header row is outgoing reports
		newRow[0] = null;
		newRow[1] = LB_REPORTS_OFFSITE;
		// addRow copies the array into a new row, so reusing newRow for each header is harmless;
		// column 0 stays null on header rows.
		tableModel_.addRow(newRow);

		addReportRow(reportsInfo[0], 1);
		addReportRow(reportsInfo[1], 2);
		addReportRow(reportsInfo[2], 3);
		addReportRow(reportsInfo[3], 4);

		newRow[1] = LB_REPORTS_ONSITE;
		tableModel_.addRow(newRow);
		addReportRow(reportsInfo[4], 6);
		addReportRow(reportsInfo[5], 7);
		newRow[1] = LB_INVENTORY_REPORTS;
		tableModel_.addRow(newRow);
		addReportRow(reportsInfo[6], 9);
		addReportRow(reportsInfo[7], 10);
		addReportRow(reportsInfo[8], 11);
		
		// A null title makes row 12 a blank header above the recovery report row.
		newRow[1] = null;
		tableModel_.addRow(newRow);/*Recover catalog Backup report*/
		addReportRow(reportsInfo[9], 13);

		newRow[1] = LB_REPORTS_EXCEPTION;
		tableModel_.addRow(newRow);

		// exception report
		addReportRow(reportsInfo[10], 15);

		//add event listeners
		eventHandler_ = new EventHandler();
		reportsTable_.addActionListener(eventHandler_);
		reportsTable_.addMouseListener(eventHandler_);

    }

    /**
     * index is the table row the new row will occupy. It decides both the extra column and,
     * through setReportTitle, whether the title gets the ST_ASTRIXS suffix.
     */
    private void addReportRow(ReportInfo rInfo, int index)
    {
        Object[] newRow;
        if(index == RECOVERY_REPORT) /*Recover catalog Backup report has extra properties*/
        {
            newRow = new Object[6];
            // Stored as start marker, start, end marker, end, which is the exact form
            // getStartEndDays splits.
            newRow[5] = ST_START_DAYS + rInfo.getStart() + ST_END_DAYS + rInfo.getEnd();

        }
        else
        {
            newRow = new Object[5];
        }
        newRow[0] = new Boolean(rInfo.getOption());
        newRow[1] = setReportTitle(rInfo.getTitle(), index);
        newRow[2] = rInfo.getEmail();
        newRow[3] = rInfo.getPrinter();
        newRow[4] = rInfo.getFile();
        tableModel_.addRow(newRow);
    }

	/**
	 * Skips the header rows and converts each remaining row index to a report index. For example,
	 * row 10 is below 12, so 10 − 3 = 7, which is where initialize took it from. Columns are
	 * passed to ReportInfo in the order 4, 3, 2, the reverse of table order.
	 */
	ReportInfo[]  getReports()
	{
        ReportInfo[] reportsInfo = new ReportInfo[NUM_REPORTS];
        int nReportIndex = 0;

        for(int i = 0; i < NUM_ROWS; i++)
        {
            if(i == OUTGOING_REPORTS || i == INCOMING_REPORTS || i == INV_REPORTS || i == BLANK_TITLE || i== EXCEPTION_REPORT)
                continue;
            /*Recover catalog Backup report*/
            if(i == RECOVERY_REPORT)
            {
                // Fetch Start and end Days of RECOVER_REPORT
                String[] startEndDays = getStartEndDays((String)tableModel_.getValueAt(i,5));
                // Row 13 maps to report index 9, the same i − 4 the general branch would give.
                // This branch exists only to also pass the parsed start and end days.
                nReportIndex = i - 4;
                reportsInfo[nReportIndex] =  new ReportInfo(nReportIndex,
                                   getReportTitle((String)tableModel_.getValueAt(i,1)),
                                   (String)tableModel_.getValueAt(i,4),
                                   (String)tableModel_.getValueAt(i, 3),
                                   (String)tableModel_.getValueAt(i,2),
                                   ((Boolean)tableModel_.getValueAt(i,0)).booleanValue(),
                                   startEndDays[0], startEndDays[1]);
            }
            else
            {
                if(i < INCOMING_REPORTS)
                     nReportIndex = i - 1;
                else if (i < INV_REPORTS)    
                     nReportIndex = i - 2; 
                    else if(i < BLANK_TITLE)
                         nReportIndex = i - 3;
                        else if( i < EXCEPTION_REPORT )
                                nReportIndex = i - 4; 
                            else
                                nReportIndex = i - 5;
                            
                reportsInfo[nReportIndex] =  new ReportInfo(nReportIndex,
                                   getReportTitle((String)tableModel_.getValueAt(i,1)),
                                   (String)tableModel_.getValueAt(i,4),
                                   (String)tableModel_.getValueAt(i,3),
                                   (String)tableModel_.getValueAt(i,2),
                                   ((Boolean)tableModel_.getValueAt(i,0)).booleanValue());
            }
        }
        
        return reportsInfo;
    }

	/**
	 * Returns false as soon as a checked report has blank email, printer and file after trimming;
	 * unchecked rows are not examined. With no rows yet, the loop is empty and the result is true.
	 */
	boolean isReportsDataValid()
	{
        int numRows = reportsTable_.getRowCount();
		for(int i=0; i<numRows; i++)
		{
			if(i == OUTGOING_REPORTS || i == INCOMING_REPORTS || i == INV_REPORTS || i == BLANK_TITLE || i == EXCEPTION_REPORT)
				continue;
            else
            {
                if(((Boolean)tableModel_.getValueAt(i,0)).booleanValue())
                {
                    String strEmail = ((String)tableModel_.getValueAt(i,2)).trim();
                    String strPrint = ((String)tableModel_.getValueAt(i,3)).trim();
                    String strFile = ((String)tableModel_.getValueAt(i,4)).trim();

                    if(strEmail.equals("") && strPrint.equals("") && strFile.equals(""))
                        return false;
                }
        	}
		}
		return true;
	}

	/**
	 * Null or empty input yields two empty strings. Otherwise the start value is the text between
	 * the ST_START_DAYS prefix and the last ST_END_DAYS, and the end value is everything after it.
	 * For example, a cell built from start 3 and end 7 returns {"3", "7"}.
	 */
	public static String[] getStartEndDays(String sReportOtherProps)
	{
		String[] messages = new String[2];
		if(sReportOtherProps == null || sReportOtherProps.equals(""))
		{
			messages[0] = "";
			messages[1] = "";
			return messages;
		}
	
		// lastIndexOf is used so the split falls at the final end marker.
		int end = sReportOtherProps.lastIndexOf(ST_END_DAYS);
		messages[0] = sReportOtherProps.substring(ST_START_DAYS.length(), end);
		messages[1] = sReportOtherProps.substring(end + ST_END_DAYS.length());
		return messages;
	}

	void enableReportTable(boolean enable)
	{
		reportsTable_.setEnabled(enable);
	}

	class ReportsTableModel extends DefaultTableModel
	{
		public ReportsTableModel(Object[] columnNames, int n)
		{
			super(columnNames, n);
		}

		public void setValueAt(Object[] aValue, int aRow)
		{
			for(int i = 0; i < aValue.length; i++)
			    setValueAt(aValue[i], aRow, i);
		}

		private void removeAllRows()
		{
		    for(int i = getRowCount()-1; i >= 0; --i)
			    removeRow(i);
		}

		/**
		 * Header rows are fully read-only; on report rows only the checkbox column is editable.
		 * Destinations change only through the destination dialog.
		 */
		public boolean isCellEditable(int row, int column)
		{
	        if(row == OUTGOING_REPORTS || row == INCOMING_REPORTS || row == INV_REPORTS || row == BLANK_TITLE || row == EXCEPTION_REPORT )
				return false;
            else
            {
    			if (column != 0)
    			return false;
            }
		    return true;
        }

		/**
		 * Declaring Boolean for column 0 makes JTable use its checkbox editor there.
		 */
		public Class getColumnClass(int column)
		{
		    if(column == 0)
                return Boolean.class;
			return super.getColumnClass(column);
		}

	}

    /**
     * Header rows carry null in column 0, so they are handled first; the Boolean cast would fail
     * on them.
     */
    protected class ReportCBCellRenderer extends JCheckBox implements TableCellRenderer
    {
        /**
         * Returns itself unchanged, so header rows show an empty cell in the checkbox column.
         */
        ReportCatogoryCellRenderer renderer = new ReportCatogoryCellRenderer();
        public Component getTableCellRendererComponent(JTable table,
	            Object value, boolean isSelected, boolean hasFocus, int row, int column)
	    {
            if(row == OUTGOING_REPORTS || row == INCOMING_REPORTS || row == INV_REPORTS || row == BLANK_TITLE || row == EXCEPTION_REPORT )
            {
				renderer.setText("");
				return renderer;
			}
            else
            {
                this.setSelected(((Boolean)value).booleanValue());
    		    return this;
   	    	}
        }
	}

    protected class ReportCatogoryCellRenderer extends DefaultVTableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table,
	            Object value, boolean isSelected, boolean hasFocus, int row, int column)
	    {
			return this;
		}
	}

	protected class ReportTableCellRenderer extends DefaultVTableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table,
	            Object value, boolean isSelected, boolean hasFocus, int row, int column)
	    {
			//Display the bold Headings
			if((row == OUTGOING_REPORTS || row == EXCEPTION_REPORT ||	row == INCOMING_REPORTS || row == INV_REPORTS ||	row == BLANK_TITLE ) && (column == 1) )
			{
    			// The bold font is derived from whatever font the superclass set for this call,
    			// and only the title column of header rows gets it.
    			Component c = super.getTableCellRendererComponent(table, value,
    				isSelected, hasFocus, row, column);
    			Font font = c.getFont();
    			c.setFont(font.deriveFont(Font.BOLD));
				this.setEnabled(table == null || table.isEnabled());
    			return this;
		    }
            // Mirrors the table's enabled state so enableReportTable(false) greys out the text
            // cells too.
            this.setEnabled(table == null || table.isEnabled());
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		    return this;
	    }
	}

    class EventHandler extends MouseAdapter implements ActionListener
    {
        /**
         * Clicks on header rows are ignored entirely.
         */
        public void mouseClicked(MouseEvent me)
	    {
            Object src = me.getSource();
            if(src instanceof JVTable)
	        {
                selectedRow_ = reportsTable_.getSelectedRow();
                if(selectedRow_ == OUTGOING_REPORTS || selectedRow_ == INCOMING_REPORTS  || selectedRow_ == INV_REPORTS
                || selectedRow_ == BLANK_TITLE || selectedRow_ == EXCEPTION_REPORT)
                    return;
    //Launch Customize report destinations dialog for a double-click
                if(me.getClickCount() == 2)
                {
				    if(selectedRow_ != -1)
				    {
                        String[] existingValues; // 0 Email, 1 Printer, 2 File, 3 Other properties
                        
                        // The recovery row also passes its start/end-days column, so the dialog
                        // receives four values instead of three.
                        if (selectedRow_ == RECOVERY_REPORT) /*Recover catalog Backup report*/
                        {
                            existingValues = new String[4];
                            existingValues[0] = (String)tableModel_.getValueAt(selectedRow_,2);
                            existingValues[1] =  (String) tableModel_.getValueAt(selectedRow_, 3);
                            existingValues[2] = (String)tableModel_.getValueAt(selectedRow_,4);
                            existingValues[3] = (String)tableModel_.getValueAt(selectedRow_,5);
                        }
                        else
                        {
                            existingValues = new String[3];
                            existingValues[0] = (String)tableModel_.getValueAt(selectedRow_,2);
                            existingValues[1] =  (String) tableModel_.getValueAt(selectedRow_, 3);
                            existingValues[2] = (String)tableModel_.getValueAt(selectedRow_,4);
                        }

                        destinationDialog_ = new ReportDestinationDialog(parentDialog_, vaultBaseMgmt_, ST_CUSTOMIZE_REPORT_DESTINATIONS,
                                      getReportTitle((String)tableModel_.getValueAt(selectedRow_,1)), existingValues, selectedRow_);
						// Registering this handler is how the dialog's OK reaches actionPerformed,
						// which then writes to selectedRow_.
						destinationDialog_.addActionListener(this);
                        destinationDialog_.setVisible(true);
                    }
                    return;
                }
                else if(me.getClickCount() == 1)
                {
                    int column = reportsTable_.getSelectedColumnCount();
                    // Applies when exactly one column is selected, that column is the checkbox,
                    // and the checkbox now reads false. The report's email, printer and file are
                    // then cleared, so an unchecked report keeps no destinations.
                    if(column == 1 && reportsTable_.getSelectedColumn() == 0
                        && !((Boolean) tableModel_.getValueAt(selectedRow_, 0)).booleanValue())
                    {
                        tableModel_.setValueAt("", selectedRow_, 2);
                        tableModel_.setValueAt("", selectedRow_, 3);
                        tableModel_.setValueAt("", selectedRow_, 4);
                    	return;
    	            }
                }
            }
		}

		/**
		 * Only the "OK" command is handled. Dialog values come back as email, printer, file and
		 * title, plus other properties at index 4 for the recovery row.
		 */
		public void actionPerformed(ActionEvent ae)
		{
			//Apply the destinations user provided in the Destination UI
			if("OK".equals(ae.getActionCommand()) && destinationDialog_ != null)
			{
				String[] newValues = destinationDialog_.getReportDestinations();
				// Accepting destinations always checks the report's box, even if it was unchecked
				// before.
				tableModel_.setValueAt(new Boolean(true),selectedRow_,0);
				tableModel_.setValueAt(newValues[0],selectedRow_,2);
				tableModel_.setValueAt(newValues[1],selectedRow_,3);
				tableModel_.setValueAt(newValues[2],selectedRow_,4);
				// The title is re-marked with setReportTitle using the row index, so rows 9–11 and
				// 13 get back the suffix that getReportTitle stripped before opening the dialog.
				tableModel_.setValueAt(setReportTitle(newValues[3], selectedRow_),selectedRow_,1);

				if(selectedRow_== RECOVERY_REPORT) /*Recover catalog Backup report*/
					tableModel_.setValueAt(newValues[4],selectedRow_,5);

                // Apply-to-all copies only the three destination columns, and only to checked
                // report rows, including the row just edited. Titles and start/end days are left
                // as they are.
                if(destinationDialog_.getApplyToAll())
				{
					int numRows = reportsTable_.getRowCount();
					for(int i=0; i<numRows; i++)
                	{
        	    		if(i == OUTGOING_REPORTS || i == INCOMING_REPORTS || i == INV_REPORTS || i == BLANK_TITLE || i== EXCEPTION_REPORT)
				    		continue;
		            	else {
        					if(((Boolean) tableModel_.getValueAt(i,0)).booleanValue())
            					{
				        		tableModel_.setValueAt(newValues[0],i,2);
				        		tableModel_.setValueAt(newValues[1],i,3);
				        		tableModel_.setValueAt(newValues[2],i,4);
        					}
					}
				}
			}
			}

		}
	}

    /**
     * Returns bDataValid_, which starts true. The per-row destination check is isReportsDataValid.
     */
    public boolean isDataValid()
    {
        return bDataValid_;
    }

    /**
     * Strips one trailing ST_ASTRIXS, turning a displayed title back into the plain title. A title
     * without the suffix is returned unchanged.
     */
    String getReportTitle(String sTitle)
    {
        if (sTitle.endsWith(ST_ASTRIXS))
            sTitle = sTitle.substring(0, sTitle.lastIndexOf(ST_ASTRIXS));
        return sTitle;
    }

    /**
     * nIndex is a table row index: the three inventory report rows (9–11) and the recovery row
     * (13) get the ST_ASTRIXS suffix. Any other row's title is returned as given.
     */
    String setReportTitle(String sTitle, int nIndex)
    {
        if (nIndex == 9 || nIndex == 10 || nIndex == 11 || nIndex == 13)
            sTitle = sTitle + ST_ASTRIXS;
        return sTitle;
    }
	
}
