/*
 * Sends drive-cleaning commands to a NetBackup server and pushes drive configuration edits to a
 * device-management service over CORBA. configureDrive reads the keys of a property change history
 * and calls one of three update helpers for path, residence or type changes. Each helper gets a
 * drive discovery facet from a DeviceManager, which comes from the host session portal of a
 * ServerPortal. Both the portal and the manager are looked up lazily and cached. CORBA failures
 * become PortalException subtypes: status 195 for communication and timeout errors and 188 for
 * permission errors, while any other SystemException first calls reconnect so the next call
 * fetches a fresh DeviceManager.
 */
package vrts.nbu.admin.icache.mediadevices;

import Symantec.NetBackup.SL.DeviceMgmt.DeviceManager;
import Symantec.NetBackup.SL.DeviceMgmt.DriveDiscoveryFacet;
import Symantec.NetBackup.SL.DeviceMgmt.DriveDiscoveryFacetHelper;
import Symantec.NetBackup.SL.DeviceMgmt.PathInfo;
import Symantec.NetBackup.SL.DiscoveryFacet;
import Symantec.NetBackup.SL.NBSLOpException;

import java.util.Enumeration;

import javax.security.auth.Subject;

import org.omg.CORBA.Any;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TIMEOUT;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.PropertyChangeHistory;
import vrts.common.utilities.Util;
import vrts.nbu.admin.SCSIInfo;
import vrts.nbu.admin.common.DeviceManagerConstants;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.DriveSharingHostInfo;
import vrts.nbu.admin.icache.HostSessionPortal;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.MultihostedDriveInfo;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.NBSLTimeoutException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.intf.IDriveAgent;
import vrts.nbu.admin.icache.mediadevices.adapter.DeviceDiscoveryPortal;
import vrts.nbu.admin.icache.mediadevices.builder.VmoprcmdCommandBuilder;

public final class DriveAgent extends Agent implements LocalizedConstants, DeviceManagerConstants, IDriveAgent {

    /**
     * Index positions 0 to 5 for the six named tokens counted by NUM_TOKENS_TPCLEAN; unlike the
     * count, the five indices are not final.
     */
    public static int TOKEN_DEVICE_NAME = 0;
    public static int TOKEN_TYPE = 1;
    public static int TOKEN_MOUNT_TIME = 2;
    public static int TOKEN_FREQUENCY = 3;
    public static int TOKEN_LAST_CLEANED = 4;
    public static int TOKEN_COMMENT = 5;
    public static final int NUM_TOKENS_TPCLEAN = 6;

    private Subject subject;
    private String serverName;

    /**
     * serverPortal is looked up once and then reused; hostSessionPortal is reassigned on every
     * getDeviceManager call; deviceManager is cached until reconnect clears it or configureDrive
     * replaces it with the caller's manager.
     */
    private ServerPortal serverPortal;
    private HostSessionPortal hostSessionPortal;
    private DeviceManager deviceManager;

    /**
     * Limits the reconnect attempts in getDiscoveryFacet, which follow the first failed attempt
     * and are numbered 1 to 3.
     */
    private static final int MAX_RETRIES = 3;

    /**
     * The subject and server name are kept here as well as in the superclass because
     * getServerPortal uses these copies for its PortalControl lookup.
     */
    public DriveAgent(Subject subject, String serverName) {
        super(subject, serverName);
        this.subject = subject;
        this.serverName = serverName;
    }

    /**
     * Builds a command from the drives and cleaning settings and sends it to the server. On status
     * 0 it returns the server output only for cleaningType 2, which also stores the new frequency
     * on every drive; for example, type 2 with 10 sets each drive's cleaning frequency to 10.
     * Other types return null on success. A non-zero status or a missing reply throws
     * PortalException.
     */
    public String[] cleanDrive(DriveInfo[] driveArray, int cleaningType, int cleaningCountOrMinutes)
            throws PortalException {
        String[] command = VmoprcmdCommandBuilder.buildCleanDriveCommand(driveArray, cleaningType,
                cleaningCountOrMinutes);

        // Cleared first so that a result from an earlier call is never returned or thrown again.
        messages_ = null;
        ServerRequestPacket requestPacket = sendToServer(command, true);
        debugPrint("RECEIVED SERVER REPLY: " + requestPacket);

        if (requestPacket != null) {
            if (requestPacket.statusCode == 0) {
                // Success -- cleaning type 2 also updates the cleaning frequency of each drive
                if ((cleaningType == 2) && (requestPacket.statusCode == 0)) {
                    messages_ = requestPacket.dataFromServer;
                    // The local DriveInfo objects are changed only after the server reports
                    // success, so a failed request leaves them as they were.
                    for (int rowNum = 0; rowNum < driveArray.length; rowNum++) {
                        driveArray[rowNum].setCleaningFrequency_(cleaningCountOrMinutes);
                    }
                }
            } else {
                // There was a failure
                statusCode_ = requestPacket.statusCode;

                // Uses the server's output lines when there are any; otherwise it wraps
                // errorMessage in a one-element array, so the exception always carries a message
                // array.
                if (requestPacket.dataFromServer != null) {
                    messages_ = requestPacket.dataFromServer;
                } else {
                    String[] s = new String[1];
                    s[0] = requestPacket.errorMessage;
                    messages_ = s;
                }
                throw new PortalException(statusCode_, messages_);
            }
        } else {
            statusCode_ = -1; // A general failure code
            throw new PortalException(statusCode_, "cleanDrive method returned a " + " Null packet");
        }

        return messages_;
    }

    /**
     * A null drive or null history returns null without contacting the service, and a blank device
     * host throws IllegalArgumentException. Each change group is sent at most once per call: if
     * both robotType and robotNumber changed, only one residence update is made. Returns null in
     * simulation mode and otherwise the first message or an empty string.
     */
    public String configureDrive(DeviceManager deviceManager, DriveInfo drive, PropertyChangeHistory history)
            throws IllegalArgumentException, PortalException {
        if ((drive == null) || (history == null)) {
            return null;
        }

        // The caller's manager replaces the cached one, so getDeviceManager returns it without a
        // lookup; passing null makes getDeviceManager fetch one from the host session.
        this.deviceManager = deviceManager;

        if (Util.isBlank(drive.getDeviceHostname())) {
            throw new IllegalArgumentException(ERRORMSG_MISSING_DEVICE_HOST);
        }

        // The drive name identifies the cached drive on the service, and all three updates send it
        // as their key.
        String cachedDrivePathName = drive.getDriveName();
        boolean cachedDriveResidenceModified = false;
        boolean cachedDrivePathModified = false;

        Enumeration enum_ = history.keys();

        while (enum_.hasMoreElements()) {
            String oldValueKey = (String) enum_.nextElement();

            if (oldValueKey.equals("pathStatus")) {
                // Stops a second path update if the history reports the path key again.
                if (cachedDrivePathModified) continue;

                // Every PathInfo sent here carries a one-element Any array that holds a
                // placeholder string.
                Any any = ORB.init().create_any();
                any.insert_string("NOT USED");
                Any[] value = { any };

                // For a multihosted drive, only sharing hosts marked as changed are updated, with
                // one call per host. All calls use the same drive name, and each takes its SCSI
                // address from that host's SCSIInfo.
                if (drive instanceof MultihostedDriveInfo) {
                    MultihostedDriveInfo multihostedDrive = (MultihostedDriveInfo) drive;
                    DriveSharingHostInfo[] dshs = multihostedDrive.getDriveSharingHosts();
                    for (int i = 0; i < dshs.length; i++) {
                        DriveSharingHostInfo dsh = dshs[i];

                        if (dsh.isChanged()) {
                            String drivePath = dsh.getDrivePath();
                            // A null, empty or whitespace-only path is sent as the empty string;
                            // for example, "  " becomes "".
                            if ((drivePath == null) || drivePath.trim().equals("")) drivePath = "";
                            SCSIInfo scsiInfo = dsh.getSCSIInfo();

                            // Sends an empty host id and -1 for the path index, drive control,
                            // robot control, path status and flags, so only the path, hosts, SCSI
                            // address, NDMP flag and enabled state carry data.
                            updateCachedDrivePath(deviceManager, cachedDrivePathName,
                                    this.getPathInfo("", -1, drivePath, dsh.getHostname(),
                                            dsh.getNDMPHostname(), scsiInfo.port, scsiInfo.bus,
                                            scsiInfo.target, scsiInfo.lun, -1, -1, -1, -1,
                                            dsh.isNdmpFlag(), dsh.isPathEnabled(), value));
                        }
                    }

                    // drive instanceof MultihostedDriveInfo
                }
                else {

                    // A drive that is not multihosted gets a single update from its own device
                    // host, NDMP host and SCSI address.
                    String drivePath = drive.getDrivePath();
                    if ((drivePath == null) || drivePath.trim().equals("")) drivePath = "";

                    updateCachedDrivePath(deviceManager, cachedDrivePathName,
                            this.getPathInfo("", -1, drivePath, drive.getDeviceHostname(),
                                    drive.getNDMPHostname(), drive.getPort(), drive.getBus(),
                                    drive.getTarget(), drive.getLun(), -1, -1, -1, -1,
                                    drive.hasNDMPDriveFlag(), drive.isPathEnabled(), value));
                }

                // Set even when no sharing host was marked as changed, so the path key is handled
                // only once.
                cachedDrivePathModified = true;
            }
            else if (oldValueKey.equals("residence") || oldValueKey.equals("robotType")
                    || oldValueKey.equals("robotNumber")
                    || oldValueKey.equals("robotDriveNumber")) {
                // All four keys map to one residence update, which sends the robot number, robot
                // drive number and robot type together.
                if (cachedDriveResidenceModified) continue;

                // When the drive has no robot info, 0 is sent as the robot type.
                int robotType = 0;

                if (drive.getRobotInfo() != null) {
                    robotType = drive.getRobotInfo().getRobotTypeOrdinal();
                }

                updateCachedDriveResidence(deviceManager, drive, cachedDrivePathName, robotType);
                cachedDriveResidenceModified = true;
            }
            else if (oldValueKey.equals("driveType") && (drive.getDriveType() != null)) {
                updateCachedDriveType(deviceManager, drive, cachedDrivePathName);
            }
        }

        // Reset the response state
        statusCode_ = 0;
        messages_ = null;

        if (Debug.doDebug(8)) {
            debugPrint("configureDrive(): drive = " + drive);
        }

        // In simulation mode the drive is logged at level -1, unless level-8 debugging has already
        // printed it, and null is returned.
        if (DeviceDiscoveryPortal.isSimulating()) {
            if (!Debug.doDebug(8)) {
                debugPrint(-1, "configureDrive(): drive = " + drive);
            }

            return (String) null;
        }
        else {
            return (messages_ == null || messages_.length <= 0) ? "" : messages_[0];
        }
    }

    /**
     * Sends the robot number, robot drive number and robot type for the named drive. The CORBA
     * subclasses must be caught before SystemException because they extend it and would otherwise
     * never be reached.
     */
    private void updateCachedDriveResidence(DeviceManager dm, DriveInfo drive,
            String cachedDrivePathName, int robotType) throws PortalException {
        String methodName = "updateCachedDriveResidence";

        try {
            DriveDiscoveryFacet facet = this.getDiscoveryFacet();
            facet.updateCachedDriveResidence(cachedDrivePathName, drive.getRobotNumber(),
                    drive.getRobotDriveNumber(), robotType);

        } catch (NBSLOpException e) {
            debugPrint("NBSLOpException in updateCachedDriveResidence :" + e.getMessage());
            throw new PortalException(e);

        } catch (COMM_FAILURE cf) {
            debugPrint(methodName + " : COMM_FAILURE" + cf.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);

        }
        catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = null;
            ade = new NBSLAccessDeniedException(methodName, e);
            ade.appendStatus(188);
            throw ade;
        }
        catch (TIMEOUT te) {
            debugPrint(methodName + " :  TIMEOUT" + te.getMessage());
            NBSLTimeoutException toe = new NBSLTimeoutException(te);
            toe.appendStatus(195);
            throw toe;
        }
        catch (SystemException e) {
            // Clears the cached manager and resets the host session before rethrowing, so the next
            // request gets a new DeviceManager.
            reconnect();
            debugPrint(methodName + ": SE " + e.getMessage());
            throw new PortalException(e);
        }
    } // _method -_ updateCachedDriveResidence

    /**
     * Sends the drive's type ordinal for the named drive and maps errors the same way as the
     * residence update.
     */
    private void updateCachedDriveType(DeviceManager dm, DriveInfo drive,
            String cachedDrivePathName) throws PortalException {
        String methodName = "updateCachedDriveType";

        try {
            DriveDiscoveryFacet facet = this.getDiscoveryFacet();
            facet.updateCachedDriveType(cachedDrivePathName, drive.getDriveTypeOrdinal());

        } catch (NBSLOpException e) {
            debugPrint("NBSLOpException in updateCachedDriveType :" + e.getMessage());
            throw new PortalException(e);

        } catch (COMM_FAILURE cf) {
            debugPrint(methodName + " : COMM_FAILURE" + cf.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);

        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = null;
            ade = new NBSLAccessDeniedException(methodName, e);
            ade.appendStatus(188);
            throw ade;

        } catch (TIMEOUT te) {
            debugPrint(methodName + " :  TIMEOUT" + te.getMessage());
            NBSLTimeoutException toe = new NBSLTimeoutException(te);
            toe.appendStatus(195);
            throw toe;

        } catch (SystemException e) {
            reconnect();
            debugPrint(methodName + ": SE " + e.getMessage());
            throw new PortalException(e);
        }
    } // _method -_ updateCachedDriveType

    /**
     * Sends one path record for the named drive and maps errors the same way as the other update
     * helpers.
     */
    private void updateCachedDrivePath(DeviceManager deviceManager, String cachedDrivePathName,
            PathInfo pathInfo) throws PortalException, NBSLTimeoutException {
        String methodName = "updateCachedDrivePath";

        try {
            DriveDiscoveryFacet facet = this.getDiscoveryFacet();
            // getPathInfo leaves driveName empty, so the name is filled in here before the record
            // is sent.
            pathInfo.driveName = cachedDrivePathName;
            facet.updateCachedDrivePath(cachedDrivePathName, pathInfo);
        } catch (NBSLOpException e) {
            debugPrint("NBSLOpException in updateCachedDrivePath :" + e.getLocalizedMessage());
            throw new PortalException(e);

        } catch (COMM_FAILURE cf) {
            debugPrint(methodName + " : COMM_FAILURE" + cf.getMessage());
            throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);

        } catch (NO_PERMISSION e) {
            debugPrint(methodName + " :  NO_PERMISSION" + e.getMessage());
            NBSLAccessDeniedException ade = null;
            ade = new NBSLAccessDeniedException(methodName, e);
            ade.appendStatus(188);
            throw ade;

        } catch (TIMEOUT te) {
            debugPrint(methodName + " :  TIMEOUT" + te.getMessage());
            NBSLTimeoutException toe = new NBSLTimeoutException(te);
            toe.appendStatus(195);
            throw toe;

        } catch (SystemException e) {
            reconnect();
            debugPrint(methodName + ": SE " + e.getMessage());
            throw new PortalException(e);
        }
    } // _method - updateCachedDrivePath()

    /**
     * Copies the arguments into a new PathInfo. driveName starts empty and is set later by
     * updateCachedDrivePath, and scsiProtection is always -1.
     */
    public PathInfo getPathInfo(String hostId, int pathIndex, String devicePath, String deviceHost,
            String ndmpHost, int port, int bus, int target, int lun, int driveControl,
            int robotControl, int pathStatus, int flags, boolean ndmp, boolean enabled, Any[] any) {
        PathInfo _PathInfo_ = new PathInfo() {
        };
        _PathInfo_.bus = bus;
        _PathInfo_.deviceHost = deviceHost;
        _PathInfo_.devicePath = devicePath;
        _PathInfo_.driveControl = driveControl;
        _PathInfo_.driveName = "";
        _PathInfo_.enabled = enabled;
        _PathInfo_.flags = flags;
        _PathInfo_.hostId = hostId;
        _PathInfo_.pathIndex = pathIndex;
        _PathInfo_.lun = lun;
        _PathInfo_.ndmp = ndmp;
        _PathInfo_.ndmpHost = ndmpHost;
        _PathInfo_.pathStatus = pathStatus;
        _PathInfo_.port = port;
        _PathInfo_.robotControl = robotControl;
        _PathInfo_.scsiProtection = -1;
        _PathInfo_.scsiProtection = -1;
        _PathInfo_.target = target;
        return _PathInfo_;
    }

    /**
     * Asks the device manager for its discovery facet. An NBSLOpException is wrapped and thrown at
     * once. After a SystemException, it reconnects and tries again up to MAX_RETRIES times: if
     * retries 1 and 2 fail, retry 3 runs, and if that fails with numOfretries equal to 3 it
     * throws, which makes at most four attempts in all.
     */
    private DriveDiscoveryFacet getDiscoveryFacet() throws PortalException {
        DiscoveryFacet discoveryFacet = null;
        debugPrint("Start  getDiscoveryFacet ");

        try {
            discoveryFacet = getDeviceManager().adiscoveryFacet();
            debugPrint("End  getDiscoveryFacet ");
        }
        catch (NBSLOpException e) {
            debugPrint("NBSLOpException in getDiscoveryFacet " + e.getLocalizedMessage());
            throw new PortalException(e);
        }
        catch (SystemException e) {
            debugPrint("SystemException in getDiscoveryFacet " + e.getLocalizedMessage());
            boolean connected = false;
            int numOfretries = 1;

            do {
                reconnect();
                try {
                    if (this.getDeviceManager() != null) {
                        discoveryFacet = getDeviceManager().adiscoveryFacet();
                        connected = true;
                    }
                }
                catch (NBSLOpException ne) {
                    debugPrint("NBSLOpException in getDiscoveryFacet "
                            + ne.getLocalizedMessage());
                    throw new PortalException(ne);
                }
                catch (SystemException se) {
                    if (numOfretries == MAX_RETRIES) {
                        // Throw exception after the max. retries.
                        debugPrint("Max retries exceeded while trying to connect to NBSL "
                                + se.getLocalizedMessage());
                        throw new PortalException(se);
                    }
                }
            } while (connected == false && ++numOfretries <= MAX_RETRIES);
        }
        // Converts the generic DiscoveryFacet reference to the drive-specific interface using the
        // generated CORBA helper.
        return DriveDiscoveryFacetHelper.narrow(discoveryFacet);
    }

    /**
     * Always refreshes hostSessionPortal, the object that reconnect later resets. It fetches a
     * manager only when none is cached and maps failures like the update helpers, except that the
     * access-denied error names the server instead of the method.
     */
    private DeviceManager getDeviceManager() throws PortalException {
        hostSessionPortal = this.getServerPortal().getHostSessionPortal();
        if (deviceManager == null) {
            try {
                deviceManager = hostSessionPortal.getDeviceMgr();
            }
            catch (COMM_FAILURE cf) {
                debugPrint("getDeviceManager :  COMM_FAILURE" + cf.getMessage());
                throw new PortalException(195, LocalizedConstants.ERRMSG_COMM_ERROR);
            }
            catch (NO_PERMISSION e) {
                debugPrint("getDeviceManager :  NO_PERMISSION" + e.getMessage());
                NBSLAccessDeniedException ade = null;
                ade = new NBSLAccessDeniedException(serverName, e);
                ade.appendStatus(188);
                throw ade;
            } catch (TIMEOUT te) {
                debugPrint("getDeviceManager :  TIMEOUT" + te.getMessage());
                NBSLTimeoutException toe = new NBSLTimeoutException(te);
                toe.appendStatus(195);
                throw toe;
            }
            catch (SystemException e) {
                reconnect();
                debugPrint("getDeviceManager : SE " + e.getMessage());
                throw new PortalException(e);
            }
        }
        return deviceManager;
    }

    /**
     * Looked up once per agent and reused afterward.
     */
    private ServerPortal getServerPortal() {
        if (serverPortal == null) {
            serverPortal = PortalControl.getServerPortal(subject, serverName);
        }
        return serverPortal;
    }

    /**
     * The next getDeviceManager call will then fetch a new manager. This needs a prior
     * getDeviceManager call, because hostSessionPortal is assigned only there.
     */
    public void reconnect() {
        deviceManager = null;
        hostSessionPortal.reset();
    }

    /**
     * Returns "" and logs a message when the key is blank or the array is null; for example,
     * format("x", null) gives "". If Util.format throws, it returns the key unchanged and writes
     * the stack trace to Debug.out.
     */
    private String format(String key, String[] strArray) {
        String value = "";

        if (Util.isBlank(key) || (strArray == null)) {
            debugPrint("format(): ERROR - null/blank arguments.");
        }
        else {
            try {
                value = Util.format(key, strArray);
            } catch (Exception e) {
                value = key;
                e.printStackTrace(Debug.out);
                debugPrint("format(): ERROR - problems formatting string: " + key);
            }
        }

        return value;
    }
}
