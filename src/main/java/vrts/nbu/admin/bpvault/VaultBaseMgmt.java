package vrts.nbu.admin.bpvault;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.BitSet;

import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.swing.JVDeleteDialog;
import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.common.utilities.framework.UIParentNode;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.CommonBaseMgmt;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.vault.adapter.VaultPortal;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;

/**
 * Base of the vault management views. A view lists the objects of one level (robots, the vaults
 * of a robot, the profiles of a vault) in a table, with the New, Change, Delete, Vault Properties
 * and Deferred Eject actions of its source type. The selected object is the selected row, or the
 * object the view shows when no row is selected. All views of a console share the vault portal
 * and the data manager of the robot view at the top (VaultMgmtInfo.getVltRbtMgmtObject).
 */
public abstract class VaultBaseMgmt extends CommonBaseMgmt implements LocalizedConstants, VaultConstants {

    /** Release from which the vault service keeps customer IDs, containers and several MAPs. */
    private static final int VAULT_FEATURES_RELEASE = 500000;

    protected final VaultMgmtInfo vaultMgmtInfo_;
    protected final String sourceType_;

    protected Object[] rows_ = new Object[0];
    protected final VaultTableModel tableModel_ = new VaultTableModel();
    protected final JVMultiViewPane tablePane_ = new JVMultiViewPane(tableModel_);
    protected final JVTable table_ = tablePane_.getTable();
    private boolean loaded_ = false;

    protected final CommonAbstractAction newAction_;
    protected final CommonAbstractAction changeAction_;
    protected final CommonAbstractAction optionsAction_;
    protected final CommonAbstractAction deferredEjectAction_;
    protected final CommonAbstractAction deleteAction_ = new CommandAction("delete");
    protected final CommonAbstractAction refreshAction_ = new CommandAction("refresh");

    protected VaultBaseMgmt(UIArgumentSupplier argumentSupplier, UIObject uiObject,
                            VaultMgmtInfo vaultMgmtInfo, String sourceType) {
        super(argumentSupplier, uiObject);
        vaultMgmtInfo_ = vaultMgmtInfo;
        sourceType_ = sourceType;
        newAction_ = new NewAction(this, sourceType);
        changeAction_ = new ChangeAction(this, sourceType);
        optionsAction_ = new OptionsAction(this, sourceType);
        deferredEjectAction_ = new DeferredEjectAction(this, sourceType);
        table_.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                resetMenuAndToolbarWidgets(false);
            }
        });
        table_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                rowOpened(getSelectedObject());
            }
        });
        addToMainPanel(tablePane_);
    }

    // ------------------------------------------------------------------ what a view shows

    /** The column headers of the view's table. */
    protected abstract String[] getColumnNames();

    /** The value of a column for a row object. */
    protected abstract Object getColumnValue(Object row, int column);

    /** Reads the view's rows from the vault service. */
    protected abstract Object[] fetchRows() throws PortalException;

    /** The object the view shows; the selected object when no row is selected. */
    protected abstract Object getViewObject();

    /** Deletes one row object through the vault service. */
    protected abstract void deleteRow(Object row) throws PortalException;

    /** The name a row is shown and confirmed with. */
    protected abstract String getRowName(Object row);

    /** A row was double-clicked: by default it is changed. */
    protected void rowOpened(Object row) {
        if (row != null) {
            changeAction_.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "change"));
        }
    }

    // ------------------------------------------------------------------ shared data

    public VaultDataManager getVaultDataManager() {
        return vaultMgmtInfo_.getVltRbtMgmtObject().dataManager_;
    }

    public VaultPortal getVaultPortal() {
        return vaultMgmtInfo_.getVltRbtMgmtObject().vaultPortal_;
    }

    /** The master server the views manage. */
    String getServerName() {
        return argumentSupplier_.getServerName();
    }

    /** Makes this view the one whose busy bar the data manager's loads use. */
    public void setSelectedMgmtObject() {
        vaultMgmtInfo_.setSelectedMgmtObject(this);
    }

    public boolean isIMEnabled() {
        return hasVaultFeatures();
    }

    public boolean isContainerEnabled() {
        return hasVaultFeatures();
    }

    public boolean isACSMultiMAPEnabled() {
        return hasVaultFeatures();
    }

    private boolean hasVaultFeatures() {
        return getVaultDataManager().getReleaseNumber(argumentSupplier_.getServerName()) >= VAULT_FEATURES_RELEASE;
    }

    /**
     * The vaults of a robot; none when the service cannot be asked (the error is shown).
     */
    public VaultInfo[] getVaults(VaultRobotInfo robot) {
        try {
            VaultInfo[] vaults = getVaultPortal().fetchVaultsByRobot(robot.getRobotNumber());
            return (vaults == null) ? new VaultInfo[0] : vaults;
        } catch (PortalException e) {
            showPortalError(e);
            return new VaultInfo[0];
        }
    }

    /**
     * Whether the vault has no profile of this name (names are compared ignoring case); false
     * when the service cannot be asked.
     */
    public boolean isProfileUnique(VaultInfo vault, String profileName) {
        try {
            return getVaultPortal().isProfileUnique(vault.getVaultName(), profileName);
        } catch (PortalException e) {
            showPortalError(e);
            return false;
        }
    }

    public void addNewProfile(ProfileInfo profile) {
        try {
            getVaultPortal().createProfile(profile);
            refreshDisplay(new BitSet(), false, true);
        } catch (PortalException e) {
            showPortalError(e);
        }
    }

    public void updateProfile(ProfileInfo profile) {
        try {
            getVaultPortal().updateProfile(profile);
            refreshDisplay(new BitSet(), false, true);
        } catch (PortalException e) {
            showPortalError(e);
        }
    }

    // ------------------------------------------------------------------ view

    /**
     * Reads the rows the first time the view is shown.
     */
    public void initializeView() {
        if (!loaded_) {
            refreshDisplay(new BitSet(), false, true);
        } else {
            refreshDisplay(new BitSet(), true, false);
        }
    }

    /**
     * Reads the rows again (useCached only redraws) and brings the tree's children of this view's
     * node up to date.
     */
    public void refreshDisplay(BitSet changed, boolean useCached, boolean showDialog) {
        if (!useCached) {
            // the columns depend on what the view shows, which subclasses set after the table
            // was made: the first load makes them again
            boolean first = !loaded_;
            setWaitCursor(true);
            try {
                Object[] rows = fetchRows();
                rows_ = (rows == null) ? new Object[0] : rows;
                loaded_ = true;
            } catch (PortalException e) {
                rows_ = new Object[0];
                if (showDialog) {
                    showPortalError(e);
                }
            } finally {
                setWaitCursor(false);
            }
            if (first) {
                tableModel_.fireTableStructureChanged();
            } else {
                tableModel_.fireTableDataChanged();
            }
            if (uiObject_ instanceof UIParentNode && argumentSupplier_.getUIContext() != null) {
                argumentSupplier_.getUIContext().addChildrenToTree((UIParentNode) uiObject_);
            }
        }
        tablePane_.setTableTitleText(uiObject_ == null ? "" : uiObject_.getDisplayName());
        resetMenuAndToolbarWidgets(false);
    }

    /** The objects the view lists, read on first use. */
    public Object[] getRows() {
        if (!loaded_) {
            refreshDisplay(new BitSet(), false, false);
        }
        return rows_;
    }

    public Object getSelectedObject() {
        Object[] selected = getSelectedObjects();
        return (selected.length > 0) ? selected[0] : getViewObject();
    }

    public Object[] getSelectedObjects() {
        int[] rows = table_.getSelectedDataModelRows();
        Object[] selected = new Object[rows.length];
        for (int i = 0; i < rows.length; i++) {
            selected[i] = rows_[rows[i]];
        }
        return selected;
    }

    protected void resetMenuAndToolbarWidgets(boolean isRefresh) {
        boolean rowSelected = getSelectedObjects().length > 0;
        deleteAction_.setEnabled(rowSelected);
        changeAction_.setEnabled(rowSelected || !SRC_VLT_MGR.equals(sourceType_));
    }

    protected void doAction(String command) {
        if ("delete".equals(command)) {
            deleteSelected();
        } else if ("refresh".equals(command)) {
            refreshDisplay(new BitSet(), false, true);
        }
    }

    private void deleteSelected() {
        Object[] selected = getSelectedObjects();
        if (selected.length == 0) {
            return;
        }
        String[] names = new String[selected.length];
        for (int i = 0; i < selected.length; i++) {
            names[i] = getRowName(selected[i]);
        }
        JVDeleteDialog dialog = new JVDeleteDialog(getFrame(), names);
        dialog.setVisible(true);
        if (!dialog.getDeleteChoice()) {
            return;
        }
        try {
            for (int i = 0; i < selected.length; i++) {
                deleteRow(selected[i]);
            }
        } catch (PortalException e) {
            showPortalError(e);
        }
        refreshDisplay(new BitSet(), false, true);
    }

    public JToolBar getToolBar() {
        if (toolbar_ == null) {
            toolbar_ = new JToolBar();
            toolbar_.setFloatable(false);
            toolbar_.add(createImageButton(MNe_New, URL_Gs_New, newAction_));
            toolbar_.add(createImageButton(MNe_Change, URL_Gs_Change, changeAction_));
            toolbar_.add(createImageButton(MN_Delete, URL_Gs_Delete, deleteAction_));
            addToolBarSpacer(toolbar_);
            toolbar_.add(createImageButton(TT_Refresh, URL_Gs_Refresh, refreshAction_));
        }
        return toolbar_;
    }

    public JMenuBar getMenuBar() {
        if (menubar_ == null) {
            menubar_ = new JMenuBar();
            CommonMenu actions = new CommonMenu(MN_Vault_Actions);
            addMenuItems(actions);
            menubar_.add(actions);
        }
        return menubar_;
    }

    public CommonPopupMenu getPopupMenu() {
        CommonPopupMenu popup = new CommonPopupMenu();
        addMenuItems(popup);
        return popup;
    }

    /**
     * The view's actions: New, Change and Delete, then the vault properties, the deferred eject
     * and Refresh; views add their own after the first three.
     */
    protected void addMenuItems(javax.swing.JComponent menu) {
        menu.add(createMenuItem(getNewText(), URL_Gs_New, newAction_));
        menu.add(createMenuItem(MNe_Change_Vault, URL_Gs_Change, changeAction_));
        menu.add(createMenuItem(MN_Delete_Vault, URL_Gs_Delete, deleteAction_));
        addViewMenuItems(menu);
        menu.add(new javax.swing.JSeparator());
        menu.add(createMenuItem(MNe_Vault_Properties, null, optionsAction_));
        menu.add(createMenuItem(MNe_Deferred_Eject, null, deferredEjectAction_));
        menu.add(new javax.swing.JSeparator());
        menu.add(createMenuItem(MN_Refresh_Vault, URL_Gs_Refresh, refreshAction_));
    }

    /** The text of the New menu item. */
    protected abstract String getNewText();

    /** Menu items of the view's own after Delete. */
    protected void addViewMenuItems(javax.swing.JComponent menu) {
    }

    /**
     * Shows a message over the frame: JOptionPane's ERROR_MESSAGE, WARNING_MESSAGE or
     * INFORMATION_MESSAGE.
     */
    public void showMessage(int messageType, String message) {
        AttentionDialog.showMessageDialog(getFrame(), message, getMessageFrameTitle(0), messageType);
    }

    protected void showPortalError(PortalException e) {
        showMessage(JOptionPane.ERROR_MESSAGE, e.getMessage());
    }

    // ------------------------------------------------------------------ error messages

    public static void showMMErrorMessage(Frame frame, String title, ServerException e) {
        show(frame, title, e.getErrorCode(), e.getErrorMsg(), true);
    }

    public static void showMMErrorMessage(Frame frame, String title, ServerRequestPacket packet) {
        show(frame, title, packet.statusCode, packet.errorMessage, true);
    }

    public static void showMMErrorMessage(Frame frame, String title, ServerPacket packet) {
        show(frame, title, packet.getStatusCode(), packet.getCompressedMessages(), true);
    }

    public static void showNBUErrorMessage(Frame frame, String title, ServerException e) {
        show(frame, title, e.getErrorCode(), e.getErrorMsg(), false);
    }

    public static void showNBUErrorMessage(Frame frame, String title, ServerRequestPacket packet) {
        show(frame, title, packet.statusCode, packet.errorMessage, false);
    }

    public static void showNBUErrorMessage(Frame frame, String title, ServerPacket packet) {
        show(frame, title, packet.getStatusCode(), packet.getCompressedMessages(), false);
    }

    /**
     * Shows the error with its media manager or backup status code. Loads of the data manager
     * report from their worker thread while the event thread waits for them, so the message is
     * then shown after the load, not during it.
     */
    private static void show(final Component parent, final String title, final int status,
                             final String message, final boolean mediaManager) {
        Runnable show = new Runnable() {
            public void run() {
                String[] msgs = new String[] { message };
                if (mediaManager) {
                    CommonBaseDialog.displayMMErrorMessage(parent, title, status, msgs);
                } else {
                    CommonBaseDialog.displayNBUErrorMessage(parent, title, status, msgs);
                }
            }
        };
        if (SwingUtilities.isEventDispatchThread()) {
            show.run();
        } else {
            SwingUtilities.invokeLater(show);
        }
    }

    // ------------------------------------------------------------------ helpers

    /**
     * The table of the view's rows.
     */
    class VaultTableModel extends AbstractTableModel {
        public int getRowCount() {
            return rows_.length;
        }

        public int getColumnCount() {
            return getColumnNames().length;
        }

        public String getColumnName(int column) {
            return getColumnNames()[column];
        }

        public Object getValueAt(int row, int column) {
            Object value = getColumnValue(rows_[row], column);
            return (value == null) ? "" : value;
        }
    }

    /**
     * An action that hands its command to doAction.
     */
    private class CommandAction extends CommonAbstractAction {
        private final String command_;

        CommandAction(String command) {
            command_ = command;
        }

        public void actionPerformed(ActionEvent e) {
            doAction(command_);
        }
    }
}
