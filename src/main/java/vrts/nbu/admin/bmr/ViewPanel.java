/*
 * Abstract base for the outlined boxes drawn around disk and pool views. It paints a rounded body
 * with a title lid holding an icon and m_title, and sizes itself to enclose a contained panel
 * whose size is supplied through setContainedPanelSize. The lid height is the larger of font and
 * icon height, and getPreferredSize stores it for painting. Subclasses supply the icon, the
 * selection display, the popup menu, and the properties, map and unmap operations that the inner
 * action classes call.
 */
package vrts.nbu.admin.bmr;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;
import vrts.nbu.admin.bmr.db.Bmr;

public abstract class ViewPanel extends JPanel implements LocalizedConstants
{
    /**
     * Stores the contained panel's size and resizes at once from getPreferredSize, which adds room
     * for the lid.
     */
    public void setContainedPanelSize( int w, int h )
    {
        m_requestedWidth = w;
        m_requestedHeight = h;
        
        setSize( getPreferredSize() );
    }
    
    public void paintComponent( Graphics g )
    {
        // Shapes start m_start pixels from the origin and are shrunk by arc, so with m_start 5 and
        // arc 10 the right edge lands 5 pixels inside the component.
        final int arc = 10 ;
        super.paintComponent( g );

        m_fm = g.getFontMetrics();
        Dimension size = getSize();


        // Draw the boundary Rect 
        g.drawRoundRect( m_start, m_start, (size.width - arc) , (size.height - arc), arc, arc );
        // fill it up
        g.setColor( getBackground()  );
        g.fillRoundRect( m_start + 1, m_start + 1, size.width - arc - 1,
                         size.height - arc - 1, arc, arc );
        
        g.setColor( getForeground() );        
        // The lid uses m_lidHeight as last computed in getPreferredSize; it stays 0 until a size
        // has been computed while a Graphics was available.
        g.drawRoundRect( m_start, m_start, size.width - arc, m_start + m_lidHeight, arc, arc );

        // A focused panel fills its lid with the body background; an unfocused one uses
        // m_titleBkColor.
        if ( hasFocus() )
            g.setColor( getBackground() );
        else
            g.setColor( m_titleBkColor );   

        g.fillRoundRect( m_start + 1,
                         m_start + 1,
                         size.width - arc - 1,
                         m_start + m_lidHeight - 1,
                         arc,
                         arc );

        // A second rounded outline in m_focusedBorderColor is drawn 3 pixels inside the lid.
        g.setColor(m_focusedBorderColor);
        g.drawRoundRect(m_start + 1 + 2, m_start + 1 + 2, 
        									size.width - arc - 1 - 5, 
        									m_start + m_lidHeight - 1 - 5, 
        									arc, 
        									arc); 
        
        // The icon's bottom lines up with the lid's bottom edge, and the title baseline sits 2
        // pixels above that edge, 8 pixels right of the icon.
        g.drawImage( getIconToUse().getImage(), m_start + 4, (m_start + m_lidHeight) - (getIconToUse().getIconHeight()), null );    
        g.setColor( getForeground() );
        
        // +8 for leaving space between icon and text
        g.drawString( m_title,     m_start + getIconToUse().getIconWidth() + 8, m_start + m_lidHeight - 2  );
        
    }

    /**
     * Width is the larger of the requested width and a title-based minimum; height is the larger
     * of 100 and requested height + lid height + 30. For example, a 230x80 request with a 24-pixel
     * lid gives 230x134. Without a Graphics the inherited preferred size is returned.
     */
    public Dimension getPreferredSize()
    {
        int minW = 75; // if only button
        int minH = 100; // if no prefered size requested before
        
        Graphics g = getGraphics();
        if( null == g )
            return super.getPreferredSize();
        
        if( null == m_fm )
            m_fm = g.getFontMetrics();
        
        m_lidHeight = getLidHeight( g );
        int reqH = m_requestedHeight + m_lidHeight + 30; // 20 for distance from inner boxes + 10 for elevated appearance
        // m_title starts as an empty string, so this branch runs unless a subclass sets it to
        // null; the minimum covers the start offset, the icon, an 8-pixel gap, the text and 20
        // more pixels.
        if( null != m_title )
            minW =  m_start + getIconToUse().getIconWidth() + 8 +    // +8 for gap between icon and text
                    new Double(m_fm.getStringBounds(m_title, g).getBounds().getWidth()).intValue() 
                    + 20 /* add some space */; 
        
        g.dispose();
        

        return new Dimension(minW > m_requestedWidth ? minW : m_requestedWidth, minH > reqH ? minH : reqH ) ;
    }

    /**
     * Lid height is the taller of font height and icon height, plus 8; a null Graphics falls back
     * to the icon, so a 16-pixel font with a 16-pixel icon gives 24 either way.
     */
    public int getLidHeight( Graphics g )
    {
        if( g == null || g.getFontMetrics().getHeight() < getIconToUse().getIconHeight() )
            return (getIconToUse().getIconHeight()+ 8) ;
        else 
            return ( g.getFontMetrics().getHeight()+ 8 );
    }

    protected abstract void showViewAsSelected();

    protected abstract void showViewAsUnSelected();

    protected abstract ImageIcon getIconToUse();
    
    protected abstract void initialize( Object view , Bmr bmr);
    
    /**
     * Create popup action objects for manipulating a 'view'.
     **/
    
    protected abstract void createPopupMenu();
    
    



    /**
     * Menu action, always enabled, that calls the enclosing panel's showPropertiesDialog.
     */
    protected class ViewPropertiesAction extends CommonAbstractAction
    {
        ViewPropertiesAction( String prop )
        {
            super( prop );
            setEnabled( true );
        }
        
        public void actionPerformed( ActionEvent e )
        {
           showPropertiesDialog();
        }
    }
    
    /**
     * Menu action, enabled only when mapped is false, that calls the enclosing panel's
     * showMapWizard.
     */
    class ViewMapAction extends CommonAbstractAction
    {
        ViewMapAction( String map, boolean mapped )
        {
            super( map );
            setEnabled( !mapped );
        }
        
        public void actionPerformed( ActionEvent e )
        {
           showMapWizard();
        }
    }
    
    /**
     * Menu action that delegates to the enclosing panel's doUnmapAction.
     */
    class ViewUnmapAction extends CommonAbstractAction
    {
        ViewUnmapAction( String unmap, boolean mapped )
        {
            super( unmap );
            setEnabled( !mapped );
        }

        public void actionPerformed( ActionEvent e )
        {
           doUnmapAction();
        }
    }
    
    public static Color getBkColor() { return s_bodyBkColor; }
    
    protected CommonPopupMenu m_menu = null;
    
    public abstract Object getSelectedView();
    
    public abstract void showPropertiesDialog();
    
    public abstract void showMapWizard();
    
    public abstract void doUnmapAction();
    
    protected ImageIcon m_iconColored,
                        m_iconGrayed;

    protected Color m_titleBkColor = new Color( 230, 230, 230),
                    m_focusedBorderColor;
    /**
     * Body color shared by every ViewPanel and exposed through getBkColor.
     */
    protected static Color    s_bodyBkColor = new Color( 200, 200, 200 );   
    protected static Color s_disableMapColor = new Color(100,100,100);
    protected String m_title = new String();
    /**
     * m_start offsets all drawing from the origin; the requested size and lid height are shared
     * between getPreferredSize and paintComponent.
     */
    private int m_requestedWidth = 0,
                m_requestedHeight = 0,
                m_lidHeight = 0,
                m_start = 5 /* start from few pixels away from orgin */;

    private FontMetrics m_fm = null;

    public ViewPanel()
    {
        // Both icon variants are built from constants inherited through LocalizedConstants.
        m_iconColored = new ImageIcon( URL_GF_Disk );
        m_iconGrayed = new ImageIcon( URL_GF_DiskGray );

    }

}
