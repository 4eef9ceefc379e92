/*
 * Shows a paged leaderboard in two parts: the first three entries of page one fill a fixed
 * three-slot podium, and every later entry goes into a RecyclerView. Loading starts when the
 * fragment first becomes visible and continues through the SmartRefreshLayout load-more gesture.
 * Each page request sends pageNum, pageSize, location and rankingType. For a logged-in user, the
 * like list is fetched alongside the page with Observable.zip and used to mark entries as liked.
 * Like taps on a podium slot or a list row go to one of two doLikeOrCancel overloads, which update
 * local like state and the cached user after the server answers, then redraw.
 */
package com.weltario.rrquestion.fragment.ranking;

import android.annotation.SuppressLint;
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
import com.weltario.rrquestion.adapter.ranking.QuestionRankingRvAdapter;
import com.weltario.rrquestion.common.UserDataCacheManager;
import com.weltario.rrquestion.entity.TodayLikeItem;
import com.weltario.rrquestion.entity.UserInfo;
import com.weltario.rrquestion.entity.ranking.QuestionRankingItem;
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
 * Each podium slot has its own group of bound views: a frame, step text, avatar, crown image,
 * name, like icon and like count.
 */
public class QuestionRankingNFragment extends AbsTemplateTitleBarFragment {
	@BindView(R.id.frag_muyu_ranking_list_srl)
	SmartRefreshLayout mSrlView;

	@BindView(R.id.frag_muyu_ranking_one_fl)
	FrameLayout rankingOnefl;
	@BindView(R.id.frag_muyu_ranking_one_tvStep)
	TextView rankingOnetvStep;
	@BindView(R.id.frag_muyu_ranking_iv_headImg_one)
	CircleImageView rankingOneIvHeadimg;
	@BindView(R.id.frag_muyu_ranking_iv_headImg_one_iv_huangGuan)
	ImageView rankingOneIvHuangGuan;
	@BindView(R.id.frag_muyu_ranking_one_tvName)
	TextView rankingOnetvName;
	@BindView(R.id.frag_muyu_ranking_one_ivLike)
	ImageView rankingOneivLike;
	@BindView(R.id.frag_muyu_ranking_one_tvLikeNumber)
	TextView rankingOnetvLikeNumber;
	@BindView(R.id.frag_muyu_ranking_two_fl)
	FrameLayout rankingTwofl;
	@BindView(R.id.frag_muyu_ranking_two_tvStep)
	TextView rankingTwotvStep;
	@BindView(R.id.frag_muyu_ranking_iv_headImg_two)
	CircleImageView rankingTwoIvHeadimg;
	@BindView(R.id.frag_muyu_ranking_iv_headImg_two_iv_huangGuan)
	ImageView rankingTwoIvHuangGuan;
	@BindView(R.id.frag_muyu_ranking_two_tvName)
	TextView rankingTwotvName;
	@BindView(R.id.frag_muyu_ranking_two_ivLike)
	ImageView rankingTwoivLike;
	@BindView(R.id.frag_muyu_ranking_two_tvLikeNumber)
	TextView rankingTwotvLikeNumber;
	@BindView(R.id.frag_muyu_ranking_three_fl)
	FrameLayout rankingThreefl;
	@BindView(R.id.frag_muyu_ranking_three_tvName)
	TextView rankingThreetvName;
	@BindView(R.id.frag_muyu_ranking_three_ivLike)
	ImageView rankingThreeivLike;
	@BindView(R.id.frag_muyu_ranking_three_tvLikeNumber)
	TextView rankingThreetvLikeNumber;
	@BindView(R.id.frag_muyu_ranking_three_tvStep)
	TextView rankingThreetvStep;
	@BindView(R.id.frag_muyu_ranking_iv_headImg_three)
	CircleImageView rankingThreeIvHeadimg;
	@BindView(R.id.frag_muyu_ranking_iv_headImg_three_iv_huangGuan)
	ImageView rankingThreeIvHuangGuan;
	@BindView(R.id.frag_muyu_ranking_rv_todayRanking)
	RecyclerView rvTodayRanking;
	@BindView(R.id.frag_muyu_ranking_tvNo)
	TextView tvNo;

	/**
	 * Created in initSrlView; it receives rankingItems itself through setChangedData after every
	 * change.
	 */
	private QuestionRankingRvAdapter todayRankingRvAdapter;
	/**
	 * Filled only by the logged-in branch of loadRank. An entry whose targetId equals a ranking
	 * item's userId marks that item as liked (isLike = 1).
	 */
	private final List<TodayLikeItem> todayLikeItems = new ArrayList<>();
	/**
	 * Holds ranks four onward from page one plus every entry of later pages. It is cleared only
	 * when page one is loaded again.
	 */
	private final List<QuestionRankingItem> rankingItems = new ArrayList<>();
	/**
	 * The three podium slots are filled from indices 0, 1 and 2 of page one. A slot stays null
	 * when page one had fewer entries, and showTopRanking then hides that slot.
	 */
	private QuestionRankingItem rankingItemOne;
	private QuestionRankingItem rankingItemTwo;
	private QuestionRankingItem rankingItemThree;
	/**
	 * A page counts as full only when it returns exactly this many entries; that decides whether
	 * another page is requested.
	 */
	private final int pageSize = 10;
	/**
	 * Starts at 1 and only goes up after a full page arrives. A failed request leaves it
	 * unchanged, so the next load-more asks for the same page again.
	 */
	private int pageNum = 1;

	//排行类型（0：等级，1：歌曲关卡，2：找不同关卡，3：成语关卡，4：百科关卡）
	private String rankingType = "1";
	//国家/本地
	private String location = "country";

	/**
	 * Registers with RxBus here; onDestroy unregisters, so the two calls stay paired.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		RxBus.get().register(this);
		// The arguments must carry "type" and "location". A missing key yields null and replaces
		// the default, and showTopRanking later calls equals on rankingType.
		rankingType = getArguments().getString("type");
		location = getArguments().getString("location");
		initSrlView();
	}

	@SuppressLint("CheckResult")
	private void initSrlView() {
		// Only load-more is active. Pull-to-refresh is disabled, so the empty refresh listener
		// below is never reached by a gesture.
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
				// This is the only path to later pages; lazyLoad triggers the first one.
				loadMoreHistoryData();
			}
		});

		//初始化列表
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
		rvTodayRanking.setLayoutManager(linearLayoutManager);
		todayRankingRvAdapter = new QuestionRankingRvAdapter(mContext);

		// The login check happens here because the one-argument doLikeOrCancel that this tap calls
		// does not check login itself.
		todayRankingRvAdapter.setOnItemClickListener(new QuestionRankingRvAdapter.OnItemClickListener<QuestionRankingItem>() {
			@Override
			public void onClickLike(QuestionRankingItem bean, int pos) {
				//是否登录
				if (!CommonBizUtils.isLogin(mContext)) {
					return;
				}
				doLikeOrCancel(bean);
			}
		});
		rvTodayRanking.setAdapter(todayRankingRvAdapter);

		// Hands the adapter the still-empty shared list together with rankingType before any data
		// arrives.
		todayRankingRvAdapter.setChangedData(rankingType, rankingItems);
	}

	/**
	 * Passes the slot number 1 to 3 so the response handler can re-read the matching podium field.
	 * A tap on an empty slot does nothing because its item is null.
	 */
	@OnClick({R.id.frag_muyu_ranking_one_llLike, R.id.frag_muyu_ranking_two_llLike, R.id.frag_muyu_ranking_three_llLike})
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
			default:
				//donothing
				break;
		}
	}

	/**
	 * isLoad ensures the first page loads only once, on the first pass where the view is
	 * initialised and visible.
	 */
	@Override
	protected void lazyLoad() {
		// 如果已经初始化
		if (isInit && isVisible && !isLoad) {
			loadMoreHistoryData();
			isLoad = true;
		}
	}

	/**
	 * 点赞用户
	 *
	 * @param bean
	 */
	@SuppressLint("CheckResult")
	private void doLikeOrCancel(QuestionRankingItem bean, final int type) {
		// Podium-slot like request. It returns with no request and no dialog when the user is not
		// logged in.
		if (!CommonBizUtils.isLogin(mContext)) {
			return;
		}
		// An item already marked liked (isLike == 1) sends nothing, so a request only goes out for
		// an item not yet liked.
		if (bean.isLike == 1) {
			return;
		}
		// Both the success consumer and the error consumer hide this dialog.
		showLoadDialog();
		// The subscription is added to mSubscriptions; the request is keyed by the liked user's id
		// as a string.
		mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doTodayStepRankLikeOrCancel(String.valueOf(bean.userId))
				.subscribe(new Consumer<ConstantBooleanResp>() {
					@Override
					public void accept(ConstantBooleanResp result) throws Exception {
						hideLoadDialog();
						
						// When the liked user is the logged-in user, the cached todayLikeCount
						// goes up by one and is saved back. For example, a cached count of 4
						// becomes 5.
						UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
						if (null != userInfo) {
							if (userInfo.id == bean.userId.longValue()) {
								userInfo.todayLikeCount = userInfo.todayLikeCount + 1;
								UserDataCacheManager.getInstance().saveUserInfo(userInfo);
							}
						}
						// Looks up the slot by number at response time instead of using bean
						// directly, so the update applies to whatever item occupies that slot when
						// the answer arrives.
						QuestionRankingItem questionRankingItem = null;
						if (type == 1) {
							questionRankingItem =rankingItemOne;
						}else if (type==2){
							questionRankingItem =rankingItemTwo;
						}else if (type==3){
							questionRankingItem =rankingItemThree;
						}
						// 设置列表点赞的状态，和点赞数
						if (bean.userId==questionRankingItem.userId) {
							// Flips the slot's like state and moves likeCount by one in the same
							// direction. For example, isLike 0 with a count of 7 becomes isLike 1
							// with a count of 8.
							if (questionRankingItem.isLike == 1) {
								questionRankingItem.isLike = 0;
								questionRankingItem.likeCount -= 1;
							} else {
								questionRankingItem.isLike = 1;
								questionRankingItem.likeCount += 1;
							}
						}
						// Writes the item back into the same slot field before showTopRanking
						// redraws all three slots from these fields.
						if(type == 1){
							rankingItemOne = questionRankingItem;
						}else if(type == 2){
							rankingItemTwo = questionRankingItem;
						}else if(type == 3){
							rankingItemThree = questionRankingItem;
						}
						//刷新数据
						showTopRanking();
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						hideLoadDialog();
						// API errors show their own message field; any other throwable shows
						// getMessage().
						if (throwable instanceof ESRetrofitUtil.APIException) {
							CustomerToast.showToast(mContext, ((ESRetrofitUtil.APIException) throwable).message, false);
						} else {
							CustomerToast.showToast(mContext, throwable.getMessage(), false);
						}
					}
				}));
	}

	@SuppressLint("CheckResult")
	private void doLikeOrCancel(QuestionRankingItem bean) {
		// List-row like request. It has the same already-liked guard and the same cached-user
		// update as the podium overload, but it updates rows in rankingItems.
		if (bean.isLike == 1) {
			return;
		}
		showLoadDialog();
		mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().doTodayStepRankLikeOrCancel(String.valueOf(bean.userId))
				.subscribe(new Consumer<ConstantBooleanResp>() {
					@Override
					public void accept(ConstantBooleanResp result) throws Exception {
						hideLoadDialog();
						UserInfo userInfo = UserDataCacheManager.getInstance().getUserInfo();
						if (null != userInfo) {
							if (userInfo.id == bean.userId.longValue()) {
								userInfo.todayLikeCount = userInfo.todayLikeCount + 1;
								UserDataCacheManager.getInstance().saveUserInfo(userInfo);
							}
						}
						// 设置列表点赞的状态，和点赞数
						for (int i = 0; i < rankingItems.size(); i++) {
							// Checks every row rather than stopping at the first match, so any
							// duplicate entries for the same user all flip together.
							QuestionRankingItem questionRankingItem = rankingItems.get(i);
							if (bean.userId==questionRankingItem.userId) {
								if (questionRankingItem.isLike == 1) {
									questionRankingItem.isLike = 0;
									questionRankingItem.likeCount -= 1;
								} else {
									questionRankingItem.isLike = 1;
									questionRankingItem.likeCount += 1;
								}
								// Puts the same object back at index i before the whole list is
								// handed to the adapter again.
								rankingItems.set(i, questionRankingItem);
							}
						}
						//刷新数据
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
				}));
	}

	/**
	 * Both lazyLoad and the load-more listener come through here. Which page is loaded depends
	 * only on the current pageNum.
	 */
	private void loadMoreHistoryData() {
		loadRank();
	}

	/**
	 * 获取排行榜
	 */
	@SuppressLint("CheckResult")
	private void loadRank() {
		// A logged-in user gets the page plus the like list; otherwise only the page is requested.
		// Both success handlers process the page the same way.
		if (UserDataCacheManager.getInstance().isLogin()) {
			//显示当天点赞的值
			mSubscriptions.add(Observable.zip(
					EnpcryptionRetrofitWrapper.getInstance().getMineTodayLikeList(),
					EnpcryptionRetrofitWrapper.getInstance().getQuestionRankingListByType(String.valueOf(pageNum), String.valueOf(pageSize), location, rankingType),
					new BiFunction<ArrayList<TodayLikeItem>, ArrayList<QuestionRankingItem>, ArrayList<QuestionRankingItem>>() {
						// zip emits only after both requests have emitted. This function stores
						// the like list as a side effect and passes the page through unchanged, so
						// like marks below use fresh data.
						@Override
						public ArrayList<QuestionRankingItem> apply(ArrayList<TodayLikeItem> items, ArrayList<QuestionRankingItem> pageItems) throws Exception {
							todayLikeItems.clear();
							todayLikeItems.addAll(items);
							return pageItems;
						}
					})
					.subscribe(new Consumer<ArrayList<QuestionRankingItem>>() {
						@Override
						public void accept(ArrayList<QuestionRankingItem> pageItems) throws Exception {
							// Ends the load-more animation first, whatever the page contents turn
							// out to be.
							mSrlView.finishLoadMore();
							int size = pageItems.size();
							// For page one, the podium is cleared and hidden, and the list is
							// emptied before anything is refilled, so a reload does not stack onto
							// old rows.
							if (pageNum == 1) {
								rankingItemOne = null;
								rankingItemTwo = null;
								rankingItemThree = null;
								showTopRanking();
								rankingItems.clear();
							}
							List<QuestionRankingItem> questionRankingItems = new ArrayList<>();
							if (pageNum == 1) {
								//第一页
								for (int i = 0; pageItems.size() > i; i++) {
									// Indices 0 to 2 become podium slots and get their like mark
									// here. Index 3 onward is collected for the list. For example,
									// a page-one response of 10 entries gives 3 podium items and 7
									// rows.
									QuestionRankingItem rankingItem = pageItems.get(i);
									if (i == 0) {
										rankingItemOne = rankingItem;
										for (TodayLikeItem todayLikeItem : todayLikeItems) {
											if (todayLikeItem.targetId == rankingItem.userId) {
												rankingItemOne.isLike = 1;
												break;
											}
										}
									} else if (i == 1) {
										rankingItemTwo = rankingItem;
										for (TodayLikeItem todayLikeItem : todayLikeItems) {
											if (todayLikeItem.targetId == rankingItem.userId) {
												rankingItemTwo.isLike = 1;
												break;
											}
										}
									} else if (i == 2) {
										rankingItemThree = rankingItem;
										for (TodayLikeItem todayLikeItem : todayLikeItems) {
											if (todayLikeItem.targetId == rankingItem.userId) {
												rankingItemThree.isLike = 1;
												break;
											}
										}
									} else {
										questionRankingItems.add(rankingItem);
									}
								}
							} else {
								questionRankingItems.addAll(pageItems);
							}

							// A full page moves pageNum on and keeps load-more enabled. For
							// example, 10 entries on page 1 lead to page 2 next; 4 entries disable
							// load-more and leave pageNum unchanged.
							if (size == pageSize) {
								pageNum++;
								mSrlView.setEnableLoadMore(true);
							} else {
								mSrlView.setEnableLoadMore(false);
							}
							//排行榜中其他的用户
							for (int i = 0; questionRankingItems.size() > i; i++) {
								// Marks list entries liked by matching targetId against userId,
								// then appends them to the shared list.
								QuestionRankingItem rankingItem = questionRankingItems.get(i);
								//设置点赞
								for (TodayLikeItem todayLikeItem : todayLikeItems) {
									if (todayLikeItem.targetId == rankingItem.userId) {
										rankingItem.isLike = 1;
										break;
									}
								}
								rankingItems.add(rankingItem);
							}
							//展示排行
							showTopRanking();
							todayRankingRvAdapter.setChangedData(rankingType, rankingItems);
							// The empty-state text shows only when the list is empty and all three
							// podium slots are null.
							tvNo.setVisibility(rankingItems.size() > 0 || null != rankingItemThree || null != rankingItemTwo || null != rankingItemOne ? View.GONE : View.VISIBLE);
							// The list is hidden when it holds no rows. For example, a page one
							// with 3 or fewer entries shows only the podium.
							rvTodayRanking.setVisibility(rankingItems.size() > 0 ? View.VISIBLE : View.GONE);
						}
					}, new Consumer<Throwable>() {
						@Override
						public void accept(Throwable throwable) throws Exception {
							// Besides ending load-more, this handler hides the load dialog and
							// ends refresh. pageNum is unchanged, so the next attempt retries the
							// same page.
							throwable.printStackTrace();
							hideLoadDialog();
							mSrlView.finishRefresh();
							mSrlView.finishLoadMore();
						}
					}));
		} else {
			// todayLikeItems is not refreshed on this path. It keeps whatever the last logged-in
			// load stored, or stays empty, and like marks are taken from it.
			mSubscriptions.add(EnpcryptionRetrofitWrapper.getInstance().getQuestionRankingListByType(String.valueOf(pageNum), String.valueOf(pageSize), location, rankingType)
					.subscribe(new Consumer<ArrayList<QuestionRankingItem>>() {
						@Override
						public void accept(ArrayList<QuestionRankingItem> pageItems) throws Exception {
							mSrlView.finishLoadMore();
							int size = pageItems.size();
							if (pageNum == 1) {
								rankingItemOne = null;
								rankingItemTwo = null;
								rankingItemThree = null;
								showTopRanking();
								rankingItems.clear();
							}
							List<QuestionRankingItem> questionRankingItems = new ArrayList<>();
							if (pageNum == 1) {
								//第一页
								for (int i = 0; pageItems.size() > i; i++) {
									QuestionRankingItem rankingItem = pageItems.get(i);
									if (i == 0) {
										rankingItemOne = rankingItem;
										for (TodayLikeItem todayLikeItem : todayLikeItems) {
											if (todayLikeItem.targetId == rankingItem.userId) {
												rankingItemOne.isLike = 1;
												break;
											}
										}
									} else if (i == 1) {
										rankingItemTwo = rankingItem;
										for (TodayLikeItem todayLikeItem : todayLikeItems) {
											if (todayLikeItem.targetId == rankingItem.userId) {
												rankingItemTwo.isLike = 1;
												break;
											}
										}
									} else if (i == 2) {
										rankingItemThree = rankingItem;
										for (TodayLikeItem todayLikeItem : todayLikeItems) {
											if (todayLikeItem.targetId == rankingItem.userId) {
												rankingItemThree.isLike = 1;
												break;
											}
										}
									} else {
										questionRankingItems.add(rankingItem);
									}
								}
							} else {
								questionRankingItems.addAll(pageItems);
							}

							if (size == pageSize) {
								pageNum++;
								mSrlView.setEnableLoadMore(true);
							} else {
								mSrlView.setEnableLoadMore(false);
							}
							//排行榜中其他的用户
							for (int i = 0; questionRankingItems.size() > i; i++) {
								QuestionRankingItem rankingItem = questionRankingItems.get(i);
								//设置点赞
								for (TodayLikeItem todayLikeItem : todayLikeItems) {
									if (todayLikeItem.targetId == rankingItem.userId) {
										rankingItem.isLike = 1;
										break;
									}
								}
								rankingItems.add(rankingItem);
							}
							//展示排行
							showTopRanking();
							todayRankingRvAdapter.setChangedData(rankingType, rankingItems);
							tvNo.setVisibility(rankingItems.size() > 0 || null != rankingItemThree || null != rankingItemTwo || null != rankingItemOne ? View.GONE : View.VISIBLE);
							rvTodayRanking.setVisibility(rankingItems.size() > 0 ? View.VISIBLE : View.GONE);
						}
					}, new Consumer<Throwable>() {
						@Override
						public void accept(Throwable throwable) throws Exception {
							throwable.printStackTrace();
							// Only ends load-more. pageNum stays put, so the next load-more
							// requests the same page again.
							mSrlView.finishLoadMore();
						}
					}));
		}
	}

	/**
	 * topRanking
	 */
	private void showTopRanking() {
		// Rebuilds all three podium slots from rankingItemOne, rankingItemTwo and
		// rankingItemThree. A null slot is set INVISIBLE, which keeps its space in the layout
		// instead of collapsing it.
		if (null == rankingItemOne) {
			rankingOnefl.setVisibility(View.INVISIBLE);
		} else {
			rankingOnefl.setVisibility(View.VISIBLE);
			// An empty headImg shows the default head image directly. A non-empty one is loaded,
			// with the same image used as placeholder and as fallback on error.
			if (!TextUtils.isEmpty(rankingItemOne.headImg)) {
				CommonImageLoader.getInstance().load(rankingItemOne.headImg)
						.error(R.mipmap.icon_defaut_head)
						.placeholder(R.mipmap.icon_defaut_head)
						.into(rankingOneIvHeadimg);
			} else {
				rankingOneIvHeadimg.setImageResource(R.mipmap.icon_defaut_head);
			}

			// Each of five memberTag values picks its own crown image. Any other value, including
			// null, hides the crown.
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
			// Names longer than six characters are cut to six and given "...". For example,
			// "abcdefgh" becomes "abcdef...", while "abcdef" stays as it is.
			if (!TextUtils.isEmpty(nickName) && nickName.length() > 6) {
				StringBuffer sb = new StringBuffer();
				sb.append(nickName.substring(0, 6)).append("...");
				nickName = sb.toString();
			}
			rankingOnetvName.setText(nickName);
			// A null likeCount shows as "0".
			rankingOnetvLikeNumber.setText(rankingItemOne.likeCount == null ? "0" : String.valueOf(rankingItemOne.likeCount));
			if (rankingItemOne.isLike == 1) {
				//已点赞
				rankingOneivLike.setImageResource(R.mipmap.icon_like_select_one);
			} else {
				rankingOneivLike.setImageResource(R.mipmap.icon_like_default_one);
			}
			// The step text comes from a different field for each rankingType from "0" to "4". For
			// "0" the level is divided by 10 before display. Any other type leaves the previous
			// text in place.
			if (rankingType.equals("0")) {
				rankingOnetvStep.setText(rankingItemOne.level / 10 + " 关");
			} else if (rankingType.equals("1")) {
				rankingOnetvStep.setText(rankingItemOne.songCheckpoint + " 关");
			} else if (rankingType.equals("2")) {
				rankingOnetvStep.setText(rankingItemOne.finddiffCheckpoint + " 关");
			} else if (rankingType.equals("3")) {
				rankingOnetvStep.setText(rankingItemOne.idiomCheckpoint + " 关");
			} else if (rankingType.equals("4")) {
				rankingOnetvStep.setText(rankingItemOne.baikeCheckpoint + " 关");
			}
		}
		// Slot two follows the same steps as slot one, with its own like icons.
		if (null == rankingItemTwo) {
			rankingTwofl.setVisibility(View.INVISIBLE);
		} else {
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
				StringBuffer sb = new StringBuffer();
				sb.append(nickName.substring(0, 6)).append("...");
				nickName = sb.toString();
			}
			rankingTwotvName.setText(nickName);
			rankingTwotvLikeNumber.setText(rankingItemTwo.likeCount == null ? "0" : String.valueOf(rankingItemTwo.likeCount));
			if (rankingItemTwo.isLike == 1) {
				//已点赞
				rankingTwoivLike.setImageResource(R.mipmap.icon_like_select_two);
			} else {
				rankingTwoivLike.setImageResource(R.mipmap.icon_like_default_two);
			}
			if (rankingType.equals("0")) {
				rankingTwotvStep.setText(rankingItemTwo.level / 10 + " 关");
			} else if (rankingType.equals("1")) {
				rankingTwotvStep.setText(rankingItemTwo.songCheckpoint + " 关");
			} else if (rankingType.equals("2")) {
				rankingTwotvStep.setText(rankingItemTwo.finddiffCheckpoint + " 关");
			} else if (rankingType.equals("3")) {
				rankingTwotvStep.setText(rankingItemTwo.idiomCheckpoint + " 关");
			} else if (rankingType.equals("4")) {
				rankingTwotvStep.setText(rankingItemTwo.baikeCheckpoint + " 关");
			}
		}
		// Slot three uses the same rules. It sets the step text before the crown, which changes
		// nothing because each step writes separate views.
		if (null == rankingItemThree) {
			rankingThreefl.setVisibility(View.INVISIBLE);
		} else {
			rankingThreefl.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(rankingItemThree.headImg)) {
				CommonImageLoader.getInstance().load(rankingItemThree.headImg)
						.error(R.mipmap.icon_defaut_head)
						.placeholder(R.mipmap.icon_defaut_head)
						.into(rankingThreeIvHeadimg);
			} else {
				rankingThreeIvHeadimg.setImageResource(R.mipmap.icon_defaut_head);
			}
			if (rankingType.equals("0")) {
				rankingThreetvStep.setText(rankingItemThree.level / 10 + " 关");
			} else if (rankingType.equals("1")) {
				rankingThreetvStep.setText(rankingItemThree.songCheckpoint + " 关");
			} else if (rankingType.equals("2")) {
				rankingThreetvStep.setText(rankingItemThree.finddiffCheckpoint + " 关");
			} else if (rankingType.equals("3")) {
				rankingThreetvStep.setText(rankingItemThree.idiomCheckpoint + " 关");
			} else if (rankingType.equals("4")) {
				rankingThreetvStep.setText(rankingItemThree.baikeCheckpoint + " 关");
			}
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
				StringBuffer sb = new StringBuffer();
				sb.append(nickName.substring(0, 6)).append("...");
				nickName = sb.toString();
			}
			rankingThreetvName.setText(nickName);
			rankingThreetvLikeNumber.setText(rankingItemThree.likeCount == null ? "0" : String.valueOf(rankingItemThree.likeCount));
			if (rankingItemThree.isLike == 1) {
				//已点赞
				rankingThreeivLike.setImageResource(R.mipmap.icon_like_select_three);
			} else {
				rankingThreeivLike.setImageResource(R.mipmap.icon_like_default_three);
			}
		}
	}


	@Override
	protected int getChildViewLayoutRes() {
		// The layout must contain every view id bound above and the three like containers used by
		// onViewClicked.
		return R.layout.fragment_ranking_common_n;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the RxBus registration made in initData.
		RxBus.get().unregister(this);
	}

	@Override
	protected AbsBasePresenter createPresenter() {
		// No presenter is supplied; all network calls are made directly in this class through
		// EnpcryptionRetrofitWrapper.
		return null;
	}

	@Override
	protected IView getIView() {
		return null;
	}
}
