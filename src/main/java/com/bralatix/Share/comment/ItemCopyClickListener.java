/*
 * Handles the choice made in an item's long-press dialog. Index 0, the dialog's only item, copies
 * the shareContent string of the adapter's share bundle to the system clipboard as plain text.
 */
package com.bralatix.Share.comment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

final class ItemCopyClickListener
    implements android.content.DialogInterface.OnClickListener
{

    private ItemLongClickListener owner;

    ItemCopyClickListener(ItemLongClickListener itemlongclicklistener)
    {
        owner = itemlongclicklistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        switch(i)
        {
        case 0: // '\0'
            ((ClipboardManager)owner.holder.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copied Text", owner.holder.shareInfo.getString("shareContent")));
            break;
        default:
            break;
        }
    }
}
