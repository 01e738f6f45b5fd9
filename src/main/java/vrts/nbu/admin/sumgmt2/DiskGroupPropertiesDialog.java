/*
 * Shows a read-only view of one NBDiskGroupInfo as a two-column grid of caption and value labels,
 * with a Close button below. The constructor hands the info to initComponents, which places the
 * panel from createMainPanel above a button panel; pack then sizes the dialog before it is
 * positioned relative to the parent. createMainPanel reads each value from the info object once
 * into labels, so later changes to that object do not show in an open dialog. The rows shown
 * depend on isSnapShotEnabled: water marks appear only for groups not configured for snapshots,
 * and the primary flag only for those that are. The static getReplication builds the replication
 * text and can be called without creating a dialog.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextArea;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;

/**
 * This class displays the disk configuration properties
 * 
 */
public class DiskGroupPropertiesDialog extends CommonBaseDialog implements NBUConstants, LocalizedConstants {
    private JButton cmdClose;
    /**
     * Despite the label-style name this is a text area, placed in a scroll pane so long comments
     * wrap and scroll; createMainPanel makes it read-only.
     */
    private CommonTextArea lblCommentsVal;
    private JLabel lblComments;
    private JLabel lblHWM;
    private JLabel lblHWMVal;
    private JLabel lblLWM;
    private JLabel lblLWMVal;
    private JLabel lblName;
    private JLabel lblNameVal;
    private JLabel lblConfiguredForSnapshot;
    private JLabel lblConfiguredForSnapshotVal;
    /**
     * The replication and primary captions use JVLabel; lblPrimary is placed only when snapshots
     * are enabled, while lblReplication appears in both layouts.
     */
    private JVLabel lblReplication;
    private JVLabel lblPrimary;
    private JLabel lblNoVols;
    private JLabel lblNoVolsVal;
    private JLabel lblRawSize;
    private JLabel lblRawSizeVal;
    private JLabel lblUsableSize;
    private JLabel lblUsableSizeVal;
    private JLabel lblAvailableSpace;
    private JLabel lblAvailableSpaceVal;

    /**
     * create Disk Group Properties dialog
     * 
     * @param parent
     *            parent dialog
     * @param diskGroupInfo
     *            disk groupInfo instance
     * 
     */
    public DiskGroupPropertiesDialog(Dialog parent, NBDiskGroupInfo diskGroupInfo) {
        // Passes the parent and the DG_DISK_GRP_PROP title key to the base dialog; resizing is
        // allowed because the comments row grows with the window.
        super(parent, DG_DISK_GRP_PROP, true, null);
        setResizable(true);

        initComponents(diskGroupInfo);
        // pack runs after the components are added and before positioning, so
        // setLocationRelativeTo centers a dialog whose final size is known.
        pack();
        super.setLocationRelativeTo(parent);

        // Closing the window from its frame disposes the dialog rather than only hiding it.
        setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
    }

    /**
     * This function fills out the GUI
     */
    private void initComponents(NBDiskGroupInfo diskGroupInfo) {

        setLayout(new GridBagLayout());
        JPanel main = createMainPanel(diskGroupInfo);

        // The main panel takes row 0 with both weights 1.0 and fill BOTH, so extra space on resize
        // goes to it; the button row below gets no vertical weight.
        GUIHelper.addTo(this, main, 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0);
        // Requests a button panel whose only named entry is CLOSE; getButton below looks up that
        // button by the same "CLOSE" key.
        JPanel buttons = createButtonPanel("CLOSE", "none", "none", "none", "none");
        GUIHelper.addTo(this, buttons, 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0);

        setDefaultButton(getButton("CLOSE"));
    }

    /**
     * handle OK button
     * 
     */
    @Override
    protected void okButton_clicked() {
        // Lets the base class handle the OK action first, then disposes the dialog so it does not
        // stay open.
        super.okButton_clicked();
        this.dispose();
    }

    /**
     * this function creates upper panel in diskgroup properties dialog
     */
    private JPanel createMainPanel(NBDiskGroupInfo diskGroupInfo) {
        JPanel main = new JPanel(new GridBagLayout());

        lblName = new JLabel(LB_DiskGrpName);
        lblNameVal = new JLabel(diskGroupInfo.getName());

        lblConfiguredForSnapshot = new JLabel(CH_Configured_For_Snapshots + ":");
        // Starts at LB_No and switches to LB_Yes only for a snapshot-enabled group; the same flag
        // later chooses which rows are laid out.
        String isSnapshot = LB_No;
        if (diskGroupInfo.isSnapShotEnabled()) {
            isSnapshot = LB_Yes;
        }
        lblConfiguredForSnapshotVal = new JLabel(isSnapshot);

        lblHWM = new JLabel(LBc_High_Water_Mark);
        // lblHWMVal is set below
        lblLWM = new JLabel(LBc_Low_Water_Mark);
        // lblLWMVal is set below

        lblReplication = new JVLabel(LB_Replication + ":");

        lblPrimary = new JVLabel(LB_Primary + ":");

        lblNoVols = new JLabel(LBc_Number_Of_Volumes);
        // lblNoVolsVal is set below

        lblUsableSize = new JLabel(LBc_Usable_Size);
        // lblUsableSizeVal is set below

        lblRawSize = new JLabel(LBc_Raw_Size);
        // lblRawSizeVal is set below

        lblAvailableSpace = new JLabel(LBc_Availablespace);
        // lblAvailableSpaceVal is set below

        lblComments = new JLabel(LBc_Comments);

        // The water-mark value labels are built for every group but added to the grid only when
        // snapshots are disabled.
        lblHWMVal = new JLabel(Integer.toString(diskGroupInfo.getHighWaterMark()));
        lblLWMVal = new JLabel(Integer.toString(diskGroupInfo.getLowWaterMark()));
        lblNoVolsVal = new JLabel(Integer.toString(diskGroupInfo.getNumberOfVolumes()));

        // Usable size
        if (diskGroupInfo.isPrimary() && (diskGroupInfo.getUsableSize() == 0)) {
            // A primary group reporting zero usable size shows "---" instead of a formatted size;
            // a non-primary group with zero still goes through Util.sizeToString, and the raw-size
            // and available-space values below follow the same rule.
            lblUsableSizeVal = new JLabel("---");
        } else {
            lblUsableSizeVal = new JLabel(Util.sizeToString(diskGroupInfo.getUsableSize()));
        }

        // RawSize
        if (diskGroupInfo.isPrimary() && (diskGroupInfo.getRawSize() == 0)) {
            lblRawSizeVal = new JLabel("---");
        } else {
            lblRawSizeVal = new JLabel(Util.sizeToString(diskGroupInfo.getRawSize()));
        }

        // Available Space
        if (diskGroupInfo.isPrimary() && (diskGroupInfo.getAvailableSpace() == 0)) {
            lblAvailableSpaceVal = new JLabel("---");
        } else {
            lblAvailableSpaceVal = new JLabel(Util.sizeToString(diskGroupInfo.getAvailableSpace()));
        }

        // Create the text area that contains the comments text
        lblCommentsVal = new CommonTextArea(diskGroupInfo.getComment(), 5, 20);

        // Caps the text at 256 characters and wraps at word boundaries; since the horizontal
        // scrollbar is NEVER, wrapping is what keeps long comments within the column width.
        lblCommentsVal.setMaximumLength(256);
        lblCommentsVal.setLineWrap(true);
        lblCommentsVal.setWrapStyleWord(true);
        JScrollPane jspComments = new JScrollPane(lblCommentsVal, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Passing null makes the area inherit its ancestors' traversal keys, so Tab and Shift+Tab
        // move focus out of the comments instead of being taken by the text area.
        lblCommentsVal.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        lblCommentsVal.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);

        // The comment is display-only; matching the panel background and the caption font makes
        // the area read like the other value labels.
        lblCommentsVal.setEditable(false);
        lblCommentsVal.setBackground(main.getBackground());
        lblCommentsVal.setFont(lblComments.getFont());

        // create close button
        cmdClose = new CommonImageButton(BT_Close);

        // yGrid is the current grid row; a group without snapshots puts name at 0, snapshot flag
        // at 1, water marks at 2 and 3, replication at 4 and volumes at 5, while a snapshot group
        // puts primary at 2, replication at 3 and volumes at 4.
        int yGrid = 0;

        // Caption and value cells get weightx 0.5 and no vertical weight, so the two columns share
        // extra width and these rows never grow taller.
        GUIHelper.addTo(main, lblName, 0, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(main, lblNameVal, 1, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0);

        ++yGrid;
        GUIHelper.addTo(main, lblConfiguredForSnapshot, 0, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(main, lblConfiguredForSnapshotVal, 1, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

        // Non-snapshot groups show high and low water marks; snapshot groups show the primary flag
        // in their place, and both layouts end with the replication row.
        if (!diskGroupInfo.isSnapShotEnabled()) {
            ++yGrid;
            GUIHelper.addTo(main, lblHWM, 0, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 5), 0, 0);
            GUIHelper.addTo(main, lblHWMVal, 1, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 5), 0, 0);
            ++yGrid;
            GUIHelper.addTo(main, lblLWM, 0, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 5), 0, 0);
            GUIHelper.addTo(main, lblLWMVal, 1, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 5), 0, 0);

            // Replication
            ++yGrid;
            GUIHelper.addTo(main, lblReplication, 0, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
            JVLabel replVal = new JVLabel(getReplication(diskGroupInfo));
            GUIHelper.addTo(main, replVal, 1, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 5), 0, 0);
            // Leaves yGrid on the next free row, which the volumes row below uses without
            // incrementing first.
            ++yGrid;
        } else {
            String primaryValue = LB_No;
            if (diskGroupInfo.isPrimary()) {
                primaryValue = LB_Yes;
            }
            // Is primary
            ++yGrid;
            GUIHelper.addTo(main, lblPrimary, 0, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
            JVLabel primaryVal = new JVLabel(primaryValue);
            GUIHelper.addTo(main, primaryVal, 1, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 5), 0, 0);

            ++yGrid;
            // Replication
            GUIHelper.addTo(main, lblReplication, 0, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
            JVLabel replVal = new JVLabel(getReplication(diskGroupInfo));
            GUIHelper.addTo(main, replVal, 1, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 5), 0, 0);
            ++yGrid;
        }

        // No of volumes
        GUIHelper.addTo(main, lblNoVols, 0, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(main, lblNoVolsVal, 1, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0);

        // Usable Size
        ++yGrid;
        GUIHelper.addTo(main, lblUsableSize, 0, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(main, lblUsableSizeVal, 1, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

        // Raw Size
        ++yGrid;
        GUIHelper.addTo(main, lblRawSize, 0, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(main, lblRawSizeVal, 1, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0);

        // AvailableSpace
        ++yGrid;
        GUIHelper.addTo(main, lblAvailableSpace, 0, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);
        GUIHelper.addTo(main, lblAvailableSpaceVal, 1, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0);

        // Comments
        ++yGrid;
        GUIHelper.addTo(main, lblComments, 0, yGrid, 1, 1, 0.5, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0);
        // Only the comments scroll pane has weight 1 in both directions and fill BOTH, so it
        // absorbs extra space when the dialog is resized.
        GUIHelper.addTo(main, jspComments, 1, yGrid, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(5, 5, 5, 5), 0, 0);

        return main;
    }

    /**
     * Returns the string describing the replication state of the selected diskconfiguration.
     * 
     * @param diskGroupInfo
     *            NBDiskGroupInfo that has info on the selected disk configuration
     * 
     */
    public static String getReplication(NBDiskGroupInfo diskGroupInfo) {
        // The role text comes first from the source and target flags, then an optional suffix from
        // the mirror and independent-copy flags; a source-only group that is both mirror and
        // independent copy yields LB_ReplicationSource followed by "( " + LB_Mirror_Independent +
        // ")", and a group with no flags yields just LB_None.
        StringBuffer sb = new StringBuffer();

        // Both flags together are tested first so such a group is not reported as source only.
        if (diskGroupInfo.isReplicationSource() && diskGroupInfo.isReplicationTarget()) {
            sb.append(LB_ReplicationSourceDestination);
        } else if (diskGroupInfo.isReplicationSource()) {
            sb.append(LB_ReplicationSource);
        } else if (diskGroupInfo.isReplicationTarget()) {
            sb.append(LB_ReplicationDestination);
        } else {
            sb.append(LB_None);
        }

        if (diskGroupInfo.isMirror() && diskGroupInfo.isIndependentCopy()) {
            sb.append("( " + LB_Mirror_Independent + ")");
        } else if (diskGroupInfo.isMirror()) {
            sb.append("( " + LB_Mirror + ")");
        } else if (diskGroupInfo.isIndependentCopy()) {
            sb.append("( " + LB_Independent + ")");
        }

        return sb.toString();
    }
}
