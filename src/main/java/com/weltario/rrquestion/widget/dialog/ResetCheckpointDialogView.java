/*
 * Shows a bottom popup that asks the user to confirm or cancel, with optional body text supplied
 * through the constructor, and reports the choice to a SubmitListener. Both buttons dismiss the
 * popup first. When a listener is set, it is then told which button was pressed, and the confirm
 * path also closes the soft keyboard.
 */
package com.weltario.rrquestion.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.utils.CommonBizUtils;

public class ResetCheckpointDialogView extends BottomPopupView implements View.OnClickListener {

    @BindView(R.id.layout_reset_checkpoint_dialog_commit)
    TextView tvSubmit;
    @BindView(R.id.layout_reset_checkpoint_dialog_content)
    TextView tvContent;
    @BindView(R.id.layout_reset_checkpoint_dialog_fl_ad)
    FrameLayout flAd;
    private String content;
    private Context mContext;

    @BindView(R.id.layout_reset_checkpoint_dialog_cancel)
    TextView tvCancel;
    private SubmitListener submitListener;

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;//禁用拖拽
        ButterKnife.bind(this);
        // With the one-argument constructor, or with an empty string, the text from the layout is
        // kept rather than replaced.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }

    }

    public ResetCheckpointDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * content is stored before onCreate runs, and onCreate is where it is applied.
     */
    public ResetCheckpointDialogView(Context context, String content) {
        super(context);
        this.mContext = context;
        this.content = content;
    }

    @OnClick({R.id.layout_reset_checkpoint_dialog_commit, R.id.layout_reset_checkpoint_dialog_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_reset_checkpoint_dialog_commit:
                dismiss();
                // The keyboard is closed only when a listener is set; with no listener, confirm
                // just dismisses the popup.
                if (submitListener != null) {
                    CommonBizUtils.closeSoftInput(view);
                    submitListener.onClickSubmit();
                }
                break;
            case R.id.layout_reset_checkpoint_dialog_cancel:
                dismiss();

                if (submitListener != null) {
                    submitListener.onClickCancel();
                }
                break;
            default:
        }
    }

    public void setOnClickSubmitListener(SubmitListener mlistener) {
        this.submitListener = mlistener;
    }

    /**
     * One of these methods runs per button press, and only when a listener has been set.
     */
    public interface SubmitListener {
        void onClickSubmit();

        void onClickCancel();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_reset_checkpoint_dialog;
    }


}
