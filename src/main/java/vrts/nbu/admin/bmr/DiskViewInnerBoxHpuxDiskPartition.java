/*
 * Fills an HP-UX partition box from the partition itself, which also becomes m_vol, so selection
 * matches by partition id. It shows the partition's name, its number and its length. The top band
 * color is chosen from the partition's type.
 */
package vrts.nbu.admin.bmr;

import java.awt.Color;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolume;
import vrts.nbu.admin.bmr.db.HpuxPhysicalVolumePartition;

class DiskViewInnerBoxHpuxDiskPartition extends DiskViewInnerBox
{
    DiskViewInnerBoxHpuxDiskPartition(EditConfigurationDialog ec,
                    HpuxPhysicalVolumePartition partition,
                    int pane)
    {
        super(ec,partition,pane);
    }
    
    protected void initialize(Object o)
    {
        Bmr bmrObj = getBmrObjectInContext();
        
        if(bmrObj == null)
        {
            return;
        }
    
        String diskName = ST_3Dots;
        String partNo = ST_3Dots;
        long partLength = 0;
        m_tooltipText = new String[3];
        m_vol = null;
        
        if(o instanceof HpuxPhysicalVolumePartition)
        {
            m_text = new String[3];
            int index = 0;
            // The owning physical volume is looked up by the partition's physical volume id in the
            // pane's Bmr.
            HpuxPhysicalVolume pv = (HpuxPhysicalVolume)
                Bmr.getObjectById(bmrObj.m_vHpuxPhysicalVolume,
                    ((HpuxPhysicalVolumePartition)o).getHpuxPhysicalVolumeId());
            
            m_vol = (HpuxPhysicalVolumePartition) o;
            
            if(pv != null)
            {
                partLength = pv.getLength();
            }
            
            // Mapping is checked by partition id against the editable Bmr's partition list, and
            // only on pane 0.
            determineIfMapped(((HpuxPhysicalVolumePartition)o).getId(),
                m_editConf.getBmrObject().m_vHpuxPhysicalVolumePartition);
                            
            diskName = ((HpuxPhysicalVolumePartition)o).getName();
            m_text[index] = diskName;
            m_tooltipText[index] = diskName;
            
            // The number is turned into text by string concatenation before it is formatted.
            partNo = ((HpuxPhysicalVolumePartition)o).getNumber() + "";
            index++;
            m_text[index] = Util.format(TT_PartitionNumber, partNo);
            m_tooltipText[index] = Util.format(TT_PartitionNumber, partNo);
            
            index++;
            // The displayed size is the partition's own length, not the physical volume's.
            m_text[index] = Utilities.sizeToString(((HpuxPhysicalVolumePartition)o).getLength());
            m_tooltipText[index] = Utilities.sizeToString(((HpuxPhysicalVolumePartition)o).getLength());
            
	    m_topBandColor = getHPUXPartitionColor((HpuxPhysicalVolumePartition)o);
            
        }
    }
    /**
     * Returns color to paint for the given partition.
     */
    private Color getHPUXPartitionColor(HpuxPhysicalVolumePartition partition)
    {
	// Types 1 to 4 each pick their own color, and every other value, including 0, falls to the
	// empty-partition color.
	int hpuxPartType = partition.getType();
	Color retColor = null;

	switch(hpuxPartType)
	{
		case 1:
			retColor = BMRConstants.getEfiHpuxIA64PartColor();
			break;

		case 2:
			retColor = BMRConstants.getHpuxIA64PartColor();
			break;

		case 3:
			retColor = BMRConstants.getHpspHpuxIA64PartColor();
			break;

		case 4:
			retColor = BMRConstants.getHpdumpHpuxIA64PartColor();
			break;

		default:
			retColor = BMRConstants.getEmptyHpuxIA64PartColor();
			break;
	}

	return retColor;
    }
}
