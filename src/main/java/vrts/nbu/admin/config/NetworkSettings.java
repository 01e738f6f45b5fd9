/*
 * Presents the reverse hostname lookup and IP address family settings as two titled groups of
 * radio buttons, and moves their values between those buttons and the property manager pm supplied
 * by ConfigObject. getMyDisplayComponent must run first, because it creates the button fields that
 * refreshPanel, updateChangedProperties and focusGained rely on. refreshPanel reads the first
 * host's values into the buttons. updateChangedProperties writes the selected values back to every
 * host. lastFocus and hpd, also supplied by ConfigObject, decide which groups are refreshed and
 * whether focus changes post a status message.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.GUIHelper;

class NetworkSettings extends ConfigObject implements FocusListener,
        LocalizedConstants {
    /**
     * Returned unchanged by getDisplayName.
     */
    private String title = SS_NetworkSettings;
    private CommonRadioButton rb_RNLallowed;
    private CommonRadioButton rb_RNLrestricted;
    private CommonRadioButton rb_RNLprohibited;
    private CommonRadioButton rb_IPv4only;
    private CommonRadioButton rb_BothIPv4andIPv6;

    /**
     * Exact text values stored in REVERSE_NAME_LOOKUP; refreshPanel compares against them and
     * updateChangedProperties writes them.
     */
    private static String ALLOWED = "ALLOWED";
    private static String RESTRICTED = "RESTRICTED";
    private static String PROHIBITED = "PROHIBITED";
    /**
     * Text values of IP_ADDRESS_FAMILY: AF_INET maps to the IPv4-only button and AF_UNSPEC to the
     * both-families button.
     */
    private static String AF_INET = "AF_INET";
    private static String AF_INET6 = "AF_INET6";
    private static String AF_UNSPEC = "AF_UNSPEC";

    NetworkSettings(HPD hpd) {
        super(hpd);
    }

    String getDisplayName() {
        return title;
    }

    ImageIcon getImageIcon() {
        return new ImageIcon(URL_GF_NetworkSettings);
    }

    protected JPanel getMyDisplayComponent() {
        // Stacks the two groups vertically. Only the lower panel in row 1 has weight 1.0, so any
        // extra space goes to it and the upper group stays at its preferred height.
        JPanel top = new JPanel(new GridBagLayout());
        GUIHelper.addTo(top, getUpperPanel(), 0, 0, new Insets(4, 5, 2, 5),
                GridBagConstraints.HORIZONTAL, 0.0, 0.0,
                0, 0);
        GUIHelper.addTo(top, getLowerPanel(), 0, 1, new Insets(4, 5, 2, 5),
                GridBagConstraints.HORIZONTAL, 1.0, 1.0,
                0, 0);
        return top;
    }

    private JPanel getUpperPanel() {
        // Each call builds new buttons and reassigns the fields, so older buttons are no longer
        // read or written.
        JPanel panel = new JPanel(new GridBagLayout());
        TitledBorder tb = new TitledBorder(SS_Reverse_hostname_lookup);
        panel.setBorder(tb);
        rb_RNLallowed = new CommonRadioButton(RB_RNL_Allowed);
        rb_RNLrestricted = new CommonRadioButton(RB_RNL_Restricted);
        rb_RNLprohibited = new CommonRadioButton(RB_RNL_Prohibited);
        // The group makes the three choices mutually exclusive. No button starts selected;
        // refreshPanel selects one when the hosts agree.
        ButtonGroup bg1 = new ButtonGroup();
        bg1.add(rb_RNLallowed);
        bg1.add(rb_RNLrestricted);
        bg1.add(rb_RNLprohibited);
        // Fill NONE with a 20-pixel left inset keeps each button at its natural size, indented
        // inside the border.
        GUIHelper.addTo(panel, rb_RNLallowed, 0, 0,
                new Insets(1, 20, 1, 300), GridBagConstraints.NONE, 1.0, 1.0,
                0, 0);
        GUIHelper.addTo(panel, rb_RNLrestricted, 0, 1, new Insets(1, 20, 1,
                300), GridBagConstraints.NONE, 1.0, 1.0,
                0, 0);
        GUIHelper.addTo(panel, rb_RNLprohibited, 0, 2, new Insets(1, 20, 1,
                300), GridBagConstraints.NONE, 1.0, 1.0,
                0, 0);
        return panel;
    }

    private JPanel getLowerPanel() {
        // Built like the upper panel, but with two exclusive choices.
        JPanel panel = new JPanel(new GridBagLayout());
        TitledBorder tb = new TitledBorder(SS_IP_Address_Family_Support);
        panel.setBorder(tb);
        rb_IPv4only = new CommonRadioButton(RB_IPv4only);
        rb_BothIPv4andIPv6 = new CommonRadioButton(RB_BothIPv4andIPv6);
        ButtonGroup bg1 = new ButtonGroup();
        bg1.add(rb_IPv4only);
        bg1.add(rb_BothIPv4andIPv6);
        GUIHelper.addTo(panel, rb_IPv4only, 0, 0,
                new Insets(1, 20, 1, 300), GridBagConstraints.NONE, 1.0, 1.0,
                0, 0);
        GUIHelper.addTo(panel, rb_BothIPv4andIPv6, 0, 1, new Insets(1, 20, 1,
                300), GridBagConstraints.NONE, 1.0, 1.0,
                0, 0);
        return panel;
    }

    /**
     * Fills the buttons from the first host's values. For example, with first host "alpha" it
     * reads "alpha.REVERSE_NAME_LOOKUP". A group is read only when several is true or lastFocus is
     * one of that group's buttons, and only when pm.isPropertySame reports the property as the
     * same. A value matching none of the constants leaves the current selection unchanged.
     */
    protected void refreshPanel(boolean several) {
        String commonhost = pm.getFirstHostName();
        String commonhostDot = commonhost + ".";
        if (several
                || (lastFocus == rb_RNLallowed || lastFocus == rb_RNLrestricted
                        || lastFocus == rb_RNLprohibited)) {
            if (pm.isPropertySame("REVERSE_NAME_LOOKUP")) {
                if (pm.getProperty(commonhostDot + "REVERSE_NAME_LOOKUP")
                        .equals(ALLOWED)) {
                    rb_RNLallowed.setSelected(true);
                } else if (pm
                        .getProperty(commonhostDot + "REVERSE_NAME_LOOKUP")
                        .equals(RESTRICTED)) {
                    rb_RNLrestricted.setSelected(true);
                } else if (pm
                        .getProperty(commonhostDot + "REVERSE_NAME_LOOKUP")
                        .equals(PROHIBITED)) {
                    rb_RNLprohibited.setSelected(true);
                }
            }
        }

        // Same rule for the address family group: AF_INET selects IPv4 only, AF_UNSPEC selects
        // both, and any other value changes nothing.
        if (several
                || (lastFocus == rb_IPv4only || lastFocus == rb_BothIPv4andIPv6)) {
            if (pm.isPropertySame("IP_ADDRESS_FAMILY")) {
                if (pm.getProperty(commonhostDot + "IP_ADDRESS_FAMILY").equals(
                        AF_INET)) {
                    rb_IPv4only.setSelected(true);
                } else if (pm.getProperty(commonhostDot + "IP_ADDRESS_FAMILY")
                        .equals(AF_UNSPEC)) {
                    rb_BothIPv4andIPv6.setSelected(true);
                }
            }
        }
        if (!several) {
            // Do nothing
        }
    }

    /**
     * Writes each group's selection to every host. A group with no selected button leaves its
     * property untouched, which happens when the hosts disagreed and the user picked nothing. It
     * always returns null.
     */
    String updateChangedProperties() {
        if (rb_RNLallowed.isSelected()) {
            pm.setPropertyForAllHosts("REVERSE_NAME_LOOKUP", ALLOWED);
        } else if (rb_RNLrestricted.isSelected()) {
            pm.setPropertyForAllHosts("REVERSE_NAME_LOOKUP", RESTRICTED);
        } else if (rb_RNLprohibited.isSelected()) {
            pm.setPropertyForAllHosts("REVERSE_NAME_LOOKUP", PROHIBITED);
        }
        if (rb_IPv4only.isSelected()) {
            pm.setPropertyForAllHosts("IP_ADDRESS_FAMILY", AF_INET);
        } else if (rb_BothIPv4andIPv6.isSelected()) {
            pm.setPropertyForAllHosts("IP_ADDRESS_FAMILY", AF_UNSPEC);
        }
        return null;
    }

    /**
     * Resets both properties on every host; the buttons keep their state until the next
     * refreshPanel.
     */
    protected void resetToDefaults() {
        pm.resetToDefaultForAllHosts("REVERSE_NAME_LOOKUP");
        pm.resetToDefaultForAllHosts("IP_ADDRESS_FAMILY");
    }

    /**
     * Radio choices cannot hold an invalid value, so the page always validates.
     */
    protected boolean onValidatePage() {
        return true;
    }

    protected int getNodeID() {
        return 51;
    } // END getNodeID

    /**
     * Runs super.focusGained before anything else. When status text is enabled and the source is a
     * radio button, it shows LB_DIFFERENT if either property is not the same, whichever group the
     * button belongs to. Otherwise it posts an empty string, which replaces any earlier message.
     */
    public void focusGained(FocusEvent e) {
        super.focusGained(e);
        if (hpd.getShowStatusText()) {
            Object src = e.getSource();
            String msg = "";
            if (src instanceof CommonRadioButton) {
                if (!pm.isPropertySame("REVERSE_NAME_LOOKUP")) {
                    msg = LB_DIFFERENT;
                } else {
                    if (!pm.isPropertySame("IP_ADDRESS_FAMILY")) {
                        msg = LB_DIFFERENT;
                    }
                }
                hpd.setStatusText(msg);
            }

        }
    }
} // END NetworkSettings
