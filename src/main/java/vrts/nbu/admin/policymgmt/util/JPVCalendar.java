package vrts.nbu.admin.policymgmt.util;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * A calendar of several months side by side. Days can carry an image (the schedule panels mark
 * run days and excluded days this way). A click on a day, or on the arrows that page the months,
 * is sent to the action listeners as an action event whose modifiers hold the event:
 * 0x1000000 for a date, 0x4000000 for a month change, with the year in bits 9 to 22, the month
 * (0-11) in bits 5 to 8 and, for a date, the day in bits 0 to 4.
 */
public class JPVCalendar extends JComponent implements LocalizedString {

	public static final int DATE_SELECTED = 0x1000000;
	public static final int MONTH_CHANGED = 0x4000000;

	private static final int CELL_WIDTH = 26;
	private static final int CELL_HEIGHT = 20;
	private static final int MONTH_GAP = 12;
	private static final int HEADER_ROWS = 2;

	private int numberOfMonths = 1;
	private int cellBorderWidth = 1;
	private int month;
	private int year;
	private boolean showCurrentDate = true;
	private Date lowerLimit = null;
	private Color text3DColor = Color.black;
	private final Vector customDates = new Vector();
	private final Vector selectedDates = new Vector();
	private ActionListener actionListener = null;
	private final boolean sundayFirst = !"No".equalsIgnoreCase(IS_SUNDAY_FIRST);

	/**
	 * A day with its image.
	 */
	static class CustomDate {
		final Date date;
		final Image image;

		CustomDate(Date date, Image image) {
			this.date = date;
			this.image = image;
		}
	}

	public JPVCalendar() {
		Calendar now = Calendar.getInstance();
		month = now.get(Calendar.MONTH);
		year = now.get(Calendar.YEAR);
		selectedDates.addElement(startOfDay(now.getTime()));
		setFocusable(true);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				requestFocusInWindow();
				clicked(e.getX(), e.getY());
			}
		});
	}

	public void setNumberOfMonths(int months) {
		numberOfMonths = Math.max(1, months);
		revalidate();
		repaint();
	}

	public void setCellBorderWidth(int width) {
		cellBorderWidth = width;
		repaint();
	}

	/**
	 * Removes the date at this place of the selected dates, if there is one.
	 */
	public void removeSelDateAt(int index) {
		if (index >= 0 && index < selectedDates.size()) {
			selectedDates.removeElementAt(index);
			repaint();
		}
	}

	/**
	 * Whether today is marked.
	 */
	public void setCurrentDate(boolean show) {
		showCurrentDate = show;
		repaint();
	}

	/**
	 * Days before this date cannot be picked.
	 */
	public void setLowerLimit(Date date) {
		lowerLimit = date;
		repaint();
	}

	public void setText3DColor(Color color) {
		text3DColor = color;
		repaint();
	}

	/**
	 * The first month shown, 0 to 11.
	 */
	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
		repaint();
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
		repaint();
	}

	/**
	 * Marks a day with an image; the calendar is painted again at once when repaintNow is set.
	 */
	public void addCustomDate(Date date, Image image, boolean repaintNow) {
		customDates.addElement(new CustomDate(startOfDay(date), image));
		if (repaintNow) {
			repaint();
		}
	}

	/**
	 * The marked days; changes to the vector change the calendar.
	 */
	public Vector getCustomDates() {
		return customDates;
	}

	/**
	 * The date an event's modifiers hold.
	 */
	public Date unpack(int eventId) {
		int day = eventId & 0x1f;
		int m = (eventId >> 5) & 0xf;
		int y = (eventId >> 9) & 0x3fff;
		return new GregorianCalendar(y, m, Math.max(1, day)).getTime();
	}

	public void addActionListener(ActionListener listener) {
		actionListener = AWTEventMulticaster.add(actionListener, listener);
	}

	public void removeActionListener(ActionListener listener) {
		actionListener = AWTEventMulticaster.remove(actionListener, listener);
	}

	/**
	 * Sends an event with these modifiers to the action listeners.
	 */
	public void fireAction(int eventId) {
		ActionListener listener = actionListener;
		if (listener != null) {
			listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "", eventId));
		}
	}

	/**
	 * Takes back the selection of the date just picked: the listener has used the date.
	 */
	public void eventCancel() {
		if (!selectedDates.isEmpty()) {
			selectedDates.removeElementAt(selectedDates.size() - 1);
		}
		repaint();
	}

	public Dimension getPreferredSize() {
		Insets insets = getInsets();
		int width = numberOfMonths * 7 * CELL_WIDTH + (numberOfMonths - 1) * MONTH_GAP;
		int height = (6 + HEADER_ROWS) * CELL_HEIGHT;
		return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
	}

	private static Date startOfDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	private static int pack(int flag, int y, int m, int day) {
		return flag | ((y & 0x3fff) << 9) | ((m & 0xf) << 5) | (day & 0x1f);
	}

	private int monthLeft(int index) {
		return getInsets().left + index * (7 * CELL_WIDTH + MONTH_GAP);
	}

	/**
	 * The column of the first day of the month shown at this index.
	 */
	private Calendar firstOfMonth(int index) {
		Calendar c = new GregorianCalendar(year, month, 1);
		c.add(Calendar.MONTH, index);
		return c;
	}

	private int firstColumn(Calendar first) {
		int dow = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		return sundayFirst ? dow : (dow + 6) % 7;
	}

	private void clicked(int x, int y) {
		int top = getInsets().top;
		for (int i = 0; i < numberOfMonths; i++) {
			int left = monthLeft(i);
			if (x < left || x >= left + 7 * CELL_WIDTH) {
				continue;
			}
			if (y < top + CELL_HEIGHT) {
				// the arrows in the title row page by one month
				if (i == 0 && x < left + CELL_WIDTH) {
					page(-1);
				} else if (i == numberOfMonths - 1 && x >= left + 6 * CELL_WIDTH) {
					page(1);
				}
				return;
			}
			int row = (y - top) / CELL_HEIGHT - HEADER_ROWS;
			int column = (x - left) / CELL_WIDTH;
			if (row < 0) {
				return;
			}
			Calendar first = firstOfMonth(i);
			int day = row * 7 + column - firstColumn(first) + 1;
			if (day < 1 || day > first.getActualMaximum(Calendar.DAY_OF_MONTH)) {
				return;
			}
			Calendar picked = new GregorianCalendar(first.get(Calendar.YEAR), first.get(Calendar.MONTH), day);
			if (lowerLimit != null && picked.getTime().before(startOfDay(lowerLimit))) {
				return;
			}
			selectedDates.addElement(picked.getTime());
			repaint();
			fireAction(pack(DATE_SELECTED, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), day));
			return;
		}
	}

	private void page(int months) {
		Calendar c = new GregorianCalendar(year, month, 1);
		c.add(Calendar.MONTH, months);
		fireAction(pack(MONTH_CHANGED, c.get(Calendar.YEAR), c.get(Calendar.MONTH), 0));
		setYear(c.get(Calendar.YEAR));
		setMonth(c.get(Calendar.MONTH));
	}

	private CustomDate findCustomDate(Date day) {
		for (int i = customDates.size() - 1; i >= 0; i--) {
			CustomDate custom = (CustomDate) customDates.elementAt(i);
			if (custom.date.equals(day)) {
				return custom;
			}
		}
		return null;
	}

	protected void paintComponent(Graphics g) {
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setFont(getFont());
		FontMetrics fm = g.getFontMetrics();
		String[] monthNames = new DateFormatSymbols().getMonths();
		String[] dayNames = new DateFormatSymbols().getShortWeekdays();
		Date today = startOfDay(new Date());
		int top = getInsets().top;
		for (int i = 0; i < numberOfMonths; i++) {
			int left = monthLeft(i);
			Calendar first = firstOfMonth(i);
			String title = monthNames[first.get(Calendar.MONTH)] + " " + first.get(Calendar.YEAR);
			g.setColor(text3DColor);
			g.drawString(title, left + (7 * CELL_WIDTH - fm.stringWidth(title)) / 2, top + fm.getAscent() + 2);
			if (i == 0) {
				g.drawString("<", left + 4, top + fm.getAscent() + 2);
			}
			if (i == numberOfMonths - 1) {
				g.drawString(">", left + 7 * CELL_WIDTH - fm.stringWidth(">") - 4, top + fm.getAscent() + 2);
			}
			for (int col = 0; col < 7; col++) {
				int dow = sundayFirst ? col + 1 : (col + 1) % 7 + 1;
				String name = dayNames[dow].substring(0, Math.min(2, dayNames[dow].length()));
				g.drawString(name, left + col * CELL_WIDTH + (CELL_WIDTH - fm.stringWidth(name)) / 2,
						top + CELL_HEIGHT + fm.getAscent() + 2);
			}
			int startColumn = firstColumn(first);
			int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
			for (int day = 1; day <= days; day++) {
				int cell = startColumn + day - 1;
				int x = left + (cell % 7) * CELL_WIDTH;
				int y = top + (cell / 7 + HEADER_ROWS) * CELL_HEIGHT;
				Date date = new GregorianCalendar(first.get(Calendar.YEAR), first.get(Calendar.MONTH), day).getTime();
				CustomDate custom = findCustomDate(date);
				if (custom != null) {
					g.setColor(new Color(0xdd, 0xe8, 0xf8));
					g.fillRect(x + 1, y + 1, CELL_WIDTH - 2, CELL_HEIGHT - 2);
					if (custom.image != null) {
						g.drawImage(custom.image, x + 1, y + 1, CELL_HEIGHT - 2, CELL_HEIGHT - 2, this);
					}
				}
				boolean beforeLimit = lowerLimit != null && date.before(startOfDay(lowerLimit));
				g.setColor(beforeLimit ? Color.gray : getForeground());
				String text = String.valueOf(day);
				g.drawString(text, x + CELL_WIDTH - fm.stringWidth(text) - 3, y + fm.getAscent() + 2);
				if ((showCurrentDate && date.equals(today)) || selectedDates.contains(date)) {
					g.setColor(text3DColor);
					for (int b = 0; b < Math.max(1, cellBorderWidth); b++) {
						g.drawRect(x + b, y + b, CELL_WIDTH - 1 - 2 * b, CELL_HEIGHT - 1 - 2 * b);
					}
				}
			}
		}
	}
}
