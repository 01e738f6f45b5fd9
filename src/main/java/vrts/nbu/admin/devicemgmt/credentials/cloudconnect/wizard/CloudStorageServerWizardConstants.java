/*
 * Declares the integer ids of the cloud storage server wizard's panels, numbered 0 through 10,
 * along with a step size of 1 and the key string STORAGE_PLATFORM. As interface fields, they are
 * implicitly public, static and final.
 */
package vrts.nbu.admin.devicemgmt.credentials.cloudconnect.wizard;

interface CloudStorageServerWizardConstants {

  public static final int PANEL_WELCOME_PAGE = 0;
  public static final int PANEL_SELECT_DEVICE_TYPE = 1;
  public static final int PANEL_SELECT_CLOUD_PROVIDER = 2;
  public static final int PANEL_CLOUD_SERVER_CONFIGURATION = 3;
  public static final int PANEL_DEDUPLICATION = 4;
  public static final int PANEL_ENCRYPTION = 5;
  public static final int PANEL_SUMMARY_PAGE = 6;
  public static final int PANEL_PROGRESS_PAGE = 7;
  public static final int PANEL_STORAGE_SERVER_CREATED = 8;
  public static final int PANEL_CONFIGURE_TARGET_DEVICE = 9;

  // step size 
  public final static int STEPSIZE = 1;
  public static final int PANEL_STORAGE_PLATFORM_CONFIGURATION = 10;

  public static final String STORAGE_PLATFORM =
      "STORAGE_PLATFORM";

}
