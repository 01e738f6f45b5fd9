package vrts.nbu.admin;

import java.util.prefs.Preferences;

import javax.swing.JPanel;

/**
 * The options of one part of the console that the user sets in the options dialog and that are
 * kept between runs, in the user's preferences under the part's id.
 */
public abstract class AppOptions {

    private Preferences prefs_ = null;

    public AppOptions() {
    }

    public abstract String getAppName();

    /**
     * The id the options are kept under.
     */
    public abstract String getAppID();

    public abstract JPanel getOptionsDisplayPanel();

    /**
     * Stores the options shown in the panel.
     */
    public abstract void saveOptions();

    /**
     * Reads the stored options back.
     */
    public abstract void restoreOptions();

    /**
     * Puts the options into effect.
     */
    public abstract void applyOptions();

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs().putBoolean(key, value);
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public void putLong(String key, long value) {
        prefs().putLong(key, value);
    }

    /**
     * Lets go of the preferences; a later call reads them again.
     */
    public void dispose() {
        prefs_ = null;
    }

    private Preferences prefs() {
        if (prefs_ == null) {
            prefs_ = Preferences.userNodeForPackage(AppOptions.class).node(getAppID());
        }
        return prefs_;
    }
}
