package vrts.nbu.admin.icache.common.dto;

import java.net.InetAddress;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.HostType;

public class HostAttrInfo extends BaseInfo {

	private String hostname_;
	private ExternalInfo externalInfo_;
	private HostType hostType_;

	public HostAttrInfo(String inHostname) {
		// init() resets every field, so it must run before the hostname is stored.
		init();
		hostname_ = inHostname;
	}

	public String getHostname() {
		return hostname_;
	}

	/**
	 * Performs common initialization of attributes.
	 */
	private void init() {
		hostname_ = null;
		externalInfo_ = null;
		hostType_ = null;
		debugHeader_ = "HostAttrInfo";
	}

	/**
	 * Gets the externalInfo attribute of the HostAttrInfo object
	 *
	 * @return The externalInfo value
	 */
	public ExternalInfo getExternalInfo() {
		return externalInfo_;
	}

	/**
	 * Sets the externalInfo attribute of the HostAttrInfo object
	 *
	 * @param cpiIn
	 *            The new externalInfo value
	 */
	public void setExternalInfo(ExternalInfo cpiIn) {
		externalInfo_ = cpiIn;
	}

	/**
	 * Gets the hostType attribute of the HostAttrInfo object
	 *
	 * @return The hostType value
	 */
	public HostType getHostType() {
		return hostType_;
	}

	/**
	 * Sets the hostType attribute of the HostAttrInfo object
	 *
	 * @param htIn
	 *            The new hostType value
	 */
	public void setHostType(HostType htIn) {
		hostType_ = htIn;
	}

	/**
	 * The key is the resolved IP address text, so different names for the same address share one
	 * key. Each call does a name lookup, and a host that cannot be resolved gives a null key.
	 */
	@Override
	public String getKey() {
		String key = null;
		try {
			InetAddress addr = InetAddress.getByName(hostname_);
			key = addr.getHostAddress();
		} catch (Exception ex) {
			key = null;
		}
		return key;
	}
}
