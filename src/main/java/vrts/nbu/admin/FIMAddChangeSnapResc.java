package vrts.nbu.admin;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import vrts.common.utilities.CharValidator;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;

/*
 * This class represents a dialog for Add/Change the 
 * snapshot resources for a Frozen image method. It allows 
 * for one resource to be created.
 */
 
public class FIMAddChangeSnapResc extends CommonDialog 
implements FrozenImageLocalizedStrings, LocalizedConstants, TextListener {
    
    private static int TEXTBOXWIDTH = 150;
    
    private CommonTextField m_txtArraySN;
    private CommonTextField m_txtSourceDev;
    private CommonTextField m_txtSnapDev;
    private CommonImageButton m_cmdOk;
    private CommonImageButton m_cmdCancel;
    /**
     * Array serial numbers allow letters, digits and "_.-". Source devices allow ":" but not ".".
     * Snap devices additionally allow ";" and "#".
     */
    private static final String ARRAY_SN_VALID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_.-";
    private static final String SOURCE_DEV_VALID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-:";
    private static final String SNAP_DEV_VALID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_.-;#:";
    private CommonImageButton m_cmdHelp;
    
    /**
     * Constructor
     * @param parent Parent of this modal dialog
     * @param listener Listener for this dialog
     */
    public FIMAddChangeSnapResc(Dialog parent, ActionListener listener) {
	super(parent, true);
	
	initDialog(listener);
	// Must run after initDialog, because the text fields are created in createInputsPanel.
	// setDefaultButton likewise needs m_cmdOk, which createButtonsPanel creates.
	setCharValidators();
	
	this.setModal(true);
	setDefaultButton(m_cmdOk);
	this.setResizable(false);
	    }
    
    /**
     * Sets the data in this dialog
     * @param arraySN
     * @param sourceDev
     * @param snapDev
     */
    public void setData(String arraySN, String sourceDev, String snapDev) {
	// setData switches the title to the change title, and clearData switches it to the add title.
	this.setTitle(CHANGE_SNAP_RESC_DIALOG_TITLE);
	m_txtArraySN.setText(arraySN);
	m_txtSourceDev.setText(sourceDev);
	m_txtSnapDev.setText(snapDev);
    }
    
    /**
     * Clears the data fields in this dialog
     */
    public void clearData() {
	this.setTitle(ADD_SNAP_RESC_DIALOG_TITLE);
	m_txtArraySN.setText("");
	m_txtSourceDev.setText("");
	m_txtSnapDev.setText("");
    }
    
    /**
     * 
     * @return the current value from the array serial number field
     */
    public String getArraySN() {
	return m_txtArraySN.getText();
    }
    
    /**
     * 
     * @return the value from the source field
     */
    public String getSource() {
	return m_txtSourceDev.getText();
    }
    
    /**
     * 
     * @return the value from the snap devices field
     */
    public String getSnapDev() {
	return m_txtSnapDev.getText();
    }
    
    /**
     * Shows this window, overrided to add focus
     */
    public void show() {
	super.show();
	
	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		m_txtArraySN.requestFocus();
	    }
	});
    }
    
    /**
     * Sets the char validators
     */
    private void setCharValidators() {
	m_txtArraySN.addValidator(new CharValidator(ARRAY_SN_VALID_CHARS));
	m_txtSourceDev.addValidator(new CharValidator(SOURCE_DEV_VALID_CHARS));
	m_txtSnapDev.addValidator(new CharValidator(SNAP_DEV_VALID_CHARS));
    }
    

    /**
     * Creates Gui components
     * @param listener Listener for this dialog
     */
    private void initDialog(ActionListener listener) {
	this.setLayout(new GridBagLayout());
	
	Insets insetUp = new Insets(10, 10, 5, 10);
	Insets insetDown = new Insets(5, 10, 10, 10);
	
	GUIHelper.addTo(this, createInputsPanel(), 0, 0,
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
			insetUp, 1, 1, 1, 1);
	

	GUIHelper.addTo(this, createButtonsPanel(listener), 0, 1,
			    GridBagConstraints.EAST, GridBagConstraints.NONE, insetDown,
			    1, 1, 1, 1);
		
    }
    
    /**
     * Creates panel that holds input data
     * @return Panel that holds the inputs
     */
    private JPanel createInputsPanel() {
	int rowCount = 0;
	
	CommonLabel lblArraySN = new CommonLabel(ARRAY_SERIAL_LABEL);
	CommonLabel lblSourceDev = new CommonLabel(SOURCE_DEVICE_LABEL);
	CommonLabel lblSnapDev = new CommonLabel(SNAP_DEVS_LABEL);
	
	m_txtArraySN = new CommonTextField();
	m_txtSourceDev = new CommonTextField();
	m_txtSnapDev = new CommonTextField();
	
	m_txtArraySN.addTextListener(this);
	m_txtSourceDev.addTextListener(this);
	m_txtSnapDev.addTextListener(this);
	
	lblArraySN.setLabelFor(m_txtArraySN);
	lblSourceDev.setLabelFor(m_txtSourceDev);
	lblSnapDev.setLabelFor(m_txtSnapDev);
	
	JPanel ret = new JPanel();
	ret.setLayout(new GridBagLayout());
	
	// rowCount++ gives the label the current row, and rowCount - 1 puts its field in that same
	// row.
	GUIHelper.addTo(ret, lblArraySN, 0, rowCount++,
							GridBagConstraints.WEST, 
							GridBagConstraints.NONE, 
							new Insets(10, 5, 2, 2),
							1, 1, 1, 1);
	GUIHelper.addTo(ret, m_txtArraySN, 1, rowCount - 1,
							GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, 
							new Insets(10, 2, 2, 10),
							1, 1, 2, 1);
	
	// This empty panel fills column 3 in the first row, because the array serial field spans only
	// two columns while the other fields span three.
	GUIHelper.addTo(ret, new JPanel(),
												   3, rowCount - 1,
												   GridBagConstraints.WEST,
												   GridBagConstraints.HORIZONTAL, 
												   new Insets(0, 0, 0, 0),
												   1, 1, 1, 1);
	GUIHelper.addTo(ret, lblSourceDev, 0, rowCount++,
							GridBagConstraints.WEST, 
							GridBagConstraints.NONE, 
							new Insets(2, 5, 2, 2),
							1, 1, 1, 1);
	GUIHelper.addTo(ret, m_txtSourceDev, 1, rowCount - 1,
							GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, 
							new Insets(2, 2, 2, 10),
							1, 1, 3, 1);
	
	//add Snap devices
	GUIHelper.addTo(ret, lblSnapDev, 0, rowCount++,
						GridBagConstraints.WEST,
						GridBagConstraints.NONE, 
						new Insets(2, 5, 2, 2),
						1, 1, 1, 1);
	GUIHelper.addTo(ret, m_txtSnapDev, 1, rowCount - 1,
						GridBagConstraints.WEST,
						GridBagConstraints.NONE, 
						new Insets(2, 2, 2, 5),
						1, 1, 3, 1);
	
	// Widths are 150 for the single box and 300 for the double box. The height is taken from the
	// source field's own preferred height.
	int h = m_txtSourceDev.getPreferredSize().height;
	Dimension singleTextBoxSize = new Dimension(TEXTBOXWIDTH, h);
	Dimension doubleTextBoxSize = new Dimension(TEXTBOXWIDTH * 2, h);
	
	
	m_txtArraySN.setMinimumSize(singleTextBoxSize);
	m_txtArraySN.setPreferredSize(singleTextBoxSize);
	
	m_txtSourceDev.setMaximumSize(doubleTextBoxSize);
	m_txtSourceDev.setPreferredSize(doubleTextBoxSize);
	
	m_txtSnapDev.setMinimumSize(doubleTextBoxSize);
	m_txtSnapDev.setPreferredSize(doubleTextBoxSize);
	
	return ret;
	}
    
    /**
     * Creates panel that holds buttons
     * @param listener Listener for this dialog
     * @return Panel that holds the buttons
     */
    private JPanel createButtonsPanel(ActionListener listener) {
	JPanel ret = new JPanel();
	
	Insets inset = new Insets(2, 0, 5, 7);
	
	ret.setLayout(new GridBagLayout());
	
	
	m_cmdOk = new CommonImageButton(BT_OK);
	// All three buttons report to the one listener, which tells them apart by action command.
	m_cmdOk.addActionListener(listener);
	m_cmdOk.setActionCommand(BT_OK);
	// OK starts disabled and is enabled only by textValueChanged once every field has text.
	m_cmdOk.setEnabled(false);
	
	m_cmdCancel = new CommonImageButton(BT_Cancel);
	m_cmdCancel.addActionListener(listener);
	m_cmdCancel.setActionCommand(BT_Cancel);
		
	m_cmdHelp = new CommonImageButton(BT_Help);
	m_cmdHelp.addActionListener(listener);
	m_cmdHelp.setActionCommand(BT_Help);
	
	GUIHelper.addTo(ret, m_cmdOk, 0, 0,
						GridBagConstraints.EAST,
						GridBagConstraints.NONE,
						inset,
						1, 1, 1, 1);
					
	// OK uses a right inset of 7. The same Insets object is changed to 5 before Cancel and Help
	// are added.
	inset.right = 5;
	GUIHelper.addTo(ret, m_cmdCancel, 1, 0,
						GridBagConstraints.EAST,
						GridBagConstraints.NONE,
						inset,
						1, 1, 1, 1);
						
	GUIHelper.addTo(ret, m_cmdHelp, 2, 0,
						GridBagConstraints.EAST,
						GridBagConstraints.NONE,
						inset,
						1, 1, 1, 1);					
	
	return ret;
    }
    
    /**
     * TextListener's method, called when the array serial number,
     * source device or snap devices fields change
     * @param e Text event
     */
    public void textValueChanged(TextEvent e) {
	// OK is enabled only while all three fields are non-empty. A field holding only spaces still
	// counts as filled.
	if ((m_txtArraySN.getText().length() != 0) &&
	    (m_txtSnapDev.getText().length() != 0) &&
	    (m_txtSourceDev.getText().length() != 0)) {
	    m_cmdOk.setEnabled(true);
	} else {
	    m_cmdOk.setEnabled(false);
	}
    }
}
