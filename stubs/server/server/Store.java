package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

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
import java.util.TimeZone;

/**
 * The stand-in's data. Records come from seed.json and keep the field names that the app reads, so
 * a handler answers with (copies of) them; what requests add (sessions, sent codes, issued tokens)
 * is kept here too. Tests read the public fields directly.
 * <p>
 * Accounts log in (ClerkId, UserName, MD5 Password, Telephone, IsBindTelephone, profile). Shops are
 * registrations (RegisterId, RegisterStatus 0 pending / 1 rejected / 2 approved) that become a
 * MerchantId once approved; OwnerClerkId is the account that manages one. Operators tie an account
 * to an approved shop with an OperatorId and a Permission (MERCHANT or CLERK).
 */
public class Store {

    /** A sent auth code is accepted for this long. */
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;

    public final List<String> appIds;
    public final List<JSONObject> accounts;
    public final List<JSONObject> shops;
    public final List<JSONObject> operators;
    /** Rejection reasons {id, name}; a shop's RegisterReasonId lists the ids that apply. */
    public final List<JSONObject> reasons;
    /** Home actions, in display order; "permissions" lists who sees each. */
    public final List<JSONObject> actions;
    public final List<JSONObject> notifications;
    public final List<JSONObject> configurations;
    /** Purchase-mall orders of the shops (BusinessId = VetMerchantId, OrderStatus 0/1/3/4). */
    public final List<JSONObject> mallOrders;
    /** Purchase-mall delivery addresses (Address fields plus BusinessId). */
    public final List<JSONObject> mallAddresses;
    /** Customs ID cards {CardId, BusinessId, CardName, CardCode}. */
    public final List<JSONObject> idCards;
    /** Invoice headers (invoice.Invoice fields plus BusinessId). */
    public final List<JSONObject> invoices;
    /** Invoice types and invoice contents offered {Type, Title}. */
    public final List<JSONObject> invoiceTypes;
    public final List<JSONObject> invoiceContents;
    /** The shops' mall points and commission {BusinessId, Integral, Commission}. */
    public final List<JSONObject> mallAccounts;
    /** Payments asked for by pay/add {PayId, OrderId, Type, Money, Paid}. */
    public final List<JSONObject> payments = new ArrayList<JSONObject>();
    /** Purchase-mall cart lines {CartId, GoodsId, SpecId (a ProductSkuId), CartNum} by VetMerchantId. */
    public final JSONObject carts;
    /** Purchase-mall categories (MallCategory), each with its sub-categories under "List". */
    public final List<JSONObject> mallCategories;
    /** Purchase-mall brands {BrandId, BrandName, BrandLogo, Alpha}. */
    public final List<JSONObject> mallBrands;
    /**
     * Purchase-mall goods: MallGoods fields plus CategoryId (a sub-category) and BrandId; each of
     * its ProductSku has its stock in Inventory.
     */
    public final List<JSONObject> mallGoods;
    /** v1:purchase/home: {banners, navigations, promotions}. */
    public final JSONObject mallHome;
    /** Goods categories of the shops {MerchantId, Id, name, Img, SubCategory [{Id, name}]}. */
    public final List<JSONObject> goodsCategories;
    /** Goods brands {MerchantId, Id, Name} and suppliers {MerchantId, Id, Name}. */
    public final List<JSONObject> goodsBrands;
    public final List<JSONObject> goodsChannels;
    /** The shops' own goods, in the field names that entities.GoodsDetailObject reads. */
    public final List<JSONObject> goods;
    /**
     * Stock forms of the shops {FormId, MerchantId, OperatorId, FormType 1 out / 2 in / 3 count,
     * FormNo, FormNote, Date, GoodsList [{GoodsId, GoodsTitle, ActionNumber}]}, oldest first.
     */
    public final List<JSONObject> stockForms;
    /**
     * Platform service tickets sold for the shops {TicketCode (15 digits), MerchantId, TicketTitle,
     * GoodsId (the service), CategoryId (a leaf of serviceTicketCategories), ValidUntil, Used 0/1,
     * OrderCode (19 digits, when bought in a service order)}; using one adds UsedAt, OperatorId,
     * ClerkId.
     */
    public final List<JSONObject> serviceTickets;
    /** Service categories of the tickets {Id, Name, SubList [same]}. */
    public final List<JSONObject> serviceTicketCategories;
    /** Form numbers given out for forms not yet saved {MerchantId, FormType, FormNo}. */
    public final List<JSONObject> issuedFormNos = new ArrayList<JSONObject>();
    /** The goods catalogue by bar code (v1:barcode/<code>/goods), as GoodsBarcodeDetailObject. */
    public final List<JSONObject> goodsCatalogue;
    /**
     * Members of the shops {MemberId, MerchantId, Code, Name, Phone, LevelId, Note, Balance,
     * LastPayTime, LastPayFor, WechatNo, IsBindWechat, IsOnlineCard, PetList}; a pet is {PetId,
     * PetName, PetSex 1/2, PetTypeId, PetType, PetIcon, Note}.
     */
    public final List<JSONObject> members;
    /** Member levels {LevelId, MerchantId, Level, Discount, ServiceDiscount (1-100), IsIncludeOnlineCard}. */
    public final List<JSONObject> memberLevels;
    /** Pet breeds {TypeId, Type DOG/CAT/OTHER, TypeName, TypeIcon}. */
    public final List<JSONObject> petTypes;
    /** Member card records {MemberId, Date, Recharge, Consume, Balance (after it)}, oldest first. */
    public final List<JSONObject> memberTransactions;
    /** Marketing messages {MarketingId, MerchantId, Time, Status 1 auditing/2 sent/3 refused, Content, Reason, IsAll, MemberIds}. */
    public final List<JSONObject> marketingMessages;
    /** Marketing messages a shop may still send {MerchantId, Number, Status (non-empty: sending closed, why)}. */
    public final List<JSONObject> marketingQuotas;
    /**
     * Price lists (v3.3) of the shops: {id, MerchantId, name, cate_id, pets (ids "1,2"),
     * member_discount, activity_discount, online_status, service_num, icon, attr (RequestAttrData
     * fields, each with its value list)}.
     */
    public final List<JSONObject> priceLists;
    /** Price-list categories {id, name, attrs (DefaultAttrData: the attributes a list of it picks from)}. */
    public final List<JSONObject> priceCategories;
    /** Pet kinds a price list applies to {id, name}. */
    public final List<JSONObject> pricePets;
    /** MerchantIds of the shops whose price lists show in their online shop (IsService 1). */
    public final List<Integer> priceOnlineShops;
    /**
     * The older price forms (v2.0): {Id, MerchantId, ServicePriceName, CanUseMemberPrice,
     * CanUseDiscountPrice, IsDefault, ServiceNumber, HeadList, CatList}.
     */
    public final List<JSONObject> priceForms;
    /** Price-form template categories {Id, Name, Icon, Introduce, ChildList (templates shaped as forms)}. */
    public final List<JSONObject> priceTemplates;
    /**
     * Each registration's shop data (MerchantDetail fields, by RegisterId), with SettleType; a
     * section's edit puts it under review in CheckStatus {type, status 1}.
     */
    public final List<JSONObject> shopDetails;
    /** Shop types (business/type) as Label {id, name}. */
    public final List<JSONObject> businessCategories;
    /** Provinces → cities → districts → business circles, as city/select answers them (ProData). */
    public final List<JSONObject> regions;
    /** Card number prefixes {Prefix, BankName, CardName, BankType 1 debit / 2 credit}. */
    public final List<JSONObject> banks;
    /** Landmarks {name, Latitude, Longitude} that the map's nearby search finds. */
    public final List<JSONObject> pois;
    /**
     * The shops' service categories as GetServiceCategory answers them: {MerchantId, Id, Name,
     * SupportVip, SupportDiscount, SubCategory [{Id, Name, ServiceList [{Id, Name, Price, VipPrice}]}
     * or, a sub category without a list being one service itself, {Id, Name, Price, VipPrice}]}.
     */
    public final List<JSONObject> serviceCategories;
    /**
     * Settled sales {SalesId, MerchantId, OrderNo, TotalPrice, PaymentType, MemberId, ClerkId,
     * OperatorId, Time, Paid, Lines [{OrderGoodsId, GoodsId, GoodsType 0 goods / 1 service,
     * GoodsTitle, GoodsImg, GoodsNumber, GoodsSalePrice, GoodsSubPrice, ClerkId, ReturnGoodsNum}]}.
     */
    public final List<JSONObject> salesOrders;
    /** Returns {ReturnId, MerchantId, SalesId, OrderNo, TotalPrice, PaymentType, Time, Lines}. */
    public final List<JSONObject> returnOrders;
    /** The 18-digit codes that members' cards show to be scanned at the counter {MemberId, Code}. */
    public final List<JSONObject> memberCardCodes;
    /**
     * The shops' album media (MediaBean fields and BusinessId = VetMerchantId, StatusId 1 pending / 2
     * passed / 3 refused); SourceId 1 is the merchant's own upload.
     */
    public final List<JSONObject> albumPhotos;
    /** Distributable goods: GoodsBean fields plus CateId, SubCateId, BrandId and CommissionRate (%). */
    public final List<JSONObject> distGoods;
    /** Distribution categories (CateBean, sub-categories under CateSecondList) and brands (BrandBean). */
    public final List<JSONObject> distCategories;
    public final List<JSONObject> distBrands;
    /** v1:distribution/home: {banners}. */
    public final JSONObject distHome;
    /** ProductIds of the distribution mall's hot goods, in their order. */
    public final List<Integer> distHotGoods;
    /** ProductIds that each shop distributes, by VetMerchantId. */
    public final JSONObject distShopGoods;
    /** Users whom a shop (BusinessId, a VetMerchantId) promoted {UserId, UserNick, UserImg, UserStart, UserEnd}. */
    public final List<JSONObject> distUsers;
    /**
     * Orders of distributed goods {OrderId, BusinessId, UserId, ProductId, Count, CommissionBus (the
     * shops sharing the commission), Settled 0/1, CreateTime}.
     */
    public final List<JSONObject> distOrders;
    /** Shops (BusinessId = MerchantId) with the black card and their InviteCode. */
    public final List<JSONObject> blackCardShops;
    /** Black card users of the shops {UserId, BusinessId, Nickname, Mobile, UserImg, Money (balance), CreateTime}. */
    public final List<JSONObject> blackCardUsers;
    /** Black card recharges {UserId, BusinessId, Money, IsFirst, CommissionMoney (the shop's share), CreateTime}. */
    public final List<JSONObject> blackCardRecharges;
    /** Black card consume records (ConsumeRecord fields and BusinessId, UserId); IsRefund 1 once refunded. */
    public final List<JSONObject> blackCardConsumes;
    /**
     * The shops' clerks beside their accounts {ClerkId, MerchantId, ClerkNo, JobPositionId,
     * JoinShopTime, Information}; name, avatar and phone are the account's.
     */
    public final List<JSONObject> clerks;
    /**
     * Clerk levels {JobPositionId, MerchantId, JobPosition, GoodsPercentage, ServicePercentage,
     * PercentageList [{ServiceId (a service category of the shop), Percentage}]}, rates in percent.
     */
    public final List<JSONObject> jobPositions;
    /**
     * Sales recorded with a clerk {OrderId, MerchantId, ClerkId, Lines [{GoodsId, Num, Price}],
     * Time}: a clerk's commission is computed from them.
     */
    public final List<JSONObject> sales;
    /** Settled commission {CommissionId, MerchantId, ClerkId, Title, Price, Type, Scale, Commission, Time, SettledAt}. */
    public final List<JSONObject> settledCommissions = new ArrayList<JSONObject>();
    /**
     * The task centre {TaskId, MerchantId, CreatorId, DealId (OperatorIds), TaskType, TaskContent,
     * TaskCycle "0" none / "1" day / "2" week / "3" month / "4" year, TaskRemind, RemindStart,
     * RemindEnd, Status 0 to do / 1 done}.
     */
    public final List<JSONObject> tasks;
    /** Customers' reviews of the groomers {OperatorId, MerchantId, UserName, StarLevel, Comment, Labels}. */
    public final List<JSONObject> beauticianComments;
    /** Files stored through the upload endpoint {key, hash, size, ClerkId}. */
    public final List<JSONObject> uploads = new ArrayList<JSONObject>();

    /** {Telephone, Type, Code, SentAt}, oldest first; a code is removed once used. */
    public final List<JSONObject> sentCodes = new ArrayList<JSONObject>();
    /** Auth-Token → {Token, ClerkId, MerchantId (0: no shop chosen), OperatorId, Permission}. */
    public final Map<String, JSONObject> sessions = new LinkedHashMap<String, JSONObject>();
    /** Access-Token → expiry in ms. */
    public final Map<String, Long> accessTokens = new HashMap<String, Long>();
    /** Shop QR codes {MerchantId, ticket, url, expiresAt}. */
    public final List<JSONObject> qrcodes = new ArrayList<JSONObject>();
    /** Points-mall sign-in tickets {ticket, OperatorId, MerchantId}. */
    public final List<JSONObject> pointsmallTickets = new ArrayList<JSONObject>();
    /** Issued upload tokens {token, ClerkId, deadline}. */
    public final List<JSONObject> uploadTokens = new ArrayList<JSONObject>();
    /** Uploaded images by the address that serves them. */
    public final Map<String, byte[]> images = new LinkedHashMap<String, byte[]>();

    /** The CartId that the next new cart line gets. */
    int nextCartId = 70001;

    private final SecureRandom random = new SecureRandom();
    /** Signs the upload tokens. */
    final String uploadSecret = randomHex(20);

    Store(JSONObject seed) {
        appIds = seed.getJSONArray("appIds").toJavaList(String.class);
        accounts = list(seed, "accounts");
        shops = list(seed, "shops");
        operators = list(seed, "operators");
        reasons = list(seed, "reasons");
        actions = list(seed, "actions");
        notifications = list(seed, "notifications");
        configurations = list(seed, "configurations");
        mallOrders = list(seed, "mallOrders");
        carts = seed.getJSONObject("carts");
        mallAddresses = list(seed, "mallAddresses");
        idCards = list(seed, "idCards");
        invoices = list(seed, "invoices");
        invoiceTypes = list(seed, "invoiceTypes");
        invoiceContents = list(seed, "invoiceContents");
        mallAccounts = list(seed, "mallAccounts");
        mallHome = seed.getJSONObject("mallHome");
        goodsCategories = list(seed, "goodsCategories");
        goodsBrands = list(seed, "goodsBrands");
        goodsChannels = list(seed, "goodsChannels");
        goods = list(seed, "goods");
        goodsCatalogue = list(seed, "goodsCatalogue");
        stockForms = list(seed, "stockForms");
        serviceTickets = list(seed, "serviceTickets");
        serviceTicketCategories = list(seed, "serviceTicketCategories");
        members = list(seed, "members");
        memberLevels = list(seed, "memberLevels");
        petTypes = list(seed, "petTypes");
        memberTransactions = list(seed, "memberTransactions");
        marketingMessages = list(seed, "marketingMessages");
        marketingQuotas = list(seed, "marketingQuotas");
        // Seeded card records give their age in days, so they read as recent whenever the server starts.
        for (JSONObject t : memberTransactions) {
            Object age = t.remove("ageDays");
            if (age != null) {
                t.put("Date", localTime(System.currentTimeMillis() - ((Number) age).longValue() * 86400000L));
            }
        }
        priceLists = list(seed, "priceLists");
        priceCategories = list(seed, "priceCategories");
        pricePets = list(seed, "pricePets");
        priceOnlineShops = new ArrayList<Integer>(seed.getJSONArray("priceOnlineShops").toJavaList(Integer.class));
        priceForms = list(seed, "priceForms");
        priceTemplates = list(seed, "priceTemplates");
        shopDetails = list(seed, "shopDetails");
        businessCategories = list(seed, "businessCategories");
        regions = list(seed, "regions");
        banks = list(seed, "banks");
        pois = list(seed, "pois");
        mallCategories = list(seed, "mallCategories");
        mallBrands = list(seed, "mallBrands");
        mallGoods = list(seed, "mallGoods");
        serviceCategories = list(seed, "serviceCategories");
        salesOrders = list(seed, "salesOrders");
        returnOrders = list(seed, "returnOrders");
        memberCardCodes = list(seed, "memberCardCodes");
        distGoods = list(seed, "distGoods");
        distCategories = list(seed, "distCategories");
        distBrands = list(seed, "distBrands");
        distHome = seed.getJSONObject("distHome");
        distHotGoods = new ArrayList<Integer>(seed.getJSONArray("distHotGoods").toJavaList(Integer.class));
        distShopGoods = seed.getJSONObject("distShopGoods");
        blackCardShops = list(seed, "blackCardShops");
        blackCardUsers = list(seed, "blackCardUsers");
        blackCardRecharges = list(seed, "blackCardRecharges");
        blackCardConsumes = list(seed, "blackCardConsumes");
        albumPhotos = list(seed, "albumPhotos");
        // Seeded consume records give their age, so they fall in the month the server starts in.
        for (JSONObject c : blackCardConsumes) {
            Object age = c.remove("ageMinutes");
            if (age != null) {
                c.put("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - ((Number) age).longValue() * 60000L)));
            }
        }
        distUsers = list(seed, "distUsers");
        distOrders = list(seed, "distOrders");
        // Seeded orders give their age in days, so today's commission is there whenever the server starts.
        for (JSONObject o : distOrders) {
            Object age = o.remove("ageDays");
            if (age != null) {
                o.put("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - ((Number) age).longValue() * 86400000L)));
            }
        }
        clerks = list(seed, "clerks");
        jobPositions = list(seed, "jobPositions");
        sales = list(seed, "sales");
        tasks = list(seed, "tasks");
        beauticianComments = list(seed, "beauticianComments");
        // Seeded notifications give their age, so they read as recent whenever the server starts.
        for (JSONObject n : notifications) {
            Object age = n.remove("ageMinutes");
            if (age != null) {
                String time = utc(System.currentTimeMillis() - ((Number) age).longValue() * 60000L);
                n.put("createdAt", time);
                n.put("updatedAt", time);
            }
        }
    }

    /**
     * Reads seed.json beside this class on the class path, or else from the source folder (the
     * working directory being the project root).
     */
    static Store seeded() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            byte[] bytes;
            if (in != null) {
                bytes = in.readAllBytes();
            } else {
                Path file = Paths.get("stubs", "server", "server", "seed.json");
                bytes = Files.readAllBytes(file);
            }
            String text = new String(bytes, StandardCharsets.UTF_8);
            return new Store(JSON.parseObject(text, Feature.OrderedField));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    private static List<JSONObject> list(JSONObject seed, String name) {
        return new ArrayList<JSONObject>(seed.getJSONArray(name).toJavaList(JSONObject.class));
    }

    /** The records of one shop (their MerchantId). */
    static List<JSONObject> ofShop(List<JSONObject> records, int merchantId) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject record : records) {
            if (record.getIntValue("MerchantId") == merchantId) {
                result.add(record);
            }
        }
        return result;
    }

    /** The record whose key is id, or null. */
    static JSONObject byId(List<JSONObject> records, String key, int id) {
        for (JSONObject record : records) {
            if (record.getIntValue(key) == id) {
                return record;
            }
        }
        return null;
    }

    /** Page PageIndex (from 1) of Number rows (20 by default). */
    static List<JSONObject> page(List<JSONObject> rows, Request r) {
        int number = Math.max(1, r.intField("Number", 20));
        int from = (Math.max(1, r.intField("PageIndex", 1)) - 1) * number;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + number, rows.size()));
    }

    /** One more than the records' highest key, 1 for none. */
    static int nextId(List<JSONObject> records, String key) {
        int id = 1;
        for (JSONObject record : records) {
            id = Math.max(id, record.getIntValue(key) + 1);
        }
        return id;
    }

    /** Server times as the app parses them: UTC with milliseconds. */
    static String utc(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    /** Times as the member and marketing screens show them: local, to the minute. */
    static String localTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    String randomDigits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    // ---- accounts, shops, operators

    public JSONObject account(int clerkId) {
        return find(accounts, "ClerkId", clerkId);
    }

    /** The account that logs in with this name: its user name, or its telephone once bound. */
    public JSONObject accountByLogin(String name) {
        for (JSONObject a : accounts) {
            if (a.getString("UserName").equals(name)
                    || (a.getIntValue("IsBindTelephone") == 1 && name.equals(a.getString("Telephone")))) {
                return a;
            }
        }
        return null;
    }

    /** The account whose bound telephone this is, or null. */
    public JSONObject accountByBoundPhone(String telephone) {
        for (JSONObject a : accounts) {
            if (a.getIntValue("IsBindTelephone") == 1 && telephone.equals(a.getString("Telephone"))) {
                return a;
            }
        }
        return null;
    }

    public JSONObject shop(int merchantId) {
        return merchantId == 0 ? null : find(shops, "MerchantId", merchantId);
    }

    /** The shop data of a registration (an approved shop's too), or null. */
    public JSONObject shopDetail(int registerId) {
        return find(shopDetails, "RegisterId", registerId);
    }

    public JSONObject operator(int operatorId) {
        return find(operators, "OperatorId", operatorId);
    }

    public JSONObject operatorOf(int clerkId, int merchantId) {
        for (JSONObject o : operators) {
            if (o.getIntValue("ClerkId") == clerkId && o.getIntValue("MerchantId") == merchantId) {
                return o;
            }
        }
        return null;
    }

    /** Registrations the account manages, in seed order. */
    public List<JSONObject> managedShops(int clerkId) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject s : shops) {
            if (s.getIntValue("OwnerClerkId") == clerkId) {
                result.add(s);
            }
        }
        return result;
    }

    /** Approved shops the account works in without managing them. */
    public List<JSONObject> joinedShops(int clerkId) {
        List<JSONObject> result = new ArrayList<JSONObject>();
        for (JSONObject o : operators) {
            JSONObject s = shop(o.getIntValue("MerchantId"));
            if (o.getIntValue("ClerkId") == clerkId && s != null && s.getIntValue("OwnerClerkId") != clerkId) {
                result.add(s);
            }
        }
        return result;
    }

    private static JSONObject find(List<JSONObject> records, String key, int value) {
        for (JSONObject r : records) {
            if (r.getIntValue(key) == value) {
                return r;
            }
        }
        return null;
    }

    // ---- sessions and tokens

    /** Opens a session for the account, in the operator's shop, or in none when operator is null. */
    String newSession(JSONObject account, JSONObject operator) {
        String token = randomHex(16);
        JSONObject s = new JSONObject(true);
        s.put("Token", token);
        s.put("ClerkId", account.getIntValue("ClerkId"));
        s.put("MerchantId", operator == null ? 0 : operator.getIntValue("MerchantId"));
        s.put("OperatorId", operator == null ? 0 : operator.getIntValue("OperatorId"));
        s.put("Permission", operator == null ? "" : operator.getString("Permission"));
        sessions.put(token, s);
        return token;
    }

    boolean accessTokenValid(String token) {
        Long expires = accessTokens.get(token);
        return expires != null && expires > System.currentTimeMillis();
    }

    // ---- auth codes

    /** The code last sent to this telephone and not used yet, or null (for tests). */
    public String lastCode(String telephone) {
        for (int i = sentCodes.size() - 1; i >= 0; i--) {
            if (sentCodes.get(i).getString("Telephone").equals(telephone)) {
                return sentCodes.get(i).getString("Code");
            }
        }
        return null;
    }

    /**
     * True when code is the latest one sent to telephone and still fresh; it is then used up.
     */
    boolean takeCode(String telephone, String code) {
        for (int i = sentCodes.size() - 1; i >= 0; i--) {
            JSONObject sent = sentCodes.get(i);
            if (sent.getString("Telephone").equals(telephone)) {
                boolean ok = sent.getString("Code").equals(code)
                        && System.currentTimeMillis() - sent.getLongValue("SentAt") < CODE_LIFETIME_MS;
                if (ok) {
                    sentCodes.remove(i);
                }
                return ok;
            }
        }
        return false;
    }
}
