/*
 * Each test replays console lines and checks the output or the saved YAML files for one case that
 * is easy to get wrong. The cases are homes surviving a quit and a rejoin, new players spawning at
 * the set spawn, disabled commands being refused from power tools, mutes without minutes never
 * running out, and anti-caps letting letterless text through.
 */
package me.prirafen.PowerCore;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** Homes across quit and join, the spawn of new players, disabled power-tool commands, endless mutes and anti-caps. */
class FaultsTest extends PluginTest {

	@Test
	void homesAreKeptAcrossQuitAndJoin() {
		// /sethome without a name stores the home as "Home", which is what /home looks for after
		// the rejoin.
		run("move Bob 1 2 3", "Bob /sethome", "quit Bob", "join Bob");
		expect(run("Bob /home"), "[teleport] Bob world 1.0 2.0 3.0", "Teleported to home Home");
	}

	@Test
	void newPlayersJoinAtTheSpawnAsSet() throws Exception {
		expect(run("join Cid"), "[teleport] Cid world 0.5 64.0 0.5");
		// Dan is new, so he is placed at the spawn Bob just set at his own position.
		expect(run("move Bob 5.5 70 -3.25", "Bob /setspawn", "join Dan"), "[teleport] Dan world 5.5 70.0 -3.25");
		// A spawn written by hand in another world takes effect after /rl. The check reads Eve's
		// saved player file rather than the output.
		Files.writeString(data("spawn.yml").toPath(), "default:\n  location:\n    world: other\n    x: 1.0\n    y: 2.0\n    z: 3.0\n");
		run("Bob /rl", "join Eve");
		assertEquals("other", YamlConfiguration.loadConfiguration(data("players/Eve.yml")).getString("location.world"));
	}

	@Test
	void disabledCommandsDoNotRunFromPowerTools() throws Exception {
		Files.writeString(data("disabledCommands.yml").toPath(), "disabled:\n- day\n");
		// The bound /day must stay disabled when triggered by a click.
		expectNo(run("Bob /rl", "hold Bob stick", "Bob /pt day", "click Bob"), "[time]");
	}

	@Test
	void muteWithoutMinutesLastsUntilUnmute() throws Exception {
		run("Bob /mute Amy");
		YamlConfiguration muted = YamlConfiguration.loadConfiguration(data("mutedPlayers.yml"));
		// Moving the mute's start an hour back must not end a mute given without minutes.
		muted.set("muted.Amy.from", System.currentTimeMillis() - 3600000);
		muted.save(data("mutedPlayers.yml"));
		// Two chats, so a lift on the first chat would show in the second.
		String out = run("Amy hello", "Amy hello");
		expectNo(out, "[chat]", "You have been unmuted");
	}

	@Test
	void antiCapsLetsMessagesWithoutLettersPass() {
		// "123 :)" has no letters, so the caps rule must not refuse it.
		expect(run("Bob 123 :)"), "[chat] <Bob> 123 :)");
	}
}
