package vrts.nbu.admin.reports2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import vrts.common.swing.JVButton;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;

/**
 * The query part of a report pane: the report's own query fields (createInnerQueryPane) and the
 * Run Report button. Run checks the fields (validateInputs answers true when they are not fit to
 * run, after telling the user why), keeps their values for the run (saveRunParameters) and runs
 * the report.
 */
public abstract class QueryPaneTemplate extends JPanel implements LocalizedConstants
{
  /** The Run Report button. */
  public JVButton jvbRun;

  protected RunnableReport reportToRun;
  protected ReportsManager reportsManager;
  protected String         debugHeader = "rpt2.QueryPaneTemplate -> ";

  public QueryPaneTemplate( RunnableReport report, ReportsManager rManager )
  {
    reportToRun = report;
    reportsManager = rManager;

    jvbRun = new JVButton(BT_RunReport);
    jvbRun.addActionListener(new ActionListener()
    {
      public void actionPerformed( ActionEvent e )
      {
        runPressed();
      }
    });
  }

  /** The report's query fields. */
  protected abstract JPanel createInnerQueryPane();

  /** Keeps the values of the fields for the run that starts. */
  protected abstract void saveRunParameters();

  /** True when the fields are not fit to run the report; the user has been told why. */
  public abstract boolean validateInputs();

  /** Reloads the lists the query fields offer. */
  public abstract void refreshModels();

  /**
   * Lays out the query fields with the Run Report button to their right.
   */
  protected void layoutQueryPane()
  {
    JPanel inner = createInnerQueryPane();
    setLayout(new GridBagLayout());
    GUIHelper.addTo(this, inner, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 5, 5, 10), 1.0, 0.0, 1, 1);
    GUIHelper.addTo(this, jvbRun, 1, 0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
                    new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 1);
  }

  protected void runPressed()
  {
    if (validateInputs())
      return;
    saveRunParameters();
    reportToRun.runReport();
  }

  protected void debugPrint( String msg )
  {
    Debug.println(8, debugHeader + msg, true);
  }

  /**
   * Loads the list behind a drop-down the first time it opens, or again after its data was
   * marked stale (ReportsDataManager.setUserInterestFlag(dataID, false)).
   */
  protected class DropdownLoader implements PopupMenuListener
  {
    private final int dataID;

    public DropdownLoader( int dataID )
    {
      this.dataID = dataID;
    }

    public void popupMenuWillBecomeVisible( PopupMenuEvent e )
    {
      ReportsDataManager rdm = reportsManager.getRDM();
      if (!rdm.getUserInterestFlag(dataID))
      {
        rdm.setUserInterestFlag(dataID, true);
        refreshModels();
      }
    }

    public void popupMenuWillBecomeInvisible( PopupMenuEvent e )
    {
    }

    public void popupMenuCanceled( PopupMenuEvent e )
    {
    }
  }
}
