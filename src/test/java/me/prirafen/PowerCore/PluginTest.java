package me.prirafen.PowerCore;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server on a temporary folder with the plug-in, Bob (an op) and Amy online. */
abstract class PluginTest {
	@TempDir
	Path folder;
	Server server;
	/** What the plug-in logs. */
	final List<String> logged = new ArrayList<String>();
	private final Handler handler = new Handler() {
		public void publish(LogRecord record) {
			logged.add(record.getMessage());
		}

		public void flush() {
		}

		public void close() {
		}
	};

	@BeforeEach
	void startServer() throws Exception {
		Logger.getLogger("PowerCore").addHandler(handler);
		server = start(folder.toFile(), null);
		run("op Bob", "join Bob", "join Amy");
	}

	@AfterEach
	void stopLogging() {
		Logger.getLogger("PowerCore").removeHandler(handler);
	}

	/** A file of the plug-in's data folder. */
	File data(String name) {
		return new File(folder.toFile(), "plugins/PowerCore/" + name);
	}

	/** A server on that folder that loads the plug-in from the class path, config.yml edited first when asked. */
	static Server start(File dir, UnaryOperator<String> config) throws Exception {
		if (config != null) {
			File file = new File(dir, "plugins/PowerCore/config.yml");
			file.getParentFile().mkdirs();
			try (InputStream in = PluginTest.class.getResourceAsStream("/config.yml")) {
				Files.writeString(file.toPath(), config.apply(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
			}
		}
		Server server = new Server(dir);
		server.load(PluginTest.class.getClassLoader());
		return server;
	}

	/** Runs console lines and gives what they printed, one line each, colour codes taken out. */
	String run(String... lines) {
		int from = server.output.size();
		for (String line : lines) server.console(line);
		return String.join("\n", server.output.subList(from, server.output.size())).replaceAll("\u00A7.", "");
	}

	static void expect(String output, String... parts) {
		for (String part : parts) assertTrue(output.contains(part), "no \"" + part + "\" in:\n" + output);
	}

	static void expectNo(String output, String... parts) {
		for (String part : parts) assertTrue(!output.contains(part), "\"" + part + "\" in:\n" + output);
	}
}
