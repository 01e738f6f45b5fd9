package vrts.nbu.admin.common.topology;

import java.awt.Color;
import java.awt.event.KeyEvent;

import vrts.nbu.admin.common.MediaManagerConstants;

public interface TopologyConstants
    extends MediaManagerConstants
{
    // used to lay out only the nodes or the connecting edges, or both
    public static final int LAYOUT_ALL   = 0;
    public static final int LAYOUT_NODES = 1;
    public static final int LAYOUT_EDGES = 2;

    // used to keep track of state with host icons
    public static final int HOST  = 0;
    public static final int ROBOT = 1;
    public static final int DRIVE = 2;
    public static final int MEDIA = 3;
    public static final int TEXT  = 4;
    
    /**
     * These drive-set filters reuse the values 0 to 2 of HOST, ROBOT and DRIVE. Never pass one set
     * where the other is expected.
     */
    public static final int ALL_DRIVES = 0;
    public static final int ALL_STANDALONE = 1;
    public static final int ALL_ROBOTIC = 2;

    // used in layout manager
    // client icon offset from left side of client panel
    public static final int CLIENT_X = 10;

    // host icon offset from left side of client panel
    public static final int HOST_X = 100;

    // in pixels, distance between host icons
    public static final int HOST_INTERVAL_Y = 70;

    // in pixels, distance between robot icons
    public static final int ROBOT_INTERVAL_Y = 30;

    // distance between drive icons on stand-alone drive host nodes
    public static final int S_DRIVE_INTERVAL_Y = 50;

    // horizontal distance between icons on stand-alone drive host nodes
    public static final int S_INTERVAL_X = 10;

    // horizontal distance between icons on non-stand-alone drive host nodes
    public static final int L_INTERVAL_X = 80;

    // offset from left side of client pane to left side of shared icons column
    public static final int SHARE_X = 180;

    static public final Color DEFAULT_BACKGROUND_COLOR = Color.white;
    static public final Color DEFAULT_CONNECTION_COLOR = Color.lightGray;
    static public final Color DEFAULT_SELECTED_COLOR   = Color.black;
    static public final Color HiLiteColor   = Color.blue;

    public static final Color focusBGColor = Color.white;
    public static final Color focusFGColor = Color.black;

    /**
     * Host icons are twice as tall as the others: 44 against 22.
     */
    public static final int  ICON_WIDTH         = 44;
    public static final int  ICON_HEIGHT        = 22;
    public static final int  HOST_ICON_HEIGHT   = 44;

    // drive icon indices
    public static final int SHARED_EMPTY_DRIVE         = 0;
    public static final int SHARED_EMPTY_PARTIAL_DRIVE = 1;
    public static final int EMPTY_DRIVE                = 2;
    public static final int EMPTY_PARTIAL_DRIVE        = 3;
    
    public static final int BAY_DRIVE                  = 4;
        
    
    /**
     * Robot icon indices start again at 0, so they must not be mixed with the drive icon indices
     * above.
     */
    public static final int FULL_CONFIG_ROBOT          = 0;
    public static final int PARTIAL_CONFIG_ROBOT       = 1;

    // used for key event on the pane
    public static final int LEFT  = KeyEvent.VK_LEFT;
    public static final int UP    = KeyEvent.VK_UP;
    public static final int RIGHT = KeyEvent.VK_RIGHT;
    public static final int DOWN  = KeyEvent.VK_DOWN;
}
