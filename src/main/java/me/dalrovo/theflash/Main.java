/*
 * Plugin entry point that registers the move listener and the theflash command, and writes the
 * default config.
 */
package me.dalrovo.theflash;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new Events(this), this);
		getCommand("theflash").setExecutor(new Commands(this));
		saveDefaultConfig();
	}

	@Override
	public void onDisable() {
		
	}
}
