/*
 * Builds a GlobalAttrInfo from a single GLOBALS line split into a ParameterList, and checks how
 * its flags, numeric limits and defaults are derived from the key=value pairs.
 */
package vrts.nbu.admin.icache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import vrts.common.utilities.ParameterList;
import vrts.nbu.admin.NBUCommandOutputException;

/**
 * The GLOBALS line of the policy attribute rules, as the rules parser hands it on.
 */
class GlobalAttrInfoTest {

    @Test
    void readsFlagsAndLimitsAndTakesAnUnreportedFeatureAsNotAllowed() throws Exception {
        GlobalAttrInfo g = new GlobalAttrInfo("master1", new ParameterList(
            "GLOBALS ndmp_allowed=1 vault_allowed=0 w_start=1 max_clients=25 max_mpx_per_drive=32"
            + " max_storage_units=8"));

        assertTrue(g.allowNDMP);
        // w_start=1 is what turns on the getting-started wizard.
        assertTrue(g.allowGettingStartedWizard);
        assertFalse(g.allowVault);
        // The line has no key for BMR, so the feature reads as not allowed.
        assertFalse(g.allowBMR);
        assertEquals(25, g.maxClients);
        assertEquals(32, g.maxMultiplexingPerDrive);
        assertEquals(8, g.maxStorageUnits);
        // Without an expiration key this stays null.
        assertNull(g.softwareExpiration);
        // no remote media servers reported: a single-server installation
        assertFalse(g.isAllowRemoteMediaServers());
        // Neither of these two keys appears in the line; these are the values the test expects
        // when both are absent.
        assertTrue(g.isBS);
        assertFalse(g.isDC);
    }

    @Test
    void aLimitThatIsNoNumberIsAnOutputError() throws Exception {
        ParameterList params = new ParameterList("GLOBALS max_clients=many");
        // A value that does not parse as a number is reported as an output error, not a
        // NumberFormatException.
        assertThrows(NBUCommandOutputException.class, () -> new GlobalAttrInfo("master1", params));
    }
}
