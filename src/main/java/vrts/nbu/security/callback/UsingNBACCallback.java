package vrts.nbu.security.callback;

/** 
 * This callback is used by a LoginModule to determine whether or not
 * NetBackup user ACLs are enabled (NetBackup Access Control). 
 *
 */
public class UsingNBACCallback implements javax.security.auth.callback.Callback {

    /**
     * Starts false, so a handler that accepts this callback but never sets the flag turns NBAC,
     * and with it the VxAT login, off.
     */
    private boolean usingNBAC_ = false ;


    // this class is just a simple flag
    public UsingNBACCallback() {
   }

    /**
     * Retrieve the current value of the "using NBAC" flag.
     * @return a boolean value where True = using NBAC.
     */
    public boolean isUsingNBAC() {
        return usingNBAC_;
    }

    /**
     * Set the value of the "using NBAC" flag.
     * @param val a boolean value where True = using NBAC.
     */
    public void setUsingNBAC(boolean val) {
        usingNBAC_ = val;
    }
}
