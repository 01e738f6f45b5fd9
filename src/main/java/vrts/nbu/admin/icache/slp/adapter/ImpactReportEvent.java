/*
 * Event that carries the array of ImpactReportInfo rows from one fetch to its listener, with the
 * sender as the event source.
 */
package vrts.nbu.admin.icache.slp.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;

public class ImpactReportEvent extends EventObject {
    private ImpactReportInfo[] m_ImpactReportBeanArray = null;

    /**
     * @param arg0
     * @param impactReportBeanArray
     */
    public ImpactReportEvent(Object arg0,
            ImpactReportInfo[] impactReportBeanArray) {
        super(arg0);
        // Keeps the array reference as passed, without copying it.
        m_ImpactReportBeanArray = impactReportBeanArray;

    }

    /**
     * @return ImpactReportInfo[]
     */
    public ImpactReportInfo[] getImpactReportBeanArray() {
        return m_ImpactReportBeanArray;
    }

}
