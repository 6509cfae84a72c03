package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;


/**
 * The groomer's profile, reviews and ranking, on the old vet host: one address (/mobileApi) whose
 * form field Act names the call. A groomer is an operator of a shop; his stars are the average of
 * his customers' reviews (Store.beauticianComments), to the half star.
 */
class BeauticianApi {

    private final Store store;

    BeauticianApi(StandInServer server, Store store) {
        this.store = store;
        server.routeAct("GetBeauticianInfo", this::beauticianInfo);
        server.routeAct("GetCommentList", this::commentList);
        server.routeAct("GetRankingList", this::rankingList);
    }

    /** → the caller as BeauticianObject: his account, shop, stars and number of reviews. */
    private Object beauticianInfo(Request r) {
        ServiceApi.sessionShop(store, r);
        return groomer(store.operator(r.session.getIntValue("OperatorId")));
    }

    /** {PageIndex, Number} → {CommissionList [{UserName, StarLevel, Comment, Labels}]}: the caller's reviews. */
    private Object commentList(Request r) {
        ServiceApi.sessionShop(store, r);
        List<JSONObject> rows = comments(r.session.getIntValue("OperatorId"));
        int number = Math.max(1, r.intField("Number", 10));
        int from = (Math.max(1, r.intField("PageIndex", 1)) - 1) * number;
        JSONArray list = new JSONArray();
        for (JSONObject c : rows.subList(Math.min(from, rows.size()), Math.min(from + number, rows.size()))) {
            JSONObject view = new JSONObject(true);
            for (String key : new String[]{"UserName", "StarLevel", "Comment", "Labels"}) {
                view.put(key, c.get(key));
            }
            list.add(view);
        }
        JSONObject data = new JSONObject(true);
        data.put("CommissionList", list);
        return data;
    }

    /**
     * → {RankingList}: the groomers with reviews, by stars and then number of reviews; each with
     * the name customers know him by in UserName, as the ranking shows it.
     */
    private Object rankingList(Request r) {
        ServiceApi.sessionShop(store, r);
        List<JSONObject> ranking = new ArrayList<JSONObject>();
        for (JSONObject o : store.operators) {
            if (!comments(o.getIntValue("OperatorId")).isEmpty()) {
                JSONObject g = groomer(o);
                g.put("UserName", g.getString("UserNickName"));
                ranking.add(g);
            }
        }
        ranking.sort((a, b) -> a.getDoubleValue("StarLevel") != b.getDoubleValue("StarLevel")
                ? Double.compare(b.getDoubleValue("StarLevel"), a.getDoubleValue("StarLevel"))
                : Integer.compare(b.getIntValue("CommentNumber"), a.getIntValue("CommentNumber")));
        JSONObject data = new JSONObject(true);
        data.put("RankingList", ranking);
        return data;
    }

    private JSONObject groomer(JSONObject operator) {
        JSONObject account = store.account(operator.getIntValue("ClerkId"));
        List<JSONObject> comments = comments(operator.getIntValue("OperatorId"));
        double stars = 0;
        for (JSONObject c : comments) {
            stars += c.getDoubleValue("StarLevel");
        }
        JSONObject g = new JSONObject(true);
        g.put("UserImg", account.getString("UserImg"));
        g.put("MerchantName", store.shop(operator.getIntValue("MerchantId")).getString("MerchantName"));
        g.put("UserNickName", account.getString("UserNickName"));
        g.put("UserName", account.getString("UserName"));
        g.put("StarLevel", comments.isEmpty() ? 0 : Math.round(stars / comments.size() * 2) / 2.0);
        g.put("CommentNumber", comments.size());
        return g;
    }

    /** An operator's reviews, newest first. */
    private List<JSONObject> comments(int operatorId) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject c : store.beauticianComments) {
            if (c.getIntValue("OperatorId") == operatorId) {
                rows.add(0, c);
            }
        }
        return rows;
    }
}
