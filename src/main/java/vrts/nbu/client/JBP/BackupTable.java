/*
 * Shows the children of one tree node as markable rows and keeps row marks, tree node images and
 * the tree's buttons in step. loadTable stores the node, and reloadTable picks a table model
 * cached by the node's class name, built on first use by the nested factory, then fills it with
 * the node's selectable objects. Marking rows, one by one or all at once through setSelection,
 * changes each object's state, propagates it through the linked tree nodes, then asks the tree to
 * refresh its buttons. setTree must be called before marking or drill-down, since those paths use
 * the tree.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.table.VTableEnhancedModel;
import vrts.common.utilities.SelectableTableObject;
import vrts.dbext.BROracleNode;
import vrts.dbext.OracleConfig;
import vrts.dbext.db2.DB2Config;
import vrts.dbext.db2.DB2Node;

/**
 * This class chooses and sets the proper table model for a given tree node.
 *
 */
public class BackupTable extends BaseTable {

  private BaseTree baseTree = null;
  /**
   * The node whose children are shown; set by loadTable, so reloadTable called before loadTable
   * fails on a null node.
   */
  private BRTreeNode m_node = null;
  private Hashtable tableModelHash_ = null;
  private ModelFactory modelFactory_ = null;


  /**
   * Constructs a backup table for files.  It extends the base backup table.
   *
   */
  public BackupTable() {
    modelFactory_ = new ModelFactory();
    tableModelHash_ = new Hashtable();

    setBackground(Color.white);
    setLayout(new BorderLayout(0, 0));
    tablePane_ = new JVMultiViewPane();
    tablePane_.setTableTitleText(LAB_FILES);
    tablePane_.setPreferredSize(new Dimension(150, 250));
    tablePane_.setCustomPopupMenuObjects(getTablePopupObjects());

    table_ = tablePane_.getTable();
    table_.addActionListener(tableActionListener);
    toolkit_ = new TriStateCellEditToolkit();

    add(BorderLayout.CENTER, tablePane_);
  }

  public void setTree(BaseTree tree) {
    this.baseTree = tree;
  }


  /**
      Returns the view component of the model/view pair.
   */
  public JVMultiViewPane getView() {
    return tablePane_;
  }



  /**
   * Display the nodes in the table.
   */
  public void loadTable(BRTreeNode node) {
    // Both actions stay off until reloadTable knows whether the new node has any rows.
    markSelectedAction_.setEnabled(false);
    unmarkSelectedAction_.setEnabled(false);
    this.m_node = node;
    reloadTable();
  }


  /**
   * Set the backup table table Model for the selected node.
   *
   * @param model The backup tree's table Model.
   */
  public void setTableModel(BaseTableModel model) {
    this.tableModel_ = model;

    // plug in the table model
    this.tableModel_.setConsumer(this);
    table_.setDataModel(this.tableModel_);

    // plug in the tristate cell editor
    toolkit_.install(table_, 0);
  }

  /**
   * Get the current table table Model.
   *
   * @return BaseTableModel The current table model.
   */
  public BaseTableModel getTableModel() {
    return this.tableModel_;
  }


  private BaseTableModel getTableModelForNode(BRTreeNode node) {
    // Keyed by class name, so all nodes of one class share one model and switching between them
    // only replaces its data.
    BaseTableModel tableModel = (BaseTableModel) tableModelHash_.get(node.getClass().toString());
    if (tableModel == null) {
      tableModel = modelFactory_.createTableModel(node);
      tableModelHash_.put(node.getClass().toString(), tableModel);
    }
    return tableModel;
  }

  public void clearTable() {
    if (tableModel_ != null) {
      tableModel_.setData(null);
    }
    markSelectedAction_.setEnabled(false);
    unmarkSelectedAction_.setEnabled(false);
  }

  public void reloadTable() {
    table_.clearSelection();
    BaseTableModel oldModel = getTableModelForNode(m_node);
    setTableModel(oldModel);
    SelectableTableObject[] sto = m_node.getNodeSTOArray();
    // A null array counts as zero rows; the model then gets an empty array, and both actions are
    // enabled only for at least one row.
    int numSto = sto == null ? 0 : sto.length;
    if (numSto > 0) {
      tableModel_.setData(sto);
    } else {
      tableModel_.setData(new SelectableTableObject[0]);
    }
    markSelectedAction_.setEnabled(numSto > 0);
    unmarkSelectedAction_.setEnabled(numSto > 0);
  }

  public void setSelection(boolean select) {
    int state = SelectableTableObject.UNSELECTED;
    if (select) {
      state = SelectableTableObject.SELECTED;
    }
    BRTreeNode childNode = null;
    // Unselectable rows are skipped; a container row's tree node is updated and pushed downward
    // only when its state differs from the target.
    for (int i = 0; i < table_.getRowCount(); i++) {
      SelectableTableObject fo = null;
      fo = (SelectableTableObject) ((VTableEnhancedModel) tableModel_).getRowObject(i);
      if (fo.isSelectable()) {
        fo.setSelectionState(state);
        if (fo.isContainer()) {
          childNode = (BRTreeNode) fo.getTreeNode();
          if (childNode.getSelectionState() != state) {
            childNode.setNodeImage(state);
            childNode.propagateSelectionsDownward();
          }
        }
      }
    } //end for

    // The shown node's state is recomputed from its children instead of being set to the requested
    // state.
    int cumulativeSelection = m_node.getCumulativeState();
    m_node.setNodeSelection(cumulativeSelection);

    baseTree.updateButtons();
  }

  void setMarked(int state) {
    int[] rows = table_.getSelectedDataModelRows();
    for (int i = 0; i < rows.length; i++) {
      SelectableTableObject fo = (SelectableTableObject) ((VTableEnhancedModel) tableModel_).getRowObject(rows[i]);
      changeRowState(fo, state);
    }
    ((AbstractTableModel) tableModel_).fireTableDataChanged();
  }

  protected void doDrillDown() {
    // The view row is mapped to a model row; only container rows drill down, by selecting their
    // node in the tree.
    int row = table_.convertRowIndexToTableModel(table_.getSelectedRow());
    SelectableTableObject obj =
        (SelectableTableObject) tableModel_.getRowObject(row);
    if (obj.isContainer()) {
      baseTree.selectNode((BRTreeNode) obj.getTreeNode(), true);
    }
  }

  // a select value of -1 toggles the current state
  protected void changeRowState(SelectableTableObject obj, int select) {
    if (!obj.isSelectable()) {
      return;
    }
    // Toggle example: UNSELECTED becomes SELECTED, and any other state becomes UNSELECTED.
    if (select == -1) {
      if (obj.getSelectionState() == SelectableTableObject.UNSELECTED) {
        obj.setSelectionState(SelectableTableObject.SELECTED);
      } else {
        obj.setSelectionState(SelectableTableObject.UNSELECTED);
      }
    } else {
      obj.setSelectionState(select);
    }
    // A container row moves its own node's state both up and down the tree; a file row instead
    // recomputes the shown node's image from its children and pushes it upward.
    if (obj.isContainer()) {
      BRTreeNode bn = (BRTreeNode) obj.getTreeNode();
      bn.setNodeImage(obj.getSelectionState());
      bn.propagateSelectionsUpward();
      bn.propagateSelectionsDownward();
    } else { // file node
      m_node.setNodeImage(m_node.getCumulativeState());
      m_node.propagateSelectionsUpward();
    }
    baseTree.updateButtons();
  }

  public class ModelFactory {
    private BackupTableModel backupTableModel_ = null;
    public BaseTableModel createTableModel(BRTreeNode node) {
      // Checked first, so any node whose class name contains this package string gets the one
      // shared BackupTableModel; DB2 and Oracle nodes get models from their configs, and other
      // nodes get null.
      if (node.getClass().toString().indexOf("vrts.nbu.client.JBP") != -1) {
        if (backupTableModel_ == null) {
          backupTableModel_ = new BackupTableModel();
        }
        return backupTableModel_;
      }else if (node instanceof DB2Node){
        return DB2Config.getTableModelForNode(node);
      }else if (node instanceof BROracleNode){
        return OracleConfig.getTableModelForNode(node);
      }
      return null;
    }
  }
}
