/*
 * One team member, given as a user id, a nickname and an image reference; TeamMembers holds pages
 * of these.
 */
package cn.britenor.android.baseketball.entity;

/**
 * 球队成员
 */
public class Members {
    /**
     * uid is an int and reads 0 when the reply leaves it out.
     */
    private int uid;
    private String nickname;
    private String img;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
