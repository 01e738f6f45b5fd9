package vrts.nbu.security.callback;

/** 
 * e.g. the domain.
 *
 */
public class DomainNameCallback extends vrts.common.server.HostnameCallback {

    public DomainNameCallback() {
        super();
    }

    /**
     * Return a prompt to describe the domain name value.
     * @return a prompt to describe the domain name value.
     */
    public String getPrompt() {
        // Only the prompt differs; the domain is read through getHostname and must not be blank.
        return vrts.LocalizedConstants.LBc_Domain;
    }
}
