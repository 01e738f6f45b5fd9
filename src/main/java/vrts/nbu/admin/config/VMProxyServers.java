package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;

/**
 * Config node that edits the VM_PROXY_SERVER property of the first host, which holds a
 * tab-separated list of server names.
 */
public class VMProxyServers extends ConfigObject implements
	ListSelectionListener {

    /**
     * Constructor
     * 
     */
    VMProxyServers(HPD hpd) {
	super(hpd);
    }

    /**
     * Get node ID
     * 
     * @return node id
     */
    protected int getNodeID() {
	return 48;
    }

    /**
     * Get string id
     * 
     * @return string
     */
    java.lang.String getDisplayName() {
	return SS_VMProxyServers; // string id
    }

    /**
     * Display property information
     * 
     * @param forceRefresh
     *            true if want to force to refresh data
     */
    protected void refreshPanel(boolean forceRefresh) {
	String masterName = pm.getFirstHostName();
	m_jlProxyServers.setListData(m_proxyModelVector);

	m_jlProxyServers.setSelectedIndex(0);
	String hostName = masterName + ".";

	String propertyName = "";
	// The model is rebuilt from the property only when a refresh is forced or the list had focus;
	// otherwise the list keeps its entries.
	if (forceRefresh || lastFocus == m_jlProxyServers) {
	    m_proxyModelVector.clear();
	    propertyName = hostName + "VM_PROXY_SERVER";
	    // Entries are tab-separated. StringTokenizer skips empty tokens, so an empty value or
	    // repeated tabs add no entries.
	    StringTokenizer st = new StringTokenizer(pm.getProperty(propertyName), "\t");
	    while (st.hasMoreTokens()) {
		ListTableEntry lte = null;
		lte = new ListTableEntry(st.nextToken());
		// Do not display same listtable entry names
		if (isPresent(m_proxyModelVector, lte) == -1) {
		    // Only the first occurrence of a name is kept, and the property's order is preserved.
		    m_proxyModelVector.addElement(lte);
		}
	    }

	    // Set list control selection to first item
	    valueChanged(new ListSelectionEvent(m_jlProxyServers, 0, 0, false));
	}
	// setListData(Vector) gives the list a model that reads this vector without change events, so
	// it is re-set after every change to the vector.
	m_jlProxyServers.setListData(m_proxyModelVector);
	// JList ignores an index past the end, so an empty list ends up with no selection.
	m_jlProxyServers.setSelectedIndex(0);

    } // refreshPanel

    /**
     * Returns the index of the first element equal to o, or -1. Elements are cast to o's type, so
     * the vector must hold only that type.
     */
    private int isPresent(Vector v, Object o) {
	int idx = 0;
	Enumeration e = v.elements();
	while (e.hasMoreElements()) {
	    if (o instanceof ListTableEntry) {
		ListTableEntry l1 = (ListTableEntry) o;
		ListTableEntry l2 = (ListTableEntry) e.nextElement();
		if (l1.equals(l2)) {
		    return idx;
		}
	    } else if (o instanceof String) {
		String s1 = (String) o;
		String s2 = (String) e.nextElement();
		if (s1.equals(s2)) {
		    return idx;
		}
	    }
	    idx++;
	}
	return -1;
    }

    /**
     * ListSelectionListener routine
     * 
     * @param e
     *            ListSelectionEvent
     */
    public void valueChanged(ListSelectionEvent e) {
	// Only a finished selection change updates the button, not each intermediate step.
	if (e.getValueIsAdjusting()) {
	    return;
	}

	if (e.getSource() == m_jlProxyServers) {
	    int sel = m_jlProxyServers.getSelectedIndex();
	    // -1 means nothing is selected. The size check covers an index left over after the vector
	    // shrank.
	    if ((sel == -1) || (sel >= m_proxyModelVector.size())) {
		m_cbRemove.setEnabled(false);
	    } else { // item selected
		m_cbRemove.setEnabled(true);
	    }
	}
    }// valueChanged

    /**
     * Update changed properties for this node
     */
    String updateChangedProperties() {
	String hostname = pm.getFirstHostName();
	String prc = hostname.trim() + ".";

	StringBuffer sbuf = new StringBuffer("");

	sbuf.setLength(0);
	// Joins names with tabs and no trailing separator, e.g. "a" and "b" give "a\tb". An empty list
	// writes "".
	for (int l1 = 0; l1 < m_proxyModelVector.size(); l1++) {
	    if (l1 != 0) {
		sbuf.append("\t");
	    }
	    sbuf.append(((ListTableEntry) m_proxyModelVector.elementAt(l1)).getItemName());
	}

	String p1 = prc + "VM_PROXY_SERVER";
	pm.setProperty(p1, sbuf.toString());

	return null;
    }

    /**
     * Set the image to icon
     * 
     * @return ImageIcon
     */
    ImageIcon getImageIcon() {
	return new ImageIcon(URL_GF_VM_Proxy_Servers);
    }

    /**
     * Get panel to display data
     * 
     * @return JPanel
     */
    protected JPanel getMyDisplayComponent() {
	m_clProxyServer = new CommonLabel(LBc_ProxyServers);
	m_jlProxyServers = new JList();

	// Remove acts on one index, so only one row may be selected.
	m_jlProxyServers.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	m_jlProxyServers.setVisibleRowCount(5);

	m_jlProxyServers.addListSelectionListener(this);
	m_cbAdd = new JVButton(BTe_Add);
	m_cbRemove = new JVButton(BT_Rem1);
	m_cbAdd.addActionListener(this);
	m_cbRemove.addActionListener(this);

	ImageIcon defaultIcon = new ImageIcon(URL_GF_VM_Proxy_Servers);
	ImageIcon selectedIcon = new ImageIcon(URL_GF_VM_Proxy_Servers);
	m_jlProxyServers.setCellRenderer(new ListCtrlCellRenderer(hpd, defaultIcon, selectedIcon));

	JPanel ctrlPanel = new JPanel(new GridLayout(2, 1));
	ctrlPanel.add(m_cbAdd);
	ctrlPanel.add(m_cbRemove);

	JPanel ctrlWrapPanel = new JPanel();
	ctrlWrapPanel.add(ctrlPanel);

	JPanel myPanel = new JPanel(new GridBagLayout());

	Insets listInsets = new Insets(3, 15, 15, 5);
	Insets ctrlInsets = new Insets(0, 5, 5, 5);
	Insets labelInsets = new Insets(10, 15, 0, 5);
	// Wrap the JList control in a scroll pane
	JVScrollPane myListScrollPane = new JVScrollPane(m_jlProxyServers);

	// Create a CompoundBorder 'FocusedLineBorder' and set on scroll frame
	FocusedLineBorder flb = new FocusedLineBorder(myListScrollPane.getBackground(), m_jlProxyServers,
		myListScrollPane);
	// The focus border is drawn outside the scroll pane's own border, which is kept inside it.
	CompoundBorder compBorder = new CompoundBorder(flb, myListScrollPane.getBorder());
	myListScrollPane.setBorder(compBorder);

	GUIHelper.addTo(myPanel, m_clProxyServer, 0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.NONE, labelInsets, 0, 0);
	// Only the list has nonzero weights, so it takes all extra space. The buttons stay in column 1
	// beside it.
	GUIHelper.addTo(myPanel, myListScrollPane, 0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.BOTH, listInsets, 0, 0);
	GUIHelper.addTo(myPanel, ctrlWrapPanel, 1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, ctrlInsets, 0, 0);

	return myPanel;
    } // getMyDisplayComponent

    protected void setBtnsState() {
	// This node never offers a defaults action.
	btn_defaults.setEnabled(false);
    }

    /**
     * Interface for action events.
     * 
     * @param evt
     *            ActionEvent
     */
    public void actionPerformed(ActionEvent evt) {
	Object obj = evt.getSource();
	if (obj == m_cbAdd) {
	    addClicked();
	} else if (obj == m_cbRemove) {
	    removeClicked();
	}
    } // actionPerformed

    private AttentionDialog getErrorMessageDialog(String key) {
	String[] arr_btns = { LocalizedConstants.BT_OK };
	AttentionDialog ad = new AttentionDialog(hpd, key, arr_btns, LocalizedConstants.DG_InvalidEntry);
	AttentionDialog.resizeDialog(ad);
	return ad;
    }

    private void addClicked() {
	InputTextDialog inputDlg = new InputTextDialog(hpd, SS_AddServer, LBc_EnterServerName, true);
	// Names that fail hostname validation are rejected with this message before the dialog
	// returns.
	inputDlg.addValidator(mediaValidator, ERROR_Invalid_Host_name_specified);
	inputDlg.setInputText("");
	inputDlg.setOKButtonLabel(BT_Add);
	inputDlg.setCancelButtonLabel(BT_Close);
	inputDlg.setVisible(true);

	// Result 0 means Add was pressed. The dialog reopens after each add until another result ends
	// the loop.
	while (inputDlg.getResult() == 0) {
	    // Names are trimmed before the duplicate check and storage.
	    ListTableEntry lte = new ListTableEntry(inputDlg.getInputText().trim());
	    // Check if item already exists
	    if (isPresent(m_proxyModelVector, lte) != -1) {
		AttentionDialog errorDlg = getErrorMessageDialog(ERROR_EntryExists);
		errorDlg.setVisible(true);
		if (errorDlg.getSelectedButtonIndex() == 0) {
		    errorDlg.setVisible(false);
		}
	    } else {
		m_proxyModelVector.addElement(lte);
		m_jlProxyServers.setListData(m_proxyModelVector);
		// Selects the entry just appended.
		m_jlProxyServers.setSelectedIndex(m_proxyModelVector.size() - 1);
	    }
	    // Clears the field so the reopened dialog starts empty.
	    inputDlg.setInputText("");
	    inputDlg.setVisible(true);
	}
	inputDlg.dispose();
    }

    /**
     * 
     * Remove clicked event handler
     */
    private void removeClicked() {
	// Find index of item selected... Abort if none selected.
	int sel = m_jlProxyServers.getSelectedIndex();
	if ((sel == -1) || (sel >= m_proxyModelVector.size())) {
	    return;
	}

	// Remove item from model
	m_proxyModelVector.removeElementAt(sel);

	// Remove item from JList
	m_jlProxyServers.setListData(m_proxyModelVector);

	// Highlight item after selected item
	if (m_proxyModelVector.size() >= (sel + 1)) {
	    m_jlProxyServers.setSelectedIndex(sel);
	} else if (m_proxyModelVector.size() > 0) {
	    // item we deleted was last item in list so set selection to item
	    // above
	    m_jlProxyServers.setSelectedIndex(sel - 1);
	}
    } // removeClicked

    // Instance Data

    // Proxy Servers Controls
    private CommonLabel m_clProxyServer;
    private JList m_jlProxyServers;
    private JVButton m_cbAdd;
    private JVButton m_cbRemove;

    /**
     * Backing store for the list: ListTableEntry objects, no duplicates, in display order.
     */
    private Vector m_proxyModelVector = new Vector();
    private HostnameValidator mediaValidator = new HostnameValidator();

} // VMProxyServers
