// Stand-in for the Alipay SDK's exception for a request the server failed.
package com.alipay.sdk.e;

public class b extends Exception
{
    public b(String message)
    {
        super(message);
    }
}
