/*
 * Active Directory restore panel holding one titled box with a description, a tombstone check box
 * and a note, stacked top to bottom. The constructor builds these components and then applies
 * defaults, which change nothing. The check box is the only input, and callers read it through
 * getTombStone.
 */
package vrts.nbu.client.JBP;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import vrts.common.swing.JVCheckBox;
import vrts.common.utilities.MultilineLabel;

/**
 * Restore Panel for Active Directory backups.
 * This panel does not provide any selection of items; it shows a description,
 * the tombstone option and a note.
 * 
 * @see RestorePanel
 */

public class RestoreActiveDirectoryPanel extends JPanel implements LocalizedConstants,
		ClientConstants {

	JPanel restorePanel = new JPanel();
	/**
	 * Created in initComponents, so it exists once the constructor has run.
	 */
	private JVCheckBox tombstone;
	private MultilineLabel description;
	private MultilineLabel note;

	private static final long serialVersionUID = 1L;

	public RestoreActiveDirectoryPanel(RestoreTreeNodeArgSupplier m_argS, Vector rios) {
		initComponents();

		setDefaultADOption();
	}

	private void initComponents() {
		/* -- Content pane settings. */

		setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints;

		{ // 1st Box
			restorePanel = new JPanel();
			restorePanel.setLayout(new GridBagLayout());
			restorePanel.setBorder(BorderFactory.createTitledBorder(LAB_RESTORE));

			// The three rows share column 0 with horizontal fill and weight 1, so each text
			// stretches to the width of the box.
			description = new MultilineLabel(LAB_AD_DESCRIPTION, 2, 60);
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(0, 0, 0, 0);
			restorePanel.add(description, gridBagConstraints);

			tombstone = new JVCheckBox(LAB_AD_TOMBSTONE);
			tombstone.setEnabled(true);
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(0, 0, 0, 0);
			restorePanel.add(tombstone, gridBagConstraints);

			// No anchor is set here, so the note uses the default CENTER anchor unlike the two
			// rows above.
			note = new MultilineLabel(LAB_AD_NOTE, 2, 60);
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(0, 0, 0, 0);
			restorePanel.add(note, gridBagConstraints);

			// Weighty 1 gives the box all extra height, but without vertical fill and with a
			// NORTHWEST anchor it stays at its preferred height at the top left.
			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.insets = new Insets(0, 0, 0, 0);
			((GridBagLayout) this.getLayout()).setConstraints(restorePanel, gridBagConstraints);
			this.add(restorePanel);
		}
	}

	private void setDefaultADOption() {
		// no options to default.
	}

	/**
	 * Returns the current check-box state at the time of the call.
	 */
	public boolean getTombStone() {
		return tombstone.isSelected();

	}
}
