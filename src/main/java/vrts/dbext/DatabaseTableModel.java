/*
 * Maps DatabaseObject rows to table cells: column 0 is the row object itself, and every later
 * column is one of the row's details.
 */
package vrts.dbext;

import vrts.nbu.client.JBP.BackupFileObject;
import vrts.nbu.client.JBP.BaseTableModel;

/**
 * Table of database rows: the name, then the row's details under the given headers.
 */
public class DatabaseTableModel extends BaseTableModel
{
    private final String modelIdentifier_;

    public DatabaseTableModel(String modelIdentifier, String[] headers)
    {
        modelIdentifier_ = modelIdentifier;
        // columnHeaders and columnIDs are inherited fields, filled here rather than declared.
        columnHeaders = headers;
        columnIDs = new String[headers.length];
        for (int i = 0; i < headers.length; i++)
        {
            // For example, the Home column of the instance table gets the id
            // "OracleInstanceTableModel.2".
            columnIDs[i] = modelIdentifier + "." + i;
        }
    }

    public int getColumnCount()
    {
        return columnHeaders.length;
    }

    public Class getColumnClass(int column)
    {
        return column == 0 ? BackupFileObject.class : String.class;
    }

    public String getColumnIdentifier(int column)
    {
        return columnIDs[column];
    }

    public String getColumnName(int column)
    {
        return columnHeaders[column];
    }

    public Object getValueAt(int row, int column)
    {
        Object rowObject = getRowObject(row);
        // The cast assumes every row is a DatabaseObject. Column 1 shows details[0], because of
        // the shift by one. A missing detail shows as empty text.
        return column == 0 ? rowObject : ((DatabaseObject) rowObject).getDetail(column - 1);
    }

    public String getModelIdentifier()
    {
        return modelIdentifier_;
    }
}
