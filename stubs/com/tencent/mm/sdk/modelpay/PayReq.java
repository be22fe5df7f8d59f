// Stand-in for the WeChat SDK's PayReq (the SDK is not served by Maven Central): a payment request built from the prepay data.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
	public String extData;

	@Override
	public int getType() {
		return 5; // ConstantsAPI.COMMAND_PAY_BY_WX
	}
}
