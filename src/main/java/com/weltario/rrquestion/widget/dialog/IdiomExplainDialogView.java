/*
 * Bottom popup showing a title and text that are fixed at construction and applied in onCreate.
 * Its two buttons close the popup and then report submit or cancel to one optional listener.
 */
package com.weltario.rrquestion.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.weltario.rrquestion.R;

/**
 * 答对后的解释：标题 + 内容，下一题或先不玩。两个按钮都先关闭再通知
 */
public class IdiomExplainDialogView extends BottomPopupView implements View.OnClickListener {
    private final String title;
    private final String content;
    /**
     * Optional; while it is null, both buttons only close the popup.
     */
    private SubmitListener submitListener;

    public IdiomExplainDialogView(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        popupInfo.enableDrag = false;//禁用拖拽
        // 只能点按钮关闭，答对的题板不会被再交一次
        popupInfo.isDismissOnTouchOutside = false;
        popupInfo.isDismissOnBackPressed = false;
        ((TextView) findViewById(R.id.layout_idiom_explain_dialog_tvTitle)).setText(title);
        ((TextView) findViewById(R.id.layout_idiom_explain_dialog_tvContent)).setText(content);
        // Both buttons share this class's onClick, which tells them apart by view id.
        findViewById(R.id.layout_idiom_explain_dialog_commit).setOnClickListener(this);
        findViewById(R.id.layout_idiom_explain_dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (submitListener == null) {
            return;
        }
        // Only the two buttons are registered, so any id other than commit is the cancel button.
        if (view.getId() == R.id.layout_idiom_explain_dialog_commit) {
            submitListener.onClickSubmit();
        } else {
            submitListener.onClickCancel();
        }
    }

    /**
     * Replaces any earlier listener; setting it after show still works because onClick reads the
     * field at click time.
     */
    public void setOnClickSubmitListener(SubmitListener mlistener) {
        this.submitListener = mlistener;
    }

    public interface SubmitListener {
        void onClickSubmit();

        void onClickCancel();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_idiom_explain_dialog;
    }
}
