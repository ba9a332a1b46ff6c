package com.quanora.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The shop stand-in's part for merchants (see {@link ShopServer}): merchant and supplier sign-ups
 * per user with their review state ("1" pending, "3" approved, "2" rejected; the platform's staff
 * review them, the seed holds companies already on the platform), file uploads and the user's
 * attachments, franchise applications, paper enquiries and distribution teams.
 */
public class Merchants {

    private final Shop shop;

    /** Every merchant / supplier sign-up, as the beans read it, plus the "userId" it belongs to. */
    public final List<JsonObject> merchants = new ArrayList<>();
    public final List<JsonObject> suppliers = new ArrayList<>();
    /** Uploaded files by their URL: the user centre keeps them (upload/file, addAccessory). */
    private final Map<String, byte[]> files;
    /** Each user's franchise application (joinStatus 0 pending, 1 approved, 2 rejected), by user id. */
    public final Map<String, JsonObject> franchisees = new ConcurrentHashMap<>();
    /** The paper enquiries sent, in order. */
    public final List<JsonObject> enquiries = new ArrayList<>();
    /**
     * Each user's place in the distribution of one channel (sourceType "app" or "wechat"), by
     * userId + "/" + sourceType: roleId (1 team leader, 2 member) is the role applied for or held,
     * applyType its state ("check" under review, "added", "refused", "leave"), teamId, joinTime.
     */
    public final Map<String, JsonObject> distributors = new ConcurrentHashMap<>();
    /** The teams by id: teamId, teamName, leaderId, sourceType, applyMobile, idCardUrls, businessUrl. */
    public final Map<Integer, JsonObject> teams = new ConcurrentHashMap<>();
    private int nextId = 1;

    Merchants(Shop shop) {
        this.shop = shop;
        this.files = UserCenter.of(shop).files;
        for (JsonElement e : shop.seed.getAsJsonArray("merchantSignUps")) {
            merchants.add(e.getAsJsonObject().deepCopy());
            nextId = Math.max(nextId, e.getAsJsonObject().get("merchantId").getAsInt() + 1);
        }
        for (JsonElement e : shop.seed.getAsJsonArray("supplierSignUps")) {
            suppliers.add(e.getAsJsonObject().deepCopy());
            nextId = Math.max(nextId, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
    }

    private static ShopServer.Reply error(String message) {
        return new ShopServer.Reply(1100, message, null);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private List<JsonObject> signUps(String typeName) {
        return "merchant".equals(typeName) ? merchants : "supplier".equals(typeName) ? suppliers : null;
    }

    private static String idKey(String typeName) {
        return "merchant".equals(typeName) ? "merchantId" : "id";
    }

    /** The company already on the platform under that name (a main store, not rejected), or null. */
    private static JsonObject company(List<JsonObject> list, String suppName) {
        for (JsonObject o : list) {
            if (suppName.equals(o.get("suppName").getAsString()) && !o.has("mainStoreId")
                    && !"2".equals(o.get("state").getAsString())) {
                return o;
            }
        }
        return null;
    }

    void register(ShopServer server) {
        server.route("ucenter/merchants/suppNameIsRegister", r -> {
            List<JsonObject> list = signUps(r.str("typeName"));
            if (list == null) {
                return error("入驻类型不正确");
            }
            if (blank(r.str("suppName"))) {
                return error("请输入公司名称");
            }
            synchronized (this) {
                JsonObject company = company(list, r.str("suppName").trim());
                return company == null ? 0 : company.get(idKey(r.str("typeName"))).getAsInt();
            }
        });
        server.route("ucenter/merchants/registerMerchants", r -> signUp(r, "merchant"));
        server.route("ucenter/merchants/registerSupplier", r -> signUp(r, "supplier"));
        server.route("ucenter/merchants/getStateInfo", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            JsonObject data = new JsonObject();
            data.add("merchant", mine(merchants, user));
            data.add("supplier", mine(suppliers, user));
            return data;
        });
        server.route("ucenter/merchants/setBusinessUrl", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            List<JsonObject> list = signUps(r.str("typeName"));
            if (list == null) {
                return error("入驻类型不正确");
            }
            if (blank(r.str("businessUrl"))) {
                return error("请上传营业执照");
            }
            if (!files.containsKey(r.str("businessUrl"))) {
                return error("文件不存在");
            }
            synchronized (this) {
                for (JsonObject o : list) {
                    if (user.userId.equals(str(o, "userId")) && String.valueOf(r.str("id"))
                            .equals(o.get(idKey(r.str("typeName"))).getAsString())) {
                        o.addProperty("businessUrl", r.str("businessUrl"));
                        return new ShopServer.Reply(1, "营业执照已提交", null);
                    }
                }
            }
            return error("入驻申请不存在");
        });

        registerFranchise(server);
        registerDistribution(server);
    }

    private static final String[] JOIN_TYPES = {"paperSupplier", "printFactory", "quickPrint"};
    private static final String[] JOIN_TYPE_NAMES = {"纸张供应商", "印刷厂", "图文快印店"};
    /** The keys a franchise application keeps, beside its contact and address keys, by join type. */
    private static final String[][] JOIN_KEYS = {
            {"monthlySales", "paperVarieties"},
            {"businessType", "equipmentNum", "paperNum", "equipmentBrand", "chromaticNumber", "size", "doCraft"},
            {"isEquipment", "equipmentNum", "businessType", "equipmentBrand", "storeArea"}};

    private static ShopServer.Raw page(String title, String body) {
        return new ShopServer.Raw("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** Franchise and paper-enquiry paths. */
    private void registerFranchise(ShopServer server) {
        server.route("wap/merchant-rule", r -> page("入驻协议", "<h3>商家入驻协议</h3><p>入驻申请提交后由平台审核，"
                + "审核通过前可补充上传营业执照；所填联系人、手机号码、公司名称与地址须真实有效。</p>"));
        server.route("h5/join.html", r -> {
            StringBuilder body = new StringBuilder("<h3>加盟紫云</h3><p>可加盟的类型：</p><ul>");
            for (String name : JOIN_TYPE_NAMES) {
                body.append("<li>").append(name).append("</li>");
            }
            return page("加盟紫云", body.append("</ul>").toString());
        });
        server.route("ucenter/franchisee/getFranchiseeParameter", r -> {
            JsonObject parameters = parameters(r.str("type"));
            if (parameters == null) {
                return error("参数类型不正确");
            }
            JsonObject data = new JsonObject();
            data.add("franchiseeParameter", parameters.deepCopy());
            return data;
        });
        server.route("ucenter/franchisee/getFranchisee", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            JsonObject application = franchisees.get(user.userId);
            return application == null ? null : application.deepCopy();
        });
        server.route("ucenter/franchisee/saveFranchisee", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            int type = Arrays.asList(JOIN_TYPES).indexOf(String.valueOf(r.str("joinType")));
            if (type < 0) {
                return error("请选择加盟类型");
            }
            String[][] required = {{"companyName", "公司名称"}, {"contactPeople", "联系人"}, {"contactTel", "手机号码"},
                    {"area", "公司地址"}, {"addr", "详细地址"}};
            for (String[] field : required) {
                if (blank(r.str(field[0]))) {
                    return error(field[1] + "不能为空");
                }
            }
            synchronized (this) {
                JsonObject old = franchisees.get(user.userId);
                if (old != null && old.get("joinStatus").getAsInt() != 2) {
                    return error(old.get("joinStatus").getAsInt() == 0 ? "您的加盟申请正在审核" : "您已加盟成功");
                }
                JsonObject application = new JsonObject();
                application.addProperty("memberId", user.userId);
                application.addProperty("joinType", JOIN_TYPES[type]);
                for (String key : new String[]{"companyName", "contactPeople", "contactTel", "area", "addr"}) {
                    application.addProperty(key, r.str(key).trim());
                }
                application.addProperty("areaId", r.integer("areaId", 0));
                JsonObject parameters = parameters(JOIN_TYPES[type]);
                for (String key : JOIN_KEYS[type]) {
                    String value = r.str(key);
                    if (blank(value)) {
                        continue;
                    }
                    // a choice must be one of the type's options
                    if (parameters.has(key) && !names(parameters, key).containsAll(Arrays.asList(value.split(",")))) {
                        return error("参数不合法: " + key);
                    }
                    application.addProperty(key, value);
                }
                application.addProperty("joinStatus", 0);
                franchisees.put(user.userId, application);
            }
            return null;
        });
        server.route("ucenter/info/saveEnquiryPaper", r -> {
            String[][] required = {{"enquiryName", "姓名"}, {"enquiryMoblie", "手机号码"}, {"area", "地区"}};
            for (String[] field : required) {
                if (blank(r.str(field[0]))) {
                    return error(field[1] + "不能为空");
                }
            }
            JsonObject parameters = parameters("enquiryPaper");
            for (String key : new String[]{"paperName", "typeName", "specValue"}) {
                String value = r.str(key);
                if (!blank(value) && !names(parameters, key).containsAll(Arrays.asList(value.split(",")))) {
                    return error("参数不合法: " + key);
                }
            }
            Shop.User user = shop.byToken(r.token());
            JsonObject enquiry = r.params.deepCopy();
            enquiry.addProperty("userId", user == null ? "" : user.userId);
            synchronized (this) {
                enquiry.addProperty("id", nextId++);
                enquiries.add(enquiry);
            }
            return null;
        });
    }

    /** The option lists of a franchise type (or of the paper enquiry), or null. */
    private JsonObject parameters(String type) {
        JsonObject all = shop.seed.getAsJsonObject("franchiseeParameters");
        return type != null && all.has(type) ? all.getAsJsonObject(type) : null;
    }

    /** The options of one list. */
    private static List<String> names(JsonObject parameters, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : parameters.getAsJsonArray(key)) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static final List<String> SOURCE_TYPES = Arrays.asList("app", "wechat");

    /** The user's distribution record of a channel (roleId 0, no applyType when there is none). */
    private JsonObject distributor(Shop.User user, String sourceType) {
        JsonObject d = distributors.get(user.userId + "/" + sourceType);
        if (d == null) {
            d = new JsonObject();
            d.addProperty("userId", user.userId);
            d.addProperty("roleId", 0);
        }
        return d;
    }

    private static boolean is(JsonObject distributor, int roleId, String applyType) {
        return distributor.get("roleId").getAsInt() == roleId && applyType.equals(str(distributor, "applyType"));
    }

    /** The members of a team (roleId 2) in the given state. */
    private List<JsonObject> members(int teamId, String sourceType, String applyType) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : distributors.entrySet()) {
            JsonObject d = e.getValue();
            if (e.getKey().endsWith("/" + sourceType) && d.has("teamId") && d.get("teamId").getAsInt() == teamId
                    && is(d, 2, applyType)) {
                out.add(d);
            }
        }
        out.sort((a, b) -> Long.compare(a.get("joinTime").getAsLong(), b.get("joinTime").getAsLong()));
        return out;
    }

    /** Whose orders the user sees: a team leader his members', anyone else in a team his own. */
    private List<String> buyers(JsonObject d, String sourceType) {
        List<String> out = new ArrayList<>();
        if (is(d, 1, "added")) {
            for (JsonObject m : members(d.get("teamId").getAsInt(), sourceType, "added")) {
                out.add(m.get("userId").getAsString());
            }
        } else if (is(d, 2, "added")) {
            out.add(d.get("userId").getAsString());
        }
        return out;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** A day of the filter ("2026-12-17" or "2026-12-7"), or null when not given. */
    private static LocalDate day(String text) {
        if (blank(text)) {
            return null;
        }
        String[] p = text.trim().split("-");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private static LocalDate dayOf(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Counts by day over the last seven days, oldest first, as the charts read them. */
    private static JsonArray byDay(List<Long> times, String countKey) {
        JsonArray out = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int i = 6; i >= 0; i--) {
            LocalDate date = today.minusDays(i);
            int count = 0;
            for (long t : times) {
                if (dayOf(t).equals(date)) {
                    count++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("date", date.getMonthValue() + "-" + date.getDayOfMonth());
            row.addProperty(countKey, count);
            out.add(row);
        }
        return out;
    }

    /** A route of the distribution: the logged-in user and a known channel. */
    private interface DistributionRoute {
        Object handle(ShopServer.Request r, Shop.User user, String sourceType) throws Exception;
    }

    private ShopServer.Route distribution(DistributionRoute route) {
        return r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            if (!SOURCE_TYPES.contains(r.str("sourceType"))) {
                return error("来源类型不正确");
            }
            synchronized (this) {
                return route.handle(r, user, r.str("sourceType"));
            }
        };
    }

    /** Distribution paths: the user's status, teams, their leaders' reviews, members' orders. */
    private void registerDistribution(ShopServer server) {
        // the page an invitation link or QR code opens: the inviter's team and the code to join it with
        server.route("h5/team-invite.html", r -> {
            JsonObject d = distributors.get(r.str("userId") + "/" + r.str("sourcetype"));
            JsonObject team = d == null || !"added".equals(str(d, "applyType")) ? null : teams.get(d.get("teamId").getAsInt());
            if (team == null) {
                return page("团队邀请", "<p>邀请已失效</p>");
            }
            return page("团队邀请", "<h3>" + team.get("teamName").getAsString().replace("<", "&lt;") + "</h3>"
                    + "<p>团队邀请码：" + team.get("leaderId").getAsString() + "</p>");
        });
        server.route("ucenter/distribution/loadDistributionInfo", distribution((r, user, sourceType) -> {
            JsonObject d = distributor(user, sourceType);
            JsonObject data = new JsonObject();
            data.addProperty("roleId", d.get("roleId").getAsInt());
            data.addProperty("applyType", str(d, "applyType"));
            data.addProperty("memberName", user.mobile);
            data.addProperty("memberMobile", user.mobile);
            JsonObject team = d.has("teamId") ? teams.get(d.get("teamId").getAsInt()) : null;
            if (team != null) {
                data.addProperty("teamId", team.get("teamId").getAsInt());
                data.addProperty("teamName", team.get("teamName").getAsString());
                data.addProperty("memberCount", members(team.get("teamId").getAsInt(), sourceType, "added").size());
                data.addProperty("applyCount", members(team.get("teamId").getAsInt(), sourceType, "check").size());
            }
            return data;
        }));
        server.route("ucenter/distribution/isLeader", distribution((r, user, sourceType) ->
                is(distributor(user, sourceType), 1, "added")));
        server.route("ucenter/distribution/applyTeam", distribution((r, user, sourceType) -> {
            JsonObject d = distributor(user, sourceType);
            if ("added".equals(str(d, "applyType")) || "check".equals(str(d, "applyType"))) {
                return error("added".equals(str(d, "applyType")) ? "您已加入团队" : "您的申请正在审核");
            }
            Shop.User leader = shop.users.get(String.valueOf(r.integer("shareCode", 0)));
            JsonObject lead = leader == null ? null : distributors.get(leader.userId + "/" + sourceType);
            if (lead == null || !is(lead, 1, "added")) {
                return error("团队邀请码不存在");
            }
            d.addProperty("roleId", 2);
            d.addProperty("applyType", "check");
            d.addProperty("teamId", lead.get("teamId").getAsInt());
            d.addProperty("joinTime", System.currentTimeMillis());
            distributors.put(user.userId + "/" + sourceType, d);
            return new ShopServer.Reply(1, "申请已提交，请等待团长审核", null);
        }));
        server.route("ucenter/distribution/applyTogetherLeader", distribution((r, user, sourceType) -> {
            JsonObject d = distributor(user, sourceType);
            if ("added".equals(str(d, "applyType")) || "check".equals(str(d, "applyType"))) {
                return error("added".equals(str(d, "applyType")) ? "您已加入团队" : "您的申请正在审核");
            }
            String[][] required = {{"teamName", "团队名称"}, {"applyMobile", "手机号码"}, {"idCardUrls", "身份证照片"},
                    {"businessUrl", "营业执照"}};
            for (String[] field : required) {
                if (blank(r.str(field[0]))) {
                    return error(field[1] + "不能为空");
                }
            }
            String[] idCards = r.str("idCardUrls").split(",");
            if (idCards.length != 2 || !files.containsKey(idCards[0]) || !files.containsKey(idCards[1])
                    || !files.containsKey(r.str("businessUrl"))) {
                return error("文件不存在");
            }
            JsonObject team = new JsonObject();
            int teamId = nextId++;
            team.addProperty("teamId", teamId);
            team.addProperty("teamName", r.str("teamName").trim());
            team.addProperty("leaderId", user.userId);
            team.addProperty("sourceType", sourceType);
            for (String key : new String[]{"applyMobile", "idCardUrls", "businessUrl"}) {
                team.addProperty(key, r.str(key));
            }
            teams.put(teamId, team);
            d.addProperty("roleId", 1);
            d.addProperty("applyType", "check");
            d.addProperty("teamId", teamId);
            d.addProperty("joinTime", System.currentTimeMillis());
            distributors.put(user.userId + "/" + sourceType, d);
            return new ShopServer.Reply(1, "申请已提交，请等待审核", null);
        }));
        server.route("ucenter/distribution/getCheckList", distribution((r, user, sourceType) -> {
            JsonObject d = distributor(user, sourceType);
            if (!is(d, 1, "added")) {
                return error("您还不是团长");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : members(d.get("teamId").getAsInt(), sourceType, "check")) {
                Shop.User applicant = shop.users.get(m.get("userId").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("userId", Integer.parseInt(applicant.userId));
                row.addProperty("memberName", applicant.mobile);
                row.addProperty("memberMobile", applicant.mobile);
                rows.add(row);
            }
            return UserCenter.page(rows, r, "teamMemerVoList");
        }));
        server.route("ucenter/distribution/updateTeamStatus", distribution((r, user, sourceType) -> {
            JsonObject d = distributor(user, sourceType);
            if (!is(d, 1, "added")) {
                return error("您还不是团长");
            }
            String state = r.str("inTeamTypeName");
            if (!"added".equals(state) && !"refused".equals(state)) {
                return error("审核状态不正确");
            }
            JsonObject applicant = distributors.get(r.str("applyUserId") + "/" + sourceType);
            if (applicant == null || !is(applicant, 2, "check")
                    || applicant.get("teamId").getAsInt() != d.get("teamId").getAsInt()) {
                return error("该申请不存在");
            }
            applicant.addProperty("applyType", state);
            applicant.addProperty("joinTime", System.currentTimeMillis());
            return new ShopServer.Reply(1, "added".equals(state) ? "审核通过" : "已拒绝", true);
        }));
        server.route("ucenter/distribution/leaveTeam", distribution((r, user, sourceType) -> {
            JsonObject d = distributor(user, sourceType);
            if (!is(d, 2, "added")) {
                return error(is(d, 1, "added") ? "团长不能退团" : "您还没有加入团队");
            }
            if (blank(r.str("remark"))) {
                return error("请输入退团理由");
            }
            d.addProperty("applyType", "leave");
            d.addProperty("remark", r.str("remark").trim());
            return new ShopServer.Reply(1, "退团成功", null);
        }));
        server.route("ucenter/distribution/memberCount", distribution((r, user, sourceType) -> {
            JsonObject d = distributor(user, sourceType);
            List<Long> times = new ArrayList<>();
            if (is(d, 1, "added") || is(d, 2, "added")) {
                for (JsonObject m : members(d.get("teamId").getAsInt(), sourceType, "added")) {
                    times.add(m.get("joinTime").getAsLong());
                }
            }
            return byDay(times, "memberCount");
        }));
        server.route("order/distributionOrder/orderCount", distribution((r, user, sourceType) -> {
            JsonObject d = distributor(user, sourceType);
            List<Long> times = new ArrayList<>();
            if (is(d, 1, "added") || is(d, 2, "added")) {
                for (JsonObject m : members(d.get("teamId").getAsInt(), sourceType, "added")) {
                    for (JsonObject o : orders(r, m.get("userId").getAsString())) {
                        times.add(o.get("createTime").getAsLong());
                    }
                }
            }
            return byDay(times, "count");
        }));
        server.route("order/distributionOrder/getDisOrderSumList", distribution((r, user, sourceType) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String buyer : buyers(distributor(user, sourceType), sourceType)) {
                Shop.User member = shop.users.get(buyer);
                if (!blank(r.str("mobilePhone")) && !member.mobile.contains(r.str("mobilePhone").trim())) {
                    continue;
                }
                double total = 0, account = 0, cancelled = 0;
                for (JsonObject o : orders(r, buyer)) {
                    double value = o.get("orderMoney").getAsDouble();
                    String status = o.get("orderStatus").getAsString();
                    if ("11".equals(status)) {
                        cancelled += value;
                    } else {
                        total += value;
                        if ("1".equals(status) || "10".equals(status)) {
                            account += value * shop.seed.get("distributionRate").getAsDouble();
                        }
                    }
                }
                if (!inRange(r, total)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("teamMemberName", member.mobile);
                row.addProperty("totalOrderAmount", money(total));
                row.addProperty("totalAccountMoney", money(account));
                row.addProperty("orderCancelAmount", money(cancelled));
                rows.add(row);
            }
            return UserCenter.page(rows, r, "distributionOrderSumList");
        }));
        server.route("order/distributionOrder/filterOrderInfoList", distribution((r, user, sourceType) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String buyer : buyers(distributor(user, sourceType), sourceType)) {
                Shop.User member = shop.users.get(buyer);
                if (!blank(r.str("mobilePhone")) && !member.mobile.contains(r.str("mobilePhone").trim())) {
                    continue;
                }
                for (JsonObject o : orders(r, buyer)) {
                    if (!inRange(r, o.get("orderMoney").getAsDouble())) {
                        continue;
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("teamMemberName", member.mobile);
                    row.addProperty("goodsName", o.get("goodsName").getAsString());
                    row.addProperty("orderMoney", money(o.get("orderMoney").getAsDouble()));
                    row.addProperty("orderStatus", o.get("orderStatus").getAsString());
                    row.addProperty("mobile", member.mobile);
                    row.addProperty("createTime", o.get("createTime").getAsLong());
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            return UserCenter.page(rows, r, "distributionOrderInfoVo");
        }));
    }

    /**
     * A buyer's orders (those the order paths made) within the filter's days, as the distribution reads
     * them: goodsName (the first item's), orderMoney, orderStatus (see state), createTime.
     */
    private List<JsonObject> orders(ShopServer.Request r, String buyer) throws Exception {
        LocalDate from = day(r.str("startTime"));
        LocalDate to = day(r.str("endTime"));
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> orders = UserCenter.of(shop).orders(shop.users.get(buyer));
        synchronized (orders) {
            for (JsonObject order : orders) {
                LocalDate date = order.has("orderItem") ? dayOf(UserCenter.createTime(order)) : null;
                if (date != null && (from == null || !date.isBefore(from)) && (to == null || !date.isAfter(to))) {
                    JsonObject o = new JsonObject();
                    o.add("goodsName", order.getAsJsonArray("orderItem").get(0).getAsJsonObject().get("name"));
                    o.add("orderMoney", order.get("payableAmount"));
                    o.addProperty("orderStatus", state(order.get("orderStatus").getAsString()));
                    o.addProperty("createTime", UserCenter.createTime(order));
                    out.add(o);
                }
            }
        }
        return out;
    }

    /** The distribution's state of an order: "0" unpaid, "1" paid, "10" completed, "11" cancelled. */
    private static String state(String orderStatus) {
        switch (orderStatus) {
            case "undeliver":
            case "consign":
                return "1";
            case "complete":
                return "10";
            case "canceled":
                return "11";
            default:
                return "0";
        }
    }

    /** Whether an amount lies within the filter's amounts. */
    private static boolean inRange(ShopServer.Request r, double amount) {
        String from = r.str("startPayableAmount");
        String to = r.str("endPayableAmount");
        return (blank(from) || amount >= Double.parseDouble(from.trim())) && (blank(to) || amount <= Double.parseDouble(to.trim()));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private synchronized JsonArray mine(List<JsonObject> list, Shop.User user) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            if (user.userId.equals(str(o, "userId"))) {
                out.add(o.deepCopy());
            }
        }
        return out;
    }

    /** Whether the user has signed up as a merchant or a supplier. */
    boolean signedUp(Shop.User user) {
        return user != null && (mine(merchants, user).size() > 0 || mine(suppliers, user).size() > 0);
    }

    /** A merchant or supplier sign-up of the logged-in user, pending review. */
    private Object signUp(ShopServer.Request r, String typeName) {
        Shop.User user = shop.byToken(r.token());
        if (user == null) {
            return Shop.LOGIN_TIMEOUT;
        }
        String[][] required = {{"contacts", "联系人"}, {"mobile", "手机号码"}, {"doorheadName", "门头名称"},
                {"suppName", "公司名称"}, {"area", "公司地址"}, {"addr", "详细地址"}, {"logoUrl", "店面门头照"}};
        for (String[] field : required) {
            if (blank(r.str(field[0]))) {
                return error(field[1] + "不能为空");
            }
        }
        if ("supplier".equals(typeName) && blank(r.str("factoryType"))) {
            return error("请选择经营范围");
        }
        if (!files.containsKey(r.str("logoUrl")) || (!blank(r.str("businessUrl")) && !files.containsKey(r.str("businessUrl")))) {
            return error("文件不存在");
        }
        List<JsonObject> list = signUps(typeName);
        synchronized (this) {
            if (r.str("mainStoreId") != null) {
                JsonObject main = company(list, String.valueOf(r.str("mainSuppName")));
                if (main == null || !main.get(idKey(typeName)).getAsString().equals(r.str("mainStoreId"))) {
                    return error("主公司不存在");
                }
            } else if (company(list, r.str("suppName").trim()) != null) {
                return error("该公司已入驻，请填写分公司名称");
            }
            JsonObject o = new JsonObject();
            int id = nextId++;
            o.addProperty(idKey(typeName), id);
            o.addProperty("userId", user.userId);
            boolean merchant = "merchant".equals(typeName);
            o.addProperty(merchant ? "contacts" : "contactName", r.str("contacts"));
            o.addProperty(merchant ? "mobile" : "contactTel", r.str("mobile"));
            o.addProperty(merchant ? "area" : "contactArea", r.str("area"));
            o.addProperty(merchant ? "addr" : "contactAddr", r.str("addr"));
            for (String key : new String[]{"qq", "email", "salesman", "salesmanTel", "doorheadName", "suppName",
                    "mainStoreId", "mainSuppName", "areaId", merchant ? "operateType" : "factoryType",
                    "monthlyTradingScale", "logoUrl", "businessUrl"}) {
                if (!blank(r.str(key))) {
                    o.addProperty(key, r.str(key));
                }
            }
            o.addProperty("state", "1");
            o.addProperty("createTime", System.currentTimeMillis());
            list.add(o);
            return id;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
