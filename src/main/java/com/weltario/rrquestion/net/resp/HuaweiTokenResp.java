/*
 * Serializable holder carrying a single token string, which stays null until assigned.
 */
package com.weltario.rrquestion.net.resp;

import java.io.Serializable;

public class HuaweiTokenResp implements Serializable {

    public String token;
}
