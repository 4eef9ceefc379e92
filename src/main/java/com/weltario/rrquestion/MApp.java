/*
 * Application subclass that holds process-wide state and runs startup setup. onCreate publishes
 * the instance for getInstance, loads the cached configure list, and sets up screen scaling, image
 * loading and refresh defaults. Unless the cache reports a first launch, it then calls
 * initAllConfig, which tracks activities, sets up downloads and the IWXAPI, and starts analytics
 * and the ad SDKs only when isCanAd(false) allows. The configure list drives the ad gates and
 * version lookups, each of which reads the first entry whose settingMark equals the app's mark;
 * the remaining members hold session data that other code sets and reads.
 */
package com.weltario.rrquestion;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.frank.androidlib.MAppLib;
import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.imageloader.imp.GlideLoader;
import cn.frank.androidlib.utils.PreferenceUtils;
import cn.frank.androidlib.utils.ToastUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;
import com.liulishuo.filedownloader.FileDownloader;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.weltario.rrquestion.ad.GMAdManagerHolder;
import com.weltario.rrquestion.common.UserDataCacheManager;
import com.weltario.rrquestion.entity.ConfigureItem;
import com.weltario.rrquestion.entity.UserMemberInfo;
import com.weltario.rrquestion.entity.question.UserQuestionInfo;
import com.weltario.rrquestion.utils.SUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

public class MApp extends MAppLib {

    private final String TAG = "MApp";
    /**
     * Static singleton, assigned in onCreate; getInstance returns null before that point.
     */
    private static MApp mApp = null;
    /**
     * Count of started but not yet stopped activities. It stays 0 until initAllConfig registers
     * the lifecycle callbacks.
     */
    private int appCount = 0;
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    private static final long OPEN_SPLASH_ACTIVITY_INTERVAL_TIME = 5 * 1000;
    private ArrayList<ConfigureItem> configureItems = new ArrayList<>();
    /**
     * Guards initAd so the ad SDKs are set up at most once per process.
     */
    private boolean isInitAd = false;

    private static IWXAPI wxapi;
    private UserQuestionInfo userQuestionInfo;
    private String aeskey = "";
    /**
     * Plain holder for a time offset; nothing in this class reads it.
     */
    private Long diffTime = 0L;
    /**
     * Last resumed activity. It is cleared only when that same activity is destroyed, so it can
     * point at a paused or stopped activity.
     */
    private Activity curActivity = null;
    private UserMemberInfo userMemberInfo = null;

    private int adECPM = 0;
    private int adECPM2 = 0;

    public static MApp getInstance() {
        return mApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so that code run by the later steps can already reach getInstance.
        mApp = this;
        //初始化Toast
        ToastUtil.setContext(this);
        //加载初始化缓存
        configureItems = UserDataCacheManager.getInstance().getInitConfig();
        // Runs after the config load and before any activity exists, so every screen picks up
        // these scaling rules.
        initScreenAdaptUtils();

        CommonImageLoader.getInstance().setGlobalImageLoader(new GlideLoader(this));
        initRefresh();

        // When isFirst() reports a first launch, lifecycle tracking and SDK setup are skipped
        // here; initAllConfig stays public for a later call.
        if (!UserDataCacheManager.getInstance().isFirst()) {
            initAllConfig();
        }
    }

    /**
     * Should run once per process. initAd guards itself, but each call here registers another
     * lifecycle callback, and a second one would double every appCount change.
     */
    public void initAllConfig() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                curActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears the reference only if the destroyed activity is still the current one, so
                // a newer resumed activity is not dropped.
                if (curActivity == activity) {
                    curActivity = null;
                }
            }
        });
        //下载初始化
        FileDownloader.setup(this);
        //注册到微信
        regToWx();
        // isCanAd may record the install time as a side effect. When it returns false, analytics
        // and the ad SDKs are not started for this process.
        if (!isCanAd(false)) {
            return;
        }

        //友盟初始化
        UmInit();

        //广告SDK初始化
        initAd();
    }

    private void initAd() {
        if (isInitAd) {
            return;
        }

        // Each SDK is set up in its own try block, so an exception from one does not stop the
        // others.
        try {
            GMAdManagerHolder.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //快手
            KsAdSDK.init(this, new SdkConfig.Builder().appId("YOUR_KS_APP_ID")
                    .appName("人人答题")
                    .showNotification(true)
                    .debug(false)
                    .setInitCallback(new KsInitCallback() {
                        @Override
                        public void onSuccess() {
                            Log.i(TAG, "init success time: ");
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            Log.i(TAG, "init fail code:" + code + "--msg:" + msg);
                        }
                    })
                    .setStartCallback(new KsInitCallback() {
                        @Override
                        public void onSuccess() {
                            Log.i(TAG, "start success");
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            Log.i(TAG, "start fail msg: " + msg);
                        }
                    })
                    .build());
            // start is called after init has been given the config that carries the start
            // callback.
            KsAdSDK.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //广点通
            GlobalSetting.setEnableCollectAppInstallStatus(true); // 开启监测兴趣安装类app的安装状态

            // The GDT SDK is initialised without starting, and start then reports its result
            // through the listener.
            GDTAdSdk.initWithoutStart(this, "YOUR_GDT_APP_ID");
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartFailed(Exception e) {
                    Log.e("gdt onStartFailed:", e.toString());
                }

                @Override
                public void onStartSuccess() {
                }
            });
            GlobalSetting.setChannel(9);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set even if some SDKs threw above, so failed setups are not retried on a later call.
        isInitAd = true;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    private void initScreenAdaptUtils() {
        // Excludes the system font scale and enables custom fragment support. Sizes are converted
        // in sp only, with dp and subunits turned off.
        AutoSizeConfig.getInstance().setExcludeFontScale(true).setPrivateFontScale(0f).setCustomFragment(true)
                .getUnitsManager()
                .setSupportDP(false).setSupportSP(true).setSupportSubunits(Subunits.NONE);
    }

    /**
     * 刷新所需
     */
    private void initRefresh() {
        // These creators are static defaults. Every SmartRefreshLayout built afterwards that sets
        // no header or footer of its own gets a MaterialHeader without the bezier wave and a
        // ClassicsFooter.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置
                return new MaterialHeader(context).setShowBezierWave(false);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context);
            }
        });
    }

    /**
     * Keeps the API in a static field, so getWxapi returns null until initAllConfig has run.
     */
    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        wxapi = WXAPIFactory.createWXAPI(this, null);
        //将应用的appId注册到微信
        wxapi.registerApp("YOUR_WX_APP_ID");
    }

    public IWXAPI getWxapi() {
        return wxapi;
    }

    public String getUserId_2() {
        return PreferenceUtils.getString("USERID");
    }

    private void UmInit() {
        try {
            // The policy grant is submitted before preInit and init, and init runs after preInit.
            UMConfigure.submitPolicyGrantResult(this, true);
            UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "人人答题qq");
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "人人答题qq", UMConfigure.DEVICE_TYPE_PHONE, "");
            UMConfigure.setLogEnabled(false);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            UMConfigure.setProcessEvent(true);
            UMConfigure.getOaid(this, new OnGetOaidListener() {
                @Override
                public void onGetOaid(String s) {
                    // Only a non-empty oaid is cached, so an empty result leaves any earlier value
                    // in place.
                    if (!TextUtils.isEmpty(s)) {
                        Log.i("dddddddd", "oaid: " + s);
                        UserDataCacheManager.getInstance().setOaid(s);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * appCount goes up in onActivityStarted and down in onActivityStopped.
     */
    public boolean isForeground() {
        // Returns false before initAllConfig has registered the callbacks, because the count is
        // still 0.
        if (appCount > 0) {
            return true;
        }
        return false;
    }

    public ArrayList<ConfigureItem> getConfigureItems() {
        return configureItems;
    }

    /**
     * Writes the list to the cache first, then keeps the same list in memory for the ad gates and
     * version lookups.
     */
    public void setConfigureItems(ArrayList<ConfigureItem> configureItems) {
        UserDataCacheManager.getInstance().setInitConfig(configureItems);
        this.configureItems = configureItems;

    }

    /**
     * Falls back to a time-based rule when the config check fails. The first call with no stored
     * install time records it and returns false. Once more than 86,400,000 ms have passed since
     * that time, the result is true, except for a reward request while isReward() is set. Example:
     * installed 25 hours ago with an empty config, isCanAd(false) returns true.
     */
    public boolean isCanAd(boolean isReward) {
        boolean isCan = isCanAdReal(isReward);
        if (!isCan) {
            long curT = System.currentTimeMillis();
            if (UserDataCacheManager.getInstance().getInstallTime() == 0) {
                UserDataCacheManager.getInstance().setInstallTime(curT);
            } else {
                if (curT - UserDataCacheManager.getInstance().getInstallTime() > 24 * 60 * 60 * 1000) {
                    if (isReward) {
                        if (UserDataCacheManager.getInstance().isReward()) {
                            return false;
                        }
                    }
                    isCan = true;
                }
            }
        }
        return isCan;

    }

    /**
     * A reward request is refused while isReward() is set, and every request is refused while
     * getKeyYinSi() is true or the config list is empty.
     */
    private boolean isCanAdReal(boolean isReward) {
        if (isReward) {
            if (UserDataCacheManager.getInstance().isReward()) {
                return false;
            }
        }
        if (UserDataCacheManager.getInstance().getKeyYinSi()) {
            return false;
        }

        if (configureItems == null || configureItems.size() < 1) {
            return false;
        }
        // Allowed unless this app's config entry forbids it
        boolean isAd = true;
        for (ConfigureItem model : configureItems) {
            if ("人人答题qq".equals(model.settingMark)) {
                if (!model.minApp || (!model.android && model.androidVersionCode == 330)) {
                    isAd = false;
                }
                break;
            }
        }
        // SUtils.isCanAd() acts as a final gate that can only turn the result off.
        isAd = SUtils.isCanAd() ? isAd : false;
        return isAd;
    }

    /**
     * For non-reward requests the result is just the ios flag of the matching entry, or false if
     * no entry matches.
     */
    public boolean isCanHAd(boolean isReward) {
        boolean isAd = false;
        for (ConfigureItem model : configureItems) {
            if ("人人答题qq".equals(model.settingMark)) {
                isAd = model.ios;
                break;
            }
        }

        // Reward requests use the install-time rule instead. Once more than 24 hours have passed,
        // the result depends only on isReward(), whatever the ios flag says. The first call with
        // no stored time records it and falls through to the ios flag.
        if (isReward) {
            long curT = System.currentTimeMillis();
            if (UserDataCacheManager.getInstance().getInstallTime() == 0) {
                UserDataCacheManager.getInstance().setInstallTime(curT);
            } else {
                if (curT - UserDataCacheManager.getInstance().getInstallTime() > 24 * 60 * 60 * 1000) {
                    if (UserDataCacheManager.getInstance().isReward()) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
        return isAd;

    }

    /**
     * Returns the matching entry's iosVersionCode, or "1" when it is empty or no entry matches.
     */
    public String getCustomerVersionCode(){
        for (ConfigureItem model : configureItems) {
            if ("人人答题qq".equals(model.settingMark)) {
                if (TextUtils.isEmpty(model.iosVersionCode)){
                    return "1";
                }else {
                    return model.iosVersionCode;
                }
            }
        }
        return "1";
    }

    /**
     * Same lookup on miniAppVersionCode, with "100" as the default.
     */
    public String getCustomerMiniAppVersionCode(){
        for (ConfigureItem model : configureItems) {
            if ("人人答题qq".equals(model.settingMark)) {
                if (TextUtils.isEmpty(model.miniAppVersionCode)){
                    return "100";
                }else {
                    return model.miniAppVersionCode;
                }
            }
        }
        return "100";
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }

    public String getAeskey() {

        // Re-reads the key from the cache on each call, so a value given to setAeskey is replaced
        // by the cached key the next time this runs.
        aeskey = UserDataCacheManager.getInstance().getTempAesKey();
        return aeskey;
    }

    public void setAeskey(String aeskey) {
        this.aeskey = aeskey;
    }

    public Long getDiffTime() {
        return diffTime;
    }

    public void setDiffTime(Long diffTime) {
        this.diffTime = diffTime;
    }

    public UserQuestionInfo getUserQuestionInfo() {
        return userQuestionInfo;
    }

    public void setUserQuestionInfo(UserQuestionInfo userQuestionInfo) {
        this.userQuestionInfo = userQuestionInfo;
    }

    public Activity getCurActivity() {
        return curActivity;
    }

    public UserMemberInfo getUserMemberInfo() {
        return userMemberInfo;
    }

    public void setUserMemberInfo(UserMemberInfo userMemberInfo) {
        // Reads memberTag before assigning, so a null argument throws and leaves the cache and
        // field unchanged.
        UserDataCacheManager.getInstance().setMemberTag(userMemberInfo.memberTag);
        this.userMemberInfo = userMemberInfo;
    }

    /**
     * The two ECPM values are plain holders set by other code; this class never reads them itself.
     */
    public int getAdECPM() {
        return adECPM;
    }

    public void setAdECPM(int adECPM) {
        this.adECPM = adECPM;
    }

    public int getAdECPM2() {
        return adECPM2;
    }

    public void setAdECPM2(int adECPM2) {
        this.adECPM2 = adECPM2;
    }
}
