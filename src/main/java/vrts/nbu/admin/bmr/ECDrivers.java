/*
 * Builds the devices-and-drivers page of the edit configuration dialog and keeps its three tables
 * in step with the server. The constructor registers a package listener and asks the resource
 * portal for the full package list. When that list arrives, updateTables sorts each package into
 * the available or the to-be-used table, depending on whether the configuration holds a
 * ConfigPackage with its id. Add and Remove send one configuration-portal request per selected
 * package, each with its own PackageChangeListener. The shared counter m_intCliCount tells the
 * listeners when the last reply of a batch has arrived, and that reply refreshes the configuration
 * details and rebuilds the tables. A separate property listener stays registered until cleanup and
 * patches single rows when a package or device changes.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.ConfigPackage;
import vrts.nbu.admin.bmr.db.WindowsDevice;
import vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter;
import vrts.nbu.admin.icache.BMRClientConfigurationModelListener;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;
import vrts.nbu.admin.icache.BMRConfigChangeModelEvent;
import vrts.nbu.admin.icache.BMRConfigDetailsModelEvent;
import vrts.nbu.admin.icache.BMRPackageModelEvent;
import vrts.nbu.admin.icache.BMRPackageModelListener;
import vrts.nbu.admin.icache.BMRResourcePortal;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;

/**
 * Configuration node for devices and driver packages. It is its own listener for button actions
 * and for table selection changes, and it routes each event by comparing the event source with the
 * buttons and tables it stores in fields.
 */
class ECDrivers extends BaseConfigObject implements LocalizedConstants, ActionListener, ListSelectionListener {

    private String m_title = TR_DevicesAndDrivers;
    private JVTablePane m_jtpDevices = null;
    private ClientViewDevicesTableModel m_devicesModel = null;
    /**
     * Table of packages that pass the OS and architecture filters in updateTables but have no
     * ConfigPackage in the configuration yet.
     */
    private JVTablePane m_jtpAvlDriverPackages = null;
    private ECDriverTableModel m_avlDriverPackagesModel = null;
    
    /**
     * Table of packages that already have a ConfigPackage in the configuration. It is filled by
     * the same pass in updateTables as the available table.
     */
    private JVTablePane m_jtpToBeUsedDriverPackages = null;
    private DriverPackagesTableModel m_toBeUsedDriverPackagesModel = null;

    private CommonImageButton m_cmdDeviceProperties = null;

    private CommonImageButton m_cmdAddDriverPackage = null;
    private CommonImageButton m_cmdRemoveDriverPackage = null;
    private CommonImageButton m_cmdDriverPkgProperties = null;

    private CommonImageButton m_cmdInitialize = null;
    private CommonImageButton m_cmdMapDrivers = null;

    private Insets m_insets = new Insets(0, 10, 0, 10);
    /**
     * Full package list from the resource portal. It stays null until packagesRefreshed runs, and
     * while it is null updateTables leaves both package tables untouched. Selected rows are mapped
     * back to these objects by id.
     */
    private vrts.nbu.admin.bmr.db.Package[] m_packages;

    /**
     * Registered with the resource portal only until the first refresh or exception, after which
     * it removes itself.
     */
    private MyBmrPackageModelAdapter m_bmrPackageModelAdapter = null;
    private BMRResourcePortal m_bmrResourcePortal = null;
    private BMRClientConfigurationPortal m_bmrConfigPortal = null; 

    /**
     * Registered in the constructor and removed only in cleanup, so it sees every configuration
     * change event for the life of the page.
     */
    private PackagePropertyChangeListener m_changePropertyListener;

    // manually track the number of all the selected packages
    private int m_intCliCount = 0;

    /**
     * Constructor. 
     */
    ECDrivers(EditConfigurationDialog dlgParent) {
        super(dlgParent);
        UIArgumentSupplier argSup = m_editConf.getArgSup();
        m_avlDriverPackagesModel = new ECDriverTableModel();
        m_toBeUsedDriverPackagesModel = new DriverPackagesTableModel();
        m_devicesModel = new ClientViewDevicesTableModel();
        ServerPortal sp = null;

        // Reuses the server portal for these arguments. If the lookup throws a RuntimeException, a
        // new portal is created from the subject and server name instead.
        try {
            sp = PortalControl.getServerPortal(argSup);
        } catch (RuntimeException ex) {
            sp = PortalControl.createServerPortal(
                                       argSup,
                                       argSup.getSubject(),
                                       argSup.getServerName()
                                   );
        }

        m_bmrResourcePortal = sp.getBMRResourcePortal();
        m_bmrPackageModelAdapter = new MyBmrPackageModelAdapter();

        // set wait cursor
        m_editConf.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Add to listener for the new packages
        m_bmrResourcePortal.addPackageModelListener(m_bmrPackageModelAdapter);

        // The fetch status and the wait cursor set above are cleared only by
        // MyBmrPackageModelAdapter, when the package list arrives or the request fails.
        m_editConf.startProgressStatus(LB_Fetching_Data, false);
        m_bmrResourcePortal.refreshPackageInfo(m_bmrPackageModelAdapter);

        // Going through getClientConfigPortal also caches m_bmrConfigPortal, and the Map Drivers
        // action later uses that field directly.
        m_changePropertyListener = new PackagePropertyChangeListener(); 
        getClientConfigPortal().addClientConfigurationModelListener(m_changePropertyListener);
    }

    protected int getNodeID() {
        return 2;
    }

    String getDisplayName() {
        return m_title;
    }

    /**
     * Returns the display component which is shown 
     * on the right hand part of the Edit Configuration Dialog
     * with respect to the currently selected node.
     *
     * @return the display component
     * @see vrts.nbu.admin.bmr.EditConfigurationDialog
     */
    protected JPanel getMainDisplayComponent() {
        JPanel jp = new JPanel();
        jp.setLayout(new GridBagLayout());

        // One column of three rows: toolbar, devices, driver packages. The toolbar has weighty 0,
        // so the devices panel (0.7) and the packages panel (1.0) share extra height about 41% to
        // 59%.
        int row = 0;

        // add toolbar
        Utilities.constrain(
                                 getToolBar(),
                                 jp, 0, row++, GridBagConstraints.WEST,
                                 GridBagConstraints.NONE,
                                 new Insets(0, 20, 0, 0), 0.0, 0.0,
                                 1, 1
                             );

        // add devices panel
        Utilities.constrain(
                                 getDevicesPanel(),
                                 jp, 0, row++, GridBagConstraints.CENTER,
                                 GridBagConstraints.BOTH, new Insets(0, 0, 20, 0),
                                 1.0, 0.7, 1, 1
                             );

        // add driver packages panel
        Utilities.constrain(
                                 getDriverPkgsPanel(),
                                 jp, 0, row++, GridBagConstraints.CENTER,
                                 GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
                                 1.0, 1.0, 1, 1
                             );

        return jp;
    }

    /**
     * Places the Initialize and Map Drivers buttons side by side on the west edge. Both are kept
     * in fields because actionPerformed matches them by reference.
     */
    private JPanel getToolBar() {
        JPanel jp1 = null;
        JPanel jp = new JPanel( new GridLayout(1,3,3,3));

        jp1 = new JPanel(new BorderLayout(3, 3));
        jp1.setBorder(new EmptyBorder(3, 2, 3, 5));

        // Create button items with standard rollover border
        Border rolloverBorder = vrts.nbu.admin.bmr.Utilities.getRolloverBorder();

        m_cmdInitialize = new CommonImageButton(BT_InitializeDevices, 
            new ImageIcon(URL_GF_Initialize)); 
        m_cmdInitialize.setRolloverEnabled(true);
        m_cmdInitialize.setBorder(rolloverBorder);
        m_cmdInitialize.setToolTipText(TT_InitializeDevices); 
        m_cmdMapDrivers = new CommonImageButton(BT_MapDrivers, 
            new ImageIcon(URL_GF_AutoMap));
        m_cmdMapDrivers.setToolTipText(TT_MapDrivers); 
        m_cmdMapDrivers.setRolloverEnabled(true);
        m_cmdMapDrivers.setBorder(rolloverBorder);
        m_cmdInitialize.addActionListener(this);
        m_cmdMapDrivers.addActionListener(this);

        jp.add(m_cmdInitialize);
        jp.add(m_cmdMapDrivers);

        jp1.add(jp, BorderLayout.WEST);
        
        return jp1;
    }

    private JPanel getDevicesPanel() {
        int row = 0;
        JPanel jpDevices = new JPanel(new GridBagLayout());
        // create devices table
        CommonLabel jlDevices = new CommonLabel(LBc_Devices);
        Utilities.constrain(
                                 jlDevices,
                                 jpDevices, 0, row++, GridBagConstraints.WEST,
                                 GridBagConstraints.HORIZONTAL, m_insets,
                                 1.0, 0.0, 1, 1
                             );

        m_jtpDevices = new JVTablePane(m_devicesModel);
        jlDevices.setLabelFor(m_jtpDevices.getTable());
        JVTable jvt = m_jtpDevices.getTable();
        jvt.setMultipleSelectionAllowed(true);
        jvt.addListSelectionListener(this);
        // The table's action opens properties for element 0 of the selection, so with several rows
        // selected only the first returned device is shown.
        jvt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                WindowsDevice device = (WindowsDevice) 
                        m_jtpDevices.getTable().getSelectedRowObjects()[0];
                showPropertiesDialog(device);
            }
        });

        jvt.setRowSelectionAllowed(true);
        jvt.setColumnSelectionAllowed(false);
        jvt.setShowGrid(false);
        jvt.autoAdjustColumnsToViewportSize();

        Utilities.constrain(
                                 m_jtpDevices,
                                 jpDevices, 0, row++, GridBagConstraints.WEST,
                                 GridBagConstraints.BOTH, m_insets, 1.0, 1.0,
                                 1, 1
                             );

        m_cmdDeviceProperties = new CommonImageButton(BTe_Properties);
        // Starts disabled. valueChanged enables it only while exactly one device row is selected.
        m_cmdDeviceProperties.setEnabled(false);
        m_cmdDeviceProperties.addActionListener(this);

        // Insets for buttons

        Insets i = new Insets(2, 10, 0, 10);
        Utilities.constrain(
                                 m_cmdDeviceProperties,
                                 jpDevices, 0, row++, GridBagConstraints.EAST,
                                 GridBagConstraints.NONE, i, 1.0, 0.0, 1, 1
                             );

        return jpDevices;
    }

    /**
     * Stacks, in one titled column: a label, the available table, the Add/Remove bar, a label, the
     * to-be-used table and the Change button. Both tables have weighty 1.0, so they split extra
     * height equally.
     */
    private JPanel getDriverPkgsPanel() {
        // Create a JPanel to organize the tables and buttons 
        JPanel jp1 = new JPanel();
        jp1.setLayout(new GridBagLayout());
        int rownum = 0;

        // Creates and stores the Add and Remove buttons that actionPerformed and valueChanged
        // refer to.
        JPanel jp2 = getAddAndRemoveButtonsForTopPanel();

        CommonLabel jlAvlDrivers = new CommonLabel(LBc_AvailableDrivers);
        Utilities.constrain(
                 jlAvlDrivers,
                 jp1, 0, rownum++, GridBagConstraints.WEST,
                 GridBagConstraints.HORIZONTAL, m_insets, 1.0, 0.0, 1, 1
             );

        m_jtpAvlDriverPackages= new JVTablePane(m_avlDriverPackagesModel);
        jlAvlDrivers.setLabelFor(m_jtpAvlDriverPackages.getTable());
        JVTable jvt = m_jtpAvlDriverPackages.getTable();
        jvt.setMultipleSelectionAllowed(true);
        jvt.addListSelectionListener(this);
        jvt.setRowSelectionAllowed(true);
        jvt.setColumnSelectionAllowed(false);
        jvt.setShowGrid(false);
        jvt.autoAdjustColumnsToViewportSize();

        Utilities.constrain(
                 m_jtpAvlDriverPackages,
                 jp1, 0, rownum++, GridBagConstraints.WEST,
                 GridBagConstraints.BOTH, m_insets, 1.0, 1.0, 1, 1
             );
        
        Utilities.constrain(
                 jp2, jp1, 0, rownum++, GridBagConstraints.CENTER,
                 GridBagConstraints.NONE, m_insets, 1.0, 0.0, 1, 1
             );

        CommonLabel jlToBeUsedDrivers = new CommonLabel(
                                 LBc_DriversToBeUsedDuringRestore
                             );
        Utilities.constrain(
                 jlToBeUsedDrivers,
                 jp1, 0, rownum++, GridBagConstraints.WEST,
                 GridBagConstraints.HORIZONTAL, m_insets, 1.0, 0.0, 1, 1
             );

        // create the Driver Packages table
        m_jtpToBeUsedDriverPackages = new JVTablePane(m_toBeUsedDriverPackagesModel);
        jlToBeUsedDrivers.setLabelFor(m_jtpToBeUsedDriverPackages.getTable());
        JVTable jvt2 = m_jtpToBeUsedDriverPackages.getTable();
        jvt2.setMultipleSelectionAllowed(true);
        jvt2.addListSelectionListener(this);
        // The to-be-used table's action goes through the same dialog path as the Change button.
        jvt2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                showPropertiesDialog(m_toBeUsedDriverPackagesModel,
                    m_jtpToBeUsedDriverPackages);
            }
        });
        jvt2.setRowSelectionAllowed(true);
        jvt2.setColumnSelectionAllowed(false);
        jvt2.setShowGrid(false);
        jvt2.autoAdjustColumnsToViewportSize();

        Utilities.constrain(
                 m_jtpToBeUsedDriverPackages,
                 jp1, 0, rownum++, GridBagConstraints.WEST,
                 GridBagConstraints.BOTH, m_insets, 1.0, 1.0, 1, 1
             );

        m_cmdDriverPkgProperties = new CommonImageButton(BTe_Change_g);
        // Starts disabled. valueChanged enables it only for a single selected row, even though the
        // dialog path can loop over several packages.
        m_cmdDriverPkgProperties.setEnabled(false);
        m_cmdDriverPkgProperties.addActionListener(this);

        // Insets for buttons

        Insets i = new Insets(2, 10, 0, 10);

        Utilities.constrain(
                                 m_cmdDriverPkgProperties,
                                 jp1, 0, rownum++, GridBagConstraints.EAST,
                                 GridBagConstraints.NONE, i, 1.0, 0.0, 1, 1
                             );

        // titled border around the driver packages panel
        Border b = BorderFactory.createEtchedBorder();

        TitledBorder titledBorder = BorderFactory.createTitledBorder(
                                        b, LB_DriverPackages 
                                    );
        jp1.setBorder(titledBorder);

        return jp1;
    }

    /**
     * Both buttons start disabled. valueChanged enables each one when its own table has at least
     * one selected row.
     */
    private JPanel getAddAndRemoveButtonsForTopPanel() {
        JPanel jp = new JPanel(new GridLayout(1, 2, 3, 3));

        m_cmdAddDriverPackage = new CommonImageButton(BT_Add);

        m_cmdAddDriverPackage.setEnabled(false);
        m_cmdAddDriverPackage.addActionListener(this);

        jp.add(m_cmdAddDriverPackage);

        m_cmdRemoveDriverPackage = new CommonImageButton(BT_Remove);

        m_cmdRemoveDriverPackage.setEnabled(false);
        m_cmdRemoveDriverPackage.addActionListener(this);

        jp.add(m_cmdRemoveDriverPackage);

        JPanel jp1 = new JPanel(new BorderLayout(3, 3));
        jp1.setBorder(new EmptyBorder(3, 2, 0, 5));

        jp1.add(jp, BorderLayout.CENTER);
        return jp1;
    }

    /**
     * Maps the selected rows of the available table to Package objects, using each row's id to
     * look up m_packages. The array is allocated only inside the loop, so an empty selection
     * returns null rather than an empty array, and callers test for null. For example, two
     * selected rows give a two-element array in the order getSelectedRowsObject returns them.
     */
    private vrts.nbu.admin.bmr.db.Package[] getSelectedPackageObjects(
                                ECDriverTableModel tblModel, 
                                JVTablePane jtpt
                       ) {
        Object[] selectedDriverPkgs = Utilities.getSelectedRowsObject(
                                          tblModel, jtpt.getTable()
                                      );
        vrts.nbu.admin.bmr.db.Package[] packages = null;

        for (int i = 0; i < selectedDriverPkgs.length; i++) {
            if (packages == null) {
                packages = new vrts.nbu.admin.bmr.db.Package[selectedDriverPkgs.length];
            }

            long lid= 
                   ((EditConfPackageRowObj) selectedDriverPkgs[i]).getId();
            packages[i] = (vrts.nbu.admin.bmr.db.Package) Utilities.getObjectById(
                                                              m_packages, lid
                                                          );
        }

        return packages;
    }

    /**
     * Same mapping for the to-be-used table; only the model parameter type differs. It also
     * returns null when nothing is selected.
     */
    private vrts.nbu.admin.bmr.db.Package[] getSelectedPackageObjects(
                                DriverPackagesTableModel tblModel, 
                                JVTablePane jtpt
                       ) {
        Object[] selectedDriverPkgs = Utilities.getSelectedRowsObject(
                                          tblModel, jtpt.getTable()
                                      );
        vrts.nbu.admin.bmr.db.Package[] packages1 = null;

        for (int i = 0; i < selectedDriverPkgs.length; i++) {
            if (packages1 == null) {
                packages1 = new vrts.nbu.admin.bmr.db.Package[selectedDriverPkgs.length];
            }

            long lid = 
                    ((EditConfPackageRowObj) selectedDriverPkgs[i]).getId();
            packages1[i] = (vrts.nbu.admin.bmr.db.Package) Utilities.getObjectById(
                                                               m_packages, lid
                                                           );
        }

        return packages1;
    }
    
    /**
     * True only when the counter of outstanding add or remove replies is exactly zero.
     * PackageChangeListener calls this after each decrement to decide whether to request the
     * details refresh.
     */
    public boolean checkAllDone() {
    	if (m_intCliCount == 0) {
    		return true;
    	}
    	else {
    		return false;
    	}
    }

    /**
     * Description : launches the WindowsDevicePropertiesDialog
     */
    private void showPropertiesDialog(WindowsDevice device) {
        // Shows the device dialog against the dialog's current Bmr object. The cursor goes back to
        // default only after setVisible returns.
        m_editConf.setCursor(Cursor.getPredefinedCursor(
            Cursor.WAIT_CURSOR));

        vrts.nbu.admin.bmr.db.Package systemPkg = null;
        WindowsDevicePropertiesDialog wdpd = new WindowsDevicePropertiesDialog(
                                                 m_editConf, device, 
                                                 m_editConf.getBmrObject()
                                             );
        wdpd.setLocationRelativeTo(m_editConf);
        wdpd.setVisible(true);
        m_editConf.setCursor(Cursor.getPredefinedCursor(
            Cursor.DEFAULT_CURSOR));
    }

    /**
     * Description : launches the AdvancedDriverPropertiesDialog
     */
    private void showPropertiesDialog(DriverPackagesTableModel tblModel,
        JVTablePane jtpt) {
        // Opens one AdvancedDriverPropertiesDialog per selected package, each after the previous
        // setVisible returns. Nothing opens when the selection maps to null.
        m_editConf.setCursor(Cursor.getPredefinedCursor(
            Cursor.WAIT_CURSOR));

        vrts.nbu.admin.bmr.db.Package[] packages = getSelectedPackageObjects(
                                                       tblModel, jtpt
                                                   );

        if (packages != null) {
            ConfigPackage configPkg = null;

            for (int i = 0; i < packages.length; i++) {
                // Finds the package's ConfigPackage by id in the dialog's Bmr object. updateTables
                // treats a null result from this lookup as "not in the configuration".
                configPkg = VolFind.getConfigPackageObject(
                                        packages[i].getId(), 
                                        m_editConf.getBmrObject().m_vConfigPackage
                                 );
                AdvancedDriverPropertiesDialog advDrvDlg = new AdvancedDriverPropertiesDialog(
                                                               m_editConf,
                                                               packages[i],
                                                               configPkg
                                                           );
                advDrvDlg.setLocationRelativeTo(m_editConf);    
                advDrvDlg.setVisible(true);
            }
        }

        m_editConf.setCursor(Cursor.getPredefinedCursor(
            Cursor.DEFAULT_CURSOR));
    }

    /** Invoked when an action occurs.  
     */
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == m_cmdDriverPkgProperties) {
            showPropertiesDialog(m_toBeUsedDriverPackagesModel, 
                m_jtpToBeUsedDriverPackages);
        } else if (ae.getSource() == m_cmdDeviceProperties) {
            // This button is enabled only with exactly one device row selected, so element 0 is
            // that device.
            showPropertiesDialog((WindowsDevice) 
                    m_jtpDevices.getTable().getSelectedRowObjects()[0]);
        } else if (ae.getSource() == m_cmdInitialize) {
            // Opens the import dialog with the fixed argument 3 and brings it to the front. No
            // result from it is read here.
            ImportFromConfigDialog importFromConfigListDlg = new ImportFromConfigDialog(
                                                                 m_editConf,
                                                                 3
                                                             );
            importFromConfigListDlg.setLocationRelativeTo(
                                         m_editConf
                                     );
            importFromConfigListDlg.setVisible(true);
            importFromConfigListDlg.toFront();
        } else if (ae.getSource() == m_cmdMapDrivers) {
            boolean ret = AttentionDialog.showYesNoDialog(
                          m_editConf,
                          FMTq_InitializeDriversOfDevices,
                          DG_BMRMgt,
                          JOptionPane.ERROR_MESSAGE,
                          JOptionPane.NO_OPTION
                      );

            // Map Drivers goes ahead only when the yes/no dialog returns true.
            if (ret) {
                // This listener overrides only portalException. On failure it reports the error,
                // ends the progress status and restores the cursor.
                BMRClientConfigurationModelListener myListener = new BMRClientConfigurationModelAdapter() {
                    public void portalException(
                                    PortalExceptionEvent pee
                                ) {
                        Utilities.handlePortalException(
                            pee, getDialog()
                        );
                        stopProgressStatus();
                        m_editConf.setCursor(Cursor.getPredefinedCursor(
                            Cursor.DEFAULT_CURSOR));
                    }
                };
                startProgressStatus();
                // Uses m_bmrConfigPortal directly, relying on the constructor having filled it
                // through getClientConfigPortal.
                m_bmrConfigPortal.initializeConfig(m_editConf.getConfig(),
                    m_editConf.getClient(), null, null,
                    4, myListener);
            }
        } else if (ae.getSource() == m_cmdAddDriverPackage) {
            vrts.nbu.admin.bmr.db.Package[] packages = null;
            packages = getSelectedPackageObjects(
                           m_avlDriverPackagesModel, 
                           m_jtpAvlDriverPackages
                       );
            if (packages != null) {
            	//record the total number of the packages selected
            	m_intCliCount = packages.length;
                for (int i = 0; i < packages.length; i++) {                    
                    addPackage(packages[i]);
                }
            }
        } else if (ae.getSource() == m_cmdRemoveDriverPackage) {
            vrts.nbu.admin.bmr.db.Package[] packages = null;

            packages = getSelectedPackageObjects(
                           m_toBeUsedDriverPackagesModel,
                           m_jtpToBeUsedDriverPackages
                       );
            if (packages != null) {
            	// Removal uses the same countdown as adding: a batch of two packages finishes when
            	// the second matching reply brings the counter from 1 to 0.
            	m_intCliCount = packages.length;
                for (int i = 0; i < packages.length; i++) {                    
                    removePackage(packages[i]);
                }
            }
        }
    }
    
    /**
     * Caches the dialog's configuration portal on first use. addPackage and removePackage call
     * this first so the field is set before they use it directly.
     */
    protected BMRClientConfigurationPortal getClientConfigPortal() {
        if (m_bmrConfigPortal == null) {
            m_bmrConfigPortal = m_editConf.getConfigPortal();
        }

        return m_bmrConfigPortal;
    }

    /**
     * Each package gets its own PackageChangeListener bound to it. The listener is both registered
     * with the portal and passed to the request, and it ignores events whose trigger is not its
     * package.
     */
    private void addPackage(vrts.nbu.admin.bmr.db.Package addPkg) {
    	getClientConfigPortal();
    	
        PackageChangeListener listener = new PackageChangeListener(addPkg);
        m_bmrConfigPortal.addClientConfigurationModelListener(listener);
        startProgressStatus();
        m_bmrConfigPortal.addPackage(getConfig(), addPkg, listener);
    }

    /**
     * Mirrors addPackage: a listener bound to the package, the saving status, then the portal
     * remove request.
     */
    private void removePackage(vrts.nbu.admin.bmr.db.Package rmvPkg) {
    	getClientConfigPortal();
    	
        PackageChangeListener listener = new PackageChangeListener(rmvPkg);
        m_bmrConfigPortal.addClientConfigurationModelListener(listener);
        startProgressStatus();
        m_bmrConfigPortal.removePackage(getConfig(), rmvPkg, listener);
    }

    protected void helpClicked() {
        Util.showHelpTopic("Bmr",
                "BMRChangeConfig_DriversNodeSelected",
                Util.getWindow(m_editConf));
    }

    /** 
     * Invoked when the selection in one of the tables changes
     */
    public void valueChanged(ListSelectionEvent e) {
        // Skips events fired while a selection is still being adjusted, so the buttons are updated
        // once for the final selection.
        if (!e.getValueIsAdjusting()) {
            if (e.getSource() == m_jtpAvlDriverPackages.getTable()) {
                m_cmdAddDriverPackage.setEnabled((m_jtpAvlDriverPackages.getTable())
                                    .getSelectedRowCount() > 0);
            } else if (e.getSource() == m_jtpToBeUsedDriverPackages.getTable()) {
                // Remove needs at least one selected row, while Change, like device Properties
                // below, needs exactly one.
                m_cmdRemoveDriverPackage.setEnabled((m_jtpToBeUsedDriverPackages.getTable())
                                        .getSelectedRowCount() > 0);
                m_cmdDriverPkgProperties.setEnabled((m_jtpToBeUsedDriverPackages.getTable())
                                         .getSelectedRowCount() == 1);
            } else if (e.getSource() == m_jtpDevices.getTable()) {
                m_cmdDeviceProperties.setEnabled((m_jtpDevices.getTable())
                                      .getSelectedRowCount() == 1);
            }
        }
    }

    private void startProgressStatus() {
        // The saving status passes true here, while the initial fetch in the constructor passes
        // false.
        m_editConf.startProgressStatus(LB_Saving_Changes, true);
    }

    private void stopProgressStatus() {
        // Ends a save round: clears the status text and restores the default cursor. Listeners
        // call this when their work is done or has failed.
        m_editConf.stopProgressStatus();
        // restore cursor to default
        m_editConf.setCursor(
            Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void removePackageChangeListener(
                     BMRClientConfigurationModelListener myListener
                 ) {
        // Does nothing while m_bmrConfigPortal is still null.
        if (m_bmrConfigPortal != null) {
            m_bmrConfigPortal.removeClientConfigurationModelListener(
                myListener
            );
        }
    }

    /**
     * Rebuilds all three tables from a Bmr snapshot. The devices table is always refreshed; the
     * package tables only once m_packages is set. A package is skipped if its type is 3, its OS
     * differs from the first system of the dialog's Bmr object, or its architecture differs from
     * the client's. Every other package goes to the to-be-used list if bmr has a ConfigPackage
     * with its id, and to the available list otherwise.
     */
    private void updateTables(Bmr bmr) {
        m_devicesModel.updateModel(bmr);

        if (m_packages == null) {
            return;
        }

        ArrayList listAvailablePkgsInfo = new ArrayList();    
        ArrayList listToBeUsedPkgsInfo  = new ArrayList();

        for (int i = 0; i < m_packages.length; i++) {
            if (m_packages[i].getType() == 3) {
                continue;
            } else {
                // don't include packages of an OS other than
                // what is restored
                vrts.nbu.admin.bmr.db.System pSys = 
                         (vrts.nbu.admin.bmr.db.System) m_editConf.getBmrObject().m_vSystem.firstElement();
                if (VolFind.isPackageOSSameAsSystemOS(
                        m_packages[i], pSys) == false) {
                    continue;
                }

                ConfigPackage cPkg = VolFind.getConfigPackageObject(
                                             m_packages[i].getId(),
                                             bmr.m_vConfigPackage
                                        );

                // Get only the packages that belong to this client's architecture
                if (m_editConf.getClient().getArchitecture().equals(
                        m_packages[i].getArchitecture()
                    ) == false) {
                    continue;
                }

                // Row objects are built from the dialog's Bmr object, not from the bmr argument.
                EditConfPackageRowObj epkg = DriverPackagesTableModel.createEditConfPackageRowObj(
                                                 m_packages[i],
                                                 m_editConf.getBmrObject()
                                             );

                if (cPkg == null) {
                    listAvailablePkgsInfo.add(epkg);
                } else {
                    listToBeUsedPkgsInfo.add(epkg);
                }
            }
        }

        m_toBeUsedDriverPackagesModel.updateModel(listToBeUsedPkgsInfo);
        m_avlDriverPackagesModel.updateModel(listAvailablePkgsInfo);
        // Clears both package-table selections after the models are replaced, because row
        // positions can change with the new data.
        m_jtpAvlDriverPackages.getTable().setSelectedDataModelRows(null);
        m_jtpToBeUsedDriverPackages.getTable().setSelectedDataModelRows(null);
    }

    private void refreshConfigDetails() {
		// This listener has no package, so only its details-refreshed and exception handlers do
		// work. It is registered and also passed to the request, and on completion it rebuilds the
		// tables and unregisters itself.
		PackageChangeListener  packChangeListener = new PackageChangeListener();
		getClientConfigPortal().addClientConfigurationModelListener(packChangeListener);

        getClientConfigPortal().refreshConfigDetails(
            getConfig().getId(), packChangeListener, true);
    }

    protected void cleanup() {
    	// The property listener is removed before the base cleanup runs.
    	removePackageChangeListener(m_changePropertyListener);
        super.cleanup();
    }

    protected void updateCurrentView() {
    	// Rebuilds the tables from the dialog's current Bmr object.
    	updateTables(m_editConf.getBmrObject());
    }
    
    //
    // Adapter for all packages changes
    //
    class PackageChangeListener extends BMRClientConfigurationModelAdapter {

        /**
         * The package whose add or remove this listener waits for. It is null for the listener
         * created in refreshConfigDetails.
         */
        vrts.nbu.admin.bmr.db.Package pack;

        /**
         * The constructor
         */
        public PackageChangeListener(vrts.nbu.admin.bmr.db.Package pack) {
            this.pack = pack;
        }
        
        public PackageChangeListener() {
        }
        
    	public void clientConfigDetailsRefreshed(
                BMRConfigDetailsModelEvent cdwe) {
            // Rebuilds the tables from the refreshed details, ends the saving status and
            // unregisters this listener.
            updateTables(cdwe.getChangedConfigDetailsInfo());
            stopProgressStatus();
            removePackageChangeListener(this);
        }

        public void clientConfigChanged(
                    BMRConfigChangeModelEvent ccwe
                ) {
            // Only events triggered by this listener's own package count. Any other event is
            // ignored and the listener stays registered.
            Object o = ccwe.getTrigger();

            if (o.equals(pack)) {
                //make sure the dialog returns to the progress status after all the changes are done
                m_editConf.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // The reply that brings the counter to zero requests a details refresh, and that
                // refresh's listener later clears the progress status and the cursor.
                --m_intCliCount;
            	if (checkAllDone()) {
                    refreshConfigDetails();
                }
                
                removePackageChangeListener(this);
            }
        }

        /** 
         * Pops up the exception event 
         */
        public void portalException(PortalExceptionEvent pee) {
            // A failed package request counts down like a success, so a batch with errors can
            // still finish, and the last reply refreshes the tables either way. For the
            // package-less refresh listener the counter is left alone and, when it is zero, only
            // the progress status is ended. The cursor is reset to default on every failure, even
            // while other replies are pending.
            Utilities.handlePortalException(pee, getDialog());
            if (pack != null) {
                --m_intCliCount;
            }
            if (checkAllDone()) {
                if (pack != null) {
                    refreshConfigDetails();
                } else {
                    stopProgressStatus();
                }
            }            
            removePackageChangeListener(this);
            m_editConf.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Updates single rows in place instead of rebuilding the tables, using the changed object
     * carried as the event trigger.
     */
    class PackagePropertyChangeListener extends BMRClientConfigurationModelAdapter {

        /**
         * The constructor
         */
        public PackagePropertyChangeListener() {}

        /* 
         * @see vrts.nbu.admin.icache.BMRClientConfigurationModelAdapter#clientConfigChanged(vrts.nbu.admin.icache.BMRConfigChangeModelEvent)
         */
        public void clientConfigChanged(BMRConfigChangeModelEvent ccwe) {
        	
        	m_editConf.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        	  Object o = ccwe.getTrigger();
              // A Package trigger refreshes that package's row in the to-be-used table and ends
              // the progress status. A WindowsDevice trigger only repaints the devices table. The
              // wait cursor set above is reset at the end.
              if (o != null) {
            	  // The event's own query tree supplies the package's current ConfigPackage.
            	  // Events without a query tree only get the cursor reset at the end.
            	  Bmr bmr = ccwe.getConfigQueryTree();
            	  
                  if (bmr != null) {
                      if (o instanceof vrts.nbu.admin.bmr.db.Package) {
                          vrts.nbu.admin.bmr.db.Package pPkg = (vrts.nbu.admin.bmr.db.Package) o;
                          ConfigPackage cp = 
                                 VolFind.getConfigPackageObject(
                                     pPkg.getId(), bmr.m_vConfigPackage
                                 );
						  reflectChangedProperties(
						  		m_toBeUsedDriverPackagesModel,
								m_jtpToBeUsedDriverPackages, 
								pPkg, cp);
						  stopProgressStatus();   
						  m_editConf.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                      } else if (o instanceof WindowsDevice) {
                          m_devicesModel.fireTableDataChanged();
                      }
                  }
              }
              m_editConf.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         }
        
        /**
         * Copies the bootable and use-discovered flags from cPkg onto the row with the package's
         * id, then reloads the model with its own row objects in the same order. When cPkg is
         * null, no row changes and only the reload and selection clear happen.
         */
        private void reflectChangedProperties(
				BMRBaseTableModel model, 
				JVTablePane jvtp, 
				vrts.nbu.admin.bmr.db.Package pkg,
				ConfigPackage cPkg) {
			// Returns without touching the table when the model has no row list.
			if (model.getAllRows() == null)
				return;
			int rows = model.getAllRows().size();
			Vector rowObjs = model.getAllRows();
			EditConfPackageRowObj[] data;
			data = new EditConfPackageRowObj[rows];
			if (rowObjs != null) {

					for (int i = 0; i < rowObjs.size(); i++) {
						EditConfPackageRowObj rowObj = 
							(EditConfPackageRowObj) rowObjs.get(i);
					  if (rowObj.getId() == pkg.getId() && cPkg != null) 
					  {
                          //java's bootable is the opposite of reflected
                          //properties's TextMode, so (!cPkg.getSkipTextMode)
						  rowObj.setBootable(!cPkg.getSkipTextMode());
						  rowObj.setUseBMRDiscovered(cPkg.getUseBmrDiscovered());
					  }
					  data[i] = rowObj;
					}
					// The model is reloaded from an array of its own row objects, so only the
					// patched flags differ. The selection is then cleared.
					model.updateModel(data);
					jvtp.getTable().setSelectedDataModelRows(null);
				}
		}
        
        /** 
         * Pops up the exception event 
         */
        public void portalException(PortalExceptionEvent pee) {
            // Reports the error and ends the saving status. The listener stays registered, because
            // it is removed only in cleanup.
            Utilities.handlePortalException(pee, getDialog());
            stopProgressStatus();
            m_editConf.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    //
    // Adapter for all packages changes
    //
    class MyBmrPackageModelAdapter implements BMRPackageModelListener {

        /**
         * Deletions are ignored; this adapter only waits for the single refresh requested in the
         * constructor.
         */
        public void packagesDeleted(BMRPackageModelEvent pe) {
        }

        /**
         * Handles the event from the BMRResourcePortal when all the packages are 
         * refreshed. The new packages are stored in a variable for future reference.
         * 
         * @param pe BMRPackageModelEvent which should contain the list of all the packages.
         */
        public void packagesRefreshed(BMRPackageModelEvent pe) {
            // Unregisters itself first, so later refreshes on the shared resource portal do not
            // rebuild this page. m_packages is set before updateTables, which needs it to fill the
            // package tables.
            m_bmrResourcePortal.removePackageModelListener(m_bmrPackageModelAdapter);
            m_packages = pe.getCompletePackageInfo();
            updateTables(m_editConf.getBmrObject());
            m_editConf.stopProgressStatus();
            m_editConf.setCursor(Cursor.getPredefinedCursor(
                Cursor.DEFAULT_CURSOR));
        }

        /** 
         * Pops up the exception event 
         */
        public void portalException(PortalExceptionEvent pee) {
            // On failure m_packages stays null, so later updateTables calls fill only the devices
            // table and leave both package tables empty.
            m_bmrResourcePortal.removePackageModelListener(
                m_bmrPackageModelAdapter);
            m_editConf.stopProgressStatus();
            m_editConf.setCursor(Cursor.getPredefinedCursor(
                Cursor.DEFAULT_CURSOR));
            Utilities.handlePortalException(pee, m_editConf);
        }
    }
}
