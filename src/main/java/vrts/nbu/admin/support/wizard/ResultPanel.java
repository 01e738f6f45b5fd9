/*
 * Final wizard page that reports the outcome of changing logging: initialize reads the status from
 * the wizard info, fills a success text area and a failure text area through
 * ChangeLoggingStatusDetails, and enables or disables Back and Cancel by the overall result.
 * createMainPanel creates both areas, so it has to run before initialize. No page follows this
 * one, and Finish is allowed here.
 */
package vrts.nbu.admin.support.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.support.common.ChangeLoggingStatusDetails;

public class ResultPanel extends EnableLogWizardPanel implements LocalizedConstants  {

/**Serial Version UID to represent compatible versions*/
    private static final long serialVersionUID = 224662146484936923L;
    private JTextArea         m_successPane;
    private JTextArea         m_failedPane;
    /**
     * Set only when a status with logging details is present; until then it is false.
     */
    private boolean           success          = false;

    public ResultPanel( EnableLogWizard parent, EnableLogWizardInfo logWizardInfo ) {
        super( EnableLogWizardConstants.PANEL_RESULT, parent, logWizardInfo, LB_Log_Enable_Result_Header, LB_Log_Enable_Result_Sub_Header );
        
        setFooterText( LB_To_exit_click_Finish );
    }

    public int getNextPanel() {
        // -1 means there is no page after this one.
        return -1;
    }

    public int getPreviousPanel() {
        return EnableLogWizardConstants.PANEL_SUMMARY;
    }

    /**
     * Allows the wizard to finish on this page.
     */
    public boolean canFinishHere() {
        return true;
    }

    public void initialize( Object arg_info ) {

        ChangeLoggingStatus status = getEnableLogWizardInfo().getStatus();

        // A missing status, or one without logging details, puts the same error text in both areas
        // and leaves success unchanged.
        if( status == null || status.getLoggingStatus() == null ) {
            m_successPane.setText( ERROR_Setup_Log );
            m_failedPane.setText( ERROR_Setup_Log );
        } else {
            ChangeLoggingStatusDetails changeLoggingStatusDetails = new ChangeLoggingStatusDetails(status.getLoggingStatus());
            if ( changeLoggingStatusDetails != null)
            {
                // Overall success decides the button state set at the end of initialize.
                success = changeLoggingStatusDetails.isSuccess();
                m_successPane.setText( changeLoggingStatusDetails.getFormattedSuccessString());
                m_failedPane.setText( changeLoggingStatusDetails.getFormattedFailString());    
            }
        }

        // Moves both carets to the start so each area shows the top of its new text.
        m_successPane.setCaretPosition( 0 );
        m_failedPane.setCaretPosition( 0 );

        setButtonState( success );
    }

    public HelpTopicInfo getHelpTopicInfo() {
        if( m_helpTopicInfo == null ) {
            m_helpTopicInfo = new HelpTopicInfo( "Main", "HZOIDD_SETUPLOGGINGRESULT_PAGE" );
        }
        return m_helpTopicInfo;
    }

    protected Component createMainPanel() {

        JPanel panel = new JPanel( new GridBagLayout() );

        CommonLabel finishLabel = new CommonLabel( LB_Log_Enable_Finish );

        // Each list gets weighty .5, so the success and failure areas share the spare height
        // equally.
        GUIHelper.addTo( panel, getSuccessLogsPanel(), 0, 0, GridBagConstraints.NORTHWEST,
                         GridBagConstraints.BOTH, new Insets( 10, 0, 10, 10 ), 1.0, .5, 1, 1 );
        GUIHelper.addTo( panel, getFailedLogsPanel(), 0, 1, GridBagConstraints.NORTHWEST,
                         GridBagConstraints.BOTH, new Insets( 10, 0, 0, 10 ), 1.0, .5, 1, 1 );
        GUIHelper.addTo( panel, finishLabel, 0, 2, GridBagConstraints.NORTHWEST,
                         GridBagConstraints.HORIZONTAL, new Insets( 10, 0, 10, 10 ), 1.0, 0.0, 1, 1 );

        return panel;
    }

    private JPanel getSuccessLogsPanel() {
        JPanel successPanel = new JPanel( new GridBagLayout() );

        JPanel successlogsPane = getTextPanel( LB_Log_Enable_Successful, 45 );
        m_successPane = getTextPane();
        JVScrollPane successlogsScrollPane = getScrollPane( m_successPane );

        GUIHelper.addTo( successPanel, successlogsPane, 0, 0, GridBagConstraints.NORTHWEST,
                         GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 1.0, 0.0 );
        GUIHelper.addTo( successPanel, successlogsScrollPane, 0, 1, GridBagConstraints.NORTHWEST,
                         GridBagConstraints.HORIZONTAL, new Insets( 10, 0, 0, 0 ), 1.0, 1.0, 1, 1 );

        return successPanel;
    }

    private JPanel getFailedLogsPanel() {
        JPanel failedPanel = new JPanel( new GridBagLayout() );
        JPanel failedLogsPane = getTextPanel( LB_Log_Enable_Fail, 45 );

        m_failedPane = getTextPane();
        JVScrollPane failedlogsScrollPane = getScrollPane( m_failedPane );

        GUIHelper.addTo( failedPanel, failedLogsPane, 0, 0, GridBagConstraints.NORTHWEST,
                         GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 1.0, 0.0 );
        GUIHelper.addTo( failedPanel, failedlogsScrollPane, 0, 1, GridBagConstraints.NORTHWEST,
                         GridBagConstraints.HORIZONTAL, new Insets( 10, 0, 0, 0 ), 1.0, 1.0, 1, 1 );

        return failedPanel;
    }

    /**
     * Creates a read-only text area that is never narrower than its parent
     * viewport, so that it fills the scroll pane and only scrolls horizontally
     * when its text is wider than the viewport.
     */
    private JTextArea getTextPane() {
        // Overrides keep the area at least as wide as its viewport, so it fills the scroll pane.
        JTextArea area = new JTextArea() {
            public boolean getScrollableTracksViewportWidth() {
                // Tracks the viewport width only while narrower than it; once the text is wider,
                // the area keeps its own width and a horizontal scrollbar appears.
                return getSize().width < getParent().getSize().width;
            }

            public void setSize( Dimension d ) {
                // Widens a requested size to the parent's width, for example a request of 120
                // inside a 300-wide viewport becomes 300.
                if( d.width < getParent().getSize().width )
                    d.width = getParent().getSize().width;
                super.setSize( d );
            }
        };

        area.setEditable( false );
        return area;
    }

    private JVScrollPane getScrollPane( JTextArea area ) {
        JVScrollPane scrollpane = new JVScrollPane( area );

        // Both scrollbars appear only when the text overflows the fixed 300 by 200 preferred size.
        scrollpane.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED );
        scrollpane.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED );

        Dimension dim = new Dimension( 300, 200 );

        scrollpane.setPreferredSize( dim );

        return scrollpane;
    }

    /**
     * Sets the state of buttons in the Result Panel.
     * For success scenario the BACK and CANCEL button should be disabled
     * For failure scenario the BACK and CANCEL button should be enabled.
     */
    private void setButtonState( boolean success ) {
        // On success Back and Cancel are disabled, leaving Finish as the way out; on failure both
        // stay usable.
        if( success ) {
            backButton.setEnabled( false );            
            cancelButton.setEnabled( false );
        } else {
            backButton.setEnabled( true );
            cancelButton.setEnabled( true );
        }
    }

}
