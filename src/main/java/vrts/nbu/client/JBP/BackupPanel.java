/*
 * Builds the backup tab, with the directory tree on the left of a splitter and, on the right, a
 * refresh button above the file table and the backup button below it. The constructor links the
 * tree and table to each other and hands the tree this panel, the shared PropertyChangeSupport and
 * the backup button. The tree then does the backup, update and selection work while the panel
 * forwards calls to it. refreshPanel loads the tree once, and resetPanel clears both views, breaks
 * those links and drops the tree and table references.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeSupport;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.swing.AbstractVAction;
import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonSplitterPane;

// ----------------------------------------------------------------------------
//
// Purpose:
//	This class is the "master" panel for the JBP suite. It contains
// the source directory tree and the source file list.
//
// ----------------------------------------------------------------------------

public class BackupPanel extends BaseJBPPanel {
	/**
	 * Holds this panel so it can be handed to the tree as its owner.
	 */
	BackupPanel		myself;

	/**
	 * Re-entry flags for refresh and the backup action; each is set only while the matching tree
	 * call runs.
	 */
	private boolean		 m_bDoingUpdate = false;
	private boolean      m_bDoingBackup = false;

	BackupDialog		backupDlg = null;
	/**
	 * Set by refreshPanel after the first load and cleared by resetPanel, so the next refreshPanel
	 * loads the tree again.
	 */
	public boolean		treeLoaded = false;
	private BackupAction backupAction_ = null;

	////////////////////
	// Public Methods //
	////////////////////
	public BackupPanel(JBPConfig jbpConfig, PropertyChangeSupport pcs)
	{
		super(jbpConfig);

		//////////////////////////////
		// Set Convenience Pointers //
		//////////////////////////////
		myself = this;
		propChgSupt = pcs;

        //////////////////////
        // Configure Us     //
        //////////////////////

        // Self Layout //

		this.setLayout(new GridBagLayout());

		try{
			// If the splitter cannot be made, the constructor returns here with only the layout
			// set, so no tree, table or buttons are built.
			splitterPane = CommonSplitterPane.getInstance(0, false);
		} catch (Exception e) {
			splitterPane = null;
		}
		if( splitterPane == null )
			return;

	  // Create Top Panel with the update button
		topPanel = new JPanel();
		topPanel.setLayout(new GridBagLayout());
		// The refresh button shares the config's refresh action, which enableActions switches
		// through jbpConfig_; its text is cleared below and the tooltip names it.
		m_updateButton = new JVButton(jbpConfig.getRefreshAction());
		m_updateButton.setText("");
		m_updateButton.setToolTipText(TT_Update_Contents);
		m_updateButton.setMargin(new Insets(1, 1, 1, 1));
		  ((GridBagLayout) topPanel.getLayout()).setConstraints(
	        m_updateButton,
				new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHEAST,
			                           GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		topPanel.add(m_updateButton);

	  // Add the Split Panel
		  ((GridBagLayout) this.getLayout()).setConstraints(
            splitterPane.getPane(),
				new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
			                           GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));

		this.add(splitterPane.getPane());

	  // Create Directory Tree GUI
		directoryTree = new BackupTree(jbpConfig);
		directoryTree.setPropertyChangeSupport(propChgSupt);
		directoryTree.setPanel(myself);

	  // Create File List Table
		fileTable = new BackupTable();
		// Tree and table hold references to each other; resetPanel undoes both.
		directoryTree.setTable(fileTable);
		fileTable.setTree(directoryTree);

	  // Create Bottom Panel with the backup button
		bottomPanel = new JPanel();
		bottomPanel.setLayout(new GridBagLayout());
		backupAction_ = new BackupAction();
		m_backupButton = new JVButton(backupAction_);
		// The tree receives the backup button so it can enable it; the button starts disabled
		// here.
		directoryTree.setBackupButton(m_backupButton);
		m_backupButton.setEnabled(false);
		  ((GridBagLayout) bottomPanel.getLayout()).setConstraints(
	        m_backupButton,
				new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.EAST,
			                           GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		bottomPanel.add(m_backupButton);

      //////////////////////////
      // Create Master Layout //
      //////////////////////////
        JPanel rightPanel = new JPanel();
        rightPanel.setLayout(new BorderLayout(0, 0));
	   	rightPanel.add(topPanel, "North");
	  	rightPanel.add(fileTable, "Center");
      	rightPanel.add(bottomPanel, "South");

	  // Add to Split Panel
		splitterPane.setLeftComponent(directoryTree);
		splitterPane.setRightComponent(rightPanel);

	}

	// ----------------------------------------------------------------
  public void addNotify() {
		// component already been adjusted?
		Dimension d = getSize();
		// The size is read before super.addNotify, and the fComponentsAdjusted flag makes the rest
		// run only once. The panel then grows by its insets and each child shifts by the left and
		// top inset, so with insets left 4 and top 2 a child at (0,0) moves to (4,2).
		super.addNotify();
		if (fComponentsAdjusted) {
			return;
		}

		// get insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + d.width, insets.top + insets.bottom
		+ d.height);

		// shift all of the components in the dialog
		Component[] components = getComponents();
		for (int i = 0; i < components.length; ++i) {
			Point pos = components[i].getLocation();
			pos.translate(insets.left, insets.top);
			components[i].setLocation(pos);
		}

		// remember that we've been adjusted
		fComponentsAdjusted = true;
   } // addNotify()

    // Variables declaration
    boolean                 fComponentsAdjusted = false;
    JPanel					panel4, panel5, topPanel, panel8, panel9;
    BackupTree			directoryTree;
    JVButton				m_updateButton;
    BackupTable			fileTable;
    JPanel   		        bottomPanel, panel7, panel10;
    JVButton                m_backupButton;
	CommonSplitterPane  splitterPane;
	// End of Variables


	// ----------------------------------------------------------------
	//
	// Purpose:
	//
	//	Run the backup.
	//
	// ----------------------------------------------------------------
	class BackupAction extends AbstractVAction
	{
	    public BackupAction()
	    {
			super(BT_BACKUP, new ImageIcon(URL_Gs_BACKUP));
	    }

	    public void actionPerformed(ActionEvent e)
	    {
			// The flag stops a nested call from starting a second backup while
			// directoryTree.doBackup is still running on this thread.
			if(!m_bDoingBackup)
			{
				m_bDoingBackup = true;
				directoryTree.doBackup();
				m_bDoingBackup = false;
			}
	    }
	}

    // ----------------------------------------------------------------
    public void
    refresh()
    {
        // Same guard for updates: a nested refresh during doUpdate does nothing.
        if(!m_bDoingUpdate)
        {
        	m_bDoingUpdate = true;
        	directoryTree.doUpdate();
        	m_bDoingUpdate = false;
        }
    }

    // ----------------------------------------------------------------
    public void
    clearAllSelections()
    {
	directoryTree.clearAllSelections();
    }

    // ----------------------------------------------------------------
    public void
    markDisplayed(boolean bDisplayed)
    {
        fileTable.setSelection(bDisplayed);
    }

    // ----------------------------------------------------------------
    public int
    getDividerLocation()
    {
	return splitterPane.getDividerLocation();
    }

    // ----------------------------------------------------------------
    public void
    setDividerLocation(int l)
    {
	splitterPane.setDividerLocation(l);
    }

    // ----------------------------------------------------------------
    public Dimension
    getPreferredSize()
    {
       return super.getPreferredSize();
    }

    // ----------------------------------------------------------------
    //
    // Purpose:
    //
    //     Reset the panel.
    //
    // ----------------------------------------------------------------
    public void
    resetPanel()
    {
		// Contents are cleared and the backup button disabled first, then the tree and table links
		// are broken both ways before the references are dropped; after this both fields are null.
		directoryTree.clearTree();
		fileTable.clearTable();
		m_backupButton.setEnabled(false);
		treeLoaded = false;
		directoryTree.setTable(null);
		directoryTree.setBackupButton(null);
		directoryTree.setPanel(null);
		fileTable.setTree(null);
		directoryTree = null;
		fileTable = null;
    }

    // ----------------------------------------------------------------
    //
    // Purpose:
    //
    //     Load the tree if it has not been loaded yet.
    //
    // ----------------------------------------------------------------
    public void
    refreshPanel()
    {
	// Only the first call after construction or resetPanel builds the tree.
	if(!treeLoaded)
	{
	    directoryTree.initTree();
	    treeLoaded = true;
	}
    }

    // ----------------------------------------------------------------
    //
    // Purpose:
    //
    //     Update the default button.
    //
    // ----------------------------------------------------------------
    public boolean
    setDefaultButton()
    {
        // With a selection the backup button becomes the default, otherwise the update button; the
        // return value tells callers whether anything is selected.
        boolean bAnySelected = directoryTree.anySelected();

	// Depending on whether there is any selection, set the default button.
		if (bAnySelected) {
			jbpConfig_.setDefaultButton(m_backupButton);
		} else {
			jbpConfig_.setDefaultButton(m_updateButton);
		}
        return bAnySelected;
    }

    // ----------------------------------------------------------------
    public void
    enableActions(boolean bEnabled)
    {
		// The refresh action always follows bEnabled; enabling leaves the backup state to
		// directoryTree.updateButtons, while disabling switches the backup action off directly.
		jbpConfig_.getRefreshAction().setEnabled(bEnabled);
		if(bEnabled)
        {
			directoryTree.updateButtons();
        }
        else
        {
			backupAction_.setEnabled(bEnabled);
        }
    }

    // ----------------------------------------------------------------
    //
    // Purpose:
    //
    // Variable accesses.
    //
    // ----------------------------------------------------------------
    public BackupTable
    getBackupTable()
    {
	// Null after resetPanel.
	return fileTable;
    }

	// ----------------------------------------------------------------

	public AbstractVAction
	getBackupAction()
	{
		return backupAction_;
	}

}
