/*
 * Shows the encyclopedia checkpoints as a four-column grid and opens BaikeQuestionActivity for the
 * ones the user has unlocked. The unlocked count comes from MApp's stored user info, and the total
 * count comes from getBaikeNumberInfo. Grid items are not fetched; they are built locally from
 * these two numbers, 100 at a time, first when the count arrives and then on each load-more. The
 * shared fields pageStart, total and unlockTotal drive that paging and the lock state. An RxBus
 * event tagged UPDATE_NEW_CHECKPOINT marks one item as unlocked and refreshes the header.
 */
package com.weltario.rrquestion.activity.baike;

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
import com.weltario.rrquestion.adapter.baike.BaikeCheckpointRvAdapter;
import com.weltario.rrquestion.entity.baike.BaikeCheckpoint;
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

/**
 * @description 百科关卡
 */
public class BaikeCheckpointsActivity extends AbsTemplateActivity {
    /**
     * Set only when the base title-bar helper is a CommonTitleBarHelp; it is used just to hide the
     * bar.
     */
    private CommonTitleBarHelp mCommonTitleBarHelp;

    @BindView(R.id.activity_baike_checkpoints_srl_view)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.activity_baike_checkpoints_rvCheckpoint)
    RecyclerView rvCheckpoint;
    @BindView(R.id.activity_baike_checkpoints_tvNewCheckpoint)
    TextView tvNewCheckpoint;

    private BaikeCheckpointRvAdapter baikeCheckpointRvAdapter;
    /**
     * The one list handed to the adapter; pages are appended to it and it is passed again after
     * every change.
     */
    private final ArrayList<BaikeCheckpoint> baikeCheckpoints = new ArrayList<>();
    private UserQuestionInfo userQuestionInfo;
    /**
     * Total number of checkpoints from the server; it stays 0 until the count arrives, which makes
     * load-more add nothing.
     */
    private Long total = 0L;
    /**
     * The number of checkpoints past the first that are unlocked: 0-based indices 0..unlockTotal
     * count as unlocked.
     */
    private Long unlockTotal = 0L;
    /**
     * Count of items built so far, which is also the 0-based index of the next item to build.
     */
    private int pageStart = 0;

    public static void startAct(Context context) {
        Intent intent = new Intent(context, BaikeCheckpointsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Runs first so that unlockTotal is set before any item's isUnlock is computed.
        getUserQuestionInfo();
        // The grid has four columns and scrolls vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false);
        rvCheckpoint.setLayoutManager(layoutManager);
        //设置分割线
        DividerDecoration dividerDecoration = DividerUtil.linnerDivider(mContext, R.dimen.dp_10, R.color.transparent);
        // A transparent 10dp divider, so it only adds spacing between cells.
        rvCheckpoint.addItemDecoration(dividerDecoration);
        baikeCheckpointRvAdapter = new BaikeCheckpointRvAdapter(mContext);
        baikeCheckpointRvAdapter.setOnItemClickListener(new BaikeCheckpointRvAdapter.OnItemClickListener<BaikeCheckpoint>() {
            @Override
            public void onClickItem(BaikeCheckpoint checkpoint, int position) {
                // Example: with unlockTotal 3, checkpoint 4 gives 3 > 3, which is false, so it
                // opens; checkpoint 5 gives 4 > 3 and is blocked. Without stored user info,
                // unlockTotal stays 0 and only checkpoint 1 opens.
                if ((checkpoint.checkpoint - 1) > unlockTotal) {
                    CustomerToast.showToast(mContext, "您还没解锁！", false);
                    return;
                }
                BaikeQuestionActivity.startActivity(mContext, checkpoint.checkpoint);
            }
        });
        baikeCheckpointRvAdapter.setChangedData(baikeCheckpoints);
        rvCheckpoint.setAdapter(baikeCheckpointRvAdapter);
        getBaikeNumberInfo();
    }

    private void getUserQuestionInfo() {
        // Without stored user info, unlockTotal and the header keep their current values.
        if (MApp.getInstance().getUserQuestionInfo() != null) {
            userQuestionInfo = MApp.getInstance().getUserQuestionInfo();
            unlockTotal = userQuestionInfo.baikeCheckpoint;
            // The header shows the next checkpoint to play; for example, unlockTotal 3 shows "4".
            tvNewCheckpoint.setText(new StringBuffer().append(unlockTotal + 1L).toString());
        }
    }

    /**
     * 获取百科的数据量
     */
    private void getBaikeNumberInfo() {
        // The subscription is kept in mSubscriptions.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getBaikeNumberInfo()
                .subscribe(new Consumer<QuestionNumberInfo>() {
                    @Override
                    public void accept(QuestionNumberInfo questionNumberInfo) throws Exception {
                        if (questionNumberInfo != null) {
                            total = questionNumberInfo.totalNumber;
                            // Example with total 250: the first response builds indices 0..99 as
                            // checkpoints 1..100; later load-mores build 100..199 and then
                            // 200..249.
                            int pageEnd = pageStart + 100;
                            if (pageEnd < total) {
                                while (pageStart < pageEnd) {
                                    BaikeCheckpoint baikeCheckpoint = new BaikeCheckpoint();
                                    baikeCheckpoint.checkpoint = (pageStart + 1);
                                    // Index i is unlocked when i <= unlockTotal; this is the same
                                    // rule the click check uses on checkpoint - 1.
                                    baikeCheckpoint.isUnlock = pageStart <= unlockTotal;
                                    baikeCheckpoints.add(baikeCheckpoint);
                                    pageStart++;
                                }
                            } else {
                                // The last or only page stops at total; when total is 100 or less,
                                // everything is built here at once.
                                while (pageStart < total) {
                                    BaikeCheckpoint baikeCheckpoint = new BaikeCheckpoint();
                                    baikeCheckpoint.checkpoint = (pageStart + 1);
                                    baikeCheckpoint.isUnlock = pageStart <= unlockTotal;
                                    baikeCheckpoints.add(baikeCheckpoint);
                                    pageStart++;
                                }
                            }
                        }
                        // Runs even for a null response, which just re-sends the unchanged list.
                        baikeCheckpointRvAdapter.setChangedData(baikeCheckpoints);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // API errors show the server message carried by APIException; any other
                        // error shows the throwable's own message.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onUpdateNewCheckpoint only receives
        // events while the activity exists.
        RxBus.get().register(this);
        //沉浸式
        FStatusBarUtil.setTransparentForImageView(this, null);
        // Only pulling up is allowed; pulling down to refresh is turned off.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Repeats the paging used for the first response, continuing from pageStart.
                int pageEnd = pageStart + 100;
                if (pageEnd < total) {
                    while (pageStart < pageEnd) {
                        BaikeCheckpoint baikeCheckpoint = new BaikeCheckpoint();
                        baikeCheckpoint.checkpoint = (pageStart + 1);
                        baikeCheckpoint.isUnlock = pageStart <= unlockTotal;
                        baikeCheckpoints.add(baikeCheckpoint);
                        pageStart++;
                    }
                    // Ends the load-more animation even when a full page was added.
                    smartRefreshLayout.finishLoadMore();
                    baikeCheckpointRvAdapter.setChangedData(baikeCheckpoints);
                } else {
                    while (pageStart < total) {
                        BaikeCheckpoint baikeCheckpoint = new BaikeCheckpoint();
                        baikeCheckpoint.checkpoint = (pageStart + 1);
                        baikeCheckpoint.isUnlock = pageStart <= unlockTotal;
                        baikeCheckpoints.add(baikeCheckpoint);
                        pageStart++;
                    }
                    baikeCheckpointRvAdapter.setChangedData(baikeCheckpoints);
                    smartRefreshLayout.finishLoadMore();
                    // After the last batch reaches total, load more is switched off so no empty
                    // appends follow; before the count arrives (total 0) it stays on.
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
     * 注册RxBus接收通知
     * 需要注意的是：如果注册了方法并且没有反注册可能导致内存泄漏。
     */
    @Subscribe(
            tags = {
                    @Tag("UPDATE_NEW_CHECKPOINT")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onUpdateNewCheckpoint(String checkpoint) {
        // The payload is a 0-based index as a string, so index n is checkpoint n + 1. An index not
        // yet built only reloads unlockTotal and the header. A non-numeric payload throws
        // NumberFormatException.
        if (Integer.parseInt(checkpoint) >= baikeCheckpoints.size()) {
            // Refreshes the header and unlock count even though there is no built item to mark.
            getUserQuestionInfo();
            return;
        }
        // Changes the existing item in place; the set call writes the same object back. Other
        // items' isUnlock values are not recomputed.
        BaikeCheckpoint baikeCheckpoint = baikeCheckpoints.get(Integer.parseInt(checkpoint));
        baikeCheckpoint.isUnlock = true;
        baikeCheckpoints.set(Integer.parseInt(checkpoint), baikeCheckpoint);
        baikeCheckpointRvAdapter.setChangedData(baikeCheckpoints);
        // Reloads unlockTotal and the header from MApp, so later clicks and the new-checkpoint
        // button use the current value.
        getUserQuestionInfo();
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected void initTitleBar() {
        // Any other kind of helper leaves the title bar untouched.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp) {
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        }
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_baike_checkpoints;
    }

    @OnClick({R.id.activity_baike_checkpoints_ivBack, R.id.activity_baike_checkpoints_tvNewCheckpoint})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_baike_checkpoints_ivBack:
                finish();
                break;
            case R.id.activity_baike_checkpoints_tvNewCheckpoint://新的关卡
                // Opens the first locked checkpoint; for example, unlockTotal 3 opens checkpoint
                // 4.
                BaikeQuestionActivity.startActivity(mContext, unlockTotal + 1L);
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so RxBus no longer holds this activity.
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
}
