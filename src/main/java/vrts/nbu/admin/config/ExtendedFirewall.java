/*
 * Edits per-server connect options for a list of peer hosts, across several selected servers at
 * once. Each server's CONNECT_OPTIONS and DEFAULT_CONNECT_OPTIONS properties are parsed into
 * lookupTable, keyed "server.host", and into hostDefaultOptions, keyed by server. The list shows
 * every distinct peer host. The combo boxes show a value only when all selected servers agree on
 * it, and a blank entry when they do not. Combo edits are copied back into the tables when the
 * list selection moves away, and updateChangedProperties writes the tables back to the properties.
 * A modal dialog edits the default triple for every server, and getMyDisplayComponent must run
 * before refreshPanel because it creates lookupTable and all widgets.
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
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TriStateTextField;
import vrts.common.utilities.Util;

class ExtendedFirewall extends ConfigObject  implements ActionListener, ListSelectionListener, FocusListener
{
	private String title = SS_Firewall;
	private CommonLabel clServer;

	private CommonLabel clHosts;
	private CommonLabel clAllHostsIcon;
	private CommonLabel clAllSelectedHosts;
	private CommonLabel clNotAllSelectedHosts;
	private CommonLabel clNotAllHostsIcon;
	private CommonLabel clInfoBubbleIcon;
	private JPanel default_options;
	private JList jlHosts;
	private CommonImageButton cbAdd, cbAddtoAll, cbRemove, cbChange;

	/**
	 * One ListTableEntry per distinct peer host across all selected servers; its order is the list
	 * order and the index space used by add, remove and the selection handlers.
	 */
	private Vector hostsVector;
	/**
	 * Holds one DefaultOptionsEntry per server, keyed by the server name as enumerated; parsing
	 * replaces earlier triples, so only the last triple in a property is kept.
	 */
	private Hashtable hostDefaultOptions;
	
	private CommonLabel clDefaultBPCD, clDefaultPorts, clDefaultDaemonPort;
	private LightComboBox lcbBPCDConnectBack, lcbPortType, lcbDaemonPort;
	private TriStateTextField tfDefaultBPCD, tfDefaultPorts, tfDefaultDaemonPort;
	private DefaultConnectOptionsDlg dlg;

	private UniqueHostnameValidator hostnameValidator = new UniqueHostnameValidator();

	private ConnectOptionsPanel attributesPanel;

	/**
	 * Maps "server.host" (both parts trimmed) to that pair's LookupTableEntry; created in
	 * getMyDisplayComponent, so refreshPanel and every lookup depend on that method having run
	 * first.
	 */
	private Hashtable lookupTable;
	/**
	 * Server names split from the comma-separated host list; elements may carry surrounding
	 * spaces, which is why each use calls trim() before building a key.
	 */
	String [] selectedHosts;
	ListModel model;

	/**
	 * True while refreshPanel reselects a row, so valueChanged does not copy stale combo values of
	 * the old row into tables that were just reloaded.
	 */
	private boolean refreshing;
	
	/**
	 * Row to reselect after a rebuild; set by updateChangedProperties and resetToDefaults, and
	 * refreshPanel falls back to row 0 when the list has become shorter than this.
	 */
	private int selectedIndex = 0;

	/**
	 * Selects which of the three option values a method handles: 1 means option1/dOption1, 2 means
	 * option2/dOption2, 3 means option3/dOption3.
	 */
	private static final int posConnNonPrivileged = 1, posConnVnetExtra = 2, posDaemonConnectPort = 3;

	//Defaults used for adding new host/to all hosts.
	private String defaultOption1= "2", defaultOption2 = "2", defaultOption3 = "3";
	
	/**
	 * Text shown in the read-only default fields; refreshPanel sets them from the stored defaults
	 * and the dialog's getAppropriateString overwrites them after OK.
	 */
	private String labelConnNonPrivileged, labelConnectVnetExtra, labelDaemonPort;

	/**
	 * Only the two collections are created here; lookupTable and all widgets are built later in
	 * getMyDisplayComponent.
	 */
	ExtendedFirewall(HPD hpdParam)
	{
		super(hpdParam);
		hostsVector = new Vector();
		hostDefaultOptions = new Hashtable();
	}

	protected int getNodeID()
	{
		return 22;
	}

	String getDisplayName()
	{
		return title;
	}

	/**
	 * Hides every attribute field and the port and connect-back default fields when the host type
	 * is 3 or 4, and shows the daemon-port fields only when the named server reports a release
	 * number of at least 451000. refreshPanel calls this once per server in turn, so the last
	 * server enumerated decides the final visibility.
	 */
	private void enableSpecificFeaturesFor(String hostName)
	{
		boolean flag = (hpd.getHostType() != 3);
		boolean show1 = flag && hpd.getHostType() != 4;

		attributesPanel.setVisibilityAllFields(show1);
		clDefaultPorts.setVisible(show1);
		tfDefaultPorts.setVisible(show1);
		clDefaultBPCD.setVisible(show1);
		tfDefaultBPCD.setVisible(show1);

		boolean show2 = pm.getHost(hostName).getReleaseNumber() >= 451000;
		attributesPanel.setVisibility (posDaemonConnectPort, show2) ;
		clDefaultDaemonPort.setVisible(show2);
		tfDefaultDaemonPort.setVisible(show2);
	}

	/**
	 * Rebuilds both tables and the list only when flag is true or focus last sat in the list or
	 * the defaults panel; otherwise only the default labels are recomputed. The selection listener
	 * is detached around setListData so the cleared selection does not trigger a save into freshly
	 * loaded tables.
	 */
	protected void refreshPanel(boolean flag)
	{
		selectedHosts = pm.getHostNames().split(",");

		if(flag || (lastFocus == jlHosts) || (lastFocus == default_options))
		{
			lookupTable.clear();
			hostsVector.clear();
			hostDefaultOptions.clear();
			String current = null;
			Enumeration enumeration = pm.getHostNamesEnum();
			while(enumeration.hasMoreElements())
			{
				current = (String)enumeration.nextElement();
				enableSpecificFeaturesFor(current);
				fillLookupTable(current);
				fillDefaultEntryTable(current);
			}
			jlHosts.removeListSelectionListener(this);
			jlHosts.setListData(hostsVector);
			jlHosts.addListSelectionListener(this);
			refreshing = true;

			// Restores the remembered row, or row 0 if the list shrank; with no rows the attribute
			// fields are disabled instead.
			if (hostsVector.size() > 0) {
				//Select the previously selected row.
				if(hostsVector.size() > selectedIndex)
					jlHosts.setSelectedIndex(selectedIndex);
				else
					jlHosts.setSelectedIndex(0);

				// With flag false only the combo that last had focus is reloaded; the synthetic
				// event at the end of this method reloads all of them.
				refreshAttributesFor(((ListTableEntry)jlHosts.getSelectedValue()).getItemName(), false);
				enableAllFields(true);
			}
			else enableAllFields(false);
			refreshing = false;
		}

		// getDefaultAttributeIfSame gives null when servers disagree, and getDCOString turns null
		// into "", which makes setDefaultConnectOptions put the field into tri-state mode.
		labelConnNonPrivileged = getDCOString(posConnNonPrivileged, getDefaultAttributeIfSame(posConnNonPrivileged));
		labelConnectVnetExtra = getDCOString(posConnVnetExtra, getDefaultAttributeIfSame(posConnVnetExtra));
		labelDaemonPort = getDCOString(posDaemonConnectPort, getDefaultAttributeIfSame(posDaemonConnectPort));

		setDefaultConnectOptions(tfDefaultPorts, labelConnNonPrivileged);
		setDefaultConnectOptions(tfDefaultBPCD, labelConnectVnetExtra);
		setDefaultConnectOptions(tfDefaultDaemonPort, labelDaemonPort);

		// A synthetic event with first and last index both 0 never saves anything, because saving
		// needs two different indexes; it only updates the buttons and reloads every visible combo
		// for the selected row.
		valueChanged(new ListSelectionEvent(jlHosts, 0, 0, false));
	}


	/**
	 * Parses the property as groups of four whitespace-separated tokens: host name followed by
	 * three option values. For example "hostA 0 1 2\thostB 1 0 0" on server srv gives keys
	 * "srv.hostA" and "srv.hostB"; a token count that is not a multiple of four makes nextToken
	 * throw NoSuchElementException.
	 */
	private void fillLookupTable(String serverName)
	{
		LookupTableEntry entry;
		ListTableEntry listEntry;
		String ID;
		String property = pm.getProperty(serverName.trim() + "." + "CONNECT_OPTIONS");

		StringTokenizer st = new StringTokenizer(property," \t");

		while (st.hasMoreTokens())
		{
			entry = new LookupTableEntry();
			entry.serverName = serverName.trim();
			entry.cName = st.nextToken();
			entry.option1 = st.nextToken();
			entry.option2 = st.nextToken();
			entry.option3 = st.nextToken();

			ID = serverName.trim() + "." + entry.cName;
			lookupTable.put(ID.trim(), entry);

			listEntry = new ListTableEntry(entry.cName);
			// A host already listed by an earlier server is not added again; its entry's count is
			// incremented instead, so the count reflects how many servers list that host.
			int pos = IsPresent(hostsVector, listEntry);
			if (pos == -1) {//new entry
				hostsVector.addElement(listEntry);
			} else {//Multiple entries for the same Host
				listEntry = (ListTableEntry)hostsVector.elementAt(pos);
				listEntry.IncrementCount();
				hostsVector.setElementAt(listEntry, pos);
			}
		}
	}

	/**
	 * Parses groups of three tokens; every group replaces the previous map entry for this server,
	 * so only the last triple survives.
	 */
	private void fillDefaultEntryTable(String serverName)
	{
		DefaultOptionsEntry entry = null;
		String property = pm.getProperty(serverName.trim() + "." + "DEFAULT_CONNECT_OPTIONS");

		StringTokenizer st = new StringTokenizer(property," \t");

		while(st.hasMoreTokens())
		{
			entry = new DefaultOptionsEntry();
			entry.serverName = serverName;
			entry.dOption1 = st.nextToken();
			entry.dOption2 = st.nextToken();
			entry.dOption3 = st.nextToken();
			hostDefaultOptions.put(serverName, entry);
		}
	}

	/**
	 * Linear scan returning the index of the first element equal to obj, or -1 when none matches;
	 * only ListTableEntry and String probes are handled.
	 */
	private int IsPresent(Vector vec, Object obj)
	{
		int pos = 0;
		Enumeration e = vec.elements();

		while(e.hasMoreElements())
		{
			if(obj instanceof ListTableEntry)
			{
				if (((ListTableEntry)obj).equals((ListTableEntry)e.nextElement()))
					return pos;
			}
			else if(obj instanceof String)
			{
				if (((String)obj).equals((String)e.nextElement()))
					return pos;
			}
			pos++;
		}
		return -1;
	}

	/**
	 * The first server that has an entry for the host becomes the reference, servers without an
	 * entry are skipped, and any later entry whose option at posNum differs returns null at once.
	 * Example: srv1 option1 "0", srv2 "0", srv3 lacking the host gives "0"; if srv2 held "1" the
	 * result is null. The result is also null when no server has the host.
	 */
	private String getAttributeIfSame(String itemName, int posNum)
	{
		LookupTableEntry entry = null;
		LookupTableEntry tempEntry;
		String attributeValue = null;
		String ID = "." + itemName;

		for(int count = 0;count < selectedHosts.length; count++)
		{
			if(entry == null)
				entry = (LookupTableEntry)lookupTable.get(selectedHosts[count].trim() + ID);
			else
			{
				tempEntry = (LookupTableEntry)lookupTable.get(selectedHosts[count].trim() + ID);
				if (tempEntry != null)
				{
					switch(posNum)
					{
						case posConnNonPrivileged:
						{
							if(!tempEntry.option1.equals(entry.option1))
								return null;
							break;
						}
						case posConnVnetExtra:
						{
							if(!tempEntry.option2.equals(entry.option2))
								return null;
							break;
						}
						case posDaemonConnectPort:
						{
							if(!tempEntry.option3.equals(entry.option3))
								return null;
							break;
						}
					}
				}
			}
		}

		//Will reach here only if all the entries are same.
		if(entry != null)
		{
			switch(posNum)
			{
				case posConnNonPrivileged:
				{
					attributeValue = entry.option1;
					break;
				}
				case posConnVnetExtra:
				{
					attributeValue = entry.option2;
					break;
				}
				case posDaemonConnectPort:
				{
					attributeValue = entry.option3;
					break;
				}
			}
		}

		return attributeValue;
	}

	/**
	 * Same agreement test as getAttributeIfSame, applied to the per-server default triples; null
	 * means either that the servers disagree or that no server has defaults.
	 */
	private String getDefaultAttributeIfSame(int posNum)
	{
		DefaultOptionsEntry entry = null;
		DefaultOptionsEntry tempEntry;
		String attributeValue = null;
		int count;
				
		for(count = 0;count < selectedHosts.length; count++)
		{
			if(entry == null)
				entry = (DefaultOptionsEntry)hostDefaultOptions.get(selectedHosts[count].trim());
			else
			{
				tempEntry = (DefaultOptionsEntry)hostDefaultOptions.get(selectedHosts[count].trim());

				if(tempEntry != null)
				{
					switch(posNum)
					{
						case posConnNonPrivileged:
						{
							if(!tempEntry.dOption1.equals(entry.dOption1))
								return null;
							break;
						}
						case posConnVnetExtra:
						{
							if(!tempEntry.dOption2.equals(entry.dOption2))
								return null;
							break;
						}
						case posDaemonConnectPort:
						{
							if(!tempEntry.dOption3.equals(entry.dOption3))
								return null;
							break;
						}
					}
				}
			}
		}
		if(entry != null)
		{
			switch(posNum)
			{
				case posConnNonPrivileged:
				{
					attributeValue = entry.dOption1;
					break;
				}
				case posConnVnetExtra:
				{
					attributeValue = entry.dOption2;
					break;
				}
				case posDaemonConnectPort:
				{
					attributeValue = entry.dOption3;
					break;
				}
			}
		}

		return attributeValue;
	}

	/**
	 * Skips invisible combos, and with flag false reloads only the combo that last had focus; a
	 * null value from getAttributeIfSame makes setConnectOptions select the blank entry.
	 */
	private void refreshAttributesFor(String clientName, boolean flag)
	{
		if(clientName == null)
			return;

		String attributeValue;

		if(lcbPortType.isVisible() && (flag || (lastFocus == lcbPortType)))
		{
			//First check whether the field is to be displayed. If so take 
			//corresponding actions.
			attributeValue = getAttributeIfSame(clientName, posConnNonPrivileged);

			setConnectOptions(lcbPortType, attributeValue);
		}
	
		if(lcbBPCDConnectBack.isVisible() && (flag || (lastFocus == lcbBPCDConnectBack)))
		{
			attributeValue = getAttributeIfSame(clientName, posConnVnetExtra);

			setConnectOptions(lcbBPCDConnectBack, attributeValue);
		}

		if(lcbDaemonPort.isVisible() && (flag || (lastFocus == lcbDaemonPort)))
		{
			attributeValue = getAttributeIfSame(clientName, posDaemonConnectPort);

			setConnectOptions(lcbDaemonPort, attributeValue);
		}
	}

	/**
	 * A blank label means the servers disagree or nothing is set, shown through tri-state
	 * behaviour; otherwise the label text is displayed as is.
	 */
	private void setDefaultConnectOptions(TriStateTextField tftf, String labelString)
	{
		if (Util.isBlank(labelString)) {
			tftf.setTriStateBehavior(true);
		} else {
			tftf.setTriStateBehavior(false);
			tftf.setText(labelString);
		}
	
	}

	/**
	 * Maps a stored digit to its display label for the given position, for example
	 * (posDaemonConnectPort, "2") gives LB_Daemon_Port_Only; null, an unknown digit or an unknown
	 * position gives "".
	 */
	private String getDCOString(int posNumber, String st)
	{
		String returnString = "";

		if (st == null)
			return returnString;

		switch (posNumber) {
			case posConnNonPrivileged :
				if (st.equals("0"))
					returnString = LB_Use_ReservePorts;
				else if (st.equals("1"))
					returnString = LB_Use_NonReservePorts;
				break;
			case posConnVnetExtra :
				if (st.equals("0"))
					returnString = LB_Random_Port;
				else if (st.equals("1"))
					returnString = LB_VNETD_Port;
				break;
			case posDaemonConnectPort :
				if (st.equals("0"))
					returnString = LB_Automatic;
				else 
					if (st.equals("1"))
					returnString = LB_Vnetd_Only;
				else 
					if (st.equals("2"))
					returnString = LB_Daemon_Port_Only;
				break;
			default :
				returnString = "";
				break;
		}


		return returnString;
	}


	/**
	 * The stored value is used directly as the item index. A trailing blank item marks that the
	 * servers disagree: it is removed when a real value arrives and added and selected when the
	 * value is null. Example: with 3 items and null, "" becomes item 3 and is selected; with "5"
	 * and 3 items, item 0 is selected and a debug line is printed. A non-numeric value makes
	 * parseInt throw NumberFormatException.
	 */
	private void setConnectOptions(LightComboBox box, String labelString)
	{
		int indexToSelect;
		if (labelString != null) {
			// The blank marker is removed before the index check, so it never counts as a
			// selectable position for a real value.
			String currItem = (String) box.getItemAt(box.getItemCount() - 1);
			if (Util.isBlank(currItem)) {
				box.removeItem(currItem);
			}
			indexToSelect = Integer.parseInt(labelString);
		} else {
			if (!Util.isBlank((String) box.getItemAt(box.getItemCount() - 1))) {
				box.addItem("");
			}
			indexToSelect = box.getItemCount() - 1;
		}
		if (indexToSelect < box.getItemCount()) {
			box.setSelectedIndex(indexToSelect);
		} else {
			hpd.debugPrint(4, "Invalid value for connect options + index");
			box.setSelectedIndex(0);
		}

	}

	/**
	 * A blank selection (the disagreement marker) gives "", which tells saveAttributesFor to keep
	 * each server's own value; otherwise the selected index is returned as a string.
	 */
	private String getValue(LightComboBox box)
	{
		if (Util.isBlank((String)box.getSelectedItem())) {
			return "";
		} else {
			return Integer.toString(box.getSelectedIndex());
		}
	}

	/**
	 * Copies the combo values into the existing entry for this server and host. Blank values are
	 * skipped so differing per-server values survive, and hidden connect-back and daemon combos
	 * are not read; the port-type combo is read regardless of visibility. Nothing happens when no
	 * entry exists for the pair.
	 */
	private void saveAttributesFor(String serverName, String clientName)
	{
		if(clientName == null)
			return;

		clientName = clientName.trim();
		String ID = serverName.trim() + "." + clientName;
		LookupTableEntry entry = (LookupTableEntry)lookupTable.get(ID);
		String value;

		if (entry != null) {
			value = getValue(lcbPortType);
			if (!Util.isBlank(value)) {
				entry.option1 = value;
			}

			if (lcbBPCDConnectBack.isVisible()) {
				value = getValue(lcbBPCDConnectBack);
				if (!Util.isBlank(value)) {
					entry.option2 = value;
				}
			}

			if (lcbDaemonPort.isVisible()) {
				value = getValue(lcbDaemonPort);
				if (!Util.isBlank(value)) {
					entry.option3 = value;
				}
			}

			lookupTable.put(ID, entry);
		}
	}

	/**
	 * For each server it first saves the selected row's combo values, then rebuilds
	 * CONNECT_OPTIONS in hostsVector order, skipping rows that server lacks. It then rewrites
	 * DEFAULT_CONNECT_OPTIONS from hostDefaultOptions. Example: rows [a, b] on a server holding
	 * both give "a 0 1 2 \tb 1 1 0". It always returns null and records the selected row for the
	 * next refresh.
	 */
	String updateChangedProperties()
	{
		StringBuffer buf;
		ListTableEntry listEntry;
		LookupTableEntry entry;
		DefaultOptionsEntry dOptionsEntry;

		selectedIndex = jlHosts.getSelectedIndex();
		String value = null;
		String ID = null;
		Enumeration enumeration = pm.getHostNamesEnum();

		while(enumeration.hasMoreElements())
		{
			listEntry = (ListTableEntry)jlHosts.getSelectedValue();
			value = ((String)enumeration.nextElement()).trim();
			
			if(listEntry != null)
				saveAttributesFor(value, listEntry.getItemName());

			buf = new StringBuffer();
			for(int count = 0;count < hostsVector.size();count++)
			{
				listEntry = (ListTableEntry)hostsVector.elementAt(count);
				ID = value + "." + listEntry.getItemName().trim();
				entry = (LookupTableEntry)lookupTable.get(ID);

				if(entry != null)
				{
					buf = buf.append(entry.cName).append(" ").append(entry.option1).
						append(" ").append(entry.option2).append(" ").append(entry.option3);
					// When trailing rows are missing for this server the string can end with the
					// separator; space and tab are both tokenizer delimiters, so parsing ignores
					// it.
					if(count != hostsVector.size() - 1)
						buf = buf.append(" \t");
				}
			}

			pm.setProperty(value + "." + "CONNECT_OPTIONS",buf.toString());
			// Reuses the buffer for the default triple; a server without a DefaultOptionsEntry
			// keeps its existing DEFAULT_CONNECT_OPTIONS property.
			buf.setLength(0);

			dOptionsEntry = (DefaultOptionsEntry)hostDefaultOptions.get(value);

			if(dOptionsEntry != null)
			{
					buf = buf.append(dOptionsEntry.dOption1).
					append(" ").append(dOptionsEntry.dOption2).
					append(" ").append(dOptionsEntry.dOption3);
					pm.setProperty(value + "." + "DEFAULT_CONNECT_OPTIONS",buf.toString());
			}
		}
		return null;
	}
	
	ImageIcon getImageIcon()
	{
		return new ImageIcon(URL_GF_Firewall);
	}
	
	/**
	 * Builds, top to bottom, the default-options panel (read-only tri-state fields and an Edit
	 * button), the host list with Add, Add to All and Remove beside the attributes panel, and a
	 * legend that explains the two list icons. It also creates lookupTable, so it must run before
	 * refreshPanel.
	 */
	protected JPanel getMyDisplayComponent()
	{
		lookupTable = new Hashtable();
		clDefaultBPCD = new CommonLabel(LBc_BPCDConnectbk1);
		clDefaultPorts = new CommonLabel(LBc_DefPorts1);
		clDefaultDaemonPort = new CommonLabel(LBc_DaemonPort1);
		tfDefaultBPCD = new TriStateTextField("", 20);
		tfDefaultPorts = new TriStateTextField("", 20);
		tfDefaultDaemonPort = new TriStateTextField("", 20);

		tfDefaultBPCD.setEditable(false);
		tfDefaultPorts.setEditable(false);
		tfDefaultDaemonPort.setEditable(false);
		cbChange = new CommonImageButton(BT_Edit);
		
		clServer = new CommonLabel(LB_SelectedHosts);
		clHosts = new CommonLabel(LB_Hosts);

		cbAdd = new CommonImageButton(BTe_Add);
		cbRemove = new CommonImageButton(BT_Rem);
		cbAddtoAll = new CommonImageButton(BT_AddToAll);

		jlHosts = new JList();
		jlHosts.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jlHosts.setVisibleRowCount(5);

		// The renderer receives the same two machine icons that the legend at the bottom explains.
		jlHosts.setCellRenderer(new ListCtrlCellRenderer( hpd, new ImageIcon(URL_Gs_Machine), new ImageIcon(URL_Gs_MachineGray)));

		jlHosts.addListSelectionListener(this);

		cbAdd.addActionListener(this);
		cbRemove.addActionListener(this);
		cbAddtoAll.addActionListener(this);
		cbChange.addActionListener(this);


		clAllSelectedHosts = new CommonLabel(SS_ServersConfiguredOnAll);		
		clNotAllSelectedHosts = new CommonLabel(SS_ServersNotConfiguredOnAll);
		clAllHostsIcon = new CommonLabel(new ImageIcon(URL_Gs_Machine));
		clNotAllHostsIcon = new CommonLabel(new ImageIcon(URL_Gs_MachineGray));
		clNotAllHostsIcon.setForeground(Color.gray);
		clInfoBubbleIcon = new CommonLabel(new ImageIcon(URL_GF_infobubble));

		Insets defaultInsets = new Insets(0,0,0,0);
		Insets insets = new Insets(10,10,0,0);
		JPanel jpanel1, jpanel2, jpanel3, jpanel4;

		default_options = new JPanel(new GridBagLayout());
		default_options.setBorder(new TitledBorder(LB_Default_Connect_Options));

		GUIHelper.addTo(default_options, clDefaultBPCD, 0,0, 1,1, 0,0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0,0);
		GUIHelper.addTo(default_options, clDefaultPorts, 0,1, 1,1, 0,0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0,0);
		GUIHelper.addTo(default_options, clDefaultDaemonPort, 0,2, 1,1, 0,0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,10,10,0), 0,0);

		GUIHelper.addTo(default_options, tfDefaultBPCD, 1,0, 1,1, 0,0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0,5);
		GUIHelper.addTo(default_options, tfDefaultPorts, 1,1, 1,1, 0,0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0,5);
		GUIHelper.addTo(default_options, tfDefaultDaemonPort, 1,2, 1,1, 0,0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,10,10,0), 0,5);

		GUIHelper.addTo(default_options, cbChange, 2,2, 1,1, 0,0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10,10,10,0), 0,0);

		jpanel3 = new JPanel(new GridBagLayout());

		GUIHelper.addTo(jpanel3, cbAdd, 0,0, 1,1, 0,0, GridBagConstraints.WEST, GridBagConstraints.NONE, defaultInsets, 0,0);
		GUIHelper.addTo(jpanel3, cbAddtoAll, 1,0, 1,1, 0,0, GridBagConstraints.WEST, GridBagConstraints.NONE, defaultInsets, 0,0);
		GUIHelper.addTo(jpanel3, cbRemove, 2,0, 1,1, 0,0, GridBagConstraints.WEST, GridBagConstraints.NONE, defaultInsets, 0,0);

		JPanel tempAddRemove = new JPanel();
		tempAddRemove.add(jpanel3);
		// FocusedLineBorder adds its own border
		JVScrollPane jvsp = new JVScrollPane(jlHosts);
		FocusedLineBorder flb = new FocusedLineBorder(
								jvsp.getBackground(),
								jlHosts,
								jvsp);
		// The focus border wraps the scroll pane's existing border instead of replacing it.
		jvsp.setBorder(new CompoundBorder(flb, jvsp.getBorder()));
		attributesPanel = new ConnectOptionsPanel();
		attributesPanel.setBorder(new TitledBorder(SS_Attributes_for_selectedHosts));
		// The three combos are taken from attributesPanel, so every read and write in this class
		// acts on the widgets that are actually displayed.
		lcbBPCDConnectBack = attributesPanel.getLcbBPCDConnectBack();
		lcbPortType = attributesPanel.getLcbPortType();
		lcbDaemonPort = attributesPanel.getLcbDaemonPort();


		jpanel2 = new JPanel(new GridBagLayout());
		GUIHelper.addTo(jpanel2, clHosts, 0,0, 1,1, 0,0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0,0);
		GUIHelper.addTo(jpanel2, jvsp, 0,1, 1,1, 0,0, GridBagConstraints.WEST, GridBagConstraints.BOTH, defaultInsets, 0,0);
		GUIHelper.addTo(jpanel2, attributesPanel, 1,1, 1,1, 1,1, GridBagConstraints.WEST, GridBagConstraints.BOTH, defaultInsets, 0,0);
		GUIHelper.addTo(jpanel2, tempAddRemove, 0,2, 1,1, 0,0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, defaultInsets, 0,0);

		jpanel1 = new JPanel( new GridBagLayout());
		jpanel1.setBorder(BorderFactory.createLineBorder(Color.gray));
		GUIHelper.addTo(jpanel1, clInfoBubbleIcon, 0,0, 1,1, 0,0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(25,8,0,0), 0,0);

		GUIHelper.addTo(jpanel1, clAllHostsIcon, 1,0, 1,1, 0,0, GridBagConstraints.WEST, GridBagConstraints.NONE, defaultInsets, 0,0);
		GUIHelper.addTo(jpanel1, clAllSelectedHosts, 2,0, 4,1, 1,1, GridBagConstraints.WEST, GridBagConstraints.BOTH, defaultInsets, 0,0);

		GUIHelper.addTo(jpanel1, clNotAllHostsIcon, 1,1, 1,1, 0,0, GridBagConstraints.WEST, GridBagConstraints.NONE, defaultInsets, 0,0);
		GUIHelper.addTo(jpanel1, clNotAllSelectedHosts, 2,1, 4,1, 1,1, GridBagConstraints.WEST, GridBagConstraints.BOTH, defaultInsets, 0,0);

		jpanel4 = new JPanel( new GridBagLayout());
		jpanel4.setBorder (new EmptyBorder (2, 2, 2, 2)) ;
		GUIHelper.addTo(jpanel4, default_options, 0,0, 1,1, 0,0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, defaultInsets, 0,0);
		GUIHelper.addTo(jpanel4, jpanel2, 0,1, 1,1, 1,1, GridBagConstraints.WEST, GridBagConstraints.BOTH, defaultInsets, 0,0);
		GUIHelper.addTo(jpanel4, jpanel1, 0,2, 1,1, 0,0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, defaultInsets, 0,0);

		//add the listener into the top level container of this CnfigObject
		addFocusListener(jpanel4) ;

		return jpanel4;
	}

	/**
	 * The base class handles the event first; then the source is matched against this panel's four
	 * buttons.
	 */
	public void actionPerformed(ActionEvent actionevent)
	{
		super.actionPerformed (actionevent) ;
		Object obj = actionevent.getSource();
		if(obj == cbAdd)
		{
			addClicked();
		}
		else if(obj == cbRemove)
		{
			removeClicked();
		}
		else if(obj == cbAddtoAll)
		{
			addtoAllClicked();
		}
		else if(obj == cbChange)
		{
			changeDefaults();
		}

	}

	/**
	 * The dialog is created on first use and reused; its setVisible reloads the radio buttons from
	 * the current defaults each time it opens.
	 */
	private void changeDefaults() 
	{
		if (dlg == null)
			dlg = new DefaultConnectOptionsDlg(hpd);

		dlg.setVisible(true);
	}	

	/**
	 * Marks the selected row as present on every server, saves the current combo values into the
	 * entries that already exist, and then creates entries holding the default options for servers
	 * that lack the host. saveAttributesFor runs before the existence check, so new entries keep
	 * the defaults rather than combo values. The combos are then reloaded, and they show blank
	 * where the new defaults differ from the existing values.
	 */
	private void addtoAllClicked()
	{
		ListTableEntry listEntry;
		LookupTableEntry entry1;

		int index = jlHosts.getSelectedIndex();

		if(index != -1 && index < hostsVector.size())
		{
			listEntry = (ListTableEntry)hostsVector.elementAt(index);

			if (listEntry != null) {
				listEntry.setCount(pm.getHostCount());/*Count for all hosts*/
				hostsVector.setElementAt(listEntry, index);
				String serverName;
				String tempID;
				for(int count = 0; count < selectedHosts.length; count ++) {
					serverName = selectedHosts[count].trim();
					tempID = serverName + ".";
					saveAttributesFor(serverName, listEntry.getItemName());
					if(!lookupTable.containsKey(tempID + listEntry.getItemName().trim())) {
						entry1 = new LookupTableEntry();
						entry1.serverName = serverName.trim();
						entry1.cName = listEntry.getItemName().trim();
						entry1.option1 = defaultOption1;
						entry1.option2 = defaultOption2;
						entry1.option3 = defaultOption3;
						lookupTable.put(tempID + listEntry.getItemName().trim(), entry1);
					}
				}
				refreshAttributesFor(listEntry.getItemName(), true);
			}
	
			jlHosts.repaint();
			return;
		}
		
		
	}

	/**
	 * Keeps reopening the input dialog while it returns 0, so several hosts can be added before
	 * the dialog is closed. A duplicate shows an error. A new host gets a default entry on every
	 * selected server and a count equal to the number of hosts.
	 */
	private void addClicked()
	{
		InputTextDialog inputDialog = new InputTextDialog(hpd, SS_AddHost, LBc_Enter_Host_Name, true);
		inputDialog.addValidator(hostnameValidator , ERROR_Invalid_Host_name_specified);
                AttentionDialog resultDlg;

		inputDialog.setInputText("");
		inputDialog.setOKButtonLabel(BT_Add);
		inputDialog.setCancelButtonLabel(BT_Close);

		inputDialog.setVisible(true);

		while (inputDialog.getResult() == 0)
		{
			ListTableEntry listEntry = new ListTableEntry(inputDialog.getInputText().trim());
			listEntry.setCount(pm.getHostCount());/*Count for all hosts*/
			if(IsPresent(hostsVector, listEntry) != -1)
			{
				// The error dialog has only an OK button; it is hidden when that button was chosen
				// and disposed in every case.
				resultDlg = getErrorMessageDialog(ERROR_EntryAlreadyExists);
				resultDlg.setVisible(true);
				if(resultDlg.getSelectedButtonIndex() == 0)
					resultDlg.setVisible(false);
				resultDlg.dispose();
			}
			else
			{
				LookupTableEntry entry1;

				for(int count = 0; count < selectedHosts.length; count ++)
				{
					String ID = selectedHosts[count].trim() + ".";
					entry1 = new LookupTableEntry();
					entry1.serverName = selectedHosts[count].trim();
					entry1.cName = listEntry.getItemName().trim();
					entry1.option1 = defaultOption1;
					entry1.option2 = defaultOption2;
					entry1.option3 = defaultOption3;
					lookupTable.put(ID + listEntry.getItemName().trim(), entry1);
				}
				hostsVector.add(listEntry);
				if(hostsVector.size() == 1)
					enableAllFields(true);

				// setListData clears the selection silently, so the previously selected row is
				// saved first. The listener is detached only around setListData. The
				// setSelectedIndex that follows does fire valueChanged, which loads the new one.
				ListTableEntry prevEntry = (ListTableEntry)jlHosts.getSelectedValue();
				for(int count = 0; prevEntry != null && count < selectedHosts.length; count ++)
					saveAttributesFor(selectedHosts[count], prevEntry.getItemName());
				jlHosts.removeListSelectionListener(this);
				jlHosts.setListData(hostsVector);
				jlHosts.addListSelectionListener(this);

				jlHosts.setSelectedIndex(hostsVector.size() - 1);
			}

			inputDialog.setInputText("");
			inputDialog.setVisible(true);
		}

		inputDialog.dispose();
	
	}

	private AttentionDialog getErrorMessageDialog(String errMsg)
	{
                AttentionDialog resultDlg;
		String[] yesno = {BT_OK};
		resultDlg = new AttentionDialog(hpd, errMsg, yesno, DG_InvalidEntry);
		AttentionDialog.resizeDialog(resultDlg);

		return resultDlg;
	}

	/**
	 * Removes the row and that host's entry for every selected server, so updateChangedProperties
	 * no longer writes it. Selection then stays at the same index or moves up one: removing row 2
	 * of 3 leaves 2 rows, so row 1 is selected. Removing the last row disables the attribute
	 * fields.
	 */
	private void removeClicked()
	{
		ListTableEntry listEntry;
		String ID, serverName, tempID;

		int index = jlHosts.getSelectedIndex();

		if(index != -1 && index < hostsVector.size())
		{
			listEntry = (ListTableEntry)hostsVector.elementAt(index);
			hostsVector.removeElementAt(index);

			jlHosts.setListData(hostsVector);

			for(int count = 0; count < selectedHosts.length; count ++)
			{
				serverName = selectedHosts[count].trim();
				tempID = serverName + ".";
				ID = tempID + listEntry.getItemName();

				if(lookupTable.containsKey(ID.trim()))
					lookupTable.remove(ID.trim());
			}

			if (hostsVector.size() == 0)
				enableAllFields(false);

			if (hostsVector.size() >= index + 1)
				jlHosts.setSelectedIndex(index);
			else if (hostsVector.size() > 0)
				jlHosts.setSelectedIndex(index -1);
			
			return;
		}
		
	}

	/**
	 * The event's first and last indexes span the old and the new selection. The one that is not
	 * now selected is the previous row, whose combo values are saved to every server unless
	 * refreshing or both indexes are equal. Example: moving from row 0 to row 2 saves row 0. Then
	 * the buttons are updated, and Add to All is enabled only when the row's count is below the
	 * host count.
	 */
	public void valueChanged(ListSelectionEvent listselectionevent)
	{
		ListTableEntry listEntry = null;
		int startIndex, endIndex;

		if (listselectionevent.getValueIsAdjusting())
			return;

		int index = jlHosts.getSelectedIndex();

		startIndex = listselectionevent.getFirstIndex();
		endIndex = listselectionevent.getLastIndex();

		// Indexes outside the current list, for example after rows were removed, skip the save
		// step but still update the buttons.
		if(startIndex < 0 || startIndex >= hostsVector.size() || endIndex < 0 || endIndex >= hostsVector.size())
			;
		else
		{
			if(startIndex == jlHosts.getSelectedIndex())
				listEntry = (ListTableEntry)jlHosts.getModel().getElementAt(endIndex);//Previous selected Entry
			else
				listEntry = (ListTableEntry)jlHosts.getModel().getElementAt(startIndex);//Previous selected Entry
				
			if(!refreshing)
			{
				if(startIndex != endIndex)
				{
					String value;
					for(int count = 0; count < selectedHosts.length; count++)
					{
						value = selectedHosts[count];
						if(listEntry != null)	
							saveAttributesFor(value, listEntry.getItemName());
					}
				}
			}
		}

		if(index != -1 && index < hostsVector.size())
		{
			cbRemove.setEnabled(true);
			btn_defaults.setEnabled(true);
			listEntry = (ListTableEntry)hostsVector.elementAt(index);
			if(listEntry.getCount() < pm.getHostCount())
				cbAddtoAll.setEnabled(true);
			else
				cbAddtoAll.setEnabled(false);

			// Reloads every visible combo for the newly selected host.
			refreshAttributesFor(((ListTableEntry)jlHosts.getSelectedValue()).getItemName(), true);
		}
		else
		{
			cbRemove.setEnabled(false);
			cbAddtoAll.setEnabled(false);
			btn_defaults.setEnabled(false);
		}
	}

	private void enableAllFields(boolean flag)
	{
		attributesPanel.setEnableAllFields(flag);
	}
	
	/**
	 * Rewrites each server's CONNECT_OPTIONS with the selected host's options replaced by
	 * HPDManager's default CONNECT_OPTIONS value, while other hosts keep their stored options;
	 * groups are tab-separated. It writes properties only and leaves lookupTable unchanged.
	 */
	protected void resetToDefaults()
	{
		String ID;
		LookupTableEntry entry;
		ListTableEntry listEntry = (ListTableEntry)jlHosts.getSelectedValue();
		model = jlHosts.getModel();
		if(listEntry != null)
		{
			for(int place = 0;place < selectedHosts.length; place ++)
			{
				StringBuffer buf = new StringBuffer();
				for(int pos = 0; pos < model.getSize(); pos++)
				{
					listEntry = (ListTableEntry)model.getElementAt(pos);
					ID = selectedHosts[place].trim() + "." + listEntry.getItemName();
					entry = (LookupTableEntry)lookupTable.get(ID.trim());
					if(entry != null)
					{
						if(((ListTableEntry)jlHosts.getSelectedValue()).getItemName().equals(entry.cName))
						{
							if(buf.length() != 0)
								buf.append("\t");
							buf.append(entry.cName).append(" " + HPDManager.getDefaultProperty("CONNECT_OPTIONS"));
						}
						else
							buf = buf.append(entry.cName).append(" ").append(entry.option1).
								append(" ").append(entry.option2).append(" ").append(entry.option3);
						buf.append("\t");
					}
				}
				pm.setProperty(selectedHosts[place].trim() + "." + "CONNECT_OPTIONS",buf.toString());
			}
			selectedIndex = jlHosts.getSelectedIndex();
		}

	}

	/**
	 * One server's three option strings for one peer host, in the token order of CONNECT_OPTIONS.
	 */
	private class LookupTableEntry
	{
		String serverName;
		String cName;
		String option1;
		String option2;
		String option3;
	}

	/**
	 * One server's default option triple, in the token order of DEFAULT_CONNECT_OPTIONS.
	 */
	private class DefaultOptionsEntry
	{
		String serverName;
		String dOption1;
		String dOption2;
		String dOption3;
	}

	/**
	 * Rejects null and any name that an existing hostsVector element reports as equal after
	 * trimming, and then applies the base hostname check to the trimmed name.
	 */
	private class UniqueHostnameValidator extends HostnameValidator
	{
		public boolean isValid(String newHost)
		{
			if(newHost == null)
				return false;

			String modHost = newHost.trim();

			for(int count = hostsVector.size() - 1;count >= 0; count --)
			{
				if(hostsVector.elementAt(count).equals(modHost))
					return false;
			}

			return super.isValid(modHost);
			
		}
	}


	/**
	 * class representing a dialog for default connect options.
	 */
	private class DefaultConnectOptionsDlg extends CommonDialog implements ActionListener {
		/**
		 * Each hidden button is the invisible fourth member of its group; selecting it clears the
		 * visible choice when the servers disagree, because a ButtonGroup cannot otherwise be left
		 * with no selection.
		 */
		private CommonRadioButton rbAuto, rbVnetd, rbDaemon, rbUseReserved, rbUseNonReserved, rbHidden1,
					rbRandomPort, rbVNETDPort, rbHidden2, rbHidden3;
		private CommonImageButton okButton, cancelButton, cbReset, cbHelp;
		private JPanel jpConnectBack_Options, jpDaemon, jpPorts, jpAttrs, jpButtons;

		/**
		 * Builds three titled radio groups under a Defaults button, with OK, Cancel and Help at
		 * the bottom right; OK is the default button.
		 */
		DefaultConnectOptionsDlg(Dialog owner) {
			super(owner, true);
			Insets insets = new Insets(0, 20, 0, 0);

			okButton = new CommonImageButton(vrts.LocalizedConstants.BT_OK);
			cancelButton = new CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
			cbReset = new CommonImageButton(LocalizedConstants.BT_Defaults);
			cbHelp = new CommonImageButton(vrts.LocalizedConstants.BT_Help);
			okButton.addActionListener(this);
			cancelButton.addActionListener(this);
			cbReset.addActionListener(this);
			cbHelp.addActionListener(this);

			rbAuto = new CommonRadioButton(LocalizedConstants.BT_Automatic, true);
			rbVnetd = new CommonRadioButton(LocalizedConstants.BT_Vnetd_Only);
			rbDaemon= new CommonRadioButton(LocalizedConstants.BT_Daemon_Port_Only);
			rbUseReserved = new CommonRadioButton(LocalizedConstants.BT_Use_ReservePorts);
			rbUseNonReserved = new CommonRadioButton(LocalizedConstants.BT_Use_NonReservePorts);
			rbRandomPort = new CommonRadioButton(LocalizedConstants.BT_Random_Port);
			rbVNETDPort = new CommonRadioButton(LocalizedConstants.BT_VNETD_Port);
			rbHidden1 = new CommonRadioButton();
			rbHidden2 = new CommonRadioButton();
			rbHidden3 = new CommonRadioButton();
			rbHidden1.setVisible(false);
			rbHidden2.setVisible(false);
			rbHidden3.setVisible(false);

			ButtonGroup bpcdGroup1 = new ButtonGroup();
			bpcdGroup1.add(rbAuto);
			bpcdGroup1.add(rbVnetd);
			bpcdGroup1.add(rbDaemon);
			bpcdGroup1.add(rbHidden3);

			ButtonGroup bpcdGroup2 = new ButtonGroup();
			bpcdGroup2.add(rbUseReserved);
			bpcdGroup2.add(rbUseNonReserved);
			bpcdGroup2.add(rbHidden2);

			ButtonGroup bpcdGroup3 = new ButtonGroup();
			bpcdGroup3.add(rbRandomPort);
			bpcdGroup3.add(rbVNETDPort);
			bpcdGroup3.add(rbHidden1);

			jpAttrs =  new JPanel(new GridBagLayout());
			GUIHelper.addTo(jpAttrs, cbReset, 1,0, 1,1, 0,0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 250, 0, 0), 0, 0);

			jpConnectBack_Options = new JPanel(new GridBagLayout());
			jpConnectBack_Options.setBorder(new TitledBorder(LocalizedConstants.SS_Bpcd_Connect_Back));
			jpConnectBack_Options.setPreferredSize(new Dimension(200, 75));
			GUIHelper.addTo(jpConnectBack_Options, rbRandomPort, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0);
			GUIHelper.addTo(jpConnectBack_Options, rbVNETDPort, 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0);
			GUIHelper.addTo(jpAttrs, jpConnectBack_Options, 0, 1, 6, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 27, 0);

			jpPorts = new JPanel(new GridBagLayout());
			jpPorts.setBorder(new TitledBorder(LocalizedConstants.LB_Ports));
			jpPorts.setPreferredSize(new Dimension(200, 75));
			GUIHelper.addTo(jpPorts, rbUseReserved, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0);
			GUIHelper.addTo(jpPorts, rbUseNonReserved, 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0);
			GUIHelper.addTo(jpAttrs, jpPorts, 0, 2, 6, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 27, 0);

			jpDaemon = new JPanel(new GridBagLayout());
			jpDaemon.setBorder(new TitledBorder(LocalizedConstants.SS_Daemon_Connection_Port));
			jpDaemon.setPreferredSize(new Dimension(200, 120));
			GUIHelper.addTo(jpDaemon, rbAuto, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0);
			GUIHelper.addTo(jpDaemon, rbVnetd, 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0);
			GUIHelper.addTo(jpDaemon, rbDaemon, 0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0);
			GUIHelper.addTo(jpAttrs, jpDaemon, 0, 3, 6, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 15, 0);

			JPanel temp = new JPanel(new GridLayout(1, 3));
			temp.add(okButton);
			temp.add(cancelButton);
			temp.add(cbHelp);

			jpButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			jpButtons.add(temp);

			setLayout(new BorderLayout());
			add(jpAttrs, BorderLayout.CENTER);
			add(jpButtons, BorderLayout.SOUTH);

			// Closing the window behaves exactly like pressing Cancel, so nothing is saved.
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent evt) {
					cancelButton.doClick();
				}
			});

			getRootPane().setDefaultButton(okButton);
			cancelButton.setDefaultCapable(false);
			cbReset.setDefaultCapable(false);

			setResizable(false);

			// Scales the width by 1.1 and keeps width/height at the original ratio divided by 1.1,
			// which scales the height by 1.21; for example 400x300 becomes 440x363.
			Dimension size = getPreferredSize();
			double ratio = size.getWidth() / (size.getHeight() * 1.1);
			double width = size.getWidth() * 1.1;
			double height = width / ratio;
			size.setSize((int) width, (int) height);
			setSize(size);

			setLocationRelativeTo(owner);
			setTitle(LocalizedConstants.LB_Default_Connect_Options);
		}

		public void actionPerformed(ActionEvent event) {
			Object obj=event.getSource ();
			if (obj == okButton) {
				okButtonClicked();
			} else if (obj == cancelButton) {
				setVisible(false);
			} else if (obj == cbReset) {
				defaultClicked();
			} else if (obj == cbHelp) {
				Util.showHelpTopic ("Main", "ServerPropFirewall", Util.getWindow(this));
			}
		}

		/**
		 * The radio buttons are reloaded from the stored defaults each time the dialog is shown,
		 * so changes left after a Cancel are discarded.
		 */
		public void setVisible(boolean flag) {
			if(flag) 
			{
				refreshDefaultConnectOptionsPanel();
				super.setVisible(true);
			}
			else super.setVisible(false);
		}

		/**
		 * Copies the chosen radio labels into the main panel's three default fields;
		 * getAppropriateString also stores them in the outer label fields.
		 */
		public void showDefaultConnectOptions()
		{
			setDefaultConnectOptions(tfDefaultPorts, getAppropriateString(posConnNonPrivileged));
			setDefaultConnectOptions(tfDefaultBPCD, getAppropriateString(posConnVnetExtra));
			setDefaultConnectOptions(tfDefaultDaemonPort, getAppropriateString(posDaemonConnectPort));
		}

		/**
		 * Visibility is set first, so only the groups that remain shown are loaded from the agreed
		 * defaults.
		 */
		private void refreshDefaultConnectOptionsPanel() {
			enableFields();
			String value;
			if(jpPorts.isVisible())
			{
				value = getDefaultAttributeIfSame(posConnNonPrivileged);
				setPrivilegePorts(value);
			}
			if(jpConnectBack_Options.isVisible())
			{
				value = getDefaultAttributeIfSame(posConnVnetExtra);
				setConnectBackOptions(value);
			}
			if(jpDaemon.isVisible())
			{
				value = getDefaultAttributeIfSame(posDaemonConnectPort);
				setDaemonConnectionPort(value);
			}
		}

		/**
		 * Host type 3 hides the connect-back and port groups, and the daemon group is shown only
		 * when the lowest release number among all hosts is at least 451000.
		 */
		private void enableFields()
		{
			boolean flag = hpd.getHostType() != 3;

			jpConnectBack_Options.setVisible(flag);
			jpPorts.setVisible(flag);
			flag = pm.getMinReleaseNumberOfAllHosts() >= 451000;
			jpDaemon.setVisible(flag);
		}


		/**
		 * A blank choice (a hidden button selected) keeps each server's own value. A server with
		 * no default entry gets one only when all three choices are set. Each server's property is
		 * written at once rather than waiting for updateChangedProperties.
		 */
		private void okButtonClicked()
		{
			String serverName;
			StringBuffer buf = new StringBuffer();
			DefaultOptionsEntry entry;
			String localPort = getPrivilegePorts();
			String bpcdConnectBack = getConnectBackOptions();
			String daemonPort = getDaemonConnectionPort();

			Enumeration enumeration = pm.getHostNamesEnum();
			while(enumeration.hasMoreElements())
			{
				serverName = ((String)enumeration.nextElement()).trim();
				entry = (DefaultOptionsEntry)hostDefaultOptions.get(serverName);
				if(entry == null)
				{
					if(Util.isBlank(localPort) || Util.isBlank(bpcdConnectBack) || Util.isBlank(daemonPort))
						continue;
					entry = new DefaultOptionsEntry();
					entry.serverName = serverName;
				}

				if(!Util.isBlank(localPort))
					entry.dOption1 = localPort;
				if(!Util.isBlank(bpcdConnectBack))
					entry.dOption2 = bpcdConnectBack;
				if(!Util.isBlank(daemonPort))
					entry.dOption3 = daemonPort;

				hostDefaultOptions.put(serverName, entry);
				saveDefaultOptions(entry);
			}

			showDefaultConnectOptions();
			setVisible(false);
		}

		/**
		 * Writes the three values space-separated under "server.DEFAULT_CONNECT_OPTIONS", which
		 * fillDefaultEntryTable parses back as a single triple.
		 */
		private void saveDefaultOptions(DefaultOptionsEntry dEntry)
		{
			StringBuffer buf = new StringBuffer();

			if(dEntry!= null)
			{
				buf = buf.append(dEntry.dOption1).append(" ").append(dEntry.dOption2).append(" ").append(dEntry.dOption3);
				pm.setProperty(dEntry.serverName + "." + "DEFAULT_CONNECT_OPTIONS", buf.toString());
			}
		}

		/**
		 * Changes only the radio selection; nothing is stored until OK is pressed.
		 */
		private void defaultClicked() {
			rbVNETDPort.setSelected(true);
			rbUseReserved.setSelected(true);
			rbAuto.setSelected(true);
		}

		/**
		 * Returns the label of the selected radio in the requested group, or "" when the hidden
		 * one is selected, and records it in the matching outer label field.
		 */
		private String getAppropriateString(int posNum)
		{
			String strLabel="";
			switch(posNum)
			{
				case posConnNonPrivileged:
				{
					if(rbUseReserved.isSelected())
						strLabel = LocalizedConstants.LB_Use_ReservePorts;
					else if (rbUseNonReserved.isSelected())
						strLabel = LocalizedConstants.LB_Use_NonReservePorts;
					labelConnNonPrivileged = strLabel;
					break;
				}
				case posConnVnetExtra:
				{
					if(rbRandomPort.isSelected())
						strLabel = LocalizedConstants.LB_Random_Port;
					else if (rbVNETDPort.isSelected())
						strLabel = LocalizedConstants.LB_VNETD_Port;
					labelConnectVnetExtra = strLabel;
					break;
				}
				case posDaemonConnectPort:
				{
					if(rbAuto.isSelected())
						strLabel = LocalizedConstants.LB_Automatic;
					else if (rbVnetd.isSelected())
						strLabel = LocalizedConstants.LB_Vnetd_Only;
					else if (rbDaemon.isSelected())
						strLabel = LocalizedConstants.LB_Daemon_Port_Only;
					labelDaemonPort = strLabel;
					break;
				}
			}
			return strLabel;
		}

		/**
		 * Uses the same codes as getDCOString: null selects the hidden button, "0" Automatic, "1"
		 * vnetd only, "2" daemon port only; any other value leaves the current selection.
		 */
		private void setDaemonConnectionPort(String option)
		{
			if(option == null)
				rbHidden3.setSelected(true);
			else if(option.equals("0"))
				rbAuto.setSelected(true);
			else if (option.equals("1"))
				rbVnetd.setSelected(true);
			else if (option.equals("2"))
				rbDaemon.setSelected(true);

			return;
		}

		/**
		 * Inverse of setDaemonConnectionPort; "" when the hidden button is selected, which
		 * okButtonClicked treats as no change.
		 */
		private String getDaemonConnectionPort()
		{
			String value = "";
			if(rbAuto.isSelected())
				value = "0";
			else if (rbVnetd.isSelected())
				value = "1";
			else if(rbDaemon.isSelected())
				value = "2";

			return value;
		}

		/**
		 * null selects the hidden button, "0" reserved ports and "1" non-reserved ports; other
		 * values leave the selection as it was.
		 */
		private void setPrivilegePorts(String option)
		{
			if(option == null)
				rbHidden2.setSelected(true);
			else if(option.equals("0"))
				rbUseReserved.setSelected(true);
			else if (option.equals("1"))
				rbUseNonReserved.setSelected(true);

			return;
		}

		/**
		 * Gives "0" or "1" for the visible choices and "" when the hidden button is selected.
		 */
		private String getPrivilegePorts()
		{
			String value="";
			if(rbUseReserved.isSelected())
				value = "0";
			else if (rbUseNonReserved.isSelected())
				value = "1";

			return value;
		}

		/**
		 * null selects the hidden button, "0" random port and "1" vnetd port; other values leave
		 * the selection as it was.
		 */
		private void setConnectBackOptions(String option)
		{
			if(option == null)
				rbHidden1.setSelected(true);
			else if(option.equals("0"))
				rbRandomPort.setSelected(true);
			else if (option.equals("1"))
				rbVNETDPort.setSelected(true);

			return;
		}

		/**
		 * Gives "0" or "1" for the visible choices and "" when the hidden button is selected,
		 * which leaves each server's stored value in place.
		 */
		private String getConnectBackOptions()
		{
			String value = "";
			if(rbRandomPort.isSelected())
				value = "0";
			else if (rbVNETDPort.isSelected())
				value = "1";

			return value;

		}



	}
}
