/*
 * A CORBA value factory that reads a PolicyAttribString from the stream when the repository id
 * given at construction equals PolicyAttribStringHelper's id, and returns null for any other id.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribString;
import Symantec.NetBackup.SL.PolicyMgmt.PolicyAttribStringHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class PolicyAttribStringValueFactoryImpl implements ValueFactory {

    private String interFaceID;

    public PolicyAttribStringValueFactoryImpl(String ifID) {
        interFaceID = ifID;
    }

    /**
     * The stream fills the new anonymous PolicyAttribString in place. interFaceID must be
     * non-null, because equals is called on it.
     */
    public Serializable read_value(InputStream stream) {
        if (interFaceID.equals(PolicyAttribStringHelper.id()))
            return stream.read_value(new PolicyAttribString() {
            });
        else
            if (interFaceID.equals(PolicyAttribStringHelper.id()))
                return stream.read_value(new PolicyAttribString() {
                });

        return null;
    }

}
