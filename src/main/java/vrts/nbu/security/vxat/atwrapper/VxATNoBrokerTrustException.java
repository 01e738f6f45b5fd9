/*
 * Adds the untrusted broker's name to the base exception's error id, message and cause, and stores
 * a null name as an empty string.
 */
package vrts.nbu.security.vxat.atwrapper;

public class VxATNoBrokerTrustException extends VxATException {
   
   private String brokerName_;
   
   VxATNoBrokerTrustException( String brokerName, String errorId, String msgStr, Exception cause ) {
      super(errorId, msgStr, cause);
      brokerName_ = ((brokerName != null) ? brokerName : "");
   }
   
   public String getBrokerName() {
      return brokerName_;
   }
}
