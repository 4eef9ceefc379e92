// Stand-in for the app's game server: configuration, login, the user's profile, today's likes and focus lists.
package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class UserApi {

    static void register() {
        // part "mark": the app's settingMark
        GameServer.on("configure/initByMark", call -> {
            JsonArray items = new JsonArray();
            for (JsonElement item : Store.configure) {
                if (item.getAsJsonObject().get("settingMark").getAsString().equals(call.param("mark"))) items.add(item);
            }
            return Map.of("configureItems", items);
        });
        // part "code": the WeChat authorisation code
        GameServer.on("login", call -> {
            String code = call.param("code");
            if (code.trim().isEmpty()) throw new GameServer.ApiError("1000", "微信授权失败，请重新登录");
            String token = Store.login(code);
            return Map.of("token", token, "userInfo", userInfo(Store.byToken(token)));
        });
        // parts "channel", "packageName"
        GameServer.on("feedback/uploadChannelInfo", call -> {
            Store.User u = call.user();
            u.channel = call.param("channel");
            u.packageName = call.param("packageName");
            return true;
        });
        GameServer.on("customer/customerInfo", call -> userInfo(call.user()));
        GameServer.on("customer/getMemberInfo", call -> Map.of("memberTag", call.user().memberTag));
        // part "userId": the user to like, once a day
        GameServer.on("sport/todayLike", call -> {
            Store.User u = call.user();
            Store.User target = Store.USERS.get(call.number("userId"));
            if (target == null) throw new GameServer.ApiError("1004", "用户不存在");
            if (Store.likedToday(u, target.id)) throw new GameServer.ApiError("1005", "今天已经赞过了");
            Store.LIKES.add(new Store.Like(Store.today(), u.id, target.id));
            target.likeCount++;
            return Map.of("value", true);
        });
        GameServer.on("sport/getMineTodayLikeList", call -> {
            Store.User u = call.user();
            List<Object> items = new ArrayList<>();
            for (Store.Like like : Store.LIKES) {
                if (like.from == u.id && like.day.equals(Store.today())) items.add(Map.of("targetId", like.to));
            }
            return items;
        });
        // parts "pageNum", "pageSize"
        GameServer.on("fans/getMineFocusList", call -> focusList(call, true));
        GameServer.on("fans/getMineFansList", call -> focusList(call, false));
        // part "id": a focus record the caller is part of
        GameServer.on("fans/postCancelFocusUser", call -> {
            long me = call.user().id, id = call.number("id");
            for (Iterator<Store.Focus> it = Store.FOCUS.iterator(); it.hasNext(); ) {
                Store.Focus f = it.next();
                if (f.id == id && (f.from == me || f.to == me)) {
                    it.remove();
                    return true;
                }
            }
            throw new GameServer.ApiError("1006", "关注关系不存在");
        });
    }

    /** UserInfo: the profile plus the likes received today. */
    static JsonObject userInfo(Store.User u) {
        int todayLikes = 0;
        for (Store.Like like : Store.LIKES) {
            if (like.to == u.id && like.day.equals(Store.today())) todayLikes++;
        }
        JsonObject o = u.view();
        o.addProperty("todayLikeCount", todayLikes);
        o.addProperty("fansCount", Store.FOCUS.stream().filter(f -> f.to == u.id).count());
        o.addProperty("focusCount", Store.FOCUS.stream().filter(f -> f.from == u.id).count());
        return o;
    }

    /** The caller's focus records (mine = whom I follow, else who follows me), as UserFocusRecord. */
    private static Object focusList(GameServer.Call call, boolean mine) throws GameServer.ApiError {
        long me = call.user().id;
        List<JsonObject> records = new ArrayList<>();
        for (Store.Focus f : Store.FOCUS) {
            if ((mine ? f.from : f.to) == me) records.add(record(f));
        }
        return Store.page(records, call.number("pageNum"), call.number("pageSize"));
    }

    /** A focus relation as UserFocusRecord. */
    static JsonObject record(Store.Focus f) {
        Store.User from = Store.USERS.get(f.from), to = Store.USERS.get(f.to);
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("fromUserId", f.from);
        o.addProperty("fromName", from.nickname);
        o.addProperty("fromHeadImg", from.avatarUrl);
        o.addProperty("toUserId", f.to);
        o.addProperty("toName", to.nickname);
        o.addProperty("toHeadImg", to.avatarUrl);
        return o;
    }
}
