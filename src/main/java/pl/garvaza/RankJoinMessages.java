/*
 * Starts the plug-in: on start it calls ConfigFile.getInstance() without keeping the result, then
 * registers the join and quit listeners. reload() replaces Section.instance with a newly built
 * Section.
 */
package pl.garvaza;

import github.starozytny01.RankJoinMessages.lib.fo.plugin.SimplePlugin;

import pl.garvaza.events.JoinEvent;
import pl.garvaza.events.QuitEvent;
import pl.garvaza.utils.ConfigFile;
import pl.garvaza.utils.Section;

public class RankJoinMessages extends SimplePlugin {

    @Override
    protected void onPluginStart() {
        ConfigFile.getInstance();
        registerEvents(new JoinEvent());
        registerEvents(new QuitEvent());
    }

    /**
     * Reads the ranks of config.yml again.
     */
    public void reload() {
        Section.instance = new Section();
    }

    /**
     * The cast holds only while the enabled SimplePlugin is a RankJoinMessages.
     */
    public static RankJoinMessages getInstance(){return (RankJoinMessages) SimplePlugin.getInstance();}
}
