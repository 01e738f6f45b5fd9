package vrts.nbu.admin.devicemgmt.credentials.openstorage.wizard;

/**
 * Verifies credentials on each selected media server after the first, one per state. The state
 * chains itself through VerifyMediaServerCredsState.
 */
public class VerifyFingerPrintingMediaServerCreds implements SSProgressHelperState,
		LocalizedConstants {
	private SSWizardHelper wizardHelper;
	private StorageServerWizard wizard;
	private IProgressStateListener listener;
	/**
	 * Static, so the position persists across instances and wizard runs. It is reset to 1 when
	 * the end of the list is reached or the state is rolled back.
	 */
	private static int cnt = 1;

	/**
	 * @param wizardHelper
	 * @param wizard
	 * @param listener
	 */
	public VerifyFingerPrintingMediaServerCreds(
			final SSWizardHelper wizardHelper, final StorageServerWizard wizard,
			final IProgressStateListener listener) {
		this.wizardHelper = wizardHelper;
		this.wizard = wizard;
		this.listener = listener;
	}

	@Override
	public void beginState() {
		String[] mediaServerList = wizard.getStorageServerWizardInfo()
				.getSelectedMediaServers();
		int length = mediaServerList.length;
		// With a single selected server nothing more is verified. For three servers, successive
		// runs verify index 1, then 2, then finish and reset cnt to 1.
		if (mediaServerList.length == 1) {
			SSProgressHelperState state = new FinishState(wizardHelper, true);
			wizardHelper.runStateLater(state);
		} else if (cnt < length) {
			SSProgressHelperState state = new VerifyMediaServerCredsState(
					wizardHelper, wizard, listener, false, mediaServerList[cnt]);
			cnt++;
			wizardHelper.runStateLater(state);
		} else {
			SSProgressHelperState state = new FinishState(wizardHelper, true);
			wizardHelper.runStateLater(state);
			cnt = 1;
		}

	}

	@Override
	public void rollbackState() {
		cnt = 1;
	}
}
