/*
 * Starts a server on a fresh folder and checks the files written on first start, that every
 * command in the list has an executor, and that the listeners for join, chat and god mode are
 * active. A second server with coreOnly turned on must log its start line and leave every one of
 * these commands without an executor.
 */
package me.prirafen.PowerCore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** The start, with and without general.coreOnly. */
class StartTest extends PluginTest {
	/**
	 * These 34 names are checked for executors in both tests.
	 */
	static final String[] COMMANDS = { "gm", "gms", "gmc", "gma", "day", "night", "god", "heal", "feed", "sun", "rain", "nuke", "speed", "burn", "powertool", "powercore", "spawn", "setspawn", "home", "sethome", "tp", "tpa", "tpaccept", "tpdeny", "mute", "unmute", "kill", "killall", "kick", "kickall", "ban", "unban", "afk", "msg" };

	@Test
	void firstStartWritesFilesAndRegistersEverything() throws Exception {
		File data = new File(folder.toFile(), "plugins/PowerCore");
		String config = Files.readString(new File(data, "config.yml").toPath());
		// config.yml must begin with the two header lines before the general section.
		assertTrue(config.startsWith("#name:PowerCore\n#version:1.0\ngeneral:"), config);
		YamlConfiguration spawn = new YamlConfiguration();
		spawn.load(new File(data, "spawn.yml"));
		assertEquals("world", spawn.getString("default.location.world"));
		// The default spawn is at x 0.5 in world "world".
		assertEquals("0.5", spawn.getString("default.location.x"));
		assertTrue(new File(data, "disabledCommands.yml").isFile() && new File(data, "mutedPlayers.yml").isFile());
		assertTrue(new File(data, "players/Bob.yml").isFile());
		// Guards the list against an entry being added or dropped by mistake.
		assertEquals(34, COMMANDS.length);
		for (String name : COMMANDS) assertNotNull(server.getPluginCommand(name).getExecutor(), name);
		// The listeners: join message, chat format, god mode
		expect(run("join Cid", "Cid hi", "Bob /god", "damage Bob 2"), "[broadcast] Welcome Cid to the server!", "[chat] <Cid> hi");
		// God mode is on for Bob now, so a further hit prints no health change.
		expectNo(run("damage Bob 2"), "[health]");
	}

	@Test
	void coreOnlyRegistersNothing() throws Exception {
		// A separate folder, so the default server's files are not reused.
		Server core = start(new File(folder.toFile(), "core"), config -> config.replace("coreOnly: false", "coreOnly: true"));
		assertTrue(logged.contains("Started with Core only!"), logged.toString());
		// With coreOnly, none of the commands get an executor.
		for (String name : COMMANDS) assertNull(core.getPluginCommand(name).getExecutor(), name);
	}
}
