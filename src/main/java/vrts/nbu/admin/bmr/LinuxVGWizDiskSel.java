/*
 * Disk-selection page of the Linux volume-group mapping wizard. It asks the portal for candidate
 * disks suited to the map option chosen on the previous page. It shows the group's original disks
 * with the space the group uses on each, beside a panel with the original disk count, PV count,
 * size and used space. On Next it requires at least one selected disk. For RECREATE_PV_MAP_VOLUMES
 * it also requires the new group size to hold the original used space. All three disk table models
 * share one size unit, derived from the original group size.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.Disk;
import vrts.nbu.admin.bmr.db.DiskGroup;
import vrts.nbu.admin.bmr.db.LinuxDisk;
import vrts.nbu.admin.bmr.db.LinuxVolumeGroup;
import vrts.nbu.admin.icache.BMRClientConfigurationPortal;

public class LinuxVGWizDiskSel  extends  VolGroupWizMainPanel
{

    /**
     * Filled lazily by getOriginalDisksVector and then reused.
     */
    private Vector  m_originalDisks;
    /**
     * Holds the latest result of getOriginalVGUsedSpace, which recomputes it on every call.
     */
    private long    m_originalVGUsedSpace;
    
    LinuxVGWizDiskSel(DefaultWizardPanelArgSupplier  wizArgsupplier)
    {
        super(wizArgsupplier,
	      2,
	      WIZ_VolumeGroupMappingUtility,
	      WIZ_ChooseDisksForNewPVs,
	      3);
    }
    
    public  boolean canFinishHere()
	{
    	// Finish is never offered here; the PV page must follow.
    	return false;
	}
 	/**
     * @see vrts.nbu.admin.bmr.VolGroupWizMainPanel#fireFetchDiskCommand(BMRClientConfigurationPortal)
     */
    protected void fireFetchDiskCommand(BMRClientConfigurationPortal client)
    {
    	//TODO  - this map option should be a constant 
		int selMapOption = ((LinuxVGWizMapOptions)wizard.getPanel(BMRBaseFormattedWizard.PAGE_ONE)).getSelectedMapOption();
		
        // The fetch takes the map option and the editable configuration's disk list; results go to
        // disksModelAdapter rather than being returned.
        client.fetchDisksForMappingVG(
				    (LinuxVolumeGroup)wizard.getSourceObject(),
				    wizard.getEditableConfigObj(),
				    selMapOption,
				    wizard.getDisksVector(),
				    disksModelAdapter);
    }
    /**
     * Get disk group with a given name in a Bmr object
     */
    protected DiskGroup getObjectInRefrConfig(
		Bmr 	bmr)
     {
        Object  groupObj;

        // Looks up the source volume group by name in the given configuration; null when it has no
        // group of that name.
        groupObj = Bmr.getObjectByName(bmr.m_vLinuxVolumeGroup,
			    	      ((LinuxVolumeGroup)getWizardArgSupp().getSourceObject()).getName());

		return (groupObj == null)?  null : (DiskGroup)groupObj;
     }

    public  HelpTopicInfo     getHelpTopicInfo()
	{
		return   new HelpTopicInfo(getBmrHelpSetId(),
								   "BMRDDRWizardLinuxVGDiskSelPage");
	}
    
    protected boolean checkVGSize()
    {
        // Only RECREATE_PV_MAP_VOLUMES is size-checked. Example: original used space 40 and new
        // size 30 calls sizeIncorrect and blocks Next, while other options pass.
        if( (((LinuxVGWizMapOptions)wizard.getPanel(BMRBaseFormattedWizard.PAGE_ONE)).getSelectedMapOption() == LinuxVGMapWizard.RECREATE_PV_MAP_VOLUMES) &&
            getOriginalVGUsedSpace() > getNewVGSize())
        {
            sizeIncorrect();
            return false;
        }
        
        return true;
    }

    
    public boolean validateOnNext()
    {
    	Disk[] selDisks = getSelectedDisks();
    	
	    // A null or empty selection shows an error dialog and keeps the user on this page.
	    if(selDisks == null || selDisks.length == 0)
	    {
		AttentionDialog.showMessageDialog(this,
						  ERROR_PleaseSelectOneOrMoreDisks,
						  DG_BMRMgt,
						  JOptionPane.ERROR_MESSAGE);
		return false;
	    }
	    else
	    return checkVGSize();
	}

    protected String  getVolumeGroupName()
    {
        LinuxVGMapWizard    mapWizard;
        
        mapWizard = (LinuxVGMapWizard)getWizardArgSupp(); 
        
        return mapWizard.getVolGroupObject().getName(); 
    }
    
    protected int getOriginalNumDisks()
    {
        Vector    oldDisks = getOriginalDisksVector();

        // No original disks counts as 0.
        return (oldDisks != null)?  oldDisks.size() : 0;        
    }
    
    protected long getOriginalVGSize()
    {
        LinuxVGMapWizard    mapWizard;

        mapWizard = (LinuxVGMapWizard)getWizardArgSupp(); 
        
        // The original size is the source volume group's length.
        return ((LinuxVolumeGroup)mapWizard.getSourceObject()).getLength();        
    }

    protected long getOriginalVGUsedSpace()
    {
        LinuxVGMapWizard  mapWizard = (LinuxVGMapWizard)getWizardArgSupp(); 

        // Recomputed from the source configuration on each call, so the label and checkVGSize both
        // see the current figure.
        m_originalVGUsedSpace = 
            VolCalculations.calculateLinuxVGUsedSpace(mapWizard.getSourceConfig(),
                                     (LinuxVolumeGroup)mapWizard.getSourceObject()); 

        return m_originalVGUsedSpace;                
    }
    
    protected void setOriginalDisks()
    {
        Vector originalDisks = getOriginalDisksVector();
        
        // The original-disks table is filled from the source configuration, not the editable one.
        setDisks(m_originalDisksModel,
	     originalDisks,
	     wizard.getSourceConfig());        
    }
    
    protected String  getGroupLabelStr()
    {
        return LBc_Volume_Group;
    }

    protected String  getGroupInfoLabelStr()
    {
        return LB_VolumeGrpInfo;
    }

    protected String  getCreateOnlyStr()
    {
        return RB_CreateVolGrpOnly;
    }
    
    protected String  getAutoMapStr()
    {
        return RB_AutoMapInVolGrp;
    }
    
    protected String  getNewGroupSizeStr()
    {
        return LBc_NewVolGrpSize;
    }
    
    protected String  getOrigGroupSizeStr()
    {
        return LBc_OriginalVolGroupSize;
    }

    protected JPanel getTopRightPanel()
    {
        JPanel  panel;
        JPanel  topRightPanel;
        CommonLabel    origNumDisksLabel;
        CommonLabel    origNumVolsLabel;
        CommonLabel    origVGSizeLabel;
        CommonLabel    origVGUsedSpaceLabel;
        
        panel = new JPanel(new GridBagLayout());

        topRightPanel = new JPanel(new GridBagLayout());
        
        
        // The left margin spaces the label column and the right margin the value column; each
        // value increments row so it shares a row with its label.
        Insets topLeftMargin = new Insets(5, 10, 0, 5);
        Insets topRightMargin = new Insets(5, 0, 0, 10);
        
        int     row = 0;
        
        origNumDisksLabel = new CommonLabel(LBc_OriginalNoOfDisks);
        
        Utilities.constrain(origNumDisksLabel,
                            topRightPanel, 
			       0, row,
			       GridBagConstraints.WEST,
			       GridBagConstraints.NONE,
			       topLeftMargin,
			       0.0, 1.0,
			       1, 1);

        CommonLabel    origNumDisksValue =  new CommonLabel(
                                    new Integer(getOriginalNumDisks()).toString());
        
        Utilities.constrain(origNumDisksValue,
                            topRightPanel, 
			       1, row++,
			       GridBagConstraints.WEST,
			       GridBagConstraints.NONE,
			       topRightMargin,
			       0.0, 1.0,
			       1, 1);        

        origNumVolsLabel = new CommonLabel(LBc_OriginalNoOfPV);
        
        Utilities.constrain(origNumVolsLabel,
                            topRightPanel, 
			       0, row,
			       GridBagConstraints.WEST,
			       GridBagConstraints.NONE,
			       topLeftMargin,
			       0.0, 1.0,
			       1, 1);

        CommonLabel    origNumVolsValue =  new CommonLabel(
			getNumberOfPVString());
		
        Utilities.constrain(origNumVolsValue,
                            topRightPanel, 
			       1, row++,
			       GridBagConstraints.WEST,
			       GridBagConstraints.NONE,
			       topRightMargin,
			       0.0, 1.0,
			       1, 1);        

        origVGSizeLabel = new CommonLabel(LBc_OriginalVolGroupSize);
        
        Utilities.constrain(origVGSizeLabel,
                            topRightPanel, 
			       0, row,
			       GridBagConstraints.WEST,
			       GridBagConstraints.NONE,
			       topLeftMargin,
			       0.0, 1.0,
			       1, 1);

        CommonLabel    origVGSizeValue =  new CommonLabel(
                        Utilities.sizeToString(getOriginalVGSize()));
        
        Utilities.constrain(origVGSizeValue,
                            topRightPanel, 
			       1, row++,
			       GridBagConstraints.WEST,
			       GridBagConstraints.NONE,
			       topRightMargin,
			       0.0, 1.0,
			       1, 1);        

        origVGUsedSpaceLabel = new CommonLabel(LBc_OriginalUsedSpace);
        
        Utilities.constrain(origVGUsedSpaceLabel,
                            topRightPanel, 
			       0, row,
			       GridBagConstraints.WEST,
			       GridBagConstraints.NONE,
			       topLeftMargin,
			       0.0, 1.0,
			       1, 1);

        CommonLabel    origVGUsedSpaceValue =  new CommonLabel(
                        Utilities.sizeToString(getOriginalVGUsedSpace()));
        
        Utilities.constrain(origVGUsedSpaceValue,
                            topRightPanel, 
			       1, row++,
			       GridBagConstraints.WEST,
			       GridBagConstraints.NONE,
			       topRightMargin,
			       0.0, 1.0,
			       1, 1);        

        // A titled etched border sits inside 5-pixel empty top and bottom padding.
        topRightPanel.setBorder(
		BorderFactory.createCompoundBorder(
			BorderFactory.createEmptyBorder(5,0,5,0),		      
	       		BorderFactory.createTitledBorder(
		    	BorderFactory.createEtchedBorder(),
		    	getGroupInfoLabelStr())));
        
        // The info box fills the outer panel horizontally.
        Utilities.constrain(topRightPanel,
              panel, 0, 0,
              GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
			  new Insets(0,5,5,0), 1.0, .0, 1, 1);
        
        return panel;        
    }

    private Vector  getOriginalDisksVector()
    {
        if(m_originalDisks == null)
        {
	    m_originalDisks = VolFind.getDisksInVolumeGroup(
	    		wizard.getSourceConfig(),
				(LinuxVolumeGroup)getWizardArgSupp().getSourceObject());
        }

        return m_originalDisks;        
    }
    
    protected Vector  getOriginalPVs()
    {
        LinuxVGMapWizard  mapWizard = (LinuxVGMapWizard)getWizardArgSupp(); 
        
        // PVs in the source configuration that belong to the original volume group, matched by its
        // id.
        return VolFind.findByLinuxVolumeGroupId(
        			mapWizard.getSourceConfig().m_vLinuxPhysicalVolume,
        			((LinuxVolumeGroup)mapWizard.getSourceObject()).getId());                                	        
    }
    
    private  String   getNumberOfPVString()
    {
        Vector    originalVols = getOriginalPVs();
        // Counts as 0 when the lookup returns null.
        Integer   volsCount = new Integer(0);
        
        if(originalVols != null)
        {
            volsCount = new Integer(originalVols.size());
        }

        return volsCount.toString();
    }
    
	/**
	 * The selection needs no extra handling on this page.
	 */
	protected void selectedDisksChanged()
	{
	}
	protected void initializeDisksModels()
	{
	    int   unit;
	    
	    // Models are built only once. The unit comes from the original group size and is shared by
	    // all three so their size columns use the same scale.
	    if(m_originalDisksModel == null)
	    {

			unit = Utilities.getUnit(getOriginalVGSize());

			LinuxVGMapWizard   mapWizard = (LinuxVGMapWizard)getWizardArgSupp(); 

			// Only the original-disks table gets the extra space-used-by-group column.
			m_originalDisksModel =
        		new LinuxVGMapOrgDisksModel(unit,
	      				           (LinuxVolumeGroup) mapWizard.getSourceObject(),
	      				           mapWizard.getSourceConfig());

			m_avlDisksModel = new Name_Loc_Free_TableModel(unit);
	        
			m_selDisksModel = new Name_Loc_Free_TableModel(unit);
		}
	}
    
    protected long getFreeSpaceOnDisk(Bmr bmr, Disk disk)
    {
        // The disk is cast to LinuxDisk, so only Linux disks are expected in these tables.
        return VolCalculations.calculateFreeSpace(bmr, (LinuxDisk)disk); 
    }
}
