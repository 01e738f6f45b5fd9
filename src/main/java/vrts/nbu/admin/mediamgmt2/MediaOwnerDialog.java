/*
 * Builds a dialog that lists media IDs and offers a combo box of media owners, with an info note
 * and a button row below. A caller fills it through setMediaId, setMediaOwners and
 * setSelectedMediaOwner, then calls packAndShow, which is the point where the components are laid
 * out. OK and Cancel reach the ActionListener given to the constructor as the commands "OK" and
 * "CANCEL". The caller then reads the choice back with getMediaId and getSelectedMediaOwnerIndex.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.ListModel;

import vrts.common.swing.JVList;
import vrts.common.swing.JVScrollPane;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;

public class MediaOwnerDialog extends CommonBaseDialog implements LocalizedConstants {

    private CommonLabel lblMediaOwner = new CommonLabel(LBc_Media_Owner);

    private CommonLabel lblChangeMediaOwner = new CommonLabel(LBc_Change_Media_Owner);

    private MultilineLabel lblMediaOwnerNote = new MultilineLabel(LB_Media_Owner_Note);

    private JVList listMediaID;

    private LightComboBox cmbMediaOwner;

    /**
     * The list and combo box exist once the constructor returns, so the setters may be called
     * before packAndShow.
     */
    public MediaOwnerDialog(Frame frame, ActionListener actionListener) {
        super(frame, DG_CHANGE_VOLUME_OWNER, false, actionListener);

        initilize();
    }

    /**
     * setSize runs after pack and so replaces the packed size: the content area becomes 460 by 360
     * pixels, with the window insets added around it.
     */
    public void packAndShow() {
        addComponents();

        pack();

        setSize(getInsets().left + getInsets().right + 460,
                getInsets().top + getInsets().bottom + 360);

        setVisible(true);
    }

    private void initilize() {
        DefaultListModel model = new DefaultListModel();
        listMediaID = new JVList(model);

        cmbMediaOwner = new LightComboBox();
    }

    private void addComponents() {
        Container container = getContentPane();
        container.setLayout(new GridBagLayout());
        // y is the next free grid row. One GridBagConstraints object is reused, so each setting
        // carries over to later components until it is changed.
        int y = 0;
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new Insets(5, 15, 0, 15);
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = y++;
        container.add(lblChangeMediaOwner, gridBagConstraints);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = y++;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // The list spans rows 1 to 5, so y is moved on to 6. The remaining components land in rows
        // 6 (owner label), 7 (combo box), 8 (note panel) and 9 (buttons).
        gridBagConstraints.gridheight = 5;
        y += 4;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        JVScrollPane scrollPane = new JVScrollPane(listMediaID);
        container.add(scrollPane, gridBagConstraints);
        gridBagConstraints.gridheight = 1;

        gridBagConstraints.gridy = y++;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.weighty = 0.5;
        container.add(lblMediaOwner, gridBagConstraints);

        gridBagConstraints.gridy = y++;
        container.add(cmbMediaOwner, gridBagConstraints);

        gridBagConstraints.gridy = y++;
        Image image = Util.getImage(URL_GF_infobubble);
        LightImageCanvas lightImageCanvas = new LightImageCanvas(image, this);
        JPanel infoPanel = new JPanel(new GridBagLayout());

        // Taken from the dialog's preferred size before pack. The note gets that width less the
        // icon's width and a 5-pixel gap, with a height of 1.
        int componentWidth = getPreferredSize().width - lightImageCanvas.getSize().width - 5;
        lblMediaOwnerNote.setSize(componentWidth, 1);

        GUIHelper.addTo(infoPanel, lightImageCanvas, 0, 0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 2, 0, 5), 0.0, 0.0);
        GUIHelper.addTo(infoPanel, lblMediaOwnerNote, 1, 0, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, new Insets(0, 2, 0, 5), 1.0, 1.0);

        infoPanel.setBorder(BorderFactory.createEtchedBorder());
        container.add(infoPanel, gridBagConstraints);

        // Among rows 6 to 9, only the button panel gets weighty 1.0, and PAGE_END anchors it at
        // the bottom of its cell.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridy = y++;
        container.add(createButtonPanel(), gridBagConstraints);

    }

    public void setMediaId(String ids[]) {
        listMediaID.setListData(ids);
    }

    public void setMediaIdEnable(boolean editable) {

    }

    /**
     * Swaps in a new model over the given array, and a non-empty DefaultComboBoxModel starts with
     * its first element selected. Indices used by setSelectedMediaOwner and
     * getSelectedMediaOwnerIndex are positions in this array.
     */
    public void setMediaOwners(Object mediaOwners[]) {
        cmbMediaOwner.setModel(createComboBoxModel(mediaOwners));
    }

    public void setSelectedMediaOwner(int index) {
        cmbMediaOwner.setSelectedIndex(index);
    }

    public ListModel getMediaId() {
        return listMediaID.getModel();
    }

    public int getSelectedMediaOwnerIndex() {
        return cmbMediaOwner.getSelectedIndex();
    }

    protected void okButton_clicked() {
        fireActionPerformed("OK");
    }

    protected void cancelButton_clicked() {
        fireActionPerformed("CANCEL");
    }

    public void helpButton_clicked() {
        Util.showHelpTopic("Main", "H8IDD_SERVER_GROUP_MEDIA_OWNER", Util.getWindow(this));
    }

    private DefaultComboBoxModel createComboBoxModel(Object constraints[]) {
        return new DefaultComboBoxModel(constraints);
    }

}
