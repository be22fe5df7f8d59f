/*
 * Tests the coin shop reached from the hub. A rider with enough coins exchanges a 30-coin helmet,
 * which lowers both the server balance and the local one and adds a log line. A rider with too few
 * coins gets a refusal toast and keeps both coins and screen. Categories and goods load in pages
 * of 30 as the list is pulled. Shop lists hold one row more than there are categories, because the
 * function row sits at position 0, so category rows are offset by one.
 */
package com.bralatix.MyInformation.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.RadioButton;

import com.bralatix.Host;
import com.bralatix.MyInformation.MyInformationFragment;
import com.bralatix.Share.FeedsForTests;
import com.bralatix.fragment.MainActivity;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    /** A saved login with coins and a shop holding a helmet; the shop opened from its hub row. */
    private static ExchangeActivity openShop(ServerState.User user) throws Exception {
        ServerState state = Host.server().state();
        ServerState.ShopCategory gear = state.addShopCategory("Gear");
        // The helmet costs 30 coins, the price that the balance and log checks below rely on.
        state.addShopItem(gear, 0, "Helmet", "A light helmet", 30, 1);
        Host.login(user);
        MainActivity main = Host.start();
        ExchangeActivity shop = Host.hub(main, Host.text(R.string.src_changegood), ExchangeActivity.class);
        Host.idleUntil("the categories", () -> shop.items.size() == state.shopCategories.size() + 1);
        return shop;
    }

    private static void tapRow(Activity activity, int position) {
        // The R.id.listV view wraps an inner ListView with android.R.id.list, which takes the item
        // clicks.
        ListView list = (ListView) activity.findViewById(R.id.listV).findViewById(android.R.id.list);
        list.performItemClick(null, position, position);
    }

    private static ItemDetailActivity openHelmet(ExchangeActivity shop) throws Exception {
        // The last row is taken as the helmet's category.
        tapRow(shop, shop.items.size() - 1);
        ExchangeListActivity goods = Host.next(shop, ExchangeListActivity.class);
        Host.idleUntil("the goods", () -> goods.items.size() == 1);
        tapRow(goods, 0);
        return Host.next(goods, ItemDetailActivity.class);
    }

    @Test
    public void exchangesCoinsForGoodsAndLogsIt() throws Exception {
        ServerState.User user = Host.server().state().addUser("buyer", "pw");
        user.money = 100;
        ExchangeActivity shop = openShop(user);
        ItemDetailActivity helmet = openHelmet(shop);
        helmet.findViewById(R.id.exchangeBtn).performClick();
        Host.idleUntil("the exchange", helmet::isFinishing);
        // 100 coins less the helmet's 30 leaves 70, on the server and in AppConfig.userData alike.
        assertEquals(70, user.money);
        assertEquals(70, AppConfig.userData.getMoney());

        shop.findViewById(R.id.addBtn).performClick();
        ExchangeLogActivity log = Host.next(shop, ExchangeLogActivity.class);
        ListView rows = (ListView) log.findViewById(R.id.listV);
        Host.idleUntil("the log", () -> rows.getAdapter().getCount() == 1);
        assertTrue(rows.getAdapter().getItem(0).toString().startsWith("Helmet, 30 coins, "));
    }

    @Test
    public void aRefusedExchangeShowsWhyAndKeepsTheCoins() throws Exception {
        ServerState.User user = Host.server().state().addUser("poor", "pw");
        user.money = 10;
        ItemDetailActivity helmet = openHelmet(openShop(user));
        helmet.findViewById(R.id.exchangeBtn).performClick();
        Host.idleUntil("the refusal", () -> "Not enough coins".equals(ShadowToast.getTextOfLatestToast()));
        // 10 coins are short of 30, so the detail screen stays open with its button still enabled.
        assertFalse(helmet.isFinishing());
        assertTrue(helmet.findViewById(R.id.exchangeBtn).isEnabled());
        assertEquals(10, user.money);
    }

    @Test
    public void categoriesAndGoodsPageOnWhileEachPageIsFull() throws Exception {
        ServerState state = Host.server().state();
        ServerState.ShopCategory parts = state.addShopCategory("Parts");
        // 61 goods fill two pages of 30 and leave one for a third page.
        for (int i = 0; i < 61; i++) {
            state.addShopItem(parts, 0, "Part " + i, i == 40 ? null : "", 1, 1); // one on the second page without a description
        }
        // 31 categories leave one for a second page after the first 30.
        while (state.shopCategories.size() < 31) {
            state.addShopCategory("Kind " + state.shopCategories.size());
        }
        Host.login(state.addUser("browser", "pw"));
        ExchangeActivity shop = Host.hub(Host.start(), Host.text(R.string.src_changegood), ExchangeActivity.class);
        Host.idleUntil("the first page", () -> shop.items.size() == 31); // 30 and the function row
        // Pulling the list by -400 asks for the next page.
        FeedsForTests.pull(shop.findViewById(R.id.listV), -400);
        Host.idleUntil("the next page", () -> shop.items.size() == state.shopCategories.size() + 1);

        // Plus one because the function row comes first.
        tapRow(shop, state.shopCategories.indexOf(parts) + 1);
        ExchangeListActivity goods = Host.next(shop, ExchangeListActivity.class);
        Host.idleUntil("the goods", () -> goods.items.size() == 30);
        FeedsForTests.pull(goods.findViewById(R.id.listV), -400);
        Host.idleUntil("the second page", () -> goods.items.size() == 60);
        FeedsForTests.pull(goods.findViewById(R.id.listV), -400);
        Host.idleUntil("the last page", () -> goods.items.size() == 61);
    }
}
