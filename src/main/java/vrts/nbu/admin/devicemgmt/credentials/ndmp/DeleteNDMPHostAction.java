/*
 * Deletes the NDMP hosts that are currently selected, asking the device portal to delete each one
 * by its server name. The selection comes from the ItemSelectable given to setItemSelectable if
 * there is one, and otherwise from the NDMPHostCredentialsManager passed to the Frame constructor.
 * Both actionPerformed and doDelete lead to the same deletion loop.
 */
package vrts.nbu.admin.devicemgmt.credentials.ndmp;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;

import vrts.nbu.NBUConstants;
import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants;
import vrts.nbu.admin.icache.DeviceModelListener;
import vrts.nbu.admin.icache.NDMPServerInfo;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DevicePortal;

public class DeleteNDMPHostAction extends CommonBaseAction implements LocalizedConstants,
    PortalConstants,
    NBUConstants,
    MediaManagerConstants {
    private Component parent_ = null;
    DeviceModelListener deviceModelListener_ = null;
    DevicePortal devicePortal_ = null;
    ItemSelectable     itemSelectable_      = null;
    private NDMPHostCredentialsManager m_manager;
    public DeleteNDMPHostAction( Frame parent, ServerPortal ap,
        NDMPHostCredentialsManager mmTree ) {
        super(parent);
        parent_ = parent;
        deviceModelListener_ = mmTree;
        devicePortal_ = ap.getDevicePortal();
        m_manager = mmTree;
    }

    /**
     * This constructor leaves m_manager unset, so a deletion through it reads the selection only
     * from an ItemSelectable given to setItemSelectable.
     */
    public DeleteNDMPHostAction( Dialog parent, DeviceModelListener dml,
        ServerPortal ap ) {
        super(parent);
        parent_ = parent;
        deviceModelListener_ = dml;
        devicePortal_ = ap.getDevicePortal();
    }

    public void setItemSelectable( ItemSelectable is ) {
        itemSelectable_ = is;
    }

    public void actionPerformed( ActionEvent ae ) {
        // Only the "delete-ndmp-host" command deletes anything; an action event with any other
        // command is ignored.
        if ((ae.getActionCommand()).equals("delete-ndmp-host")) {
            deleteSelectedNDMPHosts();
        }
    }

    /**
     * Runs the deletion without the command check; the manager's doDeleteAction calls this.
     */
    public void doDelete() {
        deleteSelectedNDMPHosts();
    }

    private void deleteSelectedNDMPHosts() {
        Object[] os = null;
        if (itemSelectable_ != null)
            os = itemSelectable_.getSelectedObjects();
        else
            os = m_manager.getSelectedObjects();

        // Selected objects that are not NDMPServerInfo are skipped, so each host is deleted once
        // per time it appears in the selection.
        for (int ii = 0; ii < os.length; ii++) {
            if (os[ii] instanceof NDMPServerInfo) {

                // A null event is sent before each deletion; the manager's own globalInfoUpdate
                // ignores null events.
                deviceModelListener_.globalInfoUpdate(null);
                String ndmpServer = ((NDMPServerInfo) os[ii])
                    .getNDMPServerName();
                // One portal call per selected host, with the listener, the host name and the
                // fixed code 412.
                devicePortal_.deleteNDMPHostAction(deviceModelListener_, ndmpServer,
                    412);
            }
        } // for
    } // deleteSelectedNDMPHosts
}
