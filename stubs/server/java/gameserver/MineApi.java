// Stand-in for the app's game server: the user's own profile edits, avatar uploads, feedback and account cancellation.
package gameserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MineApi {
    /** Uploaded avatars by file name, served under /app/upload/. */
    static final Map<String, byte[]> UPLOADS = new HashMap<>();
    /** Feedback texts as {userId, content}. */
    static final List<Object[]> FEEDBACK = new ArrayList<>();

    static void register() {
        // part "gender": 男 / 女
        GameServer.on("customer/changeProvinceGender", call -> {
            String gender = call.param("gender");
            if (!gender.equals("男") && !gender.equals("女")) throw new GameServer.ApiError("400", "性别只能是男或女");
            call.user().gender = gender;
            return UserApi.userInfo(call.user());
        });
        GameServer.on("customer/changeProvinceCity", call -> {
            call.user().city = call.param("city");
            return UserApi.userInfo(call.user());
        });
        GameServer.on("customer/changeProvinceWeight", call -> {
            call.user().weight = number(call, "weight");
            return UserApi.userInfo(call.user());
        });
        GameServer.on("customer/changeAge", call -> {
            call.user().age = number(call, "age");
            return UserApi.userInfo(call.user());
        });
        GameServer.on("customer/changeDes", call -> {
            call.user().description = call.param("description");
            return UserApi.userInfo(call.user());
        });
        // optional parts "nickname" and "file" (the avatar picture)
        GameServer.on("customer/changeCustomerInfo", call -> {
            Store.User u = call.user();
            if (call.params.containsKey("nickname")) u.nickname = call.param("nickname");
            byte[] file = call.files.get("file");
            if (file != null) {
                String name = u.id + "-" + (UPLOADS.size() + 1) + ".png";
                UPLOADS.put(name, file);
                u.avatarUrl = GameServer.BASE + "upload/" + name;
            }
            return UserApi.userInfo(u);
        });
        // part "content"
        GameServer.on("feedback/addFeedback", call -> {
            String content = call.param("content").trim();
            if (content.isEmpty()) throw new GameServer.ApiError("400", "反馈内容不能为空");
            FEEDBACK.add(new Object[]{call.user().id, content});
            return true;
        });
        // the account and everything tied to it goes; its tokens stop working
        GameServer.on("customer/cancellation", call -> {
            long id = call.user().id;
            Store.USERS.remove(id);
            Store.TOKENS.values().removeIf(u -> u.id == id);
            Store.FOCUS.removeIf(f -> f.from == id || f.to == id);
            Store.LIKES.removeIf(l -> l.from == id || l.to == id);
            return true;
        });
    }

    private static String number(GameServer.Call call, String name) throws GameServer.ApiError {
        String value = call.param(name);
        try {
            if (Double.parseDouble(value) > 0) return value;
        } catch (NumberFormatException ignored) {
        }
        throw new GameServer.ApiError("400", "请输入正确的数字");
    }

    static void upload(HttpExchange ex) throws IOException {
        byte[] bytes = UPLOADS.get(ex.getRequestURI().getPath().substring("/app/upload/".length()));
        GameServer.send(ex, bytes == null ? 404 : 200, "image/png", bytes == null ? new byte[0] : bytes);
    }
}
