/*
 * Restore general panel for Active Directory that reuses the inherited controls, relabels them
 * with AD texts and then locks them so only an original-location restore can be set up. The
 * constructor reads the PC flag from the configuration, builds the components, fills the
 * selections table from the given restore info objects and finally sets the enabled states.
 * loadTable turns each entry into a table row and derives a common directory that becomes both the
 * default source and the default destination.
 */
package vrts.nbu.client.JBP;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.Vector;

public class RestoreActiveDirectoryGeneralPanel extends RestoreGeneralPanel
		implements LocalizedConstants, ClientConstants {

	////////////////////////////////////////////////////////////////////////////
	// Constants, and constants that are really variables.
	private static final String m_fileSeparator = "/";

	/**
	 * Common directory of all loaded entries in server form; loadTable sets it and stores its PC
	 * form as the default source and destination.
	 */
	String m_restoreFromPath;

	/**
	 * Restore info objects as passed to the constructor, also handed to loadTable.
	 */
	Vector rios;

	public RestoreActiveDirectoryGeneralPanel(RestoreTreeNodeArgSupplier m_argS, Vector rios) {

		this.bOnAPC = m_argS.getJBPConfig().getPC();

		this.rios = rios;
		initComponents();

		disableVhdOptions();
		loadTable(rios);
		setDefaultADOption();
		setJobPriorityState(false);
	}

	private void initComponents() {

		setLayout(new GridBagLayout());
		{

			// The three inherited location radio buttons keep their roles with AD texts;
			// setDefaultADOption disables all of them afterwards.
			sameDirFileRB.setText(LAB_AD_RESTSAME);
			altDirRB.setText(LAB_AD_RESTALT);
			altDirFileRB.setText(LAB_AD_RESTDIFF);
			cbp.validate();
			cbp.repaint();

			overwriteCB.setText(LAB_AD_OVEREX);
			renameHardLinksCB.setText(LAB_AD_RNHARDLINK);
			noCrossMountsCB.setText(LAB_AD_NCROSSMOUNTS);
			renameSoftLinksCB.setText(LAB_AD_RNSOFTLINK);
			accessControlCB.setText(LAB_AD_ACCESS_CONTROL);

			optionsPanel.validate();
			optionsPanel.repaint();

			overrideDefaultPriority.setText(LAB_AD_JOB_PRIORITY_OVERRIDE);
			jobLabel.setText(LAB_AD_SET_JOB_PRIORITY);
			jobPrioritySpinner.setValue(new Long(90000));
			jobPriorityPanel.validate();
			jobPriorityPanel.repaint();

			useDefaultLogCB.setText(LAB_AD_USE_DEFAULT_LOG);

			generalPanel.validate();
			generalPanel.repaint();
		}

		{
			GridBagConstraints constr = new GridBagConstraints();
			constr.gridx = 0;
			constr.gridy = 3;
			constr.fill = GridBagConstraints.BOTH;
			constr.anchor = GridBagConstraints.NORTHWEST;
			constr.weightx = 1.0;
			constr.weighty = 1.0;
			constr.insets = new Insets(5, 20, 10, 10);

			// generalPanel is the only child added here, at grid row 3, filling both ways with
			// full weights so it takes all spare space.
			add(generalPanel, constr);
		}
	}

	private void setDefaultADOption() {

		table_.setEnabled(false);
		// so right mouse button click can't do anything

		// allow only original location restore
		altDirRB.setEnabled(false);
		sameDirFileRB.setEnabled(false);
		altDirFileRB.setEnabled(false);

		// disable control buttons
		table_.setEnabled(false);
		replaceButton.setEnabled(false);
		replaceAllButton.setEnabled(false);
		addDestinationButton.setEnabled(false);
		removeDestinationButton.setEnabled(false);

		// only overwrite stays enabled among the options
		overwriteCB.setEnabled(true);
		renameHardLinksCB.setEnabled(false);
		noCrossMountsCB.setEnabled(false);
		renameSoftLinksCB.setEnabled(false);
		accessControlCB.setEnabled(false);

		jobPriorityPanel.setEnabled(false);
		optionsPanel.setEnabled(false);
		useDefaultLogCB.setEnabled(false);
		overrideDefaultPriority.setEnabled(true);
	}

	public void loadTable(Vector leis) {
		// One row per input entry, in input order; allOriginalPaths runs in parallel with it.
		Vector v = new Vector(leis.size());
		Vector allOriginalPaths = new Vector();
		for (int i = 0; i < leis.size(); i++) {
			RestoreSelectionsEntry rse = new RestoreSelectionsEntry();
			RestoreInfoObject rio = (RestoreInfoObject) leis.elementAt(i);
			String path = rio.m_path;

			// Directory entries show m_path alone, others m_path plus m_fileName, e.g. "/a/b/" and
			// "c.txt" give "/a/b/c.txt" before PC conversion.
			if (!(rio instanceof DirectoryDateObject)) {
				// only non-directory entries get their file name appended
				path += rio.m_fileName;
			}
			rse.setOriginalName(FileUtil.getPCPath(path));
			// Left empty, as the controls that would set a new destination are disabled.
			rse.setNewDestination("");

			String tempPath = rio.m_path;

			// Raw times are in seconds and Date takes milliseconds, so 1000 becomes 1000000; both
			// raw values must be non-null.
			rse.setBackupDate(new Date(rio.m_rawBackedUp.longValue() * 1000));
			rse.setModifiedDate(new Date(rio.m_rawModified.longValue() * 1000));

			// Gives every entry passed to getCommonPath the same form, e.g. "/a/b" becomes
			// "/a/b/".
			if (!tempPath.endsWith("/")) {
				tempPath = tempPath + "/";
			}
			// Only the directory part is collected, so a file entry contributes its containing
			// directory.
			allOriginalPaths.addElement(tempPath);

			v.addElement(rse);
		}

		String info = getCommonPath(allOriginalPaths);
		m_restoreFromPath = info;
		String pcPath = FileUtil.getPCPath(m_restoreFromPath);
		// Source and destination defaults are equal because only restores to the original location
		// are allowed.
		m_defaultSrc = pcPath;
		m_defaultDest = pcPath;
		restoreSelectionsTableModel_.setData(v);
	}

	/**
	 * Enables the redirect-log label and field only while useDefaultLogCB is cleared; events from
	 * other sources are ignored.
	 */
	class SymItem implements ItemListener {
		public void itemStateChanged(ItemEvent event) {
			Object object = event.getSource();
			if (object == useDefaultLogCB) {
				m_redirectLogLabel.setEnabled(!useDefaultLogCB.isSelected());
				redirectLogTF.setEnabled(!useDefaultLogCB.isSelected());
			}

		}
	}
}
