/*
 * Checks how DiffImageView judges taps and draws its marks, using images served by the local
 * GameServer. load builds a view over an 800x500 base with two 80x60 patches and turns on map
 * drawing. It logs each right or error callback into calls and blocks until resetData reports the
 * images loaded. Tests then pass picture coordinates to dealDiff and compare the callbacks logged,
 * or draw the view into a 320x200 bitmap and sample pixels.
 */
package com.weltario.rrquestion.baikezhaocha;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.weltario.rrquestion.AppTest;
import com.weltario.rrquestion.widget.finddiff.DiffImageView;
import com.weltario.rrquestion.widget.finddiff.FindDiffImgInfo;
import com.weltario.rrquestion.widget.finddiff.ImgInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import gameserver.GameServer;

/**
 * Native graphics mode makes drawing to a Canvas produce real pixels that getPixel can read.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiffImageViewTest extends AppTest {
    /**
     * Logs callbacks in order and is shared by the listener and the asserts; each test gets a new
     * instance, so it starts empty.
     */
    private final List<String> calls = new ArrayList<>();

    private static ImgInfo img(String file, float x, float y, int w, int h) {
        ImgInfo info = new ImgInfo();
        // Paths are resolved against the server base under set 1's folder.
        info.url = GameServer.BASE + "static/zc/1/" + file;
        info.x = x;
        info.y = y;
        info.width = w;
        info.height = h;
        return info;
    }

    /** A view over set 1's base (800x500) with two differences: (150,120) and (400,100), 80x60 each. */
    private DiffImageView load(String base, String firstPatch) throws Exception {
        GameServer.start();
        FindDiffImgInfo data = new FindDiffImgInfo();
        data.resourceImgInfo = img(base, 0, 0, 800, 500);
        data.mapImgInfos = new ArrayList<>();
        data.mapImgInfos.add(img(firstPatch, 150, 120, 80, 60));
        data.mapImgInfos.add(img("d.png", 400, 100, 80, 60));
        DiffImageView view = new DiffImageView(RuntimeEnvironment.getApplication());
        view.setShowMap(true);
        view.setOnClickResutListener(new DiffImageView.OnClickResutListener() {
            public void onRight(float x, float y) {
                calls.add("right");
            }

            public void onError(float x, float y) {
                calls.add("error");
            }
        });
        // A one-element array lets the lambda flip the flag; waitFor polls it because loading is
        // asynchronous.
        boolean[] loaded = {false};
        view.resetData(data, () -> loaded[0] = true);
        waitFor(() -> loaded[0]);
        return view;
    }

    @Test
    public void hitBoxIsThePatchGrownByTwentyUnits() throws Exception {
        DiffImageView view = load("base.png", "d.png");
        // The numbers fit a box centred on (150,120): 80x60 grown by 20 spans x 90..210 and y
        // 70..170, so x 89 and y 171 fall just outside and the corner (90,70) is a hit.
        view.dealDiff(89, 120, true);
        view.dealDiff(150, 171, true);
        view.dealDiff(90, 70, true);
        assertEquals(List.of("error", "error", "right"), calls);
    }

    @Test
    public void foundDifferenceIsNeitherHitNorMiss() throws Exception {
        DiffImageView view = load("base.png", "d.png");
        view.dealDiff(400, 100, true);
        // (420,110) falls inside the difference already found, so it fires neither callback.
        view.dealDiff(420, 110, true);
        assertEquals(List.of("right"), calls);
    }

    @Test
    public void missingPatchLeavesTheOtherPatchesAndMarksDrawn() throws Exception {
        // none.png is not served, so the first patch fails to load while the second does load.
        DiffImageView view = load("base.png", "none.png");
        view.showAutoRight();
        Bitmap shot = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // Picture to bitmap scale is 320/800 = 0.4, so (400,100) samples pixel (160,40).
        float rate = 320f / 800;
        // the second patch, and the found ring (radius 80..98) around the first difference
        assertEquals(0xFFC82828, shot.getPixel((int) (400 * rate), (int) (100 * rate)));
        // 239 is 150 + 89, inside the ring, so pixel (95,48) carries the found-ring colour even
        // though the first patch image is missing.
        assertEquals(0xFF28C850, shot.getPixel((int) (239 * rate), (int) (120 * rate)));
    }

    @Test
    public void aBasePictureThatFailedToLoadJudgesNoTouch() throws Exception {
        DiffImageView view = load("none.png", "d.png");
        view.dealDiff(150, 120, true);
        view.dealDiff(600, 300, true);
        // With no base image, no tap is judged, not even one at a patch centre.
        assertEquals(List.of(), calls);
    }
}
