/*
 * Bound in single-attachment rows to the like button when the state is 1. A click sends action 0,
 * the unlike request, through the adapter for this share's id.
 */
package com.bralatix.Share;

import android.view.View;

import com.bralatix.javaBean.Share.ShareData;

final class ShareReportClickListener implements View.OnClickListener
{
    private ShareData shareData;
    private ShareAdapter adapter;

    ShareReportClickListener(ShareAdapter adapter, ShareData shareData)
    {
        this.adapter = adapter;
        this.shareData = shareData;
    }

    @Override
    public void onClick(View v)
    {
        // 取消点赞
        String shareArticleId = shareData.getShareArticleId();
        adapter.sendShareAction(shareArticleId, shareData, 0);
    }
}
