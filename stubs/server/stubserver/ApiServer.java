// Stand-in for the app's server: runs inside the test JVM or the start command's JVM, compiled with the tests, never into the app.
package stubserver;

import com.google.gson.*;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    private static final List<String> USER_PATHS = List.of("login/bind_phone", "Login/supplement",
            "Member/memberInfo", "Member/purchaseHistory", "Login/wxLoginBind", "Member/payment", "Member/qrcode");
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    private final JsonObject data;
    private final JsonArray users;
    private final HttpServer server;

    private ApiServer(JsonObject data) throws IOException {
        this.data = data;
        users = data.getAsJsonArray("users");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Loads the data file and starts serving on a free port of 127.0.0.1. */
    public static ApiServer start(String dataPath) throws IOException {
        return new ApiServer(JsonParser.parseString(Files.readString(Path.of(dataPath))).getAsJsonObject());
    }

    public String url() {
        return base() + "/Index/";
    }

    public void stop() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), id = path.replaceAll("^/qrcode/(\\d+)\\.png$", "$1");
        JsonObject r;
        try {
            if (path.equals("/avatar.png")) {
                send(ex, "image/png", png(new BitMatrix(64), 0, 0x4A90E2));
            } else if (!id.equals(path) && find("id", id) != null) {
                BitMatrix m = new QRCodeWriter().encode(str(data, "invite_url") + id, BarcodeFormat.QR_CODE, 200, 200);
                send(ex, "image/png", png(m, 0, 0xFFFFFF));
            } else if (path.startsWith("/Index/") && (r = api(path.substring(7), query(ex))) != null) {
                send(ex, "application/json; charset=utf-8", r.toString().getBytes(UTF_8));
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } catch (Exception e) {
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private JsonObject api(String path, Map<String, String> q) {
        String phone = q.get("phone"), code = q.get("code"), openid = q.get("openid"), uid = q.get("user_id");
        JsonObject u = find("id", uid), r;
        if (u == null && USER_PATHS.contains(path)) {
            return fail("用户不存在");
        }
        switch (path) {
            case "Common/version":
            case "Common/agreement":
                return result("1", null, data.get(path.substring(7)));
            case "Common/sendMes":
                String mobile = q.get("mobile"), sms = "" + ThreadLocalRandom.current().nextInt(1000, 10000);
                if (!mobile.matches("\\d{11}")) {
                    return fail("手机号不正确");
                }
                codes.put(mobile, sms);
                System.out.println("SMS code for " + mobile + ": " + sms);
                return result("1", "验证码已发送", null);
            case "Login/register":
                return codeOk(phone, code) ? result("1", "登录成功", user("phone", phone).get("id")) : fail("验证码错误");
            case "Login/wxLogin":
                if (openid.isEmpty()) {
                    return fail("微信授权失败");
                }
                boolean isNew = find("openid", openid) == null;
                u = user("openid", openid);
                r = result(isNew ? "2" : "1", isNew ? "注册成功" : "登录成功", u.get("id"));
                r.addProperty("need_bind_phone", str(u, "phone").isEmpty() ? "1" : "0");
                return r;
            case "login/bind_phone":
                return codeOk(phone, code) ? bind(u, "phone", phone, "该手机号已被绑定") : fail("验证码错误");
            case "Login/supplement":
                if (q.get("name").isEmpty()) {
                    return fail("请输入姓名");
                }
                u.addProperty("name", q.get("name"));
                return result("1", "保存成功", null);
            case "Member/memberInfo":
                return result("1", null, obj("id", str(u, "id"), "name", str(u, "name"),
                        "rt_price", money(u), "address", str(u, "address")));
            case "Member/purchaseHistory":
                r = result("1", null, u.get("records"));
                r.add("price", obj("rt_price", money(u), "openid", str(u, "openid")));
                return r;
            case "Login/wxLoginBind":
                return openid.isEmpty() ? fail("微信授权失败") : bind(u, "openid", openid, "该微信已绑定其他账号");
            case "Member/payment":
                return payment(u, q);
            case "Member/myTeam":
                JsonArray team = new JsonArray();
                for (JsonElement e : users) {
                    if (!uid.isEmpty() && str(e, "inviter").equals(uid)) {
                        team.add(obj("name", str(e, "name"), "avatar", base() + "/avatar.png"));
                    }
                }
                return result("1", null, team);
            case "Member/qrcode":
                return result("1", null, obj("img", base() + "/qrcode/" + str(u, "id") + ".png"));
            case "Login/logout":
                return find("phone", phone) != null ? result("1", "注销成功", null) : fail("该手机号未注册");
            default:
                return null;
        }
    }

    private JsonObject payment(JsonObject u, Map<String, String> q) {
        String price = q.get("price"), type = q.get("type"), openid = str(u, "openid");
        BigDecimal balance = new BigDecimal(money(u)), amount = price.matches("\\d+(\\.\\d+)?")
                ? new BigDecimal(price).setScale(2, RoundingMode.HALF_UP) : BigDecimal.ZERO;
        if (amount.signum() <= 0) {
            return fail("提现金额不正确");
        } else if (amount.compareTo(balance) > 0) {
            return fail("余额不足");
        } else if (type.equals("1") && (openid.isEmpty() || !openid.equals(q.get("openid")))) {
            return fail("请先绑定微信");
        } else if (type.equals("2") && (q.get("number").isEmpty() || q.get("name").isEmpty())) {
            return fail("请填写支付宝信息");
        } else if (!type.equals("1") && !type.equals("2")) {
            return fail("请选择提现方式");
        }
        u.addProperty("rt_price", balance.subtract(amount).toPlainString());
        String now = String.format("%tF %<tR", new Date());
        u.getAsJsonArray("records").asList().add(0, obj("sub_name", "提现", "create_time", now, "is_status", "2",
                "price", amount.toPlainString()));
        return result("1", "提现申请已提交", null);
    }

    private boolean codeOk(String phone, String code) {
        return !code.isEmpty() && code.equals(codes.get(phone));
    }

    private JsonObject bind(JsonObject u, String field, String value, String takenInfo) {
        JsonObject o = find(field, value);
        if (o != null && o != u) {
            return fail(takenInfo);
        }
        u.addProperty(field, value);
        return result("1", "绑定成功", null);
    }

    private JsonObject find(String field, String value) {
        for (JsonElement e : users) {
            if (!value.isEmpty() && str(e, field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Finds or creates the user whose field equals value. */
    private JsonObject user(String field, String value) {
        if (find(field, value) != null) {
            return find(field, value);
        }
        long id = users.asList().stream().mapToLong(e -> Long.parseLong(str(e, "id"))).max().orElse(0);
        JsonObject u = obj("id", String.valueOf(id + 1), "phone", "", "openid", "", "name", "",
                "rt_price", "0.00", "address", "", "inviter", "");
        u.add("records", new JsonArray());
        u.addProperty(field, value);
        users.add(u);
        return u;
    }

    private static String str(JsonElement e, String key) {
        JsonObject o = e.getAsJsonObject();
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static String money(JsonObject u) {
        return new BigDecimal(str(u, "rt_price")).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonObject result(String code, String info, JsonElement data) {
        JsonObject r = obj("code", code);
        if (info != null) {
            r.addProperty("info", info);
        }
        if (data != null) {
            r.add("data", data);
        }
        return r;
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    private static JsonObject fail(String info) {
        return result("0", info, null);
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>() {
            @Override
            public String get(Object key) {
                return getOrDefault(key, "");
            }
        };
        for (String kv : Objects.toString(ex.getRequestURI().getRawQuery(), "").split("&")) {
            String[] p = kv.split("=", 2);
            q.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
        }
        return q;
    }

    private static byte[] png(BitMatrix m, int on, int off) throws IOException {
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                img.setRGB(x, y, m.get(x, y) ? on : off);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
