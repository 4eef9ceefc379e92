/*
 * Shows a bottom popup with a message and a single button whose label is also supplied by the
 * caller. Pressing the button dismisses the popup and then calls the SubmitListener.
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

public class TipsDialogView extends BottomPopupView implements View.OnClickListener {

    @BindView(R.id.layout_tip_dialog_commit)
    TextView tvSubmit;
    @BindView(R.id.layout_tip_dialog_content)
    TextView tvContent;
    private String content;
    private String submit;
    private Context mContext;

    private SubmitListener submitListener;

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;//禁用拖拽
        ButterKnife.bind(this);
        // Both texts are applied here from the constructor arguments, with no check for null or
        // empty values.
        tvContent.setText(content);
        tvSubmit.setText(submit);
    }

    public TipsDialogView(Context context, String content, String submit) {
        super(context);
        this.mContext = context;
        this.content = content;
        this.submit = submit;
    }

    @OnClick(R.id.layout_tip_dialog_commit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_tip_dialog_commit:
                dismiss();
                // There is no null check here, so setOnClickSubmitListener must be called before
                // the button can be pressed.
                submitListener.onClickSubmit();
                break;
            default:
        }
    }

    public void setOnClickSubmitListener(SubmitListener mlistener) {
        this.submitListener = mlistener;
    }

    /**
     * Called once per press of the single button, after dismiss has been requested.
     */
    public interface SubmitListener {
        void onClickSubmit();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_tip_dialog;
    }


}
