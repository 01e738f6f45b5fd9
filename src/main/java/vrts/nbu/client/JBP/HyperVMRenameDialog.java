/*
 * A modal dialog that takes a source path and a destination path and applies them to a
 * RestoreHyperVMOptionsPanel as a restore-location rule. Typing in either field re-runs
 * updateDefaultButton, so OK is enabled only while both trimmed fields are non-empty. On OK, the
 * source is validated first, but only if its field is enabled, and then the destination. The first
 * failure shows an error, focuses the bad field and selects the bad text. If both pass, doOK
 * applies the rule chosen by setRenameType: replace one destination, replace all destinations, or
 * add an alternate path. The dialog hides only when doOK reports success.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUtil;

public class HyperVMRenameDialog extends CommonDialog implements LocalizedConstants, TextListener {

    /** Used to identify just a single replacement rule */
    public static final int REPLACE = 0;
    /** Identifies a rule to change all destination paths */
    public static final int REPLACE_ALL = 1;
    /** Identifies a rule that adds an alternate path */
    public static final int ADD_TO_LIST = 2;
    
    /** Identifies which type of replacement is being done */
    private int renameType = -1;
    
    /** When true, restoring to an AFS file path */
    boolean doingAFS = false;
    
    /**
     * Must be assigned before OK is pressed, because the OK handler calls its validation, error
     * and change methods without a null check.
     */
    RestoreHyperVMOptionsPanel restoreDlg = null;
    
    public HyperVMRenameDialog(Frame parent) {
        super(parent, true);
        setLayout(new BorderLayout(0,0));
        // This size excludes window insets. addNotify later grows it by the insets.
        setSize(430, 190);
        setVisible(false);
        
	java.awt.GridBagConstraints gridBagConstraints;

	panel1.setLayout(new java.awt.GridBagLayout());
        add("North", panel1);

        sourceLB = new CommonLabel(LAB_SOURCE);
        
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
	gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 0);
	((java.awt.GridBagLayout)panel1.getLayout()).setConstraints(sourceLB, gridBagConstraints);
	panel1.add(sourceLB);

	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
	gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
	((java.awt.GridBagLayout)panel1.getLayout()).setConstraints(sourceTF, gridBagConstraints);
	panel1.add(sourceTF);

	destinationLB = new CommonLabel(LAB_DESTINATION);
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
	gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 0);
	((java.awt.GridBagLayout)panel1.getLayout()).setConstraints(destinationLB, gridBagConstraints);
	panel1.add(destinationLB);

	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
	gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
	gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
	((java.awt.GridBagLayout)panel1.getLayout()).setConstraints(destinationTF, gridBagConstraints);
	panel1.add(destinationTF);

	panel2.setLayout(new java.awt.GridBagLayout());
	add("South", panel2);

	panel3.setLayout(new java.awt.GridLayout(1, 1, 40, 0));
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.anchor = java.awt.GridBagConstraints.CENTER;
	gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
	gridBagConstraints.insets = new java.awt.Insets(20, 0, 10, 0);
	((java.awt.GridBagLayout)panel2.getLayout()).setConstraints(panel3, gridBagConstraints);
	panel2.add(panel3);

	panel3.add(m_OKButton);
	panel3.add(m_cancelButton);

        setTitle("Change restore location");

        SymWindow aSymWindow = new SymWindow();
        this.addWindowListener(aSymWindow);
        SymAction lSymAction = new SymAction();
        m_OKButton.addActionListener(lSymAction);
        m_cancelButton.addActionListener(lSymAction);
        // Both fields notify this dialog through textValueChanged, which keeps the OK button state
        // in step with the text.
        sourceTF.addTextListener(this);
        destinationTF.addTextListener(this);
    }

    public HyperVMRenameDialog(Frame parent, boolean modal) {
        this(parent);
        setModal(modal);
    }
    
    /**
     * The size is read before super.addNotify because the insets are only known once the peer
     * exists. The window is then enlarged by the insets, so 430x190 becomes 430 plus the left and
     * right insets wide, and every component is shifted down and right by the top and left insets.
     */
    public void addNotify()
    {
	// Record the size of the window prior to calling parents 
	// addNotify.
	Dimension size = getSize();

	super.addNotify();

	// The flag stops a later addNotify call from growing the window and shifting components a
	// second time.
	if (fComponentsAdjusted)
	    return;

	// Adjust components according to the insets
	Insets insets = getInsets();
	setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height);
	Component components[] = getComponents();
	for (int i = 0; i < components.length; i++)
	{
	    Point p = components[i].getLocation();
	    p.translate(insets.left, insets.top);
	    components[i].setLocation(p);
	}

	fComponentsAdjusted = true;
    }


    // Used for addNotify check.
    boolean fComponentsAdjusted = false;


    public HyperVMRenameDialog(Frame parent, String title, boolean modal) {
        this(parent, modal);
        setTitle(title);
    }

    public void setVisible(boolean b) {
        if (b) {
	    // Centers the dialog on its parent, so getParent must not be null. With the parent at
	    // x=100 and width 800 and the dialog 430 wide, x = 100 + (800 - 430) / 2 = 285.
	    Rectangle bounds = getParent().getBounds();
	    Rectangle abounds = getBounds();

	    setLocation(bounds.x + (bounds.width - abounds.width)/ 2,
			bounds.y + (bounds.height - abounds.height)/2);
            // Deferred so that the button state and the focus are set after the window is shown.
            // Focus goes to the source field when it is editable, otherwise to the destination.
            CommonUtil.invokeLater(new Runnable() {
                public void run() {
                    updateDefaultButton();
                    if (sourceTF.isEnabled()) {
                        sourceTF.requestFocus();
                    } else {
                        destinationTF.requestFocus();
                    }
                }
            });
        }
        
        super.setVisible(b);
    }

    JPanel panel1 = new JPanel();
    CommonTextField sourceTF = new CommonTextField();
    CommonTextField destinationTF = new CommonTextField();
    JPanel panel2 = new JPanel();
    JPanel panel3 = new JPanel();
    JVButton m_OKButton = new JVButton(BT_OK);
    JVButton m_cancelButton = new JVButton(BT_Cancel);

    CommonLabel sourceLB;
    CommonLabel destinationLB;

    
    class SymWindow extends java.awt.event.WindowAdapter {
        public void windowClosing(java.awt.event.WindowEvent event) {
            Object object = event.getSource();
            
            // Only closing events from this dialog are handled. Closing hides the dialog and
            // applies nothing.
            if (object == HyperVMRenameDialog.this)
		RenameDialog_WindowClosing(event);
        }
    }

    void RenameDialog_WindowClosing(java.awt.event.WindowEvent event) {
        setVisible(false);       
    }

    class SymAction implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            
            if (object == m_cancelButton) {
                setVisible(false);
            }
            else if(object == m_OKButton) {
                String source = getSourcePath();
                String dest = getDestinationPath();
                boolean doingDir = false;
                // A source containing the literal text "vicep*" is treated as a directory rule,
                // and that flag is passed to both validations and to the text selection.
                String wildcardDir = "vicep*";
                if(source.indexOf(wildcardDir) != -1)
                    doingDir=true;
// validate source and destination paths
                if(sourceTF.isEnabled()) {
                    // Runs only while the source is editable. A non-zero code is shown, and its
                    // bad text is selected, and the handler returns without touching the
                    // destination.
                    int errNum = restoreDlg.validatePath(source, true, true, doingDir);
                    if(errNum != 0) {
                        restoreDlg.showPathErrDlg(errNum);
                        sourceTF.requestFocus();
                        restoreDlg.selectBadText(sourceTF, errNum, doingDir);
                        return;
                    }
                }
                // With an editable source, the destination is always validated as a directory.
                // With a fixed source, it counts as a directory only if the source ends with the
                // panel's file separator, so "C:\data\" keeps true and "C:\data\f.txt" gives
                // false.
                boolean isDirFlag = true;
                if(!sourceTF.isEnabled()) {
                    if(!source.endsWith(restoreDlg.m_fileSeparator)) {
                        isDirFlag = false;
                    }
                }
                int errNum = restoreDlg.validatePath(dest, isDirFlag, false, doingDir);
                if(errNum != 0) {
                    restoreDlg.showPathErrDlg(errNum);
                    destinationTF.requestFocus();
                    restoreDlg.selectBadText(destinationTF, errNum, doingDir);
                    return;
                }
                // A false result leaves the dialog open and shows error code 7 with focus back on
                // the source. A true result closes the dialog.
                if(doOK(source, dest)) {
                    setVisible(false);
                }else{
// the change was not applied
                    restoreDlg.showPathErrDlg(7);
                    sourceTF.requestFocus();
                }
            }
        }
    }

    public void setSourcePath(String sourcePath) {
        sourceTF.setText(sourcePath);
    }

    public String getSourcePath() {
        // Both getters trim, so whitespace-only text counts as empty for the button check and is
        // never passed on with padding.
        return sourceTF.getText().trim();
    }

    public void setDestinationPath(String destinationPath) {
        destinationTF.setText(destinationPath);
    }
    
    public String getDestinationPath() {
        return destinationTF.getText().trim();
    }
    
    
    public void setRenameType(int type) {
        renameType = type;
    }

    /**
     * Disabling the source also makes the OK handler skip source validation and changes how the
     * destination's directory flag is derived.
     */
    public void setSourceEnabled(boolean value) {
        sourceTF.setEnabled(value);
        sourceTF.setEditable(value);
    }
    
    /**
     * Called by source and destination TextFileds when value is changed 
     * so that OK button can be enabled or not
     */ 
    public void textValueChanged(TextEvent e) {
        updateDefaultButton();
    }
    
    /**
     * Enables or disables OK button depending on whether source and destination
     * name fields contain values
     */
    private void updateDefaultButton() {
        // Cancel becomes the default button whenever either field is empty, so Enter then closes
        // the dialog instead of submitting.
        if ((getSourcePath().length() > 0) && (getDestinationPath().length() > 0)) {
            m_OKButton.setEnabled(true);
            setDefaultButton(m_OKButton);
        }
        else {
            m_OKButton.setEnabled(false);
            setDefaultButton(m_cancelButton);
        }
    }

    /**
     * Only the two replace types can report failure. ADD_TO_LIST always returns true, and so does
     * a rename type that was never set (-1), which applies nothing and lets the dialog close.
     */
    private boolean doOK(String source, String dest) {
        boolean					okFlg = true;
        if(renameType == REPLACE) {
            okFlg = restoreDlg.changeDestination(source, dest, false);
        }else if(renameType == REPLACE_ALL) {
            // The last argument of changeDestination distinguishes REPLACE_ALL (true) from the
            // single REPLACE (false).
            okFlg = restoreDlg.changeDestination(source, dest, true);
        }else if(renameType == ADD_TO_LIST) {
            restoreDlg.addAltPath(source, dest);
        }
        return okFlg;
    }
	
}
