package com.weltario.rrquestion.entity;

public class ConfigureItem {
    public String settingMark;
    public boolean minApp;
    public boolean android;
    public int androidVersionCode;
    public boolean ios;
    public String iosVersionCode;
    public String miniAppVersionCode;
}
