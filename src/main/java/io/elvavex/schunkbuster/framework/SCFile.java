/*
 * Loads the plugin's config.yml from its data folder into a YamlConfiguration, copying the bundled
 * default first when the file is absent; the values are read once, when the object is made.
 */
package io.elvavex.schunkbuster.framework;

import io.elvavex.schunkbuster.SChunkBuster;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class SCFile {

    private YamlConfiguration config;

    public SCFile(SChunkBuster sChunkBuster) {
        File file = new File(sChunkBuster.getDataFolder(), "config.yml");
        if (!file.exists()) {
            sChunkBuster.saveResource("config.yml", false);
        }
        this.config = YamlConfiguration.loadConfiguration(file);
    }

    public YamlConfiguration getConfig() {
        return config;
    }
}
