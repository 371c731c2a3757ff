/*
 * Stand-in for the app's backend, written from this app's calls: a small HTTP server on 127.0.0.1
 * (the JDK's com.sun.net.httpserver) that does the real work on in-memory data seeded from
 * /driverserver/seed.json. Every reply is HTTP 200 with {code, msg, data}: code 200 success, 401
 * token missing or invalid, 500 failure with the message the app shows.
 */
package driverserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

@SuppressWarnings("unchecked")
public final class DriverServer {
    static final long CODE_TTL_MS = 5 * 60_000;
    /** Order statuses per pageList tab. */
    static final List<String> SERVING = List.of("CREATED", "DRIVER_ACCEPTED", "DRIVER_ARRIVED", "CHARGING_STARTED", "CHARGING_ENDED");
    static final List<String> COMPLETED = List.of("WAITING_FOR_FINAL_PAYMENT", "COMPLETED");
    static final List<String> CANCELLED = List.of("CANCELLED", "CLOSED", "REFUNDED");
    static final List<String> ON_DUTY = List.of("DRIVER_ACCEPTED", "DRIVER_ARRIVED", "CHARGING_STARTED", "CHARGING_ENDED");
    static final Map<String, String> STATUS_TEXT = Map.of("CREATED", "待接单", "DRIVER_ACCEPTED", "已接单",
            "DRIVER_ARRIVED", "已到达上车点", "CHARGING_STARTED", "计费中", "CHARGING_ENDED", "计费已结束",
            "WAITING_FOR_FINAL_PAYMENT", "待乘客支付尾款", "COMPLETED", "已完成", "CANCELLED", "已取消",
            "CLOSED", "已关闭", "REFUNDED", "已退款");
    static final List<String> ORDER_FIELDS = List.of("id", "orderId", "didiOrderNo", "driverId", "customerId",
            "status", "driverOrderStatus", "settlementStatus", "departureTime", "createTime",
            "fromAddress", "fromAddressDetail", "fromAddressAddinfo", "fromFloorNum", "fromLat", "fromLng",
            "toAddress", "toAddressDetail", "toAddressAddinfo", "toFloorNum", "toLat", "toLng",
            "comboId", "requireLevel", "arriveLat", "arriveLng", "chargeStartTime", "chargeEndTime", "isPaid");
    static final List<String> BILL_FEES = List.of("overTimeFee", "overDistanceFee", "parkingFee", "tollFee");
    static final Set<String> OPEN = Set.of("/driver/auth/login", "/driver/personal/getListByPhone");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    interface Route {
        Object run(Req r) throws Exception;
    }

    static final class Req {
        Map<String, Object> p = new LinkedHashMap<>();
        String token, contentType;
        byte[] body;
        Map<String, Object> driver;
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this(500, msg);
        }
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Object> db;
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Object[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 90000;
    /** certificationStatus (the app's PERMISSIONS_CODE) and operationsStatus (its STATUS), numbered by the seed's "codes". */
    private final int LOGIN, REGISTER, SUECCESS, AWAITING, SERVICE, OUT;

    // ---- Java API for tests and the start ----

    /** Starts a server with fresh seed data on 127.0.0.1:port (0 picks a free port). */
    public static DriverServer start(int port) throws IOException {
        return new DriverServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last issued to this phone and not yet used, or null. */
    public synchronized String lastCode(String phone) {
        String[] c = smsCodes.get(phone);
        return c == null ? null : c[0];
    }

    /** The passenger's payment, done by a test: marks the order (id or orderId) paid; an order waiting for it completes. */
    public synchronized boolean markPaid(String orderId) {
        Map<String, Object> o = find(list("orders"), x -> orderId.equals(x.get("id")) || orderId.equals(x.get("orderId")));
        if (o == null) return false;
        o.put("isPaid", true);
        Map<String, Object> bill = (Map<String, Object>) o.get("supplementBill");
        if (bill != null) bill.put("isPaid", true);
        if ("WAITING_FOR_FINAL_PAYMENT".equals(o.get("status"))) complete(o);
        return true;
    }

    private DriverServer(int port) throws IOException {
        try (InputStream in = DriverServer.class.getResourceAsStream("/driverserver/seed.json")) {
            if (in == null) throw new IOException("/driverserver/seed.json is not on the classpath");
            db = (Map<String, Object>) Json.parse(new String(in.readAllBytes(), UTF_8));
        }
        Map<String, Object> cert = (Map<String, Object>) ((Map<String, Object>) db.get("codes")).get("certificationStatus");
        Map<String, Object> ops = (Map<String, Object>) ((Map<String, Object>) db.get("codes")).get("operationsStatus");
        LOGIN = ((Number) cert.get("LOGIN")).intValue();
        REGISTER = ((Number) cert.get("REGISTER")).intValue();
        SUECCESS = ((Number) cert.get("SUECCESS")).intValue();
        AWAITING = ((Number) ops.get("AWAITING")).intValue();
        SERVICE = ((Number) ops.get("SERVICE")).intValue();
        OUT = ((Number) ops.get("OUT")).intValue();
        for (Map<String, Object> d : list("drivers")) {
            d.put("certificationStatus", cert.get((String) d.get("certificationStatus")));
            d.put("operationsStatus", ops.get((String) d.get("operationsStatus")));
        }
        long now = now();
        for (Map<String, Object> o : list("orders")) {
            for (String k : new String[]{"operationList", "points", "serviceOrderImageList", "serviceImageList"}) o.putIfAbsent(k, new ArrayList<>());
            o.putIfAbsent("orderCostDetail", new LinkedHashMap<>());
            // Charging times are seeded relative to the start so that the fees stay small.
            for (String k : new String[]{"chargeStart", "chargeEnd"}) {
                Object ago = o.remove(k + "MinutesAgo");
                if (ago != null) o.put(k + "Time", fmt(now - ((Number) ago).longValue() * 60_000));
            }
            for (Map<String, Object> op : (List<Map<String, Object>>) o.get("operationList")) {
                if (op.get("operationName").equals("开始计费") && o.get("chargeStartTime") != null) op.put("createTime", o.get("chargeStartTime"));
                if (op.get("operationName").equals("结束计费") && o.get("chargeEndTime") != null) op.put("createTime", o.get("chargeEndTime"));
            }
        }
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/public/file/")) {
                Object[] f;
                synchronized (this) {
                    f = files.get(path.substring("/public/file/".length()));
                }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
                else send(ex, 200, (String) f[0], (byte[]) f[1]);
                return;
            }
            Map<String, Object> env = new LinkedHashMap<>();
            try {
                Object data;
                synchronized (this) {
                    data = dispatch(ex, path, body);
                }
                env.put("code", 200);
                env.put("msg", "success");
                env.put("data", data);
            } catch (Fail f) {
                env.put("code", f.code);
                env.put("msg", f.getMessage());
                env.put("data", null);
            } catch (Exception e) {
                env.put("code", 500);
                env.put("msg", "服务器错误：" + e);
                env.put("data", null);
            }
            send(ex, 200, "application/json; charset=utf-8", Json.write(env).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    private Object dispatch(HttpExchange ex, String path, byte[] body) throws Exception {
        Req r = new Req();
        r.body = body;
        r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String kv : q.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                r.p.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), UTF_8), eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), UTF_8));
            }
        }
        String text = new String(body, UTF_8).trim();
        if (text.startsWith("{")) r.p.putAll((Map<String, Object>) Json.parse(text));
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) r.token = auth.substring(7).trim();
        boolean dict = path.startsWith("/driver/common/dict/");
        if (path.equals("/public/file") || (path.startsWith("/driver/") && !OPEN.contains(path) && !dict)) {
            String driverId = r.token == null ? null : sessions.get(r.token);
            r.driver = driverId == null ? null : find(list("drivers"), d -> driverId.equals(d.get("id")));
            if (r.driver == null) throw new Fail(401, "登录已失效，请重新登录");
        }
        if (dict) {
            Object d = ((Map<String, Object>) db.get("dicts")).get(path.substring("/driver/common/dict/".length()));
            if (d == null) throw new Fail("字典不存在");
            return d;
        }
        Route route = routes.get(path);
        if (route == null) throw new Fail("接口不存在：" + path);
        return route.run(r);
    }

    // ---- endpoints ----

    private void routes() {
        // Login, tenants and registration
        routes.put("/captcha/onSms", r -> {
            String phone = phone(r);
            smsCodes.put(phone, new String[]{String.format("%04d", random.nextInt(10000)), String.valueOf(now())});
            return null;
        });
        routes.put("/driver/personal/getListByPhone", r -> {
            String phone = phone(r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> d : list("drivers")) {
                if (!phone.equals(d.get("phone"))) continue;
                Map<String, Object> t = tenant((String) d.get("tenantId"));
                out.add(o("id", t.get("id"), "name", t.get("name")));
            }
            return out;
        });
        routes.put("/driver/auth/login", r -> {
            if (!"PHONE".equals(str(r.p, "authType")) || !"DRIVER".equals(str(r.p, "loginType"))) throw new Fail("不支持的登录方式");
            String phone = phone(r);
            String[] code = smsCodes.get(phone);
            if (code == null) throw new Fail("请先获取验证码");
            if (now() - Long.parseLong(code[1]) > CODE_TTL_MS) throw new Fail("验证码已过期，请重新获取");
            if (!code[0].equals(str(r.p, "captcha"))) throw new Fail("验证码错误");
            String tenantId = str(r.p, "tenantId");
            List<Map<String, Object>> mine = filter(list("drivers"), d -> phone.equals(d.get("phone")));
            Map<String, Object> driver;
            if (tenantId != null && !tenantId.isEmpty()) {
                driver = find(mine, d -> tenantId.equals(d.get("tenantId")));
                if (driver == null && !mine.isEmpty()) throw new Fail("该手机号不属于所选车队");
                if (driver == null) tenant(tenantId);
            } else {
                if (mine.size() > 1) throw new Fail("该手机号属于多个车队，请选择车队");
                driver = mine.isEmpty() ? null : mine.get(0);
            }
            if (driver == null) {
                // A phone not yet known becomes a new driver who must register.
                driver = o("id", id(), "tenantId", tenantId == null || tenantId.isEmpty() ? db.get("defaultTenantId") : tenantId,
                        "phone", phone, "driverName", null, "driverAvatar", null, "licensePlate", null,
                        "certificationStatus", REGISTER, "operationsStatus", OUT, "balance", 0, "vehicle", null);
                list("drivers").add(driver);
            }
            smsCodes.remove(phone);
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, (String) driver.get("id"));
            driver.put("clientId", str(r.p, "clientId"));
            return o("token", token);
        });
        routes.put("/driver/auth/logout", r -> {
            sessions.remove(r.token);
            stopListening(r.driver);
            return null;
        });
        routes.put("/driver/personal/info", r -> {
            Map<String, Object> d = r.driver;
            Map<String, Object> t = tenant((String) d.get("tenantId"));
            return o("id", d.get("id"), "phone", d.get("phone"), "driverName", d.get("driverName"),
                    "driverAvatar", d.get("driverAvatar"), "licensePlate", d.get("licensePlate"),
                    "certificationStatus", d.get("certificationStatus"), "operationsStatus", operationsStatus(d),
                    "tenantId", t.get("id"), "tenantName", t.get("name"));
        });
        routes.put("/driver/common/getCustomerServicePhone", r -> tenant((String) r.driver.get("tenantId")).get("customerServicePhone"));
        routes.put("/driver/personal/getTenantSet", r -> new LinkedHashMap<>((Map<String, Object>) tenant((String) r.driver.get("tenantId")).get("settings")));
        routes.put("/driver/tenant/getInfoById", r -> {
            Map<String, Object> t = tenant(str(r.p, "tenantId"));
            return o("id", t.get("id"), "name", t.get("name"), "settlementType", t.get("settlementType"));
        });
        routes.put("/driver/common/getCityBaseData", r -> list("cities").stream()
                .map(c -> o("cityCode", c.get("cityCode"), "cityName", c.get("cityName"))).collect(Collectors.toList()));
        routes.put("/common/tianditu/location", r -> {
            double lon = num(r.p, "lon", Double.NaN), lat = num(r.p, "lat", Double.NaN);
            if (Double.isNaN(lon) || Double.isNaN(lat)) throw new Fail("坐标无效");
            Map<String, Object> best = null;
            double bestKm = Double.MAX_VALUE;
            for (Map<String, Object> c : list("cities")) {
                double km = km(lat, lon, num(c, "lat", 0), num(c, "lon", 0));
                if (km <= num(c, "radiusKm", 0) && km < bestKm) {
                    best = c;
                    bestKm = km;
                }
            }
            if (best == null) throw new Fail("该位置不在服务城市范围内");
            return o("adcode", best.get("cityCode"), "cityCode", best.get("cityCode"), "cityName", best.get("cityName"), "province", best.get("province"));
        });
        routes.put("/public/file", this::upload);
        routes.put("/driver/personal/completeVehicleInfo", r -> {
            unCertified(r.driver);
            Map<String, Object> v = o("vehicleId", id());
            for (String[] f : new String[][]{{"carLicense", "请填写车牌号"}, {"carColor", "请填写车辆颜色"}, {"commonBrandName", "请填写车辆品牌"},
                    {"commonSeriesName", "请填写车辆型号"}, {"carRegDate", "请选择车辆注册日期"}}) {
                v.put(f[0], required(r, f[0], f[1]));
            }
            v.put("carBrandDesc", str(r.p, "carBrandDesc"));
            r.driver.put("vehicle", v);
            return o("success", true, "vehicleId", v.get("vehicleId"), "carLicense", v.get("carLicense"));
        });
        routes.put("/driver/personal/completeDriverInfo", r -> {
            unCertified(r.driver);
            Map<String, Object> v = (Map<String, Object>) r.driver.get("vehicle");
            if (v == null || !v.get("vehicleId").equals(str(r.p, "carId"))) throw new Fail("车辆信息不存在，请先提交车辆信息");
            r.driver.put("driverName", required(r, "driverName", "请填写司机姓名"));
            r.driver.put("initialLicenseDate", required(r, "initialLicenseDate", "请选择初次领证日期"));
            r.driver.put("idCardNumber", str(r.p, "idCardNumber"));
            r.driver.put("licensePlate", v.get("carLicense"));
            return o("success", true);
        });
        routes.put("/driver/personal/subMaterials", r -> {
            unCertified(r.driver);
            if (r.driver.get("vehicle") == null || r.driver.get("driverName") == null) throw new Fail("请先提交车辆和司机信息");
            String city = required(r, "workCityCode", "请选择做单城市");
            if (find(list("cities"), c -> city.equals(c.get("cityCode"))) == null) throw new Fail("做单城市不存在");
            Map<String, Object> m = o("workCityCode", city, "intentionCar", str(r.p, "intentionCar"),
                    "driverAuthenticationLicense", required(r, "driverAuthenticationLicense", "请上传行驶证"),
                    "driverAuthenticationCar", required(r, "driverAuthenticationCar", "请上传车辆照片"),
                    "driverLicenseFront", required(r, "driverLicenseFront", "请上传驾驶证"),
                    "idCardFront", str(r.p, "idCardFront"), "idCardBack", str(r.p, "idCardBack"));
            r.driver.put("materials", m);
            r.driver.put("intentionCar", m.get("intentionCar"));
            r.driver.put("certificationStatus", SUECCESS);
            return null;
        });

        // Mine tab, earnings and withdrawal
        routes.put("/driver/personal/listenOrder", r -> {
            if (((Number) r.driver.get("certificationStatus")).intValue() != LOGIN) throw new Fail("司机尚未通过认证，不能听单");
            if (((Number) r.driver.get("operationsStatus")).intValue() != AWAITING) {
                r.driver.put("operationsStatus", AWAITING);
                r.driver.put("listenSince", now());
            }
            return null;
        });
        routes.put("/driver/personal/cancelListenOrder", r -> {
            stopListening(r.driver);
            return null;
        });
        routes.put("/driver/personal/ownCar", r -> {
            Map<String, Object> v = (Map<String, Object>) r.driver.get("vehicle");
            if (v == null) return null;
            Map<String, Object> car = new LinkedHashMap<>(v);
            car.put("intentionCar", r.driver.get("intentionCar"));
            return car;
        });
        routes.put("/driver/personal/account", r -> o("balance", yuan(num(r.driver, "balance", 0)),
                "withdraw", yuan(mine(r, "withdrawals").stream().mapToDouble(w -> num(w, "amount", 0)).sum())));
        routes.put("/driver/personal/statistics/today", r -> {
            String today = fmt(now()).substring(0, 10);
            long orders = mine(r, "orders").stream().filter(o -> COMPLETED.contains(o.get("status"))
                    && String.valueOf(o.get("chargeEndTime")).startsWith(today)).count();
            double income = mine(r, "accountDetails").stream().filter(a -> String.valueOf(a.get("createTime")).startsWith(today))
                    .mapToDouble(a -> num(a, "amount", 0)).sum();
            long online = (long) num(r.driver, "onlineMs", 0);
            if (r.driver.get("listenSince") != null) online += now() - (long) num(r.driver, "listenSince", 0);
            return o("todayOrderNum", orders, "todayIncomeAmount", yuan(income), "onlineDuration", online / 60_000);
        });
        routes.put("/driver/personal/accountDetailsList", r -> page(r, sorted(r, mine(r, "accountDetails")), a -> o("id", a.get("id"),
                "orderId", a.get("orderId"), "createTime", a.get("createTime"), "status", a.get("status"),
                "nameOut", a.get("nameOut"), "nameIn", a.get("nameIn"), "amountYuan", yuan(num(a, "amount", 0)))));
        routes.put("/driver/personal/accountDetails", r -> {
            String id = str(r.p, "id");
            Map<String, Object> a = find(mine(r, "accountDetails"), x -> x.get("id").equals(id));
            if (a == null) throw new Fail("收支记录不存在");
            Map<String, Object> out = new LinkedHashMap<>(a);
            out.remove("driverId");
            out.put("amountYuan", yuan(num(a, "amount", 0)));
            return out;
        });
        routes.put("/driver/personal/accountWithdraw/pageList", r -> page(r, sorted(r, mine(r, "withdrawals")), w -> o("id", w.get("id"),
                "createTime", w.get("createTime"), "amount", w.get("amount"), "completedAt", w.get("completedAt"), "status", w.get("status"))));
        routes.put("/driver/personal/accountWithdraw/apply", r -> {
            double amount = num(r.p, "amount", Double.NaN);
            long fen = Math.round(amount * 100);
            if (Double.isNaN(amount) || fen <= 0) throw new Fail("请输入正确的提现金额");
            if (Math.abs(amount * 100 - fen) > 1e-6) throw new Fail("提现金额最多保留两位小数");
            long balance = (long) num(r.driver, "balance", 0);
            if (fen > balance) throw new Fail("提现金额不能超过可提现余额 " + yuan(balance) + " 元");
            r.driver.put("balance", balance - fen);
            list("withdrawals").add(o("id", id(), "driverId", r.driver.get("id"), "createTime", fmt(now()),
                    "amount", fen, "completedAt", null, "status", 1));
            return null;
        });

        // Orders
        routes.put("/driver/order/pageList", r -> {
            String tab = str(r.p, "tabType") == null ? "" : str(r.p, "tabType");
            List<String> statuses = tab.equals("serving") ? SERVING : tab.equals("completed") ? COMPLETED : tab.equals("cancelled") ? CANCELLED : null;
            if (statuses == null && !tab.isEmpty()) throw new Fail("未知的订单类型：" + tab);
            List<Map<String, Object>> all = filter(mine(r, "orders"), o -> statuses == null || statuses.contains(o.get("status")));
            all.sort(Comparator.comparing((Map<String, Object> o) -> String.valueOf(o.get("departureTime"))).reversed());
            return page(r, all, this::orderView);
        });
        routes.put("/driver/order/orderDetails", r -> details(order(r)));
        routes.put("/driver/order/getHeartbeat", r -> ((List<Map<String, Object>>) order(r).get("points")).stream()
                .map(pt -> o("lat", pt.get("lat"), "lng", pt.get("lng"), "createTime", pt.get("createTime"))).collect(Collectors.toList()));
        routes.put("/driver/order/reportLocation", r -> {
            Map<String, Object> o = order(r);
            if (!SERVING.contains(o.get("status"))) throw new Fail("订单已结束，无需上报位置");
            double lat = num(r.p, "lat", Double.NaN), lng = num(r.p, "lng", Double.NaN);
            if (Double.isNaN(lat) || Double.isNaN(lng)) throw new Fail("坐标无效");
            ((List<Object>) o.get("points")).add(o("lat", lat, "lng", lng, "createTime", fmt(now())));
            return null;
        });
        routes.put("/driver/personal/passenger_contact", r -> {
            String supplier = str(r.p, "supplierDriverId");
            if (supplier != null && !supplier.isEmpty() && !supplier.equals(r.driver.get("id"))) throw new Fail("无权查看该订单的乘客信息");
            Map<String, Object> o = order(r);
            if (!SERVING.contains(o.get("status"))) throw new Fail("订单已结束，无法联系乘客");
            return o("passengerPhone", o.get("passengerPhone"));
        });
        routes.put("/driver/order/acceptOrder", r -> step(order(r), List.of("CREATED"), "DRIVER_ACCEPTED", "接单"));
        routes.put("/driver/order/arrivePickup", r -> {
            Map<String, Object> o = order(r);
            step(o, List.of("DRIVER_ACCEPTED"), "DRIVER_ARRIVED", "到达上车点");
            o.put("arriveLat", str(r.p, "lat"));
            o.put("arriveLng", str(r.p, "lng"));
            return null;
        });
        routes.put("/driver/order/uploadOrderPhoto", r -> {
            Map<String, Object> o = order(r);
            Object photos = r.p.get("phoneList");
            if (!(photos instanceof List) || ((List<Object>) photos).isEmpty()) throw new Fail("请先上传照片");
            if (!"serviceImages".equals(str(r.p, "fileType"))) throw new Fail("不支持的照片类型");
            // Photos before the charge starts are the start photos, those while charging the service photos.
            String key = "DRIVER_ARRIVED".equals(o.get("status")) ? "serviceOrderImageList"
                    : "CHARGING_STARTED".equals(o.get("status")) ? "serviceImageList" : null;
            if (key == null) throw new Fail("订单当前状态为「" + STATUS_TEXT.get(o.get("status")) + "」，不能上传照片");
            for (Object u : (List<Object>) photos) ((List<Object>) o.get(key)).add(String.valueOf(u));
            return null;
        });
        routes.put("/driver/order/startCharge", r -> {
            Map<String, Object> o = order(r);
            if ("DRIVER_ARRIVED".equals(o.get("status")) && ((List<Object>) o.get("serviceOrderImageList")).isEmpty()) throw new Fail("请先上传照片");
            step(o, List.of("DRIVER_ARRIVED"), "CHARGING_STARTED", "开始计费");
            o.put("chargeStartTime", fmt(now()));
            return null;
        });
        routes.put("/driver/order/endCharge", r -> {
            Map<String, Object> o = order(r);
            if ("CHARGING_STARTED".equals(o.get("status")) && ((List<Object>) o.get("serviceImageList")).isEmpty()) throw new Fail("请先上传服务照片");
            step(o, List.of("CHARGING_STARTED"), "CHARGING_ENDED", "结束计费");
            o.put("chargeEndTime", fmt(now()));
            return null;
        });
        routes.put("/driver/order/submitCharge", r -> {
            Map<String, Object> o = order(r);
            step(o, List.of("CHARGING_ENDED"), "WAITING_FOR_FINAL_PAYMENT", "提交费用");
            o.put("driverOrderStatus", "SUBMIT_CHARGE");
            return null;
        });
        routes.put("/driver/order/getFinalPayUrl", r -> {
            Map<String, Object> o = order(r);
            if (Boolean.TRUE.equals(o.get("isPaid"))) throw new Fail("订单已支付");
            if (!"SUBMIT_CHARGE".equals(o.get("driverOrderStatus"))) throw new Fail("请先提交费用");
            return qrPng(baseUrl() + "/pay/" + o.get("orderId") + "?amount=" + yuan(totalMoney(o)));
        });
        Route finish = r -> {
            Map<String, Object> o = order(r);
            if (List.of("CHARGING_ENDED", "WAITING_FOR_FINAL_PAYMENT").contains(o.get("status")) && !Boolean.TRUE.equals(o.get("isPaid"))) {
                throw new Fail("乘客尚未支付，不能完成订单");
            }
            step(o, List.of("CHARGING_ENDED", "WAITING_FOR_FINAL_PAYMENT"), "COMPLETED", "完成订单");
            complete(o);
            return null;
        };
        routes.put("/driver/order/completeOrder", finish);
        routes.put("/driver/order/finished", finish);
        routes.put("/driver/order/cancelOrder", r -> {
            step(order(r), List.of("CREATED", "DRIVER_ACCEPTED", "DRIVER_ARRIVED"), "CANCELLED", "取消订单");
            return null;
        });
        routes.put("/driver/order/auto-calculated-overtime", r -> fees(order(r)));
        routes.put("/driver/order/getSupplementBill", r -> {
            Object bill = order(r).get("supplementBill");
            if (bill == null) throw new Fail("该订单暂无补款账单");
            return bill;
        });
        routes.put("/driver/order/addSupplementBill", r -> {
            Map<String, Object> o = billable(order(r));
            if (o.get("supplementBill") != null) throw new Fail("补款账单已存在，请修改");
            Map<String, Object> bill = o("id", id(), "orderId", o.get("orderId"), "overDistance", 0, "overTime", 0,
                    "overTimeFee", 0, "overDistanceFee", 0, "parkingFee", 0, "tollFee", 0, "totalFee", 0, "isPaid", false,
                    "createTime", fmt(now()));
            o.put("supplementBill", fillBill(bill, r));
            return null;
        });
        routes.put("/driver/order/updateSupplementBill", r -> {
            Map<String, Object> bill = (Map<String, Object>) billable(order(r)).get("supplementBill");
            if (bill == null) throw new Fail("补款账单不存在");
            if (Boolean.TRUE.equals(bill.get("isPaid"))) throw new Fail("补款账单已支付，不能修改");
            fillBill(bill, r);
            return null;
        });
    }

    // ---- orders ----

    /** The driver's order named by id, orderId, order_id or orderNo (an id, order number or platform number). */
    private Map<String, Object> order(Req r) {
        for (String k : new String[]{"id", "orderId", "order_id", "orderNo", "didi_order_no"}) {
            String v = str(r.p, k);
            if (v == null || v.isEmpty()) continue;
            Map<String, Object> o = find(mine(r, "orders"), x -> v.equals(x.get("id")) || v.equals(x.get("orderId")) || v.equals(x.get("didiOrderNo")));
            if (o != null) return o;
        }
        throw new Fail("订单不存在");
    }

    private Object step(Map<String, Object> o, List<String> from, String to, String action) {
        String st = (String) o.get("status");
        if (!from.contains(st)) throw new Fail("订单当前状态为「" + STATUS_TEXT.getOrDefault(st, st) + "」，不能" + action);
        o.put("status", to);
        o.put("driverOrderStatus", to);
        ((List<Object>) o.get("operationList")).add(o("id", id(), "operationName", action, "createTime", fmt(now())));
        return null;
    }

    /** The order is done: the driver's income is recorded, pending settlement. */
    private void complete(Map<String, Object> o) {
        if (!"COMPLETED".equals(o.get("status"))) step(o, List.of("WAITING_FOR_FINAL_PAYMENT"), "COMPLETED", "完成订单");
        o.put("driverOrderStatus", "FINISHED");
        o.put("settlementStatus", 1);
        Map<String, Object> t = tenant((String) find(list("drivers"), d -> d.get("id").equals(o.get("driverId"))).get("tenantId"));
        long total = totalMoney(o);
        long commission = Math.round(total * num(t, "commissionRate", 0));
        long insurance = (long) num(t, "insuranceMoney", 0);
        list("accountDetails").add(o("id", id(), "driverId", o.get("driverId"), "orderId", o.get("orderId"),
                "createTime", fmt(now()), "status", 1, "nameOut", o.get("fromAddress"), "nameIn", o.get("toAddress"),
                "amount", total - commission - insurance, "insuranceMoney", insurance,
                "detailList", List.of(o("id", id(), "costDescribe", "订单费用", "orderAmount", total, "commissionAmount", commission)),
                "otherFeeList", List.of(o("id", id(), "costDescribe", "保险费", "amountYuan", -yuan(insurance)))));
    }

    private Map<String, Object> orderView(Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (String k : ORDER_FIELDS) if (o.containsKey(k)) v.put(k, o.get(k));
        v.put("isPaid", Boolean.TRUE.equals(o.get("isPaid")));
        return v;
    }

    private Map<String, Object> details(Map<String, Object> o) {
        Map<String, Object> driver = find(list("drivers"), d -> d.get("id").equals(o.get("driverId")));
        Map<String, Object> cost = new LinkedHashMap<>((Map<String, Object>) o.get("orderCostDetail"));
        Map<String, Object> fees = fees(o);
        return o("order", orderView(o), "supplementBill", o.get("supplementBill"),
                "vehicle", driver == null ? null : driver.get("vehicle"), "combo", combo(o),
                "operationList", o.get("operationList"),
                "customerInfo", o.get("customerId") == null ? null : o("phone", o.get("customerPhone")),
                "serviceOrderImageList", o.get("serviceOrderImageList"), "serviceImageList", o.get("serviceImageList"),
                "orderCostDetail", cost, "baseMoney", combo(o).get("feeAmount"), "distanceMoney", fees.get("overDistanceFee"),
                "carringMoney", o.get("carringMoney"), "totalMoney", totalMoney(o), "orderStatus", o.get("driverOrderStatus"));
    }

    private Map<String, Object> combo(Map<String, Object> o) {
        Map<String, Object> c = find(list("combos"), x -> x.get("id").equals(String.valueOf(o.get("comboId"))));
        if (c == null) throw new Fail("套餐不存在");
        return c;
    }

    /** Time and distance beyond the combo, from the charge start to its end (or now) and the reported track. */
    private Map<String, Object> fees(Map<String, Object> o) {
        Map<String, Object> c = combo(o);
        long start = ms(o.get("chargeStartTime")), end = o.get("chargeEndTime") != null ? ms(o.get("chargeEndTime")) : now();
        long minutes = start == 0 ? 0 : (long) Math.ceil((end - start) / 60_000.0);
        double distance = 0;
        Map<String, Object> prev = null;
        for (Map<String, Object> pt : (List<Map<String, Object>>) o.get("points")) {
            long t = ms(pt.get("createTime"));
            if (start == 0 || t < start || t > end) continue;
            if (prev != null) distance += km(num(prev, "lat", 0), num(prev, "lng", 0), num(pt, "lat", 0), num(pt, "lng", 0));
            prev = pt;
        }
        distance = Math.round(distance * 10) / 10.0;
        long overTime = Math.max(0, minutes - (long) num(c, "comboTime", 0));
        long unit = Math.max(1, (long) num(c, "overTimeUnit", 1));
        double overDistance = Math.max(0, Math.round((distance - num(c, "comboDistance", 0)) * 10) / 10.0);
        return o("chargeMinutes", minutes, "distance", distance, "overTime", overTime,
                "overTimeFee", (overTime + unit - 1) / unit * (long) num(c, "overTimeFee", 0),
                "overDistance", overDistance, "overDistanceFee", Math.round(overDistance * num(c, "overDistanceFee", 0)));
    }

    /** In fen: combo fee, over-distance fee, carrying fee, the order's other costs and the supplement bill. */
    private long totalMoney(Map<String, Object> o) {
        double total = num(combo(o), "feeAmount", 0) + num(fees(o), "overDistanceFee", 0) + num(o, "carringMoney", 0);
        for (Object v : ((Map<String, Object>) o.get("orderCostDetail")).values()) total += v instanceof Number ? ((Number) v).doubleValue() : 0;
        if (o.get("supplementBill") != null) total += num((Map<String, Object>) o.get("supplementBill"), "totalFee", 0);
        return Math.round(total);
    }

    private Map<String, Object> billable(Map<String, Object> o) {
        if (!List.of("CHARGING_STARTED", "CHARGING_ENDED").contains(o.get("status"))) {
            throw new Fail("订单当前状态为「" + STATUS_TEXT.get(o.get("status")) + "」，不能补款");
        }
        return o;
    }

    private Map<String, Object> fillBill(Map<String, Object> bill, Req r) {
        for (String k : new String[]{"overDistance", "overTime", "overTimeFee", "overDistanceFee", "parkingFee", "tollFee"}) {
            if (r.p.get(k) == null || "".equals(r.p.get(k))) continue;
            double v = num(r.p, k, Double.NaN);
            if (Double.isNaN(v) || v < 0) throw new Fail("补款金额无效：" + k);
            bill.put(k, v);
        }
        bill.put("totalFee", BILL_FEES.stream().mapToDouble(k -> num(bill, k, 0)).sum());
        return bill;
    }

    // ---- drivers, tenants, files ----

    private int operationsStatus(Map<String, Object> d) {
        int s = ((Number) d.get("operationsStatus")).intValue();
        boolean onDuty = list("orders").stream().anyMatch(o -> d.get("id").equals(o.get("driverId")) && ON_DUTY.contains(o.get("status")));
        return s == AWAITING && onDuty ? SERVICE : s;
    }

    private void stopListening(Map<String, Object> d) {
        if (d.get("listenSince") != null) {
            d.put("onlineMs", (long) num(d, "onlineMs", 0) + now() - (long) num(d, "listenSince", 0));
            d.remove("listenSince");
        }
        d.put("operationsStatus", OUT);
    }

    private void unCertified(Map<String, Object> d) {
        if (((Number) d.get("certificationStatus")).intValue() == LOGIN) throw new Fail("司机已通过认证，无需重复提交资料");
    }

    private Map<String, Object> tenant(String id) {
        Map<String, Object> t = id == null ? null : find(list("tenants"), x -> id.equals(x.get("id")));
        if (t == null) throw new Fail("车队不存在");
        return t;
    }

    private String phone(Req r) {
        String phone = str(r.p, "phone");
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) throw new Fail("手机号格式不正确");
        return phone;
    }

    /** multipart/form-data with the file in field "file"; kept in memory and served back at its url. */
    private Object upload(Req r) {
        String ct = r.contentType == null ? "" : r.contentType;
        int b = ct.indexOf("boundary=");
        if (b < 0) throw new Fail("请使用 multipart/form-data 上传文件");
        byte[] delim = ("--" + ct.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(UTF_8);
        byte[] body = r.body;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(UTF_8), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, UTF_8);
                if (head.matches("(?is).*content-disposition:[^\\r\\n]*\\bname=\"file\".*")) {
                    String filename = head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1");
                    String ext = filename.contains(".") ? filename.substring(filename.lastIndexOf('.') + 1).toLowerCase() : "bin";
                    if (!ext.matches("[a-z0-9]{1,5}")) ext = "bin";
                    String type = ext.equals("png") ? "image/png" : ext.matches("jpe?g") ? "image/jpeg"
                            : head.matches("(?is).*content-type:\\s*([^\\r\\n]+).*") ? head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1").trim() : "application/octet-stream";
                    byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                    String name = UUID.randomUUID().toString().replace("-", "") + "." + ext;
                    files.put(name, new Object[]{type, content});
                    return o("url", baseUrl() + "/public/file/" + name, "name", name);
                }
            }
            pos = next;
        }
        throw new Fail("未收到上传的文件");
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A QR code of the text as a base64 PNG (8-bit grey, written by hand). */
    private static String qrPng(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int w = m.getWidth(), h = m.getHeight();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) raw.write(m.get(x, y) ? 0 : 255);
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 0, 0, 0, 0}).array());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- helpers ----

    private List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) db.get(name);
    }

    /** The rows of a seed list that belong to the request's driver. */
    private List<Map<String, Object>> mine(Req r, String name) {
        return filter(list(name), x -> r.driver.get("id").equals(x.get("driverId")));
    }

    private static List<Map<String, Object>> filter(List<Map<String, Object>> l, Predicate<Map<String, Object>> p) {
        return l.stream().filter(p).collect(Collectors.toCollection(ArrayList::new));
    }

    private static Map<String, Object> find(List<Map<String, Object>> l, Predicate<Map<String, Object>> p) {
        return l.stream().filter(p).findFirst().orElse(null);
    }

    /** Sorted by the "field,asc|desc" in sort (default createTime,desc). */
    private static List<Map<String, Object>> sorted(Req r, List<Map<String, Object>> l) {
        String[] sort = (str(r.p, "sort") == null ? "createTime,desc" : str(r.p, "sort")).split(",");
        Comparator<Map<String, Object>> c = Comparator.comparing(x -> String.valueOf(x.get(sort[0])));
        l.sort(sort.length > 1 && sort[1].trim().equalsIgnoreCase("asc") ? c : c.reversed());
        return l;
    }

    private static Map<String, Object> page(Req r, List<Map<String, Object>> all, Function<Map<String, Object>, Object> view) {
        int page = Math.max(1, (int) num(r.p, "page", 1)), size = Math.max(1, (int) num(r.p, "size", 10));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(view.apply(all.get(i)));
        return o("list", out, "total", all.size(), "page", page, "size", size);
    }

    private static String required(Req r, String key, String message) {
        String v = str(r.p, key);
        if (v == null || v.trim().isEmpty()) throw new Fail(message);
        return v;
    }

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String str(Map<String, Object> m, String k) {
        Object v = m.get(k);
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v == null ? null : String.valueOf(v);
    }

    static double num(Map<String, Object> m, String k, double def) {
        Object v = m.get(k);
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return v == null ? def : Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double yuan(double fen) {
        return Math.round(fen) / 100.0;
    }

    private String id() {
        return String.valueOf(++nextId);
    }

    /** The wall clock, read through java.time so that Robolectric's fake System clock does not reach the server. */
    static long now() {
        return java.time.Clock.systemUTC().millis();
    }

    static String fmt(long ms) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(ms), ZoneId.systemDefault()).format(TIME);
    }

    static long ms(Object time) {
        return time == null ? 0 : LocalDateTime.parse(time.toString(), TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
