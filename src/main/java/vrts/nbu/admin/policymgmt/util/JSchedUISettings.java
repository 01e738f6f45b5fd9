package vrts.nbu.admin.policymgmt.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

import vrts.common.utilities.Util;

/**
 * Look of the calendar schedule panels: their font, the colors of the calendar, and the images
 * the panels load by path.
 */
public class JSchedUISettings {

	public static Font FONT = new Font("Dialog", Font.PLAIN, 12);

	private static boolean initialized = false;

	/**
	 * Takes the font of the look and feel's labels, once.
	 */
	public static synchronized void InitializeUISettings() {
		if (!initialized) {
			Font font = UIManager.getFont("Label.font");
			if (font != null) {
				FONT = font;
			}
			initialized = true;
		}
	}

	/**
	 * Gives a calendar the panels' font and colors.
	 */
	public static void InitializeCalendarUI(JPVCalendar calendar) {
		calendar.setFont(FONT);
		calendar.setBackground(Color.white);
		calendar.setForeground(Color.black);
		calendar.setText3DColor(Color.black);
	}

	public static ImageIcon getImageIcon(String path) {
		return new ImageIcon(getImage(path));
	}

	public static Image getImage(String path) {
		return Util.getImage(Util.getURL(path));
	}
}
