/*
 * Builds VolumeInfo_update values for CORBA value type unmarshalling, choosing by the interface id
 * fixed at construction.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_update;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_updateHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class VolumeInfoUpdateValueFactoryImpl implements ValueFactory{


    private String interFaceID;

    public VolumeInfoUpdateValueFactoryImpl(String interFaceID) {
        this.interFaceID = interFaceID;
    }

    /**
     * When the id equals VolumeInfo_updateHelper.id(), a new anonymous VolumeInfo_update is handed
     * to in.read_value to be filled from the stream. Any other id returns null without reading the
     * stream, and a null id throws NullPointerException.
     */
    public Serializable read_value(InputStream in) {
        if(interFaceID.equals(VolumeInfo_updateHelper.id())) {
            return in.read_value(new VolumeInfo_update(){});
        }
         else if(interFaceID.equals(VolumeInfo_updateHelper.id())) {
            return in.read_value(new VolumeInfo_update(){});
        }
         else {
             return null;
         }

    }

}
