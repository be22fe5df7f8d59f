/*
 * Draws each OrderDetail as a campus order row, reusing row views through OrderViewHolder, and
 * chooses which action buttons to show from the order's receipt, pay and delivery statuses. Pay
 * taps open the pay page directly, while cancel and confirm-receipt taps post messages 7 and 8 to
 * the handler passed in. The orders list is held by reference, and setOrders swaps it without
 * notifying, so the caller must call notifyDataSetChanged afterwards. Order numbers read from
 * AppPreferences at construction hide the cancel button for those unpaid orders.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.bralatix.util.AppPreferences;
import com.rocomo.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Set;

//订单ListView适配器
public final class OrderListAdapter extends BaseAdapter
{
	/**
	 * Rebuilt in getView for each row that has an image URL and reused by the fallback branches;
	 * it stays null until such a row has been drawn.
	 */
	private d_2 displayOptions;
	/**
	 * Always two decimals, e.g. 12.5 shows as 12.50.
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00");
	private f_2 imageLoader = f_2.a();
	Activity activity;
	private ArrayList<OrderDetail> orders;
	Handler handler;
	/**
	 * Read once in the constructor, so numbers stored later only take effect when a new adapter is
	 * built.
	 */
	private Set<String> hiddenCancelCodes;
    public OrderListAdapter(Activity userOrderListActivity, ArrayList<OrderDetail> paramArrayList, Handler paramHandler)
    {
	    this.activity = userOrderListActivity;
	    this.orders = paramArrayList;
        this.handler = paramHandler;
        hiddenCancelCodes = new AppPreferences(userOrderListActivity).getOrderNoHasPay();
    }

  public final int getCount()
  {
    return orders.size();
  }

  public final void setOrders(ArrayList<OrderDetail> paramArrayList)
  {
    this.orders = paramArrayList;
  }

  public final Object getItem(int paramInt)
  {
    return orders.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    // Every row reports id 0, so rows are told apart only by position.
    return 0L;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
	  OrderViewHolder holder;
    // A recycled row already carries its holder in the tag, so findViewById runs only when a new
    // row is inflated.
    if (convertView == null)
    {
      convertView = View.inflate(activity, R.layout.item_campus_order, null);
      holder = new OrderViewHolder();
      holder.colorText = (TextView)convertView.findViewById(R.id.color);
      holder.quantityText = (TextView)convertView.findViewById(R.id.num);
      holder.stateText = ((TextView)convertView.findViewById(R.id.state));
      holder.nameText = ((TextView)convertView.findViewById(R.id.name));
      holder.orderNumberText = ((TextView)convertView.findViewById(R.id.number));
      holder.sumText = ((TextView)convertView.findViewById(R.id.sum));
      holder.priceText = ((TextView)convertView.findViewById(R.id.price));
      holder.image = ((ImageView)convertView.findViewById(R.id.image));
      holder.payButton = ((TextView)convertView.findViewById(R.id.pay));
      holder.cancelButton = (TextView)convertView.findViewById(R.id.cancalorder);
      holder.confirmReceiptButton = (TextView)convertView.findViewById(R.id.comfirm_to_receipt);
      holder.preferentialText = (TextView)convertView.findViewById(R.id.preferential);
      holder.payStateText = (TextView)convertView.findViewById(R.id.isneedtopay);
      holder.buttonLayout = (LinearLayout)convertView.findViewById(R.id.paybtn);
      convertView.setTag(holder);
    }
    else
    {
       holder = (OrderViewHolder)convertView.getTag();
    }

    // A recycled row keeps the previous order's texts and visibilities, so the branches below set
    // them explicitly for this order.
    OrderDetail detail = orders.get(position);
    holder.colorText.setText(detail.getColor());
    holder.nameText.setText(detail.getName());
    // The quantity gets a leading star, e.g. 3 shows as *3.
    holder.quantityText.setText("*" + String.valueOf(detail.getQuantity()));
    holder.orderNumberText.setText(detail.getOrderNumber());
    holder.priceText.setText("\uffe5" + this.priceFormat.format(detail.getPrice()));
    holder.preferentialText.setText("\uffe5" + this.priceFormat.format(detail.getPreferential()));
    holder.sumText.setText("\uffe5" + this.priceFormat.format(detail.getSum()));
    
    //无图片或加载失败时显示默认图片
    if (!detail.getImageUrl().equals(""))
    {
      displayOptions = new e_2().b().c().a(true).d(com.b.a.b.a.e.f).a(Bitmap.Config.RGB_565)
    		  .a(new BitmapFactory.Options()).a().d();
      try
      {
        imageLoader.a(detail.getImageUrl(), holder.image, displayOptions);
      }
      catch (Exception localException)
      {
        // If loading throws, the row falls back to the same built-in drawable used when there is
        // no URL.
        imageLoader.a("drawable://2130838213", holder.image, displayOptions);
      }
    }
    else
    {
      // Uses whatever displayOptions an earlier row built, or null if none has.
      imageLoader.a("drawable://2130838213", holder.image, displayOptions);
    }
    
    // Any non-zero receipt status goes to the last branch; ConfirmReceiptCallback sets it to 1.
    if (detail.getReceiptStatus() == 0) //未收货
    {
    	// Only pay statuses 0, 2 and 1 are handled; any other value leaves buttons and state text
    	// as the recycled row had them.
    	if(detail.getPayStatus() == 0)//未支付
    	{
    		holder.buttonLayout.setVisibility(View.VISIBLE);
    		holder.confirmReceiptButton.setVisibility(View.GONE);
    	    holder.payButton.setVisibility(View.VISIBLE);
    	  // Unpaid orders whose number is in the stored set get no cancel button.
    	  if (hiddenCancelCodes.contains(detail.getOrderNumber())){
    		  holder.cancelButton.setVisibility(View.GONE);
    	  }else
    	  {
    		  holder.cancelButton.setVisibility(View.VISIBLE);
    	  }
    	    holder.stateText.setText(activity.getString(R.string.wait_to_pay));
    	    holder.payButton.setBackgroundResource(R.drawable.confirm_red_button);
    	    holder.payButton.setTextColor(activity.getResources().getColor(R.color.white));
    		holder.payButton.setText(activity.getString(R.string.go_to_pay));
    		
    		holder.payStateText.setText(activity.getString(R.string.need_to_pay));
    	
    	    // New listeners are attached on every bind, so a recycled row never acts on the order
    	    // it showed before.
    	    holder.payButton.setOnClickListener(new GoToPayClickListener(this, detail));
    	    detail.getOrderId();
		    // The cancel listener captures the position and the order; CancelOrderCallback uses
		    // the id to recover if the position has gone stale.
		    holder.cancelButton.setOnClickListener(new CancelOrderClickListener(this, position, detail));
    	}else if(detail.getPayStatus() == 2)//已支付
    	{
    		holder.payStateText.setText(activity.getString(R.string.has_pay));
    		holder.cancelButton.setVisibility(View.GONE);
    		// Paid but not shipped: the whole button row is hidden, leaving nothing to tap.
    		if (detail.getDeliveryStatus() == 0) 
    		{
    	        holder.stateText.setText(activity.getString(R.string.non_delivery));
    	        holder.buttonLayout.setVisibility(View.GONE);
    	      }
    		else 
    		{
		        // Only the confirm-receipt button stays visible for a shipped order.
		        holder.stateText.setText(activity.getString(R.string.shipped));// 已发货
		    	holder.buttonLayout.setVisibility(View.VISIBLE);
		        holder.confirmReceiptButton.setVisibility(View.VISIBLE);
		        holder.cancelButton.setVisibility(View.GONE);
			    holder.payButton.setVisibility(View.GONE);
			    detail.getOrderId();
			    holder.confirmReceiptButton.setOnClickListener(new ConfirmReceiptClickListener(this, position, detail));
    		}
    	}else if(detail.getPayStatus() == 1)//部分支付
    	{
    		// For a partly paid order the pay button is relabelled and wired to a reminder toast
    		// instead of the pay page.
    		holder.buttonLayout.setVisibility(View.VISIBLE);
    		holder.confirmReceiptButton.setVisibility(View.GONE);
    		holder.payStateText.setText(activity.getString(R.string.has_pay));
    		holder.cancelButton.setVisibility(View.GONE);
    		holder.payButton.setVisibility(View.VISIBLE);
    		holder.payButton.setText(activity.getString(R.string.part_pay));
    		holder.payButton.setOnClickListener(new PartPayRemindClickListener(this));
    		holder.stateText.setText(activity.getString(R.string.part_pay));
    	}
    }
    else//已收货 不显示按钮
    {
    	holder.stateText.setText(activity.getString(R.string.has_receipt));
    	holder.payStateText.setText(activity.getString(R.string.has_pay));
    	holder.buttonLayout.setVisibility(View.GONE);
    }
    return convertView;
  }
}
