/*
 * Shows a ZFS file system from a BMR client configuration in a three-tab properties dialog, and
 * turns the user's edits into change attributes. The tabs are general (pool and file system names
 * plus a table of user-defined properties), storage (quota, reservation, used, total and available
 * space) and other (checksum, compression, ACL settings and on/off flags). initialize() has to run
 * before getPropertiesPanel(). It sets m_zfsFileSystem, storagePool and the size snapshots, and in
 * editable mode it builds the quota and reservation fields and unit combos that the storage tab
 * places. While the user edits, focus and combo listeners keep quota, reservation and availaible
 * in step and refresh the maximum and available labels. On finish, validateOnFinish checks the
 * sizes, and getDDRChangePropertiesArgSupplier compares every control with the stored file system,
 * emitting one quoted "name=value" string per difference.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTabbedPane;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SizeInUnits;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ZFS_COMPRESSION_TYPE;
import vrts.nbu.admin.bmr.db.ZfsFileSystem;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;
import vrts.nbu.admin.icache.BMRClientConfigurationModelListener;

public class ZfsFileSystemPropertiesDialog
        extends BaseDDRPropertiesDialog
        implements LocalizedConstants {

    /**
     * Created in getPropertiesPanel; validateOnFinish selects its storage tab, so the panel must
     * have been built before finish is validated.
     */
    private CommonTabbedPane propertiesTabbedPane;
    /**
     * The file system being shown, taken from m_propArgs.bmrObject in initialize; its stored
     * values are the baseline that every edit is compared against when the change attributes are
     * built.
     */
    private ZfsFileSystem m_zfsFileSystem;

    /**
     * These indexes match the order in which getPropertiesPanel inserts the tabs; validateOnFinish
     * uses the storage index to bring the offending fields into view before showing an error.
     */
    private static final int INDEX_GENERAL_PROPERTIES_VIEW = 0;
    private static final int INDEX_STORAGE_PROPERTIES_VIEW = 1;
    private static final int INDEX_OTHER_PROPERTIES_VIEW = 2;
    /**
     * used and availaible start as the file system's used and available bytes; availaible is
     * rewritten by updateAvailaible whenever a quota change alters free space, and is the upper
     * bound a reservation may not exceed.
     */
    private SizeInUnits used;
    private SizeInUnits availaible;
    /**
     * quota and reservation hold the values being edited; they start from the file system and are
     * changed in place by updateQuota and updateReservation, then compared with the stored values
     * on finish.
     */
    private SizeInUnits quota;
    private SizeInUnits reservation;
    /**
     * Looked up by pool id in initialize and left null if no pool matches; its name is shown on
     * the general tab and sent in map mode, and its free space is used for a top-level file
     * system.
     */
    private ZfsStoragePool storagePool;
    /**
     * Every combo is created only when the dialog is editable (the quota and reservation unit
     * combos in initialize, the rest while building the other-properties tab); a null combo means
     * read-only mode and is skipped when collecting changes.
     */
    LightComboBox cmbQuota;
    LightComboBox cmbReservation;
    LightComboBox cmbChecksum;
    LightComboBox cmbAccessTime;
    LightComboBox cmbexec;
    LightComboBox cmbReadonly;
    LightComboBox cmbSnapshotDir;
    LightComboBox cmbAclherit;
    LightComboBox cmbCompression;
    LightComboBox cmbDevices;
    LightComboBox cmbSetuid;
    LightComboBox cmbZoned;
    LightComboBox cmbAclMode;
    LightComboBox cmbXttr;

    /**
     * Editable-mode fields holding the size as a number in the unit chosen by the matching combo,
     * not in bytes; both get a float validator in initialize.
     */
    CommonTextField txtQuota;
    CommonTextField txtReservation;

    /**
     * Table of user-defined properties, filled in initialize and read back by position in
     * getDDRChangePropertiesArgSupplier.
     */
    private ZfsUserDefinedPropertiesPanel propertiesPanel;
    /**
     * lblMinimum shows the used size as the lowest allowed quota; lblReservationMax and
     * lblAvailableText are rewritten by updateAvailaible, and lblUsedText is set once from the
     * used bytes.
     */
    private CommonLabel lblMinimum;
    private CommonLabel lblReservationMax;
    private CommonLabel lblUsedText;
    private CommonLabel lblAvailableText;
    private BMRClientConfigurationModelListener m_bmrConfigModelAdapter;
    /**
     * Selects the dialog title and whether the result is a "map" operation, which carries the pool
     * name and is returned even when nothing else changed.
     */
    private boolean isToMap;

    /**
     * Only stores the arguments and the mode; all model lookups and controls are set up later in
     * initialize.
     */
    ZfsFileSystemPropertiesDialog(DDRPropertiesArgsSupplier propArgs,boolean isToMap) {
        super(propArgs);
        this.isToMap = isToMap;
    }

    /**
     * Builds a two-column grid: read-only pool and file system names, a separator, then the
     * user-defined properties panel spanning both columns with weight 1.0 so it takes all extra
     * space. It dereferences storagePool, which initialize sets only when the pool id resolves.
     */
    private JPanel getGeneralPropertiesViewPane() {

        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());

        Insets insets = new Insets(15, 5, 5, 15);

        int index = 0;
        // The row index is advanced only when the value column is placed, so each label and its
        // field share one row.
        Utilities.constrain(new CommonLabel(ZFS_Pool_Name), panel, 0, index, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        DefaultTextField name = new DefaultTextField(this.storagePool.getName());
        name.setEditable(false);
        Utilities.constrain(name, panel, 1, index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0, 1, 1);

        Utilities.constrain(new CommonLabel(ZFS_Filesystem_Name), panel, 0, index, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        DefaultTextField filesystem = new DefaultTextField(this.m_zfsFileSystem.getName());
        filesystem.setEditable(false);
        Utilities.constrain(filesystem, panel, 1, index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0, 1, 1);

        // The separator spans both columns to divide the names from the properties table.
        Utilities.constrain(new JSeparator(), panel, 0, index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0, 2, 1);

        Utilities.constrain(new CommonLabel(ZFS_USER_DEFINED_PROPERTIES), panel, 0, index++, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        Utilities.constrain(this.propertiesPanel, panel, 0, index, GridBagConstraints.WEST, GridBagConstraints.BOTH, insets, 1.0, 1.0, 2, 1);

        return panel;
    }

    /**
     * Builds a four-column grid of label, value, unit and limit hint for quota and reservation,
     * followed by used, total and available sizes. In editable mode it places the text fields and
     * unit combos made in initialize, so their listeners stay attached. In read-only mode it shows
     * fixed text plus a unit name looked up with the unit index.
     */
    private JPanel getStoragePropertiesViewPane() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        Insets insets = new Insets(0, 5, 5, 5);

        int index = 0;

        MultilineLabel storageInfo = new MultilineLabel(2, 40);
        storageInfo.setText(ZFS_Storage_Information);
        // The heading spans all four columns and gets a larger top inset to separate it from the
        // tab edge.
        Utilities.constrain(storageInfo, panel, 0, index++, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(25, 5, 5, 5), 0.0, 0.0, 4, 1);

        CommonLabel lblQuota = new CommonLabel(ZFS_StorageQuote);
        lblQuota.setHorizontalTextPosition(SwingConstants.RIGHT);
        Utilities.constrain(lblQuota, panel, 0, index, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        JComponent txtFld = null;
        // Reuses the field from initialize rather than creating one, because updateQuota and
        // getDDRChangePropertiesArgSupplier read txtQuota.
        if (this.m_propArgs.editable) {
            this.txtQuota.setEditable(true);
            txtFld = this.txtQuota;
        } else {
            DefaultTextField quoteText = new DefaultTextField(String.valueOf(this.quota.getUnitSize()));
            quoteText.setEditable(false);
            txtFld = quoteText;
        }
        lblQuota.setLabelFor(txtFld);
        Utilities.constrain(txtFld, panel, 1, index, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0, 1, 1);
        if (this.m_propArgs.editable) {
            Utilities.constrain(this.cmbQuota, panel, 2, index, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 1.0, 0.0, 1, 1);
        } else {
            // The unit name is picked from Util.getSizeUnits() by the quota's unit index, so a
            // quota held as, say, unit index 2 shows the third unit name.
            Utilities.constrain(new CommonLabel(Util.getSizeUnits()[this.quota.getUnitIndex()]), panel, 2, index, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0, 1, 1);
        }
        // The minimum shown is the current used size; validateOnFinish rejects a nonzero quota
        // below it.
        this.lblMinimum = new CommonLabel(Util.format(ZFS_LblMinimum, new SizeInUnits(this.m_zfsFileSystem.getUsed())).toString());
        Utilities.constrain(this.lblMinimum, panel, 3, index++, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 1.0, 0.0, 1, 1);

        MultilineLabel quoteInfo = new MultilineLabel(2, 40);
        quoteInfo.setText(ZFS_StorageQuote_Information);
        Utilities.constrain(quoteInfo, panel, 1, index++, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 3, 1);

        CommonLabel lblResrvation = new CommonLabel(ZFS_StorageReservation);

        Utilities.constrain(lblResrvation, panel, 0, index, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        JComponent comp = null;
        if (this.m_propArgs.editable) {
            this.txtReservation.setEditable(true);
            comp = this.txtReservation;

        } else {
            DefaultTextField textArea = new DefaultTextField(String.valueOf(this.reservation.getUnitSize()));
            textArea.setEditable(false);
            comp = textArea;
        }
        lblResrvation.setLabelFor(comp);
        Utilities.constrain(comp, panel, 1, index, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0, 1, 1);

        // The same choice as for quota: the live unit combo when editable, otherwise a fixed label
        // naming the stored unit.
        comp = (this.m_propArgs.editable) ? this.cmbReservation : new CommonLabel(Util.getSizeUnits()[this.reservation.getUnitIndex()]);
        Utilities.constrain(comp, panel, 2, index, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0, 1, 1);
        // Starts from the file system's available bytes; updateAvailaible replaces this text when
        // a quota change alters free space.
        this.lblReservationMax = new CommonLabel(Util.format(ZFS_LblMaximum, new SizeInUnits(this.m_zfsFileSystem.getAvailable())).toString());
        Utilities.constrain(this.lblReservationMax, panel, 3, index++, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);

        MultilineLabel reservationInfo = new MultilineLabel(2, 40);
        reservationInfo.setText(ZFS_StorageResrvation_Information);
        Utilities.constrain(reservationInfo, panel, 1, index++, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 3, 1);

        Utilities.constrain(new JSeparator(), panel, 0, index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0, 4, 1);

        Utilities.constrain(new CommonLabel(LBc_UsedSpace), panel, 0, index, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        this.lblUsedText = new CommonLabel(new SizeInUnits(this.m_zfsFileSystem.getUsed()).toString());
        Utilities.constrain(this.lblUsedText, panel, 1, index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0, 1, 1);

        Utilities.constrain(new CommonLabel(LBc_TotalSize), panel, 0, index, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        // Total size is formatted with Utilities.sizeToString, unlike the other sizes which go
        // through SizeInUnits.
        Utilities.constrain(new CommonLabel(Utilities.sizeToString(this.m_zfsFileSystem.getLength())), panel, 1, index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0, 1, 1);

        Utilities.constrain(new CommonLabel(LBc_AvailableSpace), panel, 0, index, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        this.lblAvailableText = new CommonLabel(new SizeInUnits(this.m_zfsFileSystem.getAvailable()).toString());
        Utilities.constrain(this.lblAvailableText, panel, 1, index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0, 1, 1);

        // An empty filler panel with vertical weight 1.0 takes the leftover height so the rows
        // stay at the top.
        Utilities.constrain(new JPanel(), panel, 1, index, GridBagConstraints.WEST, GridBagConstraints.BOTH, insets, 0.0, 1.0, 4, 1);

        return panel;
    }

    /**
     * Builds two column groups: the left uses columns 0–1 with row counter index, the right uses
     * columns 3–4 with its own counter index1, and a vertical separator sits in column 2. Each
     * property is either an editable combo preselected from the file system or a read-only text
     * field with the same text, and most rows have a hint below the control.
     */
    private JPanel getOtherPropertiesViewPane() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());

        int index = 0;

        Insets insets = new Insets(0, 7, 5, 5);
        Insets textinsets = new Insets(5, 5, 0, 5);
        DefaultTextField txtField;

        // Sharing and mount point are shown as plain labels in both modes; they are never edited
        // or sent as changes.
        Utilities.constrain(new CommonLabel(ZFS_Sharing), panel, 0, index, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(25, 15, 25, 15), 0.0, 0.0, 1, 1);
        Utilities.constrain(new CommonLabel(this.m_zfsFileSystem.getShareNfs()), panel, 1, index, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(25, 15, 25, 15), 0.0, 0.0, 1, 1);

        Utilities.constrain(new CommonLabel(ZFS_MountPoint), panel, 3, index, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(25, 15, 25, 15), 0.0, 0.0, 1, 1);
        Utilities.constrain(new CommonLabel(this.m_zfsFileSystem.getMountPoint()), panel, 4, index++, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(25, 5, 25, 5), 0.0, 0.0, 1, 1);

        CommonLabel lblCheckSum = new CommonLabel(ZFS_Checksum);
        Utilities.constrain(lblCheckSum, panel, 0, index, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        JComponent comp = null;
        // Checksum codes 1 to 5 are turned into display strings; the change check later compares
        // the selected string with the string for the stored code.
        String[] values = {
            BMRConstants.getZfsChecksumString(1), BMRConstants.getZfsChecksumString(2),
            BMRConstants.getZfsChecksumString(3), BMRConstants.getZfsChecksumString(4),
            BMRConstants.getZfsChecksumString(5)
        };

        if (this.m_propArgs.editable) {
            this.cmbChecksum = new LightComboBox(values);
            comp = this.cmbChecksum;
            this.cmbChecksum.setSelectedItem(BMRConstants.getZfsChecksumString(this.m_zfsFileSystem.getCheckSum()));
        } else {
            txtField = new DefaultTextField(BMRConstants.getZfsChecksumString(this.m_zfsFileSystem.getCheckSum()));
            txtField.setEditable(false);
            comp = txtField;
        }
        lblCheckSum.setLabelFor(comp);

        // A larger bottom inset than the on/off rows, which instead place their hint text directly
        // below.
        Utilities.constrain(comp, panel, 1, index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 10, 5), 0.0, 0.0, 1, 1);

        CommonLabel lblAccessTime = new CommonLabel(ZFS_AccessTime);
        Utilities.constrain(lblAccessTime, panel, 0, index, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        comp = null;
        if (this.m_propArgs.editable) {
            // On/off rows map a boolean to LB_On or LB_Off; getDDRChangePropertiesArgSupplier
            // converts back by testing for LB_On.
            String[] onoff = {LB_On, LB_Off};
            this.cmbAccessTime = new LightComboBox(onoff);
            comp = this.cmbAccessTime;
            this.cmbAccessTime.setSelectedItem(this.m_zfsFileSystem.getATime() ? LB_On : LB_Off);
        } else {
            txtField = new DefaultTextField(this.m_zfsFileSystem.getATime() ? LB_On : LB_Off);
            txtField.setEditable(false);
            comp = txtField;

        }
        lblAccessTime.setLabelFor(comp);

        Utilities.constrain(comp, panel, 1, index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, textinsets, 0.0, 0.0, 1, 1);
        MultilineLabel lblAccessTimeMessage = new MultilineLabel(2, 18);
        lblAccessTimeMessage.setText(ZFS_AccessTimeMessage);
        Utilities.constrain(lblAccessTimeMessage, panel, 1, index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0, 1, 1);

        CommonLabel lblExec = new CommonLabel(ZFS_Exec);
        Utilities.constrain(lblExec, panel, 0, index, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        comp = null;
        if (this.m_propArgs.editable) {
            String[] onoff = {LB_On, LB_Off};
            this.cmbexec = new LightComboBox(onoff);
            comp = this.cmbexec;
            this.cmbexec.setSelectedItem(this.m_zfsFileSystem.getZfsExec() ? LB_On : LB_Off);
        } else {
            txtField = new DefaultTextField(this.m_zfsFileSystem.getZfsExec() ? LB_On : LB_Off);
            txtField.setEditable(false);
            comp = txtField;

        }
        lblExec.setLabelFor(comp);

        Utilities.constrain(comp, panel, 1, index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, textinsets, 0.0, 0.0, 1, 1);
        CommonLabel lblExecMessage = new CommonLabel(ZFS_ExecMessage);

        Utilities.constrain(lblExecMessage, panel, 1, index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0, 1, 1);

        CommonLabel lblReadonly = new CommonLabel(ZFS_Readonly);
        Utilities.constrain(lblReadonly, panel, 0, index, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        comp = null;
        if (this.m_propArgs.editable) {
            String[] onoff = {LB_On, LB_Off};
            this.cmbReadonly = new LightComboBox(onoff);
            comp = this.cmbReadonly;
            this.cmbReadonly.setSelectedItem(this.m_zfsFileSystem.getReadOnly() ? LB_On : LB_Off);
        } else {

            txtField = new DefaultTextField(this.m_zfsFileSystem.getReadOnly() ? LB_On : LB_Off);
            txtField.setEditable(false);
            comp = txtField;
        }
        lblReadonly.setLabelFor(comp);

        Utilities.constrain(comp, panel, 1, index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, textinsets, 0.0, 0.0, 1, 1);
        MultilineLabel lblReadonlyMessage = new MultilineLabel(2, 18);
        lblReadonlyMessage.setText(ZFS_ReadonlyMessage);
        Utilities.constrain(lblReadonlyMessage, panel, 1, index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0, 1, 1);

        CommonLabel lblsnapshotdir = new CommonLabel(ZFS_SnapshotDir);
        Utilities.constrain(lblsnapshotdir, panel, 0, index, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        comp = null;

        if (this.m_propArgs.editable) {
            String[] hiddenvisiable = {LB_Hidden, LB_Visible};
            this.cmbSnapshotDir = new LightComboBox(hiddenvisiable);
            comp = this.cmbSnapshotDir;
            // Here true maps to LB_Visible, and the change check tests for LB_Visible rather than
            // LB_On.
            this.cmbSnapshotDir.setSelectedItem(this.m_zfsFileSystem.getSnapDir() ? LB_Visible : LB_Hidden);
        } else {
            txtField = new DefaultTextField(this.m_zfsFileSystem.getSnapDir() ? LB_Visible : LB_Hidden);
            txtField.setEditable(false);
            comp = txtField;

        }
        lblsnapshotdir.setLabelFor(comp);

        Utilities.constrain(comp, panel, 1, index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, textinsets, 0.0, 0.0, 1, 1);
        MultilineLabel lblsnapshotdirMessage = new MultilineLabel(2, 18);
        lblsnapshotdirMessage.setText(ZFS_SnapshotDirMessage);
        Utilities.constrain(lblsnapshotdirMessage, panel, 1, index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0, 1, 1);

        CommonLabel lblAclherit = new CommonLabel(ZFS_Aclinherit);
        Utilities.constrain(lblAclherit, panel, 0, index, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        comp = null;

        // The inherit choices are built from codes 1, 2, 3, 5 and 6; code 4 is not offered.
        String[] aclherits = {
            BMRConstants.getZfsAclinheritString(1), BMRConstants.getZfsAclinheritString(2),
            BMRConstants.getZfsAclinheritString(3), BMRConstants.getZfsAclinheritString(5),
            BMRConstants.getZfsAclinheritString(6)
        };
        if (this.m_propArgs.editable) {
            this.cmbAclherit = new LightComboBox(aclherits);
            comp = this.cmbAclherit;
            this.cmbAclherit.setSelectedItem(BMRConstants.getZfsAclinheritString(this.m_zfsFileSystem.getAclInherit()));
        } else {
            txtField = new DefaultTextField(BMRConstants.getZfsAclinheritString(this.m_zfsFileSystem.getAclInherit()));
            txtField.setEditable(false);
            comp = txtField;

        }
        lblAclherit.setLabelFor(comp);

        Utilities.constrain(comp, panel, 1, index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, textinsets, 0.0, 0.0, 1, 1);
        MultilineLabel lblAclherituffix = new MultilineLabel(2, 18);
        lblAclherituffix.setText(ZFS_AclinheritMessage);
        // The last left-hand hint gets a 25-pixel bottom inset to close the group.
        Utilities.constrain(lblAclherituffix, panel, 1, index++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 25, 5), 0.0, 0.0, 1, 1);

        // index1 restarts at 0 for the right-hand group; the separator spans 13 rows to cover the
        // height of the left-hand group.
        int index1 = 0;
        Utilities.constrain(new JSeparator(SwingConstants.VERTICAL), panel, 2, index1++, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, textinsets, 0.0, 0.0, 1, 13);

        CommonLabel lblCompression = new CommonLabel(ZFS_Compression);
        Utilities.constrain(lblCompression, panel, 3, index1, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        comp = null;
        if (this.m_propArgs.editable) {
            // The first choice comes from ZFS_COMPRESSION_TYPE.getStringVal(1), while the
            // preselection and the change check use BMRConstants.getZfsCompressionString.
            String[] compressiontypes = {
                ZFS_COMPRESSION_TYPE.getStringVal(1), BMRConstants.getZfsCompressionString(2),
                BMRConstants.getZfsCompressionString(3)
            };
            this.cmbCompression = new LightComboBox(compressiontypes);
            comp = this.cmbCompression;
            this.cmbCompression.setSelectedItem(BMRConstants.getZfsCompressionString(this.m_zfsFileSystem.getCompression()));
        } else {
            txtField = new DefaultTextField(BMRConstants.getZfsCompressionString(this.m_zfsFileSystem.getCompression()));
            txtField.setEditable(false);
            comp = txtField;

        }
        lblCompression.setLabelFor(comp);
        Utilities.constrain(comp, panel, 4, index1++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 10, 5), 0.0, 0.0, 1, 1);

        CommonLabel lblDevices = new CommonLabel(ZFS_Devices);
        Utilities.constrain(lblDevices, panel, 3, index1, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        comp = null;
        if (this.m_propArgs.editable) {
            String[] onoff = {LB_On, LB_Off};
            this.cmbDevices = new LightComboBox(onoff);
            comp = this.cmbDevices;
            this.cmbDevices.setSelectedItem(this.m_zfsFileSystem.getDevices() ? LB_On : LB_Off);
        } else {
            txtField = new DefaultTextField(this.m_zfsFileSystem.getDevices() ? LB_On : LB_Off);
            txtField.setEditable(false);
            comp = txtField;

        }
        lblDevices.setLabelFor(comp);
        Utilities.constrain(comp, panel, 4, index1++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, textinsets, 0.0, 0.0, 1, 1);
        CommonLabel lblDevicesMessage = new CommonLabel(ZFS_DevicesMessage);
        // This hint is a single-line CommonLabel anchored north-west, unlike the multi-line hints
        // on the other rows.
        Utilities.constrain(lblDevicesMessage, panel, 4, index1++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0, 1, 1);

        CommonLabel lblSetuid = new CommonLabel(ZFS_Setuid);
        Utilities.constrain(lblSetuid, panel, 3, index1, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        comp = null;
        if (this.m_propArgs.editable) {
            String[] onoff = {LB_On, LB_Off};
            this.cmbSetuid = new LightComboBox(onoff);
            comp = this.cmbSetuid;
            this.cmbSetuid.setSelectedItem(this.m_zfsFileSystem.getSetUid() ? LB_On : LB_Off);
        } else {
            txtField = new DefaultTextField(this.m_zfsFileSystem.getSetUid() ? LB_On : LB_Off);
            txtField.setEditable(false);
            comp = txtField;

        }
        lblSetuid.setLabelFor(comp);

        Utilities.constrain(comp, panel, 4, index1++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, textinsets, 0.0, 0.0, 1, 1);
        MultilineLabel lblsetuidMessage = new MultilineLabel(2, 18);
        lblsetuidMessage.setText(ZFS_SetuidMessage);
        Utilities.constrain(lblsetuidMessage, panel, 4, index1++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0, 1, 1);

        CommonLabel lblZoned = new CommonLabel(ZFS_Zoned);
        Utilities.constrain(lblZoned, panel, 3, index1, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);

        comp = null;
        if (this.m_propArgs.editable) {
            String[] onoff = {LB_On, LB_Off};
            this.cmbZoned = new LightComboBox(onoff);
            comp = this.cmbZoned;
            this.cmbZoned.setSelectedItem(this.m_zfsFileSystem.getZoned() ? LB_On : LB_Off);
        } else {
            txtField = new DefaultTextField(this.m_zfsFileSystem.getZoned() ? LB_On : LB_Off);
            txtField.setEditable(false);
            comp = txtField;

        }
        lblZoned.setLabelFor(comp);

        Utilities.constrain(comp, panel, 4, index1++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, textinsets, 0.0, 0.0, 1, 1);
        MultilineLabel lblZonedMessage = new MultilineLabel(2, 18);
        lblZonedMessage.setText(ZFS_ZonedMessage);
        Utilities.constrain(lblZonedMessage, panel, 4, index1++, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0, 1, 1);

        CommonLabel lblAclmode = new CommonLabel(ZFS_Aclmode);
        Utilities.constrain(lblAclmode, panel, 3, index1, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);

        comp = null;
        if (this.m_propArgs.editable) {
            String[] aclModes = {
                BMRConstants.getZfsAclModeString(1), BMRConstants.getZfsAclModeString(2),
                BMRConstants.getZfsAclModeString(3)
            };
            this.cmbAclMode = new LightComboBox(aclModes);
            comp = this.cmbAclMode;
            this.cmbAclMode.setSelectedItem(BMRConstants.getZfsAclModeString(this.m_zfsFileSystem.getAclMode()));
        } else {
            txtField = new DefaultTextField(BMRConstants.getZfsAclModeString(this.m_zfsFileSystem.getAclMode()));
            txtField.setEditable(false);
            comp = txtField;

        }
        lblAclmode.setLabelFor(comp);
        Utilities.constrain(comp, panel, 4, index1++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, textinsets, 0.0, 0.0, 1, 1);
        MultilineLabel lblAclMode = new MultilineLabel(2, 18);
        lblAclMode.setText(ZFS_AclmodeMessage);
        Utilities.constrain(lblAclMode, panel, 4, index1++, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0.0, 0.0, 1, 1);

        CommonLabel lblXattr = new CommonLabel(ZFS_Xattr);
        Utilities.constrain(lblXattr, panel, 3, index1, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0.0, 0.0, 1, 1);
        comp = null;
        if (this.m_propArgs.editable) {
            String[] onoff = {LB_On, LB_Off};
            this.cmbXttr = new LightComboBox(onoff);
            this.cmbXttr.setSelectedItem(this.m_zfsFileSystem.getXattr() ? LB_On : LB_Off);
            comp = this.cmbXttr;

        } else {
            txtField = new DefaultTextField(this.m_zfsFileSystem.getXattr() ? LB_On : LB_Off);
            txtField.setEditable(false);
            comp = txtField;
        }
        lblXattr.setLabelFor(comp);
        // The last right-hand row; index1 is not advanced because nothing follows it.
        Utilities.constrain(comp, panel, 4, index1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, textinsets, 0.0, 0.0, 1, 1);

        return panel;
    }

    /**
     * Must run before the tab panels are built. It resolves the file system and its pool, loads
     * the user-defined properties, and snapshots quota, reservation, available and used as
     * SizeInUnits. In editable mode it then creates the size fields, unit combos and their
     * listeners. Finally it picks the title from isToMap.
     */
    protected void initialize() {

        this.m_zfsFileSystem = (ZfsFileSystem) this.m_propArgs.bmrObject;
        // Searches the bmr's pool vector by the file system's pool id; if nothing matches,
        // storagePool stays null.
        Object obj = Bmr.getObjectById(m_propArgs.bmr.m_vZfsStoragePool, m_zfsFileSystem.getZfsStoragePoolId());
        if (obj != null) {
            storagePool = (ZfsStoragePool) obj;
        }
        this.propertiesPanel = new ZfsUserDefinedPropertiesPanel();
        // The same lookup by file system id is repeated in getDDRChangePropertiesArgSupplier to
        // get the stored values the table is compared against.
        Vector userProperties = VolFind.findUserproperitesByZfsFileSystemId(this.m_propArgs.bmr, m_zfsFileSystem.getId());
        this.propertiesPanel.updatePropertiesTable(userProperties, this.m_propArgs.editable);
        this.quota = new SizeInUnits(this.m_zfsFileSystem.getQuota());
        this.reservation = new SizeInUnits(this.m_zfsFileSystem.getReservation());
        this.availaible = new SizeInUnits(this.m_zfsFileSystem.getAvailable());
        this.used = new SizeInUnits(this.m_zfsFileSystem.getUsed());
        if (this.m_propArgs.editable) {
            // The text shows only the unit size, the number in the chosen unit; the unit itself is
            // shown by the combo preselected below.
            this.txtReservation = new CommonTextField(String.valueOf(this.reservation.getUnitSize()));
            this.txtReservation.addValidator(Utilities.getFloatValidator());
            this.txtQuota = new CommonTextField(String.valueOf(this.quota.getUnitSize()));
            this.txtQuota.addValidator(Utilities.getFloatValidator());

            this.cmbQuota = new LightComboBox(Util.getSizeUnits());
            this.cmbQuota.setSelectedIndex(this.quota.getUnitIndex());
            this.cmbReservation = new LightComboBox(Util.getSizeUnits());
            this.cmbReservation.setSelectedIndex(this.reservation.getUnitIndex());
            // Quota is recomputed when the text field loses focus and when its unit changes; both
            // routes end in updateQuota, which tells them apart by whether the source is a
            // JComboBox.
            this.txtQuota.addFocusListener(new FocusListener() {
                public void focusGained(FocusEvent e) {
                }

                public void focusLost(FocusEvent e) {
                    updateQuota(e.getSource());
                }
            });
            this.txtReservation.addFocusListener(new FocusListener() {
                public void focusLost(FocusEvent e) {
                    updateReservation(e.getSource());
                }

                public void focusGained(FocusEvent e) {
                }
            });

            this.cmbQuota.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    updateQuota(e.getSource());
                }
            });

            // The reservation combo uses a named listener class; updateReservation fetches the
            // first registered ActionListener to detach it while reverting the combo.
            this.cmbReservation.addActionListener(new ReservationActionListner());
        }
        if(!isToMap){
         m_DG_Title = DG_ZFS_FileSystems_Properties;
        }else{
            m_DG_Title = ZFS_ZfsFileSystemMappingWizard;
        }
    }

    /**
     * Applies a quota edit and recomputes free space. An empty or zero entry is ignored here. A
     * combo event applies only the new unit index, and a text event applies only the typed number.
     * If the quota is at least the used size and below the stored available size, free space
     * becomes quota bytes minus used bytes; for example, 5 GB quota with 2 GB used and 10 GB
     * available gives 3 GB. A larger quota falls back to the parent's or pool's free space. A
     * quota below used leaves free space unchanged.
     */
    private void updateQuota(Object obj) {

        if (this.txtQuota.getText() != null && this.txtQuota.getText().length() > 0
                && Double.valueOf(this.txtQuota.getText().trim()).doubleValue() != 0) {

            if (obj instanceof JComboBox) {
                this.quota.setUnitIndex(this.cmbQuota.getSelectedIndex());
            } else {
                this.quota.setUnitSize(Double.valueOf(this.txtQuota.getText().trim()));
            }
            if (this.quota.compareTo(this.used) >= 0) {
                // Compares with the file system's stored available bytes, not the availaible
                // field, so repeated edits always measure from the original value.
                if (this.quota.compareTo(new SizeInUnits(this.m_zfsFileSystem.getAvailable())) < 0) {
                    this.updateAvailaible(Util.convertSizeToBytes(this.quota.getUnitSize(),
                            this.quota.getUnitIndex()) - this.m_zfsFileSystem.getUsed());
                } else {
                    // Quota does not limit the space: use the parent file system's or the pool's free space
                    long freeSpace = 0;
                    // More than two '/'-separated parts means a parent file system exists:
                    // "pool/a/b" has 3 tokens and parent "pool/a", while "pool/a" has 2 tokens and
                    // uses the pool's free space.
                    StringTokenizer tokenizer = new StringTokenizer(this.m_zfsFileSystem.getName(), "/");

                    if (tokenizer.countTokens() > 2) {
                        ZfsFileSystem parentZfs = null;
                        String parent = this.m_zfsFileSystem.getName().substring(0, this.m_zfsFileSystem.getName().lastIndexOf('/'));
                        // The parent is looked up first in the read-only configuration, then in
                        // the editable one; if neither holds it, free space stays 0. Both lookups
                        // cast m_propArgs.parent to EditConfigurationDialog.
                        parentZfs = (ZfsFileSystem) Bmr.getObjectByName(((EditConfigurationDialog) this.m_propArgs.parent).getReadOnlyBmrObject().m_vZfsFileSystem, parent);
                        if (parentZfs == null) {
                            parentZfs = (ZfsFileSystem) Bmr.getObjectByName(((EditConfigurationDialog) this.m_propArgs.parent).getBmrObject().m_vZfsFileSystem, parent);

                        }
                        if (parentZfs != null) {
                            freeSpace = parentZfs.getAvailable();
                        }
                    } else {
                        freeSpace = this.storagePool.getAvailable();
                    }
                    this.updateAvailaible(freeSpace);
                }
            }
        }
    }

    /**
     * Applies a reservation edit, from the combo as a unit index or from the text as a number,
     * keeping a copy of the previous value. If the result exceeds availaible, it restores the
     * copy, shows an error, and puts the old number and unit back into the controls. For example,
     * with 3 GB available an entry of 4 GB is rejected and the previous reservation returns.
     */
    private void updateReservation(Object obj) {
        if (this.txtReservation.getText() != null && this.txtReservation.getText().trim().length() != 0) {
            SizeInUnits prevReservation = new SizeInUnits(this.reservation);
            if (obj instanceof JComboBox) {
                this.reservation.setUnitIndex(this.cmbReservation.getSelectedIndex());

            } else {
                this.reservation.setUnitSize(Double.valueOf(this.txtReservation.getText().trim()));
            }
            if (this.reservation.compareTo(this.availaible) > 0) {
                this.reservation.setSizeInUnitsobject(prevReservation);
                AttentionDialog.showMessageDialog(this.getDialog(), ZFS_StorageResrvation_Information, DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
                // The combo's listener is removed while its index is reset, so the programmatic
                // selection does not re-enter this method and show the error a second time, then
                // it is added back.
                ActionListener actionListeners[] = this.cmbReservation.getListeners(ActionListener.class);
                if (actionListeners != null && actionListeners.length > 0) {
                    // Restore the previous unit without firing the listener again
                    this.txtReservation.setText(String.valueOf(prevReservation.getUnitSize()));
                    this.cmbReservation.removeActionListener(actionListeners[0]);
                    this.cmbReservation.setSelectedIndex(prevReservation.getUnitIndex());
                    this.cmbReservation.addActionListener(actionListeners[0]);
                }
            }
        }
    }

    /**
     * Formats the byte count once and writes it to the maximum-reservation label, the available
     * label and the availaible field, which becomes the new bound checked by updateReservation and
     * validateOnFinish.
     */
    private void updateAvailaible(long freeSpace) {
        String str = new SizeInUnits(freeSpace).toString();
        this.lblReservationMax.setText(Util.format(ZFS_LblMaximum, str));
        this.lblAvailableText.setText(str);
        this.availaible.setSize(freeSpace);
    }

    /**
     * Routes unit changes of the reservation combo into updateReservation.
     */
    class ReservationActionListner implements ActionListener {

        public void actionPerformed(ActionEvent evt) {
            updateReservation(evt.getSource());
        }
    }

    /**
     * The file system name, also used as the resource name in the change arguments.
     */
    protected String getEntityName() {
        return this.m_zfsFileSystem.getName();
    }

    protected URL getIconURL() {
        return URL_GF_Disk;
    }

    protected void showHelpTopic() {
        // Opens the BMR help topic for this dialog in the window that contains it.
        Util.showHelpTopic("Bmr", "BMRDialogForZfsPoolProperties", Util.getWindow(this));
    }

    /**
     * Returns no panel for any icon or name passed in.
     */
    protected JPanel getTopIconPanel(URL iconURL, String entityName) {
        return null;
    }

    /**
     * Wraps a tab pane that fills the panel and inserts the three tabs in the order given by the
     * INDEX constants; initialize must already have run because the tab builders read its fields.
     */
    protected JPanel getPropertiesPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        this.propertiesTabbedPane = new CommonTabbedPane();
        Utilities.constrain(this.propertiesTabbedPane, panel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);
        this.propertiesTabbedPane.insertTab(ZFS_General_Properties, getGeneralPropertiesViewPane(), null, INDEX_GENERAL_PROPERTIES_VIEW);
        this.propertiesTabbedPane.insertTab(ZFS_Storage_Properties, getStoragePropertiesViewPane(), null, INDEX_STORAGE_PROPERTIES_VIEW);
        this.propertiesTabbedPane.insertTab(ZFS_Other_Properties, getOtherPropertiesViewPane(), null, INDEX_OTHER_PROPERTIES_VIEW);

        return panel;
    }

    /**
     * Compares every control with m_zfsFileSystem and adds one attribute string per difference,
     * each shaped as space, quote, name=value, quote, space. On/off values are sent as true or
     * false, so turning atime off adds "atime =false", and quota and reservation are sent in
     * bytes. Map mode also sets operation "map" and adds the pool name; otherwise, with no
     * differences, it returns null.
     */
    protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier() {
        Vector params = new Vector();
        if (this.propertiesPanel.getProperties() != null && this.propertiesPanel.getProperties().size() > 0) {

            // Table entries are matched by position against a freshly fetched stored list, so both
            // lists must be in the same order, and only values are compared; a changed value is
            // sent as name=value under "userproperty".
            for (int i = 0; i < this.propertiesPanel.getProperties().size(); i++) {
                Vector userProperties = VolFind.findUserproperitesByZfsFileSystemId(this.m_propArgs.bmr,
                        m_zfsFileSystem.getId());
                if (!((ZfsUserDefinedProperty) this.propertiesPanel.getProperties().get(i)).getValue().equals(((ZfsUserDefinedProperty) userProperties.get(i)).getValue())) {
                    params.add(new String(" \"userproperty = " + ((ZfsUserDefinedProperty) this.propertiesPanel.getProperties().get(i)).getName() + "="
                            + ((ZfsUserDefinedProperty) this.propertiesPanel.getProperties().get(i)).getValue() + "\" "));
                }
            }
        }
        // A null combo means the dialog was read-only, so nothing is collected from that property.
        if (this.cmbChecksum != null && !((String) this.cmbChecksum.getSelectedItem()).equals(BMRConstants.getZfsChecksumString(this.m_zfsFileSystem.getCheckSum()))) {

            {
                params.add(new String(" \"checksum=" + ((String) this.cmbChecksum.getSelectedItem()) + "\" "));
            }
        }
        if (this.cmbCompression != null && !((String) this.cmbCompression.getSelectedItem()).equals(BMRConstants.getZfsCompressionString(this.m_zfsFileSystem.getCompression()))) {
            params.add(new String(" \"compression=" + ((String) this.cmbCompression.getSelectedItem()) + "\" "));

        }
        if (this.cmbAclMode != null && !((String) this.cmbAclMode.getSelectedItem()).equals(BMRConstants.getZfsAclModeString(this.m_zfsFileSystem.getAclMode()))) {
            params.add(new String(" \"aclmode=" + ((String) this.cmbAclMode.getSelectedItem()) + "\" "));

        }
        if (this.cmbAclherit != null && !((String) this.cmbAclherit.getSelectedItem()).equals(BMRConstants.getZfsAclinheritString(this.m_zfsFileSystem.getAclInherit()))) {
            params.add(new String(" \"aclinherit=" + ((String) this.cmbAclherit.getSelectedItem()) + "\" "));

        }
        // Reused by each on/off check for the boolean the selected text stands for.
        boolean tempformat;
        if (this.cmbAccessTime != null) {
            tempformat = ((String) this.cmbAccessTime.getSelectedItem()).equals(LB_On);
            if (tempformat != this.m_zfsFileSystem.getATime()) {
                params.add(new String(" \"atime =" + tempformat + "\" "));
            }
        }
        if (this.cmbDevices != null) {
            tempformat = ((String) this.cmbDevices.getSelectedItem()).equals(LB_On);
            if (tempformat != this.m_zfsFileSystem.getDevices()) {
                params.add(new String(" \"devices =" + tempformat + "\" "));
            }
        }
        if (this.cmbexec != null) {
            tempformat = ((String) this.cmbexec.getSelectedItem()).equals(LB_On);
            if (tempformat != this.m_zfsFileSystem.getZfsExec()) {
                params.add(new String(" \"exec =" + tempformat + "\" "));
            }
        }
        if (this.cmbSetuid != null) {
            tempformat = ((String) this.cmbSetuid.getSelectedItem()).equals(LB_On);
            if (tempformat != this.m_zfsFileSystem.getSetUid()) {
                params.add(new String(" \"setuid =" + tempformat + "\" "));
            }
        }
        if (this.cmbReadonly != null) {
            tempformat = ((String) this.cmbReadonly.getSelectedItem()).equals(LB_On);
            if (tempformat != this.m_zfsFileSystem.getReadOnly()) {
                params.add(new String(" \"readonly =" + tempformat + "\" "));
            }
        }
        if (this.cmbZoned != null) {
            tempformat = ((String) this.cmbZoned.getSelectedItem()).equals(LB_On);
            if (tempformat != this.m_zfsFileSystem.getZoned()) {
                params.add(new String(" \"zoned =" + tempformat + "\" "));
            }
        }
        if (this.cmbSnapshotDir != null) {
            // Snapshot directory counts as true when LB_Visible is selected, matching how the
            // combo was filled.
            tempformat = ((String) this.cmbSnapshotDir.getSelectedItem()).equals(LB_Visible);
            if (tempformat != this.m_zfsFileSystem.getSnapDir()) {
                params.add(new String(" \"snapdir =" + tempformat + "\" "));
            }
        }
        if (this.cmbXttr != null) {
            tempformat = ((String) this.cmbXttr.getSelectedItem()).equals(LB_On);
            if (tempformat != this.m_zfsFileSystem.getXattr()) {
                params.add(new String(" \"xattr =" + tempformat + "\" "));
            }
        }
        // Sends quota when it differs from the stored one, or when zero was typed over a nonzero
        // quota. updateQuota ignores zero entries, so this.quota still equals the stored value and
        // only the second test catches the case. For example, with 5 GB stored, typing "0" sends
        // "quota=0".
        if (this.cmbQuota != null && this.txtQuota != null && (this.txtQuota.getText() != null && this.txtQuota.getText().length() != 0)) {
            SizeInUnits prevQuota = new SizeInUnits(this.m_zfsFileSystem.getQuota());
            if (prevQuota.compareTo(this.quota) != 0 || (Double.valueOf(this.txtQuota.getText().trim()).doubleValue() == 0 && prevQuota.getUnitSize().doubleValue() != 0)) {
                // A zero entered over an existing quota clears the quota
                long quotaAsBytes = (Double.valueOf(this.txtQuota.getText().trim()).doubleValue() == 0 && prevQuota.getUnitSize().doubleValue() != 0) ? 0 : Util.convertSizeToBytes(this.quota.getUnitSize(), this.quota.getUnitIndex());
                {
                    params.add(new String(" \"quota=" + quotaAsBytes + "\" "));
                }
            }
        }
        // Reservation is sent in bytes whenever the edited value differs from the stored one.
        if (this.txtReservation.getText() != null && this.txtReservation.getText().length() != 0) {
            SizeInUnits prevReservation = new SizeInUnits(this.m_zfsFileSystem.getReservation());
            if (prevReservation.compareTo(this.reservation) != 0) {
                long reservationAsBytes = Util.convertSizeToBytes(this.reservation.getUnitSize(), this.reservation.getUnitIndex());
                params.add(new String(" \"reservation=" + reservationAsBytes + "\" "));

            }
        }

        // Map mode adds the pool name and skips the empty check, so a mapping is returned even
        // when no property changed.
        DDRChangePropertiesArgSupplier m_arg = new DDRChangePropertiesArgSupplier();
        if(isToMap){
            m_arg.setOperation("map");
            params.add(new String(" \"storagepool="+this.storagePool.getName()+"\" " ));
        }else{
            if(params.isEmpty())
                return null;
        }

         // The parent must be an EditConfigurationDialog; its configuration and this file system
         // identify what the attributes apply to.
         m_arg.setEditableConfig(((EditConfigurationDialog) m_propArgs.parent).getConfig());
         m_arg.setResource(this.m_zfsFileSystem);
         m_arg.setResourceName(this.getEntityName());
         m_arg.setResourceType(DDRWizardHelper.getResourceLabel(m_zfsFileSystem, null));
         m_arg.setAttributes(params);
         return m_arg;
         }

    /**
     * Rejects finish when a nonzero quota is below the used size, for example a 1 GB quota with 2
     * GB used, or when the reservation exceeds availaible. In either case the storage tab is
     * selected before the error is shown, and false is returned.
     */
    protected boolean validateOnFinish() {
        SizeInUnits prevReservation = new SizeInUnits(this.m_zfsFileSystem.getReservation());
        SizeInUnits prevQuota = new SizeInUnits(this.m_zfsFileSystem.getQuota());
        if (this.quota.getUnitSize().doubleValue() != 0 && this.quota.compareTo(this.used) < 0) {
            this.propertiesTabbedPane.setSelectedIndex(INDEX_STORAGE_PROPERTIES_VIEW);
            AttentionDialog.showMessageDialog(this.getDialog(), ZFS_StorageQuote_Information, DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
            return false;
        } else if (this.reservation.compareTo(this.availaible) > 0) {
            this.propertiesTabbedPane.setSelectedIndex(INDEX_STORAGE_PROPERTIES_VIEW);
            AttentionDialog.showMessageDialog(this.getDialog(), ZFS_StorageResrvation_Information, DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Returns true unconditionally, so the caller always gets a configuration refresh after this
     * dialog.
     */
    protected boolean isConfigRefreshNeeded() {
         return true;
    }
}
