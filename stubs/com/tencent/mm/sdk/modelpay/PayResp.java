// Stand-in for the WeChat SDK's PayResp (the SDK is not served by Maven Central): the result of a payment.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
	public String prepayId;

	@Override
	public int getType() {
		return 5; // ConstantsAPI.COMMAND_PAY_BY_WX
	}
}
