/*
 * Implements a CORBA value factory for RobotInfo in its unversioned form and its NBU_7_1 package
 * form. The id set in the constructor selects which class read_value hands to the stream to
 * unmarshal, and any other id yields null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.DeviceMgmt.DriveInfo;
import Symantec.NetBackup.SL.DeviceMgmt.RobotInfo;
import Symantec.NetBackup.SL.DeviceMgmt.RobotInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class RobotInfoValueFactoryImpl implements ValueFactory {
    private String interFaceID = null;

    public RobotInfoValueFactoryImpl(String ifaceId) {
	interFaceID = ifaceId;
    }
   DriveInfo dr = null;
    public Serializable read_value(InputStream is) {
        if (interFaceID.equals(RobotInfoHelper.id())){
            return is.read_value(new RobotInfo() {});
        } else if (interFaceID.equals(Symantec.NetBackup.SL.DeviceMgmt.NBU_7_1.RobotInfoHelper.id())){
            return is.read_value(new Symantec.NetBackup.SL.DeviceMgmt.NBU_7_1.RobotInfo() {});
        }
        return null;
    }
}
