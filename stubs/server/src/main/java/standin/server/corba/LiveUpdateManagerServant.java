/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product. It updates
 * no host: a run is a record of its table.
 */
package standin.server.corba;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ControlFacetHelper;
import Symantec.NetBackup.SL.ErrorRecord;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.LiveUpdate.LiveUpdateCFPOA;
import Symantec.NetBackup.SL.LiveUpdate.LiveUpdateManagerPOA;

/**
 * The LiveUpdate manager: its control facet runs LiveUpdate policies, the policies the server
 * keeps for itself (<code>policies</code> records with internal = 1, see
 * {@link standin.server.handlers.PolicyData}). Each run is a record of
 * <code>liveupdate_runs</code> (policy, time in epoch seconds, user). A name that is no such
 * policy fails with one error record whose index is the name's place in the request; the others
 * still run.
 */
final class LiveUpdateManagerServant extends LiveUpdateManagerPOA {

    static final String RUNS = "liveupdate_runs";

    private final HostSessionServant session;

    LiveUpdateManagerServant(HostSessionServant session) {
        this.session = session;
    }

    @Override
    public ControlFacet aControlFacet() {
        return ControlFacetHelper.narrow(session.object("LiveUpdateCF", Control::new));
    }

    /** Runs LiveUpdate policies. */
    final class Control extends LiveUpdateCFPOA {

        @Override
        public void runLiveUpdate(String[] policyNames) throws NBSLOpException {
            List<ErrorRecord> failures = new ArrayList<>();
            for (int i = 0; i < policyNames.length; i++) {
                Map<String, String> p = session.state().find("policies", "name", policyNames[i]);
                if (p == null || !"1".equals(p.get("internal"))) {
                    failures.add(new ErrorRecord(Faults.NO_ENTRY,
                            "LiveUpdate policy " + policyNames[i] + " does not exist", "", i));
                    continue;
                }
                Map<String, String> run = new LinkedHashMap<>();
                run.put("policy", p.get("name"));
                run.put("time", String.valueOf(System.currentTimeMillis() / 1000));
                run.put("user", session.user());
                session.state().add(RUNS, run, session.user());
            }
            if (!failures.isEmpty()) {
                throw new NBSLOpException(failures.toArray(new ErrorRecord[0]), session.master());
            }
        }
    }
}
