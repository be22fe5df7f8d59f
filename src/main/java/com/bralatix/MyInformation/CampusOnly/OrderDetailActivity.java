/*
 * Shows one order passed in as the "order" Parcelable extra: name, color and quantity on one line,
 * the order number, the sum after a currency sign, and a pay status label.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bralatix.util.BaseActivity;
import com.rocomo.R;

import java.text.DecimalFormat;

/**
 * 订单详情：extra order（OrderDetail）
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener
{
	OrderDetail order;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		order = getIntent().getExtras().getParcelable("order");
		// The "0.00" pattern always gives two decimals, so a sum of 12.5 prints as 12.50. Pay
		// status 2 reads as paid, 1 as partly paid, and any other value, 0 included, as still to
		// pay.
		DecimalFormat format = new DecimalFormat("0.00");
		((TextView) findViewById(R.id.name)).setText(order.getName() + " " + order.getColor() + " *" + order.getQuantity());
		((TextView) findViewById(R.id.number)).setText(order.getOrderNumber());
		((TextView) findViewById(R.id.sum)).setText("\uffe5" + format.format(order.getSum()));
		((TextView) findViewById(R.id.isneedtopay)).setText(getString(order.getPayStatus() == 2 ? R.string.has_pay
				: order.getPayStatus() == 1 ? R.string.part_pay : R.string.need_to_pay));
		findViewById(R.id.backBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Only the back button uses this listener, so any click finishes the screen.
		finish();
	}
}
