package vrts.nbu.admin.policymgmt.common;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.utilities.CommonSplitterPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.SwingTree;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;

/**
 * abstract class for a dialog which
 * <P>
 * display the tree view (left) and table (right)
 */
abstract public class TreeTableSelectableBaseDialog extends CommonBaseDialog implements DialogArgumentSupplier {
    private CommonSplitterPane splitterPane;
    private SelectableTreePanel treePanel; // tree view
    private RowsHeaderSelectableTable tablePanel; // rows header
    private BackupPoliciesView activeView;

    /**
     * Constructor - create the tree and table with BackupPoliciesView
     * 
     * @param parentDlg          modal dialog invokes this dialog
     * @param backupPoliciesView Backup Policies View
     * @param title              dialog title
     * @param modal              is modal dlg
     */
    public TreeTableSelectableBaseDialog(Dialog parentDlg, BackupPoliciesView backupPoliciesView, String title,
            boolean modal, ActionListener helpListener, SelectableTreePanel treePanel,
            RowsHeaderSelectableTable tablePanel) {
        super(parentDlg, title, modal, helpListener);
        this.treePanel = treePanel;
        this.tablePanel = tablePanel;
        activeView = backupPoliciesView;
        // Must happen before any tree item event, because the tree panel fetches its table through
        // this supplier. treePanel must not be null.
        this.treePanel.setArgSupplier(this);
        initComponents();
    }

    /**
     * Constructor - create the tree and table with BackupPoliciesView
     * 
     * @param owner              modal dialog invokes this dialog
     * @param backupPoliciesView Backup Policies View
     * @param title              dialog title
     * @param modal              is modal dlg
     */
    public TreeTableSelectableBaseDialog(Frame owner, BackupPoliciesView backupPoliciesView, String title,
            boolean modal, ActionListener helpListener, SelectableTreePanel treePanel,
            RowsHeaderSelectableTable tablePanel) {
        super(owner, title, modal, helpListener);
        this.treePanel = treePanel;
        this.tablePanel = tablePanel;
        activeView = backupPoliciesView;
        this.treePanel.setArgSupplier(this);
        initComponents();
    }

    /**
     * initialize chooser
     */
    private void initComponents() {

        // create the split pane
        try {
            // If the splitter cannot be created, the dialog is left empty: no tree, table or
            // buttons, and it is not packed.
            splitterPane = CommonSplitterPane.getInstance(0, true);
        } catch (Exception e) {
            splitterPane = null;
            e.printStackTrace();
        }

        if (splitterPane == null)
            return;

        // 700x400 overall, with the tree getting the left 200 px and the table the rest.
        splitterPane.setPreferredSize(new Dimension(700, 400));
        splitterPane.setDividerLocation(200);
        splitterPane.setLeftComponent(treePanel);
        splitterPane.setRightComponent(tablePanel);

        setLayout(new GridBagLayout());
        // The splitter row takes all extra height (weighty 1.0), while the button row keeps its
        // preferred height.
        GUIHelper.addTo(this, splitterPane, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 5, 0, 5), 0, 0);
        GUIHelper.addTo(this, buildControlButtonPanel(), 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0);

        pack();
    }

    /**
     * Return the control button panel
     * 
     * @return button panel
     */
    private JPanel buildControlButtonPanel() {
        return createButtonPanel("OK", "CANCEL", "help", "none", "none", 0);
    }

    /**
     * load the tree
     */
    public void refreshPanel() {
        // Until setTreeLoaded(true) is called, every refresh runs initTree again.
        if (!treePanel.isTreeLoaded())
            treePanel.initTree();
    }

    // implement DialogArgumentSupplier
    /**
     * get SwingTree
     */
    public SwingTree getTree() {
        return treePanel.getTreeObject();
    }

    /**
     * get RowsHeaderTable
     */
    public RowsHeaderSelectableTable getTable() {
        return tablePanel;
    }

    /**
     * get Tree dialog
     */
    public SelectableTreePanel getTreePanel() {
        return treePanel;
    }

    /**
     * get parent dialog
     */
    public TreeTableSelectableBaseDialog getParentDialog() {
        // The dialog is its own argument supplier, so it returns itself.
        return this;
    }

    /**
     * get the active Backup Policies View
     */
    public BackupPoliciesView getActiveView() {
        return activeView;
    }

    /**
     * wrapper for setWaitCursor.
     */
    public void showBusyCursor(boolean busy) {
        setWaitCursor(busy);
    }
}
