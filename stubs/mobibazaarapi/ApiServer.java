// Replacement for the app's HTTP API (its server can't be had here), on 127.0.0.1: POST
// /MobiBazaarApi/Api/register stores a user, refusing an email already taken; POST
// /MobiBazaarApi/Api/login answers the user for the right email and password. Users live in memory.
// Start: mvn -q compile exec:java -Dexec.mainClass=mobibazaarapi.ApiServer (port 8080, or the first argument).
package mobibazaarapi;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {
    private final Map<String, Map<String, String>> usersByEmail = new HashMap<>();
    private final HttpServer server;

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/MobiBazaarApi/Api/register", exchange -> answer(exchange, register(form(exchange))));
        server.createContext("/MobiBazaarApi/Api/login", exchange -> answer(exchange, login(form(exchange))));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API listening on " + api.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/MobiBazaarApi/Api/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized JsonObject register(Map<String, String> params) {
        String email = params.get("email");
        if (usersByEmail.containsKey(email)) {
            return result(false, "This email id is already registered.", null);
        }
        usersByEmail.put(email, params);
        return result(true, "Registered successfully.", params);
    }

    private synchronized JsonObject login(Map<String, String> params) {
        Map<String, String> user = usersByEmail.get(params.get("email"));
        if (user == null || !user.get("password").equals(params.get("password"))) {
            return result(false, "Invalid email or password.", null);
        }
        return result(true, "Logged in successfully.", user);
    }

    private static JsonObject result(boolean status, String message, Map<String, String> user) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        if (user != null) {
            JsonObject userJson = new JsonObject();
            userJson.addProperty("name", user.get("name"));
            userJson.addProperty("mobile", user.get("mobile"));
            userJson.addProperty("email", user.get("email"));
            answer.add("user", userJson);
        }
        return answer;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void answer(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
