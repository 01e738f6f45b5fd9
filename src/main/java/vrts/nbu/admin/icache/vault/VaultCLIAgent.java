/*
 * Runs vault and robot command lines on servers and turns their results into return values or
 * PortalExceptions. Each operation borrows a ServerRequest from the shared ServerRequestPool and
 * builds its command with a builder class. It then runs the command either on a named host through
 * bpcdExecuteCommand or through execCommand, and returns the request to the pool in a finally
 * block. A non-zero status becomes a PortalException carrying the packet's status and error
 * message, and a ServerException is rewrapped as a PortalException. The catalog path and robot
 * lookups keep their in-flight request in the field sr, which lets terminateVaultOperation stop it
 * from another thread.
 */
package vrts.nbu.admin.icache.vault;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.builder.BpsyncinfoCommandBuilder;
import vrts.nbu.admin.icache.common.parser.BpsyncinfoCommandParser;
import vrts.nbu.admin.icache.intf.IVaultCLIAgent;
import vrts.nbu.admin.icache.mediadevices.builder.VmChangeCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.parser.VmChangeCommandParser;
import vrts.nbu.admin.icache.vault.builder.VaultBpcdCommandBuilder;
import vrts.nbu.admin.icache.vault.dto.EjectCommandParameter;
import vrts.nbu.admin.icache.vault.dto.PreviewOutputParameter;
import vrts.nbu.admin.icache.vault.dto.StartVaultSessionParameter;
import vrts.nbu.admin.icache.vault.parser.VaultBpcdOutputParser;

public class VaultCLIAgent implements IVaultCLIAgent
{

    /**
     * Constructor for VaultCLIAgent.
     * @param subject
     * @param hostName
     */
    public VaultCLIAgent(Subject subject, String hostName)
    {
        super();
        serverName = hostName;
        this.subject = subject;
        // Pool used by the methods that go through the sr field; the eject, preview and session
        // methods look the pool up again themselves.
        srPool = ServerRequestPool.getInstance();
        debugHeader_ = "ICACHE.VaultCLIAgent-> ";
    }

    private String serverName;

    private Subject subject;

    private String debugHeader_;
    
    private ServerRequestPool srPool;

    /**
     * Request in flight for fetchCatalogPaths, fetchACSRobotNames or fetchTLDTL8RobotInfo. Those
     * methods clear it under the object lock when they finish, and terminateVaultOperation stops
     * it while it is still set.
     */
    private ServerRequest sr = null;

    /**
     * Runs the eject command built from the parameters on hostName and returns nothing on success.
     * The request here is a local variable, so terminateVaultOperation cannot reach it.
     */
    public void performVaultEject(EjectCommandParameter parameters, String hostName) throws PortalException
    {
            ServerRequestPool srPool = ServerRequestPool.getInstance();
            ServerRequest sr = null;
            ServerRequestPacket serverRequestPacket = null;
            try
            {
                sr = srPool.popServerRequest();
                String commandToRun =
                    VaultBpcdCommandBuilder.buildVaultBpcdEjectCommand(
                        parameters);
                // The null first argument and the true flag are passed as-is to
                // bpcdExecuteCommand; performVaultPreview passes false in the same position.
                serverRequestPacket =
                    sr.bpcdExecuteCommand(
                        null,
                        hostName,
                        commandToRun,
                        true);
                if (serverRequestPacket.statusCode != 0)
                {
                    throw new PortalException(
                        serverRequestPacket.statusCode,
                        serverRequestPacket.errorMessage);
                }
            }
            catch (ServerException se)
            {
                throw new PortalException(
                    se.getErrorCode(),
                    se.getLocalizedMessage());
            }
            finally
            {
                // Runs on every path, including both exception paths, so the borrowed request
                // always goes back to the pool.
                srPool.pushServerRequest(sr);
            }
    }

    /**
     * Builds the preview command, keeps only its eject command string, runs it on hostName and
     * parses the reply packet into a PreviewOutputParameter.
     */
    public PreviewOutputParameter performVaultPreview(
        String hostName,
        EjectCommandParameter parameters)
        throws PortalException
    {
        ServerRequestPool srPool = ServerRequestPool.getInstance();
        ServerRequest sr = null;
        ServerRequestPacket serverRequestPacket = null;
        try
        {
            sr = srPool.popServerRequest();
            String commandToRun =
                VaultBpcdCommandBuilder
                    .buildVaultBpcdPreviewCommand(
                    parameters)
                    .getEjectCommand();

            serverRequestPacket =
                sr.bpcdExecuteCommand(
                    null,
                    hostName,
                    commandToRun,
                    false);
            if (serverRequestPacket.statusCode != 0)
            {
                throw new PortalException(
                    serverRequestPacket.statusCode,
                    serverRequestPacket.errorMessage);
            }
            // The parser is reached only after a zero status, so a failed run never gets parsed.
            PreviewOutputParameter output =
                VaultBpcdOutputParser.parseVaultPreviewCommandOutput(
                    serverRequestPacket);
            return output;
        }
        catch (ServerException se)
        {
            throw new PortalException(
                se.getErrorCode(),
                se.getLocalizedMessage());
        }
        finally
        {
            srPool.pushServerRequest(sr);
        }
    }
    
    
    /**
     * Starts a vault session on the parameters' host. Borrowing the request has its own try block,
     * so a failure there throws before any command is built and before the finally block that
     * returns the request.
     */
    public void performStartVaultSession(StartVaultSessionParameter parameters)
        throws PortalException
    {
        String seperator = "/";
        final String VAULT_SESSION_CLI = "vltrun";
        ServerRequestPacket serverRequestPacket = null;
        ServerRequest serverRequest = null;
        ServerRequestPool serverRequestPool = ServerRequestPool.getInstance();
        try
        {
            serverRequest = serverRequestPool.popServerRequest();
        }
        catch (ServerException se)
        {
            throw new PortalException(
                se.getErrorCode(),
                se.getLocalizedMessage());
        }
        // Command form: <bin path>vltrun <robot>/<vault>/<profile>
        String commandToExecute =
            parameters.getBinPathString()
                + VAULT_SESSION_CLI
                + " "
                + parameters.getRobotNumber()
                + seperator
                + parameters.getVaultName()
                + seperator
                + parameters.getProfileName();
        // Example: bin path "/opt/bin/", robot 3, vault "V1" and profile "P1" give
        // "/opt/bin/vltrun 3/V1/P1". No separator is added after the bin path, so that path must
        // end with its own.
        try
        {
            serverRequestPacket =
                serverRequest.bpcdExecuteCommand(
                    null,
                    parameters.getHostName(),
                    commandToExecute,
                   true);
            if (serverRequestPacket.statusCode != 0)
            {
                throw new PortalException(
                    serverRequestPacket.statusCode,
                    serverRequestPacket.errorMessage);
            }
        }
        catch (ServerException se)
        {
            throw new PortalException(
                se.getErrorCode(),
                se.getLocalizedMessage());
        }
        finally
        {
            serverRequestPool.pushServerRequest(serverRequest);
        }

    }

    /**
     * Builds the catalog path command for this agent's server, runs it through execCommand and
     * parses the output against the same server name.
     */
    public String[] fetchCatalogPaths() throws PortalException
    {
        ServerRequestPacket srPacket = null;
        try
        {
            sr = srPool.popServerRequest();
            String command =
                BpsyncinfoCommandBuilder.buildCatalogPathCLI(serverName);
            srPacket = sr.execCommand(command, true);
            if (srPacket.statusCode != 0)
            {
                throw new PortalException(
                    srPacket.statusCode,
                    srPacket.errorMessage);
            }
            return BpsyncinfoCommandParser.parseCatalogPathOutput(
                serverName,
                srPacket);
        }
        catch (ServerException serverException)
        {
            throw new PortalException(serverException);
        }
        finally
        {
            // Returning the request and clearing sr under the same lock that
            // terminateVaultOperation holds means that method sees either the live request or
            // null.
            synchronized (this)
            {
                srPool.pushServerRequest(sr);
                sr = null;
            }
        }
    }

    /**
     * Queries ACS robot names with the command from VmChangeCommandBuilder and tracks the request
     * in sr, so the query can be terminated.
     */
    public String[] fetchACSRobotNames(
        int robotType,
        String acsName,
        String acsHost,
        String acsPort)
    throws PortalException
    {
        String[] acsRobotNames = null;
        ServerRequestPacket srPacket = null;
        try
        {
            sr = srPool.popServerRequest();
            String command =
                VmChangeCommandBuilder.buildFetchACSRobotCommand(
                    robotType,
                    acsName,
                    acsHost,
                    acsPort);
            srPacket = sr.execCommand(command, true);
            // Status 0 parses the names. Status 227 is accepted without parsing, so the method
            // returns null. Any other status throws.
            if(srPacket.statusCode == 0)
            {
                acsRobotNames =
                    VmChangeCommandParser.parseACSRobotOutput(srPacket);
            } 
            else if(srPacket.statusCode != 227)
            {
                throw new PortalException(
                    srPacket.statusCode,
                    srPacket.errorMessage);
            }
        }
        catch (ServerException serverException)
        {
            throw new PortalException(serverException);
        }
        finally
        {
            synchronized (this)
            {
                srPool.pushServerRequest(sr);
                sr = null;
            }
        }
        return acsRobotNames;
    }

    /**
     * Same flow as fetchACSRobotNames for the query built by buildTLDTL8RobotCommand: the parsed
     * Integer on status 0, null on status 227, and a PortalException otherwise.
     */
    public Integer fetchTLDTL8RobotInfo(
        int robotType,
        String robotNum,
        String devHost)
        throws PortalException
    {
        Integer isAvailable = null;
        ServerRequestPacket srPacket = null;
        try
        {
            sr = srPool.popServerRequest();
            String command =
                VmChangeCommandBuilder.buildTLDTL8RobotCommand(
                    robotType,
                    robotNum,
                    devHost);
            srPacket = sr.execCommand(command, true);
            if(srPacket.statusCode == 0)
            {
                isAvailable =
                    VmChangeCommandParser.parseTLDTL8RobotOutput(srPacket);
            } 
            else if(srPacket.statusCode != 227)
            {
                throw new PortalException(
                    srPacket.statusCode,
                    srPacket.errorMessage);
            }
        }
        catch (ServerException serverException)
        {
            throw new PortalException(serverException);
        }
        finally
        {
            synchronized (this)
            {
                srPool.pushServerRequest(sr);
                sr = null;
            }
        }
        return isAvailable;
    }
    
    /**
     * Does nothing when no catalog or robot lookup holds a request. Otherwise it stops that
     * request and clears sr, so a second call returns at once.
     */
    public synchronized void terminateVaultOperation()   {
        if (sr == null)
          return;

        sr.StopServerIntf();
        sr = null;
    }

}
