/*
 * Checks the column counts of the plain and the Solaris native empty-disks table models, both
 * built over the same small parsed reply, with the three-column model built first.
 */
package vrts.nbu.admin.bmr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.bmr.db.Bmr;

/**
 * The empty-disks table of the volume view, plain and with the Solaris native column.
 */
class EmptyDisksTableModelTest {

    @Test
    void aPlainModelKeepsItsTwoColumnsAfterASolarisNativeModelWasBuilt() throws Exception {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><BmrData>"
                + "<VolumeInfo><Id>1</Id><Managers>0</Managers><ConfigId>1</ConfigId></VolumeInfo>"
                + "</BmrData>").getBytes(StandardCharsets.UTF_8);
        Bmr bmr = new Bmr();
        bmr.readXml(xml, xml.length);

        // The Solaris native model is built first on purpose. The plain model built after it must
        // still report two columns, not the three it has just seen.
        assertEquals(3, new EmptySolarisNativeDisksTableModel(bmr, bmr).getColumnCount());
        assertEquals(2, new EmptyDisksTableModel(bmr, bmr).getColumnCount());
    }
}
