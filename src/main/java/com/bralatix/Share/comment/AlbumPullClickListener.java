/*
 * Shows a one-item delete dialog for the article header. Choosing the item asks the comment
 * adapter to run requestArticleAction with the shareArticleId taken from shareInfo. The same
 * object serves as both the view click listener and the dialog item listener.
 */
package com.bralatix.Share.comment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.rocomo.R;

/**
 * 自己文章头部的下拉按钮：菜单里只有"删除"，删除整篇文章。
 */
final class AlbumPullClickListener implements android.view.View.OnClickListener,
        DialogInterface.OnClickListener {
    private CommentListAdapter holder;

    AlbumPullClickListener(CommentListAdapter commentlistadapter) {
        holder = commentlistadapter;
    }

    @Override
    public final void onClick(View view) {
        String[] items = {holder.activity.getString(R.string.src_del)};
        Dialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(holder.activity, R.style.AlertDialogCustom))
                .setItems(items, this).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Index 0 is the only item in the dialog.
        if (i == 0) {
            holder.requestArticleAction(holder.shareInfo.getString("shareArticleId"));
        }
    }
}
