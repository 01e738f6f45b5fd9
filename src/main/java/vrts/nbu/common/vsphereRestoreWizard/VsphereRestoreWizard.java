/*
 * Runs a modal Swing wizard that gathers vSphere, vCloud or BMR-to-VM restore choices into one
 * shared VsphereRestoreWizardInfo and sends them to the server when Finish is pressed. The
 * constructor picks one of two panel sets by whether bmrConfig is present. It registers itself
 * with the info object and shows the first panel; every panel reads and writes that same info
 * object. finishButton_clicked chooses one of three request builders from bmrConfig and the
 * restore type, stores the boolean outcome on the info object, then hides the wizard. The builders
 * flatten the choices into option strings: key="value" pairs for conversion, "change X to Y" lines
 * for restores. They pass these to a portal or delegate that is created on first use, and show an
 * AttentionDialog when that call throws.
 */
package vrts.nbu.common.vsphereRestoreWizard;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRClientConfigurationPortalImpl;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BprestoreVMCommandParams;
import vrts.nbu.admin.icache.bar.exception.BARPortalException;
import vrts.nbu.client.JBP.DirectoryDateObject;
import vrts.nbu.client.JBP.RestoreDirectoryObject;
import vrts.nbu.client.JBP.RestoreInfoObject;

/**
 * Wizard dialog whose panels all share one VsphereRestoreWizardInfo; it also acts as that info
 * object's default wizard-argument supplier.
 */
public class VsphereRestoreWizard extends FormattedWizard
        implements vrts.nbu.client.JBP.LocalizedConstants, VshpereWizardConstants {

    /**
     * Percent-escaped forms of a space and a percent sign; the disk rename lines in
     * restoreToDifferentConfiguration write the same escapes as string literals.
     */
    private final static String SPACE_CHAR = "%20";
    private final static String PERCENT_CHAR = "%25";

    /**
     * Passed to the FormattedWizard constructor together with the fixed width and height below.
     */
    private final static int NUM_PANELS = 15;

    private final static int WIZARD_HEIGHT = 300;
    private final static int WIZARD_WIDTH = 650;

    /**
     * Reset to false whenever the wizard is shown and reported by isBusy(); nothing else in this
     * class writes it.
     */
    private boolean isBusy = false;
    /**
     * The one state object handed to every panel and to the Finish handlers; set once in the
     * constructor.
     */
    private VsphereRestoreWizardInfo m_VsphereRestoreWizardInfo;
    /**
     * Fetched from the server portal on the first vSphere or vCloud restore and then reused by
     * both restore methods.
     */
    private BARDelegate barDelegate = null;
    /**
     * Created on the first BMR conversion from the UI subject and server name, then reused if
     * Finish runs again.
     */
    private BMRClientConfigurationPortal m_bmrClientConfigurationPortal = null;
    /**
     * Written as the value of the folder and datacenter options when no destination folder or
     * vCenter has been chosen.
     */
    private static final String noneString = "None";

    public VsphereRestoreWizard(VsphereRestoreWizardInfo vsphereRestoreWizardInfo) {
        // Builds a modal dialog owned by the caller's frame, using the wizard image and the panel
        // count and size constants above.
        super(vsphereRestoreWizardInfo.getUIargs().getFrame(),
                true,
                Util.getImage(Util.getURL(vrts.nbu.LocalizedConstants.GF_GSwizard)),
                NUM_PANELS,
                WIZARD_WIDTH,
                WIZARD_HEIGHT,
                true,
                null);

        m_VsphereRestoreWizardInfo = vsphereRestoreWizardInfo;
        // Registered before addPanels, so the info object each panel receives already carries this
        // wizard as its supplier.
        m_VsphereRestoreWizardInfo.setDefaultWizardArgSupplier(this);

        // Panels must exist before pack(), which sizes the dialog to fit them; the dialog is then
        // centred on its owner and fixed in size.
        addPanels();
        pack();
        setLocationRelativeTo(getParent());
        setResizable(false);

        // Gives the info object a reference back to this wizard before the first panel is shown.
        m_VsphereRestoreWizardInfo.setWizard(this);
        // The panel numbers passed here and in startChildOperation are the ids the panels give
        // their constructors, not positions. In the vSphere branch, 0 is VsphereRestoreFullVMPanel
        // and 8 is VCloudRestoreVMPanel; in the BMR branch, 3 is VsphereRestoreFullVMDifferentPanel.
        // A non-empty vCloud server starts the wizard in the vCloud flow.
        if (m_VsphereRestoreWizardInfo.bmrConfig != null) {
            // A BMR configuration means a physical client is being converted to a VM, so that
            // title and flow are used.
            super.setTitle(Vsphere_Convert2VMWizardTitle);
            showWizardPanel(3, m_VsphereRestoreWizardInfo);
        } else {
            super.setTitle(Vsphere_wizardTitle);
            // Both a null and an empty vCloud server name fall through to the plain vSphere start
            // panel.
            if (m_VsphereRestoreWizardInfo.getVCloudServer() != null &&
                    m_VsphereRestoreWizardInfo.getVCloudServer().length() > 0) {
                showWizardPanel(8, m_VsphereRestoreWizardInfo);
            } else {
                showWizardPanel(0, m_VsphereRestoreWizardInfo);
            }
        }
    }

    @Override
    public void backButton_clicked() {
        super.backButton_clicked();
    }

    @Override
    public void cancelButton_clicked() {
        // The superclass cancel is reached only if the confirmation dialog returns true; otherwise
        // the wizard stays open on its current panel.
        if (!AttentionDialog.showYesNoDialog(this,
                LB_Wizard_ConfirmCancelMsg,
                vrts.nbu.client.JBP.LocalizedConstants.Vsphere_popupDialogTitle,
                JOptionPane.ERROR_MESSAGE, JOptionPane.NO_OPTION)) {
            return;
        }

        super.cancelButton_clicked();
    }

    @Override
    public void finishButton_clicked() {

        // Only one branch runs. BMR takes priority over the restore type, and a restore type
        // matching none of the four constants submits nothing and leaves the success flag
        // untouched, yet the wizard still closes.
        if (m_VsphereRestoreWizardInfo.bmrConfig != null) { // BMR convert to vm
            final boolean result = convertToVirtualMachine(m_VsphereRestoreWizardInfo);
            m_VsphereRestoreWizardInfo.setRestoreFiredSuccessfully(result);
        } else if ((m_VsphereRestoreWizardInfo.getRestoreFullVMType() == restoreFullVMToOriginalVM)
                || (m_VsphereRestoreWizardInfo.getRestoreFullVMType() == restoreInvCloudToOriginalLocation)) {
            final boolean result = restoreToOriginalConfiguration(m_VsphereRestoreWizardInfo);
            m_VsphereRestoreWizardInfo.setRestoreFiredSuccessfully(result);
        } else if ((m_VsphereRestoreWizardInfo.getRestoreFullVMType() == restoreFullVMToDifferentVM)
                || (m_VsphereRestoreWizardInfo.getRestoreFullVMType() == restoreInvCloudToAlternateLocation)) {
            final boolean result = restoreToDifferentConfiguration(m_VsphereRestoreWizardInfo);
            m_VsphereRestoreWizardInfo.setRestoreFiredSuccessfully(result);
        }

        // Hiding goes through the overridden setVisible below, which also calls cleanup.
        setVisible(false);
        cleanup();

    }

    /**
     * Builds a list of key="value" options and asks the BMR portal to convert the selected client
     * configuration into a VM. The order is datastore, folder, resourcepool, datacenter, esxhost,
     * name, an optional network, diskformat, toolsIsoPath, then one harddisk entry per VMDK row.
     * It returns the portal's answer, or true after a PortalException with a non-zero status code.
     */
    private boolean convertToVirtualMachine(VsphereRestoreWizardInfo vsphereRestoreWizardInfo) {
        boolean result = false;

        final List networkList = vsphereRestoreWizardInfo.getSelectedNetworkNamesList();
        // Each element is cast to VmdkTableRowData in the disk loop below, so the list must hold
        // only that type.
        final List VmdkTableRowData_arrayList = vsphereRestoreWizardInfo.getFileDataStoreArray();
        final String proxyServer = vsphereRestoreWizardInfo.getDestinationProxyServer();

        final String vmname = vsphereRestoreWizardInfo.getDestinationVirtualMachineName();
        final String vmfolder = vsphereRestoreWizardInfo.getDestinationFolder();

        final String datastore = vsphereRestoreWizardInfo.getDestinationDataStore().getNodeName();
        // A null or empty resource pool path falls back to the vApp, so the resourcepool option
        // always names one of the two.
        String resourcepool = vsphereRestoreWizardInfo.getDestinationResourcePoolPath();
        if (resourcepool == null || resourcepool.equals("")) {
            resourcepool = vsphereRestoreWizardInfo.getVApp();
        }

        String server = "";
        // An empty vCenter name means the target is a standalone ESX host, which then acts as the
        // server; the esxhost option below always uses the ESX server either way.
        if (vsphereRestoreWizardInfo.getDestinationVC().equals("")) {
            server = vsphereRestoreWizardInfo.getDestinationEsxServer();
        } else {
            server = vsphereRestoreWizardInfo.getDestinationVC();
        }
        String host = vsphereRestoreWizardInfo.getDestinationEsxServer();

        final boolean overwrite = vsphereRestoreWizardInfo.isOverWriteVM();
        final boolean poweron = vsphereRestoreWizardInfo.isPowerOnVM();
        final boolean ignoreNIC = vsphereRestoreWizardInfo.isStripNetworkInfo();
        final boolean systemonly = vsphereRestoreWizardInfo.isSystemOnly();

        // Any value other than thin becomes thick; the info object's flat and thick flags are not
        // consulted in this flow.
        final String diskformat = vsphereRestoreWizardInfo.isCreateThinDisks() ?
                THIN_DISK : THICK_DISK;
        final String toolsIsoPath = vsphereRestoreWizardInfo.getIsoPath();
        final String profile = vsphereRestoreWizardInfo.getVeProfileName();

        List <String> disksUseOptionList = new ArrayList <String>(0);
        StringBuffer datastore_option_sb = new StringBuffer();
        datastore_option_sb.append("datastore=\"").append(datastore).append("\"");
        disksUseOptionList.add(datastore_option_sb.toString());

        // A null or empty destination folder is sent as folder="None" rather than being left out.
        if ((vsphereRestoreWizardInfo.getDestinationFolder() != null) &&
                (!vsphereRestoreWizardInfo.getDestinationFolder().equalsIgnoreCase(""))) {
            StringBuffer folder_option_sb = new StringBuffer();
            folder_option_sb.append("folder=\"").append(vmfolder).append("\"");
            disksUseOptionList.add(folder_option_sb.toString());
        } else {
            StringBuffer folder_option_sb = new StringBuffer();
            folder_option_sb.append("folder=\"").append(noneString).append("\"");
            disksUseOptionList.add(folder_option_sb.toString());
        }

        StringBuffer resourcepool_option_sb = new StringBuffer();
        resourcepool_option_sb.append("resourcepool=\"").append(resourcepool).append("\"");
        disksUseOptionList.add(resourcepool_option_sb.toString());

        // A datacenter is only meaningful under a vCenter; without one the option is sent as
        // datacenter="None".
        if ((vsphereRestoreWizardInfo.getDestinationVC() != null) &&
                (!vsphereRestoreWizardInfo.getDestinationVC().equals(""))) {
            StringBuffer datacenter_option_sb = new StringBuffer();
            datacenter_option_sb.append("datacenter=\"").
                    append(vsphereRestoreWizardInfo.getDestinationDataCentre()).append("\"");
            disksUseOptionList.add(datacenter_option_sb.toString());
        } else {
            StringBuffer datacenter_option_sb = new StringBuffer();
            datacenter_option_sb.append("datacenter=\"").append(noneString).append("\"");
            disksUseOptionList.add(datacenter_option_sb.toString());
        }

        StringBuffer esxhost_option_sb = new StringBuffer();
        esxhost_option_sb.append("esxhost=\"").append(host).append("\"");
        disksUseOptionList.add(esxhost_option_sb.toString());

        StringBuffer name_option_sb = new StringBuffer();
        name_option_sb.append("name=\"").append(vmname).append("\"");
        disksUseOptionList.add(name_option_sb.toString());

        // Only the first selected network is passed in this flow; any further selections are
        // ignored, and an empty or null list sends no network option.
        if ((networkList != null) && (networkList.size() > 0)) {
            StringBuffer network_option_sb = new StringBuffer();
            network_option_sb.append("network=\"").append(networkList.get(0)).append("\"");
            disksUseOptionList.add(network_option_sb.toString());
        }

        StringBuffer diskformat_option_sb = new StringBuffer();
        diskformat_option_sb.append("diskformat=\"").append(diskformat).append("\"");
        disksUseOptionList.add(diskformat_option_sb.toString());

        StringBuffer toolsIsoPath_option_sb = new StringBuffer();
        toolsIsoPath_option_sb.append("toolsIsoPath=\"").append(toolsIsoPath)
                .append("\"");
        disksUseOptionList.add(toolsIsoPath_option_sb.toString());

        // Adds one harddisk option per VMDK row, mapping the disk number taken from the row's BMR
        // details to the datastore chosen for it.
        for (int ii = 0; ii < VmdkTableRowData_arrayList.size(); ii++) {
            final VmdkTableRowData vmdkTableRowData =
                    (VmdkTableRowData)VmdkTableRowData_arrayList.get(ii);
            // The details are split on ':' and the second token is taken as the disk file path, so
            // a value with fewer than two tokens makes nextToken throw.
            final StringTokenizer st = new StringTokenizer(vmdkTableRowData.
                    getBmrConfigDetails(), ":");
            st.nextToken(); // ignore first token
            final String diskFilePath = st.nextToken().trim();

            StringBuffer disks_rename_datastore_option_sb = new StringBuffer();
            String diskNum = "";
            // Scans back from the last character while it is a digit, widening diskNum each step.
            // For "vol/disk12", index 9 gives "2" and index 8 gives "12", and 'k' stops the scan.
            // A path with no trailing digit leaves diskNum empty, and index 0 is never examined.
            int digitIndex = (diskFilePath.length() - 1);
            while (digitIndex > 0) {
                if (Character.isDigit(diskFilePath.charAt(digitIndex))) {
                    diskNum = diskFilePath.substring(digitIndex);
                    digitIndex--;
                } else {
                    break;
                }
            }
            // Create string of the format
            // harddisk=<disk number>:"<data store>"
            disks_rename_datastore_option_sb.append("harddisk=")
                    .append(diskNum)
                    .append(":").append("\"")
                    .append(vmdkTableRowData.getDataStore().getNodeName())
                    .append("\"");
            disksUseOptionList.add(disks_rename_datastore_option_sb.
                    toString());
        }

        // Built lazily so no portal connection is made until a conversion is actually submitted.
        if (m_bmrClientConfigurationPortal == null) {
            m_bmrClientConfigurationPortal = new BMRClientConfigurationPortalImpl(
                    vsphereRestoreWizardInfo.getUIargs().getSubject(),
                    vsphereRestoreWizardInfo.getUIargs().getServerName());
        }
        try {
            result = m_bmrClientConfigurationPortal.
                    convertToVirtualMachine(vsphereRestoreWizardInfo.bmrConfig.
                            getSelectedClient(),
                            vsphereRestoreWizardInfo.bmrConfig.
                                    getSelectedConfiguration(),
                            proxyServer, server, profile, disksUseOptionList, overwrite,
                            poweron, ignoreNIC, systemonly);

        } catch (final PortalException e) {
            // A non-zero status code on the exception counts as submitted, so result becomes true
            // even though the message dialog is still shown; a zero status leaves result false.
            if (e.getStatusCode() != 0) {
                result = true;
            }
            final String message = e.getLocalizedMessage();
            final AttentionDialog reportDialog = new AttentionDialog(vsphereRestoreWizardInfo
                    .getUIargs().getFrame(),
                    message, CONVERT_TO_VM_PROBLEM_TITLE);
            reportDialog.setVisible(true);
        }
        return result;
    }

    /**
     * Submits a restore to a new location, either vSphere or vCloud alternate. It turns the
     * selected backup objects into file specs plus a date range, builds "change X to Y" option
     * lines from the wizard choices, packs both into a BprestoreVMCommandParams and hands it to
     * the BAR delegate. It returns the delegate's result, or false when the delegate throws.
     */
    private boolean restoreToDifferentConfiguration(
            VsphereRestoreWizardInfo vsphereRestoreWizardInfo) {

        int numFiles = 0;
        final Vector rios = vsphereRestoreWizardInfo.getRios();
        final int numSelections = rios.size();
        int numSelectionsPerVM = 1;
        final String authString = "";
        // Start at the extremes so the first object's dates replace both; with no selections the
        // extremes themselves are sent as the range.
        long startDate = Long.MAX_VALUE;
        long endDate = Long.MIN_VALUE;
        final int index = 0;
        int priority = 0;
        priority = vsphereRestoreWizardInfo.getPriority();

        String restoreServer = "";
        // Same rule as the BMR flow: an empty vCenter name makes the ESX server the restore
        // server.
        if (vsphereRestoreWizardInfo.getDestinationVC().equals("")) {
            restoreServer = vsphereRestoreWizardInfo.getDestinationEsxServer();
        } else {
            restoreServer = vsphereRestoreWizardInfo.getDestinationVC();
        }
        String proxyServer = vsphereRestoreWizardInfo.getDestinationProxyServer();
        boolean performIdentityRestore = vsphereRestoreWizardInfo.isPerformIdentityRestore();
        boolean warnOnOverwrite = vsphereRestoreWizardInfo.isOverWriteVM();
        boolean removebackingInfo = vsphereRestoreWizardInfo.isremoveBackingInfo();
        boolean poweronVM = vsphereRestoreWizardInfo.isPowerOnVM();
        String destinationTransferTypeValue = vsphereRestoreWizardInfo.
                getDestinationTransferTypeValue();
        // One file spec per selected object, in the same order as the rios vector.
        String selectedFiles[] = new String[rios.size()];

        for (int i = 0; i < rios.size(); i++) {
            RestoreInfoObject ro = (RestoreInfoObject)rios.elementAt(i);
            String flatName = "";

            // Directory objects get a trailing slash added before their restore spec is built. The
            // second argument to getRestoreInfo is always the negation of the info object's PC
            // flag.
            if (ro instanceof RestoreDirectoryObject) {
                flatName = ro.getFullPath();
                if (!flatName.endsWith("/")) {
                    flatName += "/";
                }
                flatName = ro.getRestoreInfo((flatName),
                        !vsphereRestoreWizardInfo.getPC()
                );
            } else {
                // DirectoryDateObject entries use their m_path rather than the full path.
                if (ro instanceof DirectoryDateObject) {
                    // No need for this recursive data immediately, using this data base for the
                    // containers in the wizard.
                    flatName = ro.getRestoreInfo(ro.m_path, // no matter what, use the first of the ro.m_path
                            !vsphereRestoreWizardInfo.getPC());
                } else {
                    flatName = ro.getRestoreInfo((flatName + ro.getFullPath()),
                            !vsphereRestoreWizardInfo.getPC());
                }
            }
            selectedFiles[i] = flatName;

            // Keeps the earliest start and latest end across all selections, giving one date
            // window for the whole request.
            if (startDate > ro.m_startDate) {
                startDate = ro.m_startDate;
            }
            if (endDate < ro.m_endDate) {
                endDate = ro.m_endDate;
            }

        }
        String disks_rename_datastore_key = null;
        String disks_rename_datastore_value = null;
        ArrayList <String> disksUseOptionList = new ArrayList <String>(0);

        // Disk rename lines are built for every type except vCloud alternate location, which
        // places disks through its own options instead.
        if (vsphereRestoreWizardInfo.getRestoreFullVMType() != restoreInvCloudToAlternateLocation) {
            // Process for disks rename
            ArrayList dataStoreTableRowDataArrayList = vsphereRestoreWizardInfo.
                    getFileDataStoreArray();
            if (dataStoreTableRowDataArrayList != null) {
                int totalRecords = dataStoreTableRowDataArrayList.size();
                for (int ii = 0; ii < totalRecords; ii++) {
                    VmdkTableRowData vmdkTableRowData = (VmdkTableRowData)dataStoreTableRowDataArrayList.get(ii);
                    StringBuffer sb = new StringBuffer();
                    // Percent signs are escaped before spaces so the "%20" added for spaces is not
                    // escaped again into "%2520".
                    sb.append("change " +
                            vmdkTableRowData.getRestoreInfoObject().getFullPath().
                                    replace("%", "%25").replace(" ", "%20")).append(" to ");
                    // Uses the datastore object's string form here, whereas the BMR flow uses its
                    // node name.
                    String dataStore = "/" + vmdkTableRowData.getDataStore() + "/";
                    String fullDSPath = vmdkTableRowData.getRestoreInfoObject().getFullPath();
                    // Drops the leading slash and the first path segment, the original datastore,
                    // and puts the chosen datastore in its place. For "/ds1/vm a/x.vmdk" with
                    // datastore ds2 the line is "change /ds1/vm%20a/x.vmdk to /ds2/vm%20a/x.vmdk".
                    // With no further slash, indexOf gives -1 and the whole path is kept.
                    if (fullDSPath.startsWith("/")) {
                        fullDSPath = fullDSPath.substring(1);
                    }
                    int dspathIndex = fullDSPath.indexOf("/");
                    String extractedPath = fullDSPath.substring(dspathIndex + 1, fullDSPath.length());
                    sb.append(
                            (dataStore + extractedPath).replace("%", "%25").replace(" ", "%20")
                    );
                    disksUseOptionList.add(sb.toString());
                }
            }
        }

        // vCloud alternate restores name the VM through the vcdvmname option further down instead
        // of vmname.
        if (vsphereRestoreWizardInfo.getRestoreFullVMType() != restoreInvCloudToAlternateLocation) {
            StringBuffer vmname_option_sb = new StringBuffer();
            vmname_option_sb.append("change vmname to ");
            vmname_option_sb.append(vsphereRestoreWizardInfo.
                    getDestinationVirtualMachineName());
            disksUseOptionList.add(vmname_option_sb.toString());

        }
        // The ESX host line is sent for every restore type, even when it is empty.
        StringBuffer host_option_sb = new StringBuffer();
        host_option_sb.append("change esxhost to ");
        host_option_sb.append(vsphereRestoreWizardInfo.getDestinationEsxServer());
        disksUseOptionList.add(host_option_sb.toString());

        // Without a vCenter the datacenter is sent as "None", as in the BMR flow.
        if ((vsphereRestoreWizardInfo.getDestinationVC() != null) &&
                (!vsphereRestoreWizardInfo.getDestinationVC().equals(""))) {
            StringBuffer datacenter_option_sb = new StringBuffer();
            datacenter_option_sb.append("change datacenter to ");
            datacenter_option_sb.append(vsphereRestoreWizardInfo.
                    getDestinationDataCentre());
            disksUseOptionList.add(datacenter_option_sb.toString());
        } else {
            StringBuffer datacenter_option_sb = new StringBuffer();
            datacenter_option_sb.append("change datacenter to ");
            datacenter_option_sb.append(noneString);
            disksUseOptionList.add(datacenter_option_sb.toString());
        }

        // The folder line is skipped for vCloud alternate restores; otherwise a null or empty
        // folder is sent as "None".
        if (vsphereRestoreWizardInfo.getRestoreFullVMType() != restoreInvCloudToAlternateLocation) {
            if ((vsphereRestoreWizardInfo.getDestinationFolder() != null) &&
                    (!vsphereRestoreWizardInfo.getDestinationFolder().equalsIgnoreCase(""))) {
                StringBuffer folder_option_sb = new StringBuffer();
                folder_option_sb.append("change folder to ");
                folder_option_sb.append(vsphereRestoreWizardInfo.getDestinationFolder());
                disksUseOptionList.add(folder_option_sb.toString());
            } else {
                StringBuffer folder_option_sb = new StringBuffer();
                folder_option_sb.append("change folder to ");
                folder_option_sb.append(noneString);
                disksUseOptionList.add(folder_option_sb.toString());
            }
        }

        StringBuffer resourcepool_option_sb = new StringBuffer();
        resourcepool_option_sb.append("change resourcepool to ");
        // vCloud alternate restores send the plain resource pool, all others send the resource
        // pool path.
        if (vsphereRestoreWizardInfo.getRestoreFullVMType() == restoreInvCloudToAlternateLocation) {
            resourcepool_option_sb.append(vsphereRestoreWizardInfo.
                    getDestinationResourcePool());
        } else {
            resourcepool_option_sb.append(vsphereRestoreWizardInfo.
                    getDestinationResourcePoolPath());
        }
        disksUseOptionList.add(resourcepool_option_sb.toString());

        // When the largest-available-space option is on, no datastore line is sent and the server
        // picks one; for vCloud that choice is also passed as a flag further down.
        if (!vsphereRestoreWizardInfo.isLargestAvailableSpaceDataStore()) {
            StringBuffer datastore_option_sb = new StringBuffer();
            datastore_option_sb.append("change datastore to ");
            datastore_option_sb.append(vsphereRestoreWizardInfo.getDestinationDataStore());
            disksUseOptionList.add(datastore_option_sb.toString());
        }

        // Joins all selected networks with commas, so ["net1","net2"] gives "net1,net2". An empty
        // list leaves the value null and no network line is added.
        String networkSelectionVal = null;
        ArrayList selectedNetworkArray = vsphereRestoreWizardInfo.getSelectedNetworkNamesList();
        if (selectedNetworkArray != null) {
            int totalSelectionVal = selectedNetworkArray.size();
            for (int ii = 0; ii < totalSelectionVal; ii++) {
                if (networkSelectionVal == null) {
                    networkSelectionVal = selectedNetworkArray.get(ii) + "";
                } else {
                    networkSelectionVal = networkSelectionVal + "," + selectedNetworkArray.get(ii);
                }
            }

            if ((networkSelectionVal != null) && (!networkSelectionVal.
                    equals(""))) {
                StringBuffer network_option_sb = new StringBuffer();
                network_option_sb.append("change network to ");
                network_option_sb.append(networkSelectionVal);
                disksUseOptionList.add(network_option_sb.toString());
            }
        }

        // vCloud alternate restores add the vCloud server, organization, org VDC, vApp and VM name
        // lines.
        if (vsphereRestoreWizardInfo.getRestoreFullVMType() == restoreInvCloudToAlternateLocation) {
            StringBuffer vcdserver_option_sb = new StringBuffer();
            vcdserver_option_sb.append("change vcdserver to ");
            vcdserver_option_sb.append(vsphereRestoreWizardInfo.
                    getDestinationvCloudServer());
            disksUseOptionList.add(vcdserver_option_sb.toString());

            StringBuffer vcdorg_option_sb = new StringBuffer();
            vcdorg_option_sb.append("change organization to ");
            vcdorg_option_sb.append(vsphereRestoreWizardInfo.
                    getDestinationvCloudOrganization());
            disksUseOptionList.add(vcdorg_option_sb.toString());

            StringBuffer vcdorgvdc_option_sb = new StringBuffer();
            vcdorgvdc_option_sb.append("change orgvdc to ");
            vcdorgvdc_option_sb.append(vsphereRestoreWizardInfo.
                    getDestinationvCloudOrgVDC());
            disksUseOptionList.add(vcdorgvdc_option_sb.toString());

            StringBuffer vcdVAppName_option_sb = new StringBuffer();
            vcdVAppName_option_sb.append("change vcdvapp to ");
            vcdVAppName_option_sb.append(vsphereRestoreWizardInfo.
                    getDestinationvCloudVApp());
            disksUseOptionList.add(vcdVAppName_option_sb.toString());

            StringBuffer vcdvmname_option_sb = new StringBuffer();
            vcdvmname_option_sb.append("change vcdvmname to ");
            vcdvmname_option_sb.append(vsphereRestoreWizardInfo.
                    getDestinationVirtualMachineName());
            disksUseOptionList.add(vcdvmname_option_sb.toString());

            // The catalog line is added only when a catalog is set.
            if (vsphereRestoreWizardInfo.getDestinationvCloudCatalog() != null) {
                StringBuffer vcdCatalog_option_sb = new StringBuffer();
                vcdCatalog_option_sb.append("change vcdcatalog to ");
                vcdCatalog_option_sb.append(vsphereRestoreWizardInfo.
                        getDestinationvCloudCatalog());
                disksUseOptionList.add(vcdCatalog_option_sb.toString());
            }

            // The template line needs both the template option turned on and a template name set.
            if (vsphereRestoreWizardInfo.isCreatevAppAsTemplate() &&
                    vsphereRestoreWizardInfo.getDestinationvAppTemplate() != null) {
                StringBuffer vcdvapptemplate_option_sb = new StringBuffer();
                vcdvapptemplate_option_sb.append("change vcdvapptemplate to ");
                vcdvapptemplate_option_sb.append(vsphereRestoreWizardInfo.
                        getDestinationvAppTemplate());
                disksUseOptionList.add(vcdvapptemplate_option_sb.toString());
            }
        }

        // Copies the options into an array in the order they were added; that order is the order
        // the lines reach the command parameters.
        disksUseOptionList.trimToSize();
        String[] disksUseOptionStringArray = new String[disksUseOptionList.size()];
        for (int ii = 0; ii < disksUseOptionList.size(); ii++) {
            disksUseOptionStringArray[ii] = disksUseOptionList.get(ii);
        }

        // Arguments are positional. Network info is stripped when the user asked for it or when no
        // networks are available, and the authentication string is always empty.
        final BprestoreVMCommandParams bprestoreVMCommandParams =
                new BprestoreVMCommandParams(
                        selectedFiles,
                        disksUseOptionStringArray,
                        restoreServer,
                        proxyServer,
                        true,
                        warnOnOverwrite,
                        authString,
                        priority,
                        performIdentityRestore,
                        vsphereRestoreWizardInfo.isStripNetworkInfo() ||
                                vsphereRestoreWizardInfo.hasNoNetworks(),
                        false, //isresume
                        vsphereRestoreWizardInfo.getClient(),
                        vsphereRestoreWizardInfo.getServerName(),
                        vsphereRestoreWizardInfo.getTypeOfClient(),
                        "",
                        vsphereRestoreWizardInfo.isUseDataStoreForAllVMDK(),
                        vsphereRestoreWizardInfo.isRetainOrigHWVersion()
                );
        // Disk format, power-on, transfer type, date range and media server are applied after
        // construction and are the same for vSphere and vCloud.
        bprestoreVMCommandParams.setPowerOnVM(poweronVM);
        bprestoreVMCommandParams.setRemoveBackingInfo(removebackingInfo);
        bprestoreVMCommandParams.setTransferTypeValue(destinationTransferTypeValue);
        bprestoreVMCommandParams.setCreateThinDisks(vsphereRestoreWizardInfo.isCreateThinDisks());
        bprestoreVMCommandParams.setCreateFlatDisks(vsphereRestoreWizardInfo.isCreateFlatDisks());
        bprestoreVMCommandParams.setCreateThickDisks(vsphereRestoreWizardInfo.isCreateThickDisks());
        bprestoreVMCommandParams.setStartDate(Long.valueOf(startDate));
        bprestoreVMCommandParams.setEndDate(Long.valueOf(endDate));
        bprestoreVMCommandParams.setMediaServer(vsphereRestoreWizardInfo.getSelectedMediaServer());

        // These vCloud flags are set only for the vCloud alternate type; for other types the
        // setters are not called at all.
        if (vsphereRestoreWizardInfo.getRestoreFullVMType() == restoreInvCloudToAlternateLocation) {
            bprestoreVMCommandParams.setVCloudRestore(true);
            bprestoreVMCommandParams.setRestoreIntoExistingvApp(vsphereRestoreWizardInfo.
                    isRestoreIntoExistingvApp());
            bprestoreVMCommandParams.setUseMaxSpaceAvailableDataStore(vsphereRestoreWizardInfo.
                    isLargestAvailableSpaceDataStore());
            bprestoreVMCommandParams.setCreatevAppAsTemplate(vsphereRestoreWizardInfo.
                    isCreatevAppAsTemplate());
            bprestoreVMCommandParams.setRemovevAppAfterCapture(vsphereRestoreWizardInfo.
                    isRemoveOriginalvAppAfterCapture());
        }

        boolean theReturnValue = false;

        // Shared with restoreToOriginalConfiguration, so whichever method runs first fetches the
        // delegate.
        if (barDelegate == null) {
            barDelegate = PortalControl.getServerPortal(vsphereRestoreWizardInfo.getUIargs()).getBARDelegate();
        }
        // Either failure shows the localized message in a dialog and leaves the return value
        // false; a PortalException also prints its stack trace.
        try {
            theReturnValue = barDelegate.doVsphereRestoreToDifferentConfiguration(
                    bprestoreVMCommandParams
            );
        } catch (BARPortalException barPortalException) {
            final String message = barPortalException.getLocalizedMessage();
            final AttentionDialog reportDialog = new AttentionDialog(
                    vsphereRestoreWizardInfo.getUIargs().getFrame(),
                    message,
                    RESTORE_PROBLEM_TITLE);
            reportDialog.setVisible(true);
            theReturnValue = false;
        } catch (PortalException portalException) {
            portalException.printStackTrace();
            final AttentionDialog reportDialog = new AttentionDialog(
                    vsphereRestoreWizardInfo.getUIargs().getFrame(),
                    portalException.getLocalizedMessage(),
                    RESTORE_PROBLEM_TITLE);
            reportDialog.setVisible(true);
        }

        return theReturnValue;
    }

    /**
     * Submits a restore back to the VM's original location. It builds the same file specs and date
     * range as restoreToDifferentConfiguration but sends no option lines, and the restore server
     * comes from getVmServer rather than the destination fields.
     */
    public boolean restoreToOriginalConfiguration(
            VsphereRestoreWizardInfo vsphereRestoreWizardInfo) {
        int numFiles = 0;
        final Vector rios = vsphereRestoreWizardInfo.getRios();
        final int numSelections = rios.size();
        int numSelectionsPerVM = 1;
        final String authString = "";
        long startDate = Long.MAX_VALUE;
        long endDate = Long.MIN_VALUE;
        final int index = 0;
        int priority = 0;
        priority = vsphereRestoreWizardInfo.getPriority();

        String restoreServer = vsphereRestoreWizardInfo.getVmServer();
        String proxyServer = vsphereRestoreWizardInfo.getDestinationProxyServer();
        boolean performIdentityRestore = vsphereRestoreWizardInfo.isPerformIdentityRestore();
        boolean warnOnOverwrite = vsphereRestoreWizardInfo.isOverWriteVM();
        boolean removebackingInfo = vsphereRestoreWizardInfo.isremoveBackingInfo();

        boolean poweronVM = vsphereRestoreWizardInfo.isPowerOnVM();
        // Network info is stripped either when the user asked for it or when the VM has no
        // networks.
        boolean stripNic = vsphereRestoreWizardInfo.isStripNetworkInfo() ||
                vsphereRestoreWizardInfo.hasNoNetworks();
        String destinationTransferTypeValue = vsphereRestoreWizardInfo.
                getDestinationTransferTypeValue();

        // Identical to the file-spec loop in restoreToDifferentConfiguration; a change to how
        // specs or dates are built there probably belongs here as well.
        String selectedFiles[] = new String[rios.size()];
        for (int i = 0; i < rios.size(); i++) {
            RestoreInfoObject ro = (RestoreInfoObject)rios.elementAt(i);
            String flatName = "";

            if (ro instanceof RestoreDirectoryObject) {
                flatName = ro.getFullPath();
                if (!flatName.endsWith("/")) {
                    flatName += "/";
                }
                flatName = ro.getRestoreInfo((flatName),
                        !vsphereRestoreWizardInfo.getPC()
                );
            } else {
                if (ro instanceof DirectoryDateObject) {
                    // No need for this recursive data immediately, using this data base for the
                    // containers in the wizard.
                    flatName = ro.getRestoreInfo(ro.m_path, // no matter what, use the first of the ro.m_path
                            !vsphereRestoreWizardInfo.getPC());
                } else {
                    flatName = ro.getRestoreInfo((flatName + ro.getFullPath()),
                            !vsphereRestoreWizardInfo.getPC());
                }
            }
            selectedFiles[i] = flatName;

            if (startDate > ro.m_startDate) {
                startDate = ro.m_startDate;
            }
            if (endDate < ro.m_endDate) {
                endDate = ro.m_endDate;
            }

        }

        final BprestoreVMCommandParams bprestoreVMCommandParams =
                new BprestoreVMCommandParams(
                        selectedFiles,
                        null,
                        restoreServer,
                        proxyServer,
                        true,
                        warnOnOverwrite,
                        authString,
                        priority,
                        performIdentityRestore,
                        stripNic,
                        false, //isresume
                        vsphereRestoreWizardInfo.getClient(),
                        vsphereRestoreWizardInfo.getServerName(),
                        vsphereRestoreWizardInfo.getTypeOfClient(),
                        "",
                        vsphereRestoreWizardInfo.isUseDataStoreForAllVMDK(),
                        vsphereRestoreWizardInfo.isRetainOrigHWVersion()
                );
        bprestoreVMCommandParams.setPowerOnVM(poweronVM);
        bprestoreVMCommandParams.setRemoveBackingInfo(removebackingInfo);
        bprestoreVMCommandParams.setTransferTypeValue(destinationTransferTypeValue);
        bprestoreVMCommandParams.setStartDate(Long.valueOf(startDate));
        bprestoreVMCommandParams.setEndDate(Long.valueOf(endDate));
        bprestoreVMCommandParams.setMediaServer(vsphereRestoreWizardInfo.getSelectedMediaServer());
        bprestoreVMCommandParams.setCreateFlatDisks(vsphereRestoreWizardInfo.isCreateFlatDisks());
        bprestoreVMCommandParams.setCreateThinDisks(vsphereRestoreWizardInfo.isCreateThinDisks());
        bprestoreVMCommandParams.setCreateThickDisks(vsphereRestoreWizardInfo.isCreateThickDisks());

        // Original-location vCloud restores set only the vCloud flag and the existing-vApp choice.
        if (vsphereRestoreWizardInfo.getRestoreFullVMType() == restoreInvCloudToOriginalLocation) {
            bprestoreVMCommandParams.setVCloudRestore(true);
            bprestoreVMCommandParams.setRestoreIntoExistingvApp(vsphereRestoreWizardInfo.
                    isRestoreIntoExistingvApp());
        }

        boolean theReturnValue = false;

        // Same lazy fetch and cache as in restoreToDifferentConfiguration.
        if (barDelegate == null) {
            barDelegate = PortalControl.getServerPortal(vsphereRestoreWizardInfo.getUIargs()).getBARDelegate();
        }
        // Failures are handled as in restoreToDifferentConfiguration: a dialog is shown and false
        // is returned.
        try {
            theReturnValue = barDelegate.doVsphereRestoreToOriginalConfiguration(
                    bprestoreVMCommandParams
            );
        } catch (BARPortalException barPortalException) {
            final String message = barPortalException.getLocalizedMessage();
            final AttentionDialog reportDialog = new AttentionDialog(vsphereRestoreWizardInfo
                    .getUIargs().getFrame(),
                    message, RESTORE_PROBLEM_TITLE);
            reportDialog.setVisible(true);
            theReturnValue = false;
        } catch (PortalException portalException) {
            portalException.printStackTrace();
            final AttentionDialog reportDialog = new AttentionDialog(vsphereRestoreWizardInfo
                    .getUIargs().getFrame(),
                    portalException.getLocalizedMessage(), RESTORE_PROBLEM_TITLE);
            reportDialog.setVisible(true);
        }
        return theReturnValue;
    }

    public boolean isBusy() {
        return isBusy;
    }

    @Override
    public void nextButton_clicked() {
        // The current panel is cast to VsphereWizardPanel, so every panel added here must be one.
        // A page that fails validation keeps the wizard where it is.
        if (!((VsphereWizardPanel)getCurrentPanel()).validatePage()) {
            return;
        }

        super.nextButton_clicked();
    }

    @Override
    public void setVisible(boolean state) {
        // Showing clears the busy flag, and hiding runs cleanup before the superclass hides the
        // dialog.
        if (state) {
            isBusy = false;
        } else {
            cleanup();
        }

        super.setVisible(state);
    }

    /**
     * Re-opens the wizard with the same vCloud-or-vSphere choice of start panel that the
     * constructor makes. It does not look at bmrConfig, so it always lands on a panel from the
     * non-BMR set.
     */
    public void startChildOperation() {
        if (m_VsphereRestoreWizardInfo.getVCloudServer() != null &&
                m_VsphereRestoreWizardInfo.getVCloudServer().length() > 0) {
            setVisible(8, m_VsphereRestoreWizardInfo);
        } else {
            setVisible(0, m_VsphereRestoreWizardInfo);
        }
    }

    /**
     * Both arguments are ignored; the start panel depends only on the vCloud server.
     */
    @Override
    public void startChildOperation(Object panelInfo, int panelIndex) {
        startChildOperation();
    }

    @Override
    public void showWizardPanel(int panelID, Object panelInfo) {
        // After the superclass shows the panel, pageShown lets it refresh from the shared info
        // object; getPanel may return null, in which case the call is skipped.
        super.showWizardPanel(panelID, panelInfo);
        VsphereWizardPanel panel = (VsphereWizardPanel)getPanel(panelID);
        if (panel != null) {
            panel.pageShown();
        }
    }

    @Override
    protected void cleanup() {
        super.cleanup();
    }

    /**
     * Every panel is built with the same info object, which is how choices made on one page reach
     * later pages and the Finish handlers.
     */
    private void addPanels() {

        // showWizardPanel and setVisible take the ids the panels pass their constructors, not the order here.
        if (m_VsphereRestoreWizardInfo.bmrConfig != null) {
            // The BMR set has five panels: target, options, VMDK-to-datastore mapping, networks
            // and summary.
            addWizardPanel(new VsphereRestoreFullVMDifferentPanel(m_VsphereRestoreWizardInfo));
            addWizardPanel(new VsphereRestoreOptionsPanel(m_VsphereRestoreWizardInfo));
            addWizardPanel(new VmdkDataStoreMappingPanel(m_VsphereRestoreWizardInfo));
            addWizardPanel(new VsphereNetworkSelectionPanel(m_VsphereRestoreWizardInfo));
            addWizardPanel(new VsphereRestoreDifferentSummaryPanel(m_VsphereRestoreWizardInfo));
        } else { //vSphere Restore

            // The vSphere set holds the panels for original and alternate vSphere restores and for
            // both vCloud flows, so one wizard instance can switch between them.
            addWizardPanel(new VsphereRestoreFullVMPanel(m_VsphereRestoreWizardInfo));

            // VMWare Restore
            addWizardPanel(new VsphereRestoreFullVMOriginalPanel(m_VsphereRestoreWizardInfo));
            addWizardPanel(new VsphereRestoreOptionsPanel(m_VsphereRestoreWizardInfo));

            // VMWare Alternative Location Restore
            addWizardPanel(new VsphereRestoreFullVMDifferentPanel(m_VsphereRestoreWizardInfo));
            addWizardPanel(new VmdkDataStoreMappingPanel(m_VsphereRestoreWizardInfo));
            addWizardPanel(new VsphereRestoreSummaryPanel(m_VsphereRestoreWizardInfo));
            addWizardPanel(new VsphereRestoreDifferentSummaryPanel(m_VsphereRestoreWizardInfo));
            addWizardPanel(new VsphereNetworkSelectionPanel(m_VsphereRestoreWizardInfo));

            // VCloud Restore Start
            addWizardPanel(new VCloudRestoreVMPanel(m_VsphereRestoreWizardInfo));
            addWizardPanel(new VCloudRestorevAppOptionPanel(m_VsphereRestoreWizardInfo));
            addWizardPanel(new VCloudRestoreSummaryPanel(m_VsphereRestoreWizardInfo));
            // VCloud Restore End

            // VCloud Restore to different location Start
            addWizardPanel(new VCloudAlternatevAppOptionsPanel(m_VsphereRestoreWizardInfo));
            addWizardPanel(new VCloudAlternateOptionsPanel(m_VsphereRestoreWizardInfo));
            addWizardPanel(new VCloudAlternateRestoreSummaryPanel(m_VsphereRestoreWizardInfo));
            // VCloud Restore to different location End
        }
    }

}
