package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.HWOSInfo;
import Symantec.NetBackup.SL.PolicyMgmt.HWOSInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Builds HWOSInfo values for the repository id passed in at construction.
 */
public class ClientOSValueFactoryImpl implements ValueFactory {

    private String interFaceID = null;

                

    public ClientOSValueFactoryImpl(String intrfaceId) {

        this.interFaceID = intrfaceId;

    }

    // End ClientOSValueFactoryImpl



    /**

     *  Read value from the stream.

     *

     *  @param  in              an InputStream containing streamed data.

     *  @return                 the read value, or null for an unknown interface id

     */

    @Override
    public Serializable read_value(InputStream in) {



        // The id must not be null, since equals is called on it; the first matching branch wins.
        if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.HWOSInfoHelper.id())){



            // The stream fills in an empty anonymous HWOSInfo subclass.
            return in.read_value(new Symantec.NetBackup.SL.PolicyMgmt.HWOSInfo() {});



        }



        if (interFaceID.equals(HWOSInfoHelper.id())){

                             

            return in.read_value(new HWOSInfo() {});



        }



        // Unknown ids return null instead of throwing.
        return null;



    }  // End read_value

}
