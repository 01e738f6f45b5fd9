package vrts.nbu.admin.policymgmt.dialogs.schedule;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.CommonUIConstants;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * Draws seven rows, one per weekday starting at the locale's first day, by 24 hour columns. Window
 * i belongs to day i: its start is seconds into that day, and its duration may run past midnight
 * into the following rows.
 */
public class ScheduleWindowGraphic
    extends JComponent
    implements LocalizedString,
               SwingConstants,
               ScheduleWindowModelListener
{
    //----------------------------------------------------------------------
    //  Static variables
    //

    private static Color DEFAULT_GRAPHIC_BACKGROUND_COLOR =
        Color.white;
    private static Color DEFAULT_START_WINDOW_COLOR =
        Color.gray;
    private static Color SELECTED_START_WINDOW_COLOR =
        CommonUIConstants.navyBlue;
    private static Color DEFAULT_GRID_COLOR =
        Color.darkGray;

    /**
     * Width of the widest short day label plus textGap; this is the left gutter beside the grid.
     */
    private int dayStringWidth = 0;
    /**
     * Static, so every instance shares it and each addNotify overwrites it with its own font's
     * widths.
     */
    private static int[] dayStringWidths =
        new int[SHORT_DAY_STRINGS.length];
    private int dayStringHeight = 0;
    /**
     * One entry per even hour label (2, 4 ... 24); hour h uses index (h - 1) / 2, so 2 maps to 0
     * and 24 maps to 11.
     */
    private static int[] hourStringWidths = new int[12];
    private boolean windowSelectionEnabled = false;

    //----------------------------------------------------------------------
    //  Member variables
    //

    private ScheduleWindowModel model;
    private DefaultListSelectionModel selectionModel;
    private int horizontalAlignment;
    private int verticalAlignment;
    private int firstDayIndex;
    private int textGap = 5;
    private int graphicGridWidth;
    private int graphicLineWidth;
    private int graphicLeftMargin;
    private int graphicGridHeight;
    private int graphicLineHeight;
    private int graphicTopMargin;

    private Color graphicBackgroundColor =
        DEFAULT_GRAPHIC_BACKGROUND_COLOR;
    private Color gridColor =
        DEFAULT_GRID_COLOR;
    private Color defaultStartWindowColor =
        DEFAULT_START_WINDOW_COLOR;
    private Color selectedStartWindowColor =
        SELECTED_START_WINDOW_COLOR;

    private GraphicSelectionHandler selectionHandler = null;


    //----------------------------------------------------------------------
    //  Constructors
    //

    /**
     *  Create a ScheduleWindowGraphic for the given model,
     *  centered in both directions
     */
    public ScheduleWindowGraphic(ScheduleWindowModel model) {
        this(model, CENTER, CENTER);
    }


    /**
     *  Create a graphical represenation of a ScheduleWindowModel
     */
    public ScheduleWindowGraphic(ScheduleWindowModel model,
                          int horizontalAlignment, int verticalAlignment) {
        this.model = model;
        model.addScheduleWindowModelListener(this);
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        ToolTipManager.sharedInstance().registerComponent(this);
        // Made zero-based so it can index the day strings; rows are rotated by this amount.
        firstDayIndex = ResourceTranslator.getFirstDayOfWeek() - 1;
    }


    //--------------------------------------------------------------------------
    //  API
    //

    /**
     *  tooltip text..
     */
    public String getToolTipText(MouseEvent evt) {
        // A window's start is relative to its own day, so add a day per index. Example: window 2
        // starting at 3600 gives 176400 seconds into the week.
        int window = getWindowAtPoint(getGraphicX(evt), getGraphicY(evt));
        if (window >= 0) {
            long windowStartTime = model.getWindowStartTime(window) +
                (window * 86400);
            // The end can pass 604800 when the window wraps past the end of the week;
            // convertSecondsToDayOfWeek folds it back.
            long windowEndTime = windowStartTime + model.getWindowDuration(window);
            return getToolTip(windowStartTime, windowEndTime);
        } else {
            return null;
        }
    }

    
    /**
     *  tooltip text..
     */
    private String getToolTip(long start, long end) {
        String startDay = convertSecondsToDayOfWeek(start);
        String endDay = convertSecondsToDayOfWeek(end);
        String format;

        //
        //  if the window ends on the same weekday it started but
        //  more than a day later, use the extended window tool tip
        //
        if (startDay.equals(endDay) &&
            (end - start) > 86400L) {
            format = TOOLTIP_FORMAT_EXTENDED_START_WINDOW;
        } else {
            format = TOOLTIP_FORMAT_START_WINDOW;
        }

        Object[] args = new Object[] {
            startDay, ResourceTranslator.formatTime(start),
            endDay,   ResourceTranslator.formatTime(end)
        };

        return Util.format(format, args);
    }


    /**
     *  Convert a point in the X direction to drawing graphic 
     */
    private int getGraphicX(MouseEvent evt) {
        return evt.getX() - graphicLeftMargin;
    }


    /**
     *  Convert a point in the Y direction to drawing graphic 
     */
    private int getGraphicY(MouseEvent evt) {
        return evt.getY() - graphicTopMargin;
    }


    /**
     *  Determine if a point is within the graphic area.
     */
    private boolean isInsideGraphic(int x, int y) {
        // x and y are relative to the grid origin, so the label gutter and the hour row are
        // outside. Before the first paint both sizes are 0 and every point is rejected.
        return ((x >= 0) && (x < graphicLineWidth) &&
		(y >= 0) && (y < graphicLineHeight));
    }

    
    /**
     *  Return the index of the window at the given point or, -1 if
     *  none.
     */
    private int getWindowAtPoint(int x, int y) {
        return getWindowAtPoint(x, y, false);
    }


    /**
     *  Return the index of the window at the given point or, -1 if
     *  none.
     */
    private int getWindowAtPoint(int x, int y, boolean empty) {

        if (isInsideGraphic(x, y)) {

            long seconds = getSecondsAtPoint(x, y);

            // Windows are tested in day order, so when two overlap the lower index wins. A model
            // failure for one index skips that index.
            for (int i = 0; i < 7; i++) {

		try {

		    long windowStartTime = model.getWindowStartTime(i) +
			(i * 86400);

		    long windowEndTime = windowStartTime +
			model.getWindowDuration(i);

		    if ((seconds >= windowStartTime) &&
			(seconds <= windowEndTime)) {
			return i;
		    } else {
			//  see if this is the end day
			windowEndTime = windowEndTime - 604800L;
			if ((windowEndTime >= 0L) && (seconds < windowEndTime)) {
			    return i;
			}
		    }
		} catch (ArrayIndexOutOfBoundsException e) {
		    //  problem with model...
		    continue;
		} catch (NullPointerException e) {
		    //  problem with model...
		    continue;
		}
            }

            // When empty is set, a point on a day that has no window returns that day's index.
            if (empty) {
                int windowIndex = (int) (seconds / 86400L);
                if (model.getWindowDuration(windowIndex) == 0L) {
                    return windowIndex;
                }
            }
        }

        return -1;
    }
    

    /**
     *  Determine the number of seconds represented by at the given
     *  point on the graphic.
     */
    private long getSecondsAtPoint(int x, int y) {

        // Only reached with a nonzero grid, since isInsideGraphic rejects everything before the
        // first paint. x scales to seconds within a row and the row adds whole days. Example:
        // width 480, x = 240, row 2 gives 43200 + 172800.
        long seconds = (long) (86400 * x / graphicLineWidth) +
            (86400 * (y / graphicGridHeight));

        //
        //  account for start day
        //
        if (firstDayIndex > 0) {
            // Turns a row offset into a weekday offset. Example: firstDayIndex 1, row 0 at noon
            // gives 43200 + 86400 = 129600.
            seconds = (seconds + (86400 * firstDayIndex)) % 604800L;
        }
            
        return seconds;
    }


    /**
     *  Convert a seconds from the begining of the week
     *  into a day of week string
     */
    private String convertSecondsToDayOfWeek(long seconds) {

	long dayOffset = seconds / 86400L;
	// An end that passed the end of the week wraps to the start.
	if (dayOffset >= 7) {
	    dayOffset = dayOffset % 7;
	}

	return DAY_STRINGS[(int) dayOffset];
    }


    //----------------------------------------------------------------------
    //  Graphical Methods
    //

    /**
     *  Called when this Component has been added to a parent Container
     *  and is ready to be drawn
     */
    public void addNotify() {
        super.addNotify();

        // A font is only reliably available once the component is in a hierarchy. getPreferredSize
        // depends on these widths.
        recalculateStringWidths();
    }


    /**
     *  Recalculates the widths of the day strings and hour marks
     *  for the current font.
     */
    private void recalculateStringWidths() {

        Font font = getFont();

        // With no font the sizes stay 0, so getPreferredSize returns 0x0 and does not cache it.
        if (font != null) {

            FontMetrics fontMetrics = getFontMetrics(font);

            //  calculate the height of the day strings which is also
            //  the height of a row in the grid
            dayStringHeight = fontMetrics.getHeight() + textGap;

            dayStringWidth = 0;
            //  calculate the width of each day string
            for (int i = 0; i < SHORT_DAY_STRINGS.length; i++) {
                dayStringWidths[i] =
                    fontMetrics.stringWidth(SHORT_DAY_STRINGS[i]);
                dayStringWidth = Math.max(dayStringWidth, dayStringWidths[i]);
            }

            dayStringWidth = dayStringWidth + textGap;

            //  calculate the width of the hour marks
            for (int i = 0; i < hourStringWidths.length; i++) {

                //  use even hours..
                hourStringWidths[i] =
                    fontMetrics.stringWidth(String.valueOf((i + 1) * 2));

            }
        }
    }


    /**
     * Cached after the first nonzero computation; later font changes do not alter it.
     */
    private Dimension preferredSize = null;

    /**
     *  Over-ridden to return a fixed size which depends on the
     *  size of the font the width of the day and hour strings.
     */
    public Dimension getPreferredSize() {

	if (preferredSize == null) {
	
	    // Not cached here, so the size is computed again once addNotify has measured the strings.
	    if ((dayStringHeight <= 0) || (dayStringWidth <= 0)) {
		return new Dimension(0, 0);
	    }

	    //  the height include a row for hourString, plus 7 day rows
	    int height = dayStringHeight * (7 + 1);

	    //  the width allows 20 pixels for each of the 24 hours
	    int width = (20 * 24) + dayStringWidth;

	    preferredSize = new Dimension(width, height);
	}

        return preferredSize;
    }


    /**
     *  Over-ridden to return the preferredSize
     */
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }
    
    
    /**
     *  Paint the Component
     */
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        //  Save the current colors
        Color commandColor = g.getColor();
        Color controlColor = getForeground();

        // Layout is recomputed on every paint, and mouse hit testing uses the values from the last
        // paint.
        Dimension size = getSize();

	//
	//  cache the grid width
	//
	graphicGridWidth = (size.width - 1 - dayStringWidth) / 24;
	// Example: width 500 and gutter 40 give 459 / 24 = 19, which is odd, so 18 and a line width of
	// 432.
	if ((graphicGridWidth % 2) == 1) {
	    //  adjust to prevent half pixel rounding
	    graphicGridWidth--;
	}

	//
	//  now use the adjusted graphic grid width to determine the
	//  grid size to be used in the X direction
	//
	graphicLineWidth = graphicGridWidth * 24;

	//  
	//  determine the horizontal alignment
	//
	if (horizontalAlignment == LEFT) {
	    graphicLeftMargin =
		dayStringWidth;
	} else if (horizontalAlignment == RIGHT) {
	    graphicLeftMargin =
		(size.width - graphicLineWidth) - 1;
	} else {
	    // The gutter and the grid are centered together; the margin is where the grid itself
	    // starts.
	    graphicLeftMargin =
		(size.width -
		 (dayStringWidth + graphicLineWidth + 1)) / 2 +
		dayStringWidth;
	}
	
	//
	//  now do the Y calculations
	//

	graphicGridHeight = (size.height - 1 - dayStringHeight) / 7;
	if ((graphicGridHeight % 2) == 1) {
	    //  adjust to prevent half pixel rounding
	    graphicGridHeight--;
	}
	graphicLineHeight = graphicGridHeight * 7;
	
	// Any value other than TOP, BOTTOM included, is centered.
	if (verticalAlignment == TOP) {
	    graphicTopMargin =
		dayStringHeight;
	} else {
	    graphicTopMargin =
		(size.height -
		 (dayStringHeight + graphicLineHeight)) / 2 +
		dayStringHeight;
	}

        g.setColor(graphicBackgroundColor);

	//  fill the grid background
        g.fillRect(graphicLeftMargin, graphicTopMargin,
                   graphicLineWidth, graphicLineHeight);

	//
	//  Loop through the hours
	//
        for (int i = 1; i <= 24; i++) {

            g.setColor(controlColor);

            int x = graphicGridWidth * i;

            if (i % 2 == 0) {
                // Right-aligns each even hour label to its grid line, just above the grid.
                g.drawString(String.valueOf(i),
                             graphicLeftMargin + x - hourStringWidths[(i - 1) / 2],
                             graphicTopMargin - 4);	// borrowed a little from topMargin
            }

            // The 24th line is the right edge, drawn later by drawRect.
            if (i < 24) {
                g.setColor(gridColor);
                g.drawLine(graphicLeftMargin + x,
                           graphicTopMargin,
			   graphicLeftMargin + x,
                           graphicTopMargin + graphicLineHeight);
            }
        }

	//
	//  Loop Through the Days
	//

        for (int i = 0; i < 7; i++) {

	    //  remap to the starting weekday
	    int day = (i + firstDayIndex) % 7;

            g.setColor(controlColor);

            g.drawString(SHORT_DAY_STRINGS[day],
			 (graphicLeftMargin -
			  dayStringWidths[day] - textGap),
			 ((graphicGridHeight * i) +
			  (dayStringHeight - textGap) +
			  graphicTopMargin));

	    // The top edge of row 0 is the border.
	    if (i > 0) {
		int y = graphicGridHeight * i;
		g.setColor(gridColor);
		g.drawLine(graphicLeftMargin,
			   graphicTopMargin + y,
			   graphicLeftMargin + graphicLineWidth,
			   graphicTopMargin + y);
	    }

            //  draw the window if it has a non-zero length
            if (model.getWindowDuration(day) > 0L) {
                boolean selected = isWindowSelected(day);

                // Start is scaled from seconds to pixels, plus 1 to clear the grid line. Example:
                // width 480 and start 21600 give 121.
                int x = (int)((graphicLineWidth *
                                model.getWindowStartTime(day) /
                                86400L) + 1);
                int width = (int)(graphicLineWidth *
                                   model.getWindowDuration(day) /
                                   86400L);
                // Bars are inset 2 pixels at top and bottom, which is why the height is
                // graphicGridHeight - 4.
                int y = (graphicGridHeight * i) + 2;

                //  Check to see if this window wraps into the next day(s)
                int overFlowWidth = (x + width) - graphicLineWidth;
                // Clips the bar at the row's right edge; the excess is drawn on the following
                // rows.
                if (overFlowWidth > 0) {
                    width = width - overFlowWidth;
                }

                g.setColor(selected ? selectedStartWindowColor : defaultStartWindowColor);
                g.fillRect(graphicLeftMargin + x, graphicTopMargin + y,
                           width, graphicGridHeight - 4);

                //  Whoa! the window continues on to the next day(s)
                int nextDay = i;
                // Repeats while the remainder exceeds a full row, for windows spanning several
                // days. After the last row it wraps to row 0.
                while (overFlowWidth > 0) {
                    width = overFlowWidth;
                    nextDay = (nextDay + 1) % 7;
                    y = (graphicGridHeight * nextDay) + 2;

                    //  too wide? decrement
                    overFlowWidth = width - graphicLineWidth;
                    if (overFlowWidth > 0) {
                        width = width - overFlowWidth;
                    }

                    // Continuation bars start at the grid's left edge, without the 1 pixel offset.
                    g.fillRect(graphicLeftMargin, graphicTopMargin + y, width, graphicGridHeight - 4);
                }
            }
        }

        //  draw the border, then restore the original color
        g.setColor(controlColor);
        // Drawn last so the border sits over any bars.
        g.drawRect(graphicLeftMargin, graphicTopMargin, graphicLineWidth, graphicLineHeight);
        g.setColor(commandColor);
    }


    //----------------------------------------------------------------------
    //  List Selection Methods
    //

    private void changeSelection(int index, boolean ctrlDown, boolean shiftDown) {
        // Shift adds every index from the lead forward, wrapping after 6, up to the clicked one.
        // Example: lead 5, click 1 selects 5, 6, 0, 1. Adjusting mode groups these into one
        // change.
        if (shiftDown) {
            int anchor = selectionModel.getLeadSelectionIndex();
            selectionModel.setValueIsAdjusting(true);
            while (anchor >= 0 && anchor != index) {
                selectionModel.addSelectionInterval(anchor, anchor);
                anchor++;
                anchor %= 7;
            }
            selectionModel.addSelectionInterval(index, index);
            selectionModel.setLeadSelectionIndex(index);
            selectionModel.setValueIsAdjusting(false);
        }
        else if (ctrlDown) {
            // Control toggles the clicked index alone.
            if (selectionModel.isSelectedIndex(index)) {
                selectionModel.removeSelectionInterval(index, index);
            }
            else {
                selectionModel.addSelectionInterval(index, index);
            }
        }
        else {
            selectionModel.setSelectionInterval(index, index);
        }
    }


    /**
     * False whenever selection is disabled.
     */
    boolean isWindowSelected(int index) {
        return selectionModel != null && selectionModel.isSelectedIndex(index);
    }


    /**
     * getSelectionModel returns null until this enables selection. Each enable creates a new
     * model, so a caller holding an older one won't see later selections.
     */
    void setWindowSelectionEnabled(boolean val) {

	windowSelectionEnabled = val;

	if (val && (selectionHandler == null)) {
	    
	    //
	    //  enable the selection handler and register it
	    //  with the model and with ourselves.
	    //

	    selectionHandler = new GraphicSelectionHandler();

            selectionModel = new DefaultListSelectionModel();
            selectionModel.setSelectionMode(DefaultListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            selectionModel.addListSelectionListener(selectionHandler);
            addMouseListener(selectionHandler);

	} else if (!val && (selectionHandler != null)) {
	    
	    //
	    //  Disable the selection handler and unregister it
	    //  with the model and with ourselves.
	    //

	    removeMouseListener(selectionHandler);
	    selectionModel.removeListSelectionListener(selectionHandler);
	    selectionHandler = null;
	    selectionModel = null;

	}

    }


    DefaultListSelectionModel getSelectionModel() {
        return selectionModel;
    }


    //----------------------------------------------------------------------
    //  Inner Classes
    //

    /**
     *  Handles mouse click events to the graphic and updates the
     *  selection model appropriately.  This listener is only added
     *  while window selection is enabled.
     */
    class GraphicSelectionHandler
	extends MouseAdapter
	implements ListSelectionListener
    {
        /**
         * Clicks on days without a window leave the selection unchanged.
         */
        public void mousePressed(MouseEvent evt) {
            int x = getGraphicX(evt);
            int y = getGraphicY(evt);
            int window = getWindowAtPoint(x, y);
            if (window >= 0) {
                changeSelection(window, evt.isControlDown(), evt.isShiftDown());
            }
        }

        /**
         * Repaint so selected windows take the selected color.
         */
        public void valueChanged(ListSelectionEvent evt) {
            repaint();
        }
    }


    //----------------------------------------------------------------------
    //  ScheduleWindowModelListener API
    //

    /**
     *  Called from our data model when the data has changed
     */
    public void scheduleWindowChanged(ScheduleWindowModelEvent event) {
        repaint();
    }

}
