/*
 * Handles the reply to a buy request. A network failure shows a buy-failed toast. A JSON reply
 * always shows its message, and on the success code it also marks the row bought and refreshes the
 * list.
 */
package com.bralatix.MyCars.MusicSetting;

import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

final class BuyResultCallback extends com.a.a.a.g {
    private MusicAlbumAdapter adapter;
    private int position;

    BuyResultCallback(final MusicAlbumAdapter adapter, final int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void a(final Throwable localThrowable) {
        Toast.makeText(this.adapter.context, this.adapter.context.getString(R.string.src_buyfail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void a(final JSONObject jsonObject) {
        try {
            String code = jsonObject.getString("code");
            String message = jsonObject.getString("message");
            if (code.equals(AppConfig.SUCCESS_CODE)) {
                Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
                // State 1 moves the row out of the Buy branch in getView, which shows Buy only for
                // state 0.
                this.adapter.items.get(this.position).setState(1);
                this.adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException localJSONException) {
            // A reply without code or message leaves the row unchanged and shows no toast.
            localJSONException.printStackTrace();
        }
    }
}
