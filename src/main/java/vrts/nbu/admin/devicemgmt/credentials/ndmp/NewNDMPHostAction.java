/*
 * Runs the flow for adding a new NDMP host: handleNewNDMPAction asks for a host name, then opens
 * an NDMPHostDialog, built with this object, whose "OK" command comes back to actionPerformed. On
 * OK the code checks the NDMP license on the master server, adds a global or a filer credential
 * according to the dialog's credential type, and then adds connection credentials for each media
 * server entry in the dialog. The license flag picks the route for every add: with it, the command
 * runs through driveAction and is then verified; without it, performDriveAction runs a command
 * carrying " -snap_vault_filer ". ndmpHostDialog_ is set when a host name is accepted and read by
 * every later step, so "OK" must follow an accepted prompt.
 */
package vrts.nbu.admin.devicemgmt.credentials.ndmp;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Vector;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.common.CommonBaseAction;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.devicemgmt.credentials.LocalizedConstants;
import vrts.nbu.admin.icache.DeviceModelListener;
import vrts.nbu.admin.icache.DeviceWizardPortal;
import vrts.nbu.admin.icache.NDMPServerInfo;
import vrts.nbu.admin.icache.PortalConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.adapter.DevicePortal;

public class NewNDMPHostAction extends CommonBaseAction
                               implements LocalizedConstants, PortalConstants, NBUConstants,
                                          MediaManagerConstants {
    /**
     * Owner of the message dialogs. getReleaseNumber also checks whether it is a Frame to decide
     * which portal supplies the release number.
     */
    private Component parent_ = null;
    private NDMPHostDialog ndmpHostDialog_ = null;
    private AddCredentialAction addCredAction_ = null;
    private DevicePortal devicePortal_ = null;
    private ServerPortal serverPortal_ = null;
    private DeviceModelListener deviceModelListener_ = null;
    private DeviceWizardPortal deviceWizardPortal_ = null;
    private HostAttrPortal hostAttrPortal_ = null;
    /**
     * Both lists are passed to the NDMPHostDialog each time it is opened, so setHostNames and
     * setDeviceDiscHostNames must be called before doNewAction for their values to reach it.
     */
    private String[] hostList_ = null;
    private String[] deviceHostList_ = null;

    /**
     * Media servers whose release number is below this value take the addCredForMediaServer5x
     * path; equal or higher numbers take the command-based path in addConnectionCredentials.
     */
    private int ArapahoReleaseNumber = 600000;

    /**
     * serverPortal must not be null, since the host-attribute, device-wizard and device portals
     * are all fetched from it here.
     */
    public NewNDMPHostAction(Dialog parent, ServerPortal serverPortal,
                             DeviceModelListener deviceModelListener) {
        super(parent);
        parent_ = parent;
        serverPortal_ = serverPortal;
        hostAttrPortal_ = serverPortal_.getHostAttrPortal();
        deviceWizardPortal_ = serverPortal_.getDeviceWizardPortal();
        devicePortal_ = serverPortal_.getDevicePortal();
        deviceModelListener_ = deviceModelListener;
    }

    public NewNDMPHostAction(Frame parent, ServerPortal serverPortal,
                             DeviceModelListener deviceModelListener) {
        super(parent);
        parent_ = parent;
        serverPortal_ = serverPortal;
        hostAttrPortal_ = serverPortal_.getHostAttrPortal();
        deviceWizardPortal_ = serverPortal_.getDeviceWizardPortal();
        devicePortal_ = serverPortal_.getDevicePortal();
        deviceModelListener_ = deviceModelListener;
    }

    public void actionPerformed(ActionEvent evt) {
        String command = evt.getActionCommand();

        // "new-ndmp-host" starts the prompt and "OK" runs the add sequence; any other command is
        // ignored.
        if (command.equals("new-ndmp-host")) {
            handleNewNDMPAction();
        } else if (command.equals("OK")) {
            ndmpHostDialog_.setWaitCursor(true);
            boolean exception = false;
            int credentialType = ndmpHostDialog_.getSelectedCredType();
            String masterServerName = serverPortal_.getHostPortal().getMasterServerName();
            // If the license lookup throws, hasCRT is false, so every later add takes the
            // performDriveAction route with " -snap_vault_filer ".
            boolean hasCRT = hasNDMPLicense(masterServerName);

            // Type 1 adds a global credential and type 2 a filer credential. Any other type adds
            // neither and leaves exception false, so the code still goes on to the connection
            // credentials and closes the dialog.
            if (credentialType == 1) {
                if (!addGlobalCred(masterServerName, hasCRT))
                    exception = true;
            } else if (credentialType == 2) {
                if (!addFilerCred(masterServerName, hasCRT))
                    exception = true;
            }

            if (!exception) {
                // Adding the credential succeeded.
                // A connection credential that fails is reported there; the dialog closes either way.
                addConnectionCredentials(hasCRT);
                // The refresh and hide run only when the global or filer add returned true; on
                // false the dialog stays open.
                devicePortal_.refreshGlobalInfo(deviceModelListener_, true);
                ndmpHostDialog_.setVisible(false);
            }

            // The wait cursor is cleared on both outcomes, possibly after the dialog is already
            // hidden.
            ndmpHostDialog_.setWaitCursor(false);
        }
    }

    public void doNewAction() {
        handleNewNDMPAction();
    }

    public void setHostNames(String[] value) {
        hostList_ = value;
    }

    public void setDeviceDiscHostNames(String[] value) {
        deviceHostList_ = value;
    }

    /**
     * frame_ is used as owner for both the name prompt and the host dialog when it is set,
     * otherwise dialog_; the two branches are otherwise the same.
     */
    private void handleNewNDMPAction() {
        InputTextDialog inputDialog = null ;
        if (frame_ != null) {
            inputDialog = new InputTextDialog(frame_,
                                              DG_Media_and_Device_Management_NetBackup,
                                              LBc_NDMP_host_name);
            inputDialog.setSize(new Dimension(350, 150));
            inputDialog.setVisible(true);
            // Only a result of 0 goes on. Each accepted prompt builds a new NDMPHostDialog and
            // AddCredentialAction, replacing any earlier ones.
            if (inputDialog.getResult() == 0) {
                ndmpHostDialog_ = new NDMPHostDialog(frame_, this, hostList_);
                addCredAction_ = new AddCredentialAction(frame_, deviceModelListener_, serverPortal_);
            }
        } else {
            inputDialog = new InputTextDialog(dialog_,
                                              DG_Media_and_Device_Management_NetBackup,
                                              LBc_NDMP_host_name);
            inputDialog.setSize(new Dimension(350, 150));
            inputDialog.setVisible(true);
            if (inputDialog.getResult() == 0) {
                ndmpHostDialog_ = new NDMPHostDialog(dialog_, this, hostList_);
                addCredAction_ = new AddCredentialAction(dialog_, deviceModelListener_, serverPortal_);
            }
        }

        // The dialog is reset before the new host name, credential action and host lists are
        // filled in, and only then shown.
        if (inputDialog.getResult() == 0) {
            ndmpHostDialog_.reset();
            ndmpHostDialog_.setNDMPHostName(inputDialog.getInputText());
            ndmpHostDialog_.setAddCredentialAction(addCredAction_);
            ndmpHostDialog_.setHostNames(hostList_);
            ndmpHostDialog_.setDeviceDiscHostNames(deviceHostList_);
            ndmpHostDialog_.setVisible(true);
        }
    }

    /**
     * Returns false when the portal throws, after printing the exception, so a failed lookup is
     * treated the same as having no license.
     */
    private boolean hasNDMPLicense(String masterServerName) {
        boolean hasCRT = false;

        try {
            hasCRT =  hostAttrPortal_.hasNDMPLicense(masterServerName);

        } catch (vrts.nbu.admin.icache.PortalException e) {
            System.out.println(e);
        }

        return hasCRT;
    }

    /**
     * Returns false, which leaves the host dialog open, when no global credentials are found or
     * when the licensed verification fails. A failure of the add command itself is only reported
     * to the listener, and the method still returns true.
     */
    private boolean addGlobalCred(String masterServerName, boolean hasCRT) {
        String ndmpAttrs = null;

        try {
            // Check for configured global NDMP credentials on the master server.
            ndmpAttrs = devicePortal_.driveAction(masterServerName, "-ddnh");
        } catch (vrts.nbu.admin.icache.PortalException e) {
            deviceModelListener_.portalException(new PortalExceptionEvent(this, e, 410));
        }

        // A PortalException from the check also leaves ndmpAttrs null, so the user then sees both
        // the listener's report and this message.
        if (ndmpAttrs == null) {
            AttentionDialog.showMessageDialog(parent_, ST_No_Global_NDMP_Credentials_configured);
            return false;
        }

        String globalHost =  ndmpHostDialog_.getNDMPHostName();

        if (hasCRT) {
            try {
                devicePortal_.driveAction(serverPortal_.getHostPortal().getMasterServerName(), buildAddGlobCredCommand(globalHost, true));
            } catch (vrts.nbu.admin.icache.PortalException e) {
                deviceModelListener_.portalException(new PortalExceptionEvent(this, e, 410));
            }

            try {
                // No credential is necessary for this verification call
                devicePortal_.verifyNDMPCredential(masterServerName, globalHost, null, null, null);
            } catch (vrts.nbu.admin.icache.PortalException e) {
                // When verification fails, the host just added is deleted again through
                // deleteNDMPHostAction, so a global credential that cannot be validated is not
                // kept.
                AttentionDialog.showMessageDialog(parent_, ST_NetBackup_was_unable_to_Validate_Globale_Credential);
                devicePortal_.deleteNDMPHostAction(deviceModelListener_, globalHost, 410);
                return false;
            }

        } else {
            // The unlicensed path hands the command to performDriveAction together with the
            // listener and code 410. No verification follows, and the method returns true.
            devicePortal_.performDriveAction(deviceModelListener_,
                                             serverPortal_.getHostPortal().getMasterServerName(),
                                             buildAddGlobCredCommand(ndmpHostDialog_.getNDMPHostName(), false),
                                             410, false);
        }
        return true;
    }

    /**
     * Example: host "filer1" without the license gives " -add -nh filer1 -snap_vault_filer "; with
     * the license it gives " -add -nh filer1".
     */
    private String buildAddGlobCredCommand(String globalHost, boolean hasCRT) {
        StringBuffer command = new StringBuffer(200);
        command.append(" -add -nh ");
        command.append(globalHost);
        if (!hasCRT) {
            command.append(" -snap_vault_filer ");
        }
        return command.toString();
    }

    /**
     * Handles every entry from getAddNDMPInfoList(false). Each entry supplies a media server and a
     * user, while the NDMP host name is the same for all entries, and a key and password are
     * obtained anew for each entry. Returns false if any entry hit a PortalException on the 5.x
     * path or failed licensed verification, but the remaining entries are still processed.
     */
    private boolean addConnectionCredentials(boolean hasCRT) {
        Vector ndmpCredVector = ndmpHostDialog_.getAddNDMPInfoList(false);
        boolean allAdded = true;

        // A null list adds nothing and returns true.
        if (ndmpCredVector != null) {
            int size = ndmpCredVector.size();
            for (int i = 0; i < size; i++) {
                NDMPServerInfo ndmpInfo = (NDMPServerInfo)ndmpCredVector.elementAt(i);
                String serverName = ndmpInfo.getMediaServerName();
                String hostName = ndmpHostDialog_.getNDMPHostName();
                String userId = ndmpInfo.getUserName();
                String key = AdvancedCredentialDialog.getKey();
                String password = AdvancedCredentialDialog.getEncryptedPassword(ndmpInfo.getPassword(), key);

                // Example: a release number of 550000 is below 600000, so the 5.x helper runs and
                // the block below is skipped. A number of 600000 or higher skips the helper and
                // runs the block below.
                int releaseNumber = 0;
                boolean checkFlag = true;
                // If the 5.x path throws, releaseNumber is already below the threshold, so the
                // block below is skipped and the failure is reported.
                try {
                    releaseNumber = getReleaseNumber(serverName);
                    if (releaseNumber < ArapahoReleaseNumber) {
                        // Media Servers 5.X
                        addCredForMediaServer5x(serverName, hostName, userId, key, password);
                    }
                } catch (vrts.nbu.admin.icache.PortalException vpe) {
                    deviceModelListener_.portalException(new PortalExceptionEvent(this, vpe, 410));
                    allAdded = false;
                }

                if ((releaseNumber >= ArapahoReleaseNumber) && checkFlag) {
                    if (hasCRT) {
                        // if hasCRT is true, then the mode is -nh and -user_id
                        try {
                            // An invalid credential is skipped and the method returns false after
                            // the remaining entries are processed.
                            devicePortal_.verifyNDMPCredential(serverName, hostName, userId, password, key);
                        } catch (vrts.nbu.admin.icache.PortalException e) {
                            AttentionDialog.showMessageDialog(parent_, ST_NDMP_Credentials_not_Valid,
                                                              DG_Media_and_Device_Management_NetBackup);
                            allAdded = false;
                            // continue skips the add for this entry only; later entries are still
                            // processed.
                            continue;
                        }

                        try {
                            // The add and the follow-up check share one try. If the add throws,
                            // the check is skipped and the failure goes to the listener without
                            // changing allAdded.
                            devicePortal_.driveAction(serverName, buildAddMultiCredCommand(hostName, userId, password, key, true));
                            // No credential is necessary for this verification call
                            devicePortal_.verifyNDMPCredential(serverName, hostName, null, null, null);
                        } catch (vrts.nbu.admin.icache.PortalException e) {
                            deviceModelListener_.portalException(new PortalExceptionEvent(this, e, 410));
                        }

                    } else {
                        devicePortal_.performDriveAction(deviceModelListener_,
                                                         serverName,
                                                         buildAddMultiCredCommand(hostName, userId, password, key, false),
                                                         410, false);
                    }
                }
            }
        }

        return allAdded;
    }

    /**
     * Reads the server's NDMP attributes. If parseNDMPAttrOutput reports that the host already has
     * a credential there, the user is asked before it is replaced, and declining leaves it
     * unchanged; otherwise a new credential is added. A PortalException propagates to
     * addConnectionCredentials.
     */
    private void addCredForMediaServer5x(String serverName, String hostName,
                                         String userId, String key, String encPassword)
        throws vrts.nbu.admin.icache.PortalException {

        String[] ndmpAttrs = deviceWizardPortal_.getNDMPAttrs(serverName);

        if (NDMPActionHelper.parseNDMPAttrOutput(hostName, ndmpAttrs)) {
            // Credential exists, ask for a replace
            if (AttentionDialog.showYesNoDialog(parent_, Util.format(FMT_Credential_Exsited, serverName),
                                                DG_Media_and_Device_Management_NetBackup,
                                                JOptionPane.INFORMATION_MESSAGE,
                                                JOptionPane.NO_OPTION)) {
                // Save the credentials
               int statusCode = serverPortal_.getDeviceDiscoveryPortal().updateNDMPServer(serverName, hostName, userId, encPassword, key);
               checkSRPInformListener(statusCode, serverName);
            }
        } else {
            // Credential not existed, add a new credential
            int statusCode = serverPortal_.getDeviceDiscoveryPortal().addNDMPServer(serverName, hostName, userId, encPassword, key);
            checkSRPInformListener(statusCode, serverName);
        }
    }

    /**
     * Only a nonzero status is reported, as a PortalException carrying that status and a message
     * naming the server; a status of 0 does nothing.
     */
    private void checkSRPInformListener(int statusCode, String serverName) {
        if (statusCode != 0) {
            String message = Util.format(FMT_Credentials_could_not_be_saved, serverName);
            deviceModelListener_.portalException(
               new PortalExceptionEvent(this, new PortalException(statusCode, message)));
        }
    }

    /**
     * With the license, the user's filer credentials are verified before they are added. Returns
     * false only when that first verification fails. A failure of the add or of the
     * null-credential check afterwards is reported to the listener, and the method still returns
     * true.
     */
    private boolean addFilerCred(String serverName, boolean hasCRT) {
        NDMPServerInfo ndmpInfo = ndmpHostDialog_.getNDMPInfo();
        String filerName = ndmpHostDialog_.getNDMPHostName();
        String userId =  ndmpInfo.getUserName();
        String key =  AdvancedCredentialDialog.getKey();
        String password = AdvancedCredentialDialog.getEncryptedPassword(ndmpInfo.getPassword(), key);

        if (hasCRT) {
            try {
                devicePortal_.verifyNDMPCredential(serverName, filerName, userId, password, key);
            } catch (vrts.nbu.admin.icache.PortalException e) {
                String errorMessage = ST_NDMP_Credentials_not_Valid;
                // Status 59 shows the exception's own message in place of
                // ST_NDMP_Credentials_not_Valid; any other status shows the generic text.
                if (e.getStatusCode() == 59)
                    errorMessage = e.getMessage();

                AttentionDialog.showMessageDialog(parent_, errorMessage,
                                                  DG_Media_and_Device_Management_NetBackup);
                return false;
            }

            try {
                devicePortal_.driveAction(serverName, buildAddSingleCredCommand(filerName, userId, password, key, true));
                // No credential is necessary for this verification call
                devicePortal_.verifyNDMPCredential(serverName, filerName, null, null, null);

            } catch (vrts.nbu.admin.icache.PortalException e) {
                deviceModelListener_.portalException(new PortalExceptionEvent(this, e, 410));
            }
        } else {
            devicePortal_.performDriveAction(deviceModelListener_, serverName,
                                             buildAddSingleCredCommand(filerName, userId, password, key, false),
                                             410, false);
        }

        return true;
    }

    /**
     * A Frame parent reads the release number through the device portal, and any other parent
     * through the host portal.
     */
    private int getReleaseNumber(String serverName) {
        if (parent_ instanceof Frame) {
            return NDMPActionHelper.getReleaseNumber(devicePortal_, serverName);
        } else {
            return NDMPActionHelper.getReleaseNumber(serverPortal_.getHostPortal(), serverName);
        }
    }

    /**
     * Example: ("f1", "root", P, K, true) gives " -add -nh f1 -user_id root -password P -key K";
     * with false, " -snap_vault_filer " is appended.
     */
    private String buildAddMultiCredCommand(String hostName, String userId,
                                            String password, String key, boolean hasCRT) {
        StringBuffer command = new StringBuffer(200);
        command.append(" -add -nh ");
        command.append(hostName);
        command.append(" -user_id ");
        command.append(userId);
        command.append(" -password ");
        command.append(password);
        command.append(" -key ");
        command.append(key);
        if (hasCRT == false)
            command.append(" -snap_vault_filer ");

        return command.toString();
    }

    /**
     * Same layout as buildAddMultiCredCommand, except the user flag is " -filer_user_id " instead
     * of " -user_id ".
     */
    private String buildAddSingleCredCommand(String hostName, String userId,
                                             String password, String key, boolean hasCRT) {
        StringBuffer command = new StringBuffer(200);
        command.append(" -add -nh ");
        command.append(hostName);
        command.append(" -filer_user_id ");
        command.append(userId);
        command.append(" -password ");
        command.append(password);
        command.append(" -key ");
        command.append(key);
        if (hasCRT == false)
            command.append(" -snap_vault_filer ");

        return command.toString();
    }
}
