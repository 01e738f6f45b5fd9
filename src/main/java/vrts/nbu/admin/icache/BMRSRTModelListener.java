/*
 * Callbacks for SRT model changes: deletion, copy, refresh, and retrieval of an SRT's embedded
 * packages.
 */
package vrts.nbu.admin.icache;

public interface BMRSRTModelListener extends PortalExceptionListener {

    public void srtDeleted(BMRSRTModelEvent evt );

    public void srtCopied(BMRSRTModelEvent evt );

    public void srtRefreshed( BMRSRTModelEvent evt );

    public void srtPackageInfoRetrieved( BMRSrtPackageModelEvent evt );

}
