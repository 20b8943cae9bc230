/*
 * Handles every player join. It can blank the server's own join message, then sends a list of
 * configured lines to everyone online, chosen by permission. Each key of Section's join map is a
 * permission node, and the first key the joining player holds selects the list. A leading tag on
 * each line picks where it goes: chat, action bar, subtitle, timed boss bar, or a command run from
 * the console or as the player.
 */
package pl.garvaza.events;

import github.starozytny01.RankJoinMessages.lib.fo.Common;
import github.starozytny01.RankJoinMessages.lib.fo.PlayerUtil;
import github.starozytny01.RankJoinMessages.lib.fo.Valid;
import github.starozytny01.RankJoinMessages.lib.fo.event.SimpleListener;
import github.starozytny01.RankJoinMessages.lib.fo.remain.Remain;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;

import pl.garvaza.utils.ConfigFile;
import pl.garvaza.utils.Section;
import pl.garvaza.utils.Utils;

public class JoinEvent extends SimpleListener<PlayerJoinEvent> {

    public JoinEvent(){
        super(PlayerJoinEvent.class);
    }

    @Override
    protected void execute(PlayerJoinEvent event) {

        // When this flag is on, the default broadcast becomes an empty string. The configured
        // lines below are sent whatever the flag is.
        if(ConfigFile.instance.HIDE_JOIN_MESSAGE){
            event.setJoinMessage("");
        }

        // Keys are tried in the map's iteration order, and the break after a match ends the
        // search. A player holding several listed permissions therefore gets only the first
        // matching key's lines, so key order decides rank priority.
        for(String s : Section.getInstance().join.keySet()){
            // The VANISH flag is checked for each key. While it is on, a vanished joining player
            // matches no key, so nothing is sent for them.
            if(ConfigFile.getInstance().VANISH){
                if(!PlayerUtil.isVanished(event.getPlayer()) && PlayerUtil.hasPerm(event.getPlayer(), s)){
                    // An empty or missing list still counts as a match: the break below runs
                    // anyway and no later key is tried.
                    if(!Valid.isNullOrEmpty(Section.getInstance().join.get(s))){
                        // Recipients form the outer loop and lines the inner one, so each online
                        // player gets the whole list in order before the next player gets
                        // anything.
                        for(Player pls : Remain.getOnlinePlayers()){
                            for(String mes : Section.getInstance().join.get(s)){
                                // No tag is a prefix of another, so a line fires at most one
                                // branch, and a line with no known tag is ignored. The replace
                                // call removes every occurrence of the tag, then {player} becomes
                                // the name before Utils fills in the other placeholders. For
                                // example, "[CHAT]&aHi {player}" for Steve becomes "&aHi Steve".
                                if(mes.startsWith("[CHAT]")){
                                    String mes2 = mes.replace("[CHAT]", "");
                                    Common.tellNoPrefix(pls, Utils.instance.AddingPlaceholders(event.getPlayer(), mes2.replace("{player}", event.getPlayer().getName())));
                                }

                                if(mes.startsWith("[ACTIONBAR]")){
                                    String mes2 = mes.replace("[ACTIONBAR]", "");
                                    Remain.sendActionBar(pls, Utils.instance.AddingPlaceholders(event.getPlayer(), mes2.replace("{player}", event.getPlayer().getName())));
                                }

                                if(mes.startsWith("[SUBTITLE]")){
                                    String mes2 = mes.replace("[SUBTITLE]", "");
                                    // The title argument is an empty string, so only the subtitle
                                    // text appears.
                                    Remain.sendTitle(pls, "", Utils.instance.AddingPlaceholders(event.getPlayer(), mes2.replace("{player}", event.getPlayer().getName())));
                                }

                                if(mes.startsWith("[BOSSBAR]")){
                                    String mes2 = mes.replace("[BOSSBAR]", "");
                                    // Colors are applied before {player} is substituted, so this
                                    // call does not translate color codes inside a player's name.
                                    Remain.sendBossbarTimed(pls, Utils.instance.AddingPlaceholders(event.getPlayer(), Common.colorize(mes2).replace("{player}", event.getPlayer().getName())), ConfigFile.instance.BOSSBAR_TIME);
                                }

                                // Command lines run only in the pass where the recipient is the
                                // joining player. This stops a command from repeating once for
                                // every online player.
                                if(mes.startsWith("[CONSOLE_COMMAND]") && pls.equals(event.getPlayer())){
                                    String mes2 = mes.replace("[CONSOLE_COMMAND]", "");
                                    Common.dispatchCommand(Bukkit.getConsoleSender(), Utils.instance.AddingPlaceholders(event.getPlayer(), mes2.replace("{player}", event.getPlayer().getName())));
                                }

                                if(mes.startsWith("[PLAYER_COMMAND]") && pls.equals(event.getPlayer())){
                                    String mes2 = mes.replace("[PLAYER_COMMAND]", "");
                                    Common.dispatchCommandAsPlayer(event.getPlayer(), Utils.instance.AddingPlaceholders(event.getPlayer(), mes2.replace("{player}", event.getPlayer().getName())));
                                }
                            }
                        }
                    }
                    break;
                }
            } else {
                // With VANISH off, the vanish check is skipped and the same first-match rule
                // applies to every joining player.
                if(PlayerUtil.hasPerm(event.getPlayer(), s)){
                    if(!Valid.isNullOrEmpty(Section.getInstance().join.get(s))){
                        for(Player pls : Remain.getOnlinePlayers()){
                            for(String mes : Section.getInstance().join.get(s)){
                                if(mes.startsWith("[CHAT]")){
                                    String mes2 = mes.replace("[CHAT]", "");
                                    Common.tellNoPrefix(pls, Utils.instance.AddingPlaceholders(event.getPlayer(), mes2.replace("{player}", event.getPlayer().getName())));
                                }

                                if(mes.startsWith("[ACTIONBAR]")){
                                    String mes2 = mes.replace("[ACTIONBAR]", "");
                                    Remain.sendActionBar(pls, Utils.instance.AddingPlaceholders(event.getPlayer(), mes2.replace("{player}", event.getPlayer().getName())));
                                }

                                if(mes.startsWith("[SUBTITLE]")){
                                    String mes2 = mes.replace("[SUBTITLE]", "");
                                    Remain.sendTitle(pls, "", Utils.instance.AddingPlaceholders(event.getPlayer(), mes2.replace("{player}", event.getPlayer().getName())));
                                }

                                if(mes.startsWith("[BOSSBAR]")){
                                    String mes2 = mes.replace("[BOSSBAR]", "");
                                    Remain.sendBossbarTimed(pls, Utils.instance.AddingPlaceholders(event.getPlayer(), Common.colorize(mes2).replace("{player}", event.getPlayer().getName())), ConfigFile.instance.BOSSBAR_TIME);
                                }

                                if(mes.startsWith("[CONSOLE_COMMAND]") && pls.equals(event.getPlayer())){
                                    String mes2 = mes.replace("[CONSOLE_COMMAND]", "");
                                    Common.dispatchCommand(Bukkit.getConsoleSender(), Utils.instance.AddingPlaceholders(event.getPlayer(), mes2.replace("{player}", event.getPlayer().getName())));
                                }

                                if(mes.startsWith("[PLAYER_COMMAND]") && pls.equals(event.getPlayer())){
                                    String mes2 = mes.replace("[PLAYER_COMMAND]", "");
                                    Common.dispatchCommandAsPlayer(event.getPlayer(), Utils.instance.AddingPlaceholders(event.getPlayer(), mes2.replace("{player}", event.getPlayer().getName())));
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }
    }
}
