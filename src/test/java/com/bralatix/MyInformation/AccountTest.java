/*
 * Tests the account screen reached from Settings: changing the password with the old one, and
 * changing the phone number with the SMS code the test server records. Both read the outcome from
 * the server's user record, and the phone test then passes the finished screen back to the info
 * screen and waits for the new number to show.
 */
package com.bralatix.MyInformation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatix.Host;
import com.bralatix.MyInformation.useralbum.ChangePassWordActivity;
import com.bralatix.MyInformation.useralbum.ModifyPhoneActivity;
import com.bralatix.MyInformation.useralbum.UserInfoActivity;
import com.bralatix.util.PasswordEncoder;
import com.rocomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Settings, the account row: one's own user info. */
    private static UserInfoActivity account() throws Exception {
        ConfigActivity config = Hub.open("Settings", ConfigActivity.class);
        config.findViewById(R.id.myaccountLinearLayout).performClick();
        return Host.next(config, UserInfoActivity.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void passwordIsChangedWhenTheOldOneIsRight() throws Exception {
        ServerState.User me = Hub.rider("dave");
        // The stored password is PasswordEncoder.encode applied twice, and the changed one is
        // checked in that same doubly encoded form.
        me.password = PasswordEncoder.encode(PasswordEncoder.encode("old123"));
        UserInfoActivity info = account();
        info.findViewById(R.id.passwordTv).performClick();
        ChangePassWordActivity change = Host.next(info, ChangePassWordActivity.class);
        type(change, R.id.oldPasswordEditText, "old123");
        type(change, R.id.newPasswordEditText, "new456");
        change.findViewById(R.id.submit).performClick();
        Host.idleUntil("the answer", change::isFinishing);
        assertEquals(PasswordEncoder.encode(PasswordEncoder.encode("new456")), me.password);
    }

    @Test
    public void phoneIsChangedWithTheCodeSentToTheNewOne() throws Exception {
        ServerState.User me = Hub.rider("erin");
        ServerState state = Host.server().state();
        UserInfoActivity info = account();
        info.findViewById(R.id.phoneTv).performClick();
        ModifyPhoneActivity modify = Host.next(info, ModifyPhoneActivity.class);
        type(modify, R.id.phoneEditText, "13600000004");
        modify.findViewById(R.id.getCodeButton).performClick();
        // The code is read from the server's smsCodes map, keyed by the new phone number, once the
        // request has reached it.
        Host.idleUntil("the code", () -> state.smsCodes.containsKey("13600000004"));
        type(modify, R.id.codeEditText, state.smsCodes.get("13600000004"));
        modify.findViewById(R.id.submit).performClick();
        Host.idleUntil("the new phone", modify::isFinishing);
        assertEquals("13600000004", me.profile.get("phone"));
        // After Host.answer(info, modify), the info screen must come to show the new number.
        Host.answer(info, modify);
        Host.idleUntil("the new phone shown", () -> "13600000004".equals(((TextView) info.findViewById(R.id.phoneTv)).getText().toString()));
    }
}
