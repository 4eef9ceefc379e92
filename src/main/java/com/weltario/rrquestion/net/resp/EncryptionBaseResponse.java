package com.weltario.rrquestion.net.resp;

/**
 * 服务端统一外壳：code 为 "200" 时 data 是结果，否则 msg 是错误说明
 */
public class EncryptionBaseResponse<T> {
    public String code;
    public String msg;
    public T data;
}
