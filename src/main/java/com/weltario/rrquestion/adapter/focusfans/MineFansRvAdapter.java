/*
 * Shows the sending side of each UserFocusRecord, its fromHeadImg avatar and fromName, as one row
 * per record in a RecyclerView. A caller passes a list to setChangedData; RecyclerView then sizes
 * the list through getItemCount and fills each row in onBindViewHolder. Taps on a row's delete
 * text or on its avatar go, with the record and its bound position, to the listener given to
 * setOnItemClickListener. While no listener is set, those taps do nothing.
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

public class MineFansRvAdapter extends RecyclerView.Adapter<MineFansRvAdapter.ViewHolder> {

    /**
     * Held by reference, not copied. It is null until setChangedData is first called, and
     * getItemCount treats null as zero rows.
     */
    private List<UserFocusRecord> userFocusRecords;
    private final Context mContext;
    /**
     * Optional: each click handler checks for null before calling it.
     */
    private OnItemClickListener<UserFocusRecord> onItemClickListener;

    public MineFansRvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the whole list and rebinds every visible row through notifyDataSetChanged. Passing
     * null empties the view.
     */
    public void setChangedData(List<UserFocusRecord> userFocusRecords) {
        this.userFocusRecords = userFocusRecords;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mine_focus_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position is always below the size that getItemCount reported for the current list.
        final UserFocusRecord userFocusRecord = userFocusRecords.get(position);
        // A null or empty URL skips the loader and shows the default head icon. Otherwise the
        // common default icon is shown while the image loads and again if loading fails.
        if (!TextUtils.isEmpty(userFocusRecord.fromHeadImg)) {
            CommonImageLoader.getInstance().load(userFocusRecord.fromHeadImg).error(R.mipmap.icon_common_defaut).placeholder(R.mipmap.icon_common_defaut).into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        holder.tvTitle.setText(userFocusRecord.fromName);

        // Holders are recycled across positions, so listeners are set again on each bind, each
        // capturing this row's record.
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
        // A null list reports 0, so no bind runs before data arrives.
        return userFocusRecords == null ? 0 : userFocusRecords.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding only sets their content.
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
     * Row tap callback. T is the row's data type, here UserFocusRecord.
     */
    public interface OnItemClickListener<T> {
        public void onToDelete(T data, int position);
        public void onToDetail(T data, int position);
    }
}
