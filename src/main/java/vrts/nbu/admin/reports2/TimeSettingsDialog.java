/*
 * Lets the user edit a TimeSettings object: where the range starts (the earliest available data,
 * or a count of hours, days or weeks before), where it ends (the current time or a time of day),
 * and whether the choice applies to all reports. showUsing copies the object's fields into the
 * controls, keeps the object and shows the dialog. okButton_clicked writes the controls back into
 * that same object and clears the cancel flag; cancelButton_clicked only hides the dialog. One
 * shared ItemListener enables the count, unit and time controls only when the chosen radio buttons
 * make them matter, and callers read wasCancelled afterwards to learn whether the object was
 * changed.
 */
package vrts.nbu.admin.reports2;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.BaseDialog;

/**
 * Edits the time range of the time-based reports. showUsing shows the settings given and, on OK,
 * writes the user's choice back into them; wasCancelled tells whether the user cancelled.
 */
public class TimeSettingsDialog extends BaseDialog implements LocalizedConstants
{
  private JVRadioButton   rbEarliest;
  private JVRadioButton   rbPrevious;
  private JVNumberSpinner valueSpinner;
  private LightComboBox   unitCombo;
  private JVRadioButton   rbCurrentTime;
  private JVRadioButton   rbTimeOfDay;
  private JSpinner        timeSpinner;
  private CommonCheckBox  cbApplyToAll;

  /**
   * The object given to the last showUsing call; okButton_clicked writes into it, so showUsing
   * must run before OK can be handled.
   */
  private TimeSettings    settings;
  /**
   * Starts true and is set back to true by each showUsing, so any way of closing the dialog other
   * than OK reports a cancel.
   */
  private boolean         bCancelled = true;

  public TimeSettingsDialog( Frame parent )
  {
    super(parent, LB_TimeSettings);
    initialize();
  }

  private void initialize()
  {
    setLayout(new GridBagLayout());

    // A ButtonGroup change fires an ItemEvent on the button being deselected as well as on the one
    // being selected, so listening on rbEarliest and rbCurrentTime alone sees every change in both
    // groups.
    ItemListener enabler = new ItemListener()
    {
      public void itemStateChanged( ItemEvent e )
      {
        updateEnabledState();
      }
    };

    // Start of the range
    JPanel startPanel = new JPanel(new GridBagLayout());
    startPanel.setBorder(new TitledBorder(LB_StartOfRange));
    rbEarliest = new JVRadioButton(LB_EarliestAvailable);
    rbPrevious = new JVRadioButton(LB_Previous);
    ButtonGroup startGroup = new ButtonGroup();
    startGroup.add(rbEarliest);
    startGroup.add(rbPrevious);
    rbEarliest.addItemListener(enabler);
    valueSpinner = new JVNumberSpinner(1, 1, 9999, 1);
    valueSpinner.setFieldWidth(4);
    // The position of each unit here is the value stored in TimeSettings.unit: 0 for hours, 1 for
    // days, 2 for weeks.
    unitCombo = new LightComboBox(new Object[] { LB_Hours, LB_Days, LB_Weeks });
    GUIHelper.addTo(startPanel, rbEarliest, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(5, 5, 0, 5), 1.0, 0.0, 3, 1);
    GUIHelper.addTo(startPanel, rbPrevious, 0, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 1);
    GUIHelper.addTo(startPanel, valueSpinner, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(5, 0, 5, 5), 0.0, 0.0, 1, 1);
    GUIHelper.addTo(startPanel, unitCombo, 2, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(5, 0, 5, 5), 1.0, 0.0, 1, 1);

    // End of the range
    JPanel endPanel = new JPanel(new GridBagLayout());
    endPanel.setBorder(new TitledBorder(LB_EndOfRange));
    rbCurrentTime = new JVRadioButton(LB_CurrentTime);
    rbTimeOfDay = new JVRadioButton(LB_TimeOfDay);
    ButtonGroup endGroup = new ButtonGroup();
    endGroup.add(rbCurrentTime);
    endGroup.add(rbTimeOfDay);
    rbCurrentTime.addItemListener(enabler);
    // The editor shows only hours, minutes and seconds, so the user edits the time of day while
    // the date part stays whatever Date showUsing put in.
    timeSpinner = new JSpinner(new SpinnerDateModel());
    timeSpinner.setEditor(new JSpinner.DateEditor(timeSpinner, "HH:mm:ss"));
    GUIHelper.addTo(endPanel, rbCurrentTime, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(5, 5, 0, 5), 1.0, 0.0, 2, 1);
    GUIHelper.addTo(endPanel, rbTimeOfDay, 0, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(5, 5, 5, 5), 0.0, 0.0, 1, 1);
    GUIHelper.addTo(endPanel, timeSpinner, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(5, 0, 5, 5), 1.0, 0.0, 1, 1);

    cbApplyToAll = new CommonCheckBox(LB_ApplyToAllReports);

    GUIHelper.addTo(this, startPanel, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(10, 10, 5, 10), 1.0, 0.0, 1, 1);
    GUIHelper.addTo(this, endPanel, 0, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 10, 5, 10), 1.0, 0.0, 1, 1);
    GUIHelper.addTo(this, cbApplyToAll, 0, 2, GridBagConstraints.WEST, GridBagConstraints.NONE,
                    new Insets(5, 10, 5, 10), 1.0, 0.0, 1, 1);
    GUIHelper.addTo(this, createButtonPanel(false, false), 0, 3, GridBagConstraints.EAST,
                    GridBagConstraints.NONE, new Insets(5, 10, 10, 10), 0.0, 0.0, 1, 1);
    setDefaultButton(okButton_);
    pack();
  }

  private void updateEnabledState()
  {
    // The count and unit only matter for "Previous", and the time spinner only for "Time of day".
    valueSpinner.setEnabled(!rbEarliest.isSelected());
    unitCombo.setEnabled(!rbEarliest.isSelected());
    timeSpinner.setEnabled(!rbCurrentTime.isSelected());
  }

  /**
   * Shows the settings and waits for the user. On OK the settings given are changed to the
   * user's choice.
   */
  public void showUsing( TimeSettings ts )
  {
    settings = ts;
    bCancelled = true;

    // Each pair is set in both directions so that exactly one button of each group is selected.
    rbEarliest.setSelected(ts.bEarliestAvailable);
    rbPrevious.setSelected(!ts.bEarliestAvailable);
    valueSpinner.setCurrentValue(ts.value);
    // ts.unit is used directly as the index of Hours, Days or Weeks.
    unitCombo.setSelectedIndex(ts.unit);
    rbCurrentTime.setSelected(ts.bCurrentTime);
    rbTimeOfDay.setSelected(!ts.bCurrentTime);
    timeSpinner.setValue(ts.timeOfDay);
    cbApplyToAll.setSelected(ts.bApplyToAll);
    // Called explicitly because setSelected fires no ItemEvent when a button already has the
    // requested state, so the listener alone could leave the enabled state out of date.
    updateEnabledState();

    setLocationRelativeTo(getOwner());
    setVisible(true);
  }

  public boolean wasCancelled()
  {
    return bCancelled;
  }

  protected void okButton_clicked()
  {
    settings.bEarliestAvailable = rbEarliest.isSelected();
    settings.value = valueSpinner.getCurrentValue();
    settings.unit = unitCombo.getSelectedIndex();
    settings.bCurrentTime = rbCurrentTime.isSelected();
    // SpinnerDateModel holds Date values, so the cast matches the model created in initialize.
    settings.timeOfDay = (Date) timeSpinner.getValue();
    settings.bApplyToAll = cbApplyToAll.isSelected();
    // Cleared only after every field has been written, so a caller that sees false can rely on the
    // settings holding the user's choice.
    bCancelled = false;
    setVisible(false);
  }

  protected void cancelButton_clicked()
  {
    bCancelled = true;
    setVisible(false);
  }
}
