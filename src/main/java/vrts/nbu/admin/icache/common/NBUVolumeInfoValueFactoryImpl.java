/*
 * A CORBA value factory for volume info that accepts two repository ids: the NBU_7_5_0 package's
 * helper id and the MediaMgmt package's own helper id. It reads the matching type for each and
 * returns null for any other id.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.MediaMgmt.NBU_7_5_0.NBU_VolumeInfo;
import Symantec.NetBackup.SL.MediaMgmt.NBU_7_5_0.NBU_VolumeInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class NBUVolumeInfoValueFactoryImpl implements ValueFactory {
    private String interFaceID;

    public NBUVolumeInfoValueFactoryImpl(String ifID) {
        interFaceID = ifID;
    }

    public Serializable read_value(InputStream stream) {
        // The NBU_7_5_0 id is tested first. Both types share one simple name, so the second branch
        // spells out its full package.
        if (interFaceID.equals(NBU_VolumeInfoHelper.id()))
            return stream.read_value(new NBU_VolumeInfo() {
            });
        else
            if (interFaceID.equals(Symantec.NetBackup.SL.MediaMgmt.NBU_VolumeInfoHelper.id()))
                return stream.read_value(new Symantec.NetBackup.SL.MediaMgmt.NBU_VolumeInfo() {
                });

        return null;
    }
}
