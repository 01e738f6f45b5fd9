package vrts.nbu.admin.icache;

import vrts.nbu.admin.bmr.db.Config;
import vrts.nbu.admin.bmr.db.System;

/**
 * Class to keep the Config to System info.
 */
public class BMRConfigSystemInfo
{
    /**
     * System here is vrts.nbu.admin.bmr.db.System. The explicit import shadows java.lang.System in
     * this file, so System.out or System.exit would not compile here without a full name.
     */
    private Config config;
    private System system;

    /**
     * ctor
     * @param config
     * @param system
     */
    public BMRConfigSystemInfo(Config config, System system)
    {
        this.config = config;
        this.system = system;
    }

    /**
     * Returns the config
     * @return Config
     */
    public Config getConfig()
    {
        return config;
    }

    /**
     * Sets the config
     * @param config The config to set
     */
    public void setConfig(Config config)
    {
        this.config = config;
    }

    /**
     * Returns the system
     * @return System
     */
    public System getSystem()
    {
        return system;
    }

    /**
     * Sets the system
     * @param system The system to set
     */
    public void setSystem(System system)
    {
        this.system = system;
    }

}
