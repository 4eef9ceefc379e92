/*
 * Shows a paginated challenge ranking and lets a logged-in user like entries in it. The first
 * three entries of page 1 go into three fixed header slots, and every other entry goes into a
 * RecyclerView list. Loading starts once from lazyLoad and continues through the load-more
 * gesture; each load goes through loadRank, which merges the page into the slot fields and
 * rankingItems and then redraws. When logged in, the ranking page is zipped with the user's
 * today-like list so entries already liked can be marked. Liking a header slot goes through the
 * two-argument doLikeOrCancel and redraws with showTopRanking; liking a list row goes through the
 * one-argument form and pushes the list to the adapter again.
 */
package com.weltario.rrquestion.fragment.challenge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.widget.CircleImageView;

import com.hwangjr.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.adapter.challenge.ChallengeRankingRvAdapter;
import com.weltario.rrquestion.common.UserDataCacheManager;
import com.weltario.rrquestion.entity.TodayLikeItem;
import com.weltario.rrquestion.entity.UserInfo;
import com.weltario.rrquestion.entity.challenge.ChallengeRankingItem;
import com.weltario.rrquestion.net.ESRetrofitUtil;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.net.resp.ConstantBooleanResp;
import com.weltario.rrquestion.utils.CommonBizUtils;
import com.weltario.rrquestion.widget.view.CustomerToast;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter and IView are both null, so every request is made directly from the fragment through
 * the wrapper singleton, and each subscription is collected in the inherited mSubscriptions.
 */
public class ChallengeRankingNFragment extends AbsTemplateTitleBarFragment {

    @BindView(R.id.frag_muyu_ranking_rv_todayRanking)
    RecyclerView rvTodayRanking;
    /**
     * Adapter for the list below the header; it is created in initData and handed this fragment's
     * rankingItems list, with rankingType, after every change.
     */
    private ChallengeRankingRvAdapter todayRankingRvAdapter;
    @BindView(R.id.frag_muyu_ranking_list_srl)
    SmartRefreshLayout mSrlView;
    /**
     * Targets the current user has liked today. It is refilled only inside the logged-in zip
     * combiner. The logged-out path reads it as last left, which is empty until a logged-in load
     * has run.
     */
    private final List<TodayLikeItem> todayLikeItems = new ArrayList<>();
    /**
     * List entries, never including page 1's top three. It is cleared when page 1 arrives and
     * appended to for each later page.
     */
    private final List<ChallengeRankingItem> rankingItems = new ArrayList<>();
    /**
     * Page size sent with each request and also the test for more data: a page of exactly this
     * many items advances pageNum, and a shorter page turns load-more off.
     */
    private final int pageSize = 10;
    /**
     * 1-based number of the next page to request. It grows only after a full page, and nothing in
     * this class resets it, so page 1 is requested only by the first load.
     */
    private int pageNum = 1;
    /**
     * These defaults are replaced in initData by the "type" and "location" arguments. Both are
     * sent with every ranking request, and rankingType is also passed to the adapter.
     */
    private String rankingType = "1";
    private String location = "country";

    @BindView(R.id.frag_muyu_ranking_one_ivLike)
    ImageView rankingOneivLike;
    @BindView(R.id.frag_muyu_ranking_two_ivLike)
    ImageView rankingTwoivLike;
    @BindView(R.id.frag_muyu_ranking_three_ivLike)
    ImageView rankingThreeivLike;
    /**
     * Empty-state text, shown only when the list and all three header slots are empty.
     */
    @BindView(R.id.frag_muyu_ranking_tvNo)
    TextView tvNo;
    //点赞数量
    @BindView(R.id.frag_muyu_ranking_one_tvLikeNumber)
    TextView rankingOnetvLikeNumber;
    @BindView(R.id.frag_muyu_ranking_two_tvLikeNumber)
    TextView rankingTwotvLikeNumber;
    @BindView(R.id.frag_muyu_ranking_three_tvLikeNumber)
    TextView rankingThreetvLikeNumber;
    //昵称
    @BindView(R.id.frag_muyu_ranking_one_tvName)
    TextView rankingOnetvName;
    @BindView(R.id.frag_muyu_ranking_two_tvName)
    TextView rankingTwotvName;
    @BindView(R.id.frag_muyu_ranking_three_tvName)
    TextView rankingThreetvName;
    //头像
    @BindView(R.id.frag_muyu_ranking_iv_headImg_one)
    CircleImageView rankingOneIvHeadimg;
    @BindView(R.id.frag_muyu_ranking_iv_headImg_two)
    CircleImageView rankingTwoIvHeadimg;
    @BindView(R.id.frag_muyu_ranking_iv_headImg_three)
    CircleImageView rankingThreeIvHeadimg;
    //前三名区域、场次和最佳关卡
    @BindView(R.id.frag_muyu_ranking_one_fl)
    FrameLayout rankingOnefl;
    @BindView(R.id.frag_muyu_ranking_one_tvStep)
    TextView rankingOnetvStep;
    @BindView(R.id.frag_muyu_ranking_one_tvZuijia)
    TextView rankingOnetvZuijia;
    @BindView(R.id.frag_muyu_ranking_two_fl)
    FrameLayout rankingTwofl;
    @BindView(R.id.frag_muyu_ranking_two_tvStep)
    TextView rankingTwotvStep;
    @BindView(R.id.frag_muyu_ranking_two_tvZuijia)
    TextView rankingTwotvZuijia;
    @BindView(R.id.frag_muyu_ranking_three_fl)
    FrameLayout rankingThreefl;
    @BindView(R.id.frag_muyu_ranking_three_tvStep)
    TextView rankingThreetvStep;
    @BindView(R.id.frag_muyu_ranking_three_tvZuijia)
    TextView rankingThreetvZuijia;
    //头像旁边皇冠
    @BindView(R.id.frag_muyu_ranking_iv_headImg_one_iv_huangGuan)
    ImageView rankingOneIvHuangGuan;
    @BindView(R.id.frag_muyu_ranking_iv_headImg_two_iv_huangGuan)
    ImageView rankingTwoIvHuangGuan;
    @BindView(R.id.frag_muyu_ranking_iv_headImg_three_iv_huangGuan)
    ImageView rankingThreeIvHuangGuan;
    /**
     * Entries shown in the third, second and first header slots, taken from page 1. A null slot is
     * drawn hidden. All three are reset to null whenever page 1 is loaded.
     */
    private ChallengeRankingItem rankingItemThree;
    private ChallengeRankingItem rankingItemTwo;
    private ChallengeRankingItem rankingItemOne;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the bus registration lasts exactly as
        // long as the fragment.
        RxBus.get().register(this);
        // Requires arguments to have been set on the fragment before it is shown; both keys
        // overwrite the field defaults.
        rankingType = getArguments().getString("type");
        location = getArguments().getString("location");
        // Pull-to-refresh is off and its listener is empty. The only fetches are the initial
        // lazyLoad and the load-more gesture.
        mSrlView.setEnableLoadMore(true);
        mSrlView.setEnableRefresh(false);
        mSrlView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });
        mSrlView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests page pageNum, which loadRank already advanced after the previous full
                // page.
                loadMoreHistoryData();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvTodayRanking.setLayoutManager(manager);
        todayRankingRvAdapter = new ChallengeRankingRvAdapter(mContext);
        // Row like taps are gated on login here, because the one-argument doLikeOrCancel does not
        // check login itself.
        todayRankingRvAdapter.setOnItemClickListener(new ChallengeRankingRvAdapter.OnItemClickListener<ChallengeRankingItem>() {
            @Override
            public void onClickLike(ChallengeRankingItem bean, int position) {
                if (!CommonBizUtils.isLogin(mContext)) {
                    return;
                }
                doLikeOrCancel(bean);
            }
        });
        rvTodayRanking.setAdapter(todayRankingRvAdapter);
        // Binds the still-empty list so the adapter holds it before the first load finishes.
        todayRankingRvAdapter.setChangedData(rankingType, rankingItems);

    }

    /**
     * Header like buttons. A slot with no entry ignores the tap. The number 1, 2 or 3 tells
     * doLikeOrCancel which slot field to update when the response arrives.
     */
    @OnClick({R.id.frag_muyu_ranking_one_llLike,
            R.id.frag_muyu_ranking_two_llLike,
            R.id.frag_muyu_ranking_three_llLike
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_muyu_ranking_one_llLike:
                if (rankingItemOne != null) {
                    doLikeOrCancel(rankingItemOne, 1);
                }
                break;
            case R.id.frag_muyu_ranking_two_llLike:
                if (rankingItemTwo != null) {
                    doLikeOrCancel(rankingItemTwo, 2);
                }
                break;
            case R.id.frag_muyu_ranking_three_llLike:
                if (rankingItemThree != null) {
                    doLikeOrCancel(rankingItemThree, 3);
                }
                break;

        }
    }

    @Override
    protected void lazyLoad() {
        // Runs only when the base-class flags say the view is initialised and visible and no load
        // has started. isLoad is set as soon as the request starts, not when it ends, so showing
        // the fragment again while page 1 is in flight does not start a second request.
        if (!isInit || !isVisible || isLoad) {
            return;
        }
        loadMoreHistoryData();
        isLoad = true;
    }


    /**
     * Likes the entry in header slot type, which is 1, 2 or 3 for first, second or third place. An
     * entry already liked returns before any request, so this path only ever adds a like.
     */
    private void doLikeOrCancel(ChallengeRankingItem bean, int type) {
        if (!CommonBizUtils.isLogin(mContext)) {
            return;
        }
        // A liked entry makes the tap do nothing; no request is sent to undo it.
        if (bean.isLike == 1) {//已经点过赞
            return;
        }
        // The dialog shown here is hidden in both the success and the error handler.
        showLoadDialog();
        mSubscriptions.add(
                EnpcryptionRetrofitWrapper.getInstance()
                        .doTodayStepRankLikeOrCancel(String.valueOf(bean.userId))
                        .subscribe(new Consumer<ConstantBooleanResp>() {
                            @Override
                            public void accept(ConstantBooleanResp result) throws Exception {
                                hideLoadDialog();
                                // When the liked entry is the current user, the cached profile's
                                // todayLikeCount is increased and saved, so code reading the cache
                                // sees the new count.
                                UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
                                if (userInfo != null && userInfo.id == bean.userId) {
                                    userInfo.todayLikeCount++;
                                    UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                                }
                                // The slot is read again from its field at response time rather
                                // than taken from bean. If page 1 reloaded in between and put
                                // another user in that slot, the userId check below leaves that
                                // entry unchanged.
                                ChallengeRankingItem rankingItem = null;
                                if (type == 1) {
                                    rankingItem = rankingItemOne;

                                } else if (type == 2) {
                                    rankingItem = rankingItemTwo;

                                } else if (type == 3) {
                                    rankingItem = rankingItemThree;

                                }
                                // Toggle example: an unliked slot entry with likeCount 5 becomes
                                // isLike 1 with likeCount 6, and showTopRanking then draws the
                                // selected icon and "6".
                                if (bean.userId == rankingItem.userId) {
                                    if (rankingItem.isLike == 1) {
                                        rankingItem.isLike = 0;
                                        rankingItem.likeCount = rankingItem.likeCount - 1;
                                    } else {
                                        rankingItem.isLike = 1;
                                        rankingItem.likeCount = rankingItem.likeCount + 1;
                                    }
                                }
                                if (type == 1) {
                                    rankingItemOne = rankingItem;

                                } else if (type == 2) {
                                    rankingItemTwo = rankingItem;

                                } else if (type == 3) {
                                    rankingItemThree = rankingItem;

                                }

                                // Redraws all three header slots, not just the one that changed.
                                showTopRanking();

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoadDialog();
                                // APIException carries a server message, which is shown in the
                                // toast; any other error shows its exception message.
                                if (throwable instanceof ESRetrofitUtil.APIException) {
                                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                                } else {
                                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                                }
                            }
                        })
        );
    }

    /**
     * Likes a list row. Login is checked by the adapter click listener in initData, not here. As
     * in the slot version, an entry already liked returns before any request.
     */
    private void doLikeOrCancel(ChallengeRankingItem bean) {
        if (bean.isLike == 1) {//已经点过赞
            return;
        }
        showLoadDialog();
        mSubscriptions.add(
                EnpcryptionRetrofitWrapper.getInstance()
                        .doTodayStepRankLikeOrCancel(String.valueOf(bean.userId))
                        .subscribe(new Consumer<ConstantBooleanResp>() {
                            @Override
                            public void accept(ConstantBooleanResp result) throws Exception {
                                hideLoadDialog();
                                UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
                                if (userInfo != null && userInfo.id == bean.userId) {
                                    userInfo.todayLikeCount++;
                                    UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                                }
                                // Every list entry with the liked user's id is toggled, so if that
                                // user appears more than once each copy changes. Header slots are
                                // not updated here, even if one holds the same user.
                                for (int i = 0; i < rankingItems.size(); i++) {
                                    ChallengeRankingItem rankingItem = rankingItems.get(i);
                                    if (bean.userId == rankingItem.userId) {
                                        if (rankingItem.isLike == 1) {
                                            rankingItem.isLike = 0;
                                            rankingItem.likeCount = rankingItem.likeCount - 1;
                                        } else {
                                            rankingItem.isLike = 1;
                                            rankingItem.likeCount = rankingItem.likeCount + 1;
                                        }
                                        rankingItems.set(i, rankingItem);
                                    }
                                }
                                // Sends the whole list again with the current type so the adapter
                                // redraws the new icon and count.
                                todayRankingRvAdapter.setChangedData(rankingType, rankingItems);

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoadDialog();
                                if (throwable instanceof ESRetrofitUtil.APIException) {
                                    CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
                                } else {
                                    CustomerToast.showToast(mContext, throwable.getMessage(), false);
                                }
                            }
                        })
        );
    }

    /**
     * Entry point for both lazyLoad and load-more; it only delegates.
     */
    private void loadMoreHistoryData() {
        loadRank();
    }

    /**
     * Fetches page pageNum and merges it into the slots and the list. The logged-in branch zips
     * the page with the today-like list, so both responses must succeed before anything changes.
     * The logged-out branch fetches only the page. Both success handlers merge the page the same
     * way.
     */
    private void loadRank() {
        if (UserDataCacheManager.getInstance().isLogin()) {
            mSubscriptions.add(
                    Observable.zip(EnpcryptionRetrofitWrapper.getInstance().getMineTodayLikeList(),
                            EnpcryptionRetrofitWrapper.getInstance()
                                    .getQustionChallengeRankingByType(String.valueOf(pageNum), String.valueOf(pageSize),
                                            location, rankingType),
                            new BiFunction<ArrayList<TodayLikeItem>, ArrayList<ChallengeRankingItem>, ArrayList<ChallengeRankingItem>>() {
                                @Override
                                public ArrayList<ChallengeRankingItem> apply(ArrayList<TodayLikeItem> todayLikeItemArrayList, ArrayList<ChallengeRankingItem> pageItems) throws Exception {
                                    // The combiner replaces todayLikeItems before the success
                                    // handler runs, so the like marks below use this response's
                                    // likes.
                                    todayLikeItems.clear();
                                    todayLikeItems.addAll(todayLikeItemArrayList);
                                    return pageItems;
                                }
                            }).subscribe(new Consumer<ArrayList<ChallengeRankingItem>>() {
                        @Override
                        public void accept(ArrayList<ChallengeRankingItem> pageItems) throws Exception {
                            // Ends the load-more spinner before the merge, whatever the page size.
                            mSrlView.finishLoadMore();
                            int loadSize = pageItems.size();

                            // A page-1 result empties the slots and the list before merging, so
                            // page 1 always rebuilds the screen instead of appending to it.
                            if (pageNum == 1) {
                                rankingItemOne = null;
                                rankingItemTwo = null;
                                rankingItemThree = null;
                                showTopRanking();
                                rankingItems.clear();
                            }
                            List<ChallengeRankingItem> data = new ArrayList<>();
                            // Example: a page-1 response with 10 items puts items 0, 1 and 2 in
                            // slots one to three and 7 items in data; with only 2 items, slots one
                            // and two fill and data stays empty. On later pages every item goes to
                            // data.
                            if (pageNum == 1) {
                                //第一页前三名显示在顶部，其余进入列表
                                for (int i = 0; i < pageItems.size(); i++) {
                                    ChallengeRankingItem bean = pageItems.get(i);
                                    if (i == 0) {
                                        rankingItemOne = bean;
                                        // Marks a slot entry as liked when its userId appears as a
                                        // target in today's likes. An entry that is not found
                                        // keeps the isLike value the server sent.
                                        for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                            if (todayLikeItem.targetId == bean.userId) {
                                                rankingItemOne.isLike = 1;
                                                break;
                                            }
                                        }
                                    } else if (i == 1) {
                                        rankingItemTwo = bean;
                                        for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                            if (todayLikeItem.targetId == bean.userId) {
                                                rankingItemTwo.isLike = 1;
                                                break;
                                            }
                                        }
                                    } else if (i == 2) {
                                        rankingItemThree = bean;
                                        for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                            if (todayLikeItem.targetId == bean.userId) {
                                                rankingItemThree.isLike = 1;
                                                break;
                                            }
                                        }
                                    } else {
                                        data.add(bean);
                                    }
                                }
                            } else {
                                data.addAll(pageItems);
                            }
                            // Example with pageSize 10: page 1 returns 10, so pageNum becomes 2
                            // and load-more stays on; page 2 returns 4, so pageNum stays 2 and
                            // load-more is switched off, which ends paging.
                            if (loadSize == pageSize) {
                                ++pageNum;
                                mSrlView.setEnableLoadMore(true);
                            } else {
                                mSrlView.setEnableLoadMore(false);
                            }
                            // Applies the same like marking to list entries, then appends each one
                            // in server order.
                            for (int i = 0; i < data.size(); i++) {
                                ChallengeRankingItem bean = data.get(i);
                                for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                    if (todayLikeItem.targetId == bean.userId) {
                                        bean.isLike = 1;
                                        break;
                                    }
                                }
                                rankingItems.add(bean);
                            }
                            // Draws the slots again now that page 1 may have filled them; on later
                            // pages they redraw unchanged.
                            showTopRanking();
                            todayRankingRvAdapter.setChangedData(rankingType, rankingItems);

                            // Example: a page-1 response with 2 items shows slots one and two,
                            // leaves slot three invisible, hides the list and hides the empty
                            // text.
                            if (rankingItems.size() <= 0 && rankingItemThree == null && rankingItemTwo == null
                                    && rankingItemOne == null) {
                                tvNo.setVisibility(View.VISIBLE);
                            } else {
                                tvNo.setVisibility(View.GONE);
                            }
                            // The list is hidden whenever it is empty, even while the header shows
                            // entries.
                            if (rankingItems.size() <= 0) {
                                rvTodayRanking.setVisibility(View.GONE);
                            } else {
                                rvTodayRanking.setVisibility(View.VISIBLE);
                            }


                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On failure, loaded data stays as it was and pageNum is unchanged, so
                            // the next load-more asks for the same page. Only the dialog and
                            // spinners are stopped.
                            throwable.printStackTrace();
                            hideLoadDialog();
                            mSrlView.finishRefresh();
                            mSrlView.finishLoadMore();
                        }
                    })
            );
        } else {
            // Logged-out branch: no today-like request is made, so the marks below come from
            // whatever todayLikeItems last held.
            mSubscriptions.add(
                    EnpcryptionRetrofitWrapper.getInstance()
                            .getQustionChallengeRankingByType(String.valueOf(pageNum), String.valueOf(pageSize), location, rankingType)
                            .subscribe(new Consumer<ArrayList<ChallengeRankingItem>>() {
                                @Override
                                public void accept(ArrayList<ChallengeRankingItem> pageItems) throws Exception {
                                    mSrlView.finishLoadMore();
                                    int loadSize = pageItems.size();

                                    // Same page-1 reset as in the logged-in handler: slots drawn
                                    // hidden and the list cleared before merging.
                                    if (pageNum == 1) {
                                        rankingItemOne = null;
                                        rankingItemTwo = null;
                                        rankingItemThree = null;
                                        showTopRanking();
                                        rankingItems.clear();
                                    }
                                    List<ChallengeRankingItem> data = new ArrayList<>();
                                    // Same split as above: page 1 fills the three slots from items
                                    // 0 to 2, and later pages go entirely to the list.
                                    if (pageNum == 1) {
                                        //第一页前三名显示在顶部，其余进入列表
                                        for (int i = 0; i < pageItems.size(); i++) {
                                            ChallengeRankingItem bean = pageItems.get(i);
                                            if (i == 0) {
                                                rankingItemOne = bean;
                                                for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                                    if (todayLikeItem.targetId == bean.userId) {
                                                        rankingItemOne.isLike = 1;
                                                        break;
                                                    }
                                                }
                                            } else if (i == 1) {
                                                rankingItemTwo = bean;
                                                for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                                    if (todayLikeItem.targetId == bean.userId) {
                                                        rankingItemTwo.isLike = 1;
                                                        break;
                                                    }
                                                }
                                            } else if (i == 2) {
                                                rankingItemThree = bean;
                                                for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                                    if (todayLikeItem.targetId == bean.userId) {
                                                        rankingItemThree.isLike = 1;
                                                        break;
                                                    }
                                                }
                                            } else {
                                                data.add(bean);
                                            }
                                        }
                                    } else {
                                        data.addAll(pageItems);
                                    }
                                    // Same paging rule: only a full page of pageSize items
                                    // advances pageNum and keeps load-more on.
                                    if (loadSize == pageSize) {
                                        ++pageNum;
                                        mSrlView.setEnableLoadMore(true);
                                    } else {
                                        mSrlView.setEnableLoadMore(false);
                                    }
                                    for (int i = 0; i < data.size(); i++) {
                                        ChallengeRankingItem bean = data.get(i);
                                        for (TodayLikeItem todayLikeItem : todayLikeItems) {
                                            if (todayLikeItem.targetId == bean.userId) {
                                                bean.isLike = 1;
                                                break;
                                            }
                                        }
                                        rankingItems.add(bean);
                                    }
                                    showTopRanking();
                                    todayRankingRvAdapter.setChangedData(rankingType, rankingItems);

                                    // Same empty-state rule: the text shows only when the list and
                                    // all three slots are empty.
                                    if (rankingItems.size() <= 0 && rankingItemThree == null && rankingItemTwo == null
                                            && rankingItemOne == null) {
                                        tvNo.setVisibility(View.VISIBLE);
                                    } else {
                                        tvNo.setVisibility(View.GONE);
                                    }
                                    if (rankingItems.size() <= 0) {
                                        rvTodayRanking.setVisibility(View.GONE);
                                    } else {
                                        rvTodayRanking.setVisibility(View.VISIBLE);
                                    }


                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Only the load-more spinner is stopped. pageNum is unchanged,
                                    // so the next attempt retries the same page.
                                    throwable.printStackTrace();
                                    mSrlView.finishLoadMore();
                                }
                            })
            );
        }
    }

    /**
     * Draws the three header slots from the slot fields. A null slot is made INVISIBLE, which
     * keeps its layout space so the other slots stay in place. A filled slot gets its avatar,
     * crown, shortened name, like count and icon, match count and best-level text.
     */
    private void showTopRanking() {
        if (rankingItemOne == null) {
            rankingOnefl.setVisibility(View.INVISIBLE);
        } else {
            rankingOnefl.setVisibility(View.VISIBLE);
            // An empty avatar URL sets the default head image directly; otherwise the loader shows
            // that image while loading and on error.
            if (!TextUtils.isEmpty(rankingItemOne.headImg)) {
                CommonImageLoader.getInstance().load(rankingItemOne.headImg)
                        .error(R.mipmap.icon_defaut_head)
                        .placeholder(R.mipmap.icon_defaut_head)
                        .into(rankingOneIvHeadimg);
            } else {
                rankingOneIvHeadimg.setImageResource(R.mipmap.icon_defaut_head);
            }
            // Each of the five memberTag values has its own crown image. Any other value,
            // including null, hides the crown; calling equals on the literal keeps a null tag from
            // throwing.
            if ("打赏会员".equals(rankingItemOne.memberTag)) {
                rankingOneIvHuangGuan.setVisibility(View.VISIBLE);
                rankingOneIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_dashang);
            } else if ("体验会员".equals(rankingItemOne.memberTag)) {
                rankingOneIvHuangGuan.setVisibility(View.VISIBLE);
                rankingOneIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_tiyan);
            } else if ("月费会员".equals(rankingItemOne.memberTag)) {
                rankingOneIvHuangGuan.setVisibility(View.VISIBLE);
                rankingOneIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_yue);
            } else if ("年费会员".equals(rankingItemOne.memberTag)) {
                rankingOneIvHuangGuan.setVisibility(View.VISIBLE);
                rankingOneIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_nian);
            } else if ("永久会员".equals(rankingItemOne.memberTag)) {
                rankingOneIvHuangGuan.setVisibility(View.VISIBLE);
                rankingOneIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_yongjiu);
            } else {
                rankingOneIvHuangGuan.setVisibility(View.GONE);
            }
            String nickName = rankingItemOne.nickName;
            // Names longer than 6 chars are cut: "abcdefgh" becomes "abcdef...", and a name of
            // exactly 6 chars is unchanged. Length is counted in Java chars.
            if (!TextUtils.isEmpty(nickName) && nickName.length() > 6) {
                StringBuffer stringBuffer = new StringBuffer();
                nickName = stringBuffer.append(nickName.substring(0, 6)).append("...").toString();
            }
            rankingOnetvName.setText(nickName);
            // likeCount is a nullable wrapper, and a null count is shown as "0".
            rankingOnetvLikeNumber.setText(rankingItemOne.likeCount == null ? "0" : String.valueOf(rankingItemOne.likeCount));
            // Each slot has its own pair of selected and default like icons, chosen by isLike
            // being 1.
            if (rankingItemOne.isLike == 1) {
                rankingOneivLike.setImageResource(R.mipmap.icon_like_select_one);
            } else {
                rankingOneivLike.setImageResource(R.mipmap.icon_like_default_one);
            }
            // Example: total 12 and maxCheckpoint 30 give "12 场" and "最佳30关".
            rankingOnetvStep.setText(rankingItemOne.total + " 场");
            rankingOnetvZuijia.setVisibility(View.VISIBLE);
            rankingOnetvZuijia.setText(new StringBuffer().append("最佳").append(rankingItemOne.maxCheckpoint).append("关").toString());
        }

        if (rankingItemTwo == null) {
            rankingTwofl.setVisibility(View.INVISIBLE);
        } else {
            // The second slot follows the same steps as the first, with its own views and like
            // icons.
            rankingTwofl.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(rankingItemTwo.headImg)) {
                CommonImageLoader.getInstance().load(rankingItemTwo.headImg)
                        .error(R.mipmap.icon_defaut_head)
                        .placeholder(R.mipmap.icon_defaut_head)
                        .into(rankingTwoIvHeadimg);
            } else {
                rankingTwoIvHeadimg.setImageResource(R.mipmap.icon_defaut_head);
            }
            if ("打赏会员".equals(rankingItemTwo.memberTag)) {
                rankingTwoIvHuangGuan.setVisibility(View.VISIBLE);
                rankingTwoIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_dashang);
            } else if ("体验会员".equals(rankingItemTwo.memberTag)) {
                rankingTwoIvHuangGuan.setVisibility(View.VISIBLE);
                rankingTwoIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_tiyan);
            } else if ("月费会员".equals(rankingItemTwo.memberTag)) {
                rankingTwoIvHuangGuan.setVisibility(View.VISIBLE);
                rankingTwoIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_yue);
            } else if ("年费会员".equals(rankingItemTwo.memberTag)) {
                rankingTwoIvHuangGuan.setVisibility(View.VISIBLE);
                rankingTwoIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_nian);
            } else if ("永久会员".equals(rankingItemTwo.memberTag)) {
                rankingTwoIvHuangGuan.setVisibility(View.VISIBLE);
                rankingTwoIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_yongjiu);
            } else {
                rankingTwoIvHuangGuan.setVisibility(View.GONE);
            }
            String nickName = rankingItemTwo.nickName;
            if (!TextUtils.isEmpty(nickName) && nickName.length() > 6) {
                StringBuffer stringBuffer = new StringBuffer();
                nickName = stringBuffer.append(nickName.substring(0, 6)).append("...").toString();
            }
            rankingTwotvName.setText(nickName);
            rankingTwotvLikeNumber.setText(rankingItemTwo.likeCount == null ? "0" : String.valueOf(rankingItemTwo.likeCount));
            if (rankingItemTwo.isLike == 1) {
                rankingTwoivLike.setImageResource(R.mipmap.icon_like_select_two);
            } else {
                rankingTwoivLike.setImageResource(R.mipmap.icon_like_default_two);
            }
            rankingTwotvStep.setText(rankingItemTwo.total + " 场");
            rankingTwotvZuijia.setVisibility(View.VISIBLE);
            rankingTwotvZuijia.setText(new StringBuffer().append("最佳").append(rankingItemTwo.maxCheckpoint).append("关").toString());
        }

        if (rankingItemThree == null) {
            rankingThreefl.setVisibility(View.INVISIBLE);
        } else {
            // The third slot sets its match and best-level texts before the crown. Each step
            // writes to separate views, so the order does not change the result.
            rankingThreefl.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(rankingItemThree.headImg)) {
                CommonImageLoader.getInstance().load(rankingItemThree.headImg)
                        .error(R.mipmap.icon_defaut_head)
                        .placeholder(R.mipmap.icon_defaut_head)
                        .into(rankingThreeIvHeadimg);
            } else {
                rankingThreeIvHeadimg.setImageResource(R.mipmap.icon_defaut_head);
            }
            rankingThreetvStep.setText(rankingItemThree.total + " 场");
            rankingThreetvZuijia.setVisibility(View.VISIBLE);
            rankingThreetvZuijia.setText(new StringBuffer().append("最佳").append(rankingItemThree.maxCheckpoint).append("关").toString());

            if ("打赏会员".equals(rankingItemThree.memberTag)) {
                rankingThreeIvHuangGuan.setVisibility(View.VISIBLE);
                rankingThreeIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_dashang);
            } else if ("体验会员".equals(rankingItemThree.memberTag)) {
                rankingThreeIvHuangGuan.setVisibility(View.VISIBLE);
                rankingThreeIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_tiyan);
            } else if ("月费会员".equals(rankingItemThree.memberTag)) {
                rankingThreeIvHuangGuan.setVisibility(View.VISIBLE);
                rankingThreeIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_yue);
            } else if ("年费会员".equals(rankingItemThree.memberTag)) {
                rankingThreeIvHuangGuan.setVisibility(View.VISIBLE);
                rankingThreeIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguan_nian);
            } else if ("永久会员".equals(rankingItemThree.memberTag)) {
                rankingThreeIvHuangGuan.setVisibility(View.VISIBLE);
                rankingThreeIvHuangGuan.setImageResource(R.mipmap.icon_member_huangguang_yongjiu);
            } else {
                rankingThreeIvHuangGuan.setVisibility(View.GONE);
            }
            String nickName = rankingItemThree.nickName;
            if (!TextUtils.isEmpty(nickName) && nickName.length() > 6) {
                StringBuffer stringBuffer = new StringBuffer();
                nickName = stringBuffer.append(nickName.substring(0, 6)).append("...").toString();
            }
            rankingThreetvName.setText(nickName);
            rankingThreetvLikeNumber.setText(rankingItemThree.likeCount == null ? "0" : String.valueOf(rankingItemThree.likeCount));
            if (rankingItemThree.isLike == 1) {
                rankingThreeivLike.setImageResource(R.mipmap.icon_like_select_three);
            } else {
                rankingThreeivLike.setImageResource(R.mipmap.icon_like_default_three);
            }
        }
    }

    @Override
    protected int getChildViewLayoutRes() {
        // Layout inflated by the base class; it holds every view id bound above.
        return R.layout.fragment_ranking_common_n;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter is used; all requests are made directly in this fragment.
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    public void onResume() {
        // Only delegates to the base class; loading is driven by lazyLoad, not by resume.
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the bus registration made in initData.
        RxBus.get().unregister(this);
    }
}
