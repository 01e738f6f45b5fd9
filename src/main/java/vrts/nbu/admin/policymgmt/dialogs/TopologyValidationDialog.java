/*
 * Shows a modal dialog where the user picks one of three topology validation levels for the named
 * policy. The three radio buttons share one ButtonGroup, so at most one is selected. OK turns the
 * choice into a number, 0 for basic, 1 for intermediate or 2 for comprehensive, which
 * getSelectedValidationLevel returns afterwards. The window's close control and the cancel handler
 * do nothing, so closing is left to OK.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JPanel;

import vrts.common.swing.JVLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineRadioButton;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.sumgmt2.LocalizedConstants;

public class TopologyValidationDialog extends BaseDialog implements LocalizedConstants{
	private MultilineRadioButton rbBasic, rbComprhensive, rbIntermediate;
	/**
	 * Stays -1 until OK is pressed.
	 */
	private int selectedValidationLevel = -1;

	public TopologyValidationDialog(JDialog parent, String policyName) {
		super(parent, true);
		this.setTitle(Util.format(Validation_Title,new String[] {policyName}));
		init();
		// Pressing the window's close button has no effect.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.setLocationRelativeTo(parent);
	}
	
	private void init() {		
		this.setLayout(new BorderLayout());
		ButtonGroup bg = new ButtonGroup();
		rbBasic = new MultilineRadioButton(Validation_Basic,500);
		rbComprhensive = new MultilineRadioButton(Validation_Comprehensive,500, true);
		rbIntermediate = new MultilineRadioButton(Validation_Intermediate,500);

		// Each mnemonic is the label's first character, underlined at index 0, so an empty label
		// text would throw here.
		rbBasic.setMnemonic(Validation_Basic.charAt(0));
		rbBasic.setDisplayedMnemonicIndex(0);
		rbComprhensive.setMnemonic(Validation_Comprehensive.charAt(0));
		rbComprhensive.setDisplayedMnemonicIndex(0);
		rbIntermediate.setMnemonic(Validation_Intermediate.charAt(0));
		rbIntermediate.setDisplayedMnemonicIndex(0);

		bg.add(rbBasic);
		bg.add(rbComprhensive);
		bg.add(rbIntermediate);

		JPanel pnlButton = new JPanel(new GridBagLayout());
		GUIHelper.addTo(pnlButton, createButtonPanel("OK", "help", "none", "none", "none") ,0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(15,5,5,5), 1.0d, 0.0d, 1, 1);

		JPanel pnlTopology = new JPanel(new GridBagLayout());
		GUIHelper.addTo(pnlTopology, new JVLabel(Validation_Topolgy_Header) ,0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
		new Insets(15,5,5,5), 1.0d, 0.0d, 1, 1);

		// The buttons are shown in the order comprehensive, intermediate, basic, which differs
		// from the order they were added to the group.
		GUIHelper.addTo(pnlTopology, rbComprhensive ,0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						new Insets(5,20,5,5), 1.0d, 0.0d, 1, 1);
                GUIHelper.addTo(pnlTopology, rbIntermediate ,0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						new Insets(5,20,5,5), 1.0d, 0.0d, 1, 1);
                GUIHelper.addTo(pnlTopology, rbBasic ,0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(5,20,5,5), 1.0d, 0.0d, 1, 1);
		add(pnlTopology, BorderLayout.CENTER);
		add(pnlButton, BorderLayout.SOUTH);

		// The size is fixed at the packed size, which follows the 500-pixel width given to each
		// radio button.
		this.setResizable(false);
		
        this.pack();
	}	

	protected void okButton_clicked() {
		if(rbBasic.isSelected()) {
			selectedValidationLevel = 0;
		}
		else if(rbComprhensive.isSelected()) {
			selectedValidationLevel = 2;
		}
		else
			selectedValidationLevel = 1;
		this.dispose();		
	}
	
	public void helpButton_clicked() {		
		// Sets the help topic the first time help is pressed, before the base handler uses it.
		if (helpTopicInfo == null) {   
			helpTopicInfo = new HelpTopicInfo("Main",
                                "HAIDD_POLICY_TOPOLOGY_VALIDATION");
		}
		super.helpButton_clicked();
	}

	protected void cancelButton_clicked() {
		// do nothing
	}

	public int getSelectedValidationLevel() {
		return selectedValidationLevel;
	}

	/**
	 * Opens the dialog with no parent and a sample policy name, so it can be viewed on its own.
	 */
	public static void main(String arg[]) {
		(new TopologyValidationDialog(null, "test")).setVisible(true);
	}
}
