/*
 * Lets the user pick the time window for a storage operation, either a saved window from a combo
 * box or a new one defined in an SLPScheduleWindowPanel. The combo box is filled from the internal
 * policy's schedules with the default window first. Choosing a saved window loads its schedule
 * into the schedule panel, and the default window turns editing off. The schedulesPopulated flag
 * stops schedule loading while the combo box is being refilled. Schedule loading also stops when
 * the properties panel's use-for type is BACKUP or SNAPSHOT. Most getters delegate to the schedule
 * panel.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.intf.IStorageDestinationUsageType;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.icache.slp.dto.StorageServiceInfo;

public class StorageServiceWindowPanel extends JPanel implements LocalizedConstants, EditStorageServiceDestinationPanel
{
    /**
     * Owner of the schedule panel and title source for error messages.
     */
    private Dialog parent;
    // default window name
    private static final String DEFAULT_WINDOW_NAME = "Default_24x7_Window";
    private static final String NULL_POINTER = "*NULL*";

    // the other panel of the storage service wizard dialog
    private StorageServicePropertiesPanel propertiesPanel;

    /**
     * Kept as a field so dispose removes the same listener instance that was added.
     */
    private RadioButtonListener btnListener = null;
    // selection radio buttons
    private JVRadioButton btnSavedWindow;
    private JVRadioButton btnNewWindow;
    // combo box to hold saved windows
    private LightComboBox cmbSavedWindows;
    // the master server's internal policy
    private PolicyInfo slpInternalPolicy;
    //a pointer to old schedules
    private ScheduleInfo oldSchedules[];
    // boolean used to initialize schedules
    private boolean schedulesPopulated = false;
    // holds the SLPScheduleWindowPanel for schedule dialog
    private SLPScheduleWindowPanel scheduleWindowPanel;

    /**
     * Held here and also forwarded to the schedule panel.
     */
    private StorageServiceInfo[] storageServiceList = null;

    /**
     * slpInternalPolicy must not be null here. oldSchedules is read once at construction, and
     * validateScheduleName and initializeSchedules search that array. populateWindowComboBox, by
     * contrast, re-reads the policy on every call.
     */
    public StorageServiceWindowPanel(Dialog parent, StorageServicePropertiesPanel property,
        PolicyInfo slpInternalPolicy)
    {
        super();
        this.parent = parent;
        this.propertiesPanel = property;
        this.slpInternalPolicy = slpInternalPolicy;
        //obtain a pointer to old schedules
        oldSchedules = slpInternalPolicy.getSchedules();
        initialize();
    }

    public void initialize()
    {

        btnListener = new RadioButtonListener();

        // saved windows button
        btnSavedWindow = new JVRadioButton(RB_Select_From_Saved_Windows);
        btnSavedWindow.addActionListener(btnListener);
        // new schedule window button
        btnNewWindow = new JVRadioButton(RB_Create_New_Window);
        btnNewWindow.addActionListener(btnListener);

        // add buttons to button group
        ButtonGroup btnGrp = new ButtonGroup();
        btnGrp.add(btnSavedWindow);
        btnGrp.add(btnNewWindow);

        // set Saved Windows RadioButton as default
        btnSavedWindow.setSelected(true);

        cmbSavedWindows = new LightComboBox();
        // Runs on every selection change, including while populateWindowComboBox adds items;
        // initializeSchedules returns early then because schedulesPopulated is false.
        cmbSavedWindows.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                initializeSchedules();
                // Guards events that arrive before the schedule panel exists, since it is created
                // later in this method.
                if (scheduleWindowPanel != null)
                {
                    if (cmbSavedWindows.getSelectedItem().toString().equals(DEFAULT_WINDOW_NAME))
                        scheduleWindowPanel.setEnabled(false);
                    //SLP Default Window cannot be edited.
                    else
                        scheduleWindowPanel.setEnabled(true);

                    // The first argument is true only in new-window mode; the second is true when
                    // the chosen name is the default window.
                    scheduleWindowPanel.resetComponents(!btnSavedWindow.isSelected(), isDefaultWindow());
                }
            }
        });
        // panel layout
        setLayout(new GridBagLayout());

        // Select windows panel is added at (0, 0)
        JPanel selectPanel = createTopPanel();

        GUIHelper.addTo(this, selectPanel, 0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0);

        // add SLPSchedule dialog at (0, 1)
        scheduleWindowPanel = new SLPScheduleWindowPanel(parent);
        GUIHelper.addTo(this, scheduleWindowPanel, 0, 1, 1, 1, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 10, 10, 10), 0, 0);
        // Starts in saved-window mode, matching the radio button selected above.
        scheduleWindowPanel.resetComponents(false, false);
    }

    public JPanel createTopPanel()
    {
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new GridBagLayout());

        // add saved windows and new windows buttons at (0, 0)
        // use another panel for the two buttons
        JPanel radioPanel = new JPanel();
        radioPanel.setLayout(new GridBagLayout());
        GUIHelper.addTo(radioPanel, btnSavedWindow, 0, 0, 1, 1, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0);
        GUIHelper.addTo(radioPanel, btnNewWindow, 0, 1, 3, 1, 0.5, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
        GUIHelper.addTo(topPanel, radioPanel, 0, 0, 1, 2, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 0), 0, 0);
        // add the combo box for Saved Windows at (1, 0)
        GUIHelper.addTo(topPanel, cmbSavedWindows, 1, 0, 1, 2, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 150), 0, 0);

        return topPanel;
    } // END createTopPanel()

    /**
     * Checks the name only when New Window is selected and returns true otherwise. It rejects an
     * empty name, a name over 128 characters (129 fails, 128 passes), and a name equal,
     * case-sensitively, to an existing schedule. The first error found is shown in a dialog titled
     * with the parent's title.
     */
    public boolean validateScheduleName()
    {
        String errMessage = null;
        boolean status = true;

        if (btnNewWindow.isSelected())
        {
            String scheduleName = scheduleWindowPanel.getScheduleWindowName();

            if (scheduleName.length() == 0)
            {
                errMessage = LB_Empty_SLP_Window_Name_Msg;
                status = false;
            }

            else if (scheduleName.length() > 128)
            {
                errMessage = LB_Max_SLP_Window_Name_Msg;
                status = false;
            }

            else
            {
                for (int i = 0; i < oldSchedules.length; ++i)
                {

                    if (oldSchedules[i].getScheduleName().equals(scheduleName))
                    {

                        errMessage = LB_Duplicate_Window_Name_Error;
                        status = false;
                        break;
                    }
                }

            }
        }

        if (errMessage != null)
        {
            String[] errorMsg = new String[1];
            errorMsg[0] = errMessage;
            CommonBaseDialog.displayNBUErrorMessage(this, parent.getTitle(), 0, errorMsg);
        }

        return status;

    } // END validateScheduleName()

    /**
     * The combo box stays enabled only in saved-window mode. New Window clears the schedule panel
     * and allows editing. Saved Window reloads the selected window's schedule and turns editing
     * off for the default window.
     */
    class RadioButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            cmbSavedWindows.setEnabled(btnSavedWindow.isSelected());

            if (event.getSource() == btnNewWindow)
            {
                scheduleWindowPanel.clearWindows();
                scheduleWindowPanel.setEnabled(true);

            }
            else
            {
                // new window button is not selected
                // initialize the schedules ( use for the saved windows )
                initializeSchedules();
                //Default SLP Window should not be enabled
                if (cmbSavedWindows.getSelectedItem().toString().equals(DEFAULT_WINDOW_NAME))
                    scheduleWindowPanel.setEnabled(false);
                //SLP Default Window cannot be edited.
                else
                    scheduleWindowPanel.setEnabled(true);
            }
            // Runs after the enable state is set, so the panel resets using the mode just chosen.
            scheduleWindowPanel.resetComponents(!btnSavedWindow.isSelected(), isDefaultWindow());
        } // END actionPerformed()
    } // END class RadioButtonListener

    // clean and dispose all objects, listeners
    public void dispose()
    {
        // remove save and new button listeners
        btnSavedWindow.removeActionListener(btnListener);
        btnNewWindow.removeActionListener(btnListener);

    } // END dispose()

    // populate the saved windows combo box
    public void populateWindowComboBox()
    {
        // Cleared first so the item events fired by removeAllItems and addItem do not load
        // schedules partway through the fill.
        schedulesPopulated = false;
        cmbSavedWindows.removeAllItems();
        if (slpInternalPolicy != null)
        {
            ScheduleInfo scheds[] = slpInternalPolicy.getSchedules();
            // The default name always sits at index 0 when a policy exists; a schedule with the
            // same name is skipped below so it appears once.
            cmbSavedWindows.addItem(DEFAULT_WINDOW_NAME);
            if (scheds != null)
            {
                for (int i = 0; i < scheds.length; i++)
                {
                    if (scheds[i].getScheduleName().equals(DEFAULT_WINDOW_NAME))
                        continue;

                    cmbSavedWindows.addItem(scheds[i].getScheduleName());
                }
            }
        }
        schedulesPopulated = true;
    } // END populateWindowComboBox()

    // gets window name selected by the user
    // [ if none is selected, returns default name ]
    public String getSLPWindowName()
    {
        // The default name is returned only when neither radio button is selected.
        String windowName = DEFAULT_WINDOW_NAME;
        // check if any saved windows
        if (btnSavedWindow.isSelected())
            windowName = cmbSavedWindows.getSelectedItem().toString();
        // New Windows selected : Get schedule name
        else if (btnNewWindow.isSelected())
            windowName = scheduleWindowPanel.getScheduleWindowName();

        return windowName;
    }

    public void setSLPWindowName(String windowName)
    {
        // Null or empty selects index 0, which is the default window after populateWindowComboBox.
        if (windowName != null && !windowName.equals(""))
            cmbSavedWindows.setSelectedItem(windowName);
        else
            cmbSavedWindows.setSelectedIndex(0);

        // The default window has its schedule loaded here and its panel locked, because it cannot
        // be edited.
        if (cmbSavedWindows.getSelectedItem().toString().equals(DEFAULT_WINDOW_NAME))
        {
            initializeSchedules();
            if (scheduleWindowPanel != null)
                scheduleWindowPanel.setEnabled(false);
        }

    }

    /**
     * In new-window mode this compares the typed name, so typing the default name also returns
     * true.
     */
    public boolean isDefaultWindow()
    {
        return (DEFAULT_WINDOW_NAME.equals(getSLPWindowName()));
    }

    public boolean isNewWindowBtnSelected()
    {
        return (btnNewWindow.isSelected());
    }
    public Date[] getExcludeDates()
    {
        return (scheduleWindowPanel.getExcludeDates());
    }

    public int[] getDaysOfMonth(short fullDaysMode)
    {
        return scheduleWindowPanel.getDaysOfMonth(fullDaysMode);
    }
    public short[] getDaysOfWeek(short fullDaysMode)
    {
        return scheduleWindowPanel.getDaysOfWeek(fullDaysMode);
    }

    public long[] getScheduleStartTimes()
    {
        return scheduleWindowPanel.getScheduleStartTimes();
    }

    public long[] getScheduleDurations()
    {
        return scheduleWindowPanel.getScheduleDurations();
    }

    /**
     * Does nothing when the tab is not allowed or the combo box is still being filled. Otherwise
     * it loads the first old schedule whose name equals the selection. If no schedule matches, the
     * panel is left unchanged.
     */
    public void initializeSchedules()
    {
        if (!isTabAllowed() || !schedulesPopulated)
        {
            return;
        }
        String windowName = cmbSavedWindows.getSelectedItem().toString();
        for (int i = 0; i < oldSchedules.length; i++)
        {
            if (oldSchedules[i].getScheduleName().equals(windowName))
            {
                scheduleWindowPanel.initializePanel(oldSchedules[i]);
                break;
            }
        }
    }

    public StorageServiceInfo[] getStorageServiceList()
    {
        return storageServiceList;
    }

    /**
     * Needs scheduleWindowPanel, which initialize creates in the constructor.
     */
    public void setStorageServiceList(StorageServiceInfo[] storageServiceList)
    {
        this.storageServiceList = storageServiceList;
        scheduleWindowPanel.setStorageServiceList(getStorageServiceList());
    }

    public String getHelpID()
    {
        return "H8IDD_STORAGE_SERVICE_WINDOW_NEWCHG";
    }

    /**
     * Returns false only for BACKUP and SNAPSHOT, and true for every other use-for value,
     * including null.
     */
    public boolean isTabAllowed()
    {
        IStorageDestinationUsageType useFor = propertiesPanel.getUseFor();
        if (useFor == IStorageDestinationUsageType.BACKUP || useFor == IStorageDestinationUsageType.SNAPSHOT)
            return false;

        return true;
    }

    public boolean hasWindowParameterChanged()
    {
        return scheduleWindowPanel.hasParameterChanged();

    }
    public boolean isWindowChanged()
    {
        return scheduleWindowPanel.isWindowChanged();
    }
}
