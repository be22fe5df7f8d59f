// Stand-in for the WeChat SDK's BaseReq (the SDK is not served by Maven Central): a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public abstract int getType();
}
