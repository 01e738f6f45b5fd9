/*
 * Lets the user edit a list of host entries in a dialog, in a server or client mode chosen at
 * construction. The constructor builds an upper panel (name field, Add, host list, Remove) and a
 * lower panel (OK, Cancel, Help), and wires all five buttons to one SymAction that acts on the
 * event source. Typed names are split, validated and wrapped as Client objects in hosts_, which
 * backs the JList, while rejected names go back into the field. After the dialog is hidden the
 * caller reads isOk() and getHosts(), where Cancel has swapped in the untouched copy taken at
 * construction.
 */
package vrts.nbu.client.JBP;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.bar.dto.Client;

/**
 * Implements ListSelectionListener so that the selection in the host list decides whether Remove
 * is enabled.
 */
public class EditHostListDialog
    extends CommonDialog
    implements ListSelectionListener, LocalizedConstants {

    private CommonLabel                 hostListLB_, hostNamesLB_;
    private CommonTextField             hostNamesTF_;
    private JVButton                    addBTN_, removeBTN_, okBTN_, cancelBTN_, helpBTN_;

    /**
     * Working list shown by list_ and returned by getHosts; every element must be a Client,
     * because the renderer and valueChanged cast elements to Client.
     */
    private Vector                      hosts_         = null;
    /**
     * Separate copy of the constructor's vector that Cancel restores, so edits made before Cancel
     * are dropped.
     */
    private Vector                      originalHosts_ = null;

    private JList                       list_;
    private JVScrollPane                listScrollPane_;

    private java.awt.Frame              parent_        = null;

    /**
     * True for the server list: it picks the title, labels and help topic, adds the isValidHost
     * check and turns off the %20 space handling used for clients.
     */
    private boolean                     editingServers_;

    /**
     * Starts true and is cleared only by Cancel; isOk() reports it.
     */
    private boolean                     isOk_          = true;

    /**
     * Both vectors are new copies of the caller's vector, so edits in the dialog do not change the
     * vector passed in, though they share its elements.
     */
    public EditHostListDialog(java.awt.Frame parent, Vector hosts, boolean editingServers) {

        super(parent, true);
        parent_ = parent;

        hosts_ = new Vector(hosts);

        originalHosts_ = new Vector(hosts);

        editingServers_ = editingServers;

        String title = null;

        if (editingServers_) {
            title = LAB_SERVERS;
        } else {
            title = LAB_CLIENTS;
        }

        setTitle(title);

        setSize(400, 300);

        setLayout(new GridLayout(2, 1));

        // prepare top (add , delete ) panel
        JPanel topPanel = createTopPanel(editingServers_);

        // prepare bottom (OK , Cancel, Help) panel
        JPanel bottomPanel = createBottomPanel();

        GridBagLayout gbl = new GridBagLayout();

        // The dialog uses a single-column GridBagLayout: the top panel in row 0 takes all extra
        // vertical space (weighty 1) and the button row in row 1 stays at its preferred height,
        // anchored bottom-right.
        setLayout(gbl);

        GridBagConstraints cn = new GridBagConstraints();

        cn.gridx = 0;
        cn.gridy = 0;
        cn.anchor = GridBagConstraints.NORTHWEST;
        cn.fill = GridBagConstraints.NONE;
        cn.weighty = 1.0;
        cn.insets = new Insets(10, 10, 10, 10);

        gbl.setConstraints(topPanel, cn);
        add(topPanel);

        GridBagConstraints cn2 = new GridBagConstraints();

        cn2.gridx = 0;
        cn2.gridy = 1;
        cn2.anchor = GridBagConstraints.SOUTHEAST;
        cn2.fill = GridBagConstraints.NONE;
        cn2.weighty = 0.0;
        cn2.insets = new Insets(10, 10, 10, 10);

        gbl.setConstraints(bottomPanel, cn2);
        add(bottomPanel);

        // register ourself as window listener to trap events
        addWindowListener(new SymWindow());

        // register for buttons
        SymAction symAction = new SymAction();

        // Listeners can only be attached here, after createTopPanel and createBottomPanel have
        // created the buttons; attaching them earlier would dereference null fields.
        okBTN_.addActionListener(symAction);
        cancelBTN_.addActionListener(symAction);
        helpBTN_.addActionListener(symAction);
        addBTN_.addActionListener(symAction);
        removeBTN_.addActionListener(symAction);

        // pack sizes the dialog to the preferred size of the two panels.
        pack();

    }

    /**
     * Builds the upper panel as one GridBag column, rows 0 to 5: names label, names field, Add,
     * list label, host list, Remove. It also assigns the field, buttons and list_ that the
     * constructor and the listeners rely on.
     */
    private JPanel createTopPanel(boolean editingServers) {

        // this is the top panel with (add, remove buttons) of the dialog

        JPanel topPanel = new JPanel();
        GridBagLayout gbl = new GridBagLayout();

        topPanel.setLayout(gbl);

        // host names label

        hostNamesLB_ = new CommonLabel(LABc_HOSTNAMES);

        GridBagConstraints cn = new GridBagConstraints();

        cn.gridx = 0;
        cn.gridy = 0;
        cn.anchor = GridBagConstraints.NORTHWEST;
        cn.fill = GridBagConstraints.NONE;
        cn.insets = new Insets(10, 10, 5, 10);

        gbl.setConstraints(hostNamesLB_, cn);
        topPanel.add(hostNamesLB_);

        // host names text fiels

        hostNamesTF_ = new CommonTextField();

        GridBagConstraints cn2 = new GridBagConstraints();

        cn2.gridx = 0;
        cn2.gridy = 1;
        cn2.anchor = GridBagConstraints.NORTHWEST;
        cn2.fill = GridBagConstraints.HORIZONTAL;
        cn2.weightx = 1D;
        cn2.insets = new Insets(10, 10, 5, 10);

        gbl.setConstraints(hostNamesTF_, cn2);
        topPanel.add(hostNamesTF_);

        // Typing in the field toggles Add and the default button through SymTextListener.
        hostNamesTF_.addTextListener(new SymTextListener());

        // add button
        addBTN_ = new JVButton(LAB_ADD_HOSTNAMES);
        // Add starts disabled because the field starts empty.
        addBTN_.setEnabled(false);

        GridBagConstraints cn3 = new GridBagConstraints();

        cn3.gridx = 0;
        cn3.gridy = 2;
        cn3.anchor = GridBagConstraints.NORTHEAST;
        cn3.fill = GridBagConstraints.NONE;
        cn3.insets = new Insets(5, 10, 5, 10);

        gbl.setConstraints(addBTN_, cn3);
        topPanel.add(addBTN_);

        // current host list label

        String hostListLabel = null;

        if (editingServers) {
            hostListLabel = LAB_SERVER_LISTc;
        } else {
            hostListLabel = LAB_CLIENT_LISTc;
        }

        hostListLB_ = new CommonLabel(hostListLabel);

        GridBagConstraints cn4 = new GridBagConstraints();

        cn4.gridx = 0;
        cn4.gridy = 3;
        cn4.anchor = GridBagConstraints.NORTHWEST;
        cn4.fill = GridBagConstraints.NONE;
        cn4.insets = new Insets(10, 10, 5, 10);

        gbl.setConstraints(hostListLB_, cn4);
        topPanel.add(hostListLB_);

        // list with current hosts names

        list_ = new JList(hosts_);

        list_.setBackground(java.awt.Color.white);

        list_.setVisibleRowCount(10);

        // set the fixcell height to approx the height of the font
        java.awt.Font fnt = list_.getFont();
        int defaultCellHeight = 20;
        try {
            // Cell height follows the font height rounded up to an even number, e.g. 15 becomes 16
            // while 16 stays 16; if the metrics cannot be read, the height stays 20.
            defaultCellHeight = getFontMetrics(fnt).getHeight();

            if (defaultCellHeight % 2 == 1) {
                defaultCellHeight++;
            }
        } catch (Exception ex) {
            //not end of the world, keep the default height
        }
        list_.setFixedCellHeight(defaultCellHeight);

        // Single selection matches Remove and getSelectedHost, which act on one selected entry.
        list_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        list_.setCellRenderer(new MyCellRenderer());

        list_.addListSelectionListener(this);

        listScrollPane_ = new JVScrollPane(list_);

        GridBagConstraints cn5 = new GridBagConstraints();

        cn5.gridx = 0;

        cn5.gridy = 4;

        // ipadx adds 200 pixels to the width the layout gives the scroll pane.
        cn5.ipadx = 200;

        cn5.weightx = 1.0;

        cn5.weighty = 1.0;

        cn5.anchor = GridBagConstraints.NORTHWEST;

        cn5.fill = GridBagConstraints.HORIZONTAL;

        cn5.insets = new Insets(0, 10, 5, 10);

        gbl.setConstraints(listScrollPane_, cn5);

        topPanel.add(listScrollPane_);

        // delete button

        removeBTN_ = new JVButton(LAB_REMOVE_HOSTNAMES);

        // Remove stays disabled until valueChanged sees a user-defined entry selected.
        removeBTN_.setEnabled(false);

        GridBagConstraints cn6 = new GridBagConstraints();

        cn6.gridx = 0;
        cn6.gridy = 5;
        cn6.anchor = GridBagConstraints.NORTHEAST;
        cn6.fill = GridBagConstraints.NONE;
        cn6.insets = new Insets(5, 10, 5, 10);

        gbl.setConstraints(removeBTN_, cn6);
        topPanel.add(removeBTN_);

        return topPanel;
    }

    /**
     * Builds the lower panel with OK, Cancel and Help in columns 0 to 2 of a single row.
     */
    private JPanel createBottomPanel() {

        // this is the bottom panel with (OK, Cancel, Help buttons) of the
        // dialog

        JPanel bottomPanel = new JPanel();
        GridBagLayout gbl = new GridBagLayout();

        bottomPanel.setLayout(gbl);

        // OK button
        okBTN_ = new JVButton(BT_OK);

        GridBagConstraints cn = new GridBagConstraints();

        cn.gridx = 0;
        cn.gridy = 0;
        cn.anchor = GridBagConstraints.SOUTHEAST;
        cn.fill = GridBagConstraints.NONE;
        cn.insets = new Insets(10, 10, 10, 10);

        gbl.setConstraints(okBTN_, cn);
        bottomPanel.add(okBTN_);

        // Cancel button
        cancelBTN_ = new JVButton(BT_Cancel);

        GridBagConstraints cn2 = new GridBagConstraints();

        cn2.gridx = 1;
        cn2.gridy = 0;
        cn2.anchor = GridBagConstraints.SOUTHEAST;
        cn2.fill = GridBagConstraints.NONE;
        cn2.insets = new Insets(10, 10, 10, 10);

        gbl.setConstraints(cancelBTN_, cn2);
        bottomPanel.add(cancelBTN_);

        // Help buton
        helpBTN_ = new JVButton(BT_Help);

        GridBagConstraints cn3 = new GridBagConstraints();

        cn3.gridx = 2;
        cn3.gridy = 0;
        cn3.anchor = GridBagConstraints.SOUTHEAST;
        cn3.fill = GridBagConstraints.NONE;
        cn3.insets = new Insets(10, 10, 10, 10);

        gbl.setConstraints(helpBTN_, cn3);
        bottomPanel.add(helpBTN_);

        return bottomPanel;
    }

    /**
     * Reads the field, splits it on HOSTNAME_SEPARATOR and adds each valid, not yet listed name to
     * hosts_ as a new Client. Blank tokens are skipped; rejected ones are reported in one error
     * dialog and left in the field.
     */
    private void addHostNames() {

        String names = hostNamesTF_.getText();

        if ( !editingServers_) {
            // For clients, spaces are encoded as %20 first so they stay inside a token through
            // tokenizing and trimming; they are turned back into spaces just before the Client is
            // built.
            names = names.replaceAll(" ", "%20");
        }

        // An empty or blank field adds nothing and leaves the list and the field untouched.
        if ((names == null) || (names.trim().length() < 1)) {
            return;
        }

        HostnameValidator validator = new HostnameValidator();
        StringTokenizer st = new StringTokenizer(names, HOSTNAME_SEPARATOR);
        ArrayList invalidHosts = new ArrayList(); //collect invalid hostnames

        while (st.hasMoreTokens()) {
            String name = st.nextToken().trim();
            if (name.length() < 1) {
                continue; // ignore blanks
            }

            // Every name must pass the validator instance; server names must also pass the static
            // isValidHost check.
            if (validator.isValid(name)) {
                // Does it look like a valid host name?
                if (editingServers_) {
                    if ( !HostnameValidator.isValidHost(name)) {
                        invalidHosts.add(name);
                        continue; // go to the next tokenized string
                    }
                }

                // if we get to here then the name looks okay so add it.
                if ( !editingServers_) {
                    name = name.replaceAll("%20", " ");
                }

                Client client = new Client(name, true);

                // Duplicates are judged by Client's equals, so adding a name already listed
                // changes nothing and is not reported.
                if ( !hosts_.contains(client)) {
                    hosts_.addElement(client);
                }

            } else {
                invalidHosts.add(name);
            }
        }

        // Example: with three tokens where only the second is rejected, the first and third are
        // added, the dialog names the second, and the field is left holding only the second.
        if (invalidHosts.size() > 0) {
            showInvalidHostError(invalidHosts);
        }

        // setListData is needed for the list to show the names appended to hosts_.
        list_.setListData(hosts_);
        resetHostTextField(invalidHosts);
    }

    /**
     * Joins the rejected names with two spaces, trims the result and fills it into the
     * ERR_INVALID_HOSTNAME pattern through MessageFormat before showing it in an AttentionDialog.
     */
    private void showInvalidHostError(ArrayList invalidHosts) {
        String hostsStr = hostsToString(invalidHosts, "  "); // double
        // space
        // sep
        String errorMsg = MessageFormat.format(ERR_INVALID_HOSTNAME,
            hostsStr.trim());
        AttentionDialog invalidHostDlg = new AttentionDialog(this, errorMsg,
            null, 425, 125);
        invalidHostDlg.setTitle(INVALID_HOSTNAME_TITLE);
        invalidHostDlg.setVisible(true);
    }

    /**
     * Puts rejected names back into the field joined by HOSTNAME_SEPARATOR, so the corrected text
     * splits the same way on the next Add; with no rejects the field is cleared.
     */
    private void resetHostTextField(ArrayList invalidHosts) {

        String remainingText = "";

        // add invalid hosts back into the text field so they are not lost.

        if (invalidHosts != null && invalidHosts.size() > 0) {
            remainingText = hostsToString(invalidHosts, HOSTNAME_SEPARATOR);
        }

        hostNamesTF_.setText(remainingText);
        hostNamesTF_.requestFocus();
    }

    /**
     * Joins the elements' string forms with sep only between them, e.g. a, b, c with two spaces
     * gives "a  b  c"; a null or empty list gives an empty string.
     */
    private String hostsToString(ArrayList hostnames, String sep) {
        if (hostnames == null) {
            return "";
        }

        StringBuffer ret = new StringBuffer();
        Iterator i = hostnames.iterator();

        if (i.hasNext()) {
            ret.append(i.next());
        }

        while (i.hasNext()) {
            ret.append(sep).append(i.next());
        }

        return ret.toString();
    }


    /**
     * addNotify methods adjusts all the component to insets available from
     * getInsets.
     */
    public void addNotify() {

        // The size is read before super.addNotify, which creates the native peer and makes the
        // real insets available.
        Dimension d = getSize();

        super.addNotify();

        // The flag keeps the adjustment to one pass even if addNotify runs again.
        if (fComponentsAdjusted) {
            return;
        }

        //Adjust components according to the insets
        Insets ins = getInsets();

        // Grows the dialog by the insets, e.g. 400x300 with insets left 4, right 4, top 25, bottom
        // 4 becomes 408x329, then shifts each direct child down and right by the top and left
        // insets.
        setSize(ins.left + ins.right + d.width, ins.top + ins.bottom + d.height);

        Component[] components = getComponents();

        for (int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();

            p.translate(ins.left, ins.top);
            components[i].setLocation(p);
        }

        fComponentsAdjusted = true;

    }

    // Used for addNotify check.
    boolean fComponentsAdjusted = false;

    /**
     * When showing, centres the dialog on its parent's bounds: a parent at x 100 and 800 wide with
     * a 400-wide dialog gives x = 100 + (800 - 400) / 2 = 300, and likewise for y. OK becomes the
     * default button and the names field asks for focus.
     */
    public void setVisible(boolean b) {

        if (b) {
            java.awt.Rectangle rParent = getParent().getBounds();
            java.awt.Rectangle rBounds = getBounds();

            setLocation(rParent.x
                + (rParent.width - rBounds.width) / 2, rParent.y
                    + (rParent.height - rBounds.height) / 2);

            setDefaultButton(okBTN_);

            hostNamesTF_.requestFocus();
        }

        super.setVisible(b);
    }

    class SymWindow
        extends WindowAdapter {

        /**
         * Closing the window only hides the dialog, leaving isOk_ and hosts_ as they are.
         */
        public void windowClosing(WindowEvent e) {

            Object src = e.getSource();

            if (src == EditHostListDialog.this) {
                EditHostListDialog.this.setVisible(false);
            }
        }
    } //SymWindow

    class SymAction
        implements ActionListener {

        /**
         * OK and Cancel both hide the dialog; Cancel also clears isOk_ and points hosts_ back at
         * the snapshot, so getHosts returns the list as it was passed in.
         */
        public void actionPerformed(ActionEvent e) {

            Object src = e.getSource();

            if (src == okBTN_) {
                isOk_ = true;
                setVisible(false);
            } else if (src == cancelBTN_) {
                isOk_ = false;
                hosts_ = originalHosts_;
                setVisible(false);
            } else if (src == helpBTN_) {
                showHelp();
            } else if (src == addBTN_) {
                addHostNames();
            } else if (src == removeBTN_) {
                int index = list_.getSelectedIndex();
                // Index 0 is kept even when Remove is enabled for it.
                if (index == 0) // the first entry is never removed
                {
                    return;
                }
                // Removes by value, the first element equal to the selected entry, then refreshes
                // the list.
                hosts_.removeElement(list_.getSelectedValue());
                list_.setListData(hosts_);
            }

        }
    }

    public Vector getHosts() {
        return hosts_;
    }

    class MyCellRenderer
        extends DefaultListCellRenderer {
        /**
         * Shows each Client by name, wrapped in LAB_CURRENT_FMT when isCurrent() is true, then
         * lets the default renderer draw that text with its usual selection colours.
         */
        public Component getListCellRendererComponent(JList list, Object value,
                int index, boolean is_selected, boolean cell_has_focus) {
            Client client = (Client) value;
            String entryText;

            if (client.isCurrent()) {
                entryText = Util.format(LAB_CURRENT_FMT, client.getName());
            } else {
                entryText = client.getName();
            }

            return super.getListCellRendererComponent(list, entryText, index,
                    is_selected, cell_has_focus);
        }
    }

    /**
     * Acts only once the selection settles, enabling Remove just when the selected Client is
     * user-defined; with no selection it is disabled.
     */
    public void valueChanged(javax.swing.event.ListSelectionEvent listSelectionEvent) {
        if ( !listSelectionEvent.getValueIsAdjusting()) {
            int index = list_.getSelectedIndex();
            Client currValue = (Client) list_.getSelectedValue();

            removeBTN_.setEnabled((currValue != null) && currValue.isUserDefined());
        }
    }

    class SymTextListener
        implements TextListener {

        /**
         * Enables Add whenever the field holds non-blank text and makes it the default button, so
         * Enter adds the typed names; once the field is blank again, Enter goes back to OK.
         */
        public void textValueChanged(TextEvent e) {
            boolean enabled = hostNamesTF_.getText().trim().length() > 0;

            addBTN_.setEnabled(enabled);
            if (enabled) {
                setDefaultButton(addBTN_);
            } else {
                setDefaultButton(okBTN_);
            }
        }
    }

    public boolean isOk() {
        return isOk_;
    }

    /**
     * Returns the selected entry's toString, or an empty string when nothing is selected.
     */
    public String getSelectedHost() {
        Object selected = list_.getSelectedValue();

        if (selected != null) {
            return selected.toString();
        }

        return "";
    }

    /**
     * Opens the server or client list help topic, depending on the mode, for the window that holds
     * this dialog.
     */
    private void showHelp() {
        if (editingServers_) {
            Util.showHelpTopic("Client", "BAR_EDIT_SERVER_LIST", Util
                .getWindow(this));
        } else {
            Util.showHelpTopic("Client", "BAR_EDIT_CLIENT_LIST", Util
                .getWindow(this));
        }
    }

}
