package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.CatalogDRInfo;
import Symantec.NetBackup.SL.PolicyMgmt.CatalogDRInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Tied to one repository id fixed at construction; any other id makes read_value return null.
 */
public class CatalogDRInfoValueFactoryImpl implements ValueFactory {

    private String m_interFaceID = null;

                

    public CatalogDRInfoValueFactoryImpl(String intrfaceId) {

        this.m_interFaceID = intrfaceId;

    }

    // End CatalogDRInfoValueFactoryImpl



    /**

     *  Read value from the stream.

     *

     *  @param  in              an InputStream containing streamed data.

     *  @return                 the read value, or null for an unknown interface id

     */

    @Override
    public Serializable read_value(InputStream in) {



        // The id must not be null, since equals is called on it.
        if (m_interFaceID.equals(CatalogDRInfoHelper.id())){



            // The stream fills in an empty anonymous CatalogDRInfo subclass.
            return in.read_value(new CatalogDRInfo() {});



        }



        if (m_interFaceID.equals(CatalogDRInfoHelper.id())){

                             

            return in.read_value(new CatalogDRInfo() {});



        }



        return null;



    }  // End read_value

}
