/*
 * Builds a panel that lists named applications beside a two-column table of the selected
 * application's resource types and limits, and sends edited limits back through a host-properties
 * delegate. The inner content provider fetches the list, either through a listener callback or
 * directly when getTransferable asks. On every fetch, update or error callback it stores the
 * returned iterator and rebuilds the list. The list shows clones of the fetched entries while
 * listData keeps the entries as fetched, so table edits change only the clones. On save, the list
 * model is compared with listData and sent only when some entry differs.
 */
package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import vrts.common.swing.JVLabel;
import vrts.common.swing.JVList;
import vrts.common.swing.JVNumberSpinner;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.hostproperties.adapter.HostPropertiesDelegate;
import vrts.nbu.admin.icache.hostproperties.adapter.IResourceLimitModelListener;
import vrts.nbu.admin.icache.hostproperties.adapter.ResourceLimitEvent;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceInfo;
import vrts.nbu.admin.icache.hostproperties.dto.NamedResourceIterator;

/**
 * Panel that displays and allows user
 * to modify resource limits.
 */
public class ResourceLimit
            extends    ConfigObject
            implements ListSelectionListener {
    /**
     * Entries exactly as last fetched, kept apart from the clones the list displays so
     * updateChangedProperties can tell whether anything was edited; it starts empty and is only
     * the list's initial data.
     */
    private Vector listData = new Vector();

    /**
     * Created in createParamsScrollPane, so it exists only after getMyDisplayComponent has built
     * the table.
     */
    private ResourcesLimitTableModel tmResourcesModel;

    private JVList        lsApplication;
    private JVLabel       lbResForSelectedApp;
    private JVLabel       lbApplication;
    private JVLabel       lbTitleLabel;
    private JVTable       tbResources;

    /**
     * Gate for rebuilding the list: populateData does nothing while this is false, and
     * refreshPanel fetches only while it is true; populateData clears it after a successful
     * rebuild.
     */
    boolean m_isRefresh = true;
    private ResourceLimitContentProvider m_contentProvider;

    /**
     * Message of the last portal error reported to portalException.
     */
    private String m_errMessage = null;

    /**
     * Constructor.
     *
     * @param h
     *        Reference to the HPD dialog
     */
    ResourceLimit(HPD h) {
        super(h);
        // The provider registers itself with the delegate at once, so callbacks can arrive before
        // the list exists; populateData checks lsApplication for null for that reason.
        m_contentProvider = new ResourceLimitContentProvider();
    }


    /**
     * Returns the resource limits panel.
     */
    protected JPanel getMyDisplayComponent() {
        JPanel panel = new JPanel(new GridBagLayout());

        lbTitleLabel          = new JVLabel(LB_Title_Resource_Limit);
        lbApplication         = new JVLabel(LB_Title_Application);
        lbResForSelectedApp   = new JVLabel(LB_ResForSelectedApp);
        lsApplication         = new JVList(listData);

        // One application at a time, because the table shows the rows of the single selected
        // entry.
        lsApplication.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lsApplication.setVisibleRowCount(5);
        lsApplication.addListSelectionListener(this);
        lsApplication.setCellRenderer(new DefaultListCellRenderer() {
            public Component
            getListCellRendererComponent(JList list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) {
                // Shows the entry's resource name instead of its toString; every list element must
                // be a NamedResourceInfo or this cast fails.
                return super.getListCellRendererComponent(list, ((NamedResourceInfo) value).getResourceName(),
                        index, isSelected, cellHasFocus);
            }
        });

        JVScrollPane listScroller = new JVScrollPane(lsApplication);
        FocusedLineBorder border = new FocusedLineBorder(listScroller.getBackground(),
                                                         lsApplication,
                                                         listScroller);
        listScroller.setBorder(new CompoundBorder(border, listScroller.getBorder()));
        JScrollPane paramsScrollPane = createParamsScrollPane();
        GUIHelper.addTo(panel, lbTitleLabel, 0, 0,
                      GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                      new Insets(5, 10, 5, 5), 0.0, 0.0);


        // Holds the application list on the left and the resource table on the right, each under
        // its label.
        JPanel listPanel = new JPanel(new GridBagLayout());
        listPanel.setBorder(new TitledBorder(""));
        fillPanel(listPanel, listScroller, paramsScrollPane);
        GUIHelper.addTo(panel, listPanel, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 10, 5, 5), 1.0, 1.0);

        return panel;
    }


    /**
     * Lays out the application list and the resource table with their labels.
     */
    private void fillPanel(JPanel listPanel, JScrollPane listScroller, JScrollPane paramsScrollPane) {
        lbApplication.setLabelFor(listScroller);
        lbResForSelectedApp.setLabelFor(paramsScrollPane);
        GUIHelper.addTo(listPanel, lbApplication, 0, 0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
                new Insets(0, 10, 5, 5), 0.0, 0.0);
        // Labels sit in row 0 and the scroll panes in row 1; both panes take weightx 0.5, so extra
        // width is split evenly, and weighty 1.0, so they take the extra height.
        GUIHelper.addTo(listPanel, listScroller, 0, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 10, 5, 5), 0.5, 1.0);
        GUIHelper.addTo(listPanel, lbResForSelectedApp, 1, 0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
                new Insets(0, 10, 5, 5), 0.0, 0.0);
        GUIHelper.addTo(listPanel, paramsScrollPane, 1, 1,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
                new Insets(0, 10, 5, 5), 0.5, 1.0);
    }

    /*
     * Returns the name of this panel.
     * Used in the console tree.
     */
    String getDisplayName() {
        return SS_ResourceLimit;
    }


    ImageIcon getImageIcon() {
        return new ImageIcon(URL_GF_ResourceLimit);
    }


    /**
     * Returns the integer associated with this ICacheObject (ResourceLimit).
     * It encodes where this ICacheObject belongs in the console tree.
     */
    protected int getNodeID() {
        return 55;
    }


    /**
     * Refresh the panel's data.
     * This occurs when the user selects the panel.
     *
     * @param reset
     * @see  ConfigObject#refreshPanel
     */
    protected void refreshPanel(boolean reset) {
        // A fetch starts only when a reset is asked for and the list still needs rebuilding; the
        // animation and status text set here are cleared in resourceLimitListFetched or
        // portalException.
        if (reset && m_isRefresh) {
            hpd.startAnimation();
            hpd.setStatusText(LBc_Loading_Resource_Limit);
            // Non-synchronous mode: the delegate reports back through the provider's listener
            // methods instead of returning the list.
            m_contentProvider.fetchResourceLimitList(true, false);
        }
    }

        /**
         * Sends the changed resource limits to the server.
         *
         * @see ConfigObject#updateChangedProperties
         *
         * @return always null.
         */
        String updateChangedProperties() {
            // The send, if any, completes through resourceLimitUpdated or portalException, so no
            // error text can be returned here.
            m_contentProvider.updateResourceLimit();
            return null;
        }


        /**
         * Determines if the user has made any changes to
         * the ResourceLimit data.
         *
         * @return
         *       True if a change has been detected, otherwise false
         */
        private boolean haveRLAttributesChanged(NamedResourceIterator namedResInfo) {

            // Compares the edited entries with listData pair by pair, in order, using equals; the
            // first unequal pair means a change.
            namedResInfo.reset();
            NamedResourceIterator listNamedResInfo = new NamedResourceIterator(listData.toArray());

            while (namedResInfo.hasNext() && listNamedResInfo.hasNext()) {
                NamedResourceInfo namedResInfoObj = namedResInfo.nextResourceLimitInfo();

                if (!(listNamedResInfo.nextResourceLimitInfo().equals(namedResInfoObj))) {

                    return true;
                }
            }

            // Leftover elements on either side mean the sizes differ, which also counts as a
            // change; for example 3 list entries against 2 in listData end the loop after 2 equal
            // pairs, with one left over, giving true.
            if (namedResInfo.hasNext() || listNamedResInfo.hasNext()) {
                return true;
            }

            return false;
         }


    /**
     * Populates data for each value.
     */
    private void populateData() {
        if (m_isRefresh) {

            NamedResourceIterator namedResInfo = m_contentProvider.getResourceLimit();

            if (lsApplication != null && namedResInfo != null) {

                // The selection is remembered so the same position stays selected after the list
                // model is replaced.
                int index = lsApplication.getSelectedIndex();
                // First pass: listData gets the fetched objects themselves.
                listData = new Vector(namedResInfo.size());

                while (namedResInfo.hasNext()) {
                    NamedResourceInfo namedResInfoObj = namedResInfo.nextResourceLimitInfo();
                    listData.addElement(namedResInfoObj);
                }

                // Second pass over the same iterator, so it must be rewound; the list gets clones,
                // leaving listData untouched by table edits.
                namedResInfo.reset();
                Vector listDataCopy = new Vector(50);

                while (namedResInfo.hasNext()) {
                    listDataCopy.addElement((NamedResourceInfo) namedResInfo.nextResourceLimitInfo().clone());
                }

                lsApplication.setListData(listDataCopy);
                lsApplication.setSelectedIndex(index);
                // Cleared only after a rebuild; if the list is not built yet or nothing has been
                // fetched, the flag stays true and the next call tries again.
                m_isRefresh = false;
            }
        }
    }


    /**
     * Direct fetch: the result is stored in the provider, and errors are shown in a dialog, but
     * the list is not rebuilt here.
     */
    protected void getTransferable() {
        // Fetch the resource limits synchronously.
        m_contentProvider.fetchResourceLimitList(true, true);
    }


    protected void cleanUp() {
        // Stops the delegate from calling back into this panel.
        m_contentProvider.deRegisterListener();
    }


    /**
     * Fetches and updates the resource limits through the host properties delegate.
     */
    private class ResourceLimitContentProvider implements IResourceLimitModelListener {

        /**
         * Taken from the server portal when the provider is created; stays null only if that
         * lookup never ran.
         */
        private HostPropertiesDelegate hpDelegate = null;
        /**
         * Latest list from a fetch or update, shared with populateData through getResourceLimit.
         */
        private NamedResourceIterator rlIterator = null;

        public ResourceLimitContentProvider() {
            initialize();
        }

        private void initialize() {
            hpDelegate = HPDManager.getServerPortal().getHostPropertiesDelegate();
            hpDelegate.addResourceLimitModelListener(this);
        }

        /**
         * synchronousCallsAllowed is passed to the delegate unchanged; synchronous picks a direct
         * call that returns the list over a call that reports back to this listener.
         */
        public void fetchResourceLimitList(boolean synchronousCallsAllowed, boolean synchronous) {
            if (hpDelegate != null) {
                if (!synchronous) {
                    hpDelegate.fetchNamedResourceList(synchronousCallsAllowed, this);
                } else {
                    try {
                        rlIterator = hpDelegate.fetchNamedResourceList(synchronousCallsAllowed);
                        pm.setResourceLimit(rlIterator);
                    } catch (PortalException p) {
                        // On failure the error is shown and rlIterator keeps its previous value.
                        CommonBaseDialog.displayNBUErrorMessage(hpd, getNodeTitle(),
                                p.getStatusCode(), new String[]{p.getMessage()});
                    }
                }
            }
        }

        public void updateResourceLimit() {
            hpd.startAnimation();
            // Collects the list model's entries, which are the edited clones, in display order.
            int numApp = lsApplication.getModel().getSize();
            ArrayList list = new ArrayList(50);

            for (int i = 0; i < numApp; i++) {
                list.add((NamedResourceInfo) lsApplication.getModel().getElementAt(i));
            }

            NamedResourceIterator namedIter = new NamedResourceIterator(list);

            // The comparison consumes namedIter, so a fresh iterator over the same entries is
            // sent; when nothing changed, the animation started above is stopped here, and
            // otherwise it is stopped in a callback.
            if (haveRLAttributesChanged(namedIter)) {
                hpDelegate.updateNamedResource(new NamedResourceIterator(list), this);
            } else {
                hpd.stopAnimation();
            }
        }
        /* (non-Javadoc)
         * @see vrts.nbu.admin.icache.hostproperties.adapter.IResourceLimitModelListener#resourceLimitListFetched(vrts.nbu.admin.icache.hostproperties.adapter.ResourceLimitEvent)
         */
        public void resourceLimitListFetched(ResourceLimitEvent e) {
            hpd.stopAnimation();
            hpd.setStatusText("");
            // The fetched list replaces the stored one, and the list is rebuilt from it.
            rlIterator = e.getRLListIterator();
            refreshUI();
        }

        /* (non-Javadoc)
         * @see vrts.nbu.admin.icache.hostproperties.adapter.IResourceLimitModelListener#resourceLimitUpdated(vrts.nbu.admin.icache.hostproperties.adapter.ResourceLimitEvent)
         */
        public void resourceLimitUpdated(ResourceLimitEvent e) {
            hpd.stopAnimation();
            // The delegate hands back a list after the update, and the rebuild replaces the
            // displayed clones with clones of that list.
            rlIterator = e.getRLListIterator();
            refreshUI();
        }

        /* (non-Javadoc)
         * @see vrts.nbu.admin.icache.hostproperties.adapter.IResourceLimitModelListener#portalException(vrts.nbu.admin.icache.PortalExceptionEvent)
         */
        public void portalException(PortalExceptionEvent e) {
            hpd.stopAnimation();
            hpd.setStatusText("");
            // The stored iterator is left as it was, so the refresh below rebuilds the list from
            // the last fetched data, discarding unsaved edits; if nothing was ever fetched the
            // list is left alone.
            m_errMessage = e.getPortalException().getMessage();
            CommonBaseDialog.displayNBUErrorMessage(hpd, getNodeTitle(),
                                             e.getPortalException().getStatusCode(),
                                             new String[] { m_errMessage });
            refreshUI();
        }

        private void refreshUI() {
            // Must come first, because populateData does nothing while the flag is false.
            m_isRefresh = true;
            populateData();
            pm.setResourceLimit(rlIterator);
        }

        public void deRegisterListener() {
            if (hpDelegate != null) {
                hpDelegate.removeResourceLimitModelListener(this);
            }
        }

        /**
         * @return the fetched resource limits, reset to the start, or null
         */
        public NamedResourceIterator getResourceLimit() {            
            if (rlIterator != null) {
                // Rewound because populateData walks the iterator twice and earlier readers may
                // have consumed it.
                rlIterator.reset();
            }
            return rlIterator;
        }
    }


    public void valueChanged(ListSelectionEvent e) {
        // The table's rows come from the selected entry, so any selection change is reported as a
        // full data change.
        tmResourcesModel.fireTableDataChanged();
    }

    /**
     * Keeps no rows of its own: each call reads the child array of the currently selected list
     * entry, so the table follows the selection and edits go into that entry's clone.
     */
    class ResourcesLimitTableModel extends AbstractTableModel {
        private int    columnIDs[] = {0, 1};
        private String columnHeaders[] = {LocalizedConstants.CH_RL_Type, LocalizedConstants.CH_RL_Limit};

        public int getColumnCount() {
            return columnIDs.length;
        }

        public String getColumnName(int column) {
            return columnHeaders[column];
        }

        public Class getColumnClass(int col) {
            switch (col) {
            case 0:    return String.class;
            // The limit column reports Integer so the limit renderer and spinner editor receive
            // Integer values.
            case 1:     return Integer.class;
            default:   return String.class;
            }
        }

        public boolean isCellEditable(int row, int col) {
            // Only the limit column can be edited; the type column is read-only.
            if (col == 1) {
                return true;
            }

            return false;
        }

        public int getRowCount() {
            if (lsApplication.getSelectedIndex() >= 0) {
                NamedResourceInfo namedRI =
                        (NamedResourceInfo) lsApplication.getSelectedValue();

                // A null child array gives an empty table rather than an error.
                return namedRI.getNamedResourceInfo() == null ? 0 : namedRI.getNamedResourceInfo().length;
            }

            return 0;
        }

        public Object getValueAt(int row, int col) {
            if (lsApplication.getSelectedIndex() >= 0) {
                NamedResourceInfo namedRI =
                        (NamedResourceInfo) lsApplication.getSelectedValue();

                switch (col) {
                    case 0:    return namedRI.getNamedResourceInfo()[row].getResourceName();
                    case 1:     return new Integer(namedRI.getNamedResourceInfo()[row].getResourceLimit());
                    default:    return null;
                }
            }
            return null;
        }

        public void setValueAt(Object o, int row, int col) {
            if (col == 1) {
                // The value is parsed from its text, so an Integer or a numeric String both work;
                // other text throws NumberFormatException.
                int limit = Integer.parseInt(o.toString());
                NamedResourceInfo namedRI =
                        (NamedResourceInfo) lsApplication.getSelectedValue();
                namedRI.getNamedResourceInfo()[row].setResourceLimit(limit);
           }
        }
    }

    /**
     * Shows a limit value of -1 or less as a blank cell, 0 as the localized no-limit text, and any
     * other value as its number; for example 0 reads as the no-limit label and 25 as "25".
     */
    class LimitTableCellRenderer extends DefaultTableCellRenderer {

        public Component
        getTableCellRendererComponent(JTable    table,
                                                Object  value,
                                                boolean isSelected,
                                                boolean hasFocus,
                                                int     row,
                                                int     column) {
            String s = null;
            int thevalue = ((Integer)value).intValue();
            if (thevalue <= -1)
                s = "";
            else if (thevalue == 0)
                s = LocalizedConstants.LB_No_limit;
            else
                s = value.toString();
            return super.getTableCellRendererComponent(table, s, isSelected, hasFocus, row, column);
        }
    }

    class SpinnerEditor extends AbstractCellEditor
            implements TableCellEditor {

        final JVNumberSpinner spinner;

        // Initializes the spinner.
        public SpinnerEditor() {
            spinner = new JVNumberSpinner(0, 0, 99999, 1);
            // Each spinner change is written straight into the selected entry's row, so the value
            // is kept even if editing is never stopped; the bounds check skips the write when no
            // row is being edited.
            spinner.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    int row = tbResources.getEditingRow();
                    if (row >= 0 && row < tbResources.getRowCount()) {
                        int limit = Integer.parseInt(getCellEditorValue().toString());
                        NamedResourceInfo namedRI =
                                (NamedResourceInfo) lsApplication.getSelectedValue();
                        namedRI.getNamedResourceInfo()[row].setResourceLimit(limit);
                    }
                }
            });
        }


        // Prepares the spinner component and returns it.
        public Component
        getTableCellEditorComponent(JTable tbl, Object value,
                boolean isSelected, int row, int column) {

            spinner.setValue(value);
            // The spinner's editor component is disabled each time the spinner is handed out.
            spinner.getEditor().setEnabled(false);
            return spinner;
        }

        // Enables the editor only for double-clicks.
        public boolean isCellEditable(EventObject evt) {
            if (evt instanceof MouseEvent) {
                // A mouse starts editing only on a double-click or more; any other event,
                // including the null event from a plain editCellAt call, always starts it.
                return ((MouseEvent) evt).getClickCount() >= 2;
            }

            return true;
        }

        // Returns the spinners current value.
        public Object getCellEditorValue() {
            return spinner.getNumber();
        }
    }

    private JScrollPane createParamsScrollPane() {

        tmResourcesModel = new ResourcesLimitTableModel();
        tbResources = new ResourcesLimitTable(tmResourcesModel);
        tbResources.setColumnCellRenderer(1, new LimitTableCellRenderer());

        final TableColumn col = tbResources.getColumnModel().getColumn(1);
        col.setCellRenderer(new LimitTableCellRenderer());
        col.setCellEditor(new SpinnerEditor());

        // let the table inherit the forward/backward focus traversal keys
        tbResources.setFocusTraversalKeys(
            KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        tbResources.setFocusTraversalKeys(
            KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);

        JScrollPane tsResources = new JScrollPane(tbResources, 
                                     ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                     ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED) {

            public Dimension getPreferredSize() {
                Dimension d = super.getPreferredSize();

                // Height is rows times row height plus rows times row margin, plus the header
                // height plus 50, plus 2 below four rows and 2 more for exactly one row; for
                // example 3 rows of 16 with margin 1 and a 20-pixel header give 48+3+20+50+2 =
                // 123.
                int counter = tbResources.getRowCount();

                int tableHeight = tbResources.getRowHeight() * counter+
                                     50 +
                                     tbResources.getRowMargin() * counter +
                                     tbResources.getTableHeader().getPreferredSize().height;

                if (counter < 4) tableHeight += 2;

                if (counter == 1) tableHeight += 2;
                                                                                                 
                return new Dimension(d.width, tableHeight);
            }
                                                                                                                                                    
            public Dimension getMinimumSize() {
                // Enough for the header, one row with its margin, and 5 pixels more.
                Dimension min = super.getMinimumSize();
                int minHeight = tbResources.getRowHeight() + 
                             tbResources.getTableHeader().getPreferredSize().height +
                             tbResources.getRowMargin() + 5;
                return new Dimension(min.width, minHeight);
            }
        };
        FocusedLineBorder border = new FocusedLineBorder(tbResources.getBackground(),
                                                         tbResources,
                                                         tsResources);
        tsResources.setBorder(new CompoundBorder(border, new LineBorder(Color.gray)));
        return tsResources;
    }


    public void updateTable() {
        // Deferred to the event thread; if a limit cell is being edited, the editor's value is
        // written into the selected row through the table, then the table is invalidated.
        SwingUtilities.invokeLater(
            new Runnable() {
                public void run() {
                    int row = tbResources.getEditingRow();
                    int col = tbResources.getEditingColumn();

                    if (row >= 0 && col >= 0 && row < tbResources.getRowCount() && col == 1) {

                        TableCellEditor editor = tbResources.getCellEditor(row, col);
                        if (editor != null) {
                            Object value = editor.getCellEditorValue();
                            tbResources.setValueAt(value, tbResources.getSelectedRow(), 1);
                        }
                    }
                    tbResources.invalidate();
                }
            }
        );
    }


    protected void resetToDefaults() {
        // Only the selected application and the entries nested under it are reset; a limit of 0
        // then shows as no limit.
        if (lsApplication.getSelectedIndex() >= 0) {
            resetNamedResourceInfo((NamedResourceInfo) lsApplication.getSelectedValue());
        }

        tmResourcesModel.fireTableDataChanged();
    }

    /**
     * Recurses through each nested child array, setting each limit to 0 at every depth.
     */
    private void resetNamedResourceInfo(NamedResourceInfo info) {
        info.setResourceLimit(0);

        if (info.getNamedResourceInfo() != null) {
            for (int i=0; i<info.getNamedResourceInfo().length; i++) {
                resetNamedResourceInfo(info.getNamedResourceInfo()[i]);
            }
        }
    }


    class ResourcesLimitTable extends JVTable implements FocusListener {

        /**
         * True until the first editCellAt call, which discards the editor it just started and
         * starts editing again; after that editing starts once.
         */
        boolean firstTime = true;

        ResourcesLimitTable(TableModel m) {
            super(m);

            setShowHorizontalLines(false);
            setShowVerticalLines(false);
            getTableHeader().repaint();
            setBackground(Color.lightGray);
            setCellSelectionEnabled(true);
            setColumnSelectionAllowed(false);
            setRowSelectionAllowed(false);
            getTableHeader().setReorderingAllowed(false);
            // Let the editor take the focus when editing is started by a keystroke.
            setSurrendersFocusOnKeystroke(true);
            autoAdjustColumnsToViewportSize(new double[] {0.5, 0.5});
            setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
            addFocusListener(this);
        }

        public void focusGained(FocusEvent e) {
            // When the table gains focus with no row selected and it has rows, the first row's
            // limit cell is selected and edited, so keyboard focus lands in the spinner; an empty
            // table is left alone.
            int row = getSelectedRow();
            if (row < 0 && getRowCount() > 0) {
                row = 0;
                changeSelection(row, 1, false, false);
                editCellAt(row, 1);
            }
        }

        public void focusLost(FocusEvent e) {};

        public boolean
        editCellAt(int row, int col, EventObject evt) {
            boolean edited = super.editCellAt(row, col, evt);

            if (firstTime) {
                firstTime = false;
                removeEditor();
                edited = super.editCellAt(row, col, evt);
            }
            return edited;
        }

        public boolean
        processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {

            // Enter is left unprocessed while no cell is being edited, so none of the table's own
            // key bindings for Enter run.
            if (!isEditing() && e.getKeyCode() == KeyEvent.VK_ENTER) {
                return false;
            } else {
                return super.processKeyBinding(ks, e, condition, pressed);
            }
        }
    }
}
