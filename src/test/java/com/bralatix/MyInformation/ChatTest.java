/*
 * Tests private messages: the socket connection's reading and closing, the inbox and chat screens
 * against the test server, live delivery to a second user on the server's chat socket, and sending
 * pictures and a video picked through the gallery content provider from ClubTest. Socket frames
 * are JSON text ended by the "#\t#" marker, which frame writes and the tests look for when
 * reading. Hub.rider logs in the user whose screens are opened, while other users are made in the
 * server state and act only through it or through a raw socket.
 */
package com.bralatix.MyInformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.bralatix.Host;
import com.bralatix.MyInformation.socket.SocketClient;
import com.bralatix.MyInformation.socket.SocketConnection;
import com.bralatix.MyInformation.useralbum.AlbumActivity;
import com.bralatix.club.ClubTest;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.rocomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.Socket;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** Bob's phone on the chat socket: identified, then reading what comes. */
    private static Socket online(ServerState.User user, String token) throws Exception {
        // Connects to the chat port and sends the identify frame (connectionType 1, infoType
        // 100001) with the token and this device's id joined and encrypted by CryptoUtil, plus the
        // user's id, then waits for the server to list the user online.
        Socket socket = new Socket("127.0.0.1", Host.server().chat().port());
        frame(socket, "{\"connectionType\":1,\"infoType\":100001,\"data\":{\"token\":\""
                + CryptoUtil.encrypt(token + DeviceInfo.getDeviceId()) + "\",\"userId\":\"" + user.userId + "\"}}");
        Host.idleUntil("bob online", () -> Host.server().chat().isOnline(user.userId));
        return socket;
    }

    /**
     * Writes the JSON as UTF-8 followed by the end marker and flushes; the writer is left open,
     * because closing it would close the socket's stream.
     */
    private static void frame(Socket socket, String json) throws Exception {
        Writer writer = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
        writer.write(json + "#\t#");
        writer.flush();
    }

    @Test
    public void aConnectionReadsPastAnEmptyMessageAndIsReportedClosedWhenEndedOrNeverOpened() throws Exception {
        // The latch and the thread-safe list let the test wait for callbacks that may arrive from
        // the client's reading thread.
        java.util.concurrent.CountDownLatch closed = new java.util.concurrent.CountDownLatch(1);
        java.util.List<String> notes = new java.util.concurrent.CopyOnWriteArrayList<>();
        SocketClient client = new SocketClient() {
            @Override
            public void onClosed() {
                closed.countDown();
            }

            @Override
            public void onConnectFailed() {
            }

            @Override
            public void onNoteReceived(String message) {
                notes.add(message);
            }

            @Override
            public void onClubReceived(String message) {
            }
        };
        // Port 0 lets the system pick a free port, which getLocalPort reads back.
        try (java.net.ServerSocket server = new java.net.ServerSocket(0)) {
            client.connect("127.0.0.1", server.getLocalPort());
            try (Socket serverSide = server.accept()) { // an empty message, then a note
                frame(serverSide, "#\t#{\"connectionType\":1,\"infoType\":110001,\"data\":{\"messageContent\":\"Hi\"}}");
            }
            // Closing the server side ends the stream, so onClosed must come within 10 seconds,
            // and by then exactly one note, holding Hi, must have arrived, since the empty frame
            // yields none.
            assertTrue(closed.await(10, java.util.concurrent.TimeUnit.SECONDS));
            assertEquals(1, notes.size());
            assertTrue(notes.get(0), notes.get(0).contains("Hi"));
        }

        java.util.concurrent.CountDownLatch unopened = new java.util.concurrent.CountDownLatch(1);
        new SocketConnection(new Socket()) { // a socket whose streams can't be had
            @Override
            public void onClosed() {
                unopened.countDown();
            }

            @Override
            public void onNoteReceived(String message) {
            }

            @Override
            public void onClubReceived(String message) {
            }
        }.start2();
        // Failing to get the streams must still end in onClosed.
        assertTrue(unopened.await(10, java.util.concurrent.TimeUnit.SECONDS));
    }

    @Test
    public void inboxShowsUnreadThenChatCopiesOpensAlbumSendsAndReceivesLiveThenIsDeleted() throws Exception {
        ServerState state = Host.server().state();
        ServerState.User bob = state.addUser("bob", "pw");
        // Bob's token is issued now and used only later, when his phone joins the chat socket.
        String bobToken = state.issueToken(bob);
        ServerState.User alice = Hub.rider("alice");
        // Two notes from one sender make a single inbox row with an unread count of 2.
        state.addNote(bob, alice, "Ride today?");
        state.addNote(bob, alice, "At nine");

        NewNoteActivity inbox = Hub.open("Private messages", NewNoteActivity.class);
        Host.idleUntil("the inbox", () -> inbox.noteListView.getCount() == 1);
        assertEquals("2", ((TextView) inbox.noteListView.getChildAt(0).findViewById(R.id.noteTextView)).getText().toString());

        inbox.noteListView.getChildAt(0).performClick();
        NoteDialogueActivity chat = Host.next(inbox, NoteDialogueActivity.class);
        Host.idleUntil("the history", () -> chat.messages.size() == 2);
        assertEquals("Ride today?", chat.messages.get(0).getMessageContent());
        Host.idleUntil("alice online", () -> Host.server().chat().isOnline(alice.userId));
        View bobsRow = chat.adapter.getView(0, null, null);
        bobsRow.findViewById(R.id.userTv).performLongClick();
        // After the long press, clicking the dialog's deleteLayout must put the message text into
        // the input box.
        chat.deleteDialog.deleteLayout.performClick();
        assertEquals("Ride today?", chat.inputEdit.getText().toString());
        // Tapping Bob's row opens AlbumActivity with his userId.
        bobsRow.findViewById(R.id.userRelativeLayout).performClick();
        Intent album = shadowOf(chat).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(bob.userId, album.getStringExtra("userId"));

        Socket bobPhone = online(bob, bobToken);
        chat.inputEdit.setText("Yes, see you");
        Host.idle(1100);
        chat.sendButton.performClick();
        Reader in = new InputStreamReader(bobPhone.getInputStream(), "UTF-8");
        StringBuilder got = new StringBuilder();
        // Appends whatever characters are ready until the end marker appears after position 0,
        // which means a whole frame with content has arrived.
        Host.idleUntil("the note on bob's phone", () -> {
            while (in.ready()) {
                got.append((char) in.read());
            }
            return got.indexOf("#\t#") > 0;
        });
        assertTrue(got.toString(), got.indexOf("\"messageContent\":\"Yes, see you\"") > 0);
        // The server's message log must also end with the sent text.
        assertEquals("Yes, see you", state.messages.get(state.messages.size() - 1).content);

        // Bob answers with a note frame addressed to Alice, and her chat must grow to 4 messages:
        // the 2 from history, her own sent one and this one.
        frame(bobPhone, "{\"connectionType\":1,\"infoType\":110001,\"data\":{\"messageContent\":\"Great\",\"userId\":\""
                + bob.userId + "\",\"messageId\":\"99\",\"toUserId\":\"" + alice.userId + "\"}}");
        Host.idleUntil("bob's answer", () -> chat.messages.size() == 4);
        assertEquals("Great", chat.messages.get(3).getMessageContent());
        bobPhone.close();

        inbox.noteListView.getChildAt(0).performLongClick();
        inbox.loadListener.deleteLayout.performClick();
        // The long press and delete remove Bob's row from the adapter at once.
        assertEquals(0, inbox.noteListView.getAdapter().getCount());
        state.addNote(state.addUser("carl", "pw"), alice, "Hi"); // the deleted, read one stays away
        NewNoteActivity again = Hub.open("Private messages", NewNoteActivity.class);
        Host.idleUntil("the inbox again", () -> again.noteListView.getCount() == 1);
        // The fresh inbox must list a single row, and it must be Carl's.
        assertEquals("carl", again.newUsers.get(0).userName);
    }

    @Test
    public void aPictureFromTheAlbumOrTheCameraIsSentToTheOtherUser() throws Exception {
        ServerState state = Host.server().state();
        ServerState.User carl = state.addUser("carl", "pw");
        ServerState.User dora = Hub.rider("dora");
        state.addNote(carl, dora, "Show me");
        // A blank 40 by 30 JPEG in the cache directory is the picture the gallery provider serves.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ride.jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", picture);
        // The provider, registered under the "gallery" authority, gets its file through the static
        // ClubTest.PickedPictures.path.
        ClubTest.PickedPictures.path = picture.getPath();
        Robolectric.setupContentProvider(ClubTest.PickedPictures.class, "gallery");

        NewNoteActivity inbox = Hub.open("Private messages", NewNoteActivity.class);
        Host.idleUntil("the inbox", () -> inbox.noteListView.getCount() == 1);
        inbox.noteListView.getChildAt(0).performClick();
        NoteDialogueActivity chat = Host.next(inbox, NoteDialogueActivity.class);
        Host.idleUntil("the history", () -> chat.messages.size() == 1);
        ClubTest.PickedPictures.path = null; // first a picture the gallery has lost: nothing to send
        // The first uri is picked while the path is null, and the path is restored at the end of
        // each pass, so the second pick finds the file and only one picture must be sent.
        for (String picked : new String[] {"content://gallery/images/6", "content://gallery/images/7"}) {
            chat.findViewById(R.id.picBtn).performClick();
            // Item 0 of the picture dialog is used for the gallery, item 1 for the camera and item
            // 2 for a video.
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
            Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
            shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(picked)));
            ClubTest.PickedPictures.path = picture.getPath();
        }
        chat.onResume();
        // The chat must grow from 1 message to 2, the history note plus the one picture.
        Host.idleUntil("the picture sent", () -> chat.messages.size() == 2);
        ServerState.Message sent = state.messages.get(state.messages.size() - 1);
        assertEquals("carl", sent.toUserName);
        // The sent content is an http URL under /files/ ending in .jpg, wrapped as [$...$], and
        // the chat shows the same text.
        assertTrue(sent.content, sent.content.matches("\\[\\$http://.*/files/.*\\.jpg\\$\\]"));
        assertEquals(sent.content, chat.messages.get(1).getMessageContent());

        shadowOf(chat).clearNextStartedActivities();
        // External storage is set as mounted before the camera item is chosen, then the picture is
        // copied to the EXTRA_OUTPUT uri of the started intent, as a camera would write it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        chat.findViewById(R.id.picBtn).performClick(); // a photo: the camera writes it where it is asked to
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Uri photo = shadowOf(chat).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        java.nio.file.Files.copy(picture.toPath(), new File(photo.getPath()).toPath());
        chat.onResume();
        Host.idleUntil("the photo sent", () -> chat.messages.size() == 3);
        assertTrue(state.messages.get(state.messages.size() - 1).content.endsWith(".jpg$]"));
    }

    @Test
    public void aPickedVideoIsTranscodedOnceNotAgainOnEachResume() throws Exception {
        ServerState state = Host.server().state();
        state.addNote(state.addUser("vera", "pw"), Hub.rider("walt"), "Film it");
        // An empty temp .mp4 file is served as the picked video.
        ClubTest.PickedPictures.path = File.createTempFile("clip", ".mp4").getPath();
        Robolectric.setupContentProvider(ClubTest.PickedPictures.class, "gallery");
        NewNoteActivity inbox = Hub.open("Private messages", NewNoteActivity.class);
        Host.idleUntil("the inbox", () -> inbox.noteListView.getCount() == 1);
        inbox.noteListView.getChildAt(0).performClick();
        NoteDialogueActivity chat = Host.next(inbox, NoteDialogueActivity.class);
        chat.findViewById(R.id.picBtn).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/video/8")));
        chat.onResume();
        // The progress layout going back to GONE marks the end of the transcoding.
        Host.idleUntil("the transcoding's end", () -> chat.progressLayout.getVisibility() == View.GONE);
        Host.idle(1000);
        // A second onResume with the same picked result must show no new toast within the
        // following 1.5 s.
        int shown = ShadowToast.shownToastCount();
        chat.onResume(); // e.g. the screen off and on again
        Host.idle(1500);
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
