/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.corba;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.jacorb.orb.ParsedIOR;
import org.jacorb.orb.iiop.IIOPAddress;
import org.jacorb.orb.iiop.IIOPProfile;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CORBA.portable.ValueFactory;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

import standin.server.Sandbox;
import standin.server.Store;

/**
 * The stand-in server's CORBA services: a JacORB ORB on 127.0.0.1 whose objects have persistent
 * keys, so that the console's references <code>corbaloc:pbxiop:[host]:port:service/Key</code>
 * (carried over plain IIOP by the stand-in transport in stubs/) reach them. The host session
 * factory is published under the key <code>HSFactory</code>; other services publish theirs with
 * {@link #publish}. One runs at a time.
 */
public final class CorbaServices {

    private static CorbaServices running;

    private final ORB orb;
    private final POA poa;
    private final Store state;
    private final Sandbox files;
    private final String master;
    private final int port;

    private CorbaServices(int port, String master, Store state, Sandbox files)
            throws org.omg.CORBA.UserException {
        this.master = master;
        this.state = state;
        this.files = files;
        Properties p = new Properties();
        p.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        p.setProperty("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
        p.setProperty("OAIAddr", "127.0.0.1");
        p.setProperty("OAPort", String.valueOf(port));
        // the implementation name is part of every persistent object key
        p.setProperty("jacorb.implname", "StandInServer");
        orb = ORB.init((String[]) null, p);
        POA root = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        poa = root.create_POA("services", root.the_POAManager(), new Policy[] {
            root.create_lifespan_policy(LifespanPolicyValue.PERSISTENT),
            root.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID)});
        root.the_POAManager().activate();
        org.omg.CORBA.Object factory = publish("HSFactory", new HostSessionFactoryServant(this));
        publish("VaultService", new VaultServiceServant(this));
        IIOPProfile profile = (IIOPProfile) new ParsedIOR((org.jacorb.orb.ORB) orb,
                orb.object_to_string(factory)).getEffectiveProfile();
        this.port = ((IIOPAddress) profile.getAddress()).getPort();
    }

    /**
     * Starts the services on the port (0: a free one) and returns the port they listen on. A
     * running instance is stopped first.
     */
    public static synchronized int start(int port, String master, Store state, Sandbox files) throws IOException {
        stop();
        try {
            running = new CorbaServices(port, master, state, files);
        } catch (org.omg.CORBA.UserException | org.omg.CORBA.SystemException e) {
            throw new IOException("cannot start the CORBA services on port " + port + ": " + e, e);
        }
        return running.port;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.orb.shutdown(true);
            running.orb.destroy();
            running = null;
        }
    }

    /** Activates the servant under the object key a corbaloc reference names. */
    public org.omg.CORBA.Object publish(String key, Servant servant) {
        org.omg.CORBA.Object ref = activate(key, servant);
        ((org.jacorb.orb.ORB) orb).addObjectKey(key, ref);
        return ref;
    }

    /**
     * Registers a value factory, so that the services can receive values of that repository id:
     * the console's own factory for the type (the one PortalObjectServiceCorbaImpl registers).
     */
    public void registerValueFactory(String id, ValueFactory factory) {
        ((org.jacorb.orb.ORB) orb).register_value_factory(id, factory);
    }

    /** Activates the servant under the id; returns its reference. */
    org.omg.CORBA.Object activate(String id, Servant servant) {
        byte[] oid = id.getBytes(StandardCharsets.UTF_8);
        try {
            poa.activate_object_with_id(oid, servant);
            return poa.id_to_reference(oid);
        } catch (org.omg.CORBA.UserException e) {
            throw new IllegalStateException("cannot activate " + id + ": " + e, e);
        }
    }

    void deactivate(String id) {
        try {
            poa.deactivate_object(id.getBytes(StandardCharsets.UTF_8));
        } catch (org.omg.CORBA.UserException e) {
            throw new IllegalStateException("cannot deactivate " + id + ": " + e, e);
        }
    }

    public Store state() {
        return state;
    }

    /** The servers' file systems. */
    public Sandbox files() {
        return files;
    }

    /** The master server's name. */
    public String master() {
        return master;
    }
}
