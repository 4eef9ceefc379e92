/*
 * Looks up IdiomCheckpointsActivity's views in a root view, fills its three view fields and sends
 * clicks on tvNewCheckpoint and the back view to the activity's onClick. Both clickable views are
 * kept here so unbind can remove their listeners after clearing the fields, and a second unbind
 * throws.
 */
package com.weltario.rrquestion.activity.idiom;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltario.rrquestion.R;

/**{@link com.weltario.rrquestion.activity.idiom.IdiomCheckpointsActivity}
 */
public class IdiomCheckpointsActivity_ViewBinding implements Unbinder {
    private IdiomCheckpointsActivity target;

    public IdiomCheckpointsActivity_ViewBinding(IdiomCheckpointsActivity target) {
        // The decor view is the search root, so the content layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public IdiomCheckpointsActivity_ViewBinding(final IdiomCheckpointsActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type throws IllegalStateException naming the field.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_idiom_checkpoints_srl_view, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rvCheckpoint = Utils.findRequiredViewAsType(source, R.id.activity_idiom_checkpoints_rvCheckpoint, "field 'rvCheckpoint'", RecyclerView.class);
        // tvNewCheckpoint is both a field and a click target, so it is found once, cast, and kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.activity_idiom_checkpoints_tvNewCheckpoint, "field 'tvNewCheckpoint' and method 'onClick'");
        target.tvNewCheckpoint = Utils.castView(view, R.id.activity_idiom_checkpoints_tvNewCheckpoint, "field 'tvNewCheckpoint'", TextView.class);
        view2131296610 = view;
        // Debounced like the other listener, so a rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_idiom_checkpoints_ivBack, "method 'onClick'");
        view2131296607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IdiomCheckpointsActivity target = this.target;
        // Nulling target first makes a repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.rvCheckpoint = null;
        target.tvNewCheckpoint = null;

        view2131296610.setOnClickListener(null);
        view2131296610 = null;
        view2131296607.setOnClickListener(null);
        view2131296607 = null;
    }

    /**
     * Click targets kept for unbind; both are null afterwards.
     */
    private View view2131296607;

    private View view2131296610;
}
