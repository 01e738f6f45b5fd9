/*
 * A Swing panel that collects database restore options and hands them back to the caller through
 * getters. The options are a completion state chosen from three mutually exclusive radio buttons,
 * a consistency-check choice in a combo box, an optional recover-up-to point in time set with a
 * date-time spinner, an optional alternate SQL path, and an offline checkbox. The constructor
 * builds every control first and then applies the defaults. After that, item listeners keep
 * dependent controls enabled or disabled to match the current choices. The alternate-path checkbox
 * also switches the restore destination panel on the dialog's general panel, so it reaches outside
 * this panel through the saved dialog reference.
 */
package vrts.nbu.client.JBP;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.LightComboBox;

public class RestoreEVAgentDatabasePanel extends JPanel implements LocalizedConstants,
		ClientConstants {

	/* reference to the Restore dialog */
	private RestoreDialog restoreDialogReference;
	
	/* restore completion options panel */
	private JPanel restoreCompletionStatePanel;
	/**
	 * These three radios are placed in one ButtonGroup in initComponents, so at most one is
	 * selected; after construction the operational one is.
	 */
	private JVRadioButton restoreDatabaseOperationalRadio;
	private JVRadioButton restoreDatabaseNonOperationalRadio;
	private JVRadioButton restoreDatabaseReadOnlyRadio;
	private ButtonGroup restoreDatabaseCompletionRadioGroup;
	
	
	/* consistency check after restore panel */
	private JPanel consistencyCheckAfterRestorePanel;
	private JVLabel consistencyCheckAfterRestoreLabel;
	/**
	 * Filled in initComponents with four options in order OP1 to OP4, so combo index 0 to 3 maps
	 * to that order.
	 */
	private Vector consistencyCheckAfterRestoreVector = new Vector(); /* vector of the consistency check choices */
	private LightComboBox consistencyCheckAfterRestoreComboBox;
	
	/* recover upto point in time panel */
	private JPanel recoveryPanel;
	private JVCheckBox recoveryUptoPITCheckBox;
	/**
	 * Seeded with the time of construction and kept disabled unless the recover checkbox is
	 * selected while the operational radio is chosen.
	 */
	private DateTimeSpinner recoveryUptoPitDTS;
        
        private JPanel alternateSQLPathPanel;
        private JVCheckBox alternateSQLPathCheckbox;
        private JVLabel alternateSQLPathLabel;
        private CommonTextField alternateSQLPath;
        private JVLabel alternateSQLPathExampleLabel;
        /**
         * Has no listener: nothing else depends on it and it is only read through
         * isOfflineDatabaseSelected.
         */
        private JVCheckBox offlineDatabase;
	
        Vector rios;

	/**
	 * RestoreEVAgentDatabasePanel constructor.
	 */
	public RestoreEVAgentDatabasePanel(RestoreDialog aDialogReference,
	RestoreTreeNodeArgSupplier argSupplier, Vector argRios) {
		super();
		
		/* save dialog reference */
		restoreDialogReference = aDialogReference;
		rios = argRios;       
		
		/* this generates the GUI */
		initComponents();
		// Must run after initComponents because it dereferences controls created there. Selecting
		// the operational radio here fires its item listener, which enables the consistency-check
		// and recover controls.
		setDefaultEVAgentOption();
	}	//	End - RestoreEVAgentDatabasePanel
	
	/**
	 * generate the GUI for the panel
	 */
	private void initComponents() {
		
		GridBagConstraints cons;
		// Next row index inside the inner panel being built; reset to 0 before each new inner
		// panel so each starts at its own row 0.
		int l_Counter = 0;
		
		// The outer grid stacks five rows in column 0: completion state (0), consistency check
		// (1), recovery (2), alternate SQL path (3) and the offline checkbox (4).
		setLayout(new GridBagLayout());
		
		/* restore completion state panel */
		restoreCompletionStatePanel = new JPanel();
		restoreCompletionStatePanel.setLayout(new GridBagLayout());
		restoreCompletionStatePanel.setBorder(BorderFactory.createTitledBorder(LAB_EVAGENT_RES_COMPLETITION_STATE_PANEL));
		
			/* radio button panel */		
		
			restoreDatabaseOperationalRadio = new JVRadioButton();
			restoreDatabaseOperationalRadio.setText( LAB_EVAGENT_LEAVE_DATABASE_OPERATIONAL );
			// The radio handlers ignore whether the event is a select or a deselect. With a
			// ButtonGroup the old button's deselect is delivered before the new button's select,
			// so the newly chosen button's handler runs last and decides the final enabled state.
			restoreDatabaseOperationalRadio.addItemListener( new ItemListener() {
				public void itemStateChanged(ItemEvent event){
					restoreDatabaseOperationalRadioItemStateChanged(event);
				}
			});
			cons = new GridBagConstraints();
			cons.gridx = 0;
			cons.gridy = l_Counter++;
			cons.fill = GridBagConstraints.HORIZONTAL;
			cons.anchor = GridBagConstraints.NORTHWEST;
			cons.weightx = 1;
			cons.weighty = 1;

			cons.insets = new Insets(10, 5, 5, 0);
			restoreCompletionStatePanel.add(restoreDatabaseOperationalRadio,cons);
		
			restoreDatabaseNonOperationalRadio = new JVRadioButton();
			restoreDatabaseNonOperationalRadio.setText( LAB_EVAGENT_LEAVE_DATABASE_NONOPERATIONAL );
			restoreDatabaseNonOperationalRadio.addItemListener( new ItemListener() {
				public void itemStateChanged(ItemEvent event){
					restoreDatabaseNonOperationalRadioItemStateChanged(event);
				}
			});
			cons = new GridBagConstraints();
			cons.gridx = 0;
			cons.gridy = l_Counter++;
			cons.fill = GridBagConstraints.HORIZONTAL;
			cons.anchor = GridBagConstraints.NORTHWEST;
			cons.weightx = 1;
			cons.weighty = 1;
			cons.insets = new Insets(10, 5, 5, 0);
			restoreCompletionStatePanel.add(restoreDatabaseNonOperationalRadio,cons);
		
			restoreDatabaseReadOnlyRadio = new JVRadioButton();
			restoreDatabaseReadOnlyRadio.setText( LAB_EVAGENT_LEAVE_DATABASE_READONLY );
			restoreDatabaseReadOnlyRadio.addItemListener( new ItemListener() {
				public void itemStateChanged(ItemEvent event){
					restoreDatabaseReadOnlyRadioItemStateChanged(event);
				}
			});
			cons = new GridBagConstraints();
			cons.gridx = 0;
			cons.gridy = l_Counter++;
			cons.fill = GridBagConstraints.HORIZONTAL;
			cons.anchor = GridBagConstraints.NORTHWEST;
			cons.weightx = 1;
			cons.weighty = 1;
			cons.insets = new Insets(10, 5, 5, 0);
			restoreCompletionStatePanel.add(restoreDatabaseReadOnlyRadio,cons);
		
			// Grouping makes selecting one radio deselect the others, which is what the three
			// handlers and the is...Selected getters rely on.
			restoreDatabaseCompletionRadioGroup = new ButtonGroup();
			restoreDatabaseCompletionRadioGroup.add( restoreDatabaseOperationalRadio );
			restoreDatabaseCompletionRadioGroup.add( restoreDatabaseNonOperationalRadio );
			restoreDatabaseCompletionRadioGroup.add( restoreDatabaseReadOnlyRadio );
		
			cons = new GridBagConstraints();
			cons.gridx = 0;
			cons.gridy = 0;
			cons.fill = GridBagConstraints.BOTH;
			cons.anchor = GridBagConstraints.NORTHWEST;
			// A zero weightx lets the column width come from the widest child rather than from
			// extra horizontal space, while weighty 1.0 spreads spare height across rows.
			cons.weightx = 0.0;
			cons.weighty = 1.0;
			cons.insets = new Insets(0, 10, 5, 0);
			add(restoreCompletionStatePanel, cons);

		/* consistency check after restore panel */
		l_Counter = 0;
		consistencyCheckAfterRestorePanel = new JPanel(new GridLayout(3,3,6,6));
		// This replaces the GridLayout given to the constructor, so the panel is laid out by
		// GridBagLayout like the others.
		consistencyCheckAfterRestorePanel.setLayout(new GridBagLayout());
		consistencyCheckAfterRestorePanel.setBorder(BorderFactory.createTitledBorder( "" ));
		
			consistencyCheckAfterRestoreLabel = new JVLabel( LAB_EVAGENT_CONSISTENCYCHECK_PANEL );
			cons = new GridBagConstraints();
			cons.gridx = 0;
			cons.gridy = l_Counter++;
			cons.fill = GridBagConstraints.HORIZONTAL;
			cons.anchor = GridBagConstraints.NORTHWEST;
			cons.weightx = 1;
			cons.weighty = 1;
			cons.insets = new Insets(10, 5, 5, 0);
			consistencyCheckAfterRestorePanel.add( consistencyCheckAfterRestoreLabel, cons);
		
			// Order matters: getSelectedConsistencyCheckAfterRestoreOptionIndex returns a position
			// in this list, e.g. index 2 means OP3.
			consistencyCheckAfterRestoreVector.add( new String(LAB_EVAGENT_CONSISTENCY_CHECK_AFTER_RESTORE_OP1) );
			consistencyCheckAfterRestoreVector.add( new String(LAB_EVAGENT_CONSISTENCY_CHECK_AFTER_RESTORE_OP2) );
			consistencyCheckAfterRestoreVector.add( new String(LAB_EVAGENT_CONSISTENCY_CHECK_AFTER_RESTORE_OP3) );
			consistencyCheckAfterRestoreVector.add( new String(LAB_EVAGENT_CONSISTENCY_CHECK_AFTER_RESTORE_OP4) );
			consistencyCheckAfterRestoreComboBox = new LightComboBox( consistencyCheckAfterRestoreVector );
			cons = new GridBagConstraints();
			cons.gridx = 0;
			cons.gridy = l_Counter++;
			cons.fill = GridBagConstraints.HORIZONTAL;
			cons.anchor = GridBagConstraints.NORTHWEST;
			cons.weightx = 1;
			cons.weighty = 1;
			cons.insets = new Insets(10, 5, 5, 0);
			consistencyCheckAfterRestorePanel.add( consistencyCheckAfterRestoreComboBox, cons);
			cons = new GridBagConstraints();
			cons.gridx = 0;
			// Row 1 of the outer grid, directly under the completion-state panel.
			cons.gridy = 1;
			cons.fill = GridBagConstraints.BOTH;
			cons.anchor = GridBagConstraints.NORTHWEST;
			cons.weightx = 0.0;
			cons.weighty = 1.0;
			cons.insets = new Insets(0, 10, 5, 0);
			add(consistencyCheckAfterRestorePanel, cons);
		
		/* recover upto point in time panel */
		l_Counter = 0;
		recoveryPanel = new JPanel();
		recoveryPanel.setLayout(new GridBagLayout());
		recoveryPanel.setBorder(BorderFactory.createTitledBorder(""));
		
			recoveryUptoPITCheckBox = new JVCheckBox();
			recoveryUptoPITCheckBox.setText( LAB_EVAGENT_RECOVERUPTO_PIT );
			recoveryUptoPITCheckBox.addItemListener( new ItemListener() {
				public void itemStateChanged(ItemEvent event){
					recoveryUptoPITCheckBoxItemStateChanged(event);
				}
			});
			cons = new GridBagConstraints();
			cons.gridx = 0;
			// The checkbox spans two columns on row 0. The counter is pre-incremented for the
			// spinner below, so the spinner lands on row 1.
			cons.gridy = l_Counter;
			cons.gridwidth = 2;
			cons.fill = GridBagConstraints.HORIZONTAL;
			cons.anchor = GridBagConstraints.NORTHWEST;
			cons.weightx = 1;
			cons.weighty = 1;
			cons.insets = new Insets(10, 5, 5, 0);
			recoveryPanel.add( recoveryUptoPITCheckBox, cons );
		
			// The spinner starts at the current date and time, so an unchanged value means "now"
			// as of when the panel was built.
			recoveryUptoPitDTS = new DateTimeSpinner( new Date(), false );
			cons = new GridBagConstraints();
			cons.gridx = 0;
			cons.gridy = ++l_Counter;
			cons.gridwidth = 1;
			cons.fill = GridBagConstraints.HORIZONTAL;
			cons.anchor = GridBagConstraints.NORTHWEST;
			cons.weightx = 0.0;
			cons.weighty = 1.0;
			// A left inset of 20 against 5 for the checkbox indents the spinner beneath it to show
			// it belongs to the checkbox.
			cons.insets = new Insets(0, 20, 5, 0);
			recoveryPanel.add( recoveryUptoPitDTS, cons );
		cons = new GridBagConstraints();
		cons.gridx = 0;
		// Row 2 of the outer grid, spanning two columns like the checkbox inside it.
		cons.gridy = 2;
		cons.gridwidth = 2;
		cons.fill = GridBagConstraints.BOTH;
		cons.anchor = GridBagConstraints.NORTHWEST;
		cons.weightx = 0.0;
		cons.weighty = 1.0;
		cons.insets = new Insets(0, 10, 5, 0);
		add(recoveryPanel, cons);
                
                /*Alternate SQL path Panel*/
                l_Counter = 0;
                alternateSQLPathPanel = new JPanel();
		alternateSQLPathPanel.setLayout(new GridBagLayout());
		alternateSQLPathPanel.setBorder(BorderFactory.createTitledBorder(""));
		/* Alternate SQL path checkbox */
		alternateSQLPathCheckbox = new JVCheckBox();
		alternateSQLPathCheckbox.setText( LAB_EVAGENT_CHECK_ALTERNATE_SQLPATH );
                // An empty border removes the checkbox's default padding so it lines up with the
                // insets given below.
                alternateSQLPathCheckbox.setBorder( BorderFactory.createEmptyBorder(0, 0, 0, 0) );
                alternateSQLPathCheckbox.addItemListener( new ItemListener() {
				public void itemStateChanged(ItemEvent event){
					alternateSQLPathCheckboxItemStateChanged(event);
				}
		} );
		cons = new GridBagConstraints();
		cons.gridx = 0;
		// Rows inside this panel run 0 to 3: checkbox, label, text field, example label.
		cons.gridy = l_Counter++;
		cons.fill = GridBagConstraints.HORIZONTAL;
		cons.anchor = GridBagConstraints.NORTHWEST;
		cons.weightx = 1;
		cons.weighty = 1;
                cons.insets = new Insets(10, 5, 5, 0);
		alternateSQLPathPanel.add(alternateSQLPathCheckbox,cons);


                /* Alternate SQL path label */
                alternateSQLPathLabel = new JVLabel( LAB_EVAGENT_ALTERNATE_SQLPATH );
                cons = new GridBagConstraints();
                cons.gridx = 0;
                cons.gridy = l_Counter++;
                cons.fill = GridBagConstraints.HORIZONTAL;
                cons.anchor = GridBagConstraints.NORTHWEST;	
                cons.weightx = 1;
                cons.weighty = 1;
                // The label, field and example use left inset 20 so they sit indented under the
                // checkbox that enables them.
                cons.insets = new Insets(0, 20, 5, 0);
                alternateSQLPathPanel.add(alternateSQLPathLabel,cons);
               
		/* Alternate SQL path text field */
               alternateSQLPath = new CommonTextField();
		cons = new GridBagConstraints();
		cons.gridx = 0;
		cons.gridy = l_Counter++;
		cons.fill = GridBagConstraints.HORIZONTAL;
                cons.anchor = GridBagConstraints.NORTHWEST;
                cons.weightx = 1;
                cons.weighty = 1;
                cons.insets = new Insets(0, 20, 5, 0);
		alternateSQLPathPanel.add(alternateSQLPath,cons);


                /* Alternate SQL path example */
		 alternateSQLPathExampleLabel = new JVLabel( LAB_EVAGENT_ALT_SQLPATH_EXAMPLE );
		cons = new GridBagConstraints();
		cons.gridx = 0;
		cons.gridy = l_Counter++;
		cons.fill = GridBagConstraints.HORIZONTAL;
		cons.anchor = GridBagConstraints.NORTHWEST;
		cons.weightx = 1;
		cons.weighty = 1;
		cons.insets = new Insets(0, 20, 5, 0);
		alternateSQLPathPanel.add(alternateSQLPathExampleLabel,cons);

              /* Added Alternate SQL path panel */    
                cons = new GridBagConstraints();
		cons.gridx = 0;
		// Row 3 of the outer grid.
		cons.gridy = 3;
		cons.fill = GridBagConstraints.BOTH;
		cons.anchor = GridBagConstraints.NORTHWEST;
		cons.weightx = 0.0;
		cons.weighty = 1.0;
		cons.insets = new Insets(0, 10, 5, 0);
		add(alternateSQLPathPanel, cons);
                
                /* OFFLINE DATABASE*/
                offlineDatabase= new JVCheckBox(LAB_EVAGENT_OFFLINE);
                offlineDatabase.setText(LAB_EVAGENT_OFFLINE);
                offlineDatabase.setBorder( BorderFactory.createEmptyBorder(0, 0, 0, 0) );
                cons = new GridBagConstraints();
		cons.gridx = 0;
		// Unlike the other options, the offline checkbox sits directly on the outer panel at row 4
		// with no bordered sub-panel.
		cons.gridy = 4;
		cons.fill = GridBagConstraints.HORIZONTAL;
		cons.anchor = GridBagConstraints.NORTHWEST;
		cons.weightx = 1;
		cons.weighty = 1;
                cons.insets = new Insets(10, 15, 5, 0);
		add(offlineDatabase,cons);
                
	}	//	End - initComponents
	
	/**
	 * Set the Default settings for the panel
	 */
	private void setDefaultEVAgentOption() {
		restoreDatabaseOperationalRadio.setSelected( true );
		// JPanel.setEnabled does not cascade to child components, so the handlers below also
		// toggle the label and combo box one by one.
		consistencyCheckAfterRestorePanel.setEnabled( true );
		recoveryUptoPITCheckBox.setSelected( false );
		// Matches the unchecked recover checkbox set on the line above.
		recoveryUptoPitDTS.setEnabled( false );
                // The alternate-path checkbox starts unchecked and no event fires for it here, so
                // its dependent controls are disabled directly.
                alternateSQLPath.setEnabled(false);
                alternateSQLPathLabel.setEnabled(false);
                alternateSQLPathExampleLabel.setEnabled(false);
	}	//	End - setDefaultEVAgentOption


        /**
	 * This method gets called when recover upto PIT checkbox's state changed.
	 * @param e the item event
	 */
	private void recoveryUptoPITCheckBoxItemStateChanged(ItemEvent e) {
		// Keeps the spinner enabled only while the checkbox is selected. The checkbox itself is
		// disabled by the non-operational and read-only radios, so the user can toggle it only in
		// operational mode.
		if( recoveryUptoPITCheckBox.isSelected()) {
			recoveryUptoPitDTS.setEnabled( true );
		} else {
			recoveryUptoPitDTS.setEnabled( false );
		}			
	}	//	End - recoveryUptoPITCheckBoxItemStateChanged
	
        /* Whether Checkbox is selected or not*/
        public boolean isAlternateSQLPathCheckboxSelected()
        {
            // The text field keeps its text while disabled, so callers should check this before
            // trusting getAlternateSQLPath.
            return alternateSQLPathCheckbox.isSelected();
        }
        
        /*get Alternate SQL Path if set */
        public String getAlternateSQLPath()
        {
            // Returns whatever text is in the field, even when the checkbox is cleared and the
            // field is disabled.
            return alternateSQLPath.getText();
        }
        
        public boolean isOfflineDatabaseSelected()
        {
            // Read independently of every other option on this panel; no other control changes it.
            return offlineDatabase.isSelected();
        }
        
        /**
         * This method gets called when Alternate SQL Path checkbox's state changed.
         * @param e the item event
         */
	private void alternateSQLPathCheckboxItemStateChanged(ItemEvent e) {
		if( alternateSQLPathCheckbox.isSelected()) {     
                       alternateSQLPath.setEnabled(true);
                       alternateSQLPathLabel.setEnabled(true);
                       alternateSQLPathExampleLabel.setEnabled(true);
                    // The alternate path and the restore destination are mutually exclusive.
                    // Choosing an alternate path turns off the destination panel on the dialog's
                    // general panel, and clearing it turns that panel back on. The dialog must
                    // therefore return that general panel whenever the user can click this
                    // checkbox.
                    restoreDialogReference.getEVAgentGeneralPanelReference().setRestoreDestinationPanelEnabled(false);
		} else {
                      alternateSQLPath.setEnabled(false);
                      alternateSQLPathLabel.setEnabled(false);
                      alternateSQLPathExampleLabel.setEnabled(false);
                    restoreDialogReference.getEVAgentGeneralPanelReference().setRestoreDestinationPanelEnabled(true);
		}			
	}	//	End - alternateSQLPathCheckboxItemStateChanged
        
	/**
	 * restore dateabase operational radio state changed.
	 * @param e the item event
	 */
	private void restoreDatabaseOperationalRadioItemStateChanged(ItemEvent e) {
		consistencyCheckAfterRestoreLabel.setEnabled( true );
		consistencyCheckAfterRestoreComboBox.setEnabled( true );
		recoveryUptoPITCheckBox.setEnabled( true );
		// The spinner comes back only if the recover checkbox is still selected, so a choice made
		// before switching to another radio is restored.
		if( recoveryUptoPITCheckBox.isSelected()) {
			recoveryUptoPitDTS.setEnabled( true );
		}
		consistencyCheckAfterRestorePanel.setEnabled( true );
		recoveryPanel.setEnabled( true );
	}	//	End - restoreDatabaseOperationalRadioItemStateChanged
	
	/**
	 * restore dateabase non operational radio state changed.
	 * @param e the item event
	 */
	private void restoreDatabaseNonOperationalRadioItemStateChanged(ItemEvent e) {
		// The non-operational state disables consistency-check and recovery controls. The recover
		// checkbox keeps its selection, so returning to operational re-enables the spinner through
		// the branch above.
		consistencyCheckAfterRestoreLabel.setEnabled( false );
		consistencyCheckAfterRestoreComboBox.setEnabled( false );
		recoveryUptoPITCheckBox.setEnabled( false );
		recoveryUptoPitDTS.setEnabled( false );
		consistencyCheckAfterRestorePanel.setEnabled( false );
		recoveryPanel.setEnabled( false );
	}	//	End - restoreDatabaseNonOperationalRadioItemStateChanged
	
	/**
	 * restore dateabase read only radio state changed.
	 * @param e the item event
	 */
	private void restoreDatabaseReadOnlyRadioItemStateChanged(ItemEvent e) {
		// The read-only state keeps the consistency check available but turns off point-in-time
		// recovery.
		consistencyCheckAfterRestoreLabel.setEnabled( true );
		consistencyCheckAfterRestoreComboBox.setEnabled( true );
		recoveryUptoPITCheckBox.setEnabled( false );
		recoveryUptoPitDTS.setEnabled( false );
		consistencyCheckAfterRestorePanel.setEnabled( true );
		recoveryPanel.setEnabled( false );
	}	//	End - restoreDatabaseReadOnlyRadioItemStateChanged

	/* Methods to get User choosen options */
	public boolean isRestoreDatabaseOperationalRadioSelected() {
		// After construction exactly one of these three radio getters returns true, because of the
		// ButtonGroup and the default selection.
		return restoreDatabaseOperationalRadio.isSelected();
	}	//	End - isRestoreDatabaseOperationalRadioSelected
	
	public boolean isRestoreDatabaseNonOperationalRadioSelected() {
		return restoreDatabaseNonOperationalRadio.isSelected();
	}	//	End - isRestoreDatabaseNonOperationalRadioSelected
	
	public boolean isRestoreDatabaseReadOnlyRadioSelected() {
		return restoreDatabaseReadOnlyRadio.isSelected();
	}	//	End - isRestoreDatabaseReadOnlyRadioSelected
	
	public String getSelectedConsistencyCheckAfterRestoreOption() {
		// Returns the option text as added to the vector in initComponents; the index getter below
		// gives its position 0 to 3 instead.
		return (String)consistencyCheckAfterRestoreComboBox.getSelectedItem();
	}	//	End - getSelectedConsistencyCheckAfterRestoreOption
	
	public int getSelectedConsistencyCheckAfterRestoreOptionIndex() {
		return consistencyCheckAfterRestoreComboBox.getSelectedIndex();
	}	//	End - getSelectedConsistencyCheckAfterRestoreOptionIndex

	public boolean isRecoveryUptoPITCheckBoxSelected() {
		// The selection survives when the checkbox is disabled by the non-operational or read-only
		// radio, so callers should also check that the operational radio is selected.
		return recoveryUptoPITCheckBox.isSelected();
	}	//	End - isRecoveryUptoPITCheckBoxSelected

	public Date getRecoveryUptoPitDateTime() {
		// Returns the spinner's value whether or not it is enabled; it applies only when
		// isRecoveryUptoPITCheckBoxSelected and the operational radio are both true.
		return recoveryUptoPitDTS.getDate();
	}	//	End - getRecoveryUptoPitDateTime
	
}
