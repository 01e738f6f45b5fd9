package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JDialog;

import vrts.nbu.admin.icache.ServerPortal;

/**
 * Opens one name seed dialog, created on first use and reused afterwards.
 */
public class ConfigureNameSeedAction implements ActionListener {

    // private data members
    private ServerPortal serverPortal_ = null;
    private JDialog parent_ = null;
    private ConfigureNameSeedDialog configureNameSeedDialog_ = null;
    private ArrayList wizardHostList_ = null;

    /**
     * Event handler for name seed configuration
     *
     * @param serverPortal
     *            Handle to object cache.
     * @param parent
     *            Parent dialog
     */
    public ConfigureNameSeedAction(ServerPortal serverPortal, JDialog parent) {
        serverPortal_ = serverPortal;
        parent_ = parent;
    }

    // Constructor for the ConfigureNameSeedAction

    public ConfigureNameSeedAction(ServerPortal serverPortal, JDialog parent, ArrayList hostList) {
        serverPortal_ = serverPortal;
        parent_ = parent;
        wizardHostList_ = hostList;
    }

    /**
     * Launch the name seed dialog if necessary and make it visible.
     */
    public void actionPerformed(ActionEvent ev) {

        // create dialog if necessary
        if (configureNameSeedDialog_ == null) {
            configureNameSeedDialog_ = new ConfigureNameSeedDialog(serverPortal_, parent_);
        }

        // only if not already shown
        if (!configureNameSeedDialog_.isVisible()) {

            // initialize it
            configureNameSeedDialog_.initialize(wizardHostList_);

            // display
            configureNameSeedDialog_.setVisible(true);
        }
    }
}
