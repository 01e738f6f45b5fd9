package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.EventQueue;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;

import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.HostGenderInfoProvider;
import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.StorageUnitDataProvider;
import vrts.nbu.admin.common.ClassAttributeRule;
import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.FrozenImageAgent;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.PolicyModelBkupSelEvent;
import vrts.nbu.admin.icache.PolicyModelClientEvent;
import vrts.nbu.admin.icache.PolicyModelEvent;
import vrts.nbu.admin.icache.PolicyModelInstanceEvent;
import vrts.nbu.admin.icache.PolicyModelInstanceGroupEvent;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.SnapshotInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.intf.IStorageUnitData;
import vrts.nbu.admin.icache.intf.IpolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyPortal;
import vrts.nbu.admin.icache.policy.delegate.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleObject;
import vrts.nbu.admin.icache.policy.dto.SecondarySnapshotMethod;
import vrts.nbu.admin.policymgmt.command.AddScheduleCommand;
import vrts.nbu.admin.policymgmt.command.ChangeClassAttributesCommand;
import vrts.nbu.admin.policymgmt.command.ChangeScheduleWindowCommand;
import vrts.nbu.admin.policymgmt.command.ListClassCommand;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.FileNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.common.node.model.FileNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceGroupNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.node.model.OracleInstanceNodeInfoModel;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.WizardCommandProxy;

/**
 * The <code> SnapshotWizardHelper </code> class implements the requests to the
 * policies backend from the Snapshot policy wizard
 * 
 */

public final class SnapshotWizardHelper {
    // Reference to the BackupPoliciesWizard. We use this to get the resources,
    // wiz settings and to make callbacks to process wizard results
    private BackupPoliciesWizard wizard_ = null;

    // the properties view
    private BackupPoliciesView view_ = null;

    // the policy resources
    private DefaultPolicyResources policyResources_ = null;

    // the command proxy
    private WizardCommandProxy commandProxy_ = null;

    // The attributes node which this wizard creates
    private AttributesNode attributesNode_ = null;

    // set to true if the master server is NBU 6.5.2 or higher
    private boolean isNBUVersion652OrHigher = false;

    private IpolicyDelegate policyDelegate;

    /**
     * Returned by getPolicyPortal when set. While null, each call there looks the portal up again.
     */
    private IPolicyPortal policyPortal;

    /**
     * Create an SnapshotWizardHelper
     * 
     * @param wizard
     *            the wizard
     * @param view
     *            the properties view
     * @param policyResources
     *            the policy resources
     * @param commandProxy
     *            the WizardCommandProxy
     * @param attributesNode
     *            the attributes node for the newly added policy
     */
    public SnapshotWizardHelper(BackupPoliciesWizard wizard, BackupPoliciesView view,
            DefaultPolicyResources policyResources, WizardCommandProxy commandProxy, AttributesNode attributesNode) {
        wizard_ = wizard;
        view_ = view;
        policyResources_ = policyResources;
        commandProxy_ = commandProxy;
        attributesNode_ = attributesNode;
        UIArgumentSupplier args = view.getUIArgumentSupplier();
        // Checked once per helper against the master server. The result only reaches the
        // ChangeClassAttributesCommand built in setPolicyAttributes.
        isNBUVersion652OrHigher = HostGenderInfoProvider.isHostVersionCompatible(args.getSubject(),
                args.getServerName(), "6.5.2");
    }

    /**
     * process the SnapshotWizard results in a background worker: create the
     * policy, validate it and select it in the view.
     */
    public void processSnapshotWizardResults() {
        ((new SwingWorker() {
            @Override
            public Object construct() {
                // check whether this mod wizard was canceled
                if (wizard_.getResult() == 0) {
                    // Reset to false before any backend call. If a step below fails, it stays
                    // false, and finish() then deletes whatever part of the policy was created.
                    wizard_.policyInfo.policyIsValid = false;
                    wizard_.showBusy(true);

                    if (createPolicy()) {
                        // now validate the policy so we know whether it
                        // can be backed up immediately

                        if (wizard_.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.NDMP) {
                            // NDMP policies are not validated
                            wizard_.policyInfo.policyIsValid = true;
                        } else {
                            // Only a valid policy is selected here and kept by finish(). NDMP
                            // policies count as valid without a check.
                            wizard_.policyInfo.policyIsValid = wizard_.validatePolicy();
                        }

                        if (wizard_.policyInfo.policyIsValid) {
                            // select and show the newly created policy

                            BackupPoliciesModel model = policyResources_.getPolicyModel();
                            // Selection is skipped when no policy model is showing.
                            if (model != null) {
                                ClassNode cn = model.getRootNode().findClass(wizard_.policyInfo.policyName);

                                wizard_.selectNode(cn);
                                wizard_.expandNode(cn);
                            }
                        }
                    }
                    // The busy state is cleared whether creation succeeded or not.
                    wizard_.showBusy(false);
                } else {
                    // the wizard must have been canceled so don't both
                    // processing results
                    dismissSnapshotWizard();
                }
                return null;
            }

            @Override
            public void finished() {
                // finish() posts its own work to the event queue, so it may be called from this
                // thread.
                SnapshotWizardHelper.this.finish();
            }
        })).start();
    }

    /**
     * Lazy instantiation of policy delegate
     * 
     */
    private IpolicyDelegate getPolicyDelegate() {
        if (policyDelegate == null) {
            // Built once and reused for every backend call of this helper, for the subject and
            // server of the wizard's policy resources.
            policyDelegate = new PolicyDelegate(wizard_.getPolicyResources().getSubject(), wizard_.getPolicyResources()
                    .getServerName());
        }
        return policyDelegate;
    }

    /**
     * Returns the policy portal of the master server
     * 
     */
    private IPolicyPortal getPolicyPortal() {
        if (policyPortal == null) {
            return PortalControl.getServerPortal(wizard_.getPolicyResources().getSubject(),
                    wizard_.getPolicyResources().getServerName()).getPolicyPortal();
        } else {
            return policyPortal;
        }
    }

    /**
     * Dismiss the snapshot wizard. Stop the wizard and set the wizard view to
     * null.
     */
    private void dismissSnapshotWizard() {
        wizard_.stop();
        wizard_.setView(null);
    }

    /**
     * 
     * @return true if policy successfully created
     */
    private boolean createPolicy() {
        if (wizard_.getSelectedOption() == BackupPoliciesWizard.POLICY_CONFIGURED.NDMP) {
            wizard_.setBusyText(LocalizedConstants.BUSY_TEXT_CREATE_NDMP_POLICY);

        } else {
            wizard_.setBusyText(LocalizedConstants.BUSY_TEXT_CREATE_POLICY);

        }

        String policyName = wizard_.policyInfo.policyName;
        String serverName = wizard_.getPolicyResources().getServerName();

        // Each step stops the chain on its first failure and does not undo earlier steps. The
        // false return leaves policyIsValid false, so finish() removes the policy.
        PolicyInfo polInfo = createNewPolicy(policyName, serverName);
        if (polInfo == null) {
            return false;
        }

        // Attributes must be stored before the client, selection and schedule steps, because those
        // read the policy back through wizard_.getPolInfo().
        if (!setPolicyAttributes(policyName, serverName, polInfo)) {
            return false;
        }

        // 0: clients, 1: oracle instances, 2: oracle instance groups
        switch (wizard_.getClientListType()) {
            case 0:
                if (!addClient(policyName, serverName)) {
                    return false;
                }
                break;
            case 1:
                if (!addInstances(policyName, serverName)) {
                    return false;
                }
                break;
            case 2:
                if (!addInstanceGroups(policyName, serverName)) {
                    return false;
                }
                break;
        }

        if (!addBackupSelections(policyName, serverName)) {
            return false;
        }

        if (!addSchedules(policyName, serverName)) {
            return false;
        }

        return true;
    }

    /**
     * create a new policy
     * 
     * @param policyName
     *            the name of the policy
     * @param serverName
     *            the master server name
     * 
     * @return the created policy, or null on failure
     */
    private PolicyInfo createNewPolicy(String policyName, String serverName) {
        PolicyInfo res = null;
        boolean bpux = false;
        try {
            // Create policy in the database
            getPolicyDelegate().createPolicy(policyName, bpux);
            // Get the newly created policy details.
            res = getPolicyDelegate().getPolicy(policyName, bpux)[0];
        } catch (PortalException e) {
            commandProxy_.showAddClassFailedMessage(view_, LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE, policyName, e
                    .getStatusCode(), e.getMessage());
        }
        return res;
    }// end of createNewPolicy

    /**
     * set up the basic policy attributes. The policy is deleted if this
     * fails.
     * 
     * @param policyName
     *            the name of the policy
     * @param serverName
     *            the master server name
     * 
     * @return true if successful
     */
    private boolean setPolicyAttributes(String policyName, String serverName, PolicyInfo polInfo) {
        boolean result = true;

        // use an intermediate command to change the class attributes
        ChangeClassAttributesCommand modifyAttribCommand = new ChangeClassAttributesCommand();
        modifyAttribCommand.setNBUVersion652OrHigher(isNBUVersion652OrHigher);

        PolicyInfo newPolInfo = setPolicyAttributes(modifyAttribCommand, serverName, policyName, polInfo);

        try {
            getPolicyDelegate().updatePolicyAttributes(newPolInfo, serverName, true);
            wizard_.setPolInfo(newPolInfo);

        } catch (PortalException pe) {
            result = false;
            String messageFormat = LocalizedString.ADD_CLASS_ATTRIBUTE_CHANGE_FAILED_MSG;
            String[] args = { policyName, String.valueOf(pe.getStatusCode()),
                    pe.getMessage() };
            String msg = Util.format(messageFormat, args);

            showError(view_, msg, LocalizedString.BPM_WIZARD_TITLE);
            // A failed attribute update removes the new policy at once, before createPolicy
            // returns false.
            deletePolicy(policyName);
        }

        // fire a policy added event so that the model updates the interface
        // if we are currently showing a model otherwise assume that another
        // part of the system will fire the event
        if (result && policyResources_.getPolicyModel() != null) {
            newPolInfo = wizard_.getPolInfo();
            PolicyPortal policyPortal = (PolicyPortal) getPolicyPortal();
            PolicyInfo[] addedPolicyInfo = policyPortal.addPolicy(newPolInfo, false);
            PolicyModelEvent model = new PolicyModelEvent(policyPortal, addedPolicyInfo, newPolInfo,
                    1, false);
            // send the event to all the view models
            policyPortal.firePolicyEvent(model);

        }

        return result;
    }// end of setPolicyAttributes

    /**
     * delete a partially created policy
     * 
     * @param policyName
     *            the name of the policy
     */
    private void deletePolicy(String policyName) {
        try {
            // first of all, check to see if the class exists
            ListClassCommand listClassCommand = new ListClassCommand();

            listClassCommand.setServerName(wizard_.getPolicyResources().getServerName());
            listClassCommand.policyInfo.setPolicyName(policyName);

            listClassCommand.execCommand(wizard_.getPolicyResources().getSubject(), false);

            // 0 indicates success
            if (listClassCommand.returnCode != 0) {
                return;
            }

        } catch (Exception e) {
            // Any failure while listing is treated as nothing to delete, without a message.
            return;
        }

        wizard_.setBusyText(LocalizedConstants.BUSY_TEXT_DELETE_POLICY);

        PolicyInfo polInfo = new PolicyInfo();
        polInfo.setPolicyName(policyName);
        polInfo.setAttributes(new PolicyAttrInfo());
        polInfo.getAttributes().setGeneration(0);

        try {
            getPolicyDelegate().deletePolicy(polInfo, false);
        } catch (PortalException pe) {
            String messageFormat = LocalizedString.DELETE_CLASS_FAILED_MSG;
            String[] args = { policyName, String.valueOf(pe.getStatusCode()), pe.getMessage() };
            String msg = Util.format(messageFormat, args);
            showError(view_, msg, LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE);
        }
    }

    /**
     * This method determines which of the policy attributes are appropriate for
     * the Snapshot backup methods.
     * 
     * @param command
     *            the helper command
     * 
     * @param serverName
     *            the master server name
     * 
     * @param policyName
     *            the name of the policy
     * 
     * @param polInfo
     *            the policy whose attributes are copied
     * 
     * @return the policy with the new attributes
     */
    public PolicyInfo setPolicyAttributes(ChangeClassAttributesCommand command, String serverName, String policyName,
            PolicyInfo polInfo) {

        PolicyInfo polDataObj = new PolicyInfo();
        // Works on a serialized copy, so changes here leave polInfo's attributes untouched.
        // makeCopy returns null if copying fails.
        PolicyAttrInfo policyAttributesInfoObject = makeCopy(polInfo.getAttributes());

        // used to determine which backup attributes to set
        ClassAttributeRule rule = wizard_.getClassAttributeRule();

        // used to determine which storage unit to set

        String[] storageUnits = { getSnapshotWizardStorageUnit(serverName) };

        // Initial policy config
        // Set policy name
        polDataObj.setPolicyName(policyName);

        // generation must be updated
        policyAttributesInfoObject.setGeneration(1);
        // keep the class id of the created policy
        if (polInfo.getAttributes() != null) {
            policyAttributesInfoObject.setClassId(polInfo.getAttributes().getClassId());
        }

        // policy type, selection list type and priority do not have
        // defaults or are not set through attribute rule
        policyAttributesInfoObject.setPolicyType(wizard_.policyInfo.policyType);
        policyAttributesInfoObject.setClientListType(wizard_.policyInfo.clientListType);
        policyAttributesInfoObject.setSelectionListType(wizard_.policyInfo.bkpSelectionListType);
        // specify the default volume pool since we set storage units
        String[] volumePools = { null };
        // A single null entry stands for the default volume pool. The VM branch below replaces it
        // with the wizard's pool.
        policyAttributesInfoObject.setVolumePools(volumePools);

        // Priority and maximum jobs both take index 0 of their default arrays.
        policyAttributesInfoObject.setPriority(rule.priorityDefaults[0]);

        policyAttributesInfoObject.setMaxPolicyJobs(rule.maxJobsPerClassDefaults[0]);

        // keyword, data classification set to default
        policyAttributesInfoObject.setKeywordPhrase(null);
        policyAttributesInfoObject.setDataClassification(null);

        // active
        policyAttributesInfoObject.setActive(true);

        // compression
        policyAttributesInfoObject.setCompressionEnabled(rule.compressionDefault);
        // follow nfs
        policyAttributesInfoObject.setFollowNFSEnabled(rule.followNFSDefault);

        // cross mount points
        policyAttributesInfoObject.setCrossMountPointsEnabled(rule.crossMountPtDefault);

        // TIR
        int trueImageRecovery = getTIROption(rule.tirDefault, rule.tirMoveDetectionDefault);
        // For example, TIR on without move detection gives 1; with move detection it gives 2.
        policyAttributesInfoObject.setTrueImageRecovery(trueImageRecovery);

        // IFR from raw
        policyAttributesInfoObject.setIndividualFileRestoreFromRawEnabled(rule.ifrfrDefault);

        // encryption
        policyAttributesInfoObject.setEncryption(rule.encryptionDefault);

        // unix multiple streams
        policyAttributesInfoObject.setMultipleDataStreamsEnabled(rule.concurrentDSDefault);

        // BMR
        policyAttributesInfoObject.setBareMetalRestoreEnabled(false);

        // effective date is now
        policyAttributesInfoObject.setEffectiveDate(Calendar.getInstance().getTime().getTime());

        // Set again with the same value inside the VM branch.
        policyAttributesInfoObject.setResidenceIsSS(wizard_.policyInfo.isResidenceSS);

        String[] sharesGroup = { "*ANY*" };
        policyAttributesInfoObject.setShareGroups(sharesGroup);

        // Block-level incrementals without a virtual machine turn every snapshot option off,
        // including the method and its arguments, so the method settings in the other branch are
        // never applied.
        if (wizard_.policyInfo.useBLIB && !wizard_.policyInfo.useVirtualMachine) {
            // Set configure BLIB
            policyAttributesInfoObject.setBlockLevelIncrementalsEnabled(true);
            policyAttributesInfoObject.setSnapshotBackupEnabled(false);
            policyAttributesInfoObject.setOffhostBackupEnabled(false);
            policyAttributesInfoObject.setRetainSnapshotsEnabled(false);
            policyAttributesInfoObject.setUseAlternateClientEnabled(false);
            policyAttributesInfoObject.setAlternateClientName(null);
            policyAttributesInfoObject.setUseDataMoverEnabled(false);
            policyAttributesInfoObject.setDataMoverType(-1);
            policyAttributesInfoObject.setSnapshotMethod(null);
            policyAttributesInfoObject.setSnapshotMethodArgs(null);
        } else {
            policyAttributesInfoObject.setBlockLevelIncrementalsEnabled(rule.bliDefault);
            // Every other case is a snapshot backup, and instant recovery maps to retaining
            // snapshots.
            policyAttributesInfoObject.setSnapshotBackupEnabled(true);
            policyAttributesInfoObject.setRetainSnapshotsEnabled(wizard_.policyInfo.useInstantRecovery);

            // Off-host choices are checked in a fixed order: alternate client wins over data
            // mover, and data mover wins over virtual machine. Hyper-V is only looked at when
            // off-host backup is off.
            if (wizard_.policyInfo.useOffHost) {
                policyAttributesInfoObject.setOffhostBackupEnabled(true);

                if (wizard_.policyInfo.useAlternateClient) {
                    policyAttributesInfoObject.setUseAlternateClientEnabled(true);
                    policyAttributesInfoObject.setAlternateClientName(wizard_.alternateClientInfo.clientName);
                } else if (wizard_.policyInfo.useDataMover) {
                    policyAttributesInfoObject.setUseDataMoverEnabled(true);
                    Integer dmtype = null;

                    if (wizard_.policyInfo.useOffHost && wizard_.policyInfo.useDataMover) {

                        // The data mover path replaces the default storage unit with the one
                        // chosen in the wizard.
                        storageUnits = new String[] { wizard_.policyInfo.storageUnit };

                        // data mover type codes: 1 3PC, 2 media server, 3 NAS, 5 NDMP
                        if (wizard_.policyInfo.dataMoverType == SnapshotPolicyInfo.DATA_MOVER_3PC) {
                            dmtype = new Integer(1);
                        } else if (wizard_.policyInfo.dataMoverType == SnapshotPolicyInfo.DATA_MOVER_MEDIA_SERVER) {
                            dmtype = new Integer(2);
                        } else if (wizard_.policyInfo.dataMoverType == SnapshotPolicyInfo.DATA_MOVER_NAS) {
                            dmtype = new Integer(3);
                        } else if (wizard_.policyInfo.dataMoverType == SnapshotPolicyInfo.DATA_MOVER_NDMP) {
                            dmtype = new Integer(5);
                        }
                        // Any other data mover type leaves dmtype null, and null is passed on as
                        // the data mover type.
                        policyAttributesInfoObject.setDataMoverType(dmtype);
                    }
                } else if (wizard_.policyInfo.useVirtualMachine) {
                    policyAttributesInfoObject.setUseAlternateClientEnabled(false);
                    // The BLIB branch above is skipped when a virtual machine is used. So for this
                    // VM path, block-level incrementals follow the wizard choice here, replacing
                    // the rule default set above.
                    policyAttributesInfoObject.setBlockLevelIncrementalsEnabled(wizard_.policyInfo.useBLIB);
                    policyAttributesInfoObject.setUseDataMoverEnabled(false);
                    policyAttributesInfoObject.setUseVirtualMachine(true);

                    /**
                     * Set VMware Proxy details
                     */
                    policyAttributesInfoObject.setVMProxyServerName(wizard_.policyInfo.vmProxyServerName);
                    policyAttributesInfoObject.setDiscoverySupported(wizard_.policyInfo.isDiscoverySupported);
                    policyAttributesInfoObject.setRecoveryTill(wizard_.policyInfo.recoverUntil);

                    /**
                     * Set Volume Pool
                     */
                    String[] vp = { wizard_.policyInfo.volumePool };
                    policyAttributesInfoObject.setVolumePools(vp);

                    /**
                     * Set Storage Unit
                     */
                    storageUnits = new String[] { wizard_.policyInfo.storageUnit };

                    /**
                     * Set Residence as Snapshot Storage
                     */
                    policyAttributesInfoObject.setResidenceIsSS(wizard_.policyInfo.isResidenceSS);

                    // set secondary protection options
                    if (wizard_.policyInfo.applicationConsistent > -1) {
                        List<SecondarySnapshotMethod> securedShotMethods = null;
                        Properties props = null;
                        int index = 0;

                        // With no secondary methods the list stays null, and null is what
                        // setSecondarySnapshotMethods receives.
                        if (wizard_.policyInfo.secondarySnapshotMethods != null
                                && wizard_.policyInfo.secondarySnapshotMethods.size() > 0) {
                            SecondarySnapshotMethod securedShotMethod = null;
                            SnapshotInfo info = null;
                            FrozenImageParameter param = null;

                            securedShotMethods = new ArrayList<SecondarySnapshotMethod>(
                                    wizard_.policyInfo.secondarySnapshotMethods.size());

                            for (index = 0; index < wizard_.policyInfo.secondarySnapshotMethods.size(); index++) {
                                info = wizard_.policyInfo.secondarySnapshotMethods
                                        .get(index);

                                securedShotMethod = new SecondarySnapshotMethod();
                                securedShotMethod.setMethodName(info.getMethod());

                                props = new Properties();
                                // A method without parameters gets no method arguments, but it is
                                // still added to the list below.
                                if (info.getParameters() != null && info.getParameters().length > 0) {
                                    for (int subIndex = 0; subIndex < info.getParameters().length; subIndex++) {
                                        // Properties rejects a null key or value with
                                        // NullPointerException, so every parameter needs both. A
                                        // repeated key keeps its last value.
                                        param = info.getParameters()[subIndex];

                                        // For OST_FIM the application-consistent key is dropped
                                        // from the arguments, because its value reaches the policy
                                        // through setApplicationConsistent below. The key match
                                        // ignores case; the method name match does not.
                                        if (info.getMethod().equals("OST_FIM") && param.key
                                                .equalsIgnoreCase(FrozenImageAgent.KEY_APPLICATION_CONSISTENT)) {
                                            // skip. No need to pass it explicitly
                                        } else {
                                            // add it as property in FIM
                                            props.setProperty(param.key, param.value);
                                        }
                                    }

                                    securedShotMethod.setMethodArgs(props);
                                }
                                securedShotMethods.add(securedShotMethod);
                            }
                        }

                        policyAttributesInfoObject.setSecondarySnapshotMethods(securedShotMethods);
                        policyAttributesInfoObject.setApplicationConsistent(wizard_.policyInfo.applicationConsistent);
                    }
                }
            } else if (wizard_.policyInfo.useHyperv) {
                policyAttributesInfoObject.setUseAlternateClientEnabled(false);
                policyAttributesInfoObject.setUseDataMoverEnabled(false);
                policyAttributesInfoObject.setIsUseHyperV(true);
                policyAttributesInfoObject.setHyperVMachineName(wizard_.policyInfo.hypervName);
            }

            // With no method chosen, the snapshot method and its arguments keep the values copied
            // from polInfo.
            if (wizard_.policyInfo.method != null) {
                policyAttributesInfoObject.setSnapshotMethod(wizard_.policyInfo.method);
                if (wizard_.policyInfo.methodArgs == null) {
                    // This changes the wizard's own methodArgs in place. The "max_snapshots" entry
                    // is added and "method" is removed on the Properties object that policyInfo
                    // holds, so a second run sees the altered map.
                    wizard_.policyInfo.methodArgs = new Properties();
                }

                // Only these method names, matched case-sensitively, and only with instant
                // recovery on, get a retention cap. For example, maxRetainedSnapshots 3 puts
                // "max_snapshots" = "3".
                if ((wizard_.policyInfo.method.equals("FlashSnap")
                        || wizard_.policyInfo.method.equals("vxvm")
                        || wizard_.policyInfo.method.equals("VVR")
                        || wizard_.policyInfo.method.equals("VxFS_Checkpoint")
                        || wizard_.policyInfo.method.equals("NAS_Snapshot")
                        || wizard_.policyInfo.method.equals("OST_FIM"))
                        && wizard_.policyInfo.useInstantRecovery == true) {
                    wizard_.policyInfo.methodArgs.put("max_snapshots",
                            Integer.toString(wizard_.policyInfo.maxRetainedSnapshots));
                }
                // The method name is carried by setSnapshotMethod, so any "method" entry is
                // removed from the arguments sent with it.
                wizard_.policyInfo.methodArgs.remove("method");

                policyAttributesInfoObject.setSnapshotMethodArgs(wizard_.policyInfo.methodArgs);
            }
        }

        // Set last so the data mover and VM branches can replace the default from
        // getSnapshotWizardStorageUnit. The array can hold a single null entry when no default
        // unit was found.
        policyAttributesInfoObject.setStorageUnits(storageUnits);
        policyAttributesInfoObject.setApplicationProtectionAttrs(wizard_.policyInfo.appProtectionValues);
        polDataObj.setAttributes(policyAttributesInfoObject);

        return polDataObj;
    }// end of setPolicyAttributes

    public PolicyAttrInfo makeCopy(PolicyAttrInfo policyAttributesInfo) {
        // Deep copy through Java serialization, so the object and everything it references must be
        // Serializable. On IOException or ClassNotFoundException the trace is printed and null is
        // returned; a null input also yields null.
        Object obj = null;
        try {
            // Write the object out to a byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(policyAttributesInfo);
            out.flush();
            // Closing flushes all data into bos before its bytes are read back.
            out.close();

            // Make an input stream from the byte array and read
            // a copy of the object back in.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            obj = in.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException cnfe) {
            cnfe.printStackTrace();
        }
        return (PolicyAttrInfo) obj;
    }

    /**
     * determines which True image options to use based on whether TIR is
     * enabled and whether move detection is used
     * 
     * @param trueImageBackupEnabled
     *            true if TIR is enabled
     * @param trueImageRestoreEnabled
     *            true if move detection is used
     * 
     * @return 0 if disabled, 1 if enabled, 2 if enabled with move detection
     */
    private int getTIROption(boolean trueImageBackupEnabled, boolean trueImageRestoreEnabled) {
        // Move detection only counts when TIR is on: (true, true) gives 2, (true, false) gives 1,
        // and (false, either) gives 0.
        int retval = 0;

        if (trueImageBackupEnabled) {
            if (trueImageRestoreEnabled) {
                retval = 2;
            } else {
                retval = 1;
            }
        }

        return retval;
    }

    /**
     * This method returns the appropriate storage unit for the Snapshot Policy
     * Wizard: the first storage unit of type 0, unless a storage unit of
     * type 2 exists, in which case none is chosen.
     * 
     * @param serverName
     *            the master server name
     * 
     * @return the label of the storage unit to use, or null
     */
    private String getSnapshotWizardStorageUnit(String serverName) {
        // By type id, in enumeration order: [0 "a", 0 "b"] gives "a"; [0 "a", 2 "x"] gives null;
        // [1 "c"] gives null. A type 2 unit anywhere yields null, even after a type 0 unit was
        // seen.
        String retval = null;

        // A null provider or an empty enumeration also yields null.
        StorageUnitDataProvider provider = commandProxy_.refreshStorageUnitList(false, serverName, view_);

        if (provider != null) {
            StorageUnitDataEnumeration e = provider.enumerateStorageUnits();
            boolean foundNonDT = false;
            String firstDT = null;
            if (e != null) {
                while (e.hasMoreElements()) {
                    IStorageUnitData data = e.nextElement();

                    int type = data.getSUDataTypeID();

                    if (type == 0) {
                        if (firstDT == null) {
                            firstDT = data.getLabel();
                        }
                    } else if (type == 2) {
                        // no default storage unit is chosen in this case
                        foundNonDT = true;
                        // Stop scanning, since the result is null whatever follows.
                        break;
                    }
                }
            }

            if (!foundNonDT) {
                retval = firstDT;
            }
        }

        return retval;
    }

    /**
     * create multiple instance groups
     * 
     * @param policyName
     *            the name of the policy
     * @param serverName
     *            the master server name
     * 
     * @return true if successful
     */
    private boolean addInstanceGroups(String policyName, String serverName) {
        boolean result = true;

        OracleInstanceGroupNode instanceGroups[] = wizard_.getInstanceGroups();
        OracleInstanceGroupsInfo instanceGroupsInfo[] = new OracleInstanceGroupsInfo[instanceGroups.length];
        PolicyInfo newPolInfo = wizard_.getPolInfo();

        for (int i = 0; i < instanceGroups.length; i++) {
            // Each node's model must be an OracleInstanceGroupNodeInfoModel; any other model
            // throws ClassCastException here.
            instanceGroupsInfo[i] = ((OracleInstanceGroupNodeInfoModel) instanceGroups[i].getModel()).getInfo();
        }

        try {
            // An empty list skips the backend call but leaves result true, so the model event
            // below still fires with empty arrays.
            if (instanceGroupsInfo.length > 0) {
                getPolicyDelegate().createInstanceGroups(newPolInfo, instanceGroupsInfo);
            }
        } catch (PortalException pe) {
            commandProxy_.showAddClientFailedMessage(LocalizedString.ADD_CLIENTS_FAILED_MSG, wizard_,
                    LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE, pe.getMessage(), pe.getStatusCode());
            result = false;
        }

        // fire a instanceGroup added event so that the model updates the
        // interface
        if (result && policyResources_.getPolicyModel() != null) {
            PolicyPortal policyPortal = (PolicyPortal) getPolicyPortal();
            PolicyInfo[] addedInstanceGroup = policyPortal.addInstanceGroup(newPolInfo, instanceGroupsInfo);
            PolicyModelInstanceGroupEvent model = new PolicyModelInstanceGroupEvent(this, addedInstanceGroup,
                    newPolInfo, instanceGroupsInfo, 1, false);
            policyPortal.fireInstanceGroupEvent(model);
        }

        return result;
    }

    /**
     * create multiple instances
     * 
     * @param policyName
     *            the name of the policy
     * @param serverName
     *            the master server name
     * 
     * @return true if successful
     */
    private boolean addInstances(String policyName, String serverName) {
        boolean result = true;

        OracleInstanceNode instances[] = wizard_.getInstances();
        OracleInstanceInfo instancesInfo[] = new OracleInstanceInfo[instances.length];
        PolicyInfo newPolInfo = wizard_.getPolInfo();

        for (int i = 0; i < instances.length; i++) {
            // Each node's model must be an OracleInstanceNodeInfoModel; any other model throws
            // ClassCastException here.
            instancesInfo[i] = ((OracleInstanceNodeInfoModel) instances[i].getModel()).getInfo();
        }

        try {
            // An empty list skips the backend call but leaves result true, so the model event
            // below still fires with empty arrays.
            if (instancesInfo.length > 0) {
                getPolicyDelegate().createInstances(newPolInfo, instancesInfo);
            }

        } catch (PortalException pe) {
            result = false;
            commandProxy_.showAddClientFailedMessage(LocalizedString.ADD_CLIENTS_FAILED_MSG, wizard_,
                    LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE, pe.getMessage(), pe.getStatusCode());
        }

        // fire a instance added event so that the model updates the interface
        if (result && policyResources_.getPolicyModel() != null) {
            PolicyPortal policyPortal = (PolicyPortal) getPolicyPortal();
            PolicyInfo[] addedInstances = policyPortal.addInstances(newPolInfo, instancesInfo);
            PolicyModelInstanceEvent model = new PolicyModelInstanceEvent(this, addedInstances, newPolInfo,
                    instancesInfo, 1, false);
            policyPortal.fireInstanceEvent(model);
        }

        return result;
    }

    /**
     * create multiple clients
     * 
     * @param policyName
     *            the name of the policy
     * @param serverName
     *            the master server name
     * 
     * @return true if successful
     */
    private boolean addClient(String policyName, String serverName) {
        boolean result = true;

        ClientNode cns[] = wizard_.getClients();

        ClientInfo clientsInfo[] = new ClientInfo[cns.length];
        ClientInfo clientInfo = null;
        PolicyInfo newPolInfo = wizard_.getPolInfo();

        // Clients are created one at a time, and the first failure stops the loop and leaves
        // result false.
        for (int i = 0; i < cns.length; i++) {
            try {
                clientInfo = populateClientInfo(cns[i]);
                getPolicyDelegate().createClient(newPolInfo, clientInfo, false);
                clientsInfo[i] = clientInfo;

                result = true;

            } catch (PortalException pe) {
                commandProxy_.showAddClientFailedMessage(LocalizedString.ADD_CLIENTS_FAILED_MSG, wizard_,
                        LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE, pe.getMessage(), pe.getStatusCode());
                result = false;
                break;
            }
        }

        // fire a client added event so that the model updates the interface
        // if we are currently showing a model otherwise assume that another
        // part of the system will fire the event
        if (result && policyResources_.getPolicyModel() != null) {
            PolicyPortal policyPortal = (PolicyPortal) getPolicyPortal();
            PolicyInfo[] addedClient = policyPortal.addClient(newPolInfo, clientsInfo, false);
            PolicyModelClientEvent model = new PolicyModelClientEvent(this, addedClient, newPolInfo, clientsInfo,
                    1, false);
            policyPortal.fireClientEvent(model);
        }

        return result;
    }

    /**
     * Populates ClientInfo from the client node
     * 
     * @param cn
     *            client node
     * @return the client information object
     */
    private ClientInfo populateClientInfo(ClientNode cn) {
        ClientInfo info = new ClientInfo();
        info.setClientName(cn.toString());
        info.setHardware(cn.getHardware());
        info.setOS(cn.getOS());
        return info;
    }

    /**
     * create multiple backup selections
     * 
     * @param policyName
     *            the name of the policy
     * @param serverName
     *            the master server name
     * 
     * @return true if successful
     */
    private boolean addBackupSelections(String policyName, String serverName) {
        boolean result = true;

        String[] stripped = wizard_.getTrimmedBackupSelections();
        // populateFileNodes turns a null list into an empty array, so neither the nodes nor the
        // infos are null.
        FileNode fileNodes[] = populateFileNodes(stripped);

        BackupSelectionInfo[] bkpSelInfo = populateBackupSelectionInfo(fileNodes);
        PolicyInfo newPolInfo = wizard_.getPolInfo();

        // For an empty selection list nothing is sent and no event is fired, and the result stays
        // true.
        if (stripped != null && stripped.length > 0) {
            try {
                getPolicyDelegate().createBackupSelection(newPolInfo, bkpSelInfo);
            } catch (PortalException pe) {
                commandProxy_.showAddFileFailedMessage(LocalizedString.ADD_FILES_FAILED_MSG, wizard_, view_,
                        LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE, pe.getMessage(), pe.getStatusCode());
                result = false;
            }

            // fire a backup selection added event so that the model updates the interface
            // if we are currently showing a model otherwise assume that another
            // part of the system will fire the event
            if (result && policyResources_.getPolicyModel() != null) {
                PolicyPortal policyPortal = (PolicyPortal) getPolicyPortal();
                PolicyInfo[] addedBackupSelection = policyPortal.addBackupSelection(newPolInfo, bkpSelInfo);
                PolicyModelBkupSelEvent model = new PolicyModelBkupSelEvent(this, addedBackupSelection, newPolInfo,
                        bkpSelInfo, 1);
                policyPortal.fireBackupSelectionEvent(model);
            }
        }
        return result;
    }

    /**
     * Populates BackupSelection info from the file nodes
     * 
     * @param fileNode
     *            the file nodes
     * 
     * @return the backup selection information objects
     */
    private BackupSelectionInfo[] populateBackupSelectionInfo(FileNode[] fileNode) {
        BackupSelectionInfo[] info = new BackupSelectionInfo[fileNode.length];

        for (int i = 0; i < fileNode.length; i++) {
            info[i] = ((FileNodeInfoModel) fileNode[i].getModel()).getInfo();
        }
        return info;
    }

    /**
     * Populates File Nodes from the file names
     * 
     * @param files
     *            name of the nodes
     * 
     * @return the file nodes
     */
    private FileNode[] populateFileNodes(String[] files) {
        // Never returns null: a null input yields an empty array.
        FileNode[] fnodes = new FileNode[0];
        if (files != null) {
            fnodes = new FileNode[files.length];
            for (int i = 0; i < fnodes.length; i++) {
                fnodes[i] = new FileNode(files[i]);
            }
        }
        return fnodes;
    }

    /**
     * create the schedules selected in the wizard
     * 
     * @param policyName
     *            the name of the policy
     * @param serverName
     *            the master server name
     * 
     * @return true if successful
     */
    private boolean addSchedules(String policyName, String serverName) {
        AddScheduleCommand addScheduleCommand = new AddScheduleCommand();
        ChangeScheduleWindowCommand changeScheduleWindowCommand = new ChangeScheduleWindowCommand();

        // now get the start times and durations that the user selected
        long scheduledSnapshotStartTimes[] = wizard_.getScheduledSnapshotStartTimes();
        long scheduledSnapshotDurations[] = wizard_.getScheduledSnapshotDurations();
        long scheduledFullStartTimes[] = wizard_.getScheduledFullStartTimes();
        long scheduledFullDurations[] = wizard_.getScheduledFullDurations();
        long scheduledIncrementalStartTimes[] = wizard_.getScheduledIncrementalStartTimes();
        long scheduledIncrementalDurations[] = wizard_.getScheduledIncrementalDurations();
        long scheduledArchiveStartTimes[] = wizard_.getScheduledArchiveStartTimes();
        long scheduledArchiveDurations[] = wizard_.getScheduledArchiveDurations();

        // schedule types: 0 full, 1 differential, 4 cumulative, 5 archive

        // Snapshot
        if (wizard_.isInstantRecoverySelected()) {
            // Each schedule is added before its window is set. The first failure returns false and
            // leaves earlier schedules in place, to go with the policy when finish() deletes it.
            boolean result = addSchedule(addScheduleCommand, policyName, serverName,
                    LocalizedString.WIZ_SNAPSHOT_SCHEDULE_NAME,
                    0, wizard_.getDiskOnlyBackup(),
                    wizard_.getSnapshotFrequency(), wizard_.getSnapshotRetentionLevel());

            if (!result) {
                return false;
            }
            result = setScheduleWindow(changeScheduleWindowCommand, policyName, serverName,
                    LocalizedString.WIZ_SNAPSHOT_SCHEDULE_NAME, scheduledSnapshotStartTimes,
                    scheduledSnapshotDurations);

            if (!result) {
                return false;
            }
        }
        // full backup schedule
        if (wizard_.policyInfo.full) {
            // Full uses type 0 like the snapshot schedule, but it is never disk-only.
            boolean result = addSchedule(addScheduleCommand, policyName, serverName,
                    LocalizedString.WIZ_FULL_SCHEDULE_NAME,
                    0, false, wizard_.getFullFrequency(),
                    wizard_.getFullRetentionLevel());
            if (!result) {
                return false;
            }
            result = setScheduleWindow(changeScheduleWindowCommand, policyName, serverName,
                    LocalizedString.WIZ_FULL_SCHEDULE_NAME, scheduledFullStartTimes,
                    scheduledFullDurations);
            if (!result) {
                return false;
            }
        }
        // differential backup schedule
        if (wizard_.policyInfo.differential) {
            // Differential and cumulative schedules share the incremental frequency, retention
            // level and windows.
            boolean result = addSchedule(addScheduleCommand, policyName, serverName,
                    LocalizedString.WIZ_DIFFERENTIAL_SCHEDULE_NAME,
                    1, false,
                    wizard_.getIncrementalFrequency(), wizard_.getIncrementalRetentionLevel());
            if (!result) {
                return false;
            }
            result = setScheduleWindow(changeScheduleWindowCommand, policyName, serverName,
                    LocalizedString.WIZ_DIFFERENTIAL_SCHEDULE_NAME,
                    scheduledIncrementalStartTimes, scheduledIncrementalDurations);
            if (!result) {
                return false;
            }
        }

        // cumulative backup schedule
        if (wizard_.policyInfo.cumulative) {
            boolean result = addSchedule(addScheduleCommand, policyName, serverName,
                    LocalizedString.WIZ_CUMULATIVE_SCHEDULE_NAME,
                    4, false,
                    wizard_.getIncrementalFrequency(), wizard_.getIncrementalRetentionLevel());
            if (!result) {
                return false;
            }
            result = setScheduleWindow(changeScheduleWindowCommand, policyName, serverName,
                    LocalizedString.WIZ_CUMULATIVE_SCHEDULE_NAME,
                    scheduledIncrementalStartTimes, scheduledIncrementalDurations);
            if (!result) {
                return false;
            }

        }

        // Archive schedule
        if (wizard_.policyInfo.archive) {
            boolean result = addSchedule(addScheduleCommand, policyName, serverName,
                    LocalizedString.WIZ_ARCHIVE_REDO_SCHEDULE_NAME,
                    5, false,
                    wizard_.getArchiveFrequency(), wizard_.getArchiveRetentionLevel());
            if (!result) {
                return false;
            }
            result = setScheduleWindow(changeScheduleWindowCommand, policyName, serverName,
                    LocalizedString.WIZ_ARCHIVE_REDO_SCHEDULE_NAME, scheduledArchiveStartTimes,
                    scheduledArchiveDurations);
            if (!result) {
                return false;
            }
        }

        return true;
    }

    /**
     * add a schedule
     * 
     * @param command
     *            the add schedule command to use
     * 
     * @param policyName
     *            the name of the policy being configured
     * 
     * @param serverName
     *            the master server name
     * 
     * @param scheduleName
     *            the name of the schedule we want to create
     * @param type
     *            the type of backup
     * @param isSnapshot
     *            true if this is a snapshot-only (disk-only) backup else false
     * @param frequency
     *            the frequency between backups
     * @param retentionLevel
     *            the retention level
     * 
     * @return true if operation is successful; false otherwise
     */
    private boolean addSchedule(AddScheduleCommand command, String policyName, String serverName,
            String scheduleName, int type, boolean isSnapshot, long frequency, int retentionLevel) {

        ClassAttributeRule rule = wizard_.getClassAttributeRule();
        // The schedule type is used directly as an array index, so schedMaxMPXDefaults needs at
        // least six entries to cover the archive type 5 used by addSchedules.
        int maxMpx = rule.schedMaxMPXDefaults[type];

        // The arguments are positional: type is the sixth and isSnapshot the tenth constructor
        // argument.
        if (!commandProxy_
                .execAddOrChangeSchedule(
                        new ScheduleObject(command, null, serverName, policyName, scheduleName,
                                type, false, false, false, isSnapshot, new int[] { retentionLevel },
                                frequency, null, null, 0, null, maxMpx, rule, false, null, null,
                                null, null, null, null, false, false, false, null, view_,
                                attributesNode_), policyResources_, wizard_.getPolInfo())) {

            String messageFormat = LocalizedString.ADD_NAMED_SCHEDULE_FAILED_MSG;
            String[] args = { scheduleName, String.valueOf(command.returnCode),
                    command.commandErrorMessage };
            String msg = Util.format(messageFormat, args);
            // The dialog is posted to the event queue, so this returns false before the user sees
            // it.
            showError(view_,msg, LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE);
            return false;
        }

        return true;
    } // end of addSchedule

    /**
     * set the schedule window for the schedule
     * 
     * @param command
     *            the change schedule window command to use
     * 
     * @param policyName
     *            the name of the policy being configured
     * 
     * @param serverName
     *            the master server name
     * 
     * @param scheduleName
     *            the name of the schedule we want to create
     * @param startTimes
     *            the array of start times
     * @param duration
     *            the durations for the start times
     * 
     * @return true if operation is successful; false otherwise
     */
    private boolean setScheduleWindow(ChangeScheduleWindowCommand command, String policyName,
            String serverName, String scheduleName, long startTimes[], long duration[]) {
        if (!commandProxy_.execChangeScheduleWindow(serverName, policyName, scheduleName,
                startTimes, duration, wizard_, attributesNode_, wizard_.getPolInfo(),
                policyResources_)) {
            String messageFormat = LocalizedString.CHANGE_NAMED_SCHEDULE_WINDOW_FAILED_MSG;

            String[] args = { scheduleName, String.valueOf(command.returnCode),
                    command.commandErrorMessage };
            String msg = Util.format(messageFormat, args);
            showError(view_,msg, LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE);
            return false;
        }

        return true;
    } // end of setScheduleWindow

    /**
     * Called when the thread creating the snapshot policy finishes. If the
     * policy is valid, offers to restart the wizard or dismisses it;
     * otherwise the policy is deleted.
     */
    private void finish() {
        // Allow this to be run on the event dispatch thread only
        // since there is a possible swing interaction.
        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                // With no policyInfo nothing happens: the wizard is neither dismissed nor cleaned
                // up.
                if (wizard_.policyInfo != null) {
                    if (wizard_.policyInfo.policyIsValid) {

                        if (wizard_.allowRestart_) {
                            if (commandProxy_.confirmOperation(view_,
                                    LocalizedString.ASK_IF_WIZARD_RESTART_MSG,
                                    LocalizedString.BPM_WIZARD_TITLE)) {
                                wizard_.restart("");
                            } else {
                                dismissSnapshotWizard();
                            }
                        } else {
                            // dismiss the wizard
                            dismissSnapshotWizard();
                        }
                    } else {
                        // This covers both a failed creation step and a failed validation.
                        // deletePolicy checks that the policy exists before deleting it. The
                        // wizard is not dismissed on this path.
                        deletePolicy(wizard_.policyInfo.policyName);
                    }
                }
            }
        });
    }

    /**
     * Show an error message on the event dispatching thread.
     * 
     * @param view
     *            the parent view
     * @param errorMessage
     *            the error message to display
     * @param title
     *            the title for the error message
     */
    private void showError(final BackupPoliciesView view, final String errorMessage,
            final String title) {
        // Posted to the event queue so the worker thread can call this; the caller continues
        // before the dialog shows.
        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                ErrorDisplayUtil.showErrorMessage(view, errorMessage, title);
            }
        });
    }
} // end of SnapshotWizardHelper
