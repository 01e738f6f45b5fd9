/*
 * Builds and caches one modal disk pool wizard whose panels all share a single NBDGWizardInfo. One
 * factory makes an independent wizard that opens on the welcome panel; the other makes one for a
 * given storage server that opens on the volume selection panel with that server preset. The
 * cached instance is rebuilt whenever the supplier or launch mode differs from the one requested.
 * Next is gated on page validation and any execute step, Cancel asks for confirmation, and hiding
 * the dialog runs panel cleanup.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Image;
import javax.swing.JOptionPane;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.common.dto.HostGenderInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

public class NBDGWizard extends FormattedWizard implements LocalizedConstants,
		NBDGWizardConstants {
	/**
	 * Shared by both factory methods; s_uiArgumentSupplier records the supplier it was built with,
	 * so passing a different supplier forces a new instance.
	 */
	private static NBDGWizard m_nbdgWizard;
	private static UIArgumentSupplier s_uiArgumentSupplier;
	private static final int NUM_PANELS = 15;
	private static final int WIZARD_HEIGHT = 200;
	private static final int WIZARD_WIDTH = 500;

	/**
	 * True when built by the one-argument constructor, false when built for a preselected storage
	 * server; the factories use it to decide reuse, and startChildOperation uses it to pick the
	 * first panel.
	 */
	private boolean isLaunchedIndependent;
	private boolean m_isBusy = false;
	private ServerPortal m_serverPortal;
	private NBDGWizardInfo m_nbdgWizardInfo;

	public boolean isLaunchedIndependent() {
		return isLaunchedIndependent;
	}

	public static NBDGWizard getNBDGWizard(UIArgumentSupplier argSupplier) {
		if (argSupplier == null)
			throw new IllegalArgumentException("null argSupplier not allowed");

		// The cached wizard is reused only for the same supplier and only if it was itself
		// launched independently, so a wizard cached by the storage-server factory is always
		// discarded and rebuilt here.
		if ((m_nbdgWizard == null) || (argSupplier != s_uiArgumentSupplier)
				|| (m_nbdgWizard.isLaunchedIndependent == false)) {
			m_nbdgWizard = null;
			s_uiArgumentSupplier = argSupplier;
			m_nbdgWizard = new NBDGWizard(argSupplier);
		}
		return m_nbdgWizard;
	}

	private NBDGWizard(UIArgumentSupplier supplier) {
		super(supplier.getFrame(), true, (java.awt.Image) null, NUM_PANELS,
				WIZARD_WIDTH, WIZARD_HEIGHT, true, DG_NBDG_wizard);

		m_serverPortal = PortalControl.getServerPortal(supplier);

		m_nbdgWizardInfo = new vrts.nbu.admin.devicemgmt.sandiskgroupwiz.NBDGWizardInfo(
				supplier, m_serverPortal);

		// Must come before addPanels, because each NBDGWizardPanel constructor reads
		// wizState.getWizard().
		m_nbdgWizardInfo.setWizard(this);

		isLaunchedIndependent = true;
		addPanels();
		pack();

		setLocationRelativeTo(getParent());
		setResizable(false);

		showWizardPanel(PANEL_WELCOME, null);
	}

	/** Provides access to the singleton instance of this. */
	public static NBDGWizard getNBDGWizard(UIArgumentSupplier argSupplier,
			StorageServerInfo info) {
		if (argSupplier == null)
			throw new IllegalArgumentException("null argSupplier not allowed");

		// The inverse of the one-argument factory's test: reuse needs the same supplier and a
		// cached wizard that was not launched independently.
		if ((m_nbdgWizard == null) || (argSupplier != s_uiArgumentSupplier)
				|| (m_nbdgWizard.isLaunchedIndependent)) {
			m_nbdgWizard = null;
			s_uiArgumentSupplier = argSupplier;
			m_nbdgWizard = new NBDGWizard(argSupplier, info);
		}

		// Runs on reuse as well as on creation, so a reused wizard switches to the newly passed
		// server and its type; info must not be null.
		m_nbdgWizard.m_nbdgWizardInfo.setStorageServerType(info.getStsType());
		m_nbdgWizard.m_nbdgWizardInfo.setSelectedOpenStorageServer(info);

		return m_nbdgWizard;
	}

	private NBDGWizard(UIArgumentSupplier supplier, StorageServerInfo info) {
		super(supplier.getFrame(), true, (java.awt.Image) null, NUM_PANELS,
				WIZARD_WIDTH, WIZARD_HEIGHT, true, DG_NBDG_wizard);

		m_serverPortal = PortalControl.getServerPortal(supplier);

		m_nbdgWizardInfo = new vrts.nbu.admin.devicemgmt.sandiskgroupwiz.NBDGWizardInfo(
				supplier, m_serverPortal);
		m_nbdgWizardInfo.setStorageServerType(info.getStsType());
		m_nbdgWizardInfo.setMultipleStorageServersAllowed(false);
		m_nbdgWizardInfo.setSelectedOpenStorageServer(info);

		// On PortalException only a debug line is written, and the release string and number keep
		// their defaults of null and 0.
		try {
			HostGenderInfo hostGenderInfo = m_serverPortal
					.getHostGenderPortal().getHostGenderInfo(
							m_nbdgWizardInfo.getMasterServer(), false);
			m_nbdgWizardInfo.setMasterServerReleaseString(hostGenderInfo
					.getReleaseString());
			m_nbdgWizardInfo.setMasterServerReleaseNum(hostGenderInfo
					.getReleaseNumber());
		} catch (PortalException pe) {
			Debug.println("Disk PoolWizard Info Error! "
					+ "Could not retrive master server name");
		}

		m_nbdgWizardInfo.setWizard(this);

		isLaunchedIndependent = false;
		addPanels();
		pack();

		setLocationRelativeTo(getParent());
		setResizable(false);

		showWizardPanel(PANEL_SELECTVOLUMES, null);
	}

	public void backButton_clicked() {
		super.backButton_clicked();
	}

	public void cancelButton_clicked() {
		// confirm cancel
		if (!AttentionDialog.showYesNoDialog(this,
				LB_Wizard_ConfirmCancelMsg, DG_Warning,
				JOptionPane.ERROR_MESSAGE,
				JOptionPane.NO_OPTION)) {
			return;
		}
		super.cancelButton_clicked();
	}

	public void finishButton_clicked() {
		setVisible(false);
		cleanup();

		return;
	}

	public boolean isBusy() {
		return m_isBusy;
	}

	public void nextButton_clicked() {
		NBDGWizardPanel obj = (NBDGWizardPanel) getCurrentPanel();
		// Validation runs first, so an execute step never runs on invalid input; a false result
		// keeps the current panel.
		if (!obj.validatePage())
			return;

		// An IExecuteWizardPanel can run its work here and veto the move by returning false; the
		// superclass advances only when both checks pass.
		if ((obj instanceof IExecuteWizardPanel)
				&& (!((IExecuteWizardPanel) obj).nextClicked())) {
			return;
		}

		super.nextButton_clicked();
	}

	public void setVisible(boolean visible) {
		// Showing resets the busy flag; hiding calls cleanup before the superclass hides the
		// dialog.
		if (visible)
			m_isBusy = false;
		else
			cleanup();
		super.setVisible(visible);
	}

	public void startChildOperation() {
		if (isLaunchedIndependent) {
			setVisible(PANEL_WELCOME, null);
		} else
			setVisible(PANEL_SELECTVOLUMES, null);
	}

	public void startChildOperation(Object arg0, int arg1) {
		startChildOperation();
	}

	public void showWizardPanel(int panelIndex, Object args) {
		super.showWizardPanel(panelIndex, args);
	}

	protected void cleanup() {
		// Whatever panel is at PANEL_SELECTOPENSTORAGEPANEL is cast to SelectDiskVolumesPanel and
		// cleaned up. If that slot is empty, this step is skipped before the superclass cleanup
		// runs.
		SelectDiskVolumesPanel panel = (SelectDiskVolumesPanel) this
				.getPanel(PANEL_SELECTOPENSTORAGEPANEL);

		if (panel != null)
			panel.cleanUp();

		super.cleanup();
	}

	private void addPanels() {
		// Every panel receives the same m_nbdgWizardInfo, which carries choices made on one page
		// to the later ones.
		addWizardPanel(new vrts.nbu.admin.devicemgmt.sandiskgroupwiz.WelcomePanel(
				m_nbdgWizardInfo));
		addWizardPanel(new vrts.nbu.admin.devicemgmt.sandiskgroupwiz.SelectionPanel(
				m_nbdgWizardInfo));
		addWizardPanel(new vrts.nbu.admin.devicemgmt.sandiskgroupwiz.SelectStorageServerPanel(
				m_nbdgWizardInfo));
		addWizardPanel(new vrts.nbu.admin.devicemgmt.sandiskgroupwiz.SelectStorageServersPanel(
				m_nbdgWizardInfo));
		addWizardPanel(new vrts.nbu.admin.devicemgmt.sandiskgroupwiz.SelectVolumesPanel(
				m_nbdgWizardInfo));
		addWizardPanel(new vrts.nbu.admin.devicemgmt.sandiskgroupwiz.SelectDiskVolumesPanel(
				m_nbdgWizardInfo));
		addWizardPanel(new vrts.nbu.admin.devicemgmt.sandiskgroupwiz.DiskPoolPropertiesPanel(
				m_nbdgWizardInfo));
		addWizardPanel(new vrts.nbu.admin.devicemgmt.sandiskgroupwiz.SummaryPanel(
				m_nbdgWizardInfo));
		addWizardPanel(new vrts.nbu.admin.devicemgmt.sandiskgroupwiz.ProgressPanel(
				m_nbdgWizardInfo));
		addWizardPanel(new vrts.nbu.admin.devicemgmt.sandiskgroupwiz.STUOptionPanel(
				m_nbdgWizardInfo));
		addWizardPanel(new vrts.nbu.admin.devicemgmt.sandiskgroupwiz.STUCreationPanel(
				m_nbdgWizardInfo));
		addWizardPanel(new vrts.nbu.admin.devicemgmt.sandiskgroupwiz.FinishPanel(
				m_nbdgWizardInfo));

	}

}
