package vrts.common.utilities;

import java.awt.Color;

/**
 * Colors shared by the console's panels.
 */
public interface CommonUIConstants {

    /** Background of a text field the user can edit. */
    Color ACTIVE_TEXT_BACKGROUND = Color.white;

    /** Background of a text field that is disabled or read only. */
    Color INACTIVE_TEXT_BACKGROUND = new Color(238, 238, 238);

    /** Background of a panel, and of a list that is disabled. */
    Color BACKGROUND_COLOR = new Color(238, 238, 238);

    Color navyBlue = new Color(0, 0, 128);
}
