/*
 * Modal dialog that shows a wizard operation summary as word-wrapped, read-only text in a scroll
 * pane, with Close and Help buttons. The constructor builds the content and then packs the dialog.
 * Both closing the window and pressing Close dispose it, and Help opens a fixed help topic.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.policymgmt.util.widget.ReadOnlyTextArea;

/**
 * This class displays a summary of the operations of the wizard.
 */

public class WizSummaryPage extends CommonDialog
                                implements LocalizedConstants, ActionListener
{
    /**
     * Constructor for the WizSummaryPage.
     * @param parent : parent of the dialog
     * @param title : title of the dialog
     * @param message : message to be displayed
     */
    WizSummaryPage( CommonDialog parent, String title, String message )
	{
		// Passing true makes the dialog modal to its parent.
		super( parent, true );
		setTitle( title );
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
        //construct the dialog
        constructDialog( message );
        // pack runs after the content is built so the dialog is sized from its components.
        pack();
	}

	/**
	 * Constructs the dialog.
     * @param message : message to display
	 */
	private void constructDialog( String message )
	{
        setLayout( new BorderLayout() );

        JPanel summaryPanel = new JPanel( new GridBagLayout() );
        
        int yPos = 0;
        Insets labelInset = new Insets( 20, 20, 0, 20 );
        
        // The post-increment places the heading on row 0, the text area on row 1 and the buttons
        // on row 2. The grid width of 4 spans columns 0 to 3.
        Utilities.constrain( new CommonLabel( LBc_OperationSummary ), summaryPanel,
            0, yPos++, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInset,
                1, 0, 4, 1 );

		m_textArea = new ReadOnlyTextArea( 15, 50 );
		// A tab size of 1 keeps tab characters in the message to a single column.
		m_textArea.setTabSize( 1 );
		m_textArea.setToolTipText( TT_OperationSummary );
		m_textArea.setText( message );
		m_textArea.setLineWrap(true);
		m_textArea.setWrapStyleWord(true);

        // Fill BOTH with weights 1 and 1 gives any extra dialog space to the text area.
        Utilities.constrain( new JVScrollPane( m_textArea ), summaryPanel,
            0, yPos++, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets( 0, 20, 0, 20 ), 
                1, 1, 4, 1 );

        // Placed in column 3, the last of the four spanned columns, and anchored east so the
        // buttons sit at the right.
        Utilities.constrain( getButtonPanel(), summaryPanel, 3, yPos++,
            GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets( 20, 0, 10, 20 ),
                0, 0, 1, 1 );

        getContentPane().add( summaryPanel, BorderLayout.CENTER );

	}
	
	/**
	 * Create a button panel.
     * @return a JPanel
	 */
    private JPanel getButtonPanel()
    {        
        // GridLayout gives both buttons the same size. The BorderLayout wrapper keeps them at
        // preferred size against the east edge.
        JPanel buttonPanel = new JPanel( new GridLayout( 1, 2, 3, 3 ) );
        JPanel eastPanel = new JPanel( new BorderLayout() );

        //construct the buttons
        CommonImageButton closeButton = new CommonImageButton( BT_Close );
        closeButton.setActionCommand( BT_Close );
        closeButton.addActionListener( this );

        CommonImageButton helpButton = new CommonImageButton( BT_Help );
        helpButton.setActionCommand( BT_Help );
        helpButton.addActionListener( this );

        //add the buttons to the panel
        buttonPanel.add( closeButton );
        buttonPanel.add( helpButton );
        // Close is the default button.
        setDefaultButton( closeButton );
        
        eastPanel.add( buttonPanel, BorderLayout.EAST );

        return eastPanel;
    }
    
    /**
     * Action listener.
     * @param evt : ActionEvent
     */
    public void actionPerformed( ActionEvent evt )
    {
        // Commands are compared with == against the same constants given to setActionCommand in
        // getButtonPanel.
        if ( evt.getActionCommand() == BT_Close )
        {
            dispose();
        }
        else if( evt.getActionCommand() == BT_Help )
        {
            Util.showHelpTopic("Bmr", "BMRDDRWizardMapSummary", 
            	Util.getWindow(this));
        }
    }
	
    private ReadOnlyTextArea		m_textArea = null;
}
