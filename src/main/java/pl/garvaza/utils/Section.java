/*
 * Reads config.yml directly from the plugin's data folder with Bukkit's YamlConfiguration. For
 * each rank under Settings.Ranks, it maps that rank's Permission string to its Message_Join lines
 * and to its Message_Quit lines. The static instance builds both maps when the class initializes,
 * so RankJoinMessages.getInstance() must already return the loaded plugin by then.
 */
package pl.garvaza.utils;

import github.starozytny01.RankJoinMessages.lib.fo.settings.YamlConfig;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import pl.garvaza.RankJoinMessages;

public class Section extends YamlConfig {

    public static Section instance = new Section();

    /**
     * Keyed by permission, not by rank name, in file order. If two ranks share a Permission, the
     * later list replaces the earlier one but keeps its position. A rank with no Permission is
     * stored under a null key.
     */
    public LinkedHashMap<String, List<String>> join = new LinkedHashMap<>();
    public LinkedHashMap<String, List<String>> quit = new LinkedHashMap<>();

    /**
     * Settings.Ranks must exist, since its section is used without a null check.
     */
    public Section() {
        /* Tworzenie nowego obiektu pliku config.yml */
        File file = new File(RankJoinMessages.getInstance().getDataFolder() + "/config.yml");

        /* Wczytywanie zawartości pliku */
        FileConfiguration config = YamlConfiguration.loadConfiguration(file);

        /* Sprawdzenie wszystkich kluczy w sekcji Settings.Ranks */
        config.getConfigurationSection("Settings.Ranks").getKeys(false).forEach(key -> {
            // pobierz uprawnienie i wiadomości przypisane do rangi
            join.put(config.getString("Settings.Ranks." + key + ".Permission"), config.getStringList("Settings.Ranks." + key + ".Message_Join"));
        });

        // Walks the same keys in the same order as the join loop, so both maps list permissions
        // identically.
        config.getConfigurationSection("Settings.Ranks").getKeys(false).forEach(key -> {
            // pobierz uprawnienie i wiadomości przypisane do rangi
            quit.put(config.getString("Settings.Ranks." + key + ".Permission"), config.getStringList("Settings.Ranks." + key + ".Message_Quit"));
        });
    }

    public static Section getInstance(){return instance;}
}
