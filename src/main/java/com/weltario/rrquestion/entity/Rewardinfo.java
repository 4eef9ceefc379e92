/*
 * Every field is a string; SerializedName maps the JSON key package onto packageValue, because
 * package is a Java keyword.
 */
package com.weltario.rrquestion.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 会员订单：调起微信支付的参数
 */
public class Rewardinfo {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    @SerializedName("package")
    public String packageValue;
    public String sign;
}
