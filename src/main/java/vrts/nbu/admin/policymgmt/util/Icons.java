/*
 * Shared Swing image icons, each built once from a GIF location constant inherited from URLs, so
 * every user of the interface gets the same ImageIcon instances.
 */
package vrts.nbu.admin.policymgmt.util;

import javax.swing.ImageIcon;

/**
 * Icons that will be used in UI
 */

public interface Icons extends URLs {
    /**
     * Interface fields are implicitly public static final, so all of these icons are loaded when
     * the interface is first initialized.
     */
    ImageIcon NEWS_ICON = new ImageIcon(NEWS_GIF);

    ImageIcon NEW_POLICYS_ICON = new ImageIcon(NEW_POLICYS_GIF);

    ImageIcon NEW_SCHEDULES_ICON = new ImageIcon(NEW_SCHEDULES_GIF);

    ImageIcon NEW_CLIENTS_ICON = new ImageIcon(NEW_CLIENTS_GIF);

    ImageIcon NEW_BACKUP_SELECTIONS_ICON = new ImageIcon(NEW_BACKUP_SELECTIONS_GIF);

    ImageIcon INSERTS_ICON = new ImageIcon(INSERTS_GIF);

    ImageIcon DELETES_ICON = new ImageIcon(DELETES_GIF);

    ImageIcon CHANGES_ICON = new ImageIcon(CHANGES_GIF);

    ImageIcon SCHEDULE_ATTRIBUTES_ICON = new ImageIcon(SCHED_ATTR_GIF);

    ImageIcon SCHEDULE_START_WINDOW_ICON = new ImageIcon(SCHED_START_WINDOW_GIF);

    ImageIcon SCHEDULE_EXCLUDE_DATES_ICON = new ImageIcon(SCHED_EXCLUDE_DATES_GIF);

    ImageIcon SCHEDULE_CALENDAR_ICON = new ImageIcon(SCHED_CALENDAR_GIF);
}
