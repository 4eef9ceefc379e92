// Stand-in for the app's game server: more players to rank, other users' pages and following them.
package gameserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class PlayersApi {

    static void register() throws IOException {
        for (JsonElement e : GameServer.read("players/users.json").getAsJsonArray()) {
            Store.User u = GameServer.GSON.fromJson(e, Store.User.class);
            Store.USERS.put(u.id, u);
        }
        // [from, to]: from follows to (kept once over restarts)
        for (JsonElement e : GameServer.read("players/focus.json").getAsJsonArray()) {
            long from = e.getAsJsonArray().get(0).getAsLong(), to = e.getAsJsonArray().get(1).getAsLong();
            if (focus(from, to) == null) Store.FOCUS.add(new Store.Focus(Store.nextFocusId++, from, to));
        }
        // query "userId"; focusId = the caller's focus record on that user, absent when not following
        GameServer.on("customer/getOtherCustomerInfo", call -> {
            Store.User u = target(call);
            JsonObject o = UserApi.userInfo(u);
            Store.Focus f = call.caller == null ? null : focus(call.caller.id, u.id);
            if (f != null) o.addProperty("focusId", f.id);
            return o;
        });
        // part "userId": the user to follow
        GameServer.on("fans/postFocusUser", call -> {
            Store.User me = call.user(), u = target(call);
            if (me == u) throw new GameServer.ApiError("1008", "不能关注自己");
            if (focus(me.id, u.id) != null) throw new GameServer.ApiError("1009", "已经关注过了");
            Store.Focus f = new Store.Focus(Store.nextFocusId++, me.id, u.id);
            Store.FOCUS.add(f);
            return UserApi.record(f);
        });
        // part "userId": the users that user follows
        GameServer.on("fans/getOtherFocusList", call -> {
            long id = target(call).id;
            List<JsonObject> records = new ArrayList<>();
            for (Store.Focus f : Store.FOCUS) {
                if (f.from == id) records.add(UserApi.record(f));
            }
            return records;
        });
    }

    private static Store.User target(GameServer.Call call) throws GameServer.ApiError {
        Store.User u = Store.USERS.get(call.number("userId"));
        if (u == null) throw new GameServer.ApiError("1004", "用户不存在");
        return u;
    }

    private static Store.Focus focus(long from, long to) {
        for (Store.Focus f : Store.FOCUS) {
            if (f.from == from && f.to == to) return f;
        }
        return null;
    }
}
