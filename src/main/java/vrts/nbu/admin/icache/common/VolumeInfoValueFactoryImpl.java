/*
 * Builds either plain or optical volume info values for CORBA value type unmarshalling, choosing
 * by the interface id fixed at construction.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.MediaMgmt.Optical_VolumeInfo;
import Symantec.NetBackup.SL.MediaMgmt.Optical_VolumeInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class VolumeInfoValueFactoryImpl implements ValueFactory{


    private String interFaceID;

    public VolumeInfoValueFactoryImpl(String interFaceID) {
        this.interFaceID = interFaceID;
    }

    /**
     * The id is checked first against VolumeInfoHelper.id() and then against
     * Optical_VolumeInfoHelper.id(), and the matching anonymous instance is passed to
     * in.read_value. An unmatched id returns null without touching the stream, and a null id
     * throws NullPointerException.
     */
    public Serializable read_value(InputStream in) {
        if(interFaceID.equals(VolumeInfoHelper.id())) {
            return in.read_value(new VolumeInfo(){});
        }
         else if(interFaceID.equals(Optical_VolumeInfoHelper.id())) {
            return in.read_value(new Optical_VolumeInfo(){});
        }
         else {
             return null;
         }

    }

}
