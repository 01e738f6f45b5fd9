package vrts.nbu.admin.bmr;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * <i>Select To Restore</i> action. Handles displaying the Select To
 * Restore Dialog.
 *
 *	@see vrts.nbu.admin.bmr.SelectPtRDialog
 */
class SelectPtRAction extends CommonAbstractAction {

   private UIArgumentSupplier m_argSup = null;

	public SelectPtRAction( UIArgumentSupplier argSup ) {
		super(
				LocalizedConstants.MNe_PrepareToRestore,
				new ImageIcon( LocalizedConstants.URL_GF_PrepareToRestore )
				 );
		
		m_argSup = argSup;
		setEnabled ( true );
	}

	/**
	 * Only one dialog is kept per server name. An existing one is raised; otherwise a new one is
	 * built and registered with the manager.
	 */
	public void actionPerformed( ActionEvent e ) {
	   
      // look up the Select To Restore Dialog, if it exists
	   SelectPtRDialog d = 
	      SelectPtRDialogManager.getSelectPtRDialog( m_argSup.getServerName() );

	   // if there is already an instance of the Select
		//  To Restore dialog for the current master, just 
		// bring it to front and give focus. 
		if ( d!=null ) {
		   // Hiding and then showing brings an already visible dialog back to the front.
		   d.hide();
		   d.show();
		} else {  // create one.
			
 			Frame frame = m_argSup.getFrame();
			// set the cursor on the frame
			frame.setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
			
			// The dialog is non-modal, so setVisible returns at once and the registration and
			// cursor reset below run straight after it opens.
			d = new SelectPtRDialog( m_argSup, false );
			d.setLocationRelativeTo( (Component)m_argSup.getFrame() );
			d.setVisible( true );
			d.toFront();
			
			// add the new instance to the manager
			SelectPtRDialogManager.addSelectPtRDialog( m_argSup.getServerName(), d);
         
			// set the frame cursor back to default 
			frame.setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) );
		}
		
	}
}
