/*
 * Shows a dialog that lists where Hyper-V restore items will be staged and how much data that
 * totals. The constructor takes the restore dialog, the alternate path pairs and the redirected
 * restore entries. It builds a table row for every entry and path pair whose from-path equals the
 * entry's original file path, adds a label with the summed size, then packs and shows itself.
 * Pressing OK hides the dialog and passes the same alternate path array back through
 * updateHyperVDestination on the restore dialog.
 */
package vrts.nbu.client.JBP;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;

public class StagingLocationDialog extends CommonBaseDialog implements
		LocalizedConstants {
	private CommonImageButton okButton = null;
	/**
	 * Base spacing in pixels for the insets: the labels use twice this on the left, the table and
	 * buttons once.
	 */
	final static int Indent = 10;
	private RestoreDialog restoreDialog = null;
	/**
	 * Pairs of from-paths and to-paths; the matched m_restoreTo values become the staging
	 * destinations shown.
	 */
	private AltPaths[] altPath = null;
	/**
	 * Vector of HyperVRestoreSelectionsEntry objects; both the table rows and the total size are
	 * computed from it.
	 */
	private Vector redirectRestoreElements = null;
	private StagingLocationTableModel stagingLocationTableModel = null;

	public StagingLocationDialog(RestoreDialog restoreDialog,
			AltPaths[] altPath, Vector redirectRestoreElements) {
		super(restoreDialog, LAB_STAGING_DIALOG_TITLE, false, null);

		this.restoreDialog = restoreDialog;
		this.altPath = altPath;
		this.redirectRestoreElements = redirectRestoreElements;

		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		// Add a label indicating the obects that need staging
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(10, Indent * 2, Indent / 2, 0);

		add(new JVLabel(LAB_STAGING_LABEL), gbc);

		// Add a table indicating the obects that need staging
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(Indent / 2, Indent, Indent / 2, 0);
		add(createStagingLocationPanel(), gbc);

		// Add a label showing the total size
		String placeHolder = LAB_HYPERVRESTORE_TOTALSIZE;
		// Yields a number and a unit, which Util.format substitutes into the localized total-size
		// text.
		String[] totalSize = calculateTotalSize();

		String size = Util.format(placeHolder, totalSize);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(Indent, Indent * 2, Indent / 2, 0);
		
		add(new JVLabel(size), gbc);

		// Add The buttons
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.weightx = 1.0;
		gbc.insets = new Insets(Indent / 2, Indent, Indent / 2, 0);
		// okButton is then looked up from the created panel by the same "OK" label and made the
		// default button.
		add(createButtonPanel("OK", "none", "none", "none", "none"), gbc);
		okButton = getButton("OK");

		this.setDefaultButton(okButton);

		// The dialog is packed and shown from inside the constructor, so constructing it is enough
		// to display it, and every field above must be set before this point.
		pack();
		setVisible(true);
	}

	/**
	 * Sums the entries' sizes in bytes and rescales the total to the largest unit it reaches. A
	 * size string ending in KB, MB or GB has the two-letter suffix stripped and is multiplied by
	 * 1024, 1024 squared or 1024 cubed; any other string is read as plain bytes. For example, 2MB
	 * and 512KB give 2621440 bytes, which is at least 1048576, so the result is 2.5 and MB.
	 */
	private String[] calculateTotalSize() {
		double dsize = 0;
		// Every redirected entry counts toward the total, including ones that match no alternate
		// path and so get no table row.
		for (int i = 0; i < redirectRestoreElements.size(); i++) {
			String entrySize;
			double size = 0;
			// A size string that is not a number once its suffix is removed makes the Double
			// constructor throw NumberFormatException, which escapes the dialog constructor.
			entrySize = ((HyperVRestoreSelectionsEntry) redirectRestoreElements
					.elementAt(i)).getSize().toString();
			String netIndex;

			if (entrySize.endsWith("KB")) {
				netIndex = entrySize.substring(0, entrySize.length() - 2);
				size = (new Double(netIndex).doubleValue()) * 1024;
			} else if (entrySize.endsWith("MB")) {
				netIndex = entrySize.substring(0, entrySize.length() - 2);
				size = (new Double(netIndex).doubleValue() * 1024 * 1024);
			} else if (entrySize.endsWith("GB")) {
				netIndex = entrySize.substring(0, entrySize.length() - 2);
				size = (new Double(netIndex).doubleValue() * 1024 * 1024 * 1024);
			} else
				size = new Double(entrySize).doubleValue();

			// A parsed value of exactly -1 is left out of the sum.
			if (size != -1)
				dsize += size;
		}

		String[] result = new String[2];

		// Thresholds are checked from the largest down, so a total under 1024 stays in bytes; an
		// empty entry vector gives 0.0 bytes.
		if (dsize >= 1024 * 1024 * 1024) {
			dsize = dsize / 1024 / 1024 / 1024;
			result[0] = new Double(dsize).toString();
			result[1] = "GB";
		} else if (dsize >= 1024 * 1024) {
			dsize = dsize / 1024 / 1024;
			result[0] = new Double(dsize).toString();
			result[1] = "MB";
		} else if (dsize >= 1024) {
			dsize = dsize / 1024;
			result[0] = new Double(dsize).toString();
			result[1] = "KB";
		} else {
			result[0] = new Double(dsize).toString();
			result[1] = "bytes";
		}
		return result;
	}

	/**
	 * Builds the table panel by checking each redirected entry against every alternate path, so an
	 * entry matching two paths yields two rows and one matching none yields no row. Each row
	 * carries the matched m_restoreTo as its new destination, along with the entry's size.
	 */
	private JPanel createStagingLocationPanel() {
		JPanel rtnPanel = new JPanel(new GridBagLayout());

		// Build the staging selections from the redirected restore elements
		Vector stagingSelections = new Vector(20);
		for (int i = 0; i < redirectRestoreElements.size(); i++) {
			HyperVRestoreSelectionsEntry origEntry = (HyperVRestoreSelectionsEntry) redirectRestoreElements
					.elementAt(i);
			for (int j = 0; j < altPath.length; j++) {
				// equals is called on m_restoreFrom, so each altPath element needs a non-null
				// from-path.
				if (altPath[j].m_restoreFrom.equals(origEntry
						.getOriginalFilePath())) {
					// Create New staging selection
					HyperVRestoreSelectionsEntry newSelection = new HyperVRestoreSelectionsEntry();
					newSelection.setNewDestination(altPath[j].m_restoreTo);
					newSelection.setSize(origEntry.getSize());
					stagingSelections.add(newSelection);
				}
			}
		}
		stagingSelections.trimToSize();

		// Collect the staging locations
		Vector stagingLocations = new Vector(altPath.length);
		for (int i = 0; i < altPath.length; i++) {
			stagingLocations.add(altPath[i].m_restoreTo);
		}

		this.stagingLocationTableModel = new StagingLocationTableModel();
		JVTablePane tablePane = new JVTablePane(stagingLocationTableModel,
				false);
		tablePane.setTableTitleText(" ");
		tablePane.setPreferredSize(new Dimension(480, 150));
		tablePane.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

		// Create the return panel and add the table to it
		GridBagConstraints tbgbc = new GridBagConstraints();
		tbgbc.gridx = 0;
		tbgbc.gridy = 5;
		tbgbc.fill = GridBagConstraints.HORIZONTAL;
		tbgbc.anchor = GridBagConstraints.CENTER;
		tbgbc.weightx = 1.0;
		tbgbc.weighty = 1.0;
		tbgbc.insets = new Insets(Indent / 2, Indent, Indent / 2, Indent);
		rtnPanel.add(tablePane, tbgbc);

		// The model is already attached to the pane, so fireTableDataChanged from setData reaches
		// the table.
		stagingLocationTableModel.setData(stagingSelections);
		return (rtnPanel);
	}

	// -------------------------------------------------------------------------
	// Handles all the button clicks
	protected void okButton_clicked() {
		// Hides first, then hands the unchanged altPath array back to the restore dialog; nothing
		// from the read-only table is written back.
		setVisible(false);
		restoreDialog.updateHyperVDestination(altPath);
	}

	protected void cancelButton_clicked() {
		super.cancelButton_clicked();
	}

	/**
	 * Read-only two-column model over a Vector of HyperVRestoreSelectionsEntry objects, showing
	 * each new destination and its size.
	 */
	private class StagingLocationTableModel extends AbstractTableModel {
		/** Hold data in table. */
		private Vector data_ = new Vector();

		/**
		 * The header for this table.
		 */
		private String[] columnHeaders = { 
				LocalizedConstants.LAB_NEWDEST,
				LocalizedConstants.LAB_SIZE_C };

		/**
		 * Column indexes and the number of columns in the table.
		 */
		protected final static int COL_NEWDEST = 0;
		protected final static int COL_SIZE = 1;
		protected final static int NUM_COLS = 2;

		/** Object classes for various columns */
		private Class[] columnClasses = new Class[NUM_COLS];

		/**
		 * Constructs a StagingLocationTableModel table model with empty data.
		 */
		public StagingLocationTableModel() {
			super();
			columnClasses[COL_NEWDEST] = java.lang.String.class;
			// Declares the size column as FileSize rather than String, which the table uses when
			// choosing a renderer.
			columnClasses[COL_SIZE] = FileSize.class;
		}

		/** get number of columns */
		public int getColumnCount() {
			return NUM_COLS;
		}

		/** get number of rows */
		public int getRowCount() {
			return data_.size();
		}

		/** Get name of specifc column */
		public String getColumnName(int columnIndex) {
			return columnHeaders[columnIndex];
		}

		/**
		 * Get Data structure for specific column and row element.
		 */
		public Object getValueAt(int rowIndex, int columnIndex) {
			switch (columnIndex) {
			case COL_NEWDEST:
				return ((HyperVRestoreSelectionsEntry) data_.elementAt(rowIndex))
						.getNewDestination();
			case COL_SIZE:
				return ((HyperVRestoreSelectionsEntry) data_.elementAt(rowIndex))
						.getSize();
			default:
				// Any index past COL_SIZE yields an empty string.
				return "";
			}
		}

		/** Set data for table */
		public void setData(Vector elements) {
			// Keeps the given Vector itself and tells the table to reload every row.
			this.data_ = elements;
			fireTableDataChanged();
			return;
		}

		/** Return class of column */
		public Class getColumnClass(int columnIndex) {
			return columnClasses[columnIndex];
		}

		/** Can we edit the cell at columnIndex,rowIndex ? */
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			return false;
		}

		public Object getRowObject(int rowIndex) {
			return data_.elementAt(rowIndex);
		}
	}
}
