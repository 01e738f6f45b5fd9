/*
 * Shows the read-only details of one drive as 39 indexed pairs of caption and value labels, plus a
 * table of the hosts that share the drive. The constructor registers the panel with the model,
 * builds the labels, then lays out three stacked sections: drive properties (with robotic library
 * sub-panels), drive status, and sharing hosts. On each detailsChanged the panel reads the model
 * by the same indexes: it fills value labels, toggles the sub-panels and rows, and refills the
 * table from index 38. getLabelText, the createPropertyPanel ranges and model.getProperty must
 * agree on what each index means.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.ConfigTypeInf;
import vrts.nbu.admin.DriveTypeProvider;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.mediadevices.dto.DriveType;

public class DriveDetailsPanel extends JPanel implements DeviceMonitorConstants,
	vrts.nbu.admin.common.LocalizedConstants, DetailsListener{

    /**
     * Parallel arrays indexed by property ID 0–38: fieldLabels_ holds the captions and
     * displayLabels_ holds the values that detailsChanged writes.
     */
    private CommonLabel[] displayLabels_ = null;
    private CommonLabel[] fieldLabels_ = null;

    //model object to interact with
    private DriveDetailsModel model = null;

    /**
     * Robotic library sub-panels: 0 holds fields 18–21, 1 holds fields 22–25 and 2 holds field 26;
     * model.getGroupProperty(0..2) sets their visibility.
     */
    private JPanel[] propPanels_ = new JPanel[3];
    private JPanel	sharingHostsStatusPanel_;

    private JVTable sharingHostsStatusTable_;
    /**
     * Created in createSharingHostsStatusPanel, which the constructor reaches through
     * addDetailPanels; setData depends on it.
     */
    private MyTableModel tableModel;

    private HostAttrPortal hostAttrPortal_;
    private String hostname_;

    public DriveDetailsPanel(final HostAttrPortal hostAttrPortal, final String mediaHostname, final DriveDetailsModel model) {
	super(new GridBagLayout());
	this.hostAttrPortal_ = hostAttrPortal;
	this.hostname_ = mediaHostname;

	this.model = model;
	model.addDetailsListener(this);

	// Labels must exist before addDetailPanels, because each property panel places the label
	// objects taken from these arrays.
	createLabels();
	addDetailPanels();
    }

    protected void addDetailPanels() {
	GUIHelper.addTo(this, createDrivePropertiesPanel(), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, NO_INSETS, 1.0, 0.0);
	GUIHelper.addTo(this, createDriveStatusPanel(), 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, NO_INSETS, 1.0, 0.0);
	// Only this row has weighty 1.0, so extra height goes to the sharing hosts table and the two
	// upper sections keep their preferred height.
	GUIHelper.addTo(this, createSharingHostsStatusPanel(), 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, NO_INSETS, 1.0, 1.0);
    }

    protected void createLabels() {
	// Index 38 has no caption case in getLabelText and lies outside every createPropertyPanel
	// range; it only carries the table rows.
	fieldLabels_ = new CommonLabel[39];
	displayLabels_ = new CommonLabel[39];

	for (int ii = 0; ii < 39; ii++) {
	    fieldLabels_[ii] = new CommonLabel(getLabelText(ii));
	    displayLabels_[ii] = new CommonLabel();
	}
    }

    /**
     * Maps a property index to its localized caption. For example 6 is the drive type, 12 the
     * shared flag, 13 the volume header path and 20 the robot type, matching the special cases in
     * detailsChanged.
     */
    protected String getLabelText(final int labelID) {
	switch (labelID) {
	    case 0:
		return LBc_Drive_Name;
	    case 1:
		return LBc_Device_Host;
	    case 2:
		return LBc_World_Wide_ID;
	    case 3:
		return LBc_Serial_Number;
	    case 4:
		return LBc_Drive_Index;
	    case 5:
		return LBc_Drive_Path;
	    case 6:
		return LBc_Drive_Type;
	    case 7:
		return LBc_Drive_Comment;
	    case 8:
		return LBc_Inquiry_String;
	    case 9:
		return LBc_Cleaning_Frequency;
	    case 10:
		return LBc_Cleaning_Comment;
	    case 11:
		return LBc_TapeAlert_Enabled;
	    case 12:
		return LBc_Shared_Drive;
	    case 13:
		return LBc_Volume_Header_Device_Path;
	    case 14:
		return LBc_Port;
	    case 15:
		return LBc_Bus;
	    case 16:
		return LBc_Target;
	    case 17:
		return LBc_LUN;
	    case 18:
		return LBc_Robot_Number;
	    case 19:
		return LBc_Robot_Drive_Number;
	    case 20:
		return LBc_Robot_Type;
	    case 21:
		return LBc_NDMP_Host;
	    case 22:
		return LBc_ACS;
	    case 23:
		return LBc_LSM;
	    case 24:
		return LBc_Panel;
	    case 25:
		return LBc_Drive;
	    case 26:
		return LBc_Vendor_Drive_Name;
	    case 27:
		return LBc_EVSN;
	    case 28:
		return LBc_RVSN;
	    case 29:
		return LBc_Assigned_Host;
	    case 30:
		return LBc_Request_ID;
	    case 31:
		return LBc_Drive_Control;
	    case 32:
		return LBc_Last_Cleaning_Time;
	    case 33:
		return LBc_Mount_Time;
	    case 34:
		return LBc_Last_Mount;
	    case 35:
		return LBc_Label;
	    case 36:
		return LBc_Write_Enabled;
	    case 37:
		return LBc_Ready;
	}
	return "";
    }

    private void addTitle(final JPanel panel, final String title) {
	final EtchedBorder eb = new EtchedBorder(EtchedBorder.LOWERED);
	panel.setBorder(new TitledBorder(eb, title));
    }

    private JPanel createDrivePropertiesPanel() {
	final JPanel drivePanel = createPropertyPanel(0, 17);
	final JPanel rlPanel = new JPanel(new GridBagLayout());

	String rlTitle = LB_Robotic_Library;
	propPanels_[0] = createPropertyPanel(18, 21, rlTitle);
	String typeName = null;
	// get robot type name
	try {
	    // The robot type's display name becomes the title of the second sub-panel; if
	    // PortalException is thrown, typeName stays null and is passed on as the title.
	    typeName = hostAttrPortal_.getRobotType(hostname_, 1).getDisplayName();
	} catch (PortalException pe) {
	}
	propPanels_[1] = createPropertyPanel(22, 25, typeName);

	rlTitle = LB_TLM_TLH;
	propPanels_[2] = createPropertyPanel(26, 26, rlTitle);

	int offset = 0;
	final int right_spacing = 7;
	final Insets vendorInsets = new Insets(0, 0, right_spacing, 0);
	// Trace of offset: sub-panel 0 goes in row 0 and offset becomes 1; sub-panels 1 and 2 both go
	// in row 1 and offset becomes 2; the empty filler in row 2 takes the spare height and keeps
	// them at the top.
	GUIHelper.addTo(rlPanel, propPanels_[0], 0, offset++, new Insets(0, 18, 0, 0), GridBagConstraints.HORIZONTAL);
	GUIHelper.addTo(rlPanel, propPanels_[1], 0, offset, NO_INSETS, GridBagConstraints.HORIZONTAL);
	GUIHelper.addTo(rlPanel, propPanels_[2], 0, offset++, NO_INSETS, GridBagConstraints.HORIZONTAL);
	GUIHelper.addTo(rlPanel, new JPanel(), 0, offset, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, NO_INSETS, 0.0, 1.0);

	final JPanel panel = new JPanel(new GridBagLayout());
	int column = 0;
	GUIHelper.addTo(panel, drivePanel, column++, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, NO_INSETS, 1.0, 0.0);
	GUIHelper.addTo(panel, rlPanel, column, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, NO_INSETS, 1.0, 0.0);
	final String title = LB_Drive_Properties;
	addTitle(panel, title);
	return panel;
    }

    private JPanel createDriveStatusPanel() {
	final JPanel panel = new JPanel(new GridBagLayout());
	final JPanel p1 = createPropertyPanel(27, 31);

	final JPanel p2 = createPropertyPanel(32, 37);

	final String title = LB_Drive_Status;
	addTitle(panel, title);

	int offset = 0;
	GUIHelper.addTo(panel, p1, offset++, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, NO_INSETS, 1.0, 0.0);
	// The second status column is placed one cell right and indented 18 pixels from the first.
	GUIHelper.addTo(panel, p2, offset, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 18, 0, 0), 1.0, 0.0);

	return panel;

    }

    private JPanel createPropertyPanel(final int startIndex, final int endIndex) {
	return createPropertyPanel(startIndex, endIndex, null);
    }

    /**
     * Adds one row per index from startIndex to endIndex inclusive. The last row gets weighty 1.0
     * so spare height falls below it; for example range 26..26 gives a single row with weighty
     * 1.0.
     */
    private JPanel createPropertyPanel(final int startIndex, final int endIndex, final String title) {
	final JPanel panel = new JPanel(new GridBagLayout());

	int row = 0;
	double weighty = 0;
	final Insets insets = new Insets(0, 0, 0, 10);

	for (int i = startIndex; i <= endIndex; i++) {
	    if (i == endIndex) {
		weighty = 1.0;
	    }
	    GUIHelper.addTo(panel, fieldLabels_[i], 0, row, GridBagConstraints.NONE, insets, 0.0, weighty);
	    GUIHelper.addTo(panel, displayLabels_[i], 1, row++, GridBagConstraints.HORIZONTAL, NO_INSETS, 1.0, weighty);
	}
	if (!Util.isBlank(title)) {
	    addTitle(panel, title);
	}
	return panel;
    }

    /**
     * The constructor already builds this panel, and createSharingHostsStatusPanel stores it in
     * the field, so this normally returns the existing instance.
     */
    public JPanel getSharingHostsStatusPanel() {
	if (sharingHostsStatusPanel_ == null) {
	    sharingHostsStatusPanel_ = createSharingHostsStatusPanel();
	}

	return sharingHostsStatusPanel_;
    }

    private JPanel createSharingHostsStatusPanel() {
	// Nine columns; each row array from property 38 is read in this order.
	String[] summaryKeys = { CH_Device_Host, CH_Control, CH_Drive_Index, CH_Device_Path,
			        CH_NDMP_Host, CH_Port, CH_Bus, CH_Target, CH_Lun };

	tableModel = new MyTableModel(summaryKeys, 0);

	final JVTablePane summaryTablePane = new JVTablePane(tableModel);

	summaryTablePane.setPreferredSize(new Dimension(550, 200));

	sharingHostsStatusTable_ = summaryTablePane.getTable();
	sharingHostsStatusTable_.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);



	final JPanel statusPanel = new JPanel(new java.awt.BorderLayout());
	statusPanel.add(new CommonLabel(LBc_Shared_Drive_Hosts), BorderLayout.NORTH);
	statusPanel.add(summaryTablePane, BorderLayout.CENTER);

	sharingHostsStatusPanel_ = statusPanel;
	return statusPanel;
    }



    /**
     * Clears the table, then inserts data[i] at position i, so rows keep the order given; data
     * must be non-null.
     */
    public void setData(final Object[][] data) {
	removeAllRows();
	for (int i = 0; i < data.length; i++) {
	    tableModel.insertRow(i, data[i]);
	}
    }

    private void removeAllRows() {
	// Removes from the last row down so the indexes of rows not yet removed stay valid.
	for (int i = tableModel.getRowCount() - 1; i >= 0; i--) {
	    tableModel.removeRow(i);
	}
    }/**
      * Read-only table model for the sharing hosts table.
      */
    class MyTableModel extends DefaultTableModel {
	public MyTableModel(final Object[] columnIDs, final int rowCount) {
	    super(columnIDs, rowCount);
	}

	/*
	 * The column class is taken from the value in the first row.
	 */
	@Override
	public Class getColumnClass(final int col) {
	    // Reads row 0, so at least one row must exist when a column class is asked for.
	    return getValueAt(0, col).getClass();
	}

	@Override
	public boolean isCellEditable(final int row, final int col) {
	    return false;
	}
    }

    @Override
    public void detailsChanged() {

	String labelText = null;

	// Shows or hides the three robotic library sub-panels by the model's group flags.
	for (int ii = 0; ii < 3; ii++) {
	    propPanels_[ii].setVisible(model.getGroupProperty(ii));
	}
	// A null property skips the update, so its label keeps its earlier text.
	for (int ii = 0; ii < 39; ii++) {

	    final Object property = model.getProperty(ii);

	    Object value = null;
	    // get string to display
	    if (property != null) {
		labelText = property.toString();
		// drive type and robot type
		if (ii == 6 || ii == 20) {
		    // Drive and robot types that are ConfigTypeInf use their full display name; anything
		    // else keeps the toString text.
		    if (property instanceof ConfigTypeInf) {
			labelText = ((ConfigTypeInf) property).getFullDisplayName();
		    }
		}

		// shared drive
		else if (ii == 12) {
		    // The shared flag also shows or hides the sharing hosts table and shows as Yes or No;
		    // the cast expects a Boolean.
		    getSharingHostsStatusPanel().setVisible((Boolean) property);
		    if ((Boolean) property) {
			labelText = LB_Yes;
		    } else {
			labelText = LB_No;
		    }
		}
		// robot number and robot drive number
		else if (ii == 18 || ii == 19) {
		    labelText = property.toString();
		}
		// volume header device path
		else if (ii == 13) {
		    // The volume header row is shown only when the property is a DriveType and
		    // DriveTypeProvider reports a VH drive name for the model's host type; otherwise both
		    // labels are hidden.
		    boolean displayVolumeHeaderDevicePath = false;
		    if (property instanceof DriveType) {
			DriveType driveType = (DriveType) property;
			displayVolumeHeaderDevicePath = DriveTypeProvider.hasVHDriveName(model.getHostType(), driveType);
		    }
		    displayLabels_[13].setVisible(displayVolumeHeaderDevicePath);
		    fieldLabels_[13].setVisible(displayVolumeHeaderDevicePath);
		}
		// sharing hosts table data
		else if (ii == 38) {
		    // Index 38 holds the table rows as an Object[][], one row per sharing host.
		    Object[][] tableData = (Object[][]) property;
		    setData(tableData);
		}

		// labelText is reassigned from property.toString() for every non-null property, so a value
		// never carries over from the previous index.
		displayLabels_[ii].setText(labelText);
	    }

	}

    }/* detailsChanged() */

}/* DriveDetailsPanel */
