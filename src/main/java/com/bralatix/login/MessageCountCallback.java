/*
 * Reads message counts for LoadActivity's user. messageCount becomes the note number, and the
 * share-article comment and like counts are summed into the message number. The Throwable override
 * does nothing, and the no-argument override calls onMessageCountFinish.
 */
package com.bralatix.login;

import org.json.JSONObject;

final class MessageCountCallback extends com.a.a.a.g {
    private LoadActivity activity;

    MessageCountCallback(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Throwable error) {
    }

    @Override
    public final void a() {
        activity.onMessageCountFinish();
    }

    @Override
    public final void a(JSONObject response) {
        try {
            String code = response.getString("code");
            response.getString("message");
            if (code.contains("N")) {
                // 成功
                if (response.has("data")) {
                    JSONObject object = response.getJSONObject("data");
                    int noteNum = object.getInt("messageCount");
                    activity.user.setNoteNum(noteNum);

                    // For example, 3 comments and 2 likes give 5. If either count key is missing,
                    // getInt throws, the catch leaves the message number unset, and noteNum has
                    // already been assigned.
                    int messageNum = 0;
                    messageNum = messageNum + object.getInt("shareArticleCommentCount");
                    messageNum = messageNum + object.getInt("shareArticleLikeCount");

                    activity.user.setMessageNum(messageNum);
                }
            } else if (code.contains("E")) {
                // 失败
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
