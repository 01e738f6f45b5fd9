/*
 * Builds a non-modal dialog that shows fibre transport connections in a table. The table sits
 * below a header image and text, with a Close and Help button row at the bottom. Subclasses supply
 * the image, the header text, the model type for the column headers, the title and the help
 * action. The constructor creates the widgets through initialize, setActiveConnectionsList feeds
 * rows into the table model, and packAndShow lays everything out and shows the dialog.
 */
package vrts.nbu.admin.devicemgmt.ftpipe;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JDialog;
import javax.swing.JPanel;

import vrts.common.swing.JVMultiViewPane;
import vrts.common.swing.JVTable;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;

/**
* Base non-modal dialog that shows the fibre transport connections in a table,
* below a header image and text.
*/
public abstract class TransportViewDialog extends BaseDialog implements
													   	LocalizedConstants
{
    private MultilineLabel m_lblHeader = null;
    private LightImageCanvas m_imageCanvas = null;
    private TransportViewTableModel m_transportViewTableModel;
    private JVMultiViewPane m_transportViewPane;
    private JVTable m_transportViewTable = null;

    /**
     * One insets object is shared by every cell that addComponents lays out.
     */
    private final Insets insets = new Insets( 5, 5, 1, 5 );

    /**
     * Constructor. Sets the dialog to be non-modal and sets the default close
     * operation to <code>JDialog.DISPOSE_ON_CLOSE</code>
     */
    public TransportViewDialog( Frame parent )
    {
        super( parent);

        // The dialog is non-modal, so packAndShow returns as soon as the dialog is shown.
        setModal( false );

        // initialize calls the abstract getHeaderText, getImageURL and getModelType from this
        // constructor. The overrides therefore run before the subclass constructor body, and must
        // not rely on fields that the subclass sets there.
        initialize();

        setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
    }
    
    /**
     * Components are laid out here rather than in the constructor. addComponents runs before pack
     * so that pack sizes the dialog around them.
     */
    public void packAndShow()
    {
    	addComponents();

    	this.pack();
		
		setVisible(true);
    }


	protected abstract void updateDialogTitle();

    protected abstract URL getImageURL();

    protected abstract String getHeaderText();

    protected abstract int getModelType();

    // this method is inherited from the superclass.
    public abstract void helpButton_clicked();

    /**
     * Passing true blocks input and shows the wait cursor; passing false allows input again and
     * clears the wait cursor.
     */
    public void setDialogBusy( boolean b )
    {
        if ( b )
        {
            blockInput( true );
        }
        else
        {
            allowInput();
        }

        setWaitCursor( b );
    }

	/**
	  * Initialize this dialog. Constructs the GUI widgets.
	  */
    private void initialize()
	{
		m_lblHeader = new MultilineLabel( getHeaderText() );
        m_imageCanvas = new LightImageCanvas( Util.getImage( getImageURL() ), this );

		// getModelType picks between client-style and server-style column headers; see
		// TransportViewTableModel.CLIENT and SERVER.
		m_transportViewTableModel = new TransportViewTableModel
			( getModelType() );
        m_transportViewPane = new JVMultiViewPane( m_transportViewTableModel );
        m_transportViewPane.setPreferredSize( new Dimension( 550, 300 ) );
		// The table is taken from the pane, so it shares the same model that
		// setActiveConnectionsList updates.
		m_transportViewTable = m_transportViewPane.getTable();

		// no need to support a title for the present.
		m_transportViewPane.setTableTitleText( null, false );
	}

	public void setActiveConnectionsList
		( Collection ftConnectionInfoList)
	{
		// A null list leaves the current rows unchanged. A non-null list must actually be an
		// ArrayList, or the cast throws ClassCastException.
		if ( ftConnectionInfoList != null)
		{
			m_transportViewTableModel.setData( ( ArrayList)
				ftConnectionInfoList );
		}
	}

    private void addComponents()
    {

        Container content = getContentPane();
        // Incremented after each row, giving row 0 for the header panel, row 1 for the table and
        // row 2 for the buttons.
        int rowNumber = 0;

        content.setLayout( new GridBagLayout() );

		JPanel comboPanel = new JPanel( new GridBagLayout() );

        // The image goes in column 0 and the header text in column 1. The text has weightx 1, so
        // it takes any extra width.
        GUIHelper.addTo( comboPanel, m_imageCanvas, 0, 0, 1, 1, .5, .5,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0 );
        GUIHelper.addTo( comboPanel, m_lblHeader, 1, 0, 1, 1, 1, 0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0 );

     	GUIHelper.addTo( content, comboPanel, 0, rowNumber++, 1, 1, 1, 0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0, 0 );
        // This is the only row with weighty 1 and BOTH fill, so the table pane absorbs extra
        // height when the dialog is resized.
        GUIHelper.addTo( content, m_transportViewPane, 0, rowNumber++, 1, 1, 1, 1,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets,
				0, 0 );

    // Builds a button row with Close and Help; the other three button slots are "none".
    GUIHelper.addTo( content, this.createButtonPanel( "CLOSE",
		"help",
		"none",
		"none",
		"none" ), 0, rowNumber++, 1, 1, 1, 0,
	GridBagConstraints.LAST_LINE_END, GridBagConstraints.HORIZONTAL, insets, 0, 0 );
    }

}
