/*
 * Draws one box in a disk view for a subdisk or partition: a colored band on top, lines of text,
 * an optional bottom band, and an inner rounded border that shows focus. The superclass
 * constructor first calls the subclass's initialize, which fills m_text, m_tooltipText, m_vol and
 * the top band color and may call determineIfMapped. The constructor then derives the restriction
 * flag, popup menu, tooltip and background from that state. Focus and mouse events fire a
 * volume-selected event through the dialog's handler. As a DiskViewSelectionListener,
 * volumeSelected and diskSelected switch the box between its selected and unselected colors.
 * m_pane chooses both the Bmr object and whether a Map or an Unmap item appears.
 */
package vrts.nbu.admin.bmr;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonPopupMenu;
import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.IDbId;

abstract class DiskViewInnerBox extends JPanel
    implements LocalizedConstants, DiskViewSelectionListener
{
    /**
     * Lines drawn inside the box, one per element, with null elements drawn as ST_3Dots; filled by
     * the subclass's initialize.
     */
    protected String[] m_text;
    protected String[] m_tooltipText;
    private FontMetrics m_fm = null;
    protected Color m_topBandColor;
    /**
     * When null, no bottom band is drawn and the inner border reaches further down.
     */
    protected Color m_bottomBandColor = null;
    /**
     * Color of the inner rounded border; while unselected it equals the background, so the border
     * does not show.
     */
    protected Color m_focusedBorderColor;
    private CommonPopupMenu m_menu = null;
    public static final int BAND_HEIGHT = 7;
    private int m_boxWidth;
    private int m_boxHeight;
    /**
     * Set only by determineIfMapped and never cleared; mapped boxes take the panel background
     * instead of white.
     */
    protected boolean m_flagMapped = false;
    
    private static final String HTML_ESCAPE_SLASH = "&#47;";
    private static final char SLASH_CHAR = '/';
	
	private boolean m_diskRestricted = false;	
    /**
     * 0 selects the read-only Bmr and the Map item, 1 the editable Bmr and the Unmap item; any
     * other value gives a null Bmr and a menu with only Properties.
     */
    protected int m_pane = 0;
    protected Object m_subDisk = null;
    protected EditConfigurationDialog m_editConf = null;
    protected Object m_vol = null;
    
    protected VolumeMapAction m_mapVolMenuItem = null;
    protected VolumeUnmapAction m_unmapVolMenuItem = null;
    
    DiskViewInnerBox(EditConfigurationDialog ec,
                    Object subdisk,
                    int pane)
    {
        m_editConf = ec;
        m_pane = pane;
        m_subDisk = subdisk;
        
        // Runs from the superclass constructor, before subclass field initializers, and must leave
        // m_tooltipText non-null because setTip reads it below.
        initialize(subdisk);

		// Checked after initialize because it depends on the m_vol that initialize resolved.
		if (VolFind.isDiskRestricted(m_vol,getBmrObjectInContext()))
		{
			m_diskRestricted = true;
		}

		// B2V client nodes get no context menu at all.
		if (!(m_editConf.isB2VClientNode))
		{
			createPopupMenu();
		}
		setTip();
        // Unmapped, unrestricted boxes are white; mapped or restricted ones use the panel
        // background color.
        if(m_flagMapped == false && !m_diskRestricted)
        {
            setBackground(Color.WHITE);
        }
        else
        {
	    setBackground(DiskViewPanel.getBkColor());
        }
	
        // Matches the background so the inner border is invisible until the box is selected.
        m_focusedBorderColor = getBackground();
        setFocusable(true);
        
        addFocusListener(new java.awt.event.FocusListener(){
            public void focusGained(FocusEvent e)
            {
                // Broadcasts this box's volume, which may be null, to the dialog's selection
                // handler.
                m_editConf.getECVolumesObject()
                    .getDVEventHandler()
                    .fireVolumeSelected(m_vol);
            }
            
            public void focusLost(FocusEvent e)
            {
                showAsUnSelected();
            }
        });
        
        addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e)
            {
                // A left click takes focus, and focusGained then fires the selection; other
                // buttons fire it directly without moving focus.
                if(e.getButton() == MouseEvent.BUTTON1)
                {
                    requestFocus();
                }   
                else
                {
                    m_editConf.getECVolumesObject()
                    .getDVEventHandler()
                        .fireVolumeSelected(m_vol);
                }
                
                // A double left click opens properties only when initialize resolved a volume.
                if(e.getClickCount() == 2 &&
                    e.getButton() == MouseEvent.BUTTON1)
                {
                    if(m_vol != null)
                    {
                        showPropertiesDialog();
                    }
                }
            
                
            }
        });
    }    
    
    protected void showPropertiesDialog()
    {
        ECVolumesHelper.showDiskPropertiesDialog(
                            m_editConf, getSelectedVolume(),m_pane);
        
    }
    
    protected void showMappingWizrad()
    {
        ECVolumesHelper.showDiskMapWizard(m_editConf,
                                            getSelectedVolume());
    }
    
    
    public Object getSubDisk()
    {
        return m_subDisk;
    }
    
    /**
     * A focused box gets a foreground-colored border on the selection background; an unfocused one
     * gets a border in the selection color, so the border blends in.
     */
    private void showAsSelected()
    {
        if(hasFocus())
        {
            m_focusedBorderColor = getForeground();
        }
        else
        {
            m_focusedBorderColor = ViewHelper.s_selColor;
        }
        
        setBackground(ViewHelper.s_selColor);
    }
    
    private void showAsUnSelected()
    {
        if(m_flagMapped == false && !m_diskRestricted)
        {
            m_focusedBorderColor = Color.WHITE;
            setBackground(Color.WHITE);
        }
        else
        {
            m_focusedBorderColor = DiskViewPanel.getBkColor();
            setBackground(DiskViewPanel.getBkColor());
        }
    }
    
    /**
     * A match needs the same runtime class name and the same IDbId id, so objects of different
     * types never collide on an id. For example, an HpuxLogicalVolume with id 5 does not match an
     * AixLogicalVolume with id 5. Both objects are cast to IDbId.
     */
    public void volumeSelected(Object subdisk)
    {
        boolean theirSame = false;
        
        if(subdisk != null &&
            m_vol != null &&
            subdisk.getClass().getName().equals(m_vol.getClass().getName()) &&
            ((IDbId)subdisk).getId() == ((IDbId)m_vol).getId())
        {
            theirSame = true;
        }
        
        if(theirSame)
        {
            showAsSelected();
        }
        else
        {
            showAsUnSelected();
        } 
    }
    
    /**
     * Any disk selection clears this box's highlight.
     */
    public void diskSelected(Object disk)
    {
        showAsUnSelected();
    }
    
    
    private void createPopupMenu()
    {
        m_menu = new CommonPopupMenu();
        m_menu.armMouse(this);
        addMenuComponents(m_menu);
    }
    
    /**
     * Pane 0 adds Map and pane 1 adds Unmap, each followed by a separator; Properties is always
     * added last. The enabled state of each item is fixed here, when its action is constructed.
     */
    protected void addMenuComponents(CommonPopupMenu menu)
    {
        if(m_pane == 0)
        {
            m_mapVolMenuItem = new VolumeMapAction(MNe_Map);
            menu.add(m_mapVolMenuItem);
            menu.addSeparator();
        }
        else if(m_pane == 1)
        {
            m_unmapVolMenuItem = new VolumeUnmapAction(MN_Unmap);
            menu.add(m_unmapVolMenuItem);
            menu.addSeparator();
        }
        
        menu.add(new VolumePropertiesAction());
    }
    
    /**
     * Builds an HTML tooltip with one line per m_tooltipText element, joined by <BR> and with no
     * trailing break. For example, {"a/b", null} gives "<HTML>a&#47;b<BR>", then ST_3Dots, then
     * "</HTML>".
     */
    private void setTip()
    {
        StringBuffer sbTT = new StringBuffer("<HTML>");

        for(int i = 0; i < m_tooltipText.length; i++)
        {
            if(m_tooltipText[i] != null)
            {
                sbTT.append(escapeSlash(m_tooltipText[i]));
            }
            else
            {
                sbTT.append(ST_3Dots);
            }
            
            if(i < m_tooltipText.length - 1)
            {
                sbTT.append("<BR>");
            }
        }
        sbTT.append("</HTML>");
        
        setToolTipText(sbTT.toString());
    }
    
    /**
     * Writes every '/' as its HTML character reference, so "/usr/a" becomes "&#47;usr&#47;a".
     * Input without a slash is returned as the same object. The input must not be null.
     */
    private String escapeSlash(String inputString)
    {
        String outputString = inputString;
        
        if(inputString.indexOf(SLASH_CHAR) >= 0)
        {
            StringBuffer sb = new StringBuffer();
            
            for(int i = 0;  i < inputString.length(); i++)
            {
                if(inputString.charAt(i) == SLASH_CHAR)
                {
                    sb.append(HTML_ESCAPE_SLASH);
                }
                else
                {
                    sb.append(inputString.charAt(i));
                }
            }
            
            outputString = sb.toString();
        }
        
        return outputString;
    }
    
    /**
     * Recomputes the font metrics and box size on every paint. The outer rectangle and the top
     * band are outlined in the foreground color and filled inset by one pixel, so the outline
     * stays visible. With a font height of 15, the box is 14 + 4 * 20 = 94 pixels high. The inner
     * border is then 94 - 7 - 4 = 83 pixels high without a bottom band, or 94 - 14 - 4 = 76 with
     * one.
     */
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        
        int x = 0;
        int y = 0;
        m_fm = g.getFontMetrics();
        m_boxWidth = getBoxWidth(g);
        m_boxHeight = getBoxHeight(g);
        
        //-----------Draw Outer Range Border-------------------
        g.drawRect(x, y, m_boxWidth, m_boxHeight);
        
        //-----------Fill Background-------------------------------------
        g.setColor(getBackground());
        g.fillRect(x + 1, y + 1, m_boxWidth - 1, m_boxHeight - 1);
        g.setColor(getForeground());
        
        //-----------Draw Top Rect-----------------------------------
        g.drawRect(x, y, m_boxWidth, BAND_HEIGHT);
        g.setColor(m_topBandColor);
        g.fillRect(x + 1, y + 1, m_boxWidth - 1, BAND_HEIGHT - 1);
        g.setColor(m_focusedBorderColor);
        g.drawRoundRect(x + 2,
                        y + 2 + BAND_HEIGHT, 
                        m_boxWidth - 4, 
                        (m_bottomBandColor == null) ? 
                            (m_boxHeight - BAND_HEIGHT - 2 - 2) : 
                            (m_boxHeight - (2 * BAND_HEIGHT) - 2 - 2),
                        1,
                        1
                        );
        
        //-----------Draw Text Elements-------------------------------------
        g.setColor(getForeground());
        // The first baseline sits 5 pixels under the top band plus the font ascent, and each
        // further line moves down 5 pixels plus the ascent.
        y = y + BAND_HEIGHT + 5 + (m_fm.getAscent());
        
        for(int i = 0; i < m_text.length; i++)
        {
            if(m_text[i] != null)
            {
                g.drawString(m_text[i], x + 5, y);
            }
            else
            {
                g.drawString(ST_3Dots, x + 5, y);        
            }
            
            y = y + 5 + m_fm.getAscent();
        }
        
        // The bottom band occupies the last BAND_HEIGHT pixels of the box height.
        if(m_bottomBandColor != null)
        {
            g.setColor(getForeground());
            g.drawRect(x, m_boxHeight - BAND_HEIGHT, m_boxWidth, BAND_HEIGHT);
            g.setColor(m_bottomBandColor);
            g.fillRect(x + 1, m_boxHeight - BAND_HEIGHT + 1, m_boxWidth - 1, BAND_HEIGHT - 1);
        }
    }


    /**
     * The longest text line plus 30 pixels of margin, with a minimum of 65. For example, a
     * 40-pixel line gives 70, while a 20-pixel line gives 50, which is raised to 65.
     */
    public int getBoxWidth(Graphics g)
    {
        int minSize = 65;
        
        Graphics g1 = g;
        // maxLength picks the line with the most characters, and only that line's pixel width is
        // measured.
        int width = new Double
            (g1.getFontMetrics().
            getStringBounds(maxLength(m_text), g1).
            getBounds().getWidth()).intValue();
        width = width + 30;
        
        return (width >= minSize) ? width : minSize;
    }
    
    public int getBoxHeight(Graphics g)
    {
        Graphics g1 = g;
        FontMetrics fm = g1.getFontMetrics();
        int height = 0;
        
        // Leaves room for two bands and four text lines of font height plus a 5-pixel gap each,
        // whatever the length of m_text. With a font height of 12 this gives 14 + 68 = 82.
        height = (BAND_HEIGHT * 2) + ((fm.getHeight() + 5) * 4);
        
        return height;
    }
    
    /**
     * getGraphics returns null until the component can be displayed, so the superclass size is
     * used then. The extra pixel covers drawRect, which spans width + 1 pixels. The Graphics
     * obtained here is disposed after measuring.
     */
    public Dimension getPreferredSize()
    {
        Dimension dimme = null;
        
        Graphics g = getGraphics();
        
        if(g == null)
        {
            dimme = super.getPreferredSize();
        }
        else
        {
            dimme = new Dimension(getBoxWidth(g) + 1, getBoxHeight(g) + 1);
            g.dispose();
        }    
        
        return dimme;
    }
    
    /**
     * Returns the first non-null string with the greatest length() and keeps the earlier one on
     * ties. A null array, or one with only nulls, yields an empty string.
     */
    private String maxLength(String[] s)
    {
        int max = 0;
        
        String maxStr = new String();
        
        if(s != null)
        {
            for(int i = 0; i < s.length; i++)
            {
                if(s[i] != null)
                {
                    if(s[i].length() > max)
                    {
                        max = s[i].length();
                        maxStr = s[i];
                    }
                }
            }
        }
        
        return maxStr;
    }
    
    public Object getSelectedVolume()
    {
       return m_vol;
    }
    
    /**
     * Called once from the constructor; it must fill m_text, m_tooltipText, m_vol and
     * m_topBandColor.
     */
    protected abstract void initialize(Object o);
    
    /**
     * Determines if a subdisk/partition is mapped or not. To be called from
     * initialize() method of sub-classes only.
     */
    protected void determineIfMapped(long id, Vector v)
    {
        // Only pane 0 marks mapping, and only when VolFind finds a mapped target for the id in v.
        if(m_pane == 0)
        {
            if(v != null)
            {
                Object maps = VolFind.findMappedTarget(id, v);
                if(maps != null)
                {
                    m_flagMapped = true;
                }
            }
        }
    }
    
    protected Bmr getBmrObjectInContext()
    {
        Bmr bmrObj = null;
        
        if(m_pane == 0)
        {
            bmrObj = m_editConf.getReadOnlyBmrObject();
        }
        else if(m_pane == 1)
        {
            bmrObj = m_editConf.getBmrObject();
        }
        
        return bmrObj;
    }
    
    /**
     * Map is enabled only for boxes that are neither mapped nor restricted; subclasses narrow this
     * further.
     */
    protected boolean canEnableVolMapAction()
    {
        return (!m_flagMapped && !m_diskRestricted);
    }
    
    protected boolean isDiskRestricted()
    {
        return m_diskRestricted;
    }
    
    class VolumePropertiesAction extends CommonAbstractAction
    {
        VolumePropertiesAction()
        {
            this(MNe_Properties);
        }
        
        VolumePropertiesAction(String s)
        {
            super(s);
            setEnabled(true);
        }
        
        public void actionPerformed(ActionEvent e)
        {
            showPropertiesDialog();
        }
    }
    
    class VolumeMapAction extends CommonAbstractAction
    {
        VolumeMapAction(String s)
        {
            super(s);
            // Calls the overridable canEnableVolMapAction, so a subclass's stricter rule applies,
            // and it is evaluated only at construction.
            setEnabled(canEnableVolMapAction());
        }
        
        public void actionPerformed(ActionEvent e)
        {
            showMappingWizrad();
        }
    }
    
    class VolumeUnmapAction extends CommonAbstractAction
    {
        VolumeUnmapAction(String s)
        {
            super(s);
            // Unmap is disabled for restricted disks.
            setEnabled(!isDiskRestricted());
        }
        
        public void actionPerformed(ActionEvent e)
        {
            ECVolumesHelper.doDiskUnmapAction(m_editConf,
                                            getSelectedVolume());
        }
    }
    
}
