// Stand-in for the app's content server: answers ServersPort's URLs from stubs/data.json and serves stubs/img/.
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class Stub {
	/** The lists by name; a test may change them, start() reads the file again. */
	public static JsonObject data;
	private static HttpServer server;

	public static void start() throws IOException {
		data = JsonParser.parseString(Files.readString(Paths.get("stubs/data.json"))).getAsJsonObject();
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
			server.createContext("/", Stub::answer);
			server.start();
			System.setProperty("tsou.server", "http://localhost:" + server.getAddress().getPort() + "/");
		}
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring(1);
		Path file = Paths.get("stubs", name);
		byte[] body = name.startsWith("img/") ? Files.exists(file) ? Files.readAllBytes(file) : null
				: data.has(name) ? select(data.get(name), exchange.getRequestURI().getQuery()).getBytes("UTF-8") : null;
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	/** The items of the list with the asked chid: the first size of them, or page page of 10. */
	private static String select(JsonElement all, String query) {
		if (!all.isJsonArray()) {
			return all.toString();
		}
		Map<String, String> ask = new HashMap<>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			ask.put(pair.split("=")[0], pair.split("=")[1]);
		}
		JsonArray items = new JsonArray();
		for (JsonElement item : all.getAsJsonArray()) {
			if (!ask.containsKey("chid") || ask.get("chid").equals(item.getAsJsonObject().get("chid").getAsString())) {
				items.add(item);
			}
		}
		int from = 0, to = items.size();
		if (ask.containsKey("size")) {
			to = Math.min(to, Integer.parseInt(ask.get("size")));
		}
		if (ask.containsKey("page")) {
			from = Math.min(to, (Integer.parseInt(ask.get("page")) - 1) * 10);
			to = Math.min(to, from + 10);
		}
		JsonArray out = new JsonArray();
		for (int i = from; i < to; i++) {
			out.add(items.get(i));
		}
		return out.toString();
	}
}
