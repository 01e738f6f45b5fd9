/*
 * Builds a modal, fixed-size dialog that shows the properties of one volume or directory read from
 * a DiskInfo. The constructors store the DiskInfo and the volume name, and run init only when both
 * are non-null. init then picks the title and heading by disk type. It stacks a heading label, a
 * properties panel, an optional retention panel and a Close button in a GridBagLayout, then packs.
 * The panel builders read every value from diskInfo_ for volumeName_, converting byte counts to
 * megabytes for disk types 1 and 2. Close disposes the dialog, which ends the blocking show.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.icache.DiskInfo;

public class VolumePropertiesDialog extends JDialog implements NBUConstants, LocalizedConstants {
    private DiskInfo diskInfo_ = null;

    private String volumeName_ = null;
    private static final Insets insets = new Insets(5, 5, 5, 5);

    /**
     * 1024 * 1024 = 1,048,576 bytes per megabyte, the divisor for byte-based disk types.
     */
    private static final int ONE_MEGABYTE = 1024 * 1024;

    public VolumePropertiesDialog(Dialog parentDialog_,
                                  DiskInfo diskInfo, String volume) throws HeadlessException {
        super(parentDialog_);
        this.diskInfo_ = diskInfo;
        this.volumeName_ = volume;
        // With a null DiskInfo or volume name, init is skipped, so the dialog has no title, no
        // content and is not modal.
        if (this.diskInfo_ == null) {
            return;
        } else {
            if (this.volumeName_ == null) {
                return;
            }
            this.init();
        }
    }

    /**
     * Same as the Dialog-owned constructor, but owned by a Frame.
     */
    public VolumePropertiesDialog(Frame parentDialog_,
                                  DiskInfo diskInfo_, String volume) throws HeadlessException {
        super(parentDialog_);

        this.diskInfo_ = diskInfo_;
        this.volumeName_ = volume;
        if (this.diskInfo_ == null) {
            return;
        } else {
            if (this.volumeName_ == null) {
                return;
            }
            this.init();
        }
    }

    private void init() {
        // Disk type 1 is a directory
        if (diskInfo_.getDiskType() == 1) {
            setTitle(DG_DIRECTORY_PROPERTIES);
        } else {
            setTitle(DG_VOLUME_PROPERTIES);
        }
        setResizable(false);
        // Because the dialog is modal, show blocks the caller until the Close button disposes the
        // dialog.
        setModal(true);

        Container container = getContentPane();
        container.setLayout(new GridBagLayout());

        JLabel jlabel = new JLabel();
        if (diskInfo_.getDiskType() == 1) {
            // The heading formats the volume name into a directory or a volume message, matching
            // the title chosen above.
            jlabel.setText(Util.format(FMT_DIRECTORY_DETAILS, volumeName_));
        } else {
            jlabel.setText(Util.format(FMT_VOLUME_PROPERTIES, volumeName_));
        }
        GUIHelper.addTo(container, jlabel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0, 0,
                0, 1);

        GUIHelper.addTo(container, getProperitesPanel(),
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, insets, 0, 0,
                0, 1);

        // Retention settings are shown only for WORM volumes of disk type 3.
        if (diskInfo_.getDiskType() == 3
                && diskInfo_.isWorm(volumeName_)) {
            GUIHelper.addTo(container, getRetentionPanel(),
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH, insets, 0, 0,
                    0, 1);
        }

        JButton jbutton = new JButton(TT_Close);
        jbutton.addActionListener(new CloseActionListener());
        GUIHelper.addTo(container, jbutton,
                GridBagConstraints.EAST,
                GridBagConstraints.NONE, insets, 0, 0,
                0, 0);
        JRootPane rootpane = getRootPane();
        if (rootpane != null) {
            // Making Close the root pane's default button lets the Enter key close the dialog.
            rootpane.setDefaultButton(jbutton);
        }
        // pack sizes the dialog to its components' preferred sizes; it runs last so that it
        // includes the optional retention panel and the button.
        pack();
    }


    private JPanel getProperitesPanel() {
        JPanel
                jpanel = new JPanel(new GridBagLayout());
        javax.swing.border.TitledBorder jtitledborder = new
                javax.swing.border.TitledBorder(
                (new javax.swing.border.EtchedBorder()));

        // Only directories (type 1) get a border title; for other types the etched border shows no
        // title text.
        if (diskInfo_.getDiskType() == 1) {
            jtitledborder.setTitle(LB_PROPERTIES);
        }
        jpanel.setBorder(jtitledborder);

        JLabel jlabel = new JLabel();

        if (diskInfo_.getDiskType() == 1) {
            jlabel.setText(LBc_CAPACITY);
        } else {
            jlabel.setText(LBc_VOLUME_CAPACITY);
        }
        GUIHelper.addTo(jpanel,
                jlabel,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0, 0,
                1, 1);
        long volume_capacity = diskInfo_.getVolumeCapacity(volumeName_);

        // Disk types 1 and 2 report sizes in bytes
        if (diskInfo_.getDiskType() == 1
                ||
                diskInfo_.getDiskType() == 2) {
            // Integer division truncates: 1,572,864 bytes becomes 1 megabyte. Other disk types are
            // shown unconverted beside the same megabytes label.
            volume_capacity = (volume_capacity / ONE_MEGABYTE);
        }
        GUIHelper.addTo(jpanel,
                new JLabel(volume_capacity + ""),
                GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, insets, 0, 0,
                1, 1);
        GUIHelper.addTo(jpanel,
                new JLabel(ST_megabytes),
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0, 0,
                0, 1);

        GUIHelper.addTo(jpanel,
                new JLabel(LBc_AVAILABLE_SPACE),
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0, 0,
                1, 1);
        long available_storage = diskInfo_.getAvailableStorage(volumeName_);
        // Available space follows the same conversion rule as capacity.
        if (diskInfo_.getDiskType() == 1 ||
                diskInfo_.getDiskType() == 2) {
            available_storage = (available_storage / ONE_MEGABYTE);
        }
        GUIHelper.addTo(jpanel,
                new JLabel("" + available_storage),
                GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, insets, 0, 0,
                1, 1);
        GUIHelper.addTo(jpanel,
                new JLabel(ST_megabytes),
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0, 0,
                0, 1);

        GUIHelper.addTo(jpanel, new JLabel(LBc_PERCENT_FULL),
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0, 0,
                1, 1);
        // The percentage is computed from the already converted values, so for types 1 and 2 it
        // works on truncated megabyte counts.
        GUIHelper.addTo(jpanel, new JLabel(Util.calculatePercentFull(volume_capacity, available_storage) + ""),
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0, 0,
                0, 1);

        // Every type 3 volume gets a WORM row showing Yes or No; only those answering Yes also get
        // the retention panel from init.
        if (diskInfo_.getDiskType() == 3) {
            GUIHelper.addTo(jpanel, new JLabel(LBc_WORM),
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL, insets, 0, 0,
                    1, 1);
            GUIHelper.addTo(jpanel,
                    new JLabel((diskInfo_.isWorm(volumeName_) ? LB_Yes : LB_No)),
                    GridBagConstraints.NORTHEAST,
                    GridBagConstraints.NONE, insets, 0, 0,
                    1, 1);
        }

        return jpanel;
    }

    /**
     * AWT's setVisible(true) routes through show(), so the centering applies to that call as well.
     */
    public void show() {
        // Center the dialog on the parent window
        setLocationRelativeTo(getParent());
        // Positioning must come before super.show, because for a modal dialog that call does not
        // return until the dialog is closed.
        super.show();
    }


    /**
     * Shows minimum, maximum and default retention as three rows, each with the number and the
     * unit string that DiskInfo returns for volumeName_. init builds it only for WORM volumes of
     * disk type 3.
     */
    private JPanel getRetentionPanel() {
        JPanel jpanel = new JPanel(new GridBagLayout());
        TitledBorder jtitledborder = new javax.swing.border.TitledBorder((new EtchedBorder()));
        jtitledborder.setTitle(LB_RETENTION);
        jpanel.setBorder(jtitledborder);

        GUIHelper.addTo(jpanel, new JLabel(LBc_MINIMUM_RETENTION),
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0, 0,
                1, 1);
        // Retention values are shown as returned, with no unit conversion.
        int guard_min = diskInfo_.getRetentionMinimum(volumeName_);
        GUIHelper.addTo(jpanel,
                new JLabel(guard_min + ""),
                GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, insets, 0, 0,
                1, 1);
        GUIHelper.addTo(jpanel,
                new JLabel(diskInfo_.getRetentionMinimumUnit(volumeName_)),
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 1.0, 0,
                0, 1);

        GUIHelper.addTo(jpanel, new JLabel(LBc_MAXIMUM_RETENTION),
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0, 0,
                1, 1);
        int guard_max = diskInfo_.getRetentionMaximum(volumeName_);
        GUIHelper.addTo(jpanel,
                new JLabel(guard_max + ""),
                GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, insets, 0, 0,
                1, 1);
        GUIHelper.addTo(jpanel,
                new JLabel(diskInfo_.getRetentionMaximumUnit(volumeName_)),
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 1.0, 0,
                0, 1);

        GUIHelper.addTo(jpanel, new JLabel(LBc_DEFAULT_RETENTION),
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 0, 0,
                1, 1);
        int guard_default = diskInfo_.getRetentionDefault(volumeName_);
        GUIHelper.addTo(jpanel,
                new JLabel(guard_default + ""),
                GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, insets, 0, 0,
                1, 1);
        GUIHelper.addTo(jpanel,
                new JLabel(diskInfo_.getRetentionDefaultUnit(volumeName_)),
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, insets, 1.0, 0,
                0, 1);

        return jpanel;
    }

    /**
     * dispose releases the dialog's window resources and ends a modal show, returning control to
     * the code that opened it.
     */
    private class CloseActionListener implements ActionListener {
        public void actionPerformed(ActionEvent actionevent) {
            dispose();
        }

    }

}
