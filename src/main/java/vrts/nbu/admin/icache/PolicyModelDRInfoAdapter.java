package vrts.nbu.admin.icache;

/**
 * This is an Adapter for listening to Disaster Recovery Information changes.
 * It responds to all events with a single modelChanged method.
 */
public abstract class PolicyModelDRInfoAdapter implements PolicyModelDRInfoListener {

	/**
	 * Invoked when a policy's disaster recovery information has changed
	 * @param event An event object detailing the change
	 */
	public void disasterRecoveryInfoChanged(PolicyModelDRInfoEvent event) {
		// Both changed and validated events go to modelChanged. getEventType() returns CHANGE or
		// VALIDATE to tell them apart.
		modelChanged(event);
	}

	/**
	 * Invoked when a policy's disaster recovery information has been validated
	 * @param event An event object detailing the change
	 */
	public void disasterRecoveryInfoValidated(PolicyModelDRInfoEvent event) {
		modelChanged(event);
	}

	public abstract void modelChanged(PolicyModelDRInfoEvent event);

}
