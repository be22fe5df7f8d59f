// Stand-in for the Alipay SDK's exception for an answer that can't be read; names the class that failed.
package com.alipay.sdk.e;

public class a extends Exception
{
    public a(Class<?> where, String message)
    {
        super(where.getName() + ": " + message);
    }
}
