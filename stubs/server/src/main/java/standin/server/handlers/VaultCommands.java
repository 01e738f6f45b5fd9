/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product. It runs no
 * vault session and touches no robot: sessions and ejects are records of the state.
 */
package standin.server.handlers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.CommandHandler;
import standin.server.Invocation;
import standin.server.Store;

/**
 * The vault sessions (table <code>vault_sessions</code>: robot, vault, profile, session, time,
 * ejected (0 = not yet), media) and the requests about them:
 * <ul>
 * <li>{@code vltrun robot/vault/profile}: a session of the profile; it chooses the media of the
 * robot that hold backups and belong to the profile's eject volume pools;</li>
 * <li>{@code vlteject -preview_ff -vault V [-sessionid N]}: "Profile: name robot/vault/profile
 * session" then "Media: id" lines of the sessions not yet ejected;</li>
 * <li>{@code vlteject -eject -auto y [-report] -vault V [-sessionid N]}: marks them ejected;</li>
 * <li>{@code getVaultsProfiles server [vault]}: "robot;vault;profile;time;0;session;0" per session
 * not yet ejected;</li>
 * <li>{@code getVmPoolListFromSU unit server}: "number host pool" per volume pool.</li>
 * </ul>
 */
public final class VaultCommands implements CommandHandler {

    private static final String SESSIONS = "vault_sessions";

    @Override
    public String[] programs() {
        return new String[] {"vltrun", "vlteject", "getVaultsProfiles", "getVmPoolListFromSU"};
    }

    @Override
    public int run(Invocation inv) {
        switch (inv.program()) {
        case "vltrun":
            return vltrun(inv);
        case "vlteject":
            return vlteject(inv);
        case "getVaultsProfiles":
            return vaultsProfiles(inv);
        default:
            return poolsOfUnit(inv);
        }
    }

    private static int vltrun(Invocation inv) {
        String[] triplet = inv.args().isEmpty() ? new String[0] : inv.args().get(inv.args().size() - 1).split("/");
        if (triplet.length != 3) {
            return inv.fail(20, "vltrun: expected robot/vault/profile");
        }
        Store state = inv.state();
        Map<String, String> vault = state.find("vaults", "name", triplet[1]);
        Map<String, String> profile = null;
        for (Map<String, String> p : state.list("vault_profiles")) {
            if (vault != null && vault.get("id").equals(p.get("vault_id")) && triplet[2].equalsIgnoreCase(p.get("name"))) {
                profile = p;
            }
        }
        if (profile == null) {
            return inv.fail(306, "vault profile " + inv.args().get(inv.args().size() - 1) + " does not exist");
        }
        List<String> pools = Arrays.asList(profile.getOrDefault("eject_pools", "").split(","));
        List<String> media = new ArrayList<>();
        for (Map<String, String> v : state.list("volumes")) {
            if (triplet[0].equals(v.get("robot_number")) && pools.contains(v.get("pool"))
                    && !"0".equals(v.getOrDefault("assigned", "0"))) {
                media.add(v.get("media_id"));
            }
        }
        int session = 0;
        for (Map<String, String> s : state.list(SESSIONS)) {
            if (triplet[1].equalsIgnoreCase(s.get("vault"))) {
                session = Math.max(session, Integer.parseInt(s.get("session")));
            }
        }
        Map<String, String> record = new LinkedHashMap<>();
        record.put("robot", triplet[0]);
        record.put("vault", triplet[1]);
        record.put("profile", profile.get("name"));
        record.put("session", String.valueOf(session + 1));
        record.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        record.put("ejected", "0");
        record.put("media", String.join(",", media));
        state.add(SESSIONS, record, inv.user());
        return 0;
    }

    /** The sessions not yet ejected of the vault, and of the session when one is given. */
    private static List<Map<String, String>> pending(Invocation inv) {
        String vault = inv.value("-vault");
        String session = inv.value("-sessionid");
        List<Map<String, String>> result = new ArrayList<>();
        for (Map<String, String> s : inv.state().list(SESSIONS)) {
            if ("0".equals(s.get("ejected")) && (vault == null || vault.equalsIgnoreCase(s.get("vault")))
                    && (session == null || session.equals(s.get("session")))) {
                result.add(s);
            }
        }
        return result;
    }

    private static int vlteject(Invocation inv) {
        List<Map<String, String>> sessions = pending(inv);
        if (inv.args().contains("-preview_ff")) {
            for (Map<String, String> s : sessions) {
                inv.out("Profile: " + s.get("profile") + " " + s.get("robot") + "/" + s.get("vault") + "/"
                        + s.get("profile") + " " + s.get("session"));
                for (String id : s.getOrDefault("media", "").split(",")) {
                    if (!id.isEmpty()) {
                        inv.out("Media: " + id);
                    }
                }
            }
            return 0;
        }
        if (!inv.args().contains("-eject")) {
            return inv.fail(20, "vlteject: expected -preview_ff or -eject");
        }
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        for (Map<String, String> s : inv.state().list(SESSIONS)) {
            if (sessions.contains(s)) {
                Map<String, String> change = new LinkedHashMap<>();
                change.put("ejected", now);
                changeSession(inv, s, change);
                inv.out("Ejected session " + s.get("session") + " of vault " + s.get("vault"));
            }
        }
        return 0;
    }

    /** Changes the one record of the vault's session (sessions are numbered per vault). */
    private static void changeSession(Invocation inv, Map<String, String> session, Map<String, String> change) {
        List<Map<String, String>> all = inv.state().list(SESSIONS);
        for (Map<String, String> s : all) {
            if (s.equals(session)) {
                inv.state().delete(SESSIONS, "time", s.get("time"), inv.user());
                Map<String, String> updated = new LinkedHashMap<>(s);
                updated.putAll(change);
                inv.state().add(SESSIONS, updated, inv.user());
                return;
            }
        }
    }

    private static int vaultsProfiles(Invocation inv) {
        String vault = inv.args().size() > 1 ? inv.args().get(1) : null;
        for (Map<String, String> s : inv.state().list(SESSIONS)) {
            if ("0".equals(s.get("ejected")) && (vault == null || vault.equalsIgnoreCase(s.get("vault")))) {
                inv.out(s.get("robot") + ";" + s.get("vault") + ";" + s.get("profile") + ";" + s.get("time") + ";0;"
                        + s.get("session") + ";0");
            }
        }
        return 0;
    }

    private static int poolsOfUnit(Invocation inv) {
        if (inv.args().isEmpty() || inv.state().find("storage_units", "label", inv.args().get(0)) == null) {
            return inv.fail(219, "storage unit " + (inv.args().isEmpty() ? "" : inv.args().get(0)) + " does not exist");
        }
        for (Map<String, String> p : inv.state().list("volume_pools")) {
            inv.out(p.getOrDefault("number", "0") + " " + p.getOrDefault("host", "ANYHOST") + " " + p.get("name"));
        }
        return 0;
    }
}
