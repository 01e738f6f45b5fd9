package vrts.nbu.admin.configure.catwiz;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.DensityTypeProvider;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.configure.NBCatalogConfigConstants;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;

/**
 * One destination media of the offline catalog backup: its type (a disk path or a removable
 * media) and, for the type, the path or the media ID and density. It gives the pages that edit
 * it: the choice of type, and the input of the path or of the media.
 */
public class WizardDestinationMediaData implements NBCatalogConfigConstants, LocalizedStrings {

    /** The densities a removable media can have, by their number. */
    static final int NUMBER_OF_DENSITIES = 23;

    private final NBCatalogWizardHelper helper_;
    private int mediaType_ = MEDIA_TYPE_NONE;
    private int savedMediaType_;
    private String[] availableIDs_ = null;

    private final JRadioButton disk_ = new JRadioButton(LB_Path_Disk);
    private final JRadioButton removable_ = new JRadioButton(LB_Path_Removable);
    private JPanel mediaTypePanel_ = null;
    private final CommonTextField path_ = new CommonTextField(30);
    private final LightComboBox mediaID_ = new LightComboBox();
    private final LightComboBox density_ = new LightComboBox();
    private JPanel diskPanel_ = null;
    private JPanel removablePanel_ = null;

    /**
     * A destination as the server has it configured: mediaType MEDIA_TYPE_NONE, DISK or
     * REMOVABLE, with its path or media ID (empty for none) and density number.
     */
    public WizardDestinationMediaData(NBCatalogWizardHelper helper, int mediaType, String id, int density) {
        helper_ = helper;
        savedMediaType_ = mediaType;
        mediaType_ = mediaType;
        for (int i = 0; i < NUMBER_OF_DENSITIES; i++) {
            density_.addItem(DensityTypeProvider.getFullDisplayName(i));
        }
        mediaID_.setEditable(true);
        if (mediaType == MEDIA_TYPE_DISK) {
            path_.setText(id);
        } else if (mediaType == MEDIA_TYPE_REMOVABLE) {
            mediaID_.setSelectedItem(id);
            if (density >= 0 && density < NUMBER_OF_DENSITIES) {
                density_.setSelectedIndex(density);
            }
        }
        density_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                availableIDs_ = null;
            }
        });
    }

    /** The choice between a disk path and a removable media. */
    public JPanel getMediaTypePanel() {
        if (mediaTypePanel_ == null) {
            ButtonGroup group = new ButtonGroup();
            group.add(disk_);
            group.add(removable_);
            ActionListener choose = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    mediaType_ = disk_.isSelected() ? MEDIA_TYPE_DISK : MEDIA_TYPE_REMOVABLE;
                }
            };
            disk_.addActionListener(choose);
            removable_.addActionListener(choose);
            mediaTypePanel_ = new JPanel(new GridBagLayout());
            GUIHelper.addTo(mediaTypePanel_, disk_, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                            new Insets(10, 20, 5, 0), 1.0, 0.0);
            GUIHelper.addTo(mediaTypePanel_, removable_, 0, 1, GridBagConstraints.NORTHWEST,
                            GridBagConstraints.NONE, new Insets(5, 20, 5, 0), 1.0, 1.0);
        }
        return mediaTypePanel_;
    }

    /** Chooses the type the server has configured, or a disk path when none is. */
    public void setDefaultMediaType() {
        mediaType_ = (savedMediaType_ == MEDIA_TYPE_REMOVABLE) ? MEDIA_TYPE_REMOVABLE : MEDIA_TYPE_DISK;
        getMediaTypePanel();
        disk_.setSelected(mediaType_ == MEDIA_TYPE_DISK);
        removable_.setSelected(mediaType_ == MEDIA_TYPE_REMOVABLE);
    }

    public int getMediaType() {
        return mediaType_;
    }

    /** The path or media ID entered for the chosen type; empty for none. */
    public String getConfiguredID() {
        if (mediaType_ == MEDIA_TYPE_DISK) {
            return path_.getText().trim();
        }
        Object id = mediaID_.getSelectedItem();
        return (id == null) ? "" : id.toString().trim();
    }

    /** The density number of a removable media. */
    public int getDensity() {
        return density_.getSelectedIndex();
    }

    /** Chooses the density number; its media are read from the server again. */
    void setDensity(int density) {
        density_.setSelectedIndex(density);
        availableIDs_ = null;
    }

    /**
     * The media IDs not yet assigned of the chosen density, read from the server once per
     * density.
     */
    String[] downloadAvailableIDs() {
        if (availableIDs_ == null) {
            availableIDs_ = helper_.getAvailableMediaIDs(DensityTypeProvider.getCommandIdentifier(getDensity()));
        }
        return availableIDs_;
    }

    /** The input of a disk path (MEDIA_TYPE_DISK) or of a removable media (MEDIA_TYPE_REMOVABLE). */
    public Container getDestinationMediaInputPanel(int mediaType) {
        if (mediaType == MEDIA_TYPE_DISK) {
            if (diskPanel_ == null) {
                diskPanel_ = new JPanel(new BorderLayout(5, 0));
                diskPanel_.add(new CommonLabel(LBc_Path), BorderLayout.WEST);
                diskPanel_.add(path_, BorderLayout.CENTER);
                JPanel holder = new JPanel(new BorderLayout());
                holder.add(diskPanel_, BorderLayout.NORTH);
                diskPanel_ = holder;
            }
            return diskPanel_;
        }
        if (removablePanel_ == null) {
            CommonImageButton browse = new CommonImageButton(BT_Add_Media);
            browse.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    resetOptionBox(true);
                    mediaID_.showPopup();
                }
            });
            removablePanel_ = new JPanel(new GridBagLayout());
            GUIHelper.addTo(removablePanel_, new CommonLabel(LBc_Density), 0, 0, GridBagConstraints.WEST,
                            GridBagConstraints.NONE, new Insets(3, 0, 3, 8), 0.0, 0.0);
            GUIHelper.addTo(removablePanel_, density_, 1, 0, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(3, 0, 3, 0), 1.0, 0.0);
            GUIHelper.addTo(removablePanel_, new CommonLabel(LBc_Media_ID), 0, 1, GridBagConstraints.WEST,
                            GridBagConstraints.NONE, new Insets(3, 0, 3, 8), 0.0, 0.0);
            GUIHelper.addTo(removablePanel_, mediaID_, 1, 1, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, new Insets(3, 0, 3, 0), 1.0, 0.0);
            GUIHelper.addTo(removablePanel_, browse, 2, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
                            new Insets(3, 5, 3, 0), 0.0, 1.0);
        }
        return removablePanel_;
    }

    /**
     * With reload, offers the available media IDs of the density in the media ID list, keeping
     * the one entered; without, the list keeps only the one entered.
     */
    public void resetOptionBox(boolean reload) {
        Object current = mediaID_.getSelectedItem();
        mediaID_.removeAllItems();
        if (reload) {
            String[] ids = downloadAvailableIDs();
            for (int i = 0; i < ids.length; i++) {
                mediaID_.addItem(ids[i]);
            }
        }
        if (current != null && current.toString().length() > 0) {
            mediaID_.setSelectedItem(current);
        }
    }
}
