// Stand-in for the app's game server: the app's own ads (customerad/*) with their look and click counts.
package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeApi {

    static void register() throws IOException {
        JsonArray ads = GameServer.read("home/ads.json").getAsJsonArray();
        // part "adposition": 1 签到, 2 首页, 3 资讯; the ads of that position by sort
        GameServer.on("customerad/getCustomerAdList", call -> {
            long position = call.number("adposition");
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement ad : ads) {
                if (ad.getAsJsonObject().get("adposition").getAsLong() == position) items.add(ad);
            }
            items.sort(Comparator.comparingLong(ad -> ad.getAsJsonObject().get("sort").getAsLong()));
            return items;
        });
        // parts "id": the ad, "type": 1 look, 2 click
        GameServer.on("customerad/updateLookOrClick", call -> {
            long id = call.number("id"), type = call.number("type");
            if (type != 1 && type != 2) throw new GameServer.ApiError("400", "参数 type 不对");
            String field = type == 1 ? "looknumber" : "clicknumber";
            for (JsonElement e : ads) {
                JsonObject ad = e.getAsJsonObject();
                if (ad.get("id").getAsLong() == id) {
                    ad.addProperty(field, ad.get(field).getAsLong() + 1);
                    return true;
                }
            }
            throw new GameServer.ApiError("1008", "广告不存在");
        });
    }
}
