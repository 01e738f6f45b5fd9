package vrts.nbu.admin.devicemgmt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

/**
 * One way a robot can be reached (by a local device path, through a remote control host, through
 * an NDMP host): a choice with the fields that way needs under it. The fields can be used only
 * while the choice is selected; the listener is told when the user selects it.
 */
public class RobotDeviceOptionBox extends JPanel {

    private final JRadioButton choice_;
    private final JComponent fields_;
    private RobotDeviceOptionBoxListener listener_ = null;

    public RobotDeviceOptionBox(String text, JComponent fields, ButtonGroup group) {
        super(new BorderLayout());
        choice_ = new JRadioButton(text);
        fields_ = fields;
        group.add(choice_);
        fields_.setBorder(new EmptyBorder(0, 22, 5, 0));
        add(choice_, BorderLayout.NORTH);
        add(fields_, BorderLayout.CENTER);
        choice_.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setSelected(true);
                if (listener_ != null) {
                    listener_.onSelect(RobotDeviceOptionBox.this);
                }
            }
        });
        setFieldsEnabled(fields_, false);
    }

    public void setRobotDeviceOptionBoxListener(RobotDeviceOptionBoxListener listener) {
        listener_ = listener;
    }

    public boolean isSelected() {
        return choice_.isSelected();
    }

    /**
     * Selects (or clears) the choice; its fields follow.
     */
    public void setSelected(boolean selected) {
        choice_.setSelected(selected);
        setFieldsEnabled(fields_, selected && choice_.isEnabled());
    }

    /**
     * Offers the choice or not; an unoffered choice has its fields disabled too.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        choice_.setEnabled(enabled);
        setFieldsEnabled(fields_, enabled && choice_.isSelected());
    }

    private static void setFieldsEnabled(Component component, boolean enabled) {
        component.setEnabled(enabled);
        if (component instanceof Container) {
            Component[] children = ((Container) component).getComponents();
            for (int i = 0; i < children.length; i++) {
                setFieldsEnabled(children[i], enabled);
            }
        }
    }
}
