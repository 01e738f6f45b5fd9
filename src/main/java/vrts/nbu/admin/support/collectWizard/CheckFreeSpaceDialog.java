/*
 * A modal, read-only dialog showing the estimated total log size and a table of free space per
 * mount point on a master server, all read from one CheckFreeSpaceInfo. The constructor stores
 * that info and builds the GUI; getContentPanel runs initComponents, which makes the two labels
 * and, through setTableProperties, the table. A null info gives labels with empty values and a
 * table with no rows. OK only hides the dialog.
 */
package vrts.nbu.admin.support.collectWizard;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;

public class CheckFreeSpaceDialog  extends CommonBaseDialog implements LocalizedConstants{
    private static final long serialVersionUID = 5297652412171787045L;
    
    CommonLabel totalSize;
    CommonLabel diskSpace;
    JVTable m_table;
    CheckFreeSpaceInfo checkFreeSpaceInfo;
	private CheckFreeSpaceTableModel m_model;
	private JVTablePane tablePane;
    
	 
    public CheckFreeSpaceDialog(Dialog owner, CheckFreeSpaceInfo _checkFreeSpaceInfo) {
        super(owner, DG_Check_Free_Space_On_Master, true, null);
        this.checkFreeSpaceInfo = _checkFreeSpaceInfo;
        createGUI();
    }
    
    private void initComponents() {
	// Empty defaults so that a null info still produces both labels; a non-null info can still
	// pass null values through its getters.
	String masterName = "";
	String totalLogSize = "";
	if(checkFreeSpaceInfo != null) {
	    masterName = checkFreeSpaceInfo.getMastername();
	    totalLogSize = checkFreeSpaceInfo.getTotalLogSize();
	}
	totalSize = new CommonLabel(Util.format(LBc_Total_Estimated_Log_Size, totalLogSize));
        diskSpace = new CommonLabel(Util.format(LBc_Disk_Space_Info_On_Master, masterName));
        
	setTableProperties();
    }
	
    private void setTableProperties(){
		// A new model per dialog; with a null info its list stays null and getRowCount returns 0.
		m_model = new CheckFreeSpaceTableModel();
		if(checkFreeSpaceInfo != null) {
			m_model.setData(checkFreeSpaceInfo.getFreeSpaceOnMountPointList());
		}
		tablePane = new JVTablePane(m_model);
		m_table = tablePane.getTable();
		// Only one row can be selected at a time.
		m_table.setMultipleSelectionAllowed(false);
		// Set the auto resize mode to something other then default to allow 
		//the column to resize.
		m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// The same Dimension is used as preferred and maximum size, so the layout never grows the
		// table pane beyond 400x200.
		Dimension d = new Dimension(400, 200);
		tablePane.setPreferredSize(d);
		tablePane.setMaximumSize(d);
    }
    
    private void createGUI() {
        setLayout(new BorderLayout(0, 0));
        JPanel panel_1; 
        panel_1 = new JPanel(new BorderLayout(0, 8));
        panel_1.setBorder(new EmptyBorder(8, 8, 8, 8));
        
        //Add the panels
        panel_1.add(getContentPanel(), BorderLayout.CENTER);
        panel_1.add(createButtonPanel(), BorderLayout.SOUTH);
    	
        setContentPane(panel_1);
        
        // No pack() follows, so the dialog keeps this 500x350 size plus insets.
        setSize(getInsets().left + getInsets().right + 500,
                getInsets().top +getInsets().bottom + 350);

    }
    
    protected JPanel createButtonPanel() {
        return createButtonPanel("OK", "none", "none", "none", "none");
    }
    
    private JPanel getContentPanel() {
        JPanel contentPanel = new JPanel(new GridBagLayout());
        initComponents();
        GUIHelper.addTo(contentPanel, totalSize,        0, 0 , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 10, 5), 1.0, 0.0, 1,1);
        GUIHelper.addTo(contentPanel, diskSpace,        0, 1 , GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 10, 5), 1.0, 0.0, 1,1);
		// Row 2 gets weighty 1.0 and fill BOTH, so the table pane takes the spare vertical space,
		// within its maximum size.
		GUIHelper.addTo(contentPanel, tablePane,			0, 2 , GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 0, 10, 5), 1.0, 1.0, 2, 2);
        return contentPanel;
    }
    
    /**
     * Only hides the dialog; nothing in the info is changed.
     */
    protected void okButton_clicked () {
        setVisible(false);
    }
}
