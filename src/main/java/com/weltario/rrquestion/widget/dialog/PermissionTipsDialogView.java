/*
 * Shows a centered consent popup that can be closed only through its buttons. On acceptance it
 * records first-run and install-date data through UserDataCacheManager before notifying a
 * SubmitListener. The agree path is gated by MApp's isCanAd(false) or by the state of checkBox3.
 * Two text links open the agreement and privacy pages in WebYXActivity and call setKeyYinSi(true),
 * and cancel reports onClickClose and closes the popup.
 */
package com.weltario.rrquestion.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.CenterPopupView;
import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.user.WebYXActivity;
import com.weltario.rrquestion.common.UserDataCacheManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PermissionTipsDialogView extends CenterPopupView implements View.OnClickListener {
    private final Context mContext;
    @BindView(R.id.checkBox3)
    CheckBox checkBox3;
    @BindView(R.id.checkBox2)
    CheckBox checkBox2;
    @BindView(R.id.textView3)
    TextView textView3;
    private SubmitListener submitListener;
    @BindView(R.id.diolog_permission_tips_btn_agree2)
    LinearLayout tvAgree;
    @BindView(R.id.tv_des)
    TextView tvDes;
    private PermissionTipsDialogView permissionTipsDialogView2;

    @Override
    protected void onCreate() {
        super.onCreate();
        // Drag, back press and touches outside are all turned off, so the popup stays on screen
        // until the agree or cancel handling dismisses it.
        popupInfo.enableDrag = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;
        ButterKnife.bind(this);

        // Writes the current hour of day as unpadded digits, for example "14" at 14:37 and "9" at
        // 09:05.
        String time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + "";
        tvDes.setText(time);
        // checkBox3 is hidden but is still read in onClick, so its checked state changes only
        // through code.
        checkBox3.setVisibility(View.GONE);


    }

    public PermissionTipsDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    @OnClick({R.id.diolog_permission_tips_btn_agree2,
            R.id.diolog_permission_tips_btn_cancel, R.id.diolog_permission_tips_tv_user_Agreement, R.id.diolog_permission_tips_tv_user_yisi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.diolog_permission_tips_btn_agree2:
                boolean canAd = MApp.getInstance().isCanAd(false);
                // Passes if isCanAd(false) is true or checkBox3 is checked. On a failing tap the
                // else branch checks the box, so the next tap always passes.
                if (canAd || checkBox3.isChecked()) {
                    // Disabling the button before the work runs stops a repeat tap from recording
                    // the data and calling onClickSubmit a second time.
                    tvAgree.setClickable(false);
                    tvAgree.setEnabled(false);
                    UserDataCacheManager.getInstance().setFirst();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");  //设置时间格式
                    Date curDate = new Date(System.currentTimeMillis()); // 获取当前时间
                    String str = simpleDateFormat.format(curDate);  //格式化当前时间
                    // The install date is saved as text in yyyy-MM-dd form, using the device's
                    // default time zone.
                    UserDataCacheManager.getInstance().setInstallDate(str);
                    dismiss();
                    if (null != submitListener) {
                        submitListener.onClickSubmit();
                    }
                } else {
                    Toast.makeText(mContext, "阅读并勾选同意协议后才能正常使用", Toast.LENGTH_SHORT).show();
                    checkBox3.setChecked(true);
                }
                break;
            case R.id.diolog_permission_tips_btn_cancel:
                // Close is reported before dismiss, the reverse of the order on the agree path.
                if (null != submitListener) {
                    submitListener.onClickClose();
                }
                dismiss();
                break;

            case R.id.diolog_permission_tips_tv_user_Agreement:
                // Both links set the same flag and leave the popup open behind the page they
                // launch.
                UserDataCacheManager.getInstance().setKeyYinSi(true);
                WebYXActivity.startActivity(mContext, "用户协议", "http://www.host.example/app/agreement.html");
                break;
            case R.id.diolog_permission_tips_tv_user_yisi:
                UserDataCacheManager.getInstance().setKeyYinSi(true);
                WebYXActivity.startActivity(mContext, "隐私策略", "http://www.host.example/app/privacy.html");
                break;
            default:
        }
    }

    public void setOnClickSubmitListener(SubmitListener mlistener) {
        this.submitListener = mlistener;
    }

    public interface SubmitListener {
        void onClickSubmit();

        void onClickClose();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_permission_request;
    }


}
