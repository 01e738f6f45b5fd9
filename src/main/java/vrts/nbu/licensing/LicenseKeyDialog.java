/*
 * Shows a modal dialog for the license keys of the server named by the argument supplier, and lets
 * the user add, delete, view, export and print them. Three tables sit in a CardLayout: all keys,
 * active features, and capacity features. Radio buttons switch between the cards. populateTable
 * asks the portal's licensing delegate for data only when the selected view's refresh flag is set.
 * Results come back through two listener inner classes, which fill the table models, store the key
 * array m_licKeys and reset the wait cursor. Showing the dialog marks both data sets stale. Adding
 * or removing a key marks feature info stale and sets keyChange, so Close then asks for an
 * application restart.
 */
package vrts.nbu.licensing;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;

import javax.print.DocFlavor;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import vrts.common.swing.JVMenuItem;
import vrts.common.swing.JVPopupMenu;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.TableLayout;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.ActionTarget;
import vrts.common.utilities.framework.ExportAction;
import vrts.common.utilities.framework.ExportSelectionProvider;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.MultiExportTransferable;
import vrts.common.utilities.framework.PrintAction;
import vrts.common.utilities.framework.PrintCapable;
import vrts.common.utilities.framework.PrintJTable;
import vrts.common.utilities.framework.StringExportTransferable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.licensing.adapter.ILicenseFeatureInfoListener;
import vrts.nbu.admin.icache.licensing.adapter.ILicenseKeyInfoListener;
import vrts.nbu.admin.icache.licensing.adapter.LicenseKeyInfoEvent;
import vrts.nbu.admin.icache.licensing.adapter.LicensedFeatureInfoEvent;
import vrts.nbu.admin.icache.licensing.adapter.LicensingDelegate;
import vrts.nbu.admin.icache.licensing.dto.LicenseKey;

/**
 * ExportAction and PrintAction get this dialog as both provider and target, through
 * getExportSelection and getTarget. They therefore read the key list through getTransferable and
 * getPrintData.
 */
public class LicenseKeyDialog extends CommonDialog implements LocalizedConstants, ExportSelectionProvider, Exportable, PrintCapable, ActionTarget
{
    /**
     * Built once by initialize, whose null check keeps the UI from being built twice. getPrintData
     * also adds the print table to it for a short time.
     */
    private JPanel m_MainPanel;
    CommonRadioButton m_rbSummary, m_rbCapacityFeatures, m_rbAll;
    CommonImageButton m_btnNew, m_btnDelete, m_btnProperties, m_btnExport, m_btnPrint, m_btnHelp, m_btnClose;
    InputTextDialog addNewKeyDialog;
    JVPopupMenu m_popup;
    JVMenuItem menuItem_new, menuItem_del, menuItem_prop, menuItem_export, menuItem_print;
    JPanel tablePanel;
    CardLayout cardLayout;
    /**
     * Set by the key add and remove callbacks, and cleared each time the dialog is shown. While it
     * is true, the Close button shows the restart message before hiding.
     */
    boolean keyChange = false;
    String m_hostName;
    UIArgumentSupplier m_argSup = null;
    
    /**
     * m_oldCursor is the frame cursor taken before the first build. setVisible(true) puts it back
     * once it has sent its data requests.
     */
    private Cursor m_oldCursor, m_WaitCursor;
    private ExportAction exportAction;
    private PrintAction  printAction;
    
    //
    //Variables for layout management
    //
    double margin = 2;
    double fill = -1.0;
    double preferred = -2.0;
    double verticalSpacing = 1;
    double verticalGap = 4;
    double horizontalSpacing = 1;
    double horizontalGap = 5;
    
    //
    // Current Licenses Table
    //
    private AllKeysTableModel m_DataModel_All;
    private CapacityLicFeaturesTableModel m_capFeaturesTableModel ;
    private SummaryKeysTableModel m_DataModel_Summary;
    private KeyPropertiesTableModel printTblModel;
    private JVTable printTbl = null;
    private JVTable m_KeyTable_All = null;
    private JVTable m_KeyTable_Capacity = null;
    private JVTable m_KeyTable_Summary = null;

    private JVScrollPane scrollPane_All = null;
    private JVScrollPane scrollPane_Capacity = null;
    private JVScrollPane scrollPane_Summary = null;
    private JVScrollPane scrollPane_Print = null;
    /**
     * Each flag is true when its data must be requested again. setRefreshNeededForAll sets both,
     * populateTable clears a flag when it sends that request, and the success callbacks clear it
     * again. The failure callbacks set it back to true so a later populateTable retries.
     */
    private boolean m_bAllLicKeysInfoNeedsRefresh = false;
    private boolean m_bLicFeatureInfoNeedsRefresh = false;;
    /**
     * Latest key list from the portal, and null until the first key info, add or remove event. Row
     * lookup, delete, export and print all read this array.
     */
    private LicenseKey[] m_licKeys = null; 
    /**
     * Fetched from the server portal on the first request and reused for every later request.
     */
    private LicensingDelegate m_licDelegate = null;
    /**
     * Each listener is created once, on first use, and reused. So every feature request, and every
     * key request, add or remove, reports back to the same instance.
     */
    private LicenseFeatureInfoListener m_licFeatureInfoListener = null;
    private LicenseKeyInfoListener m_licKeyInfoListener = null;
  
    //
    //Constructor
    //
    public LicenseKeyDialog(UIArgumentSupplier argSup)
    {
        // The third argument makes the dialog modal.
        super(argSup.getFrame(),
        DG_APPLICATION_TITLE,
        true);
        
        m_argSup = argSup;
        m_hostName = m_argSup.getServerName();
        
        // The returned panel is not used here; the call is made for its side effect of building
        // the whole dialog.
        initialize();
    } 
    
    //
    //Initialize dialog box
    //
    private JPanel initialize()
    {
        // Guards against building the components twice.
        if( m_MainPanel == null )
        {
            //Change the cursor to wait cursor while the dialog loads.
            //Could be improved by adding a swing worker thread here.
            m_oldCursor = Util.getFrameCursor(this);
            m_WaitCursor = new Cursor(Cursor.WAIT_CURSOR);
            // The wait cursor stays on through the build. It is put back only when
            // setVisible(true) restores m_oldCursor.
            Util.setFrameCursor(m_WaitCursor, this);
            
            // Both actions must exist before the buttons and popup items that use them are
            // created.
            exportAction = new ExportAction(this, this);
            printAction = new PrintAction(this, this);
            
            getContentPane().setLayout(new BorderLayout());
            m_MainPanel = new JPanel();
            m_MainPanel.setLayout(new BorderLayout());
            JPanel  namePanel = new JPanel();
            namePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            
            // Five columns and eleven rows. Components sit in column 1, on odd rows 1 to 9, with
            // gap entries in between. The action buttons and the table span columns 1 to 3 through
            // the "1,7,3,7" and "1,9,3,9" cell strings below.
            double[][] layoutTableLic =
                { { margin, preferred, horizontalGap, fill, margin },
            { margin, preferred, verticalGap, preferred, verticalGap, preferred, verticalGap,
            preferred, verticalGap, fill, margin} };
            
            //Create a table layout for the main panel
            TableLayout layoutLic = new TableLayout(layoutTableLic);
            
            // Create the layout panel to hold all components
            JPanel mainPanel = new JPanel();
            mainPanel.setLayout(layoutLic);
            
            // Create a border panel to hold the standard button
            // in the south region
            JPanel p = new JPanel(new BorderLayout(3,3));
            p.setBorder(new EmptyBorder(3,2,3,3) );
            
            getContentPane().add(m_MainPanel, BorderLayout.CENTER);
            
            // Add padding around the dialog contents
            m_MainPanel.setBorder(BorderFactory.createEmptyBorder(8,11,8,11));
            m_MainPanel.add(namePanel, BorderLayout.NORTH);
            m_MainPanel.add(p, BorderLayout.SOUTH);
            m_MainPanel.add(mainPanel, BorderLayout.CENTER);
            
            CommonLabel keyLbl = new CommonLabel();
            keyLbl.setIcon(new ImageIcon(URL_GF_key));
            namePanel.add(keyLbl);
            CommonLabel serverNameLbl = new CommonLabel();
            namePanel.add(serverNameLbl);
            serverNameLbl.setText(m_hostName);
            
            //create Buttons panel
            JPanel buttonPane = new JPanel( new GridLayout(1,2,5,5) );
            m_btnClose = new CommonImageButton(BT_Close);
            buttonPane.add(m_btnClose);
            // Close is the default button, so Enter in the dialog runs the Close branch of
            // ButtonListener, including its restart check.
            setDefaultButton(m_btnClose);
            m_btnClose.requestFocus();
            
            m_btnHelp = new CommonImageButton(BT_Help);
            buttonPane.add(m_btnHelp);
            
            //South border panel - 2
            p.add(buttonPane, "East");
            
            //radiobuttons
            m_rbSummary = new CommonRadioButton(ST_Summary_Of_Active_Licensed_Features);
            m_rbCapacityFeatures = new CommonRadioButton(ST_Summary_Of_Active_Capacity_Licensed_Features);
            m_rbAll = new CommonRadioButton(ST_All_Registered_License_Keys_Details);
            // Starting on All means the first populateTable call sends only the key info request.
            // Feature info stays flagged until the user picks a summary view.
            m_rbAll.setSelected(true);
            // The group keeps exactly one button selected. A switch fires DESELECTED for the old
            // button and SELECTED for the new one, and RadioButtonListener acts only on SELECTED.
            ButtonGroup rbGroup = new ButtonGroup();
            rbGroup.add(m_rbSummary);
            rbGroup.add(m_rbCapacityFeatures);
            rbGroup.add(m_rbAll);
            
            //buttons to perform actions on keys.
            //use image buttons for those that don't have long labels
            m_btnNew = new CommonImageButton(BTe_New, new ImageIcon(URL_GF_new));
            m_btnDelete = new CommonImageButton(BT_Delete, new ImageIcon(URL_GF_del));
            m_btnProperties = new CommonImageButton(BT_Properties, new ImageIcon(URL_GF_properties));
            // Export and print get their text, icon and enabled state from the shared actions
            // through setAction, instead of from constructor arguments.
            m_btnExport = new CommonImageButton();
            m_btnExport.setAction(exportAction);
            m_btnPrint = new CommonImageButton();
            m_btnPrint.setAction(printAction);
            
            //Add radio buttons and panel of button for key management
            mainPanel.add(m_rbSummary, "1,1,l");
            mainPanel.add(m_rbCapacityFeatures, "1,3,l");            
            mainPanel.add(m_rbAll, "1,5,l");
            
            JPanel keyActionsPane = new JPanel( new GridLayout(1,5,5,0) );
            keyActionsPane.add(m_btnNew);
            keyActionsPane.add(m_btnDelete);
            keyActionsPane.add(m_btnProperties);
            keyActionsPane.add(m_btnExport);
            keyActionsPane.add(m_btnPrint);
            mainPanel.add(keyActionsPane, "1,7,3,7");
            
            //Initially disable delete and properties buttons
            m_btnDelete.setEnabled(false);
            m_btnProperties.setEnabled(false);
            
            //Create the key table model, and scroll pane
            m_DataModel_All = new AllKeysTableModel();
            m_capFeaturesTableModel = new CapacityLicFeaturesTableModel();
            m_DataModel_Summary = new SummaryKeysTableModel();
            
            m_KeyTable_All = createTable(m_DataModel_All);
            m_KeyTable_Capacity = createTable(m_capFeaturesTableModel);
            m_KeyTable_Summary = createTable(m_DataModel_Summary);
            
            scrollPane_All = new JVScrollPane(m_KeyTable_All);
            scrollPane_Capacity = new JVScrollPane(m_KeyTable_Capacity);
            scrollPane_Summary = new JVScrollPane(m_KeyTable_Summary);
            
            m_KeyTable_All.setModel(m_DataModel_All);
            m_KeyTable_Capacity.setModel(m_capFeaturesTableModel);
            m_KeyTable_Summary.setModel(m_DataModel_Summary);
            
            FocusedLineBorder border;
            
            border = new FocusedLineBorder(this.getBackground(), m_KeyTable_All, scrollPane_All);
            scrollPane_All.setBorder(new CompoundBorder(border, scrollPane_All.getBorder()));
     
            border = new FocusedLineBorder(this.getBackground(), m_KeyTable_Summary, scrollPane_Summary);
            scrollPane_Summary.setBorder(new CompoundBorder(border, scrollPane_Summary.getBorder()));
            
            border = new FocusedLineBorder(this.getBackground(), m_KeyTable_Capacity, scrollPane_Capacity);
            scrollPane_Capacity.setBorder(new CompoundBorder(border, scrollPane_Capacity.getBorder()));
            
            scrollPane_All.setPreferredSize(new Dimension(550, 250));
            scrollPane_Capacity.setPreferredSize(new Dimension(550, 250));
            scrollPane_Summary.setPreferredSize(new Dimension(550, 250));
            
            /**
             * scroller automatically fills upon maximization
             */
            tablePanel = new JPanel() {
                public Dimension getPreferredSize() {
                    return new Dimension(550, 250);
                }
            };
            
            //Adjust Columns to fit scroll/dialog size
            m_KeyTable_All.autoAdjustColumnsToViewportSize();
            m_KeyTable_Capacity.autoAdjustColumnsToViewportSize();
            m_KeyTable_Summary.autoAdjustColumnsToViewportSize();
            
           
            
            //set the table panel layout
            cardLayout = new CardLayout();
            tablePanel.setLayout(cardLayout);
            // The card names "All", "Capacity" and "Summary" must match the strings populateTable
            // passes to cardLayout.show.
            tablePanel.add(scrollPane_All, "All");
            tablePanel.add(scrollPane_Capacity, "Capacity");
            tablePanel.add(scrollPane_Summary, "Summary");
            cardLayout.show(tablePanel, "All");
            
            //finally add the scrollable table panel into the main panel
            mainPanel.add(tablePanel, "1,9,3,9");
            mainPanel.setBorder(new TitledBorder(ST_Current_Licenses));
            
            // Must run after the three tables exist, because it attaches the popup listener to
            // them. It must also run before any row can be selected, because the selection
            // listener and setVisible enable and disable menuItem_del and menuItem_prop.
            createPopupMenu();
            
            //update the state
            exportAction.updateEnabledState();
            printAction.updateEnabledState();
            //Add listeners
            addListeners();
            
            // pack must follow the adding of every component so the dialog is sized to the
            // finished layout.
            pack();
            
            // Center over parent
            setLocationRelativeTo(getParent());
            
            // Closing from the title bar only hides the dialog. Unlike the Close button, it shows
            // no restart message even when keyChange is set.
            addWindowListener(new WindowAdapter() 
            {
                public void windowClosing(WindowEvent e) 
                {
                    setVisible(false);
                }
            });
            
            
        }
        
        return m_MainPanel;
    }
    
    /**
     * Lets the listener inner classes pass this dialog as the parent of their error message boxes.
     */
    LicenseKeyDialog getLicenseKeyDialog()
    {
        return this;
    }
    
    
    /**
     * For a modal dialog, super.setVisible(true) blocks until the dialog is hidden. All reset and
     * refresh work therefore runs before the dialog appears, and is repeated on every show. Hiding
     * only passes through to the superclass.
     */
    public void setVisible(boolean b)
    {
        if ( b == true )
        {
            //Set cursor to wait cursor
            Util.setFrameCursor(m_WaitCursor, this);
            
            m_btnNew.setEnabled(true);
            menuItem_new.setEnabled(true);
            // Resets the controls, since any earlier selection was lost or is stale. Only New
            // stays enabled until a row of the All table is chosen.
            m_btnDelete.setEnabled(false);
            menuItem_del.setEnabled(false);
            m_btnProperties.setEnabled(false);
            menuItem_prop.setEnabled(false);
            m_btnClose.requestFocus();
            
            // refresh keys when dialog box is displayed
            // prevents the user from looking at old data.
            setRefreshNeededForAll();
            populateTable();
            //Set cursor back to normal.
            Util.setFrameCursor(m_oldCursor, this);
            keyChange = false;
        }
        
        super.setVisible(b);
    }
    
    /**
     * Populates the table with data. 
     * If the data is not already available, makes a request to the portal--currently does this every time.
     */
    int populateTable() 
    {
        if (doesAllLicKeysInfoNeedRefresh() == true)
        {
            requestLicKeyInfoFromPortal();
            // Cleared before any result comes back, so repeated calls while a request is pending
            // do not send it again.
            m_bAllLicKeysInfoNeedsRefresh = false; // setting refresh needed flag to false will keep the request from being 'over-sent'
        }
        if (doesLicFeatureInfoNeedRefresh() == true)
        {
            requestLicFeatureInfoFromPortal();
            m_bLicFeatureInfoNeedsRefresh = false;
        }
        if(m_rbAll.isSelected())
        {
            cardLayout.show(tablePanel, "All");
        }
        else if(m_rbSummary.isSelected())
        {
            cardLayout.show(tablePanel, "Summary");
        }
        else if(m_rbCapacityFeatures.isSelected())
        {
            cardLayout.show(tablePanel, "Capacity");
        }
        return 0;
    }
    
  
    private void setRefreshNeededForAll()
    {
        m_bAllLicKeysInfoNeedsRefresh = true;
        m_bLicFeatureInfoNeedsRefresh = true;
    }
    
    /**
     * Summary and Capacity share one flag and one request, because a single feature event fills
     * both of their models.
     */
    private boolean doesLicFeatureInfoNeedRefresh()
    {
        if (((m_rbSummary.isSelected() || m_rbCapacityFeatures.isSelected()) == true) && (m_bLicFeatureInfoNeedsRefresh == true))
            return true;
        else
            return false;
    }
    
    private boolean doesAllLicKeysInfoNeedRefresh()
    {
        if ((m_rbAll.isSelected() == true) && (m_bAllLicKeysInfoNeedsRefresh == true))
            return true;
        else
            return false;
    }
    
    private void requestLicFeatureInfoFromPortal()
    {
        ServerPortal serverPortal = PortalControl.getServerPortal(m_argSup);        
        if (m_licDelegate == null)
        {
            m_licDelegate = serverPortal.getLicensingDelegate();
        }
        
        if (m_licFeatureInfoListener == null)
        {
            m_licFeatureInfoListener = new LicenseFeatureInfoListener();
        }
        // The matching listener callback resets this cursor, both on success and on a portal
        // exception.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Debug.println(16, "Requesting license feature info from portal");
        m_licDelegate.refreshActiveLicenseFeatureInfo(m_licFeatureInfoListener);
    }
    
    private void requestLicKeyInfoFromPortal()
    {
        ServerPortal serverPortal = PortalControl.getServerPortal(m_argSup);        
        if (m_licDelegate == null)
        {
            m_licDelegate = serverPortal.getLicensingDelegate();
        }
        
        if (m_licKeyInfoListener == null)
        {
            m_licKeyInfoListener = new LicenseKeyInfoListener();
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Debug.println(16, "Requesting license key info from portal");
        m_licDelegate.refreshLicenseKeyInfo(m_licKeyInfoListener);
    }
    /**
     * Gets the table ready for display
     */
    private JVTable createTable(TableModel model)
    {
        JVTable table = new JVTable(model);
        table.setMultipleSelectionAllowed(false);
        table.setRowSelectionAllowed(true);
        table.setColumnSelectionAllowed(false);
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e) 
            {
                // Checks the All table and the All view whatever table fired the event. A
                // selection in the Summary or Capacity table therefore always disables delete and
                // properties.
                if( m_rbAll.isSelected() && m_KeyTable_All.getSelectedRow() != -1 )
                {
                    m_btnDelete.setEnabled(true);
                    menuItem_del.setEnabled(true);
                    m_btnProperties.setEnabled(true);
                    menuItem_prop.setEnabled(true);
                }
                else
                {
                    m_btnDelete.setEnabled(false);
                    menuItem_del.setEnabled(false);
                    m_btnProperties.setEnabled(false);
                    menuItem_prop.setEnabled(false);
                }
                
            }
        });
        
        // showProperties does nothing unless the All table has a selected row, so this action has
        // no effect on the other tables.
        table.addActionListener(new ActionListener(){
            
            public void actionPerformed(ActionEvent e){
                
                showProperties();
            }
        });
        return table;
    }
    
    /**
     * The print button gets no listener here; it works only through printAction, set in
     * initialize. ButtonListener has no branch for m_btnExport, so export also runs only through
     * exportAction.
     */
    private void addListeners()
    {
        //add listeners for all of the clickable objects
        m_btnNew.addActionListener(new ButtonListener());
        m_btnDelete.addActionListener(new ButtonListener());
        m_btnProperties.addActionListener(new ButtonListener());
        m_btnExport.addActionListener(new ButtonListener());
        m_btnHelp.addActionListener(new ButtonListener());
        m_btnClose.addActionListener(new ButtonListener());
        // Each radio button gets its own listener instance, and the handler dispatches on the
        // event source.
        m_rbSummary.addItemListener(new RadioButtonListener());
        m_rbCapacityFeatures.addItemListener(new RadioButtonListener());
        m_rbAll.addItemListener(new RadioButtonListener());
        
    }
    
    /**
     * Looks up the full LicenseKey by matching the selected row's key string against m_licKeys. It
     * then opens a properties dialog for it.
     */
    private void showProperties()
    {
        if( m_KeyTable_All.getSelectedRow() != -1 )
        {
            LicenseKey licKeyToBeDisplayed = getLicKeyInfo(getSelectedElement());
            KeyPropertiesDialog kpd = new KeyPropertiesDialog(this, licKeyToBeDisplayed);
            kpd.setVisible(true);
        }
    }
    
    /**
     * Prefixes the given text with the export failure message and shows it as a warning.
     */
    void showAttentionDialog(String exceptionTxt)
    {
        String infoMsg = ERROR_Export_Failed + "\n" + exceptionTxt;
        AttentionDialog errorDlg = new AttentionDialog(this, infoMsg, DG_Warning);
        AttentionDialog.resizeDialog(errorDlg);
        
        errorDlg.setVisible(true);
    }
    
    /**
     * Uses the All table's selected row index straight as the model row. Callers rely on delete
     * and properties being enabled only while such a row is selected.
     */
    private LicKeyRowObj getSelectedElement()
    {
        int curRow = m_KeyTable_All.getSelectedRow();
        LicKeyRowObj selectedRowObj = m_DataModel_All.getRowObject(curRow);
        return selectedRowObj;
    }

    private String getKeyValue()
    {
        //This method returns the key value
        int curRow = m_KeyTable_All.getSelectedRow();
        return m_DataModel_All.getRowObject(curRow).m_licKey;
    }
    
    /**
     * The input dialog is built once and reused. On first use it is widened by 150 pixels and set
     * to reject empty input. Each call clears the text and shows the dialog again. getResult is
     * read only after the dialog has closed.
     */
    void addNewKey()
    {
        if( addNewKeyDialog == null )
        {
            addNewKeyDialog = new InputTextDialog(this, DG_Add_License_Key, LBc_New_License_Key, true);
            Dimension dim = addNewKeyDialog.getSize();
            dim.width += 150;
            addNewKeyDialog.setSize(dim);
            addNewKeyDialog.addEmptyStringValidator(ERROR_Invalid_Input);
        }
        
        addNewKeyDialog.requestInputFocus();
        CommonTextField keyField = addNewKeyDialog.getTextField();
        KeyHandler key = new KeyHandler(keyField);
        keyField.addKeyListener(key);
        keyField.setText("");
        keyField.allowLabelCharsOnly(true);
        addNewKeyDialog.setVisible(true);
        
        // 0 is the OK result of the input dialog
        if( addNewKeyDialog.getResult() == 0 )
        {
            ServerPortal serverPortal = PortalControl.getServerPortal(m_argSup);
            
            if (m_licDelegate == null)
            {
                m_licDelegate = serverPortal.getLicensingDelegate();
            }
            if (m_licKeyInfoListener == null)
            {
                m_licKeyInfoListener = new LicenseKeyInfoListener();
            }
            
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            Debug.println(16, "Calling addLicKey in portal");
            // The outcome comes back to m_licKeyInfoListener: licenseKeyAdded on success, or
            // portalException with operation 3, which calls this method again so the user can
            // retry.
            m_licDelegate.addLicKey(keyField.getText(), m_licKeyInfoListener);
        }
    }
    
    /**
     * getLicKeyInfo returns null when m_licKeys has no entry for the selected row's key, and then
     * no delete dialog is shown.
     */
    private void queryKeyDelete()
    {
        LicenseKey licKeyToBeDeleted = getLicKeyInfo(getSelectedElement());
        if (licKeyToBeDeleted != null)
        {
            DeleteLicenseKeyDialog kpd = new DeleteLicenseKeyDialog(this, licKeyToBeDeleted);
            kpd.show();
        }
    }
    /**
     * A linear search for the first key whose string equals the row's key string. Example: with
     * keys A, B and C loaded and row B selected, it returns the second entry. It returns null when
     * no key has been loaded yet or none matches.
     */
    private LicenseKey getLicKeyInfo(LicKeyRowObj lkRow)
    {
        if (m_licKeys == null)
            return null;
        for (int licKeyIdx = 0; licKeyIdx < m_licKeys.length; licKeyIdx++)
        {
            if (m_licKeys[licKeyIdx].getLicKey().equals(lkRow.getLicKeyStr()))
                return m_licKeys[licKeyIdx];
        }
        return null;
    }
        
    /**
     * Sends a remove request for the first key in m_licKeys whose string equals the All table's
     * selected row. When none matches, no request is sent. The result arrives through
     * licenseKeyRemoved or portalException.
     */
    public void deleteKey()
    {
        if (m_licKeys == null)
            return;
        ServerPortal serverPortal = PortalControl.getServerPortal(m_argSup);    
        if (m_licDelegate == null)
        {
            m_licDelegate = serverPortal.getLicensingDelegate();
        }
        if (m_licKeyInfoListener == null)
        {
            m_licKeyInfoListener = new LicenseKeyInfoListener();
        }
        
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Debug.println(16, "Calling removeLicKey in portal");

        String selectedLicKey = getKeyValue();
        for (int licKeyIdx = 0; licKeyIdx < m_licKeys.length; licKeyIdx++)
        {
            if (m_licKeys[licKeyIdx].getLicKey().equals(selectedLicKey))
            {
                m_licDelegate.removeLicKey(m_licKeys[licKeyIdx], m_licKeyInfoListener);
                break;
            }
        }
    }
    
    /**
     * Returns the same array the listener stores, not a copy. It is replaced on each key info, add
     * or remove event.
     */
    public LicenseKey[] getUniqueKeys() 
    {
        return m_licKeys;
    }  
    
    /**
     * Built once. New, Delete and Properties share the ButtonListener dispatch with the matching
     * buttons, and Export shares exportAction.
     */
    private void createPopupMenu() 
    {
        if( m_popup == null ) 
        {
            m_popup = new JVPopupMenu();
            
            menuItem_new = new JVMenuItem(TT_New);
            menuItem_new.addActionListener(new ButtonListener());
            m_popup.add(menuItem_new);
            menuItem_del = new JVMenuItem(TT_Delete);
            menuItem_del.addActionListener(new ButtonListener());
            m_popup.add(menuItem_del);
            menuItem_del.setEnabled(false);
            m_popup.addSeparator();
            menuItem_prop = new JVMenuItem(TT_Properties);
            menuItem_prop.addActionListener(new ButtonListener());
            m_popup.add(menuItem_prop);
            menuItem_prop.setEnabled(false);
            
            menuItem_export = new JVMenuItem();
            menuItem_export.setAction(exportAction);
            m_popup.add(menuItem_export);
            
            // One listener instance serves all three tables, so the same popup appears over every
            // view. Delete and Properties stay disabled outside the All view.
            PopupListener listener = new PopupListener();
            m_KeyTable_All.addMouseListener(listener);
            m_KeyTable_Summary.addMouseListener(listener);
            m_KeyTable_Capacity.addMouseListener(listener);
        }
    }
    
    public void helpAction() 
    {
        Util.showHelpTopic("Main", "LicenseHelp", Util.getWindow(this));       
    }
    
    /**
     * One handler serves the buttons and their popup twins by comparing the event source. Its
     * instances hold no state, so creating several of them is harmless.
     */
    class ButtonListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            if( e.getSource() == m_btnNew ||
                e.getSource() == menuItem_new)
            {
                addNewKey();
            }
            else if( e.getSource() == m_btnDelete ||
                e.getSource() == menuItem_del)
            {
                queryKeyDelete();
            }
            else if( e.getSource() == m_btnProperties ||
                e.getSource() == menuItem_prop ) 
            {
                showProperties();   
            }
            else if( e.getSource() == m_btnHelp)
            {
                helpAction();
            }
            else if( e.getSource() == m_btnClose)
            {
                if(keyChange == true)
                {
                    // A license key was added or removed: ask the user to restart the application.
                    AttentionDialog.showMessageDialog(LicenseKeyDialog.this, LB_Restart_Application,DG_APPLICATION_TITLE);  
                }
                setVisible(false);
            }
        }
    }
    
    /**
     * Switching views clears the selection in the other two tables. Clearing the All table fires
     * the selection listener, which disables delete and properties, so a row selected earlier
     * cannot be acted on from another view.
     */
    class RadioButtonListener implements ItemListener
    {
        // Radio button listener
        public void itemStateChanged(ItemEvent itemEvent) 
        {
            if(itemEvent.getSource() == m_rbSummary)
            {
                if(itemEvent.getStateChange() == ItemEvent.SELECTED)
                {
                    m_KeyTable_All.clearSelection();
                    m_KeyTable_Capacity.clearSelection();
                    populateTable();
                }
            }
            else if(itemEvent.getSource() == m_rbCapacityFeatures)
            {
                if(itemEvent.getStateChange() == ItemEvent.SELECTED)
                {
                    m_KeyTable_All.clearSelection();
                    m_KeyTable_Summary.clearSelection();
                    populateTable();
                }
            }
            else if(itemEvent.getSource() == m_rbAll)
            {
                if(itemEvent.getStateChange() == ItemEvent.SELECTED)
                {
                    m_KeyTable_Summary.clearSelection();
                    m_KeyTable_Capacity.clearSelection();
                    populateTable();
                }
            }           
        }
    }
    
    /**
     * Both press and release are checked because the popup trigger comes on different mouse events
     * on different platforms.
     */
    class PopupListener extends MouseAdapter {
        public void mousePressed( MouseEvent e ) {
            showPopup(e);
        }
        public void mouseReleased( MouseEvent e ) {
            showPopup(e);
        }
        private void showPopup( MouseEvent e ) {
            if( e.isPopupTrigger() )
                m_popup.show( e.getComponent(), e.getX(), e.getY() );
        }
    }
    /**
     * Class inserts dash after every four characters entered
     * to match the desired key format
     */
    class KeyHandler implements KeyListener
    {
        CommonTextField keyInput;
        
        KeyHandler(CommonTextField field){
            keyInput = field;
        }
        
        public void keyTyped(KeyEvent evt)
        {
            int len = keyInput.getText().length();
            
            if (evt.getKeyChar() != '\b')
            {
                if ( ((len + 1) % 5 == 0 ) && (evt.getKeyChar() != '-'))
                {
                    String text = keyInput.getText();
                    keyInput.setText(text + '-');
                }
            }
        }
        public void keyPressed(KeyEvent e){}
        public void keyReleased(KeyEvent e){}
    }
    
    /**
     * Always reports exportable. getTransferable reads m_licKeys.length, so it needs key info to
     * have been loaded.
     */
    public boolean isExportable() 
    {
        return true; 
    }
    
    //Export Transferable
    public Transferable getTransferable() {
        Transferable[] transferables = new Transferable[ m_licKeys.length+1 ];
        int scnt      = 0;
    
        transferables[scnt] = new StringExportTransferable(DG_APPLICATION_TITLE);
        
        for (int i = 0; i < m_licKeys.length; i++) {
            scnt++;
            transferables[scnt] = new LKeyTransferable(m_licKeys[i]);
        }
        return new MultiExportTransferable( transferables );
    }
    
    public Object getExportSelection() {
        return this;
    }

    public Object getTarget() {
        return this;
    }

    public boolean isPrintCapable() {
        return true; 
    }
    
    public DocFlavor getDocFlavor() {
        return DocFlavor.SERVICE_FORMATTED.PAGEABLE;
    }
    
    
    /**
     * Builds the print model from the m_licKeys array as it is at this moment. The table is added
     * to m_MainPanel and validated so it has a real size before it is wrapped for printing.
     */
    private JVTable createPrintTable()
    {
        printTblModel = new KeyPropertiesTableModel(m_licKeys);
        printTbl = createTable(printTblModel);
        scrollPane_Print = new JVScrollPane(printTbl);
        printTbl.setAutoResizeMode(JVTable.AUTO_RESIZE_ALL_COLUMNS);
        m_MainPanel.add(scrollPane_Print);
        m_MainPanel.invalidate();
        m_MainPanel.validate();
        return printTbl;
    }

    /**
     * The print table is created and added on the first call only. Each call then validates the
     * panel and wraps the table in a PrintJTable with the given page format and the dialog title.
     * The scroll pane is removed again before returning.
     */
    public Object getPrintData(PageFormat pf) 
    {
        Object printable = null;
        if (printTbl == null)
        {
            printTbl = createPrintTable();
        }
        printTblModel.getData();
        printTbl.invalidate();
        m_MainPanel.invalidate();
        m_MainPanel.validate();
        printable = new PrintJTable(printTbl, pf, DG_APPLICATION_TITLE);
        m_MainPanel.remove(scrollPane_Print);
        m_MainPanel.validate();
        return printable;
    }
    
    
    
    /**
     * One event fills both the Capacity and Summary models. On failure the flag is set back to
     * true, so the next populateTable with a summary view selected retries, and the error is
     * shown.
     */
    class LicenseFeatureInfoListener implements ILicenseFeatureInfoListener
    {
        public void activeLicenseFeatureInfoRefreshed(LicensedFeatureInfoEvent evt)
        {
            Debug.println(16, "Got activeLicenseFeatureInfoRefreshed() event");
            m_bLicFeatureInfoNeedsRefresh = false;
            m_capFeaturesTableModel.setData(evt.getAllActiveCapacityLicFeatures());
            m_DataModel_Summary.setData(evt.getAllActiveLicFeatures());
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        
        public void portalException(PortalExceptionEvent evt)
        {
            Debug.println(4, "portal exception while trying to get license feature info:" + evt.getPortalException().getMessage());
            m_bLicFeatureInfoNeedsRefresh = true;
            AttentionDialog.showMessageDialog(getLicenseKeyDialog(), evt.getPortalException().getMessage(), DG_APPLICATION_TITLE, JOptionPane.ERROR_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }
       
    /**
     * A full refresh replaces m_licKeys and the All model. An add or remove goes through update,
     * which also marks feature info stale and sets keyChange.
     */
    class LicenseKeyInfoListener implements ILicenseKeyInfoListener
    {
        public void licenseKeyInfoRefreshed(LicenseKeyInfoEvent evt)
        {
            Debug.println(16, "Got activeLicenseKeyInfoRefreshed() event");
            m_bAllLicKeysInfoNeedsRefresh = false;
            m_licKeys = evt.getAllActiveKeys();
            m_DataModel_All.setData(m_licKeys);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        public void licenseKeyAdded(LicenseKeyInfoEvent evt)
        {
            Debug.println(16, "Got licenseKeyAdded() event");
            update(evt);
        }
        
        public void licenseKeyRemoved(LicenseKeyInfoEvent evt)
        {
            Debug.println(16, "Got licenseKeyRemoved() event");
            update(evt);
        }    
        
        private void update(LicenseKeyInfoEvent evt)
        {
            // Clears the selection first, because the new key list can change what each row index
            // points to.
            m_KeyTable_All.clearSelection();
            m_licKeys = evt.getAllActiveKeys();
            m_bLicFeatureInfoNeedsRefresh = true; // flush feature info since has changed due to key add/remove.
            m_DataModel_All.setData(m_licKeys);
            // Sends the feature request right away only if a summary view is selected. Otherwise
            // the stale flag waits until one is chosen. For example, adding a key from the Summary
            // view refreshes the feature tables at once.
            populateTable(); // refresh out-of-date summary tables
            m_DataModel_All.fireTableDataChanged();    
            keyChange = true;
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));            
        }
        
        public void portalException(PortalExceptionEvent evt)
        {
            // Any operation code other than 1 and 3 only logs the failure, shows the message and
            // resets the cursor.
            Debug.println(4, "portal exception: " + evt.getPortalException().getMessage() + "(operation: " + evt.getOperation() + ")");
            
            // If exception is for get operation (1), then need to set the flag back to true so next user can trigger future refresh
            if (evt.getOperation() == 1)
            {
                    m_bAllLicKeysInfoNeedsRefresh = true;
            }
                
            AttentionDialog.showMessageDialog(getLicenseKeyDialog(), evt.getPortalException().getMessage(), DG_APPLICATION_TITLE, JOptionPane.ERROR_MESSAGE);
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        
            // A failed add operation (3) reopens the input dialog
            if (evt.getOperation() == 3)
                addNewKey();  
        }
    }
}
