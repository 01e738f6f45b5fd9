/*
 * Picks the CORBA value type to unmarshal from an input stream by matching the repository ID given
 * when the factory was built. Each instance serves one ID. read_value compares that ID with the
 * id() of twelve Helper classes in turn. The first match passes an instance of the matching value
 * type to the stream's read_value, which returns the unmarshalled object. An ID matching none of
 * them yields null.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe;

import Symantec.NetBackup.DL.FATClient.ClientHBAPortInfo;
import Symantec.NetBackup.DL.FATClient.ClientHBAPortInfoHelper;
import Symantec.NetBackup.DL.FATClient.FATClientDeviceInfo;
import Symantec.NetBackup.DL.FATClient.FATClientDeviceInfoHelper;
import Symantec.NetBackup.DL.FATClient.FATClientInfo;
import Symantec.NetBackup.DL.FATClient.FATClientInfoHelper;
import Symantec.NetBackup.DL.FATClient.FATClientJobInfo;
import Symantec.NetBackup.DL.FATClient.FATClientJobInfoHelper;
import Symantec.NetBackup.DL.FATClient.FATClientPipeInfo;
import Symantec.NetBackup.DL.FATClient.FATClientPipeInfoHelper;
import Symantec.NetBackup.DL.FATClient.FATMachineInfo;
import Symantec.NetBackup.DL.FATClient.FATMachineInfoHelper;
import Symantec.NetBackup.DL.FATServer.FATPipeInfo;
import Symantec.NetBackup.DL.FATServer.FATPipeInfoHelper;
import Symantec.NetBackup.DL.FATServer.FATPortInfo;
import Symantec.NetBackup.DL.FATServer.FATPortInfoHelper;
import Symantec.NetBackup.DL.FATServer.FATPseudoDeviceInfo;
import Symantec.NetBackup.DL.FATServer.FATPseudoDeviceInfoHelper;
import Symantec.NetBackup.DL.FATServer.FATServerConfigurationInfo;
import Symantec.NetBackup.DL.FATServer.FATServerConfigurationInfoHelper;
import Symantec.NetBackup.DL.FATServer.FATServerInfo;
import Symantec.NetBackup.DL.FATServer.FATServerInfoHelper;
import Symantec.NetBackup.SL.FATServiceMgmt.SANClientInfo;
import Symantec.NetBackup.SL.FATServiceMgmt.SANClientInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * FSMValueFactoryImpl implements the ValueFactory interface to read the value
 * from input stream
 * 
 */
public class FSMValueFactoryImpl implements ValueFactory {

    /**
     * Fixed at construction and compared on every read_value call; the factory never changes which
     * type it builds.
     */
    private String interFaceID;

    public FSMValueFactoryImpl(String intID) {
        // A null ID is stored as given, and the first read_value call then fails with a
        // NullPointerException at the first equals.
        interFaceID = intID;
    }

    /**
     * The branches are tested in order and the first equal ID wins, so each Helper id() must be
     * distinct for the right type to be chosen.
     */
    public Serializable read_value(InputStream in) {
        if (interFaceID.equals(FATClientInfoHelper.id())) {
            // The trailing braces make an empty anonymous subclass, so the value type can be
            // instantiated here; the stream reads the value's data in relation to this object.
            return in.read_value(new FATClientInfo() {
            });
        } else if (interFaceID.equals(FATClientDeviceInfoHelper.id())) {
            return in.read_value(new FATClientDeviceInfo() {
            });
        } else if (interFaceID.equals(FATClientJobInfoHelper.id())) {
            return in.read_value(new FATClientJobInfo() {
            });
        } else if (interFaceID.equals(FATClientPipeInfoHelper.id())) {
            return in.read_value(new FATClientPipeInfo() {
            });
        } else if (interFaceID.equals(SANClientInfoHelper.id())) {
            return in.read_value(new SANClientInfo() {
            });
        } else if (interFaceID.equals(FATPseudoDeviceInfoHelper.id())) {
            return in.read_value(new FATPseudoDeviceInfo() {
            });
        } else if (interFaceID.equals(ClientHBAPortInfoHelper.id())) {
            return in.read_value(new ClientHBAPortInfo() {
            });
        } else if (interFaceID.equals(FATPortInfoHelper.id())) {
            return in.read_value(new FATPortInfo() {
            });
        } else if (interFaceID.equals(FATServerInfoHelper.id())) {
            return in.read_value(new FATServerInfo() {
            });
        } else if (interFaceID.equals(FATPipeInfoHelper.id())) {
            return in.read_value(new FATPipeInfo() {
            });
        } else if (interFaceID.equals(FATMachineInfoHelper.id())) {
            return in.read_value(new FATMachineInfo() {
            });
        } else if (interFaceID.equals(FATServerConfigurationInfoHelper.id())) {
            return in.read_value(new FATServerConfigurationInfo() {
            });
        }

        // Reached when the ID matches none of the twelve Helper IDs; callers get null rather than
        // an exception.
        return null;
    }
}
