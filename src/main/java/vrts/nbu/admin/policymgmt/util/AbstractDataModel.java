package vrts.nbu.admin.policymgmt.util;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.security.auth.Subject;

import vrts.common.utilities.HostnameValidator;

/**
 * This is the abstract class that should be used for all data-models
 * used by the backup policies interface that are not vrts.common.table.TableModel
 * implementations.
 */
public abstract class AbstractDataModel
{
    /**
     * Maps each model Class to a Hashtable of host name to model, shared by every subclass.
     */
    private static Hashtable allModels = new Hashtable();

    /**
     * @param modelClass type of the cached model
     * @param server_subject the server subject
     * @param host_name host the model was cached for
     * @return the policy model to use
     */
    protected static AbstractDataModel getCachedModel(Class modelClass, Subject server_subject,
        String host_name)
    {
        AbstractDataModel policy_model = null;
        Hashtable classModels = (Hashtable) allModels.get(modelClass);
        if(classModels != null)
        {
            Enumeration keys = classModels.keys();
            String keyName;
            while(keys.hasMoreElements())
            {
                keyName = (String) keys.nextElement();
                // Hosts are matched with isSameHost, not string equality. Hashtable order is
                // unspecified, so if several keys name the same host, which model is returned is
                // not fixed. The result is null when nothing matches.
                if(HostnameValidator.isSameHost(host_name, keyName))
                {
                    policy_model = (AbstractDataModel) classModels.get(keyName);
                    break;
                }
            }
        }

        return policy_model;
    }

    /**
     * Removes the cache of a model of the specified type.
     *
     * @param model the model to remove
     * @param modelClass type of the cached model
     */
    protected static void removeCachedModel(AbstractDataModel model, Class modelClass)
    {
        Hashtable classModels = (Hashtable) allModels.get(modelClass);
        if(classModels != null)
        {
            Enumeration keys = classModels.keys();
            String keyName;
            while(keys.hasMoreElements())
            {
                keyName = (String) keys.nextElement();
                // Identity comparison: only the first key mapped to this exact instance is
                // removed.
                if(classModels.get(keyName) == model)
                {
                    classModels.remove(keyName);
                    break;
                }
            }
            // Drops the per-class table once it is empty, so allModels keeps no empty entries.
            if(classModels.size() == 0)
                allModels.remove(modelClass);
        }
    }

    /**
     * Caches the model for the given type and host name.
     *
     * @param model the model to cache
     * @param modelClass type of the model
     * @param serverSubject the server subject
     * @param hostName host the model is cached for
     */
    protected static void cacheModel(AbstractDataModel model, Class modelClass, Subject serverSubject,
        String hostName)
    {
        Hashtable classModels = (Hashtable) allModels.get(modelClass);
        if(classModels == null)
        {
            classModels = new Hashtable();
            allModels.put(modelClass, classModels);
        }
        // Replaces only an entry under the identical name. A different spelling of the same host
        // adds a second entry.
        classModels.put(hostName, model); // overrite existing one
    }

    /**
     ** @param modelClass type of the model
     ** @param serverSubject the server subject
     ** @param hostName host name to look up
     ** @return true if a model is cached for the host
     **
     */
    public static boolean modelExistsFor(Class modelClass, Subject serverSubject,
        String hostName)
    {
        // True when any cached key names the same host as hostName.
        return getCachedModel(modelClass, serverSubject, hostName) != null;
    }
}
