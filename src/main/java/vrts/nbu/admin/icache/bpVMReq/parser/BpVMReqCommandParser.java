/*
 * Converts XML responses, supplied as an array of text lines, into lists and trees of the bpVMReq
 * DTOs for virtual machine selection, browsing and restore. Each public parser joins the lines
 * into one string, encodes it as UTF-8, hands the bytes to XmlParser and walks the resulting JDOM
 * elements. Flat results such as proxies, servers, networks, datastores, VMs and validations come
 * from one pass over the root's children. Hierarchies such as resource pools, folders, vCenter and
 * vCloud views and datastore trees are built by private recursive helpers, each given the parent
 * node to attach new children to. Outputs carrying a StatusMsg are checked first, and a non-zero
 * NBUStatus returns only the error text; apart from the constants, the parsers share only the
 * static node-type array used for vSphere browsing.
 */
package vrts.nbu.admin.icache.bpVMReq.parser;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.XmlParser;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.bpVMReq.BpVMReqConstants;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.Message;
import vrts.nbu.admin.icache.bpVMReq.dto.ProxyDirectory;
import vrts.nbu.admin.icache.bpVMReq.dto.ResourcePool;
import vrts.nbu.admin.icache.bpVMReq.dto.StoragePodChildNode;
import vrts.nbu.admin.icache.bpVMReq.dto.VCESxServer;
import vrts.nbu.admin.icache.bpVMReq.dto.VCloudServerInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.VMSearchResultInfo;
import vrts.nbu.admin.icache.bpVMReq.dto.Validation;
import vrts.nbu.admin.icache.bpVMReq.dto.VirtualMachine;

public class BpVMReqCommandParser implements LocalizedConstants{
	
  /**
   * Element name under each OrgvDC; parseVCenterServerNodes turns only the first element with this
   * name into a vCenter node.
   */
  private static final String VCENTER_SERVER_NODE_TEXT = "vCenterServer";
    
  /**
   * Datastore attributes read by parseNodeChilds; both hold megabyte figures that are converted to
   * bytes before being stored.
   */
  private static final String ATTR_AVAILABLE_TEXT = "AvailableMB";
  
  private static final String ATTR_CAPACITY_TEXT = "CapacityMB";  

  /**
   * Child element names read by parseNodeChilds; only the first StorageClass is examined, and only
   * the Datastore children inside it.
   */
  private static final String DATASTORE_NODE_TEXT = "Datastore";
  
  private static final String STORAGE_CLASS_NODE_TEXT = "StorageClass";
  
  private static final String ESXSERVER_NODE_TEXT = "ESXServer";
  
  private static final String DATACENTER_NODE_TEXT = "Datacenter";
  
  private static final String RESOURCE_POOL_NODE_TEXT = "ResourcePool";
  
  /**
   * Lower-case attribute names used by the vCloud host view elements, distinct from the
   * capitalised Name attribute that the flat list parsers read.
   */
  private static final String ATTR_NAME_TEXT = "name";
  
  private static final String ATTR_STATUS_TEXT = "status";

  /**
   * Element names that parseVCloudOrgChildNodes recurses through: Organization may hold further
   * organizations, and OrgvDC leads on to vCenter servers.
   */
  private static final String ORGVDC_NODE_TEXT = "OrgvDC";
  private static final String ORGANIZATION_NODE_TEXT = "Organization";
  
  private static final String TYPE = "Type";
  
  /**
   * When parseDataStoreHierarchy receives this value as the datacenter path (compared ignoring
   * case), it uses the first Datacenter element it finds.
   */
  private static final String NO_VALUE = "None";
  
  /**
   * Status words that getvCenterStatus matches exactly and case-sensitively to choose a
   * BpVMReqConstants status code.
   */
  private static final String UNDISCOVERED_VC_STATUS_TEXT = "undiscovered";
  
  private static final String DISCOVERED_VC_STATUS_TEXT = "discovered";
  
  private static final String NOT_CONFIGURED_VC_STATUS_TEXT = "not configured";
  
  private static final String FAILED_VC_STATUS_TEXT = "failed";
  
  /**
   * Display name of the synthetic root node that parseVCloudBrowseVMHirarchy places above every
   * vCloud server.
   */
  private static final String VCLOUD_VIEW_NODE_NAME = "vCloud View";
	
	/**
	 * Entry point that only drives startParser; no arguments are read.
	 */
	public static void main(String[] args) {
		new BpVMReqCommandParser().startParser();

	}
	
	/**
	 * Feeds embedded XML documents to several parsers in turn, each inside its own try block so
	 * that a failure is printed and the next parser still runs; the parsed results are discarded
	 * apart from any Debug output.
	 */
	public void startParser() {
		
		//Resource pool
		String resoucePoolString[] = new String[10];
		resoucePoolString[0] ="<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
		resoucePoolString[1] ="<ResourcePoolList>";
		resoucePoolString[2] ="<ResourcePool Name='Pool 1'>";
		resoucePoolString[3] ="<ResourcePoolList>";
		resoucePoolString[4] ="<ResourcePool Name='Pool 1A'/>";
		resoucePoolString[5] ="<ResourcePool Name='Pool 1B'/>";
		resoucePoolString[6] ="</ResourcePoolList>";
	
		resoucePoolString[7] ="</ResourcePool>";
		resoucePoolString[8] ="<ResourcePool Name='Pool 2'/>";
		resoucePoolString[9] ="</ResourcePoolList>";
		try {
			// The nested ResourcePoolList inside Pool 1 yields Pool 1 at depth 0 holding Pool 1A
			// and Pool 1B at depth 1, with Pool 2 as a second depth-0 entry.
			BpVMReqCommandParser.getResourcePoolList(resoucePoolString);
			Debug.println("");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//transport mode
		String transportModeString[] = new String[31];
		transportModeString[0] = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
		transportModeString[1] = "<VMware_transfer_list Default=\"3\">";
		
		transportModeString[2] = "<VMware_transfer>";
		transportModeString[3] = "<Display>san</Display>";
		transportModeString[4] = "<Value>0</Value>";
		transportModeString[5] = "</VMware_transfer>";
		
		transportModeString[6] = "<VMware_transfer>";
		transportModeString[7] = "<Display>nbd</Display>";
		transportModeString[8] = "<Value>1</Value>";
		transportModeString[9] = "</VMware_transfer>";
		
		transportModeString[10] = "<VMware_transfer>";
		transportModeString[11] = "<Display>nbdssl</Display>";
		transportModeString[12] = "<Value>2</Value>";
		transportModeString[13] = "</VMware_transfer>";
		
		transportModeString[14] = "<VMware_transfer>";
		transportModeString[15] = "<Display>Try san then nbd</Display>";
		transportModeString[16] = "<Value>3</Value>";
		transportModeString[17] = "</VMware_transfer>";
		
		transportModeString[18] = "<VMware_transfer>";
		transportModeString[19] = "<Display>Try san then nbdssl</Display>";
		transportModeString[20] = "<Value>4</Value>";
		transportModeString[21] = "</VMware_transfer>";

		transportModeString[22] = "<VMware_transfer>";
		transportModeString[23] = "<Display>hotadd</Display>";
		transportModeString[24] = "<Value>5</Value>";
		transportModeString[25] = "</VMware_transfer>";
				
		transportModeString[26] = "<VMware_transfer>";
		transportModeString[27] = "<Display>Try all types</Display>";
		transportModeString[28] = "<Value>6</Value>";
		transportModeString[29] = "</VMware_transfer>";
		
		transportModeString[30] = "</VMware_transfer_list>";
		
		//Proxy
		String proxyString[] = new String[5];
		proxyString[0] ="<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
		proxyString[1] ="<ProxyServerList>";
	
		proxyString[2] ="<Server Name=\"proxy1.example\"/>";
		proxyString[3] ="<Server Name=\"proxy2.example\"/>";
		proxyString[4] ="</ProxyServerList>";
		try {
			BpVMReqCommandParser.getProxyServerList(proxyString);
			Debug.println("");
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		
		//VC-ESX Server
		String vcEsxString[] = new String[6];
		vcEsxString[0] ="<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
		vcEsxString[1] ="<VirtualMachineServerList>";
	
		vcEsxString[2] ="<Server Name=\"virtualserver.example\" Type=\"0\"/>";
		vcEsxString[3] ="<Server Name=\"standaloneesxserver\" Type=\"1\"/>";
		vcEsxString[4] ="<Server Name=\"hypervServer\" Type=\"1\"/>";
		
		vcEsxString[5] ="</VirtualMachineServerList>";
		try {
			// Each Server needs both Name and Type, so three VCESxServer objects result here, with
			// types 0, 1 and 1.
			BpVMReqCommandParser.getVCEsxList(vcEsxString);
			Debug.println("");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		//Network
		String networkString[] = new String[5];
		networkString[0] ="<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
		networkString[1] = "<NetworkList>";
	
		networkString[2] ="<Network Name=\"VM Network\" />";
		networkString[3] ="<Network Name=\"Backup Network\" />";
		networkString[4] = "</NetworkList>";
		try {
			BpVMReqCommandParser.getNetworkList(networkString);
			Debug.println("");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//Datastore
		String datstoreString[] = new String[5];
		datstoreString[0] ="<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
		datstoreString[1] = "<DatastoreList>";
		
		datstoreString[2] = "<Datastore Name=\"Datastore 1\" AvailableMbytes=\"500000\" />";
		datstoreString[3] = "<Datastore Name=\"DS 2\" AvailableMbytes=\"750000\"/>";
		datstoreString[4] = "</DatastoreList>";
		try {
			// AvailableMbytes values are megabyte counts; 500000 is passed to
			// Util.convertSizeToBytes with unit 2 before being stored as free space.
			BpVMReqCommandParser.getDataStoreList(datstoreString);
			Debug.println("");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		//Virtual machine
		String vmString[] = new String[13];
		vmString[0] ="<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
		vmString[1] = "<VirtualMachineList>";
		
		vmString[2] = "<VirtualMachine>";
		vmString[3] = "<Name>vm1</Name>";
		vmString[4] = "<uuid>564d7edb-58b4-6f96-6b23-9fe76a1c6204</uuid>";
		vmString[5] = "<powerState>poweredOn</powerState>";
		vmString[6] = "</VirtualMachine>";
		
		vmString[7] = "<VirtualMachine>";
		vmString[8] = "<Name>vm2</Name>";
		vmString[9] = "<uuid>564d7edb-58b4-6f96-6b23-9fe76a1c6204</uuid>";
		vmString[10] = "<powerState>poweredOn</powerState>";
		vmString[11] = "</VirtualMachine>";
		
		vmString[12] = "</VirtualMachineList>";
		try {
			// Both VirtualMachine entries carry Name, uuid and powerState, so both are kept; an
			// entry missing any of the three would be dropped.
			BpVMReqCommandParser.getVMList(vmString);
			Debug.println("");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		//validation string
		String validationString[] = new String[19];
		validationString[0] ="<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
		validationString[1] = "<RestoreValidationList>";
		
		validationString[2] = "<RestoreValidation ID=\"1\" BaseDescription=\"VCB convertor installed on Proxy\" Result=\"fail\">";
		validationString[3] = "<Message ID=\"10\" BaseFormat=\"VCB convertor is installed on ${1}\">";
		validationString[4] = "<ArgumentList>";
		validationString[5] = "<Argument type=\"xs:string\">proxy3.example</Argument>";
		validationString[6] = "</ArgumentList>";
	
		validationString[7] = "</Message>";
		validationString[8] = "</RestoreValidation>";

		validationString[9] = "<RestoreValidation ID=\"2\" BaseDescription=\"Datastore space available\" Result=\"pass\">";
		validationString[10] = "<Message ID=\"20\" BaseFormat=\"${1} megabytes requested on datastore ${2}, ${3} available\">";
		validationString[11] = "<ArgumentList>";
		validationString[12] = "<Argument type=\"xs:integer\">250000</Argument>";
		validationString[13] = "<Argument type=\"xs:string\">fast_datstore_1</Argument>";
		validationString[14] = "<Argument type=\"xs:integer\">150000</Argument>";
		validationString[15] = "</ArgumentList>";
	
		validationString[16] = "</Message>";
		validationString[17] = "</RestoreValidation>";
		
		validationString[18] = "</RestoreValidationList >";
		try {
			// Message arguments are collected as plain strings in document order, so validation 2
			// ends with the arguments 250000, fast_datstore_1 and 150000, whatever their type
			// attributes say.
			BpVMReqCommandParser.parseValidationList(validationString);
			Debug.println("");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		String folderString[] = new String[19];
				
				folderString[0] ="<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
				folderString[1] = "<VmFolderView Datacenter=\"My DC\" Path=\"\\My DC\">";		
				folderString[2] = "<Folder>";		
				folderString[3] = "<Name>My folder</Name>";		
				folderString[4] = "<Path>\\My DC\\My folder</Path>";		
				
				folderString[5] = "<Folder>";		
				folderString[6] = "<Name>My subfolder</Name>";		
				folderString[7] = "<Path>\\My DC\\My folder\\My subfolder</Path>";		
				
				folderString[8] = "<Folder>";		
				folderString[9] = "<Name>My subfolder0.1</Name>";		
				folderString[10] = "<Path>\\My DC\\My folder\\My subfolder\\My subfolder0.1</Path>";		
				folderString[11] = "</Folder>";		
				folderString[12] = "</Folder>";		
				folderString[13] = "<Folder>";		
				folderString[14] = "<Name>My subfolder1</Name>";		
				folderString[15] = "<Path>\\My DC\\My folder\\My subfolder1</Path>";		
				folderString[16] = "</Folder>";		
				folderString[17] = "</Folder>";		
				folderString[18] = "</VmFolderView>";		
				
				try {
					// Produces a folder tree with My folder under the root, My subfolder and My
					// subfolder1 under it, and My subfolder0.1 one level deeper, each node
					// carrying its Path text.
					BpVMReqCommandParser.parseFolderHierarchy(folderString);
					Debug.println("");
				} catch (Exception e) {
					e.printStackTrace();
				}
	}
	
	/**
	 * Returns the Name attribute of each non-null child of the root in document order, as raw
	 * strings.
	 */
	public static ArrayList getProxyServerList(String []responseArray) throws Exception {		
		Element root;
		Element element;
		String proxie;
		
		List names;
		Iterator iter;
		
		ArrayList proxyList = new ArrayList();
		StringBuffer buff = new StringBuffer();
		
		for(int i=0; i < responseArray.length; i++){
	  		buff.append(responseArray[i]);
	  	}
		// The joined lines are encoded as UTF-8 so that the length given to XmlParser is the byte
		// count of the array and not the character count, which differs once multi-byte characters
		// appear.
		byte[] message = buff.toString().getBytes("UTF-8");

		XmlParser parser = new XmlParser(message, message.length);
		
		root = parser.getElement();
		
		// A missing root element yields an empty list rather than an exception.
		if(null != root){
			names = root.getChildren();
			for(iter = names.listIterator();iter.hasNext();) {
				element = (Element)iter.next();
				if(element != null){
					proxie = element.getAttributeValue("Name");
					proxyList.add(proxie);
				}
			}
		}
		
		
		return proxyList;
	}
	
	/**
	 * Builds one VCESxServer per child element from its Name attribute and its numeric Type
	 * attribute.
	 */
	public static ArrayList getVCEsxList(String []responseArray) throws Exception {		
		Element root;
		Element element;
		String vcEsx;
		String type;
		
		List names;
		Iterator iter;
		
		ArrayList vcEsxList = new ArrayList();
		StringBuffer buff = new StringBuffer();
		
		for(int i=0; i < responseArray.length; i++){
	  		buff.append(responseArray[i]);
	  	}
		byte[] message = buff.toString().getBytes("UTF-8");

		XmlParser parser = new XmlParser(message, message.length);
		
		root = parser.getElement();
		
		if(null != root){
			names = root.getChildren();
			for(iter = names.listIterator();iter.hasNext();) {
				element = (Element)iter.next();
				if(element != null){
					vcEsx = element.getAttributeValue("Name");
					type = element.getAttributeValue("Type");
					// Entries lacking either attribute are skipped rather than stored with
					// defaults.
					if((vcEsx == null) || (type == null)){
						continue;
					}
					// A Type that is not an integer makes the Integer constructor throw
					// NumberFormatException, which propagates out of the method.
					int intType = new Integer(type).intValue();
					VCESxServer vcEsxServer = new VCESxServer();
					vcEsxServer.setServerName(vcEsx);
					vcEsxServer.setServerType(intType);					
					vcEsxList.add(vcEsxServer);
				}
			}
		}
		
		
		return vcEsxList;
	}
	
	/**
	 * Each top-level pool becomes a depth-0 ResourcePool, and findResourcePoolChildrenList hangs
	 * its nested pools beneath it, so the returned list holds only the top-level pools, each with
	 * its subtree attached.
	 */
	public static ArrayList getResourcePoolList(String responseArray[]) throws Exception {			
		Element root;		
		Element element;
		String resPool;
		String resPath;
		String type;
		
		List names;
		Iterator iter;			
		ArrayList resourcePoolList = new ArrayList();
		StringBuffer buff = new StringBuffer();
		
		for(int i=0; i < responseArray.length; i++){
	  		buff.append(responseArray[i]);
	  	}
		byte[] message = buff.toString().getBytes("UTF-8");

		XmlParser parser = new XmlParser(message, message.length);
		
		root = parser.getElement();
		
		if(null != root){
			names = root.getChildren();
			for(iter = names.listIterator();iter.hasNext();) {
				element = (Element)iter.next();
				if(element != null){
					resPool = element.getAttributeValue("Name");
					resPath = element.getAttributeValue("Path");
					type = element.getAttributeValue("Type");
					
					// A pool element without a Name is skipped together with every pool nested
					// inside it; Path and Type may be null.
					if(resPool != null){
						ResourcePool resourcePool = new ResourcePool();
						resourcePool.setName(resPool);
						resourcePool.setType(type);
						resourcePool.setPath(resPath);						
						// Depth 0 is the base from which each nested level adds one in
						// findResourcePoolChildrenList.
						resourcePool.setDepth(0);
						findResourcePoolChildrenList(element,resourcePool);
						resourcePoolList.add(resourcePool);
						Debug.println(resPool);
					}
				}
			}
		}
					
		return resourcePoolList;
	}	
	
	/**
	 * Recursively descends through the ResourcePoolList child of a pool element, creating a
	 * ResourcePool one level deeper than its parent for each named entry and adding it to the
	 * parent's children before descending into it.
	 */
	private static void findResourcePoolChildrenList(Element resPoolElement, ResourcePool resPool){
		if(resPoolElement == null)return;
		
		// Only a direct ResourcePoolList child is searched; a missing list ends this branch of the
		// recursion.
		Element resourceChildPools = resPoolElement.getChild("ResourcePoolList");
		
		if(resourceChildPools == null){
			return;
		}
		
		List resPools = resourceChildPools.getChildren();
		
		if(resPools == null){
			return;
		}
		
		String resPoolChildType, resPoolChildPath;		
				
		String resPoolChild;
		Iterator iter;
		Element element;
		
		for(iter = resPools.listIterator();iter.hasNext();) {
			element = (Element)iter.next();
			if(element != null){
				resPoolChild = element.getAttributeValue("Name");
				resPoolChildPath = element.getAttributeValue("Path");
				resPoolChildType = element.getAttributeValue("Type");
				if(resPoolChild != null){
					
					ResourcePool resourcePool = new ResourcePool();
					resourcePool.setName(resPoolChild);
					resourcePool.setType(resPoolChildType);
					resourcePool.setPath(resPoolChildPath);
					// Depth derives from the parent: a pool two lists below a top-level pool gets
					// 0 + 1 + 1 = 2.
					resourcePool.setDepth(resPool.getDepth()+1);
					resPool.getResourcePoolChildrens().add(resourcePool);
					findResourcePoolChildrenList(element,resourcePool);
				}
			}
		}	
	}
	
	/**
	 * Creates a DataStore for each child that has both Name and AvailableMbytes, with free space
	 * converted from megabytes to bytes and the node type set for tree display.
	 */
	public static ArrayList getDataStoreList(String []responseArray) throws Exception {			
		Element root;		
		Element element;
		String dataStore;
		String dataStoreSpace;
		
		List names;
		Iterator iter;			
		ArrayList dataStoreList = new ArrayList();
		StringBuffer buff = new StringBuffer();
		
		for(int i=0; i < responseArray.length; i++){
	  		buff.append(responseArray[i]);
	  	}
		byte[] message = buff.toString().getBytes("UTF-8");

		XmlParser parser = new XmlParser(message, message.length);
		
		root = parser.getElement();
		
		if(null != root){
			names = root.getChildren();
			for(iter = names.listIterator();iter.hasNext();) {
				element = (Element)iter.next();
				if(element != null){
					dataStore = element.getAttributeValue("Name");
					dataStoreSpace = element.getAttributeValue("AvailableMbytes");					
					if((dataStore == null) || (dataStoreSpace == null)){
						continue;
					}
					// A non-numeric AvailableMbytes makes the Long constructor throw
					// NumberFormatException to the caller.
					long space = new Long(dataStoreSpace);
					// The name is passed through Util.handleSpecialCharacters first, and the
					// processed value is stored as both the name and the node name.
					dataStore = Util.handleSpecialCharacters(dataStore);
					DataStore dataStoreElement = new DataStore();
					dataStoreElement.setName(dataStore);
					// size unit 2: megabytes
					dataStoreElement.setFreeSpace(Util.convertSizeToBytes(space, 2));
					dataStoreElement.setNodeName(dataStore);
					// PhysicalDevice is optional; when it is absent, setPhysicalDevice is not
					// called.
					String physicalDevice = element.getAttributeValue("PhysicalDevice");
					if(physicalDevice != null){
						dataStoreElement.setPhysicalDevice(physicalDevice );	
					}
					// node type 6: datastore
					dataStoreElement.setNodeType(BpVMReqConstants.NODE_TYPE_DATASTORE);		
					dataStoreList.add(dataStoreElement);
				}
			}
		}
					
		return dataStoreList;
	}
	
		
	/**
	 * Builds an ESXServerInfo tree from a VirtualCenterViewNode document, whose root supplies the
	 * numeric Type attribute and the Name child text of the root node. Encoding and XML errors are
	 * printed, and an ESXServerInfo is still returned, with no root node set when parsing failed
	 * first.
	 */
	public static ESXServerInfo getHierarchy(String []responseArray){		
	    
		StringBuffer buff = new StringBuffer();
		
		for(int i=0; i < responseArray.length; i++){
	  		buff.append(responseArray[i]);
	  	}
		
		ESXServerInfo esxInfo = new ESXServerInfo();
		Document doc = null;
		Element root = null;
		try {
			byte[] message = buff.toString().getBytes("UTF-8");
			XmlParser parser = new XmlParser(message, message.length);	
			doc = parser.getDocument();
			root = doc.getRootElement();
			ESXServerInfo.ChildNode rootNode = null;
			
			// The root node is created only when the document's root element is named
			// VirtualCenterViewNode.
			if(null != root && root.getName().equals("VirtualCenterViewNode")){
				String type = root.getAttributeValue("Type");
        		String nodeName = root.getChild("Name").getText();
        		rootNode = new ESXServerInfo.ChildNode();     		
        		rootNode.setNodeName(nodeName);
        		rootNode.setNodeType(Integer.parseInt(type));
        		esxInfo.setRootNode(rootNode);
			}
			
			parseChildrenNodes(rootNode, root, esxInfo);
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JDOMException e) {
			e.printStackTrace();
		}
		
		return esxInfo;
	}
	
	/**
	 * Reads the Children element of a view node and turns each VirtualCenterViewNode inside it
	 * into a ChildNode with its Type and Name, recursing only for selected types.
	 */
	private static void parseChildrenNodes(ESXServerInfo.ChildNode parentNode, Element root, ESXServerInfo esxInfo){
		
		if(root == null) return;
		Element children = root.getChild("Children");
		if(children == null){
			return;
		}
		
		List typeChildren = children.getChildren();
		
		if(typeChildren == null){
			return;
		}
		
		ArrayList nodeList = new ArrayList();
		
		// Elements inside Children with any other name are skipped and contribute no node.
		for(int i = 0; i < typeChildren.size();i++){
			ESXServerInfo.ChildNode childNode = new ESXServerInfo.ChildNode();
			Element typeChild = (Element) typeChildren.get(i);
			if(typeChild != null){
				if(typeChild.getName().equals("VirtualCenterViewNode")){
					int nodeType = Integer.parseInt(typeChild.getAttributeValue("Type"));
					childNode.setNodeType(nodeType);
					childNode.setNodeName(typeChild.getChild("Name").getText());
					nodeList.add(childNode);
					// setChildren receives the same list on every pass, so the last call hands the
					// parent every accepted child in document order.
					parentNode.setChildren(nodeList);
					// Only nodes of type 3 or below, or exactly 5, are descended into; any other
					// type becomes a leaf even if its element has Children. A child with Type 4,
					// for example, is added but its subtree is ignored.
					if((nodeType <= 3) || (nodeType == 5)){
				    	parseChildrenNodes(childNode, typeChild, esxInfo);
				    }
				}
			}
		}
	}
	
	/**
	 * Turns a VmFolderView document into a FolderChildNode tree: the root node is created only
	 * when the root element has that name, and parseChildrenFolderNodes then hangs the nested
	 * Folder elements beneath it.
	 */
	public static ESXServerInfo parseFolderHierarchy(String []responseArray){
		
		ESXServerInfo esxServerInfo = new ESXServerInfo();
		
		StringBuffer buff = new StringBuffer();
				
		for(int i=0; i < responseArray.length; i++){
	  		buff.append(responseArray[i]);	  		
	  	}
		Document doc;
		try {		
			byte[] message = buff.toString().getBytes("UTF-8");
			XmlParser parser = new XmlParser(message, message.length);
			doc = parser.getDocument();
			Element root = doc.getRootElement();
			ESXServerInfo.FolderChildNode nodeRoot = null;
			
			if(root != null && root.getName().equals("VmFolderView")){				
				// FolderChildNode is an inner class, so it is created through the ESXServerInfo
				// instance that is returned.
				nodeRoot = esxServerInfo.new FolderChildNode();						
				esxServerInfo.setRootNode(nodeRoot);
			}
			
			parseChildrenFolderNodes(nodeRoot, root, parser, esxServerInfo);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JDOMException e) {
			e.printStackTrace();
		}

		return esxServerInfo;
	}
	
	/**
	 * Converts vmSearch output into one VMSearchResultInfo per VM element under the first Start
	 * element, or into a single error-only entry when the status is non-zero.
	 */
	public static List<VMSearchResultInfo> parseVMSearchResult(String[] operationInfo) {		
		List<VMSearchResultInfo> vmSearchResultsInfo = new ArrayList<VMSearchResultInfo>();
		try{
			Element root, statusmsg;
			StringBuffer buff = new StringBuffer();
			for(int i=0; i < operationInfo.length; i++){
		  		buff.append(operationInfo[i]);		  		
		  	}		
			byte[] message = buff.toString().getBytes("UTF-8");
			XmlParser parser = new XmlParser(message, message.length);
			Document doc = parser.getDocument();
			
			root = doc.getRootElement();
			// Only the first StatusMsg is consulted, and its NBUStatus attribute decides between
			// the error path and the result path.
			statusmsg = (Element)root.getChildren("StatusMsg").get(0);
            
			String status = statusmsg.getAttributeValue("NBUStatus");
			
			// For a non-zero status the list holds exactly one entry, built from the text of the P
			// child, and no VM elements are read.
			if (Integer.parseInt(status) != 0) {				
				Element P = statusmsg.getChild("P");
				String errorMsg = parser.copyNodeValueToString(P);		
				VMSearchResultInfo vmSearchInfo = new VMSearchResultInfo(errorMsg);			
				vmSearchResultsInfo.add(vmSearchInfo);
				return vmSearchResultsInfo;
			}
			
			// Only the first Start element is read; VM elements placed anywhere else are ignored.
			Element startElement = (Element)doc.getRootElement().getChildren("Start").get(0);
			List vmList = startElement.getChildren("VM");
			for(int i=0; i<vmList.size();i++){
				Element vm = (Element) vmList.get(i);
				// Each VM must contain a vmsearch element holding the attributes and an NBU
				// element whose NAME child gives the name passed as the first constructor
				// argument.
				Element vmSearch = vm.getChild("vmsearch");
				Element nbu = vm.getChild("NBU");
				Element nbuParametrs = nbu.getChild("NAME");
				String nbuName = parser.copyNodeValueToString(nbuParametrs);
				
				String clientMachineName = parser.copyNodeValueToString(vmSearch.getChild("clientmachinename"));
				String vmHostName = parser.copyNodeValueToString(vmSearch.getChild("vmhostname"));
				String vmDisplayName = parser.copyNodeValueToString(vmSearch.getChild("vmdisplayname"));
				String vmBiosId = parser.copyNodeValueToString(vmSearch.getChild("biosuuid"));
				String vmInstanceId = parser.copyNodeValueToString(vmSearch.getChild("instanceuuid"));
				String vCenterServer = parser.copyNodeValueToString(vmSearch.getChild("vcenterserver"));
				String vmxDatastore = parser.copyNodeValueToString(vmSearch.getChild("vmxdatastore"));
				String dataCenter = parser.copyNodeValueToString(vmSearch.getChild("datacenter"));
				String resourcePool = parser.copyNodeValueToString(vmSearch.getChild("resourcepool"));
				String folder = parser.copyNodeValueToString(vmSearch.getChild("folder"));
				String cluster = parser.copyNodeValueToString(vmSearch.getChild("cluster"));
				String EsxServer = parser.copyNodeValueToString(vmSearch.getChild("esxserver"));
				String policyName = parser.copyNodeValueToString(vmSearch.getChild("policyname"));
				String ipAddress = parser.copyNodeValueToString(vmSearch.getChild("ipaddress"));
				String dnsName = parser.copyNodeValueToString(vmSearch.getChild("vmdnsname"));
				// Image keys and schedule type are read as ints and the backup time as a long,
				// through the parser's typed copy helpers.
				int imageKey = parser.copyNodeValueToint(vmSearch.getChild("imagekey"));
				int vmwareImageKey = parser.copyNodeValueToint(vmSearch.getChild("vmwareimagekey"));
				int scheduleType = parser.copyNodeValueToint(vmSearch.getChild("scheduletype"));
				long backupTime = parser.copyNodeValueTolong(vmSearch.getChild("backuptime"));
				String vcdServer = parser.copyNodeValueToString(vmSearch.getChild("vcdserver"));
				String vcdOrg = parser.copyNodeValueToString(vmSearch.getChild("vcdorg"));
				String vcdOrgVDC = parser.copyNodeValueToString(vmSearch.getChild("vcdorgvdc"));
				String vcdVapp = parser.copyNodeValueToString(vmSearch.getChild("vcdvappname"));
				String vcdName = parser.copyNodeValueToString(vmSearch.getChild("vcdvmname"));
				// Arguments follow the constructor's order, which differs from the order they are
				// read in: the vCloud fields come before the numeric ones, and policy name, IP
				// address and DNS name come last.
				VMSearchResultInfo vmSearchInfo = new VMSearchResultInfo(nbuName,
                                                                         clientMachineName,									
                                                                         vmHostName,
                                                                         vmDisplayName,
                                                                         vmBiosId,
                                                                         vmInstanceId,
                                                                         vCenterServer,
                                                                         vmxDatastore,
                                                                         dataCenter,
                                                                         resourcePool,
                                                                         folder,
                                                                         cluster,
                                                                         EsxServer,
                                                                         vcdServer,
                                                                         vcdOrg,
                                                                         vcdOrgVDC,
                                                                         vcdVapp,
                                                                         vcdName,
                                                                         imageKey,
                                                                         vmwareImageKey,
                                                                         scheduleType,
                                                                         backupTime,
                                                                         policyName,
                                                                         ipAddress,
                                                                         dnsName);
				vmSearchResultsInfo.add(vmSearchInfo);
			}						
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JDOMException e) {
			e.printStackTrace();
		}
		
		return vmSearchResultsInfo;
	}

  	// node types for vCenter, datacenter, cluster and ESX server levels
  	private static int[] nextLevelIntArr = new int[] { BpVMReqConstants.NODE_TYPE_VC,
                                                   BpVMReqConstants.NODE_TYPE_DC, 
                                                   BpVMReqConstants.NODE_TYPE_CLUSTER, 
                                                   BpVMReqConstants.NODE_TYPE_ESX_SERVER
                                                 };
	
	/**
	 * Dispatches on browseType: only the exact lower-case string vcloud selects the vCloud parser,
	 * and any other value, including VCloud, goes to the vSphere parser.
	 */
	public static ESXServerInfo parseBrowseVMHirarchy(String responseArray[], String browseType) {
		if(browseType.equals("vcloud")){
			return parseVCloudBrowseVMHirarchy(responseArray);
		}else{
			return parseVSphereBrowseVMHirarchy(responseArray);
		}
		
	}
	
	/**
	 * Parses the vmSearch browse output into a vCloud hierarchy
	 * (server, organization, org vDC, vApp).
	 * @param responseArray
	 * @return
	 */	
	public static ESXServerInfo parseVCloudBrowseVMHirarchy(String responseArray[]) {
		ESXServerInfo serverInfo = new ESXServerInfo();
		Element root, statusmsg;
		StringBuffer buff = new StringBuffer();
		try {
			for(int i=0; i < responseArray.length; i++){
		  		buff.append(responseArray[i]);		  		
		  	}		
			byte[] message = buff.toString().getBytes("UTF-8");
			XmlParser parser = new XmlParser(message, message.length);
			Document doc = parser.getDocument();
			
			root = doc.getRootElement();
			// The first StatusMsg's NBUStatus decides the outcome; a non-zero code returns an
			// ESXServerInfo that carries only the error message and has no root node.
			statusmsg = (Element)root.getChildren("StatusMsg").get(0);

			String status = statusmsg.getAttributeValue("NBUStatus");

			if (Integer.parseInt(status) != 0) {
				//Non-zero status: set the error message in ESXServerInfo
        		Element P = statusmsg.getChild("P");
        		String errorMsg = parser.copyNodeValueToString(P);
				serverInfo.setErrorMesage(errorMsg);
				return serverInfo;
			}
			// A synthetic root with node type -1 groups every vCloud server, so extract always has
			// a parent to attach the first level to.
			ESXServerInfo.ChildNode vCloudRootNode = new ESXServerInfo.ChildNode();
			vCloudRootNode.setNodeName(VCLOUD_VIEW_NODE_NAME);
			vCloudRootNode.setNodeType(-1);
			serverInfo.setRootNode(vCloudRootNode);

			Element startElement = (Element)doc.getRootElement().getChildren("Start").get(0);
			
			String vcdTags[] = { "VCDSERVER", "VCDORG", "VCDORGVDC", "VCDVAPP" };
			// This local array shadows the static nextLevelIntArr field; its entry at index i
			// gives the node type for elements found under vcdTags[i], from server down to vApp.
			int[] nextLevelIntArr = new int[] { BpVMReqConstants.VCLOUD_NODE_TYPE_VCLOUD_CELL, BpVMReqConstants.VCLOUD_NODE_TYPE_ORGANIZATION, BpVMReqConstants.VCLOUD_NODE_TYPE_VDC, BpVMReqConstants.VCLOUD_NODE_TYPE_VAPP };			
			extract(vcdTags, nextLevelIntArr, parser, vCloudRootNode, startElement);			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JDOMException e) {
			e.printStackTrace();
		}		
        
		return serverInfo;
	}
	
	/**
	 * Parses the vmSearch browse output into a vSphere hierarchy
	 * (vCenter, datacenter, cluster, ESX server).
	 * @param responseArray
	 * @return
	 */	
	public static ESXServerInfo parseVSphereBrowseVMHirarchy(String responseArray[]){
		ESXServerInfo esxServerInfo = new ESXServerInfo();		
		Element root, statusmsg;
		StringBuffer buff = new StringBuffer();
		try {
			for(int i=0; i < responseArray.length; i++){
		  		buff.append(responseArray[i]);		  		
		  	}		
			byte[] message = buff.toString().getBytes("UTF-8");
			XmlParser parser = new XmlParser(message, message.length);
			Document doc = parser.getDocument();
			
			root = doc.getRootElement();
			statusmsg = (Element)root.getChildren("StatusMsg").get(0);

			String status = statusmsg.getAttributeValue("NBUStatus");

			if (Integer.parseInt(status) != 0) {
				//Non-zero status: set the error message in ESXServerInfo
        		Element P = statusmsg.getChild("P");
        		String errorMsg = parser.copyNodeValueToString(P);
				esxServerInfo.setErrorMesage(errorMsg);
				return esxServerInfo;
			}
			// A root named VCenters with type -1 is created before extraction so that the vCenter
			// nodes from every VCENTER element share one parent.
			ESXServerInfo.ChildNode rootNode = new ESXServerInfo.ChildNode();
			rootNode.setNodeName("VCenters");
			rootNode.setNodeType(-1);
			esxServerInfo.setRootNode(rootNode);

			Element startElement = (Element)doc.getRootElement().getChildren("Start").get(0);
			
			// tags[i] pairs with the static nextLevelIntArr[i], so VCENTER elements get the
			// vCenter type, DATACENTER elements the datacenter type, and so on down to ESX.
			String tags[] = { "VCENTER", "DATACENTER", "CLUSTER", "ESX" };
			extract(tags, nextLevelIntArr, parser, rootNode, startElement);			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JDOMException e) {
			e.printStackTrace();
		}		
		return esxServerInfo;
	}
	
	/**
	 * Walks up to four fixed levels of nested elements named tags[0] to tags[3], each level found
	 * among the children of the one above. Every element with an NBU child becomes a ChildNode
	 * named by its NBU NAME text and typed from nextLevelIntArr at that level's index. An element
	 * without NBU adds no node, and its children attach to the nearest ancestor that did produce
	 * one.
	 */
	public static void extract(String tags[], int[] nextLevelIntArr, XmlParser parser, ESXServerInfo.ChildNode parentNode, Element startElement) {
		List oneLevelList = startElement.getChildren(tags[0]);
		for (int i = 0; i < oneLevelList.size(); i++) {
			int count = 0;
			Element oneLevelEle = (Element) oneLevelList.get(i);
			ESXServerInfo.ChildNode oneLeveLChild = new ESXServerInfo.ChildNode();
			// For example, a VCENTER with NBU NAME vc1 holding a DATACENTER without NBU, which
			// holds CLUSTER c1, places c1 directly under vc1, still typed with nextLevelIntArr[2].
			if (oneLevelEle.getChild("NBU") != null) {
				Element nbuElement = oneLevelEle.getChild("NBU");
				Element nbuParametrs = nbuElement.getChild("NAME");
				String nbuName = parser.copyNodeValueToString(nbuParametrs);
				createNode(nextLevelIntArr, parentNode, count, oneLeveLChild, nbuName);
			} else {
				// Reusing the parent as this level's node lets the next level attach past an
				// element that produced no node.
				oneLeveLChild = parentNode;
			}			
			count = count + 1;
			List twoLevelList = oneLevelEle.getChildren(tags[count]);
			for (int j = 0; j < twoLevelList.size(); j++) {
				// count is reset for each sibling because the deeper loops advance it; within this
				// loop it is 1 while the node is created and 2 when the next tags entry is chosen.
				count = 1;
				Element twoLevelEle = (Element) twoLevelList.get(j);
				ESXServerInfo.ChildNode twoLeveLChild = new ESXServerInfo.ChildNode();
				if (twoLevelEle.getChild("NBU") != null) {
					Element nbuElement = twoLevelEle.getChild("NBU");
					Element nbuParametrs = nbuElement.getChild("NAME");
					String nbuName = parser.copyNodeValueToString(nbuParametrs);
					createNode(nextLevelIntArr, oneLeveLChild, count, twoLeveLChild, nbuName);
				} else {
					twoLeveLChild = oneLeveLChild;
				}				
				count = count + 1;
				List threeLevelList = twoLevelEle.getChildren(tags[count]);
				for (int k = 0; k < threeLevelList.size(); k++) {
					// Reset to 2 for the same reason; after the increment below, the fourth level
					// uses index 3 for both its tag and its node type.
					count = 2;
					Element threeLevelEle = (Element) threeLevelList.get(k);
					ESXServerInfo.ChildNode threeLeveLChild = new ESXServerInfo.ChildNode();
					if (threeLevelEle.getChild("NBU") != null) {
						Element nbuElement = threeLevelEle.getChild("NBU");
						Element nbuParametrs = nbuElement.getChild("NAME");
						String nbuName = parser.copyNodeValueToString(nbuParametrs);
						createNode(nextLevelIntArr, twoLeveLChild, count, threeLeveLChild, nbuName);
					} else {
						threeLeveLChild = twoLeveLChild;
					}
					count = count + 1;
					List forthLevelList = threeLevelEle.getChildren(tags[count]);
					for (int l = 0; l < forthLevelList.size(); l++) {
						Element forthLevelEle = (Element) forthLevelList.get(l);
						ESXServerInfo.ChildNode forthLeveLChild = new ESXServerInfo.ChildNode();
						// At the deepest level an element without NBU is simply skipped, since
						// nothing deeper is read.
						if (forthLevelEle.getChild("NBU") != null) {
							Element nbuElement = forthLevelEle.getChild("NBU");
							Element nbuParametrs = nbuElement.getChild("NAME");
							String nbuName = parser.copyNodeValueToString(nbuParametrs);
							createNode(nextLevelIntArr, threeLeveLChild, count, forthLeveLChild, nbuName);
						}
					}
				}

			}
		}
	}

	/**
	 * Sets the child's type from nextLevelIntArr[i] and its name, then appends it to the children
	 * of the node passed as threeLeveLChild, which acts as the parent. A null children list is
	 * replaced with a new one, so the first child creates the list.
	 */
	private static void createNode(int[] nextLevelIntArr, ESXServerInfo.ChildNode threeLeveLChild, int i, ESXServerInfo.ChildNode childNode, String nbuName) {
		childNode.setNodeType(nextLevelIntArr[i]);
		childNode.setNodeName(nbuName);
		
		ArrayList nodeList = threeLeveLChild.getChildren();
		if(nodeList == null){
			nodeList = new ArrayList();
		}
		nodeList.add(childNode);
		threeLeveLChild.setChildren(nodeList);
	}
	
	/**
	 * Groups search field display names by the integer VALUETYPE of each FIELD under Start,
	 * returning a map from value type to names in document order. A non-zero NBUStatus instead
	 * returns a map whose only key is -1, holding the error text.
	 */
	public static Map<Integer,List<String>> parseSearchFields(String[] operationInfo) {

		Element root, statusmsg;
		Element keywordNbuParametrs;
		StringBuffer buff = new StringBuffer();
		Map<Integer,List<String>> allSearchFieldsMap = new HashMap<Integer,List<String>>();
		try {
				for(int i=0; i < operationInfo.length; i++){
			  		buff.append(operationInfo[i]);		  		
			  	}		
				byte[] message = buff.toString().getBytes("UTF-8");
				XmlParser parser = new XmlParser(message, message.length);
				Document doc = parser.getDocument();
				
				root = doc.getRootElement();
				statusmsg = (Element)root.getChildren("StatusMsg").get(0);
                
				String status = statusmsg.getAttributeValue("NBUStatus");
				
				if (Integer.parseInt(status) != 0) {				
					Element P = statusmsg.getChild("P");
					String errorMsg = parser.copyNodeValueToString(P);					
					List<String> searchElement = new ArrayList<String>();
					searchElement.add(errorMsg);
					allSearchFieldsMap.put(-1, searchElement);
					return allSearchFieldsMap;
				}
				
				Element startElement = (Element)doc.getRootElement().getChildren("Start").get(0);
				List searchFieldList = startElement.getChildren("FIELD");
				for(int i=0; i<searchFieldList.size();i++){
					Element field = (Element) searchFieldList.get(i);
					Element vmsearchElement = field.getChild("vmsearch");				
					
					// NAME and VALUETYPE come from the field's own vmsearch child, while the
					// KEYWORD elements are siblings of that vmsearch inside FIELD.
					String fieldName = parser.copyNodeValueToString(vmsearchElement.getChild("NAME"));
					String fieldValType = parser.copyNodeValueToString(vmsearchElement.getChild("VALUETYPE"));
									
					List keywordList= field.getChildren("KEYWORD");					
					
					StringBuffer nbuAttribute = new StringBuffer();
					if(keywordList == null || keywordList.size() <= 0){						
						
					}else{
						for(int j=0; j<keywordList.size();j++){
							Element keyWordEle = (Element) keywordList.get(j);
							Element vmsearch = keyWordEle.getChild("vmsearch");
							//Get the NAME child of the KEYWORD node.
							keywordNbuParametrs = vmsearch.getChild("NAME");
							String keywordNbu = parser.copyNodeValueToString(keywordNbuParametrs);
							//Get the VALUE child of the KEYWORD node.
							Element valueEle = vmsearch.getChild("VALUE");
							String keyword = parser.copyNodeValueToString(valueEle);
							// Each keyword contributes VALUE:NAME followed by a comma, so VALUE a
							// with NAME x and VALUE b with NAME y give a:x,b:y, with a trailing
							// comma.
							nbuAttribute.append(keyword).append(":").append(keywordNbu).append(",");
						}						
					}
					
					// The trailing comma is cut before the pairs are appended in brackets, so a
					// field named Name becomes Name(a:x,b:y); a field with no keywords keeps its
					// plain name.
					if(nbuAttribute.length() > 0){
						String nbuAttrStr = nbuAttribute.toString().substring(0,nbuAttribute.length()-1);
						fieldName += ("(" + nbuAttrStr + ")");
					}
					
					// VALUETYPE must be an integer string; otherwise Integer.parseInt throws
					// NumberFormatException, which is not among the caught exceptions.
					List<String> currentListValue = allSearchFieldsMap.get(Integer.parseInt(fieldValType));
					if(currentListValue != null){
						currentListValue.add(fieldName);
					}else{
						currentListValue = new ArrayList<String>();
						currentListValue.add(fieldName);
						allSearchFieldsMap.put(Integer.parseInt(fieldValType), currentListValue);
					}
					
				}	
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JDOMException e) {
			e.printStackTrace();
		}
		
		return allSearchFieldsMap;
	}
	
	/**
	 * Method to parse all search operations for particular fields.
	 * @param operationInfo
	 * @return
	 */
	public static Map<Integer,List<String>> parseSearchOperations(String[] operationInfo) {
		
		Element root, statusmsg;
		Map<Integer,List<String>> allSearchOperationsMap = new HashMap<Integer,List<String>>();
		StringBuffer buff = new StringBuffer();
		try {
				for(int i=0; i < operationInfo.length; i++){
			  		buff.append(operationInfo[i]);		  		
			  	}		
				byte[] message = buff.toString().getBytes("UTF-8");
				XmlParser parser = new XmlParser(message, message.length);
				Document doc = parser.getDocument();
				
				root = doc.getRootElement();
				statusmsg = (Element)root.getChildren("StatusMsg").get(0);
                
				String status = statusmsg.getAttributeValue("NBUStatus");
				
				// Uses the same status convention as parseSearchFields: a non-zero NBUStatus
				// yields a map with the single key -1 holding the error text.
				if (Integer.parseInt(status) != 0) {				
					Element P = statusmsg.getChild("P");
					String errorMsg = parser.copyNodeValueToString(P);					
					List<String> searchElement = new ArrayList<String>();
					searchElement.add(errorMsg);
					allSearchOperationsMap.put(-1, searchElement);
					return allSearchOperationsMap;
				}
				
				// Operator names are collected across all fields and grouped by the integer
				// ATTRIBUTE of each operator, so operators from different fields with the same
				// attribute share one list, and duplicates are kept.
				Element startElement = (Element)doc.getRootElement().getChildren("Start").get(0);
				List searchFieldList = startElement.getChildren("FIELD");				
				for(int i=0; i<searchFieldList.size();i++){
					Element searchFieldElement = (Element) searchFieldList.get(i);
					List operatorList = searchFieldElement.getChildren("OPERATOR");
					
					for(int j=0; j<operatorList.size();j++){
						Element operatorElement = (Element) operatorList.get(j);
						Element vmsearch = operatorElement.getChild("vmsearch");
						
						String operatorDisplay = parser.copyNodeValueToString(vmsearch.getChild("NAME"));
						String attribute = parser.copyNodeValueToString(vmsearch.getChild("ATTRIBUTE"));
						List<String> currentListValue = allSearchOperationsMap.get(Integer.parseInt(attribute));
						if(currentListValue != null){							
							currentListValue.add(operatorDisplay);
						}else{
							currentListValue = new ArrayList<String>();
							currentListValue.add(operatorDisplay);
							allSearchOperationsMap.put(Integer.parseInt(attribute), currentListValue);
						}						
					}
				}
				
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JDOMException e) {
			e.printStackTrace();
		}		
		return allSearchOperationsMap;		
	}

	private static String readFileAsString(String fileName) throws IOException {
		StringBuffer responce = new StringBuffer(1000);
		BufferedReader reader = new BufferedReader(new FileReader(fileName));
		char[] buff = new char[1024];
		int numRead = 0;
		while ((numRead = reader.read(buff)) != -1) {
			responce.append(String.valueOf(buff, 0, numRead));
			buff = new char[1024];
		}
		reader.close();
		return responce.toString();
	}
	
	/**
	 * Recursively turns each direct Folder child into a FolderChildNode named from its Name child,
	 * with its Path child text and the folder node type, then descends into that folder's own
	 * Folder children.
	 */
	private static void parseChildrenFolderNodes(ESXServerInfo.FolderChildNode parentNode, Element root, XmlParser parser, ESXServerInfo esxInfo){
		if(root == null) return;
		List folders = root.getChildren("Folder");
		if(folders== null){
			return;
		}
		
		for(int i = 0;i< folders.size();i++){
			Element folder = (Element)folders.get(i);
			String folderName = parser.copyNodeValueToString(folder.getChild("Name"));
			String folderPath = parser.copyNodeValueToString(folder.getChild("Path"));
			ESXServerInfo.FolderChildNode node = esxInfo.new FolderChildNode();
			node.setNodeName(folderName);
			node.setPath(folderPath);
			// node type 2: folder
			node.setNodeType(BpVMReqConstants.NODE_TYPE_FOLDER);
			node.setParent(parentNode);
			// Setting the parent and adding the child together keep the tree navigable both
			// upwards and downwards.
			parentNode.addChild(node);
			parseChildrenFolderNodes(node, folder, parser, esxInfo);
		}
		
	}
	
	/**
	 * Builds a Validation for each child of the root from its ID, Result and BaseDescription
	 * attributes, with one Message per child element and each message's arguments gathered from
	 * the children of its own child elements. Encoding and XML failures are declared rather than
	 * caught, so they reach the caller.
	 */
	public static ArrayList parseValidationList(String[] responseArray) throws UnsupportedEncodingException, JDOMException{
		Element root;		
		Element element;
		Element messageElement;
		Element messageArgListElement;
		Element messageArgListChildElement;
					
					
		ArrayList validationList = new ArrayList();
		StringBuffer buff = new StringBuffer();
		
		for(int i=0; i < responseArray.length; i++){	  		
	  		buff.append(responseArray[i]);	  		
	  	}
		
		byte[] message = buff.toString().getBytes("UTF-8");
		XmlParser parser = new XmlParser(message, message.length);
		
		root = parser.getElement();
		
		if(null != root){
			List validations = root.getChildren();
			Iterator validationIterator;
			for(validationIterator = validations.listIterator();validationIterator.hasNext();) {
				element = (Element)validationIterator.next();
				if(element != null){
					Validation validation = new Validation();
					// ID is required: a missing or non-numeric value makes the Integer constructor
					// throw NumberFormatException out of the method.
					validation.setValidationId(new Integer(element.getAttributeValue("ID")));
					validation.setMessageList(new ArrayList());
					//parse the result attr 
					validation.setResult(element.getAttributeValue("Result"));
					//parse the baseDescription attr
					validation.setBaseDescription(element.getAttributeValue("BaseDescription"));
					
					//get messages now
					Iterator messageIterator;
					// Every child of a validation is treated as a Message, whatever its element
					// name, and each must carry a numeric ID attribute.
					for(messageIterator = element.getChildren().listIterator(); messageIterator.hasNext();) {
						messageElement = (Element)messageIterator.next();
						Message localMessage = new Message();
						localMessage.setMessageArgList(new ArrayList());
						localMessage.setMessageId(new Integer(messageElement.getAttributeValue("ID")));
						
						Iterator messageArgListIterator;
						// Children of a message are treated as argument lists, and the text of
						// each of their children is appended, so arguments from several lists
						// merge in document order and no type attribute is read.
						for(messageArgListIterator = messageElement.getChildren().listIterator(); messageArgListIterator.hasNext();) {
							messageArgListElement = (Element)messageArgListIterator.next();
							if(messageArgListElement != null){
								Iterator messageArgumentIterator;
								for(messageArgumentIterator = messageArgListElement.getChildren().listIterator(); messageArgumentIterator.hasNext();) {
									messageArgListChildElement = (Element)messageArgumentIterator.next();								
									if(messageArgListChildElement != null){
										String nodeValue = parser.copyNodeValueToString(messageArgListChildElement);
										localMessage.getMessageArgList().add(nodeValue);
									}
								}
							}
						}
						
						validation.getMessageList().add(localMessage);
					}
					
					validationList.add(validation);
				}
			}
		}
		Debug.println("");
		return validationList;
	}
	
	/**
	 * Builds a DataStore with name and free space for each child of the root, reading free space
	 * from the AvailableMbytes attribute and converting it from megabytes with unit 2. Unlike
	 * getDataStoreList, entries are not skipped when Name is absent, and no node name or node type
	 * is set.
	 */
	public static ArrayList getVMDKDataStoreList(String[] responseArray) throws UnsupportedEncodingException, JDOMException {
		Element root;		
		Element element;
		String dataStore;
		
		List names;
		Iterator iter;			
		ArrayList dataStoreList = new ArrayList();
		StringBuffer buff = new StringBuffer();
		
		for(int i=0; i < responseArray.length; i++){
	  		buff.append(responseArray[i]);	  		
	  	}
		byte[] message = buff.toString().getBytes("UTF-8");
		XmlParser parser = new XmlParser(message, message.length);
		
		root = parser.getElement();
		
		if(null != root){
			names = root.getChildren();
			for(iter = names.listIterator();iter.hasNext();) {
				element = (Element)iter.next();
				if(element != null){
					dataStore = element.getAttributeValue("Name");
					
					long dataStoreFreeSpace = parser.copyNodeValueTolong(element.getAttribute("AvailableMbytes"));
														
					DataStore dataStoreElement = new DataStore();
					dataStoreElement.setName(dataStore);
					dataStoreElement.setFreeSpace(Util.convertSizeToBytes(dataStoreFreeSpace, 2));
					dataStoreList.add(dataStoreElement);
				}
			}
		}
					
		return dataStoreList;
	}
	
    /**
     * @param responseArray
     */
    public static ArrayList getVMList(String[] responseArray) throws UnsupportedEncodingException, JDOMException {
        
        Element root;
        List attributes;
        Iterator attributesIter;
        ArrayList vmList = new ArrayList();
        StringBuffer buff = new StringBuffer();
        
        for(int i=0; i < responseArray.length; i++){
            buff.append(responseArray[i]);
        }
        byte[] message = buff.toString().getBytes("UTF-8");
        XmlParser parser = new XmlParser(message, message.length);
        root = parser.getElement();
        if(null != root){
            // Each child of the root is taken as one virtual machine, and its child elements are
            // matched by exact name against Name, uuid and powerState; unknown children are
            // ignored, and a repeated child overwrites the earlier value.
            Iterator types = root.getChildren().listIterator();
            while(types.hasNext()) {
                Element type = (Element)types.next();
                attributes = type.getChildren();
                String vmName = null;
                String vmUUID = null;
                String vmPowerState = null;
                VirtualMachine vm = new VirtualMachine();
                for(attributesIter = attributes.listIterator();attributesIter.hasNext();){
                    Element element = (Element)attributesIter.next();
                    if(element.getName().equals("Name")){
                        vmName = parser.copyNodeValueToString(element);
                    }
                    else if(element.getName().equals("uuid")){
                        vmUUID = parser.copyNodeValueToString(element);
                    }
                    else if(element.getName().equals("powerState")){
                        vmPowerState = parser.copyNodeValueToString(element);
                    }
                }
                // A machine missing any of the three values is skipped, so only complete records
                // reach the list.
                if((vmName==null) || (vmUUID==null) || (vmPowerState==null)){
                    continue;
                }
                vm.setName(vmName);
                vm.setUuid(vmUUID);
                vm.setPowerState(vmPowerState);
                vmList.add(vm);
            }
        }
        
        return vmList;
    }
    
    /**
     * Returns the lower-case name attribute of each child of the root, in document order.
     */
    public static ArrayList<String> getvAppVMList(String[] responseArray) throws UnsupportedEncodingException, JDOMException {
        Element root;
        ArrayList vmList = new ArrayList<String>();
        StringBuffer buff = new StringBuffer();

        for(int i=0; i < responseArray.length; i++){
            buff.append(responseArray[i]);
        }
        
        byte[] message = buff.toString().getBytes("UTF-8");
        XmlParser parser = new XmlParser(message, message.length ); 
        root = parser.getElement();
                            
        if(null != root){
            Iterator iter = root.getChildren().listIterator();
            while(iter.hasNext()) {
                Element vm = (Element)iter.next();
                String vmString = vm.getAttributeValue("name");
                vmList.add(vmString);
            }            
        }
        return vmList;
    }
    
    /**
     * Parse the vCloudView XML output into a VCloud tree
     * @param responseArray
     * @return
     */
    public static VCloudServerInfo getvCloudServerInfo(String []responseArray){
        VCloudServerInfo vCloudServerInfo = new VCloudServerInfo();
        
        StringBuilder buff = new StringBuilder();
                
        for(int i=0; i < responseArray.length; i++){
            buff.append(responseArray[i]);              
        }
        
        Document doc;
        try {           
            byte[] message = buff.toString().getBytes("UTF-8");
            XmlParser parser = new XmlParser(message, message.length);
            doc = parser.getDocument();
            Element root = doc.getRootElement();
            VCloudServerInfo.VCloudInfoRootNode nodeRoot = null;
            
            // The root node is created only for a vCloudView root element; its Organization
            // children are then walked by parseVCloudOrgNodes.
            if(root != null && root.getName().equals("vCloudView")){
                nodeRoot = vCloudServerInfo.new VCloudInfoRootNode();
                vCloudServerInfo.setRootNode(nodeRoot);
            }
            
            parseVCloudOrgNodes(nodeRoot, root, parser, vCloudServerInfo);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JDOMException e) {
            e.printStackTrace();
        }

        return vCloudServerInfo;
    }
    
    /**
     * Adds one organization node per Organization child, named from its Name child text and linked
     * to the root in both directions, then lets parsevCChildrenes fill in the organization's
     * contents.
     */
    private static void parseVCloudOrgNodes(VCloudServerInfo.VCloudInfoRootNode vCloudInfoRootNode, Element root, XmlParser parser, VCloudServerInfo vCloudServerInfo){
        if(root == null) return;
        List vcloudOrgs = root.getChildren(ORGANIZATION_NODE_TEXT);
        if(vcloudOrgs == null){
            return;
        }
        
        String vCloudOrgName;
        
        for(int i = 0;i< vcloudOrgs.size();i++){
            Element vCloudOrg = (Element)vcloudOrgs.get(i);
            vCloudOrgName = parser.copyNodeValueToString(vCloudOrg.getChild("Name"));
            VCloudServerInfo.ChildNode node = vCloudServerInfo.new ChildNode();
            node.setNodeName(vCloudOrgName);
            // node type 10: organization
            node.setNodeType(BpVMReqConstants.VCLOUD_NODE_TYPE_ORGANIZATION);
            node.setParent(vCloudInfoRootNode);
            vCloudInfoRootNode.addChild(node);
            parsevCChildrenes(node, vCloudOrg, parser, vCloudServerInfo);
        }
        
    }
    
    /**
     * Recursively adds the contents of a vCloud element under its node, choosing which child kinds
     * to read from the node's type. Catalog children count as organization catalogs only under an
     * organization, and as template catalogs only under a vApp template. vDC, VApp and
     * VAppTemplate children recurse, while catalogs and VMs are leaves.
     */
    private static void parsevCChildrenes(VCloudServerInfo.ChildNode orgNode, Element organizationNode, XmlParser parser, VCloudServerInfo vCloudServerInfo){
        if(organizationNode == null) return;
        
        // catalogs of an organization (node type 10)
        List organizationCatalogs = null;
        if(orgNode.getNodeType()==BpVMReqConstants.VCLOUD_NODE_TYPE_ORGANIZATION){
            organizationCatalogs = organizationNode.getChildren("Catalog");
        }
        
        List oVDCs = organizationNode.getChildren("vDC");
        List vApps = organizationNode.getChildren("VApp");
        List vAppTemplates = organizationNode.getChildren("VAppTemplate");
        List vms = organizationNode.getChildren("VM");
        
        // catalogs of a vApp template (node type 13)
        List vAppTempltCatalogs = null;
        if(orgNode.getNodeType()==BpVMReqConstants.VCLOUD_NODE_TYPE_VAPPTEMPLATE){
            vAppTempltCatalogs = organizationNode.getChildren("Catalog");
        }
        
        if(organizationCatalogs == null && oVDCs == null && vApps == null && vAppTemplates == null && vms == null && vAppTempltCatalogs == null){
            return;
        }
        
        // Children are added grouped by kind in a fixed order (catalogs, vDCs, vApps, templates,
        // VMs, template catalogs), not in document order.
        if(organizationCatalogs != null){
            for(int i = 0; i < organizationCatalogs.size(); i++) {
                Element organizationCatalog = (Element)organizationCatalogs.get(i);
                // Organization catalogs take their name from the name attribute, whereas the other
                // kinds read a Name child element.
                String name = organizationCatalog.getAttributeValue("name");
                VCloudServerInfo.ChildNode node = vCloudServerInfo.new ChildNode();
                node.setNodeName(name);
                node.setNodeType(BpVMReqConstants.VCLOUD_NODE_TYPE_CATALOG);
                node.setParent(orgNode);
                orgNode.addChild(node);
            }
        }
        
        if(oVDCs != null){
            for(int i = 0; i < oVDCs.size(); i++) {
                Element oVDC = (Element)oVDCs.get(i);
                String vCloudOrgVDCName = parser.copyNodeValueToString(oVDC.getChild("Name"));
                VCloudServerInfo.ChildNode node = vCloudServerInfo.new ChildNode();
                node.setNodeName(vCloudOrgVDCName);
                node.setNodeType(BpVMReqConstants.VCLOUD_NODE_TYPE_VDC);
                node.setParent(orgNode);
                orgNode.addChild(node);
                parsevCChildrenes(node, oVDC, parser, vCloudServerInfo);
            }
        }
        
        if(vApps != null){
            for(int i = 0; i < vApps.size(); i++) {
                Element vAps = (Element)vApps.get(i);
                
                VCloudServerInfo.ChildNode nodevAps = vCloudServerInfo.new ChildNode();
                String vApsName = parser.copyNodeValueToString(vAps.getChild("Name"));
                nodevAps.setNodeName(vApsName);
                nodevAps.setParent(orgNode);
                nodevAps.setNodeType(BpVMReqConstants.VCLOUD_NODE_TYPE_VAPP);
                orgNode.addChild(nodevAps);
                parsevCChildrenes(nodevAps, vAps, parser, vCloudServerInfo);
            }
        }
        
        if(vAppTemplates != null){
            for(int i = 0; i < vAppTemplates.size(); i++) {
                Element vAppTemplate = (Element)vAppTemplates.get(i);
                VCloudServerInfo.ChildNode node = vCloudServerInfo.new ChildNode();
                String vAppTemplateName = parser.copyNodeValueToString(vAppTemplate.getChild("Name"));
                node.setParent(orgNode);
                node.setNodeName(vAppTemplateName);
                node.setNodeType(BpVMReqConstants.VCLOUD_NODE_TYPE_VAPPTEMPLATE);
                orgNode.addChild(node);
                parsevCChildrenes(node, vAppTemplate, parser, vCloudServerInfo);
            }
        }
        
        if(vms != null){
            for(int i = 0; i < vms.size(); i++) {
                Element vm = (Element)vms.get(i);
                VCloudServerInfo.ChildNode node = vCloudServerInfo.new ChildNode();
                String vmName = parser.copyNodeValueToString(vm.getChild("Name"));
                node.setParent(orgNode);
                node.setNodeName(vmName);
                node.setNodeType(BpVMReqConstants.VCLOUD_NODE_TYPE_VM);
                orgNode.addChild(node);
            }
        }
        
        if(vAppTempltCatalogs != null){
            for(int i = 0; i < vAppTempltCatalogs.size(); i++) {
                Element vAppTempltCatalog = (Element)vAppTempltCatalogs.get(i);
                VCloudServerInfo.ChildNode node = vCloudServerInfo.new ChildNode();
                // Template catalogs use the Catalog element's own text as the name rather than an
                // attribute or a Name child.
                String catalogName = parser.copyNodeValueToString(vAppTempltCatalog);
                node.setParent(orgNode);
                node.setNodeName(catalogName);
                node.setNodeType(BpVMReqConstants.VCLOUD_NODE_TYPE_VAPPTEMPLATE_CATALOG);
                orgNode.addChild(node);
            }
        }
    }
    
    /**
     * Method to parse Jdom element/nodes and returns all ESX servers of 
     * particular cloud instance.
     * @param responseArray
     * @return
     */ 
    public static ESXServerInfo parseVCloudHostViewInfo(String []responseArray){
        ESXServerInfo esxServerInfo = new ESXServerInfo();
        
        StringBuilder buff = new StringBuilder();
                
        for(int i=0; i < responseArray.length; i++){
            buff.append(responseArray[i]);
        }
        
        try {           
            byte[] message = buff.toString().getBytes("UTF-8");
            XmlParser parser = new XmlParser(message, message.length);
            Document doc = parser.getDocument();
            Element root = doc.getRootElement();
            ESXServerInfo.ChildNode rootNode = null;
            
            // Only a vCloudHostView root yields a root node and children; for any other root,
            // setRootNode is not called.
            if(root != null && root.getName().equals("vCloudHostView")){
                rootNode = new ESXServerInfo.ChildNode();
                esxServerInfo.setRootNode(rootNode);
                parseVCloudOrgChildNodes(rootNode, root, parser);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JDOMException e) {
            e.printStackTrace();
        }
        return esxServerInfo;
    }
    
    /**
     * Walks the Organization and OrgvDC children of an element. Organizations recurse through this
     * same method, so nested organizations and the OrgvDCs below them are found, while each OrgvDC
     * goes to parseVCenterServerNodes. Names come from the lower-case name attribute.
     */
    private static void parseVCloudOrgChildNodes(ESXServerInfo.ChildNode parentNode, Element root, XmlParser parser){        
        if(root == null) return;
        List organizations = root.getChildren(ORGANIZATION_NODE_TEXT);
        List orgvdcs = root.getChildren(ORGVDC_NODE_TEXT);
        if(organizations == null && orgvdcs == null){
            return;
        }
        // All organizations are added before any OrgvDC, so under one parent the organizations
        // come first.
        if(organizations!=null && organizations.size()>0){
            for(int i = 0;i< organizations.size();i++){
                Element organization = (Element)organizations.get(i);
                String organizationName = organization.getAttributeValue(ATTR_NAME_TEXT);
                ESXServerInfo.ChildNode node = new ESXServerInfo.ChildNode();
                node.setNodeName(organizationName);
                node.setNodeType(BpVMReqConstants.VCLOUD_NODE_TYPE_ORGANIZATION);
                node.setParent(parentNode);
                parentNode.addChild(node);
                parseVCloudOrgChildNodes(node, organization, parser);
            }
        }
        
        
        if(orgvdcs!=null && orgvdcs.size()>0){
            for(int i = 0;i< orgvdcs.size();i++){
                Element orgvdc = (Element)orgvdcs.get(i);
                String orgvdcName = orgvdc.getAttributeValue(ATTR_NAME_TEXT);
                ESXServerInfo.ChildNode node = new ESXServerInfo.ChildNode();
				node.setNodeName(orgvdcName);
				node.setNodeType(BpVMReqConstants.VCLOUD_NODE_TYPE_VDC);
				node.setParent(parentNode);
				parentNode.addChild(node);
				parseVCenterServerNodes(node, orgvdc, parser);
            }
        }        
    }
    
    /**
     * Turns the first vCenterServer under an OrgvDC into a VCenterChildNode with its name, the
     * vCenter node type and a status code, then fills its contents with parseNodeChilds.
     */
    private static void parseVCenterServerNodes(ESXServerInfo.ChildNode orgvdcNode, Element parentElem, XmlParser parser){
        if(parentElem == null) return;
    	List vCServers = parentElem.getChildren(VCENTER_SERVER_NODE_TEXT);
    	if(vCServers == null || vCServers.size()==0){
    		return;
    	}
    	
    	//Only the first vCenter server under the orgvdc is used
		Element vcServerElem = (Element) vCServers.get(0);        		
		String vCenterServerName = vcServerElem.getAttributeValue(ATTR_NAME_TEXT);
		String vCenterServerStatus = vcServerElem.getAttributeValue(ATTR_STATUS_TEXT);
		
		// The new ESXServerInfo only supplies the enclosing instance that the inner
		// VCenterChildNode class needs; it is not the object that parseVCloudHostViewInfo returns.
		ESXServerInfo.VCenterChildNode vCNode = new ESXServerInfo().new VCenterChildNode();
		vCNode.setNodeName(vCenterServerName);
		vCNode.setNodeType(BpVMReqConstants.NODE_TYPE_VC);
		// The status text is compared exactly, so a value such as Discovered with a capital letter
		// falls back to 0.
		int vCStatus = getvCenterStatus(vCenterServerStatus);
		vCNode.setVCStatus(vCStatus);
		vCNode.setParent(orgvdcNode);
		orgvdcNode.addChild(vCNode);
		parseNodeChilds(vCNode, vcServerElem, parser);
    }
    
    // status codes: 0 discovered, 1 undiscovered, 2 not configured, 3 failed
    public static int getvCenterStatus(String vCenterServerStatus){
    	if(vCenterServerStatus.equals(UNDISCOVERED_VC_STATUS_TEXT)){
    		return BpVMReqConstants.UNDISCOVERED_VC_STATUS;
    	}else if(vCenterServerStatus.equals(DISCOVERED_VC_STATUS_TEXT)){
    		return BpVMReqConstants.DISCOVERED_VC_STATUS;
    	}else if(vCenterServerStatus.equals(NOT_CONFIGURED_VC_STATUS_TEXT)){
    		return BpVMReqConstants.NOT_CONFIGURED_VC_STATUS;
    	}else if(vCenterServerStatus.equals(FAILED_VC_STATUS_TEXT)){
    		return BpVMReqConstants.FAILED_VC_STATUS;
    	}
    	return 0;
    }
    
    /**
     * Fills a vCenter or ESX server node. The first Datacenter becomes a leaf, each ESXServer
     * becomes a node filled by this same method, each ResourcePool becomes a leaf, and the
     * datastores of the first StorageClass become DataStore leaves with sizes in bytes.
     */
    private static void parseNodeChilds(ESXServerInfo.ChildNode parentNode, Element root, XmlParser parser){
        
        if(root == null) return;
        
        // Only the first Datacenter is used, and its own children are not read.
        List dataCenters = root.getChildren("Datacenter");
        if(dataCenters!=null && dataCenters.size()>0){
        	Element dataCenter = (Element)dataCenters.get(0);
        	String dataCenterName = dataCenter.getAttributeValue(ATTR_NAME_TEXT);
			ESXServerInfo.ChildNode node = new ESXServerInfo.ChildNode();
			node.setNodeName(dataCenterName);
			node.setNodeType(BpVMReqConstants.NODE_TYPE_DATACENTER);
			node.setParent(parentNode);
			parentNode.addChild(node);
        }
        
        List esxServers = root.getChildren(ESXSERVER_NODE_TEXT);
        if(esxServers!=null && esxServers.size()>0){
            for(int i = 0;i< esxServers.size();i++){
	            Element esxServer = (Element)esxServers.get(i);
	            String esxServerName = esxServer.getAttributeValue(ATTR_NAME_TEXT);
				ESXServerInfo.ChildNode node = new ESXServerInfo.ChildNode();
				node.setNodeName(esxServerName);
				node.setNodeType(BpVMReqConstants.NODE_TYPE_ESX_SERVER);
				node.setParent(parentNode);
				parentNode.addChild(node);
				// The recursion lets an ESX server carry its own datacenter, nested ESX servers,
				// pools and storage under the same rules.
				parseNodeChilds(node, esxServer, parser);
            }
        }
          	
        
        List resourcePools = root.getChildren(RESOURCE_POOL_NODE_TEXT);
        if(resourcePools!=null && resourcePools.size()>0){
            for(int i = 0;i< resourcePools.size();i++){
	            Element resourcePool = (Element)resourcePools.get(i);
	            String resourcePoolName = resourcePool.getAttributeValue(ATTR_NAME_TEXT);
				ESXServerInfo.ChildNode node = new ESXServerInfo.ChildNode();
				node.setNodeName(resourcePoolName);
				node.setNodeType(BpVMReqConstants.NODE_TYPE_RESOURCEPOOL);
				node.setParent(parentNode);
				parentNode.addChild(node);
            }
        }
        
        List storageClasses = root.getChildren(STORAGE_CLASS_NODE_TEXT);
        if(storageClasses!=null && storageClasses.size()>0){
	    	Element storageClass = (Element)storageClasses.get(0);
	        List	dataStores = storageClass.getChildren(DATASTORE_NODE_TEXT);
	        if(dataStores!=null && dataStores.size()>0){
	            for(int i = 0;i< dataStores.size();i++){
		            Element dataStore = (Element)dataStores.get(i);
		            String dataStoreName = dataStore.getAttributeValue(ATTR_NAME_TEXT);
		            String dataStoreCapacity = dataStore.getAttributeValue(ATTR_CAPACITY_TEXT);
		            String dataStoreFreeSpace = dataStore.getAttributeValue(ATTR_AVAILABLE_TEXT);
		            // AvailableMB and CapacityMB are both required: a missing or non-numeric value
		            // makes the Long constructor throw NumberFormatException, which the public
		            // caller does not catch.
		            long freeSpace = new Long(dataStoreFreeSpace).longValue();
		            long capacity = new Long(dataStoreCapacity).longValue();
		            
		            DataStore ds = new DataStore();
		            ds.setNodeName(dataStoreName);
		            ds.setName(dataStoreName);
		            // Both figures go through Util.convertSizeToBytes with unit 2 (megabytes), so
		            // they are stored converted and not as the raw MB counts.
		            ds.setFreeSpace(Util.convertSizeToBytes(freeSpace, 2));
		            ds.setCapacityInMBytes(Util.convertSizeToBytes(capacity, 2));
		            ds.setNodeType(BpVMReqConstants.NODE_TYPE_DATASTORE);
		            ds.setParent(parentNode);
		            parentNode.addChild(ds);
				}
		    }
        }          
    }
    
    /**
     * Collects the Name attribute of each child of the root, skipping elements without one, and
     * writes every name read, including null ones, to standard output.
     */
    public static ArrayList getNetworkList(String[] responseArray) throws Exception {
		Element root;		
		Element element;
		String networkName;					
		List names;
		Iterator iter;							
		ArrayList networkList = new ArrayList();
		StringBuffer buff = new StringBuffer();		
		
		for(int i=0; i < responseArray.length; i++){
	  		buff.append(responseArray[i]);
	  	}
		byte[] message = buff.toString().getBytes("UTF-8");
		XmlParser parser = new XmlParser(message, message.length);		
		root = parser.getElement();		
		if(null != root){
			names = root.getChildren();
			for(iter = names.listIterator();iter.hasNext();) {
				element = (Element)iter.next();
				if(element != null){
					networkName = element.getAttributeValue("Name");
					System.out.println("networkName ="+networkName);					
					if(networkName != null){
						networkList.add(networkName);
					}
				}
			}
		}
					
		return networkList;
    }
    
    /**
     * Returns one ProxyDirectory for the first entry under a root whose Type attribute is root, or
     * null when the root is missing, of another type, or no entry yields a Name. Each child of the
     * root is an entry whose own children carry AvailableMbytes and TotalMbytes attributes and
     * Name and FullQualifiedName child elements.
     */
    public static ProxyDirectory getProxyFileSystemList(String []responseArray)
			throws UnsupportedEncodingException, JDOMException {
		Element root;
		String directoryType = "";
		Element element;
		Element parametrs;
		Iterator parametrsIter;

		StringBuffer buff = new StringBuffer();

		for (int i = 0; i < responseArray.length; i++) {
			buff.append(responseArray[i]);
		}
		byte[] message = buff.toString().getBytes("UTF-8");
		XmlParser parser = new XmlParser(message, message.length);
		root = parser.getElement();

		if (null != root) {
			directoryType = root.getAttributeValue("Type");
			if (directoryType.equals("root")) {
				Iterator elements = root.getChildren().listIterator();

				while (elements.hasNext()) {// Each element contains one root
											// entry.
					element = (Element) elements.next();
					String name = null;
					String availableMbytes = "";
					String totalMbytes = "";
					String fullQualifiedName = "";
					Iterator iter = element.getChildren().listIterator();
					while (iter.hasNext()) {// Each element should contain the
											// number of children which
											// contains the key-value pairs.
						parametrs = (Element) iter.next();
						// These attributes are overwritten for every parameter element, so the
						// last one in the entry wins, and a parameter without them sets the values
						// to null.
						availableMbytes = parametrs.getAttributeValue("AvailableMbytes");
						totalMbytes = parametrs.getAttributeValue("TotalMbytes");
						parametrsIter = parametrs.getChildren().listIterator();
						while (parametrsIter.hasNext()) {// Loop through one
															// set of key-value
															// pair.
							Element parameter = (Element) parametrsIter.next();
							if (parameter.getName().equals("Name")) {
								name = parser.copyNodeValueToString(parameter);
							} else if (parameter.getName().equals("FullQualifiedName")) {
								fullQualifiedName = parser.copyNodeValueToString(parameter);
							}
						}
					}

					// The method returns at the first entry that produced a Name, and later
					// entries are never examined.
					if (name != null) {
						ProxyDirectory proxyDir = new ProxyDirectory();
						proxyDir.setName(name);
						proxyDir.setType(directoryType);
						proxyDir.setAvailableBytes(availableMbytes);
						proxyDir.setTotalMbytes(totalMbytes);
						proxyDir.setFQN(fullQualifiedName);
						return proxyDir;
					}
				}
			}
		}
		return null;
	}
	
	/**
     * Used to parse the VMWareDataStore XML output.
     * @param physicalDataStore The ArrayList of a filtered list of DataStores accessible to the selected ESX server.
     * @param ESXServerName The datacenter path to match, or "None" to take the first datacenter.
     * @param responseArray The XML output lines.
     * @return Returns a tree of the accessible data stores under the matching datacenter.
     * @throws Exception
     */
	public static ESXServerInfo parseDataStoreHierarchy(ArrayList<DataStore> physicalDataStore, String ESXServerName, String []responseArray) throws Exception {
		Element root;
		Element element;

		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < responseArray.length; i++) {
			buff.append(responseArray[i]);
		}
		byte[] message = buff.toString().getBytes("UTF-8");
		XmlParser parser = new XmlParser(message, message.length);
		ESXServerInfo esxInfo = new ESXServerInfo();

		Document document = parser.getDocument();
		root = document.getRootElement();
		ESXServerInfo.FolderChildNode nodeRoot = null;

		// The root node is created only for a HostMachinesProxyView document; it is typed as a
		// datacenter and named with ESXServerName.
		if (root != null && root.getName().equals("HostMachinesProxyView")) {
			nodeRoot = esxInfo.new FolderChildNode();
			nodeRoot.setNodeType(BpVMReqConstants.NODE_TYPE_DATACENTER);
			nodeRoot.setNodeName(ESXServerName);
			esxInfo.setRootNode(nodeRoot);
		}

		ArrayList<Element> malloc_elm = new ArrayList<Element>();
		element = parser.getElement();
		if (null != element) {
			// Datacenter elements are gathered from the whole document depth-first, so nested ones
			// are found as well, kept in document order.
			traverseElementTree(element, "Datacenter", malloc_elm);

			for (Iterator iter = malloc_elm.iterator(); iter.hasNext();) {
				Element tEle = (Element) iter.next();

				String pathName = parser.copyNodeValueToString(tEle.getChild("Path"));
				// The Path text is normalised before matching: (DC) markers are removed and
				// backslashes become forward slashes, so \Lab(DC) becomes /Lab and matches an
				// ESXServerName of /lab, since case is ignored.
				pathName = pathName.replace("(DC)", "");
				pathName = pathName.replace('\\', '/');
				if (ESXServerName.equalsIgnoreCase(NO_VALUE) || pathName.equalsIgnoreCase(ESXServerName)) {
					parseChildrenDataCenterNodes((ESXServerInfo.FolderChildNode) esxInfo.getRootNode(), tEle, parser, esxInfo, physicalDataStore);
					// Only the first matching datacenter is expanded; with None every datacenter
					// matches, so the first one found is used.
					break;
				}
			}
		}
		return esxInfo;
	}
	
	/**
     * A recursive method designed to traverse Element tree in a depth first manner.
     * @param element The root element for the traversal. IE the current element being looked at;
     * @param filterString The String that is being searched for.
     * @param filteredElements The ArrayList of the current elements that return filterString.
     */
    public static void traverseElementTree(Element element, String filterString, ArrayList<Element> filteredElements){
    	// Pre-order walk: an element is added before any of its descendants, and the matching
    	// descendants of a matching element are added too. A null filterString matches nothing,
    	// but the whole tree is still visited.
    	if(filterString != null && filterString.equals(element.getName())){
    		filteredElements.add(element);
    	}
    	for(Iterator iter = (element.getChildren()).iterator(); iter.hasNext();){
    		traverseElementTree((Element) iter.next(), filterString, filteredElements);
    	}
    	return;
    }

	//Folders, datastores and storage pods
	private static void parseChildrenDataCenterNodes(ESXServerInfo.ChildNode parentNode,	Element root, XmlParser parser, ESXServerInfo esxInfo, ArrayList<DataStore> physicalDatastore){
		// Recursively adds the Folder, Datastore and StoragePod children of an element under
		// parentNode. Folders and pods recurse, while a datastore is added only if
		// physicalDatastore holds one with the same name, ignoring case.
		if(root == null) return;
		List folders = root.getChildren("Folder");
		List datastores = root.getChildren("Datastore");
		List pods = root.getChildren("StoragePod");		
		if(folders== null && datastores== null && pods== null){
			return;
		}
		if(folders != null){
			for(int i = 0;i< folders.size();i++){
				Element folder = (Element)folders.get(i);
				String folderName = parser.copyNodeValueToString(folder.getChild("Name"));
				String folderPath = parser.copyNodeValueToString(folder.getChild("Path"));
				ESXServerInfo.FolderChildNode node = esxInfo.new FolderChildNode();			
				node.setNodeName(folderName);
				node.setPath(folderPath);
				node.setNodeType(BpVMReqConstants.NODE_TYPE_FOLDER);
				node.setParent(parentNode);
				parentNode.addChild(node);
				parseChildrenDataCenterNodes(node, folder, parser, esxInfo, physicalDatastore);
			}
		}
		if(datastores != null){
			for(int i = 0;i< datastores.size();i++){
				Element datastore = (Element)datastores.get(i);	
				String datastoreType = parser.copyNodeValueToString(datastore.getChild("Type"));
				DataStore ds = new DataStore();
				String datastoreName = parser.copyNodeValueToString(datastore.getChild("Name"));
				ds.setName(datastoreName);
				// Freespace and BlockSizeMb are stored as read, with no megabyte conversion,
				// unlike the flat datastore parsers.
				long freeSpace = parser.copyNodeValueTolong(datastore.getChild("Freespace"));
				ds.setFreeSpace(freeSpace);
				int blockSize = parser.copyNodeValueToint(datastore.getChild("BlockSizeMb"));
				ds.setBlockSize(blockSize);
				ds.setNodeName(datastoreName);
				ds.setParent(parentNode);
				ds.setType(datastoreType);
				
				//Take the physical device from the matching accessible datastore.
				for(DataStore d : physicalDatastore){
					if(d.getName().equalsIgnoreCase(ds.getName())){										
						ds.setPhysicalDevice(d.getPhysicalDevice());
						break;
					}				
				}
				ds.setNodeType(BpVMReqConstants.NODE_TYPE_DATASTORE);
				
				// A datastore absent from physicalDatastore is built but never attached, so the
				// tree shows only datastores found in that list.
				boolean addToNode = isDataStoreAccessibleToESX(physicalDatastore, ds);
				if(addToNode == true){
					parentNode.addChild(ds);
				}
			}
		}
		if(pods != null){
			for(int i = 0; i < pods.size(); i++){
				Element pod = (Element)pods.get(i);
				StoragePodChildNode storagePodNode = new StoragePodChildNode();
				String storageName = parser.copyNodeValueToString(pod.getChild("Name"));				
				storagePodNode.setName(storageName);
				storagePodNode.setParent(parentNode);
				storagePodNode.setNodeName(storageName);
				storagePodNode.setNodeType(BpVMReqConstants.NODE_TYPE_STORAGE_POD_DATASTORE);
				
				long storageCapacity = parser.copyNodeValueTolong(pod.getChild("Capacity"));
				storagePodNode.setCapacity(storageCapacity);
				long storageFreeSpace = parser.copyNodeValueTolong(pod.getChild("Freespace"));
				storagePodNode.setFreeSpace(storageFreeSpace);
				
				String drsEnabled = parser.copyNodeValueToString(pod.getChild("DrsEnabled"));
				storagePodNode.setDrsEnabled(Boolean.parseBoolean(drsEnabled));
				
				// Pods are attached whether or not they contain listed datastores; the recursion
				// below filters their Datastore children by the same rule.
				parentNode.addChild(storagePodNode);
				
				parseChildrenDataCenterNodes(storagePodNode, pod, parser, esxInfo, physicalDatastore);
			}
		}
	}

	/**
	 * Linear search that reports whether any entry's name equals the node's name, ignoring case;
	 * an empty list yields false.
	 */
	private static boolean isDataStoreAccessibleToESX(ArrayList<DataStore> physicalDatastore, DataStore dataStoreNode) {
		boolean addToNode = false;
		for(DataStore ds : physicalDatastore){			
			if(ds.getName().equalsIgnoreCase(dataStoreNode.getName())){										
				addToNode = true;
				break;
			}				
		}
		return addToNode;
	}

	/**
	 * Returns the integer text of the ErrorCode child when the root element is named Failure in
	 * any letter case, and -1 for any other root. Non-numeric ErrorCode text makes
	 * Integer.parseInt throw NumberFormatException to the caller.
	 */
	public static int parseErrorCode(String[] responseArray) throws Exception {
		Element root;
					
		StringBuffer buff = new StringBuffer();		
		
		for(int i=0; i < responseArray.length; i++){
	  		buff.append(responseArray[i]);
	  	}
		byte[] message = buff.toString().getBytes("UTF-8");
		XmlParser parser = new XmlParser(message, message.length);		
		root = parser.getElement();
		if (root.getName().equalsIgnoreCase("Failure")) {
			String intText = root.getChild("ErrorCode").getText();
			return Integer.parseInt(intText);
		}

		return -1;
	}
}
