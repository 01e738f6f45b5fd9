package vrts.nbu.admin.common;

import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import vrts.common.utilities.CommonAnimateImageButton;
import vrts.nbu.admin.bmr.Utilities;

/**
 * shows animation image in button and provides public methods to control
 * the animation start and stop.
 */

public class AnimationImagePanel extends JPanel {
    
    /**
     * The button is created once in the constructor, and start and stop only forward to it.
     */
    private CommonAnimateImageButton animationImage_;
    
    public AnimationImagePanel() {
        super(new GridBagLayout());
        setBorder(new EtchedBorder());
        // The button is placed alone in the panel at grid cell 0,0 with zero insets.
        animationImage_ = new CommonAnimateImageButton(LocalizedConstants.GF_ActiveThreadAnim, "", 16, 16, 23, 5);
        Utilities.constrain(animationImage_, this, 0, 0, 10, 0,
                new Insets(0,0,0,0), 0.0, 0.0, 1, 1);
    }
    
    /**
     * start the animation
     */
    public void start() {
        animationImage_.start();
    }
    
    /**
     * stop the animation
     */
    public void stop() {
        animationImage_.stop();
    }
}
