/*
 * Like handler for single-attachment rows whose like state is neither 1 nor 2. A click asks the
 * adapter to send action 1, the like request, for this share's article id.
 */
package com.bralatix.Share;

import android.view.View;

import com.bralatix.javaBean.Share.ShareData;

final class ShareLikeClickListener2 implements View.OnClickListener
{
    private ShareData shareData;
    private ShareAdapter adapter;

    ShareLikeClickListener2(ShareAdapter adapter, ShareData shareData)
    {
        this.adapter = adapter;
        this.shareData = shareData;
    }

    @Override
    public void onClick(View v)
    {
        // 点赞
        String shareArticleId = shareData.getShareArticleId();
        adapter.sendShareAction(shareArticleId, shareData, 1);
    }
}
