/*
 * Keeps app state in key-value preferences through one shared instance: remote config,
 * first-launch and privacy flags, install time and date, member tag, login token and user profile.
 * Lists and UserInfo are stored as Gson JSON strings and parsed back on every read, so each read
 * yields a new object. Login state hangs on the token: saveLoginInfo writes it along with the
 * profile, and isLogin tests it for emptiness. clearLoginInfo overwrites the token, profile, phone
 * flag and member tag with empty or false values instead of removing the keys.
 */
package com.weltario.rrquestion.common;

import android.text.TextUtils;

import cn.frank.androidlib.utils.PreferenceUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltario.rrquestion.entity.ConfigureItem;
import com.weltario.rrquestion.entity.UserInfo;
import com.weltario.rrquestion.net.resp.LoginResp;

import java.util.ArrayList;

/**
 * 本地缓存（SharedPreferences）
 */
public class UserDataCacheManager {
    private static final String KEY_INIT_CONFIG = "INIT_CONFIG";
    private static final String KEY_FIRST = "IS_FIRST";
    private static final String KEY_INSTALL_TIME = "INSTALL_TIME";
    private static final String KEY_INSTALL_DATE = "INSTALL_DATE";
    private static final String KEY_MEMBER_TAG = "MEMBER_TAG";
    private static final String KEY_YINSI = "KEY_YINSI";
    private static final String KEY_OAID = "OAID";
    private static final String KEY_TEMP_AES_KEY = "TEMP_AES_KEY";
    private static final String KEY_TOKEN = "TOKEN";
    private static final String KEY_USER_INFO = "USER_INFO";
    private static final String KEY_PHONE = "IS_PHONE";

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final UserDataCacheManager INSTANCE = new UserDataCacheManager();
    private final Gson gson = new Gson();

    public static UserDataCacheManager getInstance() {
        return INSTANCE;
    }

    public ArrayList<ConfigureItem> getInitConfig() {
        String json = PreferenceUtils.getString(KEY_INIT_CONFIG);
        // An absent or empty entry returns a new empty list without parsing.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return gson.fromJson(json, new TypeToken<ArrayList<ConfigureItem>>() {
        }.getType());
    }

    public void setInitConfig(ArrayList<ConfigureItem> configureItems) {
        // Written as one JSON array; getInitConfig reads it back with a TypeToken, so the element
        // type survives.
        PreferenceUtils.putString(KEY_INIT_CONFIG, gson.toJson(configureItems));
    }

    /**
     * 同意隐私协议之前都是首次启动
     */
    public boolean isFirst() {
        // Stays true until setFirst writes false.
        return PreferenceUtils.getBoolean(KEY_FIRST, true);
    }

    public void setFirst() {
        PreferenceUtils.putBoolean(KEY_FIRST, false);
    }

    public long getInstallTime() {
        return PreferenceUtils.getLong(KEY_INSTALL_TIME);
    }

    public void setInstallTime(long time) {
        PreferenceUtils.putLong(KEY_INSTALL_TIME, time);
    }

    public void setInstallDate(String date) {
        PreferenceUtils.putString(KEY_INSTALL_DATE, date);
    }

    /**
     * 会员不看激励广告
     */
    public boolean isReward() {
        // Any non-empty member tag counts; after clearLoginInfo the tag is "" and this returns
        // false.
        return !TextUtils.isEmpty(PreferenceUtils.getString(KEY_MEMBER_TAG));
    }

    public void setMemberTag(String memberTag) {
        PreferenceUtils.putString(KEY_MEMBER_TAG, memberTag);
    }

    public boolean getKeyYinSi() {
        // Defaults to false until setKeyYinSi stores true.
        return PreferenceUtils.getBoolean(KEY_YINSI, false);
    }

    public void setKeyYinSi(boolean yinSi) {
        PreferenceUtils.putBoolean(KEY_YINSI, yinSi);
    }

    public void setOaid(String oaid) {
        PreferenceUtils.putString(KEY_OAID, oaid);
    }

    public String getTempAesKey() {
        return PreferenceUtils.getString(KEY_TEMP_AES_KEY);
    }

    /**
     * 登录结果：token（请求头里带上）和用户信息
     */
    public void saveLoginInfo(LoginResp loginResp) {
        // loginResp must be non-null; its userInfo is stored as JSON through saveUserInfo.
        PreferenceUtils.putString(KEY_TOKEN, loginResp.token);
        saveUserInfo(loginResp.userInfo);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public String getToken() {
        return PreferenceUtils.getString(KEY_TOKEN);
    }

    public UserInfo getUserInfo() {
        // After clearLoginInfo the stored text is "", which Gson parses to null, so callers get
        // null once logged out.
        return gson.fromJson(PreferenceUtils.getString(KEY_USER_INFO), UserInfo.class);
    }

    public void saveUserInfo(UserInfo userInfo) {
        PreferenceUtils.putString(KEY_USER_INFO, gson.toJson(userInfo));
    }

    /**
     * 是否手机号登录
     */
    public void setPhone(boolean phone) {
        PreferenceUtils.putBoolean(KEY_PHONE, phone);
    }

    /**
     * 退出登录
     */
    public void clearLoginInfo() {
        PreferenceUtils.putString(KEY_TOKEN, "");
        PreferenceUtils.putString(KEY_USER_INFO, "");
        PreferenceUtils.putBoolean(KEY_PHONE, false);
        PreferenceUtils.putString(KEY_MEMBER_TAG, "");
    }
}
