/*
 * Builds a dialog showing a warning icon, explanatory text and three rows of boxed choice labels,
 * with a check box and Close and Help buttons below them. The constructor lays out every control
 * in initialize and only then wires the shared ButtonListener to the buttons, because the buttons
 * do not exist before initialize runs. Close hides the dialog and saves the inverse of the check
 * box through GettingStartedPreference. shouldBeDisplayed reads that saved value back into
 * showGettingStarted, so the choice made at one Close decides what the next check returns.
 */
package vrts.nbu.admin.applications.oracle;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.AppOptions;
import vrts.nbu.admin.applications.LocalizedConstants;

public class OracleGettingStartedDlg extends BaseDialog implements
		LocalizedConstants {
	private UIArgumentSupplier m_argSup;
	private String m_hostName;
	private JPanel m_mainPanel;
	private CommonImageButton m_btnClose;
	private CommonImageButton m_btnHelp;
	/**
	 * Its selection is saved inverted: a checked box stores false under ORACLE_GETTING_STARTED.
	 */
	private JVCheckBox chkDoShowAgain;
	/**
	 * In this class only GettingStartedPreference.restoreOptions writes it, so it holds the Java
	 * default false until shouldBeDisplayed has run once.
	 */
	public boolean showGettingStarted;
	/**
	 * Key under which the show-again flag is stored and read.
	 */
	private static final String ORACLE_GETTING_STARTED = "oracle-getting-started";
	/**
	 * Returned by GettingStartedPreference.getAppID to identify these options to AppOptions.
	 */
	private static final String APP_ID = "OracleGettingStartedPrefs";

	/**
	 * Base for the instruction labels: the text is centred horizontally and the label is left out
	 * of the focus cycle, so keyboard focus moves only between the real controls.
	 */
	class centeredLabel extends JVLabel {
		centeredLabel(String text) {
			super(text);
			setHorizontalAlignment(SwingConstants.CENTER);
			setFocusable(false);
		}
	}

	/**
	 * Draws a lowered bevel outside a 5-pixel empty margin on every side, so the text sits inset
	 * inside a sunken box.
	 */
	class loweredLabel extends centeredLabel {
		loweredLabel(String text) {
			super(text);
			EmptyBorder emptyBorder = new EmptyBorder(5, 5, 5, 5);
			Border loweredBorder = BorderFactory.createLoweredBevelBorder();
			setBorder(BorderFactory.createCompoundBorder(loweredBorder,
					emptyBorder));
		}
	}

	/**
	 * Adds 7 pixels of empty space above and below and none at the sides, with no visible frame.
	 */
	class paddedLabel extends centeredLabel {
		paddedLabel(String text) {
			super(text);
			setBorder(new EmptyBorder(7, 0, 7, 0));
		}
	}

	/**
	 * Created during field initialisation, before the constructor body runs, so shouldBeDisplayed
	 * and the Close handler can use it at any point.
	 */
	private GettingStartedPreference prefs = new GettingStartedPreference();
	/**
	 * One listener serves both buttons and is also registered with the base dialog; it tells the
	 * buttons apart by event source.
	 */
	private ButtonListener listener;

	/**
	 * @param argsup
	 *            UIArgumentSupplier
	 * 
	 */
	public OracleGettingStartedDlg(UIArgumentSupplier argsup) {
		// The dialog is owned by the supplier's frame and titled with the localized
		// Oracle_Getting_Started_Dlg string.
		super(argsup.getFrame(), Oracle_Getting_Started_Dlg, false,
				null);
		m_argSup = argsup;
		m_hostName = argsup.getServerName();
		listener = new ButtonListener();
		super.addActionListener(listener);
		// The listener must exist before this call. addListeners must come after initialize,
		// because m_btnClose and m_btnHelp are created there and would otherwise still be null.
		initialize();
		addListeners();
	}

	/**
	 * Add listeners for the dialog.
	 */
	private void addListeners() {
		m_btnClose.addActionListener(listener);
		m_btnHelp.addActionListener(listener);
		// Closing from the window frame disposes the dialog without calling saveOptions, so only
		// the Close button records the check box state.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
	}

	/**
	 * Initialize and layout the controls for the dialog.
	 */
	private void initialize() {
		getContentPane().setLayout(new BorderLayout());

		/*******************************************************************
		 * Create border layout panel as main Panel by default it creates as
		 * flow Layout
		 ********************************************************************/
		m_mainPanel = new JPanel(new BorderLayout());
		// Leaves 8 pixels at the top and bottom and 11 at the sides around all content.
		m_mainPanel.setBorder(BorderFactory.createEmptyBorder(8, 11, 8, 11));

		/*******************************************************************
		 * top panel contains warning image and text.
		 ********************************************************************/
		JPanel topPanel = new JPanel(new GridBagLayout());
		CommonLabel warnLabel = new CommonLabel();
		warnLabel.setIcon(new ImageIcon(URL_GF_warning));
		MultilineLabel wrkLabel1 = new MultilineLabel(3, 1);
		wrkLabel1.setText(LBL_Getting_Started1);
		MultilineLabel wrkLabel2 = new MultilineLabel(3, 1);
		wrkLabel2.setText(LBL_Getting_Started2);

		//
		// layout controls for top panel
		//
		GUIHelper.addTo(topPanel, warnLabel, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(15, 20, 0, 10), .1, 1.0, 1,
				1);
		GUIHelper.addTo(topPanel, wrkLabel1, 1, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 20), 1.0, 1.0, 1,
				1);
		// The second text label sits on the next grid row and spans two cells, so it runs under
		// the icon as well as under the first text.
		GUIHelper.addTo(topPanel, wrkLabel2, 0, 1, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 5), 1.0, 1.0, 2,
				1);

		//
		// instruction panel (middle)
		//
		JPanel instructPanel = new JPanel(new GridBagLayout());

		// these are the labels of the top row

		JVLabel lblNextLeft_top = new JVLabel(LBL_Getting_Started12);
		loweredLabel lblBackupPolicy_top = new loweredLabel(
				LBL_Getting_Started7);
		paddedLabel lblOr_top = new paddedLabel(LBL_Getting_Started9);
		loweredLabel lblInstance_top = new loweredLabel(LBL_Getting_Started13);
		//
		// these are the labels of the middle row
		//
		JVLabel lblNextLeft_middle = new JVLabel(LBL_Getting_Started10);
		paddedLabel lblOr_middle = new paddedLabel(LBL_Getting_Started3);
		loweredLabel lblInstance_middle = new loweredLabel(LBL_Getting_Started5);
		paddedLabel lblOr2_middle = new paddedLabel(LBL_Getting_Started9);
		loweredLabel lblWorkLoadPolicy_middle = new loweredLabel(
				LBL_Getting_Started6);
		//
		// these are the labels of the bottom row
		//
		paddedLabel lblNextLeft_lower = new paddedLabel(LBL_Getting_Started4);
		loweredLabel lblBackupPolicy_lower = new loweredLabel(
				LBL_Getting_Started7);
		paddedLabel lblOr2_lower = new paddedLabel(LBL_Getting_Started9);
		loweredLabel lblInstance_lower = new loweredLabel(LBL_Getting_Started8);

		// layout the top row
		GUIHelper.addTo(instructPanel, lblNextLeft_top, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(10, 5, 5, 5), 1.0, 1.0, 4,
				1);
		// Choice row 1 starts at column 1 and leaves column 0 empty, whereas rows 3 and 4 start at
		// column 0. The heading label placed above it spans all four columns.
		GUIHelper.addTo(instructPanel, lblBackupPolicy_top, 1, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,
						15, 0, 0), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(instructPanel, lblOr_top, 2, 1,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 10, 0, 0), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(instructPanel, lblInstance_top, 3, 1,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,
						10, 0, 5), 1.0, 1.0, 1, 1);

		// layout the middle row
		GUIHelper.addTo(instructPanel, lblNextLeft_middle, 0, 2,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
						10, 5, 5, 5), 1.0, 1.0, 4, 1);

		// Connector labels get a horizontal weight of .1 against 1.0 for the boxes, so most extra
		// width goes to the boxed labels.
		GUIHelper.addTo(instructPanel, lblOr_middle, 0, 3,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,
						15, 0, 0), .1, 1.0, 1, 1);
		GUIHelper.addTo(instructPanel, lblInstance_middle, 1, 3,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,
						15, 0, 0), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(instructPanel, lblOr2_middle, 2, 3,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 10, 0, 0), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(instructPanel, lblWorkLoadPolicy_middle, 3, 3,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,
						10, 0, 5), 1.0, 1.0, 1, 1);

		// layout the lower row
		GUIHelper.addTo(instructPanel, lblNextLeft_lower, 0, 4,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,
						15, 10, 0), .1, 1.0, 1, 1);
		GUIHelper.addTo(instructPanel, lblBackupPolicy_lower, 1, 4,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,
						15, 10, 0), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(instructPanel, lblOr2_lower, 2, 4,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 10, 10, 0), 1.0, 1.0, 1, 1);
		GUIHelper.addTo(instructPanel, lblInstance_lower, 3, 4,
				GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5,
						10, 10, 5), 1.0, 1.0, 1, 1);

		// The check box goes in cell (0,0) at the west side and the button strip in cell (1,1) at
		// the east side, so the buttons sit one row below the check box and to its right.
		JPanel buttonPanel = new JPanel(new GridBagLayout());
		chkDoShowAgain = new JVCheckBox(LBL_Getting_Started14);

		//
		// These are the buttons at the bottom
		//
		JPanel botpanel = new JPanel(new GridLayout(1, 0, 5, 5));
		m_btnClose = new CommonImageButton(BT_Close);
		m_btnHelp = new CommonImageButton(BT_Help);
		botpanel.add(m_btnClose);
		botpanel.add(m_btnHelp);
		//
		// layout checkbox and buttons (bottom)
		//

		GUIHelper.addTo(buttonPanel, chkDoShowAgain, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(10, 5, 0, 0), .1, 1.0, 1, 1);

		GUIHelper.addTo(buttonPanel, botpanel, 1, 1, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(0, 0, 0, 0), .1, 1.0, 1, 1);

		m_mainPanel.add(topPanel, BorderLayout.NORTH);
		m_mainPanel.add(instructPanel, BorderLayout.CENTER);
		m_mainPanel.add(buttonPanel, BorderLayout.SOUTH);

		//
		// add the lay out to the content pane
		//
		getContentPane().add(m_mainPanel, BorderLayout.NORTH);

		setDefaultButton(m_btnClose);
		m_btnClose.requestFocus();
		// pack has to size the dialog to its contents before setLocationRelativeTo, which needs
		// the final size to centre the dialog over its parent.
		pack();
		setLocationRelativeTo(getParent());
	}

	/**
	 * Called when the help button is clicked.
	 */
	public void helpButton_clicked() {
		// The topic is assigned before delegating, so the inherited handler has it when it runs.
		super.helpTopicInfo = new HelpTopicInfo("Main",
				"HSIDD_APP_ORACLE_GETTING_STARTED");
		super.helpButton_clicked();
	}

	// internal actionListener implementation class:
	class ButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Close hides rather than disposes, so the same dialog can be shown again with its
			// check box state intact; the state is then saved.
			if (e.getSource() == m_btnClose) {
				setVisible(false);
				prefs.saveOptions();
			} else if (e.getSource() == m_btnHelp) {
				helpButton_clicked();
			}
		}
	}

	// inner class to persist user choice of whether to show this window.
	class GettingStartedPreference extends AppOptions {
		public String getAppName() {
			return null;
		}

		public String getAppID() {
			return APP_ID;
		}

		public void saveOptions() {
			// Stores the inverse of the check box: checked saves false and unchecked saves true.
			putBoolean(ORACLE_GETTING_STARTED, !chkDoShowAgain.isSelected());
		}

		public void restoreOptions() {
			// With nothing stored yet, the default true means the dialog is shown the first time.
			showGettingStarted = getBoolean(ORACLE_GETTING_STARTED, true);
		}

		/**
		 * There is nothing to apply; the flag is only read back through restoreOptions.
		 */
		public void applyOptions() {
			return;
		}

		public JPanel getOptionsDisplayPanel() {
			return null;
		}
	}

	/**
	 * Rereads the stored flag on every call, so a value saved by an earlier Close is picked up.
	 * For example, after the box is checked and Close is pressed, this returns false.
	 */
	public boolean shouldBeDisplayed() {
		prefs.restoreOptions();
		return showGettingStarted;
	}
}
