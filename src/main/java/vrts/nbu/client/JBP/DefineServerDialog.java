/*
 * Modal dialog that asks for a server name and gives it back through getServerName once the user
 * presses OK, which only hides the dialog. A text listener enables OK only while the trimmed text
 * is non-empty. Each setVisible(true) centres the dialog on its parent, empties the field and
 * disables OK, so every showing starts fresh. FocusRequestor moves keyboard focus into the text
 * field when the window is first activated while visible.
 */
package vrts.nbu.client.JBP;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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

public class DefineServerDialog extends CommonDialog implements vrts.LocalizedConstants, LocalizedConstants {

    /**
     * Used for the initial setSize and returned by getMinimumWidth and getMinimumHeight, so
     * changing these changes both the starting size and what callers read back.
     */
    private static int minimumWidth = 325;
    private static int minimumHeight = 150;
    private CommonLabel serverNameLabel=null;
    private CommonTextField serverNameTF=null;
    private JVButton okButton=null;
        
    public DefineServerDialog(Frame parent) {
	// The true flag makes the dialog modal, so the caller's setVisible(true) call blocks until OK
	// hides it and getServerName can be read right after.
	super(parent, true);
	
	setTitle(TAB_NBSERVER);
	serverNameLabel = new CommonLabel(LAB_NBSERVER);
	serverNameTF = new CommonTextField(32);
	okButton = new JVButton(BT_OK);
	
	SymAction lSymAction = new SymAction();
	okButton.addActionListener(lSymAction);
	
	this.setDefaultButton(okButton);
	
	SymTextListener lSymTextListener = new SymTextListener();
	serverNameTF.addTextListener(lSymTextListener);
	
	GridBagLayout gbl0 = new GridBagLayout();
	setLayout( gbl0 );
	setSize( minimumWidth, minimumHeight );
	
	JPanel panel = new JPanel( new GridBagLayout() );
	panel.setLayout( new GridBagLayout() );
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.fill = GridBagConstraints.BOTH;
        // Weights of 1.0 with fill BOTH let the inner panel take all extra space, keeping a
        // 10-pixel margin on every side.
        gbc.insets = new Insets(10, 10, 10, 10);
	gbl0.setConstraints( panel, gbc );
	add( panel );
		
	//place server name label
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridx = 0;
	gbc.weightx = 1.0;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(10, 0, 0, 0);
	((GridBagLayout)panel.getLayout()).setConstraints( serverNameLabel, gbc );
	panel.add( serverNameLabel );
	
	//place server name field
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 1;
	gbc.weightx = 1.0;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5, 0, 0, 0);
	((GridBagLayout)panel.getLayout()).setConstraints( serverNameTF, gbc );
	panel.add( serverNameTF );

	//place OK button
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.gridy = 2;
	gbc.weightx = 1.0;
	// weighty 1.0 on the button row gives it the extra vertical space, so the label and field stay
	// at the top and the button sits centred below them.
	gbc.weighty = 1.0;
	gbc.anchor = GridBagConstraints.CENTER;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = new Insets(10, 0, 0, 0);
	((GridBagLayout)panel.getLayout()).setConstraints( okButton, gbc );
	panel.add( okButton );
		
	addWindowListener( new FocusRequestor() );
    }
    
    public void clearServerName() {
	setServerName("");
    }
    
    public void setServerName( String serverName ) {
	serverNameTF.setText( serverName );
    }
    
    public String getServerName() {
	return serverNameTF.getText();
    }

    public int getMinimumWidth() {
	return minimumWidth;
    }
    
    public int getMinimumHeight() {
	return minimumHeight;
    }

    /**
     * Centring uses integer division, for example a parent at x=100 with width 800 and a dialog of
     * width 325 gives x = 100 + 475/2 = 337. Resetting happens only when showing, so hiding after
     * OK leaves the typed name for getServerName.
     */
    public void setVisible( boolean show ) {
	if ( show ) {
	    Rectangle r1 = getParent().getBounds();
	    Rectangle r2 = getBounds();
	    setLocation(
		r1.x + (r1.width - r2.width) / 2,
		r1.y + (r1.height - r2.height) / 2
	    );
	    clearServerName();
	    // OK starts disabled because the field has just been emptied; the text listener enables it
	    // again once a non-blank name is typed.
	    okButton.setEnabled( false );
	}
	super.setVisible( show );
    }

    /**
     * Cleared on the first qualifying activation, and nothing here sets it back to true, so focus
     * is requested on the first visible activation only.
     */
    boolean requestFocusUponActivation_ = true;
    
    class FocusRequestor extends WindowAdapter implements Runnable {
	
	public void run() {
	    serverNameTF.requestFocus();
	}
	
	public void windowActivated(WindowEvent event) {
	    if ( isVisible() &&  requestFocusUponActivation_ ) {
		// Clearing the flag before scheduling run() keeps later activations, such as returning
		// from another window, from pulling focus back to the field.
		requestFocusUponActivation_ = false;
		CommonUtil.invokeLater( this );
	    }
	}
    }
	
    class SymTextListener implements TextListener {
	public void textValueChanged(TextEvent event) {
	    // Trimming means input of only spaces, for example "   ", gives length 0 and keeps OK
	    // disabled.
	    boolean lEnable =  getServerName().trim().length() > 0; 
	    okButton.setEnabled( lEnable );
	    if(lEnable)
		DefineServerDialog.this.setDefaultButton(okButton);
	}
    }

    class SymAction implements ActionListener {
	public void actionPerformed(ActionEvent event) {
	    // OK does no checking of its own and only hides the dialog; the caller reads the entered
	    // name afterwards.
	    setVisible( false );
	}
    }

}
