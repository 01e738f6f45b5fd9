/*
 * Base presenter that pairs a fibre transport pipe delegate with a TransportViewDialog created by
 * the subclass. Callers run initializeView first to build the view, then init, which loads the
 * pipe list through the subclass and shows the dialog.
 */
package vrts.nbu.admin.devicemgmt.ftpipe;

import java.awt.Frame;

import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.adapter.FTPipeDelegate;

/**
 * Abstract base class for the presenters of the transport view dialogs.
 */
public abstract class TransportViewPresenter implements vrts.nbu.admin.devicemgmt.LocalizedConstants
{
	protected TransportViewDialog m_View;
	protected FTPipeDelegate m_ftPipePortalAdapter;
	

	abstract TransportViewDialog createView( Frame parent );
	
	abstract void getPipeList();
							   
	/**
	 * Constructor. Stores the fibre transport pipe delegate.
	 */
	public TransportViewPresenter( DeviceMgmtInf parent,
									FTPipeDelegate ftPipePortalAdapter )
	{
		// The parent argument is not kept; the view's parent frame comes from the argument passed
		// to initializeView.
		this.m_ftPipePortalAdapter = ftPipePortalAdapter;
	}
	
	public void initializeView ( DeviceMgmtInf parent ) 
	{
		// init relies on m_View, so this method must run before init.
		m_View = createView (parent.getFrame() );
	}
																   
	
	/**
	 * The pipe list is fetched before the dialog is packed and shown, so the table has its rows at
	 * first display.
	 */
	public void init() 
	{				
		getPipeList();
		
		m_View.packAndShow();
	}													   

	public TransportViewDialog getView()
	{
		return m_View;
	}
}
