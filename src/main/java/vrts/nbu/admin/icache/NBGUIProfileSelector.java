/*
 * Chooses which profile a JacORB client uses, driven by FIREWALL_IN as read through NbjConfig. The
 * constructor splits that setting once into parallel source and destination arrays. selectProfile
 * then returns the first profile with the expected tag whose host/port tuples those mappings
 * rewrite, or else the first profile.
 */
package vrts.nbu.admin.icache;

import com.ociweb.pbxiop2.PBXIOPProfile;

import java.util.List;
import java.util.StringTokenizer;

import org.jacorb.orb.ProfileSelector;
import org.jacorb.orb.giop.ClientConnectionManager;
import org.omg.ETF.Profile;

import vrts.NbjConfig;

public class NBGUIProfileSelector implements ProfileSelector {

    /**
     * sources[i] is replaced by destinations[i]; both are empty arrays when FIREWALL_IN is absent.
     */
    private String[] sources;
    private String[] destinations;


    public NBGUIProfileSelector() {
        init();
    }

    private void init() {
        final String firewall_in = NbjConfig.getOptionValue("FIREWALL_IN");
        if (firewall_in != null) {
            debugPrint("Found entry in nbj.conf : FIREWALL_IN=" + firewall_in);
            // parse the strings to patch firewall
            StringTokenizer st = new StringTokenizer(firewall_in, ";");
            // Entries are not checked against a pattern here: a token without '=' makes
            // substring(0, -1) throw from the constructor, and the split is at the first '=', so
            // "h1:1556=h2:1556" gives "h1:1556" and "h2:1556".
            sources = new String[st.countTokens()];
            destinations = new String[st.countTokens()];
            int i = 0;
            while (st.hasMoreTokens()) {
                String token = st.nextToken();

                // get the source and dest hostport values
                sources[i] =
                        token.substring(0, token.indexOf("="));
                destinations[i] =
                        token.substring(token.indexOf("=") + 1);
                debugPrint("Source :" + sources[i] + " Dest :" + destinations[i]);
                i++;
            }

        } else {
            sources = new String[0];
            destinations = new String[0];
            debugPrint("Firewall In setting not found.");
        }
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Profile selectProfile(List profileList, ClientConnectionManager ccm) {
        // return the first PBXIOP profile that gets patched by the FIREWALL_IN entries
        if (sources.length > 0) {
            // The first tagged profile that reports at least one rewritten tuple is returned at
            // once, already patched in place.
            for (int i = 0; i < profileList.size(); i++) {
                Profile profile = (org.omg.ETF.Profile) profileList.get(i);
                if (profile.tag() == 1329809665) {
                    System.out.println("Found a profile matching  TAG_PBX_IOP.value(1329809665)");
                    if (((PBXIOPProfile) profile).patchHostPortTuples(sources,
                            destinations) > 0) {
                        return profile;
                    }
                }
            }
        }

        // With no match, or no entries, the first profile is used; an empty list gives null.
        if (profileList.size() > 0) {
            return (Profile) profileList.get(0);
        }

        return null;
    }


    /**
     * The profile after lastProfile in the list; null when lastProfile was the last one or is
     * not in the list.
     */
    @SuppressWarnings("rawtypes")
    public Profile selectNextProfile(List profileList, Profile lastProfile) {
        // In a two-profile list, a lastProfile at index 0 gives next 1 and so the profile at index
        // 1.
        int next = profileList.indexOf(lastProfile) + 1;
        return (next > 0 && next < profileList.size()) ? (Profile) profileList.get(next) : null;
    }

    /**
     * Prints straight to standard output.
     */
    private void debugPrint(String text) {
        System.out.println(text);

    }
}
