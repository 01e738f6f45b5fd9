package vrts.nbu.admin.icache;

/**
 * This is the listener interface that should be implemented by classes
 * who wish to listen for changes to disaster recovery information.
 */
public interface PolicyModelDRInfoListener extends PortalExceptionListener
{
	/**
	 * This event should be raised when a policy's disaster recovery information has changed
	 * @param effected An effected event object (PolicyModelDRInfoEvent)
	 */
	public void disasterRecoveryInfoChanged(PolicyModelDRInfoEvent effected);

	/**
	 * This event should be raised when a policy's disaster recovery information has been validated
	 * @param effected An effected event object (PolicyModelDRInfoEvent)
	 */
	public void disasterRecoveryInfoValidated(PolicyModelDRInfoEvent effected);
}
