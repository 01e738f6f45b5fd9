/*
 * Unmarshals CORBA calendar schedule values. The factory is built with one repository id, and each
 * read_value call tests that id against the helper ids in turn. On a match it reads the stream
 * into a fresh instance of that type; if no id matches it returns null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.CalendarSchedule;
import Symantec.NetBackup.SL.PolicyMgmt.CalendarScheduleHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class CalendarScheduleValueFactoryImpl implements ValueFactory {   

    /**
     * Set once by the constructor and must not be null, because read_value calls equals on it.
     */
    private String interFaceID = null;

                

    public CalendarScheduleValueFactoryImpl(String intrfaceId) {

        this.interFaceID = intrfaceId;

    }

    // End CalendarScheduleValueFactoryImpl



    /**

     *  Read value from the stream.

     *

     *  @param  in              an InputStream containing streamed data.

     *  @return                 the read value, or null for an unknown interface id

     */

    @Override
    public Serializable read_value(InputStream in) {



        if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.CalendarScheduleHelper.id())){



            return in.read_value(new CalendarSchedule() {});



        }



        if (interFaceID.equals(CalendarScheduleHelper.id())){

                             

            return in.read_value(new CalendarSchedule() {});



        }



        // The 7.6.0 package has its own helper id and value type, so a stream tagged with that id
        // is read into that package's class instead.
        if (interFaceID.equals(Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.CalendarScheduleHelper.id())){

                             

            return in.read_value(new Symantec.NetBackup.SL.PolicyMgmt.NBU_7_6_0.CalendarSchedule() {});



        }



        return null;



    }  // End read_value

}
