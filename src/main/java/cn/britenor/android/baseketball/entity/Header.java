/*
 * Holds the header of one match for both sides. The name, team id, score and badge each appear
 * twice: the plain field is one side's and the orther_ field is the other's. The competition short
 * name, the time and the place are stored once.
 */
package cn.britenor.android.baseketball.entity;

/**
 * 比赛头部信息(球队统计); the orther_ fields are the away side's.
 */
public class Header {
    private String short_name;      //赛事短名字
    private String name;
    private String orther_name;
    /**
     * tid and orther_tid read 0 when unset, so a 0 here cannot be told apart from a missing team
     * id.
     */
    private int tid;
    private int orther_tid;
    private String time;            //yyyy-MM-dd HH:mm:ss
    private String place;
    /**
     * Scores are kept as Strings, for example "98", so comparing or adding them needs
     * Integer.parseInt and a null check first.
     */
    private String score;
    private String orther_score;
    private String badge;
    private String orther_badge;

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrther_name() {
        return orther_name;
    }

    public void setOrther_name(String orther_name) {
        this.orther_name = orther_name;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getOrther_tid() {
        return orther_tid;
    }

    public void setOrther_tid(int orther_tid) {
        this.orther_tid = orther_tid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getOrther_score() {
        return orther_score;
    }

    public void setOrther_score(String orther_score) {
        this.orther_score = orther_score;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getOrther_badge() {
        return orther_badge;
    }

    public void setOrther_badge(String orther_badge) {
        this.orther_badge = orther_badge;
    }
}
