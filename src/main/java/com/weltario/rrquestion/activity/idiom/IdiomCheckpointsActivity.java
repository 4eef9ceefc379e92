/*
 * Shows the idiom game's checkpoints in a four-column grid that grows 100 entries at a time, marks
 * which are unlocked from the cached user progress, and opens the guessing screen for a chosen
 * checkpoint. initData first reads the unlocked count, then sets up the grid and asks the server
 * for the total number of checkpoints; the reply builds the first page, and each load-more pull
 * builds the next one from pageStart. A bus event tagged UPDATE_NEW_CHECKPOINT unlocks one entry
 * in place and re-reads the progress. Refresh is disabled, and load-more is switched off once the
 * last entry exists.
 */
package com.weltario.rrquestion.activity.idiom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.helpImp.CommonTitleBarHelp;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.adapter.idiom.IdiomCheckpointRvAdapter;
import com.weltario.rrquestion.entity.idiom.IdiomCheckpoint;
import com.weltario.rrquestion.entity.question.QuestionNumberInfo;
import com.weltario.rrquestion.entity.question.UserQuestionInfo;
import com.weltario.rrquestion.net.ESRetrofitUtil;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.utils.DividerUtil;
import com.weltario.rrquestion.utils.FStatusBarUtil;
import com.weltario.rrquestion.widget.recy.DividerDecoration;
import com.weltario.rrquestion.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class IdiomCheckpointsActivity extends AbsTemplateActivity {

    /**
     * 启动页面
     */
    public static void startAct(Context context){
        // Starts the screen with a plain intent that carries no extras.
        context.startActivity(new Intent(context,IdiomCheckpointsActivity.class));
    }

    /**
     * Rv 部分
     */
    @BindView(R.id.activity_idiom_checkpoints_rvCheckpoint) RecyclerView rvCheckpoint;
    /**
     * Shared by the grid, the paging code and the bus handler; entries are only appended or
     * updated in place, and the adapter is handed this same list again after each change.
     */
    private IdiomCheckpointRvAdapter idiomCheckpointRvAdapter;
    private final ArrayList<IdiomCheckpoint> idiomCheckpoints = new ArrayList<>();
    @Override
    protected void initData() {
        // Runs before any entry is built, so unlockTotal already holds the user's progress when
        // isUnlock is computed.
        getUserQuestionInfo();
        GridLayoutManager manager = new GridLayoutManager(mContext,4,RecyclerView.VERTICAL,false);
        rvCheckpoint.setLayoutManager(manager);
        // A divider in the transparent colour with the dp_10 size, set between the grid cells.
        DividerDecoration dividerDecoration =
                DividerUtil.linnerDivider(mContext,R.dimen.dp_10,R.color.transparent);
        rvCheckpoint.addItemDecoration(dividerDecoration);

        idiomCheckpointRvAdapter = new IdiomCheckpointRvAdapter(mContext);

        idiomCheckpointRvAdapter.setOnItemClickListener(new IdiomCheckpointRvAdapter.OnItemClickListener<IdiomCheckpoint>() {
            @Override
            public void onClickItem(IdiomCheckpoint model, int position) {
                // checkpoint is one-based and unlockTotal holds the user's idiomCheckpoint value,
                // so with unlockTotal 5 checkpoint 6 opens (5 > 5 is false) while checkpoint 7
                // shows the toast; this matches the isUnlock rule used when entries are built.
                if (model.checkpoint-1 > unlockTotal){
                    CustomerToast.showToast(mContext,"您还没解锁！",false);
                    return;
                }
                GuessIdiomActivity.startActivity(mContext,model.checkpoint);
            }
        });
        // The list is still empty here; it fills when the count request answers.
        idiomCheckpointRvAdapter.setChangedData(idiomCheckpoints);
        rvCheckpoint.setAdapter(idiomCheckpointRvAdapter);
        getIdiomNumberInfo();
    }

    /** 获取当前用户的已解锁关卡 */
    private UserQuestionInfo userQuestionInfo;
    private void getUserQuestionInfo(){
        // When the app holds no user info, unlockTotal keeps its previous value (0 at first) and
        // the label is left unchanged.
        if (MApp.getInstance().getUserQuestionInfo() != null){
            userQuestionInfo = MApp.getInstance().getUserQuestionInfo();
            unlockTotal = userQuestionInfo.idiomCheckpoint;
            // The label shows the next checkpoint to play, e.g. unlockTotal 5 gives "6", which is
            // the same checkpoint the label's click opens.
            tvNewCheckpoint.setText(new StringBuffer().append(unlockTotal+1).toString());
        }
    }

    /** 上拉刷新和初始化 */
    private Long total = 0L;
    /**
     * pageStart is the zero-based index of the next entry to build and so always equals the list's
     * size; total stays 0 until the count arrives.
     */
    private Long unlockTotal = 0L;
    private int pageStart = 0;
    private void getIdiomNumberInfo(){
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getIdiomNumberInfo()
        .subscribe(new Consumer<QuestionNumberInfo>() {
            @Override
            public void accept(QuestionNumberInfo idiomNumberInfo) throws Exception {
                //成功获取到数量
                if(idiomNumberInfo != null){
                    // Builds the first page here; onLoadMore repeats the same two branches, so the
                    // page size of 100 and the unlock rule must stay the same in both places.
                    total = idiomNumberInfo.totalNumber;
                    int pageEnd = pageStart + 100;
                    // A full page of 100 is built only when more than 100 remain; otherwise the
                    // rest up to total is built, e.g. total 80 builds checkpoints 1 to 80 and
                    // leaves pageStart at 80.
                    if (pageEnd < total){
                        while (pageStart < pageEnd){
                            IdiomCheckpoint idiomCheckpoint = new IdiomCheckpoint();
                            idiomCheckpoint.checkpoint = pageStart+1;
                            // Index pageStart becomes checkpoint pageStart+1, so every checkpoint
                            // up to unlockTotal+1 is marked unlocked.
                            idiomCheckpoint.isUnlock = pageStart <= unlockTotal ? true : false;
                            idiomCheckpoints.add(idiomCheckpoint);
                            pageStart++;
                        }
                    }else {
                        while (pageStart < total){
                            IdiomCheckpoint idiomCheckpoint = new IdiomCheckpoint();
                            idiomCheckpoint.checkpoint = pageStart+1;
                            idiomCheckpoint.isUnlock = pageStart <= unlockTotal ? true : false;
                            idiomCheckpoints.add(idiomCheckpoint);
                            pageStart++;
                        }
                    }
                }
                // Runs even for a null reply, so the adapter is refreshed with whatever the list
                // already holds.
                idiomCheckpointRvAdapter.setChangedData(idiomCheckpoints);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // API errors carry their own message field; any other failure shows its getMessage
                // text.
                if (throwable instanceof ESRetrofitUtil.APIException){
                    CustomerToast.showToast(mContext,((ESRetrofitUtil.APIException) throwable).message,false);
                } else {
                    CustomerToast.showToast(mContext,throwable.getMessage(),false);
                }
            }
        }));
    }

    @BindView(R.id.activity_idiom_checkpoints_srl_view) SmartRefreshLayout smartRefreshLayout;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers for the UPDATE_NEW_CHECKPOINT event; onDestroy unregisters, so the two calls
        // must stay paired.
        RxBus.get().register(this);
        FStatusBarUtil.setTransparentForImageView(this, null);
        // Only pulling up is enabled, and each pull appends the next page of entries.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                int pageEnd = pageStart + 100;
                // With total 250 and pageStart 100, the first pull builds checkpoints 101 to 200;
                // the next finds 300 not below 250, builds 201 to 250 and ends paging. If total is
                // 100 or less, the first page already holds every entry, so the first pull adds
                // nothing and only switches load-more off.
                if (pageEnd < total){
                    while (pageStart < pageEnd){
                        IdiomCheckpoint idiomCheckpoint = new IdiomCheckpoint();
                        idiomCheckpoint.checkpoint = pageStart+1;
                        idiomCheckpoint.isUnlock = pageStart <= unlockTotal ? true : false;
                        idiomCheckpoints.add(idiomCheckpoint);
                        pageStart++;
                    }
                    smartRefreshLayout.finishLoadMore();
                    idiomCheckpointRvAdapter.setChangedData(idiomCheckpoints);
                }else {
                    while (pageStart < total){
                        IdiomCheckpoint idiomCheckpoint = new IdiomCheckpoint();
                        idiomCheckpoint.checkpoint = pageStart+1;
                        idiomCheckpoint.isUnlock = pageStart <= unlockTotal ? true : false;
                        idiomCheckpoints.add(idiomCheckpoint);
                        pageStart++;
                    }
                    idiomCheckpointRvAdapter.setChangedData(idiomCheckpoints);
                    smartRefreshLayout.finishLoadMore();
                    // Last page reached, so no further load-more requests follow. Before the count
                    // arrives (total 0) it stays on.
                    if (total > 0) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 接收的事件
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("UPDATE_NEW_CHECKPOINT")
            }
    )
    public void onUpdateNewCheckpoint(String checkpoint){
        // The tag's payload is a zero-based index and must be a decimal integer, since parseInt
        // throws otherwise. An index not yet paged in only re-reads the cached user info, so the
        // page that later builds it makes it unlocked.
        if (Integer.parseInt(checkpoint) >= idiomCheckpoints.size()) {
            getUserQuestionInfo();
            return;
        }
        // The index is parsed again for each use; the same entry object is changed and set back at
        // its position, e.g. payload "5" unlocks checkpoint 6, then the adapter is refreshed.
        IdiomCheckpoint idiomCheckpoint = idiomCheckpoints.get(Integer.parseInt(checkpoint));
        idiomCheckpoint.isUnlock = true;
        idiomCheckpoints.set(Integer.parseInt(checkpoint),idiomCheckpoint);
        idiomCheckpointRvAdapter.setChangedData(idiomCheckpoints);
        // Re-reads the cached progress so unlockTotal and the label follow the new unlock, which
        // also changes which item clicks are allowed.
        getUserQuestionInfo();
    }

    /**
     * 标题部分
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;
    @Override
    protected void initTitleBar() {
        // The title bar is hidden only when the base class supplies a CommonTitleBarHelp;
        // otherwise nothing changes.
        if(mAbsTitleBarHelp instanceof CommonTitleBarHelp){
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if(mCommonTitleBarHelp != null){
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }
    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @OnClick({R.id.activity_idiom_checkpoints_ivBack,R.id.activity_idiom_checkpoints_tvNewCheckpoint})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.activity_idiom_checkpoints_tvNewCheckpoint:
                // Opens the checkpoint after the last unlocked one, the same number the label
                // shows.
                GuessIdiomActivity.startActivity(mContext,unlockTotal+1);
                break;
            case R.id.activity_idiom_checkpoints_ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the bus subscription made in initView, so no further event reaches this
        // closed screen.
        RxBus.get().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // The screen uses no presenter, and getIView likewise returns null.
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_idiom_checkpoints;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    /**
     * Bound by the binding class together with its click handler; getUserQuestionInfo writes to
     * it, so it must be bound before initData runs.
     */
    @BindView(R.id.activity_idiom_checkpoints_tvNewCheckpoint) TextView tvNewCheckpoint;
}
