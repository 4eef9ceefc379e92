/*
 * The ids are boxed Longs, so any of them may be null when absent from the data.
 */
package com.weltario.rrquestion.entity;

/**
 * 关注记录：from 关注了 to
 */
public class UserFocusRecord {
    public Long id;
    public Long fromUserId;
    public String fromName;
    public String fromHeadImg;
    public Long toUserId;
    public String toName;
    public String toHeadImg;
}
