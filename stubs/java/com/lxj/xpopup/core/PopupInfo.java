// Stand-in for XPopup's PopupInfo: the popup's behaviour switches.
package com.lxj.xpopup.core;

public class PopupInfo {
    public boolean enableDrag = true;
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
}
