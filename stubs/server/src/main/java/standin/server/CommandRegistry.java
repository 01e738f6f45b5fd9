/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.handlers.LoginCommands;

/**
 * The command handlers by program name. Each area adds its handler class here, one line each.
 */
public final class CommandRegistry {

    static final List<Class<? extends CommandHandler>> HANDLERS = List.of(
            standin.server.handlers.MediaCommands.class,
            standin.server.handlers.JobCommands.class,
            standin.server.handlers.DeviceMonitorCommands.class,
            standin.server.handlers.DeviceCommands.class,
            standin.server.handlers.StorageCommands.class,
            standin.server.handlers.PolicyCommands.class,
            standin.server.handlers.ReportCommands.class, standin.server.handlers.HostPropertiesCommands.class,
            standin.server.handlers.BmrCommands.class,
            standin.server.handlers.BarCommands.class, standin.server.handlers.FileCommands.class, standin.server.handlers.DatabaseCommands.class, standin.server.handlers.BpVMreqCommands.class,
            standin.server.handlers.VaultCommands.class, standin.server.handlers.CatalogCommands.class, standin.server.handlers.SupportCommands.class,
            LoginCommands.class
    );

    private final Map<String, CommandHandler> byProgram = new HashMap<>();

    CommandRegistry() {
        for (Class<? extends CommandHandler> c : HANDLERS) {
            CommandHandler handler;
            try {
                handler = c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + c.getName(), e);
            }
            for (String program : handler.programs()) {
                if (byProgram.put(program, handler) != null) {
                    throw new IllegalStateException(program + " is registered twice");
                }
            }
        }
    }

    /** The handler of a program name, or null. */
    CommandHandler find(String program) {
        return byProgram.get(program);
    }
}
