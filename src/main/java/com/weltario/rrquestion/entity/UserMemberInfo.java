package com.weltario.rrquestion.entity;

public class UserMemberInfo {
    public String memberTag;
}
