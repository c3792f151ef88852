/*
 * Holds the about page text as a single HTML string.
 */
package cn.britenor.android.baseketball.entity;

/**
 * 关于
 */
public class About {
    private String html;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
