/*
 * Builds the wizard's last page: two wrapped text paragraphs and a closing label, stacked in one
 * column of the page's grid through addTo, with Finish always allowed and a help topic supplied on
 * demand.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;

public class BPMWizFinalePage extends BackupPoliciesWizardPage {

    // created lazily by getHelpTopicInfo()
    protected HelpTopicInfo helpTopicInfo = null;

    public BPMWizFinalePage(int pageID,
                            BackupPoliciesWizard wizard) {
        super(pageID, wizard);

        // Both paragraphs get the same width so they wrap alike.
        int htmlWidth = getPreferredTextWidth();

        int gridy = 0;

        // first paragraph, wrapped to the preferred text width
        MultilineLabel para1 = new MultilineLabel(WIZ_FINALE_P1);
        para1.setSize(htmlWidth, 1);

        // Spans two columns, with a larger top inset that sets the text away from the top of the
        // page.
        addTo(this,
              para1,
              0,       // x
              gridy++, // y
              2,       // width
              new Insets(20, 10, 0, 10) // insets
              );
        // ------------

        // second paragraph
        MultilineLabel para2 = new MultilineLabel(WIZ_FINALE_P2);
        para2.setSize(htmlWidth, 1);

        // Weights of 1.0 let this paragraph take spare space, and gridy++ leaves gridy at 2 for
        // the final label.
        addTo(this,
              para2,
              0, // x
              gridy++, // y
              1, // width
              1, // height
              1.0, // weightx
              1.0, // weighty
              GridBagConstraints.WEST, // anchor
              GridBagConstraints.HORIZONTAL, // fill
              new Insets(0, 10, 0, 10),
              0);

        // Click Finish ...
        addTo(this,
              new JLabel(WIZ_FINALE_CLICK_FINISH),
              0, // x
              gridy, // y
              1, // width
              1, // height
              1.0, // weightx
              1.0, // weighty
              GridBagConstraints.SOUTHWEST, // anchor
              GridBagConstraints.HORIZONTAL, // fill
              new Insets(30, 10, 20, 10),
              0);
    }

    /**
     * Finish is enabled whenever this page is shown, with no checks.
     */
    public boolean canFinishHere() {
        return true;
    }

    public HelpTopicInfo getHelpTopicInfo() {
        // Built once on the first call and reused afterwards.
        if (helpTopicInfo == null) {
            helpTopicInfo = new HelpTopicInfo("Wizard", "HJIDD_COMPLETION");
        }
        return helpTopicInfo;
    }

}
