/*
 * Handles the theflash command, which reloads the config or toggles a costume on the sender or on
 * a named online player. Membership of a player's UUID in the costume list decides which way a
 * toggle goes. Turning the costume on saves the four worn armor pieces into the save maps, equips
 * three red leather pieces and a player-head cowl, and calls Events.speedOn. Turning it off equips
 * the saved armor again and calls Events.speedOff. Every message text is read from the plugin
 * config at the time it is sent, so a reload changes it at once.
 */
package me.dalrovo.theflash;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class Commands implements CommandExecutor {
    /**
     * Static and assigned by each constructor, so every instance shares the Main passed in most
     * recently; it is used only to read and reload the config.
     */
    static Main plugin;
	public Commands(Main main) {
		this.plugin = main;	
	}
	
    /**
     * UUIDs of players currently in costume. A toggle removes the UUID if present and adds it
     * otherwise, so with a consistent list each UUID appears at most once.
     */
    ArrayList<UUID> costume = new ArrayList();

    /**
     * Armor a player wore before the costume, per slot, keyed by UUID. Written on toggle-on and
     * read back on toggle-off. An empty slot is stored as whatever the getter returned for it.
     */
    public HashMap<UUID, ItemStack> ChestSave = new HashMap<UUID, ItemStack>();
    public HashMap<UUID, ItemStack> LegsSave = new HashMap<UUID, ItemStack>();
    public HashMap<UUID, ItemStack> HeadSave = new HashMap<UUID, ItemStack>();
    public HashMap<UUID, ItemStack> BootsSave = new HashMap<UUID, ItemStack>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only the command named theflash is handled; any other command and any sender that is not
        // a player falls through to the final return true without a reply.
        if (cmd.getName().equalsIgnoreCase("theflash")) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                // A bare command with no arguments only prints the usage line.
                if(args.length==0) { 
                	p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6Usage: &7/theflash &7&oor &7/tf <toggle/reload>"));
                	return true; 
                }
                
                if(args.length >= 1) {
                    // The word reload is compared ignoring case; both the permitted and the
                    // refused path return true, so Bukkit never prints its own usage text.
                    if(args[0].equalsIgnoreCase("reload")){
                    	if(p.hasPermission("theflash.reload")) {
                    		plugin.reloadConfig();
                    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Options.reload-message")));
                    		return true;
                    	} else {
                    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Options.no-permissions-message")));
                    		return true;
                    	}
                    } else if(args[0].equalsIgnoreCase("toggle") || args[0].equalsIgnoreCase("costume")){
                        if(p.hasPermission("theflash.toggle")) {
                            // The three leather pieces are built fresh on every call, before the
                            // self/other split, so both branches equip identical red items with
                            // hidden attributes and dye. Toggle-off also uses them as templates
                            // for what to remove from the inventory.
                            ItemStack sChest = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
                            LeatherArmorMeta chMeta = (LeatherArmorMeta) sChest.getItemMeta(); 
                            chMeta.setColor(Color.fromRGB(255, 0, 0));
                            chMeta.setDisplayName("§cFlash §7Top");
                            chMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                            chMeta.addItemFlags(ItemFlag.HIDE_DYE);
                            sChest.setItemMeta(chMeta);
                            ItemStack sLegs = new ItemStack(Material.LEATHER_LEGGINGS, 1);
                            LeatherArmorMeta lMeta = (LeatherArmorMeta) sLegs.getItemMeta(); 
                            lMeta.setColor(Color.fromRGB(255, 0, 0));
                            lMeta.setDisplayName("§cFlash §7Bottoms");
                            lMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                            lMeta.addItemFlags(ItemFlag.HIDE_DYE);
                            sLegs.setItemMeta(lMeta);
                            ItemStack sBoots = new ItemStack(Material.LEATHER_BOOTS, 1);
                            LeatherArmorMeta bMeta = (LeatherArmorMeta) sBoots.getItemMeta(); 
                            bMeta.setColor(Color.fromRGB(255, 0, 0));
                            bMeta.setDisplayName("§cFlash §7Boots");
                            bMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                            bMeta.addItemFlags(ItemFlag.HIDE_DYE);
                            sBoots.setItemMeta(bMeta);
                            // One argument toggles the sender; a second argument names the player
                            // to toggle instead.
                            if(args.length<=1) {
                            	// The saved armor is read before the membership check and is only
                            	// used if the toggle turns the costume off. For a player who was
                            	// never toggled on, all four values come back null.
                            	ItemStack normHead = HeadSave.get(p.getUniqueId());
                            	ItemStack normChest = ChestSave.get(p.getUniqueId());
                            	ItemStack normLegs = LegsSave.get(p.getUniqueId());
                            	ItemStack normBoots = BootsSave.get(p.getUniqueId());
                            	if(costume.contains(p.getUniqueId())){
                            		// The UUID is removed before anything else, so the next toggle
                            		// turns the costume on again.
                            		costume.remove(p.getUniqueId());
                                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Options.flash-toggled-off-message")));
                                    // Inventory.remove drops stacks that match the freshly built
                                    // pieces, which clears costume pieces that ended up in storage
                                    // slots.
                                    p.getInventory().remove(sChest);
                                    p.getInventory().remove(sLegs);
                                    p.getInventory().remove(sBoots);
                            		// The armor slots are overwritten with whatever toggle-on
                            		// saved. For example, an iron chestplate saved earlier is worn
                            		// again, and a slot saved as empty becomes empty again.
                            		p.getInventory().setHelmet(normHead);
                            		p.getInventory().setChestplate(normChest);
                            		p.getInventory().setLeggings(normLegs);
                            		p.getInventory().setBoots(normBoots);
                            		Events.speedOff(p);
                            		return true;
                            	}
                            	// The order matters here: the current armor must be saved before
                            	// the costume is equipped, or the save maps would hold the costume
                            	// itself. A player wearing an iron helmet has it stored in
                            	// HeadSave, and the cowl then replaces it.
                            	costume.add(p.getUniqueId());
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Options.flash-toggled-on-message")));
                                HeadSave.put(p.getUniqueId(), p.getInventory().getHelmet());
                                ChestSave.put(p.getUniqueId(), p.getInventory().getChestplate());
                                LegsSave.put(p.getUniqueId(), p.getInventory().getLeggings());
                                BootsSave.put(p.getUniqueId(), p.getInventory().getBoots());
                                
                                // The cowl is a player head built by Events.getPlayerHead with a
                                // fixed owner name.
                                p.getInventory().setHelmet(Events.getPlayerHead("SkinOwner01"));
                                p.getInventory().setChestplate(sChest);
                                p.getInventory().setLeggings(sLegs);
                                p.getInventory().setBoots(sBoots);
                                
                                // The helmet is read back from the inventory and given the display
                                // name Flash Cowl, so the renaming applies to the stack that
                                // getHelmet returns.
                                ItemStack cowl = p.getInventory().getHelmet();
                                ItemMeta cowlMeta = cowl.getItemMeta(); 
                                cowlMeta.setDisplayName("§cFlash §7Cowl");
                                cowl.setItemMeta(cowlMeta);
                                Events.speedOn(p);
                                return true;
                            	
                            } else if(args.length>1) {
                            	// getPlayerExact matches the full name and returns null when no
                            	// online player has that name. The instanceof test below is then
                            	// false, and the sender gets the invalid-username message.
                            	Player target = Bukkit.getPlayerExact(args[1]);
                            	// The permission is checked only after the lookup, so a sender
                            	// without theflash.toggle.others gets the no-permission message
                            	// whether or not the name exists.
                            	if(p.hasPermission("theflash.toggle.others")) {
                                	if (target instanceof Player) {
                                    	ItemStack normHead = HeadSave.get(target.getUniqueId());
                                    	ItemStack normChest = ChestSave.get(target.getUniqueId());
                                    	ItemStack normLegs = LegsSave.get(target.getUniqueId());
                                    	ItemStack normBoots = BootsSave.get(target.getUniqueId());
                                    	// This uses the same toggle rule as the self branch, keyed
                                    	// by the target's UUID. The sender gets the -other-
                                    	// message with the target's display name, and the target
                                    	// gets the plain message.
                                    	if(costume.contains(target.getUniqueId())){
                                    		costume.remove(target.getUniqueId());
                                            // replace puts the name in as it is, $ and \ included.
                                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Options.flash-toggled-off-other-message").replace("<PLAYER>", target.getDisplayName())));
                                            target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Options.flash-toggled-off-message")));
                                    		target.getInventory().setHelmet(normHead);
                                    		target.getInventory().setChestplate(normChest);
                                    		target.getInventory().setLeggings(normLegs);
                                    		target.getInventory().setBoots(normBoots);
                                    		Events.speedOff(target);
                                    		return true;
                                    	}
                                    	costume.add(target.getUniqueId());
                                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Options.flash-toggled-on-other-message").replace("<PLAYER>", target.getDisplayName())));
                                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Options.flash-toggled-on-message")));
                                        // The target's own armor is saved before its costume is
                                        // equipped, in the same order as for the sender.
                                        HeadSave.put(target.getUniqueId(), target.getInventory().getHelmet());
                                        ChestSave.put(target.getUniqueId(), target.getInventory().getChestplate());
                                        LegsSave.put(target.getUniqueId(), target.getInventory().getLeggings());
                                        BootsSave.put(target.getUniqueId(), target.getInventory().getBoots());
                                        
                                        target.getInventory().setHelmet(Events.getPlayerHead("SkinOwner01"));
                                        target.getInventory().setChestplate(sChest);
                                        target.getInventory().setLeggings(sLegs);
                                        target.getInventory().setBoots(sBoots);
                                        
                                        ItemStack cowl = target.getInventory().getHelmet();
                                        ItemMeta cowlMeta = cowl.getItemMeta(); 
                                        cowlMeta.setDisplayName("§cFlash §7Cowl");
                                        cowl.setItemMeta(cowlMeta);
                                        Events.speedOn(target);
                                        return true;
                                	} else {
                                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Options.invalid-username-message")));
                                        return true;
                                	}
                            	} else {
                            		p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Options.no-permissions-message")));
                            		return true;
                            	}
                            }
                            return true;
                        } else {
                        	p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Options.no-permissions-message")));
                        	return true;
                        }
                    }
                }
            }
        }
		return true;
	}
}
