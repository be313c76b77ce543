// Stand-in for the app's backend API server, which can't be had: it keeps in memory what the app sends
// and answers from it on the relative paths of com.drarinor.util.ApiUrls. Reference data comes from
// api-data.json beside it (stubs/server/src/main/resources). No SMS gateway: codes go to stdout and
// getSmsCode. No payment channel: channel payments answer with an unpaid Ping++ charge.
package com.drarinor.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.RequestContext;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Start with {@link #start(int)} (0 picks a free port) on 127.0.0.1 and point the app at
 * "http://127.0.0.1:" + getPort() + "/". Replies are {"msg", "data", "flag"}: msg "SUCCESS" or
 * "error", data null where the app expects the text "SUCCESS", flag echoed when the request sent
 * one. Amounts, channels, pay passwords and the balance are Base64 of UTF-8 text; passwords are kept
 * as lowercase hex SHA-256, as the app's CryptoUtils makes them.
 */
public class ApiServer {

    /** The handler of one path: returns the reply's data, null for "SUCCESS", or throws for "error". */
    interface Route {
        Object run(Req q) throws Exception;
    }

    /** One request: the fields of its query, form, multipart or JSON body, and its stored files. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final List<String> files = new ArrayList<>();
        JSONObject json;

        String s(String key) {
            return p.get(key);
        }

        String need(String key) {
            check(p.get(key) != null, "missing " + key);
            return p.get(key);
        }

        boolean has(String key) {
            return !isEmpty(p.get(key));
        }
    }

    private static final int PAGE_SIZE = 10;

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Map<String, JSONObject>> store = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private final JSONObject ref;
    private HttpServer server;
    private Path uploads;
    private int nextId = 1;
    /** The phone that logged in with a right code but has no account: the member-type screen registers it. */
    private String pendingTel;

    public ApiServer() {
        try (InputStream in = ApiServer.class.getResourceAsStream("api-data.json")) {
            ref = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        users();
        showroom();
        configuration();
        friends();
        sales();
        searchCar();
        guarantee();
        wallet();
        others();
    }

    public void start(int port) throws IOException {
        uploads = Files.createTempDirectory("api-server");
        // The catalogue's photos (api-data.json) are served as "upload/car.png", the certification label as "upload/label.png".
        for (String name : new String[]{"car.png", "label.png"}) {
            try (InputStream in = ApiServer.class.getResourceAsStream(name)) {
                Files.copy(in, uploads.resolve(name));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        for (File f : uploads.toFile().listFiles()) {
            f.delete();
        }
        uploads.toFile().delete();
    }

    /** The last SMS code made for the phone, or null. */
    public synchronized String getSmsCode(String tel) {
        return smsCodes.get(tel);
    }

    /** Sets the wallet balance (in yuan) of the account with this phone. */
    public synchronized void setBalance(String tel, String yuan) {
        byTel(tel).put("balance", cents(yuan));
    }

    /** Sets the certification status ("2" certified) of the account with this phone, as the back office does. */
    public synchronized void setCertification(String tel, String status) {
        byTel(tel).put("certification", status);
    }

    /** Dates a kept record (e.g. "searchCar") back by the given days, as if made that long ago. */
    public synchronized void backdate(String kind, String id, int days) {
        JSONObject r = get(kind, id);
        r.put("time", r.getLongValue("time") - days * 86400000L);
    }

    /** Keeps a record that the back office makes (e.g. "directSelling", which no path of the app adds); returns its id. */
    public synchronized String addRecord(String kind, String idKey, Map<String, Object> fields) {
        return add(kind, idKey, new JSONObject(new HashMap<>(fields))).getString(idKey);
    }

    // ---------------------------------------------------------------- paths

    private void route(String path, Route route) {
        routes.put(path, route);
    }

    private void users() {
        route("users/sms", q -> sendCode(q.need("tel")));
        route("users/login_sms", q -> sendCode(q.need("tel")));
        route("users/set_password_sms", q -> sendCode(q.need("tel")));
        route("users/user_type", q -> ref.getJSONArray("memberTypes"));
        route("users/login_add_verification", q -> {
            if (!q.has("tel")) {
                // The member-type screen sends only the type: it registers the phone that just logged in.
                check(pendingTel != null && byTel(pendingTel) == null, "no pending phone");
                JSONObject u = newUser(pendingTel, q.need("type"));
                pendingTel = null;
                return session(u);
            }
            checkCode(q);
            check(byTel(q.s("tel")) == null, "phone taken");
            newUser(q.s("tel"), q.need("type")).put("password", sha(q.need("password")));
            return null;
        });
        route("users/login_verification", q -> {
            checkCode(q);
            JSONObject u = byTel(q.s("tel"));
            if (u == null) {
                pendingTel = q.s("tel");
                return null;
            }
            return session(u);
        });
        route("users/set_password", q -> {
            JSONObject u = me(q);
            check(u.getString("password") == null || u.getString("password").equals(q.need("password")), "wrong password");
            u.put("password", q.need("newPassword"));
            return null;
        });
        route("users/retrieve_password", q -> {
            checkCode(q);
            account(q.s("tel")).put("password", q.need("newPassword"));
            return null;
        });
        route("users/show", q -> {
            JSONObject u = me(q);
            JSONObject o = pick(u, "userId", "userName", "userTel", "userUrl", "companyName", "companyPosition", "detailedArea");
            o.put("userText", first(u.getString("userText"), ""));
            o.put("userType", typeName(u));
            o.put("addressArea", address(u));
            return o;
        });
        route("users/set_user", q -> {
            me(q).putAll(fields(q, "userName", "userText", "companyName", "companyPosition", "addressArea", "detailedArea"));
            return null;
        });
        route("users/set_user_url", q -> setImage(q, "userUrl"));
        route("users/set_user_background", q -> setImage(q, "userBackGround"));
        route("users/get_user_service", q -> {
            JSONObject u = me(q);
            JSONObject o = new JSONObject();
            o.put("addressArea", address(u));
            o.put("addressCounties", address(u));
            o.put("salesTel", view(find("salesVerification", v -> u.getString("userId").equals(v.getString("fromUserId"))
                    && !"2".equals(v.getString("salesVerificationStatus"))), v -> v.getString("salesTel")));
            o.put("userBankAccountlist", find("bankAccount", b -> u.getString("userId").equals(b.getString("userId"))));
            o.put("authenticateTypeName", typeName(u));
            o.put("trailerServiceTypeName", u.getString("trailerServiceType"));
            return o;
        });
        route("users/set_trailer_service_type", q -> {
            me(q).put("trailerServiceType", q.need("trailerServiceType"));
            return null;
        });
        route("users/get_identity_information", q -> {
            JSONObject o = pick(me(q), "identityInformationUrl", "identityInformationUrlSecond",
                    "identityInformationBusinessCardUrl", "identityInformationOtherUrl");
            o.put("identityInformationCertificationStatus", certification(me(q)));
            o.put("identityInformationUserId", q.s("userId"));
            return o;
        });
        route("users/set_identity_information", q -> {
            JSONObject u = me(q);
            String[] keys = {"identityInformationUrl", "identityInformationUrlSecond",
                    "identityInformationBusinessCardUrl", "identityInformationOtherUrl"};
            // The ID card images (none to two) come first, the business card and the other proof last.
            int ids = q.files.size() - 2;
            check(ids >= 0 && ids <= 2, "business card and other proof expected after the ID images");
            for (int i = 0; i < q.files.size(); i++) {
                u.put(keys[i < ids ? i : i - ids + 2], q.files.get(i));
            }
            // Under review: the stand-in has no reviewer, so it stays "1".
            u.put("certification", "1");
            return null;
        });
        route("users/identity_information", q -> certification(me(q)));
        route("users/add_bank_card_account", q -> {
            me(q);
            add("bankAccount", "bankAccountId", fields(q, "userId", "bankAccountNumber", "bankAccountName", "bankAccountText"));
            return null;
        });
        route("users/delete_bank_card_account", q -> remove("bankAccount", q.need("bankAccountId"), q));
        route("users/add_sales_user", q -> {
            JSONObject u = me(q);
            account(q.need("salesTel"));
            JSONObject v = fields(q, "salesTel");
            v.put("fromUserId", u.getString("userId"));
            v.put("salesVerificationStatus", "0");
            add("salesVerification", "salesVerificationId", v);
            return null;
        });
        route("users/delete_sales_user", q -> {
            for (JSONObject v : find("salesVerification", v -> q.need("userId").equals(v.getString("fromUserId"))
                    && q.need("salesTel").equals(v.getString("salesTel")))) {
                table("salesVerification").remove(v.getString("salesVerificationId"));
            }
            return null;
        });
        route("users/sales_verification_list", q -> {
            String tel = me(q).getString("userTel");
            return view(find("salesVerification", v -> tel.equals(v.getString("salesTel"))), v -> {
                JSONObject from = user(v.getString("fromUserId"));
                JSONObject o = pick(v, "salesVerificationId", "salesVerificationStatus");
                o.put("salesVerificationTime", v.getLongValue("time"));
                o.put("salesVerificationUrl", from.getString("userUrl"));
                o.put("salesVerificationName", from.getString("userName"));
                o.put("salesVerificationTel", from.getString("userTel"));
                return o;
            });
        });
        route("users/sales_verification", q -> {
            salesVerification(q).put("salesVerificationStatus", q.need("status"));
            return null;
        });
        route("users/delete_verification", q -> {
            table("salesVerification").remove(salesVerification(q).getString("salesVerificationId"));
            return null;
        });
        route("users/ger_user_contacts", q -> {
            me(q).put("contacts", q.json.getJSONArray("contactsList"));
            return null;
        });
        route("users/match_contacts", q -> {
            JSONArray contacts = me(q).getJSONArray("contacts");
            List<JSONObject> found = new ArrayList<>();
            for (int i = 0; contacts != null && i < contacts.size(); i++) {
                JSONObject c = contacts.getJSONObject(i);
                JSONObject u = byTel(c.getString("contactsTel"));
                if (u != null) {
                    JSONObject o = pick(c, "contactsName", "contactsTel", "sortKey");
                    o.put("contactsUserName", u.getString("userName"));
                    found.add(o);
                }
            }
            return found;
        });
    }

    private void showroom() {
        route("showroom/get_user_showroom", q -> {
            JSONObject u = me(q);
            String id = u.getString("userId");
            u.put("showroomViews", u.getIntValue("showroomViews") + 1);
            List<JSONObject> cars = find("showCar", c -> id.equals(c.getString("userId")));
            List<JSONObject> crossCars = find("crossCar", c -> id.equals(owner(c)));
            JSONObject o = new JSONObject();
            o.put("showrooId", id);
            o.put("showrooUrl", u.getString("userBackGround"));
            o.put("showrooUserUrl", u.getString("userUrl"));
            o.put("showrooUserName", u.getString("userName"));
            o.put("showrooUserTel", u.getString("userTel"));
            o.put("showrooAddress", first(u.getString("showroomAddress"), address(u)));
            o.put("showroomViews", u.getString("showroomViews"));
            o.put("showroomShowCarQuantity", String.valueOf(cars.size()));
            o.put("showroomEmpirical", first(u.getString("showroomEmpirical"), ""));
            o.put("showroomBriefIntroduction", u.getString("showroomIntroduction"));
            o.put("transactionVehiclesQuantity", String.valueOf(crossCars.size()));
            o.put("userStatus", true);
            o.put("showCar", cars.isEmpty() ? null : showCar(cars.get(0), false));
            o.put("transactionVehicles", crossCars.isEmpty() ? null : crossCar(crossCars.get(0), false));
            o.put("customerServiceUserList", customerService(u));
            List<String> logos = new ArrayList<>();
            for (JSONObject c : cars) {
                String logo = car(model(c.getString("carSeriesTypeId"))).getString("brandLogo");
                if (!isEmpty(logo) && !logos.contains(logo)) {
                    logos.add(logo);
                }
            }
            o.put("brandUrlList", logos);
            return o;
        });
        route("showroom/set_showroom", q -> {
            JSONObject u = me(q);
            u.put("showroomEmpirical", q.s("empirical"));
            u.put("showroomAddress", q.s("address"));
            u.put("showroomIntroduction", q.s("introduction"));
            return null;
        });
        route("showroom/get_show_car_list", q -> {
            String owner = first(q.s("showroomId"), me(q).getString("userId"));
            JSONObject o = new JSONObject();
            o.put("userStatus", owner.equals(q.s("userId")));
            o.put("showCarList", view(page(find("showCar", c -> owner.equals(c.getString("userId"))), q), c -> showCar(c, false)));
            return o;
        });
        route("showroom/get_show_car", q -> showCar(get("showCar", q.need("showCarId")), true));
        route("showroom/add_show_car", q -> {
            me(q);
            add("showCar", "showCarId", record(q));
            return null;
        });
        route("showroom/delete_show_car", q -> removeAll("showCar", q.need("showCarIdList"), q));
        route("showroom/get_transaction_vehicles_list", q -> {
            String owner = first(q.s("showroomId"), me(q).getString("userId"));
            JSONObject o = new JSONObject();
            o.put("userStatus", owner.equals(q.s("userId")));
            o.put("transactionVehiclesList", view(page(find("crossCar", c -> owner.equals(owner(c))), q), c -> crossCar(c, false)));
            return o;
        });
        route("showroom/get_transaction_vehicles", q -> crossCar(get("crossCar", q.need("transactionVehiclesId")), true));
        route("showroom/add_transaction_vehicles", q -> {
            me(q);
            add("crossCar", "transactionVehiclesId", record(q));
            return null;
        });
        route("showroom/delete_transaction_vehicles", q -> removeAll("crossCar", q.need("transactionVehiclesIdList"), q));
    }

    private void configuration() {
        // The provinces: the app adds the region rows ("#") from its own area_array.
        route("configuration/get_province_city_list", q -> refFind("cities", c -> c.getString("regionId") != null));
        route("configuration/get_downtown_area_city_list", q -> refFind("cities", c -> q.need("cityId").equals(c.getString("parentId"))));
        route("configuration/brand_list", q -> view(refFind("brands", b -> !q.has("specificationId")
                || !refFind("models", m -> q.s("specificationId").equals(m.getString("specificationId"))
                && b.getString("brandId").equals(car(m).getString("brandId"))).isEmpty()), b -> {
            JSONObject o = (JSONObject) b.clone();
            o.put("specificationId", first(q.s("specificationId"), ""));
            return o;
        }));
        route("configuration/get_car_series_list", q -> refFind("series", s -> q.need("brandId").equals(s.getString("brandId"))));
        route("configuration/get_car_series_type", q -> {
            JSONObject series = refGet("series", "carSeriesId", q.need("carSeriesId"));
            return view(page(refFind("models", m -> "1".equals(q.s("type")) ? series.getString("carSeriesId").equals(m.getString("carSeriesId"))
                    : series.getString("brandId").equals(car(m).getString("brandId"))), q), this::car);
        });
        route("configuration/get_car_series_detail", q -> {
            JSONObject series = refGet("series", "carSeriesId", q.need("carSeriesId"));
            JSONObject o = new JSONObject();
            o.put("carSeriesId", series.getString("carSeriesId"));
            o.put("carSeriesUrlList", images(series, "carSeriesUrlList"));
            o.put("colourList", view(ref.getJSONArray("exteriorColors").toJavaList(JSONObject.class), c -> c.getString("modelsExteriorColourName")));
            o.put("carSeriesTypeModelList", view(refFind("models", m -> series.getString("carSeriesId").equals(m.getString("carSeriesId"))), this::car));
            o.put("carSeriesTypeModelAllList", view(refFind("models", m -> series.getString("brandId").equals(car(m).getString("brandId"))), this::car));
            return o;
        });
        route("configuration/get_car_series_url_list", q -> {
            JSONObject series = refGet("series", "carSeriesId", q.need("carSeriesId"));
            JSONObject o = new JSONObject();
            o.put("carSeriesId", series.getString("carSeriesId"));
            for (String key : new String[]{"carSeriesUrlList", "carSeriesExteriorList", "carSeriesInteriorList"}) {
                o.put(key, images(series, key));
            }
            return o;
        });
        route("configuration/get_car_series_exterior_url_list", q -> page(images(refGet("series", "carSeriesId", q.need("carSeriesId")), "carSeriesExteriorList"), q));
        route("configuration/get_car_series_interior_url_list", q -> page(images(refGet("series", "carSeriesId", q.need("carSeriesId")), "carSeriesInteriorList"), q));
        route("configuration/specification_list", q -> ref.getJSONArray("specifications"));
        route("configuration/get_car_exterior_color_list", q -> ref.getJSONArray("exteriorColors"));
        route("configuration/get_car_interior_color_list", q -> ref.getJSONArray("interiorColors"));
        route("configuration/get_festival", q -> {
            // No start-page image configured: "error" lets the app go on without one.
            check(!isEmpty(ref.getString("festival")), "no festival image");
            return ref.getString("festival");
        });
    }

    private void friends() {
        route("friends/search_friends", q -> view(find("user", u -> q.has("text")
                && (contains(u.getString("userTel"), q.s("text")) || contains(u.getString("userName"), q.s("text")))),
                u -> pick(u, "userName", "userUrl", "userTel")));
        route("friends/add_apply_for_friends", q -> {
            JSONObject u = me(q);
            JSONObject other = account(q.need("tel"));
            check(other != u && !friendsOf(u).containsKey(other.getString("userId")), "already friends");
            JSONObject a = new JSONObject();
            a.put("fromUserId", u.getString("userId"));
            a.put("toUserId", other.getString("userId"));
            a.put("confirmAddFriendsStatus", "0");
            add("friendApply", "confirmAddFriendsId", a);
            return null;
        });
        route("friends/get_add_user_friends_list_v1", q -> view(find("friendApply", a -> me(q).getString("userId").equals(a.getString("toUserId"))), a -> {
            JSONObject from = user(a.getString("fromUserId"));
            JSONObject o = pick(a, "confirmAddFriendsId", "confirmAddFriendsStatus");
            o.put("confirmAddFriendsUserName", from.getString("userName"));
            o.put("confirmAddFriendsUserTel", from.getString("userTel"));
            o.put("confirmAddFriendsUserUrl", from.getString("userUrl"));
            return o;
        }));
        route("friends/set_add_user_friends", q -> {
            JSONObject a = friendApply(q);
            a.put("confirmAddFriendsStatus", q.need("status"));
            if ("1".equals(q.s("status"))) {
                friendsOf(user(a.getString("fromUserId"))).put(a.getString("toUserId"), "");
                friendsOf(user(a.getString("toUserId"))).put(a.getString("fromUserId"), "");
            }
            return null;
        });
        route("friends/delete_add_user_friends", q -> {
            table("friendApply").remove(friendApply(q).getString("confirmAddFriendsId"));
            return null;
        });
        route("friends/get_user_friends_list", q -> {
            JSONObject friends = friendsOf(me(q));
            List<JSONObject> list = new ArrayList<>();
            for (String id : friends.keySet()) {
                JSONObject f = user(id);
                JSONObject o = new JSONObject();
                o.put("userFriendsUserName", f.getString("userName"));
                o.put("userFriendsUserUrl", f.getString("userUrl"));
                o.put("userFriendsUserTel", f.getString("userTel"));
                // No remark is sent as null: the app names the friend by the remark unless it is null.
                o.put("userFriendsRemark", first(friends.getString(id), null));
                o.put("userInitials", initial(first(friends.getString(id), f.getString("userName"))));
                list.add(o);
            }
            return list;
        });
        route("friends/get_user_friends_information", q -> {
            JSONObject u = me(q);
            JSONObject other = account(q.need("tel"));
            JSONObject o = pick(other, "userName", "userTel", "userUrl", "userText");
            o.put("userBackgroundUrl", other.getString("userBackGround"));
            o.put("userFriendsRemark", first(friendsOf(u).getString(other.getString("userId")), null));
            o.put("status", friendsOf(u).containsKey(other.getString("userId")) ? "1" : "0");
            o.put("userAddress", address(other));
            o.put("userAuthenticateList", labels(other));
            o.put("userBrandUrlList", new ArrayList<>());
            o.put("customerServiceUserList", customerService(other));
            o.put("userFriendsType", other.getString("userTypeId"));
            o.put("trailerServiceTypeName", other.getString("trailerServiceType"));
            o.put("userBankAccountlist", find("bankAccount", b -> other.getString("userId").equals(b.getString("userId"))));
            return o;
        });
        route("friends/delete_user_friends", q -> {
            JSONObject u = me(q);
            JSONObject other = account(q.need("tel"));
            check(friendsOf(u).remove(other.getString("userId")) != null, "not a friend");
            friendsOf(other).remove(u.getString("userId"));
            return null;
        });
        route("friends/set_user_friends", q -> {
            JSONObject friends = friendsOf(me(q));
            String id = account(q.need("tel")).getString("userId");
            check(friends.containsKey(id), "not a friend");
            friends.put(id, q.need("name"));
            return null;
        });
        route("friends/add_group", q -> {
            JSONObject g = new JSONObject();
            g.put("groupName", q.need("name"));
            g.put("groupText", q.s("text"));
            g.put("groupUrl", q.files.isEmpty() ? "" : q.files.get(0));
            g.put("ownerId", me(q).getString("userId"));
            g.put("members", new JSONArray(new ArrayList<>(Collections.singletonList(q.s("userId")))));
            add("group", "groupId", g);
            return null;
        });
        route("friends/set_group", q -> {
            JSONObject g = group(q);
            check(q.need("userId").equals(g.getString("ownerId")), "not the owner");
            g.put("groupName", q.need("name"));
            g.put("groupText", q.s("text"));
            if (!q.files.isEmpty()) {
                g.put("groupUrl", q.files.get(0));
            }
            return null;
        });
        route("friends/get_group_user_list", q -> view(find("group", g -> g.getJSONArray("members").contains(me(q).getString("userId"))), g -> {
            JSONObject o = pick(g, "groupId");
            o.put("name", g.getString("groupName"));
            o.put("url", g.getString("groupUrl"));
            return o;
        }));
        route("friends/set_group_member", q -> {
            JSONObject g = group(q);
            return view(page(g.getJSONArray("members").toJavaList(String.class), q), id -> member(g, id));
        });
        route("friends/get_group", q -> {
            JSONObject g = group(q);
            JSONArray members = g.getJSONArray("members");
            check(members.contains(q.need("userId")), "not a member");
            JSONObject o = pick(g, "groupId", "groupName", "groupText", "groupUrl");
            o.put("groupBusinessCard", me(q).getString("userName"));
            o.put("grouoNotice", g.getString("groupText"));
            o.put("groupType", q.s("userId").equals(g.getString("ownerId")) ? "1" : "0");
            o.put("number", String.valueOf(members.size()));
            o.put("groupList", view(members.toJavaList(String.class), id -> member(g, id)));
            return o;
        });
        route("friends/add_group_user", q -> {
            JSONObject g = group(q);
            check(g.getJSONArray("members").contains(q.need("userId")), "not a member");
            for (String tel : q.need("tel").split(",")) {
                String id = account(tel.trim()).getString("userId");
                if (!g.getJSONArray("members").contains(id)) {
                    g.getJSONArray("members").add(id);
                }
            }
            return null;
        });
        route("friends/del_group", q -> {
            JSONObject g = group(q);
            // With userId the user leaves (the owner leaving ends the group); with tel a member is removed.
            if (q.has("userId")) {
                check(g.getJSONArray("members").remove(q.s("userId")), "not a member");
                if (q.s("userId").equals(g.getString("ownerId"))) {
                    table("group").remove(g.getString("groupId"));
                }
            } else {
                check(g.getJSONArray("members").remove(account(q.need("tel")).getString("userId")), "not a member");
            }
            return null;
        });
    }

    private void sales() {
        route("sales/add_ordinary_sales", q -> {
            JSONObject u = me(q);
            Object charge = pay(q, u, "2", "push_sell", "推送车源");
            if (charge == null) {
                add("sales", "salesId", record(q));
            }
            return charge;
        });
        route("sales/add_import_sales", q -> {
            me(q);
            JSONObject s = record(q);
            s.put("carSeriesTypeId", q.s("carSalesModelsId"));
            s.put("specificationId", q.s("salesSpecificationId"));
            s.put("brandId", car(model(q.s("carSalesModelsId"))).getString("brandId"));
            add("sales", "salesId", s);
            return null;
        });
        route("sales/get_search_for", q -> {
            if (q.has("status")) {
                // The special-car screen: sales of a known model, status "0" being all of them.
                JSONObject o = new JSONObject();
                o.put("salesList", view(page(find("sales", s -> !isEmpty(s.getString("carSeriesTypeId"))
                        && match(q.s("carSeriesType"), s.getString("carSeriesTypeId"))), q), this::salesView));
                o.put("urlList", view(ref.getJSONArray("promotions").toJavaList(JSONObject.class), p -> p.getString("promotionUrl")));
                return o;
            }
            List<String> types = list(q.s("userTypeIdList"));
            return view(page(find("sales", s -> {
                JSONObject v = salesView(s);
                JSONObject poster = user(s.getString("userId"));
                return match(q.s("brandId"), s.getString("brandId")) && match(q.s("specificationId"), s.getString("specificationId"))
                        && (types.isEmpty() || types.contains("1") || types.contains(poster.getString("userTypeId")))
                        && contains(v.getString("salesText") + " " + first(s.getString("carModel"), "") + " " + v.getString("carSeriesBrand")
                        + v.getString("carSeriesName") + v.getString("carSeriesTypeName"), q.s("text"))
                        && contains(address(poster), q.s("city")) && contains(address(poster), q.s("area"));
            }), q), this::salesView);
        });
        route("sales/get_sales_car", q -> salesView(get("sales", q.need("salesId"))));
        route("sales/get_user_sales_car_list", q -> {
            String id = q.has("tel") ? account(q.s("tel")).getString("userId") : me(q).getString("userId");
            return view(page(find("sales", s -> id.equals(s.getString("userId"))), q), this::salesView);
        });
        route("sales/delete_sales_car", q -> remove("sales", q.need("salesId"), q));
        route("sales/get_complete_list", q -> view(refFind("models", m -> q.has("text") && contains(car(m).getString("text"), q.s("text"))), this::car));
        route("sales/get_guidance_car_series_list", q -> {
            List<JSONObject> found = refFind("models", m -> q.has("text") && contains(car(m).getString("text"), q.s("text")));
            return found.isEmpty() ? null : view(found, this::car);
        });
    }

    private void searchCar() {
        route("search_car/add_inlet_search_car", q -> {
            JSONObject u = me(q);
            Object charge = pay(q, u, "1", "push_buy", "推送寻车");
            if (charge == null) {
                JSONObject s = record(q);
                // The app sends the chosen brand as seriesTypeId.
                s.put("brandId", q.s("seriesTypeId"));
                addSearchCar(s);
            }
            return charge;
        });
        route("search_car/add_normal_search_car", q -> {
            me(q);
            addSearchCar(record(q));
            return null;
        });
        route("search_car/add_subscription_search_car", q -> {
            JSONObject u = me(q);
            String channel = q.s("channel");
            if ("2".equals(q.s("type"))) {
                return charge(channel, cents(ref.getJSONObject("prices").getString("subscription")), q.s("ip"), "认购寻车");
            }
            payFromWallet(u, q.s("password"), cents(ref.getJSONObject("prices").getString("subscription")), "认购寻车");
            addSearchCar(record(q));
            return null;
        });
        route("search_car/get_user_search_car_list", q -> {
            String id = q.has("tel") ? account(q.s("tel")).getString("userId") : me(q).getString("userId");
            return view(page(find("searchCar", s -> id.equals(s.getString("userId"))), q), s -> searchView(s, q.s("userId")));
        });
        route("search_car/search_car_list_revise", q -> view(page(find("searchCar", s -> {
            String where = address(user(s.getString("userId"))) + " " + first(s.getString("searchCity"), "");
            return match(q.s("brandId"), s.getString("brandId")) && match(q.s("specificationId"), s.getString("specificationId"))
                    && contains(where, q.s("city")) && contains(where, q.s("area"));
        }), q), s -> searchView(s, q.s("userId"))));
        route("search_car/delete_user_search_car", q -> remove("searchCar", q.need("searchCarId"), q));
        route("search_car/get_user_search_car", q -> searchView(get("searchCar", q.need("id")), me(q).getString("userId")));
        route("search_car/add_normal_offer", q -> {
            add("offer", "id", offer(q, "0"));
            return null;
        });
        route("search_car/add_sincerity_offer", q -> {
            // The app sends money "0": the sincerity deposit is the server's price.
            JSONObject u = me(q);
            long amount = cents(ref.getJSONObject("prices").getString("sincerity"));
            if ("2".equals(q.s("type"))) {
                return charge(q.s("channel"), amount, q.s("ip"), "诚意报价");
            }
            JSONObject offer = offer(q, "1");
            payFromWallet(u, q.s("password"), amount, "诚意报价");
            add("offer", "id", offer);
            return null;
        });
        route("search_car/cancel_search_car_offer", q -> {
            List<JSONObject> mine = find("offer", o -> q.need("searchCarId").equals(o.getString("searchCarId"))
                    && q.need("userId").equals(o.getString("userId")) && "0".equals(o.getString("status")));
            check(!mine.isEmpty(), "no offer");
            for (JSONObject o : mine) {
                table("offer").remove(o.getString("id"));
            }
            return null;
        });
        route("search_car/get_offer_list", q -> {
            JSONObject s = get("searchCar", q.need("searchCarId"));
            check(q.need("userId").equals(s.getString("userId")), "not the owner");
            List<JSONObject> offers = find("offer", o -> s.getString("searchCarId").equals(o.getString("searchCarId")));
            JSONObject o = new JSONObject();
            o.put("tel", "");
            for (JSONObject offer : offers) {
                if (!"0".equals(offer.getString("status"))) {
                    o.put("tel", user(offer.getString("userId")).getString("userTel"));
                }
            }
            o.put("status", s.getString("status"));
            o.put("userDepositList", view(offers, offer -> {
                JSONObject d = pick(user(offer.getString("userId")), "userName", "userUrl", "userTel");
                d.putAll(pick(offer, "id", "type", "status", "money", "preferential", "mentionCarsCity", "time"));
                return d;
            }));
            return o;
        });
        route("search_car/pay_offer_deposit", q -> {
            JSONObject offer = get("offer", q.need("id"));
            JSONObject s = get("searchCar", offer.getString("searchCarId"));
            check(q.need("userId").equals(s.getString("userId")) && "0".equals(s.getString("status")), "not payable");
            if ("2".equals(q.s("type"))) {
                return charge(q.s("channel"), cents(q.need("money")), q.s("ip"), "报价订金");
            }
            payFromWallet(me(q), q.s("password"), cents(q.need("money")), "报价订金");
            offer.put("status", "1");
            offer.put("deposit", cents(q.s("money")));
            s.put("status", "1");
            return null;
        });
        route("search_car/confirm_take_car", q -> {
            JSONObject offer = get("offer", q.need("id"));
            JSONObject s = get("searchCar", offer.getString("searchCarId"));
            check(q.need("userId").equals(s.getString("userId")) && "1".equals(offer.getString("status")), "not paid");
            offer.put("status", "2");
            s.put("status", "2");
            credit(user(offer.getString("userId")), offer.getLongValue("deposit"), "报价订金");
            return null;
        });
    }

    private void guarantee() {
        route("guarantee/add_guarantee", q -> {
            me(q);
            account(q.need("tel"));
            JSONObject g = record(q);
            g.put("vouchTransactionStatus", 0);
            g.put("vouchTransactionApplyForStatus", 0);
            add("guarantee", "vouchTransactionId", g);
            return null;
        });
        route("guarantee/get_user_guarantee_list", q -> view(page(find("guarantee", g -> me(q).getString("userId").equals(g.getString("userId"))), q),
                g -> guaranteeView(g, 0)));
        route("guarantee/get_other_side_user_guarantee_list", q -> view(page(find("guarantee", g -> me(q).getString("userTel").equals(g.getString("tel"))), q),
                g -> guaranteeView(g, 1)));
        route("guarantee/guarantee_details", q -> {
            JSONObject g = get("guarantee", q.need("vouchTransactionId"));
            return guaranteeView(g, q.need("userId").equals(g.getString("userId")) ? 0 : 1);
        });
        route("guarantee/guarantee_list", q -> view(find("guarantee", g -> true), g -> {
            JSONObject v = guaranteeView(g, 0);
            JSONObject car = v.getJSONObject("carSeriesType");
            JSONObject o = new JSONObject();
            o.put("guaranteeCarName", car.getString("carSeriesBrandName") + car.getString("carSeriesName") + car.getString("carSeriesTypeName"));
            o.put("guaranteeTime", g.getString("time"));
            o.put("guaranteeStatus", ref.getJSONArray("guaranteeStatuses").getString(g.getIntValue("vouchTransactionStatus")));
            o.put("guaranteeDepositPrice", g.getString("vouchTransactionGuaranteeDepositPrice"));
            o.put("guaranteeCarPrice", g.getString("vouchTransactionDealPrice"));
            o.put("userInformation", info(user(g.getString("userId"))));
            return o;
        }));
        route("guarantee/delete_guarantee", q -> {
            JSONObject g = get("guarantee", q.need("vouchTransactionId"));
            // Either side may drop a guarantee that is not paid yet.
            JSONObject u = me(q);
            check((u.getString("userId").equals(g.getString("userId")) || u.getString("userTel").equals(g.getString("tel")))
                    && g.getIntValue("vouchTransactionStatus") == 0, "not deletable");
            table("guarantee").remove(g.getString("vouchTransactionId"));
            return null;
        });
        route("guarantee/add_payment_guarantee", q -> {
            JSONObject u = me(q);
            JSONObject g = get("guarantee", q.need("vouchTransactionId"));
            check(u.getString("userTel").equals(g.getString("tel")) && g.getIntValue("vouchTransactionStatus") == 0, "not payable");
            long amount = cents(decode(q.need("money")));
            if (q.has("channel")) {
                return charge(q.s("channel"), amount, q.s("ip"), "担保交易");
            }
            payFromWallet(u, q.s("userWalletPayPassword"), amount, "担保交易");
            g.put("vouchTransactionStatus", 1);
            g.put("paid", amount);
            return null;
        });
        route("guarantee/add_refund_guarantee", q -> {
            JSONObject g = get("guarantee", q.need("vouchTransactionId"));
            check(me(q).getString("userTel").equals(g.getString("tel")) && g.getIntValue("vouchTransactionStatus") == 1, "not paid");
            g.put("vouchTransactionApplyForStatus", 1);
            g.put("refundText", q.s("text"));
            return null;
        });
        route("guarantee/set_confirm_guarantee", q -> {
            JSONObject g = get("guarantee", q.need("vouchTransactionId"));
            check(me(q).getString("userTel").equals(g.getString("tel")) && g.getIntValue("vouchTransactionStatus") == 1, "not paid");
            g.put("vouchTransactionStatus", 2);
            credit(user(g.getString("userId")), g.getLongValue("paid"), "担保交易");
            return null;
        });
    }

    private void wallet() {
        route("wallet/get_wallet", q -> {
            JSONObject u = me(q);
            JSONObject o = pick(u, "userId");
            o.put("userMoney", money(u));
            // 0: a pay password is set; -1: none yet, the app then offers to set one.
            o.put("userStatus", u.getString("payPassword") == null ? -1 : 0);
            return o;
        });
        route("wallet/get_wallet_consumer_details", q -> page(find("ledger", r -> me(q).getString("userId").equals(r.getString("userWalletRecordingUserId"))), q));
        route("wallet/wallet_consumer_hide", q -> remove("ledger", q.need("Id"), q));
        route("wallet/set_first_pay_password", q -> {
            JSONObject u = me(q);
            check(u.getString("payPassword") == null, "already set");
            u.put("payPassword", sha(decode(q.need("password"))));
            return null;
        });
        route("wallet/set_verification_password", q -> {
            JSONObject u = me(q);
            check(sha(decode(q.need("password"))).equals(u.getString("payPassword")), "wrong pay password");
            return null;
        });
        route("wallet/set_pay_password", q -> {
            me(q).put("payPassword", sha(decode(q.need("newPassword"))));
            return null;
        });
        route("wallet/get_verification_tel", q -> sendCode(account(q.need("tel")).getString("userTel")));
        route("wallet/get_verification_code", q -> {
            checkCode(q);
            return null;
        });
        route("wallet/retrieve_password", q -> {
            checkCode(q);
            account(q.s("tel")).put("payPassword", sha(decode(q.need("password"))));
            return null;
        });
        route("wallet/add_wallet_recharge", q -> {
            me(q);
            return charge(decode(q.need("channel")), cents(decode(q.need("money"))), q.s("ip"), "钱包充值");
        });
        route("wallet/wallet_withdraw", q -> {
            JSONObject u = me(q);
            check("alipay".equals(decode(q.need("channel"))), "unknown channel");
            long amount = cents(decode(q.need("money")));
            check(amount > 0 && amount <= u.getLongValue("balance"), "too little money");
            u.put("balance", u.getLongValue("balance") - amount);
            // Withdrawals are handed over by hand, so the record stays "processing".
            ledger(u, "0", amount, "提现", "0").put("userWalletAccount", q.need("account"));
            return null;
        });
    }

    private void others() {
        Route home = q -> {
            JSONObject o = new JSONObject();
            o.put("promotionList", ref.getJSONArray("promotions"));
            o.put("searchCarList", view(page(find("searchCar", s -> true), new Req()), s -> searchView(s, q.s("userId"))));
            o.put("modelsList", view(ref.getJSONArray("models").toJavaList(JSONObject.class), m -> {
                JSONObject c = car(m);
                JSONObject t = new JSONObject();
                t.put("modelsId", c.getString("carSeriesTypeId"));
                t.put("modelsUrl", first(m.getString("modelsUrl"), ""));
                t.put("modelsPrice", c.getString("carSeriesTypePrice"));
                t.put("modelsName", c.getString("text"));
                return t;
            }));
            // The first page of the trailer list, of every city.
            o.put("userTrailerList", routes.get("browse/get_user_trailer_list").run(new Req()));
            return o;
        };
        route("browse/show", home);
        route("browse/get_user_trailer_list", q -> view(page(find("user", u -> "7".equals(u.getString("userTypeId"))
                && contains(address(u), q.s("city"))), q), this::trailer));
        route("browse/get_compared", q -> {
            List<JSONObject> models = new ArrayList<>();
            for (String id : list(q.need("carSeriesTypeIdList"))) {
                JSONObject m = model(id);
                JSONObject o = pick(m, "bodyLength", "dischargeAmount", "preferential", "warrantyPolicy", "priceFluctuations", "dutyFree");
                o.put("comparedName", car(m).getString("text"));
                o.put("colour", String.join("/", view(ref.getJSONArray("exteriorColors").toJavaList(JSONObject.class),
                        c -> c.getString("modelsExteriorColourName")).toJavaList(String.class)));
                o.put("offerPrice", m.getString("carSeriesTypePrice"));
                models.add(o);
            }
            // The "same" list blanks every property that all the models share.
            List<JSONObject> same = new ArrayList<>();
            for (JSONObject o : models) {
                JSONObject s = (JSONObject) o.clone();
                for (String key : o.keySet()) {
                    if (!key.equals("comparedName") && models.stream().allMatch(x -> String.valueOf(x.get(key)).equals(String.valueOf(o.get(key))))) {
                        s.put(key, "");
                    }
                }
                same.add(s);
            }
            JSONObject o = new JSONObject();
            o.put("comparedDetailModelList", models);
            o.put("comparedDetailTheSameList", same);
            return o;
        });
        // Direct sellings are the server's own listings: no path of the app adds one.
        route("direct_selling/get_user_direct_selling_list", q -> page(find("directSelling", d -> me(q).getString("userId").equals(d.getString("userId"))), q));
        route("direct_selling/get_user_direct_selling", q -> {
            JSONObject d = (JSONObject) get("directSelling", q.need("id")).clone();
            JSONObject seller = byTel(d.getString("userTel"));
            d.put("authenticateTypeNameList", seller == null ? new ArrayList<>() : labels(seller));
            return d;
        });
        route("notice/get_notice_list", q -> {
            me(q);
            return ref.getJSONArray("notices");
        });
        route("notice/free_push", q -> {
            // One free push a day per kind ("1" search, "2" sale); after it the price is due.
            JSONObject u = me(q);
            return today().equals(u.getString("freePush" + q.need("type")))
                    ? ref.getJSONObject("prices").getString("1".equals(q.s("type")) ? "push_buy" : "push_sell") : "0";
        });
        route("commodity/get_commodity_list", q -> page(ref.getJSONArray("commodities").toJavaList(JSONObject.class), q));
        route("commodity/get_commodity", q -> {
            JSONObject c = (JSONObject) refGet("commodities", "commodityId", q.need("commodityId")).clone();
            c.put("commodityBuyList", view(find("commodityOrder", o -> c.getString("commodityId").equals(o.getString("commodityId"))), o -> {
                JSONObject b = info(user(o.getString("userId")));
                b.put("commodityMoney", o.getString("money"));
                b.put("commodityNumber", "1");
                b.put("text", o.getString("commodityColourName"));
                return b;
            }));
            return c;
        });
        route("commodity/add_commodity", q -> {
            // Pays an earnest: "id" is a kept direct-selling order's id (ConfirmOrderActivity) or a commodity colour's id.
            JSONObject u = me(q);
            JSONObject selling = table("directSelling").get(q.need("id"));
            JSONObject order = null;
            for (JSONObject c : ref.getJSONArray("commodities").toJavaList(JSONObject.class)) {
                for (JSONObject colour : c.getJSONArray("commodityColour").toJavaList(JSONObject.class)) {
                    if (colour.getString("commodityColourId").equals(q.need("id"))) {
                        order = pick(c, "commodityId");
                        order.putAll(pick(colour, "commodityColourId", "commodityColourName", "commodityColourMoney"));
                    }
                }
            }
            check(selling != null || order != null, "no direct selling or commodity colour " + q.s("id"));
            String source = selling != null ? "直销订金" : "商品订金";
            if ("2".equals(q.s("type"))) {
                return charge(q.s("channel"), cents(q.need("money")), q.s("ip"), source);
            }
            payFromWallet(u, q.s("password"), cents(q.need("money")), source);
            if (selling != null) {
                return null;
            }
            order.putAll(fields(q, "userId", "money"));
            add("commodityOrder", "id", order);
            return null;
        });
        route("commodity/get_user_commodity_list", q -> view(page(find("commodityOrder", o -> me(q).getString("userId").equals(o.getString("userId"))), q),
                o -> {
                    JSONObject c = (JSONObject) refGet("commodities", "commodityId", o.getString("commodityId")).clone();
                    c.putAll(pick(o, "id", "commodityColourMoney"));
                    return c;
                }));
    }

    // ---------------------------------------------------------------- rules

    private Object sendCode(String tel) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(tel, code);
        System.out.println("ApiServer: SMS code for " + tel + " is " + code);
        return null;
    }

    private void checkCode(Req q) {
        check(q.need("code").equals(smsCodes.get(q.need("tel"))), "wrong code");
    }

    private JSONObject newUser(String tel, String type) {
        JSONObject u = new JSONObject();
        u.put("userTel", tel);
        u.put("userName", tel);
        u.put("userTypeId", type);
        u.put("tokenId", UUID.randomUUID().toString());
        u.put("balance", 0L);
        u.put("friends", new JSONObject());
        return add("user", "userId", u);
    }

    /**
     * A paid push: type "0" is an ordinary post, "1" is paid from the wallet (free once a day, then
     * the price) and "2" by channel, which answers the charge instead of posting.
     */
    private Object pay(Req q, JSONObject u, String kind, String price, String source) {
        String type = q.need("type");
        if ("2".equals(type)) {
            return charge(q.s("channel"), cents(ref.getJSONObject("prices").getString(price)), q.s("ip"), source);
        }
        if ("1".equals(type)) {
            if (today().equals(u.getString("freePush" + kind))) {
                payFromWallet(u, q.s("password"), cents(ref.getJSONObject("prices").getString(price)), source);
            } else {
                checkPayPassword(u, q.s("password"));
            }
            u.put("freePush" + kind, today());
        }
        return null;
    }

    /** The pay password of a payment arrives as encode(encrypt(password)). */
    private static void checkPayPassword(JSONObject u, String password) {
        check(u.getString("payPassword") != null && password != null && u.getString("payPassword").equals(decode(password)), "wrong pay password");
    }

    private void payFromWallet(JSONObject u, String password, long amount, String source) {
        checkPayPassword(u, password);
        check(amount >= 0 && amount <= u.getLongValue("balance"), "too little money");
        u.put("balance", u.getLongValue("balance") - amount);
        ledger(u, "0", amount, source, "1");
    }

    private void credit(JSONObject u, long amount, String source) {
        u.put("balance", u.getLongValue("balance") + amount);
        ledger(u, "1", amount, source, "1");
    }

    private JSONObject ledger(JSONObject u, String status, long amount, String source, String type) {
        JSONObject r = new JSONObject();
        r.put("userWalletRecordingUserId", u.getString("userId"));
        r.put("userWalletRecordingStatus", status);
        r.put("userWalletRecordingMoney", (int) (amount / 100));
        r.put("userWalletRecordingSource", source);
        r.put("userWalletRecordingType", type);
        r.put("userWalletOrderFormNumber", "O" + nextId);
        r.put("userWalletBusinessOrderFormNumber", "B" + nextId);
        add("ledger", "userWalletRecordingId", r);
        r.put("userWalletRecordingTime", r.getLongValue("time"));
        return r;
    }

    /** A Ping++ charge for the channel; it stays unpaid, as no payment channel is reached. */
    private JSONObject charge(String channel, long amount, String ip, String subject) {
        check("alipay".equals(channel) || "wx".equals(channel), "unknown channel");
        check(amount > 0, "no amount");
        JSONObject c = new JSONObject();
        c.put("id", "ch_" + UUID.randomUUID().toString().replace("-", ""));
        c.put("object", "charge");
        c.put("created", System.currentTimeMillis() / 1000);
        c.put("livemode", false);
        // paid and refunded are fixed at false and livemode at false. With no payment made, no
        // later change to this charge is kept here, where a Ping++ charge would turn paid once the
        // channel settles it.
        c.put("paid", false);
        c.put("refunded", false);
        c.put("app", "app_stub");
        c.put("channel", channel);
        c.put("order_no", String.valueOf(nextId++));
        c.put("client_ip", first(ip, "127.0.0.1"));
        c.put("amount", amount);
        c.put("amount_settle", amount);
        c.put("currency", "cny");
        c.put("subject", subject);
        c.put("body", subject);
        c.put("extra", new JSONObject());
        // The credential is left an empty object in this stub, unlike a Ping++ charge, whose
        // credential carries the payment parameters for the chosen channel that the client SDK
        // uses to start the payment.
        c.put("credential", new JSONObject());
        return c;
    }

    private void addSearchCar(JSONObject s) {
        if (isEmpty(s.getString("brandId"))) {
            s.put("brandId", car(model(s.getString("carSeriesTypeId"))).getString("brandId"));
        }
        s.put("status", "0");
        add("searchCar", "searchCarId", s);
    }

    /** A new offer on an open search of another user, one per user. */
    private JSONObject offer(Req q, String type) {
        JSONObject s = get("searchCar", q.need("searchCarId"));
        check(!q.need("userId").equals(s.getString("userId")) && "0".equals(s.getString("status")), "not open");
        check(find("offer", o -> s.getString("searchCarId").equals(o.getString("searchCarId")) && q.s("userId").equals(o.getString("userId"))).isEmpty(), "already offered");
        me(q);
        JSONObject o = fields(q, "userId", "searchCarId", "mentionCarsCity", "money", "preferential");
        o.put("type", type);
        o.put("status", "0");
        return o;
    }

    // ---------------------------------------------------------------- views

    /** The UserBean of the login replies. */
    private JSONObject session(JSONObject u) {
        JSONObject o = pick(u, "userId", "tokenId", "userName", "userTel", "userUrl", "userText", "userTypeId", "userBackGround");
        o.put("userMoney", money(u));
        return o;
    }

    /** A user as nested in other replies (UserBean2, SearchCarUserBean, CommodityBuyBean). */
    private JSONObject info(JSONObject u) {
        JSONObject o = pick(u, "userId", "userName", "userUrl", "userTel", "userText");
        String[] area = address(u).split(" ");
        o.put("userCity", area[area.length - 1]);
        o.put("userAddress", address(u));
        o.put("userAuthenticateList", labels(u));
        return o;
    }

    private JSONObject member(JSONObject group, String id) {
        JSONObject u = user(id);
        JSONObject o = new JSONObject();
        o.put("name", u.getString("userName"));
        o.put("type", id.equals(group.getString("ownerId")) ? "1" : "0");
        o.put("tel", u.getString("userTel"));
        o.put("url", u.getString("userUrl"));
        o.put("text", u.getString("userText"));
        o.put("authenticateTypeNameList", labels(u));
        return o;
    }

    private JSONObject trailer(JSONObject u) {
        JSONObject o = new JSONObject();
        o.put("userTrailerId", u.getString("userId"));
        o.put("userTrailerTel", u.getString("userTel"));
        o.put("userTrailerUrl", u.getString("userUrl"));
        o.put("userServiceType", u.getString("trailerServiceType"));
        o.put("userCompanyName", u.getString("companyName"));
        o.put("userName", u.getString("userName"));
        o.put("userAddress", address(u));
        o.put("authenticateList", labels(u));
        return o;
    }

    /** The sales-verified people of a user, as CustomerServiceBean. */
    private JSONArray customerService(JSONObject u) {
        return view(find("salesVerification", v -> u.getString("userId").equals(v.getString("fromUserId"))
                && "1".equals(v.getString("salesVerificationStatus"))), v -> {
            JSONObject s = account(v.getString("salesTel"));
            JSONObject o = new JSONObject();
            o.put("customerServiceUserName", s.getString("userName"));
            o.put("customerServiceUserTel", s.getString("userTel"));
            o.put("customerServiceUserUrl", s.getString("userUrl"));
            return o;
        });
    }

    /** A model with the names of its series, brand and specification, under every key the beans use. */
    private JSONObject car(JSONObject m) {
        JSONObject series = refGet("series", "carSeriesId", m.getString("carSeriesId"), true);
        JSONObject brand = refGet("brands", "brandId", series.getString("brandId"), true);
        JSONObject o = pick(m, "carSeriesTypeId", "carSeriesTypeName", "carSeriesTypePrice", "carSeriesId", "specificationId");
        o.putAll(pick(brand, "brandId", "brandName", "brandLogo"));
        o.put("carSeriesName", first(series.getString("carSeriesName"), ""));
        o.put("seriesName", o.getString("carSeriesName"));
        o.put("carSeriesBrandName", first(brand.getString("brandName"), ""));
        o.put("specificationText", refGet("specifications", "specificationId", m.getString("specificationId"), true).getString("specificationText"));
        o.put("text", o.getString("carSeriesBrandName") + o.getString("carSeriesName") + " " + first(m.getString("carSeriesTypeName"), ""));
        return o;
    }

    private JSONObject model(String id) {
        return refGet("models", "carSeriesTypeId", id, true);
    }

    private JSONObject showCar(JSONObject c, boolean detail) {
        JSONObject car = car(model(c.getString("carSeriesTypeId")));
        JSONObject u = user(c.getString("userId"));
        JSONArray images = c.getJSONArray("images");
        JSONObject o = pick(c, "showCarId");
        o.put("showCarModels", car.getString("carSeriesBrandName") + car.getString("carSeriesName"));
        o.put("showCarModelsType", car.getString("carSeriesTypeName"));
        o.put("showCarIntroduction", c.getString("introduction"));
        o.put("showCarPrice", c.getString("price"));
        o.put("showCarColour", c.getString("colour"));
        o.put("showCarTime", c.getString("time"));
        o.put("showCarUrl", detail ? images : images.isEmpty() ? "" : images.getString(0));
        if (detail) {
            o.put("showCarUserTel", u.getString("userTel"));
            o.put("showCarUserTime", c.getLongValue("time"));
            o.put("showRoomArea", first(u.getString("showroomAddress"), address(u)));
        }
        return o;
    }

    private JSONObject crossCar(JSONObject c, boolean detail) {
        JSONObject car = car(model(c.getString("transactionVehiclesCarSeriesTypeId")));
        JSONArray images = c.getJSONArray("images");
        JSONObject o = pick(c, "transactionVehiclesId", "transactionVehiclesIntroduction");
        o.put("transactionVehiclesTime", first(c.getString("transactionVehiclesTime"), c.getString("time")));
        o.put("transactionVehiclesModels", car.getString("carSeriesBrandName") + car.getString("carSeriesName"));
        if (detail) {
            o.put("transactionVehiclesModelsType", car.getString("carSeriesTypeName"));
            o.put("transactionVehiclesUrlList", images);
            JSONObject u = user(owner(c));
            JSONObject contact = new JSONObject();
            contact.put("userAddress", first(u.getString("showroomAddress"), address(u)));
            contact.put("userAddressTel", u.getString("userTel"));
            o.put("contactAddress", contact);
        } else {
            o.put("transactionVehiclesType", "1");
            o.put("transactionVehiclesUrl", images.isEmpty() ? "" : images.getString(0));
        }
        return o;
    }

    private static String owner(JSONObject crossCar) {
        return first(crossCar.getString("transactionVehiclesShowroomId"), crossCar.getString("userId"));
    }

    /** A sale under the keys of SalesDetailBean, SalesCarSourceBean and SalesCarInfoBean. */
    private JSONObject salesView(JSONObject s) {
        JSONObject u = user(s.getString("userId"));
        JSONObject car = car(model(s.getString("carSeriesTypeId")));
        JSONObject o = pick(u, "userName", "userTel", "userUrl");
        o.put("userTypeName", typeName(u));
        o.put("userTxt", u.getString("userText"));
        o.put("addressCounties", address(u));
        o.put("authenticateTypeNameList", labels(u));
        o.put("salesId", s.getString("salesId"));
        o.put("salesStatus", "0");
        o.put("salesCarsType", s.getString("salesCarsType"));
        o.put("salesText", first(s.getString("salesText"), s.getString("text")));
        o.put("salesTime", s.getLongValue("time"));
        o.put("salesModelsColour", s.getString("colour"));
        o.put("salesShelfNumber", s.getString("salesShelfNumber"));
        o.put("modelsPrice", first(s.getString("salesImportedCarsPrice"), car.getString("carSeriesTypePrice")));
        o.put("salesSpcificationId", s.getString("specificationId"));
        o.put("specificationText", refGet("specifications", "specificationId", s.getString("specificationId"), true).getString("specificationText"));
        o.put("carSeriesBrand", first(refGet("brands", "brandId", s.getString("brandId"), true).getString("brandName"), ""));
        o.put("carSeriesName", first(s.getString("carModel"), car.getString("carSeriesName")));
        o.put("carSeriesTypeName", car.getString("carSeriesTypeName"));
        o.put("imageList", s.getJSONArray("images"));
        o.put("urlList", s.getJSONArray("images"));
        return o;
    }

    /** A search under the keys of SearchCarDetailBean (with the detail screen's), SearchCarBean and BuyCarSourceBean. */
    private JSONObject searchView(JSONObject s, String viewerId) {
        JSONObject car = car(model(s.getString("carSeriesTypeId")));
        String brandName = first(refGet("brands", "brandId", s.getString("brandId"), true).getString("brandName"), "");
        String specText = first(refGet("specifications", "specificationId", s.getString("specificationId"), true).getString("specificationText"), "");
        List<JSONObject> offers = find("offer", o -> s.getString("searchCarId").equals(o.getString("searchCarId")));
        JSONObject o = pick(s, "searchCarId", "searchColour", "searchCity", "mentionCarsCity", "mentionCarsTime", "formalities", "status");
        o.put("searchCarTime", s.getString("time"));
        o.put("searchCarText", first(s.getString("searchCarText"), s.getString("text")));
        o.put("searchCarBrand", brandName);
        o.put("searchCarSpecificationText", specText);
        o.put("searchCarUser", info(user(s.getString("userId"))));
        o.put("earnestTotal", offers.size());
        o.put("brandName", brandName);
        o.put("carSeriesName", car.getString("carSeriesName"));
        o.put("carSeriesTypeName", car.getString("carSeriesTypeName"));
        o.put("carSeriesTypeMoney", first(car.getString("carSeriesTypePrice"), "0.00"));
        o.put("specificationText", specText);
        o.put("type", s.getString("userId").equals(viewerId) ? "1" : "0");
        // For another viewer, status "1" means they have an offer on it.
        if (!s.getString("userId").equals(viewerId)) {
            o.put("status", offers.stream().anyMatch(x -> x.getString("userId").equals(viewerId)) ? "1" : "0");
        }
        return o;
    }

    /** type 0: a guarantee the viewer started (the other side is shown); 1: one the viewer received. */
    private JSONObject guaranteeView(JSONObject g, int type) {
        JSONObject other = type == 0 ? account(g.getString("tel")) : user(g.getString("userId"));
        JSONObject car = car(model(g.getString("vouchTransactionCarSeriesTypeId")));
        JSONObject o = pick(g, "vouchTransactionId", "vouchTransactionStatus", "vouchTransactionApplyForStatus", "vouchTransactionColour",
                "vouchTransactionDealPrice", "vouchTransactionGuaranteeDepositPrice", "vouchTransactionText");
        o.put("vouchTransactionTime", g.getLongValue("time"));
        o.put("vouchTransactionUrlList", g.getJSONArray("images"));
        o.put("userInformation", info(other));
        o.put("carSeriesType", pick(car, "carSeriesTypeId", "carSeriesBrandName", "carSeriesName", "carSeriesTypeName", "carSeriesTypePrice"));
        o.put("type", type);
        return o;
    }

    // ---------------------------------------------------------------- store

    private Map<String, JSONObject> table(String kind) {
        return store.computeIfAbsent(kind, k -> new LinkedHashMap<>());
    }

    private JSONObject add(String kind, String idKey, JSONObject record) {
        String id = String.valueOf(nextId++);
        record.put(idKey, id);
        record.put("time", System.currentTimeMillis());
        table(kind).put(id, record);
        return record;
    }

    private JSONObject get(String kind, String id) {
        JSONObject r = table(kind).get(id);
        check(r != null, "no " + kind + " " + id);
        return r;
    }

    /** The records of a kind that pass the test, newest first. */
    private List<JSONObject> find(String kind, Predicate<JSONObject> test) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : table(kind).values()) {
            if (test.test(r)) {
                found.add(0, r);
            }
        }
        return found;
    }

    /** Deletes a record that belongs to the request's userId. */
    private Object remove(String kind, String id, Req q) {
        JSONObject r = get(kind, id);
        check(q.need("userId").equals(first(r.getString("userId"), r.getString("userWalletRecordingUserId"))), "not the owner");
        table(kind).remove(id);
        return null;
    }

    /** Deletes the records of a list of ids, "1, 2" as the app sends it. */
    private Object removeAll(String kind, String ids, Req q) {
        for (String id : list(ids)) {
            remove(kind, id, q);
        }
        return null;
    }

    /** A new record: the request's fields, less flag and payment fields, and its files. */
    private static JSONObject record(Req q) {
        JSONObject r = new JSONObject(new HashMap<>(q.p));
        for (String key : new String[]{"flag", "password", "channel", "ip"}) {
            r.remove(key);
        }
        r.put("images", new JSONArray(new ArrayList<>(q.files)));
        return r;
    }

    private static JSONObject fields(Req q, String... keys) {
        JSONObject o = new JSONObject();
        for (String key : keys) {
            if (q.s(key) != null) {
                o.put(key, q.s(key));
            }
        }
        return o;
    }

    private static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject();
        for (String key : keys) {
            o.put(key, src.get(key));
        }
        return o;
    }

    private static <T> List<T> page(List<T> list, Req q) {
        int page = q.has("page") ? Integer.parseInt(q.s("page")) : 1;
        int from = Math.min((page - 1) * PAGE_SIZE, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + PAGE_SIZE, list.size())));
    }

    private static <T> JSONArray view(List<T> list, Function<T, Object> f) {
        JSONArray a = new JSONArray();
        for (T t : list) {
            a.add(f.apply(t));
        }
        return a;
    }

    private List<JSONObject> refFind(String kind, Predicate<JSONObject> test) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : ref.getJSONArray(kind).toJavaList(JSONObject.class)) {
            if (test.test(r)) {
                found.add(r);
            }
        }
        return found;
    }

    private JSONObject refGet(String kind, String key, String id) {
        return refGet(kind, key, id, false);
    }

    /** The reference entry with that id; when optional, an empty one if there is none. */
    private JSONObject refGet(String kind, String key, String id, boolean optional) {
        List<JSONObject> found = refFind(kind, r -> r.getString(key).equals(id));
        check(optional || !found.isEmpty(), "no " + kind + " " + id);
        return found.isEmpty() ? new JSONObject() : found.get(0);
    }

    private static JSONArray images(JSONObject series, String key) {
        return series.getJSONArray(key) == null ? new JSONArray() : series.getJSONArray(key);
    }

    private JSONObject user(String id) {
        return get("user", id);
    }

    private JSONObject me(Req q) {
        return user(q.need("userId"));
    }

    private JSONObject byTel(String tel) {
        for (JSONObject u : table("user").values()) {
            if (u.getString("userTel").equals(tel)) {
                return u;
            }
        }
        return null;
    }

    private JSONObject account(String tel) {
        JSONObject u = byTel(tel);
        check(u != null, "no account for " + tel);
        return u;
    }

    private JSONObject friendsOf(JSONObject u) {
        return u.getJSONObject("friends");
    }

    private JSONObject friendApply(Req q) {
        JSONObject a = get("friendApply", q.need("confirmAddFriendsId"));
        check(q.need("userId").equals(a.getString("toUserId")), "not for this user");
        return a;
    }

    private JSONObject salesVerification(Req q) {
        JSONObject v = get("salesVerification", q.need("salesVerificationId"));
        check(me(q).getString("userTel").equals(v.getString("salesTel")), "not for this user");
        return v;
    }

    private JSONObject group(Req q) {
        return get("group", q.need("groupId"));
    }

    private Object setImage(Req q, String key) {
        check(q.files.size() == 1, "one image expected");
        me(q).put(key, q.files.get(0));
        return q.files.get(0);
    }

    private String typeName(JSONObject u) {
        return refGet("memberTypes", "userTypeId", u.getString("userTypeId"), true).getString("userTypeName");
    }

    private static String certification(JSONObject u) {
        return first(u.getString("certification"), "0");
    }

    /** The label images of an account: the certification label once it is certified ("2"). */
    private static List<String> labels(JSONObject u) {
        return "2".equals(certification(u)) ? new ArrayList<>(Collections.singletonList("upload/label.png")) : new ArrayList<>();
    }

    /** The address "area province city" from the "area/province/city" the app sets. */
    private static String address(JSONObject u) {
        return first(u.getString("addressArea"), "").replace("/", " ");
    }

    private static String money(JSONObject u) {
        return encode(BigDecimal.valueOf(u.getLongValue("balance"), 2).toPlainString());
    }

    private static long cents(String yuan) {
        return new BigDecimal(yuan.trim()).setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValueExact();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String initial(String name) {
        char c = name.isEmpty() ? '#' : name.charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0) {
            c = pinyin[0].charAt(0);
        }
        return Character.isLetter(c) && c < 128 ? String.valueOf(Character.toUpperCase(c)) : "#";
    }

    // ---------------------------------------------------------------- encoding shared with CryptoUtils

    private static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String text) {
        return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
    }

    private static String sha(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- small helpers

    private static void check(boolean ok, String why) {
        if (!ok) {
            throw new IllegalStateException(why);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String first(String a, String b) {
        return isEmpty(a) ? b : a;
    }

    private static boolean match(String wanted, String value) {
        return isEmpty(wanted) || wanted.equals(value);
    }

    private static boolean contains(String text, String wanted) {
        return isEmpty(wanted) || text != null && text.contains(wanted);
    }

    /** "1, 2" or "a,b" as a list. */
    private static List<String> list(String text) {
        List<String> items = new ArrayList<>();
        for (String s : first(text, "").replace("[", "").replace("]", "").split(",")) {
            if (!s.trim().isEmpty()) {
                items.add(s.trim());
            }
        }
        return items;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            if (path.startsWith("upload/") && Files.isRegularFile(uploads.resolve(path.substring(7)))) {
                body = Files.readAllBytes(uploads.resolve(path.substring(7)));
                type = "application/octet-stream";
            } else if (routes.containsKey(path)) {
                body = reply(path, ex).getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
                body = new byte[0];
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private String reply(String path, HttpExchange ex) {
        Req q = new Req();
        JSONObject reply = new JSONObject();
        try {
            parse(ex, q);
            reply.put("data", routes.get(path).run(q));
            reply.put("msg", "SUCCESS");
        } catch (Exception e) {
            System.out.println("ApiServer: " + path + " failed: " + e);
            reply.put("data", null);
            reply.put("msg", "error");
        }
        if (q.s("flag") != null) {
            reply.put("flag", q.s("flag"));
        }
        return JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue);
    }

    private void parse(HttpExchange ex, Req q) throws Exception {
        putForm(q.p, ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null) {
            return;
        }
        if (type.startsWith("multipart/")) {
            for (List<FileItem> items : new FileUpload(new DiskFileItemFactory()).parseParameterMap(context(ex, type)).values()) {
                for (FileItem item : items) {
                    if (item.isFormField()) {
                        q.p.put(item.getFieldName(), item.getString("UTF-8"));
                    } else {
                        String name = (nextId++) + "_" + new File(item.getName()).getName();
                        item.write(uploads.resolve(name).toFile());
                        q.files.add("upload/" + name);
                    }
                }
            }
        } else {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (type.startsWith("application/json")) {
                q.json = JSON.parseObject(body);
                for (Map.Entry<String, Object> e : q.json.entrySet()) {
                    if (e.getValue() instanceof String) {
                        q.p.put(e.getKey(), (String) e.getValue());
                    }
                }
            } else {
                putForm(q.p, body);
            }
        }
    }

    private static void putForm(Map<String, String> p, String form) {
        for (String pair : first(form, "").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static RequestContext context(HttpExchange ex, String type) {
        return new RequestContext() {
            @Override
            public String getCharacterEncoding() {
                return "UTF-8";
            }

            @Override
            public int getContentLength() {
                return -1;
            }

            @Override
            public String getContentType() {
                return type;
            }

            @Override
            public InputStream getInputStream() {
                return ex.getRequestBody();
            }
        };
    }
}
