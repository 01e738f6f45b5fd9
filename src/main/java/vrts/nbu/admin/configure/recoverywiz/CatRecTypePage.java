/*
 * Wizard page where the user picks whole or partial catalog recovery and, on servers where
 * isNbuVersion652AndAbove holds, a job priority. getNextPanel writes both choices into the shared
 * static NBCatalogRecoveryWizard.imageData, which later pages read, and then moves on to the
 * recovery page. The default priority comes from JobPriorityDefaultsProvider, and a registered
 * listener fetches it again when the notifier reports a change. The static recoveryWizard_ must be
 * set through setParentWizard before this page is built, because the constructor calls it at once.
 */
package vrts.nbu.admin.configure.recoverywiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.MultilineRadioButton;
import vrts.nbu.IJobPriorityChangeListener;
import vrts.nbu.JobPriorityChangeNotifier;
import vrts.nbu.JobPriorityDefaultsProvider;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.configure.LocalizedStrings;

public class CatRecTypePage extends NBCatalogRecoveryWizPanel implements LocalizedStrings, NBCatalogRecoveryWizardConstants {

	private JPanel mainPanel;
	private MultilineRadioButton crbWhole;
	private MultilineRadioButton crbPartial;
	private ButtonGroup btngrp;
	private MultilineLabel label;

	private CommonLabel jobLabel;
	private JVNumberSpinner jobPrioritySpinner;
	private CommonLabel jobInfoLabel;
	/**
	 * Stays 0 when the version check fails; in that case no spinner is built to use it.
	 */
	private int defBPConfPriority;
	
	/**
	 * Created during field initialization, so it exists before the constructor body registers it.
	 */
	private JobPriorityListener jobPriorityListener = new JobPriorityListener(); 
	
	public CatRecTypePage() {
		super(WIZPAGE_RECTYPE, true);
                // Registered only in the same case that builds jobPrioritySpinner, which the
                // listener writes to.
                if ( recoveryWizard_.isNbuVersion652AndAbove() ) {
                        JobPriorityChangeNotifier.registerLoadListener(jobPriorityListener);
                }
                // Must run before createPageLayout so the spinner starts at the fetched default
                // rather than 0.
                populateDefaultPriorities();
		setBody(createPageLayout());
	}
	
	private JPanel createPageLayout() {
		//Create a panel and add components to it.
		this.mainPanel = new JPanel(new GridBagLayout());

		// Whole recovery is preselected; the ButtonGroup below keeps exactly one of the two
		// selected.
		this.crbWhole = new MultilineRadioButton(BT_RecType1, true);
		this.crbPartial = new MultilineRadioButton(BT_RecType2);

		//create a buttonGroup to group the two radiobuttons
		btngrp = new javax.swing.ButtonGroup();
		btngrp.add(crbWhole);
		btngrp.add(crbPartial);

		// Arrange all the components in this panel
		Insets insets = new Insets(0, 5, 15, 0); // top, left, bottom, right

		GUIHelper.addTo(this.mainPanel, this.crbWhole, 0, 0, 1, 1, 1.0, 1.0,
						GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
						insets, 0, 0);

		GUIHelper.addTo(this.mainPanel, this.crbPartial, 0, 1, 1, 1, 1.0, 1.0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
						insets, 0, 0);
                // Row 2 holds the priority panel only on version 6.5.2 and above; older servers
                // get just the two radio buttons.
                if ( recoveryWizard_.isNbuVersion652AndAbove() ) {
                        GUIHelper.addTo( this.mainPanel, getJobPriorityPanel(), 0, 2, 1, 1, 1.0, 1.0,
                                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                insets, 0, 0 );
                }
		
		return this.mainPanel;
	}

        private JPanel getJobPriorityPanel() {
                JPanel panel = new JPanel(new GridBagLayout());
                panel.setBorder( BorderFactory.createEtchedBorder() );

                // Job priority related components
                jobLabel = new CommonLabel( LocalizedConstants.LAB_SET_JOB_PRIORITY );
                GUIHelper.addTo(panel, jobLabel, 0, 0, GridBagConstraints.NORTHWEST,
                                GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0.0, 0.0, 1, 1);

                // Range 0 to 99999 in steps of 1. The parse calls only turn the long literals into
                // the ints 0 and 99999.
                jobPrioritySpinner = new JVNumberSpinner( defBPConfPriority,
                                Integer.parseInt( Long.toString( 0L ) ),
                                Integer.parseInt( Long.toString( 99999L ) ), 1);
                jobPrioritySpinner.setFieldWidth( 5 );
                jobPrioritySpinner.setEmulateCommonNumberSpinner( true );
                jobLabel.setLabelFor( jobPrioritySpinner );
                GUIHelper.addTo(panel, jobPrioritySpinner, 1, 0, GridBagConstraints.NORTHWEST,
                                GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 1);

                jobInfoLabel = new CommonLabel(LocalizedConstants.LAB_JOB_PRIORITY_INFO);
                // Row 2, spanning both columns, places the info text under the label and the
                // spinner.
                GUIHelper.addTo(panel, jobInfoLabel, 0, 2, GridBagConstraints.NORTHWEST,
                                GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0.0, 0.0, 2, 1);

                return panel;
        }

	public int getNextPanel() {
		// Whole maps to method 1 and partial to 0; FinalPage tests for 1 to pick the full-recovery
		// text.
		if (crbWhole.isSelected()) {
			NBCatalogRecoveryWizard.imageData.setRecoveryMethod_(1);
			
		} else {	
			NBCatalogRecoveryWizard.imageData.setRecoveryMethod_(0);
		}
                // Older versions store -1 in place of a priority.
                if ( recoveryWizard_.isNbuVersion652AndAbove() ) {
                        NBCatalogRecoveryWizard.imageData.setJobPriority( jobPrioritySpinner.getCurrentValue() );
                } else {
                        NBCatalogRecoveryWizard.imageData.setJobPriority( -1 );
                }
		return WIZPAGE_RECOVER;
	}

	public int getPreviousPanel() {
		return WIZPAGE_MEDIARQ;
	}

	public String getHelpTopic() {
		return "HDIDD_METHOD";
	}
	
        /**
         * The subject and server come from the static uiArgumentSupplier_, and "3" selects the job
         * type. A non-numeric result makes parseInt throw NumberFormatException.
         */
        public void populateDefaultPriorities() {
               if ( recoveryWizard_.isNbuVersion652AndAbove() ) {
                       defBPConfPriority = Integer.parseInt(
		               JobPriorityDefaultsProvider.getPriorityForJobType(
                                               uiArgumentSupplier_.getSubject(),
                                               uiArgumentSupplier_.getServerName(),
                                               "3"));
                }
        }

	private class JobPriorityListener implements IJobPriorityChangeListener {
		public void updateJobPriority() {
			// Fetches the default again, then pushes it into the spinner and repaints it so the
			// new value shows.
			CatRecTypePage.this.populateDefaultPriorities();
			CatRecTypePage.this.jobPrioritySpinner.
				setCurrentValue(CatRecTypePage.this.defBPConfPriority);
			CatRecTypePage.this.jobPrioritySpinner.repaint();
		}
	}

} //end of class
