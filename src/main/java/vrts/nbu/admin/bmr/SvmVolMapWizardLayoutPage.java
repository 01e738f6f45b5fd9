package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.SolarisDisk;
import vrts.nbu.admin.bmr.db.SvmDiskSet;
import vrts.nbu.admin.bmr.db.SvmVolume;
import vrts.nbu.admin.bmr.db.Volume;

//A panel from which user can selects a volume layout type: concatenated, 
//striped, RAID5, mirrored, mirrored + striped or soft partition. 
//If the layout type selected above support striping, user can specify 
//how many stripes and stripe size. 
//If the layout type selected above support Mirror, user can specify 
//how many mirrors required

public class SvmVolMapWizardLayoutPage
  extends VolumeMapWizardLayoutPage {

    private ButtonGroup m_buttonGroupLayout;
    private CommonRadioButton m_radConcatenatedVolume;      
    private CommonRadioButton m_radStripedVolume;      
    private CommonRadioButton m_radRaid5Volume;      
    private CommonRadioButton m_radMirror;        
    private CommonRadioButton m_radMirroredStripe;
    private CommonRadioButton m_radSoftPartition;

    private RadioButtonListener radioButtonListener;
    protected CommonCheckBox m_addDBReplica;
    
    private int m_selLayout; // To remember selected layout via layoutsPanel
    
    class RadioButtonListener implements ItemListener {

        public void itemStateChanged(ItemEvent e) {
            // Only SELECTED events are handled; the button losing selection in the group fires
            // DESELECTED, which is ignored so each click runs the refresh once.
            if(e.getStateChange() != ItemEvent.SELECTED) {
                return;
            } else {
                if ((e.getSource() == m_radStripedVolume)){ // a) Stripe Checked
                    m_lblTip.setText(LocalizedConstants.INFO_SVMStripedVolumeDescr);
                    // Layout codes set here must match those read by selectOriginalLayout and
                    // checked by disableSomeVolumeLayouts: 1 concatenated, 2 mirror, 3 stripe, 4
                    // RAID5, 5 mirrored stripe, 7 soft partition.
                    m_selLayout = 3;
                    setStripeSelected(true);
                    setMirrorSelected(false);
                } else if (e.getSource() == m_radConcatenatedVolume){ // b) Concatenated
                    m_lblTip.setText(LocalizedConstants.INFO_ConcatenatedVolumeDescr);
                    m_selLayout = 1;
                    setStripeSelected(false); 
                    setMirrorSelected(false);
                } else if (e.getSource() == m_radRaid5Volume) { // c) RAID5 Volume
                    m_lblTip.setText(LocalizedConstants.INFO_SVMRAID5VolumeDescr);
                    m_selLayout = 4;
                    setStripeSelected(true); 
                    setMirrorSelected(false);
                } else if (e.getSource() == m_radMirror) {  // d) Mirror
                    m_lblTip.setText(LocalizedConstants.INFO_SVMMirroredVolumeDescr);
                    m_selLayout = 2;
                    setStripeSelected(false); 
                    setMirrorSelected(true);    
                } else if (e.getSource() == m_radMirroredStripe) {  //e) Mirrored + Striped 
                    m_lblTip.setText(LocalizedConstants.INFO_MirrorStripedVolumeDescr);
                    m_selLayout = 5;
                    setStripeSelected(true);
                    setMirrorSelected(true);
                } else if (e.getSource() == m_radSoftPartition){ // f) SoftPartition
                    m_lblTip.setText(LocalizedConstants.INFO_SoftPartitionVolumeDescr);
                    m_selLayout = 7;
                    setStripeSelected(false);
                    setMirrorSelected(false);
                }
                
                // RAID5 passes 3 to refreshStripeColumns and every other layout passes 2,
                // including layouts with striping turned off.
                int columnType = 2;
                if (e.getSource() == m_radRaid5Volume ) {
                    columnType = 3;
                }
                // Runs after the stripe and mirror flags are set for the new layout.
                refreshStripeColumns( columnType );
                refreshMirrorCopies();
            }//else ends
        }//itemStateChange
    }//RadioButtonListener
    
    SvmVolMapWizardLayoutPage(DefaultWizardPanelArgSupplier argSupplier) {
	super(argSupplier,
	      1);
    }

    protected void initialize(){ 
        super.initialize();
        // The placeholder disk set name is shown as LB_None.
        if("NONAME".equals(m_vgName)){
            m_vgName = LB_None;
        }
    }
    
    protected void setMirrorDefaults(){     //default no. of mirrors = 1
        m_defaultCopies = 1;
        m_minCopies = 1;
        m_maxCopies = 3;
        
        // The disk count narrows the maximum only when it lies between 1 and 3. With 0 or more
        // than 3 disks the maximum stays 3.
        if (m_numOfDisks >= m_minCopies && m_numOfDisks <= m_maxCopies){
            m_maxCopies = m_numOfDisks;
        }
        
		/**
		 * Limit the maximum number of copies to the copies of the
		 * original volume.
		 */
		int nCopyCount = getVolumeObject().getCopies();
		// Example: with 2 disks and a source volume of 3 copies, the maximum is 2.
		if (nCopyCount < m_maxCopies){
			m_maxCopies = nCopyCount;			
		}

        m_copiesStep = 1;
    }//setMirrorDefaults
    
    protected String getVGName() {
	String vgName = null;
	Vector<?> svmDs = getSourceConfig().m_vSvmDiskSet;
	SvmVolume vol = (SvmVolume) getVolumeObject();
	// Looked up by id in the source configuration. Returns ST_Unknown when the disk set is not
	// there.
	Object obj = Bmr.getObjectById(svmDs, vol.getSvmDiskSetId());
	vgName = ST_Unknown;
	if(obj != null)
	    vgName = ((SvmDiskSet)obj).getName();
	return vgName;
    }

    /**
     * Return the number of unrestricted disks with free space in the
     * editable configuration, provided the disk set in which this
     * volume resides exists there.
     */
    protected int getDisksInVG() {
        // Get the volume group to which this volume belongs.
        String vgName = getVGName();
        // Get the object from the refrenceConfiguration's DiskGroup
        if ( !vgName.equals(ST_Unknown) ) {
            // The disk set only gates the count. Disks are then counted across the whole editable
            // configuration, not per set.
            Object vgObj = Bmr.getObjectByName
                ( getEditableConfig().m_vSvmDiskSet, vgName );
            if ( vgObj != null ) {
                // Remove the used disks.
                Vector<SolarisDisk> vd = new Vector<SolarisDisk>();
                for (SolarisDisk d: (Vector<SolarisDisk>) getEditableConfig().m_vSolarisDisk ) {
                    if ( !d.getRestricted() ) {
                        long free = d.getLength() -
                                     VolCalculations.getSolarisDiskUsedSpace
                                        ( getEditableConfig(), d.getId() );
                        // Disks with no free space, or with more used space than their length, are
                        // not counted.
                        if ( free > 0 ) vd.add( d );
                    }
                }
                return (vd != null) ? vd.size() : 0;
            }
        }
        return 0;
    }//getDiskInVG
    
    protected String getDiskGroupLabel() {
        return LBc_DiskSet;
    }

    /**
     * Check to see if the stripe Info panel should be shown.
     * @return true - always.
     */
    protected boolean toShowStripeInfoPanel(){
        return true;
    }
    
    /**
     * Check to see if the mirror Info panel should be shown.
     * @return true - always.
     */
    protected boolean toShowMirrorInfoPanel(){
        return true;
    }
    
    public int getSelectedLayoutInt(){
        // Stays 0 until a layout button has been selected.
        return m_selLayout;
    } 
    
    /**
     * Set selected the radiobutton which is the layout-type 
     * of the source-volume.
     */
    private void selectOriginalLayout(){
        
        // Layout codes are the same ones the listener stores in m_selLayout.
        CommonRadioButton	radBut	= null;
        int layout		= getVolumeObject().getLayout();
        if      (layout == 3)  	     radBut  = m_radStripedVolume;
        else if (layout == 1)    radBut	= m_radConcatenatedVolume;
        else if (layout == 4)        radBut	    = m_radRaid5Volume;
        else if (layout == 2)        radBut	= m_radMirror;
        else if (layout == 5)radBut	= m_radMirroredStripe;
        else if (layout == 7)  radBut	= m_radSoftPartition;

		
		/**
		 * If the layout of the original volume is a supported layout, use the
		 * original layout of the volume. Otherwise default it to concatenated layout. 
		 */
		
		if (radBut == null || ! radBut.isEnabled()) {
			radBut = m_radConcatenatedVolume;
		}
		
	// Selecting the button fires the listener, which sets m_selLayout, the tip text and the stripe
	// and mirror state for the initial layout.
	radBut.setSelected(true);
    }
    
    /*
     * Disable some radiobuttons
     */
    private void disableSomeVolumeLayouts() {
        // A layout stays enabled only if its code is in the wizard's viable list; a disabled
        // button can still be the selected one.
        int[] cVlt = ((VolMapWizBase)wizard).getViableLayouts();
        if (!Utilities.contains(cVlt, 3)) {
            m_radStripedVolume.setEnabled(false); 
        }
        if (!Utilities.contains(cVlt, 1)) {
            m_radConcatenatedVolume.setEnabled(false); 
        }
        if (!Utilities.contains(cVlt, 7)) {
            m_radSoftPartition.setEnabled(false);
        }
        if (!Utilities.contains(cVlt, 2)) {
            m_radMirror.setEnabled(false);
        }
        if (!Utilities.contains(cVlt, 5)){
            m_radMirroredStripe.setEnabled(false);
        }
        if (!Utilities.contains(cVlt, 4)){
            m_radRaid5Volume.setEnabled(false);
        }
    }

    protected String getStripeSizeLabel() {
        return LBc_InterlaceSize;
    }
    
    /**
     * Assemble the volume types panel.
     */
    protected JPanel getVolumeTypesPanel() {

        m_buttonGroupLayout = new ButtonGroup();
        this.radioButtonListener = new RadioButtonListener();

        // Each button gets its own row in column 0.
        int counter = 0;
        JPanel volTypesPanel = new JPanel(new GridBagLayout());
        
        //3.1.Concatenated radio button
        CommonRadioButton radButCont = new CommonRadioButton("", true);
        // This button is never placed on the panel. It starts selected, so no visible layout is
        // selected until selectOriginalLayout picks one.
        m_buttonGroupLayout.add(radButCont); 
        m_radConcatenatedVolume = new CommonRadioButton(RB_Concatenated);
        m_buttonGroupLayout.add(m_radConcatenatedVolume); 
        m_radConcatenatedVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radConcatenatedVolume, 
			    volTypesPanel, 
			    0,counter,
			    GridBagConstraints.WEST,
			    GridBagConstraints.NONE,
			    m_zeroInsets, 1.0,1.0 ,
			    1,1 );
        counter++;

        //3.2. Stripe radio button
        m_radStripedVolume = new CommonRadioButton(RB_Stripe);      
        m_buttonGroupLayout.add(m_radStripedVolume); 
        m_radStripedVolume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radStripedVolume, 
			    volTypesPanel, 
			    0,counter,
			    GridBagConstraints.WEST, 
			    GridBagConstraints.NONE, 
			    m_zeroInsets, 1.0,1.0, 
			    1,1); 
        counter++;

        //3.3. RAID5 Volume radio button
        m_radRaid5Volume =  new CommonRadioButton(RB_RAID5);      
        m_buttonGroupLayout.add(m_radRaid5Volume); 
        m_radRaid5Volume.addItemListener(radioButtonListener);
        Utilities.constrain(m_radRaid5Volume, 
			    volTypesPanel, 
			    0,counter,
			    GridBagConstraints.WEST, 
			    GridBagConstraints.NONE, 
			    m_zeroInsets, 1.0,1.0, 
			    1,1); 
        counter++;

        //3.4. Mirror radio button
        m_radMirror = new CommonRadioButton(RB_Mirror);        
        m_buttonGroupLayout.add(m_radMirror); 
        m_radMirror.addItemListener(radioButtonListener);
        Utilities.constrain(m_radMirror, 
			    volTypesPanel, 
			    0,counter,
			    GridBagConstraints.WEST, 
			    GridBagConstraints.NONE, 
			    m_zeroInsets, 1.0,1.0, 
			    1,1); 
        counter++;

        //3.5. Mirror 'n Stripe radio button
        m_radMirroredStripe = new CommonRadioButton(RB_MirroredStripe);
        m_buttonGroupLayout.add(m_radMirroredStripe); 
        m_radMirroredStripe.addItemListener(radioButtonListener);
        Utilities.constrain(m_radMirroredStripe,
			    volTypesPanel, 
			    0,counter,
			    GridBagConstraints.WEST, 
			    GridBagConstraints.NONE, 
			    m_zeroInsets, 1.0,1.0, 
			    1,1);
        counter++;

        //3.6. Soft Partition radio button
        m_radSoftPartition = new CommonRadioButton(RB_SoftPartition);
        m_buttonGroupLayout.add(m_radSoftPartition); 
        m_radSoftPartition.addItemListener(radioButtonListener);
        Utilities.constrain(m_radSoftPartition, 
                    volTypesPanel, 
                    0,counter,
                    GridBagConstraints.WEST, 
                    GridBagConstraints.NONE, 
                    m_zeroInsets, 1.0,1.0, 
                    1,1);

        // Disable the radiobuttons corres.to non-viable layouts
        disableSomeVolumeLayouts();

        //Select the radiobutton corres.to original layout
        selectOriginalLayout();

        volTypesPanel.setBorder(new TitledBorder(LB_VolumeLayout));
        return volTypesPanel;
    }//getVolumeTypesPanel

    /**
     * Set the stripe size defaults.
     * Default stripe size - 16 k.
     * Min stripe size - 8
     * Max stripe size - 100M
     */
    protected void setStripeDefaults(){
        Volume srcVol = getVolumeObject();

        int defStripeSizeKb = 0;
        int layout = srcVol.getLayout();
        if ( layout == 3 ||
             layout == 4 ||
             layout == 5 ) {
            // Stripe width is held in bytes and shown in KB, with integer division. For example,
            // 32768 bytes gives 32 and 12000 bytes gives 11.
            defStripeSizeKb = srcVol.getStripeWidth()
                              / 1024;
            // Values outside the spinner range of 8 to 102400 KB fall back to 16 KB, so the
            // spinner model gets a default inside its bounds.
            if (defStripeSizeKb  < 8 ||
                defStripeSizeKb > 102400 ) {
                defStripeSizeKb = 16; 
            } 
        } else {
            // Only layouts 3, 4 and 5 stripe, so the others start at 16 KB.
            defStripeSizeKb = 16; 
        }
        m_defaultStripeSize = defStripeSizeKb;
        m_minStripeSize =  8;
        // 100 MB expressed in KB, the same bound used in the check above.
        m_maxStripeSize =  100 * 1024;
        m_stripeSizeStep = 1;
    }

    /**
     * Overriding setStripeRanges() defined in VolumeMapWIzardLayoutPage.
     * Limits the maximum number of stripes to the columns of the volume.
     */
    protected void setStripeRanges() {
        super.setStripeRanges();
        // Here the max stripes is the case where a volume is part of VG
        // with more no. of disks. But then, the actual number of stripes
        // is that of the VG's.
        int numStripes = 
            getVolumeObject().getColumns();
        // Capped at the source volume's column count. For example, a base maximum of 6 with 4
        // columns gives 4.
        if ( m_maxStripes > numStripes ) {
            m_maxStripes = numStripes;
        }
        if ( toShowStripeInfoPanel() ) {
            // The spinner bound is updated as well as the field.
            m_spnNumStripes.setMaximum(new Integer(m_maxStripes));
        }
    }
    
    protected SpinnerNumberModel getStripeSizeModel(){
        SpinnerNumberModel stripeSizeModel;
        // Step is fixed at 1, the same value as m_stripeSizeStep.
        stripeSizeModel = new SpinnerNumberModel(m_defaultStripeSize,
						 m_minStripeSize,
						 m_maxStripeSize,
						 1);
        return stripeSizeModel;
    }
    protected String getMirrorLabel(){
        return LBc_TotalMirrors;
    }
    protected Vector getFSVector(Bmr config){
        return config.m_vSvmFileSystem;
    }

    public HelpTopicInfo getHelpTopicInfo(){
        return new HelpTopicInfo(getBmrHelpSetId(),
                                 "BMRDDRWizardSvmVolLayout");
    }
}//SvmVolMapWizardLayoutPage
