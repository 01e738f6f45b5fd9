/*
 * Gives callers one object for catalog image operations on a server: the constructor builds a
 * CatalogPortal from the subject and server name, and each method passes its arguments straight to
 * that portal and returns its result. No other state is kept, and exceptions from the portal pass
 * through untouched.
 */
package vrts.nbu.admin.icache.catalog.adapter;

import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.catalog.CatalogPortal;
import vrts.nbu.admin.icache.catalog.dto.CommandArguments;
import vrts.nbu.admin.icache.catalog.dto.DuplicateBackupCopiesInfo;
import vrts.nbu.admin.icache.catalog.dto.ImageMetadataInfo;
import vrts.nbu.admin.icache.catalog.dto.LogFileInfo;
import vrts.nbu.admin.icache.catalog.dto.Phase1ImportInfo;
import vrts.nbu.admin.icache.catalog.exception.CatalogPortalException;
import vrts.nbu.admin.icache.catalog.exception.SearchImagePortalException;
import vrts.nbu.admin.icache.intf.ICatalogPortal;

public class CatalogDelegate
{
	/**
	 * Assigned only in the constructor, so every call on one delegate goes to the same portal
	 * instance.
	 */
	private ICatalogPortal catalogPortal = null;
	
	public CatalogDelegate( Subject subject, String serverName )
	{
		catalogPortal = new CatalogPortal( subject, serverName );
	}
	
	/**
	 * Declares SearchImagePortalException on top of PortalException; of the other methods, only
	 * doPhase1Import declares an extra type, CatalogPortalException.
	 */
	public ImageMetadataInfo[] searchImages( final CommandArguments command ) throws PortalException, SearchImagePortalException
	{
		return catalogPortal.searchImages( command );
	}
	
	public void verifyImages( final CommandArguments command, final boolean verifyAlert ) throws PortalException 
	{
		catalogPortal.verifyImages( command, verifyAlert );
	}
	
	public void duplicateImages( final DuplicateBackupCopiesInfo duplicateCopies, final CommandArguments commandArguments ) throws PortalException
	{
		catalogPortal.duplicateImages( duplicateCopies, commandArguments );
	}
	
	public void importImages( final CommandArguments command, final boolean verifyAlert ) throws PortalException
	{
		catalogPortal.importImages( command, verifyAlert );
	}
	
	/**
	 * The expiration date string and the image array reach the portal unparsed and unchecked.
	 */
	public void expireImages( final ImageMetadataInfo[] uniqueImageMetadataInfoList, final String expirationDate ) throws PortalException
	{
		catalogPortal.expireImages( uniqueImageMetadataInfoList, expirationDate );
	}
	
	/**
	 * The copy number is passed as a string, with no conversion or range check here.
	 */
	public void setPrimaryCopy( final ImageMetadataInfo[] uniqueImageMetadataInfoList, final String copyNumber ) throws PortalException
	{
		catalogPortal.setPrimaryCopy( uniqueImageMetadataInfoList, copyNumber );
	}
	
	public void doPhase1Import( final Phase1ImportInfo catalogPhase1ImportInfo ) throws PortalException, CatalogPortalException 
	{
		catalogPortal.doPhase1Import( catalogPhase1ImportInfo );
	}
	
	public boolean deleteResult( String resultId ) throws PortalException
	{
		return catalogPortal.deleteResult( resultId );
	}
	
	/**
	 * The flag and log file id go to the portal unchanged, and the returned lines come back as the
	 * portal produced them.
	 */
	public String[] refreshLogFile( boolean getCompletedLogs, String logFileId ) throws PortalException
	{
		return catalogPortal.refreshLogFile( getCompletedLogs, logFileId );
	}
	
	public LogFileInfo[] fetchLogFileList() throws PortalException
	{
		return catalogPortal.fetchLogFileList();
	}
	
	/**
	 * The returned map is the portal's own result, passed back without copying here.
	 */
	public Map<String, List<String>> listDependentImages( List<String> imageIdsList ) throws PortalException
	{
		return catalogPortal.listDependentImages( imageIdsList );
	}
}
