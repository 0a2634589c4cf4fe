/*
 * Checks the playerdata table against a live MySQL server on localhost. The first join must insert
 * one row whose first and last join match. A later join must refresh the name, IP and last join
 * but keep the first join. A second test points the plug-in at a closed port and checks that joins
 * still finish and the failure is logged.
 */
package me.prirafen.PowerCore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

/** MySQL player records against the database that .ci/run starts (README.md: MySQL). */
class MySQLTest extends PluginTest {

	/**
	 * Opens a JDBC connection to the local powercore database for the test's own queries.
	 */
	static Connection database() throws Exception {
		return DriverManager.getConnection("jdbc:mysql://localhost:3306/powercore", "powercore", "powercore");
	}

	/** The row of that UUID: name, IP, first and last join. */
	static String row(Connection db, String uuid) throws Exception {
		try (PreparedStatement query = db.prepareStatement("SELECT Name, IP, FirstJoin, LastJoin FROM playerdata WHERE UUID = ?")) {
			query.setString(1, uuid);
			ResultSet rs = query.executeQuery();
			// Timestamps hold a space, so splitting this string gives six parts: name, IP, first
			// date, first time, last date and last time. The result is null when no row exists.
			return rs.next() ? rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3) + " " + rs.getString(4) : null;
		}
	}

	@Test
	void joinsInsertThenUpdateThePlayersRow() throws Exception {
		try (Connection db = database(); InputStream schema = getClass().getResourceAsStream("/playerdata.sql")) {
			// Runs the schema script so the table exists before the plug-in writes to it.
			db.createStatement().execute(new String(schema.readAllBytes(), StandardCharsets.UTF_8));
			// The UUID is derived from "OfflinePlayer:" plus the name, which is how offline-mode
			// servers build player UUIDs.
			String uuid = java.util.UUID.nameUUIDFromBytes("OfflinePlayer:Zoe".getBytes(StandardCharsets.UTF_8)).toString();
			// Removing any earlier row makes the next join an insert.
			try (PreparedStatement delete = db.prepareStatement("DELETE FROM playerdata WHERE UUID = ?")) {
				delete.setString(1, uuid);
				delete.executeUpdate();
			}
			server = start(new File(folder.toFile(), "mysql"), config -> config.replace("enabled: false", "enabled: true"));
			expect(run("join Zoe"), "Welcome Zoe");
			String[] first = row(db, uuid).split(" ");
			assertEquals("Zoe 127.0.0.1", first[0] + " " + first[1]);
			// On insert, the first-join date and time equal the last-join date and time.
			assertEquals(first[2] + first[3], first[4] + first[5]);
			// Stale values are written so the next join shows what gets refreshed and what is
			// kept.
			try (PreparedStatement old = db.prepareStatement("UPDATE playerdata SET Name = ?, IP = ?, FirstJoin = ?, LastJoin = ? WHERE UUID = ?")) {
				old.setString(1, "Old");
				old.setString(2, "unknown");
				old.setString(3, "2000-01-01 00:00:00");
				old.setString(4, "2000-01-01 00:00:00");
				old.setString(5, uuid);
				old.executeUpdate();
			}
			run("quit Zoe", "join Zoe");
			String[] later = row(db, uuid).split(" ");
			// Name and IP are refreshed, and the first join stays at the stale value.
			assertEquals("Zoe 127.0.0.1 2000-01-01 00:00:00", String.join(" ", later[0], later[1], later[2], later[3]));
			// The last-join date must have moved off the stale date.
			assertNotEquals("2000-01-01", later[4]);
			// disconnect leaves no connection that answers as open
			assertFalse(((Main) server.getPluginCommand("gm").getPlugin()).mysql.isConnected());
		}
	}

	@Test
	void joinCompletesWithoutTheDatabase() throws Exception {
		int port;
		// Port 0 asks the system for a free port, and closing the socket at once leaves nothing
		// listening on it.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		String config = "enabled: true\n  host: localhost\n  port: " + port;
		// Only the MySQL block's enabled flag and port are replaced.
		server = start(new File(folder.toFile(), "down"), c -> c.replaceAll("enabled: false\n  host: localhost\n  port: 3306", config));
		expect(run("join Zoe"), "[broadcast] Welcome Zoe to the server!");
		// The failed connection must be logged.
		assertTrue(logged.contains("[MySQL] Connection error"), logged.toString());
	}
}
