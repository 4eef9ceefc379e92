/*
 * Shows a list of SongCheckpoint entries as cells inflated from item_song_checkpoint. Each cell
 * shows either a checkpoint label or a lock image, depending on isUnlock. Callers supply the list
 * through setChangedData, which rebinds every row, and register a listener that receives the
 * tapped entry and its position. Until a list is supplied, the item count is zero, so no binding
 * happens before data arrives.
 */
package com.weltario.rrquestion.adapter.song;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltario.rrquestion.MApp;
import com.weltario.rrquestion.R;
import com.weltario.rrquestion.entity.song.SongCheckpoint;

import java.util.List;

public class SongCheckpointRvAdapter extends RecyclerView.Adapter<SongCheckpointRvAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Stored by reference. Changes the caller makes to this list show only after setChangedData or
     * another notify call.
     */
    private List<SongCheckpoint> songCheckpoints;
    private OnItemClickListener<SongCheckpoint> onItemClickListener;

    public SongCheckpointRvAdapter(Context context) {
        this.mContext = context;
    }

    public void setChangedData(List<SongCheckpoint> songCheckpoints) {
        this.songCheckpoints = songCheckpoints;
        // Forces a full refresh, so every visible holder is rebound rather than only the changed
        // rows.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SongCheckpointRvAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_checkpoint, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SongCheckpointRvAdapter.ViewHolder holder, int position) {
        // There is no null check here because RecyclerView binds only when getItemCount is above
        // zero, which requires a non-null list.
        SongCheckpoint songCheckpoint = songCheckpoints.get(position);
        MApp.getInstance().getUserQuestionInfo();
        // For example, checkpoint 3 is displayed as "3题".
        holder.tvCheckpoint.setText(songCheckpoint.checkpoint + "题");
        // Both visibilities are set on every bind because holders are recycled. Without this, a
        // locked row reused for an unlocked entry would keep its lock and hide its label.
        holder.tvCheckpoint.setVisibility(songCheckpoint.isUnlock ? View.VISIBLE : View.GONE);
        holder.ivSuo.setVisibility(songCheckpoint.isUnlock ? View.GONE : View.VISIBLE);
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, so a listener set after
                // binding still receives clicks.
                if (onItemClickListener != null) {
                    // The position is captured at bind time and is not re-read at click time.
                    onItemClickListener.onClickItem(songCheckpoint, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return songCheckpoints == null ? 0 : songCheckpoints.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvCoins;
        public TextView tvCheckpoint;
        public ImageView ivSuo;
        public FrameLayout llParent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCoins = itemView.findViewById(R.id.item_song_checkpoint_tvCoins);
            tvCheckpoint = itemView.findViewById(R.id.item_song_checkpoint_tvCheckpoint);
            ivSuo = itemView.findViewById(R.id.item_song_checkpoint_ivSuo);
            llParent = itemView.findViewById(R.id.item_song_checkpoint_llParent);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<SongCheckpoint> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //设置一个接口，回调监听
    public interface OnItemClickListener<T> {
        void onClickItem(T t, int position);
    }
}
