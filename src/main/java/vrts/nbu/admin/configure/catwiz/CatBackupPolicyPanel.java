/*
 * Wizard page that lists existing catalog backup policies and lets the user pick one, or tick a
 * box to create a new one. initialize registers one PolicyGetDataAdapter on the policy portal and
 * starts a worker thread that fetches policy data through the helper. The result reaches
 * updateList on the event thread, which fills the list and picks the default selection. The
 * adapter also feeds updateList when the portal reports model changes, and both paths set the
 * policies field that getCatalogBackupPolicyCount reads. Callers read the user's choice through
 * ifCreateCatBkupPolicy and getSelectedPolicyName.
 */
package vrts.nbu.admin.configure.catwiz;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineImagePanel;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.icache.PolicyModelAdapter;
import vrts.nbu.admin.icache.PolicyModelEvent;
import vrts.nbu.admin.icache.PolicyUtilities;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

//on this panel, if there are > 0 NBU-Catalog policies that the user can
//choose from, allow the user to either choose an existing one, or create a new one

public class CatBackupPolicyPanel extends ChooseMediaTypeWizPanel
    implements LocalizedStrings, NBCatalogConfigWizardConstants{

  //GUI elements
  private JPanel panel;
  private CommonLabel clPolicyList;
  private CommonLabel clPolicyName;
  /**
   * Monitor on which the adapter calls notifyAll once policy data or a portal exception arrives,
   * waking any thread waiting on this object.
   */
  private Object lockObjPolicies = new Object();
  private MultilineImagePanel infoPanel;
  private JList  policyList;
  private JVButton newButton;
  private JVCheckBox newPolicy;
  private static String WIZ_PROTWIZ_PARA1 = LB_NewCatWiz_PolicyPanelWarning;
  private ImageIcon policyIcon;
  private final int WARNING_PANEL_INTERNAL_PADDING = 10;
  /**
   * Margin on each side of the info panel; getInfoPanel takes twice this value off the page's
   * preferred width.
   */
  private final int WARNING_PANEL_HORIZONTAL_MARGIN = 30;
  /**
   * Last array shown in the list, set only by updateList on the event thread; it is null until the
   * first update, which getCatalogBackupPolicyCount counts as zero.
   */
  PolicyInfo[] policies;
  private PolicyGetDataAdapter policyAdapter;


  public CatBackupPolicyPanel(){
    super(WIZPAGE_CATALOG_POLICY, null, true);
    setBody(createPolicyPanelLayout());
  }

  JPanel  createPolicyPanelLayout(){
    JPanel rv = new JPanel(new BorderLayout());

    //list
    policyIcon = new ImageIcon(URL_Gs_Class);
    policyList = new JList();
    policyList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    //make the renderer show just the name, not toString()
    policyList.setCellRenderer(new DefaultListCellRenderer() {
        public Component getListCellRendererComponent(
                    JList list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) {
          JLabel renderer;
          // Passing the name rather than the PolicyInfo makes the default label show the name; any
          // other value keeps the default rendering and gets no icon.
          if (value instanceof PolicyInfo) {
            String policyName = ((PolicyInfo) value).getPolicyName();
            renderer = (JLabel) super.getListCellRendererComponent(
                                    list, policyName, index,
                                    isSelected, cellHasFocus);
            renderer.setIcon(policyIcon);
          }
          else {
            renderer = (JLabel) super.getListCellRendererComponent(
                                    list, value, index,
                                    isSelected, cellHasFocus);
          }
          return renderer;
        }
    });
    JVScrollPane sp = new JVScrollPane(policyList);
    FocusedLineBorder flb = new FocusedLineBorder(sp.getBackground(), policyList, sp);
    sp.setBorder(new CompoundBorder(flb, sp.getBorder()));
    sp.setPreferredSize(new Dimension(25, 25));

    //labels
    clPolicyList = new CommonLabel(LBc_NewCatWiz_PolicyPanel1);
    clPolicyName = new CommonLabel(LBc_Class_name);

    //checkbox - createNew
    newPolicy = new JVCheckBox(BT_NewCatPolicy);

    //layout
    Insets ii_PolListLabel = new Insets(15,2,12,2);
    Insets ii_List = new Insets(2,2,12,2);
    Insets ii_ListLabel = new Insets(2,2,2,2);
    JPanel mid = new JPanel(new GridBagLayout());
		GUIHelper.addTo(mid, clPolicyList, 0, 0, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, ii_PolListLabel, 0, 0);
		GUIHelper.addTo(mid, clPolicyName, 0, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, ii_ListLabel, 0, 0);
		GUIHelper.addTo(mid, sp, 0, 2, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, ii_ListLabel, 0, 100);
		GUIHelper.addTo(mid, getInfoPanel(), 0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, ii_List, 0, 0);
		GUIHelper.addTo(mid, newPolicy, 	 0, 4, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, ii_ListLabel, 40, 0);
    rv.add(mid, BorderLayout.NORTH);

    return rv;
  }

  /**
   * Getting the panel for displaying the info icon and some messages to the user
   */
  private MultilineImagePanel getInfoPanel() {
    //Get the info icon and message
    String message = WIZ_PROTWIZ_PARA1;
    // Each call builds a new panel and replaces the infoPanel field.
    infoPanel = new MultilineImagePanel(INFO_IMAGE, message, 10);

    //Set internal padding
    Insets internal = new Insets(WARNING_PANEL_INTERNAL_PADDING, WARNING_PANEL_INTERNAL_PADDING, WARNING_PANEL_INTERNAL_PADDING, WARNING_PANEL_INTERNAL_PADDING);
    infoPanel.setInternalPadding(internal);

    int width = this.getPreferredWidth();
    // For example, a preferred width of 500 leaves 500 - 2 * 30 = 440; the height of 1 is only a
    // starting size.
    width = width - ((WARNING_PANEL_HORIZONTAL_MARGIN * 2));
    infoPanel.setSize(width, 1);

    return infoPanel;
  }

  /**
   * The first call registers a PolicyGetDataAdapter on the portal. The fetch runs off the calling
   * thread so the wizard stays responsive.
   */
  public void initialize(Object argObject, boolean forward) {

    // The adapter is registered only once, but each call to initialize starts a fresh fetch
    // thread.
    if (policyAdapter == null) {
      policyAdapter = new PolicyGetDataAdapter();
      helper.getPolicyPortal().addPolicyModelListener(policyAdapter);
    }
    Thread t = new Thread(new Runnable() {
      public void run() { fetchPolicyData(); }
    });
    // Starting the animation before the thread means the stop, which is posted at the end of the
    // fetch, cannot run before the start.
    startAnimation();
    t.start();
  }

  private void startAnimation(){
    catalogWizard.startAnimation(true, false);
    catalogWizard.startProgressStatus(LB_NewCatWiz_PolicyLoadingNote);
  }

  private void stopAnimation(){
    catalogWizard.stopAnimation();
    catalogWizard.stopProgressStatus();
  }

  /**
   * Runs on the worker thread started in initialize. The list is filled on the event thread
   * before the loading animation stops.
   */
  private void fetchPolicyData(){
    final PolicyInfo[] data = helper.fetchPolicyData();
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        updateList(data);
        stopAnimation();
      }
    });
  }

  private void updateList(final PolicyInfo[] policies){
    // Both the event thread and the adapter's listener thread call this. Off the event thread it
    // reposts itself and returns, so the list and checkbox are only changed on the event thread.
    if (!SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() { updateList(policies); }
      });
      return;
    }
    this.policies = policies;
    policyList.setListData(policies);
    // With at least one policy, the first is preselected and the create box is cleared; with none,
    // the create box is ticked.
    if ( policies.length > 0 ) {
      newPolicy.setSelected(false);
      policyList.setSelectedIndex(0);
    } else {
      newPolicy.setSelected(true);
    }
    catalogWizard.toFront();
    policyList.requestFocus();
  }

  /**
   * Listener on the policy portal that keeps the latest policy array from model events and filters
   * it by policy type for display.
   */
  class PolicyGetDataAdapter extends PolicyModelAdapter{
    private PolicyInfo[] policies_;

    /**
     * Wakes waiters on a portal error without storing any data, so policies_ keeps its previous
     * value.
     */
    public void portalException(PortalExceptionEvent event) {
      synchronized (lockObjPolicies) {
        lockObjPolicies.notifyAll();
        Debug.println( "PolicyGetDataAdapter " + "--fetch policies" );
      }
    }

    public void modelChanged(PolicyModelEvent event) {
      // Events with any bit of 0x18 set only store the policies and wake waiters, while those with
      // bit 4 set also refresh the list. An event carrying both kinds of bits takes the first
      // branch only, and one with neither is ignored.
      if ((event.getEventType() & 0x18) != 0) {
        policies_ = event.getAllPolicies();
        synchronized (lockObjPolicies) {
          lockObjPolicies.notifyAll();
          Debug.println( "--notified lockObjPolicies: success" );
        }
        return;
      }
      if ((event.getEventType() & 4) != 0) {
        policies_ = event.getAllPolicies();
        synchronized (lockObjPolicies) {
          lockObjPolicies.notifyAll();
          Debug.println( "--notified lockObjPolicies: success" );
        }
        updateList(this.getData());
        return;
      }
    }

    public PolicyInfo[] getData() {
      // Filters the stored array down to policies of type 35; before any matching model event,
      // policies_ is still null.
      return PolicyUtilities.getPoliciesOfType(policies_, 35);
    }
  }

  public int getPreviousPanel(){
    //no choice on this panel
    return WIZPAGE_INTRO;
  }

  public int getCatalogBackupPolicyCount() {
    if (policies != null) {
        return policies.length;
    }
    return 0;
  }

  /**
   * True when the create box is ticked, which updateList does itself whenever the fetched list is
   * empty.
   */
  public boolean ifCreateCatBkupPolicy() {
    return newPolicy.isSelected();
  }

  public String getHelpTopic() {
    return "HGIDD_POLICY";
  }

  /**
   * The name of the policy chosen in the list; null when none is.
   */
  public String getSelectedPolicyName() {
    Object policy = policyList.getSelectedValue();
    return (policy instanceof PolicyInfo) ? ((PolicyInfo) policy).getPolicyName() : null;
  }
}
