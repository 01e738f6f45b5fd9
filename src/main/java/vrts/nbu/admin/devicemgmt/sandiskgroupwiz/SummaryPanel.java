/*
 * Builds the wizard's read-only review page for the disk pool about to be created. initialize
 * takes the NBDGEditableProperties handed over by the previous panel and builds a fresh styled
 * document. createOpenStorageDGSummary writes the storage server, type, volume and optional key
 * lines, then fillDiskPoolDetails appends the pool properties. The finished document goes into a
 * non-editable text pane. Values come from two places: the DTO (name, watermarks, I/O streams,
 * comment, media servers) and the shared m_NBDGWizardInfo (server choice, storage server type,
 * volumes, snapshot flag). The same DTO is then passed on unchanged to the progress panel.
 */
package vrts.nbu.admin.devicemgmt.sandiskgroupwiz;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;
import javax.swing.text.TabSet;
import javax.swing.text.TabStop;

import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;

/** 
 * SummaryPanel which lists all the details about the storage
 * server backing up diskgroups
 */

public class SummaryPanel extends NBDGWizardPanel implements vrts.nbu.LocalizedConstants, NBDGWizardConstants {

    /**
     * Created by getDetailsPanel while the main panel is built, so createMainPanel must have run
     * before initialize sets a document on it.
     */
    private JTextPane m_textPane;
    /**
     * Refilled from the DTO's media server list each time the summary document is built.
     */
    private Object[] m_mediaServers;

    /**
     * Set in initialize, read while filling the pool details, and returned by getNextArgument.
     */
    NBDGEditableProperties m_nbdgDTO;

    /**
     * Constructs the summary panel.
     * @param nbdgWizInfo Object that stores the user choices in the wizard.
     */
    public SummaryPanel(NBDGWizardInfo nbdgWizInfo) {

        super(PANEL_SUMMARY, nbdgWizInfo, LB_Summary, LB_NBDG_Wizard_Summary_SubHeader);
        setFooterText(LB_NBDG_Wizard_SummaryNext);
    }

    /**
     * Returns the panel to display on clicking Next.
     * @return The next panel to display
     */
    public int getNextPanel() {

        return PANEL_PROGRESS;
    }

    /**
     * Back always returns to the disk pool properties page, whatever path led here.
     */
    public int getPreviousPanel() {

        return PANEL_DISKPOOLPROPERTIES;
    }

    public Object getNextArgument() {

        // Hands on the object received in initialize, so the progress panel works with exactly the
        // values summarised here.
        return m_nbdgDTO;
    }

    /**
     * Populates the GUI with the user's previous choices, to be reviewed before creating a disk group.
     * @param nextpanelArg Object that stores all the user's choice in each panel.
     */
    public void initialize(Object nextpanelArg) {

        // The cast throws ClassCastException if the previous panel passes anything else. A null
        // argument passes the cast but fails later when the summary reads from it.
        m_nbdgDTO = (NBDGEditableProperties) nextpanelArg;

        // Must come before fillDiskPoolDetails, because this call registers the "plain" and "bold"
        // styles that fillDiskPoolDetails looks up by name.
        StyledDocument doc = createOpenStorageDGSummary();

        fillDiskPoolDetails(doc);
        // Replacing the whole document, rather than appending, keeps the text from piling up when
        // the user goes Back and returns here.
        m_textPane.setStyledDocument(doc);
    }

    /**
     * Returns the help topic to use for this panel. 
     * @return The help topic to use.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        String moduleName = "Wizard";

        // Created on first request and cached in the inherited field; later calls return the same
        // object.
        if (m_helpTopicInfo == null) {
            m_helpTopicInfo = new HelpTopicInfo(moduleName, "HSIDD_NBDG_SUMMARY_HELP");
        }
        return m_helpTopicInfo;
    }

    /**
     * Creates the summary panel GUI, containing the text and scroll pane.
     * @return the summary panel
     */

    protected Component createMainPanel() {

        JPanel panel = new JPanel(new GridBagLayout());

        GUIHelper.addTo(panel, createInnerPanel(), 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(20, 0, 0, 0), 1.0, 1.0);

        return panel;
    }

    private Component createInnerPanel() {

        JPanel localPanel = new JPanel(new GridBagLayout());
        JPanel summaryTextPanel = getTextPanel(LB_NBDG_Wizard_SummaryText, 45);
        JPanel m_detailsPanel = getDetailsPanel();
        GUIHelper.addTo(localPanel, summaryTextPanel, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 40), 1.0, 0.0);
        GUIHelper.addTo(localPanel, m_detailsPanel, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 0, 40), 1.0, 0.0, 2, 1);
        return localPanel;

    }

    /**
     * Creates the details panel. This is where all the summary text is added.
     * @return The panel that will display the summary text.
     */

    private JPanel getDetailsPanel() {

        JPanel m_detailsPanel = new JPanel(new GridBagLayout());

        // While the pane is narrower than its parent, it tracks the viewport width so text wraps.
        // Once it is wider, tracking stops and the horizontal scroll bar can appear.
        m_textPane = new JTextPane() {

            public boolean getScrollableTracksViewportWidth() {

                return getSize().width < getParent().getSize().width;
            }

            // Never lets the pane be narrower than its parent. For example, a requested width of
            // 250 inside a 300-wide viewport is raised to 300.
            public void setSize(Dimension d) {

                if (d.width < getParent().getSize().width) {
                    d.width = getParent().getSize().width;
                }
                super.setSize(d);
            }
        };
        // Read-only and left out of focus traversal, so the summary can only be viewed and
        // scrolled.
        m_textPane.setEditable(false);
        m_textPane.setFocusable(false);

        JVScrollPane textScrollPane = new JVScrollPane(m_textPane);
        textScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        textScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // The 300 by 300 preferred size gives the scroll area a fixed starting size. The
        // HORIZONTAL fill then stretches it only in width.
        textScrollPane.setPreferredSize(new Dimension(300, 300));
        GUIHelper.addTo(m_detailsPanel, textScrollPane, 0, 0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1.0, 0.0);
        return m_detailsPanel;
    }

    /**
     * Adds more summary information about the disk group details.
     * @param doc Information added to this document
     */
    private void fillDiskPoolDetails(StyledDocument doc) {

        // These styles exist only because createOpenStorageDGSummary added them to the same
        // document first.
        Style plain = doc.getStyle("plain");
        Style bold = doc.getStyle("bold");

        // A single centre-aligned stop at 10 points, applied to the plain style used for every
        // value after a bold label.
        TabStop t1 = new TabStop(10, TabStop.ALIGN_CENTER, TabStop.LEAD_NONE);
        StyleConstants.setTabSet(plain, new TabSet(new TabStop[] { t1 }));

        try {
            doc.insertString(doc.getLength(), LB_DiskGrpDetails, bold);
            doc.insertString(doc.getLength(), "\n", plain);

            doc.insertString(doc.getLength(), LB_DiskGrpName, bold);
            doc.insertString(doc.getLength(), "\t\t" + m_nbdgDTO.getName(), plain);
            doc.insertString(doc.getLength(), "\n", plain);

            // The snapshot and replication lines appear only for a single-server choice whose type
            // is neither AdvancedDisk nor PureDisk, on a server that is not cloud-enabled.
            // Short-circuit evaluation means the selected server is looked up only once the
            // earlier tests pass.
            if (!m_NBDGWizardInfo.isMultipleStorageServersAllowed()
                    && !m_NBDGWizardInfo.getSelectedSTSType().equals("AdvancedDisk")
                    && !m_NBDGWizardInfo.getSelectedSTSType().equals("PureDisk")
                    && !m_NBDGWizardInfo.getSelectedOpenStorageServer().isCloudEnabled()) {
                doc.insertString(doc.getLength(), LB_NBDG_Wizard_Configured_For_Snapshots, bold);
                doc.insertString(doc.getLength(), "\t" + m_NBDGWizardInfo.isSnapshotEnabled(), plain);
                doc.insertString(doc.getLength(), "\n", plain);

                // Both the primary flag and the replication text come from the first selected
                // volume only, so the volume list must not be empty when this runs.
                if (getNBDGWizardInfo().isSnapshotEnabled()) {
                    doc.insertString(doc.getLength(), LB_NBDG_Wizard_Primary + ":", bold);
                    doc
                            .insertString(doc.getLength(), "\t\t\t"
                                    + m_NBDGWizardInfo.getSelectedDiskVolumeList()[0].isPrimary(), plain);
                    doc.insertString(doc.getLength(), "\n", plain);
                }

                doc.insertString(doc.getLength(), LB_NBDG_Wizard_Replication + ":", bold);
                doc.insertString(doc.getLength(), "\t\t\t" +
                        getReplication(m_NBDGWizardInfo.getSelectedDiskVolumeList()[0]), plain);
                doc.insertString(doc.getLength(), "\n", plain);

            }

            // Watermarks are listed only when snapshots are off. With snapshots on, the summary
            // goes straight to the I/O stream limit.
            if (!m_NBDGWizardInfo.isSnapshotEnabled()) {
                doc.insertString(doc.getLength(), LB_NBDG_Wizard_HWaterMark, bold);
                doc.insertString(doc.getLength(), "\t\t" + m_nbdgDTO.getHighWaterMark(), plain);
                doc.insertString(doc.getLength(), "\n", plain);

                doc.insertString(doc.getLength(), LB_NBDG_Wizard_LWaterMark, bold);
                doc.insertString(doc.getLength(), "\t\t" + m_nbdgDTO.getLowWaterMark(), plain);
                doc.insertString(doc.getLength(), "\n", plain);

            }

            doc.insertString(doc.getLength(), LB_NBDG_Wizard_MIOS, bold);
            // -1 stands for no limit and shows the localized unlimited label. Any other value is
            // printed as is, for example 4 becomes a tab pair followed by 4.
            if (m_nbdgDTO.getMaxIOStreams() != -1) {
                doc.insertString(doc.getLength(), "\t\t" + m_nbdgDTO.getMaxIOStreams(), plain);
            } else {
                doc.insertString(doc.getLength(), "\t\t" + LB_MIOSUNLIMITED, plain);
            }
            doc.insertString(doc.getLength(), "\n", plain);

            doc.insertString(doc.getLength(), LB_NBDG_Wizard_Comments, bold);
            // With a null comment the label is left with no value, but the newline below still
            // ends the line.
            if (m_nbdgDTO.getComment() == null)
                doc.insertString(doc.getLength(), "", plain);
            else
                doc.insertString(doc.getLength(), "\t\t\t" + m_nbdgDTO.getComment(), plain);

            doc.insertString(doc.getLength(), "\n", plain);

        } catch (Exception le) {
            Debug.println(le.getMessage());
        }
    }
    
    /**
     * Returns the replication status (source, destination, both, no replication, independent,
     * mirror, both) to show on the summary panel
     * @param diskVolumeInfo Replication-related information about the volume
     * @return The string describing the replication status of the volume
     */
    public static String getReplication(DiskVolumeInfo diskVolumeInfo) {

        // Combines a replication role with an optional mirror suffix. For example, a volume that
        // is only a source and is a mirror but not independent gives the source label followed by
        // "( " plus the mirror label plus ")". A volume with no flags set gives just the none
        // label.
        StringBuffer replicationString = new StringBuffer();

        if (diskVolumeInfo.isReplicationSource() && diskVolumeInfo.isReplicationTarget()) {
            replicationString.append(vrts.nbu.LocalizedConstants.LB_ReplicationSourceDestination);
        } else if (diskVolumeInfo.isReplicationSource()) {
            replicationString.append(vrts.nbu.LocalizedConstants.LB_ReplicationSource);
        } else if (diskVolumeInfo.isReplicationTarget()) {
            replicationString.append(vrts.nbu.LocalizedConstants.LB_ReplicationDestination);
        } else {
            replicationString.append(vrts.nbu.LocalizedConstants.LB_None);
        }

        if (diskVolumeInfo.isMirror() && diskVolumeInfo.isIndependentMirror()) {
            replicationString.append("( " + vrts.nbu.LocalizedConstants.LB_Mirror_Independent + ")");
        } else if (diskVolumeInfo.isMirror()) {
            replicationString.append("( " + vrts.nbu.LocalizedConstants.LB_Mirror + ")");
        } else if (diskVolumeInfo.isIndependentMirror()) {
            replicationString.append("( " + vrts.nbu.LocalizedConstants.LB_Independent + ")");
        }

        return replicationString.toString();
    }

    /**
     * Adds storage server details to the summary document.
     * @return document containing the summary info.
     */
    private StyledDocument createOpenStorageDGSummary() {

        // A new document on each call. "plain" adds no attributes to the default style, and "bold"
        // adds only bold.
        StyledDocument doc = new DefaultStyledDocument();
        Style def1 = doc.getStyle(StyleContext.DEFAULT_STYLE);
        doc.addStyle("plain", def1);
        Style bold1 = doc.addStyle("bold", def1);
        StyleConstants.setBold(bold1, true);

        Style plain1 = doc.getStyle("plain");
        Style bold2 = doc.getStyle("bold");

        // The media server list is taken from the DTO here.
        m_mediaServers = m_nbdgDTO.getMediaServerList();

        try {
            // The flag is set by the selection panel when AdvancedDisk is picked on a compatible
            // master. In that case every server is listed; otherwise only the one selected server
            // is shown.
            if (m_NBDGWizardInfo.isMultipleStorageServersAllowed()) {
                StorageServerInfo[] m_StorageServers = m_NBDGWizardInfo.getStorageServers();
                doc.insertString(doc.getLength(), LBc_StorageServers, bold2);
                doc.insertString(doc.getLength(), "\t\t", plain1);
                // Names are joined with ", " and the last one gets no separator. For example,
                // servers a, b and c are shown as "a, b, c".
                for (int i = 0; i < m_StorageServers.length; i++) {
                    if (i == m_StorageServers.length - 1)
                        doc.insertString(doc.getLength(), m_StorageServers[i].getName(), plain1);
                    else
                        doc.insertString(doc.getLength(), m_StorageServers[i].getName() + ", ", plain1);
                }
            } else {
                doc.insertString(doc.getLength(), LBc_StorageServer, bold2);
                doc.insertString(doc.getLength(), "\t\t", plain1);
                doc.insertString(doc.getLength(), m_NBDGWizardInfo.getSelectedOpenStorageServer().getName(), plain1);
            }
            doc.insertString(doc.getLength(), "\n", plain1);
            doc.insertString(doc.getLength(), LBc_StorageServerType, bold2);
            doc.insertString(doc.getLength(), "\t\t", plain1);
            doc.insertString(doc.getLength(), m_NBDGWizardInfo.getSelectedSTSType(), plain1);
            doc.insertString(doc.getLength(), "\n", plain1);
            doc.insertString(doc.getLength(), LBc_Volumes, bold2);
            doc.insertString(doc.getLength(), "\t\t\t", plain1);
            DiskVolumeInfo[] diskVolumes = m_NBDGWizardInfo.getSelectedDiskVolumeList();

            // Volume names use the same join: a separator after each name except the last.
            for (int i = 0; i < diskVolumes.length; i++) {
                if (i == diskVolumes.length - 1)

                    doc.insertString(doc.getLength(), diskVolumes[i].getName(), plain1);

                else
                    doc.insertString(doc.getLength(), diskVolumes[i].getName() + ", ", plain1);
            }
            doc.insertString(doc.getLength(), "\n", plain1);

            // Key group lines appear only when the wizard holds a volume. Each entry is the
            // selected server's name, a colon and the volume name. For example, server s1 with
            // volumes v1 and v2 gives "s1:v1, s1:v2".
            if (m_NBDGWizardInfo.getVolume() != null) {

                doc.insertString(doc.getLength(), LB_NBDG_Wizard_KMSKeyGroups, bold2);
                doc.insertString(doc.getLength(), "\t\t", plain1);
                for (int i = 0; i < diskVolumes.length; i++) {
                    if (i == diskVolumes.length - 1)
                        doc.insertString(doc.getLength(), m_NBDGWizardInfo.getSelectedOpenStorageServer()
                                .getName()
                                + ":" + diskVolumes[i].getName(), plain1);

                    else
                        doc.insertString(doc.getLength(), m_NBDGWizardInfo.getSelectedOpenStorageServer()
                                .getName()
                                + ":" + diskVolumes[i].getName() + ", ", plain1);
                }
                doc.insertString(doc.getLength(), "\n", plain1);
                doc.insertString(doc.getLength(), LB_NBDG_Wizard_KMSKeys, bold2);
                doc.insertString(doc.getLength(), "\t\t\t", plain1);
                for (int i = 0; i < diskVolumes.length; i++) {
                    if (i == diskVolumes.length - 1)

                        doc.insertString(doc.getLength(), diskVolumes[i].getName(), plain1);

                    else
                        doc.insertString(doc.getLength(), diskVolumes[i].getName() + ", ", plain1);
                }
                // The blank line separates this block from the pool details that
                // fillDiskPoolDetails appends next.
                doc.insertString(doc.getLength(), "\n\n", plain1);
            }
        } catch (Exception le) {
            // On failure the message is logged and the partly filled document is still returned,
            // so initialize carries on with it.
            Debug.print(le.getMessage());
        }
        return doc;
    }
}
