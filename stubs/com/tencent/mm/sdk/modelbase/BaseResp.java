// Stand-in for the WeChat SDK's BaseResp (the SDK is not served by Maven Central): WeChat's answer; errCode 0 is success.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;

	public abstract int getType();
}
