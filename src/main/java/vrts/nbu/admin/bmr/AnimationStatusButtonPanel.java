/*
 * Lays out one row: a hidden animation image, a status label that takes the extra width, and a
 * button panel on the right. setStatus only stores text, which start shows together with the
 * running animation. stop then halts and hides the animation and blanks the label. Button
 * listeners and button state are handed on to the button panel.
 */
package vrts.nbu.admin.bmr;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.nbu.admin.common.AnimationImagePanel;

public class AnimationStatusButtonPanel extends JPanel {
	
	private BottomButtonPanel buttonPanel;	
	private AnimationImagePanel animationPanel;
	private CommonLabel statusLabel;
	private String statusText;	
	public static int OK_BUTTON = 0;
	public static int CANCEL_BUTTON = 1;
	public static int HELP_BUTTON = 2;

	AnimationStatusButtonPanel (){		
		createPanel();
		setStatus("");
	}

	AnimationStatusButtonPanel( String text){
		createPanel();
		setStatus( text);
	}

	private void createPanel(){
		buttonPanel = new BottomButtonPanel(); 
		Insets ins1 = new Insets( 0, 10, 0, 0);
		animationPanel = new AnimationImagePanel();		
		statusLabel = new CommonLabel("");
		setLayout( new GridBagLayout() );	
		Utilities.constrain( animationPanel, this, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, ins1, 0.0, 0.0, 1, 1);
		Utilities.constrain( statusLabel, this,  1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, ins1, 1.0, 0.0, 1, 1);
		// The button panel has zero weight, while the status label has weight 1.0, so any extra
		// horizontal space goes to the label and the buttons stay at their preferred size on the
		// east side.
		Utilities.constrain( buttonPanel, this,  2, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0.0, 0.0, 3 , 1);
		// The animation starts hidden, so the row shows only the label and the buttons until start
		// is called.
		animationPanel.setVisible( false);
	}
	
	public void start(){		
		animationPanel.setVisible( true);			
		animationPanel.start();		
		statusLabel.setText( statusText);
	}
	
	public void stop(){
		animationPanel.stop();		
		animationPanel.setVisible( false);
		statusLabel.setText("");
	}
	
	/**
	 * The label is not touched here; the stored text appears only on the next call to start.
	 */
	public void setStatus( String text){
		statusText = text;		
	}
	
	/**
	 * The label keeps whatever it shows now; only the next start displays the emptied text.
	 */
	public void clearStatus(){
		statusText = "";		
	}
	
	public void addActionListener( ActionListener aLsnr){
		buttonPanel.addActionListener(aLsnr);
	}

	public CommonImageButton getButtonReference( int buttonType){
		return buttonPanel.getButtonReference( buttonType);
	}

	public void enableButton( int buttonType, boolean status){
		buttonPanel.enableButton( buttonType, status);
	}
}
