package vrts.nbu.admin.reports2;

import java.util.Vector;

/**
 * The table model of the reports that parse command output themselves: one vector of cells per
 * column, which the report fills row by row (a row is the same index in every vector).
 */
public class BasicReportModel extends BaseReportTableModel
{
  private Vector[] columnVectors;

  public BasicReportModel( String[] columnNames, Class[] columnClasses, String reportString )
  {
    this(columnNames, columnClasses, reportString, allColumns(columnNames.length));
  }

  /**
   * defaultColumns gives the columns shown by default, -1 for a hidden one.
   */
  public BasicReportModel( String[] columnNames, Class[] columnClasses, String reportString,
                           int[] defaultColumns )
  {
    super(defaultColumns, columnNames, columnClasses, reportString);
    columnVectors = new Vector[columnNames.length];
    for (int i = 0; i < columnVectors.length; i++)
      columnVectors[i] = new Vector();
  }

  private static int[] allColumns( int count )
  {
    int[] columns = new int[count];
    for (int i = 0; i < count; i++)
      columns[i] = i;
    return columns;
  }

  /** The column vectors, to be filled by the report. */
  public Vector[] getDataVector()
  {
    return columnVectors;
  }

  public void clearData()
  {
    for (int i = 0; i < columnVectors.length; i++)
      columnVectors[i].clear();
  }

  /** A row exists once every column has a cell for it. */
  public int getRowCount()
  {
    int rows = Integer.MAX_VALUE;
    for (int i = 0; i < columnVectors.length; i++)
      rows = Math.min(rows, columnVectors[i].size());
    return columnVectors.length == 0 ? 0 : rows;
  }

  public Object getValueAt( int row, int column )
  {
    return columnVectors[column].get(row);
  }
}
