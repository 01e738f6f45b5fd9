package vrts.nbu.admin.bmr;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * The UI action (Also, the menu/button item) for displaying the Prepare-to-Discover dialog
 *
 */
public class PtDAction extends CommonAbstractAction {

    private UIArgumentSupplier      m_argSup        = null;

    public PtDAction( UIArgumentSupplier  argSup ) 
	{
		super( LocalizedConstants.MNe_PrepareToDiscover,
               new ImageIcon( LocalizedConstants.URL_GF_PrepareToDiscover ) );
        
        m_argSup = argSup;
		setEnabled( true );
   
	}

    public void actionPerformed( ActionEvent ev ) 
    {
        PrepareToDiscoverDialog existDialog;

		existDialog = PrepareToDiscoverDialogManager.getPrepareToDiscoverDialog(m_argSup.getServerName());
        // Only one dialog is kept per server, so an existing dialog is reused instead of opening a
        // second one.
        if(existDialog != null)
		{
            // If the dialog exists, hide and show it again to bring it to the front.
			existDialog.hide();
            existDialog.show();
            return;
		}

		(m_argSup.getFrame()).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        PrepareToDiscoverDialog content = new PrepareToDiscoverDialog(m_argSup, false, null, null);
        //Put the dialog on the center of the main frame
	    content.setLocationRelativeTo(m_argSup.getFrame());
        content.setVisible(true);

        content.toFront();

        // Registering under the server name lets the next invocation find this dialog and bring it
        // forward.
        PrepareToDiscoverDialogManager.addPrepareToDiscoverDialog(m_argSup.getServerName(), content);

		(m_argSup.getFrame()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
