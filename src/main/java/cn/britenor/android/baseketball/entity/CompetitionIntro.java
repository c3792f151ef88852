/*
 * Describes one match record pairing a side with an other side: short names, badges, team ids, two
 * int values score and other_party, a competition id, start and end times kept as text, and an
 * is_home int. Every field is a plain property with no validation and nothing derived from another
 * field.
 */
package cn.britenor.android.baseketball.entity;

/**
 * 赛程结果
 */
public class CompetitionIntro {

    /**
     * end_time : 2015-01-01 11:00:00.000000
     * score : 1
     * other_party : 25
     * t_short_name : 广东
     * other_short_name : 重庆
     * csid : 34
     * badge : 球队图标
     * other_badge : 对方图标
     * tid : 1
     */

    private String end_time;
    /**
     * Being primitives, score and other_party read as 0 when never set, the same as a real 0.
     */
    private int score;
    private int other_party;
    /**
     * t_short_name and short_name are separate fields with separate setters; setting one leaves
     * the other unchanged.
     */
    private String t_short_name;
    private String other_short_name;
    private int csid;
    private String badge;
    private String other_badge;
    private int tid;
    /**
     * short_name, other_tid, start_time and is_home are not in the sample block above, so that
     * sample does not show their format.
     */
    private String short_name;
    private int other_tid;
    /**
     * Times are Strings like the end_time sample; no parsing happens here, so comparing or sorting
     * them needs a parse by the caller.
     */
    private String start_time;
    /**
     * is_home is a plain int; this class gives its values no meaning.
     */
    private int is_home;

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public int getOther_tid() {
        return other_tid;
    }

    public void setOther_tid(int other_tid) {
        this.other_tid = other_tid;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }


    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getOther_party() {
        return other_party;
    }

    public void setOther_party(int other_party) {
        this.other_party = other_party;
    }

    public String getT_short_name() {
        return t_short_name;
    }

    public void setT_short_name(String t_short_name) {
        this.t_short_name = t_short_name;
    }

    public String getOther_short_name() {
        return other_short_name;
    }

    public void setOther_short_name(String other_short_name) {
        this.other_short_name = other_short_name;
    }

    public int getCsid() {
        return csid;
    }

    public void setCsid(int csid) {
        this.csid = csid;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getOther_badge() {
        return other_badge;
    }

    public void setOther_badge(String other_badge) {
        this.other_badge = other_badge;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getIs_home() {
        return is_home;
    }

    public void setIs_home(int is_home) {
        this.is_home = is_home;
    }
}
