// Stand-in for the Alipay SDK's answer envelope: its header, the values to reflect into the next request, its end code.
package com.alipay.sdk.c;

import org.json.JSONObject;

public final class c
{
    private final a header;
    private JSONObject reflected;
    private String endCode;

    public c(a header)
    {
        this.header = header;
    }

    public a a()
    {
        return header;
    }

    /** Values (session, tid) the next request sends back. */
    public void a(JSONObject reflected)
    {
        this.reflected = reflected;
    }

    public void b(String endCode)
    {
        this.endCode = endCode;
    }
}
