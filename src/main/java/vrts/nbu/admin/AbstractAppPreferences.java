package vrts.nbu.admin;

import java.util.prefs.Preferences;

/**
 * Values a part of the console keeps between runs, in the user's preferences under the part's id.
 */
public abstract class AbstractAppPreferences {

    public AbstractAppPreferences() {
    }

    /**
     * The id the values are kept under.
     */
    public abstract String getAppID();

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs().putInt(key, value);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs().putBoolean(key, value);
    }

    private Preferences prefs() {
        return Preferences.userNodeForPackage(AbstractAppPreferences.class).node(getAppID());
    }
}
