/*
 * Shows a bottom popup with a content line and cancel and confirm buttons, and reports which
 * button was pressed to a caller-supplied SubmitListener. onCreate binds the three text views, and
 * onClick requests dismissal before forwarding the choice, so the listener always runs after the
 * popup has started closing.
 */
package com.weltario.rrquestion.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.weltario.rrquestion.R;

public class PermissionDialogView extends BottomPopupView implements View.OnClickListener {
    private String content;
    private Context mContext;

    @BindView(R.id.layout_high_praise_tip_dialog_cancel)
    TextView tvCancel;
    @BindView(R.id.layout_high_praise_tip_dialog_commit)
    TextView tvSubmit;
    @BindView(R.id.layout_high_praise_tip_dialog_content)
    TextView tvContent;
    private SubmitListener submitListener;

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;//禁用拖拽
        ButterKnife.bind(this);
    }

    public PermissionDialogView(Context context) {
        super(context);
        this.mContext = context;
    }

    @OnClick({R.id.layout_high_praise_tip_dialog_commit, R.id.layout_high_praise_tip_dialog_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_high_praise_tip_dialog_commit:
                dismiss();
                // The listener is called here without a null check, so setOnClickSubmitListener
                // must be called before the popup can receive a click.
                submitListener.onClickSubmit();
                break;
            case R.id.layout_high_praise_tip_dialog_cancel:
                dismiss();
                submitListener.onClickCancel();
                break;
            default:
        }
    }

    public void setOnClickSubmitListener(SubmitListener mlistener) {
        this.submitListener = mlistener;
    }

    /**
     * Exactly one of these methods runs per button press, after dismiss has been requested.
     */
    public interface SubmitListener {
        void onClickSubmit();

        void onClickCancel();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_permission_tip;
    }


}
