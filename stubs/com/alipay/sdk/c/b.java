// Stand-in for the Alipay SDK's request envelope: holds the header it was sent with.
package com.alipay.sdk.c;

public final class b
{
    private final a header;

    public b(a header)
    {
        this.header = header;
    }

    public a e()
    {
        return header;
    }
}
