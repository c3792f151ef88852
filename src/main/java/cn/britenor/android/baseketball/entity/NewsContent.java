/*
 * One news article with the fields id, title, thumbnail, create_time, remark, url, author and
 * context; all of them are Strings except the int id. Search.Article extends this class and adds
 * no fields, so a search article carries exactly these fields and is also Serializable.
 */
package cn.britenor.android.baseketball.entity;

import java.io.Serializable;

/**
 * 一条新闻. Serializable because a search result carries its articles to MoreActivity.
 */
public class NewsContent implements Serializable {

    /**
     * id is the only int field, and it reads 0 until it is set.
     */
    private int id;

    private String title;

    /*缩略图相对路径*/
    private String thumbnail;

    /*yyyy-MM-dd HH:mm:ss*/
    private String create_time;

    private String remark;

    private String url;

    private String author;

    /**
     * context is a plain String field and is unrelated to android.content.Context, which this
     * class does not import.
     */
    private String context;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
