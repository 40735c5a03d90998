/*
 * Stand-in for the push server's endpoints, which are outside this repo: the feedback endpoint
 * (push/feedback) counts each action (receive, click, delete, enter) reported for a push message;
 * the SDK server's open/v1/user/submitPushToken records the device's push token for the user
 * whose authorisation the request carries.
 */
package standin.server;

import standin.server.StandInServer.Request;
import standin.server.StandInServer.Response;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PushEndpoints {
    /** "typushid/action" -> how often it was reported */
    public static final Map<String, Integer> counts = new HashMap<String, Integer>();
    /** user id -> the push token submitted for that user */
    public static final Map<Integer, String> tokens = new HashMap<Integer, String>();

    public static void register() {
        StandInServer.route("/push/feedback", PushEndpoints::feedback);
        StandInServer.route("/open/v1/user/submitPushToken", PushEndpoints::submitToken);
    }

    static Response submitToken(Request r) {
        GameSdkEndpoints.User u = GameSdkEndpoints.authorised(r);
        if (u == null) {
            return GameSdkEndpoints.error(4, "请先登录");
        }
        synchronized (tokens) {
            tokens.put(u.id, r.get("token"));
        }
        return GameSdkEndpoints.error(0, "token saved");
    }

    static Response feedback(Request r) throws Exception {
        String key = r.get("typushid") + "/" + r.get("action");
        int n;
        synchronized (counts) {
            n = counts.merge(key, 1, Integer::sum);
        }
        JSONObject result = new JSONObject().put("code", 0).put("typushid", r.get("typushid"))
                .put("action", r.get("action")).put("count", n);
        return Response.json(new JSONObject().put("result", result).toString());
    }
}
