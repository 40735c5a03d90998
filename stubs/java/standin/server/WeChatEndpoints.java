/*
 * Stand-in for WeChat's sign-in server (sns/oauth2/access_token), which is outside this repo: it
 * exchanges the auth code that the WeChat app handed to WXEntryActivity for an openid and an
 * access token. Both are computed from the request: the openid from the app id and the code, the
 * token from the secret and the code.
 */
package standin.server;

import standin.server.StandInServer.Request;
import standin.server.StandInServer.Response;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class WeChatEndpoints {

    public static void register() {
        StandInServer.route("/sns/oauth2/access_token", WeChatEndpoints::accessToken);
    }

    static Response accessToken(Request r) throws Exception {
        String appid = r.get("appid"), secret = r.get("secret"), code = r.get("code");
        if (!"authorization_code".equals(r.get("grant_type"))) {
            return Response.json("{\"errcode\":40002,\"errmsg\":\"invalid grant_type\"}");
        }
        if (appid == null || appid.isEmpty() || secret == null || secret.isEmpty()) {
            return Response.json("{\"errcode\":40013,\"errmsg\":\"invalid appid or secret\"}");
        }
        if (code == null || code.isEmpty()) {
            return Response.json("{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
        }
        // Any non-empty appid, secret and code pass in this stub, unlike WeChat, which checks them
        // against a registered app and a single-use code; the answer also lacks WeChat's
        // refresh_token, and its scope is fixed.
        JSONObject answer = new JSONObject();
        answer.put("openid", "o" + hash(appid + "|" + code).substring(0, 27));
        answer.put("access_token", hash(secret + "|" + code));
        answer.put("expires_in", 7200);
        answer.put("scope", "snsapi_userinfo");
        return Response.json(answer.toString());
    }

    static String hash(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
