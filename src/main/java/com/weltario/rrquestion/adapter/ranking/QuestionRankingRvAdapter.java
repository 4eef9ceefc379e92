/*
 * Shows ranking entries as rows with a rank number, a shortened nickname, a step value, an avatar
 * and the like state. setChangedData swaps the list and the ranking type together and redraws
 * every row. Until it is first called the list is null, getItemCount reports zero and no row
 * binds. Avatar taps open the user's profile directly. Like taps go out through an optional
 * OnItemClickListener with the item and its position, leaving the like request and any row refresh
 * to the caller.
 */
package com.weltario.rrquestion.adapter.ranking;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.frank.androidlib.imageloader.CommonImageLoader;

import com.weltario.rrquestion.R;
import com.weltario.rrquestion.activity.user.UserInfoActivity;
import com.weltario.rrquestion.entity.ranking.QuestionRankingItem;

import java.util.List;

/**
 * Ranking rows numbered from 4 upward (the first three sit on the podium). The step column shows
 * what the ranking type ranks by.
 */
public class QuestionRankingRvAdapter extends RecyclerView.Adapter<QuestionRankingRvAdapter.ViewHolder> {
    private final Context mContext;
    private List<QuestionRankingItem> rankingItems;
    //排行类型（0：等级，1：歌曲关卡，2：找不同关卡，3：成语关卡，4：百科关卡）
    private String type;

    public QuestionRankingRvAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * type must be non-null once rows bind, since getStep switches on it and a switch on a null
     * String throws.
     */
    public void setChangedData(String type, List<QuestionRankingItem> rankingItems) {
        this.rankingItems = rankingItems;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final QuestionRankingItem rankingItem = rankingItems.get(position);
        // Adapter position 0 shows 4 and position 7 shows 11.
        holder.tvNumber.setText(String.valueOf(position + 4));

        String nickName = rankingItem.nickName;
        // Names over six characters keep their first six plus "...", so a nine-character name
        // shows six characters and then the ellipsis; null, empty and short names pass unchanged.
        if (!TextUtils.isEmpty(nickName) && nickName.length() > 6) {
            nickName = nickName.substring(0, 6) + "...";
        }
        holder.tvName.setText(nickName);
        // The step value is followed by a space and 关, so 12 shows as "12 关".
        holder.tvStep.setText(getStep(rankingItem) + " 关");

        // Setting the default head in the else branch also replaces any avatar left over in a
        // recycled row.
        if (!TextUtils.isEmpty(rankingItem.headImg)) {
            CommonImageLoader.getInstance()
                    .load(rankingItem.headImg)
                    .error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head)
                    .into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        // A null likeCount shows "0".
        holder.tvLike.setText(rankingItem.likeCount == null ? "0" : String.valueOf(rankingItem.likeCount));
        // Only isLike == 1 marks the row as liked; the icon and the count take the same selected
        // state, so their selectors agree.
        holder.tvLike.setSelected(rankingItem.isLike == 1);
        holder.ivLike.setSelected(rankingItem.isLike == 1);
        // The heart and the count share one like callback.
        View.OnClickListener likeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a listener set after binding still receives taps; with
                // none set, the tap does nothing.
                if (onItemClickListener != null)
                    onItemClickListener.onClickLike(rankingItem, position);
            }
        };
        holder.ivLike.setOnClickListener(likeListener);
        holder.tvLike.setOnClickListener(likeListener);

        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is passed to the profile screen as a string.
                UserInfoActivity.startActivity(mContext, String.valueOf(rankingItem.userId));
            }
        });
    }

    /**
     * Type "0" shows level / 10 like the podium; the others show their game's checkpoint.
     */
    private Long getStep(QuestionRankingItem rankingItem) {
        // Any type other than "1" to "4", "0" included, falls to the default, where whole-number
        // division turns level 57 into 5.
        switch (type) {
            case "1":
                return rankingItem.songCheckpoint;
            case "2":
                return rankingItem.finddiffCheckpoint;
            case "3":
                return rankingItem.idiomCheckpoint;
            case "4":
                return rankingItem.baikeCheckpoint;
            default:
                return rankingItem.level / 10;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the row itself, while the row still gets the
        // parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_ranking, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return rankingItems == null ? 0 : rankingItems.size();
    }

    /**
     * Finds each row view once per holder, so binding reuses them instead of searching the row
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivImg, ivLike;
        public TextView tvNumber, tvName, tvStep, tvLike;

        public ViewHolder(View view) {
            super(view);
            tvNumber = view.findViewById(R.id.item_question_ranking_tv_number);
            ivImg = view.findViewById(R.id.item_question_ranking_iv_img);
            tvName = view.findViewById(R.id.item_question_ranking_tv_name);
            tvStep = view.findViewById(R.id.item_question_ranking_tv_step);
            ivLike = view.findViewById(R.id.item_question_ranking_iv_like);
            tvLike = view.findViewById(R.id.item_question_ranking_tv_likeNumber);
        }
    }

    private OnItemClickListener<QuestionRankingItem> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<QuestionRankingItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onClickLike(T t, int index);
    }
}
