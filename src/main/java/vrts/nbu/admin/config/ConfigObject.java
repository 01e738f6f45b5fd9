package vrts.nbu.admin.config;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import vrts.common.utilities.Debug;

/**
 * Base of the property pages of the host properties dialog. A page reads the properties of the
 * dialog's hosts from the PropertyManager pm into its controls (refreshPanel), writes the user's
 * choices back (updateChangedProperties) and resets them (resetToDefaults). lastFocus holds the
 * control the user last worked with; a refresh of one control reloads only that one.
 */
public abstract class ConfigObject implements LocalizedConstants, HPConstants, FocusListener, ActionListener
{
    /** The cursor the page's dialogs show while they check their input. */
    protected static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

    /** The dialog the page belongs to. */
    protected HPD hpd;
    /** The properties of the dialog's hosts. */
    protected PropertyManager pm;
    /** The control that last had the focus or an action. */
    protected Object lastFocus;
    /** The dialog's Defaults button; setBtnsState decides whether it is enabled. */
    protected JButton btn_defaults;

    private JPanel displayComponent;

    /** A page of the dialog being shown. */
    protected ConfigObject()
    {
        this(HPD.getInstance());
    }

    protected ConfigObject(HPD hpd)
    {
        this.hpd = hpd;
        this.pm = hpd.getPropertyManager();
        this.btn_defaults = hpd.getDefaultsButton();
    }

    //------------------------------------------------------------------ what a page is

    abstract int getNodeID();

    abstract String getDisplayName();

    abstract ImageIcon getImageIcon();

    /** Builds the page's controls. */
    abstract JPanel getMyDisplayComponent();

    /**
     * Puts the controls' values into the property manager; returns the property that could not
     * be set, or null.
     */
    abstract String updateChangedProperties();

    /** Loads the controls from the properties: all of them, or only lastFocus's. */
    abstract void refreshPanel(boolean all);

    /** Sets the page's properties to their defaults on all hosts. */
    void resetToDefaults()
    {
    }

    //------------------------------------------------------------------ what a page may change

    /** The Defaults button of the page: the properties go back to their defaults. */
    void defaultsClicked()
    {
        resetToDefaults();
        refreshPanel(true);
    }

    /** True when the page's values may be saved; otherwise the page has told the user why. */
    boolean onValidatePage()
    {
        return true;
    }

    /** A page with licensed controls has enableLicensedFeatures called when shown. */
    boolean isLicenseNeeded()
    {
        return false;
    }

    void enableLicensedFeatures()
    {
    }

    /** Shows the controls the hosts' releases support. */
    void enableSpecificFeatures()
    {
    }

    void setBtnsState()
    {
        if (btn_defaults != null)
            btn_defaults.setEnabled(true);
    }

    /** Fetches what the page keeps outside the host configuration, for an export. */
    void getTransferable()
    {
    }

    int getSelectedTab()
    {
        return 0;
    }

    /** Called when the dialog closes. */
    void cleanUp()
    {
    }

    String getNodeTitle()
    {
        return getDisplayName();
    }

    //------------------------------------------------------------------ for the dialog and pages

    /** The page's controls, built on first use. */
    JPanel getDisplayComponent()
    {
        if (displayComponent == null)
            displayComponent = getMyDisplayComponent();
        return displayComponent;
    }

    boolean isDisplayed()
    {
        return displayComponent != null;
    }

    /** The property value of a yes/no choice. */
    String getYesNo( boolean yes )
    {
        return yes ? "YES" : "NO";
    }

    /** Makes every control in the panel report its focus to the page. */
    void addFocusListener( JPanel panel )
    {
        addFocusListenerTo(panel);
    }

    private void addFocusListenerTo( Container container )
    {
        Component[] components = container.getComponents();
        for (int i = 0; i < components.length; i++)
        {
            components[i].removeFocusListener(this);
            components[i].addFocusListener(this);
            if (components[i] instanceof Container)
                addFocusListenerTo((Container) components[i]);
        }
    }

    public void focusGained( FocusEvent e )
    {
        lastFocus = e.getSource();
    }

    public void focusLost( FocusEvent e )
    {
    }

    public void actionPerformed( ActionEvent e )
    {
        lastFocus = e.getSource();
    }

    void debugPrint( int level, String msg )
    {
        Debug.println(level, "Config." + getClass().getName() + "-> " + msg, true);
    }
}
