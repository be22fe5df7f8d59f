// Stand-in for the Alipay SDK's envelope header: four text fields, filled from the request's when the answer leaves them empty.
package com.alipay.sdk.c;

public final class a
{
    private String apiType;
    private String apiName;
    private String apiVersion;
    private String namespace;

    public String b() { return apiType; }
    public void b(String apiType) { this.apiType = apiType; }

    public String c() { return apiName; }
    public void c(String apiName) { this.apiName = apiName; }

    public String d() { return apiVersion; }
    public void d(String apiVersion) { this.apiVersion = apiVersion; }

    public String e() { return namespace; }
    public void e(String namespace) { this.namespace = namespace; }
}
