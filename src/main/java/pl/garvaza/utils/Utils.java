/*
 * Thin wrappers around PlaceholderAPI.setPlaceholders, shared through a static instance. There are
 * overloads for one string or a list, each taking an online Player or an OfflinePlayer.
 */
package pl.garvaza.utils;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class Utils {

    public final static Utils instance = new Utils();

    public String AddingPlaceholders(OfflinePlayer player, String string){
        return PlaceholderAPI.setPlaceholders(player, string);
    }
    /**
     * A Player argument resolves to the Player overloads as the more specific match, while an
     * OfflinePlayer-typed reference resolves to the others.
     */
    public List<String> AddingPlaceholders(Player player, List<String> string){
        return PlaceholderAPI.setPlaceholders(player, string);
    }
    public List<String> AddingPlaceholders(OfflinePlayer player, List<String> string){
        return PlaceholderAPI.setPlaceholders(player, string);
    }
    public String AddingPlaceholders(Player player, String string){
        return PlaceholderAPI.setPlaceholders(player, string);
    }

    public static Utils getInstance(){return instance;}
}
