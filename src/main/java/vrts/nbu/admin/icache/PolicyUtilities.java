package vrts.nbu.admin.icache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeSet;

import vrts.nbu.admin.config.HostsPanel;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;

/**
 * Static helpers over PolicyInfo arrays; each returns an empty array, never null, when the policy
 * array is null.
 */
public class PolicyUtilities {
    /**
     * Private so the class is never instantiated.
     */
    private PolicyUtilities() {
    }

    /**
     * Names come back in input order, one per policy; entries must be non-null.
     */
    public static String[] getPolicyNames(PolicyInfo policies[]) {
        if (policies == null) {
            return new String[0];
        }

        String names[] = new String[policies.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = policies[i].getPolicyName();
        }

        return names;
    }

    public static String[] getUniqueClientNames(PolicyInfo policies[]) {
        if (policies == null) {
            return new String[0];
        }

        // TreeSet sorts the names and drops repeats, so clients {b, a} and {a} give [a, b]; client
        // names must be non-null.
        TreeSet names = new TreeSet();
        for (int i = 0; i < policies.length; i++) {
            ClientInfo clients[] = policies[i].getClients();
            // Policies with a null or empty client list add nothing.
            if (clients == null || clients.length <= 0) {
                continue;
            }

            for (int j = 0; j < clients.length; j++) {
                names.add(clients[j].getClientName());
            }
        }//for i

        //returned unique names
        String uniqueNames[] = new String[names.size()];
        names.toArray(uniqueNames);

        return uniqueNames;
    }

    /**
     * This method extracts clients from policies and adds them to a HashSet if
     * the policies contain clients. The set keeps each client name only once.
     *
     * @param po
     *            Refers to HostsPanel using which this method is called. This
     *            is needed only when clients for Oracle Instance Group needs to
     *            be expanded.
     * @param policies
     *            PolicyInfo arrays which needs to be iterated for clients.
     * @return String array of clients.
     */
    public static String[] getUniqueClientNamesNonVM(HostsPanel.PolicyGetDataAdapter po, PolicyInfo policies[]) {
        // Unlike getUniqueClientNames, the result is not sorted; its order follows the HashSet.
        if (policies == null) {
            return new String[0];
        }
        HashSet clientSet = new HashSet();

        //Extract the clients from policy info and add them into the hash set
        ClientInfo clients[] = null;

        for (int i = 0; i < policies.length; i++) {
            // Reset for each policy so a flag from an earlier policy never carries over.
            boolean processForExtractingClients=false;
            // Source 0 is a static list, 2 an instance group, 1 instance definitions; any other
            // value adds nothing.
            int clientlistsource = policies[i].getAttributes().getClientListType();

            if (clientlistsource == 0 || clientlistsource == 2) {
                if (clientlistsource == 0) {
                    //Static client list
                    clients = policies[i].getClients();
                    // Static lists count only when the policy uses neither virtual machines nor
                    // Hyper-V.
                    if(! policies[i].getAttributes().isUseVirtualMachine() && ! policies[i].getAttributes().isUseHyperV())
                        processForExtractingClients=true;
                } else if (clientlistsource == 2) {
                    //this policy type is for Oracle instance group
                    //using Policy adaptor expand instance group into
                    //list of clients
                    clients = po.expandOracleInstanceGroup(policies[i]);
                    // po is used only for source 2, so it may be null when no policy has that
                    // source.
                    processForExtractingClients=true;
                }
                if (processForExtractingClients && clients != null && clients.length > 0) {
                    for (int j = 0; j < clients.length; j++) {
                        clientSet.add( clients[j].getClientName());
                    }//for j
                }

            } else if (clientlistsource == 1) {
                //this is an Oracle policy with OracleInstance
                //definitions. We will try to extract host names
                //from OracleInstance info.
                OracleInstanceInfo oracleInstances[] = policies[i].
                    getInstances();
                // Several instances on one host add that host once.
                if (oracleInstances != null && oracleInstances.length > 0) {
                    for (int j = 0; j < oracleInstances.length; j++) {
                        clientSet.add(oracleInstances[j].getHost());
                    }
                }
            }

        }
         //returned unique names
        String uniqueNames[] = new String[clientSet.size()];
        clientSet.toArray(uniqueNames);
        return uniqueNames;
    }

    public static String[] getUniqueScheduleNames(PolicyInfo policies[]) {
        if (policies == null) {
            return new String[0];
        }

        // Sorted and duplicate-free, so a schedule name used in many policies appears once.
        TreeSet names = new TreeSet();
        for (int i = 0; i < policies.length; i++) {
            ScheduleInfo schedules[] = policies[i].getSchedules();
            if (schedules == null || schedules.length <= 0) {
                continue;
            }

            for (int j = 0; j < schedules.length; j++) {
                names.add(schedules[j].getScheduleName());
            }
        }//for i

        //returned unique names
        String uniqueNames[] = new String[names.size()];
        names.toArray(uniqueNames);

        return uniqueNames;
    }

    /**
     * Returns one map per retention level 0 to levels-1, keying "policy:schedule" to the number of
     * copies kept at that level. Example: policy P, schedule S, copy count 2, levels {3, 3, 5}
     * gives map[3] = {"P:S"=2}; the 5 lies past the copy count and is ignored.
     */
    public static Map[] getScheduleNamesByRetentionLevel(
        PolicyInfo policies[], int levels) {

        if (policies == null) {
            // Null policies give zero maps whatever levels is; otherwise levels must not be
            // negative.
            return new HashMap[0];
        }

        // Initialize the result array, and initialize the map in each array.
        HashMap retVal[] = new HashMap[levels];
        for (int i = 0; i < retVal.length; i++) {
            retVal[i] = new HashMap();
        }

        // Go through all of the schedules.
        for (int i = 0; i < policies.length; i++) {
            ScheduleInfo schedules[] = policies[i].getSchedules();
            if (schedules == null) {
                continue;
            }

            for (int j = 0; j < schedules.length; j++) {
                int scheduleRetentionLevels[] = schedules[j].getRetentionLevels();
                if (scheduleRetentionLevels == null) {
                    continue;
                }

                // Generate the key for the schedule.
                String key = policies[i].getPolicyName() + ":" +
                    schedules[j].getScheduleName();

                // For each retention level, add it to the map if necessary.
                for (int k = 0; k < scheduleRetentionLevels.length &&
                    k < schedules[j].getCopyCount(); k++) {

                    // If not a valid retention level, ignore it.
                    if (scheduleRetentionLevels[k] >= retVal.length) {
                        // Levels at or above the array size have no map and are dropped.
                        continue;
                    }

                    // Get the value from the map at the retention level.
                    Integer mapValue = (Integer)retVal[scheduleRetentionLevels[k]].get(key);
                    if (mapValue == null) {
                        // The first copy at this level for the key starts the count at 1.
                        mapValue = new Integer(1);
                    } else {
                        mapValue = new Integer(mapValue.intValue() + 1);
                    }

                    retVal[scheduleRetentionLevels[k]].put(key, mapValue);
                }//k
            }//j
        }//i

        return retVal;
    }

    /**
     * Keeps the input order; the type must match getPolicyType exactly.
     */
    public static PolicyInfo[] getPoliciesOfType(PolicyInfo policies[],
        int type) {

        if (policies == null) {
            return new PolicyInfo[0];
        }

        // Go through all of the policies to determine which policies match
        // the desired type.
        ArrayList results = new ArrayList();
        for (int i = 0; i < policies.length; i++) {
            if (policies[i].getAttributes().getPolicyType() == type) {
                results.add(policies[i]);
            }
        }//i

        // Resize the array, and return the results.
        PolicyInfo resultsArray[] = new PolicyInfo[results.size()];
        results.toArray(resultsArray);
        return resultsArray;
    }

    /**
     * Returns active policies that have a type 0 schedule, at least one backup selection and the
     * client, matched by name or by isSameHost.
     */
    public static PolicyInfo[] getManualBackupPolicies(PolicyInfo policies[],
        String clientName) {

        if (policies == null) {
            return new PolicyInfo[0];
        }

        // Built once so isSameHost can compare each client's host details against the name.
        ClientInfo selectedClient = new ClientInfo(clientName);
        ClientInfo clients[];
        ScheduleInfo schedules[];

        // Go through all of the policies. Figure out if the client is
        // part of the policy. If so, check if the policy contains a manual
        // schedule.
        ArrayList results = new ArrayList();
        for (int i = 0; i < policies.length; i++) {
            if (!policies[i].getAttributes().isActive()) {
                continue;
            }

            // Figure out if this policy contains a manual schedule (type 0).
            boolean manual = false;
            schedules = policies[i].getSchedules();
            // Stops at the first type 0 schedule found.
            for (int j = 0; !manual && j < schedules.length; j++) {
                if (schedules[j].getScheduleType() == 0) {
                    manual = true;
                }
            }//j

            // If the policy is manual, determine if the client is part of
            // of the policy. If it is, the add the policy to the list.
            if (manual && policies[i].getBackupSelections().length > 0) {
                boolean present = false;

                // Go through the clients.
                clients = policies[i].getClients();
                // Stops after the first match, so a policy is added only once even if several
                // clients match.
                for (int j = 0; !present && j < clients.length; j++) {
                    // If the client matches exactly, then include it. Otherwise, you
                    // must use the isSameHost method to check both client details.
                    if (clients[j].compareTo(clientName) == 0 ||
                        clients[j].isSameHost(selectedClient)) {

                        present = true;
                        results.add(policies[i]);
                    }
                }//j
            }
        }//i

        // Resize the array, and return the results.
        PolicyInfo resultsArray[] = new PolicyInfo[results.size()];
        results.toArray(resultsArray);

        return resultsArray;
    }

}
