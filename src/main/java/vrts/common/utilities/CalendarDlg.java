package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.WindowConstants;

/**
 * A modal dialog for picking a date and a time of day: a month calendar above a time spinner,
 * with OK and Cancel. getReturn() is 0 when OK closed the dialog, 1 otherwise.
 */
public class CalendarDlg extends CommonDialog {

    private final CommonJPVCalendar calendar_ = new CommonJPVCalendar();
    private final SpinnerDateModel timeModel_ = new SpinnerDateModel();
    private int return_ = 1;

    public CalendarDlg(Window parent) {
        super(parent, null, true);
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        JSpinner time = new JSpinner(timeModel_);
        time.setEditor(new JSpinner.DateEditor(time, "HH:mm:ss"));

        JPanel content = new JPanel(new BorderLayout(0, 8));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(calendar_, BorderLayout.CENTER);
        JPanel south = new JPanel(new BorderLayout(0, 8));
        JPanel timePanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        timePanel.add(time);
        south.add(timePanel, BorderLayout.NORTH);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 0));
        CommonImageButton ok = new CommonImageButton(vrts.LocalizedConstants.BT_OK);
        CommonImageButton cancel = new CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                return_ = (calendar_.getSelDate() == null) ? 1 : 0;
                setVisible(false);
            }
        });
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });
        buttons.add(ok);
        buttons.add(cancel);
        south.add(buttons, BorderLayout.SOUTH);
        content.add(south, BorderLayout.SOUTH);
        setContentPane(content);
        setDefaultButton(ok);
        setDate(new Date());
        pack();
        setLocationRelativeTo(parent);
    }

    /**
     * Shows the date's day in the calendar and its time in the spinner.
     */
    public void setDate(Date date) {
        calendar_.setSelDate(date);
        timeModel_.setValue(date);
    }

    /**
     * The latest day that may be picked; null for no limit.
     */
    public void setUpperLimit(Date upper) {
        calendar_.setUpperLimit(upper);
    }

    /**
     * The picked day at the time in the spinner.
     */
    public Date getDateTime() {
        Calendar day = Calendar.getInstance();
        day.setTime(calendar_.getSelDate());
        Calendar time = Calendar.getInstance();
        time.setTime(timeModel_.getDate());
        day.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        day.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        day.set(Calendar.SECOND, time.get(Calendar.SECOND));
        return day.getTime();
    }

    /**
     * 0 if OK closed the dialog, else 1.
     */
    public int getReturn() {
        return return_;
    }

    public void setVisible(boolean visible) {
        if (visible) {
            return_ = 1;
        }
        super.setVisible(visible);
    }
}
