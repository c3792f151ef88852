/*
 * Holds one team's record of ids, counts and two name strings, each behind a getter and setter,
 * with no value derived from another.
 */
package cn.britenor.android.baseketball.entity;

public class TeamData {

    private int id;

    private int tid;

    /**
     * goal_fumble is a float stored on its own, not worked out from goal and fumble; with goal 80
     * and fumble 70 it still holds whatever was last set, or 0.0 if never set.
     */
    private float goal_fumble;

    /*球队简称*/
    private String short_name;

    private int scid;

    private int fumble;

    /*胜*/
    private int win;

    /**
     * wining is a separate int from win; setting one leaves the other unchanged.
     */
    private int wining;

    /*平*/
    private int flat;

    /*负*/
    private int lose;

    /**
     * goal and integral are not computed from win, flat and lose; a team set to 3 wins and 1 loss
     * keeps integral 0 until setIntegral runs.
     */
    private int goal;

    private int integral;

    /*分组简称*/
    private String group_name;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getGoal_fumble() {
        return goal_fumble;
    }

    public void setGoal_fumble(float goal_fumble) {
        this.goal_fumble = goal_fumble;
    }

    public int getLose() {
        return lose;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public int getFlat() {
        return flat;
    }

    public void setFlat(int flat) {
        this.flat = flat;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public int getScid() {
        return scid;
    }

    public void setScid(int scid) {
        this.scid = scid;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getFumble() {
        return fumble;
    }

    public void setFumble(int fumble) {
        this.fumble = fumble;
    }

    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public int getWining() {
        return wining;
    }

    public void setWining(int wining) {
        this.wining = wining;
    }
}
