/*
 * Serializable record pairing an id with OAID or IMEI, a callback, a time string and four nullable
 * Integer flags.
 */
package com.weltario.rrquestion.net.resp;

import java.io.Serializable;

public class HuaweiListenerResp implements Serializable {

    public Long id;
    public String oaid;
    public String imei;
    public String callBack;
    public String time;
    public Integer isActive;
    public Integer isPay;
    public Integer isNextDay;
    public Integer isRegister;
}
