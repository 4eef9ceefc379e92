/*
 * Shows quiz checkpoints in a RecyclerView and draws each one as either its number or a lock icon,
 * depending on whether it is unlocked. Taps go to a listener. Data arrives through setChangedData,
 * which keeps the given list and redraws all rows. Rows are inflated from item_idiom_checkpoint
 * and filled in onBindViewHolder. Taps on locked checkpoints are reported too, so the listener
 * decides what a locked tap does.
 */
package com.weltario.rrquestion.adapter.baike;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.entity.baike.BaikeCheckpoint;

import java.util.List;

public class BaikeCheckpointRvAdapter extends RecyclerView.Adapter<BaikeCheckpointRvAdapter.ViewHolder> {
    private final Context mContext;
    private List<BaikeCheckpoint> baikeCheckpoints;

    public BaikeCheckpointRvAdapter(Context context) {
        this.mContext = context;
    }

    public void setChangedData(List<BaikeCheckpoint> baikeCheckpoints) {
        this.baikeCheckpoints = baikeCheckpoints;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final BaikeCheckpoint baikeCheckpoint = baikeCheckpoints.get(position);
        MApp.getInstance().getUserQuestionInfo();

        // The checkpoint number gets a fixed one-character suffix. For checkpoint 3 the text is 3
        // followed by that character.
        holder.tvCheckpoint.setText(baikeCheckpoint.checkpoint + "题");
        // Both visibilities are set on every bind because holders are recycled. An unlocked
        // checkpoint shows the number and hides ivSuo, and a locked one does the reverse, so
        // exactly one of the two is visible.
        holder.tvCheckpoint.setVisibility(baikeCheckpoint.isUnlock ? View.VISIBLE : View.GONE);
        holder.ivSuo.setVisibility(baikeCheckpoint.isUnlock ? View.GONE : View.VISIBLE);

        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no unlock check here. The listener receives every tapped checkpoint
                // with the position it was bound at.
                if (onItemClickListener != null)
                    onItemClickListener.onClickItem(baikeCheckpoint, position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_idiom_checkpoint, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The list shows zero rows until setChangedData supplies a non-null list.
        return baikeCheckpoints == null ? 0 : baikeCheckpoints.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCheckpoint;
        public TextView tvCoins;
        public ImageView ivSuo;
        public FrameLayout llParent;

        public ViewHolder(View view) {
            super(view);
            tvCheckpoint = view.findViewById(R.id.item_idiom_checkpoint_tvCheckpoint);
            tvCoins = view.findViewById(R.id.item_idiom_checkpoint_tvCoins);
            ivSuo = view.findViewById(R.id.item_idiom_checkpoint_ivSuo);
            llParent = view.findViewById(R.id.item_idiom_checkpoint_llParent);
        }
    }


    private BaikeCheckpointRvAdapter.OnItemClickListener<BaikeCheckpoint> onItemClickListener;

    public void setOnItemClickListener(BaikeCheckpointRvAdapter.OnItemClickListener<BaikeCheckpoint> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onClickItem(T t, int index);
    }
}
