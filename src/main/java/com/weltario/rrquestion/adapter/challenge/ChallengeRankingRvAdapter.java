/*
 * Fills the rows of a challenge leaderboard from rank four onward. Each row shows rank, place, a
 * shortened nickname, best checkpoint, a tier label derived from experience, the avatar and the
 * like count. setChangedData stores the list and a type string and redraws all rows; the type
 * decides whether the match count is written. Tapping the like icon or the like count reports the
 * item to onClickLike, while tapping the avatar opens UserInfoActivity directly without the
 * listener.
 */
package com.weltario.rrquestion.adapter.challenge;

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
import com.weltario.rrquestion.entity.challenge.ChallengeRankingItem;

import java.util.List;

public class ChallengeRankingRvAdapter extends RecyclerView.Adapter<ChallengeRankingRvAdapter.ViewHolder> {
    private final Context mContext;
    private List<ChallengeRankingItem> rankingItems;
    /**
     * Ranking type set together with the data. Only the value "0" makes rows show the match count.
     */
    private String type;

    public ChallengeRankingRvAdapter(Context context) {
        this.mContext = context;
    }

    public void setChangedData(String type, List<ChallengeRankingItem> rankingItems) {
        this.rankingItems = rankingItems;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ChallengeRankingItem challengeRankingItem = rankingItems.get(position);
        // The image rank badge is always hidden, and the rank is drawn as text instead.
        holder.ivNumber.setVisibility(View.GONE);
        holder.tvNumber.setVisibility(View.VISIBLE);
        // Rows start at rank four: index 0 shows 4, and index 5 shows 9.
        holder.tvNumber.setText(String.valueOf(position + 4));

        holder.tvCity.setText(challengeRankingItem.province + " " + challengeRankingItem.city);

        String nickName = challengeRankingItem.nickName;
        // A nickname longer than six characters is cut to its first six followed by "...". An
        // eight-character name shows six characters plus the dots. Names of six or fewer
        // characters, and empty ones, are left unchanged.
        if(!TextUtils.isEmpty(nickName) ){
            if(nickName.length()> 6){
                StringBuffer sb = new StringBuffer();
                sb.append(nickName.substring(0,6)).append("...");
                nickName = sb.toString();
            }
        }
        holder.tvName.setText(new StringBuffer().append(nickName).toString());
        // The best result reads as a fixed prefix, the maxCheckpoint number, then a fixed suffix.
        holder.tvZuiJia.setText(new StringBuffer().append("最佳").append(challengeRankingItem.maxCheckpoint).append("关").toString());
        holder.tvDuanwei.setText(new StringBuffer().append(getLevel(challengeRankingItem.experience)).toString());

        // The match count plus a space and a unit suffix is set only for type "0". type is
        // compared by calling equals on it, so it must be non-null whenever rows are bound.
        if (type.equals("0"))
            holder.tvStep.setText(new StringBuilder().append(challengeRankingItem.total).append(" 场").toString());

        // Loads the avatar from headImg, with the default head image as both placeholder and error
        // fallback. When there is no URL, the default is set directly so a recycled row does not
        // keep another player's avatar.
        if (!TextUtils.isEmpty(challengeRankingItem.headImg)) {
            CommonImageLoader.getInstance()
                    .load(challengeRankingItem.headImg)
                    .error(R.mipmap.icon_defaut_head)
                    .placeholder(R.mipmap.icon_defaut_head)
                    .into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.mipmap.icon_defaut_head);
        }
        holder.tvLike.setText(String.valueOf(challengeRankingItem.likeCount));
        // isLike equal to 1 marks both the count and the icon selected; any other value shows them
        // unselected.
        holder.tvLike.setSelected(challengeRankingItem.isLike == 1);
        holder.ivLike.setSelected(challengeRankingItem.isLike == 1);
        // The icon and the count share the same like callback, which gets the item and its bound
        // index. The adapter never changes likeCount or isLike itself.
        holder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onClickLike(challengeRankingItem, position);
            }
        });

        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar opens the player's profile, passing userId converted to a string.
                UserInfoActivity.startActivity(mContext, String.valueOf(challengeRankingItem.userId));
            }
        });

        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onClickLike(challengeRankingItem, position);
            }
        });

    }

    /**
     * Maps experience to one of ten labels using ranges with an inclusive upper bound. Anything up
     * to and including 100 keeps the default first label, 101 to 500 gets the second, 501 to 1000
     * the third, and so on; anything above 100000 gets the last. For example, 100 gives the
     * default label and 750 the third. The Long is unboxed for comparison, so it must not be null.
     */
    private String getLevel(Long experience) {
        StringBuffer sb = new StringBuffer();
        String level = "青铜";
        if (experience >= 100) {
            if (experience > 100 && experience <= 500)//白银
                level = "白银";
            else if (experience > 500 && experience <= 1000)//黄金
                level = "黄金";
            else if (experience > 1000 && experience <= 2000)//铂金
                level = "铂金";
            else if (experience > 2000 && experience <= 5000)//钻石
                level = "钻石";
            else if (experience > 5000 && experience <= 10000)//星耀
                level = "星耀";
            else if (experience > 10000 && experience <= 20000)//最强王者
                level = "最强王者";
            else if (experience > 20000 && experience <= 50000)//无双王者
                level = "无双王者";
            else if (experience > 50000 && experience <= 100000)//荣耀王者
                level = "荣耀王者";
            else if (experience > 100000)//传奇王者
                level = "传奇王者";
        }
        //白银 黄金 铂金 钻石 星耀 最强王者 无双王者 荣耀王者 传奇王者
        sb.append(level);
        return sb.toString();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_ranking, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound before data is set.
        return rankingItems == null ? 0 : rankingItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivNumber, ivImg, ivLike;
        public TextView tvNumber, tvZuiJia, tvStep, tvName, tvDuanwei, tvLike, tvCity;

        public ViewHolder(View view) {
            super(view);
            ivNumber = view.findViewById(R.id.item_challenge_ranking_iv_number);
            tvNumber = view.findViewById(R.id.item_challenge_ranking_tv_number);
            tvZuiJia = view.findViewById(R.id.item_challenge_ranking_tv_zuijia);
            ivImg = view.findViewById(R.id.item_challenge_ranking_iv_img);
            tvName = view.findViewById(R.id.item_challenge_ranking_tv_name);
            tvDuanwei = view.findViewById(R.id.item_challenge_ranking_tv_duanwei);
            tvStep = view.findViewById(R.id.item_challenge_ranking_tv_step);
            ivLike = view.findViewById(R.id.item_challenge_ranking_iv_like);
            tvLike = view.findViewById(R.id.item_challenge_ranking_tv_likeNumber);
            tvCity = view.findViewById(R.id.item_challenge_ranking_tv_city);
        }
    }


    private OnItemClickListener<ChallengeRankingItem> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<ChallengeRankingItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onClickLike(T t, int index);
    }
}
