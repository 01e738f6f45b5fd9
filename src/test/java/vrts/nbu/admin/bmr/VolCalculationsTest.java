/*
 * Parses a reply holding one AIX volume group, two physical volumes and one logical volume in that
 * group. It checks that the group size the volume calculations report is the total of the physical
 * volume lengths.
 */
package vrts.nbu.admin.bmr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.DiskGroup;

/**
 * Sizes shown by the volume wizards' summaries.
 */
class VolCalculationsTest {

    @Test
    void anAixVolumeGroupSizeIsTheTotalOfItsPhysicalVolumes() throws Exception {
        // Every volume row names group 5 through AixVolumeGroupId, so all three belong to rootvg.
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><BmrData>"
                + "<AixVolumeGroup><Id>5</Id><Name>rootvg</Name></AixVolumeGroup>"
                + "<AixPhysicalVolume><Id>1</Id><Name>hdisk0</Name><Length>1000</Length><AixVolumeGroupId>5</AixVolumeGroupId></AixPhysicalVolume>"
                + "<AixPhysicalVolume><Id>2</Id><Name>hdisk1</Name><Length>3000</Length><AixVolumeGroupId>5</AixVolumeGroupId></AixPhysicalVolume>"
                + "<AixLogicalVolume><Id>3</Id><Name>hd4</Name><Length>300</Length><AixVolumeGroupId>5</AixVolumeGroupId></AixLogicalVolume>"
                + "</BmrData>").getBytes(StandardCharsets.UTF_8);
        Bmr bmr = new Bmr();
        bmr.readXml(xml, xml.length);

        // 1000 + 3000 = 4000: the logical volume's 300 is not added. The cast relies on the parsed
        // AIX volume group row being a DiskGroup.
        assertEquals(4000L, VolCalculations.getDiskGroupSize(bmr, (DiskGroup) bmr.m_vAixVolumeGroup.get(0)));
    }
}
