/*
 * One page of the news list: the articles on that page and a flag that marks the last page.
 */
package cn.britenor.android.baseketball.entity;

import java.util.List;

/**
 * 新闻列表的一页
 */
public class News {

    /**
     * lastPage is false unless it is set, so a reply without this key reads as if more pages
     * follow.
     */
    private boolean lastPage;

    private List<NewsContent> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public List<NewsContent> getList() {
        return list;
    }

    public void setList(List<NewsContent> list) {
        this.list = list;
    }
}
