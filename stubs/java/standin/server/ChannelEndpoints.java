/*
 * Stand-in for the channel vendors' own servers that the channel adapters ask (outside this repo):
 * the 9xiu app's user-info service, which JiuXiu's login asks with the access token the 9xiu app
 * launched the game with. Sign-in is not rebuilt: a token and a game id give a user id computed
 * from both; without them the login is refused.
 */
package standin.server;

import standin.server.StandInServer.Request;
import standin.server.StandInServer.Response;

import org.json.JSONObject;

public class ChannelEndpoints {

    public static void register() {
        StandInServer.route("/index.php/game/game_enter/get_user_info", ChannelEndpoints::jiuxiuUser);
    }

    static Response jiuxiuUser(Request r) throws Exception {
        String token = r.get("access_token"), game = r.get("game_id");
        if (token == null || token.isEmpty() || game == null || game.isEmpty()) {
            return Response.json(new JSONObject().put("code", 401).put("msg", "invalid access_token").toString());
        }
        return Response.json(new JSONObject().put("code", 200)
                .put("data", WeChatEndpoints.hash(game + "|" + token).substring(0, 16)).toString());
    }
}
