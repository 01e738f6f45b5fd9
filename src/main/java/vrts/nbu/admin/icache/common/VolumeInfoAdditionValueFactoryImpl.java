/*
 * Builds VolumeInfo_add values for CORBA value type unmarshalling, choosing by the interface id
 * fixed at construction.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_add;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_addHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class VolumeInfoAdditionValueFactoryImpl implements ValueFactory{


    private String interFaceID;

    public VolumeInfoAdditionValueFactoryImpl(String interFaceID) {
        this.interFaceID = interFaceID;
    }

    /**
     * When the id equals VolumeInfo_addHelper.id(), a new anonymous VolumeInfo_add is handed to
     * in.read_value to be filled from the stream. Any other id returns null without reading the
     * stream, and a null id throws NullPointerException.
     */
    public Serializable read_value(InputStream in) {
        if(interFaceID.equals(VolumeInfo_addHelper.id())) {
            return in.read_value(new VolumeInfo_add(){});
        }
         else if(interFaceID.equals(VolumeInfo_addHelper.id())) {
            return in.read_value(new VolumeInfo_add(){});
        }
         else {
             return null;
         }

    }

}
