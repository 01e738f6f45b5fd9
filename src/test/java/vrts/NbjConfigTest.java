/*
 * Checks the order in which NbjConfig finds an option: a system property of the option's name
 * comes first, then the file named by CONFIG_PROPERTY, then the shipped file.
 */
package vrts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class NbjConfigTest
{
    @AfterEach
    void clear()
    {
        // Both properties are cleared and the config reloaded so that a later test starts from the
        // shipped values; a leftover BPJAVA_PORT would keep overriding every file.
        System.clearProperty(NbjConfig.CONFIG_PROPERTY);
        System.clearProperty("BPJAVA_PORT");
        NbjConfig.reload();
    }

    @Test
    void systemPropertyOverridesNamedFileWhichOverridesShippedFile() throws Exception
    {
        File named = File.createTempFile("nbj", ".conf");
        named.deleteOnExit();
        // The file has a comment line and spaces around one '=', so both must be accepted; the
        // timeout of 5 is read back below as 5000, a factor of 1000.
        Files.write(named.toPath(), "# test\nBPJAVA_PORT = 2000\nNBJAVA_CORBA_DEFAULT_TIMEOUT=5\n".getBytes("UTF-8"));
        System.setProperty(NbjConfig.CONFIG_PROPERTY, named.getPath());
        NbjConfig.reload();

        assertEquals("1556", NbjConfig.getOptionValue("PBX_PORT"));
        assertEquals("2000", NbjConfig.getOptionValue("BPJAVA_PORT"));
        assertEquals(5000L, NbjConfig.getCORBADefaultTimeout());

        // No reload follows, so getOptionValue must read the system property at each call.
        System.setProperty("BPJAVA_PORT", "3000");
        assertEquals("3000", NbjConfig.getOptionValue("BPJAVA_PORT"));
    }
}
