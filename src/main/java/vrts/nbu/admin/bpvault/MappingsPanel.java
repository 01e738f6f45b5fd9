/*
 * Swing panel with a two-column table that maps each original retention level to the level it gets
 * in the vault. The second column is edited through a combo box of retention level labels. The
 * constructor builds the widgets; initialize must then be called to load the level list from the
 * data manager and fill the rows, and getMAPS turns the edited table back into an int array of
 * levels. In "VAULT" mode a global-mappings check box is added: when no per-vault levels are
 * passed in, the global preferences are fetched, the box is ticked and the table is grayed out.
 * While the box stays ticked, getMAPS returns an empty array. The cell renderer follows the
 * table's enabled state, so the grayed look reaches every cell.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.nbu.admin.RetentionLevelList;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.VaultPropertiesInfo;

/**
 *
 *
 * 	This panel is used to display retention level mappings.
 *
 * 	In "VAULT" mode it allows to choose between the global mappings and personalized mappings.
 *
 */

class MappingsPanel extends JPanel implements  LocalizedConstants, VaultConstants {
	JVTable mapsTable_ = null;
	MAPSTableModel tableModel_ = null;
	LightComboBox retentionLevels_ = null;
	/**
	 * These are parallel arrays filled by initializeRetentionCombo: retentionLevelArray_[i] is a
	 * level number and retentionLevelStringsArray_[i] is its display label. Both stay null until
	 * that method builds them.
	 */
	int retentionLevelArray_[] = null;
	String retentionLevelStringsArray_[] = null;

	String mode_;
	/**
	 * Created only in VAULT mode and null otherwise, so any code that touches it must check mode_
	 * first.
	 */
	JCheckBox useGlobal_ = null;
	EventHandler eventHandler_ = null;
	VaultBaseMgmt vaultBaseMgmt_ = null;
	
	boolean bDataValid_ = true;//method isDataValid() returns true

	MappingsPanel(String mode, VaultBaseMgmt vaultBaseMgmtComponent) {
		mode_ = mode;
		vaultBaseMgmt_ = vaultBaseMgmtComponent;
		addComponents();
		setPreferredSize(new Dimension(599,508));
	}

	void addComponents() {
		retentionLevels_ = new LightComboBox();

		String[] columns = {CH_Original_Ret_Level, CH_Vault_Ret_Level};

		tableModel_ = new MAPSTableModel(columns, 0);
		mapsTable_ = new JVTable(tableModel_);
		mapsTable_.setMultipleSelectionAllowed(false);
		mapsTable_.getTableHeader().setReorderingAllowed(false);
		mapsTable_.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		TableColumn column;
		column = mapsTable_.getColumnModel().getColumn(0);
		column.setCellRenderer(new MAPSTableCellRenderer());

		column = mapsTable_.getColumnModel().getColumn(1);
		column.setCellRenderer(new MAPSTableCellRenderer());
		// Column 1 is edited through the shared retention combo. Its items are the same strings as
		// retentionLevelStringsArray_, so a chosen value can be mapped back to a level by
		// getRetentionLevel.
		column.setCellEditor(new DefaultCellEditor(retentionLevels_));

		JVScrollPane jscroll = new JVScrollPane(mapsTable_);
		
		//Focus border drawn around the scrolled table.
		FocusedLineBorder border = new FocusedLineBorder(getBackground(), mapsTable_, jscroll);
		jscroll.setBorder(new CompoundBorder(border, jscroll.getBorder()));
		
		this.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		
		this.setLayout(new BorderLayout());
		
		// VAULT mode shows one explanatory label plus the global-mappings check box. Any other
		// mode shows two labels and no check box.
		if (mode_.equals("VAULT")) {
			MultilineLabel label = new MultilineLabel(LB_RETENTION_MAPPINGS_MSG3);
			useGlobal_ = new JCheckBox(CB_USE_GLOBAL_MAPPINGS);

			eventHandler_ = new EventHandler();
			useGlobal_.addActionListener(eventHandler_);

			JPanel panel = new JPanel(new StackLayout(BoxLayout.Y_AXIS));
			panel.add(label, "Top Wide");
			panel.add(useGlobal_, "Top Wide");
			this.add(panel, BorderLayout.NORTH);

		} else {
			MultilineLabel label = new MultilineLabel(LB_RETENTION_MAPPINGS_MSG1);
			MultilineLabel label2 = new MultilineLabel(LB_RETENTION_MAPPINGS_MSG2);
			
			JPanel panel = new JPanel(new StackLayout(BoxLayout.Y_AXIS));
			panel.add(label, "Top Wide");
			panel.add(label2, "Top Wide");
			this.add(panel, BorderLayout.NORTH);
		}
		
		this.add(jscroll, BorderLayout.CENTER);
	}

	/**
	 * The left cell of row i is the label of the i-th listed retention level, and the right cell
	 * is the label of levels[i], so levels is indexed by position in the level list. For example,
	 * levels {3, 3, 5} maps the first two listed levels to level 3 and the third to level 5. A
	 * level with no matching label shows an empty cell.
	 */
	void initialize(int levels[]) {
		// Obtain the Retention levels list
		initializeRetentionCombo(vaultBaseMgmt_);

	    String rowData[] = new String[2];
	    if ((levels != null) && (levels.length != 0)) {
		    for (int i=0; i < levels.length; i++) {
				rowData[0] = retentionLevelStringsArray_[i];
				rowData[1] = getRetentionString(levels[i]);
				tableModel_.addRow(rowData);
			}
		} else if (((levels == null) || (levels.length == 0)) && (mode_.equals("VAULT")) ) {
			VaultPropertiesInfo vaultProps = null;
			try {
				vaultProps = vaultBaseMgmt_.getVaultPortal().fetchVaultPreferences();
			} catch (PortalException e) {
				int messageType = JOptionPane.ERROR_MESSAGE;
				// If the fetch fails, the error is shown and the table stays empty with the check
				// box unticked.
				vaultBaseMgmt_.showMessage(messageType, e.toString());
				return;
			}
			if (vaultProps != null) {
				int[] levelsLocal = vaultProps.getMAPS();
			    for (int i=0; i < levelsLocal.length; i++) {
					rowData[0] = retentionLevelStringsArray_[i];
					rowData[1] = getRetentionString(levelsLocal[i]);
					tableModel_.addRow(rowData);
				}
				// setSelected does not fire the box's ActionListener, which is why the table is
				// disabled explicitly on the next step.
				useGlobal_.setSelected(true);
				//make the entire panel disabled (grayed out)
				enablePanel(false);
			}
		}
	}

	/**
	 * Searches the level numbers in order and returns the matching label, or "" when the level is
	 * not in the list.
	 */
	private String getRetentionString(int _retentionLevel){
		String tmpString = "";
		for (int i=0; i < retentionLevelArray_.length; i++) {
			if (retentionLevelArray_[i] == _retentionLevel) {
				tmpString = retentionLevelStringsArray_[i];
				break;
			}
		}

		return tmpString;
	}

	/**
	 * The reverse of getRetentionString: returns the level whose label equals the string exactly,
	 * or -1 when none does. A null string throws NullPointerException.
	 */
	private int getRetentionLevel(String _retentionString) {
		int tmpRT = -1;
		for (int i=0; i < retentionLevelStringsArray_.length; i++) {
			if (_retentionString.equals(retentionLevelStringsArray_[i])){
				tmpRT = retentionLevelArray_[i];
				break;
			}
		}
		return tmpRT;
	}

	private void initializeRetentionCombo(VaultBaseMgmt vaultBaseMgmtComponent) {
		RetentionLevelList retLevelList = null;
		
		retLevelList = vaultBaseMgmtComponent.getVaultDataManager().getRetentionLevelList(false);
		// An interrupted load returns before anything is built, leaving the arrays and the combo
		// as they were.
		if(vaultBaseMgmtComponent.getVaultDataManager().getLoadInterrupted() == true) {
			//loading was interrupted; simply return..
			return;
		}

		if(retLevelList != null) {
			int numberOfRetentionLevels = retLevelList.getNumberOfRetentionLevels();
			retentionLevelArray_ = new int[numberOfRetentionLevels];
			retentionLevelStringsArray_ = new String[numberOfRetentionLevels];
			for(int i = 0; i < numberOfRetentionLevels; i++) {
				retentionLevelArray_[i] = retLevelList.getRetentionLevelFromList(i);
				String retLevelString = Integer.toString(retentionLevelArray_[i]);
				// Each label is the level's text followed by the level number formatted with
				// FMT_RETENTION_LEVEL. The combo item and the stored label are built the same way,
				// so editor values match entries in retentionLevelStringsArray_ exactly.
				retentionLevels_.addItem(retLevelList.getRetentionLevelStringFromList(i)+Util.format(FMT_RETENTION_LEVEL, retLevelString));
				retentionLevelStringsArray_[i] = new String(retLevelList.getRetentionLevelStringFromList(i)+Util.format(FMT_RETENTION_LEVEL, retLevelString));
			}
		}
	}

	int[] getMAPS() {
		// The mode check comes first, so useGlobal_ is read only in VAULT mode. An empty array
		// returned here stands for using the global mappings.
		if (mode_.equals("VAULT") && (useGlobal_.isSelected() || tableModel_.getRowCount() == 0)) {
			return new int[0];
		}

		// Reads one row per known level, so this relies on the table holding a row for each entry
		// in retentionLevelArray_. A cell whose text matches no label becomes -1.
		int retLevel[] = new int[retentionLevelArray_.length];
		for (int i=0; i<retentionLevelArray_.length; i++) {
			retLevel[i] = getRetentionLevel(((String) (tableModel_.getValueAt(i,1))));
		}
		return retLevel;
	}

	/**
	 * Only the table is toggled; the check box stays enabled so the user can switch back.
	 */
	private void enablePanel(boolean bEnable) {
		// In case we disable it, we also make it gray and insensitive
		mapsTable_.setEnabled(bEnable);
	}



	// MAPSTableModel
	class MAPSTableModel extends DefaultTableModel {
		public MAPSTableModel(Object[] columns, int rows) {
			super(columns, rows);
		}

		/**
		 * Copies rowDat into the given row, with element i going to column i.
		 */
		public void setValueAt(String[] rowDat, int row) {
			for(int i = 0; i < rowDat.length; i++)
				setValueAt(rowDat[i], row, i);
		}

		/**
		 * Removes rows from the last one down, so the indices of rows not yet removed do not shift
		 * during the loop.
		 */
		private void removeAllRows() {
			for(int i = this.getRowCount()-1; i >=0; i--) {
				this.removeRow(i);
			}
		}
		/**
		 * Column 0 holds the fixed original level, so only the vault-level column can be edited.
		 */
		public boolean isCellEditable(int row, int column) {
			if (column > 0)
				return true;
			else
				return false;
		}

	} // class MAPSTableModel

	class EventHandler implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			// Unticking the box re-enables the table for personal mappings, and ticking it grays
			// the table out again.
			if (ae.getSource() == useGlobal_) {
				if (!useGlobal_.isSelected()) {
					enablePanel(true);
				}
				else {
					enablePanel(false);
				}
			}
		}
	}// class EventHandler

	// MAPSTableCellRenderer
	protected class MAPSTableCellRenderer extends DefaultVTableCellRenderer {

		/*
		 * Overridden method from DefaultVTableCellRenderer
		 */

		public Component getTableCellRendererComponent(JTable table, Object value,
													   boolean isSelected, boolean hasFocus, int row,
													   int column) {

			// Check if the entire table is disabled first.
			if (table == null || table.isEnabled()) {
				// Matching the renderer to the table's enabled state makes the cells of a disabled
				// table draw grayed. A null table counts as enabled.
				setEnabled(true);
			} else {
				setEnabled(false);
			}

			super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
					row, column);

			return this;
		}
	} // class MAPSTableCellRenderer
	
	/**
	 * Reports bDataValid_, which starts out true.
	 */
	public boolean isDataValid() {
        return bDataValid_;
   }
}
