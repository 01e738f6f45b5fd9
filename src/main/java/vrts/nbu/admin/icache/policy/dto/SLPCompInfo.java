/*
 * Holds one SLP compatibility result: an error code, its message and the SLP name, built either
 * from separate values or by copying the matching fields of an SLPCompatibilityInfo.
 */
package vrts.nbu.admin.icache.policy.dto;

import Symantec.NetBackup.SL.PolicyMgmt.SLPCompatibilityInfo;

public class SLPCompInfo
{
   public int errorCode;
   public String errorString;
   public String slpName;
   public SLPCompInfo(int errorCode, String errorString, String slpName)
   {
      this.errorCode = errorCode;
      this.errorString = errorString;
      this.slpName = slpName;
   }

   public SLPCompInfo(SLPCompatibilityInfo info) {
      // info must be non-null. Its three fields are read once, so later changes to info do not
      // show here.
      this.errorCode = info.errorCode;
      this.errorString = info.errorString;
      this.slpName = info.slpName;
   }

   public int getErrorCode() {
      return errorCode;
   }

   public String getErrorString() {
      return errorString;
   }

   public String getSlpName() {
      return slpName;
   }

   @Override
   public String toString()
   {
      return "SLPCompInfo [errorCode=" + errorCode + ", errorString=" + errorString + ", slpName=" + slpName + "]";
   }
}
