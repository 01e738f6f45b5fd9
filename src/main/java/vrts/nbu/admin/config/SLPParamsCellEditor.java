/*
 * Supplies the editors for the SLP parameter table: column 1 gets a yes/no combo box, an integer
 * spinner or a text field according to the row's data type, and column 2 gets a time or size unit
 * combo box. getTableCellEditorComponent records the row's type, column and unit type in fields
 * that getCellEditorValue later reads, so a value must be read only after the editor for that same
 * cell was requested. stopCellEditing and cancelCellEditing tell the registered listeners to
 * commit or drop the edit. The combo boxes and text field are built once and reused, while the
 * spinner is rebuilt for each edit.
 */
package vrts.nbu.admin.config;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.icache.hostproperties.dto.SLPParameterInfo;

/**
 * Cell editor for the SLP Param table: a value editor matching the parameter
 * type in column 1 and a unit selector in column 2.
 */
public class SLPParamsCellEditor implements TableCellEditor {
    private JTextField editField = null;

    private LightComboBox booleanComboBox = null, sizeUnitComboBox = null, timeUnitComboBox = null;

    private JVNumberSpinner integerNumberSpinner = null;

    private EventListenerList listenerList = new EventListenerList();

    private ChangeEvent changeEvent = null;

    /**
     * Set by getTableCellEditorComponent: dataType is 0 for integer, 1 for boolean and 2 for
     * string; unitType is 1 for time and 2 for size; editColumn is the column being edited.
     */
    private int dataType, editColumn, unitType;

    public void addCellEditorListener(CellEditorListener l) {
        listenerList.add(CellEditorListener.class, l);
    }

    public void cancelCellEditing() {
        Object[] listeners = listenerList.getListenerList();
        // The listener array holds class and listener pairs, so it steps by two from the end,
        // notifying listeners in reverse order of registration.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == CellEditorListener.class) {
                // Lazily create the event:
                if (changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((CellEditorListener) listeners[i + 1]).editingCanceled(changeEvent);
            }
        }
    }

    public Object getCellEditorValue() {
        // Any column other than 1 or 2, or an unmatched data type, falls through and returns null.
        if (editColumn == 1) {
            switch (dataType) {
                case 1: // boolean
                    return booleanComboBox.getSelectedItem();
                case 0: // integer
                    // The displayed text is validated before the number is read, and the number is
                    // returned as a string, matching the string values the model holds.
                    integerNumberSpinner.validateDisplayedText();
                    return integerNumberSpinner.getNumber().toString();
                case 2: // string
                    return editField.getText();
            }
        }
        else if (editColumn == 2) {
            // All properties have either one unit.
            if (unitType == 2) { // size
                return sizeUnitComboBox.getSelectedItem();
            }
            else { //time
                return timeUnitComboBox.getSelectedItem();
            }
        }
        return null;
    }

    public boolean isCellEditable(java.util.EventObject e) {
        return true;
    }

    public void removeCellEditorListener(CellEditorListener l) {
        listenerList.remove(CellEditorListener.class, l);
    }

    public boolean shouldSelectCell(java.util.EventObject e) {
        return true;
    }

    /**
     * Always reports success, so editing is never vetoed here.
     */
    public boolean stopCellEditing() {
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == CellEditorListener.class) {
                // Lazily create the event:
                if (changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((CellEditorListener) listeners[i + 1]).editingStopped(changeEvent);
            }
        }
        return true;
    }

    /**
     * Every call overwrites the shared type, column and unit fields with those of the requested
     * row.
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

        // Get the info and decide on what type of editor has to be used.
        SLPParameterInfo edit_info = (SLPParameterInfo) ((SLPParamsModel) table.getModel()).getRowObject(row);
        this.dataType = edit_info.getType();
        this.editColumn = column;
        this.unitType = edit_info.getUnitType();

        if (column == 1) {
            switch (dataType) {
                case 1: // boolean
                    if (booleanComboBox == null) {
                        booleanComboBox = new LightComboBox();
                        booleanComboBox.addItem(vrts.LocalizedConstants.LB_Yes);
                        booleanComboBox.addItem(vrts.LocalizedConstants.LB_No);
                    }
                    booleanComboBox.setSelectedItem((String) value);
                    return booleanComboBox;

                case 0: // integer
                    String strValue = (String) value;
                    // A new spinner is built each time because its bounds depend on the row's
                    // selected unit; setTableCellEditor links the spinner back to this editor.
                    integerNumberSpinner = new JVNumberSpinner();
                    integerNumberSpinner.setStepSize(new Integer(1));
                    setMinMaxOnSpinner(integerNumberSpinner, edit_info);
                    integerNumberSpinner.setEditable(true);
                    integerNumberSpinner.setTableCellEditor(this);
                    // A null or empty value starts the spinner at 0; text that is not a whole
                    // number makes the Integer constructor throw NumberFormatException.
                    if (strValue == null || "".equals(strValue)) {
                        strValue = "0";
                    }
                    integerNumberSpinner.setValue(new Integer(strValue));
                    return integerNumberSpinner;

                case 2: // string
                    if (editField == null) {
                        editField = new JTextField("");
                    }

                    // A null value is shown as empty text.
                    String dataStr = "";

                    if (value != null)
                        dataStr = (String) value;

                    editField.setText(dataStr);

                    return editField;
            }
        }
        else if (column == 2) {
            // Unit types other than 1 and 2 get no editor and end at the final return null.
            switch (edit_info.getUnitType()) {
                // Editor for the time units.
                case 1:
                    if (timeUnitComboBox == null) {
                        timeUnitComboBox = new LightComboBox(SLPParamConstants.time_units);
                    }
                    // The row stores its unit in core form, so it is converted to the label shown
                    // in the list before being selected.
                    timeUnitComboBox.setSelectedItem(SLPParamConstants.convertCoreUnitToGuiUnit(edit_info.getSelectedUnit()));
                    return timeUnitComboBox;

                // Drop down menu for the size units.
                case 2:
                    if (sizeUnitComboBox == null) {
                        sizeUnitComboBox = new LightComboBox(SLPParamConstants.size_units);
                    }
                    sizeUnitComboBox.setSelectedItem(SLPParamConstants.convertCoreUnitToGuiUnit(edit_info.getSelectedUnit()));
                    return sizeUnitComboBox;
            }
        }
        return null;
    }

    /**
     * Parses the entered text and clamps it to the row's bounds, first converted from the base
     * value into the selected unit. With converted bounds 1 and 100: 250 gives 100, -5 gives 1, 50
     * stays 50. Non-numeric text throws NumberFormatException from Long.parseLong.
     */
    public long validParamValue(SLPParameterInfo edit_info, String entered_val) {
        long check_val = Long.parseLong(entered_val);

        long min_val = SLPParamConstants.convertBaseValueToUnit(edit_info.getMinValue(), edit_info.getSelectedUnit());
        long max_val = SLPParamConstants.convertBaseValueToUnit(edit_info.getMaxValue(), edit_info.getSelectedUnit());

        if (check_val > max_val) {
            check_val = max_val;
        }
        else if (check_val < min_val) {
            check_val = min_val;
        }

        return check_val;
    }

    /**
     * Applies the same unit-converted bounds as validParamValue to the spinner, passing them as
     * int values.
     */
    public void setMinMaxOnSpinner(JVNumberSpinner numberSpinner, SLPParameterInfo edit_info) {
        Long slp_min_val, slp_max_val;

        slp_min_val = SLPParamConstants.convertBaseValueToUnit(edit_info.getMinValue(), edit_info.getSelectedUnit());
        slp_max_val = SLPParamConstants.convertBaseValueToUnit(edit_info.getMaxValue(), edit_info.getSelectedUnit());

        numberSpinner.setMinimumValue(slp_min_val.intValue());
        numberSpinner.setMaximumValue(slp_max_val.intValue());
    }
}
