/*
 * Login screen that signs the user in through the WeChat client. When the agreement box is ticked,
 * a tap on the login row sends an auth request to WeChat. The reply arrives later as a RxBus event
 * tagged WX_CALLBACK, and an OK reply's code is posted to the login endpoint. On success the
 * screen caches the login data, reports channel info and restarts the task at MainActivity. RxBus
 * registration in initView and unregistration in onDestroy limit callback delivery to the
 * activity's lifetime.
 */
package com.weltario.rrquestion.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.utils.ToastUtil;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.MainActivity;
import com.weltario.rrquestion.common.UserDataCacheManager;
import com.weltario.rrquestion.net.ESRetrofitUtil;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.net.req.LoginRequest;
import com.weltario.rrquestion.net.resp.LoginResp;
import com.weltario.rrquestion.utils.FStatusBarUtil;
import com.weltario.rrquestion.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

public class WXLoginActivity extends AbsTemplateActivity {

  /**
   * The agreement checkbox. The WeChat sign-in is only attempted while it is ticked.
   */
  @BindView(R.id.act_wx_login_cb_agree)
  CheckBox checkBox;
  private CommonTitleBarHelp mCommonTitleBarHelp;

  public static void startActivity(Context context) {
    context.startActivity(new Intent(context, WXLoginActivity.class));
  }

  @Override protected void initTitleBar() {
    // Only a CommonTitleBarHelp is used to hide the bar. With any other helper,
    // mCommonTitleBarHelp stays null and the title bar is left as the base class set it.
    if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
    if (mCommonTitleBarHelp != null) mCommonTitleBarHelp.hiddenTitleBar();
  }

  @Override protected void initView(Bundle savedInstanceState) {
    FStatusBarUtil.setTransparentForImageView(this, null);
    // Registration has to happen before any auth request is sent, or the WX_CALLBACK event would
    // have no subscriber here.
    RxBus.get().register(this);
  }

  @Override public void initData() {
  }

  @Override protected AbsBasePresenter createPresenter() {
    return null;
  }

  @Override protected int getChildContentLayoutRes() {
    return R.layout.act_wx_login;
  }

  @Override protected IView getIView() {
    return null;
  }

  @OnClick({ R.id.act_wx_login_iv_close, R.id.act_wx_login_ll, R.id.act_wx_login_phone_login, R.id.act_wx_login_yinsi,
      R.id.act_wx_login_xy })
  public void onClicked(View view) {
    switch (view.getId()) {
      case R.id.act_wx_login_iv_close:
        finish();
        break;
      // The phone-login entry only closes this screen, returning to whichever activity launched
      // it.
      case R.id.act_wx_login_phone_login:
        finish();
        break;
      case R.id.act_wx_login_ll:
        // Without agreement the tap only shows a toast, and no request goes out.
        if (!checkBox.isChecked()) {
          ToastUtil.showMidleToast("请先阅读并同意隐私协议！");
          return;
        }
        signIn();
        break;
      case R.id.act_wx_login_yinsi:
        WebYXActivity.startActivity(mContext, "隐私策略", "http://www.app-docs.example/app/rrquestionprivacy.html");
        break;
      case R.id.act_wx_login_xy:
        WebYXActivity.startActivity(mContext, "用户协议", "http://www.app-docs.example/app/rrquestionuserAgreement.html");
        break;
    }
  }

  private void signIn() {
    wxSignIn();
  }

  private void wxSignIn() {
    // Without the WeChat client installed there is nothing to send the request to, so this stops
    // with a toast before the load dialog appears.
    if (!MApp.getInstance().getWxapi().isWXAppInstalled()) {
      ToastUtil.showMidleToast("请先安装微信客户端再授权登录！");
      return;
    }
    showLoadDialog();
    final SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    req.state = "wechat_sdk_demo_test";
    // A false result from sendReq means the request was not delivered, so no callback will follow
    // and the dialog is closed here.
    if (!MApp.getInstance().getWxapi().sendReq(req)) {
      hideLoadDialog();
    }
  }

  /**
   * Receives the WeChat result on the main thread. Only the denied, cancelled and OK codes are
   * handled; any other code falls through the switch with no action.
   */
  @Subscribe(tags = { @Tag("WX_CALLBACK") }, thread = EventThread.MAIN_THREAD) public void onWxCallBack(BaseResp baseResp) {
    if (baseResp == null) return;
    switch (baseResp.errCode) {
      case BaseResp.ErrCode.ERR_AUTH_DENIED:
        CustomerToast.showToast(mContext, "登录被拒绝", false);
        break;
      case BaseResp.ErrCode.ERR_USER_CANCEL:
        CustomerToast.showToast(mContext, "登录被取消", false);
        break;
      case BaseResp.ErrCode.ERR_OK:
        // The cast relies on the OK reply answering the SendAuth request sent from wxSignIn.
        final SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
        LoginRequest loginRequest = new LoginRequest();
        // Only the auth code returned by WeChat goes into the login request.
        loginRequest.code = authResp.code;

        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doLogin(loginRequest).subscribe(new Consumer<LoginResp>() {
          @Override public void accept(final LoginResp loginResp) throws Exception {
            onLoginSuccess(loginResp);
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            // API errors carry their own code and message. Any other failure is reported with code
            // "-1" and the throwable's message.
            if (throwable instanceof ESRetrofitUtil.APIException) {
              ESRetrofitUtil.APIException exception = (ESRetrofitUtil.APIException) throwable;
              onLoginFail(exception.code, exception.message);
            } else {
              onLoginFail("-1", throwable.getMessage());
            }
          }
        }));
        break;
    }
  }

  private void onLoginFail(String code, String msg) {
    hideLoadDialog();
    CustomerToast.showToast(mContext, msg, false);
  }

  private void onLoginSuccess(LoginResp loginResp) {
    hideLoadDialog();
    // The login data is cached and the phone flag set to false before MainActivity starts, so the
    // new screen reads the fresh values.
    UserDataCacheManager.getInstance().saveLoginInfo(loginResp);
    UserDataCacheManager.getInstance().setPhone(false);
    uploadChannelInfo();
    Intent intent = new Intent(mContext, MainActivity.class);
    // NEW_TASK together with CLEAR_TASK removes every activity already in the task, this one
    // included, so pressing back from MainActivity does not return to login.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    mContext.startActivity(intent);
    finish();
  }

  private void uploadChannelInfo() {
    mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().uploadChannelInfo(mContext).subscribe(new Consumer<Object>() {
      @Override public void accept(Object object) throws Exception {
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(Throwable throwable) throws Exception {
      }
    }));
  }

  @Override public void onDestroy() {
    RxBus.get().unregister(this);
    super.onDestroy();
  }

  /**
   * Back simply closes the screen, the same as the close button.
   */
  @Override public void onBackPressed() {
    finish();
  }
}
