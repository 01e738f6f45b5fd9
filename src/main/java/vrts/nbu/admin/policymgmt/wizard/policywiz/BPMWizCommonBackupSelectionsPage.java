/*
 * Lets the user build a list of backup selections on a wizard page. There are two lists: the
 * available candidates (candidateData, shown in candidateList) and the chosen selections
 * (selectionData, shown in selectionList). Add and Remove move entries between the two lists; New
 * and Change open an input dialog to type an entry. Change works only on entries that match
 * nothing in originalCandidates, which is a snapshot of the last non-empty candidate load used to
 * put removed entries back. Entries are matched through wizard.getTrimmedBackupSelection on both
 * sides. createBackupSelectionPanel must run before the flash-backup methods, because it creates
 * the checkbox and registers the listeners.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.InputTextValidator;
import vrts.common.utilities.MultilineCheckBox;

/**
 * The common backup selections page for the Backup Policies Wizard.
 *
 * @see BackupPoliciesWizard
 *
 */
public class BPMWizCommonBackupSelectionsPage implements ActionListener, ListSelectionListener, vrts.LocalizedConstants, LocalizedConstants
{
	private JLabel availableLabel = null;
	private JLabel selectedLabel = null;
	
	/**
	 * Display for candidateData; updateCandidateList sorts the Vector and pushes it into this list
	 * after every change.
	 */
	private JVList candidateList = null;
	private Vector candidateData = null;
	
	/**
	 * Display for selectionData; entries keep the order they were added in and are never sorted.
	 */
	private JVList selectionList = null;
	private Vector selectionData  = null;
	
	/**
	 * Stays null until processAddCandidateData first receives a non-empty candidate Vector; after
	 * that it holds every candidate from that call, including those hidden because they were
	 * already selected.
	 */
	private Vector originalCandidates = null;
	private JVScrollPane candidateScrollPane = null;
	private JVScrollPane selectionScrollPane = null;
	
	/**
	 * Both validators are shared by the New and Change dialogs, so the duplicate validator's
	 * originalValue is reset before each dialog opens.
	 */
	private NullInputValidator nullInputValidator = new NullInputValidator();
	private DuplicateInputValidator duplicateInputValidator = new DuplicateInputValidator();
	
	private JVButton addButton = null;
	private JVButton removeButton = null;
	private JVButton newButton = null;
	private JVButton changeButton = null;
	/**
	 * Filled in createBackupSelectionPanel in the order add, remove, new, change, which is also
	 * their left-to-right order on screen.
	 */
	private JVButton buttons[] = null;

	private MultilineCheckBox useFlashBackupCheckbox = null;
	
	int wrapLabelWidth = 0;
	private Dimension wizDimensions = null;
	private BackupPoliciesWizard wizard = null;
	
	/**
	 * Stops addListeners from registering this page twice, since createBackupSelectionPanel calls
	 * it on every build.
	 */
	private boolean listenersAdded = false;
	
	/**
	 * constructor
	 */
	public BPMWizCommonBackupSelectionsPage(
		int wrapLabelWidth,
		Dimension wizDimensions,
		BackupPoliciesWizard wizard)
	{
		availableLabel = new JLabel();
		selectedLabel = new JLabel();
		
		candidateList = new JVList();
		candidateData = new Vector();
	
		selectionList = new JVList();
		selectionData  = new Vector();
	
		// The scroll panes are created in createBackupSelectionPanel because they wrap the lists
		// at layout time.
		originalCandidates = null;
		candidateScrollPane = null;
		selectionScrollPane = null;
	
		addButton = new JVButton(SNAPSHOT_WIZ_BACKUP_SELECTIONS_ADD_BUTTON_LABEL);
		removeButton = new JVButton(SNAPSHOT_WIZ_BACKUP_SELECTIONS_REMOVE_BUTTON_LABEL);
		newButton = new JVButton(SNAPSHOT_WIZ_BACKUP_SELECTIONS_NEW_BUTTON_LABEL);
		changeButton = new JVButton(SNAPSHOT_WIZ_BACKUP_SELECTIONS_CHANGE_BUTTON_LABEL);
	
		buttons = new JVButton[4];
	
		this.wrapLabelWidth = wrapLabelWidth;
		this.wizDimensions = wizDimensions;
		this.wizard = wizard;
	}
	
	/**
	 * @return the panel for backup selections
	 */
	public JPanel createBackupSelectionPanel()
	{
		JPanel backupSelectionsPanel = new JPanel(new GridBagLayout());
		// Sizes are derived with integer math, multiplying before dividing. For example, a wizard
		// height of 400 gives maxMainHeight 700 and mainHeight 55*700/100 = 385, so each list
		// panel gets 154 and the button panel 96.
		int maxMainHeight = wizDimensions.height + 300;
		int mainHeight = 0;
		JPanel candidatesPanel = null;
		JPanel buttonPanel = null;
		JPanel selectedPanel = null;
	
		mainHeight = 55 * maxMainHeight/100;
	
		JPanel mainPanel = new JPanel();
		mainPanel.setPreferredSize(new Dimension(wizDimensions.width - 40, mainHeight));
		mainPanel.setLayout(new BorderLayout(5,0));
	
		candidateScrollPane = new JVScrollPane(candidateList,
		JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
		JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		candidatesPanel = new JPanel(new GridBagLayout());
		int candidatesHeight = 40 * mainHeight/100;
		candidatesPanel.setSize(new Dimension(wrapLabelWidth, candidatesHeight));
		int candidatesRow = 0;
		GUIHelper.addTo(candidatesPanel, availableLabel,
		0, candidatesRow++, 1, 1,
		1.0, 1.0, GridBagConstraints.WEST,
		GridBagConstraints.HORIZONTAL, new Insets(0,5,0,0), 0);
		GUIHelper.addTo(candidatesPanel, candidateScrollPane,
		0, candidatesRow++, 1, 1,
		1.0, 1.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.BOTH, new Insets(0,0,0,0), 0);

		// The BorderLayout stacks the candidates at NORTH, the buttons at CENTER and the
		// selections with the checkbox at SOUTH.
		mainPanel.add(candidatesPanel, BorderLayout.NORTH);
	
		buttons[0] = addButton;
		buttons[1] = removeButton;
		buttons[2] = newButton;
		buttons[3] = changeButton;
	
		buttonPanel = new JPanel(new GridBagLayout());
	
		buttonPanel.setPreferredSize(new Dimension(wrapLabelWidth, mainHeight * 25/100));
		int column = 0;
		int row = 0;
		Insets insets = new Insets(5,0,0,10);
	
		// Vertical glue in the rows above and below, plus horizontal glue on each side, centres
		// the single row of buttons; the buttons get weight 0 so they do not stretch.
		GUIHelper.addTo(buttonPanel, Box.createVerticalGlue(),
		column, row++, 1, 1,
		1.0, 1.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.VERTICAL, new Insets(0,0,0,0), 0);

		GUIHelper.addTo(buttonPanel, Box.createHorizontalGlue(),
		column++, row, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH,
		GridBagConstraints.HORIZONTAL, insets, 0);

		for (int i = 0; i < buttons.length; i++)
		{
			GUIHelper.addTo(buttonPanel, buttons[i],
			column++, row, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH,
			GridBagConstraints.HORIZONTAL, insets, 10, 2);
		}
		
		GUIHelper.addTo(buttonPanel, Box.createHorizontalGlue(),
		column++, row, 1, 1, 1.0, 1.0, GridBagConstraints.SOUTH,
		GridBagConstraints.HORIZONTAL, insets, 0);
	
		column = 0;
		row++;
		GUIHelper.addTo(buttonPanel, Box.createVerticalGlue(),
		column, row++, 1, 1,
		1.0, 1.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.VERTICAL, new Insets(0,0,0,0), 0);

		mainPanel.add(buttonPanel, BorderLayout.CENTER);

		selectionScrollPane = new JVScrollPane(selectionList,
		JVScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
		JVScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		selectedPanel = new JPanel(new GridBagLayout());
		int selectedHeight = 40 * mainHeight/100;
		selectedPanel.setSize(new Dimension(wrapLabelWidth, selectedHeight));
		int selectedRow = 0;
		GUIHelper.addTo(selectedPanel, selectedLabel,
		0, selectedRow++, 1, 1,
		1.0, 1.0, GridBagConstraints.WEST,
		GridBagConstraints.HORIZONTAL, new Insets(0,5,0,0), 0);
		GUIHelper.addTo(selectedPanel, selectionScrollPane,
		0, selectedRow++, 1, 1,
		1.0, 1.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.BOTH, new Insets(0,0,0,0), 0);
		
		// The checkbox is created only once, so building the panel again keeps its enabled and
		// checked state.
		if (useFlashBackupCheckbox == null) {
			useFlashBackupCheckbox = new MultilineCheckBox(SNAPSHOT_WIZ_BACKUP_SELECTIONS_FLASH_BACKUP_CHECKBOX, wrapLabelWidth);
		}
		
		GUIHelper.addTo(selectedPanel, useFlashBackupCheckbox,
		0, selectedRow++, 1, 1,
		1.0, 0.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.NONE, new Insets(10,10,10,10),0);
		
		mainPanel.add(selectedPanel, BorderLayout.SOUTH);
		
		// Button states are set from the current list contents before the listeners are attached;
		// from then on actionPerformed and valueChanged keep them current.
		setEnabledButtons();
		addListeners();
	
		return mainPanel;
	}
	
	/**
	 * Sets whether the flash backup checkbox is enabled and its state.
	 * @param allow true if the checkbox should be enabled and false if it should be disabled.
	 * @param state state to set the flash backup checkbox
	 */
	public void setFlashBackupAllowed(boolean allow, boolean state)
	{
		// Throws if createBackupSelectionPanel has not run yet, because useFlashBackupCheckbox is
		// created there.
		useFlashBackupCheckbox.setEnabled(allow);
		useFlashBackupCheckbox.setSelected(state);
	}

	/**
	 * Return's the state of the whether or not to use flash
	 * backup
	 * 
	 * @return the state of flash backup
	 */
	public boolean isFlashBackupAllowed()
	{
		// Reports the checked state only, whether or not the checkbox is enabled.
		return useFlashBackupCheckbox.isSelected();
	}
	
	/**
	 * Sets the label above the selection list.
	 *
	 * @param label the label to be used.
	 */
	public void setSelectedLabel(String label)
	{
		selectedLabel.setText(label);
	}
	
	/**
	 * Sets the label above the candidate list.
	 *
	 * @param label the label to be used.
	 */
	public void setAvailableLabel(String label)
	{
		availableLabel.setText(label);
	}	
	
	/**
	 * Resets selection list 
	 */
	public void resetSelectionList()
	{
		selectionData.removeAllElements();
		updateSelectionList(); 
	}
	
	/**
	 * Sets the data on the selection list using the given Vector.
	 * @param selections a Vector of backup selection names.
	 */
	public void setSelectionData(Vector selections)
	{
		// Copies the elements into the existing Vector, so later changes to the caller's Vector do
		// not reach this page. A null argument just empties the list. Candidates are filtered
		// against selections only in processAddCandidateData, so call this first if existing
		// selections must be hidden from the candidates.
		selectionData.removeAllElements();		
		if (selections != null)
		{
			for (int i=0; i < selections.size(); i++)
			{
				selectionData.add(selections.get(i));
			}
		}
		updateSelectionList(); 
	}
	
	/** 
         * Returns a vector of selections.
         *
         * @return vector of selections.
         */
        public Vector getSelectionData()
        {
                // Returns the live Vector rather than a copy; changing it alters the page's data
                // without refreshing selectionList.
                return selectionData;
        }

	/**
	 * Loads the candidate list and hides entries that are already selected. For example,
	 * selections ["/a","/b"] with candidates ["/b","/c"] show ["/c"], while originalCandidates
	 * keeps ["/b","/c"]. Elements must be Strings, or the casts below throw.
	 */
	public void processAddCandidateData(Vector<Object> addCandidateData)
	{
		// initialize
		candidateData.removeAllElements();
		if (addCandidateData != null)
		{
			for (int i=0; i < addCandidateData.size(); i++)
			{
				candidateData.add(addCandidateData.get(i));
			}
		}
		
		// With no candidates, originalCandidates keeps whatever the previous non-empty load left
		// there.
		if (candidateData.size() > 0)
		{
			String entry = null;
			
			// setup the candidate list; don't add
			// items already in the selection list,
			// but save off the original list in case
			// the user deletes what's initialized in it
			
			if (originalCandidates == null)
			{
				originalCandidates = new Vector();
			}
			else
			{
				originalCandidates.removeAllElements();
			}
			
			for (int i = 0; i < candidateData.size(); i++)
			{
				entry = (String) candidateData.elementAt(i);
				originalCandidates.add(entry);
			}

			// The "NEW_STREAM" entry is never hidden, so it stays available however many times it
			// is selected. Matching here uses exact equals, not the trimmed comparison, and remove
			// drops only the first equal element.
			for (int i = 0; i < selectionData.size(); i++)
			{
				String selectedAsset = (String) selectionData.elementAt(i);
				if (selectedAsset != null &&
					! selectedAsset.equals("NEW_STREAM"))
				{					
					if (candidateData.contains(selectedAsset))
						candidateData.remove(selectedAsset);
				}
			}
		}
		
		updateCandidateList(); 
	}

	/**
	 * Updates the candidate list component to reflect the changes
	 * to the candidate list Vector.
	 */
	private void updateCandidateList()
    {
		if (candidateData.size() > 0)
		{
			// Sorting uses natural ordering, so the elements must be mutually comparable, as
			// Strings are.
			Collections.sort(candidateData);
		}		
		candidateList.setListData(candidateData);
		if (candidateData.size() > 0)
		{
			// Selecting the first row whenever the list is non-empty gives Add something to act on
			// at once.
			candidateList.setSelectedIndex(0);
			candidateList.ensureIndexIsVisible(0);
		}
    }

   /**
    * Updates the selection list component to reflect the changes
    * to the selection list Vector.
    */
    private void updateSelectionList()
    {
		selectionList.setListData(selectionData);
		if (selectionData.size() > 0)
		{
			selectionList.setSelectedIndex(0);
			selectionList.ensureIndexIsVisible(0);
		}    	
    }
    
    /**
     * Enables/disables the various buttons according to
     * the selection state of the various lists.
     */
    private void setEnabledButtons()
    {
		addButton.setEnabled(getSelectionCount(candidateList) > 0);
		removeButton.setEnabled(getSelectionCount(selectionList) > 0);
		newButton.setEnabled(true);
		
		// Change requires exactly one selected entry that matches no original candidate. Entries
		// that came from the candidate list can only be removed, not edited.
		boolean enableChangeButton = false;
		if (selectionData.size() > 0)
		{
			if (getSelectionCount(selectionList) == 1)
			{
				Object[] selectedObjects = selectionList.getSelectedValues();
				if (selectedObjects.length == 1 && !assetInOriginalCandidates((String) selectedObjects[0]))
				{
					enableChangeButton = true;
				}
			}
		}
		
		changeButton.setEnabled(enableChangeButton);
    }
    
	/**
	 * Returns the number of selected elements in the given list.
	 *
	 * @param list the list to use.
	 */
    private int getSelectionCount(JVList list)
    {
		// A null list, or null indices, count as zero selected.
		int result = 0;
		
		if (list != null)
		{
			int indices[] = list.getSelectedIndices();
			if (indices != null)
			{
				result = indices.length;
			}
		}
		return result;    	
    }
    
    

	/** Performs the add action on the Backup Selections.
	 *
	 *  @pre the selection list is not null
	 */
	private void addAction()
	{
		if (selectionList != null)
		{
			Object[] selectedObjects = candidateList.getSelectedValues();
			
			if ( selectedObjects != null && selectedObjects.length > 0 )
			{
				for (int i = 0; i < selectedObjects.length; i++)
				{
					// Each selected candidate is appended to the selections; "NEW_STREAM" stays in
					// the candidate list so it can be added again.
					selectionData.add(selectedObjects[i]);
					String entry = (String) selectedObjects[i];
					if (entry != null && !entry.equals("NEW_STREAM"))
					{					
						candidateData.remove(selectedObjects[i]);
					}
				}
			}

			updateCandidateList();
			updateSelectionList();
		}    	
	}
	
	
	/** Performs the remove action on the Backup Selections.
	 *
	 *  @pre the selection list is not null
	 */
	private void removeAction()
	{
		if (selectionList != null)
		{
			Object[] selectedObjects = selectionList.getSelectedValues();
			
			String entry = null;
			if ( selectedObjects != null && selectedObjects.length > 0 )
			{
				for (int i = 0; i < selectedObjects.length; i++)
				{
					entry = (String) selectedObjects[i];
					if (entry != null)
					{
						if (!entry.equals("NEW_STREAM"))
						{
							// Only entries that match an original candidate go back into the
							// candidate list, in the trimmed form from originalCandidates; typed
							// entries and "NEW_STREAM" are dropped. For example, removing a
							// selected "/data" that was loaded as a candidate puts "/data" back
							// and re-sorts.
							if (assetInOriginalCandidates(entry))
							{
								String originalEntry = getOriginalCandidateEntry(entry);
								if (originalEntry != null)
								{
									candidateData.add(originalEntry);
								}
							}
						}
						// Vector.remove drops only the first equal element, so a duplicated entry
						// needs one removal per copy.
						selectionData.remove(entry);
					}
				}
			}
			updateCandidateList();
			updateSelectionList();
		}
	}
	
	/** Performs the new action on the Backup Selections.
	 */

	private void newAction()
	{
		String labels[] = {SNAPSHOT_WIZ_BACKUP_SELECTIONS_PATH_ASSET_LABEL};
		InputTextDialog inputTextDialog = new InputTextDialog(wizard.getFrame(),
		SNAPSHOT_WIZ_BACKUP_SELECTIONS_NEW_ASSET_TITLE, labels, true);

		inputTextDialog.setInputText( "" ); 	// set default, empty string
		inputTextDialog.addValidator(nullInputValidator, SNAPSHOT_WIZ_ERROR_ASSET_DIALOG_NULL_PATH);
		// A null original value means any text matching an existing selection is rejected.
		duplicateInputValidator.setOriginalValue(null);
		inputTextDialog.addValidator(duplicateInputValidator, SNAPSHOT_WIZ_ERROR_ASSET_DIALOG_DUPLICATE_PATH);
		inputTextDialog.setVisible(true);
	
		if ( inputTextDialog.getResult() == JOptionPane.OK_OPTION )
		{
			// The entry is trimmed before it is stored, and is always appended at the end of the
			// selections.
			String newAsset = inputTextDialog.getInputText().trim();
			selectionData.add(newAsset);
			
			// remove newAsset from candidate list if necessary
			if (assetInCandidatesList(newAsset))
			{
				String originalEntry = getOriginalCandidateEntry(newAsset);
				if (originalEntry != null)
				{
					candidateData.remove(originalEntry);
				}
			}
			updateCandidateList();
			updateSelectionList();
		}	
	}
	
	// allows updates to selection list of path or stream
	private void changeAction()
	{
		// Only the first selected value is used; the Change button is enabled only while exactly
		// one entry is selected.
		Object selectedObjects[] = selectionList.getSelectedValues();
	
		if ( selectedObjects != null && selectedObjects.length > 0 )
		{
			String oldAsset = (String) selectedObjects[0] ;

			String labels[] = {SNAPSHOT_WIZ_BACKUP_SELECTIONS_PATH_ASSET_LABEL};
			InputTextDialog inputTextDialog = new InputTextDialog(wizard.getFrame(),
			SNAPSHOT_WIZ_BACKUP_SELECTIONS_CHANGE_ASSET_TITLE, labels, true);
			inputTextDialog.setInputText(oldAsset); 	// set default with selected asset
			inputTextDialog.addValidator(nullInputValidator, SNAPSHOT_WIZ_ERROR_ASSET_DIALOG_NULL_PATH);
			// Passing the current value lets the user confirm unchanged text without the duplicate
			// check rejecting the entry against itself.
			duplicateInputValidator.setOriginalValue(oldAsset);
			inputTextDialog.addValidator(duplicateInputValidator, SNAPSHOT_WIZ_ERROR_ASSET_DIALOG_DUPLICATE_PATH);
			inputTextDialog.setVisible(true);
		
			if ( inputTextDialog.getResult() == JOptionPane.OK_OPTION )
			{
				String newAsset = inputTextDialog.getInputText().trim();
				// The old entry is removed and the new one appended, so an edited entry moves to
				// the end of the list; the old value is not returned to the candidates.
				selectionData.remove(oldAsset);
				selectionData.add(newAsset);
				
				// remove newAsset from candidate list if necessary
				if (assetInCandidatesList(newAsset))
				{
					String originalEntry = getOriginalCandidateEntry(newAsset);
					if (originalEntry != null)
					{
						candidateData.remove(originalEntry);
					}
				}
				
				updateCandidateList();
				updateSelectionList();
			}
		}
	}
	
	// scans original candidate list for newAsset and returns true/false
	private boolean assetInOriginalCandidates (String newAsset)
	{
		boolean foundIt = false;
	
		String candidates = null;
		// Both sides go through wizard.getTrimmedBackupSelection before comparing; the result is
		// false when no candidates have been loaded.
		newAsset = wizard.getTrimmedBackupSelection(newAsset);
	
		if (originalCandidates != null && originalCandidates.size() > 0)
		{
			for (int i = 0; i < originalCandidates.size(); i++)
			{
				candidates = wizard.getTrimmedBackupSelection((String) originalCandidates.elementAt(i));
				if (candidates != null)
				{
					if (candidates.equals(newAsset))
					{
						foundIt = true;
						break;
					}
				}
			}
		}
		return foundIt;
	}
	
	/** scans original candidate list for matching orignalAsset entry
	 * only matches keys on original selected entry with key of original candidate entries
	 *  returns the trimmed matching entry, or null if none matches
	 */
	private String getOriginalCandidateEntry (String originalAsset)
	{
		String matchingEntry = null;
	
		String candidateEntry = null;
	
		// The callers reach this only after a match check that requires originalCandidates to be
		// loaded. The result is the stored candidate with String.trim applied, or null when
		// nothing matches.
		originalAsset = wizard.getTrimmedBackupSelection(originalAsset);
	
		if (originalCandidates.size() > 0)
		{
			for (int i = 0; i < originalCandidates.size(); i++)
			{
				candidateEntry = wizard.getTrimmedBackupSelection((String) originalCandidates.elementAt(i));
				if (candidateEntry != null)
				{
					if (candidateEntry.equals(originalAsset))
					{
						matchingEntry = (String) originalCandidates.elementAt(i);
						matchingEntry = matchingEntry.trim();
						break;
					}
				}
			}
		}
		return matchingEntry;
	}

	/** Scans candidate list for matchingEntry
	 */ 
	private boolean assetInCandidatesList (String matchingEntry)
	{
		boolean foundIt = false;
		String candidateEntry = null;
	
		// Checks the currently shown candidates, not the original snapshot, using the same trimmed
		// comparison.
		matchingEntry = wizard.getTrimmedBackupSelection(matchingEntry);
	
		if (candidateData.size() > 0)
		{
			for (int i = 0; i < candidateData.size(); i++)
			{
				candidateEntry = wizard.getTrimmedBackupSelection((String) candidateData.elementAt(i));
				if (candidateEntry != null)
				{
					if (candidateEntry.equals(matchingEntry))
					{
						foundIt = true;
						break;
					}
				}
			}
		}
		return foundIt;
	}

    /**
     * Used to handle button events.
     */
     public void actionPerformed(ActionEvent ae)
     {
		// Events from sources other than JVButton are ignored, and the button states are refreshed
		// after each button action because the lists may have changed.
		Object comp = ae.getSource();
		if (comp instanceof JVButton)
		{
			JVButton button = (JVButton) comp;
			if (button == addButton)
			{
				addAction();
			}
			else if (button == removeButton)
			{
				removeAction();
			}
			else if (button == newButton)
			{
				newAction();
			}
			else if (button == changeButton)
			{
				changeAction();
			}
			
			setEnabledButtons();
		}
    }
    
	/**
	 * Used to reset the state of the buttons after
	 * a list selection.
	 */
     public void valueChanged(ListSelectionEvent lse)
    {
		// Fires for both lists, so selecting in either one re-evaluates Add, Remove and Change.
		setEnabledButtons();
    }
    
	/**
	 * allows clean up of listener pointers
	 */ 
    public void cleanup()
    {
    	// Detaches this page from the buttons, lists and checkbox; building the panel again
    	// re-attaches it.
    	removeListeners();
    }
    

	/**
	 * Every single character is accepted; only whole-text checks reject input.
	 */
	abstract class InputValidator implements InputTextValidator
	{
		public abstract boolean isValid(String inputText);
	
		public boolean isValid( char inputChar )
		{
			return true ;
		}
	}
	
   class NullInputValidator extends InputValidator
   {
      public boolean isValid( String inputText )
      {
         // Rejects null, empty and whitespace-only text; for example, "   " trims to length 0 and
         // is invalid.
         return inputText != null && inputText.trim().length() > 0 ;
      }
   }
   
   class DuplicateInputValidator extends InputValidator
   {
      /**
       * Set before each dialog opens: null for New, the edited entry for Change.
       */
      String originalValue = null ;
            
      public void setOriginalValue( String value )
      {
         originalValue = value;
      }
            
      public boolean isValid( String inputText )
      {
         boolean result = true ;
         
         // Text exactly equal to the original value passes. Any other text fails if it matches a
         // selection under the trimmed comparison; for example, changing "/a" to "/b" fails when
         // "/b" is already selected.
         if ( originalValue != null && originalValue.equals(inputText) )
         {
            result = true ;
         }
         else
         {
            result = ! (assetInSelectionList(inputText));
         }
         
         return result ;
      }
   }
   
	private boolean assetInSelectionList (String newAsset)
	{
		boolean foundIt = false;
	
		String selected = null;

		// Each side goes through wizard.getTrimmedBackupSelection, and null results never match.
		newAsset = wizard.getTrimmedBackupSelection(newAsset);
	
		if (selectionData.size() > 0)
		{
			for (int i = 0; i < selectionData.size(); i++)
			{
				selected = wizard.getTrimmedBackupSelection((String) selectionData.elementAt(i));
				if (selected != null)
				{
					if (selected.equals(newAsset))
					{
						foundIt = true;
						break;
					}
				}
			}
		}
		return foundIt;
	}
	
	private void addListeners()
	{
		// Safe to call on every build, because the flag makes registration happen only once until
		// removeListeners clears it.
		if (!listenersAdded)
		{
			addButton.addActionListener(this);
			removeButton.addActionListener(this);
			newButton.addActionListener(this);
			changeButton.addActionListener(this);
			candidateList.addListSelectionListener(this);
			selectionList.addListSelectionListener(this);
			useFlashBackupCheckbox.addActionListener(this);
			listenersAdded = true;
		}
	}

	private void removeListeners()
	{
		// Does nothing if the listeners were never added, so cleanup can run more than once.
		if (listenersAdded)
		{
			addButton.removeActionListener(this);
			removeButton.removeActionListener(this);
			newButton.removeActionListener(this);
			changeButton.removeActionListener(this);
			candidateList.removeListSelectionListener(this);
			selectionList.removeListSelectionListener(this);
			useFlashBackupCheckbox.removeActionListener(this);
			listenersAdded = false;
		}
	}
}
