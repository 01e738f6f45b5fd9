/*
 * Shows the properties of one AIX logical volume and, when the dialog is editable, lets the user
 * change its placement policies and flags. initialize takes the volume from the supplied
 * arguments. getPropertiesPanel builds a two-column grid: read-only fields on the left and the
 * policy and flag controls on the right. When editable, those controls are combo boxes. Otherwise
 * they are read-only text fields. getDDRChangePropertiesArgSupplier compares each combo selection
 * with the volume, records the differences in fields and turns them into quoted attribute strings.
 * updateCache writes only those recorded differences back to the volume, so it has an effect only
 * after the supplier method has run.
 */
package vrts.nbu.admin.bmr;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.admin.bmr.db.AixFileSystem;
import vrts.nbu.admin.bmr.db.AixLogicalVolume;
import vrts.nbu.admin.bmr.db.AixMountPoint;
import vrts.nbu.admin.bmr.db.AixVolumeGroup;
import vrts.nbu.admin.bmr.db.Bmr;

public class AixVolumePropertiesDialog extends BaseDDRPropertiesDialog implements LocalizedConstants {
    /**
     * These six combo boxes are created only when m_propArgs.editable is true and stay null
     * otherwise; getDDRChangePropertiesArgSupplier skips every null one, so a read-only dialog
     * never reports changes.
     */
    private LightComboBox m_cmbIntraPolicy;
    private LightComboBox m_cmbInterPolicy;
    private LightComboBox m_cmbBadBlockPolicy;
    private LightComboBox m_cmbWriteVerify;
    private LightComboBox m_cmbMirrorWriteConsistency;
    private LightComboBox m_cmbRelocatable;
    private AixLogicalVolume m_aixVol;
    /**
     * Pending changes recorded by getDDRChangePropertiesArgSupplier. A null string, or a false
     * *Changed flag, means updateCache leaves that property of the volume untouched.
     */
    private String m_strIntraPolicy = null;
    private String m_strInterPolicy = null;
    private String m_strBadBlockPolicy = null;
    /**
     * Holds the integer form of the selected mirror write consistency; updateCache uses it only
     * when m_boolMWCChanged is true.
     */
    private int m_intMirrorWriteConsistency;
    private boolean m_boolMWCChanged = false;
    private boolean m_boolRelocatableChanged = false;
    private boolean m_boolRelocatable;
    private boolean m_boolWriteVerifyChnaged = false;
    private boolean m_boolWriteVerify;
    /**
     * Each entry is a {display text, short code} pair. The display text fills the combo and is
     * compared with the volume's stored value; the short code goes into the attribute string, so
     * choosing "inner edge" yields intrapolicy=ie.
     */
    private static final Object s_intraPolicy[] = {
        new String[] {
            "center", "c"
        }, new String[] {
            "edge", "e"
        }, new String[] {
            "inner edge", "ie"
        }, new String[] {
            "inner middle", "im"
        }, new String[] {
            "middle", "m"
        }
    };
    /**
     * Same pairing as s_intraPolicy, so selecting "maximum" yields interpolicy=x in the change
     * attributes.
     */
    private static final Object s_interPolicy[] = {
        new String[] {
            "maximum", "x"
        }, new String[] {
            "minimum", "m"
        }
    };

    AixVolumePropertiesDialog(DDRPropertiesArgsSupplier propArgs) {
        super(propArgs);
    }

    /**
     * m_aixVol is set only here, yet getEntityName, getIconURL, getPropertiesPanel and the change
     * methods all dereference it, so this must run before any of them.
     */
    protected void initialize() {
        m_aixVol = (AixLogicalVolume)m_propArgs.bmrObject;
        m_DG_Title = DG_Volume_Properties;
    }

    protected String getEntityName() {
        return m_aixVol.getName();
    }

    /**
     * The && short-circuits, so the parent is cast to EditConfigurationDialog only when pane is 0;
     * in that case the gray icon appears when the volume's id maps to a target among the parent's
     * AIX logical volumes.
     */
    protected URL getIconURL() {
        if (m_propArgs.pane == 0 && VolFind.findMappedTarget(m_aixVol.getId(), (((EditConfigurationDialog) m_propArgs.parent).getBmrObject()).m_vAixLogicalVolume) != null) {
            return URL_GF_VolumeGray;
        } else {
            return URL_GF_Volumes;
        }
    }

    protected void showHelpTopic() {
        Util.showHelpTopic("Bmr", "BMRDialogForAixVolumeProperties", Util.getWindow(this));
    }

    /**
     * Rows run in label/field pairs: a label at row n with 10 pixels above it, and its field at
     * n+1. Column 0 fills rows 0 to 9, column 1 restarts at row 0, and both columns end with a
     * panel on row 10.
     */
    protected JPanel getPropertiesPanel() {
        JPanel jpanel = new JPanel();
        jpanel.setLayout(new GridBagLayout());
        Component jcomponent = null;
        Insets insetsLabel = new Insets(10, 0, 3, 0);
        Insets insetsField = new Insets(0, 0, 0, 0);
        int ixLeft = 0, iyTop = 0;
        double dWtY = 1.0, dWtX = 1.0;
        int iGridWidth = 1;
        int iGridHeight = 1;
        CommonLabel lblCurrentVolGroup = new CommonLabel(LBc_Volume_Group);
        // GridBagLayout sizes a column from its widest preferred width, so forcing this label to
        // 250 pixels keeps column 0 at least that wide whatever the field contents are.
        Dimension dim = new Dimension(lblCurrentVolGroup.getPreferredSize());
        dim.width = 250;
        lblCurrentVolGroup.setPreferredSize(dim);
        Utilities.constrain(lblCurrentVolGroup, jpanel, ixLeft, iyTop, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLabel, dWtX, dWtY, iGridWidth, iGridHeight);

        String stVolGroup;
        // The group is looked up by the id the volume stores; when no group matches, the field
        // shows ST_Unknown instead of failing.
        AixVolumeGroup aixVolumeGroup = (AixVolumeGroup) Bmr.getObjectById(m_propArgs.bmr.m_vAixVolumeGroup, m_aixVol.getAixVolumeGroupId());
        stVolGroup = ST_Unknown;
        if (aixVolumeGroup != null) {
            stVolGroup = aixVolumeGroup.getName();
        }
        DefaultTextField dtxtVolumeGroup = new DefaultTextField(stVolGroup);
        dtxtVolumeGroup.setEditable(false);
        iyTop++;
        Utilities.constrain(dtxtVolumeGroup, jpanel, ixLeft, iyTop, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsField, dWtX, dWtY, iGridWidth, iGridHeight);

        CommonLabel lblLayout = new CommonLabel(LBc_Layout);
        iyTop++;
        Utilities.constrain(lblLayout, jpanel, ixLeft, iyTop, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLabel, dWtX, dWtY, iGridWidth, iGridHeight);
        String stLayout = (BMRConstants.getVolumeLayoutString(m_aixVol.getLayout(), 4));
        DefaultTextField dtxtLayoutValue = new DefaultTextField(stLayout);
        dtxtLayoutValue.setEditable(false);
        iyTop++;
        Utilities.constrain(dtxtLayoutValue, jpanel, ixLeft, iyTop, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsField, dWtX, dWtY, iGridWidth, iGridHeight);

        CommonLabel lblCurrentCopies = new CommonLabel(LBc_Copies);
        iyTop++;
        Utilities.constrain(lblCurrentCopies, jpanel, ixLeft, iyTop, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLabel, dWtX, dWtY, iGridWidth, iGridHeight);

        // The copy count is shown as plain text and is never editable, so it never contributes to
        // the change attributes.
        String stCurrentCopies = (new Integer(m_aixVol.getCopies())).toString();
        DefaultTextField dtxtCopiesValue = new DefaultTextField(stCurrentCopies);
        dtxtCopiesValue.setEditable(false);
        iyTop++;
        Utilities.constrain(dtxtCopiesValue, jpanel, ixLeft, iyTop, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsField, dWtX, dWtY, iGridWidth, iGridHeight);

        CommonLabel lblType = new CommonLabel(LBc_Type);
        iyTop++;
        Utilities.constrain(lblType, jpanel, ixLeft, iyTop, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLabel, dWtX, dWtY, iGridWidth, iGridHeight);

        String stType = m_aixVol.getType();
        DefaultTextField dtxtType = new DefaultTextField(stType);
        dtxtType.setEditable(false);
        iyTop++;
        Utilities.constrain(dtxtType, jpanel, ixLeft, iyTop, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsField, dWtX, dWtY, iGridWidth, iGridHeight);

        CommonLabel lblInterPolicy = new CommonLabel();
        iyTop++;
        Utilities.constrain(lblInterPolicy, jpanel, ixLeft, iyTop, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLabel, dWtX, dWtY, iGridWidth, iGridHeight);

        // Combo entries are the display texts from s_interPolicy, so the preselection matches only
        // when the volume stores a display text such as "minimum";
        // getDDRChangePropertiesArgSupplier compares against the same stored value.
        if (m_propArgs.editable) {
            String strInterPolicy[] = new String[s_interPolicy.length];
            for (int temp = 0; temp < s_interPolicy.length; temp++) {
                strInterPolicy[temp] = ((String[]) s_interPolicy[temp])[0];
            }
            m_cmbInterPolicy = new LightComboBox(strInterPolicy);
            m_cmbInterPolicy.setMaximumRowCount(2);
            m_cmbInterPolicy.setUsingSteppedPopup(true);
            m_cmbInterPolicy.setEnabled(true);
            lblInterPolicy.setText(LBc_Inter_PolicyI);
            lblInterPolicy.setLabelFor(m_cmbInterPolicy);
            m_cmbInterPolicy.setSelectedItem(m_aixVol.getInterPolicy());
            jcomponent = m_cmbInterPolicy;
        } else {
            lblInterPolicy.setText(LBc_Inter_Policy);
            DefaultTextField dtxtInterPolicy = new DefaultTextField(m_aixVol.getInterPolicy());
            dtxtInterPolicy.setEditable(false);
            jcomponent = dtxtInterPolicy;
        }
        iyTop++;
        Utilities.constrain(jcomponent, jpanel, ixLeft, iyTop, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsField, dWtX, dWtY, iGridWidth, iGridHeight);

        iyTop++;
        // the file system / mount point panel on the right shares this row
        int iyFreeSpace = iyTop;
        // The size panel gets the volume length together with the free space that VolCalculations
        // computes from the whole configuration and this volume.
        JPanel panFS = getSizeFreeSpacePanel(m_aixVol.getLength(), VolCalculations.getFreeSpaceInVolume(m_propArgs.bmr, m_aixVol));
        Utilities.constrain(panFS, jpanel, ixLeft, iyTop, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsField, dWtX, dWtY, iGridWidth, iGridHeight);

        // RIGHT PART OF THE PROPERTIES PANEL

        ixLeft = 1;
        // The right column restarts at row 0, so its five label/field pairs fill rows 0 to 9
        // beside the left column.
        iyTop = 0;
        // The 20-pixel left inset is what separates the right column from the left one; otherwise
        // the spacing matches the left column's insets.
        Insets insetsLable = new Insets(10, 20, 0, 0);
        Insets insetsField1 = new Insets(0, 20, 0, 0);

        CommonLabel lblbadBlockPolicy = new CommonLabel();
        Utilities.constrain(lblbadBlockPolicy, jpanel, ixLeft, iyTop, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLable, dWtX, dWtY, iGridWidth, iGridHeight);

        if (m_propArgs.editable) {
            // These literals are compared with getBadBlockPolicy text as they are and sent
            // unchanged in the attribute, so the volume must store exactly these spellings to
            // preselect correctly.
            String strBadBlockPolicy[] = {
                "non-relocatable",
                "relocatable"
            };

            m_cmbBadBlockPolicy = new LightComboBox(strBadBlockPolicy);
            m_cmbBadBlockPolicy.setMaximumRowCount(2);
            m_cmbBadBlockPolicy.setUsingSteppedPopup(true);
            m_cmbBadBlockPolicy.setEnabled(true);
            lblbadBlockPolicy.setText(LBc_Bad_Block_PolicyB);
            lblbadBlockPolicy.setLabelFor(m_cmbBadBlockPolicy);
            m_cmbBadBlockPolicy.setSelectedItem(m_aixVol.getBadBlockPolicy());
            jcomponent = m_cmbBadBlockPolicy;
        } else {
            lblbadBlockPolicy.setText(LBc_Bad_Block_Policy);
            DefaultTextField dtxtBadBlockPolicy = new DefaultTextField(m_aixVol.getBadBlockPolicy());
            dtxtBadBlockPolicy.setEditable(false);
            jcomponent = dtxtBadBlockPolicy;
        }
        iyTop++;
        Utilities.constrain(jcomponent, jpanel, ixLeft, iyTop, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsField1, dWtX, dWtY, iGridWidth, iGridHeight);

        CommonLabel lblWriteVerify = new CommonLabel();
        iyTop++;
        Utilities.constrain(lblWriteVerify, jpanel, ixLeft, iyTop, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLable, dWtX, dWtY, iGridWidth, iGridHeight);

        if (m_propArgs.editable) {
            // The volume's boolean is shown as LB_On or LB_Off, and
            // getDDRChangePropertiesArgSupplier turns the selection back into a boolean by
            // comparing it with LB_On.
            String strWriteVerify[] = {
                LB_Off,
                LB_On
            };
            m_cmbWriteVerify = new LightComboBox(strWriteVerify);
            m_cmbWriteVerify.setMaximumRowCount(2);
            m_cmbWriteVerify.setUsingSteppedPopup(true);
            m_cmbWriteVerify.setEnabled(true);
            lblWriteVerify.setText(LBc_Write_VerifyW);
            lblWriteVerify.setLabelFor(m_cmbWriteVerify);
            m_cmbWriteVerify.setSelectedItem((m_aixVol.getWriteVerify() ? LB_On : LB_Off));
            jcomponent = m_cmbWriteVerify;
        } else {
            lblWriteVerify.setText(LBc_Write_Verify);
            DefaultTextField dtxtWriteVerify =
                new DefaultTextField((m_aixVol.getWriteVerify()) ? LB_On : LB_Off);
            dtxtWriteVerify.setEditable(false);
            jcomponent = dtxtWriteVerify;
        }
        iyTop++;
        Utilities.constrain(jcomponent, jpanel, ixLeft, iyTop, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsField1, dWtX, dWtY, iGridWidth, iGridHeight);

        CommonLabel lblMirrorWriteConsistency = new CommonLabel();
        iyTop++;
        Utilities.constrain(lblMirrorWriteConsistency, jpanel, ixLeft, iyTop, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLable, dWtX, dWtY, iGridWidth, iGridHeight);

        if (m_propArgs.editable) {
            // The choices come from the values of a Hashtable, whose iteration order is
            // unspecified, so they are sorted with NameComparator to give the combo a stable
            // order.
            Hashtable hashMWC = BMRConstants.getMWC_TypeHashtable();
            Vector vctMNC = new Vector(hashMWC.values());
            Collections.sort(vctMNC, new NameComparator());
            m_cmbMirrorWriteConsistency = new LightComboBox(vctMNC);
            m_cmbMirrorWriteConsistency.setMaximumRowCount(2);
            m_cmbMirrorWriteConsistency.setUsingSteppedPopup(true);
            m_cmbMirrorWriteConsistency.setEnabled(true);
            lblMirrorWriteConsistency.setText(LBc_Mirror_Write_ConsistencyM);
            lblMirrorWriteConsistency.setLabelFor(m_cmbMirrorWriteConsistency);
            // The stored integer is turned into its display string so that it can match one of the
            // combo's entries.
            m_cmbMirrorWriteConsistency.setSelectedItem(BMRConstants.getMWC_TypeString(m_aixVol.getMirrorWriteConsistency()));
            jcomponent = m_cmbMirrorWriteConsistency;
        } else {
            lblMirrorWriteConsistency.setText(LBc_Mirror_Write_Consistency);
            DefaultTextField dtxtMirrorWriteConsistency = new DefaultTextField(BMRConstants.getMWC_TypeString(m_aixVol.getMirrorWriteConsistency()));
            dtxtMirrorWriteConsistency.setEditable(false);
            jcomponent = dtxtMirrorWriteConsistency;
        }
        iyTop++;
        Utilities.constrain(jcomponent, jpanel, ixLeft, iyTop, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsField1, dWtX, dWtY, iGridWidth, iGridHeight);

        CommonLabel lblRelocatable = new CommonLabel();
        iyTop++;
        Utilities.constrain(lblRelocatable, jpanel, ixLeft, iyTop, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLable, dWtX, dWtY, iGridWidth, iGridHeight);

        // Relocatable is shown as LB_Yes or LB_No; a selection of LB_Yes is read back as true.
        if (m_propArgs.editable) {
            String strRelocatable[] = {
                LB_No,
                LB_Yes
            };
            m_cmbRelocatable = new LightComboBox(strRelocatable);
            m_cmbRelocatable.setMaximumRowCount(2);
            m_cmbRelocatable.setUsingSteppedPopup(true);
            m_cmbRelocatable.setEnabled(true);
            lblRelocatable.setText(LBc_RelocatableR);
            lblRelocatable.setLabelFor(m_cmbRelocatable);
            m_cmbRelocatable.setSelectedItem((m_aixVol.getRelocatable() ? LB_Yes : LB_No));
            jcomponent = m_cmbRelocatable;
        } else {
            lblRelocatable.setText(LBc_Relocatable);
            DefaultTextField dtxtRelocatable = new DefaultTextField(m_aixVol.getRelocatable() ? LB_Yes : LB_No);
            dtxtRelocatable.setEditable(false);
            jcomponent = dtxtRelocatable;
        }
        iyTop++;
        Utilities.constrain(jcomponent, jpanel, ixLeft, iyTop, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsField1, dWtX, dWtY, iGridWidth, iGridHeight);

        CommonLabel lblIntraPolicy = new CommonLabel();
        iyTop++;
        Utilities.constrain(lblIntraPolicy, jpanel, ixLeft, iyTop, GridBagConstraints.WEST, GridBagConstraints.NONE, insetsLable, dWtX, dWtY, iGridWidth, iGridHeight);

        if (m_propArgs.editable) {
            String strIntraPolicy[] = new String[s_intraPolicy.length];
            for (int temp = 0; temp < s_intraPolicy.length; temp++) {
                strIntraPolicy[temp] = ((String[]) s_intraPolicy[temp])[0];
            }

            m_cmbIntraPolicy = new LightComboBox(strIntraPolicy);
            m_cmbIntraPolicy.setMaximumRowCount(2);
            m_cmbIntraPolicy.setUsingSteppedPopup(true);
            m_cmbIntraPolicy.setEnabled(true);
            lblIntraPolicy.setText(LBc_Intra_PolicyP);
            lblIntraPolicy.setLabelFor(m_cmbIntraPolicy);
            m_cmbIntraPolicy.setSelectedItem(m_aixVol.getIntraPolicy());
            jcomponent = m_cmbIntraPolicy;
        } else {
            lblIntraPolicy.setText(LBc_Intra_Policy);
            DefaultTextField dtxtIntraPolcy = new DefaultTextField(m_aixVol.getIntraPolicy());
            dtxtIntraPolcy.setEditable(false);
            jcomponent = dtxtIntraPolcy;
        }
        iyTop++;
        Utilities.constrain(jcomponent, jpanel, ixLeft, iyTop, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsField1, dWtX, dWtY, iGridWidth, iGridHeight);
        // The file system and the mount point are both found by this volume's id in the
        // configuration, and the resulting panel is placed at row iyFreeSpace in the right column.
        AixFileSystem aixFS = VolFind.findAixFileSystem(m_propArgs.bmr.m_vAixFileSystem, m_aixVol.getId());
        AixMountPoint aixMP =
            (AixMountPoint) VolFind.findMountPointByVolumeId(m_propArgs.bmr.m_vAixMountPoint,
                    m_aixVol.getId());
        JPanel panFSMP = getFSMountPointPanel(aixFS, aixMP);
        Utilities.constrain(panFSMP, jpanel, ixLeft, iyFreeSpace, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insetsField1, dWtX, dWtY, iGridWidth, iGridHeight);
        return jpanel;
    }

    /**
     * Each combo contributes only if it exists, has a selection and differs from the volume.
     * Changed values are recorded in the pending fields and appended as strings of the form space,
     * quote, name=value, quote, space. They are appended in this order: inter, intra, mirror write
     * consistency, relocatable, bad block, write verify.
     */
    protected DDRChangePropertiesArgSupplier getDDRChangePropertiesArgSupplier() {
        Vector vTemp = new Vector();
        if (m_cmbInterPolicy != null) {
            if (m_cmbInterPolicy.getSelectedItem() != null) {
                if (!((String) m_cmbInterPolicy.getSelectedItem()).equals(m_aixVol.getInterPolicy())) {
                    m_strInterPolicy = (String) m_cmbInterPolicy.getSelectedItem();
                    String strTemp = m_strInterPolicy;

                    // This maps the display text to its short code; for example "minimum" becomes
                    // m, giving the attribute "interpolicy=m". strTemp keeps the display text if
                    // no entry matches.
                    for (int i = 0; i < s_interPolicy.length; i++) {
                        if (((String[]) s_interPolicy[i])[0].equals(m_strInterPolicy)) {
                            strTemp = ((String[]) s_interPolicy[i])[1];
                        }
                    }
                    vTemp.add(new String(" \"interpolicy=" + strTemp + "\" "));
                }
            }
        }
        if (m_cmbIntraPolicy != null) {
            if (m_cmbIntraPolicy.getSelectedItem() != null) {
                if (!((String) m_cmbIntraPolicy.getSelectedItem()).equals(m_aixVol.getIntraPolicy())) {
                    m_strIntraPolicy = (String) m_cmbIntraPolicy.getSelectedItem();
                    String strTemp = m_strIntraPolicy;

                    for (int i = 0; i < s_intraPolicy.length; i++) {
                        if (((String[]) s_intraPolicy[i])[0].equals(m_strIntraPolicy)) {
                            strTemp = ((String[]) s_intraPolicy[i])[1];
                        }
                    }
                    vTemp.add(new String(" \"intrapolicy=" + strTemp + "\" "));
                }
            }
        }
        if (m_cmbMirrorWriteConsistency != null) {
            if (m_cmbMirrorWriteConsistency.getSelectedItem() != null) {
                // The selection is converted to an integer so that it can be compared with the
                // stored integer value, but the attribute is written with the lowercased display
                // text instead.
                m_intMirrorWriteConsistency = BMRConstants.getMWC_TypeIntValue((String) m_cmbMirrorWriteConsistency.getSelectedItem());
                if (m_intMirrorWriteConsistency != m_aixVol.getMirrorWriteConsistency()) {
                    m_boolMWCChanged = true;
                    vTemp.add(new String(" \"mwconsistency=" + ((String) m_cmbMirrorWriteConsistency.getSelectedItem()).toLowerCase() + "\" "));
                }
            }
        }
        if (m_cmbRelocatable != null) {
            if (m_cmbRelocatable.getSelectedItem() != null) {
                // The boolean is appended with Java string conversion, so the attribute reads
                // relocatable=true or relocatable=false.
                m_boolRelocatable = ((String) m_cmbRelocatable.getSelectedItem()).equals(LB_Yes);
                if (m_boolRelocatable != m_aixVol.getRelocatable()) {
                    m_boolRelocatableChanged = true;
                    vTemp.add(new String(" \"relocatable=" + m_boolRelocatable + "\" "));
                }
            }
        }
        if (m_cmbBadBlockPolicy != null) {
            if (m_cmbBadBlockPolicy.getSelectedItem() != null) {
                if (!((String) m_cmbBadBlockPolicy.getSelectedItem()).equals(m_aixVol.getBadBlockPolicy())) {
                    m_strBadBlockPolicy = (String) m_cmbBadBlockPolicy.getSelectedItem();
                    vTemp.add(new String(" \"badblockpolicy=" + m_strBadBlockPolicy + "\" "));
                }
            }
        }
        if (m_cmbWriteVerify != null) {
            if (m_cmbWriteVerify.getSelectedItem() != null) {
                // As with relocatable, the attribute value is the word true or false, taken from
                // the comparison with LB_On.
                m_boolWriteVerify = ((String) m_cmbWriteVerify.getSelectedItem()).equals(LB_On);
                if (m_boolWriteVerify != m_aixVol.getWriteVerify()) {
                    m_boolWriteVerifyChnaged = true;
                    vTemp.add(new String(" \"writeverify =" + m_boolWriteVerify + "\" "));
                }
            }
        }
        // Returning null signals that nothing differs from the volume; no supplier is built in
        // that case.
        if (vTemp.isEmpty()) {
            return null;
        }

        DDRChangePropertiesArgSupplier ddrchangeproperties = new DDRChangePropertiesArgSupplier();
        // This cast assumes the dialog's parent is an EditConfigurationDialog, as getIconURL also
        // does for pane 0.
        ddrchangeproperties.setEditableConfig(((EditConfigurationDialog) m_propArgs.parent).getConfig());
        ddrchangeproperties.setResource(m_aixVol);
        ddrchangeproperties.setResourceName(m_aixVol.getName());
        ddrchangeproperties.setResourceType(DDRWizardHelper.getResourceLabel(m_aixVol, null));
        // The attributes vector holds only the changed properties, which the loop above collected.
        ddrchangeproperties.setAttributes(vTemp);
        return ddrchangeproperties;
    }

    /**
     * This applies only what getDDRChangePropertiesArgSupplier recorded. The string fields and the
     * *Changed flags are never cleared, so a later call writes the same recorded values again.
     */
    protected void updateCache() {
        if (m_strInterPolicy != null) {
            m_aixVol.setInterPolicy(m_strInterPolicy);
        }
        if (m_strIntraPolicy != null) {
            m_aixVol.setIntraPolicy(m_strIntraPolicy);
        }
        if (m_strBadBlockPolicy != null) {
            m_aixVol.setBadBlockPolicy(m_strBadBlockPolicy);
        }
        if (m_boolMWCChanged) {
            m_aixVol.setMirrorWriteConsistency(m_intMirrorWriteConsistency);
        }
        if (m_boolWriteVerifyChnaged) {
            m_aixVol.setWriteVerify(m_boolWriteVerify);
        }
        if (m_boolRelocatableChanged) {
            m_aixVol.setRelocatable(m_boolRelocatable);
        }
    }
}
