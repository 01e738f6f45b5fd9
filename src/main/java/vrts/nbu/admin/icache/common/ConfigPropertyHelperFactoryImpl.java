/*
 * Unmarshals CORBA value types for cloud configuration and for service or process status. The
 * factory keeps the one repository id it was built with, and read_value tests that id against nine
 * helper ids in order. On a match it hands the stream a fresh instance of that type to fill. Each
 * test returns at once, so the first match decides the type, and an id that matches none yields
 * null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.BaseServiceInfo;
import Symantec.NetBackup.SL.BaseServiceInfoHelper;
import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;
import Symantec.NetBackup.SL.CloudMgmt.ConfigPropertyHelper;
import Symantec.NetBackup.SL.CloudMgmt.SDSResponse;
import Symantec.NetBackup.SL.CloudMgmt.SDSResponseHelper;
import Symantec.NetBackup.SL.CloudMgmt.SRKeyValuePair;
import Symantec.NetBackup.SL.CloudMgmt.SRKeyValuePairHelper;
import Symantec.NetBackup.SL.ServiceProcessInfov1;
import Symantec.NetBackup.SL.ServiceProcessInfov1Helper;
import Symantec.NetBackup.SL.ServiceProcessInfov1SeqHelper;
import Symantec.NetBackup.SL.UnixProcessInfo;
import Symantec.NetBackup.SL.UnixProcessInfoHelper;
import Symantec.NetBackup.SL.Win32ProcessInfo;
import Symantec.NetBackup.SL.Win32ProcessInfoHelper;
import Symantec.NetBackup.SL.Win32ServiceInfo;
import Symantec.NetBackup.SL.Win32ServiceInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class ConfigPropertyHelperFactoryImpl implements ValueFactory {

    /**
     * Set once by the constructor and must not be null, because read_value calls equals on it.
     */
    private String interFaceID = null;

                

    public ConfigPropertyHelperFactoryImpl(String intrfaceId) {

        this.interFaceID = intrfaceId;

    }

    // End ConfigPropertyHelperFactoryImpl



    /**

     *  Read value from the stream.

     *

     *  @param  in              an InputStream containing streamed data.

     *  @return                 the read value, or null for an unknown interface id

     */

    @Override
    public Serializable read_value(InputStream in) {



        if (interFaceID.equals(ConfigPropertyHelper.id())){



            // The empty anonymous subclass gives the stream's read_value a new instance to
            // populate, and every branch below uses the same pattern.
            return in.read_value(new ConfigProperty() {});



        }



        if (interFaceID.equals(ServiceProcessInfov1Helper.id())){

                             

            return in.read_value(new ServiceProcessInfov1() {});



        }

                             

        // A stream tagged with the sequence helper's id is also read into a single
        // ServiceProcessInfov1 instance.
        if (interFaceID.equals(ServiceProcessInfov1SeqHelper.id())){

                             

            return in.read_value(new ServiceProcessInfov1() {});



        }



        if (interFaceID.equals(BaseServiceInfoHelper.id())){

                             

            return in.read_value(new BaseServiceInfo() {});



        }



        // The Unix and Win32 process types and the Win32 service type each have their own id and
        // class.
        if (interFaceID.equals(UnixProcessInfoHelper.id())){

                             

            return in.read_value(new UnixProcessInfo() {});



        }



        if (interFaceID.equals(Win32ServiceInfoHelper.id())){

                             

            return in.read_value(new Win32ServiceInfo() {});



        }



        if (interFaceID.equals(Win32ProcessInfoHelper.id())){

                             

            return in.read_value(new Win32ProcessInfo() {});



        }



        // These last two ids map to the cloud management response and key-value pair types.
        if (interFaceID.equals(SDSResponseHelper.id())){

                             

            return in.read_value(new SDSResponse() {});



        }



        if (interFaceID.equals(SRKeyValuePairHelper.id())){

                             

            return in.read_value(new SRKeyValuePair() {});



        }



        return null;



    }  // End read_value

}
