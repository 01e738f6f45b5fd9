package vrts.nbu.admin.icache.policy.adapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.Debug;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.common.ClassAttributeRules;
import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.IVirtualMachineListener;
import vrts.nbu.admin.icache.PolicyActionListener;
import vrts.nbu.admin.icache.PolicyModelBkupSelEvent;
import vrts.nbu.admin.icache.PolicyModelBkupSelListener;
import vrts.nbu.admin.icache.PolicyModelClientEvent;
import vrts.nbu.admin.icache.PolicyModelClientListener;
import vrts.nbu.admin.icache.PolicyModelDRInfoEvent;
import vrts.nbu.admin.icache.PolicyModelDRInfoListener;
import vrts.nbu.admin.icache.PolicyModelEvent;
import vrts.nbu.admin.icache.PolicyModelInstanceEvent;
import vrts.nbu.admin.icache.PolicyModelInstanceGroupEvent;
import vrts.nbu.admin.icache.PolicyModelInstanceGroupListener;
import vrts.nbu.admin.icache.PolicyModelInstanceListener;
import vrts.nbu.admin.icache.PolicyModelListener;
import vrts.nbu.admin.icache.PolicyModelScheduleEvent;
import vrts.nbu.admin.icache.PolicyModelScheduleListener;
import vrts.nbu.admin.icache.PolicyPortalFriend;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.VirtualMachineEvent;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceGroupsInfo;
import vrts.nbu.admin.icache.applications.oracle.dto.OracleInstanceInfo;
import vrts.nbu.admin.icache.hostproperties.NBSLHostPropertiesAgent;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.intf.IpolicyDelegate;
import vrts.nbu.admin.icache.policy.PolicyAgent;
import vrts.nbu.admin.icache.policy.PolicyNBSLAgent;
import vrts.nbu.admin.icache.policy.delegate.PolicyDelegate;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.policymgmt.VMVirtualMachineServerInfo;
import vrts.nbu.admin.policymgmt.util.CommandOutputException;
import vrts.nbu.admin.policymgmt.util.TemplatesList;

/**
 * Implementation of the PolicyPortal interface for all event handling.
 * UI components interested in receiving information about
 * policy changes can register for events.
 *
 * <p>The calling thread returns immediately from any method that changes
 * the server.
 * The PolicyPortal handles the events and the error conditions in
 * the method code when the operation completes successfully or fails.
 * If a PortalException is thrown in a failed operation,
 * the UI components will generally not
 * receive events for that operation.
 *
 * @see PolicyInfo
 * @see PolicyModelEvent
 * @see PolicyModelListener
 * @see PolicyModelBkupSelEvent
 * @see PolicyModelBkupSelListener
 * @see PolicyModelClientEvent
 * @see PolicyModelClientListener
 */
public class PolicyPortal extends PortalImpl implements IPolicyPortal {


    /* Local member storage declarations */
    private IpolicyDelegate policyDelegate_;
    private PolicyAgent policyAgent;
    private PolicyNBSLAgent policyNBSLAgent = null;
    private NBSLHostPropertiesAgent nbslHostPropertiesAgent = null;
    /**
     * Set and tested under policyInfoRefreshingLock_ in refreshPolicies; cleared by the refresh
     * worker when the fetch ends.
     */
    private boolean policyInfoRefreshing_ = false;
    private Object policyInfoRefreshingLock_ = new Object();
    /**
     * Each create lock serializes server create calls of one kind across workers.
     */
    private Object createScheduleLock_ = new Object();
    private Object createClientLock_ = new Object();
    private Object createInstanceLock_ = new Object();
    private Object createInstanceGroupLock_ = new Object();
    /**
     * Both lists are kept sorted and stay null until the first load; most cache updates do nothing
     * before then.
     */
    private PolicyInfo[] internalPolicyInfo_ =null; 
    private PolicyInfo[] policyInfo_ = null;
    private Object policyInfoLock_ = new Object();
    private EventListenerList listeners_ = new EventListenerList();
    private Object listenersLock_ = new Object();
    private PolicySwingWorker policyInfoRefreshWorker_ = null;
    /**
     * Guards m_VMProxyWorking_ and m_VMProxyInfoWorker_ so that only one VM list fetch runs.
     */
    private Object m_VMProxyInfoWorkerLock_ = new Object();
    private boolean m_VMProxyWorking_ = false;
    private GetInfoSwingWorker m_VMProxyInfoWorker_;
    // Schedules are deleted on the server in batches of at most this many
    private static final int MAX_SCHEDULE_DELETES = 25;

    /**
     * Create a new PolicyPortal connected to the specified server with the specified subject.
     *
     * @param authSubject Local authentication subject.
     * @param server Name of server.
     */
    public PolicyPortal(Subject authSubject, String server) {
        // The NBSL agent is built before the delegate, which receives it. All agents talk to the
        // same server with the same subject.
        super(authSubject, server);
        policyAgent = new PolicyAgent(authSubject, server);
        policyNBSLAgent = new PolicyNBSLAgent(authSubject, server);
        policyDelegate_ = new PolicyDelegate(authSubject, server, policyNBSLAgent);
        nbslHostPropertiesAgent = new NBSLHostPropertiesAgent(authSubject, server);
    }

    /**
     * Create the specified policy. An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     *
     * @param name name of the policy to be created.
     * @param l Listener for exceptions occuring during policy creation.
     * @see PortalExceptionListener
     */
    @Override
    public void createPolicy(String name, PortalExceptionListener l) {
        // Without isInternal, the call acts on regular policies.
        createPolicy(name, l, false);
    }
    
    /**
     * Create the specified policy. An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     *
     * @param name name of the policy to be created.
     * @param l Listener for exceptions occuring during policy creation.
     * @param isInternal Flag to indicate internal / normal BU Policy
     * @see PortalExceptionListener
     */
    @Override
    public void createPolicy(String name, PortalExceptionListener l, boolean isInternal) {
    	
        // construct creates the policy, then reads it back so the cache holds the server's version
        // rather than a bare name; index 0 of getPolicy's result is taken. It returns either a
        // PortalException or the updated list, and finished branches on that type.
        SwingWorker worker = new SwingWorker() {

            private PolicyInfo createdPolicy;

            public Object construct() {
                String newPolicyName = name;
                try {
                    policyDelegate_.createPolicy(newPolicyName, isInternal);
                } catch (PortalException e) {
                    return new PortalException(e.getStatusCode(), e.getMessages());
                }
                try {
                    createdPolicy = policyDelegate_.getPolicy(newPolicyName, isInternal)[0];
                } catch (PortalException ex) {
                    return ex;
                }
                return addPolicy(createdPolicy, isInternal);
            }

            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (l != null) {
                        l.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                    PolicyInfo[] policies = (PolicyInfo[]) val;
                    // Event type 1 is dispatched to policyAdded.
                    firePolicyEvent(new PolicyModelEvent(this, policies, createdPolicy,
                        PolicyModelEvent.ADD, isInternal));
                }
            }
        };
        worker.start();
    }

    /**
     * Create a New Polciy as a copy of the specified policy. An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     *
     * @param srcPolicy Policy to to copy.
     * @param name Name of new policy.
     * @param l Listener for exceptions occuring during policy copy.
     * @see PortalExceptionListener
     */
    @Override
    public void copyToNewPolicy(PolicyInfo srcPolicy, String name, PortalExceptionListener l) {
        SwingWorker worker = new SwingWorker() {

            private PolicyInfo createdPolicy;

            public Object construct() {
                boolean created = false;

                try {
                    created = policyDelegate_.copyToNewPolicy(srcPolicy.getPolicyName(), name);
                } catch (PortalException e) {
                    return e;
                }
                if (created) {
                    // The cached copy is a clone of the source with the new name, not a read-back
                    // from the server, so it carries the source's settings as held locally.
                    createdPolicy = (PolicyInfo) srcPolicy.clone();
                    createdPolicy.setPolicyName(name);
                    return addPolicy(createdPolicy, false);
                }

                return null;
            }

            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (l != null) {
                        l.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else if (val != null) {
                    PolicyInfo[] policies = (PolicyInfo[]) val;
                    firePolicyEvent(new PolicyModelEvent(this, policies, createdPolicy, PolicyModelEvent.ADD, false));
                }
            }
        };
        worker.start();
    }

    /**
     * Delete the specified policy. An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     *
     * @param policies  Policise which are to be deleted.
     * @param l         Listener for exceptions occuring during policy deletion.
     * @see PortalExceptionListener
     */
    @Override
    public void deletePolicy(PolicyInfo[] policies, PortalExceptionListener l) {
        deletePolicy(policies, l, false);
    }
    
    /**
     * Delete the specified policy. An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     *
     * @param policies  Policise which are to be deleted.
     * @param l         Listener for exceptions occuring during policy deletion.
     * @see PortalExceptionListener
     */
    @Override
    public void deletePolicy(PolicyInfo[] policies, PortalExceptionListener l, boolean isInternal) {
        // Event type 2 is a delete; the worker removes from the cache only what the server reports
        // deleted.
        SwingWorker worker = new PolicySwingWorker(l, isInternal, policies, 2);
        worker.start();
    }

    /**
     * Refresh the list of all policies. An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     * A firePolicyEvent method with event type POLICY_REFRESH is fired on return of this method.
     *
     * @param l Listener for exceptions occuring during the policy information refresh.
     * @see PortalExceptionListener
     */
    @Override
    public void refreshPolicies(PortalExceptionListener l, boolean isInternal) {
        refreshPolicies(true, l, isInternal);
    }

    /**
     * Get the list of all policies. An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     * A firePolicyEvent method with event type POLICY_REFRESH is fired on return of this method.
     *
     * @param l Listener for exceptions occuring during policy information refresh.
     * @see PortalExceptionListener
     */
    @Override
    public void getPolicies(PortalExceptionListener l, boolean isInternal) {
        // Answers from the cache when it is loaded; refreshPolicies always asks the server.
        refreshPolicies(false, l, isInternal);
    }

    /**
     * Refresh the list of all policies. An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     * A firePolicyEvent method with event type POLICY_REFRESH is fired on return of this method.
     *
     * @param l Listener for exceptions occuring during the policy information refresh.
     * @see PortalExceptionListener
     */
    @Override
    public void refreshPolicies(PortalExceptionListener l) {
        refreshPolicies(true, l, false);
    }

    /**
     * Get the list of all policies. An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     * A firePolicyEvent method with event type POLICY_REFRESH is fired on return of this method.
     *
     * @param l Listener for exceptions occuring during policy information refresh.
     * @see PortalExceptionListener
     */
    @Override
    public void getPolicies(PortalExceptionListener l) {
        refreshPolicies(false, l, false);
    }

    /**
     * Shared by the refresh and get entry points. Only one fetch runs at a time. While
     * policyInfoRefreshing_ is set, a later caller's listener joins the running worker's failure
     * listeners and the call returns. A failure then reaches every waiting caller, and a success
     * reaches them through the policyRefresh event sent to all PolicyModelListeners. With refresh
     * false and a loaded cache, no server call is made.
     */
    private void refreshPolicies(boolean refresh, PortalExceptionListener l, final boolean isInternal) {
        synchronized (policyInfoRefreshingLock_) {
            if (policyInfoRefreshing_) {
                if (l != null) {
                    policyInfoRefreshWorker_.addFailureListener(l);
                }
                return;
            }
            if (!refresh && (isInternal ? internalPolicyInfo_ : policyInfo_) != null) {
            	final PolicyInfo[] allPolicies; // if the cached list exists return savedList
            	synchronized(policyInfoLock_){
            		if(isInternal){//return internal policies 
            			allPolicies = internalPolicyInfo_;
            		} else {// return normal BU policies
            			allPolicies = policyInfo_;
            		}
            	}
               
                
                // The cached answer goes through invokeLater, so listeners are called on the Swing
                // event thread and never from inside this method. It uses event type 16, which
                // firePolicyEvent hands to policyRefresh just like a fetched list (type 8). The
                // same array is passed as both the full list and the changed items.
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        firePolicyEvent(new PolicyModelEvent(this, allPolicies, allPolicies,
                            PolicyModelEvent.GET, isInternal));
                    }
                });
                return;
            }
            // The flag is set while still holding the lock, so a caller arriving after this point
            // joins this fetch instead of starting another. The refresh worker clears it once the
            // fetch ends.
            policyInfoRefreshing_ = true;
            policyInfoRefreshWorker_ = new PolicySwingWorker(l, isInternal, null, 8);
        }
        
        policyInfoRefreshWorker_.start();                
        
    }

    /**
     * Change the attributes of the specified policy. An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     *
     * @param policy Policy to change.
     * @param attrs  Attributes to change on network.
     * @param l      Listener for exceptions occuring while changing the policy attributes.
     * @see PortalExceptionListener
     */
    @Override
    public void changePolicyAttributes(PolicyInfo policy, PolicyAttrInfo attrs, PortalExceptionListener l) {
        changePolicyAttributes(policy, attrs, l, false);
    }

    /**
     * Change the attributes of the specified policy. An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     *
     * @param policy Policy to change.
     * @param attrs  Attributes to change on network.
     * @param l      Listener for exceptions occuring while changing the policy attributes.
     * @param  isInternal internal policy flag
     * @see PortalExceptionListener
     */
    @Override
    public void changePolicyAttributes(PolicyInfo policy, PolicyAttrInfo attrs, PortalExceptionListener l, boolean isInternal) {
        final PolicyInfo policy1 = policy;
        final PolicyAttrInfo attrs1 = attrs;

        SwingWorker worker = new SwingWorker() {

            private PolicyInfo newPolicy__;

            // After the change the whole policy is read back, so updates the server made to other
            // attributes also reach the cache. changePolicy then swaps it in for the old entry,
            // and event type 4 goes to policyChanged.
            public Object construct() {
                try {
                    policyDelegate_.changePolicyAttrs(policy1, attrs1, isInternal);
                } catch (PortalException e) {
                    return e;
                }
                try {
                    newPolicy__ = policyDelegate_.getPolicy(policy1.getPolicyName(), isInternal)[0];
                } catch(PortalException ex) {
                    return ex;
                }
                return changePolicy(policy1, newPolicy__, isInternal);
            }

            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (l != null) {
                        l.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                    PolicyInfo[] policies = (PolicyInfo[]) val;
                    firePolicyEvent(new PolicyModelEvent(this, policies, newPolicy__, PolicyModelEvent.CHANGE, isInternal));
                }
            }
        };
        worker.start();
    }
    
    /*
     * Changes the live update attribute of the passed policy
     **/
    @Override
    public synchronized void changeLiveUpdatePolicyAttributes(PolicyInfo policy, boolean enabled, String idleTime, PortalExceptionListener l, boolean isInternal){
    	PolicyInfo test = null;
    	PolicyInfo[] policies  = null;
    	try{
    		test = policyDelegate_.getPolicy(policy.getPolicyName(), isInternal)[0];
    		policy.getAttributes().setGeneration(test.getAttributes().getGeneration());
    		policyDelegate_.changeLiveupdatePolicyAttr(policy, enabled, idleTime, isInternal);
    	}catch(PortalException e){
    		if (l != null){
    			l.portalException(new PortalExceptionEvent(this, e));
    		} else{
    			debugPrint(e.toString());
    		}
    	}
    	
    	// The policy is read again after the change so the cache and the event carry the server's
    	// state.
    	try{
    		test = policyDelegate_.getPolicy(policy.getPolicyName(), isInternal)[0];
    	}catch(PortalException e1){
    		if (l != null){
    			l.portalException(new PortalExceptionEvent(this, e1));
    		} else{
    			debugPrint(e1.toString());
    		}
    		return;
    	}
    	policies = changePolicy(policy,test,isInternal);
    	firePolicyEvent(new PolicyModelEvent(this, policies, test, PolicyModelEvent.CHANGE, isInternal));
    }

    /**
     * Public because the friend callback and the create workers use it. The list is not changed in
     * place: a copy one element longer is built, sorted and swapped in, so this call leaves arrays
     * handed out earlier untouched. Sorting matters because changePolicy, changeDRInfo and
     * moveClient find policies by binary search. Before the first load, with policyInfo_ null,
     * nothing is added and the current list is returned.
     */
    public PolicyInfo[] addPolicy(PolicyInfo policy, boolean isInternal) {
        synchronized (policyInfoLock_) {
            if (policyInfo_ != null) {
            	if(isInternal){ // Adding internal policy
            		PolicyInfo[] newPolicies = new PolicyInfo [internalPolicyInfo_.length + 1];
            		System.arraycopy(internalPolicyInfo_, 0, newPolicies, 0, internalPolicyInfo_.length);
            		newPolicies[internalPolicyInfo_.length] = policy;
            		Arrays.sort(newPolicies);
            		internalPolicyInfo_ = newPolicies;
                } else { //Adding regular BU policy
                	PolicyInfo[] newPolicies = new PolicyInfo [policyInfo_.length + 1];
                	System.arraycopy(policyInfo_, 0, newPolicies, 0, policyInfo_.length);
                	newPolicies[policyInfo_.length] = policy;
                	Arrays.sort(newPolicies);
                	policyInfo_ = newPolicies;
                }
            }
            if(isInternal){
            	return internalPolicyInfo_;
            }else
            	return policyInfo_;
        }
    }

    /**
     * Throws IllegalStateException if neither list has been loaded. Whatever BaseInfo.diffArray
     * returns for the given policies against the current list becomes the new list. It is copied
     * into a new array and sorted, so arrays given out earlier keep their contents.
     */
    private PolicyInfo[] remPolicy(PolicyInfo[] policy, boolean isInternal) {
        synchronized (policyInfoLock_) {
        	
            if (policyInfo_ == null && internalPolicyInfo_ == null) {
                throw new IllegalStateException("Portal is not yet initialized");
            }
            if(isInternal){ //removing internal policy
            	Vector v = BaseInfo.diffArray(policy, internalPolicyInfo_);
            	PolicyInfo[] newPolicyInfo = new PolicyInfo[v.size()];
            	v.copyInto(newPolicyInfo);
            	Arrays.sort(newPolicyInfo);
            	internalPolicyInfo_ = newPolicyInfo;
            }else { // removing BU policy
            	Vector v = BaseInfo.diffArray(policy, policyInfo_);
            	PolicyInfo[] newPolicyInfo = new PolicyInfo[v.size()];
            	v.copyInto(newPolicyInfo);
            	Arrays.sort(newPolicyInfo);
            	policyInfo_ = newPolicyInfo;
            }
            if(isInternal)
            	return internalPolicyInfo_;
            else
            	return policyInfo_;
        }
    }
    
    /**
     * The caller's array itself becomes the cache and is sorted in place, so the caller sees its
     * own array reordered.
     */
    private PolicyInfo[] setPolicy(PolicyInfo[] newPolicy, boolean isInternal) {
        synchronized (policyInfoLock_) {
        	if(isInternal){
        		internalPolicyInfo_ = newPolicy;
        		Arrays.sort(internalPolicyInfo_);
        		return internalPolicyInfo_;
        	} else {
        		policyInfo_ = newPolicy;
                Arrays.sort(policyInfo_);
                return policyInfo_;
        	}
            
        }
    }
    
    /**
     * Changes the PolicyInfo object passed in, not an entry found by search, and always returns
     * the regular list.
     */
    private PolicyInfo[] changePolicyAttrs(PolicyInfo policy, PolicyAttrInfo newAttrs) {
        synchronized (policyInfoLock_) {
            policy.setAttributes(newAttrs);
            return policyInfo_;
        }
    }

    /**
     * Before the first load nothing changes. The old policy is found by binary search, so both
     * lists must stay sorted. It is replaced inside the existing array, so arrays already given to
     * listeners see the new element. An old policy found in neither list throws
     * ArrayStoreException.
     */
    private PolicyInfo[] changePolicy(PolicyInfo oldPolicy, PolicyInfo newPolicy, boolean isInternal) {
        synchronized (policyInfoLock_) {
            if (policyInfo_ != null) {
            	int index; // look in the BU policies first, then in the internal ones
            	if((((index = Arrays.binarySearch(policyInfo_, oldPolicy))>=0)||
            			(index = Arrays.binarySearch(internalPolicyInfo_, oldPolicy))>=0)){
            		if(isInternal){
            			internalPolicyInfo_[index] = newPolicy;
            		}else
            			policyInfo_[index] = newPolicy;
            		
            	} else {
            		throw new ArrayStoreException("Could not find Policy to change: " + oldPolicy.getPolicyName());
            	}
            		
            }
            if(isInternal) //return internal policies if isInternal is true
            	return internalPolicyInfo_;
            else{        //regular BU policy list
            	return policyInfo_;
            }
           
        }
    }

    /**
     * Create the specified schedule for this policy.
     * An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     *
     * @param newScheduleName Name of new schedule
     * @param l Listener for exceptions occuring during schedule creation.
     * @see PortalExceptionListener
     */
    @Override
    public void createSchedule(final PolicyInfo policy, final String newScheduleName,
                               PortalExceptionListener l) {
        SwingWorker worker = new SwingWorker() {

            ScheduleInfo schedule;

            public Object construct() {
                // createScheduleLock_ serializes schedule create and change calls to the server
                // across workers. It is released between creating and reading back, so another
                // worker's call may run in between.
                synchronized (createScheduleLock_) {
                    try {
                        policyDelegate_.createSchedule(policy, newScheduleName);
                    } catch (PortalException e) {
                        return e;
                    }
                }
                synchronized (createScheduleLock_) {
                    try {
                        schedule = policyDelegate_.getSchedule(policy, newScheduleName)[0];
                    } catch (PortalException ex) {
                        return ex;
                    }
                }
                // A missing schedule after a successful create is reported as a PortalException
                // with status 197.
                if(schedule == null) {
                    return new PortalException(197, new String[]{ null });
                }

                return addSchedule(policy, schedule);
            }

            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (l != null) {
                        l.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                    PolicyInfo[] policies = (PolicyInfo[]) val;
                    fireScheduleEvent(new PolicyModelScheduleEvent(this, policies,
                        policy, schedule, PolicyModelScheduleEvent.ADD, false));
                }
            }
        };
        worker.start();
    }

    /**
     * Copy the specified schedule and apply to this policy.
     * An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     *
     * @param dst Policy to which the schedule will be copied
     * @param srcSched Source Schedule to be copied
     * @param newSchedName Name of new schedule
     * @param l Listener for exceptions occuring during schedule copy.
     * @see PortalExceptionListener
     */
    @Override
    public void copyToNewSchedule(final ScheduleInfo srcSched, final PolicyInfo dst,
        final String newSchedName, PortalExceptionListener l) {
        SwingWorker worker = new SwingWorker() {

            private ScheduleInfo createdSched_;

            public Object construct() {
                synchronized (createScheduleLock_) {
                    try {
                        policyDelegate_.createSchedule(dst, newSchedName);
                    } catch (PortalException e) {
                        return e;
                    }
                }
                // The new schedule is first created on the server, then given the source's
                // settings by a second call. If the second call fails, the created schedule stays
                // on the server while the cache is not updated.
                createdSched_ = (ScheduleInfo) srcSched.clone();
                createdSched_.setScheduleName(newSchedName);

                try {
                    policyDelegate_.changeSchedule(dst, createdSched_);
                } catch (PortalException e) {
                    return e;
                }

                return addSchedule(dst, createdSched_);
            }

            public void finished() {

                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (l != null) {
                        l.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                    PolicyInfo[] policies = (PolicyInfo[]) val;
                    fireScheduleEvent(new PolicyModelScheduleEvent(this, policies,
                        dst, createdSched_, PolicyModelScheduleEvent.ADD, false));
                }
            }
        };
        worker.start();
    }

    /**
     * Change the attributes of the specified schedule. An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     *
     * @param newSched New schedule to change.
     * @param l Listener for exceptions occuring during schedule change.
     * @see PortalExceptionListener
     */
    @Override
    public void changeSchedule(final PolicyInfo policy, final ScheduleInfo oldSched,
        final ScheduleInfo newSched, PortalExceptionListener l) {
        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                // The name is forced back to the old one, so this path never renames. The cached
                // entry is then replaced by matching through binary search.
                if (!newSched.getScheduleName().equals(oldSched.getScheduleName())) {
                    newSched.setScheduleName(oldSched.getScheduleName());
                }
                synchronized (createScheduleLock_) {
                    try {
                        policyDelegate_.changeSchedule(policy, newSched);
                    } catch (PortalException e) {
                        return e;
                    }
                }
                return changeSchedule(policy, newSched);
            }

            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (l != null) {
                        l.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                    PolicyInfo[] policies = (PolicyInfo[]) val;
                    fireScheduleEvent(new PolicyModelScheduleEvent(this, policies,
                        policy, newSched, PolicyModelScheduleEvent.CHANGE, false));
                }
            }
        };
        worker.start();
    }


    /**
     * Delete the specified schedules. An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     *
     * @param schedules  Schedeles which are to be deleted.
     * @param l         Listener for exceptions occuring during schedule deletion.
     * @see PortalExceptionListener
     */
    @Override
    public void deleteSchedule(final PolicyInfo policy, final ScheduleInfo[] schedules,
        PortalExceptionListener l) {
        SwingWorker worker = new SwingWorker() {

            private ScheduleInfo[] markedScheds__;
            private PolicyInfo[] allPolicies__;

            public Object construct() {
                // One result slot per batch of at most MAX_SCHEDULE_DELETES. For 60 schedules cnt
                // is 60/25+1 = 3, and the batches hold 25, 25 and 10. For an exact multiple such
                // as 50, cnt is still 3 but only two batches run, so the last slot stays null;
                // finished passes over null slots because they are not PortalExceptions. With no
                // schedules, cnt is 0 and nothing is sent.
                int cnt = schedules.length > 0 ? schedules.length / MAX_SCHEDULE_DELETES + 1 : 0;
                int recs = 0;
                Object[] returnValues = new Object[cnt];
                Vector delScheds = new Vector();

                int start = 0;
                int retVector = 0;
                int len = 0;

                while (start < schedules.length) {
                    len = Math.min(MAX_SCHEDULE_DELETES, schedules.length - start);
                    ScheduleInfo[] task = new ScheduleInfo[len];
                    System.arraycopy(schedules, start, task, 0, len);
                    boolean didDelete = false;
                    try {
                        // A batch that throws leaves its exception in its slot. A batch for which
                        // the delegate returns false leaves its slot null and its schedules stay
                        // in the cache.
                        didDelete = policyDelegate_.deleteSchedule(policy, task);
                    } catch (PortalException e) {
                        returnValues[retVector] = e;
                    }
                    if (didDelete) {
                        returnValues[retVector] = task;
                        recs += task.length;
                        delScheds.addElement(task);
                    }
                    start += len;
                    retVector++;
                }

                // Successful batches are flattened into one array, so the cache is updated once
                // and listeners get a single delete event. For example, if batches of 25 and 10
                // succeed and one of 25 fails, markedScheds__ holds 35 entries.
                markedScheds__ = new ScheduleInfo[recs];
                int start2Reach = 0;
                for (int x = 0; x < delScheds.size(); x++) {
                    ScheduleInfo[] task = (ScheduleInfo[]) delScheds.get(x);
                    System.arraycopy(task, 0, markedScheds__, start2Reach, task.length);
                    start2Reach += task.length;
                }

                allPolicies__ = remSchedule(policy, markedScheds__);
                return returnValues;
            }

            public void finished() {

                Object[] vals = (Object[]) getValue();
                for (int x = 0; x < vals.length; x++) {
                    if (vals[x] instanceof PortalException) {
                        PortalException e = (PortalException) vals[x];
                        if (l != null) {
                            l.portalException(new PortalExceptionEvent(this, e));
                        } else {
                            debugPrint(e.toString());
                        }
                    }
                }
                // Errors are reported per batch first; the delete event fires only when at least
                // one schedule was removed.
                if (markedScheds__.length > 0) {
                    fireScheduleEvent(new PolicyModelScheduleEvent(this, allPolicies__,
                        policy, markedScheds__, PolicyModelScheduleEvent.DELETE, false));
                }
            }
        };
        worker.start();
    }


    /**
     * Appends to the policy's schedules without sorting; resortSchedules sorts them, and
     * changeSchedule depends on that order. Nothing changes before the first load.
     */
    public PolicyInfo[] addSchedule(PolicyInfo policy, ScheduleInfo newSched) {
        synchronized (policyInfoLock_) {
            if (policyInfo_ != null) {
                ScheduleInfo[] scheds = policy.getSchedules();
                ScheduleInfo[] newScheds = new ScheduleInfo[scheds.length + 1];
                System.arraycopy(scheds, 0, newScheds, 0, scheds.length);
                newScheds[scheds.length] = newSched;
                policy.setSchedules(newScheds);
            }

            return policyInfo_;
        }
    }

    /**
     * Replaces the entry, found by binary search, inside the policy's own schedule array, so that
     * array must be sorted. A schedule not found throws ArrayStoreException. Before the first load
     * nothing changes.
     */
    public PolicyInfo[] changeSchedule(PolicyInfo policy, ScheduleInfo chgSched) {
        synchronized (policyInfoLock_) {
            ScheduleInfo[] scheds = policy.getSchedules();
            if (policyInfo_ != null) {
                int index;
                if ((index = Arrays.binarySearch(scheds, chgSched)) >= 0) {
                    scheds[index] = chgSched;
                } else {
                    throw new ArrayStoreException("Schedule not present for Policy: " +
                                                  policy.getPolicyName() + ": " + chgSched);
                }
            }
            return policyInfo_;
        }
    }

    /**
     * Throws IllegalStateException before the first load.
     */
    private PolicyInfo[] remSchedule(PolicyInfo policy, ScheduleInfo[] delSchedule) {
        synchronized (policyInfoLock_) {

            if (policyInfo_ == null) {
                throw new IllegalStateException("Portal is not yet initialized");
            }
            Vector v = BaseInfo.diffArray(delSchedule, policy.getSchedules());
            ScheduleInfo[] newSched = new ScheduleInfo[v.size()];
            v.copyInto(newSched);

            policy.setSchedules(newSched);

            return policyInfo_;
        }
    }

    /**
     * Create the new backup selections.
     * An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     *
     * @param policy Policy to which backup selections will be created.
     * @param backupSelections selections to be created.
     * @param l Listener for exceptions occuring during backup selection creation.
     * @see PortalExceptionListener
     */
    @Override
    public void createBackupSelection(final PolicyInfo policy, final BackupSelectionInfo[] backupSelections,
        PortalExceptionListener l) {
        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                try {
                    policyDelegate_.createBackupSelection(policy, backupSelections);
                } catch (PortalException e) {
                    return e;
                }
                return addBackupSelection(policy, backupSelections);
            }

            public void finished() {

                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (l != null) {
                        l.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                    PolicyInfo[] policies = (PolicyInfo[]) val;
                    fireBackupSelectionEvent(new PolicyModelBkupSelEvent(this, policies,
                        policy, backupSelections, PolicyModelBkupSelEvent.ADD));
                }
            }
        };
        worker.start();
    }

    /**
     * Replace all the backup selections with the new selections.
     * An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     *
     * @param policy Policy to which backup selections will be applied
     * @param bupSelecs selections to be applied to policy
     * @param l Listener for exceptions occuring during backup selection replacement.
     * @see PortalExceptionListener
     */
    @Override
    public void replaceAllBackupSelections(final PolicyInfo policy,
        final BackupSelectionInfo[] bupSelecs, PortalExceptionListener l) {
        SwingWorker worker = new SwingWorker() {

            private BackupSelectionInfo[] oldSelections;

            // Replacement is a delete of all current selections followed by a create of the new
            // ones. If the create fails, the server no longer has the old selections while the
            // cache still lists them. The event carries the old selections, which are read before
            // the server calls.
            public Object construct() {
                oldSelections = policy.getBackupSelections();
                try {
                    policyDelegate_.deleteBackupSelection(policy, oldSelections);
                    policyDelegate_.createBackupSelection(policy, bupSelecs);
                } catch (PortalException e) {
                    return new PortalException(e.getStatusCode(), e.getMessage());
                }
                return replBackupSelections(policy, bupSelecs);
            }

            public void finished() {

                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (l != null) {
                        l.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                    PolicyInfo[] policies = (PolicyInfo[]) val;
                    fireBackupSelectionEvent(new PolicyModelBkupSelEvent(this, policies,
                        policy, oldSelections, PolicyModelBkupSelEvent.REPLACE));
                }
            }
        };
        worker.start();
    }


    /**
     * Delete the specified backup selections. An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     *
     * @param backupSelections  Backup selections which are to be deleted.
     * @param l      Listener for exceptions occuring during backup selection deletion.
     * @see PortalExceptionListener
     */
    @Override
    public void deleteBackupSelection(final PolicyInfo policy, final BackupSelectionInfo[] backupSelections,
        PortalExceptionListener l) {
        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                try {
                    policyDelegate_.deleteBackupSelection(policy, backupSelections);
                } catch (PortalException e) {
                    return new PortalException(e.getStatusCode(), e.getMessages());
                }
                return remBackupSelection(policy, backupSelections);
            }

            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (l != null) {
                        l.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                    PolicyInfo[] policies = (PolicyInfo[]) val;
                    fireBackupSelectionEvent(new PolicyModelBkupSelEvent(this, policies,
                        policy, backupSelections, PolicyModelBkupSelEvent.DELETE));
                }
            }
        };
        worker.start();
    }


    /**
     * Appends the new selections after the existing ones, in the given order; nothing changes
     * before the first load.
     */
    public PolicyInfo[] addBackupSelection(PolicyInfo policy, BackupSelectionInfo[] newBupSelecs) {
        synchronized (policyInfoLock_) {
            if (policyInfo_ != null) {
                BackupSelectionInfo[] bupSelecs = policy.getBackupSelections();
                BackupSelectionInfo[] updatedSelecs = new BackupSelectionInfo[bupSelecs.length + newBupSelecs.length];
                System.arraycopy(bupSelecs, 0, updatedSelecs, 0, bupSelecs.length);
                System.arraycopy(newBupSelecs, 0, updatedSelecs, bupSelecs.length, newBupSelecs.length);
                policy.setBackupSelections(updatedSelecs);
            }


            return policyInfo_;
        }
    }

    private PolicyInfo[] remBackupSelection(PolicyInfo policy, BackupSelectionInfo[] skelPairs) {
        synchronized (policyInfoLock_) {

            if (policyInfo_ == null) {
                throw new IllegalStateException("Portal is not yet initialized");
            }
            Vector v = BaseInfo.diffArray(skelPairs, policy.getBackupSelections());
            BackupSelectionInfo[] newSkelPairs = new BackupSelectionInfo[v.size()];
            v.copyInto(newSkelPairs);

            policy.setBackupSelections(newSkelPairs);

            return policyInfo_;
        }
    }

    /**
     * Replaces the array without checking whether the cache has been loaded.
     */
    private PolicyInfo[] replBackupSelections(PolicyInfo policy, BackupSelectionInfo[] newBupSelecs) {
        synchronized (policyInfoLock_) {

            policy.setBackupSelections(newBupSelecs);

            return policyInfo_;
        }
    }

    /**
     * Create a new client
     * @param policy Policy to which new client will be added.
     * @param client New client to be added.
     * @param l Listener for exceptions occuring during the client createion.
     * @see PortalExceptionListener
     */
    @Override
    public void createClient(final PolicyInfo policy, final ClientInfo client,
        PortalExceptionListener l) {
    	createClient(policy, client, l, false);
    }
    
    /**
     * Create a new client
     * @param policy Policy to which new client will be added.
     * @param client New client to be added.
     * @param l Listener for exceptions occuring during the client createion.
     * @see PortalExceptionListener
     */
    @Override
    public void createClient(final PolicyInfo policy, final ClientInfo client,
        PortalExceptionListener l, final boolean isInternal) {
    	SwingWorker worker = new SwingWorker() {
            public Object construct() {    	
                synchronized (createClientLock_) {
                    try {
                        policyDelegate_.createClient(policy, client, isInternal);
                    } catch (PortalException ex) {
                        return new PortalException(ex.getStatusCode(), ex.getMessages());
                    }
                }

                return addClient(policy, client, isInternal);
            }

            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (l != null) {
                        l.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                    PolicyInfo[] policies = (PolicyInfo[]) val;
                    fireClientEvent(new PolicyModelClientEvent(this, policies, policy,
                        client, PolicyModelClientEvent.ADD, isInternal));
                }
            }

        };
        worker.start();
    }
    
    /**
     * Create a new multiple client
     * @param policy Policy to which new clients will be added.
     * @param clients New clients to be added.
     * @param l Listener for exceptions occuring during the client createion.
     * @see PortalExceptionListener
     */
    @Override
    public void createClients(final PolicyInfo policy, final ClientInfo[] clients,
    		PortalExceptionListener l, final boolean isInternal) {
    	
    	// Each client is created with its own server call, all under createClientLock_, so a
    	// failure for one client does not stop the rest. Failures are kept in statusMap by client
    	// name, so a second failure under a duplicate name replaces the first.
    	SwingWorker worker = new SwingWorker() {
    		
    		HashMap statusMap = new HashMap();
    		Vector validClients = new Vector();
    		
    		public Object construct() {    	
    			synchronized (createClientLock_) {
    				for (int counter = 0; counter < clients.length; counter++) {
    					try {
    						policyDelegate_.createClient(policy, clients[counter], isInternal);
    						validClients.add(clients[counter]);
    					} catch (PortalException ex) {
    						statusMap.put(clients[counter].clientName_, ex); 
    					}

    					// A progress event follows every client, successful or not, giving the
    					// count done so far (from 1) and the total.
    					fireClientEvent(new PolicyModelClientEvent(this, counter + 1, 
    							clients.length, PolicyModelClientEvent.ADD, policy));
    				}
    			}
    			return statusMap; 
    		}

    		public void finished() {
    			ClientInfo[] clients = new ClientInfo[validClients.size()];
                for (int counter = 0; counter < validClients.size(); counter++) {
                	clients[counter] = new ClientInfo();
                	clients[counter] = (ClientInfo) validClients.get(counter);
                }
                // Only clients the server accepted reach the cache. The added event fires even
                // when that list is empty.
                PolicyInfo[] policies = addClient(policy, clients, isInternal);
                fireClientEvent(new PolicyModelClientEvent(this, policies, policy,
                        clients, PolicyModelClientEvent.ADD, isInternal));
    			
    			// All failures are merged into one PortalException. Its status is that of the
    			// entry iterated last, and HashMap order is not defined, so with several failures
    			// any one of their codes may appear. The text lists each failure as name;(Status:
    			// code) message followed by a comma. Two failures with codes 12 and 7 give
    			// "a;(Status: 12) m1,b;(Status: 7) m2," in either order.
    			if (!statusMap.isEmpty()) {
    				Set keys = statusMap.keySet();
    				int statusCode = 0;
    				String clientNames = "", clientName = "";
    				PortalException ex;
    				
    				for(Iterator t = keys.iterator(); t.hasNext();) {
    					clientName = t.next().toString();
    					ex = (PortalException) statusMap.get(clientName);
    					statusCode = ex.getStatusCode();
    					clientNames +=	clientName + ";" + "(Status: " + statusCode + ")" + " " +
    									ex.getLocalizedMessage() + ",";   	                    	
    				}
    				
    				if (l != null) {
    					l.portalException(new PortalExceptionEvent(this, new PortalException(statusCode, clientNames)));
    				}

    				else {
                    	debugPrint(clientNames);
                    }
    			}
    		}
    	};
    	worker.start();
    }

    /**
     * Copy the clients to a new destination policy.
     * @param srcClients  Source clients to be copied
     * @param dst Destination policy to which the clients will be copied.
     * @param l Listener for exceptions occuring during the client copy.
     * @see PortalExceptionListener
     */
    @Override
    public void copyClient(ClientInfo[] srcClients, PolicyInfo dst, PortalExceptionListener l) {
        // Clones are made before the worker starts, so the worker never uses the caller's
        // ClientInfo objects.
        final ClientInfo[] clientsCopy = new ClientInfo[srcClients.length];
        for (int i = 0; i < clientsCopy.length; i++) {
            clientsCopy[i] = (ClientInfo) srcClients[i].clone();
        }

        SwingWorker worker = new SwingWorker() {
            private ClientInfo[] newClients__;
            private PolicyInfo[] allPolicies__;

            public Object construct() {
                Vector returnVector = new Vector();
                Object[] retValues = new Object[clientsCopy.length];
                // Each client is created separately. A failure leaves its exception in the
                // client's result slot and keeps that client out of the cache; the others
                // continue.
                for (int i = 0; i < clientsCopy.length; i++) {
                    boolean didError = false;
                    try {
                        policyDelegate_.createClient(dst, clientsCopy[i], false);
                    }
                    catch (PortalException ex) {
                        retValues[i] = new PortalException(ex.getStatusCode(), ex.getMessages());
                        didError = true;
                    }
                    if (!didError) {
                        retValues[i] = clientsCopy[i];
                        returnVector.addElement(clientsCopy[i]);
                    }
                }
                newClients__ = new ClientInfo[returnVector.size()];
                returnVector.copyInto(newClients__);
                allPolicies__ = addClient(dst, newClients__, false);
                return retValues;
            }

            public void finished() {
                Object[] values = (Object[]) getValue();
                for (int x = 0; x < values.length; x++) {
                    if (values[x] instanceof PortalException) {
                        PortalException e = (PortalException) values[x];
                        if (l != null) {
                            l.portalException(new PortalExceptionEvent(this, e));
                        }
                        else {
                            debugPrint(e.toString());
                        }
                    }
                }
                // The added event fires only when at least one client was created.
                if (newClients__.length > 0) {
                    fireClientEvent(new PolicyModelClientEvent(this, allPolicies__,
                        dst, newClients__, PolicyModelClientEvent.ADD, false));
                }
            }
        };
        worker.start();
    }

    /**
     * Move the clients to a new destination policy.
     * @param srcPolicy Name of the policy from which the clients will be moved
     * @param srcClients  Source clients to be moved
     * @param dst Destination policy to which the clients will be moved.
     * @param l Listener for exceptions occuring during the client move.
     * @see PortalExceptionListener
     */
    @Override
    public void moveClient(String srcPolicy, ClientInfo[] srcClients, PolicyInfo dst,
        PortalExceptionListener l) {
        // Uses this portal's own server name.
        moveClient(srcPolicy,getServerName(), srcClients, dst, l);
    }

    /**
     * Move the clients to a new destination policy.
     * @param srcPolicy Name of the policy from which the clients will be moved
     * @param server    Server name
     * @param srcClients  Source clients to be moved
     * @param dst Destination policy to which the clients will be moved.
     * @param l Listener for exceptions occuring during the client move.
     * @see PortalExceptionListener
     */
    @Override
    public void moveClient(String srcPolicy,String server, ClientInfo[] srcClients, PolicyInfo dst,
        PortalExceptionListener l) {
        final ClientInfo[] clientsCopy = new ClientInfo[srcClients.length];
        for (int i = 0; i < clientsCopy.length; i++) {
            clientsCopy[i] = (ClientInfo) srcClients[i].clone();
        }
        SwingWorker worker = new SwingWorker() {
            private ClientInfo[] newClients__;
            private PolicyInfo[] allPolicies__;

            public Object construct() {
                Vector returnVector = new Vector();
                Vector movedVector = new Vector();
                Object[] retValues = new Object[srcClients.length];
                for (int i = 0; i < clientsCopy.length; i++) {
                    try {
                        policyDelegate_.createClient(dst, clientsCopy[i], false);
                    }
                    catch (PortalException ex) {
                        retValues[i] = new PortalException(ex.getStatusCode(), ex.getMessages());
                        continue;
                    }
                    retValues[i] = clientsCopy[i];
                    returnVector.addElement(clientsCopy[i]);
                    movedVector.addElement(srcClients[i]);
                }
                newClients__ = new ClientInfo[returnVector.size()];
                returnVector.copyInto(newClients__);
                allPolicies__ = addClient(dst, newClients__, false);
                if (movedVector.size() > 0) {
                    // The source policy is looked up by name: Arrays.binarySearch passes the
                    // String to the PolicyInfo elements' compareTo. Removal from the source goes
                    // through the asynchronous deleteClient with no listener, so its errors reach
                    // only the debug log.
                    int srcPolicyIdx = Arrays.binarySearch(allPolicies__, srcPolicy);
                    if (srcPolicyIdx >= 0) {
                        ClientInfo[] remClients = new ClientInfo[movedVector.size()];
                        movedVector.copyInto(remClients);
                        PolicyInfo srcPolicy = allPolicies__[srcPolicyIdx];
                        deleteClient(srcPolicy, remClients, null, false);
                    }
                }

                return retValues;
            }

            public void finished() {
                Object[] values = (Object[]) getValue();
                for (int x = 0; x < values.length; x++) {
                    if (values[x] instanceof PortalException) {
                        PortalException e = (PortalException) values[x];
                        if (l != null) {
                            l.portalException(new PortalExceptionEvent(this, e));
                        }
                        else {
                            debugPrint(e.toString());
                        }
                    }
                }
                if (newClients__.length > 0) {
                    fireClientEvent(new PolicyModelClientEvent(this, allPolicies__,
                        dst, newClients__, PolicyModelClientEvent.ADD, false));
                }
            }
        };
        worker.start();
    }


    /**
     * Change the client. This method can only be applied when only modifiable attributes are changed.
     * The new and changed  clients are in  newClient variable.
     *
     * @param policy to which client change
     * @param oldClient old client to be mapped
     * @param newClient New changed client.
     * @param l   Listener for exceptions occuring during the client change.
     * @see PortalExceptionListener
     */
    @Override
    public void changeClient(PolicyInfo policy, ClientInfo oldClient, ClientInfo newClient,
    		PortalExceptionListener l) {
    	changeClient(policy, oldClient, newClient, l, false);
    }
    
    /**
     * Change the client. This method can only be applied when only modifiable attributes are changed.
     * The new and changed  clients are in  newClient variable.
     *
     * @param policy to which client change
     * @param oldClient old client to be mapped
     * @param newClient New changed client.
     * @param l   Listener for exceptions occuring during the client change.
     * @see PortalExceptionListener
     */
    @Override
    public void changeClient(PolicyInfo policy, ClientInfo oldClient, ClientInfo newClient,
    		PortalExceptionListener l, final boolean isInternal) {
        final PolicyInfo policy1 = policy;
        final ClientInfo oldClient1 = oldClient;
        final ClientInfo newClient1 = newClient;
        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                // The same name means only attributes changed, and the delegate updates them; a
                // different name is a rename through the policy agent.
                if (oldClient1.getClientName().equals(newClient1.getClientName())) {
                    try {
                        policyDelegate_.changeClient(policy1, new ClientInfo[]{newClient1},isInternal);
                    } catch (PortalException e) {
                        return new PortalException(e.getStatusCode(), e.getMessages());
                    }
                } else {
                    // A rename to a name already in the policy is refused with status 226 before
                    // any server call. The binary search needs the client array sorted.
                    if(Arrays.binarySearch(policy1.getClients(), newClient1) >= 0) {
                        return new PortalException(226, new String[]{ null });
                    }
                    try {
                        policyAgent.renameClient(policy1, oldClient1, newClient1,isInternal);
                    } catch(PortalException e) {
                        return e;
                    }
                }
                // The local client array is updated only after the server accepted the change.
                return replaceClient(policy1, oldClient1, newClient1, isInternal);
            }

            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (l != null) {
                        l.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                    PolicyInfo[] policies = (PolicyInfo[]) val;
                    ClientInfo[] oldNewClients = new ClientInfo[]{oldClient1, newClient1};
                    fireClientEvent(new PolicyModelClientEvent(this, policies,
                        policy1, oldNewClients, PolicyModelClientEvent.CHANGE, isInternal));
                }
            }
        };
        worker.start();
    }

    /**
     * Change the client. This method can only be applied when only modifiable attributes are changed.
     * The new and changed  clients are in  newClient[] array variable.
     *
     * @param policy to which client change
     * @param newClient1 New changed clientsInfo[] list.
     * @param l   Listener for exceptions occuring during the client change.
     * @see PortalExceptionListener
     */
    @Override
    public void changeMultipleClient(final PolicyInfo policy, final ClientInfo[] newClient1,
        PortalExceptionListener l) {
        // Only regular policies; isInternal is fixed to false for both the server call and the
        // cache.
        SwingWorker worker = new SwingWorker() {

            public Object construct() { // pass isInternal as false for the normal BU policy only.
                try {
                    policyDelegate_.changeClient(policy, newClient1,false);
                } catch (PortalException e) {
                    return new PortalException(e.getStatusCode(), e.getMessages());
                }
                return changeClient(policy, newClient1, false);
            }

            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (l != null) {
                        l.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                    PolicyInfo[] policies = (PolicyInfo[]) val;
                    fireClientEvent(new PolicyModelClientEvent(this, policies,
                        policy, newClient1, PolicyModelClientEvent.MASSCHANGE, false));
                }
            }
        };
        worker.start();
    }

    /**
     * Delete the specified clients. An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     *
     * @param delClient  Clients which are to be deleted.
     * @param l      Listener for exceptions occuring during client deletion.
     * @see PortalExceptionListener
     */
    @Override
    public void deleteClient(final PolicyInfo policy, final ClientInfo[] delClient,
        PortalExceptionListener l) {
        deleteClient(policy, delClient, l, false);
    }

    /**
     * Delete the specified clients. An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     *
     * @param delClient  Clients which are to be deleted.
     * @param l      Listener for exceptions occuring during client deletion.
     * @see PortalExceptionListener
     */
    @Override
    public void deleteClient(final PolicyInfo policy, final ClientInfo[] delClient,
        PortalExceptionListener l, final boolean isInternal) {

        SwingWorker worker = new SwingWorker() {

            public Object construct() {
                try {
                    policyDelegate_.deleteClient(policy, delClient, isInternal);
                } catch (PortalException e) {
                    return new PortalException(e.getStatusCode(), e.getMessages());
                }
                return remClient(policy, delClient,isInternal);
            }

            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (l != null) {
                        l.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                    PolicyInfo[] policies = (PolicyInfo[]) val;
                    fireClientEvent(new PolicyModelClientEvent(this, policies,
                        policy, delClient, PolicyModelClientEvent.DELETE, isInternal));
                }
            }
        };
        worker.start();
    }


    private PolicyInfo[] addClient(
    		PolicyInfo policy, 
    		ClientInfo newClient,
    		boolean isInternal) {
    	
    	return addClient(policy, new ClientInfo[]{ newClient }, isInternal);
    }


    /**
     * Appends the new clients after the existing ones without sorting; resortClients sorts them. A
     * null policy leaves everything unchanged and only the list is returned. Unlike addPolicy,
     * this does not wait for the first load.
     */
    public PolicyInfo[] addClient(
    		PolicyInfo policy, 
    		ClientInfo[] newClients,
    		boolean isInternal) {
    	
    	synchronized (policyInfoLock_) {
    		if (policy != null) {
    			ClientInfo[] clients = policy.getClients();
    			ClientInfo[] updatedClients = new ClientInfo[clients.length + newClients.length];
    			System.arraycopy(clients, 0, updatedClients, 0, clients.length);
    			System.arraycopy(newClients, 0, updatedClients, clients.length, newClients.length);
    			policy.setClients(updatedClients);
    		}
    		if(isInternal)
    			return internalPolicyInfo_;
    		return  policyInfo_;
    	}
    }



    private PolicyInfo[] addInstances(PolicyInfo policy, OracleInstanceInfo newInstance) {
        
        return addInstances(policy, new OracleInstanceInfo[]{ newInstance });
    }
    
    /**
     * Adding instances sets attributes_.clientListType to 1, and addInstanceGroup sets it to 2;
     * removal leaves the value as it is. It is set even when the array added is empty.
     */
    public PolicyInfo[] addInstances(PolicyInfo policy, OracleInstanceInfo[] newInstances) {
    	synchronized (policyInfoLock_) {
            if (policy != null) {
            	OracleInstanceInfo[] instances = policy.getInstances();
            	OracleInstanceInfo[] updatedInstances = new OracleInstanceInfo[instances.length + newInstances.length];
                System.arraycopy(instances, 0, updatedInstances, 0, instances.length);
                System.arraycopy(newInstances, 0, updatedInstances, instances.length, newInstances.length);
                
                policy.setInstances(updatedInstances);
                policy.attributes_.clientListType = 1;
                
            }
            return policyInfo_;
        }
    }
    
    
    private PolicyInfo[] addInstanceGroup(PolicyInfo policy, OracleInstanceGroupsInfo newInstanceGroup) {
        
        return addInstanceGroup(policy, new OracleInstanceGroupsInfo[]{ newInstanceGroup });
    }
    
    public PolicyInfo[] addInstanceGroup(PolicyInfo policy, OracleInstanceGroupsInfo[] newInstanceGroups) {
    	synchronized (policyInfoLock_) {
    		
            if (policy != null) {
            	OracleInstanceGroupsInfo[] instanceGroups = policy.getInstanceGroups();
            	OracleInstanceGroupsInfo[] updatedInstanceGroup = new OracleInstanceGroupsInfo[instanceGroups.length + newInstanceGroups.length];
                System.arraycopy(instanceGroups, 0, updatedInstanceGroup, 0, instanceGroups.length);
                System.arraycopy(newInstanceGroups, 0, updatedInstanceGroup, instanceGroups.length, newInstanceGroups.length);
                
                policy.setInstanceGroups(updatedInstanceGroup);
                policy.attributes_.clientListType = 2;
            }

            return policyInfo_;
        }
    }
    private PolicyInfo[] replaceClient(
    		PolicyInfo policy, 
    		ClientInfo oldClient,
    		ClientInfo newClient,
    		boolean isInternal) {
    	
        synchronized (policyInfoLock_) {
            ClientInfo[] clients = policy.getClients();
            int index = 0;

            // The client array is changed in place. On a rename it is re-sorted, so later binary
            // searches on it still work. A client not found throws ArrayStoreException.
            if((index = Arrays.binarySearch(clients, oldClient)) >=0 ) {
                clients[index] = newClient;
                if (!oldClient.getClientName().equals(newClient.getClientName())) {
                    Arrays.sort(clients);
                }
            } else {
                throw new ArrayStoreException("Client not found for Policy: " +
                    policy + ": " + oldClient.getClientName());
            }

            if(isInternal)
            	return internalPolicyInfo_;
            else
            	return policyInfo_;
        }
        
    }

    /**
     * Change the clients in policy to newClients listed
     * @param policy Policy whose clients will be changed.
     * @param newClients List of new clients to change
     * @param isInternal internal policy flag
     * @return PolicyInfo[] list
     */
    private PolicyInfo[] changeClient(PolicyInfo policy, ClientInfo[] newClients, boolean isInternal) {
        synchronized (policyInfoLock_) {
            if (policy != null) {
                ClientInfo[] clients = policy.getClients();
                for (int i = 0; i < newClients.length; i++) {
                    // Each new client replaces the entry its binary search finds. A client not
                    // found throws ArrayStoreException after the earlier ones were already
                    // replaced, so the array may be left partly updated.
                    int idx = Arrays.binarySearch(clients, newClients[i]);
                    if (idx >= 0) {
                        clients[idx] = newClients[i];
                    } else {
                        throw new ArrayStoreException("Client not found for  Policy: " +
                            policy + ": " + newClients[i].getClientName());
                    }
                }
            }
            if(isInternal)
            	return internalPolicyInfo_;
            else
            	return policyInfo_;
        }
    }

    /**
     * Remove client from the policy
     * @param policy Policy for which clients will be removed.
     * @param remClient List of clients to remove
     * @param isInternal internal policy flag
     * @return PolicyInfo[] list
     */
    private PolicyInfo[] remClient(PolicyInfo policy, ClientInfo[] remClient, boolean isInternal) {
        synchronized (policyInfoLock_) {
            if (policy != null) {
                // A null policy is skipped and only the list is returned.
                Vector v = BaseInfo.diffArray(remClient, policy.getClients());
                ClientInfo[] newClients = new ClientInfo[v.size()];
                v.copyInto(newClients);

                policy.setClients(newClients);

            }

            if(isInternal)
            	return internalPolicyInfo_;
            else
            	return policyInfo_;
        }
    }
    
    private PolicyInfo[] remInstances(PolicyInfo policy, OracleInstanceInfo[] removeInstances) {
    	synchronized (policyInfoLock_) {
            if (policy != null) {
                Vector v = BaseInfo.diffArray(removeInstances, policy.getInstances());
                OracleInstanceInfo[] newInstances = new OracleInstanceInfo[v.size()];
                v.copyInto(newInstances);

                policy.setInstances(newInstances);
            }

            return policyInfo_;
        }
    }
    
    private PolicyInfo[] remInstanceGroup(PolicyInfo policy, OracleInstanceGroupsInfo[] removeInstanceGroups) {
    	synchronized (policyInfoLock_) {
            if (policy != null) {
                Vector v = BaseInfo.diffArray(removeInstanceGroups, policy.getInstanceGroups());
                OracleInstanceGroupsInfo[] newInstanceGroups = new OracleInstanceGroupsInfo[v.size()];
                v.copyInto(newInstanceGroups);

                policy.setInstanceGroups(newInstanceGroups);
            }

            return policyInfo_;
        }
    }
    
    /**
     * Change the catalog Disaster Recovery information associated with a Policy.
     * An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     *
     * @param policy Policy to change Disaster Recovery Information.
     * @param drInfo new Disaster Recovery information.
     * @param l Listener for exceptions occuring during Disaster Recovery change.
     * @see PortalExceptionListener
     */
    @Override
    public void changeCatalogDisasterRecoveryInfo(final PolicyInfo policy,
        final DisasterRecoveryInfo drInfo, PortalExceptionListener l){
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                try {
                    policyDelegate_.updateCatalogDisasterRecovery(policy,drInfo);
                }catch (PortalException e) {
                    return e;
                }
                // passwordSaved is called only after the server accepted the update, under
                // policyInfoLock_ together with the cache change.
                synchronized(policyInfoLock_) {
                    drInfo.passwordSaved();
                    return changeDRInfo(policy,drInfo);
                }
            }

            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (l != null) {
                        l.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                    PolicyInfo[] policies = (PolicyInfo[]) val;
                    fireDRInfoChanged(new PolicyModelDRInfoEvent(this, policies, policy, drInfo,
                        PolicyModelDRInfoEvent.CHANGE));
                }
            }
        };
        worker.start();
    }

    /**
     * Test the catalog Disaster Recovery information associated with a Policy.
     * An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     *
     * @param policy Policy to change Disaster Recovery Information.
     * @param drInfo new Disaster Recovery information.
     * @param l Listener for exceptions occuring during Disaster Recovery change.
     * @see PortalExceptionListener
     */
    @Override
    public void validateCatalogDisasterRecoveryInfo(final PolicyInfo policy,
        final DisasterRecoveryInfo drInfo, PortalExceptionListener l){
        // A validation failure is not reported as a PortalException. construct always returns the
        // current list, so the validated event always fires and carries the result and any
        // messages.
        SwingWorker worker = new SwingWorker() {
            // The validation result is kept in these fields rather than
            // in the value of the SwingWorker.
            private boolean validationSuccessful = false;
            private String[] messages = null;
            public Object construct() {
                try {
                    validationSuccessful = 
                        policyNBSLAgent.validateCatalogDisasterRecovery(policy, drInfo);
                } catch (PortalException e) {
                    messages = e.getMessages();
                    validationSuccessful = false;
                }
                synchronized (policyInfoLock_) {
                    return policyInfo_;
                }
            }

            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (l != null) {
                        l.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                    PolicyInfo[] policies = (PolicyInfo[]) val;
                    fireDRInfoValidated(
                        new PolicyModelDRInfoEvent(this, policies, policy, drInfo,
                            PolicyModelDRInfoEvent.VALIDATE,
                            validationSuccessful, messages));
                }
            }
        };
        worker.start();
    }

    /**
     * Set the disasterRecoveryInfo properly in the policy.
     * @param policy the policy
     * @param drInfo the DR Info
     * @return the resulting set of Policies
     */
    private PolicyInfo[] changeDRInfo(PolicyInfo policy, DisasterRecoveryInfo drInfo) {
        // Only the regular list is searched. When the caller's policy is a different object from
        // the cached one at the found position, both receive the info, so they agree. A policy not
        // in the list leaves the cache unchanged.
        synchronized (policyInfoLock_) {
            int index = 0;
            if (policyInfo_ != null) {
                if ((index = Arrays.binarySearch(policyInfo_, policy)) >= 0) {
                    PolicyInfo current = policyInfo_[index];
                    if (current != policy) {
                        policy.setCatalogDRInfo(drInfo);
                    }
                    current.setCatalogDRInfo(drInfo);
                }
            }
            return policyInfo_;
        }
    }

    /**
     * Invoke the manual backup test.
     * An exception listener should be passed in so
     * that failures and exceptions can be reported to the user.
     *
     * @param policy Policy to run the test on.
     * @param l Listener for exceptions occuring during the test.
     * @see PortalExceptionListener
     */
    @Override
    public void doManualBackupTest(final PolicyInfo policy, final PolicyActionListener l) {
        SwingWorker worker = new SwingWorker() {
            public Object construct() {
                try {
                    policyAgent.doManualBackupTest(policy);
                } catch (PortalException e) {
                	return e;
                }
                // Any non-exception value makes finished call actionCompleted.
                return "";
            }

            public void finished() {
                Object val = getValue();
                if (val instanceof PortalException) {
                    PortalException e = (PortalException) val;
                    if (l != null) {
                        l.portalException(new PortalExceptionEvent(this, e));
                    } else {
                        debugPrint(e.toString());
                    }
                } else {
                    if (l != null) {
                        l.actionCompleted();
                    }
                }
            }
        };
        worker.start();
    }

    /**
     * Fire PolicyModelEvent to all regular PolicyModelListeners
     */
    public void firePolicyEvent(PolicyModelEvent source) {
        // EventListenerList keeps pairs of class and listener in one array, so the loop steps by
        // two from the end and calls listeners in reverse order of registration. With two
        // listeners, the array has 4 entries and i takes 2, then 0. The lock is reentrant, so a
        // listener may add or remove listeners from its callback; that replaces the list's array
        // and leaves the one this loop holds unchanged.
        synchronized (listenersLock_) {
            Object[] list = listeners_.getListenerList();
            for (int i = list.length - 2; i >= 0; i -= 2) {
                if (list[i] == PolicyModelListener.class) {
                    PolicyModelListener l = (PolicyModelListener) list[i + 1];

                    switch (source.getEventType()) {
                        case 1:
                            l.policyAdded(source);
                            break;
                        case 2:
                            l.policyDeleted(source);
                            break;
                        case 4:
                            l.policyChanged(source);
                            break;
                        // Type 16 comes from a cached answer and type 8 from a fresh fetch;
                        // listeners see both as policyRefresh.
                        case 16:
                            // fall into the next one (same code)
                        case 8:
                            l.policyRefresh(source);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Fire PolicyModelScheduleEvent to all PolicyModelScheduleListener
     */
    public void fireScheduleEvent(PolicyModelScheduleEvent source) {
        synchronized (listenersLock_) {
            Object[] list = listeners_.getListenerList();
            for (int i = list.length - 2; i >= 0; i -= 2) {
                if (list[i] == PolicyModelScheduleListener.class) {
                    PolicyModelScheduleListener l = (PolicyModelScheduleListener) list[i + 1];

                    switch (source.getEventType()) {
                        case 1:
                            l.scheduleAdded(source);
                            break;
                        case 2:
                            l.scheduleDeleted(source);
                            break;
                        case 4:
                            l.scheduleChanged(source);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Fire PolicyModelBkupSelEvent to all PolicyModelBkupSelListener
     */
    public void fireBackupSelectionEvent(PolicyModelBkupSelEvent source) {
        // This and the client, instance, instance group and DR notifications hold policyInfoLock_
        // during the callbacks, not listenersLock_. A callback on this thread may still call the
        // cache methods because the lock is reentrant.
        synchronized (policyInfoLock_) {
            Object[] list = listeners_.getListenerList();
            for (int i = list.length - 2; i >= 0; i -= 2) {
                if (list[i] == PolicyModelBkupSelListener.class) {
                    PolicyModelBkupSelListener l = (PolicyModelBkupSelListener) list[i + 1];

                    switch (source.getEventType()) {
                        case 1:
                            l.backupSelectionAdded(source);
                            break;
                        case 2:
                            l.backupSelectionDeleted(source);
                            break;
                        case 4:
                            l.backupSelectionReplaced(source);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Fire PolicyModelClientEvent to all PolicyModelClientListener
     */
    public void fireClientEvent(PolicyModelClientEvent source) {
        synchronized (policyInfoLock_) {
            Object[] list = listeners_.getListenerList();
            for (int i = list.length - 2; i >= 0; i -= 2) {
                if (list[i] == PolicyModelClientListener.class) {
                    PolicyModelClientListener l = (PolicyModelClientListener) list[i + 1];

                    // Client event codes differ from the policy ones: 1 is added, 4 is deleted,
                    // and both 2 (single change or rename) and 8 (multiple change) go to
                    // clientChanged.
                    switch (source.getEventType()) {
                        case 1:
                            l.clientAdded(source);
                            break;
                        case 4:
                            l.clientDeleted(source);
                            break;
                        case 8:
                            // fall through
                        case 2:
                            l.clientChanged(source);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Fire PolicyModelInstanceEvent to all PolicyModelInstanceListeners
     */
    
    public void fireInstanceEvent(PolicyModelInstanceEvent source) {
        synchronized (policyInfoLock_) {
            Object[] list = listeners_.getListenerList();
            for (int i = list.length - 2; i >= 0; i -= 2) {
                if (list[i] == PolicyModelInstanceListener.class) {
                    PolicyModelInstanceListener l = (PolicyModelInstanceListener) list[i + 1];

                    switch (source.getEventType()) {
                        case 1:
                            l.InstanceAdded(source);
                            break;
                        case 4:
                            l.InstanceDeleted(source);
                            break;
                        case 8:
                            // fall through
                        case 2:
                            l.InstanceChanged(source);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
    
    
    /**
     * Fire PolicyModelInstanceGroupEvent to all PolicyModelInstanceGroupListeners
     */
    
    public void fireInstanceGroupEvent(PolicyModelInstanceGroupEvent source) {
        synchronized (policyInfoLock_) {
            Object[] list = listeners_.getListenerList();
            for (int i = list.length - 2; i >= 0; i -= 2) {
                if (list[i] == PolicyModelInstanceGroupListener.class) {
                    PolicyModelInstanceGroupListener l = (PolicyModelInstanceGroupListener) list[i + 1];

                    switch (source.getEventType()) {
                        case 1:
                            l.InstanceGroupAdded(source);
                            break;
                        case 4:
                            l.InstanceGroupDeleted(source);
                            break;
                        case 8:
                            // fall through
                        case 2:
                            l.InstanceGroupChanged(source);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Fire PolicyModelDRInfoEvent to all listeners of type PolicyModelDRInfoListener
     *
     * @param source The model data which changed.
     */
    protected void fireDRInfoChanged(PolicyModelDRInfoEvent source) {
        synchronized (policyInfoLock_) {
            Object[] list = listeners_.getListenerList();
            for (int i = list.length - 2; i >= 0; i -= 2) {
                if (list[i] == PolicyModelDRInfoListener.class) {
                    PolicyModelDRInfoListener l =
                        (PolicyModelDRInfoListener) list[i + 1];
                    l.disasterRecoveryInfoChanged(source);
                }
            }
        }
    }

    /**
     * Fire PolicyModelDRInfoEvent to all listeners of type PolicyModelDRInfoListener
     *
     * @param source The model data which changed.
     */
    protected void fireDRInfoValidated(PolicyModelDRInfoEvent source) {
        synchronized (policyInfoLock_) {
            Object[] list = listeners_.getListenerList();
            for (int i = list.length - 2; i >= 0; i -= 2) {
                if (list[i] == PolicyModelDRInfoListener.class) {
                    PolicyModelDRInfoListener l =
                        (PolicyModelDRInfoListener) list[i + 1];
                    l.disasterRecoveryInfoValidated(source);
                }
            }
        }
    }



    /**
     * Add PolicyModellistener to the specified object
     *
     * @param l PolicyModelListener to be added to this object
     */
    @Override
    public void addPolicyModelListener(PolicyModelListener l) {
        synchronized (listenersLock_) {
            listeners_.add(PolicyModelListener.class, l);
        }
    }

    /**
     * Remove a PolicyModelListener from the specified object.
     *
     * @param l PolicyModelListener to be removed from this object
     */
    @Override
    public void removePolicyModelListener(PolicyModelListener l) {
        synchronized (listenersLock_) {
            listeners_.remove(PolicyModelListener.class, l);
        }
    }

    /**
     * To return all PolicyModelListeners
     */
    @Override
    public PolicyModelListener[] getPolicyModelListeners() {
        PolicyModelListener[] allPolicyModelListeners;
        synchronized (listenersLock_) {
            allPolicyModelListeners = 
                listeners_.getListeners(PolicyModelListener.class);
        }
        return allPolicyModelListeners;
    }

    /**
     * Add PolicyModelScheduleListener to the specified object
     *
     * @param l PolicyModelScheduleListener to be added to this object
     */
    @Override
    public void addPolicyModelScheduleListener(PolicyModelScheduleListener l) {
        synchronized (listenersLock_) {
            listeners_.add(PolicyModelScheduleListener.class, l);
        }
    }

    /**
     * Remove a PolicyModelScheduleListener from the specified object.
     *
     * @param l PolicyModelScheduleListener to be removed from this object
     */
    @Override
    public void removePolicyModelScheduleListener(PolicyModelScheduleListener l) {
        synchronized (listenersLock_) {
            listeners_.remove(PolicyModelScheduleListener.class, l);
        }
    }

    @Override
    public PolicyModelScheduleListener[] getPolicyModelScheduleListeners() {
        PolicyModelScheduleListener[] allPolicyModelScheduleListeners;
        synchronized (listenersLock_) {
            allPolicyModelScheduleListeners = 
                listeners_.getListeners(PolicyModelScheduleListener.class);
        }
        return allPolicyModelScheduleListeners;
    }

    /**
     * Add PolicyModelBkupSelListener to the specified object
     *
     * @param l PolicyModelBkupSelListener to be added to this object
     */
    @Override
    public void addPolicyModelBkupSelListener(PolicyModelBkupSelListener l) {
        synchronized (listenersLock_) {
            listeners_.add(PolicyModelBkupSelListener.class, l);
        }
    }

    /**
     * Remove a PolicyModelBkupSelListener from the specified object.
     *
     * @param l PolicyModelBkupSelListener to be removed from this object
     */
    @Override
    public void removePolicyModelBkupSelListener(PolicyModelBkupSelListener l) {
        synchronized (listenersLock_) {
            listeners_.remove(PolicyModelBkupSelListener.class, l);
        }
    }

    @Override
    public PolicyModelBkupSelListener[] getPolicyModelBkupSelListeners() {
        PolicyModelBkupSelListener[] allBkupSelListeners;
        synchronized (listenersLock_) {
            allBkupSelListeners = 
                listeners_.getListeners(PolicyModelBkupSelListener.class);
        }
        return allBkupSelListeners;
    }

    /**
     * Add PolicyModelClientListener to the specified object
     *
     * @param l PolicyModelClientListener to be added to this object
     */
    @Override
    public void addPolicyModelClientListener(PolicyModelClientListener l) {
        synchronized (listenersLock_) {
            listeners_.add(PolicyModelClientListener.class, l);
        }
    }

    /**
     * Remove a PolicyModelClientListener from the specified object.
     *
     * @param l PolicyModelClientListener to be removed from this object
     */
    @Override
    public void removePolicyModelClientListener(PolicyModelClientListener l) {
        synchronized (listenersLock_) {
            listeners_.remove(PolicyModelClientListener.class, l);
        }
    }

    @Override
    public PolicyModelClientListener[] getPolicyModelClientListeners() {
        PolicyModelClientListener[] allSkelPairListeners;
        synchronized (listenersLock_) {
            allSkelPairListeners = 
                listeners_.getListeners(PolicyModelClientListener.class);
        }
        return allSkelPairListeners;
    }

    /**
     * Add PolicyModelDRInfoListener to the specified object
     *
     * @param l PolicyModelDRInfoListener to be added to this object
     */
    @Override
    public void addPolicyModelDRInfoListener(PolicyModelDRInfoListener l) {
        synchronized (listenersLock_) {
            listeners_.add(PolicyModelDRInfoListener.class, l);
        }
    }

    /**
     * Remove a PolicyModelDRInfoListener from the specified object.
     *
     * @param l PolicyModelDRInfoListener to be removed from this object
     */
    @Override
    public void removePolicyModelDRInfoListener(PolicyModelDRInfoListener l) {
        synchronized (listenersLock_) {
            listeners_.remove(PolicyModelDRInfoListener.class, l);
        }
    }


    @Override
    public PolicyModelDRInfoListener[] getPolicyModelDRInfoListeners() {
        PolicyModelDRInfoListener[] listeners;
        synchronized (listenersLock_) {
            listeners = listeners_.
                getListeners( PolicyModelDRInfoListener.class);
        }
        return listeners;
    }

    /**
     * Swing worker running a PolicyWorker for policy events
     */
    private final class PolicySwingWorker extends SwingWorker {

        private PolicyWorker worker;

        /**
         * Event 2 deletes the given policies; event 8 fetches the whole list.
         */
        private PolicySwingWorker(PortalExceptionListener l, boolean isInternal, PolicyInfo[] policies, int event) {
            worker = new PolicyWorker(l, isInternal, policies, event);
        }

        public Object construct() {
            return worker.construct();
        }

        public void finished() {
            worker.finished((Object[])getValue());
        }

        /**
         * Used by refreshPolicies to let later callers join a refresh in progress.
         */
        protected void addFailureListener(PortalExceptionListener l){
            worker.addFailureListener(l);
        }
    }

    /**
     * Private class to support the
     * policy delete and refresh actions.
     */
    private final class PolicyWorker {
        private final PortalExceptionListener listener;
        private final boolean isInternal;
        private final PolicyInfo[] policies;
        private PolicyInfo[] allPolicies__;
        private PolicyInfo[] deletedPolicies__;
        private int event;


    /**
     * The last successful result, read by postProcess for a refresh.
     */
    private Object[] vals;


    	private Object listenerLock_= new Object();
        EventListenerList workerListeners_ = new EventListenerList();

        private PolicyWorker(PortalExceptionListener listener,
        						boolean isInternal,
                             PolicyInfo[] policies,
                             int event) {
            this.listener = listener;
            this.isInternal = isInternal;
            this.policies = policies;
            this.event = event;
        }

        /**
         * Returns either the fetched or deleted PolicyInfo[] or a one-element Object[] holding the
         * PortalException; finished casts both forms to Object[]. When the server gives nothing,
         * the array is empty, never null.
         */
        public Object construct() {
            final Vector myVector = new Vector();
            Object values[];
            PolicyInfo[] serverPolicy;
            try {
                values = getServerPacket();

                // convert the values to policies here

                if (values != null && values.length > 0) {
                    serverPolicy = converttoPolicyInfo(values);
                } else {
                    serverPolicy = new PolicyInfo[0];
                    values = serverPolicy;
                }

                // The cache is updated here, before finished runs, so the event fired later
                // already carries the new list.
                perfromAction(myVector, values);

                // Kept so postProcess can rebuild the refresh list without repeating the server
                // call.
                vals = serverPolicy;
                return serverPolicy;
            } catch (PortalException exception) {
                if (event == 8) {
                    clearRefreshing();
                }
                values = new Object[]{exception};
                return values;
            }
        }

        private void perfromAction(Vector myVector, Object[] values) {
            switch (event) {

            case 2:

                // The array the server returned is taken as the policies actually deleted. Only
                // these leave the cache and only these are reported, so policies the server kept
                // stay listed.
                deletedPolicies__ = (PolicyInfo[]) values;
                allPolicies__ = remPolicy(deletedPolicies__,isInternal);
                break;

            case 8:
                allPolicies__ = converttoPolicyInfo(values);
                setPolicy(allPolicies__,isInternal);
                // Clearing these lets the next refresh or get call start a new fetch; from here on
                // new callers no longer join this worker.
                clearRefreshing();
                break;

            default:
                break;
            }
        } // End perform Action

        private void clearRefreshing() {
            synchronized (policyInfoRefreshingLock_) {
                policyInfoRefreshWorker_ = null;
                policyInfoRefreshing_ = false;
            }
        }

        /**
         * Copies the elements into a fresh PolicyInfo[], so a generic Object[] becomes an array
         * the cache can sort and binary-search. Null or empty input is returned as it came.
         */
        private PolicyInfo[] converttoPolicyInfo (Object[] values) {
            PolicyInfo serverPolicy[] = null;
            if (values != null && values.length > 0) {
                serverPolicy = new PolicyInfo[values.length];
                for(int i = 0; i < values.length; i++)
                    serverPolicy[i] = (PolicyInfo)values[i];
            } else {
                serverPolicy = (PolicyInfo[]) values;
            }
            return serverPolicy;
        } //End converttoPolicyInfo

        private PolicyInfo[] converttoPolicyInfo(Vector allpolicies){
        PolicyInfo allPolicies[];
          allPolicies= new PolicyInfo[allpolicies.size()];
          for(int i = 0; i < allpolicies.size(); i++)
          allPolicies = (PolicyInfo[])allpolicies.get(i);
          return allPolicies;
        }



        /**
         * An empty result still runs postProcess once, so a refresh that finds no policies on the
         * server still sends a refresh event with an empty list.
         */
        public void finished(Object[] values) {
            if (values.length > 0) {
                for (int i = 0; i < values.length; i++) {
                    if (values[i] instanceof PortalException) {
                        PortalException e = (PortalException) values[i];
                        // A refresh failure goes to every registered failure listener, including
                        // those of callers that joined while it ran. A delete failure goes only to
                        // this worker's own listener, or to the debug log when there is none.
                        if (event == 8) {
                            notifyFailureListeners(new PortalExceptionEvent(this, e));
                        } else {
                            if (listener != null) {
                                listener.portalException(new PortalExceptionEvent(this, e));
                            } else {
                                debugPrint(e.toString());
                            }
                        }
                    } else {
                        postProcess();
                        break;
                    }
                }
            } else {
                postProcess();
            }
        } // end finished

        /**
         * A delete event is fired after every delete, carrying the policies the server deleted,
         * none when it refused them all, so a caller waiting for it is released. The refresh event
         * carries the whole new list as both the policy list and the changed items.
         */
        private void postProcess() {
            switch (event) {
            case 2:
                        firePolicyEvent(new PolicyModelEvent(this, allPolicies__, deletedPolicies__,
                            PolicyModelEvent.DELETE,
                            isInternal));
                break;

            case 8:
                allPolicies__ = converttoPolicyInfo(vals);
                firePolicyEvent(new PolicyModelEvent(this, allPolicies__, allPolicies__,
                    PolicyModelEvent.REFRESH,isInternal));
                break;

            default:
                break;
            } // end case
        }// end postProcess


       private PolicyInfo[] getServerPacket() throws PortalException {

           PolicyInfo[] servPolicy = null;
           switch (event) {
           case 2:
               servPolicy = policyDelegate_.deletePolicies(policies, isInternal);
               break;

           case 8:
               // The starting caller's listener goes into the same failure list as listeners that
               // join later, so one notifyFailureListeners call in finished reaches all of them.
               addFailureListener(listener);
               try {
           	   // Internal and regular policy lists come from different agent calls; the internal
           	   // one arrives wrapped and is unpacked with getObjects.
           	   if(isInternal){
           		   servPolicy = (PolicyInfo[])policyNBSLAgent.fetchPoliciesList(isInternal).getObjects();
           	   }else{
           		   servPolicy = policyNBSLAgent.fetchPolicyInfoList(isInternal);
           	   } // pass isInternal val to get the proper list
               }catch (PortalException pe) {
                   throw pe; 
               }             
               break;

           default:
               break;
           }
           return servPolicy;

       } // end getServerPacket
    /**
     * Each worker has its own listener list and lock; failures are sent in reverse order of
     * registration.
     */
    protected void addFailureListener(PortalExceptionListener l){
    	synchronized(listenerLock_){
    		workerListeners_.add(PortalExceptionListener.class, l);
        }	
    }
    
    protected void notifyFailureListeners(PortalExceptionEvent event){
    	synchronized(listenerLock_){
			Object[] list = workerListeners_.getListenerList();
			for (int i = list.length -2; i >= 0; i -= 2){
				if (list[i] == PortalExceptionListener.class){
					((PortalExceptionListener)list[i+1]).portalException(event);
				}
			}
		}

    }

} // end privateclass
    
    /** 
     * Worker to support asynchronous update fetching. 
     */ 
    abstract class GetInfoSwingWorker extends SwingWorker {
        private Object listenerLock_= new Object();
        EventListenerList workerListeners_ = new EventListenerList();
        public GetInfoSwingWorker () {
            super("PolicyPortal-GetInfoSwingWorker");
        } 
        protected void addFailureListener(PortalExceptionListener l){
            synchronized(listenerLock_){
                workerListeners_.add(PortalExceptionListener.class, l);
            }   
        }
        
        public void addVirtualMachineSeverModelListener(IVirtualMachineListener l){
            synchronized(listenerLock_){
                workerListeners_.add(IVirtualMachineListener.class, l);
            }   
        }
        
        protected void notifyFailureListeners(PortalExceptionEvent event){
            synchronized(listenerLock_){
                Object[] list = workerListeners_.getListenerList();
                for (int i = list.length -2; i >= 0; i -= 2){
                    if (list[i] == PortalExceptionListener.class){
                        ((PortalExceptionListener)list[i+1]).portalException(event);
                    }
                }
            }
        }
    } 

    private PolicyPortalFriend policyPortalFriend_ = null;

    /**
     * This method returns a PolicyPortalFriend object for future use
     * @return PolicyPortalFriend object that will be used for call backs
     * from individual models into PolicyPortal
     */
    @Override
    public PolicyPortalFriend getPolicyPortalFriend() {
	// Created on the first call; every later call returns the same object.
	if (policyPortalFriend_ == null) {
	    policyPortalFriend_ = new PolicyPortalFriendImpl();
	}
	return policyPortalFriend_;

    }
    /**
     * This is the implementation of the callback function
     * from models into PolicyPortal
     */
    private class PolicyPortalFriendImpl	
	implements PolicyPortalFriend {
	
    	public PolicyPortalFriendImpl() {
    		
    	}
    	/**
	 * Add a Policy
	 * @param policy Policy to be added  
	 */
	@Override
	public void addPolicy(PolicyInfo policy) {
	    // Friend callbacks change only the local cache and fire the event on the calling thread.
	    // No server call is made, and all of them act on regular policies.
	    PolicyInfo[] allPolicies = PolicyPortal.this.addPolicy(policy, false);
	    firePolicyEvent(new PolicyModelEvent(this, 
						 allPolicies, 
						 policy,
						 PolicyModelEvent.ADD, false));
	}
	/**
	 * Remove a Policy
	 * @param policies Policies to be deleted
	 */
	@Override
	public void removePolicy(PolicyInfo[] policies) {
	    PolicyInfo[] allPolicies =  remPolicy(policies, false);
	    firePolicyEvent(new PolicyModelEvent(this,
						 allPolicies,
						 policies,
						 PolicyModelEvent.DELETE, false));
	}
	/**
	 * Change the Policy attributes
	 * @param policy policy whose attributes are it be changed 
	 * @param attrs New attributes info 
	 */
	@Override
	public void changePolicyAttributes(PolicyInfo policy,
					   PolicyAttrInfo attrs) {
	    PolicyInfo[] allPolicies = changePolicyAttrs(policy, attrs);
	    firePolicyEvent(new PolicyModelEvent(this,
						 allPolicies,
						 policy,
						 PolicyModelEvent.CHANGE, false));
	}
	/**
	 * Add a Schedule
	 * @param policy 
	 * @param sched New Schedule 
	 */
	@Override
	public void addSchedule(PolicyInfo policy, ScheduleInfo sched) {
	    PolicyInfo[] allPolicies =  PolicyPortal.this.addSchedule(policy, sched);
	    fireScheduleEvent(new PolicyModelScheduleEvent(this,
							   allPolicies,
							   policy,
							   sched,
							   PolicyModelScheduleEvent.ADD, false));
	}
	/**
	 * Change the Schedule attributes
	 * @param policy 
	 * @param sched New schedule information
	 */
	@Override
	public void  changeSchedule(PolicyInfo policy,
				    ScheduleInfo sched) {
	    PolicyInfo[] allPolicies =  PolicyPortal.this.changeSchedule(policy, sched);
	    fireScheduleEvent(new PolicyModelScheduleEvent (this,
							    allPolicies,
							    policy,
							    sched,
							    PolicyModelScheduleEvent.CHANGE, false));
	}
	/**
	 * Remove the specified Schedule
	 * @param policy 
	 * @param sched Schedule  to be removed 
	 */
	@Override
	public void removeSchedule(PolicyInfo policy, ScheduleInfo[] sched) {	    
	    PolicyInfo[] allPolicies = remSchedule(policy, sched);
	    fireScheduleEvent(new PolicyModelScheduleEvent(this,
							   allPolicies,
							   policy,
							   sched,
							   PolicyModelScheduleEvent.DELETE, false));
	}
	/**
	 * Sort Schedules of a Policy
	 * @param policy Policy whose Schedules are to be sorted
	 */
	@Override
	public void resortSchedules(PolicyInfo policy) {
	    // Sorts the policy's own schedule array in place under the cache lock. addSchedule appends
	    // unsorted, and changeSchedule's binary search depends on this order.
	    synchronized (policyInfoLock_){
		Arrays.sort(policy.getSchedules());
	    }
	}

	/**
	 * Add a Backup Selection
	 * @param policy Policy to which the backup selections need to be added
	 * @param bkupSelecs BackupSelections to be added
	 */
	@Override
	public void addBackupSelection(PolicyInfo policy,
				       BackupSelectionInfo[] bkupSelecs) {
	    PolicyInfo[] allPolicies = PolicyPortal.this.addBackupSelection(policy,
	        bkupSelecs);
	    fireBackupSelectionEvent(new PolicyModelBkupSelEvent ( this,
							   allPolicies,
							   policy,
	    		bkupSelecs,
							   PolicyModelBkupSelEvent.ADD));
	}


	/**
	 * Remove a Backup Selection
	 * @param policy From Policy  Backup Selection  to be deleted
	 * @param bkupSelecs Backup Selection to be deleted
	 */
	@Override
	public void removeBackupSelection(PolicyInfo policy,
	        BackupSelectionInfo[] bkupSelecs) {
	    PolicyInfo[] allPolicies = remBackupSelection(policy, bkupSelecs);
	    fireBackupSelectionEvent(new PolicyModelBkupSelEvent(this,
							   allPolicies,
							   policy,
	        bkupSelecs,
							   PolicyModelBkupSelEvent.DELETE));
	}
	/**
	 * Replace all the Backup Selections
	 * @param policy 
	 * @param bkupSelecs List of backup selections.
	 */
	@Override
	public void replaceAllBackupSelection(PolicyInfo policy,
					      BackupSelectionInfo[] bkupSelecs) {
	    PolicyInfo[] allPolicies = replBackupSelections(policy, bkupSelecs);
	    fireBackupSelectionEvent(new PolicyModelBkupSelEvent(this,
							   allPolicies,
							   policy,
	        bkupSelecs,
							   PolicyModelBkupSelEvent.REPLACE));
	}
	/**
	 * Add a Client
	 * @param policy Policy to which a client need to be added
	 * @param client to be added
	 */
	@Override
	public void addClient(PolicyInfo policy, ClientInfo client) {
	    PolicyInfo[] allPolicies = PolicyPortal.this.addClient(policy, client, false);
	    fireClientEvent(new PolicyModelClientEvent(this,
        allPolicies,
        policy,
        client,
        PolicyModelClientEvent.ADD, false));
	}

	@Override
	public void addClient(PolicyInfo policy, ClientInfo[] clients) {
	    PolicyInfo[] allPolicies = PolicyPortal.this.addClient(policy, clients, false);
	    fireClientEvent(new PolicyModelClientEvent(this,
        allPolicies,
        policy,
        clients,
        PolicyModelClientEvent.ADD, false));
	}

	/**
	 * Replace the Client
	 * @param policy 
	 * @param oldClient Old client to be replaced
	 * @param newClient Replace the old at proper location
	 */

	@Override
	public void replaceClient(PolicyInfo policy,
	        ClientInfo oldClient,
	        ClientInfo newClient) {
	    PolicyInfo[] allPolicies = PolicyPortal.this.replaceClient(policy,
					       oldClient,
					       newClient,
					       false);
	    ClientInfo[] oldNewClient = new ClientInfo[] {oldClient, newClient};
	    fireClientEvent(new PolicyModelClientEvent (this,
							allPolicies,
							policy,
							oldNewClient,
							PolicyModelClientEvent.CHANGE, false));
	}

	/**
	 * Notify listeners of a client change
	 * @param policy
	 * @param client client with attribute change
	 */
	public void changeClient(PolicyInfo policy,
			ClientInfo client) {
	    	// Only notifies; the cache is not changed here, and the current regular list is read
	    	// without the lock.
	    	fireClientEvent(new PolicyModelClientEvent (this,
							PolicyPortal.this.policyInfo_,
							policy,
							client,
							PolicyModelClientEvent.CHANGE, false));
	}


	/**
	 * Change the clients
	 * @param policy
	 * @param newClients new list with attribute change
	 */
	@Override
	public void changeClient(PolicyInfo policy,
	        ClientInfo[] newClients) {
	    PolicyInfo[] allPolicies = PolicyPortal.this.changeClient(policy,
					      newClients,
					      false);
	    
	    fireClientEvent(new PolicyModelClientEvent (this,
							allPolicies,
							policy,
							newClients,
							PolicyModelClientEvent.MASSCHANGE, false));
	}

	@Override
	public void removeClient(PolicyInfo policy, ClientInfo[] clients) {
	    PolicyInfo[] allPolicies = remClient(policy, clients, false);
	    fireClientEvent(new PolicyModelClientEvent(this,
							   allPolicies,
							   policy,
							   clients,
							   PolicyModelClientEvent.DELETE, false));
	}

	/**
	 * Sort Clients of a Policy
	 * @param policy Policy whose Clients are to be sorted
	 */
	@Override
	public void resortClients(PolicyInfo policy) {
	    synchronized (policyInfoLock_){
		// Sorts the policy's own client array in place. addClient appends unsorted, and the client
		// binary searches depend on this order.
		Arrays.sort(policy.getClients());
	    }
	}

	/**
	 * Removes all schedules, clients and backup selections
	 * of the policy
	 * @param policy
	 */
	@Override
	public void removeAll(PolicyInfo policy) {
		// Three separate events fire, in this order: schedules, clients, backup selections.
		removeAllSchedules(policy);
		removeAllClients(policy);
		removeAllBackupSelections(policy);
	}

	/**
	 * if we are getting all schedules from the PolicyInfo.java
	 * and deleting them
	 * @param policy
	 */
	@Override
	public void removeAllSchedules(PolicyInfo policy) {
	    // Removes the schedules only from the cache; no server call is made.
	    ScheduleInfo[] scheds = policy.getSchedules();
	    PolicyInfo[] allPolicies =  remSchedule(policy, scheds);
	    fireScheduleEvent(new PolicyModelScheduleEvent(this,
							   allPolicies,
							   policy,
							   scheds,
							   PolicyModelScheduleEvent.DELETE, false));
	}

	/**
	 * if we are getting all clients from the PolicyInfo.java
	 * and deleting them
	 * @param policy
	 */
	@Override
	public void removeAllClients(PolicyInfo policy) {
	    ClientInfo[] clients = policy.getClients();
	    PolicyInfo[] allPolicies =  remClient(policy, clients, false);
	    fireClientEvent(new PolicyModelClientEvent(this,
							   allPolicies,
							   policy,
							   clients,
							   PolicyModelClientEvent.DELETE, false));
	}

	/**
	 * if we are getting all backup selections from the PolicyInfo.java
	 * and deleting them
	 * @param policy
	 */
	@Override
	public void removeAllBackupSelections(PolicyInfo policy) {
		BackupSelectionInfo[] backupSelections = policy.getBackupSelections();
	    PolicyInfo[] allPolicies =  remBackupSelection(policy, backupSelections);
	    fireBackupSelectionEvent(new PolicyModelBkupSelEvent(this,
							   allPolicies,
							   policy,
							   backupSelections,
							   PolicyModelBkupSelEvent.DELETE));
	}

	@Override
	public void addInstances(PolicyInfo policy, OracleInstanceInfo[] instances){
		
		PolicyInfo[] allPolicies = PolicyPortal.this.addInstances(policy, instances);
		fireInstanceEvent(new PolicyModelInstanceEvent(this, allPolicies, policy, 
				 instances, PolicyModelInstanceEvent.ADD, false));
	}

	@Override
	public void removeInstance(PolicyInfo policy, OracleInstanceInfo[] instances) {
		
		PolicyInfo[] allPolicies =  remInstances(policy, instances);
		fireInstanceEvent(new PolicyModelInstanceEvent(this, allPolicies, policy,
							 instances,
							   PolicyModelInstanceEvent.DELETE, false));
		
	}
	
	@Override
	public void  removeIntances(PolicyInfo policy){
		
	}
	
	@Override
	public void addInstanceGroups(PolicyInfo policy, OracleInstanceGroupsInfo[] instanceGroups){
		
		PolicyInfo[] allPolicies = addInstanceGroup(policy, instanceGroups);
		fireInstanceGroupEvent(new PolicyModelInstanceGroupEvent(this, allPolicies, policy, 
				 instanceGroups, PolicyModelInstanceGroupEvent.ADD, false));
	}
	
	@Override
	public void removeInstanceGroups(PolicyInfo policy, OracleInstanceGroupsInfo[] instanceGroups){
		
		PolicyInfo[] allPolicies =  remInstanceGroup(policy, instanceGroups);
		fireInstanceGroupEvent(new PolicyModelInstanceGroupEvent(this, allPolicies, policy,
				 instanceGroups,
				   PolicyModelInstanceGroupEvent.DELETE, false));
		
	}
	
	 @Override
	 public void    removeIntanceGroups(PolicyInfo policy){
	    	
	    }
    }

    /**To get the vm packages on the proxy
    *
    **/
    @Override
    public void getAllVMsList(final String vmProxyServer, final IVirtualMachineListener viewModel, final int cacheFlags) { 
         
         // Only one VM list fetch runs at a time. A caller arriving while it runs adds its
         // viewModel to the running worker and returns; on success every joined model gets
         // modelUpdated.
         synchronized (m_VMProxyInfoWorkerLock_) { 
             if ( m_VMProxyWorking_){          
                 m_VMProxyInfoWorker_.addVirtualMachineSeverModelListener(viewModel);
                 return; 
             }  
             m_VMProxyWorking_= true; 
         m_VMProxyInfoWorker_= new GetInfoSwingWorker() {
             public Object construct() {
                 PolicyPortal.this.debugPrint("getAllVMsList: fetching start");
                 PolicyPortal.this.m_VMProxyInfoWorker_.addVirtualMachineSeverModelListener(viewModel);   
                try{
                     return policyDelegate_.getAllVMsList(vmProxyServer,cacheFlags);

                }catch (PortalException ex){
                    return ex;
                }
            }
             public void finished(){
                debugPrint("getAllVMsList: list received finish");
                synchronized (m_VMProxyInfoWorkerLock_) {
                    m_VMProxyWorking_= true; 
                    Object val= getValue();
                    if ( val instanceof PortalException){
                        debugPrint("getAllVMsList: PortalException" + ((PortalException)val).getMessage());  
                        // A failure goes only to the viewModel of the caller that started the
                        // fetch.
                        viewModel.portalException( new PortalExceptionEvent( this, (PortalException)val)); 

                    }else{
                        VirtualMachineEvent vme= new VirtualMachineEvent (this, (VMVirtualMachineServerInfo)val);
                        fireVMServerListFetched(vme,workerListeners_);

                    }
                    // Clears the reference under the lock so the next call starts a new fetch.
                    m_VMProxyInfoWorker_= null;
                    m_VMProxyWorking_= false;
                }
            }  
        };
        m_VMProxyInfoWorker_.start();
         }

    }



    /**
     * Calls modelUpdated on every IVirtualMachineListener in the given list, in reverse order of
     * registration.
     */
    protected void fireVMServerListFetched(  VirtualMachineEvent event, EventListenerList workerListeners_){
              
   
      Object[] list = workerListeners_.getListenerList();
      Debug.println("in VirtualMachineEvent ");

      for (int i = list.length - 2; i >= 0; i -= 2) {
          if (list[i] == IVirtualMachineListener.class) {
        	  ((IVirtualMachineListener)list[i+1]).modelUpdated(event);
          }
      }
      
  }

    /** To validate virtual machine servers in the NBU domain
    *
    **/
    @Override
    public  String validateHyperVMachines(String vmPkgs){
	// A PortalException is swallowed and null is returned.
	String status = null;	    
	    try{
		status = policyAgent.validateHyperVMachine(vmPkgs);
    	    }catch (PortalException ex){
	}
	return status;
    }


    /**
     * The methods from here on call the delegate synchronously on the caller's thread. They
     * neither update the cache nor fire events, and a PortalException reaches the caller.
     */
    @Override
    public void updatePolicyAttributes(PolicyInfo policy, String attrName, boolean isInternal) throws PortalException{
	
       policyDelegate_.updatePolicyAttributes(policy, attrName, isInternal);
       	
    }

	public ImpactReportInfo[] checkConsistencyWithOnePolicy(PolicyInfo policyInfo, 
			String attrName, String newValue, ScheduleInfo schedInfo) throws PortalException{
		return policyDelegate_.checkConsistencyWithOnePolicy(policyInfo,
				attrName, newValue, schedInfo);
	}
	@Override
	public ClassAttributeRules fetchClassAttributeRule() throws PortalException, CommandOutputException{
		return policyDelegate_.fetchClassAttributeRule();
	}

	@Override
	public String[] fetchSnapshotMethodList(PolicyInfo policyInfo) throws PortalException{
		return policyDelegate_.fetchSnapshotMethodList(policyInfo);
	}
	@Override
	public TemplatesList fetchTemplates() throws PortalException{
		return policyDelegate_.fetchTemplates();
	}

	@Override
	public Vector fetchClientOS() throws PortalException{
		return policyDelegate_.fetchClientOS();
	}
	
	@Override
	public void validateEVPolicy(String attrName) throws PortalException{
		policyDelegate_.validateEVPolicy(attrName);
	}

	@Override
	public void validateFastBackupResidence(PolicyInfo policyInfo, boolean isInternal) throws PortalException{
		policyDelegate_.validateFastBackupResidence(policyInfo, isInternal);
	}

	@Override
	public HashMap<String, ArrayList<String>> fetchValidSTSTypeForAccBackup() throws PortalException {
		return policyDelegate_.fetchValidSTSTypeForAccBackup();
	}
	
		
	/**
	 * Returns the Policy based on the Policy name passed.
	 */
	@Override
	public PolicyInfo[] fetchPolicy(String policyName, boolean isInternal) throws  PortalException{
		return policyDelegate_.getPolicy(policyName, isInternal);
	}
	
	
	
	@Override
	public void updatePreferredServersList(String serverType, 
			int preferenceLevel, Vector serverList) throws PortalException{
		policyDelegate_.updatePreferredServersList(serverType, preferenceLevel, serverList);		
	}

	@Override
	public Vector fetchPreferredServersList(String serverType)
	throws PortalException {
		return policyDelegate_.fetchPreferredServersList(serverType);		
	}

	@Override
	public void createClient(PolicyInfo policy, ClientInfo newClient) throws PortalException {
		policyDelegate_.createClient(policy, newClient);
		
	}
	
	@Override
	public void createBackupSelection(final PolicyInfo policy, final BackupSelectionInfo[] bkupSelection) throws PortalException {

		policyDelegate_.createBackupSelection(policy, bkupSelection);
	}
	
	
	@Override
	public void deleteClient(PolicyInfo policy, ClientInfo[] delClient)
	throws PortalException {
		policyDelegate_.deleteClient(policy, delClient, false);		
	}
	
	@Override
	public void deleteBackupSelection(PolicyInfo policy,
			BackupSelectionInfo[] bkupsel) throws PortalException {
		policyDelegate_.deleteBackupSelection(policy,bkupsel);

	}
	
	/**
     * Add instance PolicyModelInstanceListener to the specified object
     * @param l PolicyModelInstanceListener to be added to this object
     */
    @Override
    public void addPolicyModelInstanceListener(PolicyModelInstanceListener l) {
        synchronized (listenersLock_) {
            listeners_.add(PolicyModelInstanceListener.class, l);
        }
    }
    
    /**
     * Remove a PolicyModelInstanceListener from the specified object.
     * @param l PolicyModelInstanceListener to be removed from this object
     */
    @Override
    public void removePolicyModelInstanceListener(PolicyModelInstanceListener l) {
        synchronized (listenersLock_) {
            listeners_.remove(PolicyModelInstanceListener.class, l);
        }
    }
    
    @Override
    public PolicyModelInstanceListener[] getPolicyModelInstanceListeners() {
        PolicyModelInstanceListener[] allInstanceListeners;
        synchronized (listenersLock_) {
        	allInstanceListeners = 
                listeners_.getListeners(PolicyModelInstanceListener.class);
        }
        return allInstanceListeners;
    }
    
    
    
    @Override
    public void createInstances(PolicyInfo policy,
    		OracleInstanceInfo[] instances, PortalExceptionListener l) {

        // All instances go to the server in one call, so they succeed or fail together. A failure
        // is stored under the PolicyInfo itself, and the merged message starts with its toString.
        // The added event fires even when nothing was added.
        SwingWorker worker = new SwingWorker() {

    		HashMap statusMap = new HashMap();
    		Vector<OracleInstanceInfo> validClients = new Vector<OracleInstanceInfo>();
    		
            public Object construct() {    
            	synchronized (createInstanceLock_) {
            		
            		try {
												policyDelegate_.createInstances(policy, instances);
												
												 for(int i=0;i<instances.length;i++)
												 {
													 validClients.add(instances[i]);
												 }
											} 
            		catch (PortalException ex) {
												statusMap.put(policy, ex); 
			}
                }

				return statusMap; 
            }

            public void finished() {
        		if(validClients != null){
        			
        			OracleInstanceInfo[] clients = new OracleInstanceInfo[validClients.size()];
                	for (int counter = 0; counter < validClients.size(); counter++) {
                		
                		clients[counter] = validClients.get(counter);
                	}
                	PolicyInfo[] policies = addInstances(policy, clients);
                	fireInstanceEvent(new PolicyModelInstanceEvent(this, policies, policy,
        	             clients, PolicyModelInstanceEvent.ADD, false));
    		
        			          
    			if (!statusMap.isEmpty()) {
    				Set keys = statusMap.keySet();
    				int statusCode = 0;
    				String clientNames = "", clientName = "";
    				PortalException ex;
    				
    				for(Iterator t = keys.iterator(); t.hasNext();) {
    					Object key = t.next();
    					clientName = key.toString();
    					ex = (PortalException) statusMap.get(key);
    					statusCode = ex.getStatusCode();
    					clientNames +=	clientName + ";" + "(Status: " + statusCode + ")" + " " +
    									ex.getLocalizedMessage() + ",";   	                    	
    				}
    				
    				if (l != null) {
    					l.portalException(new PortalExceptionEvent(this, new PortalException(statusCode, clientNames)));
    				}

    				else {
                    	debugPrint(clientNames);
                    }
    			}
    		}
        	}

        
        };
        worker.start();
    
                     
    	
    }
    
    @Override
    public void createInstances(PolicyInfo policy,
    		OracleInstanceInfo[] instances) throws PortalException {
    	policyDelegate_.createInstances(policy, instances);	
    }


    @Override
    public void createInstanceGroups(PolicyInfo policy,
    			OracleInstanceGroupsInfo[] instGroups, PortalExceptionListener listner) {

            // Same pattern as createInstances: one server call for all groups, a failure stored
            // under the policy, and an added event even for an empty array.
            SwingWorker worker = new SwingWorker() {

    		HashMap statusMap = new HashMap();
    		Vector<OracleInstanceGroupsInfo> validClients = new Vector<OracleInstanceGroupsInfo>();
    		
            public Object construct() {    
            	synchronized (createInstanceGroupLock_) {
            		try {
								policyDelegate_.createInstanceGroups(policy, instGroups);
								for(int i=0;i<instGroups.length;i++)
								{
									 validClients.add(instGroups[i]);

								}
							} 
            		catch (PortalException ex) {
                       statusMap.put(policy, ex); 
            		}
            	}

            	return statusMap;
            }//end of construct method 
    
        public void finished() {
			if(validClients != null){
    			OracleInstanceGroupsInfo[] clients = new OracleInstanceGroupsInfo[validClients.size()];
            	for (int counter = 0; counter < validClients.size(); counter++) {
            			clients[counter] = validClients.get(counter);
            	}
            	PolicyInfo[] policies = addInstanceGroup(policy, clients);
            	fireInstanceGroupEvent(new PolicyModelInstanceGroupEvent(this, policies, policy,
    	             clients, PolicyModelInstanceGroupEvent.ADD, false));
    	   
    			          
			if (!statusMap.isEmpty()) {
				Set keys = statusMap.keySet();
				int statusCode = 0;
				String clientNames = "", clientName = "";
				PortalException ex;
				
				for(Iterator t = keys.iterator(); t.hasNext();) {
					Object key = t.next();
					clientName = key.toString();
					ex = (PortalException) statusMap.get(key);
					statusCode = ex.getStatusCode();
					clientNames +=	clientName + ";" + "(Status: " + statusCode + ")" + " " +
									ex.getLocalizedMessage() + ",";   	                    	
				}
				
				if (listner != null) {
					listner.portalException(new PortalExceptionEvent(this, new PortalException(statusCode, clientNames)));
				}

				else {
	               	debugPrint(clientNames);
	            }
			}
		}

        }

        };
			worker.start();

    }
    
    
    @Override
    public void createInstanceGroups(PolicyInfo policy,
    		OracleInstanceGroupsInfo[] groups) throws PortalException {
    	policyDelegate_.createInstanceGroups(policy, groups);	
    }
    
	@Override
	public void copyInstance(OracleInstanceInfo[] srcInstances, PolicyInfo dst,PortalExceptionListener l) {
	}
	
	@Override
	public void moveInstance(String srcPolicyName, OracleInstanceInfo[] srcInstances, PolicyInfo dst,PortalExceptionListener l) {
	}
	
	@Override
	public void moveInstance(String srcPolicyName, String server, OracleInstanceInfo[] srcInstances, PolicyInfo dst,PortalExceptionListener l) {
	}
	
	
	@Override
	public void changeInstance( PolicyInfo policy, OracleInstanceInfo oldInstance, OracleInstanceInfo newInstance,PortalExceptionListener l){
		
	}
	
	@Override
	public void changeInstance( PolicyInfo policy, OracleInstanceInfo oldInstance, OracleInstanceInfo newInstance,PortalExceptionListener l, boolean isInternal){
		
	}
	
	@Override
	public void changeMultipleInstance(PolicyInfo policy, OracleInstanceInfo[] instances,PortalExceptionListener l){
		
	}
	
	
    @Override
    public void deleteInstance(PolicyInfo policy, OracleInstanceInfo[] instances,
            PortalExceptionListener l) {
    	
    	
    	// The cache is changed only after the server deletion succeeds. Event type 4 is dispatched
    	// to InstanceDeleted.
    	SwingWorker worker = new SwingWorker() {

            
            public Object construct() {
            	
				try {

					policyDelegate_.deleteInstance(policy, instances);
				} catch (PortalException e) {
					  return new PortalException(e.getStatusCode(), e.getMessages());
				}
        
				return remInstances(policy, instances);
				
        }
            
        public void finished() {
            Object val = getValue();
            if (val instanceof PortalException) {
                PortalException e = (PortalException) val;
                if (l != null) {
                    l.portalException(new PortalExceptionEvent(this, e));
                } else {
                    debugPrint(e.toString());
                }
            } else {
            	PolicyInfo[] policies = (PolicyInfo[]) val;
                fireInstanceEvent(new PolicyModelInstanceEvent(this, policies, policy,
                        instances, PolicyModelInstanceEvent.DELETE, false));
            }
        }
    
    };
    worker.start();
	    
    }
    
    
    @Override
    public void deleteInstance(PolicyInfo policy, OracleInstanceInfo[] instances) throws PortalException{
    
    	policyDelegate_.deleteInstance(policy, instances);
}
    
    
    /**
     * Add instance PolicyModelInstanceGroupListener to the specified object
     * @param l PolicyModelInstanceGroupListener to be added to this object
     */
    @Override
    public void addPolicyModelInstanceGroupListener(PolicyModelInstanceGroupListener l) {
        synchronized (listenersLock_) {
            listeners_.add(PolicyModelInstanceGroupListener.class, l);
        }
    }
    
    /**
     * Remove a PolicyModelInstanceGroupListener from the specified object.
     * @param l PolicyModelInstanceGroupListener to be removed from this object
     */
    @Override
    public void removePolicyModelInstanceGroupListener(PolicyModelInstanceGroupListener l) {
        synchronized (listenersLock_) {
            listeners_.remove(PolicyModelInstanceGroupListener.class, l);
        }
    }
    
    @Override
    public PolicyModelInstanceGroupListener[] getPolicyModelInstanceGroupListeners() {
        PolicyModelInstanceGroupListener[] allInstanceGroupListeners;
        synchronized (listenersLock_) {
        	allInstanceGroupListeners = 
                listeners_.getListeners(PolicyModelInstanceGroupListener.class);
        }
        return allInstanceGroupListeners;
    }
    
    @Override
    public void deleteInstanceGroups(PolicyInfo policy, OracleInstanceGroupsInfo[] instances) throws PortalException{
    	
    	policyDelegate_.deleteInstanceGroup(policy, instances);
    	
    	
    }
    
    
    @Override
    public void deleteInstanceGroups(PolicyInfo policy, OracleInstanceGroupsInfo[] instances, PortalExceptionListener l) {
    	
    	
    	// The cache is changed only after the server deletion succeeds. Event type 4 is dispatched
    	// to InstanceGroupDeleted.
    	SwingWorker worker = new SwingWorker() {

            
            public Object construct() {
            	
				try {

					policyDelegate_.deleteInstanceGroup(policy, instances);
				} catch (PortalException e) {
					  return new PortalException(e.getStatusCode(), e.getMessages());
				}
        
				return remInstanceGroup(policy, instances);
				
        }
            
        public void finished() {
            Object val = getValue();
            if (val instanceof PortalException) {
                PortalException e = (PortalException) val;
                if (l != null) {
                    l.portalException(new PortalExceptionEvent(this, e));
                } else {
                    debugPrint(e.toString());
                }
            } else {
            	PolicyInfo[] policies = (PolicyInfo[]) val;
                fireInstanceGroupEvent(new PolicyModelInstanceGroupEvent(this, policies, policy,
                        instances, PolicyModelInstanceGroupEvent.DELETE, false));
            }
        }
    
    };
    worker.start();
	    
    
    }
    

	
}
