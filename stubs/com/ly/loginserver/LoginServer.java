// Replacement for the maker's login server (it cannot be had here): serves the two WeChat sign-in endpoints the app posts to.
package com.ly.loginserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * A login server on 127.0.0.1 that the app reaches as an HTTP proxy
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=10801), so requests for
 * http://192.168.2.229:10801/login/... arrive here. Requests through a proxy carry an absolute URI;
 * HttpServer matches contexts on the URI's path, and so does the dispatch below.
 *
 * POST /login/get_wx_param replies {"wx_appid", "wx_scope", "wx_state"}, taking the first two from
 * the system properties loginserver.wx_appid and loginserver.wx_scope, and remembers the state.
 * POST /login/get_wx_login_user accepts each issued state once, with a non-empty wx_code, and
 * replies {"openId", "token", "timestamp"}. Replies are {"code":0,"msg":...,"data":{...}} with
 * status 200, or code 1 and a msg on failure; unknown paths get 404.
 */
public class LoginServer {

    private static final int DEFAULT_PORT = 10801;
    private static final String PATH_WX_PARAM = "/login/get_wx_param";
    private static final String PATH_WX_LOGIN_USER = "/login/get_wx_login_user";

    private final HttpServer mServer;
    private final Set<String> mIssuedStates = Collections.synchronizedSet(new HashSet<String>());

    private LoginServer(HttpServer server) {
        mServer = server;
    }

    public static LoginServer start() {
        return start(DEFAULT_PORT);
    }

    public static LoginServer start(int port) {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("LoginServer could not bind 127.0.0.1:" + port, e);
        }
        final LoginServer loginServer = new LoginServer(server);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                loginServer.handle(exchange);
            }
        });
        server.start();
        return loginServer;
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!PATH_WX_PARAM.equals(path) && !PATH_WX_LOGIN_USER.equals(path)) {
                send(exchange, 404, reply(1, "not found: " + path, null));
                return;
            }
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 405, reply(1, "POST only", null));
                return;
            }
            JSONObject body;
            try {
                body = new JSONObject(readBody(exchange));
            } catch (JSONException e) {
                send(exchange, 200, reply(1, "malformed body", null));
                return;
            }
            JSONObject answer = PATH_WX_PARAM.equals(path) ? getWxParam() : getWxLoginUser(body);
            send(exchange, 200, answer);
        } catch (Exception e) {
            send(exchange, 500, reply(1, "server error: " + e, null));
        } finally {
            exchange.close();
        }
    }

    private JSONObject getWxParam() throws JSONException {
        String state = randomHex();
        mIssuedStates.add(state);
        JSONObject data = new JSONObject();
        data.put("wx_appid", System.getProperty("loginserver.wx_appid", "wx0000000000000000"));
        data.put("wx_scope", System.getProperty("loginserver.wx_scope", "snsapi_userinfo"));
        data.put("wx_state", state);
        return reply(0, "ok", data);
    }

    private JSONObject getWxLoginUser(JSONObject body) throws JSONException {
        String state = body.optString("wx_state", "");
        // remove both checks and consumes the state, so each state signs in once.
        if (!mIssuedStates.remove(state)) {
            return reply(1, "invalid wx_state", null);
        }
        if (body.optString("wx_code", "").length() == 0) {
            return reply(1, "invalid wx_code", null);
        }
        JSONObject data = new JSONObject();
        data.put("openId", sha1Hex(body.optString("device_id", "") + ":" + body.optString("app_id", "")));
        data.put("token", randomHex());
        data.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        return reply(0, "ok", data);
    }

    private static JSONObject reply(int code, String msg, JSONObject data) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("code", code);
            reply.put("msg", msg);
            reply.put("data", data != null ? data : new JSONObject());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return reply;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, JSONObject reply) throws IOException {
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String randomHex() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String sha1Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
