/*
 * Loads config.yml through the YamlConfig base class and copies its settings and message strings
 * into public fields in the onLoad override, for the rest of the plugin to read through the shared
 * instance.
 */
package pl.garvaza.utils;

import github.starozytny01.RankJoinMessages.lib.fo.settings.YamlConfig;

public class ConfigFile extends YamlConfig {

    /**
     * Created eagerly, so config.yml is loaded as soon as the class is initialized.
     */
    public static final ConfigFile instance = new ConfigFile();

    @Override
    protected boolean saveComments() {
        return true;
    }

    public ConfigFile() {
        this.loadConfiguration(this.getSettingsFileName());
    }

    protected String getSettingsFileName() {
        return "config.yml";
    }

    /**
     * Boxed Boolean fields stay null until onLoad assigns them.
     */
    public Boolean VANISH;
    public Boolean HIDE_JOIN_MESSAGE;
    public Boolean HIDE_QUIT_MESSAGE;
    public int BOSSBAR_TIME;
    public String NO_PERMISSION;
    public String RELOAD_SUCCESS;


    @Override
    protected void onLoad() {
        VANISH = this.getBoolean("Settings.Support_Vanish");
        HIDE_JOIN_MESSAGE = this.getBoolean("Settings.Hide_Join_Message");
        HIDE_QUIT_MESSAGE = this.getBoolean("Settings.Hide_Quit_Message");
        // An int field, so it is never null and starts at zero.
        BOSSBAR_TIME = this.getInteger("Settings.BossBar_Time");

        NO_PERMISSION = this.getString("Messages.No_Permission");
        RELOAD_SUCCESS = this.getString("Messages.Reload");
    }

    public static ConfigFile getInstance(){return instance;}

}
