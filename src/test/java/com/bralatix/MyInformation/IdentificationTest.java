/*
 * Binds a serial number on the device screen reached from the rankings' add-a-car row, and checks
 * that the screen's history and the server both hold it. It then unbinds the number through the
 * first row's delete button and checks that both are empty again.
 */
package com.bralatix.MyInformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bralatix.Host;
import com.bralatix.MyInformation.useralbum.RankActivity;
import com.rocomo.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class IdentificationTest {

    @Test
    public void aTypedSerialNumberIsBoundListedAndUnbound() throws Exception {
        Hub.rider("frank");
        ServerState state = Host.server().state();
        RankActivity ranks = Hub.open(Host.text(R.string.rank_title), RankActivity.class);
        // The add-a-car row is only tapped once it has turned visible.
        Host.idleUntil("the add-a-car row", () -> ranks.findViewById(R.id.carremind).getVisibility() == View.VISIBLE);
        ranks.findViewById(R.id.carremind).performClick();
        IdentificationActivity devices = Host.next(ranks, IdentificationActivity.class);

        ((EditText) devices.findViewById(R.id.snEditText)).setText("RC2016000123");
        devices.findViewById(R.id.confirmButton).performClick();
        Host.idleUntil("the bound serial number", () -> devices.snHistory.contains("RC2016000123"));
        assertEquals(Arrays.asList("RC2016000123"), state.boundSns.get("frank"));

        ListView list = (ListView) devices.findViewById(R.id.listView);
        // The first row is built straight from the screen's adapter so that its delete button can
        // be clicked.
        devices.adapter.getView(0, null, list).findViewById(R.id.deleteBtn).performClick();
        Host.idleUntil("the unbound serial number", () -> devices.snHistory.isEmpty());
        assertTrue(state.boundSns.get("frank").isEmpty());
    }
}
