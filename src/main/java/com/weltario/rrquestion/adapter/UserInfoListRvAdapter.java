/*
 * Shows a list of UserInfoList entries in a RecyclerView, one row per entry with its title, and
 * passes row taps to a listener. The caller hands over the list through setChangedData, which
 * keeps it and redraws every row. onCreateViewHolder inflates item_userinfo_list, and
 * onBindViewHolder fills the row and attaches the tap handler. A tap does nothing until
 * setOnItemClickListener has been given a listener.
 */
package com.weltario.rrquestion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.rrquestion.R;
import com.weltario.rrquestion.entity.UserInfoList;

import java.util.List;

public class UserInfoListRvAdapter extends RecyclerView.Adapter<UserInfoListRvAdapter.ViewHolder> {
    private final Context mContext;
    private List<UserInfoList> items;

    public UserInfoListRvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the given list itself rather than a copy. Later edits to that list only show after
     * another call here or another notify on this adapter.
     */
    public void setChangedData(List<UserInfoList> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final UserInfoList item = items.get(position);
        holder.tvTitle.setText(item.title);
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so one set after binding still gets
                // taps. It receives the bound item and the index the row was bound at.
                if (onItemClickListener != null)
                    onItemClickListener.onClickItem(item, position);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userinfo_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before any data
        // arrives.
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;

        public LinearLayout llParent;

        public ViewHolder(View view) {
            super(view);
            llParent = view.findViewById(R.id.item_userinfo_list_llParent);
            tvTitle = view.findViewById(R.id.item_userinfo_list_title);
        }
    }


    private OnItemClickListener<UserInfoList> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<UserInfoList> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onClickItem(T t, int index);
    }
}
