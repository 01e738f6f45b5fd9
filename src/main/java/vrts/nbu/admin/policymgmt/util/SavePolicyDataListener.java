package vrts.nbu.admin.policymgmt.util;

/**
 * an interface for the forms to check whether the data is successfully saved in the reopsitory.
 */
public interface SavePolicyDataListener 
{
	//the data was successfully saved in the repository.
	public void saveSucceeded();
	
	//the data was not saved successfully in the repository.
	public void saveFailed();
}
