/*
 * Runs virtual-machine queries and pre-restore checks on a server and turns the replies into
 * lists, maps and DTO trees. Each public method borrows a ServerRequest from the shared
 * ServerRequestPool, runs a command string from BpVMReqCommandBuilder, and takes index 0 of the
 * reply as the name of an output file, which it fetches with readLargeFileUTF8. It then asks
 * BpVMReqCommandParser for an embedded error code before parsing the result, and gives the
 * connection back to the pool in a finally block. The two validation methods first build an XML
 * restore configuration and upload it with writeFileUTF8, then pass the returned file name to the
 * validation command. Failures reach callers as PortalException.
 */
package vrts.nbu.admin.icache.bpVMReq;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.security.auth.Subject;

import org.jdom.JDOMException;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.server.ServerRequestPool;
import vrts.common.utilities.Util;
import vrts.nbu.Troubleshooter;
import vrts.nbu.admin.icache.Agent;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bpVMReq.builder.BpVMReqCommandBuilder;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.ProxyDirectory;
import vrts.nbu.admin.icache.bpVMReq.dto.RestoreValidationParams;
import vrts.nbu.admin.icache.bpVMReq.dto.VCloudServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.VMSearchResultInfo;
import vrts.nbu.admin.icache.bpVMReq.parser.BpVMReqCommandParser;
import vrts.nbu.common.vsphereRestoreWizard.Utility;
import vrts.nbu.common.vsphereRestoreWizard.VmdkTableRowData;

/**
 * Implements IBpVMReqAgent on top of Agent, from which it takes debugPrint and isPC. The only
 * field is a constant-valued string that no method reassigns, so no call depends on state left by
 * an earlier one. Each method holds its pooled connection only for the length of that one call.
 */
public class BpVMReqAgent extends Agent implements IBpVMReqAgent {
	/**
	 * Escape character passed, together with isPC(), to Util.getShellSafeStringWithoutQuotes for
	 * the user-supplied strings in getvAppVMList and fetchVirtualMachineList.
	 */
	private String ESCAPE_CHAR = "$";

	/**
	 * Hands the subject and domain straight to Agent. No connection is opened here; every request
	 * borrows one from the pool later.
	 */
	public BpVMReqAgent(Subject subject, String domain) {
		super(subject, domain);
	}

	/**
	 * Lists the server's proxy servers in two steps. The command's reply must have statusCode 0,
	 * and its dataFromServer[0] is then fetched as the output file. An embedded error code other
	 * than -1 becomes a PortalException whose text is the localized prefix, the Troubleshooter
	 * short description and the code in parentheses. For code 25, for example, the text ends in
	 * "(25)".
	 */
	public ArrayList getProxyServerList(String serverName)
			throws PortalException {
		// The pool is a process-wide singleton. Every popServerRequest in this class is paired
		// with a pushServerRequest in finally, so the number of borrowed requests returns to what
		// it was once the method ends.
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sReq = null;
		ServerRequestPacket retPacket = null;
		ArrayList proxyList = new ArrayList();
		debugPrint("getProxyServerList: start");
		try {
			// Popping inside the try means that a failed pop leaves sReq null, and the finally
			// block then has nothing to push back.
			sReq = pool.popServerRequest();
			retPacket = sReq.execCommand(BpVMReqCommandBuilder.buildBpVMReqProxyServersCommand(serverName), true);
			if (retPacket.statusCode != 0) {
				debugPrint("getProxyServerList: PortalException");
				throw new PortalException(retPacket.statusCode, retPacket.errorMessage);
			}
			// The file name is only read from the first reply after its status has been checked.
			// The read has its own status, which is checked separately because a command can
			// succeed while fetching its output fails.
			ServerRequestPacket respPacket = sReq.readLargeFileUTF8(retPacket.dataFromServer[0]);
			if (respPacket.statusCode != 0) {
				throw new PortalException(respPacket.statusCode, respPacket.errorMessage);
			}
			// parseErrorCode looks inside the fetched text; the code treats -1 as the value
			// meaning no embedded error. Any other value stops the method before parsing starts.
			int errorCode = BpVMReqCommandParser.parseErrorCode(respPacket.dataFromServer);
			if (errorCode != -1) {
				throw new PortalException(errorCode, LocalizedConstants.ERR_Retrieving_Proxy_Servers
						+ Troubleshooter.getShortDescription(errorCode)
						+ "(" + errorCode + ")");
			}

			proxyList = BpVMReqCommandParser.getProxyServerList(respPacket.dataFromServer);
			debugPrint("getProxyServerList: finish");
		} catch (ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} catch (PortalException e) {
			throw e;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			if (sReq != null) {
				pool.pushServerRequest(sReq);
			}
		}
		return proxyList;
	}

	/**
	 * Gets its answer from the command's status alone and never reads an output file. Status 0
	 * gives true, 227 gives false, and any other status throws with the server's error message.
	 * Only ServerException is caught, so the PortalException thrown here reaches the caller
	 * directly.
	 */
	public boolean isHyperVServer(String server, String vmName)
			throws PortalException {
		ServerRequest sReq = null;
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequestPacket packet = null;
		debugPrint("isHyperVServer: start");
		try {
			sReq = pool.popServerRequest();
			packet = sReq.execCommand(BpVMReqCommandBuilder.buildBpVMReqIsHypervServerCommand(server, vmName), true);

			// Logged before the status is checked, so "finish" appears even when the call then
			// throws.
			debugPrint("isHyperVServer: finish");

			if (packet.statusCode == 0) {
				return true;
			} else if (packet.statusCode == 227) {
				return false;
			} else {
				throw new PortalException(packet.statusCode, packet.errorMessage);
			}

		} catch (ServerException e) {
			debugPrint("isHyperVServer: PortalException");
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} finally {
			if (sReq != null) {
				pool.pushServerRequest(sReq);
			}
		}
	}

	/**
	 * Follows the same flow as getProxyServerList with one difference. A failed read of the output
	 * file is not an error: the caller gets an empty list. An error code embedded in a
	 * successfully read file still throws.
	 */
	public ArrayList getVCEsxList(String serverName) throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sReq = null;
		ServerRequestPacket retPacket = null;
		ArrayList vcList = new ArrayList();
		debugPrint("getVCEsxList: start");
		try {
			sReq = pool.popServerRequest();
			// execute the command
			retPacket = sReq.execCommand(BpVMReqCommandBuilder.buildBpVMReqVCEsxListCommand(serverName), true);
			if (retPacket.statusCode != 0) {
				debugPrint("getVCEsxList: PortalException");
				throw new PortalException(retPacket.statusCode, retPacket.errorMessage);
			}
			ServerRequestPacket respPacket = sReq.readLargeFileUTF8(retPacket.dataFromServer[0]);

			// This early return still runs finally, so the connection goes back to the pool. The
			// list returned is the empty one created above, never null.
			if (respPacket.statusCode != 0) {
				return vcList;
			}
			int errorCode = BpVMReqCommandParser.parseErrorCode(respPacket.dataFromServer);
			if (errorCode != -1) {
				throw new PortalException(errorCode, LocalizedConstants.ERR_Retrieving_VCESX_Servers
						+ Troubleshooter.getShortDescription(errorCode)
						+ "(" + errorCode + ")");
			}
			vcList = BpVMReqCommandParser.getVCEsxList(respPacket.dataFromServer);
			debugPrint("getVCEsxList: finish");
		} catch (ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} catch (PortalException e) {
			throw e;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			if (sReq != null) {
				pool.pushServerRequest(sReq);
			}
		}
		return vcList;
	}

	/**
	 * Fetches a hierarchy as an ESXServerInfo tree using the proxy, host and VM name. hierarchy
	 * stays null until getHierarchy runs, and every failure before that throws. A null result can
	 * therefore only come from the parser itself.
	 */
	public ESXServerInfo fetchVCHierarchy(String proxyServer, String hyperVHost, String vmName)
			throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sReq = null;
		ESXServerInfo hierarchy = null;
		ServerRequestPacket retPacket = null;
		debugPrint("fetchVCHierarchy: fetching start");
		try {
			sReq = pool.popServerRequest();
			// execute the command
			retPacket = sReq.execCommand(BpVMReqCommandBuilder.buildBpVMReqVcHierarchyCommand(proxyServer, hyperVHost, vmName), true);
			if (retPacket.statusCode != 0) {
				debugPrint("fetchVCHierarchy: PortalException");
				throw new PortalException(retPacket.statusCode, retPacket.errorMessage);
			}
			ServerRequestPacket respPacket = sReq.readLargeFileUTF8(retPacket.dataFromServer[0]);
			if (respPacket.statusCode != 0) {
				throw new PortalException(respPacket.statusCode, respPacket.errorMessage);
			}
			int errorCode = BpVMReqCommandParser.parseErrorCode(
					respPacket.dataFromServer);
			if (errorCode != -1) {
				throw new PortalException(errorCode, LocalizedConstants.ERR_Retrieving_VC_Hierarchy
						+ Troubleshooter.getShortDescription(errorCode)
						+ "(" + errorCode + ")");
			}

			hierarchy = BpVMReqCommandParser.getHierarchy(respPacket.dataFromServer);
			debugPrint("fetchVCHierarchy: fetching finish");
		} catch (ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} catch (PortalException e) {
			throw e;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			if (sReq != null) {
				pool.pushServerRequest(sReq);
			}
		}
		return hierarchy;
	}

	/**
	 * This function gets list of network options from given esx server
	 */
	public ArrayList getNetworkOptions(String proxyServer, String hyperVHost, String vmName, String esxServer)
			throws PortalException {
		// Same exec, read, error-code and parse sequence as the other list methods, with the ESX
		// server as an extra argument to the builder. networkList starts empty but is replaced
		// entirely by whatever getNetworkList returns.
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sReq = null;
		ServerRequestPacket retPacket = null;
		ArrayList networkList = new ArrayList();
		debugPrint("getNetworkOptions: start");
		try {
			sReq = pool.popServerRequest();
			// execute the command
			retPacket = sReq.execCommand(BpVMReqCommandBuilder.buildBpVMReqNetworkOptionsCommand(proxyServer, hyperVHost, vmName,
					esxServer), true);
			if (retPacket.statusCode != 0) {
				debugPrint("getNetworkOptions: PortalException");
				throw new PortalException(retPacket.statusCode, retPacket.errorMessage);
			}
			ServerRequestPacket respPacket = sReq.readLargeFileUTF8(retPacket.dataFromServer[0]);
			if (respPacket.statusCode != 0) {
				throw new PortalException(respPacket.statusCode, respPacket.errorMessage);
			}
			int errorCode = BpVMReqCommandParser.parseErrorCode(respPacket.dataFromServer);
			if (errorCode != -1) {
				throw new PortalException(errorCode, LocalizedConstants.ERR_Retrieving_Network_Options
						+ Troubleshooter.getShortDescription(errorCode)
						+ "(" + errorCode + ")");
			}

			networkList = BpVMReqCommandParser.getNetworkList(respPacket.dataFromServer);
			debugPrint("getNetworkOptions: finish");
		} catch (ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} catch (PortalException e) {
			throw e;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			if (sReq != null) {
				pool.pushServerRequest(sReq);
			}
		}
		return networkList;
	}

	/**
	 * This function returns list of data stores from esx server
	 */
	public ArrayList<DataStore> getDataStoreList(String proxyServer, String hyperVHost, String vmName, String esxServer) throws PortalException {
		// Runs the same datastore-list command that fetchDataStoreHierarchy issues first, but here
		// any failed status throws instead of being tolerated. The result comes from the parser,
		// not from the initial empty list.
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sReq = null;
		ServerRequestPacket retPacket = null;
		ArrayList<DataStore> dataStorelist = new ArrayList();
		debugPrint("getDataStoreList: start");
		try {
			sReq = pool.popServerRequest();
			// execute the command
			retPacket = sReq.execCommand(BpVMReqCommandBuilder.buildBpVMReqDataStoreListCommand(proxyServer,
					hyperVHost, vmName, esxServer), true);
			if (retPacket.statusCode != 0) {
				debugPrint("getDataStoreList: PortalException");
				throw new PortalException(retPacket.statusCode, retPacket.errorMessage);
			}
			ServerRequestPacket respPacket = sReq.readLargeFileUTF8(retPacket.dataFromServer[0]);
			if (respPacket.statusCode != 0) {
				throw new PortalException(respPacket.statusCode, respPacket.errorMessage);
			}
			int errorCode = BpVMReqCommandParser.parseErrorCode(respPacket.dataFromServer);
			if (errorCode != -1) {
				throw new PortalException(errorCode, LocalizedConstants.ERR_Retrieving_Data_Stores
						+ Troubleshooter.getShortDescription(errorCode) 
						+ "(" + errorCode + ")");
			}

			dataStorelist = BpVMReqCommandParser.getDataStoreList(respPacket.dataFromServer);
			debugPrint("getDataStoreList: finish");

		} catch (ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} catch (PortalException e) {
			throw e;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			if (sReq != null) {
				pool.pushServerRequest(sReq);
			}
		}
		return dataStorelist;
	}

	/**
	 * Makes two requests on one borrowed connection: a flat datastore list, then a cluster-level
	 * hierarchy that parseDataStoreHierarchy combines with the flat list under rootNodeName. When
	 * the hierarchy request yields nothing usable, a one-level default tree is built from the flat
	 * list instead. Only a failed first command or an embedded error code throws.
	 */
	public ESXServerInfo fetchDataStoreHierarchy(String proxyServer, String hyperVHost, String vmName, String rootNodeName,
			String esxServer) throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sReq = null;
		ESXServerInfo dataStoreList = null;
		// Starts empty so that the default tree can still be built, with no children, if the flat
		// list's output cannot be read.
		ArrayList<DataStore> allDataStoreList = new ArrayList();
		ServerRequestPacket retPacket = null;
		debugPrint("fetchDataStoreHierarchy: fetching start");
		try {
			sReq = pool.popServerRequest();
			// execute the command
			retPacket = sReq.execCommand(BpVMReqCommandBuilder.buildBpVMReqDataStoreListCommand(proxyServer,
					hyperVHost, vmName, esxServer), true);
			if (retPacket.statusCode != 0) {
				throw new PortalException(retPacket.statusCode, retPacket.errorMessage);
			}
			ServerRequestPacket respPacket = sReq.readLargeFileUTF8(retPacket.dataFromServer[0]);
			// Unlike the other methods, a failed read of the flat list is not treated as an error.
			// The list just stays empty and the hierarchy request still runs.
			if (respPacket.statusCode == 0) {
				int errorCode = BpVMReqCommandParser.parseErrorCode(
						respPacket.dataFromServer);
				if (errorCode != -1) {
					throw new PortalException(errorCode, LocalizedConstants.ERR_Retrieving_Data_Stores
							+ Troubleshooter.getShortDescription(errorCode)
							+ "(" + errorCode + ")");
				}

				allDataStoreList = BpVMReqCommandParser.getDataStoreList(respPacket.dataFromServer);
			}

			// Now get hierarchy for the same
			retPacket = sReq.execCommand(BpVMReqCommandBuilder.buildBpVMReqDataStoreListInClusterCommand(proxyServer,
					hyperVHost, vmName, esxServer), true);
			// From here retPacket is overwritten. After this block it holds the read packet if the
			// cluster command succeeded, or the command packet if it failed. The fallback test
			// below checks whichever packet that is.
			if (retPacket.statusCode == 0) {
				retPacket = sReq.readLargeFileUTF8(retPacket.dataFromServer[0]);
				if (retPacket.statusCode == 0) {
					int errorCode = BpVMReqCommandParser.parseErrorCode(
							retPacket.dataFromServer);
					if (errorCode != -1) {
						throw new PortalException(errorCode, LocalizedConstants.ERR_Retrieving_Data_Stores_Hierarchy
								+ Troubleshooter.getShortDescription(errorCode)
								+ "(" + errorCode + ")");
					}
					// Receives the flat list as well as the hierarchy text, so the datastores
					// found by the first request are placed into the parsed tree.
					dataStoreList = BpVMReqCommandParser.parseDataStoreHierarchy(allDataStoreList, rootNodeName, retPacket.dataFromServer);
				}
			}
			// Joins every line the last packet carried, with no separators, so the whole reply can
			// be searched once for the word "Datastore".
			StringBuffer buff = new StringBuffer();
			if (retPacket.dataFromServer != null) {
				for (int i = 0; i < retPacket.dataFromServer.length; i++) {
					buff.append(retPacket.dataFromServer[i]);
				}
			}
			// If there is no datastore hierarchy then set all datastores as
			// children of a default node
			if (retPacket.statusCode != 0 || buff.indexOf("Datastore") == -1) {
				// For example, if the cluster command returns a non-zero status, or returns text
				// that never contains "Datastore", any tree parsed above is discarded. Every entry
				// of the flat list then becomes a direct child of a single root named
				// rootNodeName, and an empty flat list gives a root with no children.
				dataStoreList = getDefaultDataStore(rootNodeName, allDataStoreList);
			}

		} catch (ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} catch (Exception e) {
			if (e instanceof PortalException) {
				throw (PortalException) e;
			}
			throw new PortalException(-1, e.getMessage());
		} finally {
			if (sReq != null) {
				pool.pushServerRequest(sReq);
			}
		}
		// Logged only on the success path, after the connection is already back in the pool.
		debugPrint("fetchDataStoreHierarchy: fetching finish");
		return dataStoreList;
	}

	/**
	 * Builds a one-level tree. The root is a FolderChildNode with node type 8 and the given name,
	 * and each datastore gets the root as its parent and is added as its child, so links in both
	 * directions agree. The DataStore objects passed in are changed in place rather than copied.
	 */
	private ESXServerInfo getDefaultDataStore(String rootNodeName, ArrayList<DataStore> allDataStoreList) {
		ESXServerInfo esxInfo = new ESXServerInfo();
		// FolderChildNode is an inner class of ESXServerInfo, so creating it needs the enclosing
		// esxInfo instance.
		ESXServerInfo.FolderChildNode rootNode = esxInfo.new FolderChildNode();
		rootNode.setNodeType(8);
		rootNode.setNodeName(rootNodeName);
		esxInfo.setRootNode(rootNode);
		for (DataStore dataStoreItem : allDataStoreList) {
			dataStoreItem.setParent(rootNode);
			rootNode.addChild(dataStoreItem);
		}
		return esxInfo;
	}

	/**
	 * Builds the restore configuration XML in memory, uploads it, runs the pre-restore validation
	 * command on the uploaded file name, then reads and parses the result file. The connection is
	 * borrowed only after the XML is complete, so an exception while reading restoreParam never
	 * involves the pool.
	 */
	public ArrayList doOriginalLocationPreRestoreValidation(String proxyServer, RestoreValidationParams restoreParam)
			throws PortalException {
		ArrayList list = new ArrayList();
		debugPrint("doOriginalLocationPreRestoreValidation: start");
		// Elements are appended in a fixed order: display name, host, the optional location
		// elements, overwrite and identity flags, restore type, UUID, transfer type, the vCloud
		// block, datastore requirements and finally one element per VMDK.
		String voxString = "";
		// "<?xml version=\"1.0\" encoding=\"UTF-8\"?>
		voxString += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		// ------------------------------------------------------

		// <VMRestoreConfiguration>
		voxString += "<VMRestoreConfiguration>";
		// ------------------------------------------------------

		// <VMRestoreConfigurationElement Keyword="VmDisplayName" Value="tempVM"
		// />
		voxString += "<VMRestoreConfigurationElement Keyword=\"VmDisplayName\" Value=\""
				+ Util.forXML(restoreParam.getVirtualMachine()) + "\"" + "/>";
		// ------------------------------------------------------

		// <VMRestoreConfigurationElement Keyword="VmHost" Value="..." />
		voxString += "<VMRestoreConfigurationElement Keyword=\"VmHost\" Value=\"" + Util.forXML(restoreParam.getEsxServer()) + "\"" + "/>";
		// Each location element is written only when its value is non-null and not "None" in any
		// letter case. A data centre of "none", for example, produces no Datacenter element. Names
		// pass through Util.forXML before being placed in the attribute.
		if (restoreParam.getDataCentre() != null && !restoreParam.getDataCentre().equalsIgnoreCase("None"))
			voxString += "<VMRestoreConfigurationElement Keyword=\"Datacenter\" Value=\"" + Util.forXML(restoreParam.getDataCentre()) 
			+ "\"" + "/>";

		// The same null-or-"None" rule applies to Folder, Datastore and ResourcePool. The boolean
		// flags that follow are always written, as Java's "true" or "false" text.
		if (restoreParam.getFolder() != null && !restoreParam.getFolder().equalsIgnoreCase("None"))
			voxString += "<VMRestoreConfigurationElement Keyword=\"Folder\" Value=\"" + Util.forXML(restoreParam.getFolder()) 
			+ "\"" + "/>";

		if (restoreParam.getDataStore() != null && !restoreParam.getDataStore().equalsIgnoreCase("None"))
			voxString += "<VMRestoreConfigurationElement Keyword=\"Datastore\" Value=\"" + Util.forXML(restoreParam.getDataStore()) 
			+ "\"" + "/>";

		if (restoreParam.getResourcePoolorvApp() != null && !restoreParam.getResourcePoolorvApp().equalsIgnoreCase("None"))
			voxString += "<VMRestoreConfigurationElement Keyword=\"ResourcePool\" Value=\"" + Util.forXML(restoreParam.getResourcePoolorvApp()) 
			+ "\"" + "/>";
		// ------------------------------------------------------

		// <VMRestoreConfigurationElement Keyword="VmOverwrite" Value="True" />
		voxString += "<VMRestoreConfigurationElement Keyword=\"VmOverwrite\" Value=\"" + restoreParam.isOverWriteVM() + "\"" + "/>";
		// ------------------------------------------------------

		// <VMRestoreConfigurationElement Keyword="VmIdentityRestore"
		// Value="False" />
		voxString += "<VMRestoreConfigurationElement Keyword=\"VmIdentityRestore\" Value=\"" + restoreParam.isPerformIdentityRestore() + "\"" + "/>";
		// ------------------------------------------------------

		// <VMRestoreConfigurationElement Keyword="VmRestoreType"
		// Value="vStorage" />
		voxString += "<VMRestoreConfigurationElement Keyword=\"VmRestoreType\" Value=\"vStorage\"/>";
		// ------------------------------------------------------

		voxString += "<VMRestoreConfigurationElement Keyword=\"VmUuid\" Value=\"" 
						+ restoreParam.getUuid() + "\"" 
						+ "/>";
		
		// VmUuid and TransferType are appended unconditionally in this method. Neither value
		// passes through Util.forXML.
		voxString += "<VMRestoreConfigurationElement Keyword=\"TransferType\" Value=\"" 
				+ restoreParam.getTransferTypeValue() + "\"" 
				+ "/>";
		
		//vcloud restores
		if (restoreParam.isVCloudRestore() ) {
			// Written only for vCloud restores, so vCDRestore's value is always "true" here. The
			// server, organization, org vDC, vApp and VM names follow the "None" rule. Exactly one
			// of vCDRestoreToExisting or vCDOverwrite is added, each with value true, and the
			// catalog element is checked only for null.
			voxString += "<VMRestoreConfigurationElement Keyword=\"vCDRestore\" Value=\"" + restoreParam.isVCloudRestore() + "\"" + "/>";
			if(restoreParam.getVCloudServer() != null && !restoreParam.getVCloudServer().equalsIgnoreCase("None"))
				voxString += "<VMRestoreConfigurationElement Keyword=\"vCDServer\" Value=\"" + Util.forXML(restoreParam.getVCloudServer()) + "\"" + "/>";
			if(restoreParam.getVCloudOrganization() != null && !restoreParam.getVCloudOrganization().equalsIgnoreCase("None"))
				voxString += "<VMRestoreConfigurationElement Keyword=\"vCDOrganization\" Value=\"" + Util.forXML(restoreParam.getVCloudOrganization()) + "\"" + "/>";
			if(restoreParam.getVCloudOrgvDC() != null && !restoreParam.getVCloudOrgvDC().equalsIgnoreCase("None"))
				voxString += "<VMRestoreConfigurationElement Keyword=\"vCDOrgvDC\" Value=\"" + Util.forXML(restoreParam.getVCloudOrgvDC()) + "\"" + "/>";
			if(restoreParam.getVCloudvApp() != null && !restoreParam.getVCloudvApp().equalsIgnoreCase("None"))
				voxString += "<VMRestoreConfigurationElement Keyword=\"vCDvApp\" Value=\"" + Util.forXML(restoreParam.getVCloudvApp()) + "\"" + "/>";
			if(restoreParam.getVCloudVM() != null && !restoreParam.getVCloudVM().equalsIgnoreCase("None"))
				voxString += "<VMRestoreConfigurationElement Keyword=\"vCDVmName\" Value=\"" + Util.forXML(restoreParam.getVCloudVM()) + "\"" + "/>";
			if(restoreParam.isRestoreToExistingvApp() == true)
				voxString += "<VMRestoreConfigurationElement Keyword=\"vCDRestoreToExisting\" Value=\"" + true+ "\"" + "/>";
			else
				voxString += "<VMRestoreConfigurationElement Keyword=\"vCDOverwrite\" Value=\"" + true + "\"" + "/>";
			if(restoreParam.getVCloudCatalog()!=null) {
				voxString += "<VMRestoreConfigurationElement Keyword=\"vCDCatalog\" Value=\"" + Util.forXML(restoreParam.getVCloudCatalog()) + "\"" + "/>";				
			}
		}
		//End vcloud restore options
		
		
		// datastore change size parameters
		if (restoreParam.getDsRequirement()!= null) {
			int arrSize = restoreParam.getDsRequirement().size();
			// Walks the datastore-requirement map in its key-set order. Each value is cast to
			// Double, and a value of another type throws ClassCastException, which this method
			// does not convert. The value is truncated by longValue: 1536.75 becomes
			// RequiredMbytes="1536".
			Set<String> keySet = restoreParam.getDsRequirement().keySet();
			Iterator<String> keySetIt = keySet.iterator();
			while (keySetIt.hasNext()) {
				String key = keySetIt.next();
				Double value = (Double) restoreParam.getDsRequirement().get(key);
				voxString += "<Datastore Name=\"" + Util.forXML(key) + "\"" 
						+" RequiredMbytes=" + "\"" + value.longValue() + "\"" 
						+ "/>";
			}
		}
		// Each row of the VMDK table produces one VMDK element carrying its name and size.
		ArrayList<VmdkTableRowData> vmdkns = restoreParam.getFileDataStoreArray();
		// vmdks
		for(VmdkTableRowData temp: vmdkns){
			// Utility.getSizeInBytes takes a Vector, so each row's restore info object is wrapped
			// alone to get the size of just that file.
			Vector vector = new Vector(1);
			vector.add(temp.getRestoreInfoObject());
			//divide by the constant to convert the size bytes to mb
			double sizeInMB = Utility.getSizeInBytes(vector)/(1024.0*1024.0) ;
			// The size is bytes divided by 1048576 and keeps its fraction. For example, 3221225472
			// bytes is written as SizeMbytes="3072.0", and 1572864 bytes as "1.5". The path has
			// one leading separator removed by getVMDKName.
			voxString += "<VMDK Name = \"" +  Util.forXML(getVMDKName(temp.getRestoreInfoObject().getFullPath())) + "\" "
			+"SizeMbytes=" + "\"" + sizeInMB + "\"" 
			+ "/>";
		}
		//------------------------------------------------------

		// </VMRestoreConfiguration>
		voxString += "</VMRestoreConfiguration>";
		// ------------------------------------------------------
		String voxFileArray[] = new String[1];
		// The whole document goes up as a single element of the String array that writeFileUTF8
		// expects.
		voxFileArray[0] = voxString;
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sReq = null;

		try {
			sReq = pool.popServerRequest();

			// A successful upload returns, at dataFromServer[0], the file name that the validation
			// command is given below.
			ServerRequestPacket requestPckt = sReq.writeFileUTF8(voxFileArray);

			ServerRequestPacket respPack = null;
			if (requestPckt.statusCode != 0) {
				debugPrint("doOriginalLocationPreRestoreValidation: PortalException");
				throw new PortalException(requestPckt.statusCode, requestPckt.errorMessage);
			}

			String fileName = requestPckt.dataFromServer[0];

			// The builder receives the source proxy, the destination proxy from the parameters,
			// the uploaded file name and the vCenter or ESX server.
			respPack = sReq.execCommand(BpVMReqCommandBuilder.buildBpVMReqPreRestoreValidationCommand(proxyServer,
					restoreParam.getDestinationPoxyServer(), fileName, restoreParam.getVcorEsxServer()), true);

			if (respPack.statusCode != 0)
				throw new PortalException(respPack.statusCode, respPack.errorMessage);

			respPack = sReq.readLargeFileUTF8(respPack.dataFromServer[0]);
			if (respPack.statusCode != 0)
				throw new PortalException(respPack.statusCode, respPack.errorMessage);

			list = BpVMReqCommandParser.parseValidationList(respPack.dataFromServer);
		} catch (ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} catch (UnsupportedEncodingException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (JDOMException e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			if (sReq != null) {
				pool.pushServerRequest(sReq);
			}
		}
		// Reached only when validation parsing succeeded. The list comes entirely from
		// parseValidationList.
		debugPrint("doOriginalLocationPreRestoreValidation: finish");
		return list;
	}

	// getVMDKName
	private String getVMDKName(String vmdkName) {
		//remove a leading / or \ if present
		if(vmdkName.charAt(0) == '\\' || vmdkName.charAt(0) == '/')
			vmdkName = vmdkName.substring(1);
		// Strips at most one leading separator: "/vm1/disk.vmdk" becomes "vm1/disk.vmdk",
		// "\\vm1\\disk.vmdk" drops only its first backslash, and "//a" becomes "/a". The charAt(0)
		// test needs a non-empty path.
		return vmdkName;
	}

	/**
	 * Lists the VMs of a vApp. The server, data centre and vApp names are escaped with ESCAPE_CHAR
	 * and isPC() before being XML-encoded into the command. A command status of 227 is not an
	 * error: the method returns null because the list is never assigned.
	 */
	public ArrayList<String> getvAppVMList(String proxyServer, String hyperVHost, String vmName, String dataCentre,
			String esxServer, String vAppName, boolean vAppOnly) throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sReq = null;
		ArrayList list = null;
		debugPrint("getvAppVMList: start");
		try {

			sReq = pool.popServerRequest();
			// Escaping comes first and Util.forXML is applied afterwards at the builder call, so
			// the XML encoding works on the already escaped text. A null vApp name is replaced by
			// an empty string rather than escaped.
			esxServer = Util.getShellSafeStringWithoutQuotes(esxServer, ESCAPE_CHAR, isPC());
			dataCentre = Util.getShellSafeStringWithoutQuotes(dataCentre, ESCAPE_CHAR, isPC());
			String vAppStr = "";
			if (vAppName != null)
				vAppStr = Util.getShellSafeStringWithoutQuotes(vAppName, ESCAPE_CHAR, isPC());
			// Runs through execBypassSanityCheckCommand, which takes no boolean flag, instead of
			// execCommand(..., true). The other vApp, VM, folder, search and browse queries use
			// the same call.
			ServerRequestPacket respPacket = sReq.execBypassSanityCheckCommand(BpVMReqCommandBuilder.buildBpVMReqvAppExistsCommand(
					proxyServer, hyperVHost, vmName,
					Util.forXML(dataCentre), Util.forXML(esxServer), Util.forXML(vAppStr), vAppOnly));
			if (respPacket.statusCode == 0) {
				respPacket = sReq.readLargeFileUTF8(respPacket.dataFromServer[0]);
				if (respPacket.statusCode == 0) {
					int errorCode = BpVMReqCommandParser.parseErrorCode(respPacket.dataFromServer);
					if (errorCode != -1) {
						throw new PortalException(errorCode, LocalizedConstants.ERR_Retrieving_VM_List
								+ Troubleshooter.getShortDescription(errorCode)
								+ "(" + errorCode + ")");
					}

					list = BpVMReqCommandParser.getvAppVMList(respPacket.dataFromServer);
					debugPrint("getvAppVMList: finish");
				} else
					throw new PortalException(respPacket.statusCode, respPacket.errorMessage);

			} else {

				// Status 227 falls through both tests and leaves list null. Status 160 throws the
				// localized invalid-input text. Any other code is the single argument formatted
				// into the VM-list failure message, so status 1 passes "1".
				if (respPacket.statusCode != 227) {
					if (respPacket.statusCode == 160) {
						throw new PortalException(respPacket.statusCode, LocalizedConstants.ERRORMSG_INVALID_INPUT);

					} else {
						debugPrint("getvAppVMList: PortalException");
						throw new PortalException(respPacket.statusCode, Util.format(
								LocalizedConstants.ERRORMSG_VMLIST_FAILED, new String[] { "" + respPacket.statusCode }));
					}

				}
			}
		} catch (ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} catch (UnsupportedEncodingException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (JDOMException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (PortalException e) {
			throw e;
		}catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		}finally {
			if (sReq != null) {
				pool.pushServerRequest(sReq);
			}
		}
		return list;
	}

	/**
	 * Fetches vCloud server details, with the Hyper-V flag passed to the builder as a string. The
	 * status handling matches getvAppVMList: 227 returns null, 160 is invalid input, and any other
	 * non-zero code is formatted into the unexpected-info message.
	 */
	public VCloudServerInfo fetchVCloudServerInfo(String proxyServer, String isHyperVRun, String hyperVHost)
			throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sReq = null;
		VCloudServerInfo ServerInfo = null;
		debugPrint("fetchVCloudServerInfo: fetching start");
		try {

			sReq = pool.popServerRequest();
			ServerRequestPacket respPacket = sReq.execCommand(
					BpVMReqCommandBuilder.buildBpVMReqvCloudServerCommand(proxyServer, isHyperVRun, hyperVHost), true);
			if (respPacket.statusCode == 0) {
				respPacket = sReq.readLargeFileUTF8(respPacket.dataFromServer[0]);
				if (respPacket.statusCode == 0) {
					int errorCode = BpVMReqCommandParser.parseErrorCode(respPacket.dataFromServer);
					if (errorCode != -1) {
						throw new PortalException(errorCode, LocalizedConstants.ERR_Retrieving_VCloudServer_Info
								+ Troubleshooter.getShortDescription(errorCode)
								+ "(" + errorCode + ")");
					}

					ServerInfo = BpVMReqCommandParser.getvCloudServerInfo(respPacket.dataFromServer);
					debugPrint("fetchVCloudServerInfo: fetching finish");
				} else
					throw new PortalException(respPacket.statusCode, respPacket.errorMessage);

			} else {

				if (respPacket.statusCode != 227) {
					if (respPacket.statusCode == 160) {
						throw new PortalException(respPacket.statusCode, LocalizedConstants.ERRORMSG_INVALID_INPUT);

					} else {
						debugPrint("fetchVCloudServerInfo: PortalException");
						throw new PortalException(respPacket.statusCode, Util.format(
								LocalizedConstants.ERR_VCloudServer_Info_Unexpected, new String[] { "" + respPacket.statusCode }));
					}

				}
			}
		} catch (ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} catch (UnsupportedEncodingException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (JDOMException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (PortalException e) {
			throw e;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			if (sReq != null) {
				pool.pushServerRequest(sReq);
			}
		}
		return ServerInfo;
	}

	/**
	 * Same flow and the same localized error texts as fetchVCloudServerInfo, but it runs the
	 * vCloud vCenter command and builds an ESXServerInfo tree through parseVCloudHostViewInfo. It
	 * likewise returns null on status 227.
	 */
	public ESXServerInfo fetchVCloudVCenterServerInfo(String proxyServer, String isHyperVRun, String hyperVHost)
			throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sReq = null;
		ESXServerInfo ServerInfo = null;
		debugPrint("fetchVCloudVCenterServerInfo: fetching start");
		try {

			sReq = pool.popServerRequest();
			ServerRequestPacket respPacket = sReq.execCommand(
					BpVMReqCommandBuilder.buildBpVMReqvCloudVCenterServerCommand(proxyServer, isHyperVRun, hyperVHost), true);
			if (respPacket.statusCode == 0) {
				respPacket = sReq.readLargeFileUTF8(respPacket.dataFromServer[0]);
				if (respPacket.statusCode == 0) {
					int errorCode = BpVMReqCommandParser.parseErrorCode(respPacket.dataFromServer);
					if (errorCode != -1) {
						throw new PortalException(errorCode, LocalizedConstants.ERR_Retrieving_VCloudServer_Info
								+ Troubleshooter.getShortDescription(errorCode)
								+ "(" + errorCode + ")");
					}

					ServerInfo = BpVMReqCommandParser.parseVCloudHostViewInfo(respPacket.dataFromServer);
					debugPrint("fetchVCloudVCenterServerInfo: fetching finish");
				} else
					throw new PortalException(respPacket.statusCode, respPacket.errorMessage);

			} else {

				if (respPacket.statusCode != 227) {
					if (respPacket.statusCode == 160) {
						throw new PortalException(respPacket.statusCode, LocalizedConstants.ERRORMSG_INVALID_INPUT);

					} else {
						debugPrint("fetchVCloudVCenterServerInfo: PortalException");
						throw new PortalException(respPacket.statusCode, Util.format(
								LocalizedConstants.ERR_VCloudServer_Info_Unexpected, new String[] { "" + respPacket.statusCode }));
					}

				}
			}
		} catch (ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} catch (UnsupportedEncodingException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (JDOMException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (PortalException e) {
			throw e;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			if (sReq != null) {
				pool.pushServerRequest(sReq);
			}
		}
		return ServerInfo;
	}

	/**
	 * Passes every argument to the builder as given, with no escaping. Unlike getvAppVMList, any
	 * non-zero command status throws, including 227, and 160 again maps to the invalid-input
	 * message.
	 */
	public ArrayList getVMList(String proxyServer, String hyperVHost, String vmName, String dataCentre,
			String esxServer, boolean isBrowse, boolean vAppOnly) throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sReq = null;
		ArrayList list = null;
		debugPrint("getVMList: fetching start");
		try {

			sReq = pool.popServerRequest();

			ServerRequestPacket respPacket = sReq.execBypassSanityCheckCommand(BpVMReqCommandBuilder.buildBpVMReqVMExistsCommand(
					proxyServer, hyperVHost, vmName, dataCentre, esxServer, isBrowse, vAppOnly));
			if (respPacket.statusCode != 0) {

				if (respPacket.statusCode == 160)
					throw new PortalException(respPacket.statusCode, LocalizedConstants.ERRORMSG_INVALID_INPUT);
				else
					throw new PortalException(respPacket.statusCode, Util.format(
							LocalizedConstants.ERRORMSG_VMLIST_FAILED, new String[] { "" + respPacket.statusCode }));
			} else {
				respPacket = sReq.readLargeFileUTF8(respPacket.dataFromServer[0]);
				if (respPacket.statusCode != 0) {
					throw new PortalException(respPacket.statusCode, respPacket.errorMessage);
				}
				int errorCode = BpVMReqCommandParser.parseErrorCode(respPacket.dataFromServer);
				if (errorCode != -1) {
					throw new PortalException(errorCode, LocalizedConstants.ERR_Retrieving_VM_List
							+ Troubleshooter.getShortDescription(errorCode)
							+ "(" + errorCode + ")");
				}

				list = BpVMReqCommandParser.getVMList(respPacket.dataFromServer);
				debugPrint("getVMList: fetching finish");
			}
		} catch (ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} catch (UnsupportedEncodingException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (JDOMException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (PortalException e) {
			throw e;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			if (sReq != null) {
				pool.pushServerRequest(sReq);
			}
		}
		return list;
	}

	/**
	 * Browses directories on a proxy using the proxy, machine name and VM list as the command's
	 * arguments. A failed command is reported through the formatted proxy-directory failure
	 * message carrying the status code, not the server's error text.
	 */
	public ProxyDirectory fetchHyperVTargetDirectory(String proxyServer, String machineName, String targetHost,
			String VMList) throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sReq = null;
		ProxyDirectory directory = null;
		ServerRequestPacket retPacket = null;
		debugPrint("fetchHyperVTargetDirectory: fetching start");
		try {
			sReq = pool.popServerRequest();
			// execute the command
			retPacket = sReq.execCommand(BpVMReqCommandBuilder.buildBpVMReqBrowseProxyCommand(proxyServer, machineName,
					VMList), true);
			if (retPacket.statusCode != 0) {
				debugPrint("fetchHyperVTargetDirectory: PortalException");
				throw new PortalException(retPacket.statusCode, Util.format(
						LocalizedConstants.ERRORMSG_PROXY_DIRECTORY_FAILED, new String[] { "" + retPacket.statusCode }));
			}
			ServerRequestPacket respPacket = sReq.readLargeFileUTF8(retPacket.dataFromServer[0]);
			if (respPacket.statusCode != 0) {
				throw new PortalException(respPacket.statusCode, respPacket.errorMessage);
			}

			int errorCode = BpVMReqCommandParser.parseErrorCode(respPacket.dataFromServer);
			if (errorCode != -1) {
				throw new PortalException(errorCode, LocalizedConstants.ERR_Retrieving_Proxy_FileSystem_List
						+ Troubleshooter.getShortDescription(errorCode)
						+ "(" + errorCode + ")");
			}

			directory = BpVMReqCommandParser.getProxyFileSystemList(respPacket.dataFromServer);
			debugPrint("fetchHyperVTargetDirectory: fetching finish");

		} catch (ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} catch (UnsupportedEncodingException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (JDOMException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (PortalException e) {
			throw e;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			if (sReq != null) {
				pool.pushServerRequest(sReq);
			}
		}
		return directory;
	}

	/**
	 * Builds the same kind of configuration as the original-location variant, with several
	 * differences. The Datastore element depends on the largest-available-space option,
	 * ResourcePool is always written, and UUID and transfer type need both values present.
	 * Selected networks are added, and the requirement elements change form with the same option.
	 * Upload, validation and parsing then follow the identical sequence.
	 */
	public ArrayList doDifferentLocationPreRestoreValidation(String proxyServer, RestoreValidationParams restoreParams)
			throws PortalException {
		debugPrint("doDifferentLocationPreRestoreValidation: validation start");
		ArrayList validationList = null;
		String voxString = "";
		// "<?xml version=\"1.0\" encoding=\"UTF-8\"?>
		voxString += "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		// ------------------------------------------------------

		// <VMRestoreConfiguration>
		voxString += "<VMRestoreConfiguration>";
		// ------------------------------------------------------

		// <VMRestoreConfigurationElement Keyword="VmDisplayName" Value="tempVM"
		// />
		voxString += "<VMRestoreConfigurationElement Keyword=\"VmDisplayName\" Value=\"" 
						+ Util.forXML(restoreParams.getVirtualMachine()) + "\"" + "/>";
		// ------------------------------------------------------

		// <VMRestoreConfigurationElement Keyword="VmHost" Value="..." />
		voxString += "<VMRestoreConfigurationElement Keyword=\"VmHost\" Value=\"" + Util.forXML(restoreParams.getEsxServer())
				+ "\"" + "/>";

		// Datacenter and Folder keep the null-or-"None" rule. The Datastore element after them is
		// skipped when the largest-available-space option is set or no datastore is given.
		if (restoreParams.getDataCentre() != null && !restoreParams.getDataCentre().equalsIgnoreCase("None"))
			voxString += "<VMRestoreConfigurationElement Keyword=\"Datacenter\" Value=\"" + Util.forXML(restoreParams.getDataCentre()) 
			+ "\"" + "/>";

		if (restoreParams.getFolder() != null && !restoreParams.getFolder().equalsIgnoreCase("None"))
			voxString += "<VMRestoreConfigurationElement Keyword=\"Folder\" Value=\"" + Util.forXML(restoreParams.getFolder()) 
			+ "\"" + "/>";

		// check if largest available space radio button is selected
		if (!restoreParams.isLargestAvailableSpaceDataStore() && restoreParams.getDataStore() != null)
			voxString += "<VMRestoreConfigurationElement Keyword=\"Datastore\" Value=\"" + Util.forXML(restoreParams.getDataStore()) 
			+ "\"" + "/>";
		
		// Written even when the value is null or "None", unlike in the original-location variant,
		// with the value still passed through Util.forXML.
		voxString += "<VMRestoreConfigurationElement Keyword=\"ResourcePool\" Value=\"" + Util.forXML(restoreParams.getResourcePoolorvApp()) 
		+ "\"" + "/>";
		// ------------------------------------------------------

		// <VMRestoreConfigurationElement Keyword="VmOverwrite" Value="True" />
		voxString += "<VMRestoreConfigurationElement Keyword=\"VmOverwrite\" Value=\"" + restoreParams.isOverWriteVM() + "\"" + "/>";
		// ------------------------------------------------------

		// <VMRestoreConfigurationElement Keyword="VmIdentityRestore"
		// Value="False" />
		voxString += "<VMRestoreConfigurationElement Keyword=\"VmIdentityRestore\" Value=\"" + restoreParams.isPerformIdentityRestore()
				+ "\"" + "/>";
		// ------------------------------------------------------

		// <VMRestoreConfigurationElement Keyword="VmRestoreType"
		// Value="vStorage" />
		voxString += "<VMRestoreConfigurationElement Keyword=\"VmRestoreType\" Value=\"vStorage\"/>";
		// ------------------------------------------------------

		if(restoreParams.getUuid() != null && restoreParams.getTransferTypeValue() != null) {
			// VmUuid and TransferType are written together, and only when both values are
			// non-null.
			voxString += "<VMRestoreConfigurationElement Keyword=\"VmUuid\" Value=\"" 
						+ restoreParams.getUuid() + "\"" 
						+ "/>";
			
			voxString += "<VMRestoreConfigurationElement Keyword=\"TransferType\" Value=\"" 
					+ restoreParams.getTransferTypeValue() + "\"" 
					+ "/>";
		}
		
		//vcloud restores
		if (restoreParams.isVCloudRestore() ) {
			// Same vCloud block as the original-location method: vCDRestore is true, exactly one
			// of RestoreToExisting or Overwrite is written, and the catalog is checked only for
			// null.
			voxString += "<VMRestoreConfigurationElement Keyword=\"vCDRestore\" Value=\"" + restoreParams.isVCloudRestore() + "\"" + "/>";
			if(restoreParams.getVCloudServer() != null && !restoreParams.getVCloudServer().equalsIgnoreCase("None"))
				voxString += "<VMRestoreConfigurationElement Keyword=\"vCDServer\" Value=\"" + Util.forXML(restoreParams.getVCloudServer()) + "\"" + "/>";
			if(restoreParams.getVCloudOrganization() != null && !restoreParams.getVCloudOrganization().equalsIgnoreCase("None"))
				voxString += "<VMRestoreConfigurationElement Keyword=\"vCDOrganization\" Value=\"" + Util.forXML(restoreParams.getVCloudOrganization()) + "\"" + "/>";
			if(restoreParams.getVCloudOrgvDC() != null && !restoreParams.getVCloudOrgvDC().equalsIgnoreCase("None"))
				voxString += "<VMRestoreConfigurationElement Keyword=\"vCDOrgvDC\" Value=\"" + Util.forXML(restoreParams.getVCloudOrgvDC()) + "\"" + "/>";
			if(restoreParams.getVCloudvApp() != null && !restoreParams.getVCloudvApp().equalsIgnoreCase("None"))
				voxString += "<VMRestoreConfigurationElement Keyword=\"vCDvApp\" Value=\"" + Util.forXML(restoreParams.getVCloudvApp()) + "\"" + "/>";
			if(restoreParams.getVCloudVM() != null && !restoreParams.getVCloudVM().equalsIgnoreCase("None"))
				voxString += "<VMRestoreConfigurationElement Keyword=\"vCDVmName\" Value=\"" + Util.forXML(restoreParams.getVCloudVM()) + "\"" + "/>";
			if(restoreParams.isRestoreToExistingvApp() == true)
				voxString += "<VMRestoreConfigurationElement Keyword=\"vCDRestoreToExisting\" Value=\"" + true+ "\"" + "/>";
			else
				voxString += "<VMRestoreConfigurationElement Keyword=\"vCDOverwrite\" Value=\"" + true + "\"" + "/>";
			if(restoreParams.getVCloudCatalog()!=null) {
				voxString += "<VMRestoreConfigurationElement Keyword=\"vCDCatalog\" Value=\"" + Util.forXML(restoreParams.getVCloudCatalog()) + "\"" + "/>";				
			}
		}
		//End vcloud restore options
		
		if (restoreParams.getSelectedNetworkList() != null) {
			// One Network element per selected entry, in list order, using each entry's toString
			// passed through Util.forXML. A null list adds none.
			int arrSize = restoreParams.getSelectedNetworkList().size();
			for (int i = 0; i < arrSize; i++) {
				voxString += "<VMRestoreConfigurationElement Keyword=\"Network\" Value=\"" 
								+ Util.forXML(restoreParams.getSelectedNetworkList().get(i).toString()) + "\"" 
								+ "/>";
			}
		}
		// The element form follows the largest-space option. With it set, key "ds1" and value
		// 2048.6 give a VMRestoreConfigurationElement whose Keyword is "ds1" and RequiredMbytes is
		// "2048". Without it they give a Datastore element named "ds1". Values are truncated by
		// longValue as before.
		if (restoreParams.getDsRequirement()!= null) {
			
			Set<String> keySet = restoreParams.getDsRequirement().keySet();
			Iterator<String> keySetIt = keySet.iterator();
			while (keySetIt.hasNext()) {
				String key = keySetIt.next();
				Double value = (Double) restoreParams.getDsRequirement().get(key);
				if(restoreParams.isLargestAvailableSpaceDataStore())
				voxString += "<VMRestoreConfigurationElement Keyword=\"" +  Util.forXML(key) + "\"" 
						+" RequiredMbytes=" + "\"" + value.longValue() + "\"" 
						+ "/>";
				else
				voxString += "<Datastore Name=\"" +  Util.forXML(key) + "\"" 
					+" RequiredMbytes=" + "\"" + value.longValue() + "\"" 
					+ "/>";
			}
		}
		// A null VMDK array adds no VMDK elements here. Otherwise the size and name rules match
		// the original-location method.
		if(restoreParams.getFileDataStoreArray() != null) {
			ArrayList<VmdkTableRowData> vmdkns = restoreParams.getFileDataStoreArray();
			// vmdks
			for (VmdkTableRowData temp : vmdkns) {
				Vector vector = new Vector(1);
				vector.add(temp.getRestoreInfoObject());
				// divide by the constant to convert the size bytes to mb
				double sizeInMB = Utility.getSizeInBytes(vector) / (1024.0 * 1024.0);
				voxString += "<VMDK Name = \""
						+ Util.forXML(getVMDKName(temp.getRestoreInfoObject().getFullPath()))
						+ "\" " + "SizeMbytes=" + "\"" + sizeInMB + "\"" + "/>";
			}
		}

		// ------------------------------------------------------

		// </VMRestoreConfiguration>
		voxString += "</VMRestoreConfiguration>";
		// ------------------------------------------------------
		String voxFileArray[] = new String[] { voxString };
		// The connection is borrowed only after the XML is finished, so errors while building the
		// string never touch the pool.
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sReq = null;
		try {

			sReq = pool.popServerRequest();

			// Upload, then validate against the returned file name, then read the result file.
			// Each step needs status 0 before the next may use its data.
			ServerRequestPacket requestPckt = sReq.writeFileUTF8(voxFileArray);
			ServerRequestPacket respPack = null;
			if (requestPckt.statusCode != 0) {
				debugPrint("doDifferentLocationPreRestoreValidation: PortalException");
				throw new PortalException(requestPckt.statusCode, requestPckt.errorMessage);
			}
			String fileName = requestPckt.dataFromServer[0];

			respPack = sReq.execCommand(BpVMReqCommandBuilder
			.buildBpVMReqPreRestoreValidationCommand(proxyServer, restoreParams.getDestinationPoxyServer(), fileName,
					restoreParams.getVcorEsxServer()), true);
			if (respPack.statusCode != 0)
				throw new PortalException(respPack.statusCode, respPack.errorMessage);
			respPack = sReq.readLargeFileUTF8(respPack.dataFromServer[0]);
			if (respPack.statusCode != 0)
				throw new PortalException(respPack.statusCode, respPack.errorMessage);
			// The same exceptions are converted as in the original-location method, and the
			// validation list is null only if the parser returns null.
			validationList = BpVMReqCommandParser.parseValidationList(respPack.dataFromServer);

		} catch (ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} catch (UnsupportedEncodingException e) {
			throw new PortalException(-1, e.getMessage());
		} catch (JDOMException e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			if (sReq != null) {
				pool.pushServerRequest(sReq);
			}
		}
		debugPrint("doDifferentLocationPreRestoreValidation: validation finish");
		return validationList;
	}

	/**
	 * Lists resource pools. Here command and read failures get the localized resource-pool prefix,
	 * the Troubleshooter text and the status code, rather than the server's own error message.
	 */
	public ArrayList getResourcePoolList(String proxyServer, String hyperVHost, String vmName, String esxServer)
			throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sReq = null;
		ArrayList resourcePoolList = new ArrayList();
		debugPrint("getResourcePoolList: fetching start");
		try {
			sReq = pool.popServerRequest();
			ServerRequestPacket respPacket = sReq.execCommand(BpVMReqCommandBuilder.buildBpVMReqResourcePoolListCommand(
					proxyServer, hyperVHost, vmName, esxServer), true);
			if (respPacket.statusCode != 0) {
				debugPrint("getResourcePoolList: PortalException");
				throw new PortalException(respPacket.statusCode,
						LocalizedConstants.ERR_Retrieving_Resource_Pools
								+ Troubleshooter.getShortDescription(respPacket.statusCode)
								+ "(" + respPacket.statusCode + ")");

			}

			respPacket = sReq.readLargeFileUTF8(respPacket.dataFromServer[0]);
			if (respPacket.statusCode != 0) {
				throw new PortalException(respPacket.statusCode,
						LocalizedConstants.ERR_Retrieving_Resource_Pools
								+ Troubleshooter.getShortDescription(respPacket.statusCode)
								+ "(" + respPacket.statusCode + ")");
			}
			int errorCode = BpVMReqCommandParser.parseErrorCode(respPacket.dataFromServer);
			if (errorCode != -1) {
				throw new PortalException(errorCode, LocalizedConstants.ERR_Retrieving_Resource_Pools
						+ Troubleshooter.getShortDescription(errorCode)
						+ "(" + errorCode + ")");
			}

			resourcePoolList = BpVMReqCommandParser.getResourcePoolList(respPacket.dataFromServer);
			debugPrint("getResourcePoolList: fetching finish");

		} catch (ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} catch (PortalException e) {
			throw e;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			if (sReq != null) {
				pool.pushServerRequest(sReq);
			}
		}
		return resourcePoolList;
	}

	/**
	 * Fetches the folder tree as an ESXServerInfo through execBypassSanityCheckCommand and
	 * parseFolderHierarchy, with the usual status and embedded-error checks.
	 */
	public ESXServerInfo fetchFolderHierarchy(String proxyServer, String hyperVHost, String vmName, String esxServer)
			throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sReq = null;
		ESXServerInfo folderList = null;
		ServerRequestPacket retPacket = null;
		debugPrint("fetchFolderHierarchy: fetching start");
		try {
			sReq = pool.popServerRequest();
			retPacket = sReq.execBypassSanityCheckCommand(BpVMReqCommandBuilder
			.buildBpVMReqFolderListCommand(proxyServer, hyperVHost, vmName, esxServer));
			if (retPacket.statusCode != 0) {
				debugPrint("fetchFolderHierarchy: PortalException");
				throw new PortalException(retPacket.statusCode, retPacket.errorMessage);
			}
			ServerRequestPacket respPacket = sReq.readLargeFileUTF8(retPacket.dataFromServer[0]);
			if (respPacket.statusCode != 0) {
				throw new PortalException(respPacket.statusCode, respPacket.errorMessage);
			}
			int errorCode = BpVMReqCommandParser.parseErrorCode(respPacket.dataFromServer);
			if (errorCode != -1) {
				throw new PortalException(errorCode, LocalizedConstants.ERR_Retrieving_Folder_Hierarchy
						+ Troubleshooter.getShortDescription(errorCode)
						+ "(" + errorCode + ")");
			}
			folderList = BpVMReqCommandParser.parseFolderHierarchy(respPacket.dataFromServer);
			debugPrint("fetchFolderHierarchy: fetching finish");
		} catch (ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} catch (PortalException e) {
			throw e;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			if (sReq != null) {
				pool.pushServerRequest(sReq);
			}
		}

		return folderList;
	}

	/**
	 * Runs a VM search. The search string is escaped with ESCAPE_CHAR and isPC() before the
	 * command is built, and the results are returned as VMSearchResultInfo entries.
	 */
	public List<VMSearchResultInfo> fetchVirtualMachineList(String proxyServer, String restoreToTransferServerSearch)
			throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sReq = null;
		List<VMSearchResultInfo> VMList = null;
		ServerRequestPacket retPacket = null;
		debugPrint("fetchVirtualMachineList: fetching start");
		try {

			sReq = pool.popServerRequest();
			restoreToTransferServerSearch = Util.getShellSafeStringWithoutQuotes(restoreToTransferServerSearch, ESCAPE_CHAR, isPC());
			retPacket = sReq.execBypassSanityCheckCommand(BpVMReqCommandBuilder
			.buildBpVMReqSearchResultListCommand(proxyServer, restoreToTransferServerSearch));
			if (retPacket.statusCode != 0) {
				debugPrint("fetchVirtualMachineList: PortalException");
				throw new PortalException(retPacket.statusCode, retPacket.errorMessage);
			}
			ServerRequestPacket respPacket = sReq.readLargeFileUTF8(retPacket.dataFromServer[0]);
			if (respPacket.statusCode != 0) {
				throw new PortalException(respPacket.statusCode, respPacket.errorMessage);
			}
			int errorCode = BpVMReqCommandParser.parseErrorCode(respPacket.dataFromServer);
			if (errorCode != -1) {
				throw new PortalException(errorCode, LocalizedConstants.ERR_Retrieving_Search_Result_List
						+ Troubleshooter.getShortDescription(errorCode) 
						+ "(" + errorCode + ")");
			}
			VMList = BpVMReqCommandParser.parseVMSearchResult(respPacket.dataFromServer);
			// The parser can report a failure through the first result's status message, which is
			// then thrown. errorCode is always -1 at this point, because any other value already
			// threw above. An empty result list is returned as it is.
			if (VMList.size() > 0 && VMList.get(0).getStatusMessage() != null) {
				throw new PortalException(errorCode, VMList.get(0).getStatusMessage());
			}
			debugPrint("fetchVirtualMachineList: fetching finish");

		} catch (ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} catch (PortalException e) {
			throw e;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			if (sReq != null) {
				pool.pushServerRequest(sReq);
			}
		}

		return VMList;
	}

	/**
	 * Returns search fields keyed by integer. The parser signals a failure as a map with a single
	 * entry under key -1, whose list holds the message first. The embedded-error prefix here is
	 * the localized folder-hierarchy text.
	 */
	public Map<Integer, List<String>> fetchFilterList(String proxyServer) throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sReq = null;
		Map map = null;
		ServerRequestPacket retPacket = null;
		debugPrint("fetchFilterList: fetching start");
		try {

			sReq = pool.popServerRequest();

			retPacket = sReq.execBypassSanityCheckCommand(BpVMReqCommandBuilder.buildBpVMReqFilterListCommand(proxyServer));
			if (retPacket.statusCode != 0) {
				debugPrint("fetchFilterList: PortalException");
				throw new PortalException(retPacket.statusCode, retPacket.errorMessage);
			}

			ServerRequestPacket respPacket = sReq.readLargeFileUTF8(retPacket.dataFromServer[0]);
			if (respPacket.statusCode != 0) {
				throw new PortalException(respPacket.statusCode, respPacket.errorMessage);
			}

			int errorCode = BpVMReqCommandParser.parseErrorCode(respPacket.dataFromServer);
			if (errorCode != -1) {
				throw new PortalException(errorCode, LocalizedConstants.ERR_Retrieving_Folder_Hierarchy
						+ Troubleshooter.getShortDescription(errorCode) 
						+ "(" + errorCode + ")");
			}

			map = BpVMReqCommandParser.parseSearchFields(respPacket.dataFromServer);

			// For example, a map of {-1: ["text"]} throws PortalException(-1, "text"). A map
			// holding -1 alongside other keys is returned unchanged, and the (String) cast expects
			// a string as that list's first element.
			if (map.size() == 1 && map.get(-1) != null)
				throw new PortalException(errorCode, (String) ((List) map.get(-1)).get(0));

			debugPrint("fetchFilterList: fetching finish");

		} catch (ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} catch (PortalException e) {
			throw e;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			if (sReq != null) {
				pool.pushServerRequest(sReq);
			}
		}

		return map;
	}

	/**
	 * Passes filterName to the builder without escaping. It uses the same -1 single-entry error
	 * convention as fetchFilterList, applied to parseSearchOperations. Its debug messages carry
	 * the fetchFolderHierarchy label, so log searches must use that text.
	 */
	public Map<Integer, List<String>> fetchOperationList(String proxyServer, String filterName)
			throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sReq = null;
		Map map = null;
		ServerRequestPacket retPacket = null;
		debugPrint("fetchOperationList: fetching start");
		try {

			sReq = pool.popServerRequest();

			retPacket = sReq.execBypassSanityCheckCommand(BpVMReqCommandBuilder.buildBpVMReqOperationListCommand(proxyServer, filterName));
			if (retPacket.statusCode != 0) {
				debugPrint("fetchFolderHierarchy: PortalException");
				throw new PortalException(retPacket.statusCode, retPacket.errorMessage);
			}

			ServerRequestPacket respPacket = sReq.readLargeFileUTF8(retPacket.dataFromServer[0]);
			if (respPacket.statusCode != 0) {
				throw new PortalException(respPacket.statusCode, respPacket.errorMessage);
			}

			int errorCode = BpVMReqCommandParser.parseErrorCode(
					respPacket.dataFromServer);
			if (errorCode != -1) {
				throw new PortalException(errorCode, LocalizedConstants.ERR_Retrieving_Folder_Hierarchy
						+ Troubleshooter.getShortDescription(errorCode) 
						+ "(" + errorCode + ")");
			}

			map = BpVMReqCommandParser.parseSearchOperations(respPacket.dataFromServer);

			if (map.size() == 1 && map.get(-1) != null)
				throw new PortalException(errorCode, (String) ((List) map.get(-1)).get(0));

			debugPrint("fetchFolderHierarchy: fetching finish");

		} catch (ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} catch (PortalException e) {
			throw e;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			if (sReq != null) {
				pool.pushServerRequest(sReq);
			}
		}

		return map;
	}

	/**
	 * Builds a browse tree for one VM. vmName goes both to the command and to
	 * parseBrowseVMHirarchy. Its debug messages carry the fetchVirtualMachineList label.
	 */
	public ESXServerInfo fetchVMBrowseHirarchy(String proxyServer, String vmName)
			throws PortalException {
		ServerRequestPool pool = ServerRequestPool.getInstance();
		ServerRequest sReq = null;
		ESXServerInfo VMList = null;
		ServerRequestPacket retPacket = null;
		debugPrint("fetchVirtualMachineList: fetching start");
		try {

			sReq = pool.popServerRequest();
			retPacket = sReq.execBypassSanityCheckCommand(BpVMReqCommandBuilder
			.buildBpVMReqBrowseListCommand(proxyServer, vmName));
			if (retPacket.statusCode != 0) {
				debugPrint("fetchVirtualMachineList: PortalException");
				throw new PortalException(retPacket.statusCode, retPacket.errorMessage);
			}
			ServerRequestPacket respPacket = sReq.readLargeFileUTF8(retPacket.dataFromServer[0]);
			if (respPacket.statusCode != 0) {
				throw new PortalException(respPacket.statusCode, respPacket.errorMessage);
			}
			int errorCode = BpVMReqCommandParser.parseErrorCode(respPacket.dataFromServer);
			if (errorCode != -1) {
				throw new PortalException(errorCode, LocalizedConstants.ERR_Retrieving_Search_Result_List
						+ Troubleshooter.getShortDescription(errorCode) 
						+ "(" + errorCode + ")");
			}
			VMList = BpVMReqCommandParser.parseBrowseVMHirarchy(respPacket.dataFromServer, vmName);
			// A parse-level error message stored in the returned tree is thrown with errorCode,
			// which is -1 here since other codes threw earlier.
			if (VMList.getErrorMesage() != null)
				throw new PortalException(errorCode, VMList.getErrorMesage());
			debugPrint("fetchVirtualMachineList: fetching finish");

		} catch (ServerException e) {
			throw new PortalException(e.getErrorCode(), e.getErrorMsg());
		} catch (PortalException e) {
			throw e;
		} catch (Exception e) {
			throw new PortalException(-1, e.getMessage());
		} finally {
			if (sReq != null) {
				pool.pushServerRequest(sReq);
			}
		}

		return VMList;
	}

}
