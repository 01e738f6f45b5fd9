/*
 * Answers, per server name, whether the AdvancedDisk, PureDisk, OpenStorage and SureScale storage
 * server features are licensed, caching the answers in a static map. The first query for a server
 * name, whichever of the four it is, gets that server's portal and checks all four features
 * against its active license features, storing one LicensingInfo. Each later query for the same
 * name reads the cached flags without contacting the server.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

import java.util.HashMap;

import javax.security.auth.Subject;

import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.licensing.dto.LicenseFeature;

public class StorageServerLicenseVerifier {
   /**
    * Keyed by server name with LicensingInfo values; the subject is not part of the key and is
    * used only when a name is fetched for the first time.
    */
   private static HashMap licenseMap = new HashMap();

   public static boolean isLicensedForAdvancedSS(Subject subject, String serverName) {
      boolean advancedDiskLicensed = false;
      // On a miss, fetchLicensingInformation stores an entry for this name, so the following get
      // finds it.
      if (licenseMap.containsKey(serverName)) {
         advancedDiskLicensed = ((LicensingInfo)licenseMap.get(serverName)).isAdvancedDiskLicensed();
      } else {
         fetchLicensingInformation(subject, serverName);
         advancedDiskLicensed = ((LicensingInfo)licenseMap.get(serverName)).isAdvancedDiskLicensed();
      }

      return advancedDiskLicensed;
   }

   private static void fetchLicensingInformation(Subject subject, String serverName) {
      // Four separate calls, each reading the full active feature list; each flag is true when the
      // feature ID passed for it is present.
      ServerPortal serverPortal = PortalControl.getServerPortal(subject, serverName);
      boolean advancedDiskLicensed = checkLicensingAPI(serverPortal, 79);
      boolean pureDiskLicensed = checkLicensingAPI(serverPortal, 85);
      boolean openStorageLicensed = checkLicensingAPI(serverPortal, 78);
      boolean sureScaleLicensed = checkLicensingAPI(serverPortal, 90);
      licenseMap.put(serverName, new LicensingInfo(advancedDiskLicensed, pureDiskLicensed, openStorageLicensed, sureScaleLicensed));
   }

   public static boolean isLicensedForPureDiskSS(Subject subject, String serverName) {
      boolean pureDiskLicensed = false;
      if (licenseMap.containsKey(serverName)) {
         pureDiskLicensed = ((LicensingInfo)licenseMap.get(serverName)).isPureDiskLicensed();
      } else {
         fetchLicensingInformation(subject, serverName);
         pureDiskLicensed = ((LicensingInfo)licenseMap.get(serverName)).isPureDiskLicensed();
      }

      return pureDiskLicensed;
   }

   public static boolean isLicensedForOpenStorageSS(Subject subject, String serverName) {
      boolean openStorageLicensed = false;
      if (licenseMap.containsKey(serverName)) {
         openStorageLicensed = ((LicensingInfo)licenseMap.get(serverName)).isOpenStorageLicensed();
      } else {
         fetchLicensingInformation(subject, serverName);
         openStorageLicensed = ((LicensingInfo)licenseMap.get(serverName)).isOpenStorageLicensed();
      }

      return openStorageLicensed;
   }

   /**
    * Linear scan that stops at the first matching feature ID; a null list counts as unlicensed,
    * e.g. active features 78 and 79 give true for 79 and false for 85.
    */
   private static boolean checkLicensingAPI(ServerPortal portal, int featureId) {
      boolean licensed = false;
      LicenseFeature[] features = portal.getLicensingDelegate().getAllActiveLicenseFeatures();
      if (features != null) {
         for(int index = 0; index < features.length; ++index) {
            if (features[index].getFeatureID() == featureId) {
               licensed = true;
               break;
            }
         }
      }

      return licensed;
   }

   public static boolean isLicensedForSureScaleSS(Subject subject, String serverName) {
      boolean sureScaleLicensed = false;
      if (licenseMap.containsKey(serverName)) {
         sureScaleLicensed = ((LicensingInfo)licenseMap.get(serverName)).isSureScaleLicensed();
      } else {
         fetchLicensingInformation(subject, serverName);
         sureScaleLicensed = ((LicensingInfo)licenseMap.get(serverName)).isSureScaleLicensed();
      }

      return sureScaleLicensed;
   }

   /**
    * Holder of the four flags; the verifier sets them only through the constructor.
    */
   static class LicensingInfo {
      private boolean isAdvancedDiskLicensed;
      private boolean isPureDiskLicensed;
      private boolean isOpenStorageLicensed;
      private boolean isSureScaleLicensed;

      public LicensingInfo(boolean isAdvancedDiskLicensed, boolean isPureDiskLicensed, boolean isOpenStorageLicensed, boolean isSureScaleLicensed) {
         this.isAdvancedDiskLicensed = isAdvancedDiskLicensed;
         this.isPureDiskLicensed = isPureDiskLicensed;
         this.isOpenStorageLicensed = isOpenStorageLicensed;
         this.isSureScaleLicensed = isSureScaleLicensed;
      }

      public boolean isAdvancedDiskLicensed() {
         return this.isAdvancedDiskLicensed;
      }

      public void setAdvancedDiskLicensed(boolean isAdvancedDiskLicensed) {
         this.isAdvancedDiskLicensed = isAdvancedDiskLicensed;
      }

      public boolean isPureDiskLicensed() {
         return this.isPureDiskLicensed;
      }

      public void setPureDiskLicensed(boolean isPureDiskLicensed) {
         this.isPureDiskLicensed = isPureDiskLicensed;
      }

      public boolean isOpenStorageLicensed() {
         return this.isOpenStorageLicensed;
      }

      public void setOpenStorageLicensed(boolean isOpenStorageLicensed) {
         this.isOpenStorageLicensed = isOpenStorageLicensed;
      }

      public boolean isSureScaleLicensed() {
         return this.isSureScaleLicensed;
      }

      public void setSureScaleLicensed(boolean isSureScaleLicensed) {
         this.isSureScaleLicensed = isSureScaleLicensed;
      }
   }
}
