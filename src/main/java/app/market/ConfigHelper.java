/*
 * Lazily created singleton that holds the PluginConfig fetched from PluginConfigManager at
 * construction. The enabled, allowed and blocked queries are all delegated to it by plugin name.
 */
package app.market;

import app.plugin.PluginConfig;
import app.plugin.PluginConfigManager;

public class ConfigHelper {

    public static volatile ConfigHelper instance = null;
    public PluginConfig config;

    public ConfigHelper() {
        init();
    }

    /**
     * Double-checked locking: the volatile field makes the fully constructed instance visible to
     * other threads.
     */
    public static ConfigHelper getInstance() {
        if (instance == null) {
            synchronized (ConfigHelper.class) {
                if (instance == null) {
                    instance = new ConfigHelper();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled(String plg_name) {
        return config.isEnabled(plg_name);
    }

    public boolean isAllowed(String plg_name) {
        return config.isAllowed(plg_name);
    }

    /**
     * Calling this again replaces the held config with the manager's current one.
     */
    public void init() {
        config = PluginConfigManager.getInstance().getConfig();
    }

    public boolean isBlocked(String plg_name) {
        return config.isBlocked(plg_name);
    }
}
