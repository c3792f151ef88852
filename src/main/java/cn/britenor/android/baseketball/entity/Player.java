/*
 * Stores one player's identifiers, flags, nickname and image string, each behind a getter and
 * setter with no checks or derived values.
 */
package cn.britenor.android.baseketball.entity;

public class Player {
    /**
     * The is_ fields are ints, not booleans, so any int set is kept as is; an unset one reads 0.
     */
    private int is_home;
    /**
     * Identifier fields default to 0, so a getter cannot tell an unset id from one set to 0.
     */
    private int uid;
    private int csid;
    private int is_first;
    private String nickname;
    private int position_main_key;
    /**
     * Null until setImg runs; the string is stored without any checking.
     */
    private String img;
    private int tid;

    public int getIs_home() {
        return is_home;
    }

    public void setIs_home(int is_home) {
        this.is_home = is_home;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getCsid() {
        return csid;
    }

    public void setCsid(int csid) {
        this.csid = csid;
    }

    public int getIs_first() {
        return is_first;
    }

    public void setIs_first(int is_first) {
        this.is_first = is_first;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getPosition_main_key() {
        return position_main_key;
    }

    public void setPosition_main_key(int position_main_key) {
        this.position_main_key = position_main_key;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }
}
