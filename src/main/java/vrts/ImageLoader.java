package vrts;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;

import vrts.common.utilities.Util;

/**
 * Loads an image named by its class-path path (such as "vrts/nbu/images/x.gif") and waits until
 * it is complete, so that the component can lay it out at once. A path that names no resource
 * gives the blank image Util.getURL stands in for it.
 */
public class ImageLoader
{
    public ImageLoader()
    {
    }

    public Image getImage(String path, Component component)
    {
        Image image = Util.getImage(Util.getURL(path));
        if (image != null)
        {
            MediaTracker tracker = new MediaTracker(component);
            tracker.addImage(image, 0);
            try
            {
                tracker.waitForID(0);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
        }
        return image;
    }
}
