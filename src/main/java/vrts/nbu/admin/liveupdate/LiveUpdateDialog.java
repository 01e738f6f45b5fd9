/*
 * Shows a dialog that lists LiveUpdate policies and lets the user create, change, delete and run
 * them. show() starts a SwingWorker that loads the policy resources in the background while input
 * is blocked and a busy animation runs, and the New button stays disabled until that load
 * finishes. Work on the list is handed to a LiveUpdatePolicyDataManager built with this dialog as
 * its view. Its view methods, such as policyDeletionCompleted, displayMessage and
 * displayFailedPolicies, stop the animation and report results. Closing only hides the dialog, so
 * one instance can be shown again, and each show reloads the resources and builds a fresh data
 * manager.
 */
package vrts.nbu.admin.liveupdate;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

import vrts.common.server.ServerException;
import vrts.common.swing.HiddenFrame;
import vrts.common.swing.JVButton;
import vrts.common.swing.JVDeleteDialog;
import vrts.common.swing.JVLabel;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.SwingWorker;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.NBUCommandOutputException;
import vrts.nbu.admin.common.AnimationImagePanel;
import vrts.nbu.admin.icache.liveupdate.FailedLUPolicyInfo;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.policymgmt.BackupPoliciesManager;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.ILiveUpdatePoliciesView;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.nbu.admin.policymgmt.util.ViewTreeNode;

/**
 * The <code>LiveUpdateDialog</code> class is a dialog box listing the
 * LiveUpdate policies.</br> Create the dialog and call <code> show() </code>
 * to bring it up.
 * <p>
 * <code>dispose()</code> only hides the dialog.
 */
public class LiveUpdateDialog extends CommonDialog
                          implements ILiveUpdatePoliciesView, LocalizedConstants {

    /**
     * Constructor
     * @param	parent - Parent Frame for this dialog
     * @param	modal - Is This a modal Dialog
     * @param	argSupplier - UI Argument Supplier
     */
    public LiveUpdateDialog (Frame parent, boolean modal, final UIArgumentSupplier argSupplier)
    {
        // The dialog is owned by a HiddenFrame built around the given parent rather than by the
        // parent itself, while centering below still uses the parent directly.
        super (new HiddenFrame(parent), modal );
        this.argSupplier = argSupplier;
	this.parent = parent;
        // Initialize all visual controls
        initComponents();

        // Center the window to the parent frame
        this.setLocationRelativeTo(parent);

        // Set the dialog title
        this.setTitle(LB_LiveUpdate);

        // Set the default dialog close operation to DISPOSE
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    }  // Constructor

    /**
     * Called from show(). It disables New, blocks input, sets a loading message and starts the
     * animation before the worker starts; finished() then undoes all of these and shows the error
     * text left by getPolicyResources, or clears the message if there is none.
     */
    private void fetchPolicyData(final UIArgumentSupplier uiArgSup,
                                 LiveUpdateDialog reference) {

        // The manager is built with this dialog as its view and is replaced on every call, so
        // nothing from an earlier showing is reused.
        this.luPolicyDataManager = new LiveUpdatePolicyDataManager(uiArgSup, this);
        SwingWorker sw = new SwingWorker() {
            public Object construct() {
                // Runs on the worker thread; the result goes into a plain field that only the New
                // and Change handlers read.
                m_policyResources = getPolicyResources(uiArgSup);
                return null;
            }
public void finished() {
                newButton.setEnabled(true);
                reference.allowInput();
                reference.stopAnimation();
                // An empty string clears the loading text when the load reported no error.
                reference.setMessage(m_policyResourcesError != null ? m_policyResourcesError : "");
}
        };
        // The dialog is locked before sw.start(), so it is already blocked by the time the worker
        // could finish.
        newButton.setEnabled(false);
        blockInput(true);
        setMessage(LB_PolicyResources);
        startAnimation();
        sw.start();
    }
    /**
     * Never returns null: if the manager call fails or yields nothing, a blank
     * DefaultPolicyResources carrying only the server name and subject is returned, so New and
     * Change still get an object. The error field is cleared first so that a reload does not show
     * an old error. An interrupt leaves it null and falls through to the same fallback.
     */
    public DefaultPolicyResources getPolicyResources( UIArgumentSupplier supplier )
    {
        BackupPoliciesManager mgr = BackupPoliciesManager.sharedInstance();
        DefaultPolicyResources result = null;
        m_policyResourcesError = null;

        try {
            result = mgr.createPolicyResources(
                supplier.getServerName(), supplier.getSubject(), supplier.getFrame());
        } catch ( InterruptedException e ) {
            // ignore
        } catch ( NBUCommandOutputException e ) {
            String msg = e.getMessage();
            m_policyResourcesError = msg;
        } catch ( ServerException e ) {
            // The format gets the server error message as its first argument and the numeric error
            // code, boxed as an Integer, as its second.
            String detail = Util.format ( LocalizedString.EXIT_STATUS_FMT, new Object[] {
                e.getErrorMsg(), new Integer( e.getErrorCode() ) });
            m_policyResourcesError = detail;
        }
        if ( result == null ) {
            result = new DefaultPolicyResources();
            result.setServerName  ( supplier.getServerName() );
            result.setSubject( supplier.getSubject () );
        }

        return result;
    }

    /**
     * Delete button pressed.
     */
    private void deleteButtonActionPerformed(java.awt.event.ActionEvent e) {

        // Delete selected Policies
        // Get All Selected Objects
        Object[] selected = policyList.getSelectedValues();

        // The delete dialog lists the selected values, and the user's choice is read only after
        // show() returns; a cancel returns here and leaves the list, the buttons and the message
        // as they were.
        JVDeleteDialog delete = new JVDeleteDialog(this, selected);
        delete.setLocationRelativeTo(this);
        delete.show();

        boolean delPol = delete.getDeleteChoice();
        if (!delPol)
          return;
        // Input stays blocked and the animation runs until policyDeletionCompleted is called.
        blockInput(true);
        startAnimation();
        setMessage(LB_PolicyDeletion);
        luPolicyDataManager.deleteLiveUpdatePolicies(selected);
    }
    /**
     * Reverses the busy state set by the delete handler: stops the animation, clears the status
     * text and unblocks input.
     */
    public void policyDeletionCompleted () {
        stopAnimation();
        setMessage("");
        allowInput();
    }

    /**
     * Change button pressed.
     */
    private void changeButtonActionPerformed(java.awt.event.ActionEvent e) {
		BackupPoliciesManager mgr = BackupPoliciesManager.sharedInstance();
		// Change is enabled only with exactly one selected row (see policyListValueChanged), so
		// this is that single policy name. The saved index is set again before and after
		// editLiveUpdatePolicy so that the same row stays selected around the edit.
		String policyName = (String)policyList.getSelectedValue();
		int selectedIdx = policyList.getSelectedIndex();
                PolicyInfo policyInfo = null;
		if (policyName != null) {
			policyInfo = luPolicyDataManager.getPolicyInfo (policyName); 
                    policyList.setSelectedIndex(selectedIdx);
			mgr.editLiveUpdatePolicy(this, policyInfo, m_policyResources, 1);
			policyList.setSelectedIndex(selectedIdx);
		}
		else {
			// Reached only when nothing is selected; just a debug line is written.
			Debug.print ("Not able to fetch policy name from policy List");
		}
    }

    /**
     * New button pressed.
     */
    private void newButtonActionPerformed(java.awt.event.ActionEvent e) {
        BackupPoliciesManager mgr = BackupPoliciesManager.sharedInstance();
        // Uses m_policyResources from the background load; New is disabled until that load's
        // finished() runs, so the field is set by then.
        mgr.createNewLiveUpdatePolicy(this, m_policyResources);
    }

    /**
     * Help button pressed.
     */
    private void helpButtonActionPerformed(ActionEvent e)
    {
        Util.showHelpTopic("Main", "HLU_LIVEUPDATE_DIALOG", Util.getWindow(this));
    }


    /**
     * Cancel button pressed.
     */

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent e) {

        // Calls the overridden dispose(), so Close only hides the dialog.
        dispose();

    }


    /**
     * Run button pressed.
     */
    private void runButtonActionPerformed(java.awt.event.ActionEvent e) {
	// The list holds policy names, so each selected value is cast to String. Run is disabled with
	// no selection, so the array normally has at least one entry.
	Object[] objs=policyList.getSelectedValues();
	String[] policyNames = new String[objs.length];
	for (int i = 0; i < objs.length; i++) {
		policyNames[i] = (String)objs[i];
	}
	// displayMessage and displayFailedPolicies both stop the animation started here.
	startAnimation();
	setMessage(LB_PolicyExecution);
	luPolicyDataManager.runLiveUpdate(policyNames);
    }

    /**
     * Hides the dialog instead of releasing it.
     */
    public void dispose  ()
    {
        // With DISPOSE_ON_CLOSE set, Swing calls this override when the window is closed, so
        // closing the window also only hides the dialog.
        setVisible(false);
    }

    //===========================================================================
    // Initialize all components including the listener
    //===========================================================================
    private void initComponents(){

    // Builds a single column from top to bottom: list panel, New/Change/Delete row, separator,
    // Run/Close/Help row and status panel. Only the list panel has weighty, so extra height on a
    // resize goes to the policy list.
    JPanel listPanel = getLabelListPanel();
	JSeparator separator = new JSeparator();
    JPanel topPanel = getNewBtnPanel();
    JPanel bottomPanel = getRunBtnPanel();
	logPanel = getLogPanel();
    GridBagConstraints gridBagConstraints;

    getContentPane().setLayout(new GridBagLayout());

    setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    listPanel.setName(LB_LiveUpdate);
   	gridBagConstraints = new GridBagConstraints();
   	gridBagConstraints.gridx = 0;
   	gridBagConstraints.gridy = 0;
   	gridBagConstraints.gridwidth = 1;
   	gridBagConstraints.fill = GridBagConstraints.BOTH;
   	gridBagConstraints.anchor = GridBagConstraints.WEST; 
   	gridBagConstraints.weightx = 1.0;
   	gridBagConstraints.weighty = 1.0;    
   	getContentPane().add(listPanel, gridBagConstraints);

   	gridBagConstraints = new GridBagConstraints();
   	gridBagConstraints.gridx = 0;
   	gridBagConstraints.gridy = 1;
	gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
	gridBagConstraints.gridwidth = 1;
   	gridBagConstraints.weightx = 1.0;
   	getContentPane().add(topPanel, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
   	gridBagConstraints.gridx = 0;
   	gridBagConstraints.gridy = 2;
   	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.insets = new Insets(10, 0, 0, 0);
	getContentPane().add(separator, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
   	gridBagConstraints.gridx = 0;
   	gridBagConstraints.gridy = 3;
   	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.insets = new Insets(5, 0, 0, 0);
	gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
	gridBagConstraints.gridwidth = 1;
   	getContentPane().add(bottomPanel, gridBagConstraints);

	gridBagConstraints = new GridBagConstraints();
   	gridBagConstraints.gridx = 0;
   	gridBagConstraints.gridy = 4;
	gridBagConstraints.gridwidth = 1;
   	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
   	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagConstraints.insets = new Insets(5, 0, 0, 0);
	// The preferred size fixes the status row's height, while HORIZONTAL fill still stretches it
	// to the dialog's width.
	logPanel.setPreferredSize(new Dimension(57, 27));
   	getContentPane().add(logPanel, gridBagConstraints);

	// pack() sizes the dialog from the preferred sizes set in the helper panels, chiefly the 375
	// by 300 scroll pane.
	pack();
    }

	/**
	 * Creates the logMessage and animationPanel fields used by setMessage, startAnimation and
	 * stopAnimation. Those methods therefore work only after initComponents has run, which the
	 * constructor ensures.
	 */
	private JPanel getLogPanel() {
		JPanel panel1 = new JPanel();
		logMessage = new JVLabel();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		panel1.setLayout(new GridBagLayout());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.anchor	= GridBagConstraints.WEST ;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		animationPanel = new AnimationImagePanel();
		animationPanel.setBorder(null);
		panel1.add(animationPanel, gridBagConstraints);
		
   		gridBagConstraints = new GridBagConstraints();
   		gridBagConstraints.gridx = 1;
   		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
   		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
   		gridBagConstraints.weightx = 1.0;
   		gridBagConstraints.anchor = GridBagConstraints.WEST; 
		gridBagConstraints.insets = new Insets(0, 10, 0, 0);
   		panel1.add(logMessage, gridBagConstraints);
   		panel1.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED))); 
		return panel1;
		}

	/**
	 * Two lines of instructions above the list: a wrapping label in row 0 and a single-line label
	 * in row 2, together in a panel of fixed preferred size.
	 */
	private JPanel getLabelPanel() {
		JPanel panel1 = new JPanel();
		MultilineLabel label1 = new MultilineLabel(2, 58);
		JVLabel label2 = new JVLabel();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		panel1.setLayout(new GridBagLayout());
		label1.setText(LB_RunLiveUpdate);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill  = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor	= GridBagConstraints.WEST ;
		gridBagConstraints.weightx	= 1.0;
		panel1.add(label1, gridBagConstraints);
   		label2.setText(LB_CreateLiveUpdate);
   		gridBagConstraints = new GridBagConstraints();
   		gridBagConstraints.gridx = 0;
   		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 3;
   		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
   		gridBagConstraints.anchor = GridBagConstraints.WEST;
   		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		panel1.add(label2, gridBagConstraints);
		panel1.setPreferredSize(new Dimension(375, 65));
		return panel1;
		}

    /**
     * Creates the policyList field and attaches the selection listener that enables or disables
     * the buttons. The instruction panel sits in row 0, the caption in row 1 and the scroll pane
     * across rows 2 and 3. Only the scroll pane has weighty, so it takes any added height.
     */
    private JPanel getLabelListPanel(){
		JPanel panel1 = new JPanel();
		JVLabel label1 = new JVLabel(LB_LiveUpdatePolicies);
		JScrollPane jScrollPane1 = new JScrollPane();
		policyList = new JList<>();
		GridBagConstraints gridBagConstraints;
		JPanel panel2 = getLabelPanel();

		policyList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
			public void valueChanged(javax.swing.event.ListSelectionEvent e) {
			policyListValueChanged(e);
			}
		});
		label1.setLabelFor(policyList);
		// Each row of the list is drawn by LiveUpdateListCellRenderer.
		policyList.setCellRenderer(new LiveUpdateListCellRenderer());
		panel1.setLayout(new GridBagLayout());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill  = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor	= GridBagConstraints.WEST ;
		gridBagConstraints.insets = new Insets(5, 10, 2, 11);
		panel1.add(label1, gridBagConstraints);
		jScrollPane1.setPreferredSize(new Dimension(375, 300));
		jScrollPane1.setViewportView(policyList);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.fill	= GridBagConstraints.BOTH;
		gridBagConstraints.anchor	= GridBagConstraints.WEST;
		gridBagConstraints.weightx	= 1.0;
		gridBagConstraints.weighty	= 1.0;
		gridBagConstraints.insets = new Insets(5, 10, 11, 11);
		panel1.add(jScrollPane1, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill  = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor	= GridBagConstraints.WEST ;
		gridBagConstraints.weightx	= 1.0;
		gridBagConstraints.insets = new Insets(5, 10, 11, 11);
		panel1.add(panel2, gridBagConstraints);
		
		return panel1;
	}

	/**
	 * Creates the newButton, changeButton and deleteButton fields. Change and Delete start
	 * disabled, and only policyListValueChanged turns them on once rows are selected.
	 */
	public JPanel getNewBtnPanel()
{            
    JPanel panel1 = new JPanel();
    newButton = new JVButton();
    changeButton = new JVButton();
    deleteButton = new JVButton();
    GridBagConstraints gridBagConstraints;
    panel1.setLayout(new GridBagLayout());
    
    newButton.setText(vrts.nbu.LocalizedConstants.BTe_New);
    newButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
        newButtonActionPerformed(e);
        }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.anchor   =   GridBagConstraints.EAST ;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    panel1.add(newButton, gridBagConstraints);

    changeButton.setText(BTe_Change);
    changeButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
        changeButtonActionPerformed(e);
        }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.anchor   =   GridBagConstraints.EAST ;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    panel1.add(changeButton, gridBagConstraints);

    deleteButton.setText(BT_Delete);
    deleteButton.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
        deleteButtonActionPerformed(e);
        }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.anchor   =   GridBagConstraints.EAST ;
    gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    panel1.add(deleteButton, gridBagConstraints);
    changeButton.setEnabled(false);
    deleteButton.setEnabled(false);
    return panel1;
}

	/**
	 * Creates the runButton and closeButton fields. Run starts disabled until a row is selected;
	 * the help button is local and is never disabled.
	 */
	public JPanel getRunBtnPanel(){
		JPanel panel1 = new JPanel();
		runButton = new JVButton();
		closeButton = new JVButton();
		JVButton helpButton = new JVButton();
		GridBagConstraints gridBagConstraints;
		panel1.setLayout(new GridBagLayout());
    
		runButton.setText(BT_LiveUpdate);
		runButton.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent e) {
		runButtonActionPerformed(e);
			}
			});

    		gridBagConstraints = new GridBagConstraints();
    		gridBagConstraints.gridx = 0;
    		gridBagConstraints.gridy = 0;
    		gridBagConstraints.gridwidth = 1;
    		gridBagConstraints.anchor   =   GridBagConstraints.EAST ;
    		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
    		panel1.add(runButton, gridBagConstraints);

			closeButton.setText(BT_Close);
			closeButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					cancelButtonActionPerformed(e);
				}
			});

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.anchor   =   GridBagConstraints.EAST ;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			panel1.add(closeButton, gridBagConstraints);

			helpButton.setText(BT_Help);
			helpButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					helpButtonActionPerformed(e);
				}
			});

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.anchor   =   GridBagConstraints.EAST ;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			panel1.add(helpButton, gridBagConstraints);
			runButton.setEnabled(false);
			return panel1;
		}

	/**
	 * updateModel and addToModel both pass the policy to the manager's addLiveUpdatePolicy, so an
	 * edited policy and a new one take the same path.
	 */
	public void updateModel(PolicyInfo policyInfo) {
		luPolicyDataManager.addLiveUpdatePolicy(policyInfo);
		}
	  public void addToModel(PolicyInfo policyInfo) {
		luPolicyDataManager.addLiveUpdatePolicy(policyInfo);
		}

	/**
	 * This view returns null for its frame, argument supplier and logger, uses itself as the
	 * parent window, and ignores node selection, expansion and busy calls.
	 */
	public Frame getFrame() {
		return null;
	}

	public Window getParentWindow() {
		return this;
	}

	public void selectNode(ViewTreeNode node) {
	}

	public void expandNode(ViewTreeNode node) {
	}

	public UIArgumentSupplier getUIArgumentSupplier() {
		return null;
	}

	public BackupPoliciesMessageLogger getMessageLogger() {
		return null;
	}  

	public void showBusy(boolean busy) {}

	public void setListModel () {
		// JList.setModel clears any selection, so the listener falls back to the no-selection
		// state with Run, Delete and Change disabled.
		policyList.setModel(luPolicyDataManager.getLiveUpdatePolicyListModel());
	}
	/**
	 * Ends the busy state but opens the message only while the dialog is visible, so a message
	 * that arrives after the user has closed the dialog is dropped.
	 */
	public void displayMessage(String message, String title, int messageType) {
		stopAnimation();
		setMessage("");
		if (isVisible()) {
			AttentionDialog.showMessageDialog(this, message, title, messageType); 
		}
	}
	/**
	* Starts loading the policy data, then shows the dialog.
	*/
	public void show(){
		// Loading starts before super.show(), because for a modal dialog show() does not return
		// until the dialog is hidden.
		fetchPolicyData(argSupplier, this);
	super.show();
	} 

	/**
	 * A name counts as a duplicate when the data manager already has policy info for it; a null
	 * from getPolicyInfo means the name is free.
	 */
	public boolean isDuplicatePolicy(String policyName) {
		PolicyInfo policyInfo = null;
		if ((policyInfo = luPolicyDataManager.getPolicyInfo(policyName)) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Run and Delete act on any number of selected policies, Change on exactly one. For example,
	 * two selected rows enable Run and Delete and disable Change, and no selection disables all
	 * three.
	 */
	private void policyListValueChanged(javax.swing.event.ListSelectionEvent e) {
		if (policyList.getSelectedValues().length > 0) {
			runButton.setEnabled(true);
			deleteButton.setEnabled(true);
		}
		else {
			runButton.setEnabled(false);
			deleteButton.setEnabled(false);
		}
		if (policyList.getSelectedValues().length == 1) {
			changeButton.setEnabled(true);
		}
		else {
			changeButton.setEnabled(false);
		}
	}

	public String getMessage () {
		return logMessage.getText();
	}	

	public void setMessage(String message) {
		logMessage.setText(message);
    }
	/**
	 * Also makes logPanel visible; stopAnimation hides only the animation, so the status panel and
	 * its text stay visible.
	 */
	public void startAnimation() {
		logPanel.setVisible(true);
		animationPanel.setVisible(true);
		animationPanel.start();		
    }

    public void stopAnimation()
    {
        animationPanel.stop();
		animationPanel.setVisible(false);
    }

	/**
	 * As in displayMessage, the status dialog opens only while this dialog is visible; otherCount
	 * is passed on unchanged.
	 */
	public void displayFailedPolicies(FailedLUPolicyInfo[] policies, int otherCount) {
		stopAnimation();
		setMessage("");
		
		if(isVisible()) {
			LiveUpdateExecutionStatusDialog statusDialog = new LiveUpdateExecutionStatusDialog(this, true, policies, otherCount);
			statusDialog.show();
		}
	}

    /**
     * Written by the worker in fetchPolicyData and read by the New and Change handlers. It is not
     * null after a load, because getPolicyResources falls back to a blank object.
     */
    private DefaultPolicyResources m_policyResources = null;
    /**
     * Volatile because construct() sets it on the worker thread and finished() reads it; null
     * means the last load had no error to show.
     */
    private volatile String m_policyResourcesError = null;
    /**
     * Replaced on every show(); all list contents, lookups, deletes and runs go through it.
     */
    private LiveUpdatePolicyDataManager luPolicyDataManager;

    private JList policyList;
    private JVButton runButton;
    private JVButton changeButton;
    private JVButton deleteButton;
    private JVButton newButton;
	private JVLabel logMessage;
	private AnimationImagePanel animationPanel;
	private JPanel logPanel;
    private JVButton closeButton;
    private Frame parent; 
    private UIArgumentSupplier argSupplier;
}
