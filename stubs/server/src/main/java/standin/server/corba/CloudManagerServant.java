/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.corba;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.ModifiableFacetHelper;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.QueryableFacetHelper;
import Symantec.NetBackup.SL.CloudMgmt.CloudManagerPOA;
import Symantec.NetBackup.SL.CloudMgmt.CloudModifiableFacetPOA;
import Symantec.NetBackup.SL.CloudMgmt.CloudQueryFacetPOA;
import Symantec.NetBackup.SL.CloudMgmt.ConfigProperty;
import Symantec.NetBackup.SL.CloudMgmt.ConfigPropertyHelper;
import Symantec.NetBackup.SL.CloudMgmt.SDSResponse;
import Symantec.NetBackup.SL.CloudMgmt.SRKeyValuePair;
import vrts.nbu.admin.icache.common.ConfigPropertyHelperFactoryImpl;

/**
 * The cloud configuration manager and its facets, over the tables {@code cloud_config} (config,
 * name, value: the settings of a configuration, a storage server or a provider's global one) and
 * {@code cloud_regions} (prefix: the storage server types it serves; name, url). A replication
 * from one storage server to another is valid when both exist in {@code storage_servers} and the
 * target is a deduplication type. No cloud is contacted.
 */
final class CloudManagerServant extends CloudManagerPOA {

    static final String CONFIG = "cloud_config";
    static final String REGIONS = "cloud_regions";

    private final HostSessionServant session;

    CloudManagerServant(HostSessionServant session) {
        this.session = session;
        session.services().registerValueFactory(ConfigPropertyHelper.id(),
                new ConfigPropertyHelperFactoryImpl(ConfigPropertyHelper.id()));
    }

    @Override
    public ModifiableFacet amodifyFacet() {
        return ModifiableFacetHelper.narrow(session.object("CloudModifiableFacet", Modify::new));
    }

    @Override
    public QueryableFacet aqueryFacet() {
        return QueryableFacetHelper.narrow(session.object("CloudQueryFacet", Query::new));
    }

    /** The settings of a configuration. */
    final class Query extends CloudQueryFacetPOA {

        @Override
        public ConfigProperty[] getCloudConfigValues(String configName) throws NBSLOpException {
            List<ConfigProperty> out = new ArrayList<>();
            for (Map<String, String> r : session.state().list(CONFIG)) {
                if (r.get("config").equalsIgnoreCase(configName)) {
                    ConfigProperty p = new ConfigProperty() {};
                    p.name = r.get("name");
                    p.value = r.getOrDefault("value", "");
                    out.add(p);
                }
            }
            return out.toArray(new ConfigProperty[0]);
        }

        /** The regions whose prefix starts the storage server type. */
        @Override
        public SRKeyValuePair[] getAllSupportedRegions(String configName, String stsType) {
            List<SRKeyValuePair> out = new ArrayList<>();
            for (Map<String, String> r : session.state().list(REGIONS)) {
                if (stsType != null && stsType.startsWith(r.get("prefix"))) {
                    SRKeyValuePair p = new SRKeyValuePair() {};
                    p.regionName = r.get("name");
                    p.regionUrl = r.get("url");
                    out.add(p);
                }
            }
            return out.toArray(new SRKeyValuePair[0]);
        }

        @Override
        public SDSResponse validateReplicationConfigFromSourceSS(String sourceSTS, String sourceType, String sts,
                String stsType, String configName) {
            SDSResponse r = new SDSResponse() {};
            Map<String, String> source = session.state().find(DiskServiceManagerServant.SERVERS, "name", sourceSTS);
            Map<String, String> target = session.state().find(DiskServiceManagerServant.SERVERS, "name", sts);
            if (source == null || target == null) {
                r.response = "Storage server " + (source == null ? sourceSTS : sts) + " does not exist.";
            } else if (!target.getOrDefault("stype", "").contains("PureDisk")
                       && !target.getOrDefault("stype", "").startsWith("SureScale")) {
                r.response = "Storage server " + sts + " does not deduplicate and cannot receive replicas.";
            } else {
                r.success = true;
                r.response = "";
            }
            return r;
        }
    }

    /**
     * Sets the settings of a configuration, each replacing the value of the same name; a value it
     * already holds is no change.
     */
    final class Modify extends CloudModifiableFacetPOA {

        @Override
        public void setCloudConfigValues(String configName, ConfigProperty[] properties) throws NBSLOpException {
            if (configName == null || configName.isEmpty()) {
                throw Faults.opFailed(session.master(), Faults.FAILED, "The cloud settings need a configuration name.");
            }
            for (ConfigProperty p : properties) {
                set(session, configName, p.name, p.value);
            }
        }
    }

    /** Sets one setting of a configuration; a value it already holds is no change. */
    private static void set(HostSessionServant session, String configName, String name, String value) {
        String id = configName + "/" + name;
        Map<String, String> old = session.state().find(CONFIG, "id", id);
        if (old != null && value.equals(old.get("value"))) {
            return;
        }
        if (!session.state().change(CONFIG, "id", id, Map.of("value", value), session.user())) {
            Map<String, String> r = new LinkedHashMap<>();
            r.put("id", id);
            r.put("config", configName);
            r.put("name", name);
            r.put("value", value);
            session.state().add(CONFIG, r, session.user());
        }
    }

    /**
     * Sets one setting of the media server's global cloud configuration (the one the table holds
     * for that host, whatever its port); a host with none is left as it is.
     */
    static void setGlobal(HostSessionServant session, String host, String name, String value) {
        for (Map<String, String> r : session.state().list(CONFIG)) {
            String config = r.get("config");
            if (config.toLowerCase().startsWith("http://" + host.toLowerCase() + ":")
                    && config.endsWith("/config/cloud_global")) {
                set(session, config, name, value);
                return;
            }
        }
    }
}
