/*
 * A wizard page where the user picks how the snapshot method for a policy is chosen: use the
 * recommended method, let it be chosen automatically, or pick a method type and then a method by
 * hand. Each time the page is shown, pageShown rebuilds the layout and starts a background worker
 * that calls wizard.selectMethod. finish then parses wizard.policyInfo.selectedMethods into
 * per-type vectors, builds methodVector and sets the radio buttons and both lists to match. The
 * list and radio listeners write the chosen type and method straight into wizard.policyInfo, with
 * counters that block re-entry. saveSelections copies the final choice, and the matching snapshot
 * parameters from primaryClientInfo, when the user moves forward or back. getNextPanel picks the
 * next page from the instant recovery flags and from the parameters of the chosen method.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.FrozenImageConstants;
import vrts.nbu.admin.icache.SnapshotInfo;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * BPMSnapshotWizMethodSelectPage.
 * 
 * Method selection panel for the BPM Snapshot wizard
 */
public class BPMSnapshotWizMethodSelectPage extends BackupPoliciesWizardPage implements ActionListener,
    ListSelectionListener, NBUConstants, FrozenImageConstants, LocalizedConstants {
    /**
     * Number of rows both lists show without scrolling.
     */
    private static int LIST_VISIBLE_ROW_COUNT = 6;
    /**
     * Height used when sizing the lists and the panels that hold them.
     */
    private static int METHOD_PANEL_HEIGHT = 120;
    /**
     * Text placed after each note number in setTextArea, so notes read "1. ", "2. " and so on.
     */
    private static String BULLET_STRING = ". ";
    private BackupPoliciesWizard wizard = null;

    // Primary buttons for the panel
    private CommonRadioButton recommendedMethodRadioButton = new CommonRadioButton(SNAPSHOT_WIZ_METHOD_SELECT_RECOMMENDED_BUTTON);
    private CommonRadioButton autoSelectMethodRadioButton = new CommonRadioButton(SNAPSHOT_WIZ_METHOD_SELECT_AUTO_BUTTON);
    private CommonRadioButton manualSelectMethodRadioButton = new CommonRadioButton(SNAPSHOT_WIZ_METHOD_SELECT_MANUAL_BUTTON);

    // Method Type for the method selected
    private Vector methodTypeVector = new Vector();
    /**
     * Installed methods taken from the "ALL" entry of the selection results, in the order
     * received; element 0 becomes the recommended method.
     */
    private Vector<String> allMethodsVector = new Vector<String>();
    /**
     * Per-type method lists filled by processMethodSelectionResults from the FS, VOL, HW and REP
     * entries; populateMethodList picks one of these, or allMethodsVector, from
     * policyInfo.methodType.
     */
    private Vector<String> fsMethodsVector = new Vector<String>();
    private Vector<String> volMethodsVector = new Vector<String>();
    private Vector<String> hwMethodsVector = new Vector<String>();
    private Vector<String> repMethodsVector = new Vector<String>();
    /**
     * Shows methodTypeVector, so a selected index maps straight back to a type string in that
     * vector.
     */
    private JVList methodTypeList = new JVList();

    // Actual Method used for the policy
    private Vector<String> methodVector = new Vector<String>();
    /**
     * Holds one placeholder row, shown in methodList when there is nothing to offer; methodVector
     * itself can stay empty in that case, which is what canShowNext checks.
     */
    private Vector emptyMethodVector = new Vector();
    /**
     * Displays either methodVector or emptyMethodVector; handlers read the selection through
     * methodVector indices.
     */
    private JVList methodList = new JVList();

    // Only used to display recommended method
    private JLabel recommendedLabel = new JLabel("");

    // Listeners
    private ActionListener actionListener = null;

    /**
     * Explanatory paragraph; setMethodSelection shows it only when allMethodsVector is empty.
     */
    private MultilineLabel paragraph1 = null;
    /**
     * Read-only notes for the current method, filled by setTextArea; stays null until pageShown
     * builds it.
     */
    private MultilineLabel textArea = null;
    private JScrollPane textAreaScroller = null;
    /**
     * Argument array for formatting the intro text; it is rebuilt on every setTextArea call.
     */
    private String[] params = null;

    /**
     * Method that was current when the page opened; cleared by cleanupPage and updated by
     * saveSelections.
     */
    private String previousMethod = null;
    /**
     * Tracks whether this page is registered on the lists and radio buttons, so addListeners and
     * removeListeners each act only once per state change.
     */
    private boolean listenersAdded = false;
    /**
     * Enabled states of the two lists, saved by showBusy before it disables them and put back when
     * the busy state ends.
     */
    private boolean methodTypeListEnabled = false;
    private boolean methodListEnabled = false;
    /**
     * Re-entry counters: each is nonzero only while its handler runs, so selection changes the
     * handler makes itself return at once instead of recursing.
     */
    private int ignoreAction = 0;
    private int ignoreValueChanged = 0;
    /**
     * Previous page number cached by getNextPanel; -1 means not yet cached, and cleanupPage resets
     * it to that.
     */
    private int previousPanel = -1;

    /**
     * Created on the first call to getHelpTopicInfo and reused after that.
     */
    protected HelpTopicInfo helpTopicInfo = null;

    /*
     * This constructor takes the wizard reference and initialize variables
     */
    public BPMSnapshotWizMethodSelectPage(int panelNum, BackupPoliciesWizard wizard) {
        super(panelNum, wizard);
        this.wizard = wizard;
        // Placeholder entry added once here, because the page is rebuilt on every show but this
        // vector is not.
        emptyMethodVector.add(SNAPSHOT_WIZ_METHOD_SELECT_NONE_AVAILABLE);
    }

    /*
     * Called when the page is visible to create the panel.
     * Initialize main variables as default values for the next page to the wizard
     * Set up the radio buttons and lists for the method selected
     */
    protected void pageShown() {
        // The page is rebuilt from scratch on every show, so all old components are removed first.
        removeAll();
        invalidate();
        super.pageShown();

        int headerRow = 0;
        int row = 0;
        // Sizes below are percentages of this width: the type list gets 30, the method list 40 and
        // the right spacer 20; a width of 500 gives 150, 200 and 100.
        int preferredTextWidth = getPreferredTextWidth();

        // Method filters are set on the wizard before the background selection runs.
        wizard.setMethodFilters();

        // Add header
        headerRow = addHeader(SNAPSHOT_WIZ_METHOD_SELECT_HEADER, SNAPSHOT_WIZ_METHOD_SELECT_SUB_HEADER);

        // These Insets objects are changed between addTo calls below, so the order of the calls
        // decides which spacing each component gets.
        Insets headerInsets = new Insets(0, 10, 0, 10); // Inset for header blocks
        Insets rowInsets = new Insets(0, 0, 0, 0); // Inset for row blocks
        // top, left, bottom, right

        ButtonGroup methodSelectionGroup = new ButtonGroup();
        // Only one of the three modes can be selected at a time.
        methodSelectionGroup.add(recommendedMethodRadioButton);
        methodSelectionGroup.add(autoSelectMethodRadioButton);
        methodSelectionGroup.add(manualSelectMethodRadioButton);

        // Top spacing of 5 for the method panel added just below.
        headerInsets.top = 5;

        methodTypeList.setSize(new Dimension((preferredTextWidth * 30) / 100, METHOD_PANEL_HEIGHT));
        methodTypeList.setBorder(new EtchedBorder());
        // Single selection lets one index stand for the current type or method.
        methodTypeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        methodTypeList.setPrototypeCellValue("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        methodTypeList.setFixedCellWidth(((preferredTextWidth * 30) / 100));
        methodTypeList.setVisibleRowCount(LIST_VISIBLE_ROW_COUNT);
        methodTypeList.setBackground(Color.white);

        // The vector is cleared because pageShown runs on every show. Index 0 must stay
        // METHOD_TYPE_ALL, since setMethodSelection falls back to index 0 when it lists all
        // methods.
        methodTypeVector.clear();
        methodTypeVector.add(METHOD_TYPE_ALL);
        methodTypeVector.add(METHOD_TYPE_FILE_SYSTEM);
        methodTypeVector.add(METHOD_TYPE_HARDWARE);
        methodTypeVector.add(METHOD_TYPE_REPLICATION);
        methodTypeVector.add(METHOD_TYPE_VOLUME);

        // Type list contents are fixed here; only the method list is refilled later.
        methodTypeList.setListData(methodTypeVector);

        methodList.setSize(new Dimension((preferredTextWidth * 40) / 100, METHOD_PANEL_HEIGHT));
        methodList.setBorder(new EtchedBorder());
        methodList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        methodList.setFixedCellWidth((preferredTextWidth * 40) / 100);
        methodList.setPrototypeCellValue("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        methodList.setVisibleRowCount(LIST_VISIBLE_ROW_COUNT);
        methodList.setBackground(Color.white);

        JPanel methodPanel = new JPanel(new GridBagLayout());
        // The method panel holds the paragraph, the three radio buttons and the two lists, stacked
        // by row.
        addTo(this, methodPanel, 0, headerRow++, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
            GridBagConstraints.BOTH, headerInsets, 0);

        row = 0;
        // Hidden or shown later by setMethodSelection, depending on whether any methods were
        // found.
        paragraph1 = new MultilineLabel(SNAPSHOT_WIZ_METHOD_SELECT_P1);
        paragraph1.setSize(preferredTextWidth, 1);
        addTo(methodPanel, paragraph1, 0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL, rowInsets, 0);
        addTo(methodPanel, recommendedMethodRadioButton, 0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, rowInsets, 0);
        addTo(methodPanel, autoSelectMethodRadioButton, 0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, rowInsets, 0);
        addTo(methodPanel, manualSelectMethodRadioButton, 0, row++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.NONE, rowInsets, 0);

        // Top spacing for the list panel only; it goes back to 0 below.
        rowInsets.top = 5;
        JPanel listPanel = new JPanel(new BorderLayout());
        listPanel.setSize(new Dimension(preferredTextWidth, METHOD_PANEL_HEIGHT));
        addTo(methodPanel, listPanel, 0, row++, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
            rowInsets, 0);

        JPanel typeListPanel = new JPanel(new GridBagLayout());
        typeListPanel.setSize(new Dimension((preferredTextWidth * 30) / 100, METHOD_PANEL_HEIGHT));

        rowInsets.top = 0;
        int typeRow = 0;
        addTo(typeListPanel, new JLabel(SNAPSHOT_WIZ_METHOD_SELECT_TYPE_LABEL), 0, typeRow++, 1, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), 0);

        // add the scroller to hold the list
        JVScrollPane typeScroller = new JVScrollPane();
        typeScroller.setViewportView(methodTypeList);
        typeScroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        typeScroller.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

        addTo(typeListPanel, typeScroller, 0, typeRow++, 0, 0, 10, 1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 0);

        // add some glue on the end to make it look pretty
        addTo(typeListPanel, Box.createVerticalGlue(), 0, typeRow++, 1, 1, 1.0, 100, GridBagConstraints.NORTHWEST,
            GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0);

        // Type list on the left, method list in the center and a rigid spacer on the right.
        listPanel.add("West", typeListPanel);

        JPanel methodListPanel = new JPanel(new GridBagLayout());
        methodListPanel.setSize(new Dimension((preferredTextWidth * 40) / 100, METHOD_PANEL_HEIGHT));

        int methodRow = 0;
        addTo(methodListPanel, new JLabel(SNAPSHOT_WIZ_METHOD_SELECT_METHOD_LABEL), 0, methodRow++, 1, 1, 1.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 0), 0);

        // add the scroller to hold the list
        JVScrollPane methodScroller = new JVScrollPane();
        methodScroller.setViewportView(methodList);
        methodScroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        methodScroller.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

        addTo(methodListPanel, methodScroller, 0, methodRow++, 0, 0, 10, 1, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 10, 5, 0), 0);

        // add some glue on the end to make it look pretty
        addTo(methodListPanel, Box.createVerticalGlue(), 0, methodRow++, 1, 1, 1.0, 100, GridBagConstraints.NORTHWEST,
            GridBagConstraints.VERTICAL, new Insets(0, 10, 0, 10), 0);

        listPanel.add("Center", methodListPanel);
        // Spacer of 20% of the text width keeps the two lists from stretching across the whole
        // page.
        listPanel.add("East", Box.createRigidArea(new Dimension(((preferredTextWidth * 20) / 100),
            METHOD_PANEL_HEIGHT)));
        // Add panel for methodInfo text
        textArea = new MultilineLabel("");
        // The notes area is display-only.
        textArea.setEditable(false);
        // Keep the info text out of the focus cycle
        textArea.setFocusable(false);
        textArea.setBorder(new EmptyBorder(new Insets(3, 3, 3, 3)));
        // textArea now exists, so this call fills in notes for any method carried over from an
        // earlier visit instead of returning early.
        setTextArea(wizard.policyInfo.method);

        textArea.setSize(new Dimension(preferredTextWidth, 50));

        JPanel secondPanel = new JPanel(new GridBagLayout());
        // The second panel holds only the scrollable notes area, below the method panel.
        addTo(this, secondPanel, 0, headerRow++, 1, 1, 1.0, 20.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
            new Insets(0, 10, 0, 10), 0);

        row = 0;
        rowInsets.bottom = 10;
        // Scrollbars appear only when the notes overflow the area.
        textAreaScroller = new JScrollPane(textArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        textAreaScroller.setViewportView(textArea);
        addTo(secondPanel, textAreaScroller, 0, row++, 1, 1, 0.5, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, rowInsets, 0);

        // Make a selection based on previous or initial selections
        if (wizard.policyInfo.methodSelectType == SnapshotPolicyInfo.METHOD_SELECT_TYPE_RECOMMENDED) {
            // Radio state is restored from the saved mode before the background results arrive.
            recommendedMethodRadioButton.setSelected(true);
        } else if (wizard.policyInfo.methodSelectType == SnapshotPolicyInfo.METHOD_SELECT_TYPE_MANUAL) {
            manualSelectMethodRadioButton.setSelected(true);
        } else {
            // Any mode other than recommended or manual shows as auto.
            autoSelectMethodRadioButton.setSelected(true);
        }

        // Method discovery runs in the worker so the page stays responsive; the result is an error
        // string, or null when policyInfo.selectedMethods holds results.
        SwingWorker backgroundWorker = new SwingWorker() {
            String errorMessage = null;

            /**
             * Compute the value to be returned by the <code>get</code>
             * method.
             */
            public Object construct() {
                // showBusy queues its UI change onto the event queue, so it can be called from the
                // worker.
                showBusy(true);
                // A non-null return means failure; finish shows it instead of processing the
                // results.
                errorMessage = wizard.selectMethod();
                showBusy(false);
                return null;
            }

            /**
             * Called on the event dispatching thread (not on the worker thread)
             * after the <code>construct</code> method has returned.
             */
            public void finished() {
                // Both the success path and the error path run through finish.
                finish(errorMessage);
            }
        };
        // start returns at once; the rest of pageShown runs while discovery is still going.
        backgroundWorker.start();

        // By the time finish's queued work runs, these listeners are active, so the list
        // selections it makes go through valueChanged.
        addListeners();

        // Remember the method shown when the page opened
        previousMethod = wizard.policyInfo.method;

        // Lays out the rebuilt component tree.
        validate();
    }

    /**
     * This method cleans then reset all the parameters in the panel
     * 
     */
    protected void resetPage(String msg) {
        // The message argument is not used; resetting only clears state.
        cleanupPage();
    }

    /**
     * This method cleans the main variables.
     * 
     */
    protected void cleanupPage() {
        // Listeners are removed first, so the mode and selections reset below do not trigger
        // handlers.
        removeListeners();
        ignoreAction = 0;
        // Cleared so getNextPanel reads the previous page again next time.
        previousPanel = -1;
        ignoreValueChanged = 0;

        if (wizard.policyInfo != null) {
            // Mode goes back to recommended and snapshotInfo is dropped, so the next
            // saveSelections builds a new SnapshotInfo.
            wizard.policyInfo.methodSelectType = SnapshotPolicyInfo.METHOD_SELECT_TYPE_RECOMMENDED;
            previousMethod = null;
            wizard.policyInfo.snapshotInfo = null;
        }
    }

    /**
     * Nothing to initialize for this page.
     * 
     */
    public void initialize(final Object settings) {

    }

    /**
     * Allow flipping to the next page only when the selection results are processed and there is a method selection.
     */
    protected boolean canShowNext() {
        // methodVector is empty when nothing is available for manual mode; in auto mode it holds
        // "auto" and in recommended mode it holds at least the method list, so those usually pass.
        if (methodVector.size() == 0) {
            wizard.showErrorMessage(SNAPSHOT_WIZ_ERROR_SELECT_METHOD_NULL_METHOD);
            return false;
        } else {
            // The current selection is saved before the wizard advances.
            saveSelections();
            return true;
        }
    }

    /**
     * Returns the panel that follows the method selection.
     */

    public int getNextPanel() {
        // The previous page is cached on the first call, so getPreviousPanel keeps returning it
        // even after the wizard's own previous page changes.
        if (previousPanel < 0) {
            previousPanel = super.getPreviousPanel();
        }
        if (wizard.policyInfo == null) {
            // With no policy info the page always goes to panel 18.
            return 18;
        }
        int nextPanel;
        // Panel 21 when instant recovery is used without non-snapshot copies; panel 20 otherwise.
        if (wizard.policyInfo.useInstantRecovery && !wizard.policyInfo.nonSnapshotCopies) {
            nextPanel = 21;
        } else {
            nextPanel = 20;
        }
        // Methods with parameters other than max_snapshots drop any saved method arguments
        if (wizard.policyInfo.methodSelectType != SnapshotPolicyInfo.METHOD_SELECT_TYPE_AUTO
            && wizard.primaryClientInfo.snapshotInfoList != null
            && wizard.primaryClientInfo.snapshotInfoList.length > 0) {
            // Outside auto mode, the client's snapshot list is searched for the chosen method. Its
            // parameters send the wizard to panel 19 and clear methodArgs unless they are absent,
            // empty or only max_snapshots. For example, [max_snapshots] keeps 20 or 21, while
            // [max_snapshots, x] or [x] gives 19.
            for (int sIndex = 0; sIndex < wizard.primaryClientInfo.snapshotInfoList.length; sIndex++) {
                if (wizard.primaryClientInfo.snapshotInfoList[sIndex].getMethod().equals(wizard.policyInfo.method)
                    && wizard.primaryClientInfo.snapshotInfoList[sIndex].getParameters() != null) {
                    int numOfParams = wizard.primaryClientInfo.snapshotInfoList[sIndex].getParameters().length;
                    // Because && binds tighter than ||, this reads: more than one parameter, or
                    // exactly one that is not max_snapshots.
                    if (numOfParams > 1 || numOfParams == 1
                        && !wizard.primaryClientInfo.snapshotInfoList[sIndex].getParameters()[0].key
                            .equals("max_snapshots")) {
                        nextPanel = 19;
                        wizard.policyInfo.methodArgs = null;
                        return nextPanel;
                    }
                }
            }
        }
        return nextPanel;
    }

    /**
     * Returns the panel shown before this page.
     */
    public int getPreviousPanel() {
        // Falls back to the wizard's default until getNextPanel has cached a value.
        if (previousPanel < 0) {
            return super.getPreviousPanel();
        } else {
            return previousPanel;
        }
    }

    /**
     * If backing up from a page after this one, the selections are saved.
     */
    public void backButtonClicked() {
        // Going back also saves, so the choices survive returning to this page.
        saveSelections();
    }

    /**
     * When the method value changes in the list the relevant comments for that method is shown.
     */
    public void valueChanged(ListSelectionEvent le) {
        // Selections made inside this handler, including those inside setMethodSelection and
        // setSelectedIndex(0), come back here and return at once because the counter is nonzero.
        if (ignoreValueChanged > 0) {
            return;
        }
        ignoreValueChanged++;
        Object source = le.getSource();
        if (source instanceof JVList) {
            JVList list = (JVList) source;
            // A new type rebuilds methodVector for that type and selects its first row;
            // populateMethodList puts the recommended method first when it belongs to the type.
            if (list == methodTypeList && methodTypeVector.size() > 0) {
                int index = methodTypeList.getSelectedIndex();
                if (index >= 0) {
                    String method = (String) methodTypeVector.elementAt(index);
                    if (method != null) {
                        wizard.policyInfo.methodType = method;
                        populateMethodList();
                        setMethodSelection(false);
                        methodList.setSelectedIndex(0);
                    }
                }
            }
            // A method click stores the method string, then setMethodSelection re-syncs the lists
            // and notes text with it.
            if (list == methodList && methodVector.size() > 0) {
                int index = methodList.getSelectedIndex();
                if (index >= 0) {
                    String selectedValue = methodVector.elementAt(index);
                    if (selectedValue != null) {
                        wizard.policyInfo.method = selectedValue;
                    }
                    setMethodSelection(false);
                }
            }
        }
        // The counter is decremented on the normal path only; every branch above falls through to
        // it.
        ignoreValueChanged--;
    }

    /**
     * When the selections happen, according to the radio buttons clicked, the method selected is set in the options.
     */
    public void actionPerformed(ActionEvent ae) {
        // Guards against nested action events while the mode is being switched.
        if (ignoreAction > 0) {
            return;
        }
        ignoreAction++;
        Object source = ae.getSource();
        if (source instanceof CommonRadioButton) {
            CommonRadioButton button = (CommonRadioButton) source;
            // The list is rebuilt only on a real mode change; clicking the already-selected button
            // just re-syncs through setMethodSelection.
            if (button == recommendedMethodRadioButton && button.isSelected()) {

                if (wizard.policyInfo.methodSelectType != SnapshotPolicyInfo.METHOD_SELECT_TYPE_RECOMMENDED) {
                    wizard.policyInfo.methodSelectType = SnapshotPolicyInfo.METHOD_SELECT_TYPE_RECOMMENDED;
                    setRecommendedMethodType();
                    populateMethodList();
                }
                setMethodSelection(false);

            } else if (button == autoSelectMethodRadioButton && button.isSelected()) {
                // No rebuild is needed here: setMethodSelection replaces methodVector with the
                // single entry "auto".
                wizard.policyInfo.methodSelectType = SnapshotPolicyInfo.METHOD_SELECT_TYPE_AUTO;
                setMethodSelection(false);

            } else if (button == manualSelectMethodRadioButton && button.isSelected()) {
                // Entering manual mode rebuilds the list for the current methodType, which after
                // auto mode is METHOD_TYPE_ALL.
                if (wizard.policyInfo.methodSelectType != SnapshotPolicyInfo.METHOD_SELECT_TYPE_MANUAL) {
                    wizard.policyInfo.methodSelectType = SnapshotPolicyInfo.METHOD_SELECT_TYPE_MANUAL;
                    populateMethodList();
                }
                setMethodSelection(false);
                // This selection runs with valueChanged not blocked, so it also stores the first
                // method into policyInfo.method.
                methodList.setSelectedIndex(0);

            }
        }
        ignoreAction--;
    }

    /**
     * Returns help topic information
     * 
     * @return Help topic information for this panel
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // The help topic is created lazily on the first request.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("AdvancedClient", "HLIDD_SNAPSHOT_METHOD");
        }

        return helpTopicInfo;
    }

    /**
     * Maps the asset to a recommended type. Data on VVR takes priority and gives replication. A
     * file system or database gives file system, and a raw partition gives volume. A disk volume
     * gives hardware when it is an array and volume otherwise. Any other asset type leaves the
     * previous recommendedMethodType in place. The method then selects the radio button that
     * matches the saved mode.
     */
    private void setRecommendedMethodType() {

        // Set the recommended method type
        if (wizard.policyInfo.dataOnVVR) {
            wizard.policyInfo.recommendedMethodType = METHOD_TYPE_REPLICATION;
        } else if ((wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_FILE_SYSTEM)
            || (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DATABASE)) {
            wizard.policyInfo.recommendedMethodType = METHOD_TYPE_FILE_SYSTEM;
        } else if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_RAW_PARTITION) {
            wizard.policyInfo.recommendedMethodType = METHOD_TYPE_VOLUME;
        } else if (wizard.policyInfo.assetType == SnapshotPolicyInfo.ASSET_TYPE_DISK_VOLUME) {
            if (wizard.policyInfo.diskVolumeType == SnapshotPolicyInfo.DISK_VOLUME_TYPE_ARRAY) {
                wizard.policyInfo.recommendedMethodType = METHOD_TYPE_HARDWARE;
            } else {
                wizard.policyInfo.recommendedMethodType = METHOD_TYPE_VOLUME;
            }
        }

        // Select the radio button matching the method selection type
        if (wizard.policyInfo.methodSelectType == SnapshotPolicyInfo.METHOD_SELECT_TYPE_RECOMMENDED) {

            // Set the method type to the recommended type and activate
            // its selection
            wizard.policyInfo.methodType = wizard.policyInfo.recommendedMethodType;
            recommendedMethodRadioButton.setSelected(true);

        } else if (wizard.policyInfo.methodSelectType == SnapshotPolicyInfo.METHOD_SELECT_TYPE_MANUAL) {
            manualSelectMethodRadioButton.setSelected(true);

        } else {
            autoSelectMethodRadioButton.setSelected(true);
        }
    }

    /**
     * Brings the lists, policyInfo.method and policyInfo.methodType into line with the current
     * mode. firstPass matters only in manual mode, where it allows falling back to all methods
     * when the chosen type has none.
     */
    private void setMethodSelection(boolean firstPass) {

        // Update the lists for the current method selection type
        if (wizard.policyInfo.methodSelectType == SnapshotPolicyInfo.METHOD_SELECT_TYPE_RECOMMENDED) {
            // Set the method type to the recommended type and disable
            // resource selection
            wizard.policyInfo.methodType = wizard.policyInfo.recommendedMethodType;
            // recommendedMethod is the first installed method from the "ALL" results, so this mode
            // always shows that method.
            wizard.policyInfo.method = wizard.policyInfo.recommendedMethod;

            // Save the information in the policyinfo and set default values if no methods are returned
            if (methodVector.size() > 0 && methodVector.contains(wizard.policyInfo.method)) {
                methodList.setListData(methodVector);
                methodList.setSelectedIndex(methodVector.indexOf(wizard.policyInfo.method));
                methodTypeList.setSelectedIndex(methodTypeVector.indexOf(wizard.policyInfo.methodType));
            } else if (allMethodsVector.size() > 0) {
                methodVector.clear();
                // Build the list using default values
                for (int i = 0; i < allMethodsVector.size(); i++) {
                    methodVector.add(allMethodsVector.elementAt(i));
                }
                methodTypeList.setSelectedIndex(0);
                wizard.policyInfo.method = methodVector.elementAt(0);
                methodList.setListData(methodVector);
                methodList.setSelectedIndex(0);
            } else {
                // Nothing installed: a placeholder row is shown and the type list shows ALL.
                methodList.setListData(emptyMethodVector);
                methodTypeList.setSelectedIndex(0);
            }

            // make sure the list is disabled and the value is set
            methodTypeList.setEnabled(false);
            methodList.setEnabled(false);

        } else if (wizard.policyInfo.methodSelectType == SnapshotPolicyInfo.METHOD_SELECT_TYPE_AUTO) {
            // Auto selection uses all method types and disables
            // resource selection
            wizard.policyInfo.methodType = METHOD_TYPE_ALL;
            // The single "auto" entry keeps methodVector non-empty, so canShowNext lets auto mode
            // advance.
            wizard.policyInfo.method = "auto";
            methodVector.clear();
            methodVector.add("auto");
            methodList.setListData(methodVector);
            methodList.setSelectedIndex(0);
            methodTypeList.setSelectedIndex(methodTypeVector.indexOf(wizard.policyInfo.methodType));

            // make sure the list is disabled and the value is set
            methodTypeList.setEnabled(false);
            methodList.setEnabled(false);

        } else if (wizard.policyInfo.methodSelectType == SnapshotPolicyInfo.METHOD_SELECT_TYPE_MANUAL) {
            // Try to select the previous selection last
            int methodTypeIndex = methodTypeVector.indexOf(wizard.policyInfo.methodType);

            // if it does not exist just select the first one
            if (methodTypeIndex < 0) {
                // An unknown or null saved type falls back to index 0, which is METHOD_TYPE_ALL.
                methodTypeIndex = 0;
            }

            wizard.policyInfo.methodType = (String) methodTypeVector.elementAt(methodTypeIndex);
            methodTypeList.setSelectedIndex(methodTypeIndex);

            // Try to select the method selected
            if (methodVector.size() > 0) {
                // methodVector was built for this type by populateMethodList.
                methodList.setListData(methodVector);

                int methodIndex = methodVector.indexOf(wizard.policyInfo.method);

                // if the method saved before is in the list select it
                // otherwise select the first one
                if (methodIndex < 0) {
                    // A saved method that is missing from this type's list is replaced by the
                    // first entry.
                    methodIndex = 0;
                }
                methodList.setSelectedIndex(methodIndex);
                wizard.policyInfo.methodType = (String) methodTypeVector.elementAt(methodTypeIndex);
                wizard.policyInfo.method = methodVector.elementAt(methodIndex);
                // Only the method list is enabled here; the type list is enabled below for every
                // manual outcome.
                methodList.setEnabled(true);
            } else {
                if (firstPass) {
                    // Happens on the first pass after discovery, when the chosen type has no
                    // methods. For example, type FS with no FS methods and all methods [a, b]
                    // switches to ALL, picks a and lists [a, b].
                    if (allMethodsVector.size() > 0) {
                        // Build the list using default values
                        wizard.policyInfo.methodType = METHOD_TYPE_ALL;
                        methodVector.clear();
                        for (int i = 0; i < allMethodsVector.size(); i++) {
                            methodVector.add(allMethodsVector.elementAt(i));
                        }
                        wizard.policyInfo.method = methodVector.elementAt(0);
                        methodList.setListData(methodVector);
                    } else {
                        methodList.setListData(emptyMethodVector);
                    }
                    methodTypeList.setSelectedIndex(0);
                } else {
                    // On later passes an empty type shows the placeholder, and methodVector stays
                    // empty so canShowNext reports an error.
                    methodList.setListData(emptyMethodVector);
                }
                methodList.setSelectedIndex(0);
            }
            methodTypeList.setEnabled(true);
        }
        // The recommended button label includes the recommended method name, or the "none" text
        // when nothing was found; the paragraph is shown only in that second case.
        String[] messageArgs = new String[1];
        if (allMethodsVector.size() > 0) {
            messageArgs[0] = wizard.policyInfo.recommendedMethod;
            recommendedMethodRadioButton.setText(Util.format(SNAPSHOT_WIZ_METHOD_SELECT_RECOMMENDED_BUTTON, messageArgs));
            paragraph1.setVisible(false);
        } else {
            messageArgs[0] = SNAPSHOT_WIZ_METHOD_SELECT_NONE;
            recommendedMethodRadioButton.setText(Util.format(SNAPSHOT_WIZ_METHOD_SELECT_RECOMMENDED_BUTTON, messageArgs));
            paragraph1.setVisible(true);
        }
        // Notes follow whatever method the branch above settled on.
        setTextArea(wizard.policyInfo.method);
    }

    /**
     * Rebuilds methodVector from the vector chosen by policyInfo.methodType. The recommended
     * method goes first when that vector contains it, followed by the rest in order without it;
     * for example [x, y, z] with y recommended gives [y, x, z]. A methodType that matches none of
     * the five leaves methodVector empty.
     */
    private void populateMethodList() {
        String selectedValue = null;
        methodVector.clear();

        if (wizard.policyInfo.methodType.equals(METHOD_TYPE_ALL)) {

            if (allMethodsVector.contains(wizard.policyInfo.recommendedMethod)) {
                methodVector.add(wizard.policyInfo.recommendedMethod);
            }
            for (int i = 0; i < allMethodsVector.size(); i++) {
                selectedValue = allMethodsVector.elementAt(i);
                if (!selectedValue.equals(wizard.policyInfo.recommendedMethod)) {
                    methodVector.add(selectedValue);
                }
            }
        } else if (wizard.policyInfo.methodType.equals(METHOD_TYPE_FILE_SYSTEM)) {
            if (fsMethodsVector.contains(wizard.policyInfo.recommendedMethod)) {
                methodVector.add(wizard.policyInfo.recommendedMethod);
            }
            for (int i = 0; i < fsMethodsVector.size(); i++) {
                selectedValue = fsMethodsVector.elementAt(i);
                if (!selectedValue.equals(wizard.policyInfo.recommendedMethod)) {
                    methodVector.add(selectedValue);
                }
            }
        } else if (wizard.policyInfo.methodType.equals(METHOD_TYPE_HARDWARE)) {
            if (hwMethodsVector.contains(wizard.policyInfo.recommendedMethod)) {
                methodVector.add(wizard.policyInfo.recommendedMethod);
            }
            for (int i = 0; i < hwMethodsVector.size(); i++) {
                selectedValue = hwMethodsVector.elementAt(i);
                if (!selectedValue.equals(wizard.policyInfo.recommendedMethod)) {
                    methodVector.add(selectedValue);
                }
            }
        } else if (wizard.policyInfo.methodType.equals(METHOD_TYPE_REPLICATION)) {
            if (repMethodsVector.contains(wizard.policyInfo.recommendedMethod)) {
                methodVector.add(wizard.policyInfo.recommendedMethod);
            }
            for (int i = 0; i < repMethodsVector.size(); i++) {
                selectedValue = repMethodsVector.elementAt(i);
                if (!selectedValue.equals(wizard.policyInfo.recommendedMethod)) {
                    methodVector.add(selectedValue);
                }
            }
        } else if (wizard.policyInfo.methodType.equals(METHOD_TYPE_VOLUME)) {
            if (volMethodsVector.contains(wizard.policyInfo.recommendedMethod)) {
                methodVector.add(wizard.policyInfo.recommendedMethod);
            }
            for (int i = 0; i < volMethodsVector.size(); i++) {
                selectedValue = volMethodsVector.elementAt(i);
                if (!selectedValue.equals(wizard.policyInfo.recommendedMethod)) {
                    methodVector.add(selectedValue);
                }
            }
        }
    }

    /**
     * Returns at once until pageShown has built textArea. A null or empty method just clears the
     * text. Otherwise the formatted intro is followed by that method's notes, numbered from 1; a
     * two-note array gives "\n1. first\n2. second". A method name with no matching array shows the
     * intro alone.
     */
    private void setTextArea(String method) {
        if (textArea == null) {
            return;
        }
        params = new String[1];
        params[0] = method;
        textArea.setText("");
        // Show the intro followed by the numbered notes for the method
        if ((method != null) && (method.length() > 0)) {
            textArea.append(Util.format(SNAPSHOT_WIZ_METHOD_SELECT_METHOD_INFO_INTRO, params));
            if (method.equals("nbu_snap")) {
                for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_NBU_SNAP_ARRAY.length; i++) {
                    textArea.append("\n" + Integer.toString(i + 1) + BULLET_STRING);
                    textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_NBU_SNAP_ARRAY[i]);
                }
            } else if (method.equals("VxFS_Checkpoint")) {
                for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_VXFS_CHECKPOINT_ARRAY.length; i++) {
                    textArea.append("\n" + Integer.toString(i + 1) + BULLET_STRING);
                    textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_VXFS_CHECKPOINT_ARRAY[i]);
                }
            } else if (method.equals("VxFS_Snapshot")) {
                for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_VXFS_SNAPSHOT_ARRAY.length; i++) {
                    textArea.append("\n" + Integer.toString(i + 1) + BULLET_STRING);
                    textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_VXFS_SNAPSHOT_ARRAY[i]);
                }
            } else if (method.equals("vxvm")) {
                for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_VXVM_ARRAY.length; i++) {
                    textArea.append("\n" + Integer.toString(i + 1) + BULLET_STRING);
                    textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_VXVM_ARRAY[i]);
                }
            } else if (method.equals("FlashSnap")) {
                for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_FLASHSNAP_ARRAY.length; i++) {
                    textArea.append("\n" + Integer.toString(i + 1) + BULLET_STRING);
                    textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_FLASHSNAP_ARRAY[i]);
                }
            } else if (method.equals("VVR")) {
                for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_VVR_ARRAY.length; i++) {
                    textArea.append("\n" + Integer.toString(i + 1) + BULLET_STRING);
                    textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_VVR_ARRAY[i]);
                }
            } else if (method.equals("TimeFinder")) {
                for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_TIME_FINDER_ARRAY.length; i++) {
                    textArea.append("\n" + Integer.toString(i + 1) + BULLET_STRING);
                    textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_TIME_FINDER_ARRAY[i]);
                }
            } else if (method.equals("ShadowImage")) {
                for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_SHADOW_IMAGE_ARRAY.length; i++) {
                    textArea.append("\n" + Integer.toString(i + 1) + BULLET_STRING);
                    textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_SHADOW_IMAGE_ARRAY[i]);
                }
            } else if (method.equals("BusinessCopy")) {
                for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_BUSINESS_COPY_ARRAY.length; i++) {
                    textArea.append("\n" + Integer.toString(i + 1) + BULLET_STRING);
                    textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_BUSINESS_COPY_ARRAY[i]);
                }
            } else if (method.equals("NAS_Snapshot")) {
                for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_NAS_SNAPSHOT_ARRAY.length; i++) {
                    textArea.append("\n" + Integer.toString(i + 1) + BULLET_STRING);
                    textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_NAS_SNAPSHOT_ARRAY[i]);
                }
            } else if (method.equals("VSP")) {
                for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_VSP_ARRAY.length; i++) {
                    textArea.append("\n" + Integer.toString(i + 1) + BULLET_STRING);
                    textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_VSP_ARRAY[i]);
                }
            } else if (method.equals("VSS")) {
                for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_VSS_ARRAY.length; i++) {
                    textArea.append("\n" + Integer.toString(i + 1) + BULLET_STRING);
                    textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_VSS_ARRAY[i]);
                }
            } else if (method.equals("VSS_Transportable")) {
                for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_VSS_TRANSPORTABLE_ARRAY.length; i++) {
                    textArea.append("\n" + Integer.toString(i + 1) + BULLET_STRING);
                    textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_VSS_TRANSPORTABLE_ARRAY[i]);
                }
            } else if (method.equals("auto")) {
                for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_AUTO_ARRAY.length; i++) {
                    textArea.append("\n" + Integer.toString(i + 1) + BULLET_STRING);
                    textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_AUTO_ARRAY[i]);
                }
            } else if (method.equals("IBM_DiskStorage_FlashCopy")) {
                for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_IBM_DISKSTORAGE_FLASHCOPY.length; i++) {
                    textArea.append("\n" + Integer.toString(i + 1) + BULLET_STRING);
                    textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_IBM_DISKSTORAGE_FLASHCOPY[i]);
                }
            } else if (method.equals("IBM_StorageManager_FlashCopy")) {
                for (int i = 0; i < SNAPSHOT_WIZ_METHOD_SELECT_IBM_StORAGEMANAGER_FLASHCOPY.length; i++) {
                    textArea.append("\n" + Integer.toString(i + 1) + BULLET_STRING);
                    textArea.append(SNAPSHOT_WIZ_METHOD_SELECT_IBM_StORAGEMANAGER_FLASHCOPY[i]);
                }
            }
            // Scrolls the notes back to the top after the text is rebuilt.
            textArea.setCaretPosition(0);
        }
    }

    /**
     * Writes the final mode, type and method into policyInfo based on which radio button is
     * selected. Manual mode reads both list selections through their vectors. It then publishes
     * methodVector as the available methods, updates the policy type and copies snapshot
     * parameters for the chosen method.
     */
    private void saveSelections() {
        if (wizard.policyInfo == null) {
            return;
        }

        if (recommendedMethodRadioButton.isSelected()) {
            wizard.policyInfo.methodSelectType = SnapshotPolicyInfo.METHOD_SELECT_TYPE_RECOMMENDED;
            wizard.policyInfo.methodType = wizard.policyInfo.recommendedMethodType;
            wizard.policyInfo.method = wizard.policyInfo.recommendedMethod;
        } else if (autoSelectMethodRadioButton.isSelected()) {
            wizard.policyInfo.methodSelectType = SnapshotPolicyInfo.METHOD_SELECT_TYPE_AUTO;
            wizard.policyInfo.methodType = METHOD_TYPE_ALL;
            wizard.policyInfo.method = "auto";
        } else if (manualSelectMethodRadioButton.isSelected()) {
            wizard.policyInfo.methodSelectType = SnapshotPolicyInfo.METHOD_SELECT_TYPE_MANUAL;
            String selectedValue = null;

            int index = methodTypeList.getSelectedIndex();
            if (index >= 0) {
                String methodType = (String) methodTypeVector.elementAt(index);
                if (methodType != null) {
                    wizard.policyInfo.methodType = methodType;
                }
            }
            if (methodVector.size() > 0) {
                int selectedIndex = methodList.getSelectedIndex();
                if (selectedIndex >= 0) {
                    selectedValue = methodVector.elementAt(selectedIndex);
                    if (selectedValue != null) {
                        wizard.policyInfo.method = selectedValue;
                    }
                }

            }

        }
        // In auto mode this array is just ["auto"].
        wizard.policyInfo.avaliableSnapshotMethods = methodVector.toArray(new String[0]);
        wizard.setPolicyType();

        if (wizard.policyInfo.method != null) {
            // Choosing NAS_Snapshot turns on off-host backup with a NAS data mover and any
            // available storage unit. This happens only when the data mover is not already NAS, so
            // later saves keep a storage unit chosen afterwards.
            if (wizard.policyInfo.method.equals("NAS_Snapshot")) {
                if (wizard.policyInfo.dataMoverType != SnapshotPolicyInfo.DATA_MOVER_NAS) {
                    wizard.policyInfo.useOffHost = true;
                    wizard.policyInfo.useDataMover = true;
                    wizard.policyInfo.dataMoverType = SnapshotPolicyInfo.DATA_MOVER_NAS;
                    wizard.policyInfo.storageUnit = ANY_AVAILABLE_STRING;
                }
            }
            // Move the snapshot parameters to the policy object if available
            if (wizard.primaryClientInfo.snapshotInfoList != null) {

                // Only the first entry that matches the method is used. An existing snapshotInfo
                // object is updated in place; otherwise a new one is created.
                for (int sIndex = 0; sIndex < wizard.primaryClientInfo.snapshotInfoList.length; sIndex++) {
                    if (wizard.primaryClientInfo.snapshotInfoList[sIndex].getMethod().equals(wizard.policyInfo.method)) {
                        if (wizard.policyInfo.snapshotInfo == null) {
                            wizard.policyInfo.snapshotInfo = new SnapshotInfo(wizard.policyInfo.method,
                                wizard.primaryClientInfo.snapshotInfoList[sIndex].getParameters());
                        } else {
                            wizard.policyInfo.snapshotInfo.setMethod(wizard.policyInfo.method);
                            wizard.policyInfo.snapshotInfo
                                .setParameters(wizard.primaryClientInfo.snapshotInfoList[sIndex].getParameters());
                        }
                        wizard.policyInfo.snapshotInfo.getParameters();
                        break;
                    }
                }
                // previousMethod is updated only when the client has a snapshot list.
                previousMethod = wizard.policyInfo.method;
            }
        }
    }

    /**
     * Parses each selectedMethods entry of the form "KEY:m1, m2, ..." into the ALL, FS, VOL, HW
     * and REP vectors, which are cleared first. Names are trimmed, "null" entries are skipped,
     * and, except for HW, only installed methods are kept. For example "FS: nbu_snap,
     * VxFS_Checkpoint" adds both names to fsMethodsVector if installed. Entries without a colon
     * and unknown keys are ignored.
     */
    private void processMethodSelectionResults() {
        String selectedValue = null;
        String methodListString = null;
        StringTokenizer methodTokens = null;
        allMethodsVector.clear();
        fsMethodsVector.clear();
        volMethodsVector.clear();
        hwMethodsVector.clear();
        repMethodsVector.clear();
        if (wizard.policyInfo.selectedMethods != null) {
            // A one-element array is treated as an error message to show, so all five vectors stay
            // empty.
            if (wizard.policyInfo.selectedMethods.length == 1) {
                wizard.showErrorMessage(wizard.policyInfo.selectedMethods[0], BPM_SNAPSHOT_WIZARD_TITLE);
            } else {
                for (int i = 0; i < wizard.policyInfo.selectedMethods.length; i++) {
                    // Only the first two colon-separated tokens are read: the key and its
                    // comma-separated list.
                    StringTokenizer tokens = new StringTokenizer(wizard.policyInfo.selectedMethods[i], ":");
                    if (tokens.countTokens() > 0) {
                        String tokenKey = tokens.nextToken().trim();
                        if (tokens.hasMoreTokens()) {
                            methodListString = tokens.nextToken().trim();
                            methodTokens = new StringTokenizer(methodListString, ",");
                            if (tokenKey.equals("ALL")) {
                                while (methodTokens.hasMoreTokens()) {
                                    selectedValue = methodTokens.nextToken().trim();
                                    if (!selectedValue.equals("null") && wizard.methodIsInstalled(selectedValue)) {
                                        allMethodsVector.add(selectedValue);
                                    }
                                }
                                // The first installed method is the recommended one
                                if (allMethodsVector.size() > 0) {
                                    // If no "ALL" method is installed, recommendedMethod keeps its
                                    // earlier value.
                                    wizard.policyInfo.recommendedMethod = allMethodsVector.elementAt(0);
                                }
                            } else if (tokenKey.equals("FS")) {
                                while (methodTokens.hasMoreTokens()) {
                                    selectedValue = methodTokens.nextToken().trim();
                                    if (!selectedValue.equals("null") && wizard.methodIsInstalled(selectedValue)) {
                                        fsMethodsVector.add(selectedValue);
                                    }
                                }
                            } else if (tokenKey.equals("VOL")) {
                                while (methodTokens.hasMoreTokens()) {
                                    selectedValue = methodTokens.nextToken().trim();
                                    if (!selectedValue.equals("null") && wizard.methodIsInstalled(selectedValue)) {
                                        volMethodsVector.add(selectedValue);
                                    }
                                }
                            } else if (tokenKey.equals("HW")) {
                                // HW entries are added without the methodIsInstalled check that
                                // the other types apply.
                                while (methodTokens.hasMoreTokens()) {
                                    selectedValue = methodTokens.nextToken().trim();
                                    if (!selectedValue.equals("null")) {
                                        hwMethodsVector.add(selectedValue);
                                    }
                                }
                            } else if (tokenKey.equals("REP")) {
                                while (methodTokens.hasMoreTokens()) {
                                    selectedValue = methodTokens.nextToken().trim();
                                    if (!selectedValue.equals("null") && wizard.methodIsInstalled(selectedValue)) {
                                        repMethodsVector.add(selectedValue);
                                    }
                                }
                            }
                        }
                    }

                }

            }
        }
        // Runs a non-first pass right away; finish runs the first pass after rebuilding
        // methodVector.
        setMethodSelection(false);
    }

    /**
     * Registers this page on both lists and all three radio buttons, once only.
     */
    private void addListeners() {
        if (listenersAdded == false) {
            methodTypeList.addListSelectionListener(this);
            methodList.addListSelectionListener(this);
            recommendedMethodRadioButton.addActionListener(this);
            autoSelectMethodRadioButton.addActionListener(this);
            manualSelectMethodRadioButton.addActionListener(this);
            listenersAdded = true;
        }
    }

    /**
     * Unregisters everything so that cleanupPage can change state without triggering handlers.
     */
    private void removeListeners() {
        if (listenersAdded) {
            methodTypeList.removeListSelectionListener(this);
            methodList.removeListSelectionListener(this);
            recommendedMethodRadioButton.removeActionListener(this);
            autoSelectMethodRadioButton.removeActionListener(this);
            manualSelectMethodRadioButton.removeActionListener(this);

            listenersAdded = false;
        }
    }

    // Show/Hide busy state for the panel
    private void showBusy(final boolean show) {
        // Called from the worker thread, so the UI work is queued onto the event queue. Because
        // invokeLater runs tasks in order, the states captured when busy begins are saved before
        // the later call restores them. All three radio buttons come back enabled, while the lists
        // return to their captured states.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                wizard.showBusy(show);
                // Disable and enable accordingly
                if (show) {
                    methodTypeListEnabled = methodTypeList.isEnabled();
                    methodListEnabled = methodList.isEnabled();

                    recommendedMethodRadioButton.setEnabled(false);
                    autoSelectMethodRadioButton.setEnabled(false);
                    manualSelectMethodRadioButton.setEnabled(false);

                    methodTypeList.setEnabled(false);
                    methodList.setEnabled(false);
                } else {
                    recommendedMethodRadioButton.setEnabled(true);
                    autoSelectMethodRadioButton.setEnabled(true);
                    manualSelectMethodRadioButton.setEnabled(true);

                    methodTypeList.setEnabled(methodTypeListEnabled);
                    methodList.setEnabled(methodListEnabled);
                }

            }
        });
    }

    /**
     * Queued again onto the event queue. On error it only shows the message. Otherwise the order
     * matters: the recommended type is set first, the results are parsed to set recommendedMethod
     * and the type vectors, methodVector is rebuilt from them, and the first-pass sync runs last.
     */
    private void finish(final String errorMessage) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                if (errorMessage != null) {
                    wizard.showErrorMessage(errorMessage, LocalizedString.BPM_SNAPSHOT_WIZARD_TITLE);
                } else {
                    if (wizard.policyInfo.selectedMethods != null) {
                        setRecommendedMethodType();
                        processMethodSelectionResults();
                        populateMethodList();
                        setMethodSelection(true);
                    }
                }
            }
        });
    }
}
