package org.bukkit.configuration.file;

import java.util.Map;

/** Stand-in for Bukkit's FileConfiguration: values of a read YAML file by dotted path. */
public class FileConfiguration {
    private final Object root;

    public FileConfiguration(Object root) {
        this.root = root;
    }

    public String getString(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        // Missing paths give null; Bukkit would consult defaults.
        return value == null ? null : value.toString();
    }
}
