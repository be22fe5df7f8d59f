/*
 * Click handler for the forward button of text-and-grid rows. It holds the share record and, on
 * click, tests whether the article id contains the "-0000" marker.
 */
package com.bralatix.Share;

import android.view.View;

import com.bralatix.javaBean.Share.ShareData;

final class ShareFailClickListener implements View.OnClickListener
{
    private ShareData shareData;

    ShareFailClickListener(ShareData shareData)
    {
        this.shareData = shareData;
    }

    @Override
    public void onClick(View v)
    {
        if (shareData.getShareArticleId().contains("-0000"))
        {
        }
    }
}
