/*
 * Builds a wizard page on which the user picks a new layout for a volume. The page has a read-only
 * top row with the volume and disk group names, a middle area with the subclass's layout choices
 * and optional mirror and stripe spinners, a bottom file system preference panel, and an optional
 * tip footer. Subclasses supply the group name, disk count, layout panel, selected layout code and
 * file system list, and they override the hooks that decide which panels appear. The constructor
 * must run in a set order: initialize sets defaults, constructPane builds widgets from them, then
 * initSpinners adjusts those widgets using the source volume. Before the wizard moves on,
 * canShowNext checks that copies times stripes fit on the available disks.
 */
package vrts.nbu.admin.bmr;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.FileSystem;
import vrts.nbu.admin.bmr.db.Volume;

abstract class VolumeMapWizardLayoutPage extends BMRBaseFormattedWizardPanel {
    /**
     * Holds the wizard's source object, which every volume lookup casts to Volume.
     */
    protected BMRBaseFormattedWizard wizard;

    protected String m_vgName = "";

    /**
     * Set once in initialize from getDisksInVG; it caps the stripe count and mirror copies and is
     * the limit checked in canShowNext.
     */
    protected int m_numOfDisks = 0;

    protected MultilineLabel m_lblTip;

    protected java.awt.Insets m_zeroInsets = new java.awt.Insets(0, 0, 0, 0);

    protected java.awt.Insets m_labelInsets = new java.awt.Insets(10, 0, 0, 20);

    /**
     * Created lazily by getFileSysPrefPanel, which initialize reaches before the pane is built.
     */
    protected FileSysPrefPanel m_fileSysPanel;

    protected CommonLabel m_lblTotalMirrors;

    /**
     * Stays null unless the mirror panel is built; getNumCopies then falls back to
     * m_defaultCopies.
     */
    protected JVNumberSpinner m_spnTotalMirrors;

    protected CommonCheckBox m_chkEnableLogs;

    protected CommonLabel m_lblNumStripes;

    protected CommonLabel m_lblStripeSize;

    protected CommonLabel m_lblKB;

    /**
     * Stays null unless the stripe panel is built; getNumStripes then falls back to
     * m_defaultStripes.
     */
    protected JVNumberSpinner m_spnNumStripes;

    protected JVNumberSpinner m_spnStripeSize;

    /**
     * Stripe count range; these starting values are what the spinner is first built with, and
     * setStripeRanges later replaces them.
     */
    protected int m_minStripes = 2;

    protected int m_maxStripes = 2;

    protected int m_defaultStripes = 2;

    protected int m_stripesStep = 1;

    /**
     * Stripe size range, shown beside a KB label and filled in by setStripeDefaults.
     */
    protected int m_minStripeSize;

    protected int m_maxStripeSize;

    protected int m_defaultStripeSize;

    protected int m_stripeSizeStep;

    /**
     * Mirror copy range, filled in by setMirrorDefaults before the mirror spinner is created.
     */
    protected int m_minCopies;

    protected int m_maxCopies;

    protected int m_defaultCopies;

    protected int m_copiesStep;

    /**
     * Called from the superclass constructor through initialize, so subclass instance field
     * initializers have not yet run when it executes.
     */
    protected abstract String getVGName();

    protected abstract int getDisksInVG();

    /**
     * Order matters: defaults must exist before constructPane creates spinners from them, and
     * initSpinners writes to the spinners that constructPane built.
     */
    VolumeMapWizardLayoutPage(DefaultWizardPanelArgSupplier wizardArgSupp, int wizardPanelID) {
        super(wizardPanelID, null, wizardArgSupp, WIZ_VolumeMappingUtility,
                WIZ_SelectTheNewVolumeLayout, null, null,
                2);
        // Assigned first because initialize and initSpinners read the source volume through it.
        wizard = getWizardArgSupp();
        // Created before constructPane so that getEnableLogPanel has a checkbox to place.
        m_chkEnableLogs = new CommonCheckBox(LB_EnableLogging);
        initialize();
        constructPane();
        initSpinners();
        initEnableLogChkBox();
    }

    /**
     * Throws ClassCastException if the wizard's source object is not a Volume.
     */
    protected Volume getVolumeObject() {
        return (Volume) wizard.getSourceObject();
    }

    protected String getVolumeName() {
        return getVolumeObject().getName();
    }

    /**
     * m_numOfDisks must be set before setMirrorDefaults, which may lower m_maxCopies to it.
     */
    protected void initialize() {
        m_vgName = getVGName();
        m_numOfDisks = getDisksInVG();
        m_lblTip = new MultilineLabel();
        initializeFSPanel();
        setMirrorDefaults();
        setStripeDefaults();
    }

    /**
     * Widens the stripe spinner to the disk count, then seeds the copy count from the source
     * volume.
     */
    private void initSpinners() {
        setStripeRanges();
        refreshMirrorCopies();
    }

    /**
     * Empty hook that subclasses can override to set up the logging checkbox after the pane
     * exists.
     */
    protected void initEnableLogChkBox() {
    }

    /**
     * Stacks the top, middle and bottom panels in rows 0 to 2 of one column; the tip footer is
     * added only when showTipPanel allows it.
     */
    private void constructPane() {
        JPanel contentPane = new JPanel(new java.awt.GridBagLayout());
        int index = 0;
        Utilities.constrain(getTopPanel(), contentPane, 0, index++,
                java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.HORIZONTAL,
                new java.awt.Insets(0, 0, 10, 0), 1.0, 1.0, 1,
                1);
        Utilities.constrain(getMiddlePanel(), contentPane, 0, index++,
                java.awt.GridBagConstraints.SOUTHWEST,
                java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(5, 0, 0, 0), 1.0, 1.0, 1,
                1);
        Utilities.constrain(getBottomPanel(), contentPane, 0, index++,
                java.awt.GridBagConstraints.SOUTHWEST,
                java.awt.GridBagConstraints.HORIZONTAL, m_zeroInsets, 1.0, 1.0, 1, 1);
        setBody(contentPane);
        if (showTipPanel()) {
            setFooterComponent(getTipPanel());
        }
    }

    protected boolean showTipPanel() {
        return true;
    }

    protected boolean toShowMirrorInfoPanel() {
        return false;
    }

    /**
     * The spinner takes its start value and range from the m_*Copies fields; with
     * revert-on-focus-lost, leaving the field with an invalid entry restores the last valid value.
     */
    protected JPanel getMirrorInfoPanel() {
        JPanel contentPane = new JPanel(new java.awt.GridBagLayout());
        int index = 0;
        m_lblTotalMirrors = new CommonLabel(getMirrorLabel());
        Utilities.constrain(m_lblTotalMirrors, contentPane, 0, index++,
                java.awt.GridBagConstraints.WEST, java.awt.GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0,
                1, 1);
        m_spnTotalMirrors = new JVNumberSpinner(m_defaultCopies, m_minCopies, m_maxCopies,
                m_copiesStep);
        m_spnTotalMirrors.setRevertOnFocusLost(true);
        m_lblTotalMirrors.setLabelFor(m_spnTotalMirrors);
        Utilities.constrain(m_spnTotalMirrors, contentPane, 0, index++,
                java.awt.GridBagConstraints.WEST,
                java.awt.GridBagConstraints.HORIZONTAL, m_zeroInsets, 1.0, 1.0, 1, 1);
        contentPane.setBorder(new TitledBorder(LB_MirrorInformation));
        return contentPane;
    }

    /**
     * Lays out a two-column grid with labels in row 0 and read-only fields in row 1; when
     * getDiskGroupLabel returns an empty string, the disk group column is left out altogether.
     */
    protected JPanel getTopPanel() {
        JPanel topPanel = new JPanel(new java.awt.GridBagLayout());
        int index = 0;
        Utilities.constrain(new JLabel(LBc_VolumeName), topPanel, 0, index,
                java.awt.GridBagConstraints.WEST,
                java.awt.GridBagConstraints.NONE, m_labelInsets, 1.0, 1.0, 1, 1);
        String diskGroupLabel = getDiskGroupLabel();
        if (diskGroupLabel.length() != 0) {
            Utilities.constrain(new JLabel(getDiskGroupLabel()), topPanel, 1, index,
                    java.awt.GridBagConstraints.WEST,
                    java.awt.GridBagConstraints.NONE, m_labelInsets, 1.0, 1.0, 1, 1);
        }
        DefaultTextField txtVolumeName = new DefaultTextField(getVolumeName());
        txtVolumeName.setEditable(false);
        index++;
        Utilities.constrain(txtVolumeName, topPanel, 0, index,
                java.awt.GridBagConstraints.WEST,
                java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(0, 0, 0, 10), 1.0, 1.0, 1,
                1);
        if (diskGroupLabel.length() != 0) {
            DefaultTextField txtDG = new DefaultTextField(m_vgName);
            txtDG.setEditable(false);
            Utilities.constrain(txtDG, topPanel, 1, index,
                    java.awt.GridBagConstraints.WEST,
                    java.awt.GridBagConstraints.HORIZONTAL, m_zeroInsets, 1.0, 1.0, 1, 1);
        }
        return topPanel;
    }

    /**
     * The layout panel spans two rows in column 0. The mirror panel takes row 0 of column 1 and
     * bumps index, so the stripe panel lands in row 1 when mirrors are shown and in row 0 when
     * they are not.
     */
    protected JPanel getMiddlePanel() {
        JPanel middlePanel = new JPanel(new java.awt.GridBagLayout());
        JPanel mirrorInfoPanel = null;
        JPanel stripeInfoPanel = null;
        if (toShowMirrorInfoPanel()) {
            mirrorInfoPanel = getMirrorInfoPanel();
        }
        if (toShowStripeInfoPanel()) {
            stripeInfoPanel = getStripeInfoPanel();
        }
        int index = 0;
        Utilities.constrain(getVolumeTypesPanel(), middlePanel, 0, index,
                java.awt.GridBagConstraints.NORTHWEST,
                java.awt.GridBagConstraints.BOTH, m_zeroInsets, 0.5, 1.0, 1, 2);
        if (mirrorInfoPanel != null) {
            Utilities.constrain(mirrorInfoPanel, middlePanel, 1, index++,
                    java.awt.GridBagConstraints.NORTHWEST,
                    java.awt.GridBagConstraints.HORIZONTAL, m_zeroInsets, 0.5, 1.0, 1,
                    1);
        }
        if (stripeInfoPanel != null) {
            Utilities.constrain(stripeInfoPanel, middlePanel, 1, index,
                    java.awt.GridBagConstraints.NORTHWEST,
                    java.awt.GridBagConstraints.HORIZONTAL, m_zeroInsets, 0.5, 1.0, 1,
                    1);
        }
        return middlePanel;
    }

    /**
     * The file system panel sits in column 0; when bottomAdditionalPanel is true, the logging
     * checkbox panel goes beside it in column 1.
     */
    protected JPanel getBottomPanel() {
        JPanel bottomPanel = new JPanel(new java.awt.GridBagLayout());
        Utilities.constrain(getFileSysPrefPanel(), bottomPanel, 0, 0,
                java.awt.GridBagConstraints.WEST,
                java.awt.GridBagConstraints.HORIZONTAL, m_zeroInsets, 1.0, 1.0, 1, 1);
        if (bottomAdditionalPanel()) {
            Utilities.constrain(getBottomAdditionalPanel(), bottomPanel, 1, 0,
                    java.awt.GridBagConstraints.CENTER,
                    java.awt.GridBagConstraints.HORIZONTAL, m_zeroInsets, 1.0, 1.0, 1, 1);
        }
        return bottomPanel;
    }

    /**
     * The tip label's width is the page's preferred width minus the icon width and a 5-pixel gap,
     * so its text fits beside the icon.
     */
    protected JPanel getTipPanel() {
        JPanel tipPanel = new JPanel();
        tipPanel.setLayout(new java.awt.GridBagLayout());
        tipPanel.setBorder(
                new CompoundBorder(new BevelBorder(BevelBorder.LOWERED), new EmptyBorder(5, 5, 5, 5)));
        java.awt.Image tipImage = Util.getImage(URL_GF_infobubble);
        LightImageCanvas tipIcon = new LightImageCanvas(tipImage, this);
        int w = getPreferredWidth() - tipIcon.getSize().width - 5;
        m_lblTip.setSize(w, 1);
        Utilities.constrain(tipIcon, tipPanel, 0, 0, java.awt.GridBagConstraints.WEST,
                java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 2, 0, 5), 0.0, 0.0, 1, 1);
        Utilities.constrain(m_lblTip, tipPanel, 1, 0, java.awt.GridBagConstraints.WEST,
                java.awt.GridBagConstraints.BOTH, new java.awt.Insets(0, 2, 0, 5), 1.0, 1.0, 1, 1);
        JPanel panel = new JPanel(new java.awt.GridBagLayout());
        Utilities.constrain(tipPanel, panel, 0, 0, java.awt.GridBagConstraints.CENTER,
                java.awt.GridBagConstraints.BOTH, new java.awt.Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);
        return panel;
    }

    protected String getStripeSizeLabel() {
        return LBc_StripeSize;
    }

    protected String getColumnsLabel() {
        return LBc_NumberOfStripes;
    }

    /**
     * The stripe size starts at 8 and may run from 4 to 64 in steps of 1, shown with a KB label.
     */
    protected void setStripeDefaults() {
        m_defaultStripeSize = 8;
        m_minStripeSize = 4;
        m_maxStripeSize = 64;
        m_stripeSizeStep = 1;
    }

    /**
     * Minimum is 2, or 3 when the source layout code is 4. Maximum is the disk count, raised to
     * the minimum if smaller. The default is the volume's column count, reset to the minimum when
     * out of range. Example: 5 disks, layout 4, 6 columns gives min 3, max 5, default 3.
     */
    protected void setStripeRanges() {
        m_minStripes = 2;
        Object obj = wizard.getSourceObject();
        if (obj instanceof Volume) {
            Volume vol = (Volume) obj;
            // Reading the spinner here is possible only because toShowStripeInfoPanel being true
            // means constructPane has already built it.
            if (isStripeInfoEnabled()) {
                m_defaultStripes = vol.getColumns();
            }
            if (vol.getLayout() == 4) {
                m_minStripes = 3;
            }
        }
        m_maxStripes = m_numOfDisks;
        m_stripesStep = 1;
        if (m_maxStripes < m_minStripes) {
            m_maxStripes = m_minStripes;
        }
        if (m_defaultStripes < m_minStripes || m_defaultStripes > m_maxStripes) {
            m_defaultStripes = m_minStripes;
        }
        if (toShowStripeInfoPanel()) {
            m_spnNumStripes.setMinimum(new Integer(m_minStripes));
            m_spnNumStripes.setMaximum(new Integer(m_maxStripes));
            m_spnNumStripes.setCurrentValue(m_defaultStripes);
        }
    }

    /**
     * When the selected layout matches the source volume's layout, the volume's copy count is
     * shown if it lies within the spinner range and otherwise left alone. A different layout
     * resets the spinner to its minimum. Example: range 2 to 3 with a volume of 4 copies and the
     * same layout leaves the spinner unchanged.
     */
    protected void refreshMirrorCopies() {
        Object obj = wizard.getSourceObject();
        if (obj instanceof Volume) {
            Volume vol = (Volume) obj;
            if (isMirrorInfoEnabled()) {
                if (vol.getLayout() == getSelectedLayoutInt()) {
                    if (vol.getCopies() >= m_spnTotalMirrors.getMinimumValue()
                            && vol.getCopies() <= m_spnTotalMirrors.getMaximumValue())
                        m_spnTotalMirrors.setCurrentValue(vol.getCopies());
                } else {
                    m_spnTotalMirrors.setCurrentValue(m_spnTotalMirrors.getMinimumValue());
                }
            }
        }
    }

    /**
     * Only the minimum is changed here; the maximum keeps the value set by setStripeRanges.
     */
    protected void refreshStripeColumns(int minStripes) {
        if (m_spnNumStripes != null) {
            m_spnNumStripes.setMinimum(new Integer(minStripes));
            if (wizard.getSourceObject() instanceof Volume) {
                Volume vol = (Volume) wizard.getSourceObject();
                // Restores the source volume's column count only when the layout is unchanged and
                // the spinner is enabled; otherwise control falls through to the minimum.
                if (vol.getLayout() == getSelectedLayoutInt()
                        && m_spnNumStripes.isEnabled()) {
                    if (vol.getColumns() >= m_spnNumStripes.getMinimumValue()
                            && vol.getColumns() <= m_spnNumStripes.getMaximumValue()) {
                        m_spnNumStripes.setCurrentValue(vol.getColumns());
                    } else {
                        m_spnNumStripes.setCurrentValue(m_spnNumStripes.getMinimumValue());
                    }
                    // Returning here keeps the fallback below from overwriting the value just
                    // restored.
                    return;
                }
            }
            // Reached when the layouts differ, when the spinner is disabled, or when the source is
            // not a Volume.
            m_spnNumStripes.setCurrentValue(minStripes);
        }
    }

    /**
     * Copies range from 2 to 3. The maximum drops to the disk count only when that count is 2 or
     * 3; with 1 disk or 5 disks it stays 3, and canShowNext catches an oversized choice.
     */
    protected void setMirrorDefaults() {
        m_defaultCopies = 2;
        m_minCopies = 2;
        m_maxCopies = 3;
        if (m_numOfDisks >= m_minCopies && m_numOfDisks <= m_maxCopies)
            m_maxCopies = m_numOfDisks;
        m_copiesStep = 1;
    }

    /**
     * The count spinner is built from the m_*Stripes fields as they stand at this point, before
     * setStripeRanges has widened them to the disk count.
     */
    protected JPanel getStripeInfoPanel() {
        JPanel contentPane = new JPanel(new java.awt.GridBagLayout());
        int index = 0;
        m_lblNumStripes = new CommonLabel(getColumnsLabel());
        Utilities.constrain(m_lblNumStripes, contentPane, 0, index,
                java.awt.GridBagConstraints.WEST,
                java.awt.GridBagConstraints.NONE, m_zeroInsets, 1.0, 1.0, 2, 1);
        // Starts as 2 in the range 2 to 2 unless a subclass changed those fields; initSpinners
        // widens it afterwards.
        m_spnNumStripes = new JVNumberSpinner(m_defaultStripes, m_minStripes, m_maxStripes,
                m_stripesStep);
        m_lblNumStripes.setLabelFor(m_spnNumStripes);
        m_spnNumStripes.setRevertOnFocusLost(true);
        Utilities.constrain(m_spnNumStripes, contentPane, 0, ++index,
                java.awt.GridBagConstraints.WEST,
                java.awt.GridBagConstraints.HORIZONTAL, m_zeroInsets, 1.0, 1.0, 2, 1);
        m_lblStripeSize = new CommonLabel(getStripeSizeLabel());
        Utilities.constrain(m_lblStripeSize, contentPane, 0, ++index,
                java.awt.GridBagConstraints.WEST,
                java.awt.GridBagConstraints.NONE, m_labelInsets, 1.0, 1.0, 2, 1);
        m_spnStripeSize = new JVNumberSpinner();
        m_lblStripeSize.setLabelFor(m_spnStripeSize);
        m_spnStripeSize.setModel(getStripeSizeModel());
        m_spnStripeSize.setRevertOnFocusLost(true);
        Utilities.constrain(m_spnStripeSize, contentPane, 0, ++index,
                java.awt.GridBagConstraints.WEST,
                java.awt.GridBagConstraints.HORIZONTAL, m_zeroInsets, 1.0, 1.0, 1, 1);
        m_lblKB = new CommonLabel(LB_KB);
        Utilities.constrain(m_lblKB, contentPane, 1, index, java.awt.GridBagConstraints.WEST,
                java.awt.GridBagConstraints.NONE, m_zeroInsets, 0.0, 1.0, 1, 1);
        contentPane.setBorder(new TitledBorder(LB_StripeInformation));
        return contentPane;
    }

    /**
     * Only the default, minimum and maximum are passed to the model; m_stripeSizeStep is not used
     * here.
     */
    protected SpinnerNumberModel getStripeSizeModel() {
        return new StripeSizeModel(m_defaultStripeSize, m_minStripeSize,
                m_maxStripeSize);
    }

    protected String getDiskGroupLabel() {
        return LBc_Disk_Group;
    }

    protected String getMirrorLabel() {
        return LBc_NumberOfCopies;
    }

    /**
     * Creates the panel on first use so that initialize and constructPane share one instance.
     */
    private FileSysPrefPanel getFileSysPrefPanel() {
        if (m_fileSysPanel == null) {
            m_fileSysPanel = new FileSysPrefPanel();
        }
        return m_fileSysPanel;
    }

    public int getSelectedFSOption() {
        return getFileSysPrefPanel().getSelectedOption();
    }

    protected boolean toShowStripeInfoPanel() {
        return false;
    }

    /**
     * Checks toShowStripeInfoPanel first so the spinner is never read when it was not built.
     */
    protected boolean isStripeInfoEnabled() {
        return toShowStripeInfoPanel() && m_spnNumStripes.isEnabled();
    }

    /**
     * Checks toShowMirrorInfoPanel first so the spinner is never read when it was not built.
     */
    protected boolean isMirrorInfoEnabled() {
        return toShowMirrorInfoPanel() && m_spnTotalMirrors.isEnabled();
    }

    protected boolean bottomAdditionalPanel() {
        return false;
    }

    protected JPanel getBottomAdditionalPanel() {
        return getEnableLogPanel();
    }

    protected JPanel getEnableLogPanel() {
        JPanel enlogPanel = new JPanel(new java.awt.GridBagLayout());
        Utilities.constrain(m_chkEnableLogs, enlogPanel, 0, 0, java.awt.GridBagConstraints.NORTHWEST,
                java.awt.GridBagConstraints.HORIZONTAL, m_zeroInsets, 0.0, 0.0, 1, 1);
        return enlogPanel;
    }

    /**
     * The null check lets this be called even when no checkbox was created.
     */
    protected void enableChkEnableLogs(boolean enabled) {
        if (m_chkEnableLogs != null) {
            m_chkEnableLogs.setEnabled(enabled);
        }
    }

    /**
     * A disabled checkbox counts as not selected, even if it shows a tick.
     */
    protected boolean isEnableLogsSelected() {
        if (m_chkEnableLogs != null && m_chkEnableLogs.isEnabled()) {
            return m_chkEnableLogs.isSelected();
        }
        return false;
    }

    protected abstract JPanel getVolumeTypesPanel();

    /**
     * Turns the subclass's layout code into text, using the volume manager found for the source
     * volume.
     */
    public String getSelectedLayout() {
        return BMRConstants.getVolumeLayoutString(getSelectedLayoutInt(),
                VolFind.getVolumeManager(getVolumeObject()));
    }

    protected abstract int getSelectedLayoutInt();

    /**
     * The disk check runs only when both spinners are shown and enabled. Example: 2 copies times 3
     * stripes needs 6 disks; with 5 disks an error dialog appears and the page stays.
     */
    @Override
    public boolean canShowNext() {
        if (toShowMirrorInfoPanel() && toShowStripeInfoPanel() && m_spnNumStripes.isEnabled()
                && m_spnTotalMirrors.isEnabled()) {
            if ((getNumCopies() * getNumStripes()) > m_numOfDisks) {
                Integer[] params = { new Integer(getNumCopies() * getNumStripes()),
                        new Integer(m_numOfDisks) };
                String msg = Util.format(ERROR_InsufficientDisksForMapping, params);
                AttentionDialog.showMessageDialog(this, msg, DG_BMRMgt,
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }
            return true;
        } else
            return true;
    }

    /**
     * Falls back to the default when the mirror panel was never built.
     */
    public int getNumCopies() {
        if (m_spnTotalMirrors == null) {
            return m_defaultCopies;
        } else {
            return ((Integer) m_spnTotalMirrors.getValue()).intValue();
        }
    }

    public int getNumStripes() {
        if (m_spnNumStripes == null) {
            return m_defaultStripes;
        } else {
            return ((Integer) m_spnNumStripes.getValue()).intValue();
        }
    }

    /**
     * Falls back to the default stripe size when the stripe panel was never built.
     */
    public int getStripeSize() {
        return (m_spnStripeSize == null) ?
                m_defaultStripeSize :
                ((Integer) m_spnStripeSize.getValue()).intValue();
    }

    /**
     * Reads the field directly; it is never null after construction, because initialize has
     * already created the panel.
     */
    public int getSelectedFileSysOption() {
        return m_fileSysPanel.getSelectedOption();
    }

    /**
     * Needs the stripe panel to have been built, because all five components are dereferenced
     * without null checks.
     */
    protected void setStripeSelected(boolean enabled) {
        m_lblNumStripes.setEnabled(enabled);
        m_spnNumStripes.setEnabled(enabled);
        m_lblStripeSize.setEnabled(enabled);
        m_spnStripeSize.setEnabled(enabled);
        m_lblKB.setEnabled(enabled);
    }

    /**
     * Option 0 is selected when the volume has a file system. Without one, option 1 is selected
     * and option 0 is disabled. A file system of type 12 forces the same as having none.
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

    protected boolean volumeHasFS() {
        FileSystem fileSystem = findFS();
        if (fileSystem != null) {
            return true;
        }
        return false;
    }

    /**
     * Looks up the file system again rather than reusing the result from volumeHasFS.
     */
    protected boolean isSwapFS() {
        FileSystem fileSystem = findFS();
        if (fileSystem != null && fileSystem.getType() == 12) {
            return true;
        }
        return false;
    }

    /**
     * Searches the subclass's file system list, taken from the wizard's source configuration, for
     * the entry carrying this volume's id; the result is null when none matches.
     */
    protected FileSystem findFS() {
        FileSystem fileSystem = VolFind
                .findFileSystemByVolumeId(getFSVector(getSourceConfig()),
                        getVolumeObject().getId());
        return fileSystem;
    }

    protected abstract java.util.Vector getFSVector(Bmr bmr);

    /**
     * Needs the mirror panel to have been built, since both components are dereferenced without
     * null checks.
     */
    protected void setMirrorSelected(boolean enabled) {
        m_lblTotalMirrors.setEnabled(enabled);
        m_spnTotalMirrors.setEnabled(enabled);
    }
}
