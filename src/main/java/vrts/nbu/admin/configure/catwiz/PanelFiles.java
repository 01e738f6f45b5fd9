package vrts.nbu.admin.configure.catwiz;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.LocalizedConstants;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.Debug;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.configure.ServerInfo;
import vrts.nbu.admin.icache.common.adapter.HostGenderPortal;
import vrts.nbu.admin.icache.PortalControl;

/**
 * A wizard panel that displays the catalog files panel and offers to add catalog paths <br>
 * for media servers that don't have any yet. <br>
 */
class PanelFiles extends ChooseMediaTypeWizPanel implements NBCatalogConfigWizardConstants,
        CatalogPathsDialogArgSupplier {
    /** Footer shown when remote media servers can't be used. */
    private JPanel bsFooterPanel = null;

    /** Shown if we can't automatically configure catalog backups. */
    private AttentionDialog cantAutoConfigDialog = null;
    /**
     * Cached by getCommonDialog() once a parent dialog is found.
     */
    private CommonDialog commonDialog = null;

    /** Determines if we've added files to the list. */
    private boolean filesAddedToList = false;

    private HostGenderPortal hostGenderAgent = null;

    /**
     * Shared by all instances and reloaded whenever the dialog is first built.
     */
    private static Image infoImage = null;
    /**
     * Media servers with no catalog path prefix. It is filled in panelShown(), exposed through
     * getOriginalServerNames(), and set to null once the paths dialog returns.
     */
    private Vector pathlessServers = null;

    /** C'tor. */
    public PanelFiles() {
        super(WIZPAGE_FILES, NBCatalogConfigWizPanel.helper.getFilesPanel(), false
        );
    }

    /**
     * Going forward, row height is set only on the first showing. The files panel is refreshed
     * only if paths were added since the last refresh.
     */
    public void initialize(Object initObj, boolean backwards) {
        if (!backwards) {
            if (firstTimeShown) {
                NBCatalogConfigWizPanel.helper.initializeFileRowHeight();
            }

            // Refresh the files panel after catalog paths were added.
            if (filesAddedToList) {
                NBCatalogConfigWizPanel.helper.updateFilesPanel();
                filesAddedToList = false;
            }
        }

        // If the remote media servers are not OK we need to tell the user.
        if (NBCatalogConfigWizPanel.helper.remoteMediaServersOK) {
            setFooterText(null);
        } else {
            // The warning footer is built once and reused on later visits.
            if (bsFooterPanel == null) {
                bsFooterPanel = new JPanel(new BorderLayout());

                MultilineLabel label = new MultilineLabel(LocalizedStrings.LB_Panel_Files_info_text3);
                label.setSize(getPreferredWidth(), 1);
                bsFooterPanel.add(label, BorderLayout.NORTH);
                bsFooterPanel.setBorder(new EmptyBorder(new Insets(10, 0, 0, 0)));
            }

            setFooterComponent(bsFooterPanel);
        }
    }

    /** Reset the filesAdded flag. */
    public void cleanup() {
        filesAddedToList = false;
    }

    /**
     * Returns the help screen identifier for this panel.
     */
    public String getHelpTopic() {
        return "HGIDD_FILES";
    }

    /**
     * Runs only when remote media servers are usable. Exceptions are logged and the paths dialog
     * is hidden. super.panelShown() is skipped only on the auto-configure-disabled return.
     */
    public void panelShown() {
        CatalogPathsDialog dialog = null;

        // Only if remote media servers can be used ...
        if (NBCatalogConfigWizPanel.helper.remoteMediaServersOK) {
            try {                
                boolean dbi = Debug.doDebug(-1);

                String[] mediaServers = helper.getMediaServers();
                if (!isEmpty(mediaServers)) {
                    if (dbi)
                        debugPrintln("panelShown(): #media servers = " + mediaServers.length);

                    // Determine which servers are 'pathless', so that we can
                    // offer to
                    // add catalog backups paths to those servers automatically
                    // for
                    // the user.
                    //
                    Vector serverPrefixes = helper.getCatalogPathsList().getServerPrefixes(false,
                            true
                    );
                    pathlessServers = new Vector(mediaServers.length);

                    for (int i = 0; i < mediaServers.length; i++) {
                        // If they don't have at least one entry (prefix)....
                        if (!serverPrefixes.contains(mediaServers[i].toLowerCase())) {
                            if (dbi)
                                debugPrintln("panelShown(): adding " + mediaServers[i]);
                            pathlessServers.addElement(mediaServers[i]);
                        } else {
                            if (dbi)
                                debugPrintln("panelShown(): skipping " + mediaServers[i]);
                        }
                    }

                    if (!NBCatalogConfigWizPanel.helper.isAutoConfigureEnabled()) {
                        debugPrintln("panelShown(): can't auto-configure");
                        showCantAutoConfigDialog();
                        // Returning here skips super.panelShown(), and the pathless list is never
                        // offered.
                        return;
                    } else if (pathlessServers.size() > 0) {
                        dialog = new CatalogPathsDialog(this);
                        dialog.setVisible(true);

                        // From here on, getOriginalServerNames() returns null.
                        pathlessServers = null; // GC..

                        int result = dialog.getResult();

                        if (dbi)
                            debugPrintln("panelShown(): result = " + result);
                        // Result 1 adds the chosen paths and flags the files panel for refresh on
                        // the next forward initialize().
                        if (1 == result) {
                            filesAddedToList = true;
                            NBCatalogConfigWizPanel.helper.addNewCatalogPaths(dialog.getCatalogPaths());
                        }
                    } // Else if we have pathless servers...
                } // Else there's no MS to AutoConfigure
                else {
                    if (dbi)
                        debugPrintln("panelShown(): no media servers to process");
                }
            } // try (remote media servers)
            catch (Exception e) {
                e.printStackTrace(Debug.out);
                
                // Covers a failure raised while the dialog was still on screen.
                if (null != dialog && dialog.isVisible()) {
                    dialog.setVisible(false);
                }
            }
        } // if (remote ms)

        super.panelShown();
    }

    // Methods from CatalogPathsDialogArgSupplier.
    public boolean isWizardMode() {
        return true;
    }

    public CommonFrame getCommonFrame() {
        return getFrame();
    }

    public HostGenderPortal getHostGenderAgent() {
        if (hostGenderAgent == null) {
            // Looked up once, then reused.
            hostGenderAgent = PortalControl.getServerPortal(NBCatalogConfigWizPanel.uiArgumentSupplier_).getHostGenderPortal();
        }
        return hostGenderAgent;
    }

    public Vector getOriginalServerNames() {
        return pathlessServers;
    }

    public ServerInfo getServerInfo() {
        return NBCatalogConfigWizPanel.helper.getServerInfo();
    }

    public String getMasterServer() {
	return helper.getServerInfo().currentServer;
    }

    private boolean isEmpty(Object[] array) {
        return null == array || 0 == array.length;
    }

    /**
     * @return the CommonDialog parent of this Panel. Will be null if this panel is not inside a dialog.
     */
    public CommonDialog getCommonDialog() {
        if (null == commonDialog) {
            Component c = this;

            // Walks up the parent chain to the nearest CommonDialog. A null result is not cached,
            // so the walk repeats on the next call.
            while (null != c && !(c instanceof CommonDialog)) {
                c = c.getParent();
            }

            commonDialog = (CommonDialog) c;
        }

        return commonDialog;
    }

    /** Pop up dialog informing the user we can't do AutoConfigure. */
    private void showCantAutoConfigDialog() {
        // The text is rebuilt on every call, but the dialog is created only once.
        String[] args = { helper.getMasterServer(), helper.getLoginServer() };
        String text = Util.format(LocalizedStrings.LB_Cannot_Auto_Config, args);

        if (cantAutoConfigDialog == null) {
            cantAutoConfigDialog = new AttentionDialog(Util.getDialog(this), text, new String[] { LocalizedConstants.BT_OK },
                    LocalizedStrings.CONFIG_CAT_BACK_WIZARD_TITLE, true);

            //
            // Set the dialog's image.
            //
            if ((infoImage = Util.getImage(LocalizedConstants.URL_GF_infobubble)) != null) {
                cantAutoConfigDialog.setImage(infoImage);
            }
            AttentionDialog.resizeDialog(cantAutoConfigDialog);
            cantAutoConfigDialog.pack();
            cantAutoConfigDialog.setSize(cantAutoConfigDialog.getPreferredSize());
        } else {
            cantAutoConfigDialog.setText(text);
        }

        cantAutoConfigDialog.setVisible(true);
    }

}
