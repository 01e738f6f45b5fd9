package vrts.nbu.admin.icache.vault;

import Veritas.NetBackup.ActionFailedException;
import Veritas.NetBackup.Vault.Configuration;
import Veritas.NetBackup.Vault.ConfigurationHelper;
import Veritas.NetBackup.Vault.GlobalPreferences;
import Veritas.NetBackup.Vault.GlobalPreferencesHolder;
import Veritas.NetBackup.Vault.OptionalWstring;
import Veritas.NetBackup.Vault.ProfileData;
import Veritas.NetBackup.Vault.ProfileDataHolder;
import Veritas.NetBackup.Vault.ProfileDataSeqHolder;
import Veritas.NetBackup.Vault.ProfileFullName;
import Veritas.NetBackup.Vault.ProfileFullNameSeqHolder;
import Veritas.NetBackup.Vault.ProfileKey;
import Veritas.NetBackup.Vault.Report;
import Veritas.NetBackup.Vault.RobotData;
import Veritas.NetBackup.Vault.RobotDataHolder;
import Veritas.NetBackup.Vault.RobotDataSeqHolder;
import Veritas.NetBackup.Vault.RobotKey;
import Veritas.NetBackup.Vault.VaultData;
import Veritas.NetBackup.Vault.VaultDataHolder;
import Veritas.NetBackup.Vault.VaultDataSeqHolder;
import Veritas.NetBackup.Vault.VaultKey;
import Veritas.NetBackup.Vault.VaultSessionData;
import Veritas.NetBackup.Vault.VaultSessionDataSeqHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Random;
import java.util.Vector;

import javax.security.auth.Subject;

import org.omg.CORBA.Any;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.SystemException;

import vrts.common.utilities.Debug;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.admin.icache.NBSLAccessDeniedException;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.intf.IVaultAgent;
import vrts.nbu.admin.icache.vault.dto.ProfileInfo;
import vrts.nbu.admin.icache.vault.dto.ReportInfo;
import vrts.nbu.admin.icache.vault.dto.VaultInfo;
import vrts.nbu.admin.icache.vault.dto.VaultPreferencesParameter;
import vrts.nbu.admin.icache.vault.dto.VaultProfileTripletInfo;
import vrts.nbu.admin.icache.vault.dto.VaultPropertiesInfo;
import vrts.nbu.admin.icache.vault.dto.VaultRobotInfo;
import vrts.nbu.admin.icache.vault.parser.VaultSessionDataParser;

/**
 * This is a class representing the VaultService, intended to be used to perform vault-related operations on nbvault.
 */
public class VaultAgentCorbaImpl implements IVaultAgent {
    /**
     * configuration_ stays null until the first remote operation connects. vaultRobotInfos_ stays
     * null until fetchVaultRobotList runs.
     */
    private Configuration configuration_ = null;
    private Vector vaultRobotInfos_ = null;
    private Random random_ = null;
    /**
     * Set by the last failed connect attempt and reported by isVaultReadyToRun.
     */
    private String errorMessage_ = "";

    /**
     * String to separate vaultname, profilename, siblingname in case complete
     * full name is displayed.
     */
    public static final String TRIPLET_DELIM_PADDED = " / ";

    /**
     * Service and object names given to the portal to reach the remote Configuration.
     */
    private static final String REMOTE_SERVICE = "nbvault";
    private static final String REMOTE_OBJECT = "VaultService";

    private String serverName;
    private Subject subject;
    private String debugHeader_;
    
    /**
     * Creates a VaultAgentCorbaImpl for the specified remote service.
     *
     * @param serverName Specifies name of the server
     */
    public VaultAgentCorbaImpl(Subject subject, String serverName) {
        // No connection is made here; the first remote operation connects.
        this.serverName = serverName;
        this.subject = subject;
        this.debugHeader_ = "ICACHE.VaultAgentCorbaImpl-> ";
        random_ = new Random();
    }

    /**
     * Gets the remote Configuration through the portal. Any failure sets configuration_ to null,
     * keeps the message in errorMessage_ and is thrown as a PortalException; NO_PERMISSION becomes
     * an access-denied error.
     */
    private void connectToServer() throws PortalException {
        try {
            org.omg.CORBA.Object corbaObject = (org.omg.CORBA.Object) PortalControl.getServerPortal(getSubject(), getServerName()).
                    getPortalObjectService().connectToRemoteObject(REMOTE_SERVICE, REMOTE_OBJECT);
            configuration_ = ConfigurationHelper.narrow(corbaObject);
        } catch (NO_PERMISSION e) {
            // This access-denied exception has status 188 appended.
            NBSLAccessDeniedException exc = new NBSLAccessDeniedException(getServerName(), e);
            exc.appendStatus(188);
            configuration_ = null;
            errorMessage_ = exc.getMessage();
            throw exc;
        } catch (PortalException e) {
            configuration_ = null;
            errorMessage_ = e.getMessage();
            throw e;
        } catch (SystemException e) {
            configuration_ = null;
            errorMessage_ = e.getMessage();
            throw new PortalException(e);
        } catch (Exception e) {
            configuration_ = null;
            errorMessage_ = e.getMessage();
            throw new PortalException(-1, errorMessage_);
        }
    }

    private String getPort() {
        int pbxPort = -1;
        HostAttrPortal hostAttrPortal = PortalControl.getServerPortal(getSubject(), getServerName()).getHostAttrPortal();
        try {
            pbxPort = hostAttrPortal.getPBXPort(getServerName());
        } catch (PortalException pe) {
            debugPrint(pe.getMessage());
        }
        return "" + pbxPort;
    }

    /**
     * Checks if the vault service in the nbvault process is reachable. It makes a simple CORBA call and checks the call
     * result to see if the service is already active and ready for use. <BR>
     *
     * @return True if ready.
     * @throws PortalException
     *             If there is no connection or the service does not respond, a PortalException is thrown.
     */
    public boolean isVaultReadyToRun() throws PortalException {

        // This method connects if no earlier call has set configuration_. It returns true or
        // throws, never false.
        if (configuration_ == null) {
            connectToServer();
        }

        // _non_existent is a round trip to the remote object; an exception or a true result counts
        // as failure. The message reported is errorMessage_ from the last connect attempt, which
        // is empty if no connect has failed.
        try {
            if (configuration_._non_existent()) {
                throw new PortalException(-1, errorMessage_);
            }
        } catch (Exception e) {
            throw new PortalException(-1, errorMessage_);
        }

        return true;
    }

    /**
     * Fetches global vault preferences from the database
     *
     * @return A VaultPropertiesInfo object containing the global vault preferences
     * @throws PortalException
     *             In case there was a problem executing the fetch call
     * @see vrts.nbu.admin.icache.vault.dto.VaultPropertiesInfo
     */
    public VaultPropertiesInfo fetchVaultPreferences() throws PortalException {
        GlobalPreferencesHolder globalPreferencesHolder = new GlobalPreferencesHolder();
        try {
            // Connects lazily on first use. The same connect, probe and reconnect steps come
            // before every remote call in this class.
            if (configuration_ == null) {
                connectToServer();
            }

            // OBJECT_NOT_EXIST means the reference no longer names a live object on the server, so
            // a fresh reference is fetched once. Other probe failures fall through to the
            // SystemException handler below.
            try {
                configuration_._non_existent();
            } catch (OBJECT_NOT_EXIST ex) {
                connectToServer();
            }

            configuration_.getGlobalPreferences(globalPreferencesHolder);
        } catch (ActionFailedException e) {
            // Assumes the exception carries at least one event. The first event's message and
            // number are printed before wrapping.
            System.out.println(e.eventSeq[0].msg.appMsg().message + " (" + e.eventSeq[0].id.number + ")");
            e.printStackTrace();
            throw new PortalException(e);
        } catch (NO_PERMISSION e) {
            // NO_PERMISSION is a CORBA SystemException, so it has to be caught before the
            // SystemException handler to turn it into an access-denied error with status 188.
            NBSLAccessDeniedException exc = new NBSLAccessDeniedException(getServerName(), e);
            exc.appendStatus(188);
            throw exc;
        } catch (PortalException e) {
            // A PortalException from connectToServer is passed on unchanged rather than wrapped
            // again.
            throw e;
        } catch (SystemException e) {
            throw new PortalException(e);
        }
        return new VaultPropertiesInfo(globalPreferencesHolder);
    }

    /**
     * Modifies global vault preferences
     *
     * @param vPP
     *            The VaultPreferencesParameter object containing the parameters to be modified.
     * @return A VaultPropertiesInfo object containing the new global vault preferences
     * @throws PortalException
     *             In case there was a problem executing the update.
     * @see vrts.nbu.admin.icache.vault.dto.VaultPreferencesParameter
     */
    public VaultPropertiesInfo updateVaultPreferences(VaultPreferencesParameter vPP) throws PortalException {
        // An empty Any array fills the other_details slot. A null report list in vPP is passed on
        // as null.
        Any[] other_details = new Any[0];
        GlobalPreferences prefs = new GlobalPreferences(vPP.getLastModTime(), vPP.getNotificationEmail(), vPP.getAliases(),
                vPP.getRetentionmap(), vPP.getEjectNotificationEmail(), getReport(vPP.getRptInfo()), vPP.isSort(),
                vPP.getDays(), other_details);
        try {
            GlobalPreferencesHolder modifiedPrefs = new GlobalPreferencesHolder();
            if (configuration_ == null) {
                connectToServer();
            }
            try {
                configuration_._non_existent();
            } catch (OBJECT_NOT_EXIST ex) {
                connectToServer();
            }

            // The returned preferences come from the server's modified copy, not from prefs.
            configuration_.modifyGlobalPreferences(prefs, modifiedPrefs, false);
            return new VaultPropertiesInfo(modifiedPrefs);
        } catch (ActionFailedException e) {
            System.out.println(e.eventSeq[0].msg.appMsg().message + " (" + e.eventSeq[0].id.number + ")");
            e.printStackTrace();
            throw new PortalException(e);
        } catch (NO_PERMISSION e) {
            NBSLAccessDeniedException exc = new NBSLAccessDeniedException(getServerName(), e);
            exc.appendStatus(188);
            throw exc;
        } catch (PortalException e) {
            throw e;
        } catch (SystemException e) {
            throw new PortalException(e);
        }

    }

    /**
     * Fetches all robot info.
     *
     * @return An array of VaultRobotInfo objects, each object representing info about one robot
     * @throws PortalException
     *             In case there was a problem executing the fetch call.
     * @see vrts.nbu.admin.icache.vault.dto.VaultRobotInfo
     */
    public VaultRobotInfo[] fetchVaultRobotList() throws PortalException {
        RobotDataSeqHolder robotDataSeqHolder = new RobotDataSeqHolder();
        VaultRobotInfo ri = null;
        try {
            if (configuration_ == null) {
                connectToServer();
            }

            try {
                configuration_._non_existent();
            } catch (OBJECT_NOT_EXIST ex) {
                connectToServer();
            }

            configuration_.getAllRobots(robotDataSeqHolder);

        } catch (ActionFailedException e) {
            System.out.println(e.eventSeq[0].msg.appMsg().message + " (" + e.eventSeq[0].id.number + ")");
            e.printStackTrace();
            throw new PortalException(e);
        } catch (NO_PERMISSION e) {
            NBSLAccessDeniedException exc = new NBSLAccessDeniedException(getServerName(), e);
            exc.appendStatus(188);
            throw exc;
        } catch (PortalException e) {
            throw e;
        } catch (SystemException e) {
            throw new PortalException(e);
        }

        // The robot cache is rebuilt only after the remote call succeeds, so on failure the
        // previous vaultRobotInfos_ is kept. All lookups by robot number, id or name read this
        // cache, so this method must run before them.
        RobotData[] robotDatas = robotDataSeqHolder.value;
        vaultRobotInfos_ = new Vector(robotDatas.length);

        // Each robot is inserted at its sorted position. An empty result gives an empty cache and
        // an empty array.
        for (int i = 0; i < robotDatas.length; i++) {
            ri = new VaultRobotInfo(robotDatas[i]);
            VectorSorter.addSortedElement(vaultRobotInfos_, ri, true, false);
        }

        Object[] roboSortedArr = vaultRobotInfos_.toArray();
        VaultRobotInfo[] roboInfos = new VaultRobotInfo[roboSortedArr.length];
        for (int ind = 0; ind < roboSortedArr.length; ind++)
            // toArray returns an Object[]. Need to typecast to
            // VaultRobotInfo
            roboInfos[ind] = (VaultRobotInfo) roboSortedArr[ind];

        return roboInfos;
    }

    /**
     * Fetches robot info
     *
     * @param vRI
     *            The VaultRobotInfo object representing the robot.
     * @return A VaultRobotInfo object containing the info about the robot.
     * @throws PortalException
     *             In case there was a problem executing the fetch call.
     * @see vrts.nbu.admin.icache.vault.dto.VaultRobotInfo
     */
    public VaultRobotInfo fetchVaultRobot(VaultRobotInfo vRI) throws PortalException {

        try {
            // vRI must already carry RobotData with a key. vRI is updated in place and returned.
            RobotKey robotKey = vRI.getRobotData().key;
            RobotDataHolder robotDataHolder = new RobotDataHolder();
            if (configuration_ == null) {
                connectToServer();
            }
            try {
                configuration_._non_existent();
            } catch (OBJECT_NOT_EXIST ex) {
                connectToServer();
            }
            configuration_.getRobot(robotKey, robotDataHolder);
            vRI.resetValues(robotDataHolder.value);
            return vRI;
        } catch (ActionFailedException e) {
            System.out.println(e.eventSeq[0].msg.appMsg().message + " (" + e.eventSeq[0].id.number + ")");
            e.printStackTrace();
            throw new PortalException(e);
        } catch (NO_PERMISSION e) {
            NBSLAccessDeniedException exc = new NBSLAccessDeniedException(getServerName(), e);
            exc.appendStatus(188);
            throw exc;
        } catch (PortalException e) {
            throw e;
        } catch (SystemException e) {
            throw new PortalException(e);
        }
    }

    /**
     * Creates a new robot.
     *
     * @param rn
     *            Robot number
     * @param rt
     *            Robot type
     * @param rname
     *            Robot name
     * @param vname
     *            Volume group name
     * @param drname
     *            Drive controller file path
     * @param isDRPathEmpty
     *            A boolean indicating whether of not the Drive Controller file field is empty on the GUI. If this is true, the
     *            drive controller path is left at its default instead of using drname.
     * @return A VaultRobotInfo object encapsulating the created robot.
     * @throws PortalException
     *             In case there was a problem executing the create call.
     * @see vrts.nbu.admin.icache.vault.dto.VaultRobotInfo
     */
    public VaultRobotInfo createVaultRobot(int rn, String rt, String rname, String vname, String drname, boolean isDRPathEmpty)
            throws PortalException {
        // New robot ids are drawn from random_, and last_mod is 0 for a new record.
        int rid = random_.nextInt();
        Any[] other_details = new Any[0];
        RobotKey robotKey = new RobotKey(rid, rname, rn, rt, other_details);
        long last_mod = 0;
        OptionalWstring optionalWstring = new OptionalWstring();
        // __default() selects the union's default branch, so no path value is sent.
        if (isDRPathEmpty) {
            optionalWstring.__default();
        } else {
            optionalWstring.value(drname);
        }

        RobotData rdata = new RobotData(robotKey, last_mod, vname, optionalWstring, other_details);
        RobotDataHolder robotDataHolder = new RobotDataHolder();
        try {
            if (configuration_ == null) {
                connectToServer();
            }
            try {
                configuration_._non_existent();
            } catch (OBJECT_NOT_EXIST ex) {
                connectToServer();
            }
            configuration_.createRobot(rdata, robotDataHolder);

            RobotData robotData = robotDataHolder.value;
            VaultRobotInfo vaultRobotInfo = new VaultRobotInfo(robotData);
            // Needs vaultRobotInfos_ already loaded by fetchVaultRobotList. The new robot is
            // appended at the end rather than at its sorted position, and only after the server
            // accepted it.
            vaultRobotInfos_.addElement(vaultRobotInfo);
            return vaultRobotInfo;
        } catch (ActionFailedException e) {
            System.out.println(e.eventSeq[0].msg.appMsg().message + " (" + e.eventSeq[0].id.number + ")");
            e.printStackTrace();
            throw new PortalException(e);
        } catch (NO_PERMISSION e) {
            NBSLAccessDeniedException exc = new NBSLAccessDeniedException(getServerName(), e);
            exc.appendStatus(188);
            throw exc;
        } catch (PortalException e) {
            throw e;
        } catch (SystemException e) {
            throw new PortalException(e);
        }

    }

    /**
     * Deletes robot
     *
     * @param rn
     *            The robot number
     * @throws PortalException
     *             If there was a problem executing the delete.
     * @see vrts.nbu.admin.icache.intf.IVaultAgent#deleteVaultRobot(int)
     */
    public void deleteVaultRobot(int rn) throws PortalException {
        // An unknown robot number returns with no remote call and no error.
        VaultRobotInfo rIObj = getRobotInfoObject(rn);
        if (rIObj != null) {

            try {
                RobotKey rk = rIObj.getRobotData().key;
                if (configuration_ == null) {
                    connectToServer();
                }
                try {
                    configuration_._non_existent();
                } catch (OBJECT_NOT_EXIST ex) {
                    connectToServer();
                }
                configuration_.deleteRobot(rk);

                // The cache entry is removed only after the server delete succeeded.
                vaultRobotInfos_.removeElement(rIObj);

                return;
            } catch (ActionFailedException e) {
                System.out.println(e.eventSeq[0].msg.appMsg().message + " (" + e.eventSeq[0].id.number + ")");
                e.printStackTrace();
                throw new PortalException(e);
            } catch (NO_PERMISSION e) {
                NBSLAccessDeniedException exc = new NBSLAccessDeniedException(getServerName(), e);
                exc.appendStatus(188);
                throw exc;
            } catch (PortalException e) {
                throw e;
            } catch (SystemException e) {
                throw new PortalException(e);
            }

        }

    }

    /**
     * Deletes robot
     *
     * @param rname
     *            The robot's name
     * @throws PortalException
     *             In case there was a problem with the delete.
     * @see vrts.nbu.admin.icache.intf.IVaultAgent#deleteVaultRobot(String)
     */
    public void deleteVaultRobot(String rname) throws PortalException {
        // The name match is exact and case-sensitive. Only the first matching robot is deleted,
        // and no match returns silently.
        for (int ii = 0; ii < vaultRobotInfos_.size(); ii++) {
            VaultRobotInfo vi = (VaultRobotInfo) vaultRobotInfos_.elementAt(ii);
            if (rname.equals(vi.getRobotName())) {
                RobotKey rk = vi.getRobotData().key;

                try {
                    if (configuration_ == null) {
                        connectToServer();
                    }
                    try {
                        configuration_._non_existent();
                    } catch (OBJECT_NOT_EXIST ex) {
                        connectToServer();
                    }
                    configuration_.deleteRobot(rk);
                    // The method returns right after this removal, so the shifted indexes are
                    // never read.
                    vaultRobotInfos_.removeElementAt(ii);
                    return;
                } catch (ActionFailedException e) {
                    System.out.println(e.eventSeq[0].msg.appMsg().message + " (" + e.eventSeq[0].id.number + ")");
                    e.printStackTrace();
                    throw new PortalException(e);
                } catch (NO_PERMISSION e) {
                    NBSLAccessDeniedException exc = new NBSLAccessDeniedException(getServerName(), e);
                    exc.appendStatus(188);
                    throw exc;
                } catch (PortalException e) {
                    throw e;
                } catch (SystemException e) {
                    throw new PortalException(e);
                }

            }
        }

    }

    /**
     * Updates robot
     *
     * @param rno
     *            Number of the robot to be updated
     * @param rn
     *            New robot number
     * @param rt
     *            Robot type
     * @param rname
     *            Robot name
     * @param vname
     *            Volume group name
     * @param drname
     *            Drive controller file path
     * @param isDRPathEmpty
     *            A boolean indicating whether of not the Drive Controller file field is empty on the GUI. If this is true, the
     *            drive controller path is left at its default instead of using drname.
     * @return A VaultRobotInfo object encapsulating the updated robot.
     * @throws PortalException
     *             In case there was a problem executing the update call.
     * @see vrts.nbu.admin.icache.vault.dto.VaultRobotInfo
     */
    public VaultRobotInfo updateVaultRobot(int rno, int rn, String rt, String rname, String vname, String drname,
            boolean isDRPathEmpty) throws PortalException {
        // The robot is looked up by its old number rno; the new number rn may differ.
        VaultRobotInfo rIObj = getRobotInfoObject(rno);

        if (rIObj != null) {
            Any[] other_details = new Any[0];
            // The server id and last_mod are kept from the cached record. Only name, number and
            // type come from the caller.
            RobotKey robotKey = new RobotKey(rIObj.getRobotData().key.id, rname, rn, rt, other_details);
            long last_mod = rIObj.getRobotData().last_mod;
            OptionalWstring optionalWstring = new OptionalWstring();

            if (isDRPathEmpty) {
                optionalWstring.__default();
            } else {
                optionalWstring.value(drname);
            }

            RobotData rdata = new RobotData(robotKey, last_mod, vname, optionalWstring, other_details);

            try {
                RobotDataHolder modifiedBot = new RobotDataHolder();
                if (configuration_ == null) {
                    connectToServer();
                }
                try {
                    configuration_._non_existent();
                } catch (OBJECT_NOT_EXIST ex) {
                    connectToServer();
                }
                configuration_.modifyRobot(rdata, modifiedBot, false);

                // The cached object is updated in place, so later lookups find the robot under its
                // new number.
                rIObj.resetValues(modifiedBot.value);
            } catch (ActionFailedException e) {
                System.out.println(e.eventSeq[0].msg.appMsg().message + " (" + e.eventSeq[0].id.number + ")");
                e.printStackTrace();
                throw new PortalException(e);
            } catch (NO_PERMISSION e) {
                NBSLAccessDeniedException exc = new NBSLAccessDeniedException(getServerName(), e);
                exc.appendStatus(188);
                throw exc;
            } catch (PortalException e) {
                throw e;
            } catch (SystemException e) {
                throw new PortalException(e);
            }
        }
        // Returns null when rno is not in the cache.
        return rIObj;

    }

    /**
     * Fetches list of vaults associated with a robot.
     *
     * @param robotID
     *            The robot number
     * @return An array of VaultInfo objects, each element representing one vault.
     * @throws PortalException
     *             In case there was a problem retrieving info from the robot.
     * @see vrts.nbu.admin.icache.vault.dto.VaultInfo
     */
    public VaultInfo[] fetchVaultsByRobot(int robotID) throws PortalException {
        // Returns null when the robot number is unknown. A known robot with no vaults gives an
        // empty array.
        VaultInfo[] vis = null;
        VaultRobotInfo rIObj = getRobotInfoObject(robotID);
        if (rIObj != null) {
            VaultDataSeqHolder vaultDataSeqHolder = new VaultDataSeqHolder();
            try {
                RobotKey rk = rIObj.getRobotData().key;
                if (configuration_ == null) {
                    connectToServer();
                }
                try {
                    configuration_._non_existent();
                } catch (OBJECT_NOT_EXIST ex) {
                    connectToServer();
                }
                configuration_.getVaults(rk, vaultDataSeqHolder);

                VaultData[] vaultDatas = vaultDataSeqHolder.value;
                Vector vaultInfos = new Vector(vaultDatas.length);
                vis = new VaultInfo[vaultDatas.length];

                for (int i = 0; i < vaultDatas.length; i++) {
                    // rIObj is passed to each VaultInfo as its robot.
                    vis[i] = new VaultInfo(vaultDatas[i], rIObj);

                    VectorSorter.addSortedElement(vaultInfos, vis[i], true, false);
                }
                Object[] vaultSortedArr = vaultInfos.toArray();
                VaultInfo[] vaultInfos_ = new VaultInfo[vaultSortedArr.length];
                for (int ind = 0; ind < vaultSortedArr.length; ind++)
                    // toArray returns an Object[]. Need to typecast to
                    // VaultInfo
                    vaultInfos_[ind] = (VaultInfo) vaultSortedArr[ind];
                return vaultInfos_;
            } catch (ActionFailedException e) {
                System.out.println(e.eventSeq[0].msg.appMsg().message + " (" + e.eventSeq[0].id.number + ")");
                e.printStackTrace();
                throw new PortalException(e);
            } catch (NO_PERMISSION e) {
                NBSLAccessDeniedException exc = new NBSLAccessDeniedException(getServerName(), e);
                exc.appendStatus(188);
                throw exc;
            } catch (PortalException e) {
                throw e;
            } catch (SystemException e) {
                throw new PortalException(e);
            }

        }
        return vis;
    }

    /**
     * Fetches vault info
     *
     * @param vf
     *            The VaultInfo object representing this vault.
     * @return A VaultInfo object encapsulating various info about this vault.
     * @throws PortalException
     *             In case there was a problem retrieving the vault info.
     * @see vrts.nbu.admin.icache.vault.dto.VaultInfo
     */
    public VaultInfo fetchVault(VaultInfo vf) throws PortalException {
        try {
            VaultKey vKey = vf.getVaultData().key;
            VaultDataHolder vaultDataHolder = new VaultDataHolder();
            if (configuration_ == null) {
                connectToServer();
            }
            try {
                configuration_._non_existent();
            } catch (OBJECT_NOT_EXIST ex) {
                connectToServer();
            }
            configuration_.getVault(vKey, vaultDataHolder);

            // Also refreshes the parent robot with a second remote call. Both vf and its parent
            // are updated in place.
            vf.resetValues(vaultDataHolder.value, fetchVaultRobot(vf.getParent()));
            return vf;
        } catch (ActionFailedException e) {
            Debug.print(e.eventSeq[0].msg.appMsg().message + " (" + e.eventSeq[0].id.number + ")");
            e.printStackTrace();
            throw new PortalException(e);
        } catch (NO_PERMISSION e) {
            NBSLAccessDeniedException exc = new NBSLAccessDeniedException(getServerName(), e);
            exc.appendStatus(188);
            throw exc;
        } catch (PortalException e) {
            throw e;
        } catch (SystemException e) {
            throw new PortalException(e);
        }
    }

    /**
     * Creates a new vault
     *
     * @param robot_num
     *            The robot number
     * @param vault_name
     *            Name of the vault
     * @param vlt_vendor
     *            Vault vendor
     * @param rbt_vol_grp
     *            Robot volume group
     * @param offsite_vol_grp
     *            Off-robot volume group
     * @param slot_offset
     *            Slot offset
     * @param cust_id
     *            Customer ID
     * @param use_containers
     *            Whether the vault uses containers or not
     * @param map_list
     *            An array of strings consisting of names of maps
     * @param retention_map
     *            An array of retention mappings
     * @return A VaultInfo object for the created vault, or null if the robot is unknown.
     * @throws PortalException
     *             In case there was a problem creating the vault.
     * @see vrts.nbu.admin.icache.intf.IVaultAgent#createVault(int, String, String, String, String, int, String, boolean, String[],
     *      int[])
     */
    public VaultInfo createVault(int robot_num, String vault_name, String vlt_vendor, String rbt_vol_grp, String offsite_vol_grp,
            int slot_offset, String cust_id, boolean use_containers, String[] map_list, int[] retention_map) throws PortalException {
        VaultRobotInfo rIObj = getRobotInfoObject(robot_num);
        VaultData vdata;
        if (rIObj != null) {

            // Vault ids are drawn from random_. The vault is tied to the robot's server id, not
            // its robot number.
            int vaultID = random_.nextInt();
            Any[] other_details = new Any[0];
            VaultKey vaultKey = new VaultKey(vaultID, vault_name, rIObj.getRobotData().key.id, other_details);
            vdata = new VaultData(vaultKey, 0L, vlt_vendor, slot_offset, cust_id, rbt_vol_grp, offsite_vol_grp, use_containers,
                    map_list, retention_map, other_details);
            VaultDataHolder vaultDataHolder = new VaultDataHolder();
            try {
                if (configuration_ == null) {
                    connectToServer();
                }
                try {
                    configuration_._non_existent();
                } catch (OBJECT_NOT_EXIST ex) {
                    connectToServer();
                }
                configuration_.createVault(vdata, vaultDataHolder);
                // The result wraps the record the server returned.
                return new VaultInfo(vaultDataHolder.value, rIObj);

            } catch (ActionFailedException e) {
                System.out.println(e.eventSeq[0].msg.appMsg().message + " (" + e.eventSeq[0].id.number + ")");
                e.printStackTrace();
                throw new PortalException(e);
            } catch (NO_PERMISSION e) {
                NBSLAccessDeniedException exc = new NBSLAccessDeniedException(getServerName(), e);
                exc.appendStatus(188);
                throw exc;
            } catch (PortalException e) {
                throw e;
            } catch (SystemException e) {
                throw new PortalException(e);
            }

        }
        // Returns null when robot_num is not in the cache.
        return null;

    }

    /**
     * Deletes a vault
     *
     * @param vault_name
     *            Name of the vault to be deleted.
     * @throws PortalException
     *             In case there was a problem deleting the vault.
     */
    public void deleteVault(String vault_name) throws PortalException {

        try {
            VaultDataHolder vaultDataHolder = new VaultDataHolder();
            if (configuration_ == null) {
                connectToServer();
            }
            try {
                configuration_._non_existent();
            } catch (OBJECT_NOT_EXIST ex) {
                connectToServer();
            }

            // The key is taken from the server's record for this name, then deleted in a separate
            // call.
            configuration_.getVaultByName(vault_name, vaultDataHolder);
            configuration_.deleteVault(vaultDataHolder.value.key);
            return;
        } catch (ActionFailedException e) {
            System.out.println(e.eventSeq[0].msg.appMsg().message + " (" + e.eventSeq[0].id.number + ")");
            e.printStackTrace();
            throw new PortalException(e);
        } catch (NO_PERMISSION e) {
            NBSLAccessDeniedException exc = new NBSLAccessDeniedException(getServerName(), e);
            exc.appendStatus(188);
            throw exc;
        } catch (PortalException e) {
            throw e;
        } catch (SystemException e) {
            throw new PortalException(e);
        }

    }

    /**
     * Updates vault info
     *
     * @param originalVaultName
     *            Name of the vault before updation
     * @param vault_name
     *            Modified name of the vault
     * @param vlt_vendor
     *            Vault vendor
     * @param rbt_vol_grp
     *            Robot volume group
     * @param offsite_vol_grp
     *            Off-robot volume group
     * @param slot_offset
     *            Slot offset
     * @param cust_id
     *            Customer ID
     * @param use_containers
     *            Whether the vault uses containers or not
     * @param map_list
     *            An array of strings consisting of names of maps
     * @param retention_map
     *            An array of retention mappings
     * @param cachedInfo
     *            the vault info cached locally
     * @return A VaultInfo object containing updated vault info
     * @throws PortalException
     *             In case there was a problem updating the vault info.
     * @see vrts.nbu.admin.icache.intf.IVaultAgent#updateVault(String, String, String, String, String, int, String, boolean, String[],
     *      int[], VaultInfo)
     */
    public VaultInfo updateVault(String originalVaultName, String vault_name, String vlt_vendor, String rbt_vol_grp,
            String offsite_vol_grp, int slot_offset, String cust_id, boolean use_containers, String[] map_list,
            int[] retention_map, VaultInfo cachedInfo) throws PortalException {

        try {
            VaultDataHolder vaultDataHolder = new VaultDataHolder();
            if (configuration_ == null) {
                connectToServer();
            }
            try {
                configuration_._non_existent();
            } catch (OBJECT_NOT_EXIST ex) {
                connectToServer();
            }

            // The current record is read by its old name and only the listed fields are
            // overwritten, so its key id, robot id and last_mod stay as the server holds them.
            configuration_.getVaultByName(originalVaultName, vaultDataHolder);
            VaultData vdata = vaultDataHolder.value;
            vdata.key.name = vault_name;
            vdata.vlt_vendor = vlt_vendor;
            vdata.slot_offset = slot_offset;
            vdata.cust_id = cust_id;
            vdata.rbt_vol_grp = rbt_vol_grp;
            vdata.offsite_vol_grp = offsite_vol_grp;
            vdata.use_containers = use_containers;
            vdata.map_list = map_list;
            vdata.retention_map = retention_map;
            configuration_.modifyVault(vdata, vaultDataHolder, false);

            // cachedInfo is rebuilt from vdata as sent, and its parent robot is fetched again from
            // the server.
            cachedInfo.resetValues(vdata, fetchVaultRobot(cachedInfo.getParent()));

            return cachedInfo;

        } catch (ActionFailedException e) {
            System.out.println(e.eventSeq[0].msg.appMsg().message + " (" + e.eventSeq[0].id.number + ")");
            e.printStackTrace();
            throw new PortalException(e);
        } catch (NO_PERMISSION e) {
            NBSLAccessDeniedException exc = new NBSLAccessDeniedException(getServerName(), e);
            exc.appendStatus(188);
            throw exc;
        } catch (PortalException e) {
            throw e;
        } catch (SystemException e) {
            throw new PortalException(e);
        }
    }

    /**
     * Fetches all profiles associated with this vault.
     *
     * @param vault_name
     *            Name of the vault
     * @return An array of ProfileInfo objects, each element representing a profile.
     * @throws PortalException
     *             In case the profiles cannot be fetched.
     * @see vrts.nbu.admin.icache.vault.dto.ProfileInfo
     */
    public ProfileInfo[] fetchProfilesByVaultName(String vault_name) throws PortalException {
        ProfileInfo[] pI = null;

        try {

            VaultDataHolder vaultDataHolder = new VaultDataHolder();

            if (configuration_ == null) {
                connectToServer();
            }
            try {
                configuration_._non_existent();
            } catch (OBJECT_NOT_EXIST ex) {
                connectToServer();
            }

            // Profiles are listed by the vault's key, so the name is resolved to a record first.
            configuration_.getVaultByName(vault_name, vaultDataHolder);

            ProfileDataSeqHolder prDataSeqHolder = new ProfileDataSeqHolder();
            configuration_.getProfiles(vaultDataHolder.value.key, prDataSeqHolder);
            // using a vector to sort the profile list
            ProfileData[] profileDatas = prDataSeqHolder.value;
            Vector profileInfos = new Vector(profileDatas.length);
            pI = new ProfileInfo[profileDatas.length];

            for (int i = 0; i < profileDatas.length; i++) {
                pI[i] = new ProfileInfo(profileDatas[i]);

                VectorSorter.addSortedElement(profileInfos, pI[i], true, false);
            }
            Object[] profileSortedArr = profileInfos.toArray();
            ProfileInfo[] profileInfos_ = new ProfileInfo[profileSortedArr.length];
            for (int ind = 0; ind < profileSortedArr.length; ind++)
                // toArray returns an Object[]. Need to typecast to
                // ProfileInfo
                profileInfos_[ind] = (ProfileInfo) profileSortedArr[ind];
            pI = profileInfos_;

        } catch (ActionFailedException e) {
            System.out.println(e.eventSeq[0].msg.appMsg().message + " (" + e.eventSeq[0].id.number + ")");
            e.printStackTrace();
            throw new PortalException(e);
        } catch (NO_PERMISSION e) {
            NBSLAccessDeniedException exc = new NBSLAccessDeniedException(getServerName(), e);
            exc.appendStatus(188);
            throw exc;
        } catch (PortalException e) {
            throw e;
        } catch (SystemException e) {
            throw new PortalException(e);
        }

        return pI;
    }

    /**
     * Fetches profile info.
     *
     * @param pfI
     *            The ProfileInfo object representing the profile.
     * @return A ProfileInfo object containing various info about the profile.
     * @see vrts.nbu.admin.icache.vault.dto.ProfileInfo
     * @throws PortalException
     *             In case the fetch call fails.
     */
    public ProfileInfo fetchProfile(ProfileInfo pfI) throws PortalException {

        try {
            ProfileKey pKey = pfI.getProfileData().key;
            ProfileDataHolder profileDataHolder = new ProfileDataHolder();
            if (configuration_ == null) {
                connectToServer();
            }
            try {
                configuration_._non_existent();
            } catch (OBJECT_NOT_EXIST ex) {
                connectToServer();
            }
            configuration_.getProfile(pKey, profileDataHolder);

            pfI.resetValues(profileDataHolder.value);
            return pfI;
        } catch (ActionFailedException e) {
            System.out.println(e.eventSeq[0].msg.appMsg().message + " (" + e.eventSeq[0].id.number + ")");
            e.printStackTrace();
            throw new PortalException(e);
        } catch (NO_PERMISSION e) {
            NBSLAccessDeniedException exc = new NBSLAccessDeniedException(getServerName(), e);
            exc.appendStatus(188);
            throw exc;
        } catch (PortalException e) {
            throw e;
        } catch (SystemException e) {
            throw new PortalException(e);
        }

    }

    /**
     * Checks for uniqueness of profilename in a vault. Since profilenames must be unique per vault, it checks for non-equality of
     * this profile with the others associated with the vault.
     *
     * @param vault_name
     *            Name of the vault to check
     * @param proName
     *            Name of the profile
     * @return A boolean indicating whether or not the profile is unique in the list of profiles associated with this vault. True
     *         indicates its unique.
     * @throws PortalException
     *             In case there was a problem fetching profiles for comparison.
     */
    public boolean isProfileUnique(String vault_name, String proName) throws PortalException {
        // fetchProfilesByVaultName returns an array or throws, so pI is never null here.
        ProfileInfo[] pI = fetchProfilesByVaultName(vault_name);
        boolean uniq = true;
        for (int ind = 0; ind < pI.length; ind++) {
            // The comparison ignores case, so "Weekly" and "weekly" count as the same name. A null
            // proName throws NullPointerException.
            if (proName.equalsIgnoreCase(pI[ind].getProfileName())) {
                uniq = false;
                return uniq;
            }
        }
        return uniq;
    }

    /**
     * Updates profile info.
     *
     * @param pfI
     *            The ProfileInfo object representing the profile.
     * @throws PortalException
     *             In case there was a problem updating the profile.
     * @see vrts.nbu.admin.icache.vault.dto.ProfileInfo
     */
    public void updateProfile(ProfileInfo pfI) throws PortalException {
        ProfileDataHolder profileDataHolder = new ProfileDataHolder();
        try {
            if (configuration_ == null) {
                connectToServer();
            }
            try {
                configuration_._non_existent();
            } catch (OBJECT_NOT_EXIST ex) {
                connectToServer();
            }
            // Only pfI's current data is sent, and pfI is not refreshed from the server's reply.
            configuration_.modifyProfile(pfI.getProfileData(), profileDataHolder, false);
            return;
        } catch (ActionFailedException e) {
            System.out.println(e.eventSeq[0].msg.appMsg().message + " (" + e.eventSeq[0].id.number + ")");
            e.printStackTrace();
            throw new PortalException(e);
        } catch (NO_PERMISSION e) {
            NBSLAccessDeniedException exc = new NBSLAccessDeniedException(getServerName(), e);
            exc.appendStatus(188);
            throw exc;
        } catch (PortalException e) {
            throw e;
        } catch (SystemException e) {
            throw new PortalException(e);
        }

    }

    /**
     * Creates profile.
     *
     * @param pfI
     *            The ProfileInfo object representing the profile.
     * @throws PortalException
     *             In case there was a problem creating the profile.
     * @see vrts.nbu.admin.icache.vault.dto.ProfileInfo
     */
    public void createProfile(ProfileInfo pfI) throws PortalException {

        // The random id and the zero last_mod are written into the ProfileData from pfI before the
        // call, so that object keeps them even if creation fails.
        int prid = random_.nextInt();
        long last_mod = 0;

        ProfileData pData = pfI.getProfileData();
        pData.key.id = prid;
        pData.last_mod = last_mod;
        ProfileDataHolder profileDataHolder = new ProfileDataHolder();
        try {
            if (configuration_ == null) {
                connectToServer();
            }
            try {
                configuration_._non_existent();
            } catch (OBJECT_NOT_EXIST ex) {
                connectToServer();
            }
            configuration_.createProfile(pData, profileDataHolder);
            return;
        } catch (ActionFailedException e) {
            System.out.println(e.eventSeq[0].msg.appMsg().message + " (" + e.eventSeq[0].id.number + ")");
            e.printStackTrace();
            throw new PortalException(e);
        } catch (NO_PERMISSION e) {
            NBSLAccessDeniedException exc = new NBSLAccessDeniedException(getServerName(), e);
            exc.appendStatus(188);
            throw exc;
        } catch (PortalException e) {
            throw e;
        } catch (SystemException e) {
            throw new PortalException(e);
        }

    }

    /**
     * Deletes profile.
     *
     * @param vault_name
     *            Name of the vault the profile is associated with
     * @param pro_name
     *            Name of the profile
     * @throws PortalException
     *             In case there was a problem deleting the profile.
     */
    public void deleteProfile(String vault_name, String pro_name) throws PortalException {

        try {
            ProfileDataHolder profileDataHolder = new ProfileDataHolder();
            if (configuration_ == null) {
                connectToServer();
            }
            try {
                configuration_._non_existent();
            } catch (OBJECT_NOT_EXIST ex) {
                connectToServer();
            }

            // Resolves the key from the vault and profile names, then deletes by that key.
            configuration_.getProfileByName(vault_name, pro_name, profileDataHolder);

            configuration_.deleteProfile(profileDataHolder.value.key);
            return;
        } catch (ActionFailedException e) {
            System.out.println(e.eventSeq[0].msg.appMsg().message + " (" + e.eventSeq[0].id.number + ")");
            e.printStackTrace();
            throw new PortalException(e);
        } catch (NO_PERMISSION e) {
            NBSLAccessDeniedException exc = new NBSLAccessDeniedException(getServerName(), e);
            exc.appendStatus(188);
            throw exc;
        } catch (PortalException e) {
            throw e;
        } catch (SystemException e) {
            throw new PortalException(e);
        }

    }

    /**
     * Retrieves a robot info object.
     *
     * @param rID
     *            An ID representing the robot.
     * @return A VaultRobotInfo object encapsulating the robot represented by this ID, or null if there is none.
     * @see vrts.nbu.admin.icache.vault.dto.VaultRobotInfo
     */
    public VaultRobotInfo getRobotInfoObjectByID(int rID) {
        // Linear scan of the robot cache by server id; getRobotInfoObject matches the robot number
        // instead. Needs fetchVaultRobotList to have filled the cache.
        VaultRobotInfo rIObj = null;
        for (int ii = 0; ii < vaultRobotInfos_.size(); ii++) {
            rIObj = (VaultRobotInfo) vaultRobotInfos_.elementAt(ii);
            if (rID == rIObj.getRobotID()) {
                return rIObj;
            }
        }
        return null;
    }

    /**
     * Copies the specified profile to the target vault.
     *
     * @param cpName
     *            Name of the new copied profile
     * @param cpVault
     *            Target vault
     * @param pfInfo
     *            The profile info object of the profile to be copied.
     * @return A ProfileInfo object encapsulating the new profile.
     * @see vrts.nbu.admin.icache.vault.dto.ProfileInfo
     */
    public ProfileInfo copyProfile(String cpName, VaultInfo cpVault, ProfileInfo pfInfo) {
        ProfileData pData = pfInfo.getProfileData();
        ProfileData clonePData = null;

        // Now serializing and deserializing to get cloned
        // PData

        try {
            // The copy goes through an in-memory object stream so that replacing the key below
            // leaves pfInfo's ProfileData as it was. This works only if ProfileData and everything
            // it holds are serializable.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(pData);
            oos.flush();
            oos.close();

            ByteArrayInputStream bin = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(bin);
            clonePData = (ProfileData) ois.readObject();
        } catch (IOException ie) {
            ie.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // If serialization failed, clonePData is pData itself, so the new key set below replaces
        // the key of the profile being copied.
        if (null == clonePData) {
            clonePData = pData;
        }

        // The new key has id 0 and points at the target vault and that vault's robot, with cpName
        // as its name. Nothing is sent to the server here.
        int pid = 0;
        int vault_id = cpVault.getVaultID();
        int rob_id = cpVault.getParent().getRobotID();
        long last_mod = 0;
        Any[] other_details = new Any[0];
        clonePData.key = new ProfileKey(pid, vault_id, rob_id, cpName, other_details);
        return new ProfileInfo(clonePData);

    }

    /**
     * Fetches the vault profile object.
     *
     * @param vname
     *            Name of the vault. The name may be null.
     * @param pname
     *            Name of the profile to be retrieved.
     * @return A ProfileInfo object encapsulating the vault profile info.
     * @throws PortalException
     *             If there was a problem fetching the vault profile.
     * @see vrts.nbu.admin.icache.vault.dto.ProfileInfo
     */
    public ProfileInfo fetchVaultProfile(String vname, String pname) throws PortalException {
        ProfileData prData = null;
        try {
            ProfileDataHolder profileDataHolder = new ProfileDataHolder();
            if (configuration_ == null) {
                connectToServer();
            }
            try {
                configuration_._non_existent();
            } catch (OBJECT_NOT_EXIST ex) {
                connectToServer();
            }
            // If no vault name is supplied, i.e., just the
            // profile name, then the vault name is looked up
            // from the list of all profile names.

            if ((vname == null) || (vname.equals(""))) {
                ProfileFullNameSeqHolder profileFullNameSeqHolder = new ProfileFullNameSeqHolder();
                configuration_.getAllProfileNames(profileFullNameSeqHolder);
                ProfileFullName[] pfNames = profileFullNameSeqHolder.value;
                for (int ii = 0; ii < pfNames.length; ii++) {
                    if (pname.equals(pfNames[ii].prfl_name)) {
                        vname = pfNames[ii].vlt_name;
                    }
                }
            }
            // Only a null vname returns null. An empty vname with no matching profile stays empty
            // and is still passed to getProfileByName.
            if (vname == null) {
                return null;
            }
            configuration_.getProfileByName(vname, pname, profileDataHolder);
            prData = profileDataHolder.value;
            return new ProfileInfo(prData);
        } catch (ActionFailedException e) {
            System.out.println(e.eventSeq[0].msg.appMsg().message + " (" + e.eventSeq[0].id.number + ")");
            e.printStackTrace();
            throw new PortalException(e);
        } catch (NO_PERMISSION e) {
            NBSLAccessDeniedException exc = new NBSLAccessDeniedException(getServerName(), e);
            exc.appendStatus(188);
            throw exc;
        } catch (PortalException e) {
            throw e;
        } catch (SystemException e) {
            throw new PortalException(e);
        }
    }

    /**
     * Matches the robot number, not the server id, and returns null when none matches. Needs
     * fetchVaultRobotList to have filled the cache.
     */
    private VaultRobotInfo getRobotInfoObject(int rn) {
        VaultRobotInfo rIObj = null;
        for (int ii = 0; ii < vaultRobotInfos_.size(); ii++) {
            rIObj = (VaultRobotInfo) vaultRobotInfos_.elementAt(ii);
            if (rn == rIObj.getRobotNumber()) {
                return rIObj;
            }
        }
        return null;
    }

    /**
     * A null array gives null. Otherwise there is one Report per ReportInfo, in the same order.
     */
    private Report[] getReport(ReportInfo[] rInfo) {
        Report[] rep = null;
        if (!(rInfo == null)) {
            int l = rInfo.length;
            rep = new Report[l];
            for (int ind = 0; ind < l; ind++) {
                rep[ind] = rInfo[ind].getReportElement();
            }
        }
        return rep;
    }

    /**
     * Retrieves all VaultSessionData(s) from nbvault and converts them into VaultProfileTriplets
     * @return VaultProfileTripletInfo: obj containing the names of all the triplets.
     * @throws PortalException when something goes wrong
     */
    public VaultProfileTripletInfo fetchVaultSessions() throws PortalException {
        debugPrint("fetching Profile Triplets: ");
        VaultSessionData[] avps = null;
        // Only ActionFailedException and PortalException are handled here. NO_PERMISSION and other
        // CORBA system exceptions reach the caller unwrapped, as unchecked exceptions.
        try {
            VaultSessionDataSeqHolder vaultSessionSeqHolder = new VaultSessionDataSeqHolder();
            if (configuration_ == null)
                connectToServer();
            try {
                configuration_._non_existent();
            } catch (OBJECT_NOT_EXIST ex) {
                connectToServer();
            }
            configuration_.getVaultSessions(vaultSessionSeqHolder);
            avps = vaultSessionSeqHolder.value;
        } catch (ActionFailedException actionExp) {
            actionExp.printStackTrace();
            System.out.println(actionExp.eventSeq[0].msg.appMsg().message + " (" + actionExp.eventSeq[0].id.number + ")");
            throw new PortalException(actionExp);
        } catch (PortalException expp) {
            debugPrint("PortalException in getAllVaultSessionsData()" + expp.getMessage());
            throw expp;
        }
        // avps is always set when this line is reached, because every handled failure rethrows.
        return VaultSessionDataParser.parseSessionData(avps);
    }

    public String getServerName() {
        return serverName;
    }

    public Subject getSubject() {
        return subject;
    }

    protected void debugPrint (String dumpString){
        Debug.println(8, debugHeader_ + dumpString , true);
    }
}
