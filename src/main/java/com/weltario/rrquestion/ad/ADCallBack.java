/*
 * Callback for one ad showing, reporting a click and a close; the close also stands in for "no
 * ad".
 */
package com.weltario.rrquestion.ad;

/**
 * 广告回调：点击广告、广告关闭（没有广告时也按关闭回调）
 */
public interface ADCallBack {

    void onClick();

    void onClose();
}
