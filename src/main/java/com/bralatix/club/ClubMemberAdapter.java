/*
 * Grid adapter that shows one avatar per club member. The number of cells comes from count, set
 * through setCount, not from the list, so callers set both the list and the count before
 * notifying, as ClubDetailResponseListener does. Each cell loads its avatar through
 * MemberAvatarBitmapListener, or loads the fixed drawable URI when the URL is empty or the load
 * cannot start.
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

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.b.a.b.a.f;
import com.bralatix.javaBean.Club.ClubMember;
import com.rocomo.R;

import java.util.ArrayList;

public final class ClubMemberAdapter extends BaseAdapter {
    private d_2 displayOptions;
    private LayoutInflater inflater;
    private f_2 imageLoader = f_2.a();
    private ArrayList<ClubMember> members;
    Context context;
    /**
     * Marks the cell drawn as selected; -1 matches no position, and nothing in this class changes
     * it.
     */
    private int selectedPosition = -1;
    /**
     * Starts at 0, so the grid is empty until setCount is called.
     */
    private int count = 0;

    public ClubMemberAdapter(Context paramContext, ArrayList<ClubMember> paramArrayList) {
        this.context = paramContext;
        this.members = paramArrayList;
        this.inflater = ((LayoutInflater) this.context.getSystemService("layout_inflater"));
    }

    public final int getCount() {
        return this.count;
    }

    public final void setMembers(ArrayList<ClubMember> paramArrayList) {
        this.members = paramArrayList;
    }

    /**
     * Returns the position itself, not the member.
     */
    public final Object getItem(int paramInt) {
        return paramInt;
    }

    public final long getItemId(int paramInt) {
        return paramInt;
    }

    public final View getView(final int paramInt, View paramView, ViewGroup paramViewGroup) {
        AvatarViewHolder localAvatarViewHolder;
        if (paramView == null) {
            localAvatarViewHolder = new AvatarViewHolder();
            paramView = this.inflater.inflate(R.layout.item_avatar, null);
            localAvatarViewHolder.avatarView = ((ImageView) paramView.findViewById(R.id.head));
            paramView.setTag(localAvatarViewHolder);
        } else {
            localAvatarViewHolder = (AvatarViewHolder) paramView.getTag();
        }
        if (paramInt == this.selectedPosition)
            paramView.setSelected(true);
        else
            paramView.setSelected(false);
        // Positions run up to count minus one, so count must not exceed the size of the list.
        String avatarUrl = this.members.get(paramInt).getAvatar();
        if ((avatarUrl != null) && (!avatarUrl.equals(""))) {
            BitmapFactory.Options localOptions = new BitmapFactory.Options();
            // Options are rebuilt for each cell that has a URL, passing new_avatar to a, b and c.
            // They stay in the field and are also used by the fallback load.
            this.displayOptions = new e_2().a(R.drawable.new_avatar).b(R.drawable.new_avatar).c(R.drawable.new_avatar).b().c().a(true).d(com.b.a.b.a.e.f).a(Bitmap.Config.RGB_565).a(localOptions).a().a(new com.b.a.b.c.d()).d();
            try {
                f localImageSize = new f(60, 60);
                // Returns as soon as the load starts. The bitmap arrives later in
                // MemberAvatarBitmapListener, which writes into this cell's holder.
                f_2.a().a(avatarUrl, localImageSize, this.displayOptions, new MemberAvatarBitmapListener(this, localAvatarViewHolder));
                return paramView;
            } catch (Exception localException) {
                // falls back to the default avatar below
            }
        }
        // Fallback for an empty URL or a load that threw; it uses whatever options were last
        // stored in displayOptions.
        this.imageLoader.a("drawable://2130838184", localAvatarViewHolder.avatarView, this.displayOptions);
        return paramView;
    }

    public final void setCount(int paramInt) {
        this.count = paramInt;
    }
}
