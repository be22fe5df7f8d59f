/*
 * On a long press of the header, shows a one-item copy dialog themed with AlertDialogCustom, whose
 * choice HeaderCopyClickListener handles; tapping outside dismisses it.
 */
package com.bralatix.Share.comment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.rocomo.R;

final class HeaderLongClickListener
    implements android.view.View.OnLongClickListener
{

    final CommentListAdapter holder;

    HeaderLongClickListener(CommentListAdapter commentlistadapter)
    {
        holder = commentlistadapter;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        String[] items = {holder.activity.getString(R.string.copytobroad)};
        Dialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(holder.activity, R.style.AlertDialogCustom))
                .setItems(items, new HeaderCopyClickListener(this)).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Returning false leaves the long click unconsumed, so the view may also deliver an
        // ordinary click.
        return false;
    }
}
