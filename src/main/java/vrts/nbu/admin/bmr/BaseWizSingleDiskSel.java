/*
 * Drives a wizard page where the user picks one disk from a single-selection table and enters a
 * total creation size, which is checked before the wizard may finish. setAvailableDisks fills the
 * table model with each disk's name and free space, which is disk length minus the space the
 * editable configuration already uses on it. It then selects a preferred disk, or the first row if
 * there is none. constructPane must run first to build the table, the sizes panel and the
 * file-system preference panel, because getSelectedDisk and getSpaceOnSelDisk dereference the
 * table it creates. Subclasses supply the original length, the used space, per-disk usage, the
 * upper panel, and whether the volume has a file system or is swap.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;

/**
 * Also listens to the disk table's selection, so the selected-disk field follows the user's
 * choice.
 */
public abstract class BaseWizSingleDiskSel extends BaseWizDiskSel implements ListSelectionListener {

    protected BMRBaseTableModel m_selDisksModel;
    protected JVTablePane m_jvpSelDisks;
    protected JVTable m_jvTable;

    /**
     * Insets used by the layout code: no spacing, a right gap after labels, a bottom gap under
     * values, and an extra right gap for a value that has another column after it.
     */
    protected Insets m_zeroInsets = new Insets(0, 0, 0, 0);
    protected Insets m_labelInsets = new Insets(0, 0, 0, 15);
    protected Insets m_midValueInsets = new Insets(0, 0, 5, 10);
    protected Insets m_endValueInsets = new Insets(0, 0, 5, 0);

    protected DefaultTextField m_txtRecDisk;
    /**
     * Shows the selected disk's name; valueChanged writes to it without a null check, so it must
     * exist before the table fires selection events.
     */
    protected DefaultTextField m_txtSelDisk;
    /**
     * Editable size in m_unitToUse units; it stays null until createSizePanel runs, and
     * validateCreationSize and the size getters handle that null.
     */
    protected CommonTextField m_txtTotalCreationSize;

    private FileSysPrefPanel m_fileSysPanel;
    private JPanel m_sizePanel;

    /**
     * Unit code passed to Utilities to format, label and convert the creation-size field; it is 0
     * unless something assigns it.
     */
    protected int m_unitToUse;

    BaseWizSingleDiskSel(int panelId, Image image, DefaultWizardPanelArgSupplier defaultPanelInfo,
            String title, String text, String helpTopic, String hint) {
        super(panelId, image, defaultPanelInfo, title, text, helpTopic, hint);
    }

    @Override
    protected void resetDisksModels() {
        // Clears the model only when it holds rows.
        if (m_selDisksModel.getRowCount() > 0) {
            m_selDisksModel.removeAllRows();
        }
    }

    /**
     * Selects the row whose disk id matches the given disk; if nothing is selected afterwards, it
     * selects the first view row, so a non-empty table ends with a selection.
     */
    protected void setDefSelectedDisk(Disk disk) {
        // Does nothing before the table is built or while the model is empty.
        if (m_jvTable == null || m_selDisksModel == null
                || m_selDisksModel.getRowCount() == 0) {
            return;
        }

        if (disk != null) {
            for (int i = 0; i < m_selDisksModel.getRowCount(); i++) {
                // Matches disks by id, not by object identity; the loop does not break, so a later
                // row with the same id is selected after an earlier one.
                if (((DiskData) m_selDisksModel.getRowObject(i)).getDiskObj().getId() == disk.getId()) {
                    m_jvTable.setSelectedDataModelRows(new int[]{i});
                }
            }
        }

        // Counts and selects view rows, and view row 0 need not be model row 0 when the table is
        // sorted.
        if (m_jvTable.getSelectedRowCount() == 0 && m_jvTable.getRowCount() > 0) {
            m_jvTable.setSelectedViewRows(new int[]{0});
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Runs on every selection event, including ones where the value is still adjusting.
        m_txtSelDisk.setText(getSelDiskName());
    }

    protected String getSelDiskName() {
        // Falls back to the LB_None label when no row is selected.
        String diskName = LB_None;
        Disk disk = getSelectedDisk();
        if (disk != null) {
            diskName = disk.getName();
        }
        return diskName;
    }

    /**
     * Bytes already in use on the volume; a negative value means unknown, which is shown as
     * ST_Unknown and treated as 0 during validation.
     */
    protected abstract long getUsedSpace();

    /**
     * Original volume size in bytes; it seeds the creation-size field and is the value returned
     * when the field still matches it.
     */
    protected abstract long getLength();

    @Override
    public boolean canFinishHere() {
        return true;
    }

    @Override
    public boolean validateOnFinish() {
        return validateCreationSize();
    }

    /**
     * Rejects an empty field or one with more than one decimal separator, then compares the size
     * in bytes with the free space on the selected disk. Unless the volume is swap or file-system
     * option 1, 2 or 3 is chosen, it also compares the size with the used space. Returns true if
     * the field has not been created. Example: 2 GB used, 1.5 GB typed, option 0: the error dialog
     * appears and false is returned.
     */
    protected boolean validateCreationSize() {
        if (m_txtTotalCreationSize != null) {
            if (m_txtTotalCreationSize.getText() == null
                    || m_txtTotalCreationSize.getText().length() == 0) {
                creationSizeIncorrect();
                return false;
            }
            // Uses the default locale's separator, the same one NumberFormat.getInstance parses
            // with; with '.' as separator, "1.2.3" gives indexOf 1 and lastIndexOf 3 and is
            // refused.
            char decimalSeparator = new DecimalFormatSymbols().getDecimalSeparator();
            if (m_txtTotalCreationSize.getText().indexOf(decimalSeparator) != m_txtTotalCreationSize.getText().
                    lastIndexOf(decimalSeparator)) {
                creationSizeIncorrect();
                return false;
            }

            double creationSize = getTotalCreationSize();
            long usedSize = getUsedSpace();
            // Unknown (negative) used space counts as zero, so it can never make the size too
            // small.
            if (usedSize < 0) {
                usedSize = 0;
            }
            // By default this is only the free space on the selected disk, or 0 when no row is
            // selected.
            long availableSpace = getTotalSpaceInAvlDisks();

            // Example: 10 GB free and 12 GB typed shows the free-space error and returns false.
            if (creationSize > availableSpace) {
                creationSizeMoreThanFreeSpace(getCreationSize(), Utilities.sizeToString(availableSpace,
                        m_unitToUse, false), m_txtTotalCreationSize);
                return false;
            }
            // Swap and these file system options skip the used-space check
            if (isSwapFS() || getSelectedFileSysOption() == 2
                    || getSelectedFileSysOption() == 3
                    || getSelectedFileSysOption() == 1) {
                return true;
            }
            // Reached only for a non-swap volume with an option other than 1 to 3; the new size
            // must hold at least what is already used.
            if (creationSize < usedSize) {
                creationSizeLessThanUsedSpace(getCreationSize(), Utilities.sizeToString(usedSize,
                        m_unitToUse, false), m_txtTotalCreationSize);
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the size text shown in the error dialogs. An empty field gives "0" with the KB label.
     * Text matching the formatted original or used size gives that size's own formatted text.
     * Anything else gives the raw text with the unit label.
     */
    private String getCreationSize() {
        if (m_txtTotalCreationSize == null || m_txtTotalCreationSize.getText() == null
                || m_txtTotalCreationSize.getText().length() <= 0) {
            return Util.format(LocalizedConstants.FMT_Size, new String[]{"0", LB_KB});
        } else {
            int retVal = checkCreationSize(Utilities.sizeToString(getLength(), m_unitToUse),
                    Utilities.sizeToString(getUsedSpace(), m_unitToUse), m_txtTotalCreationSize.getText());
            if (retVal == MATCH_OS) {
                return Utilities.sizeToString(getLength(), m_unitToUse, false);
            } else if (retVal == MATCH_US) {
                return Utilities.sizeToString(getUsedSpace(), m_unitToUse, false);
            } else {
                return Util.format(LocalizedConstants.FMT_Size, new String[]{m_txtTotalCreationSize.getText(),
                    Utilities.unitToString(m_unitToUse)});
            }
        }
    }

    /**
     * Overridable; the default counts only the free space on the selected disk.
     */
    protected long getTotalSpaceInAvlDisks() {
        return getSpaceOnSelDisk();
    }

    protected long getSpaceOnSelDisk() {
        long value = 0;
        // Needs the table built by getDiskSelPanel; only the first selected model row is read,
        // since the table allows a single selection.
        int[] selRows = m_jvTable.getSelectedDataModelRows();
        if (selRows.length > 0) {
            DiskData disk = (DiskData) m_selDisksModel.getRowObject(selRows[0]);
            value = disk.getFreeSpace();
        }
        return value;
    }

    @Override
    protected void setAvailableDisks(Disk[] disks) {
        // A null array leaves the model unchanged, but the default-selection step still runs.
        if (disks != null) {
            DiskData[] diskData = new DiskData[disks.length];
            Disk recDisk = null;
            long maxFreeSpace = 0;

            for (int i = 0; i < disks.length; i++) {
                Disk disk = disks[i];
                long freeSpace = getFreeSpaceOnDisk(disk);

                diskData[i] = new DiskData(disk, disk.getName(),
                        freeSpace);
            }

            // Replaces the model's rows with one entry per disk, in input order.
            m_selDisksModel.updateModel(diskData);
        }
        // The default getRecommendedDisk returns null, so unless it is overridden the first row
        // ends up selected.
        setDefSelectedDisk(getRecommendedDisk(disks));
    }

    /**
     * Override to name a preferred disk; null means no preference.
     */
    protected Disk getRecommendedDisk(Disk disks[]) {
        return null;
    }

    /**
     * Example: a 100 GB disk with 30 GB already used gives 70 GB; the result goes negative if
     * usage exceeds the length.
     */
    protected long getFreeSpaceOnDisk(Disk disk) {
        return disk.getLength() - getUsedSpaceOnDisk(disk.getId());
    }

    /**
     * Usage is looked up in the configuration returned by getEditableConfig.
     */
    protected long getUsedSpaceOnDisk(long diskId) {
        return getUsedSpaceOnDisk(getEditableConfig(), diskId);
    }

    protected abstract long getUsedSpaceOnDisk(Bmr bmrConfig, long diskId);
    // Error Dialogs

    protected void creationSizeIncorrect() {
        // Shows the error, then puts focus back in the field; the field must already exist.
        AttentionDialog.showMessageDialog(this, ERROR_VolCreationSizeIncorrect,
                DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
        m_txtTotalCreationSize.requestFocus();
    }

    /**
     * Stacks the upper panel, the middle panel (disk table and sizes), the optional file-system
     * panel and the optional description panel in one GridBag column, with the counter giving each
     * shown panel the next row. initializeFSPanel runs after setBody and sets the options from
     * volumeHasFS and isSwapFS.
     */
    protected void constructPane() {
        JPanel wholePanel = new JPanel(new GridBagLayout());
        JPanel upperPanel = getUpperPanel();
        int counter = 0;
        Utilities.constrain(upperPanel, wholePanel, 0, counter++,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_zeroInsets,
                1.0, 0, 1, 1);

        JPanel sizesPanel = getMiddlePanel();

        // Only the middle panel gets vertical weight, so any extra height goes to the disk table.
        Utilities.constrain(sizesPanel, wholePanel, 0, counter++,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, m_zeroInsets,
                0.75, 1.0, 1, 1);

        if (isFSPanelshown()) {
            FileSysPrefPanel fileSysPref = getFileSysPrefPanel();
            Utilities.constrain(fileSysPref, wholePanel, 0, counter++,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_zeroInsets,
                    1.0, 0, 1, 1);
        }

        if (isDescPanelShown()) {
            JPanel descPanel = getDescriptionPanel();
            Utilities.constrain(descPanel, wholePanel, 0, counter++,
                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_zeroInsets,
                    1.0, 0, 1, 1);
        }


        setBody(wholePanel);
        initializeFSPanel();
    }

    /**
     * Default for subclasses: the file-system panel is shown; if isDescPanelShown is overridden to
     * true, getDescriptionPanel must return a real panel.
     */
    protected boolean isFSPanelshown() {
        return true;
    }

    protected JPanel getDescriptionPanel() {
        return null;
    }

    protected boolean isDescPanelShown() {
        return false;
    }

    protected abstract JPanel getUpperPanel();

    /**
     * Puts the disk table on the left (weight 0.75, filling both ways) and the sizes panel on the
     * right (weight 0.25, horizontal only), in the same row.
     */
    protected JPanel getMiddlePanel() {
        JPanel returnPanel = new JPanel(new GridBagLayout());

        int counter = 0;
        JPanel selDiskPanel = getDiskSelPanel();

        Utilities.constrain(selDiskPanel, returnPanel, 0, counter,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 0, 5, 0),
                0.75, 1.0, 1, 1);

        JPanel sizePanel = getSizesPanel();
        Utilities.constrain(sizePanel, returnPanel, 1, counter,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0),
                0.25, 0.00, 1, 1);


        return returnPanel;
    }

    /**
     * Builds the table over m_selDisksModel, which initializeDisksModels must create first; the
     * table allows one selected row and reports selection changes to this page.
     */
    protected JPanel getDiskSelPanel() {
        CommonLabel selDisksLabel = new CommonLabel(LBc_SelectADisk);
        initializeDisksModels();

        m_jvpSelDisks = new JVTablePane(m_selDisksModel);
        m_jvTable = m_jvpSelDisks.getTable();
        m_jvTable.setDefaultRenderer(Double.class, new BMRVTableDoubleRenderer());
        m_jvTable.setMultipleSelectionAllowed(false);

        selDisksLabel.setLabelFor(m_jvTable);

        m_jvTable.autoAdjustColumnsToViewportSize();
        m_jvTable.getSelectionModel().addListSelectionListener(this);
        // The table's preferred size is copied from the sizes panel; getSizesPanel caches that
        // panel, so the one measured here is the same one getMiddlePanel later places next to the
        // table.
        m_jvpSelDisks.setPreferredSize(getSizesPanel().getPreferredSize());

        JPanel retPanel = new JPanel(new GridBagLayout());

        Utilities.constrain(selDisksLabel, retPanel, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, m_zeroInsets,
                1.0, 0, 1, 1);

        Utilities.constrain(m_jvpSelDisks, retPanel, 0, 1,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, m_zeroInsets,
                1.0, 1.0, 1, 1);

        return retPanel;
    }

    /**
     * Builds the panel once, on first call, and returns the same instance afterwards.
     */
    private JPanel getSizesPanel() {
        if (m_sizePanel == null) {
            m_sizePanel = createSizePanel();
        }
        return m_sizePanel;
    }

    /**
     * Builds a two-column grid: the original and used sizes read-only in default units, then the
     * editable creation size in m_unitToUse units with its unit label in the second column.
     */
    protected JPanel createSizePanel() {
        JPanel sizePanel = new JPanel(new GridBagLayout());

        int ypos = 0;

        CommonLabel lblOSize = new CommonLabel(LBc_OriginalSize);
        Utilities.constrain(lblOSize, sizePanel, 0, ypos++, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_labelInsets, 1, 1.0, 2, 1);

        DefaultTextField txtOSize = new DefaultTextField(Utilities.sizeToString(getLength()));
        txtOSize.setEditable(false);
        Utilities.constrain(txtOSize, sizePanel, 0, ypos++, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, m_midValueInsets, 1.0, 1.0,
                2, 1);

        CommonLabel lblUseSpace = new CommonLabel(LBc_UsedFSSpaceMinSize);

        Utilities.constrain(lblUseSpace, sizePanel, 0, ypos++, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_labelInsets, 1.0, 1.0,
                2, 1);

        DefaultTextField txtUseSpace = null;

        String spaceStr = ST_Unknown;

        long spaceOccupied = getUsedSpace();

        // A negative value leaves the ST_Unknown text in place.
        if (spaceOccupied < 0) {
            // unknown FS
        } else {
            spaceStr = Utilities.sizeToString(spaceOccupied);
        }

        txtUseSpace = new DefaultTextField(spaceStr);
        txtUseSpace.setEditable(false);
        Utilities.constrain(txtUseSpace, sizePanel, 0, ypos++, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, m_midValueInsets, 1.0, 1.0,
                2, 1);

        CommonLabel lblTCSize = new CommonLabel(LBc_TotalCreationSize);
        Utilities.constrain(lblTCSize, sizePanel, 0, ypos, GridBagConstraints.WEST,
                GridBagConstraints.NONE, m_labelInsets, 1, 1.0, 2, 1);

        // Starts with the original length in the chosen unit, so an untouched field matches
        // MATCH_OS and maps back to exactly getLength().
        m_txtTotalCreationSize = new CommonTextField(Utilities.sizeToString(getLength(), m_unitToUse));
        lblTCSize.setLabelFor(m_txtTotalCreationSize);
        // Typing is limited by the float validator from Utilities.
        m_txtTotalCreationSize.addValidator(Utilities.getFloatValidator());

        // Pre-increment: the label above used ypos without advancing it, so the field goes on the
        // next row.
        Utilities.constrain(m_txtTotalCreationSize, sizePanel, 0, ++ypos, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, m_midValueInsets, 1.0,
                1.0, 1, 1);

        CommonLabel unitLabel = new CommonLabel(Utilities.unitToString(m_unitToUse));
        // Same row as the field, in the second column, anchored bottom-left.
        Utilities.constrain(unitLabel, sizePanel, 1, ypos, GridBagConstraints.SOUTHWEST,
                GridBagConstraints.NONE,
                m_midValueInsets, 0.0, 1.0, 1, 1);

        sizePanel.setBorder(
                BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0),
                BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                LB_Sizes)));

        return sizePanel;
    }

    /**
     * Created once on demand and shared by the layout, the option queries and initializeFSPanel,
     * so the selected option is kept.
     */
    protected FileSysPrefPanel getFileSysPrefPanel() {
        if (m_fileSysPanel == null) {
            m_fileSysPanel = new FileSysPrefPanel();
        }
        return m_fileSysPanel;
    }

    public int getSelectedFileSysOption() {
        return getFileSysPrefPanel().getSelectedOption();
    }

    /**
     * Returns bytes: 0 for an empty or unparsable field. It returns the exact length or used space
     * when the text matches their formatted form. Otherwise it converts the locale-parsed number
     * from m_unitToUse units to bytes.
     */
    public long getTotalCreationSize() {
        double value;
        if (m_txtTotalCreationSize == null || m_txtTotalCreationSize.getText() == null
                || m_txtTotalCreationSize.getText().length() <= 0) {
            return 0;
        } else {
            // Compares the text with the original and used sizes formatted in the same unit, so a
            // match returns the exact byte value instead of parsing the formatted text again.
            int retVal = checkCreationSize(Utilities.sizeToString(getLength(), m_unitToUse),
                    Utilities.sizeToString(getUsedSpace(), m_unitToUse),
                    m_txtTotalCreationSize.getText());
            if (retVal == MATCH_OS) {
                return getLength();
            } else if (retVal == MATCH_US) {
                return getUsedSpace();
            } else {
                Number value1 = null;
                try {
                    // NumberFormat.parse reads the longest valid leading part, so trailing
                    // characters are dropped rather than rejected; for example "12abc" parses as
                    // 12.
                    value1 = NumberFormat.getInstance().parse(m_txtTotalCreationSize.getText());
                } catch (ParseException parseEx) {
                    Debug.println("BaseWizSingleDiskSel-> getTotalCreationSize(): "
                            + "ParseException: " + m_txtTotalCreationSize.getText());
                    return 0;
                }
                value = value1.doubleValue();
                return Utilities.convertSizeToBytes(value, m_unitToUse);
            }
        }
    }

    public Disk getSelectedDisk() {
        Disk retDisk = null;
        // Same single-row lookup as getSpaceOnSelDisk; returns null when nothing is selected.
        int[] selRows = m_jvTable.getSelectedDataModelRows();
        if (selRows.length > 0) {
            DiskData disk = (DiskData) m_selDisksModel.getRowObject(selRows[0]);
            retDisk = disk.getDiskObj();
        }

        return retDisk;
    }

    /**
     * Option 0 stays selected only when the volume has a file system. Otherwise option 1 is
     * selected and option 0 is disabled. The swap check runs last, so for swap it wins over the
     * first branch.
     */
    protected void initializeFSPanel() {
        if (volumeHasFS()) {
            getFileSysPrefPanel().setSelectedOption(0);
        } else {
            getFileSysPrefPanel().setSelectedOption(1);
            getFileSysPrefPanel().enableOption(0, false);
        }

        if (isSwapFS()) {
            getFileSysPrefPanel().setSelectedOption(1);
            getFileSysPrefPanel().enableOption(0, false);
        }
    }

    /**
     * Decides whether file-system option 0 stays enabled.
     */
    protected abstract boolean volumeHasFS();

    /**
     * Swap volumes get option 1 and skip the used-space check.
     */
    protected abstract boolean isSwapFS();
}
