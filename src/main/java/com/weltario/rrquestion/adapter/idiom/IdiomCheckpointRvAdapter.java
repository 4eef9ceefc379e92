/*
 * Renders a grid or list of IdiomCheckpoint entries, showing each one as either its number or a
 * lock icon. setChangedData supplies the list and redraws all rows, and onBindViewHolder picks one
 * of the two views per entry from isUnlock. A tap on a row's parent frame calls onClickItem with
 * the entry and its position, and does nothing while no listener has been set with
 * setOnItemClickListener.
 */
package com.weltario.rrquestion.adapter.idiom;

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
import com.weltario.rrquestion.entity.idiom.IdiomCheckpoint;

import java.util.List;

public class IdiomCheckpointRvAdapter extends RecyclerView.Adapter<IdiomCheckpointRvAdapter.ViewHolder> {

    /**
     * Held by reference; null until setChangedData is first called, which getItemCount treats as
     * empty.
     */
    private List<IdiomCheckpoint> idiomCheckpoints;
    private final Context mContext;
    private OnItemClickListener<IdiomCheckpoint> onItemClickListener;

    public IdiomCheckpointRvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Rebinds every row, so any change in lock state shows on all visible entries at once.
     */
    public void setChangedData(List<IdiomCheckpoint> idiomCheckpoints) {
        this.idiomCheckpoints = idiomCheckpoints;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_idiom_checkpoint, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final IdiomCheckpoint idiomCheckpoint = idiomCheckpoints.get(position);

        MApp.getInstance().getUserQuestionInfo();
        // The checkpoint number is followed by the 题 suffix, so checkpoint 3 shows "3题".
        holder.tvCheckpoint.setText(String.valueOf(idiomCheckpoint.checkpoint) + "题");
        // The number and the lock icon are mutually exclusive. For example, isUnlock true shows
        // the number and hides the lock, and isUnlock false does the opposite. GONE removes the
        // hidden view from layout.
        holder.tvCheckpoint.setVisibility(idiomCheckpoint.isUnlock ? View.VISIBLE : View.GONE);
        holder.ivSuo.setVisibility(idiomCheckpoint.isUnlock ? View.GONE : View.VISIBLE);
        // The whole frame is the tap target. Taps still report locked entries, so the listener
        // must check isUnlock itself.
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickItem(idiomCheckpoint, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero for a null list so no bind reads it.
        return idiomCheckpoints == null ? 0 : idiomCheckpoints.size();
    }

    /**
     * Looks up the row's child views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvCheckpoint;
        public TextView tvCoins;
        public ImageView ivSuo;
        public FrameLayout llParent;
        public ViewHolder(View itemView) {
            super(itemView);
            tvCheckpoint = itemView.findViewById(R.id.item_idiom_checkpoint_tvCheckpoint);
            tvCoins = itemView.findViewById(R.id.item_idiom_checkpoint_tvCoins);
            ivSuo = itemView.findViewById(R.id.item_idiom_checkpoint_ivSuo);
            llParent = itemView.findViewById(R.id.item_idiom_checkpoint_llParent);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<IdiomCheckpoint> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped checkpoint and its position.
     */
    public interface OnItemClickListener<T> {
        public void onClickItem(T data, int position);
    }
}
