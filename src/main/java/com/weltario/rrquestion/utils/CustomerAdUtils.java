/*
 * Fetches the home-position ads, hands them to a Banner and sends a look or click count to the
 * server for each ad shown or tapped. loadBanner() and report() both add their subscriptions to
 * the caller's list, so the caller owns disposing them; disposing that list cancels the ad fetch
 * and any pending reports. Errors in either call are only printed.
 */
package com.weltario.rrquestion.utils;

import android.content.Context;
import android.view.View;

import cn.frank.androidlib.imageloader.CommonImageLoader;

import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.user.WebYXActivity;
import com.weltario.rrquestion.entity.customerad.CustomerAd;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 自有广告：首页轮播图
 */
public class CustomerAdUtils {
    // CustomerAd.adposition 2 = 首页
    private static final int POSITION_HOME = 2;
    // updateLookOrClick 的 type：1 展示，2 点击
    private static final int LOOK = 1;
    private static final int CLICK = 2;

    /**
     * Puts the home ads into the banner and shows it. Without ads (or on an error) it stays as it
     * is, hidden by its layout. Every bound page counts a look, a tap a click and opens adPath.
     */
    public static void loadBanner(final Banner banner, final Context context, final ArrayList<Disposable> subscriptions) {
        // Results arrive on the main thread through the wrapper, so the banner can be changed
        // directly in the callback.
        subscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getCustomerAdList(POSITION_HOME)
                .subscribe(new Consumer<ArrayList<CustomerAd>>() {
                    @Override
                    public void accept(ArrayList<CustomerAd> customerAds) throws Exception {
                        // No null check is needed: unwrap() fails the call instead of emitting
                        // null data.
                        if (customerAds.isEmpty()) {
                            return;
                        }
                        banner.setVisibility(View.VISIBLE);
                        // Each successful load replaces the adapter and listener, so calling
                        // loadBanner again rebuilds the banner from the new list.
                        banner.setAdapter(new BannerImageAdapter<CustomerAd>(customerAds) {
                            @Override
                            public void onBindView(BannerImageHolder holder, CustomerAd customerAd, int position, int size) {
                                // Until the image loads, and if it fails, the app logo is shown
                                // instead.
                                CommonImageLoader.getInstance().load(customerAd.adImg)
                                        .error(R.mipmap.icon_logo).placeholder(R.mipmap.icon_logo).into(holder.imageView);
                                // Each rebinding of an ad that was already shown sends another
                                // look.
                                report(customerAd, LOOK, subscriptions);
                            }
                        });
                        banner.setOnBannerListener(new OnBannerListener<CustomerAd>() {
                            @Override
                            public void OnBannerClick(CustomerAd customerAd, int position) {
                                // The click report runs on its own subscription, so it does not
                                // delay opening the page or depend on the report succeeding.
                                report(customerAd, CLICK, subscriptions);
                                WebYXActivity.startActivity(context, customerAd.title, customerAd.adPath);
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed fetch leaves the banner as it was and only prints the error.
                        throwable.printStackTrace();
                    }
                }));
    }

    private static void report(CustomerAd customerAd, int type, ArrayList<Disposable> subscriptions) {
        // The reply is ignored, and a failure is only printed, so the user never sees a report
        // error.
        subscriptions.add(EnpcryptionRetrofitWrapper.getInstance().updateLookOrClick(customerAd.id, type)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }
}
