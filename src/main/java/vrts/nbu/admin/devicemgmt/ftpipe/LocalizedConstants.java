/*
 * Holds the localized texts for the Fibre Transport pipe screens. Each one is built once, when the
 * interface is initialized, by calling ResourceTranslator.translateDefaultBundle with a resource
 * key and a literal text. Because the interface extends the devicemgmt LocalizedConstants,
 * implementers such as FTUsagePreferencesDialog get both sets of constants.
 */
package vrts.nbu.admin.devicemgmt.ftpipe;

import vrts.common.utilities.ResourceTranslator;

/**
 *  Contains localized strings 
 */
public interface LocalizedConstants extends vrts.nbu.admin.devicemgmt.LocalizedConstants {
   
   public static final String LB_Minutes = ResourceTranslator.translateDefaultBundle("JnBFATLB0003", "minutes");
   public static final String LB_Add_San_Client = ResourceTranslator.translateDefaultBundle("JnBFATLB0013", "Add SAN Client");
   /**
    * Used as a format pattern: FTUsagePreferencesDialog fills {0} with the SAN client name for its
    * title.
    */
   public static final String LB_FT_Usage_Preferences = ResourceTranslator.translateDefaultBundle("JnBFATLB0014", "SAN Client Usage Preferences for SAN Client: {0}");
   public static final String LB_SAN_CLIENT_NAME = ResourceTranslator.translateDefaultBundle("JnBFATCL0001","SAN Client Name:|S");  
   /**
    * Returned by ClientTransportViewDialog.getHeaderText as the header text of the client view.
    */
   public static final String LBc_SANClient_Transport_View_Hdr = ResourceTranslator.translateDefaultBundle("JnBftpL.sctH","The active Fibre Transport pipe connections between this SAN client and all media servers are listed below:");
   /**
    * Returned by FTServerTransportViewDialog.getHeaderText as the header text of the media server
    * view.
    */
   public static final String LBc_FTServer_Transport_View_Hdr = ResourceTranslator.translateDefaultBundle("JnBftpL.fstH","The active Fibre Transport pipe connections between this media server and SAN clients are listed below:");
   /**
    * ClientTransportViewDialog.updateDialogTitle fills {0} with the SAN client name through
    * Util.format.
    */
   public static final String DG_SANClient_Transport_View = ResourceTranslator.translateDefaultBundle("JnBftpDGsctv", "SAN Client Fibre Transport View: {0}");
   /**
    * FTServerTransportViewDialog.updateDialogTitle fills {0} with the media server name through
    * Util.format.
    */
   public static final String DG_MediaServer_Transport_View = ResourceTranslator.translateDefaultBundle("JnBftpDGfstv", "Media Server Fibre Transport View: {0}");
   public static final String CH_FT_Connection_Id = ResourceTranslator.translateDefaultBundle("JnBftpCHftci", "FT Connection Id");
   public static final String CH_Direction = ResourceTranslator.translateDefaultBundle("JnBadmCH_dir","Direction");
   public static final String CH_Job_Id = ResourceTranslator.translateDefaultBundle("JnBCH__jobId","Job Id");
   

}
