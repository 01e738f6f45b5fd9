/*
 * Shows the backed-up vCloud and vSphere location of a VM on one wizard page, along with its vApp
 * details, any skipped disk types and three mutually exclusive recovery destinations.
 * createMainPanel stacks three sub-panels, and the create methods it calls build every label and
 * radio button field, so it must have run before initialize, getNextPanel or getNextArgument touch
 * them. initialize swaps in the wizard info object handed over by the wizard and fills the labels
 * from it only on the first showing, through initializevCloudInfoPanelValues. When the user moves
 * on, getNextPanel picks the next page index from the selected radio button, and getNextArgument
 * writes the matching restore type into the same info object and passes it forward. Clicking the
 * hyperlink that shows the other-VM count opens a dialog listing the other VMs of the vApp; the
 * dialog is built on the first click.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;

/**
 * This panel will be displayed during  VM Restore Wizard Flow.
 * This will display vCloud Meta data information along side Recovery/Restore Options and Disk Inclusion/Exclusion Information.
 *
 */
public class VCloudRestoreVMPanel  extends VsphereWizardPanel implements vrts.nbu.client.JBP.LocalizedConstants, VshpereWizardConstants, LinkLabelInterface
{
    //initialize the vsphere Restore wizard information handle
    private  VsphereRestoreWizardInfo vSphereRestoreWizardInfo = null;

    //VM name text field preffered size
    private static final Dimension prefferedTextSize = new Dimension(250, 15);

    /**
     * Left column pairs of the metadata panel: each caption label has a value label next to it,
     * and initializevCloudInfoPanelValues fills those value labels.
     */
    private JVLabel              vCloudVMNameLabel;
    private JVLabel              vCloudVMNameValueLabel;
    private JVLabel              vSphereDisplayNameLabel;
    private JVLabel              vSphereDislpayNameValueLabel;
    private JVLabel              vCloudServerLabel;
    private JVLabel              vCloudServerValueLabel;
    private JVLabel              vCloudOrganizationLabel;
    private JVLabel              vCloudOrganizationValueLabel;
    private JVLabel              vCloudOrgVdcLabel;
    private JVLabel              vCloudOrgVdcValueLabel;

    /**
     * Right column pairs of the metadata panel; each value label shows "None" when the info object
     * has no usable text for it.
     */
    private JVLabel              vCenterServerLabel;
    private JVLabel              vCenterServerValueLabel;
    private JVLabel              datacenterLabel;
    private JVLabel              datacenterValueLabel;
    private JVLabel              esxServerLabel;
    private JVLabel              esxServerValueLabel;
    private JVLabel              folderLabel;
    private JVLabel              folderValueLabel;
    private JVLabel              vmResourcePoolLabel;
    private JVLabel              vmResourcePoolValueLabel;
    private JVLabel              vmDataStoreLabel;
    private JVLabel              vmDataStoreValueLabel;

    /**
     * Caption and value labels for the vApp details panel, laid out two pairs per column by
     * createVAppDetailsPanel.
     */
    private JVLabel              vCloudvAppNameLabel;
    private JVLabel              vCloudvAppValueLabel;
    private JVLabel              vCloudvAppStatusLabel;
    private JVLabel              vCloudvAppStatusValueLabel;
    private JVLabel              vCloudCatalogLabel;
    private JVLabel              vCloudCatalogValueLabel;
    private JVLabel              vCloudOtherVMLabel;
    /**
     * The note, value and warning icon for skipped disks; initializevCloudInfoPanelValues shows
     * all three or hides all three together.
     */
    private JVLabel              lblNoteOnDisksExcluded;
    private JVLabel              diskExcludeInfoIcon;
    private MultilineLabel       lblDisksExcludedValue;
    /**
     * Hyperlink whose text is the count of other VMs in the vApp; this panel is handed to it as
     * the LinkLabelInterface that handleHyperLabelClick implements.
     */
    private HyperLinkLabel       vCloudOtherVMValueLabel;
    /**
     * The three destination choices share recoveryRadioGroup, so once built exactly one is
     * selected; getNextPanel and getNextArgument both branch on them and fail if
     * createRecoveryDestinationPanel has not yet run.
     */
    private JVRadioButton        restoreToOriginalLocationInvCloud;
    private JVRadioButton        restoreToDifferentLocationInvCloud;
    private JVRadioButton        restoreToDifferentLocationInvSphere;
    private ButtonGroup          recoveryRadioGroup;
    /**
     * Built on the first hyperlink click and reused on every later click.
     */
    private VAppVMListDialog      vmListDlg;

    public VCloudRestoreVMPanel(VsphereRestoreWizardInfo vSphereRestoreWizardInfo)
    {
        // Passes the page number 8 and the localized title and subtitle to the wizard panel base
        // class along with the shared info object.
        super(8,
                vSphereRestoreWizardInfo,
                vCloud_RestoreWizardMainPanel_PageTitile,
                vCloud_RestoreWizardMainPanel_SubTitile);
        // Kept only until initialize replaces it with the object the wizard passes in.
        this.vSphereRestoreWizardInfo = vSphereRestoreWizardInfo;
    }

    @Override
    public int getNextPanel() {
        // Both vCloud destinations lead to the same next page, 1; any other selection, which can
        // only be the vSphere alternate location, leads to page 3. For example, picking the
        // alternate vCloud location returns 1.
        if( restoreToOriginalLocationInvCloud.isSelected() )
        {
            return 1;
        }else if( restoreToDifferentLocationInvCloud.isSelected() )
        {
            return 1;
        }else
        {
            return 3;
        }
    }

    @Override
    public int getPreviousPanel() {
        // Not supported
        return -1;
    }

    /**
     * Writes the restore type matching the selected button into the info object before returning
     * that object as the next page's argument; if no button were selected the previously stored
     * type would stay unchanged, but the button group keeps one selected.
     */
    @Override
    public Object getNextArgument() {
        // Set the value back to wizard information bean
        if ( restoreToOriginalLocationInvCloud.isSelected())
        {
            vSphereRestoreWizardInfo.setRestoreFullVMType(restoreInvCloudToOriginalLocation);
        }else if( restoreToDifferentLocationInvCloud.isSelected())
        {
            vSphereRestoreWizardInfo.setRestoreFullVMType(restoreInvCloudToAlternateLocation);
        }else if(restoreToDifferentLocationInvSphere.isSelected())
        {
            vSphereRestoreWizardInfo.setRestoreFullVMType(restoreFullVMToDifferentVM);
        }

        //Return the VsphereRestoreWizardInfo object
        return vSphereRestoreWizardInfo;
    }

    @Override
    protected Component createMainPanel() {
        // Builds one column of three stacked sub-panels, one per grid row.
        JPanel contentPanel = new JPanel( new GridBagLayout() );
        Insets commonInsets = new Insets( 5, 5, 5, 5 );
        int currentRowNum = 0;
        GridBagConstraints gridBagCons = new GridBagConstraints();

        //add vCloud backup info panel add to the main panel
        gridBagCons.gridx = 0;
        // The post-increment gives the three sub-panels rows 0, 1 and 2 in the order they are
        // added.
        gridBagCons.gridy = currentRowNum++;
        gridBagCons.anchor = GridBagConstraints.NORTHWEST;
        // The metadata panel fills both directions and gets a larger 15-pixel top inset so that it
        // sits further below the page header than the panels under it.
        gridBagCons.fill = GridBagConstraints.BOTH;
        gridBagCons.weightx = 1.0;
        gridBagCons.weighty = 0.0;
        gridBagCons.insets = new Insets(15,5,5,5);
        contentPanel.add(createvCloudInfoPanel(), gridBagCons);

        //add vApp Details panel to main panel
        gridBagCons.gridx = 0;
        gridBagCons.gridy = currentRowNum++;
        gridBagCons.anchor = GridBagConstraints.NORTHWEST;
        gridBagCons.fill = GridBagConstraints.HORIZONTAL;
        gridBagCons.weightx = 1.0;
        gridBagCons.weighty = 0.0;
        gridBagCons.insets = commonInsets;
        contentPanel.add(createVAppDetailsPanel(), gridBagCons);

        //add recovery options overview panel to the main panel
        gridBagCons.gridx = 0;
        gridBagCons.gridy = currentRowNum++;
        gridBagCons.anchor = GridBagConstraints.NORTHWEST;
        gridBagCons.fill = GridBagConstraints.HORIZONTAL;
        gridBagCons.weightx = 1.0;
        // Only this third row has a vertical weight, so any spare height goes to the recovery
        // destination panel and the two panels above it keep their preferred height.
        gridBagCons.weighty = 1.0;
        gridBagCons.insets = commonInsets;
        contentPanel.add(createRecoveryDestinationPanel(), gridBagCons);

        //return the wizard panel
        return contentPanel;
   }

     /**
      * Creates the metadata information panel which will be displayed
      * @return the backup information panel
      */
     public JPanel createvCloudInfoPanel()
     {
         // Builds a four-column grid: vCloud pairs in columns 0 and 1, vSphere pairs in columns 2
         // and 3, then the disk exclusion panel across all four columns underneath.
         Insets labelInsets = new Insets(3, 7, 3, 3);
         JPanel detailsPanel = new JPanel(new GridBagLayout());
         detailsPanel.setBorder(BorderFactory.createTitledBorder(Vsphere_backupInfoPanelLabel));

         // Creates the label fields here rather than in the constructor, so the fields stay null
         // until this method runs.
         vCloudVMNameLabel = new JVLabel(vCloud_VMNameLabel);
         vCloudVMNameValueLabel = new JVLabel();
         // Value labels that get prefferedTextSize ask for 250 by 15 pixels, which keeps their
         // column from shrinking to the width of short or empty text.
         vCloudVMNameValueLabel.setPreferredSize(prefferedTextSize);

         vSphereDisplayNameLabel = new JVLabel(vCloud_vSphereNameLabel);
         vSphereDislpayNameValueLabel = new JVLabel();
         vSphereDislpayNameValueLabel.setPreferredSize(prefferedTextSize);

         vCloudServerLabel = new JVLabel(vCloud_ServerLabel);
         vCloudServerValueLabel = new JVLabel();

         vCloudOrganizationLabel = new JVLabel(vCloud_OrganizationLabel);
         vCloudOrganizationValueLabel = new JVLabel();
         vCloudOrganizationValueLabel.setPreferredSize(prefferedTextSize);

         vCloudOrgVdcLabel = new JVLabel(vCloud_OrgDCLabel);
         vCloudOrgVdcValueLabel = new JVLabel();
         vCloudOrgVdcValueLabel.setPreferredSize(prefferedTextSize);

         vCenterServerLabel = new JVLabel(Vsphere_vcLabel);
         vCenterServerValueLabel = new JVLabel();

         datacenterLabel = new JVLabel(Vsphere_datacentreFolderLabel);
         datacenterValueLabel = new JVLabel();
         datacenterValueLabel.setPreferredSize(prefferedTextSize);

         esxServerLabel = new JVLabel(Vsphere_esxServerLabel);
         esxServerValueLabel = new JVLabel();

         folderLabel = new JVLabel(Vsphere_folderLabel);
         folderValueLabel = new JVLabel();
         folderValueLabel.setPreferredSize(prefferedTextSize);

         vmResourcePoolLabel = new JVLabel(Vsphere_resourcePoolLabel);
         vmResourcePoolValueLabel = new JVLabel();
         vmResourcePoolValueLabel.setPreferredSize(prefferedTextSize);

         vmDataStoreLabel = new JVLabel(Vsphere_dataStoreLabel);
         vmDataStoreValueLabel = new JVLabel();
         vmDataStoreValueLabel.setPreferredSize(prefferedTextSize);

         // Caption cells get weightx 0 and value cells weightx 1, so extra width goes to the value
         // columns.
         int rowNumber = 0;
         GridBagConstraints gridCon = new GridBagConstraints();
         gridCon.gridx = 0;
         gridCon.gridy = rowNumber;
         gridCon.anchor = GridBagConstraints.NORTHWEST;
         gridCon.fill = GridBagConstraints.HORIZONTAL;
         gridCon.weightx = 0.0;
         gridCon.insets = labelInsets;
         detailsPanel.add(vCloudVMNameLabel, gridCon);

         // This one constraints object is reused for every later cell; reuse is harmless because
         // GridBagLayout clones the constraints when a component is added, so each assignment must
         // fully reset gridx, gridy and weights.
         GridBagConstraints gridConVal = new GridBagConstraints();
         gridConVal.gridx = 1;
         gridConVal.gridy = rowNumber;
         gridConVal.anchor = GridBagConstraints.NORTHWEST;
         gridConVal.fill = GridBagConstraints.HORIZONTAL;
         gridConVal.weightx = 1.0;
         gridConVal.insets = labelInsets;
         detailsPanel.add(vCloudVMNameValueLabel, gridConVal);

         rowNumber++;
         gridConVal.gridx = 0;
         gridConVal.gridy = rowNumber;
         gridConVal.anchor = GridBagConstraints.NORTHWEST;
         gridConVal.fill = GridBagConstraints.HORIZONTAL;
         gridConVal.weightx = 0.0;
         gridConVal.insets = labelInsets;
         detailsPanel.add(vSphereDisplayNameLabel, gridConVal);

         gridConVal.gridx = 1;
         gridConVal.gridy = rowNumber;
         gridConVal.anchor = GridBagConstraints.NORTHWEST;
         gridConVal.fill = GridBagConstraints.HORIZONTAL;
         gridConVal.weightx = 1.0;
         gridConVal.insets = labelInsets;
         detailsPanel.add(vSphereDislpayNameValueLabel, gridConVal);

         rowNumber++;
         gridConVal.gridx = 0;
         gridConVal.gridy = rowNumber;
         gridConVal.anchor = GridBagConstraints.NORTHWEST;
         gridConVal.fill = GridBagConstraints.HORIZONTAL;
         gridConVal.weightx = 0.0;
         gridConVal.insets = labelInsets;
         detailsPanel.add(vCloudServerLabel, gridConVal);

         gridConVal.gridx = 1;
         gridConVal.gridy = rowNumber;
         gridConVal.anchor = GridBagConstraints.NORTHWEST;
         gridConVal.fill = GridBagConstraints.HORIZONTAL;
         gridConVal.weightx = 1.0;
         gridConVal.insets = labelInsets;
         detailsPanel.add(vCloudServerValueLabel, gridConVal);

         rowNumber++;
         gridConVal.gridx = 0;
         gridConVal.gridy = rowNumber;
         gridConVal.anchor = GridBagConstraints.NORTHWEST;
         gridConVal.fill = GridBagConstraints.HORIZONTAL;
         gridConVal.weightx = 0.0;
         gridConVal.insets = labelInsets;
         detailsPanel.add(vCloudOrganizationLabel, gridConVal);

         gridConVal.gridx = 1;
         gridConVal.gridy = rowNumber;
         gridConVal.anchor = GridBagConstraints.NORTHWEST;
         gridConVal.fill = GridBagConstraints.HORIZONTAL;
         gridConVal.weightx = 1.0;
         gridConVal.insets = labelInsets;
         detailsPanel.add(vCloudOrganizationValueLabel, gridConVal);

         rowNumber++;
         gridConVal.gridx = 0;
         gridConVal.gridy = rowNumber;
         gridConVal.anchor = GridBagConstraints.NORTHWEST;
         gridConVal.fill = GridBagConstraints.HORIZONTAL;
         gridConVal.weightx = 0.0;
         gridConVal.insets = labelInsets;
         detailsPanel.add(vCloudOrgVdcLabel, gridConVal);

         gridConVal.gridx = 1;
         gridConVal.gridy = rowNumber;
         gridConVal.anchor = GridBagConstraints.NORTHWEST;
         gridConVal.fill = GridBagConstraints.HORIZONTAL;
         gridConVal.weightx = 1.0;
         gridConVal.insets = labelInsets;
         detailsPanel.add(vCloudOrgVdcValueLabel, gridConVal);

         // Resetting the row to 0 starts the vSphere pairs at the top of columns 2 and 3,
         // alongside the vCloud pairs (rows 0 to 4 on the left, rows 0 to 5 on the right).
         rowNumber =0;
         gridConVal.gridx = 2;
         gridConVal.gridy = rowNumber;
         gridConVal.anchor = GridBagConstraints.NORTHWEST;
         gridConVal.fill = GridBagConstraints.HORIZONTAL;
         gridConVal.weightx = 0.0;
         gridConVal.insets = labelInsets;
         detailsPanel.add(vCenterServerLabel, gridConVal);

         gridConVal.gridx = 3;
         gridConVal.gridy = rowNumber;
         gridConVal.anchor = GridBagConstraints.NORTHWEST;
         gridConVal.fill = GridBagConstraints.HORIZONTAL;
         gridConVal.weightx = 1.0;
         gridConVal.insets = labelInsets;
         detailsPanel.add(vCenterServerValueLabel, gridConVal);

         rowNumber++;
         gridConVal.gridx = 2;
         gridConVal.gridy = rowNumber;
         gridConVal.anchor = GridBagConstraints.NORTHWEST;
         gridConVal.fill = GridBagConstraints.HORIZONTAL;
         gridConVal.weightx = 0.0;
         gridConVal.insets = labelInsets;
         detailsPanel.add(datacenterLabel, gridConVal);

         gridConVal.gridx = 3;
         gridConVal.gridy = rowNumber;
         gridConVal.anchor = GridBagConstraints.NORTHWEST;
         gridConVal.fill = GridBagConstraints.HORIZONTAL;
         gridConVal.weightx = 1.0;
         gridConVal.insets = labelInsets;
         detailsPanel.add(datacenterValueLabel, gridConVal);

         rowNumber++;
         gridConVal.gridx = 2;
         gridConVal.gridy = rowNumber;
         gridConVal.anchor = GridBagConstraints.NORTHWEST;
         gridConVal.fill = GridBagConstraints.HORIZONTAL;
         gridConVal.weightx = 0.0;
         gridConVal.insets = labelInsets;
         detailsPanel.add(esxServerLabel, gridConVal);

         gridConVal.gridx = 3;
         gridConVal.gridy = rowNumber;
         gridConVal.anchor = GridBagConstraints.NORTHWEST;
         gridConVal.fill = GridBagConstraints.HORIZONTAL;
         gridConVal.weightx = 1.0;
         gridConVal.insets = labelInsets;
         detailsPanel.add(esxServerValueLabel, gridConVal);

         rowNumber++;
         gridConVal.gridx = 2;
         gridConVal.gridy = rowNumber;
         gridConVal.anchor = GridBagConstraints.NORTHWEST;
         gridConVal.fill = GridBagConstraints.HORIZONTAL;
         gridConVal.weightx = 0.0;
         gridConVal.insets = labelInsets;
         detailsPanel.add(folderLabel, gridConVal);

         gridConVal.gridx = 3;
         gridConVal.gridy = rowNumber;
         gridConVal.anchor = GridBagConstraints.NORTHWEST;
         // With fill NONE and weightx 0 the folder value keeps its preferred size instead of
         // stretching like the other values.
         gridConVal.fill = GridBagConstraints.NONE;
         gridConVal.weightx = 0.0;
         gridConVal.insets = labelInsets;
         detailsPanel.add(folderValueLabel, gridConVal);

         rowNumber++;
         gridConVal.gridx = 2;
         gridConVal.gridy = rowNumber;
         gridConVal.anchor = GridBagConstraints.NORTHWEST;
         gridConVal.fill = GridBagConstraints.HORIZONTAL;
         gridConVal.weightx = 0.0;
         gridConVal.insets = labelInsets;
         detailsPanel.add(vmResourcePoolLabel, gridConVal);

         gridConVal.gridx = 3;
         gridConVal.gridy = rowNumber;
         gridConVal.anchor = GridBagConstraints.NORTHWEST;
         // The resource pool value is also held at its preferred size, the same as the folder
         // value.
         gridConVal.fill = GridBagConstraints.NONE;
         gridConVal.weightx = 0.0;
         gridConVal.insets = labelInsets;
         detailsPanel.add(vmResourcePoolValueLabel, gridConVal);

         rowNumber++;
         gridConVal.gridx = 2;
         gridConVal.gridy = rowNumber;
         gridConVal.anchor = GridBagConstraints.NORTHWEST;
         gridConVal.fill = GridBagConstraints.HORIZONTAL;
         gridConVal.weightx = 0.0;
         gridConVal.insets = labelInsets;
         detailsPanel.add(vmDataStoreLabel, gridConVal);

         gridConVal.gridx = 3;
         gridConVal.gridy = rowNumber;
         gridConVal.anchor = GridBagConstraints.NORTHWEST;
         gridConVal.fill = GridBagConstraints.HORIZONTAL;
         gridConVal.weightx = 1.0;
         gridConVal.insets = labelInsets;
         detailsPanel.add(vmDataStoreValueLabel, gridConVal);

         // After the datastore row the count is 6, the first row below the taller right-hand
         // column, so the disk panel does not overlap any pair.
         rowNumber++;
         gridConVal.gridx = 0;
         gridConVal.gridy = rowNumber;
         gridConVal.anchor = GridBagConstraints.NORTHWEST;
         gridConVal.fill = GridBagConstraints.HORIZONTAL;
         gridConVal.weightx = 1.0;
         // These weighty and gridwidth values persist in the reused constraints object, but
         // nothing else is added to this panel afterwards.
         gridConVal.weighty = 1.0;
         gridConVal.gridwidth = 4;
         gridConVal.insets = labelInsets;
         detailsPanel.add(createExcludeDiskInfoPanel(), gridConVal);
         return detailsPanel;
     }

     /**
      * Builds a two-by-two grid of label pairs: vApp name and status in columns 0 and 1, catalog
      * item and other-VM link in columns 2 and 3.
      */
     public JPanel createVAppDetailsPanel()
     {
        Insets labelInsets = new Insets(5,5,5,5);
        JPanel detailsPanel = new JPanel(new GridBagLayout());
        detailsPanel.setBorder(BorderFactory.createTitledBorder(vCloud_vAppDetailsPanelLabel));

        vCloudvAppNameLabel =  new JVLabel(vCloud_vAppName);
        vCloudvAppValueLabel = new JVLabel();
        vCloudvAppValueLabel.setPreferredSize(prefferedTextSize);

        vCloudvAppStatusLabel =  new JVLabel(vCloud_vAppStatus);
        vCloudvAppStatusValueLabel = new JVLabel("");

        vCloudCatalogLabel =  new JVLabel(vCloud_CatalogItem);
        vCloudCatalogValueLabel = new JVLabel("");

        vCloudOtherVMLabel = new JVLabel(vCloud_OtherVMinvApp);
        // The status and catalog labels start with empty text and the link label starts with none;
        // all of them get their values only when initializevCloudInfoPanelValues runs.
        vCloudOtherVMValueLabel = new HyperLinkLabel(this);

        GridBagConstraints gridCon = new GridBagConstraints();
        gridCon.gridx= 0;
        gridCon.gridy = 0;
        gridCon.anchor = GridBagConstraints.NORTHWEST;
        gridCon.fill = GridBagConstraints.HORIZONTAL;
        gridCon.weightx = 0.0;
        gridCon.insets = labelInsets;
        detailsPanel.add(vCloudvAppNameLabel, gridCon);

        GridBagConstraints gridConVal = new GridBagConstraints();
        gridConVal.gridx= 1;
        gridConVal.gridy = 0;
        gridConVal.anchor = GridBagConstraints.NORTHWEST;
        gridConVal.fill = GridBagConstraints.HORIZONTAL;
        gridConVal.weightx = 1.0;
        gridConVal.insets = labelInsets;
        detailsPanel.add(vCloudvAppValueLabel, gridConVal);

        gridCon.gridx= 0;
        gridCon.gridy = 1;
        gridCon.anchor = GridBagConstraints.NORTHWEST;
        gridCon.fill = GridBagConstraints.HORIZONTAL;
        gridCon.weightx = 0.0;
        gridCon.insets = labelInsets;
        detailsPanel.add(vCloudvAppStatusLabel, gridCon);

        gridConVal.gridx= 1;
        gridConVal.gridy = 1;
        gridConVal.anchor = GridBagConstraints.NORTHWEST;
        gridConVal.fill = GridBagConstraints.HORIZONTAL;
        gridConVal.weightx = 1.0;
        gridConVal.insets = labelInsets;
        detailsPanel.add(vCloudvAppStatusValueLabel, gridConVal);

        // The catalog pair sits in row 0 beside the vApp name, so the two halves of the grid line
        // up row by row.
        gridCon.gridx= 2;
        gridCon.gridy = 0;
        gridCon.anchor = GridBagConstraints.NORTHWEST;
        gridCon.fill = GridBagConstraints.HORIZONTAL;
        gridCon.weightx = 0.0;
        gridCon.insets = labelInsets;
        detailsPanel.add(vCloudCatalogLabel, gridCon);

        gridConVal.gridx= 3;
        gridConVal.gridy = 0;
        gridConVal.anchor = GridBagConstraints.NORTHWEST;
        gridConVal.fill = GridBagConstraints.HORIZONTAL;
        gridConVal.weightx = 1.0;
        gridConVal.insets = labelInsets;
        detailsPanel.add(vCloudCatalogValueLabel, gridConVal);

        gridCon.gridx= 2;
        gridCon.gridy = 1;
        gridCon.anchor = GridBagConstraints.NORTHWEST;
        gridCon.fill = GridBagConstraints.HORIZONTAL;
        gridCon.weightx = 0.0;
        // Giving row 1 a vertical weight pushes spare height below the bottom pair and keeps both
        // rows packed at the top.
        gridCon.weighty = 1.0;
        gridCon.insets = labelInsets;
        detailsPanel.add(vCloudOtherVMLabel, gridCon);

        gridConVal.gridx= 3;
        gridConVal.gridy = 1;
        gridConVal.anchor = GridBagConstraints.NORTHWEST;
        gridConVal.fill = GridBagConstraints.HORIZONTAL;
        gridConVal.weightx = 1.0;
        gridConVal.weighty = 1.0;
        gridConVal.insets = labelInsets;
        detailsPanel.add(vCloudOtherVMValueLabel, gridConVal);

        return detailsPanel;
    }
    /**
     * Creates the three destination radio buttons and stacks them in one column inside a titled
     * border.
     */
    public JPanel createRecoveryDestinationPanel()
    {
       /* the options */
        Insets borderInsets = new Insets(7,7,7,7);
        JPanel detailsPanel = new JPanel(new GridBagLayout());
        detailsPanel.setBorder(BorderFactory.createTitledBorder(vCloud_RecoveryDestinationPanelLabel));

        restoreToOriginalLocationInvCloud = new JVRadioButton(vCloud_originalLocationInvCloud);
        restoreToDifferentLocationInvCloud = new JVRadioButton(vCloud_alternateLocationInvCloud);
        restoreToDifferentLocationInvSphere = new JVRadioButton(vCloud_alternateLocationInvSphere);
        // Selected before being added to the group; ButtonGroup keeps an already selected button
        // selected when it is added, so the original vCloud location is the default choice.
        restoreToOriginalLocationInvCloud.setSelected(true);

        //create a button group
        recoveryRadioGroup = new ButtonGroup();
        recoveryRadioGroup.add(restoreToOriginalLocationInvCloud);
        recoveryRadioGroup.add(restoreToDifferentLocationInvCloud);
        recoveryRadioGroup.add(restoreToDifferentLocationInvSphere);

        int currentRowNum = 0;
        GridBagConstraints gridBagCons = new GridBagConstraints();
        gridBagCons.gridx = 0;
        // Post-increment places the three buttons in rows 0, 1 and 2.
        gridBagCons.gridy = currentRowNum++;
        gridBagCons.anchor = GridBagConstraints.NORTHWEST;
        gridBagCons.fill = GridBagConstraints.HORIZONTAL;
        gridBagCons.weightx = 1.0;
        gridBagCons.weighty = 1.0;
        gridBagCons.insets = borderInsets;
        detailsPanel.add(restoreToOriginalLocationInvCloud, gridBagCons);

        gridBagCons.gridx = 0;
        gridBagCons.gridy = currentRowNum++;
        gridBagCons.anchor = GridBagConstraints.NORTHWEST;
        gridBagCons.fill = GridBagConstraints.HORIZONTAL;
        // A weightx of 0 on later rows does not narrow them, because a GridBagLayout column takes
        // the largest weight among its cells, here 1 from the first button.
        gridBagCons.weightx = 0.0;
        // Equal vertical weights on all three rows share any spare height evenly among the
        // buttons.
        gridBagCons.weighty = 1.0;
        gridBagCons.insets = borderInsets;
        detailsPanel.add(restoreToDifferentLocationInvCloud, gridBagCons);

        gridBagCons.gridx = 0;
        gridBagCons.gridy = currentRowNum++;
        gridBagCons.anchor = GridBagConstraints.NORTHWEST;
        gridBagCons.fill = GridBagConstraints.HORIZONTAL;
        gridBagCons.weightx = 0.0;
        gridBagCons.weighty = 1.0;
        gridBagCons.insets = borderInsets;
        detailsPanel.add(restoreToDifferentLocationInvSphere, gridBagCons);

        return detailsPanel;
    }
    /**
     * Builds the skipped-disks note: a warning icon on the left, and to its right a note line with
     * the list of disk types below it. initializevCloudInfoPanelValues later shows or hides all
     * three parts.
     */
    public JPanel createExcludeDiskInfoPanel()
    {
        JPanel excludeDisksPanel = new JPanel(new GridBagLayout());
        lblNoteOnDisksExcluded = new JVLabel(Vsphere_ExcludedDisksNote);
        lblDisksExcludedValue = new MultilineLabel();
        // The icon image comes from Util.getImage with the warning image constant.
        diskExcludeInfoIcon = new JVLabel(new ImageIcon(Util.getImage(URL_GF_warning)));

        Insets labelInsets = new Insets(7,5,5,5);
        GridBagConstraints gridCon = new GridBagConstraints();
        gridCon.gridx= 0;
        gridCon.gridy = 0;
        gridCon.anchor = GridBagConstraints.NORTHWEST;
        gridCon.fill = GridBagConstraints.HORIZONTAL;
        gridCon.weightx = 0.0;
        gridCon.weighty = 0.0;
        // The icon spans two rows so that it stands beside both the note and the value text.
        gridCon.gridheight=2;
        gridCon.insets = labelInsets;
        excludeDisksPanel.add(diskExcludeInfoIcon, gridCon);

        gridCon.gridx= 1;
        gridCon.gridy = 0;
        gridCon.anchor = GridBagConstraints.NORTHWEST;
        gridCon.fill = GridBagConstraints.HORIZONTAL;
        gridCon.weightx = 0.0;
        gridCon.weighty = 0.0;
        // The span goes back to one row because the same constraints object is reused for the text
        // cells.
        gridCon.gridheight=1;
        gridCon.insets = labelInsets;
        excludeDisksPanel.add(lblNoteOnDisksExcluded, gridCon);

        gridCon.gridx= 1;
        gridCon.gridy = 1;
        gridCon.anchor = GridBagConstraints.NORTHWEST;
        gridCon.fill = GridBagConstraints.HORIZONTAL;
        gridCon.weightx = 1.0;
        gridCon.weighty = 1.0;
        gridCon.gridheight=1;
        // A zero top inset keeps the list of disk types tight under the note line.
        gridCon.insets = new Insets(0,5,5,5);
        excludeDisksPanel.add(lblDisksExcludedValue, gridCon);

        return excludeDisksPanel;
    }
   @Override
    public void initialize(Object arg) {
         //Set Cancel button text and enabled
        cancelButton.setText(BT_Cancel);
        // Sets both button labels on every showing, since the buttons belong to the wizard frame
        // shared by its pages.
        cancelButton.setEnabled(true);

        //Set the Finish Button text
        finishButton.setText(Vsphere_RestoreButtonLabel);

        setEnabled( 8104, false );

        // The wizard argument must be a VsphereRestoreWizardInfo, or the cast throws; replacing
        // the field here means getNextArgument and the hyperlink dialog use the latest object.
        vSphereRestoreWizardInfo = (VsphereRestoreWizardInfo) arg;

        // The labels are filled only on the first showing, so if the page is shown again with a
        // different info object, the labels keep their earlier text.
        if ( this.firstTimeShown )
        {
            initializevCloudInfoPanelValues();
        }

        //set the first time shown flag to false
        this.setFirstTimeShown(false);
    }
      // --------------------------------------------------------------------------
    /**
     *  return a HelpTopicInfo object representing the target
     *  context-specific help for this panel
     *
     @return the help topic of this panel
     */
public HelpTopicInfo getHelpTopicInfo() {
    // the help topic group
    String group = "Client";

    // The help topic object is built on the first call and the same instance is returned
    // afterwards.
    if ( m_helpTopicInfo == null ) {
        String topic = "VCLOUD_RESTORE_MAIN_PANEL";
        m_helpTopicInfo = new HelpTopicInfo(
                                            group,
                                            topic );
    }
    return m_helpTopicInfo;
}
    /**
     * Copies the info object's values into every value label. A value is shown, with a matching
     * tooltip, only when it is non-null and not blank after trimming; otherwise the label shows a
     * placeholder and no tooltip is set. For example, a VM name of "   " displays as "None".
     */
    protected void initializevCloudInfoPanelValues()
    {
        //=============================================
        // set the metadata values
        // =============================================

		 //  set the VMName
        if ((vSphereRestoreWizardInfo.getVCloudVMName() != null) && vSphereRestoreWizardInfo.getVCloudVMName().trim().length() > 0) {
            vCloudVMNameValueLabel.setText(vSphereRestoreWizardInfo.getVCloudVMName());
			vCloudVMNameValueLabel.setToolTipText(vSphereRestoreWizardInfo.getVCloudVMName());
         }else
         {
            vCloudVMNameValueLabel.setText("None");
         }

        //  set the vSphere display name
        if ((vSphereRestoreWizardInfo.getVirtualMachine() != null) && vSphereRestoreWizardInfo.getVirtualMachine().trim().length() > 0) {
            vSphereDislpayNameValueLabel.setText(vSphereRestoreWizardInfo.getVirtualMachine());
 			vSphereDislpayNameValueLabel.setToolTipText(vSphereRestoreWizardInfo.getVirtualMachine());
         }else
         {
            vSphereDislpayNameValueLabel.setText("None");
         }

        // set the vCloud Organization
        if ((vSphereRestoreWizardInfo.getVCloudOrganization() != null) && vSphereRestoreWizardInfo.getVCloudOrganization().trim().length() > 0) {
            vCloudOrganizationValueLabel.setText(vSphereRestoreWizardInfo.getVCloudOrganization());
 			vCloudOrganizationValueLabel.setToolTipText(vSphereRestoreWizardInfo.getVCloudOrganization());
         }else
         {
            vCloudOrganizationValueLabel.setText("None");
         }

        // set the vCloud Org VDC
        if ((vSphereRestoreWizardInfo.getVCloudOrgVDC() != null) && vSphereRestoreWizardInfo.getVCloudOrgVDC().trim().length() > 0) {
            vCloudOrgVdcValueLabel.setText(vSphereRestoreWizardInfo.getVCloudOrgVDC());
 			vCloudOrgVdcValueLabel.setToolTipText(vSphereRestoreWizardInfo.getVCloudOrgVDC());
         }else
         {
            vCloudOrgVdcValueLabel.setText("None");
         }

        // set the vCloud Server
        if ((vSphereRestoreWizardInfo.getVCloudServer() != null) && vSphereRestoreWizardInfo.getVCloudServer().trim().length() > 0) {
            vCloudServerValueLabel.setText(vSphereRestoreWizardInfo.getVCloudServer());
 			vCloudServerValueLabel.setToolTipText(vSphereRestoreWizardInfo.getVCloudServer());
         }else
         {
            vCloudServerValueLabel.setText("None");
         }

        // set the vc server
         if(vSphereRestoreWizardInfo.getVmServerType().equalsIgnoreCase(String.valueOf(1)))
         {
             // The server name is shown only when the server type string equals "1", ignoring
             // case; any other type shows "None", and unlike the other fields no tooltip is set.
             vCenterServerValueLabel.setText(vSphereRestoreWizardInfo.getVmServer());
         }else
         {
             vCenterServerValueLabel.setText("None");
         }

        // set the data center info
        if ((vSphereRestoreWizardInfo.getDataCentre() != null) && vSphereRestoreWizardInfo.getDataCentre().trim().length() > 0) {
            datacenterValueLabel.setText(vSphereRestoreWizardInfo.getDataCentre());
 			datacenterValueLabel.setToolTipText(vSphereRestoreWizardInfo.getDataCentre());
         }else
         {
            datacenterValueLabel.setText("None");
         }

        // set  the esx server info
        if ((vSphereRestoreWizardInfo.getEsxServer() != null) && vSphereRestoreWizardInfo.getEsxServer().trim().length() > 0) {
            esxServerValueLabel.setText(vSphereRestoreWizardInfo.getEsxServer());
 			esxServerValueLabel.setToolTipText(vSphereRestoreWizardInfo.getEsxServer());
         }else
         {
            esxServerValueLabel.setText("None");
         }

        // set the Folder info
        if ((vSphereRestoreWizardInfo.getFolder() != null) && vSphereRestoreWizardInfo.getFolder().trim().length() > 0) {
            folderValueLabel.setText(vSphereRestoreWizardInfo.getFolder());
 			folderValueLabel.setToolTipText(vSphereRestoreWizardInfo.getFolder());
         }else
         {
            folderValueLabel.setText("None");
         }

        // set the vm Resource pool info
        if ((vSphereRestoreWizardInfo.getResourcePool() != null) && vSphereRestoreWizardInfo.getResourcePool().trim().length() > 0) {
            vmResourcePoolValueLabel.setText(vSphereRestoreWizardInfo.getResourcePool());
 			vmResourcePoolValueLabel.setToolTipText(vSphereRestoreWizardInfo.getResourcePool());
         }else
         {
            vmResourcePoolValueLabel.setText("None");
         }

        // set the vm data store info
        if ((vSphereRestoreWizardInfo.getDataStore() != null) && vSphereRestoreWizardInfo.getDataStore().trim().length() > 0) {
            vmDataStoreValueLabel.setText(vSphereRestoreWizardInfo.getDataStore());
 			vmDataStoreValueLabel.setToolTipText(vSphereRestoreWizardInfo.getDataStore());
         }else
         {
            vmDataStoreValueLabel.setText("None");
         }

       //set the vCloud vApp meta Data
        if ((vSphereRestoreWizardInfo.getVCloudVApp() != null) && vSphereRestoreWizardInfo.getVCloudVApp().trim().length() > 0) {
            vCloudvAppValueLabel.setText(vSphereRestoreWizardInfo.getVCloudVApp());
 			vCloudvAppValueLabel.setToolTipText(vSphereRestoreWizardInfo.getVCloudVApp());
         }else
         {
            vCloudvAppValueLabel.setText("None");
         }

        if ((vSphereRestoreWizardInfo.getVCloudVAppStatus() != null) && vSphereRestoreWizardInfo.getVCloudVAppStatus().trim().length() > 0) {
            vCloudvAppStatusValueLabel.setText(vSphereRestoreWizardInfo.getVCloudVAppStatus());
 			vCloudvAppStatusValueLabel.setToolTipText(vSphereRestoreWizardInfo.getVCloudVAppStatus());
         }else
         {
            vCloudvAppStatusValueLabel.setText("None");
         }

        if ((vSphereRestoreWizardInfo.getVCloudCatalog() != null) && vSphereRestoreWizardInfo.getVCloudCatalog().trim().length() > 0) {
            vCloudCatalogValueLabel.setText(vSphereRestoreWizardInfo.getVCloudCatalog());
 			vCloudCatalogValueLabel.setToolTipText(vSphereRestoreWizardInfo.getVCloudCatalog());
         }else
         {
            // An absent catalog item shows "---" instead of the "None" used by every other field.
            vCloudCatalogValueLabel.setText("---");
         }

        //set the list of other vms in vApp
        vCloudOtherVMValueLabel.setText(vSphereRestoreWizardInfo.getVCloudvAppVMCount()+"");

        // The note is shown if at least one disk type was skipped. The type names are then
        // appended in a fixed order (boot, data, independent, RDM), whatever order the checks
        // above list them in.
        if (vSphereRestoreWizardInfo.isIndependentDisksSkipped() ||
                vSphereRestoreWizardInfo.isRdmDisksSkipped() ||
                vSphereRestoreWizardInfo.isBootDisksSkipped() ||
                vSphereRestoreWizardInfo.isDataDisksSkipped())
        {
            // Holds the comma-separated list of type names to pass into the localized message
            // format.
            StringBuilder disktypeList = new StringBuilder();

            if (vSphereRestoreWizardInfo.isBootDisksSkipped())
            {
                disktypeList.append(Vsphere_BootDisk);
            }
            if (vSphereRestoreWizardInfo.isDataDisksSkipped())
            {
                // A comma is added only if something is already in the list, so the result has no
                // leading comma; for example, if only boot and RDM disks were skipped, the list
                // holds the boot-disk name, a comma, then the RDM-disk name, with no space.
                if(disktypeList.toString().length() > 0 ){
                    disktypeList.append(",");
                }
                disktypeList.append(Vsphere_DataDisk);
            }
            if (vSphereRestoreWizardInfo.isIndependentDisksSkipped())
            {
                if(disktypeList.toString().length() > 0 ){
                    disktypeList.append(",");
                }
                disktypeList.append(Vsphere_IndependentDisk);
            }
            if (vSphereRestoreWizardInfo.isRdmDisksSkipped())
            {
                if(disktypeList.toString().length() > 0 ){
                    disktypeList.append(",");
                }
                disktypeList.append(Vsphere_RDMDisk);
            }
            // The three parts are made visible together because they may have been hidden when the
            // panel was built or filled.
            lblNoteOnDisksExcluded.setVisible(true);
            lblDisksExcludedValue.setVisible(true);
            diskExcludeInfoIcon.setVisible(true);
            // Util.format merges the joined type names into the localized excluded-disks message.
            lblDisksExcludedValue.setText(Util.format(Vsphere_ExcludedDisksValue, disktypeList.toString()));
        }
        else
        {
            // With nothing skipped, all three parts are hidden, so the metadata panel shows no
            // empty warning row.
            lblDisksExcludedValue.setVisible(false);
            lblNoteOnDisksExcluded.setVisible(false);
            diskExcludeInfoIcon.setVisible(false);
        }
    }

    @Override
    public void handleHyperLabelClick()
    {
        // The dialog is created on the first click, titled with the vApp name, and given the
        // other-VM list from that moment; later clicks reuse it without reloading the list.
        if (vmListDlg == null)
        {
            vmListDlg = new VAppVMListDialog(Util.getFrame(this), vSphereRestoreWizardInfo.getVCloudVApp());
            //set the loaded list
            vmListDlg.setData(vSphereRestoreWizardInfo.getOthervAppVMs());
        }
        //show the dialog only when there are other VMs in the vApp
        if (vSphereRestoreWizardInfo.getOthervAppVMs()!= null && vSphereRestoreWizardInfo.getOthervAppVMs().size() > 0)
        {
           // Shown only when the info object's other-VM list is non-null and non-empty; otherwise
           // the click does nothing visible, though the dialog may already have been built.
           vmListDlg.show();
        }
    }
}
