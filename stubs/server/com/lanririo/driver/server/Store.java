/*
 * Part of the stand-in for the driver app's backend (see BackendServer): everything the server holds, in memory.
 * The open orders and the platform's settings come from orders.json; everything else is made by requests.
 */
package com.lanririo.driver.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    /** Order states as the app reads them (driverOrderSource); OPEN and FINISHED are the server's own. */
    public static final int OPEN = 2, ARRIVED = 3, CONDITION_REJECTED = 4, CONDITION_UPLOADED = 5, PAID = 6,
            AT_END = 7, FINISHED = 8, GOING = 10, CANCELLED_BY_DRIVER = 23;

    public static final class Driver {
        public int id;
        public String mobile, token, password = "", nickName = "", drverName = "", idCardNo = "", headPhoto = "",
                address = "", cardPhotoUrl = "", driverLicensePhotoUrl = "", registrationId = "", alias = "";
        /** 0 waiting for (or before) the audit, 1 certified, 2 rejected, 3 blocked. */
        public int authenticationState;
        /** 1 on duty, 2 off duty. */
        public int state = 2;
        public boolean acceptPush = true, certificationSent;
        public int workTimeId, workTruckId;
        public final Account account = new Account();
        public final List<Long> cancelTimes = new ArrayList<>();
        transient String qrCodeBase64;
    }

    public static final class Account {
        public int accountBalance, income, freezingAmount, marginPayment;
        public String driverAlipayAccount = "", wechatName = "", openId = "";
        public transient String payPassword = "";
        public final transient List<Record> records = new ArrayList<>();
    }

    /** One line of the account's detail list; accountType as BalanceListAdapter names them, amount signed. */
    public static final class Record {
        public int accountType, amount;
        public long createAt;
    }

    public static final class Truck {
        public int id, platformtruckType;
        public String plateNumber = "";
        public transient int driverId;
        public transient String platformtruckPhotoUrl, drivingLicensePhotoUrl;
    }

    public static final class Route {
        public int id, platformtruckType;
        public String startCityId, endCityId;
        public long consignorTimestamp, consignorEndTimestamp;
        public transient int driverId;
    }

    public static final class Message {
        public String messageTitle, messageContent;
        public long createAt;
        public transient int driverId;
        public transient boolean read;
    }

    public static final class Position {
        public int driverId;
        public long orderId, time;
        public double latitude, longitude;
        /** "tcp" or the HTTP path it came by. */
        public String via;
    }

    public static final class Feedback {
        public int driverId;
        public String content;
        public long createAt;
    }

    /** An order as the beans read it; the transient fields are what the server keeps beside it. */
    public static final class Order {
        public int id, customerId, driverId, truckMode, platformtruckType, driverIncomde, orderFee, tip,
                vehicleInspectionPrice, returnTripFee, driverWorktimeId, cWaitingFee;
        public boolean isSameCity, isShortDistance, isCarriageForward;
        public String orderNo, startCityName, startCityId, endCityName, endCityId, areLandmark, consignorInfo,
                consignorMobile, consignorAddress, receiverInfo, receiverMobile, receiverBackupMobile, receiverAddress,
                startLongitudeLatitude, arrivalLongitudeLatitude, seriesName, consignorRemark, time;
        public long consignorTimestamp, consignorEndTimestamp, createAt, arriveStarDatetime, driverDepartTime,
                dCheckDatetime;
        public double mileage;
        public float driverScore;
        /** driverOrderSource and customerOrderSource. */
        public transient int state = OPEN, customerState = OPEN;
        /** The 6-digit code the receiver gives the driver to finish the order. */
        public transient String receiveCode, vin = "", vinUrl = "", driverRemake = "", phoneUrl = "";
        public transient long grabTime, waitingTime, cancelTime;
        public transient boolean marginRequired, deleted;
        public transient JsonObject condition;
        public final transient List<String> logs = new ArrayList<>();
    }

    static final SecureRandom RANDOM = new SecureRandom();

    final List<Driver> drivers = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Truck> trucks = new ArrayList<>();
    final List<Route> routes = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Position> positions = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> cityNames = new LinkedHashMap<>();
    final List<String> announcements = new ArrayList<>();
    final JsonObject version;
    final int marginPayment;
    final long loadedAt = System.currentTimeMillis();
    /** What the audit of a certification gives: 1 passed, 2 rejected, 0 stays waiting. */
    int auditResult = 1;
    /** What the customer's side does with an uploaded car condition: true confirms, false rejects, null waits. */
    Boolean conditionReview = true;
    private int nextId = 1;

    Store() throws IOException {
        JsonObject data = new JsonParser().parse(readData()).getAsJsonObject();
        JsonObject platform = data.getAsJsonObject("platform");
        marginPayment = platform.get("marginPayment").getAsInt();
        version = platform.getAsJsonObject("version");
        for (JsonElement a : platform.getAsJsonArray("announcements")) {
            announcements.add(a.getAsJsonObject().get("title").getAsString());
        }
        Gson gson = new Gson();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject j = e.getAsJsonObject();
            Order o = gson.fromJson(j, Order.class);
            o.id = orders.size() + 1;
            o.consignorTimestamp = loadedAt + minutes(j, "startInMinutes");
            o.consignorEndTimestamp = o.consignorTimestamp + minutes(j, "pickupWindowMinutes");
            o.createAt = loadedAt - minutes(j, "bookedMinutesAgo");
            o.orderNo = new SimpleDateFormat("yyyyMMdd").format(new Date(o.createAt)) + String.format("%04d", o.id);
            o.isSameCity = o.startCityId.equals(o.endCityId);
            o.mileage = Math.round(meters(o.startLongitudeLatitude, o.arrivalLongitudeLatitude) / 100) / 10.0;
            o.isShortDistance = o.mileage <= 50;
            int min = (int) Math.round(o.mileage / (o.isSameCity ? 30 : 70) * 60);
            o.time = "约" + (min >= 60 ? min / 60 + "小时" : "") + min % 60 + "分钟";
            o.marginRequired = j.get("marginRequired").getAsBoolean();
            o.receiveCode = code6();
            orders.add(o);
        }
        Path cities = root().resolve("src/main/assets/b_city.json");
        if (Files.exists(cities)) {
            for (JsonElement c : new JsonParser().parse(new String(Files.readAllBytes(cities), StandardCharsets.UTF_8))
                    .getAsJsonArray()) {
                cityNames.put(c.getAsJsonObject().get("code").getAsString(), c.getAsJsonObject().get("name").getAsString());
            }
        }
    }

    /** The project folder: the working folder, or the first folder above the classes that holds stubs/server. */
    private static Path root() {
        try {
            for (Path dir = Paths.get(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                 dir != null && !Files.exists(Paths.get("stubs/server/orders.json")); dir = dir.getParent()) {
                if (Files.exists(dir.resolve("stubs/server/orders.json"))) {
                    return dir;
                }
            }
        } catch (java.net.URISyntaxException | RuntimeException ignored) {
            // no folder of classes to look above
        }
        return Paths.get("");
    }

    /** orders.json from the class path, else from stubs/server/ in the project folder. */
    private static String readData() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/orders.json");
        if (in != null) {
            try (InputStream data = in) {
                return new String(data.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        return new String(Files.readAllBytes(root().resolve("stubs/server/orders.json")), StandardCharsets.UTF_8);
    }

    private static long minutes(JsonObject j, String key) {
        return j.get(key).getAsLong() * 60000L;
    }

    int nextId() {
        return nextId++;
    }

    static String code6() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    Driver driverById(int id) {
        for (Driver d : drivers) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    Driver driverByMobile(String mobile) {
        for (Driver d : drivers) {
            if (d.mobile.equals(mobile)) {
                return d;
            }
        }
        return null;
    }

    Driver driverByToken(String token) {
        for (Driver d : drivers) {
            if (token.equals(d.token)) {
                return d;
            }
        }
        return null;
    }

    Order order(int id) {
        for (Order o : orders) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    void record(Driver d, int accountType, int amount) {
        Record r = new Record();
        r.accountType = accountType;
        r.amount = amount;
        r.createAt = System.currentTimeMillis();
        d.account.records.add(r);
    }

    void message(Driver d, String title, String content) {
        Message m = new Message();
        m.driverId = d.id;
        m.messageTitle = title;
        m.messageContent = content;
        m.createAt = System.currentTimeMillis();
        messages.add(m);
    }

    void position(int driverId, long orderId, double latitude, double longitude, long time, String via) {
        Position p = new Position();
        p.driverId = driverId;
        p.orderId = orderId;
        p.latitude = latitude;
        p.longitude = longitude;
        p.time = time > 0 ? time : System.currentTimeMillis();
        p.via = via;
        positions.add(p);
    }

    /** The driver's last position recorded at or after the given time, or null. */
    Position lastPosition(int driverId, long since) {
        for (int i = positions.size() - 1; i >= 0; i--) {
            Position p = positions.get(i);
            if (p.driverId == driverId && p.time >= since) {
                return p;
            }
        }
        return null;
    }

    String cityName(String code) {
        String name = cityNames.get(code);
        return name == null ? code : name;
    }

    /** Distance in metres between two "lng,lat" points (haversine). */
    static double meters(String from, String to) {
        String[] a = from.split(","), b = to.split(",");
        return meters(Double.parseDouble(a[0]), Double.parseDouble(a[1]), Double.parseDouble(b[0]),
                Double.parseDouble(b[1]));
    }

    static double meters(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
