/*
 * Profile of one team for display: badge, short name, autograph, average weight, height and age,
 * whether the user follows it, and its win, draw and loss counts.
 */
package cn.britenor.android.baseketball.entity;

/**
 * 球队信息
 */
public class TeamInfo {
    private String badge;           //队标
    private String short_name;      //球队短名字
    private String autograph;       //球队签名
    /**
     * The averages are Strings, unlike the int weight, height and age in SearchPlayer.DataList, so
     * a value such as "75.5" is kept as text without rounding.
     */
    private String weight;          //平均体重
    private String height;          //平均身高
    private String age;             //平均年龄
    private int is_follow;          //是否关注 0:未关注 1:关注
    /**
     * win, pin and fu are stored separately, so their sum gives the games played: win 5, pin 2 and
     * fu 3 make 10.
     */
    private int win;                //胜
    private int pin;                //平
    private int fu;                 //负

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getIs_follow() {
        return is_follow;
    }

    /**
     * setIs_follow changes only this object's copy of the follow state.
     */
    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getPin() {
        return pin;
    }

    public void setPin(int pin) {
        this.pin = pin;
    }

    public int getFu() {
        return fu;
    }

    public void setFu(int fu) {
        this.fu = fu;
    }
}
