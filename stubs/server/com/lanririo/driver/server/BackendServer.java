/*
 * Stand-in for the driver app's backend, which can't be had here: one small program that answers every endpoint
 * the app calls (by path, whatever host the app's URL names) over HTTP, and speaks the app's long-connection
 * protocol on a TCP port (LongConnection). It keeps drivers, SMS codes, trucks, orders, accounts, messages, routes
 * and positions in memory (Store); the open orders come from orders.json beside it. Answers are computed from the
 * requests and that state (Endpoints). Tests start it in-process on free ports; main() starts it on its own.
 */
package com.lanririo.driver.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanririo.driver.server.Endpoints.Req;
import com.lanririo.driver.server.Endpoints.Upload;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    private final HttpServer http;
    private final LongConnection tcp;
    private final Store store;
    private final Endpoints endpoints;

    private BackendServer(int httpPort, int tcpPort) throws IOException {
        store = new Store();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        tcp = new LongConnection(tcpPort, store);
        endpoints = new Endpoints(store, tcp, "http://127.0.0.1:" + http.getAddress().getPort() + "/files/");
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server; a port of 0 takes a free one. */
    public static BackendServer start(int httpPort, int tcpPort) throws IOException {
        return new BackendServer(httpPort, tcpPort);
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int tcpPort() {
        return tcp.port();
    }

    public void stop() {
        http.stop(0);
        tcp.close();
    }

    // ---------------------------------------------------------------- what the server holds, for tests

    public Store.Driver driver(String mobile) {
        synchronized (store) {
            return store.driverByMobile(mobile);
        }
    }

    /** The driver's account (balance, income, margin, bound accounts, pay password, detail records). */
    public Store.Account account(String mobile) {
        Store.Driver d = driver(mobile);
        return d == null ? null : d.account;
    }

    public Store.Order order(int id) {
        synchronized (store) {
            return store.order(id);
        }
    }

    public List<Store.Order> orders() {
        synchronized (store) {
            return new ArrayList<>(store.orders);
        }
    }

    public List<Store.Truck> trucks(String mobile) {
        synchronized (store) {
            Store.Driver d = store.driverByMobile(mobile);
            List<Store.Truck> list = new ArrayList<>();
            store.trucks.stream().filter(t -> d != null && t.driverId == d.id).forEach(list::add);
            return list;
        }
    }

    public List<Store.Route> routes(String mobile) {
        synchronized (store) {
            Store.Driver d = store.driverByMobile(mobile);
            List<Store.Route> list = new ArrayList<>();
            store.routes.stream().filter(r -> d != null && r.driverId == d.id).forEach(list::add);
            return list;
        }
    }

    public List<Store.Message> messages(String mobile) {
        synchronized (store) {
            Store.Driver d = store.driverByMobile(mobile);
            List<Store.Message> list = new ArrayList<>();
            store.messages.stream().filter(m -> d != null && m.driverId == d.id).forEach(list::add);
            return list;
        }
    }

    /** Every position received, by the long connection or by HTTP, oldest first. */
    public List<Store.Position> positions() {
        synchronized (store) {
            return new ArrayList<>(store.positions);
        }
    }

    public List<Store.Feedback> feedbacks() {
        synchronized (store) {
            return new ArrayList<>(store.feedbacks);
        }
    }

    /** The last SMS code sent to the mobile and not yet used, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** The bytes of an uploaded file, by the URL the upload answered (or its name). */
    public byte[] file(String url) {
        synchronized (store) {
            return store.files.get(url.substring(url.lastIndexOf('/') + 1));
        }
    }

    /** The drivers logged in on an open long connection. */
    public Set<Integer> connectedDrivers() {
        return tcp.drivers();
    }

    /** What the audit of the next certifications gives: 1 passed (the default), 2 rejected, 0 keeps waiting. */
    public void setAuditResult(int authenticationState) {
        synchronized (store) {
            store.auditResult = authenticationState;
        }
    }

    /**
     * Pushes an order change to its driver over the long connection (module 5, cmd 8,
     * {"orderStatus","orderId","customerId"}); false when the driver has no open connection.
     */
    public boolean pushOrder(int orderId, int orderStatus) {
        Store.Order o = order(orderId);
        JsonObject j = new JsonObject();
        j.addProperty("orderStatus", orderStatus);
        j.addProperty("orderId", orderId);
        j.addProperty("customerId", o.customerId);
        return tcp.push(o.driverId, j.toString());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] bytes = file(path);
                send(ex, bytes == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg",
                        bytes == null ? new byte[0] : bytes);
                return;
            }
            if (path.startsWith("/page/") || path.startsWith("/share/")) {
                page(ex, path);
                return;
            }
            Req r = request(ex);
            JsonObject answer;
            synchronized (store) {
                answer = endpoints.dispatch(path, r);
            }
            if (answer == null) {
                System.err.println("No endpoint for " + ex.getRequestMethod() + " " + path);
                answer = Endpoints.answer("404", "接口不存在", null);
                send(ex, 404, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, 200, "application/json; charset=utf-8",
                    Endpoints.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    Endpoints.answer("500", "服务器错误", null).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Reads the query string, then a form, multipart or JSON body, and the "token" header. */
    private static Req request(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String raw = ex.getRequestHeaders().getFirst("Content-Type");
        String type = raw == null ? "" : raw.toLowerCase();
        if (type.startsWith("multipart/form-data")) {
            // The boundary keeps its case.
            multipart(body, raw.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (type.contains("json")) {
            r.json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
        String token = ex.getRequestHeaders().getFirst("token");
        r.token = token == null ? "" : token.trim();
        return r;
    }

    private static void form(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\""),
            FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2; // past "\r\n" (or "--" at the end)
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = NAME.matcher(";" + head), filename = FILENAME.matcher(head);
            if (name.find()) {
                if (filename.find()) {
                    r.files.put(name.group(1), new Upload(filename.group(1), data));
                } else {
                    r.params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The web pages the app opens: agreements (WebViewActivity) and the invite pages (ShareAppActivity). */
    private void page(HttpExchange ex, String path) throws IOException {
        Map<String, String> q = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), q);
        String id = q.getOrDefault("driverId", "");
        String title, text;
        switch (path) {
            case "/page/agreement":
                title = "用户协议";
                text = "司机使用本平台接单、运输车辆，须遵守平台规则，按约定时间到达装货地点，如实上传车况，凭收车码交车。";
                break;
            case "/page/privacy":
                title = "隐私政策";
                text = "平台为派单和行程安全收集您的手机号、实名信息、车辆信息及接单期间的位置，仅用于提供服务。";
                break;
            case "/page/recharge":
                title = "充值协议";
                text = "充值金额进入司机余额，可用于缴纳保证金和违约金，余额可提现至已绑定的支付宝或微信账户。";
                break;
            case "/share/invite":
            case "/share/sharepage":
                title = "邀请好友";
                text = "邀请好友注册成为司机，一起接单赚钱。<p><a href=\"/share/sharepage?driverId=" + id
                        + "\">立即邀请</a></p>";
                break;
            case "/share/register":
                title = "注册成为司机";
                text = "您的好友（司机编号 " + id + "）邀请您注册成为拖车司机：下载司机端，用手机号登录即可注册。";
                break;
            default:
                send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>"
                + text + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Starts the server on ports 8082 (HTTP) and 10102 (long connection), or on the two ports given. */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8082,
                args.length > 1 ? Integer.parseInt(args[1]) : 10102);
        System.out.println("Backend stand-in: HTTP on 127.0.0.1:" + server.httpPort() + ", long connection on 127.0.0.1:"
                + server.tcpPort() + ", " + server.orders().size() + " open orders.");
        System.out.println("Point the app at it with: -Dlanririo.server=http://127.0.0.1:" + server.httpPort()
                + " -Dlanririo.netty=127.0.0.1:" + server.tcpPort());
    }
}
