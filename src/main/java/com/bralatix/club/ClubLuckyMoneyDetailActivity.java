/*
 * Shows one lucky-money packet's details. onCreate parses the JSON string passed in the intent
 * extra "data" into header fields and a list of ClubLuckyMoneyRecord entries, and only then binds
 * views and a LuckyMoneyRecordAdapter over that list. JSON and date parsing errors are caught and
 * printed. Values read before the error are kept, later ones stay 0, null or empty, and the screen
 * is still shown.
 */
package com.bralatix.club;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.bralatix.javaBean.Club.ClubLuckyMoneyRecord;
import com.bralatix.util.DeviceInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rocomo.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubLuckyMoneyDetailActivity extends Activity implements View.OnClickListener {
    private ImageButton backBtn;
    private RoundedImageView avatarView;
    private TextView usernameView;
    private TextView getDetailView;
    private TextView descriptionView;
    private ListView recordListView;
    /**
     * receiveCount and receiveMoney come straight from the JSON; receiveMoney is shown only when
     * isReceive is 1.
     */
    private int receiveCount;
    private int receiveMoney;
    private List<ClubLuckyMoneyRecord> records;
    private f_2 imageLoader;
    private d_2 displayOptions;
    private String avatarUrl;
    private String userName;
    private int money;
    private int packetCount;
    private int period;
    private int isReceive;// 是否已领取
    private int packetStatus;// 红包状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_lucky_money_detail);
        this.imageLoader = f_2.a();
        BitmapFactory.Options mOptions = new BitmapFactory.Options();
        this.displayOptions = new e_2()
                .b(R.drawable.new_avatar)
                .c(R.drawable.new_avatar)
                .b()
                .c()
                .a(true)
                .d(com.b.a.b.a.e.d)
                .a(Bitmap.Config.RGB_565)
                .a(mOptions)
                .a(new com.b.a.b.c.d()).d();
        records = new ArrayList<ClubLuckyMoneyRecord>();
        // getStringExtra returns null if the extra is missing, and the JSONObject constructor then
        // fails before any field is set.
        String jsonResult = this.getIntent().getStringExtra("data");
        // Each record's "createTime" must match this pattern; one that does not throws
        // ParseException, which ends the loop but keeps the records added before it.
        DateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ssZ");
        try {
            JSONObject object = new JSONObject(jsonResult);
            avatarUrl = object.optString("avatar");
            userName = object.optString("userName");
            money = object.optInt("money");
            packetCount = object.optInt("packetCount");
            receiveMoney = object.optInt("receiveMoney");
            receiveCount = object.optInt("receiveCount");
            period = object.optInt("period");
            isReceive = object.optInt("isReceive");
            packetStatus = object.optInt("packetStatus");
            // getJSONObject and getJSONArray throw when the key is missing, unlike the opt calls
            // above, so the header fields are already set by then.
            JSONObject redPacketHistoryPageList = object
                    .getJSONObject("redPacketHistoryPageList");
            JSONArray array = redPacketHistoryPageList
                    .getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Date createData = format.parse(item.optString(
                        "createTime"));
                records.add(new ClubLuckyMoneyRecord(item
                        .optString("avatar"), item
                        .optString("userName"), DeviceInfo.formatDate(createData, ""), item
                        .optInt("money"), item
                        .optInt("isBest")));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        this.backBtn = (ImageButton) findViewById(R.id.backBtn);
        this.backBtn.setOnClickListener(this);
        this.avatarView = (RoundedImageView) findViewById(R.id.avatar);
        this.avatarView.setOnClickListener(this);
        this.usernameView = (TextView) findViewById(R.id.username);
        this.getDetailView = (TextView) findViewById(R.id.lucky_money_get_detail);
        this.recordListView = (ListView) findViewById(R.id.lucky_money_get_detail_list);
        this.descriptionView = (TextView) findViewById(R.id.lucky_money_description);
        // The description checks in order: the received amount if this user took a share, then the
        // sold-out text for status 2, then empty for status 3. Any other case leaves the layout's
        // own text.
        if (isReceive == 1) {
            this.descriptionView.setText(receiveMoney + "");
        } else if (packetStatus == 2) {
            this.descriptionView.setText("来晚一步，红包已抢完~");
        } else if (packetStatus == 3) {
            this.descriptionView.setText("");
        }
        this.imageLoader.a(avatarUrl, avatarView, displayOptions);
        usernameView.setText(userName);
        // For money 100, receiveCount 3, packetCount 10 and period 0, this gives "100个乐币，已领取3/10",
        // and a positive period adds formatPeriod's digits.
        getDetailView.setText("" + money + "个乐币，已领取" + receiveCount + "/" + packetCount
                + "" + (period > 0 ? ("" + formatPeriod(period) + "") : ""));
        recordListView.setAdapter(new LuckyMoneyRecordAdapter(this, records));
    }

    @Override
    public void onClick(View view) {
        // Only the back button acts; clicks on the avatar, which is also registered, fall through
        // to default.
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the period text from a duration in seconds; seconds are only shown under one minute.
     */
    private String formatPeriod(int period) {
        // Hours, minutes and seconds are joined with no separators. 3725 gives "1" then "2", so
        // "12"; 45 gives "45"; 3600 gives "1" then "0", so "10".
        StringBuffer buffer = new StringBuffer();
        if (period / 3600 > 0) {
            buffer.append((period / 3600) + "");
        }
        if (period / 60 > 0) {
            buffer.append((period % 3600 / 60) + "");
        }
        if (period / 60 == 0) {
            buffer.append((period % 60) + "");
        }

        return buffer.toString();
    }
}
