/*
 * Robolectric tests that drive the login screens against the test server from Host and check the
 * results in AppConfig's static fields and in the server's ServerState. Each test reaches the
 * login screen the way a visitor does, from the share tab's login prompt. The flows covered are
 * login by name, login by phone number with a picked country code, registration, and both ways of
 * handling a forgotten password. Users are seeded on the server with passwords in the form the app
 * sends, which `sent` gives.
 */
package com.bralatix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatix.Host;
import com.bralatix.Share.FeedsForTests;
import com.bralatix.fragment.MainActivity;
import com.bralatix.login.selectCountry.SelectCountryActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.PasswordEncoder;
import com.rocomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The server stores a password as PasswordEncoder applied twice. The registration and reset
     * tests compare the stored value with this, which shows the app submits the doubly encoded
     * form.
     */
    private static String sent(String password) {
        return PasswordEncoder.encode(PasswordEncoder.encode(password));
    }

    /**
     * The login screen as a visitor reaches it: the share tab's login prompt. That tab's list is
     * refused to a visitor, and its toast may come after the login's, so the tests look for a toast
     * among all shown, not the latest.
     */
    private static LoginActivity openLogin() throws Exception {
        MainActivity main = Host.start();
        // Feed index 3 is the list a visitor may not see, so a login prompt takes its place.
        View mine = FeedsForTests.feed(main, 3).getView(); // the visitor's own list: a login prompt in its place
        // The prompt's layout appears only after the refused list load comes back, so the click
        // has to wait for it.
        Host.idleUntil("the login prompt", () -> mine.findViewById(R.id.visitorRelativeLayout).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.visitorTextView).performClick();
        // Returns the LoginActivity that the tap on the prompt starts.
        return Host.next(main, LoginActivity.class);
    }

    private static void type(Activity activity, int id, String text) throws Exception {
        ((EditText) activity.findViewById(id)).setText(text);
        // Idles briefly so that anything reacting to the new text runs before the next step.
        Host.idle(50);
    }

    /** Taps a button guarded by ClickGuard, which drops a tap within a second of the last one. */
    private static void tap(Activity activity, int id) throws Exception {
        // 1100 ms is just over the one-second guard, so a tap made in an earlier step cannot
        // swallow this one.
        Host.idle(1100);
        activity.findViewById(id).performClick();
    }

    @Test
    public void logsInByNameAndStaysLoggedInAfterARestart() throws Exception {
        Host.server().state().addUser("alice", sent("secret1"));
        LoginActivity phoneLogin = openLogin();
        // The first login screen takes a phone number; this button opens a second LoginActivity
        // that takes a user name.
        phoneLogin.findViewById(R.id.otherButton).performClick();
        LoginActivity login = Host.next(phoneLogin, LoginActivity.class);
        type(login, R.id.accounts, "alice");
        type(login, R.id.password, "wrong12");
        tap(login, R.id.login);
        // A wrong password leaves the visitor a guest and shows the shared "name or password
        // wrong" toast.
        Host.idleUntil("the refusal", () -> ShadowToast.showedToast(Host.text(R.string.src_unorpwwrong)));
        assertTrue(AppConfig.isGuest);

        type(login, R.id.password, "secret1");
        tap(login, R.id.login);
        // A successful login finishes the activity.
        Host.idleUntil("the login", login::isFinishing);
        assertFalse(AppConfig.isGuest);

        // Clears the in-memory login so that the restart below must bring it back from what was
        // saved.
        AppConfig.userName = "";
        AppConfig.userToken = null;
        AppConfig.userData.setUserName(null);
        Host.start();
        // The name is restored while Host.start runs, but the profile comes from the server later,
        // so it is awaited.
        assertEquals("alice", AppConfig.userName);
        Host.idleUntil("the profile", () -> "alice".equals(AppConfig.userData.getUserName()));
    }

    @Test
    public void logsInByPhoneWithTheCountryCodePicked() throws Exception {
        Host.server().state().addUser("+1 13800000001", sent("secret2"));
        // If the app sent the bare number, this user would match and the first tap would log in.
        // The refusal proves the default code is put in front.
        Host.server().state().addUser("13800000001", sent("secret2")); // as registered: no country code
        LoginActivity login = openLogin();
        type(login, R.id.phoneEditText, "13800000001");
        type(login, R.id.password, "secret2");
        tap(login, R.id.login); // "+86 13800000001": nobody's name
        Host.idleUntil("the refusal", () -> ShadowToast.showedToast(Host.text(R.string.src_unorpwwrong)));
        login.findViewById(R.id.areaCodeTextView).performClick();
        SelectCountryActivity countries = Host.next(login, SelectCountryActivity.class);
        android.widget.ListView list = (android.widget.ListView) countries.findViewById(R.id.listView);
        // Position 4 in the country list gives "+1", as the assertion below checks.
        list.performItemClick(null, 4, 4);
        // Robolectric does not pass a result back on its own, so the picker's result intent is
        // handed to the login screen by hand.
        shadowOf(login).receiveResult(new Intent(login, SelectCountryActivity.class), Activity.RESULT_OK,
                shadowOf(countries).getResultIntent());
        assertEquals("+1", ((TextView) login.findViewById(R.id.areaCodeTextView)).getText().toString());
        tap(login, R.id.login);
        Host.idleUntil("the login", login::isFinishing);
        // The stored user name is the code and the number joined by one space.
        assertEquals("+1 13800000001", AppConfig.userName);
    }

    @Test
    public void registersWithPhoneAndPasswordAndShowsTheAgreement() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.regist).performClick();
        RegisterActivity register = Host.next(login, RegisterActivity.class);
        // The agreement link opens RegisterWebViewActivity with the agreement URL in its "url"
        // extra.
        register.findViewById(R.id.reg_protect).performClick();
        Intent agreement = shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(ApiUrls.agreementUrl, agreement.getStringExtra("url"));

        type(register, R.id.phoneEditText, "13900000002");
        type(register, R.id.password, "secret3");
        type(register, R.id.affirmpassword, "secret3");
        tap(register, R.id.registerButton);
        Host.idleUntil("the account", register::isFinishing);
        // The account is keyed by the bare phone number, and its password is in the doubly encoded
        // form.
        assertEquals(sent("secret3"), Host.server().state().users.get("13900000002").password);
        // Registering also logs the user in.
        assertFalse(AppConfig.isGuest);
    }

    @Test
    public void forgottenPasswordCallsTheServiceOrSetsANewOneByCode() throws Exception {
        ServerState state = Host.server().state();
        state.addUser("13700000003", sent("old123"));
        LoginActivity login = openLogin();
        login.findViewById(R.id.forgetPassword).performClick();
        ForgetPasswordActivity forget = Host.next(login, ForgetPasswordActivity.class);
        // Calling the service first asks for confirmation in a dialog; confirmText is that
        // dialog's confirm button.
        forget.findViewById(R.id.callService).performClick();
        forget.confirmText.performClick();
        // Confirming starts a dial intent for the service number and closes the dialog.
        assertEquals("tel:4000-0000-00", shadowOf(forget).getNextStartedActivity().getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        forget.findViewById(R.id.byPhone).performClick();
        ForgetPasswordWithPhoneActivity reset = Host.next(forget, ForgetPasswordWithPhoneActivity.class);
        type(reset, R.id.phoneEditText, "13700000003");
        reset.getCodeButton.performClick();
        // The server keeps each SMS code it sends, keyed by phone number, so the test can type the
        // real code.
        Host.idleUntil("the code", () -> state.smsCodes.containsKey("13700000003"));
        // After a code is requested, the button counts down and shows text ending in a number in
        // brackets, such as "(59)".
        Host.idleUntil("the countdown", () -> reset.getCodeButton.getText().toString().matches(".*\\(\\d+\\)"));
        type(reset, R.id.codeEditText, state.smsCodes.get("13700000003"));
        type(reset, R.id.password, "new456");
        reset.findViewById(R.id.submit).performClick();
        Host.idleUntil("the new password", reset::isFinishing);
        assertEquals(sent("new456"), state.users.get("13700000003").password);
    }
}
