/*
 * Fills rows from a list of PopTextItem, each row showing the item's text in one TextView, and
 * reuses inflated rows through a PopTextViewHolder kept in the view's tag. The list is held by
 * reference, so the caller's changes show once the adapter is notified.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rocomo.R;

import java.util.List;

//弹出文本列表适配器
public final class PopTextAdapter extends BaseAdapter
{
	private Context context;
	private List<PopTextItem> items;

	public PopTextAdapter(Context context, List<PopTextItem> items)
  {
	  this.context = context;
	  this.items = items;
  }

  public final int getCount()
  {
	  return this.items.size();
  }

  public final Object getItem(int paramInt)
  {
	  return this.items.get(paramInt);
  }

  public final long getItemId(int position)
  {
    // Item ids are simply the positions.
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
	  PopTextViewHolder holder = null;
	  if (convertView == null)
    {
      // With a null parent, layout params from the row's XML root are not applied.
      convertView = LayoutInflater.from(context).inflate(R.layout.pop_text, null);
      holder = new PopTextViewHolder();
      // Setting the tag before the holder is filled is harmless, since the same holder object is
      // stored.
      convertView.setTag(holder);
      holder.label = ((TextView)convertView.findViewById(R.id.groupItem));
    }
    else
    {
      holder = (PopTextViewHolder)convertView.getTag();
    }
   
    holder.label.setText(items.get(position).getText());
    return convertView;
  }
}
