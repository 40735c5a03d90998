/*
 * Stand-in for the pay server's endpoints (v1/pay/...) that the GameActivity side's facade
 * (com.alritra.gamesdk.api.AlriTra) calls. The real server is not in this repo. Orders live in
 * memory, and diamonds and coins on GameSdkEndpoints' users: a paid order adds what it bought,
 * consuming takes diamonds and fails beyond the balance. Charging a prepaid card is a billing
 * service and is not rebuilt: a card charge is placed (status 0) and settled by the next order
 * query, refused (unpaid) unless a test sets paid.
 */
package standin.server;

import standin.server.GameSdkEndpoints.User;
import standin.server.StandInServer.Request;
import standin.server.StandInServer.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PayEndpoints {

    /** Set only by a test: the card billing stand-in then pays. */
    public static boolean paid = false;

    /** The server's products: id, name, kind, count, price (yuan). */
    static final String[][] PRODUCTS = {
            {"diamond.60", "60钻石", "diamond", "60", "6"},
            {"diamond.300", "300钻石", "diamond", "300", "30"},
            {"item.1", "道具", "item", "1", "2"}};

    static class Order {
        String id;
        User user;
        String kind;
        int count;
        String status = "20"; // 20 waiting, 0 card charge placed, 40 paid, 42 failed or cancelled
        String chargeType;
    }

    private static final Map<String, Order> orders = new HashMap<String, Order>();

    public static void register() {
        synchronized (orders) {
            orders.clear();
        }
        StandInServer.route("/v1/pay/diamond/list", r -> diamondList());
        StandInServer.route("/v1/pay/paytype/get", PayEndpoints::payType);
        StandInServer.route("/v1/pay/charge", PayEndpoints::charge);
        StandInServer.route("/v1/pay/order/create", PayEndpoints::createOrder);
        StandInServer.route("/v1/pay/charge/card", PayEndpoints::chargeCard);
        StandInServer.route("/v1/pay/order/query", r -> status(settle(order(r))));
        StandInServer.route("/v1/pay/order/cancel", PayEndpoints::cancel);
        StandInServer.route("/v1/pay/diamond/consume", PayEndpoints::consume);
    }

    /** The user of the request's userId and authorCode, or of its authInfo. */
    static User user(Request r) throws Exception {
        if (r.get("userId") == null && r.get("authInfo") != null) {
            JSONObject auth = new JSONObject(r.get("authInfo"));
            r.params.put("userId", auth.optString("userId"));
            r.params.put("authorCode", auth.optString("authorCode"));
        }
        return GameSdkEndpoints.authorised(r);
    }

    static String[] product(String id) {
        for (String[] p : PRODUCTS) {
            if (p[0].equals(id)) {
                return p;
            }
        }
        return null;
    }

    static Response diamondList() throws Exception {
        JSONArray list = new JSONArray();
        for (String[] p : PRODUCTS) {
            if (p[2].equals("diamond")) {
                list.put(new JSONObject().put("id", p[0]).put("name", p[1]).put("count", Integer.parseInt(p[3]))
                        .put("price", Integer.parseInt(p[4])));
            }
        }
        return Response.json(new JSONObject().put("result", new JSONObject().put("code", 0).put("diamonds", list)).toString());
    }

    /** The pay type is the pay channel the client id names (Android_ver_client.pay.special...). */
    static String payChannel(Request r) {
        String clientId = String.valueOf(r.get("clientId"));
        String[] parts = clientId.substring(clientId.lastIndexOf('_') + 1).split("\\.");
        return parts.length > 1 ? parts[1] : "alritra";
    }

    static Response payType(Request r) throws Exception {
        if (user(r) == null) {
            return GameSdkEndpoints.error(4, "请先登录");
        }
        String[] p = product(r.get("buttonId"));
        if (p == null) {
            return GameSdkEndpoints.error(8, "没有这个商品");
        }
        return Response.json(new JSONObject().put("result", new JSONObject().put("code", 0)
                .put("payType", payChannel(r)).put("price", p[4])).toString());
    }

    /** Adds what a paid order bought. */
    static void credit(User u, String kind, int count) {
        if (kind.equals("diamond")) {
            u.diamonds += count;
        } else if (kind.equals("coin")) {
            u.coins += count;
        }
    }

    static JSONObject balance(User u) throws Exception {
        return new JSONObject().put("code", 0).put("diamondCount", u.diamonds).put("coinCount", u.coins);
    }

    /** The older flow's card charge for a product: paid at once, or refused. */
    static Response charge(Request r) throws Exception {
        User u = user(r);
        String[] p = product(r.get("prodId"));
        if (u == null || p == null) {
            return GameSdkEndpoints.error(4, u == null ? "请先登录" : "没有这个商品");
        }
        synchronized (orders) {
            if (!paid) {
                return GameSdkEndpoints.error(42, "充值卡支付失败");
            }
            credit(u, p[2], Integer.parseInt(p[3]));
            u.chargeCategory = r.get("payType");
            return Response.json(new JSONObject().put("result", balance(u).put("orderId", r.get("orderId"))).toString());
        }
    }

    static Response createOrder(Request r) throws Exception {
        User u = user(r);
        if (u == null) {
            return GameSdkEndpoints.error(4, "请先登录");
        }
        Order o = new Order();
        o.user = u;
        o.kind = r.get("orderType");
        o.count = Integer.parseInt(r.get("prodCount"));
        synchronized (orders) {
            o.id = "P" + (orders.size() + 1);
            orders.put(o.id, o);
        }
        JSONObject result = new JSONObject().put("code", 0).put("orderPlatformId", o.id).put("payType", payChannel(r))
                .put("charge", r.get("prodPrice")).put("goodsName", r.get("prodName")).put("orderId", r.get("orderId"))
                .put("payData", new JSONObject().put("msgOrderCode", r.get("prodId")))
                .put("lastChargeCategory", u.chargeCategory);
        return Response.json(new JSONObject().put("result", result).toString());
    }

    /** The order the request names, if it is the user's own. */
    static Order order(Request r) throws Exception {
        User u = user(r);
        synchronized (orders) {
            Order o = orders.get(r.get("platformOrderId") != null ? r.get("platformOrderId") : r.get("orderId"));
            return o != null && o.user == u ? o : null;
        }
    }

    static Response status(Order o) throws Exception {
        if (o == null) {
            return Response.json("{\"result\":{\"status\":\"11\"},\"error\":{\"code\":11,\"info\":\"订单不存在\"}}");
        }
        JSONObject result = balance(o.user).put("status", o.status).put("platformOrderId", o.id);
        if (o.status.equals("42")) {
            result.put("code", 42).put("info", "支付失败");
        }
        return Response.json(new JSONObject().put("result", result).put("error", result).toString());
    }

    /** The 3.0 card charge of a waiting order: placed (0), not yet settled. */
    static Response chargeCard(Request r) throws Exception {
        Order o = order(r);
        if (o != null) {
            synchronized (orders) {
                if (o.status.equals("20")) {
                    o.status = "0";
                    o.chargeType = r.get("chargeType");
                }
            }
        }
        return status(o);
    }

    /** A placed card charge is settled when its order is queried: paid (40) or refused (42). */
    static Order settle(Order o) {
        if (o != null) {
            synchronized (orders) {
                if (o.status.equals("0")) {
                    if (paid) {
                        credit(o.user, o.kind, o.count);
                        o.user.chargeCategory = o.chargeType;
                        o.status = "40";
                    } else {
                        o.status = "42";
                    }
                }
            }
        }
        return o;
    }

    static Response cancel(Request r) throws Exception {
        Order o = order(r);
        synchronized (orders) {
            if (o != null && o.status.equals("20")) {
                o.status = "42";
            }
        }
        return GameSdkEndpoints.error(0, "已取消");
    }

    static Response consume(Request r) throws Exception {
        User u = user(r);
        if (u == null) {
            return GameSdkEndpoints.error(4, "请先登录");
        }
        int price = Integer.parseInt(r.get("prodPrice"));
        synchronized (orders) {
            if (price < 0 || price > u.diamonds) {
                return GameSdkEndpoints.error(2, "钻石不足");
            }
            u.diamonds -= price;
            return Response.json(new JSONObject().put("result", balance(u).put("prodId", r.get("prodId"))
                    .put("prodCount", r.get("prodCount"))).toString());
        }
    }
}
