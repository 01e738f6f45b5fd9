package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.CopyInfo;
import Symantec.NetBackup.SL.PolicyMgmt.CopyInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Builds CopyInfo values for the repository id given at construction.
 */
public class CopyInfoValueFactory implements ValueFactory {

    private String interFaceID = null;

                

    public CopyInfoValueFactory(String intrfaceId) {

        this.interFaceID = intrfaceId;

    }

    // End CopyInfoValueFactory



    /**

     *  Read value from the stream.

     *

     *  @param  in              an InputStream containing streamed data.

     *  @return                 the read value, or null for an unknown interface id

     */

    @Override
    public Serializable read_value(InputStream in) {



        // The id must not be null, since equals is called on it.
        if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.CopyInfoHelper.id())){



            // The stream fills in an empty anonymous CopyInfo subclass.
            return in.read_value(new CopyInfo() {});



        }



        if (interFaceID.equals(CopyInfoHelper.id())){

                             

            return in.read_value(new CopyInfo() {});



        }



        // Any other id returns null.
        return null;



    }  // End read_value

}
