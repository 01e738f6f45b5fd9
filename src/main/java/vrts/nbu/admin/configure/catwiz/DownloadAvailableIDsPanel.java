package vrts.nbu.admin.configure.catwiz;

/**
 * Base of the media type pages: Next goes to the media's configuration when media of the chosen
 * type are available (a disk path always is; for removable media the server must have an
 * unassigned media of a density the media server can write), and otherwise to the page that
 * tells how to add some.
 */
abstract class DownloadAvailableIDsPanel extends NBCatalogConfigWizPanel {

    DownloadAvailableIDsPanel(int id) {
        super(id);
    }

    WizardDestinationMediaData getMediaData(int mediaNumber) {
        return helper.getDestinationMediaData(mediaNumber);
    }

    /** Whether media of the chosen type can be configured now. */
    protected boolean IDsAreAvailable() {
        WizardDestinationMediaData data = getMediaData(getCurrentMediaNumber());
        if (data.getMediaType() == MEDIA_TYPE_DISK) {
            return true;
        }
        return data.downloadAvailableIDs().length > 0;
    }

    /** The page that tells how to add media of the chosen type. */
    protected abstract int getNextInstructionPanel();

    public int getNextPanel() {
        return IDsAreAvailable() ? WIZPAGE_CONFIG_MEDIA : getNextInstructionPanel();
    }
}
