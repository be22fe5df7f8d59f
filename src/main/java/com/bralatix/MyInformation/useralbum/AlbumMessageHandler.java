/*
 * Routes messages to a RankFragment: what 1 calls receiveReward with arg1, obj cast to String, and
 * arg2; every other what is ignored.
 */
package com.bralatix.MyInformation.useralbum;

import android.os.Handler;
import android.os.Message;

/**
 * 排行页消息处理
 */
final class AlbumMessageHandler extends Handler {
    private RankFragment albumFragment;

    AlbumMessageHandler(RankFragment rankFragment) {
        albumFragment = rankFragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // obj must be a String or null, otherwise the cast throws ClassCastException.
                albumFragment.receiveReward(msg.arg1, (String) msg.obj, msg.arg2);
                break;
            default:
                break;
        }
    }
}
