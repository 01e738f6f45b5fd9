package vrts.common.utilities;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;

/**
 * An image filter that fades an image towards grey and makes it half transparent, the look of a
 * disabled item.
 */
public class DissolveFilter extends RGBImageFilter {

    public DissolveFilter() {
        canFilterIndexColorModel = true;
    }

    /**
     * A faded, disabled-looking copy of the image.
     */
    public static Image createDisabledImage(Image image) {
        return Toolkit.getDefaultToolkit().createImage(
                new FilteredImageSource(image.getSource(), new DissolveFilter()));
    }

    public int filterRGB(int x, int y, int rgb) {
        int alpha = (rgb >>> 24) / 2;
        int r = (rgb >> 16) & 0xff;
        int g = (rgb >> 8) & 0xff;
        int b = rgb & 0xff;
        int gray = (r * 30 + g * 59 + b * 11) / 100;
        gray = gray + (255 - gray) / 3;
        return (alpha << 24) | (gray << 16) | (gray << 8) | gray;
    }
}
