// Stand-in for the app's backend server (not available): the in-memory state and one handler per
// path the app calls, answering with the reply fields the app's models read.
package com.solretro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solretro.server.Model.Box;
import com.solretro.server.Model.EleKey;
import com.solretro.server.Model.Event;
import com.solretro.server.Model.Feedback;
import com.solretro.server.Model.Item;
import com.solretro.server.Model.Lock;
import com.solretro.server.Model.NumKey;
import com.solretro.server.Model.Pwd;
import com.solretro.server.Model.Record;
import com.solretro.server.Model.Sms;
import com.solretro.server.Model.Sync;
import com.solretro.server.Model.Upload;
import com.solretro.server.Model.User;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

final class Backend {

    /** A business error: the reply carries this code and text (and any extra fields). */
    static final class ApiError extends RuntimeException {
        final int code;
        final Map<String, Object> extra;

        ApiError(int code, String msg, Map<String, Object> extra) {
            super(msg);
            this.code = code;
            this.extra = extra;
        }
    }

    /** One part of a multipart body. */
    static final class Part {
        final String filename;
        final String type;
        final byte[] data;

        Part(String filename, String type, byte[] data) {
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    /** A decrypted request: its JSON fields, its multipart files, the server's own base URL. */
    static final class Req {
        final JsonObject json;
        final Map<String, Part> parts;
        final String base;
        User user;

        Req(JsonObject json, Map<String, Part> parts, String base) {
            this.json = json;
            this.parts = parts;
            this.base = base;
        }

        String s(String name) {
            return str(json, name);
        }

        int i(String name) {
            return num(s(name));
        }

        List<String> list(String name) {
            List<String> out = new ArrayList<>();
            JsonElement e = json.get(name);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    out.add(x.isJsonNull() ? "" : x.getAsString());
                }
            }
            return out;
        }

        JsonArray array(String name) {
            JsonElement e = json.get(name);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        JsonObject obj(String name) {
            JsonElement e = json.get(name);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    interface Handler {
        Map<String, Object> handle(Req r);
    }

    private static final long SMS_TTL_MS = 10 * 60 * 1000L;
    private static final int PAGE = 20;
    /** Lock message codes (2 hex) that are alarms; other non-record codes are log messages. */
    private static final Map<String, String> ALARMS = new HashMap<>();

    static {
        ALARMS.put("11", "防撬报警");
        ALARMS.put("12", "密码试错报警");
        ALARMS.put("13", "低电量报警");
    }

    private final SecureRandom random = new SecureRandom();
    private final Consumer<String> smsLog;
    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> authed = new HashMap<>();
    private int seq = 10000;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<Integer, User> usersById = new HashMap<>();
    private final Map<String, Sms> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, String> pendingWx = new HashMap<>();
    private final Map<String, Lock> locks = new LinkedHashMap<>();
    private final Map<Integer, Box> boxes = new LinkedHashMap<>();
    private final List<EleKey> eleKeys = new ArrayList<>();
    private final List<NumKey> numKeys = new ArrayList<>();
    private final List<Item> items = new ArrayList<>();
    private final List<Record> records = new ArrayList<>();
    private final List<Event> logs = new ArrayList<>();
    private final List<Event> warnings = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private final Map<String, Upload> files = new HashMap<>();

    Backend(Consumer<String> smsLog) {
        this.smsLog = smsLog;
        accounts();
        devices();
        eleKeyRoutes();
        numKeyRoutes();
        lockItems();
        recordRoutes();
        boxPasswords();
    }

    boolean has(String path) {
        return open.containsKey(path) || authed.containsKey(path);
    }

    synchronized Map<String, Object> call(String path, Req r) {
        try {
            Handler h = authed.get(path);
            if (h != null) {
                r.user = auth(r);
            } else {
                h = open.get(path);
            }
            Map<String, Object> out = envelope(0, "成功");
            out.putAll(h.handle(r));
            return out;
        } catch (ApiError e) {
            Map<String, Object> out = envelope(e.code, e.getMessage());
            if (e.extra != null) {
                out.putAll(e.extra);
            }
            return out;
        } catch (RuntimeException e) {
            System.err.println(path + ": " + e);
            return envelope(1001, "参数错误");
        }
    }

    static Map<String, Object> envelope(int code, String msg) {
        return map("code", code, "msg", msg, "message", msg);
    }

    synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    /** The last feedback from this mobile's account: its text, then its stored pictures; or null. */
    synchronized List<String> lastFeedback(String mobile) {
        User u = users.get(mobile);
        for (int i = feedbacks.size() - 1; u != null && i >= 0; i--) {
            if (feedbacks.get(i).uid == u.uid) {
                List<String> out = new ArrayList<>();
                out.add(feedbacks.get(i).content);
                out.addAll(feedbacks.get(i).pics);
                return out;
            }
        }
        return null;
    }

    /** An uploaded file ("files/NAME") or a shared dynamic password ("share/ID"), or null. */
    synchronized Upload file(String path) {
        if (path.startsWith("files/")) {
            return files.get(path.substring(6));
        }
        if (path.startsWith("share/")) {
            for (Box b : boxes.values()) {
                for (Pwd p : b.dynamics) {
                    if (path.equals("share/" + p.id)) {
                        String text = p.pwdName + " " + p.pwd + " (" + display(p.startTime) + " - " + display(p.endTime) + ")";
                        return new Upload("text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        }
        return null;
    }

    // ---- accounts -------------------------------------------------------------------------

    private void accounts() {
        open.put("user/reg", r -> {
            String mobile = required(r.s("mobile"), "请输入手机号");
            if (users.containsKey(mobile)) {
                throw err(2045, "该手机号已注册");
            }
            sendSms(mobile, "reg");
            return map();
        });
        open.put("user/regcode", r -> {
            String mobile = required(r.s("mobile"), "请输入手机号");
            if (users.containsKey(mobile)) {
                throw err(2045, "该手机号已注册");
            }
            String p = required(r.s("p"), "请输入密码");
            checkSms(mobile, "reg", r.s("code"));
            User u = new User();
            u.uid = next();
            u.mobile = mobile;
            u.p = p;
            u.customer = r.s("customer");
            users.put(mobile, u);
            usersById.put(u.uid, u);
            bindRand(u, r.s("rand"));
            return session(u, r.s("salt"));
        });
        open.put("user/login", r -> {
            User u = users.get(r.s("u"));
            if (u == null) {
                throw err(1004, "该手机号未注册");
            }
            if (!u.p.equals(r.s("p"))) {
                throw err(1002, "密码错误");
            }
            bindRand(u, r.s("rand"));
            return session(u, r.s("salt"));
        });
        open.put("user/findpwd", r -> {
            sendSms(registered(r.s("mobile")).mobile, "findpwd");
            return map();
        });
        open.put("user/findpwdmod", r -> {
            User u = registered(r.s("mobile"));
            String p = required(r.s("p"), "请输入密码");
            checkSms(u.mobile, "findpwd", r.s("code"));
            u.p = p;
            if (u.secret != null) {
                u.oldSecrets.add(u.secret);
            }
            u.secret = null;
            return map();
        });
        open.put("user/wxlogin", r -> {
            String identity = required(r.s("code"), "微信授权失败");
            User u = wxUser(identity);
            if (u == null) {
                String rand = hex(16);
                pendingWx.put(rand, identity);
                throw new ApiError(-1, "微信未绑定账号", map("rand", rand));
            }
            return session(u, r.s("salt"));
        });
        authed.put("user/bindwx", r -> {
            String identity = required(r.s("code"), "微信授权失败");
            User other = wxUser(identity);
            if (other != null && other != r.user) {
                throw err(1006, "该微信已绑定其他账号");
            }
            r.user.wx = identity;
            return map("userInfo", userInfo(r.user));
        });
        authed.put("user/modpwd", r -> {
            if (!r.user.p.equals(r.s("oldp"))) {
                throw err(1002, "原密码错误");
            }
            r.user.p = required(r.s("newp"), "请输入新密码");
            return map();
        });
        authed.put("user/checkpwd", r -> {
            if (!r.user.p.equals(r.s("p"))) {
                throw err(1002, "密码错误");
            }
            return map();
        });
        authed.put("user/setinfo", r -> {
            String value = r.s("value");
            switch (r.s("key")) {
                case "0":
                    r.user.nickName = required(value, "请输入昵称");
                    break;
                case "1":
                    r.user.birthday = value;
                    break;
                case "2":
                    r.user.address = value;
                    break;
                case "3":
                    if (!value.equals("1") && !value.equals("2")) {
                        throw err(1001, "性别错误");
                    }
                    r.user.sex = num(value);
                    break;
                default:
                    throw err(1001, "参数错误");
            }
            return map();
        });
        authed.put("user/upheadpic", r -> {
            Part pic = r.parts.get("picfile");
            if (pic == null || pic.data.length == 0) {
                throw err(1001, "请选择图片");
            }
            r.user.headPic = store(r, pic);
            return map("headPic", r.user.headPic);
        });
        authed.put("user/feedback", r -> {
            Feedback f = new Feedback();
            f.uid = r.user.uid;
            f.content = r.s("content");
            for (Map.Entry<String, Part> e : r.parts.entrySet()) {
                if (e.getKey().startsWith("picfile_") && e.getValue().data.length > 0) {
                    f.pics.add(store(r, e.getValue()));
                }
            }
            if (f.content.trim().isEmpty() && f.pics.isEmpty()) {
                throw err(1001, "请输入反馈内容");
            }
            feedbacks.add(f);
            return map();
        });
    }

    private User auth(Req r) {
        User u = users.get(r.s("u"));
        String secret = r.s("secret");
        if (u == null || secret.isEmpty() || !secret.equals(u.secret) && !u.oldSecrets.contains(secret)) {
            throw err(2007, "请先登录");
        }
        if (!secret.equals(u.secret) || !r.s("salt").equals(u.salt)) {
            throw err(2008, "登录已失效，请重新登录");
        }
        return u;
    }

    private Map<String, Object> session(User u, String salt) {
        if (u.secret != null) {
            u.oldSecrets.add(u.secret);
        }
        u.secret = hex(16);
        u.salt = salt;
        return map("secret", u.secret, "rand", "", "userInfo", userInfo(u));
    }

    private static Map<String, Object> userInfo(User u) {
        return map("id", "" + u.uid, "u", u.mobile, "mobile", u.mobile, "nickName", u.nickName, "headPic", u.headPic,
                "sex", u.sex, "birthday", u.birthday, "address", u.address, "isBindWx", u.wx.isEmpty() ? 0 : 1);
    }

    private User registered(String mobile) {
        User u = users.get(mobile);
        if (u == null) {
            throw err(1004, "该手机号未注册");
        }
        return u;
    }

    private User wxUser(String identity) {
        for (User u : users.values()) {
            if (u.wx.equals(identity)) {
                return u;
            }
        }
        return null;
    }

    private void bindRand(User u, String rand) {
        String identity = pendingWx.remove(rand);
        if (identity != null && wxUser(identity) == null) {
            u.wx = identity;
        }
    }

    private void sendSms(String mobile, String purpose) {
        String code = digits(6);
        smsCodes.put(mobile + "/" + purpose, new Sms(code, System.currentTimeMillis() + SMS_TTL_MS));
        lastSms.put(mobile, code);
        smsLog.accept("SMS code for " + mobile + " (" + purpose + "): " + code);
    }

    private void checkSms(String mobile, String purpose, String code) {
        Sms sms = smsCodes.get(mobile + "/" + purpose);
        if (sms == null || sms.expires < System.currentTimeMillis() || !sms.code.equals(code.trim())) {
            throw err(1003, "验证码错误或已过期");
        }
        smsCodes.remove(mobile + "/" + purpose);
    }

    private String store(Req r, Part part) {
        String name = next() + (part.filename.contains(".") ? part.filename.substring(part.filename.lastIndexOf('.')) : "");
        files.put(name, new Upload(part.type.isEmpty() ? "application/octet-stream" : part.type, part.data));
        return r.base + "files/" + name;
    }

    // ---- device list and devices ----------------------------------------------------------

    private void devices() {
        authed.put("app/index", r -> {
            User me = r.user;
            List<Object> blue = new ArrayList<>();
            List<Object> ele = new ArrayList<>();
            List<Object> receive = new ArrayList<>();
            List<Object> finger = new ArrayList<>();
            List<Object> face = new ArrayList<>();
            for (Lock l : locks.values()) {
                if (l.owner == me.uid) {
                    blue.add(map("device_id", l.id, "name", l.name, "remark", l.remark, "syncTime", l.syncTime,
                            "todayRecordCount", todayRecords(l.id), "warningCount", count(warnings, e -> e.deviceId.equals(l.id) && e.isRead == 0),
                            "recordList", recordList(l.id), "eleInfo", map("ele_id", "" + l.admin.id, "key", l.admin.key, "pwd", l.admin.pwd)));
                }
            }
            for (EleKey k : eleKeys) {
                if (k.holder != me.uid || k.admin || k.sync == Sync.PENDING_DEL) {
                    continue;
                }
                Lock l = locks.get(k.deviceId);
                User from = usersById.get(k.issuer);
                if (k.statues == 1 && k.status != 4) {
                    ele.add(map("ele_id", k.id, "device_id", l.id, "name", l.name, "remark", k.remark != null ? k.remark : l.remark,
                            "eleType", k.type, "status", status(k), "key", k.key, "pwd", k.pwd, "mobile", from.mobile,
                            "fromName", from.name(), "startTime", k.startTime, "endTime", k.endTime, "periodHex", k.periodHex,
                            "syncTime", l.syncTime, "fingerCount", linked(l, "finger", me.uid),
                            "digitPwdCount", linked(l, "digit", me.uid), "rfPwdCount", linked(l, "rf", me.uid)));
                }
                if (!k.cleared) {
                    receive.add(map("ele_id", k.id, "device_id", l.id, "name", l.name, "remark", l.remark, "eleType", k.type,
                            "startTime", k.startTime, "endTime", k.endTime, "periodHex", k.periodHex, "detail", k.detail,
                            "fromName", from.name(), "fromMobile", from.mobile, "fromduid", k.duid, "headPic", from.headPic,
                            "key", k.key, "pwd", k.pwd, "statues", k.statues));
                }
            }
            for (Box b : boxes.values()) {
                if (b.owner == me.uid) {
                    (b.type == 0 ? finger : face).add(map("device_id", b.id, "name", b.name, "remark", b.remark, "type", b.type,
                            "adminPwd", b.adminPwd, "deviceNo", b.deviceNo, "snapPwdList", snaps(b.snaps),
                            "dynamicPwdList", dynamics(r, b.dynamics)));
                }
            }
            return map("data", map("blueList", blue, "eleList", ele, "receiveEleList", receive, "fingerList", finger, "faceList", face));
        });
        authed.put("app/init", r -> {
            String id = required(r.s("device_id"), "设备编号为空");
            Lock l = locks.get(id);
            if (l != null && l.owner != r.user.uid) {
                throw err(1006, "该设备已被其他用户绑定");
            }
            if (l != null) {
                deleteLock(l);
            }
            l = new Lock();
            l.id = id;
            l.owner = r.user.uid;
            l.name = r.s("name").isEmpty() ? id : r.s("name");
            l.remark = "";
            l.deviceKey = hex(16);
            l.numKey = hex(8);
            l.admin = newEle(l, r.user.uid, r.user.uid, 0);
            l.admin.admin = true;
            l.admin.status = 1;
            l.admin.statues = 1;
            for (int n = 0; n < 3; n++) {
                l.eightDigitPwds.add(map("id", slot(l), "password", digits(8)));
                l.sixDigitPwds.add(map("id", slot(l), "password", digits(6)));
                l.fiveDigitPwds.add(map("id", slot(l), "password", digits(5)));
            }
            locks.put(id, l);
            Map<String, Object> admin = map("ele_id", "" + l.admin.id, "key", l.admin.key, "pwd", l.admin.pwd);
            return map("data", map("eleKey", admin, "adminKey", admin, "deviceKey", l.deviceKey, "numKey", l.numKey,
                    "keys", Arrays.asList("0140" + l.deviceKey, "0141" + l.numKey), "eightDigitPwds", l.eightDigitPwds,
                    "sixDigitPwds", l.sixDigitPwds, "fiveDigitPwds", l.fiveDigitPwds));
        });
        authed.put("app/initSucc", r -> {
            lock(r, true).initialized = true;
            return map();
        });
        authed.put("app/getdk", r -> {
            if (!locks.containsKey(r.s("device_id")) && boxes.containsKey(num(r.s("device_id")))) {
                box(r, r.s("device_id"));
                return map("deviceKey", ""); // a safe has no Bluetooth key; the home tab asks all the same
            }
            return map("deviceKey", lock(r, false).deviceKey);
        });
        authed.put("box/addDevice", r -> {
            JsonObject d = r.obj("deviceInfo");
            Box b = new Box();
            b.type = num(str(d, "type"));
            if (b.type != 0 && b.type != 1) {
                throw err(1001, "设备类型错误");
            }
            b.id = next();
            b.owner = r.user.uid;
            b.name = required(str(d, "name"), "请输入设备名称");
            b.remark = str(d, "remark");
            b.adminPwd = str(d, "adminPwd");
            b.deviceNo = digits(10);
            boxes.put(b.id, b);
            return map("deviceInfo", map("device_id", "" + b.id, "deviceNo", b.deviceNo, "type", b.type, "name", b.name,
                    "remark", b.remark, "adminPwd", b.adminPwd));
        });
        authed.put("box/modDevice", r -> {
            JsonObject d = r.obj("deviceInfo");
            Box b = box(r, str(d, "device_id"));
            b.name = required(str(d, "name"), "请输入设备名称");
            b.remark = str(d, "remark");
            b.adminPwd = str(d, "adminPwd");
            return map();
        });
        authed.put("app/syncDelDevice", r -> {
            Lock l = locks.get(r.s("device_id"));
            if (l != null) {
                deleteLock(lock(r, true));
            } else {
                boxes.remove(box(r, r.s("device_id")).id);
            }
            return map();
        });
        authed.put("app/modDevice", r -> {
            Lock l = lock(r, true);
            if (r.s("type").equals("1")) {
                l.name = required(r.s("content"), "请输入名称");
            } else if (r.s("type").equals("2")) {
                l.remark = r.s("content");
            } else {
                throw err(1001, "参数错误");
            }
            return map();
        });
    }

    /** The BLE lock named by device_id, which the caller owns or (unless ownerOnly) holds a valid key of. */
    private Lock lock(Req r, boolean ownerOnly) {
        return lock(r.user, r.s("device_id"), ownerOnly);
    }

    private Lock lock(User me, String id, boolean ownerOnly) {
        Lock l = locks.get(id);
        if (l == null) {
            throw err(1004, "设备不存在");
        }
        if (l.owner != me.uid && (ownerOnly || count(eleKeys, k -> k.deviceId.equals(l.id) && k.holder == me.uid
                && k.statues == 1 && k.sync != Sync.PENDING_DEL && status(k) == 1) == 0)) {
            throw err(1005, "无权操作该设备");
        }
        return l;
    }

    private Box box(Req r, String id) {
        Box b = boxes.get(num(id));
        if (b == null) {
            throw err(1004, "设备不存在");
        }
        if (b.owner != r.user.uid) {
            throw err(1005, "无权操作该设备");
        }
        return b;
    }

    private void deleteLock(Lock l) {
        locks.remove(l.id);
        eleKeys.removeIf(k -> k.deviceId.equals(l.id));
        numKeys.removeIf(k -> k.deviceId.equals(l.id));
        items.removeIf(k -> k.deviceId.equals(l.id));
        records.removeIf(k -> k.deviceId.equals(l.id));
        logs.removeIf(k -> k.deviceId.equals(l.id));
        warnings.removeIf(k -> k.deviceId.equals(l.id));
    }

    // ---- electronic keys ------------------------------------------------------------------

    private void eleKeyRoutes() {
        authed.put("app/addelelock", r -> {
            Lock l = lock(r, true);
            int type = r.i("type");
            if (type < 0 || type > 3) {
                throw err(1001, "钥匙类型错误");
            }
            List<Object> made = new ArrayList<>();
            List<Object> errors = new ArrayList<>();
            for (String uid : r.list("touidList")) {
                User to = usersById.get(num(uid));
                if (to == null || to == r.user) {
                    errors.add(uid);
                    continue;
                }
                EleKey k = newEle(l, r.user.uid, to.uid, type);
                k.status = 2;
                k.startTime = r.s("startTime");
                k.endTime = r.s("endTime");
                k.periodHex = r.s("periodHex");
                k.detail = r.s("detail");
                log(l, "发送电子钥匙给" + to.name(), to);
                made.add(eleItem(k));
            }
            return map("pwdList", made, "errorList", errors);
        });
        authed.put("app/syncaddelelock", r -> {
            List<Object> out = new ArrayList<>();
            for (String id : r.list("eleidList")) {
                EleKey k = ownedEle(r, id);
                k.sync = Sync.SYNCED;
                out.add(lockItem(k));
            }
            return map("newPwdList", out);
        });
        authed.put("app/getelelocklist", r -> {
            Lock l = lock(r, true);
            List<Object> valid = new ArrayList<>();
            List<Object> invalid = new ArrayList<>();
            for (EleKey k : eleKeys) {
                if (k.deviceId.equals(l.id) && !k.admin && k.sync != Sync.PENDING_DEL) {
                    (status(k) == 0 || status(k) == 4 ? invalid : valid).add(eleItem(k));
                }
            }
            return map("validEleList", valid, "invalidEleList", invalid);
        });
        authed.put("app/modelelock", r -> {
            ownedEle(r, r.s("ele_id")).detail = r.s("detail");
            return map();
        });
        authed.put("app/stopelelock", r -> {
            EleKey k = ownedEle(r, r.s("ele_id"));
            if (status(k) != 1 && status(k) != 3) {
                throw err(1005, "该钥匙当前不能暂停或启用");
            }
            String s = r.s("status");
            k.status = s.equals("1") ? 3 : s.equals("0") ? 1 : k.status == 1 ? 3 : 1;
            log(locks.get(k.deviceId), (k.status == 3 ? "暂停" : "启用") + "电子钥匙", usersById.get(k.holder));
            return map();
        });
        authed.put("app/delelelock", r -> {
            EleKey k = ele(r.s("ele_id").isEmpty() ? r.s("text") : r.s("ele_id"));
            if (k.admin || k.issuer != r.user.uid && k.holder != r.user.uid) {
                throw err(1005, "无权删除该钥匙");
            }
            k.sync = Sync.PENDING_DEL;
            log(locks.get(k.deviceId), "删除电子钥匙", usersById.get(k.holder));
            return map();
        });
        authed.put("app/syncDelElelock", r -> {
            EleKey k = ownedEle(r, r.s("ele_id"));
            if (k.admin) {
                throw err(1005, "无权删除该钥匙");
            }
            eleKeys.remove(k);
            return map();
        });
        authed.put("app/receiveEle", r -> {
            EleKey k = heldEle(r, r.s("ele_id"));
            if (r.s("status").equals("1")) {
                k.statues = 1;
                if (k.status == 2 || k.status == 4) {
                    k.status = 1;
                }
                log(locks.get(k.deviceId), "领取电子钥匙", r.user);
            } else {
                k.statues = 2;
                k.status = 4;
                log(locks.get(k.deviceId), "忽略电子钥匙", r.user);
            }
            return map();
        });
        authed.put("app/clearEle", r -> {
            for (EleKey k : eleKeys) {
                if (k.holder == r.user.uid && !k.admin) {
                    k.cleared = true;
                }
            }
            return map();
        });
        authed.put("app/modEleRemark", r -> {
            heldEle(r, r.s("ele_id")).remark = r.s("remark");
            return map();
        });
        authed.put("app/cancelOnceEle", r -> {
            EleKey k = heldEle(r, r.s("ele_id"));
            if (k.type != 1) {
                throw err(1001, "该钥匙不是单次钥匙");
            }
            k.status = 0;
            return map();
        });
    }

    private EleKey newEle(Lock l, int issuer, int holder, int type) {
        EleKey k = new EleKey();
        k.id = next();
        k.duid = next();
        k.deviceId = l.id;
        k.issuer = issuer;
        k.holder = holder;
        k.type = type;
        k.key = slot(l);
        k.pwd = k.key;
        eleKeys.add(k);
        return k;
    }

    private EleKey ele(String id) {
        for (EleKey k : eleKeys) {
            if (k.id == num(id)) {
                return k;
            }
        }
        throw err(1004, "钥匙不存在");
    }

    /** A key on a lock the caller owns. */
    private EleKey ownedEle(Req r, String id) {
        EleKey k = ele(id);
        lock(r.user, k.deviceId, true);
        return k;
    }

    /** A key the caller holds that isn't being deleted. */
    private EleKey heldEle(Req r, String id) {
        EleKey k = ele(id);
        if (k.holder != r.user.uid || k.sync == Sync.PENDING_DEL) {
            throw err(1005, "无权操作该钥匙");
        }
        return k;
    }

    /** Status at read time: a timed or custom key past its end has expired. */
    private static int status(EleKey k) {
        return (k.status == 1 || k.status == 3) && expired(k.type, k.endTime) ? 0 : k.status;
    }

    private static boolean expired(int type, String endTime) {
        return (type == 2 || type == 3) && !endTime.isEmpty() && time(endTime) < now();
    }

    private Map<String, Object> eleItem(EleKey k) {
        User to = usersById.get(k.holder);
        return map("ele_id", k.id, "type", k.type, "toname", to.name(), "fromname", usersById.get(k.issuer).name(),
                "mobile", to.mobile, "headPic", to.headPic, "startTime", k.startTime, "endTime", k.endTime,
                "periodHex", k.periodHex, "detail", k.detail, "key", k.key, "pwd", k.pwd, "status", status(k));
    }

    private Map<String, Object> lockItem(EleKey k) {
        k.numCode = digits(6);
        return map("eleCode", k.key, "numCode", k.numCode, "flag", 0);
    }

    // ---- temporary passwords and pending lock sync ----------------------------------------

    private void numKeyRoutes() {
        authed.put("app/addnumlock", r -> {
            Lock l = lock(r, true);
            NumKey n = new NumKey();
            n.type = r.i("type");
            n.touid = r.i("touid");
            if (n.type < 0 || n.type > 3 || n.touid != 0 && !usersById.containsKey(n.touid)) {
                throw err(1001, "参数错误");
            }
            n.id = next();
            n.deviceId = l.id;
            n.name = r.s("name");
            n.startTime = r.s("startTime");
            n.endTime = r.s("endTime");
            n.periodHex = r.s("periodHex");
            n.key = slot(l);
            n.pwd = digits(6);
            numKeys.add(n);
            log(l, "添加临时密码 " + n.name, usersById.get(n.touid));
            return map("numInfo", Arrays.asList(numItem(n)));
        });
        authed.put("app/syncAddNumlock", r -> {
            NumKey n = ownedNum(r);
            n.sync = Sync.SYNCED;
            return map("key", n.key, "pwd", n.pwd);
        });
        authed.put("app/getnumlocklist", r -> {
            Lock l = lock(r, true);
            List<Object> valid = new ArrayList<>();
            List<Object> invalid = new ArrayList<>();
            for (NumKey n : numKeys) {
                if (n.deviceId.equals(l.id) && n.sync != Sync.PENDING_DEL) {
                    (status(n) == 1 ? valid : invalid).add(numItem(n));
                }
            }
            return map("validNumList", valid, "invalidNumList", invalid);
        });
        authed.put("app/delnumlock", r -> {
            NumKey n = ownedNum(r);
            n.sync = Sync.PENDING_DEL;
            log(locks.get(n.deviceId), "删除临时密码 " + n.name, null);
            return map();
        });
        authed.put("app/syncDelNumlock", r -> {
            numKeys.remove(ownedNum(r));
            return map();
        });
        authed.put("app/getUnsyncData", r -> {
            Lock l = lock(r, false);
            List<Object> addEle = new ArrayList<>();
            List<Object> delEle = new ArrayList<>();
            List<Object> addNum = new ArrayList<>();
            List<Object> delNum = new ArrayList<>();
            for (EleKey k : eleKeys) {
                if (k.deviceId.equals(l.id) && k.sync == Sync.PENDING_ADD) {
                    addEle.add(map("ele_id", k.id, "key", k.key, "pwd", k.pwd, "type", k.type, "startTime", k.startTime,
                            "endTime", k.endTime, "periodHex", k.periodHex, "status", 0));
                } else if (k.deviceId.equals(l.id) && k.sync == Sync.PENDING_DEL) {
                    delEle.add(map("ele_id", k.id, "key", k.key, "pwd", k.pwd, "type", k.type, "status", 0));
                }
            }
            for (NumKey n : numKeys) {
                if (n.deviceId.equals(l.id) && n.sync == Sync.PENDING_ADD) {
                    addNum.add(map("num_id", n.id, "key", n.key, "pwd", n.pwd, "type", n.type, "startTime", n.startTime,
                            "endTime", n.endTime, "periodHex", n.periodHex, "status", 0));
                } else if (n.deviceId.equals(l.id) && n.sync == Sync.PENDING_DEL) {
                    delNum.add(map("num_id", n.id, "key", n.key, "pwd", n.pwd, "type", n.type, "status", 0));
                }
            }
            return map("unsyncData", map("addEleList", addEle, "delEleList", delEle, "addNumList", addNum, "delNumList", delNum));
        });
        authed.put("app/syncUnsyncData", r -> {
            Lock l = lock(r, false);
            List<Object> newEle = new ArrayList<>();
            List<Object> newNum = new ArrayList<>();
            List<String> addEle = r.list("addEleList");
            List<String> addNum = r.list("addNumList");
            List<String> delEle = r.list("deleEleList");
            List<String> delNum = r.list("deleNumList");
            // the lists name the changes that failed on the lock (the app's status 2): those stay
            // pending for the next sync; every other pending change of the device is done
            for (EleKey k : eleKeys) {
                if (k.deviceId.equals(l.id) && k.sync == Sync.PENDING_ADD && !addEle.contains("" + k.id)) {
                    k.sync = Sync.SYNCED;
                    newEle.add(lockItem(k));
                }
            }
            for (NumKey n : numKeys) {
                if (n.deviceId.equals(l.id) && n.sync == Sync.PENDING_ADD && !addNum.contains("" + n.id)) {
                    n.sync = Sync.SYNCED;
                    newNum.add(map("eleCode", n.key, "numCode", n.pwd, "flag", 0));
                }
            }
            eleKeys.removeIf(k -> k.deviceId.equals(l.id) && k.sync == Sync.PENDING_DEL && !delEle.contains("" + k.id));
            numKeys.removeIf(n -> n.deviceId.equals(l.id) && n.sync == Sync.PENDING_DEL && !delNum.contains("" + n.id));
            l.syncTime = "" + now();
            return map("newEleList", newEle, "newNumList", newNum);
        });
        authed.put("device/syncDeviceInfo", r -> {
            Lock l = lock(r, false);
            JsonObject memory = new JsonObject();
            for (String name : Arrays.asList("isNull", "rfInfo", "digitInfo", "fingerInfo")) {
                if (r.json.has(name)) {
                    memory.add(name, r.json.get(name));
                }
            }
            l.memory = memory;
            l.syncTime = "" + now();
            return map();
        });
    }

    private NumKey ownedNum(Req r) {
        for (NumKey n : numKeys) {
            if (n.id == r.i("num_id")) {
                lock(r.user, n.deviceId, true);
                return n;
            }
        }
        throw err(1004, "临时密码不存在");
    }

    private static int status(NumKey n) {
        return n.status == 1 && expired(n.type, n.endTime) ? 0 : n.status;
    }

    private Map<String, Object> numItem(NumKey n) {
        User to = usersById.get(n.touid);
        return map("num_id", n.id, "type", n.type, "name", n.name, "toname", to == null ? "" : to.name(),
                "mobile", to == null ? "" : to.mobile, "startTime", n.startTime, "endTime", n.endTime,
                "periodHex", n.periodHex, "key", n.key, "pwd", n.pwd, "status", status(n));
    }

    // ---- fingerprints, keypad passwords, RF cards, lock users ---------------------------------

    private void lockItems() {
        for (String kind : Arrays.asList("finger", "digit", "rf")) {
            String cap = kind.equals("rf") ? "Rf" : Character.toUpperCase(kind.charAt(0)) + kind.substring(1);
            authed.put("app/add" + cap, r -> {
                Lock l = lock(r, true);
                String slot = required(r.s("key"), "编号为空");
                items.removeIf(it -> it.kind.equals(kind) && it.deviceId.equals(l.id) && it.key.equalsIgnoreCase(slot));
                Item it = new Item(kind);
                it.id = next();
                it.deviceId = l.id;
                it.key = slot;
                it.name = label(kind) + (count(items, x -> x.kind.equals(kind) && x.deviceId.equals(l.id)) + 1);
                items.add(it);
                log(l, "添加" + it.name, null);
                return item(it);
            });
            authed.put("app/get" + cap + "List", r -> map(kind + "List", itemList(lock(r, true), kind)));
            authed.put("app/mod" + cap, r -> {
                Item it = ownedItem(r, kind);
                int touid = r.i("touid");
                if (touid != 0 && !usersById.containsKey(touid)) {
                    throw err(1004, "用户不存在");
                }
                if (!r.s("name").isEmpty()) {
                    it.name = r.s("name");
                }
                it.uid = touid;
                if (kind.equals("rf")) {
                    it.type = r.i("type");
                    it.startTime = r.s("startTime");
                    it.endTime = r.s("endTime");
                }
                return map();
            });
            authed.put("app/syncDel" + cap, r -> {
                Item it = ownedItem(r, kind);
                items.remove(it);
                log(locks.get(it.deviceId), "删除" + it.name, null);
                return map();
            });
        }
        authed.put("app/getFingerDigitList", r -> {
            Lock l = lock(r, true);
            return map("fingerList", itemList(l, "finger"), "digitList", itemList(l, "digit"));
        });
        authed.put("device/getUserList", r -> {
            Lock l = lock(r, true);
            List<Object> rows = new ArrayList<>();
            for (EleKey k : eleKeys) {
                if (k.deviceId.equals(l.id) && !k.admin && k.sync != Sync.PENDING_DEL && k.status != 4) {
                    User u = usersById.get(k.holder);
                    rows.add(map("duid", k.duid, "uid", u.uid, "name", u.name(), "mobile", u.mobile, "headPic", u.headPic,
                            "ele_id", k.id, "fingerCount", linked(l, "finger", u.uid), "digitCount", linked(l, "digit", u.uid),
                            "rfCount", linked(l, "rf", u.uid), "eleInfo", map("ele_id", k.id, "type", k.type, "status", status(k),
                                    "key", k.key, "pwd", k.pwd, "startTime", k.startTime, "endTime", k.endTime, "periodHex", k.periodHex)));
                }
            }
            return map("userList", rows);
        });
        authed.put("device/delUser", r -> {
            Lock l = lock(r, true);
            int duid = r.i("duid");
            for (EleKey k : eleKeys) {
                if (k.deviceId.equals(l.id) && k.duid == duid && !k.admin && k.sync != Sync.PENDING_DEL) {
                    k.sync = Sync.PENDING_DEL;
                    for (Item it : items) {
                        if (it.deviceId.equals(l.id) && it.uid == k.holder) {
                            it.uid = 0;
                        }
                    }
                    log(l, "删除用户", usersById.get(k.holder));
                    return map();
                }
            }
            throw err(1004, "用户不存在");
        });
        authed.put("app/searchUser", r -> {
            User u = users.get(r.s("mobile"));
            if (u == null) {
                throw err(1004, "用户不存在");
            }
            return map("userInfo", map("uid", "" + u.uid, "name", u.name(), "mobile", u.mobile, "headPic", u.headPic));
        });
    }

    private static String label(String kind) {
        return kind.equals("finger") ? "指纹" : kind.equals("digit") ? "密码" : "IC卡";
    }

    private Item ownedItem(Req r, String kind) {
        for (Item it : items) {
            if (it.kind.equals(kind) && it.id == r.i(kind + "_id")) {
                lock(r.user, it.deviceId, true);
                return it;
            }
        }
        throw err(1004, label(kind) + "不存在");
    }

    private List<Object> itemList(Lock l, String kind) {
        List<Object> out = new ArrayList<>();
        for (Item it : items) {
            if (it.kind.equals(kind) && it.deviceId.equals(l.id)) {
                out.add(item(it));
            }
        }
        return out;
    }

    private Map<String, Object> item(Item it) {
        User u = usersById.get(it.uid);
        Map<String, Object> m = map(it.kind + "_id", it.kind.equals("finger") ? (Object) it.id : "" + it.id, "key", it.key,
                "name", it.name, "uid", it.uid, "toname", u == null ? "" : u.name(), "mobile", u == null ? "" : u.mobile);
        if (it.kind.equals("digit")) {
            m.put("pwd", it.pwd);
        } else if (it.kind.equals("rf")) {
            m.putAll(map("type", it.type, "status", it.status, "startTime", it.startTime, "endTime", it.endTime));
        }
        return m;
    }

    private int linked(Lock l, String kind, int uid) {
        return count(items, it -> it.kind.equals(kind) && it.deviceId.equals(l.id) && it.uid == uid);
    }

    // ---- records, lock log, alarms ----------------------------------------------------------

    private void recordRoutes() {
        authed.put("device/addRecord", r -> {
            Lock l = lock(r, false);
            for (JsonElement e : r.array("recordList")) {
                JsonObject o = e.getAsJsonObject();
                String type = str(o, "type");
                String time = str(o, "lockTime");
                String key = str(o, "key");
                if (count(records, x -> x.deviceId.equals(l.id) && x.type.equals(type) && x.lockTime.equals(time) && x.key.equals(key)) == 0) {
                    Record rec = resolve(l, key);
                    rec.id = next();
                    rec.type = type;
                    rec.lockTime = time;
                    rec.key1 = str(o, "key1");
                    records.add(rec);
                }
            }
            for (JsonElement e : r.array("messageList")) {
                JsonObject o = e.getAsJsonObject();
                String type = str(o, "type").toLowerCase();
                long time = time(str(o, "lockTime"));
                String key = str(o, "key");
                String alarm = ALARMS.get(type);
                List<Event> target = alarm != null ? warnings : logs;
                String text = alarm != null ? alarm : "门锁事件 " + type;
                if (count(target, x -> x.deviceId.equals(l.id) && x.time == time && x.text.equals(text) && x.notice.equals(key)) == 0) {
                    Record who = resolve(l, key);
                    Event ev = event(l, text, who.name, who.mobile, time);
                    ev.notice = key;
                    target.add(ev);
                }
            }
            l.syncTime = "" + now();
            return map();
        });
        authed.put("device/getRecordList", r -> {
            Lock l = lock(r, false);
            return map("todayRecordCount", todayRecords(l.id), "recordList", recordList(l.id));
        });
        authed.put("device/clearRecord", r -> {
            if (locks.get(r.s("device_id")) == null) {
                // a safe's record screen lists its static (fingerprint) or dynamic (face) passwords
                Box b = box(r, r.s("device_id"));
                (b.type == 0 ? b.snaps : b.dynamics).clear();
                return map();
            }
            Lock l = lock(r, false);
            records.removeIf(x -> x.deviceId.equals(l.id));
            return map();
        });
        authed.put("app/getMessageList", r -> map("messageList", byDay(lock(r, true), logs, e -> map("message", e.text,
                "toname", e.toname, "mobile", e.mobile, "time", "" + e.time, "isRead", e.isRead))));
        authed.put("app/clearMessage", r -> {
            Lock l = lock(r, true);
            logs.removeIf(x -> x.deviceId.equals(l.id));
            return map();
        });
        authed.put("device/getWarningList", r -> map("warningList", byDay(lock(r, true), warnings, e -> map("content", e.text,
                "notice", "编号 " + e.notice + (e.toname.isEmpty() ? "" : " " + e.toname), "lockTime", "" + e.time, "isRead", e.isRead))));
        authed.put("device/clearWarning", r -> {
            Lock l = lock(r, true);
            warnings.removeIf(x -> x.deviceId.equals(l.id));
            return map();
        });
    }

    /** Names the user and the way behind a lock slot: an ele key, a num key, a finger, digit or card. */
    private Record resolve(Lock l, String key) {
        Record rec = new Record();
        rec.deviceId = l.id;
        rec.key = key;
        rec.name = "";
        rec.mobile = "";
        rec.typeName = "开锁";
        rec.typeItemName = "编号 " + key;
        for (EleKey k : eleKeys) {
            if (k.deviceId.equals(l.id) && k.key.equalsIgnoreCase(key)) {
                return who(rec, usersById.get(k.holder), "", "电子钥匙开锁", k.admin ? "管理员钥匙" : "电子钥匙 " + k.key);
            }
        }
        for (NumKey n : numKeys) {
            if (n.deviceId.equals(l.id) && n.key.equalsIgnoreCase(key)) {
                return who(rec, usersById.get(n.touid), n.name, "临时密码开锁", n.name);
            }
        }
        for (Item it : items) {
            if (it.deviceId.equals(l.id) && it.key.equalsIgnoreCase(key)) {
                return who(rec, usersById.get(it.uid), it.name, label(it.kind) + "开锁", it.name);
            }
        }
        return rec;
    }

    private static Record who(Record rec, User u, String fallback, String typeName, String itemName) {
        rec.name = u == null ? fallback : u.name();
        rec.mobile = u == null ? "" : u.mobile;
        rec.typeName = typeName;
        rec.typeItemName = itemName;
        return rec;
    }

    private List<Object> recordList(String deviceId) {
        List<Record> mine = new ArrayList<>();
        for (Record x : records) {
            if (x.deviceId.equals(deviceId)) {
                mine.add(x);
            }
        }
        mine.sort((a, b) -> a.lockTime.equals(b.lockTime) ? b.id - a.id : Long.compare(time(b.lockTime), time(a.lockTime)));
        List<Object> out = new ArrayList<>();
        for (Record x : mine) {
            out.add(map("record_id", x.id, "lockTime", x.lockTime, "name", x.name, "mobile", x.mobile,
                    "typeName", x.typeName, "typeItemName", x.typeItemName));
        }
        return out;
    }

    private int todayRecords(String deviceId) {
        String today = day(now());
        return count(records, x -> x.deviceId.equals(deviceId) && day(time(x.lockTime)).equals(today));
    }

    private void log(Lock l, String text, User who) {
        logs.add(event(l, text, who == null ? "" : who.name(), who == null ? "" : who.mobile, now()));
    }

    private static Event event(Lock l, String text, String toname, String mobile, long time) {
        Event e = new Event();
        e.deviceId = l.id;
        e.text = text;
        e.toname = toname;
        e.mobile = mobile;
        e.time = time;
        return e;
    }

    /** The lock's entries grouped by day, newest first; they count as read afterwards. */
    private static List<Object> byDay(Lock l, List<Event> all, Function<Event, Object> item) {
        List<Event> mine = new ArrayList<>();
        for (Event e : all) {
            if (e.deviceId.equals(l.id)) {
                mine.add(e);
            }
        }
        mine.sort((a, b) -> Long.compare(b.time, a.time));
        Map<String, List<Object>> days = new LinkedHashMap<>();
        Map<String, String> weekdays = new HashMap<>();
        for (Event e : mine) {
            days.computeIfAbsent(day(e.time), d -> new ArrayList<>()).add(item.apply(e));
            weekdays.put(day(e.time), new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date(e.time * 1000)));
            e.isRead = 1;
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Object>> d : days.entrySet()) {
            out.add(map("date", d.getKey(), "weekday", weekdays.get(d.getKey()), "list", d.getValue()));
        }
        return out;
    }

    // ---- safe passwords ---------------------------------------------------------------------

    private void boxPasswords() {
        authed.put("box/addSnapPwd", r -> {
            Box b = box(r, r.s("device_id"));
            Pwd p = pwd(b, b.snaps);
            return map("snapInfo", snaps(Arrays.asList(p)).get(0));
        });
        authed.put("box/getSnapList", r -> {
            List<Pwd> page = page(box(r, r.s("device_id")).snaps, r.i("last_id"));
            return map("snapPwdList", snaps(page), "last_id", page.isEmpty() ? "" + r.i("last_id") : "" + page.get(page.size() - 1).id);
        });
        authed.put("box/addDynamicPwd", r -> {
            JsonObject d = r.obj("dynamicInfo");
            Box b = box(r, str(d, "device_id"));
            long start = time(str(d, "startTime"));
            long end = time(str(d, "endTime"));
            if (end <= start) {
                throw err(1001, "结束时间必须晚于开始时间");
            }
            Pwd p = pwd(b, b.dynamics);
            p.pwdName = str(d, "pwdName");
            p.startTime = start;
            p.endTime = end;
            return map("dynamicInfo", dynamics(r, Arrays.asList(p)).get(0));
        });
        authed.put("box/getDynamicList", r -> {
            List<Pwd> page = page(box(r, r.s("device_id")).dynamics, r.i("last_id"));
            return map("dynamicPwdList", dynamics(r, page), "last_id", page.isEmpty() ? "" + r.i("last_id") : "" + page.get(page.size() - 1).id);
        });
        authed.put("box/getDynamicPwd", r -> {
            Pwd p = dynamic(r);
            if (now() > p.endTime) {
                throw err(5009, "动态密码已过期");
            }
            p.pwd = digits(8);
            return map("pwdInfo", map("pwd", p.pwd, "currentTime", display(now())));
        });
        authed.put("box/delDynamicPwd", r -> {
            Pwd p = dynamic(r);
            boxes.get(p.boxId).dynamics.remove(p);
            return map();
        });
    }

    private Pwd pwd(Box b, List<Pwd> list) {
        Pwd p = new Pwd();
        p.id = next();
        p.boxId = b.id;
        p.pwd = digits(8);
        p.pwdNo = String.format("%08d", list.size() + 1);
        p.createTime = display(now());
        list.add(0, p);
        return p;
    }

    private Pwd dynamic(Req r) {
        for (Box b : boxes.values()) {
            for (Pwd p : b.dynamics) {
                if (p.id == r.i("pwd_id")) {
                    box(r, "" + b.id);
                    return p;
                }
            }
        }
        throw err(1004, "密码不存在");
    }

    /** Up to PAGE passwords after lastId (0 = from the newest). */
    private static List<Pwd> page(List<Pwd> list, int lastId) {
        List<Pwd> out = new ArrayList<>();
        for (Pwd p : list) {
            if ((lastId == 0 || p.id < lastId) && out.size() < PAGE) {
                out.add(p);
            }
        }
        return out;
    }

    private static List<Object> snaps(List<Pwd> list) {
        List<Object> out = new ArrayList<>();
        for (Pwd p : list) {
            out.add(map("pwd_id", "" + p.id, "pwd", p.pwd, "pwdNo", p.pwdNo, "createTime", p.createTime, "status", p.status));
        }
        return out;
    }

    private static List<Object> dynamics(Req r, List<Pwd> list) {
        List<Object> out = new ArrayList<>();
        for (Pwd p : list) {
            out.add(map("pwd_id", "" + p.id, "pwdName", p.pwdName, "pwdNo", p.pwdNo, "pwd", p.pwd, "createTime", p.createTime,
                    "currentTime", display(now()), "startTime", display(p.startTime), "endTime", display(p.endTime),
                    "shareUrl", r.base + "share/" + p.id, "device_id", "" + p.boxId, "status", now() > p.endTime ? 0 : 1));
        }
        return out;
    }

    // ---- shared helpers ---------------------------------------------------------------------

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int n = 0; n < kv.length; n += 2) {
            m.put((String) kv[n], kv[n + 1]);
        }
        return m;
    }

    static ApiError err(int code, String msg) {
        return new ApiError(code, msg, null);
    }

    private static String required(String value, String msg) {
        if (value.trim().isEmpty()) {
            throw err(1001, msg);
        }
        return value.trim();
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long time(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static <T> int count(List<T> list, Predicate<T> p) {
        int n = 0;
        for (T x : list) {
            if (p.test(x)) {
                n++;
            }
        }
        return n;
    }

    private int next() {
        return ++seq;
    }

    private static String slot(Lock l) {
        return String.format("%04x", l.nextSlot++);
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    /** Seconds the server's clock runs ahead of the machine's (see StubServer.passTime). */
    static volatile long clockAhead;

    private static long now() {
        return System.currentTimeMillis() / 1000 + clockAhead;
    }

    private static String display(long unixSeconds) {
        return new SimpleDateFormat("yyyy/M/dd HH:mm").format(new Date(unixSeconds * 1000));
    }

    private static String day(long unixSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(unixSeconds * 1000));
    }
}
