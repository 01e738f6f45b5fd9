package vrts.nbu.admin.bmr;

import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.SolarisNativePartition;

class DiskViewInnerBoxSolNativePartition extends DiskViewInnerBox {
    // Constructor
    DiskViewInnerBoxSolNativePartition(
            EditConfigurationDialog editConf, 
            SolarisNativePartition snp, int pane) {
        super(editConf, snp, pane);
    }

    /**
     * Rows are the partition name (tagged Active when active), an empty middle row, and the
     * partition length. Returns early when no Bmr object is in context.
     */
    protected void initialize(Object o) {
        // Put any initialization specific for this object type here
        
        // If there is no Bmr object in the context of the edit config dialog
        // we cannot initialize here, the context creates the box often with
        // this null BMR to avoid exceptions are the beginning.
        if (getBmrObjectInContext() == null) return;
        
        SolarisNativePartition part = (SolarisNativePartition)o;
                
        // tooltips
        m_tooltipText = new String[3];
        m_vol = null;
        if ( o instanceof SolarisNativePartition)
        {
            m_text = new String[3];
            int i = 0;
            
            String nametmp = "";
            if ( part.getActive()== true)
            {
                nametmp = Util.format(LocalizedConstants.FMT_VolNameLayout, new String[]{
                    ((SolarisNativePartition)o).getName(),LocalizedConstants.LB_Active});
                                
                m_topBandColor = BMRConstants.getActiveSolNativePartColor();
            }
            else 
            {
                nametmp = ((SolarisNativePartition)o).getName();

                m_topBandColor = BMRConstants.getInactiveSolNativePartColor();
            }
            m_text[i] = nametmp;
            m_tooltipText[i] = nametmp;                
            
            // partition 
            m_vol = o;
            determineIfMapped(((SolarisNativePartition)m_vol).getId(), 
                            m_editConf.getBmrObject().m_vSolarisNativePartition );
            
            // The middle row is kept as an empty string rather than null.
            m_text[++i] = "";
            m_tooltipText[i] = "";
            m_text[++i] = Utilities.sizeToString(part.getLength());
            m_tooltipText[i] = Util.format(LocalizedConstants.FMT_LengthVal,
                Utilities.sizeToString(part.getLength()));
        }
    }
}
