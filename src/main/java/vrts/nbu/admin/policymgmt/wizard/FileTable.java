package vrts.nbu.admin.policymgmt.wizard;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.EditableTable;
import vrts.common.utilities.EditableTableCellEditor;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.TemplatesList;

/**
 Custom pane table used to edit file names in the policy attributes pane.
 */

public class FileTable extends EditableTable implements ItemSelectable,
                                                        LocalizedString,
                                                        ListSelectionListener {

    private ItemListener	itemListener			= null;
    DirectiveEditableTableCellEditor directiveCellEditor = null;
    EditableTableCellEditor defaultCellEditor = null;

    TemplatesList templatesList = null;

    private Dialog		parent_				= null;
    private int			policyType_			= 0;


    //--------------------------------------------------------------------
    /**
     Constructor.

     @param parent the parent dialog of this component.
     */
    public FileTable (Dialog parent) {
		super (new String[] {HEADER_SEL_LIST});

		parent_ = parent;
	
		// this editor adds a button alongside the edit field that
		// brings up the directive dialog.  This is only active if we
		// have any directive templates available
		directiveCellEditor = new DirectiveEditableTableCellEditor();
		// A double click is needed to start editing with the directive editor.
		directiveCellEditor.setClickCountToStart(2);
	
		// this one is used if we do not have any directives to offer
		defaultCellEditor = getCellEditor();
	
		addSelectionListener(this);
    }	// constructor


    //--------------------------------------------------------------------
    /**
     * Handle the changed selection.  Fires new ItemEvent in response.
     * @param e source of event that called this method.
     */
    public void valueChanged(ListSelectionEvent e) {
          // Every selection change fires one SELECTED event with a null item, so listeners must
          // read the selection through getSelectedObjects().
          if (itemListener != null){
               itemListener.itemStateChanged(new ItemEvent(this, 
               ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED));
          }
    }	// valueChanged


    //--------------------------------------------------------------------
    /**
     Add the specified listener to the list of listeners.

     @param l listener to be added.
     */
    public void addItemListener(ItemListener l) {
          // Listeners are chained, so one field can notify any number of them.
          itemListener = AWTEventMulticaster.add(itemListener, l);
    }	// addItemListener


    //--------------------------------------------------------------------
    /**
     Remove the specified listener from the list of listeners.

     @param l listener to be removed.
     */
    public void removeItemListener(ItemListener l) {
          itemListener = AWTEventMulticaster.remove(itemListener, l);
    }	// remove ItemListener


    //--------------------------------------------------------------------
    /**
     Get selected item from the list.

     @return selected item.
     */
    public Object[] getSelectedObjects() {
          return getSelectedRowObjects();
    }	// getSelectedObjects


    //--------------------------------------------------------------------
    /**
     Get an array of Strings, one for each file name in the table.

     @return array of Strings containing the absolute path for each
     file.
     */
    public String[] getAbsolutePaths() {
		//
		// Get all non-null entries from the table
		String[] paths;
		// Trims every row, drops null and blank entries and keeps row order. For example, rows "
		// /a ", "" and null give {"/a"}. The result is never null; it may be empty.
		int rowCount = getRowCount();
		Vector validEntries = new Vector(rowCount);
		String entry = null;
	
		for (int i=0; i < rowCount; i++) {
			getRowObject(i);
			entry = getRowDataValue(i);
	    
	    	if (entry != null) {
				entry = entry.trim();
	    
				if (entry.length() > 0) {
	    			//
		    		// It's a non-null string
		    		validEntries.addElement(entry);
				}
	    	}
		}
		
		paths = new String[validEntries.size()];
	
		if (paths.length > 0) {
	    	//
	    	// Load the vector into the array.
	    	validEntries.copyInto(paths);
		}

		return paths;
    }	// getAbsolutePaths


    //--------------------------------------------------------------------
    /**
     Sets the templates object for this page, for selecting specific
     directives.

     @param list		the templates list object to use to initialize
     the directive list.
     */
    public void setTemplatesList(TemplatesList list) {
		templatesList = list;
    }	// setTemplatesList


    //--------------------------------------------------------------------
    /**
     Sets the policy type, in order to determine the directive template
     set to use.
     */
    public void setClassType(int classType) {
		policyType_ = classType;
	
		// okay, first lets load up all the templates
		boolean anyDirectivesExist = false;
	
		if (templatesList != null) {
	    	anyDirectivesExist = templatesList.getTemplates(classType).hasMoreElements();
		}
	
		// now choose the right editor depending on if we have any templates
	
		EditableTableCellEditor oldEditor = getCellEditor();
		// Directive templates for the policy type select the editor with the directive button;
		// otherwise the table's original editor is used. Without a templates list, the original
		// editor is always used.
		EditableTableCellEditor newEditor = anyDirectivesExist ? directiveCellEditor
            	                                         : defaultCellEditor;
	
		if (anyDirectivesExist) {
	    	if (oldEditor != directiveCellEditor) {
			// Any edit in progress in the outgoing editor is cancelled before the swap, so it is
			// not left attached to the table.
			oldEditor.cancelCellEditing();
	    	}
	    	setCellEditor(newEditor);
		} else {
		if (oldEditor != defaultCellEditor) {
		    oldEditor.cancelCellEditing();
		}
		setCellEditor(newEditor);
	    }
    }	// setClassType


    //--------------------------------------------------------------------
    /**
     * Bring up the dialog for selecting directives.
     */
    public void showDirectiveDialog() {
    	// The dialog is modal, so the table changes only if OK was pressed. The dialog is disposed
    	// in every case.
    	DirectiveDialog dd = new DirectiveDialog(parent_, templatesList,
						 policyType_);
	dd.setVisible(true);
	
	if (dd.getResult() == DirectiveDialog.OK) {
	    String [] dirVector = dd.getDirectives();

	    if (dd.allDirectivesSelected()) {
		// The last directive goes into the cell being edited. The other length - 1 directives are
		// passed to insertRows at the edit row.
		String lastDirectory = dirVector[dirVector.length - 1];
		directiveCellEditor.setEditText(lastDirectory);

		insertRows(directiveCellEditor.getEditRow(), dirVector,
			   dirVector.length - 1);
		getTable().requestFocus();
	    } else {
		// A single directive is placed in the edit field with focus, so it can still be changed
		// before it is committed.
		directiveCellEditor.setEditText(dirVector[0]);
		directiveCellEditor.setEditFocus();
	    }
	}	    
	dd.dispose();
    }
	
	
    //--------------------------------------------------------------------
    /**
     * Method to request focus on the table.  This is in this class to
     * hide the implementation of get-table() that the outside world
     * doesn't really need to know about.
     */
    public void requestTableFocus() {
	getTable().requestFocus();
    }


    //--------------------------------------------------------------------
    // class CompoundEditor
    class CompoundEditor extends Container {
    	JTable table = null;
		int row = -1;
			
		/**
		 * The edit field stretches to fill the width, and the button keeps its own width at the
		 * right edge.
		 */
		public CompoundEditor(Component editField, Component button) {	
	    	GridBagLayout gbl = new GridBagLayout();
	    	GridBagConstraints gbc = new GridBagConstraints();

	    	setLayout(gbl);
	    	gbc.anchor = GridBagConstraints.WEST;
	    	gbc.fill = GridBagConstraints.HORIZONTAL;
	    	gbc.weightx = 1.0;
	    	gbc.gridx = 0;
	    	gbc.gridy = 0;
	    	gbl.setConstraints(editField, gbc);
	    	add(editField);

	    	gbc.anchor = GridBagConstraints.EAST;
	    	gbc.fill = GridBagConstraints.NONE;
	    	gbc.weightx = 0.0;
	    	gbc.gridx = 1;
	    	gbl.setConstraints(button, gbc);
	    	add(button);
		}
		
		/**
		 * Records the row being edited, so the directive dialog knows where to insert rows.
		 */
		public void setRow(int r) {
	    	row = r;
		}
		
		public int getRow() {
	    	return row;
		}

		/* this should keep focus with the text field at all times */

		public boolean isFocusable() {
	    	return false;
		}
    }


    class DirectiveEditableTableCellEditor extends EditableTableCellEditor {
		CommonImageButton button;
    	CompoundEditor editorComponent;
		
		public DirectiveEditableTableCellEditor() {
		    button = new CommonImageButton(LocalizedConstants.URL_Gs_Directive);
	
		    button.setPadding(new Insets(0, 0, 0, 0));
		    button.setToolTipText(TOOLTIP_DIRECTIVES_BUTTON);
	
		    editorComponent = new CompoundEditor(editField,
			                                     button);
	    	button.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
				    showDirectiveDialog();
				}
	    	});
		}
		
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
	    	// A null cell value shows as empty text; any other value must be a String.
	    	editField.setText( value != null ? (String)value : "" );
	    	editorComponent.setRow(row);
	    	return editorComponent;
		}
		
		public void setEditText(String text) {
	    	editField.setText(text);
		}
		
		public int getEditRow() {
	    	return editorComponent.getRow();
		}

		public void setEditFocus() {
	    	editorComponent.repaint();
	    	super.setEditFocus();
		}
	
		/** Intercept this event to transfer focus back to the table. */
		public void removeCellEditorListener(CellEditorListener cel) {
		    super.removeCellEditorListener(cel);
		    requestTableFocus();
		}

    }


}
