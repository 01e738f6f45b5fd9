/*
 * Builds the drive details view for a DriveDetailsModel: caption and value label pairs for
 * property keys 0 to 39, plus a table of sharing hosts for key 40. createControlPanel fills
 * fieldLabels_ and builds the hosts panel, and addControlPanels copies the controls into
 * displayLabels_ before it lays out three sections, so both arrays must be filled before any
 * createPropertyPanel call. On a model change, stateChanged reads the model's changed specs, hands
 * the event to the base handling, shows or hides the three robot subpanels, and then passes a new
 * event to this panel's own listeners. Key 40 skips the base control handling and goes through
 * applyValueToControl into the table.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.BitSet;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.table.DefaultTableModel;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.resettable.ConfigDisplayerPanelAbs;
import vrts.common.utilities.resettable.ResettableControl;
import vrts.common.utilities.resettable.ResettableLabel;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.icache.common.adapter.HostAttrPortal;
import vrts.nbu.admin.icache.PortalException;

/**
*  Implements a panel to display Drive details.
*  Note that the model is implemented by DriveDetailsModel.
*
*/

class DriveDetailsPanel extends ConfigDisplayerPanelAbs
        implements DeviceMonitorConstants, LocalizedConstants {

    /**
     * Holds the listeners added by addChangeListener; fireChangeEvent walks this list to notify
     * them.
     */
    private EventListenerList changeListeners_ = new EventListenerList();
    /**
     * Indexed by property key in the same way as fieldLabels_, so createPropertyPanel can pair
     * caption i with value label i.
     */
    private ResettableLabel [] displayLabels_;
    /**
     * Has one slot for each key from 0 to 40; slot 40 stays null because createControlPanel
     * returns the hosts panel for that key instead of a label.
     */
    private CommonLabel [] fieldLabels_ = new CommonLabel[41];
    private DriveDetailsModel model_;

    /**
     * Index 0 is the robotic library group (keys 19-22), 1 the ACS-titled group (23-26) and 2 the
     * TLM/TLH group (27); the indexes match model_.isPropertyGroupApplicable.
     */
    private JPanel []  propPanels_ = new JPanel[3];

    /**
     * Created in createSharingHostsStatusPanel; removeAllRows and setData need it to exist
     * already.
     */
    private MyTableModel tableModel;
    private JPanel sharingHostsStatusPanel_;
    private JVTable sharingHostsStatusTable_;
    private HostAttrPortal hostAttrPortal_;
    private String hostname_;

    /**
     * Filled lazily on first use by add, remove or fire, and shared by all instances.
     */
    private static Class changeListenerClass_;

    /** Constructor
    @param hostAttrPortal_
    @param hostname_
    @param model_
    */
    public DriveDetailsPanel(HostAttrPortal hostAttrPortal_, String hostname_, DriveDetailsModel model_) {
        super(model_, new GridBagLayout(), "DMTR2.DriveDetailsPanel-> ");
		
		// The portal, host name and model are assigned before super.init() because the panel
		// builders in this class read them.
		this.hostAttrPortal_ = hostAttrPortal_;
		this.hostname_ = hostname_;
        this.model_ = model_;
        super.init();
    }

    /** Add changeListener.*/

    public void addChangeListener(ChangeListener listener) {

        // The conditional loads and caches the ChangeListener class once; later calls reuse the
        // cached value.
        changeListeners_.add((changeListenerClass_ == null ?
            (changeListenerClass_ =
                classForName("javax.swing.event.ChangeListener")) :
            changeListenerClass_), listener);
    }

    /** Remove changeListener.*/

    public void removeChangeListener(ChangeListener listener) {
        changeListeners_.remove((changeListenerClass_ == null ?
            (changeListenerClass_ =
                classForName("javax.swing.event.ChangeListener")) :
            changeListenerClass_), listener);
    }

    /**
    * State change.
    * @param    event       the change event.
    */
    public void stateChanged(ChangeEvent event) {
        // The specs are read before the base handling runs; if they are null, nothing is updated
        // and no event is fired.
        BitSet bs = model_.getChangedSpecs();
        if (bs == null) {
            errorPrint("stateChanged(): ERROR - " +
                    "model_.getChangedSpecs() returned null");
            return;
        }

        super.stateChanged(event);

        // Visibility is recomputed only when spec bit 1001 or 1004 is set. For example, for an ACS
        // drive the model marks group 1 applicable and group 2 not, so only propPanels_[1] among
        // those two stays visible.
        if (bs.get(1001) ||
            bs.get(1004)) {
            for (int i = 0; i < propPanels_.length; i++) {
                propPanels_[i].setVisible(model_.isPropertyGroupApplicable(i));
            }
        }
        // This runs whether or not a spec bit matched, with this panel as the event source.
        fireChangeEvent();
    }

    /** Adds the drive properties, drive status and shared drive hosts sub-panels. */

    protected void addControlPanels() {
        ResettableControl []  controls = getControls();
        // The cast assumes that every control returned by getControls is a ResettableLabel or
        // null.
        displayLabels_ = new ResettableLabel[controls.length];
        for (int i = 0; i < controls.length; i++)
            displayLabels_[i] = (ResettableLabel)controls[i];

        // Drive Properties sub-panel:
        // tape drive information and robotic tape drive information.
        GUIHelper.addTo(this, createDrivePropertiesPanel(),
            0, 0, // x, y
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            NO_INSETS,
            1.0,
            0.0
            );

        // Device Monitor sub-panel
        // drive and media status.
        GUIHelper.addTo(this, createDeviceMonitorPanel(),
            0, 1, // x, y
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            NO_INSETS,
            1.0,
            0.0
            );


        // Hosts sub-panel
        // shared drive status.
        GUIHelper.addTo(this, createSharedDriveTablePanel(),
            0, 2, // x, y
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            NO_INSETS,
            1.0,
            1.0
            );
    }

    /**
    * Set value in control.
    * @param   id           the property set event id
    * @param   propertyKey  the Property Key
    */
    protected void applyValueToControl(int id, int propertyKey) {

        // 40: sharing hosts status table
        if (propertyKey == 40 &&
                (id == 1001 ||
                 id == 1003 ||
                 id == 1004)) {
            // Id 1003 only empties the table, while ids 1001 and 1004 rebuild it from the model.
            // Key 40 with any other id falls through to the base handling.
            if (id == 1003)
                removeAllRows();
            else
                updateHostsStatusTable();
        } else {
            super.applyValueToControl(id, propertyKey);
        }
    }

    /** Creates the label for a property, or the hosts table panel. */

    protected Component createControlPanel(int index,
            ResettableControl control) {

        // The panel is stored so that createSharedDriveTablePanel can return it later when the
        // layout is added.
        if (index == 40) {
            sharingHostsStatusPanel_ = createSharingHostsStatusPanel();
            return sharingHostsStatusPanel_;
        }

        // The label is kept by key so that createPropertyPanel can place it next to its value
        // label.
        fieldLabels_[index] = new CommonLabel(getControlPanelText(index));
        return fieldLabels_[index];
    }

    /** Overrides ConfigDisplayerPanelAbs.getControlPanelText. */

    protected String getControlPanelText(int index) {
        // Keys 0 to 39 each map to a localized caption; key 40 and any other key get an empty
        // string.
        switch (index) {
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
                return LBc_Volume_Database_Host;
            case 14:
                return LBc_Volume_Header_Device_Path;
            case 15:
                return LBc_Port;
            case 16:
                return LBc_Bus;
            case 17:
                return LBc_Target;
            case 18:
                return LBc_Lun;
            case 19:
                return LBc_Robot_Number;
            case 20:
                return LBc_Robot_Drive_Number;
            case 21:
                return LBc_Robot_Type;
            case 22:
                return LBc_NDMP_Host;
            case 23:
                return LBc_ACS;
            case 24:
                return LBc_LSM;
            case 25:
                return LBc_Panel;
            case 26:
                return MMLocalizedConstants.LBc_Drive;
            case 27:
                return LBc_Vendor_Drive_Name;
            case 28:
                return vrts.nbu.LocalizedConstants.LBc_User;
            case 29:
                return LBc_EVSN;
            case 30:
                return LBc_RVSN;
            case 31:
                return LBc_Assigned_Host;
            case 32:
                return LBc_Request_ID;
            case 33:
                return LBc_Drive_Status;
            case 34:
                return LBc_Last_Time_Cleaned;
            case 35:
                return LBc_Total_Time;
            case 36:
                return LBc_Last_Time_Mounted;
            case 37:
                return LBc_Label;
            case 38:
                return LBc_Writable;
            case 39:
                return LBc_Ready;
            default:
                return "";
        }
    }

    /** Overrides ConfigDisplayerPanelAbs.getControlType(int). */

    protected String getControlType(int controlID) {
        // Key 40 returns a null type because its display is the hosts table, not a label.
        if (controlID == 40)
            return null;
        else
            return "LABEL";
    }

    /** Add title.
    @param panel
    @param title
    */
    private void addTitle(JPanel panel, String title) {
        EtchedBorder etchedBorder = new EtchedBorder(EtchedBorder.LOWERED);
        panel.setBorder(new TitledBorder(etchedBorder, title));
    }

    //----------- Drive Properties Panel -----------

    /**
    * Create Drive Properties Panel.
    * The panel includes sub-panels:
    * >> broad tape drive properties panel (left)
    * >> robotic tape drive properties panel (right)
    */
    private JPanel createDrivePropertiesPanel() {
        // The left column holds the general drive properties, keys 0 to 18.
        JPanel  panelLeft =  createPropertyPanel(0, 18);
        JPanel panelRight = new JPanel(new GridBagLayout());

        // fill panelRight
        propPanels_[0] = createPropertyPanel(19, 22,
                LB_Robotic_Library);
        // robot type whose display name titles the ACS sub-panel
        int robotType = 1;
	// The ACS subpanel is titled with the display name of robot type 1 from the portal. If a
	// PortalException occurs, the title stays null and the subpanel gets no border.
	String robotTypeDisplayName = null;
	try {
	    robotTypeDisplayName = hostAttrPortal_.getRobotType(hostname_, robotType).getDisplayName();
	} catch ( PortalException pe ) {
            debugPrint("createDrivePropertiesPanel(): Could not set robot type string - "+pe.getMessage());
        }
        propPanels_[1] = createPropertyPanel(23, 26, robotTypeDisplayName);
        propPanels_[2] = createPropertyPanel(27,
                27, LB_TLM_TLH);

        Insets subPanelInsets = new Insets(0, 0, 7, 0);

        // The post-increment places propPanels_[0] at row 0 and moves y to 1 for the next
        // subpanel.
        int y = 0;
        GUIHelper.addTo(panelRight, propPanels_[0],
            0, y++, // x, y
            NO_INSETS,
            GridBagConstraints.HORIZONTAL
            );

        // The ACS and TLM/TLH sub-panels share a row.
        GUIHelper.addTo(panelRight, propPanels_[1],
            0, y, // x, y
            NO_INSETS,
            GridBagConstraints.HORIZONTAL
            );
        // This subpanel is also placed at row 1, and then y moves to 2 for the filler.
        GUIHelper.addTo(panelRight, propPanels_[2],
            0, y++, // x, y
            NO_INSETS,
            GridBagConstraints.HORIZONTAL
            );

        // The filler has weighty 1.0, so it takes the spare height and keeps the subpanels at the
        // top.
        GUIHelper.addTo(panelRight, new JPanel(),  // create a filler
            0, y, // x, y
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            NO_INSETS,
            0.0,
            1.0
            );

        //panelLeft + panelRight
        JPanel rv = new JPanel(new GridBagLayout()) ;
        // The post-increment puts panelLeft in column 0 and panelRight in column 1, each with
        // weightx 1.0.
        int x = 0;
        GUIHelper.addTo(rv, panelLeft,
            x++, 0, // x, y
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            NO_INSETS,
            1.0,
            0.0
            );
        GUIHelper.addTo(rv, panelRight,
            x, 0, // x, y
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            NO_INSETS,
            1.0,
            0.0
            );

        addTitle(rv, LB_Drive_Properties);
        return rv;
    }

    //----------- Device Monitor Panel -----------

    /**
    * Create Device Monitor Panel.
    * The panel includes two sub-panels: drive properties and media properties.
    */
    private JPanel createDeviceMonitorPanel() {
        JPanel rv = new JPanel(new GridBagLayout());

        // Keys 28 to 33 show drive status and keys 34 to 39 show media status.
        JPanel driveStatus = createPropertyPanel(28, 33);
        JPanel mediaStatus = createPropertyPanel(34,
            39);

        addTitle(rv, LB_Drive_Status);

        int y = 0;

        // Here y serves as the x coordinate: driveStatus goes to column 0 and mediaStatus to
        // column 1, side by side.
        GUIHelper.addTo(rv, driveStatus,
            y++, 0, // x, y
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            NO_INSETS,
            1.0,
            0.0
            );

        GUIHelper.addTo(rv, mediaStatus,
            y, 0, // x, y
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH,
            NO_INSETS,
            1.0,
            0.0
            );

        return rv;
    }

    //-----------Shared Drive Panel---------
    /*
    Returns the shared drive hosts panel created by createControlPanel().
    */
    private JPanel createSharedDriveTablePanel() {
        // This returns null if createControlPanel has not yet run for key 40.
        return sharingHostsStatusPanel_;
    }

    //------------ Generic Panel Constructor ------
    /*
    Create panels given start value and ending value
    */
    private JPanel createPropertyPanel(int startValue, int endValue) {
        return createPropertyPanel(startValue, endValue, null);
    }

    /*
    Create panels given start value and ending value with specified title.
    */
    private JPanel createPropertyPanel(int startValue, int endValue,
        String title) {

        JPanel rv = new JPanel(new GridBagLayout());
        int y = 0;
        double weighty = 0.0;
        Insets labelInsets = new Insets(0, 0, 0,  10); // top, left, bottom, right
        // Each key gets one row with its caption in column 0 and its value in column 1. For keys
        // 19 to 22 the rows are 0 to 3, and only row 3 has weighty 1.0, so that row takes the
        // extra height.
        for (int i = startValue; i <= endValue; i++) {
            if (i == endValue)
                weighty = 1.0;

            GUIHelper.addTo(rv, fieldLabels_[i],
                0, y, // x, y
                GridBagConstraints.NONE,
                labelInsets,
                0.0,
                weighty
                );

            GUIHelper.addTo(rv, displayLabels_[i],
                1, y++, // x, y
                GridBagConstraints.HORIZONTAL,
                NO_INSETS,
                1.0,
                weighty
                );
        }
        // A null or blank title leaves the panel without a border.
        if (!Util.isBlank(title))
            addTitle(rv, title);

        return rv;
    }

    /**
    * Create Shared Drive Status Panel.
    * The panel shows a table of the hosts sharing the drive.
    */
    private JPanel createSharingHostsStatusPanel() {
        String[] columnNames = {MMLocalizedConstants.CH_Device_Host,
                CH_Control,
                CH_Drive_Index,
                CH_Device_Path,
                vrts.nbu.LocalizedConstants.CH_Comment,
                CH_Port,
                CH_Bus,
                CH_Target,
                CH_Lun};

        // The table starts with zero rows; rows are added only by setData.
        tableModel = new MyTableModel(this, columnNames, 0);
		  
        JVTablePane scrollPane = new JVTablePane(tableModel);
        scrollPane.setPreferredSize(new Dimension(700, 200));
        sharingHostsStatusTable_ = scrollPane.getTable();
        sharingHostsStatusTable_.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        JPanel rv = new JPanel(new BorderLayout());
        rv.add(new CommonLabel(LBc_Shared_Drive_Hosts), BorderLayout.NORTH);

        rv.add(scrollPane, BorderLayout.CENTER);
        // The panel starts hidden.
        rv.setVisible(false);
        return rv;
    }

    /** Fire changeEvent.*/
    private void fireChangeEvent() {
        // The list stores pairs of class and listener. Walking backwards two steps at a time
        // notifies the ChangeListener entries, with the most recently added listener first.
        Object []  listeners = changeListeners_.getListenerList();

        // create the event and data event types
        ChangeEvent event = new ChangeEvent(this);

        boolean debug = Debug.doDebug(32);
        if (debug)
            debugPrint("fireChangeEvent(): firing ChangeEvent");

        for (int ii = listeners.length - 2; ii >= 0; ii -= 2)
            if (listeners[ii] == (changeListenerClass_ == null ?
                (changeListenerClass_ =
                classForName("javax.swing.event.ChangeListener")) :
                changeListenerClass_))
                ((ChangeListener)listeners[ii + 1]).stateChanged(event);
    }

    /** Update Hosts Status table */
    private void updateHostsStatusTable() {
        // The table is cleared first, so a key that is not applicable or has a null value leaves
        // the table empty.
        removeAllRows();

        boolean debug = Debug.doDebug(32);
        if (debug)
            debugPrint("updateHostsStatusTable(): " +
                "model_.isApplicable(SHARING_HOSTS_STATUS) = " +
                model_.isApplicable(40));

        if (!model_.isApplicable(40))
            return;

        // The value is cast to String[][], with one array per host row in column order; any other
        // type throws a ClassCastException.
        Object data = model_.getCurrentValue(40);
        if (data == null)
            return;

        setData((String[][])data);
    }

    /**
     * Sets data in the Hosts Status listbox.
     *
     * @param    data    two-dimensional array of values of columns
     *                   displayed in the Hosts Status listbox.
     *
     */
    public void setData(Object [][] data) {
        // Rows are inserted in array order after the table is cleared. A null array throws a
        // NullPointerException when data.length is read.
        removeAllRows();

        for (int i = 0; i < data.length; i++)
            tableModel.insertRow(i, data[i]);
    }

    /**
     * Remove all rows of Hosts Status listbox.
     *
     */
    private void removeAllRows() {
        // Rows are removed from last to first so that removing one row does not shift the indexes
        // of the rows still to be removed.
        for (int i = tableModel.getRowCount()-1; i >= 0; i--)
            tableModel.removeRow(i);
    }

    /** Loads a class by name.
    @param  className
    @return Class
    */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException exception) {
            // The checked exception is turned into an error, so callers do not have to handle
            // ClassNotFoundException.
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }

    static class MyTableModel extends DefaultTableModel
    {
        private final DriveDetailsPanel drivePanel;
        
        public MyTableModel(DriveDetailsPanel drivePanel, Object columnNames[], int rowCount) {
        	super(columnNames, rowCount);
            this.drivePanel = drivePanel;
        }
        
        public Class getColumnClass(int col) {
           // The column class is taken from the value in row 0. This needs at least one row and a
           // non-null cell in that column; otherwise the lookup or the getClass call throws.
           return getValueAt(0, col).getClass();
        }
    }
}
