/*
 * Stand-in for the fleet backend at BuildConfig.baseUrl (the operators' server, which also sends the
 * commands to the cars): a plain HTTP server on 127.0.0.1 that answers each call of the app's
 * RetrofitService from its own data (backend/fleet-data.json on the class path, a fresh copy per
 * instance) and the request. Answers: {"status":200,"message":"...","data":...}; failures: HTTP 400
 * (401 without a valid `token` header) with {"status":400,"messageList":[{"messageBody":"..."}]}.
 * Run by hand: java -cp <classes>:<resources>:<gson> backend.FleetServer <port>
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FleetServer {

    // The keys and IVs the app encrypts passwords with (LoginActivity, ResetActivity).
    private static final String LOGIN_KEY = "PLACEHOLDER_KEY0";
    private static final String LOGIN_IV = "PLACEHOLDER_IV00";
    private static final String RESET_KEY = "YOUR_AES_KEY_16B";
    private static final String RESET_IV = "YOUR_AES_IV_16BY";

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** How far from the position sent (metres) the map's car list reaches. */
    private static final double NEARBY_RADIUS = 30000;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, String> tokens = new HashMap<>(); // token -> mobile

    private JsonArray operators;
    private JsonArray cars;
    private JsonArray orders;
    private JsonArray rentChecks;
    private JsonArray configs;
    private int nextOrderId;

    private HttpServer server;

    /** Starts a server on 127.0.0.1:port (0 = any free port) with a fresh copy of the data. */
    public static FleetServer start(int port) throws IOException {
        FleetServer fleet = new FleetServer();
        fleet.load();
        fleet.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        fleet.server.createContext("/", fleet::handle);
        fleet.server.start();
        return fleet;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** What reached the server, one "METHOD path body" line per request (no body: "METHOD path"), oldest first. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** A valid token for this operator, as if they had signed in (for tests that start signed in). */
    public synchronized String issueToken(String mobile) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobile);
        return token;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8888;
        FleetServer fleet = start(port);
        System.out.println("fleet backend stand-in at " + fleet.baseUrl());
    }

    private void load() throws IOException {
        InputStream in = FleetServer.class.getResourceAsStream("/backend/fleet-data.json");
        if (in == null) {
            throw new IOException("backend/fleet-data.json is not on the class path");
        }
        JsonObject data;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        operators = data.getAsJsonArray("operators");
        cars = data.getAsJsonArray("cars");
        orders = data.getAsJsonArray("orders");
        rentChecks = data.getAsJsonArray("rentChecks");
        configs = data.getAsJsonArray("configs");
        nextOrderId = 0;
        for (JsonElement o : orders) {
            nextOrderId = Math.max(nextOrderId, Integer.parseInt(str(o.getAsJsonObject(), "orderId")));
        }
        nextOrderId++;
    }

    // ---------------------------------------------------------------- HTTP

    /** A refused call: HTTP code and the text the user sees. */
    private static class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        String body = readBody(ex.getRequestBody());
        String line = method + " " + path + (body.isEmpty() ? "" : " " + body);
        requests.add(line);
        System.out.println(line.length() > 500 ? line.substring(0, 500) + "..." : line);

        int code = 200;
        String answer;
        try {
            JsonObject req = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            if (path.startsWith("/api/") && !tokens.containsKey(ex.getRequestHeaders().getFirst("token"))) {
                throw new Refused(401, "登录已失效，请重新登录");
            }
            answer = route(ex, method, path, req);
        } catch (Refused r) {
            code = r.code;
            answer = error(r.code, r.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 400;
            answer = error(400, "请求有误");
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache, no-store");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buf.write(chunk, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private String ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return gson.toJson(o);
    }

    private String ok(JsonElement data) {
        return ok("操作成功", data);
    }

    private String error(int status, String text) {
        JsonObject msg = new JsonObject();
        msg.addProperty("messageBody", text);
        JsonArray list = new JsonArray();
        list.add(msg);
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.add("messageList", list);
        return gson.toJson(o);
    }

    private String route(HttpExchange ex, String method, String path, JsonObject req) throws Refused {
        // "/api/a/b/c/" -> ["api","a","b","c",""]: an empty last path value stays a segment
        String[] seg = path.substring(1).split("/", -1);
        String key = method + " /" + (seg.length >= 3 ? seg[0] + "/" + seg[1] + "/" + seg[2] : path.substring(1));
        switch (key) {
            case "POST /login":
                return login(ex, req);
            case "POST /api/auto/findautolist":
                return findAutoList(req);
            case "POST /api/auto/list":
                return autoList(req);
            case "POST /api/auto/findbyid":
                return findById(req);
            case "POST /api/auto/findonebyautono":
                return findOneByAutoNo(req);
            case "GET /api/optorder/cmd":
                return command(seg(seg, 3), seg(seg, 4));
            case "POST /api/optorder/create":
                return createOrder(req);
            case "GET /api/optorder/unsettle":
                return unsettle(seg(seg, 3));
            case "POST /api/optorder/finish":
                return finishOrder(req);
            case "POST /api/optorder/list":
                return orderList(req);
            case "GET /api/optorder/findonebyid":
                return orderById(seg(seg, 3));
            case "GET /api/sysconfig/findbytype":
                return findByType(seg(seg, 3));
            case "GET /api/operation/findbymobile":
                return findByMobile(seg(seg, 3));
            case "POST /api/operation/resetpwd":
                return resetPwd(req);
            case "POST /api/rentcheck/checklist":
                return checkList(req);
            case "GET /api/rentcheck/findonebyid":
                return checkById(seg(seg, 3));
            case "POST /api/rentcheck/add":
                return checkAdd(req);
            default:
                throw new Refused(404, "接口不存在");
        }
    }

    private static String seg(String[] seg, int i) {
        return i < seg.length ? seg[i] : "";
    }

    // ---------------------------------------------------------------- sign in, operators

    private String login(HttpExchange ex, JsonObject req) throws Refused {
        JsonObject op = operator(str(req, "mobile"));
        String pwd = decrypt(str(req, "password"), LOGIN_KEY, LOGIN_IV);
        if (op == null || pwd == null || !pwd.equals(str(op, "password"))) {
            throw new Refused(400, "账号或密码错误");
        }
        ex.getResponseHeaders().set("token", issueToken(str(op, "mobile")));
        return ok("登录成功", new JsonPrimitive("登录成功"));
    }

    private String findByMobile(String mobile) throws Refused {
        JsonObject op = operator(mobile);
        if (op == null) {
            throw new Refused(400, "运维人员不存在");
        }
        return ok(publicOperator(op));
    }

    private String resetPwd(JsonObject req) {
        JsonObject op = operator(str(req, "mobile"));
        String old = decrypt(str(req, "opwd"), RESET_KEY, RESET_IV);
        String now = decrypt(str(req, "npwd"), RESET_KEY, RESET_IV);
        if (op == null || old == null || now == null || now.isEmpty() || !old.equals(str(op, "password"))) {
            return ok("原密码错误", new JsonPrimitive(0));
        }
        op.addProperty("password", now);
        return ok("修改成功", new JsonPrimitive(1));
    }

    private JsonObject operator(String mobile) {
        return find(operators, "mobile", mobile);
    }

    /** The operator as the app sees it: everything but the password. */
    private static JsonObject publicOperator(JsonObject op) {
        JsonObject copy = op.deepCopy();
        copy.remove("password");
        return copy;
    }

    /** AES/CBC/PKCS5Padding over Base64 text, as the app's AesUtil writes it; null when it does not decrypt. */
    private static String decrypt(String base64, String key, String iv) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            byte[] raw = Base64.getMimeDecoder().decode(base64.replace('-', '+').replace('_', '/'));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(raw), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- cars

    /** The cars within NEARBY_RADIUS of the lat/lon sent (gps84), nearest first, each with its distance in metres. */
    private String findAutoList(JsonObject req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : cars) {
            JsonObject car = withDistance(e.getAsJsonObject(), req);
            if (car.get("distance").getAsDouble() <= NEARBY_RADIUS) {
                list.add(car);
            }
        }
        Collections.sort(list, (a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
        return ok(toArray(list));
    }

    /** A page (pageNum from 0, pageSize) of the cars that pass every filter sent; data is the plain list. */
    private String autoList(JsonObject req) {
        String plate = str(req, "licenseNo");
        String rental = str(req, "autoRentalStatus");
        String online = str(req, "isOnline");
        String charge = str(req, "chargeStatus");
        String socDown = str(req, "tmnlSocDown");
        String socUp = str(req, "tmnlSocUp");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : cars) {
            JsonObject car = e.getAsJsonObject();
            JsonObject tmnl = car.getAsJsonObject("tmnlRealEntity");
            double soc = Double.parseDouble(str(tmnl, "tmnlSoc"));
            if ((isSet(plate) && !str(car, "licenseNo").toUpperCase(Locale.ROOT).contains(plate.toUpperCase(Locale.ROOT)))
                    || (isSet(rental) && !rental.equals(str(car, "autoRentalStatus")))
                    || (isSet(online) && !online.equals(str(tmnl, "isOnline")))
                    || (isSet(charge) && !charge.equals(str(tmnl, "chargeStatus")))
                    || (isSet(socDown) && soc < Double.parseDouble(socDown))
                    || (isSet(socUp) && soc > Double.parseDouble(socUp))) {
                continue;
            }
            list.add(car.deepCopy());
        }
        return ok(toArray(page(list, req)));
    }

    /** One car by autoId; an unknown id answers data null (the app's "没有数据"). */
    private String findById(JsonObject req) {
        JsonObject car = find(cars, "autoId", str(req, "autoId"));
        return ok(car == null ? null : withDistance(car, req));
    }

    private String findOneByAutoNo(JsonObject req) throws Refused {
        JsonObject car = find(cars, "autoNo", str(req, "autoNo"));
        if (car == null) {
            throw new Refused(400, "车辆不存在");
        }
        return ok(withDistance(car, req));
    }

    private String command(String type, String autoNo) throws Refused {
        String name;
        switch (type) {
            case "01":
                name = "开门";
                break;
            case "02":
                name = "关门";
                break;
            case "03":
                name = "寻车";
                break;
            default:
                throw new Refused(400, "未知的指令");
        }
        JsonObject car = find(cars, "autoNo", autoNo);
        if (car == null) {
            throw new Refused(400, "车辆不存在");
        }
        String text = str(car, "licenseNo") + name + "指令已发送";
        return ok(text, new JsonPrimitive(text));
    }

    private static JsonObject withDistance(JsonObject car, JsonObject req) {
        JsonObject copy = car.deepCopy();
        JsonObject tmnl = car.getAsJsonObject("tmnlRealEntity");
        double lat = num(req, "lat");
        double lon = num(req, "lon");
        copy.addProperty("distance", Math.round(haversine(lat, lon,
                Double.parseDouble(str(tmnl, "tmnlLat")), Double.parseDouble(str(tmnl, "tmnlLon")))));
        return copy;
    }

    private static double haversine(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- operation orders

    private String createOrder(JsonObject req) throws Refused {
        JsonObject op = operator(str(req, "mobile"));
        JsonObject car = find(cars, "autoNo", str(req, "autoNo"));
        if (op == null) {
            throw new Refused(400, "运维人员不存在");
        }
        if (car == null) {
            throw new Refused(400, "车辆不存在");
        }
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if ("01".equals(str(o, "orderStatus"))
                    && (str(o, "mobile").equals(str(op, "mobile")) || str(o, "autoId").equals(str(car, "autoId")))) {
                throw new Refused(400, str(o, "mobile").equals(str(op, "mobile")) ? "您有未结束的运维订单" : "该车辆正在运维中");
            }
        }
        String now = new SimpleDateFormat(TIME, Locale.ROOT).format(new Date());
        int id = nextOrderId++;
        JsonObject o = new JsonObject();
        o.addProperty("orderId", String.valueOf(id));
        o.addProperty("orderNo", "YW" + now.substring(0, 10).replace("-", "") + String.format(Locale.ROOT, "%04d", id - 5000));
        o.addProperty("corpNo", str(car, "corpNo"));
        o.addProperty("optId", str(op, "optId"));
        o.addProperty("autoId", str(car, "autoId"));
        o.addProperty("autoNo", str(car, "autoNo"));
        o.addProperty("licenseNo", str(car, "licenseNo"));
        o.addProperty("qcAddr", str(car, "autoLocation"));
        o.addProperty("qcRentalNo", "");
        o.addProperty("hcAddr", "");
        o.addProperty("hcRentalNo", "");
        o.addProperty("optBeginDt", now);
        o.addProperty("optEndDt", "");
        o.addProperty("optContent", "");
        o.addProperty("optContentName", "");
        o.addProperty("driveMile", "0");
        o.addProperty("remark", "");
        o.addProperty("mobile", str(op, "mobile"));
        o.addProperty("orderStatus", "01");
        o.addProperty("orderStatusName", "运维中");
        o.addProperty("type", "01");
        o.addProperty("optType", str(op, "optType"));
        o.addProperty("optTypeName", str(op, "optTypeName"));
        o.addProperty("sysId", str(req, "sysId"));
        o.addProperty("isDel", "0");
        o.addProperty("createdByName", str(op, "employName"));
        o.addProperty("createdWhen", now);
        o.addProperty("lastModifiedByName", str(op, "employName"));
        o.addProperty("lastModifiedWhen", now);
        orders.add(o);
        return ok("运维订单已创建", o.deepCopy());
    }

    /** That operator's open ("01") order, or data null. */
    private String unsettle(String mobile) {
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if ("01".equals(str(o, "orderStatus")) && mobile.equals(str(o, "mobile"))) {
                return ok(o.deepCopy());
            }
        }
        return ok(null);
    }

    private String finishOrder(JsonObject req) throws Refused {
        JsonObject o = find(orders, "orderId", str(req, "orderId"));
        if (o == null) {
            throw new Refused(400, "订单不存在");
        }
        if (!"01".equals(str(o, "orderStatus"))) {
            throw new Refused(400, "订单已结束");
        }
        String content = str(req, "optContent");
        if (!isSet(content)) {
            throw new Refused(400, "请选择运维内容");
        }
        StringBuilder names = new StringBuilder();
        for (String code : content.split(";")) {
            JsonObject c = config("optContent", code);
            names.append(names.length() > 0 ? "," : "").append(c == null ? code : str(c, "codeName"));
        }
        JsonObject car = find(cars, "autoId", str(o, "autoId"));
        String now = new SimpleDateFormat(TIME, Locale.ROOT).format(new Date());
        o.addProperty("optContent", content);
        o.addProperty("optContentName", names.toString());
        o.addProperty("remark", str(req, "remark"));
        o.addProperty("hcAddr", car == null ? "" : str(car, "autoLocation"));
        o.addProperty("optEndDt", now);
        o.addProperty("orderStatus", "02");
        o.addProperty("orderStatusName", "已完成");
        o.addProperty("lastModifiedWhen", now);
        return ok("运维已结束", o.deepCopy());
    }

    /** {content:[...]} pages, newest first, by orderStatus, optBeginDtOne..optBeginDtTwo (whole days), mobile, plate. */
    private String orderList(JsonObject req) {
        String status = str(req, "orderStatus");
        String mobile = str(req, "mobile");
        String plate = str(req, "licenseNo");
        Date from = date(str(req, "optBeginDtOne"));
        Date to = date(str(req, "optBeginDtTwo"));
        if (to != null) {
            to = new Date(to.getTime() + 24L * 3600 * 1000); // the end day is included
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            Date begin = date(str(o, "optBeginDt"));
            if ((isSet(status) && !status.equals(str(o, "orderStatus")))
                    || (isSet(mobile) && !mobile.equals(str(o, "mobile")))
                    || (isSet(plate) && !str(o, "licenseNo").toUpperCase(Locale.ROOT).contains(plate.toUpperCase(Locale.ROOT)))
                    || (from != null && (begin == null || begin.before(from)))
                    || (to != null && (begin == null || !begin.before(to)))) {
                continue;
            }
            list.add(o.deepCopy());
        }
        Collections.sort(list, (a, b) -> str(b, "optBeginDt").compareTo(str(a, "optBeginDt")));
        return ok(pageObject(page(list, req), list.size()));
    }

    /** The order with its operator as operationEntity; an unknown id answers data null (the app's "没有数据"). */
    private String orderById(String id) {
        JsonObject o = find(orders, "orderId", id);
        if (o == null) {
            return ok(null);
        }
        JsonObject copy = o.deepCopy();
        JsonObject op = operator(str(o, "mobile"));
        copy.add("operationEntity", op == null ? JsonNull.INSTANCE : publicOperator(op));
        return ok(copy);
    }

    // ---------------------------------------------------------------- config

    /** The entries of each code in the comma list, in that order; corpNo is not looked at. */
    private String findByType(String codes) {
        JsonArray list = new JsonArray();
        for (String code : codes.split(",")) {
            for (JsonElement e : configs) {
                if (code.trim().equals(str(e.getAsJsonObject(), "codeType"))) {
                    list.add(e.getAsJsonObject().deepCopy());
                }
            }
        }
        return ok(list);
    }

    private JsonObject config(String type, String value) {
        for (JsonElement e : configs) {
            JsonObject c = e.getAsJsonObject();
            if (type.equals(str(c, "codeType")) && value.equals(str(c, "codeValue"))) {
                return c;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- rent checks

    /** {content:[...]} pages, newest first, by isCheck ("0" pending, "1" done), plate and optMobile. */
    private String checkList(JsonObject req) {
        String isCheck = str(req, "isCheck");
        String plate = str(req, "licenseNo");
        String mobile = str(req, "optMobile");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : rentChecks) {
            JsonObject c = e.getAsJsonObject();
            if ((isSet(isCheck) && !isCheck.equals(str(c, "isCheck")))
                    || (isSet(mobile) && !mobile.equals(str(c, "optMobile")))
                    || (isSet(plate) && !str(c, "licenseNo").toUpperCase(Locale.ROOT).contains(plate.toUpperCase(Locale.ROOT)))) {
                continue;
            }
            list.add(c.deepCopy());
        }
        Collections.sort(list, (a, b) -> str(b, "qcactTime").compareTo(str(a, "qcactTime")));
        return ok(pageObject(page(list, req), list.size()));
    }

    private String checkById(String id) throws Refused {
        JsonObject c = find(rentChecks, "rentOrderId", id);
        if (c == null) {
            throw new Refused(400, "订单不存在");
        }
        return ok(c.deepCopy());
    }

    private String checkAdd(JsonObject req) throws Refused {
        JsonObject c = find(rentChecks, "rentOrderId", str(req, "rentOrderId"));
        if (c == null) {
            throw new Refused(400, "订单不存在");
        }
        if ("1".equals(str(c, "isCheck"))) {
            throw new Refused(400, "该订单已检测");
        }
        if (!isSet(str(req, "checkItems"))) {
            throw new Refused(400, "请选择当前车辆状态");
        }
        c.addProperty("checkItems", str(req, "checkItems"));
        c.addProperty("checkDesc", str(req, "checkDesc"));
        c.addProperty("imRfc2397", str(req, "imRfc2397"));
        c.addProperty("isCheck", "1");
        return ok("提交成功", new JsonPrimitive("提交成功"));
    }

    // ---------------------------------------------------------------- helpers

    private static List<JsonObject> page(List<JsonObject> list, JsonObject req) {
        int size = isSet(str(req, "pageSize")) ? (int) num(req, "pageSize") : 10;
        int from = (int) num(req, "pageNum") * size;
        if (size <= 0 || from < 0 || from >= list.size()) {
            return new ArrayList<>();
        }
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private static JsonObject pageObject(List<JsonObject> content, int total) {
        JsonObject o = new JsonObject();
        o.add("content", toArray(content));
        o.addProperty("totalElements", total);
        return o;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) {
            array.add(o);
        }
        return array;
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : array) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A field as text; null when missing or JSON null. */
    private static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String field) {
        String s = str(o, field);
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean isSet(String s) {
        return s != null && !s.isEmpty();
    }

    /** Dates as the app sends them ("2018-8-5 00:00:00") and as the data holds them ("2018-08-05 09:30:00"). */
    private static Date date(String s) {
        if (!isSet(s)) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-M-d HH:mm:ss", Locale.ROOT).parse(s);
        } catch (ParseException e) {
            return null;
        }
    }
}
