/*
 * Shows a titled list whose rows come from a string-array resource. A caller passes a title and an
 * array id through startActivity, and the title bar reads the title back from the intent. initView
 * then turns each array string into one row, in array order, and hands the rows to a RecyclerView
 * adapter. There is no presenter or view interface.
 */
package com.weltario.rrquestion.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.ArrayRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.frank.androidlib.mvp.baseView.activity.AbsTemplateActivity;
import cn.frank.androidlib.mvp.presenter.AbsBasePresenter;
import cn.frank.androidlib.mvp.view.IView;
import cn.frank.androidlib.titlebar.options.TitleBarOptions;

import com.weltario.rrquestion.R;
import com.weltario.rrquestion.adapter.UserInfoListRvAdapter;
import com.weltario.rrquestion.entity.UserInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题列表（第三方信息共享清单、个人信息收集清单），条目来自 string-array
 */
public class UserInfoListActivity extends AbsTemplateActivity {

    /**
     * The items extra must be a string-array resource id, because initView passes it to
     * getStringArray and defaults to 0 when it is absent.
     */
    public static void startActivity(Context context, String title, @ArrayRes int items) {
        Intent intent = new Intent(context, UserInfoListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("items", items);
        context.startActivity(intent);
    }

    @Override
    public TitleBarOptions getTitleBarOptions() {
        return new TitleBarOptions(getIntent().getStringExtra("title"));
    }

    @Override
    protected int getChildContentLayoutRes() {
        return R.layout.act_user_info_list;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IView getIView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only title is filled in on each UserInfoList, so the adapter gets one titled row per
        // array entry; a three-entry array gives three rows.
        List<UserInfoList> items = new ArrayList<>();
        for (String title : getResources().getStringArray(getIntent().getIntExtra("items", 0))) {
            UserInfoList item = new UserInfoList();
            item.title = title;
            items.add(item);
        }
        RecyclerView rv = findViewById(R.id.act_user_info_list_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before setChangedData so the list draws as soon as the rows
        // arrive.
        UserInfoListRvAdapter adapter = new UserInfoListRvAdapter(this);
        rv.setAdapter(adapter);
        adapter.setChangedData(items);
    }

    @Override
    protected void initData() {
    }
}
