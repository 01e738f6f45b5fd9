package vrts.nbu.admin.policymgmt;

import java.awt.Frame;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.NBUCommandOutputException;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.icache.GlobalAttrInfo;
import vrts.nbu.admin.icache.GlobalAttrPortal;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.policymodel.BackupPoliciesModel;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.WizardDialogManager;
import vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesSnapshotWizard;
import vrts.nbu.admin.policymgmt.wizard.policywiz.BackupPoliciesWizard;

/**
 * Factory that creates a policy wizard.
 */
public class PolicyWizardFactory
{

    /**
     * Invokes the Backup Policy wizard.
     *
     * @param argumentSupplier UI argument supplier
     *
     * @return the policy wizard
     */
    public static BackupPoliciesWizard getPolicyWizard(
        UIArgumentSupplier argumentSupplier)
    {
        // New policy with no view, an empty name and existing points allowed.
        return getPolicyWizard(
            argumentSupplier, 
            null,
            "",  // Unnamed name
            true,  // new policy
            0,
            true, 0);
    }

    /**
     * Invokes the Backup Policy wizard for cloning a policy
     * @param boss view of the boss
     * @param policyName cloned policy name
     *
     * @return the policy wizard
     */
    public static BackupPoliciesWizard getPolicyWizard(BackupPoliciesView boss,
                                                       String policyName)
    {
        return getPolicyWizard(boss.getUIArgumentSupplier(), 
                               boss, policyName,
                               false, // not a new policy
                               0,
                               true, 0);
    }

    /**
     * Invokes the Backup Policy wizard for catalog backup policy
     * 
     * @param argumentSupplier UI argument supplier
     * @return the policy wizard
     */
    public static BackupPoliciesWizard getCatalogBackupPolicyWizard(
        UIArgumentSupplier argumentSupplier)
    {
        // Passes policyType 35 and wizardMode 1 and disallows existing points. Like the other
        // entry points, these take effect only when no cached wizard exists.
        return getPolicyWizard(
            argumentSupplier, 
            null,
            "",  // Unnamed name
            false,  // not a new policy
            NBCatalogWizardHelper.CATALOG_POLICY_TYPE,
            false, 1);
    }

    private static BackupPoliciesWizard getPolicyWizard( 
        UIArgumentSupplier argumentSupplier, 
        BackupPoliciesView boss, 
        String clonePolicyName, 
        boolean isAddingNewPolicy,
        int policyType,
        boolean allowExistingPoint, int wizardMode )
    {
        // First, try to find a cached wizard, if one exists.
        
        BackupPoliciesWizard returnWizard = (BackupPoliciesWizard)
        
        WizardDialogManager.getWizard(BackupPoliciesWizard.class,
            argumentSupplier.getServerName(),
            argumentSupplier.getSubject());
        
        // A cached wizard for the same server and subject is returned as it is. The remaining
        // arguments are used only when a new wizard has to be created.
        if (returnWizard == null) 
        {
            returnWizard = createPolicyWizard(argumentSupplier, boss, clonePolicyName,
                isAddingNewPolicy, policyType, allowExistingPoint, wizardMode);
        }
            
        return returnWizard;
    }
    
    private static BackupPoliciesWizard createPolicyWizard( 
        UIArgumentSupplier argumentSupplier, 
        BackupPoliciesView boss, 
        String clonePolicyName, 
        boolean isAddingNewPolicy,
        int policyType,
        boolean allowExistingPoint, 
        int wizardMode )
    {
        String serverName = argumentSupplier.getServerName();
        Subject subject = argumentSupplier.getSubject();
        Frame  frame = argumentSupplier.getFrame();
        
        BackupPoliciesManager manager =
            BackupPoliciesManager.sharedInstance();
        DefaultPolicyResources policyResources = null;
        String resourcesFailureMessage = null;
        // Each failure leaves policyResources null and records a message for the wizard to run.
        try 
        {
            policyResources =
                manager.createPolicyResources(
                    serverName, subject, frame);
        } 
        catch (InterruptedException ie) 
        {
            Thread.currentThread().interrupt();
            resourcesFailureMessage = ie.toString();
            // return simple resources and configuring policy
            // will throw an exception at this point
        } 
        catch (NBUCommandOutputException nse) 
        {
            resourcesFailureMessage = nse.getMessage();
            // return simple resources and configure
            // will throw an exception
        }
        catch (ServerException se) 
        {
            resourcesFailureMessage = 
                Util.format(LocalizedString.EXIT_STATUS_FMT,
                    new Object[]
                        { 
                            se.getErrorMsg(),
                            new Integer(se.getErrorCode())  
                        });
            // return simple resources and configure
            // will throw an exception
        }
        
        // If we failed to create policy resources for whatever reason,
        // create very "simple" resources.  The wizard will throw
        // an exception.
        
        if (policyResources == null) 
        {
            // The fallback resources carry only the server name and subject.
            policyResources = new DefaultPolicyResources();
            policyResources.setServerName(serverName);
            policyResources.setSubject(subject);
        }
        
        // Checked first, so BackupPoliciesModel.getModel is called only when a model already
        // exists for this subject and server.
        if (BackupPoliciesModel.modelExistsFor(BackupPoliciesModel.class, subject, serverName))
        {
            BackupPoliciesModel model = BackupPoliciesModel.getModel(subject, serverName);
            policyResources.setPolicyModel(model);
        }
        
        BackupPoliciesWizard wizard = new BackupPoliciesWizard(
            argumentSupplier, boss, policyResources, manager, 
            clonePolicyName, isAddingNewPolicy, 
            policyType, allowExistingPoint, wizardMode);
        
        // The wizard is built even when resource creation failed, and the error is handed to it
        // afterwards to report.
        if (resourcesFailureMessage != null) 
        {
            // wizard will handle exception processing
            wizard.setErrorToRun(resourcesFailureMessage);
        }
        
        return wizard;
    }
    
    /**
     * Creates policy resources.
     * @param existingWizard the current existing wizard, or null
     * @param argumentSupplier UI argument supplier
     *
     * @return the policy resources
     */
    public static DefaultPolicyResources getPolicyResources( 
        BackupPoliciesSnapshotWizard existingWizard,
        UIArgumentSupplier argumentSupplier )
    {
        // Same fallback as createPolicyWizard. The failure message reaches a wizard only when
        // existingWizard is non-null; otherwise the caller gets just the minimal resources.
        BackupPoliciesManager manager =
            BackupPoliciesManager.sharedInstance();
        DefaultPolicyResources policyResources = null;
        String resourcesFailureMessage = null;
        try 
        {
            policyResources =
                manager.createPolicyResources(
                    argumentSupplier.getServerName(),
                    argumentSupplier.getSubject(), 
                    argumentSupplier.getFrame());
        } 
        catch (InterruptedException ie) 
        {
            Thread.currentThread().interrupt();
            resourcesFailureMessage = ie.toString();
            // return simple resources
            // will throw an exception at this point
        } 
        catch (NBUCommandOutputException nse) 
        {
            resourcesFailureMessage = nse.getMessage();
            // return simple resources
            // will throw an exception
        }
        catch (ServerException se) 
        {
            resourcesFailureMessage = 
                Util.format(LocalizedString.EXIT_STATUS_FMT,
                    new Object[]
                        { 
                            se.getErrorMsg(),
                            new Integer(se.getErrorCode())  
                        });
            // return simple resources
            // will throw an exception
        }
        
        // If we failed to create policy resources for whatever reason,
        // create very "simple" resources. The wizard will throw
        // an exception.
        
        if (policyResources == null) 
        {
            policyResources = new DefaultPolicyResources();
            policyResources.setServerName(argumentSupplier.getServerName());
            policyResources.setSubject(argumentSupplier.getSubject());
        }
        
        // The failure message is set only when an existing wizard was given.
        if (( existingWizard != null ) &&
            ( resourcesFailureMessage != null)) 
        {
            // wizard will handle exception processing
            existingWizard.setErrorToRun(resourcesFailureMessage);
        }
        
        return policyResources;
    }

    /**
     * Verify that persistent frozen image is allowed on this host.
     * @param  argumentSupplier
     * @return true if image is allowed, false otherwise
     */
    public static boolean allowPersistentFrozenImage( UIArgumentSupplier argumentSupplier )
    {
        boolean        result      = false;
        GlobalAttrInfo attrInfo    = null;
        
        // No server portal, null attributes or a PortalException all yield false.
        ServerPortal sp = PortalControl.getServerPortal(argumentSupplier.getSubject(),
                                                        argumentSupplier.getServerName());

        if ( sp != null )
        {                                                                                        
            GlobalAttrPortal  gap = sp.getGlobalAttrPortal();
            try 
            {
                attrInfo = gap.getGlobalAttributes( argumentSupplier.getServerName() );
                if ( attrInfo != null )
                {
                    result = attrInfo.allowPersistentFrozenImage;
                }
            }
            catch ( PortalException e ) {}
        }
        
        return result;
    }


    /**
     * Oracle policies are not offered by this wizard.
     * @param  argumentSupplier
     * @return always false
     */
    public static boolean allowOraclePolicy( UIArgumentSupplier argumentSupplier )
    {
        return false;
    }
    
}
