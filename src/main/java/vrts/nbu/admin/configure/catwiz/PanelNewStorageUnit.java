package vrts.nbu.admin.configure.catwiz;

/**
 * The wizard panel that asks for a storage unit of the media server for the chosen media; Next
 * goes back to the media type page.
 */
class PanelNewStorageUnit extends NBCatalogConfigWizPanel {

    PanelNewStorageUnit() {
        super(WIZPAGE_NEW_STORAGE_UNIT);
    }

    public int getNextPanel() {
        return (getCurrentMediaNumber() == 0) ? WIZPAGE_MEDIA_TYPE_1 : WIZPAGE_MEDIA_TYPE_2;
    }

    public String getHelpTopic() {
        return "HGIDD_NEW_STORAGE_UNIT";
    }
}
