/*
 * Backs a three-column Swing table of SLP parameters. Each row is one SLPParameterInfo from the
 * list passed to updateTableData, shown as its name, value and selected unit. getValueAt turns
 * boolean parameters into localized Yes/No text. setValueAt parses, clamps or maps what the user
 * enters, stores it on the parameter object and fires a cell update. Only the value and unit
 * columns can be edited.
 */
package vrts.nbu.admin.config;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import vrts.nbu.admin.icache.hostproperties.dto.SLPParameterInfo;

public class SLPParamsModel extends AbstractTableModel implements LocalizedConstants {

    public static final int TOTAL_PARAMS_COLUMNS    = 3;
    // Column displaying Parameter property
    public static final int PARAM_PROPERTY_COLUMN   = 0;
    // Column displaying Parameter values, which are editable
    public static final int PARAM_VALUE_COLUMN      = 1;
    // Column displaying SLP parameter units, which are editable
    public static final int PARAM_UNITS_COLUMN      = 2;

    
    /**
     * Holds the list reference passed to updateTableData, not a copy, so edits made through
     * setValueAt change the caller's SLPParameterInfo objects directly.
     */
    ArrayList<SLPParameterInfo> m_data = new ArrayList<SLPParameterInfo>(); 
    static String columns[] = new String[TOTAL_PARAMS_COLUMNS];
    
    
    static 
    {
        columns[PARAM_PROPERTY_COLUMN]  = CH_SLP_Property;
        columns[PARAM_VALUE_COLUMN]     = CH_Value;
        columns[PARAM_UNITS_COLUMN]     = CH_Units;
    }
    
    
    /**
     * Swaps in the caller's list and fires a full data change, so the table reads the row count
     * and every cell again.
     */
    public void updateTableData(ArrayList<SLPParameterInfo> data) {
        m_data = data;
        fireTableDataChanged();
    }
    
    public int getColumnCount() {
        return columns.length;
    }

    public int getRowCount() {
        return m_data.size();
    }
    
    
    /**
     * Throws IndexOutOfBoundsException for a row outside the list. An unknown column falls through
     * to null.
     */
    public Object getValueAt(int row, int column) {
        SLPParameterInfo parameter = m_data.get(row);
        switch (column) {

            case PARAM_PROPERTY_COLUMN:
                return parameter.getName();
            case PARAM_VALUE_COLUMN:
                // type 1 is a boolean parameter stored as "1"/"0"
                if(parameter.getType() == 1){
                    if("1".equals(parameter.getValue())){
                        return vrts.LocalizedConstants.LB_Yes; //return "Yes".
                    }else{
                        return vrts.LocalizedConstants.LB_No; //return the same for all false values.
                    }
                }
                return parameter.getValue();
            case PARAM_UNITS_COLUMN:
                return parameter.getSelectedUnit();
        }
        return null;
    }
    
    
    public boolean isCellEditable(int row, int column)
    {
        if((column == PARAM_VALUE_COLUMN) || (column == PARAM_UNITS_COLUMN) ){
            return true;
        }
        return false;
    }
    
    
    /**
     * Rows outside the list are ignored and fire no event. An edit to column 0 stores nothing but
     * still fires a cell update.
     */
    public void setValueAt(Object value, int row, int column) {
        if (row>=0 && row < m_data.size()) {
            SLPParameterInfo parameter = m_data.get(row);
            if(column == PARAM_VALUE_COLUMN){
                switch (parameter.getType()) {
                    // Type 0: a non-numeric entry makes validParamValue throw, and the value falls
                    // back to the parameter's unconverted minimum.
                    case 0:
                        try{
                            parameter.setValue(""+validParamValue(parameter, (String)value));
                        }catch(NumberFormatException e){
                            parameter.setValue("" + parameter.getMinValue());
                        }
                        break;
                    // Type 2 checks that the text parses as a long before clamping. On failure it
                    // stores the unconverted minimum and leaves the switch early, so the clamp is
                    // skipped.
                    case 2:
                        try{
                            Long.parseLong((String)value);
                        }catch(Exception e){
                            parameter.setValue("" + parameter.getMinValue());
                            break;
                        }
                        parameter.setValue(""+validParamValue(parameter, (String)value));
                        break;
                    // Any text other than the localized Yes, including No, stores "0".
                    case 1:
                        if  (((String)value).equals(vrts.LocalizedConstants.LB_Yes)) {
                            parameter.setValue("1");
                        }else{
                            parameter.setValue("0");
                        }
                        break;                    
                    default:
                        break;
                }
            }else if(column == PARAM_UNITS_COLUMN){
                // The table shows GUI unit names, while the parameter stores the core unit name
                // returned by the conversion.
                parameter.setSelectedUnit(SLPParamConstants.convertGuiUnitToCoreUnit((String)value));
            }
            
            fireTableCellUpdated(row, column);
        }
        
    }

    /**
     * Empties the current list in place and fires no table event. When updateTableData was used,
     * this is the caller's list.
     */
    public void reset() {
        m_data.clear();
    }
    

    public String getColumnName(int i) {
        return columns[i];
    }
    

    /**
     * Get data in the model at specified row.
     * @param row index of the row in the model view
     * @return the data
     */
    public Object getRowObject(int row) {
        return m_data.get(row);
    }
    
    /**
     * @return a copy of the parameter list
     */
    public ArrayList<SLPParameterInfo> getModel() {
        
        // Shallow copy: the new list holds the same SLPParameterInfo objects.
        ArrayList<SLPParameterInfo> arry = new ArrayList<SLPParameterInfo>();
        if (m_data!= null) {
            for (int idx = 0; idx < m_data.size(); idx++) {
                arry.add(m_data.get(idx));
            }
        }

        return arry;
    }
    
    /**
     * Parses the value and clamps it to the parameter's min/max in the selected unit.
     * @param in the parameter
     * @param val the entered value
     * @return the clamped value
     */
    public long validParamValue(SLPParameterInfo in, String val){    
        long value = Long.parseLong(val);
        // Min and max are converted into the selected unit so they compare with the typed number.
        // For example, if the converted limits are 1 and 60, an entry of 75 becomes 60 and 0
        // becomes 1. Non-numeric text throws NumberFormatException from the parse above.
        long minVal = SLPParamConstants.convertBaseValueToUnit(in.getMinValue(), in.getSelectedUnit());
        long maxVal = SLPParamConstants.convertBaseValueToUnit(in.getMaxValue(), in.getSelectedUnit());
        if(value > maxVal) {            
            value = maxVal;
        }else if(value < minVal){
            value = minVal;
        }
        
        return value;
    }
    
  
}
