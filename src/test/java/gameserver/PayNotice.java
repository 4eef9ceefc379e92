// Test-only: WeChat's notice to the game server stand-in that an order was paid; the order's plan is granted.
package gameserver;

public final class PayNotice {

    public static void paid(String prepayId) {
        for (MemberApi.Order order : MemberApi.ORDERS) {
            if (order.prepayId.equals(prepayId)) Store.USERS.get(order.userId).memberTag = order.memberTag;
        }
    }
}
