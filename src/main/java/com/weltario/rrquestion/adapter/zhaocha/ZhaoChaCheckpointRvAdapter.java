/*
 * Binds SongCheckpoint entries into cells that reuse the item_song_checkpoint layout and its view
 * ids. An unlocked entry shows its checkpoint number, and a locked one shows only the lock image.
 * New data arrives through setChangedData, which triggers a full rebind. Taps go to an optional
 * listener with the entry and its bound position. A null list yields zero items, so binding never
 * runs without data.
 */
package com.weltario.rrquestion.adapter.zhaocha;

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

public class ZhaoChaCheckpointRvAdapter extends RecyclerView.Adapter<ZhaoChaCheckpointRvAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * This is the caller's own list, not a copy. Later edits to it appear only after
     * setChangedData is called again.
     */
    private List<SongCheckpoint> songCheckpoints;
    private OnItemClickListener<SongCheckpoint> onItemClickListener;

    public ZhaoChaCheckpointRvAdapter(Context context) {
        this.mContext = context;
    }

    public void setChangedData(List<SongCheckpoint> songCheckpoints) {
        this.songCheckpoints = songCheckpoints;
        // Every visible row is rebound because no finer change information is given.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_checkpoint, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list is non-null here because a zero item count keeps RecyclerView from calling this
        // method.
        SongCheckpoint songCheckpoint = songCheckpoints.get(position);
        MApp.getInstance().getUserQuestionInfo();
        // A checkpoint value of 12 renders as "12题".
        holder.tvCheckpoint.setText(songCheckpoint.checkpoint + "题");
        // Setting both views each time undoes state left over from a recycled holder. For example,
        // a previously locked cell would otherwise keep showing the lock.
        holder.tvCheckpoint.setVisibility(songCheckpoint.isUnlock ? View.VISIBLE : View.GONE);
        holder.ivSuo.setVisibility(songCheckpoint.isUnlock ? View.GONE : View.VISIBLE);
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each tap, so a listener registered later, or cleared to null, takes
                // effect without rebinding.
                if (onItemClickListener != null) {
                    // This position is the value captured when the row was bound.
                    onItemClickListener.onClickItem(songCheckpoint, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 before any data is set.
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
