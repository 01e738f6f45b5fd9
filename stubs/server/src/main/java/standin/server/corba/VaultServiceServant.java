/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.corba;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.Any;

import Veritas.NetBackup.ActionFailedException;
import Veritas.NetBackup.Vault.CatalogBackupInfo;
import Veritas.NetBackup.Vault.ConfigurationPOA;
import Veritas.NetBackup.Vault.DuplicationInfo;
import Veritas.NetBackup.Vault.EjectInfo;
import Veritas.NetBackup.Vault.GlobalPreferences;
import Veritas.NetBackup.Vault.GlobalPreferencesHolder;
import Veritas.NetBackup.Vault.ImageLocationFilters;
import Veritas.NetBackup.Vault.ImagePropertiesFilters;
import Veritas.NetBackup.Vault.OptionalLong;
import Veritas.NetBackup.Vault.OptionalReportSeq;
import Veritas.NetBackup.Vault.OptionalWstring;
import Veritas.NetBackup.Vault.ProfileData;
import Veritas.NetBackup.Vault.ProfileDataHelper;
import Veritas.NetBackup.Vault.ProfileDataHolder;
import Veritas.NetBackup.Vault.ProfileDataSeqHolder;
import Veritas.NetBackup.Vault.ProfileFullName;
import Veritas.NetBackup.Vault.ProfileFullNameSeqHolder;
import Veritas.NetBackup.Vault.ProfileKey;
import Veritas.NetBackup.Vault.Report;
import Veritas.NetBackup.Vault.ReportsInfo;
import Veritas.NetBackup.Vault.RobotData;
import Veritas.NetBackup.Vault.RobotDataHolder;
import Veritas.NetBackup.Vault.RobotDataSeqHolder;
import Veritas.NetBackup.Vault.RobotKey;
import Veritas.NetBackup.Vault.SelectionInfo;
import Veritas.NetBackup.Vault.VaultData;
import Veritas.NetBackup.Vault.VaultDataHolder;
import Veritas.NetBackup.Vault.VaultDataSeqHolder;
import Veritas.NetBackup.Vault.VaultKey;
import Veritas.NetBackup.Vault.VaultSessionData;
import Veritas.NetBackup.Vault.VaultSessionDataSeqHolder;
import Veritas.NetBackup.Vault.VaultSessionData_Pfn;
import standin.server.Store;

/**
 * The vault configuration service (<code>nbvault/VaultService</code>), over the tables
 * <code>vault_robots</code> (id, name, number, type, control_host, eject_email),
 * <code>vaults</code> (id, name, robot_id, vendor, slot_offset, cust_id, robot_volgrp,
 * offsite_volgrp, containers, maps, retention_map), <code>vault_profiles</code> (id, name,
 * vault_id, robot_id and either data, the profile as CDR in base64, or the time window
 * start_day, end_day, start_hour, end_hour of a profile with no steps yet; eject_pools lists the
 * volume pools it ejects from),
 * <code>vault_preferences</code> (one record), <code>vault_reports</code> (the report
 * distribution of the preferences) and <code>vault_sessions</code>. Names are unique: robots by
 * number, vaults over all robots, profiles in their vault. A robot with vaults or a vault with
 * profiles is not deleted.
 */
public final class VaultServiceServant extends ConfigurationPOA {

    static final String ROBOTS = "vault_robots";
    static final String VAULTS = "vaults";
    static final String PROFILES = "vault_profiles";
    static final String PREFERENCES = "vault_preferences";
    static final String REPORTS = "vault_reports";
    static final String SESSIONS = "vault_sessions";
    private static final String USER = "vault";

    private final Store state;

    public VaultServiceServant(CorbaServices services) {
        state = services.state();
    }

    // ------------------------------------------------------------------ robots

    @Override
    public void getAllRobots(RobotDataSeqHolder robots) {
        List<RobotData> list = new ArrayList<>();
        for (Map<String, String> r : state.list(ROBOTS)) {
            list.add(robot(r));
        }
        robots.value = list.toArray(new RobotData[0]);
    }

    @Override
    public void getRobot(RobotKey key, RobotDataHolder robot) throws ActionFailedException {
        robot.value = robot(find(ROBOTS, "id", key.id, "robot " + key.name));
    }

    @Override
    public void createRobot(RobotData data, RobotDataHolder created) throws ActionFailedException {
        if (state.find(ROBOTS, "number", String.valueOf(data.key.rbt_number)) != null) {
            throw Faults.actionFailed(Faults.FAILED, "robot number " + data.key.rbt_number + " is already configured for vaults");
        }
        state.add(ROBOTS, robotRecord(data), USER);
        created.value = robot(state.find(ROBOTS, "id", String.valueOf(data.key.id)));
    }

    @Override
    public void modifyRobot(RobotData data, RobotDataHolder modified, boolean force) throws ActionFailedException {
        find(ROBOTS, "id", data.key.id, "robot " + data.key.name);
        Map<String, String> other = state.find(ROBOTS, "number", String.valueOf(data.key.rbt_number));
        if (other != null && !other.get("id").equals(String.valueOf(data.key.id))) {
            throw Faults.actionFailed(Faults.FAILED, "robot number " + data.key.rbt_number + " is already configured for vaults");
        }
        Map<String, String> changes = robotRecord(data);
        changes.put("eject_email", data.eject_notification_email.discriminator() ? data.eject_notification_email.value() : null);
        state.change(ROBOTS, "id", String.valueOf(data.key.id), changes, USER);
        modified.value = robot(state.find(ROBOTS, "id", String.valueOf(data.key.id)));
    }

    @Override
    public void deleteRobot(RobotKey key) throws ActionFailedException {
        find(ROBOTS, "id", key.id, "robot " + key.name);
        if (state.find(VAULTS, "robot_id", String.valueOf(key.id)) != null) {
            throw Faults.actionFailed(Faults.FAILED, "robot " + key.name + " still has vaults");
        }
        state.delete(ROBOTS, "id", String.valueOf(key.id), USER);
    }

    private static RobotData robot(Map<String, String> r) {
        OptionalWstring email = new OptionalWstring();
        if (r.containsKey("eject_email")) {
            email.value(r.get("eject_email"));
        } else {
            email.__default();
        }
        RobotKey key = new RobotKey(num(r, "id"), r.getOrDefault("name", ""), num(r, "number"),
                r.getOrDefault("type", ""), new Any[0]);
        return new RobotData(key, lnum(r, "last_mod"), r.getOrDefault("control_host", ""), email, new Any[0]);
    }

    private static Map<String, String> robotRecord(RobotData data) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("id", String.valueOf(data.key.id));
        r.put("name", data.key.name);
        r.put("number", String.valueOf(data.key.rbt_number));
        r.put("type", data.key.rbt_type);
        r.put("control_host", data.control_host);
        if (data.eject_notification_email.discriminator()) {
            r.put("eject_email", data.eject_notification_email.value());
        }
        r.put("last_mod", String.valueOf(System.currentTimeMillis() / 1000));
        return r;
    }

    // ------------------------------------------------------------------ vaults

    @Override
    public void getVaults(RobotKey robot, VaultDataSeqHolder vaults) {
        List<VaultData> list = new ArrayList<>();
        for (Map<String, String> v : state.list(VAULTS)) {
            if (String.valueOf(robot.id).equals(v.get("robot_id"))) {
                list.add(vault(v));
            }
        }
        vaults.value = list.toArray(new VaultData[0]);
    }

    @Override
    public void getVault(VaultKey key, VaultDataHolder vault) throws ActionFailedException {
        vault.value = vault(find(VAULTS, "id", key.id, "vault " + key.name));
    }

    @Override
    public void getVaultByName(String name, VaultDataHolder vault) throws ActionFailedException {
        vault.value = vault(find(VAULTS, "name", name, "vault " + name));
    }

    @Override
    public void createVault(VaultData data, VaultDataHolder created) throws ActionFailedException {
        find(ROBOTS, "id", data.key.rbt_id, "robot " + data.key.rbt_id);
        if (state.find(VAULTS, "name", data.key.name) != null) {
            throw Faults.actionFailed(Faults.FAILED, "vault " + data.key.name + " already exists");
        }
        state.add(VAULTS, vaultRecord(data), USER);
        created.value = vault(state.find(VAULTS, "id", String.valueOf(data.key.id)));
    }

    @Override
    public void modifyVault(VaultData data, VaultDataHolder modified, boolean force) throws ActionFailedException {
        find(VAULTS, "id", data.key.id, "vault " + data.key.name);
        Map<String, String> other = state.find(VAULTS, "name", data.key.name);
        if (other != null && !other.get("id").equals(String.valueOf(data.key.id))) {
            throw Faults.actionFailed(Faults.FAILED, "vault " + data.key.name + " already exists");
        }
        state.change(VAULTS, "id", String.valueOf(data.key.id), vaultRecord(data), USER);
        modified.value = vault(state.find(VAULTS, "id", String.valueOf(data.key.id)));
    }

    @Override
    public void deleteVault(VaultKey key) throws ActionFailedException {
        find(VAULTS, "id", key.id, "vault " + key.name);
        if (state.find(PROFILES, "vault_id", String.valueOf(key.id)) != null) {
            throw Faults.actionFailed(Faults.FAILED, "vault " + key.name + " still has profiles");
        }
        state.delete(VAULTS, "id", String.valueOf(key.id), USER);
    }

    private static VaultData vault(Map<String, String> v) {
        VaultKey key = new VaultKey(num(v, "id"), v.getOrDefault("name", ""), num(v, "robot_id"), new Any[0]);
        return new VaultData(key, lnum(v, "last_mod"), v.getOrDefault("vendor", ""), num(v, "slot_offset"),
                v.getOrDefault("cust_id", ""), v.getOrDefault("robot_volgrp", ""), v.getOrDefault("offsite_volgrp", ""),
                "yes".equals(v.get("containers")), list(v.get("maps")), ints(v.get("retention_map")), new Any[0]);
    }

    private static Map<String, String> vaultRecord(VaultData data) {
        Map<String, String> v = new LinkedHashMap<>();
        v.put("id", String.valueOf(data.key.id));
        v.put("name", data.key.name);
        v.put("robot_id", String.valueOf(data.key.rbt_id));
        v.put("vendor", data.vlt_vendor);
        v.put("slot_offset", String.valueOf(data.slot_offset));
        v.put("cust_id", data.cust_id);
        v.put("robot_volgrp", data.rbt_vol_grp);
        v.put("offsite_volgrp", data.offsite_vol_grp);
        v.put("containers", data.use_containers ? "yes" : "no");
        v.put("maps", String.join(",", data.map_list));
        v.put("retention_map", join(data.retention_map));
        v.put("last_mod", String.valueOf(System.currentTimeMillis() / 1000));
        return v;
    }

    // ------------------------------------------------------------------ profiles

    @Override
    public void getProfiles(VaultKey vault, ProfileDataSeqHolder profiles) {
        List<ProfileData> list = new ArrayList<>();
        for (Map<String, String> p : state.list(PROFILES)) {
            if (String.valueOf(vault.id).equals(p.get("vault_id"))) {
                list.add(profile(p));
            }
        }
        profiles.value = list.toArray(new ProfileData[0]);
    }

    @Override
    public void getProfile(ProfileKey key, ProfileDataHolder profile) throws ActionFailedException {
        profile.value = profile(find(PROFILES, "id", key.id, "profile " + key.name));
    }

    @Override
    public void getProfileByName(String vaultName, String profileName, ProfileDataHolder profile)
            throws ActionFailedException {
        profile.value = profile(findProfile(vaultName, profileName));
    }

    @Override
    public void getAllProfileNames(ProfileFullNameSeqHolder names) {
        List<ProfileFullName> list = new ArrayList<>();
        for (Map<String, String> p : state.list(PROFILES)) {
            Map<String, String> v = state.find(VAULTS, "id", p.get("vault_id"));
            list.add(new ProfileFullName(p.get("name"), v == null ? "" : v.get("name")));
        }
        names.value = list.toArray(new ProfileFullName[0]);
    }

    @Override
    public void createProfile(ProfileData data, ProfileDataHolder created) throws ActionFailedException {
        Map<String, String> v = find(VAULTS, "id", data.key.vault_id, "vault " + data.key.vault_id);
        if (profileOf(v.get("name"), data.key.name) != null) {
            throw Faults.actionFailed(Faults.FAILED, "profile " + data.key.name + " already exists in vault " + v.get("name"));
        }
        data.last_mod = System.currentTimeMillis() / 1000;
        Map<String, String> p = new LinkedHashMap<>();
        p.put("id", String.valueOf(data.key.id));
        p.put("name", data.key.name);
        p.put("vault_id", String.valueOf(data.key.vault_id));
        p.put("robot_id", String.valueOf(data.key.rbt_id));
        p.put("data", encode(data));
        p.put("eject_pools", ejectPools(data));
        state.add(PROFILES, p, USER);
        created.value = data;
    }

    @Override
    public void modifyProfile(ProfileData data, ProfileDataHolder modified, boolean force) throws ActionFailedException {
        find(PROFILES, "id", data.key.id, "profile " + data.key.name);
        data.last_mod = System.currentTimeMillis() / 1000;
        Map<String, String> changes = new LinkedHashMap<>();
        changes.put("name", data.key.name);
        changes.put("data", encode(data));
        changes.put("eject_pools", ejectPools(data));
        state.change(PROFILES, "id", String.valueOf(data.key.id), changes, USER);
        modified.value = data;
    }

    @Override
    public void deleteProfile(ProfileKey key) throws ActionFailedException {
        find(PROFILES, "id", key.id, "profile " + key.name);
        state.delete(PROFILES, "id", String.valueOf(key.id), USER);
    }

    /** The profile of the vault; null when there is none. */
    Map<String, String> profileOf(String vaultName, String profileName) {
        Map<String, String> v = state.find(VAULTS, "name", vaultName);
        if (v == null) {
            return null;
        }
        for (Map<String, String> p : state.list(PROFILES)) {
            if (v.get("id").equals(p.get("vault_id")) && profileName.equalsIgnoreCase(p.get("name"))) {
                return p;
            }
        }
        return null;
    }

    private Map<String, String> findProfile(String vaultName, String profileName) throws ActionFailedException {
        Map<String, String> p = profileOf(vaultName, profileName);
        if (p == null) {
            throw Faults.actionFailed(Faults.NO_ENTRY, "profile " + profileName + " of vault " + vaultName + " does not exist");
        }
        return p;
    }

    /** The profile as stored; a profile given only by its time window has no steps. */
    ProfileData profile(Map<String, String> p) {
        if (p.containsKey("data")) {
            byte[] bytes = Base64.getDecoder().decode(p.get("data"));
            return ProfileDataHelper.read(new org.jacorb.orb.CDRInputStream(_orb(), bytes));
        }
        SelectionInfo selection = new SelectionInfo();
        selection.iprop_filters = new ImagePropertiesFilters();
        selection.iprop_filters.__default();
        selection.iloc_filters = new ImageLocationFilters();
        selection.iloc_filters.__default();
        selection.start_day = num(p, "start_day");
        selection.end_day = num(p, "end_day");
        selection.start_hour = num(p, "start_hour");
        selection.end_hour = num(p, "end_hour");
        selection.extra_info = new Any[0];
        DuplicationInfo duplication = new DuplicationInfo();
        duplication.__default();
        CatalogBackupInfo catalog = new CatalogBackupInfo();
        catalog.__default();
        EjectInfo eject = new EjectInfo();
        eject.__default();
        OptionalReportSeq reports = new OptionalReportSeq();
        reports.__default();
        ProfileKey key = new ProfileKey(num(p, "id"), num(p, "vault_id"), num(p, "robot_id"), p.getOrDefault("name", ""),
                new Any[0]);
        return new ProfileData(key, lnum(p, "last_mod"), selection, duplication, catalog, eject,
                new ReportsInfo(0, "", "", reports, new Any[0]), new Any[0]);
    }

    /** The volume pools whose media the profile ejects, for the sessions it runs. */
    private static String ejectPools(ProfileData data) {
        return data.ejct_info.discriminator() ? String.join(",", data.ejct_info.ejct().vol_pool_list) : "";
    }

    private String encode(ProfileData data) {
        org.jacorb.orb.CDROutputStream out = new org.jacorb.orb.CDROutputStream(_orb());
        ProfileDataHelper.write(out, data);
        return Base64.getEncoder().encodeToString(out.getBufferCopy());
    }

    // ------------------------------------------------------------------ preferences, sessions

    @Override
    public void getGlobalPreferences(GlobalPreferencesHolder preferences) {
        Map<String, String> g = preferences();
        List<Report> reports = new ArrayList<>();
        for (Map<String, String> r : state.list(REPORTS)) {
            reports.add(new Report(num(r, "num"), r.getOrDefault("title", ""), r.getOrDefault("file", ""),
                    r.getOrDefault("printer", ""), r.getOrDefault("email", ""), "yes".equals(r.get("generate")),
                    optional(r.get("start")), optional(r.get("end")), new Any[0]));
        }
        preferences.value = new GlobalPreferences(lnum(g, "last_mod"), g.getOrDefault("notification_email", ""),
                list(g.get("aliases")), ints(g.get("retention_map")), g.getOrDefault("eject_email", ""),
                reports.toArray(new Report[0]), "yes".equals(g.get("sort_on_expiry")), num(g, "lookback_days"),
                new Any[0]);
    }

    @Override
    public void modifyGlobalPreferences(GlobalPreferences prefs, GlobalPreferencesHolder modified, boolean force) {
        Map<String, String> g = new LinkedHashMap<>();
        g.put("notification_email", prefs.notification_email);
        g.put("eject_email", prefs.eject_notification_email);
        g.put("aliases", String.join(",", prefs.aliases_list));
        g.put("retention_map", join(prefs.retention_map));
        g.put("sort_on_expiry", prefs.sort_on_expiry_date ? "yes" : "no");
        g.put("lookback_days", String.valueOf(prefs.mgo_img_slct_days));
        g.put("last_mod", String.valueOf(System.currentTimeMillis() / 1000));
        if (state.list(PREFERENCES).isEmpty()) {
            g.put("id", "1");
            state.add(PREFERENCES, g, USER);
        } else {
            state.change(PREFERENCES, "id", preferences().getOrDefault("id", "1"), g, USER);
        }
        for (Report r : prefs.rpt_seq) {
            Map<String, String> changes = new LinkedHashMap<>();
            changes.put("title", r.rpt_title);
            changes.put("file", r.rpt_file);
            changes.put("printer", r.rpt_printer);
            changes.put("email", r.rpt_email);
            changes.put("generate", r.generate ? "yes" : "no");
            changes.put("start", r.start.discriminator() ? String.valueOf(r.start.value()) : null);
            changes.put("end", r.end.discriminator() ? String.valueOf(r.end.value()) : null);
            if (!state.change(REPORTS, "num", String.valueOf(r.rpt_num), changes, USER)) {
                changes.put("num", String.valueOf(r.rpt_num));
                state.add(REPORTS, changes, USER);
            }
        }
        getGlobalPreferences(modified);
    }

    @Override
    public void getVaultSessions(VaultSessionDataSeqHolder sessions) {
        List<VaultSessionData> list = new ArrayList<>();
        for (Map<String, String> s : state.list(SESSIONS)) {
            list.add(new VaultSessionData(new VaultSessionData_Pfn(s.get("vault"), num(s, "robot"), s.get("profile")),
                    lnum(s, "time"), num(s, "session"), num(s, "ejected")));
        }
        sessions.value = list.toArray(new VaultSessionData[0]);
    }

    private Map<String, String> preferences() {
        List<Map<String, String>> rows = state.list(PREFERENCES);
        return rows.isEmpty() ? new LinkedHashMap<>() : rows.get(0);
    }

    // ------------------------------------------------------------------ helpers

    private Map<String, String> find(String table, String key, Object value, String what) throws ActionFailedException {
        Map<String, String> r = state.find(table, key, String.valueOf(value));
        if (r == null) {
            throw Faults.actionFailed(Faults.NO_ENTRY, what + " does not exist");
        }
        return r;
    }

    private static OptionalLong optional(String value) {
        OptionalLong o = new OptionalLong();
        if (value == null || value.isEmpty()) {
            o.__default();
        } else {
            o.value(Integer.parseInt(value));
        }
        return o;
    }

    static int num(Map<String, String> r, String key) {
        String v = r.get(key);
        return (v == null || v.isEmpty()) ? 0 : Integer.parseInt(v.trim());
    }

    private static long lnum(Map<String, String> r, String key) {
        String v = r.get(key);
        return (v == null || v.isEmpty()) ? 0 : Long.parseLong(v.trim());
    }

    static String[] list(String value) {
        if (value == null || value.trim().isEmpty()) {
            return new String[0];
        }
        return value.trim().split("\\s*,\\s*");
    }

    private static int[] ints(String value) {
        String[] items = list(value);
        int[] result = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            result[i] = Integer.parseInt(items[i]);
        }
        return result;
    }

    private static String join(int[] values) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            b.append(i > 0 ? "," : "").append(values[i]);
        }
        return b.toString();
    }
}
