/*
 * Authenticates through VxATSupplier.getVxATObject(), with users read from the file named by the
 * standin.users property, which is set once before any test runs. A known user signs in, while a
 * wrong password throws VxATAuthFailedException.
 */
package vrts.nbu.security.vxat.atwrapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Signing in through the authentication SDK as the VxAT login module does, against the stand-in
 * server's user list.
 */
class VxATObjectTest {

    @BeforeAll
    static void useStandInUsers() {
        System.setProperty("standin.users", "stubs/server/data/users.conf");
    }

    @Test
    void signsInAKnownUserAndKeepsTheBrokerPortAsGiven() throws Exception {
        VxATLoginInfo info = VxATSupplier.getVxATObject()
                .authenticate("admin", "admin".toCharArray(), "master1", "pwd", "master1", "2821");
        assertEquals("admin", info.getUserName());
        assertEquals("master1", info.getDomainName());
        // The broker port, given as the string "2821", comes back as the int 2821.
        assertEquals(2821, info.getBrokerPort());
    }

    @Test
    void aWrongPasswordIsAnAuthenticationFailure() {
        VxATAuthFailedException e = assertThrows(VxATAuthFailedException.class, () -> VxATSupplier
                .getVxATObject().authenticate("admin", "wrong".toCharArray(), "master1", "pwd", "master1", "2821"));
        assertEquals("0x0000600B", e.getVxATErrorId());
    }
}
