/*
 * Binds Player entries to the right-hand form of a player row, using the sd_avatar_right,
 * sd_tag_right and tv_name_right views. getView reuses rows through a PlayerRightViewHolder kept
 * in each row's tag, stores the current Player in the avatar's tag and sets the adapter itself as
 * the avatar's click listener. onClick reads that tag back and opens the player statistics screen
 * for the player last bound to that row.
 */
package cn.britenor.android.baseketball.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.activity.PlayerTatisticActivity_;
import cn.britenor.android.baseketball.adapter.base.ListItemAdapter;
import cn.britenor.android.baseketball.entity.Player;
import cn.britenor.android.baseketball.utils.image.FrescoImageLoader;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PlayerRightAdapter extends ListItemAdapter<Player> implements View.OnClickListener{

    public PlayerRightAdapter(Context context, int resourceId, List<Player> list) {
        super(context, resourceId, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayerRightViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflateItemView();
            viewHolder=new PlayerRightViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PlayerRightViewHolder) convertView.getTag();
        }
        Player player = getItem(position);
        // The avatar's tag is overwritten on every bind, so after recycling it points at the
        // player now shown, not at the previous one.
        viewHolder.avatarRight.setTag(player);
        // The avatar URL is the fixed host prefix plus getImg, with default_avatar as the image
        // for every fallback case.
        FrescoImageLoader.display(viewHolder.avatarRight, "http://app.example/" + player.getImg(),
                R.mipmap.default_avatar, R.mipmap.default_avatar, R.mipmap.default_avatar, true);
        viewHolder.nameRight.setText(player.getNickname());
        // position_main_key values 1 to 5 pick the pg, sg, sf, pf and c tag icons in that order.
        // Any other value clears the icon, so a recycled row keeps none of the last player's.
        if(player.getPosition_main_key() == 1)
            viewHolder.tagRight.setImageResource(R.mipmap.pg);
        else if(player.getPosition_main_key() == 2)
            viewHolder.tagRight.setImageResource(R.mipmap.sg);
        else if(player.getPosition_main_key() == 3)
            viewHolder.tagRight.setImageResource(R.mipmap.sf);
        else if(player.getPosition_main_key() == 4)
            viewHolder.tagRight.setImageResource(R.mipmap.pf);
        else if(player.getPosition_main_key() == 5)
            viewHolder.tagRight.setImageResource(R.mipmap.c);
        else
            viewHolder.tagRight.setImageDrawable(null);
        viewHolder.avatarRight.setOnClickListener(this);
        return convertView;
    }

    class PlayerRightViewHolder{
        SimpleDraweeView avatarRight;
        ImageView tagRight;
        TextView nameRight;
        public PlayerRightViewHolder(View view){
            avatarRight = (SimpleDraweeView) view.findViewById(R.id.sd_avatar_right);
            tagRight = (ImageView) view.findViewById(R.id.sd_tag_right);
            nameRight = (TextView) view.findViewById(R.id.tv_name_right);
        }
    }

    @Override
    public void onClick(View v) {
        // The cast relies on getView having tagged the avatar with a Player before this listener
        // was attached.
        Player player = (Player) v.getTag();
        // Only the right avatar id starts the statistics screen, passing uid and csid as extras;
        // other ids reach the default branch and are ignored.
        switch (v.getId()){
            case R.id.sd_avatar_right:
                PlayerTatisticActivity_.intent(getContext()).extra("uid",player.getUid()).extra("csid",player.getCsid()).start();
                break;
            default:
                break;
        }
    }
}
