package vrts.nbu.admin.configure.catwiz;

/**
 * The wizard panel that asks for media to be added for the catalog backup; Next goes back to
 * the media type page, which looks for media again.
 */
class PanelNewVolume extends NBCatalogConfigWizPanel {

    PanelNewVolume() {
        super(WIZPAGE_NEW_VOLUME);
    }

    public int getNextPanel() {
        return (getCurrentMediaNumber() == 0) ? WIZPAGE_MEDIA_TYPE_1 : WIZPAGE_MEDIA_TYPE_2;
    }

    public String getHelpTopic() {
        return "HGIDD_NEW_VOLUME";
    }
}
