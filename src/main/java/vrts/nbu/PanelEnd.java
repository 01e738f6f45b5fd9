/*
 * Builds the last page of the getting-started wizard, at index 7. It shows a heading and a prompt,
 * then a footer listing the three management areas and a closing label that tells the user to
 * click Finish. It offers no help page, allows finishing, returns -1 as its previous panel and
 * does nothing in initialize.
 */
package vrts.nbu;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.HelpTopicInfo;

public class PanelEnd extends GettingStartedWizardPanel implements GettingStartedWizardConstants {

    protected HelpTopicInfo helpTopicInfo = null;

    public PanelEnd(GettingStartedWizard wiz) {
        // The panel is registered at index 7, and a null HelpTopicInfo is passed to the
        // superclass.
        super(7, // index
                wiz, // wiz
                LocalizedConstants.LB_PanelEnd_Title, // heading
                null, // helpTopicInfo
                LocalizedConstants.LB_PanelEnd_Text // prompt
        );
        setFooterComponent(getFooterPanel());
    }

    public void initialize(Object context) {
    }

    public boolean canFinishHere() {
        return true;
    }

    /*
     * private JPanel getFooterPanel() -- Builds the footer portion of the panel.
     * Invoked from the constructor.
     */
    private JPanel getFooterPanel() {
        JPanel entirePanel = new JPanel(new GridBagLayout());

        JPanel labelsPanel = new JPanel(new GridBagLayout());

        int yIdx = 0;

        Insets panelInsets = new Insets(0, 0, 0, 0);

        GridBagConstraints flush = new GridBagConstraints();
        flush.anchor = GridBagConstraints.NORTHWEST;
        flush.fill = GridBagConstraints.HORIZONTAL;
        flush.insets = panelInsets;

        flush.gridx = 0;
        flush.gridy = yIdx++;

        flush.weightx = 0.0;
        flush.weighty = 0.0;
        flush.gridheight = 1;
        flush.gridwidth = 1;

        labelsPanel.add(new CommonLabel(LocalizedConstants.ST_Media_and_Device_Management), flush);

        // panelInsets is the same object held in flush.insets, so this change alters flush.
        // GridBagLayout stores a clone of the constraints, insets included, on each add. The first
        // label therefore keeps a top inset of 0, and each later add gets 3.
        panelInsets.top = 3;
        flush.gridy = yIdx++;
        labelsPanel.add(new CommonLabel(LocalizedConstants.ST_Storage_Unit_Management), flush);

        flush.gridy = yIdx++;
        labelsPanel.add(new CommonLabel(LocalizedConstants.ST_Backup_Policy_Management), flush);

        // The rest of the layout reuses flush to place the labels panel in row 0 of the outer
        // panel. It is centred at the top, not stretched, and a weighty of 5 gives it the spare
        // vertical space.
        flush.anchor = GridBagConstraints.NORTH;
        flush.fill = GridBagConstraints.NONE;
        flush.weighty = 5.0;

        int y2Idx = 0;
        flush.gridy = y2Idx++;
        entirePanel.add(labelsPanel, flush);
        // Applied after labelsPanel was added, so the labels panel keeps a top inset of 3. Only
        // the closing label gets the 50-pixel gap above it.
        panelInsets.top = 50;

        flush.anchor = GridBagConstraints.SOUTHWEST;
        flush.gridy = y2Idx;
        flush.weightx = 5.0;
        flush.weighty = 0.0;
        // Row 1 of the outer panel is anchored to the bottom-left with weighty 0, which keeps the
        // exit instruction below the labels panel.
        entirePanel.add(new CommonLabel(LocalizedConstants.LB_To_exit_click_Finish), flush);

        return entirePanel;
    }

    public int getPreviousPanel() {
        return -1;
    }

    public boolean helpPageAvailableHere() {
        return false;
    }

}
