/*
 * Fills a combo box with media servers once, choosing the configured one; the selection is written
 * back to the shared helper only when the wizard takes this page's next argument, and Next then
 * always goes to WIZPAGE_FILES.
 */
package vrts.nbu.admin.configure.catwiz;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.LightComboBox;

/**
 * The wizard panel that chooses the media server that writes the offline catalog backup.
 */
class PanelMediaServer extends NBCatalogConfigWizPanel {

    private final LightComboBox mediaServers_ = new LightComboBox();

    PanelMediaServer() {
        super(WIZPAGE_MEDIA_SERVER);
        JPanel row = new JPanel(new BorderLayout(5, 0));
        row.add(new CommonLabel(LBc_Media_Server), BorderLayout.WEST);
        row.add(mediaServers_, BorderLayout.CENTER);
        JPanel body = new JPanel(new BorderLayout());
        body.add(row, BorderLayout.NORTH);
        setBody(body);
    }

    /**
     * The media servers are read the first time; the configured one is chosen.
     */
    public void initialize(Object initObj, boolean backwards) {
        // The box is filled only while empty, so returning to this page keeps the user's earlier
        // choice.
        if (mediaServers_.getItemCount() == 0) {
            String[] servers = helper.getMediaServers();
            for (int i = 0; servers != null && i < servers.length; i++) {
                mediaServers_.addItem(servers[i]);
            }
            // With no media servers returned (null or empty), the master server is the only entry,
            // so the box is never empty.
            if (mediaServers_.getItemCount() == 0) {
                mediaServers_.addItem(helper.getMasterServer());
            }
            mediaServers_.setSelectedItem(helper.getMediaServer());
        }
    }

    public int getNextPanel() {
        return WIZPAGE_FILES;
    }

    public Object getNextArgument() {
        // The helper learns the choice here, not when the box changes.
        helper.setMediaServer((String) mediaServers_.getSelectedItem());
        return super.getNextArgument();
    }

    public String getHelpTopic() {
        return "HGIDD_MEDIA_SERVER";
    }
}
