// Stand-in for the Bukkit API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> map;

	public PluginDescriptionFile(InputStream stream) {
		// Nothing is checked here; Bukkit throws InvalidDescriptionException when name, version or
		// main is missing.
		map = new Yaml().load(stream);
	}

	private String get(String key) {
		return map.get(key) == null ? null : map.get(key).toString();
	}

	public String getName() {
		return get("name");
	}

	public String getVersion() {
		return get("version");
	}

	public String getMain() {
		return get("main");
	}

	public String getWebsite() {
		return get("website");
	}

	public List<String> getAuthors() {
		List<String> authors = new ArrayList<String>();
		if (map.get("authors") instanceof List) {
			for (Object author : (List<?>) map.get("authors")) authors.add(author.toString());
		}
		return authors;
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Object commands = map.get("commands");
		return commands instanceof Map ? (Map<String, Map<String, Object>>) commands : new LinkedHashMap<String, Map<String, Object>>();
	}
}
