/*
 * The replacement ERP server for the app's tests and its start command: a stand-in for the real
 * ERP web API, not the real ERP. It serves the api/Process/... calls of the app's jobs from a small
 * in-memory store (seed data from stubs/server/seed.json plus what the app posts), bound to the
 * loopback address 127.0.0.192. It also answers requests sent to it as an HTTP proxy (absolute
 * URIs such as the demo login's fixed address) by their path, so nothing leaves this machine.
 *
 * Replies follow the app's conventions: HTTP 200 with the outcome in the "RESPONSE" envelope, one
 * array per model key, all values strings. Credentials are the UserName/Password/MPID headers.
 */
package com.albevel.expandsales.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ErpServer {

    public static final String HOST = "127.0.0.192";
    private static final String PREFIX = "api/Process/";

    private final Gson gson = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Store store;
    private HttpServer http;
    private ExecutorService executor;

    // One api/Process endpoint: reads the request and the store, returns the reply object.
    interface Endpoint {
        Map<String, Object> answer(Headers headers, String body);
    }

    private ErpServer(Path seedFile) throws IOException {
        store = new Store(seedFile, gson);
        endpoints.put("ProcessAPILogInWithUserInfo", this::loginWithUserInfo);
        endpoints.put("RequestLoginWithOTP", this::loginWithOtp);
        endpoints.put("RequestForUserMultipleLoginCheck", this::multipleLoginCheck);
        endpoints.put("RequestSetNotification", this::setNotification);
        endpoints.put("RequestForMenuOptions", this::menuOptions);
        endpoints.put("RequestForChangePassword", this::changePassword);
    }

    /**
     * Starts a server on host and port (0 picks a free port) with the store loaded from seedFile.
     */
    public static ErpServer start(String host, int port, Path seedFile) throws IOException {
        ErpServer server = new ErpServer(seedFile);
        server.http = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.http.createContext("/", server::handle);
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "erp-server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.start();
        return server;
    }

    /**
     * Starts the server on 127.0.0.192. Arguments: port [seed file, default stubs/server/seed.json].
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json");
        ErpServer server = start(HOST, port, seed);
        System.out.println("ERP server listening on http://" + HOST + ":" + server.port() + "/");
    }

    /**
     * Returns the port the server listens on.
     */
    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * Stops the server at once.
     */
    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * Returns the store, for tests that put rows in or read them.
     */
    public Store store() {
        return store;
    }

    /**
     * Returns a copy of the rows of the named store table.
     */
    public synchronized List<Map<String, Object>> table(String name) {
        return store.table(name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // A proxied request carries an absolute URI; its path is all that counts.
            String path = exchange.getRequestURI().getPath();
            int at = path == null ? -1 : path.indexOf(PREFIX);
            String name = at < 0 ? "" : path.substring(at + PREFIX.length()).replaceAll("/+$", "");
            Endpoint endpoint = endpoints.get(name);
            if (endpoint == null) {
                send(exchange, 404, reply("404", "Not found: " + path));
                return;
            }
            Map<String, Object> answer;
            try {
                answer = endpoint.answer(exchange.getRequestHeaders(), readBody(exchange));
            } catch (RuntimeException e) {
                answer = reply("500", "Server error: " + e.getMessage());
            }
            send(exchange, 200, answer);
        } finally {
            exchange.close();
        }
    }

    // ---- endpoints of the login jobs ----

    private Map<String, Object> loginWithUserInfo(Headers h, String body) {
        Map<String, Object> user = findUser(h.getFirst("username"), h.getFirst("password"), h.getFirst("MPID"));
        if (user == null) {
            return reply("401", "Invalid user name or password.");
        }
        Map<String, Object> reply = reply("200", "Login successful.");
        reply.put("UserDetails", Collections.singletonList(user));
        return reply;
    }

    private Map<String, Object> loginWithOtp(Headers h, String body) {
        String login = value(h, "UserEmailIDMobile").trim();
        String mpId = value(h, "MPID");
        String userId = value(h, "UserID");
        List<Map<String, Object>> users = store.find("users", row ->
                !login.isEmpty() && (login.equals(Store.str(row, "PhoneTelNo"))
                        || login.equalsIgnoreCase(Store.str(row, "ContEMail")))
                        && (mpId.isEmpty() || mpId.equals(Store.str(row, "MPID")))
                        && (userId.isEmpty() || userId.equals(Store.str(row, "UserID"))));
        if (users.isEmpty()) {
            return reply("204", "This mobile number or e-mail is not registered with ERP user.");
        }
        Set<String> mps = new LinkedHashSet<>();
        for (Map<String, Object> row : users) {
            mps.add(Store.str(row, "MPID"));
        }
        if (mps.size() > 1) {
            List<Map<String, Object>> details = new ArrayList<>();
            for (Map<String, Object> row : users) {
                details.add(row("MPID", Store.str(row, "MPID"), "UserID", Store.str(row, "UserID")));
            }
            Map<String, Object> reply = reply("409", "User is registered in more than one database. Select one.");
            reply.put("MPDetails", details);
            return reply;
        }
        Map<String, Object> user = users.get(0);
        String userMp = Store.str(user, "MPID");
        String uid = Store.str(user, "UserID");
        // Only "Get OTP" (getOTP=1) issues a code; "Validate" (getOTP=0) answers with an empty one.
        String otp = "";
        if ("1".equals(value(h, "getOTP"))) {
            String code = String.format("%06d", random.nextInt(1_000_000));
            store.remove("otps", row -> userMp.equals(Store.str(row, "MPID")) && uid.equals(Store.str(row, "UserID")));
            store.add("otps", row("UserEmailIDMobile", login, "MPID", userMp, "UserID", uid, "LoginOTP", code));
            otp = code;
        }
        List<Map<String, Object>> mpRows = store.find("mps", row -> userMp.equals(Store.str(row, "MPID")));
        String url = mpRows.isEmpty() ? HOST : Store.str(mpRows.get(0), "MPDetailsURL");
        String multi = Store.str(user, "MultiLogin").isEmpty() ? "0" : Store.str(user, "MultiLogin");
        // VerifyFragment shows the first 24 characters and masks the rest as the e-mail or phone.
        String message = ("1".equals(value(h, "getOTP")) ? "OTP is sent to your ID: " : "ERP user validated for: ")
                + login;
        boolean licensed = !"0".equals(Store.str(user, "Licensed"));
        Map<String, Object> reply = reply(licensed ? "200" : "401", message);
        reply.put("LoginDetails", Collections.singletonList(row("UserID", uid, "LoginOTP", otp,
                "MPID", userMp, "MultiLogin", multi, "MPDetailsURL", url)));
        reply.put("UserDetails", Collections.singletonList(user));
        return reply;
    }

    private Map<String, Object> multipleLoginCheck(Headers h, String body) {
        if (authorizedUser(h) == null) {
            return reply("401", "Unauthorized");
        }
        return reply("200", "Login allowed on this device.");
    }

    private Map<String, Object> setNotification(Headers h, String body) {
        Map<String, Object> user = authorizedUser(h);
        if (user == null) {
            return reply("401", "Unauthorized");
        }
        Map<String, Object> token;
        try {
            token = gson.fromJson(body, new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
        } catch (JsonParseException e) {
            token = null;
        }
        if (token == null) {
            return reply("500", "Notification details not given.");
        }
        String userName = Store.str(user, "UserName");
        String mpId = Store.str(user, "MPID");
        token.put("UserName", userName);
        token.put("MPID", mpId);
        token.put("ForClear", value(h, "ForClear"));
        String imei = Store.str(token, "IMEI");
        // ForClear "1" signs the user's other devices out; otherwise only this device's row is replaced.
        boolean clear = "1".equals(value(h, "ForClear"));
        store.remove("notificationTokens", row -> userName.equalsIgnoreCase(Store.str(row, "UserName"))
                && mpId.equals(Store.str(row, "MPID")) && (clear || imei.equals(Store.str(row, "IMEI"))));
        store.add("notificationTokens", token);
        return reply("200", "Notification details updated.");
    }

    private Map<String, Object> menuOptions(Headers h, String body) {
        Map<String, Object> user = authorizedUser(h);
        if (user == null) {
            // LoginFragment and SplashActivity read 409 as unauthorized for this call.
            return reply("409", "Unauthorized");
        }
        String mpId = Store.str(user, "MPID");
        String group = Store.str(user, "UserGroupID");
        String userName = Store.str(user, "UserName");
        List<Map<String, Object>> menus = store.find("menuOptions", row -> mpId.equals(Store.str(row, "MPID"))
                && (group.equals(Store.str(row, "UserGroupID"))
                || userName.equalsIgnoreCase(Store.str(row, "UserName"))));
        if (menus.isEmpty()) {
            return reply("204", "No menu options found.");
        }
        for (Map<String, Object> row : menus) {
            row.keySet().removeAll(Arrays.asList("MPID", "UserGroupID", "UserName"));
        }
        List<Map<String, Object>> reports = store.find("reportUserGroups",
                row -> mpId.equals(Store.str(row, "MPID")) && group.equals(Store.str(row, "UserGroupID")));
        for (Map<String, Object> row : reports) {
            row.remove("MPID");
        }
        Map<String, Object> reply = reply("200", "Menu options found.");
        reply.put("MenuOptions", menus);
        reply.put("ReportUserGroups", reports);
        return reply;
    }

    private Map<String, Object> changePassword(Headers h, String body) {
        Map<String, Object> user = authorizedUser(h);
        if (user == null) {
            return reply("401", "Unauthorized");
        }
        String newPassword = value(h, "UserPassword");
        if (newPassword.isEmpty()) {
            return reply("500", "New password is empty.");
        }
        String userName = Store.str(user, "UserName");
        String mpId = Store.str(user, "MPID");
        store.update("users", row -> userName.equals(Store.str(row, "UserName")) && mpId.equals(Store.str(row, "MPID")),
                row -> row.put("UserPassword", newPassword));
        return reply("200", "Password changed successfully.");
    }

    // ---- helpers ----

    // The user named by the UserName/Password/MPID headers, or null when they match no user.
    private Map<String, Object> authorizedUser(Headers h) {
        return findUser(h.getFirst("UserName"), h.getFirst("Password"), h.getFirst("MPID"));
    }

    private Map<String, Object> findUser(String userName, String password, String mpId) {
        if (userName == null || userName.isEmpty() || password == null) {
            return null;
        }
        String mp = mpId == null ? "" : mpId;
        List<Map<String, Object>> users = store.find("users", row ->
                userName.equalsIgnoreCase(Store.str(row, "UserName"))
                        && password.equals(Store.str(row, "UserPassword"))
                        && (mp.isEmpty() || mp.equals(Store.str(row, "MPID"))));
        return users.isEmpty() ? null : users.get(0);
    }

    private static String value(Headers h, String name) {
        String value = h.getFirst(name);
        return value == null ? "" : value;
    }

    // Reads the body; a body sent as a JSON string literal is decoded once.
    private String readBody(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        if (body.startsWith("\"")) {
            body = gson.fromJson(body, String.class);
        }
        return body;
    }

    static Map<String, Object> reply(String code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("RESPONSE", Collections.singletonList(row("ResponseCode", code, "ResponseMessage", message)));
        return reply;
    }

    static Map<String, Object> row(String... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    private void send(HttpExchange exchange, int status, Map<String, Object> answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
