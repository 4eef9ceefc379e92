/*
 * One extra picture link, with its parameters kept as a raw string.
 */
package com.weltario.rrquestion.entity.zhaocha;

import java.io.Serializable;

public class UserZhaoChaChildInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String pictureUrl;
    public String picParams;
}
