package vrts.nbu.admin.bpmgmt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import vrts.nbu.admin.policymgmt.common.node.BackupPolicyParentNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;

/**
 * The older view of a server's policies, for the parts that only need names: the policy names,
 * the schedules of all policies and the clients of all policies. It reads the policies model of
 * the policies view (vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel), which
 * vrts.nbu.admin.icache.PolicyPortal opens and loads.
 */
public class BackupPoliciesModel
{
    /** The states of the model; the same numbers as the policies view's model. */
    public static final int MODEL_NEVER_LOADED = 0;
    public static final int MODEL_LOAD_PENDING = 1;
    public static final int MODEL_LOADED = 2;
    public static final int MODEL_LOAD_FAILED = 3;
    public static final int MODEL_CLOSED = 4;

    private final vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel model_;

    public BackupPoliciesModel(vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel model)
    {
        model_ = model;
    }

    /** The policies view's model this one reads. */
    public vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel getPoliciesModel()
    {
        return model_;
    }

    public int getModelState()
    {
        return model_.getModelState();
    }

    private List policies()
    {
        List list = new ArrayList();
        ClassCollection root = model_.getRootNode();
        if (root != null)
        {
            vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode[] children = root.getChildren();
            for (int i = 0; i < children.length; i++)
            {
                if (children[i] instanceof ClassNode)
                    list.add(children[i]);
            }
        }
        return list;
    }

    /** The names of the policies. */
    public String[] getPolicyNames()
    {
        List policies = policies();
        String[] names = new String[policies.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = ((ClassNode) policies.get(i)).getPolicyName();
        return names;
    }

    /** The schedules of all policies, one BackupPolicyNode per schedule. */
    public Collection getScheduleList()
    {
        List result = new ArrayList();
        List policies = policies();
        for (int i = 0; i < policies.size(); i++)
            addNames(((ClassNode) policies.get(i)).getSchedules(), result);
        return result;
    }

    /** The client names of all policies, each once. */
    public String[] getUniqueClientNames()
    {
        LinkedHashMap unique = new LinkedHashMap();
        List policies = policies();
        for (int i = 0; i < policies.size(); i++)
        {
            List names = new ArrayList();
            addNames(((ClassNode) policies.get(i)).getClients(), names);
            for (int j = 0; j < names.size(); j++)
            {
                String name = names.get(j).toString();
                unique.put(name.toLowerCase(), name);
            }
        }
        return (String[]) unique.values().toArray(new String[unique.size()]);
    }

    private static void addNames(BackupPolicyParentNode parent, List into)
    {
        if (parent == null)
            return;
        vrts.nbu.admin.policymgmt.common.node.BackupPolicyNode[] children = parent.getChildren();
        for (int i = 0; i < children.length; i++)
            into.add(new BackupPolicyNode(children[i].getNodeString()));
    }
}
