package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static server.StandInServer.ERROR;
import static server.StandInServer.SERVICE_HOST;

/**
 * The service-api host (shoppingmall.ApiUrl): shop registration, business services and the
 * purchase mall (its goods and cart: MallApi). Replies are entities.ResultEntity (status 200).
 * The shop is the session's.
 */
class ServiceApi {

    private final Store store;

    ServiceApi(StandInServer server, Store store) {
        this.store = store;
        server.route(null, SERVICE_HOST, "/v1.0/business/reason", true, this::reasons);
        server.route(null, SERVICE_HOST, "/v1.0/business/task", true, this::tasks);
        server.route(null, SERVICE_HOST, "/v1.0/business/atype", true, this::businessTypes);
        server.route(null, SERVICE_HOST, "/v1.0/order/hints", true, this::orderHints);
    }

    /** The shop that the session works in; a session that has picked none is refused. */
    static JSONObject sessionShop(Store store, Request r) {
        JSONObject shop = store.shop(r.session.getIntValue("MerchantId"));
        if (shop == null) {
            throw new Request.Fail(ERROR, "请先选择店铺");
        }
        return shop;
    }

    /** All rejection reasons as Label {id, name}; the app shows those in the shop's RegisterReasonId. */
    private Object reasons(Request r) {
        return store.reasons;
    }

    /** The shop's tasks as TaskData (Status 2: done, reward waiting; it lights the home red dot). */
    private Object tasks(Request r) {
        JSONArray tasks = sessionShop(store, r).getJSONArray("Tasks");
        return tasks == null ? new JSONArray() : tasks;
    }

    /**
     * {List: AtypeData[]}: the shop's business services and their status (TypeId 3: purchase mall).
     * IsBank is 1 only for a service that needs a payout account (IsBank 1 in the store) while the
     * shop has none.
     */
    private Object businessTypes(Request r) {
        JSONObject data = new JSONObject(true);
        JSONObject shop = sessionShop(store, r);
        JSONArray types = shop.getJSONArray("BusinessTypes");
        boolean noAccount = store.shopDetail(shop.getIntValue("RegisterId")).getString("AccountNum").isEmpty();
        JSONArray list = new JSONArray();
        for (int i = 0; types != null && i < types.size(); i++) {
            JSONObject type = types.getJSONObject(i).clone();
            type.put("IsBank", type.getIntValue("IsBank") == 1 && noAccount ? 1 : 0);
            list.add(type);
        }
        data.put("List", list);
        return data;
    }

    /** {Hints: {Created, Paid, Shipping, Finished}}: the shop's mall orders counted by state. */
    private Object orderHints(Request r) {
        int businessId = sessionShop(store, r).getIntValue("VetMerchantId");
        int[] byStatus = new int[5];
        for (JSONObject order : store.mallOrders) {
            int status = order.getIntValue("OrderStatus");
            if (order.getIntValue("BusinessId") == businessId && status >= 0 && status < byStatus.length) {
                byStatus[status]++;
            }
        }
        JSONObject hints = new JSONObject(true);
        // The order states of MallMeOrderActivity: 0 unpaid, 1 paid (to be handled), 3 shipped, 4 done.
        hints.put("Created", byStatus[0]);
        hints.put("Paid", byStatus[1]);
        hints.put("Shipping", byStatus[3]);
        hints.put("Finished", byStatus[4]);
        JSONObject data = new JSONObject(true);
        data.put("Hints", hints);
        return data;
    }
}
