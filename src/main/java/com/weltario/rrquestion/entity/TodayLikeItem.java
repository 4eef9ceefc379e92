/*
 * Holds only the liked user's id, as a primitive long that defaults to 0.
 */
package com.weltario.rrquestion.entity;

/**
 * 今天点过赞的用户
 */
public class TodayLikeItem {
    public long targetId;
}
