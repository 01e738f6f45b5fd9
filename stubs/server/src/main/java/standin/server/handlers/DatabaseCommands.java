/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.handlers;

import java.util.Map;

import standin.server.CommandHandler;
import standin.server.Invocation;
import standin.server.Protocol;

/**
 * The database agents' queries of the client's databases, from the {@code db_sids},
 * {@code db_instances} and {@code db_databases} tables, as comma-separated quoted records:
 * <pre>
 *   bpubsora -b "client"     name,instance id,user,version,comment,connect,home,asm,host
 *   bpubsdb2 -b "client"     instance,home,os,version,catalog mode,partition mode
 *   bpubsdb2 -b "instance"   database,path,os,alias,server,nodes
 * </pre>
 */
public class DatabaseCommands implements CommandHandler {

    private static final String[] SID = {"name", "instid", "uname", "version", "comment", "connect", "home",
        "asm", "host"};
    private static final String[] INSTANCE = {"name", "home", "os", "version", "catalog", "partition"};
    private static final String[] DATABASE = {"name", "path", "os", "alias", "server", "nodes"};

    public String[] programs() {
        return new String[] {"bpubsora", "bpubsdb2"};
    }

    public int run(Invocation inv) throws Exception {
        String name = inv.value("-b");
        if (name == null) {
            return inv.fail(Protocol.FAILED, inv.program() + ": only -b queries are served");
        }
        int records;
        if (inv.program().equals("bpubsora")) {
            records = print(inv, "db_sids", "client", name, SID);
        } else {
            records = print(inv, "db_instances", "client", name, INSTANCE);
            if (records == 0) {
                records = print(inv, "db_databases", "instance", name, DATABASE);
            }
        }
        return records > 0 ? 0 : inv.fail(BarCommands.NONE_FOUND, "no databases found for " + name);
    }

    private static int print(Invocation inv, String table, String key, String value, String[] fields) {
        int n = 0;
        for (Map<String, String> r : inv.state().list(table)) {
            if (value.equalsIgnoreCase(r.get(key))) {
                StringBuilder sb = new StringBuilder();
                for (String f : fields) {
                    sb.append(sb.length() == 0 ? "" : ",").append('"').append(r.getOrDefault(f, "-")).append('"');
                }
                inv.out(sb.toString());
                n++;
            }
        }
        return n;
    }
}
