/*
 * Part of the stand-in for the driver app's backend (see BackendServer): what each endpoint does, by path.
 * Answers are {"code","msg","data"} in the shapes the app's beans and handlers read, computed from the request
 * and the Store. Payments by Alipay, WeChat or LianLian only get what the app needs to start the payment SDK,
 * which then reports unpaid; nothing changes here for them.
 */
package com.lanririo.driver.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.lanririo.driver.config.AppConfig;
import com.lanririo.driver.server.Store.Account;
import com.lanririo.driver.server.Store.Driver;
import com.lanririo.driver.server.Store.Message;
import com.lanririo.driver.server.Store.Order;
import com.lanririo.driver.server.Store.Position;
import com.lanririo.driver.server.Store.Record;
import com.lanririo.driver.server.Store.Route;
import com.lanririo.driver.server.Store.Truck;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

final class Endpoints {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One request: form, multipart or query fields, uploaded files, a JSON body, the token header. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        JsonElement json;
        String token = "";

        String s(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key) {
            return (int) l(key);
        }

        long l(String key) {
            try {
                return new BigDecimal(s(key)).longValue();
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        double d(String key) {
            try {
                return Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    static final class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    interface Handler {
        JsonObject handle(Req r, Driver d) throws Exception;
    }

    /** Called before the app has a token: the driver comes from the token when sent, else driverId. */
    private static final Set<String> NO_TOKEN = Set.of("/terminalVersion/getNewVersion", "/sms/sendSms",
            "/driver/login", "/driver/certification", "/upload/img", "/driver/saveDrivceCode", "/driver/getDriverInfo",
            "/driver/getAuditDriver", "/driver/resetPassword", "/driver/register");
    /** Of those, the ones that need no driver. */
    private static final Set<String> NO_DRIVER = Set.of("/terminalVersion/getNewVersion", "/sms/sendSms",
            "/driver/login", "/upload/img", "/driver/resetPassword", "/driver/register");
    private static final long MINUTE = 60000L, DAY = 24 * 60 * MINUTE;
    /** A driver may cancel for free this long after grabbing; later the fee is a tenth of the order fee. */
    private static final long FREE_CANCEL = 5 * MINUTE;
    private static final int CANCELS_PER_DAY = 3;
    /** Arrival is accepted within these distances of the point, as LetsGo and TransportOrder check. */
    private static final int NEAR_SHORT = 2000, NEAR_LONG = 5000;

    private final Store store;
    private final LongConnection tcp;
    private final String fileBase;
    private final Map<String, Handler> map = new HashMap<>();

    Endpoints(Store store, LongConnection tcp, String fileBase) {
        this.store = store;
        this.tcp = tcp;
        this.fileBase = fileBase;
        map.put("/terminalVersion/getNewVersion", this::newVersion);
        map.put("/sms/sendSms", this::sendSms);
        map.put("/driver/login", this::login);
        map.put("/driver/register", this::register);
        map.put("/driver/saveDrivceCode", this::saveDeviceCode);
        map.put("/upload/img", this::uploadImg);
        map.put("/upload/imgNomal", (r, d) -> upload(r));
        map.put("/driver/certification", this::certification);
        map.put("/driver/getDriverInfo", (r, d) -> ok(userInfo(d)));
        map.put("/driver/getAuditDriver", this::auditDriver);
        map.put("/driver/updateDriverInfo", this::updateDriverInfo);
        map.put("/driver/verifyIdCard", this::verifyIdCard);
        map.put("/driver/resetPassword", this::resetPassword);
        map.put("/driver/updateAcceptPush", this::updateAcceptPush);
        map.put("/driver/feedback", this::feedback);
        map.put("/platformtruck/addPlatformtruck", this::addTruck);
        map.put("/platformtruck/findPlatformtruckList", this::truckList);
        map.put("/platformtruck/deletePlatformtruck", this::deleteTruck);
        map.put("/announcement/getAnnouncementList", this::announcements);
        map.put("/drivermessage/getMessageNum", this::messageNum);
        map.put("/drivermessage/getMessageList", this::messageList);
        map.put("/driverwork/goToWork", this::goToWork);
        map.put("/driverwork/offWork", this::offWork);
        map.put("/driverroute/getRouteList", this::routeList);
        map.put("/driverroute/deleteRoute", this::deleteRoute);
        map.put("/order/getOrderList", this::orderList);
        map.put("/driverorder/driverOrderReceiving", this::grab);
        map.put("/driverorder/driverAddPrice", this::addPrice);
        map.put("/driverorder/driverCancelPrice", this::cancelPrice);
        map.put("/driverorder/selectOrderSource", this::orderSource);
        map.put("/driverorder/getDriverOrderInfo", this::orderInfo);
        map.put("/driverorder/getOrderMinute", this::orderInfo);
        map.put("/driverorder/selectPushValues", this::pushValues);
        map.put("/driverorder/driverArriveStart", this::arriveStart);
        map.put("/order/getOrderInfo", this::waitTime);
        map.put("/driverorder/uploadVehicleCondition", this::uploadCondition);
        map.put("/driverorder/driverArriveEnd", this::arriveEnd);
        map.put("/driverorder/completeTransaction", this::complete);
        map.put("/driverorder/orderDriverCancel", this::cancelFee);
        map.put("/driverorder/comfirmCancelOrder", this::confirmCancel);
        map.put("/pay/dPayCancelFee", this::payCancelFee);
        map.put("/order/addOrderLog", this::addOrderLog);
        map.put("/order/findOrderUndone", (r, d) -> myOrders(r, d, o -> o.state != Store.FINISHED && o.state < 20));
        map.put("/order/findOrderFinish", (r, d) -> myOrders(r, d, o -> o.state == Store.FINISHED));
        map.put("/order/findOrderCancel", (r, d) -> myOrders(r, d, o -> o.state >= 20));
        map.put("/order/deleteOrder", this::deleteOrder);
        map.put("/facerecognition/getToken", (r, d) -> ok(UUID.randomUUID() + "^" + UUID.randomUUID()));
        map.put("/facerecognition/getstatus", (r, d) -> answer("500", "认证不通过", null));
        map.put("/driverposition/addDriverPosition", this::addPosition);
        map.put("/driverposition/addDriverPositions", this::addPositions);
        map.put("/driveraccount/getDriverAccountInfo", (r, d) -> ok(d.account));
        map.put("/driveraccount/isPassWord", (r, d) -> d.account.payPassword.isEmpty()
                ? fail("请先设置支付密码") : ok(null, "已设置支付密码"));
        map.put("/driveraccount/getDriverAccountDetailList", this::accountDetails);
        map.put("/driveraccount/depositToBalance", this::depositToBalance);
        map.put("/driveraccount/setPayPassWord", this::setPayPassword);
        map.put("/driveraccount/bindingAliPayAccount", this::bindAlipay);
        map.put("/driveraccount/bindingWeChatPayAccount", this::bindWeChat);
        map.put("/pay/dPayMentGuarantee", this::payMargin);
        map.put("/pay/driverRecharge", this::recharge);
        map.put("/lianlianpay/test", this::lianLian);
        map.put("/pay/driverWithdraw", this::withdraw);
    }

    /** The answer for a path, or null when there is no such endpoint. */
    JsonObject dispatch(String path, Req r) throws Exception {
        Handler h = map.get(path);
        if (h == null) {
            return null;
        }
        Driver d = r.token.isEmpty() ? null : store.driverByToken(r.token);
        if (NO_TOKEN.contains(path)) {
            if (d == null) {
                d = store.driverById(r.i("driverId"));
            }
            if (d == null && !NO_DRIVER.contains(path)) {
                return fail("司机不存在");
            }
        } else if (r.token.isEmpty()) {
            return answer("10000", "请先登录", null);
        } else if (d == null) {
            return answer("40000", "登录已失效，请重新登录", null);
        }
        return h.handle(r, d);
    }

    // ---------------------------------------------------------------- answers

    static JsonObject ok(Object data) {
        return answer("200", "成功", data);
    }

    static JsonObject ok(Object data, String msg) {
        return answer("200", msg, data);
    }

    static JsonObject fail(String msg) {
        return answer("400", msg, null);
    }

    static JsonObject answer(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    private static <T> List<T> page(List<T> all, Req r) {
        int size = r.i("page_size") > 0 ? r.i("page_size") : 10, index = Math.max(r.i("page_index"), 1);
        int from = Math.min((index - 1) * size, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    // ---------------------------------------------------------------- login, driver, trucks

    private JsonObject newVersion(Req r, Driver d) {
        JsonObject v = store.version.deepCopy();
        boolean reform = compareVersions(v.get("newVersion").getAsString(), r.s("currentVersion")) > 0;
        v.addProperty("reform", reform);
        v.addProperty("forceUpdate", reform && v.get("forceUpdate").getAsBoolean());
        return ok(v);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int num(String s) {
        return s.matches("\\d+") ? Integer.parseInt(s) : 0;
    }

    private JsonObject sendSms(Req r, Driver d) {
        String mobile = r.s("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        if ("forget".equals(r.s("smsCode")) && store.driverByMobile(mobile) == null) {
            return fail("该手机号未注册");
        }
        String code = Store.code6();
        store.smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return ok(null, "发送成功");
    }

    private boolean takeSmsCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(store.smsCodes.get(mobile))) {
            return false;
        }
        store.smsCodes.remove(mobile);
        return true;
    }

    private JsonObject login(Req r, Driver ignored) {
        String mobile = r.s("mobile");
        Driver d = store.driverByMobile(mobile);
        if (r.params.containsKey("password")) {
            if (d == null || d.password.isEmpty() || !d.password.equals(r.s("password"))) {
                return fail("手机号或密码错误");
            }
        } else {
            if (!takeSmsCode(mobile, r.s("code"))) {
                return fail("验证码错误");
            }
            if (d == null) {
                d = newDriver(mobile);
            }
        }
        d.token = UUID.randomUUID().toString().replace("-", "");
        JsonObject data = driverData(d);
        data.addProperty("token", d.token);
        return ok(data, "登录成功");
    }

    private JsonObject register(Req r, Driver ignored) {
        String mobile = r.s("mobile");
        if (store.driverByMobile(mobile) != null) {
            return fail("该手机号已注册");
        }
        if (!takeSmsCode(mobile, r.s("code"))) {
            return fail("验证码错误");
        }
        newDriver(mobile);
        return ok(null, "注册成功");
    }

    private Driver newDriver(String mobile) {
        Driver d = new Driver();
        d.id = store.nextId();
        d.mobile = mobile;
        d.account.marginPayment = store.marginPayment;
        store.drivers.add(d);
        return d;
    }

    private JsonObject driverData(Driver d) {
        JsonObject o = new JsonObject();
        o.addProperty("authenticationState", d.authenticationState);
        o.addProperty("state", d.state);
        o.addProperty("nickName", d.nickName);
        o.addProperty("drverName", d.drverName);
        o.addProperty("headPhoto", d.headPhoto);
        o.addProperty("idCardNo", d.idCardNo);
        o.addProperty("mobile", d.mobile);
        o.addProperty("driverID", d.id);
        o.addProperty("acceptPush", d.acceptPush);
        o.addProperty("address", d.address);
        return o;
    }

    private JsonObject userInfo(Driver d) throws IOException {
        JsonObject o = driverData(d);
        // The 17th digit of an 18-digit ID card number is odd for men.
        o.addProperty("sex", d.idCardNo.length() == 18 ? (d.idCardNo.charAt(16) - '0') % 2 == 1 ? 1 : 2 : 0);
        o.addProperty("qrCodeBase64", qrCode(d));
        o.addProperty("driverLicensePhotoUrl", d.driverLicensePhotoUrl);
        o.addProperty("cardPhotoUrl", d.cardPhotoUrl);
        return o;
    }

    /** A small PNG standing for the invite QR code: three corner squares and modules drawn from the invite link. */
    private static String qrCode(Driver d) throws IOException {
        if (d.qrCodeBase64 == null) {
            byte[] bits = md5Bytes(AppConfig.Share_Url + d.id);
            int n = 21, scale = 8;
            BufferedImage img = new BufferedImage((n + 2) * scale, (n + 2) * scale, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < n + 2; y++) {
                for (int x = 0; x < n + 2; x++) {
                    int mx = x - 1, my = y - 1, bit = Math.floorMod(my * n + mx, bits.length * 8);
                    boolean dark = ((bits[bit / 8] >> (bit % 8)) & 1) == 1;
                    for (int[] corner : new int[][]{{0, 0}, {n - 7, 0}, {0, n - 7}}) {
                        int lx = mx - corner[0], ly = my - corner[1];
                        if (lx >= -1 && ly >= -1 && lx <= 7 && ly <= 7) {
                            dark = Math.max(Math.abs(lx - 3), Math.abs(ly - 3)) % 4 != 2
                                    && Math.max(Math.abs(lx - 3), Math.abs(ly - 3)) < 4;
                        }
                    }
                    if (mx < 0 || my < 0 || mx >= n || my >= n) {
                        dark = false;
                    }
                    for (int py = 0; py < scale; py++) {
                        for (int px = 0; px < scale; px++) {
                            img.setRGB(x * scale + px, y * scale + py, dark ? 0x000000 : 0xFFFFFF);
                        }
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            d.qrCodeBase64 = Base64.getEncoder().encodeToString(out.toByteArray());
        }
        return d.qrCodeBase64;
    }

    private JsonObject saveDeviceCode(Req r, Driver d) {
        d.registrationId = r.s("registrationId");
        d.alias = r.s("alias");
        return ok(null);
    }

    private JsonObject uploadImg(Req r, Driver d) {
        Upload file = r.files.get("file");
        if (file == null) {
            return fail("请选择图片");
        }
        String url = keep(file);
        // Nothing here reads text off a photo: a VIN photo (the app names it "vim") is answered as not
        // recognised, with its URL, so that the driver types the VIN.
        if (file.filename.toLowerCase().contains("vim")) {
            return answer("2202", "未能识别车架号，请手动输入", url);
        }
        return ok(url, "上传成功");
    }

    private JsonObject upload(Req r) {
        Upload file = r.files.get("file");
        return file == null ? fail("请选择图片") : ok(keep(file), "上传成功");
    }

    private String keep(Upload file) {
        int dot = file.filename.lastIndexOf('.');
        String name = UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? ".jpg" : file.filename.substring(dot));
        store.files.put(name, file.bytes);
        return fileBase + name;
    }

    private static boolean twoPhotos(String urls) {
        String[] p = urls.split(",", -1);
        return p.length == 2 && !p[0].trim().isEmpty() && !p[1].trim().isEmpty();
    }

    private JsonObject certification(Req r, Driver d) {
        if (!twoPhotos(r.s("cardPhotoUrl")) || !twoPhotos(r.s("driverLicensePhotoUrl"))) {
            return fail("请上传完整的证件照片");
        }
        d.cardPhotoUrl = r.s("cardPhotoUrl");
        d.driverLicensePhotoUrl = r.s("driverLicensePhotoUrl");
        d.authenticationState = 0;
        d.certificationSent = true;
        if (d.token == null) {
            d.token = UUID.randomUUID().toString().replace("-", "");
        }
        return ok(d.token, "提交成功");
    }

    /** The audit follows the certification: the first look after it gives store.auditResult. */
    private JsonObject auditDriver(Req r, Driver d) throws IOException {
        if (d.authenticationState == 0 && d.certificationSent && store.auditResult != 0) {
            d.authenticationState = store.auditResult;
            d.certificationSent = false;
            store.message(d, "实名认证", d.authenticationState == 1 ? "您的实名认证已通过审核" : "您的实名认证未通过，请重新上传证件照片");
        }
        return ok(userInfo(d));
    }

    private static String replacePart(String urls, int index, String url) {
        String[] p = Arrays.copyOf(urls.isEmpty() ? new String[0] : urls.split(",", -1), 2);
        p[index] = url;
        return (p[0] == null ? "" : p[0]) + "," + (p[1] == null ? "" : p[1]);
    }

    private JsonObject updateDriverInfo(Req r, Driver d) {
        if (!r.s("nickname").isEmpty()) {
            d.nickName = r.s("nickname");
        }
        if (!r.s("headPhoto").isEmpty()) {
            d.headPhoto = r.s("headPhoto");
        }
        String[] keys = {"cardPhotoPro", "cardPhotoRear", "licensePhotoPro", "licensePhotoRear"};
        for (int i = 0; i < keys.length; i++) {
            if (!r.s(keys[i]).isEmpty()) {
                if (i < 2) {
                    d.cardPhotoUrl = replacePart(d.cardPhotoUrl, i, r.s(keys[i]));
                } else {
                    d.driverLicensePhotoUrl = replacePart(d.driverLicensePhotoUrl, i - 2, r.s(keys[i]));
                }
            }
        }
        return ok(null, "更新成功");
    }

    /** Nothing here reads the ID card photos: the first name and number given are taken as the driver's. */
    private JsonObject verifyIdCard(Req r, Driver d) {
        if (d.drverName.isEmpty() && d.idCardNo.isEmpty()) {
            d.drverName = r.s("driverName");
            d.idCardNo = r.s("idCardNo").toUpperCase();
        } else if (!d.drverName.equals(r.s("driverName")) || !d.idCardNo.equalsIgnoreCase(r.s("idCardNo"))) {
            return fail("姓名或证件号与实名信息不符");
        }
        return ok(null, "验证成功");
    }

    private JsonObject resetPassword(Req r, Driver ignored) {
        Driver d = store.driverByMobile(r.s("mobile"));
        if (d == null) {
            return fail("该手机号未注册");
        }
        if (!takeSmsCode(d.mobile, r.s("code"))) {
            return fail("验证码错误");
        }
        d.password = r.s("password");
        return ok(null, "修改成功");
    }

    private JsonObject updateAcceptPush(Req r, Driver d) {
        d.acceptPush = Boolean.parseBoolean(r.s("isAcceptPush"));
        return ok(null, "设置成功");
    }

    private JsonObject feedback(Req r, Driver d) {
        if (r.s("content").isEmpty()) {
            return fail("请输入反馈内容");
        }
        Store.Feedback f = new Store.Feedback();
        f.driverId = d.id;
        f.content = r.s("content");
        f.createAt = System.currentTimeMillis();
        store.feedbacks.add(f);
        return ok(null, "提交成功");
    }

    private JsonObject addTruck(Req r, Driver d) {
        int type = r.i("platformtruckType");
        if (type < 1 || type > 4) {
            return fail("请选择车辆类型");
        }
        if (r.s("platformtruckPhotoUrl").isEmpty() || !twoPhotos(r.s("drivingLicensePhotoUrl"))) {
            return fail("请上传车辆照片和行驶证照片");
        }
        Truck t = new Truck();
        t.id = store.nextId();
        t.driverId = d.id;
        t.platformtruckType = type;
        t.platformtruckPhotoUrl = r.s("platformtruckPhotoUrl");
        t.drivingLicensePhotoUrl = r.s("drivingLicensePhotoUrl");
        // Nothing here reads the plate off the vehicle licence photo: the truck's id gives it one.
        t.plateNumber = String.format("浙A%05d", t.id);
        store.trucks.add(t);
        return ok(null, "添加车辆成功");
    }

    private JsonObject truckList(Req r, Driver d) {
        List<Truck> list = new ArrayList<>();
        store.trucks.stream().filter(t -> t.driverId == d.id).forEach(list::add);
        return ok(list);
    }

    private JsonObject deleteTruck(Req r, Driver d) {
        if (d.state == 1 && d.workTruckId == r.i("platformtruckId")) {
            return fail("该车辆正在出车，不能删除");
        }
        if (!store.trucks.removeIf(t -> t.driverId == d.id && t.id == r.i("platformtruckId"))) {
            return fail("车辆不存在");
        }
        return ok(null, "删除成功");
    }

    // ---------------------------------------------------------------- home: announcements, messages, work, routes

    private JsonObject announcements(Req r, Driver d) {
        List<JsonObject> list = new ArrayList<>();
        for (String title : page(store.announcements, r)) {
            JsonObject o = new JsonObject();
            o.addProperty("title", title);
            list.add(o);
        }
        return ok(Store.array(list));
    }

    private JsonObject messageNum(Req r, Driver d) {
        JsonObject o = new JsonObject();
        o.addProperty("key", store.messages.stream().filter(m -> m.driverId == d.id && !m.read).count());
        return ok(o);
    }

    /** The driver's messages, newest first; the ones answered count as read. */
    private JsonObject messageList(Req r, Driver d) {
        List<Message> mine = new ArrayList<>();
        for (int i = store.messages.size() - 1; i >= 0; i--) {
            if (store.messages.get(i).driverId == d.id) {
                mine.add(store.messages.get(i));
            }
        }
        List<Message> page = page(mine, r);
        page.forEach(m -> m.read = true);
        return ok(page);
    }

    private JsonObject goToWork(Req r, Driver d) {
        if (d.authenticationState != 1) {
            return fail("实名认证通过后才能上班");
        }
        Truck truck = null;
        for (Truck t : store.trucks) {
            if (t.driverId == d.id && t.id == r.i("driverPlatformtruckId")) {
                truck = t;
            }
        }
        if (truck == null) {
            return fail("请选择车辆");
        }
        d.state = 1;
        d.workTimeId = store.nextId();
        d.workTruckId = truck.id;
        if (!r.s("startCityId").isEmpty()) {
            Route route = new Route();
            route.id = store.nextId();
            route.driverId = d.id;
            route.platformtruckType = truck.platformtruckType;
            route.startCityId = r.s("startCityId");
            route.endCityId = r.s("endCityId");
            route.consignorTimestamp = r.l("consignDate");
            route.consignorEndTimestamp = r.l("consignEndDate");
            store.routes.add(route);
        }
        return ok(null, "上班成功");
    }

    private JsonObject offWork(Req r, Driver d) {
        d.state = 2;
        return ok(null, "下班成功");
    }

    /** The driver's routes; the app shows the city fields as text, so they carry the city names. */
    private JsonObject routeList(Req r, Driver d) {
        List<JsonObject> list = new ArrayList<>();
        for (Route route : store.routes) {
            if (route.driverId == d.id) {
                JsonObject o = GSON.toJsonTree(route).getAsJsonObject();
                o.addProperty("startCityId", store.cityName(route.startCityId));
                o.addProperty("endCityId", store.cityName(route.endCityId));
                list.add(o);
            }
        }
        return ok(Store.array(list));
    }

    private JsonObject deleteRoute(Req r, Driver d) {
        if (!store.routes.removeIf(route -> route.driverId == d.id && route.id == r.i("routeId"))) {
            return fail("路线不存在");
        }
        return ok(null, "删除成功");
    }

    // ---------------------------------------------------------------- orders

    private static String statusText(int state) {
        switch (state) {
            case Store.OPEN:
                return "待接单";
            case Store.GOING:
                return "前往装货地";
            case Store.ARRIVED:
                return "车况检测";
            case Store.CONDITION_REJECTED:
                return "车况需重新上传";
            case Store.CONDITION_UPLOADED:
                return "等待客户确认";
            case Store.PAID:
                return "运送途中";
            case Store.AT_END:
                return "待交车";
            case Store.FINISHED:
                return "已完成";
            default:
                return "已取消";
        }
    }

    /** The order as the beans read it, with its distance from the given point (metres; 0 when unknown). */
    private JsonObject orderJson(Order o, double lng, double lat) {
        JsonObject j = GSON.toJsonTree(o).getAsJsonObject();
        String[] p = o.startLongitudeLatitude.split(",");
        j.addProperty("distances", lng == 0 && lat == 0 ? 0
                : Math.round(Store.meters(lng, lat, Double.parseDouble(p[0]), Double.parseDouble(p[1]))));
        j.addProperty("dSource", statusText(o.state));
        j.addProperty("deposit", 0);
        return j;
    }

    private JsonObject orderJson(Order o, Driver d) {
        Position p = store.lastPosition(d.id, 0);
        return p == null ? orderJson(o, 0, 0) : orderJson(o, p.longitude, p.latitude);
    }

    /** The grab hall: open orders by the filters GrabOrderActivity sends, earliest pick-up first. */
    private JsonObject orderList(Req r, Driver d) {
        long day = r.l("consignDate");
        int[] modes = {-1, 1, 0, 2, 3}; // the filter's order: 全部, 顺路, 直发, 预约直发, 返程车
        int mode = r.i("truckMode") >= 0 && r.i("truckMode") < modes.length ? modes[r.i("truckMode")] : -1;
        List<Order> open = new ArrayList<>();
        for (Order o : store.orders) {
            if (o.state == Store.OPEN && (day == 0 || o.consignorTimestamp >= day && o.consignorTimestamp < day + DAY)
                    && (mode < 0 || o.truckMode == mode)
                    && (r.i("isSameCity") == 0 || o.isSameCity == (r.i("isSameCity") == 1))
                    && city(r.s("startCityId"), o.startCityId) && city(r.s("endCityId"), o.endCityId)) {
                open.add(o);
            }
        }
        open.sort((a, b) -> Long.compare(a.consignorTimestamp, b.consignorTimestamp));
        List<JsonObject> list = new ArrayList<>();
        for (Order o : page(open, r)) {
            list.add(orderJson(o, r.d("longitudinal"), r.d("latitude")));
        }
        return ok(Store.array(list));
    }

    /** The city picker's "不限制" (no limit) is sent as a city id. */
    private static boolean city(String wanted, String code) {
        return wanted.isEmpty() || wanted.equals("不限制") || wanted.equals(code);
    }

    private Order mine(Req r, Driver d) {
        Order o = store.order(r.i("orderId") != 0 ? r.i("orderId") : r.i("order_id"));
        return o != null && o.driverId == d.id && o.state != Store.OPEN ? o : null;
    }

    private boolean active(Order o) {
        return o.state != Store.OPEN && o.state != Store.FINISHED && o.state < 20;
    }

    private void push(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("orderStatus", o.state);
        j.addProperty("orderId", o.id);
        j.addProperty("customerId", o.customerId);
        tcp.push(o.driverId, j.toString());
    }

    private JsonObject grab(Req r, Driver d) {
        Order o = store.order(r.i("orderId"));
        if (o == null || o.state != Store.OPEN) {
            return fail("订单已被抢");
        }
        Account a = d.account;
        if (o.marginRequired && a.freezingAmount < a.marginPayment) {
            JsonObject j = orderJson(o, d);
            j.addProperty("deposit", a.marginPayment - a.freezingAmount);
            return ok(j, "请先缴纳保证金");
        }
        o.driverId = d.id;
        o.driverWorktimeId = d.workTimeId;
        o.state = o.customerState = Store.GOING;
        o.grabTime = System.currentTimeMillis();
        store.message(d, "接单成功", "您已接单" + o.orderNo + "，请尽快前往装货地点：" + o.consignorAddress);
        return ok(orderJson(o, d), "接单成功");
    }

    private Order openReturnTrip(Req r) {
        Order o = store.order(r.i("orderId"));
        return o != null && o.state == Store.OPEN && o.truckMode == 3 ? o : null;
    }

    private JsonObject addPrice(Req r, Driver d) {
        Order o = openReturnTrip(r);
        int add = r.i("addPrice");
        if (o == null) {
            return fail("该订单不能加价");
        }
        if (o.returnTripFee != 0) {
            return fail(o.returnTripFee < 0 ? "已取消加价，无法继续加价" : "该订单已加价");
        }
        if (add <= 0) {
            return fail("请输入加价金额");
        }
        o.returnTripFee = add;
        o.driverIncomde += add;
        o.orderFee += add;
        return ok(null, "加价成功");
    }

    private JsonObject cancelPrice(Req r, Driver d) {
        Order o = openReturnTrip(r);
        if (o == null || o.returnTripFee <= 0) {
            return fail("该订单没有加价");
        }
        o.driverIncomde -= o.returnTripFee;
        o.orderFee -= o.returnTripFee;
        o.returnTripFee = -1;
        return ok(null, "已取消加价");
    }

    private JsonObject orderSource(Req r, Driver d) {
        Order o = store.order(r.i("orderId"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (o.state != Store.OPEN && o.driverId != d.id) {
            return fail("该订单已被其他司机接单");
        }
        JsonObject j = new JsonObject();
        j.addProperty("driverOrderSource", o.state);
        j.addProperty("customerOrderSource", o.customerState);
        j.addProperty("isCarriageForward", o.isCarriageForward);
        return ok(j);
    }

    private JsonObject orderInfo(Req r, Driver d) {
        Order o = store.order(r.i("orderId"));
        if (o == null || o.state != Store.OPEN && o.driverId != d.id) {
            return fail("订单不存在");
        }
        return ok(orderJson(o, d));
    }

    /** Who receives the driver's position: the customers of the active orders, and the order being carried. */
    private JsonObject pushValues(Req r, Driver d) {
        JsonArray customers = new JsonArray();
        long carried = 0;
        for (Order o : store.orders) {
            if (o.driverId == d.id && active(o)) {
                JsonObject c = new JsonObject();
                c.addProperty("customerId", o.customerId);
                customers.add(c);
                if (o.state != Store.GOING && o.state != Store.AT_END) {
                    carried = o.id;
                }
            }
        }
        JsonObject j = new JsonObject();
        j.add("customerIds", customers);
        j.addProperty("orderId", carried);
        return ok(j);
    }

    /** Null when the driver's last position since the grab is near enough to the point (or none is known). */
    private String tooFar(Driver d, Order o, String point) {
        Position p = store.lastPosition(d.id, o.grabTime);
        String[] xy = point.split(",");
        if (p != null && Store.meters(p.longitude, p.latitude, Double.parseDouble(xy[0]), Double.parseDouble(xy[1]))
                > (o.isShortDistance ? NEAR_SHORT : NEAR_LONG)) {
            return "距离太远，无法到达";
        }
        return null;
    }

    private JsonObject arriveStart(Req r, Driver d) {
        Order o = mine(r, d);
        if (o == null || o.state != Store.GOING) {
            return fail("订单状态已变化，请刷新");
        }
        String far = tooFar(d, o, o.startLongitudeLatitude);
        if (far != null) {
            return fail(far);
        }
        o.arriveStarDatetime = System.currentTimeMillis();
        // Accepted: the condition check is open. No push of it: the app opens that screen on this answer, and
        // a push (orderStatus 3) would open it a second time.
        o.state = o.customerState = Store.ARRIVED;
        return ok(null, "已到达装货地点");
    }

    private JsonObject waitTime(Req r, Driver d) {
        Order o = mine(r, d);
        if (o == null) {
            return fail("订单不存在");
        }
        JsonObject j = new JsonObject();
        j.addProperty("arriveStarDatetime", o.arriveStarDatetime);
        j.addProperty("waitingTime", o.waitingTime);
        return ok(j);
    }

    private JsonObject uploadCondition(Req r, Driver d) {
        JsonObject body = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
        Order o = store.order(body.has("orderId") ? body.get("orderId").getAsInt() : 0);
        if (o == null || o.driverId != d.id || o.state != Store.ARRIVED && o.state != Store.CONDITION_REJECTED) {
            return fail("订单状态已变化，请刷新");
        }
        String vin = body.has("vin") ? body.get("vin").getAsString() : "";
        if (!body.has("list") || body.getAsJsonArray("list").size() == 0) {
            return fail("请至少上传一张车况照片");
        }
        if (vin.length() != 17) {
            return fail("请输入正确的车架号");
        }
        long now = System.currentTimeMillis();
        o.condition = body;
        o.vin = vin;
        o.vinUrl = body.has("vinUrl") ? body.get("vinUrl").getAsString() : "";
        o.driverRemake = body.has("driverRemake") ? body.get("driverRemake").getAsString() : "";
        long sent = body.has("waitingTime") ? body.get("waitingTime").getAsLong() : 0;
        o.waitingTime = sent > 0 ? sent : now - o.arriveStarDatetime;
        o.state = Store.CONDITION_UPLOADED;
        o.driverDepartTime = now;
        push(o);
        review(o);
        return ok(null, "上传成功");
    }

    /**
     * The customer's side looks at an uploaded condition as store.conditionReview says: a rejection asks the
     * driver for it again; a confirmation is followed by the payment unless the order is paid on delivery.
     */
    void review(Order o) {
        if (store.conditionReview == null || o.state != Store.CONDITION_UPLOADED
                || o.customerState == Store.CONDITION_UPLOADED) {
            return;
        }
        if (!store.conditionReview) {
            o.state = Store.CONDITION_REJECTED;
        } else {
            o.customerState = Store.CONDITION_UPLOADED;
            if (!o.isCarriageForward) {
                o.state = o.customerState = Store.PAID;
            }
        }
        push(o);
    }

    private JsonObject arriveEnd(Req r, Driver d) {
        Order o = mine(r, d);
        if (o == null || !(o.state == Store.PAID || o.state == Store.CONDITION_UPLOADED && o.isCarriageForward
                && o.customerState == Store.CONDITION_UPLOADED)) {
            return fail("客户尚未确认车况或支付，暂不能交车");
        }
        String far = tooFar(d, o, o.arrivalLongitudeLatitude);
        if (far != null) {
            return fail(far);
        }
        o.state = o.customerState = Store.AT_END;
        System.out.println("Receive code of order " + o.id + " (customer " + o.customerId + "): " + o.receiveCode);
        return ok(null, "已到达目的地");
    }

    private JsonObject complete(Req r, Driver d) {
        Order o = mine(r, d);
        if (o == null || o.state != Store.AT_END) {
            return fail("订单未到达目的地");
        }
        if (!o.receiveCode.equals(r.s("code"))) {
            return fail("收车码错误");
        }
        o.phoneUrl = r.s("phoneUrl");
        o.dCheckDatetime = System.currentTimeMillis();
        o.state = o.customerState = Store.FINISHED;
        Account a = d.account;
        a.income += o.driverIncomde;
        a.accountBalance += o.driverIncomde;
        store.record(d, 2, o.driverIncomde);
        store.message(d, "订单完成", "订单" + o.orderNo + "已完成，收入￥" + yuan(o.driverIncomde) + "已存入余额");
        return ok(null, "交车成功");
    }

    private int cancelFee(Order o) {
        return System.currentTimeMillis() - o.grabTime <= FREE_CANCEL ? 0 : o.orderFee / 10;
    }

    private int cancelsToday(Driver d) {
        long since = System.currentTimeMillis() - DAY;
        return (int) d.cancelTimes.stream().filter(t -> t > since).count();
    }

    private Order cancellable(Req r, Driver d) {
        Order o = mine(r, d);
        return o != null && o.state == Store.GOING ? o : null;
    }

    private JsonObject cancelFee(Req r, Driver d) {
        Order o = cancellable(r, d);
        if (o == null) {
            return fail("已到达装货地点，不能取消订单");
        }
        JsonObject j = new JsonObject();
        j.addProperty("fee", cancelFee(o));
        j.addProperty("isCancel", cancelsToday(d) < CANCELS_PER_DAY ? 1 : 0);
        return ok(j);
    }

    private void cancel(Order o, Driver d) {
        o.state = o.customerState = Store.CANCELLED_BY_DRIVER;
        o.cancelTime = System.currentTimeMillis();
        d.cancelTimes.add(o.cancelTime);
        store.message(d, "订单已取消", "您已取消订单" + o.orderNo);
    }

    private JsonObject confirmCancel(Req r, Driver d) {
        Order o = cancellable(r, d);
        if (o == null) {
            return fail("已到达装货地点，不能取消订单");
        }
        if (cancelsToday(d) >= CANCELS_PER_DAY) {
            return fail("您今日取消次数过多");
        }
        if (cancelFee(o) > 0) {
            return fail("本次为有责取消，需支付违约金");
        }
        cancel(o, d);
        return ok(null, "订单已取消");
    }

    private JsonObject payCancelFee(Req r, Driver d) {
        Order o = cancellable(r, d);
        if (o == null) {
            return fail("已到达装货地点，不能取消订单");
        }
        if (cancelsToday(d) >= CANCELS_PER_DAY) {
            return fail("您今日取消次数过多");
        }
        int fee = cancelFee(o);
        if (fee == 0) {
            return fail("本次取消无需支付违约金");
        }
        switch (r.i("pay_type")) {
            case 1:
                return ok(alipayOrder(d, fee, "取消订单违约金"));
            case 2:
                return ok(weChatOrder(d, fee));
            case 3:
                if (d.account.accountBalance < fee) {
                    return fail("余额不足");
                }
                d.account.accountBalance -= fee;
                store.record(d, 6, -fee);
                cancel(o, d);
                return ok(d.account.accountBalance, "订单已取消");
            default:
                return fail("不支持的支付方式");
        }
    }

    private JsonObject addOrderLog(Req r, Driver d) {
        Order o = mine(r, d);
        if (o == null) {
            return fail("订单不存在");
        }
        o.logs.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " 司机" + d.id + "联系客户");
        return ok(null);
    }

    /** The driver's orders of one list, last grabbed first. */
    private JsonObject myOrders(Req r, Driver d, Predicate<Order> which) {
        List<Order> mine = new ArrayList<>();
        for (Order o : store.orders) {
            if (o.driverId == d.id && o.state != Store.OPEN && !o.deleted && which.test(o)) {
                mine.add(o);
            }
        }
        mine.sort((a, b) -> Long.compare(b.grabTime, a.grabTime));
        List<JsonObject> list = new ArrayList<>();
        for (Order o : page(mine, r)) {
            list.add(orderJson(o, d));
        }
        return ok(Store.array(list));
    }

    private JsonObject deleteOrder(Req r, Driver d) {
        Order o = mine(r, d);
        if (o == null || o.state != Store.FINISHED && o.state < 20) {
            return fail("只能删除已完成或已取消的订单");
        }
        o.deleted = true;
        return ok(null, "删除成功");
    }

    // ---------------------------------------------------------------- positions

    private JsonObject addPosition(Req r, Driver d) {
        store.position(d.id, r.l("orderId"), r.d("latitude"), r.d("longitude"), 0, "/driverposition/addDriverPosition");
        return ok(null);
    }

    private JsonObject addPositions(Req r, Driver d) {
        if (r.json == null || !r.json.isJsonArray()) {
            return fail("参数错误");
        }
        for (JsonElement e : r.json.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            store.position(d.id, p.has("orderId") ? p.get("orderId").getAsLong() : 0, p.get("latitude").getAsDouble(),
                    p.get("longitude").getAsDouble(), p.has("time") ? p.get("time").getAsLong() : 0,
                    "/driverposition/addDriverPositions");
        }
        return ok(null);
    }

    // ---------------------------------------------------------------- wallet

    /** accountType of the request names the list: 1 margin, 2 income, 3 balance (every record). */
    private JsonObject accountDetails(Req r, Driver d) {
        int kind = r.i("accountType");
        List<Record> list = new ArrayList<>();
        List<Record> all = d.account.records;
        for (int i = all.size() - 1; i >= 0; i--) {
            int t = all.get(i).accountType;
            if (kind == 3 || kind == 1 && (t == 1 || t == 5) || kind == 2 && (t == 2 || t == 7 || t == 8)) {
                list.add(all.get(i));
            }
        }
        return ok(page(list, r));
    }

    private JsonObject depositToBalance(Req r, Driver d) {
        Account a = d.account;
        if (a.freezingAmount <= 0) {
            return fail("暂无可退还的保证金");
        }
        if (store.orders.stream().anyMatch(o -> o.driverId == d.id && active(o))) {
            return fail("您有未完成的订单，暂不能退还保证金");
        }
        int amount = a.freezingAmount;
        a.freezingAmount = 0;
        a.accountBalance += amount;
        store.record(d, 5, amount);
        return ok(null, "保证金已退回余额");
    }

    private JsonObject payMargin(Req r, Driver d) {
        Account a = d.account;
        int due = a.marginPayment - a.freezingAmount;
        if (due <= 0) {
            return fail("已支付保证金 无需重复支付");
        }
        switch (r.i("pay_type")) {
            case 1:
                return ok(alipayOrder(d, due, "保证金"));
            case 2:
                return ok(weChatOrder(d, due));
            case 3:
                if (a.accountBalance < due) {
                    return fail("余额不足");
                }
                a.accountBalance -= due;
                a.freezingAmount += due;
                store.record(d, 1, -due);
                store.message(d, "保证金", "您已缴纳保证金￥" + yuan(due));
                return ok(a.accountBalance, "支付成功");
            default:
                return fail("不支持的支付方式");
        }
    }

    private JsonObject recharge(Req r, Driver d) {
        int amount = r.i("amount");
        if (amount <= 0) {
            return fail("请输入充值金额");
        }
        switch (r.i("pay_type")) {
            case 1:
                return ok(alipayOrder(d, amount, "余额充值"));
            case 2:
                return ok(weChatOrder(d, amount));
            default:
                return fail("不支持的支付方式");
        }
    }

    /** The order that LianLian's SDK is started with (RechargeActivity fills in the card holder itself). */
    private JsonObject lianLian(Req r, Driver d) {
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        JsonObject o = new JsonObject();
        o.addProperty("busi_partner", "101001");
        o.addProperty("no_order", tradeNo());
        o.addProperty("dt_order", now);
        o.addProperty("name_goods", "余额充值");
        o.addProperty("info_order", "司机" + d.id + "余额充值");
        o.addProperty("money_order", new BigDecimal(r.s("money_order").isEmpty() ? "0" : r.s("money_order"))
                .setScale(2).toPlainString());
        o.addProperty("notify_url", fileBase.replace("/files/", "/lianlianpay/notify"));
        o.addProperty("valid_order", "30");
        o.addProperty("user_id", String.valueOf(d.id));
        o.addProperty("id_type", "0");
        o.addProperty("id_no", r.s("id_no"));
        o.addProperty("acct_name", r.s("acct_name"));
        o.addProperty("card_no", r.s("card_no"));
        o.addProperty("risk_item", "{\"user_info_mercht_userno\":\"" + d.id + "\",\"user_info_bind_phone\":\"" + d.mobile + "\"}");
        o.addProperty("oid_partner", "201000000000");
        o.addProperty("sign_type", "MD5");
        o.addProperty("sign", md5(o.get("no_order").getAsString() + o.get("money_order").getAsString() + AppConfig.MD5_Key));
        return ok(o);
    }

    private JsonObject withdraw(Req r, Driver d) {
        Account a = d.account;
        int payType = r.i("pay_type"), amount = r.i("amount");
        if (payType == 1 && a.driverAlipayAccount.isEmpty()) {
            return fail("请先绑定支付宝账号");
        }
        if (payType == 2 && a.openId.isEmpty()) {
            return fail("请先授权微信账号");
        }
        if (payType != 1 && payType != 2) {
            return fail("不支持的提现方式");
        }
        if (a.payPassword.isEmpty()) {
            return fail("请先设置支付密码");
        }
        if (!a.payPassword.equals(r.s("password"))) {
            return fail("支付密码错误");
        }
        if (amount <= 0) {
            return fail("请输入提现金额");
        }
        if (amount > a.accountBalance) {
            return fail("提现金额超出余额");
        }
        a.accountBalance -= amount;
        store.record(d, 4, -amount);
        store.message(d, "提现", "提现￥" + yuan(amount) + "至" + (payType == 1 ? "支付宝" + a.driverAlipayAccount
                : "微信" + a.wechatName) + "已受理");
        return ok(null, "提现申请已提交");
    }

    private JsonObject setPayPassword(Req r, Driver d) {
        if (r.s("password").isEmpty()) {
            return fail("请输入支付密码");
        }
        d.account.payPassword = r.s("password");
        return ok(null, "支付密码设置成功");
    }

    private JsonObject bindAlipay(Req r, Driver d) {
        if (r.s("aliPayAccount").isEmpty()) {
            return fail("请输入支付宝账号");
        }
        d.account.driverAlipayAccount = r.s("aliPayAccount");
        return ok(null, "绑定成功");
    }

    private JsonObject bindWeChat(Req r, Driver d) {
        if (r.s("openid").isEmpty()) {
            return fail("微信授权失败");
        }
        d.account.openId = r.s("openid");
        d.account.wechatName = r.s("wechatname");
        return ok(null, "绑定成功");
    }

    // ---------------------------------------------------------------- payment orders for the SDKs

    private static String yuan(int fen) {
        return new BigDecimal(fen).movePointLeft(2).setScale(2).toPlainString();
    }

    private static String tradeNo() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + Store.code6();
    }

    /** An Alipay app-payment order string, as the server signs it for AlipayTool.pay. */
    private static String alipayOrder(Driver d, int fen, String subject) {
        String biz = "{\"out_trade_no\":\"" + tradeNo() + "\",\"total_amount\":\"" + yuan(fen) + "\",\"subject\":\""
                + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"passback_params\":\"driver" + d.id + "\"}";
        String s = "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + enc(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                + "&version=1.0";
        // The sign here is the MD5 hex of the string followed by AppConfig.MD5_Key, although the
        // string names sign_type RSA2; Alipay's RSA2 sign is an SHA256withRSA signature made with
        // the merchant's private key and Base64-encoded.
        return s + "&sign=" + enc(md5(s + AppConfig.MD5_Key));
    }

    /** The fields of a WeChat app payment (PayReq), as the server signs them. */
    private static JsonObject weChatOrder(Driver d, int fen) {
        JsonObject o = new JsonObject();
        o.addProperty("appid", AppConfig.wxAppId);
        o.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("package", "Sign=WXPay");
        o.addProperty("partnerid", "1900000000");
        o.addProperty("prepayid", "wx" + tradeNo() + fen);
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder s = new StringBuilder();
        for (String k : new String[]{"appid", "noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
            s.append(k).append('=').append(o.get(k).getAsString()).append('&');
        }
        o.addProperty("sign", md5(s + "key=" + AppConfig.MD5_Key).toUpperCase());
        return o;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static byte[] md5Bytes(String s) {
        try {
            return MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String s) {
        StringBuilder hex = new StringBuilder();
        for (byte b : md5Bytes(s)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
