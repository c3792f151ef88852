/*
 * Lists news entries, each with a thumbnail, title, relative publish time and summary. getView
 * reuses rows through a tag-stored holder, loads the thumbnail from a fixed server prefix plus the
 * item's thumbnail path, and converts the creation time into an "ago"-style string.
 */
package cn.britenor.android.baseketball.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.britenor.android.baseketball.R;
import cn.britenor.android.baseketball.adapter.base.ListItemAdapter;
import cn.britenor.android.baseketball.entity.NewsContent;
import cn.britenor.android.baseketball.utils.TimeUtils;
import cn.britenor.android.baseketball.utils.image.FrescoImageLoader;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Each row is one NewsContent item bound into the single-image layout fields.
 */
public class NewsAdapter extends ListItemAdapter<NewsContent> {
    public NewsAdapter(Context context, int template, List<NewsContent> items) {
        super(context, template, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;
        if (convertView == null) {
            convertView = inflateItemView();
            holder = new NewsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }
        // Pulls the row's news item from the backing list by position.
        NewsContent item = getItem(position);

        // R.mipmap.default_news is passed for all three image resource arguments, so the same
        // default picture is used in each of the loader's fallback slots; the final argument is
        // false.
        FrescoImageLoader.display(holder.newsImage, "http://api.league-server.example/" + item.getThumbnail(), R.mipmap.default_news,R.mipmap.default_news,R.mipmap.default_news,false);
        holder.titleOne.setText(item.getTitle());
        // TimeUtils.formatTimeAgo turns the creation time into relative text.
        holder.pushTime.setText(TimeUtils.formatTimeAgo(item.getCreate_time()));
        // The remark field is used as the row's summary text.
        holder.content.setText(item.getRemark());
        return convertView;
    }

    /**
     * getView binds only newsImage, titleOne, pushTime and content; the other views are looked up
     * in the constructor and are not set during binding.
     */
    class NewsViewHolder {
        CardView oneImageCard;
        CardView threeImageCard;
        SimpleDraweeView newsImage;
        SimpleDraweeView oneImage;
        SimpleDraweeView twoImage;
        SimpleDraweeView threeImage;
        TextView titleOne;
        TextView pushTime;
        TextView content;
        TextView titleThree;
        TextView timeThree;

        public NewsViewHolder(View view) {
            oneImageCard = (CardView) view.findViewById(R.id.rl_one_image);
            threeImageCard = (CardView) view.findViewById(R.id.rl_three_image);
            newsImage = (SimpleDraweeView)view.findViewById(R.id.sd_news);
            oneImage = (SimpleDraweeView) view.findViewById(R.id.sd_one);
            twoImage = (SimpleDraweeView) view.findViewById(R.id.sd_two);
            threeImage = (SimpleDraweeView) view.findViewById(R.id.sd_three);
            titleOne = (TextView) view.findViewById(R.id.tv_news_title_one);
            pushTime = (TextView) view.findViewById(R.id.tv_pushtime_one);
            content = (TextView) view.findViewById(R.id.tv_news_content);
            titleThree = (TextView) view.findViewById(R.id.tv_title_three);
            timeThree = (TextView) view.findViewById(R.id.tv_time_three);
        }
    }
}
