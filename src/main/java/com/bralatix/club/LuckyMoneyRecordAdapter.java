/*
 * Lists ClubLuckyMoneyRecord entries, one per lucky_money_get_detail_item row. getView reuses a
 * LuckyMoneyRecordViewHolder kept as the view tag and requests each avatar through the shared
 * image loader. It then fills in the user name, record time, amount and best-luck marker. The
 * records list passed to the constructor is kept by reference rather than copied, so getCount and
 * getView always read its current contents.
 */
package com.bralatix.club;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.bralatix.javaBean.Club.ClubLuckyMoneyRecord;
import com.rocomo.R;

import java.util.List;

public final class LuckyMoneyRecordAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ClubLuckyMoneyRecord> records;
    private f_2 imageLoader;
    private d_2 displayOptions;
    private Context context;

    public LuckyMoneyRecordAdapter(Context context, List<ClubLuckyMoneyRecord> records) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.records = records;
        this.imageLoader = f_2.a();
        this.context = context;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The display options are built once here and shared by every row's avatar request.
        this.displayOptions = new e_2()
                .b(R.drawable.new_avatar)
                .c(R.drawable.new_avatar).b()
                .c().a(true).d(com.b.a.b.a.e.d)
                .a(Bitmap.Config.RGB_565).a(options)
                .a(new com.b.a.b.c.d()).d();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable when the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LuckyMoneyRecordViewHolder holder;
        if (convertView == null) {
            holder = new LuckyMoneyRecordViewHolder();
            // Inflated with a null parent, so the row root's layout attributes are not applied
            // against the list.
            convertView = inflater.inflate(R.layout.lucky_money_get_detail_item, null);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
            holder.usernameView = (TextView) convertView.findViewById(R.id.username);
            holder.recordTimeView = (TextView) convertView.findViewById(R.id.record_time);
            holder.luckyMoneyView = (TextView) convertView.findViewById(R.id.lucky_money);
            holder.stateView = (TextView) convertView.findViewById(R.id.lucky_money_state);
            convertView.setTag(holder);
        } else {
            holder = (LuckyMoneyRecordViewHolder) convertView.getTag();
        }
        // Looked up by position each bind. The amount below is shown with the 乐币 suffix, so 5
        // becomes "5乐币", and the time text is shown as stored.
        ClubLuckyMoneyRecord record = records.get(position);
        // 设置头像
        imageLoader.a(record.getAvatar(), holder.avatarView,
                displayOptions);
        // 设置用户名
        holder.usernameView.setText(record.getUsername());
        // 设置抢红包时间
        holder.recordTimeView.setText(record.getRecordTime());
        // 设置红包金额
        holder.luckyMoneyView.setText(record.getLuckymoney() + "乐币");
        // 手气最佳
        holder.stateView
                .setTextColor(context
                        .getResources()
                        .getColor(
                                R.color.luckymoney_yellow));

        // The colour is set on every bind, but the text is "手气最佳" only when isBest is 1. Any other
        // value clears it, which also resets recycled rows.
        holder.stateView.setText(record
                .getIsBest() == 1 ? "手气最佳" : "");
        return convertView;
    }
}
