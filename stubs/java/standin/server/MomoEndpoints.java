/*
 * Stand-in for the Momo game server that the Momo social SDK (com.talvetra.gamesdk) calls, under
 * /momo (the app's meta-data MDK_HOST points there), and its image host under /momo-img. Users are
 * computed from the token: the token names the player, who has three friends; ranks order these
 * players by the scores reported to rank/update (others keep a score made from their id). Shares,
 * uploads and friend requests are recorded and answered. Errors come as {"ec":code,"em":text}.
 */
package standin.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class MomoEndpoints {

    /** Shares, uploads and friend requests, as "path params", in order. */
    public static final List<String> actions = new ArrayList<String>();
    private static final Map<String, Double> scores = new HashMap<String, Double>();

    public static void register() {
        StandInServer.route("/momo/game/app/auth/access_token", r -> ok(new JSONObject().put("token", "tk" + r.get("code"))));
        StandInServer.route("/momo/game/", MomoEndpoints::withToken);
        StandInServer.route("/momo-img/", r -> {
            StandInServer.Response res = new StandInServer.Response();
            res.contentType = "image/png";
            res.body = picture(r.path);
            return res;
        });
    }

    public static synchronized List<String> actions() {
        return new ArrayList<String>(actions);
    }

    private static StandInServer.Response withToken(StandInServer.Request r) throws Exception {
        String token = r.get("token");
        if (token == null || token.isEmpty()) {
            return error(40102, "token missing");
        }
        String me = "m" + md5(token).substring(0, 8);
        String path = r.path.substring("/momo/game/".length());
        switch (path) {
            case "app/verify":
                return ok(user(me)).put("authtoken", token);
            case "app/log":
                return ok(new JSONObject());
            case "user/profile/me":
                return ok(user(me).put("pversion", 1));
            case "user/profile/other":
                return ok(user(r.get("remoteid")));
            case "user/friend": {
                JSONArray friends = new JSONArray();
                for (String f : friends(me)) {
                    friends.put(user(f).put("is_auth", f.endsWith("1")));
                }
                return ok(new JSONObject().put("friends", friends).put("total", friends.length()).put("remain", false));
            }
            case "user/rank/update":
                synchronized (MomoEndpoints.class) {
                    scores.put(me, Double.parseDouble(r.get("score")));
                }
                return ok(new JSONObject());
            case "user/rank/friend":
            case "user/rank/world":
                return ok(rank(me, null));
            case "user/rank/nearby":
            case "user/rank/area":
                if (r.get("lat") == null || r.get("lng") == null) {
                    return error(40105, "location missing");
                }
                return ok(rank(me, r).put("areaid", (int) Double.parseDouble(r.get("lat")))
                        .put("area_name", "area " + (int) Double.parseDouble(r.get("lat"))));
            case "action/upload":
                record(path, r);
                return ok(new JSONObject().put("url", StandInServer.baseUrl() + "momo-img/feedimage/" + md5(new String(r.body, StandardCharsets.ISO_8859_1)) + ".jpg"));
            case "action/share/feed":
            case "action/share/friend":
            case "action/friend/apply":
                if (path.endsWith("friend") || path.endsWith("apply")) {
                    if (!friendsOrPlayers(me).contains(r.get("remoteid"))) {
                        return error(40404, "no such user " + r.get("remoteid"));
                    }
                } else if (r.get("lat") == null) {
                    return error(40105, "location missing");
                }
                record(path, r);
                return ok(new JSONObject().put("id", md5(path + r.params)));
            default:
                return error(40400, "no endpoint " + path);
        }
    }

    private static List<String> friends(String me) {
        List<String> list = new ArrayList<String>();
        for (int i = 1; i <= 3; i++) {
            list.add(me + "f" + i);
        }
        return list;
    }

    /** Friends, and the players of the ranks (whom a player may invite). */
    private static List<String> friendsOrPlayers(String me) {
        List<String> list = friends(me);
        list.add(me + "p1");
        return list;
    }

    private static JSONObject user(String momoid) throws Exception {
        String guid = md5(momoid);
        return new JSONObject().put("momoid", momoid).put("name", "player " + momoid)
                .put("sex", guid.charAt(0) < '8' ? "M" : "F").put("age", 18 + guid.charAt(1) % 20)
                .put("photos", new JSONArray().put(guid)).put("distance", guid.charAt(2) * 10);
    }

    private static JSONObject rank(String me, StandInServer.Request near) throws Exception {
        List<String> players = friends(me);
        players.add(me);
        if (near != null) {
            players.add(me + "p1");
        }
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (String p : players) {
            list.add(user(p).put("score", score(p)));
        }
        list.sort((a, b) -> Double.compare(b.optDouble("score"), a.optDouble("score")));
        int myRank = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).optString("momoid").equals(me)) {
                myRank = i + 1;
            }
        }
        return new JSONObject().put("list", new JSONArray(list)).put("total", list.size()).put("rank", myRank)
                .put("score", score(me));
    }

    private static synchronized double score(String momoid) throws Exception {
        Double s = scores.get(momoid);
        return s != null ? s : Integer.parseInt(md5(momoid).substring(0, 4), 16) / 100.0;
    }

    private static synchronized void record(String path, StandInServer.Request r) {
        Map<String, String> params = new HashMap<String, String>(r.params);
        params.remove("token");
        actions.add(path + " " + params);
    }

    /** A small square of one colour, made from the picture's name. */
    private static byte[] picture(String path) throws Exception {
        String h = md5(path);
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(h.substring(0, 6), 16);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Answer ok(JSONObject data) throws Exception {
        return new Answer(new JSONObject().put("ec", 0).put("data", data));
    }

    private static Answer error(int ec, String em) throws Exception {
        return new Answer(new JSONObject().put("ec", ec).put("em", em));
    }

    /** A JSON answer whose top level may still get fields. */
    static class Answer extends StandInServer.Response {
        private final JSONObject json;

        Answer(JSONObject json) {
            this.json = json;
            this.body = json.toString().getBytes(StandardCharsets.UTF_8);
        }

        Answer put(String key, Object value) throws Exception {
            json.put(key, value);
            body = json.toString().getBytes(StandardCharsets.UTF_8);
            return this;
        }
    }

    static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
