package vrts.nbu.security.callback;

/** 
 * e.g. the domain type.
 *
 */
public class DomainTypeCallback implements javax.security.auth.callback.Callback {

    private String domainType_ = null;

    /**
     * Return a prompt to describe the domain type value.
     * @return a prompt to describe the domain type value.
     */
    public String getPrompt() {
        return vrts.LocalizedConstants.LBc_Domain_type;
    }

    /**
     * Get the domain type value.
     */
    public String getDomainType() {
        // Returned untrimmed; the login module trims it and fails the login when it is null or
        // blank.
        return domainType_;
    }

    /**
     * Set the domain type value to return to the underlying security
     * service. The domain type can be null if no domain type was retrieved
     * from the user; the login module then rejects the login.
     * @param domainType a String to use as the domain type.
     */
    public void setDomainType(String domainType) {
        domainType_ = domainType;
    }
}
