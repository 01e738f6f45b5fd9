/*
 * Tests the Bmr reply model. The read helper wraps the given rows in a BmrData document and parses
 * it, and each test checks one behaviour: rows dispatched to per-table vectors, a truncated reply
 * failing, the Id and Name finders picking a row, and coded columns mapped between names and
 * numbers.
 */
package vrts.nbu.admin.bmr.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.jdom.JDOMException;
import org.junit.jupiter.api.Test;

/**
 * The document model of a BMR database reply: rows dispatched to their tables' vectors, coded
 * columns read by name, and the finders the screens use.
 */
class BmrTest {

    /**
     * Wraps the row elements in an XML prolog and a BmrData root, encodes the text as UTF-8 and
     * hands readXml the full byte length.
     */
    private static Bmr read(String rows) throws Exception {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><BmrData>" + rows + "</BmrData>")
                .getBytes(StandardCharsets.UTF_8);
        Bmr bmr = new Bmr();
        bmr.readXml(xml, xml.length);
        return bmr;
    }

    @Test
    void rowsGoToTheVectorOfTheirTableAndUnknownElementsAreSkipped() throws Exception {
        // Bogus names no table, so the test expects it to be dropped without failing the read,
        // while the Config and System rows are kept.
        Bmr bmr = read("<Config><Id>7</Id><Name>current</Name><Type>saved</Type></Config>"
                + "<Bogus><Id>1</Id></Bogus>"
                + "<System><Id>3</Id><Os>LINUX</Os><ConfigId>7</ConfigId></System>");

        assertEquals(1, bmr.m_vConfig.size());
        Config config = (Config) bmr.m_vConfig.get(0);
        assertEquals("current", config.getName());
        // Coded text columns are stored as numbers: Type "saved" must read as 2 and Os "LINUX" as
        // 5.
        assertEquals(2, config.getType());
        assertEquals(5, ((System) bmr.m_vSystem.get(0)).getOs());
        assertEquals(7, ((System) bmr.m_vSystem.get(0)).getConfigId());
        // A table with no rows in the reply still has a vector, and it is empty rather than null.
        assertTrue(bmr.m_vBootServer.isEmpty());
    }

    @Test
    void aReplyCutShortIsReportedAndNotReadAsAnEmptyDatabase() {
        // Neither the Config element nor the BmrData root is closed, so the parse must throw
        // JDOMException instead of returning a model with empty vectors.
        assertThrows(JDOMException.class, () -> read("<Config><Id>7</Id><Name>current</Name>"));
    }

    @Test
    void findersReturnTheFirstRowWithTheIdOrNameAndNullOtherwise() throws Exception {
        // Rows 2 and 3 share the name bs2. Both finders must return the earlier row, index 1, and
        // null when nothing matches.
        Bmr bmr = read("<BootServer><Id>1</Id><Name>bs1</Name></BootServer>"
                + "<BootServer><Id>2</Id><Name>bs2</Name></BootServer>"
                + "<BootServer><Id>3</Id><Name>bs2</Name></BootServer>");

        assertSame(bmr.m_vBootServer.get(1), Bmr.getObjectById(bmr.m_vBootServer, 2));
        assertSame(bmr.m_vBootServer.get(1), Bmr.getObjectByName(bmr.m_vBootServer, "bs2"));
        assertNull(Bmr.getObjectById(bmr.m_vBootServer, 9));
        assertNull(Bmr.getObjectByName(bmr.m_vBootServer, "bs9"));
    }

    @Test
    void codedColumnsTravelByNameAndUnknownNamesReadAsZero() {
        // Lookups go both ways, from a code to its name and from a name to its code. An unknown
        // name reads as 0 and an unknown code as null, so callers must handle both.
        assertEquals("THICK", VDISK_FORMAT.getStringVal(1));
        assertEquals(2, VOLUME_LAYOUT.getIntVal("Mirror"));
        assertEquals(0, VOLUME_LAYOUT.getIntVal("spiral"));
        assertNull(TASK_STATE.getStringVal(99));
        assertEquals(1, ROLE_TYPE.getIntVal("masterserver"));
    }
}
