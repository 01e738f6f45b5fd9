/*
 * Builds a preference form with a defaults check box on top and, below it, a titled group of four
 * visible radio options plus an invisible fifth, two wait-period spinners and explanatory labels
 * whose wording depends on whether the master or client view was requested. Each change of the
 * check box reaches defaultsCheckboxItemStateChanged, which sets the enabled state of every child
 * of the option and spinner panels together and, when enabling, selects the preferred option.
 * Selecting or leaving the preferred option turns the spinners on or off. Callers read and set
 * every control through the public accessors after construction.
 */
package vrts.nbu.admin.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.swing.JVRadioButton;
import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TriStateCheckBox;

/**
 * Implements LocalizedConstants so its LB_ label constants can be used unqualified.
 */
public class FTPreferencesPanel extends JPanel
    implements LocalizedConstants
{
    /**
     * View codes for the constructor argument; only MASTER_VIEW is ever tested, so every other
     * value, 2 included, yields the client wording.
     */
    private static final int	MASTER_VIEW	= 1;
    private static final int	CLIENT_VIEW	= 2;
    private ButtonGroup		prefGroup;
    private JVRadioButton	preferredRadioButton;
    private JVRadioButton	failRadioButton;
    private JVRadioButton	alwaysRadioButton;
    private JVRadioButton	neverRadioButton;
    /**
     * Invisible and added to prefGroup first; setSelected(false) on a grouped button leaves the
     * group's selection unchanged, so selecting this button is how every visible option is left
     * unselected.
     */
    private JVRadioButton   hiddenRadioButton;	
    private TriStateCheckBox defaultsCheckbox;
    private TriStateSpinner backupSpinner;
    private TriStateSpinner restoreSpinner;
    /**
     * Both panels stay null until createRadioPanel runs; the check-box handler tests for null
     * because it can be reached before then.
     */
    private JPanel	clientSpecificPanel = null;
    private JPanel	brSpinnerPanel = null; 

    public FTPreferencesPanel(){
        initComponents(CLIENT_VIEW);
    }

    /**
     * Any value other than MASTER_VIEW gets the client wording, exactly as the no-argument
     * constructor does.
     */
    public FTPreferencesPanel(int	i){
        initComponents(i);
    }
    
    /**
     * Order matters: the defaults panel takes grid row 0 and the option panel row 1, and the
     * spinners and option buttons exist only once createRadioPanel has returned.
     */
    private void initComponents(int i){
	setLayout(new GridBagLayout());	
	
	createDefaultPanel();

	createRadioPanel(i);
    }
    
    /**
     * Lays out a four-column grid: row 0 holds the backup label across columns 0-1 and the restore
     * label across columns 2-3; row 1 holds each spinner followed by its own minutes label. Also
     * assigns brSpinnerPanel and both spinner fields, which the enable handlers rely on.
     */
    private JPanel createPrefSpinnerPanel(){
	brSpinnerPanel = new JPanel(new GridBagLayout());
	
	CommonLabel backupLabel = new CommonLabel(LBc_Backup);
	CommonLabel restoreLabel = new CommonLabel(LBc_Restore);
	
	backupSpinner = new TriStateSpinner(15, 1, 1440, 1);
	restoreSpinner = new TriStateSpinner(5, 1, 1440, 1);
	
	backupLabel.setLabelFor(backupSpinner);
	restoreLabel.setLabelFor(restoreSpinner);
	
	backupSpinner.setPreferredSize(new Dimension(50, 25));
	restoreSpinner.setPreferredSize(new Dimension(50, 25));
	
	//show blank text while the spinners are disabled
	backupSpinner.setBlankTextWhenDisabled(true);
	restoreSpinner.setBlankTextWhenDisabled(true);
	
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.gridwidth = 2;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.weightx = 0.5;
	gbc.insets = new Insets(5, 20, 5, 0);
	brSpinnerPanel.add(backupLabel, gbc);
        
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 1;
	gbc.gridwidth = 1;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.weightx = 0.5;
	gbc.insets = new Insets(5, 20, 5, 0);
	brSpinnerPanel.add(backupSpinner, gbc);
	
	CommonLabel minutesLabel = new CommonLabel(LB_minutes);
	gbc = new GridBagConstraints();
	gbc.gridx = 1;
	gbc.gridy = 1;
	gbc.gridwidth = 1;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	// Zero weight keeps the first minutes label tight beside its spinner while the extra width
	// goes to the other columns.
	gbc.weightx = 0;
	gbc.insets = new Insets(7, 5, 0, 0);
	brSpinnerPanel.add(minutesLabel, gbc);
	
	gbc = new GridBagConstraints();
	gbc.gridx = 2;
	gbc.gridy = 0;
	gbc.gridwidth = 2;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.NORTHEAST;
	gbc.insets = new Insets(5, 15, 5, 0);
	gbc.weightx = 0.5;
	brSpinnerPanel.add(restoreLabel, gbc);

	gbc = new GridBagConstraints();
	gbc.gridx = 2;
	gbc.gridy = 1;
	gbc.gridwidth = 1;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.NORTHEAST;
	gbc.weightx = 0.5;
	gbc.insets = new Insets(5, 15, 5, 0);
	brSpinnerPanel.add(restoreSpinner, gbc);
	
	// A fresh label is needed because a Swing component can have only one parent, so adding the
	// first minutes label again would move it out of column 1.
	minutesLabel = new CommonLabel(LB_minutes);
	gbc = new GridBagConstraints();
	gbc.gridx = 3;
	gbc.gridy = 1;
	gbc.gridwidth = 1;
	gbc.fill = GridBagConstraints.NONE;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.weightx = 0.5;
	gbc.insets = new Insets(7, 5, 0, 0);
	brSpinnerPanel.add(minutesLabel, gbc);
	
	return brSpinnerPanel;
    }

    /**
     * Fills clientSpecificPanel top to bottom in grid rows 0-9: the preferred button, its text,
     * the waiting-period label and the spinner panel, then always, fail and never, each with its
     * text beneath. viewType picks the wording for the four texts.
     */
    private void createRadioPanel(int viewType){

	//general Panel for Configure Specific to Client
	clientSpecificPanel = new JPanel(new GridBagLayout());
	clientSpecificPanel.setBorder(BorderFactory.createTitledBorder(LB_Configure_Specific_To_Client));
	
	GridBagConstraints gbc;
	
	preferredRadioButton = new JVRadioButton();
	alwaysRadioButton = new JVRadioButton();
	failRadioButton = new JVRadioButton();
	neverRadioButton = new JVRadioButton();

	prefGroup = new ButtonGroup();
	hiddenRadioButton = new JVRadioButton();
	hiddenRadioButton.setVisible(false);
	prefGroup.add(hiddenRadioButton);
	prefGroup.add(preferredRadioButton);
	preferredRadioButton.setText(LB_Usage_Preferred);
	// Only the preferred button has a listener; selecting another option deselects it through the
	// group, which fires this listener and disables the spinners.
	preferredRadioButton.addItemListener(new ItemListener(){
	    public void itemStateChanged(ItemEvent e){
		preferredRadioButtonStateChanged(e);
	    }
	});
	
	//add preferredRadioButton to panel
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.gridwidth = 1;
	gbc.weightx = 1;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.insets = new Insets(0, 5, 5, 5);
	clientSpecificPanel.add(preferredRadioButton, gbc);


	//preferred Text
	MultilineLabel preferredText = new MultilineLabel("");
	if(viewType == MASTER_VIEW)
	    preferredText.setText(LB_Preferred_FT_Usage_For_Masters);
	else 
	    preferredText.setText(LB_Preferred_FT_Usage);
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 1;
	gbc.gridwidth = 1;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.weightx = 1;
	gbc.insets = new Insets(0, 20, 0, 5);
	clientSpecificPanel.add(preferredText, gbc);
	
	MultilineLabel waitingPeriodLabel = new MultilineLabel(LB_WaitingPeriod);
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 2;
	gbc.gridwidth = 1;
	gbc.weightx = 1;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.insets = new Insets(20, 20, 0, 5);
	clientSpecificPanel.add(waitingPeriodLabel, gbc);
	
	//add brSpinnerPanel to panel
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 3;
	gbc.gridwidth = 1;
	gbc.weightx = 1;
	// The spinner panel is the only row here with vertical weight, so it takes any extra height
	// inside the titled panel.
	gbc.weighty = 1;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.insets = new Insets(5, 20, 0, 0);
	clientSpecificPanel.add(createPrefSpinnerPanel(), gbc);


	//always Radio button
	prefGroup.add(alwaysRadioButton);
	alwaysRadioButton.setText(LB_Usage_Always);
	//add radio button to panel
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 4;
	gbc.gridwidth = 1;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.insets = new Insets(20, 5, 5, 5);
	clientSpecificPanel.add(alwaysRadioButton, gbc);

	MultilineLabel alwaysText = new MultilineLabel("");
	if(viewType == MASTER_VIEW)
	    alwaysText.setText(LB_Always_Text_For_Masters);
	else 
	    alwaysText.setText(LB_Wait_Until_FT_Available);
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 5;
	gbc.weightx = 1;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.insets = new Insets(0, 20, 0, 5);
	clientSpecificPanel.add(alwaysText, gbc);

	prefGroup.add(failRadioButton);
	failRadioButton.setText(LB_Usage_Fail);
	//add fail Radio button to panel
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 6;
	gbc.gridwidth = 1;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.insets = new Insets(20, 5, 5, 5);
	clientSpecificPanel.add(failRadioButton, gbc);

	MultilineLabel failText = new MultilineLabel("");
	if(viewType == MASTER_VIEW)
	    failText.setText(LB_Fail_Text_For_Masters);
	else 
	    failText.setText(LB_Fail_FT_Unavailable);
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 7;
	gbc.weightx = 1;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.insets = new Insets(0, 20, 0, 5);
	clientSpecificPanel.add(failText, gbc);


	prefGroup.add(neverRadioButton);
	neverRadioButton.setText(LB_Usage_Never);
	//add never Radio button to panel
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 8;
	gbc.weightx = 1;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new Insets(20, 5, 5, 5);
	clientSpecificPanel.add(neverRadioButton, gbc);

	CommonLabel neverText = new CommonLabel("");
	if(viewType == MASTER_VIEW)
	    neverText.setText(LB_Never_FT_Available_ForMasters);
	else 
	    neverText.setText(LB_Never_FT_Available);
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 9;
	gbc.weightx = 1;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.insets = new Insets(0, 20, 10, 5);
	clientSpecificPanel.add(neverText, gbc);


	//put clientSpecificPanel on the general panel
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 1;
	gbc.weightx = 1;
	gbc.weighty = 1;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.anchor = GridBagConstraints.NORTHEAST;
	gbc.insets = new Insets(0, 0, 0, 0);
	add(clientSpecificPanel, gbc);
    }

    /**
     * Places the explanatory label and the defaults check box in what becomes row 0 of this panel.
     */
    private void createDefaultPanel(){
	JPanel defaultPanel = new JPanel(new GridBagLayout());
	GridBagConstraints gbc;

	CommonLabel defaultPanelLabel = new CommonLabel(LB_Indicate_Pref_Dialog);
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.weightx = 1;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.insets = new Insets(10, 5, 10, 5);
	defaultPanel.add(defaultPanelLabel, gbc);

	defaultsCheckbox = new TriStateCheckBox(LB_UseDefaults);
	defaultsCheckbox.addItemListener(new ItemListener(){
	    public void itemStateChanged(ItemEvent e){
		defaultsCheckboxItemStateChanged(e);
	    }
	});

	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 1;
	gbc.weightx = 1;
	gbc.weighty = 0.5;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.insets = new Insets(5, 5, 10, 5);
	defaultPanel.add(defaultsCheckbox, gbc);
	// The check box starts selected with tri-state off. These calls run before createRadioPanel,
	// so any listener call they trigger finds the panels and buttons null and changes nothing.
	defaultsCheckbox.setSelected(true);
	defaultsCheckbox.setTriStateBehavior(false);
	
	//add default panel to general panel
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.weightx = 1;
	gbc.weighty = 1;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.insets = new Insets(0, 0, 0, 0);
	add(defaultPanel, gbc);

    }

    /**
     * enable is true only when getStateChange() returns 0; for any other code every child of both
     * panels, radio buttons and spinners included, is disabled. The second loop is needed because
     * setEnabled on a Swing container does not reach its children, so enabling brSpinnerPanel
     * alone through the first loop would leave the spinners and their labels unchanged.
     */
    private void defaultsCheckboxItemStateChanged(ItemEvent e){
	boolean enable = false;
	int state = e.getStateChange();
	if(state == 0)
	    enable = true;

	if(clientSpecificPanel != null){
	    Component components [] = clientSpecificPanel.getComponents();
	    for (Component component : components)
            {
		component.setEnabled(enable);
	    }
	}

	if(brSpinnerPanel != null){
	    Component components [] = brSpinnerPanel.getComponents();
	    for (Component component : components)
            {
		component.setEnabled(enable);
	    }
	}

	//select the preferred option so the spinners show their values
	if (preferredRadioButton != null && enable){
	// If preferred is already selected, no item event fires, but the loops above have already
	// enabled the spinners.
	preferredRadioButton.setSelected(true);
	}
    }

    /**
     * Reads isSelected rather than the event type, so the spinners end up enabled exactly while
     * preferred is selected, whichever event arrived.
     */
    private void preferredRadioButtonStateChanged(ItemEvent e){
	backupSpinner.setEnabled(preferredRadioButton.isSelected());
	restoreSpinner.setEnabled(preferredRadioButton.isSelected());
    }
    
    public void setDefaultsCheckboxState(int state){
	// Passes a tri-state code straight to the check box, as setCheckBoxState does.
	defaultsCheckbox.setState(state);
    }
    
    public void setDefaultsCheckboxState(boolean selected){
	defaultsCheckbox.setSelected(selected);
    }

    public boolean isDefaultsCheckboxSelected(){
    	return defaultsCheckbox.isSelected();
    }
    
    public void setAlwaysRadiobuttonState(boolean state){
	// Passing false leaves the group's selection as it was; select the hidden button to clear all
	// visible options. The same holds for the other option setters.
	alwaysRadioButton.setSelected(state);
    }
    
    public boolean isAlwaysRadiobuttonSelected(){
    	return alwaysRadioButton.isSelected();
    }
    
    public void setFailRadiobuttonState(boolean state){
	failRadioButton.setSelected(state);
    }
    
    public boolean isFailRadiobuttonSelected(){
    	return failRadioButton.isSelected();
    }
    
    public void setPreferredRadiobuttonState(boolean state){
    // Unlike the other setters, this one first clears the defaults check box, so that box's
    // handler may run before the preferred button changes.
    defaultsCheckbox.setSelected(false);	
	preferredRadioButton.setSelected(state);
    }
    
    public boolean isPreferredRadiobuttonSelected(){
    	return preferredRadioButton.isSelected();
    }
    
    public void setNeverRadiobuttonState(boolean state){
	neverRadioButton.setSelected(state);
    }
    
    public boolean isNeverRadiobuttonSelected(){
    	return neverRadioButton.isSelected();
    }
    
    public int getBackupWaitPeriod(){
	// Returns the spinner's value whatever option is selected; isBackupSpinnerBlank and
	// isRestoreSpinnerBlank tell whether the spinner is showing blank.
	return backupSpinner.getCurrentValue();
    }

    public int getRestoreWaitPeriod(){
	return restoreSpinner.getCurrentValue();
    }

    public void setBackupWaitPeriod(int val){
	backupSpinner.setCurrentValue(val);
    }

    public void setRestoreWaitPeriod(int val){
	restoreSpinner.setCurrentValue(val);
    }
    
    public boolean isHiddenRadiobuttonSelected(){
    	return hiddenRadioButton.isSelected();
    }
    
    
    public void setHiddenRadiobuttonState(boolean state){
	hiddenRadioButton.setSelected(state);
    }
    
    //BEGIN: Methods for TriState
    public void setBackupSpinnerTriState(boolean state){
	// These three turn each control's tri-state mode on or off; the check box starts with it off.
	backupSpinner.setTriStateBehaviour(state);
    }
    
    public void setRestoreSpinnerTriState(boolean state){
	restoreSpinner.setTriStateBehaviour(state);
    }
    
    public void setDefaultChkBoxTriState(boolean state){
	defaultsCheckbox.setTriStateBehavior(state);
    }
    //END: Methods for TriState
    
    public JPanel getClientSpecificPanel() {
    	// Returns the live panel itself, so callers can change its components directly.
    	return clientSpecificPanel;
    }
    
	public int getCheckBoxState()
	{
		// Reads the same check box that the setDefaultsCheckboxState overloads write, as that
		// box's own int state code.
		return defaultsCheckbox.getState();
	}
	
	public void setCheckBoxState(int chkState)
	{
		defaultsCheckbox.setState(chkState);
	}
	
	//check if backup wait period is not specified
	public boolean isBackupSpinnerBlank() {
		return backupSpinner.isBlank();
	}	
	
	//check if restore wait period is not specified
	public boolean isRestoreSpinnerBlank() {
		return restoreSpinner.isBlank();
	}
}
