/*
 * Paints a rectangle as horizontal colour bands that darken going up and down from a highlight
 * row, which gives a rounded, shaded look. style % 3 picks where the highlight sits. (style - 1) /
 * 3 + 1, clamped to 1..3, picks how dark the outer bands get; for example, style 4 gives position
 * 1 and shade 2. A null Graphics draws nothing, and a null colour counts as white.
 */
package vrts.nbu.admin.policymgmt.util;

import java.awt.Color;
import java.awt.Graphics;

public class PVOdometer {
    public static final byte NORMAL = 4;
    public static final byte LIGHT = 1;
    public static final byte DARK = 7;
    public static final byte TOP = 0;
    public static final byte CENTER = 1;
    public static final byte BOTTOM = 2;

    public static void draw(Graphics graphics, int x, int y, int width, int height, Color color, int style) {
        if (graphics != null) {
            if (color == null) {
                color = Color.white;
            }

            int center = 0;
            int rgb = color.getRGB();
            // Highlight row: position 0 at 11/16 of the height, position 1 at 1/4, anything else
            // at 7/16.
            int position = style % 3;
            switch(position) {
            case 0:
                center += height * 11 >>> 4;
                break;
            case 1:
                center += height >>> 2;
                break;
            default:
                center += height * 7 >>> 4;
            }

            // Bands are span / 16 + 1 pixels high, where span is the longer side of the highlight.
            // For example, height 32 at position 1 gives center 8, span 24, band 2 and 13 steps.
            int span = center << 1 > height ? center : height - center;
            int band = (span >> 4) + 1;
            int top = center;
            int steps = span / band + 1;
            int blue = rgb & 255;
            int green = rgb >> 8 & 255;
            int red = rgb >> 16 & 255;
            int bottom = top + band;
            int shade;
            if ((shade = (style - 1) / 3 + 1) < 1) {
                shade = 1;
            }

            if (shade > 3) {
                shade = 3;
            }

            // Position 2 paints a two-band strip in the full colour at the highlight, and the
            // gradient starts just outside it.
            if (style % 3 == 2) {
                int start = top;
                graphics.setColor(color);
                graphics.fillRect(x, start + y, width, band << 1);
                top -= band;
                bottom += band;
            }

            // darken the bands step by step going outwards from the center
            for(int step = 0; step <= steps; ++step) {
                // Each channel has lost shade / 3 of its value by the last step, so shade 3 ends
                // at black.
                Color bandColor = new Color(red - red * shade * step / steps / 3, green - green * shade * step / steps / 3, blue - blue * shade * step / steps / 3);
                graphics.setColor(bandColor);
                if (top + band >= 0) {
                    graphics.fillRect(x, top + y, width, band);
                    top -= band;
                }

                if (bottom < height) {
                    graphics.fillRect(x, bottom + y, width, band);
                    bottom += band;
                }
            }

        }
    }
}
