/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product. It
 * contacts no hypervisor: discovery reads the inventory tables.
 */
package standin.server.corba;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.BooleanHolder;

import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveredData;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveredDataSeqHolder;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveryFacet;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveryFacetHelper;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveryFacetPOA;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveryInput;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveryInputHelper;
import Symantec.NetBackup.SL.NCFMgmt.FailedReason;
import Symantec.NetBackup.SL.NCFMgmt.FailedReasonHolder;
import Symantec.NetBackup.SL.NCFMgmt.Field;
import Symantec.NetBackup.SL.NCFMgmt.NBSLFieldDataType;
import Symantec.NetBackup.SL.NCFMgmt.NCFManagerPOA;
import Symantec.NetBackup.SL.NCFMgmt.Operator;
import Symantec.NetBackup.SL.NCFMgmt.URIFacet;
import Symantec.NetBackup.SL.NCFMgmt.URIFacetHelper;
import Symantec.NetBackup.SL.NCFMgmt.URIFacetPOA;
import Symantec.NetBackup.SL.NCFMgmt.VMState;
import Symantec.NetBackup.SL.NCFMgmt.ValueSeqHolder;
import vrts.nbu.admin.icache.common.NCFValueTypeFactoryImpl;

/**
 * The manager of the query that selects a policy's virtual machines automatically ({@link VmQuery}):
 * its URI facet lists the fields with their operators and values and checks a query; its discovery
 * facet runs a test of a query over the inventory's machines, each reported included or excluded.
 * A test is done when it starts; its results are kept for the session until cancelled.
 */
final class NCFManagerServant extends NCFManagerPOA {

    private final HostSessionServant session;
    private final Map<Integer, DiscoveredData[]> tests = new HashMap<>();
    private int lastTest = 0;

    NCFManagerServant(HostSessionServant session) {
        this.session = session;
        session.services().registerValueFactory(DiscoveryInputHelper.id(), new NCFValueTypeFactoryImpl(DiscoveryInputHelper.id()));
    }

    @Override
    public URIFacet getURIFacet() {
        return URIFacetHelper.narrow(session.object("NCFURIFacet", Uri::new));
    }

    @Override
    public DiscoveryFacet getDiscoveryFacet() {
        return DiscoveryFacetHelper.narrow(session.object("NCFDiscoveryFacet", Discovery::new));
    }

    private Map<String, String> fields(String scheme) throws NBSLOpException {
        if (!VmQuery.SCHEME.equals(scheme)) {
            throw Faults.opFailed(session.master(), Faults.NO_ENTRY, "This server has no query of the kind " + scheme + ".");
        }
        return VmQuery.fields(session.state());
    }

    /** The fields, their values and the check of a query. */
    final class Uri extends URIFacetPOA {

        @Override
        public Field[] getFieldDetails(String scheme) throws NBSLOpException {
            List<Field> out = new ArrayList<>();
            for (String name : fields(scheme).keySet()) {
                Field f = new Field() {};
                f.name = name;
                f.type = NBSLFieldDataType.FIELD_KEYWORD_VALUE;
                f.operators = VmQuery.OPERATORS.entrySet().stream().map(e -> {
                    Operator o = new Operator() {};
                    o.name = e.getKey();
                    o.attributeFlag = e.getValue();
                    return o;
                }).toArray(Operator[]::new);
                out.add(f);
            }
            return out.toArray(new Field[0]);
        }

        /** The values a field has now; any other value may still be typed. */
        @Override
        public boolean populateFieldPossibleValues(String scheme, String field, ValueSeqHolder values, BooleanHolder restricted) throws NBSLOpException {
            String column = fields(scheme).get(field);
            values.value = (column == null) ? new String[0] : VmQuery.values(session.state(), column);
            restricted.value = false;
            return column != null;
        }

        @Override
        public boolean validateSyntax(String uri, FailedReasonHolder reason) {
            try {
                VmQuery.parse(uri, VmQuery.fields(session.state()));
                return true;
            } catch (VmQuery.Refusal e) {
                reason.value = new FailedReason() {};
                reason.value.errorCode = Faults.FAILED;
                reason.value.localizedMsg = e.getMessage();
                reason.value.additionalMsg = "The query is not valid at character " + (e.at + 1) + ".";
                reason.value.location = e.at;
                return false;
            }
        }
    }

    /** Test runs of a query. */
    final class Discovery extends DiscoveryFacetPOA {

        @Override
        public int performDiscovery(DiscoveryInput input) throws NBSLOpException {
            VmQuery query;
            try {
                query = VmQuery.parse(input.uri, VmQuery.fields(session.state()));
            } catch (VmQuery.Refusal e) {
                throw Faults.opFailed(session.master(), Faults.FAILED, e.getMessage());
            }
            List<DiscoveredData> found = new ArrayList<>();
            for (Map<String, String> m : VmQuery.machines(session.state())) {
                Symantec.NetBackup.SL.NCFMgmt.NBU_7_6_0.DiscoveredData d = new Symantec.NetBackup.SL.NCFMgmt.NBU_7_6_0.DiscoveredData() {};
                d.snapshotHost = m.get("name");
                d.isExcluded = !query.selects(m);
                d.state = d.isExcluded ? VMState.VM_EXCLUDED : VMState.VM_INCLUDED;
                d.errorMsg = d.isExcluded ? "The query does not select this virtual machine." : "";
                found.add(d);
            }
            synchronized (tests) {
                tests.put(++lastTest, found.toArray(new DiscoveredData[0]));
                return lastTest;
            }
        }

        @Override
        public boolean isDiscoveryDone(int testID, DiscoveredDataSeqHolder results) throws NBSLOpException {
            synchronized (tests) {
                results.value = tests.get(testID);
            }
            if (results.value == null) {
                throw Faults.opFailed(session.master(), Faults.NO_ENTRY, "There is no test " + testID + ".");
            }
            // Always true here, because performDiscovery finishes each test over the inventory
            // tables before it returns the test's number; a real discovery asks the hypervisor, so
            // its test can still be running when this is called.
            return true;
        }

        @Override
        public void cancelDiscovery(int testID) throws NBSLOpException {
            synchronized (tests) {
                if (tests.remove(testID) == null) {
                    throw Faults.opFailed(session.master(), Faults.NO_ENTRY, "There is no test " + testID + ".");
                }
            }
        }
    }
}
