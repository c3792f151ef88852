/*
 * Binds competition entries into list rows that show a banner image and the competition's full
 * name. getView reuses rows through a tag-stored view holder, loads the banner from a fixed server
 * prefix plus the item's banner path, and forces every banner to the same height derived from the
 * screen width.
 */
package cn.britenor.android.baseketball.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.adapter.base.ListItemAdapter;
import cn.britenor.android.baseketball.entity.CompetitionContent;
import cn.britenor.android.baseketball.utils.image.FrescoImageLoader;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Rows are built from the template layout passed to the constructor, through inflateItemView().
 */
public class CompetitionBannerAdapter extends ListItemAdapter<CompetitionContent> {
    // Banner height as a fixed share of the screen width
    private int bannerHeight = (int)(getScreenWidth() * 0.47);

    /**
     * bannerHeight's initializer runs after super(...) returns, so it is computed once per
     * adapter; a 1080-px-wide screen gives (int)(1080 * 0.47) = 507.
     */
    public CompetitionBannerAdapter(Context context, int template, List<CompetitionContent> items) {
        super(context, template, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompetitionBannerViewHolder holder;
        // A null convertView means a fresh row: inflate it and attach a holder so later reuse
        // skips the findViewById lookups.
        if (convertView == null) {
            convertView = inflateItemView();
            holder = new CompetitionBannerViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CompetitionBannerViewHolder) convertView.getTag();
        }
        // Reads the backing list directly; position must be within its bounds.
        CompetitionContent item = getItems().get(position);
        
        // The item's banner value is appended to the fixed server prefix to form the image URL.
        FrescoImageLoader.display(holder.banner, "http://api.league-server.example/" + item.getBanner());
        // The cast requires the banner's parent in the template to be a RelativeLayout, otherwise
        // it throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.banner.getLayoutParams();
        params.height = bannerHeight;
        holder.banner.setLayoutParams(params);
        holder.title.setText(item.getFull_name());
        return convertView;
    }

    /**
     * Caches the banner and title views of one inflated row; its lifetime is tied to that row
     * through setTag.
     */
    class CompetitionBannerViewHolder {
        SimpleDraweeView banner;
        TextView title;

        public CompetitionBannerViewHolder(View view) {
            banner = (SimpleDraweeView) view.findViewById(R.id.sd_competition);
            title = (TextView)view.findViewById(R.id.tv_title);
        }
    }
}
