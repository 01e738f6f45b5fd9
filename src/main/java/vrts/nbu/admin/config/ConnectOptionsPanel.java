/*
 * Lays out three labelled combo boxes in one column for the connect-back, port type and daemon
 * port choices, and lets the owning code read them and show, hide or enable them. The constructor
 * fills each combo with fixed items, and every list ends with the use-default-options item. The
 * getters hand out the live combo boxes, so callers read and set selections on them directly.
 * Visibility can be switched per combo, per label, per label-and-combo pair through option numbers
 * 1 to 3, or for all six components at once.
 */
package vrts.nbu.admin.config;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;

public final class ConnectOptionsPanel extends JPanel implements
    LocalizedConstants
{
    /**
     * Each label is paired with one combo through setLabelFor in the constructor, and
     * setVisibility(int, boolean) always shows or hides a pair together.
     */
    private CommonLabel attrConnectBack = new CommonLabel(LBc_BPCDConnectbk);
    private CommonLabel attrPorts = new CommonLabel(LBc_DefPorts);
    private CommonLabel attrDaemonPort = new CommonLabel(LBc_DaemonPort);

    private LightComboBox lcbBPCDConnectBack = new LightComboBox();
    private LightComboBox lcbPortType;
    private LightComboBox lcbDaemonPort;

    /**
     * Option numbers taken by setVisibility(int, boolean): 1 is connect-back, 2 is port type, 3 is
     * daemon port.
     */
    private static final int OPTION1 = 1;
    private static final int OPTION2 = 2;
    private static final int OPTION3 = 3;

    public ConnectOptionsPanel()
    {
        super();

        // All three combos get the same 60 by 20 preferred size, so they start at equal width
        // whatever their item text.
        lcbBPCDConnectBack.setPreferredSize(new Dimension(60, 20));
        lcbPortType = new LightComboBox();
        lcbPortType.setPreferredSize(new Dimension(60, 20));
        lcbDaemonPort = new LightComboBox();
        lcbDaemonPort.setPreferredSize(new Dimension(60, 20));

        attrConnectBack.setLabelFor(lcbBPCDConnectBack);
        attrDaemonPort.setLabelFor(lcbDaemonPort);
        attrPorts.setLabelFor(lcbPortType);

        // Items are added in this order, so the use-default-options entry is always last in each
        // list.
        lcbBPCDConnectBack.addItem(LB_Random_Port);
        lcbBPCDConnectBack.addItem(LB_VNETD_Port);
        lcbBPCDConnectBack.addItem(LB_Use_Default_Options);

        lcbPortType.addItem(LB_Use_ReservePorts);
        lcbPortType.addItem(LB_Use_NonReservePorts);
        lcbPortType.addItem(LB_Use_Default_Options);

        lcbDaemonPort.addItem(LB_Automatic);
        lcbDaemonPort.addItem(LB_Vnetd_Only);
        lcbDaemonPort.addItem(LB_Daemon_Port_Only);
        lcbDaemonPort.addItem(LB_Use_Default_Options);

        // All rows go into the inner panel other, which is then added to this panel; each label
        // sits on an even row with its combo on the odd row below it, e.g. rows 2 and 3 for the
        // port type pair.
        JPanel other = new JPanel();
        other.setLayout(new GridBagLayout());
        // Labels get 10 pixels of space above and combos 10 below, so each label stays close to
        // its own combo while the pairs are spaced apart.
        Insets insets = new Insets(0, 50, 10, 50);
        Insets insets1 = new Insets(10, 50, 0, 50);
        GUIHelper.addTo(other, attrConnectBack, 0, 0, 1, 1, 1, 0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            insets1, 0, 0);
        GUIHelper.addTo(other, lcbBPCDConnectBack, 0, 1, 1, 1, 1, 0,
            GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, insets, 150, 5);

        GUIHelper.addTo(other, attrPorts, 0, 2, 1, 1, 1, 0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            insets1, 0, 0);
        GUIHelper.addTo(other, lcbPortType, 0, 3, 1, 1, 1, 0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            insets, 150, 5);

        GUIHelper.addTo(other, attrDaemonPort, 0, 4, 1, 1, 1, 0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            insets1, 0, 0);
        GUIHelper.addTo(other, lcbDaemonPort, 0, 5, 1, 1, 1, 0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            insets, 150, 5);

        add(other);
    }
    public LightComboBox getLcbBPCDConnectBack()
    {
        return lcbBPCDConnectBack;
    }

    public LightComboBox getLcbDaemonPort()
    {
        return lcbDaemonPort;
    }

    public LightComboBox getLcbPortType()
    {
        return lcbPortType;
    }

    public void setVisibility(LightComboBox comboBox, boolean visible)
    {
        // Acts on whatever combo is passed in, not only the three owned by this panel.
        comboBox.setVisible(visible);
    }

    public boolean getVisibility(LightComboBox comboBox)
    {
        return comboBox.isVisible();
    }

    public void setVisibility(CommonLabel label, boolean visible)
    {
        label.setVisible(visible);
    }

    public void setVisibility(int option, boolean visible)
    {
        // Values other than 1, 2 or 3 match no case and change nothing.
        switch (option) {
        case OPTION1:
            attrConnectBack.setVisible(visible);
            lcbBPCDConnectBack.setVisible(visible);
            break;
        case OPTION2:
            attrPorts.setVisible(visible);
            lcbPortType.setVisible(visible);
            break;
        case OPTION3:
            attrDaemonPort.setVisible(visible);
            lcbDaemonPort.setVisible(visible);
            break;
        }
    }

    public void setEnableAllFields(boolean enable)
    {
        // Labels are switched together with their combos, so the whole panel greys out or comes
        // back as one.
        attrConnectBack.setEnabled(enable);
        attrPorts.setEnabled(enable);
        attrDaemonPort.setEnabled(enable);

        lcbBPCDConnectBack.setEnabled(enable);
        lcbPortType.setEnabled(enable);
        lcbDaemonPort.setEnabled(enable);
    }

    public void setVisibilityAllFields(boolean visible)
    {
        // Unlike the option-number overload, this switches all three pairs at once.
        attrConnectBack.setVisible(visible);
        attrPorts.setVisible(visible);
        attrDaemonPort.setVisible(visible);

        lcbBPCDConnectBack.setVisible(visible);
        lcbPortType.setVisible(visible);
        lcbDaemonPort.setVisible(visible);
    }
}
