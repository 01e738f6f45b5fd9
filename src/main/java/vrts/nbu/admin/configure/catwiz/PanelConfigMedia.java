/*
 * Shows the destination input for either the first or the second media, using disk or
 * removable-media texts according to the media data's type. The static block fills text tables
 * indexed by disk or removable, with the titles also split by media number, and picks whichever
 * text set is longer overall. The constructor builds the page with that set and with the taller of
 * the two input panels. Each time the page is entered, initialize swaps in the real texts and
 * body. Back-navigation targets are kept per media number, and the next page is the
 * alternate-media page after the first media and the schedule page after the second.
 */
package vrts.nbu.admin.configure.catwiz;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.LocalizedConstants;
import vrts.common.utilities.Debug;
import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.Util;
import vrts.nbu.GettingStartedWizardConstants;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.configure.NBCatalogConfigConstants;
import vrts.nbu.admin.configure.NBCatalogConfigStrings;

/**
 * This is a common panel used throughout the wizard, to configure two devices. The first and <br>
 * second media are handled differently (see initialize() and getNextPanel()). <br>
 */
class PanelConfigMedia extends NBCatalogConfigWizPanel implements LocalizedConstants, NBCatalogConfigConstants,
        NBCatalogConfigStrings {

    /**
     * Row 0 holds the first-media titles and row 1 the alternate titles; columns use
     * MEDIA_DISK_INDEX and MEDIA_MANAGER_INDEX.
     */
    private static final String[][] TITLES = new String[2][];
    private static final String[] SUB_TEXT_STRINGS = new String[2];
    private static final String[] TEXT_STRINGS = new String[2];
    private static final String[] WARNING_LABELS = new String[2];

    private static final int MEDIA_DISK_INDEX = 0;
    private static final int MEDIA_MANAGER_INDEX = 1;
    private static int INITIAL_MEDIA_TYPE_INDEX;

    private int[] previousPanel = new int[2];

    private int mediaType;

    private MultilineImagePanel warningPanel;

    static {
        try {
            TITLES[0] = new String[2];
            TITLES[1] = new String[2];
            TITLES[0][MEDIA_DISK_INDEX] = LocalizedStrings.LB_Panel_media_disk_title;
            TITLES[1][MEDIA_DISK_INDEX] = LocalizedStrings.LB_Panel_media_disk_title_alt;
            TITLES[0][MEDIA_MANAGER_INDEX] = LocalizedStrings.LB_Panel_media_removable_title;
            TITLES[1][MEDIA_MANAGER_INDEX] = LocalizedStrings.LB_Panel_media_removable_title_alt;
            SUB_TEXT_STRINGS[MEDIA_DISK_INDEX] = LocalizedStrings.LB_Panel_media_disk_SubHeader;
            SUB_TEXT_STRINGS[MEDIA_MANAGER_INDEX] = LocalizedStrings.LB_Panel_media_removable_SubHeader;
            TEXT_STRINGS[MEDIA_DISK_INDEX] = LocalizedStrings.LB_Panel_media_disk_text;
            TEXT_STRINGS[MEDIA_MANAGER_INDEX] = Util.format(LocalizedStrings.LB_Panel_media_removable_text,
                    NBCatalogConfigStrings.LB_Browse_Button);
            WARNING_LABELS[MEDIA_DISK_INDEX] = LocalizedStrings.LB_Panel_media_disk_warning;
            WARNING_LABELS[MEDIA_MANAGER_INDEX] = LocalizedStrings.LB_Panel_media_removable_warning;
            // Compares the summed lengths from getTotalTextLength; for example, disk 320 against
            // removable 280 picks disk, while a tie picks removable.
            if (getTotalTextLength(MEDIA_DISK_INDEX) > getTotalTextLength(MEDIA_MANAGER_INDEX)) {
                INITIAL_MEDIA_TYPE_INDEX = MEDIA_DISK_INDEX;
            } else {
                INITIAL_MEDIA_TYPE_INDEX = MEDIA_MANAGER_INDEX;
            }
        } catch (Exception e) {
            // On failure INITIAL_MEDIA_TYPE_INDEX keeps its default of 0, the disk index.
            e.printStackTrace(Debug.out);
        }
    }

    /** C'tor. */
    public PanelConfigMedia() {
        super(NBCatalogConfigWizardConstants.WIZPAGE_CONFIG_MEDIA,
                TITLES[1][INITIAL_MEDIA_TYPE_INDEX],
                SUB_TEXT_STRINGS[INITIAL_MEDIA_TYPE_INDEX],
                TEXT_STRINGS[INITIAL_MEDIA_TYPE_INDEX]);

        // Both input panels come from the media data for the current media number; the taller one
        // becomes the initial body.
        Container disk = getMediaData().getDestinationMediaInputPanel(1);
        Container media = getMediaData().getDestinationMediaInputPanel(2);
        setBody((disk.getPreferredSize().height > media.getPreferredSize().height) ? disk : media);

        // makeWarningPanel also sets warningPanel, which initialize updates later.
        setFooterComponent(makeWarningPanel(WARNING_LABELS[INITIAL_MEDIA_TYPE_INDEX]));
    }

    public void cleanUp() {
        // Passes false, whereas initialize passes true on forward entry.
        getMediaData().resetOptionBox(false);

    }

    /** Returns the Help screen identifier for this panel. */
    public String getHelpTopic() {
        // Depends on the media type chosen in initialize(); type 1 is disk.
        return mediaType == 1 ? "HGIDD_PATH" : "HGIDD_MEDIA_ID";
    }

    public void initialize(Object initObj, boolean backwards) {
        try {
            mediaType = getMediaData().getMediaType();
            // Media type 1 selects the disk texts; any other value, such as 2, selects the
            // removable ones.
            int index = ((mediaType == 1) ? MEDIA_DISK_INDEX : MEDIA_MANAGER_INDEX);

            // The current media number picks the title row, so it must be 0 or 1; any other value
            // throws and ends in the catch below.
            setMainHeader(TITLES[getCurrentMediaNumber()][index]);
            setSubHeader(SUB_TEXT_STRINGS[index]);
            setMainText(TEXT_STRINGS[index]);
            warningPanel.setLongText(WARNING_LABELS[index]);
            setBody(NBCatalogConfigWizPanel.helper.getMediaInputPanel(getCurrentMediaNumber(), mediaType));

            // Going back keeps the option box as the user left it.
            if (!backwards) {
                getMediaData().resetOptionBox(true);
            }
        }
        catch (Exception e) {
            // Errors are logged rather than rethrown, so the page can be left with only some of
            // its texts updated.
            errorPrintln("initialize(): ERROR - initObj is invalid: " + initObj);
        }
    }

    public WizardDestinationMediaData getMediaData() {
        return NBCatalogConfigWizPanel.helper.getDestinationMediaData(getCurrentMediaNumber());
    }

    /**
     * Media 0 leads to the alternate-media question; any other media number goes straight to the
     * schedule.
     */
    public int getNextPanel() {
        return getCurrentMediaNumber() == 0 ? NBCatalogConfigWizardConstants.WIZPAGE_ALTERNATE
                : NBCatalogConfigWizardConstants.WIZPAGE_SCHEDULE;
    }

    public int getPreviousPanel() {
        if (Debug.doDebug(8)) {
            String mediaLabel = (getCurrentMediaNumber() == 0) ? "MEDIA1"
                    : (getCurrentMediaNumber() == 1) ? "MEDIA2" : "INVALID";
            debugPrintln(8, "getPreviousPanel(): media number = " + mediaLabel + ", previousPanel [" + getCurrentMediaNumber() + "] = "
                    + previousPanel[getCurrentMediaNumber()]);
        }
        // Each media number has its own slot, so going back during the second pass does not return
        // to the page that came before the first pass.
        return previousPanel[getCurrentMediaNumber()];
    }

    public void setPreviousPanel(int id) {
        if (Debug.doDebug(8)) {
            String mediaLabel = (getCurrentMediaNumber() == 0) ? "MEDIA1"
                    : (getCurrentMediaNumber() == 1) ? "MEDIA2" : "INVALID";
            debugPrintln(8, "setPreviousPanel(): media number = " + mediaLabel + ", setting previousPanel [" + getCurrentMediaNumber()
                    + "] to " + id);
        }
        previousPanel[getCurrentMediaNumber()] = id;
    }

    private JPanel makeWarningPanel(String text) {
        // The same 5 pixels are passed to the image panel and used for all four insets.
        final int PADDING = 5;

        JPanel wrapperPanel = new JPanel();
        wrapperPanel.setLayout(new BorderLayout(0, 0));

        warningPanel = new MultilineImagePanel(GettingStartedWizardConstants.WARNING_IMAGE, text, PADDING);
        warningPanel.setInternalPadding(new Insets(PADDING, PADDING, PADDING, PADDING));
        warningPanel.setPreferredWidth(getPreferredWidth());
        wrapperPanel.add(warningPanel, "Center");
        return wrapperPanel;
    }

    private static int getTotalTextLength(int i) {
        // Uses the alternate title row, which is the one the constructor shows.
        return TITLES[1][i].length() + SUB_TEXT_STRINGS[i].length() + TEXT_STRINGS[i].length()
                + WARNING_LABELS[i].length();
    }
}
