package vrts.nbu;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.AbstractListModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonUIConstants;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.ListNoSelectionModel;
import vrts.nbu.admin.icache.PolicyActionListener;
import vrts.nbu.admin.icache.intf.IPolicyPortal;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

/**
 * Panel for starting a trial backup manually
 */
public class BackupTestPanel extends Container {

  /**
   * Default Constructor
   */
  public BackupTestPanel() {

    setLayout(new GridBagLayout());
    // add the selectable components to the container
    int currentRowNumber = 0;

    policyListLabel_.setLabelFor(policyList_);
    // The prototype strings only size the cells and are never displayed. The longer string gives
    // the file list taller-measured rows than needed only by width, which is then cleared below.
    initializeListSettings(policyList_, "ABCDEFGHIJKLMNOPQRS");
    initializeListSettings(policyFileList_, "ABCDEFGHIJKLMNOPQRSTUVWXYZ");

    //disable selection and focus on the file list
    policyFileList_.setSelectionModel(new ListNoSelectionModel());
    policyFileList_.setFocusable(false);
    policyFileList_.setRequestFocusEnabled(false);

    Insets in = new Insets(0, 0, 0, 0);

    startBackupCheckBox_.setEnabled(false);
    GUIHelper.addTo(this, startBackupCheckBox_, 
                    0, currentRowNumber++,
                    2, 1, 0.00, 0.10,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.NONE, in, 0);

    // One Insets object is adjusted between addTo calls: top is 3 from here on, left is 15 for the
    // right-hand column, and left goes back to 0 for the left-hand column.
    in.top = 3;

    GUIHelper.addTo(this, policyListLabel_, 0, currentRowNumber,
                    1, 1, 0.0, 0.10,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL,
                    in, 0);
		    
    in.left = 15;
    GUIHelper.addTo(this, policyFileListLabel_, 1, currentRowNumber,
                    1, 1, 0.0, 0.10,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL,
                    in, 0);
		    
    currentRowNumber++;

    in.left = 0;
    JScrollPane sp = new JScrollPane(policyList_);
    // A width of 1 lets the grid weights (0.33 and 0.67) decide the split. The height is exactly
    // DEFAULT_LIST_ROWS rows, e.g. 10 rows of 16 px gives 160 px.
    sp.setPreferredSize(new Dimension(1, (policyList_.getFixedCellHeight() * DEFAULT_LIST_ROWS)));
    GUIHelper.addTo(this, sp, 0, currentRowNumber,
                    1, 1, 0.33, .1,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH,
                    in, 0);

    in.left = 15;
    in.right = 5;
    JScrollPane pfsp = new JScrollPane(policyFileList_);
    pfsp.setPreferredSize(new Dimension(1, (policyFileList_.getFixedCellHeight() * DEFAULT_LIST_ROWS)));

    GUIHelper.addTo(this, pfsp, 1, currentRowNumber,
                    1, 1, 0.67, .1,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH,
                    in, 0);

    // The lists start disabled until initialize supplies a model.
    setEnabledLists(false);

    // add listeners
    policyList_.addListSelectionListener(new ListSelectionListener() {
	    public void valueChanged(ListSelectionEvent e) {
		processPolicyListSelection();
	    }
	});
  }
    
  /**
   * Set the backup test model for use by this class
   * @param model backup test model
   */
  public void setModel(BackupTestModel model) {
    // A null model is ignored here. initialize, by contrast, accepts null and disables the panel.
    if (model != null) {
      model_ = model;
    }
  }
    
  /**
   * Get the backup test model for use by this class
   * @return model backup test model
   */
  public BackupTestModel getModel() {
    return model_;
  }
    
  public void setEnabled(boolean enabled) {
    // if not enabling this panel, uncheck the start backup checkbox.
    if (!enabled) {
      // Unchecking the box on disable means isStartBackupTestEnabled and runSelectedBackupTest see
      // no pending request afterwards.
      startBackupCheckBox_.setSelected(false);
    }
    // always set the checkbox this way (this is the way to disable it)
    startBackupCheckBox_.setEnabled(enabled);

    setEnabledLists(enabled);
    super.setEnabled(enabled);
  }

  /**
   * Initialize the panel for backup test.  A model of the policies configured
   * for trial test is given to the method and the panel displays it.
   * @param model trial test policy model
   */
  public void initialize(BackupTestModel model) {
    model_ = model;

    // initially remove data from the lists.
    policyList_.setModel(emptyListModel_);
    // Both lists are emptied first, so no stale entries remain when the model is null or has no
    // policies.
    policyFileList_.setModel(emptyListModel_);

    // reset the start backup checkbox
    startBackupCheckBox_.setSelected(false);

    if (model_ != null)
      {
        int testPolicyCount = model_.getTestPolicyCount();

        // set the contents for policy list.
        policyList_.setListData(model.getTestPolicies());
            
        // if more than zero policies, and an initial selection is needed
        if (testPolicyCount > 0) {
          // select the first item
          policyList_.setSelectionInterval(0,0);
          // setSelectionInterval may also fire the selection listener, which fills the same list.
          // The direct call makes sure the file list is filled even if no event fires.
          changePolicyFileList(0);
        }
        // The panel is enabled even when there are zero policies. Only a null model disables it.
        setEnabled(true);
      } else {
        setEnabled(false);
      }
  }

  /**
   * @return Is the start backup test enabled?
   */
  public boolean isStartBackupTestEnabled() {
    return startBackupCheckBox_.isEnabled() && startBackupCheckBox_.isSelected();
  }

  /**
   * @return Is a policy currently selected for doing a backup test?
   */
  public boolean arePoliciesSelected() {
    if (model_ == null) {
      return false;
    }
    else
      {
        // getSelectedIndex returns -1 when nothing is selected.
        return policyList_.getSelectedIndex() >= 0;
      }
  }

  /**
   * Run the user selected backup test.
   */
  public void runSelectedBackupTest(IPolicyPortal portal, PolicyActionListener listener) {
    if (startBackupCheckBox_.isEnabled() && startBackupCheckBox_.isSelected()) {
      // A backup runs only when the checkbox is both enabled and checked and a policy row is
      // selected.
      int selected = policyList_.getSelectedIndex();
      if (selected >= 0) {
        if (model_ != null) {
          PolicyInfo policy = model_.getTestPolicy(selected);
          portal.doManualBackupTest(policy, listener);
        }
        else {
          System.out.println("BackupTestPanel.runSelectedBackupTest(): backup selected, " +
                             "but BackupTestModel is null");
        }
      }
      else {
        System.out.println("BackupTestPanel.runSelectedBackupTest(): backup selected, " +
                           "but nothing selected");
      }
    }
  }


  /**
   * Initialize the properties of a list
   */
  private void initializeListSettings(JList list, String prototypeValue) {
    list.setPrototypeCellValue(prototypeValue);
    // Clears the fixed width taken from the prototype so the width follows the contents. The fixed
    // height stays, and the scroll pane sizing above relies on getFixedCellHeight.
    list.setFixedCellWidth(-1);
    list.setVisibleRowCount(DEFAULT_LIST_ROWS);
  }

  private void setEnabledLists(boolean enabled) {
    policyListLabel_.setEnabled(enabled);
    // Focus is moved off the policy list before disabling it, so focus does not stay on a disabled
    // component.
    if (policyList_.hasFocus()) {
      policyList_.transferFocus();
    }
    policyList_.setEnabled(enabled);
    setListBackground(policyList_, enabled);
    
    policyFileListLabel_.setEnabled(enabled);
    policyFileList_.setEnabled(enabled);
    setListBackground(policyFileList_, enabled);
    
  }
  
  private void setListBackground(JList list, boolean enabled) {
    list.setBackground(enabled ? Color.white : CommonUIConstants.BACKGROUND_COLOR);
  }

    
  /**
   * Process the user selection clicking on one of the items
   * in the policy list.
   */
  private void processPolicyListSelection() {
    changePolicyFileList(policyList_.getSelectedIndex());
  }
    
  private void changePolicyFileList(int selectedIndex) {
    // respond to the policy list being selected.
    Object[] selectionNames;
    // A negative index, such as the -1 from a cleared selection, empties the file list.
    selectionNames = (model_ != null && selectedIndex >= 0) ? model_.getBackupSelectionNames(selectedIndex) : new Object[0];
    policyFileList_.setListData( selectionNames );
  }

  // member variables
  private JCheckBox startBackupCheckBox_ = new JCheckBox(LocalizedConstants.CB_PanelInstallTest_StartNow);
  private CommonLabel  policyListLabel_ = new CommonLabel(LocalizedConstants.LB_PanelInstallTest_PolicyToUse);
  private CommonLabel  policyFileListLabel_ = new CommonLabel(LocalizedConstants.LB_PanelInstallTest_FileList);
  private JList   policyList_ = new JList();
  private JList   policyFileList_ = new JList();

  private BackupTestModel model_;

  /**
   * A zero-length model used to clear both lists. It is static, so one instance is shared by every
   * panel.
   */
  static  class EmptyListModel extends AbstractListModel {
    public EmptyListModel() {}
    public int getSize() 
    {
      return 0;
    }
    public Object getElementAt(int index) 
    {
      return null;
    }
  }
  private static EmptyListModel emptyListModel_ = new EmptyListModel();
  // constants
  private static final int DEFAULT_LIST_ROWS = 10;
}
