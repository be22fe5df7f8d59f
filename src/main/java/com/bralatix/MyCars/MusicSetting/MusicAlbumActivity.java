/*
 * Drives a two-page music album screen that talks to a car unit over Bluetooth through BleManager.
 * onCreate registers a subscriber id and sets up a ViewPager holding a list fragment and an info
 * fragment, and the tab buttons keep currentPage and the pager in step. Each car exchange builds
 * an eight-byte Packet, sends it with sendAndReceive under that id and blocks until a reply or a
 * timeout; results reach the UI as Messages posted to messageHandler. loadMusicFile reads and
 * checks a file into musicData, and sendMusicData streams a buffer in chunks while quitOnBack is
 * true. onDestroy cancels any send and turns AppConfig.autoQueryEnabled back on, which onCreate
 * turned off.
 */
package com.bralatix.MyCars.MusicSetting;

import com.loopj.android.http.RequestParams;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity2;
import com.bralatix.util.ChannelType;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.Endpoints;
import com.bralatix.util.HttpClient;
import com.rocomo.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MusicAlbumActivity extends BaseActivity2 implements View.OnClickListener
{
    /**
     * Subscriber id returned by addSubscriber in onCreate, passed to every sendAndReceive call; it
     * is only set when Bluetooth is supported.
     */
    int connectionId;
    /**
     * Assigned only when AppConfig.bluetoothSupported is true, so every method that uses it needs
     * that flag to be set.
     */
    BleManager carConnection;
    /**
     * Set to 1 by selectMusicIndex when the car reports a non-negative index. Set to 0 when it
     * does not, and by queryAvailability on a result of 1.
     */
    int hasMusic;
    /**
     * One-based tab number, 1 or 2. The pager item is always currentPage - 1.
     */
    int currentPage = 1;
    private AlbumPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Pager pages in order: index 0 is the music list, index 1 is the music info.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>();
    private LinearLayout changeToLeftLayout;
    private LinearLayout changeToRightLayout;
    private ImageButton backButton;
    private LinearLayout backLayout;
    private MusicListFragment musicListFragment;
    private MusicInfoFragment musicInfoFragment;
    private TextView changeToLeftText;
    private TextView changeToRightText;
    private View changeToLeftIndicator;
    private View changeToRightIndicator;

    /**
     * Whole contents of the file loaded by loadMusicFile, including its trailing checksum byte. It
     * is cleared in onDestroy.
     */
    byte[] musicData;
    private TextView closeSendText;
    private TextView diyButton;
    private TextView albumNameText;
    private TextView albumSizeText;
    ProgressBar sendProgressBar;
    TextView progressText;
    /**
     * Set in onDestroy so that a running sendMusicData loop stops before its next chunk.
     */
    boolean sendCancelled = false;
    /**
     * Unsigned form (0 to 255) of the XOR checksum from computeChecksum, for example a byte of -1
     * is stored as 255.
     */
    int checksum = 0;
    private ImageView muteIcon;
    private LinearLayout soundLayout;
    private TextView muteText;
    private boolean muted;
    /**
     * sourceName and sourceExtra receive the music id and cover URL of the file most recently
     * passed to loadMusicFile.
     */
    String sourceName = "";
    String sourceExtra = "";
    private ImageView albumImage;
    private d_2 imageOptions;
    private f_2 imageLoader = f_2.a();
    TextView songNameText;
    RelativeLayout sendProgressLayout;
    RelativeLayout progressLayout;
    /**
     * Static, so the value is shared by every instance of this activity. While it is true, back
     * and close ask for confirmation, the DIY button does nothing and sendMusicData may keep
     * sending.
     */
    static boolean quitOnBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_album);
        // Turns AppConfig.autoQueryEnabled off while this screen is open; onDestroy turns it back
        // on.
        AppConfig.autoQueryEnabled = false;

        if (AppConfig.bluetoothSupported)
        {
            carConnection = BleManager.getInstance();
            connectionId = carConnection.addSubscriber();
        }

        diyButton = (TextView) findViewById(R.id.diy);
        sendProgressLayout = (RelativeLayout) findViewById(R.id.sendprogressLayout);
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        albumImage = (ImageView) findViewById(R.id.image);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        muteIcon = (ImageView) findViewById(R.id.mute);
        changeToRightLayout = (LinearLayout) findViewById(R.id.changeToright);
        changeToLeftLayout = (LinearLayout) findViewById(R.id.changeToleft);
        backLayout = (LinearLayout) findViewById(R.id.toback);
        soundLayout = (LinearLayout) findViewById(R.id.sound);
        changeToRightText = (TextView) findViewById(R.id.changeTorighttx);
        changeToLeftText = (TextView) findViewById(R.id.changeTolefttx);
        songNameText = (TextView) findViewById(R.id.name);
        muteText = (TextView) findViewById(R.id.mutetext);
        changeToRightIndicator = findViewById(R.id.changeTorightly);
        changeToLeftIndicator = findViewById(R.id.changeToleftly);
        closeSendText = (TextView) findViewById(R.id.closesend);
        albumNameText = (TextView) findViewById(R.id.albumname);
        albumSizeText = (TextView) findViewById(R.id.albumsize);
        progressText = (TextView) findViewById(R.id.upgradeProgressBarTextView);
        sendProgressBar = (ProgressBar) findViewById(R.id.sendprogressbar);

        viewPager = (ViewPager) findViewById(R.id.vp);
        // Called before the fragments exist; it only recolors the tab labels for the initial
        // currentPage of 1.
        updateTabs();
        musicListFragment = new MusicListFragment();
        musicInfoFragment = new MusicInfoFragment();
        fragments.add(musicListFragment);
        fragments.add(musicInfoFragment);

        pagerAdapter = new AlbumPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither fragment is dropped while the other is shown
        // and refreshItem and updateTitle can always reach them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);

        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        backLayout.setOnClickListener(this);
        closeSendText.setOnClickListener(this);
        diyButton.setOnClickListener(this);
        changeToLeftLayout.setOnClickListener(this);
        changeToRightLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        soundLayout.setOnClickListener(this);

        if (AppConfig.bluetoothSupported)
        {
            if (carConnection.isConnected())
            {
                // The count thread is started only when a link is already up; otherwise the user
                // just sees a toast.
                new CountUpdateThread(this).start();
            }
            else
            {
                Toast.makeText(this, getString(R.string.bluetooth_no_connect), Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Toast.makeText(this, getString(R.string.bluetooth_no_support), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.backBtn:
            case R.id.toback:
                // Both back controls share one rule: ask for confirmation while quitOnBack is
                // true, otherwise close at once.
                if (quitOnBack)
                {
                    showQuitDialog();
                }
                else
                {
                    this.finish();
                }
                break;
            case R.id.changeToleft:
                currentPage = 1;
                updateTabs();
                // The tabs set the one-based page first and then move the pager to page minus one,
                // so the labels and the page agree.
                viewPager.setCurrentItem(currentPage - 1);
                break;
            case R.id.changeToright:
                currentPage = 2;
                updateTabs();
                viewPager.setCurrentItem(currentPage - 1);
                break;
            case R.id.diy:
                if (!quitOnBack)
                {
                    Intent intent = new Intent();
                    intent.setClass(this, MusicSettingActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.sound:
                if (!AppConfig.bluetoothSupported)
                {
                    Toast.makeText(this, getString(R.string.bluetooth_no_support), Toast.LENGTH_SHORT).show();
                    break;
                }
                // The request is for the opposite of the current state. The icon only changes when
                // the reply is turned into a message with what = 10 that carries this value.
                final boolean mute = !muted;

                Packet muteSetting = new Packet();
                muteSetting.type = 8;
                muteSetting.code = AppConfig.muteCommandId;
                muteSetting.subtype = 5;
                if (mute)
                {
                    // Byte 0 carries the requested state, 1 to mute and 0 to unmute. Bytes 1 to 7
                    // are zero.
                    muteSetting.data[0] = 0x01;
                }
                else
                {
                    muteSetting.data[0] = 0x00;
                }
                muteSetting.data[1] = 0x00;
                muteSetting.data[2] = 0x00;
                muteSetting.data[3] = 0x00;
                muteSetting.data[4] = 0x00;
                muteSetting.data[5] = 0x00;
                muteSetting.data[6] = 0x00;
                muteSetting.data[7] = 0x00;
                muteSetting.ack = ChannelType.ALTERNATE;
                // Blocks this click handler for up to 3000 ms. With no reply, no message is posted
                // and muted keeps its old value.
                Packet reply = carConnection.sendAndReceive(connectionId, muteSetting, 3000);
                if (reply != null)
                {
                    Message msg = new Message();
                    msg.what = 10;
                    if (AppConfig.bytesToInt(0, reply.data) == 1)
                    {
                        msg.obj = mute;
                        messageHandler.sendMessage(msg);
                    }
                    else
                    {
                        msg.obj = mute;
                        messageHandler.sendMessage(msg);
                    }
                }
                break;
            case R.id.closesend:
                if (quitOnBack)
                {
                    showQuitDialog();
                }
                else
                {
                    sendProgressLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Takes the first non-null entry in the shared list whose a() equals id, shows its name and
     * cover, and stops. If nothing matches, the screen is left unchanged.
     */
    public final void selectPackageById(String id)
    {
        for (com.xckevin.a.p pack : com.xckevin.a.d.a().c())
        {
            if (pack != null && pack.a() != null && pack.a().equals(id))
            {
                songNameText.setText(pack.b());
                loadAlbumImage(pack.i());
                break;
            }
        }
    }

    /**
     * Tries the local list first and returns on the first match. Only when no entry matches does
     * it ask the server, and only if a user token exists; with a null token nothing happens.
     */
    public final void selectPackageByCarId(String carId)
    {
        for (com.xckevin.a.p pack : com.xckevin.a.d.a().c())
        {
            if (pack != null && pack.j() != null && pack.j().equals(carId))
            {
                songNameText.setText(pack.b());
                loadAlbumImage(pack.i());
                return;
            }
        }

        if (AppConfig.userToken != null)
        {
            DeviceInfo deviceInfo = new DeviceInfo();
            RequestParams requestParams = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            try
            {
                // The token parameter is the user token joined with a fresh device timestamp, then
                // encrypted. The body is a JSON object holding carMusicPackageId, and
                // MusicInfoCallback handles the response.
                requestParams.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + deviceInfo.getTimestamp()));
                jsonObject.put("carMusicPackageId", carId);
                requestParams.put("data", jsonObject.toString());
                HttpClient.post(MusicAlbumActivity.this, ApiUrls.carMusicPackageInfo,
                        requestParams, new MusicInfoCallback(this));
            }
            catch (Exception e)
            {
                "".valueOf(e);
                e.printStackTrace();
            }
        }
    }

    public final void refreshMusicList(String id)
    {
        musicListFragment.refreshItem(id);
    }

    /**
     * Pushes the same title to both pages so they stay consistent.
     */
    public final void updateAlbumTitle(String title)
    {
        musicListFragment.updateTitle(title);
        musicInfoFragment.updateTitle(title);
    }

    public final void updateMusicItem(String id, String musicName)
    {
        musicListFragment.updateItem(id, musicName);
    }

    /**
     * Both underline indicators stay hidden in either case; only the label colors change, with the
     * active tab in text_color and the other in cannotcomment.
     */
    public final void updateTabs()
    {
        if (1 == currentPage)
        {
            changeToLeftIndicator.setVisibility(View.GONE);
            changeToLeftText.setTextColor(getResources().getColor(R.color.text_color));
            changeToRightIndicator.setVisibility(View.GONE);
            changeToRightText.setTextColor(getResources().getColor(R.color.cannotcomment));
        }
        else
        {
            changeToLeftIndicator.setVisibility(View.GONE);
            changeToLeftText.setTextColor(getResources().getColor(R.color.cannotcomment));
            changeToRightIndicator.setVisibility(View.GONE);
            changeToRightText.setTextColor(getResources().getColor(R.color.text_color));
        }
    }

    /**
     * Sends flag 1 in byte 0 and the four bytes of index in bytes 4 to 7, and waits up to 1000 ms.
     * It returns the index from the reply when it is 0 or more and sets hasMusic to 1. A timeout
     * or a negative reply returns -1 and sets hasMusic to 0.
     */
    public final int selectMusicIndex(int index)
    {
        byte[] indexBytes = AppConfig.intToBytes(index);

        Packet packet = new Packet();
        packet.type = 8;
        packet.code = AppConfig.selectMusicCommandId;
        packet.subtype = 5;
        packet.data[0] = 0x01;
        packet.data[1] = 0x00;
        packet.data[2] = 0x00;
        packet.data[3] = 0x00;
        packet.data[4] = indexBytes[0];
        packet.data[5] = indexBytes[1];
        packet.data[6] = indexBytes[2];
        packet.data[7] = indexBytes[3];
        packet.ack = ChannelType.ALTERNATE;
        Packet reply = carConnection.sendAndReceive(connectionId, packet, 1000);
        if (reply != null)
        {
            index = AppConfig.bytesToInt(0, reply.data);
            if (index >= 0)
            {
                hasMusic = 1;
                return index;
            }
        }
        hasMusic = 0;
        return -1;
    }

    /**
     * Places the index in bytes 0 to 3 and flag 1 in byte 4, the reverse of the layout
     * selectMusicIndex uses. It returns the first int of the reply, or 0 on a 3000 ms timeout, so
     * a timeout and a reply of 0 look the same to the caller.
     */
    public final int sendMusicInfoRequest(int index)
    {
        byte[] indexBytes = AppConfig.intToBytes(index);

        Packet packet = new Packet();
        packet.type = 8;
        packet.code = AppConfig.musicInfoCommandId;
        packet.subtype = 5;
        packet.data[0] = indexBytes[0];
        packet.data[1] = indexBytes[1];
        packet.data[2] = indexBytes[2];
        packet.data[3] = indexBytes[3];
        packet.data[4] = 0x01;
        packet.data[5] = 0x00;
        packet.data[6] = 0x00;
        packet.data[7] = 0x00;
        packet.ack = ChannelType.ALTERNATE;
        Packet reply = carConnection.sendAndReceive(connectionId, packet, 3000);

        if (reply != null)
        {
            return AppConfig.bytesToInt(0, reply.data);
        }
        return 0;
    }

    /**
     * Sends an all-zero request. A reply of exactly 1 clears hasMusic and returns 1; any other
     * reply or a timeout returns 0.
     */
    public final int queryAvailability()
    {
        Packet packet = new Packet();
        packet.type = 8;
        packet.code = AppConfig.availabilityCommandId;
        packet.subtype = 5;
        packet.data[0] = 0;
        packet.data[1] = 0;
        packet.data[2] = 0;
        packet.data[3] = 0;
        packet.data[4] = 0;
        packet.data[5] = 0;
        packet.data[6] = 0;
        packet.data[7] = 0;
        packet.ack = ChannelType.ALTERNATE;
        Packet reply = carConnection.sendAndReceive(connectionId, packet, 3000);
        if (reply != null)
        {
            int result = (AppConfig.bytesToInt(0, reply.data));
            if (result == 1)
            {
                hasMusic = 0;
                return 1;
            }
            else
            {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Synchronized so that calls from other threads and the UI see one consistent value of muted.
     * When muted is true, the text is blank and the music_open icon is shown; otherwise the
     * src_mute text and the music_mute icon are shown.
     */
    public final synchronized void setMuted(boolean mute)
    {
        muted = mute;
        if (muted)
        {
            muteText.setText("");
            muteIcon.setImageResource(R.drawable.music_open);
        }
        else
        {
            muteText.setText(getString(R.string.src_mute));
            muteIcon.setImageResource(R.drawable.music_mute);
        }
    }

    /**
     * Returns the count only when the reply holds a positive int. Zero, a negative value and a
     * timeout all give -1.
     */
    public final int queryMusicCount()
    {
        // query music count
        Packet packet = new Packet();
        packet.type = 8;
        packet.code = AppConfig.musicCountCommandId;
        packet.subtype = 5;
        packet.data[0] = 0;
        packet.data[1] = 0;
        packet.data[2] = 0;
        packet.data[3] = 0;
        packet.data[4] = 0;
        packet.data[5] = 0;
        packet.data[6] = 0;
        packet.data[7] = 0;
        packet.ack = ChannelType.ALTERNATE;
        Packet reply = carConnection.sendAndReceive(connectionId, packet, 3000);
        if (reply != null)
        {
            int count = AppConfig.bytesToInt(0, reply.data);
            if (count > 0)
            {
                return count;
            }
        }
        return -1;
    }

    /**
     * Starts at offset count and sends at most 150 bytes per packet, waiting up to 2000 ms for
     * each reply. A missing reply, or one whose first int is not 1, posts 886 and stops. For 400
     * bytes from offset 0, the chunks are 150, 150 and 100, with progress messages (what = 6) of
     * 375 and 750 per mille. The last chunk posts 1000, runs queryAvailability and then posts what
     * = 1.
     */
    public final void sendMusicData(byte[] musicData, int count)
    {
        // max to 150 bytes data
        byte[] data;

        // The loop ends early if the activity was destroyed (sendCancelled) or quitOnBack is
        // false; if either holds on entry, nothing is sent.
        while (count < musicData.length && !sendCancelled && quitOnBack)
        {
            if ((musicData.length - count) > 150)
            {
                data = new byte[150];
                int index = 0;
                for (int idx = count; idx < (count + data.length); idx++)
                {
                    data[index++] = musicData[idx];
                }
            }
            else
            {
                data = new byte[musicData.length - count];

                int index = 0;
                for (int idx = count; idx < (count + data.length); idx++)
                {
                    data[index++] = musicData[idx];
                }
            }
            int dataLength = data.length;
            // Bytes 0 to 3 of the header carry the chunk length. The chunk itself travels in
            // packet.extra on the EXTENDED endpoint.
            byte[] third = AppConfig.intToBytes(data.length);
            Packet packet = new Packet();
            packet.type = -2;
            packet.code = AppConfig.musicDataCommandId;
            packet.subtype = 5;
            packet.data[0] = third[0];
            packet.data[1] = third[1];
            packet.data[2] = third[2];
            packet.data[3] = third[3];
            packet.data[4] = (byte) 0;
            packet.data[5] = (byte) 0;
            packet.data[6] = (byte) 0;
            packet.data[7] = (byte) 0;
            packet.ack = ChannelType.ALTERNATE;
            packet.direction = Endpoints.EXTENDED;
            packet.extra = data;
            Packet reply = carConnection.sendAndReceive(connectionId, packet, 2000);
            if (reply == null)
            {
                messageHandler.sendEmptyMessage(886);
                break;
            }
            else
            {
                AppConfig.toHexString(reply.data);
                if (1 != AppConfig.bytesToInt(0, reply.data))
                {
                    messageHandler.sendEmptyMessage(886);
                    break;
                }
                else
                {
                    if ((count + data.length) < musicData.length)
                    {
                        count += data.length;
                        Message msg = new Message();
                        // Progress is in thousandths of the whole buffer, computed in float so the
                        // division does not truncate to zero.
                        msg.arg1 = (int) (((float) count / musicData.length) * 1000f);
                        msg.what = 6;
                        messageHandler.sendMessage(msg);
                    }
                    else
                    {
                        Message msg = new Message();
                        msg.arg1 = 1000;
                        msg.what = 6;
                        messageHandler.sendMessage(msg);

                        queryAvailability();

                        messageHandler.sendEmptyMessage(1);
                        break;
                    }
                }
            }
        }
    }

    /**
     * XORs every byte except the last, which holds the expected value. For {0x12, 0x34, 0x26}:
     * 0x12 ^ 0x34 = 0x26, which equals the last byte, so the file checks out. An array of length 0
     * or 1 gives 0.
     */
    private static byte computeChecksum(byte bytes[])
    {
        byte result = 0x00;
        // n-1 bytes in bytes[]
        for (int i = 0; i < (bytes.length - 1); i++)
        {
            result = (byte) (result ^ bytes[i]);
        }
        AppConfig.toHexString(new byte[]
            {
                result
            });
        return result;
    }

    TitleDialog quitDialog;
    /**
     * showQuitDialog and showSendDialog use these three views right after show(), so they must be
     * non-null by then.
     */
    TextView dialogMessage, confirmButton, cancelButton;

    private void showQuitDialog()
    {
        quitDialog = new TitleDialog(this, this);
        quitDialog.setCanceledOnTouchOutside(false);
        quitDialog.show();
        int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Stretches the dialog to the full display width and keeps its height at the content size.
        quitDialog.getWindow().setLayout(windowWidth, LayoutParams.WRAP_CONTENT);

        String content = getString(R.string.src_quitmusic);

        dialogMessage.setText(content);
        confirmButton.setOnClickListener(new QuitConfirmListener(this));
        cancelButton.setOnClickListener(new QuitCancelListener(this));
    }

    /**
     * Same dialog as showQuitDialog with a different message. The confirm listener receives the
     * id, name, album and cover URL for the chosen item.
     */
    public final void showSendDialog(String id, String name, String album, String coverUrl)
    {
        quitDialog = new TitleDialog(this, this);
        quitDialog.setCanceledOnTouchOutside(false);
        quitDialog.show();
        int windowWidth = getWindowManager().getDefaultDisplay().getWidth();
        quitDialog.getWindow().setLayout(windowWidth, LayoutParams.WRAP_CONTENT);

        String content = getString(R.string.src_issendmusic);
        dialogMessage.setText(content);
        confirmButton.setOnClickListener(new SendConfirmListener(this, id, name, album, coverUrl));
        cancelButton.setOnClickListener(new SendCancelListener(this));
    }

    @Override
    public boolean onKeyDown(int code, KeyEvent event)
    {
        // The hardware back key follows the same confirm-or-finish rule as the on-screen back
        // controls.
        if (code == KeyEvent.KEYCODE_BACK)
        {
            if (quitOnBack)
            {
                showQuitDialog();
            }
            else
            {
                this.finish();
            }
        }
        return false;
    }

    @Override
    protected void onDestroy()
    {
        sendCancelled = true;
        musicData = null;
        if (AppConfig.bluetoothSupported)
        {
            // Removes the subscriber registration made in onCreate; it is done only when that
            // registration could have happened.
            carConnection.clearSubscribers();
        }
        AppConfig.autoQueryEnabled = true;

        super.onDestroy();
    }

    /**
     * Needs Bluetooth support and a live connection; otherwise it only shows a toast. MusicSetTask
     * runs about one second later on a Handler created on the calling thread, while the progress
     * layout is already visible.
     */
    public final void prepareSend(String username, String streamId, String playKey, String coverUrl)
    {
        if (AppConfig.bluetoothSupported)
        {
            if (carConnection.isConnected())
            {
                AppConfig.autoQueryEnabled = true;
                progressLayout.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new MusicSetTask(this, username, streamId, playKey, coverUrl), 1000);
            }
            else
            {
                Toast.makeText(this, getString(R.string.bluetooth_no_connect), Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Toast.makeText(this, getString(R.string.bluetooth_no_support), Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * Reads the music file, checks its trailing checksum byte and starts the transfer thread.
     */
    public final void loadMusicFile(String musicPath, String musicId, String albumName, String coverUrl)
    {
        sendProgressLayout.setVisibility(View.VISIBLE);
        sourceName = musicId;
        sourceExtra = coverUrl;
        albumNameText.setText(albumName);
        musicData = null;

        try
        {
            // The whole file is copied into memory in reads of up to 1024 bytes. If any step
            // throws, musicData stays null and the empty-file branch below handles it.
            byte buffer[] = new byte[1024];

            File file = new File(musicPath);
            FileInputStream inputStream = new FileInputStream(file);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024);

            int bytesRead = 0;
            while ((bytesRead = inputStream.read(buffer)) != -1)
            {
                outputStream.write(buffer, 0, bytesRead);
            }
            musicData = outputStream.toByteArray();
            int musicSize = musicData.length;
            "".valueOf(musicSize);
            inputStream.close();
            outputStream.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            "".valueOf(e);
        }

        // A failed read and an empty file get the same treatment: a warning toast, the send panel
        // hidden, and the list item for musicId refreshed.
        if (musicData == null || musicData.length == 0)
        {
            Toast.makeText(this, getString(R.string.src_music_sendwarm), 3000).show();
            sendProgressLayout.setVisibility(View.GONE);
            refreshMusicList(musicId);
        }
        else
        {
            byte checkSum = computeChecksum(musicData);
            checksum = checkSum & 0x00FF;

            // The last byte of the file is the stored checksum that computeChecksum is compared
            // against.
            byte last = musicData[musicData.length - 1];
            // File validation. If the file has been corrupted along the way, it will not match the checksum
            if (checkSum == last)
            {
                // The size is shown in whole kilobytes using integer division, so a 1500-byte file
                // shows 1.
                albumSizeText.setText((musicData.length / 1024) + "");
                progressText.setText(getString(R.string.src_getmusicinfoing));
                // The transfer thread is started only when the car is connected; otherwise the
                // status text reports the lost link and nothing is sent.
                if (carConnection.isConnected())
                {
                    new LoadProgressThread(this).start();
                }
                else
                {
                    progressText.setText(getString(R.string.src_bluenotconnect));
                }
            }
            else
            {
                Toast.makeText(this, getString(R.string.src_music_sendwarm), 3000).show();
                sendProgressLayout.setVisibility(View.GONE);
                refreshMusicList(musicId);
            }
        }
    }

    /**
     * albumArt must not be null because equals is called on it. A non-empty path rebuilds
     * imageOptions before the load. An empty path skips that step, so the fallback uses the
     * previous options, which are null if no cover has been loaded yet.
     */
    final void loadAlbumImage(String albumArt)
    {
        if (!albumArt.equals(""))
        {
            BitmapFactory.Options options = new BitmapFactory.Options();

            imageOptions = new e_2()
                    .b()
                    .c()
                    .a(true)
                    .d(com.b.a.b.a.e.f)
                    .a(Bitmap.Config.RGB_565)
                    .a(options)
                    .a()
                    .a(new com.b.a.b.c.d())
                    .d();

            try
            {
                // A load that throws is ignored, and control falls through to the default cover
                // below.
                imageLoader.a(albumArt, albumImage, imageOptions);
                return;
            }
            catch (Exception e)
            {

            }
        }
        // empty path or failed load: show the default cover
        imageLoader.a("drawable://2130838340", albumImage, imageOptions);
    }

    // reads the status flag at offset 84 of the extended reply and posts it to the handler
    static void queryCarStatus(MusicAlbumActivity activity)
    {
        // Static and takes the activity as a parameter, so it can be called from outside an
        // instance; the only non-zero request byte is data[2] = 16.
        Packet packet = new Packet();
        packet.type = 8;
        packet.code = AppConfig.statusCommandId;
        packet.subtype = 5;
        packet.ack = ChannelType.ALTERNATE;
        packet.data[0] = 0;
        packet.data[1] = 0;
        packet.data[2] = 16;
        packet.data[3] = 0;
        packet.data[4] = 0;
        packet.data[5] = 0;
        packet.data[6] = 0;
        packet.data[7] = 0;
        Packet reply = activity.carConnection.sendAndReceive(activity.connectionId, packet, 1000);
        if (reply != null)
        {
            // reply.extra must hold at least 88 bytes for this read. A value of 1 posts true with
            // what = 2, and any other value posts false; a timeout posts nothing.
            int state = AppConfig.bytesToInt(84, reply.extra);
            Message msg = new Message();
            msg.what = 2;
            if (state == 1)
            {
                msg.obj = true;
                activity.messageHandler.sendMessage(msg);
            }
            else
            {
                msg.obj = false;
                activity.messageHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Every worker and click path reports to the UI through this handler using the what codes 1,
     * 2, 6, 10 and 886.
     */
    Handler messageHandler = new MusicAlbumHandler(this);
}
