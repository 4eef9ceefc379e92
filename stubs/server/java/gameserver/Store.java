// Stand-in for the app's game server: its in-memory state (users by token, likes, focus relations) and data pools.
package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Seeded from stubs/server/data/*.json at start; everything else lives only while the server runs. */
final class Store {
    static final Map<Long, User> USERS = new LinkedHashMap<>();
    static final List<Like> LIKES = new ArrayList<>();
    static final List<Focus> FOCUS = new ArrayList<>();
    static final Map<String, User> TOKENS = new LinkedHashMap<>();
    static JsonArray configure, idioms, songs, baike, zhaocha;
    static long nextFocusId = 1;
    private static long nextId = 20001;

    /** A player: profile, question progress (UserQuestionInfo) and challenge record (UserChallengeInfo). */
    static final class User {
        long id;
        String nickname, avatarUrl, province = "", city = "", memberTag = "";
        String gender = "", age = "", weight = "", description = "";
        long level, wisdom, imagination, memory, observation, baike;
        long idiomCheckpoint, songCheckpoint, finddiffCheckpoint, baikeCheckpoint;
        String lastSignDatetag = "";
        long total, maxCheckpoint, experience, likeCount;
        transient String wxCode, channel, packageName;
        transient boolean challenging;

        long get(String field) {
            try {
                return User.class.getDeclaredField(field).getLong(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(field, e);
            }
        }

        void add(String field, long amount) {
            try {
                Field f = User.class.getDeclaredField(field);
                f.setLong(this, f.getLong(this) + amount);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(field, e);
            }
        }

        /** All public fields plus the key names the app's ranking and question entities use. */
        JsonObject view() {
            JsonObject o = GameServer.GSON.toJsonTree(this).getAsJsonObject();
            o.addProperty("userId", id);
            o.addProperty("nickName", nickname);
            o.addProperty("headImg", avatarUrl);
            return o;
        }
    }

    static final class Like {
        final String day;
        final long from, to;

        Like(String day, long from, long to) {
            this.day = day;
            this.from = from;
            this.to = to;
        }
    }

    static final class Focus {
        final long id, from, to;

        Focus(long id, long from, long to) {
            this.id = id;
            this.from = from;
            this.to = to;
        }
    }

    static void load() throws IOException {
        for (JsonElement e : GameServer.read("users.json").getAsJsonArray()) {
            User u = GameServer.GSON.fromJson(e, User.class);
            USERS.put(u.id, u);
        }
        configure = GameServer.read("config.json").getAsJsonArray();
        idioms = GameServer.read("idioms.json").getAsJsonArray();
        songs = GameServer.read("songs.json").getAsJsonArray();
        baike = GameServer.read("baike.json").getAsJsonArray();
        zhaocha = GameServer.read("zhaocha.json").getAsJsonArray();
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static User byToken(String token) {
        return token == null ? null : TOKENS.get(token);
    }

    /** The user behind a WeChat code (a new one the first time), with a fresh token. */
    static String login(String wxCode) {
        User user = null;
        for (User u : USERS.values()) {
            if (wxCode.equals(u.wxCode)) user = u;
        }
        if (user == null) {
            user = new User();
            user.id = nextId++;
            user.wxCode = wxCode;
            user.nickname = "微信用户" + user.id;
            user.avatarUrl = GameServer.BASE + "static/head/0.png";
            user.wisdom = 200;
            USERS.put(user.id, user);
        }
        String token = UUID.randomUUID().toString();
        TOKENS.put(token, user);
        return token;
    }

    static boolean likedToday(User from, long to) {
        for (Like like : LIKES) {
            if (from != null && like.from == from.id && like.to == to && like.day.equals(today())) return true;
        }
        return false;
    }

    /** Page pageNum (1-based) of pageSize items. */
    static <T> List<T> page(List<T> all, long pageNum, long pageSize) {
        int from = (int) Math.min(all.size(), Math.max(0, (pageNum - 1) * pageSize));
        return all.subList(from, (int) Math.min(all.size(), from + pageSize));
    }
}
