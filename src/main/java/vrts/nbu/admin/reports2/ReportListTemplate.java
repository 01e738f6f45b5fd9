package vrts.nbu.admin.reports2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;

/**
 * The view of a group of reports: a list of its reports with their descriptions. Opening a row
 * selects that report in the tree; the row key of the list model is the report's ID.
 */
public abstract class ReportListTemplate
{
  protected ReportsManager reportsManager;

  private final VMultiViewIconTableModel model;
  private JPanel          displayPane;
  private JVMultiViewPane listPane;

  public ReportListTemplate( ReportsManager reportsManager, VMultiViewIconTableModel model )
  {
    this.reportsManager = reportsManager;
    this.model = model;
  }

  /** The title shown above the list. */
  protected abstract String getTitle();

  public Component getDisplayPane()
  {
    if (displayPane == null)
    {
      listPane = new JVMultiViewPane(model);
      listPane.setTableTitleText(getTitle(), true);
      listPane.delegateActions(reportsManager.getFindAction(), reportsManager.getColumnLayoutAction(),
                               reportsManager.getSortAction(), reportsManager.getFilterAction());
      final JVTable table = listPane.getTable();
      table.setMultipleSelectionAllowed(false);
      table.addActionListener(new ActionListener()
      {
        public void actionPerformed( ActionEvent e )
        {
          int[] rows = table.getSelectedDataModelRows();
          if (rows.length > 0)
            reportsManager.selectReport(((Integer) model.getRowKey(rows[0])).intValue());
        }
      });
      displayPane = new JPanel(new BorderLayout());
      displayPane.add(listPane, BorderLayout.CENTER);
    }
    return displayPane;
  }

  public JToolBar getToolBar()
  {
    return reportsManager.getToolBar(0);
  }

  public JMenuBar getMenuBar()
  {
    return reportsManager.getMenuBar(0);
  }
}
