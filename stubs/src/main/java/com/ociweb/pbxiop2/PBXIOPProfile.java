/*
 * Stand-in for outside code (a CORBA transport plug-in that is not served): see PBXIOPFactories.
 */
package com.ociweb.pbxiop2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.jacorb.config.ConfigurationException;
import org.jacorb.orb.iiop.IIOPAddress;
import org.jacorb.orb.iiop.IIOPProfile;
import org.omg.IOP.TAG_ALTERNATE_IIOP_ADDRESS;
import org.omg.IOP.TaggedComponent;

/**
 * An IIOP profile whose endpoints are {@link PBXIOPAddress}es. The service a pbxiop reference
 * names travels with the profile in a tagged component.
 */
public class PBXIOPProfile extends IIOPProfile {

    /** The tagged component that carries the service name. */
    static final int TAG_SERVICE_ID = 1329809666;

    /** Set on the copy a connection dials: the endpoints in the order the selector chose. */
    private List<PBXIOPAddress> endpoints;

    public PBXIOPProfile() {
    }

    PBXIOPProfile(PBXIOPAddress address) {
        super(address, new byte[0], 2);
        if (address.getServiceid() != null) {
            addComponent(TAG_SERVICE_ID, address.getServiceid().getBytes(StandardCharsets.UTF_8));
        }
    }

    @Override
    public PBXIOPAddress getAddress() {
        if (endpoints != null) {
            return endpoints.get(0);
        }
        IIOPAddress primary = (IIOPAddress) super.getAddress();
        return primary instanceof PBXIOPAddress ? (PBXIOPAddress) primary : endpoint(primary);
    }

    @Override
    public List<IIOPAddress> getAlternateAddresses() {
        List<IIOPAddress> result = new ArrayList<>();
        if (endpoints != null) {
            result.addAll(endpoints.subList(1, endpoints.size()));
        } else {
            for (IIOPAddress a : super.getAlternateAddresses()) {
                result.add(endpoint(a));
            }
        }
        return result;
    }

    /** Moves the primary endpoint to the given host and port. */
    public void patchPrimaryAddress(String hostname, int port) {
        super.patchPrimaryAddress(configured(new IIOPAddress(hostname, port)));
    }

    /**
     * Rewrites each endpoint (primary and alternates) that matches a source
     * <code>host:port</code> (<code>*</code> matching any text) to the destination at the same
     * index. Returns the number of endpoints rewritten.
     */
    public int patchHostPortTuples(String[] sources, String[] destinations) {
        int patched = 0;
        String[] primary = patch(getAddress(), sources, destinations);
        if (primary != null) {
            patchPrimaryAddress(primary[0], Integer.parseInt(primary[1]));
            patched++;
        }
        List<IIOPAddress> alternates = getAlternateAddresses();
        List<IIOPAddress> result = new ArrayList<>();
        boolean changed = false;
        for (IIOPAddress a : alternates) {
            String[] to = patch((PBXIOPAddress) a, sources, destinations);
            if (to != null) {
                a = configured(new IIOPAddress(to[0], Integer.parseInt(to[1])));
                patched++;
                changed = true;
            }
            result.add(a);
        }
        if (changed) {
            removeComponents(TAG_ALTERNATE_IIOP_ADDRESS.value);
            setAlternateAddresses(result);
        }
        return patched;
    }

    /** A copy that dials the given endpoints, in that order. */
    PBXIOPProfile withEndpoints(List<PBXIOPAddress> order) {
        try {
            PBXIOPProfile copy = (PBXIOPProfile) clone();
            copy.endpoints = new ArrayList<>(order);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    private String serviceid() {
        if (components != null) {
            for (TaggedComponent c : components.asArray()) {
                if (c.tag == TAG_SERVICE_ID) {
                    return new String(c.component_data, StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private PBXIOPAddress endpoint(IIOPAddress a) {
        return configured(new PBXIOPAddress(a.getOriginalHost(), a.getPort(), serviceid()));
    }

    private <A extends IIOPAddress> A configured(A address) {
        if (configuration != null) {
            try {
                address.configure(configuration);
            } catch (ConfigurationException e) {
                throw new IllegalStateException(e);
            }
        }
        return address;
    }

    /** The destination host and port for the address, or null when no source matches it. */
    private static String[] patch(PBXIOPAddress address, String[] sources, String[] destinations) {
        for (int i = 0; i < sources.length; i++) {
            int colon = sources[i].lastIndexOf(':');
            String host = sources[i].substring(0, colon);
            String port = sources[i].substring(colon + 1);
            if (matches(port, String.valueOf(address.getPort()))
                    && (matches(host, address.getHostname()) || matches(host, ip(address)))) {
                int to = destinations[i].lastIndexOf(':');
                return new String[] {destinations[i].substring(0, to), destinations[i].substring(to + 1)};
            }
        }
        return null;
    }

    private static String ip(PBXIOPAddress address) {
        try {
            return address.getIP();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean matches(String pattern, String text) {
        if (text == null) {
            return false;
        }
        String[] parts = pattern.split("\\*", -1);
        StringBuilder regex = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            regex.append(i > 0 ? ".*" : "").append(Pattern.quote(parts[i]));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE).matcher(text).matches();
    }
}
