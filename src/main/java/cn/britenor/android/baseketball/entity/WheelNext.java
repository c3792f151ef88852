/*
 * Holds one entry of ids, names, badges, times and flags as plain fields, each set and read
 * through its own accessor with no checks or conversions. Int fields default to 0 and strings to
 * null, so a 0 cannot be told apart from a value that was never set.
 */
package cn.britenor.android.baseketball.entity;

public class WheelNext {

    /**
     * csid, tid and other_tid are ints, so an id that arrives as text has to be converted before
     * setting, and a missing one looks the same as 0.
     */
    private int csid;
    private int other_party;
    private String place;
    private String badge;
    private String short_name;
    /**
     * Start and end times are stored as strings; the class neither parses them nor compares
     * end_time with start_time.
     */
    private String end_time;
    private String name;
    private String start_time;
    private int tid;
    private int type;
    /**
     * is_home is an int rather than a boolean, so any number can be stored; the class gives no
     * meaning to particular values.
     */
    private int is_home;
    /**
     * Fields prefixed other_ sit beside unprefixed ones of the same kind (badge, short_name, tid);
     * each is set on its own, with no rule keeping a pair consistent.
     */
    private String other_badge;
    private String other_short_name;
    private String t_short_name;
    private int competion_now;
    /**
     * A single int score, stored as given and not derived from any other field.
     */
    private int score;
    private int other_tid;

    public int getOther_tid() {
        return other_tid;
    }

    public void setOther_tid(int other_tid) {
        this.other_tid = other_tid;
    }

    public int getCompetion_now() {
        return competion_now;
    }

    public void setCompetion_now(int competion_now) {
        this.competion_now = competion_now;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getT_short_name() {
        return t_short_name;
    }

    public void setT_short_name(String t_short_name) {
        this.t_short_name = t_short_name;
    }

    public int getOther_party() {
        return other_party;
    }

    public void setOther_party(int other_party) {
        this.other_party = other_party;
    }

    public int getCsid() {
        return csid;
    }

    public void setCsid(int csid) {
        this.csid = csid;
    }

    public String getOther_badge() {
        return other_badge;
    }

    public void setOther_badge(String other_badge) {
        this.other_badge = other_badge;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getOther_short_name() {
        return other_short_name;
    }

    public void setOther_short_name(String other_short_name) {
        this.other_short_name = other_short_name;
    }

    public int getIs_home() {
        return is_home;
    }

    public void setIs_home(int is_home) {
        this.is_home = is_home;
    }

    public String getPlace() {
        return place;
    }

    /**
     * Like every setter here it overwrites the field without checking, so null is accepted.
     */
    public void setPlace(String place) {
        this.place = place;
    }
}
