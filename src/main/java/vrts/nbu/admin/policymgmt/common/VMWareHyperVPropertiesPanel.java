/*
 * Builds the Swing options panel for virtual-machine backup policies of two kinds, VMWARE_TYPE and
 * HYPERV_TYPE, laid out as either a dialog page or a wizard page. Callers first pass snapshot
 * (FIM) parameter definitions to initializeVmWareFimParameters or initializeHyperVFimParameters,
 * which fill the combo boxes and keep every other parameter with its default in
 * mapFimParamsWithDefault. setVMWareDefaultValues or setHyperVDefaultValues then applies stored
 * values to the controls. On save, fillVmWareFrozenImageParameters or
 * fillHyperVFrozenImageParameters turns control states back into key/value Properties, starting
 * from what the Advanced dialog returned or else from the stored defaults. The
 * is...ParametersChanged methods compare the panel with stored properties, and user edits reach
 * registered ChangeListeners through fireStateChanged.
 */
package vrts.nbu.admin.policymgmt.common;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.NBUHelpConstants;
import vrts.nbu.admin.FrozenImageConstants;
import vrts.nbu.admin.FrozenImageLocalizedStrings;
import vrts.nbu.admin.LocalizedParamName;
import vrts.nbu.admin.icache.FrozenImageAgent;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.SnapshotInfo;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.hostproperties.FimParamInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.dialogs.attributes.ParamItem;
import vrts.nbu.admin.policymgmt.dialogs.attributes.SnapshotOptionsDlg;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.common.vsphereRestoreWizard.VSphereRestoreVMTransferTypePanel;

/**
 * Implements SnapshotParameterProvider so that SnapshotOptionsDlg can be opened with this panel as
 * its owner; the LocalizedString and constants interfaces supply the label texts and help
 * constants used unqualified throughout.
 */
public class VMWareHyperVPropertiesPanel extends JPanel implements LocalizedString,
    FrozenImageConstants, SnapshotParameterProvider, NBUHelpConstants

{

	/**
	 * Application protection entries are built and parsed as ';'-separated tokens: an application
	 * tag such as MSSQL_ATTR, optionally followed by TRUNCATELOGS_ATTR, giving for example
	 * "mssql:;truncatelogs=1" or just "sharepoint:".
	 */
	private static final String TRUNCATELOGS_ATTR = "truncatelogs=1";
	private static final String SHAREPOINT_ATTR = "sharepoint:";
	private static final String EXCHANGE_ATTR = "exchange:";
	private static final String MSSQL_ATTR = "mssql:";

	/**
	 * Compared with the stored offline-backup value using case-sensitive equals, so only exactly
	 * "Yes" checks the box.
	 */
	private static final String YES = "Yes"; 

	/**
	 * Placeholder values that vmwareDefaultValue and isHyperVDefaultValue turn into concrete
	 * defaults: the two backup type lists become "2", the enabled/disabled list becomes "1", and
	 * the Hyper-V client name list becomes "VM hostname".
	 */
	private static final String VMWARE_BACKUP_TYPE_LIST_DEFAULT_VALUE = "vmware_backup_type_v2_list"; 
    public static final String ENABLED_DISABLED_TYPE_LIST_DEFAULT_VALUE = "enabled_disabled_type_list";
    private static final String HYPER_CLIENT_NAME_TYPE_LIST_DEFAULT_VALUE = "hyper_client_name_type_list"; 
	private static final String HYPERV_BACKUP_TYPE_LIST_DEFAULT_VALUE = "hyperv_backup_type_list";
	
	private Dialog parent;
	private UIArgumentSupplier m_argSupplier;

	private PolicyInfo policyInfo;

	private JVCheckBox fileRecoveryEnable;
	private JVCheckBox blockLevelIncrBackup;
	private JVCheckBox excludeDeletedBlocks;
	private JVCheckBox excludeSwapandPagingfiles;

	private JVLabel orphanedSnapLabel;
	private LightComboBox snapshotHandlingCombo;

	private JVLabel primaryVMLabel;
	private LightComboBox primaryVMId;

	private JVCheckBox enableSQLRecovery;
	private JVCheckBox truncateSQLLogs;
	private JVCheckBox enableExchangeRecovery;
	private JVCheckBox truncateExchangeLogs;
	private JVCheckBox enableSharePointRecovery;

	private JVRadioButton includeAllDisks;
	private JVRadioButton excludeBootDisks;
	private JVRadioButton excludeDataDisks;

	private DefaultArrayComboBoxModel snapshotHandlingModel;
	private DefaultArrayComboBoxModel primaryVMIdModel;

	/**
	 * Created on the first uncheck of file recovery that needs confirmation and reused for every
	 * later one.
	 */
	private AttentionDialog confirmationDialog = null;
	/**
	 * policyType picks the VMWARE_TYPE or HYPERV_TYPE controls and mode picks DIALOG_MODE or
	 * wizard layout; both are fixed once the constructor has run, since no setter changes them.
	 */
	private int policyType = -1;
	private int mode = -1;

	public static final int VMWARE_TYPE = 0;
	public static final int HYPERV_TYPE = 1;

	public static final int WIZARD_MODE = 0;
	public static final int DIALOG_MODE = 1;

	private JVCheckBox enableOfflineBackup;
	private JVLabel clusterShareVolsTimeout;
	private JVLabel minutes;
	private JVNumberSpinner timeoutSpinner;

	/**
	 * ParamItem lists behind the VM identifier and snapshot handling combos. The combo models hold
	 * only display names, so the fill methods look the display name up in these lists again to
	 * recover the value; an initialize...FimParameters call must set them before any
	 * set...DefaultValues or fill call.
	 */
	private Vector<ParamItem> vmClientSelectionParams;
	private Vector<ParamItem> vmSnapshotHandlingParams;
	/**
	 * Method metadata kept from the last initialize call and handed to the Advanced dialog.
	 */
	private FimMethodInfo[] fimMethods;
	/**
	 * sharePointSelected is recomputed by every getApplicationProtectionPanelValues call, while
	 * sharePointStateChanged is set by the checkbox listener; showSharePointConfigDialog needs
	 * both to be true.
	 */
	private boolean sharePointSelected = false;
	private boolean sharePointStateChanged = false;

	/**
	 * Parameter keys whose values are edited by dedicated controls on this panel rather than in
	 * the Advanced dialog.
	 */
	private static final String SNAPSHOT_HANDLING_KEY = "snapact";
	/*
	 * This is the key for the FIM parameter that takes the value from the
	 * exclude deleted blocks checkbox.
	 */
	public static final String SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY = "file_system_optimization";
	public static final String SNAPSHOT_TRANSFER_TYPE_KEY = "trantype";
	private static final String SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY = "Virtual_machine_backup";
	private static final String SNAPSHOT_NAMEUSE_KEY = "nameuse";

	private static final String HYPERV_ALLOW_OFFLINE_BACKUP = "allow_offline_backup";
	private static final String HYPERV_CSV_TIMEOUT = "csv_timeout";
	public static final String SNAPSHOT_EXCLUDE_SWAP_KEY = "exclude_swap";
	private static final String ENABLE_VCLOUD_INTEGRATION = "enable_vCloud";
	private static final String SNAPSHOT_SERVER_LIST_KEY = "serverlist";

	/**
	 * Keys dropped by removeFixedParameters and removeFixedProperties when policyType is
	 * VMWARE_TYPE, so they are neither shown in the Advanced dialog nor compared in
	 * isSnapShotOptionParameterChanged. Matching in exists is case-sensitive.
	 */
	private static final String VMWARE_FIXED_PARAMS[] = { SNAPSHOT_NAMEUSE_KEY,
		 SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY,
	        SNAPSHOT_TRANSFER_TYPE_KEY, SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY,
	        SNAPSHOT_HANDLING_KEY, SNAPSHOT_EXCLUDE_SWAP_KEY,
	        //to suppress vmmono in the fim panels
	        "vmmono",
	        "mntpt",
	        // vcloud
	        ENABLE_VCLOUD_INTEGRATION };

    /**
     * The HYPERV_TYPE counterpart of VMWARE_FIXED_PARAMS, used by exists for any policyType other
     * than VMWARE_TYPE.
     */
    private static final String HYPERV_FIXED_PARAMS[] = { SNAPSHOT_NAMEUSE_KEY,
        SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY, HYPERV_ALLOW_OFFLINE_BACKUP,
        HYPERV_CSV_TIMEOUT };
    
    /**
     * The only parameters removeFIMs4RDCC keeps when the policy's application-consistent value is
     * 0; the order of this array also sets their order in the result.
     */
    private static final String VMWARE_CC_FIM_PARAMS[] = { FrozenImageAgent.KEY_ENABLE_MULTIPLE_ORGANIZATIONS, SNAPSHOT_SERVER_LIST_KEY };

	/**
	 * Maps each parameter key that has no dedicated control to a Vector of ParamItem; the first
	 * item's default value is what getAdvancedProperties uses when the Advanced dialog has never
	 * been confirmed.
	 */
	private HashMap mapFimParamsWithDefault;
	private SnapshotOptionsDlg snapshotOptionsDialog = null;
	private AdvancedSnapshotOptionsEditor advancedSnapshotEditor = null;
	/**
	 * snapshotMethods and snapshotInfo are set by setSnapshotMethodValues; selectedSnapshotInfo is
	 * set through its setter and is read when Advanced is clicked and rewritten by
	 * updateSnapShotInfoObject after OK.
	 */
	private String snapshotMethods[];
	private SnapshotInfo snapshotInfo;
	private SnapshotInfo selectedSnapshotInfo;

	/**
	 * Passed straight to the SnapshotOptionsDlg constructor when the Advanced dialog is first
	 * built.
	 */
	private boolean fixedSnapshotMethod;
	private VSphereRestoreVMTransferTypePanel transferTypePanel;

	/**
	 * Shared by the five application protection checkboxes. A truncate box is enabled only while
	 * its application box is checked and is cleared when that box is unchecked, so a truncate flag
	 * can never be saved without its application.
	 */
	private class CheckboxStateListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Reset on every click, so the flag is true only when the most recent click in this
			// group was on the SharePoint box.
			sharePointStateChanged = false;
			if (e.getSource() == enableSQLRecovery) {
				boolean checked = enableSQLRecovery.isSelected();
				truncateSQLLogs.setEnabled(checked);
				if (checked == false) {
					truncateSQLLogs.setSelected(checked);
				}
			}

			if (e.getSource() == enableExchangeRecovery) {
				boolean checked = enableExchangeRecovery.isSelected();
				truncateExchangeLogs.setEnabled(checked);
				if (checked == false) {
					truncateExchangeLogs.setSelected(checked);
				}
			}

			if (e.getSource() == enableSharePointRecovery) {
				sharePointStateChanged = true;
			}

			// Fires for clicks on the truncate boxes as well, not only the application boxes.
			fireStateChanged();

		}
	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initialize() attaches it to the checkboxes.
	 */
	private CheckboxStateListener checkboxStateListener = new CheckboxStateListener();

	/**
	 * Order matters: initialize() creates every control, the layout method then places them and,
	 * for VMWARE_TYPE, creates transferTypePanel, and only after that can the enableControls4...
	 * calls below run, because they use transferTypePanel.
	 */
	public VMWareHyperVPropertiesPanel(Dialog parent,
			UIArgumentSupplier argSupplier, PolicyInfo policyInfo,
			int policyType, int mode, boolean fixedSnapshotMethod) {
		super();
		this.mapFimParamsWithDefault = new HashMap();
		this.parent = parent;
		this.m_argSupplier = argSupplier;
		this.policyInfo = policyInfo;
		this.policyType = policyType;
		this.mode = mode;
		this.fixedSnapshotMethod = fixedSnapshotMethod;

		initialize();

		if (mode == DIALOG_MODE) {
			addComponentsDialog();

		} else {
			addComponentsWizard();
		}
		// For policy type 40 with VMWARE_TYPE, the policy's application-consistent value sets the
		// starting state. 0 unchecks and disables application protection, the optimization boxes,
		// snapshot handling and transfer type, then checks file recovery; 1 disables transfer
		// type, enables the exclude options, locks file recovery checked and unchecks and disables
		// block-level incrementals; -1 or any other value leaves the defaults. Both 0 and 1 also
		// uncheck and disable SharePoint.
		if ((this.policyInfo.getAttributes().getPolicyType() == 40)
				&& (this.policyType == VMWARE_TYPE)) { // VMware policy
			switch (this.policyInfo.getAttributes().getApplicationConsistent()) {
			case 0:
				enableControls4CrashConsistentBackup(false);
				enableSharePointRecovery(false);
				break;
			case 1:
				enableControls4QuisedBackup(false);
				enableSharePointRecovery(false);
				break;
			case -1:
				break;
			}
	
		}
		
	}

	/**
	 * Dialog layout: optimization, VM identifier/orphan handling and a third type-specific panel
	 * sit side by side, with the transfer type panel below the first two for VMWARE_TYPE, a spacer
	 * row and then the Advanced button.
	 */
	private void addComponentsDialog() {
		setLayout(new GridBagLayout());
		GUIHelper.addTo(this, createOptimizationPanel(), 0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(3, 5, 0, 5), 0, 0);
		GUIHelper.addTo(this, createOrphanedPanel(), 1, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(10, 0, 0, 5), 0, 0);

		// The spacer's padding differs by type so the two layouts come out with a similar overall
		// height.
		if (policyType == VMWARE_TYPE) {
			// spacing
			GUIHelper.addTo(this, new JPanel(), 0, 2, 3, 1, 1.0, 1.0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
					new Insets(10, 5, 0, 10), 0, 100);
		} else {
			// spacing
			GUIHelper.addTo(this, new JPanel(), 0, 2, 3, 1, 1.0, 1.0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
					new Insets(10, 5, 0, 10), 0, 350);
		}

		// VMware based client
		if (policyType == VMWARE_TYPE) {
			GUIHelper.addTo(this, createApplicationProtectionPanel(), 2, 0, 1,
					1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH, new Insets(3, 0, 0, 5), 0,
					0);

			// transferTypePanel is only ever created for VMWARE_TYPE, so it stays null for
			// HYPERV_TYPE and every method that touches it (fill, change checks, validateInput,
			// enableControls4...) is usable for VMWARE_TYPE only.
			transferTypePanel = new VSphereRestoreVMTransferTypePanel();
			GUIHelper.addTo(this, transferTypePanel.getTransferTypePanel(), 0,
					1, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0);

			// Re-fires transfer type changes from this panel, so outer listeners see one source
			// for all edits.
			transferTypePanel.addChangeListener(new ChangeListener() {

				public void stateChanged(ChangeEvent e) {

					fireStateChanged();

				}
			});

		}  else {
			// Hyper-V based client
			GUIHelper.addTo(this, createEnableOfflineBackup(), 2, 0, 1, 1, 1.0,
					1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
					new Insets(10, 0, 0, 10), 0, 0);
		}
		// The two branches differ only in the button's left inset.
		if (policyType == VMWARE_TYPE) {
			// Spacing for Overlapping the Button
			GUIHelper.addTo(this, advancedSnapshotEditor.getButton(), 2, 3, 1,
					1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH, new Insets(3, 100, 5, 10), 0,
					0);
		} else {
			GUIHelper.addTo(this, advancedSnapshotEditor.getButton(), 2, 3, 1,
					1, 0.5, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH, new Insets(3, 200, 5, 10), 0,
					0);
		}
	}

	/**
	 * Finds the FimMethodInfo whose header name equals key ignoring case and turns each of its
	 * FimParamInfo entries into a ParamItem: the "ID" entry gives a localized name, "Display" the
	 * trimmed display name and "Value" the trimmed value, and every item gets the method's default
	 * value. Callers pass the parameter's value as key, so a list-type parameter names its list
	 * header. Returns null when fimParamInfo is null or no header matches; if several headers
	 * match, the last one's items are returned.
	 */
	protected Vector<ParamItem> extractProviderTypes(String key,
			FimMethodInfo[] fimParamInfo) {
		Vector<ParamItem> items = null;

		if (null == fimParamInfo) {
			return items;
		}
		for (int v = 0; v < fimParamInfo.length; v++) {
			if (fimParamInfo[v].getHeaderName()
					.equalsIgnoreCase(key)) {
				FimParamInfo[] pInfo = fimParamInfo[v]
						.getFimParamInfos();
				items = new Vector<ParamItem>(pInfo.length);
				for (int j = 0; j < pInfo.length; j++) {
					Map map = pInfo[j].getParamValues();
					Iterator iterator = map.keySet().iterator();
					ParamItem item = new ParamItem();
					while (iterator.hasNext()) {
						String localizedName = null;
						String curObj = iterator.next().toString();
						if (curObj.equals("ID")) {
							localizedName = (map.get(curObj)).toString();
							localizedName = getLoacalizedName(localizedName);
							item.setLocalizedName(localizedName);
							item.setLocalizedId(curObj);
						}
						if (curObj.equals("Display")
								&& (localizedName == null)) {
							item.setDisplayName(map.get(curObj).toString()
									.trim());
						}
						if (curObj.equals("Value")) {

							item.setValue(map.get(curObj).toString().trim());

						}
					}
					item.setDefaultValue(fimParamInfo[v].getDefaultValue());
					items.addElement(item);
				}

			}
		}
		return items;
	}

	/**
	 * Looks for a public field of LocalizedParamName whose name equals the trimmed id ignoring
	 * case and returns its value as text, stopping at the first match. For a static field
	 * Field.get ignores its object argument. Returns null when no field matches or the read fails.
	 */
	private String getLoacalizedName(String id) {
		String name = null;
		Field[] allFields = LocalizedParamName.class.getFields();
		boolean shouldExit = false;
		for (int k = 0; k < allFields.length; k++) {
			if (!shouldExit) {
				if ((allFields[k].getName()).equalsIgnoreCase(id.trim())) {

					try {
						shouldExit = true;
						name = allFields[k].get(allFields[k].getName())
								.toString();
						return name;
					} catch (IllegalArgumentException e) {
					} catch (IllegalAccessException e) {
					}
				}
			}
		}
		return name;
	}

	/**
	 * For each parameter builds a ParamItem list, then routes it by key: the VM identifier and
	 * snapshot handling lists fill their combos and are kept, transfer type passes its raw value
	 * to the transfer panel, three keys set a checkbox from their default item, and every other
	 * key is stored in mapFimParamsWithDefault. The server list check comes before the integer
	 * check, so the server list always gets one empty item. Keys that are routed to controls need
	 * a non-empty list.
	 */
	public void initializeVmWareFimParameters(FrozenImageParameter[] fparam,
			FimMethodInfo[] fimMethodInfo) {
		this.fimMethods = fimMethodInfo;
		for (FrozenImageParameter index : fparam) {
			Vector<ParamItem> vdata = null;
			if (index.key.equalsIgnoreCase(SNAPSHOT_SERVER_LIST_KEY)) {
				// Added for EV support
				vdata = new Vector<ParamItem>();
				ParamItem item = new ParamItem();
				item.setLocalizedId(index.key);
				item.setDefaultValue("");
				item.setValue("");
				vdata.add(item);
			} else if (index.type
					.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)) {
				vdata = new Vector<ParamItem>();
				ParamItem item = new ParamItem();
				item.setLocalizedId(index.key);
				// Keeps the text after the first ':' as the default, for example "1-60:10" gives
				// "10"; with no ':' indexOf returns -1 and the whole value is kept.
				String v = index.value.substring(index.value.indexOf(':') + 1, index.value.length());
				item.setDefaultValue(v);
				item.setValue("");
				vdata.add(item);
			} else {
				// Any other type is treated as a list whose name is the parameter's value.
				vdata = extractProviderTypes(index.value, fimMethodInfo);
			}

			if (index.key.equalsIgnoreCase(SNAPSHOT_NAMEUSE_KEY)) {
				this.vmClientSelectionParams = vdata;
				setPrimaryVMIdentifier(convertIntoVector(vdata), vdata.get(0).getDefaultValue());
			} else if (index.key.equalsIgnoreCase(SNAPSHOT_TRANSFER_TYPE_KEY)) {
				transferTypePanel.setDefaultTransferTypes(index.value);
			} else if (index.key.equalsIgnoreCase(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY)) {
				// The list default is compared with display names, not values: when the default is
				// D, the item displayed as D supplies its Value, which setExcludeDeletedBlocks
				// reads as a number. No matching item leaves the checkbox unchanged.
				String defaultV = vdata.get(0).getDefaultValue();
				for (int k = 0, sz = vdata.size(); k < sz; k++) {
					if (vdata.get(k).getDisplayName().equals(defaultV)) {
						setExcludeDeletedBlocks(vdata.get(k).getValue());
						break;
					}
				}
			} else if (index.key.equalsIgnoreCase(SNAPSHOT_HANDLING_KEY)) {
				vmSnapshotHandlingParams = vdata;
				setSnapshotHandling(convertIntoVector(vdata), vdata.get(0).getDefaultValue());
			} else if (index.key.equalsIgnoreCase(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)) {
				String defaultV = vdata.get(0).getDefaultValue();
				for (int k = 0, sz = vdata.size(); k < sz; k++) {
					if (vdata.get(k).getDisplayName().equals(defaultV)) {
						// parseInt throws NumberFormatException if the matched item's value is not
						// numeric; setVMBackupType checks file recovery only for 2.
						setVMBackupType(Integer.parseInt(vdata.get(k).getValue()));
						break;
					}
				}
			} else if (index.key.equalsIgnoreCase(SNAPSHOT_EXCLUDE_SWAP_KEY)) {
				String defaultV = vdata.get(0).getDefaultValue();
				for (int k = 0, sz = vdata.size(); k < sz; k++) {
					if (vdata.get(k).getDisplayName().equals(defaultV)) {
						setExcludeSwapAndPagingFiles(vdata.get(k).getValue());
						break;
					}
				}
			} else {
				mapFimParamsWithDefault.put(index.key, vdata);
			}
		}
	}

	/**
	 * Applies stored parameter values to the controls built by initializeVmWareFimParameters,
	 * which must have run first. Combo values are mapped back to display names; when nothing
	 * matches, the VM identifier falls back to index 0 and snapshot handling to index 2, which
	 * needs at least three entries. Parameters without a dedicated control update their stored
	 * default only when isFIMSelected is false, while the server list value is always copied.
	 */
	public void setVMWareDefaultValues(SnapshotInfo snapShotInfo, boolean isFIMSelected) {
		for (int j = 0; j < snapShotInfo.getParameters().length; j++) {
			FrozenImageParameter fimParameter = new FrozenImageParameter(
					snapShotInfo.getParameters()[j].key,
					snapShotInfo.getParameters()[j].type,
					snapShotInfo.getParameters()[j].alias,
					snapShotInfo.getParameters()[j].value);

			if (fimParameter.key.equalsIgnoreCase(SNAPSHOT_NAMEUSE_KEY)) {
				setPrimaryVMIdentifier(convertIntoVector(vmClientSelectionParams), getDisplayName(vmClientSelectionParams, fimParameter.value));
				if (primaryVMId.getSelectedIndex() == -1) {
					primaryVMId.setSelectedIndex(0);
				}
			} else if (fimParameter.key.equalsIgnoreCase(SNAPSHOT_TRANSFER_TYPE_KEY)) {
				transferTypePanel.setDefaultTransferTypes(fimParameter.value);
			} else if (fimParameter.key.equalsIgnoreCase(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY)) {
				// vmwareDefaultValue turns a list placeholder into a concrete value before it is
				// parsed as a number; any other value is passed through unchanged.
				String value = vmwareDefaultValue(fimParameter.value, SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY);
				setExcludeDeletedBlocks(value);
			} else if (fimParameter.key.equalsIgnoreCase(SNAPSHOT_HANDLING_KEY)) {
				setSnapshotHandling(convertIntoVector(vmSnapshotHandlingParams), getDisplayName(vmSnapshotHandlingParams, fimParameter.value));
				if (snapshotHandlingCombo.getSelectedIndex() == -1) {
					snapshotHandlingCombo.setSelectedIndex(2);
				}
			} else if (fimParameter.key.equalsIgnoreCase(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)) {
				String value = vmwareDefaultValue(fimParameter.value, SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY);
				// parseInt throws NumberFormatException if the translated value is not numeric.
				setVMBackupType(Integer.parseInt(value));

			} else if (fimParameter.key.equalsIgnoreCase(SNAPSHOT_EXCLUDE_SWAP_KEY)) {
				String value = vmwareDefaultValue(fimParameter.value, SNAPSHOT_EXCLUDE_SWAP_KEY);
				setExcludeSwapAndPagingFiles(value);
			} else if (fimParameter.key.equalsIgnoreCase(SNAPSHOT_SERVER_LIST_KEY)) {
				// Relies on the server list entry created during initialization; only its value
				// changes, not its default.
				Vector vdata = (Vector) mapFimParamsWithDefault.get(fimParameter.key);
				((ParamItem) vdata.get(0)).setValue(fimParameter.value);
			} else if (!isFIMSelected) {
				// The stored value becomes the parameter's new default: for an integer
				// "min-max:value" the text after ':' is kept and the value cleared, for a list the
				// display name of the item holding that value, or null if none does.
				// getAdvancedProperties later selects by this default.
				Vector vdata = (Vector) mapFimParamsWithDefault.get(fimParameter.key);

				if (fimParameter.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)) {
					String s = fimParameter.value;
					String v = s.substring(s.indexOf(':') + 1, s.length());
					((ParamItem) vdata.get(0)).setDefaultValue(v);
					((ParamItem) vdata.get(0)).setValue("");
				} else {
					((ParamItem) vdata.get(0)).setDefaultValue(getDisplayName(vdata, fimParameter.value));
				}
			}

		}

	}

	/**
	 * Examples: ("enabled_disabled_type_list", "file_system_optimization") gives "1",
	 * ("vmware_backup_type_v2_list", "Virtual_machine_backup") gives "2", and any other pair
	 * returns param unchanged. Key matching ignores case.
	 */
	public String vmwareDefaultValue(String param, String key) {
		String transParam = param;
		if (key.equalsIgnoreCase(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY)
				|| key.equalsIgnoreCase(SNAPSHOT_EXCLUDE_SWAP_KEY)) {
			if (param.equalsIgnoreCase(ENABLED_DISABLED_TYPE_LIST_DEFAULT_VALUE)){
				transParam = "1";
			}
		}
		if (key.equalsIgnoreCase(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)) {
			if (param.equalsIgnoreCase(VMWARE_BACKUP_TYPE_LIST_DEFAULT_VALUE))
				transParam = "2";
		}
		return transParam;
	}

	/**
	 * Linear search with case-sensitive equals on each item's value; returns the display name of
	 * the first match, or null when none matches. Each item's value must be non-null.
	 */
	private String getDisplayName(Vector vdata, String value) {
		for (int i = 0, sz = vdata.size(); i < sz; i++) {
			String v = ((ParamItem) vdata.get(i)).getValue();
			if (v.equals(value)) {
				return ((ParamItem) vdata.get(i)).getDisplayName();
			}
		}
		return null;
	}

	public FimMethodInfo[] getFimMethodInfo() {

		return fimMethods;
	}

	/**
	 * Same routing idea as the VMware variant, but the integer check comes first and two extra
	 * keys drive the offline backup checkbox and the cluster timeout spinner: each enables its
	 * control and applies the raw value. Offline backup is checked only for exactly "Yes".
	 */
	public void initializeHyperVFimParameters(FrozenImageParameter[] fparam,
											  FimMethodInfo[] fimMethodInfo) {
		this.fimMethods = fimMethodInfo;
		for (FrozenImageParameter index : fparam){
			Vector<ParamItem> vdata;

			if(index.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)){
				vdata = new Vector<>();
				ParamItem item = new ParamItem();
				item.setLocalizedId(index.key);
				String s = index.value;
				String v = s.substring(s.indexOf(':') + 1, s.length());
				item.setDefaultValue(v);
				item.setValue("");
				vdata.add(item);
			} else if (index.key.equalsIgnoreCase(SNAPSHOT_SERVER_LIST_KEY)){
				vdata = new Vector<>();
				ParamItem item = new ParamItem();
				item.setLocalizedId(index.key);
				item.setDefaultValue("");
				item.setValue("");
				vdata.add(item);
			} else{
				vdata = extractProviderTypes(index.value, fimMethodInfo);
			}

			if (index.key.equalsIgnoreCase(HYPERV_ALLOW_OFFLINE_BACKUP)){
				enableOfflineBackup(true);
				setOfflineBackup(index.value.equals(YES));
			} else if (index.key.equalsIgnoreCase(HYPERV_CSV_TIMEOUT)){
				enableClusterTimeout(true);
				// The raw value may carry a range, such as "1-120:30", which setClusterTimeout
				// parses.
				setClusterTimeout(index.value);
			} else if (index.key.equalsIgnoreCase(SNAPSHOT_NAMEUSE_KEY)) {
				this.vmClientSelectionParams = vdata;
				setPrimaryVMIdentifier(convertIntoVector(vdata), vdata.get(0).getDefaultValue());
			} else if (index.key.equalsIgnoreCase(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)) {
				String defaultV = vdata.get(0).getDefaultValue();
				for (int k = 0, sz = vdata.size(); k < sz; k++) {
					if (vdata.get(k).getDisplayName().equals(defaultV)) {
						setVMBackupType(Integer.parseInt(vdata.get(k).getValue()));
						break;
					}
				}
			} else {
				mapFimParamsWithDefault.put(index.key, vdata);
			}

		}
	}


	/**
	 * Positions in the returned vector match positions in items, so a combo index is also an index
	 * into the ParamItem list it was built from.
	 */
	private Vector<String> convertIntoVector(Vector<ParamItem> items) {
		Vector<String> vitems = new Vector<String>();
		for (int i = 0, sz = items.size(); i < sz; i++) {
			vitems.add(items.get(i).getDisplayName());
		}
		return vitems;
	}

	/**
	 * Hyper-V counterpart of setVMWareDefaultValues, which also needs
	 * initializeHyperVFimParameters to have run first. Placeholders for the VM identifier and
	 * backup type are first translated by isHyperVDefaultValue; offline backup and timeout values
	 * are applied raw.
	 */
	public void setHyperVDefaultValues(SnapshotInfo snapShotInfo, boolean isFIMSelected) {
		String v = "";
		for (int j = 0; j < snapShotInfo.getParameters().length; j++) {
			FrozenImageParameter fimParameter = new FrozenImageParameter(
					snapShotInfo.getParameters()[j].key,
					snapShotInfo.getParameters()[j].type,
					snapShotInfo.getParameters()[j].alias,
					snapShotInfo.getParameters()[j].value);

			if (fimParameter.key.equalsIgnoreCase(SNAPSHOT_NAMEUSE_KEY)) {
				// The translated value must equal some item's value to select it; otherwise the
				// combo has no selection and falls back to index 0.
				String value = isHyperVDefaultValue(fimParameter.value, SNAPSHOT_NAMEUSE_KEY);
				setPrimaryVMIdentifier(convertIntoVector(vmClientSelectionParams), getDisplayName(vmClientSelectionParams, value));
				if (primaryVMId.getSelectedIndex() == -1) {
					primaryVMId.setSelectedIndex(0);
				}
			} else if (fimParameter.key
					.equalsIgnoreCase(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)) {
				String value = isHyperVDefaultValue(fimParameter.value, SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY);
				// parseInt throws NumberFormatException if the translated value is not numeric.
				setVMBackupType(Integer.parseInt(value));
			} else if (fimParameter.key
					.equalsIgnoreCase(HYPERV_ALLOW_OFFLINE_BACKUP)) {
				setOfflineBackup(fimParameter.value.equals(YES));
			} else if (fimParameter.key.equalsIgnoreCase(HYPERV_CSV_TIMEOUT)) {
				setClusterTimeout(fimParameter.value);
			} else if (fimParameter.key.equalsIgnoreCase(SNAPSHOT_SERVER_LIST_KEY)) {
				Vector vdata = (Vector) mapFimParamsWithDefault.get(fimParameter.key);
				((ParamItem) vdata.get(0)).setValue(fimParameter.value);
				
			} else if (!isFIMSelected) {
				Vector vdata = (Vector) mapFimParamsWithDefault.get(fimParameter.key);
				if (fimParameter.type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_INTEGER)) {
					String s = fimParameter.value;
					 v = s.substring(s.indexOf(':') + 1, s.length());
					((ParamItem) vdata.get(0)).setDefaultValue(v);
					((ParamItem) vdata.get(0)).setValue("");
				} else {
					((ParamItem) vdata.get(0)).setDefaultValue(getDisplayName(vdata, fimParameter.value));
				}
			}

		}

	}

	/**
	 * Examples: ("hyperv_backup_type_list", "Virtual_machine_backup") gives "2",
	 * ("hyper_client_name_type_list", "nameuse") gives "VM hostname", and anything else returns
	 * param unchanged.
	 */
	public String isHyperVDefaultValue(String param, String key) { 
		String transParam = param;
		if (key.equalsIgnoreCase(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)) {
			if (param.equalsIgnoreCase(HYPERV_BACKUP_TYPE_LIST_DEFAULT_VALUE))
				transParam = "2";
		}
		if (key.equalsIgnoreCase(SNAPSHOT_NAMEUSE_KEY)) {
			if (param.equalsIgnoreCase(HYPER_CLIENT_NAME_TYPE_LIST_DEFAULT_VALUE))
				transParam = "VM hostname";
		}
		return transParam;
	}

	/**
	 * Built once per instance by whichever layout method the constructor chooses, so each listener
	 * below is attached once.
	 */
	private JPanel createOptimizationPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), OPTIMIZATIONS_LABEL));

		// File Level Recovery Enable
		GUIHelper.addTo(panel, fileRecoveryEnable, 0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(1, 0, 0, 0), 0, 0);
		// Checking file recovery enables the application protection boxes. Unchecking asks for
		// confirmation when any application is selected; Yes (button 0) disables and clears them,
		// No re-checks the box so application settings are never kept without file recovery.
		fileRecoveryEnable.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println(evt.getSource() + ", "
						+ fileRecoveryEnable.isEnabled());
				// Starts at 0 so that with no application selected the uncheck goes through
				// without asking.
				int selectedButton = 0;
				if (((JVCheckBox) evt.getSource()).isSelected()) {

					resetApplicationProtectionPanel(true);
				} else {
					// This call also recomputes sharePointSelected as a side effect.
					if (getApplicationProtectionPanelValues().length != 0) {
						String options[] = { LocalizedString.YES_BUTTON,
								LocalizedString.NO_BUTTON };
						if (confirmationDialog == null) {
							confirmationDialog = new AttentionDialog(parent,
									LocalizedString.APPLICATION_PROTECTION_WARNING_MESSAGE,
									options, LocalizedString.DIALOG_TITLE);
							AttentionDialog.resizeDialog(confirmationDialog);

						}

						confirmationDialog.setVisible(true);
						selectedButton = confirmationDialog
								.getSelectedButtonIndex();
					}

					if (selectedButton == 0) {
						resetApplicationProtectionPanel(false);
						clearApplicationProtectionSettings();
					} else {
						fileRecoveryEnable.setSelected(true);
					}
				}

				fireStateChanged();
			}
		});

		// Block Level Incremental Backup

		GUIHelper.addTo(panel, blockLevelIncrBackup, 0, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(1, 0, 0, 0), 0, 0);

		blockLevelIncrBackup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				fireStateChanged();
			}
		});

		// Block Level Incremental Backup ends

		// Exclude unused/deleted blocks

		GUIHelper.addTo(panel, excludeDeletedBlocks, 0, 2, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(1, 0, 0, 0), 0, 0);

		excludeDeletedBlocks.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				fireStateChanged();
			}
		});

		// Exclude unused/deleted blocks ends
		// Exclude Swap and Paging Files starts
		GUIHelper.addTo(panel, excludeSwapandPagingfiles, 0, 3, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(1, 0, 0, 0), 0, 0);

		excludeSwapandPagingfiles.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				fireStateChanged();
			}
		});

		// Exclude Swap and Paging Files ends
		// for HyperV disable this two options
		if (policyType == HYPERV_TYPE) {
			blockLevelIncrBackup.setEnabled(false);
			excludeDeletedBlocks.setEnabled(false);
		} else {
			blockLevelIncrBackup.setEnabled(true);
			excludeDeletedBlocks.setEnabled(true);
		}

		return panel;
	}

	/**
	 * The VM identifier combo is shown for both types; the orphaned snapshot handling label and
	 * combo are added only for VMWARE_TYPE even though both are created for either type.
	 */
	private JPanel createOrphanedPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), ""));

		// Primary Virtual Machine Identifier
		GUIHelper.addTo(panel, primaryVMLabel, 0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(1, 3, 0, 10), 0, 0);

		GUIHelper.addTo(panel, primaryVMId, 0, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(1, 3, 10, 10), 0, 0);
		primaryVMId.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				fireStateChanged();

			}
		});
		// Primary Virtual Machine Identifier ends
		if (policyType == VMWARE_TYPE) {
			// Orphan Handling
			GUIHelper.addTo(panel, orphanedSnapLabel, 0, 2, 1, 1, 1.0, 0.0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(1, 3, 0, 10), 0, 0);

			GUIHelper.addTo(panel, snapshotHandlingCombo, 0, 3, 1, 1, 1.0, 0.0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(1, 3, 5, 10), 0, 0);

			snapshotHandlingCombo.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					fireStateChanged();
				}
			});

			// Orphan Handling ends
		}

		return panel;
	}

	/**
	 * Wizard layout stacks optimization above VM identifier/orphan handling, puts application
	 * protection beside them for VMWARE_TYPE, then the transfer type or offline backup panel, and
	 * the Advanced button right-aligned at the bottom.
	 */
	private void addComponentsWizard() {
		this.setLayout(new GridBagLayout());

		JPanel optionPanel = new JPanel();
		optionPanel.setLayout(new GridBagLayout());

		JPanel subPanel = new JPanel(new GridBagLayout());
		GUIHelper.addTo(subPanel, createOptimizationPanel(), 0, 0, 1, 1, 1.0,
				1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(1, 0, 0, 4), 0, 0);

		GUIHelper.addTo(subPanel, createOrphanedPanel(), 0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(1, 2, 0, 5), 0, 0);
		GUIHelper.addTo(optionPanel, subPanel, 0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(1, 0, 0, 4), 0, 0);

		// VMware based client
		if (policyType == VMWARE_TYPE) {
			GUIHelper.addTo(optionPanel, createApplicationProtectionPanel(), 1,
					0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH, new Insets(1, 0, 0, 4), 0, 0);

		}

		GUIHelper.addTo(this, optionPanel, 0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(1, 0, 0, 0), 0, 0);

		if (policyType == VMWARE_TYPE) { // VMWARE based host
			// As in the dialog layout, transferTypePanel exists only for VMWARE_TYPE; here its
			// changes are not forwarded to this panel's listeners.
			transferTypePanel = new VSphereRestoreVMTransferTypePanel();
			GUIHelper.addTo(this, transferTypePanel.getTransferTypePanel(), 0,
					2, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 4), 100,
					30);

		} else { // Hyper-V based host
			GUIHelper.addTo(this, createEnableOfflineBackup(), 0, 2, 1, 1, 1.0,
					0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
					new Insets(1, 2, 130, 5), 0, 0);

		}

		GUIHelper.addTo(this, advancedSnapshotEditor.getButton(), 0, 3, 1, 1,
				1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(1, 0, 10, 6), 0, 0);

	}

	/**
	 * Places the three disk radio buttons, which initialize() put in one ButtonGroup so at most
	 * one is selected.
	 */
	private Component createDiskSelectionPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), DISK_SELECTION_LABEL));

		GUIHelper.addTo(panel, includeAllDisks, 0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(3, 0, 0, 35), 0, 0);

		GUIHelper.addTo(panel, excludeBootDisks, 0, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(3, 0, 0, 35), 0, 0);

		GUIHelper.addTo(panel, excludeDataDisks, 0, 2, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(3, 0, 0, 35), 0, 0);
		return panel;
	}

	/**
	 * Truncate boxes are indented 15 pixels beneath the application box they depend on.
	 */
	private JPanel createApplicationProtectionPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), APPLICATION_PROTECTION_LABEL));

		GUIHelper.addTo(panel, enableExchangeRecovery, 0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(1, 0, 0, 0), 0, 0);

		GUIHelper.addTo(panel, truncateExchangeLogs, 0, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(1, 15, 0, 0), 0, 0);

		GUIHelper.addTo(panel, enableSQLRecovery, 0, 2, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(1, 0, 0, 0), 0, 0);

		GUIHelper.addTo(panel, truncateSQLLogs, 0, 3, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(1, 15, 0, 0), 0, 0);

		GUIHelper.addTo(panel, enableSharePointRecovery, 0, 4, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(1, 0, 0, 0), 0, 0);

		return panel;
	}

	/**
	 * Offline backup checkbox above a row holding the cluster timeout label, spinner and minutes
	 * label.
	 */
	private JPanel createEnableOfflineBackup() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), ""));

		GUIHelper.addTo(panel, enableOfflineBackup, 0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(3, 0, 0, 0), 0, 0);
		enableOfflineBackup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				fireStateChanged();
			}
		});

		JPanel timeOutPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		timeOutPanel.add(clusterShareVolsTimeout);
		// Before the spinner has been laid out its getWidth and getHeight return 0, so this
		// normally sets a preferred size of 100 by 25.
		timeoutSpinner.setPreferredSize(new Dimension(timeoutSpinner.getWidth() + 100, timeoutSpinner.getHeight() + 25));
		timeOutPanel.add(timeoutSpinner);
		timeOutPanel.add(minutes);
		GUIHelper.addTo(panel, timeOutPanel, 0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
				new Insets(3, 0, 10, 0), 0, 0);

		return panel;
	}

	/**
	 * Creates every control before any layout method runs. For VMWARE_TYPE block-level
	 * incrementals start enabled and checked; for HYPERV_TYPE three optimization boxes are hidden.
	 * Truncate boxes start disabled until their application is checked, and the spinner range 0 to
	 * 999999 stays until setClusterTimeout narrows it.
	 */
	private void initialize() {
		fileRecoveryEnable = new JVCheckBox(ENABLE_FILE_REC_LABEL);
		blockLevelIncrBackup = new JVCheckBox(ENABLE_BLOCK_LEVEL_INC_LABEL);
		excludeDeletedBlocks = new JVCheckBox(EXCLUDE_DELETED_BLOCKS_LABEL);
		excludeSwapandPagingfiles = new JVCheckBox(
				EXCLUDE_SWAP_PAGING_FILES_LABEL);
		if (policyType == VMWARE_TYPE) {
			blockLevelIncrBackup.setEnabled(true);
			blockLevelIncrBackup.setSelected(true);
		} else {
			blockLevelIncrBackup.setEnabled(false);
			blockLevelIncrBackup.setVisible(false);
			excludeDeletedBlocks.setVisible(false);
			excludeSwapandPagingfiles.setVisible(false);
		}

		orphanedSnapLabel = new JVLabel(ORPHANED_SNAPSHOT_HANDLING_LABEL);
		snapshotHandlingCombo = new LightComboBox();
		snapshotHandlingModel = new DefaultArrayComboBoxModel();
		snapshotHandlingCombo.setModel(snapshotHandlingModel);
		orphanedSnapLabel.setLabelFor(snapshotHandlingCombo);

		primaryVMLabel = new JVLabel(PRIMARY_VM_ID_LABEL);
		primaryVMId = new LightComboBox();
		primaryVMIdModel = new DefaultArrayComboBoxModel();
		primaryVMId.setModel(primaryVMIdModel);
		primaryVMLabel.setLabelFor(primaryVMId);

		includeAllDisks = new JVRadioButton(DISK_SELECTION_INC_ALL_LABEL);
		excludeBootDisks = new JVRadioButton(DISK_SELECTION_EXC_BOOT_LABEL);
		excludeDataDisks = new JVRadioButton(DISK_SELECTION_EXC_DATA_LABEL);

		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(includeAllDisks);
		buttonGroup.add(excludeBootDisks);
		buttonGroup.add(excludeDataDisks);

		enableSQLRecovery = new JVCheckBox(ENABLE_SQL_RECOVERY_LABEL);
		enableSQLRecovery.addActionListener(checkboxStateListener);

		truncateSQLLogs = new JVCheckBox(TRUNCATE_SQL_TRANSACTION_LOGS_LABEL);
		truncateSQLLogs.addActionListener(checkboxStateListener);

		truncateSQLLogs.setEnabled(false);

		enableExchangeRecovery = new JVCheckBox(ENABLE_EXCHANGE_RECOVERY_LABEL);
		enableExchangeRecovery.addActionListener(checkboxStateListener);

		truncateExchangeLogs = new JVCheckBox(
				TRUNCATE_EXCHANGE_TRANSACTION_LOGS_LABEL);
		truncateExchangeLogs.addActionListener(checkboxStateListener);

		truncateExchangeLogs.setEnabled(false);

		enableSharePointRecovery = new JVCheckBox(
				ENABLE_SHAREPOINT_RECOVERY_LABEL);
		enableSharePointRecovery.addActionListener(checkboxStateListener);

		enableOfflineBackup = new JVCheckBox(ENABLE_OFFLINE_BACKUP_LABEL);
		clusterShareVolsTimeout = new JVLabel(CLUSTER_SHARED_VOLUMES_LABEL);
		timeoutSpinner = new JVNumberSpinner();
		timeoutSpinner.setStepSize(new Integer(1));
		timeoutSpinner.setMinimum(new Integer(0));
		timeoutSpinner.setMaximum(new Integer(999999));
		timeoutSpinner.setEditable(true);
		minutes = new JVLabel(LB_minutes);

		advancedSnapshotEditor = new AdvancedSnapshotOptionsEditor();
	}


	/**
	 * Loads stored application protection entries only while file recovery is checked, so set file
	 * recovery first. Each entry is split on ';': an mssql tag checks SQL and checks its truncate
	 * box if any token follows, an exchange tag checks its truncate box only if a later token
	 * equals TRUNCATELOGS_ATTR, and a sharepoint tag checks SharePoint. Boxes are only set here,
	 * never cleared, unless there are no entries or file recovery is off.
	 */
	public void setApplicationProtectionPanelValues() {
		String[] values = this.policyInfo.attributes_
				.getApplicationProtectionAttrs();

		if (fileRecoveryEnable.isSelected() == true) {
			resetApplicationProtectionPanel(true);
			if ((values != null) && (values.length != 0)) {
				int i;
				for (i = 0; i < values.length; i++) {
					StringTokenizer st2 = new StringTokenizer(values[i], ";");
					while (st2.hasMoreTokens()) {
						String token = st2.nextToken();
						if (token.equalsIgnoreCase(MSSQL_ATTR)) {
							enableSQLRecovery.setSelected(true);
							truncateSQLLogs.setEnabled(true);
							if (st2.hasMoreTokens()) {
								truncateSQLLogs.setSelected(true);
							}
						}
						if (token.equalsIgnoreCase(EXCHANGE_ATTR)) {
							enableExchangeRecovery.setSelected(true);
							truncateExchangeLogs.setEnabled(true);

							// Consumes the rest of this entry's tokens, so nothing after an
							// exchange tag in the same entry is read as a tag.
							while (st2.hasMoreTokens()) {
								if (st2.nextToken().equals(
										TRUNCATELOGS_ATTR)) {
									truncateExchangeLogs.setSelected(true);
								}
							}
						}
						if (token.equalsIgnoreCase(SHAREPOINT_ATTR)) {
							enableSharePointRecovery.setSelected(true);
						}
					}
				}

			} else {
				sharePointSelected = false;
				clearApplicationProtectionSettings();
			}

		} else {

			resetApplicationProtectionPanel(false);
			clearApplicationProtectionSettings();
		}
	}

	/**
	 * Builds entries in fixed order SQL, Exchange, SharePoint; for example SQL with truncate plus
	 * SharePoint gives ["mssql:;truncatelogs=1", "sharepoint:"], and nothing checked gives an
	 * empty array. Also records whether SharePoint is checked for showSharePointConfigDialog.
	 */
	public String[] getApplicationProtectionPanelValues() {
		String value = null;
		sharePointSelected = false;
		Vector<String> applicationProtectionMethods = new Vector<String>();
		if (enableSQLRecovery.isSelected()) {
			value = MSSQL_ATTR;
			if (truncateSQLLogs.isSelected()) {
				value += ";" + TRUNCATELOGS_ATTR;
			}
			applicationProtectionMethods.add(value);

		}
		if (enableExchangeRecovery.isSelected()) {
			value = EXCHANGE_ATTR;
			if (truncateExchangeLogs.isSelected()) {
				value = value + ";" + TRUNCATELOGS_ATTR;
			}
			applicationProtectionMethods.add(value);
		}
		if (enableSharePointRecovery.isSelected()) {
			applicationProtectionMethods.add(SHAREPOINT_ATTR);
			sharePointSelected = true;
		}
		String[] values = new String[applicationProtectionMethods.size()];
		for (int i = 0; i < applicationProtectionMethods.size(); i++) {
			values[i] = new String(applicationProtectionMethods
					.elementAt(i));
		}
		return values;

	}

	/**
	 * Comparison is positional and case-insensitive, so the same settings stored in a different
	 * order count as changed. Stored values with none on the panel count as changed too.
	 */
	public boolean isApplicationProtectionValuesChanged() {
		boolean appProtValChanged = false;
		String applicationProtectionMethodArray[] = this.policyInfo.attributes_
				.getApplicationProtectionAttrs();
		String values[] = getApplicationProtectionPanelValues();
		if ((values.length != 0) && (applicationProtectionMethodArray != null)
				&& (applicationProtectionMethodArray.length != 0)) {
			if (values.length != applicationProtectionMethodArray.length) {
				appProtValChanged = true;
			} else {

				for (int i = 0; i < values.length; i++) {
					if (!values[i]
							.equalsIgnoreCase(applicationProtectionMethodArray[i])) {
						appProtValChanged = true;
					}
				}
			}
		} else if (values.length != 0 || (applicationProtectionMethodArray != null
				&& applicationProtectionMethodArray.length != 0)) {
			appProtValChanged = true;
		}
		return appProtValChanged;
	}

	/**
	 * b enables or disables the application boxes; each truncate box is enabled only if its
	 * application box is enabled and checked, which is why each parent is updated first.
	 * SharePoint also requires a policy for which isRDPolicy is false. Because enableCheckbox
	 * unchecks what it disables, passing false clears everything.
	 */
	public void resetApplicationProtectionPanel(boolean b) {

		enableCheckbox(enableSQLRecovery, b);
        boolean enabled = enableSQLRecovery.isEnabled() && enableSQLRecovery.isSelected();
		enableCheckbox(truncateSQLLogs, enabled);

		enableCheckbox(enableExchangeRecovery, b);
        enabled = enableExchangeRecovery.isEnabled() && enableExchangeRecovery.isSelected();
		enableCheckbox(truncateExchangeLogs, enabled);
		/*
		 * Disable the SharePoint recovery field if the policy is a
		 * Replication Director policy.
		 */
        enabled = !isRDPolicy() && b;
		enableCheckbox(enableSharePointRecovery, enabled);
	}

	/**
	 * True when the application-consistent value is -1 or the policy has at least one secondary
	 * snapshot method.
	 */
	private boolean isRDPolicy() {
		boolean rd = false;
		PolicyAttrInfo policyAttributes = policyInfo.getAttributes();
		if (policyAttributes.getApplicationConsistent() == -1  ||
		   (policyAttributes.getSecondarySnapshotMethods() != null &&
		        policyAttributes.getSecondarySnapshotMethods().size() > 0)) {
		    rd = true;
		}
		return rd;
	}

	public void enableSharePointRecovery(boolean isEnable) {
		enableCheckbox(enableSharePointRecovery, isEnable);
	}

	/**
	 * Unchecks before disabling so a disabled box never keeps a selection; enabling leaves the
	 * selection as it was.
	 */
	private void enableCheckbox(JCheckBox jcheckbox, boolean isEnable) {
		if (isEnable == false && jcheckbox.isSelected() == true)
			jcheckbox.setSelected(false);
		jcheckbox.setEnabled(isEnable);

	}

	/**
	 * Also disables both truncate boxes, matching their unchecked application boxes.
	 */
	public void clearApplicationProtectionSettings() {

		enableSQLRecovery.setSelected(false);
		truncateSQLLogs.setSelected(false);
		truncateSQLLogs.setEnabled(false);
		enableExchangeRecovery.setSelected(false);
		truncateExchangeLogs.setSelected(false);
		truncateExchangeLogs.setEnabled(false);
		enableSharePointRecovery.setSelected(false);

	}

	public void setFileRecoveryEnable(boolean b) {
		fileRecoveryEnable.setSelected(b);
	}

	public boolean isFileRecoveryEnable() {
		return fileRecoveryEnable.isSelected();
	}

	/**
	 * Block-level incrementals are not written into the Properties built by the fill methods;
	 * callers read this getter directly.
	 */
	public boolean getBlockLevelIncrBackup() {
		return blockLevelIncrBackup.isSelected();
	}
	
	public void setBlockLevelIncrBackup(boolean b) {
		blockLevelIncrBackup.setSelected(b);	
	}
	
	public void setBlockLevelIncrBackupEnabled(boolean b)
	{
		blockLevelIncrBackup.setEnabled(b);
	}

	public boolean getExcludeDeletedBlocks() {
		return excludeDeletedBlocks.isSelected();
	}
	

	public void setExcludeDeletedBlocks(boolean b) {
		excludeDeletedBlocks.setSelected(b);
	}

	/**
	 * null leaves the box unchanged; a positive number checks it, zero or negative unchecks it, so
	 * "1" checks and "0" unchecks. Text that is not a number throws NumberFormatException.
	 */
	public void setExcludeDeletedBlocks(String b) {
		if (b != null){

			int v = Integer.valueOf(Integer.parseInt(b));

			boolean bValue = (v > 0 ? true : false);

			excludeDeletedBlocks.setSelected(bValue);
		}

	}
	

	public boolean getExcludeSwapAndPagingFiles() {
		return excludeSwapandPagingfiles.isSelected();
	}

	public void setExcludeSwapAndPagingFiles(boolean b) {
		excludeSwapandPagingfiles.setSelected(b);
	}

	/**
	 * Same rules as setExcludeDeletedBlocks(String): null is ignored, a positive number checks,
	 * anything else numeric unchecks.
	 */
	public void setExcludeSwapAndPagingFiles(String b) {
		if (b != null) {

			int v = Integer.valueOf(Integer.parseInt(b));

			boolean bValue = (v > 0 ? true : false);

			excludeSwapandPagingfiles.setSelected(bValue);
		}
	}

	public boolean getEnableSQLRecovery() {
		return enableSQLRecovery.isSelected();
	}

	public void setEnableSQLRecovery(boolean b) {
		enableSQLRecovery.setSelected(b);
	}

	public boolean getTrancateSQLLogs() {
		return truncateSQLLogs.isSelected();
	}

	public void setTrancateSQLLogs(boolean b) {
		truncateSQLLogs.setSelected(b);
	}

	public boolean getEnableExchangeRecovery() {
		return enableExchangeRecovery.isSelected();
	}

	public void setEnableExchangeRecovery(boolean b) {
		enableExchangeRecovery.setSelected(b);
	}

	public boolean getTruncateExchangeLogs() {
		return truncateExchangeLogs.isSelected();
	}

	public void setTruncateExchangeLogs(boolean b) {
		truncateExchangeLogs.setSelected(b);
	}

	public boolean getEnableSharePointRecovery() {
		return enableSharePointRecovery.isSelected();
	}

	public void setEnableSharePointRecovery(boolean b) {
		enableSharePointRecovery.setSelected(b);
	}

	public boolean getExcludeBootDisks() {
		return excludeBootDisks.isSelected();
	}

	public void setExcludeBootDisks(boolean b) {
		excludeBootDisks.setSelected(b);
	}

	public boolean getExcludeDataDisks() {
		return excludeDataDisks.isSelected();
	}

	public void setExcludeDataDisks(boolean b) {
		excludeDataDisks.setSelected(b);
	}

	/**
	 * Replaces the combo entries and then selects defaultValue; callers check for
	 * getSelectedIndex() == -1 afterwards and pick a fallback entry.
	 */
	public void setPrimaryVMIdentifier(Vector<String> items, String defaultValue) {
		primaryVMIdModel.changeModel(items.toArray(new String[0]));
		primaryVMIdModel.setSelectedItem(defaultValue);

	}

	public void setSnapshotHandling(Vector<String> items, String defaultValue) {
		snapshotHandlingModel.changeModel(items.toArray(new String[0]));
		snapshotHandlingModel.setSelectedItem(defaultValue);
	}

	/**
	 * Returns the selected display name, not the parameter value;
	 * getClientNameSelectionParameterValue maps it back.
	 */
	public String getPrimaryVMIdentifier() {
		return (String) primaryVMIdModel.getSelectedItem();
	}

	public String getSnapshotHandling() {
		return (String) snapshotHandlingModel.getSelectedItem();
	}

	/**
	 * Only enables or disables the checkbox; its checked state is set by setOfflineBackup.
	 */
	public void enableOfflineBackup(boolean flag) {

		enableOfflineBackup.setEnabled(flag);
	}

	public void enableClusterTimeout(boolean flag) {
		timeoutSpinner.setEnabled(flag);
	}

	public boolean isOfflineBackupEnabled() {
		return enableOfflineBackup.isSelected();
	}

	public void setOfflineBackup(boolean b) {
		enableOfflineBackup.setSelected(b);
	}

	public Integer getClusterTimeout() {
		return new Integer(timeoutSpinner.getIntValue());
	}
	
	/**
	 * true forces block-level incrementals on and locks them; false leaves the box exactly as it
	 * was.
	 */
	public void setAcceleratorSelected(boolean b)
	{
		if(b)
		{
			blockLevelIncrBackup.setEnabled(false);
			blockLevelIncrBackup.setSelected(true);
		}
		
	}
	
	
	

	/**
	 * Examples: "1-120:30" sets minimum 1, maximum 120 and value 30; "45" sets 45 within the
	 * current range; "1-120:500" is clamped to 120. A range without ':' after the dash, null or
	 * empty input leaves no value and passes null to the spinner. Non-numeric parts throw
	 * NumberFormatException.
	 */
	public void setClusterTimeout(String initialClusterTimeout) {
		Integer initialTimeout = null;
		String timeoutStr = null;
		// Accepts either "<value>" or "<min>-<max>:<value>"
		if (initialClusterTimeout != null) {
			if (initialClusterTimeout.length() > 0) {
				int firstDashIndex = initialClusterTimeout.indexOf("-");
				if (firstDashIndex >= 0) {
					String minValue = initialClusterTimeout.substring(0,
							firstDashIndex);
					if (minValue.length() > 0) {
						timeoutSpinner.setMinimum(new Integer(minValue));
					}
					String maxValue = initialClusterTimeout.substring(
							firstDashIndex + 1, initialClusterTimeout.length());
					int firstColonIndex = maxValue.indexOf(":");
					if (firstColonIndex >= 0) {
						minValue = maxValue.substring(0, firstColonIndex);
						if (minValue.length() > 0) {
							timeoutSpinner.setMaximum(new Integer(minValue));
						}
						timeoutStr = maxValue.substring(firstColonIndex + 1,
								maxValue.length());
					}

				} else {
					timeoutStr = initialClusterTimeout;
				}
			}
		}
		if (timeoutStr != null) {
			if (timeoutStr.length() > 0) {
				initialTimeout = new Integer(timeoutStr);
				if (initialTimeout.intValue() > timeoutSpinner.getMaximumValue()) {
					initialTimeout = new Integer(timeoutSpinner.getMaximumValue());
				}else if (initialTimeout.intValue() < timeoutSpinner.getMinimumValue()) {
					initialTimeout = new Integer(timeoutSpinner.getMinimumValue());
				}
			}
		}

		timeoutSpinner.setValue(initialTimeout);
	}

	/**
	 * Starts from the Advanced dialog's properties or the stored defaults, then overwrites the six
	 * keys owned by controls on this panel, so panel values win over Advanced values for those
	 * keys. Both combos' selections must be display names from their ParamItem lists, since
	 * Properties, being a Hashtable, throws NullPointerException for a null value.
	 */
	public Properties fillVmWareFrozenImageParameters(
			String selectedSnapshotMethod) {

		Properties fimProperties = getAdvancedProperties();
		fimProperties.put(SNAPSHOT_NAMEUSE_KEY,
				getClientNameSelectionParameterValue(getPrimaryVMIdentifier()));
		fimProperties.put(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY,
				getVMBackupType().toString());
		fimProperties.put(SNAPSHOT_TRANSFER_TYPE_KEY, transferTypePanel
				.findTransferType());
		fimProperties.put(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY,
				getExcludeDeletedUnusedBlocks(getExcludeDeletedBlocks()));
		fimProperties.put(SNAPSHOT_HANDLING_KEY,
				getSnapshotHandling(getSnapshotHandling()));
		fimProperties.put(SNAPSHOT_EXCLUDE_SWAP_KEY,
				getExcludeSwapAndPagingFiles(getExcludeSwapAndPagingFiles()));

		return fimProperties;
	}

	/**
	 * Encodes the checkbox as "1" or "0", the form setExcludeDeletedBlocks(String) reads back.
	 */
	private Object getExcludeDeletedUnusedBlocks(boolean exclude) {
		Object willToExcludeBlocks = null;
		if (exclude) {
			willToExcludeBlocks = new String("1");
		} else {
			willToExcludeBlocks = new String("0");
		}
		return willToExcludeBlocks;
	}

	private Object getExcludeSwapAndPagingFiles(boolean exclude) {
		Object willExcludeSwapandPagingfiles = null;
		if (exclude) {
			willExcludeSwapandPagingfiles = new String("1");
		} else {
			willExcludeSwapandPagingfiles = new String("0");
		}
		return willExcludeSwapandPagingfiles;
	}

	/**
	 * Checked file recovery gives 2, unchecked gives 1; setVMBackupType reverses this, checking
	 * the box only for 2.
	 */
	public Integer getVMBackupType() {
		int nbrValue;
		if (isFileRecoveryEnable()) {
			nbrValue = 2;
		} else {
			nbrValue = 1;
		}
		return new Integer(nbrValue);

	}

	public void setVMBackupType(int vmBkpType) {
		if (vmBkpType == 2) {
			setFileRecoveryEnable(true);
		} else {
			setFileRecoveryEnable(false);
		}
	}

	/**
	 * A null display name gives the first item's value; otherwise the first item whose display
	 * name matches ignoring case. equalsIgnoreCase(null) is false, so the null case keeps its
	 * first-item value through the loop; an unmatched name gives null.
	 */
	private Object getSnapshotHandling(String displayName) {
		String orphanedSnapshotHandling = null;
		if (displayName == null) {
			orphanedSnapshotHandling = (vmSnapshotHandlingParams
					.get(0)).getValue();
		}
		for (int i = 0, sz = vmSnapshotHandlingParams.size(); i < sz; i++) {
			ParamItem item = vmSnapshotHandlingParams.get(i);
			if (item.getDisplayName().equalsIgnoreCase(displayName)) {
				orphanedSnapshotHandling = item.getValue();
				break;
			}
		}
		return orphanedSnapshotHandling;
	}

	/**
	 * Same lookup as getSnapshotHandling(String), against the VM identifier list.
	 */
	private String getClientNameSelectionParameterValue(String displayValue) {
		String value = null;
		if (displayValue == null) {
			value = vmClientSelectionParams.get(0).getValue();
		}
		for (int i = 0, sz = vmClientSelectionParams.size(); i < sz; i++) {
			ParamItem item = vmClientSelectionParams.get(i);
			if (item.getDisplayName().equalsIgnoreCase(displayValue)) {
				value = item.getValue();
				break;
			}
		}
		return value;
	}

	/**
	 * Like the VMware variant but writes offline backup as "1" or "0" and the spinner value as
	 * decimal text. Needs the VM identifier selection to map to a value, for the same Properties
	 * null-value reason.
	 */
	public Properties fillHyperVFrozenImageParameters(
			String selectedSnapshotMethod) {
		Properties fimProperties = getAdvancedProperties();
		fimProperties.put(SNAPSHOT_NAMEUSE_KEY,
				getClientNameSelectionParameterValue(getPrimaryVMIdentifier()));
		fimProperties.put(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY,
				getVMBackupType().toString());
		fimProperties.put(HYPERV_ALLOW_OFFLINE_BACKUP, String.valueOf(isOfflineBackupEnabled() ? 1 : 0));
		fimProperties.put(HYPERV_CSV_TIMEOUT, getClusterTimeout().toString());
		return fimProperties;
	}

	/**
	 * If the Advanced dialog was confirmed, returns the editor's stored Properties object itself,
	 * so the fill methods' puts also land in it. Otherwise builds fresh Properties from
	 * mapFimParamsWithDefault: per key, the first item whose display name equals the first item's
	 * default ignoring case gives its value; an item with no display name gives its default, or
	 * its value for the server list. An integer entry with default "10" therefore yields "10".
	 */
	private Properties getAdvancedProperties() {
		Properties fimProperties = advancedSnapshotEditor.getFimProperties();
		if (fimProperties == null) {
			fimProperties = new Properties();
			Iterator it = this.mapFimParamsWithDefault.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				Vector lsSelectedItems = (Vector) pairs.getValue();
				String defaultV = ((ParamItem) lsSelectedItems.get(0))
						.getDefaultValue();
				for (int i = 0; i < lsSelectedItems.size(); i++) {
					ParamItem item = (ParamItem) lsSelectedItems.get(i);
					if (item.getDisplayName() != null
							&& item.getDisplayName().equalsIgnoreCase(
									defaultV)) {
						fimProperties.put(pairs.getKey(), item.getValue());
						break;
					} else if (item.getDisplayName() == null) {
						if (((String)pairs.getKey()).equals(SNAPSHOT_SERVER_LIST_KEY)) {
							fimProperties.put(pairs.getKey(), item.getValue());
						} else {
							fimProperties.put(pairs.getKey(), item.getDefaultValue());
						}
					}
				}
			}
		}

		return fimProperties;
	}

	public SnapshotInfo getSelectedSnapshotInfo() {
		return selectedSnapshotInfo;
	}

	public void setSelectedSnapshotInfo(SnapshotInfo selectedSnapshotInfo) {
		this.selectedSnapshotInfo = selectedSnapshotInfo;
	}

	/**
	 * Sets up the Advanced button that opens the snapshot options dialog and
	 * keeps the FIM properties chosen there.
	 */
	class AdvancedSnapshotOptionsEditor implements ActionListener {

		private EventListenerList attributeListeners = new EventListenerList();
		private static final String ENABLE = "Enable"; 
		private static final String DISABLE = "Disable"; 
		private JVButton advancedSnapshotButton;
		/**
		 * Stays null until OK succeeds in the Advanced dialog; non-null means advanced options
		 * were set, which getAdvancedProperties and isSnapShotOptionParameterChanged rely on.
		 */
		private Properties fimProperties = null;

		AdvancedSnapshotOptionsEditor() {

			advancedSnapshotButton = new JVButton(LB_BTN_ADVANCED);
			advancedSnapshotButton.setEnabled(true);

			advancedSnapshotButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					processButtonAction();
				}
			});
		}

		public Properties getFimProperties() {
			return fimProperties;
		}

		/**
		 * The later title check wins, so policy type 41 or method "Hyper-V_v2" overrides the
		 * VMware title. The dialog is built once and reused until OK or Cancel disposes it, and
		 * range fields are set only when it is built. With no snapshot methods it is built or
		 * retitled but not shown. Otherwise it gets alias-to-value pairs for every combo-type
		 * parameter of snapshotInfo and the selected snapshot without fixed parameters.
		 */
		private void processButtonAction() {

			// Generic title, replaced below for VMware and Hyper-V
			String title = LocalizedString.SNAPSHOT_OPTIONS_TITLE;
			if (policyInfo.getAttributes().getPolicyType() == 40
					|| "VMware_v2".equals(selectedSnapshotInfo.getMethod()))
				title = LocalizedString.VMWARE_SNAPSHOT_OPTIONS_TITLE;
			if (policyInfo.getAttributes().getPolicyType() == 41
					|| "Hyper-V_v2".equals(selectedSnapshotInfo.getMethod()))
				title = LocalizedString.HYPERV_SNAPSHOT_OPTIONS_TITLE;

			if (snapshotOptionsDialog == null) {
				snapshotOptionsDialog = new SnapshotOptionsDlg(parent,
						VMWareHyperVPropertiesPanel.this, Util.format(title,
								policyInfo.getPolicyName()), true,
						fixedSnapshotMethod, false, true);
				snapshotOptionsDialog.addActionListener(this);
				snapshotOptionsDialog.getFimPanel().setRangeFields(
						selectedSnapshotInfo);
			} else {
				snapshotOptionsDialog.setTitle(Util.format(title,
						policyInfo.getPolicyName()));
			}

			if (snapshotMethods == null || snapshotMethods.length <= 0)
				;
			else {
				snapshotOptionsDialog.setSnapshotList(snapshotMethods);
				snapshotOptionsDialog.setFimMethodInfos(fimMethods);
				HashMap combos = new HashMap();
				if (snapshotInfo != null) {
					SnapshotInfo defaultSnapshotInfo[] = new SnapshotInfo[1];
					defaultSnapshotInfo[0] = new SnapshotInfo(
							snapshotInfo.getMethod(), null);
					defaultSnapshotInfo[0]
							.setParameters(new FrozenImageParameter[snapshotInfo
									.getParameters().length]);
					for (int k = 0; k < defaultSnapshotInfo[0].getParameters().length; k++) {
						FrozenImageParameter parameter = new FrozenImageParameter(
								snapshotInfo.getParameters()[k].key,
								snapshotInfo.getParameters()[k].type,
								snapshotInfo.getParameters()[k].alias,
								snapshotInfo.getParameters()[k].value);
						if (parameter.type
								.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_COMBO)
								|| parameter.type
										.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_ETITABLE_COMBO))
							combos
									.put(snapshotInfo.getParameters()[k].alias,
											snapshotInfo.getParameters()[k].value);
						defaultSnapshotInfo[0].setParameter(k, parameter);
					}

				}
				snapshotOptionsDialog.setDefaultCombo(combos);
				snapshotOptionsDialog.setSelectedSnapshot(removeFIMs4RDCC(removeFixedParameters(selectedSnapshotInfo)));
				snapshotOptionsDialog.disableFimCombo();
				snapshotOptionsDialog.setVisible(true);
			}

		}

		JVButton getButton() {
			return advancedSnapshotButton;
		}

		/**
		 * Called by the dialog when a button is pressed. Cancel disposes the dialog and keeps the
		 * previous fimProperties, so the next click starts a fresh dialog; result values other
		 * than 0 to 2 are ignored.
		 */
		public void actionPerformed(ActionEvent evt) {
			switch (snapshotOptionsDialog.getResult()) {
			case 0: // OK
				okClickedOnSnapshotOptionsDlg();
				break;
			case 1: // Cancel
				snapshotOptionsDialog.setVisible(false);
				snapshotOptionsDialog.dispose();
				snapshotOptionsDialog = null;
				break;
			case 2: // Help
				Util.showHelpTopic("AdvancedClient",
						"SnapshotOptionshelp", snapshotOptionsDialog);
				break;
			}
		}

		/**
		 * A validation message leaves the dialog open and nothing stored. On success the dialog's
		 * selection replaces fimProperties, any "method" entry is dropped so only parameters
		 * remain, the values are written back into selectedSnapshotInfo, and the dialog is
		 * disposed. A change event fires only in DIALOG_MODE.
		 */
		private void okClickedOnSnapshotOptionsDlg() {
			String errMsg;
			if ((errMsg = snapshotOptionsDialog.validateParameterValues()) != null) {
				AttentionDialog.showMessageDialog(parent, errMsg,
						LocalizedConstants.ST_Backup_Policy_Management, JOptionPane.ERROR_MESSAGE);
				return;
			}
			fimProperties = snapshotOptionsDialog.getSelectedSnapshot();
			fimProperties.remove("method");
			updateSnapShotInfoObject();
			snapshotOptionsDialog.setVisible(false);
			snapshotOptionsDialog.dispose();
			snapshotOptionsDialog = null;
			if (VMWareHyperVPropertiesPanel.this.mode == DIALOG_MODE)
				fireStateChanged();
		}
		/**
		 * When the application-consistent value is 0, returns a new SnapshotInfo holding only
		 * parameters whose keys match VMWARE_CC_FIM_PARAMS ignoring case, in that array's order;
		 * for example [a, serverlist, x] becomes [serverlist]. For any other value the input is
		 * returned unchanged.
		 */
		private SnapshotInfo removeFIMs4RDCC(SnapshotInfo snapshotInfo){
			SnapshotInfo vmware_cc_snapshotInfo = snapshotInfo;
			// crash consistent backup: keep only the crash consistent FIM parameters
			if (policyInfo.getAttributes().getApplicationConsistent() == 0){
				ArrayList al = new ArrayList();
				FrozenImageParameter[] ccParams = snapshotInfo.getParameters();
				if (ccParams != null){
					for (int k = 0; k < VMWARE_CC_FIM_PARAMS.length; k++){
						for (int l = 0; l < ccParams.length; l++){
							if (ccParams[l].key.equalsIgnoreCase(VMWARE_CC_FIM_PARAMS[k])){
								al.add(ccParams[l]);
								break;
							}
						}
					}
				}
				vmware_cc_snapshotInfo = new SnapshotInfo(snapshotInfo.getMethod(), (FrozenImageParameter[])al.toArray(new FrozenImageParameter[al.size()]));
			}
			return vmware_cc_snapshotInfo;
		}
	}
	
	/**
	 * Requires fimProperties, so it is meaningful only after OK in the Advanced dialog. Each
	 * parameter whose key matches a property name ignoring case takes that property's value,
	 * changed in place in the existing array; parameters with no matching property keep their
	 * value and properties with no matching parameter are ignored.
	 */
	public void updateSnapShotInfoObject()
	{
		Object allPropertiesMethod[] = advancedSnapshotEditor.fimProperties
			.stringPropertyNames().toArray();
	
	FrozenImageParameter[] fParam = selectedSnapshotInfo.getParameters();
	for (int i = 0; i < fParam.length; i++) {
		for (int j = 0; j < allPropertiesMethod.length; j++){
			if (fParam[i].key.equalsIgnoreCase(allPropertiesMethod[j].toString())){
				fParam[i].value = advancedSnapshotEditor.fimProperties
						.getProperty(allPropertiesMethod[j].toString());
				break;
			}
		}
	}
	selectedSnapshotInfo.setParameters(fParam);
        }

	public void addSnapshotParameterListener(SnapshotParameterListener l) {

	}

	public void fireSnapshotParameterEvent(SnapshotParameterEvent e) {

	}

	public void getCacheDevices(String deviceHost) {

	}

	public void getSnapshotParameters(String snapshotMethod) {

	}

	public void removeAllSnapshotParameterListeners() {

	}

	public void validateClientCacheDevice(String cacheDevice, String user) {

	}

	/**
	 * Keeps the full method list for the Advanced dialog and a copy of the current snapshot info
	 * without the fixed parameters, which processButtonAction uses to build the combo defaults.
	 */
	public void setSnapshotMethodValues(String defaultMethod,
			String[] allSnapshotMethods, SnapshotInfo currSnapshotInfo) {
		this.snapshotMethods = allSnapshotMethods;
		snapshotInfo = removeFixedParameters(currSnapshotInfo);

	}

	/**
	 * Returns a new SnapshotInfo with the same method and the non-fixed parameters in their
	 * original order; the input's array is left as it was.
	 */
	public SnapshotInfo removeFixedParameters(SnapshotInfo sinfo) {
		ArrayList al = new ArrayList();
		FrozenImageParameter[] fparam = sinfo.getParameters();
		int sz = fparam.length;
		for (int k = 0; k < sz; k++) {
			if (!exists(fparam[k].key)) {
				al.add(fparam[k]);
			}
		}
		FrozenImageParameter[] other_fparam = new FrozenImageParameter[al
				.size()];
		al.toArray(other_fparam);
		return new SnapshotInfo(sinfo.getMethod(), other_fparam);
	}

	/**
	 * Case-sensitive lookup in VMWARE_FIXED_PARAMS for VMWARE_TYPE and in HYPERV_FIXED_PARAMS
	 * otherwise.
	 */
	private boolean exists(String name) {
		int sz = 0;
		boolean exists = false;
		sz = VMWARE_FIXED_PARAMS.length;
		if (this.policyType == VMWARE_TYPE) {
			for (int k = 0; k < sz; k++) {
				if (name.equals(VMWARE_FIXED_PARAMS[k])) {
					return true;
				}
			}
		} else { // Hyper-V
			int sz1 = HYPERV_FIXED_PARAMS.length;
			for (int k = 0; k < sz1; k++)
			{
				if (name.equals(HYPERV_FIXED_PARAMS[k]))
				{
					exists = true;
					break;
				}
			}
		}
		return exists;

	}

	/**
	 * Changing policyInfo affects isRDPolicy, application protection loading and change checks,
	 * and the Advanced dialog title.
	 */
	public PolicyInfo getPolicyInfo() {
		return policyInfo;
	}

	public void setPolicyInfo(PolicyInfo policyInfo) {
		this.policyInfo = policyInfo;
	}

	/**
	 * listenerList is the EventListenerList that JComponent provides to subclasses.
	 */
	public void addChangeListener(ChangeListener l) {
		listenerList.add(ChangeListener.class, l);

	}

	public void removeChangeListener(ChangeListener l) {
		listenerList.remove(ChangeListener.class, l);
	}

	/**
	 * The listener list stores class/listener pairs, so it is walked two slots at a time from the
	 * end; the most recently added listener is notified first, each with its own ChangeEvent.
	 */
	protected void fireStateChanged() {

		Object[] listeners = listenerList.getListenerList();

		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ChangeListener.class) {
				ChangeEvent changeEvent = new ChangeEvent(this);
				((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
			}

		}

	}

	/**
	 * With stored props, the VM identifier and snapshot handling numbers are compared with combo
	 * indices and missing keys default to "-1"; the three checkbox keys default to "1" and compare
	 * as 1/0, except VM backup, which compares 2/1 with file recovery, so stored "2" with file
	 * recovery checked is unchanged. Without props, anything other than index 0, index 2, all
	 * three boxes checked and the default transfer type counts as changed. Application protection
	 * and advanced options are checked in both cases. Non-numeric stored values throw
	 * NumberFormatException.
	 */
	public boolean isVMParametersChanged(Properties props) {
		boolean isParameterChanged = false;
		if (props != null) {
			String defaultTrnVal, defaultNameUseVal, defaultSnapActVal, defaultVMBkpVal, defaultFileSystemOptVal, defaultSwapVal;
			defaultNameUseVal = props.getProperty(SNAPSHOT_NAMEUSE_KEY);
			if (defaultNameUseVal == null)
				defaultNameUseVal = "-1";
			if (Integer.parseInt(defaultNameUseVal) != primaryVMId
					.getSelectedIndex()) {
				isParameterChanged = true;
			}

			defaultSnapActVal = props.getProperty(SNAPSHOT_HANDLING_KEY);
			if (defaultSnapActVal == null)
				defaultSnapActVal = "-1";
			if (Integer.parseInt(defaultSnapActVal) != snapshotHandlingCombo
					.getSelectedIndex()) {
				isParameterChanged = true;
			}

			defaultFileSystemOptVal = props
					.getProperty(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY);
			if (defaultFileSystemOptVal == null)
				defaultFileSystemOptVal = "1";
			if (Integer.parseInt(defaultFileSystemOptVal) != (excludeDeletedBlocks
					.isSelected() == true ? 1 : 0)) {
				isParameterChanged = true;
			}

			defaultVMBkpVal = props
					.getProperty(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY);

			if (defaultVMBkpVal == null)
				defaultVMBkpVal = "1";
			if (Integer.parseInt(defaultVMBkpVal) != (fileRecoveryEnable
					.isSelected() == true ? 2 : 1)) {
				isParameterChanged = true;
			}

			defaultSwapVal = props.getProperty(SNAPSHOT_EXCLUDE_SWAP_KEY);

			if (defaultSwapVal == null)
				defaultSwapVal = "1";
			if (Integer.parseInt(defaultSwapVal) != (excludeSwapandPagingfiles
					.isSelected() == true ? 1 : 0)) {
				isParameterChanged = true;
			}

			defaultTrnVal = props.getProperty(SNAPSHOT_TRANSFER_TYPE_KEY);
			if (transferTypePanel.isTransferTypeChanged(defaultTrnVal)) {
				isParameterChanged = true;
			}

			if (isSnapShotOptionParameterChanged(props)) {
				isParameterChanged = true;
			}

		}
		if (props == null) {
			if (primaryVMId.getSelectedIndex() > 0)
				isParameterChanged = true;
			if (snapshotHandlingCombo.getSelectedIndex() != 2)
				isParameterChanged = true;
			if (excludeDeletedBlocks.isSelected() == false)
				isParameterChanged = true;
			if (fileRecoveryEnable.isSelected() == false)
				isParameterChanged = true;
			if (excludeSwapandPagingfiles.isSelected() == false)
				isParameterChanged = true;
			if (transferTypePanel.isTransferTypeChanged(null)) {
				isParameterChanged = true;
			}
		}
		if (isApplicationProtectionValuesChanged() == true) {
			isParameterChanged = true;
		}
		if (isSnapShotOptionParameterChanged(props) == true) {
			isParameterChanged = true;
		}

		return isParameterChanged;
	}

	/**
	 * Unlike the VMware variant, all four keys must be present in props: a missing number makes
	 * parseInt throw NumberFormatException and a missing timeout throws NullPointerException.
	 * Without props, anything other than index 0, file recovery on, offline backup on and timeout
	 * 0 counts as changed.
	 */
	public boolean isHyperVParametersChanged(Properties props)
	{
		boolean isParameterChanged = false;
		if (props != null) {
			String defaultnameuse, backuptype, allow_backup, cluster_timeout;

			defaultnameuse = props.getProperty(SNAPSHOT_NAMEUSE_KEY);
			if (Integer.parseInt(defaultnameuse) != primaryVMId
					.getSelectedIndex())
				isParameterChanged = true;

			backuptype = props
					.getProperty(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY);

			if (Integer.parseInt(backuptype) != (fileRecoveryEnable
					.isSelected() == true ? 2 : 1))
				isParameterChanged = true;

			cluster_timeout = props.getProperty(HYPERV_CSV_TIMEOUT);
			if (!cluster_timeout.equalsIgnoreCase((timeoutSpinner.getValue())
					.toString()))
				isParameterChanged = true;

			allow_backup = props.getProperty(HYPERV_ALLOW_OFFLINE_BACKUP);
			if (Integer.parseInt(allow_backup) != (enableOfflineBackup
					.isSelected() == true ? 1 : 0))
				isParameterChanged = true;
		}
		if (props == null) {
			if (primaryVMId.getSelectedIndex() > 0)
				isParameterChanged = true;
			if (fileRecoveryEnable.isSelected() == false)
				isParameterChanged = true;
			if (enableOfflineBackup.isSelected() == false)
				isParameterChanged = true;
			if (!((timeoutSpinner.getValue()).toString()
					.equalsIgnoreCase("0")))
				isParameterChanged = true;
		}
		if (isSnapShotOptionParameterChanged(props) == true) {
			isParameterChanged = true;
		}

		return isParameterChanged;

	}

	/**
	 * Never reports a change while the Advanced dialog has not been confirmed. With props null and
	 * advanced options set it always does. Otherwise every non-fixed key in props is compared
	 * ignoring case with the advanced value; a key missing from the advanced properties compares
	 * against null and counts as changed, while keys present only in the advanced properties are
	 * not checked.
	 */
	public boolean isSnapShotOptionParameterChanged(Properties props) {
		boolean isSnapshotParameterChanged = false;
		Properties advancedSnapShotOptionProperty;
		advancedSnapShotOptionProperty = advancedSnapshotEditor
				.getFimProperties();
		if ((props == null) && (advancedSnapShotOptionProperty != null))
			isSnapshotParameterChanged = true;
		if ((advancedSnapShotOptionProperty != null) && (props != null)) {
			Object allPropertiesMethod[] = props.stringPropertyNames()
					.toArray();
			allPropertiesMethod = removeFixedProperties(allPropertiesMethod);
			for (int i = 0; i < allPropertiesMethod.length; i++) {
				if (!props.getProperty(allPropertiesMethod[i].toString()).equalsIgnoreCase(
							advancedSnapShotOptionProperty.getProperty(allPropertiesMethod[i].toString()))) {
					isSnapshotParameterChanged = true;
				}
			}

		}
		return isSnapshotParameterChanged;
	}

	/**
	 * Returns the names that are not fixed parameters for the current policyType, in their
	 * original order.
	 */
	public Object[] removeFixedProperties(Object[] props) {
		ArrayList al = new ArrayList();

		for (int i = 0; i < props.length; i++) {
			if (!exists(props[i].toString())) {
				al.add(props[i]);
			}
		}
		return al.toArray();
	}

	/**
	 * Delegates to the transfer type panel, so it applies to VMWARE_TYPE only.
	 */
	public boolean validateInput() {
		return transferTypePanel.isValidTransferTypeSelection();
	}

	/**
	 * True only when the last application checkbox click was on SharePoint and SharePoint was
	 * checked at the latest getApplicationProtectionPanelValues call, which the file recovery
	 * listener and the change check make.
	 */
	public boolean showSharePointConfigDialog() {
		if (sharePointSelected && sharePointStateChanged) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * b enables or disables application protection, the four optimization boxes, snapshot handling
	 * and transfer type, and also checks or unchecks the optimization boxes; file recovery ends up
	 * checked either way. Transfer types are first reset from the policy's stored snapshot
	 * arguments, when there are any.
	 */
	public void enableControls4CrashConsistentBackup(boolean b) {
		resetApplicationProtectionPanel(b);
		this.setEnableOptimizationOptions(b);
		this.setCheckOptimizationOptions(b);
		fileRecoveryEnable.setSelected(true);
		snapshotHandlingCombo.setEnabled(b);
		orphanedSnapLabel.setEnabled(b);
		if (policyInfo.getAttributes().getSnapshotMethodArgs() != null){
			transferTypePanel.setDefaultTransferTypes(policyInfo.getAttributes().getSnapshotMethodArgs().getProperty(SNAPSHOT_TRANSFER_TYPE_KEY));
		}
		transferTypePanel.setEnabled(b);

	}

	/**
	 * Re-enables every control and loads the optimization boxes from attr's snapshot method
	 * arguments, which must be present and hold a numeric VM backup value or the parse fails;
	 * block-level incrementals follow attr directly.
	 */
	public void enableControls4CrashConsistentBackup(PolicyAttrInfo attr) {
		advancedSnapshotEditor.getButton().setEnabled(true);
		resetApplicationProtectionPanel(true);
		this.setEnableOptimizationOptions(true);
		this.setCheckOptimizationOptions(attr);
		snapshotHandlingCombo.setEnabled(true);
		orphanedSnapLabel.setEnabled(true);
		if (policyInfo.getAttributes().getSnapshotMethodArgs() != null){
			transferTypePanel.setDefaultTransferTypes(policyInfo.getAttributes().getSnapshotMethodArgs().getProperty(SNAPSHOT_TRANSFER_TYPE_KEY));
		}
		transferTypePanel.setEnabled(true);
	}

	public void setDefaultTransferType(String tt) {
		transferTypePanel.setDefaultTransferTypes(tt);

	}

	private void setCheckOptimizationOptions(boolean b) {
		fileRecoveryEnable.setSelected(b);
		excludeDeletedBlocks.setSelected(b);
		excludeSwapandPagingfiles.setSelected(b);
		blockLevelIncrBackup.setSelected(b);
	}

	/**
	 * Missing exclude keys give null, which leaves those boxes unchanged; block-level incrementals
	 * follow attr's flag.
	 */
	private void setCheckOptimizationOptions(PolicyAttrInfo attr) {
		setVMBackupType(Integer.parseInt(attr.getSnapshotMethodArgs().getProperty(SNAPSHOT_VIRTUAL_MACHINE_BACKUP_KEY)));
		setExcludeDeletedBlocks(attr.getSnapshotMethodArgs().getProperty(SNAPSHOT_FILE_SYSTEM_OPTIMIZATION_KEY));
		setExcludeSwapAndPagingFiles(attr.getSnapshotMethodArgs().getProperty(SNAPSHOT_EXCLUDE_SWAP_KEY));
		blockLevelIncrBackup.setSelected(attr.isBlockLevelIncrementalsEnabled());
	}

	private void setEnableOptimizationOptions(boolean b) {
		fileRecoveryEnable.setEnabled(b);
		excludeDeletedBlocks.setEnabled(b);
		excludeSwapandPagingfiles.setEnabled(b);
		blockLevelIncrBackup.setEnabled(b);
	}
	/**
	 * With b false: transfer type disabled, the exclude boxes enabled, file recovery locked
	 * checked, and block-level incrementals unchecked and disabled. With b true the optimization
	 * boxes are disabled first, then block-level incrementals are re-enabled and checked, and file
	 * recovery is still locked checked.
	 */
	public void enableControls4QuisedBackup(boolean b) {
		transferTypePanel.setEnabled(b);
		setEnableOptimizationOptions(!b);
		fileRecoveryEnable.setEnabled(false);
		fileRecoveryEnable.setSelected(true);
		blockLevelIncrBackup.setEnabled(b);
		blockLevelIncrBackup.setSelected(b);

	}

}
