package com.weltario.rrquestion.net.req;

/**
 * Fields start null; actionTime is a boxed Long, so unboxing it while unset throws.
 */
public class HuaweiRequest {

    /**
     * 华为应用信息
     */
    public String appId;
    /**
     * deviceId	String	是	终端设备Id。
     */
    public String deviceId;
    /**
     * IMEI 或 OAID 标识
     */
    public String deviceIdType;
    /**
     * 事件类型
     */
    public String actionType;
    /**
     * 事件发生的时间。
     */
    public Long actionTime;
    /**
     * 投放平台透传的监测链接参数
     */
    public String callBack;
}
