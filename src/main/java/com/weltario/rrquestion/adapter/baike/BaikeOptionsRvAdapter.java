/*
 * Shows the answer options of a quiz question and, once an option is marked selected, a right or
 * wrong icon next to it. Taps on an option go to a listener. Options come in through
 * setChangedData, which keeps the list and rebinds every row. Changes to an option's isSelect or
 * isAnswer only show after the adapter is notified again, for example through another
 * setChangedData call.
 */
package com.weltario.rrquestion.adapter.baike;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.rrquestion.R;
import com.weltario.rrquestion.entity.baike.BaikeOption;

import java.util.List;

public class BaikeOptionsRvAdapter extends RecyclerView.Adapter<BaikeOptionsRvAdapter.ViewHolder> {
    private final Context mContext;
    private List<BaikeOption> baikeOptions;

    public BaikeOptionsRvAdapter(Context context) {
        this.mContext = context;
    }

    public void setChangedData(List<BaikeOption> baikeOptions) {
        this.baikeOptions = baikeOptions;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final BaikeOption baikeOption = baikeOptions.get(position);
        // Row text is the option label, two spaces, then the content. For example, label A and
        // content Paris give "A  Paris".
        holder.tvContent.setText(new StringBuffer().append(baikeOption.option).append("  ").append(baikeOption.content));
        // Only a selected option shows a result icon, chosen by isAnswer: the success image when
        // the option is the answer, the failure image otherwise.
        if (baikeOption.isSelect) {
            holder.ivImg.setVisibility(View.VISIBLE);
            holder.ivImg.setImageResource(baikeOption.isAnswer ? R.mipmap.icon_baike_success : R.mipmap.icon_baike_failure);
        } else holder.ivImg.setVisibility(View.INVISIBLE);
        holder.rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter never sets isSelect itself; marking the chosen option is left to the
                // listener.
                if (onItemClickListener != null)
                    onItemClickListener.onClickItem(baikeOption, position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baike_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before data is set.
        return baikeOptions == null ? 0 : baikeOptions.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvContent;
        public ImageView ivImg;
        public RelativeLayout rlParent;

        public ViewHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.item_baike_option_tvContent);
            ivImg = view.findViewById(R.id.item_baike_option_ivResult);
            rlParent = view.findViewById(R.id.item_baike_option_rlParent);
        }
    }


    private OnItemClickListener<BaikeOption> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<BaikeOption> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onClickItem(T t, int index);
    }
}
