/*
 * Single Robolectric test that starts the app the way a home-screen launcher would and reports
 * what ends up on screen. It starts GameServer, makes WeChat appear installed, and resolves and
 * builds the package's launcher activity. It then spends about a second running the main looper
 * while answering any WeChat pay request as cancelled. Finally it prints the visible texts and
 * saves a PNG of the decor view; native graphics mode makes that drawing produce real pixels.
 */
package com.weltario.rrquestion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import gameserver.GameServer;

import java.io.FileOutputStream;

/**
 * The host's part of a start: starts the game server stand-in, plays WeChat (pay answered unpaid), launches the manifest's launcher activity as Android would, lets the
 * main looper run, prints the texts on screen and writes target/launcher.png.
 * Run: mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        GameServer.start();
        // Registers a WeChat package with the signature the SDK checks, so the app's WeChat calls
        // see it as installed.
        AppTest.installWeChat();
        // Robolectric's MediaPlayer plays only registered sources: the songs' clip
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(GameServer.BASE + "static/song/1.wav"), new ShadowMediaPlayer.MediaInfo(2000, 0));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving ACTION_MAIN with CATEGORY_LAUNCHER, limited to this package, picks the
        // manifest's launcher activity without naming a class.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        // 50 rounds of 20 ms give background work about one second to post results, and each round
        // drains the main looper.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // WeChat's part: a pay request is answered unpaid
            PayReq req = WeChatPay.request();
            if (req != null) WeChatPay.answer(req, BaseResp.ErrCode.ERR_USER_CANCEL);
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("== screen of " + cls.getSimpleName());
        printTexts(decor);
        // The bitmap matches the decor view's size, which setup has already measured and laid out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and its target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/launcher.png");
    }

    /**
     * Depth-first walk: a view that is not VISIBLE hides its whole subtree, and empty texts are
     * skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
