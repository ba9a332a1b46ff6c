package com.quanora.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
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
    /** Uploaded files by their path on this server. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The attachments each user registered (addAccessory), by user id. */
    public final Map<String, List<JsonObject>> accessories = new ConcurrentHashMap<>();
    /** Each user's franchise application (joinStatus 0 pending, 1 approved, 2 rejected), by user id. */
    public final Map<String, JsonObject> franchisees = new ConcurrentHashMap<>();
    /** The paper enquiries sent, in order. */
    public final List<JsonObject> enquiries = new ArrayList<>();
    private int nextId = 1;

    Merchants(Shop shop) {
        this.shop = shop;
        for (JsonElement e : shop.seed.getAsJsonArray("merchants")) {
            merchants.add(e.getAsJsonObject().deepCopy());
            nextId = Math.max(nextId, e.getAsJsonObject().get("merchantId").getAsInt() + 1);
        }
        for (JsonElement e : shop.seed.getAsJsonArray("suppliers")) {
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
    private static JsonObject company(List<JsonObject> list, String typeName, String suppName) {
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
                JsonObject company = company(list, r.str("typeName"), r.str("suppName").trim());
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

        // uploads: multipart "file[]" parts, for the user named in the query (the upload sends no token)
        server.route("upload/file", r -> {
            if (r.str("userId") == null || !shop.users.containsKey(r.str("userId"))) {
                return raw(error("用户不存在"), null);
            }
            JsonArray filesList = new JsonArray();
            for (Map.Entry<String, byte[]> part : fileParts(r)) {
                String name = part.getKey();
                String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.')).replaceAll("[^.A-Za-z0-9]", "");
                String uniqueId = UUID.randomUUID().toString().replace("-", "");
                String path = "upload/files/" + uniqueId + ext;
                byte[] bytes = part.getValue();
                files.put(path, bytes);
                String type = URLConnection.guessContentTypeFromName(path);
                server.route(path, f -> new ShopServer.Raw(type == null ? "application/octet-stream" : type, files.get(path)));
                JsonObject file = new JsonObject();
                file.addProperty("name", name);
                file.addProperty("filePath", path);
                file.addProperty("uniqueId", uniqueId);
                filesList.add(file);
            }
            if (filesList.size() == 0) {
                return raw(error("请选择要上传的文件"), null);
            }
            return raw(new ShopServer.Reply(1, "上传成功", null), filesList);
        });
        server.route("ucenter/accessory/addAccessory", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            JsonArray ids = new JsonArray();
            JsonArray filesList = r.params.has("filesList") ? r.params.getAsJsonArray("filesList") : new JsonArray();
            synchronized (this) {
                for (JsonElement e : filesList) {
                    String url = str(e.getAsJsonObject(), "url");
                    if (url == null || !files.containsKey(url)) {
                        return error("文件不存在");
                    }
                }
                List<JsonObject> mine = accessories.computeIfAbsent(user.userId, k -> new ArrayList<>());
                for (JsonElement e : filesList) {
                    JsonObject accessory = e.getAsJsonObject().deepCopy();
                    accessory.addProperty("id", nextId++);
                    mine.add(accessory);
                    JsonObject id = new JsonObject();
                    id.addProperty("id", accessory.get("id").getAsInt());
                    ids.add(id);
                }
            }
            if (ids.size() == 0) {
                return error("请选择要上传的文件");
            }
            return ids;
        });
        registerFranchise(server);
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
            int type = java.util.Arrays.asList(JOIN_TYPES).indexOf(String.valueOf(r.str("joinType")));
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
                    if (parameters.has(key) && !names(parameters, key).containsAll(java.util.Arrays.asList(value.split(",")))) {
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
                if (!blank(value) && !names(parameters, key).containsAll(java.util.Arrays.asList(value.split(",")))) {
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
        List<JsonObject> list = signUps(typeName);
        synchronized (this) {
            if (r.str("mainStoreId") != null) {
                JsonObject main = company(list, typeName, String.valueOf(r.str("mainSuppName")));
                if (main == null || !main.get(idKey(typeName)).getAsString().equals(r.str("mainStoreId"))) {
                    return error("主公司不存在");
                }
            } else if (company(list, typeName, r.str("suppName").trim()) != null) {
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

    /** The parts of a multipart body that carry a file, by their file name. */
    private static List<Map.Entry<String, byte[]>> fileParts(ShopServer.Request r) {
        List<Map.Entry<String, byte[]>> parts = new ArrayList<>();
        String type = r.headers.getOrDefault("content-type", "");
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        byte[] delimiter = ("--" + type.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2; // past the delimiter and its CRLF
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                int f = headers.indexOf("filename=\"");
                if (headers.contains("name=\"file[]\"") && f >= 0) {
                    String name = headers.substring(f + 10, headers.indexOf('"', f + 10));
                    int from = headersEnd + 4;
                    int to = next - 2; // the CRLF before the next delimiter
                    byte[] bytes = new byte[Math.max(0, to - from)];
                    System.arraycopy(body, from, bytes, 0, bytes.length);
                    parts.add(new AbstractMap.SimpleEntry<>(name, bytes));
                }
            }
            start = next;
        }
        return parts;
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

    /** The upload's answer carries its files beside the code, not under "data". */
    private static ShopServer.Raw raw(ShopServer.Reply reply, JsonArray filesList) {
        JsonObject json = new JsonObject();
        json.addProperty("code", reply.code);
        json.addProperty("message", reply.message);
        if (filesList != null) {
            json.add("filesList", filesList);
        }
        return new ShopServer.Raw("application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
