/*
 * Shows the enable-logging wizard's confirmation step and sends the request. A read-only text area
 * lists the chosen hosts and log categories for each enabled host type: master server, media
 * server and client. initialize rebuilds that text from the summary info each time it is called.
 * populateInformation hands the same summary info to an inner worker, whose startWork calls
 * fireEnableLog; that stores the server's status in the wizard info, or shows an error dialog if
 * the call fails. The text area is created only in getDetailsPanel, which createMainPanel reaches
 * through createInnerPanel, so the layout must be built before initialize is called.
 */
package vrts.nbu.admin.support.wizard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import vrts.common.swing.BusyWorker;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.support.dto.ChangeLoggingStatus;
import vrts.nbu.admin.icache.support.dto.SummaryInfo;
import vrts.nbu.admin.support.common.Utilities;

/**
 * This panel is a part of enable log wizard, which displays summary of selections.
 */

public class SummaryPanel
    extends EnableLogWizardPanel
    implements LocalizedConstants
{

    private static final long serialVersionUID = -1407978112174366391L;

    /**
     * Created in getDetailsPanel and refilled by initialize; it is null until the layout has been
     * built.
     */
    private JTextArea                m_textPane;
    /**
     * Result of the most recent fireEnableLog call that succeeded; it is also copied into the
     * wizard info.
     */
    private ChangeLoggingStatus      status;
    /**
     * Created on first use in populateInformation and reused by every later call.
     */
    private EnableLogWorker    m_LoadWorker;

    public SummaryPanel(EnableLogWizard wizard, EnableLogWizardInfo wizardInfo)
    {
            super(EnableLogWizardConstants.PANEL_SUMMARY,
                  wizard,
                  wizardInfo,
                  LB_Summary_Header,
                  LB_Summary_SubHeader);
            setFooterText(LB_To_Enable_Logging_click_Next);
    }

    /* Overrides */
    public int getNextPanel()
    {
        // The result page always follows, whatever was selected.
        return EnableLogWizardConstants.PANEL_RESULT;
    }

    /**
     * Returns the previous panel index.
     */
    public int getPreviousPanel()
    {
        // The first enabled type in the order client, media, master decides the page. For example,
        // with master and media enabled and client disabled this returns the media logs page; with
        // none enabled it returns the host selection page.
        if (getSummaryInfo().isClient_enableLog())
        {
            return EnableLogWizardConstants.PANEL_SELECT_CLIENT_LOGS;
        } else if (getSummaryInfo().isMedia_enableLog())
        {
            return EnableLogWizardConstants.PANEL_SELECT_MEDIA_LOGS;
        } else if (getSummaryInfo().isMaster_enableLog())
        {
            return EnableLogWizardConstants.PANEL_SELECT_MASTER_LOGS;
        } else
        {
            return EnableLogWizardConstants.PANEL_SELECT_HOSTS;
        }
    }
    
    /**
     * This functions initializes the panel with any value
     *
     * @param value Object This is handed from the wizard. Can be anything. Use it to pass information if any
     */
    public void initialize(Object value)
    {
        // Rebuilt on every call, so changes made on earlier pages appear when the user comes back
        // here.
        m_textPane.setText(getSummaryText());
        // Puts the caret at the start so the scroll pane shows the top of the summary rather than
        // its end.
        m_textPane.setCaretPosition(0);
    }
    
    

    /**
     * Sends the enable logging request to the server.
     * The work of calling server is delegated to the worker.
     */
    protected void populateInformation()
    {
        if( m_LoadWorker == null )
            m_LoadWorker = new EnableLogWorker();
        // startWork runs fireEnableLog directly on this thread, so the busy state covers the whole
        // server call and is cleared only after that call returns.
        showBusy(true);
        m_LoadWorker.startWork(this);
        showBusy(false);
    }
    
    private String getSummaryText()
    {
        SummaryInfo summaryInfo = getSummaryInfo();
        // Host and log strings are built for all three types even when a type is disabled; only
        // the flags below decide what is printed.
        String masterServerHosts = Utilities.getCommaSeperatedStringFromArray(summaryInfo.getMs_selHost());
        String masterServerLogs = getLogsDisplayString(summaryInfo.getMs_selCategoryWithProcess(),summaryInfo.getMs_selAddnProcesses());

        String mediaServerHosts = Utilities.getCommaSeperatedStringFromArray(summaryInfo.getMes_selHost());
        String mediaServerLogs = getLogsDisplayString(summaryInfo.getMes_selCategoryWithProcess(),summaryInfo.getMes_selAddnProcesses());


        String clientHosts = Utilities.getCommaSeperatedStringFromArray(summaryInfo.getClient_selHost());
        String clientLogs = getLogsDisplayString(summaryInfo.getClient_selCategoryWithProcess(),summaryInfo.getClient_selAddnProcesses());


        StringBuffer sb = new StringBuffer();

        if (summaryInfo.isMaster_enableLog())
        {
            sb.append(formatHostInfo(LBc_MasterServer, masterServerHosts, masterServerLogs));
        }
        if (summaryInfo.isMedia_enableLog())
        {
            // A newline goes in only when an earlier section was written, so the text never starts
            // with an empty line. With only media and client enabled, for example, the separator
            // comes before the client section but not before the media one.
            if(summaryInfo.isMaster_enableLog())
                sb.append("\n");
            sb.append(formatHostInfo(LBc_MediaServer, mediaServerHosts, mediaServerLogs));
        }
        if (summaryInfo.isClient_enableLog())
        {
            if(summaryInfo.isMaster_enableLog()|| summaryInfo.isMedia_enableLog() )
               sb.append("\n");
            sb.append(formatHostInfo(LBc_Client, clientHosts, clientLogs));
        }

        return sb.toString();

    }

        /** Method creates log information for display. Both pre-defined & new log categories. */
    private String getLogsDisplayString(String[] selCategoryWithProcess, String addnSelProcess)
    {

        String logs = "";
        // A null or empty category array adds nothing, and so does a null or empty
        // additional-process string. With neither, the result is "" and the logs label stands
        // alone.
        if (selCategoryWithProcess != null && selCategoryWithProcess.length > 0)
        {
            // The leading "\n\t" puts the first category on its own tab-indented line; the
            // helper's separator does the same for each category after it.
            logs = "\n\t" + Utilities.getSeparatorSpecifiedStringFromArray(
                    selCategoryWithProcess,
                    "\n\t");

        }

        if (addnSelProcess != null && !addnSelProcess.equals(""))
        {
            // Additional processes go on one more tab-indented line after the categories; with no
            // categories and "x", the result is "\n\tx".
            logs += "\n\t" + addnSelProcess;
        }
        return logs;

    }

    /**
     * Lays out one section: the type label, then the hosts label indented by four spaces, then the
     * hosts on a tab-indented line, then the logs label followed directly by the logs string,
     * which carries its own line breaks.
     */
    private String formatHostInfo(String serverType, String hosts, String logs)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(serverType);
        sb.append("\n    ");
        sb.append(LBc_Hosts);
        sb.append("\n\t");
        sb.append(hosts);
        sb.append("\n    ");
        sb.append(LBc_Logs);
        sb.append(logs);
        return sb.toString();
    }
    
    public HelpTopicInfo getHelpTopicInfo()
    {
        // Created once and cached in the inherited field.
        if (m_helpTopicInfo == null)
        {
            m_helpTopicInfo = new HelpTopicInfo("Main", "HZOIDD_SETUPLOGGINGCONFIRMATION_PAGE");
        
        }
        return m_helpTopicInfo;
    }
    
    protected Component createMainPanel()
    {
        JPanel parentpanel = new JPanel(new GridBagLayout());
        Component panel = createInnerPanel();
        // Anchored at the top left with a 15-pixel top inset; HORIZONTAL fill stretches the inner
        // panel across the width only.
        GUIHelper.addTo(
            parentpanel,
            panel,
            0,
            0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            new Insets(15, 5, 5, 5),
            1.0,
            1.0);
            return parentpanel;
        }
    
    private Component createInnerPanel()
    {
        JPanel mainpanel = new JPanel(new GridBagLayout());

        JPanel textPanel = getTextPanel(LB_EnableLog_Wizard_SummaryText,45);
                 
        JPanel detailspanel = getDetailsPanel();

        // A weighty of 0.0 keeps the intro text at its preferred height, so vertical space goes to
        // the details row below.
        GUIHelper.addTo(
            mainpanel,
            textPanel,
            0,
            0,
            GridBagConstraints.NORTHWEST,
            GridBagConstraints.HORIZONTAL,
            new Insets(5, 5, 5, 5),
            1.0,
            0.0);
            
        // Row 1 fills both directions with weight 1.0, so the summary area grows with the panel.
        GUIHelper.addTo(
                    mainpanel,
                    detailspanel,
                    0,
                    1,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.BOTH,
                    new Insets(5, 5, 5, 5),
                    1.0,
                    1.0,
                    1,
                    1);
        return mainpanel;

    }
    
    private JPanel getDetailsPanel()
    {
        JPanel mainpanel = new JPanel(new GridBagLayout());
                    
        // These overrides keep the text area at least as wide as its viewport. It tracks the
        // viewport width only while it is narrower, and setSize raises any smaller width to the
        // parent's, so long lines make it wider and bring up the horizontal scroll bar. Both
        // overrides call getParent(), so they rely on the area already sitting inside the scroll
        // pane.
        m_textPane = new JTextArea() { public boolean getScrollableTracksViewportWidth()
                                            { return getSize().width < getParent().getSize().width; }
                                        public void setSize(Dimension d) { if (d.width < getParent().getSize().width)
                                                d.width = getParent().getSize().width;
                                                super.setSize(d); }};
                    
        m_textPane.setEditable(false);
        JVScrollPane scrollpane = new JVScrollPane(m_textPane);
        scrollpane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollpane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollpane.setPreferredSize(new Dimension(300, 400));
        GUIHelper.addTo(mainpanel,
                scrollpane,
                0,
                0,
                GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0),
                1.0,
                1.0);   
            return mainpanel;
        }
    
    private void fireEnableLog(SummaryInfo summaryinfo)
    {
        try
        {
            // Sends the summary to the server through the wizard's delegate; the status reaches
            // the wizard info only if this call returns without a PortalException.
            status = getEnableLogWizard().getSupportValetDelegate().fireEnableLogging(summaryinfo);
            getEnableLogWizardInfo().setStatus(status);
        }
        catch (PortalException e)
        {
            // On failure the wizard info keeps its previous status, the user sees the server's
            // message in an error dialog, and the message is also written to the debug log.
            AttentionDialog.showMessageDialog(
                getEnableLogWizard(),
                e.getMessage(),
                ERROR_Setup_Log,
                JOptionPane.ERROR_MESSAGE);
            Debug.println("There was an Exception during enable log" + e.getMessage());
        }
    }
    
    /**
     * Carries out the enable-logging request for populateInformation; its finish and interrupt
     * callbacks do nothing.
     */
    class EnableLogWorker implements BusyWorker
    {

        public void workFinished(Object value)
        {}

        public void workInterrupted()
        {}

        public Object startWork(Object value)
        {
            // Reads the summary info when called, so it matches the selections as they stand when
            // populateInformation runs; the null return carries no result.
            fireEnableLog(getSummaryInfo());
            return null;
        }

    
}
}
