/*
 * Declares vault command operations: starting a session, ejecting or previewing for a named vault,
 * reading catalog paths, reading ACS robot names and robot details, and ending the running
 * operation.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.vault.dto.EjectCommandParameter;
import vrts.nbu.admin.icache.vault.dto.PreviewOutputParameter;
import vrts.nbu.admin.icache.vault.dto.StartVaultSessionParameter;

public interface IVaultCLIAgent
{
    public void performStartVaultSession(
            StartVaultSessionParameter startVaultSessionParameter)
            throws PortalException;

    public void performVaultEject(EjectCommandParameter ejectCommandParameter,
            String ejectSelectedVaultName) throws PortalException;

    public PreviewOutputParameter performVaultPreview(String previewVault,
            EjectCommandParameter vaultPreviewParameter) throws PortalException;

    public String[] fetchCatalogPaths() throws PortalException;

    public String[] fetchACSRobotNames(int robotType, String robotHost,
            String agentUiPath, String dbOwner) throws PortalException;

    /**
     * Returns a boxed Integer rather than an int, so callers that unbox the result must allow for
     * null.
     */
    public Integer fetchTLDTL8RobotInfo(int robotNumber, String mediaType,
            String robotHost) throws PortalException;

    /**
     * Declares no PortalException and returns nothing, so callers receive neither a checked
     * failure nor a result from this call.
     */
    public void terminateVaultOperation();
}
