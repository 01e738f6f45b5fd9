/*
 * Drives the virtual machine restore through the real client classes. Before each test,
 * StandInSession.start() yields the Subject from which a BARDelegate and a BpVMReqPortal for
 * MASTER are built, and StandInServer.stop() ends each test. Backup listings pass from
 * fetchRestoreListSRP through RFOFactory.processFileList into a Vector of RestoreInfoObject
 * selections. restore() turns those selections, via RestoreTreeNode, into the file list and date
 * range of a BprestoreVMCommandParams for the original-configuration or different-configuration
 * restore. Other tests query hierarchies, datastores, networks, search filters and pre-restore
 * checks, and the Swing tests build wizard pages inside invokeAndWait and read back the argument
 * each page would pass on.
 */
package vrts.nbu.client.JBP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIContext;
import vrts.common.utilities.framework.UIParentNode;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.StandInSession;
import vrts.nbu.admin.icache.bar.adapter.BARDelegate;
import vrts.nbu.admin.icache.bar.dto.BplistCommandParams;
import vrts.nbu.admin.icache.bar.dto.BprestoreVMCommandParams;
import vrts.nbu.admin.icache.bar.dto.VMServerData;
import vrts.nbu.admin.icache.bar.exception.BARPortalException;
import vrts.nbu.admin.icache.bpVMReq.BpVMReqPortal;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqDelegate;
import vrts.nbu.admin.icache.bpVMReq.adapter.BpVMReqEvent;
import vrts.nbu.admin.icache.bpVMReq.adapter.IBpVMReqAdapter;
import vrts.nbu.admin.icache.bpVMReq.dto.DataStore;
import vrts.nbu.admin.icache.bpVMReq.dto.RestoreValidationParams;
import vrts.nbu.admin.icache.bpVMReq.dto.Validation;
import vrts.nbu.admin.icache.bpVMReq.dto.ESXServerInfo.ChildNode;
import vrts.nbu.admin.icache.bpVMReq.dto.VMSearchResultInfo;
import vrts.nbu.admin.icache.bpVMReq.parser.BpVMReqCommandParser;
import vrts.nbu.client.JBP.vmMachinesWizard.VMSearchTableModel;
import vrts.nbu.common.vsphereRestoreWizard.SelectedBMRConfigurations;
import vrts.nbu.common.vsphereRestoreWizard.VCloudRestorevAppOptionPanel;
import vrts.nbu.common.vsphereRestoreWizard.VsphereRestoreFullVMDifferentPanel;
import vrts.nbu.common.vsphereRestoreWizard.VsphereRestoreWizard;
import vrts.nbu.common.vsphereRestoreWizard.VsphereRestoreWizardInfo;

/**
 * The virtual machine restore against the in-process stand-in server and its seeded backup of
 * the machine "vm1": the backup's facts the restore wizard starts from, and the restore to the
 * original place and to another host with the wizard's redirect options.
 */
class VirtualMachineRestoreTest {

    private static final String MASTER = "localhost";
    private static final String VM = "vm1";
    /**
     * Time of the seeded backup in seconds since the epoch, the unit fetchVMServerList takes for
     * its end time. The tests expect it as the start of the selections' date range, and use BACKUP
     * - 1 as an end time that falls before it.
     */
    private static final long BACKUP = 1710036000L;

    /**
     * All three are rebuilt by logIn before every test, from the Subject of a new session.
     */
    private javax.security.auth.Subject subject;
    private BARDelegate bar;
    private BpVMReqPortal vmreq;

    @BeforeEach
    void logIn() throws Exception {
        // Both BARDelegate and BpVMReqPortal are built with the Subject returned here, and the
        // validation test's delegate and the wizard's argument supplier reuse it.
        subject = StandInSession.start();
        bar = new BARDelegate(subject, MASTER);
        vmreq = new BpVMReqPortal(subject, MASTER);
    }

    /** The names down the first child of each level, from the node's children. */
    private static String firstPath(ChildNode node) {
        // Starts empty and gains "/" plus a name for each level, leaving out the given node's own
        // name. A root whose first child is dc1, then cluster1, then esx1 gives
        // "/dc1/cluster1/esx1", and a root without children gives "".
        String path = "";
        while (node.getChildren() != null && !node.getChildren().isEmpty()) {
            // Only the first child of each level is followed, so sibling hosts or datacenters
            // never appear in the path; the cast takes every child to be a ChildNode.
            node = (ChildNode) node.getChildren().get(0);
            path += "/" + node.getNodeName();
        }
        return path;
    }

    @AfterEach
    void stopServer() {
        StandInServer.stop();
    }

    /** The machine's backed-up files, listed as the restore tree lists virtual machine backups. */
    private Vector selections() throws Exception {
        // Asks for a RESTORE_VM_BACKUP listing of the tree below "/" for the client VM, with a
        // date range from the epoch to now so every backup of vm1 falls inside it.
        BplistCommandParams params = new BplistCommandParams("/", 1, new Date(0), new Date(), 0, false, false, "",
            ClientConstants.RESTORE_VM_BACKUP, true, VM, MASTER, 40, VM, true, true);
        ServerRequestPacket srp = bar.fetchRestoreListSRP(params);
        // A non-zero status fails here, with the server's error message as the assertion text,
        // before any data is parsed.
        assertEquals(0, srp.statusCode, srp.errorMessage);
        RestoreInfoObject[] entries = new RFOFactory().processFileList(srp.dataFromServer.clone(), "/", 40, 8, false,
            -1, false, false, true);
        Vector selections = new Vector();
        for (RestoreInfoObject rio : entries) {
            // Of all listed entries, only the machine's .vmx file is kept as the restore
            // selection; the check below requires exactly one.
            if (rio.getDisplayName().endsWith(".vmx")) {
                selections.add(rio);
            }
        }
        assertEquals(1, selections.size(), "the machine's configuration file");
        return selections;
    }

    /** The parameters the wizard's restore builds (all files, the machine's server, no resume). */
    private BprestoreVMCommandParams restore(Vector selections, String[] options, boolean replace) {
        // The first element is the start and the second the end of the selections' date range;
        // both go into the params after the constructor.
        Long[] range = RestoreTreeNode.getDateRange(selections);
        // The file list comes from the same selections. options is passed as given: null for the
        // original place, the redirect lines otherwise. "vc1" is one of the VM servers the
        // backup's facts list. replace decides whether an existing machine may be overwritten,
        // which the original-place test depends on.
        BprestoreVMCommandParams params = new BprestoreVMCommandParams(RestoreTreeNode.getFileList(selections, true),
            options, "vc1", MASTER, true, replace, "", 0, false, false, false, VM, MASTER, 40, "", false, false);
        // The same transfer type "6" that check() sets for the pre-restore validation.
        params.setTransferTypeValue("6");
        params.setStartDate(range[0]);
        params.setEndDate(range[1]);
        return params;
    }

    @Test
    void theBackupGivesTheFactsTheWizardStartsFrom() throws Exception {
        // The end time is now in seconds, so the seeded backup at BACKUP lies inside the range
        // from 0 to now and its facts are returned.
        VMServerData facts = bar.fetchVMServerList(MASTER, VM, 40, 0, System.currentTimeMillis() / 1000);

        assertEquals("VixAPI", facts.getVMSnapshotMethod());
        assertEquals(VM, facts.getVMDisplayName());
        assertEquals("esx1", facts.getEsxServer());
        assertEquals("datastore1", facts.getDatastore());
        assertEquals("/dc1", facts.getDatacenter());
        assertTrue(facts.getVmServers().contains("vc1"));
        assertEquals(1, facts.getBackedupNetworkList().size());
    }

    @Test
    void noBackupInTheRangeHasNoFacts() {
        // With BACKUP - 1 as the end time, the range holds no backup and the call throws instead
        // of returning empty facts; 227 is the status expected for that case.
        BARPortalException e = assertThrows(BARPortalException.class,
            () -> bar.fetchVMServerList(MASTER, VM, 40, 0, BACKUP - 1));
        assertEquals(227, e.getStatusCode());
    }

    @Test
    void aRestoreToTheOriginalPlaceReplacesTheMachineOnlyWhenAllowed() throws Exception {
        Vector selections = selections();
        // The listed selection's range starts at the seeded backup's time.
        assertEquals(BACKUP, RestoreTreeNode.getDateRange(selections)[0].longValue());

        // Order matters here. The restore with replace false runs first and must be refused; only
        // then does the one with replace true run, which the delegate reports as true.
        BARPortalException refused = assertThrows(BARPortalException.class,
            () -> bar.doVsphereRestoreToOriginalConfiguration(restore(selections, null, false)));
        assertEquals(2820, refused.getStatusCode(), "the machine exists and may not be replaced");

        assertTrue(bar.doVsphereRestoreToOriginalConfiguration(restore(selections, null, true)));
    }

    @Test
    void aRestoreToAnotherHostMakesANewMachineThere() throws Exception {
        // Redirect lines as the wizard sends them: a new machine name, vm1-copy, on host esx3 and
        // datastore3.
        String[] options = {"change vmname to vm1-copy", "change esxhost to esx3", "change datastore to datastore3"};

        // The first restore creates vm1-copy. The identical second one then fails with 2820, the
        // same status an existing machine gives without replace, so the test relies on the server
        // keeping the first restore's result.
        assertTrue(bar.doVsphereRestoreToDifferentConfiguration(restore(selections(), options, false)));

        BARPortalException again = assertThrows(BARPortalException.class,
            () -> bar.doVsphereRestoreToDifferentConfiguration(restore(selections(), options, false)));
        assertEquals(2820, again.getStatusCode(), "now vm1-copy exists");
    }

    @Test
    void aRestoreToAnotherHostOffersThatHostsDatastoresAndNetworks() throws Exception {
        List<String> datastores = new ArrayList<>();
        // Datastores of host esx3 in vc1, collected by name; assertEquals on the lists also checks
        // that datastore1 comes before datastore3.
        for (DataStore d : vmreq.getDataStoreList(MASTER, MASTER, "vc1", "esx3")) {
            datastores.add(d.getName());
        }
        assertEquals(List.of("datastore1", "datastore3"), datastores);
        assertEquals(List.of("VM Network"), vmreq.getNetworkOptions(MASTER, MASTER, "vc1", "esx3"));
    }

    /** The check of a restore of vm1 to the host named, as the summary pages ask for it. */
    private static RestoreValidationParams check(String host) {
        // Only the VM, the host and the transfer type carry values, while the UUID and the file
        // datastore list are empty. Both validation calls below take such params, differing only
        // in the host.
        RestoreValidationParams params = new RestoreValidationParams();
        params.setVirtualMachine(VM);
        params.setEsxServer(host);
        params.setUuid("");
        params.setTransferTypeValue("6");
        params.setFileDataStoreArray(new ArrayList<>());
        return params;
    }

    @Test
    void aCheckOfAnotherPlaceStartedDuringACheckOfTheOriginalPlaceGetsItsOwnAnswer() throws Exception {
        BpVMReqDelegate delegate = new BpVMReqDelegate(subject, MASTER);
        Map<String, Object> answers = new ConcurrentHashMap<>();
        CountDownLatch done = new CountDownLatch(2);
        // Both validations start in the same event-thread task, the second right after the first
        // call returns. The different-place check is therefore issued while the original-place one
        // may still be running, each with its own listener and key.
        SwingUtilities.invokeAndWait(() -> {
            delegate.doOriginalLocationPreRestoreValidation(MASTER, answer("original", answers, done), check("esx1"));
            delegate.doDifferentLocationPreRestoreValidation(MASTER, answer("other", answers, done), check("esx9"));
        });
        // Waits up to 30 seconds for two answers in total; a false result means the listeners were
        // not called twice in that time.
        assertTrue(done.await(30, TimeUnit.SECONDS));

        // The cast expects the "other" answer to be a list of Validation results. Had that check
        // ended in a portal exception, the stored value would be a PortalException and the cast
        // would throw.
        Validation host = (Validation) ((ArrayList<?>) answers.get("other")).get(0);
        // Validation 4 of the different-place check is the one expected to report esx9 as an
        // unknown host.
        assertEquals(4, host.getValidationId());
        assertEquals("error", host.getResult(), "esx9 is no known host");
    }

    /** A listener that keeps the first answer it hears under the name given. */
    private static IBpVMReqAdapter answer(String name, Map<String, Object> answers, CountDownLatch done) {
        return new IBpVMReqAdapter() {
            public void preRestoreValidationUpdated(BpVMReqEvent e) {
                // putIfAbsent keeps only the first answer under the name, so a later event cannot
                // replace it.
                answers.putIfAbsent(name, e.getReturnValue());
                // Every callback of either kind counts down once per call, so the latch of 2 opens
                // after any two answers.
                done.countDown();
            }

            public void portalException(PortalExceptionEvent e) {
                answers.putIfAbsent(name, e.getPortalException());
                done.countDown();
            }
        };
    }

    @Test
    void aDatastoreListTakesTheFreeSpaceOfEachEntry() throws Exception {
        // One XML line per array element, as the parser is given it; the single Datastore has
        // AvailableMbytes 500000.
        ArrayList<?> read = BpVMReqCommandParser.getDataStoreList(new String[] {
            "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>", "<DatastoreList>",
            "<Datastore Name=\"Datastore 1\" AvailableMbytes=\"500000\" />", "</DatastoreList>"});
        assertEquals(1, read.size());
        // The free space must equal what Util.convertSizeToBytes gives for 500000 with 2, so the
        // parser is expected to convert the figure rather than keep it as read.
        assertEquals(Util.convertSizeToBytes(500000, 2), ((DataStore) read.get(0)).getFreeSpace());
    }

    @Test
    void theRestoreWizardListsTheHostsOfTheVCenterItNames() throws Exception {
        // The first path through vc1's hierarchy runs from datacenter to cluster to host.
        assertEquals("/dc1/cluster1/esx1", firstPath(vmreq.fetchVCHierarchy(MASTER, MASTER, "vc1").getRootNode()));
    }

    @Test
    void theBackedUpMachinesAreBrowsedAndSearched() throws Exception {
        // The browse root's first child is vc1, and the datacenter node's own name "/dc1" begins
        // with a slash, so firstPath joins them as "/vc1//dc1".
        assertEquals("/vc1//dc1/cluster1/esx1", firstPath(vmreq.fetchVMBrowseHirarchy(MASTER, "vsphere").getRootNode()));
        // Search queries are clauses of the form field, operator and quoted value, joined by AND
        // and encoded with Util.encode before they are sent.
        List<VMSearchResultInfo> found = vmreq.fetchVirtualMachineList(MASTER, Util.encode(
            "ESXServer Equal 'esx1' AND Cluster Equal 'cluster1' AND DataCenter Equal '/dc1' AND vCenter Equal 'vc1'"));
        assertEquals(1, found.size());
        assertEquals(VM, found.get(0).getClientMachineName());
        assertEquals("vm1.example.test", found.get(0).getVmdnsname());
        // A query matching nothing gives an empty list, unlike the unknown field further down,
        // which throws.
        assertTrue(vmreq.fetchVirtualMachineList(MASTER, Util.encode("VMDisplayName Contains 'web'")).isEmpty());
    }

    @Test
    void theSearchResultsShowEachUUIDUnderItsOwnHeader() throws Exception {
        VMSearchResultInfo vm = vmreq.fetchVirtualMachineList(MASTER, Util.encode("VMDisplayName Contains 'vm'")).get(0);
        VMSearchTableModel table = new VMSearchTableModel();
        table.setData(List.of(vm));
        Map<String, Object> shown = new HashMap<>();
        // Maps each column header to row 0's cell, so the asserts find the UUID columns by header
        // text whatever their index.
        for (int c = 0; c < table.getColumnCount(); c++) {
            shown.put(table.getColumnName(c), table.getValueAt(0, c));
        }
        assertEquals(vm.getBiosUuid(), shown.get("BIOS UUID"));
        assertEquals(vm.getInstanceUuid(), shown.get("Instance UUID"));
    }

    @Test
    void theSearchOffersItsFieldsAndOperatorsAndRefusesAnUnknownField() throws Exception {
        Map<Integer, List<String>> fields = vmreq.fetchFilterList(MASTER);
        // fetchFilterList groups field descriptions under integer keys. VMDisplayName is expected
        // under key 2, and a ScheduleType line with its values in parentheses as the first entry
        // under key 0.
        assertTrue(fields.get(2).contains("VMDisplayName"));
        assertTrue(fields.get(0).get(0).startsWith("ScheduleType(0:Full,"), fields.get(0).get(0));
        // For BackupTime the only operators, under key 1, are Greater and Less.
        assertEquals(Map.of(1, List.of("Greater", "Less")), vmreq.fetchOperationList(MASTER, "BackupTime"));
        PortalException e = assertThrows(PortalException.class,
            () -> vmreq.fetchVirtualMachineList(MASTER, Util.encode("Colour Equal 'red'")));
        assertEquals("Unknown field Colour", e.getMessage());
    }

    /** The button of the page whose text is the label without its mnemonic. */
    private static AbstractButton button(Container c, String label) {
        // Searches depth-first in child order and returns the first button whose text matches, or
        // null when none does, in which case the caller's doClick throws NullPointerException.
        for (Component k : c.getComponents()) {
            // Only the text before the first "|" is compared, so a label "Text|x" matches a button
            // showing "Text".
            if (k instanceof AbstractButton && label.split("\\|")[0].equals(((AbstractButton) k).getText())) {
                return (AbstractButton) k;
            }
            // Every component that is a Container, including buttons that did not match, is
            // searched in turn.
            AbstractButton b = k instanceof Container ? button((Container) k, label) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    @Test
    void aRestoreIntoTheExistingVAppAfterChoosingANewOneDoesNotRemoveIt() throws Exception {
        // invokeAndWait runs the page on the event thread and rethrows any assertion failure
        // inside it as an InvocationTargetException, so the test still fails on it.
        SwingUtilities.invokeAndWait(() -> {
            FormattedWizard wizard = new FormattedWizard(null, false, null, 1, 400, 300, true, "Wizard") {
            };
            VsphereRestoreWizardInfo info = new VsphereRestoreWizardInfo();
            // The info must have the wizard as its argument supplier before the page is built from
            // it.
            info.setDefaultWizardArgSupplier(wizard);
            VCloudRestorevAppOptionPanel page = new VCloudRestorevAppOptionPanel(info);
            wizard.addWizardPanel(page);
            // Shows the page with info as its argument before any button is clicked, so the clicks
            // change the state that getNextArgument returns.
            wizard.showWizardPanel(9, info);

            // Order matters here. Choosing a new vApp first sets the overwrite flag, and the later
            // choice of the existing vApp must clear it again.
            button(page, LocalizedConstants.vCloud_removeandcreateNewvAppLabel).doClick();
            assertTrue(((VsphereRestoreWizardInfo) page.getNextArgument()).isVCloudOverWritevApp());

            button(page, LocalizedConstants.vCloud_restoreIntoExistingvAppLabel).doClick();
            VsphereRestoreWizardInfo next = (VsphereRestoreWizardInfo) page.getNextArgument();
            assertTrue(next.isRestoreIntoExistingvApp());
            assertFalse(next.isVCloudOverWritevApp(), "the existing vApp is kept");
        });
    }

    @Test
    void anOverwriteOfTheVMUncheckedOnTheWayBackIsNoLongerAsked() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            FormattedWizard wizard = new FormattedWizard(null, false, null, 1, 400, 300, true, "Wizard") {
            };
            VsphereRestoreWizardInfo info = new VsphereRestoreWizardInfo();
            info.setDefaultWizardArgSupplier(wizard);
            // vm1 is named and also listed in the vApp's VM list before the page is built from
            // info.
            info.setVCloudVMName(VM);
            info.setVAppVMList(new ArrayList<>(List.of(VM)));
            VCloudRestorevAppOptionPanel page = new VCloudRestorevAppOptionPanel(info);
            wizard.addWizardPanel(page);
            wizard.showWizardPanel(9, info);

            AbstractButton overwrite = button(page, LocalizedConstants.vCloud_overwriteVMLabel);
            // The first click checks the overwrite button and the second unchecks it; the argument
            // read after each click must follow the button.
            overwrite.doClick();
            assertTrue(((VsphereRestoreWizardInfo) page.getNextArgument()).isOverWriteVM());

            overwrite.doClick();
            assertFalse(((VsphereRestoreWizardInfo) page.getNextArgument()).isOverWriteVM());
        });
    }

    @Test
    void theConversionToAVirtualMachineOpensAtItsTargetPage() throws Exception {
        // Only getServerName and getSubject give real values; every other method returns null, "",
        // 0, true or nothing.
        UIArgumentSupplier args = new UIArgumentSupplier() {
            public String getServerName() { return MASTER; }
            public javax.security.auth.Subject getSubject() { return subject; }
            public vrts.common.server.ServerRequest getServerRequest() { return null; }
            public java.awt.Frame getFrame() { return null; }
            public UIContext getUIContext() { return null; }
            public void showStatus(String status) { }
            public String getClusterName() { return ""; }
            public int getServerType() { return 0; }
            public boolean isAppAuthorized(int appId) { return true; }
            public void addChildrenToTree(UIParentNode parent) { }
            public void propertyChange(java.beans.PropertyChangeEvent evt) { }
        };
        SwingUtilities.invokeAndWait(() -> {
            VsphereRestoreWizardInfo info = new VsphereRestoreWizardInfo(args);
            // bmrConfig is set before the wizard is built from info, and the wizard must then open
            // at VsphereRestoreFullVMDifferentPanel.
            info.bmrConfig = new SelectedBMRConfigurations();
            VsphereRestoreWizard wizard = new VsphereRestoreWizard(info);
            assertTrue(wizard.getCurrentPanel() instanceof VsphereRestoreFullVMDifferentPanel);
            // Disposed inside the same event-thread task, so the wizard's window does not remain
            // after the test.
            wizard.dispose();
        });
    }
}
