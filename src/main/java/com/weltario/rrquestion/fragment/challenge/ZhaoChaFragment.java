/*
 * Runs one round of a spot-the-difference game on two DiffImageView views that show the same
 * picture and the same set of difference regions. initData reads the puzzle from the fragment
 * arguments. The first visible lazyLoad wires both views' tap listeners, builds one
 * FindDiffImgInfo for both views, and loads the top view and then the bottom one behind a load
 * dialog. Correct taps on either view are mirrored onto the other view and counted. On the fifth
 * correct tap an RxBus event is posted under the tag UPDATE_CHALLENGE_CHECKPOINT.
 */
package com.weltario.rrquestion.fragment.challenge;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.frank.androidlib.mvp.baseView.fragment.AbsTemplateTitleBarFragment;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.utils.JsonUtils;

import com.hwangjr.rxbus.RxBus;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.entity.zhaocha.ImgParamInfo;
import com.weltario.rrquestion.entity.zhaocha.UserZhaoChaChildInfo;
import com.weltario.rrquestion.entity.zhaocha.UserZhaoChaInfo;
import com.weltario.rrquestion.widget.finddiff.DiffImageView;
import com.weltario.rrquestion.widget.finddiff.FindDiffImgInfo;
import com.weltario.rrquestion.widget.finddiff.ImgInfo;

import java.util.ArrayList;

/**
 * 找茬挑战
 */
public class ZhaoChaFragment extends AbsTemplateTitleBarFragment {


    /**
     * 错误数量
     */
    private int errorNumber = 0;

    @Override
    protected int getChildViewLayoutRes() {
        return R.layout.frag_zhaocha;
    }

    /**
     * No presenter is created; the fragment drives its two image views directly, and getIView
     * below likewise returns null.
     */
    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @BindView(R.id.frag_zhaocha_iv_dfvTop)
    DiffImageView dfvTop;


    @BindView(R.id.frag_zhaocha_iv_dfvBottom)
    DiffImageView dfvBottom;

    /**
     * Puzzle data from the "data" argument; lazyLoad turns its picUrl, picParams and childsPics
     * into findDiffImgInfo.
     */
    private UserZhaoChaInfo userZhaoChaInfo;


    /**
     * One description object handed to both image views, so both load the same source image and
     * the same difference regions.
     */
    private FindDiffImgInfo findDiffImgInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registration is paired with the unregister call in onDestroy.
        RxBus.get().register(this);

        // The caller must pass a UserZhaoChaInfo under the key "data"; if the fragment has no
        // arguments, getArguments() returns null and this line throws.
        userZhaoChaInfo = (UserZhaoChaInfo) getArguments().getSerializable("data");

    }


    /**
     * 正确的答案数量
     */
    private int rightNumber = 0;

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }


    @Override
    protected void lazyLoad() {
        // Setup runs only once the view is initialised and visible and no load has happened yet;
        // isLoad is set before any work so later visibility changes don't rebuild the listeners or
        // reload the images.
        if (!isInit) {
            return;
        }
        if (!isVisible || isLoad) {
            return;
        }
        if (isLoad) {
            return;
        }

        isLoad = true;

        // Only the top view is told to show the map; otherwise the two views are set up the same
        // way.
        dfvTop.setShowMap(true);
        dfvTop.setOnClickResutListener(new DiffImageView.OnClickResutListener() {
            @Override
            public void onRight(float x, float y) {
                // A correct tap on the top image is replayed on the bottom image at the same
                // coordinates through dealDiff, so both pictures mark the found difference; the
                // bottom listener below does the reverse.
                dfvBottom.dealDiff(x, y, false);
                rightNumber++;
                checkAnswer(true);
            }

            @Override
            public void onError(float x, float y) {
                // A wrong tap only raises the error count, and checkAnswer acts only on
                // rightNumber, so misses never end the round.
                errorNumber++;
                checkAnswer(false);
            }
        });

        dfvBottom.setShowMap(false);
        dfvBottom.setOnClickResutListener(new DiffImageView.OnClickResutListener() {
            @Override
            public void onRight(float x, float y) {
                dfvTop.dealDiff(x, y, false);
                rightNumber++;
                checkAnswer(true);
            }

            @Override
            public void onError(float x, float y) {
                errorNumber++;
                checkAnswer(false);
            }
        });

        findDiffImgInfo = new FindDiffImgInfo();
        ImgInfo resourceInfo = new ImgInfo();
        // picParams is a JSON string that Gson parses into ImgParamInfo; its name, layer, position
        // and size are copied onto the ImgInfo, and the URL comes from picUrl.
        ImgParamInfo imgParamInfo = JsonUtils.gsonToBean(userZhaoChaInfo.picParams, ImgParamInfo.class);
        resourceInfo.url = userZhaoChaInfo.picUrl;
        resourceInfo.name = imgParamInfo.name;
        resourceInfo.layer = imgParamInfo.layer;
        resourceInfo.x = imgParamInfo.x;
        resourceInfo.y = imgParamInfo.y;
        resourceInfo.width = imgParamInfo.width;
        resourceInfo.height = imgParamInfo.height;
        findDiffImgInfo.resourceImgInfo = resourceInfo;

        ArrayList<ImgInfo> mapImgInfos = new ArrayList<>();
        // Each child picture becomes one map ImgInfo built the same way, but its URL comes from
        // pictureUrl; a null childsPics list would throw at this loop.
        for (UserZhaoChaChildInfo userZhaoChaChildInfo : userZhaoChaInfo.childsPics) {
            ImgInfo mapInfo = new ImgInfo();
            ImgParamInfo childImgParamInfo = JsonUtils.gsonToBean(userZhaoChaChildInfo.picParams, ImgParamInfo.class);
            mapInfo.url = userZhaoChaChildInfo.pictureUrl;
            mapInfo.name = childImgParamInfo.name;
            mapInfo.layer = childImgParamInfo.layer;
            mapInfo.x = childImgParamInfo.x;
            mapInfo.y = childImgParamInfo.y;
            mapInfo.width = childImgParamInfo.width;
            mapInfo.height = childImgParamInfo.height;
            mapImgInfos.add(mapInfo);
        }
        findDiffImgInfo.mapImgInfos = mapImgInfos;
        // Both counters restart at zero before the images load, so the round's count of five
        // starts fresh.
        errorNumber = 0;
        rightNumber = 0;
        showLoadDialog();
        // The loads are chained: the bottom view starts loading only after the top view reports
        // success, and the load dialog is closed only from the bottom view's success callback.
        dfvTop.resetData(findDiffImgInfo, new DiffImageView.OnLoadCallBack() {
            @Override
            public void onSuccess() {
                dfvBottom.resetData(findDiffImgInfo, new DiffImageView.OnLoadCallBack() {
                    @Override
                    public void onSuccess() {
                        hideLoadDialog();
                    }
                });
            }
        });

    }

    /**
     * 校验正确答案
     *
     * @param isRight
     */
    private void checkAnswer(boolean isRight) {
        // rightNumber rises by exactly one for each correct tap on either view, so this matches on
        // the fifth correct tap only; the sixth and later taps give 6, 7 and so on, and nothing
        // more is posted. The event carries the string "2".
        if (rightNumber == 5) {
            //发送选择正确的消息
            RxBus.get().post("UPDATE_CHALLENGE_CHECKPOINT", String.valueOf(2));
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
        // Matches the register call in initData, so the bus stops holding this fragment after it
        // is destroyed.
        RxBus.get().unregister(this);
    }


}
