/*
 * Tree node for a vCloud hierarchy whose user object is a VCloudServerInfo.ChildNode; the label,
 * node type and icon are all read from that object. The icon is chosen by node type from four
 * images loaded once when the class initializes, and the same icon is returned for both the large
 * and small sizes.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

import vrts.common.swing.IconProvider;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.bpVMReq.BpVMReqConstants;
import vrts.nbu.admin.icache.bpVMReq.dto.VCloudServerInfo;

/**
 * A VAppTreeNode extends from JTree DefaultMutableTreeNode and implements the
 * IconProvider interface
 */
public class VAppTreeNode extends DefaultMutableTreeNode implements
	IconProvider {

    /**
     * These icons are static and shared by every node, so each image is read from its URL once per
     * class load rather than once per node.
     */
    public final static ImageIcon vAppImageIcon = new ImageIcon(Util
	    .getImage(Util.getURL(vrts.nbu.LocalizedConstants.VM_VAPPS)));

    public final static ImageIcon organizationImageIcon = new ImageIcon(Util
	    .getImage(Util.getURL(vrts.nbu.LocalizedConstants.GF_VCLOUD_ORGANIZATION)));

    public final static ImageIcon orgVDCImageIcon = new ImageIcon(Util
	    .getImage(Util.getURL(vrts.nbu.LocalizedConstants.GF_VCLOUD_ORGVDC)));

    public final static ImageIcon vAppTemplateImageIcon = new ImageIcon(Util
	    .getImage(Util.getURL(vrts.nbu.LocalizedConstants.GF_VCLOUD_VAPPTEMPLATE)));

    /**
     * nodeObject must be a VCloudServerInfo.ChildNode; toString, getNodeType and the icon methods
     * cast to that type and throw ClassCastException otherwise.
     */
    public VAppTreeNode(Object nodeObject) {
	super(nodeObject);
    }

    /**
     * Method toString
     * 
     * @return String
     */
    public String toString() {
	return ((VCloudServerInfo.ChildNode) getUserObject()).getNodeName();
    }

    /**
     * Method getNodeUserObject
     * 
     * @return Object
     */
    public Object getNodeUserObject() {
	return (VCloudServerInfo.ChildNode) getUserObject();
    }

    /**
     * Method getNodeType
     * 
     * @return int
     */
    public int getNodeType() {
	return ((VCloudServerInfo.ChildNode) getUserObject()).getNodeType();
    }

    /**
     * Method getLargeIcon
     * 
     * @return Icon
     */
    public Icon getLargeIcon() {
	// Any node type outside the four handled ones returns null, so such nodes are drawn with no
	// icon.
	int nodeType = getNodeType();
	Icon icon = null;
	// node types: 10 organization, 11 org vDC, 12 vApp, 13 vApp template
	if (nodeType == BpVMReqConstants.VCLOUD_NODE_TYPE_ORGANIZATION) {
	    icon = organizationImageIcon;
	} else if (nodeType == BpVMReqConstants.VCLOUD_NODE_TYPE_VDC) {
	    icon = orgVDCImageIcon;
	} else if (nodeType == BpVMReqConstants.VCLOUD_NODE_TYPE_VAPP) {
	    icon = vAppImageIcon;
	} else if (nodeType == BpVMReqConstants.VCLOUD_NODE_TYPE_VAPPTEMPLATE) {
	    icon = vAppTemplateImageIcon;
	}
	return icon;
    }

    /**
     * Method getSmallIcon
     * 
     * @return Icon
     */
    public Icon getSmallIcon() {

	return getLargeIcon();
    }
}
