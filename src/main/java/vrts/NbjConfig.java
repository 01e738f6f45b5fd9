package vrts;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Properties;

/**
 * Client settings of the console, read from a plain <code>KEY = value</code> file named nbj.conf.
 * The file that ships with the code (vrts/nbj.conf on the class path) gives the defaults; a file
 * named by the system property <code>vrts.NBJAVA_CONF</code> overrides it key by key, and a system
 * property with the same name as a key overrides both. Lines starting with # are comments. Files
 * of other settings are read beside the console's settings file (see getConfigFile).
 */
public class NbjConfig
{
    public static final String CONFIG_PROPERTY = "vrts.NBJAVA_CONF";
    private static final String SHIPPED_CONFIG = "/vrts/nbj.conf";

    private static final long DEFAULT_CORBA_TIMEOUT_SECS = 60;
    private static final long LONG_CORBA_TIMEOUT_SECS = 600;
    private static final long DEFAULT_NBSDS_PORT = 10082;
    private static final int DEFAULT_NBCSSC_PORT = 8085;

    private static NbjConfig instance_ = null;

    private final Properties options_ = new Properties();

    private NbjConfig()
    {
        InputStream in = NbjConfig.class.getResourceAsStream(SHIPPED_CONFIG);
        if (in != null)
        {
            load(in, SHIPPED_CONFIG);
        }
        String named = System.getProperty(CONFIG_PROPERTY);
        if (named != null && named.trim().length() > 0)
        {
            try
            {
                load(new FileInputStream(named.trim()), named);
            }
            catch (IOException e)
            {
                System.err.println("NbjConfig: cannot read " + named + ": " + e.getMessage());
            }
        }
    }

    /**
     * The path of the console's settings file: the one the system property names, else the one
     * that ships with the code when it is a plain file, else nbj.conf of the working folder.
     */
    public static String getConfigFile()
    {
        String named = System.getProperty(CONFIG_PROPERTY);
        if (named != null && named.trim().length() > 0)
        {
            return named.trim();
        }
        URL shipped = NbjConfig.class.getResource(SHIPPED_CONFIG);
        if (shipped != null && "file".equals(shipped.getProtocol()))
        {
            try
            {
                return new File(shipped.toURI()).getPath();
            }
            catch (URISyntaxException e)
            {
                System.err.println("NbjConfig: cannot read " + shipped + ": " + e.getMessage());
            }
        }
        return "nbj.conf";
    }

    public static synchronized NbjConfig getInstance()
    {
        if (instance_ == null)
        {
            instance_ = new NbjConfig();
        }
        return instance_;
    }

    /**
     * Drops the settings read so far, so the next call reads the files again.
     */
    static synchronized void reload()
    {
        instance_ = null;
    }

    private void load(InputStream in, String name)
    {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8")))
        {
            String line;
            while ((line = reader.readLine()) != null)
            {
                line = line.trim();
                int eq = line.indexOf('=');
                if (line.length() == 0 || line.startsWith("#") || eq <= 0)
                {
                    continue;
                }
                options_.setProperty(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        catch (IOException e)
        {
            System.err.println("NbjConfig: cannot read " + name + ": " + e.getMessage());
        }
    }

    /**
     * Returns the value of a setting, or null when no file or system property sets it.
     */
    public static String getOptionValue(String key)
    {
        String value = System.getProperty(key);
        if (value != null)
        {
            return value.trim();
        }
        return getInstance().options_.getProperty(key);
    }

    private static long getLongOption(String key, long defaultValue)
    {
        String value = getOptionValue(key);
        if (value != null)
        {
            try
            {
                return Long.parseLong(value);
            }
            catch (NumberFormatException e)
            {
                System.err.println("NbjConfig: " + key + " is not a number: " + value);
            }
        }
        return defaultValue;
    }

    /**
     * Default timeout of a CORBA call in milliseconds (setting NBJAVA_CORBA_DEFAULT_TIMEOUT, in
     * seconds).
     */
    public static long getCORBADefaultTimeout()
    {
        return getLongOption("NBJAVA_CORBA_DEFAULT_TIMEOUT", DEFAULT_CORBA_TIMEOUT_SECS) * 1000L;
    }

    /**
     * Timeout of a long-running CORBA call in milliseconds (setting NBJAVA_CORBA_LONG_TIMEOUT, in
     * seconds).
     */
    public static long getCORBALongTimeout()
    {
        return getLongOption("NBJAVA_CORBA_LONG_TIMEOUT", LONG_CORBA_TIMEOUT_SECS) * 1000L;
    }

    public long getNbsdsPort()
    {
        return getLongOption("NBSDS_PORT", DEFAULT_NBSDS_PORT);
    }

    public int getNbcsscPort()
    {
        return (int) getLongOption("NBCSSC_PORT", DEFAULT_NBCSSC_PORT);
    }
}
