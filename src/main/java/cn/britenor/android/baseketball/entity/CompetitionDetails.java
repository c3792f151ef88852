/*
 * Details shown for one competition: its baner, its full name, a format code and whether the
 * current user follows it.
 */
package cn.britenor.android.baseketball.entity;

/**
 * 赛事详情
 */
public class CompetitionDetails {

    private String baner;
    private String full_name;
    private int format;       //1联赛，2杯赛
    private int is_follow;    //0:未关注 1:关注

    public String getBaner() {
        return baner;
    }

    public void setBaner(String baner) {
        this.baner = baner;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    /**
     * getFormat returns the raw code, and any value other than 1 or 2 passes through unchecked.
     */
    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
