package vrts.nbu.admin.mediamgmt2;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ListModel;

import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;

/**
 * Dialog that pops up when some Action is required on medias, listing the
 * affected media IDs.
 */
public class VolumeActionDialog extends CommonBaseDialog implements LocalizedConstants {
     
    /** Label which describes the Action taking Place. */
    private CommonLabel lblMediaAction = null;

    /** List which contains all the Media which is effected by this Action. */
    private JVList listMediaID;

    private String m_HelpTopicId;

    /**
     * Creates a new Dialog for the mentioned Action on selected Medias.
     * 
     * @param owner
     *            Frame which is owner of this dialog.
     * @param listener
     *            Action Listener for this Dialog.
     * @param action
     *            String which describes the Action.
     * @param helpTopicId
     *            Help topic shown by the help button.
     */
    public VolumeActionDialog(Frame owner, ActionListener listener, String action, String helpTopicId) {
        // The dialog title is the action text, which also fills the label below.
        super(owner, action, false, listener);
        lblMediaAction = new CommonLabel(Util.format(LBc_Media_Action, action));
        m_HelpTopicId = helpTopicId;
        initilize();
    }

    /**
     * Call once only: each call runs addComponents again and adds the components a second time.
     */
    public void packAndShow() {
        addComponents();
        pack();
        // Size has been optimised to best view all the media ids in list
        setSize(getInsets().left + getInsets().right + 360, getInsets().top
                + getInsets().bottom + 300);
        this.setVisible(true);
    }

    /** Initializes all the components of this Dialog. */
    private void initilize() {
    	listMediaID = new JVList(new DefaultListModel());
    }

    /** Adds all the components to the Dialog. */
    private void addComponents() {
        Container parent = this.getContentPane();
        parent.setLayout(new GridBagLayout());

        int x = 0;
        int y = 0;
        GridBagConstraints gbC = new GridBagConstraints();
        gbC.fill = gbC.HORIZONTAL;
        gbC.gridwidth = 4;
        gbC.insets = new Insets(5, 15, 0, 15);
        gbC.weightx = 0.5;
        gbC.gridx = x;
        // Layout rows: label at row 0, list at rows 1 to 5, buttons at row 6.
        gbC.gridy = y++;
        parent.add(lblMediaAction, gbC);

        gbC.gridx = x;
        gbC.gridy = y++;
        gbC.fill = gbC.BOTH;
        gbC.gridheight = 5;
        // skip the further rows spanned by the list
        y += 4;
        // Only the list gets full horizontal weight, so it takes the extra width when the dialog
        // is resized.
        gbC.weightx = 1.0;
        gbC.weighty = 1.0;
        parent.add(new JVScrollPane(listMediaID), gbC);

        gbC.gridheight = 1;
        gbC.fill = gbC.HORIZONTAL;
        gbC.weightx = 0.5;
        gbC.weighty = 1.0;
        gbC.gridwidth = 4;
        gbC.anchor = gbC.PAGE_END;
        // gridx and gridwidth 4 are carried over from the earlier rows.
        gbC.gridy = y++;
        parent.add(createButtonPanel(), gbC);

    }

    public void setMediaId(String[] mediaIds) {
        listMediaID.setListData(mediaIds);
    }

    /**
     * This returns the list's current model, not a copy of the IDs.
     */
    public ListModel getMediaId() {
        return listMediaID.getModel();
    }

    private DefaultComboBoxModel createComboBoxModel(Object[] objects) {
        return new DefaultComboBoxModel(objects);
    }

    protected void okButton_clicked() {
        // Presenters compare against this exact command string.
        fireActionPerformed("OK");
    }

    protected void cancelButton_clicked() {
        fireActionPerformed("CANCEL");
    }

    public void helpButton_clicked() {
        Util.showHelpTopic("Main", m_HelpTopicId, Util.getWindow(this));
    }
}
