/*
 * Configures a JacORB ORB for PBXIOP connections and acts as the selector that ORB uses to pick a
 * profile and then an endpoint within it. configure stores one static Configuration, built from
 * the FIREWALL_IN, REQUIRED_NETWORK, REQUIRED_INTERFACE and timeout settings, and names this class
 * in the ORB properties, so every instance reads that shared Configuration through getConfig.
 * selectProfile tries the FIREWALL_IN mappings on each profile and keeps one whose IP passes the
 * REQUIRED_NETWORK check, then falls back to reachable alternates and finally to the first
 * profile. initialize then builds the address list for a chosen profile, and selectEndpoint hands
 * out one entry per call.
 */
package vrts.nbu.admin.icache;

import com.ociweb.pbxiop2.EndpointSelector;
import com.ociweb.pbxiop2.PBXIOPAddress;
import com.ociweb.pbxiop2.PBXIOPProfile;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.jacorb.orb.ProfileSelector;
import org.jacorb.orb.giop.ClientConnectionManager;
import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.ETF.Profile;
import org.omg.TimeBase.TimeTHelper;

import vrts.common.utilities.Debug;

public class NBGUIORBConfigurator implements EndpointSelector, ProfileSelector {
    /**
     * Static and shared by all instances; it stays null until configure runs, and getConfig throws
     * until then.
     */
    private static Configuration config;
    /**
     * Filled by initialize; the addresses iterator walks it so that selectEndpoint returns each
     * address once.
     */
    private Collection addressList = null;
    Iterator addresses = null;

    /**
     * 10,000 hundred-nanosecond units make one millisecond.
     */
    private static final long MILLI_2_100NANO = 10_000;

    public NBGUIORBConfigurator() {
    }

    @Override
    public void initialize(PBXIOPProfile profile) {

        // A new list on each call, so every initialize restarts endpoint selection from the top.
        addressList = new ArrayList();

        String configEndPoint = getConfig().getEndpoint();
        // With REQUIRED_INTERFACE set, only one address is offered: that host, with the port and
        // service id of the profile's primary address; the profile's alternates are left out.
        if (isSet(configEndPoint)) {
            debug(
                "Selecting endpoint '"
                    + configEndPoint
                    + "' based on REQUIRED_INTERFACE setting in nbj.conf");
            addressList.add(
                new PBXIOPAddress(
                    configEndPoint,
                    profile.getAddress().getPort(),
                    profile.getAddress().getServiceid()));
        } else {
            // Otherwise the primary address comes first, followed by the alternates in their list
            // order.
            addressList.add(profile.getAddress());
            addressList.addAll(profile.getAlternateAddresses());
        }

        addresses = addressList.iterator();
    }

    /**
     * The profile after lastProfile in the list; null when lastProfile was the last one or is
     * not in the list.
     */
    @SuppressWarnings("rawtypes")
    public Profile selectNextProfile(List profileList, Profile lastProfile) {
        // A missing lastProfile gives indexOf -1 and next 0, which fails next > 0; in a
        // three-profile list, a lastProfile at index 2 gives next 3, which fails next < size, so
        // both cases return null.
        int next = profileList.indexOf(lastProfile) + 1;
        return (next > 0 && next < profileList.size()) ? (Profile) profileList.get(next) : null;
    }

    /**
     * Picks one profile in three stages, each returning at its first hit, so list order decides
     * between profiles that qualify.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public Profile selectProfile(List profileList, ClientConnectionManager ccm) {

        // Stage one: patchPBXIOPProfile changes each profile that matches a FIREWALL_IN source,
        // even one that is then rejected, so the later stages see the rewritten addresses.
        for (Object profileObject : profileList) {
            PBXIOPProfile profile = (PBXIOPProfile) profileObject;
            boolean success = getConfig().patchPBXIOPProfile(profile);
            if (success) {
                debug(
                    "Patching performed on profile '"
                        + profileObject
                        + "' based on FIREWALL_IN setting in nbj.conf");

                String profileIP = profile.getAddress().getIP();
                // A patched profile is used only if its new IP lies in REQUIRED_NETWORK;
                // isAllowedAddress returns true when that setting is unset.
                if (getConfig().isAllowedAddress(profileIP)) {
                    return (Profile) profileObject;
                }

            }
        }

        // Stage two checks every profile, patched or not, by its primary IP.
        for (Object profileObject : profileList) {

            PBXIOPProfile profile = (PBXIOPProfile) profileObject;
            PBXIOPAddress address = profile.getAddress();
            debug(address.toString());

            String profilePrimaryIP = "";
            PBXIOPAddress alternateAddress = null;
            // getIP may throw a RuntimeException, which is taken here as an unreachable primary;
            // the first alternate whose getIP succeeds then becomes the profile's primary host and
            // port.
            try {
                profilePrimaryIP = address.getIP();
            } catch (RuntimeException e) {
                debug(e.getMessage());
                List eps = profile.getAlternateAddresses();
                debug("Alternate Endpoints=" + eps.toString());
                alternateAddress = getAccessibleEndPoint(eps);
                if (alternateAddress != null) {
                    profile.patchPrimaryAddress(alternateAddress.getHostname(), alternateAddress.getPort());
                    debug("Selected AlternateEndpoint= " + alternateAddress.getHostname());
                }
            }
            // Only logs; neither branch stops the allowed-address check below.
            if ((profilePrimaryIP.length() > 0) && (!profilePrimaryIP.equals(""))) {
                // continue on as if everything is OK.
            } else if (alternateAddress != null) {
                // continue on as if everything is OK.
            } else {
                Debug.println("NBGUIORBConfigurator: No endpoints are accessible!!");
            }

            // When getIP() threw and an alternate was patched in, the alternate's own IP is what
            // gets checked.
            String profileIP = (alternateAddress != null) ? alternateAddress.getIP() : profilePrimaryIP;
            if (getConfig().isAllowedAddress(profileIP)) {
                return (Profile) profileObject;
            }
        }

        // Stage three: no profile passed, so the first one is returned anyway; null comes back
        // only for an empty list.
        if ((profileList != null) && (profileList.size() > 0)) {
            debug(" Returning first available profile. This is probably unexpected. Config used is \n"
                + getConfig().toString());
            return (Profile) profileList.get(0);
        } else {
            debug(" There are no profiles hence returning null");
            return null;
        }

    }

    /**
     * Returns the first endpoint whose getIP does not throw, printing each failure's message; it
     * returns null for an empty list or when every endpoint throws.
     */
    private PBXIOPAddress getAccessibleEndPoint(List eps) {
        boolean found = false;
        String endpoint = "";
        PBXIOPAddress ep = null;
        for (Iterator it = eps.iterator(); it.hasNext() && (found == false);) {
            ep = (PBXIOPAddress) it.next();
            try {
                endpoint = ep.getIP();
                found = true;
            } catch (RuntimeException re) {
                System.out.println(re.getMessage());
            }
        }
        // found is true only when the loop stopped right after a successful getIP, so ep is then
        // that endpoint and not merely the last one tried.
        return found ? ep : null;
    }

    /**
     * initialize must run first, since addresses is null until then; once the list is used up,
     * each call returns null.
     */
    @Override
    public PBXIOPAddress selectEndpoint() {
        PBXIOPAddress address = null;
        if (addresses.hasNext()) {
            address = (PBXIOPAddress) addresses.next();
        }
        return address;
    }

    /**
     * Initializes the ORB with the specified configuration.
     * 
     * @param config Non-null configuration.
     * @return Initialized {@link ORB} instance.
     * @throws IllegalArgumentException if config is null
     */
    public static ORB configure(Configuration config, Properties orbConfig) {
        // config must not be null; orbConfig is changed in place as well as passed to ORB.init.
        if (config == null) {
            throw new IllegalArgumentException("Null configuration is invalid");
        }
        debug(config.toString());

        // Both selector properties name this class, so the ORB uses it both for choosing profiles
        // and for choosing endpoints.
        orbConfig.setProperty(
            "jacorb.transport.client.selector",
            NBGUIORBConfigurator.class.getName());

        orbConfig.setProperty(
            "pbxiop2.client.endpointselector",
            NBGUIORBConfigurator.class.getName());

        // REQUIRED_INTERFACE wins over REQUIRED_NETWORK as OAIAddr; with neither set, OAIAddr is
        // not written.
        if (isSet(config.getRequiredInterface())) {
            orbConfig.setProperty("OAIAddr", config.getRequiredInterface());
        } else if (config.getRequiredNetwork() != null) {
            orbConfig.setProperty("OAIAddr", config.getRequiredNetwork());
        }

        ORB orb = ORB.init((String[]) null, orbConfig);
        // The static config is stored only after ORB.init returns, so getConfig succeeds only from
        // here on.
        NBGUIORBConfigurator.config = config;
        return orb;
    }

    private static void setTimeout(int timeoutSecs, ORB orb) {
        // timeoutSecs is widened to long before the multiply, so the product does not overflow an
        // int; 60 gives 600000, which is stored in the Any as a TimeBase TimeT.
        long timeout = timeoutSecs * MILLI_2_100NANO;
        Any any = orb.create_any();
        TimeTHelper.insert(any, timeout);
        debug(
            "Timeout set to '"
                + timeout
                + "' nanosecs based on NBJAVA_CORBA_DEFAULT_TIMEOUT setting in nbj.conf");
    }

    /**
     * Guards every selector method that needs settings, turning a missing configure call into an
     * IllegalStateException.
     */
    private Configuration getConfig() {
        if (config == null) {
            throw new IllegalStateException(
                NBGUIORBConfigurator.class.getName() + ".configure() must be called before use");
        }
        return config;
    }

    /**
     * True for any non-null string longer than zero characters.
     */
    static boolean isSet(String s) {
        return s != null && !"".equals(s);
    }

    /**
     * Configuration settings for the transport layer.
     */
    public static class Configuration {
        /**
         * Semicolon delimited list of entries of the form
         * 'inaccessibleHost:inaccessiblePort=accessibleHost:accessiblePort'. PBXIOP profiles
         * matching a source value are patched with the corresponding destination value.
         */
        public final String firewall_in;
        /** Indicates the network which is required to be dialed from this client. */
        public final String required_network;
        /** Indicates the interface which is required to be dialed from this client. */
        public final String required_interface;
        /** ORB timeout in seconds. */
        public final int orb_timeout;
        /**
         * Used when the timeout setting is null, empty or not an integer.
         */
        private final int DEFAULT_ORB_TIMEOUT = 60;

        /**
         * Parallel arrays built by parseFirewallSetting, where sources[i] is replaced by
         * destinations[i]; both are empty when FIREWALL_IN is unset.
         */
        private String[] sources;
        private String[] destinations;

        /**
         * Creates ORB transport layer configuration.
         * 
         * @param firewallInSetting the value for 'FIREWALL_IN' setting in nbj.conf. Can be null.
         * @param requiredNetworkSetting the value for 'REQUIRED_NETWORK' setting in nbj.conf. Can be null.
         * @param requiredInterfaceSetting the value for 'REQUIRED_INTERFACE' setting in nbj.conf. Can be
         *        null.
         * @param orbTimeoutSecs the value for 'NBJAVA_CORBA_DEFAULT_TIMEOUT' setting. Can be null.
         */
        public Configuration(
            String firewallInSetting,
            String requiredNetworkSetting,
            String requiredInterfaceSetting,
            String orbTimeoutSecs) {
            // trim removes every space character, not only those at the ends: " host a " becomes
            // "hosta".
            required_interface = trim(requiredInterfaceSetting);
            firewall_in = trim(firewallInSetting);
            required_network = trim(requiredNetworkSetting);

            int orb_timeout = DEFAULT_ORB_TIMEOUT;
            // A non-integer value such as "abc" prints its stack trace and keeps the 60 default;
            // "30" gives 30.
            try {
                if (NBGUIORBConfigurator.isSet(orbTimeoutSecs)) {
                    orb_timeout = Integer.parseInt(orbTimeoutSecs);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            this.orb_timeout = orb_timeout;
            // parse the strings to patch firewall
            parseFirewallSetting(firewall_in);
        }

        private String trim(String setting) {
            String trimmedVal = null;
            if (setting != null) {
                trimmedVal = setting.replaceAll(" ", "");
            }
            return trimmedVal;
        }

        /**
         * Never null: an unset REQUIRED_INTERFACE yields an empty string, which initialize treats
         * as not set.
         */
        public String getEndpoint() {
            if (NBGUIORBConfigurator.isSet(required_interface)) {
                return required_interface;
            }
            return "";
        }


        /**
         * Runs once from the constructor, so a malformed FIREWALL_IN makes the constructor throw
         * IllegalArgumentException.
         */
        private void parseFirewallSetting(String firewall_in) {
            if (NBGUIORBConfigurator.isSet(firewall_in)) {
                // StringTokenizer skips empty tokens, so "a:1=b:1;;" yields one entry, and
                // countTokens sizes both arrays exactly.
                StringTokenizer st = new StringTokenizer(firewall_in, ";");
                sources = new String[st.countTokens()];
                destinations = new String[st.countTokens()];
                int index = 0;
                // Each entry needs text, a colon, text, an equals sign, text, a colon and text;
                // "h1:1556=h2:1556" matches and "h1=h2" does not.
                Pattern pattern = Pattern.compile("^(.)+:(.)+=(.)+:(.)+$");
                while (st.hasMoreTokens()) {
                    String token = st.nextToken();
                    if (!pattern.matcher(token).find()) {
                        throw new IllegalArgumentException(
                            "FIREWALL_IN entry '"
                                + token
                                + "' has an invalid format. Entry should follow the pattern "
                                + "'inaccessibleHost:inaccessiblePort=accessibleHost:accessiblePort'");
                    }

                    // get the source and destination hostport values
                    String source = token.substring(0, token.indexOf("="));
                    // The split is at the first '=': "h1:1556=h2:1556" gives source "h1:1556" and
                    // destination "h2:1556".
                    String dest = token.substring(token.indexOf("=") + 1);

                    sources[index] = source;
                    destinations[index] = dest;
                    index++;
                }
            } else {
                sources = new String[0];
                destinations = new String[0];
            }

        }

        /**
         * @param profile profile to patch with the FIREWALL_IN entries
         * @return true if at least one host/port tuple was patched
         */
        public boolean patchPBXIOPProfile(PBXIOPProfile profile) {
            boolean patched = false;
            // Nothing is patched without FIREWALL_IN entries, and only profiles whose tag equals
            // 1329809665 reach patchHostPortTuples; a count above zero means at least one tuple
            // changed.
            if (sources.length > 0) {
                if (profile.tag() == 1329809665) {
                    patched = profile.patchHostPortTuples(sources, destinations) > 0;
                }
            }

            return patched;
        }

        /**
         * Passes no endpoint, so the check uses the one-argument Network form.
         */
        public boolean isAllowedAddress(String ip) {
            return isAllowedAddress(null, ip);
        }

        public String getRequiredInterface() {
            return required_interface;
        }

        public String getRequiredNetwork() {
            return required_network;
        }

        public boolean isAllowedAddress(String endp, String ip) {
            // With REQUIRED_NETWORK unset, every ip is allowed.
            if (NBGUIORBConfigurator.isSet(required_network)) {
                boolean allowed = true;
                InetAddress iAddr = null;
                try {
                    // The network and, when given, endp are resolved by name; an
                    // UnknownHostException from these or from resolving ip allows the address
                    // instead of rejecting it.
                    iAddr = InetAddress.getByName(required_network);
                    Network network = null;
                    if (NBGUIORBConfigurator.isSet(endp)) {
                        InetAddress endpAddr = InetAddress.getByName(endp);
                        network = new Network(iAddr, endpAddr);
                    } else {
                        network = new Network(iAddr);
                    }

                    // only addresses within required_network are allowed
                    if (!network.contains(InetAddress.getByName(ip))) {
                        debug(
                            "Rejecting ip '"
                                + ip
                                + "' based on REQUIRED_NETWORK setting in nbj.conf");
                        allowed = false;
                    } else {
                        debug(
                            "Allowing ip '"
                                + ip
                                + "' based on REQUIRED_NETWORK setting in nbj.conf");
                        allowed = true;
                    }
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    allowed = true;
                }
                return allowed;
            } else {
                return true;
            }
        }

        @Override
        public String toString() {
            // One setting per line after a leading newline, for debug output; the source and
            // destination arrays print as lists.
            StringBuilder message = new StringBuilder();
            message.append(new StringBuilder().append("\nFIREWALL_IN=").append(firewall_in).toString()).append("\n");
            message.append(new StringBuilder().append("REQUIRED_NETWORK=").append(required_network).toString()).append("\n");
            message.append(new StringBuilder().append("REQUIRED_INTERFACE=").append(required_interface).toString()).append("\n");
            message.append(new StringBuilder().append("Source Addresses=").append(java.util.Arrays.asList(sources)).toString()).append("\n");
            message.append(new StringBuilder().append("Destination Addresses=").append(java.util.Arrays.asList(destinations)).toString()).append("\n");


            message.append(new StringBuilder().append("NBJAVA_CORBA_DEFAULT_TIMEOUT=").append(orb_timeout).toString());
            return message.toString();
        }
    }

    /**
     * Builds sample configurations and runs one resolve-and-call through an ORB set up by
     * configure; configuration1, with only REQUIRED_NETWORK and a 30-second timeout, is the one
     * passed to configure.
     */
    public static void main(String[] args) {
        Properties props = getORBConfig();
        Configuration configuration = null;
        configuration = new Configuration(
            "10.212.6.*:1556=10.212.6.203:1556",
            "10.212.6.202",
            "10.212.6.0",
            "30");
        Configuration configuration1 = new Configuration(
            null,
            "10.209.22.10",
            null,
            "30");

        configuration = new Configuration(
            "*.*.*.*:1556=10.212.6.203:1556",
            null,
            null,
            "30");

        configuration = new Configuration(
            "",
            "",
            "",
            "30");

        configuration = new Configuration(
            null,
            null,
            null,
            "60");
        final ORB myOrb = configure(configuration1, props);
        org.omg.CORBA.Object objRef =
            myOrb.string_to_object("corbaloc:pbxiop:nbserver.example:1556:nbsl/HSFactory");

        // _non_existent makes a remote call, so resolving the reference goes through selectProfile
        // and selectEndpoint; any failure is only printed.
        try {
            @SuppressWarnings("unused")
            boolean connected = objRef._non_existent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Baseline JacORB properties, to which configure adds the selector and OAIAddr entries.
     */
    private static Properties getORBConfig() {
        final Properties props = new Properties();
        props.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        props.setProperty("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");

        props.setProperty(
            "org.omg.PortableInterceptor.ORBInitializerClass.standard_init",
            "org.jacorb.orb.standardInterceptors.IORInterceptorInitializer");

        // Three retries, with a retry interval of 1000.
        props.setProperty("jacorb.retries", "3");
        props.setProperty("jacorb.retry_interval", "1000");
        props.setProperty("jacorb.log.default.verbosity", "3");
        props.setProperty("jacorb.debug.dump_incoming_messages", "off");
        props.setProperty("jacorb.debug.dump_outgoing_messages", "off");
        // Registers the PBXIOP transport that the pbxiop corbaloc in main and the PBXIOP profiles
        // depend on.
        props.setProperty("jacorb.transport.factories", "com.ociweb.pbxiop2.PBXIOPFactories");
        props.setProperty(
            "org.omg.PortableInterceptor.ORBInitializerClass.InsecureCreds",
            "vrts.nbu.admin.icache.InsecureCredentialsInitializer");
        props.setProperty(
            "org.omg.PortableInterceptor.ORBInitializerClass.NBORBLogger",
            "vrts.nbu.admin.icache.ORBLoggerInitializer");
        return props;
    }

    /**
     * Writes to standard output with the class name as a prefix, rather than through Debug.
     */
    public static void debug(String dbgMessage) {
        String CLASS_NAME = NBGUIORBConfigurator.class.getName();
        System.out.print(CLASS_NAME + ":");
        System.out.println(dbgMessage);
    }
}
