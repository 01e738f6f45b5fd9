package vrts.nbu.admin.policymgmt;

import javax.security.auth.Subject;

import vrts.nbu.admin.policymgmt.common.node.AttributesNode;
import vrts.nbu.admin.policymgmt.common.node.ClassCollection;
import vrts.nbu.admin.policymgmt.common.node.ClassNode;
import vrts.nbu.admin.policymgmt.common.node.ScheduleCollection;
import vrts.nbu.admin.policymgmt.common.node.ScheduleNode;
import vrts.nbu.admin.policymgmt.common.node.ServerAttributesCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerCompositeCollection;
import vrts.nbu.admin.policymgmt.common.node.ServerScheduleCollection;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.util.PolicyResources;

/**
 * The model for the objects in the DSSUScheduleTree. Methods are provided
 * to find the developer defined schedules related nodes. 
 */
public class DSSUScheduleModel
    extends BackupPoliciesModel
{
    /**
     * Retrieve DSSUScheduleModel of the associated server and initialise it with 
     * a root node under which are the device-agnostic schedules that may be used
     * by DSSU.
     *
     * @param subject 
     * @param masterServerName master server name
     */
    public static DSSUScheduleModel getDSSUScheduleModel( Subject subject,
        String masterServerName )
    {
        // getModel only ever creates and caches DSSUScheduleModel instances, so this cast holds.
        return (DSSUScheduleModel) getModel( subject, masterServerName);
    }
    
    /**
     * Retrieve the BackupPoliciesModel of the associated server and initialise it with 
     * a root node under which are the device-agnostic schedules that may be used
     * by DSSU. A cached model is returned if one exists.
     *
     * @param subject 
     * @param masterServerName master server name
     */
    public static BackupPoliciesModel getModel( Subject subject,
        String masterServerName )
    {
        // Cached per class, subject and server name, so each server and subject pair gets one DSSU
        // model. Being static, this method hides the parent's getModel, and calls made through
        // BackupPoliciesModel.getModel never reach it.
        DSSUScheduleModel model = (DSSUScheduleModel)getCachedModel(DSSUScheduleModel.class, subject, masterServerName);
        if( model == null )
        {
            model = new DSSUScheduleModel();
            model.initialize( masterServerName );
            cacheModel(model, DSSUScheduleModel.class, subject, masterServerName);
        }
        return model;
    }
    
    /**
     * Builds two branches. The first is root, then server composite, then attributes and an empty
     * server schedule collection. The second is root, then hidden ClassNode, then attributes and
     * the DSSU schedule collection. The lookup methods below depend on this shape.
     */
    private void initialize( String masterServerName ) 
    {
        // set up the schedule tree's model in the same way
        // as for the data management backup policies model.
        
        // Create the top level model node, which is of type ClassCollection
        ClassCollection root = new ClassCollection( masterServerName );
        setRootNode(root);

        ServerCompositeCollection serverCollection =
            new ServerCompositeCollection( masterServerName );
        addNode( root, serverCollection );

        // add the server attributes collection node
        // (it contains the global attributes)
        
        ServerAttributesCollection sa = new ServerAttributesCollection( masterServerName );
        addNode( serverCollection, sa );
        // add the server schedules collection *without* any of
        // the schedules since DSSU uses the developer-defined
        // schedules and not a server's own schedules.
         
        ServerScheduleCollection srvSchedules = 
            new ServerScheduleCollection();

        addNode( serverCollection, srvSchedules );
        
        // the ClassNode within which to store the schedules to be used by DSSU.
        ClassNode hiddenPolicy = new ClassNode("hidden");
        
        // add a global attribute node as the first child of the hidden ClassNode.
            
        AttributesNode dssuGlobalAttrbutes = new AttributesNode();
        dssuGlobalAttrbutes.setClassType(0);
        
        // add a node to store the device agnostic schedule nodes 
        // for use by DSSU
        
        ScheduleCollection schedules = new ScheduleCollection();
        
        // The hidden ClassNode must stay the first ClassNode child of the root, because
        // getHiddenPolicy takes the first child of that type.
        addNode(root, hiddenPolicy );
        addNode(hiddenPolicy, dssuGlobalAttrbutes);
        addNode( hiddenPolicy, schedules );
    }
    
    /**
     * Remove all device-agnostic schedules used by DSSU from the model.
     */
    void removeDSSUSchedules()
    {
        ScheduleCollection schedules =
            findDSSUScheduleCollection();
        if (schedules != null)
        {
            removeNodeChildren(schedules);
        }
        else
        {
            // A missing collection is treated as a malformed model rather than as an empty one.
            throw new IllegalStateException(
                "Attempted to remove DSSU schedules from model, could not locate the ScheduleCollection");
        }
    }
    
    /**
     * Finds the "hidden" ClassNode that contains the DSSU schedules.
     * @returns hidden ClassNode object, or null if not found
     */
    ClassNode getHiddenPolicy()
    {
        ClassNode hiddenPolicy = null;
        ClassCollection root = getRootNode();
        if (root != null)
        {
            hiddenPolicy =  (ClassNode) root.getFirstChildOfType( ClassNode.class );
        }
        return hiddenPolicy;
    }
    
    /**
     * Finds a DSSU schedule in the model. 
     * @param scheduleName the name of the schedule
     * @returns schedule Schedule object, or null if not found
     */
    ScheduleNode findDSSUSchedule(String scheduleName)
    {
        ScheduleNode schedule = null;
        ClassNode hiddenPolicy = getHiddenPolicy();
        if (hiddenPolicy != null)
        {
            // Returns null for names not in the hidden policy. ChangeWindowCallback relies on that
            // null to fall back to its own node.
            schedule = hiddenPolicy.findScheduleByName(scheduleName);
        }
        return schedule;
    }
    
    /**
     * Find the ScheduleCollection that should contain the DSSU schedules
     * @returns ScheduleCollection object, or null if not found
     */
    ScheduleCollection findDSSUScheduleCollection()
    {
        ScheduleCollection schedules = null;
        ClassNode hiddenPolicy = getHiddenPolicy();
        if (hiddenPolicy != null)
        {
            schedules = hiddenPolicy.getSchedules();
        }
        return schedules;
    }
    
    /**
     * Overrides the method from parent class:
     * @param resources policy resources
     */
    public void setPolicyResources(PolicyResources resources) 
    {
        // The parent's setter is not called, so the resources set here live only in this field.
        policyResources_ = resources;
    }

    /**
     * Overrides the method from parent class:
     * @returns policy resources
     */
    public PolicyResources getPolicyResources() 
    {
        return policyResources_;
    }

    private PolicyResources policyResources_;
}
