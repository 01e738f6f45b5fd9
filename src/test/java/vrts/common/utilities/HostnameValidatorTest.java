/*
 * Exercises the host name checks: matching two names as one host, validating names, addresses and
 * network masks, splitting an address into numbers, and character validators that report where a
 * string fails.
 */
package vrts.common.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.ParsePosition;

import org.junit.jupiter.api.Test;

class HostnameValidatorTest {

    @Test
    void sameHostIgnoresCaseAndDomainOfAShortName() {
        // A short name matches a fully qualified one whatever the case, but names with different
        // domains do not.
        assertTrue(HostnameValidator.isSameHost("Master", "master.example.com"));
        assertTrue(HostnameValidator.isSameHost("master.example.com", "MASTER.example.com"));
        assertFalse(HostnameValidator.isSameHost("master.a.com", "master.b.com"));
        assertFalse(HostnameValidator.isSameHost("10.0.0.1", "10"));
    }

    @Test
    void hostsAddressesAndNetworks() {
        assertTrue(new HostnameValidator().isValid("host-1"));
        assertFalse(new HostnameValidator().isValid("-host"));
        assertFalse(new HostnameValidator().isValid("a b"));
        // validateHost returns null when it accepts and a non-null result when it refuses, as for
        // the /40 mask.
        assertNull(HostnameValidator.validateHost("10.1.0.0/16"));
        assertNotNull(HostnameValidator.validateHost("10.1.0.0/40"));
        assertNotNull(HostnameValidator.validateHost("bad host"));
        assertEquals(192, HostnameValidator.IPToArray("192.168.1.20")[0]);
        assertThrows(NumberFormatException.class, () -> HostnameValidator.IPToArray("1.2.3.256"));
    }

    @Test
    void charValidatorsReportTheFailingPosition() {
        ParsePosition pos = new ParsePosition(2);
        assertFalse(new DefaultLabelValidator().isValid("  pol icy", pos));
        // Scanning starts at index 2, past the two leading spaces, and stops at index 5, the space
        // inside "pol icy".
        assertEquals(5, pos.getIndex());
        CharValidator mac = new CharValidator("0123456789abcdef:", "0123456789abcdef");
        // ":0a" fails although ':' is in the first set, because ':' is not in the second; "0a:1b"
        // passes.
        assertFalse(mac.isValid(":0a"));
        assertTrue(mac.isValid("0a:1b"));
        assertFalse(new CharValidator("0123456789").isValid("", false));
        assertTrue(new VSNValidator().isValid("A00001"));
        assertFalse(new VSNValidator().isValid("A000001"));
    }
}
