/*
 * Fetches the problem categories once from the support valet delegate and splits them into three
 * host-specific arrays: master, media and client. The constructor starts the fetch.
 * fetchProblemCategory calls updateProblemCategoryList only while categoryList is still null; that
 * method stores the list and then runs populateHostWiseProblemCategory to build the three arrays.
 * Each public array getter repeats the fetch while its array is null, so a failed or empty first
 * fetch is tried again on later calls. The key lookups read the stored arrays directly and never
 * fetch.
 */
package vrts.nbu.admin.support.common;

import java.util.ArrayList;

import vrts.common.utilities.Debug;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.adapter.SupportValetDelegate;
import vrts.nbu.admin.icache.support.dto.HostProblemCategory;
import vrts.nbu.admin.icache.support.dto.ProblemCategory;

public class ProblemCategoryProcessObject {
  
    /**
     * Raw list from the delegate; once it is non-null, fetchProblemCategory does not fetch again.
     */
    private ProblemCategory[] categoryList;
    private HostProblemCategory[] masterProblemCategory;
    private HostProblemCategory[] mediaProblemCategory;
    private HostProblemCategory[] clientProblemCategory;
    /**
     * Working lists filled one category at a time during population, then copied into the
     * fixed-size arrays above.
     */
    private ArrayList<HostProblemCategory> masterProblemCategoryList; 
    private ArrayList<HostProblemCategory> mediaProblemCategoryList;
    private ArrayList<HostProblemCategory> clientProblemCategoryList;
    private static String debugHeader_ = "EnableLogWizard ";
    public static final int DEBUG_LEVEL_MEDIUM = 7;
    static final int DEFAULT_DEBUG_LEVEL = 7;
	private SupportValetDelegate supportValetDelegate;

    	
	/**
	 * The delegate is stored before the fetch because updateProblemCategoryList reaches it through
	 * getSupportValetDelegate.
	 */
	public ProblemCategoryProcessObject(SupportValetDelegate supportValetDelegate) {
		  this.supportValetDelegate = supportValetDelegate;
		  fetchProblemCategory();
	}
    
	public SupportValetDelegate getSupportValetDelegate() {
		return supportValetDelegate;
	}

	/**
	 * Replacing the delegate does not refetch; once categoryList is set, the stored arrays stay as
	 * they are.
	 */
	public void setSupportValetDelegate(SupportValetDelegate supportValetDelegate) {
		this.supportValetDelegate = supportValetDelegate;
	}



	private void fetchProblemCategory() {
		debugPrint("fetchProblemCategory() started");

    	if(categoryList == null) {
    		updateProblemCategoryList();
    		debugPrint("getting problem category list");
    	}
    	debugPrint("fetchProblemCategory() finished");
    }
	
	/**
	 * On PortalException the trace is printed and categoryList stays null, so a later getter call
	 * retries. When the delegate returns a list, populateHostWiseProblemCategory builds the
	 * per-host arrays from it.
	 */
	private void updateProblemCategoryList () {
		try {
			   
			debugPrint("updateProblemCategoryList entering");
				categoryList = getSupportValetDelegate().fetchProblemCategory();
				debugPrint("fetched problem category");
				populateHostWiseProblemCategory();
				debugPrint("Populated Host Wise Problem category");
			debugPrint("updateProblemCategoryList exiting");
		} catch (PortalException e) {
			e.printStackTrace();
		}
	} 

    /**
     * Each category yields up to three entries, one for each host type that names processes. For
     * example, a category with master {"a","b"}, empty media and null client adds one master entry
     * with process names "a,b" and nothing to the media or client lists. When categoryList is null
     * the method returns before any list is created, leaving all three arrays null.
     */
    private void populateHostWiseProblemCategory() {  	  
    	if(categoryList == null) {        
    		debugPrint("category list is null");
    		return;        
    	} 
    	int len = categoryList.length;  	
    	debugPrint("category list length " + len);
    	masterProblemCategoryList = new ArrayList<HostProblemCategory>();
    	mediaProblemCategoryList = new ArrayList<HostProblemCategory>();
    	clientProblemCategoryList = new ArrayList<HostProblemCategory>();
    	for(int i=0; i < len; i++) {      
    		ProblemCategory problemCat = categoryList[i];
    		HostProblemCategory masterCategory = populateMasterCategory(problemCat);      
    		if(masterCategory!= null) {
    			masterProblemCategoryList.add(masterCategory);
    		}
    		HostProblemCategory mediaCategory = populateMediaCategory(problemCat);      
    		if(mediaCategory!= null) {
    			mediaProblemCategoryList.add(mediaCategory);
    		}
    		HostProblemCategory clientCategory = populateClientCategory(problemCat);      
    		if(clientCategory!= null) {
    			clientProblemCategoryList.add(clientCategory);
    		}
    	}
    	
        // Copies each list into an array of exactly its size and keeps category order; an empty
        // list gives a zero-length array rather than null.
        masterProblemCategory = new HostProblemCategory[masterProblemCategoryList.size()];
        for (int j = 0 ; j < masterProblemCategoryList.size() ; j ++) {
        	masterProblemCategory[j] = masterProblemCategoryList.get(j);
        }
        mediaProblemCategory = new HostProblemCategory[mediaProblemCategoryList.size()];
        for (int k = 0 ; k < mediaProblemCategoryList.size() ; k ++) {
        	mediaProblemCategory[k] = mediaProblemCategoryList.get(k);
        }
        clientProblemCategory = new HostProblemCategory[clientProblemCategoryList.size()];
        for (int l = 0 ; l < clientProblemCategoryList.size() ; l ++) {
        	clientProblemCategory[l] = clientProblemCategoryList.get(l);
        }
      }

  /**
   * Retries the fetch while this array is null, and can still return null if that fetch fails
   * again.
   */
  public HostProblemCategory[] getMasterProblemCategory(){
	if(masterProblemCategory == null) {
		fetchProblemCategory();
	}  
    return masterProblemCategory;
  }
  
  public HostProblemCategory[] getMediaProblemCategory(){
	if(mediaProblemCategory == null) {
		fetchProblemCategory();
	}  
    return mediaProblemCategory;
  }

  public HostProblemCategory[] getClientProblemCategory(){
	if(clientProblemCategory == null) {
		fetchProblemCategory();
	}  
    return clientProblemCategory;
  }
       
  /**
   * Returns null when the category names no master processes. Otherwise the entry carries the
   * category's key and display name, with the process names joined by commas. The media and client
   * builders below follow the same pattern.
   */
  private HostProblemCategory populateMasterCategory(ProblemCategory category){
	  HostProblemCategory hostCategory = new HostProblemCategory();    
    String[] masters = category.getMaster();      
    if(masters == null || masters.length == 0) {
    	return null;
    }
    hostCategory.setProcessNames(Utilities.getCommaSeperatedStringFromArray(masters));
    hostCategory.setDisplayName(category.getDisplayName());
    hostCategory.setKey(category.getKey());
    return hostCategory;    
  }
  
  private HostProblemCategory populateMediaCategory(ProblemCategory category){
	  HostProblemCategory hostCategory = new HostProblemCategory();    
    String[] medias = category.getMedia();      
    if(medias == null || medias.length == 0) {
    	return null;
    }
    hostCategory.setProcessNames(Utilities.getCommaSeperatedStringFromArray(medias));
    hostCategory.setDisplayName(category.getDisplayName());
    hostCategory.setKey(category.getKey());
    return hostCategory;    
  }
  
  private HostProblemCategory populateClientCategory(ProblemCategory category){
	  HostProblemCategory hostCategory = new HostProblemCategory();    
    String[] clients = category.getClient();      
    if(clients == null || clients.length == 0) {
    	return null;
    }
    hostCategory.setProcessNames(Utilities.getCommaSeperatedStringFromArray(category.getClient())); 
    hostCategory.setDisplayName(category.getDisplayName());
    hostCategory.setKey(category.getKey());
    return hostCategory;
  }
  
  /**
   * Every message is written at DEFAULT_DEBUG_LEVEL with debugHeader_ in front.
   */
  private static void debugPrint(String message)
  {
	  Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + message, true);
  }
  
  /**
   * Reads the stored array without the lazy fetch that the array getters perform.
   */
  public HostProblemCategory getMasterCategoryObject(String key){
	  return getHostCategoryObject(key, masterProblemCategory);
  }
  
  public HostProblemCategory getMediaCategoryObject(String key){
	  return getHostCategoryObject(key, mediaProblemCategory);
  }
  
  public HostProblemCategory getClientCategoryObject(String key){
	  return getHostCategoryObject(key , clientProblemCategory);
  }

  /**
   * Scans the array in order and returns the first entry whose key equals key, or null if none
   * matches, so with duplicate keys the earliest wins. key.equals is called on each entry, so key
   * must be non-null, and category must be an array.
   */
  public HostProblemCategory getHostCategoryObject(String key,HostProblemCategory[] category){
	  HostProblemCategory requiredCategory = null;
	  for(int i = 0; i < category.length; i ++) {
		  HostProblemCategory category2 = category[i];
		  if(key.equals(category2.getKey())) {
			  requiredCategory = category2;
			  break;
		  }
	  }
	  return requiredCategory;
}

}
