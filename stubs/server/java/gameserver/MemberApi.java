// Stand-in for the app's game server: member orders for WeChat pay. Nothing here pays an order.
package gameserver;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

final class MemberApi {
    static final List<Order> ORDERS = new ArrayList<>();

    /** An unpaid order: the plan (memberTag) and its amount, known to WeChat by its prepay id. */
    static final class Order {
        final long userId;
        final String memberTag, money, prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");

        Order(long userId, String memberTag, String money) {
            this.userId = userId;
            this.memberTag = memberTag;
            this.money = money;
        }
    }

    static void register() {
        // parts "memberTag" (月费会员, 年费会员, 永久会员), "money"; answers Rewardinfo, the app's PayReq fields
        GameServer.on("reward/createRewardRecord", call -> {
            Order order = new Order(call.user().id, call.param("memberTag"), call.param("money"));
            ORDERS.add(order);
            Map<String, String> pay = new TreeMap<>();
            pay.put("appid", "YOUR_WX_APP_ID");
            pay.put("partnerid", "YOUR_WX_MCH_ID");
            pay.put("prepayid", order.prepayId);
            pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("package", "Sign=WXPay");
            pay.put("sign", sign(pay));
            return pay;
        });
    }

    /** WeChat's pay sign: MD5 of the sorted key=value pairs, upper case. */
    private static String sign(Map<String, String> fields) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
