/*
 * Carries only a title string as a public field.
 */
package com.weltario.rrquestion.entity;

public class UserInfoList {
    public String title;
}
