/*
 * Sorts DiskViewInnerBox objects by the start position of the disk part each one wraps. A subdisk
 * and a Solaris partition use getOffset, a Linux partition uses getStartP and an HP-UX volume
 * partition uses getNumber. Two boxes are compared by number only when both wrap the same one of
 * these four kinds. Any other pair, including a pair where either object is not a box, returns -1.
 */
package vrts.nbu.admin.bmr;

import java.util.Comparator;

import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;
import vrts.nbu.admin.bmr.db.LinuxPartition;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;
import vrts.nbu.admin.bmr.db.SubDisk;

class OffsetComparator implements Comparator {

    public int compare(Object first, Object second) {

        if (first instanceof DiskViewInnerBox && second instanceof DiskViewInnerBox) {

            Object firstPart = ((DiskViewInnerBox)first).getSubDisk();
            Object secondPart = ((DiskViewInnerBox)second).getSubDisk();
            // The numeric comparison below needs both parts to be the same kind, so that one cast
            // works for both. Mixed kinds, or parts that are none of the four kinds, end here.
            if (!(firstPart instanceof SubDisk && secondPart instanceof SubDisk) 
                && !(firstPart instanceof LinuxPartition && secondPart instanceof LinuxPartition)
                && !(firstPart instanceof SolarisNativePartition && secondPart instanceof SolarisNativePartition)
                && !(firstPart instanceof HpuxPhysicalVolumePartition && secondPart instanceof HpuxPhysicalVolumePartition)) {
                return -1;
            }


            long firstOffset = 0;
            long secondOffset = 0;
            if (firstPart instanceof SubDisk) {
                firstOffset = ((SubDisk)firstPart).getOffset();
                secondOffset = ((SubDisk)secondPart).getOffset();
            } else if(firstPart instanceof LinuxPartition) {
                firstOffset = ((LinuxPartition)firstPart).getStartP();
                secondOffset = ((LinuxPartition)secondPart).getStartP();
            } else if(firstPart instanceof SolarisNativePartition) {
                firstOffset = ((SolarisNativePartition)firstPart).getOffset();
                secondOffset = ((SolarisNativePartition)secondPart).getOffset();
            } else if(firstPart instanceof HpuxPhysicalVolumePartition) {
                // For HP-UX partitions, getNumber stands in for the offset as the sort key.
                firstOffset = ((HpuxPhysicalVolumePartition)firstPart).getNumber();
                secondOffset = ((HpuxPhysicalVolumePartition)secondPart).getNumber();
            }

            // The values are compared rather than subtracted. Offsets 0 and 4294967296 differ by
            // 2^32, which becomes 0 if cast to int.
            if (firstOffset < secondOffset) {
                return -1;
            }

            if (firstOffset == secondOffset) {
                return 0;
            }

            return 1;
        }

        return -1;
    }
}
