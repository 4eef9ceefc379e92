/*
 * Shows one four-choice quiz question, read from the fragment arguments, as a question text plus a
 * list of options A to D. The list and its adapter are built lazily, the first time lazyLoad finds
 * the fragment initialised, visible and not yet loaded. Tapping an option marks it selected and
 * rechecks all options: a correct one posts "UPDATE_CHALLENGE_CHECKPOINT" with "3" on RxBus,
 * anything else shows a toast. initData has to run before lazyLoad, since lazyLoad reads the
 * question it stores.
 */
package com.weltario.rrquestion.fragment.challenge;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;

import com.hwangjr.rxbus.RxBus;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.adapter.baike.BaikeOptionsRvAdapter;
import com.weltario.rrquestion.entity.baike.BaikeOption;
import com.weltario.rrquestion.entity.baike.BaikeQuestionInfo;
import com.weltario.rrquestion.utils.DividerUtil;
import com.weltario.rrquestion.widget.recy.DividerDecoration;
import com.weltario.rrquestion.widget.view.CustomerToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaikeFragment extends AbsTemplateTitleBarFragment {
    @BindView(R.id.frag_challenge_baike_tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.frag_challenge_baike_rvOptions)
    RecyclerView rvOptions;

    private BaikeQuestionInfo baikeQuestionInfo;

    /**
     * Holds the options in A, B, C, D order, so adapter positions 0 to 3 map to those letters;
     * selection flags are never reset, so earlier wrong picks stay selected.
     */
    private final List<BaikeOption> baikeOptions = new ArrayList<>();
    private BaikeOptionsRvAdapter baikeOptionsRvAdapter;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_challenge_baike;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        // No presenter is used; the fragment does all its work itself.
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Paired with the unregister in onDestroy.
        RxBus.get().register(this);
        // The arguments must hold a BaikeQuestionInfo under "data"; lazyLoad reads its fields
        // without a null check.
        baikeQuestionInfo= (BaikeQuestionInfo) getArguments().getSerializable("data");
    }

    /**
     * The id list is empty, so no view is bound to this handler.
     */
    @OnClick({})
    public void onViewClicked(View view) {
        view.getId();
    }

    /**
     * Writes the marked option back at its position, pushes the whole list to the adapter so the
     * selection shows, then re-runs checkAnswer.
     */
    private void selectAnswer(BaikeOption data,int position){
        data.isSelect=true;
        baikeOptions.set(position,data);
        baikeOptionsRvAdapter.setChangedData(baikeOptions);
        checkAnswer();
    }

    @Override
    protected void lazyLoad() {
        //fragment可见时才会加载布局加载数据
        if(isInit&& isVisible &&!isLoad &&!isLoad){
            // Set before building, so this block runs only once for the fragment.
            isLoad=true;

            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
            rvOptions.setLayoutManager(linearLayoutManager);
            // A transparent 10dp divider, which only adds spacing between option rows.
            DividerDecoration itemDecoration = DividerUtil.linnerDivider(mContext, R.dimen.dp_10, R.color.transparent);
            rvOptions.addItemDecoration(itemDecoration);
            baikeOptionsRvAdapter=new BaikeOptionsRvAdapter(mContext);
            baikeOptionsRvAdapter.setOnItemClickListener(new BaikeOptionsRvAdapter.OnItemClickListener<BaikeOption>() {
                @Override
                public void onClickItem(BaikeOption data, int position) {
                    selectAnswer(data,position);
                }
            });
            rvOptions.setAdapter(baikeOptionsRvAdapter);

            baikeOptions.clear();
            // isAnswer comes from comparing the trimmed answer string with each letter: an answer
            // of " B " marks only option B, while "b" matches no letter, so no choice would count
            // as right.
            baikeOptions.add(new BaikeOption("A",baikeQuestionInfo.choiceA,baikeQuestionInfo.answer.trim().equals("A"),false));
            baikeOptions.add(new BaikeOption("B",baikeQuestionInfo.choiceB,baikeQuestionInfo.answer.trim().equals("B"),false));
            baikeOptions.add(new BaikeOption("C",baikeQuestionInfo.choiceC,baikeQuestionInfo.answer.trim().equals("C"),false));
            baikeOptions.add(new BaikeOption("D",baikeQuestionInfo.choiceD,baikeQuestionInfo.answer.trim().equals("D"),false));
            baikeOptionsRvAdapter.setChangedData(baikeOptions);

            tvQuestion.setText(baikeQuestionInfo.question);
        }
    }

    /**
     * 校验所选答案，答对则通知页面进行下一步，答错则提示
     */
    private void checkAnswer(){
        // Right as soon as any selected option is also the answer, so after a wrong pick of A and
        // a later pick of the right B, the loop finds B and posts.
        boolean isRight=false;
        for (BaikeOption data : baikeOptions) {
            if (data.isSelect&&data.isAnswer) {
                isRight=true;
                break;
            }
        }
        if (isRight) {
            // The checkpoint value is sent as the string "3", not as an int.
            RxBus.get().post("UPDATE_CHALLENGE_CHECKPOINT",String.valueOf(3));
        }else {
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
        // Unregistering here ends the RxBus registration made in initData.
        RxBus.get().unregister(this);
    }
}
