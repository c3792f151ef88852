/*
 * Binds CompetitionTechnology.TechnologyData entries to leaderboard rows showing a rank, nickname,
 * team and three stat columns, where orderId, fixed at construction, chooses which statistic fills
 * the columns. getView inflates a fresh row on every call instead of reusing convertView, so a
 * holder and its click listener are built anew each time. Tapping a name opens a personal home
 * page for the player in that row.
 */
package cn.britenor.android.baseketball.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.PersonalHomePageActivity_;
import cn.britenor.android.baseketball.adapter.base.ListItemAdapter;
import cn.britenor.android.baseketball.entity.CompetitionTechnology;
import cn.britenor.android.baseketball.utils.TextViewUtils;
import cn.britenor.android.baseketball.utils.ViewUtils;

import java.util.List;

public class TechnologyRankingAdapter extends ListItemAdapter<CompetitionTechnology.TechnologyData> {
    /**
     * Board selector from 1 to 9, read by getView's switch and by the holder constructor; any
     * other value leaves the stat columns as inflated from the layout.
     */
    private int orderId;

    public TechnologyRankingAdapter(Context ctx, int resourceId, List list,int orderId) {
        super(ctx, resourceId, list);
        this.orderId = orderId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflateItemView();
        TechnologyRankingViewHolder holder = new TechnologyRankingViewHolder(view);
        view.setTag(holder);

        final CompetitionTechnology.TechnologyData td = getItem(position);
        // The rank comes only from list order, so position 0 shows 1 and position 9 shows 10.
        TextViewUtils.setNumber(holder.ranking, position + 1);
        TextViewUtils.setText(holder.name, td.getNickname());
        TextViewUtils.setText(holder.team, td.gettNane());

        // The row position is stored as an Integer tag and unboxed in the listener to look the
        // item up again with getItem.
        holder.name.setTag(position);

        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry the uid and nickname of the tapped row, plus nameType fixed at
                // 1.
                PersonalHomePageActivity_.intent(getContext()).extra("uid",getItem((int) v.getTag()).getUid())
                        .extra("name",getItem((int) v.getTag()).getNickname())
                        .extra("nameType",1).start();
            }
        });


        // Each case fills games played, total and average from the matching TechnologyData
        // getters; appending "" turns the average value into a string for setText.
        switch (orderId){
            case 1://得分排行榜
                TextViewUtils.setNumber(holder.gamesPlayed, td.getCourt());
                TextViewUtils.setNumber(holder.total, td.getZongfen());
                TextViewUtils.setText(holder.average, td.getScore() + "");
                break;
            case 2://篮板排行榜
                TextViewUtils.setNumber(holder.gamesPlayed, td.getCourt());
                TextViewUtils.setNumber(holder.total, td.getZonglanban());
                TextViewUtils.setText(holder.average, td.getBackboard() + "");
                break;
            case 3://助攻排行榜
                TextViewUtils.setNumber(holder.gamesPlayed, td.getCourt());
                TextViewUtils.setNumber(holder.total, td.getZongzhugong());
                TextViewUtils.setText(holder.average, td.getAssists() + "");
                break;
            case 4://抢断排行榜
                TextViewUtils.setNumber(holder.gamesPlayed, td.getCourt());
                TextViewUtils.setNumber(holder.total, td.getZongqiangduan());
                TextViewUtils.setText(holder.average, td.getSteals() + "");
                break;
            case 5://盖帽排行榜
                TextViewUtils.setNumber(holder.gamesPlayed, td.getCourt());
                TextViewUtils.setNumber(holder.total, td.getZonggaimao());
                TextViewUtils.setText(holder.average, td.getBlock() + "");
                break;
            // Efficiency sets no average; the holder has already made that view invisible when
            // orderId is 6.
            case 6://效率值排行榜
                TextViewUtils.setNumber(holder.gamesPlayed, td.getCourt());
                TextViewUtils.setNumber(holder.total, td.getEfficiency());
                break;
            // Cases 7 and 8 put counts other than getCourt in the first two columns and add a
            // percent sign to the average, so a getHit of 45 reads "45%".
            case 7://投篮命中率排行榜
                TextViewUtils.setNumber(holder.gamesPlayed, td.getToulanmingzhong());
                TextViewUtils.setNumber(holder.total, td.getToulan());
                TextViewUtils.setText(holder.average, td.getHit() + "%");
                break;
            case 8://三分球命中率排行榜
                TextViewUtils.setNumber(holder.gamesPlayed, td.getSanfenmingzhong());
                TextViewUtils.setNumber(holder.total, td.getSanfenchushou());
                TextViewUtils.setText(holder.average, td.getThree_points() + "%");
                break;
            case 9://失误排行榜
                TextViewUtils.setNumber(holder.gamesPlayed, td.getCourt());
                TextViewUtils.setNumber(holder.total, td.getZongshiwu());
                TextViewUtils.setText(holder.average, td.getMiss() + "");
                break;
            default:
                break;
        }
        return view;
    }

    class TechnologyRankingViewHolder {
        TextView ranking, name, team, gamesPlayed, total, average;

        public TechnologyRankingViewHolder(View view) {
            ranking = (TextView) view.findViewById(R.id.tv_ranking);
            name = (TextView) view.findViewById(R.id.tv_name);
            team = (TextView) view.findViewById(R.id.tv_team);
            gamesPlayed = (TextView) view.findViewById(R.id.tv_game_played);
            total = (TextView) view.findViewById(R.id.tv_total);
            average = (TextView) view.findViewById(R.id.tv_avg);
            // The outer orderId is read here, so hiding happens once per holder; since every row
            // is freshly inflated, no other row is affected.
            if(orderId == 6){
                ViewUtils.invisible(average);
            }

        }
    }



}
