package vrts.nbu.admin.reports2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.DeviceType;

/**
 * A panel to set parameters (Disk Type, Disk Storage Unit) for DSU Status
 * Report
 */

//
// "This class is used to diplay a panel with two combo boxed one for
// Disk Storage Unit and 
// other for Device Type."
//
public class DsuStatusReportQueryPanel extends QueryPaneTemplate implements LocalizedConstants{

    // Data Members
    private RunnableReport m_report;

    private ReportsManager m_reportManager;

    private ReportsDataManager rdm;

    //
    // A combo box to show contents of Device Type
    //
    private LightComboBox diskTypeCombo;

    //
    // A combo box to show contents of Disk Storage Unit.
    //
    private LightComboBox dsuCombo;

    //
    // Default combo Box Model for Device Type Combo
    //
    private DefaultArrayComboBoxModel diskTypeModel;

    //
    // Default combo Box Model for for Disk Storage Unit Combo
    //
    private DefaultArrayComboBoxModel dsuModel;

    // To Listen for ComboBox Events
    private ActionListener listener;

    //
    // To remember Device Type selected from combo box
    //
    private int m_diskType = 0;

    //
    // Debug Level
    //
    private int debugLevel = 4;

    //
    // This class is used to diplay a panel with two combo boxed
    //

    public DsuStatusReportQueryPanel(RunnableReport report,
	    ReportsManager reportManager) {
	// The parent constructor runs before the fields below are assigned, so m_report,
	// m_reportManager and rdm are still null during it.
	super(report, reportManager);

	Debug.println(this, debugLevel,
		"Entered DsuStatusReportQueryPanel constructor method");

	this.m_report = report;
	this.m_reportManager = reportManager;
	this.rdm = reportManager.getRDM();

    }

    protected void saveRunParameters() {
    }

    /**
     * Creates the panel for the DSU Status Report
     */

    protected JPanel createInnerQueryPane() {
	return createDSUDiskTypesPanel();
    }

    /**
     * 
     * This method is used to validate the selections made on the Query
     * Panel for the Report...
     * 
     * @return --- Always returns false.
     * 
     */

    public boolean validateInputs() {
	//
	// return false always, as we can execute report with default
	// settings.
	//
	return false;
    }

    /**
     * 
     * @return the selected Disk Storage Unit
     * 
     */

    public String getSelectedDsuName() {
	// An empty selection and the "all disk storage units" entry (matched ignoring case) both
	// return null, so a caller cannot tell them apart.
	String str = (String) dsuCombo.getSelectedItem();
	if (str == null) {
	    return null;
	} else if (str.equalsIgnoreCase(LB_ALL_Disk_Stu)) {
	    return null;
	} else
	    return str;
    }

    /**
     * 
     * This method is used to refresh models of comboboxes
     */

    public void refreshModels() {
	// Returns at once; the lists are fetched on a newly started thread, which waits for the portal
	// (whose answers come on the event dispatch thread), and the combos are then updated on the
	// event dispatch thread. Only exceptions from creating or starting the thread are caught here,
	// and they are dropped.
	try {
	    Runnable runnable = new Runnable() {
	         @Override
		public void run() {
		    debugPrint("---calling refreshModels from popup:"
			    + Thread.currentThread()
			    + (SwingUtilities.isEventDispatchThread() ? " EVD thread"
				    : " worker thread"));
		    refreshModelsActual();
		    debugPrint("---returned from refreshModels:"
			    + Thread.currentThread()
			    + (SwingUtilities.isEventDispatchThread() ? " EVD thread"
				    : " worker thread"));
		}
	    };
	    Thread t1 = new Thread(runnable);
	    t1.start();
	} catch (Exception e) {

	}

    }

    /**
     * 
     * This method is used to refresh comboBox Models of the Query Panel. It fetches the lists on
     * the calling thread, which must not be the event dispatch thread, and updates the combos on
     * the event dispatch thread.
     */
    public void refreshModelsActual() {
	final Object[] diskTypes = rdm.getDiskTypes(false);
	final String[] stuName = rdm.getStorageUnits(false, m_diskType);
	SwingUtilities.invokeLater(new Runnable() {
	    @Override
	    public void run() {
		updateModels(diskTypes, stuName);
	    }
	});
    }

    private void updateModels(Object[] diskTypes, String[] stuName) {
	/*
	 * first remove listeners from diskTypeCombo so that no events get
	 * fired from diskTypeCombo while refreshing it's model.
	 */
	diskTypeCombo.removeActionListener(listener);

	// The selection is read before the model is replaced so it can be restored afterwards; with no
	// previous selection the first entry is chosen.
	DeviceType selItem = (DeviceType) diskTypeCombo.getSelectedItem();
	diskTypeModel.changeModel(diskTypes);
	if (selItem == null) {
	    diskTypeCombo.setSelectedIndex(0);
	} else {
	    diskTypeCombo.setSelectedItem(selItem);
	}
	//
	// Add back the listeners to diskTypecombo.
	//
	diskTypeCombo.addActionListener(listener);

	/*
	 * Dsu model uses the selected diskType so no need to remove/add
	 * listener.
	 */

	Object selectedItem = dsuCombo.getSelectedItem();
	dsuModel.changeModel(stuName);
	// For example, two names such as the "all" entry plus one unit keep the earlier selection if
	// it is still listed. With one name, index 0 is forced.
	boolean modelChanged = (stuName != null && stuName.length > 1);
	if (modelChanged) {
	    // The earlier choice is kept only if an exact, case-sensitive match is in the new list;
	    // otherwise the first entry is used.
	    if (selectedItem != null && contains(stuName, (String) selectedItem)) {
		dsuCombo.setSelectedItem(selectedItem);
	    } else {
		dsuCombo.setSelectedIndex(0);
	    }
	} else {
	    dsuCombo.setSelectedIndex(0);
	}
    }

    /**
     * 
     * This method is used to get the Selected Device Type
     * 
     */

    public int getDeviceType() {
	// Holds the last type chosen through the combo listener, and 0 until the first such event.
	return m_diskType;
    }

    /**
     * returns true if the DSU name list contains dsuName.
     * 
     * @param dsuName
     * 
     */
    private boolean contains(String[] dsuNames, String dsuName) {
	// Both arguments must be non-null. The match is exact and case-sensitive.
	boolean result = false;
	for (int i = 0; i < dsuNames.length; i++) {
	    if (dsuName.equals(dsuNames[i])) {
		result = true;
		break;
	    }
	}
	return result;
    }

    /**
     * 
     * Creates the query panel for the DSU Status Report
     * 
     */

    private JPanel createDSUDiskTypesPanel() {

	Debug.println(this, debugLevel,
		"Entered createDSUDiskTypesPanel  method");

	JPanel p_DSUDiskTypePanel = new JPanel();

	// -Labels
	JLabel stuLabel = new JLabel();
	JLabel diskTypeLabel = new JLabel();
	// -Combo Box Models
	diskTypeModel = new DefaultArrayComboBoxModel();
	diskTypeCombo = new LightComboBox(diskTypeModel);
	diskTypeCombo.addPopupMenuListener(new DropdownLoader(5));

	// The listener is kept in a field so refreshModelsActual can detach and reattach this same
	// instance.
	listener = new ActionListener() {
	     @Override
	    public void actionPerformed(ActionEvent e) {
		diskTypeStateChanged(e);
	    }
	};
	diskTypeCombo.addActionListener(listener);

	dsuModel = new DefaultArrayComboBoxModel();
	dsuCombo = new LightComboBox(dsuModel);
	dsuCombo.addPopupMenuListener(new DropdownLoader(8));

	p_DSUDiskTypePanel.setLayout(new GridBagLayout());

	// *****************
	// Label for Device Type
	// *****************

	diskTypeLabel.setText(vrts.nbu.admin.LocalizedConstants.LBc_Disk_Type);
	// The labels span three grid columns. Below them the two combos span four each (0-3 and 4-7),
	// with 10 pixels of inset on each side of the split.
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.gridwidth = 3;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.weightx = 0.5;
	gbc.insets = new Insets(0, 0, 5, 5);
	p_DSUDiskTypePanel.add(diskTypeLabel, gbc);

	// *****************
	// Label for Disk Storage Unit
	// *****************
	stuLabel.setText(LB_DiskStorageUnit);

	gbc = new GridBagConstraints();
	gbc.gridx = 4;
	gbc.gridy = 0;
	gbc.gridwidth = 3;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.EAST;
	gbc.weightx = 0.5;
	gbc.insets = new Insets(0, 9, 5, 0);
	p_DSUDiskTypePanel.add(stuLabel, gbc);

	// *****************
	// Combo Box for Device Type
	// *****************

	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 1;
	gbc.gridwidth = 4;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.weightx = 0.5;
	gbc.insets = new Insets(0, 0, 0, 10);
	p_DSUDiskTypePanel.add(diskTypeCombo, gbc);

	// *****************
	// Combo Box for Disk Storage Unit
	// *****************

	gbc = new GridBagConstraints();
	gbc.gridx = 4;
	gbc.gridy = 1;
	gbc.gridwidth = 4;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.EAST;
	gbc.weightx = 0.5;
	gbc.insets = new Insets(0, 10, 0, 0);
	p_DSUDiskTypePanel.add(dsuCombo, gbc);

	//
	// add innerQuery panel
	//

	setLayout(new GridBagLayout());
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.gridwidth = 8;
	gbc.gridheight = 3;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.weightx = 1;
	add(p_DSUDiskTypePanel, gbc);

	return p_DSUDiskTypePanel;
    }

    /** Listener for the Device Type combo box. */

    private void diskTypeStateChanged(ActionEvent e) {
	// The type code is cached for getDeviceType and refreshModelsActual. Then flag 8 is cleared
	// and the DSU combo's popup listeners, including its DropdownLoader(8), run as if it were
	// opening.
	DeviceType deviceType = (DeviceType) diskTypeCombo.getSelectedItem();
	this.m_diskType = deviceType.getDeviceType();
	rdm.setUserInterestFlag(8, false);
	dsuCombo.firePopupMenuWillBecomeVisible();

    }

}// end of class DsuStatusReportQueryPanel
