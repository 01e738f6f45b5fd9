package vrts.nbu.admin.configure.catwiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.DensityTypeProvider;
import vrts.nbu.admin.MediaTypeProvider;
import vrts.nbu.admin.icache.PortalControl;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.mediadevices.builder.VmQueryCommandBuilder;
import vrts.nbu.admin.icache.mediadevices.dto.MediaType;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;

/**
 * The wizard panel where media are added for the catalog backup: a media ID entered is added to
 * the media database of the server with the chosen density, which becomes the density of the
 * destination media. Next then goes back to the media type page, which looks for media again.
 */
class PanelNewVolume extends NBCatalogConfigWizPanel {

    /** The status line the server ends a run of command lines with. */
    private static final String EXIT_STATUS = "EXIT STATUS ";

    private final LightComboBox density_ = new LightComboBox();
    private final CommonTextField mediaID_ = new CommonTextField(8);

    PanelNewVolume() {
        super(WIZPAGE_NEW_VOLUME);
        for (int i = 0; i < WizardDestinationMediaData.NUMBER_OF_DENSITIES; i++) {
            density_.addItem(DensityTypeProvider.getFullDisplayName(i));
        }
        JPanel body = new JPanel(new GridBagLayout());
        GUIHelper.addTo(body, new CommonLabel(LBc_Density), 0, 0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(3, 0, 3, 8), 0.0, 0.0);
        GUIHelper.addTo(body, density_, 1, 0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, new Insets(3, 0, 3, 0), 1.0, 0.0);
        GUIHelper.addTo(body, new CommonLabel(LBc_Media_ID), 0, 1, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(3, 0, 3, 8), 0.0, 0.0);
        GUIHelper.addTo(body, mediaID_, 1, 1, GridBagConstraints.NORTHWEST,
                        GridBagConstraints.NONE, new Insets(3, 0, 3, 0), 1.0, 1.0);
        setBody(body);
    }

    /** The density offered is that of the destination media. */
    public void initialize(Object initObj, boolean backwards) {
        density_.setSelectedIndex(helper.getDestinationMediaData(getCurrentMediaNumber()).getDensity());
        mediaID_.setText("");
    }

    /**
     * Adds the media ID entered, if any, and gives the destination the chosen density; false,
     * with the server's message shown, when the media cannot be added.
     */
    boolean addMedia() {
        String id = mediaID_.getText().trim();
        if (id.length() > 0) {
            String identifier = DensityTypeProvider.getCommandIdentifier(density_.getSelectedIndex());
            int ordinal = MediaTypeProvider.getOrdinal(identifier);
            MediaType type = (ordinal < 0) ? null : new MediaType(ordinal, identifier,
                MediaTypeProvider.getDisplayName(ordinal), MediaTypeProvider.getFullDisplayName(ordinal));
            VolumePortalInfo volume = new VolumePortalInfo(1, null, "", null, id, null, type, null, 0, null, 0, 0,
                                                           false);
            try {
                String[] output = PortalControl.getServerPortal(uiArgumentSupplier_).getVolumePortal().addVolumes(
                    VmQueryCommandBuilder.buildAddVolumeCommand(volume, serverInfo.getCurrentServer(), true));
                String last = (output == null || output.length == 0) ? "" : output[output.length - 1];
                if (last.startsWith(EXIT_STATUS) && !last.equals(EXIT_STATUS + "0")) {
                    catalogWizard.showErrorMessage(String.join("\n", output));
                    return false;
                }
            } catch (IllegalArgumentException e) {
                catalogWizard.showErrorMessage(e.getMessage());
                return false;
            } catch (PortalException e) {
                catalogWizard.showErrorMessage(e.getMessage());
                return false;
            }
        }
        helper.getDestinationMediaData(getCurrentMediaNumber()).setDensity(density_.getSelectedIndex());
        return true;
    }

    public int getNextPanel() {
        return (getCurrentMediaNumber() == 0) ? WIZPAGE_MEDIA_TYPE_1 : WIZPAGE_MEDIA_TYPE_2;
    }

    public String getHelpTopic() {
        return "HGIDD_NEW_VOLUME";
    }
}
