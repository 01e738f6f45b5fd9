/*
 * Bridges a server's newer policies model to the older model type that other code reads. openModel
 * wraps the newer model and can register a forwarding listener for a change adapter, which it
 * records in a shared adapter-to-listener map. closeModel takes that listener out of the map and
 * off the newer model. loadModelData marks the model pending, builds policy resources in a
 * SwingWorker, then hands them to BackupPoliciesManager and reports to the callback once a final
 * state is reached.
 */
package vrts.nbu.admin.icache;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;

import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bpmgmt.BackupPoliciesModel;
import vrts.nbu.admin.bpmgmt.BackupPoliciesModelCallback;
import vrts.nbu.admin.bpmgmt.BackupPoliciesModelChangeAdapter;
import vrts.nbu.admin.bpmgmt.BackupPoliciesModelEvent;
import vrts.nbu.admin.policymgmt.BackupPoliciesManager;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;

/**
 * Opens, loads and closes the older policy model (vrts.nbu.admin.bpmgmt) of a server for the
 * parts that read policy, schedule and client names. The model reads the policies view's model
 * of the same server, which BackupPoliciesManager loads through the policy portal.
 */
public final class PolicyPortal
{
    /** The listener of the policies view's model that stands for each change adapter. */
    private static final Map listeners_ = new HashMap();

    private PolicyPortal()
    {
    }

    /**
     * The older model of a server's policies; the adapter (may be null) hears of each change.
     */
    public static BackupPoliciesModel openModel(Subject subject, String server,
        final BackupPoliciesModelChangeAdapter adapter)
    {
        vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel policies =
            vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel.getModel(subject, server);
        final BackupPoliciesModel model = new BackupPoliciesModel(policies);
        if (adapter != null)
        {
            vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelChangeAdapter listener =
                new vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelChangeAdapter()
                {
                    public void modelChanged(vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelEvent e)
                    {
                        // The newer model's event is dropped and a fresh event naming the wrapper
                        // is sent, so the adapter only ever sees the older model type.
                        adapter.modelChanged(new BackupPoliciesModelEvent(model));
                    }
                };
            // The map is keyed by adapter, so closeModel must be passed the same adapter (by
            // equals and hashCode) to find this listener; opening twice with one adapter leaves
            // only the later listener in the map.
            synchronized (listeners_)
            {
                listeners_.put(adapter, listener);
            }
            policies.addModelListener(listener);
        }
        return model;
    }

    /**
     * Reads the server's policies into the model in the background; the callback hears whether
     * the load succeeded or failed.
     */
    public static void loadModelData(final BackupPoliciesModel model, final Subject subject,
        final UIArgumentSupplier supplier, final BackupPoliciesModelCallback callback)
    {
        final vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel policies = model.getPoliciesModel();
        // Marked pending before the worker starts, so listeners of the model see the load begin at
        // once rather than after the resources are built.
        policies.setModelState(vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel.MODEL_LOAD_PENDING);
        new SwingWorker("policy-model-load")
        {
            public Object construct()
            {
                try
                {
                    return BackupPoliciesManager.sharedInstance().createPolicyResources(supplier.getServerName(),
                        subject, supplier.getFrame());
                }
                catch (Exception e)
                {
                    // Returning the exception instead of throwing hands it to finished() through
                    // getValue(), where the type check sorts success from failure.
                    return e;
                }
            }

            public void finished()
            {
                Object value = getValue();
                // Anything but policy resources fails the load: a returned exception is logged
                // through the callback, while a null result fails with nothing to log.
                if (!(value instanceof DefaultPolicyResources))
                {
                    policies.setModelState(vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel.MODEL_LOAD_FAILED);
                    if (callback != null)
                    {
                        if (value instanceof Throwable)
                            callback.logThrowable((Throwable) value);
                        callback.operationFailed();
                    }
                    return;
                }
                // The state listener goes on before loadModel is called, so a state change fired
                // during that call is not missed.
                policies.addPropertyChangeListener(new PropertyChangeListener()
                {
                    public void propertyChange(PropertyChangeEvent evt)
                    {
                        if (!vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel.MODEL_STATE_PROPERTY
                            .equals(evt.getPropertyName()))
                            return;
                        int state = ((Integer) evt.getNewValue()).intValue();
                        if (state == BackupPoliciesModel.MODEL_LOADED || state == BackupPoliciesModel.MODEL_LOAD_FAILED
                            || state == BackupPoliciesModel.MODEL_CLOSED)
                        {
                            // The listener removes itself on the first final state, so the
                            // callback hears once per load and later state changes don't reach it.
                            policies.removePropertyChangeListener(this);
                            if (callback != null)
                            {
                                if (state == BackupPoliciesModel.MODEL_LOADED)
                                    callback.operationSucceeded();
                                else
                                    callback.operationFailed();
                            }
                        }
                    }
                });
                // The outcome reaches the callback only through the state listener added above.
                BackupPoliciesManager.sharedInstance().loadModel((DefaultPolicyResources) value, null, false);
            }
        }.start();
    }

    /** Stops telling the adapter of changes. */
    public static void closeModel(BackupPoliciesModel model, BackupPoliciesModelChangeAdapter adapter)
    {
        vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelListener listener;
        synchronized (listeners_)
        {
            listener = (vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModelListener) listeners_.remove(adapter);
        }
        // A null listener means the adapter was never opened or was already closed, so nothing is
        // removed; a null model skips removal, though the map entry is still dropped.
        if (listener != null && model != null)
            model.getPoliciesModel().removeModelListener(listener);
    }
}
