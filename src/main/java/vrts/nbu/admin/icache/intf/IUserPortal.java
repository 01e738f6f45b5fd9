package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.accessmgmt.dto.UserInfo;
import vrts.nbu.admin.icache.accessmgmt.dto.WhoAmIInfo;

/**                                                               
* User related services interface
*/

public interface IUserPortal {
        
 /**
  * Fetch the list of all users
  *                   
  * @return array containing all the users
  */
  public UserInfo[] fetchUserInfo(boolean refresh) throws PortalException;
 
  /**
   * Delete the users
   * @param userID the users to be deleted
   * @return true if the users have been deleted successfully
   * @exception PortalException is thrown upon failure
   */
  public boolean delete(UserInfo[] userID) throws PortalException;
   
  /**
   * Add the user
   * @return true if the user has been added successfully
   * @exception PortalException is thrown upon failure
   */
  public boolean create(String userName,String password,String passwordHint,String userType) throws PortalException;
    
  /**
   * This method is used to validate a user
   * @return true if the user has been validate sucessfully
   * @exception PortalException is thrown upon failure
   */
   public boolean validateUser(String userName,String password,String domain,String domainType) throws PortalException;
   
   /**
    * This method is used to get detail about a user
    * @return WhoAmIInfo object for user information
    * @exception PortalException is thrown upon read error
    */
    public WhoAmIInfo whoAmI() throws PortalException;
}
