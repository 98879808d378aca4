// Stand-in for the merchant server, which can't be had here: answers the app's requests under
// /aggpay/ on 127.0.0.1 from its own state (seeded from merchant-seed.json, whose top comment lists
// the rules). POST bodies {"data":"<cipher>"} are RSA-decrypted with the stand-in's own key pair;
// the app is pointed at it by setting ApiRequests.publicKey to publicKeyBase64().
package merchantserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public class MerchantServer {

    public static final int PORT = 18089;
    private static final String PREFIX = "/aggpay/";
    private static final String OK = "000000";
    private static final long SESSION_MS = 2 * 60 * 60 * 1000L;
    private static final int SUCCESS = 1, PROCESSING = 2, REFUNDED = 3, FAIL = 5;
    private static final String[] STATUS_NAMES = {"关闭", "待处理", "成功", "交易处理中", "已退款", "退款处理中", "失败"};
    private static final List<String> OPEN = Arrays.asList("login", "sms/password", "password/reset");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter NO_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private static MerchantServer running;

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final KeyPair keys;
    private final String baseUrl;
    private final Map<String, byte[]> images = new HashMap<>();
    private final Random random = new Random();

    // state, reloaded by reset()
    private Seed seed;
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private int orderSeq;

    // ---- seed / state shapes (JSON names as in merchant-seed.json and the app's beans) ----

    static class Seed {
        Merchant merchant;
        List<Store> stores;
        List<Tool> tools;
        List<Banner> banners;
        List<Bin> bins;
        List<Branch> branches;
        List<Order> orders;
        Release release;
    }

    static class Merchant {
        String phone, passwordMd5, merchantId, merchantName, businessLicenseNo, idCard, merchantAddress;
        ExtendInfo merchantExtendInfo;
    }

    static class ExtendInfo {
        String agreementUrl, oneDayTradeQuota, rate, settleBankCardNo, settleBankName, settleBankUserName, settleName, settleType;
        boolean canUpdateSettle;
    }

    static class Store {
        int storeId;
        String merchantId, storeName, storeAddress, storePhone, createTime;
    }

    static class Tool {
        String paymentToolId, paymentToolName, typeExplain, qrContent, icon, bindTime;
        int type, storeId, unbind;
    }

    static class Banner {
        int advertisingId;
        String adName, image, link;
    }

    static class Bin {
        String bin, cardName;
    }

    static class Branch {
        String bankName, bankCode, branchName;
    }

    static class Order {
        double hoursAgo;
        int payType, scanType, status, storeId;
        long money, refundMoney;
        String orderNo;
        transient LocalDateTime createTime, payTime;
        transient boolean staysProcessing;
    }

    static class Release {
        String versionName, downloadUrl;
        boolean force;
    }

    // ---- test hooks ----

    /**
     * Starts the stand-in on 127.0.0.1:port, or returns the one already running there.
     */
    public static synchronized MerchantServer start(int port) throws Exception {
        if (running != null && running.http.getAddress().getPort() == port) return running;
        running = new MerchantServer(port);
        return running;
    }

    private MerchantServer(int port) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        reset();
        for (Banner b : seed.banners) images.put(b.image, png(b.image, 640, 240));
        for (Tool t : seed.tools) if (!images.containsKey(t.icon)) images.put(t.icon, png(t.icon, 96, 96));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + port + "/";
        ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "merchant-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Reloads the seed: new state (orders, tokens, outbox), same key pair.
     */
    public synchronized void reset() {
        try (InputStream in = MerchantServer.class.getResourceAsStream("/merchant-seed.json")) {
            // lenient parsing lets the file keep its top comment
            seed = gson.fromJson(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)), Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tokens.clear();
        outbox.clear();
        orderSeq = 0;
        LocalDateTime now = LocalDateTime.now();
        for (Order o : seed.orders) {
            o.createTime = now.minusSeconds((long) (o.hoursAgo * 3600));
            o.payTime = o.status == SUCCESS || o.status == REFUNDED ? o.createTime.plusSeconds(3) : null;
            o.storeId = seed.stores.get(0).storeId;
            o.staysProcessing = true;
            o.orderNo = newOrderNo(o.createTime);
        }
    }

    public String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /**
     * The last SMS code the stand-in gateway sent to phone (null if none).
     */
    public synchronized String lastSmsCode(String phone) {
        return outbox.get(phone);
    }

    public synchronized void setRelease(String versionName, boolean force) {
        seed.release.versionName = versionName;
        seed.release.force = force;
    }

    /**
     * Empties the merchant's orders.
     */
    public synchronized void clearOrders() {
        seed.orders.clear();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 200;
        String type = "application/json;charset=UTF-8";
        byte[] out;
        try {
            Object reply = null;
            if (path.startsWith("/images/") && images.containsKey(path.substring(8))) {
                type = "image/png";
                out = images.get(path.substring(8));
            } else {
                if (path.startsWith(PREFIX)) reply = call(path.substring(PREFIX.length()), ex);
                if (reply == null) code = 404;
                out = reply == null ? new byte[0] : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = gson.toJson(fail("500001", "请求参数有误")).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized Object call(String endpoint, HttpExchange ex) throws Exception {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        JsonObject p = "POST".equals(ex.getRequestMethod()) ? decrypt(readAll(ex.getRequestBody())) : new JsonObject();
        String token = ex.getRequestHeaders().getFirst("Authorization");
        if (!OPEN.contains(endpoint)) {
            Long exp = token == null ? null : tokens.get(token);
            if (exp == null || exp < System.currentTimeMillis()) return fail("500002", "登录已失效，请重新登录");
        }
        Merchant m = seed.merchant;
        switch (endpoint) {
            case "login": return login(p);
            case "sms/password": return sendSms(str(p, "phone"));
            case "password/reset": {
                String phone = str(p, "phone");
                String sent = outbox.get(phone);
                if (!m.phone.equals(phone) || sent == null || !sent.equals(str(p, "smsCode"))) return fail("100003", "验证码错误");
                outbox.remove(phone);
                m.passwordMd5 = str(p, "newPassword");
                return ok("密码重置成功", true);
            }
            case "password/update":
                if (!m.phone.equals(str(p, "phone")) || !m.passwordMd5.equalsIgnoreCase(str(p, "oldPassword"))) return fail("100004", "原密码错误");
                m.passwordMd5 = str(p, "newPassword");
                return ok("密码修改成功", true);
            case "banner/view": {
                List<Object> list = new ArrayList<>();
                for (Banner b : seed.banners) {
                    list.add(map("advertisingId", b.advertisingId, "adName", b.adName, "url", baseUrl + "images/" + b.image, "link", b.link));
                }
                return ok("成功", list);
            }
            case "store/trade/total": {
                if (!m.phone.equals(q.get("phone"))) return fail("100005", "商户不存在");
                long count = 0, sum = 0;
                for (Order o : seed.orders) if (o.status == SUCCESS) { count++; sum += o.money; }
                return ok("成功", map("storeName", seed.stores.get(0).storeName, "total", count, "totalTradeMoney", sum));
            }
            case "merchant/info": {
                if (!m.merchantId.equals(q.get("merchantId"))) return fail("100005", "商户不存在");
                JsonObject info = gson.toJsonTree(m).getAsJsonObject();
                info.remove("phone");
                info.remove("passwordMd5");
                info.add("merchantStoreList", gson.toJsonTree(seed.stores));
                return ok("成功", info);
            }
            case "bank/search": {
                Bin bin = binOf(q.get("cardNo"));
                return bin == null ? fail("200001", "未识别的银行卡号") : ok("成功", map("cardName", bin.cardName));
            }
            case "branch/search": {
                List<Object> list = new ArrayList<>();
                String text = q.containsKey("branchName") ? q.get("branchName") : "";
                for (Branch b : seed.branches) {
                    if (b.bankName.equals(q.get("bankName")) && b.branchName.contains(text)) list.add(map("bankCode", b.bankCode, "branchName", b.branchName));
                }
                return ok("成功", list);
            }
            case "merchant/sattleCard/update": {
                if (!m.merchantId.equals(str(p, "merchantId"))) return fail("100005", "商户不存在");
                if (!m.merchantExtendInfo.canUpdateSettle) return fail("200002", "结算卡正在审核中，暂不能修改");
                Bin bin = binOf(str(p, "bankCardNo"));
                if (bin == null || !bin.cardName.equals(str(p, "bankName"))) return fail("200001", "未识别的银行卡号");
                m.merchantExtendInfo.settleBankCardNo = str(p, "bankCardNo");
                m.merchantExtendInfo.settleBankName = bin.cardName;
                m.merchantExtendInfo.canUpdateSettle = false; // 新卡审核中
                return ok("提交成功，等待审核", true);
            }
            case "merchant/qrcode/discern": {
                Tool t = null;
                for (Tool x : seed.tools) if (x.qrContent.equals(q.get("QRCodeContent"))) t = x;
                if (t == null) return fail("300001", "无法识别的二维码");
                if (t.storeId != 0) return fail("300002", "该支付工具已被绑定");
                return ok("成功", map("type", t.type, "typeExplain", t.typeExplain, "paymentToolId", t.paymentToolId, "paymentToolName", t.paymentToolName));
            }
            case "merchant/binding": {
                Tool t = tool(str(p, "paymentToolId"));
                if (t == null || store(p.get("storeId").getAsInt()) == null) return fail("300001", "支付工具不存在");
                if (t.storeId != 0) return fail("300002", "该支付工具已被绑定");
                t.storeId = p.get("storeId").getAsInt();
                t.bindTime = LocalDateTime.now().format(TIME);
                t.unbind = 2;
                return ok("绑定成功", true);
            }
            case "merchant/unbind": {
                Tool t = tool(str(p, "paymentToolId"));
                if (t == null || t.storeId != p.get("storeId").getAsInt() || t.unbind != 2) return fail("300003", "该支付工具不能解绑");
                t.storeId = 0;
                t.bindTime = null;
                return ok("解绑成功", true);
            }
            case "merchant/payment/tool": {
                List<Object> list = new ArrayList<>();
                for (Tool t : seed.tools) {
                    if (String.valueOf(t.storeId).equals(q.get("storeId"))) {
                        list.add(map("icon", baseUrl + "images/" + t.icon, "paymentToolName", t.paymentToolName, "paymentToolId", t.paymentToolId,
                                "bindTime", t.bindTime, "storeId", t.storeId, "type", t.type, "typeExplain", t.typeExplain, "unbind", t.unbind));
                    }
                }
                return ok("成功", list);
            }
            case "agg/pay/micropay": return microPay(str(p, "authCode"), p.get("money").getAsLong(), p.get("storeId").getAsInt());
            case "agg/order/query": {
                Order o = null;
                for (Order x : seed.orders) if (x.orderNo.equals(q.get("orderNo"))) o = x;
                if (o == null) return fail("400002", "订单不存在");
                // A pending payment completes on its first query unless its code ended in 0,
                // instead of following a real payment's progress; seeded orders never complete,
                // since reset() marks them all to stay processing.
                if (o.status == PROCESSING && !o.staysProcessing) {
                    o.status = SUCCESS;
                    o.payTime = LocalDateTime.now();
                }
                return ok("成功", orderMap(o));
            }
            case "agg/order/list": {
                if (!m.phone.equals(q.get("phone"))) return fail("100005", "商户不存在");
                // total: all the merchant's orders; totalMoney: sum of the successful ones
                List<Order> all = newestFirst();
                long sum = 0;
                for (Order o : all) if (o.status == SUCCESS) sum += o.money;
                List<Object> list = new ArrayList<>();
                for (Order o : page(all, q)) list.add(orderMap(o));
                return ok("成功", map("total", all.size(), "totalMoney", sum, "list", list));
            }
            case "agg/refund": {
                Order o = null;
                for (Order x : seed.orders) if (x.orderNo.equals(str(p, "orderNo"))) o = x;
                long money = p.get("money").getAsLong();
                if (o == null) return fail("400002", "订单不存在");
                if (o.status != SUCCESS) return fail("400003", "只有交易成功的订单可以退款");
                if (money <= 0 || money > o.money) return fail("400004", "退款金额不能超过订单金额");
                o.status = REFUNDED;
                o.refundMoney = money;
                return ok("退款成功", true);
            }
            case "agg/settle/list": {
                if (!m.phone.equals(q.get("phone"))) return fail("100005", "商户不存在");
                return ok("成功", page(settlements(), q));
            }
            case "app/version/check": {
                Release r = seed.release;
                boolean isNew = compareVersions(r.versionName, ex.getRequestHeaders().getFirst("versionName")) > 0;
                return ok("成功", map("isNew", isNew, "isForce", isNew && r.force, "downloadUrl", r.downloadUrl));
            }
            case "logout":
                tokens.remove(token);
                return ok("退出成功", true);
            default:
                return null;
        }
    }

    // ---- endpoints with more to do ----

    private Object login(JsonObject p) {
        Merchant m = seed.merchant;
        if (!m.phone.equals(str(p, "phone")) || !m.passwordMd5.equalsIgnoreCase(str(p, "pwd"))) return fail("100001", "手机号或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        long exp = System.currentTimeMillis() + SESSION_MS;
        tokens.put(token, exp);
        return ok("登录成功", map("token", token, "loginExp", exp, "merchantId", m.merchantId, "merchantName", m.merchantName));
    }

    private Object sendSms(String phone) {
        if (!seed.merchant.phone.equals(phone)) return fail("100002", "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        outbox.put(phone, code);
        System.out.println("[merchant server stand-in] SMS to " + phone + ": 验证码 " + code);
        return ok("验证码已发送", null);
    }

    private Object microPay(String authCode, long money, int storeId) {
        if (store(storeId) == null) return fail("400005", "门店不存在");
        // The payer's wallet type comes from the code's first two digits and the outcome from its
        // last digit, not from any payment channel: prefixes 25 to 30 give 3, 10 to 15 give 4 and
        // 62 gives 5. A code ending in 9 or 0 leaves the order processing, and only 0 keeps it so
        // on later queries; for example, 2812345670 gives type 3, processing for good.
        int prefix = authCode != null && authCode.matches("\\d{10,}") ? Integer.parseInt(authCode.substring(0, 2)) : -1;
        int payType = prefix >= 25 && prefix <= 30 ? 3 : prefix >= 10 && prefix <= 15 ? 4 : prefix == 62 ? 5 : 0;
        if (payType == 0) return fail("400001", "无效的付款码");
        LocalDateTime now = LocalDateTime.now();
        long today = 0;
        for (Order o : seed.orders) {
            if ((o.status == SUCCESS || o.status == PROCESSING) && o.createTime.toLocalDate().equals(now.toLocalDate())) today += o.money;
        }
        char last = authCode.charAt(authCode.length() - 1);
        Order o = new Order();
        o.payType = payType;
        o.scanType = 2;
        o.money = money;
        o.storeId = storeId;
        o.createTime = now;
        o.orderNo = newOrderNo(now);
        o.staysProcessing = last == '0';
        if (today + money > Long.parseLong(seed.merchant.merchantExtendInfo.oneDayTradeQuota)) {
            o.status = FAIL;
        } else if (last == '9' || last == '0') {
            o.status = PROCESSING;
        } else {
            o.status = SUCCESS;
            o.payTime = now;
        }
        seed.orders.add(o);
        String message = o.status == FAIL ? "超出单日交易限额" : o.status == PROCESSING ? "支付处理中" : "支付成功";
        return ok(message, map("orderNo", o.orderNo, "status", o.status));
    }

    /**
     * One record per day with paid orders, newest first: trade and refund sums, fee at the rate,
     * settled money.
     */
    private List<Object> settlements() {
        Map<LocalDate, long[]> days = new TreeMap<>(Collections.reverseOrder());
        for (Order o : seed.orders) {
            if (o.status != SUCCESS && o.status != REFUNDED) continue;
            long[] d = days.get(o.createTime.toLocalDate());
            if (d == null) days.put(o.createTime.toLocalDate(), d = new long[4]);
            d[0] += o.money;
            d[1] += o.refundMoney;
            if (o.payType == 3) d[2] += o.money;
            if (o.payType == 4) d[3] += o.money;
        }
        double rate = Double.parseDouble(seed.merchant.merchantExtendInfo.rate);
        LocalDate today = LocalDate.now();
        List<Object> list = new ArrayList<>();
        for (Map.Entry<LocalDate, long[]> e : days.entrySet()) {
            long[] d = e.getValue();
            long fee = Math.round(d[0] * rate / 100);
            int status = e.getKey().equals(today) ? 0 : e.getKey().equals(today.minusDays(1)) ? 2 : 1;
            list.add(map("settleDate", e.getKey().toString(), "status", status, "totalTradeMoney", d[0], "totalRefundMoney", d[1],
                    "totalFeesTradeMoney", fee, "settleMoney", d[0] - d[1] - fee, "totalAliTradeMoney", d[2], "totalWxTradeMoney", d[3]));
        }
        return list;
    }

    private Map<String, Object> orderMap(Order o) {
        return map("orderNo", o.orderNo, "createTime", o.createTime.format(TIME), "goodsName", "门店收款", "orderCategory", 1,
                "tradeMoney", o.money, "orderStatus", o.status, "orderStatusName", STATUS_NAMES[o.status + 1], "payType", o.payType,
                "payResultTime", o.payTime == null ? null : o.payTime.format(TIME), "scanType", o.scanType,
                "scanTypeName", o.scanType == 1 ? "扫码支付" : "付款码支付");
    }

    // ---- helpers ----

    private JsonObject decrypt(String body) throws Exception {
        if (body.trim().isEmpty()) return new JsonObject();
        JsonElement wrapper = JsonParser.parseString(body);
        JsonElement data = wrapper.isJsonObject() ? wrapper.getAsJsonObject().get("data") : null;
        if (data == null || data.isJsonNull()) return new JsonObject();
        byte[] cipherText = Base64.getMimeDecoder().decode(data.getAsString());
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        int block = (((RSAPublicKey) keys.getPublic()).getModulus().bitLength() + 7) / 8;
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        for (int i = 0; i < cipherText.length; i += block) {
            plain.write(cipher.doFinal(cipherText, i, Math.min(block, cipherText.length - i)));
        }
        return JsonParser.parseString(new String(plain.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) throws Exception {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static String str(JsonObject p, String name) {
        JsonElement e = p.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(String message, Object data) {
        return map("statusCode", OK, "errorMessage", message, "data", data);
    }

    private static Map<String, Object> fail(String code, String message) {
        return map("statusCode", code, "errorMessage", message);
    }

    private static <T> List<T> page(List<T> all, Map<String, String> q) {
        int num = q.containsKey("pageNum") ? Integer.parseInt(q.get("pageNum")) : 1;
        int size = q.containsKey("pageSize") ? Integer.parseInt(q.get("pageSize")) : 10;
        int from = Math.max(0, (num - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private List<Order> newestFirst() {
        List<Order> all = new ArrayList<>(seed.orders);
        all.sort((a, b) -> b.createTime.compareTo(a.createTime));
        return all;
    }

    private String newOrderNo(LocalDateTime time) {
        return time.format(NO_TIME) + String.format("%04d", ++orderSeq % 10000);
    }

    private Bin binOf(String cardNo) {
        for (Bin b : seed.bins) if (cardNo != null && cardNo.startsWith(b.bin)) return b;
        return null;
    }

    private Tool tool(String id) {
        for (Tool t : seed.tools) if (t.paymentToolId.equals(id)) return t;
        return null;
    }

    private Store store(int storeId) {
        for (Store s : seed.stores) if (s.storeId == storeId) return s;
        return null;
    }

    /**
     * Positive when a is a newer dotted version than b.
     */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    /**
     * A small PNG of one solid colour that comes from its name.
     */
    private static byte[] png(String name, int w, int h) throws IOException {
        int color = 0x404040 | (name.hashCode() & 0xBFBFBF);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) img.setRGB(x, y, color);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
