/*
 * Stand-in for the SDK server's account endpoints (open/v1/user/...) that the GameActivity side's
 * facade (com.alritra.gamesdk.api.AlriTra) calls. The real server is not in this repo. Accounts
 * live in memory as long as the stand-in server: a device id always maps to the same guest user,
 * a password login checks the stored password, and password changes and upgrades are kept. An
 * upgraded account has a password of its own: changing it needs the old one.
 */
package standin.server;

import standin.server.StandInServer.Request;
import standin.server.StandInServer.Response;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class GameSdkEndpoints {

    static class User {
        int id;
        String name;
        String password;
        boolean guest = true;
        int passwdChangeNum;
        String authorCode;
        String mobile = "";
        int diamonds;
        int coins;
        String chargeCategory = "";
    }

    static final Map<Integer, User> users = new HashMap<Integer, User>();
    private static final Map<String, Integer> byName = new HashMap<String, Integer>();
    private static int registered;

    public static void register() {
        synchronized (users) {
            users.clear();
            byName.clear();
        }
        StandInServer.route("/open/v1/user/loginByGuest", r -> login(deviceUser(r.get("deviceId"))));
        StandInServer.route("/open/v1/user/getAccountByDevId", r -> login(deviceUser(r.get("deviceId"))));
        StandInServer.route("/open/v1/user/loginBySnsIdNew", r -> login(deviceUser("sns:" + r.get("snsId"))));
        StandInServer.route("/open/v1/user/loginByTyId", GameSdkEndpoints::loginByName);
        StandInServer.route("/open/v1/user/changeGuestPwd", r -> changePassword(r, false));
        StandInServer.route("/open/v1/user/changePwd", r -> changePassword(r, true));
        StandInServer.route("/open/v1/user/bindEmail", GameSdkEndpoints::bindEmail);
        StandInServer.route("/open/v1/user/sms", GameSdkEndpoints::sms);
    }

    static Response error(int code, String info) {
        return Response.json("{\"result\":{\"code\":" + code + ",\"info\":" + JSONObject.quote(info) + "}}");
    }

    /** The user of a device id: made on its first login, the same one after that. */
    static User deviceUser(String deviceId) {
        if (deviceId == null || deviceId.isEmpty()) {
            return null;
        }
        int id = 100000 + Math.floorMod(deviceId.hashCode(), 900000);
        synchronized (users) {
            User u = users.get(id);
            if (u == null) {
                u = newUser(id, String.valueOf(id));
                u.password = Integer.toHexString(Math.floorMod((deviceId + "#pwd").hashCode(), 0xffffff));
            }
            return u;
        }
    }

    static User newUser(int id, String name) {
        User u = new User();
        u.id = id;
        u.name = name;
        users.put(id, u);
        byName.put(name, id);
        return u;
    }

    static Response login(User u) throws Exception {
        if (u == null) {
            return error(1, "no device id");
        }
        synchronized (users) {
            u.authorCode = "ac" + u.id + "x" + System.nanoTime();
            JSONObject result = new JSONObject();
            result.put("code", 0);
            result.put("userId", u.id);
            result.put("userName", u.name);
            if (u.guest) {
                result.put("userPwd", u.password);
            }
            result.put("authorCode", u.authorCode);
            result.put("authInfo", new JSONObject().put("userId", u.id).put("authorCode", u.authorCode).toString());
            result.put("isGuest", u.guest ? 1 : 0);
            result.put("passwdChangeNum", u.passwdChangeNum);
            result.put("bindMobile", u.mobile);
            return Response.json(new JSONObject().put("result", result).toString());
        }
    }

    static Response loginByName(Request r) throws Exception {
        User u;
        synchronized (users) {
            Integer id = byName.get(r.get("userId"));
            u = id == null ? null : users.get(id);
        }
        if (u == null) {
            return error(2, "账号不存在");
        }
        if (!u.password.equals(r.get("password"))) {
            return error(3, "密码错误");
        }
        return login(u);
    }

    /** The user whose current authorisation the request carries, or null. */
    static User authorised(Request r) {
        synchronized (users) {
            try {
                User u = users.get(Integer.parseInt(r.get("userId")));
                return u != null && u.authorCode != null && u.authorCode.equals(r.get("authorCode")) ? u : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    static Response changePassword(Request r, boolean checkOld) {
        User u = authorised(r);
        if (u == null) {
            return error(4, "请先登录");
        }
        String pwd = r.get("password");
        if (pwd == null || pwd.length() < 6) {
            return error(5, "密码至少6位");
        }
        synchronized (users) {
            if ((checkOld || !u.guest) && !u.password.equals(r.get("oldPassword"))) {
                return error(3, "原密码错误");
            }
            u.password = pwd;
            u.passwdChangeNum++;
        }
        return error(0, "密码已修改");
    }

    static Response bindEmail(Request r) {
        User u = authorised(r);
        String email = r.get("email");
        if (u == null) {
            return error(4, "请先登录");
        }
        if (email == null || !email.contains("@")) {
            return error(6, "邮箱格式不对");
        }
        synchronized (users) {
            if (byName.containsKey(email)) {
                return error(7, "邮箱已被使用");
            }
            byName.remove(u.name);
            u.name = email;
            u.password = r.get("password");
            u.guest = false;
            u.passwdChangeNum++;
            byName.put(email, u.id);
        }
        return error(0, "升级成功");
    }

    /** One-key register and login (type login/register), or the bind SMS (type bind). */
    static Response sms(Request r) throws Exception {
        String type = r.get("type");
        if ("bind".equals(type)) {
            User u = authorised(r);
            if (u == null) {
                return error(4, "请先登录");
            }
            return Response.json(new JSONObject().put("result", new JSONObject().put("code", 0)
                    .put("sms", "BIND" + u.id).put("mobile", "10690000")).toString());
        }
        User u;
        if ("login".equals(type)) {
            u = deviceUser(r.get("deviceId"));
        } else {
            synchronized (users) {
                registered++;
                int id = 2000000 + registered;
                u = newUser(id, String.valueOf(id));
                u.password = Integer.toHexString(Math.floorMod((r.get("deviceId") + "#" + id).hashCode(), 0xffffff));
            }
        }
        if (u == null) {
            return error(1, "no device id");
        }
        JSONObject answer = new JSONObject(new String(login(u).body, "UTF-8"));
        answer.getJSONObject("result").put("sms", "REG" + u.id).put("mobile", "10690000");
        return Response.json(answer.toString());
    }
}
