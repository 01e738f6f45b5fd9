/*
 * Builds WizardAtts values for CORBA value type unmarshalling, choosing by the interface id fixed
 * at construction.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.WizardAtts;
import Symantec.NetBackup.SL.PolicyMgmt.WizardAttsHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class WizardPolicyAttributesValueFactoryImpl implements ValueFactory{


    private String interFaceID;

    public WizardPolicyAttributesValueFactoryImpl(String interFaceID) {
        this.interFaceID = interFaceID;
    }

    /**
     * When the id equals WizardAttsHelper.id(), a new anonymous WizardAtts is passed to
     * in.read_value to be filled from the stream. Any other id returns null without reading, and a
     * null id throws NullPointerException.
     */
    public Serializable read_value(InputStream in) {
        if(interFaceID.equals(WizardAttsHelper.id())) {
            return in.read_value(new WizardAtts(){});
        }
         else if(interFaceID.equals(WizardAttsHelper.id())) {
            return in.read_value(new WizardAtts(){});
        }
         else {
             return null;
         }

    }

}
