/*
 * Shows each IdiomOptionsInfo's content as a tappable text cell and hides cells whose option is
 * marked selected. The list comes from the constructor or from updateData, which replaces it and
 * redraws every cell. onBindViewHolder reads isSelect for each position. Taps are passed to the
 * listener set through setonItemClickListener, along with the option and its position.
 */
package com.weltario.rrquestion.adapter.idiom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.rrquestion.R;
import com.weltario.rrquestion.entity.idiom.IdiomOptionsInfo;

import java.util.List;

public class IdiomOptionsRvAdapter extends RecyclerView.Adapter<IdiomOptionsRvAdapter.ViewHolder> {

    /**
     * Shared with the caller by reference; null is allowed and counts as zero cells.
     */
    private List<IdiomOptionsInfo> idiomOptionsInfos;
    private Context mContext;
    private OnItemClickListener<IdiomOptionsInfo> onItemClickListener;

    public void setonItemClickListener(OnItemClickListener<IdiomOptionsInfo> onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public IdiomOptionsRvAdapter(Context context, List<IdiomOptionsInfo> idiomOptionsInfos){
        this.idiomOptionsInfos = idiomOptionsInfos;
        this.mContext = context;
    }

    /**
     * Rebinds all cells, which is how a change to isSelect becomes visible.
     */
    public void updateData(List<IdiomOptionsInfo> idiomOptionsInfos){
        this.idiomOptionsInfos = idiomOptionsInfos;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_idiom_options, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final IdiomOptionsInfo idiomOptionsInfo = idiomOptionsInfos.get(position);
        holder.content.setText(idiomOptionsInfo.content);
        // INVISIBLE keeps the cell's space, so hiding a selected option leaves a gap instead of
        // shifting the other options.
        holder.content.setVisibility(idiomOptionsInfo.isSelect ? View.INVISIBLE : View.VISIBLE);
        // Re-attached on every bind so a recycled holder reports the option now at this position.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(idiomOptionsInfo,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 cells.
        return idiomOptionsInfos == null?0: idiomOptionsInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView content;
        public ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.layout_idiom_tv_answer);
        }
    }

    /**
     * Callback for a tap on an option's text.
     */
    public interface OnItemClickListener<T>{
        public void onItemClick(T data, int position);
    }

}
