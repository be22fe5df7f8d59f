/*
 * Fills a list with club join applications; each row shows the applicant's name, age, sex badge,
 * user-type icon, avatar and an agree button. Swiping a row that is not yet agreed reveals a
 * decline area. Clicks are not acted on here: ApplyAgreeClickListener and
 * ApplyDeclineClickListener post messages (what 2 and what 1) to the handler given at
 * construction, and MemberAlbumClickListener opens the applicant's album. Avatars load through
 * imageLoader, and AvatarBitmapListener matches each result to its row by the head image's tag.
 * The member list is held by reference, so the caller calls notifyDataSetChanged after changing
 * it.
 */
package com.bralatix.club;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.b.a.b.a.f;
import com.daimajia.swipe.SwipeLayout;
import com.bralatix.javaBean.Club.ClubApplyMember;
import com.rocomo.R;

import java.util.ArrayList;

public final class ClubApplyMemberAdapter extends BaseAdapter {
    /**
     * Package-visible because the click and bitmap listeners in this package read it.
     */
    Activity activity;
    /**
     * Receives the agree (what 2) and decline (what 1) messages; arg1 is the row position and obj
     * is the applicant.
     */
    Handler handler;
    private d_2 displayOptions;
    /**
     * Size object of 70 by 70, wrapped with com.b.a.b.a.i.b into each avatar load in getView.
     */
    private f imageSize;
    /**
     * Held by reference, not copied; getCount and getItem read it directly.
     */
    private ArrayList<ClubApplyMember> members;
    private f_2 imageLoader = f_2.a();

    public ClubApplyMemberAdapter(Activity paramActivity, ArrayList<ClubApplyMember> paramArrayList,
            Handler paramHandler) {
        this.activity = paramActivity;
        this.members = paramArrayList;
        this.handler = paramHandler;
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        // Display options are built once and reused for every row. They reference the new_avatar
        // drawable and pass Bitmap.Config.RGB_565.
        this.displayOptions = new e_2().b(R.drawable.new_avatar).b().c().a(true)
                .d(com.b.a.b.a.e.f)
                .a(Bitmap.Config.RGB_565).a(localOptions).a()
                .a(new com.b.a.b.c.d()).d();
        this.imageSize = new f(70, 70);
    }

    public final int getCount() {
        return this.members.size();
    }

    public final Object getItem(int paramInt) {
        return this.members.get(paramInt);
    }

    /**
     * Always returns 0, so item ids do not tell rows apart.
     */
    public final long getItemId(int paramInt) {
        return 0L;
    }

    /**
     * Builds or recycles a row, then rebinds every view from the applicant at this position. Each
     * branch below sets the same properties, so nothing from the row's previous applicant stays
     * visible.
     */
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ApplyMemberViewHolder localViewHolder;

        if (paramView == null) {
            paramView = View.inflate(this.activity, R.layout.item_club_apply_member, null);
            localViewHolder = new ApplyMemberViewHolder();
            localViewHolder.nameText = ((TextView) paramView.findViewById(R.id.name));
            localViewHolder.ageText = ((TextView) paramView.findViewById(R.id.old));
            paramView.findViewById(R.id.type);
            localViewHolder.bottomWrapper = ((LinearLayout) paramView.findViewById(R.id.bottom_wrapper));
            localViewHolder.swipeLayout = ((SwipeLayout) paramView.findViewById(R.id.swipe));
            localViewHolder.descriptionText = ((TextView) paramView.findViewById(R.id.description));
            localViewHolder.agreeText = ((TextView) paramView.findViewById(R.id.agree));
            localViewHolder.sexImage = ((ImageView) paramView.findViewById(R.id.sex));
            localViewHolder.headImage = ((ImageView) paramView.findViewById(R.id.head));
            localViewHolder.userTypeImage = ((ImageView) paramView.findViewById(R.id.userType));
            localViewHolder.sexLayout = ((RelativeLayout) paramView.findViewById(R.id.sexly));
            paramView.setTag(localViewHolder);
        } else {
            // For a recycled row, reuse the holder stored as the tag instead of searching the
            // views again.
            localViewHolder = (ApplyMemberViewHolder) paramView.getTag();
        }

        ClubApplyMember localClubApplyMember = (ClubApplyMember) getItem(paramInt);
        com.handmark.pulltorefresh.library.d.a(localClubApplyMember.getUserType(),
                localViewHolder.userTypeImage);
        localViewHolder.nameText.setText(localClubApplyMember.getUserName());
        // Concatenating with an empty string makes setText receive text. An int passed directly
        // would be read as a string resource id.
        localViewHolder.ageText.setText("" + localClubApplyMember.getAge());

        // Sex 2 gets the female icon and background; any other value, including unexpected ones,
        // falls to the male style.
        if (localClubApplyMember.getSex() == 2) {
            localViewHolder.sexImage.setVisibility(View.VISIBLE);
            localViewHolder.sexImage.setImageResource(R.drawable.club_woman);
            localViewHolder.sexLayout.setBackgroundResource(R.drawable.round_background_sex_female);
        } else {
            localViewHolder.sexImage.setVisibility(View.VISIBLE);
            localViewHolder.sexImage.setImageResource(R.drawable.club_man);
            localViewHolder.sexLayout.setBackgroundResource(R.drawable.round_background_sex_male);
        }

        // The description is the apply_join string followed directly by the club name, with no
        // separator added here.
        localViewHolder.descriptionText.setText(this.activity.getString(R.string.apply_join)
                + localClubApplyMember.getClubName());

        // State 2 means already agreed: the button shows has_agree in the light colour on a
        // transparent background. Any other state shows agree in blue on the normal background.
        if (localClubApplyMember.getState() == 2) {
            localViewHolder.agreeText.setText(this.activity.getString(R.string.has_agree));
            localViewHolder.agreeText.setTextColor(this.activity.getResources().getColor(R.color.light_text_color));
            localViewHolder.agreeText.setBackgroundResource(R.drawable.round_background_transparent);
        } else {
            localViewHolder.agreeText.setText(this.activity.getString(R.string.agree));
            localViewHolder.agreeText.setTextColor(this.activity.getResources().getColor(R.color.text_blue2));
            localViewHolder.agreeText.setBackgroundResource(R.drawable.round_background_normal);
        }

        // A new listener is attached on every bind so a recycled row never keeps the previous
        // applicant or position.
        localViewHolder.agreeText.setOnClickListener(new ApplyAgreeClickListener(this,
                localClubApplyMember, paramInt));

        String headIcon = localClubApplyMember.getAvatar();
        // The tag records which URL this row expects. AvatarBitmapListener compares it before
        // setting a bitmap, so a late result for a recycled row is ignored.
        localViewHolder.headImage.setTag(headIcon);
        // Reset to the default avatar first so the previous applicant's picture is not shown while
        // the new one loads.
        localViewHolder.headImage.setImageResource(R.drawable.new_avatar);
        boolean loaded = false;
        // A null or empty URL skips this load. If starting the load throws, loaded stays false and
        // the fallback below runs.
        if ((headIcon != null) && (!headIcon.equals(""))) {
            try {
                imageLoader.a(headIcon, new com.b.a.b.e.c(this.imageSize, com.b.a.b.a.i.b),
                        this.displayOptions,
                        new AvatarBitmapListener(this, headIcon, localViewHolder.headImage));
                loaded = true;
            } catch (Exception e) {
                // falls back to the default avatar below
            }
        }
        // Fallback when there is no URL or the load could not start: the fixed drawable URI is
        // loaded into the head image with the same options.
        if (!loaded) {
            imageLoader.a("drawable://2130838184",
                    localViewHolder.headImage, this.displayOptions);
        }
        // Tapping the avatar opens this applicant's album.
        localViewHolder.headImage.setOnClickListener(new
                MemberAlbumClickListener(this, localClubApplyMember));
        // Agreed rows get swipeLayout.a(false) and no decline listener is set. Other rows get
        // a(true), h.a and a decline listener for this position, so only rows not yet agreed can
        // be declined.
        if (localClubApplyMember.getState() == 2) {
            localViewHolder.swipeLayout.a(false);
        } else {
            localViewHolder.swipeLayout.a(true);
            localViewHolder.swipeLayout.a(com.daimajia.swipe.h.a);
            localViewHolder.bottomWrapper.setOnClickListener(new
                    ApplyDeclineClickListener(this, paramInt, localClubApplyMember));
        }

        return paramView;
    }
}
