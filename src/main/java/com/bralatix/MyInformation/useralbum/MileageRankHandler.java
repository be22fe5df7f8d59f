/*
 * Parses the current user's own mileage ranking for a RankFragment into tempList. Once past the
 * early return, every path ends in requestWeekRankList, including after a JSONException. Each
 * entry of the data array becomes a PictureUploadCallback with item type 1, which RankAdapter
 * renders with its detail layout. When data is absent or empty, or the first entry has neither
 * ranking key, carRemindLayout is shown instead. rankType 2 selects the total-mileage fields; any
 * other value selects the weekly ones.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseJsonResponseHandler;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 里程排行当前用户排名回调
 */
final class MileageRankHandler extends BaseJsonResponseHandler {
    private RankFragment albumFragment;

    MileageRankHandler(RankFragment rankFragment, Context context) {
        super(context);
        albumFragment = rankFragment;
    }

    @Override
    public final void a(Throwable arg1) {
        super.a(arg1);
        // The toast needs both a live fragment and a failure the base handler did not already
        // handle.
        if (!albumFragment.destroyed && !handled) {
            Toast.makeText(
                    albumFragment.getActivity(),
                    albumFragment.getActivity().getString(
                            R.string.src_getuserrankfail), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public final void a(JSONObject response) {
        super.a(response);
        // Returns before clearing or requesting anything when the fragment is destroyed, the base
        // handled the response, or tempList is null.
        if (albumFragment.destroyed || handled || albumFragment.tempList == null)
            return;
        try {
            albumFragment.tempList.clear();
            // getString throws JSONException when code or message is absent; the catch below
            // prints it, and the week-list request still runs.
            String code = response.getString("code");
            String message = response.getString("message");
            String result = response.toString();
            // The relogin redirect does not stop parsing; the rest of the response is still read.
            if (code.equals("E03000")) {
                LoginRedirect.redirect(albumFragment.getActivity());
            }
            if (response.has("data")) {
                JSONArray data = response.getJSONArray("data");
                if (data.length() != 0) {
                    JSONObject object = data.getJSONObject(0);
                    // Only the first entry decides whether any ranking exists; later entries are
                    // not checked for these keys.
                    if (!object.has("mileageRanking")
                            && !object.has("weekMileageRanking")) {
                        albumFragment.carRemindLayout.setVisibility(View.VISIBLE);
                    } else if (code.equals(AppConfig.SUCCESS_CODE)) {
                        int length = data.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject obj = data.getJSONObject(i);
                            albumFragment.carRemindLayout.setVisibility(View.GONE);
                            PictureUploadCallback back = new PictureUploadCallback();
                            if (obj.has("avatar")) {
                                // Each entry overwrites the fragment's avatar, so after the loop
                                // it holds the last entry's value.
                                albumFragment.avatar = obj.getString("avatar");
                                back.setAvatar(albumFragment.avatar);
                            }
                            if (object.has("carName"))
                                back.setCarName(obj.getString("carName"));
                            if (object.has("userType"))
                                back.setUserType(obj.getInt("userType"));
                            // Example: with rankType 2, an entry {mileageRanking: 5,
                            // mileageRankingPercentage: "0.8", mileageTotal: 120.5} gives rank 5,
                            // percentage "0.8" and mileage 120.5; with any other rankType,
                            // weekMileageRanking and weekMileage are read instead.
                            if (albumFragment.rankType == 2) {
                                if (obj.has("mileageRanking")) {
                                    back.setRank(obj.getInt("mileageRanking"));
                                }
                                if (obj.has("mileageRankingPercentage")) {
                                    back.setRankPercentage(obj
                                            .getString("mileageRankingPercentage"));
                                }
                                if (obj.has("mileageTotal")) {
                                    back.setMileage(obj.getDouble("mileageTotal"));
                                }
                            } else {
                                if (obj.has("weekMileageRanking")) {
                                    back.setRank(obj.getInt("weekMileageRanking"));
                                }
                                if (obj.has("mileageRankingPercentage")) {
                                    back.setRankPercentage(obj
                                            .getString("mileageRankingPercentage"));
                                }
                                if (obj.has("weekMileage")) {
                                    back.setMileage(obj.getDouble("weekMileage"));
                                }
                            }

                            // The user name comes from AppConfig and the user id from the first
                            // entry, not from the entry being built.
                            back.setUserName(AppConfig.userName);
                            back.setUserId(object.getString("userId"));
                            // Item type 1 maps to RankAdapter view type 0, the detail row.
                            back.setItemType(1);
                            albumFragment.tempList.add(back);
                        }
                        albumFragment.removeOdd();
                        // The adapter's rank type is set to the number of entries read.
                        albumFragment.adapter.setRankType(data.length());
                    }
                } else
                    albumFragment.carRemindLayout.setVisibility(View.VISIBLE);
            } else {
                albumFragment.carRemindLayout.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        albumFragment.requestWeekRankList();
    }
}
