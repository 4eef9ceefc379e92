package com.weltario.rrquestion.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.weltario.rrquestion.AppTest;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.ranking.RankingActivity;

import cn.frank.androidlib.widget.viwpager.AssetsRecordViewPageAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTest {

    @Before
    public void serverUp() throws Exception {
        serverUpAndConsented();
    }

    @Test
    public void rankingScreenHasATabPerTypeRankedByIt() throws Exception {
        login("home-ranking");
        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class).setup().get();
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(Arrays.asList("等级", "歌曲关卡", "找不同关卡", "成语关卡", "百科关卡")));
        ViewPager pager = activity.findViewById(R.id.act_ranking_vp);
        pager.setCurrentItem(1);
        View page = ((AssetsRecordViewPageAdapter) pager.getAdapter()).getItem(1).getView();
        TextView first = page.findViewById(R.id.frag_muyu_ranking_one_tvName);
        waitFor(() -> first.getText().length() > 0);
        // 歌曲关卡：songCheckpoint 最高的是 10003（3 关），名字截成 6 个字
        assertEquals("听歌识曲小能...", first.getText().toString());
        assertEquals("3 关", ((TextView) page.findViewById(R.id.frag_muyu_ranking_one_tvStep)).getText().toString());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
