/*
 * Binds competition entries in one of two modes chosen by the noData flag. When the flag is true,
 * a row shows a card with a fixed-height banner and the full name; when it is false, it shows only
 * the short name as text. Callers flip the flag with setNoData, and every later getView call
 * follows it. Rows are recycled through a tag-stored view holder.
 */
package cn.britenor.android.baseketball.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.adapter.base.ListItemAdapter;
import cn.britenor.android.baseketball.entity.CompetitionContent;
import cn.britenor.android.baseketball.utils.TextViewUtils;
import cn.britenor.android.baseketball.utils.ViewUtils;
import cn.britenor.android.baseketball.utils.image.FrescoImageLoader;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CompetitionContentAdapter extends ListItemAdapter<CompetitionContent> {
    /**
     * Starts true, so rows render in banner-card mode until setNoData(false) is called.
     */
    private boolean noData = true;
    // Banner height as a fixed share of the screen width
    private int bannerHeight = (int)(getScreenWidth() * 0.47);

    public CompetitionContentAdapter(Context context, int template, List<CompetitionContent> items) {
        super(context, template, items);
    }

    /**
     * Read by getView on every bind, so the current value decides each row as it is drawn.
     */
    public boolean getNoData() {
        return noData;
    }

    /**
     * Only affects rows bound after the call; rows already on screen keep their old layout until
     * they are bound again.
     */
    public void setNoData(boolean noData) {
        this.noData = noData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CompetitionContentViewHolder holder;
        if (convertView == null) {
            convertView = inflateItemView();
            holder = new CompetitionContentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CompetitionContentViewHolder) convertView.getTag();
        }
        CompetitionContent item = getItems().get(position);

        // Both parts are hidden first because a recycled row may still show whichever part the
        // previous mode made visible.
        ViewUtils.hide(holder.content);
        ViewUtils.hide(holder.contentText);

        // True selects the banner card; false selects the plain short-name text.
        if (getNoData()) {
            ViewUtils.show(holder.content);
            FrescoImageLoader.display(holder.banner, "http://api.league-server.example/" + item.getBanner());
            // Assumes the banner sits inside a RelativeLayout; the height is the same screen-width
            // share used for every row, e.g. 507 px on a 1080-px screen.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.banner.getLayoutParams();
            params.height = bannerHeight;
            holder.banner.setLayoutParams(params);
            holder.title.setText(item.getFull_name());
        } else {
            ViewUtils.show(holder.contentText);
            // Only the short name is shown in this mode; no image is loaded.
            TextViewUtils.setText(holder.contentText, item.getShort_name());
        }

        return convertView;
    }

    /**
     * Holds both layouts of the row, the banner card and the text line, so getView can toggle
     * between them.
     */
    class CompetitionContentViewHolder {
        SimpleDraweeView banner;
        CardView content;
        TextView title;
        TextView contentText;

        public CompetitionContentViewHolder(View view) {
            banner = (SimpleDraweeView) view.findViewById(R.id.sd_competition);
            content = (CardView) view.findViewById(R.id.cv_content);
            title = (TextView) view.findViewById(R.id.tv_title);
            contentText = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
