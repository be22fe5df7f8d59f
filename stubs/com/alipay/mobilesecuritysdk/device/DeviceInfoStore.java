// Stand-in for the Alipay security SDK's holder of collected device facts and server-issued ids.
package com.alipay.mobilesecuritysdk.device;

public final class DeviceInfoStore
{
    private String tid;
    private String utdid;
    private String ah1, ah2, ah3, ah4, ah5, ah6, ah7, ah8, ah9, ah10;
    private String as1, as2, as3, as4;
    private String appId;
    private String apdtk;
    private String priDeviceId;
    private String deviceId;
    private String time;
    private String rule;

    public String getTid() { return tid; }
    public void setTid(String tid) { this.tid = tid; }
    public String getUtdid() { return utdid; }
    public void setUtdid(String utdid) { this.utdid = utdid; }

    public String getAh1() { return ah1; }
    public void setAh1(String v) { ah1 = v; }
    public String getAh2() { return ah2; }
    public void setAh2(String v) { ah2 = v; }
    public String getAh3() { return ah3; }
    public void setAh3(String v) { ah3 = v; }
    public String getAh4() { return ah4; }
    public void setAh4(String v) { ah4 = v; }
    public String getAh5() { return ah5; }
    public void setAh5(String v) { ah5 = v; }
    public String getAh6() { return ah6; }
    public void setAh6(String v) { ah6 = v; }
    public String getAh7() { return ah7; }
    public void setAh7(String v) { ah7 = v; }
    public String getAh8() { return ah8; }
    public void setAh8(String v) { ah8 = v; }
    public String getAh9() { return ah9; }
    public void setAh9(String v) { ah9 = v; }
    public String getAh10() { return ah10; }
    public void setAh10(String v) { ah10 = v; }

    public String getAs1() { return as1; }
    public void setAs1(String v) { as1 = v; }
    public String getAs2() { return as2; }
    public void setAs2(String v) { as2 = v; }
    public String getAs3() { return as3; }
    public void setAs3(String v) { as3 = v; }
    public String getAs4() { return as4; }
    public void setAs4(String v) { as4 = v; }

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getApdtk() { return apdtk; }
    public void setApdtk(String apdtk) { this.apdtk = apdtk; }
    public String getPriDeviceId() { return priDeviceId; }
    public void setPriDeviceId(String priDeviceId) { this.priDeviceId = priDeviceId; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getRule() { return rule; }
    public void setRule(String rule) { this.rule = rule; }
}
