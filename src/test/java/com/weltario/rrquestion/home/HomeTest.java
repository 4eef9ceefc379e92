package com.weltario.rrquestion.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.ranking.RankingActivity;
import com.weltario.rrquestion.common.UserDataCacheManager;
import com.weltario.rrquestion.net.EnpcryptionRetrofitWrapper;
import com.weltario.rrquestion.net.req.LoginRequest;
import com.weltario.rrquestion.net.resp.LoginResp;

import cn.frank.androidlib.widget.viwpager.AssetsRecordViewPageAdapter;

import gameserver.GameServer;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void consentGivenAndServerUp() throws Exception {
        GameServer.start();
        UserDataCacheManager.getInstance().setFirst();
        MApp.getInstance().initAllConfig();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @AfterClass
    public static void serverDown() {
        GameServer.stop();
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

    private static LoginResp login(String code) throws InterruptedException {
        LoginRequest request = new LoginRequest();
        request.code = code;
        LoginResp resp = (LoginResp) await(EnpcryptionRetrofitWrapper.getInstance().doLogin(request));
        UserDataCacheManager.getInstance().saveLoginInfo(resp);
        return resp;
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

    private static Object await(Observable<?> call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        call.subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        return result.get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
