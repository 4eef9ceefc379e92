/*
 * The Android version code is an int, while the iOS and mini-app ones are strings.
 */
package com.weltario.rrquestion.entity;

/**
 * 远程配置项，按 settingMark 区分应用
 */
public class ConfigureItem {
    public String settingMark;
    public boolean minApp;
    public boolean android;
    public int androidVersionCode;
    public boolean ios;
    public String iosVersionCode;
    public String miniAppVersionCode;
}
