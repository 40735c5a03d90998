/*
 * Stand-in for the SDK server's social endpoints (profile, head and life pictures, friends, rank,
 * location, complaints, forum page) and the instant-log server that the GameActivity side calls.
 * The real servers are not in this repo. Users are GameSdkEndpoints' accounts; what this class
 * keeps about them (profiles, pictures, friends, friend requests, locations) lives in memory as
 * long as the stand-in server.
 */
package standin.server;

import standin.server.GameSdkEndpoints.User;
import standin.server.StandInServer.Request;
import standin.server.StandInServer.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SocialEndpoints {

    static class Profile {
        final JSONObject info = new JSONObject();
        final List<String> lifePics = new ArrayList<String>();
        double[] location;
    }

    private static final Map<Integer, Profile> profiles = new HashMap<Integer, Profile>();
    private static final Map<Integer, Set<Integer>> friends = new HashMap<Integer, Set<Integer>>();
    private static final Map<Integer, Set<Integer>> requests = new HashMap<Integer, Set<Integer>>();
    private static final Map<String, byte[]> pics = new HashMap<String, byte[]>();
    private static final Map<String, Integer> instantLogs = new HashMap<String, Integer>();

    interface UserEndpoint {
        Response handle(User u, Request r) throws Exception;
    }

    public static void register() {
        synchronized (profiles) {
            profiles.clear();
            friends.clear();
            requests.clear();
            pics.clear();
            instantLogs.clear();
        }
        user("/open/v1/user/setUserInfo", SocialEndpoints::setUserInfo);
        user("/open/v1/user/getUserInfo", (u, r) -> ok(profile(u)));
        user("/open/v1/user/setPreHead", (u, r) -> setHead(u, r.get("headUrl")));
        user("/open/v1/user/reportLBS", SocialEndpoints::reportLBS);
        user("/open/v1/user/reportUser", SocialEndpoints::reportUser);
        user("/open/v1/friend/add", SocialEndpoints::add);
        user("/open/v1/friend/delete", SocialEndpoints::delete);
        user("/open/v1/friend/verify", SocialEndpoints::verify);
        user("/open/v1/friend/list", (u, r) -> ok(new JSONObject().put("friends", list(set(friends, u.id)))));
        user("/open/v1/friend/requestList", (u, r) -> ok(new JSONObject().put("requests", list(set(requests, u.id)))));
        user("/open/v1/friend/nearby", SocialEndpoints::nearby);
        user("/open/v1/friend/contact", SocialEndpoints::contact);
        user("/open/v1/rank/get", SocialEndpoints::rank);
        StandInServer.route("/open/v1/user/uploadHead", r -> upload(r, true));
        StandInServer.route("/open/v1/user/uploadLifePic", r -> upload(r, false));
        StandInServer.route("/open/v1/user/pic/", SocialEndpoints::pic);
        user("/open/v1/bbs", SocialEndpoints::bbs);
        StandInServer.route("/log/clientInstantLog", SocialEndpoints::instantLog);
    }

    /** An endpoint that needs a logged-in user. */
    static void user(String path, UserEndpoint endpoint) {
        StandInServer.route(path, r -> {
            User u = GameSdkEndpoints.authorised(r);
            if (u == null) {
                return GameSdkEndpoints.error(4, "请先登录");
            }
            synchronized (profiles) {
                return endpoint.handle(u, r);
            }
        });
    }

    static Response ok(JSONObject result) throws Exception {
        return Response.json(new JSONObject().put("result", result.put("code", 0)).toString());
    }

    static Profile prof(int id) {
        Profile p = profiles.get(id);
        if (p == null) {
            p = new Profile();
            profiles.put(id, p);
        }
        return p;
    }

    static Set<Integer> set(Map<Integer, Set<Integer>> of, int id) {
        Set<Integer> s = of.get(id);
        if (s == null) {
            s = new LinkedHashSet<Integer>();
            of.put(id, s);
        }
        return s;
    }

    static User other(Request r, String key) {
        try {
            synchronized (GameSdkEndpoints.users) {
                return GameSdkEndpoints.users.get(Integer.parseInt(r.get(key)));
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** What others see of a user: id, name, nick name and head. */
    static JSONObject brief(User u) throws Exception {
        JSONObject info = prof(u.id).info;
        return new JSONObject().put("userId", u.id).put("userName", u.name)
                .put("nickName", info.optString("nickName", u.name)).put("headUrl", info.optString("headUrl"));
    }

    static JSONObject profile(User u) throws Exception {
        Profile p = prof(u.id);
        JSONObject result = new JSONObject(p.info.toString()).put("userId", u.id).put("userName", u.name)
                .put("lifePics", new JSONArray(p.lifePics));
        if (!result.has("nickName")) {
            result.put("nickName", u.name);
        }
        return result;
    }

    static JSONArray list(Set<Integer> ids) throws Exception {
        JSONArray a = new JSONArray();
        for (int id : ids) {
            User f;
            synchronized (GameSdkEndpoints.users) {
                f = GameSdkEndpoints.users.get(id);
            }
            if (f != null) {
                a.put(brief(f));
            }
        }
        return a;
    }

    static Response setUserInfo(User u, Request r) throws Exception {
        String nick = r.get("nickName");
        if (nick == null || nick.trim().isEmpty()) {
            return GameSdkEndpoints.error(10, "昵称不能为空");
        }
        JSONObject info = prof(u.id).info;
        info.put("nickName", nick.trim());
        for (String key : new String[]{"trueName", "address", "idCard", "phoneNum", "sex"}) {
            if (r.get(key) != null) {
                info.put(key, r.get(key));
            }
        }
        return ok(profile(u));
    }

    static Response setHead(User u, String url) throws Exception {
        if (url == null || url.isEmpty()) {
            return GameSdkEndpoints.error(11, "没有头像地址");
        }
        prof(u.id).info.put("headUrl", url);
        return ok(new JSONObject().put("headUrl", url));
    }

    /** A multipart form: text fields go into the request's parameters, the "file" part is stored. */
    static Response upload(Request r, boolean head) throws Exception {
        String ct = String.valueOf(r.contentType);
        int b = ct.indexOf("boundary=");
        byte[] file = null;
        if (b >= 0) {
            String body = new String(r.body, StandardCharsets.ISO_8859_1);
            for (String part : body.split(java.util.regex.Pattern.quote("--" + ct.substring(b + 9).replace("\"", "")))) {
                int end = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (end < 0 || name < 0 || name > end) {
                    continue;
                }
                String key = part.substring(name + 6, part.indexOf('"', name + 6));
                byte[] value = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (key.equals("file")) {
                    file = value;
                } else {
                    r.params.put(key, new String(value, StandardCharsets.UTF_8));
                }
            }
        }
        User u = GameSdkEndpoints.authorised(r);
        if (u == null) {
            return GameSdkEndpoints.error(4, "请先登录");
        }
        if (file == null || file.length == 0) {
            return GameSdkEndpoints.error(12, "没有图片");
        }
        synchronized (profiles) {
            Profile p = prof(u.id);
            String name = u.id + (head ? "_head_" : "_life_") + (p.lifePics.size() + pics.size()) + ".png";
            pics.put(name, file);
            String url = StandInServer.baseUrl() + "open/v1/user/pic/" + name;
            if (head) {
                return setHead(u, url);
            }
            p.lifePics.add(url);
            return ok(new JSONObject().put("picUrl", url).put("size", file.length));
        }
    }

    static Response pic(Request r) {
        byte[] data;
        synchronized (profiles) {
            data = pics.get(r.path.substring(r.path.lastIndexOf('/') + 1));
        }
        if (data == null) {
            Response none = GameSdkEndpoints.error(13, "没有这张图片");
            none.status = 404;
            return none;
        }
        Response resp = new Response();
        resp.contentType = "image/png";
        resp.body = data;
        return resp;
    }

    static Response add(User u, Request r) throws Exception {
        User f = other(r, "friendId");
        if (f == null || f.id == u.id) {
            return GameSdkEndpoints.error(20, "没有这个用户");
        }
        if (!set(friends, u.id).add(f.id)) {
            return GameSdkEndpoints.error(21, "已经是好友");
        }
        if (!set(friends, f.id).contains(u.id)) {
            set(requests, f.id).add(u.id);
        }
        return ok(new JSONObject().put("friend", brief(f)));
    }

    static Response delete(User u, Request r) throws Exception {
        User f = other(r, "friendId");
        if (f == null || !set(friends, u.id).remove(f.id)) {
            return GameSdkEndpoints.error(22, "不是好友");
        }
        set(friends, f.id).remove(u.id);
        set(requests, f.id).remove(u.id);
        return ok(new JSONObject().put("friendId", f.id));
    }

    /** Answers a friend request: agreeing (isAgree 1) makes the two friends of each other. */
    static Response verify(User u, Request r) throws Exception {
        User f = other(r, "friendId");
        if (f == null || !set(requests, u.id).remove(f.id)) {
            return GameSdkEndpoints.error(23, "没有这个好友请求");
        }
        boolean agree = "1".equals(r.get("isAgree"));
        if (agree) {
            set(friends, u.id).add(f.id);
            set(friends, f.id).add(u.id);
        }
        return ok(new JSONObject().put("friendId", f.id).put("isAgree", agree ? 1 : 0));
    }

    static Response reportLBS(User u, Request r) throws Exception {
        double lat, lon;
        try {
            lat = Double.parseDouble(r.get("latitude"));
            lon = Double.parseDouble(r.get("longitude"));
        } catch (RuntimeException e) {
            return GameSdkEndpoints.error(30, "位置不对");
        }
        prof(u.id).location = new double[]{lat, lon};
        return ok(new JSONObject().put("latitude", lat).put("longitude", lon));
    }

    /** Players who reported a location, nearest first, with their distance in metres. */
    static Response nearby(User u, Request r) throws Exception {
        double[] me = prof(u.id).location;
        if (me == null) {
            return GameSdkEndpoints.error(31, "请先上报位置");
        }
        List<JSONObject> near = new ArrayList<JSONObject>();
        for (Map.Entry<Integer, Profile> e : profiles.entrySet()) {
            User o;
            synchronized (GameSdkEndpoints.users) {
                o = GameSdkEndpoints.users.get(e.getKey());
            }
            if (o != null && o.id != u.id && e.getValue().location != null) {
                near.add(brief(o).put("distance", Math.round(distance(me, e.getValue().location))));
            }
        }
        near.sort((a, b) -> Long.compare(a.optLong("distance"), b.optLong("distance")));
        return ok(new JSONObject().put("players", new JSONArray(near)));
    }

    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a[0]))
                * Math.cos(Math.toRadians(b[0])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The users among the posted phone numbers (their bound mobile or profile phone). */
    static Response contact(User u, Request r) throws Exception {
        Set<String> phones = new LinkedHashSet<String>();
        for (String p : String.valueOf(r.get("phones")).split(",")) {
            if (!p.isEmpty()) {
                phones.add(p);
            }
        }
        JSONArray found = new JSONArray();
        synchronized (GameSdkEndpoints.users) {
            for (User o : GameSdkEndpoints.users.values()) {
                String phone = prof(o.id).info.optString("phoneNum");
                if (o.id != u.id && (phones.contains(o.mobile) || phones.contains(phone))) {
                    found.put(brief(o));
                }
            }
        }
        return ok(new JSONObject().put("contacts", found));
    }

    /** The top players of all users (or of the user and friends, for rankType "friend") by number of friends. */
    static Response rank(User u, Request r) throws Exception {
        int top;
        try {
            top = Integer.parseInt(r.get("topCount"));
        } catch (NumberFormatException e) {
            top = 0;
        }
        if (top <= 0) {
            return GameSdkEndpoints.error(40, "排行数量不对");
        }
        List<Integer> ids = new ArrayList<Integer>();
        if ("friend".equals(r.get("rankType"))) {
            ids.add(u.id);
            ids.addAll(set(friends, u.id));
        } else {
            synchronized (GameSdkEndpoints.users) {
                ids.addAll(GameSdkEndpoints.users.keySet());
            }
        }
        ids.sort((a, b) -> set(friends, b).size() != set(friends, a).size()
                ? set(friends, b).size() - set(friends, a).size() : a - b);
        JSONArray list = new JSONArray();
        for (int i = 0; i < ids.size() && i < top; i++) {
            User o;
            synchronized (GameSdkEndpoints.users) {
                o = GameSdkEndpoints.users.get(ids.get(i));
            }
            list.put(brief(o).put("rank", i + 1).put("score", set(friends, o.id).size()));
        }
        return ok(new JSONObject().put("rankType", r.get("rankType")).put("rankName", r.get("rankName"))
                .put("list", list));
    }

    static Response reportUser(User u, Request r) throws Exception {
        User o = other(r, "reportUserId");
        if (o == null || o.id == u.id) {
            return Response.json(new JSONObject().put("result", new JSONObject().put("code", 50)
                    .put("reportuserid", String.valueOf(r.get("reportUserId"))).put("info", "不能投诉这个用户")).toString());
        }
        return ok(new JSONObject().put("reportuserid", String.valueOf(o.id))
                .put("info", "已收到对" + o.name + "的投诉(" + r.get("reportType") + ")"));
    }

    static Response bbs(User u, Request r) {
        Response page = new Response();
        page.contentType = "text/html; charset=utf-8";
        page.body = ("<html><body><h1>论坛</h1><p>" + prof(u.id).info.optString("nickName", u.name)
                + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        return page;
    }

    /** Counts a client's events; the answer tells it how often to upload and at what log level. */
    static Response instantLog(Request r) throws Exception {
        String event = r.get("eventid");
        if (event == null || event.isEmpty()) {
            return Response.json("{\"result\":{\"ok\":0}}");
        }
        int n;
        synchronized (profiles) {
            String key = r.get("clientid") + "/" + r.get("userid") + "/" + event;
            n = instantLogs.getOrDefault(key, 0) + 1;
            instantLogs.put(key, n);
        }
        return Response.json(new JSONObject().put("result", new JSONObject().put("ok", 1).put("count", n)
                .put("uploadtime", 60).put("loglevel", 2)).toString());
    }
}
