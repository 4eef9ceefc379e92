/*
 * Wires up GuessSongActivity's views. Six clickable views all forward to its single onClick method
 * through debounced listeners; two of them are also stored in activity fields, and three more
 * views are only stored. Each clickable view is also kept in a private field of this class so that
 * unbind can detach its listener. unbind then clears the activity fields and those references, and
 * throws if it runs a second time.
 */
package com.weltario.rrquestion.activity.song;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltario.rrquestion.R;

/**{@link com.weltario.rrquestion.activity.song.GuessSongActivity}
 */
public class GuessSongActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private GuessSongActivity target;

    public GuessSongActivity_ViewBinding(GuessSongActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can call its onClick.
     */
    public GuessSongActivity_ViewBinding(final GuessSongActivity target, View source) {
        this.target = target;

        View view;
        // The back view is not stored on the activity; only this class keeps a reference to it,
        // for unbind.
        view = Utils.findRequiredView(source, R.id.activity_guess_song_ivBack, "method 'onClick'");
        view2131230909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The coin counter keeps the idiom screen's id name.
        view = Utils.findRequiredView(source, R.id.activity_guess_idiom_tvMoney, "field 'tvMoney' and method 'onClick'");
        // castView checks that the view found is a TextView and reports the field name if it is
        // not; the same view is the one that gets the listener.
        target.tvMoney = Utils.castView(view, R.id.activity_guess_idiom_tvMoney, "field 'tvMoney'", TextView.class);
        view2131230902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_guess_song_ivPlay, "field 'ivPlay' and method 'onClick'");
        target.ivPlay = Utils.castView(view, R.id.activity_guess_song_ivPlay, "field 'ivPlay'", ImageView.class);
        view2131230911 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The tip, answer and share views share one onClick, so the activity has to tell them
        // apart by view id.
        view = Utils.findRequiredView(source, R.id.activity_guess_song_tvOneTip, "method 'onClick'");
        view2131230914 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_guess_song_tvTipAnswer, "method 'onClick'");
        view2131230915 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_guess_song_tvShare, "method 'onClick'");
        view2131230916 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three are display-only: no listener is attached, so unbind only needs to null the
        // fields.
        target.tvCheckPoint = Utils.findRequiredViewAsType(source, R.id.activity_guess_song_tvCheckPoint, "field 'tvCheckPoint'", TextView.class);
        target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.activity_guess_song_rvaAnswer, "field 'rvAnswer'", RecyclerView.class);
        target.rvOptions = Utils.findRequiredViewAsType(source, R.id.activity_guess_song_rvOptions, "field 'rvOptions'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GuessSongActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set on the activity.
        target.tvMoney = null;
        target.ivPlay = null;
        target.tvCheckPoint = null;
        target.rvAnswer = null;
        target.rvOptions = null;

        // Each stored view loses its listener, so a late click cannot reach an activity whose
        // fields are already null.
        view2131230909.setOnClickListener(null);
        view2131230909 = null;
        view2131230902.setOnClickListener(null);
        view2131230902 = null;
        view2131230911.setOnClickListener(null);
        view2131230911 = null;
        view2131230914.setOnClickListener(null);
        view2131230914 = null;
        view2131230915.setOnClickListener(null);
        view2131230915 = null;
        view2131230916.setOnClickListener(null);
        view2131230916 = null;
    }

    /**
     * One reference per clickable view, kept only so unbind can remove its listener; the
     * display-only views have none.
     */
    private View view2131230902;

    private View view2131230909;

    private View view2131230911;

    private View view2131230914;

    private View view2131230915;

    private View view2131230916;
}
