package vrts.nbe;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.AppsPermissionConstants;
import vrts.nbu.admin.reports2.ReportsManager;

/**
 * The Reports node. Its children stand at the places ReportsManager.selectReport expects them:
 * the general reports (IDs 1 to 6) at 0 to 5, the tape reports at 6 and the disk reports at 7.
 * The general reports are not part of this console, so places 0 to 5 are empty and the tree shows
 * the tape and disk reports only. Its view lists those two; opening one selects it.
 */
public class NBEReportsObject extends NBEAbstractParentNode {

    private static final int TAPE_REPORTS = 6;
    private static final int DISK_REPORTS = 7;

    private ReportsManager reportsManager;
    private JPanel display_ = null;
    private final DefaultListModel listModel_ = new DefaultListModel();

    public NBEReportsObject(UIArgumentSupplier args) {
        super(args);
    }

    /** The manager of the reports below this node, created on first use. */
    ReportsManager getReportsManager() {
        if (reportsManager == null) {
            reportsManager = new ReportsManager(this, argumentSupplier_);
        }
        return reportsManager;
    }

    public boolean hasChildren() {
        return true;
    }

    public UIObject[] getChildren() {
        if (children_ == null) {
            children_ = new UIObject[DISK_REPORTS + 1];
            children_[TAPE_REPORTS] = new NBERepTapeObject(getReportsManager(), argumentSupplier_);
            children_[TAPE_REPORTS].setParent(this);
            children_[DISK_REPORTS] = new NBERepDiskObject(getReportsManager(), argumentSupplier_);
            children_[DISK_REPORTS].setParent(this);
        }
        return children_;
    }

    public Component getDisplayComponent() {
        if (display_ == null) {
            final JList list = new JList(listModel_);
            list.setCellRenderer(new DefaultListCellRenderer() {
                public Component getListCellRendererComponent(JList l, Object value, int index,
                                                              boolean selected, boolean focus) {
                    super.getListCellRendererComponent(l, value, index, selected, focus);
                    setText(((UIObject) value).getDisplayName());
                    setIcon(((UIObject) value).getIcon());
                    return this;
                }
            });
            list.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    if (e.getClickCount() == 2 && list.getSelectedValue() != null) {
                        argumentSupplier_.getUIContext().select(NBEReportsObject.this,
                                                                (UIObject) list.getSelectedValue());
                    }
                }
            });
            display_ = new JPanel(new BorderLayout());
            display_.add(new JScrollPane(list), BorderLayout.CENTER);
        }
        return display_;
    }

    /**
     * 1 (selected): the view lists the report groups the user may see.
     */
    public void doAction(int action) {
        if (action == 1) {
            listModel_.clear();
            UIObject[] children = getChildren();
            for (int i = 0; i < children.length; i++) {
                if (children[i] != null && children[i].isAuthorized()
                    && children[i].supportsHostType(argumentSupplier_.getServerType())) {
                    listModel_.addElement(children[i]);
                }
            }
        }
    }

    public Icon getIcon() {
        if (icon_ == null) {
            icon_ = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_IconREPORTS);
        }
        return icon_;
    }

    public String getDisplayName() {
        return TR_Reports;
    }

    public UIObject makeCopy(UIArgumentSupplier args) {
        return new NBEReportsObject(args);
    }

    public JToolBar getAppToolBar() {
        return getReportsManager().getToolBar(0);
    }

    public JMenuBar getAppMenuBar() {
        return getReportsManager().getMenuBar(0);
    }

    public void deactivate(boolean trueDeactivation) {
        argumentSupplier_.showStatus("");
    }

    /**
     * Reports are for the users allowed to run them (application 4), on a master server.
     */
    public boolean isAuthorized() {
        return argumentSupplier_.isAppAuthorized(AppsPermissionConstants.APP_REPORTS);
    }

    public boolean supportsHostType(int hostType) {
        return 0 == hostType;
    }

    public void showHelpTopic(String topic, Window parent) {
        Util.showHelpTopic(topic, "ReportsMainHelp", parent);
    }

    /**
     * Closes the reports and the Troubleshooter windows they opened.
     */
    public void close() {
        super.close();
        if (reportsManager != null) {
            reportsManager.closeDown();
        }
    }
}
