/*
 * Keeps one JDBC connection to a MySQL server whose settings come from config.yml. init must run
 * first: it stores the plugin and reads the connection settings only when mysql.enabled is true.
 * connect builds a jdbc:mysql URL from those settings and opens the connection, and disconnect
 * closes and clears it. execute and read run plain SQL strings on that current connection.
 */
package me.prirafen.PowerCore.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import me.prirafen.PowerCore.Config;
import me.prirafen.PowerCore.Main;

public class MySQL {
	private Connection connection = null;
	private String host;
	private String port;
	private String username;
	private String password;
	private String database;
	private Main plugin;

	public void init(Main plugin, Config config) {
		String configFile = "config.yml";
		this.plugin = plugin;
		// When disabled, the connection fields stay unset and only the plugin is stored.
		if (!config.getBool(configFile, false, "mysql.enabled")) {
			return;
		}
		host = config.getString(configFile, false, "mysql.host");
		port = config.getString(configFile, false, "mysql.port");
		username = config.getString(configFile, false, "mysql.username");
		password = config.getString(configFile, false, "mysql.password");
		database = config.getString(configFile, false, "mysql.database");
	}

	public void connect() {
		try {
			connection = DriverManager.getConnection(
					"jdbc:mysql://" + host + ":" + port + "/" + database, username, password);
			if (plugin.debug) {
				plugin.log.info("[DEBUG] [MySQL] Connected");
			}
		} catch (SQLException e) {
			// On failure the previous connection value is kept and the exception itself is not
			// logged.
			plugin.log.info("[MySQL] Connection error");
		}
	}

	public void disconnect() {
		if (connection != null) {
			try {
				connection.close();
				if (plugin.debug) {
					plugin.log.info("[DEBUG] [MySQL] Connection closed");
				}
			} catch (SQLException e) {
				plugin.log.info("[MySQL] Error closing connection");
			}
			// Cleared even when close fails, so isConnected reports false afterwards.
			connection = null;
		}
	}

	/**
	 * This only checks for a non-null field, which disconnect() clears.
	 */
	public boolean isConnected() {
		return connection != null;
	}

	public Connection getConnection() {
		return connection;
	}

	/**
	 * Returns true once executeUpdate finishes, or false after printing the stack trace of an
	 * SQLException.
	 */
	public boolean execute(String sql) {
		try {
			PreparedStatement ps = getConnection().prepareStatement(sql);
			ps.executeUpdate();
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Reads the named column from the first row only, giving "" when no row matches and null on
	 * SQLException.
	 */
	public String read(String sql, String key) {
		String ret = "";
		try {
			PreparedStatement ps = getConnection().prepareStatement(sql);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				ret = rs.getString(key);
			}
			return ret;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
