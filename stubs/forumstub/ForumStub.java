/*
 * A plain stand-in for the forum's API server, which can't be had here and is not rebuilt.
 * It speaks the wire protocol of the shared design: api_init hands out a client id, access token
 * and secret; every other call must be signed; login_login checks users.txt; login_logout issues
 * a new token; any other method answers the text of a data file (<method>.json or its most specific
 * <method>.<name>=<value>...json variant), with "{base}" replaced by this server's address.
 * GET /images/<file> serves the data folder's images/.
 * Start: java stubs/forumstub/ForumStub.java [port] [dataDir] [apiKey]   (18434 stubs/data devkey434)
 * Tests call ForumStub.start(port, dataDir, apiKey) and stop().
 */
package forumstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ForumStub {

	private static class Client {
		volatile String token, secret, userId;
	}

	private final Map<String, Client> clients = new ConcurrentHashMap<>();
	private final File dataDir;
	private final String apiKey;
	private final String base;
	private HttpServer server;
	private ExecutorService executor;

	private ForumStub(int port, File dataDir, String apiKey) {
		this.dataDir = dataDir;
		this.apiKey = apiKey;
		this.base = "http://127.0.0.1:" + port;
	}

	public static ForumStub start(int port, File dataDir, String apiKey) throws IOException {
		ForumStub stub = new ForumStub(port, dataDir, apiKey);
		stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		stub.server.createContext("/api", stub::api);
		stub.server.createContext("/images/", stub::image);
		stub.executor = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "forumstub");
			t.setDaemon(true);
			return t;
		});
		stub.server.setExecutor(stub.executor);
		stub.server.start();
		return stub;
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18434;
		File dir = new File(args.length > 1 ? args[1] : "stubs/data");
		start(port, dir, args.length > 2 ? args[2] : "devkey434");
		System.out.println("ForumStub listening on http://127.0.0.1:" + port + "/api");
	}

	private void api(HttpExchange ex) throws IOException {
		try (ex) {
			List<String[]> params = new ArrayList<>();
			parse(ex.getRequestURI().getRawQuery(), params);
			parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
			String method = get(params, "api_m");
			if (method.equals("api_init")) {
				Client c = new Client();
				c.token = newId();
				c.secret = newId();
				String id = newId();
				clients.put(id, c);
				File init = new File(dataDir, "api_init.json");
				String extra = init.isFile() ? read(init).trim() : "{}";
				extra = extra.substring(1, extra.length() - 1).trim();
				send(ex, "{\"apiclientid\":" + quote(id) + ",\"apiaccesstoken\":" + quote(c.token)
						+ ",\"secret\":" + quote(c.secret) + (extra.isEmpty() ? "" : "," + extra) + "}", null, null, null);
				return;
			}
			String clientId = get(params, "api_c"), token = get(params, "api_s");
			Client c = clients.get(clientId);
			if (c == null || !token.equals(c.token)) {
				send(ex, error("invalid_accesstoken"), null, null, null);
				return;
			}
			String secret = c.secret;
			List<String> pairs = new ArrayList<>();
			for (String[] p : params) {
				if (!p[0].startsWith("api_")) {
					pairs.add(p[0] + "=" + p[1]);
				}
			}
			pairs.sort(null);
			String sig = md5(method + "|" + String.join("&", pairs) + "|" + token + "|" + clientId + "|" + secret + "|" + apiKey);
			String body;
			if (!sig.equals(get(params, "api_sig"))) {
				body = error("invalid_signature");
			} else if (method.equals("login_login")) {
				body = login(c, get(params, "username"), get(params, "md5password"));
			} else if (method.equals("login_logout")) {
				String newToken = newId();
				c.token = newToken;
				c.userId = null;
				body = "{\"apiaccesstoken\":" + quote(newToken) + "}";
			} else {
				body = data(method, params);
			}
			send(ex, body, token, clientId, secret);
		}
	}

	private String login(Client c, String username, String md5password) throws IOException {
		for (String line : read(new File(dataDir, "users.txt")).split("\n")) {
			String[] u = line.trim().split(":", 3);
			if (u.length == 3 && u[1].equals(username) && md5(u[2]).equals(md5password)) {
				c.userId = u[0];
				return "{\"response\":{\"userid\":" + quote(u[0]) + "}}";
			}
		}
		return error("badlogin");
	}

	/** The text of the most specific data file matching the request: most name=value pairs, then name order. */
	private String data(String method, List<String[]> params) throws IOException {
		File best = null;
		int bestCount = -1;
		String[] names = method.isEmpty() ? new String[0] : dataDir.list();
		java.util.Arrays.sort(names);
		for (String name : names) {
			if (!name.startsWith(method + ".") || !name.endsWith(".json")) {
				continue;
			}
			String middle = name.substring(method.length(), name.length() - 5);
			String[] parts = middle.isEmpty() ? new String[0] : middle.substring(1).split("\\.", -1);
			boolean ok = true;
			for (String part : parts) {
				int eq = part.indexOf('=');
				ok &= eq > 0 && get(params, part.substring(0, eq)).equals(part.substring(eq + 1));
			}
			if (ok && parts.length > bestCount) {
				best = new File(dataDir, name);
				bestCount = parts.length;
			}
		}
		return best == null ? error("invalid_method") : read(best);
	}

	private void image(HttpExchange ex) throws IOException {
		try (ex) {
			String name = ex.getRequestURI().getPath().substring("/images/".length());
			File f = new File(new File(dataDir, "images"), name);
			if (name.isEmpty() || name.contains("/") || name.contains("..") || !f.isFile()) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
			ex.getResponseHeaders().set("Content-Type", "image/" + (ext.equals("jpg") ? "jpeg" : ext));
			byte[] bytes = Files.readAllBytes(f.toPath());
			ex.sendResponseHeaders(200, bytes.length);
			ex.getResponseBody().write(bytes);
		}
	}

	private void send(HttpExchange ex, String body, String token, String clientId, String secret) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		if (token != null) {
			ex.getResponseHeaders().set("X-Api-Signature", md5(body + "|" + token + "|" + clientId + "|" + secret + "|" + apiKey));
		}
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("{base}", base);
	}

	private static void parse(String text, List<String[]> params) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			if (!pair.isEmpty()) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				params.add(new String[] {URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8)});
			}
		}
	}

	/** The first value of the param, or "" when missing. */
	private static String get(List<String[]> params, String name) {
		for (String[] p : params) {
			if (p[0].equals(name)) {
				return p[1];
			}
		}
		return "";
	}

	private static String error(String code) {
		return "{\"response\":{\"errormessage\":" + quote(code) + "}}";
	}

	private static String newId() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	static String md5(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static String quote(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char ch : s.toCharArray()) {
			if (ch == '"' || ch == '\\') {
				sb.append('\\').append(ch);
			} else if (ch < 0x20) {
				sb.append(String.format("\\u%04x", (int) ch));
			} else {
				sb.append(ch);
			}
		}
		return sb.append('"').toString();
	}
}
