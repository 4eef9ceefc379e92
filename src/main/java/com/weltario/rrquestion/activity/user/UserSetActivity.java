/*
 * Settings screen for the signed-in user, covering profile fields, counters, documents, lists,
 * copy-to-clipboard entries, sign-out and account deletion. Profile data is painted from the local
 * cache in initData and fetched again from the server on each onResume. Every profile edit becomes
 * an Observable<UserInfo> from EnpcryptionRetrofitWrapper and goes through save. save caches the
 * returned user, repaints, and posts it on RxBus under USER_DATA_UPDATE. Failures go through
 * showError, which also hides the loading dialog. Subscriptions are added to the inherited
 * mSubscriptions.
 */
package com.weltario.rrquestion.activity.user;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;
import cn.frank.androidlib.utils.PreferenceUtils;
import cn.frank.androidlib.utils.ToastUtil;
import cn.frank.androidlib.widget.CircleImageView;

import com.hwangjr.rxbus.RxBus;
import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.MainActivity;
import com.weltario.rrquestion.common.UserDataCacheManager;
import com.weltario.rrquestion.entity.UserInfo;
import com.weltario.rrquestion.entity.UserMemberInfo;
import com.weltario.rrquestion.net.ESRetrofitUtil;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.widget.view.CustomerToast;

import io.reactivex.Observable;
import okio.Okio;

import java.io.InputStream;

/**
 * 设置：个人资料（每次修改保存返回的用户并发 USER_DATA_UPDATE）、协议、清单、退出登录与注销
 */
public class UserSetActivity extends AbsTemplateActivity {
    /**
     * Preference key for background music, read with a default of true.
     */
    public static final String KEY_MUSIC = "MUSIC_SWITCH";
    /**
     * Request code that links the image picker started for the avatar row to onActivityResult.
     */
    private static final int REQUEST_HEAD_IMG = 1;

    @BindView(R.id.act_user_set_civ_headImg)
    CircleImageView civHeadImg;
    @BindView(R.id.act_user_set_tv_fansNumber)
    TextView tvFansNumber;
    @BindView(R.id.act_user_set_tv_likeNumber)
    TextView tvLikeNumber;
    @BindView(R.id.act_user_set_tv_focusNumber)
    TextView tvFocusNumber;
    @BindView(R.id.act_user_set_tv_name)
    TextView tvName;
    @BindView(R.id.act_user_set_tv_des)
    TextView tvDes;
    @BindView(R.id.act_user_set_tv_id)
    TextView tvId;
    @BindView(R.id.act_user_set_tv_updateVersion)
    TextView tvVersion;
    @BindView(R.id.act_user_set_tv_city)
    TextView tvCity;
    @BindView(R.id.act_user_set_switch_music)
    Switch switchMusic;
    @BindView(R.id.act_user_set_tv_sex)
    TextView tvSex;
    @BindView(R.id.act_user_set_tv_weight)
    TextView tvWeight;
    @BindView(R.id.act_user_set_tv_age)
    TextView tvAge;
    @BindView(R.id.act_user_set_ll_guanzhu)
    LinearLayout ll_guanzhu;
    @BindView(R.id.act_user_set_ll_city)
    LinearLayout ll_city;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserSetActivity.class));
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return new TitleBarOptions("设置");
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_user_set;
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
        tvVersion.setText(AboutActivity.getVersion(this));
        // If the user has never toggled the switch it starts on. Each toggle is written to
        // preferences at once, with no save step.
        switchMusic.setChecked(PreferenceUtils.getBoolean(KEY_MUSIC, true));
        switchMusic.setOnCheckedChangeListener((button, checked) -> PreferenceUtils.putBoolean(KEY_MUSIC, checked));
    }

    @Override
    protected void initData() {
        // Paints the cached user straight away, before the network copy requested in onResume
        // arrives.
        showUserData(UserDataCacheManager.getInstance().getUserInfo());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从粉丝/关注页回来时计数可能已变
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getUserInfo().subscribe(userInfo -> {
            // The fresh copy is cached before painting so later cache reads match what is on
            // screen.
            UserDataCacheManager.getInstance().saveUserInfo(userInfo);
            showUserData(userInfo);
        }, this::showError));
    }

    /**
     * Fills every profile view from one UserInfo. An empty avatar URL shows the default head
     * directly. Otherwise the loader uses that same image as placeholder and on error.
     */
    private void showUserData(UserInfo userInfo) {
        if (!TextUtils.isEmpty(userInfo.avatarUrl)) {
            CommonImageLoader.getInstance()
                    .load(userInfo.avatarUrl)
                    .error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head)
                    .into(civHeadImg);
        } else {
            civHeadImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        tvName.setText(userInfo.nickname);
        // Numbers go through String.valueOf because TextView.setText(int) would treat them as
        // resource ids.
        tvId.setText(String.valueOf(userInfo.id));
        tvDes.setText(userInfo.description);
        tvFansNumber.setText(String.valueOf(userInfo.fansCount));
        tvLikeNumber.setText(String.valueOf(userInfo.likeCount));
        tvFocusNumber.setText(String.valueOf(userInfo.focusCount));
        tvCity.setText(userInfo.city);
        tvSex.setText(userInfo.gender);
        tvAge.setText(userInfo.age);
        tvWeight.setText(userInfo.weight);
    }

    @OnClick({R.id.act_user_set_ll_city, R.id.act_user_set_ll_headImg, R.id.act_user_set_ll_name, R.id.act_user_set_tv_logout,
            R.id.act_user_set_ll_xieyi, R.id.act_user_set_ll_yinsi, R.id.act_user_set_ll_cancellation, R.id.act_user_set_ll_officeKeFu,
            R.id.act_user_set_ll_fansNumber, R.id.act_user_set_ll_focusNumber, R.id.act_user_set_ll_sex, R.id.act_user_set_ll_age,
            R.id.act_user_set_ll_wxOffice, R.id.act_user_set_ll_des, R.id.act_user_set_ll_thirdList, R.id.act_user_set_ll_peopleList,
            R.id.act_user_set_ll_weight, R.id.act_user_set_ll_about})
    public void onViewClicked(View view) {
        // Fetched once so every edit lambda below builds its request from the same wrapper.
        EnpcryptionRetrofitWrapper wrapper = EnpcryptionRetrofitWrapper.getInstance();
        switch (view.getId()) {
            case R.id.act_user_set_ll_headImg:
                // Opens any image picker; the chosen image is uploaded in onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_HEAD_IMG);
                break;
            case R.id.act_user_set_ll_name:
                // Nickname and avatar share updateCustomerInfo, each passing null for the part it
                // leaves unchanged.
                input("修改昵称", tvName, InputType.TYPE_CLASS_TEXT, text -> wrapper.updateCustomerInfo(text, null));
                break;
            case R.id.act_user_set_ll_des:
                input("修改简介", tvDes, InputType.TYPE_CLASS_TEXT, wrapper::changeDes);
                break;
            case R.id.act_user_set_ll_city:
                input("修改城市", tvCity, InputType.TYPE_CLASS_TEXT, wrapper::changeProvinceCity);
                break;
            case R.id.act_user_set_ll_age:
                input("修改年龄", tvAge, InputType.TYPE_CLASS_NUMBER, wrapper::changeAge);
                break;
            case R.id.act_user_set_ll_weight:
                // Decimal input is allowed here, so a value such as 62.5 can be entered, unlike
                // age.
                input("修改体重(kg)", tvWeight, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                        wrapper::changeProvinceWeight);
                break;
            case R.id.act_user_set_ll_sex:
                // which is the tapped index into this array; tapping the second item gives which =
                // 1 and sends "女".
                String[] sexes = {"男", "女"};
                new AlertDialog.Builder(mContext).setTitle("选择性别")
                        .setItems(sexes, (dialog, which) -> save(wrapper.changeProvinceGender(sexes[which])))
                        .show();
                break;
            case R.id.act_user_set_tv_logout:
                // Only clears local state; no server call is made.
                logout();
                break;
            case R.id.act_user_set_ll_cancellation:
                // Deletion runs only after the positive button. On success it falls through to the
                // same local logout. On failure showError hides the loader and the user stays
                // signed in.
                new AlertDialog.Builder(mContext).setTitle("注销账号")
                        .setMessage("注销后账号的全部数据将被删除且无法恢复，确定注销吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("注销", (dialog, which) -> {
                            showLoadDialog();
                            mSubscriptions.add(wrapper.cancellation().subscribe(o -> {
                                hideLoadDialog();
                                logout();
                            }, this::showError));
                        })
                        .show();
                break;
            case R.id.act_user_set_ll_xieyi:
                WebYXActivity.startActivity(mContext, "用户协议", "http://www.app-docs.example/app/rrquestionuserAgreement.html");
                break;
            case R.id.act_user_set_ll_yinsi:
                WebYXActivity.startActivity(mContext, "隐私策略", "http://www.app-docs.example/app/rrquestionprivacy.html");
                break;
            case R.id.act_user_set_ll_about:
                AboutActivity.startActivity(mContext);
                break;
            case R.id.act_user_set_ll_fansNumber:
                // The fans and focus counts shown here are refreshed by onResume when the user
                // comes back.
                MineFansFocusActivity.startActivity(mContext, MineFansFocusActivity.TAB_FANS);
                break;
            case R.id.act_user_set_ll_focusNumber:
                MineFansFocusActivity.startActivity(mContext, MineFansFocusActivity.TAB_FOCUS);
                break;
            case R.id.act_user_set_ll_thirdList:
                // Each list screen gets its own string-array id plus a title.
                UserInfoListActivity.startActivity(mContext, "第三方信息共享清单", R.array.mine_third_list);
                break;
            case R.id.act_user_set_ll_peopleList:
                UserInfoListActivity.startActivity(mContext, "个人信息收集清单", R.array.mine_people_list);
                break;
            case R.id.act_user_set_ll_wxOffice:
                // The toast text is passed separately from the copied string.
                copy(getString(R.string.mine_wx_office), "公众号名称已复制，请到微信中搜索关注");
                break;
            case R.id.act_user_set_ll_officeKeFu:
                copy(getString(R.string.mine_kefu), "客服微信号已复制，请到微信中添加");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result with no URI.
        if (requestCode != REQUEST_HEAD_IMG || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The whole image is read into one byte array and sent as the avatar. try-with-resources
        // closes the stream. Any exception, including a stream that cannot be opened, ends in the
        // toast and sends no request.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            save(EnpcryptionRetrofitWrapper.getInstance().updateCustomerInfo(null, Okio.buffer(Okio.source(in)).readByteArray()));
        } catch (Exception e) {
            CustomerToast.showToast(mContext, "图片读取失败", false);
        }
    }

    /**
     * Turns the confirmed text of one field into an update request that emits the updated user.
     */
    private interface Edit {
        Observable<UserInfo> request(String text);
    }

    /**
     * 单行输入框，确定后内容不为空才提交
     */
    private void input(String title, TextView current, int inputType, Edit edit) {
        // Pre-fills the editor with the value now shown. The text is trimmed before the check, so
        // an entry of only spaces becomes empty and sends nothing.
        EditText editText = new EditText(mContext);
        editText.setInputType(inputType);
        editText.setText(current.getText());
        new AlertDialog.Builder(mContext).setTitle(title).setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String text = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        save(edit.request(text));
                    }
                })
                .show();
    }

    /**
     * Shows the loader, then on success hides it, caches and repaints. The RxBus post lets other
     * screens listening on USER_DATA_UPDATE pick up the new user.
     */
    private void save(Observable<UserInfo> request) {
        showLoadDialog();
        mSubscriptions.add(request.subscribe(userInfo -> {
            hideLoadDialog();
            UserDataCacheManager.getInstance().saveUserInfo(userInfo);
            showUserData(userInfo);
            RxBus.get().post("USER_DATA_UPDATE", userInfo);
        }, this::showError));
    }

    /**
     * Server errors carry their text in the message field of APIException; anything else uses
     * getMessage. Hiding the loader is harmless when none is showing, as on the onResume refresh.
     */
    private void showError(Throwable throwable) {
        hideLoadDialog();
        CustomerToast.showToast(mContext, throwable instanceof ESRetrofitUtil.APIException
                ? ((ESRetrofitUtil.APIException) throwable).message : throwable.getMessage(), false);
    }

    /**
     * The same string serves as the clip label and its content.
     */
    private void copy(String text, String tip) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(text, text));
        ToastUtil.showMidleToast(tip);
    }

    /**
     * 清除登录信息，回到未登录的主页
     */
    private void logout() {
        UserDataCacheManager.getInstance().clearLoginInfo();
        // Resets the app-wide user state. Member info becomes an empty object rather than null.
        MApp.getInstance().setUserQuestionInfo(null);
        MApp.getInstance().setUserMemberInfo(new UserMemberInfo());
        // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back cannot return to signed-in
        // screens.
        startActivity(new Intent(mContext, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
