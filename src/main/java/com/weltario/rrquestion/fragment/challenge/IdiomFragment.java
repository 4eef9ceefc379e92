/*
 * Runs an idiom-guessing round: on first visible load it reads a UserIdiomInfo from the "data"
 * argument, builds one empty answer slot per idiom character, and builds a sorted pool of up to 20
 * option characters that mixes the idiom's own characters with distractors taken from extra.
 * Tapping an option fills the first empty slot and marks that option used. Tapping a filled slot
 * empties it and frees a used option with the same character. After each fill, checkAnswer
 * compares every slot with its expected character: when all match it posts a checkpoint update on
 * RxBus, and when all are filled but wrong it shows a toast. The fragment registers on RxBus in
 * initData and unregisters in onDestroy.
 */
package com.weltario.rrquestion.fragment.challenge;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.hwangjr.rxbus.RxBus;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.adapter.idiom.IdiomAnswerRvAdapter;
import com.weltario.rrquestion.adapter.idiom.IdiomOptionsRvAdapter;
import com.weltario.rrquestion.entity.idiom.IdiomAnswerInfo;
import com.weltario.rrquestion.entity.idiom.IdiomOptionsInfo;
import com.weltario.rrquestion.entity.idiom.UserIdiomInfo;
import com.weltario.rrquestion.utils.DividerUtil;
import com.weltario.rrquestion.widget.recy.DividerDecoration;
import com.weltario.rrquestion.widget.view.CustomerToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 猜成语
 */
public class IdiomFragment extends AbsTemplateTitleBarFragment {
    /**
     * IdiomFragment_ViewBinding assigns these from the inflated layout and sets them back to null
     * in unbind.
     */
    @BindView(R.id.frag_guess_idiom_iv_idiomPic)
    ImageView ivIdiomPic;
    @BindView(R.id.frag_guess_idiom_rvaAnswer)
    RecyclerView rvAnswer;
    @BindView(R.id.frag_guess_idiom_rvOptions)
    RecyclerView rvOptions;


    /**
     * Created in lazyLoad together with the click listeners that lead to selectAnswer and
     * deleteAnswer, so both methods only run once these exist.
     */
    private IdiomAnswerRvAdapter idiomAnswerRvAdapter;
    private IdiomOptionsRvAdapter idiomOptionsRvAdapter;

    private UserIdiomInfo userIdiomInfo;
    /**
     * Lists the adapters share with the fragment. Slot i keeps its expected character in
     * realAnswer and the placed character in content, which is "" while empty. Each option records
     * its character and whether it currently sits in a slot. The lists are final and lazyLoad
     * clears and refills them, so the adapters keep holding the same list objects.
     */
    private final List<IdiomAnswerInfo> answerInfos = new ArrayList<>();
    private final List<IdiomOptionsInfo> idiomOptionsInfos = new ArrayList<>();

    //当前答案
    private String answerStr = "牛郎织女";
    //当前闯关
    private long checkpoint = 1;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_guess_idiom;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        RxBus.get().register(this);
        // The argument bundle must carry the round under "data" as a UserIdiomInfo; when it is
        // absent, lazyLoad returns without building the board.
        userIdiomInfo = (UserIdiomInfo) getArguments().getSerializable("data");
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    //选择答案
    private void selectAnswer(IdiomOptionsInfo idiomOptionsInfo, int pos) {
        // A tile that already sits in a slot is ignored, so one tile fills at most one slot at a
        // time.
        if (idiomOptionsInfo.isSelect) {
            return;
        }
        // Stays false when no slot is empty. A full board therefore ignores further option taps
        // until a slot is cleared. For example, slots [牛, "", 织, ""] take the tapped character at
        // index 1.
        boolean isSelect = false;
        //填入第一个空位
        for (int i = 0; i < answerInfos.size(); i++) {
            IdiomAnswerInfo answerInfo = answerInfos.get(i);
            if (TextUtils.isEmpty(answerInfo.content)) {
                answerInfo.content = idiomOptionsInfo.content;
                answerInfos.set(i, answerInfo);
                isSelect = true;
                break;
            }
        }
        // The option is marked used, and the answer checked, only after a slot really took its
        // character, so the check runs on each fill, including the last one.
        if (isSelect) {
            //更新答案
            idiomAnswerRvAdapter.updateData(answerInfos);
            //更新选项
            idiomOptionsInfo.isSelect = true;
            idiomOptionsInfos.set(pos, idiomOptionsInfo);
            idiomOptionsRvAdapter.updateData(idiomOptionsInfos);
            //检验答案
            checkAnswer();
        }
    }

    @Override
    protected void lazyLoad() {
        // isInit, isVisible and isLoad come from the base fragment. isLoad is set before the early
        // returns, so the board is built at most once per instance.
        if (isInit && isVisible && !isLoad && !isLoad) {
            isLoad = true;
            if (userIdiomInfo == null) {
                return;
            }
            answerStr = userIdiomInfo.idiom;
            if (TextUtils.isEmpty(answerStr)) {
                return;
            }
            answerInfos.clear();
            int len = answerStr.length();
            // One slot per character of the idiom, starting empty with that character as
            // realAnswer; "牛郎织女" gives four slots.
            for (int i = 0; i < len; i++) {
                answerInfos.add(new IdiomAnswerInfo("", String.valueOf(answerStr.charAt(i))));
            }

            int idiomlen = userIdiomInfo.extra.length();
            List<String> idiomChars = new ArrayList<>();
            for (int i = 0; i < idiomlen; i++) {
                idiomChars.add(String.valueOf(userIdiomInfo.extra.charAt(i)));
            }

            //数据准备
            idiomOptionsInfos.clear();
            List<String> options = new ArrayList<>();
            // The pool starts with every answer character, duplicates included, so each slot has a
            // tile that matches it.
            for (int i = 0; i < len; i++) {
                options.add(String.valueOf(answerStr.charAt(i)));
            }
            // Walks the first 20 characters of extra and appends those not found in the idiom,
            // stopping once the pool holds 20. Example: a 4-character idiom whose first 20 extra
            // characters include 3 idiom characters has 17 candidates, but only 16 are added
            // before the pool hits 20.
            for (int i = 0; i < 20; i++) {
                if (options.size() == 20) {
                    break;
                }
                if (!answerStr.contains(idiomChars.get(i))) {
                    options.add(idiomChars.get(i));
                }
            }

            // Natural String order, which compares UTF-16 code units, mixes the answer characters
            // in among the distractors instead of leaving them in idiom order.
            Collections.sort(options);

            for (String option : options) {
                idiomOptionsInfos.add(new IdiomOptionsInfo(option, false));
            }

            //答案
            GridLayoutManager answerLayoutManager = new GridLayoutManager(mContext, answerStr.length(), RecyclerView.VERTICAL, false);
            // The span count equals the idiom length, so every slot sits in a single row.
            rvAnswer.setLayoutManager(answerLayoutManager);
            DividerDecoration answerDividerDecoration = DividerUtil.linnerDivider(mContext, R.dimen.dp_1, R.color.transparent);
            rvAnswer.addItemDecoration(answerDividerDecoration);
            idiomAnswerRvAdapter = new IdiomAnswerRvAdapter(mContext, answerInfos);
            idiomAnswerRvAdapter.setonItemClickListener(new IdiomAnswerRvAdapter.OnItemClickListener<IdiomAnswerInfo>(){
                @Override
                public void onItemClick(IdiomAnswerInfo answerInfo, int pos) {
                    deleteAnswer(answerInfo, pos);
                }
            });
            rvAnswer.setAdapter(idiomAnswerRvAdapter);
            //选项
            GridLayoutManager optionLayoutManager = new GridLayoutManager(mContext, 5, RecyclerView.VERTICAL, false);
            // Five columns: a full pool of 20 options lays out as 4 rows.
            rvOptions.setLayoutManager(optionLayoutManager);
            DividerDecoration optionsDividerDecoration = DividerUtil.linnerDivider(mContext, R.dimen.dp_1, R.color.transparent);
            rvOptions.addItemDecoration(optionsDividerDecoration);
            idiomOptionsRvAdapter = new IdiomOptionsRvAdapter(mContext, idiomOptionsInfos);
            idiomOptionsRvAdapter.setonItemClickListener(new IdiomOptionsRvAdapter.OnItemClickListener<IdiomOptionsInfo>() {
                @Override
                public void onItemClick(IdiomOptionsInfo itemInfo, int pos) {
                    selectAnswer(itemInfo, pos);
                }
            });
            rvOptions.setAdapter(idiomOptionsRvAdapter);
            // The picture loads only for a non-empty URL, with icon_logo shown while loading and
            // on error.
            if (!TextUtils.isEmpty(userIdiomInfo.imgUrl)) {
                CommonImageLoader.getInstance().load(userIdiomInfo.imgUrl)
                        .error(R.mipmap.icon_logo)
                        .placeholder(R.mipmap.icon_logo)
                        .into(ivIdiomPic);
            }
        }
    }

    //删除答案
    private void deleteAnswer(IdiomAnswerInfo answerInfo, int pos) {
        // Tapping an empty slot does nothing.
        if (TextUtils.isEmpty(answerInfo.content)) {
            return;
        }
        //更新选项
        for (int i = 0; i < idiomOptionsInfos.size(); i++) {
            // Frees the first used tile with the same character, which is not necessarily the tile
            // that filled this slot; with duplicate characters either tile carries the same
            // content.
            IdiomOptionsInfo option = idiomOptionsInfos.get(i);
            if (option.content.equals(answerInfo.content) && option.isSelect) {
                option.isSelect = false;
                idiomOptionsInfos.set(i, option);
                break;
            }
        }
        idiomOptionsRvAdapter.updateData(idiomOptionsInfos);
        //更新答案
        answerInfo.content = "";
        answerInfos.set(pos, answerInfo);
        idiomAnswerRvAdapter.updateData(answerInfos);
    }

    //检验答案
    private void checkAnswer() {
        // Both flags scan all slots. Each realAnswer is a single character, so isRight also
        // implies every slot is filled.
        boolean isRight = true;
        boolean isFull = true;
        for (IdiomAnswerInfo answerInfo : answerInfos) {
            if (!answerInfo.realAnswer.equals(answerInfo.content)) {
                isRight = false;
            }
            if (TextUtils.isEmpty(answerInfo.content)) {
                isFull = false;
            }
        }
        if (isRight) {
            // Posts "1" on the "UPDATE_CHALLENGE_CHECKPOINT" tag for RxBus subscribers;
            // SongFragment posts "4" on the same tag.
            RxBus.get().post("UPDATE_CHALLENGE_CHECKPOINT", String.valueOf(1));
        } else if (isFull) {
            // A full but wrong board only shows a toast; the player clears slots by tapping them.
            CustomerToast.showToast(mContext, "答错了，再想想", false);
        }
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
        RxBus.get().unregister(this);
    }


}
