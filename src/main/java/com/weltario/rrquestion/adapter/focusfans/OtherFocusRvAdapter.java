/*
 * Shows the receiving side of each UserFocusRecord, its toHeadImg avatar and toName, in rows
 * inflated from layout_other_focus_item. setChangedData replaces the list and redraws all rows;
 * RecyclerView reads the list through getItemCount and onBindViewHolder. Tapping anywhere on a
 * row's parent layout calls onToDetail with the record and its position, provided a listener was
 * set through setOnItemClickListener. Rows offer only this detail action.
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

public class OtherFocusRvAdapter extends RecyclerView.Adapter<OtherFocusRvAdapter.ViewHolder> {

    /**
     * Same list object the caller passed; null until setChangedData runs, which counts as zero
     * rows.
     */
    private List<UserFocusRecord> userFocusRecords;
    private final Context mContext;
    private OnItemClickListener<UserFocusRecord> onItemClickListener;

    public OtherFocusRvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Every visible row is rebound; passing null leaves no rows.
     */
    public void setChangedData(List<UserFocusRecord> userFocusRecords) {
        this.userFocusRecords = userFocusRecords;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_other_focus_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserFocusRecord userFocusRecord = userFocusRecords.get(position);
        // The image loader runs only for a non-empty URL, with the common default icon as
        // placeholder and error image. Otherwise the default head icon is set directly.
        if (!TextUtils.isEmpty(userFocusRecord.toHeadImg)) {
            CommonImageLoader.getInstance().load(userFocusRecord.toHeadImg).error(R.mipmap.icon_common_defaut).placeholder(R.mipmap.icon_common_defaut).into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        holder.tvTitle.setText(userFocusRecord.toName);

        // The whole row is the tap target, so the listener goes on rlParent rather than on a child
        // view.
        holder.rlParent.setOnClickListener(new View.OnClickListener() {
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
        // Returns 0 for a null list so no bind is attempted.
        return userFocusRecords == null ? 0 : userFocusRecords.size();
    }

    /**
     * Resolves the row's child views once per inflated row, using the view ids listed below.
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
     * Single callback carrying the tapped row's data and position.
     */
    public interface OnItemClickListener<T> {
        public void onToDetail(T data, int position);
    }
}
