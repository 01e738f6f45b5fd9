/*
 * Shows a read-only summary of the primary client held in wizard.primaryClientInfo: name,
 * hardware, operating system, release, file system and volume manager versions, and its installed
 * snapshot methods. pageShown rebuilds the page and its text area each time it appears. Methods
 * are sorted without regard to case but printed in their reported spelling. The page has no
 * inputs, and getNextPanel always returns 14.
 */
package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.HelpTopicInfo;
import vrts.nbu.NBUConstants;

public class BPMSnapshotWizClientInventoryPage extends BackupPoliciesWizardPage implements LocalizedConstants, NBUConstants {
    private JTextArea textArea = null;
    private JScrollPane textAreaScroller = null;
    /**
     * Loop variable shared by both loops in pageShown.
     */
    private String methodName = null;
    /**
     * Four spaces that separate each label from its value and indent each method line.
     */
    private static String TEXT_INDENT = "    ";

    public BPMSnapshotWizClientInventoryPage(int cardId, BackupPoliciesWizard wiz){
        super(cardId, wiz);
        wizard = wiz;
    }
    public void initialize(Object initObj){

    }

    public void pageShown() {
        removeAll();
        invalidate();
        super.pageShown();

        getPreferredTextWidth();

        int currentLine = addHeader(SNAPSHOT_WIZ_CLIENT_INVENTORY_HEADER, SNAPSHOT_WIZ_CLIENT_INVENTORY_SUB_HEADER);

        Insets textInsets = new Insets(0,10,0,10);
        Insets otherInsets = new Insets(0,0,0,0);

        textInsets.top = 20;

        // A fresh text area each showing keeps earlier text from being appended twice.
        textArea = new JTextArea("");
        textArea.setEditable(false);
        // Not focusable, so keyboard focus skips the read-only text.
        textArea.setFocusable(false);
        textArea.setBorder(new EmptyBorder(new Insets(3, 3, 3, 3)));

        textArea.append(SNAPSHOT_WIZ_CLIENT_INVENTORY_CLIENT_LABEL + TEXT_INDENT);
        textArea.append(wizard.primaryClientInfo.clientName);
        textArea.append("\n");
        textArea.append(SNAPSHOT_WIZ_CLIENT_INVENTORY_HARDWARE_LABEL + TEXT_INDENT);
        textArea.append(wizard.primaryClientInfo.hardware);
        textArea.append("\n");
        textArea.append(SNAPSHOT_WIZ_CLIENT_INVENTORY_OS_LABEL + TEXT_INDENT);
        textArea.append(wizard.primaryClientInfo.operatingSystem);
        textArea.append("\n");
        textArea.append(SNAPSHOT_WIZ_CLIENT_INVENTORY_NBU_VERSION_LABEL + TEXT_INDENT);
        textArea.append(wizard.primaryClientInfo.nbuReleaseString);
        textArea.append("\n\n");

        textArea.append(SNAPSHOT_WIZ_CLIENT_INVENTORY_FS_LABEL + TEXT_INDENT);
        textArea.append(wizard.primaryClientInfo.vxfsVersion);
        textArea.append("\n");
        textArea.append(SNAPSHOT_WIZ_CLIENT_INVENTORY_VM_LABEL + TEXT_INDENT);
        textArea.append(wizard.primaryClientInfo.vxvmVersion);
        textArea.append("\n\n");

        // installed methods sorted case-insensitively, mapped back to their original spelling
        Vector methodsList = new Vector();
        Hashtable methodHash = new Hashtable();        
        // Only methods that wizard.methodIsInstalled accepts are kept, keyed in lower case. For
        // "Beta" and "alpha", the sorted list is alpha, beta, and the hash maps them back so
        // "alpha" then "Beta" are printed. Names that differ only in case appear twice in the list
        // but print the last spelling stored.
        if (wizard.primaryClientInfo.snapshotInfoList != null && wizard.primaryClientInfo.snapshotInfoList.length > 0) {            
            for (int i = 0; i < wizard.primaryClientInfo.snapshotInfoList.length; i++) {
                methodName = wizard.primaryClientInfo.snapshotInfoList[i].getMethod();
                if (wizard.methodIsInstalled(methodName)) {
                    methodsList.add(methodName.toLowerCase());
                    methodHash.put(methodName.toLowerCase(),methodName);
                }
            }
            Collections.sort(methodsList);
        }

        textArea.append(SNAPSHOT_WIZ_CLIENT_INVENTORY_SNAPSHOT_METHODS_LABEL);
        textArea.append("\n");
        // The not-available text appears only when the snapshot list is null or empty; if methods
        // are listed but none is installed, the heading has nothing under it.
        if (wizard.primaryClientInfo.snapshotInfoList != null && wizard.primaryClientInfo.snapshotInfoList.length > 0) {           
            for (int i = 0; i < methodsList.size(); i++) {
                methodName = (String) methodsList.elementAt(i);
                textArea.append(TEXT_INDENT + (String) methodHash.get(methodName));
                textArea.append("\n");
            }
        } else {
            textArea.append(SNAPSHOT_METHODS_NOT_AVAILABLE);
        }

        // Moves the caret to the start so the scroll pane opens at the top rather than the end of
        // the appended text.
        textArea.setCaretPosition(0);

        JPanel textPanel = new JPanel(new GridBagLayout());

        // Weight 100 against the glue's weight of 1 gives the text panel nearly all of the extra
        // height.
        addTo(this,textPanel,0,currentLine++,1,1,1,100,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH, new Insets(0,10,10,0),0);

        int rowCount = 0;

        textAreaScroller = new JScrollPane(textArea,  JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        textAreaScroller.setViewportView(textArea);
        addTo(textPanel, textAreaScroller, 0, rowCount++, 1, 1, 0.5, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, otherInsets, 0);

        addTo(this,Box.createVerticalGlue(),0,currentLine++,1,1,1,1,GridBagConstraints.NORTHWEST,
            GridBagConstraints.VERTICAL,new Insets(0,10,0,10),0);

        validate();
    }

    protected void cleanupPage() {
    }

    public int getNextPanel() {
        return 14;
    }

    protected HelpTopicInfo helpTopicInfo = null;

    /**
     * Creates the help topic on first request and returns the cached instance afterward.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        if ( helpTopicInfo == null ) {
            helpTopicInfo = new HelpTopicInfo( "AdvancedClient", "HLIDD_CLIENT_INVENTORY" );
        }
        return helpTopicInfo;
    }
}
