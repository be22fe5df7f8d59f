/*
 * Callback for ItemDetailActivity's exchange post. A reply goes to onExchanged and an error goes
 * to onExchangeFailed; both of these enable the exchange button again.
 */
package com.bralatix.MyInformation.exchange;

import org.json.JSONObject;

/**
 * 兑换的回应
 */
final class ExchangeResponseHandler extends com.a.a.a.g
{
	private ItemDetailActivity activity;

	ExchangeResponseHandler(ItemDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response)
	{
		activity.onExchanged(response);
	}

	@Override
	public final void a(Throwable error)
	{
		activity.onExchangeFailed();
	}
}
