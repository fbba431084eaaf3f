// Stands in for the app's login API, which can't be had here: a small HTTP server on 127.0.0.1
// answering POST api/dologin (appid, username, pwd), api/updatePsw (appid, username, oldPsw,
// newPsw) and api/feedback (appid, content) with ApiModel JSON {code, msg, obj: user}, 200 meaning
// success. Accounts and feedback texts live in memory; the first login of a new name creates its
// account with that password.
package api;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The login API on a free port of 127.0.0.1; url() is the address to set as logo.api.url. */
public class LoginApiServer {

    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final List<String> feedback = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LoginApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/dologin", exchange -> reply(exchange, login(form(exchange))));
        server.createContext("/api/updatePsw", exchange -> reply(exchange, updatePassword(form(exchange))));
        server.createContext("/api/feedback", exchange -> {
            feedback.add(form(exchange).getOrDefault("content", ""));
            reply(exchange, answer(200, "感谢您的反馈", null, null));
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The feedback texts received, oldest first. */
    public List<String> feedback() {
        return feedback;
    }

    public void stop() {
        server.stop(0);
    }

    private Map<String, Object> login(Map<String, String> form) {
        String name = form.getOrDefault("username", "");
        String password = form.getOrDefault("pwd", "");
        if (name.isEmpty() || password.isEmpty()) {
            return answer(0, "请输入账号和密码", null, null);
        }
        String known = passwords.putIfAbsent(name, password);
        if (known != null && !known.equals(password)) {
            return answer(0, "账号或密码错误", null, null);
        }
        return answer(200, "登录成功", name, form.get("appid"));
    }

    private Map<String, Object> updatePassword(Map<String, String> form) {
        String name = form.getOrDefault("username", "");
        String newPassword = form.getOrDefault("newPsw", "");
        if (newPassword.isEmpty() || !passwords.replace(name, form.getOrDefault("oldPsw", ""), newPassword)) {
            return answer(0, "旧密码错误", null, null);
        }
        return answer(200, "修改成功", name, form.get("appid"));
    }

    private static Map<String, Object> answer(int code, String msg, String name, String appid) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        if (name != null) {
            Map<String, Object> user = new HashMap<>();
            user.put("username", name);
            user.put("appid", appid);
            user.put("isVip", 0);
            answer.put("obj", user);
        }
        return answer;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        try (InputStream in = exchange.getRequestBody(); Scanner body = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            for (String pair : (body.hasNext() ? body.next() : "").split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, Map<String, Object> answer) throws IOException {
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
