/*
 * Implements a CORBA value factory for PathInfo, either the unversioned class or the one in the
 * NBU_7_0_1 package, as chosen by the repository id set in the constructor; read_value returns
 * null when the id matches neither.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.DeviceMgmt.PathInfo;
import Symantec.NetBackup.SL.DeviceMgmt.PathInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class RobotPathInfoValueFactoryImpl implements ValueFactory {
    private String interFaceID = null;

    public RobotPathInfoValueFactoryImpl(String ifaceId) {
	interFaceID = ifaceId;
    }

    public Serializable read_value(InputStream is) {
        if (interFaceID.equals(PathInfoHelper.id())){
            return is.read_value(new PathInfo() {});
        } else if (interFaceID.equals(Symantec.NetBackup.SL.DeviceMgmt.NBU_7_0_1.PathInfoHelper.id())){
            return is.read_value(new Symantec.NetBackup.SL.DeviceMgmt.NBU_7_0_1.PathInfo() {});
        }
        return null;
    }
}
