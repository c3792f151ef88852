/*
 * Minimal competition entry, an id plus a short name, used as the element type of CompetitionList,
 * which wraps a list of them.
 */
package cn.britenor.android.baseketball.entity;

/**
 * 赛事概要: id and short name
 */
public class CompetitionOutLine {
    private int id;                 //赛事ID
    private String short_name;      //赛事短名字

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }
}
