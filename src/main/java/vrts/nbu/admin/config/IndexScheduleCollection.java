/*
 * Presents an array of ScheduleInfo as rows of a table. Each row is one schedule, column 0 shows
 * the schedule's name, and any other column returns the collection object itself. The images and
 * icons are loaded once per class and shared by every instance.
 */
package vrts.nbu.admin.config;

import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;

public class IndexScheduleCollection implements LocalizedConstants {
	private ScheduleInfo  [] indexSchedules = null;
	public static Image smallImage = Util.getImage(URL_Gs_Schedule);
	static Image  largeImage = Util.getImage(URL_Gl_Schedule);
	static Icon icon = new ImageIcon(smallImage);
	static Icon largeIcon = new ImageIcon(largeImage);
	
	/**
	 * Constructor for IndexScheduleCollection.
	 */
	public IndexScheduleCollection(ScheduleInfo []schedules) {
		super();
		// The array is stored, not copied, so changes made by the caller show through. A null
		// array makes getRowCount throw NullPointerException.
		indexSchedules = schedules;
	}

	public Image getSmallImage() {
		return smallImage;
	}

	public Image getLargeImage() {
		return largeImage;
	}

	public Icon getSmallIcon() {
			return icon;
	}

	public Icon getLargeIcon() {
			return largeIcon;
	}

	public int getRowCount() {
		return indexSchedules.length;
	}

	/**
	 * The row must be within 0 to getRowCount() - 1 when column is 0; other columns never index
	 * the array.
	 */
	public Object getDisplayValueAt(int row, int column) {
		Object obj = this;
		switch (column) {
			case 0 : 
				obj = indexSchedules[row].getScheduleName();
				break;
			default :
			break;
		}
		return obj;
	}

    	public ScheduleInfo [] getIndexingSchedules() {
		return indexSchedules;
	}

    	/**
    	 * This swaps the whole backing array, so the row count and display values follow the new
    	 * schedules.
    	 */
    	public void setNewSchedulesForIndexingServer(ScheduleInfo [] indexSchedules) {
		this.indexSchedules = indexSchedules;
	}

}
