/*
 * Builds a configuration page with two editable host-name lists and keeps them in step with two
 * properties of the first host, NDMP_CLIENT and DISK_CLIENT, each stored as names separated by
 * tabs. refreshPanel splits each property into ListTableEntry items in a new DefaultListModel and
 * skips duplicates. updateChangedProperties joins the models back with tabs. The Add and Remove
 * buttons change the models directly through one shared AddRemoveListener, while
 * ClientListSelectionListener enables each Remove button only when its list has a valid selection.
 * getMyDisplayComponent has to run before refreshPanel, because refreshPanel uses the lists and
 * the listener it creates.
 */
package vrts.nbu.admin.config;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;

public class CredentialAccess extends ConfigObject {
	private JVList m_jlNdmpClients;
	private JVList m_jlDiskClients;
	private JVButton m_cbNdmpAdd;
	private JVButton m_cbNdmpRemove;
	private JVButton m_cbDiskAdd;
	private JVButton m_cbDiskRemove;

	/**
	 * These models, not the lists, are what updateChangedProperties saves. refreshPanel replaces
	 * them with new instances and then attaches them to the lists again.
	 */
	private DefaultListModel m_ndmpClientModel = new DefaultListModel();
	private DefaultListModel m_diskClientModel = new DefaultListModel();

	/**
	 * One validator is shared by both add dialogs to check each name typed in.
	 */
	private HostnameValidator m_clientValidator = new HostnameValidator();

	/**
	 * Created in getMyDisplayComponent and also called directly by refreshPanel, so the panel must
	 * be built before any refresh.
	 */
	private ClientListSelectionListener clientListener;

	public CredentialAccess(HPD par) {
		super(par);
	}

	protected JPanel getMyDisplayComponent() {
		int row = 0;
		JPanel mainpanel = new JPanel(new GridBagLayout());
		// The listener has to exist before the two lists register it below.
		clientListener = new ClientListSelectionListener();

		CommonLabel ndmpClients = new CommonLabel(LB_NDMP_Clients);
		CommonLabel diskClients = new CommonLabel(LB_Disk_Clients);

		// Create the JVLists
		m_jlNdmpClients = new JVList();
		ndmpClients.setLabelFor(m_jlNdmpClients);
		// With single selection, each Remove click acts on exactly one index, and the remove
		// handlers rely on that.
		m_jlNdmpClients.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_jlNdmpClients.setVisibleRowCount(8);
		m_jlNdmpClients.addListSelectionListener(clientListener);
		JVScrollPane spNdmpClients = new JVScrollPane(m_jlNdmpClients);
		spNdmpClients.setPreferredSize(new java.awt.Dimension(200, 120));

		m_jlDiskClients = new JVList();
		diskClients.setLabelFor(m_jlDiskClients);
		m_jlDiskClients.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_jlDiskClients.setVisibleRowCount(8);
		m_jlDiskClients.addListSelectionListener(clientListener);
		JVScrollPane spDiskClients = new JVScrollPane(m_jlDiskClients);
		spDiskClients.setPreferredSize(new java.awt.Dimension(200, 120));

		// Create the Add/Remove buttons
		m_cbNdmpAdd = new JVButton(BT_Add);
		m_cbNdmpRemove = new JVButton(BT_Remove);

		JPanel buttonpanel = new JPanel(new GridLayout(2, 1));
		buttonpanel.add(m_cbNdmpAdd);
		buttonpanel.add(m_cbNdmpRemove);

		m_cbDiskAdd = new JVButton(BT_Add1);
		m_cbDiskRemove = new JVButton(BT_Remove1);

		JPanel buttonpanel2 = new JPanel(new GridLayout(2, 1));
		buttonpanel2.add(m_cbDiskAdd);
		buttonpanel2.add(m_cbDiskRemove);

		// Add the listeners to the cb's.
		AddRemoveListener arl = new AddRemoveListener();
		m_cbNdmpAdd.addActionListener(arl);
		m_cbNdmpRemove.addActionListener(arl);
		m_cbDiskAdd.addActionListener(arl);
		m_cbDiskRemove.addActionListener(arl);

		// The same icon is passed for both renderer icons, so every row uses one image.
		m_jlNdmpClients.setCellRenderer(new ListCtrlCellRenderer(hpd, new ImageIcon(URL_GF_CredentialAccess),
				new ImageIcon(URL_GF_CredentialAccess)));

		m_jlDiskClients.setCellRenderer(new ListCtrlCellRenderer(hpd, new ImageIcon(URL_GF_CredentialAccess),
				new ImageIcon(URL_GF_CredentialAccess)));

		// Create the panels that contain the CB's and label their listboxes.
		JPanel ndmpclientpanel = new JPanel(new GridBagLayout());
		// Each client panel has the label in row 0. Row 1 holds the scroll pane, which takes the
		// horizontal weight of 1.0, with the Add/Remove column to its right.
		int r = 0;
		GUIHelper.addTo(ndmpclientpanel, ndmpClients, 0, r, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 0, 5), 0.0, 0.0);
		r++;
		GUIHelper.addTo(ndmpclientpanel, spNdmpClients, 0, r, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 10, 5), 1.0, 0.0);
		GUIHelper.addTo(ndmpclientpanel, buttonpanel, 1, r, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0.0, 0.0);

		JPanel diskclientpanel = new JPanel(new GridBagLayout());
		r = 0;
		GUIHelper.addTo(diskclientpanel, diskClients, 0, r, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 0, 5), 0.0, 0.0);
		r++;
		GUIHelper.addTo(diskclientpanel, spDiskClients, 0, r, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 10, 5), 1.0, 0.0);
		GUIHelper.addTo(diskclientpanel, buttonpanel2, 1, r, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0.0, 0.0);

		// Add the client panels to the main panel.
		row = 0;
		int col = 0;
		// The two client panels stack in one column, with a 60-pixel inset above the first and a
		// 120-pixel inset below the second.
		GUIHelper.addTo(mainpanel, ndmpclientpanel, col, row, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(60, 10, 10, 10), 1.0, 1.0);
		row++;
		GUIHelper.addTo(mainpanel, diskclientpanel, col, row, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 10, 120, 10), 1.0, 1.0);

		return mainpanel;
	}

	protected int getNodeID() {
		return 49;
	}

	String getDisplayName() {
		return SS_CredentialAccess;
	}

	protected void setBtnsState() {
		// This page offers no restore-defaults action, so the shared defaults button is kept
		// disabled.
		btn_defaults.setEnabled(false);
	}

	/**
	 * With refreshAll, both lists are rebuilt from the properties. Otherwise only the list held in
	 * lastFocus is rebuilt and the other keeps its current model. In both cases each list has its
	 * model set again and row 0 selected.
	 */
	protected void refreshPanel(boolean refreshAll) {
		ListTableEntry lte;
		StringTokenizer st;

		String master = pm.getFirstHostName();
		// Per-host keys are the host name, a dot and the property name; for a host named alpha the
		// key is alpha.NDMP_CLIENT.
		String M = master + ".";

		// Refresh the NDMP Client List
		if (refreshAll || lastFocus == m_jlNdmpClients) {
			// Initialize the client list model.
			m_ndmpClientModel = new DefaultListModel();
			// For a value of a, tab, b, tab, a, the loop yields the entries a and b, because
			// isPresent skips any entry equal to one already added.
			st = new StringTokenizer(pm.getProperty(M + "NDMP_CLIENT"), "\t");
			while (st.hasMoreTokens()) {
				lte = new ListTableEntry(st.nextToken());
				if (!isPresent(m_ndmpClientModel, lte)) {
					m_ndmpClientModel.addElement(lte);
				}
			}
			// Calls the selection listener by hand, with this list as the source, so the enabled
			// state of the Remove button is worked out again for the rebuilt list.
			clientListener.valueChanged(new ListSelectionEvent(m_jlNdmpClients, 0, 0, false));
		}
		m_jlNdmpClients.setModel(m_ndmpClientModel);
		m_jlNdmpClients.setSelectedIndex(0);

		// Refresh the DISK Client List
		if (refreshAll || lastFocus == m_jlDiskClients) {
			// Initialize the client list model.
			m_diskClientModel = new DefaultListModel();
			st = new StringTokenizer(pm.getProperty(M + "DISK_CLIENT"), "\t");
			while (st.hasMoreTokens()) {
				lte = new ListTableEntry(st.nextToken());
				if (!isPresent(m_diskClientModel, lte)) {
					m_diskClientModel.addElement(lte);
				}

			}
			clientListener.valueChanged(new ListSelectionEvent(m_jlDiskClients, 0, 0, false));
		}
		m_jlDiskClients.setModel(m_diskClientModel);
		m_jlDiskClients.setSelectedIndex(0);
	}

	/**
	 * Unlike refreshPanel, the host name is trimmed here. The tab goes only between names: an
	 * empty list stores an empty string, and a single name stores just that name. The method
	 * always returns null.
	 */
	String updateChangedProperties() {
		String master = pm.getFirstHostName();
		String M = master.trim() + ".";
		StringBuffer sb = new StringBuffer("");// Temp var

		// NDMP Clients
		sb.setLength(0);
		for (int i = 0; i < m_ndmpClientModel.size(); i++) {
			if (i != 0)
				sb.append("\t");
			// Only the item name of each entry is saved, so the order of the list is the order
			// stored.
			sb.append(((ListTableEntry) m_ndmpClientModel.elementAt(i)).getItemName());
		}
		pm.setProperty(M + "NDMP_CLIENT", sb.toString());

		// Disk Clients
		sb.setLength(0);
		for (int i = 0; i < m_diskClientModel.size(); i++) {
			if (i != 0)
				sb.append("\t");
			sb.append(((ListTableEntry) m_diskClientModel.elementAt(i)).getItemName());
		}
		pm.setProperty(M + "DISK_CLIENT", sb.toString());

		return null;
	}

	ImageIcon getImageIcon() {
		return new ImageIcon(URL_GF_CredentialAccess);
	} // getImageIcon

	/**
	 * Keeps the dialog in a loop so several clients can be added in one go. Each time the result
	 * is 0, the trimmed name is added and selected unless it is already listed, the field is
	 * cleared and the dialog shows again. Any other result ends the loop and disposes the dialog.
	 */
	private void addNDMPClicked() {
		// Add client
		InputTextDialog itd = new InputTextDialog(hpd, SS_AddNDMPClient, LBc_Enter_Client_Name, true);
		// The validator is attached together with the invalid-host-name message, so the dialog
		// carries its own name check.
		itd.addValidator(m_clientValidator, ERROR_Invalid_Host_name_specified);
		itd.setInputText("");
		itd.setOKButtonLabel(BT_Add);
		itd.setCancelButtonLabel(BT_Close);
		itd.setVisible(true);

		while (itd.getResult() == 0) {
			ListTableEntry lte = new ListTableEntry(itd.getInputText().trim());
			// A duplicate shows an error and leaves the list unchanged, but the loop still reopens
			// the dialog for another try.
			if (isPresent(m_ndmpClientModel, lte)) {
				AttentionDialog.showMessageDialog(hpd, ERROR_EntryExists, DG_InvalidEntry, JOptionPane.ERROR_MESSAGE);
			} else {
				m_ndmpClientModel.addElement(lte);
				m_jlNdmpClients.setModel(m_ndmpClientModel);
				m_jlNdmpClients.setSelectedIndex(m_ndmpClientModel.size() - 1);
			}
			itd.setInputText("");
			itd.setVisible(true);
		} // End while

		itd.dispose();
	}

	/**
	 * After the delete, the selection stays at the same index, which now holds the next row, or
	 * moves back one if the last row was removed. For example, removing index 2 of 3 rows leaves 2
	 * rows with index 1 selected. An emptied list is left with no selection.
	 */
	private void removeNDMPClicked() {
		int sel = m_jlNdmpClients.getSelectedIndex();
		// The size check stops removeElementAt from being given an index outside the current
		// model.
		if (sel != -1 && sel < m_ndmpClientModel.size()) {
			m_ndmpClientModel.removeElementAt(sel);
			m_jlNdmpClients.setModel(m_ndmpClientModel);
			if (m_ndmpClientModel.size() >= sel + 1) {
				m_jlNdmpClients.setSelectedIndex(sel);
			} else if (m_ndmpClientModel.size() > 0) {
				m_jlNdmpClients.setSelectedIndex(sel - 1);
			}
		}
	}

	/**
	 * Works like addNDMPClicked but adds to the disk client model and list.
	 */
	private void addDiskClicked() {
		// Add client
		InputTextDialog itd = new InputTextDialog(hpd, SS_AddDiskClient, LBc_Enter_Client_Name, true);
		itd.addValidator(m_clientValidator, ERROR_Invalid_Host_name_specified);
		itd.setInputText("");
		itd.setOKButtonLabel(BT_Add);
		itd.setCancelButtonLabel(BT_Close);
		itd.setVisible(true);

		while (itd.getResult() == 0) {
			ListTableEntry lte = new ListTableEntry(itd.getInputText().trim());
			if (isPresent(m_diskClientModel, lte)) {
				AttentionDialog.showMessageDialog(hpd, ERROR_EntryExists, DG_InvalidEntry, JOptionPane.ERROR_MESSAGE);
			} else {
				m_diskClientModel.addElement(lte);
				m_jlDiskClients.setModel(m_diskClientModel);
				m_jlDiskClients.setSelectedIndex(m_diskClientModel.size() - 1);
			}
			itd.setInputText("");
			itd.setVisible(true);
		} // End while

		itd.dispose();
	}

	/**
	 * Works like removeNDMPClicked, with the same rule for picking the next selection, applied to
	 * the disk client list.
	 */
	private void removeDiskClicked() {
		int sel = m_jlDiskClients.getSelectedIndex();
		if (sel != -1 && sel < m_diskClientModel.size()) {
			m_diskClientModel.removeElementAt(sel);
			m_jlDiskClients.setModel(m_diskClientModel);
			if (m_diskClientModel.size() >= sel + 1) {
				m_jlDiskClients.setSelectedIndex(sel);
			} else if (m_diskClientModel.size() > 0) {
				m_jlDiskClients.setSelectedIndex(sel - 1);
			}
		}
	}

	// This method search the given element in the list and returns true if the
	// element is present.
	private boolean isPresent(DefaultListModel temp, Object element) {
		// A linear scan that stops at the first match. An empty model returns false without any
		// comparison. Each caller passes a ListTableEntry, so the first branch is the one that
		// runs.
		boolean result = false;

		Enumeration enmListEntry = temp.elements();
		while (enmListEntry.hasMoreElements()) {
			if (element instanceof ListTableEntry) {
				// The cast relies on the model holding only ListTableEntry items, which is true
				// because only refreshPanel and the add handlers fill these models.
				if (((ListTableEntry) element).equals((ListTableEntry) enmListEntry.nextElement())) {
					result = true;
					break;
				}
			} else if (element instanceof String) {
				if (((String) element).equals((String) enmListEntry.nextElement())) {
					result = true;
					break;
				}
			}
		}

		return result;
	}

	// ///////////////////////////////////////////////////////////////////////////
	class ClientListSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			// Events sent while the selection is still changing are ignored, so the button state
			// is set once for the final selection.
			if (e.getValueIsAdjusting()) {
				return;
			}
			int indx;

			if (e.getSource() == m_jlNdmpClients) {
				indx = m_jlNdmpClients.getSelectedIndex();

				// Remove is enabled only for an index inside the current model; -1 means nothing
				// is selected.
				if (indx == -1 || indx >= m_ndmpClientModel.size()) {
					m_cbNdmpRemove.setEnabled(false);
				} else {
					m_cbNdmpRemove.setEnabled(true);
				}
			} else if (e.getSource() == m_jlDiskClients) {
				indx = m_jlDiskClients.getSelectedIndex();

				if (indx == -1 || indx >= m_diskClientModel.size()) {
					m_cbDiskRemove.setEnabled(false);
				} else {
					m_cbDiskRemove.setEnabled(true);
				}
			}

		}
	} // End ClientListSelectionListener

	// ///////////////////////////////////////////////////////////////////////////
	private class AddRemoveListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Separate if statements are used, but each source matches only one button, so a click
			// runs just that button's handler.
			if (e.getSource() == m_cbNdmpAdd) {
				addNDMPClicked();
			}
			if (e.getSource() == m_cbDiskAdd) {
				addDiskClicked();
			}
			if (e.getSource() == m_cbNdmpRemove) {
				removeNDMPClicked();
			}
			if (e.getSource() == m_cbDiskRemove) {
				removeDiskClicked();
			}
		}
	} // End AddRemoveListener

} // End CredentialAccess
