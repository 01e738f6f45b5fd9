/*
 * Dialog that shows a caller-supplied panel above an OK and Cancel row and records which button
 * closed it. Each button sets retValue to OK or CANCEL and disposes the dialog. Closing from the
 * window frame disposes without setting it, so getReturn then yields the field's earlier value,
 * which is 0 on a new dialog.
 */
package vrts.nbu.client.JBP;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

import vrts.common.swing.JVButton;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.GUIHelper;

public class AutoLogOffDlg extends CommonDialog
                                        implements LocalizedConstants
{

    private JVButton okBTN, cancelBTN;
    /**
     * Stays 0 until a button is pressed; neither constant is 0.
     */
    public int retValue;
    public static final int OK     = 1;
    public static final int CANCEL = 2;

    public AutoLogOffDlg(final Frame parent, boolean modal, JPanel jp)
    {
	super(parent, modal);

        setLayout(new GridBagLayout());

	// The supplied panel takes row 0 and all extra space; the button row below has zero weight.
	GUIHelper.addTo(this, jp, 0, 0, new Insets(0, 12, 0, 0), GridBagConstraints.HORIZONTAL, 1.0, 1.0);

	JPanel buttonPanel = new JPanel(new GridBagLayout());

	GUIHelper.addTo(
	    this, buttonPanel,
	    0, 1,
	    new Insets(0, 12, 0, 0),
	    GridBagConstraints.HORIZONTAL,
	    0.0, 0.0
	    );

	okBTN = new JVButton(BT_OK);
	GUIHelper.addTo(
	    buttonPanel, okBTN,
	    0, 0,
	    new Insets(0, 30, 10, 0),
	    GridBagConstraints.HORIZONTAL,
	    0.0, 0.0
	    );

	cancelBTN    = new JVButton(BT_Cancel);
	GUIHelper.addTo(
	    buttonPanel,
	    cancelBTN,
	    1,
	    0,
	    new Insets(0, 15, 10, 0),
	    GridBagConstraints.NONE,
	    0.0,
	    0.0
	    );
        	    
        // One listener serves both buttons; any source other than okBTN counts as Cancel.
        ButtonsListener buttons = new ButtonsListener();    
        okBTN.addActionListener(buttons);
	cancelBTN.addActionListener(buttons);
        
	
        this.addWindowListener(new WindowListener());

	setTitle(LAB_AUTOLOGOFF_TITLE);

	Dimension d = getPreferredSize();

	// The width comes from the preferred width and the height from the preferred height. For
	// example, a preferred size of 200 by 200 gives 350 by 300.
	setSize(d.width + 150, d.height + 100);
	setResizable(true);
    }

    class WindowListener
	extends WindowAdapter
    { 
	public void windowClosing(WindowEvent event)
	{
            // Only a close event from this dialog's own window disposes it.
            if (event.getSource() == AutoLogOffDlg.this)
            {
                closeWindow();
            }
        }
    }


    private void closeWindow()
    {
        dispose();
    }

    class ButtonsListener
	implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
	{
            if(event.getSource() == okBTN)
            {
                okButtonPressed();
            }
            else
            {
                cancelButtonPressed();
            }
	    
	    closeWindow();

        }
    }

    

    /**
     * Read after the dialog closes to learn the choice: OK, CANCEL, or 0 if neither button was
     * used.
     */
    public int getReturn()
    {
        return(retValue);
    }
    
    public void cancelButtonPressed()
    {
        retValue = CANCEL;
        closeWindow();
    }

    public void okButtonPressed()
    {
        retValue = OK;
	
        closeWindow();
    }

}
