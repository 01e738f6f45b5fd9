/*
 * Keeps the host properties of a set of selected hosts in tables keyed "host.property". hostProps_
 * holds the values as fetched, and scratchProps_ holds the working values that pages read and edit
 * through getProperty and setProperty. compareProperties gathers every working entry that differs
 * from its fetched value into changedHostProps_. updateSettings then sends each host its share of
 * those changes through the DataManager, can repeat them on passive cluster nodes, and copies
 * accepted values back into hostProps_. Per-host license flags and several server lists are cached
 * alongside.
 */
package vrts.nbu.admin.config;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import vrts.common.server.ServerException;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.ABOLicenseVerifier;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard.StorageServerLicenseVerifier;
import vrts.nbu.admin.devicemgmt.diskgroup.DiskPoolsLicenseVerifier;
import vrts.nbu.admin.devicemgmt.ftpipe.SANClientLicenseVerifier;
import vrts.nbu.admin.icache.CredentialInfo;
import vrts.nbu.admin.icache.GlobalAttrInfo;
import vrts.nbu.admin.icache.GlobalAttrPortal;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.dataclassification.dto.DataClassificationIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationIterator;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfoIterator;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceIterator;

/**
 * Most methods index this.hosts directly, so setHosts must run first. The tables start null until
 * updateScratchProps, getHostProps or setHostProps_, and getChangedHostProps create or supply
 * them.
 */
public class PropertyManager implements LocalizedConstants, HPConstants,
		FrameworkConstants {
	/**
	 * Selected hosts in selection order. Index 0 is the reference host for the all-hosts
	 * comparisons, and getHostsIfFailedToConnect can set entries to null.
	 */
	private ConfigArgsSupplier[] hosts;
	/**
	 * Supplies the login subject and server name that the license checks and getActiveFeatures
	 * pass to the server.
	 */
	private UIArgumentSupplier uiArgSup_;
	private DataClassificationIterator m_dcIterator = null;
	private NamedResourceIterator m_rlIterator = null;
	private FTUsageInfoIterator ftUsageInfoIterator  = null;
	private FTServerConfigurationIterator ftServerInfoIterator = null;
	private CredentialInfo m_globalCredential = null;

	// state/instance variables

	private String m_SPR_Setting = null;
	private Map m_mapLoginBannerConfiguration = null;
	private Map m_cloudGlobalProperties = null;
	private ArrayList m_slpParameters = null;

    private Hashtable hostProps_; // all properties fetched from the server (all
									// hosts)
	private Hashtable scratchProps_; // working area

    /**
     * Subset of scratchProps_ whose values differ from hostProps_. compareProperties fills it,
     * updateSettings splits it per host, and only clearChangedPropertiesTable empties it.
     */
    private Hashtable changedHostProps_;

	/**
	 * Maps "host.featureID" to a Boolean written by getActiveFeatures. A missing key counts as
	 * active in isFeatureActive.
	 */
	private Hashtable ht_licensedFeatures = new Hashtable();

	protected String debugHeader_ = "Config.PropertyManager-> ";
	protected final int DEFAULT_DEBUG_LEVEL = 8;

	public PropertyManager() {
		// Takes the shared UI argument supplier once, and every later license check reuses it.
		uiArgSup_ = HPDManager.getUIArgumentSupplier();
	}

	/**
	 * Walks the array in order and returns the first supplier whose name
	 * HostnameValidator.isSameHost accepts for the given host, or null when none matches.
	 */
	ConfigArgsSupplier getHost(String host) {
		for (int i = 0; i < this.hosts.length; i++) {
			if (HostnameValidator.isSameHost(this.hosts[i].getHostName()
					.toString(), host))
				return hosts[i];
		}
		return null;
	}

	/**
	 * Copies the slots into a new array, so later writes to the caller's array do not change the
	 * selection. The supplier objects themselves are shared.
	 */
	public void setHosts(ConfigArgsSupplier[] hostSuppliers) {
		hosts = new ConfigArgsSupplier[hostSuppliers.length];
		for (int i = 0; i < hostSuppliers.length; i++) {
			hosts[i] = hostSuppliers[i];
		}
	}

	public ConfigArgsSupplier[] getHosts() {
		// The clone is shallow: the caller gets its own array but the same supplier objects.
		return hosts.clone();
	}

	public int getHostCount() {
		return this.hosts.length;
	}

	/**
	 * Returns the live fetched table, not a copy, so changes the caller makes show up in every
	 * later comparison.
	 */
	public Hashtable getExportData() {
		return this.hostProps_;
	}

	/**
	 * Returns null rather than throwing when no host is selected.
	 */
	public String getFirstHostName() {
		if (this.hosts.length > 0)
			return this.hosts[0].getHostName().toString();

		return null;
	}

	/**
	 * Joins every host name with SS_CommaSpace, first host first. Returns null for an empty
	 * selection.
	 */
	public String getHostNames() {
		if (this.hosts.length > 0) {
			StringBuffer returnString = new StringBuffer(this.hosts[0]
					.getHostName().toString());
			for (int i = 1; i < this.hosts.length; i++) {
				returnString.append(SS_CommaSpace).append(
						this.hosts[i].getHostName());
			}
			return returnString.toString();
		}

		return null;
	}

	/**
	 * The enumeration reads this.hosts on each call instead of taking a snapshot, so a later
	 * setHosts changes what it walks. Its count field is its only state.
	 */
	public Enumeration getHostNamesEnum() {

		Enumeration returnValue = new Enumeration() {
			int count = 0;

			public boolean hasMoreElements() {
				return count < PropertyManager.this.hosts.length;
			}

			public Object nextElement() {
				// Past the last host it throws NoSuchElementException instead of returning null.
				if (count < PropertyManager.this.hosts.length) {
					return PropertyManager.this.hosts[count++].getHostName()
							.toString();
				} else {
					throw new NoSuchElementException(
							SS_attempttogetinexistentelement);
				}
			}
		};
		return returnValue;
	}

	/*
	 * Returns the OS shared by all hosts, or the multiple-OS label
	 */
	public String getOSForAllHosts() {
		// Needs at least one host, since hosts[0] is read before the loop. The first difference
		// stops the scan.
		ConfigArgsSupplier[] hosts = getHosts();
		int hostsLen = hosts.length;
		String osFirstHost = hosts[0].getOS().toString();
		String sameOS = osFirstHost;

		for (int i = 1; i < hostsLen; i++) {
			if (!osFirstHost.equals(hosts[i].getOS())) {
				sameOS = SS_MultipleOperatingSystem;
				break;
			}
		}
		return sameOS;
	}

	/*
	 * Checks for Netware clients if Netware clients then only Netware related
	 * properties window gets added
	 */
	public boolean checkIfNetwareClients() {
		ConfigArgsSupplier[] hosts = getHosts();
		for (ConfigArgsSupplier host : hosts) {
			if (host.getMachineType().toString().equals("NetWare")) {
				return true;
			}
		}
		return false;
	}

	/*
	 * Checks whether all hosts are FT enabled
	 */
	public boolean checkIfFTEnabled() {
		ConfigArgsSupplier[] hosts = getHosts();
		for (ConfigArgsSupplier host : hosts) {
			if (!host.isFTEnabled()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Each host must name itself in its own working EMMSERVER property. getProperty turns a
	 * missing value into "", which fails the match. An empty selection gives true.
	 */
	public boolean checkifEMMServer() {

        for(int i=0;i<this.hosts.length;i++)
        {
            String h=this.hosts[i].getHostName().toString();
            if(!(HostnameValidator.isSameHost(getProperty(h+"."+"EMMSERVER").trim(),h.trim())))
                return false;
        }
        return true;
    }

	/**
	 * Maps the common machine type to a code: "Windows" gives 4, "UNIX" gives 5 and "NetWare"
	 * gives 6. A mix of types, or any other type, gives 7. Needs at least one host.
	 */
	public int getMachineTypeForAllHosts() {
		ConfigArgsSupplier[] hosts = getHosts();
		int hostsLen = hosts.length;
		String mcTypeFirstHost = hosts[0].getMachineType().toString();
		String sameMachineType = mcTypeFirstHost;

		for (int i = 1; i < hostsLen; i++) {
			if (!mcTypeFirstHost.equals(hosts[i].getMachineType().toString())) {
				sameMachineType = SS_MultipleMachineTypes;
				return 7;
			}
		}
		if (sameMachineType.equals("Windows"))
			return 4;
		else if (sameMachineType.equals("UNIX"))
			return 5;
		else if (sameMachineType.equals("NetWare"))
			return 6;
		else
			return 7;
	}

	/* Returns the lowest release number of all selected hosts */
	public int getMinReleaseNumberOfAllHosts() {
		ConfigArgsSupplier[] hosts = getHosts();
		int hostsLen = hosts.length;
		int[] allReleaseVersions = new int[hostsLen];
		int lowest;

		for (int i = 0; i < hostsLen; i++) {
			allReleaseVersions[i] = hosts[i].getReleaseNumber();
		}
		lowest = allReleaseVersions[0];
		for (int i = 1; i < hostsLen; i++) {
			if (allReleaseVersions[i] < lowest) {
				lowest = allReleaseVersions[i];
			}
		}
		return lowest;
	}

	/* Returns the highest release number of all selected hosts */
	public int getMaxReleaseNumberOfAllHosts() {
		ConfigArgsSupplier[] hosts = getHosts();
		int hostsLen = hosts.length;
		int[] allReleaseVersions = new int[hostsLen];
		int highest;

		for (int i = 0; i < hostsLen; i++) {
			allReleaseVersions[i] = hosts[i].getReleaseNumber();
		}
		highest = allReleaseVersions[0];
		for (int i = 1; i < hostsLen; i++) {
			if (allReleaseVersions[i] > highest) {
				highest = allReleaseVersions[i];
			}
		}
		return highest;
	}

	/**
	 * Checks if any of the hosts is compatible with the provided input version
	 */
	public boolean isAnyHostVersionCompatible(String version) {
		ConfigArgsSupplier[] hosts = getHosts();
		int hostsLen = hosts.length;
		String[] allHostsRelease = new String[hostsLen];

		for (int i = 0; i < hostsLen; i++) {
			allHostsRelease[i] = hosts[i].getReleaseString();
		}

		for (int i = 0; i < hostsLen; i++) {
			if (HostGenderInfoProvider.isReleaseVersionCompatible(
					allHostsRelease[i], version)) {
				return true;
			}
		}
		return false;

	}

	/**
	 * Checks if all the hosts are compatible with the provided input version
	 */
	public boolean isAllHostVersionCompatible(String version) {
		ConfigArgsSupplier[] hosts = getHosts();
		int hostsLen = hosts.length;
		if (hostsLen < 1)
			return false;

		String[] allHostsRelease = new String[hostsLen];

		for (int i = 0; i < hostsLen; i++) {
			allHostsRelease[i] = hosts[i].getReleaseString();
		}

		for (int i = 0; i < hostsLen; i++) {
			if (!HostGenderInfoProvider.isReleaseVersionCompatible(
					allHostsRelease[i], version)) {
				return false;
			}
		}
		// all host version are compatible
		return true;
	}

	/**
	 * Splits a name=value line on '='. StringTokenizer skips empty tokens, so "key=" yields
	 * {"key", ""} and "=v" yields {"v", ""}. A null line returns both slots null.
	 */
	public String[] parseData(String nameValue) {
		String[] nv = new String[2];
		if ((nameValue != null) && (nameValue != "")) { // ensure that this is
														// not an empty line
			StringTokenizer propTokenizer = new StringTokenizer(nameValue, "=");
			int idx = 0;
			while (propTokenizer.hasMoreTokens()) {
				nv[idx] = propTokenizer.nextToken();
				idx++;
			}
			if (nv[0] == null)
				nv[0] = "";
			else if (nv[1] == null)
				nv[1] = "";
		} // outer if
		return nv;

	}

	public void clearHostPropertiesTable() {
		this.hostProps_.clear();
	}
	
	public void clearChangedPropertiesTable() {
		this.changedHostProps_.clear();
	}
	
	public void clearLicenseTable() {
		this.ht_licensedFeatures.clear();
	}

	/**
	 * For each host, filters changedHostProps_ down to that host and sends it with setHostConfig,
	 * even when the filtered table is empty. Hosts with at least one change are added to hSet. The
	 * success argument is the starting result and can only turn false. Must run off the event
	 * dispatch thread, because SwingUtilities.invokeAndWait cannot be called from it.
	 */
	public boolean updateSettings(final HashSet hSet, final HPD hpd,
			final boolean doUpdates, boolean success) {
		DataManager dm = hpd.getDataManager();
		for (int i = 0; i < this.hosts.length; i++) {
			final String host = this.hosts[i].getHostName().toString();
			debugPrint(16, "Updating " + host);

			try {
				final Hashtable finalRetData = dm.filterHostProps(
						this.changedHostProps_, host);
				
				if(!finalRetData.isEmpty()) {
					hSet.add(host);
				}
				
				//Set the host config on server				
				dm.setHostConfig(host, finalRetData, hpd.getHostType(),hosts[i].getReleaseNumber());
				
				// For a clustered host the dialog runs on the event dispatch thread, and
				// invokeAndWait holds this loop until that code returns.
				if (this.hosts[i].getClusterInfo() != null) {
					
					final ConfigArgsSupplier arg = this.hosts[i];

					SwingUtilities.invokeAndWait(new Runnable() {

						public void run() {
							CopySettingsDialog copySetDialog = new CopySettingsDialog(
									hpd);
							copySetDialog.setVisible(true);
							// Choice 2 copies the settings to the passive nodes on a separate
							// thread, so this loop goes on without waiting for those server calls.
							if (copySetDialog.getChoice() == 2) {
								Thread copyHelper = new Thread(new Runnable() {
									public void run() {
										updateClusterNodes(arg, finalRetData,
												hpd);
									}
								});
								copyHelper.start();
							}
							copySetDialog.dispose();
						}
					});
				}
			} catch (ServerException ex) {
				// All four handlers report the error and end in continue, which skips
				// updatePropertyStore for this host, so its edits are not copied into hostProps_.
				ex.printStackTrace();
                AttentionDialog.showMessageDialog(hpd, ex.getErrorMsg(),
						ERROR_Errorupdatingserver + host, JOptionPane.ERROR_MESSAGE);
				success = false;
				continue;
			} catch (PortalException pe) {
				pe.printStackTrace();

                AttentionDialog.showMessageDialog(hpd,getDetailedErrorString(pe),
						ERROR_Errorupdatingserver + host, JOptionPane.ERROR_MESSAGE);
				success = false;
				continue;
			} catch (InterruptedException ie) {
				ie.printStackTrace();
                AttentionDialog.showMessageDialog(hpd,
                                                    ie.getLocalizedMessage(),
						ERROR_Errorupdatingserver + host, JOptionPane.ERROR_MESSAGE);
				success = false;
				continue;
			} catch (InvocationTargetException ie) {
				ie.printStackTrace();
                AttentionDialog.showMessageDialog(hpd,
                                                    ie.getLocalizedMessage(),
						ERROR_Errorupdatingserver + host, JOptionPane.ERROR_MESSAGE);
				success = false;
				continue;
			}
			// With doUpdates false, the sent values stay only in scratchProps_, so the next
			// compareProperties reports them as changed again.
			if (doUpdates) {
				updatePropertyStore(host);
			}
		} // outer for loop

		debugPrint(16, "In total, " + changedHostProps_.size() + " properties were changed: " + changedHostProps_);		
		return success;

	}
	/**
	 * Joins the exception's messages with newlines and turns null entries into empty strings.
	 * Returns "" when getMessages gives null.
	 */
	private String getDetailedErrorString(PortalException pe){
		String[] msgs = pe.getMessages();
		StringBuffer detailed = new StringBuffer("");
		if(msgs != null) {
			for (int i = 0; i < msgs.length; i++) {
				if (i != 0) {
					detailed.append("\n");
				}
				detailed.append(Util.nullToEmptyString(msgs[i]));
			}
		}
		return detailed.toString();
	}
	/**
	 * Updates all the hosts belonging to the same cluster
	 */
	private boolean updateClusterNodes(ConfigArgsSupplier arg, Hashtable updateData,
			HPD hpd) {
		boolean success = true;

		DataManager dataManager = hpd.getDataManager();
		if (arg.getNodeList() != null) { // cluster node list present
			for (int i = 0; i < arg.getNodeList().length; i++) {
				String node = arg.getNodeList()[i].getServerName();
				if (!node.equals(arg.getActiveNode().toString())) { // passive
																	// node
																	// name
					try {
						dataManager.setSingle(node, hpd.getHostType(),
								DataManager.BASE_COMMAND, updateData);
					} catch (PortalException pe) {
                        AttentionDialog.showMessageDialog(hpd,
                                                            pe.getMessage(),
								ERROR_Errorupdatingserver + node, JOptionPane.ERROR_MESSAGE);
						success = false;
					}
				}
			}
			hpd.setStatusText("");
		}
		return success;
	}

	/*
	 * Copy the updates to the basis table for persistence without having to
	 * refetch everything
	 */
	private void updatePropertyStore(String host) {
		// Copies only keys that start with the host name plus a dot, so host "srv" does not pick
		// up "srv2.X". Afterwards compareProperties sees these values as unchanged.
		String hostPrefix = host + ".";
		Enumeration keys = this.scratchProps_.keys();

		while (keys.hasMoreElements()) {
			String anElem = (String) keys.nextElement();

			if (anElem.startsWith(hostPrefix)) {
				String value = (String) this.scratchProps_.get(anElem);
				this.hostProps_.put(anElem, value);
			}
		}
	}

	/**
	 * Created lazily with room for about 100 properties per host, so getHostCount, and with it
	 * setHosts, must come first.
	 */
	public Hashtable getHostProps() {
		if (this.hostProps_ == null) {
			this.hostProps_ = new Hashtable(100 * getHostCount());
		}
		return this.hostProps_;
	}

	public void setHostProps_(Hashtable hostProps_) {
		this.hostProps_ = hostProps_;
	}

    /**
     * Created lazily, so compareProperties and updateSettings need this to have been called before
     * them.
     */
    public Hashtable getChangedHostProps() {
        if (this.changedHostProps_ == null) {
            this.changedHostProps_ = new Hashtable(16);
        }
        return this.changedHostProps_;
    }

	/**
	 * Stores the given table itself as the working area, so later setProperty calls write into the
	 * caller's table.
	 */
	public void updateScratchProps(Hashtable hostProps) {
		this.scratchProps_ = hostProps;
	}

	/**
	 * Key and value are both trimmed, and a missing key reads as "", so an unset property and an
	 * empty one look the same.
	 */
	public String getOriginalProperty(String propName) {
		String temp_ = (String) this.hostProps_.get(propName.trim());
		return temp_ == null ? "" : temp_.trim();
	}

	/**
	 * Trims the key but stores the value exactly as given.
	 */
	public void setOriginalProperty(String propName, String value) {
		this.hostProps_.put(propName.trim(), value);
	}

	/**
	 * Reads the working value with the same trimming and "" default as getOriginalProperty.
	 */
	public String getProperty(String propName) {

		String temp_ = (String) this.scratchProps_.get(propName.trim());
		return temp_ == null ? "" : temp_.trim();
	}

	/**
	 * Compares the working value under host name plus "." plus propName across all hosts with the
	 * first host's value. One host, or none, gives true. A host with no entry gets an empty entry
	 * written into scratchProps_ and the result is false, so later reads see "" there.
	 */
	public boolean isPropertySame(String propName) {
		String temp[] = null;
		String propertyValueFirstHost = null;
		String hostPropertyName = "." + propName;

		if (this.hosts.length == 1) {
			return true;
		}

		for (int i = 0; i < this.hosts.length; i++) {
			String propertyValueCurrentHost = null;
			if (propertyValueFirstHost == null) {
				propertyValueFirstHost = (String) this.scratchProps_
						.get(this.hosts[i].getHostName() + hostPropertyName);
				if (propertyValueFirstHost == null) {
					debugPrint(hostPropertyName
							+ " does not get read in if it is not configured!!\n\n\n");
					// This is config load failure case
					// Just calling this to put an empty value.
					this.scratchProps_.put(this.hosts[i].getHostName()
							+ hostPropertyName, "");
					return false;
				}
			} else {
				propertyValueCurrentHost = (String) this.scratchProps_
						.get(this.hosts[i].getHostName() + hostPropertyName);
				if (propertyValueCurrentHost == null) {
					debugPrint(hostPropertyName
							+ " does not get read in if it is not configured!!\n\n\n");
					// This is config load failure case
					// Just calling this to put an empty value.
					this.scratchProps_.put(this.hosts[i].getHostName()
							+ hostPropertyName, "");
					return false;
				}
				// Values are compared exactly here, without the trimming that getProperty applies.
				if (!propertyValueCurrentHost.equals(propertyValueFirstHost)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Compares one field of a delimited property across hosts. A fully equal property returns true
	 * at once; otherwise each value is split with StringTokenizer and the field at
	 * subPropertyIndex is compared. Unlike isPropertySame, a missing entry is not filled in.
	 */
	public boolean isSubPropertySame(String propName, int subPropertyIndex,
			String propertyDeLimiter) {
		String temp[] = null;
		String propertyValueFirstHost = null;
		String hostPropertyName = "." + propName;

		if (this.hosts.length == 1) {
			return true;
		}

		/*
		 * If all the properties are same then one check is sufficient to say
		 * subproperty is also same across all servers
		 */
		if (isPropertySame(propName)) {
			return true;
		}

		for (int i = 0; i < this.hosts.length; i++) {
			String propertyValueCurrentHost = null;
			if (propertyValueFirstHost == null) {
				propertyValueFirstHost = (String) this.scratchProps_
						.get(this.hosts[i].getHostName() + hostPropertyName);
				if (propertyValueFirstHost == null) {
					debugPrint(hostPropertyName
							+ " doesn't get read in if it is not configured!!\n\n\n");
					return false;
				}
				int propertyIndex = subPropertyIndex;
				StringTokenizer propTokenizer = new StringTokenizer(
						propertyValueFirstHost, propertyDeLimiter);
				// The loop consumes subPropertyIndex + 1 tokens. For "a,b,c" with index 1 it stops
				// on "b" with propertyIndex at -1. For "a,b" with index 3 it stops at 1, which is
				// treated as an invalid index.
				while (propertyIndex >= 0 && propTokenizer.hasMoreTokens()) {
					propertyValueFirstHost = propTokenizer.nextToken();
					propertyIndex = propertyIndex - 1;
				}
				if (propertyIndex != -1) {
					debugPrint("Invalid index for sub property:"
							+ propertyIndex);
					return false;
				}
			} else {
				propertyValueCurrentHost = (String) this.scratchProps_
						.get(this.hosts[i].getHostName() + hostPropertyName);
				if (propertyValueCurrentHost == null) {
					debugPrint(hostPropertyName
							+ " doesn't get read in if it is not configured!!\n\n\n");
					return false;
				}
				int propertyIndex = subPropertyIndex;
				StringTokenizer propTokenizer = new StringTokenizer(
						propertyValueCurrentHost, propertyDeLimiter);
				while (propertyIndex >= 0 && propTokenizer.hasMoreTokens()) {
					propertyValueCurrentHost = propTokenizer
							.nextToken();
					propertyIndex = propertyIndex - 1;
				}
				if (propertyIndex != -1) {
					debugPrint("Invalid index for sub property:"
							+ propertyIndex);
					return false;
				}
				if (!propertyValueCurrentHost.equals(propertyValueFirstHost))
					return false;
			}
		}
		return true;
	}

	/**
	 * Writes the same value under host.propertyName for every selected host, in scratchProps_
	 * only. Nothing reaches a server until compareProperties and updateSettings run.
	 */
	public void setPropertyForAllHosts(String propertyName, String propertyValue) {
		Enumeration e = getHostNamesEnum();
		while (e.hasMoreElements()) {
			StringBuffer temp = new StringBuffer();
			this.scratchProps_.put(temp.append((String) e.nextElement())
					.append(".").append(propertyName).toString(), propertyValue);
		}

	}

	/**
	 * propName is a full host.property key. The working value returns to the fetched value,
	 * trimmed, or to "" if none was fetched.
	 */
	public void resetProperty(String propName) {
		this.scratchProps_.put(propName, getOriginalProperty(propName));
	}
    
    /**
     * Unlike resetProperty, takes host and name separately and uses HPDManager's default for the
     * bare property name.
     */
    public void resetPropertyToDefault(String host, String propName) {
        this.scratchProps_.put(host + "." + propName,
                               HPDManager.getDefaultProperty(propName));
    }
    
	public void resetToDefaultForAllHosts(String propertyName) {
		Enumeration e = getHostNamesEnum();

        while (e.hasMoreElements()) {
            StringBuffer temp = new StringBuffer();
            String pName = temp.append((String) e.nextElement()).append(".")
                .append(propertyName).toString();

            this.scratchProps_.put(pName, HPDManager.getDefaultProperty(propertyName));
        }
    }

	/**
	 * Each host's own value is rewritten field by field, so hosts whose other fields differ keep
	 * them.
	 */
	public void setSubPropertyForAllHosts(String propertyName,int subPropertyIndex, String propertyDeLimiter,String propertyValue) {
		Enumeration e = getHostNamesEnum();
		while (e.hasMoreElements()) {
			StringBuffer temp = new StringBuffer();
			String hostPropertyName = temp.append((String) e.nextElement())
					.append(".").append(propertyName).toString();
			setSubProperty(hostPropertyName, subPropertyIndex,propertyDeLimiter, propertyValue);
		}
	}

	/**
	 * Replaces one delimited field of the working value and writes the joined result back. For
	 * "a,b,c", index 1 and "x" the result is "a,x,c". StringTokenizer drops empty fields and
	 * treats each delimiter character as a separator, while the join uses the whole delimiter
	 * string, so "a,,c" becomes "a,x". An index past the last field leaves the value unchanged.
	 */
	public void setSubProperty(String propName, int subPropertyIndex,
			String propertyDeLimiter, String subPropValue) {
		int propertyIndex;
		StringBuffer tmp = new StringBuffer();
		StringTokenizer propTokenizer = new StringTokenizer(
				getProperty(propName), propertyDeLimiter);
		String[] propertyValue = new String[propTokenizer.countTokens()];

		String value = "";
		if (subPropertyIndex + 1 > propertyValue.length) {
			debugPrint("Invalid sub property index for setSubProperty");
			return;
		}
		propertyIndex = 0;
		while (propTokenizer.hasMoreTokens()) {
			propertyValue[propertyIndex] = (String) propTokenizer.nextElement();
			propertyIndex = propertyIndex + 1;
		}
		propertyValue[subPropertyIndex] = subPropValue;
		// Each field is followed by the delimiter, and the trailing one is cut off afterwards.
		for (int i = 0; i < propertyValue.length; i++) {
			value = tmp.append(propertyValue[i]).append(propertyDeLimiter)
					.toString();
		}
		if (value.length() > 0) {
			// drop the trailing delimiter
			tmp.setLength(value.length() - propertyDeLimiter.length());
			value = tmp.toString();
		}
		setProperty(propName, value);
	}

	/**
	 * Writes to scratchProps_ only, with the key stored untrimmed. A null value throws
	 * NullPointerException, because Hashtable rejects nulls.
	 */
	public void setProperty(String propName, String value) {
		this.scratchProps_.put(propName, value);
		value = (String) this.scratchProps_.get(propName);
		
	}

	/* Returns true if particular feature is active */
	public boolean isFeatureActive(int featureID, String hostName) {
		StringBuffer buf = new StringBuffer();
		buf.append(hostName).append(".").append(featureID);
		String key = buf.toString();
		if (this.ht_licensedFeatures.containsKey(key)) {
			return ((Boolean) this.ht_licensedFeatures.get(key)).booleanValue();
		} else {
			return true;
		}
	}
	
	   /* Returns true if particular feature is active for all hosts */
    public boolean isFeatureActiveForAllHosts(int featureID) {
        boolean returnValue = false;
        Enumeration hostsEnum = getHostNamesEnum();
        int i = 0;
        while (hostsEnum.hasMoreElements()) {
            String hostName = (String) hostsEnum.nextElement();
            if (!isFeatureActive(featureID, hostName)) {
                return false;
            }
            i++;
        }
        return true;
    }
	public void setDataClassification(DataClassificationIterator dcIter) {
		this.m_dcIterator = dcIter;
	}
	
	public DataClassificationIterator getDataClassification()
	{
		return this.m_dcIterator;
	}

    /**
     * Set the NamedResourceLimit list
     * @param nri iterator for a list of ResourceLimit objects
     */
    public void setResourceLimit(NamedResourceIterator nri) {
        this.m_rlIterator = nri;
    }

    /**
     * Return the NamedResourceLimit list
     * @return get iterator for a list of ResourceLimit objects
     */
    public NamedResourceIterator getResourceLimit() {
        return this.m_rlIterator;
    }
    
    public void setFTUsagePrefListIterator(FTUsageInfoIterator usageIterator) {
        this.ftUsageInfoIterator = usageIterator;
    }

    public FTUsageInfoIterator getFTUsagePrefListIterator() {
        return this.ftUsageInfoIterator;
    }
    
    public void setFTServerInfoIterator(FTServerConfigurationIterator serverConfigurationIterator) {
        this.ftServerInfoIterator = serverConfigurationIterator;
    }
    
    public FTServerConfigurationIterator getFTServerInfoIterator() {
        return this.ftServerInfoIterator;
    }
    
    public void setSPRSetting(String value){
        this.m_SPR_Setting = value;
    }
    
    public String getSPRSetting(){
        return this.m_SPR_Setting;
    }
    
    /**
     * @return the m_globalCredential
     */
    public CredentialInfo getGlobalCredential() {
        return m_globalCredential;
    }
    
    /**
     * @param key the m_globalCredential to set
     */
    public void setGlobalCredential(CredentialInfo key) {
        m_globalCredential = key;
    }
    
    /* Records which licensed features are active on the given host */
    public void getActiveFeatures(String currentHost){
		try{	
    		// get the global NBAttributes
    	    GlobalAttrInfo globalAttrInfo = NBAttributes.refreshNBAttributes(uiArgSup_.getSubject(), currentHost).getGlobals(); 

    		StringBuffer temp = new StringBuffer();
			temp.append(currentHost).append(".").append(4);		
			this.ht_licensedFeatures.put(temp.toString(), new Boolean(globalAttrInfo.allowNDMP));
			
			temp = new StringBuffer();
			temp.append(currentHost).append(".").append(1);		
			this.ht_licensedFeatures.put(temp.toString(), new Boolean(globalAttrInfo.allowInlineCloning));
				
			temp = new StringBuffer();
			temp.append(currentHost).append(".").append(2);		
			this.ht_licensedFeatures.put(temp.toString(), new Boolean(globalAttrInfo.allowVault));
			
			temp = new StringBuffer();
			temp.append(currentHost).append(".").append(5);		
			this.ht_licensedFeatures.put(temp.toString(), new Boolean(globalAttrInfo.allowCoreFI));
			
			temp = new StringBuffer();
    	}catch(Exception poe){
    		poe.printStackTrace();
    	}
	}
    
	/*
	 * Util method to check if client is licensed
	 */
	public boolean isSANClientLicensed() {
		return SANClientLicenseVerifier.isSANClientLicensed(this.uiArgSup_);
	}
	
	/*
	 * Util method to check if sureScale is licensed 
	 */
	public boolean isSureScaleClientLicensed() {
		return StorageServerLicenseVerifier.isLicensedForSureScaleSS(this.uiArgSup_.getSubject(),
				this.uiArgSup_.getServerName());
	}

	/**
	 * Asks the server named by the UI argument supplier. A PortalException is printed and counts
	 * as unlicensed, as does a false allowSharePoint flag.
	 */
	public boolean isSharePointLicensed() {
		GlobalAttrPortal gmp = PortalControl.getServerPortal(this.uiArgSup_.getSubject(),this.uiArgSup_.getServerName()).getGlobalAttrPortal();
		GlobalAttrInfo attrInfo = null;
		try {
			attrInfo = gmp.getGlobalAttributes(uiArgSup_.getServerName());
		} catch (PortalException e) {
			e.printStackTrace();
		}
		if(attrInfo == null || !attrInfo.allowSharePoint)
				return false;
		return true;
	}
	
	/*
	* Check if SSO of diskpools to cloud is licensed
	*/
       public boolean isSSOForDiskLicensed() {
    	        return DiskPoolsLicenseVerifier.isLicensedForDiskPools(this.uiArgSup_);
       }
       
       public boolean isABOLicensed() {
    	    return ABOLicenseVerifier.isABOLicensed(this.uiArgSup_);
       }
    
    /**
     * Reads the allowPersistentFrozenImage flag. No portal, no attributes or a PortalException
     * each give false.
     */
    public boolean isLicensedForVMHosts() {
        boolean isLicensed = false;
        GlobalAttrInfo gai = null;
        ServerPortal fp = PortalControl.getServerPortal(uiArgSup_.getSubject(),uiArgSup_.getServerName());
        if(fp != null){
            GlobalAttrPortal mp = fp.getGlobalAttrPortal();
            try {
                gai = mp.getGlobalAttributes(this.uiArgSup_.getServerName());
                if (gai != null) {
                    isLicensed = gai.allowPersistentFrozenImage;
                }
            } catch (PortalException pe) {
                Debug.println(pe);
            }
        }
        return isLicensed;
    }
	/*
	 * COMPARES THE TWO Hashtables (ST and HP) AND CHECKS FOR USER ADDED OR
	 * CHANGED PROPERTIES
	 */
	public int compareProperties()  {

		int result = 0;

		for (Enumeration e = this.scratchProps_.keys(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			String value_hp = (String) this.hostProps_.get(key);
			// Hashtable holds no null values, so value_st is non-null for a key taken from
			// scratchProps_ itself.
			String value_st = (String) this.scratchProps_.get(key);


			// Values are compared trimmed, as getProperty and getOriginalProperty read them: a page
			// that writes its value with padding (JobPriorities) has not changed it.
			if (value_hp == null || !value_hp.trim().equals(value_st.trim())) {
				this.changedHostProps_.put(key, value_st);
				debugPrint(16, " = hpVal:-" + value_hp + "- scVal:-" + value_st + "-");
			}
			// don't consider deleted ones as they have never existed in the UI
			
		} // for

		result = this.changedHostProps_.size();

		return result;
	}


	/*
	 * returns a string with names of all the hostnames (separated by comma)
	 * that could not connect to the server/ fill missing info
	 * 
	 * Note: hosts[i] is made null when connecting or filling of missing info
	 * fails
	 */

	public String getHostsIfFailedToConnect() {
		StringBuffer hostNames = new StringBuffer();

		int hostsLen = this.hosts.length;

		for (int i = 0; i < hostsLen; i++) {
			if (this.hosts[i].getConnectState() == 2 || !this.hosts[i].fillMissingInfo()) {
				hostNames.append(this.hosts[i].getHostName().toString())
						.append(SS_CommaSpace);
				this.hosts[i] = null;
			}
		}

		return hostNames.toString();
	}

	protected void debugPrint(String s) {
		// Logs at DEFAULT_DEBUG_LEVEL with debugHeader_ prepended.
		Debug.println(this.DEFAULT_DEBUG_LEVEL, this.debugHeader_ + s, true);
	}

	/* A slightly different version from the one above, with different level */
	protected void debugPrint(int level, String s) {
		Debug.println(level, this.debugHeader_ + s, true);
	}

	/* A slightly different version from the one above */
	protected void debugPrint(String s, Exception e) {
        // Writes straight to standard output with the stack trace, bypassing Debug and its levels.
        System.out.println(s);
        e.printStackTrace();
    }
    
	/**
	 * @return Returns the m_mapLoginBannerConfiguration.
	 */
	public Map getLoginBannerConfiguration() {
		return m_mapLoginBannerConfiguration;
	}

	/**
	 * @param mapLoginBannerConfiguration
	 *            The m_mapLoginBannerConfiguration to set.
	 */
	public void setLoginBannerConfiguration(Map mapLoginBannerConfiguration) {
		m_mapLoginBannerConfiguration = mapLoginBannerConfiguration;
	}

	public void setCloudGlobalProperties(Map cloudGlobalProps) {
		m_cloudGlobalProperties = cloudGlobalProps;
	}
	
	public Map getCloudGlobalProperties() {
		return m_cloudGlobalProperties;
	}

	public void setSLPParameters(ArrayList slpParameters) {
		m_slpParameters = slpParameters;
	}

	public ArrayList getSLPParameters() {
		return m_slpParameters;
	}
	
}
