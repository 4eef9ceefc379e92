/*
 * Shows the users this account follows as a pull-to-refresh list that pages in UserFocusRecord
 * rows and lets each row cancel a follow. reloadData (used by refresh, the first lazy load and a
 * successful cancel) sets pageNum to 1 before requesting. Load-more reuses the current pageNum. On
 * each response the list is cleared for page 1, the page is appended, pageNum moves on only after
 * a full page, load-more is turned off on a short or empty page, and the empty view follows the
 * list size.
 */
package com.weltario.rrquestion.fragment.fansfocus;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.user.UserInfoActivity;
import com.weltario.rrquestion.adapter.focusfans.MineFocusRvAdapter;
import com.weltario.rrquestion.entity.UserFocusRecord;
import com.weltario.rrquestion.net.ESRetrofitUtil;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.net.resp.ConstantBooleanResp;
import com.weltario.rrquestion.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of followed users, loaded from getMineFocusList. It shares its layout with
 * MineFansFragment.
 */
public class MineFocusFragment extends AbsTemplateTitleBarFragment {
    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_mine_focus_list;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @BindView(R.id.frag_team_people_audit_srl_view)
    SmartRefreshLayout mSrlView;
    @BindView(R.id.frag_team_people_audit_rv_team)
    RecyclerView rvTeam;
    private MineFocusRvAdapter mineFocusRvAdapter;

    /**
     * The single row store shared with the adapter through setChangedData; it is cleared only when
     * page 1 arrives.
     */
    private final List<UserFocusRecord> userFocusRecords = new ArrayList<>();

    @BindView(R.id.frag_team_people_audit_rl_no)
    RelativeLayout rlNo;


    /**
     * Page size sent to the server; only a page of exactly this size counts as a sign that more
     * pages may follow.
     */
    private final int pageSize = 10;
    /**
     * The next page to fetch: reloadData sets it to 1, and only a full page raises it.
     */
    private int pageNum = 1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        RxBus.get().register(this);

        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is enabled again here because a short or empty page disables it, and
                // only a refresh or a cancel turns it back on.
                mSrlView.setEnableLoadMore(true);
                reloadData();
            }
        });
        mSrlView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Fetches the current pageNum, which the previous full page has already advanced.
                loadData();
            }
        });


        // The guard keeps the adapter and its listener from being built twice, so the loaded rows
        // survive a repeated initData.
        if (mineFocusRvAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                    RecyclerView.VERTICAL, false);
            rvTeam.setLayoutManager(linearLayoutManager);
            mineFocusRvAdapter = new MineFocusRvAdapter(mContext);
            mineFocusRvAdapter.setOnItemClickListener(new MineFocusRvAdapter.OnItemClickListener<UserFocusRecord>() {
                @Override
                public void onToDetail(UserFocusRecord userFocusRecord, int position) {
                    // A followed-user row opens the profile of toUserId, the user being followed,
                    // unlike the fans list, which uses fromUserId.
                    UserInfoActivity.startActivity(mContext, String.valueOf(userFocusRecord.toUserId));
                }

                @Override
                public void onToDelete(UserFocusRecord userFocusRecord, int position) {
                    // The cancel request uses the record's own id.
                    deleteUser(userFocusRecord.id,position);
                }
            });

            rvTeam.setAdapter(mineFocusRvAdapter);
            mineFocusRvAdapter.setChangedData(userFocusRecords);
        }

    }



    private void reloadData() {
        pageNum = 1;
        getMineFocusList();
    }

    private void loadData() {
        getMineFocusList();
    }


    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void lazyLoad() {
        // The load runs only once the view exists and is visible and isLoad is still false, and it
        // starts from page 1.
        if (!isInit) {
            return;
        }
        if (!isVisible || isLoad) {
            return;
        }
        if (isLoad) {
            return;
        }
        reloadData();
    }


    private void deleteUser(Long id,Integer position) {
        // Either consumer closes this dialog.
        showLoadDialog();
        // A successful cancel reloads from page 1 with load-more switched back on, as a refresh
        // does, which rebuilds the list, paging state and empty view together.
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().postCancelFocusUser(id)
                .subscribe(new Consumer<ConstantBooleanResp>() {
                    @Override
                    public void accept(ConstantBooleanResp result) throws Exception {
                        hideLoadDialog();
                        mSrlView.setEnableLoadMore(true);
                        reloadData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoadDialog();
                        // APIException carries the server's message in its message field; other
                        // exceptions fall back to getMessage().
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }


    private void getMineFocusList() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getMineFocusList(pageNum, pageSize)
                .subscribe(new Consumer<ArrayList<UserFocusRecord>>() {
                    @Override
                    public void accept(ArrayList<UserFocusRecord> array) throws Exception {
                        // Both indicators are finished because the request may have come from
                        // either a refresh or a load-more.
                        hideLoadDialog();
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadMore();
                        // Clearing comes before the empty check, so a refresh that returns no rows
                        // empties the list and shows rlNo.
                        if (pageNum == 1) {
                            userFocusRecords.clear();
                        }
                        // An empty or null page disables load-more and does not touch pageNum;
                        // rlNo shows only when the list holds no rows at all.
                        if (array == null ||
                                array.size() == 0) {
                            rlNo.setVisibility(userFocusRecords.size() > 0 ? View.GONE : View.VISIBLE);
                            mSrlView.setEnableLoadMore(false);
                            mineFocusRvAdapter.setChangedData(userFocusRecords);
                            return;
                        }
                        // Example: at pageSize 10, receiving 10 rows on page 2 sets pageNum to 3
                        // with load-more still on; receiving 4 rows keeps pageNum at 2 and
                        // disables load-more.
                        if (array.size() == pageSize) {
                            pageNum++;
                        } else {
                            mSrlView.setEnableLoadMore(false);
                        }
                        userFocusRecords.addAll(array);
                        mineFocusRvAdapter.setChangedData(userFocusRecords);
                        rlNo.setVisibility(userFocusRecords.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request stops both indicators and keeps the list and pageNum,
                        // so a later load-more retries the same page.
                        hideLoadDialog();
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadMore();
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        RxBus.get().unregister(this);
    }
}
