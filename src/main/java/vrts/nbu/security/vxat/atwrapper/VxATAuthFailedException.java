package vrts.nbu.security.vxat.atwrapper;

/**
 * Raised only by authenticate, when the broker answers access denied.
 */
public class VxATAuthFailedException extends VxATException {
   /**
    * Wrapper Exception thrown when Authentication failed.
    *
    * @param errorStr
    * @param messageStr
    * @param cause
    */
   VxATAuthFailedException(String errorStr, String messageStr, Exception cause) {
      super(errorStr, messageStr, cause);
   }
}
