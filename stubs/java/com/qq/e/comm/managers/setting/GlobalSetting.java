// Stand-in for the GDT (Tencent) ad SDK's global settings: keeps the settings only.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static boolean sCollectAppInstallStatus;
    private static int sChannel;

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        sCollectAppInstallStatus = enable;
    }

    public static void setChannel(int channel) {
        sChannel = channel;
    }
}
