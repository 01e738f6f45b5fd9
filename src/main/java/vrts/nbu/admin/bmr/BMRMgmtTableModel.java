package vrts.nbu.admin.bmr;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.CollatableString;
import vrts.common.utilities.framework.UIObject;

/**
 * Table model with a single column; each row is a UIObject held in m_label and is shown by its
 * display name.
 */
public class BMRMgmtTableModel extends BMRBaseTableModel{

    static private final String COL_IDF_NODE_TYPE = "BMRMgmtColumn";
    static private final String s_columnNames[]   = {CH_Details};

    /**
     * return the value to be displayed at the given row and column
     * @param row int
     * @param col int
     * @return Object
     */
    public Object getValueAt(int row, int col) {
        // col is ignored, so every column shows the same value; the cast fails if an element of
        // m_label is not a UIObject.
        return (new CollatableString(((UIObject)(m_label.elementAt(row))).getDisplayName()));
    }

    /**
     * return the number of columns that will be displayed in the UI
     * @return int
     */
    public int getColumnCount() {
        return (s_columnNames.length);
    }

    /**
     * return the name used to identify the column
     * @param index int the column index
     * @return String
     */
    public String getColumnName(int index) {
        return (s_columnNames[index]);
    }

    /**
     * return an image Icon to be displayed in the UI
     * depending upon the display name of the row object
     * @param row int
     * @return ImageIcon
     */
    public Icon getSmallIcon(int row) {
        Object object = getRowObject(row);
        final UIObject rowObject = (UIObject) object;
        // The icon is picked by matching the localized display name against localized constants,
        // so any row whose name matches none of them gets the restore tasks icon.
        if(rowObject.getDisplayName().equals(vrts.nbe.LocalizedConstants.TR_BMR_Hosts))
            return new ImageIcon(URL_GF_BMRHosts);
        if(rowObject.getDisplayName().equals(vrts.nbe.LocalizedConstants.TR_BMR_Resources))
            return (new ImageIcon(URL_GF_BMRResources));
        if(rowObject.getDisplayName().equals(vrts.nbe.LocalizedConstants.TR_B2V_Tasks))
            return (new ImageIcon(URL_GF_B2VRestoreTasks));
        return new ImageIcon(URL_GF_RestoreTasks);
    }


    /**
     *	Get the column identifier. This column identifier is used to get
     *	a user settable identifier for this column.
     *	@param	index	Column index. Note that this index is using model
     *			indexing NOT UI indexing !!!
     *	@return			Column identifier.
     */
    public String getColumnIdentifier(int index) {
        // The same identifier is returned for every index, which suits the single column in
        // s_columnNames.
        return COL_IDF_NODE_TYPE;
    }

    /**
     *	Get the identifier of this model
     *	@return			Model identifier
     */
    public String getModelIdentifier() {
            return BMR_MGMT_TABLE_MODEL_IDENTIFIER;
    }
    private static final String BMR_MGMT_TABLE_MODEL_IDENTIFIER = "BMRMgmtTableModelIdentifier";
}
