package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's server, which can't be had. It answers the names that ConsRemove.get
 * addresses (series, type, wzcarsize, wzcity, wzsave, login) from server.json beside it, and keeps
 * logins and saved cars in memory. A request is a form POST signed with "sign", the MD5 hex of its
 * other fields sorted by key and joined k=v&k=v; an answer is {"state":1,"value":...} or
 * {"state":0,"msg":"..."}. Start: StubServer [port], 8080 by default.
 */
public class StubServer implements HttpHandler {
	private final JsonObject data;
	private final Map<String, String> passwords = new HashMap<String, String>();
	private final Map<String, JsonObject> users = new HashMap<String, JsonObject>();
	// The saved cars of each user, by the user's pk and then the car's pk.
	private final Map<String, Map<Integer, JsonObject>> cars = new HashMap<String, Map<Integer, JsonObject>>();
	private int nextPk = 1;

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Stand-in server at http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	/** Starts a server on this machine; port 0 takes a free one. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new StubServer());
		server.start();
		return server;
	}

	StubServer() throws IOException {
		InputStream in = StubServer.class.getResourceAsStream("server.json");
		data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		in.close();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = exchange.getRequestBody();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : body.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		JsonObject answer;
		synchronized (this) {
			answer = answer(exchange.getRequestURI().getPath().substring(1), params);
		}
		byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private JsonObject answer(String name, Map<String, String> params) {
		String sign = params.remove("sign");
		if (sign == null || !sign.equals(md5(new TreeMap<String, String>(params)))) {
			return error("wrong sign");
		}
		if (name.equals("series")) {
			return value(data.getAsJsonObject("brands").get(params.get("brand")));
		} else if (name.equals("type")) {
			return value(types(params.get("series")));
		} else if (name.equals("wzcarsize")) {
			return value(data.getAsJsonObject("wzcarsize").get(params.get("c")));
		} else if (name.equals("wzcity")) {
			return value(data.get("provinces"));
		} else if (name.equals("wzsave")) {
			return save(params);
		} else if (name.equals("login")) {
			return login(params);
		}
		return error("no such call: " + name);
	}

	/** The types of a series, each with its series. */
	private JsonArray types(String series) {
		JsonArray types = data.getAsJsonObject("types").getAsJsonArray(series);
		if (types == null) {
			return null;
		}
		JsonObject seriesObject = null;
		for (Map.Entry<String, JsonElement> brand : data.getAsJsonObject("brands").entrySet()) {
			for (JsonElement manu : brand.getValue().getAsJsonArray()) {
				for (JsonElement s : manu.getAsJsonObject().getAsJsonArray("serieses")) {
					if (s.getAsJsonObject().get("pk").getAsString().equals(series)) {
						seriesObject = s.getAsJsonObject();
					}
				}
			}
		}
		JsonArray answer = new JsonArray();
		for (JsonElement type : types) {
			JsonObject copy = type.getAsJsonObject().deepCopy();
			copy.add("series", seriesObject);
			answer.add(copy);
		}
		return answer;
	}

	/** Saves a car of user u: a car of that user named by k is replaced, else a new one is made. */
	private JsonObject save(Map<String, String> params) {
		Map<Integer, JsonObject> userCars = cars.get(params.get("u"));
		if (userCars == null) {
			return error("unknown user");
		}
		Integer pk = number(params.get("k"));
		if (pk == null || !userCars.containsKey(pk)) {
			pk = nextPk++;
		}
		JsonObject car = new JsonObject();
		car.addProperty("pk", pk);
		car.addProperty("prefix", params.get("p"));
		car.addProperty("licence", params.get("l"));
		car.addProperty("type", params.get("t"));
		car.addProperty("cframe", params.get("f"));
		car.addProperty("engine", params.get("e"));
		car.addProperty("remark", params.get("n"));
		car.addProperty("city", params.get("r"));
		car.addProperty("carPk", number(params.get("c")));
		car.addProperty("typePk", number(params.get("o")));
		userCars.put(pk, car);
		return value(car);
	}

	/** The first login of a phone registers it; later ones must give the same password. */
	private JsonObject login(Map<String, String> params) {
		String phone = params.get("phone");
		String password = params.get("password");
		if (phone == null || password == null) {
			return error("phone and password are wanted");
		}
		if (!passwords.containsKey(phone)) {
			passwords.put(phone, password);
			JsonObject user = new JsonObject();
			user.addProperty("pk", nextPk++);
			user.addProperty("phone", phone);
			users.put(phone, user);
			cars.put(user.get("pk").getAsString(), new HashMap<Integer, JsonObject>());
		} else if (!passwords.get(phone).equals(password)) {
			return error("wrong password");
		}
		return value(users.get(phone));
	}

	private static Integer number(String text) {
		try {
			return Integer.valueOf(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static JsonObject value(JsonElement value) {
		if (value == null) {
			return error("nothing found");
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("state", 1);
		answer.add("value", value);
		return answer;
	}

	private static JsonObject error(String msg) {
		JsonObject answer = new JsonObject();
		answer.addProperty("state", 0);
		answer.addProperty("msg", msg);
		return answer;
	}

	private static String md5(Map<String, String> sorted) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : sorted.entrySet()) {
			sb.append(sb.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
