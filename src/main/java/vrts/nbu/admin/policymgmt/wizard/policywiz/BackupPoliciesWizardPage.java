/*
 * Abstract base for the policy wizard's pages, giving each page a GridBagLayout and shared helpers
 * for building it. addHeader puts a title row and a wrapped description row at the top and returns
 * the next free row, where the subclass adds its own components. The addTo overloads forward to
 * GUIHelper.addTo, and the table variants put a table's scroll pane next to a column of buttons.
 * Insert, change and delete buttons start disabled and follow the table's selection through
 * overridable shouldEnable methods. fetchFIMMethods asks the server portal for method info while
 * the wizard shows busy.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.swing.JVButton;
import vrts.common.swing.JVLabel;
import vrts.common.swing.JVScrollPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.EditableTable;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightWizardPanel;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.ServerPortal;
import vrts.nbu.admin.icache.hostproperties.FimMethodInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.wizard.BackupPoliciesWizardConstants;

/**
 * Abstract class used for all BackupPoliciesWizard pages.
 * Extends the LightWizardPanel class and implements supporting
 * (common) functionality for all Backup Policies Wizard pages.
 *
 * @see 		LightWizardPanel
 */
public abstract class BackupPoliciesWizardPage 
  extends LightWizardPanel implements LocalizedString, BackupPoliciesWizardConstants {
  /**
   * Width in pixels that page text is laid out against; for example the description gets 500 - 20
   * - 20 = 460 in addHeader, and getPreferredTextWidth gives 500 - 2*10 = 480.
   */
  protected static final int minimumWidth = 500;

  /**
   * The busy cursor pages put on the dialogs they open while those dialogs load.
   */
  protected static final java.awt.Cursor waitCursor =
      java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR);
  /**
   * One-shot flag read and cleared by forceRelayout.
   */
  boolean relayout = true;
  
  /**
   * Owning wizard; fetchFIMMethods uses it for the busy state and to reach the server portal.
   */
  protected BackupPoliciesWizard wizard = null;
  /**
   * Set only by addHeader; for a page that never calls it, this stays null and addNotify skips the
   * bold font.
   */
  JLabel header = null;
  /**
   * Component that pageShown gives keyboard focus to; while null, pageShown requests no focus.
   */
  Component firstFocus = null;
  
  /**
   * The page must use a GridBagLayout because the addTo helpers place components by grid
   * coordinates.
   */
  public BackupPoliciesWizardPage(int pageId, BackupPoliciesWizard wizard) {
    super(pageId);
    this.wizard = wizard;
    setLayout(new GridBagLayout());
  }

  public void addNotify() {
    super.addNotify();

    // Makes the header bold when the page joins a displayed hierarchy, deriving the bold font from
    // whatever font the label has at that point.
    if (header != null) {
      Font ft = header.getFont();
      header.setFont(Util.deriveFont(ft,Font.BOLD));
    }
  }

  /**
   * This hook and the two below do nothing here; subclasses override them for their own setup,
   * reset and cleanup.
   */
  protected void initializePage(String wizardTitle,
                                DefaultPolicyResources res) {
  }

  protected void resetPage(String wizardTitle) {
  }

  protected void cleanupPage() {
  }
  

  /**
    Generic Header stuff
  */
  protected int addHeader(String aTitle, String aDescription) {
    int row = 0;
    header = new JVLabel(aTitle);
    
    // The header row gets 20 pixels above it and 10 at each side; the same Insets object is then
    // given new values for the description row.
    Insets ins = new Insets(0,0,0,0);
    ins.top = 20;
    ins.bottom = 0;
    ins.left = 10;
    ins.right = 10;
    
    // row++ puts the header in row 0 and moves the counter to 1.
    addTo(this, header, 0, row++ , 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
	  GridBagConstraints.HORIZONTAL, ins, 0);
    
    ins.top = 0;
    ins.bottom = 0;
    ins.left = 20;
    ins.right = 20;

	MultilineLabel descLabel = new MultilineLabel(aDescription);
	// Sizing the label before it is added gives it the 460-pixel width that fits inside the
	// 20-pixel side insets, so it has a width to wrap its text against; the height of 1 is only a
	// starting value.
	descLabel.setSize(minimumWidth - ins.left - ins.right,1);
    addTo(this, descLabel, 0, row++ , 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
	  GridBagConstraints.HORIZONTAL, ins, 1);
    // Returns 2, the first row the subclass can fill.
    return row;
  }

  /**
    Generic Wizard canShowNext (says Wizard it is safe for Next button to be enabled)
  */
  protected boolean canShowNext() {
    // Always true here, so by default the Next button is not held back.
    return true;
  }

  /**
    Generic Wizard page pageShown method called by child WizardPages
  */
  protected void pageShown() {
    if (null != firstFocus) {
      firstFocus.requestFocus();
    }
    return;
  }

  /**
   * Returns the flag and then clears it, so the first call returns true and later calls return
   * false unless relayout is set back to true.
   */
  boolean forceRelayout() {
    boolean wasTrue = relayout;
    relayout = false;
    return wasTrue;
  }

  protected int getPreferredTextWidth() {
    return minimumWidth - 2*getIndent();
  }

  /**
   * Fixed 10-pixel indent; getPreferredTextWidth subtracts it once for each side.
   */
  int getIndent() {
    return 10;
  }

  protected void addTo(Container container, Component component,
		       int gridx, int gridy,
		       int gridwidth, int gridheight,
		       double wx, double wy,
		       int anchor, int fill, Insets insets,
		       int xpad, int ypad) {

	GUIHelper.addTo(container, component, gridx, gridy,
			gridwidth, gridheight, wx, wy, anchor, fill, insets,
			xpad, ypad);
  }

  protected void addTo(Container container, Component component,
		       int gridx, int gridy,
		       int gridwidth, int gridheight,
		       double wx, double wy,
		       int anchor, int fill, Insets insets, int xpad) {
    GUIHelper.addTo(container, component, gridx, gridy,
		    gridwidth, gridheight, wx, wy, anchor, fill, insets,
		    xpad);
  }

  /*
   * A common function for adding components with 
   * only a gridx and a gridy.
   */ 
  protected void addTo (Container container, Component component,
		       int gridx, int gridy, Insets insets)  {
    GUIHelper.addTo(container, component, gridx, gridy,
		  insets);
  }

  protected void addTo (Container container, Component component,
			int gridx, int gridy, int gridwidth, Insets insets) {
    GUIHelper.addTo(container, component, gridx, gridy,
		    gridwidth, insets);
  }

  void addTo (Container container, Component component,
			int gridx, int gridy, int gridwidth, Insets insets, int padx) {
    GUIHelper.addTo(container, component, gridx, gridy,
		    gridwidth, insets, padx);
  }

  /**
   * Both table overloads end in addTable; the EditableTable form uses the EditableTable itself as
   * the scrolling component and gets the table from getTable().
   */
  protected void addTo(Container container, JVScrollPane scroll, JVTable table,
		       JVButton[] buttons,
		       int gridx, int gridy,
		       int gridwidth, int gridheight,
		       double wx, double wy,
		       int anchor, int fill, Insets insets) {
      addTable(container, scroll, table, buttons,
      gridx, gridy, gridwidth, gridheight, wx, wy, anchor, fill, insets);
    }
  
  
  protected void addTo(Container container, EditableTable scroll, JVButton[] buttons, int gridx, int gridy, 
		       int gridwidth, int gridheight,
		       double wx, double wy,
		       int anchor, int fill, Insets insets) {
      addTable(container, scroll, scroll.getTable(), buttons,
		   gridx, gridy, gridwidth, gridheight, wx, wy, anchor, fill, insets);
  }
  
  /**
   * Builds a BorderLayout panel with the scroll component in the center and a GridBagLayout button
   * column on the east, then places that panel in the container using the caller's constraints.
   */
  private void addTable(Container container, JComponent scroll, JVTable table,
			JVButton[] buttons,
			int gridx, int gridy,
			int gridwidth, int gridheight,
			double wx, double wy,
			int anchor, int fill, Insets insets) {

    JPanel p = new JPanel(new BorderLayout());
    // Keeps the scroll component's existing border on the inside and adds an outer 2-pixel
    // FocusedLineBorder in the page background color, built with both the table and the scroll
    // component.
    scroll.setBorder(new CompoundBorder(new FocusedLineBorder(this.getBackground(),
							      2, table,scroll), scroll.getBorder()));
    p.add("Center", scroll);

    JPanel subs = new JPanel(new GridBagLayout());
    p.add("East", subs);
    int row = 0;
    // Each button gets 10 pixels on the left; only the first gets 2 pixels above it, because the
    // top is set to 5 after each pass, so three buttons get top insets of 2, 5 and 5.
    Insets corner = new Insets(2, 10, 0, 0);
    // Buttons go in rows 0 to length-1; with an empty array only the glue is added.
    for (int i = 0; i < buttons.length; i++) {
      // Each button is added with 10 pixels of extra width and 2 of extra height.
      addTo(subs, buttons[i], 0, row++, 1, 1,
	    0.0, 0.0, GridBagConstraints.NORTH,
	    GridBagConstraints.HORIZONTAL, corner, 10, 2);
      corner.top = 5;
    }
    corner.top = 0;
    corner.bottom = 2;
    // The glue takes weighty 1.0 in the row after the last button, so it absorbs the spare height
    // and keeps the buttons at the top of the column.
    addTo(subs, Box.createVerticalGlue(), gridx, row, 1, 1,
	  0.0, 1.0, GridBagConstraints.SOUTH, GridBagConstraints.VERTICAL, corner, 0);
    addTo(container, p, gridx, gridy,
	  gridwidth, gridheight, wx, wy, anchor, fill, insets, 0);
  }
  
  private JVButton createButton(String label, ActionListener listener) {
    JVButton b = new JVButton(label);
    b.addActionListener(listener);
    return b;
  }

  protected JVButton createAddButton(JVTable table, ActionListener listener) {
    return createAddButton(table, listener, ADD_BUTTON);
  }

  /**
   * This button gets no selection listener, so unlike insert, change and delete, its enabled state
   * does not follow the table's selection.
   */
  protected JVButton createAddButton(JVTable table, ActionListener listener, String s) {
    return createButton(s, listener);
  }

  protected JVButton createInsertButton(JVTable table, ActionListener listener) {
    final JVButton button = createButton(INSERT_BUTTON, listener);
    // Stays disabled until the table sends a settled selection event.
    button.setEnabled(false);
    table.addListSelectionListener(new ListSelectionListener() {
	public void valueChanged(ListSelectionEvent evt) {
	  // Skips events sent while the selection is still changing and updates only once it has
	  // settled.
	  if (!evt.getValueIsAdjusting()) {
	    button.setEnabled(shouldEnableInsertButton(table));
	  }
	}
      });
    return button;
  }

  /**
   * Insert and delete are enabled when one or more rows are selected, but change only when exactly
   * one is; selecting 3 rows enables insert and delete and disables change.
   */
  protected boolean shouldEnableInsertButton(JVTable table) {
    return table.getSelectedRows().length >= 1;
  }

  protected JVButton createChangeButton(JVTable table, ActionListener listener) {
    return createChangeButton(table, listener, CHANGE_BUTTON);
  }

  JVButton createChangeButton(JVTable table, ActionListener listener, String s) {
    final JVButton button = createButton(s, listener);
    button.setEnabled(false);
    table.addListSelectionListener(new ListSelectionListener() {
	public void valueChanged(ListSelectionEvent evt) {
	  if (!evt.getValueIsAdjusting()) {
	    button.setEnabled(shouldEnableChangeButton(table));
	  }
	}
      });
    return button;
  }

  protected boolean shouldEnableChangeButton(JVTable table) {
    return table.getSelectedRows().length == 1;
  }

  protected JVButton createDeleteButton(JVTable table, ActionListener listener) {
    final JVButton button = createButton(DELETE_BUTTON, listener);
    button.setEnabled(false);
    table.addListSelectionListener(new ListSelectionListener() {
	public void valueChanged(ListSelectionEvent evt) {
	  if (!evt.getValueIsAdjusting()) {
	    button.setEnabled(shouldEnableDeleteButton(table));
	  }
	}
      });
    return button;
  }

  protected boolean shouldEnableDeleteButton(JVTable table) {
    return table.getSelectedRows().length >= 1;
  }

  /**
   * Returns null when the portal call throws PortalException, after printing the stack trace, so
   * callers must handle a null result.
   */
  protected FimMethodInfo[] fetchFIMMethods() {
    FimMethodInfo[] fimMethods = null;

    wizard.showBusy(true);
    ServerPortal serverPortal = PortalControl.getServerPortal(wizard.getUIArgumentSupplier());
    try {
      fimMethods = serverPortal.getHostPropertiesDelegate().fetchFIMMethods();
    } catch (PortalException pex) {
      pex.printStackTrace();
    }
    // The busy indicator is cleared after both a successful call and a caught PortalException.
    wizard.showBusy(false);
    return fimMethods;
  } //fetchFIMMethods
  
}
