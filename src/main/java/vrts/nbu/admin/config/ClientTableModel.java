package vrts.nbu.admin.config;

import java.util.HashSet;

import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientIterator;

/**
 * The clients. prepareHash takes the SAN clients before the list is shown, so the fibre
 * transport clients among the rows are marked.
 */
public class ClientTableModel extends HostPropertiesTableModel
{
    private final HashSet sanClients = new HashSet();

    public void prepareHash(FTClientIterator clients)
    {
        sanClients.clear();
        clients.reset();
        while (clients.hasNext())
            sanClients.add(clients.nextFTClientInfo().getHostName().toLowerCase());
    }

    public void updateModel(String[] hostNames)
    {
        super.updateModel(hostNames);
        for (int i = 0; i < casVector.size(); i++)
        {
            ConfigArgsSupplier cas = (ConfigArgsSupplier) casVector.elementAt(i);
            cas.setFTEnabled(sanClients.contains(cas.getHostName().toString().toLowerCase()));
        }
    }

    public String getModelIdentifier()
    {
        return "ClientTable";
    }
}
