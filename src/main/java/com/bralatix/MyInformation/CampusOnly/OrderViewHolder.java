/*
 * Groups the views of one order row, meaning its texts, image, action buttons and button bar, in
 * package-visible fields for code in this package to fill.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 订单行
 */
final class OrderViewHolder
{
	TextView colorText, quantityText, stateText, nameText, orderNumberText, sumText, priceText;
	ImageView image;
	TextView payButton, cancelButton, confirmReceiptButton, preferentialText, payStateText;
	LinearLayout buttonLayout;
}
