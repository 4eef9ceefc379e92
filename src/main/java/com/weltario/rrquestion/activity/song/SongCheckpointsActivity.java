/*
 * Shows a four-column grid of numbered song checkpoints and lets the player open any checkpoint
 * they have reached. Progress comes from the app-wide user question info, stored here as
 * unlockTotal. The server's song count becomes total. Entries are built in blocks of 100, first by
 * the count request and then by each load-more, with pageStart marking the next zero-based index
 * to create. An entry at index i is unlocked when i <= unlockTotal, so checkpoint numbers up to
 * unlockTotal + 1 are open, and RxBus events naming an index mark that entry unlocked and reread
 * progress.
 */
package com.weltario.rrquestion.activity.song;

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
import com.weltario.rrquestion.adapter.song.SongCheckpointRvAdapter;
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

public class SongCheckpointsActivity extends AbsTemplateActivity {
    @BindView(R.id.activity_song_checkpoints_srl_view)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.activity_song_checkpoints_rvCheckpoint)
    RecyclerView rvCheckpoint;
    @BindView(R.id.activity_song_checkpoints_tvNewCheckpoint)
    TextView tvNewCheckpoint;

    private UserQuestionInfo userQuestionInfo;
    private CommonTitleBarHelp mCommonTitleBarHelp;
    private SongCheckpointRvAdapter songCheckpointRvAdapter;
    /**
     * The adapter is given this list after every change. Entries are only appended, in checkpoint
     * order, so index i holds checkpoint i + 1.
     */
    private final ArrayList<SongCheckpoint> songCheckpoints = new ArrayList<>();

    /**
     * Stays 0 until the count request succeeds; until then the load-more branch that fills up to
     * total adds nothing.
     */
    private Long total = 0L;
    private Long unlockTotal = 0L;
    /**
     * Next zero-based index to build; it equals songCheckpoints.size() as long as only the paging
     * code adds entries.
     */
    private int pageStart = 0;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, SongCheckpointsActivity.class));
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter is used: this screen calls the network wrapper directly and keeps its state
        // in its own fields.
        return null;
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.activity_song_checkpoints;
    }

    @Override
    protected void initData() {
        // Progress is read before any entry is built, so the unlock flags use the current
        // unlockTotal. The adapter is attached before the count request, so the request's callback
        // always has an adapter to refresh.
        getUserQuestionInfo();
        GridLayoutManager manager = new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false);
        rvCheckpoint.setLayoutManager(manager);
        DividerDecoration decoration = DividerUtil.linnerDivider(mContext, R.dimen.dp_10, R.color.transparent);
        rvCheckpoint.addItemDecoration(decoration);
        songCheckpointRvAdapter = new SongCheckpointRvAdapter(mContext);
        songCheckpointRvAdapter.setOnItemClickListener(new SongCheckpointRvAdapter.OnItemClickListener<SongCheckpoint>() {
            @Override
            public void onClickItem(SongCheckpoint songCheckpoint, int position) {
                // Uses the same rule as the isUnlock flag, checked against the current
                // unlockTotal: with unlockTotal 3, checkpoint 4 opens (3 > 3 is false) and
                // checkpoint 5 is refused with a toast.
                if (songCheckpoint.checkpoint - 1 > unlockTotal) {
                    CustomerToast.showToast(mContext, "您还没解锁！", false);
                    return;
                }
                GuessSongActivity.startActivity(mContext,songCheckpoint.checkpoint);
            }
        });
        songCheckpointRvAdapter.setChangedData(songCheckpoints);
        rvCheckpoint.setAdapter(songCheckpointRvAdapter);
        getSongNumberInfo();
    }

    /**
     * Copies progress from the application object into unlockTotal and shows the next checkpoint
     * to play, unlockTotal + 1, in the header text. When the app holds no info, the previous value
     * and text stay unchanged.
     */
    private void getUserQuestionInfo() {
        if (MApp.getInstance().getUserQuestionInfo() != null) {
            userQuestionInfo = MApp.getInstance().getUserQuestionInfo();
            unlockTotal = userQuestionInfo.songCheckpoint;
            tvNewCheckpoint.setText(new StringBuffer().append(unlockTotal + 1).toString());
        }
    }

    private void getSongNumberInfo() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance()
                .getSongNumberInfo()
                .subscribe(new Consumer<QuestionNumberInfo>() {
                    @Override
                    public void accept(QuestionNumberInfo questionNumberInfo) throws Exception {
                        // A null body adds no entries but still refreshes the adapter.
                        if (questionNumberInfo != null) {
                            total = questionNumberInfo.totalNumber;
                            // Builds the first block: if a full 100 more stays below total,
                            // exactly 100 entries are added; otherwise entries run up to total.
                            // With total 250 this creates indices 0 to 99, which are checkpoints 1
                            // to 100.
                            int pageEnd = pageStart + 100;
                            if(pageEnd < total){
                                while (pageStart < pageEnd) {
                                    SongCheckpoint checkpoint = new SongCheckpoint();
                                    checkpoint.checkpoint = pageStart + 1;
                                    checkpoint.isUnlock = pageStart <= unlockTotal;
                                    songCheckpoints.add(checkpoint);
                                    pageStart++;
                                }
                            }else {
                                while (pageStart < total) {
                                    SongCheckpoint checkpoint = new SongCheckpoint();
                                    checkpoint.checkpoint = pageStart + 1;
                                    checkpoint.isUnlock = pageStart <= unlockTotal;
                                    songCheckpoints.add(checkpoint);
                                    pageStart++;
                                }
                            }
                        }
                        songCheckpointRvAdapter.setChangedData(songCheckpoints);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // API errors carry their own message field; any other error shows the
                        // throwable's message in the toast.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                })
        );
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy, so UPDATE_NEW_CHECKPOINT events reach this instance
        // only while it exists.
        RxBus.get().register(this);
        FStatusBarUtil.setTransparentForImageView(this, null);
        // Only pull-up loading is used; pull-down refresh is turned off.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Continues from pageStart with the same block rule as the first request. With
                // total 250, the first call adds indices 100 to 199; the next call finds 300 >=
                // 250, adds indices 200 to 249, and then turns load-more off.
                int pageEnd = pageStart + 100;
                if(pageEnd < total){
                    while (pageStart < pageEnd) {
                        SongCheckpoint checkpoint = new SongCheckpoint();
                        checkpoint.checkpoint = pageStart + 1;
                        checkpoint.isUnlock = pageStart <= unlockTotal;
                        songCheckpoints.add(checkpoint);
                        pageStart++;
                    }
                    smartRefreshLayout.finishLoadMore();
                    songCheckpointRvAdapter.setChangedData(songCheckpoints);
                }else {
                    // The last page fills up to total and then disables load-more. If this runs
                    // while total is still 0, nothing is added and load-more stays on.
                    while (pageStart < total) {
                        SongCheckpoint checkpoint = new SongCheckpoint();
                        checkpoint.checkpoint = pageStart + 1;
                        checkpoint.isUnlock = pageStart <= unlockTotal;
                        songCheckpoints.add(checkpoint);
                        pageStart++;
                    }
                    songCheckpointRvAdapter.setChangedData(songCheckpoints);
                    smartRefreshLayout.finishLoadMore();
                    if (total > 0) {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Subscribe(tags = {@Tag("UPDATE_NEW_CHECKPOINT")}, thread = EventThread.MAIN_THREAD)
    public void onUpdateNewCheckpoint(String position) {
        // An index past the pages built so far only reloads progress, so the entry is later
        // created already unlocked.
        if(Integer.parseInt(position) >= songCheckpoints.size()){
            getUserQuestionInfo();
            return;
        }
        // The position is a zero-based list index, not a checkpoint number, and a non-numeric
        // string makes parseInt throw. The entry is updated in place, then progress is reread so
        // unlockTotal and the header text follow the new state.
        SongCheckpoint checkpoint = songCheckpoints.get(Integer.parseInt(position));
        checkpoint.isUnlock = true;
        songCheckpoints.set(Integer.parseInt(position), checkpoint);
        songCheckpointRvAdapter.setChangedData(songCheckpoints);
        getUserQuestionInfo();
    }

    @Override
    protected void initTitleBar() {
        // The template's title bar is hidden only when its helper is a CommonTitleBarHelp;
        // otherwise nothing changes.
        if (mAbsTitleBarHelp instanceof CommonTitleBarHelp)
            mCommonTitleBarHelp = (CommonTitleBarHelp) mAbsTitleBarHelp;
        if (mCommonTitleBarHelp != null) {
            mCommonTitleBarHelp.hiddenTitleBar();
        }
    }

    @OnClick({R.id.activity_song_checkpoints_ivBack,
            R.id.activity_song_checkpoints_tvNewCheckpoint})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_song_checkpoints_ivBack:
                finish();
                break;
            // Opens the next unplayed checkpoint, unlockTotal + 1, which is the number shown in
            // this text.
            case R.id.activity_song_checkpoints_tvNewCheckpoint:
                GuessSongActivity.startActivity(mContext, unlockTotal + 1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
