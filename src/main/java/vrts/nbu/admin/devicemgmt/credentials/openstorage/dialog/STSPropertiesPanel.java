/*
 * Swing panel that lists storage server properties in a table whose second column is edited in
 * place, with the editor chosen per row from the property's data type. Callers must call
 * buildPanel first, because every field is created there rather than in a constructor.
 * updatePropertiesTable loads an array into the table model, and getProperties commits any pending
 * edit before it returns that same model array. The editor and the renderer both look up the
 * property by view row in m_tableModel.getData(), so they depend on view rows matching model rows.
 * Three status labels share one grid cell above the table, and the show methods keep the heading
 * label and the multiple-change label from showing at the same time.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.DefaultVTableCellRenderer;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InputTextValidator;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerProperty;

public class STSPropertiesPanel extends JPanel {

    private JVTable m_table;

    private JVTablePane m_tablePane;

    private PropertiesTableModel m_tableModel;

    private JVLabel lblTableHeading;

    private JVLabel lblCannotChangeProperties;

    private MultilineLabel lblMultipleChangeProperties;

    /**
     * Must run before any other public method, otherwise the table, the model and the labels are
     * still null.
     */
    public void buildPanel() {

        createMainPanel();
    }

    private void createMainPanel() {

        setLayout( new GridBagLayout() );

        // Runs first so that m_tablePane exists when it is added to the grid below.
        initializeTable();

        // All three labels are constructed before any show method runs, because
        // showNoPropertiesAvailableForDisplayLabel reads lblMultipleChangeProperties and
        // showMultipleChangePropertiesLabel reads lblTableHeading.
        lblTableHeading = new JVLabel(
                LocalizedConstants.NO_PROPERTIES_AVAILABLE );
        lblCannotChangeProperties =
                new JVLabel( LocalizedConstants.CANNOT_CHANGE_PROPERTIES );
        lblMultipleChangeProperties =
                new MultilineLabel( LocalizedConstants.MULTIPLE_CHANGE_PROPERTIES );

        // the three labels share one cell; only one of them is shown at a time
        showNoPropertiesAvailableForDisplayLabel( true );
        GUIHelper.addTo( this, lblTableHeading, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets( 5, 5, 5, 10 ), 0.0, 0.0,
                1, 1 );

        // The starting state is: heading visible, "cannot change" label hidden, multiple-change
        // label hidden.
        showCannotChangePropertiesLabel( false );
        GUIHelper.addTo( this, lblCannotChangeProperties, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets( 5, 5, 5, 10 ), 0.0, 0.0, 1, 1 );

        showMultipleChangePropertiesLabel( false );
        GUIHelper.addTo( this, lblMultipleChangeProperties, 0, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets( 5, 5, 5, 10 ), 0.0, 0.0, 1, 1 );

        // The table sits in the row below the labels, and its 1.0 weights let it take the panel's
        // extra space in both directions.
        GUIHelper.addTo( this, m_tablePane, 0, 1, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets( 5, 5, 10, 5 ), 1.0, 1.0, 0,
                1 );
    }

    private void initializeTable() {

        m_tableModel = new PropertiesTableModel();

        m_tablePane = new JVTablePane( m_tableModel );
        m_table = m_tablePane.getTable();

        // Column 1 is the value column; setValueAt and getProperties also hard-code index 1.
        TableColumn colValue = m_table.getColumnModel().getColumn( 1 );
        colValue.setCellEditor( new PropertyCellEditor() );
        colValue.setCellRenderer( new propertyCellRenderer() );

        m_table.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );

        Dimension dimTable = new Dimension( 400, 200 );
        m_tablePane.setPreferredSize( dimTable );

        // Sorting is turned off so each view row stays equal to its model row, which the editor
        // and renderer need when they index getData() by row.
        m_tablePane.setSortable( false );

        // mark the table pane's border when the table gets focus
        CompoundBorder origBorder =
                new CompoundBorder( new FocusedLineBorder( getBackground(),
                        1, m_table, m_tablePane ),
                        m_tablePane.getBorder() );
        m_tablePane.setBorder( origBorder );
    }

    /**
     * One editor instance serves every row of the value column. At the start of each edit it hands
     * out the text field, the number field or the Yes/No combo box, and it records in dataType
     * which one it handed out so that getCellEditorValue reads from the same component.
     */
    class PropertyCellEditor extends AbstractCellEditor
            implements TableCellEditor, ActionListener, FocusListener {

        private LightComboBox booleanComboBox;

        public PropertyCellEditor() {

            // Boolean values are edited and stored as these two localized strings.
            booleanComboBox = new LightComboBox();
            booleanComboBox.addItem( vrts.LocalizedConstants.LB_Yes );
            booleanComboBox.addItem( vrts.LocalizedConstants.LB_No );

            // Both text fields select their whole content on focus (see focusGained), so typing
            // replaces the old value.
            numberField.addFocusListener( this );

            textField.addFocusListener( this );

            // The three validators are built once here and then swapped on and off the shared text
            // field each time an edit starts.
            txtValidatorAccountSize =
                    new CharValidator( VALID_CHARS_CHILD_ACCOUNT_SIZE,
                            VALID_CHARS_CHILD_ACCOUNT_SIZE
                    );
            txtValidatorPoolName =
                    new CharValidator( VALID_CHARS_STORAGE_POOL_NAME,
                            VALID_CHARS_STORAGE_POOL_NAME
                    );
            txtValidatorAccountName =
                    new CharValidator( VALID_CHARS_CHILD_ACCOUNT_NAME,
                            VALID_CHARS_CHILD_ACCOUNT_NAME
                    );
        }

        private CommonTextField textField = new CommonTextField();

        private CommonTextField numberField = new CommonTextField();

        private static final String VALID_CHARS_STORAGE_POOL_NAME = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789~`!@#$%^&()_-+={};',";

        private static final String VALID_CHARS_CHILD_ACCOUNT_NAME = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789`#$_-',";

        private static final String VALID_CHARS_CHILD_ACCOUNT_SIZE = ".0123456789MGTB";

        private static final String KEY_STORAGE_POOL_NAME = "NVX:STORAGE_POOL_NAME";

        private static final String KEY_CHILD_ACCOUNT_NAME = "NVX:CHILD_ACCOUNT_NAME";

        private static final String KEY_CHILD_ACCOUNT_SIZE = "NVX:CHILD_ACCOUNT_SIZE";

        /**
         * Starts at 0 and is set only when an editor component is handed out; a value that matches
         * none of the three types makes getCellEditorValue return null.
         */
        int dataType = 0;

        private InputTextValidator txtValidatorAccountSize = null;

        private InputTextValidator txtValidatorPoolName = null;

        private InputTextValidator txtValidatorAccountName = null;

        @Override
        public Component getTableCellEditorComponent(
                JTable table, Object val, boolean isEdit, int row, int col ) {

            // The property is looked up by view row in the model array, so the row here must be a
            // model row (sorting is off).
            StorageServerProperty property =
                    m_tableModel.getData()[row];

            if ( property.getIntDataType() ==
                 StorageServerProperty.CDT_STRING ) {
                // The shared text field may still carry a validator from the row edited before, so
                // all three are removed before the one for this row is added.
                textField.removeValidator( txtValidatorAccountName );
                textField.removeValidator( txtValidatorAccountSize );
                textField.removeValidator( txtValidatorPoolName );
                dataType = property.getIntDataType();

                textField.setText( val == null ? "" : val.toString() );

                // For example, a property named NVX:STORAGE_POOL_NAME gets a 50-character limit
                // and the pool-name validator, while an unlisted string property gets only the
                // 50-character limit.
                if ( property.getName().equals( KEY_STORAGE_POOL_NAME ) ) {
                    textField.setMaximumLength( 50 );
                    textField.addValidator( txtValidatorPoolName );
                }
                else if ( property.getName().equals( KEY_CHILD_ACCOUNT_NAME ) ) {
                    textField.setMaximumLength( 100 );
                    textField.addValidator( txtValidatorAccountName );
                }
                else if ( property.getName().equals( KEY_CHILD_ACCOUNT_SIZE ) ) {
                    textField.addValidator( txtValidatorAccountSize );
                }
                else {
                    textField.setMaximumLength( 50 );
                }
                return textField;
            }
            else if ( property.getIntDataType() ==
                      StorageServerProperty.CDT_INTEGER ) {

                dataType = property.getIntDataType();
                numberField.setText( val == null ? "" : val.toString() );
                // Integer values are limited to digits and to 15 characters.
                numberField.allowNumericOnly( true );
                numberField.setMaximumLength( 15 );
                return numberField;
            }
            else if ( property.getIntDataType() ==
                      StorageServerProperty.CDT_BOOLEAN ) {

                dataType = property.getIntDataType();
                // val is expected to be one of the two Yes/No strings added in the constructor.
                booleanComboBox.setSelectedItem( (String) val );
                return booleanComboBox;
            }
            else {

                // Any other data type gets no editor component.
                return null;
            }
        }

        @Override
        public Object getCellEditorValue() {

            // Uses the table's selected row rather than the row passed to
            // getTableCellEditorComponent, so it relies on the edited row still being the selected
            // one.
            int row = m_table.getSelectedRow();
            StorageServerProperty property =
                    m_tableModel.getData()[row];

            if ( dataType == StorageServerProperty.CDT_BOOLEAN ) {

                return booleanComboBox.getSelectedItem();
            }
            else if ( dataType == StorageServerProperty.CDT_STRING ) {

                String text = textField.getText().trim();

                // Blank size input is refused. For example, "  " trims to "", an error dialog is
                // shown, and the property's current value is returned so the cell keeps it.
                if ( ( property.getName().equals( KEY_CHILD_ACCOUNT_SIZE ) ) && ( text.equals( "" ) ) ) {

                    AttentionDialog.showMessageDialog( STSPropertiesPanel.this,
                            LocalizedConstants.ERR_Size_Overflow,
                            LocalizedConstants.DG_Properties_tab_title,
                            JOptionPane.ERROR_MESSAGE );

                    return property.getValue();
                }
                else {
                    // text was already trimmed above and is never null here, so this returns it as
                    // is.
                    return text != null ? text.trim() : text;
                }

            }
            else if ( dataType == StorageServerProperty.CDT_INTEGER ) {

                String text = numberField.getText();
                // The raw number text is trimmed before it is written back into the model.
                return text != null ? text.trim() : text;
            }
            else {

                return null;
            }
        }

        // --- ActionListener implementation
        @Override
        public void actionPerformed( ActionEvent e ) {

            // Ends the edit; stopCellEditing notifies the table, which then reads
            // getCellEditorValue.
            stopCellEditing();
        }

        // --- FocusListener implementation
        @Override
        public void focusGained( FocusEvent e ) {

            // The cast holds because this listener is added only to textField and numberField.
            CommonTextField tf = (CommonTextField) e.getSource();
            tf.selectAll();
        }

        @Override
        public void focusLost( FocusEvent e ) {
        }
    }

    /**
     * Draws each value cell with a new default renderer and greys out the cells of read-only
     * properties.
     */
    class propertyCellRenderer implements TableCellRenderer {

        @Override
        public Component getTableCellRendererComponent( JTable table,
                Object val, boolean isSelected, boolean hasFocus, int row,
                int column ) {

            StorageServerProperty property =
                    m_tableModel.getData()[row];
            TableCellRenderer rend;
            rend = new DefaultVTableCellRenderer();

            Component comp = rend.getTableCellRendererComponent( table, val, isSelected,
                    hasFocus, row, column );

            // Disabling the component makes the read-only row look inactive.
            if ( property.isReadOnly() == true ) {
                comp.setEnabled( false );

            }
            return comp;
        }
    }

    /**
     * Loads the array into the model. With null or an empty array, nothing else is updated,
     * including the label visibility.
     */
    public void updatePropertiesTable( StorageServerProperty[] data ) {

        m_tableModel.setData( data );

        if ( data != null && data.length > 0 ) {
            showNoPropertiesAvailableForDisplayLabel( false );

            // The "cannot change" label is shown only when every property is read-only; a single
            // editable property hides it.
            boolean bReadOnly = true;
            for ( int i = 0; i < data.length; i++ ) {
                if ( !data[i].isReadOnly() ) {
                    bReadOnly = false;
                    break;
                }
            }
            showCannotChangePropertiesLabel( bReadOnly );
            for ( int i = 0; i < data.length; i++ ) {
                StorageServerProperty property = data[i];

                // Integer values that do not parse as a long are replaced in place with "". For
                // example, "12a" becomes "" while "42" stays, and the change reaches the objects
                // in the caller's array.
                if ( property.getIntDataType() == StorageServerProperty.CDT_INTEGER ) {

                    try {
                        Long.parseLong( property.getValue().toString() );
                    }
                    catch ( NumberFormatException ne ) {

                        // set "" if value is not an Integer
                        property.setValue( "" );
                    }
                }
            }
        }
    }

    /**
     * Showing the heading hides the multiple-change label, but hiding the heading leaves the other
     * label as it is.
     */
    public void showNoPropertiesAvailableForDisplayLabel( boolean bVisible ) {

        if ( bVisible && lblMultipleChangeProperties.isVisible() )
            lblMultipleChangeProperties.setVisible( false );

        lblTableHeading.setVisible( bVisible );
    }

    private void showCannotChangePropertiesLabel( boolean bVisible ) {

        lblCannotChangeProperties.setVisible( bVisible );
    }

    /**
     * The mirror of showNoPropertiesAvailableForDisplayLabel: showing this label hides the
     * heading, and hiding it restores nothing.
     */
    public void showMultipleChangePropertiesLabel( boolean bVisible ) {

        if ( bVisible && lblTableHeading.isVisible() )
            lblTableHeading.setVisible( false );
        lblMultipleChangeProperties.setVisible( bVisible );
    }

    /**
     * Stopping the editor first writes any half-typed value into the model, so the returned array
     * includes it. Every caller that reads the properties gets this side effect.
     */
    public StorageServerProperty[] getProperties() {

        // remove focus from the cell editor
        m_table.getColumnModel().getColumn( 1 ).getCellEditor().stopCellEditing();
        return m_tableModel.getData();
    }

    /**
     * Writes into column 1, the value column; the row is a model row index.
     */
    public void setValueAt( Object val, int row ) {

        m_tableModel.setValueAt( val, row, 1 );
    }
}
