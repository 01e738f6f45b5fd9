/*
 * Builds and drives the resilient-network settings page: a table of entries, each a host with an
 * ON or OFF resiliency, merged across every host that pm reports, and a modal dialog for adding
 * and changing entries. refreshPanel reads each host's RESILIENT_NETWORK property and parses it
 * into ResilientNetworkData rows. Identical entries collapse into one row whose host vector lists
 * the hosts that carry it, and updateChangedProperties turns those rows back into one property
 * string per host. Table selection drives button states through valueChanged, and each button
 * handler edits the shared table model, fires a refresh and then restores a selection. Editing
 * buttons exist only when hpd.getHostType() is 1, and the up/down buttons only when pm also
 * reports at most one host.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;

/**
 * jTable and resilientNetworkTableModel are built by getMyDisplayComponent through layoutTheTable;
 * refreshPanel, valueChanged and every button handler dereference them, so that call must come
 * first.
 */
public class ResilientNetwork extends ConfigObject implements ListSelectionListener,ActionListener,LocalizedConstants
{
	private String title = SS_ResilientNetwork;
	private JVTablePane ctBandwidthPane;
	private ResilientNetworkTableModel     resilientNetworkTableModel;
	private PrefNetworkTableCellRenderer   resilientTableRenderer;
	private MultilineLabel clComment;
	private JVTable jTable = null;
	private CommonLabel clInfoBubbleIcon;
	private CommonLabel clAllSelectedHosts;
	private CommonLabel clNotAllSelectedHosts;
	private CommonImageButton   m_MoveUpButton;
	private CommonImageButton   m_MoveDownButton;

	private JVButton cbAdd;
	private JVButton cbAddAll;
	private JVButton cbChange;
	private JVButton cbRemove;

	/**
	 * Created on the first Add or Change click and then reused for both; its mode field, set
	 * through show, decides how setVisible fills the dialog.
	 */
	private ResilientNetworkSettings settingsDialog;

	ResilientNetwork(HPD hpd)
	{
		super(hpd);
	}

	protected int getNodeID()
	{
		return 58;
	}

	String getDisplayName()
	{
		return title;
	}

	/**
	* get an ImageIcon for Resilient Network settings
	*/
	ImageIcon getImageIcon()
	{
		return new ImageIcon(URL_GF_Resilient_Network);
	}

	protected JPanel getMyDisplayComponent()
	{
		clComment = new MultilineLabel(LB_Resilient_network_settings_description, 2, 1);
		JPanel jpRoot   = new JPanel(new BorderLayout());
		jpRoot.setLayout(new BorderLayout(5, 20));
		jpRoot.add(clComment, BorderLayout.NORTH);

		// Display the UP/DOWN button panel ONLY in master
		// server configuration. Otherwise, don't show it.
		if(pm.getHostCount() <= 1 && hpd.getHostType() == 1)
		{
			jpRoot.add(createUpDownButtonPanel(), BorderLayout.EAST);
		}

        JPanel tableAndBottomPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(tableAndBottomPanel, layoutTheTable(), 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(tableAndBottomPanel, createBottomPanel(), 0, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(15, 5, 15, 5), 1.0, 0.0, 1, 1);

		jpRoot.add(tableAndBottomPanel, BorderLayout.CENTER);
		return jpRoot;
	}

	private JPanel layoutTheTable()
	{
		resilientNetworkTableModel  = new ResilientNetworkTableModel(hpd);
		ctBandwidthPane = new JVTablePane(resilientNetworkTableModel);
		// Row order matters: updateChangedProperties writes entries in model row order, and the
		// up/down buttons reorder model rows.
		ctBandwidthPane.setSortable(false);
		jTable  = ctBandwidthPane.getTable();
		resilientTableRenderer = new PrefNetworkTableCellRenderer(new ImageIcon(URL_GF_Resilient_Network_Disabled),
			new ImageIcon(URL_GF_Resilient_Network));
		// One renderer serves every column and gets the same two icons that createBottomPanel puts
		// on its legend labels.
		for (int k = 0; k < resilientNetworkTableModel.getColumnCount(); k++)
		{
			jTable.getColumnModel().getColumn(k).setCellRenderer(resilientTableRenderer);
		}
		jTable.addListSelectionListener(this);
		// Single selection keeps removeClicked, addAllClicked and the edit dialog working on one
		// row at a time.
		jTable.setMultipleSelectionAllowed(false);
		jTable.autoAdjustColumnsToViewportSize();

        JPanel pTemp = new JPanel();
		// Add, Add to all, Change and Remove are created only for host type 1; valueChanged
		// returns before touching them for any other type, so they stay null there.
		if (hpd.getHostType() == 1)
		{
	        pTemp.add(createButtonPanelForTable());
		}

		BorderLayout bl = new BorderLayout();
		bl.setHgap(15);
		JPanel p = new JPanel(bl);
		p.add(ctBandwidthPane, BorderLayout.CENTER);
		p.add(pTemp, BorderLayout.SOUTH);
		FocusedLineBorder b = new FocusedLineBorder(p.getBackground(), jTable, ctBandwidthPane);
		ctBandwidthPane.setBorder(new CompoundBorder(b, ctBandwidthPane.getBorder()));
		return p;
	}

	private JPanel createButtonPanelForTable()
	{
		cbAdd = new JVButton(BTe_Add);
		cbAddAll = new JVButton(BT_AddToAll);
		cbRemove = new JVButton(BT_Remove);
		cbChange = new JVButton(BTe_Change_N);

	    JPanel p = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	    p.add(cbAdd);
	    p.add(cbAddAll);
	    p.add(cbChange);
	    p.add(cbRemove);

		cbAdd.addActionListener(this);
		cbAddAll.addActionListener(this);
		cbRemove.addActionListener(this);
		cbChange.addActionListener(this);
		return p;
	}

	/**
	 * Create UP, DOWN button panel.
	 */
	private JPanel createUpDownButtonPanel()
	{
        JPanel pUpDownButtons = new JPanel(new GridBagLayout());
		m_MoveUpButton = new CommonImageButton(URL_GF_UP);
		m_MoveDownButton = new CommonImageButton(URL_GF_DOWN);
		GUIHelper.addTo(pUpDownButtons, m_MoveUpButton, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 0, 5, 5), 0, 0);
		GUIHelper.addTo(pUpDownButtons, m_MoveDownButton, 0, 1, 1, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0);

		// One listener serves both arrows; performMoveUpDownAction tells them apart by the event
		// source.
		ActionListener actionListenerForUPDOWNButton = new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				performMoveUpDownAction(evt.getSource());
			}
		};

		m_MoveUpButton.addActionListener(actionListenerForUPDOWNButton);
		m_MoveDownButton.addActionListener(actionListenerForUPDOWNButton);

		return pUpDownButtons;
	}

	private JPanel createBottomPanel()
	{
		clInfoBubbleIcon = new CommonLabel(new ImageIcon(URL_GF_infobubble));
		clAllSelectedHosts = new CommonLabel(SS_PreferredNetworkConfiguredOnAll);
		clAllSelectedHosts.setIcon(new ImageIcon(URL_GF_Resilient_Network));
		clNotAllSelectedHosts = new CommonLabel(SS_PreferredNetworkNotConfiguredOnAll);
		clNotAllSelectedHosts.setIcon(new ImageIcon(URL_GF_Resilient_Network_Disabled));
		JPanel pBottom = new JPanel(new GridBagLayout());
		pBottom.setBorder(BorderFactory.createLineBorder(Color.gray));
		GUIHelper.addTo(pBottom, clInfoBubbleIcon, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(25, 8, 0, 0), 0, 0);
		GUIHelper.addTo(pBottom, clAllSelectedHosts, 1, 0, 4, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);
		GUIHelper.addTo(pBottom, clNotAllSelectedHosts, 1, 1, 4, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0);
		return pBottom;
	}

	protected void refreshPanel(boolean forced)
	{
		// Without force the table is rebuilt only when it last held focus.
		if ((forced) || (lastFocus == jTable ))
		{
			resilientNetworkTableModel.reset();
			String hostName = null;
			for (Enumeration e = pm.getHostNamesEnum(); e.hasMoreElements(); )
			{
				hostName = (String)e.nextElement();
				refreshPanelFor(hostName, true);
			}

			// Select the first row when the table has entries.
	        if (resilientNetworkTableModel.getRowCount() > 0)
			{
					jTable.setRowSelectionInterval(0, 0);
			}
			// valueChanged is called directly because an empty table gets no selection, so no
			// selection event would arrive, yet Add to all, Change and Remove still need to be set
			// for that state.
			valueChanged(new ListSelectionEvent(jTable, 0, 0, false));
		}
	}

	/**
	 * Parses one host's stored value and merges its entries into the table. Records are
	 * tab-separated, and each record holds space-separated fields: host first, resiliency second.
	 * Any further field is ignored. For example, "h1 ON\th2 OFF" yields two entries, (h1, ON) and
	 * (h2, OFF).
	 */
	private void refreshPanelFor(String sHostName, boolean forced)
	{
		if(forced)
		{
			String sPropertiesValue = pm.getProperty(sHostName + "." + "RESILIENT_NETWORK");
			if (sPropertiesValue != HPDManager.getDefaultProperty("RESILIENT_NETWORK"))
			{
                int rowNumber = -1;	// row number.
				StringTokenizer stRecord = new StringTokenizer(sPropertiesValue, "\t");

				while (stRecord.hasMoreTokens())
				{
					StringTokenizer stFields = new StringTokenizer(stRecord.nextToken(), " ");

					ResilientNetworkData resilientNetworkData = new ResilientNetworkData(hpd);
					// A record with fewer than two space-separated fields makes nextToken throw
					// NoSuchElementException, which ends the parse for this host.
					resilientNetworkData.setHost(stFields.nextToken());
					resilientNetworkData.setResiliency(stFields.nextToken());

					// A row that equals the new entry by ResilientNetworkData.equals absorbs this
					// host. So if hosts A and B both store "h1 ON", the table ends with one row
					// whose host vector is [A, B].
					rowNumber = checkForDuplication(resilientNetworkData);

					// Such record does not exist, then add this ResilientNetworkData to the
					// table else just append this host to the HostVector of the existing
					// ResilientNetworkData.
					if(rowNumber == -1)
					{
						resilientNetworkData.addToHostVector(sHostName);
						resilientNetworkTableModel.addRow(resilientNetworkData);
					}
					else
					{
						ResilientNetworkData resiliency = (ResilientNetworkData) resilientNetworkTableModel.getRowObject(rowNumber);
						resiliency.addToHostVector(sHostName);
						resilientNetworkTableModel.setRowObject(resiliency, rowNumber);
					}
				}
		    }
		    // Fired and reselected once per host, so after the last host row 0 is selected.
		    resilientNetworkTableModel.fireTableDataChanged();
			if (resilientNetworkTableModel.getRowCount() > 0)
			{
				jTable.setRowSelectionInterval(0, 0);
			}
		}
	}

	protected void setBtnsState()
	{
		btn_defaults.setEnabled(false);
	}

	/**
	 * Rebuilds every host's RESILIENT_NETWORK value from the rows whose host vector contains that
	 * host, keeping table order. A row's columns 0, 1 and 2 are joined by spaces and rows by tabs.
	 * With rows (h1, ON, x) and (h2, OFF, null) both on host A, A gets "h1 ON x\th2 OFF ". Always
	 * returns null.
	 */
	String updateChangedProperties()
	{
		StringBuffer rebuildValue = new StringBuffer("");
		String       hostName     = null;

		for (Enumeration e = pm.getHostNamesEnum(); e.hasMoreElements(); )
		{
			hostName = (String)e.nextElement();
			// The buffer is reused, so it is emptied per host; otherwise one host's entries would
			// leak into the next host's value.
			rebuildValue.setLength(0);
			for ( int counter = 0; counter < resilientNetworkTableModel.getRowCount(); counter++)
			{
				boolean hostExists = ( (ResilientNetworkData) resilientNetworkTableModel.getRowObject(counter)).getHostVector().contains(hostName);
				if (hostExists)
				{
					String sHost        = (resilientNetworkTableModel.getValueAt(counter, 0)).toString();
					String sResiliency  = (resilientNetworkTableModel.getValueAt(counter, 1)).toString();
					String sDestinHosts = resilientNetworkTableModel.getValueAt(counter, 2) == null ? "" : (resilientNetworkTableModel.getValueAt(counter, 2)).toString();

					if (rebuildValue.length() != 0)
					{
						rebuildValue.append("\t");
					}
					rebuildValue.append(sHost).append(" ").append(sResiliency).append(" ").append(sDestinHosts);
				}
			}
			if (rebuildValue != null)
			{
				// Each host is written even when no row holds it, so an empty string replaces
				// whatever that host had before.
				pm.setProperty(hostName + "." + "RESILIENT_NETWORK", rebuildValue.toString());
			}
		}
		return null;
	}

	/**
	 * Listen for any changes in the table selection model
     */
	public void valueChanged(ListSelectionEvent e)
	{
		int selectedRow = -1;
		// If this is a media server configuration, then all table, and "Modify Buttons" will
		// be deactivated.
		if(hpd.getHostType() != 1)
		{
			return;
		}

		// With a single host, the arrows follow position. In a three-row table, row 0 enables only
		// Down, row 2 enables only Up and row 1 enables both.
		if((selectedRow = jTable.getSelectedRow()) != -1)
		{
			// If only one host is configured
			if(pm.getHostCount() <= 1)
			{
				// Always disable "ADD to ALL" Button when only one host available, because
				// in this instance a host IS ALREADY SELECTED and is ONLY 1.
				cbAddAll.setEnabled(false);

				// Enable UP/DOWN button base on the selcted row, if first row then disable
				// MOVE UP button.
				if(selectedRow == 0)
				{
					m_MoveUpButton.setEnabled(false);
					m_MoveDownButton.setEnabled(true);
				}
				// If last row navigation then disable MOVE Down button.
				else if(selectedRow == jTable.getRowCount() - 1)
				{
					m_MoveUpButton.setEnabled(true);
					m_MoveDownButton.setEnabled(false);
				}
				else
				{
					m_MoveUpButton.setEnabled(true);
					m_MoveDownButton.setEnabled(true);
				}
			}
			// If more than one host available then check it is_tristate or not.
			else
			{
				// Retrive the selected row from the data model.
				VTableEnhancedModel jTableModel = (VTableEnhancedModel)
				jTable.getDataModel();
				// The view index is converted before the model is asked for the row object; -1
				// leaves Add to all as it was.
				int modelRow = jTable.convertRowIndexToTableModel( selectedRow );
				if (modelRow != -1)
				{
					// Add to all is offered only for a row whose tri-state flag is set.
					if( ( ( TriStateTableRowObject ) jTableModel.getRowObject( modelRow ) ).isTriState() )
					{
						cbAddAll.setEnabled(true);
					}
					else
					{
						cbAddAll.setEnabled(false);
					}
				}
			}
			cbChange.setEnabled(true);
			cbRemove.setEnabled(true);
		}
		else
		{
			cbAddAll.setEnabled(false);
			cbChange.setEnabled(false);
			cbRemove.setEnabled(false);

			if(pm.getHostCount() <= 1)
			{
				m_MoveUpButton.setEnabled(false);
				m_MoveDownButton.setEnabled(false);
			}
		}
	}

	/**
	 *  for ActionListener interface
	 */
	public void actionPerformed(ActionEvent a)
	{
		Object obj = a.getSource();
		if (obj == cbAdd)
		{
			addClicked();
		}
		else if (obj ==  cbAddAll)
		{
			addAllClicked();
		}
		else if (obj == cbRemove)
		{
			removeClicked();
		}
		else
		{
			// Any other source means Change, since only the four table buttons register this
			// listener; the arrows use their own.
			editClicked();
		}
	}

	private void addClicked()
	{
		if (settingsDialog == null)
		{
			settingsDialog = new ResilientNetworkSettings(hpd);
		}
		settingsDialog.show(ResilientNetworkSettings.ADD_MODE);
	}

	/**
	 * Acts only on exactly one selected row. That row's entry is put on every host through
	 * setObjectOnAllHosts and written back into the model.
	 */
	private void addAllClicked()
	{
		int[] selectedRows;

		if (resilientNetworkTableModel.getRowCount() > 0)
		{
			if (jTable.getSelectedRow() == -1)
			{
				return;
			}

			if(jTable.getSelectedRowCount() == 1 )
			{
				selectedRows = jTable.getSelectedDataModelRows();
				int[] selectedTableRows = jTable.getSelectedRows();

				int counter = 0;
				ResilientNetworkData selectedObject = null;

				selectedObject = (ResilientNetworkData) resilientNetworkTableModel.getRowObject(selectedRows[counter]);
				selectedObject.setObjectOnAllHosts();

				resilientNetworkTableModel.setRowObject(selectedObject, selectedRows[counter]);
				resilientNetworkTableModel.fireTableDataChanged();
				// The view index was taken before fireTableDataChanged, which clears a JTable's
				// selection, so the same row can be selected again.
				jTable.setRowSelectionInterval(selectedTableRows[counter], selectedTableRows[counter]);
			}
		}
	}

	private void performMoveUpDownAction(Object source)
	{
		// moveUp and moveDown return the row the entry now occupies; a negative result means
		// nothing moved, and the selection is left alone.
		int moveToRow = 0;
		int selectedRow = jTable.getSelectedRow();
		if(source == m_MoveUpButton)
		{
			moveToRow = resilientNetworkTableModel.moveUp(selectedRow);
		}
		else if(source == m_MoveDownButton)
		{
			moveToRow = resilientNetworkTableModel.moveDown(selectedRow);
		}
		if(moveToRow >= 0)  // row move happened.
			jTable.setSelectedDataModelRows(new int[]{moveToRow});
	}

	/**
	 * Opens the dialog only when exactly one row is selected; setVisible in edit mode reads that
	 * row, so it must not run without a selection.
	 */
	private void editClicked()
	{
		if (resilientNetworkTableModel.getRowCount() > 0)
		{
			if (jTable.getSelectedRow() == -1)
			{
				return;
			}

			if(jTable.getSelectedRowCount() == 1)
			{
				if (settingsDialog == null)
				{
					settingsDialog = new ResilientNetworkSettings(hpd);
				}
				settingsDialog.show(ResilientNetworkSettings.EDIT_MODE);
			}
		}
	}

	/**
	 * Removes the selected model rows and then picks a new selection near the removed one.
	 */
	private void removeClicked()
	{
    		int[] selectedRows          = jTable.getSelectedDataModelRows();
    		int   noOfRowsSeleted       = selectedRows.length;
    		int   noOfRowsRemoved       = 0;
    		int   totalNoOfRowsInTable  = 0;

    		if (noOfRowsSeleted > 0)
    		{
        		for (int counter = 0; counter < noOfRowsSeleted; counter++)
        		{
        			resilientNetworkTableModel.removeRow(selectedRows[counter]);
        			noOfRowsRemoved++;
        		}
    			if (noOfRowsRemoved > 0 )
    			{
    				resilientNetworkTableModel.fireTableDataChanged();
    			}

    			// Example with 5 rows: removing row 2 leaves 4, and 4 >= 3, so row 2, formerly row
    			// 3, is selected. Removing row 4 leaves 4, 4 >= 5 fails, so the last row, 3, is
    			// selected. Removing row 0 selects row 0 if any rows remain.
    			int firstRowSelected = selectedRows[0];
    			totalNoOfRowsInTable = resilientNetworkTableModel.getRowCount();

    			// Select an appropriate table row after rows have been
    			// removed.
    			if (firstRowSelected > 0)
    			{
    				if (totalNoOfRowsInTable >= (firstRowSelected + 1))
    				{
    					jTable.setRowSelectionInterval(firstRowSelected, firstRowSelected);
    				}
    				else
    				{
    					jTable.setRowSelectionInterval(totalNoOfRowsInTable-1, totalNoOfRowsInTable-1);
    				}

    			}
    			else
    			{
    				if(totalNoOfRowsInTable > 0)
    				{
    					jTable.setRowSelectionInterval(0, 0);
    				}
    			}
    		}
    }

	public void setDefaultFocus(final JComponent jcomp)
	{
		// The focus request is passed to CommonUtil.invokeLater instead of being made at once.
		CommonUtil.invokeLater(new Runnable ()
		{
			public void run()
			{
				jcomp.requestFocus();
			}
		});
	}

	protected void resetToDefaults() {
		// Restores the default for every host, not only the one shown.
		pm.resetToDefaultForAllHosts("RESILIENT_NETWORK");
	}
	
	/**
	 * Returns the index of the first row equal to the entry by ResilientNetworkData.equals, or -1.
	 * refreshPanelFor uses it to merge identical entries from different hosts.
	 */
	private int checkForDuplication(ResilientNetworkData resilientNetworkData)
	{
		for (int counter = 0; counter < resilientNetworkTableModel.getRowCount(); counter++)
		{
			ResilientNetworkData tableData = (ResilientNetworkData) resilientNetworkTableModel.getRowObject(counter);
				if(resilientNetworkData.equals(tableData))
				{
					return counter;
				}
		}
		return -1;
	}

	/**
	 * Returns the first row, other than selectedRow, whose host string matches exactly
	 * (case-sensitive String.equals), or -1. Pass -1 to check every row, as add does. Edit passes
	 * the edited row so that keeping its own host is not a clash.
	 */
	private int checkForDuplicatHost(ResilientNetworkData resilientNetworkData, int selectedRow)
	{
		for (int counter = 0; counter < resilientNetworkTableModel.getRowCount(); counter++)
		{
			ResilientNetworkData tableData = (ResilientNetworkData) resilientNetworkTableModel.getRowObject(counter);
		        if((resilientNetworkData.getHost()).equals(tableData.getHost()) && selectedRow != counter)
			{
				return counter;
			}
	    	}
		return -1;
	}

	/**
	 * Add/change dialog over the outer table. OnOK validates the host, then either adds a new row
	 * on all hosts or replaces the selected row while keeping its host vector.
	 */
	private class ResilientNetworkSettings extends CommonDialog implements ActionListener
	{
		static final int ADD_MODE = 1;
		static final int EDIT_MODE = 2;

		private CommonLabel    clHostIPAddress;
		private CommonTextField ctfHostIPAddress;
		private CommonRadioButton rdRequired;
		private CommonRadioButton rdProhibited;
		private JVButton cibAdd;
		private JVButton cibCancel;
		private JVButton cibHelp;

		/**
		 * Set by show before the dialog becomes visible; setVisible and OnOK both branch on it.
		 */
		private int mode = ADD_MODE;

		public ResilientNetworkSettings(Dialog parent)
		{
			super(parent, true);
			clHostIPAddress     = new CommonLabel(LocalizedConstants.LB_HostIPAddress);
			ctfHostIPAddress    = new CommonTextField();
			rdRequired          = new CommonRadioButton(vrts.nbu.admin.LocalizedConstants.LB_On1);
			rdProhibited        = new CommonRadioButton(vrts.nbu.admin.LocalizedConstants.LB_Off1);

			// The group keeps at most one of ON and OFF selected.
			ButtonGroup group = new ButtonGroup();
			group.add(rdRequired);
			group.add(rdProhibited);

			cibAdd              = new JVButton(vrts.LocalizedConstants.BT_Add);
			cibCancel           = new JVButton(vrts.LocalizedConstants.BT_Close);
			cibHelp             = new JVButton(vrts.LocalizedConstants.BT_Help);

			cibAdd.addActionListener(this);
			cibCancel.addActionListener(this);
			cibHelp.addActionListener(this);

			JPanel panel1 = new JPanel(new GridBagLayout());
			Insets right = new Insets(1, 8, 1, 1);
			Insets left = new Insets(1, 8, 1, 1);
			Insets left1 = new Insets(1, 8, 1, 200);

			GUIHelper.addTo(panel1, clHostIPAddress, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, left, 20, 0);
			GUIHelper.addTo(panel1, ctfHostIPAddress, 1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, right, 10, 0);
			clHostIPAddress.setLabelFor(ctfHostIPAddress);

			JPanel panel2 = new JPanel(new GridBagLayout());
			panel2.setBorder(new TitledBorder(vrts.nbu.LocalizedConstants.CH_Resiliency));
			GUIHelper.addTo(panel2, rdRequired, 0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE , left1, 20, 0);
			GUIHelper.addTo(panel2, rdProhibited, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, left1, 10, 0);
			GUIHelper.addTo(panel1, panel2, 0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, right, 10, 0);

			JPanel panel = new JPanel(new GridLayout(1, 3));
			panel.add(cibAdd);
			panel.add(cibCancel);
			panel.add(cibHelp);

			JPanel panel3 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			panel3.add(panel);

			setLayout(new BorderLayout());
			add(panel1, BorderLayout.CENTER);
			add(panel3, BorderLayout.SOUTH);

			addWindowListener(new WindowAdapter()
				{
					public void windowClosing(WindowEvent we)
					{
						// Closing the window behaves like the Close/Cancel button, which reaches
						// the hide branch of actionPerformed.
						cibCancel.doClick();
					}
				});
			// Width grows by 10% and height becomes 1.21 times the preferred height plus 30. For a
			// preferred size of 300x200: ratio = 300/220 ≈ 1.364, width = 330, height = 330/1.364
			// + 30 = 272.
			Dimension prefsize = getPreferredSize();
			double width = prefsize.getWidth();
			double ratio = width / (prefsize.getHeight() * 1.1);
			width *= 1.1; // widen increase defaultSize a bit.
			prefsize.setSize((int)width, (int)(width / ratio) + 30);
			setSize(prefsize);
			setLocationRelativeTo(parent);
		}

		/**
		 * The mode must be stored before setVisible, because setVisible reads it to pick the
		 * title, button texts and field contents.
		 */
		public void show(int mode)
		{
			this.mode = mode;
			setVisible(true);
		}

		public void actionPerformed(ActionEvent e)
		{
			if (e.getSource() == cibAdd)
			{
				OnOK();
			}
			else if (e.getSource() == cibHelp)
			{
				Util.showHelpTopic("Main", "HEIDD_RESILIENT_NETWORK_ADDCHANGE", Util.getWindow(this));
			}
			else
			{
				setVisible(false);
			}
		}

		private void OnOK()
		{
			String sHost  = ctfHostIPAddress.getText();
			// A null result means the host passed validation; otherwise it is the message shown to
			// the user.
			String sError = HostnameValidator.validateHost(sHost);

			if ( sError == null )
			{
				ResilientNetworkData resiliency = new ResilientNetworkData(hpd);
				resiliency.setHost(sHost);
				resiliency.setResiliency(getResiliency());

				if (mode == ADD_MODE)
				{
					actionInAddMode(resiliency);
				}
				else
				{
					actionInEditMode(resiliency);
				}
			}
			else
			{
				AttentionDialog dlgError = new AttentionDialog(this,
					sError, LocalizedConstants.ERROR_Invalid_Input);
				dlgError.setVisible(true);
				dlgError.dispose();
				ctfHostIPAddress.requestFocus();
			}
		}

		private void actionInAddMode(ResilientNetworkData resiliency)
		{
			int selected = jTable.getSelectedRow();
			// Adding is refused when any row already has this host, whatever its resiliency.
			if (checkForDuplicatHost(resiliency, -1) == -1)
			{
				// A newly added entry applies to every host.
				resiliency.setObjectOnAllHosts();
				resilientNetworkTableModel.addRow(resiliency);
				resilientNetworkTableModel.fireTableDataChanged();

				// Keep the previous selected row as current.
				if (selected != -1)
				{
					jTable.setRowSelectionInterval(selected, selected);
				}
				else
				{
					jTable.setRowSelectionInterval(0, 0);
				}
				// Running setVisible(true) again repeats the add-mode setup, which empties the
				// host field and resets to ON so another entry can be typed.
				setVisible(true);
			}
			else
			{
				String errorMessage = LocalizedConstants.ERROR_Overlap;
				AttentionDialog dlgError = new AttentionDialog(this, errorMessage, LocalizedConstants.ERROR_Information);
				dlgError.setVisible(true);
				dlgError.dispose();
				ctfHostIPAddress.requestFocus();
			}
		}

		private void actionInEditMode(ResilientNetworkData sdData)
		{
			int[] selectedRows = jTable.getSelectedDataModelRows();
			// Guards against a selection that no longer fits the model, for example after rows
			// were removed.
			if(selectedRows.length == 0 || selectedRows.length > resilientNetworkTableModel.getRowCount())
			{
				return;
			}

			if(checkForDuplicatHost(sdData, selectedRows[0]) == -1)
			{
				int counter = 0;

				ResilientNetworkData tableData = (ResilientNetworkData) resilientNetworkTableModel.getRowObject(selectedRows[counter]);
				// The replacement takes over the old row's host vector, so the set of hosts
				// carrying the entry stays the same.
				sdData.setHostVector(tableData.getHostVector());

				resilientNetworkTableModel.setRowObject(sdData, selectedRows[counter]);
				// The view index is read before the refresh so the edited row can be selected
				// again afterwards.
				int sortedIndex = jTable.convertRowIndexToTableView(selectedRows[counter]);
				resilientNetworkTableModel.fireTableDataChanged();
				if(sortedIndex != -1)
				{
					jTable.setRowSelectionInterval(sortedIndex, sortedIndex);
				}
				else
				{
					jTable.setRowSelectionInterval(0, 0);
				}
				// Unlike add, a successful change closes the dialog.
				setVisible(false);
			}
			else
			{
				String sErr = LocalizedConstants.ERROR_Overlap;
				AttentionDialog dlgError = new AttentionDialog(this, sErr, LocalizedConstants.ERROR_Information);
				dlgError.setVisible(true);
				dlgError.dispose();
				ctfHostIPAddress.requestFocus();
			}
		}

		/**
		*  set the visibility of the dialog
		*/
		public void setVisible(boolean b)
		{
			if (b)
			{
				// Makes Enter trigger Add/OK.
				getRootPane().setDefaultButton(cibAdd);
				cibAdd.requestFocus();

				if (mode == ADD_MODE)
				{// ADD mode
					setTitle(LB_AddResilientNetworkSettings);
					ctfHostIPAddress.setEnabled(true);
					ctfHostIPAddress.setText("");
					setResiliency("ON"); // make ON the default.
					cibAdd.setText(vrts.LocalizedConstants.BT_Add);
					cibCancel.setText(vrts.LocalizedConstants.BT_Close);
					ctfHostIPAddress.requestFocus();
				}
				else
				{    // EDIT mode
					setTitle(LB_ChangeResilientNetworkSettings);
					ctfHostIPAddress.setEnabled(true);

					// Clear the resiliency selection
					    setResiliency("");
					cibAdd.setText(vrts.LocalizedConstants.BT_OK);
					cibCancel.setText(vrts.LocalizedConstants.BT_Cancel);

					ResilientNetworkData sdData = null;
					int counter = 0;
					// Reads the first selected model row; editClicked only opens edit mode with
					// exactly one row selected.
					int[] selectedRows = jTable.getSelectedDataModelRows();
					sdData = (ResilientNetworkData) resilientNetworkTableModel.getRowObject(selectedRows[counter]);
					ctfHostIPAddress.setText(sdData.getHost());
					setResiliency(sdData.getResiliency());
				}

				super.setVisible(true);
			}
		else
		{
			super.setVisible(false);
		}
	}

	/**
	*  set resiliency
	*/

	private void setResiliency(String mode)
	{
		// "ON" selects On and "OFF" selects Off; each button is compared against its own literal.
		rdRequired.setSelected("ON".equals(mode));
		rdProhibited.setSelected("OFF".equals(mode));
	}

	/**
	*  get the resiliency
	*/
	private String getResiliency()
	{
		if (rdRequired.isSelected())
		{
			return "ON";
		}
		if (rdProhibited.isSelected())
		{
			return "OFF";
		}
		// An empty string means neither button is selected.
		return "";
	}

  }  // ResilientNetworkSettings
}  // ResilientNetwork class
