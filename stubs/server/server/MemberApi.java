package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static server.StandInServer.ERROR;
import static server.StandInServer.O2O_HOST;
import static server.Store.nextId;
import static server.Store.page;

/**
 * Members, their levels, pets, card records and member marketing, on the o2o-api host
 * (/MobileApi2_0 and /MobileApi1_4). Every request works in the session's shop.
 */
class MemberApi {

    /** A member has at most this many pets (the app offers no add tile beyond it). */
    static final int MAX_PETS = 3;

    static final String USED_UP = "本月营销短信条数已用完";

    private final Store store;

    MemberApi(StandInServer server, Store store) {
        this.store = store;
        server.route("POST", O2O_HOST, "/MobileApi2_0/SearchMember", true, this::searchMember);
        server.route("POST", O2O_HOST, "/MobileApi2_0/GetMemberDetail", true, this::memberDetail);
        server.route("POST", O2O_HOST, "/MobileApi2_0/GenerateMemberCode", true, this::generateMemberCode);
        server.route("POST", O2O_HOST, "/MobileApi2_0/AddOrEditMember", true, this::addOrEditMember);
        server.route("POST", O2O_HOST, "/MobileApi2_0/GetLevelList", true, this::levelList);
        server.route("POST", O2O_HOST, "/MobileApi2_0/AddLevel", true, this::addLevel);
        server.route("POST", O2O_HOST, "/MobileApi2_0/EditLevel", true, this::editLevel);
        server.route("POST", O2O_HOST, "/MobileApi2_0/DelMemberLevel", true, this::delLevel);
        server.route("POST", O2O_HOST, "/MobileApi1_4/GetPetTypeList", true, this::petTypeList);
        server.route("POST", O2O_HOST, "/MobileApi1_4/AddOrEditPet", true, this::addOrEditPet);
        server.route("POST", O2O_HOST, "/MobileApi1_4/DeleteMemberPet", true, this::deletePet);
        server.route("POST", O2O_HOST, "/MobileApi1_4/MemberRecharge", true, this::recharge);
        server.route("POST", O2O_HOST, "/MobileApi1_4/TransactionRecordsList", true, this::transactions);
        server.route("POST", O2O_HOST, "/MobileApi1_4/MarketingList", true, this::marketingList);
        server.route("POST", O2O_HOST, "/MobileApi1_4/GetMarketingNumber", true, this::marketingNumber);
        server.route("POST", O2O_HOST, "/MobileApi1_4/SearchBindWechatMember", true, this::searchBindWechatMember);
        server.route("POST", O2O_HOST, "/MobileApi1_4/CreateMarketing", true, this::createMarketing);
    }

    private int shopId(Request r) {
        return ServiceApi.sessionShop(store, r).getIntValue("MerchantId");
    }

    // ---- members

    /**
     * {Key, Type 0 all / 1 offline card / 2 online card, PageIndex, Number} → {MemberList}: the
     * shop's members whose name, phone or code holds Key, newest first, one page of them.
     */
    private Object searchMember(Request r) {
        int type = r.intField("Type", 0);
        String key = r.field("Key").trim();
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject m : shopMembers(shopId(r))) {
            boolean online = m.getIntValue("IsOnlineCard") == 1;
            if ((type == 1 && online) || (type == 2 && !online)) {
                continue;
            }
            if (!key.isEmpty() && !m.getString("Name").contains(key) && !m.getString("Phone").contains(key)
                    && !m.getString("Code").contains(key)) {
                continue;
            }
            found.add(0, memberView(m));
        }
        JSONObject data = new JSONObject(true);
        data.put("MemberList", page(found, r));
        return data;
    }

    /** {MemberId} → the member with its level's name and discounts. */
    private Object memberDetail(Request r) {
        return memberView(member(r));
    }

    /** → {code}: a four-digit member code that no member of the shop has yet. */
    private Object generateMemberCode(Request r) {
        int shop = shopId(r);
        int next = 1;
        for (JSONObject m : shopMembers(shop)) {
            try {
                next = Math.max(next, Integer.parseInt(m.getString("Code")) + 1);
            } catch (NumberFormatException e) {
                // a code the shop typed itself
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("code", String.format("%04d", next));
        return data;
    }

    /**
     * {MemberId (0: new), Name, Phone, Code, LevelId, Note; new only: Money, PetList (JSON)} →
     * adds or edits the member. A new member's Money is its card's opening recharge. The reply
     * carries the outcome in a top-level "status" too, which the member form reads.
     */
    private Object addOrEditMember(Request r) {
        int shop = shopId(r);
        String name = r.field("Name").trim();
        String phone = r.field("Phone").trim();
        if (name.isEmpty()) {
            throw new Request.Fail(ERROR, "请输入会员名");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new Request.Fail(ERROR, "请输入正确的手机号");
        }
        JSONObject level = level(shop, r.intField("LevelId", 0));
        if (level == null) {
            throw new Request.Fail(ERROR, "请选择会员级别");
        }
        int memberId = r.intField("MemberId", 0);
        JSONObject member = memberId == 0 ? null : shopMember(shop, memberId);
        if (memberId != 0 && member == null) {
            throw new Request.Fail(ERROR, "会员不存在");
        }
        for (JSONObject other : shopMembers(shop)) {
            if (other != member && other.getString("Phone").equals(phone)) {
                throw new Request.Fail(ERROR, "该手机号已是本店会员");
            }
        }
        if (member == null) {
            String code = r.field("Code").trim();
            if (code.isEmpty()) {
                code = ((JSONObject) generateMemberCode(r)).getString("code");
            }
            for (JSONObject other : shopMembers(shop)) {
                if (other.getString("Code").equals(code)) {
                    throw new Request.Fail(ERROR, "会员卡号已存在");
                }
            }
            double money = money(r.field("Money"));
            if (money < 0) {
                throw new Request.Fail(ERROR, "预存金额不能小于0");
            }
            member = new JSONObject(true);
            member.put("MemberId", nextId(store.members, "MemberId"));
            member.put("MerchantId", shop);
            member.put("Code", code);
            member.put("Balance", 0.0);
            member.put("LastPayTime", "");
            member.put("LastPayFor", "");
            member.put("WechatNo", "");
            member.put("IsBindWechat", 0);
            member.put("IsOnlineCard", 0);
            member.put("PetList", new JSONArray());
            fill(member, name, phone, level, r.field("Note").trim());
            store.members.add(member);
            for (Object p : jsonList(r.field("PetList"))) {
                JSONObject pet = (JSONObject) p;
                if (member.getJSONArray("PetList").size() < MAX_PETS) {
                    member.getJSONArray("PetList").add(newPet(pet.getString("PetName"), pet.getIntValue("PetSex"),
                            pet.getIntValue("PetTypeId"), pet.getString("Note")));
                }
            }
            if (money > 0) {
                addRecord(member, money, 0);
            }
        } else {
            fill(member, name, phone, level, r.field("Note").trim());
        }
        return new StandInServer.Reply(null).with("status", 0);
    }

    private static void fill(JSONObject member, String name, String phone, JSONObject level, String note) {
        member.put("Name", name);
        member.put("Phone", phone);
        member.put("LevelId", level.getIntValue("LevelId"));
        member.put("Note", note);
    }

    private static JSONArray jsonList(String text) {
        if (text.trim().isEmpty()) {
            return new JSONArray();
        }
        try {
            return JSON.parseArray(text);
        } catch (JSONException e) {
            throw new Request.Fail(ERROR, "数据格式有误");
        }
    }

    // ---- levels

    /** → {LevelList}: the shop's levels. */
    private Object levelList(Request r) {
        int shop = shopId(r);
        List<JSONObject> levels = new ArrayList<JSONObject>();
        for (JSONObject l : store.memberLevels) {
            if (l.getIntValue("MerchantId") == shop) {
                levels.add(l);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("LevelList", levels);
        return data;
    }

    /** {Level, Discount, ServiceDiscount} → a new level of the shop. */
    private Object addLevel(Request r) {
        int shop = shopId(r);
        JSONObject level = new JSONObject(true);
        level.put("LevelId", nextId(store.memberLevels, "LevelId"));
        level.put("MerchantId", shop);
        level.put("IsIncludeOnlineCard", 0);
        fillLevel(shop, level, r);
        store.memberLevels.add(level);
        return null;
    }

    /** {LevelId, Level, Discount, ServiceDiscount} → the level changed. */
    private Object editLevel(Request r) {
        int shop = shopId(r);
        JSONObject level = level(shop, r.intField("LevelId", 0));
        if (level == null) {
            throw new Request.Fail(ERROR, "会员等级不存在");
        }
        fillLevel(shop, level, r);
        return null;
    }

    private void fillLevel(int shop, JSONObject level, Request r) {
        String name = r.field("Level").trim();
        if (name.isEmpty()) {
            throw new Request.Fail(ERROR, "请输入等级名称");
        }
        for (JSONObject other : store.memberLevels) {
            if (other != level && other.getIntValue("MerchantId") == shop && other.getString("Level").equals(name)) {
                throw new Request.Fail(ERROR, "该等级名称已存在");
            }
        }
        int discount = r.intField("Discount", 0);
        int serviceDiscount = r.intField("ServiceDiscount", 0);
        if (discount < 1 || discount > 100 || serviceDiscount < 1 || serviceDiscount > 100) {
            throw new Request.Fail(ERROR, "折扣须在1到100之间");
        }
        level.put("Level", name);
        level.put("Discount", discount);
        level.put("ServiceDiscount", serviceDiscount);
    }

    /** {LevelId} → removes a level that no online card includes and no member holds. */
    private Object delLevel(Request r) {
        int shop = shopId(r);
        JSONObject level = level(shop, r.intField("LevelId", 0));
        if (level == null) {
            throw new Request.Fail(ERROR, "会员等级不存在");
        }
        if (level.getIntValue("IsIncludeOnlineCard") == 1) {
            throw new Request.Fail(ERROR, "该等级包含线上会员卡，不能删除");
        }
        for (JSONObject m : shopMembers(shop)) {
            if (m.getIntValue("LevelId") == level.getIntValue("LevelId")) {
                throw new Request.Fail(ERROR, "该等级下还有会员，不能删除");
            }
        }
        store.memberLevels.remove(level);
        return null;
    }

    private JSONObject level(int shop, int levelId) {
        for (JSONObject l : store.memberLevels) {
            if (l.getIntValue("MerchantId") == shop && l.getIntValue("LevelId") == levelId) {
                return l;
            }
        }
        return null;
    }

    // ---- pets

    /** {Type DOG/CAT/OTHER (none: all), PageIndex, Number} → the breeds of that kind, a page. */
    private Object petTypeList(Request r) {
        String type = r.field("Type");
        List<JSONObject> types = new ArrayList<JSONObject>();
        for (JSONObject t : store.petTypes) {
            if (type.isEmpty() || t.getString("Type").equals(type)) {
                JSONObject view = new JSONObject(true);
                view.put("TypeId", t.getIntValue("TypeId"));
                view.put("TypeName", t.getString("TypeName"));
                view.put("TypeIcon", t.getString("TypeIcon"));
                types.add(view);
            }
        }
        return page(types, r);
    }

    /** {MemberId, PetId (0: new), PetName, PetSex, PetTypeId, Note} → adds or edits the pet. */
    private Object addOrEditPet(Request r) {
        JSONObject member = member(r);
        String name = r.field("PetName").trim();
        if (name.isEmpty()) {
            throw new Request.Fail(ERROR, "请填写宠物昵称");
        }
        JSONArray pets = member.getJSONArray("PetList");
        int petId = r.intField("PetId", 0);
        if (petId == 0) {
            if (pets.size() >= MAX_PETS) {
                throw new Request.Fail(ERROR, "每位会员最多添加" + MAX_PETS + "只宠物");
            }
            pets.add(newPet(name, r.intField("PetSex", 1), r.intField("PetTypeId", 0), r.field("Note").trim()));
        } else {
            JSONObject pet = pet(member, petId);
            JSONObject changed = newPet(name, r.intField("PetSex", 1), r.intField("PetTypeId", 0), r.field("Note").trim());
            changed.remove("PetId");
            pet.putAll(changed);
        }
        return null;
    }

    /** {MemberId, PetId} → the pet removed from the member. */
    private Object deletePet(Request r) {
        JSONObject member = member(r);
        member.getJSONArray("PetList").remove(pet(member, r.intField("PetId", 0)));
        return null;
    }

    private JSONObject newPet(String name, int sex, int typeId, String note) {
        JSONObject type = null;
        for (JSONObject t : store.petTypes) {
            if (t.getIntValue("TypeId") == typeId) {
                type = t;
            }
        }
        if (type == null) {
            throw new Request.Fail(ERROR, "请选择宠物品种");
        }
        if (name == null || name.trim().isEmpty()) {
            throw new Request.Fail(ERROR, "请填写宠物昵称");
        }
        int id = 1;
        for (JSONObject m : store.members) {
            for (Object p : m.getJSONArray("PetList")) {
                id = Math.max(id, ((JSONObject) p).getIntValue("PetId") + 1);
            }
        }
        JSONObject pet = new JSONObject(true);
        pet.put("PetId", id);
        pet.put("PetName", name.trim());
        pet.put("PetSex", sex == 2 ? 2 : 1);
        pet.put("PetTypeId", typeId);
        pet.put("PetType", type.getString("TypeName"));
        pet.put("PetIcon", type.getString("TypeIcon"));
        pet.put("Note", note == null ? "" : note);
        return pet;
    }

    private static JSONObject pet(JSONObject member, int petId) {
        for (Object p : member.getJSONArray("PetList")) {
            if (((JSONObject) p).getIntValue("PetId") == petId) {
                return (JSONObject) p;
            }
        }
        throw new Request.Fail(ERROR, "宠物不存在");
    }

    // ---- card

    /** {MemberId, Money} → raises an offline card's balance by Money and records it. */
    private Object recharge(Request r) {
        JSONObject member = member(r);
        double money = money(r.field("Money"));
        if (!(money > 0)) {
            throw new Request.Fail(ERROR, "充值金额必须大于0");
        }
        if (member.getIntValue("IsOnlineCard") == 1) {
            throw new Request.Fail(ERROR, "线上会员卡不能在店内充值");
        }
        addRecord(member, money, 0);
        return null;
    }

    private void addRecord(JSONObject member, double recharge, double consume) {
        double balance = Math.round((member.getDoubleValue("Balance") + recharge - consume) * 100) / 100.0;
        member.put("Balance", balance);
        JSONObject record = new JSONObject(true);
        record.put("MemberId", member.getIntValue("MemberId"));
        record.put("Date", Store.localTime(System.currentTimeMillis()));
        record.put("Recharge", recharge);
        record.put("Consume", consume);
        record.put("Balance", balance);
        store.memberTransactions.add(record);
    }

    /**
     * {MemberId (none: all members), StartTime, EndTime (days, both included), PageIndex, Number}
     * → {TransactionRecordsList}, newest first.
     */
    private Object transactions(Request r) {
        int shop = shopId(r);
        int memberId = r.intField("MemberId", -1);
        String start = day(r.field("StartTime"));
        String end = day(r.field("EndTime"));
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject t : store.memberTransactions) {
            JSONObject m = shopMember(shop, t.getIntValue("MemberId"));
            String date = t.getString("Date").substring(0, 10);
            if (m == null || (memberId != -1 && memberId != m.getIntValue("MemberId"))
                    || (!start.isEmpty() && date.compareTo(start) < 0) || (!end.isEmpty() && date.compareTo(end) > 0)) {
                continue;
            }
            JSONObject view = new JSONObject(true);
            view.put("Date", t.getString("Date"));
            view.put("Recharge", t.get("Recharge"));
            view.put("Consume", t.get("Consume"));
            view.put("Balance", t.get("Balance"));
            found.add(0, view);
        }
        JSONObject data = new JSONObject(true);
        data.put("TransactionRecordsList", page(found, r));
        return data;
    }

    /** A date as the app sends it, "2026-12-1" or "2026-12-01", as yyyy-MM-dd; "" stays "". */
    private static String day(String text) {
        String[] parts = text.trim().split("[- ]");
        if (parts.length < 3) {
            return "";
        }
        try {
            return String.format("%04d-%02d-%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                    Integer.parseInt(parts[2]));
        } catch (NumberFormatException e) {
            throw new Request.Fail(ERROR, "日期格式有误");
        }
    }

    // ---- marketing

    /** {PageIndex, Number} → {MarketingList}: the shop's messages, newest first. */
    private Object marketingList(Request r) {
        int shop = shopId(r);
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject m : store.marketingMessages) {
            if (m.getIntValue("MerchantId") == shop) {
                JSONObject view = new JSONObject(true);
                for (String name : new String[]{"MarketingId", "Time", "Status", "Content", "Reason"}) {
                    view.put(name, m.get(name));
                }
                found.add(0, view);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("MarketingList", page(found, r));
        return data;
    }

    /**
     * → {Number, Status}: the messages the shop may still send, and why sending is closed if it is
     * (the app then shows Status instead of the form).
     */
    private Object marketingNumber(Request r) {
        JSONObject quota = quota(shopId(r));
        String status = quota.getString("Status");
        if (status.isEmpty() && quota.getIntValue("Number") <= 0) {
            status = USED_UP;
        }
        JSONObject data = new JSONObject(true);
        data.put("Number", quota.getIntValue("Number"));
        data.put("Status", status);
        return data;
    }

    private JSONObject quota(int shop) {
        for (JSONObject q : store.marketingQuotas) {
            if (q.getIntValue("MerchantId") == shop) {
                return q;
            }
        }
        JSONObject q = new JSONObject(true);
        q.put("MerchantId", shop);
        q.put("Number", 0);
        q.put("Status", "");
        store.marketingQuotas.add(q);
        return q;
    }

    /**
     * {Key} → {MemberList}: the shop's WeChat-bound members whose name, phone or WeChat number
     * holds Key, their pets as {Name, Species, Sex}.
     */
    private Object searchBindWechatMember(Request r) {
        String key = r.field("Key").trim();
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject m : bound(shopId(r))) {
            if (!key.isEmpty() && !m.getString("Name").contains(key) && !m.getString("Phone").contains(key)
                    && !m.getString("WechatNo").contains(key)) {
                continue;
            }
            JSONObject view = memberView(m);
            JSONArray pets = new JSONArray();
            for (Object p : m.getJSONArray("PetList")) {
                JSONObject pet = (JSONObject) p;
                JSONObject petView = new JSONObject(true);
                petView.put("Name", pet.getString("PetName"));
                petView.put("Species", pet.getString("PetType"));
                petView.put("Sex", pet.getIntValue("PetSex") == 2 ? "母" : "公");
                pets.add(petView);
            }
            view.put("PetList", pets);
            found.add(view);
        }
        JSONObject data = new JSONObject(true);
        data.put("MemberList", found);
        return data;
    }

    /**
     * {Content, IsAll, MemberList ([{MemberId}] unless IsAll is 1)} → keeps the message for
     * review (Status 1) to those members and takes one from the shop's quota.
     */
    private Object createMarketing(Request r) {
        int shop = shopId(r);
        String content = r.field("Content").trim();
        if (content.isEmpty()) {
            throw new Request.Fail(ERROR, "请输入营销短信内容");
        }
        JSONObject quota = quota(shop);
        if (!quota.getString("Status").isEmpty() || quota.getIntValue("Number") <= 0) {
            throw new Request.Fail(ERROR, quota.getString("Status").isEmpty() ? USED_UP : quota.getString("Status"));
        }
        List<Integer> to = new ArrayList<Integer>();
        if (r.intField("IsAll", 0) == 1) {
            for (JSONObject m : bound(shop)) {
                to.add(m.getIntValue("MemberId"));
            }
        } else {
            for (Object o : jsonList(r.field("MemberList"))) {
                int id = ((JSONObject) o).getIntValue("MemberId");
                JSONObject m = shopMember(shop, id);
                if (m == null || m.getIntValue("IsBindWechat") != 1) {
                    throw new Request.Fail(ERROR, "所选会员未绑定微信");
                }
                to.add(id);
            }
        }
        if (to.isEmpty()) {
            throw new Request.Fail(ERROR, "请选择会员");
        }
        JSONObject message = new JSONObject(true);
        message.put("MarketingId", nextId(store.marketingMessages, "MarketingId"));
        message.put("MerchantId", shop);
        message.put("Time", Store.localTime(System.currentTimeMillis()));
        message.put("Status", 1);
        message.put("Content", content);
        message.put("Reason", "");
        message.put("IsAll", r.intField("IsAll", 0) == 1 ? 1 : 0);
        message.put("MemberIds", to);
        store.marketingMessages.add(message);
        quota.put("Number", quota.getIntValue("Number") - 1);
        return null;
    }

    private List<JSONObject> bound(int shop) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject m : shopMembers(shop)) {
            if (m.getIntValue("IsBindWechat") == 1) {
                result.add(m);
            }
        }
        return result;
    }

    // ---- helpers

    private List<JSONObject> shopMembers(int shop) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject m : store.members) {
            if (m.getIntValue("MerchantId") == shop) {
                result.add(m);
            }
        }
        return result;
    }

    private JSONObject shopMember(int shop, int memberId) {
        for (JSONObject m : store.members) {
            if (m.getIntValue("MerchantId") == shop && m.getIntValue("MemberId") == memberId) {
                return m;
            }
        }
        return null;
    }

    /** The request's MemberId, a member of the session's shop. */
    private JSONObject member(Request r) {
        JSONObject m = shopMember(shopId(r), r.intField("MemberId", 0));
        if (m == null) {
            throw new Request.Fail(ERROR, "会员不存在");
        }
        return m;
    }

    /** A member as MemberObject reads it: the stored fields plus its level's name and discounts. */
    private JSONObject memberView(JSONObject m) {
        JSONObject view = new JSONObject(true);
        view.putAll(m);
        view.remove("MerchantId");
        JSONObject level = level(m.getIntValue("MerchantId"), m.getIntValue("LevelId"));
        view.put("Level", level == null ? "" : level.getString("Level"));
        view.put("LevelName", level == null ? "" : level.getString("Level"));
        view.put("Discount", level == null ? 100 : level.getIntValue("Discount"));
        view.put("ServiceDiscount", level == null ? 100 : level.getIntValue("ServiceDiscount"));
        return view;
    }
    private static double money(String text) {
        if (text.trim().isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new Request.Fail(ERROR, "金额格式有误");
        }
    }
}
