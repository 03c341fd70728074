// Stand-in for the app's own server, which cannot be had here. It answers the app's form POSTs
// from stubs/server/data.json and its own state (users, SMS codes, tokens, feedback, orders,
// purchases, wrong activation-code tries) as HttpResult JSON, gzipped, then DES-encrypted with the
// key the app decrypts with. It also serves the pictures (plain PNGs), the spots' audio (a short
// WAV it synthesises) and each scenery's offline zip. No SMS service exists: codes go to its log.
// Run alone: mvn -q test-compile exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.classpathScope=test
package stubserver;

import com.bj58.quicktohire.local.FileNameUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class StubServer {

    static final String RESPONSE_KEY = "DES_KEY_PLACEHOLDER";
    static final String URL_KEY = "offlineUrl_zztt";

    private final JsonObject data;
    private final String base;
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();

    /** Activation codes by code: amount and state (0 valid, 1 frozen, 2 used). */
    public final Map<String, JsonObject> coupons = new ConcurrentHashMap<>();
    /** Phone by token, SMS code by phone, feedback texts with their tokens. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final List<String[]> feedback = new ArrayList<>();
    private final Map<String, Integer> wrongTries = new HashMap<>();
    private final Map<Integer, JsonObject> orders = new HashMap<>();
    private final Set<String> purchases = new HashSet<>();

    public StubServer(int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> coupon : data.getAsJsonObject("coupons").entrySet()) {
            coupons.put(coupon.getKey(), coupon.getValue().getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
    }


    public StubServer start() {
        http.start();
        System.out.println("stub server at " + base);
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089).start();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("media/")) {
                media(exchange, path.substring("media/".length()));
                return;
            }
            Map<String, String> form = form(exchange);
            Result result = answer(path, form);
            if (result == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                JsonObject json = new JsonObject();
                json.addProperty("code", result.code);
                json.addProperty("message", result.message);
                json.add("entity", result.entity);
                send(exchange, 200, "application/octet-stream", des(gzip(json.toString().getBytes(StandardCharsets.UTF_8)), RESPONSE_KEY, true));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", new byte[0]);
        }
    }

    static final class Result {
        final int code;
        final String message;
        final JsonElement entity;

        Result(int code, String message, JsonElement entity) {
            this.code = code;
            this.message = message;
            this.entity = entity;
        }
    }

    private static Result ok(JsonElement entity) {
        return new Result(0, "", entity);
    }

    private static Result fail(int code, String message) {
        return new Result(code, message, null);
    }

    private Result answer(String path, Map<String, String> form) {
        String phone = tokens.get(form.getOrDefault("token", ""));
        switch (path) {
            case "city/list":
                return ok(cityList(form.get("lat"), form.get("lon")));
            case "city/detail":
                return cityDetail(number(form.get("cityid")), phone);
            case "scenery/spots":
                JsonObject scenery = scenery((long) number(form.get("vid")));
                return scenery == null ? fail(-1, "景区不存在") : ok(spotList(scenery));
            case "user/verifycode":
                return verifyCode(form.getOrDefault("phone", ""));
            case "user/login":
                return login(form.getOrDefault("phone", ""), form.getOrDefault("vccode", ""));
            case "user/feedback":
                if (phone == null) {
                    return fail(-2, "请先登录");
                }
                feedback.add(new String[]{form.get("token"), form.getOrDefault("message", "")});
                return ok(null);
            case "order/checkcoupon":
                return checkCoupon(phone, form.getOrDefault("couponcode", "").toUpperCase());
            case "order/create":
                return createOrder(phone, (long) number(form.get("vid")), form.getOrDefault("couponcode", "").toUpperCase());
            case "order/couponpay":
                return couponPay(phone, (long) number(form.get("vid")), (int) number(form.get("orderid")));
            default:
                return null;
        }
    }

    /** The nearest city within nearKm of the point is the current one; the default city always comes along. */
    JsonObject cityList(String lat, String lon) {
        JsonObject result = new JsonObject();
        JsonArray citys = new JsonArray();
        JsonObject nearest = null;
        double best = data.get("nearKm").getAsDouble();
        for (JsonElement element : data.getAsJsonArray("cities")) {
            JsonObject city = element.getAsJsonObject();
            citys.add(cityBean(city));
            try {
                double km = distanceKm(Double.parseDouble(lat), Double.parseDouble(lon), city.get("lat").getAsDouble(), city.get("lon").getAsDouble());
                if (km <= best) {
                    best = km;
                    nearest = city;
                }
            } catch (NumberFormatException | NullPointerException e) {
                // no usable position: no current city
            }
        }
        JsonObject defaultCity = city(data.get("defaultCityId").getAsInt());
        result.add("citys", citys);
        result.addProperty("defaultCityId", defaultCity.get("id").getAsInt());
        result.addProperty("defaultCityName", defaultCity.get("name").getAsString());
        result.addProperty("isInCitys", nearest != null);
        if (nearest != null) {
            result.addProperty("currentCityId", nearest.get("id").getAsInt());
            result.addProperty("currentCityName", nearest.get("name").getAsString());
        }
        return result;
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonObject cityBean(JsonObject city) {
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"id", "name", "ename", "synopsis", "citycode", "state"}) {
            bean.add(key, city.get(key));
        }
        bean.addProperty("pic", base + "media/pic/city" + city.get("id").getAsInt() + ".png");
        return bean;
    }

    private Result cityDetail(double cityId, String phone) {
        JsonObject city = city((int) cityId);
        if (city == null) {
            return fail(-1, "城市不存在");
        }
        JsonObject detail = cityBean(city);
        JsonArray viewspot = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("sceneries")) {
            JsonObject scenery = element.getAsJsonObject();
            if (scenery.get("cityid").getAsInt() == city.get("id").getAsInt()) {
                viewspot.add(sceneryBean(scenery, phone));
            }
        }
        detail.add("viewspot", viewspot);
        return ok(detail);
    }

    private JsonObject sceneryBean(JsonObject scenery, String phone) {
        long id = scenery.get("id").getAsLong();
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"id", "cityid", "name", "synopsis", "introduce", "price", "type", "scaling", "ecplainsize"}) {
            bean.add(key, scenery.get(key));
        }
        JsonArray pics = pictures("s" + id, scenery.get("pics").getAsInt());
        bean.add("pic", pics);
        bean.add("defualtPic", pics.get(0));
        bean.addProperty("ispayed", phone != null && purchases.contains(phone + ":" + id));
        JsonArray center = scenery.getAsJsonArray("center");
        bean.addProperty("centercoord", center.get(0).getAsString() + "," + center.get(1).getAsString());
        bean.addProperty("explaincount", scenery.getAsJsonArray("spots").size());
        bean.addProperty("offlinepackage", encodeUrl(base + "media/offline/" + id + ".zip"));
        return bean;
    }

    private JsonArray pictures(String prefix, int count) {
        JsonArray pics = new JsonArray();
        for (int i = 1; i <= count; i++) {
            pics.add(base + "media/pic/" + prefix + "_" + i + ".png");
        }
        return pics;
    }

    private JsonObject spotList(JsonObject scenery) {
        long vid = scenery.get("id").getAsLong();
        JsonObject result = new JsonObject();
        JsonArray explain = new JsonArray();
        int sequence = 0;
        for (JsonElement element : scenery.getAsJsonArray("spots")) {
            JsonObject spot = element.getAsJsonObject();
            JsonObject bean = new JsonObject();
            for (String key : new String[]{"id", "name", "radius", "isfree", "content"}) {
                bean.add(key, spot.get(key));
            }
            bean.add("latitude", spot.get("lat"));
            bean.add("longitude", spot.get("lon"));
            bean.addProperty("vid", vid);
            bean.addProperty("sequence", ++sequence);
            bean.addProperty("pic", base + "media/pic/spot" + spot.get("id").getAsLong() + ".png");
            bean.add("listpic", pictures("spot" + spot.get("id").getAsLong(), spot.get("pics").getAsInt()));
            bean.addProperty("audio", encodeUrl(audioUrl(spot)));
            explain.add(bean);
        }
        result.add("explain", explain);
        result.add("point", points(scenery.getAsJsonArray("route"), vid));
        result.add("line", points(scenery.getAsJsonArray("line"), vid));
        JsonArray toilets = points(scenery.getAsJsonArray("toilets"), vid);
        for (JsonElement toilet : toilets) {
            toilet.getAsJsonObject().remove("sequence");
        }
        result.add("toilet", toilets);
        JsonArray pic = new JsonArray();
        int n = 0;
        for (JsonElement url : pictures("s" + vid, scenery.get("pics").getAsInt())) {
            JsonObject bean = new JsonObject();
            bean.addProperty("id", ++n);
            bean.addProperty("vid", vid);
            bean.add("pic", url);
            pic.add(bean);
        }
        result.add("pic", pic);
        return result;
    }

    private String audioUrl(JsonObject spot) {
        return base + "media/audio/" + spot.get("id").getAsLong() + ".wav";
    }

    private static JsonArray points(JsonArray latLons, long vid) {
        JsonArray points = new JsonArray();
        int sequence = 0;
        for (JsonElement element : latLons) {
            JsonObject point = new JsonObject();
            point.addProperty("id", (int) (vid * 100 + ++sequence));
            point.addProperty("sequence", sequence);
            point.addProperty("vid", vid);
            point.add("latitude", element.getAsJsonArray().get(0));
            point.add("longitude", element.getAsJsonArray().get(1));
            points.add(point);
        }
        return points;
    }

    private Result verifyCode(String phone) {
        if (!phone.matches("1[3-9]\\d{9}")) {
            return fail(-1, "手机号不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("stub server: SMS code for " + phone + " is " + code);
        return ok(null);
    }

    /** A code logs in once; a wrong or used code is refused. */
    private Result login(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            return fail(-1, "登录失败");
        }
        smsCodes.remove(phone);
        String token = UUID.randomUUID().toString();
        tokens.put(token, phone);
        JsonObject bean = new JsonObject();
        bean.addProperty("token", token);
        return ok(bean);
    }

    /** -2 without login, -4 once the wrong tries reach the limit; otherwise the code's state (3 for an unknown code). */
    private Result checkCoupon(String phone, String code) {
        if (phone == null) {
            return fail(-2, "请先登录");
        }
        int tries = wrongTries.getOrDefault(phone, 0);
        if (tries >= data.get("wrongTriesAllowed").getAsInt()) {
            return fail(-4, "错误次数已达上限");
        }
        JsonObject coupon = coupons.get(code);
        JsonObject bean = new JsonObject();
        bean.addProperty("code", code);
        if (coupon == null) {
            wrongTries.put(phone, tries + 1);
            bean.addProperty("state", 3);
        } else {
            bean.add("amount", coupon.get("amount"));
            bean.add("state", coupon.get("state"));
        }
        return ok(bean);
    }

    /** 1 when this user has bought the scenery already; the code must be valid. */
    private Result createOrder(String phone, long vid, String code) {
        if (phone == null) {
            return fail(-2, "请先登录");
        }
        if (purchases.contains(phone + ":" + vid)) {
            return fail(1, "已经购买过了");
        }
        JsonObject coupon = coupons.get(code);
        if (scenery(vid) == null || coupon == null || coupon.get("state").getAsInt() != 0) {
            return fail(-1, "下单失败");
        }
        int orderId = orders.size() + 1;
        JsonObject order = new JsonObject();
        order.addProperty("phone", phone);
        order.addProperty("vid", vid);
        order.addProperty("code", code);
        orders.put(orderId, order);
        JsonObject bean = new JsonObject();
        bean.addProperty("orderid", orderId);
        return ok(bean);
    }

    private Result couponPay(String phone, long vid, int orderId) {
        JsonObject order = orders.get(orderId);
        if (phone == null || order == null || !phone.equals(order.get("phone").getAsString()) || order.get("vid").getAsLong() != vid) {
            return fail(-1, "订单不存在");
        }
        JsonObject coupon = coupons.get(order.get("code").getAsString());
        if (coupon.get("state").getAsInt() != 0) {
            return fail(-1, "激活码不可用");
        }
        coupon.addProperty("state", 2);
        purchases.add(phone + ":" + vid);
        JsonObject bean = new JsonObject();
        bean.addProperty("orderid", orderId);
        bean.addProperty("vid", vid);
        return ok(bean);
    }

    private JsonObject city(int id) {
        return find(data.getAsJsonArray("cities"), id);
    }

    private JsonObject scenery(long id) {
        return find(data.getAsJsonArray("sceneries"), id);
    }

    private static JsonObject find(JsonArray items, long id) {
        for (JsonElement element : items) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    private void media(HttpExchange exchange, String name) throws IOException {
        if (name.startsWith("pic/") && name.endsWith(".png")) {
            send(exchange, 200, "image/png", png(name.hashCode()));
        } else if (name.startsWith("audio/") && name.endsWith(".wav")) {
            send(exchange, 200, "audio/wav", wav(number(name.substring(6, name.length() - 4))));
        } else if (name.startsWith("offline/") && name.endsWith(".zip") && scenery((long) number(name.substring(8, name.length() - 4))) != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (JsonElement spot : scenery((long) number(name.substring(8, name.length() - 4))).getAsJsonArray("spots")) {
                    JsonObject object = spot.getAsJsonObject();
                    zip.putNextEntry(new ZipEntry(FileNameUtils.toFileName(audioUrl(object)) + ".mp3"));
                    zip.write(wav(object.get("id").getAsDouble()));
                    zip.closeEntry();
                }
            }
            send(exchange, 200, "application/zip", bytes.toByteArray());
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** One second of a tone whose pitch follows the spot id, 8 kHz, 8-bit mono. */
    static byte[] wav(double id) {
        int rate = 8000;
        byte[] samples = new byte[rate];
        double frequency = 300 + 40 * (Math.abs(id) % 10);
        for (int i = 0; i < rate; i++) {
            samples[i] = (byte) (128 + 100 * Math.sin(2 * Math.PI * frequency * i / rate));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("RIFF".getBytes(StandardCharsets.US_ASCII), 0, 4);
        writeInt(out, 36 + samples.length, 4);
        out.write("WAVEfmt ".getBytes(StandardCharsets.US_ASCII), 0, 8);
        writeInt(out, 16, 4);
        writeInt(out, 1, 2);
        writeInt(out, 1, 2);
        writeInt(out, rate, 4);
        writeInt(out, rate, 4);
        writeInt(out, 1, 2);
        writeInt(out, 8, 2);
        out.write("data".getBytes(StandardCharsets.US_ASCII), 0, 4);
        writeInt(out, samples.length, 4);
        out.write(samples, 0, samples.length);
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >> (8 * i) & 0xFF);
        }
    }

    /** A 64x40 PNG of one solid colour taken from the name. */
    static byte[] png(int seed) throws IOException {
        int width = 64;
        int height = 40;
        byte[] rows = new byte[height * (1 + width * 3)];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int at = y * (1 + width * 3) + 1 + x * 3;
                rows[at] = (byte) (80 + (seed & 0x7F));
                rows[at + 1] = (byte) (80 + (seed >> 8 & 0x7F));
                rows[at + 2] = (byte) (80 + (seed >> 16 & 0x7F));
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        byte[] buffer = new byte[rows.length + 64];
        byte[] compressed = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        header.write(new byte[]{0, 0, 0, (byte) width, 0, 0, 0, (byte) height, 8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", compressed);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (body.length >> 24), (byte) (body.length >> 16), (byte) (body.length >> 8), (byte) body.length});
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        out.write(typeBytes);
        out.write(body);
        long value = crc.getValue();
        out.write(new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value});
    }

    private String encodeUrl(String url) {
        return Base64.getEncoder().encodeToString(des(url.getBytes(StandardCharsets.UTF_8), URL_KEY, true));
    }

    static byte[] des(byte[] input, String key, boolean encrypt) {
        try {
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] gzip(byte[] input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(input);
        }
        return bytes.toByteArray();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(readAll(exchange), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = exchange.getRequestBody().read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
