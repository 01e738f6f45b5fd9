/*
 * A CORBA value factory for discovery types. read_value walks a chain of repository id checks for
 * failed reasons, fields, operators, discovery inputs, discovered data in two packages, and
 * discovered resources. It hands the stream a new anonymous instance of the first matching type to
 * fill. The id is fixed at construction, so one factory instance reads one type, and an unmatched
 * id returns null.
 */
package vrts.nbu.admin.icache.common;

import Symantec.NetBackup.SL.NCFMgmt.DiscoveredData;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveredDataHelper;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveredResource;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveredResourceHelper;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveryInput;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveryInputHelper;
import Symantec.NetBackup.SL.NCFMgmt.FailedReason;
import Symantec.NetBackup.SL.NCFMgmt.FailedReasonHelper;
import Symantec.NetBackup.SL.NCFMgmt.Field;
import Symantec.NetBackup.SL.NCFMgmt.FieldHelper;
import Symantec.NetBackup.SL.NCFMgmt.Operator;
import Symantec.NetBackup.SL.NCFMgmt.OperatorHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class NCFValueTypeFactoryImpl implements ValueFactory {
    /**
     * The repository id compared in read_value; it must be non-null, because equals is called on
     * it.
     */
    private String interFaceID;

    public NCFValueTypeFactoryImpl(String ifID) {
        interFaceID = ifID;
    }

    /**
     * The NBU_7_6_0 DiscoveredData is written with its full package because it shares its simple
     * name with the imported DiscoveredData. The checks run in order, so the first helper id that
     * equals interFaceID decides the type read.
     */
    public Serializable read_value(InputStream stream) {

        if (interFaceID.equals(FailedReasonHelper.id()))
            return stream.read_value(new FailedReason() {
            });
        else
            if (interFaceID.equals(FieldHelper.id()))
                return stream.read_value(new Field() {
                });
            else
                if (interFaceID.equals(OperatorHelper.id()))
                    return stream.read_value(new Operator() {
                    });
                else
                    if (interFaceID.equals(DiscoveryInputHelper.id()))
                        return stream.read_value(new DiscoveryInput() {
                        });
                    else
                        if (interFaceID.equals(DiscoveredDataHelper.id()))
                            return stream.read_value(new DiscoveredData(){});
                        else if (interFaceID
                                .equals(Symantec.NetBackup.SL.NCFMgmt.NBU_7_6_0.DiscoveredDataHelper.id()))
                            return stream
                                    .read_value(new Symantec.NetBackup.SL.NCFMgmt.NBU_7_6_0.DiscoveredData() {
                                    });
                        else
                            if (interFaceID.equals(DiscoveredResourceHelper.id()))
                                return stream.read_value(new DiscoveredResource() {
                                });

        return null;
    }

}
