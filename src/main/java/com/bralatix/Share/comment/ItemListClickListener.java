/*
 * On an item tap, opens the adapter's image pager at the tapped position and hands it every entry
 * of the stored list as a String array.
 */
package com.bralatix.Share.comment;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class ItemListClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    /**
     * A raw list; every element must be a String, or toArray into a String array throws
     * ArrayStoreException.
     */
    private ArrayList choices;
    private CommentListAdapter holder;

    ItemListClickListener(CommentListAdapter commentlistadapter, ArrayList arraylist)
    {
        holder = commentlistadapter;
        choices = arraylist;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        String[] as = new String[choices.size()];
        String[] as1 = (String[])choices.toArray(as);
        holder.showImagePager(i, as1);
    }
}
