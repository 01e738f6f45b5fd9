/*
 * A password field that notes whether the user has typed into it. The first typed key clears any
 * preset text and sets the changed flag. setText resets the flag.
 */
package vrts.nbu.admin.applications;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JPasswordField;

import vrts.common.utilities.CommonUIConstants;

/**
 * This overrides the JPasswordField so that we can indicate
 * when the contents has changed.  
 */
public class AppsExtJPWF extends JPasswordField
{
    boolean m_hasChanged;

    public AppsExtJPWF(){
        super();
	// Detect user input
	addKeyListener(new KeyAdapter(){
	    public void keyTyped(KeyEvent ke) {setChanged();}
	});
    }

    public void setText(String newText){
    	m_hasChanged = false;
        super.setText(newText);
    }

    public void setEnabled(boolean isEnabled){
	    super.setEnabled(isEnabled);
    	if(isEnabled){
	    	super.setBackground(CommonUIConstants.ACTIVE_TEXT_BACKGROUND);
	    }
	else { super.setBackground(CommonUIConstants.INACTIVE_TEXT_BACKGROUND);}
    }
    
    void setInvalid(){
        this.setText("");
        // Must follow setText, which resets the flag to false.
        m_hasChanged = true;
    }

    void setChanged(){
        if(! m_hasChanged){
            setInvalid();
        }
    }

    boolean hasChanged(){
          return m_hasChanged;
    }

}
