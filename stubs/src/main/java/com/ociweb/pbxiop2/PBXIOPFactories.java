/*
 * Stand-in for outside code (a CORBA transport plug-in that is not served): the JacORB transport
 * factories that the console names in its ORB properties for its pbxiop references. It carries
 * corbaloc:pbxiop:[host]:port:service/key references over plain IIOP to host and port; the
 * setting PBX_PORT, when set, replaces the port a reference names.
 */
package com.ociweb.pbxiop2;

import java.util.ArrayList;
import java.util.List;

import org.jacorb.config.ConfigurationException;
import org.jacorb.orb.etf.ProfileBase;
import org.jacorb.orb.iiop.ClientIIOPConnection;
import org.jacorb.orb.iiop.IIOPFactories;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INITIALIZE;
import org.omg.IOP.TaggedComponentSeqHolder;
import org.omg.IOP.TaggedProfileHolder;

import vrts.NbjConfig;

/**
 * IIOP factories whose profiles are {@link PBXIOPProfile}s, whose corbaloc form is
 * <code>pbxiop:[host]:port:service</code>, and whose connections dial the endpoints in the order
 * the {@link EndpointSelector} named by <code>pbxiop2.client.endpointselector</code> chooses.
 */
public class PBXIOPFactories extends IIOPFactories {

    /** The ORB property naming the EndpointSelector class. */
    static final String ENDPOINT_SELECTOR = "pbxiop2.client.endpointselector";

    /** The port of a reference that names none. */
    static final int DEFAULT_PORT = 1556;

    /** The corbaloc protocol name these factories decode. */
    protected String protocol() {
        return "pbxiop";
    }

    @Override
    public ProfileBase demarshal_profile(TaggedProfileHolder taggedProfile,
            TaggedComponentSeqHolder components) {
        PBXIOPProfile profile = new PBXIOPProfile();
        configureResult(profile);
        profile.demarshal(taggedProfile, components);
        return profile;
    }

    @Override
    public org.omg.ETF.Profile decode_corbaloc(String address) {
        String prefix = protocol() + ":";
        if (!address.toLowerCase().startsWith(prefix)) {
            return null;
        }
        String rest = address.substring(prefix.length());
        String host;
        if (rest.startsWith("[")) {
            int end = rest.indexOf(']');
            if (end < 0) {
                throw new BAD_PARAM("unterminated host in " + address);
            }
            host = rest.substring(1, end);
            rest = rest.substring(end + 1);
        } else {
            int colon = rest.indexOf(':');
            host = colon < 0 ? rest : rest.substring(0, colon);
            rest = colon < 0 ? "" : rest.substring(colon);
        }
        // rest is now "", ":port" or ":port:service"
        String[] parts = rest.split(":", 3);
        int port = parts.length > 1 && parts[1].length() > 0 ? parseInt(parts[1], address) : DEFAULT_PORT;
        String service = parts.length > 2 && parts[2].length() > 0 ? parts[2] : null;
        String setting = NbjConfig.getOptionValue("PBX_PORT");
        if (setting != null && setting.length() > 0) {
            port = parseInt(setting, "PBX_PORT = " + setting);
        }
        PBXIOPProfile profile = new PBXIOPProfile(new PBXIOPAddress(host, port, service));
        configureResult(profile);
        return profile;
    }

    @Override
    protected org.omg.ETF.Connection create_connection_internal() {
        return new Connection();
    }

    private static int parseInt(String text, String where) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new BAD_PARAM("not a port: " + where);
        }
    }

    /** An IIOP client connection that dials the endpoints in the selector's order. */
    static class Connection extends ClientIIOPConnection {

        @Override
        public synchronized void connect(org.omg.ETF.Profile serverProfile, long timeout) {
            EndpointSelector selector = selector();
            if (selector != null && serverProfile instanceof PBXIOPProfile && !is_connected()) {
                PBXIOPProfile profile = (PBXIOPProfile) serverProfile;
                selector.initialize(profile);
                List<PBXIOPAddress> order = new ArrayList<>();
                for (PBXIOPAddress a = selector.selectEndpoint(); a != null; a = selector.selectEndpoint()) {
                    try {
                        a.configure(configuration);
                    } catch (ConfigurationException e) {
                        throw new INITIALIZE(e.toString());
                    }
                    order.add(a);
                }
                if (!order.isEmpty()) {
                    serverProfile = profile.withEndpoints(order);
                }
            }
            super.connect(serverProfile, timeout);
        }

        private EndpointSelector selector() {
            String name = configuration.getAttribute(ENDPOINT_SELECTOR, "");
            if (name.length() == 0) {
                return null;
            }
            try {
                return (EndpointSelector) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new INITIALIZE("cannot create " + ENDPOINT_SELECTOR + " " + name + ": " + e);
            }
        }
    }
}
