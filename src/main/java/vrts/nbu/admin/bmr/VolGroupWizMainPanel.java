/*
 * Builds a wizard page for mapping a volume or disk group onto disks. It shows the group name, its
 * original disks and size figures, and lets the user move disks between an "available" table and a
 * "selected" table. Subclasses supply the group-specific strings, sizes, original disks and
 * per-disk free space through the abstract hooks. Table-model events keep the new disk count, the
 * new group size and the move buttons' enabled state current. On finish the page requires at least
 * one selected disk and, for automatic mapping, that the selected disks' total length covers the
 * original used space.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;

/**
 * Listens to its own buttons (actionPerformed), to the selection models of both disk tables
 * (valueChanged) and to the available and selected table models (tableChanged).
 */
abstract class VolGroupWizMainPanel extends BaseWizDiskSel
	implements ActionListener, ListSelectionListener, TableModelListener
{
	/**
	 * Rows offered for mapping; disks move between this model and m_selDisksModel through the
	 * arrow buttons.
	 */
	protected	BMRBaseTableModel		m_avlDisksModel;
	/**
	 * Rows the user has chosen; their disk lengths make up the new group size shown on the page
	 * and checked in checkVGSize.
	 */
	protected 	BMRBaseTableModel		m_selDisksModel;
	/**
	 * Rows for the group's original disks, filled by the subclass in setOriginalDisks; read by the
	 * Keep Original logic but never edited here.
	 */
	protected	BMRBaseTableModel		m_originalDisksModel;   
	private	JVTablePane 		m_jvpOriginalDisks;
	private	JVTablePane 		m_jvpAvlDisks;
	protected	JVTablePane 		m_jvpSelDisks;
	private	CommonImageButton	m_cmdKeepOroginal ;
	private	CommonImageButton	m_cmdAdd ;
	private	CommonImageButton	m_cmdAddAll ;
	private	CommonImageButton	m_cmdRemove ;
	private	CommonImageButton	m_cmdRemoveAll ;
	private	Insets		m_zeroInsets = new Insets(0, 0, 0, 0);
	private Insets 		m_endValueInsets = new Insets(0, 0, 5, 0);
	private CommonLabel	m_lblNewNoOfDisksVal	= null ; 	
	private CommonLabel	m_lblNewDiskGrpSizeVal = null ;	
	private CommonRadioButton m_radAutoMap ;
	private CommonRadioButton  m_radCreateVolGrponly;
	private CommonCheckBox m_chkSimplifyVG;
	/**
	 * Original used space, captured once in getTopRightPanel; checkVGSize compares the new group
	 * size against it.
	 */
	private long m_origUsedSpace = 0;	
	   
	/**
	 * These abstract hooks run from inside this constructor. Overrides therefore execute before
	 * the subclass's own field initializers and constructor body, and must not depend on them.
	 */
	protected abstract String getVolumeGroupName();
	protected abstract int getOriginalNumDisks();
	protected abstract long getOriginalVGSize();
	protected abstract long getOriginalVGUsedSpace();
	protected abstract void setOriginalDisks();
	protected abstract DiskGroup  getObjectInRefrConfig(Bmr origObj);
	protected abstract String getGroupLabelStr();
	protected abstract String getGroupInfoLabelStr();
	protected abstract String getCreateOnlyStr();
	protected abstract String getAutoMapStr();
	protected abstract String getNewGroupSizeStr();
	protected abstract String getOrigGroupSizeStr();
	/**
	 * Supplies the free-space value stored in each DiskData row that constructDiskDataObjects
	 * builds for a disk.
	 */
	protected abstract long getFreeSpaceOnDisk(Bmr editConfigObj,Disk orgDiskObj);
	
    VolGroupWizMainPanel(	DefaultWizardPanelArgSupplier wizard, 
                                int whichWiz,
                                String helpID,	
                                String actionTip)
    {
            this(wizard,
                  whichWiz,
                  helpID,	
                  actionTip,
                  -1);
    }
	/**
	 * Calls super with the supplied preferred width. The three-argument-plus-tip constructor
	 * passes -1 for it.
	 */
	VolGroupWizMainPanel(	DefaultWizardPanelArgSupplier wizard, 
				int whichWiz,
				String helpID,	
				String actionTip,
				int prefWidth) 
	{
		super(	whichWiz,null,wizard,helpID,actionTip,null,null,prefWidth);
		
		
		// Resets every field explicitly, then builds the models before the layout. getMiddlePanel
		// attaches listeners to the models and the tables wrap them, so reversing the two calls
		// would dereference null models.
		m_avlDisksModel = null ;
		m_selDisksModel = null;
		m_originalDisksModel = null; 
    m_jvpOriginalDisks = null;
		m_jvpAvlDisks = null;
    m_jvpSelDisks = null;
		m_cmdKeepOroginal = null ;
		m_cmdAdd = null ;
		m_cmdAddAll = null ;
		m_cmdRemove = null ;
		m_cmdRemoveAll = null ;
		m_lblNewNoOfDisksVal = null ; 	
		m_lblNewDiskGrpSizeVal = null ;	
		m_radAutoMap  = null;
		m_radCreateVolGrponly = null;
		m_chkSimplifyVG = null;			
		m_origUsedSpace = 0;
		initializeDisksModels();
		constructPane();
	}
    public boolean canFinishHere()
    {
	return true;
    }
    /**
     * Hook for subclasses; the default hides the simplify check box, so m_chkSimplifyVG stays
     * null.
     */
    protected boolean canShowSimplifyVGCheckBox()
    {
	return false;
    }
    protected String getSimplifyVGText()
    {
	return RB_SimplifyVolumeGroup;
    }
    /**
     * The canShowSimplifyVGCheckBox test short-circuits first, so the check box is never touched
     * when it was not created. A disabled check box counts as not selected even if it is still
     * ticked.
     */
    protected boolean isSimplifyVGSelected()
    {
	if(canShowSimplifyVGCheckBox() 
	&& m_chkSimplifyVG.isEnabled()
	&& m_chkSimplifyVG.isSelected())
	{
	    return true;
	}
	return false;
    }    
    /**
     * Fails on an empty or missing selected model, after showing an error. Otherwise the result
     * depends on the size check.
     */
    public boolean validateOnFinish() 
    {   
        if(m_selDisksModel == null ||  m_selDisksModel.getRowCount() == 0)
        {
            noDisksSelected();
            return false;
        }
        return checkVGSize();
    }
    /**
     * Only automatic mapping without simplification is size-checked. For example, used space 100
     * GB against selected disks totalling 80 GB shows the error and returns false. Choosing
     * "create only" skips the check entirely.
     */
    protected boolean checkVGSize()
    {
	    if(m_radAutoMap.isSelected()
	    && !isSimplifyVGSelected()
	    && m_origUsedSpace > getNewVGSize())
        {
            sizeIncorrect();
            return false;
        }
       return true;
    }
    protected void sizeIncorrect()
    {
            AttentionDialog.showMessageDialog(this,
			      ERROR_VolGroupSizeIncorrect,
			      DG_BMRMgt,
			      JOptionPane.ERROR_MESSAGE);
    }
    protected void noDisksSelected()
    {
	AttentionDialog.showMessageDialog(this,
                          ERROR_PleaseSelectOneOrMoreDisks,
                          DG_BMRMgt,
                          JOptionPane.ERROR_MESSAGE);
    }
    /**
     * Lays out the page in two rows: the top row holds the left and right panels side by side, and
     * the bottom row holds the available/selected tables spanning two columns. The top-left panel
     * must be built before getMiddlePanel, because that method sizes m_jvpOriginalDisks. The
     * top-right panel must also come first, because the new-value labels must exist before table
     * events call selectedDisksChanged.
     */
    private void constructPane()
    {
        JPanel topPanel;
        JPanel bottomPanel;
        JPanel panel;
        
        panel = new JPanel(new GridBagLayout());
        
        topPanel = new JPanel(new GridBagLayout());
        Utilities.constrain(getTopLeftPanel(), topPanel,	0, 0,
                            GridBagConstraints.WEST, GridBagConstraints.BOTH,
                            new Insets(10, 0, 5, 0),
                            1.0,	1.0,
                            1, 1);
        Utilities.constrain(getTopRightPanel(), topPanel,	1, 0,
                            GridBagConstraints.WEST, GridBagConstraints.BOTH,
                            new Insets(10, 0, 5, 0),
                            1.0,	1.0,
                            1, 1);	
        Utilities.constrain(topPanel, panel,	0, 0,
                            GridBagConstraints.WEST, GridBagConstraints.BOTH,
                            m_endValueInsets,
                            1.0,	1.0,
                            1, 1);
        bottomPanel = getMiddlePanel();
        
        Utilities.constrain(bottomPanel, panel,	0, 1,
                            GridBagConstraints.WEST, GridBagConstraints.BOTH,
                            m_endValueInsets,
                            1.0,	1.0,
                            2, 1);
        
        setBody(panel);
    
    }

    /**
     * Builds the read-only group name field and the original disks table.
     */
    private JPanel getTopLeftPanel()
    {
        JPanel panel;
        JPanel groupLabelPanel;
        JPanel groupValuePanel;
        CommonLabel lbl;
        DefaultTextField txtFld;    
        int yRow = 0;
                
        panel = new JPanel(new GridBagLayout());
        groupLabelPanel = new JPanel(new GridBagLayout());
        groupValuePanel = new JPanel(new GridBagLayout());
    
        lbl = new CommonLabel(getGroupLabelStr());
        // The 250-pixel right inset on this label keeps the left column wide even when the name is
        // short.
        Utilities.constrain(lbl, panel,	0, yRow++,
                            GridBagConstraints.WEST, GridBagConstraints.NONE,
                            new Insets(0, 0, 0,250),
                            1.0,	0.0,
                            1, 1);
        txtFld = new DefaultTextField(getVolumeGroupName());
        txtFld.setEditable(false);
        
        Utilities.constrain(txtFld, panel,	0, yRow++,
                            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                            m_zeroInsets,
                            1.0,	0.0,
                            1, 1);
        
        lbl = new CommonLabel(LBc_OriginalDisks);
        Utilities.constrain(lbl, panel,	0, yRow++,
                            GridBagConstraints.WEST, GridBagConstraints.NONE,
                            new Insets(10, 0, 0, 0),
                            1.0,	0.0,
                            1, 1);
        // The subclass fills m_originalDisksModel here, before the table pane is created on that
        // model.
        setOriginalDisks();
        BMRVTableDoubleRenderer renderer = new BMRVTableDoubleRenderer();
        m_jvpOriginalDisks = new JVTablePane(m_originalDisksModel);
        m_jvpOriginalDisks.getTable().setDefaultRenderer(Double.class,
                                             new BMRVTableDoubleRenderer());
        lbl.setLabelFor(m_jvpOriginalDisks.getTable());
        Utilities.constrain(m_jvpOriginalDisks, panel,	0, yRow++,
                            GridBagConstraints.WEST, GridBagConstraints.BOTH,
                            m_zeroInsets,
                            1.0,	1.0,
                            1, 1);
    
        return panel;
    }

    /**
     * Builds a titled two-column grid with labels in column 0 and values in column 1, plus the
     * mapping-mode radio buttons. Subclasses may override it, but then m_origUsedSpace and the
     * new-value labels must still be set. Other methods rely on those.
     */
    protected JPanel getTopRightPanel()
    {
        JPanel panel;
        JPanel groupValuePanel;
        JPanel radioGroupPanel;
        CommonLabel lbl1;
        CommonLabel lblVal1;
        Insets labelInsets = new Insets(5, 10, 0, 5);    
        Insets valueInsets = new Insets(5, 0, 0, 10);    
        int yRow = 0;

        panel = new JPanel(new GridBagLayout());
        groupValuePanel =  new JPanel(new GridBagLayout());
        radioGroupPanel =  new JPanel(new GridBagLayout());
    
        // labels in column 0, their values in column 1 of the same panel
        lbl1 = new CommonLabel(LBc_OriginalNoOfDisks);
        Utilities.constrain(lbl1, groupValuePanel,	0, yRow++,
                            GridBagConstraints.WEST, GridBagConstraints.NONE,
                            labelInsets,
                            0.0,	1.0,
                            1, 1);	
            
        lbl1 = new CommonLabel(getOrigGroupSizeStr());
        Utilities.constrain(lbl1, groupValuePanel,	0, yRow++,
                            GridBagConstraints.WEST, GridBagConstraints.NONE,
                            labelInsets,
                            0.0,	1.0,
                            1, 1);	
        
        lbl1 = new CommonLabel(LBc_OriginalUsedSpace);
        Utilities.constrain(lbl1, groupValuePanel,	0, yRow++,
                            GridBagConstraints.WEST, GridBagConstraints.NONE,
                            new Insets(5, 10, 10, 5),
                            0.0,	1.0,
                            1, 1);
        
        lbl1 = new CommonLabel(LBc_NewNoOfDisks);
        Utilities.constrain(lbl1, groupValuePanel,	0, yRow++,
                            GridBagConstraints.WEST, GridBagConstraints.NONE,
                            labelInsets,
                            0.0,	1.0,
                            1, 1);
        lbl1 = new CommonLabel(getNewGroupSizeStr());
        Utilities.constrain(lbl1, groupValuePanel,	0, yRow++,
                            GridBagConstraints.WEST, GridBagConstraints.NONE,
                            labelInsets,
                            0.0,	1.0,
                            1, 1);	
    
        // Resetting the row counter places each value on the same grid row as the label added
        // above in the same order.
        yRow = 0;
        lblVal1 = new CommonLabel(new Integer( getOriginalNumDisks()).toString());	
        Utilities.constrain(lblVal1, groupValuePanel,	1, yRow++,
                            GridBagConstraints.WEST, GridBagConstraints.NONE,
                            valueInsets,
                            1.0,	1.0,
                            1, 1);	
        
        lblVal1 = new CommonLabel(Utilities.sizeToString(getOriginalVGSize()));	
        Utilities.constrain(lblVal1, groupValuePanel,	1, yRow++,
                            GridBagConstraints.WEST, GridBagConstraints.NONE,
                            valueInsets,
                            1.0,	1.0,
                            1, 1);	
                    
        // Stored in the field as well as displayed, so checkVGSize can compare against it later.
        m_origUsedSpace = getOriginalVGUsedSpace();
        lblVal1 = new CommonLabel(Utilities.sizeToString(m_origUsedSpace));
        Utilities.constrain(lblVal1, groupValuePanel,	1, yRow++,
                            GridBagConstraints.WEST, GridBagConstraints.NONE,
                            new Insets(5,0, 10, 10),
                            1.0,	1.0, 1, 1);
        
        // Starts at zero disks and zero size; selectedDisksChanged overwrites both labels whenever
        // a disk table changes.
        m_lblNewNoOfDisksVal = new CommonLabel( new Integer( 0).toString());	
        Utilities.constrain(m_lblNewNoOfDisksVal, groupValuePanel,	1, yRow++,
                            GridBagConstraints.WEST, GridBagConstraints.NONE,
                            valueInsets,
                            1.0,	1.0,
                            1, 1);	
    
        m_lblNewDiskGrpSizeVal = new CommonLabel(Utilities.sizeToString(0L));
        Utilities.constrain(m_lblNewDiskGrpSizeVal, groupValuePanel,	1, yRow++,
                            GridBagConstraints.WEST, GridBagConstraints.NONE,
                            valueInsets,
                            1.0,	1.0,
                            1, 1);	
        
        groupValuePanel.setBorder(	
            BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(5,0,5,0),					 
            BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                getGroupInfoLabelStr())));
    
        // Shared by both radio buttons, so the simplify check box is enabled exactly while
        // automatic mapping is selected. The null checks cover the case where the check box was
        // never created.
        ItemListener iL = new ItemListener()
        {
            public void itemStateChanged(ItemEvent evnt)
            {
        if(m_chkSimplifyVG != null && m_radAutoMap != null)
        {
            m_chkSimplifyVG.setEnabled(m_radAutoMap.isSelected());
        }    
            }
        };
        	
        ButtonGroup grp = new  ButtonGroup(); 
        
        m_radAutoMap = new CommonRadioButton(getAutoMapStr());
        // Automatic mapping is the default. It is set before the listener is attached, so the
        // listener does not fire for this initial state.
        m_radAutoMap.setSelected(true);
        grp.add(m_radAutoMap);
        m_radAutoMap.addItemListener(iL);
        
        Utilities.constrain(m_radAutoMap,radioGroupPanel,0,0,
                GridBagConstraints.WEST,GridBagConstraints.NONE,
                m_zeroInsets,1.0,1.0,1,1);
    
        
        // When present, the check box sits in grid row 1, indented 20 pixels under the auto-map
        // button. Otherwise row 1 stays empty.
        if(canShowSimplifyVGCheckBox())
        {
            m_chkSimplifyVG = new CommonCheckBox(getSimplifyVGText());
            Utilities.constrain(m_chkSimplifyVG,radioGroupPanel,0,1,
                GridBagConstraints.WEST,GridBagConstraints.BOTH,
                new Insets(0,20,0,0),1.0,1.0,1,1);
        }
        m_radCreateVolGrponly = new CommonRadioButton(getCreateOnlyStr());
        grp.add(m_radCreateVolGrponly);
        m_radCreateVolGrponly.addItemListener(iL);
        
        Utilities.constrain(m_radCreateVolGrponly,radioGroupPanel,0,2,
                            GridBagConstraints.WEST,GridBagConstraints.NONE,
                            m_zeroInsets,1.0,1.0,1,1
        );
        
        
        Utilities.constrain(groupValuePanel, panel,	0, 0,
                            GridBagConstraints.WEST, GridBagConstraints.BOTH,
                            new Insets(0,5,5,0),
                            1.0,	1.0,
                            1, 1);	
        
        Utilities.constrain(radioGroupPanel, panel,	0, 1,
                            GridBagConstraints.WEST, GridBagConstraints.BOTH,
                            new Insets(0,5,5,0),
                            1.0,	1.0,
                            1, 1);
        return panel;
    }
    /**
     * Creates the three models only once. All three use a unit derived from the original group
     * size, so the tables show sizes in the same unit.
     */
    protected void initializeDisksModels()
    {
            if(m_originalDisksModel == null)
            {
                int unitID = Utilities.getUnit(getOriginalVGSize());
                m_originalDisksModel = new Name_SizeTableModel(unitID);    
                m_avlDisksModel = new Name_SizeTableModel(unitID);    
                m_selDisksModel = new Name_SizeTableModel(unitID);       
            }   
    }
    /**
     * Asks the portal for disks that can map the source disk group, passing the editable
     * configuration, the wizard's disk vector and the adapter inherited from the base class. The
     * source object is cast to DiskGroup, so it must be one.
     */
    protected void fireFetchDiskCommand(BMRClientConfigurationPortal comm )
    {
	    DiskGroup dg = (DiskGroup)wizard.getSourceObject();
        comm.fetchDisksForMappingVG(	dg,
                    wizard.getEditableConfigObj(), //Bmr
                    true,
                    wizard.getDisksVector(),
                disksModelAdapter
        );
    }
    /**
     * Clears the available and selected tables only; the original disks table is left as is.
     */
    protected void resetDisksModels()
    {
            if(m_selDisksModel.getRowCount() > 0)
                  m_selDisksModel.removeAllRows();					
            if(m_avlDisksModel.getRowCount() > 0)
                  m_avlDisksModel.removeAllRows();
    }
    /**
     * Arranges the available table, the button column and the selected table left to right. Here
     * yRow is used as the grid column, giving columns 0, 1 and 2.
     */
    private JPanel getMiddlePanel()
    {
        
        JPanel buttonSetPanel = getAddRemoveButtonSetPanel();
        int yRow = 0;
        JPanel panel = new JPanel(new GridBagLayout());			
    
        JPanel avlPanel = new JPanel(new GridBagLayout());
        CommonLabel lbl = new CommonLabel(LBc_AvailableDisks);	
        Utilities.constrain(lbl, avlPanel,	0, 0,
                            GridBagConstraints.WEST, GridBagConstraints.NONE,
                            m_zeroInsets,
                            1.0,	0.0,
                            1, 1);
        
        // Registering the page on both models makes every row change update the All buttons, the
        // new size labels and Keep Original.
        m_avlDisksModel.addTableModelListener(this);
        BMRVTableDoubleRenderer rend = new BMRVTableDoubleRenderer();
        m_jvpAvlDisks = new JVTablePane(m_avlDisksModel);
        JVTable avlTable = m_jvpAvlDisks.getTable();
        avlTable.setDefaultRenderer(Double.class,rend);
        avlTable.getSelectionModel().addListSelectionListener(this);
        lbl.setLabelFor(avlTable);
    
        Utilities.constrain(m_jvpAvlDisks, avlPanel,	0, 1,
                            GridBagConstraints.WEST, GridBagConstraints.BOTH,
                            m_zeroInsets,
                            1.0,	1.0,
                            1, 1);
        
        Utilities.constrain(avlPanel, panel,	yRow++, 0,
                            GridBagConstraints.WEST,GridBagConstraints.BOTH,
                            m_zeroInsets,
                            1.0,	1.0, 1, 1);
        
        Utilities.constrain(buttonSetPanel, panel,	yRow++, 0,
                            GridBagConstraints.SOUTH,GridBagConstraints.NONE,
                            new Insets(0, 5, 0, 5), 0.0, 0.0,
                            1, 1);
        
    
        JPanel selPanel = new JPanel(new GridBagLayout());
        lbl = new CommonLabel(LBc_SelectedDisks);	
        Utilities.constrain(lbl, selPanel,	0, 0,
                            GridBagConstraints.WEST,GridBagConstraints.NONE,
                            m_zeroInsets,
                            1.0,	0.0,
                            1, 1);
    
        m_selDisksModel.addTableModelListener(this);
        m_jvpSelDisks = new JVTablePane(m_selDisksModel);
        JVTable selTable = m_jvpSelDisks.getTable();
        selTable.setDefaultRenderer(Double.class,rend);
        selTable.getSelectionModel().addListSelectionListener(this);
        lbl.setLabelFor(selTable);
    
        Utilities.constrain(m_jvpSelDisks, selPanel,	0, 1,
                            GridBagConstraints.WEST,GridBagConstraints.BOTH,
                            m_zeroInsets,
                            1.0,	1.0, 1, 1);
        
        Utilities.constrain(selPanel, panel,	yRow++, 0,
                            GridBagConstraints.WEST,GridBagConstraints.BOTH,
                            m_zeroInsets,
                            1.0,	1.0, 1, 1);
        
        // Splits the width left over after the buttons and 10 pixels of padding evenly between the
        // two tables; they take the button column's height. For example, a preferred width of 600
        // with 60-pixel buttons gives (600-60-10)/2 = 265 pixels each. The original disks table
        // gets the same size.
        Dimension d = new Dimension(
                (getPreferredWidth() - 
                    ((buttonSetPanel.getPreferredSize()).width) -10)/2,
                (buttonSetPanel.getPreferredSize()).height);
        m_jvpAvlDisks.setPreferredSize(d);
        m_jvpSelDisks.setPreferredSize(d);
        m_jvpOriginalDisks.setPreferredSize(d);
        
        return panel;
    }

    /**
     * Ignores a null array, leaving the available table unchanged. Otherwise its rows are
     * replaced.
     */
    protected void  setAvailableDisks(Disk[] diskObjects)
    {
        if(diskObjects != null)
            setDisks(m_avlDisksModel,diskObjects,wizard.getEditableConfig());
    }
     /**
      * Five buttons in a single column with 3-pixel gaps. All start disabled; tableChanged and
      * valueChanged enable them once there are rows or a selection.
      */
     private JPanel getAddRemoveButtonSetPanel() 
    {
            JPanel panel = new JPanel( new GridLayout(5,1,3,3));
            JPanel parentPanel = new JPanel(new BorderLayout(3,3));
            parentPanel.setBorder(new  EmptyBorder(0,3,0,3));
            
            m_cmdKeepOroginal = new CommonImageButton(BT_KeepOriginalArrow);
            m_cmdKeepOroginal.setActionCommand(BT_KeepOriginalArrow);
            m_cmdKeepOroginal.setEnabled(false);	
            m_cmdKeepOroginal.addActionListener(this);
            panel.add(m_cmdKeepOroginal);
            
            m_cmdAdd = new CommonImageButton(BT_AddArrow);
            m_cmdAdd.setActionCommand(BT_AddArrow);
            m_cmdAdd.setEnabled(false);	
            m_cmdAdd.addActionListener(this);
            panel.add(m_cmdAdd);
            
            m_cmdAddAll = new CommonImageButton(BT_AddAllArrow);
            m_cmdAddAll.setActionCommand(BT_AddAllArrow);
            m_cmdAddAll.setEnabled(false);	
            m_cmdAddAll.addActionListener(this);
            panel.add(m_cmdAddAll);
            
            m_cmdRemove = new CommonImageButton(BT_RemoveArrow);
            m_cmdRemove.setActionCommand(BT_RemoveArrow);
            m_cmdRemove.setEnabled(false);	
            m_cmdRemove.addActionListener(this);
            panel.add(m_cmdRemove);
            
            m_cmdRemoveAll = new CommonImageButton(BT_RemoveAllArrow);
            m_cmdRemoveAll.setActionCommand(BT_RemoveAllArrow);
            m_cmdRemoveAll.setEnabled(false);	
            m_cmdRemoveAll.addActionListener(this);
            panel.add(m_cmdRemoveAll);
            parentPanel.add(panel,BorderLayout.CENTER);
            return parentPanel;
    }
    /**
     * Clears the model before the null check, so a null vector leaves the table empty rather than
     * unchanged. The vector is copied into an array and handled like the array overload.
     */
    protected void setDisks(BMRBaseTableModel model,Vector disks,Bmr editableConfigObj)
    {
        if (model == null)
            return;
        
        model.removeAllRows();
        
        if (disks == null)
        return;
        
        Disk[] elementArray = new Disk[disks.size()];
        disks.copyInto(elementArray);
        DiskData[] diskDataObjs = constructDiskDataObjects(elementArray,editableConfigObj);
    
        model.updateModel(diskDataObjs);
    }
    /**
     * Same as the vector overload: a null model is a no-op, and null disks leave the model
     * emptied.
     */
    protected void setDisks(BMRBaseTableModel model,Disk[] disks,Bmr editableConfigObj)
    {
        if (model == null)
            return;
    
        model.removeAllRows();
        
        if (disks == null)
            return;
        
        DiskData[] diskDataObjs = constructDiskDataObjects(disks,editableConfigObj);
    
        model.updateModel(diskDataObjs);
    }
    /**
     * Appends rows without clearing the model. A null model or null array does nothing.
     */
    protected void addDiskDataRows(BMRBaseTableModel model,Disk[] disks,Bmr editableConfigObj)
    {
        if ((model  == null) || ( disks == null)) {return;}
        DiskData[] diskDataObjs = constructDiskDataObjects(disks,editableConfigObj);
        model.addRows(diskDataObjs);
    }
    /**
     * Builds one DiskData per disk, in the same order, pairing each disk and its name with the
     * free space the subclass reports. Returns null for a null array.
     */
    protected DiskData[] constructDiskDataObjects(Disk[] disks,Bmr editableConfigObj)
    {   
        if ( disks == null) {
            return null;
        }
    
        DiskData[] diskDataObjs = new DiskData[disks.length];
        for (int i = 0; i < disks.length; i++) {
		    long freeSpaceOnDisk = getFreeSpaceOnDisk(editableConfigObj,disks[i]);
            if(freeSpaceOnDisk == 0)
            	{
                    freeSpaceOnDisk = 0;
                }
            diskDataObjs[i] = new DiskData(disks[i], disks[i].getName(),freeSpaceOnDisk);
        }
        return diskDataObjs;
    }
    /**
     * Dispatches on the event source object, not on the action command strings. Add and Remove
     * take the selected rows of one table; Add All and Remove All take every row of one model. In
     * each case the extracted rows are appended to the other model.
     */
    public void actionPerformed(ActionEvent evnt) {

        if (evnt.getSource() == m_cmdAdd) {			
            m_selDisksModel.addRows(Utilities.extractSelectedObjects(m_jvpAvlDisks));
        }
        else if (evnt.getSource() == m_cmdRemove) {	
            	
            m_avlDisksModel.addRows(Utilities.extractSelectedObjects(m_jvpSelDisks));
        }
        else if (evnt.getSource() == m_cmdAddAll) {	
            m_selDisksModel.addRows(Utilities.extractAllRows(m_avlDisksModel));
        }
        else if (evnt.getSource() == m_cmdRemoveAll) {	
            m_avlDisksModel.addRows(Utilities.extractAllRows(m_selDisksModel));
        }
        else if (evnt.getSource() == m_cmdKeepOroginal) {	
            for(int i = 0; i < m_originalDisksModel.getRowCount(); i++)
            {
                Disk orgDisk = ((DiskData)m_originalDisksModel.getRowObject(i)).getDiskObj();
                Disk newDIsk = null;
            
                if((newDIsk = (Disk)getOrigDiskInList(orgDisk,m_avlDisksModel)) != null)
                {
                    DiskData diskdata;
                    for(int j = 0;j<m_avlDisksModel.getRowCount();j++)
                    {
                        diskdata = (DiskData)m_avlDisksModel.getRowObject(j);
                        if(diskdata.getDiskObj() == newDIsk)
                        {
                            m_avlDisksModel.removeRow(j);
                        }
                    }    
                    Disk[] disks = {newDIsk};
                    
                    addDiskDataRows(m_selDisksModel, disks,wizard.getEditableConfig());
                }
            }
        }
    }
    /**
     * Fires for either table's selection. Add follows the available table's selection and Remove
     * follows the selected table's.
     */
    public void valueChanged(ListSelectionEvent e) 
    {
        m_cmdAdd.setEnabled(m_jvpAvlDisks.getTable().getSelectedRowCount() > 0);
        m_cmdRemove.setEnabled(m_jvpSelDisks.getTable().getSelectedRowCount() > 0);
    }
    /**
     * Runs for changes in either the available or the selected model. The All buttons are enabled
     * only when their source table has rows.
     */
    public void tableChanged(TableModelEvent e) 
    {
        m_cmdAddAll.setEnabled(m_avlDisksModel.getRowCount() > 0);
        m_cmdRemoveAll.setEnabled(m_selDisksModel.getRowCount() > 0);
        selectedDisksChanged();
        m_cmdKeepOroginal.setEnabled(canEnableKeepOriginal());
     }
    /**
     * True only when the original list is non-empty and every original disk has an equivalent in
     * the available table. If even one original disk is missing or already selected, Keep Original
     * is disabled.
     */
    private boolean canEnableKeepOriginal()
    {
        if(m_originalDisksModel.getRowCount() == 0) return false; 
        for(int i = 0; i < m_originalDisksModel.getRowCount(); i++)
        {
            Disk orgDisk = ((DiskData)m_originalDisksModel.getRowObject(i)).getDiskObj();
            Disk newDIsk = null;
            if((newDIsk = (Disk)getOrigDiskInList(orgDisk,m_avlDisksModel)) == null)
            {
                return  false;          
            }
        }
        return true;
    }
      /**
       * Refreshes the new disk count and the new group size labels from the selected model.
       */
      protected void selectedDisksChanged()
    {
        m_lblNewNoOfDisksVal.setText(new Integer(m_selDisksModel.getRowCount()).toString());
      m_lblNewDiskGrpSizeVal.setText(Utilities.sizeToString(getNewVGSize()));
    }
     /**
      * Returns the selected disks in table order. Returns null when the model or its row
      * collection is null, and an empty array when no rows are selected.
      */
     public Disk[] getSelectedDisks()
     {
        Disk[] diskArry = null;
        if(m_selDisksModel != null && m_selDisksModel.getAllRows() != null)
        {
            diskArry  = new Disk[m_selDisksModel.getRowCount()];
            for(int i = 0;i < m_selDisksModel.getRowCount(); i++)
            {
            diskArry[i] = ((DiskData)m_selDisksModel.getRowObject(i)).getDiskObj();
            }
        }
        return  diskArry;
     }
     /**
      * False if the radio buttons were never built.
      */
     public boolean getAutoSelected()
     {
	return (m_radAutoMap == null)? false:m_radAutoMap.isSelected();
     }
     /**
      * Sums the full length of every selected disk, not the free space stored in the rows. For
      * example, disks of lengths 40 and 60 give 100. An empty selection gives 0.
      */
     protected  long getNewVGSize()
    {
        long vgSize = 0;
        for(int i=0; i < m_selDisksModel.getRowCount(); i++)
        {
            vgSize = vgSize + ((DiskData)m_selDisksModel.getRowObject(i)).getDiskObj().getLength();
        }
        return vgSize;
    }    
    /**
     * Returns the first disk in the given model that VolFind.isSameDisk matches against the
     * original disk, or null when none matches. The returned object is the model's own Disk, which
     * actionPerformed uses for its identity comparison.
     */
    private Object getOrigDiskInList(Object objInEditedConfig,BMRBaseTableModel  diskModel)
    {
        for(int i = 0; i < diskModel.getRowCount(); i++)
        {
            Disk tmpVg = ((DiskData)diskModel.getRowObject(i)).getDiskObj();
            
            if(VolFind.isSameDisk((Disk)objInEditedConfig, tmpVg,true))
            {
                return tmpVg;
            }
        }
        return null;
    }

}
