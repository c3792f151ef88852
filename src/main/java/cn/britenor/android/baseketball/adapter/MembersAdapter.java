/*
 * Binds each Members entry to a list row that shows the member's image, nickname and a captain
 * icon. getView either inflates a new row and stores a MembersViewHolder in its tag, or reads that
 * holder back from a recycled row, then fills its views from the item at the given position.
 */
package cn.britenor.android.baseketball.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.adapter.base.ListItemAdapter;
import cn.britenor.android.baseketball.entity.Members;
import cn.britenor.android.baseketball.utils.ViewUtils;
import cn.britenor.android.baseketball.utils.image.FrescoImageLoader;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MembersAdapter extends ListItemAdapter<Members>{

	public MembersAdapter(Context context, int resourceId, List<Members> list) {
		super(context, resourceId, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        MembersViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflateItemView();
            viewHolder=new MembersViewHolder(convertView);
            convertView.setTag(viewHolder);
		} else {
            viewHolder = (MembersViewHolder) convertView.getTag();
		}
        Members members = getItems().get(position);
        // The image path from getImg is appended to a fixed host prefix, so getImg is used as a
        // relative path; the same icon resource is passed for all three fallback images.
        FrescoImageLoader.display(viewHolder.icon, "http://app.example/"+members.getImg(),
                R.mipmap.view_team_members_lv_item_icon, R.mipmap.view_team_members_lv_item_icon,
                R.mipmap.view_team_members_lv_item_icon, true);
        viewHolder.nameText.setText(members.getNickname());

        // The captain icon is shown only for the member at position 0 and hidden on recycled rows.
        if(position == 0){
            ViewUtils.show(viewHolder.captainIcon);
        } else {
            ViewUtils.hide(viewHolder.captainIcon);
        }
		return convertView;
	}

    /**
     * Holds the row's views, looked up once at inflation, so rebinding a recycled row skips the
     * findViewById calls.
     */
    class MembersViewHolder{
        SimpleDraweeView icon;
        ImageView tagIcon,captainIcon;
        TextView nameText;
        public MembersViewHolder(View view){
            icon = (SimpleDraweeView) view.findViewById(R.id.sd_icon);
            tagIcon =(ImageView) view.findViewById(R.id.iv_tag);
            captainIcon = (ImageView) view.findViewById(R.id.iv_captain);
            nameText = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
