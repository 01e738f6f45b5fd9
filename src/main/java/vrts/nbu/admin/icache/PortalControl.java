/*
 * Keeps one shared ServerPortal per subject and master server in a list that is locked for each
 * lookup and change. getServerPortal reuses a matching entry, raising its count and perhaps
 * swapping in a new argument supplier, or creates one when none matches. createServerPortal
 * instead drops any match and builds a new portal. Subjects match by equals, server names without
 * case.
 */
package vrts.nbu.admin.icache;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.IDiskGroupDelegate;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter.StorageServerAdapter;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;

/**
 * Hands out the one ServerPortal of each logged-on subject and master server, creating it on first
 * use. The portals are kept in ServerPortalEntry records that count how often each was handed out.
 */
public abstract class PortalControl {

    /**
     * Vector locks one call at a time, but find-then-add must be atomic, so each lookup-and-change
     * below runs inside synchronized (entries_).
     */
    private static final Vector<ServerPortalEntry> entries_ = new Vector<ServerPortalEntry>();

    /**
     * The portal for the subject and server of the argument supplier.
     */
    public static ServerPortal getServerPortal(UIArgumentSupplier argSupplier) {
        return getServerPortal(argSupplier, argSupplier.getSubject(), argSupplier.getServerName());
    }

    public static ServerPortal getServerPortal(Subject subject, String serverName) {
        // With no supplier, a reused portal keeps the supplier it already has, and a new one is
        // built with none.
        return getServerPortal(null, subject, serverName);
    }

    /**
     * Creates a new portal for the subject and server, replacing the one kept for them.
     */
    public static ServerPortal createServerPortal(UIArgumentSupplier argSupplier, Subject subject,
                                                  String serverName) {
        synchronized (entries_) {
            ServerPortalEntry entry = findEntry(subject, serverName);
            // Portals handed out earlier keep pointing at the dropped ServerPortal; only later
            // lookups get the new one. This is the only place an entry leaves the list.
            if (entry != null) {
                entries_.remove(entry);
            }
            return newEntry(argSupplier, subject, serverName).getServerPortal();
        }
    }

    private static ServerPortal getServerPortal(UIArgumentSupplier argSupplier, Subject subject,
                                                String serverName) {
        synchronized (entries_) {
            ServerPortalEntry entry = findEntry(subject, serverName);
            if (entry == null) {
                entry = newEntry(argSupplier, subject, serverName);
            } else {
                // The count rises only on reuse; a fresh entry keeps whatever count
                // ServerPortalEntry starts with.
                entry.incrementRefCount();
                if (argSupplier != null) {
                    entry.getServerPortal().setArgumentSupplier(argSupplier);
                }
            }
            return entry.getServerPortal();
        }
    }

    /**
     * Adds without locking, so callers must already hold the lock on entries_, as both callers
     * here do.
     */
    private static ServerPortalEntry newEntry(UIArgumentSupplier argSupplier, Subject subject,
                                              String serverName) {
        ServerPortal portal = new ServerPortal(subject, serverName, argSupplier);
        ServerPortalEntry entry = new ServerPortalEntry(subject, serverName, portal);
        entries_.add(entry);
        return entry;
    }

    /**
     * Server names compare without case, as host names do.
     */
    private static ServerPortalEntry findEntry(Subject subject, String serverName) {
        for (int i = 0; i < entries_.size(); i++) {
            ServerPortalEntry entry = entries_.get(i);
            // A null subject or server matches only an entry whose value is also null; for
            // example, server "Master1" finds an entry made for "master1".
            boolean sameSubject = (subject == null) ? entry.getSubject() == null
                                                    : subject.equals(entry.getSubject());
            boolean sameServer = (serverName == null) ? entry.getServerName() == null
                                                      : serverName.equalsIgnoreCase(entry.getServerName());
            if (sameSubject && sameServer) {
                return entry;
            }
        }
        return null;
    }

    public abstract HostPropertiesDelegate getHostPropertiesDelegate();

    public abstract HostSessionPortal getHostSessionPortal();

    public abstract IDiskGroupDelegate getDiskGroupDelegate();

    public abstract StorageServerAdapter getStorageServerPortalAdapter();
}
