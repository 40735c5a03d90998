/*
 * Stand-in for the game server's endpoints that the older SDK facade (gamecenter.android.AlriTra)
 * and the DouDiZhu side call: device, mail and SNS logins, registration, straight pay, Alipay's
 * paid notice (delivered over the socket stand-in), the login
 * and pay pages of its web-view dialogs, images, the crash upload and the update download. Users,
 * accounts and orders live in memory as long as the server; every answer is computed from the
 * request. It also starts the stand-in socket server that the login answers point at.
 */
package standin.server;

import standin.server.StandInServer.Request;
import standin.server.StandInServer.Response;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class OldSdkEndpoints {

    static final Map<String, Integer> userIds = new HashMap<String, Integer>(); // device or sns id -> uid
    static final Map<String, String[]> accounts = new HashMap<String, String[]>(); // mail -> {password, uid}
    static final Map<Integer, String> authCodes = new HashMap<Integer, String>();
    static final List<JSONObject> orders = new ArrayList<JSONObject>();
    static final Map<String, Integer> payCodes = new HashMap<String, Integer>(); // prodId -> pay code
    static final List<String> uploads = new ArrayList<String>();

    public static void register() throws Exception {
        SocketStandIn.start();
        StandInServer.route("/v2/loginByDevId", r -> login(idFor("dev:" + need(r, "deviceId")), "guest", ""));
        StandInServer.route("/v2/loginBySnsId", r -> login(idFor("sns:" + need(r, "snsId")), "sns", ""));
        StandInServer.route("/v2/register", OldSdkEndpoints::registerAccount);
        StandInServer.route("/v2/loginByMail", OldSdkEndpoints::loginByMail);
        StandInServer.route("/v1/pay/straight", OldSdkEndpoints::straightPay);
        StandInServer.route("/v1/pay/alipay/callback", OldSdkEndpoints::alipayPaid);
        StandInServer.route("/sdk/login/login.html", r -> page(LOGIN_PAGE));
        StandInServer.route("/sdk/pay/pay.html", r -> page(PAY_PAGE));
        StandInServer.route("/images/", OldSdkEndpoints::image);
        StandInServer.route("/v1/clientPostFile", OldSdkEndpoints::upload);
        StandInServer.route("/update/", OldSdkEndpoints::apk);
    }

    /** The straight-pay orders the server has confirmed, oldest first. */
    public static synchronized List<JSONObject> orders() {
        return new ArrayList<JSONObject>(orders);
    }

    /** The crash uploads received: their client, version and body size. */
    public static synchronized List<String> uploads() {
        return new ArrayList<String>(uploads);
    }

    static String need(Request r, String name) {
        String v = r.get(name);
        if (v == null || v.isEmpty()) {
            throw new IllegalArgumentException("missing " + name);
        }
        return v;
    }

    static synchronized int idFor(String key) {
        Integer id = userIds.get(key);
        if (id == null) {
            id = 10000 + userIds.size() + accounts.size();
            userIds.put(key, id);
        }
        return id;
    }

    static synchronized Response login(int uid, String name, String mail) throws Exception {
        String code = UUID.randomUUID().toString().replace("-", "");
        authCodes.put(uid, code);
        JSONObject result = new JSONObject().put("code", 0).put("userId", uid).put("authorCode", code)
                .put("userName", name + uid).put("userEmail", mail)
                .put("authInfo", new JSONObject().put("authcode", code).put("uid", uid).toString())
                .put("tcpsrv", new JSONObject().put("ip", "127.0.0.1").put("port", SocketStandIn.PORT));
        return Response.json(new JSONObject().put("result", result).toString());
    }

    static Response failure(int code, String info) throws Exception {
        return Response.json(new JSONObject().put("result", new JSONObject().put("code", code).put("info", info)).toString());
    }

    static synchronized Response registerAccount(Request r) throws Exception {
        String mail = need(r, "email");
        if (accounts.containsKey(mail)) {
            return failure(1, "account exists");
        }
        int uid = idFor("mail:" + mail);
        accounts.put(mail, new String[] {need(r, "password"), String.valueOf(uid)});
        return login(uid, "user", mail);
    }

    static synchronized Response loginByMail(Request r) throws Exception {
        String[] account = accounts.get(need(r, "email"));
        if (account == null) {
            return failure(1, "no such account");
        }
        if (!account[0].equals(r.get("password"))) {
            return failure(2, "wrong password");
        }
        return login(Integer.parseInt(account[1]), "user", r.get("email"));
    }

    static synchronized Response straightPay(Request r) throws Exception {
        JSONObject auth = new JSONObject(need(r, "authInfo"));
        if (!auth.optString("authcode").equals(authCodes.get(auth.optInt("uid")))) {
            return failure(3, "not logged in");
        }
        JSONObject order = new JSONObject().put("code", 0).put("userId", auth.getInt("uid"))
                .put("orderId", need(r, "orderId")).put("platformOrderId", "P" + (orders.size() + 1))
                .put("payType", need(r, "payType")).put("prodId", r.get("prodId"))
                .put("price", Integer.parseInt(need(r, "orderPrice")));
        // what the channel pay SDKs read: the order, its price, the product's pay code (1, 2, ... by first sale),
        // and the product's code and name (its id and name) for China Unicom's UniPay
        order.put("orderPlatformId", order.get("platformOrderId")).put("charge", need(r, "orderPrice"))
                .put("goodsName", r.get("orderName")).put("payData", new JSONObject().put("msgOrderCode",
                        String.valueOf(payCodes.computeIfAbsent(String.valueOf(r.get("prodId")), k -> payCodes.size() + 1)))
                        .put("orderProdCode", r.get("prodId")).put("orderProdName", r.get("orderName")));
        orders.add(order);
        // the SMS pay channels' (mdo) service number that the pay code goes to: the app's own
        order.getJSONObject("payData").put("orderPhone", "10658" + r.get("appId"));
        return Response.json(new JSONObject().put("result", order).toString());
    }

    /** Alipay's notice of a paid order: the game server delivers it over the game socket. */
    static Response alipayPaid(Request r) throws Exception {
        if (!"TRADE_SUCCESS".equals(r.get("trade_status"))) {
            return failure(4, "not paid");
        }
        String info = "order " + need(r, "out_trade_no") + " paid " + need(r, "total_fee");
        SocketStandIn.push(new JSONObject().put("cmd", "prod_delivery").put("result", new JSONObject().put("info", info)));
        return Response.json("success");
    }

    static Response page(String html) {
        Response response = Response.json(html);
        response.contentType = "text/html; charset=utf-8";
        return response;
    }

    /** A 32x32 image in one colour taken from the image's name. */
    static Response image(Request r) throws Exception {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(r.path.hashCode() & 0xffffff);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        Response response = new Response();
        response.contentType = "image/png";
        response.body = out.toByteArray();
        return response;
    }

    static synchronized Response upload(Request r) throws Exception {
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        if (!body.contains("name=\"dump\"")) {
            return failure(1, "no dump");
        }
        String line = "client=" + part(body, "client") + " version=" + part(body, "version") + " bytes=" + r.body.length;
        uploads.add(line);
        return Response.json(new JSONObject().put("result", new JSONObject().put("code", 0).put("info", line)).toString());
    }

    /** The value of a small text part of a multipart body. */
    static String part(String body, String name) {
        int i = body.indexOf("name=\"" + name + "\"");
        if (i < 0) {
            return null;
        }
        int start = body.indexOf("\r\n\r\n", i) + 4;
        return body.substring(start, body.indexOf("\r\n", start));
    }

    /** The update package: a file that names itself. */
    static Response apk(Request r) {
        Response response = new Response();
        response.contentType = "application/vnd.android.package-archive";
        response.body = ("update package " + r.path).getBytes(StandardCharsets.UTF_8);
        return response;
    }

    static final String BRIDGE_JS = "<script>var myglobal={nativeCallJs:function(s){"
            + "document.getElementById('init').textContent=s||'';}};"
            + "function q(n){var m=new RegExp('[?&]'+n+'=([^&]*)').exec(location.search);"
            + "return m?decodeURIComponent(m[1].replace(/\\+/g,' ')):'';}"
            + "function cmd(module,action,params){_javascript_4_java_.exec(JSON.stringify("
            + "{module:module,callback:'onInit',cmd:{action:action,params:params||{}}}));}</script>";

    static final String LOGIN_PAGE = "<!DOCTYPE html><html><head><meta charset='utf-8'><title>Login</title>"
            + BRIDGE_JS + "<script>function login(){var x=new XMLHttpRequest();"
            + "x.open('POST','../../v2/loginByMail');"
            + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
            + "x.onload=function(){_javascript_4_java_.doLogin(x.responseText);};"
            + "x.send('email='+encodeURIComponent(document.getElementById('mail').value)+'&password='"
            + "+encodeURIComponent(document.getElementById('pass').value)+'&appId='+q('appId')"
            + "+'&clientId='+q('clientId')+'&deviceId='+encodeURIComponent(q('deviceId')));return false;}</script>"
            + "</head><body onload=\"cmd('login','PageInit')\"><div id='init'></div>"
            + "<form onsubmit='return login()'><input id='mail' placeholder='mail'>"
            + "<input id='pass' type='password' placeholder='password'><button>Login</button></form>"
            + "<button onclick=\"_javascript_4_java_.doClose('')\">Play as guest</button></body></html>";

    static final String PAY_PAGE = "<!DOCTYPE html><html><head><meta charset='utf-8'><title>Pay</title>"
            + BRIDGE_JS + "<script>function alipay(){_javascript_4_java_.doAlipayPurchase(JSON.stringify("
            + "{result:{payType:'ali',orderId:q('orderId'),goodsName:q('orderName'),price:q('orderPrice')}}));}</script>"
            + "</head><body onload=\"cmd('store','PageInit')\"><div id='init'></div>"
            + "<p><script>document.write(q('orderName')+' : '+q('orderPrice'));</script></p>"
            + "<button onclick='alipay()'>Alipay</button>"
            + "<button onclick=\"_javascript_4_java_.doClose('')\">Close</button></body></html>";
}
