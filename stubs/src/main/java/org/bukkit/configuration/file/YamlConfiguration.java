// Stand-in for the Bukkit API (not the real one): a configuration read and written as YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    @Override
    @SuppressWarnings("unchecked")
    protected Map<String, Object> loadFromString(String contents) throws InvalidConfigurationException {
        Object loaded;
        try {
            loaded = new Yaml().load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException("Not valid YAML", e);
        }
        if (loaded == null) {
            return new LinkedHashMap<String, Object>();
        }
        if (!(loaded instanceof Map)) {
            throw new InvalidConfigurationException("Top level is not a map", null);
        }
        return (Map<String, Object>) loaded;
    }

    @Override
    protected String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // An empty configuration is written here as {}, where Bukkit writes an empty file.
        return new Yaml(options).dump(root);
    }
}
