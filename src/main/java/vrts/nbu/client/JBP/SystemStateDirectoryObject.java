/*
 * Represents restore-tree entries under the /System State root and chooses their icon and
 * selectability by where each entry sits relative to that root. Three class-wide icons are loaded
 * once. getImage picks the root icon, the direct-child icon or the deeper-entry icon, and
 * setSelectable applies a matching three-way rule. makeRestoreObject and makePlaceHolder build new
 * instances by copying the same eighteen fields, one from a RestoreInfoObject and one from this
 * object, with both version links cleared.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.nbu.admin.icache.bar.dto.RestoreFileInfo;

/********************************************************************************

Class SystemStateDirectoryObject

********************************************************************************/

class SystemStateDirectoryObject extends RestoreDirectoryObject 
{

    // System state icons.
   private static ImageIcon    systemState = null;
   private static ImageIcon    systemStateChild = null;
   private static ImageIcon    childWithFolder = null;
   
   /**
    * Runs once when the class loads; if building an icon throws, the exception is discarded and
    * that icon and the ones after it stay null, so getImage can return null.
    */
   static 
   {
	    try 
        {
	        systemState = new ImageIcon(URL_TR_DIR_SYSSTATE);
		    systemStateChild = new ImageIcon(URL_TR_AD_KEY);
		    childWithFolder = new ImageIcon(URL_TR_AD_DIR_KEY);

	    } 
        catch (Exception e) {}
	}

   public SystemStateDirectoryObject(RestoreFileInfo restoreFileInfo, String rawPath, String rawName, DirectoryDateObject treeObj) {
      super(restoreFileInfo, rawPath, rawName, treeObj);
   }

   public SystemStateDirectoryObject(String p_fileName, int p_mergeType, RestoreTreeNode p_treeNode) {
      super(p_fileName, p_mergeType, p_treeNode);
   }

   private SystemStateDirectoryObject()
   {
      super();
   }

   /**
    * Uses the private no-argument constructor so every field comes from restoreInfoObj; the fields
    * copied here match makePlaceHolder field for field.
    */
   public static RestoreDirectoryObject makeRestoreObject(RestoreInfoObject restoreInfoObj)
   {
      // Create Empty SystemStateDirectoryObject to return
      SystemStateDirectoryObject returnObj = new SystemStateDirectoryObject();

      // Initialize default versioning 
      returnObj.m_olderVersion    = null;
      returnObj.m_newerVersion    = null;

      // Copy fields from Restore Info Object
      returnObj.m_lengthField    = restoreInfoObj.m_lengthField;
      returnObj.m_gbMaskField    = restoreInfoObj.m_gbMaskField;
      returnObj.m_rawPartField   = restoreInfoObj.m_rawPartField;
      returnObj.m_gbShiftField   = restoreInfoObj.m_gbShiftField;
      returnObj.m_fileSize       = restoreInfoObj.m_fileSize;
      returnObj.m_fileNumField   = restoreInfoObj.m_fileNumField;
      returnObj.m_blkNumField    = restoreInfoObj.m_blkNumField;
      returnObj.m_devNumField    = restoreInfoObj.m_devNumField;
      returnObj.m_inImageField   = restoreInfoObj.m_inImageField;
      returnObj.m_fileName       = restoreInfoObj.m_fileName;
      returnObj.m_path           = restoreInfoObj.m_path;
      returnObj.m_pathLength     = restoreInfoObj.m_pathLength;
      returnObj.m_rawModified    = restoreInfoObj.m_rawModified;
      returnObj.m_rawBackedUp    = restoreInfoObj.m_rawBackedUp;
      returnObj.m_startDate      = restoreInfoObj.m_startDate;
      returnObj.m_endDate        = restoreInfoObj.m_endDate;
      returnObj.m_colKey         = restoreInfoObj.m_colKey;
      returnObj.m_fileType       = restoreInfoObj.m_fileType;

      return returnObj;
   }

   /**
    * Builds a copy with merge type 0 on the same tree node and clears the version links, so the
    * copy is not chained to this object's older or newer versions.
    */
   RestoreDirectoryObject makePlaceHolder()
   {
      // merge type 0
      SystemStateDirectoryObject placeHolder = new SystemStateDirectoryObject(m_fileName,0,m_treeNode);

      // Need to copy all fields, versions are reset
      placeHolder.m_olderVersion    = null;
      placeHolder.m_newerVersion    = null;      

      // Copy other information from file version
      placeHolder.m_lengthField    = m_lengthField;    
      placeHolder.m_gbMaskField    = m_gbMaskField;    
      placeHolder.m_rawPartField   = m_rawPartField;   
      placeHolder.m_gbShiftField   = m_gbShiftField;   
      placeHolder.m_fileSize       = m_fileSize; 
      placeHolder.m_fileNumField   = m_fileNumField;   
      placeHolder.m_blkNumField    = m_blkNumField;   
      placeHolder.m_devNumField    = m_devNumField;  
      placeHolder.m_inImageField   = m_inImageField;  
      placeHolder.m_fileName       = m_fileName;    
      placeHolder.m_path           = m_path;    
      placeHolder.m_pathLength     = m_pathLength; 
      placeHolder.m_rawModified    = m_rawModified; 
      placeHolder.m_rawBackedUp    = m_rawBackedUp; 
      placeHolder.m_startDate      = m_startDate; 
      placeHolder.m_endDate        = m_endDate; 
      placeHolder.m_colKey         = m_colKey;  
      placeHolder.m_fileType       = m_fileType; 

      return placeHolder;
   }

	// return the image for the root '/System State', its direct children or deeper entries
	public ImageIcon getImage() 	
	{
      ImageIcon retVal = null;

		// Only the root is matched on its full path, ignoring case, so /SYSTEM STATE also gets the
		// root icon.
		if ( (getFullPath()).equalsIgnoreCase( "/System State" ) ) 
		{
			retVal = systemState;
		} 
		else 
		{
			// An m_path of exactly /System State/ marks a direct child of the root; any other
			// entry falls through to childWithFolder.
			if ( m_path.equalsIgnoreCase( "/System State/" ) ) 
			{
			    retVal = systemStateChild;
			} 
			else 
			{
			    retVal = childWithFolder;
			}
		} 

		return retVal;
	}

   /**
    * The root passes p_selectable through, and a direct child is always set to false. A deeper
    * entry passes it through only when m_inImageField is 22 or 23; for example, an entry under
    * /System State/X/ with m_inImageField 5 becomes unselectable. Because of short-circuiting,
    * m_path is read only for entries other than the root, and m_inImageField only for deeper
    * entries, where each must be non-null.
    */
   public void setSelectable( boolean p_selectable) 
   {
	    // the root is selectable; below it only deeper entries of image type 22 or 23
	    if (  (getFullPath()).equalsIgnoreCase("/System State") ||
              ( !m_path.equalsIgnoreCase( "/System State/" ) &&
			    ( (m_inImageField.equalsIgnoreCase("22")) ||
                  (m_inImageField.equalsIgnoreCase("23")) ) ) ) 
        {
            super.setSelectable( p_selectable );
        } 
        else
        {
            super.setSelectable( false );
        }
   }

   /**
    * The display text is m_fileName passed through FileUtil.ExchangeToUnixName, not the raw name.
    */
   public String toString() {
		return FileUtil.ExchangeToUnixName(m_fileName);
	}
}
