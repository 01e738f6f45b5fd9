package vrts.nbu.admin.icache;

import java.util.EventObject;

import vrts.nbu.admin.icache.policy.dto.DisasterRecoveryInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * Event for a change to, or validation of, a policy's disaster recovery information. It can also
 * carry the validation result and message lines.
 */
public class PolicyModelDRInfoEvent extends EventObject {

	// events:
	public static final int NONE = 0x00000000;
	/**
	 * Only CHANGE (0x2) and VALIDATE (0x8) exist here. As single bits, they never match each other
	 * in an & test.
	 */
	public static final int CHANGE = 0x00000002;
	public static final int VALIDATE = 0x00000008;

	/**
	 * An array of PolicyInfo objects
	 */
	private PolicyInfo[] allPolicies_;

	/**
	 * The policy that was updated
	 */
	private PolicyInfo effectedPolicy_;

	/**
	 * Disaster recovery information that has been changed or validated
	 */
	private DisasterRecoveryInfo effectedDisasterRecoveryInfo_;

	/**
	 * The type of event that was fired
	 */
	private int eventType_;

	/**
	 * True if the disaster recovery information was accepted
	 */
	private boolean successfulValidation_;

	/**
	 * A descriptive message to be displayed on the GUI.
	 */
	private String[] message_;

	/**
	 * Constructs a PolicyModelDRInfoEvent with the specified
	 * parameters.
	 * @param effectedPolicy The policy effected
	 * @param effectedDisasterRecoveryInfo The disaster recovery information that was changed or validated
     * @param eventType The type of event that occurred
	 */
	public PolicyModelDRInfoEvent(
			Object source,
			PolicyInfo[] allPolicies,
			PolicyInfo effectedPolicy,
			DisasterRecoveryInfo effectedDisasterRecoveryInfo,
			int eventType,
			boolean successfulValidation,
			String[] message)
	{
		super(source);
		allPolicies_ = allPolicies;
		effectedPolicy_ = effectedPolicy;
		effectedDisasterRecoveryInfo_ = effectedDisasterRecoveryInfo;
		eventType_ = eventType;
		successfulValidation_ = successfulValidation;
		message_ = message;
	}

	/**
	 * Constructor without validation result and message
	 */
	public PolicyModelDRInfoEvent(
			Object source,
			PolicyInfo[] allPolicies,
			PolicyInfo effectedPolicy,
			DisasterRecoveryInfo effectedDisasterRecoveryInfo,
			int eventType)
	{
		// Events built here report an unsuccessful validation and a null message, so check
		// getMessage() for null before reading lines.
		this(source, allPolicies, effectedPolicy, effectedDisasterRecoveryInfo, eventType, false, null);
	}

	/**
	 * Get all of the policies
	 * @return An array of PolicyInfo objects
	 */
	public PolicyInfo [] getAllPolicies()
	{
		return allPolicies_;
	}

	/**
	 * Get the effected policy
	 * @return The effected PolicyInfo
	 */
	public PolicyInfo getEffectedPolicy()
	{
		return effectedPolicy_;
	}

	/**
	 * Retrieve the effected disaster recovery information
	 * @return A DisasterRecoveryInfo object
	 */
	public DisasterRecoveryInfo getEffectedDisasterRecoveryInfo()
	{
		return effectedDisasterRecoveryInfo_;
	}

    /**
     * Return the event type of this change
     * @return int The event type (CHANGE, VALIDATE)
     */
    public int getEventType()
    {
        return eventType_;
    }
	
	
	/**
	 * Retrieve the validation success flag
	 * @return boolean True if the validation was accepted
	 */
	public boolean isSuccessfulValidation() {
		// Events built without a validation result also return false. False alone therefore does
		// not prove that validation was rejected.
		return successfulValidation_;
	}
	
	
	/**
	 * Retrieve the message generated from a change or validate operation
	 * @return The message lines returned from the operation
	 */
	public String[] getMessage() {
		return message_;
	}
}
