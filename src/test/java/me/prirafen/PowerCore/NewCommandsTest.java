/*
 * Drives the newer admin commands through console lines and checks their output. Bob is an op and
 * Amy is not, so Amy's commands test refusals, and "Nobody" tests lookups of players who are not
 * online.
 */
package me.prirafen.PowerCore;

import org.junit.jupiter.api.Test;

/** Game mode, god mode, heal, feed, nuke, tp, kicks, bans and private messages. */
class NewCommandsTest extends PluginTest {

	@Test
	void gamemode() {
		// /gm takes a number or a name, and the shortcuts take an optional player.
		expect(run("Bob /gm 1", "Bob /gm adventure Amy", "Bob /gms", "Bob /gma Amy"),
				"[gamemode] Bob CREATIVE", "[gamemode] Amy ADVENTURE", "[gamemode] Bob SURVIVAL", "[to Bob] Game mode of Amy set to adventure");
		// 4 is outside 0-3 and gets the /gm usage line.
		expect(run("Bob /gm 4"), "[to Bob] Usage: /gm <0-3|survival|creative|adventure|spectator> [player]");
		expect(run("Bob /gmc Nobody"), "[to Bob] Player not found!");
		expect(run("Amy /gmc"), "[to Amy] You don't have permission to execute this command.");
	}

	@Test
	void godKeepsHealthAndFoodUntilToggledOff() {
		// With god mode on, neither damage nor hunger prints a change.
		String out = run("Bob /god Amy", "damage Amy 5", "hunger Amy 3");
		expect(out, "[to Bob] God mode enabled for Amy");
		expectNo(out, "[health]", "[food]");
		// With god mode off, 5 damage from 20 leaves 15.0, and food drops to 3.
		expect(run("Bob /god Amy", "damage Amy 5", "hunger Amy 3"), "God mode disabled for Amy", "[health] Amy 15.0", "[food] Amy 3");
	}

	@Test
	void healAndFeed() {
		run("damage Amy 5", "hunger Amy 3");
		expect(run("Bob /heal Amy"), "[health] Amy 20.0", "[food] Amy 20", "[fire] Amy 0", "[to Bob] Amy has been healed");
		run("hunger Bob 3");
		// With no name, /feed feeds the sender.
		expect(run("Bob /feed"), "[food] Bob 20", "[to Bob] Bob has been fed");
		expect(run("Bob /heal Nobody", "Bob /feed Nobody"), "[to Bob] Player not found!");
	}

	@Test
	void nukeDropsTntThatKillallRemoves() {
		run("move Amy 10 64 10");
		String out = run("Bob /nuke Amy");
		// Amy at 10, 64, 10 gets TNT from 9, 69, 9 to 11, 69, 11.
		expect(out, "[spawn] PRIMED_TNT world 9.0 69.0 9.0", "[spawn] PRIMED_TNT world 11.0 69.0 11.0", "[to Bob] Amy has been nuked");
		// /killall removes the nine TNT entities.
		expect(run("Bob /killall"), "9 entities have been removed");
		expect(run("Bob /nuke"), "Usage: /nuke <player>");
	}

	@Test
	void tp() {
		run("move Amy 10 64 10");
		// One name moves the sender.
		expect(run("Bob /tp Amy"), "[teleport] Bob world 10.0 64.0 10.0");
		run("move Bob 1 2 3");
		// Two names move the first player to the second.
		expect(run("Bob /tp Amy Bob"), "[teleport] Amy world 1.0 2.0 3.0", "[to Bob] Teleported Amy to Bob");
		expect(run("Bob /tp Nobody"), "[to Bob] Player not found!");
	}

	@Test
	void kickAndKickall() {
		expect(run("Bob /kick Amy spamming chat"), "[kick] Amy spamming chat", "[broadcast] Amy left the game");
		// Bob sends /kickall and is spared. Amy gets the default reason, and Cid is the second of
		// the two kicked.
		expect(run("join Amy", "join Cid", "Bob /kickall"), "[kick] Amy Kicked from the server", "[kick] Cid", "2 players have been kicked");
		// Amy is offline after /kickall, so /kick finds no one.
		expectNo(run("Bob /kick Amy"), "[kick]");
		// Bob's chat shows that he was not kicked.
		expect(run("Bob hi"), "[chat] <Bob> hi");
	}

	@Test
	void banKeepsOutUntilUnban() {
		// The ban is written, Amy is kicked with the reason, and her rejoin is refused.
		expect(run("Bob /ban Amy cheating", "join Amy"), "[ban] Amy cheating", "[kick] Amy cheating", "[refused] Amy is banned");
		expect(run("Bob /unban Amy", "join Amy"), "[to Bob] Amy has been unbanned", "[broadcast] Amy joined the game");
		// Unbanning a name that is not banned says so.
		expect(run("Bob /unban Amy"), "[to Bob] Amy is not banned");
	}

	@Test
	void msg() {
		expect(run("Bob /msg Amy see you at spawn"), "[to Amy] [Bob -> me] see you at spawn", "[to Bob] [me -> Amy] see you at spawn");
		expect(run("Bob /msg Nobody hi"), "[to Bob] Player not found!");
		// A name without a message gets the usage line.
		expect(run("Bob /msg Amy"), "Usage: /msg <player> <message>");
	}
}
