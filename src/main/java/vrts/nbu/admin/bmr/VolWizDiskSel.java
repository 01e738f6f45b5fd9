package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.Volume;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.PortalExceptionEvent;

/**
 * Panel for selecting disks to be mapped for a volume
 */

abstract class VolWizDiskSel extends BaseWizDiskSel implements ActionListener, ListSelectionListener, TableModelListener {

    /**
     * Model for available disks table
     */
    protected BMRBaseTableModel m_avlDisksModel = null;

    /**
     * Model for selected disks
     */
    protected BMRBaseTableModel m_selDisksModel = null;

    protected JVTablePane m_jvpAvlDisks = null;

    protected JVTablePane m_jvpSelDisks = null;

    protected JVTable m_AvlDisksTable = null;

    protected JVTable m_SelDisksTable = null;

    private CommonImageButton m_cmdAdd = null;

    private CommonImageButton m_cmdAddAll = null;

    private CommonImageButton m_cmdRemove = null;

    private CommonImageButton m_cmdRemoveAll = null;

    private Insets m_zeroInsets = new Insets(0, 0, 0, 0);

    private Insets m_labelInsets = new Insets(0, 0, 0, 20);

    private Insets m_midValueInsets = new Insets(0, 0, 5, 10);

    private Insets m_endValueInsets = new Insets(0, 0, 5, 0);

    private DefaultTextField m_txtSelectedLayoutVal;

    private DefaultTextField m_txtNumberOfDisksNeededVal;

    private DefaultTextField m_txtSpaceSelDisk;

    private DefaultTextField m_txtOriginalSize;

    private DefaultTextField m_txtUsedFSSpace;

    protected DefaultTextField m_txtTotalSpace;

    private int m_totalDisksNeeded = 0;

    private CommonTextField m_txtTotalCreationSize;
    
    protected BMRBaseFormattedWizard wizard;
    
    protected VolumeMapWizardLayoutPage layoutPage;
    
    protected int m_unitToUse;

    private int currentLayout = -1;

    private int prevLayout = -1;


    /**
     * Sole constructor: get/set the wizard arg supplier into the superclass
     */
    VolWizDiskSel(DefaultWizardPanelArgSupplier argSupp, int wizType) {
        
    	super(wizType, null, argSupp, WIZ_VolumeMappingUtility, 
                WIZ_SelectDisksWhereVolBeMapped, null, null);

        wizard = getWizardArgSupp();
        // Panel index 1 must be a VolumeMapWizardLayoutPage. It has to be set before
        // constructPane, which reads the selected layout.
        layoutPage = (VolumeMapWizardLayoutPage) wizard.getPanel(BMRBaseFormattedWizard.PAGE_ONE);

        // Built after wizard and layoutPage are assigned, since the fields created here read both.
        constructPane();
    }

    protected abstract long getUsedSpaceOnDisk(Bmr bmr, long diskId);

    /**
     * Initializes this panel: checks if fresh disks data must be pulled from
     * server,fires fetchDisk command accordingly
     */
    public void initialize(Object data) {
        if (isDisksFetchNeeded()) {
            initializeDisksModels();
            if (portal == null) {
                initializePortal();
            }
            // Both lists are emptied before the fetch, so disks chosen for a previous layout do
            // not carry over.
            resetDisksModels();
            // Progress starts before the listener is attached and the fetch fired.
            // handleFetchDiskPortalException undoes both the listener and the progress.
            wizard.startProgressStatus(LB_Fetching_Disks, true);
            portal.addDDRDisksModelListener(disksModelAdapter);
            fireFetchDiskCommand(portal);
        }

        // These run on every visit, even when no fetch is needed. Stripes and copies can change
        // without the layout changing, and isDisksFetchNeeded compares only the layout.
        m_txtSelectedLayoutVal.setText(getSelectedLayout());
        m_totalDisksNeeded = getMinDisksNeeded();
        setMinDisksNeededValue();
    }
    
    protected boolean isDisksFetchNeeded() {
        // This call has a side effect: it shifts currentLayout into prevLayout. Call it exactly
        // once per initialize, because a second call with an unchanged layout returns false even
        // if the first returned true.
        prevLayout = currentLayout;
        currentLayout = layoutPage.getSelectedLayoutInt();
        // -1 means the panel has never been shown, so the first call always asks for a fetch.
        // After that, a fetch happens only when the layout differs from the last visit.
        if (prevLayout != -1 && currentLayout == prevLayout) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Fire fetchDisksAvailableForMapping command for this wizard via the given
     * portal
     */
    protected void fireFetchDiskCommand(BMRClientConfigurationPortal portal) {
        // The wizard must be a VolMapWizBase for this cast to succeed. Results arrive through
        // disksModelAdapter.
        portal.fetchDisksForMappingVolume(
            ((VolMapWizBase)wizard).getDDRWizArgSup(true),
            wizard.getDisksVector(), disksModelAdapter);
    }

    /**
     * Reset the selected and the available disks models
     */
    protected void resetDisksModels() {
        if (m_selDisksModel.getRowCount() > 0) {
            m_selDisksModel.removeAllRows();
        }
        if (m_avlDisksModel.getRowCount() > 0) {
            m_avlDisksModel.removeAllRows();
        }
    }

    /**
     * Returns the selectedLayout as string for the selected item
     */
    protected String getSelectedLayout() {
        // Re-reads panel 1 on each call rather than relying on the field set in the constructor.
        layoutPage = 
            (VolumeMapWizardLayoutPage) wizard.getPanel(BMRBaseFormattedWizard.PAGE_ONE);

        return layoutPage.getSelectedLayout();
    }

    /**
     * Answers the minimum number of disks needed for the selected layout
     */
    protected int getMinDisksNeeded() {
        return VolCalculations.minimumDisksRequired(
                layoutPage.getSelectedLayoutInt(),
                layoutPage.getNumStripes(),
                layoutPage.getNumCopies());
    }

    /*
     * Returns the number of bytes used for a given disk id. 
     */
    protected long getUsedSpaceOnDisk(long id) {
        // Used space is computed against the editable configuration. The volume's own used space
        // in getUsedSpace comes from the source configuration.
        return getUsedSpaceOnDisk(wizard.getEditableConfig(), id);
    }

    /**
     * Gets the volume object
     * 
     * @return The volume
     */
    protected Volume getVolumeObject() {
        return (Volume) wizard.getSourceObject();
    }

    /**
     * Answers the used space from the volume in the layout information screen or
     * from the configuration
     * 
     * @return the used (in bytes avoid rounding error) on the selected volume.
     */
    public long getUsedSpace() {
        long freeSpace;
        long vLen;
        long usedSpace;
        Volume sourceObj = getVolumeObject();

        // Free space is clamped at zero, so used space is never more than the volume length. For
        // example, a 10 GB volume with 3 GB free gives 7 GB. Without a source volume the result is
        // 0.
        if (sourceObj != null) {
            freeSpace = VolCalculations.getFreeSpaceInVolume(
                    wizard.getSourceConfig(), sourceObj);
            if (freeSpace < 0) {
                freeSpace = 0;
            }
            vLen = sourceObj.getLength();
            // Can still be negative if the reported free space exceeds the length. getBottomPanel
            // shows Unknown in that case, and validateCreationSize clamps it to zero.
            usedSpace = vLen - freeSpace;
        } else {
            usedSpace = (long) 0;
        }

        return usedSpace;
    }

    /**
     * Returns total of the sizes of different disks in selected disks
     */
    protected long getTotalSpaceInAvlDisks() {
        // Sums free space over every row of the selected-disks model, not the available-disks
        // model.
        long totalDiskSpaceNeeded = 0;

        for (int i = 0; i < m_selDisksModel.getRowCount(); i++) {
            totalDiskSpaceNeeded += getFreeSpaceOnDiskObject(((DiskData)
                    m_selDisksModel.getRowObject(i)).getDiskObject());
        }

        return totalDiskSpaceNeeded;
    }

    /**
     * Returns total of the free space of the rows selected in the selected
     * disks table
     */
    protected long getSpaceOnSelDisk() {
        long totalSpaceForSelDisks = 0;

        // Indices are data model rows, so they index m_selDisksModel directly whatever the table's
        // view order is.
        int[] indices = m_SelDisksTable.getSelectedDataModelRows();

        for (int i = 0; i < indices.length; i++) {
            totalSpaceForSelDisks += getFreeSpaceOnDiskObject(((DiskData)
                m_selDisksModel.getRowObject(indices[i])).getDiskObject());
        }

        return totalSpaceForSelDisks;
    }

    /**
     * From this panel, Finish button should be able to occur anytime
     */
    public boolean canFinishHere() {
        return true;
    }

    /**
     * Called when Finish button is pressed
     */
    public boolean validateOnFinish() {
        // if the number of remaining disks needed is greater than 0
        // the user is told to add more disks to his mapping scheme
        if (new Integer(m_txtNumberOfDisksNeededVal.getText()).intValue() > 0) {
            promptMoreDisksNeeded();
            return false;
        }

        return validateCreationSize();
    }

    /**
     * Validates the size entered in the creation sizetextfield
     * 
     * @return true if the created size is bigger the used space and smaller
     * than the available space on the configuration. the only exceptions are
     * for swap, newfilesystem and 'do not format' options.
     */
    protected boolean validateCreationSize() {
        if (m_txtTotalCreationSize != null) {
            // required size is not empty
            if (m_txtTotalCreationSize.getText() == null
                    || m_txtTotalCreationSize.getText().length() == 0) {
                creationSizeIncorrect();

                return false;
            }

            // number with two ".", eg. 1.2.3
            char decimalSeperator = (new DecimalFormatSymbols()).
                getDecimalSeparator();
            int firstIndex = m_txtTotalCreationSize.getText().
                indexOf(decimalSeperator);
            int lastIndex = m_txtTotalCreationSize.getText().
                lastIndexOf(decimalSeperator);

            if (firstIndex != lastIndex) {
                creationSizeIncorrect();

                return false;
            }

            // new size entered must not be more than the free space on the selected disks
            double totalCreationSize = getTotalCreationSize();
            long usedSpace = getUsedSpace();
            
            // Negative used space, reported as Unknown in the bottom panel, is treated as zero.
            usedSpace = (usedSpace < 0) ? 0 : usedSpace;
            
            long totalSpace = getTotalSpaceInAvlDisks();

            // The upper bound against free space on the selected disks applies to every file
            // system option. It must stay ahead of the early return below, which only waives the
            // lower bound.
            if ((totalCreationSize) > (totalSpace)) {
                creationSizeMoreThanFreeSpace(getCreationSize(), 
                    Utilities.sizeToString(totalSpace, m_unitToUse, false), 
                    m_txtTotalCreationSize);

                return false;
            }

            // The option codes are compared as they stand. When any of them holds, a size below
            // the used space is accepted.
            if (layoutPage.isSwapFS() ||
                layoutPage.getSelectedFSOption() == 2 ||
                layoutPage.getSelectedFSOption() == 3 ||
                layoutPage.getSelectedFileSysOption() == 1) {
                //allow FS creation even with creation size < used 
                //since file system is not existing 
                //or is being created from scratch
                return true;
            }
            
            //newSize should be bigger than usedSpace (unless we're dealing with
            //a swap partition)
            if (totalCreationSize < (usedSpace)) {
                creationSizeLessThanUsedSpace(getCreationSize(), 
                    Utilities.sizeToString(usedSpace, m_unitToUse, false), 
                    m_txtTotalCreationSize);

                return false;
            }
        }

        return true;
    }

    /**
     * Checks whether no. of disks selected is enough for selected layout. if
     * not, then prompts the user to select more no. of disks
     * 
     * @param selC
     *            is the array of disk objects (corresponds to selected row
     *            indices)
     */
    protected boolean validateDisks(Object[] selC) {
        boolean valid = true;

        // m_totalDisksNeeded is set in initialize. A null array always fails the check.
        if (selC == null || selC.length < m_totalDisksNeeded) {
            AttentionDialog.showMessageDialog(editConf,
                ERROR_NotEnoughDisksChooseLayoutOrAddDisks, DG_BMRMgt,
                JOptionPane.ERROR_MESSAGE);
            valid = false;
            // this will help to make layout page shown with "Select disks lter"
            // option checked.
            wizard.showWizardPanel(BMRBaseFormattedWizard.PAGE_ONE, null);
        }

        return valid;
    }

    /**
     * Handles fetch disk portal exception
     */
    protected void handleFetchDiskPortalException(PortalExceptionEvent e) {
        // Removes the listener that initialize attached before firing the fetch, then reports the
        // error and stops the progress started there.
        portal.removeDDRDisksModelListener(disksModelAdapter);
        Utilities.handlePortalException(e, editConf);
        wizard.stopProgressStatus();
    }

    /**
     * Gets the volume length in bytes and returns it as a string passed through
     * sizeToString
     * 
     * @return the volumes length as a string (rounded)
     */
    protected String getVolLength() {
        return Utilities.sizeToString(getVolLengthInBytes());
    }

    /**
     * Answers volume length in bytes
     */
    protected long getVolLengthInBytes() {
        // Requires a non-null source volume.
        return getVolumeObject().getLength();
    }

    /**
     * Shows creation size incorrect error message box and puts the text cursor
     * on the size field
     */
    private void creationSizeIncorrect() {
        AttentionDialog.showMessageDialog(this,
            ERROR_VolCreationSizeIncorrect, DG_BMRMgt,
            JOptionPane.ERROR_MESSAGE);

        m_txtTotalCreationSize.requestFocus();
    }

    /**
     * Prompts the user to select more no. of disks if there are remaining disks
     * needed as listed in Minimum Number of Disks Needed field.
     */
    private void promptMoreDisksNeeded() {
        AttentionDialog.showMessageDialog(this, Util.format(
            ERROR_SelectMoreDisks, new Integer(m_txtNumberOfDisksNeededVal
            .getText())), DG_BMRMgt, JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Called from constructor to construct/bind UI elements
     */
    private void constructPane() {

        JPanel topPanel = new JPanel(new GridBagLayout());

        // top panel: first row: layout, disks needed
        int gridRow = 0;
        int gridCol = 0;

        // Label: Selected Layout
        Utilities.constrain(new CommonLabel(LBc_SelectedLayout), topPanel,
            gridCol++, gridRow, GridBagConstraints.WEST,
            GridBagConstraints.NONE, m_labelInsets, 1.0, 0.0,
            1, 1);

        // Label: Number of disks Needed
        Utilities.constrain(new CommonLabel(LBc_NumberOfDisksNeeded), topPanel,
            gridCol++, gridRow, GridBagConstraints.WEST,
            GridBagConstraints.NONE, 
            m_labelInsets,
            1.0, 0.0, 1,
            1); // end column

        // top panel: second row: layout value, disks needed value
        gridCol = 0;
        gridRow++;
        // Text feield : Selected Layout Info
        m_txtSelectedLayoutVal = new DefaultTextField(getSelectedLayout());
        m_txtSelectedLayoutVal.setEditable(false);

        Utilities.constrain(m_txtSelectedLayoutVal, topPanel, gridCol++, gridRow,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            m_midValueInsets, 1.0, 1.0, 1,
            1);

        // Text feield : Disks Needed Info
        m_txtNumberOfDisksNeededVal = new DefaultTextField(
                (new Integer(m_totalDisksNeeded)).toString());
        m_txtNumberOfDisksNeededVal.setEditable(false);
        Utilities.constrain(m_txtNumberOfDisksNeededVal, topPanel, gridCol++,
            gridRow, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            m_endValueInsets, 1.0, 1.0, 1,
            1); // end row

        JPanel middlePanel = getMiddlePanel();

        // Add middle panel with 10 pixel inset on top and bottom
        // so that the control has a slight pading from rest on two items

        Utilities.constrain(middlePanel, topPanel, 
            0, ++gridRow, 
            GridBagConstraints.WEST,
            GridBagConstraints.BOTH, new Insets(10, 0, 10, 0), 1.0, 1.0, 2, 1);

        JPanel bottomPanel = getBottomPanel();

        Utilities.constrain(bottomPanel, topPanel, 0, ++gridRow,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
            m_zeroInsets,
            1.0, 1.0, 2, 1);

        // The is the body inset in the wizard panel
        setBody(topPanel);
    }

    /**
     * Initializes available and selected disks based on the screen navigation.
     */
    protected void initializeDisksModels() {
        if (m_avlDisksModel == null) {
            // The unit is chosen once from the volume length. Because the models are built only
            // once, both tables and the creation size field keep this unit for the life of the
            // panel.
            m_unitToUse = Utilities.getUnit(getVolLengthInBytes());
            m_avlDisksModel = getAvlDisksModel(m_unitToUse);
            m_selDisksModel = getSelDisksModel(m_unitToUse);
        }
    }

    /**
     *  Returns a model for available disks
     */
    protected BMRBaseTableModel getAvlDisksModel(int selectedUnit) {
        return new Name_FreeSpaceTableModel(selectedUnit);
    }

    /**
     *  Returns a model for selected disks
     */
    protected BMRBaseTableModel getSelDisksModel(int selectedUnit) {
        return new Name_FreeSpaceTableModel(selectedUnit);
    }

    /**
     * Returns the middle panel that has list of available disks to the left,
     * list of selected disks to th right and the set of "add", "remove" buttons
     * in between. It gets the mddle command button panel from
     * <code>getAddRemoveButtonSetPanel()</code>
     * 
     * @return the UI panel with basic controls
     */
    private JPanel getMiddlePanel() {
        JPanel commandButtonSet = getAddRemoveButtonSetPanel();

        // Must run before the tables below are bound to the models. The later call from initialize
        // is then a no-op.
        initializeDisksModels();

        int gridCol = 0;

        JPanel returnPanel = new JPanel(new GridBagLayout());

        // Panel Construction for Available disk list
        JPanel availListPanel = new JPanel(new GridBagLayout());

        CommonLabel lblAvailDisk = new CommonLabel(LBc_AvailableDisks);
        Utilities.constrain(lblAvailDisk, availListPanel, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 
            1.0, 0.0, 1, 1);

        // This panel listens to both models, so tableChanged keeps the "all" buttons and the total
        // space field in step with either list.
        m_avlDisksModel.addTableModelListener(this);
        m_jvpAvlDisks = new JVTablePane(m_avlDisksModel);
        m_AvlDisksTable = m_jvpAvlDisks.getTable();
        BMRVTableDoubleRenderer doubleRenderer = new BMRVTableDoubleRenderer();
        // One renderer instance is shared by both tables for the Double columns.
        m_AvlDisksTable.setDefaultRenderer(Double.class, doubleRenderer);
        m_AvlDisksTable.getSelectionModel().addListSelectionListener(this);
        lblAvailDisk.setLabelFor(m_AvlDisksTable);
        Utilities.constrain(m_jvpAvlDisks, availListPanel, 0, 1,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, m_zeroInsets, 1.0,
            1.0, 1, 1);

        // End Panel Construction for Available disk lisl

        // Middle Panel - Command Button set: "add", "add all" , "remove", 
        // "remove all"
        Utilities.constrain(availListPanel, returnPanel, gridCol++, 0,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, m_zeroInsets, 1.0, 
            1.0, 1, 1);
        Utilities.constrain(commandButtonSet, returnPanel, gridCol++, 0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, m_zeroInsets,
            0.0, 0.0, 1, 1);

        // Panel Construction for Selected disk list
        JPanel selListPanel = new JPanel(new GridBagLayout());

        CommonLabel lblSelDisk = new CommonLabel(LBc_SelectedDisks);
        Utilities.constrain(lblSelDisk, selListPanel, 0, 0,
            GridBagConstraints.WEST, GridBagConstraints.NONE, m_zeroInsets, 1.0, 
            0.0, 1, 1);

        m_selDisksModel.addTableModelListener(this);
        m_jvpSelDisks = new JVTablePane(m_selDisksModel);
        m_SelDisksTable = m_jvpSelDisks.getTable();
        m_SelDisksTable.setDefaultRenderer(Double.class, doubleRenderer);
        m_SelDisksTable.getSelectionModel().addListSelectionListener(this);
        lblSelDisk.setLabelFor(m_SelDisksTable);
        Utilities.constrain(m_jvpSelDisks, selListPanel, 0, 1,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, m_zeroInsets, 1.0,
            1.0, 1, 1);

        // End Panel Construction for Selected disk list
        Utilities.constrain(selListPanel, returnPanel, gridCol++, 0,
            GridBagConstraints.WEST, GridBagConstraints.BOTH, m_zeroInsets, 1.0, 
            1.0, 1, 1);

        // Table pane size
        Dimension portalPaneSize = new Dimension(
            (getPreferredWidth() -
            commandButtonSet.getPreferredSize().width - 10) / 2,
            commandButtonSet.getPreferredSize().height);

        m_jvpAvlDisks.setPreferredSize(portalPaneSize);
        m_jvpSelDisks.setPreferredSize(portalPaneSize);

        return returnPanel;
    }

    /**
     * Returns the panel that has the volume sizes and the free space on the
     * selected disks.
     * 
     * @return JPanel with all the controls for selected disk data.
     */
    private JPanel getBottomPanel() {
        JPanel bottomPanel = new JPanel(new GridBagLayout());

        // Set I - Usuall Label / Value row
        int gridRow = 0;
        int gridCol = 0;
        JPanel sizePanel = null;

        // Original Volume Size.
        Utilities.constrain(new CommonLabel(LBc_OriginalSize), bottomPanel,
            gridCol++, gridRow++, GridBagConstraints.WEST,
            GridBagConstraints.NONE, m_labelInsets, 1.0, 1.0,
            2, 1); // end column

        gridCol = 0;
        m_txtOriginalSize = new DefaultTextField(getVolLength());
        m_txtOriginalSize.setEditable(false);

        Utilities.constrain(m_txtOriginalSize, bottomPanel, gridCol++, gridRow++,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            m_midValueInsets, 1.0, 1.0, 2, 1); // end
                                                                            // column

        // used file system space
        gridCol = 0;
        Utilities.constrain(new CommonLabel(LBc_UsedFSSpaceMinSize), bottomPanel,
            gridCol++, gridRow++, GridBagConstraints.WEST,
            GridBagConstraints.NONE, m_labelInsets, 1.0, 1.0,
            2, 1); // end column

        gridCol = 0;
        String usedFS = null;

        // A negative used space is shown as Unknown rather than as a size.
        if (getUsedSpace() < 0) {
            usedFS = ST_Unknown;
        } else {
            usedFS = Utilities.sizeToString(getUsedSpace());
        }
        m_txtUsedFSSpace = new DefaultTextField(usedFS);
        m_txtUsedFSSpace.setEditable(false);

        Utilities.constrain(m_txtUsedFSSpace, bottomPanel, gridCol++, gridRow++,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            m_midValueInsets, 1.0, 1.0, 2, 1); // end
                                                                            // column

        // end Set I - row

        // Total creation Size
        gridCol = 0;

        CommonLabel label = new CommonLabel(LBc_TotalCreationSize);
        Utilities.constrain(label, bottomPanel, gridCol, gridRow++,
            GridBagConstraints.WEST, GridBagConstraints.NONE, m_labelInsets, 
            1.0, 1.0, 2, 1); // end column

        m_txtTotalCreationSize = new CommonTextField();
        // The float validator limits input, but does not stop a repeated decimal separator.
        // validateCreationSize checks for that.
        m_txtTotalCreationSize.addValidator(Utilities.getFloatValidator());
        
        label.setLabelFor(m_txtTotalCreationSize);

        // Initially set the volume length as the total creation size
        m_txtTotalCreationSize
            .setText(Utilities.sizeToString(getVolLengthInBytes(), m_unitToUse));

        Utilities.constrain(m_txtTotalCreationSize, bottomPanel, gridCol++,
            gridRow, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            m_midValueInsets, 1.0, 1.0, 1, 1); // end
                                                                            // column

        Utilities.constrain(new CommonLabel(Utilities.unitToString(m_unitToUse)),
            bottomPanel, gridCol++, gridRow, GridBagConstraints.SOUTHWEST,
            GridBagConstraints.NONE, m_midValueInsets, 0.0, 1.0,
            1, 1); // end column
        // end Total Creation Size for the volume

        // Side Column for creation size space on selected disk and total
        // createtion size
        gridCol = 2;
        // The right-hand column restarts at row 0 in grid column 2, beside the rows laid out
        // above.
        gridRow = 0;

        Utilities.constrain(new CommonLabel(LBc_SpaceOnSelDisk), bottomPanel,
            gridCol++, gridRow++, GridBagConstraints.WEST,
            GridBagConstraints.NONE, m_labelInsets, 1.0, 1.0,
            1, 1); // end column

        gridCol = 2;

        // Space on selected disk
        m_txtSpaceSelDisk =
            new DefaultTextField(Utilities.sizeToString(0));
        m_txtSpaceSelDisk.setEditable(false);

        Utilities.constrain(m_txtSpaceSelDisk, bottomPanel, gridCol++, gridRow++,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            m_endValueInsets, 1.0, 1.0, 1, 1); // end
                                                                            // column

        gridCol = 2;

        Utilities.constrain(new CommonLabel(LBc_TotalSpaceInSelectedDisks),
            bottomPanel, gridCol++, gridRow++, GridBagConstraints.WEST,
            GridBagConstraints.NONE, m_labelInsets, 1.0, 1.0,
            1, 1); // end column

        gridCol = 2;

        m_txtTotalSpace = new DefaultTextField(
                Utilities.sizeToString(0));
        m_txtTotalSpace.setEditable(false);

        Utilities.constrain(m_txtTotalSpace, bottomPanel, gridCol++, gridRow++,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            m_endValueInsets, 1.0, 1.0, 1, 1); // end
                                                                            // column

        // end side column for creation size and total on selected disk

        // Border the disks size information
        bottomPanel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(5, 0, 5, 0), BorderFactory
                .createTitledBorder(BorderFactory.createEtchedBorder(),
                    LB_Sizes)));

        return bottomPanel;
    }

    /**
     * Returns the total creation size
     */
    public long getTotalCreationSize() {
        long totalCreationSize = 0;

        // if the supplied new volume size is empty, return 0.
        if ((m_txtTotalCreationSize != null)
                && (m_txtTotalCreationSize.getText() != null)
                && (m_txtTotalCreationSize.getText().length() > 0)) {
            Number parsedNum = null;
            // The text is formatted the same way as the original and used size fields, so
            // checkCreationSize can tell whether the user left one of those values untouched. In
            // that case the exact byte count is returned instead of the rounded displayed figure.
            String newSize = Util.format(LocalizedConstants.FMT_Size, new String[] {
                    m_txtTotalCreationSize.getText(),
                    Utilities.unitToString(m_unitToUse) });

            // user hasn't entered any text that disables the check of whether
            // newold size is same as old size. So just check for this.
            int match = checkCreationSize(m_txtOriginalSize.getText(),
                    m_txtUsedFSSpace.getText(), newSize);

            if (match == MATCH_OS) {
                totalCreationSize = getVolLengthInBytes();
            } else if (match == MATCH_US) {
                totalCreationSize = getUsedSpace();
            } else // no matches found with any of the textfields: either a
                       // different size, or, a nonReadable size is entered.
            {
                // Only reached when the entry matches neither field. An unparsable entry yields 0
                // rather than an error.
                try {
                    parsedNum = NumberFormat.getInstance().parse(
                            m_txtTotalCreationSize.getText());
                } catch (ParseException pe) {
                    totalCreationSize = 0;
                    Debug.println("VolWizDiskSel-> getTotalCreationSize(): "
                            + "ParseException: " + m_txtTotalCreationSize.getText());
                    return totalCreationSize;
                }

                // convert the number to bytes
                totalCreationSize = Utilities.convertSizeToBytes(parsedNum
                        .doubleValue(), m_unitToUse);
            }
        }

        return totalCreationSize;
    }

    /**
     * Answers the creation size string
     */
    private String getCreationSize() {
        String creationSize = null;

        // if the supplied new volume size is empty
        if ((m_txtTotalCreationSize != null)
                && (m_txtTotalCreationSize.getText() != null)
                && (m_txtTotalCreationSize.getText().length() > 0)) {
            // Same matching as getTotalCreationSize, so the message shows the exact original or
            // used size when the user did not change the text.
            creationSize = Util.format(LocalizedConstants.FMT_Size, new String[] {
                    m_txtTotalCreationSize.getText(),
                    Utilities.unitToString(m_unitToUse) });

            // user hasn't entered any text that disables the check of whether
            // newold size is same as old size. So just check for this.
            int match = checkCreationSize(m_txtOriginalSize.getText(),
                    m_txtUsedFSSpace.getText(), creationSize);

            if (match == MATCH_OS) {
                creationSize = Utilities.sizeToString(getVolLengthInBytes(),
                        m_unitToUse, false);
            } else if (match == MATCH_US) {
                creationSize = Utilities.sizeToString(getUsedSpace(),
                        m_unitToUse, false);
            } else {
                creationSize = Util.format(LocalizedConstants.FMT_Size, new String[] {
                        m_txtTotalCreationSize.getText(),
                        Utilities.unitToString(m_unitToUse) });
            }
        } else {
            // An empty field is reported as 0 KB.
            creationSize = Util.format(LocalizedConstants.FMT_Size, new String[] {
                    "0", LocalizedConstants.LB_KB });
        }

        return creationSize;
    }

    /**
     * Called from event handler to update the available,reserved disks lists
     */
    protected void setAvailableDisks(Disk[] availableDisks) {
        // A null array leaves the available model unchanged.
        if (availableDisks != null) {
            DiskData[] availableDisksData = new DiskData[availableDisks.length];
            DiskData diskData = null;
            long freeSpaceOnDisk = 0;

            for (int i = 0; i < availableDisks.length; i++) {
                Disk currentDisk = availableDisks[i];
                // For each disk get the free space.
                freeSpaceOnDisk = getFreeSpaceOnDisk(currentDisk);

                availableDisksData[i] = new DiskData(
                    currentDisk, currentDisk.getName(), freeSpaceOnDisk);
            }

            m_avlDisksModel.updateModel(availableDisksData);
        }
    }

    /**
     * Answers the free space (in bytes) on the Disk represented by the passed
     * object.
     * 
     * @param dO -
     *            disk object; can be one of {Disk, Partition <i>etc. </i> }
     */
    protected long getFreeSpaceOnDiskObject(Object dO) {
        // Only Disk instances are measured. Other disk objects fall through to zero.
        Disk partOrDisk = null;

        if (dO instanceof Disk) {
            partOrDisk = (Disk) dO;
            return getFreeSpaceOnDisk(partOrDisk);
        }
        // Anything other than a Disk counts as zero free space.
        return 0;
    }

    /**
     * Returns free space on the disk. It only considers volume partitions
     * residing on this disk
     * 
     * @param dsk
     *            is the Disk for which free space is to be calculated
     * 
     * @return free disk space in Disk object converted to bytes, not
     * Partition.getLength()
     */
    protected long getFreeSpaceOnDisk(Disk dsk) {
        return dsk.getLength() - getUsedSpaceOnDisk(dsk.getId());
    }

    /**
     * Handle action events
     */
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == m_cmdAdd) {
            // Add all the selected disks to the reserved disk list.
            Object[] selectedAvailableDisksVector = Utilities
                    .extractSelectedObjects(m_jvpAvlDisks);
            m_selDisksModel.addRows(selectedAvailableDisksVector);
        } else if (ae.getSource() == m_cmdRemove) {
            // Remove all the selected disks from the reserved list
            Object[] selectedReservedDisksVector = Utilities
                    .extractSelectedObjects(m_jvpSelDisks);
            m_avlDisksModel.addRows(selectedReservedDisksVector);
        } else if (ae.getSource() == m_cmdAddAll) {
            // Add all the disks to the reserved disk list.
            Object[] availableDisksVector = Utilities
                    .extractAllRows(m_avlDisksModel);
            m_selDisksModel.addRows(availableDisksVector);
        } else if (ae.getSource() == m_cmdRemoveAll) {
            // Remove all the disks from the reserved disk list.
            Object[] reservedDisksVector = Utilities
                    .extractAllRows(m_selDisksModel);
            m_avlDisksModel.addRows(reservedDisksVector);
        }

        // Runs after any button, so the remaining count always follows the size of the selected
        // model.
        setMinDisksNeededValue();
    }

    /**
     * Setter for m_txtNumberOfDisksNeededVal Reflects changes in the
     * m_txtNumberOfDisksNeededVal
     */
    private void setMinDisksNeededValue() {
        // For example, 4 disks needed with 3 selected shows 1. With 5 selected the count goes
        // below zero and is shown as 0.
        int numberOfRemainingDisksNeeded = m_totalDisksNeeded - m_selDisksModel.getRowCount();

        // add the string for number of disks that the user has to add to
        // his disk selection for the current mapping scheme.
        if (m_txtNumberOfDisksNeededVal != null) {
            if (numberOfRemainingDisksNeeded <= 0) {
                m_txtNumberOfDisksNeededVal.setText((new Integer(0)).toString());
            } else {
                m_txtNumberOfDisksNeededVal.setText((new Integer(
                    numberOfRemainingDisksNeeded)).toString());
            }
        }
    }

    /**
     * Listener to disks list selection: Enable/disable command button set based
     * on selection.
     */
    public void valueChanged(ListSelectionEvent lse) {
        // This listener serves both tables, so both buttons are re-evaluated on any selection
        // change.
        m_cmdAdd.setEnabled(m_AvlDisksTable.getSelectedRowCount() > 0);
        m_cmdRemove.setEnabled(m_SelDisksTable.getSelectedRowCount() > 0);

        // bottom panel, space on selected disk;
        m_txtSpaceSelDisk.setText(Utilities
            .sizeToString(getSpaceOnSelDisk()));
    }

    /**
     * Returns the command buton set panel with four image buttons: "Add",
     * "Add All", "Remove" and "Remove All"
     */
    private JPanel getAddRemoveButtonSetPanel() {
        // Four rows in one column with 3 pixel gaps, one button per row.
        JPanel cmdButtonsPanel = new JPanel(new GridLayout(4, 1, 3, 3));
        JPanel topPanel = new JPanel(new BorderLayout(3, 3));
        topPanel.setBorder(new EmptyBorder(0, 3, 0, 3));
        m_cmdAdd = new CommonImageButton(BT_AddArrow);
        m_cmdAdd.setActionCommand(BT_AddArrow);
        m_cmdAdd.setEnabled(false); // true, only if selection made in the list
        m_cmdAdd.addActionListener(this);
        cmdButtonsPanel.add(m_cmdAdd);

        m_cmdAddAll = new CommonImageButton(BT_AddAllArrow);
        m_cmdAddAll.setActionCommand(BT_AddAllArrow);
        m_cmdAddAll.setEnabled(false); // true, only if the list has rows
        m_cmdAddAll.addActionListener(this);
        cmdButtonsPanel.add(m_cmdAddAll);

        m_cmdRemove = new CommonImageButton(BT_RemoveArrow);
        m_cmdRemove.setActionCommand(BT_RemoveArrow);
        m_cmdRemove.setEnabled(false); // true, only if selection made in the
                                        // list
        m_cmdRemove.addActionListener(this);
        cmdButtonsPanel.add(m_cmdRemove);

        m_cmdRemoveAll = new CommonImageButton(BT_RemoveAllArrow);
        m_cmdRemoveAll.setActionCommand(BT_RemoveAllArrow);
        m_cmdRemoveAll.setEnabled(false); // true, only if the list has rows
        m_cmdRemoveAll.addActionListener(this);
        cmdButtonsPanel.add(m_cmdRemoveAll);
        topPanel.add(cmdButtonsPanel, BorderLayout.CENTER);

        return topPanel;
    }

    /**
     * Listener for changes in the available disks list: enable/disable "add
     * all", "remove all" buttons
     */
    public void tableChanged(TableModelEvent tme) {
        // Fires for changes in either model, so both "all" buttons are updated together.
        m_cmdAddAll.setEnabled(m_avlDisksModel.getRowCount() > 0);
        m_cmdRemoveAll.setEnabled(m_selDisksModel.getRowCount() > 0);

        // changes in the disk lists should be reflected in the
        // bottom panel, total space in selected disks;
        if (m_txtTotalSpace != null) {
            // The field is null until getBottomPanel has created it, and model events can arrive
            // before that.
            m_txtTotalSpace.setText(
                    Utilities.sizeToString(getTotalSpaceInAvlDisks()));
        }
    }

    /**
     * returns selected disks against the selected layout instance
     * 
     * @return Vector of selected disks
     */
    public Vector getSelectedDisks() {
        // Returns the disk objects in the selected model's row order.
        Vector selDisks = new Vector();

        for (int i = 0; i < m_selDisksModel.getRowCount(); i++) {
            selDisks.add(((DiskData) m_selDisksModel
                    .getRowObject(i)).getDiskObject());
        }

        return selDisks;
    }

    /** Returns the help topic for this panel */
    public HelpTopicInfo getHelpTopicInfo() {
        return new HelpTopicInfo(
            this.getBmrHelpSetId(),
            "BMRDDRWizardDiskSelection");
    }

};
