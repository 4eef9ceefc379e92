/*
 * Carries the code that doLogin() sends as the "code" form part.
 */
package com.weltario.rrquestion.net.req;

public class LoginRequest {
    //微信授权码
    public String code;
}
