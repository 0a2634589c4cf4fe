package me.prirafen.PowerCore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** Time, weather, speed, fire, power tools, spawn, homes, teleport requests, mutes, kills, AFK, chat, disabled commands, join and quit. */
class JobsTest extends PluginTest {

	@Test
	void timeAndWeatherOfTheSendersWorld() {
		// Day sets time 0, night 13500, sun clears the storm and rain starts one, each in the
		// sender's world.
		expect(run("Bob /day", "Bob /night", "Bob /sun", "Bob /rain"),
				"[time] world 0", "Time set to day.", "[time] world 13500", "[storm] world false", "[storm] world true", "Weather set to rain.");
		// Amy is not an op, so her commands change nothing.
		expectNo(run("Amy /day", "Amy /rain"), "[time]", "[storm]");
		// The console has no world
		String out = run("/night", "/sun");
		expect(out, "[to console] Only players can execute this command.");
		expectNo(out, "[time]", "[storm]");
	}

	@Test
	void speed() {
		// With no argument, /speed reports the current walking speed, whose default is 0.2.
		expect(run("Bob /speed"), "Your walking speed is 0.2");
		// Speed 5 on foot gives 0.6, and fly speed 10 gives 1.0.
		expect(run("Bob /speed 5", "Bob /speed fly 10"), "[walkspeed] Bob 0.6", "[flyspeed] Bob 1.0", "Set your flying speed to 10");
		// A non-number value and an unknown type like "run" each get their own message.
		expect(run("Bob /speed walk x", "Bob /speed run 3"), "input not a number", "Type not found (use walk or fly)");
	}

	@Test
	void burn() {
		// 5 seconds become 100 fire ticks, at 20 ticks a second.
		expect(run("Bob /burn Amy 5"), "[fire] Amy 100", "Burning Amy for 5 seconds.");
		expect(run("Bob /burn Amy"), "Usage: /burn <player> <seconds>");
	}

	@Test
	void powertoolRunsItsCommandOnClickUntilUnbound() {
		// /pt binds "/day" to the held stick, and a click runs it.
		expect(run("hold Bob stick", "Bob /pt day", "click Bob"), "/day Assigned to stick", "[time] world 0");
		// /pt with no command unbinds the tool, so the next click changes no time.
		String out = run("Bob /pt", "click Bob");
		expect(out, "/day removed from stick");
		expectNo(out, "[time]");
		// Air cannot carry a binding.
		expect(run("hold Bob air", "Bob /powertool day"), "PowerTool cannot be removed from air.");
	}

	@Test
	void powercoreShowsThePluginDescription() {
		expect(run("Bob /powercore"), "--------PowerCore--------", "Authors: [prirafen]", "Version: 1.0", "Bukkit DEV: https://dev.bukkit.org/");
	}

	@Test
	void setspawnAndSpawn() throws Exception {
		// expect only checks that the text is contained, so "-3.2" also matches "-3.25".
		expect(run("move Bob 5.5 70 -3.25", "Bob /setspawn"), "Spawn set to 5.5, 70.0, -3.2");
		expect(run("move Bob 0 0 0", "Bob /spawn"), "[teleport] Bob world 5.5 70.0 -3.25", "Teleported to spawn");
		// Written by hand, without yaw and pitch
		Files.writeString(data("spawn.yml").toPath(), "default:\n  location:\n    world: world\n    x: 1.0\n    y: 2.0\n    z: 3.0\n");
		// A spawn without yaw and pitch still teleports.
		expect(run("Bob /spawn"), "[teleport] Bob world 1.0 2.0 3.0");
		// A world that does not exist gives "Spawn not found!" and no teleport.
		Files.writeString(data("spawn.yml").toPath(), "default:\n  location:\n    world: nether\n    x: 1.0\n    y: 2.0\n    z: 3.0\n");
		String out = run("Bob /spawn");
		expect(out, "Spawn not found!");
		expectNo(out, "[teleport]");
	}

	@Test
	void sethomeAndHome() {
		expect(run("move Bob 1 2 3", "Bob /sethome base"), "Home set");
		expect(run("move Bob 0 0 0", "Bob /home base"), "[teleport] Bob world 1.0 2.0 3.0", "Teleported to home base");
		// Without a name /home looks for "Home", which was never set here.
		expect(run("Bob /home"), "Home Home not found!");
	}

	@Test
	void tpaAcceptAndDeny() {
		// Amy is made an op and moved first, so the accepted teleport has a known place to land.
		run("op Amy", "move Amy 7 64 7");
		expect(run("Bob /tpa Amy", "Amy /tpaccept"),
				"[to Amy] Bob want to teleport to you", "[to Bob] Amy accepted your teleport request", "[teleport] Bob world 7.0 64.0 7.0");
		expect(run("Bob /tpa Amy", "Amy /tpdeny"), "[to Bob] Amy Denied your teleport request");
		// After a deny no request is left, so a later accept teleports no one.
		expectNo(run("Amy /tpaccept"), "[teleport]");
	}

	@Test
	void muteRefusesChatUntilUnmuteOrItsEnd() throws Exception {
		expect(run("Bob /mute Amy 5", "Amy hello"), "[to Amy] You have been muted by Bob", "[to Amy] You may not talk while muted.");
		expect(run("Bob /unmute Amy", "Amy hello"), "[to Amy] You have been unmuted by Bob", "[chat] <Amy> hello");
		expect(run("Bob /unmute Amy"), "Amy is not muted");
		// The console can mute and unmute too; its name shows as CONSOLE.
		expect(run("/mute Amy", "/unmute Amy"), "[to Amy] You have been muted by CONSOLE", "[to console] Amy has been unmuted");
		run("Bob /mute Amy 1");
		// A minute later
		YamlConfiguration muted = new YamlConfiguration();
		muted.load(data("mutedPlayers.yml"));
		// Starting the 1-minute mute 61 seconds ago puts it past its end.
		muted.set("muted.Amy.from", System.currentTimeMillis() - 61000);
		muted.save(data("mutedPlayers.yml"));
		// An expired mute is lifted on the next chat, and that chat goes through.
		expect(run("Amy hello"), "[to Amy] You have been unmuted", "[chat] <Amy> hello");
	}

	@Test
	void killAndKillallSparePlayers() {
		expect(run("Bob /kill Amy"), "[health] Amy 0.0");
		expect(run("Bob /kill Nobody"), "Player not found!");
		// Players are spared, so with only Bob and Amy in the world nothing is removed, and two
		// entities remain.
		expect(run("Bob /killall"), "0 entities have been removed");
		assertEquals(2, server.getWorlds().get(0).getEntities().size());
	}

	@Test
	void afkEndsOnChatMoveOrClick() {
		expect(run("Bob /afk", "Bob hi"), "[broadcast] Bob is now AFK!", "[broadcast] Bob is no longer AFK!", "[chat] <Bob> hi");
		expect(run("Bob /afk Amy", "move Amy 1 1 1"), "Amy is now AFK!", "Amy is no longer AFK!");
		expect(run("Bob /afk", "click Bob"), "Bob is no longer AFK!");
	}

	@Test
	void chatFormatColoursCapsAndMentions() throws Exception {
		// "@amy" finds Amy in any case and notifies her, and "&a" becomes a colour code.
		expect(run("Bob Hello @amy in &agreen"), "[to Amy] Bob mentioned you in a chat message!");
		// server.output keeps the § codes that run strips, so the coloured mention and the reset
		// can be checked.
		assertTrue(server.output.contains("[chat] <Bob> Hello \u00A7bAmy\u00A7r in \u00A7agreen"), server.output.toString());
		String out = run("Bob HELLO");
		expect(out, "[to Bob] You may not talk in all caps.");
		expectNo(out, "[chat]");
		// A second server whose chat format was edited uses "&7%player%: %msg%", so Cid's line
		// starts with §7.
		server = start(new File(folder.toFile(), "other"), config -> config.replace("'<%player%> %msg%'", "'&7%player%: %msg%'"));
		run("join Cid", "Cid hi");
		assertTrue(server.output.contains("[chat] \u00A77Cid: hi"), server.output.toString());
	}

	@Test
	void disabledCommandsAndReload() throws Exception {
		Files.writeString(data("disabledCommands.yml").toPath(), "disabled:\n- day\n");
		expect(run("Bob /rl"), "[broadcast] Reloading server", "[broadcast] Reload complete!");
		// The disabled check ignores case.
		expectNo(run("Bob /day", "Bob /DAY"), "[time]");
		expect(run("Bob /night"), "[time] world 13500");
		// Amy is not an op and is refused /reload.
		expect(run("Amy /reload"), "[to Amy] Unknown command");
	}

	@Test
	void quitSavesThePlayerAndJoinPutsHimBack() throws Exception {
		expect(run("join Cid"), "[broadcast] Welcome Cid to the server!");
		assertTrue(data("players/Cid.yml").isFile());
		// 6 damage from 20 leaves 14 health, and /gmc saves game mode 1.
		String out = run("move Amy 3 65 4", "damage Amy 6", "hunger Amy 9", "Bob /gmc Amy", "quit Amy");
		expect(out, "[broadcast] Amy left the game");
		YamlConfiguration file = new YamlConfiguration();
		file.load(data("players/Amy.yml"));
		assertEquals("3.0 65.0 14.0 1", file.getString("location.x") + " " + file.getString("location.y") + " " + file.getString("health") + " " + file.getInt("gamemode"));
		// Rejoining puts Amy back at the saved position, with the saved health and food.
		expect(run("join Amy"), "[teleport] Amy world 3.0 65.0 4.0", "[health] Amy 14.0", "[food] Amy 9", "[xp] Amy 0.0", "[broadcast] Amy joined the game");
	}
}
