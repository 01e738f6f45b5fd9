/*
 * Shows a boot server's name, operating system, architecture, IP address and version as read-only
 * fields in a modal or modeless dialog with Close and Help buttons. The constructor builds the
 * content, packs the dialog, then widens it to at least 550 pixels. Closing by the button or by
 * the window frame both end in dispose. dispose removes the dialog's entry from
 * BootServerPropertiesDialogManager under the key server name plus boot server name, so the
 * manager no longer returns it.
 */
package vrts.nbu.admin.bmr;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.bmr.db.BootServer;

public class BootServerPropertiesDialog extends CommonDialog implements LocalizedConstants,
        ActionListener {

    private UIArgumentSupplier m_uiArgSup;
    private BootServer m_bs;
    /**
     * Minimum dialog width in pixels; a narrower preferred width is raised to this.
     */
    private final int prefWidth = 550;

    public BootServerPropertiesDialog(UIArgumentSupplier uiArgSup, boolean modality, BootServer bs) {
        super(uiArgSup.getFrame(), modality);
        m_uiArgSup = uiArgSup;
        m_bs = bs;

        // Intialize the contents of this dialog
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent we) {
                // Sends window closing through the overridden dispose, so the manager entry is
                // removed here as well.
                dispose();
            }
        });
        // Content is built before pack, so the packed size reflects the fields.
        constructDialog();
        pack();

        Dimension minSize = getPreferredSize();
        // Keeps the packed height; for example a preferred 420x300 becomes 550x300, while a width
        // of 600 stays 600.
        minSize.width = (minSize.width > prefWidth) ? minSize.width : prefWidth;

        setSize(minSize);
    }

    /**
     * Sets up the dialog's components, place them in the pane
     */
    private void constructDialog() {
        // Row counter: each label and its value take consecutive rows in a single column.
        int counter = 0;
        // Labels get top space to separate the groups, and each value sits directly under its
        // label.
        Insets labelInsets = new Insets(10, 20, 0, 20);
        Insets infoInsets = new Insets(0, 20, 0, 20);

        setLayout(new BorderLayout());

        JPanel propPane = new JPanel();
        propPane.setLayout(new GridBagLayout());

        // Add the panel with host information
        CommonLabel label = new CommonLabel(
                LBc_Name);

        Utilities.constrain(label, propPane, 0, counter++, GridBagConstraints.WEST,
                GridBagConstraints.NONE, labelInsets, 1, 1.0,
                1, 1);

        DefaultTextField dftTextField = new DefaultTextField(m_bs.getName());
        dftTextField.setEditable(false);
        Utilities.constrain(dftTextField, propPane, 0, counter++, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, infoInsets, 1.0, 1.0, 1, 1);

        label = new CommonLabel(LBc_OperatingSystem);
        Utilities.constrain(label, propPane, 0, counter++, GridBagConstraints.WEST,
                GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);

        // Joins OS, level and qualifier into one display string, the same way the boot server
        // table's OS column does.
        String dispOSValue = BMRConstants.getDisplayableOSValue(m_bs.getOs(),
                m_bs.getOsLevel(), m_bs.getOsQualifier());

        dftTextField = new DefaultTextField(dispOSValue);
        dftTextField.setEditable(false);
        Utilities.constrain(dftTextField, propPane, 0, counter++, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, infoInsets, 1.0, 1.0, 1, 1);

        label = new CommonLabel(LBc_Architecture);
        Utilities.constrain(label, propPane, 0, counter++, GridBagConstraints.WEST,
                GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);
        dftTextField = new DefaultTextField(m_bs.getArchitecture());
        dftTextField.setEditable(false);
        Utilities.constrain(dftTextField, propPane, 0, counter++, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, infoInsets, 1.0, 1.0, 1, 1);

        label = new CommonLabel(LBc_IPAddress);
        Utilities.constrain(label, propPane, 0, counter++, GridBagConstraints.WEST,
                GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);
        // The address is shown through Utilities.getIPString rather than as the raw value.
        dftTextField = new DefaultTextField(Utilities.getIPString(m_bs.getIpAddress()));
        dftTextField.setEditable(false);
        Utilities.constrain(dftTextField, propPane, 0, counter++, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, infoInsets, 1.0, 1.0, 1, 1);

        label = new CommonLabel(LBc_BareMetalRestoreVersion);
        Utilities.constrain(label, propPane, 0, counter++, GridBagConstraints.WEST,
                GridBagConstraints.NONE, labelInsets, 1.0, 1.0, 1, 1);
        dftTextField = new DefaultTextField(m_bs.getBmrVersion());
        dftTextField.setEditable(false);
        // The last field adds bottom space before the buttons.
        Utilities.constrain(dftTextField, propPane, 0, counter++, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 20, 10, 20), 1.0, 1.0, 1, 1);

        JPanel buttonPanel = getButtonPanel();
        // Buttons are aligned right and get no vertical weight.
        Utilities.constrain(buttonPanel, propPane, 0, counter++, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(20, 0, 10, 20), 1.0, 0.0, 1, 1);

        JPanel interPanel = new JPanel();
        interPanel.setLayout(new BoxLayout(interPanel, BoxLayout.Y_AXIS));
        // Gives the grid an empty border and puts it in a vertical box with a 10-pixel spacer
        // below.
        propPane.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
        interPanel.add(propPane);
        interPanel.add(Box.createRigidArea(new Dimension(0, 10)));

        getContentPane().add(interPanel, BorderLayout.CENTER);
    }

    /**
     * Constructs the button panel for the dialog
     */
    private JPanel getButtonPanel() {
        // Close and Help share one row of equal-width cells; the EAST slot of the wrapper pushes
        // them to the right.
        JPanel buttonsPanel = new JPanel(new GridLayout(1, 2, 3, 3));
        JPanel tmpPanel = new JPanel(new BorderLayout());

        CommonImageButton closeButton = new CommonImageButton(BT_Close);
        closeButton.setActionCommand(BT_Close);
        closeButton.addActionListener(this);

        CommonImageButton helpButton = new CommonImageButton(BT_Help);
        helpButton.setActionCommand(BT_Help);
        helpButton.addActionListener(this);

        buttonsPanel.add(closeButton);
        buttonsPanel.add(helpButton);

        // Close is registered as the dialog's default button.
        setDefaultButton(closeButton);

        tmpPanel.add(buttonsPanel, BorderLayout.EAST);
        return tmpPanel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Dispatches on the action command, which was set to the button label constants.
        if (event.getActionCommand().equals(BT_Close)) {
            dispose();
        } else if (event.getActionCommand().equals(BT_Help)) {
            // Opens a fixed help topic, parented to this dialog's window.
            Util.showHelpTopic("Bmr", "BMRBootServerPropertiesDialog",
                    Util.getWindow(this));
        }
    }

    @Override
    public void dispose() {
        // The key is the server name followed directly by the boot server name, with no separator;
        // it must match the key the dialog was registered under.
        BootServerPropertiesDialogManager.removeBootServerPropertiesDialog(
                m_uiArgSup.getServerName() + m_bs.getName());
        // Deregisters first, then releases the window.
        super.dispose();
    }
}
