package vrts.nbu.security.vxat.atwrapper;

/**
 * Base Exception encountered while working with VxAT.  String "vxATErrorId"
 * represents the hex error String for the error returned by the 
 * VxAT core libraries, ex: "0x05208".
 */
public class VxATException extends Exception {
   private String vxatErrorId;

   /**
    * Wrapper Exception for any VxAT Exceptions thrown
    * 
    * @param errorId hex representation of the error code, for example "0x5208"
    * @param msgStr the error message
    * @param cause the underlying exception
    */
   VxATException( String errorId, String msgStr, Exception cause ) {
      super(msgStr, cause);
      // Stored as given, so it may be null. The constructor is package-private, so only this
      // package creates these exceptions.
      vxatErrorId = errorId;
   }

   /**
    * Get the hex error id.
    * 
    * @return the hex error id.
    */
   public String getVxATErrorId() {
       return vxatErrorId;
   }
}
