/*
 * Shows another user's profile and the users they follow, and lets the viewer follow or unfollow
 * them. initData sends two independent requests keyed by the userId extra: the profile goes into
 * userInfo and is drawn by showView, and the follow list goes straight into the adapter.
 * userInfo.focusId holds the follow state. focusOrCancel picks its request by that field, writes
 * the new value from the response and redraws, so the button text always reflects that field. Both
 * loads and both follow actions share one error handler.
 */
package com.weltario.rrquestion.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;

import com.weltario.rrquestion.R;
import com.weltario.rrquestion.adapter.focusfans.OtherFocusRvAdapter;
import com.weltario.rrquestion.entity.UserFocusRecord;
import com.weltario.rrquestion.entity.UserInfo;
import com.weltario.rrquestion.net.ESRetrofitUtil;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.net.resp.ConstantBooleanResp;
import com.weltario.rrquestion.utils.CommonBizUtils;
import com.weltario.rrquestion.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 他人主页：资料、关注/取消关注、TA关注的人
 */
public class UserInfoActivity extends AbsTemplateActivity {
    ImageView ivHead;
    TextView tvName;
    TextView tvLike;
    TextView tvFocus;
    RecyclerView rvFocus;
    /**
     * Receives the whole follow list at once through setChangedData; tapping an item opens that
     * user's own page.
     */
    private OtherFocusRvAdapter otherFocusRvAdapter;
    /**
     * Read once from the launching intent; it is null if the extra is absent and is passed
     * unchanged to every request.
     */
    private String userId;
    /**
     * Null until the profile request succeeds; the follow button checks it so that it does nothing
     * before the data arrives.
     */
    private UserInfo userInfo;

    /**
     * Used by both loading requests and both follow actions; it always hides the loading dialog
     * and prefers the API error's message field.
     */
    private final Consumer<Throwable> onError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            hideLoadDialog();
            if (throwable instanceof ESRetrofitUtil.APIException) {
                CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
            } else {
                CustomerToast.showToast(mContext, throwable.getMessage(), false);
            }
        }
    };

    public static void startActivity(Context context, String userId) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return new TitleBarOptions("个人主页");
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_user_info;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        ivHead = findViewById(R.id.act_user_info_iv_head);
        tvName = findViewById(R.id.act_user_info_tv_name);
        tvLike = findViewById(R.id.act_user_info_tv_like);
        tvFocus = findViewById(R.id.act_user_info_tv_focus);
        rvFocus = findViewById(R.id.act_user_info_rv_focus);
        rvFocus.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        otherFocusRvAdapter = new OtherFocusRvAdapter(mContext);
        otherFocusRvAdapter.setOnItemClickListener(new OtherFocusRvAdapter.OnItemClickListener<UserFocusRecord>() {
            @Override
            public void onToDetail(UserFocusRecord data, int position) {
                // Calls this class's static startActivity, opening a new copy of this screen for
                // the followed user; toUserId is converted because the extra is a string.
                startActivity(mContext, String.valueOf(data.toUserId));
            }
        });
        rvFocus.setAdapter(otherFocusRvAdapter);
        tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without userInfo there is no focusId to choose between follow and unfollow, so
                // the tap is ignored until the profile has loaded.
                if (userInfo != null && CommonBizUtils.isLogin(mContext)) {
                    focusOrCancel();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // One dialog covers both requests; it is hidden by the profile result or by any failure.
        showLoadDialog();
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getOtherCustomerInfo(userId)
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo info) throws Exception {
                        hideLoadDialog();
                        userInfo = info;
                        showView();
                    }
                }, onError));
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getOtherFocusList(userId)
                .subscribe(new Consumer<ArrayList<UserFocusRecord>>() {
                    @Override
                    public void accept(ArrayList<UserFocusRecord> records) throws Exception {
                        // The list result does not touch the dialog, so it may arrive before or
                        // after the profile.
                        otherFocusRvAdapter.setChangedData(records);
                    }
                }, onError));
    }

    private void showView() {
        // An empty or null avatarUrl uses the default head image directly; a URL that fails to
        // load falls back to the same image.
        if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
            CommonImageLoader.getInstance().load(userInfo.avatarUrl).error(R.mipmap.icon_defaut_head).placeholder(R.mipmap.icon_defaut_head).into(ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.icon_defaut_head);
        }
        tvName.setText(userInfo.nickname);
        // For example, a todayLikeCount of 12 gives "今日获赞 12".
        tvLike.setText("今日获赞 " + userInfo.todayLikeCount);
        // focusId: 我对TA的关注记录，为空表示未关注
        tvFocus.setText(userInfo.focusId == null ? "关注" : "取消关注");
    }

    private void focusOrCancel() {
        showLoadDialog();
        // Not following yet, so follow; otherwise cancel using the stored focusId.
        if (userInfo.focusId == null) {
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().postFocusUser(userId)
                    .subscribe(new Consumer<UserFocusRecord>() {
                        @Override
                        public void accept(UserFocusRecord record) throws Exception {
                            hideLoadDialog();
                            // The returned record's id becomes focusId, which is what a later
                            // unfollow sends.
                            userInfo.focusId = record.id;
                            showView();
                        }
                    }, onError));
        } else {
            // Unfollow is keyed by the follow record's id, not by userId.
            mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().postCancelFocusUser(userInfo.focusId)
                    .subscribe(new Consumer<ConstantBooleanResp>() {
                        @Override
                        public void accept(ConstantBooleanResp resp) throws Exception {
                            hideLoadDialog();
                            // Clearing focusId makes the showView call below switch the button
                            // back to "关注".
                            userInfo.focusId = null;
                            showView();
                        }
                    }, onError));
        }
    }
}
