/*
 * Shows a configuration panel listing preferred network entries. Each entry is a network target, a
 * specifiedAs rule and an optional source interface, read from every host's PREFERRED_NETWORK
 * property. refreshPanel parses each host's tab-separated rows into PreferredNetworkData objects
 * and merges equal entries into one table row that records all hosts it came from. The table
 * buttons (and, with one host, the move buttons) edit the shared table model; adding and changing
 * go through one reused dialog. updateChangedProperties writes the model back, building one
 * property string per host from the rows that list that host.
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
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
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
 * Config node that is its own table selection listener and its own action listener for the table
 * buttons, so valueChanged and actionPerformed are where user events enter.
 */
public class PreferredNetwork extends ConfigObject
                                implements ListSelectionListener, ActionListener, LocalizedConstants
{
    private String title = SS_PreferredNetwork;
    private JVTablePane        ctBandwidthPane; // Panel contains the table
    private PreferredNetworkTableModel preferredNetworkTableModel;
    private PrefNetworkTableCellRenderer tableRenderer;
    private MultilineLabel clComment;
    /**
     * Assigned in layoutTheTable when the display component is built; refreshPanel, valueChanged
     * and all button handlers read it.
     */
    private JVTable				jTable = null;
    private CommonLabel clInfoBubbleIcon, clAllSelectedHosts, clNotAllSelectedHosts;
    /**
     * The move buttons are created only when there is at most one host (see
     * getMyDisplayComponent); valueChanged touches them only under the same host-count test.
     */
    private CommonImageButton m_MoveUpButton;
    private CommonImageButton m_MoveDownButton;
    private JVButton cbAdd, cbAddAll, cbChange, cbRemove;
    /**
     * Created on the first Add or Change click and reused afterwards; its mode is set again on
     * each show call.
     */
    private PreferredNetworkSettings settingsDialog;

    PreferredNetwork(HPD hpd)
    {
        super(hpd);
    }

    /**
     *	@see ConfigObject#getNodeID
     */
    protected int getNodeID()
    {
	    return 57;
    }

    /**
     *	@see ConfigObject#getDisplayName
     */
    String getDisplayName()
    {
	return title;
    }

	/**
	 *	@see ConfigObject#getImageIcon()
	 */
	ImageIcon getImageIcon()
	{
		return new ImageIcon(URL_GF_Preferred_Network);
	}

	 /**
     * @see ConfigObject#getMyDisplayComponent
     */
    protected JPanel getMyDisplayComponent()
    {

    	clComment = new vrts.common.utilities.MultilineLabel(LB_Preferred_network_settings_description, 2, 1);

        JPanel p = null, ctPanel = null;
        BorderLayout br = null;

        br = new BorderLayout();

        br.setHgap(5);
        br.setVgap(20);

        p = new JPanel(br);
        p.add(clComment,BorderLayout.NORTH);
        // With more than one host the up/down panel is never built, so m_MoveUpButton and
        // m_MoveDownButton stay null.
        if (pm.getHostCount() <= 1)
        	p.add(createUpDownButtonPanel(), BorderLayout.EAST);

        ctPanel = new JPanel(new GridBagLayout());
        Insets ins = new Insets(5, 5, 5, 5);

    	// The table gets all extra space in both directions; the legend panel below has weighty 0
    	// and only stretches horizontally.
    	GUIHelper.addTo(ctPanel, layoutTheTable(), 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, ins, 1.0, 1.0, 1, 1);
    	GUIHelper.addTo(ctPanel, createBottomPanel(), 0, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(15,5,15,5), 1.0, 0.0, 1, 1);

    	p.add(ctPanel,BorderLayout.CENTER);

        return p;
	}

	private JPanel layoutTheTable()
	{
		// A fresh model on each build. The table is made unsortable, and performMoveUpDownAction
		// passes the view's selected row straight to the model's move methods.
		preferredNetworkTableModel = new PreferredNetworkTableModel(hpd);
		ctBandwidthPane = new JVTablePane(preferredNetworkTableModel);
		ctBandwidthPane.setSortable(false);
		jTable = ctBandwidthPane.getTable();
		tableRenderer = new PrefNetworkTableCellRenderer(
		        new ImageIcon(URL_GF_Preferred_Network_Disabled),
		        new ImageIcon(URL_GF_Preferred_Network)
		        );

		// One renderer serves every column; it gets the same disabled and normal icons that the
		// two legend labels in createBottomPanel show.
		for (int i = 0; i < preferredNetworkTableModel.getColumnCount(); ++i)
		{
			jTable.getColumnModel().getColumn(i).setCellRenderer(tableRenderer);
		}

		jTable.addListSelectionListener(this);
		// Single selection: Add to all, Change and Remove each act on the first selected row only.
		jTable.setMultipleSelectionAllowed(false);
		jTable.autoAdjustColumnsToViewportSize();

		// create the buttons panel
		JPanel tp = new JPanel();
		tp.add(createButtonPanelForTable());
        BorderLayout br = new BorderLayout();
        br.setHgap(15);
		JPanel p	=	new JPanel(br);
        p.add(ctBandwidthPane,BorderLayout.CENTER);
        p.add(createButtonPanelForTable(),BorderLayout.SOUTH);

        // The pane's existing border is kept and wrapped in a CompoundBorder with a
        // FocusedLineBorder built from the table and the pane.
        FocusedLineBorder flb = new FocusedLineBorder(p.getBackground(), jTable,ctBandwidthPane);
		ctBandwidthPane.setBorder(new CompoundBorder(flb, ctBandwidthPane.getBorder()));

		return p;
	}

    /**
     * Each call makes four new buttons, reassigns the button fields and registers this object on
     * them; actionPerformed tells them apart by identity with these fields.
     */
    private JPanel createButtonPanelForTable()
    {
        cbAdd       = new JVButton(BTe_Add);
        cbAddAll = new JVButton(BT_AddToAll);
        cbRemove    = new JVButton(BT_Remove	);
        cbChange    = new JVButton(BTe_Change_N);

        JPanel bp = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        bp.add(cbAdd);
        bp.add(cbAddAll);
        bp.add(cbChange);
        bp.add(cbRemove);
        cbAdd   .addActionListener(this);
        cbAddAll.addActionListener(this);
        cbRemove.addActionListener(this);
        cbChange.addActionListener(this);
        return bp;
    }
    
    private JPanel createUpDownButtonPanel()
    {
    	JPanel bp = new JPanel(new GridBagLayout());
    	m_MoveUpButton 		= new CommonImageButton(URL_GF_UP);
        m_MoveDownButton 	= new CommonImageButton(URL_GF_DOWN);
        GUIHelper.addTo(bp,m_MoveUpButton, 0,0,1,1, 0.0,0.0,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10,0,5,5), 0,0);
        GUIHelper.addTo(bp,m_MoveDownButton, 0,1, 1,1, 0.0,1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,0,5,5), 0,0);
    	// One listener serves both buttons; performMoveUpDownAction picks the direction from the
    	// event source.
    	ActionListener al = new ActionListener()
    	{
			public void actionPerformed(ActionEvent e) {
				performMoveUpDownAction(e.getSource());
			}
    	};
    	m_MoveUpButton.addActionListener(al);
    	m_MoveDownButton.addActionListener(al);
    	return bp;
    }
    
    private JPanel createBottomPanel() {

    	// Legend: the two labels carry the enabled and disabled icons the table renderer uses for
    	// rows.
    	clInfoBubbleIcon = new CommonLabel(new ImageIcon(URL_GF_infobubble));
    	clAllSelectedHosts = new CommonLabel(SS_PreferredNetworkConfiguredOnAll);
    	clAllSelectedHosts.setIcon(new ImageIcon(URL_GF_Preferred_Network));
    	clNotAllSelectedHosts = new CommonLabel(SS_PreferredNetworkNotConfiguredOnAll);
    	clNotAllSelectedHosts.setIcon(new ImageIcon(URL_GF_Preferred_Network_Disabled));

	    // Bottom Panel
	    JPanel bottomPanel = new JPanel(new GridBagLayout());
	    bottomPanel.setBorder(BorderFactory.createLineBorder(Color.gray));

	    GUIHelper.addTo(bottomPanel, clInfoBubbleIcon, 0,0, 1,1, 0.0,0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(25,8,0,0), 0,0);

	    GUIHelper.addTo(bottomPanel,clAllSelectedHosts,    1,0,4,1,    1.0,1.0,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5,5,5,5), 0,0);
	    GUIHelper.addTo(bottomPanel,clNotAllSelectedHosts, 1,1,4,1,    1.0,1.0,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5,5,5,5), 0,0);

	    return bottomPanel;
    }
    
	/**
	 *	@see ConfigObject#refreshPanel
	 *
	 */
	protected void refreshPanel(boolean force)
	{

	    // A forced refresh always rebuilds; a non-forced one runs only when the table had the last
	    // focus.
	    if (force || lastFocus == jTable)
	    {

		// On a forced refresh the model is emptied first so reading the hosts again does not duplicate rows.
		if (force)
		    preferredNetworkTableModel.reset();

		// reading the preferred network values for given hosts

		 Enumeration hostNamesEnum = pm.getHostNamesEnum();
		 // Each host's entries are merged into the shared model. With force false, refreshPanelFor
		 // does nothing, so a non-forced refresh only reselects the first row and updates the
		 // buttons.
		 while (hostNamesEnum.hasMoreElements())
		 {
			 String host = (String)hostNamesEnum.nextElement();
			 refreshPanelFor(host, force);
		 }

		 if (preferredNetworkTableModel.getRowCount() > 0)
		 {
			 jTable.setRowSelectionInterval(0,0);
		 }

		// valueChanged is called directly with a synthetic event so the button states match the
		// selection, even when the selection did not change or the table is empty.
		valueChanged(
		    new javax.swing.event.ListSelectionEvent(jTable, // The source of the event.
			    0,      // First index that changed.
			    0,      // Last index that changed.
			    false    // If true, more events will follow.
		    ));

	    }

	}

	/**
	 *	This method reads the preferred network entries of the specified
	 *	host and adds them to the table
	 *
	 *	@param host - host name whose details are to be fetched
	 *
	 */
	private void refreshPanelFor(String host, boolean force)
	{

		// All parsing happens only on a forced refresh.
		if(force)
		{

	    	// The value holds rows separated by tabs, each row being "network specifiedAs
	    	// [interface]" separated by spaces, the same layout updateChangedProperties writes.
	    	String key = host + "." + "PREFERRED_NETWORK";
	    	String preferredNetwork = pm.getProperty(key);

            if ( preferredNetwork!=HPDManager.getDefaultProperty("PREFERRED_NETWORK") )
            {
    	    StringTokenizer staRows = new StringTokenizer( preferredNetwork, "\t" );

    	    while ( staRows.hasMoreTokens() )
    	    {
	    	    StringTokenizer st = new StringTokenizer(staRows.nextToken()," ");

		        // populating a PreferredNetworkData row
		        PreferredNetworkData pnd = new PreferredNetworkData(hpd);
		        // Network and specifiedAs are required: a row with fewer than two fields makes
		        // nextToken throw NoSuchElementException. Tokens after the third are ignored, and
		        // a missing interface becomes an empty string.
		        pnd.setNetwork         (st.nextToken());
		    	pnd.setSpecifiedAs	   (st.nextToken());
		    	if(st.hasMoreTokens())
		    	{
		    	    pnd.setSpecifiedInterface(st.nextToken());
		    	}
		    	else
		    	{
		    		pnd.setSpecifiedInterface("");
		    	}

		    	// Equal entries from different hosts share one row. For example, hosts A and B
		    	// both holding "net1 MATCH eth0" give a single row whose host vector is [A, B].
		    	int riFound = checkForDuplication(pnd);
		    	if (riFound==-1)
		    	{
		    	    pnd.addToHostVector(host);
		    	    preferredNetworkTableModel.addRow(pnd);
		    	}
	    	    else
				{
					PreferredNetworkData pt = (PreferredNetworkData)preferredNetworkTableModel.getRowObject(riFound);
					pt.addToHostVector(host);
					preferredNetworkTableModel.setRowObject(pt, riFound);
				}
	    	} // end while
            }

		    // Fired once per host after that host's rows are added or merged.
		    preferredNetworkTableModel.fireTableDataChanged();

		    if (preferredNetworkTableModel.getRowCount() > 0)
		    {
			     jTable.setRowSelectionInterval(0,0);
		    }

		}

	}

	/**
	 *	@see ConfigObject#setBtnsState
	 */
	protected void setBtnsState()
	{
		// The Defaults button is kept disabled for this node; resetToDefaults resets the property
		// on all hosts instead.
		btn_defaults.setEnabled(false);
	}

	/**
	 *	Method that takes care of persisting the newly changed data
	 */
	String updateChangedProperties()
	{
		String host, network, specifiedAs, interfaceName;
		StringBuffer sbPreferredNetwork=new StringBuffer("");
		Enumeration hostNamesEnum = pm.getHostNamesEnum();
		int j;
		boolean found;

		// Each host gets its own string, built in table order only from rows whose host vector
		// contains it. A host with no rows is given an empty string.
		while (hostNamesEnum.hasMoreElements())
		{
			host = (String) hostNamesEnum.nextElement();
			sbPreferredNetwork.setLength(0);
			for (j=0; j<preferredNetworkTableModel.getRowCount(); j++)
			{
				PreferredNetworkData row = (PreferredNetworkData) preferredNetworkTableModel.getRowObject(j);
				found = row.getHostVector().contains(host);
				if (!found)
					continue;

			    // Columns 0 to 2 are read in the same order refreshPanelFor parses them: network,
			    // specifiedAs, interface.
			    network = preferredNetworkTableModel.getValueAt(j, 0).toString();
			    specifiedAs = preferredNetworkTableModel.getValueAt(j, 1).toString();

			    Object obj = preferredNetworkTableModel.getValueAt(j, 2);
			    interfaceName = (obj == null ? "" : obj.toString());
			    if (sbPreferredNetwork.length() != 0)
					sbPreferredNetwork.append("\t");
				// Example: rows (net1, MATCH, eth0) and (net2, PROHIBITED, empty) for host A give
				// "net1 MATCH eth0", a tab, then "net2 PROHIBITED " with a trailing space for the
				// empty interface.
				sbPreferredNetwork.append(network).append(" ").append(specifiedAs).append(" ").append(interfaceName);

            }
			if (sbPreferredNetwork != null)
				pm.setProperty(host + "." + "PREFERRED_NETWORK", sbPreferredNetwork.toString());
		}

		return null;
	}

	/**
	 *	Method that updates the GUI elements when the cursor is moved to
	 *	a different cell
	 */
	public void valueChanged(ListSelectionEvent le)
	{
		// The event is not read; the method uses the table's current selection, which lets
		// refreshPanel call it with a synthetic event.
		int riTmp = jTable.getSelectedRow();
		if(riTmp!=-1)
		{
			// Single host: Add to all is disabled, and the move buttons follow the position. With
			// 3 rows, row 0 enables only Down, row 2 only Up, and row 1 both.
			if(pm.getHostCount()<=1)
			{
				cbAddAll.setEnabled(false);
				if (riTmp == 0)
				{
					m_MoveUpButton.setEnabled(false);
					m_MoveDownButton.setEnabled(jTable.getRowCount() > 1);
				}
				else if (riTmp == jTable.getRowCount()-1)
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
			else
			{
				// Several hosts: Add to all is enabled only when the selected row object reports
				// isTriState.
				VTableEnhancedModel tbmd = (VTableEnhancedModel) jTable.getDataModel();
				// The view row is converted to a model row before the row object is read; -1
				// leaves Add to all unchanged.
				int realIndex = jTable.convertRowIndexToTableModel(riTmp);
				if(realIndex != -1)
				{
					TriStateTableRowObject pnd = (TriStateTableRowObject)tbmd.getRowObject(realIndex);
					if(pnd.isTriState() == true)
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
			// No selection disables every row button; the move buttons exist only for a single
			// host, hence the extra test.
			cbAddAll.setEnabled(false);
			cbChange.setEnabled(false);
			cbRemove.setEnabled(false);
			if(pm.getHostCount()<=1)
			{
				m_MoveUpButton.setEnabled(false);
				m_MoveDownButton.setEnabled(false);
			}
		}

	}

	/**
	 * Defining actions for the buttons
	 *
	 */
	public void actionPerformed(ActionEvent ev)
    {
	    // Any source other than Add, Add to all and Remove (that is, the Change button) falls
	    // through to editClicked.
	    Object obj = ev.getSource();
	    if (obj == cbAdd)
	    {
	    	 addClicked();
	    }
	    else if (obj == cbAddAll)
	    {
	    	 addAllClicked();
	    }
	    else if (obj == cbRemove)
	    {
	    	 removeClicked();
	    }
	    else
	    {
	    	 editClicked();
	    }
	}

    /**
     * Handler method for the Add button
     */
    private void addClicked()
    {
	if(settingsDialog == null) settingsDialog = new PreferredNetworkSettings(hpd);
	settingsDialog.show(PreferredNetworkSettings.ADD_MODE);
    }

    /**
     * Handler method for the AddAll button
     */
    private void addAllClicked()
    {
	// Requires exactly one selected row; otherwise nothing happens.
	if(preferredNetworkTableModel.getRowCount() <= 0
		|| jTable.getSelectedRow() == -1
		|| jTable.getSelectedRowCount() != 1)
	{
	    return;
	}

	// The model index locates the row object. The view index is kept so the selection can be set
	// again after fireTableDataChanged.
	int[] ari = jTable.getSelectedDataModelRows(); // returns model row indices
	int[] ariTmp = jTable.getSelectedRows();
	int riTmp = ari[0];
	PreferredNetworkData pnd = (PreferredNetworkData)preferredNetworkTableModel.getRowObject(riTmp);
	// setting the flag to indicate that this applies to all hosts
	pnd.setObjectOnAllHosts();
	preferredNetworkTableModel.setRowObject(pnd, riTmp);

	// firing event
    preferredNetworkTableModel.fireTableDataChanged();

	// setting the selection to the first selected row
	jTable.setRowSelectionInterval(ariTmp[0], ariTmp[0]);

    }

	/**
	 * This contains code for performing a move up or down action.
	 * @param source
	 */
	private void performMoveUpDownAction(Object source)
	{
		// The model's moveUp or moveDown returns the row's new position; a negative result leaves
		// the selection as it is.
		int pos = 0 ;
		int ri = jTable.getSelectedRow();
		
		if(source == m_MoveUpButton)
		{
			pos = preferredNetworkTableModel.moveUp(ri);
		}
		else if(source == m_MoveDownButton)
		{
			pos = preferredNetworkTableModel.moveDown(ri);
		}
		
		if(pos >= 0)
			jTable.setSelectedDataModelRows( new int[] {pos});		
		
	}
	
    /**
     * Handler method for the Edit button
     */
    private void editClicked()
    {
	// Same single-selection guard as addAllClicked; the dialog's edit mode reads the first
	// selected row, so it must exist.
	if(preferredNetworkTableModel.getRowCount() <= 0
		|| jTable.getSelectedRow() == -1
		|| jTable.getSelectedRowCount() != 1)
	{
	    return;
	}
	if(settingsDialog == null) settingsDialog = new PreferredNetworkSettings(hpd);
	settingsDialog.show(PreferredNetworkSettings.EDIT_MODE);
    }

    /**
     * Handler method for the Remove button
     */
    private void removeClicked()
    {
	int ri = -1;
	int[] ari = jTable.getSelectedDataModelRows(); // returns model row indices
	int rvFound = 0;
	if(ari.length > 0)
	{
	    // Rows are removed by model index; with single selection the array holds one index.
	    for(int index=0; index < ari.length; index++)
	    {
	    	ri = ari[index];
	    	preferredNetworkTableModel.removeRow(ri);
	    	++rvFound;
	    }
	    // firing event
	    if (rvFound > 0)
	    	preferredNetworkTableModel.fireTableDataChanged();

	    // selecting the row now at the removed position, or the last row
	    ri = ari[0];
	    int rc = preferredNetworkTableModel.getRowCount();
	    // Example of the reselection: removing row 2 of 5 leaves 4 rows, and 4 >= 3, so row 2 (the
	    // former next row) is selected. Removing row 4 of 5 selects the new last row 3. Removing
	    // row 0 selects row 0 if any rows remain.
	    if(ri > 0)
	    {
	    	if(rc >= (ri + 1))
	    	{
	    	    jTable.setRowSelectionInterval(ri, ri);
	    	}
	    	else
	    	{
	    	    jTable.setRowSelectionInterval(rc - 1, rc - 1);
	    	}
	    }
	    else
	    {
		if(rc > 0)
		{
		    jTable.setRowSelectionInterval(0, 0);
		}
	    }
	}
    }


    /**
     * Setting the default focus to the specified component
     */
    public void setDefaultFocus(final JComponent jcomp)
    {
		// The focus request is handed to CommonUtil.invokeLater as a Runnable instead of being
		// made during the caller's own work.
		CommonUtil.invokeLater(new Runnable()
		{
			public void run()
			{
				jcomp.requestFocus();
			}
		});
    }

	/**
	 * @see ConfigObject#resetToDefaults()
	 */
    protected void resetToDefaults()
    {
    	//Reset PreferredNetwork to default
    	pm.resetToDefaultForAllHosts("PREFERRED_NETWORK");
    }

	// Checks to see if the given object to be added to preferred
	//network data table overlapping.
	// return -1 if not else returns the row index.
	private int checkForDuplication( PreferredNetworkData pnd)
	{
		// Linear scan using PreferredNetworkData.equals that returns the first equal row. Callers
		// add a new row only on -1, so equal entries do not get separate rows.
		for(int nIndex=0; nIndex < preferredNetworkTableModel.getRowCount(); nIndex++)
		{
			PreferredNetworkData pnd1 = (PreferredNetworkData)preferredNetworkTableModel.getRowObject(nIndex);
			if(pnd.equals(pnd1))
			{
				return nIndex;
			}
		}
		return -1;
	}

	// dialog for adding or changing a preferred network entry
	private class PreferredNetworkSettings
	    extends CommonDialog implements ActionListener
    {

    	/**
    	 * Passed to show; setVisible and OnOK branch on the stored mode.
    	 */
    	static final int ADD_MODE  = 1;
    	static final int EDIT_MODE = 2;

    	/**
    	 * The specifiedAs values the radio buttons map to; they are stored in the row and written
    	 * into the property string.
    	 */
    	static final String ONLY       = "ONLY";
    	static final String MATCH	   = "MATCH";
    	static final String PROHIBITED = "PROHIBITED";

    	private CommonLabel clTarget, clSource;
		private CommonTextField ctfTarget, ctfSource;
		private CommonRadioButton rdMatch, rdProhibited, rdOnly;
    	private JVButton cibAdd, cibCancel, cibHelp;
		private int mode = ADD_MODE;

    	/**
    	 * Builds every widget and the layout once; show and setVisible only refill the fields for
    	 * each use.
    	 */
    	public PreferredNetworkSettings(Dialog parent)
    	{
	    super(parent, true);

	    clTarget       = new CommonLabel(LocalizedConstants.LB_Target);
	    clSource       = new CommonLabel(LocalizedConstants.LB_Source);

	    ctfTarget      = new CommonTextField();

	    rdMatch       = new CommonRadioButton(LocalizedConstants.LB_Match_Description);
	    rdProhibited  = new CommonRadioButton(LocalizedConstants.LB_Prohibited_Description);
	    rdOnly        = new CommonRadioButton(LocalizedConstants.LB_Only_Description);

	    ButtonGroup specAsGroup = new ButtonGroup();
	    specAsGroup.add(rdMatch);
	    specAsGroup.add(rdProhibited);
	    specAsGroup.add(rdOnly);

	    // Selecting PROHIBITED clears and disables the source field, and deselecting it enables
	    // the field again. The listener reads ctfSource only when fired, after it is assigned
	    // below.
	    rdProhibited.addChangeListener(new ChangeListener()
		{
		    public void stateChanged(ChangeEvent e)
		    {
			if (rdProhibited.isSelected()) ctfSource.setText("");
			ctfSource.setEnabled(!rdProhibited.isSelected());
		    }
		});

	    ctfSource      = new CommonTextField();

	    cibAdd     = new JVButton(vrts.LocalizedConstants.BT_Add);
	    cibCancel  = new JVButton(vrts.LocalizedConstants.BT_Close);
	    cibHelp    = new JVButton(vrts.LocalizedConstants.BT_Help);

	    cibAdd.addActionListener(this);

	    cibCancel.addActionListener(this);

	    cibHelp.addActionListener(this);

	    // layout

	    JPanel cp = new JPanel(new GridBagLayout());

	    Insets labelInsets = new Insets(1, 8, 1, 1);
	    Insets fieldInsets = new Insets(1, 8, 1, 1);
	    GUIHelper.addTo(cp, clTarget,
		0,0,1,1,0.0,0.0,
		GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
		labelInsets,20,0);

	    GUIHelper.addTo(cp, ctfTarget,
		1,0,1,1,0.0,0.0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		fieldInsets,10,0);

	    JPanel dqp = new JPanel(new GridBagLayout());

	    dqp.setBorder(new TitledBorder(LocalizedConstants.CH_SpecifiedAs));

	    GUIHelper.addTo(dqp, rdMatch,
		0,0,1,1,0.0,0.0,
		GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
		labelInsets,20,0);

	    GUIHelper.addTo(dqp, rdProhibited,
		0,1,1,1,0.0,0.0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		fieldInsets,10,0);

	    GUIHelper.addTo(dqp, rdOnly,
		0,2,1,1,0.0,0.0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		fieldInsets,10,0);

	    GUIHelper.addTo(cp, dqp,
		0,1,2,1,0.0,0.0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		fieldInsets,10,0);

	    GUIHelper.addTo(cp, clSource,
		0,2,1,1,0.0,0.0,
		GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
		labelInsets,0,0);

	    GUIHelper.addTo(cp, ctfSource,
		1,2,1,1,0.0,0.0,
		GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
		fieldInsets,0,0);

	    JPanel btn = new JPanel(new GridLayout(1, 3));

	    btn.add(cibAdd);
	    btn.add(cibCancel);
	    btn.add(cibHelp);

	    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	    buttons.add(btn);

	    setLayout(new BorderLayout());
	    add(cp, BorderLayout.CENTER);
	    add(buttons, BorderLayout.SOUTH);
	    addWindowListener(new WindowAdapter()
		{
		    public void windowClosing(WindowEvent e)
			    {
				// Closing the window clicks Close/Cancel, which reaches the last branch of
				// actionPerformed and hides the dialog.
				cibCancel.doClick();
			    }
		});

	    // The width grows by 10% and the height by 21% plus 30. Example: 400x200 gives ratio
	    // 400/220 ≈ 1.818, width 440 and height 440/1.818 + 30 = 272.
	    Dimension dim = getPreferredSize();
	    double ratio = dim.getWidth()/(dim.getHeight()*1.1);
	    dim.setSize((int)((dim.getWidth()*1.1)),
		    (int)((dim.getWidth()*1.1)/ratio) + 30);

	    setSize(dim);

	    setLocationRelativeTo(parent);
    	}

		/**
		 * The mode must be stored before setVisible, because the override fills the fields
		 * according to it.
		 */
		public void show(int mode)
		{

			this.mode = mode;
			setVisible(true);

		}

		/**
		 * Any other source (Close or Cancel) only hides the dialog.
		 */
		public void actionPerformed(ActionEvent evt)
		{
			if ( evt.getSource()==cibAdd )
			{
				OnOK();
			}
			else if (evt.getSource() == cibHelp)
			{
				Util.showHelpTopic("Main","HEIDD_PREFERRED_NETWORK_ADDCHANGE" , Util.getWindow(this));

			}
			else
				setVisible(false);

		}

	private void OnOK()
	{
	    // Validation stops at the first error. The target is checked first, the source only when
	    // not blank, and err_ctfield records which field gets focus back.
	    CommonTextField err_ctfield = ctfTarget;
	    String errMsg = null;
	    String sText = ctfTarget.getText();
	    String sNext = ctfSource.getText();

	    errMsg = HostnameValidator.validateHost(sText);
	    if (errMsg != null)
	    {
		err_ctfield= ctfTarget;
	    }
	    else
	    {
		if (Util.isBlank(sNext)==false )
		{
		    errMsg = HostnameValidator.validateHost(sNext);
		    if (errMsg != null)
		    {
			err_ctfield= ctfSource;
		    }

		}

	    }
	    if (errMsg == null)
	    {

		// The interface is stored as typed and may be empty.
		PreferredNetworkData pnd = new PreferredNetworkData(hpd);
		pnd.setNetwork(sText);
		pnd.setSpecifiedAs(getSpecifiedAs());
		pnd.setSpecifiedInterface(sNext);

		if (mode == ADD_MODE)
		{
	    	    actionInAddMode(pnd);
		}
		else
		{
	    	    actionInEditMode(pnd);
		}

	    }
	    else
	    {
		// After the message, the offending field gets focus again and the settings dialog stays
		// open for correction.
		AttentionDialog apw = new AttentionDialog(this, errMsg, LocalizedConstants.ERROR_Invalid_Input);
		apw.setVisible(true);
		apw.dispose();
		err_ctfield.requestFocus();
	    }

	}

	/**
	 * New entries apply to all hosts and are refused with an overlap message when an equal row
	 * already exists.
	 */
	private void actionInAddMode(PreferredNetworkData pnd)
	{
		int riSelected = -1, riFound = -1;
		riSelected = jTable.getSelectedRow();
		riFound = checkForDuplication(pnd);
		if (riFound==-1)
		{
		    // if no duplicates found
		    // setting this object to apply on all hosts
			pnd.setObjectOnAllHosts();
		    preferredNetworkTableModel.addRow(pnd);

			// firing event
		    preferredNetworkTableModel.fireTableDataChanged();

			// keeping the previous selection
		    if(riSelected != -1)
	        {
		        jTable.setRowSelectionInterval(riSelected,riSelected);
	        }
		    else
		    {
                // no previous selection, selecting the first row
		        jTable.setRowSelectionInterval(0,0);
	        }

	    	// Calling setVisible(true) again runs the add-mode branch of the override, clearing
	    	// the fields so another entry can be typed without closing the dialog.
	    	setVisible(true);
		}
		else
		{
		    String sOverlap = LocalizedConstants.ERROR_Overlap;
		    AttentionDialog apw = new AttentionDialog(this, sOverlap, LocalizedConstants.ERROR_Information);
		    apw.setVisible(true);
		    apw.dispose();
		    ctfTarget.requestFocus();
		}

	}

	private void actionInEditMode(PreferredNetworkData pnd)
	{
		int[] ari = jTable.getSelectedDataModelRows(); // get model's row indices
		if(ari.length == 0 || ari.length > preferredNetworkTableModel.getRowCount())
		{
			return;
		}

		// The edited entry takes the host vector of the row it replaces, so it stays on the same
		// hosts.
		int riSelected = ari[0];
		// taking the hosts accross
		pnd.setHostVector(((PreferredNetworkData)preferredNetworkTableModel.getRowObject(riSelected)).getHostVector());

		preferredNetworkTableModel.setRowObject(pnd, riSelected);

		// The model row is converted back to a view row so the selection can be set again after
		// fireTableDataChanged.
		int riFound = jTable.convertRowIndexToTableView(riSelected);
		preferredNetworkTableModel.fireTableDataChanged();
		if (riFound != -1)
		{
   	  	    jTable.setRowSelectionInterval(riFound,riFound);
		}
		else
		{
		    jTable.setRowSelectionInterval(0,0);
		}
		setVisible(false);

	}

	public void setVisible(boolean show)
	{
	    if(show == false)
	    {
	    	super.setVisible(false);
	    	return;
	    }

	    // Enter triggers cibAdd, labelled Add in add mode and OK in edit mode.
	    getRootPane().setDefaultButton(cibAdd);
	    cibAdd.requestFocus();
	    if(mode == ADD_MODE)
	    {
    		setTitle(LocalizedConstants.LB_AddPreferredNetworkSettings);

    		ctfTarget.setEnabled(true);

		    ctfTarget.setText("");
		    setSpecifiedAs(MATCH);
		    cibAdd.setText(vrts.LocalizedConstants.BT_Add);
		    cibCancel.setText(vrts.LocalizedConstants.BT_Close);

		    ctfSource.setText("");

		    ctfTarget.requestFocus();

	    }
	    else
	    {
		setTitle(LocalizedConstants.LB_ChangePreferredNetworkSettings);
		ctfTarget.setEnabled(true);

		// Clears all radio buttons before the stored value is applied. An unknown stored value
		// leaves none selected, and getSpecifiedAs then returns an empty string.
		setSpecifiedAs("");
		cibAdd.setText(vrts.LocalizedConstants.BT_OK);
		cibCancel.setText(vrts.LocalizedConstants.BT_Cancel);

		PreferredNetworkData pnd;
		int riSelected=0;
		// Reads the first selected model row; editClicked checks that exactly one row is selected
		// before showing this mode.
		int[] ari = jTable.getSelectedDataModelRows(); // get model indices
		riSelected = ari[0];

		pnd = (PreferredNetworkData)preferredNetworkTableModel.getRowObject(riSelected);
		ctfTarget.setText(pnd.getNetwork());
		setSpecifiedAs(pnd.getSpecifiedAs());
		ctfSource.setText(pnd.getSpecifiedInterface());

	        // Focus goes to the source field, deferred through the outer class's setDefaultFocus.
	        setDefaultFocus(ctfSource);

	    }

	    super.setVisible(true);

	}

	/**
	 * Selects the radio button matching the given value
	 */
	private void setSpecifiedAs(String specifiedAs)
	{
		// Each button is set from an exact, case-sensitive match with its constant.
		rdMatch.setSelected(MATCH.equals(specifiedAs));
	    rdProhibited.setSelected(PROHIBITED.equals(specifiedAs));
	    rdOnly.setSelected(ONLY.equals(specifiedAs));
	}

	/**
	 * Returns the value of the selected radio button
	 */
	private String getSpecifiedAs()
	{
		// Checked in a fixed order; an empty string means no button is selected.
		if (rdMatch.isSelected()) return MATCH;
	    if (rdProhibited.isSelected()) return PROHIBITED;
	    if (rdOnly.isSelected()) return ONLY;
	    return "";
	}

    }
}
