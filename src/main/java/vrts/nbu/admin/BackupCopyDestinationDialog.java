package vrts.nbu.admin;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.JVButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.AnyAvailableStorageUnitData;
import vrts.nbu.admin.icache.GlobalAttrInfo;
import vrts.nbu.admin.icache.intf.IStorageUnitData;

/**
 * The dialog that configures the copies a schedule makes at once: how many, and for each copy
 * its storage, volume pool, retention level, media owner and whether the other copies go on when
 * it fails. Copies are numbered from 0 in the getters and setters. The storage units come from
 * the StorageUnitDataProvider; each copy's choices are checked through the
 * BackupCopyDestinationValidator before OK closes the dialog. getResult is 0 after OK and 1
 * after Cancel.
 */
public class BackupCopyDestinationDialog extends CommonDialog implements LocalizedConstants
{
    /** How many copies can be configured when the master server does not say. */
    private static final int DEFAULT_MAX_COPIES = 4;
    private static final int MIN_COPIES = 2;
    /** Retention level of a copy until one is chosen. */
    private static final int DEFAULT_RETENTION_LEVEL = 1;

    private final int classType_;
    private int result_ = 1;
    private boolean filterAnyAvailable_ = false;
    private int maxCopies_ = DEFAULT_MAX_COPIES;
    private BackupCopyDestinationValidator validator_ = null;
    private StorageUnitDataProvider storageUnitProvider_ = null;

    private final SpinnerNumberModel copies_ = new SpinnerNumberModel(MIN_COPIES, MIN_COPIES, DEFAULT_MAX_COPIES, 1);
    private final JPanel copiesPanel_ = new JPanel(new GridBagLayout());
    private CopyRow[] rows_ = new CopyRow[0];

    /**
     * @param mode the caller's dialog mode (1 for a schedule, 5 for a disk staging schedule);
     *        the copies are configured the same way in both
     * @param classType the policy type, which decides the volume pools offered
     */
    public BackupCopyDestinationDialog(Window owner, String title, boolean modal, int mode, int classType)
    {
        super(owner, title, modal);
        classType_ = classType;

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        top.add(new JLabel(LBc_Number_of_copies));
        top.add(new JSpinner(copies_));
        copies_.addChangeListener(evt -> enableRows());

        JVButton okButton = new JVButton(BT_OK);
        JVButton cancelButton = new JVButton(BT_Cancel);
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                okClicked();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                close(1);
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close(1);
            }
        });
        JPanel buttons = new JPanel(new GridLayout(1, 2, 10, 0));
        buttons.add(okButton);
        buttons.add(cancelButton);
        JPanel south = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        south.add(buttons);

        JPanel content = new JPanel(new BorderLayout(0, 10));
        content.setBorder(new EmptyBorder(10, 10, 10, 10));
        content.add(top, BorderLayout.NORTH);
        content.add(copiesPanel_, BorderLayout.CENTER);
        content.add(south, BorderLayout.SOUTH);
        setContentPane(content);
        setDefaultButton(okButton);
        setResizable(true);
    }

    public void setValidator(BackupCopyDestinationValidator validator)
    {
        validator_ = validator;
    }

    public void setStorageUnitDataProvider(StorageUnitDataProvider provider)
    {
        storageUnitProvider_ = provider;
    }

    /**
     * Reads from serverName what the copies can be set to: how many copies it allows, its
     * storage units (through the provider), volume pools and retention levels; then resets every
     * copy to the defaults.
     */
    public void init(String serverName, UIArgumentSupplier argumentSupplier)
    {
        maxCopies_ = DEFAULT_MAX_COPIES;
        String[] pools = new String[0];
        RetentionLevelList retentionLevels = RetentionLevelList.getListByServerName(serverName);
        try {
            GlobalAttrInfo globals = NBAttributes.getInstance(argumentSupplier.getSubject(), serverName).getGlobals();
            if (globals != null && globals.maxSimultaneousCopies >= MIN_COPIES) {
                maxCopies_ = (int) globals.maxSimultaneousCopies;
            }
            pools = VolumePoolListFactory.getInstance().createVolumePoolList(argumentSupplier.getSubject(),
                    serverName, VolumePoolFilterFactory.createVolumePoolFilter(classType_));
            if (retentionLevels == null) {
                retentionLevels = RetentionLevelList.getInstance(argumentSupplier.getSubject(), serverName);
            }
        } catch (Exception e) {
            // What could be read is offered; the copies can still be configured with it.
            Debug.println(4, "BackupCopyDestinationDialog.init(): " + e);
        }

        copiesPanel_.removeAll();
        String[] headers = {CH_Copy_number, CH_Copy_storage, CH_Copy_volume_pool, CH_Copy_retention,
                            CH_Copy_media_owner, CH_Copy_if_fails};
        for (int col = 0; col < headers.length; col++) {
            GUIHelper.addTo(copiesPanel_, new JLabel(headers[col]), col, 0, GridBagConstraints.WEST,
                            GridBagConstraints.NONE, new Insets(0, 5, 5, 5), 0.0, 0.0, 1, 1);
        }
        rows_ = new CopyRow[maxCopies_];
        for (int i = 0; i < maxCopies_; i++) {
            rows_[i] = new CopyRow(i, pools, retentionLevels);
        }
        copies_.setMaximum(Integer.valueOf(maxCopies_));
        resetToDefaults();
        pack();
    }

    /**
     * Two copies; each to any available storage unit (or none chosen, when that is filtered),
     * no volume pool, retention level 1, any media owner, the other copies going on if it fails.
     */
    public void resetToDefaults()
    {
        result_ = 1;
        copies_.setValue(Integer.valueOf(MIN_COPIES));
        for (int i = 0; i < rows_.length; i++) {
            rows_[i].fillStorageUnits();
            rows_[i].storageUnit.setSelectedIndex(filterAnyAvailable_ ? -1 : 0);
            rows_[i].volumePool.setSelectedIndex(-1);
            rows_[i].retention.setRetentionLevel(DEFAULT_RETENTION_LEVEL);
            rows_[i].mediaOwner.setSelectedItem(ANY_STRING);
            rows_[i].onFailure.setSelectedIndex(0);
        }
        enableRows();
    }

    /**
     * Whether "any available" is left out of the storage choices.
     */
    public void setFilterAnyAvailableStorageUnit(boolean filter)
    {
        filterAnyAvailable_ = filter;
        for (int i = 0; i < rows_.length; i++) {
            String selected = getSelectedStorageUnit(i);
            rows_[i].fillStorageUnits();
            rows_[i].selectStorageUnit(selected);
        }
    }

    public void setNumberOfCopies(int copies)
    {
        copies_.setValue(Integer.valueOf(Math.max(MIN_COPIES, Math.min(copies, maxCopies_))));
        enableRows();
    }

    public int getNumberOfCopies()
    {
        return copies_.getNumber().intValue();
    }

    public void setSelectedStorageUnits(String[] storageUnits)
    {
        for (int i = 0; storageUnits != null && i < storageUnits.length && i < rows_.length; i++) {
            rows_[i].selectStorageUnit(storageUnits[i]);
        }
    }

    /**
     * The label of the storage chosen for copy; "" when none is chosen.
     */
    public String getSelectedStorageUnit(int copy)
    {
        Object item = rows_[copy].storageUnit.getSelectedItem();
        return (item instanceof IStorageUnitData) ? ((IStorageUnitData) item).getLabel() : "";
    }

    public String[] getSelectedStorageUnits()
    {
        String[] units = new String[getNumberOfCopies()];
        for (int i = 0; i < units.length; i++) {
            units[i] = getSelectedStorageUnit(i);
        }
        return units;
    }

    public void setSelectedVolumePools(String[] pools)
    {
        for (int i = 0; pools != null && i < pools.length && i < rows_.length; i++) {
            rows_[i].volumePool.setSelectedIndex(-1);
            rows_[i].volumePool.setSelectedItem(pools[i]);
        }
    }

    /**
     * The volume pool chosen for copy; "" when none is chosen.
     */
    public String getSelectedVolumePool(int copy)
    {
        Object pool = rows_[copy].volumePool.getSelectedItem();
        return (pool == null) ? "" : pool.toString();
    }

    public String[] getSelectedVolumePools()
    {
        String[] pools = new String[getNumberOfCopies()];
        for (int i = 0; i < pools.length; i++) {
            pools[i] = getSelectedVolumePool(i);
        }
        return pools;
    }

    public void setSelectedRetentionLevels(int[] levels)
    {
        for (int i = 0; levels != null && i < levels.length && i < rows_.length; i++) {
            rows_[i].retention.setRetentionLevel(levels[i]);
        }
    }

    public int[] getSelectedRetentionLevels()
    {
        int[] levels = new int[getNumberOfCopies()];
        for (int i = 0; i < levels.length; i++) {
            levels[i] = rows_[i].retention.getSelectedRetentionLevel();
        }
        return levels;
    }

    /**
     * Media owners as the policy stores them: "*ANY*", "*NONE*" or a server group name.
     */
    public void setSelectedMediaOwners(String[] owners)
    {
        for (int i = 0; owners != null && i < owners.length && i < rows_.length; i++) {
            String owner = owners[i];
            if (owner == null || "*ANY*".equals(owner) || "*NULL*".equals(owner)) {
                owner = ANY_STRING;
            } else if ("*NONE*".equals(owner)) {
                owner = NONE_STRING;
            }
            rows_[i].mediaOwner.setSelectedItem(owner);
        }
    }

    public String[] getSelectedMediaOwners()
    {
        String[] owners = new String[getNumberOfCopies()];
        for (int i = 0; i < owners.length; i++) {
            Object owner = rows_[i].mediaOwner.getSelectedItem();
            String text = (owner == null) ? "" : owner.toString().trim();
            if (text.length() == 0 || text.equals(ANY_STRING)) {
                text = "*ANY*";
            } else if (text.equals(NONE_STRING)) {
                text = "*NONE*";
            }
            owners[i] = text;
        }
        return owners;
    }

    public void setContinueOnFailure(boolean[] continueOnFailure)
    {
        for (int i = 0; continueOnFailure != null && i < continueOnFailure.length && i < rows_.length; i++) {
            rows_[i].onFailure.setSelectedIndex(continueOnFailure[i] ? 0 : 1);
        }
    }

    public boolean[] getContinueOnFailure()
    {
        boolean[] result = new boolean[getNumberOfCopies()];
        for (int i = 0; i < result.length; i++) {
            result[i] = rows_[i].onFailure.getSelectedIndex() != 1;
        }
        return result;
    }

    /**
     * 0 when the dialog was closed with OK, 1 otherwise.
     */
    public int getResult()
    {
        return result_;
    }

    /**
     * Closes with OK only when the validator accepts the storage and the volume pool of every
     * copy made; otherwise it shows the validator's message and keeps the dialog open.
     */
    void okClicked()
    {
        for (int i = 0; i < getNumberOfCopies(); i++) {
            int[] fields = {BackupCopyDestinationValidator.STORAGE_UNIT, BackupCopyDestinationValidator.VOLUME_POOL};
            for (int f = 0; validator_ != null && f < fields.length; f++) {
                if (!validator_.isParameterValid(fields[f], i)) {
                    AttentionDialog.showMessageDialog(this, validator_.getConfigurationError(), getTitle());
                    (f == 0 ? rows_[i].storageUnit : rows_[i].volumePool).requestFocus();
                    return;
                }
            }
        }
        close(0);
    }

    private void close(int result)
    {
        result_ = result;
        setVisible(false);
    }

    private void enableRows()
    {
        int copies = getNumberOfCopies();
        for (int i = 0; i < rows_.length; i++) {
            rows_[i].setEnabled(i < copies);
        }
    }

    /**
     * The controls of one copy, laid out on row copy + 1 of the copies panel.
     */
    private class CopyRow
    {
        final LightComboBox storageUnit = new LightComboBox();
        final LightComboBox volumePool;
        final RetentionLevelComboBox retention = new RetentionLevelComboBox();
        final LightComboBox mediaOwner = new LightComboBox(new Object[] {ANY_STRING, NONE_STRING});
        final LightComboBox onFailure = new LightComboBox(new Object[] {LB_Copy_continue, LB_Copy_fail_all});
        final JLabel number;

        CopyRow(int copy, String[] pools, RetentionLevelList retentionLevels)
        {
            number = new JLabel(Integer.toString(copy + 1));
            volumePool = new LightComboBox(pools);
            retention.changeRetentionLevelList(retentionLevels);
            mediaOwner.setEditable(true);
            Object[] controls = {number, storageUnit, volumePool, retention, mediaOwner, onFailure};
            for (int col = 0; col < controls.length; col++) {
                GUIHelper.addTo(copiesPanel_, (java.awt.Component) controls[col], col, copy + 1,
                                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                new Insets(0, 5, 5, 5), (col == 0) ? 0.0 : 1.0, 0.0, 1, 1);
            }
        }

        void fillStorageUnits()
        {
            storageUnit.removeAllItems();
            if (!filterAnyAvailable_) {
                storageUnit.addItem(new AnyAvailableStorageUnitData());
            }
            if (storageUnitProvider_ != null) {
                for (StorageUnitDataEnumeration e = storageUnitProvider_.enumerateStorageUnits(); e.hasMoreElements();) {
                    storageUnit.addItem(e.nextElement());
                }
            }
            storageUnit.setSelectedIndex(-1);
        }

        void selectStorageUnit(String label)
        {
            storageUnit.setSelectedIndex(-1);
            for (int i = 0; label != null && i < storageUnit.getItemCount(); i++) {
                if (label.equals(((IStorageUnitData) storageUnit.getItemAt(i)).getLabel())) {
                    storageUnit.setSelectedIndex(i);
                }
            }
        }

        void setEnabled(boolean enabled)
        {
            number.setEnabled(enabled);
            storageUnit.setEnabled(enabled);
            volumePool.setEnabled(enabled);
            retention.setEnabled(enabled);
            mediaOwner.setEnabled(enabled);
            onFailure.setEnabled(enabled);
        }
    }
}
