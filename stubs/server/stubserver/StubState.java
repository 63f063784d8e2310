// Stand-in for the app's backend (App.getHOST(), https://www.service-host.example/apis): its data.
// Everything the backend holds lives here in memory, loaded fresh from seed.json on each start. The
// public fields are what a test reads to see what the backend now holds, and addUser/issueToken let
// a test seed an account directly.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.imageio.ImageIO;
import javax.crypto.spec.SecretKeySpec;

public final class StubState {

    /** A driver account. Money is in yuan, points are whole numbers, times are Unix seconds. */
    public static final class User {
        public String userid;
        public String phone;
        public String password = "";
        /** Nickname shown on the profile (UserBean.name); the real name is realName. */
        public String name = "";
        public String pic = "";
        public String tag = "";
        /** 1 not certified, 2 under review, 3 certified, 4 rejected. */
        public int authStatus = 1;
        /** 1 real-person step still open, 2 done. */
        public int realmanStatus = 1;
        /** msg_type while no SVIP is running (2 ordinary driver); a running SVIP reads 3. */
        public int msgType = 2;
        public long svipStartTime;
        public long svipEndTime;
        public double balance;
        public int points;
        /** Deposit (保证金) paid in and not taken out. */
        public double deposit;
        /** Six digits, empty while none is set. */
        public String secondaryPassword = "";
        /** Wrong entries left before the secondary password locks. */
        public int secondaryTries = 5;
        public String wxOpenId = "";
        public String wxNickName = "";
        public String aliUserId = "";
        public String aliNickName = "";
        public String aliOpenId = "";
        /** bankname, number, name, subbranch; null while no card is bound. */
        public Map<String, String> bankCard;
        public String realName = "";
        public String idNumber = "";
        /** The certification pictures and vehicle data under DriverBean's keys. */
        public Map<String, Object> driver = new LinkedHashMap<>();
        public long authSubmitTime;
        /** Last reported position, "lon,lat". */
        public String currentLola = "";
        /** userid of the driver who invited this one. */
        public String inviter = "";
        /** Orders this driver removed from his own list. */
        public Set<String> hiddenOrders = new LinkedHashSet<>();
    }

    /** A transport order under OrderBean's keys; transient fields are the backend's own. */
    public static final class Order {
        public String orderno;
        public int status;
        public String driver = "0";
        public String origin, originAddress, originLola, originProvince, originCity, originDistrict;
        public String destination, destinationAddress, destinationLola, destinationProvince, destinationCity,
                destinationDistrict;
        public String currentLola = "";
        public int distance;
        public String lbsDriverDistance = "";
        public double totalDriver;
        public int paymode;
        public String earnestMoneyFirst = "";
        public String earnestMoneyLast = "";
        public long earnestPaytime;
        public long reachPaytime;
        public long paytime;
        public long picktime;
        public long goloadtime;
        public long cancelTime;
        public int cancelId;
        public long carloadTimeStart;
        public long carloadTimeEnd;
        public int autoReceiveDays;
        public int vehicle;
        public String vehicleName;
        public String cargoDes;
        public int temprate;
        public String temprateName;
        public String temperation;
        public String weight;
        public String capital;
        public String cartype = "";
        public String remark = "";
        public String customerPhone, customerShowname;
        public String startman, startphone, pickman, pickphone;
        public String serviceStaffPhone;
        public transient long deliveredAt;
        /** Positions the driver reported, "type lon,lat" (type 1 setting out, 2 at the loading point, 3 delivered). */
        public transient List<String> track = new ArrayList<>();

        Order copy() {
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(this), Order.class);
        }
    }

    /** A withdrawal waiting for the finance staff: kind "wallet" or "deposit". */
    public static final class Withdrawal {
        public String id;
        public String userid;
        public String kind;
        public double money;
        /** "1" bank card, "2" WeChat, "3" Alipay. */
        public String payType;
        public String account;
        public String status = "pending";
        public long ctime;
    }

    /** A gift-mall delivery address; province, city and area hold region ids. */
    public static final class Address {
        public int id;
        public String userid;
        public String consignee, mobile, address;
        public int province, city, area;
        public String province_info, city_info, area_info;
        public int is_default;
    }

    /** A points redemption under GiftOrderBean's keys. */
    public static final class GiftOrder {
        public String order_no;
        public String userid;
        public String product_no;
        public String name;
        public String main_img;
        public int actual_total_money;
        public String state = "待发货";
        public long ctime;
        public String receipt_username, receipt_mobile, province, city, area, address;
        public String remark = "";
        public String express_no = "";
        public String express_name = "";
        public long delivery_time;
    }

    /** A statement line: kind "money" (wallet), "deposit", "award" (invites) or "points". */
    public static final class Record {
        public String userid;
        public String kind;
        public String orderno = "";
        public long time;
        /** Signed: income positive, spending negative. */
        public double amount;
        public String name;
    }

    /** A message in the driver's inbox (NoticeBean); an empty userid reaches every driver. */
    public static final class Message {
        public int id;
        public String userid = "";
        public int type;
        public String title, content;
        public String orderno = "";
        public String gopageAndroid = "";
        public long ctime;
    }

    /** Something paid through WeChat or Alipay: kind "deposit" or "svip". */
    public static final class PayOrder {
        public String tradeNo;
        public String kind;
        public String userid;
        public double total;
        public String planId = "";
        public int months;
        /** "unpaid", "paid" or "closed". */
        public String status = "unpaid";
        public String payType = "";
    }

    /** A gift of the points mall under GiftBean's keys. */
    public static final class Gift {
        public String product_no;
        public String name;
        public String main_img;
        public String good_duct;
        public int price;
        public int stock;
        public String desc;
        public List<String> imgs = new ArrayList<>();
    }

    /** A region: provinces have an empty parent, cities and counties the parent's code. */
    public static final class Region {
        public int id;
        public String code;
        public String name;
        public String parent = "";
    }

    /** A customer's comment on a driver (PingJiaListBean; ctime is turned into text on output). */
    public static final class Comment {
        public String driver;
        public int anonym;
        public String phone;
        public long ctime;
        public String content;
        public List<Map<String, Object>> comments = new ArrayList<>();
        public List<String> tags = new ArrayList<>();
    }

    /** An SMS code as the gateway delivered it. */
    public static final class Sms {
        public String phone, purpose, code;
        public long expires;
    }

    // ---- what the backend holds ----
    public Map<String, User> users = new LinkedHashMap<>();
    public Map<String, Order> orders = new LinkedHashMap<>();
    /** Copies of orders as they were when a driver cancelled them (status 7, cancelTime set). */
    public List<Order> driverCancels = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<GiftOrder> giftOrders = new ArrayList<>();
    public List<Record> records = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<PayOrder> payOrders = new ArrayList<>();
    public List<Map<String, String>> feedbacks = new ArrayList<>();
    /** Live SMS codes by phone + "|" + purpose. */
    public Map<String, Sms> smsCodes = new LinkedHashMap<>();
    /** Last code sent to each phone, whatever its purpose. */
    public Map<String, String> lastSms = new LinkedHashMap<>();

    // ---- fixed content from the seed ----
    public JsonObject config = new JsonObject();
    public JsonObject service = new JsonObject();
    public JsonObject mallConfig = new JsonObject();
    public JsonObject version = new JsonObject();
    public JsonObject texts = new JsonObject();
    public List<Region> regions = new ArrayList<>();
    public JsonArray vehicles = new JsonArray();
    public JsonArray ads = new JsonArray();
    public JsonArray notices = new JsonArray();
    public JsonArray svipPlans = new JsonArray();
    public String svipBuyAgreement = "";
    public String svipBuyDes = "";
    public List<Gift> gifts = new ArrayList<>();
    public JsonArray mallGoods = new JsonArray();
    public JsonArray mallBanners = new JsonArray();
    /** Drivers' mall carts, collections and orders: entries {userid, goods_id, ...} naming mallGoods. */
    public JsonArray mallCarts = new JsonArray();
    public JsonArray mallCollections = new JsonArray();
    public JsonArray mallOrders = new JsonArray();
    public JsonArray alliedMerchants = new JsonArray();
    public List<Comment> comments = new ArrayList<>();

    public transient String host;
    public transient File filesDir;
    private transient byte[] secret;
    private transient int seq = 1000;
    private transient final Random random = new SecureRandom();

    /**
     * Reads seed.json from the class path, or else from stubs/server/stubserver/seed.json under the
     * working directory or one of its parents. "{host}" in it becomes this server's host, and time
     * values below 10^9 count as seconds from now.
     */
    static StubState fromSeed(String host) throws IOException {
        String text;
        try (InputStream in = StubState.class.getResourceAsStream("seed.json")) {
            text = in != null ? read(in) : null;
        }
        if (text == null) {
            Path dir = Paths.get("").toAbsolutePath();
            while (dir != null && !Files.exists(dir.resolve("stubs/server/stubserver/seed.json"))) {
                dir = dir.getParent();
            }
            if (dir == null) {
                throw new IOException("seed.json not found on the class path nor under stubs/server/stubserver");
            }
            text = new String(Files.readAllBytes(dir.resolve("stubs/server/stubserver/seed.json")), StandardCharsets.UTF_8);
        }
        JsonObject seed = JsonParser.parseString(text.replace("{host}", host)).getAsJsonObject();
        seed.remove("_comment");
        StubState s = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                .fromJson(seed, StubState.class);
        s.host = host;
        s.secret = new byte[32];
        s.random.nextBytes(s.secret);
        s.filesDir = Files.createTempDirectory("stubserver-files").toFile();
        // The seed's pictures all point at one plain placeholder kept with the uploads.
        File seedDir = new File(s.filesDir, "seed");
        seedDir.mkdirs();
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xDDE6EE));
        g.fillRect(0, 0, 320, 200);
        g.dispose();
        ImageIO.write(img, "png", new File(seedDir, "placeholder.png"));
        // The packages the version info offers (the driver app's update, the customer app): plain
        // placeholder archives, so that downloading them and handing them to the installer can run.
        for (String apk : new String[]{"driver.apk", "customer.apk"}) {
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(
                    Files.newOutputStream(new File(seedDir, apk).toPath()))) {
                zip.putNextEntry(new java.util.zip.ZipEntry("README.txt"));
                zip.write(("Placeholder for " + apk).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        for (User u : s.users.values()) {
            u.svipStartTime = at(u.svipStartTime);
            u.svipEndTime = at(u.svipEndTime);
            u.authSubmitTime = at(u.authSubmitTime);
        }
        for (Order o : s.orders.values()) {
            o.paytime = at(o.paytime);
            o.picktime = at(o.picktime);
            o.goloadtime = at(o.goloadtime);
            o.carloadTimeStart = at(o.carloadTimeStart);
            o.carloadTimeEnd = at(o.carloadTimeEnd);
        }
        for (Message m : s.messages) {
            m.ctime = at(m.ctime);
        }
        for (Record r : s.records) {
            r.time = at(r.time);
        }
        for (Comment c : s.comments) {
            c.ctime = at(c.ctime);
        }
        return s;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static long at(long t) {
        return t != 0 && Math.abs(t) < 1000000000L ? now() + t : t;
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** "2024-05-01 12:30:00" in China time. */
    static String dateText(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(seconds * 1000));
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    String cfg(String key) {
        JsonElement e = config.get(key);
        return e == null ? "" : e.getAsString();
    }

    synchronized String nextNo(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()) + (++seq);
    }

    // ---- accounts and tokens ----

    /** Registers a driver with the next free userid; a test may call it to seed an account. */
    public synchronized User addUser(String phone, String password) {
        int max = 1000;
        for (User u : users.values()) {
            max = Math.max(max, Integer.parseInt(u.userid));
        }
        User u = new User();
        u.userid = String.valueOf(max + 1);
        u.phone = phone;
        u.password = password == null ? "" : password;
        u.name = "司机" + phone.substring(Math.max(0, phone.length() - 4));
        users.put(phone, u);
        return u;
    }

    public User userById(String userid) {
        for (User u : users.values()) {
            if (u.userid.equals(userid)) {
                return u;
            }
        }
        return null;
    }

    /** A JWT (HS256) naming the user; the app sends it back in the Authorization header. */
    public String issueToken(User u) {
        JsonObject head = new JsonObject();
        head.addProperty("alg", "HS256");
        head.addProperty("typ", "JWT");
        JsonObject body = new JsonObject();
        body.addProperty("uid", u.userid);
        body.addProperty("phone", u.phone);
        body.addProperty("iat", now());
        String unsigned = b64(head.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + b64(body.toString().getBytes(StandardCharsets.UTF_8));
        return unsigned + "." + b64(hmac(secret, unsigned));
    }

    /** The user a token names, or null when it is missing, forged or the account is gone. */
    public User userByToken(String token) {
        if (token == null) {
            return null;
        }
        token = token.trim();
        if (token.startsWith("Bearer ")) {
            token = token.substring(7).trim();
        }
        String[] parts = token.split("\\.");
        if (parts.length != 3 || !parts[2].equals(b64(hmac(secret, parts[0] + "." + parts[1])))) {
            return null;
        }
        try {
            JsonObject body = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            return userById(body.get("uid").getAsString());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    static byte[] hmac(byte[] key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    byte[] secret() {
        return secret;
    }

    // ---- SMS ----

    /** Makes a code for the phone and purpose, keeps it a few minutes and "delivers" it to the log. */
    public synchronized String sendSms(String phone, String purpose) {
        Sms sms = new Sms();
        sms.phone = phone;
        sms.purpose = purpose;
        sms.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        int minutes = config.has("sms_valid_minutes") ? config.get("sms_valid_minutes").getAsInt() : 5;
        sms.expires = now() + minutes * 60L;
        smsCodes.put(phone + "|" + purpose, sms);
        lastSms.put(phone, sms.code);
        System.out.println("[SMS gateway] to " + phone + ": " + cfg("sms_sign") + "您的验证码是" + sms.code + "，"
                + minutes + "分钟内有效，请勿泄露。(purpose " + purpose + ")");
        return sms.code;
    }

    /** Uses up a live code sent to the phone for any purpose; false when none matches. */
    public synchronized boolean takeSms(String phone, String code) {
        for (Map.Entry<String, Sms> e : smsCodes.entrySet()) {
            Sms sms = e.getValue();
            if (sms.phone.equals(phone) && sms.code.equals(code) && sms.expires >= now()) {
                smsCodes.remove(e.getKey());
                return true;
            }
        }
        return false;
    }

    public String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    // ---- money ----

    double depositRequired() {
        return Double.parseDouble(cfg("deposit_required"));
    }

    int isDeposit(User u) {
        return u.deposit >= depositRequired() ? 1 : 0;
    }

    void record(User u, String kind, double amount, String name, String orderno) {
        Record r = new Record();
        r.userid = u.userid;
        r.kind = kind;
        r.amount = round(amount);
        r.name = name;
        r.orderno = orderno == null ? "" : orderno;
        r.time = now();
        records.add(r);
    }

    void message(String userid, int type, String title, String content, String orderno) {
        Message m = new Message();
        m.id = messages.size() + 1;
        m.userid = userid;
        m.type = type;
        m.title = title;
        m.content = content;
        m.orderno = orderno == null ? "" : orderno;
        m.ctime = now();
        messages.add(m);
    }

    void extendSvip(User u, int months) {
        long now = now();
        if (u.svipEndTime <= now) {
            u.svipStartTime = now;
        }
        u.svipEndTime = Math.max(now, u.svipEndTime) + months * 30L * 86400L;
    }

    /**
     * The payment gateway's notice that something was paid: a deposit or SVIP trade number, or an
     * order number whose outstanding freight the customer paid through the QR code.
     */
    public synchronized boolean pay(String tradeNo, String channel) {
        for (PayOrder p : payOrders) {
            if (p.tradeNo.equals(tradeNo) && p.status.equals("unpaid")) {
                User u = userById(p.userid);
                if (u == null) {
                    return false;
                }
                p.status = "paid";
                p.payType = channel == null ? p.payType : channel;
                if (p.kind.equals("deposit")) {
                    u.deposit = round(u.deposit + p.total);
                    record(u, "deposit", p.total, "缴纳保证金", "");
                    message(u.userid, 2, "保证金缴纳成功", "您已成功缴纳保证金" + money(p.total) + "元", "");
                } else {
                    extendSvip(u, p.months);
                    message(u.userid, 2, "SVIP开通成功", "您的SVIP有效期至" + dateText(u.svipEndTime), "");
                }
                return true;
            }
        }
        Order o = orders.get(tradeNo);
        if (o != null && o.status >= 3 && o.status <= 4) {
            if (o.paymode == 2 && o.earnestPaytime == 0) {
                o.earnestPaytime = now();
            } else if (o.paymode == 3 && o.reachPaytime == 0) {
                o.reachPaytime = now();
            } else {
                return false;
            }
            message(o.driver, 4, "运费已支付", "订单" + o.orderno + "的客户已支付运费", o.orderno);
            return true;
        }
        return false;
    }

    /** The customer confirms receipt: the order completes and its freight reaches the wallet. */
    public synchronized void confirmReceipt(String orderno) {
        Order o = orders.get(orderno);
        if (o == null || o.status != 5) {
            return;
        }
        o.status = 6;
        User u = userById(o.driver);
        if (u != null) {
            u.balance = round(u.balance + o.totalDriver);
            record(u, "money", o.totalDriver, "运费收入", o.orderno);
            message(u.userid, 15, "客户已确认收货", "订单" + o.orderno + "已完成，运费" + money(o.totalDriver)
                    + "元已转入钱包", o.orderno);
        }
    }

    /** The staff's verdict on a submitted certification. */
    public synchronized void review(User u, boolean pass) {
        u.authStatus = pass ? 3 : 4;
        message(u.userid, 1, pass ? "认证通过" : "认证未通过",
                pass ? "您的司机认证已通过审核，可以接单了" : "您的司机认证未通过审核，请修改后重新提交", "");
        User inviter = pass ? userById(u.inviter) : null;
        if (inviter != null) {
            double award = Double.parseDouble(cfg("invite_award"));
            inviter.balance = round(inviter.balance + award);
            record(inviter, "award", award, "邀请好友认证奖励（" + u.name + "）", "");
            record(inviter, "money", award, "邀请奖励", "");
        }
    }

    /** Work the backend does on its own as time passes: reviews and automatic receipts. */
    synchronized void tick() {
        long now = now();
        int reviewSeconds = config.has("auth_review_seconds") ? config.get("auth_review_seconds").getAsInt() : 0;
        for (User u : users.values()) {
            if (u.authStatus == 2 && reviewSeconds > 0 && now >= u.authSubmitTime + reviewSeconds) {
                review(u, true);
            }
        }
        for (Order o : orders.values()) {
            if (o.status == 5 && o.deliveredAt > 0 && now >= o.deliveredAt + o.autoReceiveDays * 86400L) {
                confirmReceipt(o.orderno);
            }
        }
    }

    Region region(int id) {
        for (Region r : regions) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    Gift gift(String productNo) {
        for (Gift g : gifts) {
            if (g.product_no.equals(productNo)) {
                return g;
            }
        }
        return null;
    }
}
