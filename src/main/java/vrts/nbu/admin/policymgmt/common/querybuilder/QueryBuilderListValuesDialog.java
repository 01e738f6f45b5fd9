/*
 * Shows a list of the values that one query rule field may take and reports which of them the user
 * picked. Values passed in are shown at once. With none, a progress line is shown, OK is disabled
 * and the server is asked for the values in the background: a reply fills the list, is stored in
 * the panel's cache through updateValuesCache and turns OK back on, while a failure empties the
 * list and shows the error. After the dialog closes, callers read getButtonValue and, on OK,
 * getSelectedValues.
 */
package vrts.nbu.admin.policymgmt.common.querybuilder;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.ncf.adapter.NCFModelAdapter;
import vrts.nbu.admin.icache.ncf.adapter.NCFRefreshOperandValuesEvent;
import vrts.nbu.admin.icache.ncf.dto.RuleFieldDTO;
import vrts.nbu.admin.icache.ncf.dto.RuleValueDTO;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Lists the values a field of a query rule may take in the environment, for the user to pick one
 * (or several, when the operator takes several). Values the panel has not fetched yet are asked of
 * the server and handed back to the panel's cache.
 */
public class QueryBuilderListValuesDialog extends CommonDialog implements LocalizedString {

    /**
     * The two results getButtonValue can return; they are compared as strings by callers.
     */
    private static final String OK = "OK";
    private static final String CANCEL = "Cancel";

    private final DefaultListModel listModel = new DefaultListModel();
    private final JList valueList = new JList(listModel);
    private final CommonImageButton okButton = new CommonImageButton(vrts.LocalizedConstants.BT_OK);
    private final CommonImageButton cancelButton = new CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
    /**
     * Starts as CANCEL, so a dialog closed other than by its OK button reads as cancelled.
     */
    private String buttonValue = CANCEL;

    public QueryBuilderListValuesDialog(Dialog parent, UIArgumentSupplier argSupplier, String schemeName,
            final RuleFieldDTO field, String operator, boolean multipleValues, RuleValueDTO values,
            final QueryBuilderPanel panel) {
        super(parent, Util.format(QUERYBUILDER_LISTVALUE_DIALOG_TITLE, field.getFieldName()), true);
        // With several values allowed, any set of rows (including separate ranges) can be
        // selected; otherwise one row at a time.
        valueList.setSelectionMode(multipleValues ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                                                  : ListSelectionModel.SINGLE_SELECTION);
        JPanel content = new JPanel(new BorderLayout(5, 5));
        content.setBorder(new EmptyBorder(10, 10, 10, 10));
        content.add(new JLabel(Util.format(QUERYBUILDER_LISTVALUE_DIALOG_TABLE_HEADER_LABEL,
                new Object[] { field.getFieldName(), operator })), BorderLayout.NORTH);
        JScrollPane scroll = new JScrollPane(valueList);
        scroll.setColumnHeaderView(new JLabel(QUERYBUILDER_LISTVALUE_DIALOG_TABLE_COLUMN_HEADER));
        content.add(scroll, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        content.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(content);

        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The result is recorded before hiding, so a caller that resumes once the dialog
                // is hidden reads the final value.
                buttonValue = OK;
                setVisible(false);
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonValue = CANCEL;
                setVisible(false);
            }
        });

        // Values the panel already cached are shown without asking the server.
        if (values != null) {
            showValues(values);
        } else {
            // OK stays off while the list holds only the progress message, so that message cannot
            // come back as a chosen value; showValues enables it again.
            okButton.setEnabled(false);
            listModel.addElement(QUERYBUILDER_LISTVALUE_DIALOG_PROGRESSMESG);
            // The request runs in the background; the constructor returns before either callback
            // below runs.
            PortalControl.getServerPortal(argSupplier).getNCFDelegate().getPossibleValuesForField(schemeName,
                    field.getFieldName(), new NCFModelAdapter() {
                        public void operandValueInfoUpdated(NCFRefreshOperandValuesEvent event) {
                            RuleValueDTO fetched = event.getOperandValues();
                            // The fetched values go into the panel's cache first, so the next
                            // dialog for this field is built with them and skips the request.
                            panel.updateValuesCache(field, fetched);
                            showValues(fetched);
                        }

                        public void portalException(PortalExceptionEvent e) {
                            // On failure the progress line is removed and OK stays disabled,
                            // leaving nothing to choose.
                            listModel.clear();
                            AttentionDialog.showMessageDialog(QueryBuilderListValuesDialog.this,
                                    e.getPortalException().getMessage(), RULE_BUILDER_DLG_TITLE);
                        }
                    });
        }
        setSize(360, 320);
        setLocationRelativeTo(parent);
    }

    /**
     * Replaces everything in the list, the progress line included; a null RuleValueDTO or a null
     * array leaves the list empty, and OK is enabled either way.
     */
    private void showValues(RuleValueDTO values) {
        listModel.clear();
        String[] all = (values == null) ? null : values.getValues();
        if (all != null) {
            for (int i = 0; i < all.length; i++) {
                listModel.addElement(all[i]);
            }
        }
        okButton.setEnabled(true);
    }

    /**
     * "OK" when the user closed the dialog with OK, else "Cancel".
     */
    public String getButtonValue() {
        return buttonValue;
    }

    /**
     * The chosen values as the query writes them: each in double quotes, separated by commas.
     */
    public String getSelectedValues() {
        // Rows come back top to bottom; with nothing selected the result is the empty string.
        List selected = valueList.getSelectedValuesList();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selected.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            // Example: picking a and b gives "a","b", a single pick gives just "a".
            sb.append('"').append(selected.get(i)).append('"');
        }
        return sb.toString();
    }
}
