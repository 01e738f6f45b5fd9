/*
 * Callback for a fetched enclosure list, plus the exception callback inherited from
 * PortalExceptionListener.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.adapter;

import vrts.nbu.admin.icache.PortalExceptionListener;

public interface EnclosureListFetchListener extends PortalExceptionListener
{
    public void enclosureListFetched(EnclosureListFetchedEvent e);
}
