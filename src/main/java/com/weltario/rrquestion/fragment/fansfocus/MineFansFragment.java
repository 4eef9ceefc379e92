/*
 * Pulls pages of UserFocusRecord from the network wrapper into one list shown by the adapter, and
 * lets the user cancel a record from its row. Pull-to-refresh, the first lazy load and a
 * successful cancel go through reloadData, which resets pageNum to 1. Load-more requests whatever
 * pageNum currently holds. The response handler clears the list on page 1, appends the page, and
 * advances pageNum only on a full page; on a short or empty page it turns load-more off. It then
 * sets the empty view from the list size.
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
import com.weltario.rrquestion.adapter.focusfans.MineFansRvAdapter;
import com.weltario.rrquestion.entity.UserFocusRecord;
import com.weltario.rrquestion.net.ESRetrofitUtil;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.net.resp.ConstantBooleanResp;
import com.weltario.rrquestion.widget.view.CustomerToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of fans, loaded from getMineFansList. It shares its layout with MineFocusFragment;
 * its rows show the from side (MineFansRvAdapter).
 */
public class MineFansFragment extends AbsTemplateTitleBarFragment {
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
    private MineFansRvAdapter mineFansRvAdapter;

    /**
     * The fragment owns this list and passes it to the adapter after every change; page 1 clears
     * it and later pages append to it.
     */
    private final List<UserFocusRecord> userFocusRecords = new ArrayList<>();

    @BindView(R.id.frag_team_people_audit_rl_no)
    RelativeLayout rlNo;


    /**
     * Page size sent to the server, and also the test for whether another page may exist: only a
     * page of exactly this many rows advances pageNum.
     */
    private final int pageSize = 10;
    /**
     * The next page to request. reloadData resets it to 1, and a full page in the success handler
     * raises it.
     */
    private int pageNum = 1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        RxBus.get().register(this);

        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh turns load-more back on, because an earlier short or empty page switched
                // it off.
                mSrlView.setEnableLoadMore(true);
                reloadData();
            }
        });
        mSrlView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the current pageNum unchanged; the previous full page has
                // already advanced it.
                loadData();
            }
        });


        // The adapter, layout manager and row listener are built only once, so a repeated initData
        // neither replaces the adapter nor drops the rows already loaded.
        if (mineFansRvAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                    RecyclerView.VERTICAL, false);
            rvTeam.setLayoutManager(linearLayoutManager);
            mineFansRvAdapter = new MineFansRvAdapter(mContext);
            mineFansRvAdapter.setOnItemClickListener(new MineFansRvAdapter.OnItemClickListener<UserFocusRecord>() {
                @Override
                public void onToDetail(UserFocusRecord userFocusRecord, int position) {
                    // A fan row opens the profile of the record's fromUserId, that is, the user
                    // who follows.
                    UserInfoActivity.startActivity(mContext, String.valueOf(userFocusRecord.fromUserId));
                }

                @Override
                public void onToDelete(UserFocusRecord userFocusRecord, int position) {
                    // The cancel call sends the record id, not a user id.
                    deleteUser(userFocusRecord.id,position);
                }
            });

            rvTeam.setAdapter(mineFansRvAdapter);
            // The adapter starts with the shared list, which is still empty until the first
            // response arrives.
            mineFansRvAdapter.setChangedData(userFocusRecords);
        }

    }



    private void reloadData() {
        pageNum = 1;
        getMineFansList();
    }

    private void loadData() {
        getMineFansList();
    }


    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void lazyLoad() {
        // The first load happens only after the view is initialised and visible and isLoad is
        // false; it always starts from page 1.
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
        // The dialog is closed in both the success and the error consumer.
        showLoadDialog();
        // On success the whole list is reloaded from page 1 instead of removing one row, with
        // load-more switched back on as for a refresh. This recomputes paging, load-more and the
        // empty view.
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
                        // Server-side errors arrive as APIException and show their message field;
                        // any other failure shows the Throwable's own message.
                        if (throwable instanceof ESRetrofitUtil.APIException) {
                            CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                        } else {
                            CustomerToast.showToast(mContext, throwable.getMessage(), false);
                        }
                    }
                }));
    }


    private void getMineFansList() {
        mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getMineFansList(pageNum, pageSize)
                .subscribe(new Consumer<ArrayList<UserFocusRecord>>() {
                    @Override
                    public void accept(ArrayList<UserFocusRecord> array) throws Exception {
                        // Both finish calls run because either a refresh or a load-more may have
                        // started this request, and finishing the idle one does nothing visible.
                        hideLoadDialog();
                        mSrlView.finishRefresh();
                        mSrlView.finishLoadMore();
                        // Old rows are cleared before the empty check, so a refresh that returns
                        // nothing empties the list and shows the empty view.
                        if (pageNum == 1) {
                            userFocusRecords.clear();
                        }
                        // A null or empty page turns load-more off and leaves pageNum as it was;
                        // the empty view shows only if no rows are left from earlier pages.
                        if (array == null ||
                                array.size() == 0) {
                            rlNo.setVisibility(userFocusRecords.size() > 0 ? View.GONE : View.VISIBLE);
                            mSrlView.setEnableLoadMore(false);
                            mineFansRvAdapter.setChangedData(userFocusRecords);
                            return;
                        }
                        // Example: with pageSize 10, a page of 10 rows moves pageNum from 1 to 2
                        // and keeps load-more on. A page of 7 rows leaves pageNum at 1 and turns
                        // load-more off until the next refresh.
                        if (array.size() == pageSize) {
                            pageNum++;
                        } else {
                            mSrlView.setEnableLoadMore(false);
                        }
                        userFocusRecords.addAll(array);
                        mineFansRvAdapter.setChangedData(userFocusRecords);
                        rlNo.setVisibility(userFocusRecords.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the spinners stop, but the list and pageNum stay unchanged,
                        // so the next load-more asks for the same page again.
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
        // Matches the register call in initData.
        RxBus.get().unregister(this);
    }
}
