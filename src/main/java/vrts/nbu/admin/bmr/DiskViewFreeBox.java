package vrts.nbu.admin.bmr;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

import vrts.common.utilities.Util;

/**
 * A bordered box for showing free space on a disk in graphical view.
 * The box displays free space and has a tooltip.
 */
class DiskViewFreeBox extends JPanel implements LocalizedConstants {
    private String m_text;
    private String[] m_tooltipText;
    private FontMetrics m_fm = null;

    private int m_boxWidth;
    private int m_boxHeight;

    /**
     * Creates a box with the given free space text.
     * @param freeSpace free space, in bytes.
     */
    DiskViewFreeBox( long freeSpace ) {
        m_text = (Utilities.sizeToString(freeSpace));

        setToolTipText(Util.format(FMT_FreeSpace,
                                             m_text ));
        setBackground(getBackground());
    }
    public void paintComponent(Graphics g ) {
        super.paintComponent(g);

        int x = 0,y = 0;
        m_fm = g.getFontMetrics();

        m_boxWidth = getBoxWidth(g);
        m_boxHeight = getBoxHeight(g);

        Dimension size = getSize();

        // drawRect covers width + 1 by height + 1 pixels, which is why getPreferredSize adds 1.
        // The fill is inset by 1 to keep the border line.
        g.drawRect(x, y, m_boxWidth,m_boxHeight);
        g.setColor(getBackground());
        g.fillRect ( x+1, y+1, m_boxWidth-1,m_boxHeight-1);

        g.setColor( getForeground() );

        // The baseline falls on the third text line. For example, ascent 12 gives 7 + (5 + 12) * 2
        // = 41.
        y += 7 +(5 + m_fm.getAscent()) * 2;
        if(m_text !=null)
        g.drawString(m_text,
                     x + 5,
                     y);
    }

    /*
     * Get width of the box for current text.
     */
    public int getBoxWidth(Graphics g) {
        int fixedWidth = 65;

        Rectangle2D rect = g.getFontMetrics().getStringBounds(m_text, g);
        Double d = new Double(rect.getBounds().getWidth());

        // The width is the text width plus 15, but never under 65. For example, 40-pixel text
        // gives 65, and 80-pixel text gives 95.
        int width = d.intValue() + 15;
        if(width < fixedWidth)
            return fixedWidth;
        else
            return width;
    }
    /*
     * Get height of the box for current text.
     */
    public int getBoxHeight(Graphics g) {
        int noOfLines = 4;

        FontMetrics fm = g.getFontMetrics();
        // For example, a font height of 15 gives 4 * 20 + 14 = 94.
        return noOfLines * (fm.getHeight()+5) + 14;
    }
   public Dimension getPreferredSize() {
      Graphics g = getGraphics();
      // No Graphics is available before the component is displayable, so the panel's default size
      // is used until then.
      if (g == null) {
       return super.getPreferredSize();
      }
      try {
       return new Dimension(getBoxWidth(g)+1,getBoxHeight(g)+1);
      } finally {
       g.dispose();
      }
    }

}
