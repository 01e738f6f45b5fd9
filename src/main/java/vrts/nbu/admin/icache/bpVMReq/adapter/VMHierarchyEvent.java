package vrts.nbu.admin.icache.bpVMReq.adapter;

import java.util.EventObject;

import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo;

/**
 * The event holding the fetched VM hierarchy.
 * 
 */
public class VMHierarchyEvent extends EventObject {

	private ESXServerInfo esxServerInfo = null;

	/**
	 * Constructor
	 * 
	 * @param source
	 *            event src
	 * @param esxServerInfo
	 *            fetched server info
	 */
	public VMHierarchyEvent(Object source, ESXServerInfo esxServerInfo) {
		super(source);
		this.esxServerInfo = esxServerInfo;
	}

	/**
	 * 
	 * @return esxServerInfo
	 */
	public ESXServerInfo getEsxServerInfo() {
		return esxServerInfo;
	}

	/**
	 * 
	 * @param esxServerInfo
	 */
	public void setEsxServerInfo(ESXServerInfo esxServerInfo) {
		this.esxServerInfo = esxServerInfo;
	}

}
