/*
 * Plain profile holder with no checks or conversion: a no-argument constructor plus setters for
 * filling it field by field, a constructor that takes every field in declaration order, and one
 * getter and setter per field.
 */
package cn.britenor.android.baseketball.entity;

/**
 * 用户信息, as the user API returns it and as UserPrefs stores it field by field.
 */
public class User {
    private int uid;
    /**
     * Kept as text; nothing here checks its format.
     */
    private String birthday;
    private int sex;
    private String nickname;
    private String token;
    private String autograph;
    private String mobile;
    private String img;
    private String password;
    private String alias;               //极光推送别名
    /**
     * Weight, height, age and shoes are Strings, so any number parsing or unit choice happens in
     * the code that reads them.
     */
    private String weight;
    private String height;
    private String age;
    private String shoes;
    /**
     * An unset habit reads as 0, which the mapping below treats as 无.
     */
    private int habit;                  //0 无 1 左手 2 右手
    /**
     * Held as a String, so compare against "1", not 1; the default null matches no position.
     */
    private String position_value;      //"1".."5": PG SG SF PF C

    /**
     * Leaves every int at 0 and every String null until setters or a deserializer fill them.
     */
    public User() {
    }

    /**
     * Arguments follow the field order exactly; most are Strings, so swapping two neighbours such
     * as weight and height still compiles and stores each value in the other's field.
     */
    public User(int uid, String birthday, int sex, String nickname, String token, String autograph, String mobile,
                String img, String password, String alias, String weight, String height, String age, String shoes,
                int habit, String position_value) {
        this.uid = uid;
        this.birthday = birthday;
        this.sex = sex;
        this.nickname = nickname;
        this.token = token;
        this.autograph = autograph;
        this.mobile = mobile;
        this.img = img;
        this.password = password;
        this.alias = alias;
        this.weight = weight;
        this.height = height;
        this.age = age;
        this.shoes = shoes;
        this.habit = habit;
        this.position_value = position_value;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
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

    public String getShoes() {
        return shoes;
    }

    public void setShoes(String shoes) {
        this.shoes = shoes;
    }

    public int getHabit() {
        return habit;
    }

    public void setHabit(int habit) {
        this.habit = habit;
    }

    public String getPosition_value() {
        return position_value;
    }

    public void setPosition_value(String position_value) {
        this.position_value = position_value;
    }
}
