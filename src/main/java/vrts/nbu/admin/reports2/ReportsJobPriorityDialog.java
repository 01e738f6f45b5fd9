/*
 * Lets the user decide whether to override a job's default priority and, if so, choose a new value
 * with a spinner. The constructor stores the default, builds the layout, then disables the spinner
 * and its two labels; ticking the check box enables them again through its item listener. OK and
 * Cancel record the choice in a flag and close the dialog. Callers then read getOperation and
 * getPriority, which gives -1 unless the override box was ticked.
 */
package vrts.nbu.admin.reports2;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.BaseDialog;

public class ReportsJobPriorityDialog
        extends BaseDialog {
	/**
	 * @param  parent          owner frame
	 * @param  title           dialog title
	 * @param  defaultPriority initial value of the priority spinner
	 */
	//---------------------------------------------------------------
	public ReportsJobPriorityDialog(Frame parent, String title,
		int defaultPriority) {
		super(parent, title);

		// Must be stored before initialize runs, because initialize reads it to build the spinner.
		m_defaultPriority = defaultPriority;
		initialize();
		// Has to follow initialize, since the spinner and labels are null until it runs; starting
		// disabled matches the unticked check box.
		setJobPriorityState(false);


	}

	/**
	 *  Method: builds the contents of the dialog.
	 */
	//---------------------------------------------------------------
	private void initialize() {

		// Components of the dialog itself go at gridy 1, 3 and 5; GridBagLayout gives the empty
		// rows between them no height, so they add no gap.
		setLayout(new GridBagLayout());

		cbImage = new CommonImageButton(vrts.nbu.LocalizedConstants.URL_GF_infobubble);
		cbImage.setBorderStyle(7);

		// Override default job priority check box added to panel
		overrideDefaultPriority = new CommonCheckBox(vrts.nbu.LocalizedConstants.LAB_JOB_PRIORITY_OVERRIDE);

		jobPriorityPanel = new JPanel(new GridBagLayout());
		jobPriorityPanel.setBorder(new TitledBorder(new EtchedBorder()));


		GUIHelper.addTo(jobPriorityPanel, overrideDefaultPriority, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		    new Insets(10, 10, 5, 5), 1.0, 1.0,
		        1, 1);

		// Keeps the spinner and both labels enabled exactly while the box is ticked, so the value
		// can only be edited when getPriority will return it.
		overrideDefaultPriority.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent ie) {
                Object src = ie.getSource();

                if ((src == overrideDefaultPriority)) {
					if (overrideDefaultPriority.isSelected())
						setJobPriorityState(true);
					else
						setJobPriorityState(false);
                }
            }
        });

		jobLabel = new CommonLabel(vrts.nbu.LocalizedConstants.LAB_SET_JOB_PRIORITY);
		GUIHelper.addTo(jobPriorityPanel, jobLabel, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		        new Insets(5, 10, 5, 5), 0.0, 0.0,
		        1, 1);


		// Spinner holding the job priority
		int defaultVal = m_defaultPriority;
		// Built from the caller's default priority together with the fixed values 0, 99999 and 1.
		jobPrioritySpinner = new JVNumberSpinner(defaultVal, 0,
			99999, 1);
		jobPrioritySpinner.setFieldWidth(5);
		jobPrioritySpinner.setEmulateCommonNumberSpinner(true);

		jobLabel.setLabelFor(jobPrioritySpinner);

		GUIHelper.addTo(jobPriorityPanel, jobPrioritySpinner, 1, 1,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 75), 0.0, 0.0,
				1, 1);

		jobInfoLabel = new CommonLabel(vrts.nbu.LocalizedConstants.LAB_JOB_PRIORITY_INFO);
		GUIHelper.addTo(jobPriorityPanel, jobInfoLabel, 0, 2, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(5, 10, 5, 5), 1.0, 1.0,
			1,
			1);

		GUIHelper.addTo(this, jobPriorityPanel,
		    0, 1,
		    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		    new Insets(5, 10, 5, 20), 0.0, 0.0,
			1,
			1);


		// Info image and multi-line warning label
		JPanel panelTemp = new JPanel(new GridBagLayout());

		GUIHelper.addTo(panelTemp, cbImage, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
	        new Insets(5, 10, 5, 0), 1.0, 1.0,
	            1, 1);

		MultilineLabel label = new MultilineLabel(
		    LocalizedConstants.LB_MediaContentsWarningMessage,
		        3, 30);

		GUIHelper.addTo(panelTemp, label, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
	          new Insets(5, 5, 5, 20), 1.0, 1.0,
	              1, 1);

		GUIHelper.addTo(this, panelTemp, 0, 3, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
	          new Insets(5, 10, 5, 20), 1.0, 1.0,
	              1, 1);

		GUIHelper.addTo(this, createButtonPanel(false, false),
		    0, 5,
		    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		    new Insets(5, 10, 5, 20), 1.0, 1.0,
			1, 1);

		// Sizes the dialog to its components' preferred sizes, so it must come after every addTo
		// call.
		pack();

	}

	//-----------------------------------------------------------------------
	private void setJobPriorityState(boolean onOff) {
		jobPrioritySpinner.setEnabled(onOff);
		jobLabel.setEnabled(onOff);
		jobInfoLabel.setEnabled(onOff);

	}



	//-----------------------------------------------------------------------
	public int getPriority() {
		// Example: ticked with the spinner at 50 gives 50; unticked gives -1 whatever the spinner
		// shows, so here -1 stands for no override.
		if (overrideDefaultPriority.isSelected()) {
			return jobPrioritySpinner.getCurrentValue();
		}
		else
			return -1;
	}


	//---------------------------------------------------------------
	@Override
	public void okButton_clicked() {
		// Set before the dialog closes so the flag is already in place when the caller reads
		// getOperation.
		bOperation = true;
		closeDialog();
	}

	//---------------------------------------------------------------
	@Override
	public void cancelButton_clicked() {
		bOperation = false;
		closeDialog();
	}

	//---------------------------------------------------------------
	public boolean getOperation() { return bOperation; }

	//---------------------------------------------------------------
	private void closeDialog() {
        // Hides the dialog, then dispose releases its window resources; the fields remain readable
        // afterwards, which getPriority and getOperation rely on.
        setVisible(false);
		dispose();
	}


	// GUI Components

	private CommonCheckBox overrideDefaultPriority;

	private JVNumberSpinner jobPrioritySpinner;
	private JPanel       jobPriorityPanel;
	private CommonLabel          jobLabel;
	private CommonLabel          jobInfoLabel;

	// Attributes
	private boolean bOperation = false;

	// Other Variables
	private CommonImageButton cbImage;
	/**
	 * Read only by initialize, to seed the spinner.
	 */
	private int m_defaultPriority;

}
