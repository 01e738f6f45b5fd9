package vrts.nbu.admin.configure.catwiz;

import java.awt.Frame;

import javax.swing.JComponent;

import vrts.common.utilities.CommonFrame;

/**
 * Base of the pages after which the destination media type is chosen: the catalog paths page
 * leads to the type of the first media and the second-media question to that of the second.
 * The welcome page leads to the choice of backup method, the catalog policy page ends the
 * wizard.
 */
abstract class ChooseMediaTypeWizPanel extends NBCatalogConfigWizPanel {

    /** The page Next leads to; -1 for none. */
    protected int nextPanelId;

    ChooseMediaTypeWizPanel(int id) {
        super(id);
        nextPanelId = getDefaultNextPanel(id);
    }

    ChooseMediaTypeWizPanel(int id, JComponent body, boolean useDefaultTexts) {
        super(id, body, useDefaultTexts);
        nextPanelId = getDefaultNextPanel(id);
    }

    private static int getDefaultNextPanel(int id) {
        switch (id) {
            case WIZPAGE_INTRO:
                return WIZPAGE_BACKUP_METHOD;
            case WIZPAGE_CATALOG_POLICY:
                return -1;
            case WIZPAGE_ALTERNATE:
                return WIZPAGE_MEDIA_TYPE_2;
            default:
                return WIZPAGE_MEDIA_TYPE_1;
        }
    }

    public int getNextPanel() {
        return nextPanelId;
    }

    /**
     * Decides the next page before Next goes on: the media type page of the destination media
     * being configured.
     */
    public int determineNextPanel() {
        if (getID() == WIZPAGE_FILES || getID() == WIZPAGE_ALTERNATE) {
            nextPanelId = (getCurrentMediaNumber() == 0) ? WIZPAGE_MEDIA_TYPE_1 : WIZPAGE_MEDIA_TYPE_2;
        }
        return nextPanelId;
    }

    /** The console's frame, when it is a CommonFrame; null otherwise. */
    public CommonFrame getFrame() {
        Frame frame = (uiArgumentSupplier_ == null) ? null : uiArgumentSupplier_.getFrame();
        return (frame instanceof CommonFrame) ? (CommonFrame) frame : null;
    }
}
