/*
 * A text field with preset margins whose background follows its state: the active color only when
 * it is both enabled and editable, the inactive color otherwise. A disabled field also refuses
 * keyboard focus.
 */
package vrts.nbu.admin.policymgmt.util.widget;

import java.awt.Color;
import java.awt.Insets;

import vrts.common.utilities.CommonUIConstants;
import vrts.common.utilities.JTextFieldFix;

public class DefaultTextField extends JTextFieldFix {
    public static final Insets DEFAULT_TEXT_MARGIN = new Insets(4, 1, 4, 1);

    private static Color ACTIVE_BACKGROUND = CommonUIConstants.ACTIVE_TEXT_BACKGROUND;
    private static Color INACTIVE_BACKGROUND = CommonUIConstants.INACTIVE_TEXT_BACKGROUND;

    public DefaultTextField() {
        super();
        setDefaults();
    }

    public DefaultTextField(String text) {
        super(text);
        setDefaults();
    }

    public DefaultTextField(int columns) {
        super(columns);
        setDefaults();
    }

    private void setDefaults() {
        setBackground(ACTIVE_BACKGROUND);
        setMargin(DEFAULT_TEXT_MARGIN);
    }

    /**
     * Focus follows the enabled flag, so a disabled field is skipped by focus traversal.
     */
    public boolean isFocusable() {
        return isEnabled();
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passing the current editable flag keeps a read-only field inactive even after it is
        // enabled again.
        setBackground(enabled, this.isEditable());
    }

    public void setEditable(boolean editable) {
        super.setEditable(editable);
        setBackground(this.isEnabled(), editable);
    }

    private void setBackground(boolean enabled, boolean editable) {
        setBackground((enabled && editable ? ACTIVE_BACKGROUND : INACTIVE_BACKGROUND));
    }
}
