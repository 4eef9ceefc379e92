/*
 * Shows the find-the-difference checkpoints as a four-column grid, built locally from a total
 * count fetched from the server and the user's unlocked count cached in MApp. initData reads
 * unlockTotal first, wires the adapter to the shared songCheckpoints list, then requests the
 * count. The response and each load-more pull append up to 100 rows, advancing pageStart.
 * Checkpoint c opens only when c - 1 <= unlockTotal; otherwise a toast is shown. An RxBus event
 * marks a loaded row unlocked and re-reads unlockTotal, so the registration in initView is paired
 * with the unregister in onDestroy.
 */
package com.weltario.rrquestion.activity.zhaocha;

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
import com.weltario.rrquestion.adapter.zhaocha.ZhaoChaCheckpointRvAdapter;
import com.weltario.rrquestion.entity.question.QuestionNumberInfo;
import com.weltario.rrquestion.entity.question.UserQuestionInfo;
import com.weltario.rrquestion.entity.song.SongCheckpoint;
import com.weltario.rrquestion.net.ESRetrofitUtil;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.utils.DividerUtil;
import com.weltario.rrquestion.utils.FStatusBarUtil;
import com.weltario.rrquestion.widget.recy.DividerDecoration;
import com.weltario.rrquestion.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 描述：找茬关卡选择页面
 */
public class ZhaoChaCheckpointsActivity extends AbsTemplateActivity{

    @BindView(R.id.activity_zhaocha_checkpoints_srl_view)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.activity_zhaocha_checkpoints_rvCheckpoint)
    RecyclerView rvCheckpoint;
    @BindView(R.id.activity_zhaocha_checkpoints_tvNewCheckpoint)
    TextView tvNewCheckpoint;

    /**
     * Set only when the base helper is a CommonTitleBarHelp, and used once to hide the title bar.
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;
    //关卡集合
    private final ArrayList<SongCheckpoint> songCheckpoints = new ArrayList<>();
    private ZhaoChaCheckpointRvAdapter zhaoChaCheckpointRvAdapter;
    private UserQuestionInfo userQuestionInfo;
    /**
     * total is the checkpoint count from the server, 0 until it arrives. unlockTotal is the user's
     * finddiffCheckpoint and stays 0 if MApp has no user info. Checkpoints 1 to unlockTotal + 1
     * count as open, so with unlockTotal 3, checkpoints 1 to 4 open.
     */
    private Long total = 0L, unlockTotal = 0L;
    /**
     * 0-based index of the next row to create, and so also the number of rows built so far; shared
     * by the first response and every load-more pull.
     */
    private int pageStart = 0;

    /**
     * Starts the page with no extras; everything it shows comes from MApp and the count request.
     */
    public static void startAct(Context context){
        Intent intent=new Intent(context,ZhaoChaCheckpointsActivity.class);
        context.startActivity(intent);
    }

    /**
     * No presenter or view interface; the page subscribes to the count request itself and adds it
     * to mSubscriptions.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }
    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_zhaocha_checkpoints;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initData() {
        // Read first so that unlockTotal is set before any row computes isUnlock.
        getUserQuestionInfo();
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false);
        rvCheckpoint.setLayoutManager(layoutManager);
        //Divider
        DividerDecoration dividerDecoration = DividerUtil.linnerDivider(mContext, R.dimen.dp_10, R.color.transparent);
        rvCheckpoint.addItemDecoration(dividerDecoration);
        zhaoChaCheckpointRvAdapter = new ZhaoChaCheckpointRvAdapter(mContext);
        // Gating reads unlockTotal rather than item.isUnlock. With unlockTotal 3, checkpoint 5
        // gives 4 > 3 and shows the toast, while checkpoint 4 gives 3 and opens ZhaoZhaActivity
        // with that number.
        zhaoChaCheckpointRvAdapter.setOnItemClickListener(new ZhaoChaCheckpointRvAdapter.OnItemClickListener<SongCheckpoint>() {
            @Override
            public void onClickItem(SongCheckpoint item, int position) {
                //点击关卡跳转
                if (item.checkpoint - 1L > unlockTotal){
                    CustomerToast.showToast(mContext, "您还没解锁！", false);
                }else {
                    //找找看
                    ZhaoZhaActivity.startActivity(mContext, item.checkpoint);
                }
            }
        });
        // The adapter gets the same list object that later steps append to, and setChangedData is
        // called again after each change; the list is still empty here.
        zhaoChaCheckpointRvAdapter.setChangedData(songCheckpoints);
        rvCheckpoint.setAdapter(zhaoChaCheckpointRvAdapter);
        // Rows are only built once the count arrives, so the grid stays empty until then, or if
        // the request fails.
        getZhaoChaNumberInfo();
    }

    /**
     * Copies the cached user info when present and shows the next checkpoint, unlockTotal + 1, in
     * tvNewCheckpoint. When MApp holds none, unlockTotal and the text keep their previous values.
     */
    private void getUserQuestionInfo(){
        if (MApp.getInstance().getUserQuestionInfo() != null){
            userQuestionInfo = MApp.getInstance().getUserQuestionInfo();
            unlockTotal = userQuestionInfo.finddiffCheckpoint;
            tvNewCheckpoint.setText(new StringBuffer().append((unlockTotal + 1)).toString());
        }
    }

    /**
     * 获取数目
     */
    private void getZhaoChaNumberInfo(){
        // Builds the first batch. With total 250 and pageStart 0, end is 100 < 250, so rows 0 to
        // 99 (checkpoints 1 to 100) are added. With total 40, the else branch adds 40 rows and
        // pageStart stops at 40.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getZhaoChaNumberInfo().subscribe(new Consumer<QuestionNumberInfo>() {
            @Override
            public void accept(QuestionNumberInfo questionNumberInfo) throws Exception {
                if (questionNumberInfo != null){
                    //得到题目总量
                    total = questionNumberInfo.totalNumber;
                    int end = pageStart + 100;
                    if (end < total){
                        for (; pageStart < end; pageStart++) {
                            SongCheckpoint songCheckpoint = new SongCheckpoint();
                            songCheckpoint.checkpoint = pageStart + 1;
                            // Row index i is open when i <= unlockTotal, which matches the click
                            // rule because checkpoint = i + 1.
                            songCheckpoint.isUnlock = pageStart <= unlockTotal ? true : false;
                            songCheckpoints.add(songCheckpoint);
                        }
                    }
                    else {
                        // Load-more is not turned off here. When the whole count fits in this
                        // batch, the first pull adds nothing and then switches load-more off.
                        for (; pageStart < total; pageStart++) {
                            SongCheckpoint songCheckpoint = new SongCheckpoint();
                            songCheckpoint.checkpoint = pageStart + 1;
                            songCheckpoint.isUnlock = pageStart <= unlockTotal ? true : false;
                            songCheckpoints.add(songCheckpoint);
                        }
                    }
                }
                // Runs even for a null response, re-sending the list unchanged.
                zhaoChaCheckpointRvAdapter.setChangedData(songCheckpoints);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // API errors carry their text in the message field; any other failure shows
                // getMessage().
                if (throwable instanceof ESRetrofitUtil.APIException) {
                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                }else{
                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                }
            }
        }));
    }

    /**
     * Registers with RxBus and sets up load-more. Pull-to-refresh is off, so rows are only
     * appended, never rebuilt.
     */
    @Override
    protected void initView(Bundle bundle) {
        //注册RxBus
        RxBus.get().register(this);
        FStatusBarUtil.setTransparentForImageView(this, null);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If this fires before the count arrives, total is 0. Nothing is added and
                // load-more stays on.
                int end = pageStart + 100;
                // Same batching as the first response. With total 250 and pageStart 100, end 200 <
                // 250 adds checkpoints 101 to 200 and keeps load-more on.
                if (end < total){
                    for (; pageStart < end; pageStart++) {
                        SongCheckpoint songCheckpoint = new SongCheckpoint();
                        songCheckpoint.checkpoint = pageStart + 1;
                        songCheckpoint.isUnlock = pageStart <= unlockTotal ? true : false;
                        songCheckpoints.add(songCheckpoint);
                    }
                    smartRefreshLayout.finishLoadMore();
                    zhaoChaCheckpointRvAdapter.setChangedData(songCheckpoints);
                }
                else {
                    // Final batch. With pageStart 200 and total 250 this adds checkpoints 201 to
                    // 250, and then load-more is switched off.
                    for (; pageStart < total; pageStart++) {
                        SongCheckpoint songCheckpoint = new SongCheckpoint();
                        songCheckpoint.checkpoint = pageStart + 1;
                        songCheckpoint.isUnlock = pageStart <= unlockTotal ? true : false;
                        songCheckpoints.add(songCheckpoint);
                    }
                    zhaoChaCheckpointRvAdapter.setChangedData(songCheckpoints);
                    smartRefreshLayout.finishLoadMore();
                    if (total > 0) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });
    }

    /**
     * Only calls super; unlockTotal is refreshed by the RxBus event, not here.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * checkpoint must be a decimal integer string giving a 0-based row index. "5" marks the sixth row
     * (checkpoint 6) unlocked. Indexes past the rows loaded so far only re-read unlockTotal.
     */
    @Subscribe(tags = {@Tag("UPDATE_NEW_CHECKPOINT")}, thread = EventThread.MAIN_THREAD)
    public void onUpdateNewCheckpoint(String checkpoint){
            // Rows not built yet need no change, because later batches compute isUnlock from the
            // unlockTotal re-read here.
            if (Integer.parseInt(checkpoint) >= songCheckpoints.size()){
                getUserQuestionInfo();
                return;
            }
            // The row is the same object held in the list, so set() stores it back at its own
            // index. Other rows keep their isUnlock, but the click check reads unlockTotal, which
            // is re-read below.
            SongCheckpoint songCheckpoint = songCheckpoints.get(Integer.parseInt(checkpoint));
            songCheckpoint.isUnlock = true;
            songCheckpoints.set(Integer.parseInt(checkpoint), songCheckpoint);
            zhaoChaCheckpointRvAdapter.setChangedData(songCheckpoints);
            getUserQuestionInfo();
    }

    @Override
    protected void initTitleBar() {
        // Hides the title bar only when the base helper is a CommonTitleBarHelp; any other helper
        // is left as it is.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }
    /**
     * Both views are wired by the generated binding, which forwards clicks here through debounced
     * listeners.
     */
    @OnClick({
            R.id.activity_zhaocha_checkpoints_ivBack,
            R.id.activity_zhaocha_checkpoints_tvNewCheckpoint
    })
    public void onClick(View v){
        switch (v.getId()){
            case R.id.activity_zhaocha_checkpoints_ivBack:
                finish();
                break;
            // Opens checkpoint unlockTotal + 1, the number tvNewCheckpoint shows once user info
            // has been read.
            case R.id.activity_zhaocha_checkpoints_tvNewCheckpoint:
                //找找看
                ZhaoZhaActivity.startActivity(mContext, unlockTotal + 1);
                break;
        }
    }

    /**
     * Unregisters so that RxBus stops delivering checkpoint events to this activity once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除注册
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

    /**
     * No title bar options; initTitleBar hides the bar instead.
     */
    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }
}
