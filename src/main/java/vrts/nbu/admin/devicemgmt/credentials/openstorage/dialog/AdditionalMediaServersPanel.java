/*
 * Shows a header text chosen by storage type above a one-column checkbox table of media server
 * names, with a select-all checkbox drawn in the column header. The header checkbox and the row
 * checkboxes keep each other in step. MyItemListener sets every row when the header checkbox is
 * toggled. A table-model listener runs handleServerSelection, which sets the header checkbox to
 * whether all rows are checked, with suppressEvent raised so that this programmatic change does
 * not trigger select-all or deselect-all again. Callers fill the rows with
 * initializeMediaServersTable, restore an earlier choice with updateMediaServerSelectionPanel and
 * read the checked names with getSelectedMediaServers.
 */
package vrts.nbu.admin.devicemgmt.credentials.openstorage.dialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.swing.CheckBoxCellEditToolkit;
import vrts.common.swing.JVCheckBox;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVTable;
import vrts.common.swing.JVTablePane;
import vrts.common.swing.table.CheckBoxTableMap;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;

public class AdditionalMediaServersPanel extends JPanel implements LocalizedConstants {

    private JVTable jvTable;
    private AdditionalMediaServersTableModel adMediaServersTableModel;
    private CheckBoxTableMap tableMap;
    private JVTablePane tablePane;
    /**
     * Chooses the header text in setHeaderLabel: 1 and 2 pick their own texts, and any other value
     * picks the OpenStorage text.
     */
    private int storageType;
    private MultilineLabel lblMediaTableHeader;
    private CheckBoxHeader checkBoxHeader;

    public AdditionalMediaServersPanel(int stsType) {
        // The type must be stored before createMainPanel, because building the header label reads
        // it.
        storageType = stsType;       
        createMainPanel();
    }

    public void setStorageType(int stsType) {
        storageType = stsType;
        // Rebuilds the header text at once, which drops anything added by updateHeaderLabel.
        setHeaderLabel();
    }    
    /**
     * Creates the table of additional media servers
     *
     * @see 		AdditionalMediaServersTableModel
     */
    protected Component createAdditionalMediaServersTable() {
        // create a panel	
        JPanel panel = new JPanel(new GridBagLayout());

        // create the table model . - this panel does not support changing of View.
        adMediaServersTableModel = new AdditionalMediaServersTableModel();
        // The map adds per-row checkbox state on top of the model. Every change it reports
        // re-evaluates the header checkbox.
        tableMap = new CheckBoxTableMap(adMediaServersTableModel);
        tableMap.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                handleServerSelection();
            }
        });
        tablePane = new JVTablePane(tableMap);
        tablePane.setPreferredSize(new Dimension(400, 200));

        jvTable = tablePane.getTable();
        FocusedLineBorder focusedLineBorder = new FocusedLineBorder(getBackground(), jvTable, tablePane);
        tablePane.setBorder(new CompoundBorder(focusedLineBorder, tablePane.getBorder()));
        jvTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // Sorting is off. Row index i is used for both the map and the model in
        // getSelectedMediaServers, so the rows must stay in model order.
        tablePane.setSortable(false);
        TableColumn column = jvTable.getColumnModel().getColumn(0);
        MyItemListener l =new MyItemListener();
        
        
        checkBoxHeader=new CheckBoxHeader(l);
        // A header renderer is only painted and gets no input, so clicks on the header never reach
        // the checkbox by themselves; the mouse listener below forwards them.
        column.setHeaderRenderer(checkBoxHeader);
        jvTable.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                CheckBoxHeader header = (CheckBoxHeader) column.getHeaderRenderer();
                if (header.getCheckbox().contains(e.getPoint())) {
                  
                    // doClick toggles the checkbox and fires MyItemListener, which sets every row
                    // to the new state.
                    header.getCheckbox().doClick();
                }
            }
        });
        CheckBoxCellEditToolkit toolkit = new CheckBoxCellEditToolkit();
        // Installs checkbox editing on the table's cells.
        toolkit.install(jvTable);
        GUIHelper.addTo(panel, tablePane, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1.0, 1.0, 1, 1);

        return panel;

    }

    /**
     * Creates the contents of the Main Panel
     */
    protected void createMainPanel() {        
        setLayout(new GridBagLayout());

        // The header spans two grid columns and has weighty 0, so the table below takes all extra
        // height.
        GUIHelper.addTo(this, createTextHeaderPanel(), 0, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5),
                0.5, 0.0, 2,
                1);
        GUIHelper.addTo(this, createAdditionalMediaServersTable(), 0, 1,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 5, 5, 5),
                1.0, 1.0, 1,
                1);
    }

    private JPanel createTextHeaderPanel() {
        JPanel a_headerPanel = null;
        lblMediaTableHeader = new MultilineLabel();
        Font ft = lblMediaTableHeader.getFont();
        ft = ft.deriveFont(Font.PLAIN);
        lblMediaTableHeader.setFont(ft);
        setHeaderLabel();
        a_headerPanel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(a_headerPanel, lblMediaTableHeader, 0, 0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
                1.0, 0.1, 1,
                1);
        return a_headerPanel;
    }

    public void updateHeaderLabel(String inputMsg){
        // Appends a blank line and the message to the current text. Repeated calls pile up until
        // setHeaderLabel resets it.
        StringBuffer buf = new StringBuffer(lblMediaTableHeader.getText());
        buf.append("\n\n");
        buf.append(inputMsg);
        lblMediaTableHeader.setText(buf.toString());
    }
    
    private void setHeaderLabel() {
        // 1: deduplication storage server, 2: PDDE storage server
        if(storageType == 1) {
            lblMediaTableHeader.setText(LB_SS_Media_Config_Page_Text_Deduplication);
        } else if (storageType == 2) {
            lblMediaTableHeader.setText(LB_SS_Media_Config_Page_Text_PDDE);
        } else {
            lblMediaTableHeader.setText(LB_SS_Media_Config_Page_Text_OpenStorage);
        }
    }

    public void initializeMediaServersTable(ArrayList<String> mediaServerList) {
        adMediaServersTableModel.updateModel(mediaServerList);
    }

    public ArrayList<String> getSelectedMediaServers() {
        ArrayList<String> selected = new ArrayList<String>();
        for(int i=0; i < tableMap.getRowCount(); i++) {
            if(tableMap.isSelected(i, 0)) {
                // Collects the model's row object for each checked row. It returns an empty list
                // when nothing is checked or there are no rows.
                selected.add((String)adMediaServersTableModel.getRowObject(i));
            }
        }
        return selected;
    }

    public void resetCheckBoxMap(){
        for(int i=0; i<adMediaServersTableModel.getRowCount(); i++){            
            tableMap.setSelected(false, i);
        }
        TableColumn column = jvTable.getColumnModel().getColumn(0);
        CheckBoxHeader header = (CheckBoxHeader) column.getHeaderRenderer();
        // Unchecking the header fires MyItemListener with suppressEvent false, which deselects
        // every row again. They are already clear.
        if(header.getCheckbox().isSelected()){ 
            header.getCheckbox().setSelected(false);
        }
        updateUI();
    }

    public void updateMediaServerSelectionPanel(ArrayList<String> selectedMS) {
        // A null selection or an unfilled model leaves the checkboxes as they are.
        if(selectedMS==null || adMediaServersTableModel.getData()==null)
            return;
        ArrayList<String> allListValues = adMediaServersTableModel.getData();
        // More names than rows also returns without change. For example, with 3 rows and 4 names,
        // the earlier checks stay.
        if(allListValues==null || allListValues.size()< selectedMS.size())
            return;

        String valueFromlist=null;
        // Clears every check first, so only the given names end up checked.
        resetCheckBoxMap();
        for(int i=0; i<selectedMS.size(); i++){
            for(int j=0; j<allListValues.size(); j++){
                valueFromlist=allListValues.get(j);
                // Each name checks every row equal to it, and names not in the table are ignored.
                // For example, rows [a, b, c] and names [c, a] check rows 2 and 0.
                if(valueFromlist!=null && valueFromlist.equals(selectedMS.get(i))){
                    tableMap.setSelected(true, j);
                }
            }
        }
        updateUI();
    }
    class CheckBoxHeader extends JPanel implements TableCellRenderer 
    {
       /**
        * One checkbox and label are shared by the renderer, so the header always paints this
        * single checkbox's state.
        */
       JVCheckBox checkbox=new JVCheckBox();
       JVLabel label= new JVLabel(vrts.nbu.admin.LocalizedConstants.CH_Media_Server);
       public CheckBoxHeader(ItemListener itemListener) 
       {
           checkbox.addItemListener(itemListener);
           createHeaderPanel();
       }

       protected void createHeaderPanel(){
          
          this.setLayout(new GridBagLayout());
          GUIHelper.addTo(this, checkbox, 0, 0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,new Insets (0,3,0,0),
                0.0,1.0,1,
                1);
          checkbox.setBackground(getBackground());
          GUIHelper.addTo(this, label, 1, 0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,new Insets (0,5,0,0),  
                1.0, 1.0, 1,
                1);
          this.setBackground(getBackground());
          this.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
       }

       public Component getTableCellRendererComponent(JTable table, Object value,
                                                      boolean isSelected, boolean hasFocus, int row, int column)
       {
           // Returns the same panel for any column and value; the table argument and cell state
           // are not used.
           return this;
       }
	
       public JVCheckBox getCheckbox(){
           return checkbox;
       }
    }
	
    /**
     * True only while handleServerSelection sets the header checkbox.
     */
    boolean suppressEvent=false;
    class MyItemListener implements ItemListener
    {
        public void itemStateChanged(ItemEvent ie) 
        {
            // SELECTED checks every row; DESELECTED unchecks every row.
            String colName = ie.getStateChange() == ItemEvent.SELECTED ? "checked" : "unchecked";
            // Without this guard, unchecking one of three rows would set the header to unchecked,
            // and the listener would then uncheck the other two.
            if (suppressEvent) return;
            // Either Select all Rows or Deselect all Rows based on Header click event
            for(int row=0; row<tableMap.getRowCount(); row++){                
                if(colName.equals("checked"))
                    tableMap.setSelected(true, row);
                else
                    tableMap.setSelected(false, row);
            }
        }
    }
    
    public void handleServerSelection() {
        // An empty table never enters the loop, so the header checkbox ends up checked.
        boolean isSelected = true;
        for(int row=0; row<tableMap.getRowCount(); row++) {
            if(!tableMap.isSelected(row, 0)) {
                isSelected = false;
                break;
            }
        }
        suppressEvent = true;        
        checkBoxHeader.getCheckbox().setSelected(isSelected);
        // The header is only a painted renderer, so updateUI is needed to show the new checkbox
        // state.
        updateUI();
        suppressEvent = false;
    }

   
    ///Debugging:
    public static final int DEBUG_LEVEL_DEFAULT = 64;
}
