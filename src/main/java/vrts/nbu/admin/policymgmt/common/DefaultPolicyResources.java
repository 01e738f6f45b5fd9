package vrts.nbu.admin.policymgmt.common;

import java.util.HashMap;

import javax.security.auth.Subject;

import vrts.nbu.admin.HardwareOSList;
import vrts.nbu.admin.NBAttributes;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.icache.GlobalAttrInfo;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.util.PolicyResources;
import vrts.nbu.admin.policymgmt.util.TemplatesList;

/**
 * The default implementation of PolicyResources data to be shared by multiple
 * UI elements in the backup policies feature.
 *
 * @see PolicyResources
 */
public class DefaultPolicyResources extends HashMap implements PolicyResources
{

    // ALSO ADD LINE TO INIT
    private final static String serverName= "server.name";
    /**
     * These strings are the map keys. Each getter and setter pair has to use the same constant.
     */
    private final static String serverSubject= "server.subject";
    private final static String serverAttributes= "server.attributes";
    private final static String serverGlobalAttributes=
                                    "server.global.attributes";
    private final static String serverPolicyAttributes=
                                            "server.policy.attributes";
    private final static String serverHardwareOSList=
                                            "server.hwos.list";
    private final static String serverTemplatesList=
                                            "server.templates.list";
    private final static String serverPolicyModel=
            "server.policymodel.value";
    private final static String serverPolicyModelAvailable=
            "server.policymodel.loaded";
    private final static String serverPolicyModelLoadFailure=
            "server.policymodel.loadFail";
    private final static String softwareInstallSupportedOnServer =
            "server.softwareInstallSupported";

    /**
     * Default Constructor.
     */
    public DefaultPolicyResources()
    {
        super();
        // Only the three Boolean flags are given starting values, so the is* methods below work on
        // a new instance. Every other key stays absent, and its getter returns null until the
        // matching setter runs.
        put(serverPolicyModelAvailable, Boolean.FALSE);
        put(serverPolicyModelLoadFailure, Boolean.FALSE);
        put(softwareInstallSupportedOnServer, Boolean.FALSE);
    }

    /**
     * Get the STRING value associated with a key.
     *
     * @param key   The key to use to retrieve a value.
     * @return      The value assoicated with the key if the value is a String,
     *          null otherwise.
     */
    public String getString(Object key)
    {
        // Returns null both when the key is absent and when it holds another type, so callers
        // cannot tell the two apart.
        Object obj= get(key);
        return (obj instanceof String ? (String) obj : null);
    }

    /**
     * Get the BOOLEAN value associated with a key.
     *
     * @param key   The key to use to retrieve a value.
     * @return      The value assoicated with the key if the value is a Boolean,
     *          null otherwise.
     */
    public Boolean getBoolean(Object key)
    {
        Object obj= get(key);
        return (obj instanceof Boolean ? (Boolean) obj : null);
    }

    /**
     * Put a key/value pair in here.  The value going in will be a boolean
     * and will be converted to a Boolean object when stored in the map.
     *
     * @param key   The key to use to store a value.
     * @param bValue the boolean value to store
     */
    public void putBoolean(Object key, boolean bValue)
    {
        // The boolean is autoboxed to a Boolean, which is what getBoolean looks for.
        put(key, bValue);
    }

    /**
     * Get the name of the Server.
     * If this value is not yet set, it it will return null.
     *
     * @return The name of the server or null.
     */
    public String getServerName()
    {
        return getString(serverName);
    }

    /**
     * Set the name of the server to use.
     *
     * @param name  The name of the server to use.
     */
    public void setServerName(String name)
    {
        put(serverName, name);
    }

    /**
     * Get the subject used to connect to the server.
     *
     * @return  The subject to use to connect to the server or null.
     */
    public Subject getSubject()
    {
        Object obj= get(serverSubject);
        return (obj instanceof Subject ? (Subject) obj : null);
    }

    /**
     * Set the subject to use when connecting to the server.
     *
     * @param subj  The subject to use when connection to a server.
     */
    public void setSubject(Subject subj)
    {
        put(serverSubject, subj);
    }

    /**
     * Get the attributes of the server.
     *
     * @return  The NBAttributes to reference to get all the configurable info
     * of the server.
     */
    public NBAttributes getServerAttributes()
    {
        Object obj= get(serverAttributes);
        return (obj instanceof NBAttributes ? (NBAttributes) obj : null);
    }

    /**
     * Set the attributes of the server.
     *
     * @param attrs NBAttributes representing the attributes of the server.
     */
    public void setServerAttributes(NBAttributes attrs)
    {
        // attrs must not be null. The next line dereferences it after this put has already
        // replaced the attributes entry.
        put(serverAttributes, attrs);
        // The globals and rules are only ever stored here, so their getters return null until
        // setServerAttributes has run.
        put(serverGlobalAttributes, attrs.getGlobals());
        put(serverPolicyAttributes, attrs.getRules());
    }

    /**
     * Get the global attributes of the server.
     *
     * @return  The GlobalAttributes.
     */
    public GlobalAttrInfo getGlobalAttributes()
    {
        Object obj= get(serverGlobalAttributes);
        return (obj instanceof GlobalAttrInfo ? (GlobalAttrInfo) obj : null);
    }

    /**
     * Get the policy attributes of the server.
     *
     * @return  The ClassAttributeRules.
     */
    public ClassAttributeRules getPolicyAttributes()
    {
        Object obj= get(serverPolicyAttributes);
        return (obj instanceof ClassAttributeRules ?
            (ClassAttributeRules) obj : null);
    }

    /**
     * Get the HWOS list of the server.
     *
     * @return  The HardwareOSList.
     */
    public HardwareOSList getHardwareOSList()
    {
        Object obj= get(serverHardwareOSList);
        return (obj instanceof HardwareOSList ?
            (HardwareOSList) obj : null);
    }

    /**
     * Set the HWOS list for the server.
     *
     * @param list  The HardwareOSList.
     */
    public void setHardwareOSList(HardwareOSList list)
    {
        put(serverHardwareOSList, list);
    }

    /**
     * Get the Templates list of the server.
     *
     * @return  TemplatesList
     */
    public TemplatesList getTemplatesList()
    {
        Object obj= get(serverTemplatesList);
        return (obj instanceof TemplatesList ?
            (TemplatesList) obj : null);
    }

    /**
     * Set the Templates list for the server.
     *
     * @param list  TemplatesList
     */
    public void setTemplatesList(TemplatesList list)
    {
        put(serverTemplatesList, list);
    }

    /**
     * Gets the policy information model.
     *
     * @return the policy model, or null if none is set
     */
    public BackupPoliciesModel getPolicyModel()
    {
        Object obj= get(serverPolicyModel);
        // Returns null both when no model is set and when the entry holds another type.
        if (obj instanceof BackupPoliciesModel)
        {
            return (BackupPoliciesModel) obj;
        }
        return null;
    }

    /**
     * Sets the policy model in the pool.
     *
     * @param model the model
     */
    public void setPolicyModel(BackupPoliciesModel model)
    {
        put(serverPolicyModel, model);
    }

    /**
     * To check whether silent install is supported on the server.
     *
     * @return  true - supported,
     *          false - not supported.
     * @exception NullPointerException if Server Info not yet set.
     */
    public boolean isSoftwareInstallSupportedOnServer()
    {
        // The constructor seeds this flag with FALSE. Because the class is a public HashMap,
        // clear(), remove() or a put of a non-Boolean value can still make this throw.
        Boolean obj = getBoolean(softwareInstallSupportedOnServer);
        if(obj == null)
            throw new NullPointerException("Server Info not yet set.");
        return obj.booleanValue();
    }

    /**
     * To set the software installation support info from server.
     * 
     * @param isSupp the support status
     */
    public void setSofwareInstallSupportedOnServer(boolean isSupp)
    {
        put(softwareInstallSupportedOnServer, isSupp);
    }

    /**
     * Has the BackupPoliciesModel been loaded yet?
     * This will be set to false (not loaded) if the associated context has
     * no policy model.
     */
    public boolean isModelLoaded()
    {
        // This throws for the same reason as isSoftwareInstallSupportedOnServer: the seeded flag
        // has been removed or replaced.
        Boolean obj = getBoolean(serverPolicyModelAvailable);
        if(obj == null)
            throw new NullPointerException("Server Info not yet set.");
        return obj.booleanValue();
    }

    /**
     * Has there been a failure to load the policy model?
     * If true them it has been tried and has failed.
     */
    public boolean isModelLoadFailure()
    {
        Boolean obj = getBoolean(serverPolicyModelLoadFailure);
        if(obj == null)
            throw new NullPointerException("Server Info not yet set.");
        return obj.booleanValue();
    }

    /**
     * Set whether the BackupPoliciesModel has been loaded yet.
     * If true, will force the load failure state to (not failed.)
     * If the attempt to load the model has failed, then a fals will be set for
     * this flag (indicating that the model has not been loaded.)
     * @param flag  set to false to flag the model as not loaded.
     * @see #isModelLoaded
     */
    public void setModelLoaded(boolean flag)
    {
        // The two flags are always written as opposites. setModelLoaded(false) therefore records a
        // load failure. The state where both are false (not yet tried) exists only between
        // construction and the first call.
        put ( serverPolicyModelAvailable, flag);
        put ( serverPolicyModelLoadFailure, !flag);
    }
}
