/*
 * Login result with the token and user profile, kept Serializable.
 */
package com.weltario.rrquestion.net.resp;

import com.weltario.rrquestion.entity.UserInfo;

import java.io.Serializable;

public class LoginResp implements Serializable {
    public String token;
    public UserInfo userInfo;
}
