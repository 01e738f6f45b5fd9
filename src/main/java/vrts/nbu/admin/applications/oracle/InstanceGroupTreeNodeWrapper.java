/*
 * Acts as a tree node for one Oracle instance group and forwards most of its work to a shared
 * OracleApplicationMgmt. Activating the node or running action 1 sends a BaseInfoSelectionEvent
 * that carries the group. The display component, toolbar, menus, export data and print data all
 * come from that manager. The node holds no view of its own.
 */
package vrts.nbu.admin.applications.oracle;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.PrintCapable;
import vrts.nbu.admin.common.BaseInfoSelectionEvent;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.common.BaseWrapper;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;

public class InstanceGroupTreeNodeWrapper extends BaseWrapper implements vrts.nbu.admin.applications.LocalizedConstants, Exportable, PrintCapable {

    private OracleInstanceGroupsInfo instanceGroup = null;
    private OracleApplicationMgmt oracleAppMgmt = null;

    /**
     * Either argument may be null here; both can be set later through the setters.
     */
    public InstanceGroupTreeNodeWrapper(OracleInstanceGroupsInfo group, OracleApplicationMgmt mgmt) {
        instanceGroup = group;
        oracleAppMgmt = mgmt;
    }

    /**
     * The manager's current view is switched before its panel is returned, because one panel
     * serves every node. This needs a manager to be set.
     */
    public Component getDisplayComponent() {
        oracleAppMgmt.setCurrentView("oracle-instances-display");
        return oracleAppMgmt.getPanel();
    }

    /**
     * The refresh flag is ignored; activation always reports this group to the manager as the
     * selection.
     */
    public void activate(boolean refresh) {
        oracleAppMgmt.baseInfoSelected(new BaseInfoSelectionEvent(this, instanceGroup));
    }

    public String getDisplayName() {
        return instanceGroup.getGroupName();
    } //return instance group name

    public Icon getIcon() {
        return new ImageIcon(vrts.nbu.LocalizedConstants.URL_Oracle_Group);
    }

    /**
     * The toolbar and menu getters return null when no manager is set, rather than failing.
     */
    public JToolBar getAppToolBar() {
        JToolBar toolbar = null;
        if (oracleAppMgmt != null) {
            toolbar = oracleAppMgmt.getToolBar();
        }
        return toolbar;
    }

    public JMenuBar getAppMenuBar() {
        JMenuBar menubar = null;
        if (oracleAppMgmt != null) {
            menubar = oracleAppMgmt.getMenuBar();
        }
        return menubar;
    }

    public CommonPopupMenu getPopupMenu() {
        CommonPopupMenu menu = null;
        if (oracleAppMgmt != null) {
            menu = oracleAppMgmt.getTreePopupMenu();
        }
        return menu;
    }

    public OracleInstanceGroupsInfo getInstanceGroup() {
        return instanceGroup;
    }

    /**
     * The inherited parent always handles the action first. The group is re-sent to the listener
     * only for action 1, and only if a listener is set.
     */
    public void doAction(int action) {
        parent_.doAction(action);
        //update base info listener
        if (action == 1) {
            if (baseInfoListener_ != null) {
                baseInfoListener_.baseInfoSelected(new BaseInfoSelectionEvent(this, instanceGroup));
            }
        }
    }

    public void setBaseInfoListener(BaseInfoSelectionListener listener) {
        baseInfoListener_ = listener;

    }

    public void setOracleApplicationMgmt(OracleApplicationMgmt mgmt) {
        oracleAppMgmt = mgmt;
    }

    public void setOracleInstanceGroup(OracleInstanceGroupsInfo group) {
        instanceGroup = group;
    }

    public boolean isExportable() {
        return true;
    }

    /**
     * Export and print data both come from the manager, so they reflect its current view and not
     * only this group.
     */
    public Transferable getTransferable() {
        return oracleAppMgmt.getTransferable();
    }
    /** PrintCapable Implementations */
    public Object getPrintData(PageFormat pageFormat) {
        return oracleAppMgmt.getPrintData(pageFormat);
    }

    public DocFlavor getDocFlavor() {
        return oracleAppMgmt.getDocFlavor();
    }

    public boolean isPrintCapable() {
        return true;
    }

}
