/*
 * Runs the club screens end to end under Robolectric against the server reached through
 * Host.server(), whose state the tests seed with users, clubs, messages and files and then inspect
 * after each action. Helpers walk from the main screen to a hub row, the club list, the search or
 * a club's chat. Screens started for a result are opened by forResult and answered with
 * Host.answer. Checks of server fields that change off the test thread run through holds, under
 * the server state's monitor. PickedPictures answers gallery queries so that picked pictures and
 * videos resolve to real files.
 */
package com.bralatix.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import com.bralatix.club.selectplace.SelectPlaceActivity;
import com.bralatix.ble.dao.ClubMessage;
import java.io.File;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import static org.junit.Assert.assertFalse;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bralatix.Host;
import com.bralatix.MyInformation.MyInformationFragment;
import com.bralatix.fragment.MainActivity;
import com.rocomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class ClubTest {

    static ServerState.User user(String name) throws Exception {
        // Every user gets the password "pw" and 100 coins, so red-packet sums can be checked
        // against a known balance.
        ServerState.User user = Host.server().state().addUser(name, "pw");
        user.money = 100;
        return user;
    }

    /** From the start to the hub row's screen. */
    static <T extends Activity> T hub(int label, Class<T> type) throws Exception {
        // Starts the main activity afresh and opens the hub row whose text is the given label.
        return Host.hub(Host.start(), Host.text(label), type);
    }

    /** The club search, picked from the clubs screen's add menu. */
    private static SearchClubActivity search(ClubActivity clubs) throws Exception {
        clubs.findViewById(R.id.addClub).performClick();
        ((ListView) clubs.popupWindow.getContentView().findViewById(R.id.listV)).performItemClick(null, 1, 1);
        return Host.next(clubs, SearchClubActivity.class);
    }

    static String texts(View view) {
        // A text view gives its text plus "|". Other groups give their children's results in
        // depth-first order, and views of neither kind give nothing: a row showing "Hill riders"
        // and a count 1 reads "Hill riders|...|1|".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The club list's rows. */
    static ListView rows(ClubActivity clubs) {
        // The refresh layout's first child is the list view that holds the club rows.
        return (ListView) clubs.refreshList.getChildAt(0);
    }

    /** The screen the activity started for a result, with that request answered by what it set. */
    static <T extends Activity> T forResult(Activity from, Class<T> type) throws Exception {
        // Waits because the start can happen after a background answer; peek leaves the request in
        // place for the next line.
        Host.idleUntil(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivityForResult() != null);
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        // The same start is also taken off the plain started-activity list, so later checks of
        // that list do not see it.
        shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), request.getComponent().getClassName());
        // The target screen is built from the very intent the source sent, so it sees the same
        // extras as in the app.
        return Robolectric.buildActivity(type, request).setup().get();
    }

    static boolean holds(java.util.concurrent.Callable<Boolean> check) throws Exception {
        // Reads the server state while holding its monitor, so the check does not see it part-way
        // through a change made by code that locks the same object.
        synchronized (Host.server().state()) {
            return check.call();
        }
    }

    /** A club of owner with members and a logo, as the server keeps it. */
    static ServerState.Club club(String name, ServerState.User owner, ServerState.User... members) throws Exception {
        ServerState.Club club = Host.server().state().addClub(owner, name);
        // Country "86" is also what the creation test expects a new club to get.
        club.country = "86";
        Bitmap logo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.BLUE);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The logo is a 64x64 blue PNG stored as a server file, and the club keeps its download
        // address under baseUrl + "files/".
        club.logo = Host.server().baseUrl() + "files/" + Host.server().state().putFile("logo" + club.clubId + ".png", "image/png", png.toByteArray());
        for (ServerState.User member : members) {
            club.members.add(member.userId);
        }
        return club;
    }

    /** From the hub to the chat of the first club in my list. */
    static ClubDialogActivity chat() throws Exception {
        ClubActivity clubs = hub(R.string.club_hub_row, ClubActivity.class);
        // chat expects the user to belong to exactly one club and opens row 0.
        Host.idleUntil("my clubs", () -> clubs.clubs.size() == 1);
        rows(clubs).performItemClick(null, 0, 0);
        return Host.next(clubs, ClubDialogActivity.class);
    }

    @Test
    public void myClubsShowUnreadCountsApplicationsAndTheMenu() throws Exception {
        ServerState state = Host.server().state();
        ServerState.User owner = Host.login(user("owner1"));
        ServerState.User rider = user("rider1");
        ServerState.Club club = state.addClub(owner, "Hill riders");
        club.members.add(rider.userId);
        club.applications.put(user("applicant1").userId, 1);
        // Of the two messages only the rider's is expected to count as unread; the owner's own
        // "mine" does not, hence an unread count of 1.
        state.addClubMessage(club.clubId, rider.userId, 1, "hello");
        state.addClubMessage(club.clubId, owner.userId, 1, "mine");

        ClubActivity clubs = hub(R.string.club_hub_row, ClubActivity.class);
        // The club list, the applications count and the unread counts load separately, so the wait
        // covers all three.
        Host.idleUntil("the list", () -> clubs.clubs.size() == 1 && clubs.applyCountView.getVisibility() == View.VISIBLE
                && clubs.unreadCounts.size() == 1);
        assertEquals(Integer.valueOf(1), clubs.unreadCounts.get(club.clubId));
        assertEquals("1" + Host.text(R.string.apply_message_num), clubs.applyCountView.getText().toString());
        View row = clubs.clubAdapter.getView(0, null, null);
        assertTrue(texts(row), texts(row).startsWith("Hill riders|"));
        // The row starts with the club's name and ends with its unread count.
        assertTrue(texts(row), texts(row).endsWith("|1|"));

        search(clubs);
    }
    @Test
    public void searchFindsAClubAndTheApplicationReachesItsManager() throws Exception {
        ServerState.Club club = club("Coast cruisers", user("owner2"));
        ServerState.User seeker = Host.login(user("seeker2"));
        ClubActivity clubs = hub(R.string.club_hub_row, ClubActivity.class);
        SearchClubActivity search = search(clubs);
        ((EditText) search.findViewById(R.id.filter_edit)).setText("Coast");
        // The wait checks the found club's id, not only the list size, so a different club
        // matching "Coast" would not pass.
        Host.idleUntil("the club found", () -> search.clubs.size() == 1 && search.clubs.get(0).getClubId().equals(club.clubId));
        ((ListView) search.findViewById(R.id.listV)).performItemClick(null, 0, 0);
        ClubDetailActivity detail = Host.next(search, ClubDetailActivity.class);
        Host.idleUntil("the detail", () -> detail.detail != null);
        assertEquals(Host.text(R.string.club_join), ((TextView) detail.findViewById(R.id.submit)).getText().toString());
        detail.findViewById(R.id.submit).performClick();
        // Joining only files an application; the seeker is not yet a member.
        Host.idleUntil("the application", () -> holds(() -> club.applications.containsKey(seeker.userId)));
        assertFalse(club.members.contains(seeker.userId));
    }

    @Test
    public void searchPagesOnWithinItsKeyword() throws Exception {
        ServerState.User owner = user("owner12");
        Host.server().state().addClub(owner, "Marsh");
        // 31 clubs match "Dune" and one does not, so the first page holds 30 and the second page
        // exactly one.
        for (int i = 0; i < 31; i++) {
            Host.server().state().addClub(owner, "Dune " + i);
        }
        Host.login(user("seeker12"));
        ClubActivity clubs = hub(R.string.club_hub_row, ClubActivity.class);
        SearchClubActivity search = search(clubs);
        search.filterEdit.setText("Dune");
        Host.idleUntil("the first page", () -> search.clubs.size() == 30
                && search.clubs.stream().allMatch(found -> found.getClubName().startsWith("Dune")));
        // Selecting row 29, the last of the first page, is what makes the list load the next page.
        search.listView.setSelection(29);
        Host.idleUntil("the next page", () -> search.clubs.size() > 30 && !search.isLoading);
        assertEquals(31, search.clubs.size());
        // The page loaded next keeps the keyword, so "Marsh" is never added.
        assertTrue(search.clubs.stream().allMatch(found -> found.getClubName().startsWith("Dune")));
    }

    @Test
    public void createsAClubWithItsPlaceAndLogo() throws Exception {
        ServerState.User founder = Host.login(user("founder3"));
        // External storage is mounted and given an "inmotion" folder before the screen opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Environment.getExternalStorageDirectory(), "inmotion").mkdirs();
        ClubActivity clubs = hub(R.string.club_hub_row, ClubActivity.class);
        clubs.findViewById(R.id.addClub).performClick();
        ((ListView) clubs.popupWindow.getContentView().findViewById(R.id.listV)).performItemClick(null, 0, 0);
        AddClubActivity add = Host.next(clubs, AddClubActivity.class);
        ((EditText) add.findViewById(R.id.club_name)).setText("Night owls");
        ((EditText) add.findViewById(R.id.introduction)).setText("We ride late");

        add.findViewById(R.id.select_place).performClick();
        // Item 0 of the place dialog opens the place picker for a result.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        SelectPlaceActivity place = forResult(add, SelectPlaceActivity.class);
        ListView places = (ListView) place.findViewById(R.id.listView);
        String province = (String) places.getItemAtPosition(0);
        // The first tap picks a province and refills the list with its cities, so position 0 is
        // read again before the second tap.
        places.performItemClick(null, 0, 0);
        String city = (String) places.getItemAtPosition(0);
        places.performItemClick(null, 0, 0);
        Host.answer(add, place);
        // The chosen place shows as the province and city joined by one space.
        assertEquals(province + " " + city, ((TextView) add.findViewById(R.id.place)).getText().toString());

        add.findViewById(R.id.picly).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // Item 0 of the picture dialog starts ACTION_PICK; answering it with an image URI makes
        // the screen start the crop action, whose answer carries the bitmap under "data".
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(add).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));

        add.findViewById(R.id.confirm).performClick();
        Host.idleUntil("the club made", () -> add.isFinishing());
        // The screen keeps the new club's id in clubId, which finds the club in the server state.
        ServerState.Club club = Host.server().state().clubs.get(add.clubId);
        assertEquals("Night owls", club.clubName);
        assertEquals(founder.userId, club.members.get(0));
        assertEquals("86", club.country);
        // The club keeps codes, not names: the province and city codes come from CityPickerPopup
        // for the names picked above.
        assertEquals(com.bralatix.login.CityPickerPopup.getProvinceCode(add, province), club.province);
        assertEquals(com.bralatix.login.CityPickerPopup.getCityCode(add, province, club.province, city), club.city);
        // The cropped picture was uploaded, so the logo points at a server file.
        assertTrue(club.logo, club.logo.startsWith(Host.server().baseUrl() + "files/"));
        Host.idleUntil("the list again", () -> clubs.clubs.size() == 1);
    }

    @Test
    public void aMemberMutesThenQuitsFromTheDetail() throws Exception {
        ServerState.User member = Host.login(user("member4"));
        ServerState.Club club = club("Valley", user("owner4"), member);
        ClubDialogActivity chat = chat();
        chat.findViewById(R.id.addBtn).performClick();
        ClubDetailActivity detail = Host.next(chat, ClubDetailActivity.class);
        // Showing the loaded state sends it back once; the user toggles after that answer.
        Host.idleUntil("the detail", () -> detail.detail != null && detail.muteToggle.isChecked()
                && detail.progressLayout.getVisibility() == View.GONE);
        Host.idleUntil("the blurred logo behind the header", () -> detail.picLayout.getBackground() instanceof BitmapDrawable);
        // The club has two members, the owner and this member.
        assertEquals(2, detail.members.size());
        detail.muteToggle.setChecked(false);
        // Unchecking the toggle mutes the club for this member on the server.
        Host.idleUntil("muted", () -> holds(() -> club.muted.contains(member.userId)));

        assertEquals(Host.text(R.string.club_quit), ((TextView) detail.findViewById(R.id.submit)).getText().toString());
        detail.findViewById(R.id.submit).performClick();
        detail.quitDialog.confirmView.performClick();
        // Quitting closes both the detail and the chat behind it.
        Host.idleUntil("quit", () -> detail.isFinishing() && chat.isFinishing());
        assertFalse(club.members.contains(member.userId));
    }

    @Test
    public void theManagerAnswersApplicationsAndRemovesAMember() throws Exception {
        ServerState.User owner = Host.login(user("owner5"));
        ServerState.User welcome = user("welcome5");
        ServerState.User refused = user("refused5");
        ServerState.Club club = club("Forest", owner);
        club.applications.put(welcome.userId, 1);
        club.applications.put(refused.userId, 1);
        ClubActivity clubs = hub(R.string.club_hub_row, ClubActivity.class);
        Host.idleUntil("the applications", () -> clubs.applyMembers.size() == 2);
        clubs.applyCountView.performClick();
        ClubApplyMemberActivity apply = Host.next(clubs, ClubApplyMemberActivity.class);
        apply.memberAdapter.getView(0, null, null).findViewById(R.id.agree).performClick();
        // State 2 on the first application marks it agreed.
        Host.idleUntil("agreed", () -> apply.members.get(0).getState() == 2);
        // The bottom wrapper of row 1 refuses that application, which takes it off the list.
        apply.memberAdapter.getView(1, null, null).findViewById(R.id.bottom_wrapper).performClick();
        Host.idleUntil("refused", () -> apply.members.size() == 1);
        assertEquals(java.util.Arrays.asList(owner.userId, welcome.userId), club.members);
        // The agreed user joins after the owner, and no application remains.
        assertTrue(club.applications.isEmpty());

        rows(clubs).performItemClick(null, 0, 0);
        ClubDialogActivity chat = Host.next(clubs, ClubDialogActivity.class);
        chat.findViewById(R.id.addBtn).performClick();
        ClubDetailActivity detail = Host.next(chat, ClubDetailActivity.class);
        Host.idleUntil("the detail", () -> detail.isManager);
        detail.findViewById(R.id.memberly).performClick();
        ClubMemberActivity members = Host.next(detail, ClubMemberActivity.class);
        Host.idleUntil("the members", () -> members.members.size() == 2);
        View own = members.adapter.getView(0, null, null);
        // The manager's own row has no remove button.
        assertEquals(View.GONE, own.findViewById(R.id.remove).getVisibility());
        members.adapter.getView(1, null, null).findViewById(R.id.remove).performClick();
        Host.idle(100);
        members.confirmDialog.confirmView.performClick();
        Host.idleUntil("removed", () -> members.members.size() == 1);
        assertEquals(java.util.Arrays.asList(owner.userId), club.members);
    }

    /**
     * Covers the chat's history, its local store, sending, a live push and @-mentions in one flow.
     */
    @Test
    public void chatKeepsHistoryLocallySendsTextAndMentions() throws Exception {
        ServerState.User me = Host.login(user("chatter6"));
        ServerState.User friend = user("friend6");
        ServerState.Club club = club("Harbour", friend, me);
        Host.server().state().addClubMessage(club.clubId, friend.userId, 1, "Ride at six?");
        ClubDialogActivity chat = chat();
        Host.idleUntil("the history", () -> chat.messages.size() == 1);
        assertEquals("Ride at six?", chat.messages.get(0).getMessageContent());
        assertEquals("friend6", chat.messages.get(0).getUserName());

        chat.dialogueEditText.setText("On my way");
        assertEquals(View.VISIBLE, chat.sendBtn.getVisibility());
        // The send button shows only once there is text to send.
        chat.sendBtn.performClick();
        Host.idleUntil("sent", () -> chat.messages.size() == 2);
        assertEquals("On my way", Host.server().state().clubMessages.get(Host.server().state().clubMessages.size() - 1).messageContent);
        // Each user and club has its own local message store, named "club_" + user id + "_" + club
        // id; it holds both the fetched and the sent message.
        List<ClubMessage> kept = new ClubMessageDb(chat, "club_" + me.userId + "_" + club.clubId).queryBuilder.list();
        assertEquals(2, kept.size());
        assertEquals("On my way", kept.get(1).getMessageContent());

        // The live push below is only delivered once the chat connection for this user is online.
        Host.idleUntil("online", () -> Host.server().chat().isOnline(me.userId));
        ServerState.ClubMessage live = Host.server().state().addClubMessage(club.clubId, friend.userId, 1, "See you there");
        JsonObject frame = new JsonObject();
        frame.addProperty("clubId", club.clubId);
        frame.addProperty("clubMessageId", live.clubMessageId);
        // The push names the club and the new message's id, and the chat loads the message itself.
        Host.server().chat().deliver(Collections.singleton(me.userId), 110002, frame);
        Host.idleUntil("the live message", () -> chat.messages.size() == 3);
        assertEquals("See you there", chat.messages.get(2).getMessageContent());

        chat.dialogueEditText.setText("");
        // Typing "@" opens the member list for a result.
        chat.dialogueEditText.append("@");
        ClubMemberListActivity pick = forResult(chat, ClubMemberListActivity.class);
        Host.idleUntil("the members", () -> pick.adapter.getCount() == 2);
        ((EditText) pick.findViewById(R.id.filter_edit)).setText("friend");
        // Filtering on "friend" leaves one of the two members.
        assertEquals(1, pick.adapter.getCount());
        ((ListView) pick.findViewById(R.id.listV)).performItemClick(null, 0, 0);
        Host.answer(chat, pick);
        // The picked member is inserted as "@" + name + a trailing space.
        assertEquals("@friend6 ", chat.dialogueEditText.getText().toString());
    }

    @Test
    public void aRedPacketMovesCoinsAndShowsInTheRecords() throws Exception {
        ServerState.User me = Host.login(user("giver7"));
        club("Tea club", me, user("taker7"));
        ClubDialogActivity chat = chat();
        chat.picBtn.performClick();
        // Item 3 of the dialog opens the red packet screen.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3);
        ClubSendLuckyMoneyActivity send = forResult(chat, ClubSendLuckyMoneyActivity.class);
        ((EditText) send.findViewById(R.id.edit_money_num)).setText("10");
        ((EditText) send.findViewById(R.id.edit_num_people)).setText("2");
        ((EditText) send.findViewById(R.id.what_to_say)).setText("Tea on me");
        send.findViewById(R.id.put_money_in).performClick();
        Host.idleUntil("sent", () -> send.isFinishing());
        // 10 coins are split among 2 people and taken from the giver at once: 100 - 10 = 90.
        assertEquals(90, me.money);
        Host.answer(chat, send);
        ClubMessage packet = chat.messages.get(chat.messages.size() - 1);
        // Message type 4 is the red packet message the chat shows.
        assertEquals(Integer.valueOf(4), packet.getMessageType());

        View row = chat.messageAdapter.getView(chat.messages.size() - 1, null, null);
        assertTrue(texts(row), texts(row).contains("Tea on me"));
        row.findViewById(R.id.lucky_money_layout).performClick();
        chat.findViewById(R.id.lucky_money_open).performClick();
        ClubLuckyMoneyDetailActivity detail = Host.next(chat, ClubLuckyMoneyDetailActivity.class);
        int share = Host.server().state().redPackets.get(Host.server().state().redPackets.size() - 1).grabs.get(0).money;
        // The giver grabs a share of the 10 coins; with two shares, the assertion allows 1 to 9
        // coins for this one.
        assertTrue(share >= 1 && share <= 9);
        assertEquals(90 + share, me.money);
        assertEquals(String.valueOf(share), ((TextView) detail.findViewById(R.id.lucky_money_description)).getText().toString());

        MyLuckyMoneyRecordActivity records = hub(R.string.my_lucky_money, MyLuckyMoneyRecordActivity.class);
        Host.idleUntil("my records", () -> records.records.size() == 1);
        assertEquals(String.valueOf(share), ((TextView) records.findViewById(R.id.total_lucky_money)).getText().toString());
        records.findViewById(R.id.lucky_money_send).performClick();
        assertEquals(0, ((ListView) records.findViewById(android.R.id.list)).getCount()); // no stale rows while the sent ones come
        // The sent records show the full 10 coins given.
        Host.idleUntil("sent records", () -> "10".equals(((TextView) records.findViewById(R.id.total_lucky_money)).getText().toString()));
    }
    @Test
    public void theManagerEditsAndDissolvesAndAJoinIsAskedOnlyOnce() throws Exception {
        ServerState.User owner = Host.login(user("owner8"));
        ServerState.Club club = club("Dunes", owner);
        ClubDialogActivity chat = chat();
        chat.findViewById(R.id.addBtn).performClick();
        ClubDetailActivity detail = Host.next(chat, ClubDetailActivity.class);
        Host.idleUntil("the detail", () -> detail.isManager);
        detail.findViewById(R.id.edit).performClick();
        AddClubActivity edit = Host.next(detail, AddClubActivity.class);
        ((EditText) edit.findViewById(R.id.club_name)).setText("Dune riders");
        edit.findViewById(R.id.confirm).performClick();
        Host.idleUntil("renamed", () -> edit.isFinishing() && "Dune riders".equals(detail.clubNameView.getText().toString()));
        assertEquals("Dune riders", club.clubName);
        assertEquals(Host.text(R.string.club_liberate), ((TextView) detail.findViewById(R.id.submit)).getText().toString());
        detail.findViewById(R.id.submit).performClick();
        // For the manager the submit button dissolves the club instead of quitting, and its dialog
        // asks accordingly.
        assertEquals(Host.text(R.string.club_liberate_ask), detail.quitDialog.titleView.getText().toString());
        detail.quitDialog.confirmView.performClick();
        Host.idleUntil("dissolved", () -> detail.isFinishing() && chat.isFinishing());
        // Dissolving deletes the club from the server and closes the detail and the chat.
        assertFalse(Host.server().state().clubs.containsKey(club.clubId));

        ServerState.Club other = club("Canyon", user("owner8b"));
        other.applications.put(owner.userId, 1);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ClubDetailActivity.class);
        ClubDetailActivity again = Robolectric.buildActivity(ClubDetailActivity.class,
                open.putExtra("clubInfo", new com.google.gson.Gson().fromJson("{clubId:" + other.clubId + ",country:''}",
                        com.bralatix.javaBean.Club.ClubInfo.class))).setup().get();
        Host.idleUntil("the other detail", () -> again.detail != null);
        again.findViewById(R.id.submit).performClick();
        // The owner already applied to this club, so a second join is refused with a toast instead
        // of a new application.
        Host.idleUntil("refused", () -> org.robolectric.shadows.ShadowToast.showedToast("Already applied"));
    }

    @Test
    public void olderMessagesComeFromTheLocalDatabaseWhenPulled() throws Exception {
        ServerState.User me = Host.login(user("reader9"));
        ServerState.Club club = club("Archive", me);
        for (int i = 1; i <= 35; i++) {
            Host.server().state().addClubMessage(club.clubId, me.userId, 1, "note " + i);
        }
        ClubDialogActivity first = chat();
        // The first visit fetches and stores all 35 messages.
        Host.idleUntil("all fetched", () -> first.messages.size() == 35);
        first.finish();
        ClubDialogActivity chat = Robolectric.buildActivity(ClubDialogActivity.class, first.getIntent()).setup().get();
        // Reopening shows only the latest 30 from the local store, note 6 to note 35.
        assertEquals(30, chat.messages.size());
        assertEquals("note 6", chat.messages.get(0).getMessageContent());
        // After the refresh listener runs on the list, the five older notes load, so note 1 comes
        // first.
        new MessageListRefreshListener(chat).a(chat.listView);
        Host.idleUntil("older ones", () -> chat.messages.size() == 35);
        assertEquals("note 1", chat.messages.get(0).getMessageContent());
    }

    @Test
    public void aRedPacketBeyondMyCoinsIsRefused() throws Exception {
        ServerState.User me = Host.login(user("poor10"));
        // The balance is set below the 6 coins asked for.
        me.money = 5;
        club("Thrift", me);
        ClubDialogActivity chat = chat();
        chat.picBtn.performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3);
        ClubSendLuckyMoneyActivity send = forResult(chat, ClubSendLuckyMoneyActivity.class);
        ((EditText) send.findViewById(R.id.edit_money_num)).setText("6");
        ((EditText) send.findViewById(R.id.edit_num_people)).setText("1");
        send.findViewById(R.id.put_money_in).performClick();
        Host.idleUntil("refused", () -> org.robolectric.shadows.ShadowToast.showedToast("Not enough coins"));
        // On refusal the send screen stays open and no coins move.
        assertFalse(send.isFinishing());
        assertEquals(5, me.money);
    }
    /** The gallery's answer for a picked picture: its file in the DATA column; no row while path is null. */
    public static final class PickedPictures extends android.content.ContentProvider {
        /**
         * Static so the test can change what the provider answers between picks without holding
         * the instance.
         */
        public static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The only column is DATA, where the screens look for a picked file's path.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[] {android.provider.MediaStore.Images.Media.DATA});
            if (path != null) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPictureFromTheAlbumIsSentToTheClub() throws Exception {
        ServerState.User me = Host.login(user("painter11"));
        ServerState.Club club = club("Gallery", me);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "view.jpg");
        // A real 40x30 JPEG is written, since the sent message's name carries the picture's width
        // and height.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "jpg", picture);
        // Registers PickedPictures under the authority "gallery", which the content URIs below
        // use.
        Robolectric.setupContentProvider(PickedPictures.class, "gallery");
        ClubDialogActivity chat = chat();
        PickedPictures.path = null; // first a picture the gallery has lost: nothing to send
        for (String picked : new String[] {"content://gallery/images/10", "content://gallery/images/11"}) {
            chat.picBtn.performClick();
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
            Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
            shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(picked)));
            // The path is set only after the first pick has been answered, so the second pick
            // finds the file.
            PickedPictures.path = picture.getPath();
        }
        // The picked picture is sent once the chat resumes.
        chat.onResume();
        Host.idleUntil("the picture sent", () -> chat.messages.size() == 1);
        assertEquals(Integer.valueOf(2), chat.messages.get(0).getMessageType());
        // Type 2 is a picture message, whose content is the file name wrapped in "[$" and "$]" and
        // ending in _40_30.jpg.
        assertTrue(chat.messages.get(0).getMessageContent(), chat.messages.get(0).getMessageContent().matches("\\[\\$.*_40_30\\.jpg\\$\\]"));
    }

    @Test
    public void aRecordedVideoIsTranscodedOnceNotAgainOnEachResume() throws Exception {
        PickedPictures.path = File.createTempFile("clip", ".mp4").getPath();
        Robolectric.setupContentProvider(PickedPictures.class, "gallery");
        club("Reels", Host.login(user("filmer11")));
        ClubDialogActivity chat = chat();
        chat.picBtn.performClick();
        // Item 2 of the dialog starts the recording.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        Intent record = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(record, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/video/12")));
        chat.onResume();
        // The add button becomes clickable again when the transcoding ends.
        Host.idleUntil("the transcoding's end", () -> chat.addBtn.isClickable());
        Host.idle(1000);
        int shown = org.robolectric.shadows.ShadowToast.shownToastCount();
        chat.onResume(); // e.g. the screen off and on again
        Host.idle(1500);
        // No further toast appears after the second resume, so the recorded video was not
        // transcoded again.
        assertEquals(shown, org.robolectric.shadows.ShadowToast.shownToastCount());
    }
}
