package vrts.nbu.admin.policymgmt.dialogs.attributes;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidationProvider;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * An object of this class validates that the clients of a snapshot policy are
 * configured for snapshot backups, by running the server's validation through
 * the given command proxy.
 *
 * @see vrts.nbu.admin.policymgmt.util.ClassConfigurationValidationProvider
 */
public class SnapshotValidationProvider implements ClassConfigurationValidationProvider {

    private SnapshotValidationCommandProxy proxy_;
    private boolean rdConfiguration_ = false;
    private int statusCode_ = 0;
    private String[] errorMessage_ = null;

    public SnapshotValidationProvider(SnapshotValidationCommandProxy proxy) {
        proxy_ = proxy;
    }

    /**
     * Set when the policy is a Replication Director configuration; the
     * report then names it.
     */
    public void setRDConfiguration(boolean rdConfiguration) {
        rdConfiguration_ = rdConfiguration;
    }

    /**
     * Runs the validation and waits for its result.
     * @return the validation's status code; 0 when every client is configured
     */
    public int validate(Subject subject, String serverName, String policyName)
            throws ServerException {
        proxy_.init(subject, serverName, policyName);
        proxy_.executeValidation();
        statusCode_ = proxy_.getStatusCode();
        errorMessage_ = (statusCode_ == 0) ? null : proxy_.getResult();
        return statusCode_;
    }

    public String getErrorReportTitle() {
        return null;
    }

    public String[] getErrorMessage() {
        return errorMessage_;
    }

    public int getStatusCode() {
        return statusCode_;
    }

    public String getErrorHeadline() {
        return rdConfiguration_ ? LocalizedString.REPLICATION_DIRECTOR_VALIDATION_ERROR_HEADLINE_MSG
                                : LocalizedString.FROZEN_IMAGE_VALIDATION_ERROR_HEADLINE_MSG;
    }

    public String getConfirmationQuestion() {
        return LocalizedString.VALIDATOR_DEFAULT_CONFIRMATION_MSG;
    }
}
