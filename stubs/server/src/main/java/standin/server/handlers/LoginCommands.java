/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.handlers;

import java.util.List;

import standin.server.CommandHandler;
import standin.server.Invocation;
import standin.server.Protocol;

/**
 * The commands the console sends while it logs in and sets up its session.
 */
public class LoginCommands implements CommandHandler {

    public String[] programs() {
        return new String[] {"bpgetconfig"};
    }

    public int run(Invocation inv) throws Exception {
        switch (inv.program()) {
        case "bpgetconfig":
            return bpgetconfig(inv);
        default:
            return inv.fail(Protocol.UNKNOWN_COMMAND, inv.program() + ": command not found");
        }
    }

    /**
     * {@code bpgetconfig [-M host] [KEY]}: the host's {@code KEY = value} lines (all of them
     * without a key); a key the host does not set gives {@code KEY =} with no value, as the
     * console's readers of single settings take it; 227 when the host has no configuration.
     */
    private int bpgetconfig(Invocation inv) throws Exception {
        String host = inv.value("-M") != null ? inv.value("-M") : inv.host();
        List<String> args = inv.args();
        String key = null;
        for (int i = 0; i < args.size(); i++) {
            if (args.get(i).equals("-M")) {
                i++;
            } else if (!args.get(i).startsWith("-")) {
                key = args.get(i);
            }
        }
        if (key == null) {
            List<String> all = inv.configs().read(host);
            if (all == null) {
                return inv.fail(Protocol.NO_ENTITY, "no configuration for " + host);
            }
            all.forEach(inv::out);
            return 0;
        }
        if (inv.configs().read(host) == null) {
            return inv.fail(Protocol.NO_ENTITY, "no configuration for " + host);
        }
        List<String> values = inv.configs().values(host, key);
        if (values.isEmpty()) {
            inv.out(key + " =");
            return 0;
        }
        for (String v : values) {
            inv.out(key + " = " + v);
        }
        return 0;
    }
}
