/*
 * Builds the last page of the snapshot policy wizard, a read-only plain-text summary of the
 * settings that earlier pages stored in the wizard's policyInfo, primaryClientInfo and
 * alternateClientInfo. Each time the page is shown, pageShown discards the old components and
 * appends sections in a fixed order: policy name, clients or VM discovery, asset and backup
 * selections, policy options, snapshot method and its parameters, secondary methods and mirror
 * type. It then puts the text in a scroll pane above a closing message. Combo-type parameter
 * values are turned into display names by getDisplayFromValue, which searches the wizard's FIM
 * method info and then looks up a localized name by reflection in getLoacalizedName.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.admin.FrozenImageConstants;
import vrts.nbu.admin.FrozenImageLocalizedStrings;
import vrts.nbu.admin.LocalizedParamName;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.SnapshotInfo;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.FimParamInfo;
import vrts.nbu.admin.policymgmt.common.node.ClientNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceGroupNode;
import vrts.nbu.admin.policymgmt.common.node.OracleInstanceNode;
import vrts.nbu.admin.policymgmt.dialogs.attributes.ParamItem;

/**
 * Summary page of the wizard; it only reads the settings collected by earlier pages, through its
 * typed wizard reference.
 */
public class BPMSnapshotWizFinalePage
        extends BackupPoliciesWizardPage
        implements FrozenImageConstants, LocalizedConstants {

    /**
     * Prefix that indents nested lines and separates a label from its value on the same line.
     */
    private static String TEXT_INDENT = "    ";

    /**
     * Kept as BackupPoliciesWizard rather than the base type so pageShown can read its public
     * policyInfo, client info fields and selection getters directly.
     */
    private BackupPoliciesWizard wizard = null;
    /**
     * Replaced by a new instance on every pageShown call; the old one leaves the page through
     * removeAll.
     */
    private JTextArea textArea = null;
    private JScrollPane textAreaScroller = null;
    /**
     * Created on the first call to getHelpTopicInfo and reused after that.
     */
    protected HelpTopicInfo helpTopicInfo = null;

    public BPMSnapshotWizFinalePage(int pgNum, BackupPoliciesWizard wizard) {
        super(pgNum, wizard);
        this.wizard = wizard;
    }

    /**
     * The page is rebuilt from scratch on every visit, so the summary reflects changes made after
     * the user goes back to earlier pages.
     */
    protected void pageShown() {
        // Clears the components added on the previous visit; without it the header and summary
        // would be added a second time below the old ones.
        removeAll();
        invalidate();
        super.pageShown();

        int row = 0;
        // addHeader places the header and sub-header and returns the next free grid row for the
        // content below.
        row = addHeader(SNAPSHOT_WIZ_FINALE_HEADER, SNAPSHOT_WIZ_FINALE_SUB_HEADER);

        // Width used later to size the closing multi-line message.
        int prefLabelWidth = getPreferredTextWidth();

        Insets compInsets = new Insets(0, 10, 0, 10);
        Insets labelInsets = new Insets(0, 0, 0, 0);

        // Panel holding the summary scroll pane and the wizard message; its weighty of 100 lets it
        // take most of the page height.
        JPanel pathListPanel = new JPanel(new GridBagLayout());
        addTo(this, pathListPanel, 0, row++, 1, 1, 1, 100, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(20, 10, 0, 10), 0);

        int textAreaRow = 0;

        // One-slot argument array shared by every single-placeholder Util.format call; each
        // section overwrites slot 0 before formatting.
        String[] msgArgs = new String[1];

        // Both descriptors are only set in the non-VM branch, and they stay null when no asset or
        // database type below matches.
        String assetString = null;
        String assetTypeString = null;

        // Non-editable and not focusable, so the summary can be read and scrolled but not changed.
        textArea = new JTextArea("");
        textArea.setEditable(false);
        textArea.setFocusable(false);
        textArea.setBorder(new EmptyBorder(new Insets(3, 3, 3, 3)));

        // Policy name

        textArea.append(SNAPSHOT_WIZ_FINALE_POLICY_NAME + TEXT_INDENT);
        // Policy name is always the first line, whatever the policy type.
        textArea.append(wizard.policyInfo.policyName);
        textArea.append("\n");

        // Virtual machine / Hyper-V client summary
        if (wizard.policyInfo.useVirtualMachine || wizard.policyInfo.useHyperv) {
            // VMware and Hyper-V policies take this branch instead of the client-list, asset and
            // selection-header sections; their backup selections are still listed further down.
            textArea.append(SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_SUMMARY);
            // With automatic discovery only the first client is named as the discovery host,
            // followed by the retention value and its units joined by a space and the
            // query-builder line.
            if (wizard.policyInfo.isDiscoverySupported) {
                textArea.append(" " + SNAPSHOT_WIZ_VM_AUTOMATIC);
                textArea.append("\n");
                textArea.append(LocalizedConstants.SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_HOST_SUMMARY);

                ClientNode[] clientNodes = wizard.getClients();
                if(clientNodes != null && clientNodes.length > 0) {
                    textArea.append(" " + clientNodes[0].getClientName());
                    textArea.append("\n");
                } else {
                    textArea.append(" " + SNAPSHOT_WIZ_NONE_SELECTIONS);
                    textArea.append("\n");
                }
                textArea.append(SNAPSHOT_WIZ_VM_AUTOMATIC_CLIENT_DISCOVERY_RETAINTIME_SUMMARY);
                textArea.append(" " + wizard.policyInfo.
                        recoverUntilSpinnerValue
                    + " " + wizard.policyInfo.
                        recoverUntilUnits);
                textArea.append("\n");
                textArea.append(LocalizedConstants.SNAPSHOT_WIZ_VM_QUERYBUILDER_QUERY);
                textArea.append("\n");
            } else {
                // Manual selection lists every client node through its toString, where other
                // branches use getClientName.
                textArea.append(" " + SNAPSHOT_WIZ_VM_MANUAL);
                textArea.append("\n");
                textArea.append(SNAPSHOT_WIZ_CLIENTS_FORVM_SELECTIONS);
                textArea.append("\n");
                ClientNode[] clientNodes = wizard.getClients();
                if(clientNodes != null && clientNodes.length > 0) {
                    for (int i = 0; i < clientNodes.length; i++) {
                        textArea.append(" " + clientNodes[i]);
                        textArea.append("\n");
                    }
                } else {
                    textArea.append(" " + SNAPSHOT_WIZ_NONE_SELECTIONS);
                    textArea.append("\n");
                }
                textArea.append(SNAPSHOT_WIZ_FINALE_BACKUP_FORVM_SELECTIONS);
                textArea.append("\n");
            }
        }else {
        // Client
        switch (wizard.policyInfo.clientListType) {
        // clientListType picks which list is summarized: 0 standalone clients, 1 Oracle instances,
        // 2 instance groups; any other value writes no client lines.
        case 0: // standalone clients
            // Policy type 4 lists every selected client; other types show only the primary client
            // and its operating system from primaryClientInfo.
            if (wizard.policyInfo.policyType == 4) {
                // multi-clients
                ClientNode[] clientNodes = wizard.getClients();

                textArea.append(SNAPSHOT_WIZ_FINALE_CLIENT + "\n");
                if(clientNodes != null && clientNodes.length > 0) {
                    for (int i = 0; i < clientNodes.length; i++) {
                        textArea.append(TEXT_INDENT);
                        textArea.append(clientNodes[i].getClientName());
                        textArea.append("\n");
                    }
                } else {
                    textArea.append(TEXT_INDENT + SNAPSHOT_WIZ_NONE_SELECTIONS);
                    textArea.append("\n");
                }
            } else {

                textArea.append(SNAPSHOT_WIZ_FINALE_CLIENT + TEXT_INDENT);
                textArea.append(wizard.primaryClientInfo.clientName);
                textArea.append("\n");

                // OS
                textArea.append(SNAPSHOT_WIZ_FINALE_CLIENT_OS + TEXT_INDENT);
                textArea.append(wizard.primaryClientInfo.operatingSystem);
                textArea.append("\n");
            }
            break;
        case 1: // Oracle instances
            // Each instance name goes on its own indented line, with the none-selected text when
            // the array is null or empty.
            OracleInstanceNode[] instanceNodes = wizard.getInstances();
            textArea.append(SNAPSHOT_WIZ_FINALE_INSTANCES + TEXT_INDENT + "\n");
            if(instanceNodes != null && instanceNodes.length > 0) {
                for (int i = 0; i < instanceNodes.length; i++) {
                    textArea.append(TEXT_INDENT + instanceNodes[i].getInstanceName());
                    textArea.append("\n");
                }
            } else {
                textArea.append(TEXT_INDENT + SNAPSHOT_WIZ_NONE_SELECTIONS);
                textArea.append("\n");
            }
            break;
        case 2: // Oracle instance groups
            // Same layout as the instance list, using group names.
            OracleInstanceGroupNode[] instanceGroupNodes = wizard.getInstanceGroups();
            textArea.append(SNAPSHOT_WIZ_FINALE_INSTANCE_GROUPS + TEXT_INDENT + "\n");
            if(instanceGroupNodes != null && instanceGroupNodes.length > 0) {
                for (int i = 0; i < instanceGroupNodes.length; i++) {
                    textArea.append(TEXT_INDENT + instanceGroupNodes[i].getGroupName());
                    textArea.append("\n");
                }
            } else {
                textArea.append(TEXT_INDENT + SNAPSHOT_WIZ_NONE_SELECTIONS);
                textArea.append("\n");
            }
            break;
        }

        // determine snapshot type descriptors
        if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM) {
            // file system
            assetTypeString = SNAPSHOT_WIZ_FINALE_FILE_SYSTEMS;
            // On Windows clients the native type is labelled NTFS; other clients also allow VxFS.
            // A type that matches no branch leaves assetString null.
            if (wizard.primaryClientInfo.isWindows) {
                if (wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NATIVE)
                    assetString = FILE_SYSTEM_NTFS;
                else if (wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NAS)
                    assetString = FILE_SYSTEM_NAS;
            } else {
                if (wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_VXFS)
                    assetString = FILE_SYSTEM_VXFS;
                else if (wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NATIVE)
                    assetString = FILE_SYSTEM_NATIVE;
                else if (wizard.policyInfo.fileSystemType == SnapshotPolicyInfo.FILE_SYSTEM_TYPE_NAS)
                    assetString = FILE_SYSTEM_NAS;
            }
        } else if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_RAW_PARTITION) {
            // raw partition
            assetString = RAW_PARTITION;
            // Raw partitions are the only asset type whose both descriptors are fixed.
            assetTypeString = SNAPSHOT_WIZ_FINALE_RAW_PARTITIONS;
        } else if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME) {
            // disk volume
            assetTypeString = SNAPSHOT_WIZ_FINALE_VOLUMES;
            // Only VxVM and array volume types get an asset label.
            if (wizard.policyInfo.diskVolumeType == SnapshotPolicyInfo.DISK_VOLUME_TYPE_VXVM)
                assetString = DISK_VOLUME_VXVM;
            else if (wizard.policyInfo.diskVolumeType == SnapshotPolicyInfo.DISK_VOLUME_TYPE_ARRAY)
                assetString = DISK_VOLUME_ARRAY;
        } else if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DATABASE) {
            // database
            assetTypeString = SNAPSHOT_WIZ_FINALE_DATABASE_SCRIPTS;
            // For Oracle the selection label depends on clientListType: 0 uses the template/script
            // wording, while 1 and 2 first clear it and then pick by bkpSelectionListType (1 or 4
            // directive, 2 tablespace, 3 datafile); any other value leaves it empty.
            if (wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_ORACLE) {
                switch (wizard.policyInfo.clientListType) {
                    case 0:
                        assetString = DATABASE_ORACLE;
                        assetTypeString = SNAPSHOT_WIZ_FINALE_ORACLE_TEMPLATES_SCRIPTS;
                        break;
                    case 1:
                    case 2:
                        assetTypeString = "";
                        switch (wizard.policyInfo.bkpSelectionListType) {
                            case 1:
                            case 4:
                                assetTypeString = SNAPSHOT_WIZ_FINALE_ORACLE_DIRECTIVE;
                                break;
                            case 2:
                                assetTypeString = SNAPSHOT_WIZ_FINALE_ORACLE_TABLESPACE;
                                break;
                            case 3:
                                assetTypeString = SNAPSHOT_WIZ_FINALE_ORACLE_DATAFILE;
                                break;
                        }
                }
            } else if (wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_DB2)
                assetString = DATABASE_DB2;
            else if (wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_EXCHANGE)
                assetString = DATABASE_EXCHANGE;
            else if (wizard.policyInfo.databaseType == SnapshotPolicyInfo.DB_TYPE_SQL)
                assetString = DATABASE_SQL;
        }
        // Asset
        if (wizard.policyInfo.clientListType == 0) {
            // The asset line appears only for standalone client lists, the one case in which the
            // Oracle branch sets assetString.
            textArea.append(SNAPSHOT_WIZ_FINALE_ASSET + TEXT_INDENT);
            textArea.append(assetString);
            textArea.append("\n");
        }

        // Backup selections

        msgArgs[0] = assetTypeString;
        // The asset type descriptor fills the header's placeholder, for example the file-systems
        // label when assetType is file system.
        textArea.append(Util.format(SNAPSHOT_WIZ_FINALE_BACKUP_SELECTIONS, msgArgs));
        textArea.append("\n");
        }

        String[] backupSelections;
        // Selections are listed for every policy, VM and Hyper-V included, one per indented line.
        backupSelections = wizard.getBackupSelections();
        if(backupSelections != null && backupSelections.length > 0 ) {
            for (int i=0; i < backupSelections.length; i++) {
                textArea.append(TEXT_INDENT + backupSelections[i]);
                textArea.append("\n");
            }
        } else {
           textArea.append(TEXT_INDENT + SNAPSHOT_WIZ_NONE_SELECTIONS);
           textArea.append("\n");
        }

        // Policy options
        textArea.append(SNAPSHOT_WIZ_FINALE_POLICY_OPTIONS);
        textArea.append("\n");

        // policy type
        msgArgs[0] = ClassTypeStrings.getClassTypeString(wizard.policyInfo.policyType);
        // The numeric policyType is turned into its display name before formatting.
        textArea.append(TEXT_INDENT + Util.format(SNAPSHOT_WIZ_FINALE_POLICY_TYPE, msgArgs));
        textArea.append("\n");

        // BLIB
        if (wizard.policyInfo.useBLIB)
            textArea.append(TEXT_INDENT + SNAPSHOT_WIZ_FINALE_BLIB_OPTION_ON);
        else
            textArea.append(TEXT_INDENT + SNAPSHOT_WIZ_FINALE_BLIB_OPTION_OFF);
        textArea.append("\n");

        // instant recovery
        if (wizard.policyInfo.useInstantRecovery) {
            // The retained-snapshot count is shown only when instant recovery is on; with recovery
            // off no line is written.
            msgArgs[0] = Integer.toString(wizard.policyInfo.maxRetainedSnapshots);
            textArea.append(TEXT_INDENT + Util.format(SNAPSHOT_WIZ_FINALE_INSTANT_RECOVERY_ON, msgArgs));
            textArea.append("\n");
        }

        // offhost backup
        if (wizard.policyInfo.useOffHost) {
            // dataMoverType is mapped to one of four labels, then the storage unit is reported on
            // a second line, with no newline between them until the shared one below.
            if (wizard.policyInfo.useDataMover) {
                String tempStr = null;
                if (wizard.policyInfo.dataMoverType == SnapshotPolicyInfo.DATA_MOVER_3PC)
                    tempStr = SNAPSHOT_WIZ_DATA_MOVER_3PC;
                else if (wizard.policyInfo.dataMoverType == SnapshotPolicyInfo.DATA_MOVER_MEDIA_SERVER)
                    tempStr = SNAPSHOT_WIZ_DATA_MOVER_MEDIA_SERVER;
                else if (wizard.policyInfo.dataMoverType == SnapshotPolicyInfo.DATA_MOVER_NAS)
                    tempStr = SNAPSHOT_WIZ_DATA_MOVER_NAS;
                else if (wizard.policyInfo.dataMoverType == SnapshotPolicyInfo.DATA_MOVER_NDMP)
                    tempStr = NDMP_WIZ_DATA_MOVER;

                msgArgs[0] = tempStr;
                textArea.append(TEXT_INDENT + Util.format(SNAPSHOT_WIZ_FINALE_OFFHOST_DATA_MOVER, msgArgs));
                textArea.append("\n");

                msgArgs[0] = wizard.policyInfo.storageUnit;
                textArea.append(TEXT_INDENT + Util.format(SNAPSHOT_WIZ_FINALE_OFFHOST_STORAGE_UNIT, msgArgs));
            } else {
                // Without a data mover, an alternate client takes precedence over a VM proxy; if
                // neither is set, only the trailing newline is written.
                if (wizard.policyInfo.useAlternateClient) {
                    msgArgs[0] = wizard.alternateClientInfo.clientName;
                    textArea.append(TEXT_INDENT + Util.format(SNAPSHOT_WIZ_FINALE_OFFHOST_ALT_CLIENT, msgArgs));
                } else if (wizard.policyInfo.useVirtualMachine) {
                    msgArgs[0] = wizard.policyInfo.vmProxyServerName;
                    textArea.append(TEXT_INDENT + Util.format(SNAPSHOT_WIZ_FINALE_OFFHOST_VMPROXY, msgArgs));
                }
            }
        } else if (wizard.policyInfo.useHyperv) {
            // The Hyper-V machine name is shown only when off-host backup is off.
            msgArgs[0] = wizard.policyInfo.hypervName;
            textArea.append(TEXT_INDENT + Util.format(SNAPSHOT_WIZ_FINALE_HYPERV_MACHINE, msgArgs));
        } else {
            textArea.append(TEXT_INDENT + SNAPSHOT_WIZ_FINALE_OFFHOST_OFF);
        }
        // Ends whichever off-host, Hyper-V or off line was written above.
        textArea.append("\n");

        // Method
        if (wizard.policyInfo.method.equals("VMware_v2") ||(!wizard.policyInfo.useBLIB && wizard.policyInfo.method != null)) {
            // VMware_v2 always shows its method name; any other method is shown only when BLIB is
            // off, else the value-none text appears.
            msgArgs[0] = wizard.policyInfo.method;
        } else {
            msgArgs[0] = SNAPSHOT_WIZ_FINALE_VALUE_NONE;
        }
        textArea.append(Util.format(SNAPSHOT_WIZ_FINALE_METHOD, msgArgs));
        textArea.append("\n");

        // The parameter header is written only when method arguments exist and the snapshot info
        // lists at least one parameter; VMware_v2 uses the proxy selection header followed by a
        // colon.
        if (wizard.policyInfo.methodArgs != null &&
            wizard.policyInfo.snapshotInfo != null &&
            wizard.policyInfo.snapshotInfo.getParameters() != null &&
            wizard.policyInfo.snapshotInfo.getParameters().length > 0) {
                if( wizard.policyInfo.method.equals("VMware_v2")) {
                    textArea.append(SNAPSHOT_WIZ_VM_PROXY_SELECTIONPAGE_HEADER);
                    textArea.append(": ");
                } else {
                   textArea.append(SNAPSHOT_WIZ_FINALE_METHOD_PARAMS);
                }
            textArea.append("\n");
        }

         // Two-slot argument array reused for every parameter row: slot 0 is the label and slot 1
         // the value, both set before each format call.
         String[] multiArgs = new String[2];
        // For these methods a max-snapshots row comes first: with instant recovery and
        // maxRetainedSnapshots of 3 it shows 3; with instant recovery off it shows 0.
        if( wizard.policyInfo.method.equals("FlashSnap") ||
	            wizard.policyInfo.method.equals("vxvm") || wizard.policyInfo.method.equals("VVR") ||
	            wizard.policyInfo.method.equals("VxFS_Checkpoint") ||
                wizard.policyInfo.method.equals("NAS_Snapshot") ||
                wizard.policyInfo.method.equals("OST_FIM")) {

           multiArgs[0] = FrozenImageLocalizedStrings.KEY_FI_ALIAS_MAX_SNAPSHOTS;
           if (wizard.policyInfo.useInstantRecovery)
               multiArgs[1] = Integer.toString(wizard.policyInfo.maxRetainedSnapshots);
           else {
              int defVal = 0;
              multiArgs[1] = Integer.toString(defVal); 
            }
           textArea.append(TEXT_INDENT + Util.format(SNAPSHOT_WIZ_FINALE_METHOD_PARAM_VALUE, multiArgs));
           textArea.append("\n");
        } else if (wizard.policyInfo.methodArgs == null &&
                   wizard.policyInfo.snapshotInfo != null &&
                   wizard.policyInfo.snapshotInfo.getParameters() != null &&
                   wizard.policyInfo.snapshotInfo.getParameters().length > 0) {
            // When the method has parameters but no arguments were recorded, a single row says the
            // named method has no parameter values.
            msgArgs[0] = wizard.policyInfo.method;
            textArea.append(
                TEXT_INDENT
                + Util.format(SNAPSHOT_WIZ_FINALE_METHOD_PARAM_NONE, msgArgs));
            textArea.append("\n");
        }

        // Method args
        if (wizard.policyInfo.methodArgs != null) {
            // Each parameter of the primary method is printed with the value stored under its key
            // in methodArgs; parameters with no stored value are skipped.
            FrozenImageParameter[] params    = null;
            if (wizard.policyInfo.snapshotInfo != null) {
                params = wizard.policyInfo.snapshotInfo.getParameters();
            }

            if (params != null) {
                int methodsLength       = params.length;

                for (int i = 0; i < methodsLength; i++) {
                    // The VSS file-optimize alias is shown with the exclude-deleted-blocks label
                    // instead of the raw alias.
                    if ((params[i].alias).equalsIgnoreCase(FrozenImageLocalizedStrings.KEY_VSS_FILE_OPTIMIZE)) {
                        multiArgs[0] = SNAPSHOT_WIZ_EXCLUDE_DELETED_BLOCKS;
                    } else {
                        multiArgs[0] = params[i].alias;
                    }

                    String value     = wizard.policyInfo.methodArgs.getProperty(params[i].key);
                    if (value != null) {
                        if (params[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_BOOLEAN)) {
                            // Boolean values are stored as integer strings: "1" shows Yes, "0" or
                            // a negative number shows No, and a non-integer string makes
                            // Integer.valueOf throw NumberFormatException.
                            if (Integer.valueOf(value).intValue() > 0) {
                                multiArgs[1] = vrts.LocalizedConstants.LB_Yes;
                            } else {
                                multiArgs[1] = vrts.LocalizedConstants.LB_No;
                            }
                        } else if (params[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_CACHE)) {
                            // An empty cache value means the default cache device, and that
                            // default's name is shown.
                            if (value.length() > 0) {
                                multiArgs[1] = value;
                            } else {
                                multiArgs[1] = FrozenImageLocalizedStrings.DEFAULT_CACHE_DEVICE;
                            }
                        } else if (params[i].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO)) {
                            // Combo values are mapped to a display name; the parameter's own value
                            // field is passed as the header name to match against the FIM method
                            // info.
                            multiArgs[1] = getDisplayFromValue(value, params[i].value).toString();
                        } else {
                            multiArgs[1] = value;
                        }

                        textArea.append(TEXT_INDENT + Util.format(SNAPSHOT_WIZ_FINALE_METHOD_PARAM_VALUE, multiArgs));
                        textArea.append("\n");
                   }
                }
            }
        }

        // Each non-null secondary method gets a method line and then either its parameter rows or
        // a no-parameters line.
        if (null != wizard.policyInfo.secondarySnapshotMethods) {
            if (wizard.policyInfo.secondarySnapshotMethods.size() > 0) {

                FrozenImageParameter[] params = null;
                FrozenImageParameter param = null;

                for (SnapshotInfo snapshotInfo : wizard.policyInfo.secondarySnapshotMethods) {
                    if (null != snapshotInfo) {
                        msgArgs[0] = snapshotInfo.getMethod();
                        textArea.append(Util.format(SNAPSHOT_WIZ_FINALE_SECOND_METHOD, msgArgs));
                        textArea.append("\n");

                        params = snapshotInfo.getParameters();

                         if ((null != params) && (params.length > 0) ) {

                            textArea.append(SNAPSHOT_WIZ_FINALE_SECOND_ARGS);
                            textArea.append("\n");

                            for (int count = 0; count < params.length; count++) {

                                if ((params[count].alias).equalsIgnoreCase(FrozenImageLocalizedStrings.KEY_VSS_FILE_OPTIMIZE)) {
                                multiArgs[0] = SNAPSHOT_WIZ_EXCLUDE_DELETED_BLOCKS;
                                } else {
                                multiArgs[0] = params[count].alias;
                                 }

                                // Unlike the primary method, secondary parameter values come from
                                // the parameter object itself, not from methodArgs.
                                String value = params[count].value;
                                if (value != null) {
                                    if (params[count].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_BOOLEAN)) {
                                        if (Integer.valueOf(value).intValue() > 0) {
                                            multiArgs[1] = vrts.LocalizedConstants.LB_Yes;
                                        } else {
                                            multiArgs[1] = vrts.LocalizedConstants.LB_No;
                                        }
                                    } else if (params[count].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_CACHE)) {
                                        if (value.length() > 0) {
                                            multiArgs[1] = value;
                                        } else {
                                            multiArgs[1] = FrozenImageLocalizedStrings.DEFAULT_CACHE_DEVICE;
                                        }
                                    } else if (params[count].type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO)) {
                                        multiArgs[1] = getDisplayFromValue(value, params[count].value).toString();
                                    } else {
                                        multiArgs[1] = value;
                                    }
                                    // The application-consistent key is compared with slot 0, the
                                    // label set above, and a match replaces the value with enabled
                                    // or not-enabled text; the value must parse as an int here
                                    // too.
                                    if ((multiArgs[0]).equals(FrozenImageLocalizedStrings.KEY_SNAP_APPLICTAION_CONSISTENT)) {
                                        if (Integer.valueOf(value).intValue() > 0) {
                                            multiArgs[1] = LB_changeStatusTrack_Enabled;
                                        } else {
                                            multiArgs[1] = LB_changeStatusTrack_NotEnabled;
                                        }
                                    }

                                    textArea.append(TEXT_INDENT + Util.format(SNAPSHOT_WIZ_FINALE_METHOD_PARAM_VALUE, multiArgs));
                                    textArea.append("\n");
                                }
                            }
                        } else {
                            // A secondary method with a null or empty parameter array is reported
                            // with the no-parameters text.
                            msgArgs[0] = snapshotInfo.getMethod();
                            textArea.append(TEXT_INDENT + Util.format(SNAPSHOT_WIZ_FINALE_METHOD_PARAM_NONE, msgArgs));
                            textArea.append("\n");
                        }
                    }
                }
            }
        }

        // The mirror type is shown only when the wizard reports that mirror configuration is
        // required; manual uses fixed text and the three instant or split types fill the mirror
        // template.
        if(wizard.snapshotMirrorConfigurationRequired()) {
            if (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_MANUAL)
                textArea.append(SNAPSHOT_WIZ_FINALE_MIRROR_TYPE_MANUAL);
            else {
                if (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_SOS_INSTANT)
                    msgArgs[0] = SNAPSHOT_WIZ_FINALE_MIRROR_TYPE_SPACE_OPTIMIZED;
                else if (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_FULL_INSTANT)
                    msgArgs[0] = SNAPSHOT_WIZ_FINALE_MIRROR_TYPE_FULL_SIZED;
                else if (wizard.policyInfo.volumeMirrorType == SnapshotPolicyInfo.VXVM_MIRROR_SPLIT)
                    msgArgs[0] = SNAPSHOT_WIZ_FINALE_MIRROR_TYPE_SPLIT_MIRROR;

                textArea.append(Util.format(SNAPSHOT_WIZ_FINALE_MIRROR_TYPE, msgArgs));
            }
            textArea.append("\n");
        }

        // Appending leaves the caret at the end; moving it to 0 makes the scroll pane open at the
        // top of the summary.
        textArea.setCaretPosition(0);

        // Scroll bars appear only when the summary is wider or taller than the viewport.
        textAreaScroller = new JScrollPane(textArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        textAreaScroller.setViewportView(textArea);
        // weighty 100 lets the summary fill the panel, leaving the message row below it at its
        // natural height.
        addTo(pathListPanel, textAreaScroller, 0, textAreaRow++,
            1, 1, 0.5, 100, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, labelInsets, 0);

        // Wizard message
        labelInsets.top = 20;
        // The top inset of 20 set just above spaces this message below the summary.
        MultilineLabel wizStatus = new MultilineLabel(
            SNAPSHOT_WIZ_FINALE_P1);
        // Sizes the label to the preferred text width computed at the start of pageShown.
        wizStatus.setSize(prefLabelWidth, 1);
        addTo(pathListPanel, wizStatus, 0, textAreaRow++, labelInsets);

        // padding
        addTo(this, Box.createVerticalGlue(), 0, row++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.VERTICAL, compInsets, 0);

        // The click-finish prompt sits on the last page row, anchored to the bottom-left below the
        // glue.
        addTo(this, new JLabel(SNAPSHOT_WIZ_FINALE_CLICK_FINISH), 0, row, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTHWEST,
            GridBagConstraints.HORIZONTAL, new Insets(20, 10, 20, 10), 0);

        // Lays out the newly added components after the earlier removeAll and invalidate.
        validate();
    }

    /**
     * Joins the wizard's absolute paths with a newline after each; a null or empty array gives an
     * empty string.
     */
    private String getFormattedPathList() {
        String[] absPaths = new String[0];
        StringBuilder sBuf = new StringBuilder(256);

        absPaths = wizard.getAbsolutePaths();
        if(absPaths != null && absPaths.length > 0) {
            for(int i=0; i < absPaths.length; i++) {
                sBuf.append(absPaths[i]);
                sBuf.append("\n");
            }
        }

        sBuf.trimToSize();
        return sBuf.toString();
    }

    /**
     * Returns a ParamItem holding the raw value, adding display and localized names from the first
     * matching FIM entry: the method whose header equals methodName, then a parameter whose value
     * map has "Value" equal to value. isItemSet stops the search in later parameters, while break
     * only leaves the key loop. If fim is null or nothing matches, only the raw value is set.
     */
    public ParamItem getDisplayFromValue(String value, String methodName) {
         FimMethodInfo[] fim = wizard.getFimMethodInfo();
         ParamItem item      = new ParamItem(value);
         boolean isItemSet   = false;

        if (fim != null) {
         for (int i = 0; i < fim.length; i++) {
            if ((fim[i].getHeaderName()).equals(methodName)) {
                FimParamInfo[] fimParamInfos = fim[i].getFimParamInfos();
                for (int j = 0; j < fimParamInfos.length; j++) {
                    if (!isItemSet) {
                        Map map = fimParamInfos[j].getParamValues();
                        Iterator paramItr = map.keySet().iterator();

                        while (paramItr.hasNext()) {
                            String key = paramItr.next().toString();
                            String data = map.get(key).toString();
                            if ((key.equals("Value")) && (data.equals(value))) {
                                // The matched map must also have a "Display" entry; an "ID" entry
                                // adds a localized name through reflection.
                                item.setDisplayName(map.get("Display").toString());
                                if(map.containsKey("ID")) {
	                                item.setLocalizedName(getLoacalizedName(map.get("ID").toString()));
	                            }
                                isItemSet = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
     }
        return item;
    }

    /**
     * Compares the trimmed key case-insensitively with the public field names of
     * LocalizedParamName and returns the first match's value as a string, or null when no name
     * matches.
     */
    private  String getLoacalizedName(String key) {
    	String localizedName = null;
    	boolean isValueset = false;
    	Field[] params = LocalizedParamName.class.getFields();
    	for(int i = 0; i < params.length; i++) {
    		if(!isValueset) {
    			if(params[i].getName().equalsIgnoreCase(key.trim())){
    				try {
						// isValueset is set before the read, so if get throws, the exception is
						// swallowed, later fields are not checked and null is returned.
						isValueset = true;
						localizedName = params[i].get(params[i].getName()).toString();
						return localizedName;
					} catch (IllegalArgumentException e) {
					} catch (IllegalAccessException e) {
					}
    			}
    		}
    	}
    	return localizedName;
    }

    /**
     * This page never blocks finishing the wizard.
     */
    public boolean canFinishHere() {
        return true;
    }

    /*
     * Gets context sensitive help topic info.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // Built on first request for the AdvancedClient help set and completion topic, then reused
        // on later calls.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("AdvancedClient", "HLIDD_COMPLETION");
        }
        return helpTopicInfo;
    }
}
