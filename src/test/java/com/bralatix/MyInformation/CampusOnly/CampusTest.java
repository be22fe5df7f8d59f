/*
 * Tests the campus shop and its orders: a good is found by name, bought within its quantity cap,
 * listed and cancelled; a shipped order's receipt is confirmed; and WeChat payment is tried
 * failing and then succeeding. Goods and orders are created directly in the test server's state,
 * and stock and statuses are read back from it. WXAPIFactory.setPaid is a static switch, reset in
 * a finally block so a failed assertion cannot leave it on.
 */
package com.bralatix.MyInformation.CampusOnly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.RadioButton;

import com.bralatix.Host;
import com.bralatix.MyInformation.MyInformationFragment;
import com.bralatix.ble.wxapi.WXPayEntryActivity;
import com.bralatix.fragment.MainActivity;
import com.bralatix.util.AppPreferences;
import com.rocomo.R;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class CampusTest {

    /** The hub row of a screen, tapped by the rider of a saved login (a new one, or with null the one logged in). */
    private static <T extends Activity> T open(String rider, String label, Class<T> type) throws Exception {
        if (rider != null) {
            Host.rider(rider);
        }
        MainActivity main = Host.start();
        return Host.hub(main, label, type);
    }

    /** The product page, searched for a good by name as the search box does when it loses focus. */
    private static ShoppingPageActivity shopFor(String rider, String good) throws Exception {
        ShoppingPageActivity shop = open(rider, Host.text(R.string.campus_shop), ShoppingPageActivity.class);
        Host.idleUntil("the first goods", () -> shop.good != null);
        shop.searchEdit.setText(good);
        shop.searchEdit.getOnFocusChangeListener().onFocusChange(shop.searchEdit, false);
        // Waits until the search has replaced the first good with the one named.
        Host.idleUntil(good, () -> shop.good.goodName.equals(good));
        return shop;
    }

    /**
     * Waits until exactly one order is listed, since each test makes one.
     */
    private static OrderListActivity loaded(OrderListActivity list) throws Exception {
        Host.idleUntil("the orders", () -> list.orders.size() == 1);
        return list;
    }

    @Test
    public void ordersWithinTheLimitThenCancels() throws Exception {
        ServerState.CampusGood pen = Host.server().state().addCampusGood("Pen", "Blue", 3.5, 10, 2);
        ShoppingPageActivity shop = shopFor("student", "Pen");
        // For this good, typing 5 and typing 99999999999, beyond the int range, both leave the
        // quantity at 2.
        shop.quantityEdit.setText("5");
        assertEquals("2", shop.quantityEdit.getText().toString());
        shop.quantityEdit.setText("99999999999");
        assertEquals("2", shop.quantityEdit.getText().toString());
        shop.findViewById(R.id.buy).performClick();
        OrderListActivity list = loaded(Host.next(shop, OrderListActivity.class));
        assertEquals(2, list.orders.get(0).getQuantity());
        // Buying 2 takes the stock from 10 to 8, and the cancel below must bring it back to 10.
        assertEquals(8, pen.stock);

        Host.idle(1100);
        list.adapter.getView(0, null, null).findViewById(R.id.cancalorder).performClick();
        Host.idleUntil("the cancel", () -> list.orders.isEmpty());
        // The cancelled order must be gone from the server's orders, not only from the list.
        assertTrue(Host.server().state().orders.stream().noneMatch(order -> order.good == pen));
        assertEquals(10, pen.stock);
    }

    @Test
    public void confirmsTheReceiptOfAShippedOrder() throws Exception {
        ServerState state = Host.server().state();
        ServerState.Order order = state.addOrder(state.addUser("receiver", "pw"), state.addCampusGood("Mug", "White", 9, 3, 0), 1);
        // payStatus 2 is the paid value, as the payment test shows, and deliveryStatus 1 marks the
        // order shipped, so the receipt button applies.
        order.payStatus = 2;
        order.deliveryStatus = 1;
        // With the order's user logged in, passing null to open keeps that login instead of making
        // a new rider.
        Host.login(order.user);
        OrderListActivity list = loaded(open(null, Host.text(R.string.campus_my_orders), OrderListActivity.class));
        Host.idle(1100);
        list.adapter.getView(0, null, null).findViewById(R.id.comfirm_to_receipt).performClick();
        Host.idleUntil("the receipt", () -> list.orders.get(0).getReceiptStatus() == 1);
        assertEquals(1, order.receiptStatus);
    }

    /**
     * Clicks pay, follows to WXPayEntryActivity, then returns the PayPageActivity that it starts.
     */
    private static PayPageActivity payBack(PayPageActivity pay) throws Exception {
        pay.findViewById(R.id.pay).performClick();
        WXPayEntryActivity entry = Host.next(pay, WXPayEntryActivity.class);
        return Host.next(entry, PayPageActivity.class);
    }

    @Test
    public void wechatPayLeavesTheOrderUnpaidUntilWeChatTakesIt() throws Exception {
        Host.server().state().addCampusGood("Cap", "Red", 20, 5, 0);
        ShoppingPageActivity shop = shopFor("payer", "Cap");
        shop.findViewById(R.id.buy).performClick();
        OrderListActivity list = loaded(Host.next(shop, OrderListActivity.class));
        list.adapter.getView(0, null, null).findViewById(R.id.pay).performClick();
        PayPageActivity pay = Host.next(list, PayPageActivity.class);
        // The order just bought is the last one in the server's list.
        ServerState.Order order = Host.server().state().orders.get(Host.server().state().orders.size() - 1);

        // With the switch off, the round trip shows the payment-failed toast and the order stays
        // at payStatus 0.
        PayPageActivity unpaid = payBack(pay);
        assertEquals(Host.text(R.string.wechatpay_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(0, order.payStatus);

        // With the switch on, the round trip leads to the order detail, with status 2 on screen
        // and on the server and the order number saved in AppPreferences.
        WXAPIFactory.setPaid(true);
        try {
            PayPageActivity paid = payBack(unpaid);
            OrderDetailActivity detail = Host.next(paid, OrderDetailActivity.class);
            assertEquals(2, detail.order.getPayStatus());
            assertEquals(2, order.payStatus);
            assertTrue(new AppPreferences(detail).getOrderNoHasPay().contains(order.orderNumber));
        } finally {
            WXAPIFactory.setPaid(false);
        }
    }
}
