/*
 * Shows splash ads when the app is reopened by trying three ad sources in turn and closing itself
 * when the ads are done. initData checks MApp's isCanAd(true); if it allows ads,
 * loadSplashAdGroMore asks AdSplashManager for the CSJ splash. A CSJ load or render failure falls
 * through to requestSplashScreenKSAdOne, and a KS failure falls through to
 * requestSplashScreenGDTAdTwo. Every path ends in goToMainActivity: an ad closing, ending or being
 * skipped, GDT reporting no ad, or ads being disallowed. All three sources draw into the same
 * mSplashContainer, and back/home key events are consumed so the screen cannot be left early.
 */
package com.weltario.rrquestion.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.SplashAdExtraData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.ad.AdUtils;
import com.weltario.rrquestion.ad.UIUtils;
import com.weltario.rrquestion.ad.manager.AdSplashManager;
import com.weltario.rrquestion.utils.FStatusBarUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 打开app的页面，放打开广告页面以返回到主页面管理。
 */
public class SplashRepeatActivity extends AbsTemplateActivity {

    private static final String TAG = "SplashTwoActivity";

    /**
     * Filled by SplashRepeatActivity_ViewBinding from the layout; it is the single host view that
     * every ad source draws into.
     */
    @BindView(R.id.activity_two_splash_container_csj)
    FrameLayout mSplashContainer;

    /**
     * A new manager replaces this field each time loadSplashAdGroMore runs.
     */
    private AdSplashManager mAdSplashManager;
    private final boolean mForceLoadBottom = true;
    protected ArrayList<Disposable> mSubscriptions = new ArrayList<>();

    @Override
    protected void initData() {
        // Starts the ad chain; nothing else on this screen loads data.
        loadAdWithCallback();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Keeps the display awake while a splash ad is up, since no user input is expected until
        // it ends.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //沉浸式
        FStatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter or IView is used; all logic lives in the ad callbacks.
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        // This layout must contain activity_two_splash_container_csj, or the required binding
        // throws when the view is bound.
        return R.layout.activity_splash;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    private void loadAdWithCallback() {
        // When ads are not allowed, the activity finishes at once without touching any ad SDK.
        if (MApp.getInstance().isCanAd(true)) {//判断是否可以展示广告
            // delayLoadAd runs the same isCanAd(true) check again and then loads with no wait.
            delayLoadAd();
        } else {
            goToMainActivity();
        }
    }

    private void loadSplashAdGroMore() {
        // The first listener covers loading and rendering; the second covers what happens once the
        // ad is on screen.
        mAdSplashManager = new AdSplashManager(this, new TTAdNative.CSJSplashAdListener() {

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // A CSJ load failure moves on to the KS source, the second step of the chain.
                requestSplashScreenKSAdOne();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                //成功回调
                View view = ad.getSplashView();
                // A View can have only one parent, so the ad view is detached from any earlier
                // parent first; otherwise addView would throw IllegalStateException.
                UIUtils.removeFromParent(view);
                // Clears anything already in the container so only this ad view is shown.
                mSplashContainer.removeAllViews();
                //把SplashView添加到ViewGroup中
                mSplashContainer.addView(view);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                //失败回调
                requestSplashScreenKSAdOne();
            }
        }, new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {

            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {

            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                //广告关闭回调
                goToMainActivity();
            }
        });

        // Starts the CSJ request; results come back only through the two listeners above.
        mAdSplashManager.loadSplashAd("YOUR_CSJ_SPLASH_CODE_ID");
    }

    private void goToMainActivity() {
        // Only finishes this activity, which returns to whatever activity lies beneath it in the
        // back stack.
        finish();
    }

    private void delayLoadAd() {

        if (MApp.getInstance().isCanAd(true)) {//判断是否可以展示广告
            loadSplashAdGroMore();
        } else {
            goToMainActivity();
        }

    }


    /**
     * Second step of the chain, reached after a CSJ failure; any KS failure hands off to GDT.
     */
    public void requestSplashScreenKSAdOne() {
        SplashAdExtraData splashAdExtraData = new SplashAdExtraData();
        splashAdExtraData.setDisableShakeStatus(true);
        KsScene scene = new KsScene.Builder(11812000017L).build();
        // If the KS SDK gives no load manager, the request is skipped and GDT is tried directly.
        if (KsAdSDK.getLoadManager() != null) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {
                    Log.e(TAG, "load feed ks ad error : " + code + ", " + msg);
                    // A KS load error moves on to GDT, the last source.
                    requestSplashScreenGDTAdTwo();
                }

                @Override
                public void onRequestResult(int adNumber) {
                    // Only logs the returned ad count; display happens in onSplashScreenAdLoad.
                    Log.e(TAG, "load feed ks ad error :\u5f00\u5c4f\u2f34\u544a\u2f34\u544a\u8bf7\u6c42\u586b\u5145 " + adNumber);

                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                    // The interaction listener decides how the screen ends: a show error falls
                    // back to GDT, while the end of the ad or a skip finishes the activity.
                    View splashView = splashScreenAd.getView(mContext, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            //广告被点击
                            AdUtils.openAd();
                        }

                        @Override
                        public void onAdShowError(int code, String extra) {//广告显示出错
                            requestSplashScreenGDTAdTwo();
                        }

                        @Override
                        public void onAdShowStart() {//广告显示开始
                        }

                        @Override
                        public void onAdShowEnd() {//广告展示结束
                            goToMainActivity();
                        }

                        @Override
                        public void onSkippedAd() {
                            goToMainActivity();
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {//弹窗显示回调
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {//弹窗关闭回调
                        }

                        @Override
                        public void onDownloadTipsDialogCancel() {//弹窗取消回调
                        }
                    });
                    // Makes the KS view fill the whole container.
                    splashView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    mSplashContainer.addView(splashView);
                }
            });
        } else {
            requestSplashScreenGDTAdTwo();
        }
    }

    public void requestSplashScreenGDTAdTwo() {
        // Third and last source; both its close and its no-ad callbacks finish the activity, so
        // the chain ends here.
        SplashAD splashAD = new SplashAD(mContext, "YOUR_GDT_SPLASH_POS_ID", new SplashADListener() {
            @Override
            public void onADDismissed() {
                //广告关闭
                goToMainActivity();
            }

            @Override
            public void onNoAD(AdError error) {
                Log.d("SplashTwoActivity", "\u5168\u5c4f\u89c6\u9891\u2f34\u544a\u8bf7\u6c42\u5931\u8d25" + error.getErrorCode() + error.getErrorMsg());
                // No further fallback exists after GDT, so a failure here just leaves the splash
                // screen.
                goToMainActivity();
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADLoaded(long l) {
            }

            @Override
            public void onADTick(long l) {
            }
        }, 0);
        // Removes any view left by an earlier source before GDT draws into the same container.
        mSplashContainer.removeAllViews();
        splashAD.showAd(mSplashContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes each entry that is non-null and not yet disposed, then empties the list so
        // nothing is disposed twice.
        if (mSubscriptions != null) {
            for (Disposable disposable : mSubscriptions) {//销毁RX请求
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            mSubscriptions.clear();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these key events, so the user cannot back out before an ad
        // callback finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;//拦截返回键和Home键
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private String getToken() {
        return null;
    }


}
