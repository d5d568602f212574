// Replacement for the maker's login server (it cannot be had here): serves the two WeChat sign-in endpoints the app posts to.
package com.ly.loginserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Listens on 127.0.0.1:10801, which the app uses as its HTTP proxy, so requests for
 * http://192.168.2.229:10801/login/... arrive here (with absolute URIs; dispatch is on the path).
 * POST /login/get_wx_param replies wx_appid and wx_scope (system properties loginserver.wx_appid,
 * loginserver.wx_scope) and a new wx_state; POST /login/get_wx_login_user accepts each issued state
 * once, with a non-empty wx_code, and replies openId, token and timestamp. Replies are
 * {"code":0,"msg":...,"data":{...}}, or code 1 and a msg on failure.
 */
public class LoginServer {
    private final Set<String> mIssuedStates = ConcurrentHashMap.newKeySet();
    private final HttpServer mServer;

    private LoginServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 10801), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public static LoginServer start() {
        try {
            return new LoginServer();
        } catch (IOException e) {
            throw new UncheckedIOException("LoginServer could not bind 127.0.0.1:10801", e);
        }
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            boolean wxParam = "/login/get_wx_param".equals(path);
            if (!wxParam && !"/login/get_wx_login_user".equals(path)) {
                send(exchange, 404, reply(1, "not found: " + path, null));
                return;
            }
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 405, reply(1, "POST only", null));
                return;
            }
            JSONObject body;
            try {
                body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            } catch (JSONException e) {
                send(exchange, 200, reply(1, "malformed body", null));
                return;
            }
            send(exchange, 200, wxParam ? getWxParam() : getWxLoginUser(body));
        } catch (Exception e) {
            send(exchange, 500, reply(1, "server error: " + e, null));
        } finally {
            exchange.close();
        }
    }

    private JSONObject getWxParam() throws JSONException {
        String state = randomHex();
        mIssuedStates.add(state);
        return reply(0, "ok", new JSONObject()
                .put("wx_appid", System.getProperty("loginserver.wx_appid", "wx0000000000000000"))
                .put("wx_scope", System.getProperty("loginserver.wx_scope", "snsapi_userinfo"))
                .put("wx_state", state));
    }

    private JSONObject getWxLoginUser(JSONObject body) throws Exception {
        // remove both checks and consumes the state, so each state signs in once.
        if (!mIssuedStates.remove(body.optString("wx_state"))) {
            return reply(1, "invalid wx_state", null);
        }
        if (body.optString("wx_code").isEmpty()) {
            return reply(1, "invalid wx_code", null);
        }
        byte[] user = (body.optString("device_id") + ":" + body.optString("app_id")).getBytes(UTF_8);
        return reply(0, "ok", new JSONObject()
                .put("openId", HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(user)))
                .put("token", randomHex())
                .put("timestamp", (int) (System.currentTimeMillis() / 1000)));
    }

    private static JSONObject reply(int code, String msg, JSONObject data) {
        try {
            return new JSONObject().put("code", code).put("msg", msg)
                    .put("data", data != null ? data : new JSONObject());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, JSONObject reply) throws IOException {
        byte[] bytes = reply.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private static String randomHex() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
