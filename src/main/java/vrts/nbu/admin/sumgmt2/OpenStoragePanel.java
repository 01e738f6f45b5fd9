/*
 * Builds and drives a Swing form for an OpenStorage storage unit, with a disk pool picker, a pool
 * properties button, a choice between any media server and a checked list of servers, a concurrent
 * job spinner and a fragment size field. setDiskGroupList fills the combo model and m_dgList, and
 * setStorageUnitObj loads an existing unit's values. They can come in either order: whichever
 * arrives second applies the unit's pool and media servers, once both are present. Combo and radio
 * button events keep the server list and button states in step with the selected pool. The getters
 * read the entered values back for the caller.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.security.auth.Subject;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVRadioButton;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.common.MediaServersCheckBoxList;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;

/**
 * Acts as the listener for its own controls: ItemListener for the two radio buttons,
 * ActionListener for the combo and the properties button; the visible container is mainPanel,
 * returned by getPanel.
 */
public class OpenStoragePanel implements LocalizedConstants, ItemListener, ActionListener {
    protected static final int GAP = 4;
    protected static final Insets INSET_LEFT = new Insets(0, GAP, 0, 0);
    protected static final Insets INSET_TOP_LEFT = new Insets(GAP, GAP, 0, 0);
    protected static final Insets INSET_TOP_LEFT_BOTTOM = new Insets(0, GAP, GAP, 0);
    /**
     * Same left gap as the others, plus a 12 pixel right margin that keeps the properties button
     * off the panel edge.
     */
    protected static final Insets INSET_LEFT_RIGHT = new Insets(0, GAP, 0, 12);
    protected static final Insets INSET_TOP = new Insets(GAP, 0, 0, 0);

    protected static final int SPIN_COLUMNS = 15;
    /**
     * The spinner accepts 0 through 4096 concurrent jobs and starts at 1; out-of-range input shows
     * FMT_ERR_CONC_JOBS_INVALID_RANGE_MSG5.
     */
    protected static final int SPIN_CONC_JOB_MIN = 0;
    protected static final int SPIN_CONC_JOB_MAX = 4096;
    protected static final int SPIN_CONC_JOB_INITIAL = 1;


    /**
     * Fragment size put in the text field at construction and by setDefaultMaxFragSize; the
     * smaller value below is used by setPureDiskMaxFragSize.
     */
    protected static final int SPIN_DISK_FRAG_MAX_DEFAULT = 524288;
    protected static final int SPIN_PUREDDISK_FRAG_MAX_DEFAULT = 51200;
    protected LightComboBox m_diskGroupsDropOSDSK;
    protected JRadioButton m_useAnyMediaServerOSDSK;
    protected JRadioButton m_useSelectedMediaServersOSDSK;
    protected MediaServersCheckBoxList m_mediaServersListOSDSK;
    protected AutoNumberSpinner m_maxConcJobsSpinnerOSDSK;

    /**
     * Backing model of the disk pool combo; setDiskGroupList replaces its contents through
     * changeModel.
     */
    protected DefaultArrayComboBoxModel m_diskGroupNamesModel = new DefaultArrayComboBoxModel();

    /**
     * Compared against "new", "change" and "copy" by configureComponentsByMode and
     * setDiskGroupList.
     */
    protected String m_mode;
    protected StorageUnitInfo m_suInfoObj;
    /**
     * Stays null until setDiskGroupList receives a non-null array; getDGObj searches it by name.
     */
    protected NBDiskGroupInfo[] m_dgList;

    protected CommonImageButton  dgPropertiesButtonADSK_;

    protected CommonTextField m_txtFragSize;
    protected JPanel fragSizePanel;
    protected JVLabel fragLabel;

    protected JLabel mbLabel;

    protected int deviceDiskType;


    protected JPanel mainPanel;

    /**
     * When set, initDiskPoolAndMediaServers packs this dialog so it fits the newly loaded server
     * list.
     */
    protected JDialog parentDialog;

    /**
     * The subject and server name are not used here; construction only builds the components.
     */
    public OpenStoragePanel(Subject subj, String serverName) {
        init();
    }


    /**
     * Lays out mainPanel as a two-column grid: pool label and combo with button in rows 0 and 1,
     * media server choice in rows 2 to 5, and the jobs and fragment size row in row 6.
     */
    private void init() {
	mainPanel = new JPanel();
	mainPanel.setLayout (new GridBagLayout());
        
        JVLabel label;
        label = new JVLabel(LB_Select_Disk_Pool);
        GUIHelper.addTo(mainPanel, label, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_TOP_LEFT, 0d, 0d, 2, 1);
        m_diskGroupsDropOSDSK = new LightComboBox();
        m_diskGroupsDropOSDSK.addActionListener(this);
        m_diskGroupsDropOSDSK.setModel(m_diskGroupNamesModel);
        GUIHelper.addTo(mainPanel, m_diskGroupsDropOSDSK, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, INSET_LEFT, 1d, 0d, 1, 1);
        label.setLabelFor(m_diskGroupsDropOSDSK);
        dgPropertiesButtonADSK_ = new CommonImageButton(LBc_Properties);
        dgPropertiesButtonADSK_.addActionListener(this);
        // Enabled only once actionPerformed sees a non-null pool in the combo.
        dgPropertiesButtonADSK_.setEnabled(false);
        GUIHelper.addTo(mainPanel, dgPropertiesButtonADSK_, 1, 1, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, INSET_LEFT_RIGHT, 0d, 0d, 1, 1);

        GUIHelper.addTo(mainPanel, new JVLabel(LBc_Media_server), 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(16, GAP, 0, 0), 0d, 0d, 2, 1);
        m_useAnyMediaServerOSDSK = new JVRadioButton(LB_Any_Media_Server);
        m_useSelectedMediaServersOSDSK = new JVRadioButton(LB_Only_Media_Server);
        // "Any media server" starts selected, so the list is disabled below to match what
        // itemStateChanged would set.
        m_useAnyMediaServerOSDSK.setSelected(true);
        ButtonGroup bg = new ButtonGroup();
        bg.add(m_useAnyMediaServerOSDSK);
        bg.add(m_useSelectedMediaServersOSDSK);
        // Both buttons listen because a switch fires events on each; itemStateChanged reads the
        // current selection rather than the event, so both calls reach the same state.
        m_useAnyMediaServerOSDSK.addItemListener(this);
        m_useSelectedMediaServersOSDSK.addItemListener(this);

        GUIHelper.addTo(mainPanel, m_useAnyMediaServerOSDSK, 0, 3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_LEFT, 0d, 0d, 2, 1);
        GUIHelper.addTo(mainPanel, m_useSelectedMediaServersOSDSK, 0, 4, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_LEFT, 0d, 0d, 2, 1);
        m_mediaServersListOSDSK = new MediaServersCheckBoxList();
        m_mediaServersListOSDSK.setEnabled(false);
        // Both weights are 1, so the server list takes any extra space when the dialog grows.
        GUIHelper.addTo(mainPanel, m_mediaServersListOSDSK, 0, 5, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, INSET_TOP, 1d, 1d, 2, 1);

        JPanel leftPanelOSDSK= new JPanel(new GridBagLayout());
        GUIHelper.addTo(leftPanelOSDSK, new JLabel(LBc_Maximum_concurrent_jobs), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_TOP_LEFT, 1d, 0d, 1, 1);
        m_maxConcJobsSpinnerOSDSK = new AutoNumberSpinner(SPIN_COLUMNS, SPIN_CONC_JOB_INITIAL, SPIN_CONC_JOB_MIN, SPIN_CONC_JOB_MAX);
        m_maxConcJobsSpinnerOSDSK.setInvalidNumberRangeMessage(FMT_ERR_CONC_JOBS_INVALID_RANGE_MSG5);
        GUIHelper.addTo(leftPanelOSDSK, m_maxConcJobsSpinnerOSDSK, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, INSET_LEFT, 1d, 0d, 1, 1);


        fragSizePanel= new JPanel(new GridBagLayout());
        fragLabel = new JVLabel(LBc_fragment_size_to);
        m_txtFragSize = new CommonTextField();
        m_txtFragSize.setColumns(6);
        // Only digits can be typed, so getMaxFragSize normally parses; an empty field still yields
        // 0.
        m_txtFragSize.addValidator(new CharValidator("0123456789"));
        m_txtFragSize.setText(String.valueOf(SPIN_DISK_FRAG_MAX_DEFAULT));

        GUIHelper.addTo(fragSizePanel, fragLabel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(GAP, GAP, 2, 0), 1d, 0d, 2, 1);
        GUIHelper.addTo(fragSizePanel, m_txtFragSize, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_LEFT, 1d, 0d, 1, 1);
        mbLabel = new JLabel(LB_Megabytes_Unit);
        GUIHelper.addTo(fragSizePanel, mbLabel, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_TOP_LEFT, 1d, 0d, 1, 1);

        
        GridBagLayout gbl = new GridBagLayout();
        //set up panel to hold jobs and fragment side-by-side
        JPanel jobsPanelOSDSK = new JPanel(gbl);
        GUIHelper.addTo(jobsPanelOSDSK, leftPanelOSDSK, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_TOP_LEFT, 1d, 0d, 1, 1);
        GUIHelper.addTo(jobsPanelOSDSK, fragSizePanel, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, INSET_TOP_LEFT, 1d, 0d, 1, 1);

        GUIHelper.addTo(mainPanel, jobsPanelOSDSK, 0, 6, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, GAP, 0), 1d, 0d, 2, 1);
	}


    /**
     * Set the mode
     * @param mode
     */
    public void setMode(String mode){
        // Stored first because configureComponentsByMode reads m_mode; mode must be non-null.
        this.m_mode = mode;
        configureComponentsByMode();
    }

    /**
     * Set the storage unit obj and the mode.
     * @param stuin  StorageUnitInfo
     * @param mode  "new"/"change"/"copy"
     */
    public void setStorageUnitObj(StorageUnitInfo stuin, String mode){
        // stuin must be non-null, since it is dereferenced below even when the pool list has not
        // arrived yet.
        m_mode = mode;
        m_suInfoObj = stuin;
        // If the pools are not loaded yet, this step is left to setDiskGroupList, which applies it
        // when the mode is not "new".
        if( m_dgList!=null)
            initDiskPoolAndMediaServers();

        // Always overwrites the spinner and the fragment size default with the unit's own values.
        m_maxConcJobsSpinnerOSDSK.setValue(m_suInfoObj.getMaxConcurrentJobs());
        m_txtFragSize.setText(String.valueOf(m_suInfoObj.getMaxFragmentSize()));
        
        
    }

    /**
     * Only "change" locks the pool choice; any unrecognised mode leaves the combo's enabled state
     * as it was.
     */
    private void configureComponentsByMode(){
        if(m_mode.equals("new")){
            m_diskGroupsDropOSDSK.setEnabled(true);            
        }else if(m_mode.equals("change")){            
            m_diskGroupsDropOSDSK.setEnabled(false);            
        }else if(m_mode.equals("copy")){
            m_diskGroupsDropOSDSK.setEnabled(true);            
        }
    }


    private void initDiskPoolAndMediaServers(){
        // Matches the unit's pool name against m_dgList; getDGObj gives null when there is no
        // match.
        m_diskGroupsDropOSDSK.setSelectedItem(getDGObj(m_suInfoObj.getDiskGroupName()));
        if(m_suInfoObj.isMediaServerAnyAvailable()){
            m_useAnyMediaServerOSDSK.setSelected(true);
        }else{
            // If this button was not already selected, the change runs itemStateChanged, which
            // enables and repopulates the list from the selected pool; the unit's servers are then
            // checked in that fresh list.
            m_useSelectedMediaServersOSDSK.setSelected(true);
            m_mediaServersListOSDSK.setSelectedRows(m_suInfoObj.getMediaServerList());
        }
        if( parentDialog!=null)
            parentDialog.pack();
    }



    /**
     * Process button events from the any and selected media servers radio buttons
     */
    public void itemStateChanged(ItemEvent e) {
        if (m_useAnyMediaServerOSDSK.isSelected()) {
            m_mediaServersListOSDSK.setEnabled(false);
        } else { // selected media servers
            m_mediaServersListOSDSK.setEnabled(true);
            // Index -1 means no pool is selected, so the list keeps its previous rows.
            int selectedIndex = m_diskGroupsDropOSDSK.getSelectedIndex();
            if(selectedIndex >= 0){
                NBDiskGroupInfo obj = (NBDiskGroupInfo)m_diskGroupsDropOSDSK.getSelectedItem();
                m_mediaServersListOSDSK.populateTable(obj.getMediaServerList());
            }

        }
    }

    /**
     * A null array leaves the model and m_dgList untouched and only re-evaluates the current
     * selection through actionPerformed.
     */
    public void setDiskGroupList(NBDiskGroupInfo dgl[]){
        if(dgl!=null){
            m_dgList = dgl;
            m_diskGroupNamesModel.changeModel(dgl);
            // In change or copy mode with a unit already loaded, the unit's pool is selected
            // instead of the first entry.
            if(!"new".equals(m_mode) && m_suInfoObj!=null){
                m_diskGroupsDropOSDSK.setSelectedItem(getDGObj(m_suInfoObj.getDiskGroupName()));
                initDiskPoolAndMediaServers();
            }else{
                // An empty array gives nothing to select, so a synthetic combo event runs
                // actionPerformed to update the button states for the current selection.
                if(dgl.length>0)
                    m_diskGroupsDropOSDSK.setSelectedIndex(0);
                else
                    actionPerformed(new ActionEvent(m_diskGroupsDropOSDSK, ActionEvent.ACTION_PERFORMED, "click"));
            }
        }else{
            actionPerformed(new ActionEvent(m_diskGroupsDropOSDSK, ActionEvent.ACTION_PERFORMED, "click"));
        }

    }

    public void actionPerformed(ActionEvent e) {
        // Events from any other source are ignored.
        if(e.getSource()==m_diskGroupsDropOSDSK){
            NBDiskGroupInfo dg = (NBDiskGroupInfo)m_diskGroupsDropOSDSK.getSelectedItem();
            
            if(dg!=null){
                // Replaces the list rows with the servers of the chosen pool.
                m_mediaServersListOSDSK.populateTable(dg.getMediaServerList());
                dgPropertiesButtonADSK_.setEnabled(true);
                m_useAnyMediaServerOSDSK.setEnabled(true);
                m_useSelectedMediaServersOSDSK.setEnabled(true);
            }else{
                dgPropertiesButtonADSK_.setEnabled(false);
                m_useAnyMediaServerOSDSK.setEnabled(false);
                m_useSelectedMediaServersOSDSK.setEnabled(false);
            }

        }else if(e.getSource()==dgPropertiesButtonADSK_){
            // The cast below needs the panel to sit inside a Dialog; any other window type throws
            // ClassCastException.
            Window ancestor = vrts.common.utilities.Util.getWindow(mainPanel);

            new DiskGroupPropertiesDialog((Dialog)ancestor, (NBDiskGroupInfo)m_diskGroupsDropOSDSK.getSelectedItem()).show();
        }

    }


    /**
     * Linear search by exact name; for example, with pools named "a" and "b", the name "b" returns
     * the second entry, and "c" or an unloaded list returns null.
     */
    protected NBDiskGroupInfo getDGObj(String objName){
        if(m_dgList!=null)
            for(int i=0; i<m_dgList.length; i++){
                if(m_dgList[i].getName().equals(objName))
                    return m_dgList[i];
            }
        return null;
    }

    public NBDiskGroupInfo getSelectedDiskGroup(){
        return (NBDiskGroupInfo)m_diskGroupsDropOSDSK.getSelectedItem();
    }

    public boolean isAnyMediaServerSelected(){
        return m_useAnyMediaServerOSDSK.isSelected();
    }

    public boolean isUseSelectedMediaServers(){
        return m_useSelectedMediaServersOSDSK.isSelected();
    }

    public String[] getSelectedMediaServerList(){
        // The list's entries are cast to String while being copied into the array.
        return (String[])m_mediaServersListOSDSK.getSelectedServers().toArray(new String[]{});
    }


    public int getMaxConcJobs(){
        return m_maxConcJobsSpinnerOSDSK.getCurrentValue();
    }
    /**
     * Callers can check this before trusting getMaxConcJobs, since the spinner shows a message for
     * out-of-range input.
     */
    public boolean isSpinnerError(){
        return m_maxConcJobsSpinnerOSDSK.isShowingErrorMsg();
    }

    /**
     * Gives 0 for empty or unparseable text; for example "99999999999" is all digits but exceeds
     * int range, so parseInt throws, the error is logged and 0 is returned.
     */
    public int getMaxFragSize(){
        int maxSize = 0;
        if(m_txtFragSize.getText()!=null && m_txtFragSize.getText().length()>0){
            try{
                maxSize = Integer.parseInt(m_txtFragSize.getText());
            }catch(NumberFormatException e){
                Debug.println("sumgmt2.OpenStoragePanel encountered exception converting max frag size to int");
            }
        }

        return maxSize;
    }

    public void setPureDiskMaxFragSize(){
        m_txtFragSize.setText(String.valueOf(SPIN_PUREDDISK_FRAG_MAX_DEFAULT));
    }

    public void setDefaultMaxFragSize(){
        m_txtFragSize.setText(String.valueOf(SPIN_DISK_FRAG_MAX_DEFAULT));
    }

    protected JPanel getPanel(){
        return mainPanel;
    }

    /**
     * Must be set before the pool and unit are loaded for the pack in initDiskPoolAndMediaServers
     * to happen.
     */
    public void setParentDialog(JDialog pd){
        parentDialog = pd;
    }

    /**
     * Always false.
     */
    public boolean isSnapshotEnabled() {
        return false;
    }

}
