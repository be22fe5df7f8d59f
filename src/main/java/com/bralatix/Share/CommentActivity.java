/*
 * Lets the user write a comment on the article named by the shareArticleId extra and post it. A
 * CommentTextWatcher is attached to the text box, and updateSendButton enables send only when the
 * text is not blank. A send builds a token and a JSON data field and posts them with
 * CommentResultCallback handling the reply; any other click closes the screen.
 */
package com.bralatix.Share;

import com.loopj.android.http.RequestParams;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 写评论：extra shareArticleId；成功后结果1带"add"
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Package-private so helpers in this package can read the box.
     */
    EditText commentEdit;
    private TextView sendButton;
    private String shareArticleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        shareArticleId = getIntent().getStringExtra("shareArticleId");
        commentEdit = (EditText) findViewById(R.id.commentEt);
        sendButton = (TextView) findViewById(R.id.sendBtn);
        findViewById(R.id.backBtn).setOnClickListener(this);
        sendButton.setOnClickListener(this);
        commentEdit.addTextChangedListener(new CommentTextWatcher(this));
        // Called once here so the button starts disabled for an empty box.
        updateSendButton();
    }

    /** 有文字才能发送 */
    final void updateSendButton() {
        // Trimming makes whitespace-only text such as "   " count as empty.
        sendButton.setEnabled(commentEdit.getText().toString().trim().length() > 0);
    }

    @Override
    public void onClick(View v) {
        if (v == sendButton) {
            RequestParams params = new RequestParams();
            // The token is CryptoUtil.encrypt of the user token followed directly by the device
            // id.
            params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
            JSONObject data = new JSONObject();
            try {
                data.put("shareArticleId", shareArticleId);
                data.put("commentContent", commentEdit.getText().toString().trim());
            } catch (JSONException e) {
                // A JSONException is only logged, and whatever fields were put are still sent.
                e.printStackTrace();
            }
            params.put("data", data.toString());
            // The loading dialog appears before the request starts.
            CommonUtils.showLoadingDialog(this);
            HttpClient.post(this, ApiUrls.SEND_COMMENT_URL, params, new CommentResultCallback(this));
        } else {
            // Only the back button and send button carry this listener, so this branch is the back
            // button.
            finish();
        }
    }
}
