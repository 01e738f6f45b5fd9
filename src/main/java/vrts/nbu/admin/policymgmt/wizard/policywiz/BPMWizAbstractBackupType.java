/*
 * Abstract wizard page for choosing backup types. It tracks which schedule types the wizard's
 * current class attribute rule supports. initialize rederives four enable flags only when the rule
 * changes, and calls the subclass's initializeWidgets only when those flags actually differ. The
 * is...Selected queries default to false for subclasses to override.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import vrts.nbu.NBUConstants;
import vrts.nbu.admin.common.ClassAttributeRule;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;

public abstract class BPMWizAbstractBackupType extends BackupPoliciesWizardPage
	implements NBUConstants
{

	/**
	 * Cached flags from the last rule that was applied; initializeWidgets reads them.
	 */
	boolean enableFull = false;
	boolean enableDifferential = false;
	boolean enableCumulative = false;
	boolean enableUser = false;
	/**
	 * The rule last seen by initialize. Keeping it avoids rederiving the flags when the rule is
	 * unchanged.
	 */
	ClassAttributeRule oldRule = null;

	public BPMWizAbstractBackupType(int pageNum, BackupPoliciesWizard wiz)
	{ super(pageNum, wiz); }

    /**
     * This method is used to initialize this page.
     */
    protected void initializePage(String title, DefaultPolicyResources res)
    {
		// Clearing the cache makes the next initialize rederive the flags for a non-null rule.
		// Widgets are rebuilt only if the result is not all false.
		oldRule = null;
		enableFull = false;
		enableDifferential = false;
		enableCumulative = false;
		enableUser = false;
    }
    
	/**
	 * Updates the backup types which are supported for this policy.
	 */
	public void initialize(Object data)
	{
		ClassAttributeRule rule = wizard.getClassAttributeRule();

		// This is a null-aware inequality test: it proceeds when exactly one side is null, or when
		// a non-null rule is not equal to the old one.
		if (rule == null ? oldRule != null : !rule.equals(oldRule))
		{
			oldRule = rule;

			// These locals shadow the fields so the new values can be compared with the cached
			// ones before being stored.
			boolean enableFull = false;
			boolean enableUser = false;
			boolean enableDifferential = false;
			boolean enableCumulative = false;
		
			// A null rule leaves all four types disabled.
			if (rule != null)
			{
			    enableFull = rule.supportedSchedTypes[0];
				// user schedules are not supported for policy type 35
				enableUser = (wizard.getPolicyType() == NBCatalogWizardHelper.CATALOG_POLICY_TYPE) ? false : rule.supportedSchedTypes[2];
				enableDifferential = rule.supportedSchedTypes[1];
				enableCumulative = rule.supportedSchedTypes[4];
			}
			
			// Skips rebuilding the widgets when the new rule gives the same four flags.
			if (enableFull != this.enableFull ||
				enableUser != this.enableUser ||
				enableDifferential != this.enableDifferential ||
				enableCumulative != this.enableCumulative)
			{
    	        this.enableFull = enableFull;
	            this.enableUser = enableUser;
            	this.enableDifferential = enableDifferential;
				this.enableCumulative = enableCumulative;
				initializeWidgets();
			}
		}
	}

	abstract void initializeWidgets();
	/**
	 * Defaults for subclasses that offer no such choice.
	 */
	boolean isFullBackupSelected() { return false;}
	boolean isDifferentialBackupSelected() { return false;}
	boolean isArchiveBackupSelected() { return false;}
	boolean isCumulativeBackupSelected() { return false;}
	boolean isUserBackupSelected() { return false;}


	/**
	 * The next page is fixed, whatever was selected.
	 */
	public int getNextPanel()
	{
		// Display the next panel.
		return 6;
	}

}
