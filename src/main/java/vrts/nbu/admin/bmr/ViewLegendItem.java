/*
 * Paints one legend entry: a small square swatch filled with the given color, followed by its text
 * label.
 */
package vrts.nbu.admin.bmr;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;

class ViewLegendItem
extends JPanel
{
    private Color color = null;
    private String text = null;

    ViewLegendItem(Color color, String text)
    {
        this.color = color;
        this.text = text;
    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        FontMetrics fm = g.getFontMetrics();
        Color oldColor = g.getColor();

        final int smallX = 2;
        final int smallY = 2;
        // The swatch scales with the font: an ascent of 12 gives an 8-pixel square at (2,2), with
        // the text starting at x=14 and its baseline at y=10, level with the swatch bottom.
        final int smallRectSize = fm.getAscent() - 4;

        g.drawRect(smallX, smallY, smallRectSize, smallRectSize);                
        g.setColor(color);
        g.fillRect(smallX+1, smallY+1, smallRectSize-1, smallRectSize-1);

        int textX = smallX+smallRectSize+4;
        g.setColor(oldColor);
        g.drawString(text, textX, smallY+smallRectSize);
    }

    /**
     * Width is ascent + text width + 10 and height is the font height; when the component has no
     * Graphics yet, the inherited preferred size is used.
     */
    public Dimension getPreferredSize()
    {
        Graphics g = getGraphics();
        if( null == g )
            return super.getPreferredSize();

        FontMetrics fm = g.getFontMetrics();
        int minW = fm.getAscent()+
                   new Double(fm.getStringBounds(text, g).getBounds().getWidth()).intValue()+
                   10;
        g.dispose();
        return new Dimension(minW, fm.getHeight());
    }

    public String toString()
    {
        return text;
    }
}
