/*
 * Drives the preferred-server dialog: it builds the dialog, registers one inner listener for all
 * of the dialog's events, and performs every edit directly on the dialog's list model. Adding a
 * name trims it, validates it and rejects duplicates that differ only in case. Removing, moving up
 * and moving down set a new selection, so the button states stay current. On OK the dialog's saved
 * vector is handed to the edit-attributes panel and kept for getPolicyPreferredServersList; Cancel
 * only hides the dialog.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.framework.FrameworkConstants;

public class PreferredServerPresenter implements FrameworkConstants,
LocalizedConstants {

    private PreferredServerDialog view;
    public static final int DEBUG_LEVEL_DEFAULT = 64;
    private PreferredServerActionListener listener;
    private Vector vectPolicyPreferredServers;
    private EditAttributesPanel panel;
    private HostnameValidator validator = new HostnameValidator();

    /**
     * Creates a new instance of PreferredServerPresenter
     */
    public PreferredServerPresenter(Frame parent, EditAttributesPanel panel,
    boolean modal) {
        // The panel is also passed to the dialog as its preferred-server provider.
        view = new PreferredServerDialog(parent, panel, modal);
        listener = new PreferredServerActionListener();
        this.panel = panel;
        addListeners();
        // Empty until OK is pressed; after that it is the dialog's own snapshot Vector, not a
        // copy.
        vectPolicyPreferredServers = new Vector(10);
    }

    private void addListeners() {
        view.addListeners(listener);
    }

    class PreferredServerActionListener implements ActionListener,
    ListSelectionListener, KeyListener {

        // ***************** ActionListener methods
        public void actionPerformed(ActionEvent e) {
            String cmd = e.getActionCommand();
            if (cmd.equals(PreferredServerDialog.BTN_ADD_SERVER)) {
                // Leading and trailing spaces are dropped, so a field holding only spaces adds
                // nothing and shows no error.
                String serverName = view.getPreferredServerName().trim();
                if (serverName.length() > 0) {
                    if (!validator.isValid(serverName)) {
                        view.displayErrorMessage
                            (LocalizedConstants.ERR_Invalid_Preferred_Server);
                        return;
                    }

                    // Checked after host-name syntax, so a name that is both invalid and a
                    // duplicate reports the syntax error.
                    if (!validateIfUniqueServer(serverName)) {
                        view.showErrorMessage(vrts.nbu.LocalizedConstants.ERR_NOT_UNIQUE_PREFERRED_SERVER);
                        return;
                    }

                    view.getSelectedList().addElement(
                        (view.getPreferredServerName()).trim());
                    view.setPreferredServerName("");
                    view.enableAddServer(false);
                    // Selecting the new last entry fires valueChanged, which updates the Remove
                    // and move buttons for it.
                    view.getRightList().setSelectedIndex(
                        view.getSelectedList().size() - 1);
                }
            } else if (cmd.equals(PreferredServerDialog.BTN_REMOVE_SERVER)) {
                int[] indices = view.getRightList().getSelectedIndices();
                for (int i = 0; i < indices.length; i++) {
                    // getSelectedIndices returns ascending indices, and each removal shifts later
                    // entries down by one, hence the subtraction: a selection of [1, 3] removes
                    // index 1, then index 3 - 1 = 2.
                    view.getSelectedList().remove(indices[i] - i);
                }

                // The selection stays at the position of the first removed entry if something now
                // occupies it; otherwise it falls back to the first entry.
                if (indices[0] < view.getSelectedList().size()) {
                    view.getRightList().setSelectedIndex(indices[0]);
                } else {
                    view.getRightList().setSelectedIndex(0);
                }
            } else if (cmd.equals(PreferredServerDialog.BTN_MOVE_UP)) {
                moveServerUp();
            } else if (cmd.equals(PreferredServerDialog.BTN_MOVE_DOWN)) {
                moveServerDown();
            } else if (cmd.equals("OK")) {
                view.setVisible(false);
                savePolicyPreferredServersList();
            } else if (cmd.equals("CANCEL")) {
                view.setVisible(false);
            }
        }

        private boolean validateIfUniqueServer(String serverName) {
            boolean isUnique = true;
            DefaultListModel listModel =
                (DefaultListModel)view.getRightList().getModel();

            int nSize = listModel.getSize();
            for (int i = 0; i < nSize; i++) {
                // The comparison ignores case, so "Server1" is rejected when "server1" is already
                // listed; every element is cast to String.
                if (((String)listModel.getElementAt(i))
                .equalsIgnoreCase(serverName)) {
                    isUnique = false;
                    break;
                }
            }
            return isUnique;
        }

        // ****************** ListSelectionListener methods
        public void valueChanged(ListSelectionEvent evt) {
            // is this the last event in a series of selections?
            if (evt.getValueIsAdjusting())
                return;

            int[] indices = view.getRightList().getSelectedIndices();
            view.enableRemoveServer(indices.length > 0);

            int nIndex = view.getRightList().getSelectedIndex();
            // Moving needs exactly one selected entry; with three entries, selecting index 2
            // enables Move Up and disables Move Down, and selecting index 0 does the reverse.
            view.enableMoveUp(
                indices.length == 1 && nIndex != -1 && nIndex != 0);
            view.enableMoveDown(
                indices.length == 1	&& nIndex != -1
                && nIndex != view.getRightList().getModel().getSize() - 1);
        }

        // *************** KeyListener methods
        public void keyPressed(KeyEvent e) {
        }

        public void keyReleased(KeyEvent e) {
            // Runs after every key release, so Add is enabled exactly when the trimmed field text
            // is non-empty.
            if (view.getPreferredServerName().trim().length() > 0) {
                view.enableAddServer(true);
            } else {
                view.enableAddServer(false);
            }
        }

        public void keyTyped(KeyEvent e) {
        }
    }

    public void showView(Vector vector) {
        view.populateData(vector);
        view.setVisible(true);
    }

    public void setTitle(String title) {
        view.setTitle(title);
    }

    private void savePolicyPreferredServersList() {
        // Both fields then refer to the same Vector that the dialog refills on later saves.
        vectPolicyPreferredServers = view.getVectPreferredServers();
        panel.setPreferredServers(vectPolicyPreferredServers);
    }

    public Vector getPolicyPreferredServersList() {
        return vectPolicyPreferredServers;
    }

    private synchronized void moveServerUp() {
        int index = view.getRightList().getSelectedIndex();
        DefaultListModel listModel =
            (DefaultListModel)view.getRightList().getModel();
        if (index > 0) {
            // Removing and reinserting one slot earlier swaps neighbours: index 2 in [a, b, c]
            // gives [a, c, b], and the selection follows to index 1.
            listModel.add(index - 1,
                            (String)listModel.remove(index));
            view.getRightList().setSelectedIndex(index - 1);
        }
    }

    private synchronized void moveServerDown() {
        int index = view.getRightList().getSelectedIndex();
        DefaultListModel listModel =
            (DefaultListModel)view.getRightList().getModel();
        if (index == 0 || index < listModel.getSize() - 1) {
            // Removal shrinks the list before reinsertion, so index 1 in [a, b, c, d] gives [a, c,
            // b, d] and the selection moves to index 2.
            listModel.add(index + 1,
                            (String)listModel.remove(index));
            view.getRightList().setSelectedIndex(index + 1);
        }
    }
}
