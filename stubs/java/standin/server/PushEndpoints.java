/*
 * Stand-in for the push server's feedback endpoint (push/feedback), which is outside this repo:
 * it counts each action (receive, click, delete, enter) reported for a push message.
 */
package standin.server;

import standin.server.StandInServer.Request;
import standin.server.StandInServer.Response;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PushEndpoints {
    private static final Map<String, Integer> counts = new HashMap<String, Integer>();

    public static void register() {
        StandInServer.route("/push/feedback", PushEndpoints::feedback);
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
