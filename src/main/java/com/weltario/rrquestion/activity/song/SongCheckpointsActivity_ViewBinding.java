/*
 * Connects SongCheckpointsActivity to its layout by looking up the refresh layout, the grid and
 * the new-checkpoint text by id and storing them in the activity's fields. It also routes clicks
 * on that text and on the back button to the activity's onClick through debouncing listeners.
 * unbind undoes both and may run only once.
 */
package com.weltario.rrquestion.activity.song;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.rrquestion.R;

public class SongCheckpointsActivity_ViewBinding implements Unbinder {
    private SongCheckpointsActivity target;

    private View view7f090186;
    private View view7f090189;

    public SongCheckpointsActivity_ViewBinding(SongCheckpointsActivity target) {
        // With no explicit root view, lookups start from the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SongCheckpointsActivity_ViewBinding(final SongCheckpointsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, and the
        // message names the field.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_song_checkpoints_srl_view, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rvCheckpoint = Utils.findRequiredViewAsType(source, R.id.activity_song_checkpoints_rvCheckpoint, "field 'rvCheckpoint'", RecyclerView.class);
        // The new-checkpoint text is both a bound field and a click source, so one lookup serves
        // both.
        view = Utils.findRequiredView(source, R.id.activity_song_checkpoints_tvNewCheckpoint, "field 'tvNewCheckpoint' and method 'onClick'");
        target.tvNewCheckpoint = Utils.castView(view, R.id.activity_song_checkpoints_tvNewCheckpoint, "field 'tvNewCheckpoint'", TextView.class);
        view7f090189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_song_checkpoints_ivBack, "method 'onClick'");
        view7f090186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SongCheckpointsActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.rvCheckpoint = null;
        target.tvNewCheckpoint = null;

        // Removing the listeners stops these views from calling back into the activity.
        view7f090189.setOnClickListener(null);
        view7f090189 = null;
        view7f090186.setOnClickListener(null);
        view7f090186 = null;
    }
}
