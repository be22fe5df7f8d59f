// Stand-in for the Alipay SDK's terminal id keeper: one random id for this process, made on first use.
package com.alipay.sdk.i;

import java.util.UUID;

public final class b
{
    private static b instance;
    private String tid;

    public static synchronized b c()
    {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    public synchronized String a()
    {
        if (tid == null) {
            tid = UUID.randomUUID().toString().replace("-", "");
        }
        return tid;
    }
}
