// Stand-in for the Alipay security SDK's device-fingerprint answer (obfuscated name under this package).
package com.handmark.pulltorefresh.library.a;

public final class i
{
    private boolean success;
    private String checkcode;
    private String time;
    private String deviceId;
    private String apdtk;
    private String rule;

    /** Whether the server accepted the request. */
    public boolean c() { return success; }
    public void a(boolean success) { this.success = success; }

    public String a() { return checkcode; }
    public void a(String checkcode) { this.checkcode = checkcode; }

    public String b() { return time; }
    public void b(String time) { this.time = time; }

    public String d() { return deviceId; }
    public void d(String deviceId) { this.deviceId = deviceId; }

    public String e() { return apdtk; }
    public void e(String apdtk) { this.apdtk = apdtk; }

    public String f() { return rule; }
    public void f(String rule) { this.rule = rule; }
}
