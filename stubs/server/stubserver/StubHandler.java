// Stand-in for the app's backend (App.getHOST(), https://www.service-host.example/apis): its endpoints.
// Every path the app calls, dispatched by path under the /apis context. Requests come as GET query
// parameters, a JSON object body, or multipart/form-data with the file in "file"; the login token comes
// in the Authorization header. Replies are {"status","msg","data"} with status "1" for success and the
// JSON keys the app's beans read.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import stubserver.StubState.Address;
import stubserver.StubState.Comment;
import stubserver.StubState.Gift;
import stubserver.StubState.GiftOrder;
import stubserver.StubState.Message;
import stubserver.StubState.Order;
import stubserver.StubState.PayOrder;
import stubserver.StubState.Record;
import stubserver.StubState.Region;
import stubserver.StubState.User;
import stubserver.StubState.Withdrawal;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static stubserver.StubState.money;
import static stubserver.StubState.now;
import static stubserver.StubState.round;

/**
 * Every request passes through one handler. Paths under /common/files/ are answered with a stored
 * file read from disk. Any other request is parsed into a Req: the query string first, then the
 * body as a form, multipart parts or a JSON object, so a body key replaces a query key of the same
 * name. That Req is dispatched while holding the StubState's monitor, after calling s.tick().
 * dispatch() tries the path as given, then moves up to two trailing segments into Req.args, so
 * /api/orderTrans/pickOrder/123 reaches pickOrder with arg(0) "123", and page() reads
 * /{page}/{size} from the same list. A thrown Fail becomes the reply envelope and any other
 * exception becomes status "500". An OcrJob is finished after the monitor is released, a String
 * reply goes out as plain text, and anything else is written with Gson.
 */
final class StubHandler implements HttpHandler {

    private static final Object NO_ROUTE = new Object();
    private static final String[] DRIVER_KEYS = {"name", "number", "headPortrait", "idPhoto", "idPhotoSecond",
            "drivingLicence", "drivingLicenceSecond", "numberValidDateStart", "numberValidDateEnd", "drivingPermit",
            "drivingPermitSecond", "plateNumber", "zrInsurance", "picZrInsurance", "picJqInsurance", "picSyInsurance",
            "vehicleName"};

    private final StubState s;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    StubHandler(StubState s) {
        this.s = s;
    }

    /** An error reply: the status the app branches on and the message it shows. */
    static final class Fail extends RuntimeException {
        final String status;
        final Object data;

        Fail(String status, String msg) {
            this(status, msg, null);
        }

        Fail(String status, String msg, Object data) {
            super(msg);
            this.status = status;
            this.data = data;
        }
    }

    /** An uploaded ID-card side still to be recognised. */
    static final class OcrJob {
        final String url, side;
        final File picture;

        OcrJob(String url, File picture, String side) {
            this.url = url;
            this.picture = picture;
            this.side = side;
        }
    }

    /** One request: its parameters from the query, the JSON body or the form, and an uploaded file. */
    static final class Req {
        String method, path, token;
        final Map<String, String> p = new LinkedHashMap<>();
        final List<String> args = new ArrayList<>();
        byte[] file;
        String fileName = "";

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        String arg(int i) {
            return i < args.size() ? args.get(i) : "";
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(ex.getHttpContext().getPath().length());
        String type = "application/json;charset=utf-8";
        int code = 200;
        byte[] body;
        String status;
        try {
            if (path.startsWith("/common/files/")) {
                File f = new File(s.filesDir, path.substring("/common/files/".length()));
                if (f.isFile() && f.getCanonicalPath().startsWith(s.filesDir.getCanonicalPath())) {
                    body = Files.readAllBytes(f.toPath());
                    String probed = Files.probeContentType(f.toPath());
                    type = probed != null ? probed : "application/octet-stream";
                    status = "file";
                } else {
                    code = 404;
                    body = "not found".getBytes(StandardCharsets.UTF_8);
                    type = "text/plain";
                    status = "404";
                }
            } else {
                Req r = read(ex, path);
                Object reply;
                synchronized (s) {
                    s.tick();
                    reply = dispatch(r);
                }
                if (reply instanceof OcrJob) {
                    // Recognition takes seconds, so it runs after the state is let go.
                    OcrJob job = (OcrJob) reply;
                    reply = ok(obj("imgUrl", job.url, "ocr", IdCardOcr.read(job.picture, job.side)));
                }
                if (reply instanceof String) {
                    type = "text/plain;charset=utf-8";
                    body = ((String) reply).getBytes(StandardCharsets.UTF_8);
                    status = (String) reply;
                } else {
                    body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
                    status = "1";
                }
            }
        } catch (Fail f) {
            body = gson.toJson(envelope(f.status, f.getMessage(), f.data)).getBytes(StandardCharsets.UTF_8);
            status = f.status + " " + f.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            body = gson.toJson(envelope("500", "服务器错误：" + e, null)).getBytes(StandardCharsets.UTF_8);
            status = "500";
        }
        System.out.println("[stub] " + ex.getRequestMethod() + " " + path + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- reading requests ----

    private static Req read(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = path;
        r.token = ex.getRequestHeaders().getFirst("Authorization");
        form(ex.getRequestURI().getRawQuery(), r.p);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        byte[] raw = out.toByteArray();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        if (ct.startsWith("multipart/form-data")) {
            multipart(raw, ct, r);
        } else if (ct.contains("x-www-form-urlencoded")) {
            form(new String(raw, StandardCharsets.UTF_8), r.p);
        } else {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    r.p.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
        return r;
    }

    private static void form(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Splits a multipart body; bytes go through ISO-8859-1 text so that the file stays intact. */
    private static void multipart(byte[] raw, String ct, Req r) {
        String boundary = ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) {
                break;
            }
            start += 2;
            int next = all.indexOf("\r\n" + delim, start);
            if (next < 0) {
                break;
            }
            String part = all.substring(start, next);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String head = part.substring(0, split);
                byte[] content = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
                String name = attr(head, "name");
                String fileName = attr(head, "filename");
                if (fileName != null) {
                    r.file = content;
                    r.fileName = fileName;
                } else if (name != null) {
                    r.p.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    // ---- replies ----

    static Map<String, Object> envelope(String status, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return envelope("1", "成功", data);
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** One page of a list: the path ends in /{page}/{size}; without them the whole list. */
    private static <T> List<T> page(List<T> all, Req r) {
        if (r.args.size() < 2) {
            return all;
        }
        int page = Math.max(1, Integer.parseInt(r.arg(r.args.size() - 2)));
        int size = Math.max(1, Integer.parseInt(r.arg(r.args.size() - 1)));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private User need(Req r) {
        User u = s.userByToken(r.token);
        if (u == null) {
            throw new Fail("401", "登录已失效，请重新登录");
        }
        return u;
    }

    private String token(Req r) {
        String t = r.token == null ? "" : r.token.trim();
        return t.startsWith("Bearer ") ? t.substring(7).trim() : t;
    }

    private static void check(boolean condition, String msg) {
        if (!condition) {
            throw new Fail("0", msg);
        }
    }

    // ---- dispatch ----

    /** Tries the whole path, then with up to two trailing segments taken off as arguments. */
    private Object dispatch(Req r) throws IOException {
        String base = r.path;
        for (int i = 0; i <= 2; i++) {
            Object reply = route(base, r);
            if (reply != NO_ROUTE) {
                return reply;
            }
            int cut = base.lastIndexOf('/');
            if (cut <= 0) {
                break;
            }
            r.args.add(0, base.substring(cut + 1));
            base = base.substring(0, cut);
        }
        throw new Fail("404", "接口不存在：" + r.path);
    }

    private Object route(String path, Req r) throws IOException {
        switch (path) {
            // account
            case "/api/user/sendYzm": return sendYzm(r);
            case "/api/user/sendSmsCodeAfterLogin": return sendAfterLogin(r);
            case "/api/user/checkPhoneInfo":
            case "/api/user/decideLogin": return ok(obj("is_registered", s.users.containsKey(r.get("phone")) ? 1 : 0));
            case "/api/user/sjmmLogin": return loginByPassword(r);
            case "/api/user/sjyzmLogin": return loginByCode(r);
            case "/api/user/register": return register(r);
            case "/api/user/forgetPassword": return forgetPassword(r);
            case "/api/user/forgetOldPassword": return forgetOldPassword(r);
            case "/api/user/changePassword": return changePassword(r);
            case "/api/user/phoneSubmit": return phoneSubmit(r);
            case "/api/user/picSubmit": return picSubmit(r);
            case "/api/user/profileDriver": return ok(userBean(need(r), token(r)));
            case "/api/user/cancelAccount": return cancelAccount(r);
            case "/api/user/decideSecondaryPassword": return decideSecondary(r);
            case "/api/user/decideForgetSecondaryPassword": return decideForgetSecondary(r);
            case "/api/user/setSecondaryPassword": return setSecondary(r);
            case "/api/user/checkSecondaryPassword": return checkSecondary(r);
            case "/api/user/changeSecondaryPassword": return changeSecondary(r);
            case "/api/user/forgetSecondaryPassword": return forgetSecondary(r);
            case "/api/user/forgetSecondaryPasswordNoAuth": return forgetSecondaryNoAuth(r);
            case "/api/user/driverCommentList": return commentList(r);
            case "/api/user/driverCommentScore": return commentScore(r);
            // orders
            case "/api/order/driverHomeList": return homeList(r);
            case "/api/order/driverOrderList": return myOrders(r);
            case "/api/order/driverOrderInfo": return orderInfo(r);
            case "/api/order/driverHideOrder": return hideOrder(r);
            case "/api/order/cancelInfo": return cancelInfo();
            case "/api/order/qrcode": return qrcode(r);
            case "/api/orderTrans/pickOrder": return pickOrder(r);
            case "/api/orderTrans/goload": return goLoad(r);
            case "/api/orderTrans/transit": return transit(r);
            case "/api/orderTrans/delivered": return delivered(r);
            case "/api/orderTrans/driverCancel": return driverCancel(r);
            case "/api/position/reportPosition": return reportPosition(r);
            case "/api/location/reportLocation": return reportLocation(r);
            case "/api/region/regionInfo": return regionInfo();
            // wallet
            case "/withdraw/driverWalletInfo": return walletInfo(r);
            case "/withdraw/driverWithdraw": return withdraw(r);
            case "/withdraw/depositInfo": return depositInfo(r);
            case "/withdraw/depositSave": return depositSave(r);
            case "/withdraw/depositPayInfo": return depositPayInfo(r);
            case "/withdraw/depositPaySubmit": return depositPaySubmit(r);
            case "/withdraw/depositWithdraw": return depositWithdraw(r);
            case "/withdraw/driverBankInfo": return ok(bankCard(need(r)));
            case "/withdraw/driverBankSave": return bankSave(r);
            case "/withdraw/getSvipBuyList": return ok(obj("svip_buy_list", s.svipPlans,
                    "svip_buy_agreement", s.svipBuyAgreement, "svip_buy_des", s.svipBuyDes));
            case "/withdraw/svipBuySave": return svipBuy(r);
            case "/withdraw/driverMoneyDetails": return statement(r, "money");
            case "/withdraw/depositDetails": return statement(r, "deposit");
            case "/withdraw/unfinishedIncomeDetails": return unfinishedDetails(r);
            case "/api/invite/awardDetails": return statement(r, "award");
            case "/api/invite/inviteInfo": return inviteInfo(r);
            case "/api/mall/costRecords": return costRecords(r);
            case "/wechat/getWxAppOpenid": return wxInfo(r);
            case "/wechat/setWxAppOpenid": return wxBind(r);
            case "/wechat/unbindWxOpenid": return wxUnbind(r);
            case "/alipay/getAliInfo": return aliInfo(r);
            case "/alipay/setAlipayBindInfo": return aliBind(r);
            case "/api/Withdraw/getAliAuthParams": return aliAuthParams(r);
            case "/api/Withdraw/unbindAliAccount": return aliUnbind(r);
            case "/pay/notify": return s.pay(r.get("out_trade_no"), r.get("channel")) ? "success" : "fail";
            // certification
            case "/api/auth/idCard": return idCard(r);
            case "/api/auth/driverInfo": return ok(authBean(need(r)));
            case "/api/auth/driverRealmanSubmit": return realmanSubmit(r);
            case "/api/auth/driverSubmit": return driverSubmit(r);
            case "/api/auth/checkNumber": return checkNumber(r);
            case "/api/vehicle/vehicleInfo": return ok(s.vehicles);
            // content
            case "/api/text/textInfo": return textInfo(r);
            case "/api/service/serviceInfo": return ok(s.service);
            case "/api/ad/adInfo": return ok(page(byType(s.ads, r.get("type")), r));
            case "/api/alert/alertInfo": return alertInfo(r);
            case "/api/advices/driverInfo": return ok(s.notices);
            case "/api/message/messageInfo": return messageInfo(r);
            case "/api/feedback/feedbackSubmit": return feedback(r);
            case "/api/AlliedMerchants/amList": return ok(page(byType(s.alliedMerchants, r.get("type")), r));
            case "/api/update/updateInfo": return ok(s.version);
            // mall and gifts
            case "/api/good/goodslist": return ok(page(s.gifts, r));
            case "/api/good/goodsInfo": return ok(gift(r.arg(0)));
            case "/api/Goodorder/orderConfirm": return orderConfirm(r);
            case "/api/Goodorder/orderPaySubmit": return giftOrderSubmit(r);
            case "/api/Goodorder/orderList": return giftOrders(r);
            case "/api/Goodorder/addressList": return addressList(r);
            case "/api/Goodorder/addressInfo": return addressInfo(r);
            case "/api/Goodorder/addAddress": return addressSave(r, false);
            case "/api/Goodorder/editAddress": return addressSave(r, true);
            case "/api/Goodorder/setDefault": return addressDefault(r);
            case "/api/Goodorder/delAddress": return addressDelete(r);
            case "/api/Goodorder/getRegion": return getRegion(r);
            case "/api/mall/banner": return ok(s.mallBanners);
            case "/api/mall/mallConfig": return ok(s.mallConfig);
            case "/api/mallgoods/goodslist": return ok(page(byCategory(byTag(s.mallGoods, r.get("tag")), r.get("category")), r));
            case "/api/mallgoods/category": return ok(page(mallCategories(), r));
            case "/api/mallgoods/collectList": return ok(page(mallGoodsOf(s.mallCollections, need(r)), r));
            case "/api/mallCart/cartList": return ok(page(mallGoodsOf(s.mallCarts, need(r)), r));
            case "/api/mallOrder/orderList": return ok(page(mallGoodsOf(s.mallOrders, need(r)), r));
            // uploads
            case "/common/uploads": return ok(obj("url", save(r, r.arg(0))));
            default: return NO_ROUTE;
        }
    }

    // ---- account ----

    private Map<String, Object> userBean(User u, String jwt) {
        return obj("userid", u.userid, "jwt", jwt, "pic", u.pic, "name", u.name, "phone", u.phone, "tag", u.tag,
                "auth_status", u.authStatus, "svip_start_time", u.svipStartTime, "svip_end_time", u.svipEndTime,
                "msg_type", u.svipEndTime > now() ? 3 : u.msgType, "isDeposit", s.isDeposit(u));
    }

    private void code(String phone, String code) {
        check(!code.isEmpty(), "请输入验证码");
        check(s.takeSms(phone, code), "验证码错误或已过期");
    }

    private Object sendYzm(Req r) {
        String phone = r.get("phone");
        check(phone.matches("1\\d{10}"), "手机号格式不正确");
        s.sendSms(phone, r.get("purpose"));
        return envelope("1", "验证码已发送", null);
    }

    private Object sendAfterLogin(Req r) {
        s.sendSms(need(r).phone, "after_login");
        return envelope("1", "验证码已发送", null);
    }

    private Object loginByPassword(Req r) {
        User u = s.users.get(r.get("phone"));
        check(u != null, "该手机号未注册");
        check(!u.password.isEmpty() && u.password.equals(r.get("password")), "手机号或密码错误");
        return ok(userBean(u, s.issueToken(u)));
    }

    private Object loginByCode(Req r) {
        User u = s.users.get(r.get("phone"));
        check(u != null, "该手机号未注册，请先注册");
        code(u.phone, r.get("verify_code"));
        return ok(userBean(u, s.issueToken(u)));
    }

    private Object register(Req r) {
        String phone = r.get("phone");
        check(phone.matches("1\\d{10}"), "手机号格式不正确");
        check(!s.users.containsKey(phone), "该手机号已注册");
        check(!r.get("password").isEmpty(), "请输入密码");
        code(phone, r.get("verify_code"));
        User u = s.addUser(phone, r.get("password"));
        s.message(u.userid, 1, "注册成功", "欢迎加入，完成司机认证并缴纳保证金后即可接单", "");
        return ok(userBean(u, s.issueToken(u)));
    }

    private Object forgetPassword(Req r) {
        User u = s.users.get(r.get("phone"));
        check(u != null, "该手机号未注册");
        check(!r.get("password").isEmpty(), "请输入密码");
        code(u.phone, r.get("verify_code"));
        u.password = r.get("password");
        return ok(userBean(u, s.issueToken(u)));
    }

    private Object forgetOldPassword(Req r) {
        User u = need(r);
        check(!r.get("password").isEmpty(), "请输入密码");
        code(u.phone, r.p.containsKey("verifyCode") ? r.get("verifyCode") : r.get("verify_code"));
        u.password = r.get("password");
        return ok(userBean(u, token(r)));
    }

    private Object changePassword(Req r) {
        User u = need(r);
        check(u.password.equals(r.get("oldpassword")), "原密码错误");
        check(!r.get("newpassword").isEmpty(), "请输入新密码");
        u.password = r.get("newpassword");
        return ok(null);
    }

    private Object phoneSubmit(Req r) {
        User u = need(r);
        String phone = r.get("phone");
        check(phone.matches("1\\d{10}"), "手机号格式不正确");
        check(!s.users.containsKey(phone), "手机号已被注册");
        code(phone, r.get("verify_code"));
        s.users.remove(u.phone);
        u.phone = phone;
        s.users.put(phone, u);
        return ok(userBean(u, token(r)));
    }

    private Object picSubmit(Req r) {
        User u = need(r);
        check(!r.get("pic").isEmpty(), "请上传头像");
        u.pic = r.get("pic");
        return ok(null);
    }

    private Object cancelAccount(Req r) {
        User u = need(r);
        check(inProgress(u).isEmpty(), "您有进行中的订单，暂不能注销账号");
        s.users.remove(u.phone);
        return envelope("1", "账号已注销", null);
    }

    // ---- secondary password ----

    private int maxTries() {
        return s.config.has("secondary_password_tries") ? s.config.get("secondary_password_tries").getAsInt() : 5;
    }

    private Object decideSecondary(Req r) {
        User u = need(r);
        String type;
        if (u.secondaryPassword.isEmpty()) {
            type = "setSecondaryPassword";
        } else if (u.secondaryTries > 0) {
            type = "changeSecondaryPassword";
        } else {
            type = u.realmanStatus == 2 ? "forgetSecondaryPassword" : "forgetSecondaryPasswordNoAuth";
        }
        return ok(obj("type", type));
    }

    private Object decideForgetSecondary(Req r) {
        User u = need(r);
        return ok(obj("type", u.realmanStatus == 2 ? "forgetSecondaryPassword" : "forgetSecondaryPasswordNoAuth"));
    }

    /** Compares with the secondary password, counting wrong entries until it locks. */
    private void verifySecondary(User u, String given) {
        check(!u.secondaryPassword.isEmpty(), "请先设置二级密码");
        if (u.secondaryTries <= 0) {
            throw new Fail("0", "二级密码已锁定，请通过忘记二级密码找回", obj("sp_residue_degree", 0));
        }
        if (!u.secondaryPassword.equals(given)) {
            u.secondaryTries--;
            throw new Fail("0", u.secondaryTries > 0 ? "二级密码错误，还可尝试" + u.secondaryTries + "次"
                    : "二级密码已锁定，请通过忘记二级密码找回", obj("sp_residue_degree", u.secondaryTries));
        }
        u.secondaryTries = maxTries();
    }

    private void newSecondary(User u, String password) {
        check(password.matches("\\d{6}"), "二级密码须为6位数字");
        u.secondaryPassword = password;
        u.secondaryTries = maxTries();
    }

    private Object setSecondary(Req r) {
        User u = need(r);
        check(u.secondaryPassword.isEmpty(), "二级密码已设置");
        check(r.get("secondaryPassword").equals(r.get("secondaryPasswordComfirm")), "两次输入的密码不一致");
        newSecondary(u, r.get("secondaryPassword"));
        return ok(null);
    }

    private Object checkSecondary(Req r) {
        User u = need(r);
        verifySecondary(u, r.p.containsKey("secondaryPassword") ? r.get("secondaryPassword") : r.get("secondary_password"));
        return ok(obj("sp_residue_degree", u.secondaryTries));
    }

    private Object changeSecondary(Req r) {
        User u = need(r);
        check(r.get("newsecondarypassword").matches("\\d{6}"), "二级密码须为6位数字");
        verifySecondary(u, r.get("oldsecondarypassword"));
        newSecondary(u, r.get("newsecondarypassword"));
        return ok(null);
    }

    private Object forgetSecondary(Req r) {
        User u = need(r);
        check(u.realmanStatus == 2 && u.realName.equals(r.get("name"))
                && u.idNumber.equalsIgnoreCase(r.get("number")), "姓名或身份证号与实名信息不符");
        check(r.get("secondary_password").matches("\\d{6}"), "二级密码须为6位数字");
        code(u.phone, r.get("verify_code"));
        newSecondary(u, r.get("secondary_password"));
        return ok(null);
    }

    private Object forgetSecondaryNoAuth(Req r) {
        User u = need(r);
        check(u.realmanStatus != 2, "您已实名认证，请通过实名信息找回");
        check(r.get("secondary_password").matches("\\d{6}"), "二级密码须为6位数字");
        code(u.phone, r.get("verify_code"));
        newSecondary(u, r.get("secondary_password"));
        return ok(null);
    }

    // ---- comments ----

    private List<Comment> commentsOf(Req r) {
        String driver = r.get("driver");
        if (driver.isEmpty()) {
            driver = need(r).userid;
        }
        List<Comment> list = new ArrayList<>();
        for (Comment c : s.comments) {
            if (c.driver.equals(driver)) {
                list.add(c);
            }
        }
        Collections.sort(list, new Comparator<Comment>() {
            @Override
            public int compare(Comment a, Comment b) {
                return Long.compare(b.ctime, a.ctime);
            }
        });
        return list;
    }

    private Object commentList(Req r) {
        List<Object> out = new ArrayList<>();
        for (Comment c : page(commentsOf(r), r)) {
            out.add(obj("anonym", c.anonym, "phone", c.phone, "ctime", StubState.dateText(c.ctime),
                    "content", c.content, "comments", c.comments, "tags", c.tags));
        }
        return ok(out);
    }

    private Object commentScore(Req r) {
        double sum = 0;
        int n = 0;
        for (Comment c : commentsOf(r)) {
            for (Map<String, Object> score : c.comments) {
                sum += ((Number) score.get("score")).doubleValue();
                n++;
            }
        }
        return ok(obj("avgScore", n == 0 ? "5.0" : String.format(Locale.ROOT, "%.1f", sum / n),
                "total", commentsOf(r).size()));
    }

    // ---- orders ----

    /** "lon,lat" as two numbers, or null when it is not a usable position. */
    private static double[] lola(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lon = Double.parseDouble(parts[0].trim());
            double lat = Double.parseDouble(parts[1].trim());
            return lon == 0 && lat == 0 ? null : new double[]{lon, lat};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    private static double meters(double[] a, double[] b) {
        double la1 = Math.toRadians(a[1]);
        double la2 = Math.toRadians(b[1]);
        double dLat = la2 - la1;
        double dLon = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(la1) * Math.cos(la2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static boolean place(String wanted, String province, String city, String district) {
        return wanted.isEmpty() || wanted.equals(province) || wanted.equals(city) || wanted.equals(district);
    }

    private Object homeList(Req r) {
        final String by = r.get("orderby");
        final double[] here = lola(r.get("currentLola"));
        boolean showPicked = "1".equals(r.get("show_picked"));
        List<Order> list = new ArrayList<>();
        for (Order o : s.orders.values()) {
            if (o.status == 7 || (o.status != 2 && !showPicked)) {
                continue;
            }
            if (place(r.get("origin_value"), o.originProvince, o.originCity, o.originDistrict)
                    && place(r.get("destination_value"), o.destinationProvince, o.destinationCity, o.destinationDistrict)) {
                list.add(o);
            }
        }
        Collections.sort(list, new Comparator<Order>() {
            @Override
            public int compare(Order a, Order b) {
                if ((a.status == 2) != (b.status == 2)) {
                    return a.status == 2 ? -1 : 1;
                }
                if ("2".equals(by)) {
                    return Double.compare(b.totalDriver, a.totalDriver);
                } else if ("3".equals(by)) {
                    return Long.compare(a.carloadTimeStart, b.carloadTimeStart);
                } else if ("5".equals(by) && here != null && lola(a.originLola) != null && lola(b.originLola) != null) {
                    return Double.compare(meters(here, lola(a.originLola)), meters(here, lola(b.originLola)));
                }
                return Long.compare(b.paytime, a.paytime);
            }
        });
        return ok(page(list, r));
    }

    private List<Order> inProgress(User u) {
        List<Order> list = new ArrayList<>();
        for (Order o : s.orders.values()) {
            if (o.driver.equals(u.userid) && o.status >= 3 && o.status <= 5) {
                list.add(o);
            }
        }
        return list;
    }

    /** status "" all, "1" in progress (3-5), "2" finished (received, cancelled). */
    private Object myOrders(Req r) {
        User u = need(r);
        String status = r.p.containsKey("status") ? r.get("status") : r.get("type");
        List<Order> list = new ArrayList<>();
        List<Order> all = new ArrayList<>();
        for (Order o : s.orders.values()) {
            if (o.driver.equals(u.userid)) {
                all.add(o);
            }
        }
        for (Order o : s.driverCancels) {
            if (o.driver.equals(u.userid)) {
                all.add(o);
            }
        }
        for (Order o : all) {
            boolean running = o.status >= 3 && o.status <= 5;
            if (!u.hiddenOrders.contains(o.orderno) && (status.isEmpty() || ("1".equals(status) && running)
                    || ("2".equals(status) && !running))) {
                list.add(o);
            }
        }
        Collections.sort(list, new Comparator<Order>() {
            @Override
            public int compare(Order a, Order b) {
                return Long.compare(Math.max(b.picktime, b.cancelTime), Math.max(a.picktime, a.cancelTime));
            }
        });
        return ok(page(list, r));
    }

    private Order order(String orderno) {
        Order o = s.orders.get(orderno);
        check(o != null, "订单不存在");
        return o;
    }

    private Order mine(User u, String orderno) {
        Order o = order(orderno);
        check(o.driver.equals(u.userid), "这不是您的订单");
        return o;
    }

    private Object orderInfo(Req r) {
        need(r);
        Order o = order(r.get("orderno")).copy();
        double[] here = lola(r.get("origin_lola"));
        if (o.status == 2 && here != null && lola(o.originLola) != null) {
            o.lbsDriverDistance = String.valueOf(Math.round(meters(here, lola(o.originLola)) * 10) / 10.0);
        }
        return ok(o);
    }

    private Object hideOrder(Req r) {
        User u = need(r);
        String orderno = r.args.isEmpty() ? r.get("orderno") : r.arg(0);
        Order o = s.orders.get(orderno);
        boolean cancelledByMe = false;
        for (Order c : s.driverCancels) {
            cancelledByMe |= c.orderno.equals(orderno) && c.driver.equals(u.userid);
        }
        check(cancelledByMe || (o != null && o.driver.equals(u.userid)), "订单不存在");
        check(cancelledByMe || o.status < 3 || o.status > 5, "进行中的订单不能删除");
        u.hiddenOrders.add(orderno);
        return ok(null);
    }

    private Object cancelInfo() {
        return ok(obj("customer_cancel_minute", s.cfg("customer_cancel_minute"),
                "customer_cancel_fee", s.cfg("customer_cancel_fee"),
                "driver_cancel_minute", s.cfg("driver_cancel_minute"),
                "driver_cancel_fee", s.cfg("driver_cancel_fee")));
    }

    /** Payment links the customer opens by scanning; paying them is the gateway's notice. */
    private Object qrcode(Req r) throws IOException {
        Order o = mine(need(r), r.arg(0));
        String link = s.host + "/pay/notify?out_trade_no=" + URLEncoder.encode(o.orderno, "UTF-8") + "&channel=";
        return ok(obj("wx_qrcode", link + "wechat", "ali_qrcode", link + "alipay"));
    }

    private Object pickOrder(Req r) {
        User u = need(r);
        Order o = s.orders.get(r.arg(0));
        if (o == null) {
            throw new Fail("4", "订单不存在");
        }
        if (u.authStatus != 3) {
            throw new Fail("118", "您还未认证，请先认证");
        }
        if (s.isDeposit(u) != 1) {
            throw new Fail("348", "请先缴纳保证金");
        }
        if (o.status != 2) {
            throw new Fail("4", "来迟一步，订单已被其他司机接走");
        }
        o.status = 3;
        o.driver = u.userid;
        u.hiddenOrders.remove(o.orderno);
        o.picktime = now();
        o.goloadtime = 0;
        o.currentLola = u.currentLola;
        s.message(u.userid, 10, "接单成功", "您已接单" + o.originCity + "→" + o.destinationCity + "，请按时前往装车点",
                o.orderno);
        return ok(null);
    }

    private Object goLoad(Req r) {
        Order o = mine(need(r), r.arg(0));
        check(o.status == 3 && o.goloadtime == 0, "订单状态已变化，请刷新");
        o.goloadtime = now();
        return ok(null);
    }

    private Object transit(Req r) {
        Order o = mine(need(r), r.get("orderno"));
        check(o.status == 3 && o.goloadtime != 0, "订单状态已变化，请刷新");
        o.status = 4;
        if (lola(r.get("current_lola")) != null) {
            o.currentLola = r.get("current_lola");
        }
        return ok(null);
    }

    private Object delivered(Req r) {
        Order o = mine(need(r), r.get("orderno"));
        check(o.status == 4, "订单状态已变化，请刷新");
        if ((o.paymode == 2 && o.earnestPaytime == 0) || (o.paymode == 3 && o.reachPaytime == 0)) {
            throw new Fail("357", "客户尚未支付运费，请提醒客户扫码支付");
        }
        o.status = 5;
        o.deliveredAt = now();
        if (lola(r.get("current_lola")) != null) {
            o.currentLola = r.get("current_lola");
        }
        s.message(o.driver, 11, "订单已送达", "订单" + o.orderno + "已送达，待客户确认收货", o.orderno);
        return ok(null);
    }

    private Object driverCancel(Req r) {
        User u = need(r);
        Order o = mine(u, r.get("orderno"));
        check(o.status == 3, "当前状态不能取消订单");
        long minutes = Long.parseLong(s.cfg("driver_cancel_minute"));
        if (now() - o.picktime > minutes * 60) {
            double fee = Math.min(u.deposit, Double.parseDouble(s.cfg("driver_cancel_fee")));
            if (fee > 0) {
                u.deposit = round(u.deposit - fee);
                s.record(u, "deposit", -fee, "取消订单扣除保证金", o.orderno);
            }
        }
        Order gone = o.copy();
        gone.status = 7;
        gone.cancelTime = now();
        gone.cancelId = s.driverCancels.size() + 1;
        gone.remark = r.get("canceled_cause");
        s.driverCancels.add(gone);
        o.status = 2;
        o.driver = "0";
        o.picktime = 0;
        o.goloadtime = 0;
        o.currentLola = "";
        s.message(u.userid, 12, "订单已取消", "您已取消订单" + o.orderno, o.orderno);
        return ok(null);
    }

    private Object reportPosition(Req r) {
        User u = need(r);
        Order o = s.orders.get(r.get("orderno"));
        // type "1" setting out, "2" at the loading point, "3" delivered: the app sends it beside the
        // stage's own request, so a delivery's report may come after the order became 5.
        boolean delivery = "3".equals(r.get("type")) && o != null && o.status == 5;
        check(o != null && o.driver.equals(u.userid) && (o.status == 3 || o.status == 4 || delivery), "订单不在运输中");
        check(lola(r.get("currentLola")) != null, "位置无效");
        o.currentLola = r.get("currentLola");
        o.track.add(r.get("type") + " " + o.currentLola);
        u.currentLola = o.currentLola;
        return ok(null);
    }

    private Object reportLocation(Req r) {
        User u = need(r);
        check(lola(r.get("currentLola")) != null, "位置无效");
        u.currentLola = r.get("currentLola");
        return ok(null);
    }

    /** Provinces with their cities; each city list starts with the whole province. */
    private Object regionInfo() {
        List<Object> out = new ArrayList<>();
        for (Region p : s.regions) {
            if (p.parent.isEmpty()) {
                List<Object> cities = new ArrayList<>();
                cities.add(obj("label", "全部", "value", p.name));
                for (Region c : s.regions) {
                    if (c.parent.equals(p.code)) {
                        cities.add(obj("label", c.name, "value", c.name));
                    }
                }
                out.add(obj("name", p.name, "value", cities));
            }
        }
        return ok(out);
    }

    // ---- wallet ----

    private double pending(User u, String kind) {
        double sum = 0;
        for (Withdrawal w : s.withdrawals) {
            if (w.userid.equals(u.userid) && w.kind.equals(kind) && w.status.equals("pending")) {
                sum += w.money;
            }
        }
        return round(sum);
    }

    private Object walletInfo(Req r) {
        User u = need(r);
        double unfinished = 0;
        for (Order o : inProgress(u)) {
            unfinished += o.totalDriver;
        }
        return ok(obj("wallet_balance", money(u.balance), "unfinished_income", money(unfinished),
                "pending_withdraw", money(pending(u, "wallet")),
                "withdrawal_fee_info", s.cfg("withdrawal_fee_info"), "transfer_time_info", s.cfg("transfer_time_info"),
                "withdrawal_service_phone", s.cfg("withdrawal_service_phone"),
                "withdrawal_service_time", s.cfg("withdrawal_service_time")));
    }

    /** The bound account a payout goes to: "1" bank card, "2" WeChat, "3" Alipay. */
    private String account(User u, String payType) {
        if ("1".equals(payType)) {
            check(u.bankCard != null, "请先绑定银行卡");
            String number = u.bankCard.get("number");
            return u.bankCard.get("bankname") + " 尾号" + number.substring(Math.max(0, number.length() - 4));
        } else if ("2".equals(payType)) {
            check(!u.wxOpenId.isEmpty(), "请先绑定微信");
            return "微信 " + u.wxNickName;
        }
        check(!u.aliUserId.isEmpty(), "请先绑定支付宝");
        return "支付宝 " + u.aliNickName;
    }

    private double amount(Req r) {
        try {
            double v = round(Double.parseDouble(r.get("money")));
            check(v > 0, "请输入正确的金额");
            return v;
        } catch (NumberFormatException e) {
            throw new Fail("0", "请输入正确的金额");
        }
    }

    private Withdrawal payout(User u, String kind, double money, String payType) {
        Withdrawal w = new Withdrawal();
        w.id = s.nextNo("W");
        w.userid = u.userid;
        w.kind = kind;
        w.money = money;
        w.payType = payType;
        w.account = account(u, payType);
        w.ctime = now();
        return w;
    }

    private Object withdraw(Req r) {
        User u = need(r);
        double money = amount(r);
        String payType = r.get("payType").isEmpty() ? "3" : r.get("payType");
        check(money <= u.balance, "可提现金额不足");
        check(!"1".equals(payType) || money >= 3000, "3000元以下金额请使用微信提现");
        Withdrawal w = payout(u, "wallet", money, payType);
        s.withdrawals.add(w);
        u.balance = round(u.balance - money);
        s.record(u, "money", -money, "提现至" + w.account, "");
        return envelope("1", "已提交申请，请等待审核通过", null);
    }

    private Object depositInfo(Req r) {
        User u = need(r);
        return ok(obj("deposit", money(s.depositRequired()), "deposit_balance", money(u.deposit),
                "pending_withdraw", money(pending(u, "deposit")), "transfer_time_info", s.cfg("transfer_time_info"),
                "withdrawal_service_phone", s.cfg("withdrawal_service_phone"),
                "withdrawal_service_time", s.cfg("withdrawal_service_time")));
    }

    private Object depositSave(Req r) {
        User u = need(r);
        double due = round(s.depositRequired() - u.deposit);
        check(due > 0, "保证金已缴足");
        for (PayOrder p : s.payOrders) {
            if (p.userid.equals(u.userid) && p.kind.equals("deposit") && p.status.equals("unpaid")) {
                p.status = "closed";
            }
        }
        PayOrder p = new PayOrder();
        p.tradeNo = s.nextNo("D");
        p.kind = "deposit";
        p.userid = u.userid;
        p.total = due;
        s.payOrders.add(p);
        return ok(obj("depositno", p.tradeNo, "total", money(p.total)));
    }

    /** The user's deposit order: "346" when unknown or closed, "2" when already paid. */
    private PayOrder depositOrder(User u, String depositno) {
        for (PayOrder p : s.payOrders) {
            if (p.tradeNo.equals(depositno) && p.kind.equals("deposit") && p.userid.equals(u.userid)) {
                if (p.status.equals("paid")) {
                    throw new Fail("2", "保证金已支付");
                }
                if (p.status.equals("unpaid")) {
                    return p;
                }
            }
        }
        throw new Fail("346", "保证金订单已失效");
    }

    private Object depositPayInfo(Req r) {
        PayOrder p = depositOrder(need(r), r.arg(0));
        List<Object> types = new ArrayList<>();
        types.add(obj("alias", "wechat", "name", "微信支付"));
        types.add(obj("alias", "alipay", "name", "支付宝支付"));
        return ok(obj("deposit", obj("depositno", p.tradeNo, "total", money(p.total)), "payType", types));
    }

    private Object depositPaySubmit(Req r) throws IOException {
        PayOrder p = depositOrder(need(r), r.get("depositno"));
        check("2".equals(r.get("paytype")) || "3".equals(r.get("paytype")), "请选择支付方式");
        p.payType = r.get("paytype");
        return ok(payStrings(p, "缴纳保证金"));
    }

    private Object depositWithdraw(Req r) {
        User u = need(r);
        double money = amount(r);
        check(money <= u.deposit, "可取出的保证金不足");
        check(inProgress(u).isEmpty(), "您有进行中的订单，暂不能取出保证金");
        String payType = r.get("payType").isEmpty() ? "3" : r.get("payType");
        Withdrawal w = payout(u, "deposit", money, payType);
        s.withdrawals.add(w);
        u.deposit = round(u.deposit - money);
        s.record(u, "deposit", -money, "取出保证金至" + w.account, "");
        return envelope("1", "已提交申请，请等待审核通过", null);
    }

    /** What the app hands to the WeChat or Alipay SDK; the trade completes by /pay/notify. */
    private Map<String, Object> payStrings(PayOrder p, String subject) throws IOException {
        Map<String, Object> out = obj("orderno", p.tradeNo, "balancePay", "0");
        if ("2".equals(p.payType)) {
            TreeMap<String, String> w = new TreeMap<>();
            w.put("appid", s.cfg("wechat_app_id"));
            w.put("partnerid", s.cfg("wechat_mch_id"));
            w.put("prepayid", "wx" + p.tradeNo);
            w.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            w.put("timestamp", String.valueOf(now()));
            w.put("package", "Sign=WXPay");
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> e : w.entrySet()) {
                text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            StringBuilder sign = new StringBuilder();
            for (byte b : StubState.hmac(s.secret(), text.toString())) {
                sign.append(String.format("%02X", b));
            }
            w.put("sign", sign.toString());
            out.put("wxpayOrderString", gson.toJson(w));
        } else {
            TreeMap<String, String> a = new TreeMap<>();
            a.put("app_id", s.cfg("alipay_app_id"));
            a.put("biz_content", gson.toJson(obj("out_trade_no", p.tradeNo, "total_amount", money(p.total),
                    "subject", subject, "product_code", "QUICK_MSECURITY_PAY")));
            a.put("charset", "utf-8");
            a.put("method", "alipay.trade.app.pay");
            a.put("notify_url", s.host + "/pay/notify");
            a.put("sign_type", "RSA2");
            a.put("timestamp", StubState.dateText(now()));
            a.put("version", "1.0");
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> e : a.entrySet()) {
                text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            String sign = Base64.getEncoder().encodeToString(StubState.hmac(s.secret(), text.toString()));
            out.put("alipayOrderString", text + "&sign=" + URLEncoder.encode(sign, "UTF-8"));
        }
        return out;
    }

    private Object svipBuy(Req r) throws IOException {
        User u = need(r);
        JsonObject plan = null;
        for (JsonElement e : s.svipPlans) {
            if (e.getAsJsonObject().get("id").getAsString().equals(r.get("id"))) {
                plan = e.getAsJsonObject();
            }
        }
        check(plan != null, "请选择SVIP等级");
        double price = plan.get("price").getAsDouble();
        int months = plan.get("buyTime").getAsInt();
        String payType = r.get("paytype");
        if ("1".equals(payType)) {
            check(u.balance >= price, "余额不足");
            u.balance = round(u.balance - price);
            s.record(u, "money", -price, "购买" + plan.get("title").getAsString(), "");
            s.extendSvip(u, months);
            return ok(obj("orderno", s.nextNo("S"), "balancePay", "1"));
        }
        check("2".equals(payType) || "3".equals(payType), "请选择支付方式");
        PayOrder p = new PayOrder();
        p.tradeNo = s.nextNo("S");
        p.kind = "svip";
        p.userid = u.userid;
        p.total = price;
        p.planId = r.get("id");
        p.months = months;
        p.payType = payType;
        s.payOrders.add(p);
        return ok(payStrings(p, "购买" + plan.get("title").getAsString()));
    }

    /** Statement lines (MingxiBean), newest first. */
    private Object statement(Req r, String kind) {
        User u = need(r);
        List<Object> out = new ArrayList<>();
        for (int i = s.records.size() - 1; i >= 0; i--) {
            Record rec = s.records.get(i);
            if (rec.userid.equals(u.userid) && rec.kind.equals(kind)) {
                out.add(obj("orderno", rec.orderno, "time", rec.time,
                        "money", (rec.amount > 0 ? "+" : "") + money(rec.amount), "name", rec.name));
            }
        }
        return ok(page(out, r));
    }

    private Object unfinishedDetails(Req r) {
        User u = need(r);
        List<Object> out = new ArrayList<>();
        for (Order o : inProgress(u)) {
            out.add(obj("orderno", o.orderno, "time", o.picktime, "money", "+" + money(o.totalDriver),
                    "name", o.originCity + "→" + o.destinationCity + " 运费"));
        }
        Collections.reverse(out);
        return ok(page(out, r));
    }

    /** Points spending (MingxiMallBean): type "1" spent, "2" earned. */
    private Object costRecords(Req r) {
        User u = need(r);
        List<Object> out = new ArrayList<>();
        for (int i = s.records.size() - 1; i >= 0; i--) {
            Record rec = s.records.get(i);
            if (rec.userid.equals(u.userid) && rec.kind.equals("points")) {
                out.add(obj("create_time", StubState.dateText(rec.time), "type", rec.amount < 0 ? "1" : "2",
                        "money", String.valueOf((int) Math.abs(rec.amount)), "goods_name", rec.name,
                        "order_no", rec.orderno));
            }
        }
        return ok(page(out, r));
    }

    private Object inviteInfo(Req r) throws IOException {
        User u = need(r);
        String link = s.cfg("invite_url") + "?inviter=" + u.userid;
        int sum = 0;
        int success = 0;
        for (User other : s.users.values()) {
            if (other.inviter.equals(u.userid)) {
                sum++;
                success += other.authStatus == 3 ? 1 : 0;
            }
        }
        double award = 0;
        for (Record rec : s.records) {
            if (rec.userid.equals(u.userid) && rec.kind.equals("award")) {
                award += rec.amount;
            }
        }
        return ok(obj("qrcode", qrPicture(link, "invite", u.userid), "invite_url", link,
                "invite_sum", sum, "invite_success", success, "award_total", money(award),
                "award_set", s.cfg("invite_award_set")));
    }

    /** Draws the QR code of a link as a PNG that the server serves, and gives its URL. */
    private String qrPicture(String link, String kind, String name) throws IOException {
        BitMatrix m;
        try {
            m = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File dir = new File(s.filesDir, kind);
        dir.mkdirs();
        ImageIO.write(image, "png", new File(dir, name + ".png"));
        return s.host + "/common/files/" + kind + "/" + name + ".png";
    }

    private Map<String, String> bankCard(User u) {
        return u.bankCard;
    }

    private Object bankSave(Req r) {
        User u = need(r);
        check(!r.get("name").isEmpty(), "请填写持卡人姓名");
        check(r.get("number").matches("\\d{12,19}"), "银行卡号格式不正确");
        check(!r.get("bankname").isEmpty(), "请填写开户银行");
        Map<String, String> card = new LinkedHashMap<>();
        card.put("bankname", r.get("bankname"));
        card.put("number", r.get("number"));
        card.put("name", r.get("name"));
        card.put("subbranch", r.get("subbranch"));
        u.bankCard = card;
        return ok(card);
    }

    private Object wxInfo(Req r) {
        User u = need(r);
        return ok(obj("openId", u.wxOpenId, "wxNickName", u.wxNickName));
    }

    private Object wxBind(Req r) {
        User u = need(r);
        check(!r.get("openid").isEmpty(), "微信授权失败");
        for (User other : s.users.values()) {
            check(other == u || !other.wxOpenId.equals(r.get("openid")), "该微信已绑定其他账号");
        }
        u.wxOpenId = r.get("openid");
        u.wxNickName = r.get("nickName");
        return ok(null);
    }

    private Object wxUnbind(Req r) {
        User u = need(r);
        u.wxOpenId = "";
        u.wxNickName = "";
        return ok(null);
    }

    private Object aliInfo(Req r) {
        User u = need(r);
        return ok(obj("aliUserId", u.aliUserId, "aliNickName", u.aliNickName));
    }

    private Object aliAuthParams(Req r) {
        need(r);
        return ok(obj("pid", s.cfg("alipay_pid"), "app_id", s.cfg("alipay_app_id"),
                "target_id", s.nextNo("A"), "sign_type", "RSA2"));
    }

    private Object aliBind(Req r) {
        User u = need(r);
        String id = r.get("ali_user_id");
        check(!id.isEmpty() && !r.get("ali_auth_code").isEmpty(), "支付宝授权失败");
        u.aliUserId = id;
        u.aliOpenId = r.get("ali_open_id");
        u.aliNickName = "支付宝用户" + id.substring(Math.max(0, id.length() - 4));
        return ok(obj("ali_user_id", u.aliUserId, "ali_auth_code", r.get("ali_auth_code"),
                "ali_nick_name", u.aliNickName, "ali_open_id", u.aliOpenId));
    }

    private Object aliUnbind(Req r) {
        User u = need(r);
        u.aliUserId = "";
        u.aliNickName = "";
        u.aliOpenId = "";
        return ok(null);
    }

    // ---- certification ----

    private Map<String, Object> authBean(User u) {
        Map<String, Object> details = new LinkedHashMap<>();
        for (String key : DRIVER_KEYS) {
            details.put(key, "");
        }
        details.put("vehicle", 0);
        details.put("zrExpiresTime", 0);
        details.put("jqExpiresTime", 0);
        details.put("syExpiresTime", 0);
        details.putAll(u.driver);
        return obj("details", details, "auth_status", u.authStatus, "realman_status", u.realmanStatus,
                "name", u.realName, "number", u.idNumber);
    }

    private Object idCard(Req r) throws IOException {
        need(r);
        String side = r.arg(0).toUpperCase(Locale.ROOT);
        check(side.equals("A") || side.equals("B"), "请指定身份证正面或反面");
        String url = save(r, "idcard");
        File picture = new File(s.filesDir, url.substring(url.indexOf("/common/files/") + "/common/files/".length()));
        return new OcrJob(url, picture, side);
    }

    private boolean numberUsed(User u, String number) {
        for (User other : s.users.values()) {
            if (other != u && !number.isEmpty() && other.idNumber.equalsIgnoreCase(number)) {
                return true;
            }
        }
        return false;
    }

    private Object checkNumber(Req r) {
        return ok(obj("isNumberUsed", numberUsed(need(r), r.get("number")) ? 1 : 0));
    }

    private Object realmanSubmit(Req r) {
        User u = need(r);
        check(u.realmanStatus != 2, "已完成实名认证");
        String number = r.get("number").toUpperCase(Locale.ROOT);
        check(!r.get("name").isEmpty(), "请填写姓名");
        check(number.matches("\\d{17}[\\dX]"), "身份证号格式不正确");
        check(!numberUsed(u, number), "该身份证已被其他账号提交审核或者认证");
        check(!r.get("idPhoto").isEmpty() && !r.get("idPhotoSecond").isEmpty(), "请上传身份证正反面照片");
        check(!r.get("head_portrait").isEmpty(), "请完成人脸识别");
        String[] valid = r.get("numberValidDate").split("-", 2);
        u.realName = r.get("name");
        u.idNumber = number;
        u.realmanStatus = 2;
        u.driver.put("name", u.realName);
        u.driver.put("number", number);
        u.driver.put("numberValidDateStart", valid[0]);
        u.driver.put("numberValidDateEnd", valid.length > 1 ? valid[1] : "");
        u.driver.put("idPhoto", r.get("idPhoto"));
        u.driver.put("idPhotoSecond", r.get("idPhotoSecond"));
        u.driver.put("drivingLicence", r.get("drivingLicence"));
        u.driver.put("drivingLicenceSecond", r.get("drivingLicenceSecond"));
        u.driver.put("headPortrait", r.get("head_portrait"));
        return ok(authBean(u));
    }

    private static long day(String text, String what) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            return f.parse(text).getTime() / 1000;
        } catch (ParseException e) {
            throw new Fail("0", "请选择" + what + "到期时间");
        }
    }

    private Object driverSubmit(Req r) {
        User u = need(r);
        check(u.realmanStatus == 2, "请先完成实名认证");
        check(u.authStatus != 2, "认证资料审核中，请勿重复提交");
        check(u.authStatus != 3, "您已通过认证");
        String vehicleName = null;
        for (JsonElement e : s.vehicles) {
            if (e.getAsJsonObject().get("id").getAsString().equals(r.get("vehicle"))) {
                vehicleName = e.getAsJsonObject().get("name").getAsString();
            }
        }
        check(vehicleName != null, "请选择冷藏车类型");
        check(!r.get("driving_permit").isEmpty() && !r.get("driving_permit_second").isEmpty(), "请上传行驶证");
        check(!r.get("plate_number").isEmpty(), "请填写车牌号");
        check(!r.get("zr_insurance").isEmpty(), "请填写承运人货物险金额");
        check(!r.get("pic_zr_insurance").isEmpty() && !r.get("pic_jq_insurance").isEmpty()
                && !r.get("pic_sy_insurance").isEmpty(), "请上传保险照片");
        long zr = day(r.get("zr_expires_time"), "承运人责任险");
        long jq = day(r.get("jq_expires_time"), "交强险");
        long sy = day(r.get("sy_expires_time"), "商业险");
        u.driver.put("drivingPermit", r.get("driving_permit"));
        u.driver.put("drivingPermitSecond", r.get("driving_permit_second"));
        u.driver.put("plateNumber", r.get("plate_number"));
        u.driver.put("zrInsurance", r.get("zr_insurance"));
        u.driver.put("picZrInsurance", r.get("pic_zr_insurance"));
        u.driver.put("picJqInsurance", r.get("pic_jq_insurance"));
        u.driver.put("picSyInsurance", r.get("pic_sy_insurance"));
        u.driver.put("vehicle", Integer.parseInt(r.get("vehicle")));
        u.driver.put("vehicleName", vehicleName);
        u.driver.put("zrExpiresTime", zr);
        u.driver.put("jqExpiresTime", jq);
        u.driver.put("syExpiresTime", sy);
        u.authStatus = 2;
        u.authSubmitTime = now();
        s.message(u.userid, 1, "认证资料已提交", "您的司机认证资料已提交，请耐心等待审核", "");
        return ok(authBean(u));
    }

    // ---- content ----

    private Object textInfo(Req r) {
        JsonElement text = s.texts.get(r.get("type"));
        check(text != null, "内容不存在");
        return ok(obj("type", r.get("type"), "content", text.getAsString()));
    }

    private static List<JsonElement> byType(JsonArray items, String type) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : items) {
            if (type.isEmpty() || e.getAsJsonObject().get("type").getAsString().equals(type)) {
                out.add(e);
            }
        }
        return out;
    }

    private static List<JsonElement> byCategory(List<JsonElement> items, String category) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : items) {
            if (category.isEmpty() || e.getAsJsonObject().get("category").getAsString().equals(category)) {
                out.add(e);
            }
        }
        return out;
    }

    /** The mall's categories: those of its goods, in the goods' order. */
    private List<String> mallCategories() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : s.mallGoods) {
            String category = e.getAsJsonObject().get("category").getAsString();
            if (!out.contains(category)) {
                out.add(category);
            }
        }
        return out;
    }

    /**
     * A driver's entries of a mall list (cart, collection, orders): each is its product's keys
     * (GoodsBean) with the entry's own (num, order_no, ...) over them.
     */
    private List<JsonObject> mallGoodsOf(JsonArray entries, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            if (!entry.get("userid").getAsString().equals(u.userid)) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (JsonElement g : s.mallGoods) {
                if (g.getAsJsonObject().get("id").getAsInt() == entry.get("goods_id").getAsInt()) {
                    row = g.getAsJsonObject().deepCopy();
                }
            }
            for (Map.Entry<String, JsonElement> kv : entry.entrySet()) {
                if (!kv.getKey().equals("userid") && !kv.getKey().equals("goods_id")) {
                    row.add(kv.getKey(), kv.getValue());
                }
            }
            out.add(row);
        }
        return out;
    }

    private static List<JsonElement> byTag(JsonArray items, String tag) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : items) {
            if (tag.isEmpty() || e.getAsJsonObject().getAsJsonArray("tags").contains(new JsonPrimitive(tag))) {
                out.add(e);
            }
        }
        return out;
    }

    /** Reminds a driver of the orders he is running. */
    private Object alertInfo(Req r) {
        User u = s.userByToken(r.token);
        int running = u == null ? 0 : inProgress(u).size();
        return ok(obj("need_alert", running > 0 ? 1 : 0,
                "text", running > 0 ? "您有" + running + "个进行中的订单，请及时处理" : ""));
    }

    private Object messageInfo(Req r) {
        User u = need(r);
        List<Object> out = new ArrayList<>();
        for (int i = s.messages.size() - 1; i >= 0; i--) {
            Message m = s.messages.get(i);
            if (m.userid.isEmpty() || m.userid.equals(u.userid)) {
                out.add(m);
            }
        }
        return ok(page(out, r));
    }

    private Object feedback(Req r) {
        User u = need(r);
        check(!r.p.containsKey("content") || !r.get("content").isEmpty(), "请填写反馈内容");
        Map<String, String> f = new LinkedHashMap<>(r.p);
        f.put("userid", u.userid);
        f.put("ctime", String.valueOf(now()));
        s.feedbacks.add(f);
        return envelope("1", "感谢您的反馈", null);
    }

    // ---- mall and gifts ----

    private Gift gift(String productNo) {
        Gift g = s.gift(productNo);
        check(g != null, "商品不存在");
        return g;
    }

    private Map<String, Object> addressBean(Address a) {
        return obj("id", a.id, "consignee", a.consignee, "mobile", a.mobile, "province", String.valueOf(a.province),
                "city", String.valueOf(a.city), "area", String.valueOf(a.area), "address", a.address,
                "is_default", a.is_default);
    }

    private List<Address> addressesOf(User u) {
        List<Address> list = new ArrayList<>();
        for (Address a : s.addresses) {
            if (a.userid.equals(u.userid)) {
                list.add(a.is_default == 1 ? 0 : list.size(), a);
            }
        }
        return list;
    }

    private Address address(User u, String id) {
        for (Address a : addressesOf(u)) {
            if (String.valueOf(a.id).equals(id)) {
                return a;
            }
        }
        throw new Fail("0", "地址不存在");
    }

    private Object orderConfirm(Req r) {
        User u = need(r);
        Gift g = gift(r.arg(0));
        List<Address> mine = addressesOf(u);
        Address def = mine.isEmpty() || mine.get(0).is_default != 1 ? null : mine.get(0);
        return ok(obj("infos", g, "default_address", def == null ? null : addressBean(def),
                "allnum", 1, "allprice", g.price));
    }

    private Object giftOrderSubmit(Req r) {
        User u = need(r);
        Gift g = gift(r.get("product_no"));
        Address a = address(u, r.get("address_id"));
        check(g.stock > 0, "商品已兑完");
        check(u.points >= g.price, "积分不足");
        GiftOrder o = new GiftOrder();
        o.order_no = s.nextNo("G");
        o.userid = u.userid;
        o.product_no = g.product_no;
        o.name = g.name;
        o.main_img = g.main_img;
        o.actual_total_money = g.price;
        o.ctime = now();
        o.receipt_username = a.consignee;
        o.receipt_mobile = a.mobile;
        o.province = a.province_info;
        o.city = a.city_info;
        o.area = a.area_info;
        o.address = a.address;
        o.remark = r.get("remark");
        s.giftOrders.add(o);
        g.stock--;
        u.points -= g.price;
        s.record(u, "points", -g.price, g.name, o.order_no);
        return ok(o.order_no);
    }

    private Object giftOrders(Req r) {
        User u = need(r);
        List<GiftOrder> list = new ArrayList<>();
        for (GiftOrder o : s.giftOrders) {
            if (o.userid.equals(u.userid)) {
                list.add(0, o);
            }
        }
        return ok(page(list, r));
    }

    private Object addressList(Req r) {
        List<Object> out = new ArrayList<>();
        for (Address a : addressesOf(need(r))) {
            out.add(addressBean(a));
        }
        return ok(page(out, r));
    }

    private Object addressInfo(Req r) {
        Address a = address(need(r), r.arg(0));
        return ok(obj("info", obj("id", a.id, "consignee", a.consignee, "mobile", a.mobile, "province", a.province,
                "province_info", a.province_info, "city", a.city, "city_info", a.city_info, "area", a.area,
                "area_info", a.area_info, "address", a.address, "is_default", a.is_default)));
    }

    private Region regionArg(Req r, String key, String what) {
        try {
            Region region = s.region(Integer.parseInt(r.get(key)));
            check(region != null, "请选择" + what);
            return region;
        } catch (NumberFormatException e) {
            throw new Fail("0", "请选择" + what);
        }
    }

    private Object addressSave(Req r, boolean edit) {
        User u = need(r);
        check(!r.get("consignee").isEmpty(), "请填写收货人");
        check(r.get("mobile").matches("1\\d{10}"), "手机号格式不正确");
        Region province = regionArg(r, "province", "省份");
        Region city = regionArg(r, "city", "城市");
        Region area = regionArg(r, "area", "区县");
        check(city.parent.equals(province.code) && area.parent.equals(city.code), "所选地区不匹配");
        check(!r.get("address").isEmpty(), "请填写详细地址");
        Address a;
        if (edit) {
            a = address(u, r.get("id"));
        } else {
            a = new Address();
            int max = 0;
            for (Address other : s.addresses) {
                max = Math.max(max, other.id);
            }
            a.id = max + 1;
            a.userid = u.userid;
        }
        a.consignee = r.get("consignee");
        a.mobile = r.get("mobile");
        a.province = province.id;
        a.province_info = province.name;
        a.city = city.id;
        a.city_info = city.name;
        a.area = area.id;
        a.area_info = area.name;
        a.address = r.get("address");
        boolean first = addressesOf(u).isEmpty();
        if (!edit) {
            s.addresses.add(a);
        }
        if ("1".equals(r.get("is_default")) || first) {
            makeDefault(u, a);
        } else {
            a.is_default = 0;
        }
        return ok(edit ? null : obj("id", String.valueOf(a.id)));
    }

    private void makeDefault(User u, Address chosen) {
        for (Address a : addressesOf(u)) {
            a.is_default = a == chosen ? 1 : 0;
        }
    }

    private Object addressDefault(Req r) {
        User u = need(r);
        makeDefault(u, address(u, r.arg(0)));
        return ok(null);
    }

    private Object addressDelete(Req r) {
        User u = need(r);
        Address a = address(u, r.arg(0));
        s.addresses.remove(a);
        List<Address> left = addressesOf(u);
        if (a.is_default == 1 && !left.isEmpty()) {
            makeDefault(u, left.get(0));
        }
        return ok(null);
    }

    private Object getRegion(Req r) {
        List<Object> out = new ArrayList<>();
        for (Region region : s.regions) {
            if (region.parent.equals(r.get("parent"))) {
                out.add(obj("id", region.id, "code", region.code, "name", region.name));
            }
        }
        return ok(out);
    }

    // ---- uploads ----

    /** Keeps the uploaded file and gives the URL under which the server serves it back. */
    private String save(Req r, String type) throws IOException {
        check(r.file != null && r.file.length > 0, "请选择要上传的文件");
        String kind = type.replaceAll("[^A-Za-z0-9_]", "");
        check(!kind.isEmpty(), "上传类型不正确");
        int dot = r.fileName.lastIndexOf('.');
        String ext = dot < 0 ? ".jpg" : r.fileName.substring(dot).toLowerCase(Locale.ROOT).replaceAll("[^.a-z0-9]", "");
        File dir = new File(s.filesDir, kind);
        dir.mkdirs();
        File f = new File(dir, UUID.randomUUID().toString().replace("-", "") + ext);
        Files.write(f.toPath(), r.file);
        return s.host + "/common/files/" + kind + "/" + f.getName();
    }
}
