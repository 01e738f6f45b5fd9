/*
 * Lets the user pick the media type for the first or second media, selected by the constructor
 * argument. The body stacks a label above the media data's own type panel. Forward entry resets
 * that media data to its default type. The ID check treats a non-blank configured ID as enough and
 * otherwise defers to the parent.
 */
package vrts.nbu.admin.configure.catwiz;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonLabel;
import vrts.nbu.admin.configure.LocalizedStrings;

/**
 * The wizard panel maintains the media type information, and leases it to its instruction panel.
 */
class PanelMediaType extends DownloadAvailableIDsPanel implements NBCatalogConfigWizardConstants {
    private int mediaNumber;
    private String text = LocalizedStrings.LB_Panel_media_type_text;

    /** C'tor. */
    public PanelMediaType(int mediaNumber) {
        // Media number 0 maps to page 5; any other value, such as 1, maps to page 11.
        super(mediaNumber == 0 ? WIZPAGE_MEDIA_TYPE_1 : WIZPAGE_MEDIA_TYPE_2);
        this.mediaNumber = mediaNumber;
        setBody(createBody(getMediaData(mediaNumber).getMediaTypePanel()));
    }

    public JPanel createBody(JPanel panel) {
        JPanel body = new JPanel(new BorderLayout());
        int edge = 40;
        body.setBorder(new EmptyBorder(new Insets(edge, 0, 0, 0)));

        CommonLabel label = new CommonLabel(text);
        body.add(label, BorderLayout.NORTH);
        body.add(panel, BorderLayout.CENTER);
        return body;
    }

    public void initialize(Object initObj, boolean backwards) {
        if (!backwards) {
            setEnabled(8102, true);
            // Runs only on forward entry, so returning from later pages keeps the type the user
            // chose.
            getMediaData(mediaNumber).setDefaultMediaType();
        }
    }

    // A configured ID counts as available; otherwise ask the parent.
    protected boolean IDsAreAvailable() {
        String mID = getMediaData(mediaNumber).getConfiguredID();
        debugPrintln(8, "IDsAreAvailable(): configuredID = <" + mID + ">");
        // A null ID, or one like "  " that trims to empty, falls through to the parent check; an
        // ID such as "ABC" returns true at once.
        if (null != mID && !mID.trim().equals("")) {
            return true;
        } else {
            return super.IDsAreAvailable();
        }
    }

    protected int getNextInstructionPanel() {
        return WIZPAGE_NEW_VOLUME_INTRO;
    }

    // For the help screen.
    public String getHelpTopic() {
        return "HGIDD_MEDIA_TYPE";
    }
}
