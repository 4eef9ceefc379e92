/*
 * Shows a bottom popup with a title and body passed to the constructor, a main button, an optional
 * second button and a close icon. onCreate fills in the texts, and two MApp checks decide the main
 * button's label and whether the second button is visible. onClick always dismisses the popup; for
 * the two buttons it also forwards the choice to a SubmitListener if one is set.
 */
package com.weltario.rrquestion.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;

public class QuestionTipDialogView extends BottomPopupView implements View.OnClickListener {

    @BindView(R.id.layout_question_tip_dialog_commit)
    TextView tvSubmit;
    @BindView(R.id.layout_question_tip_dialog_commitAd)
    TextView tvSubmitAd;
    @BindView(R.id.layout_question_tip_dialog_tvContent)
    TextView tvContent;
    @BindView(R.id.layout_question_tip_dialog_tvTitle)
    TextView tvTitle;
    @BindView(R.id.layout_question_tip_dialog_fl_ad)
    FrameLayout flAd;
    private SubmitListener submitListener;
    private String content;
    private String title;

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;//禁用拖拽
        ButterKnife.bind(this);
        // Title and content are applied here, after binding, from the constructor values; this
        // class offers no way to change them afterwards.
        tvContent.setText(content);
        tvTitle.setText(title);
        // Both checks must be true for the two-button form. If either is false, the main button
        // reads "确定" and the second button is hidden, so onClickSubmitAd cannot be reached from
        // the screen.
        if(MApp.getInstance().isCanAd(false)&&MApp.getInstance().isCanHAd(true)){
            tvSubmit.setText("使用脑力");
            tvSubmitAd.setVisibility(View.VISIBLE);
        }else{
            tvSubmit.setText("确定");
            tvSubmitAd.setVisibility(View.GONE);
        }
    }
    private Context mContext;

    public QuestionTipDialogView(Context context, String title, String content) {
        super(context);
        this.mContext = context;
        this.content = content;
        this.title = title;
    }

    @OnClick({R.id.layout_question_tip_dialog_ivClose, R.id.layout_question_tip_dialog_commit, R.id.layout_question_tip_dialog_commitAd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_question_tip_dialog_commit:
                dismiss();

                if (submitListener != null) {
                    submitListener.onClickSubmit();
                }
                break;
            case R.id.layout_question_tip_dialog_commitAd:
                dismiss();

                if (submitListener != null) {
                    submitListener.onClickSubmitAd();
                }
                break;
            // The close icon dismisses without calling the listener, so the caller gets no
            // callback on this path.
            case R.id.layout_question_tip_dialog_ivClose:
                dismiss();


                break;
            default:
        }
    }

    public void setOnClickSubmitListener(SubmitListener mlistener) {
        this.submitListener = mlistener;
    }

    public interface SubmitListener {
        void onClickSubmit();
        void onClickSubmitAd();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_question_tip_dialog;
    }


}
