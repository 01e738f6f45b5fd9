/*
 * Lays out the device configuration as boxes joined by lines, draws it, hit-tests mouse presses
 * and prints it on one page. setGlobalInfo rebuilds the devices_ and connections_ lists and the
 * preferred size. paintComponent and print draw from those lists. A mouse press finds a device in
 * devices_ and passes it to select, which repaints and tells the change listener. Each
 * TopologyDevice keeps the configuration object it was built from, which getSelectedInfo returns.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.topology.VNode;
import vrts.nbu.admin.common.CommonDeviceMgmt;
import vrts.nbu.admin.common.topology.Device;
import vrts.nbu.admin.common.topology.TopologyConstants;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * The picture of the device configuration: each device host in a column on the left, its robots
 * and standalone drives beside it, and each robot's drives beside the robot, joined by lines.
 * Clicking a device selects it; the change listener is told.
 */
public class TopologyPanel extends JPanel implements TopologyConstants, LocalizedConstants, Printable {

    /**
     * Devices in layout order; hit-testing and painting both walk this order.
     */
    private final ArrayList devices_ = new ArrayList();
    /**
     * Each entry is a two-element array: the left device, then the right device the line joins.
     */
    private final ArrayList connections_ = new ArrayList();
    private TopologyDevice selected_ = null;
    private ChangeListener listener_ = null;

    public TopologyPanel() {
        setBackground(DEFAULT_BACKGROUND_COLOR);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                select(deviceAt(e.getX(), e.getY()));
            }
        });
    }

    public void setChangeListener(ChangeListener listener) {
        listener_ = listener;
    }

    /**
     * Lays the configuration out again; the selection is cleared.
     */
    public void setGlobalInfo(GlobalInfo globalInfo) {
        devices_.clear();
        connections_.clear();
        // Clearing the selection here does not notify the listener; only select does.
        selected_ = null;
        // For each host, its robots stack downward from the host's y, and each robot is followed
        // to the right by the host's robotic drives with the same robot number. Standalone drives
        // take the row below the last robot. The next host starts at whichever is lower: one host
        // interval down, or below that standalone row.
        int y = HOST_INTERVAL_Y / 2;
        int width = 0;
        HostInfo[] hosts = (globalInfo == null) ? null : globalInfo.getHostInfo();
        for (int h = 0; hosts != null && h < hosts.length; h++) {
            TopologyDevice host = add(hosts[h], HOST, CLIENT_X, y, hosts[h].getHostname());
            int rowY = y;
            int x = HOST_X + SHARE_X;
            RobotInfo[] robots = hosts[h].getRobotInfo();
            for (int r = 0; robots != null && r < robots.length; r++) {
                TopologyDevice robot = add(robots[r], ROBOT, x, rowY, robots[r].getViewDisplayName());
                connections_.add(new TopologyDevice[] { host, robot });
                int dx = x + step(robots[r].getViewDisplayName());
                DriveInfo[] drives = hosts[h].getAllDriveInfo();
                for (int d = 0; drives != null && d < drives.length; d++) {
                    if (drives[d].isRobotic() && drives[d].getRobotNumber() == robots[r].getRobotNumber()) {
                        TopologyDevice drive = add(drives[d], DRIVE, dx, rowY, drives[d].getDriveName());
                        connections_.add(new TopologyDevice[] { robot, drive });
                        dx += step(drives[d].getDriveName());
                    }
                }
                // width is the rightmost x reached in any row, which becomes the preferred width.
                width = Math.max(width, dx);
                rowY += ROBOT_INTERVAL_Y + ICON_HEIGHT;
            }
            int sx = x;
            DriveInfo[] drives = hosts[h].getAllDriveInfo();
            for (int d = 0; drives != null && d < drives.length; d++) {
                if (!drives[d].isRobotic()) {
                    TopologyDevice drive = add(drives[d], DRIVE, sx, rowY, drives[d].getDriveName());
                    connections_.add(new TopologyDevice[] { host, drive });
                    // Standalone drives are spaced at least an icon width plus spacing apart, even
                    // when their labels are short.
                    sx += Math.max(ICON_WIDTH + S_INTERVAL_X + L_INTERVAL_X / 2, step(drives[d].getDriveName()));
                }
            }
            width = Math.max(width, sx);
            y = Math.max(y + HOST_INTERVAL_Y, rowY + S_DRIVE_INTERVAL_Y);
        }
        // L_INTERVAL_X adds a right margin; y already includes the space after the last host.
        setPreferredSize(new Dimension(width + L_INTERVAL_X, y));
        revalidate();
        repaint();
    }

    /**
     * The distance from a device to the next one in its row: wide enough for its label.
     */
    private int step(String label) {
        // Example: if L_INTERVAL_X were 80 and S_INTERVAL_X 10, a label 100 pixels wide gives
        // max(80, 120) = 120, and a null or short label gives the minimum of 80.
        int labelWidth = (label == null) ? 0 : getFontMetrics(getFont()).stringWidth(label);
        return Math.max(L_INTERVAL_X, labelWidth + 2 * S_INTERVAL_X);
    }

    private TopologyDevice add(BaseInfo info, int kind, int x, int y, String label) {
        TopologyDevice device = new TopologyDevice(info, kind, x, y, label);
        devices_.add(device);
        return device;
    }

    private TopologyDevice deviceAt(int x, int y) {
        // Returns the first device whose box contains the point, or null for empty space, so
        // pressing on empty space clears the selection.
        for (int i = 0; i < devices_.size(); i++) {
            TopologyDevice device = (TopologyDevice) devices_.get(i);
            if (device.bounds.contains(x, y)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Selects device (null clears the selection).
     */
    public void select(TopologyDevice device) {
        // The listener, if set, is told on every call, even when the same device is chosen again
        // or the selection is cleared.
        selected_ = device;
        repaint();
        if (listener_ != null) {
            listener_.stateChanged(new ChangeEvent(this));
        }
    }

    /**
     * The object of the device selected, or null.
     */
    public BaseInfo getSelectedInfo() {
        return (selected_ == null) ? null : selected_.getInfo();
    }

    public void clearSelection() {
        select(null);
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Lines are drawn first so the icons cover their ends; each runs from the middle of the
        // left device's right edge to the middle of the right device's left edge.
        g.setColor(DEFAULT_CONNECTION_COLOR);
        for (int i = 0; i < connections_.size(); i++) {
            TopologyDevice[] pair = (TopologyDevice[]) connections_.get(i);
            Rectangle a = pair[0].bounds;
            Rectangle b = pair[1].bounds;
            g.drawLine(a.x + a.width, a.y + a.height / 2, b.x, b.y + b.height / 2);
        }
        for (int i = 0; i < devices_.size(); i++) {
            TopologyDevice device = (TopologyDevice) devices_.get(i);
            Rectangle r = device.bounds;
            Image image = device.getImage();
            if (image != null) {
                g.drawImage(image, r.x, r.y, r.width, r.height, this);
            }
            // The rectangle colour is also used for the label drawn under the box, one font ascent
            // below its bottom edge.
            g.setColor(device == selected_ ? HiLiteColor : DEFAULT_SELECTED_COLOR);
            g.drawRect(r.x, r.y, r.width, r.height);
            g.drawString(device.label, r.x, r.y + r.height + g.getFontMetrics().getAscent());
        }
    }

    public int print(Graphics g, PageFormat pageFormat, int page) {
        if (page > 0) {
            return NO_SUCH_PAGE;
        }
        Graphics2D g2 = (Graphics2D) g;
        g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        Dimension size = getPreferredSize();
        // Scales down to fit the printable area but never up. Example: a 1000 by 500 picture on a
        // 500 by 700 area gives min(1.0, min(0.5, 1.4)) = 0.5.
        double scale = Math.min(1.0, Math.min(pageFormat.getImageableWidth() / size.width,
                                              pageFormat.getImageableHeight() / size.height));
        g2.scale(scale, scale);
        Color background = getBackground();
        g2.setColor(background);
        // The background is filled across the whole picture before painting onto the printer
        // graphics.
        g2.fillRect(0, 0, size.width, size.height);
        paintComponent(g2);
        return PAGE_EXISTS;
    }

    /**
     * A host, robot or drive as drawn.
     */
    public class TopologyDevice implements Device {
        private final VNode node_ = new VNode();
        private final BaseInfo info_;
        final int kind;
        final Rectangle bounds;
        final String label;

        TopologyDevice(BaseInfo info, int kind, int x, int y, String label) {
            info_ = info;
            this.kind = kind;
            // Hosts get a different icon height from robots and drives; this box is also the area
            // a mouse press must hit.
            this.bounds = new Rectangle(x, y, ICON_WIDTH, (kind == HOST) ? HOST_ICON_HEIGHT : ICON_HEIGHT);
            this.label = label;
        }

        public VNode getNode() {
            return node_;
        }

        public BaseInfo getInfo() {
            return info_;
        }

        Image getImage() {
            // A drive's image depends on its own information; hosts and robots each use one fixed
            // image.
            if (kind == DRIVE) {
                return CommonDeviceMgmt.getImage((DriveInfo) info_);
            }
            return Util.getImage(Util.getURL(kind == HOST ? GFs_Media_Server : GFs_Robot));
        }
    }
}
