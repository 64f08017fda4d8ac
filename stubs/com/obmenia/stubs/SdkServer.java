// Stand-in for the SDK's own server (see README, "Stand-ins"): accounts from stubs/accounts.txt;
// orders, role data, reports and phones kept in memory. Its cashier is billing: an order stays
// unpaid unless a test's own call marks it paid. Run: java stubs/com/obmenia/stubs/SdkServer.java [port]
package com.obmenia.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SdkServer {
    static final double DISCOUNT = Double.parseDouble(System.getProperty("sdkserver.discount", "0.8"));
    private static HttpServer server;
    /** uname -> {password, uid}; users made by a channel or third-party login have no password. */
    static final Map<String, String[]> accounts = new ConcurrentHashMap<>();
    public static final Map<String, Boolean> orders = new ConcurrentHashMap<>();
    public static final List<Map<String, String>> roles = new CopyOnWriteArrayList<>(), reports = new CopyOnWriteArrayList<>();
    public static final Map<String, String> phones = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("SDK server stand-in on " + server.getAddress());
    }

    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        for (String line : Files.readAllLines(Paths.get("stubs/accounts.txt"))) {
            String[] f = line.trim().split("\\s+");
            if (f.length == 3 && !f[0].startsWith("#")) accounts.put(f[0], new String[]{f[1], f[2]});
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> p = new ConcurrentHashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) p.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
            byte[] answer = handle(exchange.getRequestURI().getPath(), p).getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }

    /** A test's own call: the player paid this order at the cashier. */
    public static void markPaid(String orderId) {
        orders.replace(orderId, true);
    }

    static String handle(String path, Map<String, String> p) throws IOException {
        if (path.endsWith("/thirdlogin")) {
            String openId = p.getOrDefault("openId", ""), type = p.getOrDefault("loginType", "");
            boolean signed = md5(md5(openId + type) + "YOUR_LOGIN_SIGN_SALT").equals(p.get("loginSign"));
            return signed && !openId.isEmpty() ? login(type + "_" + openId) : answer(0, "签名错误", null);
        }
        String uname = p.getOrDefault("uname", ""), orderId = p.getOrDefault("order_id", "");
        String[] account = accounts.get(uname);
        switch (p.getOrDefault("do", "")) {
            case "login":
                boolean ok = account != null && account[0] != null
                        && ("2".equals(p.get("type")) ? md5(account[0]) : account[0]).equals(p.get("pwd"));
                return ok ? login(uname) : answer(0, "账号或密码错误", null);
            case "channellogin":
                String data = URLDecoder.decode(p.getOrDefault("data", ""), "UTF-8");
                String userId = field(data, "user_id");
                if (userId.isEmpty() || field(data, "token").isEmpty()) return answer(0, "渠道登录信息无效", null);
                return login("ch" + p.get("platform") + "_" + userId);
            case "order":
                if (orderId.isEmpty()) return answer(0, "订单号不能为空", null);
                orders.putIfAbsent(orderId, false);
                return answer(1, "下单成功", "{\"discount\":" + DISCOUNT + "}");
            case "pay":
                if (account == null) return answer(0, "账号不存在", null);
                return answer(1, "ok", "{\"platform\":" + q(p.getOrDefault("platform", "1")) + "}");
            case "cashier":
                Boolean paid = orders.get(orderId);
                if (paid == null) return answer(0, "订单不存在", null);
                return paid ? answer(1, "支付成功", null) : answer(0, "订单未支付", null);
            case "role":
                roles.add(p);
                return answer(1, "ok", null);
            case "report":
                reports.add(p);
                return answer(1, "ok", null);
            case "bindphone":
                if (account == null) return answer(0, "账号不存在", null);
                phones.put(uname, p.getOrDefault("phone", ""));
                return answer(1, "绑定成功", null);
            default:
                return answer(0, "unknown do", null);
        }
    }

    /** Logs in the account, making it first when a channel or third-party login brings a new user. */
    private static String login(String uname) {
        String uid = accounts.computeIfAbsent(uname, n -> new String[]{null, String.valueOf(20000 + accounts.size())})[1];
        return answer(1, "登录成功", "{\"uid\":" + q(uid) + ",\"uname\":" + q(uname) + ",\"ys_wz_0001\":{\"login\":0}}");
    }

    private static String answer(int code, String msg, String info) {
        return "{\"code\":" + code + ",\"msg\":" + q(msg) + (info == null ? "" : ",\"info\":" + info) + "}";
    }

    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    private static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
