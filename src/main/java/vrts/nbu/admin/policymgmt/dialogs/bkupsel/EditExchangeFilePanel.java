/*
 * Builds a panel with a centered header label above two check boxes, and reports whether the user
 * has changed either box since the caller last set it. Each setter records its value as a baseline
 * and also sets the box. Each has...Changed method compares that baseline with the box's current
 * state. Callers should set both boxes before the panel is edited and query afterwards. The
 * baselines start false, so if a setter is never called, "changed" simply means the box is now
 * checked.
 */
package vrts.nbu.admin.policymgmt.dialogs.bkupsel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.nbu.admin.policymgmt.common.ExchangeFileEditor;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class EditExchangeFilePanel extends JPanel implements ExchangeFileEditor, LocalizedString
{
        /**
         * The header text is a constant inherited through one of the implemented interfaces, not
         * declared in this class.
         */
        private final static String MAIN_LABEL = EXCHANGE_PANEL_HEADER_MSG;
        /**
         * Baseline for the information store box, written only by setInformationStoreSelected and
         * compared with the box in hasInformationStoreSelectionChanged.
         */
        private boolean informationStoreEnabled = false;
        private boolean directoryEnabled = false;
       
    	public EditExchangeFilePanel()
    	{
        	super();
      		// The outer grid has the label in row 0 and the inner panel in row 1. Both have weight
      		// 1, so they share any extra height.
      		setLayout(new GridBagLayout());
      		mainLabel = new JLabel(MAIN_LABEL, JLabel.CENTER);
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 1;
            gbc.weighty = 1;
            gbc.insets = new Insets(10, 10, 0, 10);
            gbc.anchor = GridBagConstraints.CENTER;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            ((GridBagLayout)getLayout()).setConstraints(mainLabel, gbc); 
            add(mainLabel);
            
            innerPanel = new JPanel();
            gbc = new GridBagConstraints();
        	gbc.gridx = 0;
        	gbc.gridy = 1;
            gbc.weightx = 1;
            gbc.weighty = 1;
        	gbc.insets = new Insets(0, 0, 0, 0);
        	gbc.anchor = GridBagConstraints.CENTER;
        	// Vertical fill lets the inner panel stretch in height but keep its preferred width,
        	// so it stays centered rather than spread across the panel.
        	gbc.fill = GridBagConstraints.VERTICAL;
        	((GridBagLayout)getLayout()).setConstraints(innerPanel, gbc); 
            add(innerPanel);
        	
        	// The inner layout is kept in a local variable so its constraints can be set without
        	// casting innerPanel.getLayout().
        	GridBagLayout layout = new GridBagLayout();
        	innerPanel.setLayout(layout);
        	informationStoreCheckbox = new JCheckBox(INFORMATION_STORE_LABEL);    
        	
        	
       		gbc = new GridBagConstraints();
        	gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.weightx = 1;
            gbc.weighty = 1;
        	// WEST anchoring with no fill left-aligns each check box in its cell, so the two boxes
        	// line up on their left edges.
        	gbc.anchor = GridBagConstraints.WEST;
        	gbc.fill = GridBagConstraints.NONE;
        	gbc.insets = new Insets(0, 0, 0, 0);
        	layout.setConstraints(informationStoreCheckbox, gbc);
        	innerPanel.add(informationStoreCheckbox);
        	
        	directoryCheckbox = new JCheckBox(DIRECTORY_LABEL);    
        	
       		gbc = new GridBagConstraints();
        	gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.weightx = 1;
            gbc.weighty = 1;
        	gbc.anchor = GridBagConstraints.WEST;
        	gbc.fill = GridBagConstraints.NONE;
        	gbc.insets = new Insets(0, 0, 0, 0);
        	layout.setConstraints(directoryCheckbox, gbc);
        	innerPanel.add(directoryCheckbox);

    	}

		/**
		 * Stores the baseline and sets the box together, so right after this call
		 * hasInformationStoreSelectionChanged returns false.
		 */
		public void setInformationStoreSelected(boolean informationStoreEnabled) {
			this.informationStoreEnabled = informationStoreEnabled;
			informationStoreCheckbox.setSelected(informationStoreEnabled);
			
		} 
		
		public boolean hasInformationStoreSelectionChanged()
		{
			// For example, if it was set true and the user unchecks the box, true != false gives
			// true; if the user checks it again, the result is false.
			return informationStoreEnabled != isInformationStoreSelected();  
		}

		public boolean isInformationStoreSelected() {
			return informationStoreCheckbox.isSelected();
		}
		

		/**
		 * Same pattern as the information store setter: the baseline and the box are updated
		 * together.
		 */
		public void setDirectorySelected(boolean directorySelected) {
			this.directoryEnabled = directorySelected;
			directoryCheckbox.setSelected(directorySelected);
			
		}
		
		public boolean hasDirectorySelectionChanged()
		{
			return directoryEnabled != isDirectorySelected();  
		}

		public boolean isDirectorySelected() {
			return directoryCheckbox.isSelected();
		}
		
		/**
		 * These components are created once in the constructor; the accessors above read the check
		 * boxes directly.
		 */
		JPanel innerPanel;
		JLabel mainLabel; 
		JCheckBox informationStoreCheckbox;
		JCheckBox directoryCheckbox;


}
