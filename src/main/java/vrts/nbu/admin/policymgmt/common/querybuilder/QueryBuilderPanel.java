/*
 * Builds and edits a filter query of the form "<scheme>:/?filter=<rule> <connector> <rule> ..."
 * for a policy, and lets the user test it against a discovery host. In basic mode each rule lives
 * as a QueryRuleObject row in QueryRulesTableModel and is composed from the connector, field,
 * operator and value controls. In advanced mode the same query is edited as raw text, and
 * switchMode converts between the two views through parseQuery and getBasicModeQueryURI. Field and
 * operator lists arrive asynchronously from the server's NCF delegate into the shared fields map,
 * and keyword values are cached in possibleValues. Every add or save first validates the complete
 * resulting query on the server, and each accepted change is reported to the one external listener
 * through fireActionListener.
 */
package vrts.nbu.admin.policymgmt.common.querybuilder;

import Symantec.NetBackup.SL.NCFMgmt.NBSLFieldDataType;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.swing.BusyAnimation;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InputTextValidator;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.BackupSelectionInfo;
import vrts.nbu.admin.icache.ClientInfo;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.ncf.adapter.NCFModelAdapter;
import vrts.nbu.admin.icache.ncf.adapter.NCFRefreshFieldEvent;
import vrts.nbu.admin.icache.ncf.adapter.NCFRefreshOperandValuesEvent;
import vrts.nbu.admin.icache.ncf.dto.RuleFieldDTO;
import vrts.nbu.admin.icache.ncf.dto.RuleOperatorDTO;
import vrts.nbu.admin.icache.ncf.dto.RuleValueDTO;
import vrts.nbu.admin.icache.ncf.exception.URISyntaxValidationException;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.dialogs.policy.EditClassClientsPanel;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.URLs;

/**
 * Implements LocalizedString, whose constants supply the labels, tooltips and dialog messages that
 * are used unqualified throughout the class.
 */
public class QueryBuilderPanel extends JPanel implements LocalizedString {

    /**
     * Placeholder that ComboBoxCellRenderer draws when a combo has no selection; selections whose
     * toString equals it are treated as no choice at all.
     */
    private final static String SELECT = "Select";


    /**
     * Offers either the first-rule connectors (blank, NOT) or the later-rule connectors (AND, OR,
     * AND NOT, OR NOT), depending on switchModel.
     */
    private ConnectorComboBox connectorCombo = null;

    private keywordFieldComboBox keywordFieldCombo = null;

    private OperatorComboBox operatorCombo = null;

    /**
     * Shares its grid cell with valueCombo, and only one of the two is visible at a time. The add
     * and save handlers read the value from whichever one is visible.
     */
    private CommonTextField valueTextField = null;

    private LightComboBox valueCombo = null;

    /**
     * Opens the list-of-values dialog. It is enabled only by updateControlState, for list fields
     * and for keyword fields with multi-value operators.
     */
    private CommonImageButton listButton = null;

    private CommonImageButton addButton = null;

    private CommonImageButton clearButton = null;

    private CommonImageButton saveButton = null;

    private CommonImageButton cancelButton = null;

    private JVTable uriTable = null;

    private JVTablePane uriTablePane = null;

    /**
     * Holds the rules in query order; getBasicModeQueryURI concatenates its rows, so row position
     * decides where each connector appears.
     */
    private QueryRulesTableModel uriRulesTableModel = null;

    private JVButton advanceButton = null;

    private JVButton testDiscoveryButton = null;

    private UIArgumentSupplier m_argSupplier = null;


    /**
     * Owner of every message dialog, of the busy pane and of the dialogs opened from this panel.
     */
    private Dialog parent = null;

    private PolicyInfo policyInfo = null;


    /**
     * Raw query text used in advanced mode. It is seeded with the decoded existing query and is
     * overwritten by switchMode when entering advanced mode.
     */
    private JTextArea advancedQueryArea = null;

    /**
     * Selects which view is the source of the query: getAdvacnedModeQueryURI reads the text area,
     * getBasicModeQueryURI reads the table. resetControls shows the matching view.
     */
    private boolean isAdvancedMode = false;

    private JScrollPane advancedQueryAreaScroll = null;

    private JVLabel queryAreaTitle = null;

    /**
     * Decoded form of the constructor's query. It stays null when that query is null or does not
     * contain the scheme name, and ConnectorComboBox reads it to choose its first model.
     */
    private String existingQueryURI;

    /**
     * Prefix of every query: an empty query is "<scheme>:", and rules follow "<scheme>:/?filter=".
     */
    private String schemeName;


    /**
     * Non-null only while a busy pane is shown; showBusy creates at most one, and showNotBusy
     * hides and drops it.
     */
    private BusyAnimation busyAnimation_ = null;

    //the fields
    private HashMap fields = null;

    /**
     * Set false by resetControls and by the field listener while combos are changed in code, so
     * that those changes do not start field refreshes or value fetches.
     */
    private boolean shouldFireOperatorActionListener = true;
    private boolean shouldFireKeywordActionListener = true;
    private boolean shouldFireConnectorActionListener = true;


    //Cache which contains possible values of all fields.
    private HashMap possibleValues = new HashMap();

    //filter edit and remove button
    private JVButton editButton = null;

    private JVButton removeButton = null;

    /**
     * Remembers which table row is being edited; -1 means no edit is in progress.
     * updateControlState reads it to restore the row's stored value.
     */
    private SaveRuleAction saveRuleAction = new SaveRuleAction();

    private static final String COLON = ":";

    /**
     * With a scheme "s", the empty query is "s:" and the rules are appended after "s:/?filter=".
     */
    private static final String FILTER_KEYWORD = "/?filter=";

    /**
     * Property key copied from snapshotMethodArgs into the cloned policy that TestDiscoveryAction
     * sends.
     */
    public static final String SNAPSHOT_ENABLED_vCLOUD_KEY = "enable_vCloud";

    /**
     * The only change listener. addActionListener casts its argument to this type, so any other
     * ActionListener cannot be registered.
     */
    private EditClassClientsPanel.EnableOptionActionListener enableOptionActionListener = null;

    /**
     * A single shared instance that updateControlState removes and then re-adds for numeric
     * fields, so the value field never carries it twice.
     */
    private NumericValidator numericValidator = new NumericValidator();

    /**
     * Blocks a second getFieldDetails request while one is still pending; both server callbacks
     * clear it.
     */
    private boolean isFieldFetchInProgress = false;


    //edit rule action
    private EditRuleAction editRuleAction = new EditRuleAction();

    /**
     * Client name put into the cloned policy for test discovery.
     */
    private String discoveryHost;

    private JVLabel joinLabel;
    private JVLabel fieldLabel;
    private JVLabel operatorLabel;
    private JVLabel valueLabel;

    /**
     * When false, fields whose names start with "vCD" are left out of the field combo by
     * setKeywordFieldValues.
     */
    private boolean enablevCloudSelected;

    /**
     * Only the enable_vCloud entry is read from these arguments, and only when they are non-null.
     */
    private Properties snapshotMethodArgs;


    /**
     * The blank first-rule connector item. The add and save handlers trim it to "", so the first
     * rule is stored with no connector.
     */
    public static final String EMPTY_STRING = "   ";

    /**
     * The query is decoded only if it contains the scheme name. schemeName and existingQueryURI
     * must both be set before initialize, because the ConnectorComboBox constructor reads them,
     * and addComponents must follow initialize because it lays out the components initialize
     * creates.
     */
    public QueryBuilderPanel(Dialog parent, UIArgumentSupplier m_argSupplier, PolicyInfo policyInfo, String query, String schemeName) {
        this.parent = parent;
        this.m_argSupplier = m_argSupplier;
        this.policyInfo = policyInfo;

        if (query != null && query.indexOf(schemeName) != -1) {
            existingQueryURI = QueryBuilderUtil.decodeURI(query);
        }

        this.schemeName = schemeName;
        initialize();
        addComponents();
    }

    /**
     * Creates every control and wires its listener, then parses any existing query to choose the
     * starting mode and sets control states through resetControls.
     */
    public void initialize() {
        joinLabel = new JVLabel(LB_JOIN);
        fieldLabel = new JVLabel(LB_FIELD);
        operatorLabel = new JVLabel(LB_OPERATOR);
        valueLabel = new JVLabel(LB_VALUES);


        // The connector combo's constructor picks its starting item list from existingQueryURI, so
        // this must run after the constructor has stored that value.
        connectorCombo = new ConnectorComboBox();
        connectorCombo.setAutocompleteEnabled(true);
        connectorCombo.setPreferredSize(new Dimension(100, 25));
        connectorCombo.setRenderer(new ComboBoxCellRenderer(connectorCombo));

        keywordFieldCombo = new keywordFieldComboBox();
        keywordFieldCombo.setAutocompleteEnabled(true);
        keywordFieldCombo.setUsingSteppedPopup(true);
        keywordFieldCombo.setPreferredSize(new Dimension(120, 25));
        keywordFieldCombo.setRenderer(new ComboBoxCellRenderer(keywordFieldCombo));

        operatorCombo = new OperatorComboBox();
        operatorCombo.setAutocompleteEnabled(true);
        operatorCombo.setUsingSteppedPopup(true);
        operatorCombo.setPreferredSize(new Dimension(120, 25));
        operatorCombo.setRenderer(new ComboBoxCellRenderer(operatorCombo));


        valueTextField = new CommonTextField(15);
        valueTextField.setPreferredSize(new Dimension(140, 25));
        // Mirrors the current text into the tooltip on hover, so that a long comma-separated value
        // can still be read in the narrow field.
        valueTextField.addMouseListener(new MouseAdapter() {
                                            public void mouseEntered(MouseEvent mouseevent) {
                                                valueTextField.setToolTipText(valueTextField.getText());
                                            }
                                        }
        );

        valueCombo = new LightComboBox();
        valueCombo.setRenderer(new ComboBoxCellRenderer(valueCombo));
        valueCombo.setPreferredSize(new Dimension(140, 25));


        listButton = new CommonImageButton(URLs.URL_POLICY_QUERY_BUILDER_LIST);
        listButton.setToolTipText(QUERYBUILDER_BTNLIST_TOOLTIP);
        listButton.setPadding(new Insets(1, 1, 1, 1));
        listButton.setBorderStyle(9);
        listButton.setBorderVisibility(4);
        listButton.addActionListener(new ListButtonHandlerActionListener());

        addButton = new CommonImageButton(URLs.URL_POLICY_QUERY_BUILDER_ADD);
        addButton.setToolTipText(QUERYBUILDER_BTNADD_TOOLTIP);
        addButton.setPadding(new Insets(1, 1, 1, 1));
        addButton.setBorderStyle(9);
        addButton.setBorderVisibility(4);
        addButton.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        addButtonHandler();
                    }
                }
        );

        clearButton = new CommonImageButton(URLs.URL_POLICY_QUERY_BUILDER_CLEAR);
        clearButton.setToolTipText(QUERYBUILDER_BTNCLEAR_TOOLTIP);
        clearButton.setPadding(new Insets(1, 1, 1, 1));
        clearButton.setBorderStyle(9);
        clearButton.setBorderVisibility(4);
        // Discards the rule being built and leaves any edit, without touching the table.
        clearButton.addActionListener(
                new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        resetControls();
                        saveRuleAction.setSelectedIndexofTableRow(-1);
                    }
                }
        );

        // Save and cancel share grid cells with add and clear, and only setButtonsEnabled(true),
        // used while editing a row, makes them visible.
        saveButton = new CommonImageButton(URLs.URL_POLICY_QUERY_BUILDER_SAVE);
        saveButton.setToolTipText(QUERYBUILDER_BTNSAVE_TOOLTIP);
        saveButton.addActionListener(saveRuleAction);
        saveButton.setPadding(new Insets(1, 1, 1, 1));
        saveButton.setBorderStyle(9);
        saveButton.setBorderVisibility(4);

        cancelButton = new CommonImageButton(URLs.URL_POLICY_QUERY_BUILDER_CANCEL);
        cancelButton.setToolTipText(QUERYBUILDER_BTNCANCEL_TOOLTIP);
        cancelButton.addActionListener(new CancelRuleAction());
        cancelButton.setPadding(new Insets(1, 1, 1, 1));
        cancelButton.setBorderStyle(9);
        cancelButton.setBorderVisibility(4);

        // Loads the selected table row into the builder controls, fetching the field list from the
        // server first if it has not been loaded yet.
        editButton = new JVButton(QUERYBUILDER_BTNEDIT_LABEL);
        editButton.addActionListener(editRuleAction);

        removeButton = new JVButton(QUERYBUILDER_BTNREMOVE_LABEL);
        removeButton.addActionListener(new RemoveRuleAction());

        advanceButton = new JVButton(QUERYBUILDER_BTNADVMODE_LABEL);
        advanceButton.addActionListener(new AdvanceActionListener());

        testDiscoveryButton = new JVButton(QUERYBUILDER_BTNTEST_QUERY_LABEL);
        testDiscoveryButton.addActionListener(new TestDiscoveryAction());


        uriRulesTableModel = new QueryRulesTableModel();
        uriTablePane = new JVTablePane(uriRulesTableModel);
        uriTable = uriTablePane.getTable();

        FocusedLineBorder flb = new FocusedLineBorder(getBackground(), uriTable, uriTablePane);
        uriTablePane.setBorder(new CompoundBorder(flb, uriTablePane.getBorder()));

        uriTablePane.setTableTitleText(QUERYBUILDER_BASICMODE_TABLE_TITLE);
        // Single selection only, because edit and remove act on getSelectedRow.
        uriTable.setMultipleSelectionAllowed(false);
        uriTable.setShowVerticalLines(false);
        uriTable.setColumnSelectionAllowed(false);
        // Sorting stays off because row order is the rule order in the query, and the first row's
        // connector depends on its position.
        uriTablePane.setSortable(false);

        //Enable Filter Table Buttons when any of the row selected.
        uriTable.addActionListener(new EditRuleAction());

        queryAreaTitle = new JVLabel(QUERYBUILDER_ADVMODE_TABLE_TITLE);

        // A null existing query leaves the area empty, and getAdvacnedModeQueryURI then reports
        // just "<scheme>:".
        advancedQueryArea = new JTextArea(existingQueryURI, 20, 20);
        advancedQueryArea.setEditable(true);
        advancedQueryArea.setLineWrap(true);
        advancedQueryArea.setWrapStyleWord(true);
        advancedQueryArea.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {

            }

            public void keyReleased(KeyEvent e) {

            }

            // Each typed key reloads the connector list that suits the current text, clears its
            // selection and notifies the external listener that the query changed.
            public void keyTyped(KeyEvent e) {
                connectorCombo.switchModel(false);
                connectorCombo.setSelectedIndex(-1);
                fireActionListener();
            }
        });

        advancedQueryArea.setBorder(new BevelBorder(BevelBorder.LOWERED));
        advancedQueryAreaScroll = new JScrollPane(advancedQueryArea);

        // Starting mode: no existing query gives basic mode with an empty table. A query that
        // parseQuery cannot split into rules, returning an empty list, opens in advanced mode
        // showing the raw text. Otherwise the parsed rows fill the table in basic mode.
        if (existingQueryURI == null || existingQueryURI.trim().equals("")) {
            isAdvancedMode = false;
        } else {
            ArrayList uriRuleList = parseQuery(existingQueryURI);

            if (uriRuleList == null || (uriRuleList != null && uriRuleList.size() <= 0)) {
                isAdvancedMode = true;
            } else {
                isAdvancedMode = false;
                uriRulesTableModel.updateModel(uriRuleList);
            }
        }

        // Applies the mode chosen above to the visibility of the table, the text area and the
        // buttons.
        resetControls();

        uriTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    }


    public void addActionListener(ActionListener enableOptionActionListener) {
        this.enableOptionActionListener = (EditClassClientsPanel.EnableOptionActionListener) enableOptionActionListener;
    }


    /**
     * Sends an event with id -1 and command "change" to the registered listener, if there is one.
     */
    private void fireActionListener() {
        if (enableOptionActionListener != null) {
            enableOptionActionListener.actionPerformed(new ActionEvent(this, -1, "change"));
        }
    }


    /**
     * Reads the builder controls, appends the new rule to the current query from either mode and
     * asks the server to validate the whole query. Only if it is valid is the row added and the
     * controls cleared; otherwise the input stays for correction.
     */
    private void addButtonHandler() {


        if (validateUserInput(false)) {
            // Trimming turns the blank first-rule connector into "", so a first rule adds no
            // connector text.
            String connector = ((String) connectorCombo.getSelectedItem()).trim();
            String field = keywordFieldCombo.getSelectedItem().toString();
            String operator = (operatorCombo.getSelectedItem().toString()).trim();
            String value = null;

            if (valueTextField.isVisible()) {
                value = valueTextField.getText();
            } else {
                if (valueCombo.isVisible()) {
                    value = valueCombo.getSelectedItem().toString();
                }
            }

            StringBuffer query = new StringBuffer();

            if (isAdvancedMode) {
                query.append(getAdvacnedModeQueryURI());
            } else {
                query.append(this.getBasicModeQueryURI());
            }

            // With scheme "s" and no rules yet, the query is "s:", so the filter keyword is added
            // and the result is "s:/?filter=" followed by the rule. With existing rules a space
            // separates them, e.g. "s:/?filter=f1 op 'a'" becomes "s:/?filter=f1 op 'a' AND f2 op
            // 'b'".
            if ((query.toString().trim()).equalsIgnoreCase(schemeName + COLON)) {
                query.append(FILTER_KEYWORD);
            } else {
                query.append(" ");
            }

            query.append(connector);
            query.append(" ");
            query.append(field);
            query.append(" ");
            query.append(operator);
            query.append(" ");
            query.append(value);

            // Server validation of the full candidate query; on failure validateQuery has already
            // shown the reason.
            if (validateQuery(query.toString())) {
                QueryRuleObject[] rows = new QueryRuleObject[1];

                QueryRuleObject row = new QueryRuleObject();
                row.setConnector(connector);
                row.setField(field);
                row.setOperator(operator);
                row.setValue(value);

                // The expression "field operator value" is what getBasicModeQueryURI emits for
                // this row after its connector.
                StringBuffer expression = new StringBuffer();
                expression.append(field);
                expression.append(" ");
                expression.append(operator);
                expression.append(" ");
                expression.append(value);

                rows[0] = row;
                row.setExpression(expression.toString());
                uriRulesTableModel.addRows(rows);
                uriTable.adjustColumnPreferredWidths();

                // The table is no longer empty, so later rules get the AND/OR connector list.
                connectorCombo.switchModel(false);

                // In advanced mode the same rule text is also appended to the text area, e.g. "s:"
                // becomes "s:/?filter= AND f1 op 'a'" when the connector is AND, so that the
                // visible query includes the added rule.
                if (isAdvancedMode) {
                    StringBuffer uriAdvText = new StringBuffer(getAdvacnedModeQueryURI());
                    if ((uriAdvText.toString()).trim().equalsIgnoreCase(schemeName + COLON)) {
                        uriAdvText.append(FILTER_KEYWORD);
                    }

                    uriAdvText.append(" ");
                    uriAdvText.append(row.getConnector());
                    uriAdvText.append(" ");
                    uriAdvText.append(row.getExpression());

                    advancedQueryArea.setText(uriAdvText.toString());
                }


                resetControls();
                fireActionListener();
            }

        }
    }


    /**
     * Rebuilds the whole query from every row, putting the edited rule in place of row rowIndex,
     * and validates it on the server. Only if it is valid is the row replaced, the controls
     * cleared and edit mode left.
     */
    private void saveButtonHandler(int rowIndex) {

        if (validateUserInput(false)) {
            String connector = ((String) connectorCombo.getSelectedItem()).trim();
            String field = keywordFieldCombo.getSelectedItem().toString();
            String operator = (operatorCombo.getSelectedItem().toString()).trim();
            String value = null;

            if (valueTextField.isVisible()) {
                value = valueTextField.getText();
            } else {
                if (valueCombo.isVisible()) {
                    value = valueCombo.getSelectedItem().toString();
                }
            }

            StringBuffer query = null;

            // Example with rows R0 and R1 and rowIndex 1: "s:/?filter=" + R0's connector + " " +
            // R0's expression + " " + the new connector, field, operator and value, each followed
            // by a space.
            if (uriRulesTableModel.getRowCount() > 0) {
                query = new StringBuffer(new StringBuilder().append(schemeName).append(COLON).append(FILTER_KEYWORD).toString());

                int rowcount = uriRulesTableModel.getRowCount();
                for (int i = 0; i < rowcount; i++) {
                    if (i == rowIndex) {
                        query.append(connector);
                        query.append(" ");
                        query.append(field);
                        query.append(" ");
                        query.append(operator);
                        query.append(" ");
                        query.append(value);
                        query.append(" ");
                    } else {
                        QueryRuleObject row = (QueryRuleObject) uriRulesTableModel.getRowObject(i);

                        query.append(row.getConnector());
                        query.append(" ");
                        query.append(row.getExpression());
                        query.append(" ");
                    }
                }
            } else {
                // With an empty table the query holds only the edited rule.
                query = new StringBuffer(schemeName + COLON);
                query.append(FILTER_KEYWORD);
                query.append(connector);
                query.append(" ");
                query.append(field);
                query.append(" ");
                query.append(operator);
                query.append(" ");
                query.append(value);
            }

            if (this.validateQuery(query.toString())) {
                QueryRuleObject[] rows = new QueryRuleObject[1];

                QueryRuleObject row = new QueryRuleObject();
                row.setConnector(connector);
                row.setField(field);
                row.setOperator(operator);
                row.setValue(value);

                StringBuffer expression = new StringBuffer();
                expression.append(field);
                expression.append(" ");
                expression.append(operator);
                expression.append(" ");
                expression.append(value);

                rows[0] = row;
                row.setExpression(expression.toString());

                // Replaces the row in place, so its position, and therefore its place in the
                // query, is kept.
                uriRulesTableModel.updateRowAtIndex(rowIndex, row);

                resetControls();

                // Switches back from save/cancel to add/clear once the edit has been accepted.
                setButtonsEnabled(false);

                connectorCombo.switchModel(false);
                connectorCombo.setSelectedIndex(-1);

                fireActionListener();
            }
        }
    }

    /**
     * resets visible and enable state of the contols
     */
    private void resetControls() {

        // Both flags are lowered so that clearing the field and operator selections does not run
        // the field listener or fetchPossibleValues. The connector listener stays active but does
        // nothing for a null selection.
        shouldFireOperatorActionListener = false;
        shouldFireKeywordActionListener = false;

        // Leaves any row edit, so updateControlState no longer restores a row value.
        saveRuleAction.setSelectedIndexofTableRow(-1);
        connectorCombo.switchModel(false);
        connectorCombo.setSelectedIndex(-1);

        keywordFieldCombo.setSelectedIndex(-1);

        operatorCombo.setSelectedIndex(-1);
        // The operator combo stays disabled until a field is chosen, when the field listener
        // enables it and loads that field's operators.
        operatorCombo.setEnabled(false);

        valueCombo.setSelectedIndex(-1);
        valueCombo.setEnabled(false);
        valueCombo.setVisible(false);

        // The idle value control is the visible but disabled text field, with the value combo
        // hidden.
        valueTextField.setVisible(true);
        valueTextField.setEnabled(false);
        valueTextField.setText("");

        listButton.setEnabled(false);

        // Idle button state: add and clear are shown, save and cancel are hidden.
        addButton.setEnabled(true);
        addButton.setVisible(true);
        clearButton.setVisible(true);
        clearButton.setEnabled(true);
        addButton.setEnabled(true);
        saveButton.setEnabled(false);
        saveButton.setVisible(false);
        cancelButton.setVisible(false);

        removeButton.setEnabled(true);


        // Advanced mode shows the title and text area and hides the table with its edit and remove
        // buttons. The mode button's label names the other mode.
        if (isAdvancedMode) {
            queryAreaTitle.setVisible(true);

            advancedQueryAreaScroll.setEnabled(true);
            advancedQueryAreaScroll.setVisible(true);

            uriTablePane.setEnabled(false);
            uriTablePane.setVisible(false);
            editButton.setVisible(false);
            removeButton.setVisible(false);
            advanceButton.setText(QUERYBUILDER_BTNBASICMODE_LABEL);

        } else {
            queryAreaTitle.setVisible(false);

            advancedQueryAreaScroll.setEnabled(false);
            advancedQueryAreaScroll.setVisible(false);

            uriTablePane.setEnabled(true);
            uriTablePane.setVisible(true);
            editButton.setVisible(true);
            removeButton.setVisible(true);
            advanceButton.setText(QUERYBUILDER_BTNADVMODE_LABEL);
        }

        // Edit and remove are usable only when the table has rows; this overrides the earlier
        // removeButton setting.
        updateQueryModificationButtons(uriRulesTableModel.getRowCount() > 0);

        uriTable.setSelectedDataModelRows(new int[]{-1});

        shouldFireOperatorActionListener = true;
        shouldFireKeywordActionListener = true;
    }

    /**
     * fech the fields and their details from the server
     */
    private void fetchFieldInfo() {
        // Returns at once while a request is pending, so repeated connector choices cannot stack
        // requests.
        if (isFieldFetchInProgress)
            return;

        isFieldFetchInProgress = true;
        // The busy pane stays up until one of the two callbacks below hides it.
        showBusy(QUERYBUILDER_FETCH_FIELDS_PROGRESSMSG);
        ServerPortal serverPortal = PortalControl.getServerPortal(m_argSupplier);

        // Asynchronous: the callback stores a map from RuleFieldDTO to its RuleOperatorDTO[] and
        // fills the field combo, while the error callback clears the controls and shows the server
        // message.
        serverPortal.getNCFDelegate().getFieldDetails(schemeName,
                new NCFModelAdapter() {
                    public void fieldInfoUpdated(NCFRefreshFieldEvent nflf) {

                        isFieldFetchInProgress = false;
                        showNotBusy();

                        fields = nflf.getFields();
                        setKeywordFieldValues();

                    }

                    public void portalException(PortalExceptionEvent e) {

                        isFieldFetchInProgress = false;
                        showNotBusy();

                        resetControls();
                        AttentionDialog.showMessageDialog(getParentDialog(),
                                e.getPortalException().getMessage(), RULE_BUILDER_DLG_TITLE, 64);
                    }
                }
        );
    }

    /**
     * sets values of the keyword field combo box
     */
    private void setKeywordFieldValues() {
        // Rebuilds the field combo from the loaded field map. It does nothing before the fields
        // have been loaded.
        if (fields != null) {
            keywordFieldCombo.removeAllItems();

            //sort the list of fields
            SortedSet sortedSet = new TreeSet(new FieldValueComparator());
            // FieldValueComparator orders fields by upper-cased name, so names that differ only in
            // case compare equal and only one of them is kept in the set.
            sortedSet.addAll(fields.keySet());

            if (sortedSet == null) {
                return;
            }

            Iterator iter = sortedSet.iterator();

            while (sortedSet != null && iter.hasNext()) {
                RuleFieldDTO fieldDTO = (RuleFieldDTO) iter.next();

                // Hides vCloud fields unless the vCloud option is selected. For example, a field
                // named "vCDOrg" appears only when enablevCloudSelected is true.
                if (!enablevCloudSelected && fieldDTO.getFieldName().startsWith("vCD")) {  //continue if vCD is not enabled.
                    continue;
                }

                keywordFieldCombo.addItem(fieldDTO);
            }

            // No field is preselected, and the operator stays disabled until the user chooses one.
            keywordFieldCombo.setSelectedIndex(-1);
            connectorCombo.getSelectedItem();
            operatorCombo.setEnabled(false);
        }
    }


    //as soon as one selects a field- a request is send to the server to fetch the possible values
    //for the field
    private void fetchPossibleValues() {

        // Runs on operator selection. It needs a chosen field and does nothing while the field
        // combo shows the placeholder.
        Object field = keywordFieldCombo.getSelectedItem();

        if (field == null || field.toString().equals(SELECT))
            return;

        final RuleFieldDTO selectedField = (RuleFieldDTO) field;

        // Cached values are applied at once without a server round trip.
        if (possibleValues.containsKey(selectedField)) {
            RuleValueDTO values = (RuleValueDTO) possibleValues.get(selectedField);
            updateControlState(values, null);

        } else {
            // Only keyword-value fields have server-side possible values; every other field type
            // gets the plain text field through updateControlState(null, null).
            if (selectedField.getFieldType() == NBSLFieldDataType.FIELD_KEYWORD_VALUE) {
                showBusy(QUERYBUILDER_FETCH_VALUES_PROGRESSMSG);
                ServerPortal serverPortal = PortalControl.getServerPortal(m_argSupplier);
                // Shows the plain text field while the request is pending, so the previous field's
                // value list is not left on screen.
                updateControlState(null, null);

                serverPortal.getNCFDelegate().getPossibleValuesForField(schemeName, selectedField.getFieldName(), new NCFModelAdapter() {
                    public void operandValueInfoUpdated(NCFRefreshOperandValuesEvent nops) {
                        showNotBusy();
                        RuleValueDTO values = nops.getOperandValues();

                        // A null result is not cached, so the next selection of this field asks
                        // the server again.
                        if (values != null) {
                            possibleValues.put(selectedField, values);
                        }

                        updateControlState(values, null);
                    }

                    public void portalException(PortalExceptionEvent e) {
                        showNotBusy();
                        updateControlState(null, null);
                        AttentionDialog.showMessageDialog(getParentDialog(),
                                e.getPortalException().getMessage(), RULE_BUILDER_DLG_TITLE, 64);
                    }
                });

            } else {
                updateControlState(null, null);
            }

        }
    }


    //the possible values is populated in the map as soon as they are fetched
    //when the user simply selects list button for the corresponding field.
    public void updateValuesCache(RuleFieldDTO field, RuleValueDTO value) {
        // The first values stored for a field are kept and later ones are ignored; the list dialog
        // calls this with the values it fetched.
        if (value != null && !possibleValues.containsKey(field)) {
            possibleValues.put(field, value);
        }
    }

    private void showNotBusy() {
        setCursor(Cursor.getDefaultCursor());
        if (busyAnimation_ != null) {
            busyAnimation_.hidePane();
            busyAnimation_ = null;
        }
    }

    /**
     * If a busy pane is already showing, only the cursor changes and the new message is not
     * displayed.
     */
    private void showBusy(String message) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if (busyAnimation_ == null) {
            busyAnimation_ = new BusyAnimation();
            busyAnimation_.setText(message);
            busyAnimation_.showPane(getParentDialog());
        }
    }

    /**
     * Returns the encoded query from the active mode together with the server's validity verdict,
     * so calling it shows the busy pane and may show an error dialog.
     */
    public QueryObject getQueryURI() {
        String query = null;

        if (isAdvancedMode) {
            query = getAdvacnedModeQueryURI();
        } else {
            query = getBasicModeQueryURI();
        }

        // Validation runs on the decoded text, while the returned object carries the encoded form.
        QueryObject obj = new QueryObject(QueryBuilderUtil.encodeURI(query), validateQuery(query));

        return obj;
    }

    /**
     * An empty or blank text area is reported as "<scheme>:", and the result is always trimmed.
     */
    private String getAdvacnedModeQueryURI() {
        String query = null;
        query = advancedQueryArea.getText();

        if (query == null || query.trim().equalsIgnoreCase("")) {
            query = new StringBuilder().append(schemeName).append(COLON).toString();
        }

        return query.trim();
    }

    /**
     * Same source as getQueryURI, but unencoded and without validation, so no server call is made.
     */
    public String getQueryURIString() {
        String query = null;

        if (isAdvancedMode) {
            query = getAdvacnedModeQueryURI();
        } else {
            query = getBasicModeQueryURI();
        }

        return query;
    }

    /**
     * Reloads the rule table from the first backup selection of the policy.
     */
    public void resetQuery() {
        // Reloads the rows from the first backup selection. A selection that does not parse into
        // rules leaves the current rows as they are.
        BackupSelectionInfo[] selections = this.policyInfo.getBackupSelections();
        if (selections != null && selections.length > 0) {
            String query = selections[0].getSelectionName();
            ArrayList uriRuleList = parseQuery(query);

            if (uriRuleList != null && uriRuleList.size() > 0) {
                uriRulesTableModel.updateModel(uriRuleList);
            }

        }
    }

    /**
     * Called when the vCloud option changes. If the current query uses vCD fields (advanced text
     * containing "vCD" anywhere, or any basic row whose field starts with "vCD"), the user is
     * asked to clear the query. Returns true only when the user declines, after setting the stored
     * flag to the opposite of the argument; otherwise the field list is refreshed for the new
     * setting and the method returns false.
     */
    public boolean filterQueryPanel(boolean enablevCloudSelected) {
        this.enablevCloudSelected = enablevCloudSelected;


        if (isAdvancedMode) {
            String existingQuery = getAdvacnedModeQueryURI();
            if (existingQuery.contains("vCD")) {
                boolean confirmed = AttentionDialog.showYesNoDialog(getParentDialog(), ENABLE_VCLOUD_VALIDATION_MESSAGE, RULE_BUILDER_DLG_TITLE, JOptionPane.ERROR_MESSAGE, JOptionPane.NO_OPTION);


                if (!confirmed) {
                    this.enablevCloudSelected = !enablevCloudSelected; //switch back the checkbox state if query validation is false
                    return true;


                } else {

                    // Accepting clears the advanced query down to "<scheme>:/?filter=", which
                    // removes every rule including any that use vCD fields.
                    StringBuffer queryBuffer = new StringBuffer(new StringBuilder().append(schemeName).append(COLON).append(FILTER_KEYWORD).toString());

                    advancedQueryArea.setText(queryBuffer.toString());

                    connectorCombo.switchModel(false);

                    resetControls();
                    fireActionListener();

                    return false;
                }
            }


        } else {
            if (uriRulesTableModel.getRowCount() > 0) {
                for (int i = 0; i < uriRulesTableModel.getRowCount(); i++) {
                    QueryRuleObject row = (QueryRuleObject) uriRulesTableModel.getRowObject(i);

                    if (row.getField().startsWith("vCD")) {
                        boolean confirmed = AttentionDialog.showYesNoDialog(getParentDialog(), ENABLE_VCLOUD_VALIDATION_MESSAGE, RULE_BUILDER_DLG_TITLE, JOptionPane.ERROR_MESSAGE, JOptionPane.NO_OPTION);
                        if (!confirmed) {
                            this.enablevCloudSelected = !enablevCloudSelected;
                            return true;
                        } else {
                            // Accepting empties the whole table, not only the vCD rows.
                            ArrayList values = new ArrayList();
                            uriRulesTableModel.updateModel(values);
                            connectorCombo.switchModel(false);

                            resetControls();
                            fireActionListener();

                            this.enablevCloudSelected = enablevCloudSelected;
                            return false;
                        }

                    }

                }
            }


        }


        // Refreshes the field list so that vCD fields appear or disappear according to the new
        // setting.
        if (keywordFieldCombo.isEnabled()) {
            setKeywordFieldValues();
        }
        return false;
    }

    /**
     * Builds the query from the table rows. Example: rows ("" , "f1 op 'a'") and ("AND", "f2 op
     * 'b'") give "s:/?filter=f1 op 'a' AND f2 op 'b'". Blank connectors are skipped, and an empty
     * table gives "s:".
     */
    private String getBasicModeQueryURI() {
        StringBuffer query = new StringBuffer();
        QueryRuleObject row = null;

        if (uriRulesTableModel.getRowCount() > 0) {
            query.append(schemeName);
            query.append(COLON);
            query.append(FILTER_KEYWORD);

            int rowcount = uriRulesTableModel.getRowCount();
            for (int i = 0; i < rowcount; i++) {
                row = (QueryRuleObject) uriRulesTableModel.getRowObject(i);
                if (row.getConnector() != null && row.getConnector().trim().length() > 0) {
                    query.append(row.getConnector());
                    query.append(" ");
                }
                query.append(row.getExpression());
                query.append(" ");
            }
        } else {
            query.append(schemeName);
            query.append(COLON);
        }

        return query.toString().trim();
    }


    /**
     * Stacks three rows: the rule builder at the top, the table or text area with its buttons in
     * the middle (the only row that grows vertically), and the test-discovery row at the bottom.
     */
    public void addComponents() {

        this.setLayout(new GridBagLayout());
        this.setBorder(new TitledBorder(RULE_BUILDER_DLG_TITLE));

        GUIHelper.addTo(this,
                createQueryBuilderPanel(),
                0, 0, 1, 1,
                1.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 10, 0),
                0, 0
        );


        JPanel tableButtonPanel = new JPanel(new GridBagLayout());
        tableButtonPanel.setBorder(new EtchedBorder());

        GUIHelper.addTo(tableButtonPanel,
                createTablePanel(), 0, 0, 1, 1,
                1.0, 1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(5, 0, 0, 0),
                0, 0
        );


        GUIHelper.addTo(tableButtonPanel,
                createEditRemoveButtonPanel(),
                0, 1, 1, 1,
                1.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0),
                0, 0
        );

        GUIHelper.addTo(this,
                tableButtonPanel,
                0, 1, 1, 1,
                1.0, 1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(0, 5, 5, 5),
                0, 0
        );


        GUIHelper.addTo(this,
                createAdvanceTestButtonPanel(),
                0, 2, 1, 1,
                1.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0),
                0, 0
        );

    }


    public JPanel createAdvanceTestButtonPanel() {
        JPanel topButtonPanel = new JPanel(new GridBagLayout());

        MultilineLabel lbtestQueryText = new MultilineLabel(QUERYBUILDER_TEST_QUERY_LABEL);


        GUIHelper.addTo(topButtonPanel,
                lbtestQueryText,
                0, 0, 1, 1,
                1.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 5, 5),
                0, 0
        );

        GUIHelper.addTo(topButtonPanel,
                testDiscoveryButton,
                1, 0, 1, 1,
                1.0, 0.0,
                GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE,
                new Insets(0, 5, 5, 5),
                0, 0
        );

        return topButtonPanel;
    }


    /**
     * Puts the mode button at the left and the edit and remove buttons in a second column; that
     * column takes all the extra width and anchors its panel to the right.
     */
    public JPanel createEditRemoveButtonPanel() {

        JPanel topButtonPanel = new JPanel(new GridBagLayout());

        //you can wrap advance button in a panel to set the border
        JPanel advbtnPanel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(advbtnPanel,
                advanceButton,
                0, 0, 1, 1,
                0.0, 0.0,
                GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE,
                new Insets(5, 5, 5, 5),
                0, 0
        );

        JPanel topButtonPanel2 = new JPanel(new GridBagLayout());

        GUIHelper.addTo(topButtonPanel2,
                editButton,
                0, 0, 1, 1,
                0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5, 5, 5, 5),
                0, 0
        );

        GUIHelper.addTo(topButtonPanel2,
                removeButton,
                1, 0, 1, 1,
                0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(5, 5, 5, 5),
                0, 0
        );

        GUIHelper.addTo(topButtonPanel, advbtnPanel,
                0, 0, 1, 1,
                0.0, 0.0,
                GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0),
                0, 0
        );

        GUIHelper.addTo(topButtonPanel, topButtonPanel2,
                1, 0, 1, 1,
                1.0, 0.0,
                GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0),
                0, 0
        );

        return topButtonPanel;
    }

    /**
     * The table and the text area occupy the same cell (0,1), and resetControls keeps exactly one
     * of them visible.
     */
    public JPanel createTablePanel() {
        JPanel tablePanel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(tablePanel,
                queryAreaTitle,
                0, 0, 1, 1,
                1.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 5, 5),
                0, 0
        );

        GUIHelper.addTo(tablePanel,
                uriTablePane,
                0, 1, 1, 1,
                1.0, 1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(0, 5, 0, 5),
                0, 0
        );

        GUIHelper.addTo(tablePanel,
                advancedQueryAreaScroll,
                0, 1, 1, 1,
                1.0, 1.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(0, 5, 0, 5),
                0, 0
        );


        return tablePanel;
    }


    /**
     * Labels sit in row 0 and controls in row 1. The value text field and value combo share column
     * 3, add and save share column 5, and clear and cancel share column 6, with visibility
     * deciding which one of each pair shows.
     */
    public JPanel createQueryBuilderPanel() {


        JPanel queryBuilderPanel = new JPanel(new GridBagLayout());
        Insets comboInsets = new Insets(2, 5, 0, 0);

        GUIHelper.addTo(queryBuilderPanel,
                joinLabel,
                0, 0, 1, 1,
                0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 0, 0),
                0, 0
        );


        GUIHelper.addTo(queryBuilderPanel,
                connectorCombo,
                0, 1, 1, 1,
                0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                comboInsets,
                0, 0
        );

        GUIHelper.addTo(queryBuilderPanel,
                fieldLabel,
                1, 0, 1, 1,
                0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 0, 0),
                0, 0
        );

        GUIHelper.addTo(queryBuilderPanel,
                keywordFieldCombo,
                1, 1, 1, 1,
                0.5, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                comboInsets,
                0, 0
        );

        GUIHelper.addTo(queryBuilderPanel,
                operatorLabel,
                2, 0, 1, 1,
                0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 0, 0),
                0, 0
        );

        GUIHelper.addTo(queryBuilderPanel,
                operatorCombo,
                2, 1, 1, 1,
                0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                comboInsets,
                0, 0
        );

        GUIHelper.addTo(queryBuilderPanel,
                valueLabel,
                3, 0, 1, 1,
                0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 0, 0),
                0, 0
        );

        GUIHelper.addTo(queryBuilderPanel,
                valueTextField,
                3, 1, 1, 1,
                1.0, 0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                comboInsets,
                0, 0
        );

        GUIHelper.addTo(queryBuilderPanel,
                valueCombo,
                3, 1, 1, 1,
                1.0, 0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL,
                comboInsets,
                0, 0
        );


        GUIHelper.addTo(queryBuilderPanel,
                listButton,
                4, 1, 1, 1,
                0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(2, 3, 0, 15),
                0, 0
        );

        GUIHelper.addTo(queryBuilderPanel,
                addButton,
                5, 1, 1, 1,
                0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(2, 0, 0, 0),
                0, 0
        );

        GUIHelper.addTo(queryBuilderPanel,
                saveButton,
                5, 1, 1, 1,
                0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(2, 0, 0, 0),
                0, 0
        );


        GUIHelper.addTo(queryBuilderPanel,
                clearButton,
                6, 1, 1, 1,
                0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(2, 0, 0, 5),
                0, 0
        );

        GUIHelper.addTo(queryBuilderPanel,
                cancelButton,
                6, 1, 1, 1,
                0.0, 0.0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE,
                new Insets(2, 0, 0, 5),
                0, 0
        );


        return queryBuilderPanel;
    }


    public Dialog getParentDialog() {
        return this.parent;
    }

    /**
     * Checks the scheme prefix locally, then asks the server to check the encoded query. Every
     * path hides the busy pane, and a rejected prefix or a server exception shows a message and
     * returns false.
     */
    public boolean validateQuery(String query) {
        showBusy(QUERYBUILDER_VALIDATE_QUERY_PROGRESSMSG);
        boolean isValid = false;

        // Any query starting with "s:/?filter=" also starts with "s:", so in effect only the
        // "<scheme>:" prefix is required for the query to reach the server check.
        if (!query.startsWith(new StringBuilder().append(schemeName).append(COLON).append(FILTER_KEYWORD).toString()) &&
                !query.startsWith(new StringBuilder().append(schemeName).append(COLON).toString())) {
            showNotBusy();
            AttentionDialog.showMessageDialog(getParentDialog(),
                    Util.format(QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE9, new StringBuilder().append(schemeName).append(COLON).append(FILTER_KEYWORD).toString()), RULE_BUILDER_DLG_TITLE, 64);
            return false;
        }

        ServerPortal serverPortal = PortalControl.getServerPortal(m_argSupplier);

        try {
            // The server's result becomes the return value; if an exception is caught, isValid
            // remains false.
            isValid = serverPortal.getNCFDelegate().validateURISyntax(QueryBuilderUtil.encodeURI(query));
            showNotBusy();
        } catch (URISyntaxValidationException e) {
            showNotBusy();
            AttentionDialog.showMessageDialog(getParentDialog(), e.getMessage(), RULE_BUILDER_DLG_TITLE, 64);
        } catch (PortalException e) {
            showNotBusy();
            AttentionDialog.showMessageDialog(getParentDialog(), e.getMessage(), RULE_BUILDER_DLG_TITLE, 64);
        }

        return isValid;
    }


    /**
     * Validates if the user has entered value in all fields
     *
     * @return
     */
    private boolean validateUserInput(boolean invokedFromList) {

        String msg = "";
        Object connector = connectorCombo.getSelectedItem();

        if (connector == null || connector.toString().trim().equals(SELECT)) {
            msg = QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE1;
            AttentionDialog.showMessageDialog(getParentDialog(), msg, RULE_BUILDER_DLG_TITLE, 64);
            return false;
        }


        Object field = keywordFieldCombo.getSelectedItem();

        if (field == null || field.toString().trim().equals(SELECT)) {
            msg = QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE2;
            AttentionDialog.showMessageDialog(getParentDialog(), msg, RULE_BUILDER_DLG_TITLE, 64);
            return false;
        }

        Object operator = operatorCombo.getSelectedItem();

        if (operator == null || operator.toString().trim().equals(SELECT)) {
            msg = QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE3;
            AttentionDialog.showMessageDialog(getParentDialog(), msg, RULE_BUILDER_DLG_TITLE, 64);
            return false;
        }


        if (!valueCombo.isVisible()) {
            String value = valueTextField.getText();

            if (value.trim().equals("")) {
                // An empty value is rejected only for operators that take a right value but no
                // left value, and never for the list button, whose dialog supplies the value.
                if (!invokedFromList && !((RuleOperatorDTO) operator).isLeftValueAllowed() && ((RuleOperatorDTO) operator).isRightValueAllowed()) {
                    msg = QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE6;
                    AttentionDialog.showMessageDialog(getParentDialog(), msg, RULE_BUILDER_DLG_TITLE, 64);
                    return false;
                }
            } else {
                // Non-numeric values must have the quoted, comma-separated form checked by
                // validateValueField; numeric fields are restricted by NumericValidator instead.
                if (((RuleFieldDTO) field).getFieldType() != NBSLFieldDataType.FIELD_NUMERIC && !validateValueField()) {
                    msg = Util.format(QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE5, value);
                    AttentionDialog.showMessageDialog(getParentDialog(), msg, RULE_BUILDER_DLG_TITLE, 64);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Accepts one or more quoted strings separated by commas, all using the quote character that
     * opens the text. For example "'a', 'b'" and "\"a,b\"" pass, while "abc" (no opening quote),
     * "'a' 'b'" (no comma) and "'a" (unclosed) fail.
     */
    private boolean validateValueField() {
        boolean isValid = true;

        if (valueTextField.getText() == null || valueTextField.getText().trim().equals("")) {
            return isValid;
        }

        String compareString = valueTextField.getText().trim();

        char[] compareChars = new char[compareString.length()];
        compareString.getChars(0, compareString.length(), compareChars, 0);

        // A leading single quote selects ' for the whole value, and any other first character
        // selects the double quote.
        int quoteChar = '"';

        int index = 0;
        if (compareChars[index] == '\'') {
            quoteChar = '\'';
        } else {
            quoteChar = '"';
        }

        while (isValid && index < compareChars.length) {
            //skip leading whitespaces

            while (index < compareChars.length && compareChars[index] == ' ') {
                index++;
            }

            if (compareChars[index] == quoteChar) {

                //found a quoted string

                index++;

                // Commas and spaces inside a quoted string are skipped, since only the matching
                // quote ends it.
                while (index < compareChars.length && compareChars[index] != quoteChar) {
                    if (index < compareChars.length) {
                        index++;
                    } else {
                        isValid = false;
                    }
                }

                if (index < compareChars.length) {
                    index++;
                } else {
                    isValid = false;
                }

                while (index < compareChars.length && compareChars[index] == ' ') {
                    index++;
                }

                // After a closing quote, only a comma may follow before the next quoted string;
                // the end of the text also ends the scan successfully.
                if (index < compareChars.length) {
                    if (compareChars[index] == ',') {
                        index++;
                    } else {
                        isValid = false;
                    }
                }
            } else {
                isValid = false;
            }
        }

        return isValid;
    }

    /**
     * Configures the value controls for the selected field and operator from the given possible
     * values (which may be null), and preselects value if it is given. It does nothing until both
     * a field and an operator are selected.
     */
    public void updateControlState(RuleValueDTO values, String value) {
        boolean allowsMultipleValue;

        Object field = keywordFieldCombo.getSelectedItem();

        Object operator = operatorCombo.getSelectedItem();
        RuleFieldDTO fieldDTO = null;
        RuleOperatorDTO operatorDTO = null;

        if (field != null && !(field.toString().equals(SELECT))) {
            fieldDTO = (RuleFieldDTO) field;
        }

        if (operator != null && !(operator.toString().equals(SELECT))) {
            operatorDTO = (RuleOperatorDTO) operator;
        }

        if (fieldDTO != null && operatorDTO != null) {
            allowsMultipleValue = operatorDTO.isMultipleValueAllowed();

            // The validator is removed first, so it is present afterwards only if the branches
            // below add it back for a numeric field.
            valueTextField.removeValidator(numericValidator);
            valueTextField.setEditable(true);

            // Operators that take no right-hand value get an empty value.
            if (!operatorDTO.isRightValueAllowed()) {
                valueTextField.setText("");
            } else {
                // While a row is being edited, its stored value is restored (also in the value
                // combo when no value is given), but only if the field has not been changed to
                // another one.
                int row = saveRuleAction.getSelectedIndexofTableRow();
                if (row != -1) {
                    QueryRuleObject tableRow = (QueryRuleObject) uriRulesTableModel.getRowObject(row);
                    if (tableRow != null && tableRow.getField().equalsIgnoreCase(fieldDTO.getFieldName())) {
                        valueTextField.setText(tableRow.getValue());
                        if (value == null)
                            value = tableRow.getValue();
                    }
                }
            }

            if (values != null) {
                // Keyword fields with a single-value operator pick from a combo of the possible
                // values. With a multi-value operator they use the text field plus the list button
                // instead, and restricted value sets make both controls non-editable.
                if (fieldDTO.getFieldType() == NBSLFieldDataType.FIELD_KEYWORD_VALUE) {
                    valueCombo.setEnabled(!allowsMultipleValue);
                    valueCombo.setVisible(!allowsMultipleValue);

                    valueTextField.setEnabled(allowsMultipleValue && operatorDTO.isRightValueAllowed());
                    valueTextField.setVisible(allowsMultipleValue);
                    valueTextField.setEditable(!values.isRestricted());

                    listButton.setEnabled(allowsMultipleValue && operatorDTO.isRightValueAllowed());
                    valueCombo.setEditable(!values.isRestricted());

                    if (valueCombo.isEnabled()) {
                        // The combo model is rebuilt from the current value set each time, so a
                        // previous field's items never remain.
                        valueCombo.setModel(new DefaultComboBoxModel<>(values.getValues()));

                        if (value != null)
                            valueCombo.setSelectedItem(value);
                    }
                } else {
                    valueCombo.setEnabled(false);
                    valueCombo.setVisible(false);

                    valueTextField.setEnabled(operatorDTO.isRightValueAllowed());
                    valueTextField.setVisible(true);

                    // Only list-type fields get the list button, and only when the operator takes
                    // a right-hand value.
                    if (fieldDTO.getFieldType() == NBSLFieldDataType.FIELD_LIST) {
                        listButton.setEnabled(operatorDTO.isRightValueAllowed());
                    } else {
                        listButton.setEnabled(false);
                    }

                    // Numeric fields accept only digits and '-', plus ',' when the operator allows
                    // several values.
                    if (fieldDTO.getFieldType() == NBSLFieldDataType.FIELD_NUMERIC) {
                        numericValidator.setValidChars(allowsMultipleValue);
                        numericValidator.setMultipleAllowed(allowsMultipleValue);
                        valueTextField.addValidator(numericValidator);
                    }

                    if (value != null)
                        valueTextField.setText(value);
                }
            } else {
                // Without a value set every field uses the text field, with the same list-button
                // and numeric rules as above.
                valueCombo.setEnabled(false);
                valueCombo.setVisible(false);

                valueTextField.setEnabled(operatorDTO.isRightValueAllowed());
                valueTextField.setVisible(true);

                if (fieldDTO.getFieldType() == NBSLFieldDataType.FIELD_LIST) {
                    listButton.setEnabled(operatorDTO.isRightValueAllowed());
                } else {
                    listButton.setEnabled(false);
                }

                if (fieldDTO.getFieldType() == NBSLFieldDataType.FIELD_NUMERIC) {
                    numericValidator.setValidChars(allowsMultipleValue);
                    numericValidator.setMultipleAllowed(allowsMultipleValue);
                    valueTextField.addValidator(numericValidator);
                }

                if (value != null)
                    valueTextField.setText(value);
            }
        }
    }


    /**
     * OPERATOR COMBO BOX CLASS
     */

    private class OperatorComboBox extends LightComboBox {
        public OperatorComboBox() {
            this.addActionListener(new OperatorComboActionListener());
        }
    }

    /**
     * Any operator choice made by the user fetches or applies the possible values for the selected
     * field.
     */
    private class OperatorComboActionListener implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            if (shouldFireOperatorActionListener)
                fetchPossibleValues();
        }
    }


    private class keywordFieldComboBox extends LightComboBox {
        public keywordFieldComboBox() {
            this.addActionListener(new keywordComboActionListener());
        }
    }

    /**
     * On a field choice, loads that field's operators, sorted, into the operator combo and returns
     * the value controls to their disabled idle state.
     */
    private class keywordComboActionListener implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            if (!shouldFireKeywordActionListener)
                return;

            Object field = keywordFieldCombo.getSelectedItem();

            if (field == null || field.toString().equals(SELECT))
                return;

            RuleFieldDTO fieldDTO = (RuleFieldDTO) field;

            RuleOperatorDTO[] operators = (RuleOperatorDTO[]) fields.get(fieldDTO);
            operatorCombo.setEnabled(true);
            operatorCombo.setModel(new ComboBoxSorterModel(operators));
            // The operator listener is suppressed while the new model's selection is cleared, so
            // fetchPossibleValues does not run for an operator that has not been chosen.
            shouldFireOperatorActionListener = false;
            operatorCombo.setSelectedIndex(-1);
            shouldFireOperatorActionListener = true;

            valueCombo.setEnabled(false);
            valueCombo.setVisible(false);

            valueTextField.setEnabled(false);
            valueTextField.setVisible(true);
            valueTextField.setText("");

            listButton.setEnabled(false);
        }
    }

    /**
     * A combo model whose constructor sorts its items and whose addElement keeps them in order.
     */
    private static class ComboBoxSorterModel extends DefaultComboBoxModel {
        public ComboBoxSorterModel(Object args[]) {
            super(sortArray(args, null));
        }

        /**
         * Arrays.sort with a null comparator uses the elements' natural ordering and sorts in
         * place, so the operator array stored in fields is itself reordered.
         */
        protected static Object[] sortArray(Object[] args, final Comparator comp) {
            Arrays.sort(args, comp);
            return args;
        }

        /**
         * Inserts before the first element whose text compares greater than the new item's text;
         * if there is none, the item is appended at the end.
         */
        public void addElement(Object objectToBeAdded) {
            final int numberofelements = getSize();
            for (int sortindex = 0; sortindex < numberofelements; ++sortindex) {
                if (((String) getElementAt(sortindex)).compareTo(objectToBeAdded.toString()) > 0) {
                    super.insertElementAt(objectToBeAdded, sortindex);
                    return;
                }
            }

            super.addElement(objectToBeAdded);
        }

        public void justAddAnElement(Object objectToBeAdded) {
            super.addElement(objectToBeAdded);
        }

        /**
         * The requested index is ignored, and the item goes to its sorted position through
         * addElement.
         */
        public void insertElementAt(Object objectToBeAdded, int index) {
            this.addElement(objectToBeAdded);
        }
    }


    /**
     * Validates the query through getQueryURI and, only if it is valid, opens the test dialog with
     * a cloned policy whose single client is the discovery host.
     */
    private class TestDiscoveryAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            QueryObject query = getQueryURI();

            if (query != null && query.isValidURI()) {
                PolicyInfo policyInfo = (PolicyInfo) QueryBuilderPanel.this.policyInfo.clone();
                ClientInfo client = new ClientInfo();
                client.setClientName(discoveryHost);
                client.setHardware("VMWare");
                client.setOS("VMWare");

                policyInfo.setClients(new ClientInfo[]{client});

                if (snapshotMethodArgs != null) {
                    // The snapshot arguments are cloned before the vCloud key is set, and the
                    // clone is installed on the cloned policy.
                    Properties snapshotArgs = (Properties) policyInfo.getAttributes().getSnapshotMethodArgs().clone();
                    snapshotArgs.setProperty(SNAPSHOT_ENABLED_vCLOUD_KEY, snapshotMethodArgs.getProperty(SNAPSHOT_ENABLED_vCLOUD_KEY));

                    policyInfo.getAttributes().setSnapshotMethodArgs(snapshotArgs);
                }

                new TestDiscoveryQueryDialog(getParentDialog(), m_argSupplier, query.getQueryURI(), policyInfo);

            }
        }
    }

    private class EditRuleAction implements ActionListener, IQueryBuilderConstants {

        public void actionPerformed(ActionEvent evt) {
            // Until the field map is loaded, editing first fetches it; setSelections then runs
            // from the callback. A missing row selection is reported only on this first-load path,
            // because setSelections simply returns when no row is selected.
            if (fields == null) {
                if (isFieldFetchInProgress)
                    return;
                else {
                    int selectedIndex = uriTable.getSelectedRow();

                    if (selectedIndex != -1) {
                        isFieldFetchInProgress = true;
                        showBusy(QUERYBUILDER_FETCH_FIELDS_PROGRESSMSG);
                        ServerPortal serverPortal = PortalControl.getServerPortal(m_argSupplier);

                        serverPortal.getNCFDelegate().getFieldDetails(schemeName,
                                new NCFModelAdapter() {
                                    public void fieldInfoUpdated(NCFRefreshFieldEvent nflf) {

                                        isFieldFetchInProgress = false;
                                        showNotBusy();

                                        fields = nflf.getFields();
                                        if (fields != null) {
                                            // Unlike setKeywordFieldValues, this fill uses the
                                            // keys' natural ordering, does not clear the combo
                                            // first and adds vCD fields whatever the vCloud option
                                            // is.
                                            SortedSet sortedSet = new TreeSet(fields.keySet());

                                            if (sortedSet != null) {
                                                Iterator iter = sortedSet.iterator();

                                                while (sortedSet != null && iter.hasNext()) {
                                                    RuleFieldDTO fieldDTO = (RuleFieldDTO) iter.next();

                                                    keywordFieldCombo.addItem(fieldDTO);
                                                }

                                                keywordFieldCombo.setSelectedIndex(-1);
                                                connectorCombo.getSelectedItem();
                                                operatorCombo.setEnabled(false);
                                            }

                                            setSelections();
                                        }
                                    }

                                    public void portalException(PortalExceptionEvent e) {

                                        isFieldFetchInProgress = false;
                                        showNotBusy();

                                        resetControls();
                                        AttentionDialog.showMessageDialog(getParentDialog(),
                                                e.getPortalException().getMessage(), RULE_BUILDER_DLG_TITLE, 64);
                                    }
                                }
                        );

                    } else {
                        AttentionDialog.showMessageDialog(getParentDialog(),
                                QUERYBUILDER_EDIT_RULE_VALIDATE_MSG, RULE_BUILDER_DLG_TITLE, 64);
                    }
                }

            } else {
                setSelections();
            }
        }


        /**
         * Copies the selected row into the controls: connector, then field (whose listener loads
         * its operators), then operator (whose listener starts fetchPossibleValues), and finally
         * the value through updateControlState.
         */
        private void setSelections() {
            int selectedIndex = uriTable.getSelectedRow();
            QueryRuleObject selectedRow = null;

            if (selectedIndex != -1) {
                selectedRow = (QueryRuleObject) uriRulesTableModel.getRowObject(selectedIndex);
            } else {
                return;
            }

            // Passing true gives the first-rule connector list when row 0 is being edited, since
            // that row has no AND/OR.
            connectorCombo.switchModel(true);

            connectorCombo.setSelectedItem(selectedRow.getConnector().trim());

            if (fields != null && fields.size() > 0) {
                // Save writes back to this row. It is recorded first, so that the value controls
                // set up below restore the row's value.
                saveRuleAction.setSelectedIndexofTableRow(selectedIndex);
                Iterator iterator = fields.keySet().iterator();
                while (iterator.hasNext()) {
                    RuleFieldDTO field = (RuleFieldDTO) iterator.next();
                    // Fields are matched by name ignoring case, because the row stores the field
                    // as plain text.
                    if (field.getFieldName().equalsIgnoreCase(selectedRow.getField())) {
                        keywordFieldCombo.setSelectedItem(field);

                        if (fields.containsKey(field)) {
                            RuleOperatorDTO[] operators = (RuleOperatorDTO[]) fields.get(field);
                            for (int operatorindex = 0; operatorindex < operators.length; operatorindex++) {
                                if (operators[operatorindex].getOperatorName().equalsIgnoreCase(selectedRow.getOperator())) {
                                    operatorCombo.setSelectedItem(operators[operatorindex]);
                                    break;
                                }
                            }
                        }


                        // If no values were ever cached for the field, this is null and the plain
                        // text field path of updateControlState is used.
                        RuleValueDTO values = (RuleValueDTO) possibleValues.get(field);
                        updateControlState(values, selectedRow.getValue());

                        break;
                    }
                }
            } else {
                return;
            }

            // Save and cancel appear only once the field map is loaded and non-empty.
            setButtonsEnabled(true);
        }
    }


    /**
     * Used by parseQuery to accept a field name, ignoring case. Before the field map is loaded
     * every name is accepted; an empty map accepts none.
     */
    private boolean checkValidField(String field) {
        boolean isValid = false;

        if (fields == null) {
            isValid = true;
        } else if (fields.size() > 0) {
            Iterator iterator = fields.keySet().iterator();
            while (iterator.hasNext()) {
                RuleFieldDTO fieldDTO = (RuleFieldDTO) iterator.next();

                if (fieldDTO.getFieldName().equalsIgnoreCase(field)) {
                    isValid = true;
                    break;
                }
            }
        }

        return isValid;
    }

    /**
     * Accepts an operator only if the named field lists it, ignoring case; with no field map
     * loaded every pair is accepted.
     */
    private boolean checkValidOperator(String operator, String field) {
        boolean isValid = false;

        if (fields == null) {
            isValid = true;
        } else if (fields.size() > 0) {
            Iterator iterator = fields.keySet().iterator();
            fieldloop:
            while (iterator.hasNext()) {
                RuleFieldDTO fieldDTO = (RuleFieldDTO) iterator.next();

                if (fieldDTO.getFieldName().equalsIgnoreCase(field)) {
                    RuleOperatorDTO[] operators = (RuleOperatorDTO[]) fields.get(fieldDTO);
                    for (int operatorindex = 0; operatorindex < operators.length; operatorindex++) {
                        if (operators[operatorindex].getOperatorName().equalsIgnoreCase(operator)) {
                            isValid = true;
                            break fieldloop;
                        }
                    }
                }
            }
        }

        return isValid;
    }


    /**
     * Remove is disabled while editing, so the row index held by saveRuleAction cannot be shifted
     * by a removal.
     */
    private void setButtonsEnabled(boolean isEdit) {
        //save/cancel buttons are shown while editing, add/clear otherwise
        saveButton.setVisible(isEdit);
        saveButton.setEnabled(isEdit);

        cancelButton.setVisible(isEdit);
        cancelButton.setEnabled(isEdit);

        addButton.setVisible(!isEdit);
        addButton.setEnabled(!isEdit);

        clearButton.setVisible(!isEdit);
        clearButton.setEnabled(!isEdit);

        removeButton.setEnabled(!isEdit);
    }

    /**
     * Holds the index of the row being saved; -1 means no edit is in progress.
     */
    private class SaveRuleAction implements ActionListener, IQueryBuilderConstants {
        private int selectedIndex = -1;

        public void actionPerformed(ActionEvent e) {
            saveButtonHandler(selectedIndex);
        }

        public int getSelectedIndexofTableRow() {
            return selectedIndex;
        }

        public void setSelectedIndexofTableRow(int index) {
            selectedIndex = index;
        }
    }

    private class CancelRuleAction implements ActionListener, IQueryBuilderConstants {
        public void actionPerformed(ActionEvent e) {
            resetControls();
            saveRuleAction.setSelectedIndexofTableRow(-1);
        }
    }

    /**
     * After confirmation, removes the selected row. If the first of several rows is removed, the
     * next row becomes the first one, so its connector is rewritten: "AND NOT" or "OR NOT" becomes
     * "NOT", and anything else becomes "".
     */
    private class RemoveRuleAction implements ActionListener, IQueryBuilderConstants {
        public void actionPerformed(ActionEvent evt) {

            int selectedIndex = uriTable.getSelectedRow();

            if (selectedIndex != -1) {
                boolean confirmed = AttentionDialog.showYesNoDialog(getParentDialog(),
                        QUERYBUILDER_REMOVE_RULE_CONFIRMATIONMSG, RULE_BUILDER_DLG_TITLE, JOptionPane.INFORMATION_MESSAGE, JOptionPane.YES_OPTION);

                if (confirmed) {
                    if (selectedIndex == 0 && uriRulesTableModel.getRowCount() > 1) {
                        //update the connector of next rule
                        QueryRuleObject ruleObject = (QueryRuleObject) uriRulesTableModel.getRowObject(selectedIndex + 1);
                        if (ruleObject != null) {
                            String connector = ruleObject.getConnector();
                            if (connector != null && (connector.equals("AND NOT") || connector.equals("OR NOT"))) {
                                ruleObject.setConnector("NOT");
                            } else {
                                ruleObject.setConnector("");//empty connector for first row
                            }
                        }
                    }

                    QueryRuleObject row = (QueryRuleObject) uriRulesTableModel.getRowObject(selectedIndex);
                    QueryRuleObject[] rows = new QueryRuleObject[1];
                    rows[0] = row;
                    uriRulesTableModel.removeRows(rows);

                    // Removing the last row returns the connector combo to the first-rule list and
                    // clears the builder controls.
                    if (uriRulesTableModel.getRowCount() == 0) {
                        connectorCombo.switchModel(false);
                        uriTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
                        resetControls();
                    } else {
                        uriTable.adjustColumnPreferredWidths();
                    }

                    fireActionListener();
                }

                updateQueryModificationButtons(uriRulesTableModel.getRowCount() > 0);
            } else {
                AttentionDialog.showMessageDialog(getParentDialog(),
                        QUERYBUILDER_REMOVE_RULE_VALIDATE_MSG1, RULE_BUILDER_DLG_TITLE, 64);
            }
        }
    }

    private void updateQueryModificationButtons(boolean enabled) {
        editButton.setEnabled(enabled);
        removeButton.setEnabled(enabled);
    }

    private class AdvanceActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            switchMode();
        }
    }

    /**
     * From advanced mode, starts the field fetch if needed, validates the text and, if it differs
     * from what the table would produce, parses it into rows. Text that fails validation or
     * parsing keeps advanced mode and shows an error. From basic mode, after confirmation, the
     * table's query is copied into the text area.
     */
    private void switchMode() {
        if (isAdvancedMode) {
            if (fields == null) {
                // The fetch is asynchronous, so parseQuery below may run with no field map yet, in
                // which case checkValidField and checkValidOperator accept every name.
                fetchFieldInfo();
            }

            String query = getAdvacnedModeQueryURI();

            if (!validateQuery(query)) {
                AttentionDialog.showMessageDialog(getParentDialog(),
                        LocalizedString.RULE_BUILDER_SWITCH_ADVANCED_MODE_ERROR,
                        RULE_BUILDER_ADVANCED_MODE_TITLE, JOptionPane.INFORMATION_MESSAGE);
            } else {
                // Text identical to the table's own query needs no parsing, and the rows are kept.
                if (!query.equalsIgnoreCase(getBasicModeQueryURI())) {
                    ArrayList updatedRuleList = parseQuery(query);
                    if (updatedRuleList != null && updatedRuleList.size() > 0) {
                        uriRulesTableModel.updateModel(updatedRuleList);
                        isAdvancedMode = false;
                    } else {
                        AttentionDialog.showMessageDialog(getParentDialog(),
                                LocalizedString.RULE_BUILDER_SWITCH_ADVANCED_MODE_ERROR,
                                RULE_BUILDER_ADVANCED_MODE_TITLE, JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                } else {
                    isAdvancedMode = false;
                }

                resetControls();
            }

        } else {
            boolean confirmed = AttentionDialog.showYesNoDialog(getParentDialog(),
                    LocalizedString.RULE_BUILDER_SWITCH_ADVANCED_MODE_CONFIMRATIONMSG, RULE_BUILDER_ADVANCED_MODE_TITLE, JOptionPane.INFORMATION_MESSAGE, JOptionPane.YES_OPTION);

            if (confirmed) {
                advancedQueryArea.setText(getBasicModeQueryURI());
                isAdvancedMode = true;
                resetControls();
            }

        }
    }

    /**
     * Turns query text into rows and returns an empty list if any rule is malformed or names an
     * unknown field or operator. Example: "s:/?filter=f1 op 'a' AND NOT f2 op 'b'" gives the row
     * ("", f1, op, 'a') and the row ("AND NOT", f2, op, 'b').
     */
    private ArrayList parseQuery(String query) {
        ArrayList uriRuleList = new ArrayList();

        if (query != null) {
            // Splitting at the first '=' with limit 2, then rejoining, keeps everything after that
            // '=', including any later '=' inside values.
            String querySplitArray[] = query.split("=", 2);

            if (querySplitArray != null && querySplitArray.length > 1) {
                StringBuffer newQuery = new StringBuffer();

                for (int index = 1; index < querySplitArray.length; index++) {
                    newQuery.append(querySplitArray[index]);
                    if (querySplitArray.length > 1) {
                        newQuery.append("=");
                    }
                }

                if (querySplitArray.length > 1 && newQuery.charAt(newQuery.length() - 1) == '=') {
                    newQuery.deleteCharAt(newQuery.length() - 1);
                }

                query = newQuery.toString();

                String rules[] = null;

                // Splits rules at whitespace-surrounded AND or OR in any case; getConnectors
                // supplies the matching connectors in the same order.
                String regex = "\\s(?i)AND\\s|\\s+(?i)OR\\s";
                rules = query.split(regex);

                ArrayList connectorList = getConnectors(query);

                for (int rulecounter = 0; rulecounter < rules.length; rulecounter++) {
                    QueryRuleObject row = new QueryRuleObject();
                    StringTokenizer tokenizer = new StringTokenizer(rules[rulecounter]);

                    while (tokenizer.hasMoreTokens()) {
                        String connector = "";
                        //setting of connector happens only for sub rules
                        if (rulecounter > 0 && connectorList.size() > 0) {
                            connector = connectorList.get(rulecounter - 1).toString();
                        }

                        String eachToken = tokenizer.nextToken();
                        // A leading NOT becomes the rule's connector: "NOT" for the first rule, or
                        // joined after the previous AND/OR, e.g. "AND NOT", for later rules.
                        if (eachToken.equalsIgnoreCase("NOT")) {
                            if (rulecounter > 0) {
                                row.setConnector(connector + " " + eachToken);  //for sub rule
                            } else {
                                row.setConnector(eachToken);  //for first rule
                            }

                            if (tokenizer.hasMoreTokens()) {
                                eachToken = tokenizer.nextToken();
                                if (checkValidField(eachToken)) {
                                    row.setField(eachToken);
                                } else {
                                    return new ArrayList();
                                }
                            } else {
                                return new ArrayList();
                            }
                        } else {
                            row.setConnector(connector);

                            if (checkValidField(eachToken)) {
                                row.setField(eachToken);
                            } else {
                                return new ArrayList();
                            }
                        }

                        //next token is always operator
                        if (tokenizer.hasMoreTokens()) {
                            String operator = tokenizer.nextToken();

                            if (checkValidOperator(operator, row.getField())) {
                                row.setOperator(operator);
                            } else {
                                return new ArrayList();
                            }
                        } else {
                            return new ArrayList();
                        }

                        // Every token after the operator forms the value, joined with single
                        // spaces.
                        StringBuffer value = new StringBuffer();
                        while (tokenizer.hasMoreTokens()) {
                            value.append(tokenizer.nextToken());
                            value.append(" ");
                        }

                        row.setValue(value.toString().trim());
                        row.setExpression(row.getField() + " " + row.getOperator() + " " + row.getValue());

                        uriRuleList.add(row);
                    }
                }
            }
        }

        return uriRuleList;
    }


    /**
     * Collects each AND or OR token, in order and with its case as written; NOT is not collected
     * because parseQuery attaches it to the following rule.
     */
    private ArrayList getConnectors(String query) {
        ArrayList connectors = new ArrayList();

        StringTokenizer tokenizer = new StringTokenizer(query);
        int index = 0;
        while (tokenizer.hasMoreTokens()) {
            String eachToken = tokenizer.nextToken();
            if (eachToken.equalsIgnoreCase("AND") ||
                    eachToken.equalsIgnoreCase("OR")) {
                connectors.add(index++, eachToken);
            }
        }

        return connectors;
    }

    /**
     * selected value add action
     */
    private class ListButtonHandlerActionListener implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            // Validation runs with invokedFromList true, so an empty value is allowed here because
            // the dialog is expected to supply it.
            if (!validateUserInput(true)) {
                return;
            }

            Object field = keywordFieldCombo.getSelectedItem();
            Object operator = operatorCombo.getSelectedItem();
            String value = valueTextField.getText();
            String selectedValues = null;
            RuleValueDTO valueDTO = null;

            if (field != null && !field.toString().equalsIgnoreCase(SELECT)) {
                if (possibleValues.containsKey((RuleFieldDTO) field)) {
                    valueDTO = (RuleValueDTO) (possibleValues.get((RuleFieldDTO) field));
                }

                // The dialog gets the cached values, if any, and this panel, through which it can
                // call updateValuesCache.
                QueryBuilderListValuesDialog dialog = new QueryBuilderListValuesDialog(getParentDialog(), m_argSupplier, schemeName, (RuleFieldDTO) field, operator.toString(), ((RuleOperatorDTO) operator).isMultipleValueAllowed(), valueDTO, QueryBuilderPanel.this); //pass the cached possible values to the dialog

                dialog.setVisible(true);

                // After the dialog closes with OK, its selection replaces an empty value or is
                // appended after a comma, e.g. "'a'" plus "'b'" gives "'a','b'".
                if (dialog.getButtonValue().equals("OK")) {
                    if (value.trim().equals("")) {
                        selectedValues = dialog.getSelectedValues();
                        valueTextField.setText(selectedValues);
                    } else {
                        selectedValues = dialog.getSelectedValues();
                        valueTextField.setText(valueTextField.getText() + "," + selectedValues);
                    }
                }
            }
        }
    }

    /**
     * Switches between the first-rule list and the later-rule list and maps connector text in any
     * case onto its items.
     */
    private class ConnectorComboBox extends LightComboBox implements IQueryBuilderConstants {
        private String allConnectorItems[] = {"AND", "OR", "AND NOT", "OR NOT"};
        private String firstRuleConnectorItems[] = {EMPTY_STRING, "NOT"};

        public ConnectorComboBox() {
            this.addActionListener(new ConnectorComboActionListener());

            // An existing query that holds more than "<scheme>:" starts with the later-rule list.
            if (existingQueryURI != null && existingQueryURI.trim().length() > 0 && (!existingQueryURI.trim().equalsIgnoreCase(schemeName + COLON))) {
                setModel(new DefaultComboBoxModel<String>(allConnectorItems));
            } else {
                setModel(new DefaultComboBoxModel<String>(firstRuleConnectorItems));
            }
        }

        public void switchModel(boolean isEdit) {
            if (!isAdvancedMode) {
                // In basic mode the first-rule list applies when there are no rows yet, or when
                // row 0 is being edited.
                if (uriRulesTableModel.getRowCount() == 0 || (isEdit && uriTable.getSelectedRow() == 0)) {
                    setModel(new DefaultComboBoxModel<String>(firstRuleConnectorItems));
                } else {
                    setModel(new DefaultComboBoxModel<String>(allConnectorItems));
                }
            } else {
                // In advanced mode the first-rule list applies when the text is empty, "<scheme>:"
                // or "<scheme>:/?filter=", compared ignoring case.
                if (advancedQueryArea.getText() == null || advancedQueryArea.getText().trim().equals("") || advancedQueryArea.getText().equalsIgnoreCase(schemeName + COLON) || advancedQueryArea.getText().equalsIgnoreCase(new StringBuilder().append(schemeName).append(COLON).append(FILTER_KEYWORD).toString())) {
                    setModel(new DefaultComboBoxModel<String>(firstRuleConnectorItems));
                } else {
                    setModel(new DefaultComboBoxModel<String>(allConnectorItems));
                }
            }
        }

        /**
         * Text matching a connector ignoring case and surrounding spaces, such as "and", first
         * selects the upper-case item "AND"; the original item is then passed on as well.
         */
        public void setSelectedItem(Object item) {
            if (item != null && item.toString().trim().equalsIgnoreCase("AND")) {
                super.setSelectedItem("AND");
            } else if (item != null && item.toString().trim().equalsIgnoreCase("NOT")) {
                super.setSelectedItem("NOT");
            } else if (item != null && item.toString().trim().equalsIgnoreCase("AND NOT")) {
                super.setSelectedItem("AND NOT");
            } else if (item != null && item.toString().trim().equalsIgnoreCase("OR NOT")) {
                super.setSelectedItem("OR NOT");
            } else if (item != null && item.toString().trim().equalsIgnoreCase("OR")) {
                super.setSelectedItem("OR");
            }

            super.setSelectedItem(item);
        }
    }

    /**
     * Once a connector is chosen, loads the fields on first use or refreshes the list so that a
     * changed vCloud option takes effect, and clears the field choice.
     */
    private class ConnectorComboActionListener implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            if (!shouldFireConnectorActionListener)
                return;

            //refresh field values if connector is changed.

            Object connector = connectorCombo.getSelectedItem();

            if (connector != null && !connector.toString().equals(SELECT)) {
                if (keywordFieldCombo.isEnabled()) {
                    if (fields == null) {
                        fetchFieldInfo();
                    } else {
                        setKeywordFieldValues();
                        keywordFieldCombo.setEnabled(true);
                        keywordFieldCombo.setSelectedIndex(-1);
                    }
                }
            }
        }
    }


    /**
     * Shows "Select" in the closed combo while nothing is selected; entries in the open list
     * render normally.
     */
    private class ComboBoxCellRenderer extends DefaultListCellRenderer {

        private String selectionPrompt;
        private LightComboBox comboBox;

        public ComboBoxCellRenderer(LightComboBox comboBox) {
            this.comboBox = comboBox;
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (index == -1 && this.comboBox.getSelectedIndex() == -1) {
                setText(SELECT);
            }
            return this;
        }
    }


    /**
     * Limits what can be typed into numeric values and checks the text as a number or, for
     * multi-value operators, as comma-separated numbers.
     */
    private class NumericValidator extends CharValidator implements InputTextValidator {

        private static final String VALID_CHARS_SINGLE = "0123456789-";
        private static final String VALID_CHARS_MULTIPLE = "0123456789-,";
        private boolean isMultipleAllowed;

        public NumericValidator() {
            super(VALID_CHARS_MULTIPLE);
        }

        public void setValidChars(boolean multiple) {
            if (multiple) {
                char validChars[] = new char[VALID_CHARS_MULTIPLE.length()];
                VALID_CHARS_MULTIPLE.getChars(0, VALID_CHARS_MULTIPLE.length(), validChars, 0);
                setValidChars(validChars);
            } else {
                char validChars[] = new char[VALID_CHARS_SINGLE.length()];
                VALID_CHARS_SINGLE.getChars(0, VALID_CHARS_SINGLE.length(), validChars, 0);
                setValidChars(validChars);
            }
        }

        public void setMultipleAllowed(boolean isMultipleAllowed) {
            this.isMultipleAllowed = isMultipleAllowed;
        }

        /**
         * Empty text is valid. For example "12,-" passes as 120 and -0, while "1-2" becomes "1-20"
         * and fails. Text made only of commas yields no tokens and is reported invalid without a
         * message.
         */
        public boolean isValid(String text) {
            boolean valid = false;

            if (text != null && text.trim().length() > 0) {
                if (isMultipleAllowed) {
                    StringTokenizer tokenizer = new StringTokenizer(text, ",");
                    while (tokenizer.hasMoreTokens()) {
                        String eachToken = tokenizer.nextToken();
                        try {
                            // Because a digit is appended, the largest accepted value is
                            // 214748364; anything larger overflows int and is rejected.
                            Integer.parseInt(eachToken + "0"); //appending a digit lets a partially typed "-" pass
                            valid = true;
                        } catch (NumberFormatException e) {
                            AttentionDialog.showMessageDialog(getParentDialog(), LocalizedString.QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE7, RULE_BUILDER_DLG_TITLE, 64);
                            return false;
                        }
                    }
                } else {
                    try {
                        Integer.parseInt(text + "0"); //appending a digit lets a partially typed "-" pass
                        valid = true;
                    } catch (NumberFormatException e) {
                        AttentionDialog.showMessageDialog(getParentDialog(), LocalizedString.QUERYBUILDER_VALUETEXT_VALIDATION_MESSAGE8, RULE_BUILDER_DLG_TITLE, 64);
                        valid = false;
                    }
                }
            } else {
                valid = true;
            }

            return valid;
        }
    }


    /**
     * Orders fields by upper-cased name; a null on either side compares equal.
     */
    private class FieldValueComparator implements Comparator {
        public int compare(Object src, Object target) {
            int results = 0;

            if (src != null && target != null) {
                results = ((RuleFieldDTO) src).getFieldName().toUpperCase().compareTo(((RuleFieldDTO) target).getFieldName().toUpperCase());
            }

            return results;
        }
    }

    public void setDiscoveryHost(String discoveryHost) {
        this.discoveryHost = discoveryHost;
    }

    /**
     * Only stores the flag; the field list changes at the next setKeywordFieldValues.
     */
    public void setEnablevCloudSelected(boolean enablevCloudSelected) {
        this.enablevCloudSelected = enablevCloudSelected;
    }

    /**
     * Goes through ConnectorComboBox.setSelectedItem, so connector text in any case selects the
     * matching item.
     */
    public void setConnectorSelection(String connector) {
        connectorCombo.setSelectedItem(connector);
    }


    public void setSnapshotMethodArgs(Properties snapshotMethodArgs) {
        this.snapshotMethodArgs = snapshotMethodArgs;
    }


}
