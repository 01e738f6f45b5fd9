package vrts.nbu;

import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.PolicyUtilities;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * Holds the manual-backup policies filtered from a policy list and exposes them by index for
 * BackupTestPanel's lists.
 */
public class BackupTestModel {
	private PolicyInfo[] testPolicies_  = null;

	/**
	 * Constructor
	 */
	public BackupTestModel(PolicyInfo[] policies, String sortOrder) {
           // Every accessor treats a null result here as zero policies.
           testPolicies_ = PolicyUtilities.getManualBackupPolicies(policies, sortOrder);
	}
	

	/**
	 * Returns the test policy at the given index
	 * @return test policy, or null if the index is out of range
	 */
	public PolicyInfo getTestPolicy(int whichSelection) {
		PolicyInfo backupPolicy = null;
		if (testPolicies_ != null && 
		    whichSelection >= 0 && whichSelection < testPolicies_.length) {
			backupPolicy = testPolicies_[whichSelection];
		}
		return backupPolicy;
	}
	

	/**
	 * Returns the available test policies as an array of objects
	 * @return testPolicies
	 */
	public Object[] getTestPolicies() {
		Object[] testPolicies = null;
		
		if (testPolicies_ == null) {
			testPolicies = new Object[0];
		}
		else {
			testPolicies = new Object[testPolicies_.length];

			for(int i=0 ; i<testPolicies_.length ; i++) {
				// Position i here matches index i in getTestPolicy and getBackupSelectionNames, so
				// a list selection index maps back to the same policy.
				testPolicies[i] = testPolicies_[i].getPolicyName();
			}
		}

		return testPolicies;
	}
	
	
	/**
	 * Gets the number of available test policies
	 * @return numberOfPolicies
	 */
	public int getTestPolicyCount() {
           return  (testPolicies_ != null) ? testPolicies_.length : 0;
	}
	
	/**
	 * Returns a list of the selections in the policy at the given index,
	 * or an empty list if the index is out of range or test policies are null.
	 * @param whichSelection index of the policy
	 * @return selection names
	 */
	public Object[] getBackupSelectionNames(int whichSelection) {
		Object[] selectionNames = null;

		if (testPolicies_ == null || 
		    whichSelection < 0 || whichSelection >= testPolicies_.length) {
			selectionNames = new Object[0];
		}
                else {
                  // get the policy at the current selection, and
                  // add its selection names
                  BackupSelectionInfo[] selections =
                    testPolicies_[whichSelection].getBackupSelections();
                  // For an index in range, the policy's getBackupSelections result is read without
                  // a null check.
                  selectionNames = new Object[selections.length];
                  for(int i=0 ; i<selections.length ; i++) {
                    selectionNames[i] = selections[i].getSelectionName();
                  }
                }

		return (selectionNames);
	}

}
