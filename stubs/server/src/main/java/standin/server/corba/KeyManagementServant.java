/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.corba;

import java.util.LinkedHashMap;
import java.util.Map;

import Symantec.NetBackup.DL.KMSFacetsV1.KeyGroupRecord;
import Symantec.NetBackup.DL.KMSFacetsV1.KeyRecord;
import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ControlFacetHelper;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.ModifiableFacetHelper;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.QueryableFacetHelper;
import Symantec.NetBackup.SL.KMS.KeyMgmtServiceMgrPOA;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcControlFacetPOA;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcModifiableFacetPOA;
import Symantec.NetBackup.SL.KMS.KeyMgmtSvcQueryFacetPOA;

/**
 * The key management service and its facets, over the tables {@code kms} (one record once the key
 * database is made: hmk and kpk, the ids of the host master key and the key protection key; the
 * pass phrases are not kept), {@code kms_key_groups} (tag, name, type,
 * description) and {@code kms_keys} (id, group (its tag), name, description, state (1 active),
 * kpk_type, kpk_tag). No key material is made: the stand-in keeps the records only.
 */
final class KeyManagementServant extends KeyMgmtServiceMgrPOA {

    static final String SERVICE = "kms";
    static final String GROUPS = "kms_key_groups";
    static final String KEYS = "kms_keys";

    private final HostSessionServant session;

    KeyManagementServant(HostSessionServant session) {
        this.session = session;
    }

    @Override
    public ControlFacet acontrolFacet() {
        return ControlFacetHelper.narrow(session.object("KeyMgmtSvcControlFacet", Control::new));
    }

    @Override
    public ModifiableFacet amodifyFacet() {
        return ModifiableFacetHelper.narrow(session.object("KeyMgmtSvcModifiableFacet", Modify::new));
    }

    @Override
    public QueryableFacet aqueryFacet() {
        return QueryableFacetHelper.narrow(session.object("KeyMgmtSvcQueryFacet", Query::new));
    }

    private Map<String, String> service() throws NBSLOpException {
        Map<String, String> s = session.state().find(SERVICE, "name", "kms");
        if (s == null) {
            throw Faults.opFailed(session.master(), Faults.NO_ENTRY,
                    "The key management service has no key database on " + session.master() + ".");
        }
        return s;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /** The ids of the key database's keys. */
    final class Control extends KeyMgmtSvcControlFacetPOA {

        @Override
        public String getHMKId() throws NBSLOpException {
            return service().get("hmk");
        }

        @Override
        public String getKPKId() throws NBSLOpException {
            return service().get("kpk");
        }
    }

    /** The key database, key groups and keys. */
    final class Modify extends KeyMgmtSvcModifiableFacetPOA {

        /** The console hands the host master key's pass phrase and id, then the key protection key's. */
        @Override
        public void createEmptyDB(String passphrase, String hmkId, String kpkPassphrase, String kpkId)
                throws NBSLOpException {
            if (session.state().find(SERVICE, "name", "kms") != null) {
                throw Faults.opFailed(session.master(), Faults.FAILED, "The key database already exists.");
            }
            if (passphrase == null || passphrase.length() < 8) {
                throw Faults.opFailed(session.master(), Faults.FAILED, "The pass phrase needs at least 8 characters.");
            }
            Map<String, String> s = new LinkedHashMap<>();
            s.put("name", "kms");
            s.put("hmk", text(hmkId));
            s.put("kpk", text(kpkId));
            session.state().add(SERVICE, s, session.user());
        }

        @Override
        public KeyGroupRecord getNewKeyGroup() throws NBSLOpException {
            service();
            return new KeyGroupRecord("", 0, "", "");
        }

        @Override
        public KeyGroupRecord createKeyGroup(KeyGroupRecord group) throws NBSLOpException {
            service();
            if (group.name.isEmpty() || session.state().find(GROUPS, "name", group.name) != null) {
                throw Faults.opFailed(session.master(), Faults.FAILED, "Key group " + group.name
                    + (group.name.isEmpty() ? "needs a name." : " already exists."));
            }
            Map<String, String> g = new LinkedHashMap<>();
            g.put("tag", Long.toHexString(System.nanoTime()));
            g.put("name", group.name);
            g.put("type", Integer.toString(group.type));
            g.put("description", group.description);
            session.state().add(GROUPS, g, session.user());
            return new KeyGroupRecord(group.name, group.type, group.description, g.get("tag"));
        }

        @Override
        public KeyRecord getNewKey() throws NBSLOpException {
            service();
            return new KeyRecord("", "", "", 0, 0, "");
        }

        @Override
        public void createKey(String name, KeyRecord key) throws NBSLOpException {
            if (session.state().find(GROUPS, "tag", key.keyGroup) == null) {
                throw Faults.opFailed(session.master(), Faults.NO_ENTRY, "Key group " + key.keyGroup + " does not exist.");
            }
            if (session.state().find(KEYS, "id", key.keyGroup + "/" + key.name) != null) {
                throw Faults.opFailed(session.master(), Faults.FAILED, "Key " + key.name + " already exists.");
            }
            Map<String, String> k = new LinkedHashMap<>();
            k.put("id", key.keyGroup + "/" + key.name);
            k.put("group", key.keyGroup);
            k.put("name", key.name);
            k.put("description", key.description);
            k.put("state", Integer.toString(key.state));
            k.put("kpk_type", Integer.toString(key.kpkType));
            k.put("kpk_tag", key.kpkTag);
            session.state().add(KEYS, k, session.user());
        }

        @Override
        public void updateKey(KeyRecord key) throws NBSLOpException {
            if (!session.state().change(KEYS, "id", key.keyGroup + "/" + key.name,
                    Map.of("state", Integer.toString(key.state), "description", key.description), session.user())) {
                throw Faults.opFailed(session.master(), Faults.NO_ENTRY, "Key " + key.name + " does not exist.");
            }
        }
    }

    /** Key groups by name, keys by group tag and name. */
    final class Query extends KeyMgmtSvcQueryFacetPOA {

        @Override
        public KeyGroupRecord getKeyGroupRecordByName(String name) throws NBSLOpException {
            Map<String, String> g = session.state().find(GROUPS, "name", name);
            if (g == null) {
                throw Faults.opFailed(session.master(), Faults.NO_ENTRY, "Key group " + name + " does not exist.");
            }
            return new KeyGroupRecord(g.get("name"), num(g.get("type")), text(g.get("description")), g.get("tag"));
        }

        @Override
        public KeyRecord getKeyRecordByName(String group, String name) throws NBSLOpException {
            Map<String, String> k = session.state().find(KEYS, "id", group + "/" + name);
            if (k == null) {
                throw Faults.opFailed(session.master(), Faults.NO_ENTRY, "Key " + name + " does not exist.");
            }
            return new KeyRecord(k.get("name"), text(k.get("description")), k.get("group"), num(k.get("state")),
                    num(k.get("kpk_type")), text(k.get("kpk_tag")));
        }
    }
}
