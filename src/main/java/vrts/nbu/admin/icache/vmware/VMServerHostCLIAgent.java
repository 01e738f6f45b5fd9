package vrts.nbu.admin.icache.vmware;

import java.util.ArrayList;
import java.util.Iterator;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Util;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.devicemgmt.diskarrayhosts.constants.LocalizedConstants;
import vrts.nbu.admin.icache.intf.IVMServerHostCLIAgent;
import vrts.nbu.admin.icache.mediadevices.builder.NbEmmCommandBuilder;
import vrts.nbu.admin.icache.vmware.builder.VmoprcmdCommandBuilder;
import vrts.nbu.admin.icache.vmware.dto.VMServerHostInfo;
import vrts.nbu.admin.icache.vmware.parser.VmoprcmdCommandParser;

/**
 * This class provides methods to manipulate the VM server host.
 */
public class VMServerHostCLIAgent extends Agent implements
        IVMServerHostCLIAgent {

    /**
     * Creates a new instance of VMServerHostCLIAgent with the given
     * Subject and server name.
     * @param subject Subject of the user whose privileges will be used
     * for the agent's operations.
     * @param serverName A String containing the server whose data will be changed by
     * invocations of this agent.
     */
    public VMServerHostCLIAgent(final Subject subject, final String serverName) {
        super(subject, serverName);
        // Prefix for this agent's debugPrint output.
        debugHeader_ = "vmware.VMServerHostCLIAgent-> ";
    }

    /**
     * Gets the list of VM servers hosts.
     * @return ArrayList with VMServerHostInfo objects.
     * @exception PortalException if the operation failed.
     */
    public ArrayList getVMServerHostList() throws PortalException {
        debugPrint("Inside getVMServerHostList");
        // get the VM server host list from the server
        ServerRequestPacket result = sendToServer(
                VmoprcmdCommandBuilder.buildListVirtualMachinesCommand(
                        getMasterServerName()), false);

        // A null reply also yields a nonzero code (see getStatusCode), so a send that got no reply
        // ends here as well.
        if (getStatusCode(result) != 0) {
            throw new PortalException(getStatusCode(result),
                    getMessages(result));
        }

        // This check runs only after the list command succeeded. Its result goes to the parser
        // with the output, so parsing depends on the server's compatibility with "6.5.4".
        boolean isCompatible = HostGenderInfoProvider.isHostVersionCompatible(getSubject(), getServerName(), "6.5.4");
        
        return VmoprcmdCommandParser.parseVmServerHostInfo(result.dataFromServer, isCompatible);
    }

    /**
     * Adds a VM server host to the server.
     * 
     * @param vmServerHostInfo
     *            the VM server host to add.
     * @exception PortalException
     *                if the operation failed.
     */
    public void addVMServerHost(final VMServerHostInfo vmServerHostInfo)
            throws PortalException {
        debugPrint("addVMServerHost");
        // send the vmserverhost to the server.
        ServerRequestPacket result = sendToServer(VmoprcmdCommandBuilder
                .buildAddVirtualMachinesCommand(vmServerHostInfo,
                        getMasterServerName()), false);

        if (getStatusCode(result) != 0) {
            throw new PortalException(getStatusCode(result),
                    getMessages(result));
        }
    }

    /**
     * Changes an existing VM server host.
     * 
     * @param vmServerHostInfo
     *            the VM server host to change.
     * @exception PortalException
     *                if the operation failed.
     */
    public void changeVMServerHost(final VMServerHostInfo vmServerHostInfo)
            throws PortalException {
        debugPrint("changeVMServerHost");
        // send the vmserverhost to the server.
        ServerRequestPacket result = sendToServer(VmoprcmdCommandBuilder
                .buildChangeVirtualMachinesCommand(vmServerHostInfo,
                        getMasterServerName()), false);

        if (getStatusCode(result) != 0) {
            throw new PortalException(getStatusCode(result),
                    getMessages(result));
        }

    }

    /**
     * Deletes a VM server host.
     * 
     * @param vmServerHostInfo
     *            the vm server host to be deleted.
     * @exception PortalException
     *                if the operation failed.
     */
    public void deleteVMServerHost(final VMServerHostInfo vmServerHostInfo)
            throws PortalException {
        debugPrint("deleteVMServerHost");
        // send the vmserverhost delete vmserverhost to the server.
        ServerRequestPacket result = sendToServer(VmoprcmdCommandBuilder
                .buildDeleteVirtualMachinesCommand(vmServerHostInfo,
                        getMasterServerName()), false);

        if (getStatusCode(result) != 0) {
            throw new PortalException(getStatusCode(result),
                    getMessages(result));
        }

        // Deleting takes two server commands: the vmoprcmd delete, then the EMM host delete. The
        // second runs only if the first succeeded. If the second fails, the first deletion stays
        // in effect and is not undone.
        result = sendToServer(NbEmmCommandBuilder.buildDeleteVMHostCommand(
                vmServerHostInfo.getHostName()).toString(), false);

        if (getStatusCode(result) != 0) {
            throw new PortalException(getStatusCode(result),
                    getMessages(result));
        }

    }

    /**
     * Deletes VM server hosts.
     * 
     * @param vmServerHostInfoList
     *            the list of VM server hosts to be deleted.
     * @exception PortalException
     *                if the operation failed.
     */
    public void deleteVMServerHost(final ArrayList vmServerHostInfoList)
            throws PortalException {
        // Unlike the single-host delete, a failure does not stop the loop. Every host in the list
        // is tried and all failures are reported in one exception.
        debugPrint("deleteVMServerHost");
        // send the vmserverhost delete vmserverhost to the server.
        StringBuffer funnyMachines = new StringBuffer();
        // Holds the code of the last failure only; earlier codes are overwritten.
        int status = 0;
        for (Iterator iter = vmServerHostInfoList.iterator(); iter.hasNext();) {
            VMServerHostInfo vmServerHostInfo = (VMServerHostInfo) iter.next();
            ServerRequestPacket result = sendToServer(
                    VmoprcmdCommandBuilder.buildDeleteVirtualMachinesCommand(
                            vmServerHostInfo, getMasterServerName()), false);

            if (getStatusCode(result) != 0) {
                status = getStatusCode(result);
                funnyMachines.append(vmServerHostInfo.getHostName()).append(
                        "\n");
                // The EMM delete is skipped for a host whose first command failed, so each host is
                // listed at most once.
                continue;
            }

            result = sendToServer(NbEmmCommandBuilder.buildDeleteVMHostCommand(
                    vmServerHostInfo.getHostName()).toString(), false);
            if (getStatusCode(result) != 0) {
                status = getStatusCode(result);
                funnyMachines.append(vmServerHostInfo.getHostName()).append(
                        "\n");

            }
        }
        // An empty list sends nothing and throws nothing. Example: if hosts a and c fail,
        // failedMachines is "a\nc\n" and the message gets "a\nc".
        String failedMachines = funnyMachines.toString();
        if (failedMachines.length() != 0) {
            String errorString = Util.format(
                    LocalizedConstants.FMT_DELETE_VMSERVER_FAILED,
                    new String[] { trimTrailCRLF(failedMachines) });
            throw new PortalException(status, errorString);
        }
    }

    /**
     * Gets the statusCode out of the result from server. Useful if there's the
     * need to keep going in case of errors, etc.
     * 
     * @param result
     *            the result object sent from the server.
     * @return int the status code.
     */
    private int getStatusCode(ServerRequestPacket result) {
        int status;

        // A null packet means no reply came back. The code is then taken from the stored
        // exception_ when it is a ServerException, otherwise -1, so callers still see a nonzero
        // failure.
        if (result == null) {
            if ((this.exception_ != null)
                    && (this.exception_ instanceof ServerException)) {
                synchronized (this) {
                    status = ((ServerException) this.exception_).getErrorCode();
                }
            } else {
                status = -1;
            }

        } else {
            status = result.statusCode;
        }

        return status;
    }

    /**
     * Gets the error/warning message from the result. If the operation failed,
     * the message is in resultObject. Otherwise, the dataFromServer array
     * contains the expected output.
     * 
     * @param result
     *            the result object sent from the server.
     * @return String[] the additional info.
     */
    private String[] getMessages(ServerRequestPacket result) {
        // Stays empty when there is neither a reply nor a stored exception.
        String[] additionalInfo = new String[] {};
        if (result == null) {
            if (this.exception_ != null) {
                if (this.exception_ instanceof ServerException) {
                    synchronized (this) {
                        ServerException e = (ServerException) this.exception_;
                        additionalInfo = new String[] { e.getErrorMsg(), };
                    }
                } else {
                    synchronized (this) {
                        additionalInfo = new String[] { this.exception_
                                .toString(), };
                    }
                }
            }
        } else // the other way we know we can just return it
        {
            // In this class getMessages is only called after a nonzero status, so for a non-null
            // reply the errorMessage branch is the one taken.
            if (isSuccess(result)) // if success, no error message
            {
                additionalInfo = result.dataFromServer;
            } else {
                additionalInfo = new String[] { result.errorMessage };
            }
        }
        return additionalInfo;
    } // private String[] getMessages(ServerRequestPacket result)

    /**
     * Checks if it was a success or not.
     * 
     * @param result
     *            the result object sent from the server.
     * @return true, if it was a success.
     */
    private boolean isSuccess(ServerRequestPacket result) {
        return ((result != null) && (result.statusCode == 0));
    }

    /**
     * This function trims the trailing newline characters at the end of the
     * given string. If the string does not end with ONE newline character, then
     * the original String is returned.
     * 
     * @param orig
     *            The string to be trimmed.
     * @return The string, trimmed of the trailing newline character.
     */
    private static String trimTrailCRLF(final String orig) {
        String trimmed;

        // Only one trailing newline is removed: "a\n\n" becomes "a\n". A null input comes back as
        // null.
        if ((orig != null) && orig.endsWith("\n")) {
            trimmed = orig.substring(0, orig.length() - 1);
        } else {
            trimmed = orig;
        }

        return trimmed;
    }

}
