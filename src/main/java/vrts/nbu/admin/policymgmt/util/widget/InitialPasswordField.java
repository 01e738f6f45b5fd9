/*
 * A password field that shows fixed placeholder text when a password already exists and tracks
 * whether the user has typed over it. The first replaceSelection after construction or reset wipes
 * the whole document, so new input never mixes with the placeholder. Until such an edit happens,
 * isPasswordSet reports the initial flag. After it, isPasswordSet reports whether any characters
 * were typed.
 */
package vrts.nbu.admin.policymgmt.util.widget;

import javax.swing.JPasswordField;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class InitialPasswordField extends JPasswordField
{
    private boolean passwordInitiallySet_;
    private boolean passwordModified_;
    /**
     * Placeholder shown when a password was initially set; isPasswordSet never reads it back.
     */
    private static String DUMMY_PASSWORD = "!@#$%^&*";
    
    
    public InitialPasswordField(boolean passwordInitiallySet_)
    {
        this.passwordModified_ = false;
        this.passwordInitiallySet_ = passwordInitiallySet_;
        this.init_();
    }
    
    
    public InitialPasswordField()
    {
        this(false);
    }
    
    
    private void init_()
    {
        if (passwordInitiallySet_)
            setText(DUMMY_PASSWORD);
        else 
            setText(null);
    }
    
    
    public void reset()
    {
        passwordModified_ = false;
        init_();
    }
    
    
    public boolean isPasswordModified()
    {
        return passwordModified_;
    }
    
    
    public boolean isPasswordSet()
    {
	char [] password;
	boolean  result;
	
	if (passwordModified_)
	{
	    password = getPassword();
	    
	    result = ((password != null) && (password.length > 0));
	
	    // getPassword returns a fresh array, so zeroing it clears the copied characters without
	    // changing the field's text.
	    if (password != null)
		for (int i = 0; i < password.length; ++i)
		    password[i] = (char)0;
	}
	else 
	    return passwordInitiallySet_;
	
	return result;
    }
    
    
    public void setPasswordInitiallySet(boolean passwordInitiallySet_)
    {
       this.passwordInitiallySet_ = passwordInitiallySet_;
       reset();
    }
    
    
    public void replaceSelection(String text)
    {
	Document doc;
	int i, len;
	
	// Only the first edit clears the placeholder; later edits go straight to the base class.
	if (passwordModified_ == false)
	{
	    passwordModified_ = true;	
	    doc = getDocument();
	    if (doc != null)
	    {
		i = 0; 
		len = doc.getLength();
		try
		{
		    doc.remove(i, len);
		}
		catch (BadLocationException e)
		{
		    System.err.println("Failed to remove dummy text.");
		}
	    }
	}
	
	super.replaceSelection(text);
    }
    
}	// InitialPasswordField
