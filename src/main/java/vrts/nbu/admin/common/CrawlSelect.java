/*
 * The page lists the wizard's hosts in a two-column table, a checkbox and a host name, backed by
 * the CrawlTableEntry rows in entries_. initialize rebuilds the rows from CrawlWizardData and
 * checks each host found in its selected list. At first that list holds every host. Ticking a box
 * updates the row and re-evaluates control 8102, which is enabled only while at least one host is
 * checked. onExit writes the checked host names back to the data, and CrawlPerform analyzes
 * exactly those.
 */
package vrts.nbu.admin.common;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVTablePane;

/**
 * Second page of the configuration analyzer: the hosts to analyze, all checked at first.
 */
public class CrawlSelect extends CrawlWizardPanel {

    private final ArrayList entries_ = new ArrayList();
    private final HostModel model_ = new HostModel();

    public CrawlSelect(CrawlWizard wizard) {
        super(CRAWL_WIZARD_PANEL_SELECT, wizard, LB_Configuration_Analyzer, LB_Crawl_Select_Subheader,
              "MMCrawlWizSelect");
        JVTablePane pane = new JVTablePane(model_);
        pane.setPreferredSize(new Dimension(400, 180));
        setBody(pane);
    }

    public void initialize(Object argument) {
        super.initialize(argument);
        // The rows are rebuilt on each visit, so after Back from later pages the choices made
        // earlier come back from the data.
        entries_.clear();
        if (data_ != null) {
            List hosts = data_.getHostArray();
            for (int i = 0; i < hosts.size(); i++) {
                CrawlTableEntry entry = new CrawlTableEntry((String) hosts.get(i));
                // A host counts as checked only if the data's selected list contains the same
                // string.
                entry.setSelected(data_.getSelectedHosts().contains(hosts.get(i)));
                entries_.add(entry);
            }
        }
        // fireTableDataChanged makes the table read the row count and cells again after the
        // rebuild.
        model_.fireTableDataChanged();
        updateNext();
    }

    private void updateNext() {
        // For example, unchecking the last checked host gives an empty list and disables control
        // 8102.
        setEnabled(8102, !getSelected().isEmpty());
    }

    private List getSelected() {
        ArrayList selected = new ArrayList();
        for (int i = 0; i < entries_.size(); i++) {
            CrawlTableEntry entry = (CrawlTableEntry) entries_.get(i);
            if (entry.isSelected()) {
                selected.add(entry.getHostname());
            }
        }
        return selected;
    }

    /**
     * The hosts checked are the ones analyzed.
     */
    public void onExit() {
        super.onExit();
        if (data_ != null) {
            // setSelectedHosts stores a copy of the list, so later edits in this table do not
            // change the data until the page is left again.
            data_.setSelectedHosts(getSelected());
        }
    }

    public int getNextPanel() {
        return CRAWL_WIZARD_PANEL_PERFORM;
    }

    public int getPreviousPanel() {
        return CRAWL_WIZARD_PANEL_INTRO;
    }

    private class HostModel extends AbstractTableModel {
        public int getRowCount() {
            return entries_.size();
        }

        public int getColumnCount() {
            return 2;
        }

        public String getColumnName(int column) {
            return (column == 0) ? CH_Analyze : CH_Host_Name;
        }

        public Class getColumnClass(int column) {
            return (column == 0) ? Boolean.class : String.class;
        }

        public boolean isCellEditable(int row, int column) {
            // Only the checkbox column can be edited; host names are fixed.
            return column == 0;
        }

        public Object getValueAt(int row, int column) {
            CrawlTableEntry entry = (CrawlTableEntry) entries_.get(row);
            return (column == 0) ? (Object) Boolean.valueOf(entry.isSelected()) : entry.getHostname();
        }

        public void setValueAt(Object value, int row, int column) {
            ((CrawlTableEntry) entries_.get(row)).setSelected(((Boolean) value).booleanValue());
            fireTableRowsUpdated(row, row);
            // Each tick re-checks whether any host remains selected.
            updateNext();
        }
    }
}
