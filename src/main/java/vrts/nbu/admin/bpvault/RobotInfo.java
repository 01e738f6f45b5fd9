/*
 * Models one robot read from an XML element, keeping its attributes in fields and its VAULT
 * children as VaultInfo objects. The agent supplies the list of all robots, feature flags and
 * writeXMLFile. Adding, deleting or editing a vault changes the JDOM element, saves the document
 * through the agent and updates the cached list. changeInfo rewrites only the robot's own element
 * and fields and does not save.
 */
package vrts.nbu.admin.bpvault;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Element;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.framework.BaseInfo;

public class RobotInfo extends
    BaseInfo implements VaultConstants, LocalizedConstants {
    String robotName_ = "";
    String robotType_ = "";
    String robotControlHost_ = "";
    String volumeDBHost_ = "";
    private int robotNumber_ = -1;
    private Vector vaultInfo_ = null;
    Element robotElement_ = null;
    VaultInfoAgent vaultInfoAgent_ = null;

    RobotInfo(Element robotAttr, VaultInfoAgent vIA) {
	vaultInfoAgent_ = vIA;
	robotElement_ = robotAttr;
	robotName_ = robotAttr.getAttributeValue("Name");
	robotType_ = robotAttr.getAttributeValue("RobotType");
	robotControlHost_ = robotAttr.getAttributeValue("RoboticControlHost");
	volumeDBHost_ = robotAttr.getAttributeValue("VolDbHost");
	// The fallback -1 is the same value the field starts with.
	robotNumber_ = parseInt(robotAttr.getAttributeValue("RobotNumber"), -1);
	createVaultsInfo(robotAttr);
    }

    void createVaultsInfo(Element robotAttr) {
	List vaultAttrs = robotAttr.getChildren("VAULT");
	vaultInfo_ = new Vector(vaultAttrs.size());
	for (Iterator it = vaultAttrs.iterator(); it.hasNext();) {
	    Element vaultAttr = (Element) it.next();
	    // Vaults read from XML are inserted in sorted order, but vaults added later by
	    // createNewVault are appended at the end, so the list is not guaranteed to stay sorted.
	    VectorSorter.addSortedElement(vaultInfo_,
					  new VaultInfo(vaultAttr, 
							vaultInfoAgent_, 
							this),
					  true, false);
	}
    }

    public String getRobotName() {
	return robotName_;
    }

    public String getRobotType() {
	return robotType_;
    }

    public int getRobotNumber() {
	return ( robotNumber_);
    }

    public String getRobotControlHost() {
	return robotControlHost_;
    }

    public String getVolumeDBHost() {
	return volumeDBHost_;
    }

    /**
     * Builds a new typed array on each call; callers can reorder it without touching the list, but
     * the VaultInfo objects are shared.
     */
    public VaultInfo[] getVaultInfo() {
	Object[] objs = vaultInfo_.toArray();
	VaultInfo[] vInfos = new VaultInfo[objs.length];
	for (int i=0; i < objs.length; i++)
	    vInfos[i] = (VaultInfo) objs[i];
	return vInfos;
    }

    public void changeInfo(int robotNumber, String robotName, String robotType,
			   String robotControlHost,
			   String volumeDBHost){
	// Each attribute is removed and then added with the new value; addAttribute's returned element
	// is stored back into robotElement_. The cached fields are set only after all five attributes
	// are rewritten.
	robotElement_.removeAttribute("Name");
	robotElement_ = robotElement_.addAttribute("Name", robotName);
	robotElement_.removeAttribute("RobotType");
	robotElement_ = robotElement_.addAttribute("RobotType", robotType);
	robotElement_.removeAttribute("RoboticControlHost");
	robotElement_ = 
	    robotElement_.addAttribute("RoboticControlHost", robotControlHost);
	robotElement_.removeAttribute("VolDbHost");
	robotElement_ = 
	    robotElement_.addAttribute("VolDbHost", volumeDBHost);
	robotElement_.removeAttribute("RobotNumber");
	robotElement_ = 
	    robotElement_.addAttribute("RobotNumber", 
				       Integer.toString(robotNumber));
	robotName_ = robotName;
	robotType_ = robotType;
	robotControlHost_ = robotControlHost;
	volumeDBHost_ = volumeDBHost;
	robotNumber_ = robotNumber;
    }

    /**
     * Checks every robot from the agent, not just this one, so a name is rejected if any robot
     * already has it. The exact, case-sensitive match stops at the first hit, shows a dialog
     * naming the robot that owns it and returns false.
     */
    boolean isVaultUnique(String vaultName) {
	RobotInfo[] robots = vaultInfoAgent_.getRobotsInfo();

	for (int i = 0; i < robots.length; i++) {
	    String robotName = robots[i].getRobotName();
	    VaultInfo vaults[] = robots[i].getVaultInfo();

	    for (int j = 0 ; j < vaults.length ; j++) {
		if (vaultName.equals(vaults[j].getVaultName())) {
		    AttentionDialog.showMessageDialog(vaultInfoAgent_.argumentSupplier_.getFrame(),
						      Util.format(FMT_VAULT_NAME_NOT_UNIQUE,
								  robotName),
						      vaultInfoAgent_.argumentSupplier_.getFrame().getTitle(),
						      0);
		    return false;
		}
	    }
	}
	return true;
    }

    void createNewVault(String vaultName, String vaultVendor, 
			String robotVolumeGroup, String dupVolumeGroup, 
			String autoVaultSeed, String custId, 
			String vaultContainers, String[] maps) {
	// CustomerID, VaultContainers and MAP children are written only when the matching agent flag
	// is on. Each string in maps becomes the text of its own MAP child, so maps {"a","b"} yields
	// two MAP elements.
	Element vaultAttr  = new Element("VAULT");
	vaultAttr.addAttribute("Name", vaultName);
	vaultAttr.addAttribute("Vendor", vaultVendor);
	vaultAttr.addAttribute("VaultSeed", autoVaultSeed);
	vaultAttr.addAttribute("RobotVolumeGroup", robotVolumeGroup);	
	vaultAttr.addAttribute("OffsiteVolumeGroup", dupVolumeGroup);
	if (vaultInfoAgent_.isIMEnabled())
	    vaultAttr.addAttribute("CustomerID", custId);
	if (vaultInfoAgent_.isContainerEnabled())
	    vaultAttr.addAttribute("VaultContainers", vaultContainers);
	if (vaultInfoAgent_.isACSMultiMAPEnabled()) {
	    if (maps != null) {
		for (int i=0; i < maps.length; i++) {
		    Element mapAttr = new Element("MAP");
		    mapAttr.addContent(maps[i]);
		    vaultAttr.addContent(mapAttr);
		}
	    }
	}
	// The element is attached and the file written before the VaultInfo is built and added to the
	// cached list.
	robotElement_ = robotElement_.addContent(vaultAttr);
	vaultInfoAgent_.writeXMLFile();
	VaultInfo vInfo = new VaultInfo(vaultAttr, vaultInfoAgent_, this);
	vaultInfo_.addElement(vInfo);
    }

    /**
     * Only the first vault with a matching name is removed, from the element and then the list; if
     * none matches nothing changes and nothing is written.
     */
    void deleteVault(String vaultName) {
	for (int i=0; i < vaultInfo_.size(); i++) {
	    VaultInfo vInfo = (VaultInfo) vaultInfo_.elementAt(i);
	    if (vaultName.equals(vInfo.getVaultName())) {
		robotElement_.removeContent(vInfo.vaultElement_);
		vaultInfoAgent_.writeXMLFile();
		vaultInfo_.removeElementAt(i);
		break;
	    }
	}
    }

    /**
     * Only the first vault with a matching name is changed, and the file is written right after
     * its changeInfo call.
     */
    void changeVaultInfo(String vaultName, String newVaultName, 
			 String newVaultVendor,
			 String newRobotVolumeGroup,
			 String newDupVolumeGroup, 
			 String newVaultSeed, String customerId,
			 String vaultContainers, String[] maps) {
	for (int i=0; i < vaultInfo_.size(); i++) {
	    VaultInfo vInfo = (VaultInfo) vaultInfo_.elementAt(i);
	    if (vaultName.equals(vInfo.getVaultName())) {
		vInfo.changeInfo(newVaultName, newVaultVendor, 
				 newRobotVolumeGroup, newDupVolumeGroup,
				 newVaultSeed, customerId,
				 vaultContainers, maps);
		vaultInfoAgent_.writeXMLFile();
		break;
	    }
	}
    }

    /**
     * Returns true only when other is this very object. Any other type of BaseInfo makes the cast
     * throw ClassCastException.
     */
    public boolean equals(BaseInfo other){
	if ((robotNumber_ == ((RobotInfo)other).getRobotNumber())
	    &&
	    (this == (RobotInfo)other))
	    return true;
	return false;
    }

    public String toString() {
	return robotName_;
    }

    public String getKey() {
	return null;
    }
}
