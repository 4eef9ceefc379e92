// Stand-in for the app's game server: the four games, wisdom (tips, answers, sign-in), rankings and the timed challenge.
package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class QuestionApi {
    static final long TIP_COST = 100, ANSWER_COST = 200, SIGN_IN_WISDOM = 100, EXPERIENCE_PER_STAGE = 50;
    // ranking type -> the field it ranks by (0 等级, 1 歌曲, 2 找不同, 3 成语, 4 百科)
    private static final String[] RANK_BY = {"level", "songCheckpoint", "finddiffCheckpoint", "idiomCheckpoint", "baikeCheckpoint"};

    static void register() {
        game("Idiom", Store.idioms, "idiomCheckpoint", "imagination", "increaseImagination");
        game("Song", Store.songs, "songCheckpoint", "memory", "increaseMemory");
        game("Baike", Store.baike, "baikeCheckpoint", "baike", "increaseBaike");
        game("ZhaoCha", Store.zhaocha, "finddiffCheckpoint", "observation", "increaseObservation");
        GameServer.on("question/getUserQuestionInfo", call -> call.user().view());
        GameServer.on("question/postQuestionTip", call -> pay(call.user(), TIP_COST));
        GameServer.on("question/postQuestionAnswer", call -> pay(call.user(), ANSWER_COST));
        GameServer.on("question/questionSignIn", call -> {
            Store.User u = call.user();
            if (Store.today().equals(u.lastSignDatetag)) throw new GameServer.ApiError("1003", "今天已经签到过了");
            u.lastSignDatetag = Store.today();
            u.wisdom += SIGN_IN_WISDOM;
            return u.view();
        });
        // query pageNum, pageSize; parts "location", "type"
        GameServer.on("question/getQuestionRankingListByType", call -> ranking(call, RANK_BY[(int) call.number("type")]));
        GameServer.on("question/getQustionChallengeRankingByType", call -> ranking(call, "experience"));
        GameServer.on("question/getQuestionChallengeInfo", call -> call.user().view());
        // one stage of each game, taken in turn as the user's challenges go by
        GameServer.on("question/startQustionChallenge", call -> {
            Store.User u = call.user();
            u.challenging = true;
            JsonObject info = new JsonObject();
            info.add("idiom", pick(Store.idioms, u.total));
            info.add("zhaocha", pick(Store.zhaocha, u.total));
            info.add("baike", pick(Store.baike, u.total));
            info.add("song", pick(Store.songs, u.total));
            info.add("questionInfo", u.view());
            return info;
        });
        // body {"checkpoint": stages cleared, 0..4}
        GameServer.on("question/endQustionChallenge", call -> {
            Store.User u = call.user();
            long cleared = call.body.get("checkpoint").getAsLong();
            if (!u.challenging) throw new GameServer.ApiError("1007", "没有进行中的挑战");
            if (cleared < 0 || cleared > 4) throw new GameServer.ApiError("400", "关数不对");
            u.challenging = false;
            u.total++;
            u.maxCheckpoint = Math.max(u.maxCheckpoint, cleared);
            u.experience += cleared * EXPERIENCE_PER_STAGE;
            return u.view();
        });
    }

    /**
     * get{Game}NumberInfo: the number of checkpoints. get{Game}Info, body {"checkpoint": N, "isNext"}:
     * checkpoint N (any N up to progress + 1; the pool repeats past its end); with isNext the user has
     * solved N, is paid its prize, and gets checkpoint N + 1 carrying the prize just paid.
     */
    private static void game(String name, JsonArray pool, String progress, String stat, String increase) {
        GameServer.on("question/get" + name + "NumberInfo", call -> Map.of("totalNumber", pool.size()));
        GameServer.on("question/get" + name + "Info", call -> {
            Store.User u = call.user();
            long n = call.body.get("checkpoint").getAsLong();
            if (n < 1 || n > u.get(progress) + 1) throw new GameServer.ApiError("1002", "该关卡还没解锁");
            JsonObject solved = pick(pool, n - 1);
            if (!call.body.has("isNext") || !call.body.get("isNext").getAsBoolean()) return solved;
            u.wisdom += solved.get("prizeWisdom").getAsLong();
            u.add(stat, solved.get(increase).getAsLong());
            u.level += solved.get("increaseLevel").getAsLong();
            u.add(progress, Math.max(0, n - u.get(progress)));
            JsonObject next = pick(pool, n);
            for (String key : new String[]{"prizeWisdom", increase, "increaseLevel"}) next.add(key, solved.get(key));
            return next;
        });
    }

    private static JsonObject pick(JsonArray pool, long index) {
        return pool.get((int) (index % pool.size())).getAsJsonObject().deepCopy();
    }

    private static Object pay(Store.User u, long cost) throws GameServer.ApiError {
        if (u.wisdom < cost) throw new GameServer.ApiError("1001", "脑力不足，需要" + cost + "脑力");
        u.wisdom -= cost;
        return u.view();
    }

    /** All users by the field, highest first, as ranking items with the caller's like of today. */
    private static Object ranking(GameServer.Call call, String field) throws GameServer.ApiError {
        List<Store.User> users = new ArrayList<>(Store.USERS.values());
        users.sort(Comparator.comparingLong((Store.User u) -> -u.get(field)).thenComparingLong(u -> u.id));
        List<JsonObject> items = new ArrayList<>();
        for (Store.User u : Store.page(users, call.number("pageNum"), call.number("pageSize"))) {
            JsonObject o = u.view();
            o.addProperty("isLike", Store.likedToday(call.caller, u.id) ? 1 : 2);
            items.add(o);
        }
        return items;
    }
}
