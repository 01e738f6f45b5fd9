package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.AWTEventMulticaster;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.swing.ComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListDataListener;

import vrts.common.swing.BusyAnimation;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.AppOptions;
import vrts.nbu.admin.FrozenImageLocalizedStrings;
import vrts.nbu.admin.FrozenImageParamsPanel;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.icache.FrozenImageAgent;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.SnapshotInfo;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterListener;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterProvider;
import vrts.nbu.admin.policymgmt.common.SnapshotParametersException;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class SnapshotOptionsDlg
extends CommonDialog
implements LocalizedString, FrozenImageLocalizedStrings, LocalizedConstants, BackupPolicyDialogConstants, ItemListener
{
	private final static String DEFAULT_CLIENT = "noclient";

	private MultilineLabel infoLabel		    = null;
	private CommonLabel fimLabel			         = null;
	private LightComboBox fimComboBox				    = null;
	private MultilineLabel tableLabel		= null;
	private FrozenImageParamsPanel fimPanel = null;
	private CommonImageButton okButton				    = null;
	private CommonImageButton cancelButton			 = null;
	private CommonImageButton helpButton				    = null;

	//support ActionListeners
	private Object actionListenerLock = new Object();
	private ActionListener actionListener = null;

	//holds the state of the Dialog
	private int result = JOptionPane.NO_OPTION;

	//local members
	private SnapshotParameterProvider snapshotParamProvider = null;

	private String title = null;
	private boolean methodFound = true;


	//hash table for setting and retrieving required parameters
	private Hashtable requiredFieldsHash = null;
	//hash table for setting the parameters range of values
	private Hashtable rangeFieldsHash = null;

	//rquested method used to determine if the method still exists
	private String requestedMethod = null;

	//cache device client
	private String cacheDevicesClient = null;
	//cache device value
	private String cacheDevice = null;

	//save the ActionEvent from the OK button
	private ActionEvent OKActionEvent = null;

	//busy animation
	private BusyAnimation busyAnimation = null;

	private String[] methods = null;

	private String defaultCombo = null;

	//support for only modify parameters dialog
	private boolean fixedSnapshotMethod = false;
	private boolean showAppConsistentWarning = false;
	private AttentionDialog crashAttainDlg = null;
	private boolean showInFuture = false;

	//support for fixed RD MaxSnapshot for snap SLP/Target Master Server
	private boolean isFixedRetentionSetForSnapshotSLP = false;

	//keys to store crash consistent pref values
	private static final String CRASH_CONSISTENT_WARNING 	= "crash-consistent-warning";
	private static final String APP_ID 				= "CrashConsistentPrefs";

	private CrashConsistentPrefrences prefs = new CrashConsistentPrefrences();

	//change media dialog title as for modify backup options dailog
	private boolean changeSnapshotDialogTitle = false;
	
	//policyClientListType is employed to understand whether user has selected client or clientlist type in apply
	//tab of snap section.
	//It is set to CommonDefinitions.LISTTYPE_CLIENTS(0) if it is client entry, otherwise set to per
	//CommonDefinitions.LISTTYPE_CLIENTSLISTS(1).
	private int policyClientListType;

	public SnapshotOptionsDlg(final Dialog dialog,
			final SnapshotParameterProvider snapshotParamProvider,
			final String title,
			final boolean modal,
			final boolean fixedSnapshotMethod,
			final boolean isFixedRetentionSetForSnapshotSLP) {
		super(dialog, modal);
		this.snapshotParamProvider = snapshotParamProvider;
		this.title = title;
		this.fixedSnapshotMethod = fixedSnapshotMethod;
		this.isFixedRetentionSetForSnapshotSLP = isFixedRetentionSetForSnapshotSLP;
		//this check is required to show dialog title according to usage.
		if(snapshotParamProvider instanceof EditAttributesPanel){
			// A provider that is an EditAttributesPanel always gets the changed title here.
			changeSnapshotDialogTitle = true;
		}
		init();
	}
	
	public SnapshotOptionsDlg(final Dialog dialog,
			final SnapshotParameterProvider snapshotParamProvider,
			final String title,
			final boolean modal,
			final boolean fixedSnapshotMethod,
			final boolean isFixedRetentionSetForSnapshotSLP,
			final boolean changeSnapshotDialogTitle) {
		super(dialog, modal);
		this.snapshotParamProvider = snapshotParamProvider;
		this.title = title;
		this.fixedSnapshotMethod = fixedSnapshotMethod;
		this.isFixedRetentionSetForSnapshotSLP = isFixedRetentionSetForSnapshotSLP;
		this.changeSnapshotDialogTitle = changeSnapshotDialogTitle;
		init();
	}

	public SnapshotOptionsDlg(final Dialog dialog,
			final SnapshotParameterProvider snapshotParamProvider,
			final String title,
			final boolean modal) {
		super(dialog, modal);
		this.snapshotParamProvider = snapshotParamProvider;
		this.title = title;
		init();
	}

	public SnapshotOptionsDlg(final Frame frame,
			final SnapshotParameterProvider snapshotParamProvider,
			final String title,
			final boolean modal) {
		super(frame, modal);
		this.snapshotParamProvider = snapshotParamProvider;
		this.title = title;
		init();
	}

	/**
	 * init method to initialize the component
	 *
	 */
	private void init() {
		//set layout
		final GridBagLayout layout = new GridBagLayout();
		setLayout(layout);

		//larger dialog when the snapshot method can be chosen
		if(fixedSnapshotMethod == false){
			setSize(700, 550);
		} else {
			setSize(600, 350);
		}

		final Insets insets = new Insets(10, 10, 10, 10);

		//for grid bag
		final GridBagConstraints constraints = new GridBagConstraints();

		// Rows are numbered in the order components are added. With a fixed method the info and
		// table labels are skipped, and the later rows move up.
		int gridY = 0;	//gridY value is used for vertical components

		//initial label for combo box
		if(fixedSnapshotMethod == false){
			infoLabel	  = new MultilineLabel(SNAPSHOT_DLG_INFO_LABEL);
			infoLabel.setSize(460, 1);
			constraints.gridx = 0;
			constraints.gridy = gridY++;
			constraints.weightx = 1.0;
			constraints.anchor = GridBagConstraints.NORTHWEST;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.insets  = insets;

			// GridBagLayout keeps a copy of the constraints, so later changes to constraints and
			// to the shared insets do not affect components already added.
			layout.setConstraints(infoLabel, constraints);
			add(infoLabel);
		}


		//Combo to hold the different types of frozen images
		fimLabel      = new CommonLabel(SNAPSHOT_DLG_METHOD_LABEL);
		constraints.gridx = 0;
		constraints.gridy = gridY++;
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets  = insets;
		constraints.insets.bottom = 0;
		layout.setConstraints(fimLabel, constraints);
		add(fimLabel);

		fimComboBox = new LightComboBox();
		fimComboBox.setEditable(false);
		
		constraints.gridy = gridY++;
		constraints.insets.top = 0;
		constraints.insets.bottom = 10;

		layout.setConstraints(fimComboBox, constraints);
		add(fimComboBox);

		//Hide snapshot method(Default provider method) combo_box in dialog.
		if(fixedSnapshotMethod && (changeSnapshotDialogTitle == true)) {
			// The method selector is hidden only when the method is fixed and the modify-options
			// title is in use.
			fimComboBox.setVisible(false);
			fimLabel.setVisible(false);
			fimLabel.setVisible(false);
		}

		//supply a label to describe the data contained in the table
		if(fixedSnapshotMethod == false){
			tableLabel	  = new MultilineLabel(SNAPSHOT_DLG_TABLE_LABEL);
			tableLabel.setSize(460, 1);
			constraints.gridy = gridY++;
			constraints.insets.top = 10;
			constraints.insets.bottom = 0;
			layout.setConstraints(tableLabel, constraints);
			add(tableLabel);

		}

		fimPanel = new FrozenImageParamsPanel(null, null,
				3,
				"Center",
				fixedSnapshotMethod,
				isFixedRetentionSetForSnapshotSLP);
		fimPanel.setEnabled(true);
		// Only the parameters panel takes extra height when the dialog is resized.
		constraints.weighty = 1.0;
		constraints.gridy = gridY++;
		constraints.insets.top = 0;
		//greater space at bottom for better look and feel
		constraints.insets.bottom = 10;
		constraints.fill       = GridBagConstraints.BOTH;
		layout.setConstraints(fimPanel, constraints);
		add(fimPanel);

		//buttons panel
		final JPanel panel = new JPanel();
		panel.setLayout(new GridLayout(1, 3, 10, 0));
		constraints.weighty = 0;
		constraints.gridy = gridY++;
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.SOUTHEAST;
		layout.setConstraints(panel, constraints);
		add(panel);

		//buttons
		okButton      = new CommonImageButton(BT_OK);
		panel.add(okButton);

		cancelButton  = new CommonImageButton(BT_Cancel);
		panel.add(cancelButton);

		helpButton    = new CommonImageButton(BT_Help);
		panel.add(helpButton);

		//add ActionListeners to the objects
		okButton.addActionListener(new OK_Action());
		okButton.setActionCommand("OK");
		cancelButton.addActionListener(new Cancel_Action());
		cancelButton.setActionCommand("button");
		helpButton.addActionListener(new Help_Action());
		helpButton.setActionCommand("Help");

		//closing the window acts as a Cancel
		addWindowListener(new SymWindow());

		//add the item listener to combo
		fimComboBox.addItemListener(this);

		//this Dialog is made to be resizable
		setResizable(true);

		//set title
		setTitle(title);

		//instantiate the hash tables
		requiredFieldsHash = new Hashtable(7);
		rangeFieldsHash = new Hashtable(7);
	}


	/**
	 * window call to show()
	 */
	public void show()
	{
		//center the main dialog relative to it's parent
		setLocationRelativeTo(getParent());
		super.show();
	}

	/**
	 * showing and hiding the dialog
	 *
	 * @param b Boolean value indicating the dialog's new visibility state.
	 */
	public void setVisible(boolean b)
	{
		// Clearing the provider's listeners on hide means replies that arrive after the dialog
		// closes are dropped.
		if (!b)
		{
			//make sure we are notified during hide
			snapshotParamProvider.removeAllSnapshotParameterListeners();
		}

		super.setVisible(b);
	}

	/**
	 * set the list of snapshot methods that are returned from a getSnapshotList()
	 * call
	 *
	 * @param methods String[] list of methods to display in combo
	 */
	public void setSnapshotList(String[] methods)
	{
		this.methods = methods;

		final FIMComboBoxModel comboBoxModel = new FIMComboBoxModel(this.methods);

		fimComboBox.setModel(comboBoxModel);
	}

	/**
	 * set the list of cache devices that are returned from a getCacheDeviceList()
	 * call
	 *
	 * @param list String[] list of cache devices to display
	 */
	public void setCacheDeviceList(final String[] list)
	{
		fimPanel.setCacheDeviceList(list);
	}

	/**
	 * set the selected snapshot type that will be displayed
	 *
	 * @param snapshotInfo the SnapshotInfo representing the selected snapshot
	 */
	public void setSelectedSnapshot(final SnapshotInfo snapshotInfo)
	{
		try
		{
			//disable the listener while we set the options
			fimComboBox.removeItemListener(this);


			if (snapshotInfo != null)
			{
				requestedMethod = snapshotInfo.getMethod();

				if(requestedMethod != null) {
					// Stays false when the requested method is not in the list; windowActivated
					// then reports it and selects the first method.
					methodFound = false;

					for (int i = 0; i < fimComboBox.getItemCount(); i++)
					{
						if (requestedMethod.equals((String)fimComboBox.getItemAt(i)))
						{
							fimComboBox.setSelectedItem(requestedMethod);
							fimComboBox.invalidate();
							// fimAttrArr is a one-element array reused for every call into the
							// panel.
							fimAttrArr[0] = snapshotInfo;
							fimPanel.setFrozenImagePanelParams(fimAttrArr, requestedMethod);
							fimPanel.updateTableData(snapshotInfo);

							//since there is a valid method we can enable the
							//OK button. This is important because the state
							//of the OK button is indicitive as to whether
							//there is a valid dialog
							okButton.setEnabled(true);
							setDefaultButton(okButton);
							methodFound = true;
							break;
						}
					}
				}
			}
			else
			{
				if (fimComboBox.getItemCount() > 0)
				{
					final String methodName = (String)fimComboBox.getItemAt(0);

					fimComboBox.setSelectedItem(methodName);
					fimComboBox.invalidate();

					//need to get the methods information
					fetchSnapshotMethodArgs(methodName);
				}
				else
				{
					fimComboBox.setSelectedItem(null);
				}
				fimComboBox.invalidate();
			}
		}
		finally
		{
			//always re-enable
			fimComboBox.addItemListener(this);
		}

		repaint();
	}

	/**
	 * set the selected snapshot method.
	 * This should be used when an external interface has
	 * abandoned using the SnapshotInfo for communication.
	 *
	 * @param method String selected method name
	 * @throws SnapshotParametersException
	 */
	public void setSelectedSnapshot(final String method) throws SnapshotParametersException
	{
		if (method != null)
		{
			// Parameters are requested before the combo is updated, and the reply is handled as an
			// item change.
			fetchSnapshotMethodArgs(method);
			fimComboBox.invalidate();
			fimComboBox.setSelectedItem(method);
		}
		else
		{
			setSelectedSnapshot((SnapshotInfo)null);
		}
	}

	/**
	 * private utility method to handle getting method arguments
	 *
	 * @param method Name of the method to get arguments for
	 */
	private void fetchSnapshotMethodArgs(final String method)
	{
		//need to get the methods information
		snapshotParamProvider.removeAllSnapshotParameterListeners();
		// Clearing the listeners first leaves only this adapter registered, so a late reply to an
		// earlier request is not handled. The adapter's source tag decides which finish method
		// processes the reply.
		snapshotParamProvider.addSnapshotParameterListener(new SnapshotParameterAdapter(SnapshotParameterAdapter.SOURCE_ITEM_STATE_CHANGED));
		snapshotParamProvider.getSnapshotParameters(method);
	}

	/**
	 * set the selected snapshot method.
	 * This should be used when an external interface has
	 * abandoned using the SnapshotInfo for communication.
	 *
	 * @param method String selected method name
	 * @param methodArgs Associated method arguments expressed as a Properties
	 * @throws SnapshotParametersException
	 */
	public void setSelectedSnapshot(final String method, final Properties methodArgs) throws SnapshotParametersException
	{
		if (method != null)
		{
			//need to get the methods information
			snapshotParamProvider.removeAllSnapshotParameterListeners();
			// The reply merges methodArgs into the method's defaults in finishSetSelectedSnapshot.
			snapshotParamProvider.addSnapshotParameterListener(new SnapshotParameterAdapter(SnapshotParameterAdapter.SOURCE_SET_SELECTED_SNAPSHOT, methodArgs));
			snapshotParamProvider.getSnapshotParameters(method);
		}
		else
		{
			setSelectedSnapshot((SnapshotInfo)null);
		}
	}


	/**
	 * Set the client name to be used in retrieving the client's unused cache devices
	 *
	 * @param clientName client name to use to find the unused cache devices
	 */
	public void setCacheDevicesClient(final String clientName) throws SnapshotParametersException
	{
		cacheDevicesClient = clientName;

		// A null client only clears the stored name. The cache device check on OK needs a non-null
		// client.
		if (cacheDevicesClient != null)
		{
			//now try to get the list of cache devices
			snapshotParamProvider.removeAllSnapshotParameterListeners();
			snapshotParamProvider.addSnapshotParameterListener(new SnapshotParameterAdapter(SnapshotParameterAdapter.SOURCE_SET_CLIENT_CACHE_DEVICES));
			snapshotParamProvider.getCacheDevices(cacheDevicesClient);
		}
	}

	/**
	 * utilty method to retrieve value from the given Properties
	 *
	 * @param methodArgs Properties containing the method arguments
	 * @param key key used to retrieve the value
	 * @param type type of data for the value
	 * @param defaultValue default value if the value is not found in the properties
	 * @return matched value
	 */
	private String getValueFromProperties(final Properties methodArgs, final String key, final String type, final String defaultValue)
	{
		String value = defaultValue;

		if (methodArgs != null)
		{
			// A key missing from methodArgs falls back to the provider default.
			value = methodArgs.getProperty(key, defaultValue);
		}

		// type must be non-null, and for the boolean and cache types so must value. Example: a
		// stored boolean "1" becomes LB_Yes, and a stored cache "" becomes DEFAULT_CACHE_DEVICE.
		// Any other value passes through unchanged.
		if (type.equals(FI_DATA_TYPE_BOOLEAN))
		{
			//convert to UI representation of boolean
			if (value.equals("0"))
			{
				value = LB_No;
			}
			else if (value.equals("1"))
			{
				value = LB_Yes;
			}
		}
		else if (type.equals(FI_DATA_TYPE_CACHE))
		{
			if (value.equals(""))
			{
				//this is the default value for using automatic cache selection
				value = DEFAULT_CACHE_DEVICE;
			}
		}

		return value;
	}


	/**
	 * Provides the method to use for the setting of the method of snapshot
	 *
	 * @return Properties connected to the selected method and settings.
	 */
	public Properties getSelectedSnapshot()
	{
		// Returns null when no method is selected.
		Properties methodArgs = null;

		//get the selected item
		final String method = (String) fimComboBox.getSelectedItem();

		if (method != null)
		{
			final SnapshotInfo snapshotInfo = new SnapshotInfo(method, null);

			FrozenImageParameter[] fiParam;

			fiParam = fimPanel.getParameters();

			// Must run before the conversion below, so that "Managed by SLP retention" is stored
			// as the number 0.
			fiParam = modifyRDMaxSnapshotParameter(fiParam,method);

			snapshotInfo.setParameters(fiParam);

			methodArgs = new Properties();

			// The result holds the key "method" plus one entry per parameter key, with display
			// values turned back into backend form. This is the reverse of getValueFromProperties.
			methodArgs.setProperty("method", method);

			for (int i = 0; i < snapshotInfo.getParameters().length; i++)
			{
				String value = snapshotInfo.getParameters()[i].value;

				// Empty values skip conversion and are stored as empty strings.
				// Properties.setProperty throws NullPointerException for a null value.
				if (value != null && value.length() > 0)
				{
					if (snapshotInfo.getParameters()[i].type.equals(FI_DATA_TYPE_BOOLEAN))
					{
						//convert to backend representation of boolean
						if (value.equals(LB_No))
						{
							value = "0";
						}
						else if (value.equals(LB_Yes))
						{
							value = "1";
						}
					}
					else if (snapshotInfo.getParameters()[i].type.equals(FI_DATA_TYPE_CACHE))
					{
						if (value.equals(DEFAULT_CACHE_DEVICE))
						{
							//this is the default value for using automatic cache selection
							value = "";
						}
					}
				}
				methodArgs.setProperty(snapshotInfo.getParameters()[i].key, value);
			}
		}

		return methodArgs;
	}

	/**
	 * Method to modify the FrozenImageParameter value for MaxSnapshot Parameter from
	 * UI Value to Number Value which is usable to @NBAC.
	 * i.e. replace value with Zero if User select 'Managed by SLP retention'
	 *
	 * @param fim FrozenImageParameter[]
	 * @param method Name of the selected method
	 * @return FrozenImageParameter[]
	 */

	private FrozenImageParameter[] modifyRDMaxSnapshotParameter(FrozenImageParameter[] fim,String method)
	{
		List<FrozenImageParameter> fl = new ArrayList<FrozenImageParameter>();

		// Matching parameter objects are changed in place, not copied. Example: with method
		// OST_FIM, an alias containing "Maximum Snapshots" and the value "Managed by SLP
		// retention", the value becomes "0" and the type "Integer". All other parameters pass
		// through unchanged and in order.
		for (FrozenImageParameter fm : fim) {
			if(("Managed by SLP retention").equals(fm.value)
					&& fm.alias.contains("Maximum Snapshots")
					&& ("OST_FIM".equals(method))
			) {
				fm.value = "0";
				fm.type = "Integer";
			}	fl.add(fm);
		}

				return fl.toArray(new FrozenImageParameter[0]);
	}

	SnapshotInfo[] fimAttrArr = new SnapshotInfo[1];
	private String lastGoodMethod = null;

	/**
	 * listen to the frozen image item changes
	 *
	 * @param e ItemEvent generated for the dialog response
	 */
	public void itemStateChanged(final ItemEvent e)
	{
		final String method = (String) e.getItem();

		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			//call retrieve parameters
			snapshotParamProvider.removeAllSnapshotParameterListeners();
			// A SELECTED change asks the provider for the new method's parameters; the reply is
			// handled in finishItemStateChanged.
			snapshotParamProvider.addSnapshotParameterListener(new SnapshotParameterAdapter(SnapshotParameterAdapter.SOURCE_ITEM_STATE_CHANGED));
			snapshotParamProvider.getSnapshotParameters(method);
		}
		else
		{
			//make sure the last method is the current...
			if (method.equals(fimPanel.getMethod()))
			{
				//commit changes
				fimPanel.commitChanges();
				// Edits were committed only because the deselected method is the one the panel
				// shows, so they are never stored under another method. This method is then the
				// fallback that snapshotParamException restores after a failed fetch.
				lastGoodMethod = method;
			}
		}

	}

	/**
	 * Add an ActionListener to listen for the clicks of the OK, Cancel and Help
	 * buttons.
	 *
	 * @param actionListener ActionListener to add
	 */
	public void addActionListener(final ActionListener actionListener)
	{
		synchronized (actionListenerLock)
		{
			// AWTEventMulticaster chains the listeners, and the lock serialises add and remove.
			this.actionListener = AWTEventMulticaster.add(this.actionListener, actionListener);
		}
	}

	/**
	 * Remove the ActionListener from the list
	 *
	 * @param actionListener ActionListener to remove
	 */
	public void removeActionListener(final ActionListener actionListener)
	{
		synchronized (actionListenerLock)
		{
			this.actionListener = AWTEventMulticaster.remove(this.actionListener, actionListener);
		}
	}

	public String validateParameterValues(){
		return fimPanel.validateParameterValues();
	}

	/**
	 * allow processAction to provide an ActionEevent
	 *
	 * @param ae ActionEvent
	 */
	void processAction(final ActionEvent ae)
	{
		// With no listeners registered, the event is dropped.
		if (actionListener != null)
		{
			actionListener.actionPerformed(ae);
		}
	}

	/**
	 * return the result of the dialog interaction
	 */
	public int getResult()
	{
		return result;
	}

	/**
	 * populate out the required fields so they can be checked on 'Ok'
	 *
	 * @param snapshotInfo SnapshotInfo from which to fetch the fields
	 */
	private void setRequiredFields(final SnapshotInfo snapshotInfo)
	{
		if (snapshotInfo != null)
		{
			final FrozenImageParameter[] fiParams = snapshotInfo.getParameters();
			for (int i = 0; i < fiParams.length; i++)
			{
				// A default value of exactly "REQUIRED" marks a mandatory parameter.
				if (fiParams[i].value.equals("REQUIRED"))
				{
					// Entries accumulate across methods and are never removed. The stored value is
					// the alias shown in the omitted-value message.
					requiredFieldsHash.put(snapshotInfo.getMethod() + ":" + fiParams[i].key, fiParams[i].alias);
				}
			}
		}
	}

	/**
	 * validate the required fields based on given set of FrozenImageParameters
	 *
	 * @param method String containing the method of the fiParams
	 * @param fiParams FrozenImageParameter[] of parameters to verify
	 */
	private String validateRequiredFields(final String method, final FrozenImageParameter[] fiParams)
	{
		String ret = null;

		if (fiParams == null)
		{
			return ret;
		}

		for (int i = 0; i < fiParams.length; i++)
		{
			// Keys have the form "method:paramKey", so entries recorded earlier for other methods
			// never match. When several fields are missing, the last one in array order is
			// returned.
			final String reqField = (String)requiredFieldsHash.get(method + ":" + fiParams[i].key);

			if (reqField != null)
			{
				// A field counts as missing while it still holds the "REQUIRED" marker or is
				// empty.
				if (fiParams[i].value.equals("REQUIRED") || fiParams[i].value.length() == 0)
				{
					ret = reqField;
				}
			}
		}

		return ret;
	}

	/**
	 * validate the Max Snapshots field based on given set of FrozenImageParameters
	 *
	 * @param method String containing the method of the fiParams
	 * @param fiParams FrozenImageParameter[] of parameters to verify
	 */
	private String validateMaxSnapshotValue(final String method, final FrozenImageParameter[] fiParams)
	{
		String ret = null;

		if (fiParams == null)
		{
			return ret;
		}

		for (int i = 0; i < fiParams.length; i++)
		{
		    // Only the OST_FIM Maximum Snapshots field is checked, and the SLP retention choice is
		    // skipped.
		    if((("OST_FIM".equals(method)) && fiParams[i].alias.contains("Maximum Snapshots"))
		     && (!("Managed by SLP retention".equals(fiParams[i].value)))) {
		        int value = 0;
			    // Accepted values parse to 1 through 999999. A non-numeric value, a negative
			    // value, a value above 999999, or the text "0" returns the fixed label "Maximum
			    // Snapshots". "0" is the value modifyRDMaxSnapshotParameter stores for SLP
			    // retention.
			    try {
				   value = Integer.parseInt(fiParams[i].value);
			     } catch(NumberFormatException e) {
				    ret = "Maximum Snapshots";
				}
                        if(ret == null) {
                            if(value < 0) {
                               ret = "Maximum Snapshots";
                              }
                         }
                         if(ret == null) {
                             if(value > 999999) {
                                ret = "Maximum Snapshots";
                               }
                         }
                         if(ret == null) {
                             if(fiParams[i].value.equals("0")) {
                                ret = "Maximum Snapshots";
                              }
                         }
				}
                }
		return ret;
	}

	/**
	 * validate the cache device path
	 *
	 * @param fiParams FrozenImageParameter[] of parameters to verify
	 *
	 * @return boolean
	 */
	private boolean validateCacheDevice(final FrozenImageParameter[] fiParams)
	{
		boolean ret = false;

		//Also the policy should not be of media server type,
		//as cache device is not supported/applicable for media servers.
		if(policyClientListType == 0){
				
		if (fiParams == null)
		{
			return ret;
		}

		for (int i = 0; i < fiParams.length; i++)
		{
			if (fiParams[i].type.equals(FI_DATA_TYPE_CACHE))
			{
				cacheDevice = fiParams[i].value;

				if (cacheDevice.length() > 0 && !cacheDevice.equals(DEFAULT_CACHE_DEVICE) && cacheDevicesClient != null)
				{
					//try to confirm if it exists
					ret = true;
					// This check runs asynchronously. The busy pane blocks the controls until
					// finishValidateClientCacheDevice runs, and that method fires the saved OK
					// event if the user agrees.
					snapshotParamProvider.removeAllSnapshotParameterListeners();
					snapshotParamProvider.addSnapshotParameterListener(new SnapshotParameterAdapter(SnapshotParameterAdapter.SOURCE_VALIDATE_CACHE_DEVICE));
					showBusy(true);
					setBusyText(VALIDATING_CACHE_DEVICE_PATH);
					snapshotParamProvider.validateClientCacheDevice(cacheDevicesClient, cacheDevice);
					return ret;
				}

				if (cacheDevice.length() == 0 || cacheDevice.equals(DEFAULT_CACHE_DEVICE))
				{
					return false;
				}

				AttentionDialog.showMessageDialog(SnapshotOptionsDlg.this, VALIDATING_CACHE_DEVICE_CLIENTS,
						WARNING_TITLE, JOptionPane.ERROR_MESSAGE);
				return true;
			}
		}
		}
		return ret;
	}

	/**
	 * private utility function to handle standard SnapshotParameterException(s)
	 *
	 * @param error the exception that is being handled
	 */
	private void snapshotParamException(final Exception error)
	{
		AttentionDialog.showMessageDialog(SnapshotOptionsDlg.this, error.getMessage(),
				WARNING_TITLE, JOptionPane.ERROR_MESSAGE);
		setDefaultButton(cancelButton);

		// lastGoodMethod is set only when a method is deselected while its parameters are in the
		// panel; until then the combo is left as it is.
		if (lastGoodMethod != null) {
			// Posted so the selection is restored after the current event has been handled.
			final Runnable doRun = new Runnable() {
				public void run() {
					fimComboBox.setSelectedItem(lastGoodMethod);
					fimComboBox.invalidate();
					repaint();
				}
			};

			CommonUtil.invokeLater(doRun);
		}
	}

	/**
	 * private utility function to handle standard processing on
	 * a SnapshotParameterEvent
	 *
	 * @param event the event that is being processed
	 * @param methodArgs Properties to use for setting the parameter values
	 */
	private void finishSetSelectedSnapshot(final SnapshotParameterEvent event, final Properties methodArgs)
	{
		//just uses getSnapshotInfo
		final SnapshotInfo snapInfo = event.getSnapshotInfo();

		if (snapInfo != null)
		{
			// Required markers and ranges are taken from the provider defaults before the stored
			// values replace them.
			setRequiredFields(snapInfo);
			fimPanel.setRangeFields(snapInfo);

			final SnapshotInfo newSnapInfo = new SnapshotInfo(snapInfo.getMethod(), null);
			// A new SnapshotInfo is built rather than changing the one carried by the event.
			newSnapInfo.setParameters(new FrozenImageParameter[snapInfo.getParameters().length]);

			for (int i = 0; i < newSnapInfo.getParameters().length; i++)
			{
				// A value stored in methodArgs overrides the default for the same key and is
				// converted to display form; keys absent from methodArgs keep the default.
				newSnapInfo.setParameter(i, new FrozenImageParameter(snapInfo.getParameters()[i].key,
						snapInfo.getParameters()[i].type,
						snapInfo.getParameters()[i].alias,
						getValueFromProperties(methodArgs,
								snapInfo.getParameters()[i].key,
								snapInfo.getParameters()[i].type,
								snapInfo.getParameters()[i].value)));
			}

			setSelectedSnapshot(newSnapInfo);
		}
	}

	/**
	 * private utility function to handle standard processing on
	 * a SnapshotParameterEvent
	 *
	 * @param event the event that is being processed
	 */
	private void finishSetClientCacheDevices(final SnapshotParameterEvent event)
	{
		//just uses getCacheDevices
		final String[] cacheDevices = event.getCacheDevices();

		if (cacheDevices != null)
		{
			fimPanel.setCacheDeviceList(cacheDevices);
		}

	}

	/**
	 * private utility function to handle standard processing on
	 * a finishValidateClientCacheDevice
	 *
	 * @param event the event that is being processed
	 */
	private void finishValidateClientCacheDevice(final SnapshotParameterEvent event)
	{
		boolean isContinue = true;

		showBusy(false);

		if (event.getCacheDeviceState() == SnapshotParameterEvent.CACHE_DEVICE_STATE_AVAILABLE)
		{
			//the cache device is available and is valid
			isContinue = AttentionDialog.showYesNoDialog(SnapshotOptionsDlg.this,
					Util.format(ERRORMSG_SNAPSHOT_CACHE_CONFIRM_MSG, new String[] {event.getValidateCacheDeviceClient(), event.getValidateCacheDevice()}),
					WARNING_TITLE,
					JOptionPane.ERROR_MESSAGE,
					JOptionPane.YES_OPTION);
		}
		else if (event.getCacheDeviceState() == SnapshotParameterEvent.CACHE_DEVICE_STATE_NOT_AVAILABLE)
		{
			isContinue = AttentionDialog.showYesNoDialog(SnapshotOptionsDlg.this,
					Util.format(ERRORMSG_SNAPSHOT_CACHE_IN_USE_MSG, new String[] {event.getValidateCacheDeviceClient(), event.getValidateCacheDevice()}),
					WARNING_TITLE,
					JOptionPane.ERROR_MESSAGE,
					JOptionPane.NO_OPTION);
		}
		else
		{
			isContinue = AttentionDialog.showYesNoDialog(SnapshotOptionsDlg.this,
					Util.format(ERRORMSG_SNAPSHOT_CACHE_NOT_VALID_MSG, new String[] {event.getValidateCacheDeviceClient(), event.getValidateCacheDevice()}),
					WARNING_TITLE,
					JOptionPane.ERROR_MESSAGE,
					JOptionPane.NO_OPTION);

		}

		if (isContinue)
		{
			// A Yes answer continues the saved OK click; otherwise the click is dropped.
			processAction(OKActionEvent);
		}
	}

	/**
	 * private utility function to handle standard processing on
	 * a finishItemStateChanged
	 *
	 * @param event the event that is being processed
	 */
	private void finishItemStateChanged(final SnapshotParameterEvent event)
	{
		if (event.getType() == SnapshotParameterEvent.TYPE_GET_METHOD)
		{
			final SnapshotInfo snapInfo = event.getSnapshotInfo();
			// Required markers and ranges are recorded from the method's default values.
			setRequiredFields(snapInfo);
			fimPanel.setRangeFields(snapInfo);

			SnapshotInfo newSnapInfo = null;

			if (snapInfo != null)
			{
				newSnapInfo = new SnapshotInfo(snapInfo.getMethod(), null);
				newSnapInfo.setParameters(new FrozenImageParameter[snapInfo.getParameters().length]);

				String blankString = null;

				for (int i = 0; i < newSnapInfo.getParameters().length; i++)
				{
					// Integer parameters start blank; parameters of other types show the
					// provider's default.
					if (snapInfo.getParameters()[i].type.equals(FI_DATA_TYPE_INTEGER))
					{
						blankString = "";
					}
					else
					{
						blankString = snapInfo.getParameters()[i].value;
					}

					newSnapInfo.setParameter(i, new FrozenImageParameter(snapInfo.getParameters()[i].key,
							snapInfo.getParameters()[i].type,
							snapInfo.getParameters()[i].alias,
							blankString));
				}
			}

			//set the values into the fimPanel and the message handler
			setFimPanelParameters(snapInfo != null ? snapInfo.getMethod() : null, newSnapInfo);
		}
		else if (event.getType() == SnapshotParameterEvent.TYPE_GET_CACHE_DEVICES)
		{
			//arrays of cache devices
			fimPanel.setCacheDeviceList(event.getCacheDevices());
		}
	}

	private void setFimPanelParameters(final String method, final SnapshotInfo fimAttributes)
	{
		//make sure there are values
		if (fimAttributes != null)
		{
			// A null fimAttributes leaves both the panel and the OK button unchanged.
			fimAttrArr[0] = fimAttributes;
			fimPanel.setFrozenImagePanelParams(fimAttrArr, method);
			fimPanel.updateTableData(fimAttributes);

			//since there is a valid method we can enable the OK button
			if (!okButton.isEnabled())
			{
				okButton.setEnabled(true);
			}
			setDefaultButton(okButton);
		}
	}

	/**
	 * OK button clicked
	 */
	private class OK_Action implements ActionListener {
		/**
		 * listen to the OK button
		 *
		 * @param e ActionEvent generated for the OK button
		 */
		public void actionPerformed(final ActionEvent e) {

			// Kept so that an asynchronous cache device check can fire this same OK event later.
			OKActionEvent = e;

			// Set before any check, so the result stays OK_OPTION even when a check below stops
			// this click.
			result = JOptionPane.OK_OPTION;

			//commit any changes to the fim panel
			fimPanel.commitChanges();

			//standard processing
			String missingParam = null;

			final String method = (String) fimComboBox.getSelectedItem();
			final FrozenImageParameter[] fiParms = fimPanel.getParameters();

			// The crash-consistent warning interrupts OK once per dialog. This click ends after
			// the warning, and the user must press OK again, by which time
			// showAppConsistentWarning is false.
			if (method.equals("OST_FIM") && 
					showAppConsistentWarning && isCrashConsistentBackupSelected(fiParms) &&
					shouldBeDisplayed()) {
				if(crashAttainDlg == null) {
					crashAttainDlg  = new AttentionDialog(SnapshotOptionsDlg.this, 
							SNAP_DISABLE_QUISE_BKP, 
							new String[]{
									LocalizedConstants.BT_OK},
									SNAP_DISABLE_QUISE_BKP_WARN_TITLE,
									shouldBeDisplayed());
					if(crashAttainDlg == null) {
						return ;
					}
				} else if(crashAttainDlg.isVisible()) {
					//already one such dialog is showing. So simply return from here.
					return ;
				}
				crashAttainDlg.setVisible(true);
				// Ticking the box stores false under CRASH_CONSISTENT_WARNING, so
				// shouldBeDisplayed returns false from then on.
				if(crashAttainDlg.getDontShowMeAgain()) {
					showInFuture = false;
					prefs.saveOptions();
				}
				showAppConsistentWarning = false;
				return;
			}
			missingParam = validateRequiredFields(method, fiParms);

			if (missingParam != null)
			{
				AttentionDialog.showMessageDialog(SnapshotOptionsDlg.this,
						Util.format(VALUE_OMITTED_STRING,
								new String[] {missingParam, INVALID_PARAMETER_WARNING_STRING}),
								WARNING_TITLE, JOptionPane.ERROR_MESSAGE);
				return;
			}

			//validate max snapshot field if method used is OST FIM..
			String invalidParam = null;
			if("OST_FIM".equals(method)) {
				invalidParam = validateMaxSnapshotValue(method, fiParms);
				if(invalidParam != null)
				{
					AttentionDialog.showMessageDialog(SnapshotOptionsDlg.this,
							Util.format(VALUE_INCORRECT_STRING,
									new String[] {invalidParam, INVALID_PARAMETER_WARNING_STRING}),
									WARNING_TITLE, JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			//true when the cache device check has taken over or blocked the OK processing
			boolean isValidated = false;
			// A true result means OK must not be fired here. Either an asynchronous cache check
			// has started and will fire the saved event later, or an error has already been shown.
			isValidated = validateCacheDevice(fiParms);
			if (!isValidated)
			{
				processAction(OKActionEvent);
			}
		}
		/**
		 * Method to check whether crash consistent backup is selected.
		 * @param fiParams parameters to check
		 * @return true if application consistent backup is turned off
		 */
		private boolean isCrashConsistentBackupSelected(
				FrozenImageParameter[] fiParams) {
			boolean found = false;
			for (int i = 0; i < fiParams.length; i++)
			{
				if (FrozenImageAgent.KEY_APPLICATION_CONSISTENT.equals(fiParams[i].key)){
					// Integer.parseInt throws NumberFormatException if this value is not numeric.
					// A value of 0 means application-consistent backup is off.
					int val  = Integer.parseInt(fiParams[i].value);
					if(val == 0) {
						found = true;
						break;
					}
				}
			}
			return found;
		}

	}

	/**
	 * Cancel button clicked
	 */
	private class Cancel_Action
	implements ActionListener
	{
		/**
		 * listen to the Cancel button
		 *
		 * @param e ActionEvent generated for the Cancel button
		 */
		public void actionPerformed(final ActionEvent e)
		{
			// 1 is the value of JOptionPane.NO_OPTION, the same value the dialog starts with.
			result = 1;
			fimPanel.cancelChanges();
			processAction(e);
		}
	}


	/**
	 * Help button clicked
	 */
	private class Help_Action
	implements ActionListener
	{
		/**
		 * listen to the HELP button
		 *
		 * @param e ActionEvent generated for the Help button
		 */
		public void actionPerformed(final ActionEvent e)
		{
			// 2 is the value of JOptionPane.CANCEL_OPTION.
			result = 2;
			processAction(e);
		}
	}



	class SymWindow extends WindowAdapter
	{
		public void windowClosing(final WindowEvent event)
		{
			//force the Cancel button
			final ActionEvent ae = new ActionEvent(cancelButton, 1001, cancelButton.getActionCommand());
			cancelButton.redispatch(ae);
		}

		public void windowActivated(final WindowEvent e)
		{
			if (!methodFound)
			{
				// Cleared before posting, so the incompatible-method message is shown once rather
				// than on every activation.
				methodFound = true;
				// Posted to run later so the message opens after the activation event has been
				// handled; afterwards the first listed method is selected.
				final Runnable doRun = new Runnable()
				{
					public void run()
					{
						final String message = Util.format(SNAPSHOT_METHOD_INCOMPATIBLE_MSG, requestedMethod);
						AttentionDialog.showMessageDialog(SnapshotOptionsDlg.this, message,
								WARNING_TITLE, JOptionPane.ERROR_MESSAGE);

						if (fimComboBox.getItemCount() > 0)
						{
							final Object method = fimComboBox.getItemAt(0);
							fimComboBox.setSelectedItem(method);
						}
						else
						{
							fimComboBox.setSelectedItem(null);
						}
						fimComboBox.invalidate();
						repaint();
					}
				};

				CommonUtil.invokeLater(doRun);
			}

		}
	}

	/**
	 * Combo model backed by the methods array. It keeps no ListDataListeners, so it never notifies
	 * the combo of changes. setSelectedItem accepts any String, even one not in the list.
	 */
	private class FIMComboBoxModel
	implements ComboBoxModel {

		String selected = null;
		String[] methods;

		public FIMComboBoxModel(final String[] methods) {
			this.methods = methods;
		}

		public void addListDataListener(final ListDataListener l) {
		}

		public void removeListDataListener(final ListDataListener l) {
		}

		public Object getElementAt(final int index) {
			String obj = null;

			if (methods != null && index >= 0 && index < methods.length) {
				obj = methods[index];
			}

			return obj;
		}

		public int getSize() {
			int sz = 0;

			if (methods != null) {
				sz = methods.length;
			}

			return sz;
		}

		public Object getSelectedItem() {
			return selected;
		}

		public void setSelectedItem(final Object obj) {
			selected = (String) obj;
		}
	}

	/**
	 * utility function to enable or disable the dialog with the display of the
	 * busy animation pane
	 *
	 * @param isEnabled true to show the busy pane and disable the dialog, false
	 * to hide the busy pane and enable the dialog
	 */
	private void showBusy(final boolean isEnabled)
	{
		Cursor origCursor = null;

		if (isEnabled)
		{
			origCursor = getCursor();

			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			// Only one busy pane exists at a time; hiding it discards it.
			if (busyAnimation == null)
			{
				busyAnimation = new BusyAnimation();
				busyAnimation.showPane(this);
			}
		}
		else
		{
			setCursor(origCursor);

			if (busyAnimation != null)
			{
				busyAnimation.hidePane();
				busyAnimation = null;
			}

		}

		// Every control is disabled while busy, so no second OK or method change can start before
		// the pending reply arrives.
		fimComboBox.setEnabled(!isEnabled);
		fimPanel.setEnabled(!isEnabled);
		okButton.setEnabled(!isEnabled);
		cancelButton.setEnabled(!isEnabled);
		helpButton.setEnabled(!isEnabled);

	}

	/**
	 * update the the text on the busy pane
	 *
	 * @param text String to display on the busy pane
	 */
	private void setBusyText(final String text)
	{
		if (busyAnimation != null)
		{
			// The pane is hidden and shown again to display the new text. Nothing happens when no
			// pane is up.
			busyAnimation.hidePane();
			busyAnimation.setText(text);
			busyAnimation.showPane(this);
		}
	}

	/**
	 * inner class to handle the implementation of a snapshotParameterListener
	 */
	private class SnapshotParameterAdapter
	implements SnapshotParameterListener
	{
		private int source_ = SOURCE_UNKNOWN;
		private Object extra_ = null;

		public static final int SOURCE_UNKNOWN                   = 0;
		public static final int SOURCE_ITEM_STATE_CHANGED        = 0;
		public static final int SOURCE_SET_SELECTED_SNAPSHOT     = 1;
		public static final int SOURCE_SET_CLIENT_CACHE_DEVICES  = 2;
		public static final int SOURCE_VALIDATE_CACHE_DEVICE     = 3;

		SnapshotParameterAdapter(final int source)
		{
			this(source, null);
		}

		SnapshotParameterAdapter(final int source, final Object obj)
		{
			source_ = source;
			extra_ = obj;
		}

		public void snapshotParameterProvided(final SnapshotParameterEvent event)
		{
			if (source_ == SOURCE_SET_SELECTED_SNAPSHOT)
			{
				finishSetSelectedSnapshot(event, (Properties)extra_);
			}
			else if (source_ == SOURCE_SET_CLIENT_CACHE_DEVICES)
			{
				finishSetClientCacheDevices(event);
			}
			else if (source_ == SOURCE_VALIDATE_CACHE_DEVICE)
			{
				finishValidateClientCacheDevice(event);
			}
			else if (source_ == SOURCE_ITEM_STATE_CHANGED)
			{
				finishItemStateChanged(event);
			}
		}

		public void snapshotParameterException(final Exception error)
		{
			if (source_ == SOURCE_SET_CLIENT_CACHE_DEVICES)
			{
				//must build event on the fly for code simplicity
				final SnapshotParameterEvent event = new SnapshotParameterEvent(DEFAULT_CLIENT, SnapshotParameterEvent.TYPE_GET_CACHE_DEVICES);
				event.setCacheDevices(new String[] {DEFAULT_CACHE_DEVICE});

				finishSetClientCacheDevices(event);
			}
			else if (source_ == SOURCE_VALIDATE_CACHE_DEVICE)
			{
				// A failed validation does not block: the saved OK event is fired as if the check
				// had passed.
				showBusy(false);
				processAction(OKActionEvent);
			}
			else
			{
				// Any other failure shows the error and restores the last good method.
				snapshotParamException(error);
			}

		}
	}



	public synchronized FimMethodInfo[] getFimMethodInfos(){
		return fimPanel.getFimMethodInfos();
	}

	public synchronized void setFimMethodInfos(final FimMethodInfo[] infoarr){
		fimPanel.setFimMethodInfos(infoarr);
	}

	public synchronized HashMap getDefaultCombo(){

		return fimPanel.getDefaultComboValue();

	}

	public synchronized void setDefaultCombo(final HashMap hashMap){
		fimPanel.setDefaultComboValue(hashMap);
	}

	public void disableFimCombo(){
		fimComboBox.setEnabled(false);
	}

	public FrozenImageParamsPanel getFimPanel() {
		return fimPanel;
	}

	public void setShowAppConsistentWarning(boolean showAppConsistentWarning) {
		this.showAppConsistentWarning = showAppConsistentWarning;
	}

	/**
	 * Class to store the user preference for the crash consistent warning.
	 */
	class CrashConsistentPrefrences extends AppOptions {
		public JPanel getOptionsDisplayPanel() {
			return null;		
		}

		public String getAppName() {
			return null;
		}

		public String getAppID() {
			return APP_ID;
		}

		public void saveOptions() {
			putBoolean(CRASH_CONSISTENT_WARNING, 		showInFuture);
		}

		public void restoreOptions() {
			showInFuture = getBoolean(CRASH_CONSISTENT_WARNING, true);
		}

		public void applyOptions() {  }
	}

	/**
	 * Method to query the status of warning dialog
	 * @return
	 */
	public boolean shouldBeDisplayed(){
		// The preference is reloaded on each call and defaults to true when nothing is stored.
		prefs.restoreOptions();
		return showInFuture;
	}
	
	/**
	 * Method to get policyClientListType
	 * @return
	 */
	public int getPolicyClientListType() {
		return policyClientListType;
	}

	
	/**
	 *  Method to provide the policyClientListType value.
	 * @param policyClientListType
	 */
	public void setPolicyClientListType(final int policyClientListType){
		this.policyClientListType = policyClientListType;	
	}
}
