/*
 * Runs a spot-the-difference image: resetData loads a base bitmap, and optionally one overlay
 * bitmap per difference region, on an IO thread through Glide. It then installs them on the main
 * thread. onDraw scales everything from image pixels to view pixels by rate, which is frameWidth
 * divided by the image width. Touches are divided by the same rate and hit-tested in dealDiff
 * against each region's box. A hit marks the region, calls onRight and plays a sound. A miss shows
 * a short-lived marker, calls onError and vibrates. Touches do nothing until resetData has
 * delivered a base bitmap, and setShowMap must be called before resetData for overlays to load.
 */
package com.weltario.rrquestion.widget.finddiff;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.weltario.rrquestion.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DiffImageView extends AppCompatImageView {

    private ImgInfo resourceImgInfo;
    /**
     * Difference regions in image pixels. resetData refills this list in place, and the hit and
     * hint methods flip flags on its entries.
     */
    private ArrayList<ImgInfo> mapImgInfos = new ArrayList<>();

    private Context mContext;
    /**
     * Image-to-view scale, recomputed by onDraw and dealDiff. onTouchEvent divides by whichever of
     * those last ran.
     */
    private float rate;

    private float frameHeight;
    private float frameWidth;

    private Paint paint;
    private long lastClickTime=0L;
    private Bitmap bitmapRight;
    private Bitmap bitmapError;
    private Bitmap bitmapTips;

    /**
     * Miss marker in image pixels. A miss sets it, and clearError removes it when dealDiff's
     * delayed task runs 500 ms later.
     */
    private ErrorCoordinates errorCoordinates;
    private boolean isShowMap;//是否显示1张要显示的图片

    private Matrix matrix;//图形变换矩阵

    private Vibrator vibrator;
    private long pattern[] = {100L, 200L, 0L, 0L}; // OFF/ON/OFF/ON...

    public DiffImageView(Context context) {
        super(context, null);
        init(context);
    }

    public DiffImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiffImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        paint = new Paint();
        matrix = new Matrix();
        // Scaling uses only frameWidth, so the base image is stretched to 320 dp wide whatever its
        // height.
        frameWidth = DensityUtil.dp2px(320);
        frameHeight = DensityUtil.dp2px(200);

        bitmapRight = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_default_right);
        bitmapError = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_default_error);
        bitmapTips = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_default_tips);

        // Below API 23 vibrator stays null, and misses then do not vibrate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        }
        initMedia();
    }

    private MediaPlayer mMediaPlayer;

    private void initMedia() {

    }

    /**
     * Releases any previous player so overlapping hits do not stack players, then plays the
     * bundled asset once. Any exception, such as a missing asset, is printed and the hit stays
     * silent.
     */
    private void startPlayMusic() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            AssetFileDescriptor fileDescriptor = mContext.getAssets().openFd("dadui.mp3");
            mMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(),
                    fileDescriptor.getLength());
            // Preparation is asynchronous. Playback starts in the listener, and only if this
            // player is still the one held in the field.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.start();
                    }
                }
            });
            // setDataSource has already returned by this point, so closing the asset descriptor
            // does not affect the prepared player.
            fileDescriptor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void stopPlayMusic() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The last hit sound's player is released with the view.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


    /**
     * Draws in this order: base image, overlays when enabled, found markers, hint markers, then
     * the miss marker. Each one is positioned in image pixels and mapped through the shared
     * matrix.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(resourceImgInfo==null){
            return;
        }
        if (mapImgInfos == null) {
            return;
        }
        // Image-to-view scale. With 3x density, frameWidth is 960 px; an 480-wide image gives rate 2.
        rate = frameWidth / resourceImgInfo.width;
        // Reset before every use because the matrix is shared by every bitmap drawn below. The
        // base bitmap sits at the origin, scaled only.
        matrix.reset();
        matrix.postScale(rate, rate);
        if (resourceImgInfo.bitmap == null) {
            return;
        }
        canvas.drawBitmap(resourceImgInfo.bitmap, matrix, paint);
        for (ImgInfo info : mapImgInfos) {
            if (isShowMap && info.bitmap != null) {
                float left = info.x - info.width / 2;
                // A negative y is treated as its magnitude, matching the hit test in dealDiff.
                float top = Math.abs(info.y) - info.height / 2;
                matrix.reset();
                // setTranslate followed by postScale moves in image pixels first and scales
                // afterwards. A region with x 300 and width 80 has left 260, which lands at 520
                // view pixels when rate is 2.
                matrix.setTranslate(left, top);
                matrix.postScale(rate, rate);

                canvas.drawBitmap(info.bitmap, matrix, paint);
            }
            if (info.isShowRight) {
                // The icon's top-left is 100 image pixels up and left of the region centre, and
                // the icon bitmap is itself scaled by rate.
                float left = info.x - 100;
                float top = Math.abs(info.y) - 100;
                matrix.reset();
                matrix.setTranslate(left, top);
                matrix.postScale(rate, rate);
                canvas.drawBitmap(bitmapRight, matrix, paint);
            }
            if (info.isShowTips) {
                float left = info.x - 100;
                float top = Math.abs(info.y) - 100;
                matrix.reset();
                matrix.setTranslate(left, top);
                matrix.postScale(rate, rate);
                canvas.drawBitmap(bitmapTips, matrix, paint);
            }
        }
        if (errorCoordinates != null) {
            // The marker is centred on the tap. Its y is used as stored, since it comes from the
            // tap rather than from region data.
            float left = errorCoordinates.x - errorCoordinates.width/2;
            float top = errorCoordinates.y -  errorCoordinates.height/2;
            matrix.reset();
            matrix.setTranslate(left, top);
            matrix.postScale(rate, rate);

            canvas.drawBitmap(bitmapError, matrix, paint);
        }
    }

    /**
     * onRight fires on a newly found region and onError on a miss, both with image-pixel
     * coordinates, and only when dealDiff is called with needShowTips true. Setting this listener
     * is also what enables marking hits and misses at all.
     */
    public interface OnClickResutListener<T> {
        void onRight(float x, float y);

        void onError(float x, float y);
    }

    /**
     * Called on the main thread after resetData installs the new data, including when a bitmap
     * failed to load.
     */
    public interface OnLoadCallBack<T> {
        void onSuccess();
    }

    private OnClickResutListener onClickResutListener;

    public void setOnClickResutListener(OnClickResutListener onClickResutListener) {
        this.onClickResutListener = onClickResutListener;
    }


    /**
     * resetData reads this flag on its background thread, so it must be set before resetData for
     * overlay bitmaps to be fetched. It also gates drawing of those overlays.
     */
    public void setShowMap(boolean showMap) {
        isShowMap = showMap;
    }

    /**
     * Clears the hint flag on every region. This is the delayed task scheduled by showTips.
     */
    public void clearTips() {
        if (mapImgInfos == null) {
            return;
        }
        for (int i = 0; i < mapImgInfos.size(); i++) {
            ImgInfo info = mapImgInfos.get(i);
            info.isShowTips = false;
            mapImgInfos.set(i, info);
        }
        invalidate();
    }

    public void clearError() {
        if (errorCoordinates != null) {
            errorCoordinates = null;
            invalidate();
        }
    }

    /**
     * Debounces taps and converts view pixels to image pixels before hit-testing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event, of any action type, arriving within 1500 ms of the last handled one skips
        // hit-testing. Because each handled event restarts the window, a quick tap is tested once
        // on its down event and its up goes straight to super.
        if(System.currentTimeMillis()-1500<lastClickTime){
            return super.onTouchEvent(event);
        }
        lastClickTime = System.currentTimeMillis();
        // For example, with rate 2 a touch at view point 600,300 becomes image point 300,150.
        boolean noPicture = dealDiff(event.getX() / rate, event.getY() / rate, true);
        if (noPicture) {
            // Returning false while nothing is loaded declines the gesture, so later events of
            // that gesture are not delivered here.
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Returns true only when no picture is loaded (or its loading failed), false otherwise. With
     * needShowTips false a hit is marked without callback or sound, and a miss still draws the
     * marker and vibrates.
     */
    public boolean dealDiff(float clickX, float clickY, boolean needShowTips) {
        if(resourceImgInfo==null || resourceImgInfo.bitmap==null){
            return true;
        }
        if (mapImgInfos == null) {
            return true;
        }
        // The result is stored for onTouchEvent and onDraw; the hit test below works purely in
        // image pixels.
        rate = frameWidth / resourceImgInfo.width;
        boolean isError = true;
        for (int i = 0; i < mapImgInfos.size(); i++) {
            ImgInfo info = mapImgInfos.get(i);
            float startX = info.x - info.width / 2;
            float startY = Math.abs(info.y) - info.height / 2;
            float endX = info.x + info.width / 2;
            float endY = Math.abs(info.y) + info.height / 2;
            // Each box is widened by 20 image pixels per side. A region at 300,-150 sized 80 by 60
            // accepts x from 240 to 360 and y from 100 to 200, so the point 300,150 hits.
            startX -= 20;
            startY -= 20;
            endX += 20;
            endY += 20;
            if (startX <= clickX && clickX <= endX) {
                if (startY <= clickY && clickY <= endY) {
                    // Without a listener a hit is not marked, and the region stays unfound.
                    if (onClickResutListener != null) {
                        if (!info.isShowRight) {
                            info.isShowRight = true;
                            mapImgInfos.set(i, info);
                            if(needShowTips){
                                onClickResutListener.onRight(clickX, clickY);
                                startPlayMusic();
                            }
                        }
                    }
                    //发现这个不同了

                    isError = !info.isShowRight;
                    // Only the first matching region in list order counts, which decides
                    // overlapping boxes. A repeat tap on an already found region leaves isError
                    // false, so it counts as neither hit nor miss.
                    break;
                }
            }
        }
        if (isError && onClickResutListener != null) {
            errorCoordinates = new ErrorCoordinates();
            // The marker is 200 by 200 image pixels centred on the tap. Each miss replaces any
            // earlier marker.
            errorCoordinates.height = 200;
            errorCoordinates.width = 200;
            errorCoordinates.x = clickX;
            errorCoordinates.y = clickY;
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearError();
                }
            }, 500);
            if(needShowTips)
            onClickResutListener.onError(clickX, clickY);
            if (vibrator != null) {
                // A repeat index of -1 plays the pattern once.
                vibrator.vibrate(pattern, -1);
            }
        }
        invalidate();
        // Once a picture is loaded the result is always false, whether the tap hit or missed.
        return false;
    }

    /**
     * Hints the first unfound region in list order and schedules clearTips, which clears every
     * hint after 500 ms. When all regions are found nothing is flagged.
     */
    public void showTips() {
        if (mapImgInfos == null) {
            return;
        }
        for (int i = 0; i < mapImgInfos.size(); i++) {
            ImgInfo info = mapImgInfos.get(i);
            if (!info.isShowRight) {
                info.isShowTips = true;
                mapImgInfos.set(i, info);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearTips();
                    }
                }, 500);
                break;
            }
        }
        invalidate();
    }

    /**
     * Marks the first unfound region as found, with no callback, sound or vibration.
     */
    public void showAutoRight() {
        Log.i("33333","showAutoRight");
        if (mapImgInfos == null) {
            return;
        }
        for (int i = 0; i < mapImgInfos.size(); i++) {
            ImgInfo info = mapImgInfos.get(i);
            if (!info.isShowRight) {
                info.isShowRight = true;
                mapImgInfos.set(i, info);
                break;
            }
        }
        invalidate();
    }

    /**
     * Resets every region's flags but keeps the loaded bitmaps and any pending miss marker.
     */
    public void clearResult() {
        for (int i = 0; i < mapImgInfos.size(); i++) {
            ImgInfo info = mapImgInfos.get(i);
            info.isShowError = false;
            info.isShowRight = false;
            info.isShowTips = false;
            mapImgInfos.set(i, info);
        }
        invalidate();
    }



    /**
     * Loads on an IO thread and delivers on the main thread. Fields are copied into new objects,
     * so the caller's FindDiffImgInfo keeps its own flags and gets no bitmaps.
     */
    public void resetData(FindDiffImgInfo findDiffImgInfo, OnLoadCallBack onLoadCallBack) {
        Observable.just(findDiffImgInfo).subscribeOn(Schedulers.io())
                .map(new Func1<FindDiffImgInfo, FindDiffImgInfo>() {
                    @Override
                    public FindDiffImgInfo call(FindDiffImgInfo imgInfo) {
                        FindDiffImgInfo out = new FindDiffImgInfo();
                        ImgInfo outResource = new ImgInfo();
                        outResource.height = imgInfo.resourceImgInfo.height;
                        outResource.width = imgInfo.resourceImgInfo.width;
                        outResource.x = imgInfo.resourceImgInfo.x;
                        outResource.y = imgInfo.resourceImgInfo.y;
                        outResource.url = imgInfo.resourceImgInfo.url;
                        outResource.name = imgInfo.resourceImgInfo.name;
                        outResource.layer = imgInfo.resourceImgInfo.layer;

                        FutureTarget<Bitmap> futureTarget;
                        try {
                            // Blocks this IO thread until Glide returns a bitmap at the declared
                            // size. On failure the bitmap stays null, so onDraw draws nothing and
                            // dealDiff returns true.
                            futureTarget = Glide.with(mContext)
                                    .asBitmap()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .priority(Priority.HIGH)
                                    .load(imgInfo.resourceImgInfo.url)
                                    .into(imgInfo.resourceImgInfo.width, imgInfo.resourceImgInfo.height);
                            outResource.bitmap = futureTarget.get();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        out.resourceImgInfo = outResource;

                        ArrayList<ImgInfo> outImgs = new ArrayList<>();
                        for (ImgInfo info : imgInfo.mapImgInfos) {
                            ImgInfo outInfo = new ImgInfo();
                            outInfo.height = info.height;
                            outInfo.width = info.width;
                            outInfo.x = info.x;
                            outInfo.y = info.y;
                            outInfo.url = info.url;
                            outInfo.name = info.name;
                            outInfo.layer = info.layer;
                            // The flag is read here, at load time, so changing it afterwards does
                            // not fetch or drop overlays.
                            if (isShowMap) {
                                try {
                                    futureTarget = Glide.with(mContext)
                                            .asBitmap()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .priority(Priority.HIGH)
                                            .load(info.url)
                                            .into(info.width, info.height);
                                    outInfo.bitmap = futureTarget.get();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                outInfo.bitmap = null;
                            }

                            // Every region starts unfound, with no hint or error showing.
                            outInfo.isShowError = false;
                            outInfo.isShowRight = false;
                            outInfo.isShowTips = false;
                            outImgs.add(outInfo);
                        }
                        out.mapImgInfos = outImgs;
                        return out;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FindDiffImgInfo>() {
                    @Override
                    public void call(FindDiffImgInfo imgInfo) {
                        // Runs on the main thread, so the list swap cannot interleave with onDraw
                        // or a touch. The list is cleared and refilled in place rather than
                        // replaced.
                        resourceImgInfo = imgInfo.resourceImgInfo;
                        mapImgInfos.clear();
                        mapImgInfos.addAll(imgInfo.mapImgInfos);
                        invalidate();
                        if (onLoadCallBack != null) {
                            onLoadCallBack.onSuccess();
                        }
                    }
                });

    }
}
