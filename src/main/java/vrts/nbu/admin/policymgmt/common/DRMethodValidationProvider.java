package vrts.nbu.admin.policymgmt.common;

import javax.security.auth.Subject;

import vrts.common.server.ServerException;
import vrts.nbu.admin.icache.PolicyModelDRInfoEvent;
import vrts.nbu.admin.icache.PolicyModelDRInfoListener;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.util.ClassConfigurationValidationProvider;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * An object of this class encapsulates logic for validating
 * a Disaster recovery method update.
 *
 *@see vrts.nbu.admin.policymgmt.util.ClassConfigurationValidationProvider
 */

public class DRMethodValidationProvider implements ClassConfigurationValidationProvider {

    private DisasterRecoveryInfo drInfo_;
    private int statusCode_ = 0;
    private String[] errorMessage_ = null;
    /**
     * Shared monitor: validate waits on it and the listener notifies on it once a result arrives.
     */
    private Object validationCompleteSignal_ = new Object();

    /**
     * Constructor
     * @param info Disaster Recovery Info object to be validated.
     */ 
    public DRMethodValidationProvider(DisasterRecoveryInfo info) {
        drInfo_ = info;
    }

    //Interface Implementaion Methods
    
    /**
     * Perform the actual validation and wait for its result.
     * @param subject the subject used to access the server portal.
     * @param serverName the name of the master server.
     * @param policyName the name of the policy being validated.
     * @return the resulting status code.
     */
    public int validate(Subject subject, String serverName, String 
                        policyName) throws ServerException {
        IPolicyPortal policyPortal = 
            PortalControl.getServerPortal(subject, serverName).getPolicyPortal();

        ValidationResultListener validationListener = new ValidationResultListener();
        policyPortal.addPolicyModelDRInfoListener(validationListener);
        try {


        // The request is sent while holding the lock, so a listener on another thread blocks until
        // wait releases it. Its notify can therefore not be lost before the wait starts.
        synchronized(validationCompleteSignal_) {
            policyPortal.validateCatalogDisasterRecoveryInfo(new PolicyInfo(policyName),
                                                             drInfo_,
                                                             validationListener);
            try {
                // Waits until the listener reports this request's result (exception or validated
                // event) or until an interrupt. statusCode_ is then what the listener set, or after
                // an interrupt its previous value, 0 at first.
                while (!validationListener.done_) {
                    validationCompleteSignal_.wait();
                }
            } catch (InterruptedException ex) {
            }
        }
        } finally {

        // Removed after the wait so this listener is not left registered on the portal for later
        // requests.
        policyPortal.removePolicyModelDRInfoListener(validationListener);
        }

        return statusCode_;
    }

    /**
     * Return the title of the error report dialog in the event
     * of an error or null if no error report is required.
     */
    public String getErrorReportTitle() {
        return null;
    }

    /**   
     * Return the error message in the event of a validation error.
     */
    public String[] getErrorMessage() {
        return errorMessage_;
    }


    /**
     * Return the status code of the validation.
     */
    public int getStatusCode(){
        return statusCode_;
    }

    /**
     * Return the headline to be used when queryErrorMessage parameter is set when
     * calling the validate method.
     */
    public String getErrorHeadline() {
        return LocalizedString.DR_ERROR_VALIDATION_HEADLINE_MSG;
    }

    /**
     * Return the question to be used when queryErrorMessage
     * parameters is set when calling the validate method.
     */
    public String getConfirmationQuestion() {
        return LocalizedString.DR_ERROR_VALIDATION_QUESTION;
    }

    //End of Iterface Implementaion Methods


    //Inner class to listen for notitfications from portal API

    private class ValidationResultListener implements PolicyModelDRInfoListener {

        private boolean done_ = false;

        public void portalException(PortalExceptionEvent e) {
            // Portal errors pass through the exception's own status code and messages.
            statusCode_ = e.getPortalException().getStatusCode();
            errorMessage_ = e.getPortalException().getMessages();

            synchronized(validationCompleteSignal_) {
                done_ = true;
                validationCompleteSignal_.notifyAll();
            }
        }

        /**
         * Change events are not part of the validation result and are ignored.
         */
        public void disasterRecoveryInfoChanged(PolicyModelDRInfoEvent e) {}

        public void disasterRecoveryInfoValidated(PolicyModelDRInfoEvent e) {
            // The portal tells every listener of every validation; only this request's counts.
            if (e.getEffectedDisasterRecoveryInfo() != drInfo_) {
                return;
            }
            if (e.isSuccessfulValidation()) {
                statusCode_ = 0;            
            } else {
                // A failed validation is reported as status 20 with the event's messages. A
                // success resets the code to 0 but keeps any earlier errorMessage_.
                statusCode_ = 20;
                errorMessage_ = e.getMessage();
            }

            synchronized(validationCompleteSignal_) {
                done_ = true;
                validationCompleteSignal_.notifyAll();
            }
        }

    }
    
}
