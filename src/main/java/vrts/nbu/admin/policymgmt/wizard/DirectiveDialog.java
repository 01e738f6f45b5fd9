/*
 * A dialog for picking file-list directives from the templates of one policy type. At build time
 * it collects, sorted, the names of template sets that hold file templates. Choosing a set fills
 * the directive combo from that set's file templates; when there is exactly one set, it is chosen
 * automatically and its chooser is hidden. OK and Cancel store a result code and hide the dialog.
 * Callers then read getResult, allDirectivesSelected and getDirectives, which returns either the
 * chosen directive or every listed one.
 */
package vrts.nbu.admin.policymgmt.wizard;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.VectorComboBox;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.admin.policymgmt.util.ClassTemplate;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.TemplatesList;

/**
    DirectiveDialog is used to choose directive from template
 */

public class DirectiveDialog extends CommonDialog implements LocalizedString
{
    public static int OK = 0;
    public static int CANCEL = 1;
	
    JVLabel directiveSetLB = null;
    VectorComboBox	directiveSetComboBox = null;

    JVLabel		directiveLB = null;
    VectorComboBox	directiveComboBox = null;

    JVCheckBox		allDirectivesCB = null;

    JPanel		buttonPanel = null;
    JVButton		OK_Button = null;
    JVButton		Cancel_Button = null;
    JVButton		Help_Button = null;

    TemplatesList m_templatesList = null;
    /**
     * Sorted names of template sets whose file count is above zero; created only when a templates
     * list is supplied.
     */
    Vector m_directiveSetNames = null;
    /**
     * Directive names of the current set, refilled in place by setDirectiveList and shown by
     * directiveComboBox.
     */
    Vector m_directiveNames = null;

    int m_classType = -1;

    /**
     * Starts as CANCEL and becomes OK only through the OK button's call to setResult.
     */
    int result = CANCEL;

    public DirectiveDialog(Frame parent, TemplatesList list, int classType)
    {
	super (parent, true);
	m_templatesList = list;
	m_classType = classType;
	init();
    }

    public DirectiveDialog(Dialog parent, TemplatesList list, int classType)
    {
	super (parent, true);
	m_templatesList = list;
	m_classType = classType;
	init();
    }


    private void init()
    {
	setTitle(BPM_WIZARD_SELECT_DIRECTIVE_TITLE);
	
	GridBagLayout cgb = new GridBagLayout();
	GridBagConstraints cgbc = new GridBagConstraints();
	setLayout(cgb);
	setSize(485, 303);

	// label of directive set comboBox
	directiveSetLB = new JVLabel();
	directiveSetLB.setText(DIRECTIVE_SET_LABEL);
	cgbc.gridx = 0;
	cgbc.anchor = GridBagConstraints.NORTHWEST;
	cgbc.weightx = 1;
	cgbc.insets = new Insets (20, 40, 0, 0);
	cgb.setConstraints(directiveSetLB, cgbc);
	add(directiveSetLB);
	
	//
	// Save those templates sets with some template files to directiveSetNames
	if (m_templatesList != null) {
	    m_directiveSetNames = new Vector();
	    // Enumerates the template sets for the policy type given to the constructor.
	    Enumeration templates = m_templatesList.getTemplates(m_classType);
	    while (templates.hasMoreElements()) {
		ClassTemplate template = (ClassTemplate)templates.nextElement();
		//
		// add template set if it contains file templates
		if (template.getFileCount() > 0)
		    VectorSorter.addSortedElement(m_directiveSetNames, 
						  template.getName(), 
						  true);
	    }
	}
	// combo box of directive sets
	directiveSetComboBox = new VectorComboBox(new DirectiveSetListener(), m_directiveSetNames);
	cgbc.fill = GridBagConstraints.HORIZONTAL;
	cgbc.insets = new Insets (0, 40, 10, 40);
	cgb.setConstraints(directiveSetComboBox, cgbc);
	add(directiveSetComboBox);
	directiveSetLB.setLabelFor(directiveSetComboBox);

	// label of directive list comboBox
	directiveLB = new JVLabel();
	directiveLB.setText(DIRECTIVE_LABEL);
	cgbc.gridx = 0;
	cgbc.anchor = GridBagConstraints.NORTHWEST;
	cgbc.weightx = 1;
	cgbc.insets = new Insets (10, 40, 0, 0);
	cgb.setConstraints(directiveLB, cgbc);
	add(directiveLB);
	
	//
	// Collect those template files that are collected by
	// attribute, which is classType in this case
	m_directiveNames = new Vector();
	// With one set there is nothing to choose, so the set chooser is hidden and its directives are
	// loaded now; with several sets, the directive list stays empty until DirectiveSetListener
	// fires.
	if (m_directiveSetNames.size() == 1) {
	    //set may never be changed, so we hide this part
	    directiveSetLB.setVisible(false);
	    directiveSetComboBox.setVisible(false);
	    setDirectiveList((String)m_directiveSetNames.elementAt(0));
	}
	
	// combo box of directive names
	directiveComboBox = new VectorComboBox(new DirectiveListener(), m_directiveNames);
	cgbc.fill = GridBagConstraints.HORIZONTAL;
	cgbc.insets = new Insets (0, 40, 0, 40);
	cgb.setConstraints(directiveComboBox, cgbc);
	add(directiveComboBox);
	directiveLB.setLabelFor(directiveComboBox);

	// checkbox for adding all directives
	allDirectivesCB = new JVCheckBox();
	allDirectivesCB.setText(ALL_DIRECTIVES_CHECKBOX_LABEL);
	cgbc.fill = GridBagConstraints.NONE;
	cgbc.insets = new Insets (10, 40, 0, 40);
	cgb.setConstraints(allDirectivesCB, cgbc);
	add(allDirectivesCB);

	// panel of buttons
	buttonPanel = new JPanel();
	// GridLayout ignores the column count when rows is nonzero, so the three buttons sit in one
	// row of equal widths with 10-pixel gaps.
	buttonPanel.setLayout(new GridLayout(1, 1, 10, 0));
	cgbc.anchor = GridBagConstraints.SOUTHEAST;
	cgbc.weighty = 1;
	cgbc.insets = new Insets (20, 0, 10, 10);
	cgb.setConstraints(buttonPanel, cgbc);
	add(buttonPanel);

	OK_Button = new JVButton();
	OK_Button.setText(BT_OK);
	buttonPanel.add(OK_Button);

	Cancel_Button = new JVButton();
	Cancel_Button.setText(BT_Cancel);
	buttonPanel.add(Cancel_Button);

	Help_Button = new JVButton();
	Help_Button.setText(BT_Help);
	buttonPanel.add(Help_Button);

	OK_Button.addActionListener( new ActionListener()
	{
	    public void actionPerformed( ActionEvent e )
	    {
		setResult(OK);
	    }
	});

	Cancel_Button.addActionListener( new ActionListener()
	{
	    public void actionPerformed( ActionEvent e )
	    {
		setResult(CANCEL);
	    }
	});

	allDirectivesCB.addItemListener( new ItemListener()
	{
	    public void itemStateChanged(ItemEvent e) 
	    {
		// Checking the box disables the single-directive chooser, since getDirectives then returns
		// every listed directive.
		boolean directiveMode = e.getStateChange() != ItemEvent.SELECTED;

		directiveLB.setEnabled(directiveMode);
		directiveComboBox.setEnabled(directiveMode);
	    }
	});
	
	pack();
    }

    
    public void setVisible(boolean bFlag) 
    {
        // Centering and setting the default button happen on each show, before the base class
        // displays the dialog.
        if (bFlag) {
            setLocationRelativeTo(getParent());
            setDefaultButton(OK_Button);
        }
        super.setVisible(bFlag);
    }	
    
    public void addNotify()
    {
	// Size is captured before addNotify creates the native peer and its insets; the flag makes
	// sure the insets are added only once. For a size of 485 by 303 with left, right, top and
	// bottom insets of 4, 4, 23 and 4, the new size is 493 by 330.
	Dimension d = getSize();

	super.addNotify();

	if (frameSizeAdjusted)
	    return;
	frameSizeAdjusted = true;

	// Adjust size of frame according to the insets
	Insets insets = getInsets();
	setSize(insets.left + insets.right + d.width,
		insets.top + insets.bottom + d.height);
    }	

    boolean frameSizeAdjusted = false;

    public boolean allDirectivesSelected()
    {
	return allDirectivesCB.isSelected();
    }

    public String[] getDirectives()
    {
	Object o = null;
	String[] strings;

	// In all-directives mode the array holds every combo item in list order and is empty when the
	// list is empty. Otherwise it always has one entry: the selected item's text, or an empty
	// string when nothing is selected.
	if (allDirectivesSelected()) {
	    strings = new String[directiveComboBox.getItemCount()];
	    for (int i = 0; i < strings.length; i++)
		strings[i] = directiveComboBox.getItemAt(i).toString();
	} else {
	    strings = new String[1];
	    o = directiveComboBox.getSelectedItem();
	    if (o != null)
		strings[0] = o.toString();
	    else
		strings[0] = "";
	}

	return strings;
    }

    public int getResult()
    {
	return result;
    }


    /**
     * Hiding the dialog ends the interaction; the caller reads the stored result afterward.
     */
    void setResult(int result)
    {
	this.result = result;
	setVisible(false);
    }

    void setDirectiveList(String setName)
    {
	// Replaces the vector's contents with the file template names of the given set for the stored
	// policy type.
	Enumeration fileTemplates = m_templatesList.getFileTemplates(m_classType,
								     setName);
	m_directiveNames.removeAllElements();
	while (fileTemplates.hasMoreElements()) {
	    String tempName = (String)fileTemplates.nextElement();
	    m_directiveNames.addElement(tempName);
	}
    }
    
    class DirectiveSetListener implements ActionListener
    {
	public void actionPerformed(ActionEvent e) 
	{
	    String setName =
		(String)directiveSetComboBox.getSelectedItem();
	    setDirectiveList(setName);
	    //
	    // notify that contents have been changed at this point
	    directiveComboBox.vectorContentsChanged(0,
						    m_directiveNames.size()-1,
						    false);
	}
    }

    class DirectiveListener implements ActionListener
    {
	public void actionPerformed(ActionEvent e) 
	{
	}
    }

}
