// Stand-in for the Alipay SDK's exchange: the request sent, the answer's envelope and the answer's JSON body.
package com.alipay.sdk.g;

import org.json.JSONObject;

public final class c
{
    private final com.alipay.sdk.c.b request;
    private final com.alipay.sdk.c.c response;
    private final JSONObject body;

    public c(com.alipay.sdk.c.b request, com.alipay.sdk.c.c response, JSONObject body)
    {
        this.request = request;
        this.response = response;
        this.body = body;
    }

    public com.alipay.sdk.c.b a()
    {
        return request;
    }

    public com.alipay.sdk.c.c b()
    {
        return response;
    }

    public JSONObject c()
    {
        return body;
    }
}
