/*
 * One public field, read and written directly with no accessors.
 */
package com.weltario.rrquestion.entity;

/**
 * 会员信息，memberTag 为空表示不是会员
 */
public class UserMemberInfo {
    public String memberTag;
}
