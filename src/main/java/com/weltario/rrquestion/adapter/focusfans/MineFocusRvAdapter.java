/*
 * Shows the receiving side of each UserFocusRecord, its toHeadImg avatar and toName, in rows built
 * from layout_mine_focus_item. setChangedData swaps in a list and redraws everything; getItemCount
 * and onBindViewHolder then read that list per position. A tap on a row's delete text calls
 * onToDelete, and a tap on its avatar calls onToDetail. Both pass the record and its position to
 * the listener from setOnItemClickListener and are ignored while that listener is null.
 */
package com.weltario.rrquestion.adapter.focusfans;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.frank.androidlib.imageloader.CommonImageLoader;
import cn.frank.androidlib.widget.YLCircleImageView;

import com.weltario.rrquestion.R;
import com.weltario.rrquestion.entity.UserFocusRecord;

import java.util.List;

public class MineFocusRvAdapter extends RecyclerView.Adapter<MineFocusRvAdapter.ViewHolder> {

    /**
     * Shared by reference with the caller. It stays null until the first setChangedData call,
     * which getItemCount reads as an empty list.
     */
    private List<UserFocusRecord> userFocusRecords;
    private final Context mContext;
    /**
     * May stay null; the click handlers check it before use.
     */
    private OnItemClickListener<UserFocusRecord> onItemClickListener;

    public MineFocusRvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Rebinds all rows after the swap; a null list clears the view to zero rows.
     */
    public void setChangedData(List<UserFocusRecord> userFocusRecords) {
        this.userFocusRecords = userFocusRecords;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but RecyclerView does the attaching, hence false.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mine_focus_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserFocusRecord userFocusRecord = userFocusRecords.get(position);
        // The loader runs only for a non-empty URL and uses the common default icon as both
        // placeholder and error image. An empty or null URL shows the default head icon directly.
        if (!TextUtils.isEmpty(userFocusRecord.toHeadImg)) {
            CommonImageLoader.getInstance().load(userFocusRecord.toHeadImg).error(R.mipmap.icon_common_defaut).placeholder(R.mipmap.icon_common_defaut).into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        holder.tvTitle.setText(userFocusRecord.toName);

        // Set on every bind because a recycled holder would otherwise keep a listener that
        // captured an earlier row's record.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onToDelete(userFocusRecord, position);
                }
            }
        });

        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onToDetail(userFocusRecord, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero while no list has been set, so onBindViewHolder never reads a null list.
        return userFocusRecords == null ? 0 : userFocusRecords.size();
    }

    /**
     * Caches the four child views of one inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlParent;
        public YLCircleImageView ivImg;
        public TextView tvTitle;
        public TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            rlParent = itemView.findViewById(R.id.layout_mine_focus_item_m_rl_parent);
            ivImg = itemView.findViewById(R.id.layout_mine_focus_item_iv_img);
            tvTitle = itemView.findViewById(R.id.layout_mine_focus_item_tv_title);
            tvDelete = itemView.findViewById(R.id.layout_mine_focus_item_iv_img_tv_delete);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<UserFocusRecord> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Delete and detail callbacks. Each receives the row's data and its position.
     */
    public interface OnItemClickListener<T> {
        public void onToDelete(T data, int position);
        public void onToDetail(T data, int position);
    }
}
