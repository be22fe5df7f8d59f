// Stand-in for the Alipay SDK's answer unwrapper: a body wrapped as {"data": {...}} gives an exchange with the inner object.
package com.alipay.sdk.g;

import org.json.JSONObject;

public final class d
{
    /** The exchange with its body unwrapped, or null when the body is not wrapped; e.b when there is no body. */
    public static c a(c exchange) throws com.alipay.sdk.e.b
    {
        if (exchange.c() == null) {
            throw new com.alipay.sdk.e.b("answer has no body");
        }
        JSONObject inner = exchange.c().optJSONObject("data");
        if (inner == null) {
            return null;
        }
        return new c(exchange.a(), exchange.b(), inner);
    }
}
