/*
 * Shows each IdiomAnswerInfo's content as a tappable text row and reports taps to a listener. The
 * list can arrive through the constructor or later through updateData, which replaces it and
 * redraws all rows. getItemCount and onBindViewHolder read whichever list is current. A tap calls
 * onItemClick with the entry and its position only when a listener has been set with
 * setonItemClickListener.
 */
package com.weltario.rrquestion.adapter.idiom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.rrquestion.R;
import com.weltario.rrquestion.entity.idiom.IdiomAnswerInfo;

import java.util.List;

public class IdiomAnswerRvAdapter extends RecyclerView.Adapter<IdiomAnswerRvAdapter.ViewHolder> {

    /**
     * Kept by reference, so changes the caller makes to this list appear only after a rebind. A
     * null list counts as zero rows.
     */
    private List<IdiomAnswerInfo> answerInfos;
    private final Context mContext;
    private OnItemClickListener<IdiomAnswerInfo> onItemClickListener;

    public void setonItemClickListener(OnItemClickListener<IdiomAnswerInfo> onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The list may be null, in which case the adapter shows nothing until updateData supplies one.
     */
    public IdiomAnswerRvAdapter(Context context, List<IdiomAnswerInfo> answerInfos){
        this.answerInfos = answerInfos;
        this.mContext = context;
    }

    /**
     * Swaps the list and calls notifyDataSetChanged, so every row is rebound.
     */
    public void updateData(List<IdiomAnswerInfo> answerInfos){
        this.answerInfos = answerInfos;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_idiom_answer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final IdiomAnswerInfo answerInfo = answerInfos.get(position);
        holder.content.setText(answerInfo.content);
        // Re-set on each bind so a recycled holder reports the entry now shown rather than an
        // earlier one.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(answerInfo,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows.
        return answerInfos == null?0:answerInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView content;
        public ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.layout_idiom_tv_answer);
        }
    }


    /**
     * Callback for a tap on an entry's text.
     */
    public interface OnItemClickListener<T>{
        public void onItemClick(T data,int position);
    }

}
