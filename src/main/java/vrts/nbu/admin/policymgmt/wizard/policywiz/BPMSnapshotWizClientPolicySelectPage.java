/*
 * A wizard page that collects a name for a new snapshot policy and the client it protects, and
 * checks both before the wizard moves on. Showing, initializing or resetting the page asks the
 * server's snapshot portal for its snapshot methods; a one-shot listener stores the reply in
 * wizard.policyInfo. canShowNext validates the policy name, then compares the client name with the
 * wizard's cached client info and, when a lookup is needed, runs it on a SwingWorker. When that
 * lookup ends, finish() records whether the client is valid and, if it is, presses Next again so
 * the check runs a second time.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.SnapshotModelAdapter;
import vrts.nbu.admin.icache.SnapshotModelEvent;
import vrts.nbu.admin.icache.SnapshotPortal;
import vrts.nbu.admin.icache.intf.IpolicyDelegate;
import vrts.nbu.admin.icache.policy.delegate.PolicyDelegate;
import vrts.nbu.admin.policymgmt.common.ClassNameValidator;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.SnapshotParameterEvent;
import vrts.nbu.admin.policymgmt.util.BackupPolicyDialogConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.widget.DefaultTextField;

public class BPMSnapshotWizClientPolicySelectPage extends BackupPoliciesWizardPage implements BackupPolicyDialogConstants,
		LocalizedString, LocalizedConstants {
	private BackupPoliciesWizard wizard = null;
	/**
	 * A single validator is shared by every instance of this page.
	 */
	private static ClassNameValidator policyNameValidator = new ClassNameValidator();

	private DefaultTextField policyNameField = null;
	private DefaultTextField clientNameField = null;

	/**
	 * Text restored into the fields each time pageShown rebuilds them; backButtonClicked saves it
	 * and cleanupPage clears it.
	 */
	private String policyName = "";
	private String clientName = "";

	/**
	 * Cached from super.getPreviousPanel() the first time getNextPanel runs; -1 means not cached
	 * yet.
	 */
	private int previousPanel = -1;

	private MultilineLabel paragraph2;

	protected HelpTopicInfo helpTopicInfo = null;

	public BPMSnapshotWizClientPolicySelectPage(final int index, final BackupPoliciesWizard wiz) {
		super(index, wiz);
		wizard = wiz;
	}

	protected void pageShown() {
		// The whole form is rebuilt on every show, so both text fields are new objects each time,
		// filled from policyName and clientName.
		removeAll();
		invalidate();

		super.pageShown();

		int yPos = 0;

		// addHeader returns the next free grid row, and each addTo below takes the row after it.
		yPos = addHeader(SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_HEADER, SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_SUB_HEADER);

		final int preferredTextWidth = getPreferredTextWidth();

		Insets insets = new Insets(0, 10, 0, 10);
		// Only the first label gets a top gap of 20; the gap is reset to 0 so the name field sits
		// directly under its label.
		insets.top = 20;
		// Label for policy name text field
		addTo(this, new JVLabel(SNAPSHOT_WIZ_CLIENT_POLICY_POLICY_NAME_LABEL), 0, yPos++, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
		insets.top = 0;
		policyNameField = new DefaultTextField(policyName);
		addTo(this, policyNameField, 0, yPos++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				insets, 0);

		// Label for client name text field
		addTo(this, new JVLabel(SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_LABEL), 0, yPos++, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 5, 10), 0);

		clientNameField = new DefaultTextField(clientName);
		addTo(this, clientNameField, 0, yPos++, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 5, 10), 0);

		// Explanatory paragraph
		MultilineLabel paragraph = new MultilineLabel(SNAPSHOT_WIZ_CLIENT_POLICY_SELECT_P1);
		paragraph.setSize(preferredTextWidth - 10, 1);
		// A weighty of 1.0 gives this paragraph the spare vertical space, keeping the fields
		// packed at the top.
		addTo(this, paragraph, 0, yPos++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 10, 0, 60), 0);

		// Set up focus and selection
		final String name = policyNameField.getText();
		policyNameField.requestFocus();
		// Selecting restored text lets the user overwrite it by typing.
		if (name != null && name.length() > 0)
			policyNameField.selectAll();
		validate();
	}

	/**
	 * Initialize the panel
	 */
	protected void initializePage(final String policyType, final DefaultPolicyResources context) {
		// The policy type argument becomes the text the policy name field starts with the next
		// time the page is shown.
		policyName = policyType;
		// Starts an asynchronous request; the result arrives later through
		// SnapshotPortalModelAdapter.modelChanged.
		getSnapshotParameters();
	}

	protected void resetPage(final String msg) {
		getSnapshotParameters();
	}

	protected void cleanupPage() {
		previousPanel = -1;
		policyName = "";
		clientName = "";
	}

	protected boolean canShowNext() {
		try {
			PortalControl.getServerPortal(wizard.getUIArgumentSupplier());

			IpolicyDelegate policyDelegate = new PolicyDelegate(wizard.getUIArgumentSupplier().getSubject(),
					wizard.getUIArgumentSupplier().getServerName());

			final String name = policyNameField.getText();

			// Without a policy model, check the name ourselves and reject an existing policy.
			if (wizard.getPolicyResources().getPolicyModel() == null) {
				// Throws NodeNameException for a bad name, which the catch below reports.
				policyNameValidator.validate(name);

				boolean entryExists = false;
				// A successful getPolicy means the name is taken; a PortalException is read as the
				// policy not existing. For example, an existing policy "daily" throws with the
				// selection 0 to 5, marking the whole name.
				try {
					policyDelegate.getPolicy(name, false);
					entryExists = true;
				} catch (PortalException e) {
				}

				if (entryExists)
					throw new NodeNameException(Util.format(CLASS_ALREADY_EXISTS_MSG, name), 0,
							name.length());
			} else {
				// With a policy model loaded, the name is checked against the model's root node
				// instead of querying the server.
				policyNameValidator.validate(name, wizard.getPolicyResources().getPolicyModel().getRootNode());
			}
		} catch (final NodeNameException ex) {
			wizard.showErrorMessage(ex.getMessage(), BPM_SNAPSHOT_WIZARD_TITLE);
			// Highlights the range that the exception marked as invalid.
			policyNameField.select(ex.getInvalidCharStart(), ex.getInvalidCharEnd());
			policyNameField.requestFocus();
			return false;
		}

		// The trimmed name is stored before the client is checked, so it is set even if Next is
		// then refused.
		wizard.policyInfo.policyName = getTrimmedClassName();

		final String client = clientNameField.getText().trim();
		if (client == null || client.length() <= 0) {
			wizard.showErrorMessage(SNAPSHOT_WIZ_ERROR_CLIENT_REQUIRED, BPM_SNAPSHOT_WIZARD_TITLE);
			clientNameField.requestFocus();
			return false;
		}

		// A new lookup starts when there is no cached info, the cached info is invalid, or it
		// belongs to another client. Example: cached valid "hostA" and the field reads "hostB"
		// gives a fresh SnapshotClientInfo and a new worker.
		if (wizard.primaryClientInfo == null
				|| (wizard.primaryClientInfo != null && !wizard.primaryClientInfo.clientIsValid || !wizard.primaryClientInfo.clientName
						.equals(client))) {
			// No valid cached info for this client: replace the cache and
			// fetch the client info in the background.
			wizard.primaryClientInfo = new SnapshotClientInfo(client);
			(new SwingWorker() {
				String errorMessage = null;

				// Runs off the event thread; getClientInfo returns an error message, or null on
				// success.
				public Object construct() {
					showBusy(true);
					//get every thing from the client
					errorMessage = wizard.getClientInfo(true, wizard.primaryClientInfo);
					showBusy(false);
					return null;
				}

				public void finished() {
					finish(errorMessage);
				}
			}).start();
		}

		// While the lookup is still running, Next is refused; finish() later calls
		// nextButton_clicked, and this method runs again with a matching cache, so no second
		// worker starts.
		if (!wizard.policyInfo.getClientInfoComplete) {
			return false;
		}
		// Not a valid client; finish() reports the error once the lookup is done
		if (!wizard.primaryClientInfo.clientIsValid) {
			return false;
		}

		// Everything's okay, remember the policy name
		policyName = policyNameField.getText().trim();
		wizard.populateMethodFilters();
		return true;

	}

	/**
	 * Get snapshot parameters defined by the snapshot portal.
	 */
	public void getSnapshotParameters() {
		// The adapter is registered before the request so it receives the reply; it removes itself
		// on its first callback.
		final SnapshotPortal snapshotPortal = PortalControl.getServerPortal(wizard.getUIArgumentSupplier())
				.getSnapshotPortal();
		SnapshotPortalModelAdapter listModel = new SnapshotPortalModelAdapter(SnapshotParameterEvent.TYPE_GET_METHOD);
		snapshotPortal.addSnapInfoListModelListener(listModel);
		snapshotPortal.getServerSnapshotMethods(listModel);
	}

	public int getNextPanel() {
		// Returns 12 only once the client is valid and its info is complete, otherwise 11.
		int nextPanel = 11;

		if (previousPanel < 0)
			previousPanel = super.getPreviousPanel();

		if (wizard.primaryClientInfo != null && wizard.primaryClientInfo.clientIsValid
				&& wizard.policyInfo.getClientInfoComplete) {
			nextPanel = 12;
		}

		return nextPanel;
	}

	public int getPreviousPanel() {
		// Back always returns to panel 0.
		return 0;
	}

	/**
	 * Back button is clicked. Before we leave, remember the data
	 */
	public void backButtonClicked() {
		// Saved so the next pageShown refills the fields with this text.
		policyName = policyNameField.getText().trim();
		clientName = clientNameField.getText().trim();
	}

	/**
	 * Get help context info.
	 */
	public HelpTopicInfo getHelpTopicInfo() {
		if (helpTopicInfo == null) {
			// Created on first request and reused afterwards.
			helpTopicInfo = new HelpTopicInfo("AdvancedClient", "HLIDD_SELECT_CLIENT");
		}

		return helpTopicInfo;
	}

	private String getTrimmedClassName() {
		String name = policyNameField.getText();

		if (name != null)
			name = name.trim();

		return name;
	}

	/**
	 * A listener used once per request: whichever callback fires first unregisters it.
	 */
	private class SnapshotPortalModelAdapter extends SnapshotModelAdapter {
		int type_ = -1;

		SnapshotPortalModelAdapter(final int type) {
			super();
			this.type_ = type;
		}

		public void portalException(PortalExceptionEvent evt) {
			PortalControl.getServerPortal(wizard.getUIArgumentSupplier()).getSnapshotPortal()
					.removeSnapInfoListModelListener(this);
			// Reports the portal failure after unregistering, so the listener does not stay
			// attached.
			wizard.showErrorMessage(evt.getPortalException().getMessage(), BPM_SNAPSHOT_WIZARD_TITLE);
		}

		public void modelChanged(final SnapshotModelEvent evt) {
			PortalControl.getServerPortal(wizard.getUIArgumentSupplier()).getSnapshotPortal()
					.removeSnapInfoListModelListener(this);

			// Only get and refresh events store the method list; other event types are ignored,
			// though the listener is still removed.
			if (evt.getEventType() == SnapshotModelEvent.GET_SERVER_SNAPSHOT_METHODS
					|| evt.getEventType() == SnapshotModelEvent.REFRESH_SERVER_SNAPSHOT_METHODS)
				wizard.policyInfo.allsnapshotInfos = evt.getCompleteFrozenImageInfo();

		}
	}

	private void showBusy(final boolean yn) {
		// May be called from a worker thread, so update the UI on the event thread
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				wizard.showBusy(yn);
				// The fields stay disabled while the lookup runs, so the client name cannot change
				// mid-lookup.
				policyNameField.setEnabled(!yn);
				clientNameField.setEnabled(!yn);
			}
		});
	}

	private void finish(final String msg) {
		// May be called from a worker thread, so update the UI on the event thread
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				// A null message marks the client valid; then asset selection is reset and Next is
				// pressed to re-run canShowNext.
				wizard.primaryClientInfo.clientIsValid = msg == null;
				if (!wizard.primaryClientInfo.clientIsValid) {
					wizard.showErrorMessage(msg, BPM_SNAPSHOT_WIZARD_TITLE);
				} else {
					wizard.resetAssetSelection();
					wizard.nextButton_clicked();
				}
			}
		});
	}

}
