package vrts.common.utilities;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.Timer;

/**
 * An image button that plays an animation, used as the console's busy indicator. The image is
 * a horizontal strip of frames, each frameWidth x frameHeight; start() steps through them every
 * delay hundredths of a second and stop() goes back to the first frame.
 */
public class CommonAnimateImageButton extends CommonImageButton {

    private final ImageIcon[] frames_;
    private final Timer timer_;
    private int current_ = 0;
    private boolean repaintParent_ = false;

    public CommonAnimateImageButton(String imageName, String text, int frameWidth,
                                    int frameHeight, int frameCount, int delay) {
        super(text);
        frames_ = cutFrames(Util.getImage(Util.getURL(imageName)), frameWidth, frameHeight,
                Math.max(1, frameCount));
        setIcon(frames_[0]);
        setBorderStyle(BORDER_NONE);
        setFocusable(false);
        timer_ = new Timer(Math.max(1, delay) * 10, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showFrame((current_ + 1) % frames_.length);
            }
        });
    }

    public void start() {
        if (!timer_.isRunning()) {
            timer_.start();
        }
    }

    public void stop() {
        timer_.stop();
        showFrame(0);
    }

    /**
     * With true, each frame also repaints the parent, for a button drawn over a background that
     * must show through the frames.
     */
    public void setRepaint(boolean repaintParent) {
        repaintParent_ = repaintParent;
    }

    private void showFrame(int index) {
        current_ = index;
        setIcon(frames_[index]);
        if (repaintParent_ && getParent() != null) {
            getParent().repaint();
        }
    }

    private static ImageIcon[] cutFrames(Image strip, int width, int height, int count) {
        ImageIcon loaded = new ImageIcon(strip);
        ImageIcon[] frames = new ImageIcon[count];
        int stripWidth = loaded.getIconWidth();
        for (int i = 0; i < count; i++) {
            BufferedImage frame = new BufferedImage(Math.max(1, width), Math.max(1, height),
                    BufferedImage.TYPE_INT_ARGB);
            if (stripWidth >= (i + 1) * width) {
                Graphics g = frame.getGraphics();
                g.drawImage(loaded.getImage(), -i * width, 0, null);
                g.dispose();
            } else if (i == 0 && stripWidth > 0) {
                Graphics g = frame.getGraphics();
                g.drawImage(loaded.getImage(), 0, 0, width, height, null);
                g.dispose();
            }
            frames[i] = new ImageIcon(frame);
        }
        return frames;
    }
}
