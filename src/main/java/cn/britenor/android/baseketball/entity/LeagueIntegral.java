/*
 * Represents one table row: ids, win and lose counts, two int totals, a float goal_fumble and an
 * integral value, each a plain property with no check that the numbers agree with one another.
 */
package cn.britenor.android.baseketball.entity;

/**
 * 联赛积分对象
 */
public class LeagueIntegral {


    /**
     * id : 1323
     * goal_fumble : 3
     * lose : 5
     * win : 3
     * tid : 32
     * short_name : 鹿城
     * wining : 4
     * goal : 468
     * fumble : 412
     * integral : 66
     * scid : 24
     */

    private int id;
    /**
     * goal_fumble is stored as given and never computed from goal and fumble, so the values are
     * independent; the sample pairs goal 468 and fumble 412 with a goal_fumble of 3.
     */
    private float goal_fumble;
    private int lose;
    /**
     * win, lose and wining are independent ints; setting one never updates another.
     */
    private int win;
    private int tid;
    private String short_name;
    private int wining;
    private int goal;
    private int fumble;
    private int integral;
    /**
     * scid and tid are both int ids with no link checked between them; unset values read as 0.
     */
    private int scid;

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

    public int getWining() {
        return wining;
    }

    public void setWining(int wining) {
        this.wining = wining;
    }

    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public int getFumble() {
        return fumble;
    }

    public void setFumble(int fumble) {
        this.fumble = fumble;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getScid() {
        return scid;
    }

    public void setScid(int scid) {
        this.scid = scid;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }
}
