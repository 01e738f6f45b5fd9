/*
 * Builds the Hyper-V tab of a policy's attribute dialog. The tab has a host-name text field above
 * a VMWareHyperVPropertiesPanel. showTab fetches the FIM method list and asks the SnapshotPortal
 * for server snapshot methods, passing an inner adapter. When the adapter's modelChanged fires,
 * the returned SnapshotInfo is cached by method name and snapshot-parameter listeners are
 * notified. The properties panel is then filled with the Hyper-V parameters, with stored policy
 * arguments overriding the defaults, and the tab is marked loaded. The update methods copy the
 * edited values back into EditAttributesPanel, and cleanupTab drops the caches so the next showTab
 * reloads.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.FrozenImageLocalizedStrings;
import vrts.nbu.admin.icache.FrozenImageParameter;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.SnapshotInfo;
import vrts.nbu.admin.icache.SnapshotModelAdapter;
import vrts.nbu.admin.icache.SnapshotModelEvent;
import vrts.nbu.admin.icache.SnapshotModelListener;
import vrts.nbu.admin.icache.SnapshotPortal;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.common.ClassVariableBaseEditPanel;
import vrts.nbu.admin.policymgmt.common.EditClassOptionalTabPanel;
import vrts.nbu.admin.policymgmt.common.EditClassTabPanel;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterListener;
import vrts.nbu.admin.policymgmt.common.SnapshotParametersException;
import vrts.nbu.admin.policymgmt.common.VMWareHyperVPropertiesPanel;
import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class EditHyperVPanel extends ClassVariableBaseEditPanel implements EditClassTabPanel,
    EditClassOptionalTabPanel, LocalizedString, NBUConstants,
    FrozenImageLocalizedStrings {
    /**
     * Together with HYPERV_PROVIDER_TYPE_KEY, these are the only parameter keys, compared
     * case-insensitively, that are kept when building the SnapshotInfo handed to the properties
     * panel.
     */
    private static final String HYPERV_SNAPSHOT_ATTRIBUTE_KEY = "snap_attr";
    private static final String HYPERV_PROVIDER_TYPE_KEY = "prov_type";
    private JVLabel hyperVHostLabel = null;
    private CommonTextField hyperVServer;
    /**
     * One method name serves as the adapter's method, the lookup key in frozenImageAttributesHash
     * and the value written to EditAttributesPanel.
     */
    private final String HYPERV_SNAPSHOT_METHOD = "Hyper-V_v2";
    private VMWareHyperVPropertiesPanel vmhypervPanel;
    /**
     * Null means not yet fetched; showTab fetches only while null, and cleanupTab resets it so the
     * list is fetched again.
     */
    private FimMethodInfo[] fimMethodInfos;
    private ServerPortal portal;
    /**
     * Maps a snapshot method name to its SnapshotInfo; while it is null or empty, showTab issues a
     * new request to the portal.
     */
    private Hashtable frozenImageAttributesHash;
    /**
     * Holds the SnapshotParameterListener registrations that fireSnapshotParameterEvent walks.
     */
    private EventListenerList snapshotParamListeners_ = new EventListenerList();
    private EditAttributesPanel editAttributesPanel;
    private SnapshotPortal snapshotPortal;
    /**
     * The adapter for the pending request; it is removed from snapshotPortal once its results have
     * been applied.
     */
    private SnapshotPortalModelAdapter listener;
    /**
     * Stays false until the snapshot info has been applied to the panels; hasHyperVInfoChanged
     * ignores host-text differences while it is false, so the setText during loading does not
     * count as an edit.
     */
    public boolean tabLoadComplete = false;
    private ClassNode classNode = null;
    /**
     * Set by validateInputs when indexing is on but file recovery is off.
     */
    private String m_errorString = null;

    public EditHyperVPanel(BackupPoliciesView view,
        PolicyInfo policyInfo,
        EditAttributesPanel editAttributesPanel) {
        super(view);
        setLayout(new GridBagLayout());
        this.editAttributesPanel = editAttributesPanel;
        // The host row gets no vertical weight, while the properties panel in row 1 takes all
        // remaining space.
        GUIHelper.addTo(this, createHyperVHostPanel(), 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
           GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 100, 0);
        // The view is cast to JDialog, so a view that is not a JDialog throws ClassCastException
        // here.
        vmhypervPanel = new VMWareHyperVPropertiesPanel((JDialog)view, view.getUIArgumentSupplier(), policyInfo, 1, 1, true);
        GUIHelper.addTo(this, vmhypervPanel, 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0);

        // Edits inside the properties panel are re-fired as this tab's own state change, so the
        // enclosing dialog sees them.
        vmhypervPanel.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                fireStateChanged();
            }
        });
    }

    public JPanel createHyperVHostPanel() {
         JPanel centerPanel = new JPanel();
         centerPanel.setLayout(new GridBagLayout());
         hyperVHostLabel = new JVLabel(LocalizedString.HYPERV_HOST_NAME_TEXT);
         GUIHelper.addTo(centerPanel, hyperVHostLabel,0, 0, 1, 1, 0, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(10, 10, 5, 5), 0, 0);
         hyperVServer = new CommonTextField();
         GUIHelper.addTo(centerPanel, hyperVServer, 1, 0, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(10, 5, 5, 400), 100, 5);
         // Fires on every text change, including programmatic setText calls during loading.
         hyperVServer.addTextListener(
            new TextListener() {
                public void textValueChanged(TextEvent e) {
                    fireStateChanged();
                }
            }
        );

         return centerPanel;
    }

    public void cleanupTab() {
        // Clearing both caches forces showTab to fetch the FIM methods and the snapshot info
        // again.
        if (fimMethodInfos != null)
            fimMethodInfos = null;
        if (frozenImageAttributesHash != null)
            frozenImageAttributesHash = null;
        tabLoadComplete = false;
    }

    public String getHelpID() {
            return null;
    }

    public String getErrorString() {
        return m_errorString;
    }

    public void setErrorString(String errString) {
        m_errorString = errString;
    }

    public boolean validateInputs()
    {
        // Inputs fail only when the attributes panel reports indexing and file recovery is
        // disabled; the error string is then formatted with TB_HyperV.
        boolean isValid = true;
        if (editAttributesPanel.isIndexing())
        {
            if(isFileRecoveryEnable() == false)
            {
                setErrorString(Util.format(INVALID_FILE_RECOVERY, new String[] {TB_HyperV}));
                isValid = false;
            }
        }
        return isValid;
    }

    /*
    * This method is to see if the File Recover is enabled
    * @params none
    * @return true if enabled , false otherwise
    */
    public boolean isFileRecoveryEnable()
    {
        return vmhypervPanel.isFileRecoveryEnable();
    }

    public void setSnapShotMethod() {
        editAttributesPanel.setSnapShotMethod(HYPERV_SNAPSHOT_METHOD);
    }
    
    public String getHyperVServer() {
        // Empty or whitespace-only text becomes null, while other text is returned untrimmed; for
        // example "  " gives null and " hv1 " gives " hv1 ".
        String host = hyperVServer.getText();
        if(host != null && host.trim().length() == 0) {
            host = null;
        }
        return host;
    }

    public void setHyperVSever(String host) {
        hyperVServer.setText(host);
    }

    public void showTab() {
        // get the snapshot parameters from the host propereties delegate
        // if we have not done so already

        portal = PortalControl.getServerPortal(getView().getUIArgumentSupplier());

        // On PortalException only an error dialog is shown and fimMethodInfos stays null, so the
        // next showTab tries again.
        if (fimMethodInfos == null) {
            try {
                // use the frozen image properties data type
                fimMethodInfos = portal.getHostPropertiesDelegate().fetchFIMMethods();
            }
            catch (PortalException portalException) {
                ErrorDisplayUtil.showErrorMessage(getParentDialog(), Util.format(
                    SNAPSHOT_PARAMETERS_EXCEPTION_MSG, new String[] {HYPERV_SNAPSHOT_METHOD}));
            }
        }

        // get the snapshot info
        if(frozenImageAttributesHash == null) {
            frozenImageAttributesHash = new Hashtable(19);
        }

        // A request is sent only while no snapshot info is cached; once the hash is filled, later
        // showTab calls stop here until cleanupTab clears it.
        if (frozenImageAttributesHash.size() == 0) {
            // reset the snapshot model listener and remove previous
            // listeners
            if (portal == null) {
                return;
            }

            snapshotPortal = portal.getSnapshotPortal();

            // now that snapshotPortal is available remove all the snapshot
            // info listeners already present.
            removeSnapshotInfoPortalListeners(snapshotPortal);
            // The TYPE_GET_METHOD tag makes the adapter's portalException report failures, and the
            // adapter is registered before the request so that modelChanged receives the answer.
            listener = new SnapshotPortalModelAdapter(SnapshotParameterEvent.TYPE_GET_METHOD);
            listener.setMethod(HYPERV_SNAPSHOT_METHOD);
            snapshotPortal.addSnapInfoListModelListener(listener);
            snapshotPortal.getServerSnapshotMethods(listener);
        }
    }

    private void removeSnapshotInfoPortalListeners(SnapshotPortal portal) {
        SnapshotModelListener[] listenerList =
            portal.getSnapInfoListModelListeners();

        if (listenerList != null) {
            // Works on the array returned by getSnapInfoListModelListeners, removing each entry in
            // turn.
            for (int i = 0;i < listenerList.length;i++)
                portal.removeSnapInfoListModelListener(listenerList[i]);
        }
    }

    public boolean isTabAllowed() {
        return isHyperVBackupPolicyType();
    }

    public void setClassVariables(ClassNode classNode)
    {
        // Kept locally because hasHyperVInfoChanged and the loading step read the attributes from
        // it.
        this.classNode = classNode;
        super.setClassVariables(classNode);
    }

    private boolean isHyperVBackupPolicyType() {
        ClassNode classNode = getClassNode();
        int classType = (classNode != null)? classNode.getClassType(): -1;
        // The tab is allowed only for class type 41; with no class node the type is -1, so the tab
        // is refused.
        return classType == 41;
    }

    public boolean isApplyButtonAllowed() {
        return true;
    }

    /**
     * Reports a change when the properties panel says its parameters differ from the stored
     * arguments, or when the host text differs from the stored name once loading is complete.
     * Names are compared case-insensitively, with null stored as ""; stored "HV1" and text "hv1"
     * therefore count as unchanged.
     */
    public boolean hasHyperVInfoChanged() {
        boolean ivarYes = false;
        AttributesNode attributesNode = classNode.getAttributes();
        Properties props = attributesNode.getSnapshotMethodArgs();
        if (vmhypervPanel.isHyperVParametersChanged(props)) {
            ivarYes = true;
        }
        String host = attributesNode.getHyperVMachineName();
        if(host == null) {
            host = "";
        }
        if(!hyperVServer.getText().equalsIgnoreCase(host) && tabLoadComplete) {
            ivarYes = true;
        }
        return ivarYes;
    }

    public void updateSnapShotMethod() {
        editAttributesPanel.setSnapShotMethod(HYPERV_SNAPSHOT_METHOD);
    }

    public void updateSnapShotMethodArgs() {
        Properties props = null;
        // Arguments are copied only while the tab is visible, and a null or empty result leaves
        // the arguments already in EditAttributesPanel untouched.
        if (isVisible()) {
            props = vmhypervPanel.fillHyperVFrozenImageParameters(HYPERV_SNAPSHOT_METHOD);
            if(props != null && props.size() != 0) {
                editAttributesPanel.setSnapshotMethodArgs(props);
            }
        }
    }

    public void updateHyperVServer() {
        // Unlike getHyperVServer, an empty or blank name is passed on as is rather than turned
        // into null.
        String host = hyperVServer.getText().toString();
        if(host != null) {
            editAttributesPanel.setHyperVServer(host);
        }

    }

    /**
     * One adapter is made per request; type_ decides whether failures are reported, while client_
     * and cacheDevice_ are only stored.
     */
    class SnapshotPortalModelAdapter extends SnapshotModelAdapter {
        int type_ = -1;
        String method_ = null;
        String client_ = null;
        String cacheDevice_ = null;

        SnapshotPortalModelAdapter(int type) {
            type_ = type;
        }

        public void setMethod(String method) {
            method_ = method;
        }

        public void setClient(String client) {
            client_ = client;
        }

        public void setCacheDevice(String cacheDevice) {
            cacheDevice_ = cacheDevice;
        }

        public void portalException(PortalExceptionEvent ex) {
            // Only GET_METHOD adapters react: an error dialog is shown first, then the same
            // failure goes to listeners as an exception event.
            if (type_ == SnapshotParameterEvent.TYPE_GET_METHOD) {
                //prepare error event to give to listeners
                SnapshotParameterEvent e = new SnapshotParameterEvent(method_,
                    SnapshotParameterEvent.TYPE_EXCEPTION);
                // throw a SnapshotParametersException exception
                e.setException(new SnapshotParametersException(
                    Util.format(LocalizedString.SNAPSHOT_METHOD_INFO_FAILURE_MSG, new String[] {
                    method_})));
                ErrorDisplayUtil.showErrorMessage(getParentDialog(), Util.format(
                    LocalizedString.SNAPSHOT_METHOD_INFO_FAILURE_MSG, new String[] {method_}));
	        	// now fire the exception as an event
		        fireSnapshotParameterEvent(e);
            }
        }

        public void modelChanged(SnapshotModelEvent e) {
            // Both the initial fetch and a refresh feed the same loading path; other event types
            // are ignored.
            if (e.getEventType() == SnapshotModelEvent.GET_SERVER_SNAPSHOT_METHODS ||
		        e.getEventType() == SnapshotModelEvent.REFRESH_SERVER_SNAPSHOT_METHODS) {
		        finishGetSnapshotParameters(e.getCompleteFrozenImageInfo(), method_);
        	}
        }
    }

    public void fireSnapshotParameterEvent(SnapshotParameterEvent e) {
        // Guaranteed to return a non-null array
        Object[] listeners = snapshotParamListeners_.getListenerList();

        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2) {
	        if (listeners[i]==SnapshotParameterListener.class) {
                if (e.getType() == SnapshotParameterEvent.TYPE_EXCEPTION) {
                    ((SnapshotParameterListener)listeners[i+1]).snapshotParameterException(e.getException());
                } else {
                    ((SnapshotParameterListener)listeners[i+1]).snapshotParameterProvided(e);
                }
	        }
        }
    }

    private void finishGetSnapshotParameters(SnapshotInfo[] frozenImageArray, String method) {
        // A null or empty result is reported as an unsupported method, but the lookup below still
        // runs and also shows an error dialog when the hash lacks the method.
        if (frozenImageArray == null || frozenImageArray.length < 1) {
	       // report the method as unsupported if we were unable to get
	       // snapshot info for some reason
           fireUnsupportedMethodException(method);
        } else {
            for (int i = 0; i < frozenImageArray.length; i++) {
                // Entries are keyed by their own method name, so a later entry with the same name
                // replaces an earlier one.
                frozenImageAttributesHash.put(frozenImageArray[i].getMethod(), frozenImageArray[i]);
            }
        }
        getSnapshotParamFromHashAndNotifyListeners(method);
    }

    private void fireUnsupportedMethodException(String method) {
       SnapshotParameterEvent e = new SnapshotParameterEvent(method,
			    SnapshotParameterEvent.TYPE_EXCEPTION);
       e.setException(new SnapshotParametersException(Util.format(UNSUPPORTED_SNAPSHOT_METHOD_MSG, new String[] {method})));
       fireSnapshotParameterEvent(e);
    }

    private void getSnapshotParamFromHashAndNotifyListeners(String method) {
        SnapshotInfo info = null;
        Vector v = null;
        FrozenImageParameter[] temp_params = null;
        SnapshotInfo returnInfoAsInPanel = new SnapshotInfo(HYPERV_SNAPSHOT_METHOD, null);
        SnapshotInfo returnInfoUpdated = new SnapshotInfo(HYPERV_SNAPSHOT_METHOD, null);
        // If the method is missing, the method returns early: tabLoadComplete stays false and the
        // adapter stays registered.
        info = (SnapshotInfo)frozenImageAttributesHash.get(method);
        if (info == null) {
            ErrorDisplayUtil.showErrorMessage(getParentDialog(), Util.format(
                UNSUPPORTED_SNAPSHOT_METHOD_MSG, new String[] {method}));
            return;
        }

        FrozenImageParameter[] params = info.getParameters();

        {
            // get only the hyperv attributes
            temp_params = null;
            v = new Vector();
            // Keeps copies of only the provider-type and snapshot-attribute parameters; for
            // example, a method with five parameters of which two match yields a two-element
            // array.
            for(int i = 0; i < params.length; i++) {
                if(params[i].key.equalsIgnoreCase(HYPERV_PROVIDER_TYPE_KEY)
                   || params[i].key.equalsIgnoreCase(HYPERV_SNAPSHOT_ATTRIBUTE_KEY)) {
                     FrozenImageParameter p = new FrozenImageParameter(params[i].key,
                             params[i].type,params[i].alias,params[i].value);
                     v.add(p);
                   }
            }

            // populate only the hyperv attribues
            temp_params = new FrozenImageParameter[v.size()];
            for(int i = 0; i < v.size(); i++) {
                temp_params[i] = (FrozenImageParameter)v.get(i);
            }
            returnInfoAsInPanel.setParameters(temp_params);

        }

        // Send the set of parameters we got from the portal to listeners
        // as event
        if (info != null) {
            // Listeners receive the full, unfiltered SnapshotInfo, not the filtered copy.
            SnapshotParameterEvent e = new SnapshotParameterEvent(method, SnapshotParameterEvent.TYPE_GET_METHOD);
            e.setSnapshotInfo(info);
            fireSnapshotParameterEvent(e);
        }

        // Now initialize the panels associated with this method
        /* If the host property's value is present we override the default
         * or the stored in the method info for that method
         * But we have to use the stored method properties and not the
         * default on.
         */

        // we use the supported parameters to create the new panel
        if (vmhypervPanel != null)
           vmhypervPanel.initializeHyperVFimParameters(info.getParameters(), fimMethodInfos);

         // set the default values
         // we set these to the stored values which
         // may be different from the defaults

        SnapshotInfo storedInfo = updateFrozenImageParametesValue(info,
        editAttributesPanel.getSnapshotMethodArgs());
        // The second argument is true when the policy has no stored snapshot arguments at all.
        vmhypervPanel.setHyperVDefaultValues(storedInfo, editAttributesPanel.getSnapshotMethodArgs() == null);

        // The panel gets a single method choice together with the filtered default parameters.
        vmhypervPanel.setSnapshotMethodValues(HYPERV_SNAPSHOT_METHOD, new String[]{HYPERV_SNAPSHOT_METHOD}, returnInfoAsInPanel);

        temp_params = null;
        v = new Vector();

        // set the selected parameters
        {
            // we need to send selected parameters back to the panel
            FrozenImageParameter[] snapInfo = storedInfo.getParameters();
            SnapshotInfo temp = new SnapshotInfo(HYPERV_SNAPSHOT_METHOD, null);
            v = new Vector();
            // The bound is params.length while snapInfo is indexed; storedInfo was built from
            // info, so both arrays have the same length.
            for(int i = 0; i < params.length; i++) {
                if(snapInfo[i].key.equalsIgnoreCase(HYPERV_PROVIDER_TYPE_KEY)
                   || snapInfo[i].key.equalsIgnoreCase(HYPERV_SNAPSHOT_ATTRIBUTE_KEY)) {
                     FrozenImageParameter p = new FrozenImageParameter(snapInfo[i].key,
                             snapInfo[i].type, snapInfo[i].alias, snapInfo[i].value);
                     v.add(p);
                   }
            }
            temp_params = new FrozenImageParameter[v.size()];
            for(int i = 0; i < v.size(); i++) {
                temp_params[i] = (FrozenImageParameter)v.get(i);
            }
            returnInfoUpdated.setParameters(temp_params);
       }
       vmhypervPanel.setSelectedSnapshotInfo(returnInfoUpdated);

       AttributesNode attributesNode = classNode.getAttributes();

       // This setText fires the text listener, but because tabLoadComplete is still false,
       // hasHyperVInfoChanged does not count it as a change.
       hyperVServer.setText(attributesNode.getHyperVMachineName());

       // finally remove ourselves as a snapshot info listener
       if (snapshotPortal != null && listener != null)
            snapshotPortal.removeSnapInfoListModelListener(listener);
       // mark the tab as loaded
       tabLoadComplete = true;
    }


    /**
     * From the stored values in frozen image fram the specified properties
     * for display in the panel
     */
    private SnapshotInfo updateFrozenImageParametesValue(SnapshotInfo defaultInfo,
    Properties props) {
        // Returns null when defaultInfo is null; otherwise it returns a new SnapshotInfo whose
        // key, type and alias match the defaults, with each value taken from props when present.
        SnapshotInfo returnSnapshotInfo = null;
        if (defaultInfo != null) {
            returnSnapshotInfo = new SnapshotInfo(defaultInfo.getMethod(), null );
            returnSnapshotInfo.setParameters(new FrozenImageParameter[defaultInfo.getParameters().length]);
            for (int i=0; i<returnSnapshotInfo.getParameters().length; i++) {
                returnSnapshotInfo.setParameter(i,
                  new FrozenImageParameter(defaultInfo.getParameters()[i].key,
                  defaultInfo.getParameters()[i].type,
                  defaultInfo.getParameters()[i].alias,
                  getValueFromProperties(props, defaultInfo.getParameters()[i].key,
                  defaultInfo.getParameters()[i].type,
                  defaultInfo.getParameters()[i].value)));
            }
        }
        return returnSnapshotInfo;
    }

    private String getValueFromProperties(Properties props, String key, String type,
            String defaultValue) {

        // Get the value from the properties if any passed in - if it is not
        // in the properties passed default should be value from the method
        // info object
        String valFromProps = defaultValue;
        // With null props the method's default value is used unchanged; otherwise a key missing
        // from props also falls back to that default.
        if (props != null) {
            // note: if the value does not exist it will be the passed in
            // defaultValue - which happens to be the value from the methodInfo
            // object
            valFromProps = props.getProperty(key, defaultValue);
        }

        // Boolean values are shown as localized words: "1" becomes LB_Yes and "0" becomes LB_No,
        // while any other text passes through. An empty cache value becomes DEFAULT_CACHE_DEVICE.
        if(type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_BOOLEAN)) {
            // It is a boolean type so just set it to localized versions
            // of No/Yes
            if(valFromProps.equals("0")) {
                valFromProps = LB_No;
            } else if(valFromProps.equals("1")) {
                valFromProps = LB_Yes;
            }
        } else if (type.equals(FrozenImageLocalizedStrings.FI_DATA_TYPE_CACHE)) {
            // If cache device set to empty show the default cache device
            // name as default value.
            if (valFromProps.equals(""))
                valFromProps = DEFAULT_CACHE_DEVICE;
        }

        return valFromProps;
    }

    public int getTabIndex()
    {
        // A fixed position for this tab in the dialog's tab set.
        return 4;
    }
}
