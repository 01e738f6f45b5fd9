package vrts.nbu.admin.icache;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.common.ServerObjectAgentImpl;

/**
 * Command lines sent as one list, as the user, volume and label agents send them, against the
 * in-process stand-in server.
 */
class AgentTest {

    private static Agent agent;

    @BeforeAll
    static void logIn() throws Exception {
        agent = new ServerObjectAgentImpl(StandInSession.start(), "localhost");
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
    }

    @Test
    void aListRunsUpToTheFirstFailingLineAndEndsWithItsStatus() {
        // The command path is quoted so that a path with spaces stays one word, and it ends with a
        // space so that a config key can be appended.
        String cmd = "\"" + AbstractCommandBuilder.getNbAdminCmdPath() + "bpgetconfig\" -M localhost ";

        ServerRequestPacket packet = agent.sendToServer(
            new String[] {cmd + "EMMSERVER", cmd.replace("localhost", "nosuchhost") + "EMMSERVER", cmd + "CLIENT_NAME"});

        // The second line names an unknown host and fails with 227. The packet carries that
        // status, the first line's output and then an EXIT STATUS line, and the third line never
        // runs.
        assertEquals(227, packet.statusCode);
        assertArrayEquals(new String[] {"EMMSERVER = localhost", "EXIT STATUS 227"}, packet.dataFromServer);
    }

    @Test
    void theOutputComesBackWhateverTheWaitFlagSaysAndAsBytesUntranslated() {
        // the bare-metal queries send (command, false, true) and parse the bytes; the reports
        // send their lists with false
        String cmd = "\"" + AbstractCommandBuilder.getNbAdminCmdPath() + "bpgetconfig\" -M localhost EMMSERVER";

        ServerRequestPacket raw = agent.sendToServer(cmd, false, true);
        Byte[] aux = (Byte[]) raw.auxData;
        byte[] bytes = new byte[aux.length];
        // auxData holds boxed Byte values, unboxed one by one before decoding. They keep the
        // trailing newline that the split lines in dataFromServer lack.
        for (int i = 0; i < aux.length; i++) {
            bytes[i] = aux[i];
        }

        assertArrayEquals(new String[] {"EMMSERVER = localhost"}, raw.dataFromServer);
        assertEquals("EMMSERVER = localhost\n", new String(bytes, java.nio.charset.StandardCharsets.UTF_8));
        assertArrayEquals(new String[] {"EMMSERVER = localhost"},
            agent.sendToServer(new String[] {cmd}, false).dataFromServer);
    }
}
